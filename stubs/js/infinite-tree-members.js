/*
 * Stand-in: the members that the client's tree (TreeAdapter, InfiniteTreeImpl) calls on an InfiniteTree beyond the
 * public API of the infinite-tree package. Loaded after js/external/infinite-tree.min.js.
 */
(function (proto) {
	var update = proto.update;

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
