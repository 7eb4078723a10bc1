/*
 * Builds the workbasket settings ribbon: check boxes, two date controls and a hit-limit box that
 * mirror a WBSettingsView, plus a group for switching workbaskets when the request asks for it.
 * The constructor creates the date controls with the user's date format, names the inputs and
 * loads the groups, and in portal mode also applies rights and calls initState. initState copies
 * the settings taken from the workbasket tab into the controls and links each check box to the
 * input it governs. updateWBSettings writes the control values back into the same settings object.
 * Picking another workbasket closes the current workbasket tab and opens a new one.
 */
package com.sytavia.cube.client.main.navigation;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.htmlControls.date.DateControl;
import com.sytavia.cube.client.login.PostLoginControler;
import com.sytavia.cube.client.workflow.dialogs.SelectReceiversDialog;
import com.sytavia.cube.client.workflow.objects.WBSettingsView;
import com.sytavia.cube.client.workflow.objects.WorkBasketObject;
import com.sytavia.cube.client.workflow.workbasket.WorkbasketTab;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.GroupIcon;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

public class WBSettingsToolbar extends NavigationIcons
{
    /**
     * Style name shared by the ribbon labels and the date range check boxes.
     */
    private static final String RIBBON_LABEL = "ribbon-Label";
    private CheckBox chkActiveWi = new CheckBox();
    private CheckBox chkFrom = new CheckBox();
    private CheckBox chkSuspendedWi = new CheckBox();
    private CheckBox chkTo = new CheckBox();
    private CheckBox chkUnlimitedWi = new CheckBox();
    private DateControl dateFrom;
    private DateControl dateTo;
    private TextBox limitBox = new TextBox();
    /**
     * Starts as an empty view and is replaced by the workbasket view's settings whenever
     * getSettings finds them; updateWBSettings writes into whichever object this field holds at
     * that moment.
     */
    private WBSettingsView settings = new WBSettingsView();

    public WBSettingsToolbar(CubeTab cubeTab)
    {
        super();
        // The date format comes from the preferences of the tab's sub-session, so both date
        // controls show dates the way this user set them.
        DateTimeFormat dtf = DateTimeFormat.getFormat(MainEntryPoint.get().getCache().getUserPreferences(cubeTab.getSubSession()).getDateFormat());
        dateFrom = new DateControl(false, dtf, false);
        dateTo = new DateControl(false, dtf, false);
        // Sets the DOM id of each date control and the name attribute of each input.
        dateFrom.setId("dateFrom"); //$NON-NLS-1$
        dateTo.setId("dateTo"); //$NON-NLS-1$
        chkUnlimitedWi.setName("unlimited"); //$NON-NLS-1$
        chkActiveWi.setName("active"); //$NON-NLS-1$
        chkSuspendedWi.setName("suspended"); //$NON-NLS-1$
        chkFrom.setName("searchRangeFrom"); //$NON-NLS-1$
        chkTo.setName("searchRangeTo"); //$NON-NLS-1$
        limitBox.setName("limit"); //$NON-NLS-1$
        // Must be set before loadIcons, because createSelectWorkbasketsGroup reads cubeTab through
        // getWorkBasketTab to show the current workbasket name.
        this.cubeTab = cubeTab;
        loadIcons();
        // Outside portal mode the controls stay as loadIcons left them, all disabled, and the
        // settings are not loaded here.
        if (MainEntryPoint.get().isPortal())
        {
            updateRights();
            initState();
        }
    }

    /**
     * The descriptor puts the tab at ribbon position 2 and caches the toolbar it creates for the
     * given workbasket tab.
     */
    public static NavigationTabInfo init(final WorkbasketTab wbTab)
    {
        String label = Intl.getIntl().RBN_WB();
        return new NavigationTabInfo(label, "WF search toolbar", 2, //$NON-NLS-1$
                "rbnWorkbasketSettings", ICubeRibbonElement.CubeMenuElementLocation.WORKBASKET_SETTINGS, GUIResourceIDHelper.getGUIResourceIDs().RBN_TAB_WORKBASKET())
        {

            private WBSettingsToolbar tb;

            @Override
            public NavigationIcons createInstance()
            {
                // Created on the first request only; later calls return the same toolbar.
                if (tb == null)
                {
                    tb = new WBSettingsToolbar(wbTab);
                }
                return tb;
            }

        };
    }

    /**
     * State changes are ignored; the controls follow rights and settings instead.
     */
    @Override
    public void changeState(int newState)
    {
        // do nothing
    }

    /**
     * @return the workbasket settings ribbon group
     */
    private Group getSearchSettingsOperationsGroup()
    {
        // Layout of the group: the start and end date check boxes sit in column 0 with their date
        // controls in column 1. col then goes 1 → 5 for active and suspended, 9 for the count
        // label, 10 for unlimited (row 0) and the limited label (row 1), and 11 for the limit box
        // (row 1). Columns 2–4 and 6–8 get no widgets.
        Group gwi = Group.create(Intl.getIntl().PNL_WBSETTINGS(), "rbnGroupWorkbasketSettings");
        HorizontalPanel hPanel = new HorizontalPanel();
        hPanel.setHeight("100%"); //$NON-NLS-1$
        // date from
        Label lbl1 = new Label();
        lbl1.setStyleName(RIBBON_LABEL); // $NON-NLS-1$
        lbl1.setText(Intl.getIntl().TXT_FROM());
        chkFrom.addStyleName(RIBBON_LABEL);
        chkFrom.setText(Intl.getIntl().TXT_INCLUDE_STARTDATE());
        chkTo.addStyleName(RIBBON_LABEL);
        chkTo.setText(Intl.getIntl().TXT_INCLUDE_ENDDATE());
        chkActiveWi.setText(Intl.getIntl().OPTIONS_ACTIVE());
        chkSuspendedWi.setText(Intl.getIntl().OPTIONS_SUSPENDED());
        Label lbl2 = new Label();
        lbl2.setStyleName(RIBBON_LABEL); // $NON-NLS-1$
        lbl2.setText(Intl.getIntl().TXT_WB_SETTINGS_CNT());
        chkUnlimitedWi.setText(Intl.getIntl().OPTIONS_UNLIMITED());
        Label lbl3 = new Label();
        lbl3.setStyleName(RIBBON_LABEL);// $NON-NLS-1$
        lbl3.setText(Intl.getIntl().OPTIONS_LIMITED());
        limitBox.setWidth("3em"); //$NON-NLS-1$
        FlexTable table = new FlexTable();
        table.setCellPadding(4);
        // 2 x 2 operations
        table.setWidget(0, 0, chkFrom);
        table.setWidget(0, 1, dateFrom);
        table.setWidget(1, 0, chkTo);
        table.setWidget(1, 1, dateTo);
        int col = 1;
        col += 4;
        table.setWidget(0, col, chkActiveWi);
        table.setWidget(1, col, chkSuspendedWi);
        col += 4;
        table.setWidget(0, col, lbl2);
        col++;
        table.setWidget(0, col, chkUnlimitedWi);
        table.setWidget(1, col, lbl3);
        col++;
        table.setWidget(1, col, limitBox);
        hPanel.add(table);
        // The table is added to the group under an empty caption.
        gwi.addGroupPanel(hPanel, ""); //$NON-NLS-1$
        return gwi;
    }

    /**
     * get the settings from the workbasket view
     *
     * @return the current settings
     */
    private WBSettingsView getSettings()
    {
        // Only a WorkbasketTab with a view supplies settings; otherwise the previous object, at
        // first the empty one, is kept and returned.
        WorkbasketTab t = getWorkBasketTab();
        if (t != null && t.getWorkbasketView() != null) this.settings = t.getWorkbasketView().getSettings();
        return settings;
    }

    private WorkbasketTab getWorkBasketTab()
    {
        // Any other tab type, or a null tab, yields null, and callers skip their
        // workbasket-specific work.
        if (super.cubeTab instanceof WorkbasketTab)
        {
            return (WorkbasketTab) super.cubeTab;
        }
        return null;
    }

    @Override
    public void initState()
    {
        // Called for its side effect of refreshing this.settings; the return value is not needed.
        getSettings();
        // Keeps each linked input usable only while its check box allows: the limit box turns off
        // when unlimited is ticked, and each date control turns on only while its check box is
        // ticked.
        chkUnlimitedWi.addClickHandler((ClickEvent e) -> limitBox.setEnabled(!chkUnlimitedWi.getValue()));
        chkFrom.addClickHandler(e -> dateFrom.setEnabled(chkFrom.getValue()));
        chkTo.addClickHandler(e -> dateTo.setEnabled(chkTo.getValue()));
        super.initState();
        if (this.settings != null)
        {
            this.chkActiveWi.setValue(settings.isActive());
            this.chkSuspendedWi.setValue(settings.isSuspended());
            this.chkUnlimitedWi.setValue(settings.isUnlimited());
            this.dateFrom.getTimeBox().setText(settings.getStartDate());
            this.dateTo.getTimeBox().setText(settings.getEndDate());
            // The hit limit is shown as decimal text, e.g. 100 becomes "100".
            this.limitBox.setText(Integer.toString(settings.getHitLimit()));
            this.chkFrom.setValue(settings.isUseStartDate());
            this.chkTo.setValue(settings.isUseEndDate());
            // check the rights
            if (super.menuRights != null && menuRights.canChangeWBSettings())
            {
                this.dateFrom.setEnabled(settings.isUseStartDate());
                this.dateTo.setEnabled(settings.isUseEndDate());
                this.limitBox.setEnabled(!settings.isUnlimited());
            }
        }
    }

    /**
     * The workbasket list group, when shown, is added before the settings group, and the settings
     * group needs the ID_WBSettings right. All controls end up disabled until enableIcons is
     * called.
     */
    public void loadIcons()
    {
        createSelectWorkbasketsGroup();
        if (menuRights.hasRight("ID_WBSettings")) addGroup(getSearchSettingsOperationsGroup());
        enableIcons(false);
    }

    /**
     * Enables all icons.
     */
    @Override
    public void enableIcons()
    {
        // Enables this toolbar's own controls first, then whatever the base class enables.
        enableIcons(true);
        super.enableIcons();
    }

    /**
     * Enables/Disables All icons to represent the enable/disable state.
     *
     * @param state boolean
     */
    private void enableIcons(boolean state)
    {
        // Both the text box and the picker control of each date are switched, so neither stays
        // usable while the other is off.
        dateFrom.getTimeBox().setEnabled(state);
        dateFrom.getControl().setEnabled(state);
        dateTo.getTimeBox().setEnabled(state);
        dateTo.getControl().setEnabled(state);
        chkActiveWi.setEnabled(state);
        chkSuspendedWi.setEnabled(state);
        chkFrom.setEnabled(state);
        chkTo.setEnabled(state);
        chkUnlimitedWi.setEnabled(state);
        limitBox.setEnabled(state);
    }

    /**
     * Writes the control values into the current settings object and returns it; if settings is
     * null, nothing is written and null is returned.
     */
    public WBSettingsView updateWBSettings()
    {
        if (this.settings != null)
        {
            settings.setActive(chkActiveWi.getValue());
            settings.setSuspended(chkSuspendedWi.getValue());
            settings.setUnlimited(chkUnlimitedWi.getValue());
            // only when hit limit is changeable.
            if (limitBox.isEnabled())
            {
                // The limit is read only while the box is enabled, so a disabled box keeps the
                // stored limit. Text "250" stores 250, while text such as "abc" or " 250" fails to
                // parse, is logged, and the previous limit stays.
                int lim = settings.getHitLimit();
                try
                {
                    lim = Integer.parseInt(limitBox.getText());
                } catch (NumberFormatException ex)
                {
                    GWT.log(ex.toString());
                }
                settings.setHitLimit(lim);
            }
            settings.setUseStartDate(chkFrom.getValue());
            // An unticked date check box clears the use flag but leaves the stored date unchanged.
            if (chkFrom.getValue()) settings.setStartDate(dateFrom.getTimeBox().getText());
            settings.setUseEndDate(chkTo.getValue());
            if (chkTo.getValue()) settings.setEndDate(dateTo.getTimeBox().getText());
        }
        return settings;
    }

    /**
     * These getters return the live widgets, so callers read and change the same controls this
     * toolbar shows.
     */
    public CheckBox getChkActiveWi()
    {
        return chkActiveWi;
    }

    public CheckBox getChkSuspendedWi()
    {
        return chkSuspendedWi;
    }

    public CheckBox getChkFrom()
    {
        return chkFrom;
    }

    public CheckBox getChkTo()
    {
        return chkTo;
    }

    public CheckBox getChkUnlimitedWi()
    {
        return chkUnlimitedWi;
    }

    public DateControl getDateFrom()
    {
        return dateFrom;
    }

    public DateControl getDateTo()
    {
        return dateTo;
    }

    public TextBox getLimitBox()
    {
        return limitBox;
    }

    /**
     * Creates the select workbasket group and adds it
     *
     */
    private void createSelectWorkbasketsGroup()
    {
        // only in no frames mode
        boolean showpsystem = false;
        // The list group appears only without the basic full layout and when the request has
        // action=showwb and wblist=1.
        if (!MainEntryPoint.get().hasBasicFullLayout()) showpsystem = "showwb".equals(PostLoginControler.getRequestParameter("action")) //$NON-NLS-2$//$NON-NLS-1$
                && "1".equals(PostLoginControler.getRequestParameter("wblist")); //$NON-NLS-1$ //$NON-NLS-2$
        if (showpsystem)
        {
            Group selectReceiverGroup = Group.create(Intl.getIntl().PNL_WORKBASKETS(), "rbnGroupWorkbasketList"); //$NON-NLS-1$ //$NON-NLS-2$ 
            @SuppressWarnings("hiding")
            HorizontalPanel hPanel = new HorizontalPanel();
            hPanel.setVerticalAlignment(VerticalPanel.ALIGN_MIDDLE);
            hPanel.setSpacing(3);
            // Shows a placeholder until the tab has a workbasket object whose display name can
            // replace it.
            final Label currentWBLabel = new Label("NO WB");
            GroupIcon gpIconSel = new GroupIcon(Intl.getIntl().TXT_SELECT_WB_TITLE() + ":", images.delegate()); //$NON-NLS-1$
            GroupElement brSelectWB = new GroupElement(gpIconSel, Intl.getIntl().TXT_SELECT_WB_TITLE(), "selectWorkbasktet")
            {

                @Override
                public void onClick()
                {
                    // The button and the label both open the same dialog and update the same
                    // label.
                    WBSettingsToolbar.this.onClickSelectReceivers(currentWBLabel);
                }
            };
            hPanel.add(brSelectWB);
            // Current workbasket selection
            WorkbasketTab wbt = this.getWorkBasketTab();
            if (wbt != null && wbt.getWorkBasketObject() != null)
            {
                String curWBName = wbt.getWorkBasketObject().getDisplayName();
                currentWBLabel.setText(curWBName);
            }
            // The label itself is clickable, as a second way to open the selection dialog.
            currentWBLabel.addClickHandler((ClickEvent e) -> WBSettingsToolbar.this.onClickSelectReceivers(currentWBLabel));
            hPanel.add(currentWBLabel);
            VerticalPanel vPanel = new VerticalPanel();
            vPanel.setVerticalAlignment(VerticalPanel.ALIGN_MIDDLE);
            vPanel.add(hPanel);
            selectReceiverGroup.addGroupPanel(vPanel, "rbnGroupWorkbasketList");
            // add the group
            addGroup(selectReceiverGroup);
        }
    }

    private void onClickSelectReceivers(@SuppressWarnings("hiding") final Label currentWBLabel)
    {
        // postSelect uses the first selected id, which matches the single-select setting below.
        SelectReceiversDialog rec = new SelectReceiversDialog(null)
        {

            @Override
            public void postSelect(CrossVector<String> selection)
            {
                String wbID = selection.elementAt(0);
                // An id not found in the workflow cache leaves everything unchanged.
                WorkBasketObject wbo = MainEntryPoint.get().getCache().getWorkflowCache().getWorkBasketWithId(wbID);
                if (wbo != null)
                {
                    WorkbasketTab t = WBSettingsToolbar.this.getWorkBasketTab(); // which tab we are in?
                    if (t != null) // Workbasket tab
                    {
                        // Choosing the workbasket already shown returns without closing the tab.
                        // Any other choice closes the current workbasket tab before opening the
                        // new one. On a tab that is not a workbasket tab, nothing is closed.
                        if (t.getWorkBasketObject() != null && t.getWorkBasketObject().getId().equals(wbID)) return; // the same
                                                                                    // wb
                        // close the wb tab
                        t.closeMe();
                    }
                    // update the current wb
                    currentWBLabel.setText(wbo.getDisplayName());
                    // open a new WB
                    WorkbasketTab.addWorkBasketTab(wbo, null);
                }
            }
        };
        // Single selection with no organization view, hiding workbaskets the user cannot access;
        // center shows the dialog.
        rec.setCaption(Intl.getIntl().TXT_SELECT_WB_TITLE());
        rec.setShowOrganization(false);
        rec.setSingleSelectOnly(true);
        rec.setShowNotAccessibleWorkbaskets(false);
        rec.center();
    }
}
