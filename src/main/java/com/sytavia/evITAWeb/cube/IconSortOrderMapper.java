package com.sytavia.evITAWeb.cube;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps icon file names to sort keys so icon columns sort by meaning, not by file name. The keys
 * are strings compared as text, e.g. "207_1" sorts between "207" and "208", and "212_1" sorts
 * after "212".
 */
public class IconSortOrderMapper
{
	private static Map<String, String> iconToSortMap = new HashMap<String, String>();

	static
	{
		// DOC-ICONS
		iconToSortMap.put("document.png", "201");
		iconToSortMap.put("folder_open.png", "202");

		// Status of the Document or its lock
		iconToSortMap.put("DocCheckedOutSelf.png", "205");
		iconToSortMap.put("DocCheckedOutOther.png", "206");

		// TaskLocked
		iconToSortMap.put("TaskLocked.png", "208");

		// index only
		iconToSortMap.put("indexOnly.png", "210");
		// These two keys run in reverse of the document pair above: "CheckedOutOther" gets the
		// lower number here.
		iconToSortMap.put("IndexOnlyCheckedOutOther.png", "211");
		iconToSortMap.put("IndexOnlyCheckedOut.png", "212");

		// Comments only
		iconToSortMap.put("CommentsDoc.png", "212_1");
		iconToSortMap.put("CommentsDocCheckedOutOther.png", "212_2");
		iconToSortMap.put("CommentsDocCheckedOut.png", "212_3");

		// folder or document on hold
		iconToSortMap.put("DocumentHeld.png", "214");

		// removed documents/folders
		iconToSortMap.put("DocumentRemoved.png", "215");

		// Document on hold and checked out by self
		iconToSortMap.put("HeldDocCheckedOutSelf.png", "217");

		// Document on hold and checked out by someone else
		iconToSortMap.put("HeldDocCheckedOutOther.png", "218");

		// Document on hold and index only document
		iconToSortMap.put("HeldIndexOnly.png", "219");

		// Document on hold and index only document && checked out by self
		iconToSortMap.put("HeldIndexOnlyCheckedOutSelf.png", "220");

		// Document on hold and index only document && checked out by someone
		// else
		iconToSortMap.put("HeldIndexOnlyCheckedOutOther.png", "221");

		// index only removed
		iconToSortMap.put("IndexOnlyRemoved.png", "222");
		// Comments only on hold or removed
		iconToSortMap.put("CommentsDocRetentionhold.png", "222_1");
		// Keys "222_1" to "222_4" sort after "222" and before "223" as text.
		iconToSortMap.put("CommentsDocRetentionholdCheckedOutSelf.png", "222_2");
		iconToSortMap.put("CommentsDocRetentionholdCheckedOutOther.png", "222_3");
		iconToSortMap.put("CommentsDocRemoved.png", "222_4");

		// folder on hold
		iconToSortMap.put("FolderHeld.png", "223");

		// removed folders
		iconToSortMap.put("FolderRemoved.png", "224");

		// personal directory
		iconToSortMap.put("PrivateDirectoryClass.png", "226");

		// public directory
		iconToSortMap.put("PublicDirectoryClass.png", "227");

		// TaskLockedOther
		iconToSortMap.put("TaskLockedOther.png", "239");

		// task waiting
		iconToSortMap.put("TaskWaiting.png", "241");

		// Task ready
		iconToSortMap.put("TaskReady.png", "242");

		// TaskReadyMissingReceiver
		iconToSortMap.put("TaskReadyMissingReceiver.png", "243");

		// TaskActive
		iconToSortMap.put("TaskActive.png", "244");

		// TaskSubtasksActive
		iconToSortMap.put("TaskSubtasksActive.png", "245");

		// TaskAgentFailed
		iconToSortMap.put("TaskAgentFailed.png", "246");

		// Task Complete
		iconToSortMap.put("TaskCompleted.png", "247");

		// TaskCompletedWithError
		iconToSortMap.put("TaskCompletedWithError.png", "248");

		// TaskCanceled
		iconToSortMap.put("TaskCanceled.png", "249");

		// TaskIgnored
		iconToSortMap.put("TaskIgnored.png", "250");

		// TaskNotExecutable
		iconToSortMap.put("TaskNotExecutable.png", "251");

		// TaskNotExecutableCompleted
		iconToSortMap.put("TaskNotExecutableCompleted.png", "253");

		// QueueStatus-ICONS
		// QS resumed
		iconToSortMap.put("WFL_status_resumed.gif", "207_1");
		// QS new
		iconToSortMap.put("WFL_status_new.gif", "207_2");
		// QS active
		iconToSortMap.put("WFL_status_active.gif", "207_3");
		// QS suspended
		iconToSortMap.put("WFL_status_suspended.gif", "207_4");
		// QS copy new
		iconToSortMap.put("WFL_status_copy_new.gif", "207_5");
		// QS copy
		iconToSortMap.put("WFL_status_copy.gif", "207_6");
		// QS released
		iconToSortMap.put("WFL_status_released.gif", "207_7");
		// QS finished
		iconToSortMap.put("WFL_status_finished.gif", "207_8");

	}

	private IconSortOrderMapper()
	{

	}

	/**
	 * Returns null for an icon name not in the map; callers must handle that.
	 */
	public static String getSortOrderForIcon(String iconName)
	{
		return iconToSortMap.get(iconName);
	}

}
