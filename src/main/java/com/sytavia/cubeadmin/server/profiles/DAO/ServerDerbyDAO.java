/*
 * Stores and reads server rows of the sys_servers table, each tied to a profile id and identified
 * by a generated UUID. Every statement is built as SQL text with its values passed through
 * escapeSql. Writes go through sqlHelper, while reads open their own connection from
 * prefDBManager, or use a caller's connection where one is passed. setPrefDBManager must run first
 * because it assigns both fields. Every read hands its result set to findServers, which turns rows
 * into Server objects.
 */
package com.sytavia.cubeadmin.server.profiles.DAO;

import com.sytavia.cube.server.database.SQLHelper;
import com.sytavia.cubeadmin.server.profiles.Server;
import com.sytavia.evITAWeb.options.PreferencesDBManager;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ServerDerbyDAO implements IServerDAO
{
  /**
   * Source of connections for the reads; it stays null until setPrefDBManager runs, and while it
   * is null both create methods return null without inserting.
   */
  private PreferencesDBManager prefDBManager;
  /**
   * Runs every insert, update and delete; it is assigned only in setPrefDBManager.
   */
  private SQLHelper sqlHelper;
  
  public Server createServer(String profileId, String serverName)
          throws SQLException
        {
          if (this.prefDBManager == null) {
            return null;
          }
          if (serverName == null) {
            return null;
          }
          // The id is a random UUID, so each call inserts a new row even when the name repeats.
          String newServerId = UUID.randomUUID().toString();
          StringBuilder sb = new StringBuilder();
          sb.append("insert into sys_servers (profileid,serverid,servername,seratioserver,seratioport,availabilityorder) values ('");       
          sb.append(escapeSql(profileId)).append("','");
          sb.append(newServerId).append("','");
          sb.append(escapeSql(serverName)).append("','");
          // The seratio server, seratio port and availability order columns get empty strings, and
          // the returned Server carries only the name and the id.
          sb.append("").append("','");
          sb.append("").append("','");
          sb.append("").append("')");
          this.sqlHelper.executeSQLStatement(sb.toString());      
          Server server = new Server();
          server.setName(serverName);
          server.setId(newServerId);
          return server;
        }

  /**
   * Here profileId is written into the profileid column; the generated UUID is then
   * set on the passed definition, which is returned as the same object.
   */
  public Server createServer(String profileId, Server definition) throws SQLException
  {
    //add Server
    String newServerId = null;                
    if (this.prefDBManager == null) {
      return null;
    }
    if (definition == null) {
      return null;
    }
    newServerId = UUID.randomUUID().toString();                
    String servername = definition.getName();
    String seratioserver = definition.getSeratioServer();
    String seratioport = definition.getSeratioPort();
    String availabilityorder = definition.getAvailabilityorder();
    StringBuilder sb = new StringBuilder();
    sb.append("insert into sys_servers (profileid,serverid,servername,seratioserver,seratioport,availabilityorder) values ('");
    sb.append(escapeSql(profileId)).append("','");
    sb.append(newServerId).append("','");
    sb.append(escapeSql(servername)).append("','");
    sb.append(escapeSql(seratioserver)).append("','");
    sb.append(escapeSql(seratioport)).append("','");
    // Null fields of the definition are written as empty strings, because escapeSql maps null to
    // "".
    sb.append(escapeSql(availabilityorder)).append("')");
    this.sqlHelper.executeSQLStatement(sb.toString());
    definition.setId(newServerId);
    return definition;
  }

  /**
   * Runs on the caller's connection, which is left open here; a null id returns before any
   * statement is built.
   */
  public void deleteServerById(Connection con, String id)
    throws SQLException
  {
    if (id == null){
          return;
         }       
        StringBuilder sb = new StringBuilder();
        sb.append("delete from sys_servers where serverid='");
        sb.append(escapeSql(id)).append("'");

        this.sqlHelper.executeSQLStatement(con, sb.toString());   
  }

  public void deleteServerByName(Connection con, String name) throws SQLException
  {
    if (name == null) {
      return;
    }
    StringBuilder sb = new StringBuilder();
    // Matches on the name alone, so every row with that name is deleted, whatever profile it
    // belongs to.
    sb.append("delete from sys_servers where servername='");
    sb.append(escapeSql(name)).append("'");

    this.sqlHelper.executeSQLStatement(con, sb.toString());
  }

  public void deleteServerByProfileId(String profileId) throws SQLException
  {
    if (profileId == null) {
      return;
    }
    StringBuilder sb = new StringBuilder();
    sb.append("delete from sys_servers where profileid='");
    sb.append(escapeSql(profileId)).append("'");

    // Unlike the two deletes above, this one takes no caller connection and leaves the connection
    // to sqlHelper.
    this.sqlHelper.executeSQLStatement(sb.toString());
  }

  public List<Server> findServerById(String id)
    throws SQLException
  {
    StringBuilder sb = new StringBuilder();
    sb.append("select * from  sys_servers where serverid='");
    // There is no null check here, so a null id is written as '' and matches only rows whose
    // serverid is empty.
    sb.append(escapeSql(id)).append("'");
    // The connection is taken and released under the same label. Try-with-resources closes the
    // result set and the statement before the finally block releases the connection.
    Connection con = this.prefDBManager.getConnection("findCBSById");
    try {
      try (Statement s = con.createStatement()) {
        try (ResultSet rs = s.executeQuery(sb.toString())) {
          return findServers(rs);
        }
      }
    } finally {
      this.prefDBManager.closeConnection(con, "findCBSById");
    }
  }
  private List<Server> findServers(ResultSet rs) throws SQLException {
    // A null column becomes an empty string, and each Server is marked not dirty because it
    // matches the stored row; a query with no rows returns an empty list.
    List cbsList = new ArrayList();
    
    while (rs.next()) {
      String idValue = rs.getString("serverid");
      String nameValue = rs.getString("servername");
      String seratioServerValue = rs.getString("seratioserver"); 
      String seratioPortValue = rs.getString("seratioport"); 
      String availabilityorderValue = rs.getString("availabilityorder");
      Server cbs = new Server();
      cbs.setId(idValue == null ? "" : idValue);
      cbs.setName(nameValue == null ? "" : nameValue);
      cbs.setSeratioServer(seratioServerValue == null ? "" : seratioServerValue);
      cbs.setSeratioPort(seratioPortValue == null ? "" : seratioPortValue);
      cbs.setAvailabilityorder(availabilityorderValue == null ? "" : availabilityorderValue);
      cbs.setDirty(false);
      cbsList.add(cbs);
    }

    return cbsList;
  }

  public List<Server> findServerByName(String name)
    throws SQLException
  {
    StringBuilder sb = new StringBuilder();
    sb.append("select * from  sys_servers where servername='");
    sb.append(escapeSql(name)).append("'");
    Connection con = this.prefDBManager.getConnection("findCBSByName");
    try {
      try (Statement s = con.createStatement()) {
        try (ResultSet rs = s.executeQuery(sb.toString())) {
          return findServers(rs);
        }
      }
    } finally {
      this.prefDBManager.closeConnection(con, "findCBSByName");
    }
  }

  public List<Server> findServerByProfileId(Connection givenConnection, String profileId)
    throws SQLException
  {
    StringBuilder sb = new StringBuilder();
    sb.append("select * from  sys_servers where profileid='");
    sb.append(escapeSql(profileId)).append("'");

    Connection con = null;
    boolean closeConnection = false;

    // A caller's connection is used and left open. Only a connection opened here is released in
    // finally, and closeConnection records which case applies.
    if (null != givenConnection) {
      con = givenConnection;
    } else {
      con = this.prefDBManager.getConnection("findServerByProfileId");
      closeConnection = true;
    }
    try {
      try (Statement s = con.createStatement()) {
        try (ResultSet rs = s.executeQuery(sb.toString())) {
          return findServers(rs);
        }
      }
    } finally {   
      if (closeConnection)
        this.prefDBManager.closeConnection(con, "findServerByProfileId");
    }
  }

  @Override
  public void updateServer(Server definition) throws SQLException {
    if (definition == null) {
      return;
    }
    String serverId =  definition.getId();
    String servername = definition.getName();
    String seratioserver = definition.getSeratioServer();
    String seratioport = definition.getSeratioPort();
    String availabilityorder = definition.getAvailabilityorder();    
    
    // serverid is the key in the where clause and is also rewritten with its own value, so the id
    // never changes; a null id is written as '' and matches rows with an empty serverid.
    String updateSQL = "update sys_servers set "                       
            + "serverid='" + escapeSql(serverId)
            + "', servername ='" + escapeSql(servername)
            + "', seratioserver ='" + escapeSql(seratioserver) 
            + "', seratioport ='" + escapeSql(seratioport) 
            + "', availabilityorder ='" + escapeSql(availabilityorder) 
            + "'  where serverid='" + escapeSql(serverId) + "'";
    this.sqlHelper.executeSQLStatement(updateSQL);
  }

  /**
   * This must be called before any other method. The manager's own SQLHelper is reused when it has
   * one; otherwise a new SQLHelper is built on the manager.
   */
  public void setPrefDBManager(PreferencesDBManager prefDBManager)
  {
    this.prefDBManager = prefDBManager;
    if (prefDBManager.getSqlHelper() != null)
      this.sqlHelper = prefDBManager.getSqlHelper();
    else
      this.sqlHelper = new SQLHelper(this.prefDBManager);
  }

  // doubles single quotes so a value cannot leave its SQL string literal
  private static String escapeSql(String value)
  {
    // Each single quote is doubled, so it's becomes it''s; null becomes the empty string.
    return value == null ? "" : value.replace("'", "''");
  }

}
