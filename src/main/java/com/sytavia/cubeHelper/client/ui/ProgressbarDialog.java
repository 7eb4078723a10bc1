package com.sytavia.cubeHelper.client.ui;

import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

/**
 * This Dialog displays a progress bar and subtitle and additional informations.
 */
public class ProgressbarDialog extends CubeDialogBox {

	/**
	 * The inner progressbar.
	 */
	private SimplePanel innerSp = new SimplePanel();

	/**
	 * The outer progressbar.
	 */
	private SimplePanel outerSp = new SimplePanel();

	/**
	 * A vertical panel.
	 */
	private VerticalPanel vp = new VerticalPanel();

	/**
	 * The label that displays the title of the dialog.
	 */
	private Label label = new Label();

	/**
	 * Contains the additional informations.
	 */
	private Widget additinalInfos;

	/**
	 * The label that displays the subtitle of the dialog.
	 */
	private Label subtitle = new Label();

	/**
	 * The horizontal panel.
	 */
	private HorizontalPanelRTLCompatible hp = new HorizontalPanelRTLCompatible();

	/*
	 * The container.
	 */
	private WidgetExpandContainer container = new WidgetExpandContainer(null, Intl.getIntl().TXT_RBN_SHOW_DETAILS());

	/**
	 * The default constructor.
	 */
	public ProgressbarDialog() {
		// The content has to be built before it is added to the work panel; the fields it uses are
		// already set up by their initializers.
		super();
		Widget w = generateProgressPanel();
		getWorkPanel().add(w);
		setWidth("350px");
		this.addStyleName("cube-progress-dialog");
		// The dialog has no OK button, so the caller has to close it when the work is done.
		getOkButton().setVisible(false);
	}

	/**
	 * Generates the content of the dialog and returns it.
	 * 
	 * @return The content of the progress dialog.
	 */
	private Widget generateProgressPanel() {
		outerSp.setStyleName("progress");
		innerSp.addStyleName("progress-bar");
		innerSp.addStyleName("progress-bar-striped");
		innerSp.addStyleName("progress-bar-animated");
		innerSp.getElement().setAttribute("role", "progressbar");
		// aria-valuenow stays at 1; setProgressWidth changes only the CSS width and never updates
		// this attribute.
		innerSp.getElement().setAttribute("aria-valuenow", "1");
		innerSp.getElement().setAttribute("aria-valuemin", "0");
		innerSp.getElement().setAttribute("aria-valuemax", "100");
		outerSp.setWidget(innerSp);

		vp.add(label);
		vp.add(outerSp);
		hp.add(subtitle);
		vp.add(hp);

		vp.addStyleName("cube-progress");
		vp.setSize("100%", "100%");

		return vp;
	}

	/**
	 * Sets the progress width.
	 * 
	 * @param size The size that will be displayed by the inner progressbar.
	 */
	public void setProgressWidth(double size) {
		// The value is a percentage of the outer bar, e.g. 42.5 gives width:42.5%. Nothing clamps
		// it to the range 0 to 100.
		innerSp.getElement().getStyle().setWidth(size, Style.Unit.PCT);
	}

	/*
	 * Sets the title label to the specified text.
	 * 
	 * @param value The text that will be displayed in the title of the progress
	 * dialog.
	 */
	public void setLabelText(String value) {
		label.setText(value);
	}

	/**
	 * Sets the additional informations. Set to null to show no informations.
	 * 
	 * @param text The additional informations as single widget.
	 */
	public void setAdditionalInfos(Widget text) {
		// The previous widget is detached before the new one is set, so at most one info widget
		// sits in the container.
		if (this.additinalInfos != null) {
			this.additinalInfos.removeFromParent();
		}
		this.additinalInfos = text;
		if (this.additinalInfos != null) {
			// Every non-null call adds the container to vp again and collapses it, which resets
			// any expansion the user made.
			container.addContent(additinalInfos);
			container.setExpanded(false);
			vp.add(container);
		}
	}

	/**
	 * Expand additional infos.
	 * 
	 * @param expanded true to expand.
	 */
	public void setExpandAdditionalInfos(boolean expanded) {
		container.setExpanded(expanded);
	}

	/**
	 * Returns the additional informations.
	 * 
	 * @return The additional informations widget. Can be null.
	 */
	public Widget getAdditinalInfos() {
		return additinalInfos;
	}

	/*
	 * Sets the subtitle label to the specified text.
	 * 
	 * @param text The subtitle of the progress dialog.
	 */
	public void setSubtitle(String text) {
		subtitle.setText(text);
	}

	/**
	 * Sets the percentage of the progress dialog.
	 * 
	 * @param percentage that will be displayed by the inner progressbar.
	 */
	public void setPercentageDone(double percentage) {
		// Same as setProgressWidth; percentage is in the range 0 to 100, not a fraction.
		this.setProgressWidth(percentage);
	}
}
