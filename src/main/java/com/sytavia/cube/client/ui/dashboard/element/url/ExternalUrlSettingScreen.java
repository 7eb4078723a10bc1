/*
 * Wizard screen for an external URL element, holding a URL text box, the inherited auto-update
 * controls, a hint and a preview area. The preview area stacks an iframe and an indicator panel in
 * one box. The indicator shows either the preview button or a loading indicator, and the iframe is
 * revealed only once it has loaded the URL most recently requested. Typing restarts a 500 ms timer
 * that puts the button back. Applying a definition loads its URL and starts a preview, and filling
 * a definition copies back the URL and auto-refresh values.
 */
package com.sytavia.cube.client.ui.dashboard.element.url;

import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.ui.ComplexPanel;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Frame;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.IsWidget;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.PushButton;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.dashboard.DashboardUtil;
import com.sytavia.cube.client.dashboard.definition.BorderStyle;
import com.sytavia.cube.client.dashboard.definition.ExternalUrlElementDefinition;
import com.sytavia.cube.client.ui.HtmlUtil;
import com.sytavia.cube.client.ui.dashboard.element.ElementType;
import com.sytavia.cube.client.ui.dashboard.wizard.AbstractAutoUpdateSettingScreen;
import com.sytavia.cube.client.ui.dashboard.wizard.SettingScreen;
import com.sytavia.cubeHelper.client.images.AbstractCubeAwesomeIconPrototype;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.images.svg.SvgIconDataMapper;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.Map;
import java.util.Objects;

public class ExternalUrlSettingScreen extends AbstractAutoUpdateSettingScreen<ExternalUrlElementDefinition>{

	public static final String ID = GUIResourceIDHelper.getGUIResourceIDs()
			.DASHBOARD_WIZARDSCREEN_EXTERNALURL_TAB();

	/**
	 * Prefill written into the text box when the screen is shown with an empty URL.
	 */
	private static final String TXT_HTTP = "http://";

	private static final String CSS_COLOR_BLACK = "#000000";

	/**
	 * Height shared by the preview box, the button content and the loading indicator, so the three
	 * line up.
	 */
	private static final String TWENTY_THREE_EM = "23em";

	private static final String CSS_COLOR_GREY = "#adadad";

	private static final String ONE_EM = "1em";

	private static final String CSS_CLASS_PREVIEW_LABEL = "previewLabel";

	private ScrollPanel uiElement = new ScrollPanel();

	private TextBox urlTextBox;

	private SimplePanel previewIndicator;

	private Frame preview;

	private Widget loadingIndicator;

	private PushButton previewButton;

	/**
	 * Debounce timer for typing; each key-up cancels and restarts it.
	 */
	private Timer keyUpTimer;

	/**
	 * URL most recently sent to the preview frame; a load event counts only if the text box still
	 * holds this exact URL.
	 */
	private String urlBeingLoaded;

	ExternalUrlSettingScreen() {
		super(ElementType.URL, ID);

		DashboardUtil.setGuiResourceId(this.uiElement, GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_WIZARDSCREEN_EXTERNALURL());

		// These widgets are built before the sections because the section handlers and
		// setPreviewWidget read them.
		this.keyUpTimer = createKeyUpTimer();
		this.loadingIndicator = DashboardUtil.createLoadingIndicator("100%", TWENTY_THREE_EM);
		this.previewButton = createPreviewButton();
		this.previewButton.getElement().getStyle().setTextAlign(Style.TextAlign.CENTER);

		this.uiElement.setSize("100%", "100%");

		VerticalPanel panel = new VerticalPanel();
		panel.setWidth("100%");
		panel.add(createUrlSection());
		panel.add(createAutoUpdateSection());
		panel.add(createNoteSection());
		panel.add(createPreviewSection());

		this.uiElement.setWidget(panel);
	}

	private Timer createKeyUpTimer() {
		return new Timer() {
			@Override
			public void run() {
				// Once typing pauses, the frame is hidden and the preview button is shown again,
				// enabled only if the typed URL is valid.
				setPreviewWidget(ExternalUrlSettingScreen.this.previewButton);
			}
		};
	}

	private PushButton createPreviewButton() {

		this.previewButton = new PushButton();
		DashboardUtil.setGuiResourceId(this.previewButton, GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_ELEMENTSETTINGS_EXTERNALURL_PREVIEW());

		Widget buttonContent = DashboardUtil.createCenterContentPanel(createPreviewButtonLabel(), "100%");
		buttonContent.setSize("100%", TWENTY_THREE_EM);
		// The centred icon-and-label panel is attached as a raw DOM child of the button element.
		this.previewButton.getElement().appendChild(buttonContent.getElement());

		this.previewButton.addClickHandler(
				event -> updatePreview());

		return this.previewButton;
	}

	private Widget createPreviewButtonLabel() {

		HorizontalPanel labelPanel = new HorizontalPanel();
		labelPanel.addStyleName(CSS_CLASS_PREVIEW_LABEL);
		labelPanel.add(createPreviewImage());
		labelPanel.add(new Label(Intl.getIntl().TXT_PREVIEW()));
		return labelPanel;

	}

	private Image createPreviewImage() {

		Image refreshIcon = new AbstractCubeAwesomeIconPrototype(SvgIconDataMapper.get().refresh()).createImage();
		refreshIcon.getElement().getStyle().setFontSize(1, Style.Unit.EM);
		refreshIcon.setWidth(ONE_EM);

		return refreshIcon;
	}

	private ComplexPanel createNoteSection() {
		Label hintLabel = new Label(Intl.getIntl().TXT_HINT_IFRAME());
		hintLabel.getElement().getStyle().setColor(CSS_COLOR_BLACK);
		return createSectionFromPanel(Intl.getIntl().TXT_HINT(), hintLabel);
	}

	private ComplexPanel createPreviewSection() {
		FlowPanel panel = new FlowPanel();
		panel.setWidth("100%");

		panel.setHeight(TWENTY_THREE_EM);
		panel.getElement().getStyle().setBorderWidth(1, Style.Unit.PX);
		panel.getElement().getStyle().setBorderStyle(BorderStyle.SOLID.getBorderStyle());
		panel.getElement().getStyle().setBorderColor(CSS_COLOR_GREY);

		Frame tmpPreview = new Frame();
		this.preview = tmpPreview;
		tmpPreview.setSize("100%", "100%");
		tmpPreview.getElement().getStyle().setBorderWidth(0, Style.Unit.PX);

		// The frame can fire a load for an older URL. It is revealed only when the text box still
		// holds a valid URL equal to urlBeingLoaded. For example, request a.com and then type
		// b.com before it loads: the load of a.com leaves the indicator showing.
		tmpPreview.addLoadHandler(
				event -> {
					String url = getUrl();
					if(DashboardUtil.isValidUrl(url) && Objects.equals(this.urlBeingLoaded, url)) {
						this.previewIndicator.getElement().getStyle().setDisplay(Style.Display.NONE);
						tmpPreview.getElement().getStyle().setDisplay(Style.Display.BLOCK);
					}
				});

		panel.add(tmpPreview);


		// The indicator sits after the frame in the same box, and setPreviewWidget and the load
		// handler keep only one of the two displayed.
		this.previewIndicator = new SimplePanel();
		this.previewIndicator.setSize("100%", "100%");
		panel.add(this.previewIndicator);

		return createSectionFromPanel(Intl.getIntl().TXT_PREVIEW(), panel);

	}

	private ComplexPanel createUrlSection() {
		this.urlTextBox = new TextBox();
		DashboardUtil.setGuiResourceId(this.urlTextBox,GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_ELEMENTSETTINGS_EXTERNALURL_URL());

		this.urlTextBox.setWidth("100%");
		this.urlTextBox.getElement().getStyle().setPadding(5, Style.Unit.PX);

		HtmlUtil.deactivateSpellcheck(this.urlTextBox);
		GUIResourceIDHelper.setElementId(
				this.urlTextBox.getElement(),
				GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_WIZARDSCREEN_EXTERNALURL_URLFIELD());

		this.urlTextBox.addKeyUpHandler(event -> onUrlTextBoxKeyUp());

		return createSectionFromPanel(Intl.getIntl().TXT_URL(), this.urlTextBox);
	}

	/**
	 * Each keystroke reports a setting change at once, then restarts the 500 ms timer, so the
	 * preview resets only after typing stops.
	 */
	private void onUrlTextBoxKeyUp() {
		fireSettingChangeEvent();
		if (this.keyUpTimer.isRunning()) {
			this.keyUpTimer.cancel();
		}
		this.keyUpTimer.schedule(500);
	}

	/**
	 * A valid URL is loaded into the frame, and the loading indicator stays up until the load
	 * handler reveals the frame. An invalid URL clears the frame source and shows the button
	 * again.
	 */
	private void updatePreview() {
		String url = getUrl();
		if(DashboardUtil.isValidUrl(url)) {
			this.preview.setUrl(url);
			// Recorded so the load handler can match the finished load against this request.
			this.urlBeingLoaded = url;
			setPreviewWidget(this.loadingIndicator);
		} else {
			this.preview.setUrl("");
			setPreviewWidget(this.previewButton);
		}
	}

	private void setPreviewWidget(Widget widget) {
		// The button's enabled state follows the current URL's validity here, and the frame is
		// hidden on every call; only the load handler shows it again.
		this.previewButton.setEnabled(DashboardUtil.isValidUrl(getUrl()));
		this.previewIndicator.setWidget(widget);
		this.previewIndicator.getElement().getStyle().setDisplay(Style.Display.BLOCK);
		this.preview.getElement().getStyle().setDisplay(Style.Display.NONE);
	}

	@Override
	protected void onShow(Map<String, SettingScreen<?, ?>> settingscreens) {

		// Only an empty box gets the prefill, so text already set by applySettings is kept.
		if(getUrl().isEmpty()) {
			this.urlTextBox.setText(TXT_HTTP);
		}

	}

	private String getUrl() {
		return this.urlTextBox.getValue();
	}

	@Override
	public IsWidget getWidget() {
		return this.uiElement;
	}

	@Override
	public boolean isFinishPossible() {
		// Finishing needs both a valid URL and a correct auto-update setting from the parent
		// screen.
		return DashboardUtil.isValidUrl(getUrl()) &&
				hasCorrectAutoUpdate();
	}

	@Override
	public void applySettings(ExternalUrlElementDefinition elementDefinition) {
		initSettings(elementDefinition);
	}

	private void initSettings(ExternalUrlElementDefinition elementDefinition) {
		super.initSettings(elementDefinition);
		// Passing true fires value-change events for the new text; the preview is then started for
		// the stored URL.
		this.urlTextBox.setValue(elementDefinition.getUrl(), true);
		updatePreview();
	}

	@Override
	public void fillSettings(ExternalUrlElementDefinition elementDefinition) {
		// Copies the current widget values as they are; validity is checked only in
		// isFinishPossible.
		elementDefinition.setUrl(getUrl());
		elementDefinition.setAutoRefresh(getAutoUpdate().getValue());
		elementDefinition.setAutoRefreshInterval(getInterval().getNumberValue());
	}

}
