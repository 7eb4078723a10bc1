// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.metadata;

import java.awt.Dimension;
import java.awt.Point;

import com.sytavia.blueline.ISession;
import com.sytavia.blueline.metaDataComponents.ComponentType;
import com.sytavia.blueline.metaDataComponents.IControl;
import com.sytavia.blueline.metaDataComponents.IMaskedEdit;
import com.sytavia.blueline.metaDataComponents.IStaticComponent;
import com.sytavia.sedna.client.bluelineimpl.system.Definitions;
import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;

/**
 * The input field of one descriptor on a mask of the in-memory server, in row {@code row}: its
 * label (the descriptor's name) on the left, the field to the right of it. Positions are in
 * dialog units.
 */
public class MaskField implements IControl, IMaskedEdit {
	/** The field kind (descriptor.&lt;id&gt;.field) of text fields that propose the values stored before. */
	public static final String PROPOSALS = "PROPOSALS";
	/** Height of a row in dialog units. */
	static final int ROW = 16;
	private static final int TOP = 8;
	private static final int LABEL_LEFT = 8;
	private static final int FIELD_LEFT = 96;

	/** The descriptor of the field. */
	protected final Descriptor descriptor;
	private final String typeName;
	private final int row;

	/** Creates the field of a descriptor in a row of the mask. */
	public MaskField(MemoryStore.DescriptorDef def, int row) {
		this.descriptor = new Descriptor(def);
		this.typeName = def.type;
		this.row = row;
	}

	@Override
	public ComponentType getComponentType() {
		return "DATE".equals(typeName) ? ComponentType.DATE : ComponentType.MASKED_EDIT;
	}

	@Override
	public double getFactor() {
		return 1d;
	}

	@Override
	public double getLeftF() {
		return FIELD_LEFT;
	}

	@Override
	public double getTopF() {
		return TOP + ROW * row;
	}

	@Override
	public double getWidthF() {
		return "DATE".equals(typeName) ? 80 : 160;
	}

	@Override
	public double getHeightF() {
		return 12;
	}

	@Override
	public Point getPixelLocation() {
		return MaskLabel.pixels(getLeftF(), getTopF());
	}

	@Override
	public Dimension getPixelSize() {
		Point p = MaskLabel.pixels(getWidthF(), getHeightF());
		return new Dimension(p.x, p.y);
	}

	@Override
	public Dimension getSize() {
		return getPixelSize();
	}

	@Override
	public int getDataType() {
		return descriptor.getDescriptorType();
	}

	@Override
	public int getValueType() {
		return descriptor.getValueType();
	}

	@Override
	public int getValueLength() {
		return descriptor.getLength();
	}

	/** The definitions file sets no default values. */
	@Override
	public String getDefaultValue() {
		return null;
	}

	@Override
	public String getDescriptorID() {
		return descriptor.getId();
	}

	/** Fields of the in-memory masks are bound to descriptors, not to folder attributes. */
	@Override
	public String getFolderAttribute() {
		return null;
	}

	@Override
	public String getInternalDescriptorName() {
		return null;
	}

	@Override
	public String getName() {
		return descriptor.getId();
	}

	/** No operator is set, so the kind of the field decides it. */
	@Override
	public String getOperator() {
		return null;
	}

	@Override
	public int getProposalFilter() {
		return 0;
	}

	@Override
	public IStaticComponent getStatic() {
		return new MaskLabel(descriptor.getName(), LABEL_LEFT, getTopF() + 2, FIELD_LEFT - LABEL_LEFT - 4, 10);
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public boolean isKeepValues() {
		return false;
	}

	@Override
	public boolean isMandatory() {
		return false;
	}

	@Override
	public boolean isMultiValue() {
		return false;
	}

	@Override
	public boolean isRetentionBaseDate() {
		return false;
	}

	@Override
	public boolean isTabstop() {
		return true;
	}

	@Override
	public boolean isVisible() {
		return true;
	}

	@Override
	public boolean isWriteProtected() {
		return false;
	}

	@Override
	public String getToolTipText(ISession session) {
		return descriptor.getName();
	}

	@Override
	public int getMinimumInputLength() {
		return 0;
	}

	@Override
	public int getMinimumProposalFilterLength() {
		return 0;
	}

	/** Whether the descriptor's fields propose the values stored before (descriptor.&lt;id&gt;.field=PROPOSALS). */
	@Override
	public boolean isShowProposals() {
		return PROPOSALS.equals(Definitions.get("descriptor." + descriptor.getId() + ".field"));
	}
}
