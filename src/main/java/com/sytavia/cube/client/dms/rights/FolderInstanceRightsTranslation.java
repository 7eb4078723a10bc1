/*
 * Turns the internal key strings for folder-instance rights into localized display text. On its
 * first call, getTranslation fills a static map from each key to a folder-specific text from
 * Intl.getIntl(), then looks keys up there. Unknown keys, and keys whose text is null, are
 * returned unchanged. Many key strings equal those of the document classes, but here they map to
 * folder or record wording.
 */
package com.sytavia.cube.client.dms.rights;

import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.HashMap;
import java.util.Map;

/**
 * Static-only helper keyed by the constants below.
 */
public class FolderInstanceRightsTranslation
{
	/**
	 * Private so the class cannot be instantiated.
	 */
	private FolderInstanceRightsTranslation() {}
	
    public static final String READ = "read";
    public static final String UPDATE = "update";
    public static final String DELETE = "delete";
    /**
     * "createEntityType" gets no entry in createTranslationMap, so getTranslation returns this key
     * unchanged.
     */
    public static final String CREATE_ENTITY_TYPE = "createEntityType";
    public static final String CREATE_ENTITY = "createEntity";
    public static final String UPDATE_ATTRIBUTE_VALUES = "updateAttributeValues";
    public static final String REASSIGN_INFO_OBJECT_TYPE = "reassignInfoObjType";
    public static final String UPDATE_RETENTION_POLICY = "updateRetentionProperties";

	public static final String CHANGE_CLASSIFICATION = "changeClassificationScheme";
	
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
	 * Shared lookup table, filled once by the first getTranslation call and not rebuilt
	 * afterwards.
	 */
	private static Map<String, String> map = new HashMap<String, String>();
	
	/**
	 * For example, getTranslation("read") gives the TXT_RIGHTS_SHOW_FOLDER_CONTENT text here, not
	 * the document text. getTranslation("createEntityType") gives "createEntityType". A null key
	 * gives null.
	 */
	public static String getTranslation(String aKey)
	{
		// The table is built only while it is empty, so the texts stay as Intl returned them on
		// the first call.
		if (map.isEmpty()) createTranslationMap();
		String translation = map.get(aKey);
		if (translation != null) return translation;
		return aKey;
	}

	/**
	 * Maps folder rights to folder or record texts. The comment, rating and edit entries reuse the
	 * same texts as DocumentInstanceRightsTranslation.
	 */
	private static void createTranslationMap () 
	{
		map.put(READ, Intl.getIntl().TXT_RIGHTS_SHOW_FOLDER_CONTENT());
		map.put(UPDATE, Intl.getIntl().TXT_RIGHTS_UPDATE_FOLDER_CONTENT());
		map.put(DELETE, Intl.getIntl().TXT_RIGHTS_DELETE_FOLDER());
		map.put(UPDATE_ATTRIBUTE_VALUES, Intl.getIntl().TXT_RIGHTS_UPDATE_FOLDER_ATTRIBUTE_VALUES());
		map.put(REASSIGN_INFO_OBJECT_TYPE, Intl.getIntl().TXT_RIGHTS_REASSIGN_FOLDER_INFO_OBJECT_TYPE());
		map.put(UPDATE_RETENTION_POLICY, Intl.getIntl().TXT_RIGHTS_UPDATE_RETENTION_POLICY_FOLDER());
		map.put(CREATE_ENTITY, Intl.getIntl().TXT_RIGHTS_CREATE_FOLDER_ENTITY());
		
		map.put(CHANGE_CLASSIFICATION, Intl.getIntl().TXT_RECORD_CHANGE_CLASSIFICATION_SCHEME());

		// Subscription and primary parent use the record variants of their texts, where the
		// document class uses the document variants.
		map.put(USE_SUBSCRIPTION, Intl.getIntl().TXT_RIGHTS_USE_SUBSCRIPTION_RECORD());
		map.put(CREATE_ADDITIONAL_ITEM_COMMENT, Intl.getIntl().TXT_RIGHTS_ADD_COMMENT_ITEM());
		map.put(UPDATE_ADDITIONAL_ITEM_COMMENT, Intl.getIntl().TXT_RIGHTS_EDIT_COMMENT_ITEM());
		map.put(DELETE_ADDITIONAL_ITEM_COMMENT, Intl.getIntl().TXT_RIGHTS_DELETE_COMMENT_ITEM());
		map.put(UPDATE_FOREIGN_COMMENT, Intl.getIntl().TXT_RIGHTS_EDIT_FOREIGN_COMMENT_ITEM());
		map.put(DELETE_FOREIGN_ADDITIONAL_ITEM_COMMENT, Intl.getIntl().TXT_RIGHTS_DELETE_FOREIGN_COMMENT_ITEM());
		map.put(USE_RATINGS, Intl.getIntl().TXT_RIGHTS_USE_RATING_AND_LIKE_ITEMS());
		map.put(DELETE_FOREIGN_RATINGS, Intl.getIntl().TXT_RIGHTS_DELETE_FOREIGN_RATING_AND_LIKE_ITEMS());
		map.put(SET_PRIMARY_PARENT, Intl.getIntl().TXT_RIGHTS_SET_PRIMARY_PARENT_RECORD());
	}
	
    
}
