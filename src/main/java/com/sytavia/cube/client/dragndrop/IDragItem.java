package com.sytavia.cube.client.dragndrop;

/**
 * The purpose of this class is to provide source specific information that is
 * needed to perform drag and drop operations.
 * 
 *
 */
public interface IDragItem {


	/**
	 * returns the dms id or workflow id of item
	 * 
	 * @return dms id or workflow id of item
	 */
	public String getDragItemIdOrAction();

	/**
	 * returns type of drag item.
	 * 
	 * available types are the constants of this interface, e.g. {@link #UNDEFINED}, {@link #DOCUMENT}, {@link #FOLDER} and {@link #WORKITEM}
	 * 
	 * @return type of {@link IDragItem}
	 */
	public int getDragItemType();

	/**
	 * UNDEFINED.
	 */
	public static int UNDEFINED = 0;
	/**
	 * DOCUMENT or FOLDER.
	 */
	public static int DOCUMENT_OR_FOLDER = 1;
	/**
	 * DOCUMENT.
	 */
	public static int DOCUMENT = 2;
	/**
	 * FOLDER.
	 */
	public static int FOLDER = 3;
	/**
	 * WORKITEM.
	 */
	public static int WORKITEM = 4;
	/**
	 * ORGANISATION.
	 */
	public static int ORGANISATION = 5;
	/**
	 * DMS_LIST.
	 */
	public static int DMS_LIST = 6;
	/**
	 * WORKFLOW_LIST.
	 */
	public static int WORKFLOW_LIST = 7;
	/**
	 * DOCUMENT and FOLDER RETENTION.
	 */
	public static int DOCUMENT_OR_FOLDER_RETENTION = 8;
	/**
	 * DOCUMENT RETENTION.
	 */
	public static int DOCUMENT_RETENTION = 9;
	/**
	 * FOLDER RETENTION.
	 */
	public static int FOLDER_RETENTION = 10;
	/**
	 * DMS_LIST RETENTION.
	 */
	public static int DMS_LIST_RETENTION = 11;
	/**
	 * FOLDER NODE.
	 * 
	 * Even if a folder node is the same as a FOLDER, we make a difference, because a FOLDER which was dragged into a SearchRetention
	 * will get the RETENTION status. But dragging a FOLDER node will use the structure of the SearchDialog as it is.
	 */
	int FOLDER_NODE = 12;
	/**
	 * WORKBASKET_PERSONAL.
	 */
	public static final int WORKBASKET_PERSONAL = 13;
	/**
	 * WORKBASKET_FOREIGNWORKGROUP_WITH_ACCESS.
	 */
	public static final int WORKBASKET_FOREIGNWORKGROUP_WITH_ACCESS = 19;
	/**
	 * WORKBASKET_FOREIGNPERSONAL_WITH_ACCESS.
	 */
	public static final int WORKBASKET_FOREIGNPERSONAL_WITH_ACCESS = 20;
	/**
	 * DMS_SEARCHDIALOG.
	 */
	static final int DMS_SEARCHDIALOG = 14;
	/**
	 * DMS_SEARCHDIALOG for setFilingRetention.
	 */
	public static final int DMS_SEARCHDIALOG_RETENTION = 15;
	/**
	 * WORKFLOW_SEARCHDIALOG.
	 */
	public static final int WORKFLOW_SEARCHDIALOG = 16;
	/**
	 * NOTIFICATION_SEARCHDIALOG.
	 */
	public static final int NOTIFICATION_SEARCHDIALOG = 25;
	/**
	 * FILING_ENVIRONMENT.
	 */
	int FILING_ENVIRONMENT = 17;
	/**
	 * FILING_ARCHIVECLASS.
	 */
	int FILING_ARCHIVECLASS = 18;
	/**
	 * FILING_RECORD.
	 */
	public static final int FILING_RECORD = 21;
	/**
	 * FILING_RECORD_ONLY.
	 */
	public static final int FILING_RECORD_ONLY = 22;
	/**
	 * FILING_WWORKFLOW_ONLY.
	 */
	public static final int FILING_WORKFLOW_ONLY = 23;
	/**
	 * DOCUMENT_WIKI.
	 */
	public static final int DOCUMENT_WIKI = 24;
	
	/**
	 * DIRECTORY_PRIVATE.
	 */
	public static final int DIRECTORY_PRIVATE = 26;
	
	/**
	 * DIRECTORY_PUBLIC.
	 */
	public static final int DIRECTORY_PUBLIC = 27;
	
	/**
	 * DIRECTORY_NODE.
	 */
	public static final int DIRECTORY_NODE = 28;

	/**
	 * RESULTLIST_GROUP.
	 */
	static final int RESULTLIST_GROUP = 98;

	/**
	 * RESULTLIST_COLUMN.
	 */
	public static final int RESULTLIST_COLUMN = 99;
	
	/**
	 * FOLDER Archive node (Bulk actions via Filing Archive).
	 */
	public static final int FOLDER_ARCHIVE_NODE = 29;
	
	/**
	 * TASK.
	 */
	public static final int TASK = 30;
	
	
	/**
	 * COLLABORATION_MYPROJECTS.
	 */
	public static final int COLLABORATION_MYPROJECTS = 31;
	
	
	/**
	 * workbasket in ocd dialog 
	 */
	int WORKBASKET_ROLE_WITH_ACCESS = 32;
	
	/**
	 * workbasket in ocd dialog 
	 */
	int WB_CSB_FOREIGN_PERSONAL = 33;
	
	/**
	 * workbasket in ocd dialog 
	 */
	int WB_CSB_GROUP = 34;
	
	/**
	 * workbasket in ocd dialog 
	 */
	int WB_CSB_ROLE = 35;
	
	/**
	 * workbasket in ocd dialog 
	 */
	int WB_CSB_PERSONAL = 36;
	
	/**
	 * workbasket in ocd dialog 
	 */
	int WB_CSB_UNIT = 37;
	
	/**
	 * URL.
	 */
	int URL = 38;
	
	/**
	 * audit trail (used for adding attachments to email)
	 */
    int AUDIT_TRAIL = 39;
	
    /**
	 * filing environment batch
	 */
	public static final int FILING_ENVIRONMENT_BATCH = 40;
	
    /**
	 * Archive class index in filing dialog
	 */
	public static final int FILING_ARCHIVECLASS_INDEX = 41;
	
    /**
	 * Archive class comments in filing dialog
	 */
	public static final int FILING_ARCHIVECLASS_COMMENTS = 42;
	
    /**
	 * Organization unit.
	 */
	int ORGA_UNIT = 43;
	
    /**
	 * Organization role.
	 */
	int ORGA_ROLE = 44;
	
    /**
	 * Organization user.
	 */
	int ORGA_USER = 45;

    /**
	 * Organization group.
	 */
	int ORGA_GROUP = 46;
	
	/**
	 * Use this string if you specify an "&"-bound value, for example [4].
	 */
	public static String CHAR_FOR_VALUE_BINDING = "&";

}
