/*
 * Socket bean for a mask update within a tab session and sub-session, with a forceAllUpdate flag.
 * Unlike its sibling beans, it has no data payload.
 */
package com.sytavia.cubeHelper.client.websocket.autobean;

public interface IUpdateMaskWebSocketAction extends IWebSocketBean {

    public String getTabSession();

    public void setTabSession(String TabSession);

    public String getSubSession();

    public void setSubSession(String SubSession);
    
    public boolean isforceAllUpdate();
    
    public void setforceAllUpdate(boolean forceAllUpdate);
    

}
