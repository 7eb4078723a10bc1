/*
 * Hosts a multi-value edit widget inside a resizable control dialog and adds rollback on cancel.
 * The constructor places the widget in the work panel, sizes its list box and makes Enter in an
 * empty text box confirm the dialog. show snapshots the widget's values before re-initialising it,
 * and onCancel restores that snapshot before closing. hide also closes any open suggestion popup
 * of the widget's proposals box.
 */
package com.sytavia.cube.client.htmlControls.mve;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.event.dom.client.KeyUpHandler;
import com.sytavia.cube.client.htmlControls.ControlDialog;
import com.sytavia.cube.client.htmlControls.ControlRenderer;
import com.sytavia.cubeHelper.client.ui.frames.CubeFrame;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.List;

public class MveDialog extends ControlDialog {
	final MultiValueEditControlWidget	mve;
	private List<String>				valuesForRollback	= new ArrayList<String>();

	public MveDialog(final MultiValueEditControlWidget mve) {
		super(mve.getParentRenderer());

		setControlDialogCaption(mve.getControl().getDialogCaption(), Intl.getIntl().TXT_MVE_TITLE());

		this.mve = mve;

		setStyleName("MultiValueEditDialog");

		// The list box is the widget that follows dialog resizing; 300 by 100 pixels is both its
		// start size and its minimum size.
		setResizingSingleWidget(mve.getListBox());
		setResizingMinSize(300, 100);
		mve.getListBox().setPixelSize(300, 100);

		getWorkPanel().clear();
		getWorkPanel().add(mve);

		mve.getTextBox().addKeyUpHandler(new KeyUpHandler() {

			@Override
			public void onKeyUp(final KeyUpEvent event) {
				if (event.getNativeKeyCode() == KeyCodes.KEY_ENTER) {

					// The check is deferred so the text box is read after the current key event
					// has been handled. Enter on typed text is left to the widget, and Enter on
					// empty text confirms.
					Scheduler.get().scheduleDeferred(new Scheduler.ScheduledCommand() {

						@Override
						public void execute() {

							if (mve != null && mve.getTextBox() != null) {
								if ("".equals(mve.getTextBox().getText())) {
									onOK();
								}
							}
						}
					});
				}

			}
		});

		ControlRenderer.updateControlStateStyles(getControl(), getControlRenderer(), mve.getTextBox(), mve.getListBox());

	}

	@Override
	public void show() {
		// The list is cleared first so repeated shows don't pile up old values. It is filled
		// before init, so it holds the values the dialog opened with.
		valuesForRollback.clear();
		valuesForRollback.addAll(mve.getValues());

		mve.init(false);

		if (getControl().isReadOnly()) {
			hidebuttons();
		}
		else {
			showbuttons();
		}
		setResizingMinSize(300, 100);
		super.show();

	}

	@Override
	public void onCancel() {
		// Restores the values from the last show, which drops every edit made while the dialog was
		// open.
		mve.setValues(valuesForRollback);
		super.onCancel();
	}

	@Override
	public CubeFrame.ResizeType getAllowedResizeType() {
		return CubeFrame.ResizeType.WIDTH_HEIGHT;
	}

	@Override
	public void hide() {
		super.hide();
		// Each link in the chain is checked, so the popup is closed only when a proposals box,
		// suggest box and popup all exist.
		if (mve != null && mve.getProposalsBoxRenderer() != null && mve.getProposalsBoxRenderer().getCubeSuggestBox() != null && mve.getProposalsBoxRenderer().getCubeSuggestBox().getSuggestionPopup() != null) {
			mve.getProposalsBoxRenderer().getCubeSuggestBox().getSuggestionPopup().hide();
		}
	}

}
