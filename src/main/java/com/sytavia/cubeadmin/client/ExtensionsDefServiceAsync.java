/*
 * Client-side counterpart of ExtensionsDefService, where each method takes the same arguments plus
 * a trailing AsyncCallback and delivers its result there instead of returning it.
 */
package com.sytavia.cubeadmin.client;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cubeHelper.client.WebCubeExtensionDefinition;
import com.sytavia.cubeadmin.client.scriptdefinition.ScriptDefinitionHelper;
import com.sytavia.cubeadmin.client.transfer.scriptdefinition.ResponseServerData;
import com.sytavia.cubeadmin.client.transfer.scriptdefinition.ServersData;

import java.util.List;

public interface ExtensionsDefServiceAsync {

	/**
	 * Parameter order must match saveWebCubeExtensionData in ExtensionsDefService, since GWT pairs
	 * the two interfaces by method signature.
	 */
	void saveWebCubeExtensionData(
			String subSession,
			List<WebCubeExtensionDefinition> webExtensions,
			boolean setAsTarget, boolean saveAndActivate, ScriptDefinitionHelper.TransferMode transferMode,
			AsyncCallback<ResponseServerData<WebCubeExtensionDefinition>> callback);

	void getWebCubeExtensionData(String subSession, boolean setAsSource,
			AsyncCallback<ResponseServerData<WebCubeExtensionDefinition>> callback);


	void getServersData(String subSession, AsyncCallback<ServersData> callback);

}
