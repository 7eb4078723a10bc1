/*
 * Converts a user's stored feed preferences, where each flag is the string "1" or "0", into the
 * AdditionalElementSettings the feeds panel uses, and back again. It also works out which feed id
 * a document, folder or task belongs to. On load, getAdditionalElementSettingsFromDB fetches the
 * row for a feed id and user id and decodes it. On save,
 * mapAdditionalElementSettingsToFeedSettingsObject builds the row from the panel state and marks
 * which category columns an update may overwrite. Each feed-id method tries a display id first,
 * then a class or type id, then the object's own id, and adds a suffix for comment feeds.
 */
package com.sytavia.cube.server.database;

import com.sytavia.additionalelements.client.AdditionalElementSettings;
import com.sytavia.additionalelements.client.AdditionalElements;
import com.sytavia.additionalelements.client.feeds.FeedsPanel;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.bpm.IProcessDisplay;
import com.sytavia.blueline.bpm.IProcessType;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.metaDataComponents.IArchiveClass;
import com.sytavia.blueline.metaDataComponents.IArchiveFolderClass;
import com.sytavia.blueline.metaDataComponents.IDocumentDisplay;
import com.sytavia.blueline.metaDataComponents.IFolderDisplay;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.foldermanager.IFolder;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;

public class FeedSettingMapper {
    /**
     * Suffix that gives comment feeds their own settings row, kept apart from the plain feed of
     * the same object; for example an id "INV" becomes "INV_COMMENTS".
     */
    private final static String COMMENTS = "_COMMENTS";
    /**
     * Holds only static helpers, so no instances are made.
     */
    private FeedSettingMapper() {
    }

    /**
     * Decoding needs an exact "1": null, "0" or any other text such as "true" reads as false or
     * not selected. The filter set is built from scratch with one entry per category flagged "1",
     * so a row with every category flagged "0" yields an empty set rather than a default one.
     */
    public static void mapFeedSettingsObjectToAdditionalElementSettings(FeedSettingObject src, AdditionalElementSettings dest) {
        dest.setShowIcon("1".equals(src.getShowIcon()));
        dest.setShowCollapsed("1".equals(src.getShowCollapsed()));

        Set<FeedsPanel.FeedTypeFilter> preselectedFilters = new HashSet<>();
        if ("1".equals(src.getCategoryComment())) {preselectedFilters.add(FeedsPanel.FeedTypeFilter.COMMENT);}
        if ("1".equals(src.getCategoryRating())) {preselectedFilters.add(FeedsPanel.FeedTypeFilter.RATING);}
        if ("1".equals(src.getCategoryTask())) {preselectedFilters.add(FeedsPanel.FeedTypeFilter.TASK);}
        if ("1".equals(src.getCategoryAuditTrailGeneral())) {preselectedFilters.add(FeedsPanel.FeedTypeFilter.AUDIT_TRAIL_GENERAL);}
        if ("1".equals(src.getCategoryAuditTrailRead())) {preselectedFilters.add(FeedsPanel.FeedTypeFilter.AUDIT_TRAIL_READ);}
        if ("1".equals(src.getCategoryAuditTrailTask())) {preselectedFilters.add(FeedsPanel.FeedTypeFilter.AUDIT_TRAIL_TASK);}
        if ("1".equals(src.getCategoryAuditTrailMainDocumentGeneral())) {preselectedFilters.add(FeedsPanel.FeedTypeFilter.AUDIT_TRAIL_MAIN_DOCUMENT_GENERAL);}
        if ("1".equals(src.getCategoryAuditTrailMainDocumentRead())) {preselectedFilters.add(FeedsPanel.FeedTypeFilter.AUDIT_TRAIL_MAIN_DOCUMENT_READ);}
        dest.setVisibleFeedTypeFilter(preselectedFilters);
    }

    /**
     * Builds the row to persist from the panel's current state; the result is passed to the
     * storage layer, which decides whether to insert or update it.
     */
    public static FeedSettingObject mapAdditionalElementSettingsToFeedSettingsObject(final String feedID,
            final AdditionalElements elements, final WebSession session) {
        FeedSettingObject result = new FeedSettingObject();
        result.setFeedId(feedID);
        final String userID = session.getUserPreferences().getUserId();
        //The role is only stored when the session has a current role
        String currentRoleId = null;
        if (session.getDMSSession().getSession().getCurrentRole() != null) {
            currentRoleId = session.getDMSSession().getSession().getCurrentRole().getID();
        }

        result.setUserId(userID);
        result.setRoleId(currentRoleId);

        // Booleans are encoded as "1"/"0", the exact inverse of the decoding in
        // mapFeedSettingsObjectToAdditionalElementSettings, so a save followed by a load gives
        // back the same flags.
        AdditionalElementSettings tmp = elements.getSettings();
        result.setShowIcon(tmp.isShowIcon() ? "1" : "0");
        result.setShowCollapsed(tmp.isShowCollapsed() ? "1" : "0");

        // The visible-filter set is read with contains for each of the eight categories, so it
        // must not be null; a category that is absent is stored as "0".
        Set<FeedsPanel.FeedTypeFilter> PreselectedFilter = tmp.getVisibleFeedTypeFilter();
        result.setCategoryComment(PreselectedFilter.contains(FeedsPanel.FeedTypeFilter.COMMENT) ? "1" : "0");
        result.setCategoryRating(PreselectedFilter.contains(FeedsPanel.FeedTypeFilter.RATING) ? "1" : "0");
        result.setCategoryTask(PreselectedFilter.contains(FeedsPanel.FeedTypeFilter.TASK) ? "1" : "0");
        result.setCategoryAuditTrailGeneral(PreselectedFilter.contains(FeedsPanel.FeedTypeFilter.AUDIT_TRAIL_GENERAL) ? "1" : "0");
        result.setCategoryAuditTrailRead(PreselectedFilter.contains(FeedsPanel.FeedTypeFilter.AUDIT_TRAIL_READ) ? "1" : "0");
        result.setCategoryAuditTrailTask(PreselectedFilter.contains(FeedsPanel.FeedTypeFilter.AUDIT_TRAIL_TASK) ? "1" : "0");
        result.setCategoryAuditTrailMainDocumentGeneral(PreselectedFilter.contains(FeedsPanel.FeedTypeFilter.AUDIT_TRAIL_MAIN_DOCUMENT_GENERAL) ? "1" : "0");
        result.setCategoryAuditTrailMainDocumentRead(PreselectedFilter.contains(FeedsPanel.FeedTypeFilter.AUDIT_TRAIL_MAIN_DOCUMENT_READ) ? "1" : "0");

        //Only categories the user can choose from are overwritten on update
        result.setCommentOverwriteOnUpdate(elements.getPossibleFeedTypeFilter().contains(FeedsPanel.FeedTypeFilter.COMMENT));
        result.setRatingOverwriteOnUpdate(elements.getPossibleFeedTypeFilter().contains(FeedsPanel.FeedTypeFilter.RATING));
        result.setTaskOverwriteOnUpdate(elements.getPossibleFeedTypeFilter().contains(FeedsPanel.FeedTypeFilter.TASK));
        result.setAuditTrailGeneralOverwriteOnUpdate(elements.getPossibleFeedTypeFilter().contains(FeedsPanel.FeedTypeFilter.AUDIT_TRAIL_GENERAL));
        result.setAuditTrailReadOverwriteOnUpdate(elements.getPossibleFeedTypeFilter().contains(FeedsPanel.FeedTypeFilter.AUDIT_TRAIL_READ));
        result.setAuditTrailTaskOverwriteOnUpdate(elements.getPossibleFeedTypeFilter().contains(FeedsPanel.FeedTypeFilter.AUDIT_TRAIL_TASK));
        // This setter sets the overwrite flag for the main-document-general column, which
        // updateUserFeedSetting reads through isAuditTrailMainDocumentGeneral.
        result.setAuditTrailMainDocumentGeneral(elements.getPossibleFeedTypeFilter().contains(FeedsPanel.FeedTypeFilter.AUDIT_TRAIL_MAIN_DOCUMENT_GENERAL));
        result.setAuditTrailMainDocumentReadOverwriteOnUpdate(elements.getPossibleFeedTypeFilter().contains(FeedsPanel.FeedTypeFilter.AUDIT_TRAIL_MAIN_DOCUMENT_READ));
        return result;
    }

    /**
     * Returns null when the user has no stored row for this feed, so callers must treat null as
     * having no saved preference. The lookup uses only the feed id and user id, so the role stored
     * with the row plays no part in finding it. SQL errors from the select pass straight to the
     * caller.
     */
    public static AdditionalElementSettings getAdditionalElementSettingsFromDB(final String feedID, final WebSession session) throws SQLException {
        final String userID = session.getUserPreferences().getUserId();
        FeedSettingObject feedSetting = session.getEvitaWebSession().getPreferencesDBManager().getSqlHelper().selectUserFeedSetting(feedID, userID);
        AdditionalElementSettings settings = null;
        if (feedSetting != null) {
            settings = new AdditionalElementSettings();
            mapFeedSettingsObjectToAdditionalElementSettings(feedSetting, settings);
        }
        return settings;
    }

    /**
     * Precedence for the id: the information-object display found for the session, then the
     * document's archive class, then the document's own id. For example, a document with neither,
     * id "D1", requested for comments gives "D1_COMMENTS".
     */
    public static String getFeedIdForDocument(final IDocument doc, boolean isForComment, final WebSession session) {
        String archiveClassID = null;
        IDocumentDisplay informationObjectDisplay = BluelineHelper.findInformationObjectDisplay(doc, session);
        if (informationObjectDisplay != null) {
            archiveClassID = informationObjectDisplay.getId();
        } else {
            IArchiveClass archiveClass = doc.getArchiveClass();
            if (archiveClass != null) {
                archiveClassID = archiveClass.getID();
            } else {
                archiveClassID = doc.getID();
            }
        }
        if (isForComment) {
            archiveClassID += COMMENTS;
        }
        return archiveClassID;
    }

    /**
     * The display and folder class come from the caller, and folder is dereferenced only when both
     * are null. Two folders that share a display or class therefore share one feed id, and so one
     * stored setting.
     */
    public static String getFeedIdForFolder(final IFolder folder, final IFolderDisplay folderDisplay, final IArchiveFolderClass folderClass, boolean isForComment) {
        String archiveFolderClassID =  null;
        if (folderDisplay != null) {
            archiveFolderClassID = folderDisplay.getId();
        } else if (folderClass != null) {
            archiveFolderClassID = folderClass.getID();
        } else {
            archiveFolderClassID = folder.getID();
        }
        if (isForComment) {
            archiveFolderClassID += COMMENTS;
        }
        return archiveFolderClassID;
    }

    /**
     * Precedence for the id: the process display, then the task's own process type, then the
     * process type of its process instance if the task has none, and last the task id. The process
     * instance is only consulted when it is non-null.
     */
    public static String getFeedIdForTask(final ITask task, final IProcessDisplay processDisplay, boolean isForComment) {
        String processTypeID = null;
        if (processDisplay != null) {
            processTypeID = processDisplay.getID();
        } else {
            IProcessType processType = task.getProcessType();
            if (processType == null && task.getProcessInstance() != null) {
                processType = task.getProcessInstance().getProcessType();
            }
            if(processType != null) {
                processTypeID =  processType.getID();
            } else {
                processTypeID = task.getID();
            }
        }
        if (isForComment) {
            processTypeID += COMMENTS;
        }
        return processTypeID;
    }

}
