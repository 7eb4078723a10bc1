/*
 * A FlowPanel styled "button-group" that keeps the group id given at construction and returns it
 * unchanged from getGroupElementId.
 */
package com.sytavia.viewer.html5viewer.client;

import com.google.gwt.user.client.ui.FlowPanel;
import com.sytavia.ribbon.client.HasGroupElementId;

public class ButtonsGroup extends FlowPanel implements HasGroupElementId {

   private String groupId = null;

   public ButtonsGroup(final String groupId) {
      this.groupId = groupId;
      setStyleName("button-group");
   }

   @Override
   public String getGroupElementId() {
      return groupId;
   }

}
