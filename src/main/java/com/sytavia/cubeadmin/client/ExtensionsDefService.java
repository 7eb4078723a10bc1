/*
 * Declares the GWT RPC calls for reading and saving web cube extension definitions and for
 * fetching server data, served at "adminextensionsdefservice" relative to the module base URL.
 */
package com.sytavia.cubeadmin.client;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;
import com.sytavia.cubeHelper.client.WebCubeExtensionDefinition;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeadmin.client.scriptdefinition.ScriptDefinitionHelper;
import com.sytavia.cubeadmin.client.transfer.scriptdefinition.ResponseServerData;
import com.sytavia.cubeadmin.client.transfer.scriptdefinition.ServersData;

import java.util.List;

@RemoteServiceRelativePath("adminextensionsdefservice")
public interface ExtensionsDefService extends RemoteService {

	ResponseServerData<WebCubeExtensionDefinition> getWebCubeExtensionData(
			String subSession, boolean setAsSource) throws RPCException;

	/**
	 * Saves the given list for the subsession; the flags and transfer mode are passed to the
	 * server as given.
	 */
	ResponseServerData<WebCubeExtensionDefinition> saveWebCubeExtensionData(
			String subSession,
			List<WebCubeExtensionDefinition> webExtensions,
			boolean setAsTarget, boolean saveAndActivate,
			ScriptDefinitionHelper.TransferMode transferMode) throws RPCException;

	ServersData getServersData(String subSession) throws RPCException;

}
