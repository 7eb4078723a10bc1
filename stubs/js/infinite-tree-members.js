/*
 * Stand-in: the members that the client's tree (TreeAdapter, InfiniteTreeImpl) calls on an InfiniteTree beyond the
 * public API of the infinite-tree package. Loaded after js/external/infinite-tree.min.js.
 */
(function (proto) {
	var create = proto.create;
	var update = proto.update;

	/**
	 * Rows hold SVG icons, whose className is no string as the tree's click handling expects: a click on an icon
	 * reaches it as a click on the element holding the icon.
	 */
	proto.create = function () {
		create.call(this);
		var click = this.contentListener.click;
		if (this.contentElement) {
			this.contentElement.removeEventListener("click", click);
			this.contentListener.click = function (event) {
				var svg = event.target.closest("svg");
				click(svg ? {target: svg.parentNode, currentTarget: event.currentTarget, stopPropagation: function () {
					event.stopPropagation();
				}} : event);
			};
			this.contentElement.addEventListener("click", this.contentListener.click);
		}
	};

	/** Selector of the element the tree scrolls in. */
	proto.scrollSelector = ".infinite-tree-scroll";

	/** The tree scrolls its own elements: each element is its own scroll element. */
	proto.utl = {
		getScrollElement: function (el) {
			return el;
		}
	};

	/** The element holding the rendered rows. */
	proto.getContentElement = function () {
		return this.contentElement;
	};

	/** The row elements rendered now. */
	proto.getVisibleRegion = function () {
		return this.contentElement ? this.contentElement.querySelectorAll("[" + this.options.nodeIdAttr + "]") : [];
	};

	/** The rendered (open) nodes, top to bottom. */
	proto.getRenderedNodes = function () {
		return this.nodes;
	};

	/** Position of a node among the rendered nodes, -1 if it is not rendered. */
	proto.getPositionOfRendered = function (node) {
		return this.nodes.indexOf(node);
	};

	/** The rendered node below the given one, or null. */
	proto.getNext = function (node) {
		var i = this.nodes.indexOf(node);
		return i < 0 ? null : this.nodes[i + 1] || null;
	};

	/** The rendered node above the given one, or null. */
	proto.getPrevious = function (node) {
		var i = this.nodes.indexOf(node);
		return i > 0 ? this.nodes[i - 1] : null;
	};

	/** While shadowMode is set (InfiniteTreeImpl.executeBulkChange) the tree skips its updates. */
	proto.update = function () {
		if (!this.shadowMode) {
			update.call(this);
		}
	};
})(window.InfiniteTree.prototype);
