/*
 * Ratings on the host pages (loaded after jQuery): the star selection of a rating
 * (jQuery ratingSelect / ratingUpdate over the markup of resources/rating/), the stars shown in a
 * rating's header, the average and bars of a rating overview (jQuery starRating) and the switch of the
 * rating tab link. Star n (1..maxStars) is the element with
 * data-star="n"; a selected or hovered star has the class "star-on".
 */
(function($) {

	/** Marks the first count stars of the star frame. */
	var showStars = function(frame, count) {
		frame.find("[data-star]").each(function() {
			$(this).toggleClass("star-on", +$(this).attr("data-star") <= count);
		});
	};

	/**
	 * Makes the stars selectable: hovering a star marks the stars up to it and calls onHover(n), leaving
	 * the stars shows the selected count again and calls onLeave(), a click selects n and calls
	 * onSelect(n). Only the first options.maxStars stars take part.
	 */
	$.fn.ratingSelect = function(options, editable, onSelect, onHover, onLeave) {
		var frame = this;
		frame.find("[data-star]").filter(function() {
			return +$(this).attr("data-star") > options.maxStars;
		}).remove();
		if (editable) {
			frame.find("[data-star]").on("mouseenter", function() {
				var n = +$(this).attr("data-star");
				showStars(frame, n);
				onHover(n);
			}).on("click", function() {
				var n = +$(this).attr("data-star");
				frame.data("rating", n);
				showStars(frame, n);
				onSelect(n);
			});
			frame.find(".rating-stars").on("mouseleave", function() {
				showStars(frame, frame.data("rating") || 0);
				onLeave();
			});
		}
		return frame;
	};

	/** Shows count as the selected stars, without calling back. */
	$.fn.ratingUpdate = function(count) {
		this.data("rating", count);
		showStars(this, count);
		return this;
	};

	/** Stops the stars from reacting to the mouse until ratingEnable. */
	$.fn.ratingDisable = function() {
		this.find(".rating-stars").css("pointer-events", "none");
		return this;
	};

	/** Lets the stars react to the mouse again. */
	$.fn.ratingEnable = function() {
		this.find(".rating-stars").css("pointer-events", "");
		return this;
	};

	/**
	 * The rating overview of a rating widget, named by name: "setDisplayValue" (name, value) shows the
	 * average value on the server's scale (0..10) as stars; "setBars" (name, count, bars, labels) draws
	 * count rows, highest first: bars holds the counts highest first, labels lowest first; row i shows
	 * labels[count - 1 - i], a bar as long as the share of bars[i] in all ratings, and bars[i].
	 */
	$.fn.starRating = function(method, name, arg1, arg2, arg3) {
		if (method === "setDisplayValue") {
			var full = Math.round(arg1 / 2);
			this.attr("data-rating", name).attr("title", arg1 / 2)
				.text("\u2605\u2605\u2605\u2605\u2605".substring(0, full) + "\u2606\u2606\u2606\u2606\u2606".substring(full));
		} else if (method === "setBars") {
			var total = 0, i;
			for (i = 0; i < arg1; i++) {
				total += arg2[i];
			}
			this.attr("data-rating", name).empty();
			for (i = 0; i < arg1; i++) {
				var bar = $("<div class='rating-bar'><span></span><div></div><span></span></div>");
				bar.children().first().text(arg3[arg1 - 1 - i]);
				bar.children("div").css("width", (total ? arg2[i] * 100 / total : 0) + "%");
				bar.children().last().text(arg2[i]);
				this.append(bar);
			}
		}
		return this;
	};

})(jQuery);

var Ser = window.Ser || {};

Ser.AddElems = {
	/** Puts the stars of a rating (0..5) at the start of the rating's header, drawn like the ratings of a hit list. */
	ratingPrepend: function(header, rating, props) {
		var display = jQuery("<div class='rating-display'><div class='rating'></div></div>");
		display.attr("data-id", props.id).attr("data-avg-rating", rating);
		display.children().css("width", rating * 20 + "%");
		jQuery(header).prepend(display);
	}
};

/** The properties of a rating item that its displays carry. */
var CubeProps = {
	INSTANCE: function(id) {
		return {id: id};
	}
};

/** Whether the ratings of the loaded hit list link to the ratings tab (not in selection dialogs). */
var inContextRatingTabLink = true;

function showInContextRatingTabLink(show) {
	inContextRatingTabLink = show;
}
