package com.sytavia.cube.client.directory;

import com.google.gwt.user.client.rpc.RemoteService;
import com.sytavia.cube.client.directory.objects.CubeDirectory;
import com.sytavia.cube.client.directory.objects.CubeDirectory.DirectoryType;
import com.sytavia.cube.client.directory.objects.CubeDirectoryClass;
import com.sytavia.cube.client.directory.objects.CubeDirectoryDisplay;
import com.sytavia.cube.client.directory.objects.CubeDirectoryDynamicNode;
import com.sytavia.cube.client.directory.objects.CubeDirectoryNode;
import com.sytavia.cube.client.directory.objects.CubeDirectoryView;
import com.sytavia.cube.client.dragndrop.DragItemType;
import com.sytavia.cube.client.objects.SettingsView;
import com.sytavia.cube.client.security.NodeSecurityObject;
import com.sytavia.cube.client.ui.tree.TreeContainer;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;

import java.util.Vector;

/**
 * The client side stub for the RPC service.
 */
public interface DirectoryService extends RemoteService {

  /**
   * Erhalt alle Verzeichnisse eines bestimmten Verzeichnistyps <br>
   * <br>
   *
   * @param subSession die Subsession-ID.
   * @param directoryType der angeforderte Verzeichnistyp (privat oder öffentlich).
   * @return ein Vektor aus Verzeichnissen.
   * @throws RPCException
   */
  Vector<CubeDirectory> getDirectories(String subSession, DirectoryType directoryType)
      throws RPCException;

  /**
   * Erhalt alle Verzeichnisklassen eines bestimmten Typs <br>
   * <br>
   *
   * @param subSession die Subsession-ID.
   * @param directoryType der angeforderte Verzeichnistyp (privat oder öffentlich).
   * @return ein Vektor aus Verzeichnisklassen.
   * @throws RPCException
   */
  Vector<CubeDirectoryClass> getDirectoryClasses(String subSession, DirectoryType directoryType)
      throws RPCException;

  /**
   * Erzeuget ein neues Verzeichnis für eine bestimmte Verzeichnis-Klasse<br>
   * <br>
   *
   * @param subSession Die Session-ID für die Sub-Session.
   * @param directoryTitle Der Name des zu erzeugenden Verzeichnisses.
   * @param directoryClass Die Verzeichnis-Klasse, für die das Verzeichnis erzeugt werden soll.
   * @throws RPCException
   */
  void addDirectory(String subSession, String directoryTitle, CubeDirectoryClass directoryClass)
      throws RPCException;

  /**
   * Entfernt ein Verzeichnis aus dem System<br>
   * <br>
   *
   * @param subSession Die Session-ID für die Sub-Session.
   * @param directory Das zu entfernende Verzeichnis.
   * @throws RPCException
   */
  void removeDirectory(String subSession, CubeDirectory directory)
      throws RPCException;

  /**
   * Benennt ein Verzeichnis um<br>
   * <br>
   *
   * @param subSession Die Session-ID für die Sub-Session.
   * @param directory Das zu benennende Verzeichnis.
   * @param newDirectoryName Der neue Name des Verzeichnisses.
   * @return Verzeichnisnamen
   * @throws RPCException
   */
  String renameDirectory(String subSession, CubeDirectory directory, String newDirectoryName)
      throws RPCException;

  /**
   * Fügt ein neues Node-Objekt zu einem Verzeichnis hinzu<br>
   * <br>
   *
   * @param subSession Die Session-ID für die Sub-Session.
   * @param directory Das Verzeichnis, in dem der Knoten angelegt wird.
   * @param parentDirectoryNode Der übergeordnete Knoten in dem der neue Knoten angelegt werden soll.
   * @param node Das neue Node-Objekt.
   * @throws RPCException
   */
  void addNode(
    String subSession,
    CubeDirectory directory,
    CubeDirectoryNode parentDirectoryNode,
    CubeDirectoryNode node)
        throws RPCException;

  /**
   * Entfernt einen Knoten aus dem Verzeichnis<br>
   * <br>
   *
   * @param subSession Die Session-ID für die Sub-Session.
   * @param directory Das Verzeichnis, zu dem der Knoten gehört.
   * @param id Die ID des Knotens, der entfernt werden soll.
   * @throws RPCException
   */
  void removeNode(String subSession, CubeDirectory directory, String id)
      throws RPCException;

  /**
   * Benennt einen Verzeichnis-Knoten um<br>
   * <br>
   *
   * @param subSession Die Session-ID für die Sub-Session.
   * @param directory Das Verzeichnis, zu dem der Knoten gehört.
   * @param nodeId Die Cube-ID des zu benennenden Knotens.
   * @param newName Der neue Name des Knotens.
   * @return der neue Name des Knotens als String
   * @throws RPCException
   */
  String renameNode(String subSession, CubeDirectory directory, String nodeId, String newName)
      throws RPCException;

  /**
   * Erzeugt eine neue {@link CubeDirectoryView}, welche mehrere Views enthalten kann.<br>
   * <br>
   *
   * @param subSession der Name der Session
   * @param viewId den Namen des Views
   * @param directory ein CubeDirectory
   * @return ein Objekt der Klasse CubeDirectoryView
   * @throws RPCException
   */
  public CubeDirectoryView getDirectoryView(String subSession, String viewId, CubeDirectory directory)
      throws RPCException;

  /**
   * Erhalte alle Scripting-Aufrufe, für die der Benutzer berechtigt ist, am aktuellen Verzeichnisknoten auszuführen, und liefere sie in einem
   * {@link ScriptingActionView} serverseitig kodiert an den Client.<br>
   * <br>
   *
   * @param subSession der Name der Session
   * @param directory ein CubeDirectory
   * @param currentNode der aktuelle Knoten
   * @param informationObjectIds liste mit der Id's der Informa Objekte
   * @param sourceId Id der Quelle
   * @param targetId Id des Ziels
   * @param type der Typ des Objektes, der hinzugefügt wird
   * @return ein ScriptingActionView enthält das Ergebnis der Methode.
   * @throws RPCException
   */
  ScriptingActionView addInformationObjects(String subSession,
      CubeDirectory directory,
      CubeDirectoryNode currentNode,
      Vector<String> informationObjectIds,
      String sourceId,
      String targetId,
      DragItemType type)
          throws RPCException;

  /**
   * Removes the Information-Objekte from the current node via the Scripting API.<br>
   * <br>
   *
   * @param subSession der Name der Session
   * @param directory ein CubeDirectory
   * @param currentNode der aktuelle Node
   * @param ids ein Vektor, welche die ID's des Informationsobjektes enthält
   * @return ein ScriptingActionview enthält das Ergebnis
   * @throws RPCException
   */
  ScriptingActionView removeInformationObjects(String subSession,
      CubeDirectory directory,
      CubeDirectoryNode currentNode,
      Vector<String> ids)
          throws RPCException;

  /**
   * Erzeugt ein GUI-freies {@link CubeDirectoryDisplay}-Objekt, um dieses ggf. nach einem {@link CubeDirectoryView}-Format darstellen
   * zu können.<br>
   * <br>
   *
   * @param subSession der Name der Session
   * @param directory ein CubeDirectory
   * @return ein Objekt der Klasse CubeDirectoryDisplay
   * @throws RPCException
   */
  CubeDirectoryDisplay getDirectoryDisplay(String subSession, CubeDirectory directory)
      throws RPCException;

  /**
   * Erhalte alle Unterverzeichnisse eines bestimmten Verzeichnisses <br>
   * <br>
   *
   * @param subSession die Subsession-ID.
   * @param directory ein CubeDirectory aus Verzeichnisklassen.
   * @param nodeId die ID des Knotens
   * @param fetchParentInformation boolean lädt auch die Informationen des Elternknotens.
   * @param highlightedNodeId die ID des hervorzuhebenden Knotens.
   * @return ein Objekt vom Typ TreeContainer
   * @throws RPCException
   */
  TreeContainer getNodes(String subSession, CubeDirectory directory, String nodeId, boolean fetchParentInformation,
      String highlightedNodeId)
          throws RPCException;

  /**
   * Erhalte ein bestimmtes Verzeichnis <br>
   * <br>
   *
   * @param subSession die Subsession-ID.
   * @param directoryId die ID des Verzeichnisses.
   * @return ein Objekt vom Typ CubeDirectory
   * @throws RPCException
   */
  CubeDirectory getDirectory(String subSession, String directoryId)
      throws RPCException;

  /**
   * Aktualisiert alle Dynamische Ordner eines bestimmten Verzeichnisses<br>
   * <br>
   *
   * @param subSession der Name der Session
   * @param directory ein CubeDirectory
   * @param dynamicNode ein CubeDirectoryDynamicNode
   * @throws RPCException
   */
  void updateDynamicNodeProperties(String subSession,
      CubeDirectory directory,
      CubeDirectoryDynamicNode dynamicNode)
          throws RPCException;

  /**
   * Liefert die Ansicht für den Dialog zum Erzeugen eines dynamischen Ordners.
   *
   * @param subSession der Name der Session
   * @param directory ein CubeDirectory
   * @param dynamicNode ein CubeDirectoryNode
   * @param listTabSessionName der Name der Tab-Session der Ergebnisliste
   * @return ein Objekt vom Typ CubeDirectoryDynamicNode
   * @throws RPCException
   */
  CubeDirectoryDynamicNode getDynamicNodeDialogCreationView(String subSession,
      CubeDirectory directory,
      CubeDirectoryNode dynamicNode,
      String listTabSessionName)
          throws RPCException;

  /**
   * Erhalt die Dynamisch Ordner zu einem bestimmten Verzeichnis<br>
   * <br>
   *
   * @param subSession der Name der Session
   * @param directory ein CubeDirectory
   * @param dynamicNode ein CubeDirectoryDynamicNode
   * @return ein Objekt vom Typ CubeDirectoryDynamicNode
   * @throws RPCException
   */
  CubeDirectoryDynamicNode getDynamicNodeProperties(String subSession,
      CubeDirectory directory,
      CubeDirectoryDynamicNode dynamicNode)
          throws RPCException;

  /**
   * Returns whether the breadcrumb is shown for the given node of the directory. As with every
   * method here, the async twin takes the same parameters plus an AsyncCallback as its last
   * argument, and the parameter and return types must be serializable by GWT RPC.
   */
  boolean isBreadCrumbShow(String subSession, CubeDirectory directory, String currentNodeId)
      throws RPCException;

  /**
   * Liefert ein SettingsView mit den Ergebnissen einer Verzeichnis-Quicksuche.<br>
   * <br>
   *
   * @param quickSearchDefinitionID die ID der Quicksuche-Definition
   * @param mapping die ID der Quicksuche-Kurzdefinition
   * @param inputFormName der Such-String
   * @param settingsView das SettingsView
   * @param listTabSessionName der Name der Tab-Session der Ergebnisliste
   * @param sessionID der Name der Session
   * @param directory directory for search
   * @param nodeId nodeId of the Directory
   * @param inclusiveSubNodes also search the sub nodes
   * @return ein Objekt der Klasse SettingsView
   * @throws RPCException
   */
  SettingsView searchDirectoryQuickSearchResults(String quickSearchDefinitionID, String mapping,
      String inputFormName,
      SettingsView settingsView, String listTabSessionName, String sessionID, CubeDirectory directory,
      String nodeId, boolean inclusiveSubNodes)
          throws RPCException;

  /**
   * Moves the node with the first id under the node with the second id in the same directory and
   * returns the tree content the client uses afterwards. The async twin names the first id
   * sourceNodeId; the parameter order is the same in both interfaces and must stay so.
   */
  TreeContainer moveDirectoryNode(String sessionID, CubeDirectory directory, String nodeIdToMove,
      String targetNodeId)
          throws RPCException;

  /**
   * Returns the security object of the given node of the given directory. Both values
   * are passed as plain strings, so the caller must supply ids that the server can resolve.
   */
  NodeSecurityObject getNodeSecurityObject(String sessionID,
      String directoryId,
      String nodeId)
          throws RPCException;

  /**
   * Stores a security object, typically one fetched with getNodeSecurityObject and changed on the
   * client. No result is returned; failure arrives only as RPCException.
   */
  void saveNodeSecurityObject(String sessionID,
      NodeSecurityObject securityObject)
          throws RPCException;

  /**
   * Moves the documents listed in dragIds from the node with sourceNodeId of the source with
   * sourceId to the target node within the given directory, and the
   * drag type of the source tells the server what kind of items are moved.
   */
  void moveDocuments(String sessionID,
      CubeDirectory directory,
      CubeDirectoryNode targetNode,
      CrossVector<String> dragIds,
      String sourceId,
      String sourceNodeId,
      DragItemType sourceType)
          throws RPCException;

}
