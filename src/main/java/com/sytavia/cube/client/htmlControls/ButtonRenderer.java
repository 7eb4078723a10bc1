/*
 * Renders a mask button control as a GWT button whose HTML is a div holding an image panel and a
 * text span, classed by the control's button style and alignment. render runs from the constructor
 * and again from update. Each time it replaces the click handler that reports value changes when
 * the control asks for it, and rebuilds the access-key text and icon. For the image-separated
 * style, the image panel's width is set from the content's measured height after render and again
 * in onLoad.
 */
package com.sytavia.cube.client.htmlControls;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.dom.client.Style;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.SimplePanel;
import com.sytavia.cube.client.common.mask.ControlValueChangedHandler;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.controls.ButtonStyle;
import com.sytavia.cube.client.controls.Control;
import com.sytavia.cube.client.ui.guiObjects.GuiObjectHelper;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.jquery.JQueryObject;

public class ButtonRenderer extends ControlRenderer implements HasSetFocus {
	private static final String CSS_BTNR_IMG = "btnr-img";
	private Button button = new Button();
	/**
	 * Kept so that a later render removes the old click handler before adding another, giving at
	 * most one change notification per click.
	 */
	private HandlerRegistration scriptRegistration;

	public ButtonRenderer(com.sytavia.cube.client.controls.Button ctrl, MaskRenderer maskRenderer) {
		super(ctrl, maskRenderer);

		render(ctrl);
		setValueWidget(button);

		initWidget(button);
	}

	public Button getButton() {
		return button;
	}

	private void render(com.sytavia.cube.client.controls.Button ctrl) {
		this.button.setPixelSize(ctrl.getWidth(), ctrl.getHeight());
		this.button.setStyleName("dialog-Button");

		if (scriptRegistration != null) {
			// remove current handler
			scriptRegistration.removeHandler();
			scriptRegistration = null;
		}
		if (isControlChangedFired(true, false)) {
			// add new handler
			scriptRegistration = this.button.addClickHandler(event -> ControlValueChangedHandler.executeChanged(this, null, false));
		}

		String text = ctrl.getText();
		String htmlWithAccessKey = SafeHtmlUtils.htmlEscape(text);
		// The first & marks the access key. For example, "&Save" sets access key S and becomes
		// <u>S</u>ave, while a trailing & has no character after it, so its escaped form is
		// removed.
		int pos = text.indexOf("&");
		if (pos > -1) {
			if (pos < text.length() - 1) {
				char accessKey = text.charAt(pos + 1);
				this.button.setAccessKey(accessKey);
				// underline the access key in the escaped text
				String accessKeyRegex = SafeHtmlUtils.htmlEscape("&" + accessKey);
				String escapedHtml = SafeHtmlUtils.htmlEscape(accessKey);
				// Only the first escaped occurrence is underlined; for "A&B&C" the result is
				// A<u>B</u>&amp;C, so the second & shows as a literal ampersand.
				htmlWithAccessKey = htmlWithAccessKey.replaceFirst(accessKeyRegex, "<u>" + escapedHtml + "</u>");
			} else {
				// remove possible escaped "&amp;" if no further characters are found after them
				htmlWithAccessKey = htmlWithAccessKey.replaceAll("&amp;", "");
			}
		}

		// A custom icon takes precedence; an image URL is built from the control's own image for
		// the current tab session only when no custom icon is set.
		AbstractImagePrototype image = getIcon(ctrl);
		if(image == null && ctrl.hasImage()){
			String src = PictureBoxRenderer.createControlImageUrl(ctrl, getTabSessionName());
			image = new AbstractImagePrototype(src);
		}
		
		// The finished string goes to fromSafeConstant below, so only escaped text and the widget
		// markup appended here may go into it.
		StringBuilder builder = new StringBuilder("<div>");
		appendImage(builder, ctrl, image);
		appendText(htmlWithAccessKey, builder);
		this.button.addStyleName(getStyleImpl(ctrl));
		builder.append("</div>");
		setAlignment(ctrl);

		this.button.setHTML(SafeHtmlUtils.fromSafeConstant(builder.toString()));
		this.button.getElement().setAttribute("name", ctrl.getHtmlId());
		this.button.getElement().setAttribute("id", ctrl.getName());
		this.button.setTitle(ctrl.getTooltipText());
		this.button.setVisible(ctrl.isVisible());
		this.button.setEnabled(ctrl.isEnabled());
		
		executeHandlingForImageSeprated(ctrl);
	}

	private void appendImage(StringBuilder builder,
			com.sytavia.cube.client.controls.Button ctrl, AbstractImagePrototype image) {
		SimplePanel panel = new SimplePanel();
		if (image != null) {
			panel.setWidget(image.createImage());
		}
		panel.setStyleName(CSS_BTNR_IMG);
		// StringBuilder calls the panel's toString, which in GWT yields the element's HTML, so the
		// panel ends up as markup in the button rather than as an attached widget. The panel is
		// emitted even without an image.
		builder.append(panel);
	}

	private AbstractImagePrototype getIcon(com.sytavia.cube.client.controls.Button ctrl) {
		// A null or empty icon id means there is no custom icon.
		if(ctrl.getCustomIconId() == null || ctrl.getCustomIconId().isEmpty()){
			return null;
		}
		return GuiObjectHelper.getImage(ctrl.getCustomIconId(), null);
	}

	private void appendText(String htmlWithAccessKey, StringBuilder builder) {
		builder.append("<span class=\"btnr-text\">").append(htmlWithAccessKey).append("</span>");
	}

	private String getStyleImpl(com.sytavia.cube.client.controls.Button ctrl) {
		// Any style not listed falls back to btnr-text-only.
		switch (ctrl.getStyle()) {
		case IMAGE_WITH_LEADING_TEXT:
			return "btnr-image-text-left";
		case IMAGE_WITH_TRAILING_TEXT:
			return "btnr-image-text-right";
		case IMAGE_ABOVE_TEXT:
			return "btnr-image-text-bottom";
		case IMAGE_BELOW_TEXT:
			return "btnr-image-text-top";
		case IMAGE_SEPARATED:
			return "btnr-image-separated";
		case IMAGE:
			return "btnr-image-only";
		default:
			return "btnr-text-only";
		}
	}

	public void setAlignment(com.sytavia.cube.client.controls.Button button) {
		// Alignments other than the three listed add no class.
		switch (button.getAlignment()) {
		case LEFT:
			this.button.addStyleName("btnr-left");
			break;
		case CENTER:
			this.button.addStyleName("btnr-center");
			break;
		case RIGHT:
			this.button.addStyleName("btnr-right");
			break;
		}
	}

	@Override
	public void setFocus(boolean focus) {
		// Focus is set in a deferred task, so visibility and enabled state are checked when that
		// task runs, not when setFocus is called.
		Scheduler.get().scheduleDeferred(() -> {
			if(button != null && button.isVisible() && button.isEnabled()) {
				button.setFocus(focus);
			}
		});
	}

	@Override
	public void update(Control ctrl) {
		// Controls of any other type are ignored, leaving the stored control and the rendering
		// unchanged.
		if (ctrl instanceof com.sytavia.cube.client.controls.Button) {
			setControl(ctrl);
			render((com.sytavia.cube.client.controls.Button) ctrl);
		}
	}

	@Override
	protected void onLoad() {
		if (getControl() instanceof com.sytavia.cube.client.controls.Button) {
			executeHandlingForImageSeprated((com.sytavia.cube.client.controls.Button)getControl());
		}
	}
	
	private void executeHandlingForImageSeprated(com.sytavia.cube.client.controls.Button button) {
		if (button.getStyle() == ButtonStyle.IMAGE_SEPARATED) {
			// both elements should be quadratic
			JQueryObject jbutton = JQueryObject.$(this.button);
			
			JQueryObject jChildren = jbutton.children();
			// The image width is set to the content's outer height; for example, content 40 wide
			// and 24 high gives a 24-pixel image box. Content narrower than it is high sets the
			// width to 0.
			int outerHeight = jChildren.outerHeight();
			if(outerHeight > 0) {
				if(jChildren.outerWidth() < outerHeight) {
					outerHeight = 0;
				}
				
				JQueryObject jImg = jbutton.find("." + CSS_BTNR_IMG);
				if(jImg.size() > 0) {
					jImg.get(0).getStyle().setWidth(outerHeight, Style.Unit.PX);
				}
			}
		}
	}
}
