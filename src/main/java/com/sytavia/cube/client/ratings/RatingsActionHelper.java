/*
 * Opens one ratings tab per information object, or reselects the tab already open for it. The
 * static map from object id to tab is shared by every caller and loses an entry only through
 * removeSpecialTab. A new tab is set up asynchronously: the object's transfer data is fetched,
 * then wrapped in an adapter that routes saving, deleting and loading of ratings to the workflow
 * service for tasks and to the document service for other types. Closing a tab checks with the
 * server whether ratings are unsaved and, if so, asks yes/no/cancel before running the caller's
 * close handler.
 */
package com.sytavia.cube.client.ratings;

import com.sytavia.additionalelements.client.IAdditionalElementsInformation;
import com.sytavia.additionalelements.client.ratings.RatingItem;
import com.sytavia.additionalelements.client.ratings.RatingsController;
import com.sytavia.additionalelements.client.ratings.RatingsFilterRule;
import com.sytavia.additionalelements.client.ratings.RatingsResponseObject;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dms.DMSServiceAsync;
import com.sytavia.cube.client.dragndrop.DragItemType;
import com.sytavia.cube.client.login.objects.LoginReturnObject;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.ui.dialog.CubeTabModalDialog;
import com.sytavia.cube.client.ui.table.SmartGridElement;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cube.client.ui.table.util.InformationTransferObjects;
import com.sytavia.cube.client.workflow.BpmServiceAsync;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.logger.LogLevel;
import com.sytavia.cubeHelper.client.ui.dialog.ConfirmDialog;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.HashMap;

public class RatingsActionHelper {

    /**
     * Decides whether a newly loaded tab goes into a modal dialog or into the tabbed workspace;
     * false selects the workspace.
     */
    private static boolean showInModalDialog = false;

    /**
    * Helper class
    */
    private RatingsActionHelper() {

    }

    /**
     * Keyed by information object id. A lookup hit alone does not mean reuse, because
     * openRatingsTab also requires the tab to be attached.
     */
    protected static HashMap<String, RatingsTab> openedRatingTabs = new HashMap<String, RatingsTab>();

    public static void openRatingsTab(final String openerTabsession, final String informationObjectId, final int informationObjectType, final String filterRule) {
        final String subSession = MainEntryPoint.get().getCache().getSubSessionName(openerTabsession);

        // A detached tab still in the map is not reused; a new tab replaces it under the same key.
        RatingsTab tab = openedRatingTabs.get(informationObjectId);
        if (tab != null && tab.isAttached()) {
            tab.select();

            RatingsController ratingsController = tab.getRatingsPanel().getRatingsController();
            RatingsFilterRule rule = new RatingsFilterRule(filterRule);
            // Clearing first leaves only the requested rule active on the reused tab.
            ratingsController.clearFilterRules();
            ratingsController.addFilter(rule);
        } else {
            String title = Intl.getIntl().TXT_TAB_TITLE_RATINGS();
            // Anonymous subclass so that showing navigation icons switches this tab's ribbon to
            // state 1.
            final RatingsTab ratingsTab = new RatingsTab(informationObjectId, title, true) {

                @Override
                public void showNavigationIconsImpl() {
                    this.getRatingsRibbon().changeState(1);
                }
            };
            ratingsTab.setParentTabSession(openerTabsession);
            ratingsTab.setInformationObjectType(informationObjectType);

            // Registered right away, before the asynchronous load finishes and before the tab is
            // attached anywhere.
            openedRatingTabs.put(informationObjectId, ratingsTab);

            SmartGridElement element = new SmartGridElement(informationObjectId, informationObjectType);
            // The callback does all remaining setup, so nothing after this call can rely on the
            // tab being initialised.
            Settings.getCommonService().getRatingsInformationTransferObjects(element, -1, ratingsTab.getTabSessionName(), openerTabsession, subSession,
                new CubeAsyncCallback<InformationTransferObjects>() {

                    @Override
                    public void onSuccess(InformationTransferObjects informationTransferObjects) {
                        InformationTransferObject object = informationTransferObjects.get(informationObjectId);
                        // The tab session is passed as null, so getTabSession returns null until
                        // setTabSession stores one. The same sub-session serves as both the
                        // panel's and the adapter's own.
                        RatingActionRatingInfomation infomation = new RatingActionRatingInfomation(object, null, subSession, openerTabsession, informationObjectType,
							subSession, informationObjectId);
                        final LoginReturnObject loginReturnObject = MainEntryPoint.get().getCache().getLoginReturnObject();
                        final String contextPath = MainEntryPoint.get().getContextPath();
                        // User pictures are enabled when there is no login object at all, or when
                        // the login object allows them.
                        ratingsTab.initRatingsPanelInformation(infomation, loginReturnObject == null || loginReturnObject.isUserPictureDisplayEnabled(), contextPath);
                        if (showInModalDialog) {
                            addRatingTabToDialog(ratingsTab);
                        } else {
                            MainEntryPoint.get().getTabbedWorkSpace().add(ratingsTab);
                        }

                        // The filter is added only after the panel is initialised and placed,
                        // because the controller belongs to that panel.
                        ratingsTab.getRatingsPanel().getRatingsController().addFilter(new RatingsFilterRule(filterRule));
                    }

                });

        }
    }

    protected static void addRatingTabToDialog(final RatingsTab tab) {

        CubeTabModalDialog dialog = new CubeTabModalDialog(tab);
        dialog.setCaption(Intl.getIntl().TXT_TAB_TITLE_RATINGS());
        dialog.show();
        // The editor is shown after the dialog, once the tab sits inside it.
        tab.getRatingsPanel().showEditor();
    }

    public static void handleDirtyCheckOnClose(final RatingsTab ratingsTab, final CubeHandler closeHandler, final boolean showDialog) {
        // Runs the close handler directly when nothing is dirty; otherwise the confirm dialog
        // decides when it runs.
        CubeAsyncCallback<Boolean> dirtyCallback = new CubeAsyncCallback<Boolean>() {

            @Override
            public void onSuccess(Boolean isDirty) {
                if (isDirty) {
                    showConfirmDialogForSaveRating(ratingsTab, closeHandler, showDialog);
                } else {
                    closeHandler.executeHandler();
                }
            }
        };
        Settings.getDMSService().isRatingDirty(ratingsTab.getInformationObjectId(), ratingsTab.getInformationObjectType(), ratingsTab.getParentTabSession(), ratingsTab.getTabSessionName(), ratingsTab.getSubSession(),
            dirtyCallback);
    }

    public static void showConfirmDialogForSaveRating( final RatingsTab tab,  final CubeHandler handler, final boolean showDialog) {
        // The generic save warning is kept when the tab is null or the type matches none of the
        // three checks. For example, a FOLDER type gets the record commit question instead.
        String s = Intl.getIntl().TXT_WARNING_DOC_SAVE();
		if (tab !=null) {
          int informationObjectType = tab.getInformationObjectType();
          if(informationObjectType == DragItemType.TASK.getValue())
            s = Intl.getIntl().TXT_TASKDIALOG_ASKCOMMIT();
          else
            if(informationObjectType == DragItemType.FOLDER.getValue())
                s = Intl.getIntl().TXT_RECORDDIALOG_ASKCOMMIT();
            else
                if(informationObjectType == DragItemType.DOCUMENT.getValue())
              	  s = Intl.getIntl().TXT_KEYCHANGE_CLOSE_TAB();
        }
        
		ConfirmDialog dialog = new RatingActionConfirmDialog(Intl.getIntl().TXT_SUSPEND_CONFIRM_TITLE(), s, handler,tab);
        dialog.setDialogFormat(ConfirmDialog.Dialog_format.YES_NO_CANCEL);
        dialog.center();
    }

    /**
     * Returns the removed tab, or null when none was registered under the key.
     */
    public static RatingsTab removeSpecialTab(final String key) {
        return openedRatingTabs.remove(key);
    }

    /**
     * Panel adapter for a single information object. Tasks go to the workflow service, whose calls
     * take no tab session; every other type goes to the document service, which also gets the
     * current tab session.
     */
    private static final class RatingActionRatingInfomation extends RatingPanelInformation {

        private final String openerTabsession;
        private final int informationObjectType;
        private final String subSession;
        private final String informationObjectId;

        private RatingActionRatingInfomation(InformationTransferObject object, String tabSession, String panelSubSession, String openerTabsession, int informationObjectType,
                final String subSession, final String informationObjectId) {
            super(object, tabSession, panelSubSession);
            this.openerTabsession = openerTabsession;
            this.informationObjectType = informationObjectType;
            this.subSession = subSession;
            this.informationObjectId = informationObjectId;
        }

        @Override
        public void tempSaveRating(RatingItem item, final IAdditionalElementsInformation.AdditionalElementsPanelCallback<RatingItem> callback) {
            if (informationObjectType == DragItemType.TASK.getValue()) {
                final BpmServiceAsync bpmService = Settings.getBpmService();
                // The overlay is shown before the request and hidden inside onSuccess only after
                // the panel callback has run.
                PleaseWaitOverlay.showPleaseWait(0);
                bpmService.tempSaveRating(informationObjectId, openerTabsession, subSession, item, new CubeAsyncCallback<RatingItem>() {

                    @Override
                    public void onSuccess(RatingItem ratingItem) {
                        callback.onSuccess(ratingItem);
                        PleaseWaitOverlay.hidePleaseWait();
                    }

                });
            } else {
                final DMSServiceAsync dmsService = Settings.getDMSService();
                String tabSession = getTabSession();
                PleaseWaitOverlay.showPleaseWait(0);
                dmsService.tempSaveRating(informationObjectId, openerTabsession, tabSession, subSession, item, new CubeAsyncCallback<RatingItem>() {

                    @Override
                    public void onSuccess(RatingItem ratingItem) {
                        callback.onSuccess(ratingItem);
                        PleaseWaitOverlay.hidePleaseWait();
                    }

                });
            }
        }

        @Override
        public void deleteRating(RatingItem item, final IAdditionalElementsInformation.AdditionalElementsPanelCallback<RatingItem> callback) {

            String creatorID = item.getCreatorID();
            // Only an exactly empty creator id skips the delete; any other value, including null,
            // is sent to the service.
            if(!"".equals(creatorID)){
            if (informationObjectType == DragItemType.TASK.getValue()) {
                final BpmServiceAsync bpmService = Settings.getBpmService();
                PleaseWaitOverlay.showPleaseWait(0);
                bpmService.tempDeleteRating(informationObjectId, creatorID, openerTabsession, subSession, new CubeAsyncCallback<RatingItem>() {

                    @Override
                    public void onSuccess(RatingItem ratingItem) {
                        callback.onSuccess(ratingItem);
                    }

                });
            } else {
                final DMSServiceAsync dmsService = Settings.getDMSService();
                String tabSession = getTabSession();
                PleaseWaitOverlay.showPleaseWait(0);
                dmsService.tempDeleteRating(informationObjectId, creatorID, openerTabsession, tabSession, subSession, new CubeAsyncCallback<RatingItem>() {

                    @Override
                    public void onSuccess(RatingItem ratingItem) {
                        callback.onSuccess(ratingItem);
                    }

                });
            }
            }
        }

        @Override
        public void getRatings(final IAdditionalElementsInformation.AdditionalElementsPanelCallback<RatingsResponseObject> callback) {

            if (informationObjectType == DragItemType.TASK.getValue())  {
                final BpmServiceAsync bpmService = Settings.getBpmService();
                final String tabSession = getTabSession();
                // The task path passes an empty filter and no opener session; the document path
                // below also passes the opener session.
                bpmService.getRatings(informationObjectId, tabSession, subSession, "", new CubeAsyncCallback<RatingsResponseObject>() {

                    @Override
                    public void onSuccess(RatingsResponseObject responseObject) {
                        callback.onSuccess(responseObject);
                    }
                });
            } else {
                final DMSServiceAsync dmsService = Settings.getDMSService();
                String filter = "";
                final String tabSession = getTabSession();

                dmsService.getRatings(informationObjectId, openerTabsession, tabSession, subSession, filter, new CubeAsyncCallback<RatingsResponseObject>() {

                    @Override
                    public void onSuccess(RatingsResponseObject responseObject) {
                        callback.onSuccess(responseObject);
                    }

                });
            }

        }

        @Override
        public void logException(Throwable e) {
            MainEntryPoint.logError(LogLevel.ERROR, "Error in Ratings", e);
        }
        
        @Override
        public void getUserPicturerHTML(String userId, String pictureSize,final IAdditionalElementsInformation.AdditionalElementsPanelCallback<String> callback) {
        	Settings.getCommonService().getUserPicturerHTML(subSession, userId, pictureSize, new CubeAsyncCallback<String>() {
				
				@Override
				public void onSuccess(String result) {
						callback.onSuccess(result);
					
					
				}
			});
        	
        }
        
        @Override
    	public boolean isDeleteOwnRatingEnabled() {
    		// True only when the property is exactly "1"; a missing property or any other text
    		// gives false.
    		return  "1".equals(MainEntryPoint.get().getCache().getGlobalProperties().get("optEnableDeleteOwnRating"));
    	}
    }

    private static final class RatingActionConfirmDialog extends ConfirmDialog {

        private final CubeHandler closeHandler;
        private final RatingsTab ratingsTab;
        

        private RatingActionConfirmDialog(String title, String confirm, CubeHandler closeHandler, RatingsTab ratingsTab) {
            super(title, confirm);
            this.closeHandler = closeHandler;
            this.ratingsTab = ratingsTab;
        }

        @Override
        public void onConfirm() {
            // The dialog closes first. Then the tab saves, or an error is shown when there is no
            // tab. The close handler runs in both cases.
            super.close();
            if (ratingsTab != null)
                ratingsTab.onSave();
            else {
                ExceptionDialog.showError(Intl.getIntl().ERR_UNEXPECTED());
            }
            closeHandler.executeHandler();
        }

        @Override
        public void onNo() {
            // Unsaved changes are reverted before the close handler runs.
            super.close();
            if (ratingsTab != null)
                ratingsTab.revertChanges();
            closeHandler.executeHandler();
        }

        @Override
        public void onCancel() {
            super.onCancel();
            // Cancel calls the handler's executeOnCancel instead of executeHandler, so the normal
            // close action is not run.
            closeHandler.executeOnCancel();
        }
    }
}
