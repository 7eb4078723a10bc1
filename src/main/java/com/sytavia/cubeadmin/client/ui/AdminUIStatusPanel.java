package com.sytavia.cubeadmin.client.ui;

import com.google.gwt.dom.client.Document;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.InlineLabel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.images.HelperImages;
import com.sytavia.cubeHelper.client.ui.HeadlineWidget;
import com.sytavia.cubeHelper.client.ui.HorizontalPanelRTLCompatible;
import com.sytavia.cubeHelper.client.ui.VerticalPanelRTLCompatible;
import com.sytavia.cubeadmin.client.AdminCacheOnClient;
import com.sytavia.cubeadmin.client.AdminToolEntryPoint;

import java.util.Date;

/**
 * An abstract content panel. This class contains methods to set a headline,
 * an error label, a status label, a button panel and a export panel.
 */
public abstract class AdminUIStatusPanel extends Composite {
	/**
	 * The main composite panel of this class.
	 */
	protected VerticalPanel mainVP = createContentPanel();

	/**
	 * The headline label.
	 */
	protected HeadlineWidget headline = new HeadlineWidget(1);
	/**
	 * The error label used for showing error messages.
	 */
	protected Label error = new Label();

	/**
	 * The status panel.
	 */
	protected FlowPanel status = new FlowPanel();

	/**
	 * The central panel for the dialog content.
	 */
	protected SimplePanel mainContentPanel = new SimplePanel();

	/**
	 * The panel for buttons.
	 */
	protected HorizontalPanel buttonPanel = createContentPanelHorizontal();

	/**
	 * The panel for export options.
	 */
	protected HorizontalPanel exportPanel = createContentPanelHorizontal();

	/**
	 * Constructor builds the central panel out of the headline, error, status
	 * label, the content panel, the button panel and the export panel.
	 */
	public AdminUIStatusPanel() {
		mainContentPanel.setWidth("100%");
		error.setStyleName("errorStatusText");
		// The order of adds is the order on screen: headline, error, status, export options,
		// content, buttons.
		mainVP.add(headline);

		mainVP.add(error);
		mainVP.add(status);
		mainVP.add(exportPanel);
		mainVP.setCellHorizontalAlignment(exportPanel, HasHorizontalAlignment.ALIGN_RIGHT);

		mainVP.add(mainContentPanel);
		mainVP.add(buttonPanel);

		initWidget(mainVP);
	}

	/**
	 * Clears title, error, status, content, buttons and export options.
	 */
	public void clearDialog() {
		// Passing null to setStatusText only empties the status panel: no tick image and no
		// timestamp.
		setPageTitle(""); //$NON-NLS-1$
		error.setText(""); //$NON-NLS-1$
		setStatusText(null);
		mainContentPanel.clear();
		buttonPanel.clear();
		exportPanel.clear();
	}

	/**
	 * Remove default dialog and build a new layout.
	 */
	public void buildLayout() {
		// The whole root panel is replaced by this panel, so any other top-level widget is
		// removed.
		AdminCacheOnClient.removedDefaultDialogFromRootPanel();
		RootPanel.get().clear();
		this.setWidth("100%");

		RootPanel.get().add(this);
	}

	/**
	 * Returns the button panel.
	 *
	 * @return the button panel
	 */
	public HorizontalPanel getButtonPanel() {
		return buttonPanel;
	}

	/**
	 * Add a button to the button panel with a click handler.
	 *
	 * @param button   the button
	 * @param handler  the click handler
	 */
	public void addButton(Button button, ClickHandler handler) {
		buttonPanel.add(button);
		button.addClickHandler(handler);
	}

	/**
	 * Add a button to the button panel with a click handler.
	 *
	 * @param buttonText the button text
	 * @param handler    the click handler
	 */
	public void addButton(String buttonText, ClickHandler handler) {
		Button button = new Button();
		button.setText(buttonText);
		addButton(button, handler);
	}

	/**
	 * Set a page title.
	 * 
	 * @param text the title of the headline and the document
	 */
	public void setPageTitle(String text) {
		headline.setText(text);
		// The same text becomes the browser document title, so clearDialog also blanks the tab
		// title.
		Document.get().setTitle(text);
	}

	/**
	 * Sets a status text. Call {@link #setStatus(String, String)} with an empty error text.
	 * 
	 * @see #setStatus(String, String)
	 * 
	 * @param statusText the status text to show 
	 */
	public void setStatus(String statusText) {
		setStatus(statusText, "");
	}

	/**
	 * Sets an error text. Call {@link #setStatus(String, String)} with an empty status text.
	 * 
	 * @see #setStatus(String, String)
	 * 
	 * @param errorText the error text to show 
	 */
	public void setError(String errorText) {
		setStatus("", errorText);
	}

	/**
	 * Sets the status (status and error) with a given status and error text. The
	 * status text is set at the beginning with a tick image, the error text is
	 * shown above.
	 * 
	 * @param statusText the status text to show 
	 * @param errorText the error text to show 
	 */
	public void setStatus(String statusText, String errorText) {
		setStatusText(statusText);
		error.setText(errorText);
	}

	/**
	 * Sets the content panel.
	 * 
	 * @param contentWidget the widget that to be set as center content
	 */
	public void setContent(Widget contentWidget) {
		mainContentPanel.setWidget(contentWidget);
	}

	/**
	 * Returns the export panel.
	 *
	 * @return the export panel
	 */
	public HorizontalPanel getExportPanel() {
		return exportPanel;
	}

	/**
	 * Sets the status. Control: You can set the place for date time with
	 * '%date'. If there is no placeholder, the date time is added
	 * automatically after the message.
	 */
	public void setStatusWithDateReplace(String statusMsg) {

		// Unlike setStatus, the error label is always cleared here.
		setStatusText(statusMsg);

		error.setText("");

	}

	/**
	 * Sets the Status
	 * 
	 * @param statusText the status text, "%date" is replaced by the current date
	 */
	private void setStatusText(String statusText) {

		// The previous message is removed first, so there is at most one status line. A null or
		// empty text leaves the panel empty.
		status.clear();

		if (statusText != null && !statusText.isEmpty()) {

			String currentDateTimeStamp = AdminToolEntryPoint.getDateFormat().format(new Date());

			// The first form replaces every "%date" with the current time. For example, "Saved at
			// %date" becomes "Saved at <time>", while "Saved" becomes "Saved <time>". The time
			// format comes from AdminToolEntryPoint.getDateFormat().
			statusText = statusText.contains("%date") ? statusText.replace("%date", currentDateTimeStamp)
					: statusText + " " + currentDateTimeStamp;

			// The tick image comes before the text, which gets a leading space to separate them.
			status.add(HelperImages.getImages().ok().createImage());
			status.add(new InlineLabel(" " + statusText));

		}

	}

	/**
	 * Create and return the main panel.
	 * 
	 * @return the main {@link VerticalPanelRTLCompatible}
	 */
	public static VerticalPanel createContentPanel() {
		// This panel is RTL compatible, so its layout follows the text direction.
		VerticalPanel mainVP = new VerticalPanelRTLCompatible();
		mainVP.addStyleName("content-vertical");
		return mainVP;
	}

	/**
	 * Return a simple {@link HorizontalPanelRTLCompatible}
	 * 
	 * @return the {@link HorizontalPanelRTLCompatible}
	 */
	public static HorizontalPanel createContentPanelHorizontal() {
		HorizontalPanel exportPanel = new HorizontalPanelRTLCompatible();
		exportPanel.addStyleName("content-horizontal");
		return exportPanel;
	}

}
