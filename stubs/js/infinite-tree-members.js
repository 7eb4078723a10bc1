/*
 * Stand-in: the members that the client's tree (TreeAdapter, InfiniteTreeImpl) calls on an InfiniteTree beyond the
 * public API of the infinite-tree package, and its handling of the row widgets the client's row renderer gives (put
 * into the page and attached). Loaded after js/external/infinite-tree.min.js.
 */
(function (proto) {
	var create = proto.create;
	var update = proto.update;

	/**
	 * Rows hold SVG icons, whose className is no string as the tree's click handling expects: a click on an icon
	 * reaches it as a click on the element holding the icon. Whatever the tree writes into the page, its row widgets
	 * are put in (attachRows).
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
			var tree = this;
			var setContent = this.clusterize.setContent;
			this.clusterize.setContent = function (content) {
				setContent.call(this, content);
				tree.attachRows(this.rows);
			};
		}
	};

	/**
	 * The row renderer (InfiniteTreeRowRenderer) gives row widgets, written into the page as their HTML: each such
	 * copy is replaced by the widget's own element, which is then attached, so that the widget's handlers run.
	 * Widgets whose element left the rendered rows are detached.
	 */
	proto.attachRows = function (rows) {
		var content = this.contentElement;
		var attr = this.options.nodeIdAttr;
		var byId = {};
		rows.forEach(function (row) {
			if (row.element) {
				byId[row.element.getAttribute(attr)] = row;
			}
		});
		var attached = [];
		var copies = content.querySelectorAll(":scope > [" + attr + "]");
		for (var i = 0; i < copies.length; i++) {
			var row = byId[copies[i].getAttribute(attr)];
			if (row && !row.element.parentNode) {
				content.replaceChild(row.element, copies[i]);
				row.attach();
				attached.push(row);
			}
		}
		(this.attachedRows || []).forEach(function (row) {
			if (row.element.parentNode !== content) {
				row.detach();
			}
		});
		this.attachedRows = attached;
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
