/*
 * Logout confirmation dialog that lets the user keep or drop the saved auto-login and RSS logins,
 * reporting the choice to a subclass through onConfirm. Which checkbox appears is decided in show
 * from the cached login settings for this sub-session.
 */
package com.sytavia.cube.client.portal.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public abstract class PortletLogoutDialog extends CubeDialogBox {

  private Label messageLbl = new Label();
  private CheckBox saveLogin = new CheckBox(Intl.getIntl().TXT_AUTOLOGIN_OFF());
  private CheckBox save4RSS = new CheckBox(Intl.getIntl().TXT_SAVE_LOGIN_FOR_RSS_OFF());
  private VerticalPanel vp = new VerticalPanel();
  private String subSessionName;
  
  private class ClickHandlerImpl implements ClickHandler {

    @Override
    public void onClick(ClickEvent event) {
      // Unchecking auto-login hides the RSS box and checks it, so onOK then reports deleteRssLogin
      // as false.
      if(!saveLogin.getValue()){
        vp.remove(save4RSS);
        save4RSS.setValue(true);
      }
      else if(!MainEntryPoint.get().isPortal())
        vp.add(save4RSS);
    }  
  }
  
  public PortletLogoutDialog(String captionText, String text, String subSessionName) {
    super();
    setCaption(captionText);      
    this.subSessionName = subSessionName;    
    saveLogin.addClickHandler(new ClickHandlerImpl());
    save4RSS.setValue(true);
    setMessage(text);
  }

  public abstract void onConfirm(boolean deleteAutoLogin, boolean deleteRssLogin);

  @Override
  public void onOK() {
    // A checked box means keep, so both values are negated: saveLogin unchecked and save4RSS
    // checked gives onConfirm(true, false).
    onConfirm(!saveLogin.getValue(), !save4RSS.getValue());
    super.onOK();
  }

  public void setMessage(String text)
  {
    if(text != null)
      messageLbl.setText(text);
  }

  @Override
  public void show() {
    vp.setSpacing(3);    
    vp.add(messageLbl);

    boolean savePassword = MainEntryPoint.get().getCache().getSavePasswordInPortlets().get(subSessionName);
    // With a saved password and an auto-login method, the auto-login box appears unchecked, so OK
    // without changes deletes auto-login only.
    if(savePassword && (MainEntryPoint.get().getCache().getAutoLoginMethod() != 0)){
      saveLogin.setValue(false);
      vp.add(saveLogin);
    }
    else if(!savePassword && MainEntryPoint.get().getCache().isOnlyNTLMRssUsage() && MainEntryPoint.get().getCache().isAutoLoginFromKerberos()){
      saveLogin.setValue(true);
      save4RSS.setValue(true);
      vp.add(save4RSS);
    }    
      
    getWorkPanel().add(vp);
    super.show();  }
}
