// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.bpm;

import com.sytavia.blueline.AdditionalItemType;
import com.sytavia.blueline.FeedEntryType;
import com.sytavia.blueline.IAdditionalItems;
import com.sytavia.blueline.ICommentItem;
import com.sytavia.blueline.IDocumentID;
import com.sytavia.blueline.IFeedEntry;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.IInformationObjectLinks;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.IUser;
import com.sytavia.blueline.security.IExtSecurityEntries;
import com.sytavia.blueline.security.ProcessPermission;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * ProcessInstance of the document server.
 */
public interface IProcessInstance extends IInformationObject
{
	/**
	 * Performs: commit.
	 */
	void commit();

	/**
	 * Performs: delete non executable task.
	 * @param task the task
	 */
	void deleteNonExecutableTask(ITask task);

	/**
	 * Returns the find adaptive card.
	 * @param value the value
	 * @param locale the locale
	 * @param map<String the map< string
	 * @return the find adaptive card
	 */
	String findAdaptiveCard(String value, Locale locale, Map<String, String> map);

	/**
	 * Returns the find information object links.
	 * @return the find information object links
	 */
	IInformationObjectLinks findInformationObjectLinks();

	/**
	 * Returns the find root task.
	 * @return the find root task
	 */
	ITask findRootTask();

	/**
	 * Returns the find tasks.
	 * @return the find tasks
	 */
	Collection<ITask> findTasks();

	/**
	 * Returns the bpm database.
	 * @return the bpm database
	 */
	IBpmDatabase getBpmDatabase();

	/**
	 * Returns the documentid.
	 * @return the documentid
	 */
	IDocumentID getDocumentID();

	/**
	 * Returns the id.
	 * @return the id
	 */
	String getID();

	/**
	 * Returns the loaded root task.
	 * @return the loaded root task
	 */
	ITask getLoadedRootTask();

	/**
	 * Tells whether main information objectid.
	 * @return the main information objectid
	 */
	String getMainInformationObjectID();

	/**
	 * Returns the ownerid.
	 * @return the ownerid
	 */
	String getOwnerID();

	/**
	 * Returns the process type.
	 * @return the process type
	 */
	IProcessType getProcessType();

	/**
	 * Returns the security entries.
	 * @return the security entries
	 */
	IExtSecurityEntries getSecurityEntries();

	/**
	 * Sets the main information objectid.
	 * @param value the value
	 */
	void setMainInformationObjectID(String value);

	/**
	 * Performs: delete.
	 */
	void delete();

	/**
	 * Returns the average rating.
	 * @return the average rating
	 */
	double getAverageRating();

	/**
	 * Returns the creation modifier.
	 * @return the creation modifier
	 */
	IProcessInstanceCreationModifier getCreationModifier();

	/**
	 * Returns the display name.
	 * @return the display name
	 */
	String getDisplayName();

	/**
	 * Returns the feed entries.
	 * @param types the types
	 * @param from the from
	 * @param to the to
	 * @param maxCount the max count
	 * @return the feed entries
	 */
	List<IFeedEntry> getFeedEntries(List<FeedEntryType> types, Date from, Date to, Integer maxCount);

	/**
	 * Returns the loaded tasks.
	 * @return the loaded tasks
	 */
	List getLoadedTasks();

	/**
	 * Returns the not archived tasks.
	 * @return the not archived tasks
	 */
	String getNotArchivedTasks();

	/**
	 * Returns the priority.
	 * @return the priority
	 */
	int getPriority();

	/**
	 * Tells whether right.
	 * @param session the session
	 * @param number the number
	 * @return the right
	 */
	boolean hasRight(ISession session, long number);

	/**
	 * Tells whether right by object class.
	 * @param session the session
	 * @param number the number
	 * @return the right by object class
	 */
	boolean hasRightByObjectClass(ISession session, long number);

	/**
	 * Performs: refresh additional items.
	 * @param list the list
	 * @param flag the flag
	 */
	void refreshAdditionalItems(List<AdditionalItemType> list, boolean flag);

	/**
	 * Sets the owner.
	 * @param user the user
	 */
	void setOwner(IUser user);

	/**
	 * Returns the comment items.
	 * @return the comment items
	 */
	IAdditionalItems<ICommentItem> getCommentItems();

	/**
	 * Returns the creation date.
	 * @return the creation date
	 */
	Date getCreationDate();

	/**
	 * Returns the lock owner.
	 * @return the lock owner
	 */
	IUser getLockOwner();

	/**
	 * Returns the logical modification date.
	 * @return the logical modification date
	 */
	Date getLogicalModificationDate();

	/**
	 * Returns the owner.
	 * @return the owner
	 */
	IUser getOwner();

	/**
	 * Tells whether permission.
	 * @param processPermission the process permission
	 * @return the permission
	 */
	boolean hasPermission(ProcessPermission processPermission);

	/**
	 * Tells whether locked by me.
	 * @return the locked by me
	 */
	boolean isLockedByMe();

	/**
	 * Tells whether release lock.
	 * @return the release lock
	 */
	boolean releaseLock();

	/**
	 * Performs: restart.
	 * @param receivers the receivers
	 * @param receivers2 the receivers2
	 * @param flag the flag
	 */
	void restart(IReceivers receivers, IReceivers receivers2, boolean flag);

	/**
	 * Sets the subject.
	 * @param value the value
	 */
	void setSubject(String value);

	/**
	 * Returns the add non executable task.
	 * @param taskMetaType the task meta type
	 * @param receivers the receivers
	 * @return the add non executable task
	 */
	ITask addNonExecutableTask(TaskMetaType taskMetaType, IReceivers receivers);
}
