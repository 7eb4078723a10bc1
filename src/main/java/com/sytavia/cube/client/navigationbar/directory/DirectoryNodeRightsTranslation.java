/*
 * Maps the fixed right names of a directory node to display texts from Intl, building the lookup
 * table lazily on the first call. The class cannot be instantiated, so callers use only the static
 * lookup with one of the public constants.
 */
package com.sytavia.cube.client.navigationbar.directory;

import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.HashMap;

public class DirectoryNodeRightsTranslation {
  public static final String ADD_CHILD_NODE = "ADD_CHILD_NODE";//$NON-NLS-1$
  public static final String ADD_DOCUMENT = "ADD_DOCUMENT";//$NON-NLS-1$
  public static final String DELETE = "DELETE";//$NON-NLS-1$
  public static final String EDIT = "EDIT";//$NON-NLS-1$
  public static final String MOVE = "MOVE";//$NON-NLS-1$
  public static final String MOVE_DOCUMENT = "MOVE_DOCUMENT";//$NON-NLS-1$
  public static final String REMOVE_DOCUMENT = "REMOVE_DOCUMENT";//$NON-NLS-1$
  public static final String SHOW = "SHOW";//$NON-NLS-1$
  public static final String SHOW_CONTENT = "SHOW_CONTENT";//$NON-NLS-1$

  /**
   * Stays null until the first lookup, and after that holds one entry for each of the nine
   * constants.
   */
  private static HashMap<String, String> mappingHashMap = null;

  private DirectoryNodeRightsTranslation() {

  }

  public static String getNodeRightPremissionTranslation(String name) {
    // The table is filled only on the first call, so every later lookup reuses the texts read from
    // Intl at that time.
    if (mappingHashMap == null) {
      mappingHashMap = new HashMap<String, String>();
      mappingHashMap.put(ADD_CHILD_NODE, Intl.getIntl().TXT_CREATE_FILE_FOLDER());
      mappingHashMap.put(ADD_DOCUMENT, Intl.getIntl().TXT_NODE_ADD_ELEMENT());
      mappingHashMap.put(DELETE, Intl.getIntl().TXT_DELETE_FILE_FOLDER());
      mappingHashMap.put(EDIT, Intl.getIntl().TXT_RENAME_FILE_FOLDER());
      mappingHashMap.put(MOVE, Intl.getIntl().TXT_MOVE_FILE_FOLDER());
      mappingHashMap.put(MOVE_DOCUMENT, Intl.getIntl().TXT_NODE_CHANGE_ELEMENT());
      mappingHashMap.put(REMOVE_DOCUMENT, Intl.getIntl().TXT_NODE_REMOVE_ELEMENT());
      mappingHashMap.put(SHOW, Intl.getIntl().TXT_DISPLAY_FILE_FOLDER());
      mappingHashMap.put(SHOW_CONTENT, Intl.getIntl().TXT_NODE_SHOW_NODES());
    }

    // Yields null for any name that is not one of the nine constants, including a null name,
    // because HashMap accepts a null key and has no mapping for it here.
    return mappingHashMap.get(name);
  }

}
