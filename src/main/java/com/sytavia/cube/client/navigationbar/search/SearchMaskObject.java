/*
 * Holds one search mask's data: id, name, display name, category, custom icon, dialog type name, a
 * retention flag and a numeric type. The type doubles as the kind. The default 14, also set by
 * setITA, makes isITA true, and 16, set by setWorkflow, makes isWorkFlow true. setType accepts any
 * other value, which makes both false.
 */
package com.sytavia.cube.client.navigationbar.search;

import com.sytavia.cube.client.api.INameComparableClass;
import com.sytavia.cube.client.objects.MaskObject;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class SearchMaskObject extends MaskObject implements IsCubeSerializable, INameComparableClass {

	/**
	 * getUniqueId matches this prefix case-insensitively and only for masks flagged as retention.
	 */
	public static final String RETENTION_PREFIX = "ret_";

	private static final long serialVersionUID = 6329835220002892452L;

	/**
	 * A null or empty category makes the navigation tree place the mask by its kind rather than
	 * under a category node.
	 */
	private String categoryId = null;

	private String customIconID = "";

	private String displayName = "";

	private String id = "";

	private String dialogTypeName = null;

	private String name = "";

	private boolean retentionQueryClass = false;

	private int type = 14;

	/**
	 * Creates a new SearchMask.
	 */
	public SearchMaskObject() {
		super();
	}

	public String getCategoryId() {
		return this.categoryId;
	}

	public String getCustomIconID() {
		return this.customIconID;
	}

	@Override
	public String getDisplayName() {
		return this.displayName;
	}

	public String getId() {
		return this.id;
	}

	public String getName() {
		return this.name;
	}

	public int getType() {
		return this.type;
	}

	/**
	 * @return the id without the retention prefix for retention search masks,
	 *         otherwise the id itself
	 */
	public String getUniqueId() {
		// For example, a retention mask with id "RET_Invoices" returns "Invoices", because the
		// four prefix characters are dropped. The same id on a non-retention mask is returned
		// unchanged.
		if (isRetentionQueryClass() && id != null && id.toLowerCase().startsWith(RETENTION_PREFIX)) {
			return id.substring(RETENTION_PREFIX.length());
		}

		return id;
	}

	public boolean isITA() {
		return this.type == 14;
	}

	/**
	 * @return true if object is a DMS Retention search mask, else false
	 */
	public boolean isRetentionQueryClass() {
		return retentionQueryClass;
	}

	public boolean isWorkFlow() {
		return this.type == 16;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public void setCustomIconID(String customIconID) {
		this.customIconID = customIconID;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setITA() {
		this.type = 14;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRetentionQueryClass(boolean retentionQueryClass) {
		this.retentionQueryClass = retentionQueryClass;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setWorkflow() {
		this.type = 16;
	}

	@Override
	public String toString() {
		// A null id or name prints as empty, e.g. an id "7" with a null name gives "[7 = ]".
		return "[" + (id == null ? "" : id) + " = " + (getName() == null ? "" : getName()) + "]";
	}

	public String getDialogTypeName() {
		return dialogTypeName;
	}

	public void setDialogTypeName(String dialogTypeName) {
		this.dialogTypeName = dialogTypeName;
	}

}
