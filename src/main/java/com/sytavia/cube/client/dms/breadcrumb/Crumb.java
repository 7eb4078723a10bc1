/*
 * A single breadcrumb widget: an opener whose icon switches between closed and open, a label
 * showing the descriptor value, and, for the first crumb only, a folder-styled main button
 * wrapping the opener. Clicks and keys go through onClick(Widget): the label reverts later crumbs,
 * the opener toggles the active state, and the main button acts like the opener. Activating asks
 * the owning BreadCrumb to show proposals and deactivating asks it to hide the popup, so crumb and
 * popup change state together.
 */
package com.sytavia.cube.client.dms.breadcrumb;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.event.dom.client.KeyUpHandler;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.FocusPanel;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.images.CubeAwesomeIcon;
import com.sytavia.cubeHelper.client.images.HelperImages;

public class Crumb extends Composite implements ClickHandler{
	private HorizontalPanel panel = new HorizontalPanel();
	private String descValue = "";
	private String descID="";
	private String descName = "";
	/**
	 * null means not loaded, and BreadCrumb fetches and stores them on first opening; an empty
	 * array means there is nothing to show.
	 */
	private String[] proposals = null;
	private BreadCrumb breadCrumb = null;
	private Label label = new Label();
	private FocusPanel clicker = new FocusPanel();
	/**
	 * Created only for the main crumb and null otherwise, which the onClick checks rely on.
	 */
	private FocusPanel mainclicker;
	private boolean crumbActive= false;
	private static final String ACTIVE = "active";
	private final CubeAwesomeIcon openImage = HelperImages.getImages().crumbOpen().createImage();
	private final CubeAwesomeIcon closedImage = HelperImages.getImages().crumbClosed().createImage();
	private FlowPanel mainclickerPanel;
	
	public Crumb(BreadCrumb breadCrumb, String value, String descID, String descName, String[] proposals, boolean main) {
		this.breadCrumb = breadCrumb;
		this.descValue = value;
		this.descID=descID;
		this.descName=descName;
		this.proposals = proposals;
		initWidget(panel);
		// For the main crumb, init later puts the opener inside mainclickerPanel instead of
		// directly in the row.
		if(main) {
			mainclicker = new FocusPanel();
			mainclicker.setStyleName("maincrumb");
			mainclicker.addClickHandler(this);
			
			mainclickerPanel = new FlowPanel();
			mainclickerPanel.addStyleName("maincrumb-inner");
			mainclicker.add(mainclickerPanel);
			
			CubeAwesomeIcon awFAFolder = HelperImages.getImages().crumbFirst().createImage();
			mainclickerPanel.add(awFAFolder);
			
			panel.add(mainclicker);
		}
		show();
	}
	
	public void show() {
		init();
	}
	
	private void init(){
		label.setText(descValue);
		if(descValue!=null && !"".equals(descValue)){
			label.setStyleName("crumbLabel");
		}
		label.addClickHandler(this);
		
		clicker.setStyleName("crumbProposalOpener");
		
		// click
		clicker.addClickHandler(this);
		
		// keyup
		clicker.addDomHandler(new KeyUpHandler() {
			
			@Override
			public void onKeyUp(KeyUpEvent event) {
				
				int keyC = event.getNativeKeyCode();
				// Space toggles like a click; Escape only closes.
				if(keyC==' ') {
					onClick(clicker);
				} else if(keyC== KeyCodes.KEY_ESCAPE) {
					setInactive();
				}
			}
		}, KeyUpEvent.getType());
		clicker.add(closedImage);
		
		if(mainclickerPanel == null) {
			panel.add(clicker);
		} else {
			mainclickerPanel.add(clicker);
		}
		
		panel.add(label);
		clicker.setTitle(descName);
		label.setTitle(descName);
	}

	@Override
	public void onClick(ClickEvent event) {
		Object source = event.getSource();
		if (source instanceof Widget) {
			onClick((Widget)source);
			// Stops propagation so a click on the opener nested in the main button does not also
			// reach the main button's handler and toggle a second time.
			event.stopPropagation();
		}   
	}

	public void onClick(Widget sender) {
		// Clicking the label keeps this crumb plus one emptied crumb after it.
		if(label!=null && sender.equals(label)) {
			// revert breadObject
			breadCrumb.revertTo(this, false);
		} else if(clicker!=null && sender.equals(clicker)) {
			if (crumbActive) {
				setInactive();
			} else {
				setActive();
			}
		} else if(mainclicker!=null && sender.equals(mainclicker)) {
			onClick(clicker);
		}
	}

	public void setActive() {
		crumbActive=true;
		clicker.addStyleDependentName(ACTIVE);
		// The title is blank while open; setInactive restores it to the descriptor name.
		clicker.setTitle("");
		clicker.clear();
		clicker.add(openImage);
		clicker.setFocus(true);
		breadCrumb.showProposals(this);   
	}

	public void setInactive() {
		crumbActive=false;
		clicker.removeStyleDependentName(ACTIVE);
		clicker.setTitle(descName);
		clicker.clear();
		clicker.add(closedImage);
		breadCrumb.hideProposals();
	}
	
	/**
	 * if already open, close proposal
	 */
	public void hideProposals() {
		// Closes the popup only when the crumb is active; an inactive crumb stays closed.
		if (crumbActive) {
			onClick(clicker);
		}
	}

	public int getClickerAbsoluteLeft() {
		return clicker.getAbsoluteLeft();
	}
	
	public boolean isActive() {
		return crumbActive;
	}

	/**
	 * Sets only the flag, without changing the icon, the style or the popup.
	 */
	public void setActive(boolean active) {
		this.crumbActive = active;
	}

	public BreadCrumb getBreadCrumb() {
		return breadCrumb;
	}

	public void setBreadCrumb(BreadCrumb breadCrumb) {
		this.breadCrumb = breadCrumb;
	}
	
	public FocusPanel getClicker(){
		return clicker;
	}

	public void setClicker(FocusPanel clicker) {
		this.clicker = clicker;
	}

	public String getDescID() {
		return descID;
	}

	public void setDescID(String descID) {
		this.descID = descID;
	}

	public String getDescValue() {
		return descValue;
	}

	public void setDescValue(String descValue) {
		this.descValue = descValue;
		if(descValue!=null && !"".equals(descValue)){
			label.setStyleName("crumbLabel");
		} 
		label.setText(descValue);
	}

	public HorizontalPanel getPanel() {
		return panel;
	}

	public void setPanel(HorizontalPanel panel) {
		this.panel = panel;
	}

	public String[] getProposals() {
		return proposals;
	}

	public void setProposals(String[] proposals) {
		this.proposals = proposals;
	}
}
