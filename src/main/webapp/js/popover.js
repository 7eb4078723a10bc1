/*
 * Pop-overs on the host pages (loaded after jQuery): $(document).popover(options) makes a pop-over beside
 * options.target, shown by show() or a click on the target, and returns its object; options.onShow is called
 * each time it starts to show. Its settings (settings, the same object as element().data('settings')):
 * position (top, bottom, left, right, center) and horizontalAlignment (left-, right-, center-, middle-, top- or
 * bottom-aligned) beside the target, the places tried in turn where that does not fit in the window
 * (allowedPositions with alignments), centerAnchor (aligned to the middle of the target), showClose (a close
 * button), customContent (an element shown instead of the message) and blockCloserFunction (a press outside
 * the pop-over and its target does not hide it).
 */
(function($) {

	$.fn.popover = function(options) {
		var target = $(options.target);
		var settings = {position: "bottom", horizontalAlignment: "center-aligned", allowedPositions: [], alignments: [],
				centerAnchor: 0, showClose: 1, customContent: null, blockCloserFunction: 0};
		var container = $("<div class='popover'></div>").data("settings", settings).hide().appendTo(document.body);
		var close = $("<span class='popover-close'>\u00d7</span>");
		var title = $("<div class='popover-title'></div>");
		var message = $("<div class='popover-message'></div>");
		var hasTitle = false;

		/** Left and top in the window of the pop-over (w x h) at position with alignment beside the target's rectangle r. */
		var place = function(r, w, h, position, alignment) {
			var vertical = position == "left" || position == "right";
			var start = vertical ? r.top : r.left, size = vertical ? r.height : r.width, own = vertical ? h : w;
			if (settings.centerAnchor) {
				start += size / 2;
				size = 0;
			}
			var along = /^(left|top)-/.test(alignment) ? start : /^(right|bottom)-/.test(alignment) ? start + size - own : start + (size - own) / 2;
			var across = position == "top" ? r.top - h : position == "bottom" ? r.bottom : position == "left" ? r.left - w
					: position == "right" ? r.right : r.top + (r.height - h) / 2;
			return vertical ? {left: across, top: along} : {left: along, top: across};
		};
		/** Hides the pop-over on a press outside it and its target. */
		var closer = function(event) {
			if (!settings.blockCloserFunction && !$(event.target).closest(container.add(target)).length) {
				popover.hide();
			}
		};

		var popover = {
			settings: settings,
			element: function() {
				return container;
			},
			el: function() {
				return container[0];
			},
			/** Sets the title or the message (which replaces the custom content), then shows the content anew. */
			updatePopover: function(name, value) {
				if (name == "title") {
					hasTitle = value != null;
					title.text(value || "");
				} else if (name == "message") {
					message.html(value);
					settings.customContent = null;
				}
				container.children().detach();
				container.append(settings.showClose ? close : null, hasTitle ? title : null, settings.customContent || message);
			},
			show: function() {
				options.onShow();
				popover.updatePopover();
				container.show();
				var r = target[0].getBoundingClientRect(), w = container.outerWidth(), h = container.outerHeight();
				var positions = [settings.position].concat(settings.allowedPositions);
				var alignments = [settings.horizontalAlignment].concat(settings.alignments);
				var spot = place(r, w, h, positions[0], alignments[0]);
				for (var i = 0; i < positions.length; i++) {
					var s = place(r, w, h, positions[i], alignments[i]);
					if (s.left >= 0 && s.top >= 0 && s.left + w <= window.innerWidth && s.top + h <= window.innerHeight) {
						spot = s;
						break;
					}
				}
				container.css({left: spot.left + window.pageXOffset, top: spot.top + window.pageYOffset});
				$(document).off("mousedown", closer).on("mousedown", closer);
			},
			hide: function() {
				container.hide();
				$(document).off("mousedown", closer);
			},
			/** Removes the pop-over from the page after ms milliseconds. */
			destroy: function(ms) {
				setTimeout(function() {
					popover.hide();
					target.off("click", popover.show);
					container.remove();
				}, ms);
			}
		};
		close.on("click", popover.hide);
		target.on("click", popover.show);
		return popover;
	};

})(jQuery);
