/*
 * Builds typed AutoBean messages and pushes them through WebSocketEndpoint. Each single-recipient
 * method creates a bean from the server factory and sets the tab and the web session's subsession
 * name. It then stamps a beanType constant, plus an action name where one is needed. Finally it
 * encodes the bean to JSON and sends it with sendPayload, logging IOException rather than
 * rethrowing it. Snackbar messages instead fan out to many web sessions through
 * sendMessageToAllStartWindows.
 */
package com.sytavia.cube.server.websocket;

import com.google.web.bindery.autobean.shared.AutoBean;
import com.google.web.bindery.autobean.shared.AutoBeanCodex;
import com.google.web.bindery.autobean.shared.AutoBeanUtils;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.websocket.autobean.IGlobalWebSocketAction;
import com.sytavia.cubeHelper.client.websocket.autobean.ISnackbarMessage;
import com.sytavia.cubeHelper.client.websocket.autobean.IUpdateMaskWebSocketAction;
import com.sytavia.cubeHelper.client.websocket.autobean.WebSocketClientFactoryImpl;
import com.sytavia.cubeHelper.server.WebSocketServerFactoryImpl;

import java.io.IOException;
import java.util.function.Predicate;

import org.apache.log4j.Logger;

public class WebSocketHelper {

    private final static Logger log = Logger.getLogger(WebSocketHelper.class);

    /**
     * prevents instantiation
     */
    private WebSocketHelper() {
    }

    /**
     * Defaults pForceAllUpdate to true.
     */
    public static void sendUpdateMaskToClient(String pTabUuid, WebSession pWebSession) {
        sendUpdateMaskToClient(pTabUuid, pWebSession, true);
    }

    /**
     * pWebSession must be non-null, because its subsession name is read before sending. If it has
     * no open socket, sendPayload only logs.
     */
    public static void sendUpdateMaskToClient(String pTabUuid, WebSession pWebSession, boolean pForceAllUpdate) {
        IUpdateMaskWebSocketAction updateMaskBean = WebSocketServerFactoryImpl.getServerFactory().createUpdateMaskBean().as();
        updateMaskBean.setTabSession(pTabUuid);
        updateMaskBean.setSubSession(pWebSession.getSubSessionName());
        updateMaskBean.setforceAllUpdate(pForceAllUpdate);
        updateMaskBean.setBeanType(WebSocketClientFactoryImpl.UPDATE_MASK_ACTION_CLASS);

        // getAutoBean recovers the AutoBean behind the proxy so that AutoBeanCodex can encode it.
        AutoBean<IUpdateMaskWebSocketAction> socketAutoBean = AutoBeanUtils.getAutoBean(updateMaskBean);

        try {
            String sendMsgPayload = AutoBeanCodex.encode(socketAutoBean).getPayload();
            WebSocketEndpoint.sendPayload(sendMsgPayload, pWebSession);
        } catch (IOException pUIOEx) {
            log.error("", pUIOEx);
        }
    }

    /**
     * pAction travels in the data field, while the action field is always "basicActionAvailable".
     */
    public static void sendBasicAction(String pAction, String pTabUuid, WebSession pWebSession) {
        IGlobalWebSocketAction globalAction = WebSocketServerFactoryImpl.getServerFactory()
                .createGlobalCubeBean().as();
        globalAction.setTabSession(pTabUuid);
        globalAction.setSubSession(pWebSession.getSubSessionName());
        globalAction.setData(pAction);
        globalAction.setBeanType(WebSocketClientFactoryImpl.GLOBAL_WEBSOCKET_ACTION_CLASS);
        globalAction.setAction("basicActionAvailable");

        AutoBean<IGlobalWebSocketAction> socketAutoBean = AutoBeanUtils.getAutoBean(globalAction);

        try {
            String sendMsgPayload = AutoBeanCodex.encode(socketAutoBean).getPayload();
            WebSocketEndpoint.sendPayload(sendMsgPayload, pWebSession);
        } catch (IOException pUIOEx) {
            log.error("", pUIOEx);
        }
    }

    /**
     * Same envelope as sendBasicAction, with the title as data and the action "updateTabTitle".
     */
    public static void sendUpdateTabTitleToClient(String pTabUuid, WebSession pWebSession, String pTitle) {
        IGlobalWebSocketAction updateMaskBean = WebSocketServerFactoryImpl.getServerFactory().createGlobalCubeBean().as();
        updateMaskBean.setData(pTitle);
        updateMaskBean.setTabSession(pTabUuid);
        updateMaskBean.setSubSession(pWebSession.getSubSessionName());
        updateMaskBean.setBeanType(WebSocketClientFactoryImpl.GLOBAL_WEBSOCKET_ACTION_CLASS);
        updateMaskBean.setAction("updateTabTitle");

        AutoBean<IGlobalWebSocketAction> socketAutoBean = AutoBeanUtils.getAutoBean(updateMaskBean);

        try {
            String sendMsgPayload = AutoBeanCodex.encode(socketAutoBean).getPayload();
            WebSocketEndpoint.sendPayload(sendMsgPayload, pWebSession);
        } catch (IOException pUIOEx) {
            log.error("", pUIOEx);
        }
    }

    /**
     * No tab or subsession is set, because the message is broadcast to parentless web sessions
     * matching pPredicate, or to all of them when it is null. A send failure is not caught here
     * and surfaces as UncheckedIOException.
     */
    public static void sendSnackbarMessageToClients(String pString, String pMessageID, boolean pRestartRequired,
            Predicate<WebSession> pPredicate) {
        ISnackbarMessage globalAction = WebSocketServerFactoryImpl.getServerFactory()
                .createSnackbarMessageBean().as();
        globalAction.setMessage(pString);
        globalAction.setMessageID(pMessageID);
        globalAction.setRestartRequired(pRestartRequired);
        globalAction.setBeanType(WebSocketClientFactoryImpl.SNACKBAR_MESSAGE_ACTION_CLASS);

        WebSocketEndpoint.sendMessageToAllStartWindows(AutoBeanUtils.getAutoBean(globalAction), pPredicate);
    }

    /**
     * Carries pWaitText as data with the action "hidePleaseWaitByContext"; a failed send is only
     * logged.
     */
    public static void sendHidePleaseWaitByContextToClient(String pTabUuid, WebSession pWebSession, String pWaitText) {
        IGlobalWebSocketAction globalAction = WebSocketServerFactoryImpl.getServerFactory().createGlobalCubeBean().as();
        globalAction.setData(pWaitText);
        globalAction.setTabSession(pTabUuid);
        globalAction.setSubSession(pWebSession.getSubSessionName());
        globalAction.setBeanType(WebSocketClientFactoryImpl.GLOBAL_WEBSOCKET_ACTION_CLASS);
        globalAction.setAction("hidePleaseWaitByContext");

        AutoBean<IGlobalWebSocketAction> socketAutoBean = AutoBeanUtils.getAutoBean(globalAction);

        try {
            String sendMsgPayload = AutoBeanCodex.encode(socketAutoBean).getPayload();
            WebSocketEndpoint.sendPayload(sendMsgPayload, pWebSession);
        } catch (IOException pUIOEx) {
            log.error("", pUIOEx);
        }
    }
}
