/*
 * Builds and runs a settings tab for document viewing preferences: three columns of captioned list
 * boxes and one checkbox, each mapped to a field of the session's ClientUserPreferences.
 * initialize lays the widgets out, refresh fills each list box from CubeOptions using the stored
 * preference values, and save parses the selected values and writes them back one setter at a
 * time. The annotation caption panel is shown or hidden according to the two viewer selections,
 * both when refresh finishes and whenever the user changes either viewer box. save also records
 * whether a viewer was switched to type 2, which callers read through isShowOcxDownloadAfterOK.
 * After destroy the widget fields are null, so refresh and save must not run again.
 */
package com.sytavia.cube.client.main.settings.tabs;

import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.ui.CaptionPanel;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.ClientUserPreferences;
import com.sytavia.cube.client.main.settings.CubeOptions;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.List;

public class DisplayOptionsTab extends SettingsTab {

	/**
	 * Set to false at the start of every save, then set to true by saveViewerType or
	 * saveSecondViewerType when the selected key differs from the stored one and parses to 2; it
	 * keeps its value until the next save.
	 */
	private boolean showOcxDownloadAfterOK = false;

	/**
	 * Assigned in initialize by casting getContent(), so the tab's content must be a FlexTable or
	 * initialize throws ClassCastException.
	 */
	private FlexTable gridDisplay = null;

	/**
	 * Created here rather than in initialize because checkShowAnnotationsVisibilityStatus toggles
	 * its visibility from both the refresh path and the change handler.
	 */
	private CaptionPanel showAnnotationsCaptionPanel = new CaptionPanel(Intl.getIntl().TXT_SETTINGS_SHOW_ANNOTATIONS_TITLE());

	private ListBox firstViewerListBox = new ListBox();

	private CheckBox viewerModeAutomaticSelectCheckBox = new CheckBox(Intl.getIntl().TXT_SETTINGS_VIEWERMODE_AUTO_SELECT());

	private ListBox secondViewerListBox = new ListBox();

	/**
	 * Placed in the layout and filled only when the subsession is Sedna and favorites are enabled;
	 * otherwise it stays empty and its save step finds no selection.
	 */
	private ListBox favoriteVersionViewingListBox = new ListBox();

	private ListBox partDocPanelViewingListBox = new ListBox();

	private ListBox showAnnotationsForWebViewerListBox = new ListBox();

	private ListBox onSaveKeyChangeTabListBox = new ListBox();

	private ListBox onOpenDocumentBehaviourListBox = new ListBox();

	private ListBox docViewInWindowListBox = new ListBox();

	/**
	 * Passes the localized tab title and the shared Settings to the superclass, then tags the tab
	 * label with a GUI resource id.
	 */
	public DisplayOptionsTab(Settings settings) {
		super(Intl.getIntl().TXT_SETTINGS_DOCUMENTS(), settings);

		GUIResourceIDHelper.setUIObjectId(getTabLabel(), GUIResourceIDHelper.getGUIResourceIDs().SETTINGS_DOCUMENTS_TAB());
	}

	@Override
	public void initialize() {
		// The three FlowPanels are handed to fillTable with row 0 and columns 0, 1 and 2, giving
		// the three columns the later panels are added to.
		this.gridDisplay = (FlexTable) getContent();
		FlowPanel col1 = new FlowPanel();
		fillTable(gridDisplay, 0, 0, col1);
		FlowPanel col2 = new FlowPanel();
		fillTable(gridDisplay, 0, 1, col2);
		FlowPanel col3 = new FlowPanel();
		fillTable(gridDisplay, 0, 2, col3);

		// A single handler is shared by both viewer list boxes, so a change in either one
		// re-evaluates whether the annotation panel is visible.
		ChangeHandler changeHandler = event -> checkShowAnnotationsVisibilityStatus();

		col1.add(composeViewerProgramPanel(changeHandler));

		CaptionPanel secondViewerCaptionPanel = new CaptionPanel(Intl.getIntl().TXT_SECOND_VIEWER());
		secondViewerCaptionPanel.setContentWidget(secondViewerListBox);
		GUIResourceIDHelper.setUIObjectId(secondViewerListBox, GUIResourceIDHelper.getGUIResourceIDs().SETTINGS_DOCUMENTS_ALTERNATIVE_DISPLAY_PROGRAM());
		changeElementLayoutData(secondViewerListBox, "18em");
		col1.add(secondViewerCaptionPanel);
		secondViewerListBox.addChangeHandler(changeHandler);

		// Only the content is set here; whether the panel shows is decided later by
		// checkShowAnnotationsVisibilityStatus.
		showAnnotationsCaptionPanel.setContentWidget(showAnnotationsForWebViewerListBox);
		GUIResourceIDHelper.setUIObjectId(showAnnotationsForWebViewerListBox, GUIResourceIDHelper.getGUIResourceIDs().SETTINGS_DOCUMENTS_ANNOTATION_DISPLAY());
		changeElementLayoutData(showAnnotationsForWebViewerListBox, "22em");
		col1.add(showAnnotationsCaptionPanel);

		CaptionPanel docOpenModeCaptionPanel = new CaptionPanel(Intl.getIntl().TXT_OPEN_DOCUMENT_BEHAVIOUR());
		GUIResourceIDHelper.setUIObjectId(onOpenDocumentBehaviourListBox, GUIResourceIDHelper.getGUIResourceIDs().SETTINGS_DOCUMENTS_OPEN_DOCUMENT_BEHAVIOUR());
		docOpenModeCaptionPanel.add(onOpenDocumentBehaviourListBox);
		changeElementLayoutData(onOpenDocumentBehaviourListBox, "18em");
		col2.add(docOpenModeCaptionPanel);

		CaptionPanel closeKeyChangeBehaviourCaptionPanel = new CaptionPanel(Intl.getIntl().TXT_SETTINGS_KEY_CHANGE_CLOSE_ON_SAVE_OPTION());
		GUIResourceIDHelper.setUIObjectId(onSaveKeyChangeTabListBox, GUIResourceIDHelper.getGUIResourceIDs().SETTINGS_DOCUMENTS_CLOSE_ON_KEY_CHANGE_SAVE());
		closeKeyChangeBehaviourCaptionPanel.add(onSaveKeyChangeTabListBox);
		changeElementLayoutData(onSaveKeyChangeTabListBox, "18em");
		col2.add(closeKeyChangeBehaviourCaptionPanel);

		CaptionPanel docViewInWindowCaptionPanel = new CaptionPanel(Intl.getIntl().TXT_DOC_VIEW_IN_WINDOW());
		docViewInWindowCaptionPanel.setContentWidget(docViewInWindowListBox);
		GUIResourceIDHelper.setUIObjectId(docViewInWindowListBox, GUIResourceIDHelper.getGUIResourceIDs().SETTINGS_DOCUMENTS_DOC_VIEW_IN_WINDOW());
		changeElementLayoutData(docViewInWindowListBox, "18em");
		col3.add(docViewInWindowCaptionPanel);

		// This condition must stay the same as the one in refresh, or the favorites box would be
		// filled without being shown, or shown while empty.
		if (MainEntryPoint.isSedna(settings.getSubSession()) && settings.getClientUserPreferences().isFavoritesEnabled()) {
			CaptionPanel favoriteCaptionPanel = new CaptionPanel(Intl.getIntl().TXT_SETTINGS_DOC_VERSION_IN_FAVORITES());
			favoriteCaptionPanel.setContentWidget(favoriteVersionViewingListBox);
			GUIResourceIDHelper.setUIObjectId(favoriteVersionViewingListBox, GUIResourceIDHelper.getGUIResourceIDs().SETTINGS_DOCUMENTS_FAVORITES_VERSION_DISPLAY());
			changeElementLayoutData(favoriteVersionViewingListBox, "22em");
			col3.add(favoriteCaptionPanel);
		}

		CaptionPanel partDocCaptionPanel = new CaptionPanel(Intl.getIntl().TXT_SETTINGS_SHOW_PART_DOCS_LABEL());
		partDocCaptionPanel.setContentWidget(partDocPanelViewingListBox);
		GUIResourceIDHelper.setUIObjectId(partDocPanelViewingListBox, GUIResourceIDHelper.getGUIResourceIDs().SETTINGS_DOCUMENTS_DISPLAY_CONTENT_OBJECTS());
		changeElementLayoutData(partDocPanelViewingListBox, "18em");
		col3.add(partDocCaptionPanel);
	}

	/**
	 * Each call adds the handler to firstViewerListBox again, so calling it more than once
	 * registers the handler several times; initialize calls it once.
	 */
	public CaptionPanel composeViewerProgramPanel(ChangeHandler changeHandler) {
		CaptionPanel panel1 = new CaptionPanel(Intl.getIntl().TXT_ANZEIGEPROGRAMM_NACH_LOGIN());
		VerticalPanel vPanel = new VerticalPanel();
		firstViewerListBox.addChangeHandler(changeHandler);
		vPanel.add(firstViewerListBox);
		vPanel.add(viewerModeAutomaticSelectCheckBox);

		GUIResourceIDHelper.setUIObjectId(firstViewerListBox, GUIResourceIDHelper.getGUIResourceIDs().SETTINGS_DOCUMENTS_DEFAULT_DISPLAY_PROGRAM());
		GUIResourceIDHelper.setUIObjectId(viewerModeAutomaticSelectCheckBox, GUIResourceIDHelper.getGUIResourceIDs().SETTINGS_DOCUMENTS_VIEWERMODE_AUTO_SELECT());

		panel1.setContentWidget(vPanel);
		changeElementLayoutData(firstViewerListBox, "18em");
		return panel1;
	}

	// The annotation option is only shown while one of the viewers is of type 1
	private void checkShowAnnotationsVisibilityStatus() {
		// Both boxes are compared with the string "1" and need a current selection. Example: first
		// viewer "2", second viewer "1" gives a visible panel; "2" and "3" hide it.
		String viewerAnnotation1 = String.valueOf(1);
		String selectedItem1 = firstViewerListBox.getValue(firstViewerListBox.getSelectedIndex());

		String viewerAnnotation2 = String.valueOf(1);
		String selectedItem2 = secondViewerListBox.getValue(secondViewerListBox.getSelectedIndex());

		if (!viewerAnnotation1.equals(selectedItem1) && !viewerAnnotation2.equals(selectedItem2)) {
			showAnnotationsCaptionPanel.setVisible(false);
		} else {
			showAnnotationsCaptionPanel.setVisible(true);
		}
	}

	/**
	 * Returns without writing anything when nothing is selected. The key is parsed before the
	 * comparison, so a non-numeric value throws NumberFormatException out of save. Example: stored
	 * "1", selected "2" sets the OCX flag; stored "2", selected "2" leaves it as it is. Both the
	 * string and the numeric id are stored.
	 */
	private void saveSecondViewerType() {
		int selectedIndex = secondViewerListBox.getSelectedIndex();
		if (-1 == selectedIndex) {
			return;
		}
		String key = secondViewerListBox.getValue(selectedIndex);
		int secondViewerTypeId = Integer.parseInt(key);
		if (!key.equals(settings.getClientUserPreferences().getSecondViewerType())) {
			// switching to viewer type 2 requires the OCX download
			if (secondViewerTypeId == 2) {
				showOcxDownloadAfterOK = true;
			}
		}
		settings.getClientUserPreferences().setSecondViewerType(key);
		settings.getClientUserPreferences().setSecondViewerTypeId(secondViewerTypeId);
	}

	@Override
	public void refresh() {
		// Each option list is built from the currently stored preference value, so refresh always
		// shows what is saved rather than earlier unsaved edits in the boxes.
		CubeOptions cubeOptions = new CubeOptions();
		ClientUserPreferences clientPreferences = settings.getClientUserPreferences();
		boolean ocxViewerEnabled = clientPreferences.isOCXViewerEnabled();
		List viewerOptions = cubeOptions.makeViewerOptions(ocxViewerEnabled, clientPreferences.getViewerType());
		fillListBoxWithOptions(firstViewerListBox, viewerOptions);
		List secondViewerOptions = cubeOptions.makeSecondViewerOptions(ocxViewerEnabled, clientPreferences.getSecondViewerType());
		fillListBoxWithOptions(secondViewerListBox, secondViewerOptions);
		// Same Sedna and favorites check as initialize; otherwise the favorites box is left
		// unfilled.
		if (MainEntryPoint.isSedna(settings.getSubSession()) && clientPreferences.isFavoritesEnabled()) {
			List favoritesVersionOptions = cubeOptions.makeFavoritesVersionUsageOptions(clientPreferences.getVersionUsageInFavorites());
			fillListBoxWithOptions(favoriteVersionViewingListBox, favoritesVersionOptions);
		}
		List partDocumentPanelOptions = cubeOptions.makePartDocumentPanelOptions(clientPreferences.getShowPartDocumentsPanel());
		fillListBoxWithOptions(partDocPanelViewingListBox, partDocumentPanelOptions);
		viewerModeAutomaticSelectCheckBox.setValue(Boolean.valueOf(clientPreferences.isViewerModeAutomaticSelect()));
		List showAnnotationsForWebViewerPanelOptions = cubeOptions.makeShowAnnotationsForWebViewerPanelOptions(clientPreferences.isShowAnnotationsForWebViewer());
		fillListBoxWithOptions(showAnnotationsForWebViewerListBox, showAnnotationsForWebViewerPanelOptions);
		List docCloseOnSaveList = cubeOptions.makeSaveKeyChangeTabOptions(clientPreferences.getCloseKeyChangeTabOnSave());
		fillListBoxWithOptions(onSaveKeyChangeTabListBox, docCloseOnSaveList);
		List openDocumentBehaviourList = cubeOptions.makeOpenDocumentBehaviourTabOptions(clientPreferences.getOpenDocumentBehaviour());
		fillListBoxWithOptions(onOpenDocumentBehaviourListBox, openDocumentBehaviourList);
		List docViewInWindowListOptions = cubeOptions.makeDocViewInWindowModeOptions(clientPreferences.getDocViewInWindowMode());
		fillListBoxWithOptions(docViewInWindowListBox, docViewInWindowListOptions);

		// Runs after both viewer boxes are filled, because filling them from code does not fire
		// the change handler.
		checkShowAnnotationsVisibilityStatus();
	}

	/**
	 * Returns whether the stored value changed, but save ignores the result. If parsing fails, the
	 * exception is shown and nothing is stored. Example: stored 0, selected "1" stores 1 and
	 * returns true.
	 */
	private boolean saveFavoriteVersionUsage() {
		int selectedIndex = favoriteVersionViewingListBox.getSelectedIndex();
		if (-1 != selectedIndex) {
			String value = favoriteVersionViewingListBox.getValue(selectedIndex);
			try {
				int valueAsChar = Integer.parseInt(value);
				boolean modified = settings.getClientUserPreferences().getVersionUsageInFavorites() != valueAsChar;
				settings.getClientUserPreferences().setVersionUsageInFavorites(valueAsChar);
				return modified;
			} catch (NumberFormatException e) {
				MainEntryPoint.showException(e);
			}
		}
		return false;
	}

	/**
	 * Works like saveFavoriteVersionUsage: it returns false and stores nothing when there is no
	 * selection or the value cannot be parsed, and otherwise it stores the value and reports
	 * whether it changed.
	 */
	private boolean savePartDocumentPanelSettings() {
		int selectedIndex = partDocPanelViewingListBox.getSelectedIndex();
		if (-1 != selectedIndex) {
			String value = partDocPanelViewingListBox.getValue(selectedIndex);
			try {
				int valueAsChar = Integer.parseInt(value);
				boolean modified = settings.getClientUserPreferences().getShowPartDocumentsPanel() != valueAsChar;
				settings.getClientUserPreferences().setShowPartDocumentsPanel(valueAsChar);
				return modified;
			} catch (NumberFormatException e) {
				MainEntryPoint.showException(e);
			}
		}
		return false;
	}

	/**
	 * Only the value "1" means show; any other selected value stores false. Unlike the second
	 * viewer, there is no guard for an empty selection.
	 */
	private void saveShowAnnotationsForWebViewer() {
		String value = showAnnotationsForWebViewerListBox.getValue(showAnnotationsForWebViewerListBox.getSelectedIndex());
		boolean show = "1".equals(value);
		settings.getClientUserPreferences().setShowAnnotationsForWebViewer(show);
	}

	/**
	 * The stored viewer type is dereferenced with equals, so it must be non-null. A key that is
	 * not a number throws out of save. This method also writes the auto-select checkbox, which the
	 * next save step writes again with the same value.
	 */
	private void saveViewerType() {
		int selectedIndex = firstViewerListBox.getSelectedIndex();
		String key = firstViewerListBox.getValue(selectedIndex);
		int viewerTypeId = Integer.parseInt(key);
		String viewerType = settings.getClientUserPreferences().getViewerType();
		if (!viewerType.equals(key)) {
			// switching to viewer type 2 requires the OCX download
			if (viewerTypeId == 2) {
				showOcxDownloadAfterOK = true;
			}
		}
		settings.getClientUserPreferences().setViewerType(key);
		settings.getClientUserPreferences().setViewerModeAutomaticSelect(viewerModeAutomaticSelectCheckBox.getValue());
	}

	@Override
	public boolean save() {
		// The flag must be cleared before the viewer steps run so it reflects only this save. The
		// later steps run in sequence with no rollback, so an exception partway leaves the earlier
		// preferences already written.
		showOcxDownloadAfterOK = false;
		saveViewerType();
		saveViewerModeAutomaticSelectCheckBox();
		saveSecondViewerType();
		saveShowAnnotationsForWebViewer();
		savePartDocumentPanelSettings();
		saveFavoriteVersionUsage();
		saveCloseKeyChangeTabOnSave();
		saveOpenDocumentBehaviourChangeTabOnSave();
		saveDocViewInWindow();
		// Always reports success; the change results returned by the favorites and part-document
		// steps are discarded.
		return true;
	}

	private void saveDocViewInWindow() {
		// Reads the selection through CubeDOM rather than by index, and stores it as a string,
		// unlike the integer-valued boxes.
		String docViewInWindowMode = CubeDOM.getValue(docViewInWindowListBox);
		settings.getClientUserPreferences().setDocViewInWindowMode(docViewInWindowMode);
	}

	/**
	 * There is no guard for a missing selection, and the key must parse as an integer, or save
	 * throws.
	 */
	private void saveCloseKeyChangeTabOnSave() {
		int selectedIndex = onSaveKeyChangeTabListBox.getSelectedIndex();
		String key = onSaveKeyChangeTabListBox.getValue(selectedIndex);
		int closeOnSaveMode = Integer.parseInt(key);
		settings.getClientUserPreferences().setCloseKeyChangeTabOnSave(closeOnSaveMode);
	}

	private void saveOpenDocumentBehaviourChangeTabOnSave() {
		int selectedIndex = onOpenDocumentBehaviourListBox.getSelectedIndex();
		String key = onOpenDocumentBehaviourListBox.getValue(selectedIndex);
		int behaviourMode = Integer.parseInt(key);
		settings.getClientUserPreferences().setOpenDocumentBehaviour(behaviourMode);
	}

	/**
	 * Only meaningful after save has run, since the flag is reset and recomputed there.
	 */
	public boolean isShowOcxDownloadAfterOK() {
		return showOcxDownloadAfterOK;
	}

	private void saveViewerModeAutomaticSelectCheckBox() {
		settings.getClientUserPreferences().setViewerModeAutomaticSelect(viewerModeAutomaticSelectCheckBox.getValue());
	}

	@Override
	public void destroy() {
		// Drops the widget references before the superclass tears down the tab; any later call to
		// initialize, refresh or save would dereference null.
		this.gridDisplay = null;
		showAnnotationsCaptionPanel = null;
		firstViewerListBox = null;
		viewerModeAutomaticSelectCheckBox = null;
		secondViewerListBox = null;
		favoriteVersionViewingListBox = null;
		partDocPanelViewingListBox = null;
		showAnnotationsForWebViewerListBox = null;
		onSaveKeyChangeTabListBox = null;
		onOpenDocumentBehaviourListBox = null;
		super.destroy();
	}
}
