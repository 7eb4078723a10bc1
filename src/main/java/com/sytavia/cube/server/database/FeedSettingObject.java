/*
 * Carries one row of the user_feed_setting table between the mapper and the storage functions: the
 * feed id, user id and role id, eight category flags and two display flags, all held as strings
 * where "1" means on. Alongside the row values it keeps eight boolean overwrite flags that are
 * never read from or written to a column. updateUserFeedSetting reads these flags to decide which
 * category columns an update may change. They default to true, so an object that nobody
 * configures, including every object returned by selectUserFeedSetting, lets an update write all
 * categories.
 */
package com.sytavia.cube.server.database;

/**
 * Plain mutable holder with no validation; any string, including null, can be set for any column
 * value.
 */
public class FeedSettingObject {
    /**
     * Feed id and user id together are the key used to select and update a row.
     */
    private String feedId;
    private String userId;
    /**
     * Null when the session had no current role at save time.
     */
    private String roleId;
    /**
     * Category flags hold the raw column text; only an exact "1" is read as selected when decoded.
     */
    private String categoryComment;
    private String categoryRating;
    private String categoryTask;
    private String categoryAuditTrailGeneral;
    private String categoryAuditTrailRead;
    private String categoryAuditTrailTask;
    private String categoryAuditTrailMainDocumentGeneral;
    private String categoryAuditTrailMainDocumentRead;
    /**
     * Display flags use the same "1"/"0" encoding as the categories.
     */
    private String showIcon;
    private String showCollapsed;

    /**
     * Overwrite flags: when false, an update leaves the matching category column as it is in the
     * database; inserts ignore them and always write every column.
     */
    private boolean commentOverwriteOnUpdate = true;
    private boolean ratingOverwriteOnUpdate = true;
    private boolean taskOverwriteOnUpdate = true;
    private boolean auditTrailGeneralOverwriteOnUpdate = true;
    private boolean auditTrailReadOverwriteOnUpdate = true;
    private boolean auditTrailTaskOverwriteOnUpdate = true;
    /**
     * Overwrite flag for the cat_audit_main_doc_g column, with the same role as its neighbours
     * despite the shorter name.
     */
    private boolean auditTrailMainDocumentGeneral = true;
    private boolean auditTrailMainDocumentReadOverwriteOnUpdate = true;

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getCategoryComment() {
        return categoryComment;
    }

    public void setCategoryComment(String categoryComment) {
        this.categoryComment = categoryComment;
    }

    public String getCategoryRating() {
        return categoryRating;
    }

    public void setCategoryRating(String categoryRating) {
        this.categoryRating = categoryRating;
    }

    public String getCategoryTask() {
        return categoryTask;
    }

    public void setCategoryTask(String categoryTask) {
        this.categoryTask = categoryTask;
    }

    public String getCategoryAuditTrailGeneral() {
        return categoryAuditTrailGeneral;
    }

    public void setCategoryAuditTrailGeneral(String categoryAuditTrailGeneral) {
        this.categoryAuditTrailGeneral = categoryAuditTrailGeneral;
    }

    public String getCategoryAuditTrailRead() {
        return categoryAuditTrailRead;
    }

    public void setCategoryAuditTrailRead(String categoryAuditTrailRead) {
        this.categoryAuditTrailRead = categoryAuditTrailRead;
    }

    public String getCategoryAuditTrailTask() {
        return categoryAuditTrailTask;
    }

    public void setCategoryAuditTrailTask(String categoryAuditTrailTask) {
        this.categoryAuditTrailTask = categoryAuditTrailTask;
    }

    /**
     * Returns the stored category value, as opposed to isAuditTrailMainDocumentGeneral, which
     * returns the overwrite flag.
     */
    public String getCategoryAuditTrailMainDocumentGeneral() {
        return categoryAuditTrailMainDocumentGeneral;
    }

    public void setCategoryAuditTrailMainDocumentGeneral(String categoryAuditTrailMainDocumentGeneral) {
        this.categoryAuditTrailMainDocumentGeneral = categoryAuditTrailMainDocumentGeneral;
    }

    public String getCategoryAuditTrailMainDocumentRead() {
        return categoryAuditTrailMainDocumentRead;
    }

    public void setCategoryAuditTrailMainDocumentRead(String categoryAuditTrailMainDocumentRead) {
        this.categoryAuditTrailMainDocumentRead = categoryAuditTrailMainDocumentRead;
    }

    public String getShowIcon() {
        return showIcon;
    }

    public void setShowIcon(String showIcon) {
        this.showIcon = showIcon;
    }

    public String getShowCollapsed() {
        return showCollapsed;
    }

    public void setShowCollapsed(String showCollapsed) {
        this.showCollapsed = showCollapsed;
    }

    public boolean isCommentOverwriteOnUpdate() {
        return commentOverwriteOnUpdate;
    }

    public void setCommentOverwriteOnUpdate(boolean commentOverwriteOnUpdate) {
        this.commentOverwriteOnUpdate = commentOverwriteOnUpdate;
    }

    public boolean isRatingOverwriteOnUpdate() {
        return ratingOverwriteOnUpdate;
    }

    public void setRatingOverwriteOnUpdate(boolean ratingOverwriteOnUpdate) {
        this.ratingOverwriteOnUpdate = ratingOverwriteOnUpdate;
    }

    public boolean isTaskOverwriteOnUpdate() {
        return taskOverwriteOnUpdate;
    }

    public void setTaskOverwriteOnUpdate(boolean taskOverwriteOnUpdate) {
        this.taskOverwriteOnUpdate = taskOverwriteOnUpdate;
    }

    public boolean isAuditTrailGeneralOverwriteOnUpdate() {
        return auditTrailGeneralOverwriteOnUpdate;
    }

    public void setAuditTrailGeneralOverwriteOnUpdate(boolean auditTrailGeneralOverwriteOnUpdate) {
        this.auditTrailGeneralOverwriteOnUpdate = auditTrailGeneralOverwriteOnUpdate;
    }

    public boolean isAuditTrailReadOverwriteOnUpdate() {
        return auditTrailReadOverwriteOnUpdate;
    }

    public void setAuditTrailReadOverwriteOnUpdate(boolean auditTrailReadOverwriteOnUpdate) {
        this.auditTrailReadOverwriteOnUpdate = auditTrailReadOverwriteOnUpdate;
    }

    public boolean isAuditTrailTaskOverwriteOnUpdate() {
        return auditTrailTaskOverwriteOnUpdate;
    }

    public void setAuditTrailTaskOverwriteOnUpdate(boolean auditTrailTaskOverwriteOnUpdate) {
        this.auditTrailTaskOverwriteOnUpdate = auditTrailTaskOverwriteOnUpdate;
    }

    /**
     * Returns the overwrite flag for the main-document-general category, not the category value
     * itself; updateUserFeedSetting checks it before writing cat_audit_main_doc_g.
     */
    public boolean isAuditTrailMainDocumentGeneral() {
        return auditTrailMainDocumentGeneral;
    }

    public void setAuditTrailMainDocumentGeneral(boolean auditTrailMainDocumentGeneral) {
        this.auditTrailMainDocumentGeneral = auditTrailMainDocumentGeneral;
    }

    public boolean isAuditTrailMainDocumentReadOverwriteOnUpdate() {
        return auditTrailMainDocumentReadOverwriteOnUpdate;
    }

    public void setAuditTrailMainDocumentReadOverwriteOnUpdate(boolean auditTrailMainDocumentReadOverwriteOnUpdate) {
        this.auditTrailMainDocumentReadOverwriteOnUpdate = auditTrailMainDocumentReadOverwriteOnUpdate;
    }
}
