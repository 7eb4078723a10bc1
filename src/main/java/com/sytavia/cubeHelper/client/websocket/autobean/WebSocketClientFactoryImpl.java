/*
 * Static entry point for building socket beans on the client. Each create method asks the shared
 * factory for an empty AutoBean, unwraps it with as() and stamps its bean type with an interface
 * name; getJSONInstance works the other way, decoding a JSON string into a bean. The factory is
 * created lazily with GWT.create on first use and then reused for every call.
 */
package com.sytavia.cubeHelper.client.websocket.autobean;

import com.google.gwt.core.shared.GWT;
import com.google.web.bindery.autobean.shared.AutoBean;
import com.google.web.bindery.autobean.shared.AutoBeanCodex;

public class WebSocketClientFactoryImpl {

    /**
     * Single shared factory, null until getClientFactory first runs; it is package-private, so
     * classes in this package can read it directly.
     */
    static IWebSocketMessageFactory factory = null;

    /**
     * Bean type values are fully qualified interface names, such as the name of
     * IHTML5ViewerWebSocketAction in this package, so they change whenever an interface is moved
     * or renamed.
     */
    public static final String HTML5_VIEWER_WEBSOCKET_ACTION_CLASS = IHTML5ViewerWebSocketAction.class.getName();
    public static final String WORKBASKET_WEBSOCKET_ACTION_CLASS = IWorkbasketWebSocketAction.class.getName();
    public static final String ACTIVITY_FEED_SOCKET_ACTION_CLASS = IActivityFeedSocketAction.class.getName();
    public static final String SMARTCUBE_WEBSOCKET_ACTION_CLASS = ISmartCubeWebSocketAction.class.getName();
    public static final String GLOBAL_WEBSOCKET_ACTION_CLASS = IGlobalWebSocketAction.class.getName();
    public static final String SNACKBAR_MESSAGE_ACTION_CLASS = ISnackbarMessage.class.getName();
    public static final String UPDATE_MASK_ACTION_CLASS = IUpdateMaskWebSocketAction.class.getName();
    private WebSocketClientFactoryImpl() {

    }

    public static IWebSocketMessageFactory getClientFactory() {
        // Created on the first call and then reused by every create and decode method.
        if (factory == null) {
            factory = GWT.create(IWebSocketMessageFactory.class);
        }
        return factory;
    }

    public static ISmartCubeWebSocketAction createSmartCubeWebSocketAction() {
    	// as() returns the bean's proxy, so setters called on it update the AutoBean that
    	// WebSocket.send later looks up and encodes.
    	ISmartCubeWebSocketAction viewer = getClientFactory().createSmartCubeBean().as();
        viewer.setBeanType(SMARTCUBE_WEBSOCKET_ACTION_CLASS);
        return viewer;
    }

    public static IGlobalWebSocketAction createGlobalCubeWebSocketAction() {
    	IGlobalWebSocketAction viewer = getClientFactory().createGlobalCubeBean().as();
        viewer.setBeanType(SMARTCUBE_WEBSOCKET_ACTION_CLASS);
        return viewer;
    }
    
    public static IHTML5ViewerWebSocketAction createHtml5ViewerWebSocketAction() {
        IHTML5ViewerWebSocketAction viewer = getClientFactory().createViewerBean().as();
        viewer.setBeanType(HTML5_VIEWER_WEBSOCKET_ACTION_CLASS);
        return viewer;
    }

    public static IWorkbasketWebSocketAction createWorkbasketWebSocketAction() {
        IWorkbasketWebSocketAction websocketAction = getClientFactory().createWorkbasketRefreshBean().as();
        websocketAction.setBeanType(WORKBASKET_WEBSOCKET_ACTION_CLASS);
        return websocketAction;
    }

    public static IActivityFeedSocketAction createActivityFeedSocketAction() {
        IActivityFeedSocketAction activityFeedSocketAction = getClientFactory().createActivityFeedBean().as();
        activityFeedSocketAction.setBeanType(ACTIVITY_FEED_SOCKET_ACTION_CLASS);
        return activityFeedSocketAction;
    }

    /**
     * Decodes json into an AutoBean of the given interface and returns its proxy; the interface
     * must be one that IWebSocketMessageFactory declares, such as IFeedEntries.class.
     */
    public static <T> T getJSONInstance(Class<T> autoBeanClass, String json) {
        AutoBean<T> autoBean = AutoBeanCodex.decode(getClientFactory(), autoBeanClass, json);
        return autoBean.as();
    }

    public static ISnackbarMessage createSnackbarMessageWebSocketAction() {
        ISnackbarMessage websocketAction = getClientFactory().createSnackbarMessageBean().as();
        websocketAction.setBeanType(SNACKBAR_MESSAGE_ACTION_CLASS);
        return websocketAction;
    }

    public static IUpdateMaskWebSocketAction createUpdateMaskWebSocketAction() {
        IUpdateMaskWebSocketAction networData = getClientFactory().createUpdateMaskBean().as();
        networData.setBeanType(UPDATE_MASK_ACTION_CLASS);
        return networData;
    }
}
