/*
 * Error panel for a failed portlet start that turns on reload and, for an unconfigured portlet,
 * shows its code ready to edit.
 */
package com.sytavia.cube.client.portal.ui;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.user.client.Command;
import com.google.gwt.user.client.DeferredCommand;
import com.sytavia.cube.client.portal.PortalUI;
import com.sytavia.cube.client.portal.dialogs.ErrorDetailsDialog;
import com.sytavia.cube.client.portal.objects.InitializationResults;
import com.sytavia.cube.client.portal.objects.PortletInitializationParameters;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.Collections;

public class PortletInitializationErrorPanel extends ErrorMessagePanel {

  public PortletInitializationErrorPanel(PortletInitializationParameters parameters, String error, int portletNo, PortalUI parent) {
    super(parameters, error, portletNo, parent);
    this.reloadButton.setEnabled(true);
    if (parameters != null && parameters.getInitializationResults() == InitializationResults.NOT_CONFIGURED) {
      this.codeLabel.setVisible(true);
      this.codeBox.setVisible(true);
      this.codeLabel.setText(Intl.getIntl().TXT_PORTLET_ERR_CODE() + ": ");
      this.codeBox.setText(parameters.getPortletCode());
      // Deferred so that selection and focus run after the current event handling, once the
      // constructor has returned.
      DeferredCommand.addCommand(new Command() {
        @Override
        public void execute() {
          codeBox.selectAll();
          codeBox.setFocus(true);
        }});
    } 
    else {
      this.codeLabel.setVisible(false);
      this.codeBox.setVisible(false);
    }
  }

  @Override
  void reload(ClickEvent event) {
    // Asks the parent to reload only this portlet, passing the stored parameters and a one-element
    // list holding its number.
    this.parent.reloadPortlet(pip, Collections.singletonList(this.portletNo));
  }

  @Override
  void detail(ClickEvent event) {
    // Unlike the base class, details are always available here, built from the parameters and
    // error text rather than from an exception.
    new ErrorDetailsDialog(pip, error).show();
  }
  
}
