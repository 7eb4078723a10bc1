/*
 * Wraps a FeedSelectionComposite in a captioned dialog and, on OK, writes its choices back. The
 * controller's picture and collapse flags are set, then the settings object on the controller's
 * additional elements, which is created when absent, then the visible feed types. The user feed
 * settings are saved next, and the base dialog's OK handling runs last.
 */
package com.sytavia.additionalelements.client.feeds.ui;

import com.sytavia.additionalelements.client.AdditionalElementSettings;
import com.sytavia.additionalelements.client.feeds.FeedsController;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class FeedSelectionDialog extends CubeDialogBox {

    FeedsController controller;
    FeedSelectionComposite feedSelectionComposite;

    public FeedSelectionDialog(FeedsController controller) {
        // Assigned before initFeedSelectionDialog because the composite reads its initial state
        // from this controller.
        this.controller = controller;

        initFeedSelectionDialog();
    }

    private void initFeedSelectionDialog() {
        feedSelectionComposite = new FeedSelectionComposite(this.controller);

        setCaption(Intl.getIntl().TXT_DLG_FEEDS_SETTINGS());
        getWorkPanel().add(feedSelectionComposite);
    }

    @Override
    public void onOK() {
        controller.setShowUserPicture(feedSelectionComposite.isShowPicture());
        controller.setShowCollapsed(feedSelectionComposite.isShowCollapsed());

        AdditionalElementSettings settings;
		// When no settings exist, a new object is built and then stored through setSettings below,
		// so later reads find it.
		if (controller.getAdditionalElements().getSettings() == null) {
            settings = new AdditionalElementSettings();
        }
        else{
            settings = controller.getAdditionalElements().getSettings();
        }

        settings.setShowCollapsed(feedSelectionComposite.isShowCollapsed());
        settings.setShowIcon(feedSelectionComposite.isShowPicture());
		settings.setVisibleFeedTypeFilter(feedSelectionComposite.getFeedsListSelection());

        controller.getAdditionalElements().setSettings(settings);

        // getFeedsListSelection builds a fresh set each time, so the settings and the controller
        // get separate sets with equal contents.
        controller.updateFeedsVisibleState(feedSelectionComposite.getFeedsListSelection());

        // Saving comes after the flags, settings and visible state above have been updated.
        controller.saveUserFeedSettings();

        super.onOK();
    }

}
