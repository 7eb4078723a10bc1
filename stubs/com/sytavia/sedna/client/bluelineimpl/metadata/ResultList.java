// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.metadata;

import java.util.ArrayList;
import java.util.List;

import com.sytavia.blueline.ISession;
import com.sytavia.blueline.metaDataComponents.IColorMapping;
import com.sytavia.blueline.metaDataComponents.IResultControl;
import com.sytavia.blueline.metaDataComponents.IResultDlg;
import com.sytavia.blueline.metaDataComponents.ResultDlgVersionListDetermination;
import com.sytavia.sedna.client.bluelineimpl.system.Definitions;
import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;

/** The hit list of a class of the definitions file: a column per descriptor of the class, for documents. */
public class ResultList implements IResultDlg {
	/** Result type of document hit lists. */
	private static final int DOCUMENTS = 1;

	private final MemoryStore.ObjectClass c;

	/** Creates the hit list of a class. */
	public ResultList(MemoryStore.ObjectClass c) {
		this.c = c;
	}

	@Override
	public IResultControl[] getControls() {
		MemoryStore store = MemoryStore.get();
		List<IResultControl> l = new ArrayList<IResultControl>();
		for (String id : c.descriptorIds) {
			MemoryStore.DescriptorDef d = store.descriptors.get(id);
			if (d != null) {
				l.add(new ResultColumn(d));
			}
		}
		return l.toArray(new IResultControl[0]);
	}

	@Override
	public String getID() {
		return c.id;
	}

	@Override
	public String getName() {
		return c.id;
	}

	@Override
	public String getLabel() {
		return c.name;
	}

	@Override
	public String getDisplayString(ISession session) {
		return c.name;
	}

	@Override
	public int getResultType() {
		return DOCUMENTS;
	}

	/** The aggregation summary of the class (class.&lt;id&gt;.aggregation), or null. */
	@Override
	public String getAggregationSummaryID() {
		return Definitions.get("class." + c.id + ".aggregation");
	}

	/** The definitions file holds no alternative lists, adaptive cards or colour rules. */

	@Override
	public List<String> getAlternativeResultDlgDefinitionIDs() {
		return new ArrayList<String>();
	}

	@Override
	public String getDefaultAdaptiveCardID() {
		return null;
	}

	@Override
	public IColorMapping[] getColorMappings() {
		return new IColorMapping[0];
	}

	@Override
	public int getAutoExpandGroupDepth() {
		return 0;
	}

	@Override
	public int getHotSpotLineCount() {
		return 0;
	}

	@Override
	public String getRowFootnoteFormatString() {
		return null;
	}

	@Override
	public int getRowFootnoteLineCount() {
		return 0;
	}

	@Override
	public ResultDlgVersionListDetermination getVersionListDetermination() {
		return ResultDlgVersionListDetermination.USE_CURRENT_DEFINITION;
	}

	/** The version list adds its columns of version, creator, date and comment. */
	@Override
	public boolean isAutoExtendVersionAttributes() {
		return true;
	}

	@Override
	public boolean isOfferTypeSpecificAdaptiveCards() {
		return false;
	}

	@Override
	public boolean isOptimizeViewForFulltext() {
		return false;
	}

	@Override
	public boolean isOverrideBreadcrumbDatabases() {
		return false;
	}

	@Override
	public boolean isOverrideBreadcrumbSearchRange() {
		return false;
	}

	@Override
	public boolean isShowBreadcrumb() {
		return Breadcrumb.of(c.id) != null;
	}

	@Override
	public boolean isShowColumnLines() {
		return true;
	}

	@Override
	public boolean isShowCounterColumn() {
		return false;
	}

	@Override
	public boolean isShowHotSpots() {
		return false;
	}

	@Override
	public boolean isShowRowLines() {
		return true;
	}

	@Override
	public boolean isSingleValueDescriptorsOnly() {
		return false;
	}

	@Override
	public boolean isUseAlternatingRowColors() {
		return true;
	}

	@Override
	public boolean isUseMimeTypeIcon() {
		return true;
	}
}
