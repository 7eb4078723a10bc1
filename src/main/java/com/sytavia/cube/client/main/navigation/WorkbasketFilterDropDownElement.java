package com.sytavia.cube.client.main.navigation;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.list.TimeFilterIntervalType;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.workflow.workbasket.WorkbasketCSBTab;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

/**
 * Workflow Filter drop down element.
 * Builds the Workflow filter drop down menu for the general operations group of the workbasket ribbon.
 *
 */
public class WorkbasketFilterDropDownElement extends FilterDropDownElement {

    /** The Workflow Ribbon to which this Workflow filter drop down belongs to **/
    private WorkbasketCSBRibbon workBasketRibbon;

    /** Workbasket Tab to which the filter drop down belongs to **/
    private WorkbasketCSBTab workbasketTab;

    /**
     * Instantiates a new Workflow filter drop down element.
     *
     * @param workBasketRibbon the Workbasket Ribbon
     */
    public WorkbasketFilterDropDownElement(WorkbasketCSBRibbon workBasketRibbon) {
        // Must stay first in the constructor as the super call. The owning ribbon's tab is
        // resolved afterwards, so the ribbon must already have its tab set.
        super(MainEntryPoint.get().getImages().wflWbTaskFilter32(), Intl.getIntl().TXT_RBN_WB_FILTER(), "Settings",
                "Settings");
        this.workBasketRibbon = workBasketRibbon;
        this.workbasketTab = this.workBasketRibbon.getWorkbasketTab();
    }

    @Override
    protected void executeOnFilterOptionClick(String selectedValue) {
        // A custom choice is not stored as the selection, because it only opens the custom-dates
        // dialog. Only concrete intervals update selectedValue and selectionDone. The ribbon is
        // notified in both cases.
        if (!TimeFilterIntervalType.CUSTOM.equals(TimeFilterIntervalType.getTimeFilterIntervalType(Integer.valueOf(selectedValue)))) {
            this.selectedValue = selectedValue;
            this.selectionDone = true;
        }
        workBasketRibbon.handleFilterOnChange(selectedValue);
    }

    @Override
    protected void executeOnFilterSettingsClick() {
        workBasketRibbon.showSettingsDialog();
    }

    @Override
    protected void executeMethodOnClick() {
        final String tabSessionName = workbasketTab.getTabSessionName();
        // Loads the saved time filter settings for this workbasket asynchronously, scoped to the
        // tab's sub-session. The result is handled by the inherited callback.
        Settings.getBpmService().loadTimeFilterSettings(workbasketTab.getWorkBasketObject().getId(), MainEntryPoint.get().getCache().getSubSessionName(tabSessionName), tabSessionName, createFilterSettingsCallback());
    }

    @Override
    protected String getSettingsTextValue() {
        return Intl.getIntl().TXT_PROPERTIES();
    }
}
