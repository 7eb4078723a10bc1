/*
 * Keeps one result-list preference per element and user in the user_resultlist_preference table,
 * keyed by the element id and user id pair. The public upsert looks the pair up through the public
 * select. It then calls the private insert when no row comes back, or the private update when one
 * does. Each method builds its statement with the given SQLHelper, runs it on the caller's
 * connection and closes only the statement in a finally block, so the connection stays with the
 * caller.
 */
package com.sytavia.cube.server.database;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ResultlistPreferenceStorageFunctions {

    /**
     * The class has only static methods, and the private constructor keeps it from being
     * instantiated.
     */
    private ResultlistPreferenceStorageFunctions() {}

    /**
     * The existing row only decides between insert and update; its stored values are not merged,
     * so the passed object overwrites every column, creationtime included.
     */
    public static void insertOrUpdateUserResultlistPreference(SQLHelper _sqlHelper, ResultlistPreferenceObject _preference, Connection _connection) throws SQLException {
        ResultlistPreferenceObject _existingPref = selectUserResultlistPreference(_sqlHelper, _preference.getElementId(), _preference.getUserId(), _connection);
        if (_existingPref == null)
            insertIntoUserResultlistPreference(_sqlHelper, _preference, _connection);
        else
            updateUserResultlistPreference(_sqlHelper, _preference, _connection);
    }

    /**
     * Returns null when no row matches the pair; if several match, only the first row the result
     * set yields is mapped. Every column, creationtime included, is read with getString.
     */
    public static ResultlistPreferenceObject selectUserResultlistPreference(SQLHelper _sqlHelper, String _elementId, String _userId, Connection _connection) throws SQLException {
        String _sqlQuery = "select * from user_resultlist_preference where elementid=? and userid=?";
        SQLHelper.SafePreparedStatement _safePreparedStatement = null;
        ResultlistPreferenceObject _resultlistPreferenceObject = null;
        try {
            _safePreparedStatement = _sqlHelper.getSafePreparedStatement(_sqlQuery, _connection);
            try (ResultSet _resultSet = _safePreparedStatement.executeSelect(_elementId, _userId)) {
                if (_resultSet.next()) {
                    _resultlistPreferenceObject = new ResultlistPreferenceObject();
                    _resultlistPreferenceObject.setElementId(_resultSet.getString("elementid"));
                    _resultlistPreferenceObject.setElementType(_resultSet.getString("elementtype"));
                    _resultlistPreferenceObject.setResultlistId(_resultSet.getString("resultlistid"));
                    _resultlistPreferenceObject.setUserId(_resultSet.getString("userid"));
                    _resultlistPreferenceObject.setCreationTime(_resultSet.getString("creationtime"));
                }
            }
        } finally {
            // The null check covers getSafePreparedStatement throwing before assignment; then
            // there is nothing to close and the original exception propagates.
            if (_safePreparedStatement != null)
                _safePreparedStatement.closeStatementSilently();
        }
        return _resultlistPreferenceObject;
    }

    /**
     * Column names go into the key builder, the matching values-clause entries into the value
     * builder, and the bound values into _values, all in the same order, five in all.
     */
    private static void insertIntoUserResultlistPreference(SQLHelper _sqlHelper, ResultlistPreferenceObject _preference, Connection _connection) throws SQLException {
        StringBuilder _keyBuilder = new StringBuilder(512);
        StringBuilder _valueBuilder = new StringBuilder(512);
        List<String> _values = new ArrayList<String>();
        _sqlHelper.appendKeyValueWithEndComma(_keyBuilder, _valueBuilder, "elementid", _preference.getElementId(), _values);
        _sqlHelper.appendKeyValueWithEndComma(_keyBuilder, _valueBuilder, "elementtype", _preference.getElementType(), _values);
        _sqlHelper.appendKeyValueWithEndComma(_keyBuilder, _valueBuilder, "resultlistid", _preference.getResultlistId(), _values);
        _sqlHelper.appendKeyValueWithEndComma(_keyBuilder, _valueBuilder, "userid", _preference.getUserId(), _values);
        // Creationtime is the only column that goes through the WithoutEndComma variant, and it
        // must stay last, because the closing parenthesis is appended right after the built lists.
        _sqlHelper.appendKeyValueWithoutEndComma(_keyBuilder, _valueBuilder, "creationtime", _preference.getCreationTime(), _values);
        String _sqlQuery = "insert into user_resultlist_preference (" + _keyBuilder + ") values (" + _valueBuilder + ")";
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
     * Sets all five columns of the matching row, including the two key columns, which get the same
     * values the where clause filters on.
     */
    private static void updateUserResultlistPreference(SQLHelper _sqlHelper, ResultlistPreferenceObject _preference, Connection _connection) throws SQLException {
        StringBuilder _keyBuilder = new StringBuilder(512);
        List<String> _values = new ArrayList<String>();
        _sqlHelper.appendKeyValueWithEndComma(_keyBuilder, _values, "elementid", _preference.getElementId());
        _sqlHelper.appendKeyValueWithEndComma(_keyBuilder, _values, "elementtype", _preference.getElementType());
        _sqlHelper.appendKeyValueWithEndComma(_keyBuilder, _values, "resultlistid", _preference.getResultlistId());
        _sqlHelper.appendKeyValueWithEndComma(_keyBuilder, _values, "userid", _preference.getUserId());
        _sqlHelper.appendKeyValueWithoutEndComma(_keyBuilder, _values, "creationtime", _preference.getCreationTime());
        String _additionalQueryPart = "where elementid=? and userid=?";
        // The key values are added after the set values because the where placeholders end the
        // statement. For element e1 and user u1 the list holds five set values, then e1 and u1:
        // seven parameters.
        _values.add(_preference.getElementId());
        _values.add(_preference.getUserId());
        String _sqlQuery = "update user_resultlist_preference set " + _keyBuilder + " " + _additionalQueryPart;
        SQLHelper.SafePreparedStatement _safePreparedStatement = null;
        try {
            _safePreparedStatement = _sqlHelper.getSafePreparedStatement(_sqlQuery, _connection);
            _safePreparedStatement.executeUpdate(_values.toArray(new String[_values.size()]));
        } finally {
            if (_safePreparedStatement != null)
                _safePreparedStatement.closeStatementSilently();
        }
    }

}
