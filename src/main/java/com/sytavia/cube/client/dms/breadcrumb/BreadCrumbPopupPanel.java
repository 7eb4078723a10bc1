/*
 * Popup that hosts one crumb's proposal menu and ties its closing back to that crumb.
 * setMenuContainer records the crumb before setting the menu, which lets setWidget cap long lists.
 * Closing for any reason runs the close handler, which deactivates the crumb, returns focus to its
 * opener and forgets it.
 */
package com.sytavia.cube.client.dms.breadcrumb;

import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.event.dom.client.KeyUpHandler;
import com.google.gwt.event.logical.shared.CloseEvent;
import com.google.gwt.event.logical.shared.CloseHandler;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.MenuItem;
import com.google.gwt.user.client.ui.PopupPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.ui.menubar.CubeMenuBar;

public class BreadCrumbPopupPanel extends PopupPanel {

	Crumb crumb=null;
	CubeMenuBar menubarWidget = null;
	
	public BreadCrumbPopupPanel(boolean autoHide, boolean modal) {
		super(autoHide, modal);
		addCloseHandler(new CloseHandler<PopupPanel>() {
			@Override
			public void onClose(CloseEvent<PopupPanel> event) {
				if(crumb!=null) {
					crumb.setInactive();
					crumb.getClicker().setFocus(true);
					setCrumb(null);					
				}				
			}
		});
		// Escape inside the popup hides it, which in turn runs the close handler.
		addDomHandler(new KeyUpHandler() {
			@Override
			public void onKeyUp(KeyUpEvent event) {
				if(event.getNativeKeyCode()==KeyCodes.KEY_ESCAPE){
					hide();
				}
			}
		}, KeyUpEvent.getType());
	}
	
	public void setCrumb(Crumb cr){
		this.crumb = cr;
	}

	@Override
	public void setWidget(Widget w) {
		if (w instanceof CubeMenuBar){
			menubarWidget = (CubeMenuBar) w;
		}
		// More than 20 proposals fix the menu height at 400px.
		if (crumb != null && crumb.getProposals() != null && crumb.getProposals().length > 20){
			menubarWidget.setHeight("400px");
		}	
		super.setWidget(w);
	}

	public void setMenuContainer(final CubeMenuBar menubar, Crumb active) {
		setCrumb(active);
		setWidget(menubar);
	}
	
	public void updateWidth() {
		// Width is the first item's rendered width plus 25, or 300 before layout, then trimmed at
		// the window's right edge: item 200 at left 900 in a 1000px window gives 225, overshooting
		// by 125, so 100px.
		int popWidth=300;
		if(menubarWidget != null && !menubarWidget.getMenuItems().isEmpty()) {
			MenuItem firstItem = menubarWidget.getMenuItems().get(0);
			if(firstItem != null) {
				int itemw = firstItem.getOffsetWidth();
				if(itemw>0) {
					popWidth=itemw+25;
				}
			}
		}
		int rightBorder = getAbsoluteLeft()+popWidth;
		int clientWidth = Window.getClientWidth();
		int distance = rightBorder-clientWidth;
		if(distance>0){
			popWidth=popWidth-distance;
		}
		if(popWidth>0){
			menubarWidget.setWidth(popWidth+"px");
		}
	}
}
