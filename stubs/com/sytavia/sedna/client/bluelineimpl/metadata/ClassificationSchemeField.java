// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.metadata;

import java.util.ArrayList;
import java.util.List;

import com.sytavia.blueline.ISession;
import com.sytavia.blueline.metaDataComponents.ComponentType;
import com.sytavia.blueline.metaDataComponents.IClassificationSchemeView;
import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;

/**
 * The field of a descriptor whose values are picked from a classification scheme
 * (descriptor.&lt;id&gt;.field=&lt;scheme id&gt;): the whole scheme on the mask, one node at a time, shown
 * with its code; the node's id is the value.
 */
public class ClassificationSchemeField extends MaskField implements IClassificationSchemeView {
	private final String schemeId;

	/** Creates the field of a descriptor in a row of the mask, picking from the scheme. */
	public ClassificationSchemeField(MemoryStore.DescriptorDef def, int row, String schemeId) {
		super(def, row);
		this.schemeId = schemeId;
	}

	@Override
	public ComponentType getComponentType() {
		return ComponentType.CLASSIFICATION_SCHEME_VIEW;
	}

	@Override
	public String getAutoNumerateDelimiter() {
		return null;
	}

	@Override
	public String getClassificationSchemeID() {
		return schemeId;
	}

	@Override
	public String getCodeDelimiter() {
		return " ";
	}

	@Override
	public int getCodeEditWidth() {
		return 0;
	}

	@Override
	public int getControlPos() {
		return POS_ON_DIALOG;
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

	@Override
	public int getRelationshipOperator() {
		return 0;
	}

	@Override
	public int getSplitterSize() {
		return 0;
	}

	/** No start node: the whole scheme. */
	@Override
	public String getStartNodeID() {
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
	public boolean isShowCode() {
		return true;
	}

	@Override
	public boolean isShowCodeEdit() {
		return false;
	}

	@Override
	public boolean isUseCheckBoxes() {
		return false;
	}
}
