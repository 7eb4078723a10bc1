// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.metadata;

import com.sytavia.blueline.ISession;
import com.sytavia.blueline.metaDataComponents.ColumnValueFormatRule;
import com.sytavia.blueline.metaDataComponents.IControl;
import com.sytavia.blueline.metaDataComponents.IResultControl;
import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;

/** The column of one descriptor in a hit list: its id is the descriptor's, unsorted, values shown as they are. */
public class ResultColumn implements IResultControl {
	private final MemoryStore.DescriptorDef d;

	/** Creates the column of a descriptor. */
	public ResultColumn(MemoryStore.DescriptorDef d) {
		this.d = d;
	}

	@Override
	public String getID() {
		return d.id;
	}

	@Override
	public String getLabel(ISession session) {
		return d.name;
	}

	@Override
	public String getLabel() {
		return d.name;
	}

	@Override
	public String getToolTipText() {
		return d.name;
	}

	@Override
	public int getAlignment() {
		return 0;
	}

	@Override
	public ColumnValueFormatRule getDisplayValueFormatRule() {
		return ColumnValueFormatRule.NONE;
	}

	@Override
	public ColumnValueFormatRule getFilterValueFormatRule() {
		return ColumnValueFormatRule.NONE;
	}

	@Override
	public ColumnValueFormatRule getGroupValueFormatRule() {
		return ColumnValueFormatRule.NONE;
	}

	/** Columns carry no icons of their own. */
	@Override
	public String getIconID() {
		return null;
	}

	@Override
	public int getMultipleSort() {
		return 0;
	}

	/** 0: not sorted. */
	@Override
	public int getSortOrder() {
		return 0;
	}

	@Override
	public int getSortPosition() {
		return 0;
	}

	/** The index change from the column header takes the descriptor's field of the masks. */
	@Override
	public IControl getSingleKeyChangeControlDefinition() {
		return new MaskField(d, 0);
	}

	/** The dialog is titled with the descriptor's name. */
	@Override
	public String getSingleKeyChangeDialogTitle() {
		return d.name;
	}

	@Override
	public boolean isHideWhenEmpty() {
		return false;
	}

	@Override
	public boolean isVisible() {
		return true;
	}

	/** Columns take no values from string matrices. */
	@Override
	public String getAssignedStringMatrixID() {
		return null;
	}

	@Override
	public int getAssignedStringMatrixDisplayColumn() {
		return 0;
	}

	@Override
	public int getAssignedStringMatrixIndexColumn() {
		return 0;
	}

	@Override
	public int getAssignedStringMatrixSortColumn() {
		return 0;
	}

	/** 0: no maximum. */
	@Override
	public int getMaxColumnWidth() {
		return 0;
	}
}
