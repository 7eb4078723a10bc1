/*
 * Builds the clickable header for one tab in the workspace. The header holds an optional 16px type
 * icon, an optional close image, a text button and a hidden counter, all wrapped in a drop-capable
 * panel. The constructors go through init, which registers the widget with its parent CubeTab,
 * looks up the icon for the type code via getAbstractImage, and builds the DOM in createTabPanel.
 * A click either closes the tab, when the close image is the source, or asks the parent tab's
 * panel to select it. Closing goes to a registered TabWidgetCloseListener, or else clears the
 * parent tab. Text and counter changes re-run the inner TabWidgetResizer, which measures widths
 * once per selection state and clamps the tab between the panel's minimum and maximum width.
 */
package com.sytavia.cube.client;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.dms.document.DocumentViewerTab;
import com.sytavia.cube.client.dms.document.overview.DocumentsOverviewTab;
import com.sytavia.cube.client.dragndrop.DragGetterDivPanel;
import com.sytavia.cube.client.dragndrop.DropListener;
import com.sytavia.cube.client.images.DashboardIconHelper;
import com.sytavia.cube.client.login.PostLoginControler;
import com.sytavia.cube.client.recordsmanager.RecordTab;
import com.sytavia.cube.client.ui.dashboard.DashboardTab;
import com.sytavia.cube.client.ui.guiObjects.GuiObjectHelper;
import com.sytavia.cube.client.workflow.task.TaskTab;
import com.sytavia.cube.client.workflow.workitem.WorkitemTab;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.logger.LogLevel;
import com.sytavia.cubeHelper.client.rtl.RTLController;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class TabWidget extends Composite implements ClickHandler
{
	/**
	 * Type codes passed to the constructors and setType. getAbstractImage and getLargeImage switch
	 * on them, and several codes share one icon. The numbers are not contiguous, so a new code
	 * needs a number not used yet; a repeated value would be a duplicate case label, which does
	 * not compile.
	 */
	public static final int CLIPBOARD_DOCUMENTS = 23;
	public static final int CLIPBOARD_WORKITEMS = 24;
	public static final int DMS_FILING_GROUP = 17;
	public static final int DMS_FILINGENV = 10;
	public static final int DMS_FILINGENV_DOCIMPORT = 48;
	public static final int DMS_HISTORY = 21;
	public static final int DMS_KEYCHANGE = 19;
	public static final int DMS_RESULT = 12;
	public static final int DMS_RESULT_FROM_FAVORITE = 18;
	public static final int DMS_SEARCH = 1;
	public static final int DMS_SEARCH_GROUP = 16;
	public static final int RETENTION_SEARCH = 20;
	public static final int SETTINGS = 13;
	public static final int WB = 11;
	public static final int WB_DEPUTY = 4;
	public static final int WB_GROUP = 5;
	public static final int WB_PERSONAL = 3;
	public static final int WF_GROUP = 15;
	public static final int WF_SEARCH = 2;
	public static final int WF_SETTINGS = 14;
	public static final int WORKITEM = 6;
	public static final int WORKITEM_DOCUMENTS = 8;
	public static final int WORKITEM_HISTORY = 9;
	public static final int WORKITEM_METADATA = 7;
	public static final int WORKITEM_MAINDOC = 26;
	public static final int WORKITEM_MAINDOCKEYCHANGE = 27;
	public static final int WORKITEM_TIMERS = 28;
	public static final int RECORD = 25;
	public static final int RECORD_WI_LIST = 29;
	public static final int RECORD_DOC_LIST = 30;
	public static final int RECORD_URL_LIST = 31;
	public static final int RECORD_ATTRIBUTE_LIST = 32;
	public static final int RECORD_METADATA = 33;
	public static final int RECORD_ACTIVEX = 34;
	public static final int RECORD_DYN_DOC_LIST = 35;
	public static final int RECORD_DYN_ALL_REF_DOCS_LIST = 56;
	public static final int RECORD_DYN_WI_LIST = 36;
	public static final int DOCUMENT = 37;
	public static final int DMS_RESULT_FROM_BREADCRUMB = 38;
	public static final int ORGA_ROLE = 39;
	public static final int ORGA_GROUP = 40;
	public static final int ORGA_UNIT = 41;
	public static final int ORGA_USER = 42;
	public static final int ORGA_ALL = 43;
	public static final int DOCUMENT_LIST_CROSSREFERENCES = 44;
	public static final int DOCUMENT_LIST_LINKS = 45;
	public static final int AUDIT_TRAIL = 46;
	public static final int DMS_KEYCHANGE_DESC_READONLY = 47;
	public static final int WILIST_OF_PI = 49;
	public static final int WI_SEARCH_FROM_FAV = 50;
	public static final int TABWIDGET_WIDTH = 200;
	/**
	 * No case in getAbstractImage lists this code, so its default branch gives it the document
	 * search icon.
	 */
	public static final int CUSTOM = 999;
	public static final int DMS_SIMILAR_DOCUMENTS = 51;
	public static final int RECORD_FILING = 52;
	public static final int WORKITEM_FILING = 53;
	public static final int NO_ICON = 54;
	public static final int WORKITEM_OVERVIEW = 55;
	public static final int DIFFERENCES_4_WIKI_DOCUMENTS_TAB = 57;
	public static final int DMS_RESULT_FROM_QUICKSEARCH = 58;
	public static final int WI_SEARCH_FROM_SEARCHWITHURL = 59;
	public static final int DMS_CHANGE_DOC_CLASS = 60;
	public static final int DIRECTORY_PUBLIC = 61;
	public static final int DIRECTORY_PRIVATE = 62;
	public static final int DMS_KEY_CHANGE_DESC_DOC_READONLY = 63;
	public static final int NOTIFICATION = 64;
	public static final int NOTIFICATION_SEARCH = 65;
	public static final int DOCUMENT_PROPERTIES = 66;
	public static final int TASK = 67;
	public static final int SUB_TASKS = 68;
	public static final int COMMENTS = 69;
	public static final int COLLABORATION_MYPROJECTS = 70;
	public static final int COLLABORATION_FOLLOWED_DOCUMENTS = 71;
	public static final int WB_CSB_FOREIGN_PERSONAL = 72;
	public static final int WB_CSB_GROUP = 73;
	public static final int WB_CSB_ROLE = 74;
	public static final int WB_CSB_UNIT = 80;
	public static final int WB_CSB_PERSONAL = 75;
	public static final int WB_CSB_RECEIVERS = 81;
	public static final int TASK_INFORMATION_OBJECT_LIST = 76;
	public static final int TASK_OVERVIEW = 77;
	public static final int TASK_REFINEMENT = 78;
	public static final int REPLACE_CONTENT = 79;
	public static final int TASK_MAINDOCUMENT_KEYCHANGE = 82;
	public static final int AGGREGATION = 83;
	public static final int AGGREGATION_RESULT_LIST = 84;
	public static final int HOMEPAGE = 85;
	public static final int WB_CSB_PERSONAL_ABSENT = 86;
	public static final int WB_CSB_FOREIGN_PERSONAL_ABSENT = 87;
	public static final int WB_CSB_GROUP_ABSENT = 88;
	public static final int WB_CSB_ROLE_ABSENT = 89;
	public static final int WB_CSB_UNIT_ABSENT = 90;
	public static final String STYLENAME = "cubetab";
	/**
	 * For this type getAbstractImage casts parentTab to DashboardTab, so it may only be used with
	 * a DashboardTab parent.
	 */
	public static final int DASHBOARD = 690;
	public static final int REPORTING = 691;
	public static final int AUDIT_TRAIL_SEARCH_TAB = 91;	
	public static final int KEYCHANGE_CHECKIN = 92;
	/**
	 * Added to textContainer in createTabPanel; the resizer measures that container to find the
	 * space left for the icon and close image.
	 */
	public static final String CSS_CLASS_TAB_WIDGET_TEXT_CONTAINER = "tabWidgetTextContainer"; 
	public static final int RATINGS = 93;
	public static final int DOC_OVERVIEW = 94;
	
	/**
	 * Created in init before createTabPanel runs, because a closable tab adds it to the content
	 * container there; destroy sets it to null.
	 */
	private Image close = null;
	
	/**
	 * Only close() assigns it, and only to true, so once set it stays true for this widget.
	 */
	private boolean closedByClicking = false;
	
	private boolean closable = false;
	
	/**
	 * Hidden until setCount receives non-blank text; it sits after the text button inside
	 * textContainer.
	 */
	private Label countLabel = new Label(); 
	private DropListener dropListener;
	/**
	 * When set, close() calls this listener instead of clearing the parent tab itself.
	 */
	private TabWidgetCloseListener executeHandler = null;
	/**
	 * Stored by close(ExecuteHandler); close() itself never runs it, only executePostCloseHandler
	 * does.
	 */
	private ExecuteHandler postTabCloseHandler = null;

	/**
	 * Outer styled element, assigned in createTabPanel; it carries the selection, disabled,
	 * missing-icon and measuring CSS classes, and the resizer sets its width.
	 */
	private SimplePanel mainPanel = null;
	/**
	 * The text container includes the text and potential counter element added later.
	 * */
	private FlowPanel textContainer = null;
	/** 
	 * the main surrounding container for all the main items.
	 * */
	private FlowPanel contentContainer = null;

	/**
	 * A Button styled as a label; setFocus focuses its element, and its title doubles as the
	 * stored tab text that setText compares against.
	 */
	private Button textLabel = new Button();
	private int type;
	private Image mainImage; 
	/**
	 * Null until addTabWidgetResizer is called; every resize path checks for null and skips the
	 * work.
	 */
	private TabWidgetResizer tabWidgetResizer = null;
	private CubeTab parentTab = null;
	private String ribbonElementId = null;
	
	/**
	 * Taken from the parent tab's info in init only when non-null and non-empty, and handed to
	 * GuiObjectHelper.getImage16 together with the type image.
	 */
	private String customIconID = null;
	
	/**
	 * When false, onClick returns at once, so neither selection nor closing by click happens.
	 */
	private boolean isEnabled = true;
	private boolean visibilityFromScripting = true;

	/**
	 * Root widget given to initWidget; it receives this widget so drops on the tab header can be
	 * routed back to it.
	 */
	private DragGetterDivPanel panel = new TabWidgetDropPanel(this);

	/**
	 * Builds a tab without a ribbon element id.
	 */
	public TabWidget(String tabText, CubeTab parentTab, boolean closable, int type)
	{
		init(tabText, parentTab, closable, type, null);
	}

	public TabWidget(String tabText, CubeTab parentTab, boolean closable, int type, String ribbonElementId)
	{
		init(tabText, parentTab, closable, type, ribbonElementId);
	}

	/**
	 * Tabs built with this constructor are always closable.
	 */
	public TabWidget(String tabText, CubeTab parentTab, int type, String ribbonElementId)
	{
		init(tabText, parentTab, true, type, ribbonElementId);
	}

	/**
	 * Maps a type code to its 16px icon prototype. Several codes share an icon. The codes grouped
	 * near NO_ICON yield null, and createTabPanel then marks the tab as having no type image. Any
	 * code not listed gets the document search icon. This is an instance method because the
	 * DASHBOARD case reads parentTab.
	 */
	public AbstractImagePrototype getAbstractImage(int type)
	{
		AbstractImagePrototype img =  null;

		switch (type)
		{
		case DMS_SEARCH:
		case DMS_SEARCH_GROUP:
		case DMS_RESULT:
		case DMS_RESULT_FROM_QUICKSEARCH:
		case DMS_FILING_GROUP:
		case DMS_RESULT_FROM_BREADCRUMB:
		case DMS_SIMILAR_DOCUMENTS:
		case DIFFERENCES_4_WIKI_DOCUMENTS_TAB:
		case DMS_CHANGE_DOC_CLASS:
		case AGGREGATION_RESULT_LIST:
			{
				img = MainEntryPoint.get().getImages().docSearch();
				break;
			}
		case DMS_HISTORY:
			{
				img = MainEntryPoint.get().getImages().DmsToolbarHistory();
				break;
			}
		case AGGREGATION:
			{
				img = MainEntryPoint.get().getImages().DmsToolbarAggregation();
				break;
			}
		case DMS_FILINGENV:
			{
				img = MainEntryPoint.get().getImages().filingEnvironment();
				break;
			}
		case DMS_KEY_CHANGE_DESC_DOC_READONLY:
			{
				img = MainEntryPoint.get().getImages().DmsToolbarDocViewKeys();
				break;
			}
		case RETENTION_SEARCH:
			{
				img = MainEntryPoint.get().getImages().docSearchRetention();
				break;
			}
		case DMS_KEYCHANGE_DESC_READONLY:
			{
				img = MainEntryPoint.get().getImages().DescriptorsReadOnlyTab();
				break;
			}
		case DIRECTORY_PUBLIC:
			{
				img = MainEntryPoint.get().getImages().globalDirectory();
				break;
			}
		case DIRECTORY_PRIVATE:
			{
				img = MainEntryPoint.get().getImages().personalDirectory();
				break;
			}
		 case AUDIT_TRAIL_SEARCH_TAB: 
        {
            img = MainEntryPoint.get().getImages().auditTrail16(); 
            break;
        } 
		case WB_PERSONAL:
			{
				img = MainEntryPoint.get().getImages().wflPersonal();
				break;
			}
		case WB_DEPUTY:
			{
				img = MainEntryPoint.get().getImages().wflForeign();
				break;
			}
		case WB_GROUP:
			{
				img = MainEntryPoint.get().getImages().wflGroup();
				break;
			}		
		case WB_CSB_PERSONAL:
			{
				img = MainEntryPoint.get().getImages().wflCSBPersonal16();
				break;
			}
		case WB_CSB_PERSONAL_ABSENT:
			{
				img = MainEntryPoint.get().getImages().wflCSBPersonal16Absent();
				break;
			}
		case WB_CSB_FOREIGN_PERSONAL:
			{
				img = MainEntryPoint.get().getImages().wflCSBForeign16();
				break;
			}
		case WB_CSB_FOREIGN_PERSONAL_ABSENT:
			{
				img = MainEntryPoint.get().getImages().wflCSBForeign16Absent();
				break;
			}
		case WB_CSB_GROUP:
			{
				img = MainEntryPoint.get().getImages().wflCSBGroupWB16();
				break;
			}
		case WB_CSB_GROUP_ABSENT:
		{
			img = MainEntryPoint.get().getImages().wflCSBGroupWB16Absent();
			break;
		}
		case WB_CSB_ROLE:
			{
				img = MainEntryPoint.get().getImages().wflCSBRoleWB16();
				break;
			}
		case WB_CSB_ROLE_ABSENT:
		{
			img = MainEntryPoint.get().getImages().wflCSBRoleWB16Absent();
			break;
		}
		case WB_CSB_UNIT:
		{
			img = MainEntryPoint.get().getImages().wflCSBUnitWB16();
			break;
		}
		case WB_CSB_UNIT_ABSENT:
		{
			img = MainEntryPoint.get().getImages().wflCSBUnitWB16Absent();
			break;
		}
		case WB_CSB_RECEIVERS:
		{
			img = MainEntryPoint.get().getImages().wflCSBReceiversWB16();
			break;
		}
		case WF_SEARCH:
		case WI_SEARCH_FROM_FAV:
			{
				img = MainEntryPoint.get().getImages().wflsearch();
				break;
			}
		case NOTIFICATION:
		{
			img = MainEntryPoint.get().getImages().subscription16();
			break;
		}
		case NOTIFICATION_SEARCH:
		{
			img = MainEntryPoint.get().getImages().subscriptionSearch16();
			break;
		}
		case WORKITEM:
			{
				img = MainEntryPoint.get().getImages().workItemTab();
				break;
			}
		case WORKITEM_DOCUMENTS:
			{
				img = MainEntryPoint.get().getImages().documentListTab();
				break;
			}
		case WORKITEM_METADATA:
			{
				img = MainEntryPoint.get().getImages().metadataTab();
				break;
			}
		case RECORD_METADATA:
			{
				img = MainEntryPoint.get().getImages().recMetaData();
				break;
			}
		case WORKITEM_HISTORY:
		case AUDIT_TRAIL:
			{
				img = MainEntryPoint.get().getImages().historyTab();
				break;
			}
		case WORKITEM_FILING:
			{
				img = MainEntryPoint.get().getImages().workItemFilingEnvironment();
				break;
			}
		case TASK:
			{
				img = MainEntryPoint.get().getImages().processModelCSB();
				break;
			}
		case WORKITEM_OVERVIEW:
			{
				img = MainEntryPoint.get().getImages().overViewTab();
				break;
			}
		case DMS_RESULT_FROM_FAVORITE:
		case COLLABORATION_MYPROJECTS:
			{
				img = MainEntryPoint.get().getImages().viewFavoriteHitList();
				break;
			}
		case RECORD:
			{
				img = MainEntryPoint.get().getImages().folder();
				break;
			}
		case RECORD_FILING:
			{
				img = MainEntryPoint.get().getImages().recordFilingEnvironment();
				break;
			}
		case RECORD_ACTIVEX:
			{
				img = MainEntryPoint.get().getImages().activeXNode();
				break;
			}
		case DOCUMENT:
			{
				img = MainEntryPoint.get().getImages().document();
				break;
			}
		case ORGA_ROLE:
			{
				img = MainEntryPoint.get().getImages().orgaRoles();
				break;
			}
		case ORGA_UNIT:
			{
				img = MainEntryPoint.get().getImages().orgaUnits();
				break;
			}
		case ORGA_GROUP:
			{
				img = MainEntryPoint.get().getImages().orgaGroups();
				break;
			}
		case ORGA_USER:
			{
				img = MainEntryPoint.get().getImages().orgaUser();
				break;
			}
		case DOCUMENT_LIST_CROSSREFERENCES:
			{
				img = MainEntryPoint.get().getImages().crossReferences();
				break;
			}
		case DOCUMENT_LIST_LINKS:
			{
				img = MainEntryPoint.get().getImages().links();
				break;
			}
		case DMS_FILINGENV_DOCIMPORT:
			{
				img = MainEntryPoint.get().getImages().documentClass();
				break;
			}
		case WILIST_OF_PI:
			{
				img = MainEntryPoint.get().getImages().viewWorkItemsList();
				break;
			}
		case WORKITEM_MAINDOC:
			{
				img = MainEntryPoint.get().getImages().mainDocumentTab();
				break;
			}
		case WORKITEM_MAINDOCKEYCHANGE:
			{
				img = MainEntryPoint.get().getImages().mainDocumentKeyChangeTab();
				break;
			}
		case WORKITEM_TIMERS:
			{
				img = MainEntryPoint.get().getImages().activeTimer();
				break;
			}
		case DOCUMENT_PROPERTIES:
			{
				img = MainEntryPoint.get().getImages().showProperties();
				break;
			}
		case RATINGS:
			{
				img = MainEntryPoint.get().getImages().ratings16();
				break;
			}
		case DOC_OVERVIEW:
			{
				img = MainEntryPoint.get().getImages().DmsToolbarDocOverview();
				break;
			}
		case RECORD_WI_LIST:
		case RECORD_DOC_LIST:
		case RECORD_URL_LIST:
		case RECORD_ATTRIBUTE_LIST:
		case ORGA_ALL:
		// These codes leave img null; no icon is added, and getLargeImage also returns null for
		// them.
		case NO_ICON:
			{
				break;
			}
		case COLLABORATION_FOLLOWED_DOCUMENTS:
			{
				img = MainEntryPoint.get().getImages().followedDocuments(GUIResourceIDHelper.getGUIResourceIDs().FOLLOWED_OBJECTS());
				break;
			}
		case REPLACE_CONTENT:
			{
				img = MainEntryPoint.get().getImages().replaceContent();
				break;
			}
		case REPORTING:
			{
				img = MainEntryPoint.get().getImages().reporting();
				break;
			}
		// The icon depends on the dashboard type in the parent's DTO; init sets parentTab before
		// calling this method, which keeps this cast working during construction.
		case DASHBOARD:
			{
				img = DashboardIconHelper.getDefaultIcon16(
					((DashboardTab) parentTab).getDTO().getDashboardDefinition().getDashboardType());	
				break;
			}
		case DMS_KEYCHANGE:
		case KEYCHANGE_CHECKIN:
		{
			img = MainEntryPoint.get().getImages().DescriptorsTab();
			break;
		}

		default:
			{
				img = MainEntryPoint.get().getImages().docSearch();
			}				
		}

		return img;

	}

	/**
	 * CSS is touched only when the state actually changes; calling it twice with the same value
	 * does nothing.
	 */
	public void setEnabled(boolean enabled)
	{
		if (this.isEnabled != enabled)
		{
			this.isEnabled = enabled;
			CubeDOM.updateCSSClass(mainPanel, "tabWidgetDisabled",
				!enabled);
		}
	}

	public Image getMainImage()
	{
		return this.mainImage;
	}

	/**
	 * Order matters here. parentTab and customIconID must be set before getAbstractImage and
	 * createTabPanel read them, and the close image must exist before createTabPanel adds it.
	 * parentTab must be non-null, since it is dereferenced right away.
	 */
	private void init(String tabText, CubeTab parentTab, boolean closable, int type, String ribbonElementId)
	{
		this.parentTab = parentTab;
		this.ribbonElementId = ribbonElementId;
		this.parentTab.setTabWidget(this);

		if(parentTab.getTabInfo() != null)
		{
			if(parentTab.getTabInfo().getCustomIconID() != null && !parentTab.getTabInfo().getCustomIconID().isEmpty())
			{
				customIconID = parentTab.getTabInfo().getCustomIconID();
			}
		}
		
		this.closable = closable;
		setType(type);

		close = MainEntryPoint.get().getImages().closeImageSmart();
		close.setTitle(Intl.getIntl().TOOLTIP_CLOSE());
		close.addClickHandler(this);

		// The tab's own type code picks the icon prototype, and the built panel becomes the drop
		// panel's only child.
		panel.add(createTabPanel(getAbstractImage(type), tabText, closable));
		// Clicks anywhere in the header reach onClick through this DOM handler; the close image
		// has its own handler that also leads to onClick.
		panel.addDomHandler(this, ClickEvent.getType());
		initWidget(panel);
	}

	/**
	 * The panel data supplies the min and max widths the resizer clamps to.
	 */
	protected void addTabWidgetResizer(CubeTabPanelData cubeTabPanel)
	{
		tabWidgetResizer = new TabWidgetResizer(cubeTabPanel);
	}

	protected void removeTabWidgetResizer()
	{
		tabWidgetResizer = null;
	}
	
	/**
	 * When content cleanup is disabled, the controller is notified and the method returns without
	 * touching the parent tab or the please-wait indicator.
	 */
	public void clear()
	{
		if(ContentCleanUpController.isClearContentDisabled())
		{
			ContentCleanUpController.onTabWidgetClearDisabled(parentTab);
			return;
		}
		
		if(parentTab != null)
		{
			parentTab.removeNavigationIcons();
			parentTab.clear();
		}
		MainEntryPoint.hidePleaseWait();
	}
	
	/**
	 * Drops references to collaborators. Afterwards onClick no longer selects anything, and clear
	 * skips the parent-tab steps because parentTab is null.
	 */
	public void destroy()
	{
		this.tabWidgetResizer = null;
		this.close = null;
		this.dropListener = null;
		this.postTabCloseHandler = null;
		this.executeHandler = null;
		this.parentTab = null;
	}

	/**
	 * Shows the please-wait indicator and marks the tab as closed by clicking. With no close
	 * listener it clears the parent tab and hides the indicator itself; with a listener, both the
	 * work and the hiding are left to it. Any exception is reported through
	 * MainEntryPoint.showException rather than thrown.
	 */
	public void close()
	{
		try
		{
			MainEntryPoint.showPleaseWait(0);

			this.closedByClicking = true;			

			if(this.executeHandler == null)
			{
				clear();
				MainEntryPoint.hidePleaseWait();
			}
			else
			{
				this.executeHandler.executeHandler();
			}
		}
		catch(Exception ex)
		{
			MainEntryPoint.showException(ex);		
		}
	}

	/**
	 * Builds the DOM in the order type icon, close image, then text container (text button plus
	 * counter). It stores mainPanel, contentContainer and textContainer for later use by the
	 * resizer and refreshTabIcon.
	 */
	private SimplePanel createTabPanel(AbstractImagePrototype type, String tabText, boolean closable)
	{
		mainPanel = new SimplePanel();
		mainPanel.addStyleName("tabWidget");
		
		contentContainer = new FlowPanel(); 
		mainPanel.setWidget(contentContainer);
		contentContainer.addStyleName("tabWidgetContent");
		
		// mainPanel already exists at this point, so its title is set too; the widget is not
		// attached yet, so no resize happens.
		setText(tabText);
		
		if (type != null)
		{
			// The image comes from GuiObjectHelper.getImage16, given both the custom icon id and
			// the type-based prototype.
			this.mainImage = GuiObjectHelper.getImage16(getCustomIconID(), type).createImageBackground();
			mainImage.addStyleName("tabWidgetTypeImage");
			contentContainer.add(mainImage);
		}
		else
		{
			// Lets the stylesheet lay out a tab whose type code yielded no icon.
			mainPanel.addStyleName("tabWidgetHasNoTypeImage");
		}
		
		if (closable)
		{
			getClose().addStyleName("tabWidgetCloseImage");
			contentContainer.add(getClose());
		}
		else
		{
			// Lets the stylesheet lay out a tab without a close image.
			mainPanel.addStyleName("tabWidgetHasNoCloseImage");
		}
		countLabel.addStyleName("tabWidgetCount");
		countLabel.setVisible(false);
		
		textLabel.setStyleName("button-as-label");
		/* Avoid multi-line: */
		textLabel.addStyleName("ellipsis");
		
		textContainer = new FlowPanel();
		textContainer.add(textLabel);
		textContainer.add(countLabel);
		
		contentContainer.add(textContainer);
		
		textContainer.addStyleName(CSS_CLASS_TAB_WIDGET_TEXT_CONTAINER);
		
		return mainPanel;
	}

	public Image getClose()
	{
		return close;
	}

	public DropListener getDropListener()
	{
		return dropListener;
	}

	public TabWidgetCloseListener getExecuteCloseHandler()
	{
		return executeHandler;
	}

	public boolean isClosedByClicking()
	{
		return closedByClicking;
	}

	public boolean isClosable()
	{
		return closable;
	}	

	/**
	 * Resizing waits until attach because the resizer measures offsetWidth, which is 0 for
	 * elements not in the document.
	 */
	@Override
	protected void onAttach()
	{
		super.onAttach();
		resizeTabWidget();		
	}

	/**
	 * A click on the close image stops DOM propagation, so the panel's handler does not also
	 * select the tab that is closing. Any other click selects the tab through the parent tab's
	 * panel, if the parent and its panel are still set.
	 */
	@Override
	public void onClick(ClickEvent event)
	{
		if(!isEnabled)
		{
			return;
		}
		
		boolean doSelectTab = true;
		if(event.getSource() != null && event.getSource().equals(getClose()))
		{
			doSelectTab = false;
			event.stopPropagation();
			close();
		}

		if(doSelectTab && this.parentTab != null && this.parentTab.getParentPanel() != null)
		{
			this.parentTab.getParentPanel().selectTabByTabWidget(this);
		}
	}

	/**
	 * Sets the number, which will be displayed at the right side of the tabtext.
	 * 
	 * @param number
	 */
	public void setCount(int number)
	{
		// For example, 5 becomes "5"; negative numbers keep their minus sign in the text.
		this.setCount(String.valueOf(number));
	}

	/**
	 * Sets the value, which will be displayed at the right side of the tabtext.
	 * 
	 * @param text
	 */
	public void setCount(String text)
	{
		// Null and surrounding whitespace are reduced, so " 12 " is shown as "12", and null or
		// blank text hides the counter. Unchanged text skips all work. On a change to an attached
		// tab with a resizer, resetWidth clears the cached text widths, and the next measure
		// re-reads the counter width as well.
		String newText = text == null ? "" : text.trim();

		if(!newText.equals(this.countLabel.getText()))
		{
			boolean countVisible = !"".equals(newText);

			this.countLabel.setVisible(countVisible);
			this.countLabel.setText(newText);

			/* resize when it's already resized before (updating browsing in between) */
			if(isAttached() && this.tabWidgetResizer != null)
			{
				tabWidgetResizer.resetWidth();
				tabWidgetResizer.resize();
			}
		}
	}

	/**
	 * Resizes with the selection state the resizer already holds; called from onAttach.
	 */
	protected void resizeTabWidget()
	{
		if(this.tabWidgetResizer != null)
		{
			tabWidgetResizer.resize();
		}
	}

	/**
	 * The flag is used as the selection state. It sets or clears the selected CSS class, then
	 * resizes with the matching cached widths. Selected widths are stored in the Bold fields,
	 * others in the Normal fields.
	 */
	protected void resizeTabWidget(boolean doForceFullResize)
	{
		boolean isSelected = doForceFullResize;

		setSelectionStyle(isSelected);

		if(this.tabWidgetResizer != null)
		{
			tabWidgetResizer.isSelected = isSelected;
			tabWidgetResizer.resize();
		}
	}

	public void setSelectionStyle(boolean isSelected)
	{
		CubeDOM.updateCSSClass(this.mainPanel, "tabWidgetSelected",
			isSelected);
	}

	public void setDropListener(DropListener dropListener)
	{
		this.dropListener = dropListener;
	}

	public void setExecuteCloseHandler(TabWidgetCloseListener executeHandler)
	{
		this.executeHandler = executeHandler;
	}

	/**
	 * The button's title holds the last text set, so it is the value compared against. Null
	 * becomes "". The resizer only runs for an attached tab that already has one. The page-title
	 * check runs even when the text is unchanged.
	 */
	public void setText(String text)
	{
		String newText = text == null ? "" : text;
	   
		if(!this.textLabel.getTitle().equals(newText))
		{
			this.textLabel.setTitle(newText);
	 		if(null != mainPanel)
	 		{
	 			this.mainPanel.setTitle(newText);
	 		}
			this.textLabel.setText(newText);
			
			/* resize when it's already resized before (updating browsing in between) */
			if(isAttached() && this.tabWidgetResizer != null)
			{
				this.tabWidgetResizer.resetWidth();
				this.tabWidgetResizer.resize();
			}
		}
				
		/* add tab title (e.g document title) if not main window*/ 
		if(isUpdatePageTitleNeeded())
		{
			updatePageTitleOnlyInNewWindow();
		}
	}

	/**
	 * A fresh Image is created on each call, then the old one is removed from contentContainer and
	 * the new one is appended as the last child. The type field is not changed by this method.
	 */
	public void refreshTabIcon(int type)
	{
		AbstractImagePrototype newImage = getAbstractImage(type);
		Image img = GuiObjectHelper.getImage16(getCustomIconID(), newImage).createImageBackground();
		img.addStyleName("tabWidgetTypeImage");
		
		Image oldImg = getMainImage();
		if(oldImg != img)
		{
			contentContainer.remove(oldImg);
			setMainImage(img);
			contentContainer.add(mainImage);
		}
	}

	public void setType(int type)
	{
		this.type = type;
	}

	public int getType()
	{
		return type;
	}	
	
	public  String getCustomIconID() 
	{
		return customIconID;
	}

	public void setCustomIconID(String customIconID) 
	{
		this.customIconID = customIconID;
	}

	public String getRibbonElementId()
	{
		return ribbonElementId;
	}

	/**
	 * Focuses the enclosed label (for <code>A11Y</code> reasons)
	 */
	public void setFocus()
	{
		// Deferred so the focus call runs after the current event handling finishes.
		Scheduler.get().scheduleDeferred(() -> this.textLabel.getElement().focus());
	}	

	public String getText()
	{
		return this.textLabel.getText();
	}

	/**
	 * Leaves the browser title alone in the main window or when the tab text is empty.
	 */
	public void updatePageTitleOnlyInNewWindow() 
	{
		if(getText() != null && !"".equals(getText()) && !CubeDOM.isStartMainWindow())
		{
			CubeDOM.updatePageTitle(getText());
		}		
	}	
	
	/**
	 * Returns true only when all of these hold: the page is not the main window, parentTab is set
	 * and is one of the allowed tab classes, an action value exists, the view mode passes
	 * checkModeForUpdatePageTitle, and the workspace holds no tabs or only this parent tab. The
	 * mode comes from the user preferences of the tab's sub-session; a non-empty login parameter
	 * overrides it.
	 */
	private boolean isUpdatePageTitleNeeded() 
	{
		/* necessary conditions to change the page title*/
		if(!CubeDOM.isStartMainWindow() && parentTab != null)
		{
			String subSession = parentTab.getSubSession();
			if(isUpdatePageTitleAllowedForParentTab() && MainEntryPoint.get().getActionValue() != null)
			{
				int mode = MainEntryPoint.get().getCache().getUserPreferences(subSession).getInfoObjectViewModeId();
				
				String urlValue = PostLoginControler.getInfoObjectViewMode(MainEntryPoint.get().getLoginParameter());
				if(urlValue != null && !urlValue.isEmpty())
				{
					try
					{
						// A value that does not parse is logged at DEBUG, and the preference mode
						// stays in effect.
						mode = Integer.valueOf(urlValue);
					}
					catch(Exception e)
					{
						MainEntryPoint.logError(LogLevel.DEBUG, "NumberFormatExeption for urlValue", e);
					}
				}
				
				if(checkModeForUpdatePageTitle(mode))
				{
					if(MainEntryPoint.get().getTabbedWorkSpace().getCubeTabs().isEmpty()
					||(MainEntryPoint.get().getTabbedWorkSpace().getCubeTabs().size() == 1 
					&& MainEntryPoint.get().getTabbedWorkSpace().getCubeTabs().contains(this.parentTab)))
					{
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * check the view mode and the requirements of the scope
	 * for updating the page title within a browser Tab
	 * 
	 * @param prefMode -> the selected mode /preference from the user 
	 * @return true or false
	 */
	private boolean checkModeForUpdatePageTitle(int prefMode) 
	{
		// Mode 3 passes for any allowed parent tab, while mode 2 passes only when the parent is
		// not a DocumentViewerTab; any other value fails.
		return (prefMode == 3) 
				|| (prefMode == 2 && !(parentTab instanceof DocumentViewerTab));
	}
	
	private boolean isUpdatePageTitleAllowedForParentTab()
	{
		return (parentTab instanceof DocumentViewerTab) || 
				(parentTab instanceof DocumentsOverviewTab) ||
				(parentTab instanceof RecordTab) ||
				(parentTab instanceof WorkitemTab) ||
				(parentTab instanceof TaskTab);
	}

	/*
	 * Visibility may be set also by scripting. The scripting visibility state
	 * is kept separately from the other visibility state; the tab widget is
	 * only shown when both allow it.
	 */
	public void setVisibilityFromScripting(boolean visibility)
	{
		// Only stores the flag; it takes effect the next time setVisible is called.
		this.visibilityFromScripting = visibility;
	}

	public boolean isVisibleFromScripting()
	{
		return visibilityFromScripting;
	}

	@Override
	public void setVisible(boolean visible)
	{
		// For example, setVisible(true) still hides the widget while scripting visibility is
		// false.
		super.setVisible(visible && visibilityFromScripting);
	}
	
	/**
	 * Stores the post-close handler before closing, so a close listener can later run it through
	 * executePostCloseHandler.
	 */
	public void close(ExecuteHandler postHandler)
	{
		this.postTabCloseHandler = postHandler;
		this.close();
	}
	
	public void resetPostTabCloseHandler()
	{
		this.postTabCloseHandler = null;
	}
	
	public boolean hasPostTabCloseHandler()
	{
		// True only while a handler is stored and reports that it has not executed yet.
		return this.postTabCloseHandler != null && !this.postTabCloseHandler.isExecuted() ? true : false;
	}
	
	public void executePostCloseHandler()
	{
		if(this.postTabCloseHandler != null)
		{
			this.postTabCloseHandler.execute(); 
		}
	}
	
	/**
	 * Returns the 32px image for the listed subtab types. Other types fall back to the given
	 * widget's 16px icon from getAbstractImage. A null widget, or a type with no icon, gives null.
	 */
	public static AbstractImagePrototype getLargeImage(TabWidget tabWidget, int type)
	{
		switch (type)
		{
			case TabWidget.TASK_OVERVIEW:
				return MainEntryPoint.get().getImages().subtabPIOverview32();
			case TabWidget.TASK_INFORMATION_OBJECT_LIST:
				return MainEntryPoint.get().getImages().subtabAttachments32();
			case TabWidget.TASK_MAINDOCUMENT_KEYCHANGE:
				return MainEntryPoint.get().getImages().subtabDescriptorsMainDocument32();
			case TabWidget.DOCUMENT_PROPERTIES:
				return MainEntryPoint.get().getImages().subtabProperties32();
			case TabWidget.COMMENTS:
				return MainEntryPoint.get().getImages().subtabNotes32();
			case TabWidget.DMS_KEYCHANGE:
				return MainEntryPoint.get().getImages().subtabDescriptorsEdit32();			
			case TabWidget.NOTIFICATION:
				return MainEntryPoint.get().getImages().subtabSubscriptionsBig();
			case TabWidget.SUB_TASKS:
				return MainEntryPoint.get().getImages().subtabHasSubtasks32();
			case TabWidget.DMS_KEY_CHANGE_DESC_DOC_READONLY:
				return MainEntryPoint.get().getImages().subtabDescriptorsDocumentContent32();
			case TabWidget.DMS_KEYCHANGE_DESC_READONLY:
				return MainEntryPoint.get().getImages().subtabDescriptorsShow32();
			case TabWidget.DMS_FILINGENV:
				return MainEntryPoint.get().getImages().subtabNewDocument32();
			case TabWidget.RATINGS:
				return MainEntryPoint.get().getImages().subtabRatings32();
			case TabWidget.RECORD_FILING:
				return MainEntryPoint.get().getImages().subtabNewRecord32();
			case TabWidget.DMS_HISTORY:
				return MainEntryPoint.get().getImages().subtabVersions32();
			case TabWidget.RECORD:
				return MainEntryPoint.get().getImages().subtabRecordCover32();
			case TabWidget.AUDIT_TRAIL:
				return MainEntryPoint.get().getImages().subtabAuditTrail32();
			case TabWidget.DOCUMENT_LIST_LINKS:
				return MainEntryPoint.get().getImages().subtabLinks32();
			case TabWidget.DOCUMENT_LIST_CROSSREFERENCES:
				return MainEntryPoint.get().getImages().subtabUsage32();
			case TabWidget.DOCUMENT:
				return MainEntryPoint.get().getImages().subtabDocumentContent32();

			default:
				if (tabWidget != null)
				{
					AbstractImagePrototype abstractImagePrototype = tabWidget.getAbstractImage(type);
					if (abstractImagePrototype != null)
						return abstractImagePrototype;
				}
				return null;
		}
		
	}
	
	/**
	 * Inserts a mobile icon at index 0, ahead of everything else in the content container. When
	 * getLargeImage finds no image, a text label is built from the tab text instead. It holds the
	 * first letters of the first two words, or the first letter of a single word. For example "Due
	 * & Open Tasks" loses "&", collapses to "Due Open Tasks", and shows "DO"; "Inbox" shows "I".
	 */
	public void attachTextIconForMobile()
	{
		AbstractImagePrototype image = getLargeImage(this, this.type);
		Widget widget = null;
				
		if(image == null)
		{
			String text = getText();
			
			if(!text.isEmpty())
			{
				String s = text.replace("&", "");
				s = s.replaceAll("[ ]+", " ").trim();
				if(s.contains(" "))
				{
					// Only the first two words are used. Surrounding spaces are trimmed first,
					// so both words are non-empty.
					String[] split = s.split(" ");
					text = split[0].substring(0, 1) + split[1].substring(0, 1);
				}
				else
				{
					// Text made only of "&" and spaces is empty after cleanup, so the label stays
					// empty here.
					text = s.isEmpty() ? s : s.substring(0, 1);
				}
			}
			widget = new Label(text);
		}
		else
		{
			widget = image.createImageBackground();
		}
		
		SimplePanel panel = new SimplePanel(widget);
		panel.addStyleName("mobile-icon-tab-widget");
		this.contentContainer.insert(panel, 0);
	}

	/**
	 * Returns the number contained in the counter text, or 0 if there is no counter text.
	 */
	public int getCount()
	{
		int count = 0;
		if(this.countLabel != null)
		{
			String text = this.countLabel.getText();
			if(!text.isEmpty())
			{
				// All non-digit characters are removed before parsing, so a counter of "(12)"
				// yields 12.
				count = Integer.parseInt(text.replaceAll("[\\D]", ""));
			}
		}
		return count;
	}

	public void setMainImage(Image mainImage)
	{
		this.mainImage = mainImage;
	}

	/**
	 * Static helpers give other classes in this package read access to these private fields.
	 */
	static DropListener getDropListenerOf(TabWidget tabWidget)
	{
		return tabWidget.dropListener;
	}

	static CubeTab getParentTabOf(TabWidget tabWidget)
	{
		return tabWidget.parentTab;
	}
	
	/**
	 * Clamps the tab width between the panel's min and max. Measuring needs the tab rendered, so
	 * text and counter widths are cached separately for the selected and unselected states. The
	 * gap taken by the icon, close image and padding is cached once in spaceWidth. A value of -1
	 * marks a width not measured yet.
	 */
	protected class TabWidgetResizer
	{

		private CubeTabPanelData cubeTabPanel = null;

		protected boolean isSelected = false;
		/** store text widths for subsequent resize calls because that requires the widget to be on the screen. */
		int textWidthNormal = -1;
		/** store text widths for subsequent resize calls because that requires the widget to be on the screen. */
		int textWidthBold = -1;
		/** store counter widths for subsequent resize calls because that requires the widget to be on the screen. */
		int counterWidthNormal = -1;
		/** store counter widths for subsequent resize calls because that requires the widget to be on the screen. */
		int counterWidthBold = -1;
		/** store spaceWidth for subsequent resize calls because that requires the widget to be on the screen. */
		int spaceWidth = -1;

		public TabWidgetResizer(CubeTabPanelData cubeTabPanel)
		{
			this.cubeTabPanel = cubeTabPanel;
		}

		/**
		 * Clears only the text widths. Counter widths are re-read together with them on the next
		 * measure, and spaceWidth keeps its first value.
		 */
		protected void resetWidth()
		{
			textWidthNormal = -1;
			textWidthBold = -1;
		}

		/**
		 * resize is called only when the passed state differs from the stored one.
		 */
		protected void setSelection(boolean isSelected)
		{
			if(this.isSelected != isSelected)
			{
				resize();
			}

			this.isSelected = isSelected;
		}

		protected void resize()
		{
			Style textStyle;
			String truncatedStyleName;
			boolean fullTextCanFit;
			int textWidth;
			int counterWidth;
			int textAndIconsWidth;
			int tabWidgetMinWidth;
			int tabWidgetMaxWidth;
			String mainPanelWidth = "";
			boolean doMeasureTabText;

			if(textLabel == null)
			{
				return;
			}

			truncatedStyleName = "tabWidgetTextDisplayedInline";
			// Measuring happens only when the cached text width for the current selection state is
			// not positive yet.
			doMeasureTabText = (this.isSelected && this.textWidthBold <= 0) || (!this.isSelected && this.textWidthNormal <= 0);

			textStyle = textLabel.getElement().getStyle();

			/*  if needed, measure the text to fit it into the min/max area */
			if(doMeasureTabText)
			{
				// The panel is pinned to its current pixel width while the measuring class is
				// applied. The text padding is cleared so counter padding from an earlier
				// truncation does not count in the measured text width.
				mainPanel.setWidth(mainPanel.getOffsetWidth() + "px");
				//clear text area right padding
				RTLController.clearPaddingRight(textStyle);
				mainPanel.addStyleName(truncatedStyleName);
				if(this.isSelected)
				{
					this.textWidthBold = textLabel.getOffsetWidth();
					this.counterWidthBold = countLabel.getOffsetWidth();
				}
				else
				{
					this.textWidthNormal = textLabel.getOffsetWidth();
					this.counterWidthNormal = countLabel.getOffsetWidth();
				}
				if(spaceWidth <= 0)
				{
					int textAndCountWidth = textContainer.getOffsetWidth();
					// For example, a panel 180px wide around a 120px text container gives
					// spaceWidth 60. This is measured only once per resizer.
					spaceWidth = mainPanel.getOffsetWidth() - textAndCountWidth;
				}
				mainPanel.removeStyleName(truncatedStyleName);
			}

			textWidth = this.isSelected ? this.textWidthBold : this.textWidthNormal;
			counterWidth = this.isSelected ? this.counterWidthBold : this.counterWidthNormal;
			textAndIconsWidth = textWidth + counterWidth;
			tabWidgetMinWidth = this.cubeTabPanel.tabWidgetMinWidth;
			tabWidgetMaxWidth = this.cubeTabPanel.tabWidgetMaxWidth;
			// Worked case: text 90 plus counter 20 plus space 60 gives 170. With min 100 and max
			// 200 the text fits, and the width stays empty, meaning automatic. A total of 250
			// would clamp to "200px"; a total of 80 would widen to "100px".
			textAndIconsWidth += this.spaceWidth;

			fullTextCanFit = true;
			if(textAndIconsWidth < tabWidgetMinWidth)
			{
				fullTextCanFit = false;
				mainPanelWidth = tabWidgetMinWidth + "px";
			}
			else if(textAndIconsWidth > tabWidgetMaxWidth)
			{
				fullTextCanFit = false;
				mainPanelWidth = tabWidgetMaxWidth + "px";
			}

			// The measuring class stays on only when the full text fits; in both clamped cases it
			// is removed.
			CubeDOM.updateCSSClass(mainPanel, truncatedStyleName, fullTextCanFit);
			// When the text is clamped and a counter exists, right padding equal to the counter
			// width keeps the counter's space free next to the shortened text.
			if(!fullTextCanFit && counterWidth != 0)
			{
				// we spend some area when truncating the text . 
				//So restore that when text cannot be shown completely.
				RTLController.setPaddingRight(textStyle, counterWidth, Style.Unit.PX);
			}
			// An empty string removes the fixed width set during measuring, so a fitting tab sizes
			// itself.
			mainPanel.setWidth(mainPanelWidth);
		}
	}

}
