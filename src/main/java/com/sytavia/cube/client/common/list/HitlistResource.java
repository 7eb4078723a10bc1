/*
 * Static lookup tables for hit-list icons: they map grid icon file names to numeric status ids,
 * classify those ids as folder, directory, external or index-only, and pick task icons and
 * localized tooltips from task status strings. Two static blocks fill imageNameStatusMap and
 * indexOnlyCheckSet once at class load. getStatusForUrl reduces a URL to its file name and looks
 * it up in the map, and the is* predicates then test the resulting id. Task icons resolve against
 * the application context path, while getTypeImagePath picks a size folder under the 2018 grid
 * base. The constructor is private and every method is static.
 */
package com.sytavia.cube.client.common.list;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cubeHelper.client.images.svg.SvgMetaData;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class HitlistResource implements IsCubeSerializable {

	private static final long serialVersionUID = -4602487263445103767L;
	/**
	 * Default grid icon size in pixels; passed to getTypeImagePath, 24 would select the 32_32
	 * folder because it is above 16 and at most 32.
	 */
	public static final int GRID_DEFAULT_IMAGESIZE = 24;

	/**
	 * Index attributes id (si-id) for tooltips
	 */
	public static final String DESCRIPTOR_DOCUMENT_CREATOR = "TXT_CREATED_BY";
	public static final String DESCRIPTOR_DOCUMENT_DATUM = "DocumentDate";
	public static final String DESCRIPTOR_DOCUMENT_VERSION = "DocumentVersion";
	public static final String MIMETYPEIMAGEPATH_BASIC = "mimetypes";
	/**
	 * The trailing slash means getStatusForUrl only treats a URL as a mime-type icon when
	 * "mimetypes" is followed by a slash, e.g. ".../mimetypes/pdf.png" gives IMAGE_DOC.
	 */
	public static final String MIMETYPEIMAGEPATH = "mimetypes" + "/";

	/**
	 * Numeric status ids returned by getStatusForUrl and tested by isFolder, isDirectory,
	 * isExternal and isIndexOnly; NO_IMAGE is what a file name absent from imageNameStatusMap
	 * resolves to.
	 */
	public static final int NO_IMAGE = -1;
	public static final int IMAGE_DOC = 1;
	public static final int IMAGE_DOC_CHECKED_OUT_OTHER = 2;
	public static final int IMAGE_DOC_CHECKED_OUT_SELF = 3;
	public static final int IMAGE_DOC_FOLDER = 4;
	public static final int IMAGE_DOC_ITAINDEXONLY = 5;
	public static final int IMAGE_DOC_RETENTIONHOLD = 6;
	public static final int IMAGE_DOC_REMOVED = 7;
	public static final int IMAGE_DOC_HELD_CHECKED_OUT_OTHER = 8;
	public static final int IMAGE_DOC_HELD_CHECKED_OUT_SELF = 9;
	public static final int IMAGE_INDEXONLY_HELD_CHECKED_OUT_OTHER = 10;
	public static final int IMAGE_INDEXONLY_HELD_CHECKED_OUT_SELF = 11;
	public static final int IMAGE_INDEXONLY_RETENTIONHOLD = 12;
	public static final int IMAGE_INDEXONLY_REMOVED = 13;
	public static final int IMAGE_INDEXONLY_CHECKED_OUT_OTHER = 14;
	public static final int IMAGE_INDEXONLY_CHECKED_OUT_SELF = 15;
	public static final int VIEW_FAV_HITLIST = 17;

	public static final int IMAGE_DOCUMENT_DELETED = 19;
	public static final int IMAGE_DOC_FOLDER_RETENTIONHOLD = 20;
	public static final int IMAGE_DOC_FOLDER_REMOVED = 21;
	public static final int IMAGE_DIRECTORY_PUBLIC = 22;
	public static final int IMAGE_DIRECTORY_PRIVATE = 23;
	public static final int IMAGE_DOC_CUSTOM = 24;
	public static final int IMAGE_DOC_CONTENT_LINK_ID = 25;

	/**
	 * Comments-document status ids; isIndexOnly counts every one of them as index-only.
	 */
	public static final int IMAGE_COMMENTSDOC_REMOVED = 26;
	public static final int IMAGE_COMMENTSDOC_RETENTIONHOLD_CHECKED_OUT_SELF = 27;
	public static final int IMAGE_COMMENTSDOC_CHECKED_OUT_SELF = 28;
	public static final int IMAGE_COMMENTSDOC_RETENTIONHOLD_CHECKED_OUT_OTHER = 29;
	public static final int IMAGE_COMMENTSDOC_CHECKED_OUT_OTHER = 30;
	public static final int IMAGE_COMMENTSDOC_RETENTIONHOLD = 31;
	public static final int IMAGE_COMMENTSDOC = 32;

	/**
	 * Most of these file names are keys of imageNameStatusMap, and lookup is an exact,
	 * case-sensitive String match, so renaming one changes which status getStatusForUrl reports
	 * for that icon.
	 */
	public static final String IMAGE_DOC_OLD = "document.png";
	public static final String IMAGE_DOC_CHECKED_OUT_OTHER_OLD = "DocCheckedOutOther.png";
	public static final String IMAGE_DOC_CHECKED_OUT_SELF_OLD = "DocCheckedOutSelf.png";
	public static final String IMAGE_DOC_FOLDER_OLD = "folder_open.png";
	public static final String IMAGE_DOC_FOLDER_REMOVED_OLD = "FolderRemoved.png";
	public static final String IMAGE_DOC_FOLDER_RETENTIONHOLD_OLD = "FolderHeld.png";
	/**
	 * Base folder that getTaskImage places task icons under, after the context path.
	 */
	public static final String IMAGEPATH = "images/icons2015/grid";
	public static final String IMAGEPATH_BASE_MIMETYPE = "images/icons2018/grid";
	/**
	 * Base for getTypeImagePath, which appends a size subfolder to it.
	 */
	public static final String IMAGEPATH_BASE_ALL_SIZES = "images/icons2018/grid";
	public static final String IMAGE_DOC_ITAINDEXONLY_OLD = "indexOnly.png";
	public static final String IMAGE_DOC_RETENTIONHOLD_OLD = "DocumentHeld.png";
	public static final String IMAGE_DOC_REMOVED_OLD = "DocumentRemoved.png";
	public static final String IMAGE_DOC_HELD_CHECKED_OUT_OTHER_OLD = "HeldDocCheckedOutOther.png";
	public static final String IMAGE_DOC_HELD_CHECKED_OUT_SELF_OLD = "HeldDocCheckedOutSelf.png";
	public static final String IMAGE_INDEXONLY_HELD_CHECKED_OUT_OTHER_OLD = "HeldIndexOnlyCheckedOutOther.png";
	public static final String IMAGE_INDEXONLY_HELD_CHECKED_OUT_SELF_OLD = "HeldIndexOnlyCheckedOutSelf.png";
	public static final String IMAGE_INDEXONLY_RETENTIONHOLD_OLD = "HeldIndexOnly.png";
	public static final String IMAGE_INDEXONLY_REMOVED_OLD = "IndexOnlyRemoved.png";
	public static final String IMAGE_INDEXONLY_CHECKED_OUT_OTHER_OLD = "IndexOnlyCheckedOutOther.png";
	public static final String IMAGE_INDEXONLY_CHECKED_OUT_SELF_OLD = "IndexOnlyCheckedOut.png";
	public static final String IMAGE_NAME_DIRECTORY_PRIVATE = "PrivateDirectoryClass.png";
	public static final String IMAGE_NAME_DIRECTORY_PUBLIC = "PublicDirectoryClass.png";
	public static final String IMAGE_DOCUMENT_DELETED_OLD = "";
	public static final String IMAGE_NAME_DOC_CUSTOM = "DocumentStatus_External.png";

	/**
	 * Used with String.matches, so the whole string must fit: case-insensitive groups of 8, 4, 4,
	 * 4 and 12 word characters joined by hyphens, and the trailing (|.*) accepts any suffix, so
	 * "0a1b2c3d-aaaa-bbbb-cccc-0123456789ab.svg" matches just as the bare id does.
	 */
	public static final String IMAGE_GUID_REGEX = "(?i)\\w{8}-(\\w{4}-){3}\\w{12}(|.*)";

	public static final String IMAGE_DOC_CONTENT_LINK = "document_link_16.png";

	/**
	 * Comments-document icon names, mapped in imageNameStatusMap to the comments-document ids
	 * declared above.
	 */
	public static final String IMAGE_COMMENTSDOC_REMOVED_NAME = "CommentsDocRemoved.png";
	public static final String IMAGE_COMMENTSDOC_RETENTIONHOLD_CHECKED_OUT_SELF_NAME = "CommentsDocRetentionholdCheckedOutSelf.png";
	public static final String IMAGE_COMMENTSDOC_CHECKED_OUT_SELF_NAME = "CommentsDocCheckedOut.png";
	public static final String IMAGE_COMMENTSDOC_RETENTIONHOLD_CHECKED_OUT_OTHER_NAME = "CommentsDocRetentionholdCheckedOutOther.png";
	public static final String IMAGE_COMMENTSDOC_CHECKED_OUT_OTHER_NAME = "CommentsDocCheckedOutOther.png";
	public static final String IMAGE_COMMENTSDOC_RETENTIONHOLD_NAME = "CommentsDocRetentionhold.png";
	public static final String IMAGE_COMMENTSDOC_NAME = "CommentsDoc.png";

	
	public static final String IS_LATEST_WORKING_VERSION = "1";
	public static final String IS_LAST_VERSION = "1";
	
	/**
	 * Icon file name to status id; filled by the second static block and read only by
	 * getStatusIdForImageName.
	 */
	private static Map<String, Integer> imageNameStatusMap = new HashMap<String, Integer>();
	/**
	 * Icon name to SVG metadata, read by getSvgMetaData.
	 */
	private static Map<String, SvgMetaData> imageName2Svg = new HashMap<>();

    /**
     * Task icon file names; getTaskImage chooses among the IMAGE_TASK_ ones and places them under
     * IMAGEPATH.
     */
    public static final String  IMAGE_TASK_ACTIVE                      = "TaskActive.png";
    public static final String  IMAGE_TASK_AGENT_FAILED 		        = "TaskAgentFailed.png";
    public static final String  IMAGE_TASK_CANCELED      		        = "TaskCanceled.png";
    public static final String  IMAGE_TASK_COMPLETED      		        = "TaskCompleted.png";
    public static final String  IMAGE_TASK_COMPLETED_ERROR 	        = "TaskCompletedWithError.png";
    public static final String  IMAGE_TASK_IGNORED      		        = "TaskIgnored.png";
    public static final String  IMAGE_TASK_NOT_EXECUTABLE           	= "TaskNotExecutable.png";
    public static final String  IMAGE_TASK_NOT_EXECUTABLE_COMPLETED 	= "TaskNotExecutableCompleted.png";
    public static final String  IMAGE_TASK_READY               		= "TaskReady.png";
    public static final String  IMAGE_TASK_READY_MISSING_RECEIVER		= "TaskReadyMissingReceiver.png";
    public static final String  IMAGE_TASK_WAITING                      = "TaskWaiting.png";
    public static final String  IMAGE_TASK_WAITING_FOR_SUBTASK          = "TaskSubtasksActive.png";
    public static final String  TASK_LOCKED_SELF    = "TaskLocked.png";
    public static final String  TASK_LOCKED_FOREIGN = "TaskLockedOther.png";
    public static final String  TASK_DELETED_LOGICALLY = "TaskRemoved.png";
    
    public static final String EMPTY_IMAGE = "empty.gif";
    
    public static final String NUMBER_OF_NOTES = "number_notes_16.png";
    public static final String NUMBER_OF_ATTACHMENTS = "number_attachments_16.png";
    public static final String ANNOTATIONS_EXISTS = "document_hasannos_16.png";
    public static final String SIGNATURES_EXISTS = "document_signed_16.png";
    public static final String HAS_PRIMARY_PARENT = "package_16.png";
    
    /**
     * Status ids that isIndexOnly reports as index-only: the index-only variants,
     * IMAGE_DOC_ITAINDEXONLY and the comments-document ids.
     */
    private static Set<Integer> indexOnlyCheckSet = new HashSet<Integer>();
    
	static{
		
		// Static blocks run once at class load in textual order after the field initializers
		// above, so the set and map already exist here; declaring those fields below these blocks
		// would not compile, since the blocks read them by simple name.
		indexOnlyCheckSet.add(IMAGE_INDEXONLY_CHECKED_OUT_OTHER);
		indexOnlyCheckSet.add(IMAGE_INDEXONLY_CHECKED_OUT_SELF);
		indexOnlyCheckSet.add(IMAGE_INDEXONLY_HELD_CHECKED_OUT_OTHER);
		indexOnlyCheckSet.add(IMAGE_INDEXONLY_HELD_CHECKED_OUT_SELF);
		indexOnlyCheckSet.add(IMAGE_INDEXONLY_REMOVED);
		indexOnlyCheckSet.add(IMAGE_DOC_ITAINDEXONLY);
		indexOnlyCheckSet.add(IMAGE_INDEXONLY_RETENTIONHOLD);
		indexOnlyCheckSet.add(IMAGE_COMMENTSDOC);
		indexOnlyCheckSet.add(IMAGE_COMMENTSDOC_CHECKED_OUT_SELF);
		indexOnlyCheckSet.add(IMAGE_COMMENTSDOC_CHECKED_OUT_OTHER);
		indexOnlyCheckSet.add(IMAGE_COMMENTSDOC_REMOVED);
		indexOnlyCheckSet.add(IMAGE_COMMENTSDOC_RETENTIONHOLD);
		indexOnlyCheckSet.add(IMAGE_COMMENTSDOC_RETENTIONHOLD_CHECKED_OUT_SELF);
		indexOnlyCheckSet.add(IMAGE_COMMENTSDOC_RETENTIONHOLD_CHECKED_OUT_OTHER);
	}
    
	static{
		
		// A file name left out here resolves to NO_IMAGE in getStatusForUrl, even when a status id
		// constant exists for it.
		imageNameStatusMap.put(IMAGE_NAME_DOC_CUSTOM, IMAGE_DOC_CUSTOM);
		imageNameStatusMap.put(IMAGE_DOC_OLD, IMAGE_DOC);
		imageNameStatusMap.put(IMAGE_DOC_CHECKED_OUT_OTHER_OLD, IMAGE_DOC_CHECKED_OUT_OTHER);
		imageNameStatusMap.put(IMAGE_DOC_CHECKED_OUT_SELF_OLD, IMAGE_DOC_CHECKED_OUT_SELF);
		imageNameStatusMap.put(IMAGE_DOC_FOLDER_OLD, IMAGE_DOC_FOLDER);
		imageNameStatusMap.put(IMAGE_DOC_FOLDER_REMOVED_OLD, IMAGE_DOC_FOLDER_REMOVED);
		imageNameStatusMap.put(IMAGE_DOC_FOLDER_RETENTIONHOLD_OLD, IMAGE_DOC_FOLDER_RETENTIONHOLD);
		imageNameStatusMap.put(IMAGE_DOC_HELD_CHECKED_OUT_OTHER_OLD, IMAGE_DOC_HELD_CHECKED_OUT_OTHER);
		imageNameStatusMap.put(IMAGE_DOC_HELD_CHECKED_OUT_SELF_OLD, IMAGE_DOC_HELD_CHECKED_OUT_SELF );
		imageNameStatusMap.put(IMAGE_DOC_ITAINDEXONLY_OLD, IMAGE_DOC_ITAINDEXONLY);
		imageNameStatusMap.put(IMAGE_DOC_REMOVED_OLD, IMAGE_DOC_REMOVED);
		imageNameStatusMap.put(IMAGE_DOC_RETENTIONHOLD_OLD, IMAGE_DOC_RETENTIONHOLD);
		imageNameStatusMap.put(IMAGE_INDEXONLY_CHECKED_OUT_OTHER_OLD, IMAGE_INDEXONLY_CHECKED_OUT_OTHER);
		imageNameStatusMap.put(IMAGE_INDEXONLY_CHECKED_OUT_SELF_OLD, IMAGE_INDEXONLY_CHECKED_OUT_SELF);
		imageNameStatusMap.put(IMAGE_INDEXONLY_HELD_CHECKED_OUT_OTHER_OLD, IMAGE_INDEXONLY_HELD_CHECKED_OUT_OTHER);
		imageNameStatusMap.put(IMAGE_INDEXONLY_HELD_CHECKED_OUT_SELF_OLD, IMAGE_INDEXONLY_HELD_CHECKED_OUT_SELF);
		imageNameStatusMap.put(IMAGE_INDEXONLY_REMOVED_OLD, IMAGE_INDEXONLY_REMOVED);
		imageNameStatusMap.put(IMAGE_INDEXONLY_RETENTIONHOLD_OLD, IMAGE_INDEXONLY_RETENTIONHOLD);
        imageNameStatusMap.put(IMAGE_NAME_DIRECTORY_PRIVATE, IMAGE_DIRECTORY_PRIVATE);
        imageNameStatusMap.put(IMAGE_NAME_DIRECTORY_PUBLIC, IMAGE_DIRECTORY_PUBLIC);
        imageNameStatusMap.put(IMAGE_DOC_CONTENT_LINK , IMAGE_DOC_CONTENT_LINK_ID);
		imageNameStatusMap.put(IMAGE_COMMENTSDOC_NAME, IMAGE_COMMENTSDOC);
		imageNameStatusMap.put(IMAGE_COMMENTSDOC_CHECKED_OUT_SELF_NAME, IMAGE_COMMENTSDOC_CHECKED_OUT_SELF);
		imageNameStatusMap.put(IMAGE_COMMENTSDOC_CHECKED_OUT_OTHER_NAME, IMAGE_COMMENTSDOC_CHECKED_OUT_OTHER);
		imageNameStatusMap.put(IMAGE_COMMENTSDOC_RETENTIONHOLD_NAME, IMAGE_COMMENTSDOC_RETENTIONHOLD);
		imageNameStatusMap.put(IMAGE_COMMENTSDOC_RETENTIONHOLD_CHECKED_OUT_SELF_NAME, IMAGE_COMMENTSDOC_RETENTIONHOLD_CHECKED_OUT_SELF);
		imageNameStatusMap.put(IMAGE_COMMENTSDOC_RETENTIONHOLD_CHECKED_OUT_OTHER_NAME, IMAGE_COMMENTSDOC_RETENTIONHOLD_CHECKED_OUT_OTHER);
		imageNameStatusMap.put(IMAGE_COMMENTSDOC_REMOVED_NAME, IMAGE_COMMENTSDOC_REMOVED);
	}
	
	/**
	 * Private Constructor to inhibit construction of class
	 */
	private HitlistResource() {
		
	}
	
	/**
	 * Gets image name from url and return according status
	 * @param url
	 * @return status
	 */
	public static int getStatusForUrl(String url) {
		
		int status;
		
		// Any URL containing "mimetypes/" counts as a plain document before the name lookup, so
		// ".../mimetypes/DocCheckedOutSelf.png" still gives IMAGE_DOC (1); a null url throws
		// NullPointerException here.
		if(url.contains(MIMETYPEIMAGEPATH)) {
			status = IMAGE_DOC;
		}else {
			
			// Otherwise only the file name decides: ".../grid/DocCheckedOutSelf.png" gives
			// IMAGE_DOC_CHECKED_OUT_SELF (3), while "document.png?v=2" is not a key and gives
			// NO_IMAGE (-1).
			status = getStatusIdForImageName(getImageNameFromUrl(url));
		}
		
		return status;
	}

	
	/**
	 * Returns the status id for the given image name
	 * @param imageName 
	 * @return status id, or NO_IMAGE if the name is unknown
	 */
	private static int getStatusIdForImageName(String imageName) {
		
		Integer statusId = imageNameStatusMap.get(imageName);
		// The null check comes first because returning the Integer directly would unbox null and
		// throw NullPointerException for unknown names.
		if (statusId != null) {

			return statusId;
		}
		return NO_IMAGE;
	}
	
	/**
	 * Returns image name without path from url
	 * @param url
	 * @return imageName 
	 */
	private static String getImageNameFromUrl(String url) {
		
		String imageName;
		
		// Takes everything after the last slash, e.g. "a/b/c.png" gives "c.png"; a URL without a
		// slash is used whole, and one ending in a slash yields an empty name.
		int lastSlash = url.lastIndexOf('/');
		if(lastSlash != -1) {
			imageName = url.substring(lastSlash +1, url.length());
		}else {
			imageName = url; 
		}
		return imageName;
	}
	

	/**
	 * Return whether status is a folder type or not
	 * @param status
	 * @return boolean whether there is a folder or not
	 */
	public static boolean isFolder(int status) {
		
		// The three folder icon names in imageNameStatusMap map to exactly these ids.
		switch (status) {
		
		case IMAGE_DOC_FOLDER:
		case IMAGE_DOC_FOLDER_RETENTIONHOLD:
		case IMAGE_DOC_FOLDER_REMOVED:
			
			return true;
		
		default:
			return false;
		}
	}
	
	/**
	 * Return whether status is a external type or not
	 * @param status
	 * @return boolean 
	 */
	public static boolean isExternal(int status) {
		
		// In imageNameStatusMap only the DocumentStatus_External.png icon maps to this id.
		return status == IMAGE_DOC_CUSTOM;

	}
	

	/**
	 * Return whether status is a directory type or not
	 * @param status
	 * @return boolean
	 */
    public static boolean isDirectory(int status) {
        // Only the public and private directory icon names map to these two ids.
        switch (status) {
            case IMAGE_DIRECTORY_PRIVATE:
            case IMAGE_DIRECTORY_PUBLIC: {
                return true;
            }
            default:
                return false;
        }
    }

    public static boolean isGuidIcon(String icon) {
        // A null icon throws NullPointerException; see IMAGE_GUID_REGEX for what counts as a
        // match.
        return icon.matches(IMAGE_GUID_REGEX);
    }
    
	/**
	 * Returns task image dependent of task status.
	 * 
	 * @param status
	 *            status returned for the task.
	 * @return icon dependent on task status
	 */
	public static String getTaskImage(String status) {
	    
		String taskImageName;
        // Switching on a String throws NullPointerException for a null status, and any
        // unrecognized status falls through with "ACTIVE" to the active icon. DISABLED shares the
        // waiting icon and SKIPPED the ignored icon, although getTaskTooltip gives each its own
        // text.
        switch (status) {
        
            case "WAITING_FOR_SUBTASK_COMPLETION":
                taskImageName = IMAGE_TASK_WAITING_FOR_SUBTASK;
                break;
            
            case "READY_WITH_MISSING_RECEIVER":
                taskImageName = IMAGE_TASK_READY_MISSING_RECEIVER;
                break;
            
            case "AGENT_FAILED":
                taskImageName = IMAGE_TASK_AGENT_FAILED;
                break;
            
            case "NOT_EXECUTABLE_COMPLETED":
                taskImageName = IMAGE_TASK_NOT_EXECUTABLE_COMPLETED;
                break;
            
            case "NOT_EXECUTABLE":
                taskImageName = IMAGE_TASK_NOT_EXECUTABLE;
                break;
            
            case "COMPLETED_WITH_ERROR":
                taskImageName = IMAGE_TASK_COMPLETED_ERROR;
                break;
            
            case "DISABLED":
            case "WAITING":
                taskImageName = IMAGE_TASK_WAITING;
                break;
            
            case "IGNORED":
            case "SKIPPED":
                taskImageName = IMAGE_TASK_IGNORED;
                break;
            
            case "READY":
                taskImageName = IMAGE_TASK_READY;
                break;
            
            case "CANCELED":
                taskImageName = IMAGE_TASK_CANCELED;
                break;
            
            case "COMPLETED":
                taskImageName = IMAGE_TASK_COMPLETED;
                break;
            
            case "ACTIVE":
            default:
                taskImageName = IMAGE_TASK_ACTIVE;

        }
        
		// With context path "/app" and status "READY" this yields
		// "/app/images/icons2015/grid/TaskReady.png".
		return MainEntryPoint.get().getContextPath() + "/" + IMAGEPATH + "/" + taskImageName;
	}
	
	/**
	 * Returns task tooltip dependend of task status.
	 * 
	 * @param status
	 *            status returned for the task.
	 * @return tooltip dependend on task status
	 */
	public static String getTaskTooltip(String status) {
	    
	    String tooltip;
	    
	    // Covers the same status strings as getTaskImage but gives each its own message; null
	    // throws NullPointerException and unrecognized values get the active text.
	    switch (status) {
        
            case "WAITING_FOR_SUBTASK_COMPLETION":
                tooltip = Intl.getIntl().TXT_TASK_STATUS_WAITING_FOR_SUBTASK_COMPLETION();
                break;
            
            case "READY_WITH_MISSING_RECEIVER":
                tooltip = Intl.getIntl().TXT_TASK_STATUS_WITH_MISSING_RECEIVER();
                break;
            
            case "AGENT_FAILED":
                tooltip = Intl.getIntl().TXT_TASK_STATUS_AGENT_FAILED();
                break;
            
            case "NOT_EXECUTABLE_COMPLETED":
                tooltip = Intl.getIntl().TXT_TASK_STATUS_NOT_EXECUTABLE_COMPLETED();
                break;
            
            case "NOT_EXECUTABLE":
                tooltip = Intl.getIntl().TXT_TASK_STATUS_NOT_EXECUTABLE();
                break;
            
            case "COMPLETED_WITH_ERROR":
                tooltip = Intl.getIntl().TXT_TASK_STATUS_COMPLETED_WITH_ERROR();
                break;
            
            case "DISABLED":
                tooltip = Intl.getIntl().TXT_TASK_STATUS_DISABLED();
                break;
            
            case "SKIPPED":
                tooltip = Intl.getIntl().TXT_TASK_STATUS_SKIPPED();
                break;
            
            case "IGNORED":
                tooltip = Intl.getIntl().TXT_TASK_STATUS_IGNORED();
                break;
            
            case "WAITING":
                tooltip = Intl.getIntl().TXT_TASK_STATUS_WAITING();
                break;
            
            case "READY":
                tooltip = Intl.getIntl().TXT_TASK_STATUS_READY();
                break;
            
            case "CANCELED":
                tooltip = Intl.getIntl().TXT_TASK_STATUS_CANCELED();
                break;
            
            case "COMPLETED":
                tooltip = Intl.getIntl().TXT_TASK_STATUS_COMPLETED();
                break;
            
            case "ACTIVE":
            default:
                tooltip = Intl.getIntl().TXT_TASK_STATUS_ACTIVE();
                break;

        }
	    
	    return tooltip;
	}
    
    /**
     * @param type
     *            - the image size in pixels
     * @return the image path for that size.
     */
    public static String getTypeImagePath(int type) {

        // Each threshold is an inclusive upper bound: 16 or less gives
        // "images/icons2018/grid/16_16", 17 to 32 gives 32_32, 33 to 64 gives md, and above 64
        // gives lg; zero or negative sizes also land in 16_16.
        String path = IMAGEPATH_BASE_ALL_SIZES;
        if (type <= 16)
            path += "/16_16";
        else if (type <= 32)
            path += "/32_32";
        else if (type <= 64)
            path += "/md";
        else
            path += "/lg";
        return path;
    }

    public static boolean isIndexOnly(int image) {
        // The int is autoboxed for the set lookup; e.g. IMAGE_COMMENTSDOC (32) is index-only while
        // IMAGE_DOC (1) is not.
        return indexOnlyCheckSet.contains(image);
    }
    
    public static SvgMetaData getSvgMetaData(String svgIcon) {
    	// Returns null when no metadata is registered under that icon name.
    	return imageName2Svg.get(svgIcon);
    }
}
