// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.metadata;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.sytavia.blueline.ISession;
import com.sytavia.blueline.metaDataComponents.CategoryTreeContentType;
import com.sytavia.blueline.metaDataComponents.CategoryTreeField;
import com.sytavia.blueline.metaDataComponents.CategoryTreeOrdering;
import com.sytavia.blueline.metaDataComponents.ComponentType;
import com.sytavia.blueline.metaDataComponents.ICategoryTree;
import com.sytavia.blueline.metaDataComponents.OrganisationViewElementType;
import com.sytavia.blueline.metaDataComponents.OrganisationViewMode;
import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;

/**
 * The field of a descriptor whose values are picked in a category tree of the organisation
 * (descriptor.&lt;id&gt;.field=ORGANISATION): the units, their roles and the roles' users of the users
 * file, sorted by name; the id of the picked unit, role or user is the value.
 */
public class OrganisationField extends MaskField implements ICategoryTree {
	/** The field kind (descriptor.&lt;id&gt;.field) of category trees of the organisation. */
	public static final String ORGANISATION = "ORGANISATION";

	/** Creates the field of a descriptor in a row of the mask. */
	public OrganisationField(MemoryStore.DescriptorDef def, int row) {
		super(def, row);
	}

	@Override
	public ComponentType getComponentType() {
		return ComponentType.CATEGORY_TREE;
	}

	/** The value is the element's id (field 1). */
	@Override
	public int getCategoryField() {
		return 1;
	}

	@Override
	public String getCategoryItemTable() {
		return null;
	}

	@Override
	public String getCategoryStartItemTable() {
		return null;
	}

	@Override
	public CategoryTreeField getCategoryTreeField() {
		return CategoryTreeField.ID;
	}

	@Override
	public String getColumnNameID() {
		return null;
	}

	@Override
	public String getColumnNameName() {
		return null;
	}

	@Override
	public String getColumnNameParentID() {
		return null;
	}

	@Override
	public String getColumnNamePosition() {
		return null;
	}

	@Override
	public String getColumnNameShortName() {
		return null;
	}

	@Override
	public CategoryTreeContentType getContentType() {
		return CategoryTreeContentType.ORGANISATION;
	}

	@Override
	public List<String> getDefaultValues() {
		return new ArrayList<String>();
	}

	@Override
	public String getDialogCaption() {
		return descriptor.getName();
	}

	@Override
	public String getDialogCaption(ISession session) {
		return descriptor.getName();
	}

	/** The tree shows the elements' names (field 0). */
	@Override
	public int getDisplayField() {
		return 0;
	}

	@Override
	public int getItemSelectFilter() {
		return SELECT_FILTER_ALL_ITEMS;
	}

	@Override
	public String getJdbcConnectionString() {
		return null;
	}

	@Override
	public String getJdbcPassword() {
		return null;
	}

	@Override
	public String getJdbcUserName() {
		return null;
	}

	@Override
	public String getOrderBy() {
		return null;
	}

	@Override
	public OrganisationViewMode getOrganisationViewMode() {
		return null;
	}

	/** No start unit: all units are roots. */
	@Override
	public String getOrganisationViewStartUnitID() {
		return null;
	}

	@Override
	public int getOrganizationOrderByField() {
		return CategoryTreeField.NAME.ordinal();
	}

	@Override
	public CategoryTreeOrdering getOrganizationOrdering() {
		return CategoryTreeOrdering.ALPHABETIC_ASCENDING;
	}

	@Override
	public String getPathSeparator() {
		return "/";
	}

	@Override
	public int getRelationshipOperator() {
		return 0;
	}

	@Override
	public List<OrganisationViewElementType> getSelectableOrgaItems() {
		return new ArrayList<OrganisationViewElementType>(Arrays.asList(OrganisationViewElementType.UNIT, OrganisationViewElementType.ROLE,
				OrganisationViewElementType.PERSON));
	}

	@Override
	public String getStartId() {
		return null;
	}

	@Override
	public String getStringMatrixID() {
		return null;
	}

	@Override
	public int getStringMatrixIDColumn() {
		return -1;
	}

	@Override
	public int getStringMatrixNameColumn() {
		return -1;
	}

	@Override
	public int getStringMatrixOrderByColumn() {
		return -1;
	}

	@Override
	public CategoryTreeOrdering getStringMatrixOrdering() {
		return null;
	}

	@Override
	public int getStringMatrixParentIDColumn() {
		return -1;
	}

	@Override
	public int getStringMatrixShortNameColumn() {
		return -1;
	}

	@Override
	public String getStringMatrixStartID() {
		return null;
	}

	@Override
	public boolean isAutoNumerate() {
		return false;
	}

	@Override
	public boolean isCompactMode() {
		return false;
	}

	@Override
	public boolean isIgnoreRootItem() {
		return false;
	}

	@Override
	public boolean isShowCategoryID() {
		return false;
	}

	@Override
	public boolean isShowCategoryShortName() {
		return false;
	}

	@Override
	public boolean isUsePath() {
		return false;
	}
}
