// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.metadata;

import java.util.ArrayList;
import java.util.List;

import com.sytavia.blueline.metaDataComponents.IAggregationSummary;
import com.sytavia.blueline.metaDataComponents.ICategoryDefinition;
import com.sytavia.blueline.metaDataComponents.ICategoryDescriptorDefinition;
import com.sytavia.sedna.client.bluelineimpl.system.Definitions;

/**
 * An aggregation summary of the definitions file (aggregation.&lt;id&gt;): rows by its category
 * descriptors, columns by intervals of its interval descriptor, cells counting or summing its value
 * descriptor; it marks no category critical, and its cells open the hit list of the class whose hit
 * list names it.
 */
public class AggregationSummary implements IAggregationSummary {
	private final String id;

	/** The summary with that id. */
	public AggregationSummary(String id) {
		this.id = id;
	}

	/** The summary with that id, or null when the definitions file has none. */
	public static AggregationSummary of(String id) {
		return id != null && Definitions.get("aggregation." + id + ".title") != null ? new AggregationSummary(id) : null;
	}

	private int number(String key) {
		String v = Definitions.get("aggregation." + id + "." + key);
		return v == null ? 0 : Integer.parseInt(v.trim());
	}

	@Override
	public ICategoryDefinition[] getCategoryDefinitions() {
		return new ICategoryDefinition[0];
	}

	@Override
	public ICategoryDescriptorDefinition[] getCategoryDescriptorDefinitions() {
		List<ICategoryDescriptorDefinition> l = new ArrayList<ICategoryDescriptorDefinition>();
		for (final String descriptorId : Definitions.list("aggregation." + id + ".categories")) {
			l.add(new ICategoryDescriptorDefinition() {
				@Override
				public String getGuid() {
					return descriptorId;
				}
			});
		}
		return l.toArray(new ICategoryDescriptorDefinition[0]);
	}

	@Override
	public String getIntervalDescriptorDefinition() {
		return Definitions.get("aggregation." + id + ".interval");
	}

	@Override
	public int getIntervalStep() {
		return number("step");
	}

	@Override
	public String getIntervalTitle() {
		String d = getIntervalDescriptorDefinition();
		return d == null ? null : Definitions.get("descriptor." + d + ".name");
	}

	@Override
	public int getIntervalUnit() {
		return number("unit");
	}

	/** The hit list of the class whose hit list names this summary. */
	@Override
	public String getResultDialogID() {
		for (String classId : Definitions.ids("class")) {
			if (id.equals(Definitions.get("class." + classId + ".aggregation"))) {
				return classId;
			}
		}
		return null;
	}

	@Override
	public int getSummaryMode() {
		return number("mode");
	}

	@Override
	public String getValueDescriptorID() {
		return Definitions.get("aggregation." + id + ".value");
	}

	@Override
	public boolean isShowTotal() {
		return Boolean.parseBoolean(Definitions.get("aggregation." + id + ".total"));
	}

	@Override
	public String getTitle() {
		return Definitions.get("aggregation." + id + ".title");
	}
}
