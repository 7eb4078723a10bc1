package com.sytavia.cube.client.dms.breadcrumb.simple;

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

/**
 * Ein Popup eines Breadcrumbs2
 * 
 */
public class SimpleBreadCrumbPopupPanel extends PopupPanel {
	
	/**
	 * Der zugehörige Crumb
	 */
	SimpleCrumb crumb = null;
	
	/**
	 * Das passende MenuBar-Widget (wird für die Ermittlung der Popup-Breite
	 * benötigt, wenn die notwendige Breite ermittelt wurde, aber nicht umgesetzt werden
	 * kann, da die passende Anzeige/Sichtbarkeit erst durch ein ScheduledCommand
	 * herbeigeführt wird, so daß die Anpassung in einem ScheduledCommand
	 * durchgeführt werden muß
	 */
	CubeMenuBar menubarWidget = null;
	
	/**
	 * Menus with more than 20 suggestions get a fixed 400 px height. The check needs setCrumb to
	 * run before setWidget, and a non-CubeMenuBar widget would leave menubarWidget null.
	 */
	@Override
	public void setWidget(Widget widget) {
		
		if (widget instanceof CubeMenuBar) {
			menubarWidget = (CubeMenuBar) widget;
		}
		if (crumb != null && 
				crumb.getProposals() != null && 
				crumb.getProposals().getSuggestions().length > 20) {
			menubarWidget.setHeight("400px");
		}
		
		super.setWidget(widget);
	}
	
	public SimpleBreadCrumbPopupPanel(boolean autoHidde, boolean modal) {

		super(autoHidde, modal);

		// Closing by auto-hide, Escape or an explicit hide resets the crumb's clicker icon and
		// detaches it, so later closes do not touch a stale crumb.
		addCloseHandler(new CloseHandler<PopupPanel>() {

			@Override
			public void onClose(CloseEvent<PopupPanel> event) {
				if (crumb != null) {
					crumb.setInactive();
					SimpleBreadCrumbPopupPanel.this.setCrumb(null);
				}
			}
		});

		addDomHandler(new KeyUpHandler() {

			@Override
			public void onKeyUp(KeyUpEvent event) {

				if (event.getNativeKeyCode() == KeyCodes.KEY_ESCAPE) {
					SimpleBreadCrumbPopupPanel.this.hide();
				}
			}
		}, KeyUpEvent.getType());

	}

	public void setCrumb(SimpleCrumb crumb) {
		this.crumb = crumb;
	}
	
	/**
	 * Ermittelt die benötigte Breite des PopUp
	 */
	public void updateWidth() {

		int menuWidth = 300;

		if (menubarWidget != null && !menubarWidget.getMenuItems().isEmpty() && menubarWidget.getMenuItems().get(0) != null) {
			
			final MenuItem firstItem = menubarWidget.getMenuItems().get(0);
			
			int firstItemWidth = firstItem.getOffsetWidth();

			if (firstItemWidth > 0) {
				menuWidth = firstItemWidth + 25;
			}
		}

		int left = getAbsoluteLeft();

		// Shrinks the width so the popup ends at the client edge. Example: left 900, width 300,
		// client width 1100 gives an overflow of 100 and a width of 200. A width of zero or less
		// is left unapplied.
		int overflow = left + menuWidth - Window.getClientWidth();
		if (overflow > 0) {
			menuWidth = menuWidth - overflow;
		}

		if(menuWidth > 0) {
			// Needs a menubarWidget; if setWidget was never given a CubeMenuBar this throws.
			menubarWidget.setWidth(menuWidth + "px");
		}

	}
}
