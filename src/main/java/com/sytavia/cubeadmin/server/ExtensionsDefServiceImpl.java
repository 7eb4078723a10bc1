/*
 * GWT RPC servlet that reads and changes the web-cube extension definitions held by the
 * ExtensionManager from ServiceRegistry. Reads return all registered definitions in a
 * ResponseServerData, optionally together with the server data from ScriptingHelper. Saves apply
 * one transfer mode (insert, update or delete) to every supplied definition through runOperations,
 * which saves the manager's configuration afterwards even on failure. A save can then reload all
 * extensions and refresh the context. Runtime failures in the read and save paths are logged and
 * passed to AdminServiceImpl.throwRPCException with the session's web session.
 */
package com.sytavia.cubeadmin.server;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.sytavia.cube.server.ICubeService;
import com.sytavia.cube.server.scripting.ScriptingHelper;
import com.sytavia.cubeHelper.client.WebCubeExtensionDefinition;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeadmin.client.ExtensionsDefService;
import com.sytavia.cubeadmin.client.scriptdefinition.ScriptDefinitionHelper;
import com.sytavia.cubeadmin.client.transfer.scriptdefinition.ResponseServerData;
import com.sytavia.cubeadmin.client.transfer.scriptdefinition.ServersData;
import com.sytavia.cubeadmin.server.session.AdminSession;
import com.sytavia.doxis4.ExtensionManager;
import com.sytavia.doxis4.ExtensionProcessingContext;
import com.sytavia.doxis4.ServiceRegistry;
import com.sytavia.evITAWeb.framework.EvitaWebSession;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class ExtensionsDefServiceImpl extends RemoteServiceServlet implements ExtensionsDefService, ICubeService
{
    private static final long serialVersionUID = -5122131728693176960L;

    private static final Logger LOGGER = Logger.getLogger(ExtensionsDefServiceImpl.class);

    @Override
    public ServersData getServersData(String sessionID) throws RPCException
    {
        // Resolves the admin session from the current request and returns the server data built
        // for its web session.
        AdminSession session = AdminSession.getAdminSession(this.getThreadLocalRequest(), sessionID);
        return ScriptingHelper.getServerDataManager(session.getEwSession(), session);
    }

    @Override
    public ResponseServerData<WebCubeExtensionDefinition> getWebCubeExtensionData(String sessionID, boolean withServerDataManager) throws RPCException
    {
        // Session validity is checked before any extension data is read.
        AdminSession.checkSessionValidity(this.getThreadLocalRequest(), sessionID);
        AdminSession session = AdminSession.getAdminSession(this.getThreadLocalRequest(), sessionID);
        try
        {
            ResponseServerData<WebCubeExtensionDefinition> response = new ResponseServerData<>();

            if (withServerDataManager)
            {
                // Here the web session is taken from the servlet config rather than from the admin
                // session.
                response.setServersData(ScriptingHelper.getServerDataManager(EvitaWebSession.getEvitaWebSession(this.getServletConfig()), session));
            }
            
            // The definitions are copied into a new ArrayList, so the response holds its own list
            // rather than the manager's collection.
            response.setScriptList(new ArrayList<>(
                    ServiceRegistry.registry().getExtentionManager().getAllExtensionDefinitions()));
            return response;
        } 
        catch (RuntimeException e)
        {
            LOGGER.error("Exception created in service", e);
            AdminServiceImpl.throwRPCException(session.getEwSession(), e);
        }
        // Reached only if throwRPCException returns instead of throwing.
        return null;
    }

    /**
     * Applies one mode to each definition in list order. A null list does nothing, and a mode
     * other than DELETE, INSERT or UPDATE skips every entry but still saves the configuration.
     */
    public void runOperations(List<WebCubeExtensionDefinition> mappings, ScriptDefinitionHelper.TransferMode operationMode)
    {
        if (mappings != null)
        {
            ExtensionManager mgr = ServiceRegistry.registry().getExtentionManager();
            try
            {
                for (WebCubeExtensionDefinition def : mappings)
                {
                    if (operationMode == ScriptDefinitionHelper.TransferMode.DELETE)
                    {
                        // Delete and update receive a processing context built from the current
                        // request; insert does not.
                        mgr.deleteExtension(def, new ExtensionProcessingContext(getThreadLocalRequest()));
                    }
                    else if (operationMode == ScriptDefinitionHelper.TransferMode.INSERT)
                    {
                        mgr.assignNewExtension(def);
                    }
                    else if (operationMode == ScriptDefinitionHelper.TransferMode.UPDATE)
                    {
                        mgr.updateExtension(def, new ExtensionProcessingContext(getThreadLocalRequest()));
                    }
                }
            }
            finally
            {
                // saveConfiguration runs in finally, so definitions processed before a failing one
                // are still saved, and the exception then propagates to the caller.
                ServiceRegistry.registry().getExtentionManager().saveConfiguration();
            }
        }
    }

    @Override
    public ResponseServerData<WebCubeExtensionDefinition> saveWebCubeExtensionData(String sessionID, List<WebCubeExtensionDefinition> webExtensions,
            boolean withServerDataManager, boolean reloadAllExtensions, ScriptDefinitionHelper.TransferMode transferMode) throws RPCException
    {
        ResponseServerData<WebCubeExtensionDefinition> response = null;

        AdminSession.checkSessionValidity(this.getThreadLocalRequest(), sessionID);
        AdminSession session = AdminSession.getAdminSession(this.getThreadLocalRequest(), sessionID);

        try
        {
            // With an empty list no operation runs and the method returns null, though the reload
            // below can still take place.
            if (!webExtensions.isEmpty())
                response = buildMappingAndResponse(webExtensions, withServerDataManager, transferMode);

            if (reloadAllExtensions)
            {
                // The reload runs after any operations above, and refreshContext follows it.
                ServiceRegistry.registry().getExtentionManager().reloadAll(new ExtensionProcessingContext(getThreadLocalRequest()));
                ServiceRegistry.registry().getExtentionManager().refreshContext();
            }
        }
        catch (RuntimeException e)
        {
            LOGGER.error("Exception created in service", e);
            AdminServiceImpl.throwRPCException(session.getEwSession(), e);
        }
        return response;
    }

    private ResponseServerData<WebCubeExtensionDefinition> buildMappingAndResponse(List<WebCubeExtensionDefinition> driverDefWebs, boolean withServerDataManager,
            ScriptDefinitionHelper.TransferMode transferMode)
    {
        // Operations run first, so the returned script list is the caller's list after the manager
        // has processed each entry.
        runOperations(driverDefWebs, transferMode);

        ResponseServerData<WebCubeExtensionDefinition> response = new ResponseServerData<>();
        response.setScriptList(driverDefWebs);

        // Check className
        if (withServerDataManager)
        {
            // Only the first definition's class name is checked; the caller's non-empty check
            // ensures index 0 exists.
            response.setClassFounded(isClassExist(driverDefWebs.get(0).getClassname()));
        }

        return response;
    }

    /**
     * Checks if Class exist in classpath
     * @param className
     * @return
     */
    private boolean isClassExist(String className)
    {
        try
        {
            // A null or empty name is not looked up and counts as found. An unknown name logs the
            // error and returns false, and a found class is also initialised by Class.forName.
            if (className != null && !className.isEmpty())
                Class.forName(className);
            return true;
        }
        catch (NoClassDefFoundError | ClassNotFoundException e)
        {
            LOGGER.error("", e);
        }
        return false;
    }
}
