/*
 * Turns the internal key strings for document-instance rights into localized display text for the
 * user. Callers pass one of the public key constants (or any string) to getTranslation. On its
 * first call, that method builds a shared static map from each key to a text taken from
 * Intl.getIntl(). Later calls only look up the map. Keys with no text, or with a null text, come
 * back unchanged, so the caller always gets something to show.
 */
package com.sytavia.cube.client.dms.rights;

import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.HashMap;
import java.util.Map;

/**
 * Static-only helper, one of several sibling classes in this package that share the same key
 * strings but may attach different wording to them.
 */
public class DocumentInstanceRightsTranslation
{
	/**
	 * Private so the class cannot be instantiated; everything is reached through the static
	 * members.
	 */
	private DocumentInstanceRightsTranslation() {}
	
	/**
	 * The string value, not the constant name, is the lookup key, so callers holding raw right
	 * names from elsewhere match as long as the text is identical.
	 */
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
	 * The key here is the shortened string "reassignInfoObjType"; callers must pass that exact
	 * value.
	 */
	public static final String REASSIGN_INFO_OBJECT_TYPE = "reassignInfoObjType";
	public static final String ACCESS_NON_DEFAULT_REPRESENTATION = "accessNonDefaultRepresentation";
	public static final String CREATE_REPRESENTATION = "createRepresentation";
	/**
	 * The stored key is "updateRetentionProperties", so a caller passing "updateRetentionPolicy"
	 * gets no translation and receives its own string back.
	 */
	public static final String UPDATE_RETENTION_POLICY = "updateRetentionProperties";
	/**
	 * Of the two document classes, only this one maps "unfreeze"; DocumentTypeRightsTranslation
	 * returns that key untranslated.
	 */
	public static final String UNFREEZE = "unfreeze";
	public static final String CREATE_DOCUMENT = "createDocument";
	public static final String READ_WORKING_VERSION = "readWorkingVersion";
	public static final String CREATE_WORKING_VERSION = "createWorkingVersion";
	public static final String CHANGE_CLASSIFICATION = "changeClassificationScheme";
	
	/**
	 * This group covers subscriptions, comments, ratings and primary parent, and is also mapped in
	 * FolderInstanceRightsTranslation, though some texts differ there.
	 */
	public static final String USE_SUBSCRIPTION = "useSubscription";
	public static final String CREATE_ADDITIONAL_ITEM_COMMENT = "createAdditionalItemComment";
	public static final String UPDATE_ADDITIONAL_ITEM_COMMENT = "updateAdditionalItemComment";
	public static final String DELETE_ADDITIONAL_ITEM_COMMENT = "deleteAdditionalItemComment";
	public static final String UPDATE_FOREIGN_COMMENT = "updateForeignComment";
	public static final String DELETE_FOREIGN_ADDITIONAL_ITEM_COMMENT = "deleteForeignAdditionalItemComment";
	public static final String USE_RATINGS = "useRatings";
	public static final String DELETE_FOREIGN_RATINGS = "deleteForeignRatings";
	public static final String SET_PRIMARY_PARENT = "setPrimaryParent";
	

	/**
	 * Shared lookup table, empty until the first getTranslation call fills it; emptiness is the
	 * only marker of whether it has been built.
	 */
	private static Map<String, String> map = new HashMap<String, String>();
	
	/**
	 * For example, getTranslation("lock") returns the TXT_RIGHTS_LOCK text, while
	 * getTranslation("someOtherRight") returns "someOtherRight" itself. A null key finds no entry
	 * in the HashMap and so returns null.
	 */
	public static String getTranslation(String aKey)
	{
		// Builds the table lazily. Once any entry is stored, the table is never rebuilt, so all
		// texts are those Intl gave at the moment of the first call.
		if (map.isEmpty()) createTranslationMap();
		String translation = map.get(aKey);
		// Covers both an unknown key and a known key whose Intl text came back null; in both cases
		// the raw key is returned.
		if (translation != null) return translation;
		return aKey;
	}

	/**
	 * Puts one entry per key constant, calling Intl.getIntl() again for each text; a HashMap keeps
	 * the last value if a key were ever put twice.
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
		map.put(CREATE_DOCUMENT, Intl.getIntl().TXT_RIGHTS_CREATE_DOCUMENT());
		// READ, UPDATE and DELETE get document-specific wording here, unlike the generic update
		// and delete texts used by DocumentTypeRightsTranslation.
		map.put(READ, Intl.getIntl().TXT_RIGHTS_SHOW_DOCUMENT_CONTENT());
		map.put(UPDATE, Intl.getIntl().TXT_RIGHTS_UPDATE_DOCUMENT_CONTENT());
		map.put(DELETE, Intl.getIntl().TXT_RIGHTS_DELETE_DOCUMENT());
		map.put(UPDATE_ATTRIBUTE_VALUES, Intl.getIntl().TXT_RIGHTS_UPDATE_ATTRIBUTE_VALUES());
		map.put(ADD_ANNOTATION_LAYER, Intl.getIntl().TXT_RIGHTS_ADD_ANNOTATION_LAYERS());
		map.put(UPDATE_ANNOTATION_LAYER, Intl.getIntl().TXT_RIGHTS_UPDATE_ANNOTATION_LAYERS());
		map.put(DELETE_ANNOTATION_LAYER, Intl.getIntl().TXT_RIGHTS_DELETE_ANNOTATION_LAYERS());
		map.put(ADD_CONTENT_OBJECT, Intl.getIntl().TXT_RIGHTS_ADD_CONTENT_OBJECT());
		map.put(REASSIGN_INFO_OBJECT_TYPE, Intl.getIntl().TXT_RIGHTS_REASSIGN_INFO_OBJECT_TYPE());
		map.put(ACCESS_NON_DEFAULT_REPRESENTATION, Intl.getIntl().TXT_RIGHTS_ACCESS_NON_DEFAULT_REPRESENTATION());
		map.put(CREATE_REPRESENTATION, Intl.getIntl().TXT_RIGHTS_CREATE_REPRESENTATIONS());
		map.put(UPDATE_RETENTION_POLICY, Intl.getIntl().TXT_RIGHTS_UPDATE_RETENTION_POLICY());
		map.put(UNFREEZE, Intl.getIntl().TXT_RIGHTS_UNFREEZE_DOCUMENT());
		map.put(READ_WORKING_VERSION, Intl.getIntl().TXT_READ_WORKING_VERSION());
		map.put(CREATE_WORKING_VERSION, Intl.getIntl().TXT_CREATE_WORKING_VERSION());
		map.put(CHANGE_CLASSIFICATION, Intl.getIntl().TXT_DOCUMENT_CHANGE_CLASSIFICATION_SCHEME());
		
		// Subscription uses the document variant of its text, whereas the comment and rating
		// entries use the same texts as the folder class.
		map.put(USE_SUBSCRIPTION, Intl.getIntl().TXT_RIGHTS_USE_SUBSCRIPTION_DOCUMENT());
		map.put(CREATE_ADDITIONAL_ITEM_COMMENT, Intl.getIntl().TXT_RIGHTS_ADD_COMMENT_ITEM());
		map.put(UPDATE_ADDITIONAL_ITEM_COMMENT, Intl.getIntl().TXT_RIGHTS_EDIT_COMMENT_ITEM());
		map.put(DELETE_ADDITIONAL_ITEM_COMMENT, Intl.getIntl().TXT_RIGHTS_DELETE_COMMENT_ITEM());
		map.put(UPDATE_FOREIGN_COMMENT, Intl.getIntl().TXT_RIGHTS_EDIT_FOREIGN_COMMENT_ITEM());
		map.put(DELETE_FOREIGN_ADDITIONAL_ITEM_COMMENT, Intl.getIntl().TXT_RIGHTS_DELETE_FOREIGN_COMMENT_ITEM());
		map.put(USE_RATINGS, Intl.getIntl().TXT_RIGHTS_USE_RATING_AND_LIKE_ITEMS());
		map.put(DELETE_FOREIGN_RATINGS, Intl.getIntl().TXT_RIGHTS_DELETE_FOREIGN_RATING_AND_LIKE_ITEMS());
		map.put(SET_PRIMARY_PARENT, Intl.getIntl().TXT_RIGHTS_SET_PRIMARY_PARENT_DOCUMENT());
	}
	
    
}
