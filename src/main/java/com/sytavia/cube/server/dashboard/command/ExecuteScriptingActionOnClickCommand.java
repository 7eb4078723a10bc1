/*
 * Runs the scripting hook for a click on a navigation tile action. executeImpl looks up the tile
 * definition by its digest id and the action by its code, then chooses the scripting target from
 * the tile's object context. FOLDER tiles use the record scripting of the folder named by
 * contextInformationObjectId, and all other tiles use the session's global scripting.
 * ExecuteScriptingAction calls onNavigationTileActionClickEvent and wraps any returned action
 * together with the tile id.
 */
package com.sytavia.cube.server.dashboard.command;

import com.sytavia.blueline.dashboards.INavigationTileAction;
import com.sytavia.blueline.dashboards.INavigationTileDefinition;
import com.sytavia.blueline.dashboards.ObjectContext;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.evITAWeb.EvitaWebException;

/**
 * Execute a scripting action, that is bound to a Navigationtile and triggers by click on the tile
 **/
public class ExecuteScriptingActionOnClickCommand extends DashboardServiceCommand<ScriptingActionObject> {
    private String navigationDigestId;
    private String contextInformationObjectId;
    private String actionCode;

    public ExecuteScriptingActionOnClickCommand(WebSession webSession,
                                         String actionCode, String theNavigationDigestId,
                                         String contextInformationObjectId) {
        super(webSession);
        this.navigationDigestId = theNavigationDigestId;
        this.contextInformationObjectId = contextInformationObjectId;
        this.actionCode = actionCode;
    }

    @Override
    protected ScriptingActionObject executeImpl() throws Exception {
        final INavigationTileDefinition definition = DefinitionHelper.findNavigationTileDefinition(webSession, navigationDigestId);
        final INavigationTileAction action = DefinitionHelper.findNavigationTileAction(definition, actionCode);

        // Every context other than FOLDER, including NONE, goes to global scripting, and
        // contextInformationObjectId is then not read.
        if (definition.getObjectContext() == ObjectContext.FOLDER) {
            return executeRecordScriptingAction(definition, action);
        } else {
            return executeGlobalScriptingAction(definition, action);
        }
    }

    private ScriptingActionObject executeGlobalScriptingAction(INavigationTileDefinition definition, INavigationTileAction action) throws RPCException {
        // If the session has no global scripting, ExecuteScriptingAction returns an empty
        // ScriptingActionObject without calling the hook.
        return new ExecuteScriptingAction<>(webSession, webSession.getGlobalScripting())
                .executeScripting(scripting -> scripting.onNavigationTileActionClickEvent(action, definition), definition.getID());
    }

    private ScriptingActionObject executeRecordScriptingAction(INavigationTileDefinition definition, INavigationTileAction action) throws EvitaWebException, RPCException {
    	// The folder lookup runs before ExecuteScriptingAction, so its EvitaWebException leaves
    	// this method as it is instead of being turned into an RPCException.
    	return new ExecuteScriptingAction<>(webSession, webSession.getFolderById(contextInformationObjectId).getRecordScripting())
    			.executeScripting(scripting -> scripting.onNavigationTileActionClickEvent(action, definition), definition.getID());
    }
}
