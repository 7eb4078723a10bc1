/*
 * Decides whether information objects, or candidate object classes, meet a target restriction made
 * of allowed object classes and allowed database ids. Public static entry points build that
 * restriction from a workflow task, from a folder and one of its nodes, or from lists the caller
 * supplies. They then hand it to a private generic instance, whose type parameter only fixes the
 * element type of the lists it filters. Filtering has two stages: classes are first matched by ID
 * against the allowed classes, then by their default or assigned databases against the allowed
 * ids. An empty or null allowed list at either stage lets everything through that stage.
 */
package com.sytavia.cube.server.common;

import com.sytavia.blueline.IDatabase;
import com.sytavia.blueline.IDocumentHitList;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.VersionIdentifier;
import com.sytavia.blueline.bpm.IProcessType;
import com.sytavia.blueline.compoundentities.IDirectoryObject;
import com.sytavia.blueline.metaDataComponents.IArchiveClass;
import com.sytavia.blueline.metaDataComponents.IArchiveFolderClass;
import com.sytavia.blueline.metaDataComponents.IObjectClassBase;
import com.sytavia.cube.server.recordsmanagement.CubeFolder;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.workflow.bpm.BpmHelperForCSB;
import com.sytavia.evITAWeb.components.task.CubeTaskObject;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.foldermanager.IFolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The type parameter lets one private filtering routine return typed lists of archive classes,
 * archive folder classes or process types. Its unchecked casts rely on callers passing candidates
 * of that type.
 */
public class ObjectClassRestrictionHelper<T extends IObjectClassBase> {

  /**
   * Instances are created only inside this class, one per static call, and hold no state.
   */
  private ObjectClassRestrictionHelper() {
    super();
  }

  /**
   * Checks each object in the hit list against the task's allowed classes and databases and
   * appends each passing object to history1List, which must be non-null. It stops at the first
   * failing object and returns false, so objects checked before it stay appended. A null hit list
   * returns true and adds nothing.
   */
  public static boolean checkAndFillTargetInformationObjects(CubeTaskObject task, IDocumentHitList history,
      List<IInformationObject> history1List) {
    boolean isValid = true;
    if (history != null) {
      List<IObjectClassBase> allowedTargetClasses = BpmHelperForCSB.getAllowedTargetClasses(task);
      List<IDatabase> allowedTargetDatabases = BpmHelperForCSB.getAllowedTargetDatabases(task);
      for (IInformationObject io : history.getInformationObjects()) {
        isValid = checkTargetInformationForAllowedTargetClassesAndDatabases(allowedTargetClasses, allowedTargetDatabases,
            io.getObjectClassBase(), io.getDatabaseID());
        if (!isValid) {
          return isValid;
        }
        history1List.add(io);
      }
    }
    return isValid;
  }

  /**
   * A null database list becomes an empty id list, which switches the database check off.
   */
  public static boolean checkTargetInformationForAllowedTargetClassesAndDatabases(List<IObjectClassBase> allowedTargetClasses,
      List<IDatabase> allowedTargetDatabases, IObjectClassBase targetObjectClass, String databaseId) {
    List<String> databaseIds = getDatabaseIdList(allowedTargetDatabases);
    ObjectClassRestrictionHelper<IObjectClassBase> objectClassRestriction = new ObjectClassRestrictionHelper<IObjectClassBase>();
    return objectClassRestriction.checkAllowedClassesAndDatabasesByTargetRestriction(allowedTargetClasses, databaseIds, targetObjectClass,
        databaseId);
  }

  /**
   * Same check as the variant above, for callers that already hold database ids rather than
   * database objects.
   */
  public static boolean checkTargetInformationForAllowedTargetClassesAndDatabasesWithDatabaseIdList(
      List<IObjectClassBase> allowedTargetClasses, List<String> databaseIds, IObjectClassBase targetObjectClass, String databaseId) {
    ObjectClassRestrictionHelper<IObjectClassBase> objectClassRestriction = new ObjectClassRestrictionHelper<IObjectClassBase>();
    return objectClassRestriction.checkAllowedClassesAndDatabasesByTargetRestriction(allowedTargetClasses, databaseIds, targetObjectClass,
        databaseId);
  }

  /**
   * Returns true without loading anything when ids is null or empty. Otherwise it builds the
   * restriction from the folder's own class and the given node, loads the objects by id in their
   * exact version, and fails on the first object whose class or database is not allowed. Without a
   * folder the restriction stays empty and every loaded object passes.
   */
  public static boolean checkTargetInformationObjects(WebSession session, CubeFolder folder, String nodeId, List<String> ids) {
    boolean isValid = true;
    if (ids != null && !ids.isEmpty()) {
      ObjectClassRestrictionObject restrictionObj = new ObjectClassRestrictionObject();
      if (folder != null) {
        // Both fill calls write into the same restriction object, so database ids and target
        // classes accumulate in it.
        fillAllowedDatabaseIdsForInformationObject(folder.getFolder(), nodeId, restrictionObj);
        fillAllowedTargetClassesForInformationObject(folder.getFolder(), nodeId, restrictionObj);
      }
      // Without this check, a restriction that ended with an empty list, such as one produced by
      // intersecting disjoint class and node lists, would be read as no restriction and let every
      // object pass.
      if (restrictionObj.isEmptyRestriction()) {
        // restrictions set, but allowed lists of database or allowed target classes are empty
        return false;
      }
      IDocumentHitList result = session.getDoxisServer().getDocumentServer().getDocumentsByIds(ids,
          session.getDoxisServer().getSession(), VersionIdentifier.EXACT_VERSION);
      List<IInformationObject> informationObjects = Arrays.asList(result.getInformationObjects());
      for (IInformationObject io : informationObjects) {
        IObjectClassBase targetObjectClass = io.getObjectClassBase();
        String databaseId = io.getDatabaseID();
        isValid = checkTargetInformationForAllowedTargetClassesAndDatabasesWithDatabaseIdList(restrictionObj.getAllowedTargetClasses(),
            restrictionObj.getAllowedDatabaseIds(), targetObjectClass, databaseId);
        if (!isValid) {
          return isValid;
        }
      }
    }
    return isValid;
  }

  /**
   * Mutates the restriction's own id list in place. The object class's allowed databases are added
   * first. The node's allowed databases are then intersected with them if the class already
   * restricted, or adopted if it did not. Example: class allows A and B and node allows B and C,
   * giving B. Class allows none and node allows C, giving C, and the database restriction is
   * switched on.
   */
  public static void fillAllowedDatabaseIdsForInformationObject(IInformationObject io, String nodeId,
      ObjectClassRestrictionObject restriction) {
    List<String> allowedDatabaseIds = restriction.getAllowedDatabaseIds();
    List<IDatabase> foundedAllowedTargetDatabases = new ArrayList<IDatabase>();
    if (io.getObjectClassBase() != null) {
      IObjectClassBase objectClass = io.getObjectClassBase();
      foundedAllowedTargetDatabases.addAll(objectClass.getAllowedTargetDatabases());
    }
    if (!foundedAllowedTargetDatabases.isEmpty()) {
      allowedDatabaseIds.addAll(getDatabaseIdList(foundedAllowedTargetDatabases));
      restriction.setDatabaseRestricted(true);
    }
    if (nodeId != null && !nodeId.isEmpty()) {
      List<String> nodeAllowedDatabases = new ArrayList<String>();
      // Only folders and directory objects have nodes here; for any other object the node step
      // contributes nothing.
      if (BluelineHelper.isFolder(io)) {
        IFolder folder = (IFolder) io;
        nodeAllowedDatabases.addAll(Arrays.asList(folder.getNodeByID(nodeId).getAllowedDatabases()));
      } else if (BluelineHelper.isDirectory(io)) {
        IDirectoryObject folder = (IDirectoryObject) io;
        nodeAllowedDatabases.addAll(Arrays.asList(folder.getNodeByID(nodeId).getAllowedDatabases()));
      }
      // An empty node list leaves the class-level result untouched rather than narrowing it to
      // nothing.
      if (!nodeAllowedDatabases.isEmpty()) {
        if (restriction.isDatabaseRestricted()) { // already restricted: keep only the ids allowed by both lists -> retainAll
          allowedDatabaseIds.retainAll(nodeAllowedDatabases);
        } else {
          allowedDatabaseIds.addAll(nodeAllowedDatabases);
          restriction.setDatabaseRestricted(true);
        }
      }
    }
  }

  /**
   * Builds the allowed target classes the same way as the database ids above: the class-level list
   * comes first, then the node's list is intersected with it or adopted when no class-level
   * restriction exists. retainAll compares elements by equality, whereas the later filtering
   * matches classes by ID.
   */
  public static void fillAllowedTargetClassesForInformationObject(IInformationObject io, String nodeId,
      ObjectClassRestrictionObject restriction) {
    List<IObjectClassBase> allowedTargetClasses = restriction.getAllowedTargetClasses();
    if (io.getObjectClassBase() != null) {
      IObjectClassBase objectClass = io.getObjectClassBase();
      List<IObjectClassBase> foundedAllowedTargetClasses = objectClass.getAllowedTargetClasses();
      if (!foundedAllowedTargetClasses.isEmpty()) {
        allowedTargetClasses.addAll(foundedAllowedTargetClasses);
        restriction.setTargetClassRestricted(true);
      }
    }
    if (nodeId != null && !nodeId.isEmpty()) {
      List<IObjectClassBase> foundedAllowedTargetClasses = new ArrayList<IObjectClassBase>();
      if (BluelineHelper.isFolder(io)) {
        IFolder folder = (IFolder) io;
        foundedAllowedTargetClasses = folder.getNodeByID(nodeId).getAllowedTargetClasses();
      } else if (BluelineHelper.isDirectory(io)) {
        IDirectoryObject folder = (IDirectoryObject) io;
        foundedAllowedTargetClasses = folder.getNodeByID(nodeId).getAllowedTargetClasses();
      }
      if (!foundedAllowedTargetClasses.isEmpty()) {
        if (restriction.isTargetClassRestricted()) { // already restricted: keep only the classes allowed by both lists -> retainAll
          allowedTargetClasses.retainAll(foundedAllowedTargetClasses);
        } else {
          allowedTargetClasses.addAll(foundedAllowedTargetClasses);
          restriction.setTargetClassRestricted(true);
        }
      }
    }
  }

  /**
   * Filters archiveClasses first by allowed class ID and then by database, keeping input order and
   * returning a new list.
   */
  public static List<IArchiveClass> getAllowedArchiveClasses(List<IObjectClassBase> allowedTargetClasses,
      List<IDatabase> allowedTargetDatabases, List<IArchiveClass> archiveClasses) {
    ObjectClassRestrictionHelper<IArchiveClass> archiveClassRestrictionHelper = new ObjectClassRestrictionHelper<IArchiveClass>();
    List<String> databaseIdList = getDatabaseIdList(allowedTargetDatabases);
    return archiveClassRestrictionHelper.getAllowedClassesByTargetRestriction(allowedTargetClasses, databaseIdList, archiveClasses);
  }

  /**
   * Same filtering as above, taking database ids directly.
   */
  public static List<IArchiveClass> getAllowedArchiveClassesWithDatabaseIdList(List<IObjectClassBase> allowedTargetClasses,
      List<String> allowedTargetDatabases, List<IArchiveClass> archiveClasses) {
    ObjectClassRestrictionHelper<IArchiveClass> archiveClassRestrictionHelper = new ObjectClassRestrictionHelper<IArchiveClass>();
    return archiveClassRestrictionHelper.getAllowedClassesByTargetRestriction(allowedTargetClasses, allowedTargetDatabases, archiveClasses);
  }

  /**
   * Same two-stage filtering applied to archive folder classes.
   */
  public static List<IArchiveFolderClass> getAllowedArchiveFolderClasses(List<IObjectClassBase> allowedTargetClasses,
      List<IDatabase> allowedTargetDatabases, List<IArchiveFolderClass> archiveFolderClasses) {
    ObjectClassRestrictionHelper<IArchiveFolderClass> archiveFolderClassesRestrictionHelper =
        new ObjectClassRestrictionHelper<IArchiveFolderClass>();
    List<String> databaseIdList = getDatabaseIdList(allowedTargetDatabases);
    return archiveFolderClassesRestrictionHelper.getAllowedClassesByTargetRestriction(allowedTargetClasses, databaseIdList,
        archiveFolderClasses);
  }

  public static List<IArchiveFolderClass> getAllowedArchiveFolderClassesWithDatabaseIdList(List<IObjectClassBase> allowedTargetClasses,
      List<String> allowedTargetDatabases, List<IArchiveFolderClass> archiveFolderClasses) {
    ObjectClassRestrictionHelper<IArchiveFolderClass> archiveFolderClassesRestrictionHelper =
        new ObjectClassRestrictionHelper<IArchiveFolderClass>();
    return archiveFolderClassesRestrictionHelper.getAllowedClassesByTargetRestriction(allowedTargetClasses, allowedTargetDatabases,
        archiveFolderClasses);
  }

  /**
   * Same two-stage filtering applied to process types; only an id-list form exists.
   */
  public static List<IProcessType> getAllowedProcessTypes(List<IObjectClassBase> allowedTargetClasses, List<String> allowedTargetDatabases,
      List<IProcessType> processTypes) {
    ObjectClassRestrictionHelper<IProcessType> processTypesRestrictionHelper = new ObjectClassRestrictionHelper<IProcessType>();
    return processTypesRestrictionHelper.getAllowedClassesByTargetRestriction(allowedTargetClasses, allowedTargetDatabases, processTypes);
  }

  /**
   * Keeps the databases' order; null input yields an empty list, never null.
   */
  private static List<String> getDatabaseIdList(List<IDatabase> allowedTargetDatabases) {
    List<String> databaseIdList = new ArrayList<String>();
    if (allowedTargetDatabases != null) {
      for (IDatabase db : allowedTargetDatabases) {
        databaseIdList.add(db.getDatabaseID());
      }
    }
    return databaseIdList;
  }

  /**
   * Validates a single object by wrapping its class in a one-element list and running it through
   * the class filter. The object's own database id, not the class's databases, is then checked
   * against the allowed ids, and both checks must pass.
   */
  @SuppressWarnings("unchecked")
  private boolean checkAllowedClassesAndDatabasesByTargetRestriction(List<IObjectClassBase> allowedTargetClasses,
      List<String> allowedTargetDatabases, T targetObjectClass, String targetDatabaseId) {
    // check ClassRestriction
    List<T> classes = new ArrayList<T>();
    classes.add(targetObjectClass);
    List<T> allowedClasses = getAllowedClassesByTargetClassRestriction(allowedTargetClasses, classes);
    return !allowedClasses.isEmpty() && isDatabaseValid(allowedTargetDatabases, targetDatabaseId);
  }

  /**
   * Keeps each candidate whose ID appears among the allowed classes' IDs, in candidate order.
   * Example: allowed IDs X and Y with candidates X and Z gives X.
   */
  private List<T> getAllowedClassesByTargetClassRestriction(List<IObjectClassBase> allowedTargetClasses, List<T> classes) {
    List<T> allowedClasses = new ArrayList<T>();
    if (allowedTargetClasses != null && !allowedTargetClasses.isEmpty()) {
      List<String> allowedTargetClassIds = new ArrayList<String>();
      for (IObjectClassBase c : allowedTargetClasses) {
        allowedTargetClassIds.add(c.getID());
      }
      for (IObjectClassBase c : classes) {
        if (allowedTargetClassIds.contains(c.getID())) {
          allowedClasses.add((T) c);
        }
      }
    } else { // no allowed target classes -> no check necessary
      allowedClasses.addAll(classes);
    }
    return allowedClasses;
  }

  /**
   * Keeps a class when its default database id is allowed, or otherwise when any of its assigned
   * database ids is allowed. Example: allowed D2, default D1, assigned D1 and D2 keeps the class
   * through its assigned ids.
   */
  private List<T> getAllowedClassesByTargetDatabaseRestriction(List<String> allowedTargetDatabases, List<T> allowedClasses) {
    List<T> classList = new ArrayList<T>();
    if (!allowedTargetDatabases.isEmpty()) {
      for (IObjectClassBase oc : allowedClasses) {
        if (allowedTargetDatabases.contains(oc.getDefaultDatabaseID())) {
          classList.add((T) oc);
        } else {
          if (oc.getAssignedDatabaseIDs() != null) {
            String[] assignedDataBaseIDs = oc.getAssignedDatabaseIDs();
            for (String assignedDatabaseId : assignedDataBaseIDs) {
              if (allowedTargetDatabases.contains(assignedDatabaseId)) {
                classList.add((T) oc);
                // Stopping at the first match adds a class at most once.
                break;
              }
            }
          }
        }
      }
    } else { // no allowed target databases -> no check necessary
      classList.addAll(allowedClasses);
    }
    return classList;
  }

  /**
   * The class filter runs before the database filter, so only surviving classes are checked for
   * databases. Copying into classList returns a fresh list and leaves the caller's input
   * untouched.
   */
  private List<T> getAllowedClassesByTargetRestriction(List<IObjectClassBase> allowedTargetClasses, List<String> allowedTargetDatabases,
      List<T> allowedClasses) {
    List<T> classList = new ArrayList<T>();
    allowedClasses = getAllowedClassesByTargetClassRestriction(allowedTargetClasses, allowedClasses);
    allowedClasses = getAllowedClassesByTargetDatabaseRestriction(allowedTargetDatabases, allowedClasses);
    classList.addAll(allowedClasses);
    return classList;
  }

  /**
   * True when no database restriction is given (null or empty); otherwise true only when
   * targetDatabaseId is in the list.
   */
  private boolean isDatabaseValid(List<String> allowedTargetDatabases, String targetDatabaseId) {
    boolean isValid = true;
    // check DatabaseRestriction
    if (allowedTargetDatabases != null && !allowedTargetDatabases.isEmpty()) {
      isValid = allowedTargetDatabases.contains(targetDatabaseId);
    }
    return isValid;
  }
}
