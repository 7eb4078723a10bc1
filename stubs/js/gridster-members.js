/*
 * Stand-in: the member that the dashboards (DashboardPanel) call on a gridster instance beyond the public API of
 * gridster 0.5.6. Loaded after js/external/jquery.gridster.min.js.
 */
/** Takes the widget added last (add_widget appends it) as the widget being placed, $player, which the dashboard then reads. */
window.Gridster.prototype.clone_widget = function () {
	this.$player = this.$widgets.last();
	return this.$player;
};
