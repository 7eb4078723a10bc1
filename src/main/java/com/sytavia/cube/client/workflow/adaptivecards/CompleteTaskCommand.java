/*
 * Runs the "complete task" action of an adaptive card. It reads the wanted decision id from the
 * action data, finds the card panel, and asks the BPM service for the decisions possible on the
 * card's information object. It then picks the matching decision and completes the task through
 * the tab's result list. The wait indicator stays up across the asynchronous call and ends on the
 * paths noted below.
 */
package com.sytavia.cube.client.workflow.adaptivecards;

import com.google.gwt.user.client.CubeDOM;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.cache.ClientCache;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.workflow.objects.Decision;
import com.sytavia.cube.client.workflow.objects.DecisionDefinition;
import com.sytavia.cubeHelper.client.adaptivecards.AdaptiveCardPanel;
import com.sytavia.cubeHelper.client.adaptivecards.jswrapper.CardAction;
import com.sytavia.cubeHelper.client.adaptivecards.jswrapper.CompleteTaskData;
import com.sytavia.cubeHelper.client.commands.base.CardCommand;

import java.util.List;

/**
 * Card command that turns a card's complete-task action into a task completion for the card's
 * information object.
 */
public class CompleteTaskCommand extends CardCommand {

    @Override
    public void execute(CardAction<?> action) {
        // The action data must be a CompleteTaskData, or the cast throws; a missing or empty
        // decision id ends the command before any wait indicator is shown.
        final String decisionId = ((CompleteTaskData) action.getData()).getDecisionId();
        if (decisionId == null || decisionId.isEmpty()) {
            return;
        }

        // The wait indicator is shown without a timeout; it is hidden here when no card panel or
        // no possible decision is found.
        MainEntryPoint.showPleaseWaitWithoutTimeout();
        final AdaptiveCardPanel card = retrieveCardPanel(action);
        if (card != null) {
            final String infoObjectId = card.getInformationObjectId();
            final String tabSession = card.getTabSession();
            final ClientCache cache = MainEntryPoint.get().getCache();
            // The sub-session name is looked up in the client cache from the card's tab session,
            // and both are passed to the service.
            String subSession = cache.getSubSessionName(tabSession);

            Settings.getBpmService().getPossibleDecisions(infoObjectId, subSession, tabSession,
                    new CubeAsyncCallback<List<Decision>>() {
                        @Override
                        public void onSuccess(final List<Decision> possibleDecisions) {
                            // An empty decision list only hides the wait indicator; nothing is
                            // completed and no error is shown.
                            if (!possibleDecisions.isEmpty()) {
                                Decision decisionToExecute = null;
                                Decision firstDecision = possibleDecisions.get(0);
                                // a single decision without definition is the plain "Complete" decision
                                if (possibleDecisions.size() == 1 &&
                                        firstDecision.getDecisionDefinition() == null &&
                                        "Complete".equals(decisionId)) {
                                    decisionToExecute = firstDecision;
                                } else {
                                    // The decision is matched by its definition id, and the first
                                    // match wins. For example, with decisions whose definitions
                                    // have ids "approve" and "reject" and decisionId "reject", the
                                    // loop picks the second. A lone decision without a definition
                                    // and decisionId "Approve" skips the special case, matches
                                    // nothing here, and leads to the error below.
                                    for (Decision possibleDecision : possibleDecisions) {
                                        DecisionDefinition decisionDefinition = possibleDecision.getDecisionDefinition();
                                        if (decisionDefinition != null &&
                                                decisionId.equals(decisionDefinition.getId())) {
                                            decisionToExecute = possibleDecision;
                                            break;
                                        }
                                    }
                                }

                                if (decisionToExecute == null) {
                                    MainEntryPoint.showException(new Exception("no valid decision found for complete action"));
                                } else {
                                    // Ctrl counts as pressed if the current DOM event or the
                                    // current custom card event reports it, and this flag is
                                    // handed to completeTask.
                                    cache.getResultList(tabSession).completeTask(decisionToExecute,
                                            CubeDOM.isCtrlPressedOnCurrentEvent() || (CardCommand.getCurrentCustomEvent() != null && CardCommand.getCurrentCustomEvent().getCtrlKey()));
                                }
                            } else {
                                MainEntryPoint.hidePleaseWait();
                            }
                        }
                    });
        } else {
            MainEntryPoint.hidePleaseWait();
        }
    }
}
