/*
 * Feed panel information for a dashboard record that loads its comments through the
 * dashboard-specific service call instead of the default source. It also fires a caller-supplied
 * handler after each counter update so that a second counter display stays in step.
 * getCommentsFromServer shows the wait overlay and then calls executeGetDashboardRecordComments,
 * whose server callback hands the result and the panel callback to executeGetEntriesOnSuccess.
 */
package com.sytavia.cube.client.recordsmanager;

import com.sytavia.additionalelements.client.AdditionalElements;
import com.sytavia.additionalelements.client.IAdditionalElementsInformation;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.CallbackFactory;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cubeHelper.client.HasCubeHandler;

public class DashboardRecordComponentFeedPanelInformation extends RecordComponentFeedPanelInformation {

    private final HasCubeHandler commentCounterUpdatedHandler;

    /**
     * @param informationTransferObject
     */
    public DashboardRecordComponentFeedPanelInformation(InformationTransferObject informationTransferObject, RecordComponent parentRecordComponent,
            HasCubeHandler commentCounterUpdatedHandler) {

        // The tab session comes from the parent record component, so parentRecordComponent must
        // not be null.
        super(informationTransferObject, parentRecordComponent, parentRecordComponent.getTabSessionName());
        this.commentCounterUpdatedHandler = commentCounterUpdatedHandler;
    }

    @Override
    public void getCommentsFromServer(IAdditionalElementsInformation.AdditionalElementsPanelCallback<AdditionalElements> callback) {

        MainEntryPoint.showPleaseWait(0);

        executeGetDashboardRecordComments(callback);
    }

    /**
     * Retrieves the dashboard record comments from the server.
     * 
     * @param callback
     */
    private void executeGetDashboardRecordComments(IAdditionalElementsInformation.AdditionalElementsPanelCallback<AdditionalElements> callback) {
        // folderId, tabSession, subSession and isPreviewMode are inherited fields; the trailing
        // false is passed to the callback factory together with the success lambda.
        RecordActionsHelper.getService().getDashboardRecordComments(folderId, this.tabSession, subSession, this.isPreviewMode,
                CallbackFactory.instance().create(result -> {
                            executeGetEntriesOnSuccess(result, callback);
                        },
                        false));
    }

    @Override
    public void updateCounter(AdditionalElements additionalElements) {

        // The superclass counter update runs first, then the extra handler; the handler is called
        // on every update, so it must not be null.
        super.updateCounter(additionalElements);

        // we need to update the other uses counter as well.
        commentCounterUpdatedHandler.executeHandler();
    }

}
