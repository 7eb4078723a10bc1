/*
 * Stand-in: the members that the dashboards (DashboardPanel, LayoutChange) call on a gridster instance beyond the public
 * API of gridster 0.5.6, and the forms they call its members in. Loaded after js/external/jquery.gridster.min.js.
 */
/** Takes the widget added last (add_widget appends it) as the widget being placed, $player, which the dashboard then reads. */
window.Gridster.prototype.clone_widget = function () {
	this.$player = this.$widgets.last();
	return this.$player;
};
/** Helpers the dashboard reads from gridster.utils; getColumnWidth gives the base width of one of options.max_cols columns that fill container_width. */
Object.defineProperty(window.Gridster.prototype, 'utils', {get: function () {
	var gridster = this;
	return {getColumnWidth: function () {
		return Math.floor(gridster.container_width / gridster.options.max_cols) - gridster.options.widget_margins[0] * 2;
	}};
}});
/** Tells whether the columns widen to fill the container, as they do while autogrow_cols is set. */
window.Gridster.prototype.use_increase_cols_width = function (autogrow) {
	return !!autogrow;
};
/** Takes new widget_margins and widget_base_dimensions and lays out the grid, its stylesheet and its widgets anew in that cell size, as init does. */
window.Gridster.prototype.resize_widget_dimensions = function (opts) {
	$.extend(this.options, opts);
	this.min_widget_width = this.options.widget_margins[0] * 2 + this.options.widget_base_dimensions[0];
	this.min_widget_height = this.options.widget_margins[1] * 2 + this.options.widget_base_dimensions[1];
	this.generate_grid_and_stylesheet();
	this.get_widgets_from_DOM();
	this.set_dom_grid_width();
	return this;
};
(function (proto) {
	var addWidget = proto.add_widget;
	var resizeWidget = proto.resize_widget;
	var moveWidgetTo = proto.move_widget_to;
	var mutateWidgetInGridmap = proto.mutate_widget_in_gridmap;
	var isPlayer = proto.is_player;

	/** Given the grid's list itself, as the dashboard calls it, places the widget just put into the list (its last li). */
	proto.add_widget = function (html, size_x, size_y, col, row, max_size, min_size) {
		return addWidget.call(this, html === this.$el[0] ? this.$el.children('li').last() : html, size_x, size_y, col, row, max_size, min_size);
	};

	/** Takes the widget also as its DOM element. */
	proto.resize_widget = function (widget, size_x, size_y, callback) {
		return resizeWidget.call(this, $(widget), size_x, size_y, callback);
	};

	/** Takes the widget also as its DOM element. */
	proto.move_widget_to = function (widget, row) {
		return moveWidgetTo.call(this, $(widget), row);
	};

	/** Takes the widget also as its DOM element or as {el: [{id}]}, and only its new cells, which keep its size where they give none. */
	proto.mutate_widget_in_gridmap = function (widget, wgd, new_wgd) {
		var $widget = widget.el ? this.$widgets.filter("[id='" + widget.el[0].id + "']") : $(widget);
		var grid = $widget.data('coords').grid;
		return mutateWidgetInGridmap.call(this, $widget, grid, $.extend({size_x: grid.size_x, size_y: grid.size_y}, new_wgd || wgd));
	};

	/**
	 * Takes a widget for the one being dragged only while a drag (which sets $helper too) goes on, not the widget that
	 * clone_widget left as $player for the dashboard: the other widgets move out of its way and past it.
	 */
	proto.is_player = function (col_or_el, row) {
		return !!this.$helper && isPlayer.call(this, col_or_el, row);
	};
})(window.Gridster.prototype);
