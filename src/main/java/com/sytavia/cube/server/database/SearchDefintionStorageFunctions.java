/*
 * Stores, reads and deletes one search definition per search dialog and user in the
 * user_search_definition table. The public upsert calls the public select with the searchdialogid
 * and userid pair. It then calls the private insert when nothing is found, or the private update
 * when a row exists. Delete works on the same pair directly. Each method gets its statement from
 * the passed SQLHelper, runs it on the caller's connection and closes only the statement in a
 * finally block, so opening, committing and closing the connection are left to the caller.
 */
package com.sytavia.cube.server.database;

import com.sytavia.evITAWeb.components.search.SearchDefinition;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SearchDefintionStorageFunctions {

    /**
     * Every method is static, and the private constructor keeps the class from being instantiated.
     */
    private SearchDefintionStorageFunctions() {}

    /**
     * Removes every row that matches both the search dialog id and the user id. Nothing here
     * checks how many rows were affected, so deleting a definition that does not exist is not
     * reported to the caller.
     */
    public static void deleteUserSearchDefinition(SQLHelper _sqlHelper, String _searchDialogId, String _userId, Connection _connection) throws SQLException {
        String _sqlQuery = "delete from user_search_definition where searchdialogid=? and userid=?";
        //execute
        SQLHelper.SafePreparedStatement _safePreparedStatement = null;
        try {
            _safePreparedStatement = _sqlHelper.getSafePreparedStatement(_sqlQuery, _connection);
            _safePreparedStatement.executeDelete(_searchDialogId, _userId);
        } finally {
            // If getSafePreparedStatement throws, the variable is still null, so the check skips
            // closing and the original exception propagates.
            if (_safePreparedStatement != null)
                _safePreparedStatement.closeStatementSilently();
        }
    }

    /**
     * The fully qualified parameter type is the same class as the imported SearchDefinition. The
     * fetched row is used only to test whether the pair exists; none of its fields are merged, so
     * the passed definition replaces the stored one, timestamp included.
     */
    public static void insertOrUpdateUserSearchDefinition(SQLHelper _sqlHelper, com.sytavia.evITAWeb.components.search.SearchDefinition _searchDefinition, Connection _connection) throws SQLException {
        SearchDefinition _existingSearchDef = selectUserSearchDefinition(_sqlHelper, _searchDefinition.getSearchDialogId(), _searchDefinition.getUserId(), _connection);
        if (_existingSearchDef == null)
            insertIntoUserSearchDefinition(_sqlHelper, _searchDefinition, _connection);
        else
            updateUserSearchDefinition(_sqlHelper, _searchDefinition, _connection);
    }

    /**
     * Returns null when the pair has no row; otherwise only the first row is mapped. All fifteen
     * columns, including maxhits, hitlimit, maxduration and the date columns, are read with
     * getString and handed to the SearchDefinition setters as raw text.
     */
    public static SearchDefinition selectUserSearchDefinition(SQLHelper _sqlHelper, String _searchDialogId, String _userId, Connection _connection) throws SQLException {
        String _sqlQuery = "select * from user_search_definition where searchdialogid=? and userid=?";
        SQLHelper.SafePreparedStatement _safePreparedStatement = null;
        SearchDefinition _searchDefinition = null;
        try {
            _safePreparedStatement = _sqlHelper.getSafePreparedStatement(_sqlQuery, _connection);
            // The try-with-resources closes the result set before the finally block closes the
            // statement that produced it.
            try (ResultSet _resultSet = _safePreparedStatement.executeSelect(_searchDialogId, _userId)) {
                if (_resultSet.next()) {
                    _searchDefinition = new SearchDefinition();
                    _searchDefinition.setSearchDialogId(_resultSet.getString("searchdialogid"));
                    _searchDefinition.setUserId(_resultSet.getString("userid"));
                    _searchDefinition.setRoleId(_resultSet.getString("roleid"));
                    _searchDefinition.setStartDate(_resultSet.getString("startdate"));
                    _searchDefinition.setEndDate(_resultSet.getString("enddate"));
                    _searchDefinition.setStartDateOpen(_resultSet.getString("startdateopen"));
                    _searchDefinition.setEndDateOpen(_resultSet.getString("enddateopen"));
                    _searchDefinition.setHitLimit(_resultSet.getString("hitlimit"));
                    _searchDefinition.setMaxHits(_resultSet.getString("maxhits"));
                    _searchDefinition.setMaxDuration(_resultSet.getString("maxduration"));
                    _searchDefinition.setSearchMode(_resultSet.getString("searchmode"));
                    _searchDefinition.setVersionMode(_resultSet.getString("versionmode"));
                    _searchDefinition.setTaskMode(_resultSet.getString("taskmode"));
                    _searchDefinition.setFilterMode(_resultSet.getString("filtermode"));
                    _searchDefinition.setTimestamp(_resultSet.getString("timestamp"));
                }
            }
        } finally {
            if (_safePreparedStatement != null)
                _safePreparedStatement.closeStatementSilently();
        }
        return _searchDefinition;
    }

    /**
     * Collects column names, values-clause entries and bound values in step, fifteen columns in
     * all. The order differs from the select's mapping (maxduration comes before maxhits and
     * hitlimit), which is harmless because every column is named explicitly in the statement.
     */
    private static void insertIntoUserSearchDefinition(SQLHelper _sqlHelper, com.sytavia.evITAWeb.components.search.SearchDefinition _searchDefinition, Connection _connection) throws SQLException {
        StringBuilder _keyBuilder = new StringBuilder(512);
        StringBuilder _valueBuilder = new StringBuilder(512);
        List<String> _values = new ArrayList<String>();
        _sqlHelper.appendKeyValueWithEndComma(_keyBuilder, _valueBuilder, "searchdialogid", _searchDefinition.getSearchDialogId(), _values);
        _sqlHelper.appendKeyValueWithEndComma(_keyBuilder, _valueBuilder, "userid", _searchDefinition.getUserId(), _values);
        _sqlHelper.appendKeyValueWithEndComma(_keyBuilder, _valueBuilder, "roleid", _searchDefinition.getRoleId(), _values);
        _sqlHelper.appendKeyValueWithEndComma(_keyBuilder, _valueBuilder, "startdate", _searchDefinition.getStartDate(), _values);
        _sqlHelper.appendKeyValueWithEndComma(_keyBuilder, _valueBuilder, "enddate", _searchDefinition.getEndDate(), _values);
        _sqlHelper.appendKeyValueWithEndComma(_keyBuilder, _valueBuilder, "startdateopen", _searchDefinition.getStartDateOpen(), _values);
        _sqlHelper.appendKeyValueWithEndComma(_keyBuilder, _valueBuilder, "enddateopen", _searchDefinition.getEndDateOpen(), _values);
        _sqlHelper.appendKeyValueWithEndComma(_keyBuilder, _valueBuilder, "maxduration", _searchDefinition.getMaxDuration(), _values);
        _sqlHelper.appendKeyValueWithEndComma(_keyBuilder, _valueBuilder, "maxhits", _searchDefinition.getMaxHits(), _values);
        _sqlHelper.appendKeyValueWithEndComma(_keyBuilder, _valueBuilder, "hitlimit", _searchDefinition.getHitLimit(), _values);
        _sqlHelper.appendKeyValueWithEndComma(_keyBuilder, _valueBuilder, "searchmode", _searchDefinition.getSearchMode(), _values);
        _sqlHelper.appendKeyValueWithEndComma(_keyBuilder, _valueBuilder, "versionmode", _searchDefinition.getVersionMode(), _values);
        _sqlHelper.appendKeyValueWithEndComma(_keyBuilder, _valueBuilder, "taskmode", _searchDefinition.getTaskMode(), _values);
        _sqlHelper.appendKeyValueWithEndComma(_keyBuilder, _valueBuilder, "filtermode", _searchDefinition.getFilterMode(), _values);
        // Timestamp is the only column that goes through the WithoutEndComma variant, so it must
        // remain last: the closing parenthesis of each list is appended directly after it.
        _sqlHelper.appendKeyValueWithoutEndComma(_keyBuilder, _valueBuilder, "timestamp", _searchDefinition.getTimestamp(), _values);
        String _sqlQuery = "insert into user_search_definition (" + _keyBuilder + ") values (" + _valueBuilder + ")";
        SQLHelper.SafePreparedStatement _safePreparedStatement = null;
        try {
            _safePreparedStatement = _sqlHelper.getSafePreparedStatement(_sqlQuery, _connection);
            _safePreparedStatement.executeInsert(_values.toArray(new String[_values.size()]));
        } finally {
            if (_safePreparedStatement != null)
                _safePreparedStatement.closeStatementSilently();
        }
    }

    /**
     * Overwrites all fifteen columns of the matching row, including the two key columns, which
     * receive the same values the where clause filters on. If no row matches, the update changes
     * nothing.
     */
    private static void updateUserSearchDefinition(SQLHelper _sqlHelper, com.sytavia.evITAWeb.components.search.SearchDefinition _searchDefinition, Connection _connection) throws SQLException {
        StringBuilder _keyBuilder = new StringBuilder(512);
        List<String> _values = new ArrayList<String>();
        _sqlHelper.appendKeyValueWithEndComma(_keyBuilder, _values, "searchdialogid", _searchDefinition.getSearchDialogId());
        _sqlHelper.appendKeyValueWithEndComma(_keyBuilder, _values, "userid", _searchDefinition.getUserId());
        _sqlHelper.appendKeyValueWithEndComma(_keyBuilder, _values, "roleid", _searchDefinition.getRoleId());
        _sqlHelper.appendKeyValueWithEndComma(_keyBuilder, _values, "startdate", _searchDefinition.getStartDate());
        _sqlHelper.appendKeyValueWithEndComma(_keyBuilder, _values, "enddate", _searchDefinition.getEndDate());
        _sqlHelper.appendKeyValueWithEndComma(_keyBuilder, _values, "startdateopen", _searchDefinition.getStartDateOpen());
        _sqlHelper.appendKeyValueWithEndComma(_keyBuilder, _values, "enddateopen", _searchDefinition.getEndDateOpen());
        _sqlHelper.appendKeyValueWithEndComma(_keyBuilder, _values, "maxduration", _searchDefinition.getMaxDuration());
        _sqlHelper.appendKeyValueWithEndComma(_keyBuilder, _values, "maxhits", _searchDefinition.getMaxHits());
        _sqlHelper.appendKeyValueWithEndComma(_keyBuilder, _values, "hitlimit", _searchDefinition.getHitLimit());
        _sqlHelper.appendKeyValueWithEndComma(_keyBuilder, _values, "searchmode", _searchDefinition.getSearchMode());
        _sqlHelper.appendKeyValueWithEndComma(_keyBuilder, _values, "versionmode", _searchDefinition.getVersionMode());
        _sqlHelper.appendKeyValueWithEndComma(_keyBuilder, _values, "taskmode", _searchDefinition.getTaskMode());
        _sqlHelper.appendKeyValueWithEndComma(_keyBuilder, _values, "filtermode", _searchDefinition.getFilterMode());
        _sqlHelper.appendKeyValueWithoutEndComma(_keyBuilder, _values, "timestamp", _searchDefinition.getTimestamp());
        String _additionalQueryPart = "where searchdialogid=? and userid=?";
        // The key values go after the fifteen set values because the where placeholders close the
        // statement. For dialog search1 and user u1 the array holds seventeen entries, the last
        // two being search1 and u1.
        _values.add(_searchDefinition.getSearchDialogId());
        _values.add(_searchDefinition.getUserId());
        String _sqlQuery = "update user_search_definition set " + _keyBuilder + " " + _additionalQueryPart;
        SQLHelper.SafePreparedStatement _safePreparedStatement = null;
        try {
            _safePreparedStatement = _sqlHelper.getSafePreparedStatement(_sqlQuery, _connection);
            // The order of the array must match the order of the placeholders in the built
            // statement, set columns first and the where clause last.
            _safePreparedStatement.executeUpdate(_values.toArray(new String[_values.size()]));
        } finally {
            if (_safePreparedStatement != null)
                _safePreparedStatement.closeStatementSilently();
        }
    }

}
