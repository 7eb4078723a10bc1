package com.sytavia.cubeHelper.client.ui.controls;

import com.google.gwt.core.client.Callback;
import com.google.gwt.core.client.JavaScriptException;
import com.google.gwt.core.client.ScriptInjector;
import com.google.gwt.dom.client.Element;
import com.google.gwt.user.client.Console;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.SimplePanel;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeProperties.client.properties.i18n.IIntlResources;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

/**
 * Five-star rating widget driven by a jQuery rating plugin that is loaded on attach; currentStars
 * ranges over 0..5 and indexes starLabels.
 */
public abstract class StarSelection extends Composite {

	private static IIntlResources intl = Intl.getIntl();

	private SimplePanel starsWidget;

	private Element frame;

	private Element starsFrame;

	private Element starLabelElement;

	private int currentStars = 0;

	private CubeHandler loadedHandler = null;

	/**
	 * Index 0 means no rating and shows a zero-width space, so the label keeps its height; indexes
	 * 1..5 are the rating texts.
	 */
	private String[] starLabels = new String[] {
			"&#x200B;",
			intl.TXT_RATING_1(),
			intl.TXT_RATING_2(),
			intl.TXT_RATING_3(),
			intl.TXT_RATING_4(),
			intl.TXT_RATING_5()
	};

	private String contextPath;

	public StarSelection(int current, String contextPath, CubeHandler loadedHandler) {
		super();

		this.contextPath = contextPath;
		this.currentStars = current;
		starsWidget = new SimplePanel();
		initWidget(starsWidget);
		frame = starsWidget.getElement();
		// frame and starsFrame point to the same element.
		starsFrame = frame;
		this.loadedHandler = loadedHandler;
	}

	@Override
	protected void onLoad() {
		// Runs each time the widget is attached, so the script is injected and the stars rebuilt
		// again after every re-attach.
		ScriptInjector.FromUrl fromUrl = ScriptInjector.fromUrl(contextPath + "/js/rating-plugin.js");
		fromUrl.setWindow(ScriptInjector.TOP_WINDOW);
		fromUrl.setCallback(new Callback<Void, Exception>() {
			@Override
			public void onFailure(Exception reason) {
				Console.log(reason.toString());
			}

			@Override
			public void onSuccess(Void result) {
				// The loaded handler and onInitialized run after initStars returns, while the
				// rating HTML is loaded asynchronously, so the label element may not be set yet
				// when they run.
				try {
					initStars(currentStars);
					if( loadedHandler != null ) {
						loadedHandler.execute();
					}
					onInitialized();
				} catch (JavaScriptException jse) {
					Console.log(jse.toString());
				}
			}
		});
		fromUrl.inject();
	}

	// hook for subclasses, called once the rating plugin is ready
	public void onInitialized() {
	}

	public abstract void onStarSelectedImpl(int countStars);
	public abstract void onStarHoverImpl(int countStars);
	public abstract void onStarsLeaveImpl();

	/**
	 * countStars must be 0..5, or the label lookup throws.
	 */
	public void onStarSelected(int countStars) {
		this.currentStars = countStars;
		String text = starLabels[currentStars];
		setInner(starLabelElement, text);
		onStarSelectedImpl(countStars);
	}

	public void onStarHover(int countStars) {
		String text = starLabels[countStars];
		setInner(starLabelElement, text);
		onStarHoverImpl(countStars);
	}

	public void onStarsLeave() {
		// Leaving the stars restores the label of the selected rating, not the hovered one.
		String text = starLabels[currentStars];
		setInner(starLabelElement, text);
		onStarsLeaveImpl();
	}

	public native void setStarsLabelVisible(boolean visible) /*-{
		var label = this.@com.sytavia.cubeHelper.client.ui.controls.StarSelection::starLabelElement;
		if (label) {
			label.style.visibility = visible ? "visible" : "hidden";
		}
	}-*/;

	private native void setStarsLabel(Element labelElement, String text) /*-{
		labelElement.innerHTML = text;
	}-*/;

	private native void setInner(Element element, String text) /*-{
		element.innerHTML = text;
	}-*/;

	/**
	 * Picks a markup variant by Modernizr gradient support, loads it into the frame, takes its
	 * last child as the label element, then binds the plugin callbacks and shows the current
	 * count.
	 */
	private native void initStars(int count) /*-{
		var self = this;
		var ignoreHover = 0;
		var frame = self.@com.sytavia.cubeHelper.client.ui.controls.StarSelection::frame;
		var starsFrame = self.@com.sytavia.cubeHelper.client.ui.controls.StarSelection::starsFrame;
		var path = self.@com.sytavia.cubeHelper.client.ui.controls.StarSelection::contextPath;
		$wnd.jQuery(frame).empty();

		var file = path + "/resources/rating/rating.html";

		if (typeof $wnd.Modernizr == 'undefined') {
			alert('Modernizr undefined - reload page');
		} else if ($wnd.Modernizr.cssgradients) {
			file = path + "/resources/rating/rating-gradient-colors.html";
		} else {
			file = path + "/resources/rating/rating-image.html";
		}

		$wnd
		.jQuery(starsFrame)
		.load(
				file,
				function(response, status, xhr) {

					if (status == "error") {
						var msg = "Sorry but there was an error: ";
						alert(msg + xhr.status + " " + xhr.statusText);
					} else {
						var label = starsFrame.children[starsFrame.children.length - 1];
						self.@com.sytavia.cubeHelper.client.ui.controls.StarSelection::starLabelElement = label;
						self.@com.sytavia.cubeHelper.client.ui.controls.StarSelection::setStarsLabel(Lcom/google/gwt/dom/client/Element;Ljava/lang/String;)(label, self.@com.sytavia.cubeHelper.client.ui.controls.StarSelection::getCurrentStarLabel(I)(count));

						$wnd.jQuery("#rating-lbl").html(decodeURIComponent('%26%2342%3B%26%2342%3B%26%2342%3B%26%2342%3B'));
						$wnd
						.jQuery(starsFrame)
						.ratingSelect(
								{
									maxStars : 5,
									changeFontSize : false
								},
								true,
								function(countStars) {
									self.@com.sytavia.cubeHelper.client.ui.controls.StarSelection::onStarSelected(I)(countStars);
								},
								function(countStars) {
									if (ignoreHover == 0) {
										self.@com.sytavia.cubeHelper.client.ui.controls.StarSelection::onStarHover(I)(countStars);
									}
								},
								function() {
									if (ignoreHover == 0) {
										self.@com.sytavia.cubeHelper.client.ui.controls.StarSelection::onStarsLeave()();
									}
								})
								.ratingUpdate(count);
					}
				});

		frame.ignoreHover = false;
	}-*/;

	public String getCurrentStarLabel(int count) {
		return this.starLabels[count];
	}

	public native void setStars(int countStars) /*-{
		var parent = $wnd.jQuery(this.@com.sytavia.cubeHelper.client.ui.controls.StarSelection::starsFrame);
		parent.ratingUpdate(countStars);
	}-*/;

	/**
	 * The ignoreHover flag on the frame element makes disable and enable idempotent.
	 */
	public native void disableSelection() /*-{
		var frame = this.@com.sytavia.cubeHelper.client.ui.controls.StarSelection::frame;
		if (frame.ignoreHover) {
			return;
		}

		var parent = $wnd.jQuery(this.@com.sytavia.cubeHelper.client.ui.controls.StarSelection::starsFrame);
		frame.ignoreHover = true;
		parent.ratingDisable();
	}-*/;

	public native void enableSelection() /*-{
		var frame = this.@com.sytavia.cubeHelper.client.ui.controls.StarSelection::frame;
		if (!frame.ignoreHover) {
			return;
		}

		var parent = $wnd.jQuery(this.@com.sytavia.cubeHelper.client.ui.controls.StarSelection::starsFrame);
		frame.ignoreHover = false;
		parent.ratingEnable();
	}-*/;

	public int getRating() {
		return currentStars;
	}

	protected Element getStarLabelElement() {
		return starLabelElement;
	}

}
