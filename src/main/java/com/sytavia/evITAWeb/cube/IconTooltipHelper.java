/*
 * Builds the localized tooltip text for a list row's icon. getOpenLinkTooltipValue takes the
 * information object from the row and sends documents to getTooltipNameForDocument and tasks to
 * getTooltipNameForTask; other objects get "". Documents are classified in a fixed order:
 * directory, folder or folder definition, external, index-only, then standard. Within index-only
 * and standard documents, removal outranks checkout, and retention hold picks the variant within
 * each checkout state. Tasks show their lock status when cube task icons are on, falling back to
 * the localized task status.
 */
package com.sytavia.evITAWeb.cube;

import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.IValue;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.compoundentities.DirectoryObjectType;
import com.sytavia.blueline.compoundentities.IDirectoryObject;
import com.sytavia.cube.client.workflow.task.TaskLockingStatus;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.workflow.bpm.BpmHelperForCSB;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.LocalizationHelper;
import com.sytavia.evITAWeb.framework.BluelineHelper;

import org.apache.log4j.Logger;

public class IconTooltipHelper
{

	private static final Logger LOGGER = Logger.getLogger(IconTooltipHelper.class);

	private IconTooltipHelper()
	{
	}

	/**
	 * Returns "" when the row holds no information object or when building the text throws
	 * EvitaWebException, which is logged.
	 */
	public static String getOpenLinkTooltipValue(WebSession session, Object rowobject, boolean cubeTaskIcons)
	{

		String toolTipValue = "";
		// Tooltip handling for DMS
		IInformationObject infObj = OpenLinkHelper.getInformationObjectFromRowObject(rowobject);
		if (infObj != null)
		{
			try
			{
				toolTipValue = getOpenLinkTooltipValueFromInformationObject(session, infObj, cubeTaskIcons);
			} catch (EvitaWebException e)
			{
				LOGGER.error("Exception in getOpenLinkTooltipValue", e);
			}
		}

		return toolTipValue;
	}

	/**
	 * Lock text wins over status text. With cubeTask true, a task locked by another user yields
	 * the localized locked-by text plus a space and that user's display name. An unlocked task, or
	 * cubeTask false, yields the localized status.
	 */
	public static String getTooltipNameForTask(ITask task, boolean cubeTask, WebSession session)
	{
		String tooltipTextForTask = "";
		// Check for lock status only if cubeTasks is set to true
		if (cubeTask)
		{
			tooltipTextForTask = getTooltipForTaskLockStatus(task, session);
		}

		// Only use taskstatus for tooltip if there is no text defined for
		// the lock status
		if (tooltipTextForTask.isEmpty())
		{
			tooltipTextForTask = getTooltipForTaskStatus(session, task);
		}
		return tooltipTextForTask;
	}

	/**
	 * Fills the user name into the localized checked-out-by-other pattern.
	 */
	private static String getCheckedOutForeignTooltip(WebSession session, String userName)
	{
		return MessageFormat.format(session.getLocalization().getLocaleString("TXT_TOOLTIP_CHECKED_OUT_FOREIGN"),
				userName);
	}

	private static String getDocumentRetentionholdTooltip(WebSession session)
	{
		return session.getLocalization().getLocaleString("TXT_TOOLTIP_DOCUMENT_RETENTIONHOLD");
	}

	private static String getDocumentRetentionholdTooltipCheckedOut(WebSession session)
	{
		return session.getLocalization().getLocaleString("TXT_TOOLTIP_DOCUMENT_RETENTIONHOLD_CHECKED_OUT");
	}

	private static String getDocumentTooltip(WebSession session)
	{
		return session.getLocalization().getLocaleString("TXT_TOOLTIP_DOCUMENT");
	}

	private static String getDocumentTooltipCheckedOut(WebSession session)
	{
		return session.getLocalization().getLocaleString("TXT_TOOLTIP_DOCUMENT_CHECKED_OUT");
	}

	/**
	 * Each index-only helper below switches to the comments-only key when
	 * BluelineHelper.isCommentsOnly reports the document as comments only.
	 */
	private static String getIndexOnlyRetentionholdTooltip(IDocument document, WebSession session)
	{
		if (BluelineHelper.isCommentsOnly(document))
		{
			return session.getLocalization().getLocaleString("TXT_TOOLTIP_COMMENTS_ONLY_RETENTIONHOLD");
		}
		return session.getLocalization().getLocaleString("TXT_TOOLTIP_INDEX_RETENTIONHOLD");

	}

	private static String getIndexOnlyRetentionholdTooltipCheckedOut(IDocument document, WebSession session)
	{

		if (BluelineHelper.isCommentsOnly(document))
		{
			return session.getLocalization().getLocaleString("TXT_TOOLTIP_COMMENTS_ONLY_RETENTIONHOLD_CHECKED_OUT");
		}
		return session.getLocalization().getLocaleString("TXT_TOOLTIP_INDEX_RETENTIONHOLD_CHECKED_OUT");

	}

	private static String getIndexOnlyTooltip(IDocument document, WebSession session)
	{

		if (BluelineHelper.isCommentsOnly(document))
		{
			return session.getLocalization().getLocaleString("TXT_TOOLTIP_COMMENTS_ONLY");
		}
		return session.getLocalization().getLocaleString("TXT_TOOLTIP_INDEX");

	}

	private static String getIndexOnlyTooltipCheckedOut(IDocument document, WebSession session)
	{

		if (BluelineHelper.isCommentsOnly(document))
		{
			return session.getLocalization().getLocaleString("TXT_TOOLTIP_COMMENTS_ONLY_CHECKED_OUT");
		}
		return session.getLocalization().getLocaleString("TXT_TOOLTIP_INDEX_CHECKED_OUT");

	}

	private static String getIndexOnlyTooltipDeleted(IDocument document, WebSession session)
	{
		if (BluelineHelper.isCommentsOnly(document))
		{
			return session.getLocalization().getLocaleString("TXT_TOOLTIP_COMMENTS_ONLY_DELETED");
		}
		return session.getLocalization().getLocaleString("TXT_TOOLTIP_INDEX_DELETED");

	}

	/**
	 * Reads the internal "CheckOutUserFullName" descriptor of the document and takes the string
	 * form of its first value. It returns "" when the descriptor is unknown or has no values.
	 */
	private static String getLockOwnerName(IDocument document, ISession session)
	{
		String lockOwnerName = "";
		IDescriptor lockOwner = session.getDocumentServer().getInternalDescriptor(session, "CheckOutUserFullName");
		if (lockOwner != null)
		{
			IValue[] values = document.getDescriptor(lockOwner).getValues();
			if (values != null && values.length > 0)
			{
				lockOwnerName = values[0].getStringRepresentation();
			}
		}
		return lockOwnerName;
	}

	/**
	 * The IDocument test comes first, so an object that is both a document and a task gets the
	 * document tooltip.
	 */
	private static String getOpenLinkTooltipValueFromInformationObject(WebSession session, IInformationObject infObj,
			boolean cubeTask) throws EvitaWebException
	{

		String result;

		if (infObj instanceof IDocument)
		{
			result = getTooltipNameForDocument((IDocument) infObj, session);

		} else if (infObj instanceof ITask)
		{
			result = getTooltipNameForTask((ITask) infObj, cubeTask, session);
		} else
		{
			result = "";
		}
		return result;
	}

	/**
	 * Casts to IDirectoryObject, relying on the caller's isDirectory check; FAVORITE directories
	 * are labelled personal and all others public.
	 */
	private static String getTooltipForDirectory(IDocument document, WebSession webSession)
	{

		String tooltipTextForDocument;
		// Check if document is a personal directory
		if (((IDirectoryObject) document).getDirectoryObjectType() == DirectoryObjectType.FAVORITE)
		{
			tooltipTextForDocument = webSession.getLocalization().getLocaleString("TXT_PERSONAL");

		} else
		{
			tooltipTextForDocument = webSession.getLocalization().getLocaleString("TXT_PUBLIC");
		}
		return tooltipTextForDocument;
	}

	private static String getTooltipForExternal(WebSession webSession)
	{
		return webSession.getLocalization().getLocaleString("TXT_TOOLTIP_EXTERNAL");

	}

	/**
	 * A removed folder shows the deleted text even if it is also on retention hold.
	 */
	private static String getTooltipForFolder(IDocument document, WebSession session)
	{
		String tooltipTextForDocument;
		// check if folder is removed
		if (document.isRemoved())
		{
			tooltipTextForDocument = session.getLocalization().getLocaleString("TXT_TOOLTIP_FOLDER_DELETED");
		} else if (document.isRetentionHold())
		{
			tooltipTextForDocument = session.getLocalization().getLocaleString("TXT_TOOLTIP_FOLDER_RETENTIONHOLD");
		} else
		{
			tooltipTextForDocument = session.getLocalization().getLocaleString("TXT_TOOLTIP_FOLDER");
		}
		return tooltipTextForDocument;
	}

	/**
	 * Branches in priority order: removed, checked out by self, checked out by another, then not
	 * checked out; retention hold only selects the variant inside the last three. For example, a
	 * held index-only document locked by another user gets the held checked-out text, a newline,
	 * then the foreign-checkout line naming the owner.
	 */
	private static String getTooltipForIndexOnly(IDocument document, WebSession webSession)
	{

		String tooltipTextForDocument;
		String userName;
		ISession session = webSession.getDMSSession().getSession();

		// Both checkout flags are read up front, even for a removed document where they go unused.
		boolean checkedOutSelf = BluelineHelper.isCheckedOutSelf(document, session);
		boolean checkedOutOther = BluelineHelper.isCheckedOutOther(document, session);

		if (document.isRemoved())
		{
			tooltipTextForDocument = getIndexOnlyTooltipDeleted(document, webSession);
		} else if (checkedOutSelf)
		{
			if (document.isRetentionHold())
			{
				tooltipTextForDocument = getIndexOnlyRetentionholdTooltipCheckedOut(document, webSession);
			} else
			{
				tooltipTextForDocument = getIndexOnlyTooltipCheckedOut(document, webSession);
			}
		} else if (checkedOutOther)
		{
			userName = getLockOwnerName(document, session);
			if (document.isRetentionHold())
			{
				tooltipTextForDocument = getIndexOnlyRetentionholdTooltipCheckedOut(document, webSession) + "\n"
						+ getCheckedOutForeignTooltip(webSession, userName);

			} else
			{
				tooltipTextForDocument = getIndexOnlyTooltipCheckedOut(document, webSession) + "\n"
						+ getCheckedOutForeignTooltip(webSession, userName);
			}
		} else
		{
			if (document.isRetentionHold())
			{
				tooltipTextForDocument = getIndexOnlyRetentionholdTooltip(document, webSession);

			} else
			{
				tooltipTextForDocument = getIndexOnlyTooltip(document, webSession);
			}
		}
		return tooltipTextForDocument;
	}

	/**
	 * Same branching as the index-only case, using the plain document keys and a single deleted
	 * text.
	 */
	private static String getTooltipForStandardDocument(IDocument document, WebSession webSession)
	{
		String tooltipTextForDocument;
		String userName;
		ISession session = webSession.getDMSSession().getSession();

		boolean checkedOutSelf = BluelineHelper.isCheckedOutSelf(document, session);
		boolean checkedOutOther = BluelineHelper.isCheckedOutOther(document, session);

		if (document.isRemoved())
		{
			tooltipTextForDocument = webSession.getLocalization().getLocaleString("TXT_TOOLTIP_DOCUMENT_DELETED");
		} else if (checkedOutSelf)
		{
			if (document.isRetentionHold())
			{
				tooltipTextForDocument = getDocumentRetentionholdTooltipCheckedOut(webSession);
			} else
			{
				tooltipTextForDocument = getDocumentTooltipCheckedOut(webSession);
			}
		} else if (checkedOutOther)
		{
			userName = getLockOwnerName(document, session);
			if (document.isRetentionHold())
			{
				tooltipTextForDocument = getDocumentRetentionholdTooltipCheckedOut(webSession) + "\n"
						+ getCheckedOutForeignTooltip(webSession, userName);

			} else
			{
				tooltipTextForDocument = getDocumentTooltipCheckedOut(webSession) + "\n"
						+ getCheckedOutForeignTooltip(webSession, userName);
			}
		} else
		{
			if (document.isRetentionHold())
			{
				tooltipTextForDocument = getDocumentRetentionholdTooltip(webSession);

			} else
			{
				tooltipTextForDocument = getDocumentTooltip(webSession);
			}
		}
		return tooltipTextForDocument;
	}

	/**
	 * Locked by the current user gives the self-lock text; locked by someone else gives the
	 * locked-by text with that user's display name; unlocked gives "". A RuntimeException is
	 * logged and also gives "", so the caller falls back to the task status.
	 */
	private static String getTooltipForTaskLockStatus(ITask task, WebSession session)
	{
		String tooltipTextForTask = "";
		try
		{
			TaskLockingStatus taskLockingStatus = BpmHelperForCSB.getTaskLockingStatus(session, task);
			if (taskLockingStatus.isLockedByMe())
			{
				tooltipTextForTask = session.getLocalization().getLocaleString("TXT_TOOLTIP_TASK_LOCKED_SELF");
			} else
			{
				if (taskLockingStatus.isLocked())
				{
					String tooltipLockedText = session.getLocalization().getLocaleString("TXT_WI_LOCKED_BY_USER");
					tooltipTextForTask = tooltipLockedText + " " + taskLockingStatus.getLockingUser().getDisplayName();
				}
			}
		} catch (RuntimeException e)
		{
			LOGGER.error("", e);
		}
		return tooltipTextForTask;
	}

	/**
	 * A task with a null status gets an empty tooltip.
	 */
	private static String getTooltipForTaskStatus(WebSession session, ITask task)
	{
		String emptyTooltip = "";

		if (task.getStatus() != null)
		{
			emptyTooltip = LocalizationHelper.getLocalizedTaskStatus(session, task.getStatus());
		}

		return emptyTooltip;
	}

	/**
	 * The order of the checks decides overlaps: a directory never reaches the folder test, and an
	 * external index-only document gets the external tooltip.
	 */
	private static String getTooltipNameForDocument(IDocument document, WebSession session)
	{
		String tooltipTextForDocument;
		if (BluelineHelper.isDirectory(document))
		{
			tooltipTextForDocument = getTooltipForDirectory(document, session);
		} else if (BluelineHelper.isFolder(document) || BluelineHelper.isFolderDefinition(document))
		{
			tooltipTextForDocument = getTooltipForFolder(document, session);
		} else if (document.isExternal())
		{

			tooltipTextForDocument = getTooltipForExternal(session);

		} else if (document.isIndexOnly())
		{

			tooltipTextForDocument = getTooltipForIndexOnly(document, session);

		} else
		{

			tooltipTextForDocument = getTooltipForStandardDocument(document, session);

		}
		return tooltipTextForDocument;

	}

}
