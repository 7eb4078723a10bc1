/*
 * Holds what a basic tree item needs in order to render: its owning tree, checkbox, image, labels
 * and drag settings. The label, count label and auto-number label are each kept either as a widget
 * or as plain text, and their getters build a Label from the text on first request when no widget
 * is held. destroy drops most of the references once the item is no longer used.
 */
package com.sytavia.cube.client.ui.tree.cubeinfinitetree;

import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.ui.ImageCheckBox;
import com.sytavia.cube.client.ui.tree.BasicTree;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;

public class RenderingDataForBasicTreeItem implements IsDestroyable {

	private BasicTree basicTree = null;

	private ImageCheckBox checkBox = null;

	private Image image = null;

	private Widget label = null;
	private Label countLabel = null;
	private String countLabelText = null;
	private boolean hasDragOnEvent;
	private int[] possibleDragOnElements;
	private String dragItemId;
	private int dragItemType;
	private String treeLabelTitle = null;
	private String labelText = null;
	private Label autoNumerateLabel = null;
	private String autoNumerateText = null;

	/**
	 * Set by setImage with a non-null image or by setImageInit; a later null image never resets
	 * it.
	 */
	private boolean imageInit = false;

	public RenderingDataForBasicTreeItem(
			final BasicTree basicTree,
			final ImageCheckBox checkBox,
			final Image image,
			final Widget label,
			final Label countLabel,
			final boolean hasDragOnEvent,
			final int[] possibleDragOnElements) {

		this.basicTree = basicTree;
		this.checkBox = checkBox;
		this.image = image;
		// Goes through setLabel so that the text and title are captured when the argument is a
		// Label.
		this.setLabel(label);
		this.countLabel = countLabel;
		this.hasDragOnEvent = hasDragOnEvent;
		this.possibleDragOnElements = possibleDragOnElements;
	}

	public BasicTree getBasicTree() {
		return this.basicTree;
	}

	public void setCheckBox(final ImageCheckBox checkBox) {
		this.checkBox = checkBox;
	}

	public ImageCheckBox getCheckBox() {
		return this.checkBox;
	}

	public boolean isImageInit() {
		return this.imageInit;
	}

	public void setImageInit() {
		this.imageInit = true;
	}

	public Image getImage() {
		return this.image;
	}

	/**
	 * Set a file image
	 *
	 * @param image
	 *            the image to set
	 */
	public void setImage(final Image image) {
		this.image = image;
		if (image != null) {
			this.setImageInit();
		}
	}

	/**
	 * @return the Label for the AutoNumerate or null
	 */
	public Label getAutoNumerateLabel() {
		// Builds the Label from the text only once, so text set later does not reach a Label that
		// already exists.
		if (this.autoNumerateLabel == null && this.autoNumerateText != null) {
			this.autoNumerateLabel = new Label(this.autoNumerateText);
		}
		return this.autoNumerateLabel;
	}

	public String getAutoNumerateText() {
		return this.autoNumerateText;
	}

	/**
	 * Set a Label for the AutoNumerate
	 *
	 * @param autoNumerateLabel
	 *            the Label to set
	 */
	public void setAutoNumerateLabel(final Label autoNumerateLabel) {
		this.autoNumerateLabel = autoNumerateLabel;
		// Keeps the text in step with the Label, so a null Label also clears the text.
		this.autoNumerateText = autoNumerateLabel == null ? null : autoNumerateLabel.getText();
	}

	public void setAutoNumerateText(final String autoNumerateText) {
		this.autoNumerateText = autoNumerateText;
	}

	/**
	 * Get the text label
	 *
	 * @return the Label
	 */
	public Widget getLabel() {
		// An existing Label is refreshed from the stored text and title on every call, so
		// setTreeLabelText and setTreeLabelTitle take effect here; a widget that is not a Label is
		// returned untouched.
		if (this.label instanceof Label) {
			((Label) this.label).setText(this.labelText);
			this.label.setTitle(this.treeLabelTitle);
		}
		else if (this.label == null) {
			// A Label is created only when a text or a title exists; with neither, null is
			// returned.
			if (this.labelText != null || this.treeLabelTitle != null) {
				this.label = new Label();
			}
			if (this.labelText != null) {
				((Label) this.label).setText(this.labelText);
			}
			if (this.treeLabelTitle != null) {
				this.label.setTitle(this.treeLabelTitle);
			}
		}
		return this.label;
	}

	/**
	 * Set the text label
	 *
	 * @param label
	 *            the Label to set
	 */
	public void setLabel(final Widget label) {
		this.label = label;
		// Text and title are tracked only for a Label; any other widget, or null, clears them so
		// that getLabel builds nothing from stale values.
		if (label instanceof Label) {
			this.labelText = ((Label) label).getText();
			this.treeLabelTitle = label.getTitle();
		}
		else {
			this.labelText = null;
			this.treeLabelTitle = null;
		}
	}

	public String getLabelText() {
		return this.labelText;
	}

	public void setTreeLabelText(final String labelText) {
		this.labelText = labelText;
	}

	/**
	 * Get the count label
	 *
	 * @return the Label
	 */
	public Label getCountLabel() {
		// Created lazily like the auto-number label, so a later setCountLabelText only affects a
		// Label that has not yet been built.
		if (this.countLabel == null && this.countLabelText != null) {
			this.countLabel = new Label(this.countLabelText);
		}
		return this.countLabel;
	}

	/**
	 * Set the count label
	 *
	 * @param countLabel
	 *            the Label to set
	 */
	public void setCountLabel(final Label countLabel) {
		this.countLabel = countLabel;
		// A null count label also clears the stored text, so getCountLabel will not rebuild it.
		this.countLabelText = countLabel == null ? null : countLabel.getText();
	}

	public void setCountLabelText(final String countLabelText) {
		this.countLabelText = countLabelText;
	}

	public String getCountLabelText() {
		return this.countLabelText;
	}

	/**
	 * @return the hasDragOnEvent
	 */
	public boolean isHasDragOnEvent() {
		return this.hasDragOnEvent;
	}

	/**
	 * @return the possibleDragOnElements
	 */
	public int[] getPossibleDragOnElements() {
		return this.possibleDragOnElements;
	}

	/**
	 * @param dragItemId
	 *            the dragItemId to set
	 */
	public void setDragItemId(final String dragItemId) {
		this.dragItemId = dragItemId;
	}

	/**
	 * @return the dragItemId
	 */
	public String getDragItemId() {
		return this.dragItemId;
	}

	/**
	 * @param dragItemType
	 *            the dragItemType to set
	 */
	public void setDragItemType(final int dragItemType) {
		this.dragItemType = dragItemType;
	}

	/**
	 * @return the dragItemType
	 */
	public int getDragItemType() {
		return this.dragItemType;
	}

	/**
	 * @param treeLabelTitle
	 *            the treeLabelTitle to set
	 */
	public void setTreeLabelTitle(final String treeLabelTitle) {
		this.treeLabelTitle = treeLabelTitle;
	}

	/**
	 * @return the treeLabelTitle
	 */
	public String getTreeLabelTitle() {
		return this.treeLabelTitle;
	}

	@Override
	public void destroy() {
		// Drops the references to the tree, widgets, drag array, drag id and count text; the other
		// text fields and flags keep their values.
		this.basicTree = null;
		this.checkBox = null;
		this.image = null;
		this.label = null;
		this.countLabel = null;
		this.possibleDragOnElements = null;
		this.dragItemId = null;
		this.countLabelText = null;
	}
}
