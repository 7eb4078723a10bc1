/*
 * jQuery plugin of the rating stars (StarSelection, resources/rating/*.html): the .star children
 * of an element are its stars, each with a .button to click.
 *   ratingSelect(options, hover, onSelect, onHover, onLeave)  binds the stars (options.maxStars);
 *                                                              the callbacks get the number of stars
 *   ratingUpdate(count)                                        shows count stars as chosen
 *   ratingDisable() / ratingEnable()                           on the element or on its buttons
 */
(function($) {

	function show(container, count) {
		container.children('.star').each(function(i) {
			$(this).toggleClass('selected', i < count);
		});
	}

	// the element that holds the stars, from itself or from one of its buttons
	function containerOf(element) {
		return $(element).hasClass('button') ? $(element).parent().parent() : $(element);
	}

	$.fn.ratingSelect = function(options, hover, onSelect, onHover, onLeave) {
		return this.each(function() {
			var container = $(this);
			container.children('.star').slice(0, options.maxStars).each(function(i) {
				$(this).children('.button').on('click', function() {
					if (!container.data('ratingDisabled')) {
						container.ratingUpdate(i + 1);
						onSelect(i + 1);
					}
				}).on('mouseenter', function() {
					if (hover && !container.data('ratingDisabled')) {
						show(container, i + 1);
						onHover(i + 1);
					}
				});
			});
			container.on('mouseleave', function() {
				if (hover && !container.data('ratingDisabled')) {
					show(container, container.data('rating') || 0);
					onLeave();
				}
			});
		});
	};

	$.fn.ratingUpdate = function(count) {
		return this.each(function() {
			$(this).data('rating', count);
			show($(this), count);
		});
	};

	$.fn.ratingDisable = function() {
		return this.each(function() {
			containerOf(this).data('ratingDisabled', true);
		});
	};

	$.fn.ratingEnable = function() {
		return this.each(function() {
			containerOf(this).data('ratingDisabled', false);
		});
	};

})(jQuery);
