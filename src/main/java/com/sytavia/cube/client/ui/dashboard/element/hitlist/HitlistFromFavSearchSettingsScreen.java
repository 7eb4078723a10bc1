/*
 * Wizard screen that edits the search limits of the stored favorite that the element definition
 * points to, by embedding the work panel of a SearchFilterPreferencesDialog. applySettings stores
 * the definition and clears the cached id. The next onShow then fetches the favorite
 * asynchronously and swaps the loading image for the dialog's panel. On OK, beforeOk validates and
 * saves the dialog, then sends the favorite preference to the server under the context's
 * sub-session name. fillSettings leaves the definition untouched.
 */
package com.sytavia.cube.client.ui.dashboard.element.hitlist;

import com.google.gwt.user.client.ui.IsWidget;
import com.google.gwt.user.client.ui.Panel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.CallbackFactory;
import com.sytavia.cube.client.dashboard.definition.HitlistFromFavElementDefinition;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.ui.dashboard.DashboardTabContext;
import com.sytavia.cube.client.ui.dashboard.wizard.AbstractSettingScreen;
import com.sytavia.cube.client.ui.dashboard.wizard.SettingScreen;
import com.sytavia.cube.client.ui.dialog.SearchFilterPreferencesDialog;
import com.sytavia.cubeHelper.client.images.HelperImages;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.Map;

public class HitlistFromFavSearchSettingsScreen extends AbstractSettingScreen<HitlistFromFavElementDefinition, DashboardTabContext> {

    public static final String ID = GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_WIZARDSCREEN_HITLISTFROMFAVSEARCH_TAB();

    /**
     * Starts with only a loading indicator, which is replaced once the favorite arrives.
     */
    private Panel panel = createPanel();

    private HitlistFromFavElementDefinition hitlistElementDefinition;

    /**
     * Id of the favorite currently shown; null after applySettings, which forces the next onShow
     * to reload.
     */
    private String currentClientFavId;

    protected SearchFilterPreferencesDialog settingsDlg;

    public HitlistFromFavSearchSettingsScreen() {
        super(Intl.getIntl().TXT_SUCHBEGRENZUNGEN(), ID);
    }

    private Panel createPanel() {
        VerticalPanel panel = new VerticalPanel();
        panel.add(HelperImages.getImages().loadingIndicatorBig().createImage());
        return panel;
    }

    @Override
    public IsWidget getWidget() {
        return panel.asWidget();
    }

    @Override
    protected void onShow(Map<String, SettingScreen<?, ?>> previousScreens) {
        // Requires applySettings to have run first and the definition to have a non-null object
        // id. Reloading only when the id differs keeps the same dialog, and its unsaved edits,
        // when the screen is shown again.
        if (!hitlistElementDefinition.getObjectId().equals(currentClientFavId)) {
            currentClientFavId = hitlistElementDefinition.getObjectId();
            MainEntryPoint.get().getClientFactory().getClientFavoriteCache()
                    .getClientFavorite(currentClientFavId, CallbackFactory.instance().create(clientFav -> {
                        settingsDlg = new SearchFilterPreferencesDialog(clientFav, false);
                        settingsDlg.setTimeFilterBoxVisible(false);
                        settingsDlg.center();

                        panel.clear();
                        panel.add(settingsDlg.getWorkPanel());

                        // Der Dialog selbst bleibt verborgen, nur sein WorkPanel wird eingebettet
                        settingsDlg.hide();
                        // Tells the wizard the screen changed only after the dialog's panel has
                        // replaced the loading image.
                        fireSettingChangeEvent();
                    }, false));
        }
    }

    @Override
    public void applySettings(HitlistFromFavElementDefinition elmentDefinition) {
        this.hitlistElementDefinition = elmentDefinition;
        // With the id cleared, even an unchanged object id is fetched again on the next show.
        currentClientFavId = null;
    }

    @Override
    public void fillSettings(HitlistFromFavElementDefinition elmentDefinition) {
        // Die Einstellungen werden in save() ueber die SubSession gespeichert
    }

    @Override
    public boolean beforeOk() {
        // settingsDlg is set only by the asynchronous load in onShow; until the favorite has
        // arrived there are no edits to validate or save.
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
        // The dialog writes its edits into its favorite first, because that favorite is what is
        // sent to the server. The update is asynchronous, so beforeOk returns true before it
        // completes, and the favorites tree is reloaded only in the callback.
        settingsDlg.save();
        Settings.getCommonService().updateFavoritePreference(settingsDlg.getClientFavorite(), getContext().getSubSessionName(),
                CallbackFactory.instance().create(fav -> {
                    MainEntryPoint.get().reloadFavirotesTree();
                }, false));
    }

    @Override
    public boolean isFinishPossible() {
        // Finishing is never blocked here, because validation happens in beforeOk.
        return true;
    }
}
