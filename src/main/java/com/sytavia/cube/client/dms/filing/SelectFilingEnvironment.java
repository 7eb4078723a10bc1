package com.sytavia.cube.client.dms.filing;

/**
 * Enumerates the possible archive origins
 *
 */
public class SelectFilingEnvironment
{
	  
  /**
   * Archive a document in a process instance
   */
  public final static int DOCUMENT_ARCHIVE_IN_PI = 1;
  
  /**
   * Archive a document in a record
   */
  public final static int DOCUMENT_ARCHIVE_IN_RECORD = 2;
  
  /**
   * Copy a document to a second filing environment
   */
  public final static int COPY_DOCUMENT = 8;
  
  /**
   * Create a document and archive it in a directory node
   */
  public final static int DOCUMENT_ARCHIVE_IN_DIRECTORY = 9;

  /**
   * Create a document from a task of a process instance
   */
  public final static int DOCUMENT_ARCHIVE_IN_PI_TASK = 10;

  /**
   * Create a document related to a source document
   */
  public final static int RELATED_DOCUMENT_DEFAULT = 12;

  /**
   * Called-upon document creation in dashboards, loading filing environment view
   */
  public static final int DOCUMENT_ARCHIVE_FROM_DASHBOARD = 14;
  
  /**
   * New Process with document
   */
  public final static int NEW_PI = 3;

  /**
   * Workitem contains node (record) that will be archived within
   * a document within the workitem 
   */
  public final static int WI_ARCHIVE_IN_RECORD = 4;
  
  /**
   *  Archives nodes in nodes recordinfo tables
   */
  public final static int RECORD_ARCHIVE_IN_RECORD = 5;
  
  /**
   * Archives nodes of a record in a process instance
   */
  public final static int RECORD_ARCHIVE_IN_PI = 6;
  
  /**
	* Archive record in task document via drag and drop 
	*/
  public final static int RECORD_ARCHIVE_IN_TASK = 11;

  /**
   * Archive a record without any preselected origin
   */
  public final static int RECORD_ARCHIVE_FROM_DASHBOARD = 13;
  
  
  
  /**
   * Holds only constants, so it is never instantiated.
   */
  private SelectFilingEnvironment()
  {     
  }
}
