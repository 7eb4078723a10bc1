package com.sytavia.cube.client.directory;

import com.google.gwt.user.client.rpc.AsyncCallback;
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
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;

import java.util.Vector;

/**
 * The async counterpart of <code>DirectoryService</code>.
 */
public interface DirectoryServiceAsync {

  /**
   * Diese Methode liefert eine Liste mit Verzeichnissen zurück, die anhand des Verzeichnistypes bestimmt wird. <br>
   * <br>
   *
   * @param subSessionId die ID der Cube-Session.
   * @param type der Verzeichnistyp, bei dem utner Umständen zwischen "Persönlichen" und "System"-Vereichnissen bestimmt werden muss.
   * @param callback
   */
  void getDirectories(String subSessionId, DirectoryType type, AsyncCallback<Vector<CubeDirectory>> callback);

  /**
   *
   * Diese Methode liefert eine Liste mit Verzeichnis-Klassen zurück, die anhand des Verzeichnistypes bestimmt wird. <br>
   *
   * @param subSessionId die ID der Cube-Session.
   * @param type der Verzeichnistyp, bei dem utner Umständen zwischen "Persönlichen" und "Systen"-Verzeichnissen bestimmt werden muss.
   * @param callback
   *
   */
  void getDirectoryClasses(String subSessionId, DirectoryType type, AsyncCallback<Vector<CubeDirectoryClass>> callback);

  /**
   * Diese Methode erzeugt ein neues pers. Verzeichnis <br>
   * <br>
   *
   * @param subSessionId die ID der Cube-Session.
   * @param name Der Name des neuen Verzeichnisses
   * @param dirClass Die Verzeichnis-Klasse, für die das Verzeichnis erzeugt werden soll.
   * @param callback
   */
  void addDirectory(String subSessionId, String name, CubeDirectoryClass dirClass, AsyncCallback<Void> callback);

  /**
   * Löscht das gegebene Verzeichnis <br>
   * <br>
   *
   * @param subSessionId die ID der Cube-Session.
   * @param directory Das Verzeichnis, dass gelöscht werden soll.
   * @param callback
   */
  void removeDirectory(String subSessionId, CubeDirectory directory, AsyncCallback<Void> callback);

  /**
   * Ändert den Namen des übergebenen Verzeichnisses <br>
   * <br>
   *
   * @param subSessionId die ID der Cube-Session.
   * @param directory Das umzubenennende Verzeichnis.
   * @param newDirectoryName Der neue Name des Verzeichnisses.
   * @param callback
   */
  void renameDirectory(String subSessionId, CubeDirectory directory, String newDirectoryName, AsyncCallback<String> callback);

  /**
   * Fügt einen neuen Node in einem Verzeichnis hinzu <br>
   * <br>
   *
   * @param subSessionId die ID der Cube-Session.
   * @param directory Das Verzeichnis in dem der neue Ordner hinzugefügt werden soll.
   * @param parentNode Der übergeordnete Ordner, in dem der neue Ordner erzeugt werden soll.
   * @param newNode Der neue Ordner.
   * @param callback
   */
  void addNode(String subSessionId, CubeDirectory directory, CubeDirectoryNode parentNode, CubeDirectoryNode newNode, AsyncCallback<Void> callback);

  /**
   * Löscht einen Verzeichnis-Ordner <br>
   * <br>
   *
   * @param subSessionId die ID der Cube-Session.
   * @param directory das Verzeichnis zu dem der Ordner gehört.
   * @param nodeId Die ID des Ordners.
   * @param callback
   */
  void removeNode(String subSessionId, CubeDirectory directory, String nodeId, AsyncCallback<Void> callback);

  /**
   * Umbenennung eines Ordners <br>
   * <br>
   *
   * @param sessionID die ID der Cube-Session.
   * @param directory das Verzeichnis zu dem der Ordner gehört.
   * @param nodeId Die ID des Ordners.
   * @param newName Der neue Name des Ordners.
   * @param callback
   */
  void renameNode(String sessionID, CubeDirectory directory, String nodeId, String newName, AsyncCallback<String> callback);

  /**
   * Liefert ein {@link CubeDirectoryView}-Objekt zurück.<br>
   * <br>
   *
   * @param subSession
   * @param viewId
   * @param directory
   * @param callback
   */
  public void getDirectoryView(String subSession,
      String viewId,
      CubeDirectory directory,
      AsyncCallback<CubeDirectoryView> callback);

  /**
   * Erhalte alle Scripting-Aufrufe, für die der Benutzer berechtigt ist, am aktuellen Verzeichnisknoten auszuführen, und liefere sie in einem
   * {@link ScriptingActionView} an den Client.<br>
   * <br>
   *
   * @param subSession
   * @param directory
   * @param currentNode
   * @param informationObjectIds
   * @param sourceId
   * @param targetId
   * @param type
   * @param callback
   */
  void addInformationObjects(String subSession,
      CubeDirectory directory,
      CubeDirectoryNode currentNode,
      Vector<String> informationObjectIds,
      String sourceId,
      String targetId,
      DragItemType type,
      AsyncCallback<ScriptingActionView> callback);

  /**
   * Removes the Information-Objekte from the current node via the Scripting API.<br>
   * <br>
   *
   * @param subSession
   * @param directory
   * @param currentNode
   * @param ids
   * @param callback
   */
  void removeInformationObjects(String subSession, CubeDirectory directory,
      CubeDirectoryNode currentNode,
      Vector<String> ids,
      AsyncCallback<ScriptingActionView> callback);

  /**
   * Liefert ein {@link CubeDirectoryDisplay}-Objekt.<br>
   * <br>
   *
   * @param subSession
   * @param directory
   * @param callback
   */
  void getDirectoryDisplay(String subSession, CubeDirectory directory, AsyncCallback<CubeDirectoryDisplay> callback);

  /**
   * Erhalte ein bestimmtes Verzeichnis <br>
   * <br>
   *
   * @param subSession die Subsession-ID.
   * @param directoryId die ID des Verzeichnisses.
   * @param callback
   */
  void getDirectory(String subSession, String directoryId, AsyncCallback<CubeDirectory> callback);

  /**
   * Erhalte alle Unterverzeichnisse eines bestimmten Verzeichnisses <br>
   * <br>
   *
   * @param sesssionId die Subsession-ID.
   * @param directory ein CubeDirectory aus Verzeichnisklassen.
   * @param nodeId die ID des Knotens
   * @param fetchParentInformation boolean lädt auch die Informationen des Elternknotens.
   * @param highlightedNodeId die ID des hervorzuhebenden Knotens.
   * @param callback
   */
  void getNodes(String sesssionId, CubeDirectory directory, String nodeId, boolean fetchParentInformation, String highlightedNodeId,
      AsyncCallback<TreeContainer> callback);

  /**
   * Aktualisiert alle Dynamische Ordner eines bestimmten Verzeichnisses<br>
   * <br>
   *
   * @param subSession die Subsession-ID.
   * @param directory ein CubeDirectory aus Verzeichnisklassen.
   * @param dynamicNode ein CubeDirectoryDynamicNode
   * @param callback
   */
  void updateDynamicNodeProperties(String subSession, CubeDirectory directory, CubeDirectoryDynamicNode dynamicNode, AsyncCallback<Void> callback);

  /**
   * Erhalt die Dynamisch Ordner zu einem bestimmten Verzeichnis<br>
   * <br>
   *
   * @param subSession die Subsession-ID.
   * @param directory ein CubeDirectory aus Verzeichnisklassen.
   * @param dynamicNode ein CubeDirectoryDynamicNode
   * @param callback
   */
  void getDynamicNodeProperties(String subSession, CubeDirectory directory, CubeDirectoryDynamicNode dynamicNode,
      AsyncCallback<CubeDirectoryDynamicNode> callback);

  /**
   * Liefert die Ansicht für den Dialog zum Erzeugen eines dynamischen Ordners.<br>
   * <br>
   *
   * @param subSession die Subsession-ID.
   * @param directory ein CubeDirectory aus Verzeichnisklassen.
   * @param dynamicNode ein CubeDirectoryNode
   * @param listTabSessionName der Name der Tab-Session der Ergebnisliste
   * @param callback
   */
  void getDynamicNodeDialogCreationView(String subSession,
      CubeDirectory directory,
      CubeDirectoryNode dynamicNode,
      String listTabSessionName,
      AsyncCallback<CubeDirectoryDynamicNode> callback);

  /**
   * Liefert zurück, ob der BreadCrumbTree angezeigt werden soll oder nicht<br>
   *
   * @param subSession die Subsession-ID.
   * @param directory das CubeDirectory.
   * @param currentNodeId die ID des aktuellen Node.
   * @param callback
   */
  void isBreadCrumbShow(String subSession, CubeDirectory directory, String currentNodeId, AsyncCallback<Boolean> callback);

  /**
   * Liefert ein SettingsView mit den Ergebnissen einer Verzeichnis-Quicksuche.<br>
   * <br>
   *
   * @param quickSearchDefinitionID die ID der Quicksuche-Definition
   * @param mapping die ID der Quicksuche-Kurzdefinition
   * @param inputFormName der Such-String
   * @param settingsView das SettingsView
   * @param listTabSessionName => der Name der Tab-Session der Ergebnisliste
   * @param sessionID => der Name der Session
   * @param directory => das Cube-Verzeichnis
   * @param nodeId => die Node-ID
   * @param inclusiveSubNodes => Unterknoten mit durchsuchen?
   * @param callback
   */
  void searchDirectoryQuickSearchResults(String quickSearchDefinitionID,
      String mapping,
      String inputFormName,
      SettingsView settingsView,
      String listTabSessionName,
      String sessionID,
      CubeDirectory directory,
      String nodeId,
      boolean inclusiveSubNodes,
      AsyncCallback<SettingsView> callback);

  /**
   *
   * Diese Methode verschiebt den übergebenen Knoten unter einem weiteren Knoten.<br>
   *
   * @param sessionID
   * @param directory
   * @param sourceNodeId
   * @param targetNodeId
   * @param callback
   */
  void moveDirectoryNode(String sessionID, CubeDirectory directory, String sourceNodeId, String targetNodeId, AsyncCallback<TreeContainer> callback);

  /**
   *
   * Diese Methode liefert ein Sicherheitsobjekt eines Knotens zurück.<br>
   *
   * @param sessionID
   * @param directoryId
   * @param nodeId
   * @param callback
   */
  void getNodeSecurityObject(String sessionID, String directoryId, String nodeId, AsyncCallback<NodeSecurityObject> callback);

  /**
   *
   * Diese Methode speichert ein Sicherheitsobjekt ab.<br>
   *
   * @param sessionID
   * @param securityObject
   * @param callback
   */
  void saveNodeSecurityObject(String sessionID, NodeSecurityObject securityObject, AsyncCallback<Void> callback);

  /**
   *
   * Diese Methode verschiebt Dokumente von einem Knoten zum anderen.<br>
   *
   * @param sessionID
   * @param directory
   * @param targetNode
   * @param dragIds
   * @param sourceId
   * @param sourceNodeId
   * @param sourceType
   * @param callback
   */
  void moveDocuments(String sessionID,
      CubeDirectory directory,
      CubeDirectoryNode targetNode,
      CrossVector<String> dragIds,
      String sourceId,
      String sourceNodeId,
      DragItemType sourceType,
      AsyncCallback<Void> callback);

}
