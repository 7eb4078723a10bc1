/*
 * AutoBean factory that GWT generates to create and decode the socket bean types. Methods without
 * an argument create an empty bean, and those that take an existing object wrap it as an AutoBean.
 * WebSocketClientFactoryImpl obtains the generated implementation and uses it both to build new
 * beans and to decode JSON strings.
 */
package com.sytavia.cubeHelper.client.websocket.autobean;

import com.google.web.bindery.autobean.shared.AutoBean;
import com.google.web.bindery.autobean.shared.AutoBeanFactory;
import com.sytavia.cubeHelper.client.objects.ICubeStackTraceElement;
import com.sytavia.cubeHelper.client.objects.IRPCException;
import com.sytavia.cubeHelper.client.objects.RPCException;

public interface IWebSocketMessageFactory extends AutoBeanFactory {

    public AutoBean<IHTML5ViewerWebSocketAction> createViewerBean();

    public AutoBean<ISmartCubeWebSocketAction> createSmartCubeBean();

    public AutoBean<IGlobalWebSocketAction> createGlobalCubeBean();

    public AutoBean<IWorkbasketWebSocketAction> createWorkbasketRefreshBean();

    /**
     * Wraps an RPCException so that an error can be encoded through the same codec as the other
     * beans.
     */
    public AutoBean<IRPCException> createWebSocketError(RPCException errorDTO);

    public AutoBean<ICubeStackTraceElement> createWebSocketCubeStackTraceElement(ICubeStackTraceElement element);

    public AutoBean<IActivityFeedSocketAction> createActivityFeedBean();

    public AutoBean<IActivityFeedSocketAction> createActivityFeedBean(IActivityFeedSocketAction action);

    public AutoBean<IQueryResultChanges> queryResultData();

    public AutoBean<IQueryResultChanges> queryResultData(IQueryResultChanges queryResultChanges);

    public AutoBean<IFeedEntries> createFeedEntriesBean();

    public AutoBean<IFeedEntry> createFeedEntryBean();
    
    public AutoBean<ISnackbarMessage> createSnackbarMessageBean();
    public AutoBean<IUpdateMaskWebSocketAction> createUpdateMaskBean();

}
