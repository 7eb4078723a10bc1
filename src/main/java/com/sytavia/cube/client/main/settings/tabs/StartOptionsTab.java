/*
 * Settings tab for what the client shows after login: a role to start in, plus a start category
 * whose value "1", "2" or "3" picks the search, filing or work basket detail list box. All three
 * detail list boxes are kept, and fillStartUpOptions swaps the one for the current category into a
 * single SimplePanel placed after a separator, hiding both when the category is not one of these.
 * refresh fills roles, categories and detail lists from the client user preferences and the
 * settings object. save writes back the category, one startup id and the role. initialize must run
 * first, since it fetches the content table and wires the change handler.
 */
package com.sytavia.cube.client.main.settings.tabs;

import com.google.gwt.user.client.ui.CaptionPanel;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.SimplePanel;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.ClientUserPreferences;
import com.sytavia.cube.client.common.organization.Role;
import com.sytavia.cube.client.main.settings.CubeOption;
import com.sytavia.cube.client.main.settings.CubeOptions;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.main.settings.SettingsObject;
import com.sytavia.cube.client.objects.DoxisOrga;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.List;

public class StartOptionsTab extends SettingsTab {

	private FlexTable gridStartupOptions 			= null;
	private CaptionPanel roleAfterLoginCaptionPanel	= null;
	private ListBox roleAfterLoginListBox			= new ListBox();
	private ListBox dialogAfterLoginListBox			= new ListBox();
	private ListBox searchDialogAfterLoginListBox	= new ListBox();
	private ListBox filingDialogAfterLoginListBox	= new ListBox();
	private ListBox workBasketAfterLoginListBox	    = new ListBox();
	
	/**
	 * Holds whichever detail list box belongs to the current category; setWidget replaces the
	 * previous one.
	 */
	private SimplePanel startupOptionsSimplePanel 	= new SimplePanel();
	/**
	 * Separator shown between the category list box and the detail panel; it is shown and hidden
	 * together with that panel.
	 */
	private HTML dialogAfterLoginTagLabel			= new HTML("&nbsp;/&nbsp;");
	private CaptionPanel dialogAfterLoginCaptionPanel = null;
	
	public StartOptionsTab(Settings settings) {
		super(Intl.getIntl().TXT_STARTUP(), settings);
	    GUIResourceIDHelper.setUIObjectId(getTabLabel(), GUIResourceIDHelper.getGUIResourceIDs().SETTINGS_START_TAB());
	}
	
	@Override
	public void initialize() {
		
		// The content is the FlexTable created in the SettingsTab constructor; the role panel goes
		// to cell (0,0) and the start dialog panel to (0,1).
		gridStartupOptions = (FlexTable) this.getContent();
		
		roleAfterLoginCaptionPanel = new CaptionPanel(Intl.getIntl().TXT_ROLLE_NACH_LOGIN());
		roleAfterLoginCaptionPanel.setContentWidget(roleAfterLoginListBox);

		changeElementLayoutData(roleAfterLoginListBox, null);
		
		fillTable(gridStartupOptions,0,0,roleAfterLoginCaptionPanel);
		
		GUIResourceIDHelper.setUIObjectId(roleAfterLoginListBox, GUIResourceIDHelper.getGUIResourceIDs().SETTINGS_START_ROLE_AFTER_LOGON());
		
		dialogAfterLoginCaptionPanel = new CaptionPanel(Intl.getIntl().TXT_NACH_LOGIN_ANZEIGEN());
		dialogAfterLoginListBox.setWidth(SettingsTab.DEFAULT_CONTENT_WIDTH_SMALL);
		fillTable(gridStartupOptions, 0, 1, dialogAfterLoginCaptionPanel);
		
		dialogAfterLoginCaptionPanel.addStyleName("inline");
		
		gridStartupOptions.getFlexCellFormatter().setColSpan(1, 0, 3);		
		
		GUIResourceIDHelper.setUIObjectId(dialogAfterLoginListBox, GUIResourceIDHelper.getGUIResourceIDs().SETTINGS_START_DISPLAY_AFTER_LOGON());
		
		//Fill horizontal panel with the start dialog ListBox, a separator and the panel holding the detail ListBox
		HorizontalPanel horizontalPanelContainingListBoxes = new HorizontalPanel();		
		changeElementLayoutData(horizontalPanelContainingListBoxes, null);
		horizontalPanelContainingListBoxes.add(dialogAfterLoginListBox);
		horizontalPanelContainingListBoxes.add(dialogAfterLoginTagLabel);
		horizontalPanelContainingListBoxes.add(startupOptionsSimplePanel);
		
		dialogAfterLoginCaptionPanel.setContentWidget(horizontalPanelContainingListBoxes);
		
		// A null or empty value leaves the current detail panel as it is; any other value is
		// passed on, so "0" hides the separator and panel.
		dialogAfterLoginListBox.addChangeHandler(event -> {
            int sIndex = dialogAfterLoginListBox.getSelectedIndex();
            String value = dialogAfterLoginListBox.getValue(sIndex);
            if (value != null && !"".equals(value)) {
                fillStartUpOptions(value);
            }
        });
		
		// Starts hidden until refresh or a user selection picks a known category.
		setVisibiltyForRoles(false);		
	}

	/**
	 * Worked example: value "2" puts the filing list box into the panel, focuses it and shows the
	 * separator and panel; "0" hides them, while the last list box stays inside the hidden panel.
	 */
	private void fillStartUpOptions(String value) {
		
		String captionPanelTitle = null;
		ListBox targetListBox = null;
		if ("1".equals(value)) {
			captionPanelTitle = Intl.getIntl().TXT_SUCHMASKE_NACH_LOGIN();
			targetListBox = searchDialogAfterLoginListBox;
		} else if ("2".equals(value)) {
			captionPanelTitle = Intl.getIntl().TXT_ABLAGEMASKE_NACH_LOGIN();
			targetListBox = filingDialogAfterLoginListBox;
		} else if ("3".equals(value)) {
			captionPanelTitle = Intl.getIntl().TXT_WORKBASKET_AFTER_LOGIN();
			targetListBox = workBasketAfterLoginListBox;
		}
		
		if (captionPanelTitle != null && targetListBox != null) {
			startupOptionsSimplePanel.setWidget(targetListBox);
			targetListBox.setFocus(true);
			setVisibiltyForRoles(true);
		} else {
			setVisibiltyForRoles(false);
		}
	}

	/**
	 * With at most one role there is nothing to choose, so the role caption panel is removed from
	 * the grid and the role list box is left unfilled. Otherwise the list starts with a "no start
	 * selection" option whose value is empty, followed by one option per role.
	 */
	private void fillRoleListBox(SettingsObject config) {
		if (config.getRoles() != null) {
			List roles = config.getRoles().getRoles();
			
			if (roles.size() <= 1) { //no selection needed because no choice by the user
				if (gridStartupOptions != null && roleAfterLoginCaptionPanel != null)
					gridStartupOptions.remove(roleAfterLoginCaptionPanel);
			} else {
				// This shows the separator and detail panel; refresh sets their visibility again
				// right afterwards through fillStartUpOptions.
				setVisibiltyForRoles(true);
				List listRoles = new ArrayList();
				String defaultRole = settings.getClientUserPreferences().getRoleOnStartup();

				CubeOption option = new CubeOption();
				option.setValue("");
				option.setSelected(false);
				option.setItem(Intl.getIntl().TXT_NO_START_SELECTION());

				listRoles.add(option);
				
				for (int i = 0; i < roles.size(); i++) {
					option = new CubeOption();
					Role role = (Role) roles.get(i);
					// The option value is the role name run through getNameEncryptedIfNeeded for
					// the current sub-session, and this is the same string that saveLastRole
					// stores.
					String roleString = DoxisOrga.getNameEncryptedIfNeeded(role, MainEntryPoint.get().getCache().getSubSessionName());
					option.setValue(roleString);
					
					// Compared against the stored startup role in the same encoded form; if
					// nothing matches, fillListBoxWithOptions marks no row as selected.
					if (defaultRole.equals(roleString))	
						option.setSelected(true);
					else
						option.setSelected(false);
					
					 option.setItem(role.getDisplayString());
					 listRoles.add(option);
				}
				
				fillListBoxWithOptions(roleAfterLoginListBox, listRoles);		
			}
		}
	}
	
	private void setVisibiltyForRoles(boolean visible) {
		dialogAfterLoginTagLabel.setVisible(visible);
		startupOptionsSimplePanel.setVisible(visible);		
	}

	@Override
	public void refresh() {
		// Roles are filled first so that the following fillStartUpOptions call has the final say
		// on the separator's visibility.
		fillRoleListBox(settings.getSaveSettingsObject());
		
		ClientUserPreferences prefs = settings.getClientUserPreferences();
				
		String startWith = prefs.getStartWith();		
		
		//show the matching startup option list box
		fillStartUpOptions(startWith);
				
		//fill available startup options
		CubeOptions cor = new CubeOptions();
		List listStartMaskAfterLogin = cor.makeStartMaskOptions(startWith);
		
		//set choosen startup option
		this.fillListBoxWithOptions(dialogAfterLoginListBox, listStartMaskAfterLogin);
		
		// Only one startup id is stored, whatever the category, so the same id is offered to the
		// search, filing and work basket option builders.
		String startupMask = prefs.getStartUpId();
		List listQueryMaskAfterLogin = cor.makeQueryMaskOptions(startupMask);
		fillListBoxWithOptions(searchDialogAfterLoginListBox, listQueryMaskAfterLogin);
		
		List listFilingMaskAfterLogin = cor.makeFilingMaskOptions(startupMask);
		fillListBoxWithOptions(filingDialogAfterLoginListBox, listFilingMaskAfterLogin);
		
		// The work basket list is filled only on a workflow connection; otherwise it keeps
		// whatever it held before.
		if (MainEntryPoint.get().getCache().isWorkflowConnection()) {
		    List listWorkBasketAfterLogin = cor.makeWorkbasketOptions(startupMask);
		    fillListBoxWithOptions(workBasketAfterLoginListBox, listWorkBasketAfterLogin);
		}
	}
	
	/**
	 * With no selection, or with the value "0", the previously stored startup id is kept.
	 */
	private void saveLastFilingMask() {
        // Save user's last selected filing mask
        int sIndex = filingDialogAfterLoginListBox.getSelectedIndex();
        if (-1 == sIndex)
            return;
        String filingMaskId = filingDialogAfterLoginListBox.getValue(sIndex);
        if (!"0".equals(filingMaskId))
            settings.getClientUserPreferences().setStartUpId(filingMaskId);
	}

	private void saveLastQueryMask() {
        // Save user's last selected query mask
        int sIndex = searchDialogAfterLoginListBox.getSelectedIndex();
        if (-1 == sIndex)
            return;
        String queryMaskId = searchDialogAfterLoginListBox.getValue(sIndex);
        if (!"0".equals(queryMaskId))
            settings.getClientUserPreferences().setStartUpId(queryMaskId);
	}

    /**
     * Apart from "0", a null or empty value is also skipped, so the previous id is kept.
     */
    private void saveLastWorkBasket() {
        // Save user's last selected workbasket
        int sIndex = workBasketAfterLoginListBox.getSelectedIndex();
        if (-1 == sIndex)
            return;
        String wbId = workBasketAfterLoginListBox.getValue(sIndex);
        if (wbId != null && !"".equals(wbId) && !"0".equals(wbId))
            settings.getClientUserPreferences().setStartUpId(wbId);
    }

	/**
	 * The empty value of the "no start selection" option is stored as well, which clears the
	 * startup role; an unfilled list box has no selection and returns early.
	 */
	private void saveLastRole() {
		String startWithRole = null;
		
		int sIndex = roleAfterLoginListBox.getSelectedIndex();
		if (-1 == sIndex)
			return;
		
		startWithRole = roleAfterLoginListBox.getValue(sIndex);
		
		settings.getClientUserPreferences().setRoleOnStartup(startWithRole);
	}

	/**
	 * Worked example: "1" stores start-with "1" and the search list's id, and "2" does the same
	 * with the filing list. "3" takes effect only on a workflow connection and otherwise changes
	 * nothing. Any other value, such as "0", stores "0" and clears the startup id.
	 */
	private void saveStartWith() {
		
		//Save main category of option to show
		String startWithValue = null;
		
		int sIndex = dialogAfterLoginListBox.getSelectedIndex();
		startWithValue = dialogAfterLoginListBox.getValue(sIndex);
		
		if ("1".equals(startWithValue)) {
					
			settings.getClientUserPreferences().setStartWith("1");
			saveLastQueryMask();
		} else if ("2".equals(startWithValue)) {
			settings.getClientUserPreferences().setStartWith("2");
			saveLastFilingMask();
		} else if ("3".equals(startWithValue)) {
		    if (MainEntryPoint.get().getCache().isWorkflowConnection()) {
                settings.getClientUserPreferences().setStartWith("3");
                saveLastWorkBasket();
		    }
		} else {
			settings.getClientUserPreferences().setStartWith("0");
			settings.getClientUserPreferences().setStartUpId("");
		}
		
	}
	
	@Override
	public boolean save() {
		// The category and the role are saved independently, and true is always returned.
		saveStartWith();
		saveLastRole();
		
		return true;
	}
	
	@Override
	public void destroy() {
		// All widget references are cleared, and then the base class clears settings; the tab must
		// not be refreshed or saved afterwards.
		gridStartupOptions = null;
		roleAfterLoginCaptionPanel = null;
		roleAfterLoginListBox = null;
		dialogAfterLoginListBox = null;
		searchDialogAfterLoginListBox = null;
		filingDialogAfterLoginListBox = null;
		workBasketAfterLoginListBox = null;
		startupOptionsSimplePanel = null;
		dialogAfterLoginTagLabel = null;
		dialogAfterLoginCaptionPanel = null;
		super.destroy();
	}
	
}
