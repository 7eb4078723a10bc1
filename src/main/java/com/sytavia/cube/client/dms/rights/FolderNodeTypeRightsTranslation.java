/*
 * Turns the right keys used for folder node types into display texts for the current locale.
 * Callers pass a key such as "read" or "lock" to getTranslation. On the first call the private map
 * is filled from Intl text methods, and every later call is a plain lookup. A key without an entry
 * is returned unchanged, so unknown or newly added rights show their raw key instead of null.
 */
package com.sytavia.cube.client.dms.rights;

import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.HashMap;
import java.util.Map;

public class FolderNodeTypeRightsTranslation {

	/**
	 * The string values, not the constant names, are the lookup keys, so they must match the right
	 * names passed to getTranslation exactly, including case.
	 */
	public final static String ADD_SIGNATURE = "addSignature"; 
	public final static String UPDATE_SIGNATURE = "updateSignature"; 
	public final static String DELETE_SIGNATURE = "deleteSignature"; 
	
	public final static String ADD_FOREIGN_ANNOTATIONS = "addForeignAnnotations"; 
	public final static String EDIT_FOREIGN_ANNOTATIONS = "editForeignAnnotations"; 
	public final static String DELETE_FOREIGN_ANNOTATIONS = "deleteForeignAnnotations"; 
	public final static String VIEW_FOREIGN_ANNOTATIONS = "viewForeignAnnotations";
	
	public final static String CREATE_NEW_VERSION = "createNewVersion";
	public final static String LOCK = "lock";
	public final static String REVOKE_LOCK = "revokeLock";
	
	public final static String READ = "read";
	public final static String UPDATE = "update";	
	public final static String DELETE = "delete";
	
	public final static String UPDATE_ATTRIBUTE_VALUES = "updateAttributeValues";	
	public final static String ADD_ANNOTATION_LAYER =	"addAnnotationLayer";
	public final static String UPDATE_ANNOTATION_LAYER = "updateAnnotationLayer";
	public final static String DELETE_ANNOTATION_LAYER =	"deleteAnnotationLayer";
	public final static String ADD_CONTENT_OBJECT = "addContentObject";
	public final static String REASSIGN_INFO_OBJECT_TYPE = "reassignInfoObjType";
	
	public final static String ACCESS_NON_DEFAULT_REPRESENTATION = "accessNonDefaultRepresentation";
	public final static String CREATE_REPRESENTATION = "createRepresentation";	
		
	/**
	 * The constant name says policy but its key is "updateRetentionProperties"; callers must pass
	 * that exact string.
	 */
	public final static String UPDATE_RETENTION_POLICY = "updateRetentionProperties";
	public final static String CREATE_DOCUMENT = "createDocument";
	
	/**
	 * Whether this map has been filled is judged only by its emptiness. The texts are read from
	 * Intl when it is filled and then kept for the life of the class.
	 */
	private static Map<String, String> map = new HashMap<String, String>();
	
	/**
	 * Private constructor, since only the static members are used.
	 */
	private FolderNodeTypeRightsTranslation() {
	}
	
	/**
	 * Returns the display text for a right key, or the key itself when no text is registered. For
	 * example, "lock" yields the TXT_RIGHTS_LOCK text, while "foo" comes back as "foo". A null key
	 * finds no entry and so returns null.
	 */
	public static String getTranslation(String value) {
		if (map.isEmpty()) {
			createTranslationMap();
		}
		String result = map.get(value);
		if (result != null) {
			return result;
		} else {
			return value;
		}
	}
	
	private static void createTranslationMap() {
		
		map.put(ADD_SIGNATURE, Intl.getIntl().TXT_RIGHTS_ADD_SIGNATURE()); 
		map.put(UPDATE_SIGNATURE, Intl.getIntl().TXT_RIGHTS_UPDATE_SIGNATURE()); 
		map.put(DELETE_SIGNATURE, Intl.getIntl().TXT_RIGHTS_DELETE_SIGNATURE()); 

		map.put(ADD_FOREIGN_ANNOTATIONS, Intl.getIntl().TXT_RIGHTS_ADD_FOREIGN_ANNOTATION()); 
		map.put(EDIT_FOREIGN_ANNOTATIONS, Intl.getIntl().TXT_RIGHTS_EDIT_FOREIGN_ANNOTATION()); 
		map.put(DELETE_FOREIGN_ANNOTATIONS, Intl.getIntl().TXT_RIGHTS_DELETE_FOREIGN_ANNOTATION()); 
		map.put(VIEW_FOREIGN_ANNOTATIONS, Intl.getIntl().TXT_RIGHTS_VIEW_FOREIGN_ANNOTATION());
		
		map.put(CREATE_NEW_VERSION, Intl.getIntl().TXT_RIGHTS_CREATE_NEW_VERSION());
		map.put(LOCK, Intl.getIntl().TXT_RIGHTS_LOCK());
		map.put(REVOKE_LOCK, Intl.getIntl().TXT_RIGHTS_REVOKE_LOCK());
		
		// The "read" right is shown with the show-document-content text, not a plain read label.
		map.put(READ, Intl.getIntl().TXT_RIGHTS_SHOW_DOCUMENT_CONTENT());
		map.put(UPDATE, Intl.getIntl().TXT_RIGHTS_UPDATE());	
		map.put(DELETE, Intl.getIntl().TXT_RIGHTS_DELETE());
		
	  map.put(CREATE_DOCUMENT, Intl.getIntl().TXT_RIGHTS_CREATE_DOCUMENT());
		map.put(UPDATE_ATTRIBUTE_VALUES, Intl.getIntl().TXT_RIGHTS_UPDATE_ATTRIBUTE_VALUES());
		map.put(ADD_ANNOTATION_LAYER, Intl.getIntl().TXT_RIGHTS_ADD_ANNOTATION_LAYERS());
		map.put(UPDATE_ANNOTATION_LAYER, Intl.getIntl().TXT_RIGHTS_UPDATE_ANNOTATION_LAYERS());	
		map.put(DELETE_ANNOTATION_LAYER, Intl.getIntl().TXT_RIGHTS_DELETE_ANNOTATION_LAYERS());
		map.put(ADD_CONTENT_OBJECT, Intl.getIntl().TXT_RIGHTS_ADD_CONTENT_OBJECT());
		map.put(REASSIGN_INFO_OBJECT_TYPE, Intl.getIntl().TXT_RIGHTS_REASSIGN_INFO_OBJECT_TYPE());
		map.put(ACCESS_NON_DEFAULT_REPRESENTATION, Intl.getIntl().TXT_RIGHTS_ACCESS_NON_DEFAULT_REPRESENTATION());
		map.put(CREATE_REPRESENTATION, Intl.getIntl().TXT_RIGHTS_CREATE_REPRESENTATIONS());
		
		map.put(UPDATE_RETENTION_POLICY, Intl.getIntl().TXT_RIGHTS_UPDATE_RETENTION_POLICY());
		
	}
}
