package com.sytavia.cube.server.dashboard.command;

import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.cube.CubeHelper;
import com.sytavia.evITAWeb.scripting.ScriptingBase;

import java.util.function.Function;

/**
 * Runs a scripting event on a given scripting interface and wraps the returned action for the
 * client.
 */
public class ExecuteScriptingAction<T extends ScriptingBase> {

    private final WebSession webSession;
    private final T scriptingInterface;

    public ExecuteScriptingAction(WebSession webSession, T scriptingInterface) {
        this.webSession = webSession;
        this.scriptingInterface = scriptingInterface;
    }

    /**
     * Executes the given invocation on the scripting interface and wraps the resulting action
     *
     * @param theInvocation  Function to be executed on scripting interface
     * @param theDefinitionId Must contain the id of calling instance, so the navigation is available
     * @return a ScriptingActionObject
     * @throws RPCException
     */
    public ScriptingActionObject executeScripting(Function<T, IBasicAction> theInvocation, String theDefinitionId) throws RPCException {
        try {
            return executeScriptingImpl(theInvocation, theDefinitionId);
        } catch (Exception e) {
            ExceptionHandler.throwRPCException(webSession, e);
        }
        // throwRPCException is expected to always throw; this line only satisfies the compiler's
        // need for a return or throw.
        throw new IllegalStateException("Should never reach this line.");
    }

    private ScriptingActionObject executeScriptingImpl(Function<T, IBasicAction> theInvocation, String theDefinitionId) throws EvitaWebException {
        ScriptingActionObject actionView = new ScriptingActionObject();
        // Without a scripting interface an empty action object is returned, so callers get a
        // result rather than an error.
        if (this.scriptingInterface == null) {
            return actionView;
        }

        IBasicAction action = theInvocation.apply(this.scriptingInterface);
        // A null action from the script means nothing to do; the returned object then has no view
        // set.
        if (action != null) {
            actionView.setScriptingActionView(CubeHelper.getScriptingActionView(webSession, "", scriptingInterface, action, theDefinitionId));
        }

        return actionView;
    }
}
