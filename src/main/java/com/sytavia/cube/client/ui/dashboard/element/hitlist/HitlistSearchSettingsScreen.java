/*
 * Wizard screen that edits the search filter of a favorite held inside the element definition
 * itself. applySettings builds a new ClientFavorite from the definition's one, and each onShow
 * builds a fresh preferences dialog over it. On OK the dialog is validated and saved, and
 * fillSettings writes the favorite back into the definition. On public dashboards where the user
 * has edit rights, a CQL dialog variant is used instead; it reports validity changes that decide
 * whether the wizard may finish.
 */
package com.sytavia.cube.client.ui.dashboard.element.hitlist;

import com.google.gwt.user.client.ui.IsWidget;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.sytavia.cube.client.common.ClientFavorite;
import com.sytavia.cube.client.dashboard.definition.DashboardType;
import com.sytavia.cube.client.dashboard.definition.HitlistElementDefinition;
import com.sytavia.cube.client.ui.dashboard.DashboardTabContext;
import com.sytavia.cube.client.ui.dashboard.security.DashboardInstanceRight;
import com.sytavia.cube.client.ui.dashboard.wizard.AbstractSettingScreen;
import com.sytavia.cube.client.ui.dashboard.wizard.SettingScreen;
import com.sytavia.cube.client.ui.dialog.SearchFilterPreferencesDialog;
import com.sytavia.cubeHelper.client.images.HelperImages;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.Map;
import java.util.function.Consumer;

public class HitlistSearchSettingsScreen extends AbstractSettingScreen<HitlistElementDefinition, DashboardTabContext> {

    public static final String ID = GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_WIZARDSCREEN_HITLISTSEARCH_TAB();

    private ScrollPanel scrollPanel = new ScrollPanel();

    private ClientFavorite clientFavorite;
    private SearchFilterPreferencesDialog settingsDlg;

    /**
     * Reset to true on every show; only the CQL dialog's handler changes it afterwards.
     */
    private boolean preferencesValid;

    public HitlistSearchSettingsScreen() {
        super(Intl.getIntl().TXT_SUCHBEGRENZUNGEN(), ID);
        scrollPanel.add(HelperImages.getImages().loadingIndicatorBig().createImage());
    }

    @Override
    public IsWidget getWidget() {
        return scrollPanel.asWidget();
    }

    /**
     * Both conditions must hold: the dashboard type is PUBLIC and the context grants EDIT. A
     * public dashboard without the edit right gets the plain dialog.
     */
    private boolean isPublicDashboardWithEditRight() {
        return getContext().getDashboardType() == DashboardType.PUBLIC && getContext().hasRight(DashboardInstanceRight.EDIT);
    }

    @Override
    protected void onShow(Map<String, SettingScreen<?, ?>> previousScreens) {
        preferencesValid = true;
        // A new dialog is created on each show, replacing the panel content and the previous
        // settingsDlg reference.
        settingsDlg = createSearchPreferencesDialog();
        scrollPanel.clear();
        scrollPanel.add(settingsDlg.getWorkPanel());
        fireSettingChangeEvent();
    }

    private SearchFilterPreferencesDialog createSearchPreferencesDialog() {
        SearchFilterPreferencesDialog dialog;
        if (isPublicDashboardWithEditRight()) {
            dialog = new CqlSearchPreferencesDialog(clientFavorite, getContext(), createSettingChangedHandler());
        } else {
            dialog = new SearchFilterPreferencesDialog(clientFavorite, false);
        }
        dialog.setTimeFilterBoxVisible(false);
        dialog.center();
        // Der Dialog selbst bleibt verborgen, nur sein WorkPanel wird eingebettet
        dialog.hide();
        return dialog;
    }

    private Consumer<Boolean> createSettingChangedHandler() {
        return (valid) -> {
            // Example: the CQL dialog reports false, so isFinishPossible returns false until a
            // later true arrives. The event makes the wizard query it again.
            preferencesValid = valid;
            fireSettingChangeEvent();
        };
    }

    @Override
    public void applySettings(HitlistElementDefinition elmentDefinition) {
        // The dialog is built over this new object rather than over the definition's own favorite.
        this.clientFavorite = new ClientFavorite(elmentDefinition.getClientFavorite());
    }

    @Override
    public void fillSettings(HitlistElementDefinition elmentDefinition) {
        // Writes back the same object that was handed to the dialog, after beforeOk has saved the
        // dialog's edits.
        elmentDefinition.setClientFavorite(clientFavorite);
    }

    @Override
    public boolean beforeOk() {
        // settingsDlg is created only in onShow; a screen never shown has no edits to save.
        if (settingsDlg == null) {
            return true;
        }
        boolean valid = settingsDlg.validate();
        if (valid) {
            save();
            return true;
        }
        return false;
    }

    private void save() {
        settingsDlg.save();
    }

    @Override
    public boolean isFinishPossible() {
        return preferencesValid;
    }

    @Override
    public void cleanup() {
        super.cleanup();
        // Called without a null check, so cleanup expects onShow to have run at least once.
        settingsDlg.cleanup();
    }
}
