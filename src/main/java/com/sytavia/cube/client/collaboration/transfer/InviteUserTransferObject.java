/*
 * Bundles an invitation's dialog data with a template user id and a tab session name. All three
 * are plain fields with no defaults, so each is null until set.
 */
package com.sytavia.cube.client.collaboration.transfer;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class InviteUserTransferObject 
           implements IsCubeSerializable {

  private static final long serialVersionUID = 7722891278104838924L;
  
  private String templateUserId;
  private String tabSessionName;
  
  private ClientInviteDialogData data;
  
  public String getTemplateUserId() {
    return templateUserId;
  }
  public void setTemplateUserId(String templateUserId) {
    this.templateUserId = templateUserId;
  }
  public ClientInviteDialogData getData() {
    return data;
  }
  public void setData(ClientInviteDialogData data) {
    this.data = data;
  }
  public String getTabSessionName() {
    return tabSessionName;
}
  public void setTabSessionName(String tabSessionName) {
    this.tabSessionName = tabSessionName;
}
}
