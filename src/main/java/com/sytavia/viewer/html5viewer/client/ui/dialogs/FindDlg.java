/*
 * Implements a find dialog as one shared instance that searches the viewer's selected document on
 * the server and highlights the result. showDlg resets the controls, binds a ViewerEntryPoint and
 * shows the dialog; the find button is enabled only while the search box holds text. A click or
 * Enter calls find, which copies the options and the current page, part and representation into a
 * FindTransferObject and sends it to findInDocument. A null result shows a not-found notice;
 * otherwise the match's page and index are kept in lastPage and lastIndexOnPage for the next
 * request, and the viewer loads and selects the highlight. Closing clears the viewer's highlight
 * context, so find and onClose both need the viewer set by showDlg first.
 */
package com.sytavia.viewer.html5viewer.client.ui.dialogs;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.CaptionPanel;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.RadioButton;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.ui.BackgroundOverlay;
import com.sytavia.cubeHelper.client.ui.button.ButtonStyler;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.viewer.html5viewer.client.ViewerEntryPoint;
import com.sytavia.viewer.html5viewer.client.services.ViewerCallback;
import com.sytavia.viewer.html5viewer.client.services.transfer.FindTransferObject;
import com.sytavia.viewer.html5viewer.client.services.transfer.HighlightOverlay;

/**
 * Dialog for searching text in the currently selected document stream
 * 
 */
public class FindDlg extends CubeDialogBox {

	private Button closeButton = new Button();
	private Button findButton = new Button();
	/**
	 * Both radio buttons share the group name "searchdirection", so selecting one clears the
	 * other; resetDialog selects the down button.
	 */
	private RadioButton searchDownRadioButton = new RadioButton("searchdirection",
			Intl.getIntl().TXT_VIEWER_FIND_DLG_SEARCH_DOWN());
	private RadioButton searchUpRadioButton = new RadioButton("searchdirection",
			Intl.getIntl().TXT_VIEWER_FIND_DLG_SEARCH_UP());
	private CheckBox caseSensitivCheckBox = new CheckBox(Intl.getIntl().TXT_VIEWER_FIND_DLG_UPPER_LOWER_CASE());
	private CheckBox wholeWordCheckBox = new CheckBox(Intl.getIntl().TXT_VIEWER_FIND_DLG_WHOLE_WORD());
	private TextBox searchTextBox = new TextBox();
	/**
	 * Lazily created by get() and then reused, so every showDlg call works on the same widgets and
	 * the same lastPage/lastIndexOnPage state.
	 */
	private static FindDlg dlg = null;
	/**
	 * Null until setViewer runs; find and onClose dereference it without a check.
	 */
	private ViewerEntryPoint viewer = null;
	/**
	 * Page number and on-page index of the most recent match returned by the server, or -1 before
	 * any match; both are sent with the next find request.
	 */
	private long lastPage = -1;
	private long lastIndexOnPage = -1;

	/**
	 * Constructor
	 */
	public FindDlg() {
		super();
		setBackgroundOverlayColorMode(BackgroundOverlay.BackgroundOverlayColorMode.TRANSPARENT);
		//Close button
		this.closeButton.setText(Intl.getIntl().BTN_ABBRECHEN());
		ButtonStyler.styleEscapeButton(this.closeButton);
		//Find-Button
		this.findButton.setText(Intl.getIntl().TXT_VIEWER_FIND_DLG_FIND_NEXT());
		ButtonStyler.styleCallToActionButton(this.findButton);
		//Style
		addStyleName("viewer-find-dlg"); //$NON-NLS-1$
		registerEvents();
		setCaption(Intl.getIntl().TXT_VIEWER_FIND_DLG_TITLE());
		//Construct the search text panel
		HorizontalPanel searchTextPanel = new HorizontalPanel();
		Label searchTextLabel = new Label(Intl.getIntl().TXT_VIEWER_FIND_DLG_SEARCH_FOR());
		searchTextPanel.add(searchTextLabel);
		searchTextPanel.add(this.searchTextBox);
		searchTextPanel.setCellVerticalAlignment(searchTextLabel, HasVerticalAlignment.ALIGN_MIDDLE);
		searchTextPanel.setStyleName("viewer-find-dlg-search-text-panel"); //$NON-NLS-1$		
		GUIResourceIDHelper.setControlId(this.searchTextBox, GUIResourceIDHelper.getGUIResourceIDs().FIND_DLG_TEXT(), GUIResourceIDHelper.ControlType.EditBox);
		//Construct the buttons panel
		VerticalPanel buttonsPanel = new VerticalPanel();
		buttonsPanel.add(this.findButton);
		// Starts disabled because the search box starts empty; the input-change handler in
		// registerEvents enables it.
		this.findButton.setEnabled(false);
		GUIResourceIDHelper.setControlId(this.findButton, GUIResourceIDHelper.getGUIResourceIDs().FIND_DLG_FIND_NEXT(), GUIResourceIDHelper.ControlType.Button);
		buttonsPanel.add(this.closeButton);
		GUIResourceIDHelper.setControlId(this.closeButton, GUIResourceIDHelper.getGUIResourceIDs().FIND_DLG_CLOSE(), GUIResourceIDHelper.ControlType.Button);
		buttonsPanel.setStyleName("viewer-find-dlg-buttons-panel"); //$NON-NLS-1$		
		//Construct the wording options panel
		VerticalPanel wordingOptionsPanel = new VerticalPanel();
		wordingOptionsPanel.add(this.wholeWordCheckBox);
		GUIResourceIDHelper.setControlId(this.wholeWordCheckBox, GUIResourceIDHelper.getGUIResourceIDs().FIND_DLG_WHOLE_WORD(), GUIResourceIDHelper.ControlType.CheckBox);
		wordingOptionsPanel.add(this.caseSensitivCheckBox);
		GUIResourceIDHelper.setControlId(this.caseSensitivCheckBox, GUIResourceIDHelper.getGUIResourceIDs().FIND_DLG_CASE_SENSITIV(), GUIResourceIDHelper.ControlType.CheckBox);
		wordingOptionsPanel.setStyleName("viewer-find-dlg-wording-options-panel"); //$NON-NLS-1$		
		//Construct the search direction panel
		VerticalPanel searchDirectionPanel = new VerticalPanel();
		searchDirectionPanel.add(this.searchUpRadioButton);
		GUIResourceIDHelper.setControlId(this.searchUpRadioButton, GUIResourceIDHelper.getGUIResourceIDs().FIND_DLG_SEARCH_UP(), GUIResourceIDHelper.ControlType.RadioButton);
		searchDirectionPanel.add(this.searchDownRadioButton);
		GUIResourceIDHelper.setControlId(this.searchDownRadioButton, GUIResourceIDHelper.getGUIResourceIDs().FIND_DLG_SEARCH_DOWN(), GUIResourceIDHelper.ControlType.RadioButton);
		searchDirectionPanel.setStyleName("viewer-find-dlg-search-direction-panel"); //$NON-NLS-1$		
		//SearchDirection-Caption-Panel
		CaptionPanel searchDirectionCaptionPanel = new CaptionPanel(Intl.getIntl().TXT_VIEWER_FIND_DLG_SEARCH_DIRECTION());
		searchDirectionCaptionPanel.setContentWidget(searchDirectionPanel);
		searchDirectionCaptionPanel.setStyleName("viewer-find-dlg-search-direction-caption"); //$NON-NLS-1$		
		//Construct the inner main panel
		HorizontalPanel innerMainPanel = new HorizontalPanel();
		innerMainPanel.add(wordingOptionsPanel);
		innerMainPanel.add(searchDirectionCaptionPanel);
		innerMainPanel.setStyleName("viewer-find-dlg-inner-main-panel"); //$NON-NLS-1$		
		//Construct the main panel
		VerticalPanel mainPanel = new VerticalPanel();
		mainPanel.add(searchTextPanel);
		mainPanel.add(innerMainPanel);
		//Construct the inner work panel
		HorizontalPanel innerWorkPanel = new HorizontalPanel();
		innerWorkPanel.add(mainPanel);
		innerWorkPanel.add(buttonsPanel);
		getWorkPanel().add(innerWorkPanel);
		setResizingSingleWidget(innerWorkPanel);
		hidebuttons();
	}

	/**
	 * Register the events necessary for the correct behaviour of the dialog
	 */
	private void registerEvents() {
		//Find button
		this.findButton.addClickHandler((event) -> find());
		//Search text field
		CubeDOM.addInputValueChangeEvent(FindDlg.this.searchTextBox, new CubeHandler() {

			@Override
			public void execute() {
				// Runs on every input change, so the button follows the box's emptiness; for
				// example, deleting the last character disables it, which also blocks the Enter
				// handler below.
				FindDlg.this.findButton.setEnabled(!FindDlg.this.searchTextBox.getText().isEmpty());
			}
		});
		this.searchTextBox.addKeyPressHandler((event) -> {
			int keyCode = event.getNativeEvent().getKeyCode();
			// Enter only searches while the button is enabled, so an empty search term is never
			// sent from the keyboard either.
			if (findButton.isEnabled() && event.getSource() != null && KeyCodes.KEY_ENTER == keyCode) {
				find();
			}
		});
		//Close button
		this.closeButton.addClickHandler((ClickEvent event) -> {
			hide();
		});
	}

	/**
	 * Call find from client
	 */
	public void find() {
		// Create a transfer object
		FindTransferObject findTransferObject = new FindTransferObject();
		//Propagate data from dialog to transfer object
		findTransferObject.setSearchTerm(this.searchTextBox.getText());
		findTransferObject.setSearchWholeWord(this.wholeWordCheckBox.getValue());
		findTransferObject.setCaseSensitiv(this.caseSensitivCheckBox.getValue());
		// Down is sent when its button is checked; otherwise the radio group guarantees up is the
		// selection.
		findTransferObject.setSearchDirection(
				this.searchDownRadioButton.getValue() ? FindTransferObject.SearchDirection.DOWN : FindTransferObject.SearchDirection.UP);
		// If the displayed page differs from the page of the last match, the stored index is
		// dropped to -1 and lastPage moves to the displayed page. Example: last match on page 3 at
		// index 5; with page 7 shown the request carries page 7 and index -1, while with page 3
		// still shown it carries page 3 and index 5.
		if(this.viewer.getSelectedDocument().getPage().getPageNo() != lastPage)
		{
			lastIndexOnPage = -1;
			this.lastPage = this.viewer.getSelectedDocument().getPage().getPageNo();
		}
		findTransferObject.setPageNo(this.lastPage);
		findTransferObject.setPartId(this.viewer.getSelectedDocument().getPage().getPart().getPartId());
		findTransferObject.setRepNo(this.viewer.getSelectedDocument().getPage().getPart().getRepresentation().getRepresentationNo());
		// Carries the index of the previous match on this page, or -1 when there is none for it.
		findTransferObject.setIndexOnPage(this.lastIndexOnPage);
		// Perform the find operation on the server
		ViewerEntryPoint.getService().findInDocument(this.viewer.getTicketId(), findTransferObject,
				new ViewerCallback<HighlightOverlay>(this.viewer.getTicketId(), this.viewer) {

					@Override
					public void onSucceeded(HighlightOverlay result) {
						//Test if search text was found
						if (result == null) {
							//Text not found
							ExceptionDialog.showInfo(Intl.getIntl().TXT_VIEWER_FIND_DLG_TITLE(),
									Intl.getIntl().TXT_VIEWER_FIND_DLG_TEXT_NOT_FOUND()).addCloseHandler(event -> {
										searchTextBox.setFocus(true);
									});
						}
						else {
							//Text found --> highlight it in the image
							lastIndexOnPage = result.getIndexOnPage();
							lastPage = result.getPageNo();
							viewer.loadPageAndSelectHighlight(result);
						}
					}
				});
	}

	/**
	 * Reset the dialog
	 */
	private void resetDialog() {
		// Restores the defaults: empty text, both wording options off, direction down. lastPage
		// and lastIndexOnPage are left unchanged here, so they survive a reopening via showDlg.
		this.searchTextBox.setText("");
		this.wholeWordCheckBox.setValue(false);
		this.caseSensitivCheckBox.setValue(false);
		this.searchDownRadioButton.setValue(true);
	}
	
	/**
	 * Get the FindDlg
	 * 
	 * @return the FindDlg
	 */
	public static FindDlg get() {
		// First call builds the dialog, including its layout and handlers; later calls return the
		// same object.
		if(dlg == null) {
			dlg = new FindDlg();
		}
		return dlg;
	}
	
	/**
	 * Show the FindDlg
	 * 
	 * @param viewer The current instance of the ViewerEntryPoint
	 */
	public static void showDlg(ViewerEntryPoint viewer) {
		get().resetDialog();
		get().setViewer(viewer);
		get().show();

	}

	/**
	 * @param viewer the viewer to set
	 */
	private void setViewer(ViewerEntryPoint viewer) {
		// Called by showDlg before show, replacing any viewer bound by an earlier opening; find
		// and onClose use this reference.
		this.viewer = viewer;
	}

	@Override
	public void onClose() {
		// delete highlight context and all found ones
		this.viewer.clearHighlightContext();
		super.onClose();
	}
}
