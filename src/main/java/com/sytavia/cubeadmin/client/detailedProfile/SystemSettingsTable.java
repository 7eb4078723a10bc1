/*
 * Builds and manages the editing table for one system's settings inside a profile editor, as a
 * two-column AdminTable of label rows and input widgets held in a fixed outer SimplePanel. The
 * constructor stores the shared profile UI in a static field and prepares the role controls.
 * createTable then builds a fresh AdminTable, and its render step appends one row per setting in a
 * fixed order. Several controls are also recorded in maps keyed by the system's settings, which
 * disableFields, enableFields and enableFieldsForSystem walk to toggle them. Actions that need a
 * server login go through executeLoginSavedOperation, which may show a login dialog, fetch fresh
 * settings and rebuild the table through refreshUI before running the requested action.
 */
package com.sytavia.cubeadmin.client.detailedProfile;

import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.FocusPanel;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.images.AbstractCubeAwesomeIconPrototype;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.images.svg.SvgIconDataMapper;
import com.sytavia.cubeHelper.client.objects.BaseObject;
import com.sytavia.cubeHelper.client.transfer.ValueWithActiveState;
import com.sytavia.cubeHelper.client.ui.OptionsListPanel;
import com.sytavia.cubeHelper.client.ui.controls.SortableValueEnumerationPanel;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeadmin.client.ActionBus;
import com.sytavia.cubeadmin.client.AdminCallback;
import com.sytavia.cubeadmin.client.AdminToolEntryPoint;
import com.sytavia.cubeadmin.client.properties.i18n.Intl;
import com.sytavia.cubeadmin.client.systemlogin.SystemLoginDialog;
import com.sytavia.cubeadmin.client.transfer.SystemSettings;
import com.sytavia.cubeadmin.client.ui.AdminTable;
import com.sytavia.cubeadmin.client.ui.AdminTable.Cell;
import com.sytavia.cubeadmin.client.ui.AdminTable.Column;
import com.sytavia.cubeadmin.client.ui.AdminTable.Row;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An instance of this class is responsible for the UI of properties of a
 * <b>single</b> cube-system.
 * 
 */
public class SystemSettingsTable extends Composite {

    /**
     * CSS style names put on the custom icon update panel to show whether the update action is
     * available; the render step and the enable/disable methods switch between the two.
     */
    private static final String UPDATE_IMAGE_LIBRARY_ENABLED = "updateImageLibraryEnabled";

    private static final String UPDATE_IMAGE_LIBRARY_DISABLED = "updateImageLibraryDisabled";
    /**
     * Item text, not value, that marks the default smart cube descriptor entry when the system has
     * no descriptor id yet; its index is kept in defaultSmartCubeDescriptorPosition.
     */
    private static final String DEFAULT_SMART_CUBE_DESCRIPTOR_VALUE = "WindowsAccount";
    /**
     * AdminTable in which the details of the system are represented.
     */
    private AdminTable mainTable;

    /**
     * Column keys used by every row: the label cell goes under columnName and the widget cell
     * under columnValue.
     */
    private Column columnName;
    private Column columnValue;

    /**
     * Widgets of the most recent render; each call to createTable replaces them with new
     * instances, so the getters return the current ones.
     */
    private SortableValueEnumerationPanel imagingServiceUrls;
    private ListBox wikiListBox;
    private ListBox gridPreviewModeListBox;

    private ListBox userPictureListBox;
    private Button userPictureRefreshButton;

    private ListBox retrievalListBox;

    private FocusPanel focusUpdateImagePanel;

    /**
     * Outer widget passed to initWidget; it stays the same for the component's life while
     * makeHeader swaps each newly built AdminTable into it.
     */
    private SimplePanel mainPanel = new SimplePanel();

    /**
     * Settings shown and edited here; refreshUI writes fresh server data into this same object
     * instead of replacing it.
     */
    private SystemSettings systemSetting;
    /**
     * Static, so every instance reads the value last passed to setUiProfile, which each
     * constructor calls; the static updateCustomIconsHandler depends on it.
     */
    private static SednaProfileUI uiProfile;
    /**
     * Per-system registries of controls, filled during render under the key systemSetting so that
     * the enable/disable methods can reach each system's controls.
     */
    private Map<SystemSettings, SortableValueEnumerationPanel> imagingServiceUrlsMap = new HashMap<SystemSettings, SortableValueEnumerationPanel>();
    private Map<SystemSettings, ListBox> wikiListBoxes = new HashMap<SystemSettings, ListBox>();
    private Map<SystemSettings, ListBox> retrievalListBoxes = new HashMap<SystemSettings, ListBox>();
    private Map<SystemSettings, FocusPanel> focusUpdateImagePanels = new HashMap<SystemSettings, FocusPanel>();
    /**
     * Per-system flag checked before any login-backed action: executeLoginSavedOperation and the
     * list box click handlers do nothing login-related unless the entry is true.
     * addCustomIconUpdateCell sets it, and the enable/disable methods change it.
     */
    private Map<SystemSettings, Boolean> activeImageUpdates = new HashMap<>();

    private Map<SystemSettings, SystemSettingsAdditionalTable> additionalSettingsTableMap = new HashMap<SystemSettings, SystemSettingsAdditionalTable>();
    private Map<SystemSettings, ListBox> descriptorListBoxs = new HashMap<SystemSettings, ListBox>();

    private SystemSettingsAdditionalTable additionalSettingsTable;

    /**
     * Rows added through fillCollaborationTable, created lazily by getCollaborationRows so callers
     * can show or hide them as a group.
     */
    private List<Row<Column, Cell>> collaborationRows;
    /**
     * Role controls created once per instance and reused across re-renders. createBasics fills
     * allRolesAllowed (index 0 all roles, index 1 choose role) and userNeedRoleForLogin (index 0
     * yes, index 1 no), and getAllowedRoles and isLoginWithoutRoleAllowed read those indexes.
     */
    private OptionsListPanel allowedRolesOptions = new OptionsListPanel();
    private ListBox userNeedRoleForLogin = new ListBox();
    private ListBox allRolesAllowed = new ListBox();
    private Button reloadRoles = new Button();

    private ListBox descriptorListBox;

    /**
     * Index of the default descriptor item, found only when the system has no descriptor id; stays
     * -1 when no item carries the default text.
     */
    private int defaultSmartCubeDescriptorPosition = -1;

    public SystemSettingsTable(SednaProfileUI uiProfile, SystemSettings sysSetting) {
        // The profile UI is set first because render reads it through getUiProfile for the profile
        // and its active checkbox. createBasics must run before createTable, since the role cell
        // selects items in allRolesAllowed that must already exist.
        setUiProfile(uiProfile);
        this.systemSetting = sysSetting;
        createBasics();
        createTable();
        initWidget(mainPanel);
    }

    private void createBasics() {
        // Runs once per instance, so re-renders do not add the items or handlers twice.
        allRolesAllowed.addItem(Intl.getIntl().adm_all());
        allRolesAllowed.addItem(Intl.getIntl().adm_choose_role());
        // Picking index 1 shows the role options and may start a login to load role names; picking
        // index 0 hides them.
        allRolesAllowed.addChangeHandler(e -> {
            updateRoleSelectionVisibility(allRolesAllowed.getSelectedIndex() != 0, true);
        });
        // Passing buttonLogin true shows the login dialog even when already logged in, and the
        // refreshUI that follows rebuilds the table with newly loaded role names.
        reloadRoles.addClickHandler(e -> executeLoginSavedOperation(null, true));
        reloadRoles.setText(Intl.getIntl().adm_refresh_roles());
        userNeedRoleForLogin.addItem(Intl.getIntl().adm_yes(), "1");
        userNeedRoleForLogin.addItem(Intl.getIntl().adm_no(), "0");
    }

    /**
     * Shows or hides the role checkboxes and the refresh button. When showing is asked for a
     * system not yet logged in and execLogin is true, it starts the login flow. The dialog is
     * asynchronous, so the method checks right away: if no role is checked yet, it falls back to
     * "all roles" and returns without showing anything. The same fallback applies when
     * executeLoginSavedOperation declines to act.
     */
    private void updateRoleSelectionVisibility(boolean showRoleSelection, boolean execLogin) {
        if (showRoleSelection && !systemSetting.isLoggedIn() && execLogin) {
            executeLoginSavedOperation(new CubeHandler() {

                @Override
                public void execute() {
                    // Runs after a successful login, when refreshUI has already rebuilt the role
                    // options. It re-selects "choose role" if nothing is checked and recurses with
                    // execLogin false, so no second login starts and the options become visible.
                    if (!allowedRolesOptions.hasCheckedValues()) {
                        allRolesAllowed.setSelectedIndex(1);
                    }
                    updateRoleSelectionVisibility(true, false);
                }
            }, false);
            if (!allowedRolesOptions.hasCheckedValues()) {
                allRolesAllowed.setSelectedIndex(0);
                return;
            }
        }
        allowedRolesOptions.setVisible(showRoleSelection);
        reloadRoles.setVisible(showRoleSelection);
    }

    /**
     * creates a new Table and sets the columnIds
     */
    public void createTable() {
        // Builds a brand-new AdminTable and columns on every call, so refreshUI and refresh
        // rebuild all rows from systemSetting rather than updating existing widgets.
        mainTable = new AdminTable();
        columnName = mainTable.getNewColumn("name", false);
        columnValue = mainTable.getNewColumn("value", false);
        render();
    }

    /**
     * renders the table
     */
    private void render() {
        if (null != systemSetting) {
            // Row order in the table follows the order of these calls, because fillTable appends
            // each row at the end.
            makeHeader();
            // Without loaded profiles the rendering service URLs are always shown
            if (null != ActionBus.getProfiles()) {
                if (ActionBus.getProfiles().isRenderingServiceURLEnabled()) {
                    addImagingServiceUrlTextBoxCell();
                }
            } else {
                addImagingServiceUrlTextBoxCell();
            }
            addWikiListBoxCell();
            addRetrievalListBoxCell();
            addUserPictureCell();
            addCustomIconUpdateCell();
            addPossibleRoleHandlingCell();
            addAdditionalSettingsCells();
            if (additionalSettingsTable != null) {
                // Called on the additional-settings table that addAdditionalSettingsCells has just
                // created for this render.
                additionalSettingsTable.addCollaborationSettings();
            }
            addSmartCubeDescriptorListBoxCell();
        }
        addGridPreviewModeListBox();
        // Runs last so the AdminTable renders all rows collected above.
        renderTable();
    }

    /**
     * Builds the smart cube descriptor selector. Index 0 is always a blank item, so a real choice
     * has index 1 or higher. With a descriptor map, each entry becomes an item with the entry
     * value as text and the key as value. Otherwise only the current descriptor id is offered,
     * selected at index 1, when it is not empty.
     */
    private void addSmartCubeDescriptorListBoxCell() {
        this.descriptorListBox = new ListBox();
        this.descriptorListBox.addChangeHandler(e -> {
            ((ListBox) e.getSource()).setFocus(false);
        });
        this.descriptorListBox.addItem("");
        if (!systemSetting.getDescriptorMap().isEmpty()) {
            addSmartCubeDescriptorMapToListBox();
        } else {
            if (!systemSetting.getSmartCubeDescriptorId().isEmpty()) {
                this.descriptorListBox.addItem(systemSetting.getSmartCubeDescriptorId(),
                        systemSetting.getSmartCubeDescriptorId());
                descriptorListBox.setSelectedIndex(1);
            }
        }
        this.descriptorListBox.setEnabled(isSystemActive());
        // A click either starts the login flow, when login-backed actions are allowed and the
        // system isn't logged in, or jumps to the default item when nothing real is selected.
        // Example: entries a→Main and b→WindowsAccount with an empty id give items "", Main and
        // WindowsAccount, so a click with index 0 selected picks index 2.
        descriptorListBox.addClickHandler(e -> {
            if (!systemSetting.isRemoved() && getUiProfile().getSednaProfileTable().activeCheckBox.getValue()
                    && null != activeImageUpdates && activeImageUpdates.get(systemSetting)
                    && !systemSetting.isLoggedIn()) {
                executeLoginSavedOperation(null, false);
            } else {
                if (descriptorListBox.getSelectedIndex() <= 0) {
                    descriptorListBox.setSelectedIndex(defaultSmartCubeDescriptorPosition);
                }
            }
        });
        descriptorListBoxs.put(systemSetting, this.descriptorListBox);
        fillTable(Intl.getIntl().adm_profile_smartcube_descriptor(), this.descriptorListBox);
    }

    /**
     * True only when the system is active, not removed and the profile's active checkbox is
     * ticked. For example, an active system in a profile whose checkbox is cleared gives false,
     * which disables the descriptor, wiki, retrieval and rendering URL controls at render time.
     */
    private boolean isSystemActive() {

        return this.systemSetting.isActive() && !this.systemSetting.isRemoved()
                && getUiProfile().getSednaProfileTable().activeCheckBox.getValue();
    }

    /**
     * Appends each map entry and decides the selection using the index of the item just added,
     * getItemCount() - 1. With a descriptor id, the item whose value equals it is selected.
     * Without one, nothing is selected here; only the position of the item whose text is the
     * default value is remembered, for use by the click handler.
     */
    private void addSmartCubeDescriptorMapToListBox() {
        for (Map.Entry<String, String> entry : systemSetting.getDescriptorMap().entrySet()) {
            descriptorListBox.addItem(entry.getValue(), entry.getKey());
            if (!systemSetting.getSmartCubeDescriptorId().isEmpty()) {
                if (systemSetting.getSmartCubeDescriptorId()
                        .equals(descriptorListBox.getValue(descriptorListBox.getItemCount() - 1))) {
                    descriptorListBox.setSelectedIndex(descriptorListBox.getItemCount() - 1);
                }
            } else {
                if (DEFAULT_SMART_CUBE_DESCRIPTOR_VALUE
                        .equals(descriptorListBox.getItemText(descriptorListBox.getItemCount() - 1))) {
                    defaultSmartCubeDescriptorPosition = descriptorListBox.getItemCount() - 1;
                }
            }
        }

    }

    /**
     * Builds the allowed-roles cell from two lists: every role name of the system, added
     * unchecked, and the allowed roles, which are then checked, or added already checked when
     * absent from the full list. An empty allowed list selects "all roles" and hides the options.
     * Otherwise "choose role" is selected and the options are shown, with no login started because
     * execLogin is false.
     */
    private void addPossibleRoleHandlingCell() {
        FlowPanel panel = new FlowPanel();
        panel.addStyleName("vertical-space-between");
        List<BaseObject> roles = getSystemSetting().getAllowedRoles();
        // The options panel is reused across re-renders, so it is cleared before being filled
        // again.
        allowedRolesOptions.clear();
        boolean emptyRoles = roles.isEmpty();
        allRolesAllowed.setSelectedIndex(emptyRoles ? 0 : 1);
        if (!systemSetting.getAllRoleNames().isEmpty())
            for (BaseObject role : systemSetting.getAllRoleNames()) {
                allowedRolesOptions.addValue(role, false);
            }
        List<BaseObject> rolesTmp = new ArrayList<>();
        rolesTmp.addAll(roles);
        for (BaseObject role : rolesTmp) {
            if (allowedRolesOptions.hasValue(role))
                allowedRolesOptions.setChecked(role, true);
            else
                allowedRolesOptions.addValue(role, true);
        }
        HorizontalPanel horizontalPanel = new HorizontalPanel();
        horizontalPanel.addStyleName("no-padding full-width");
        horizontalPanel.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
        horizontalPanel.add(allRolesAllowed);
        horizontalPanel.setCellWidth(allRolesAllowed, "100%");
        horizontalPanel.add(reloadRoles);
        panel.add(horizontalPanel);
        panel.add(allowedRolesOptions);
        // Index 0 means yes, matching isLoginWithoutRoleAllowed, which reads index 0 as true.
        userNeedRoleForLogin.setSelectedIndex(getSystemSetting().isLoginWithoutRoleAllowed() ? 0 : 1);
        panel.add(userNeedRoleForLogin);

        updateRoleSelectionVisibility(!emptyRoles, false);
        fillTable(Intl.getIntl().adm_allowed_roles(), panel);
        fillTable(Intl.getIntl().adm_allow_login_without_role(), userNeedRoleForLogin);
    }

    /**
     * Builds a row of an optional info icon followed by the message label; the icon cell is given
     * a 1px width so the label takes the remaining space. It is static and keeps no state, so any
     * caller can use it.
     */
    public static Widget createInfoPanel(String message) {
        HorizontalPanel infoPanel = new HorizontalPanel();
        // Display an info icon if possible...
        Image imageInfo = AdminToolEntryPoint.get().getImages().info().createImage();
        if (imageInfo != null) {
            infoPanel.add(imageInfo);
            infoPanel.setCellVerticalAlignment(imageInfo, HasVerticalAlignment.ALIGN_MIDDLE);
            infoPanel.setCellWidth(imageInfo, "1px");
        }
        Label infoLabel = new Label(message);
        infoPanel.add(infoLabel);
        return infoPanel;
    }

    /**
     * Builds the user picture cell: a yes/no list box with values "1" and "0" beside a button that
     * asks the server to update user pictures. The button starts disabled when the system does not
     * use user pictures.
     */
    private void addUserPictureCell() {
        userPictureListBox = new ListBox();
        userPictureListBox.addStyleName("user-picture-list-box");
        userPictureListBox.addItem(Intl.getIntl().adm_yes(), "1");
        userPictureListBox.addItem(Intl.getIntl().adm_no(), "0");

        userPictureRefreshButton = new Button();
        userPictureRefreshButton.setText(Intl.getIntl().adm_update_user_picture());

        if (systemSetting.isUseUserPicture()) {
            userPictureListBox.setSelectedIndex(0);
        } else {
            userPictureListBox.setSelectedIndex(1);
            userPictureRefreshButton.setEnabled(false);
        }

        FlexTable flex = new FlexTable();
        flex.addStyleName("no-padding");
        flex.setCellPadding(0);
        flex.setCellSpacing(0);
        userPictureRefreshButton.addStyleName("nowrap");
        // The update goes through executeLoginSavedOperation, so it runs only when login-backed
        // actions are allowed, after a login when one is needed. While the request runs, the
        // button is disabled and styled "glow" to block repeated clicks; onSucceeded undoes both.
        userPictureRefreshButton.addClickHandler(e -> {
            executeLoginSavedOperation(new CubeHandler() {

                @Override
                public void execute() {

                    userPictureRefreshButton.setEnabled(false);
                    userPictureRefreshButton.addStyleName("glow");
                    ActionBus.updateUserPicturesOnServer(SystemSettingsTable.getUiProfile().getProfile().getProfileId(),
                            systemSetting.getSystemName(), systemSetting.getId(),
                            new AdminCallback<Boolean>(true) {

                                @Override
                                public void onSucceeded(Boolean result) {
                                    userPictureRefreshButton.setEnabled(true);
                                    userPictureRefreshButton.removeStyleName("glow");
                                }
                            });

                }
            }, false);
        });

        Widget message = createInfoPanel(Intl.getIntl().adm_info_message_user_picture_update());

        flex.setWidget(0, 0, userPictureListBox);
        flex.setWidget(0, 1, userPictureRefreshButton);

        flex.getFlexCellFormatter().setVerticalAlignment(0, 0, HasVerticalAlignment.ALIGN_MIDDLE);
        flex.getFlexCellFormatter().setVerticalAlignment(0, 1, HasVerticalAlignment.ALIGN_MIDDLE);
        flex.getCellFormatter().setWidth(0, 1, "1px");

        // Selecting yes (index 0) enables the button and places the info message in a second row
        // spanning both columns. Selecting no disables the button and takes the message out of the
        // layout.
        userPictureListBox.addChangeHandler(event -> {
            ListBox list = (ListBox) event.getSource();
            boolean enableSettings = list.getSelectedIndex() == 0;
            userPictureRefreshButton.setEnabled(enableSettings);
            if (enableSettings) {
                flex.setWidget(1, 0, message);
                flex.getFlexCellFormatter().setColSpan(1, 0, 2);
            } else {
                message.removeFromParent();
            }
        });

        fillTable(Intl.getIntl().adm_use_user_picture_update(), flex);
    }

    /**
     * Item order and values differ: index 0 holds "0", index 1 holds "2" and index 2 holds "1".
     * The stored mode is mapped to its index by value, so mode "1" selects index 2. Any other mode
     * leaves the list box's initial selection.
     */
    private void addGridPreviewModeListBox() {
        gridPreviewModeListBox = new ListBox();
        gridPreviewModeListBox.addItem(Intl.getIntl().adm_grid_preview_disabled(), "0");
        gridPreviewModeListBox.addItem(Intl.getIntl().adm_grid_preview_standard_display(), "2");
        gridPreviewModeListBox.addItem(Intl.getIntl().adm_grid_preview_readmode_display(), "1");
        String mode = systemSetting.getGridPreviewMode();
        if (mode.equals("0"))
            gridPreviewModeListBox.setSelectedIndex(0);
        else if (mode.equals("2"))
            gridPreviewModeListBox.setSelectedIndex(1);
        else if (mode.equals("1"))
            gridPreviewModeListBox.setSelectedIndex(2);
        fillTable(Intl.getIntl().adm_grid_display_preview(), gridPreviewModeListBox);
    }

    /**
     * Adds the columns to the main table and puts it into the main panel.
     */
    private void makeHeader() {
        // Adds both columns, hides their header and places the new table into mainPanel, replacing
        // the table of any earlier render.
        mainTable.addColumn(columnName);
        mainTable.addColumn(columnValue);
        columnName.setStyleName("color:#fffff");
        mainTable.addPropertyStyleOnTable();
        mainTable.setColumnHeaderVisible(false);
        mainPanel.setWidget(mainTable);
    }

    /**
     * Creates the rendering service URL editor from the system's current URL list. The anonymous
     * subclass only supplies localized captions and returns false for isOrderingAvailable.
     * getCurrentImagingServiceUrls later reads the edited values back from this panel.
     */
    private void addImagingServiceUrlTextBoxCell() {
        imagingServiceUrls = new SortableValueEnumerationPanel(systemSetting.getRenderingServiceUrls()) {

            @Override
            protected String getTableCaptionForOrder() {
                return Intl.getIntl().adm_order();
            }

            @Override
            protected String getAddNewEntryText() {
                return Intl.getIntl().adm_add_new_rendering_service_url();
            }

            @Override
            protected String getMoveUpTitle() {
                return Intl.getIntl().adm_move_up();
            }

            @Override
            protected String getMoveDownTitle() {
                return Intl.getIntl().adm_move_down();
            }

            @Override
            protected String getTableCaptionForRemove() {
                return Intl.getIntl().adm_remove_rendering_service_url();
            }

            @Override
            protected String getRemoveEntryConfirmMessage() {
                return Intl.getIntl().adm_confirm_remove_rendering_service_url();
            }

            @Override
            protected String getTableCaptionForInput() {
                return Intl.getIntl().adm_adress();
            }

            @Override
            protected String getTableCaptionForActive() {
                return Intl.getIntl().adm_Active();
            }

            @Override
            protected String getRemoveTitle() {
                return Intl.getIntl().adm_Delete();
            }

            @Override
            protected boolean isOrderingAvailable() {
                return false;
            }
        };
        imagingServiceUrls.setEnabled(isSystemActive());
        imagingServiceUrlsMap.put(systemSetting, imagingServiceUrls);
        fillTable(Intl.getIntl().RENDERING_SERVICE_URL(), imagingServiceUrls);
    }

    /**
     * Builds the wiki descriptor profile list, which stays empty when the profile map is null.
     * With profiles, a "choose" item valued "*" comes first, then one item per entry, and the item
     * whose value or text equals the stored id is selected. The loop does not stop at a match, so
     * a later match overrides an earlier one. With an empty map, a single item shows the stored
     * profile, or a blank item valued "*" when no id is stored.
     */
    private void addWikiListBoxCell() {
        wikiListBox = new ListBox();
        wikiListBox.addChangeHandler(e -> {
            ((ListBox) e.getSource()).setFocus(false);
        });
        if (null != systemSetting.getDescriptorProfiles()) {
            if (!systemSetting.getDescriptorProfiles().isEmpty()) {
                wikiListBox.addItem(Intl.getIntl().adm_choose(), "*");
                for (Map.Entry<String, String> entry : systemSetting.getDescriptorProfiles().entrySet()) {
                    wikiListBox.addItem(entry.getValue(), entry.getKey());
                }
                if (!"".equals(systemSetting.getDescriptorProfileId()) && null != systemSetting.getDescriptorProfileId()) {
                    int items = wikiListBox.getItemCount();
                    for (int i = 0; i < items; i++) {
                        if (systemSetting.getDescriptorProfileId().equals(wikiListBox.getValue(i))
                                || systemSetting.getDescriptorProfileId().equals(wikiListBox.getItemText(i))) {
                            wikiListBox.setSelectedIndex(i);
                        }
                    }
                }

            } else {
                if ("".equals(systemSetting.getDescriptorProfileId())
                        || null == systemSetting.getDescriptorProfileId()) {
                    wikiListBox.addItem("", "*");
                } else {
                    wikiListBox.addItem(systemSetting.getDescriptorProfileName(),
                            systemSetting.getDescriptorProfileId());
                }
            }
        }

        wikiListBox.setEnabled(isSystemActive());
        // A click while the system isn't logged in opens the login flow, which on success reloads
        // the profile lists through refreshUI and rebuilds this list.
        wikiListBox.addClickHandler(e -> {
            if (!systemSetting.isRemoved() && getUiProfile().getSednaProfileTable().activeCheckBox.getValue()
                    && null != activeImageUpdates && activeImageUpdates.get(systemSetting)
                    && !systemSetting.isLoggedIn()) {
                executeLoginSavedOperation(null, false);
            }
        });
        wikiListBoxes.put(systemSetting, wikiListBox);
        fillTable(Intl.getIntl().WIKI_DESCRIPTOR_PROFILE(), wikiListBox);
    }

    /**
     * Built the same way as the wiki list, from the retrieval profile map, id and name. For
     * example, profiles {r1→Standard} with stored id "r1" give the items choose ("*") and Standard
     * ("r1"), and select index 1.
     */
    private void addRetrievalListBoxCell() {
        retrievalListBox = new ListBox();
        retrievalListBox.addChangeHandler(e -> {
            ((ListBox) e.getSource()).setFocus(false);
        });
        if (null != systemSetting.getRetrievalProfiles()) {
            if (!systemSetting.getRetrievalProfiles().isEmpty()) {
                retrievalListBox.addItem(Intl.getIntl().adm_choose(), "*");
                for (Map.Entry<String, String> entry : systemSetting.getRetrievalProfiles().entrySet()) {
                    retrievalListBox.addItem(entry.getValue(), entry.getKey());
                }
                if (!"".equals(systemSetting.getRetrievalProfileId())
                        && null != systemSetting.getRetrievalProfileId()) {
                    int items = retrievalListBox.getItemCount();
                    for (int i = 0; i < items; i++) {
                        if (systemSetting.getRetrievalProfileId().equals(retrievalListBox.getValue(i))
                                || systemSetting.getRetrievalProfileId().equals(retrievalListBox.getItemText(i))) {
                            retrievalListBox.setSelectedIndex(i);
                        }
                    }
                }

            } else {
                if ("".equals(systemSetting.getRetrievalProfileId())
                        || null == systemSetting.getRetrievalProfileId()) {
                    retrievalListBox.addItem("", "*");
                } else {
                    retrievalListBox.addItem(systemSetting.getRetrievalProfileName(),
                            systemSetting.getRetrievalProfileId());
                }
            }
        }

        retrievalListBox.setEnabled(isSystemActive());
        retrievalListBox.addClickHandler(e -> {
            if (!systemSetting.isRemoved() && getUiProfile().getSednaProfileTable().activeCheckBox.getValue()
                    && null != activeImageUpdates && activeImageUpdates.get(systemSetting)
                    && !systemSetting.isLoggedIn()) {
                executeLoginSavedOperation(null, false);
            }
        });
        retrievalListBoxes.put(systemSetting, retrievalListBox);
        fillTable(Intl.getIntl().adm_retrievalprofiles(), retrievalListBox);
    }

    /**
     * Acts only for a system that isn't removed, whose profile checkbox is ticked and whose
     * activeImageUpdates flag is true; otherwise it does nothing and secureHandler never runs. If
     * the system isn't logged in, or buttonLogin forces it, a login dialog is shown, and the
     * handler runs only after a valid login and a reload of the system's additional information.
     * When already logged in, the handler runs at once. A null handler just performs the login and
     * reload.
     */
    private void executeLoginSavedOperation(final CubeHandler secureHandler, boolean buttonLogin) {
        if (!systemSetting.isRemoved() && getUiProfile().getSednaProfileTable().activeCheckBox.getValue()
                && activeImageUpdates != null && activeImageUpdates.get(systemSetting)) {
            if (!systemSetting.isLoggedIn() || buttonLogin) {
                SystemLoginDialog loginDialog = getUiProfile().getServerSystemSettingsTable()
                        .showSystemLogin(SystemSettingsTable.this);
                loginDialog.setHandlerAfterValidLogin(new CubeHandler() {

                    @Override
                    public void execute() {
                        // The wait overlay covers the fetch. refreshUI rebuilds the table before
                        // the handler runs, so the handler sees the refreshed widgets and role
                        // options.
                        PleaseWaitOverlay.showPleaseWait(0);
                        ActionBus.getAdditionalInformationForSystem(
                                SystemSettingsTable.getUiProfile().getProfile().getProfileId(),
                                systemSetting.getId(), new AdminCallback<SystemSettings>(false) {

                                    @Override
                                    public void onSucceeded(SystemSettings systemSetting) {
                                        // A null result leaves the UI unchanged, but the wait
                                        // overlay is hidden and the handler below still runs.
                                        if (null != systemSetting) {
                                            refreshUI(systemSetting);
                                        }
                                        PleaseWaitOverlay.hidePleaseWait();

                                        if (secureHandler != null) {
                                            secureHandler.execute();
                                        }
                                    }
                                });
                    }
                });
                loginDialog.show();
            } else {
                if (secureHandler != null) {
                    secureHandler.execute();
                }
            }
        }
    }

    private void addCustomIconUpdateCell() {
        // Builds the clickable refresh icon for custom icons and sets this system's
        // activeImageUpdates flag. The flag and style start as enabled only for an active, not
        // removed system whose profile checkbox is ticked.
        focusUpdateImagePanel = new FocusPanel();
        Image image = new AbstractCubeAwesomeIconPrototype(SvgIconDataMapper.get().refresh()).createImage();
        focusUpdateImagePanel.add(image);

        if (systemSetting.isActive() && !systemSetting.isRemoved()
                && getUiProfile().getSednaProfileTable().activeCheckBox.getValue()) {
            focusUpdateImagePanel.setStyleName(UPDATE_IMAGE_LIBRARY_ENABLED);
            activeImageUpdates.put(systemSetting, true);
        } else {
            activeImageUpdates.put(systemSetting, false);
            focusUpdateImagePanel.setStyleName(UPDATE_IMAGE_LIBRARY_DISABLED);
        }

        // When the profile itself is active, the flag is overwritten with the system's own active
        // state alone, leaving the style chosen above unchanged.
        if (getUiProfile().getProfile().isActive()) {
            activeImageUpdates.put(systemSetting, systemSetting.isActive());
        }
        // A click drops focus from the panel and runs the icon update through the login-guarded
        // path.
        focusUpdateImagePanel.addClickHandler(e -> {
            ((FocusPanel) e.getSource()).setFocus(false);
            executeLoginSavedOperation(new CubeHandler() {

                @Override
                public void execute() {
                    updateCustomIconsHandler(focusUpdateImagePanel, systemSetting);
                }
            }, false);
        });
        focusUpdateImagePanels.put(systemSetting, focusUpdateImagePanel);
        focusUpdateImagePanel.setTitle(Intl.getIntl().adm_custom_icons_update());
        SimplePanel simplePanel = new SimplePanel();
        simplePanel.setWidget(focusUpdateImagePanel);
        simplePanel.setStyleName("updateImageLibraryBorder");

        fillTable(Intl.getIntl().adm_custom_icons_update(), simplePanel);
    }

    /**
     * Adds the "rotate-image" style while a request runs. To stop, it removes the style and then
     * hides and shows the widget again within the same call.
     */
    private static void setRotateStyle(Widget img, boolean animate) {
        if (animate) {
            img.addStyleName("rotate-image");
        } else {
            img.removeStyleName("rotate-image");
            img.setVisible(false);
            img.setVisible(true);
        }
    }

    /**
     * Static, so it works with any settings object, taking the profile id and status display from
     * the static uiProfile. It starts the rotation and the wait overlay and asks the server to
     * update custom icons. In onSucceeded it reports success or failure from the boolean result,
     * then stops the rotation and hides the overlay.
     */
    public static void updateCustomIconsHandler(final FocusPanel clickSource, SystemSettings systemSettings) {
        setRotateStyle(clickSource, true);
        PleaseWaitOverlay.showPleaseWait(0);
        ActionBus.updateCustomIconsOnServer(getUiProfile().getProfile().getProfileId(), systemSettings.getSystemName(),
                systemSettings.getId(), new AdminCallback<Boolean>() {

                    @Override
                    public void onSucceeded(Boolean result) {
                        if (result) {
                            getUiProfile().setStatus(Intl.getIntl().adm_custom_icons_updated());
                        } else {
                            getUiProfile().setError(Intl.getIntl().adm_custom_icons_update_failed());
                        }
                        setRotateStyle(clickSource, false);
                        PleaseWaitOverlay.hidePleaseWait();
                    }
                });
    }

    private void addAdditionalSettingsCells() {
        // The additional table receives this instance and is registered under the current system,
        // so that the enable/disable methods can reach it.
        additionalSettingsTable = new SystemSettingsAdditionalTable(this);
        additionalSettingsTableMap.put(systemSetting, additionalSettingsTable);
    }

    /**
     * Convenience method to add rows to the cube table.
     * 
     * @param rowLabel
     *            Row header
     * @param content
     *            Contains the value for the row.
     * @return The added row.
     */
    protected Row<Column, Cell> fillTable(String rowLabel, Widget content) {
        // Appends the row after all earlier rows and styles it "white"; the returned row lets
        // fillCollaborationTable hide it and keep it.
        Row<Column, Cell> row = mainTable.createRow();
        Cell cellName = mainTable.getNewCell(rowLabel, "");
        row.put(columnName, cellName);
        Cell cellValue = mainTable.getNewCell(content, "");
        row.put(columnValue, cellValue);
        row.setStyleName("white");
        mainTable.addRow(row);
        return row;
    }

    /**
     * Adds a row that is visible only when isEuphoriaActive is true, and records it in the
     * collaboration row list.
     */
    public void fillCollaborationTable(String rowLabel, Widget content, boolean isEuphoriaActive) {
        Row<Column, Cell> row = fillTable(rowLabel, content);
        row.setVisible(isEuphoriaActive);
        getCollaborationRows().add(row);
    }

    /**
     * Same as the String overload, but takes a widget as the label and does not return the row.
     */
    public void fillTable(Widget rowLabel, Widget content) {
        Row<Column, Cell> row = mainTable.createRow();
        Cell cellName = mainTable.getNewCell(rowLabel, "");
        row.put(columnName, cellName);
        Cell cellValue = mainTable.getNewCell(content, "");
        row.put(columnValue, cellValue);
        row.setStyleName("white");
        mainTable.addRow(row);
    }

    public void renderTable() {
        mainTable.renderRows();
    }

    /**
     * Copies fresh server data into the existing systemSetting rather than replacing it, so the
     * map keys and any other holders of that object see the update. Retrieval and descriptor
     * profile lists and system groups are kept when the new value is null, while role names and
     * the descriptor map are always replaced. Login and deleted state are also copied, matched by
     * id, to the profile's own settings list, and then the whole table is rebuilt.
     */
    public void refreshUI(SystemSettings newSystemSetting) {
        if (newSystemSetting.getRetrievalProfiles() != null) {
            systemSetting.setRetrievalProfiles(newSystemSetting.getRetrievalProfiles());
        }
        if (newSystemSetting.getDescriptorProfiles() != null) {
            systemSetting.setDescriptorProfiles(newSystemSetting.getDescriptorProfiles());
        }
        systemSetting.setLoggedIn(newSystemSetting.isLoggedIn());
        systemSetting.setDeleted(newSystemSetting.isDeleted());
        if (newSystemSetting.getSystemGroups() != null) {
            systemSetting.setSystemGroups(newSystemSetting.getSystemGroups());
        }
        for (SystemSettings s : getUiProfile().getProfile().getSystemSettings()) {
            if (s.getId().equals(newSystemSetting.getId())) {
                s.setLoggedIn(newSystemSetting.isLoggedIn());
                s.setDeleted(newSystemSetting.isDeleted());
            }
        }
        systemSetting.setAllRoleNames(newSystemSetting.getAllRoleNames());
        systemSetting.setDescriptorMap(newSystemSetting.getDescriptorMap());
        createTable();
    }

    /**
     * Convenience method (calls {@link #createTable()}) to reload all widgets
     * of this panel.
     */
    public void refresh() {
        createTable();
    }

    /**
     * @return Returns the systemSetting.
     */
    public SystemSettings getSystemSetting() {
        return systemSetting;
    }

    /**
     * @param systemSetting
     *            The systemSetting to set.
     */
    public void setSystemSetting(SystemSettings systemSetting) {
        this.systemSetting = systemSetting;
    }

    /**
     * @return Returns the imagingServiceUrls panel.
     */
    public SortableValueEnumerationPanel getImagingServiceUrls() {
        return imagingServiceUrls;
    }

    /**
     * @return Returns the wikiListBox.
     */
    public ListBox getWikiListBox() {
        return wikiListBox;
    }

    /**
     * @return Returns the retrievalListBox.
     */
    public ListBox getRetrievalListBox() {
        return retrievalListBox;
    }

    /**
     * @return Returns the descriptorListBox.
     */
    public ListBox getDescriptorListBox() {
        return descriptorListBox;
    }

    /**
     * @return Returns the focusUpdateImagePanel.
     */
    public FocusPanel getFocusUpdateImagePanel() {
        return focusUpdateImagePanel;
    }

    /**
     * @return Returns the mainPanel.
     */
    public SimplePanel getMainPanel() {
        return mainPanel;
    }

    public SystemSettingsAdditionalTable getSystemSettingsAdditionalTable() {
        return additionalSettingsTable;
    }

    /**
     * Disable all fields
     */
    public void disableFields() {
        // Disables every registered control without any condition and clears every custom icon
        // flag, which also blocks login-backed actions until fields are enabled again.
        for (SortableValueEnumerationPanel textBox : imagingServiceUrlsMap.values()) {
            textBox.setEnabled(false);
        }
        for (ListBox box : wikiListBoxes.values()) {
            box.setEnabled(false);
        }
        for (ListBox box : retrievalListBoxes.values()) {
            box.setEnabled(false);
        }
        for (Map.Entry<SystemSettings, FocusPanel> panel : focusUpdateImagePanels.entrySet()) {
            panel.getValue().setStyleName(UPDATE_IMAGE_LIBRARY_DISABLED);
            activeImageUpdates.put(panel.getKey(), false);
        }
        if (null != additionalSettingsTableMap && !additionalSettingsTableMap.isEmpty()) {
            for (SystemSettingsAdditionalTable additionalTable : additionalSettingsTableMap.values()) {
                additionalTable.disableFields();
            }
        }
        for (ListBox box : descriptorListBoxs.values()) {
            box.setEnabled(false);
        }
    }

    /**
     * Enable all fields only if the system was not removed.
     */
    public void enableFields() {
        // Enables every registered control unless its system is removed. Unlike isSystemActive at
        // render time, it does not check the system's active state or the profile checkbox.
        for (Map.Entry<SystemSettings, SortableValueEnumerationPanel> textBox : imagingServiceUrlsMap.entrySet()) {
            textBox.getValue().setEnabled(!textBox.getKey().isRemoved());
        }
        for (Map.Entry<SystemSettings, ListBox> box : wikiListBoxes.entrySet()) {
            box.getValue().setEnabled(!box.getKey().isRemoved());
        }
        for (Map.Entry<SystemSettings, ListBox> box : retrievalListBoxes.entrySet()) {
            box.getValue().setEnabled(!box.getKey().isRemoved());
        }
        for (Map.Entry<SystemSettings, FocusPanel> panel : focusUpdateImagePanels.entrySet()) {
            if (!panel.getKey().isRemoved()) {
                panel.getValue().setStyleName(UPDATE_IMAGE_LIBRARY_ENABLED);
                activeImageUpdates.put(panel.getKey(), true);
            } else {
                panel.getValue().setStyleName(UPDATE_IMAGE_LIBRARY_DISABLED);
                activeImageUpdates.put(panel.getKey(), false);
            }
        }
        if (null != additionalSettingsTableMap && !additionalSettingsTableMap.isEmpty()) {
            for (Map.Entry<SystemSettings, SystemSettingsAdditionalTable> additionalTable : additionalSettingsTableMap
                    .entrySet()) {
                additionalTable.getValue().enableFields(!additionalTable.getKey().isRemoved());
            }
        }
        for (Map.Entry<SystemSettings, ListBox> box : descriptorListBoxs.entrySet()) {
            box.getValue().setEnabled(!box.getKey().isRemoved());
        }
    }

    /**
     * Enables or disables the fields of a single system.
     * 
     * @param id
     *            of {@link SystemSettings} instance
     * @param enable
     *            whether to enable the fields; fields of a removed system
     *            stay disabled.
     */
    public void enableFieldsForSystem(String id, boolean enable) {
        // Looks up the system by id and does nothing for an unknown id. enableLocal keeps a
        // removed system disabled even when enable is true.
        SystemSettings localSystemSettings = getSystemSettingsById(id);
        if (null != localSystemSettings) {
            boolean enableLocal = enable && !localSystemSettings.isRemoved();
            if (null != imagingServiceUrlsMap && !imagingServiceUrlsMap.isEmpty()) {
                imagingServiceUrlsMap.get(localSystemSettings).setEnabled(enableLocal);
            }
            if (null != wikiListBoxes && !wikiListBoxes.isEmpty()) {
                wikiListBoxes.get(localSystemSettings).setEnabled(enableLocal);
            }
            if (!retrievalListBoxes.isEmpty()) {
                retrievalListBoxes.get(localSystemSettings).setEnabled(enableLocal);
            }
            if (null != focusUpdateImagePanels && !focusUpdateImagePanels.isEmpty()) {
                String style;
                if (enableLocal) {
                    style = UPDATE_IMAGE_LIBRARY_ENABLED;
                } else {
                    style = UPDATE_IMAGE_LIBRARY_DISABLED;
                }
                focusUpdateImagePanels.get(localSystemSettings).setStyleName(style);
                activeImageUpdates.put(localSystemSettings, enableLocal);
            }
            userPictureListBox.setEnabled(enableLocal);
            // The refresh button also requires yes ("1") to be selected in the user picture list.
            userPictureRefreshButton.setEnabled(enableLocal && "1".equals(getUserPictureSelectedValue()));
            gridPreviewModeListBox.setEnabled(enableLocal);
            if (null != additionalSettingsTableMap && !additionalSettingsTableMap.isEmpty()) {
                additionalSettingsTableMap.get(localSystemSettings).enableFields(enableLocal);
            }
            if (!descriptorListBoxs.isEmpty()) {
                descriptorListBoxs.get(localSystemSettings).setEnabled(enableLocal);
            }
        }
    }

    /**
     * Linear search over the systems that have a retrieval list box registered; returns null when
     * none has the given id.
     */
    private SystemSettings getSystemSettingsById(String id) {
        SystemSettings result = null;
        for (SystemSettings setting : retrievalListBoxes.keySet()) {
            if (setting.getId().equals(id)) {
                result = setting;
                break;
            }
        }
        return result;
    }

    public static SednaProfileUI getUiProfile() {
        return uiProfile;
    }

    public static void setUiProfile(SednaProfileUI uiProfile) {
        SystemSettingsTable.uiProfile = uiProfile;
    }

    public List<Row<Column, Cell>> getCollaborationRows() {
        if (collaborationRows == null) {
            collaborationRows = new ArrayList<>();
        }
        return collaborationRows;
    }

    /**
     * Returns the live map, so changes made by the caller affect the login gating used by the
     * click handlers.
     */
    public Map<SystemSettings, Boolean> getActiveImageUpdates() {
        return activeImageUpdates;
    }

    protected String getGridPreviewModeListBoxValue() {
        // Returns the value string of the selected item ("0", "1" or "2"), not its index.
        return gridPreviewModeListBox.getValue(gridPreviewModeListBox.getSelectedIndex());
    }

    public String getUserPictureSelectedValue() {
        // Returns "" before the user picture cell exists, otherwise "1" or "0".
        if (userPictureListBox == null) {
            return "";
        } else {
            return userPictureListBox.getSelectedValue();
        }
    }

    /**
     * @return the checked roles, or an empty list if all roles are allowed
     */
    public List<BaseObject> getAllowedRoles() {
        // Index 0 stands for all roles and yields an empty list, the same mapping
        // addPossibleRoleHandlingCell uses in reverse when it reads stored roles.
        if (allRolesAllowed.getSelectedIndex() == 0)
            return new ArrayList<>();
        else {
            return allowedRolesOptions.getCheckedIdsAsList();
        }
    }

    public boolean isLoginWithoutRoleAllowed() {
        return userNeedRoleForLogin.getSelectedIndex() == 0;
    }

    public List<ValueWithActiveState> getCurrentImagingServiceUrls() {
        // Reads from the panel built by the most recent render.
        return imagingServiceUrls.getValues();
    }
}
