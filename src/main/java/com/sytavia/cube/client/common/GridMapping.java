/*
 * Assigns a fixed int ID to each kind of client grid and turns an ID into the base frame name
 * string for that grid. The constants are compile-time literals, so getBaseFrameName can use them
 * directly as switch case labels. Any ID without its own case, including UNDEFINED, comes back as
 * "list".
 */
package com.sytavia.cube.client.common;

/**
 * Class to hold the GridIDs constants associated to give a fixed number to
 * identify the contents of every grid on the client
 */
public class GridMapping {

	/**
	 * Private and empty so the class only holds static members and cannot be instantiated.
	 */
	private GridMapping() {}
	
	/**
	 * The IDs are not declared in numeric order and the comment groups do not follow number
	 * ranges, so check every constant for a clash before choosing a new value; the compiler
	 * rejects duplicates only among the values used as case labels below.
	 */
	public static final int	SIMILAR_DOCUMENTS		= 28;
	public static final int	WF_RCVRS				= 30;
	
	// Document Lists on the Client
	public static final int DOC_LIST_LINKSLIST = 22;

	public static final int	AUDIT_TRAIL			= 23;
	public static final int	SELECTED_ORGANISATION_ELEMENTS_LIST			= 24;
	public static final int	CUSTOM_DOC_LIST			= 25;
	public static final int	WI_LIST_FROM_PI			= 26;
	public static final int	WI_LIST_SEARCH_FROM_FAV	= 27;
	public static final int	BREADCRUMB			= 18;
	public static final int	ORGAGRID			= 19;
	
	// TasksLists
	public static final int	TASK_LIST_WB			= 41;
	/**
	 * WI_HISTORY and the three WI_LIST constants after it take the values 1 to 4, and each has its
	 * own case in getBaseFrameName.
	 */
	public static final int WI_HISTORY = 1;
	public static final int WI_LIST_WB = 2;
	public static final int WI_LIST_CLIBOARD = 3;
	public static final int WI_LIST_SEARCH = 4;
	// SubTaskLists
	public static final int	TASK_SUBTASKS_LIST			= 42;	
	public static final int	TASK_ATTACHMENTS_LIST			= 43;	
	public static final int	FOLLOWED_OBJECTS_LIST			= 44;
	public static final int	COLLABORATION_MYPROJECTS_LIST = 45;
	public static final int TASK_ATTACHMENTS_OVERVIEW_LIST = 46;
	public static final int TASK_REFINEMENT_DETAILS_LIST = 47;
	
	public static final int	AUDIT_TRAIL_CHANGED_DESC_VALUES = 50;

	
	// WorkItemLists
	public static final int WI_LIST_SEARCHURL = 34;

	// DocumentLists
	public static final int DOC_LIST_SEARCHURL = 20;
	
	// Document Lists Standard
	public static final int DOC_LIST_DMS_SEARCH = 5;
	public static final int DOC_LIST_WI = 6;
	public static final int DOC_LIST_PI = 7;
	public static final int DOC_LIST_CLIBOARD = 8;
	public static final int DBRS = 17;

	// Record Lists
	public static final int RECORD_DOC_LIST = 9;
	public static final int RECORD_WI_LIST = 10;
	public static final int RECORD_URL_LIST = 12;
	public static final int RECORD_ATTRIBUTE_LIST = 11;
	public static final int RECORD_DYN_DOC_LIST = 13;
	public static final int RECORD_DYN_WI_LIST = 14;
	public static final int DOC_LIST_FAVORITES = 16;
	public static final int DOC_LIST_DMS_HISTORY = 15;
	public static final int RECORD_DYN_ALL_REFERENCED_DOCS_LIST = 32;
	
	public static final int	DOC_LIST_CROSSREFERENCELIST = 21;
	public static final int DOC_LIST_WI_OVERVIEW = 31;
	public static final int DOC_LIST_QUICKSEARCH = 33;
		
	public static final int DIRECTORY_DOC_LIST = 35;		
	public static final int REPRESENTATION_LIST = 36;
	public static final int NOTIFICATION_LIST = 37;		
	public static final int SELECT_ORGA_ELEMENTS_LIST = 38;		
	public static final int MULTIVALUE_SELECTION_BOX_LIST = 39;
	public static final int CONTROL_CONTAINER_DOCUMENT_LIST = 40;		
	
	public static final int AGGREGATION_LIST = 48;
	public static final int AGGREGATION_INFORMATION_OBJECT_LIST = 49;

	/**
	 * Has no case in getBaseFrameName and so yields "list" there.
	 */
	public static final int UNDEFINED = -1; 
	
	/**
	 * Looks up the frame name for a grid ID through a switch; for example TASK_SUBTASKS_LIST (42)
	 * returns "subtasklistwb", while SIMILAR_DOCUMENTS (28) or an unknown value such as 99 has no
	 * case and returns the initial "list".
	 */
	public static String getBaseFrameName(int gridMapping) {
		// This starting value is also the result for every ID not matched below.
		String frameName = "list";
		
		switch(gridMapping) {
		case WI_HISTORY:
			frameName = "wihistory";
			break;
		case WI_LIST_WB:
			frameName = "wilistwb";
			break;
		case WI_LIST_CLIBOARD:
			frameName = "wilistcb";
			break;
		case WI_LIST_SEARCH:
			frameName = "wilistsearch";
			break;
		// This case, DOC_LIST_DMS_HISTORY and DIRECTORY_DOC_LIST all assign "list", the same as
		// the fallback, so their result matches that of an unlisted ID.
		case DOC_LIST_DMS_SEARCH:
			frameName = "list";
			break;
		case DOC_LIST_DMS_HISTORY:
			frameName = "list";
			break;
		case WI_LIST_FROM_PI:
			frameName = "wilistfrompi";
			break;
		case DOC_LIST_WI:
			frameName = "widocs";
			break;
		case DOC_LIST_PI:
			frameName = "pidoclist";
			break;
		case WI_LIST_SEARCHURL:
			frameName = "wisearchwithurl";
			break;
		case DOC_LIST_SEARCHURL:
			frameName = "searchwithurl";
			break;
	
		case DOC_LIST_CROSSREFERENCELIST:
			frameName = "docrefs";
			break;
	
		case DOC_LIST_LINKSLIST:
			frameName = "doclinks";
			break;
			
		case WI_LIST_SEARCH_FROM_FAV:
			frameName = "wilistsearchfromfav";
			break;
			
		case AUDIT_TRAIL:
			frameName = "audittrail";
			break;
			
		case SELECTED_ORGANISATION_ELEMENTS_LIST:
			frameName = "selectedorgalist";
			break;

		case ORGAGRID:
			frameName = "orgalist";
			break;
			
		case DIRECTORY_DOC_LIST:
			frameName = "list";
			break;
			
		case TASK_LIST_WB:
			frameName = "tasklistwb";
			break;

		case TASK_SUBTASKS_LIST:
			frameName = "subtasklistwb";
			break;

		case TASK_ATTACHMENTS_LIST:
			frameName = "taskdocumentlistwb";
			break;
			
		case TASK_REFINEMENT_DETAILS_LIST:
			frameName = "taskrefinementdetailslist";
			break;

		case TASK_ATTACHMENTS_OVERVIEW_LIST:
			frameName = "taskdocumentlistoverviewwb";
			break;
			
		case AGGREGATION_LIST:
			frameName = "aggregationlist";
			break;
		case AGGREGATION_INFORMATION_OBJECT_LIST:
			frameName = "aggregationinformationobjectlist";
			break;
			
		default:
			break;
		}
		
		return frameName;
	}
}
