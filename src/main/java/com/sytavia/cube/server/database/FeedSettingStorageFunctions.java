/*
 * Reads and writes user_feed_setting rows through SQLHelper prepared statements on a connection
 * that the caller supplies and keeps ownership of. insertOrUpdateUserFeedSetting first selects by
 * feed id and user id, then either inserts a full row or runs an update. The update writes only
 * those category columns whose overwrite flag is set, together with the ids, the display flags and
 * a fresh timestamp. Every statement is closed in a finally block, but the connection is never
 * closed here.
 */
package com.sytavia.cube.server.database;

import com.sytavia.cube.server.common.DateHelper;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FeedSettingStorageFunctions {

    /**
     * Static functions only; no instances.
     */
    private FeedSettingStorageFunctions() {}

    /**
     * The selected row is used only to test whether one exists. A row that exists is updated, not
     * replaced, so categories whose overwrite flag is false keep their stored values.
     */
    public static void insertOrUpdateUserFeedSetting(SQLHelper sqlHelper, FeedSettingObject setting, Connection conn) throws SQLException {
        FeedSettingObject dbSetting = selectUserFeedSetting(sqlHelper, setting.getFeedId(), setting.getUserId(), conn);
        if (dbSetting == null) {
            insertIntoUserFeedSetting(sqlHelper, setting, conn);
        } else {
            updateUserFeedSetting(sqlHelper, setting, conn);
        }
    }

    /**
     * Returns null when no row matches. When several rows match, only the first is read. The
     * returned object keeps the default overwrite flags of true, because they are not columns.
     */
    public static FeedSettingObject selectUserFeedSetting(SQLHelper sqlHelper, String feedID, String userID, Connection conn) throws SQLException {
        final String query = "select * from user_feed_setting where feedid=? and userid=?";
        FeedSettingObject result = null;
        SQLHelper.SafePreparedStatement pstm = null;
        try {
            pstm = sqlHelper.getSafePreparedStatement(query, conn);
            // The result set is closed by try-with-resources before the finally block closes the
            // statement. Parameters are passed in the order of the placeholders, feed id first and
            // then user id.
            try (final ResultSet rs = pstm.executeSelect(feedID, userID)) {
                if(rs.next()) {
                    result = new FeedSettingObject();
                    result.setFeedId(rs.getString("feedid"));
                    result.setUserId(rs.getString("userid"));
                    result.setRoleId(rs.getString("roleid"));
                    result.setCategoryComment(rs.getString("cat_comment"));
                    result.setCategoryRating(rs.getString("cat_rating"));
                    result.setCategoryTask(rs.getString("cat_task"));
                    result.setCategoryAuditTrailGeneral(rs.getString("cat_audit_trail_general"));
                    result.setCategoryAuditTrailRead(rs.getString("cat_audit_trail_read"));
                    result.setCategoryAuditTrailTask(rs.getString("cat_audit_trail_task"));
                    result.setShowIcon(rs.getString("show_icon"));
                    result.setShowCollapsed(rs.getString("show_collapsed"));
                    result.setCategoryAuditTrailMainDocumentGeneral(rs.getString("cat_audit_main_doc_g"));
                    result.setCategoryAuditTrailMainDocumentRead(rs.getString("cat_audit_main_doc_r"));
                }
            }
        } finally {
            if (pstm != null) {
                pstm.closeStatementSilently();
            }
        }
        return result;
    }

    /**
     * Builds the column list and the placeholder list side by side, and the value list in the same
     * order, so each placeholder lines up with its value. Every category is written regardless of
     * the overwrite flags.
     */
    private static void insertIntoUserFeedSetting(SQLHelper sqlHelper,FeedSettingObject setting, Connection conn) throws SQLException {
        StringBuilder fields = new StringBuilder(512);
        StringBuilder questions = new StringBuilder(512);
        List<String> values = new ArrayList<>();
        sqlHelper.appendKeyValueWithEndComma(fields, questions, "feedid", setting.getFeedId(), values);
        sqlHelper.appendKeyValueWithEndComma(fields, questions, "userid", setting.getUserId(), values);
        sqlHelper.appendKeyValueWithEndComma(fields, questions, "roleid", setting.getRoleId(), values);
        sqlHelper.appendKeyValueWithEndComma(fields, questions, "cat_comment", setting.getCategoryComment(), values);
        sqlHelper.appendKeyValueWithEndComma(fields, questions, "cat_rating", setting.getCategoryRating(), values);
        sqlHelper.appendKeyValueWithEndComma(fields, questions, "cat_task", setting.getCategoryTask(), values);

        sqlHelper.appendKeyValueWithEndComma(fields, questions, "cat_audit_trail_general", setting.getCategoryAuditTrailGeneral(), values);
        sqlHelper.appendKeyValueWithEndComma(fields, questions, "cat_audit_trail_read", setting.getCategoryAuditTrailRead(), values);
        sqlHelper.appendKeyValueWithEndComma(fields, questions, "cat_audit_trail_task", setting.getCategoryAuditTrailTask(), values);

        sqlHelper.appendKeyValueWithEndComma(fields, questions, "cat_audit_main_doc_g", setting.getCategoryAuditTrailMainDocumentGeneral(), values);
        sqlHelper.appendKeyValueWithEndComma(fields, questions, "cat_audit_main_doc_r", setting.getCategoryAuditTrailMainDocumentRead(), values);

        sqlHelper.appendKeyValueWithEndComma(fields, questions, "show_icon", setting.getShowIcon(), values);
        sqlHelper.appendKeyValueWithEndComma(fields, questions, "show_collapsed", setting.getShowCollapsed(), values);
        // The timestamp is appended last with the call that adds no trailing comma, which closes
        // both lists; it takes the current time, formatted by DateHelper.
        sqlHelper.appendKeyValueWithoutEndComma(fields, questions, "timestamp", DateHelper.formatDateForDbTimestamp(Calendar.getInstance().getTime()), values);

        // Only fixed column names are joined into the SQL text, while every value travels as a
        // bound parameter.
        final String query = "insert into user_feed_setting (" + fields + ") values (" + questions + ")";
        SQLHelper.SafePreparedStatement pstm = null;
        try {
            pstm = sqlHelper.getSafePreparedStatement(query, conn);
            pstm.executeInsert(values.toArray(new String[values.size()]));
        } finally {
            if (pstm != null) {
                pstm.closeStatementSilently();
            }
        }
    }

    /**
     * Update example: if the panel offered only COMMENT and TASK, only cat_comment and cat_task
     * change among the categories, and cat_rating and the other category columns keep their
     * previous values. The feedid and userid columns are set to the same values the where clause
     * matches on.
     */
    private static void updateUserFeedSetting(SQLHelper sqlHelper,FeedSettingObject setting, Connection conn) throws SQLException {
        StringBuilder questions = new StringBuilder(512);
        List<String> values = new ArrayList<>();
        sqlHelper.appendKeyValueWithEndComma(questions, values, "feedid", setting.getFeedId());
        sqlHelper.appendKeyValueWithEndComma(questions, values, "userid", setting.getUserId());
        sqlHelper.appendKeyValueWithEndComma(questions, values, "roleid", setting.getRoleId());

        // Each category column is appended only if its overwrite flag is set.
        if(setting.isCommentOverwriteOnUpdate()) {
            sqlHelper.appendKeyValueWithEndComma(questions, values, "cat_comment", setting.getCategoryComment());
        }
        if(setting.isRatingOverwriteOnUpdate()) {
            sqlHelper.appendKeyValueWithEndComma(questions, values, "cat_rating", setting.getCategoryRating());
        }
        if(setting.isTaskOverwriteOnUpdate()) {
            sqlHelper.appendKeyValueWithEndComma(questions, values, "cat_task", setting.getCategoryTask());
        }
        if(setting.isAuditTrailGeneralOverwriteOnUpdate()) {
            sqlHelper.appendKeyValueWithEndComma(questions, values, "cat_audit_trail_general", setting.getCategoryAuditTrailGeneral());
        }
        if(setting.isAuditTrailReadOverwriteOnUpdate()) {
            sqlHelper.appendKeyValueWithEndComma(questions, values, "cat_audit_trail_read", setting.getCategoryAuditTrailRead());
        }
        if(setting.isAuditTrailTaskOverwriteOnUpdate()) {
            sqlHelper.appendKeyValueWithEndComma(questions, values, "cat_audit_trail_task", setting.getCategoryAuditTrailTask());
        }
        if(setting.isAuditTrailMainDocumentGeneral()) {
            sqlHelper.appendKeyValueWithEndComma(questions, values, "cat_audit_main_doc_g", setting.getCategoryAuditTrailMainDocumentGeneral());
        }
        if(setting.isAuditTrailMainDocumentReadOverwriteOnUpdate()) {
            sqlHelper.appendKeyValueWithEndComma(questions, values, "cat_audit_main_doc_r", setting.getCategoryAuditTrailMainDocumentRead());
        }

        sqlHelper.appendKeyValueWithEndComma(questions, values, "show_icon", setting.getShowIcon());
        sqlHelper.appendKeyValueWithEndComma(questions, values, "show_collapsed",setting.getShowCollapsed());
        // The timestamp goes last, without a trailing comma, so the set list ends cleanly before
        // the where clause.
        sqlHelper.appendKeyValueWithoutEndComma(questions, values, "timestamp", DateHelper.formatDateForDbTimestamp(Calendar.getInstance().getTime()));
        final String condition = "where feedid=? and userid=?";
        // The two where-clause values are added after all the set-clause values, which matches the
        // order of the placeholders in the final query.
        values.add(setting.getFeedId());
        values.add(setting.getUserId());
        final String query = "update user_feed_setting set " + questions + " " + condition;
        SQLHelper.SafePreparedStatement pstm = null;
        try {
            pstm = sqlHelper.getSafePreparedStatement(query, conn);
            pstm.executeUpdate(values.toArray(new String[values.size()]));
        } finally {
            if (pstm != null) {
                pstm.closeStatementSilently();
            }
        }
    }
}
