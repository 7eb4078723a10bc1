package com.sytavia.cube.client.main.recentlyUsedList;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.dom.client.KeyDownEvent;
import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.event.dom.client.KeyUpHandler;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.CallbackFactory;
import com.sytavia.cube.client.common.ClientFavorite;
import com.sytavia.cube.client.common.CommonService;
import com.sytavia.cube.client.navigationbar.NavigationLoader;
import com.sytavia.cube.client.ui.CenterContentPanel;
import com.sytavia.cube.client.ui.guiObjects.GuiObject;
import com.sytavia.cube.client.ui.guiObjects.GuiObjectHelper;
import com.sytavia.cubeHelper.client.handler.GuiListKeyboardHandler;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.ui.CubeScrollPanel;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.LinkedList;

/**
 * Scroll panel showing the recently used list. Entries get tab indexes starting at 200, and a
 * hidden focus element sits at each end so tabbing wraps around.
 */
public class RecentlyUsedListPanel extends Composite {
	// CSS classes
	private static final String CSS_CLASS_MRU_PANEL = "mruPanel";
	private static final String CSS_CLASS_CLICKABLE_IMAGE = "clickable-image";
	private static final String CSS_CLASS_LIST_TABLE = "listTable";
	private CubeScrollPanel sp;
	private LinkedList<GuiObject> guiObjects = new LinkedList<GuiObject>();
	/*
	 * event handler for tab navigation in list
	 */
	private GuiListKeyboardHandler keyHandler = new GuiListKeyboardHandler(guiObjects);
	/*
	 * element clicked when enter or escape is pressed in the list
	 */
	private Element clickOnEnterOrEscape;
	/*
	 * event handler for navigation in list
	 */
	private KeyUpHandler keyUpHandler = (event) -> {
		// Enter opens the focused entry, then clicks clickOnEnterOrEscape. Escape clicks that
		// element without opening anything.
		if (event.getNativeKeyCode() == KeyCodes.KEY_ENTER) {

			if (event.getSource() instanceof GuiObject){
				((GuiObject) event.getSource()).openGuiObject();
				CubeDOM.clickElement(clickOnEnterOrEscape);
			}
		} else if (event.getNativeKeyCode() == KeyCodes.KEY_ESCAPE) { 
			CubeDOM.clickElement(clickOnEnterOrEscape);
		}

	};
	 

	/**
	 * Constructor
	 * @param clickOnEnterOrEscape element clicked when enter or escape is pressed
	 */
	public RecentlyUsedListPanel(Element clickOnEnterOrEscape) { 
		this.clickOnEnterOrEscape = clickOnEnterOrEscape;
		sp = new CubeScrollPanel();
		sp.addStyleName(CSS_CLASS_MRU_PANEL);
		initWidget(sp);
	}
	/**
	 * The loading panel stays in place until the service callback calls setRecentlyUsedList.
	 */
	public void loadMRU() {
		handleLoading(true);
		
		sp.setWidget(NavigationLoader.getLoadingPanel("","", false));
		
		// get MRU list and display it
		CommonService.Instance.getInstance().getMRUList(MainEntryPoint.get().getCache().getSubSessionName(null),
				CallbackFactory.instance().create(this::setRecentlyUsedList, true));
	}
	
	/**
	 * Hook for subclasses: it is called with true before loading starts and with false after the
	 * result is shown. It does nothing here.
	 */
	protected void handleLoading(boolean b) {	
		
	};
	/**
	 * Method to create objects grid from mru list
	 * @param mru
	 */
	public void setRecentlyUsedList(RecentlyUsedList mru) {
		// check if list is valid
		if (mru != null && mru.getList() != null && !mru.getList().isEmpty()) {
			// list is valid --> display objects
			VerticalPanel objectsGridPanel = createGuiObjectsGrid(mru);
			// A null result, a null list or an empty list all show the "no elements" message
			// instead.
			sp.setWidget(objectsGridPanel);
		} else {
			// if list is not valid display error message
			setNoElementsFoundMessage();
		}
		handleLoading(false);
	}
	/**
	 * Creates and sets the "No elements found" Text.
	 */
	private void setNoElementsFoundMessage() {
		Label noElementsLabel = new Label(Intl.getIntl().TXT_NO_ELEMENTS());
		noElementsLabel.getElement().getStyle().setTextAlign(Style.TextAlign.CENTER);
		CenterContentPanel sp = new CenterContentPanel();
		sp.setSize("100%", "100%");
		sp.setContentElement(noElementsLabel, "100%");
		this.sp.setWidget(sp);
	}
	/**
	 * Sets the scroll policy of the internal {@link CubeScrollPanel}
	 * @param policy
	 */
	public void setScrollPolicy(Style.Overflow policy) {
		this.sp.setScrollPolicy(policy);
	}
 
	/**
	 * Method to create a focus element for keyboard handling
	 * @param tabindex index for this element
	 * @param guiObject object to set focus in case of focus on this element
	 * @return
	 */
	private HTML createFocusElement(int tabindex, final GuiObject guiObject) {
		// A zero-sized focus element that hands focus to guiObject. It only reacts to ONFOCUS,
		// which is the one event sunk on it.
		HTML el = new HTML();
		// set tab index to enable focusable
		el.getElement().setTabIndex(tabindex);
		// set size to make elements invisible
		el.setSize("0px", "0px");
 		// set eventlistener to set focus on real elements
		DOM.setEventListener(el.getElement(), (event) -> {
			if (DOM.eventGetType(event) == Event.ONFOCUS)
				CubeDOM.setFocusAndScrollIntoVerticalView(guiObject);
		});
		// sink event
		DOM.sinkEvents(el.getElement(), Event.ONFOCUS);
		return el;
	}
	/**
	 * Function to create the gui object
	 * @param favorite The {@link ClientFavorite} which is the base for the Gui Object
	 * @param subSessionName The sub session name
	 * @return
	 */
	protected GuiObject createGuiObjectImp(ClientFavorite favorite, String subSessionName) {
		// create a gui object if given favorite
		return GuiObjectHelper.createGuiObject(favorite, subSessionName);
	}
	/**
	 * The index becomes the tab index, so keyboard order follows list order. Key down goes to the
	 * shared list handler; key up handles Enter and Escape.
	 */
	private GuiObject createGuiObject(int index, ClientFavorite favorite){
		GuiObject guiObject = createGuiObjectImp(favorite, MainEntryPoint.get().getCache().getSubSessionName(null));
		guiObject.addDomHandler(keyHandler, KeyDownEvent.getType());
		guiObject.addDomHandler(keyUpHandler, KeyUpEvent.getType());
		guiObject.sinkEvents(Event.KEYEVENTS);
		// add style name for click able image and e.g. border
		guiObject.addStyleName(CSS_CLASS_CLICKABLE_IMAGE);
		// set tab index to given index to enable it to be focusable
		guiObject.setTabIndex(index);
		
		return guiObject;
	}
	/**
	 * The element before the first entry sends focus to the last entry, and the element after the
	 * last entry sends focus to the first. With tab indexes 200 to 202, they get 199 and 203.
	 */
	private void createFocusElements(VerticalPanel objectsTable){
		// check if list is not empty
		if (!guiObjects.isEmpty()) {
			// last element to get stylable focus from before the first element
			objectsTable.add(createFocusElement(guiObjects.getFirst().getTabIndex() - 1, guiObjects.getLast()));
			// first element to get stylable focus from after the last element
			objectsTable.add(createFocusElement(guiObjects.getLast().getTabIndex() + 1, guiObjects.getFirst()));
			// set focus to first list object
			Scheduler.get().scheduleDeferred(() -> {
				// Deferred so that focus is only set after the panel is attached.
				CubeDOM.setFocusAndScrollIntoVerticalView(guiObjects.getFirst());
			});
		}
	}
	
	/**
	 * Method to display the objects contained in given mru list in a vertical panel
	 * @param mru
	 * @return
	 */
	private VerticalPanel createGuiObjectsGrid(RecentlyUsedList mru) {
		// clear center panel
		sp.clear();
		// clear list to delete old objects
		guiObjects.clear();
		// create new vertical panel
		VerticalPanel objectsTable = new VerticalPanel();
		// set widget to full width
		objectsTable.setWidth("100%");
		// add style name
		objectsTable.addStyleName(CSS_CLASS_LIST_TABLE);
		
		// set ui id 
		objectsTable.getElement().setId(GUIResourceIDHelper.getGUIResourceIDs().MRU_LIST());
		// get favorite vector
		CrossVector<ClientFavorite> clientFavorites = mru.getList();
		// walk through vector
		for (int i = 0; i < clientFavorites.size(); i++) { 
			// get favorite
			ClientFavorite clientFavorite = clientFavorites.get(i); 
			// Null entries are skipped, but the index still advances. With a null at position 1,
			// the tab indexes go 200, 202, leaving a gap.
			if (clientFavorite != null) {
				// create gui object using favorite
				GuiObject guiObject = createGuiObject(i + 200, clientFavorite);
				// add gui object
				objectsTable.add(guiObject);
				// add gui object to list --> need to set focus
				guiObjects.add(guiObject); 
				// set vertical alignment to center
				objectsTable.setCellVerticalAlignment(guiObject, VerticalPanel.ALIGN_MIDDLE);
			}
		}

		// This runs after the loop so the first and last tab indexes are already known. If every
		// entry was null, no focus elements are added.
		createFocusElements(objectsTable);
		// return filled vertical panel
		return objectsTable;
	}
}
