/*
 * Builds a row of crumbs, each holding one descriptor value, and drives it through asynchronous
 * calls to the Sedna service. initBreadCrumb loads the first crumbs for docID, and showProposals
 * fetches or reuses a crumb's suggestions and shows them in a popup menu. Picking a suggestion
 * reverts later crumbs, stores the value and asks updateNext for the following crumb. crumbVector
 * and crumbpanel are kept index-aligned, so every add or remove touches both. The hit-list buttons
 * turn the non-empty crumb values into a search, either opened in a new tab or, when a
 * ResultComponent was given, refreshed in place.
 */
package com.sytavia.cube.client.dms.breadcrumb;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.core.client.Scheduler.ScheduledCommand;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Command;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.ComplexPanel;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FocusPanel;
import com.google.gwt.user.client.ui.MenuItem;
import com.google.gwt.user.client.ui.PopupPanel.PositionCallback;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.controls.breadcrumb.BreadCrumbParameters;
import com.sytavia.cube.client.controls.suggestions.SuggestionList;
import com.sytavia.cube.client.dms.result.SearchResultFromBreadCrumbTab;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.SearchView;
import com.sytavia.cube.client.ui.menubar.CubeMenuBar;
import com.sytavia.cubeHelper.client.images.HelperImages;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.ui.CubeFlowPanel;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.HashMap;
import java.util.List;

/**
 * BreadCrumb is a navigation menu that is quite common in web applications. 
 * It is used to provide intuitive search proposals based on previously picked proposals.
 *
 */
public class BreadCrumb extends Composite {

	/**
	 * Outer container holding the crumb area, the new hit list button and, if present, the refresh
	 * button.
	 */
	private CubeFlowPanel mainpanel = new CubeFlowPanel();
	private ComplexPanel breadpanel = new CubeFlowPanel();
	private ComplexPanel breadcrumbpanel = new CubeFlowPanel();
	private FocusPanel showHitlist =new FocusPanel();
	private FocusPanel refreshHitlist=new FocusPanel();
	/**
	 * Crumbs in display order; position i matches child i of crumbpanel, which revertTo relies on
	 * when it removes by index.
	 */
	protected CrossVector<Crumb> crumbVector = new CrossVector<Crumb>();
	private String docID = "";
	private String tabSession="";
	private String viewerTabSession;
	private Crumb crumb;
	private ResultComponent resultComponent = null ;
	/**
	 * Created lazily by setDocId and reused so that cancel can drop a reload that is still
	 * pending.
	 */
	private Timer timer ;
	/**
	 * Crumb whose proposals were last requested; showProposals closes it when a different crumb
	 * opens.
	 */
	private Crumb activeCrumb;

	/**
	 * Constructs a breadcrumb with specified parameters
	 * @param docID Document Id
	 * @param tabSession Session name of Result tab
	 */
	public BreadCrumb(String docID, String tabSession, String viewerTabSession){
		// No ResultComponent is passed, so the refresh button is not created.
		this(docID, tabSession, null, viewerTabSession);
	}

	/**
	 * Constructs a breadcrumb with specified parameter
	 * @param resultComponent Result Component
	 */
	public BreadCrumb(ResultComponent resultComponent){
		// Takes the tab session from the result component, or an empty string when it is null;
		// docID starts empty, so initBreadCrumb makes no server call until setDocId supplies one.
		this("", resultComponent!=null?resultComponent.getTabSession():"", resultComponent, null);
	}

	/**
	 * Constructs a breadcrumb with specified parameters
	 * @param docID Document Id 
	 * @param tabSession Session name of Result tab
	 * @param resultComponent Result Component
	 */
	private BreadCrumb(String docID, String tabSession, ResultComponent resultComponent, String viewerTabSession){
		this.docID = docID;
		this.viewerTabSession = viewerTabSession;
		this.tabSession=tabSession;
		this.resultComponent = resultComponent;

		breadcrumbpanel.addStyleName("cubebreadcrumb");
		breadcrumbpanel.setWidth("100%");
		mainpanel.setWidth("100%");

		// create panel for show hit list button
		showHitlist.addStyleName("breadcrumb-showHitlistButton");
		showHitlist.setTitle(Intl.getIntl().TXT_BREADCRUMB_RESULTLIST_NEW());
		showHitlist.add(HelperImages.getImages().breadCrumbHitlist().createImage());
		showHitlist.addClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				search();
			}
		});

		// generate panel for crumbs
		breadpanel.setSize("100%", BREADCRUMB_HEIGHT);
		// crumbpanel and popup are declared further down, but all field initializers run before
		// this constructor body, so both already exist here.
		breadpanel.add(crumbpanel); 

		//add to show new and refresh hit list
		breadcrumbpanel.add(breadpanel);
		mainpanel.addStyleName("cubebreadcrumb-container");
		mainpanel.addFlowWidget(breadcrumbpanel,true);
		mainpanel.add(showHitlist);
		// Only the ResultComponent constructor reaches here with a non-null component, so it is
		// the only path that adds the refresh button refreshsearch depends on.
		if(resultComponent!=null){
			//Button denotes Refresh Icon
			refreshHitlist.setTitle(Intl.getIntl().TXT_BREADCRUMB_RESULTLIST_REFRESH());
			refreshHitlist.setStyleName("breadcrumb-refreshHitlistButton");
			refreshHitlist.add(HelperImages.getImages().breadCrumbRefresh().createImage());
			refreshHitlist.addClickHandler(new ClickHandler() {
				@Override
				public void onClick(ClickEvent event) {
					refreshsearch();
				}
			});
			mainpanel.add(refreshHitlist);
		}
		// create display for crumbs
		initBreadCrumb();
		// initBreadCrumb only starts an asynchronous load; the crumbs are filled in later by its
		// callback, after initWidget has attached the panel.
		initWidget(mainpanel);
	}
	
	/* get document ID */
	public String getDocID() {
		return docID;
	}

	/* set Document id and refresh bread crumb propsal */
	public void setDocId(final String docId){
		// Debounces reloads: each call cancels the pending timer and restarts it at 100 ms, so
		// three calls 30 ms apart cause one reload, which reads docID as it stands when the timer
		// fires.
		this.docID=docId;
		if(timer==null){
			timer=new Timer() {
				@Override
				public void run() {
					crumbpanel.clear();
					crumbVector.clear();
					initBreadCrumb();
				}
			};
		}
		timer.cancel();
		timer.schedule(100);
	}

	/*
	 * Get the bread crumb search parameter
	 */
	private BreadCrumbParameters generateSearchParameters(){
		// Maps descriptor id to value for every crumb with a non-empty value, with no main
		// descriptor; if two crumbs share an id the later value wins, as HashMap.put overwrites.
		BreadCrumbParameters searchParameter = new BreadCrumbParameters();
		searchParameter.setDocumentId(docID);
		(searchParameter).setMainDescriptorId(null);
		HashMap<String, String[]> descValues = new HashMap<String, String[]>();
		for(int i=0; i<crumbVector.size(); i++){
			Crumb crumb1 = crumbVector.get(i);
			if(crumb1!=null && crumb1.getDescValue()!=null && !"".equals(crumb1.getDescValue())){
				descValues.put(crumb1.getDescID(), new String[]{crumb1.getDescValue()});
			}
		}
		searchParameter.setDescriptorValues(descValues);
		return searchParameter;
	}

	/*
	 * Takes the search parameter and sends to server to get the search result
	 */
	public void search(){
		BreadCrumbParameters searchParameters = generateSearchParameters();

		// Nothing is searched when no crumb has a value, for example right after clearData.
		if(searchParameters.getDescriptorValues()!= null && !searchParameters.getDescriptorValues().isEmpty())

			SearchResultFromBreadCrumbTab.getResultFromBreadCrumbTab(MainEntryPoint.get().getTabbedWorkSpace(), searchParameters,tabSession);
	}

	/*
	 * Takes the search parameter and sends to server to get the search result and refresh in same tab
	 */
	public void refreshsearch() {
		BreadCrumbParameters searchParameters = generateSearchParameters();

		if(searchParameters.getDescriptorValues()!= null && !searchParameters.getDescriptorValues().isEmpty())
		{
			AsyncCallback<SearchView> callback =  new AsyncCallback<SearchView>() {
				public void onSuccess(final SearchView result) {
					// resultComponent is set here because only the ResultComponent constructor
					// creates the refresh button that calls this method.
					resultComponent.setResultListState(3);
					resultComponent.getTable().refreshURL(18, new HashMap<String, String>());
				}
				public void onFailure(Throwable caught) {
					MainEntryPoint.showException(caught);
				}
			};
			// The tab session is passed for both of the last two session arguments.
			Settings.getSednaService().search(searchParameters, MainEntryPoint.get().getCache().getSubSessionName(tabSession), tabSession, tabSession, callback);		
		}
	}

	/*
	 * Get the bread crumb parameter
	 */
	private BreadCrumbParameters generateBreadCrumbParameters(String descriptorID){
		// Builds the context for one crumb: only values of crumbs before the first crumb with
		// descriptorID are included, so for crumbs [A=x, B=y, C] and id B the map holds just A=x
		// with main id B.
		BreadCrumbParameters searchParameter = new BreadCrumbParameters();
		searchParameter.setDocumentId(docID);
		searchParameter.setMainDescriptorId(descriptorID);
		HashMap<String, String[]> descValues = new HashMap<String, String[]>();
		for(int i=0; i<crumbVector.size(); i++){
			Crumb crumb1 = crumbVector.get(i);
			if(crumb1.getDescID().equals(descriptorID)) {
				break;
			}
			if(crumb1.getDescValue()!=null && !"".equals(crumb1.getDescValue())){
				descValues.put(crumb1.getDescID(), new String[]{crumb1.getDescValue()});
			}
		}
		searchParameter.setDescriptorValues(descValues);
		return searchParameter;
	}

	public void setCrumb(Crumb cr){
		this.crumb = cr;
	}

	public Crumb getCrumb(){
		return crumb;
	}

	/*
	 * Loads the initial crumbs for the current document id.
	 */
	private void initBreadCrumb(){
		AsyncCallback<BreadObject[]> callback =  new AsyncCallback<BreadObject[]>() {
			public void onSuccess(final BreadObject[] result) {
				// create crumb vector
				crumbVector.clear();
				crumbpanel.clear();
				// A null or empty answer still yields one blank crumb, so the user always has an
				// opener to start from.
				if(result!=null){
					for (BreadObject element : result) {
						generateCrumb(element, true);
					}

					if(result.length ==0){
						BreadObject bo = new BreadObject();
						bo.setDescValue("");
						bo.setDescID("");
						generateCrumb(bo, true);
					}
				} else {
					BreadObject bo = new BreadObject();
					bo.setDescValue("");
					bo.setDescID("");
					generateCrumb(bo, true);
				}
			}
			public void onFailure(Throwable caught) {
				MainEntryPoint.showException(caught);
			}
		};
		// With a null or empty docID no request is made and the existing crumbs stay as they are.
		if(null != docID && !"".equals(docID)){
			Settings.getSednaService().getBreadCrumbInitStateForDocId(docID, MainEntryPoint.get().getCache().getSubSessionName(tabSession), tabSession,viewerTabSession, callback);
		}
	}

	private void generateCrumb(BreadObject bo, boolean hasValue){
		String[] proposal = null;
		if(bo.getList()!=null){
			proposal = bo.getList().getSuggestions();
		}
		// The first crumb added to an empty vector is built as the main crumb with the folder
		// icon; hasValue false gives a blank value even when the server sent one.
		Crumb crumb = new Crumb(this, hasValue?bo.getDescValue():"", bo.getDescID() , bo.getDescName(), proposal, crumbVector.isEmpty());
		crumbVector.add(crumb);
		crumbpanel.add(crumb);
	}

	private void updateNext(final Crumb activeCrumb){
		AsyncCallback<BreadObject> callback =  new AsyncCallback<BreadObject>() {
			public void onSuccess(final BreadObject result) {
				if(result!=null){
					// The next crumb is appended at the end, so crumbs after the active one must
					// already be gone, as the proposal command ensures through revertTo.
					generateCrumb(result, false);
				}
			}
			public void onFailure(Throwable caught) {
				MainEntryPoint.showException(caught);
			}
		};
		// The request context is the active crumb's id plus the values of the crumbs before it.
		Settings.getSednaService().getNextBreadCrumb(MainEntryPoint.get().getCache().getSubSessionName(tabSession), tabSession, generateBreadCrumbParameters(activeCrumb.getDescID()), callback);
	}

	public void showProposals(final Crumb active) {
		// Keeps at most one crumb open: the previously active crumb is closed when a different one
		// opens.
		if(activeCrumb!=null && activeCrumb!=active && activeCrumb.isActive()) {
			activeCrumb.setInactive();
		}
		activeCrumb = active;
		final String[] proposal = active.getProposals();
		// null means not loaded yet: suggestions are fetched once, cached on the crumb, and this
		// method runs again to display them. An empty array, as set by clearData, shows nothing
		// and triggers no fetch.
		if(proposal==null){
			AsyncCallback<SuggestionList> callback =  new AsyncCallback<SuggestionList>() {
				public void onSuccess(SuggestionList result) {
					if(result!=null){
						String[] sug = result.getSuggestions();
						active.setProposals(sug);
						showProposals(active);
					}
				}
				public void onFailure(Throwable caught) {
					MainEntryPoint.showException(caught);	
				}
			};
			Settings.getSednaService().getBreadCrumbSuggestions(MainEntryPoint.get().getCache().getSubSessionName(tabSession), tabSession, generateBreadCrumbParameters(active.getDescID()), callback);
		} else {
			// prevent empty suggestions
			if(proposal.length!=0){
				displayCrumbProposals(active, proposal);
			}
		}
	}

	/*
	 * display crumb proposal by adding data's into menubar item
	 */
	protected void displayCrumbProposals(final Crumb active, String[] proposal) {
		CubeMenuBar menubar = new CubeMenuBar(true);
		// find selected suggestion
		Integer selectedIndex = null;
		// Each item's command removes all crumbs after active, stores the chosen text, requests
		// the next crumb and closes the popup; selectedIndex ends as the first proposal equal to
		// the current value, or null.
		for(int i = 0; i < proposal.length; i++) {
			final String crumbproposal = proposal[i]; 
			MenuItem addProposal = new MenuItem(crumbproposal, new Command() {
				public void execute() {
					revertTo(active, true);
					active.setDescValue(crumbproposal);
					updateNext(active);
					active.hideProposals();
				}
			});
			// will be later hilighted
			if(selectedIndex==null) {
				if(crumbproposal!=null && crumbproposal.equals(active.getDescValue())){
					selectedIndex = i;
				}
			}
			menubar.addItem(addProposal);
		}
		showPopup(menubar, active, selectedIndex);
	}

	/*
	 * setPopupPositionAndShow  is done if crumb clicked
	 */
	private void showPopup(final CubeMenuBar menubar, final Crumb active, final Integer selectedIndex) {
		// The popup keeps the crumb so its close handler can deactivate it, and so setWidget can
		// see how many proposals there are.
		popup.setMenuContainer(menubar, active);
		popup.setPopupPositionAndShow(new PositionCallback() {
			@Override
			public void setPosition(int propWidth, int propHeight) {
				// Deferred so updateWidth runs after the browser has laid out the items, since it
				// reads the first item's rendered width.
				Scheduler.get().scheduleDeferred(new ScheduledCommand() {
					@Override
					public void execute() {
						popup.updateWidth();
					}
				});
				int left = active.getClickerAbsoluteLeft();
				int width = active.getOffsetWidth();
				// If the menu is wider than the crumb and would pass the visible right edge but
				// fits to the left, it shifts left by the difference so the right edges line up:
				// propWidth 300, width 100, left 900, client width 1000 and no scroll give left
				// 700.
				int distance = propWidth - width;
				if(distance>0){
					int rightBorder=Window.getClientWidth()+ Window.getScrollLeft();
					int scrollLeft = Window.getScrollLeft();
					if(rightBorder-left<propWidth && left-scrollLeft>=propWidth-width){
						left = left-distance;
					}
				}
				int top = active.getAbsoluteTop();
				int height = active.getOffsetHeight();
				int scrollTop = Window.getScrollTop();
				// Opens above the crumb only when the space below is too small and the space above
				// is enough; otherwise it opens directly below.
				if(Window.getScrollTop()+Window.getClientHeight()-(top+height)<propHeight && top-scrollTop>=propHeight){
					top=top-propHeight;
				} else {
					top=top+height;
				}
				CubeDOM.fixPopupGWTBug(popup.getElement(), CubeDOM.getZIndex(popup.getElement()));
				popup.setPopupPosition(left, top);
				if (menubar != null) {
					final List<MenuItem> items = menubar.getMenuItems();
					// Focus is deferred until after the popup is shown, so keyboard navigation
					// starts in the menu.
					Scheduler.get().scheduleDeferred(new ScheduledCommand() {
						@Override
						public void execute() {
							menubar.getElement().focus();
						}
					});
					if(selectedIndex!=null) {
						// Highlights the proposal that matches the crumb's current value.
						menubar.selectItem(items.get(selectedIndex));
					}
				}
			}
		});
		popup.show();
	}

	private BreadCrumbPopupPanel popup = new BreadCrumbPopupPanel(true, true);

	/**
	 * Removes the crumbs following the given crumb.
	 * @param crumbBase base crumb
	 * @param withNext when true, all following crumbs are removed; otherwise the trailing crumbs are
	 *        removed down to the one directly after the base crumb, whose value is cleared
	 */
	public void revertTo(Crumb crumbBase, boolean withNext) {
		// With withNext true, crumbs after the base are removed one by one, each time clearing
		// whatever is last: [A,B,C] with base A leaves [A] with A cleared. With withNext false,
		// the tail is trimmed to one crumb after the base, which is cleared: [A,B,C,D] with base A
		// leaves [A,B] with B empty. A base that is not in the vector gives -1 and changes
		// nothing.
		int nextPos=crumbVector.indexOf(crumbBase);
		while(nextPos!=-1 && nextPos+1< crumbVector.size() && crumbVector.get(nextPos+1)!=null){
			if(nextPos+1<crumbVector.size() && withNext){
				crumbVector.remove(nextPos+1);
				// Vector and panel lose the same index, which keeps them aligned.
				crumbpanel.remove(nextPos+1);
				// empty last crumb
				crumbVector.get(crumbVector.size()-1).setDescValue("");
			} else if(nextPos+1<crumbVector.size() && !withNext){
				if(nextPos+2<crumbVector.size()){
					int last = crumbVector.size()-1;
					crumbVector.remove(last);
					crumbpanel.remove(last);
				} else {
					// empty last crumb
					crumbVector.get(crumbVector.size()-1).setDescValue("");
					break;
				}
			} else {
				break;
			}
		}
	}

	private ComplexPanel crumbpanel = new CubeFlowPanel();
	
	/**
	 * Height of the bread crumb panel
	 */
	public static final String BREADCRUMB_HEIGHT = "28px";

	/**
	 * clear all the bread crumbs and add an empty first crumb
	 */
	public void clearData(){
		// Works synchronously, unlike initBreadCrumb; the empty proposal array makes showProposals
		// skip both the fetch and the popup for this crumb.
		crumbpanel.clear();
		crumbVector.clear();
		BreadObject bo = new BreadObject();
		bo.setDescValue("");
		bo.setDescID("");
		generateCrumb(bo, true);
		crumbVector.get(0).setProposals(new String[]{});
	}

	public void hideProposals() {
		popup.hide();
	}
}
