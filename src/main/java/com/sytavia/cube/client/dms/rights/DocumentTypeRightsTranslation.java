/*
 * Turns the internal key strings for document-type rights into localized display text.
 * getTranslation fills a static key-to-text map from Intl.getIntl() on its first call and answers
 * from that map afterwards. A key without a non-null text is returned as given. The key strings
 * match those in DocumentInstanceRightsTranslation, but this class has no unfreeze, comment,
 * rating, subscription or primary-parent entries, and uses generic update and delete texts.
 */
package com.sytavia.cube.client.dms.rights;

import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.HashMap;
import java.util.Map;

/**
 * Static-only helper; use the constants below as the keys for getTranslation.
 */
public class DocumentTypeRightsTranslation
{
	/**
	 * Private so the class cannot be instantiated; everything is reached through the static
	 * members.
	 */
	private DocumentTypeRightsTranslation() {}
	
	public static final String ADD_SIGNATURE = "addSignature";
	public static final String UPDATE_SIGNATURE = "updateSignature";
	public static final String DELETE_SIGNATURE = "deleteSignature";
	public static final String ADD_FOREIGN_ANNOTATIONS = "addForeignAnnotations";
	public static final String EDIT_FOREIGN_ANNOTATIONS = "editForeignAnnotations";
	public static final String DELETE_FOREIGN_ANNOTATIONS = "deleteForeignAnnotations";
	public static final String VIEW_FOREIGN_ANNOTATIONS = "viewForeignAnnotations";
	public static final String CREATE_NEW_VERSION = "createNewVersion";
	public static final String LOCK = "lock";
	public static final String REVOKE_LOCK = "revokeLock";
	public static final String READ = "read";
	public static final String UPDATE = "update";
	public static final String DELETE = "delete";
	public static final String UPDATE_ATTRIBUTE_VALUES = "updateAttributeValues";
	public static final String ADD_ANNOTATION_LAYER = "addAnnotationLayer";
	public static final String UPDATE_ANNOTATION_LAYER = "updateAnnotationLayer";
	public static final String DELETE_ANNOTATION_LAYER = "deleteAnnotationLayer";
	public static final String ADD_CONTENT_OBJECT = "addContentObject";
	/**
	 * The key value is "reassignInfoObjType", not the constant's spelled-out name.
	 */
	public static final String REASSIGN_INFO_OBJECT_TYPE = "reassignInfoObjType";
	public static final String ACCESS_NON_DEFAULT_REPRESENTATION = "accessNonDefaultRepresentation";
	public static final String CREATE_REPRESENTATION = "createRepresentation";
	/**
	 * The stored key is "updateRetentionProperties"; lookups must use that exact string.
	 */
	public static final String UPDATE_RETENTION_POLICY = "updateRetentionProperties";
	public static final String CREATE_DOCUMENT = "createDocument";
	public static final String READ_WORKING_VERSION = "readWorkingVersion";
	public static final String CREATE_WORKING_VERSION = "createWorkingVersion";
	public static final String CHANGE_CLASSIFICATION = "changeClassificationScheme";

	

	/**
	 * Shared lookup table, empty until the first getTranslation call and never cleared or rebuilt
	 * afterwards.
	 */
	private static Map<String, String> map = new HashMap<String, String>();
	
	/**
	 * For example, getTranslation("read") returns the TXT_RIGHTS_SHOW_DOCUMENT_CONTENT text.
	 * getTranslation("unfreeze") has no entry here, so it returns "unfreeze". A null key returns
	 * null.
	 */
	public static String getTranslation(String aKey)
	{
		// Lazy build: the emptiness test alone decides, so the texts are fixed to what Intl gave
		// on the first call.
		if (map.isEmpty()) createTranslationMap();
		String translation = map.get(aKey);
		// A null text, whether the key is absent or Intl returned null, falls through to returning
		// the key.
		if (translation != null) return translation;
		return aKey;
	}

	/**
	 * Adds one entry per key constant in this class, calling Intl.getIntl() once per text.
	 */
	private static void createTranslationMap () 
	{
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
		map.put(READ, Intl.getIntl().TXT_RIGHTS_SHOW_DOCUMENT_CONTENT());
		// UPDATE and DELETE use the general TXT_RIGHTS_UPDATE and TXT_RIGHTS_DELETE texts, while
		// READ keeps the document-content wording.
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
		map.put(READ_WORKING_VERSION, Intl.getIntl().TXT_READ_WORKING_VERSION());
		map.put(CREATE_WORKING_VERSION, Intl.getIntl().TXT_CREATE_WORKING_VERSION());
		map.put(CHANGE_CLASSIFICATION, Intl.getIntl().TXT_DOCUMENT_CHANGE_CLASSIFICATION_SCHEME());
	}
	
    
}
