/*
 * A single crumb widget made of a label and a clickable opener, plus a main icon that wraps the
 * opener when it is the first crumb. A click on the label asks the owning SimpleBreadCrumb to trim
 * the crumbs after this one. A click on the opener toggles the active flag, swaps the open and
 * closed icons, and asks the breadcrumb to show or hide its proposals. The main icon and the space
 * key both forward to the opener's click. The crumb also keeps the list and index a user picked
 * from the previous menu.
 */
package com.sytavia.cube.client.dms.breadcrumb.simple;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.event.dom.client.KeyUpHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.FocusPanel;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.controls.suggestions.SuggestionList;
import com.sytavia.cubeHelper.client.images.CubeAwesomeIcon;
import com.sytavia.cubeHelper.client.images.HelperImages;

/**
 * Ein einzelner Eintrag, der Bread-Crumb2
 *
 */
public class SimpleCrumb extends Composite implements ClickHandler {

	/**
	 * Used as a dependent style, so the opener gets "crumbProposalOpener-active" while open.
	 */
	private static final String ACTIVE_STYLE_NAME = "active";

	private HorizontalPanel panel = new HorizontalPanel();
	
	private String displayValue = "";
	private String id = "";
	private String tooltip = "";
	
	/**
	 * Each icon is a single instance; the opener is cleared before one of them is added back.
	 */
	private final CubeAwesomeIcon openImage = HelperImages.getImages().crumbOpen().createImage();
	private final CubeAwesomeIcon closedImage = HelperImages.getImages().crumbClosed().createImage();
	
	private SuggestionList proposals = null;
	private SuggestionList parentProposals = null;
	
	/**
	 * Stays -1 until a suggestion is picked in the breadcrumb's menu.
	 */
	private int ownProposalIdx = -1;
	
	private SimpleBreadCrumb breadCrumb = null;
	private Label label = new Label();
	private FocusPanel clicker = new FocusPanel();
	
	/**
	 * Das einmalige Icon für die Darstellung des Crumbs an erster Stelle
	 */
	private FocusPanel mainclicker;
	/**
	 * Null for every crumb except the main one; init uses this to decide where the opener goes.
	 */
	private FlowPanel mainclickerPanel;
	
	private HandlerRegistration registredClickEvent;
	/**
	 * True while the opener shows the open icon and the popup was requested.
	 */
	private boolean active = false;
	
	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public SimpleBreadCrumb getBreadCrumb() {
		return breadCrumb;
	}

	public void setBreadCrumb(SimpleBreadCrumb breadCrumb) {
		this.breadCrumb = breadCrumb;
	}

	public FocusPanel getClicker() {
		return clicker;
	}

	public void setClicker(FocusPanel clicker) {
		this.clicker = clicker;
	}

	public String getID() {
		return id;
	}

	public void setID(String id) {
		this.id = id;
	}

	public String getDisplayValue() {
		return this.displayValue;
	}

	/**
	 * The crumbLabel style is added only for a non-empty value, and a later empty value does not
	 * remove it.
	 */
	public void setDisplayValue(String displayValue) {
		
		this.displayValue = displayValue;
		if (displayValue != null && !"".equals(displayValue)) {
			label.setStyleName("crumbLabel");
		}
		label.setText(displayValue);
	}
	
	public HorizontalPanel getPanel() {
		return this.panel;
	}
	
	public void setPanel(HorizontalPanel panel) {
		this.panel = panel;
	}
	
	public SuggestionList getProposals() {
		return this.proposals;
	}
	
	public void setProposals(SuggestionList proposals) {
		this.proposals = proposals;
	}
	
	public SimpleCrumb(SimpleBreadCrumb breadCrumb, String displayValue, String id, String tooltip, SuggestionList proposals, boolean isMain) {
		super();
		this.breadCrumb = breadCrumb;
		this.displayValue = displayValue;
		this.id = id;
		this.tooltip = tooltip;
		this.proposals = proposals;
		// The main icon is added before show(), so it comes first, the opener sits inside it, and
		// the label follows.
		initWidget(this.panel);
		
		if (isMain) {
			mainclicker = new FocusPanel();
			mainclicker.setStyleName("maincrumb");
			mainclicker.addClickHandler(this);
			mainclickerPanel = new FlowPanel();
			mainclickerPanel.addStyleName("maincrumb-inner");
			mainclicker.add(mainclickerPanel);
			CubeAwesomeIcon first = HelperImages.getImages().crumbFirst().createImage();
			mainclickerPanel.add(first);
			panel.add(mainclicker);
		}

		show();
	}
	
	public SimpleCrumb(SimpleBreadCrumb breadCrumb, String displayValue, String id, String tooltip, SuggestionList proposals, int ownProposalIdx, boolean isMain) {
		this(breadCrumb, displayValue, id, tooltip, proposals, isMain);
		this.ownProposalIdx = ownProposalIdx;
	}
	
	public void show() {
		init();
	}
	
	private void init() {
		
		label.setText(displayValue);
		if (displayValue != null && !"".equals(displayValue)) {
			label.setStyleName("crumbLabel");
		}
		label.addClickHandler(this);
		
		clicker.setStyleName("crumbProposalOpener");
		clicker.addClickHandler(this);
		clicker.addDomHandler(new KeyUpHandler() {
			
			@Override
			public void onKeyUp(KeyUpEvent event) {
				int code = event.getNativeKeyCode();
				
				if(code == KeyCodes.KEY_SPACE) {
					// Space toggles the opener just as a click does, while Escape only closes.
					onClick(clicker);
				} else if (code == KeyCodes.KEY_ESCAPE) {
					setInactive();
				}
			}
		}, KeyUpEvent.getType());
		clicker.add(closedImage);
		if (mainclickerPanel == null) { // Nachfolgende Crumbs
			panel.add(clicker);
		} else { // Erster Crumb
			mainclickerPanel.add(clicker);
		}
		panel.add(label);
		
		clicker.setTitle(tooltip);
		label.setTitle(tooltip);

	}
	
	@Override
	public void onClick(ClickEvent event) {
		Object source = event.getSource();
		if(source instanceof Widget) {
			onClick((Widget)source);
			// Stops the click from bubbling: the opener sits inside the main icon, and the
			// forwarded click there would toggle it a second time.
			event.stopPropagation();
		}
	}
	
	public void onClick(Widget w) {
		if (label != null && w.equals(label)) {
			breadCrumb.revertTo(SimpleCrumb.this, false);
			
		} else if (clicker != null && w.equals(clicker)) {
			
			if (active) {
				active = false;
				clicker.removeStyleDependentName(ACTIVE_STYLE_NAME); 
				clicker.setTitle(tooltip);
				
				breadCrumb.hideProposals(this);
				
				clicker.clear();
				clicker.add(closedImage);
			} else {
				active = true;
				clicker.addStyleDependentName(ACTIVE_STYLE_NAME);
				clicker.setTitle(""); 
				
				// showProposals reads this crumb's opener position, so the crumb must already be
				// attached.
				breadCrumb.showProposals(this);
				
				clicker.clear();
				clicker.add(openImage);
			}
			
		} else if (mainclicker != null && w.equals(mainclicker)) { // Klick auf den einmaligen Button am Anfang des Breadcrumbs
			// The main icon only forwards to the opener, so both share the same toggle.
			onClick(clicker);
		}
	}
	
	/**
	 * Closes the proposals only when the crumb is active; an inactive crumb stays closed.
	 */
	public void hideProposals() {
		if (active) {
			// Goes through the toggle so that style, title, icon and popup are all reset together.
			onClick(clicker);
		}
	}
	
	/**
	 * Unlike the toggle, this closes the crumb without checking whether it is active.
	 */
	public void setInactive() {
		active = false;
		clicker.removeStyleDependentName(ACTIVE_STYLE_NAME); 
		clicker.setTitle(tooltip);
		clicker.clear();
		clicker.add(closedImage);
		
		breadCrumb.hideProposals(this);
	}
	
	public int getClickerAbsoluteLeft() {
		return clicker.getAbsoluteLeft();
	}

	public void setOwnProposalIdx(int ownProposalIdx) {
		this.ownProposalIdx = ownProposalIdx;
	}

	public int getOwnProposalIdx() {
		return ownProposalIdx;
	}

	public void setParentProposals(SuggestionList parentProposals) {
		this.parentProposals = parentProposals;
	}

	public SuggestionList getParentProposals() {
		return parentProposals;
	}
}
