/*
 * Classifies audit-trail records into three feed categories (general, read and task) by looking up
 * each record's operation type number in one of three integer sets. The enum's single constant
 * runs the constructor once during class initialization, and the constructor fills all three sets
 * then. After that the sets are only read by the query methods. Callers can check one category
 * directly, or use the combined check to filter out records that fall in none of them. No number
 * appears in more than one set, so a supported record matches exactly one category.
 */
package com.sytavia.cube.server.common.feed;

import com.sytavia.sedna.client.bluelineimpl.audittrail.BlAuditRecord;

import java.util.HashSet;
import java.util.Set;

/**
 * Holds one enum constant, so there is one shared set of lookup tables per class loader.
 */
public enum AuditTrailFeedEntryMapper {

	INSTANCE;

	/**
	 * Lookup sets are private and never exposed, so their contents are fixed by the initializer
	 * methods below.
	 */
	private final Set<Integer> generalOperationIds = new HashSet<>();
	private final Set<Integer> readOperationIds = new HashSet<>();
	private final Set<Integer> taskOperationIds = new HashSet<>();

	/**
	 * Fills all three sets before INSTANCE can be reached, so no query ever sees a partly filled
	 * set.
	 */
	private AuditTrailFeedEntryMapper() {
		this.initializeGeneralOperationIdSet();
		this.initializeReadOperationIdSet();
		this.initializeTaskOperationIdSet();
	}

	/**
	 * Returns the same object as referencing INSTANCE directly.
	 */
	public static AuditTrailFeedEntryMapper getInstance() {
		return INSTANCE;
	}

	/**
	 * Checks general, then read, then task, and stops at the first match; the sets do not overlap,
	 * so the order does not change the result. A number that is in none of the sets, for example
	 * 12100002, yields false.
	 */
	public boolean isSupportedAuditTrailEntry(final BlAuditRecord record) {
		return this.isAuditTrailFeedEntryGeneral(record) || this.isAuditTrailFeedEntryRead(record) || this.isAuditTrailFeedEntryTask(record);
	}

	/**
	 * Matches by exact set membership, not by numeric range: 10650005 is absent even though its
	 * neighbours 10650004 and 10650006 are present.
	 */
	public boolean isAuditTrailFeedEntryGeneral(final BlAuditRecord record) {
		return this.generalOperationIds.contains(record.getOperationTypeNr());
	}

	public boolean isAuditTrailFeedEntryRead(final BlAuditRecord record) {
		return this.readOperationIds.contains(record.getOperationTypeNr());
	}

	public boolean isAuditTrailFeedEntryTask(final BlAuditRecord record) {
		return this.taskOperationIds.contains(record.getOperationTypeNr());
	}

	/**
	 * Numbers close to those in the task set are placed here individually; for example, 11700007
	 * and 11800008 are general, while 11700001 to 11700006 and 11800001 to 11800007 are task.
	 */
	private void initializeGeneralOperationIdSet() {
		this.generalOperationIds.add(10400001);
		this.generalOperationIds.add(10400002);
		this.generalOperationIds.add(10400003);
		this.generalOperationIds.add(10400004);
		this.generalOperationIds.add(10400005);
		this.generalOperationIds.add(10400006);
		this.generalOperationIds.add(10400007);
		this.generalOperationIds.add(10400008);
		this.generalOperationIds.add(10650001);
		this.generalOperationIds.add(10650002);
		this.generalOperationIds.add(10650003);
		this.generalOperationIds.add(10650004);
		this.generalOperationIds.add(10650006);
		this.generalOperationIds.add(10650007);
		this.generalOperationIds.add(10650008);
		this.generalOperationIds.add(10800001);
		this.generalOperationIds.add(10800002);
		this.generalOperationIds.add(10800014);
		this.generalOperationIds.add(10800015);
		this.generalOperationIds.add(10800016);
		this.generalOperationIds.add(10800017);
		this.generalOperationIds.add(10800018);
		this.generalOperationIds.add(10800019);
		this.generalOperationIds.add(10800020);
		this.generalOperationIds.add(10800021);
		this.generalOperationIds.add(10800022);
		this.generalOperationIds.add(10800023);
		this.generalOperationIds.add(10800024);
		this.generalOperationIds.add(10800027);
		this.generalOperationIds.add(10800028);
		this.generalOperationIds.add(10800029);
		this.generalOperationIds.add(10800030);
		this.generalOperationIds.add(10800032);
		this.generalOperationIds.add(10800033);
		this.generalOperationIds.add(10800034);
		this.generalOperationIds.add(10800036);
		this.generalOperationIds.add(10900001);
		this.generalOperationIds.add(10900002);
		this.generalOperationIds.add(10900005);
		this.generalOperationIds.add(10900006);
		this.generalOperationIds.add(10900007);
		this.generalOperationIds.add(10900008);
		this.generalOperationIds.add(10900009);
		this.generalOperationIds.add(10900010);
		this.generalOperationIds.add(10900015);
		this.generalOperationIds.add(10900016);
		this.generalOperationIds.add(10900017);
		this.generalOperationIds.add(10900018);
		this.generalOperationIds.add(10900019);
		this.generalOperationIds.add(10900020);
		this.generalOperationIds.add(10900021);
		this.generalOperationIds.add(10900022);
		this.generalOperationIds.add(10900023);
		this.generalOperationIds.add(10900024);
		this.generalOperationIds.add(10900025);
		this.generalOperationIds.add(10900026);
		this.generalOperationIds.add(10900027);
		this.generalOperationIds.add(10900028);
		this.generalOperationIds.add(11250003);
		this.generalOperationIds.add(11250006);
		this.generalOperationIds.add(11250007);
		this.generalOperationIds.add(11250009);
		this.generalOperationIds.add(11600001);
		this.generalOperationIds.add(11600002);
		this.generalOperationIds.add(11600003);
		this.generalOperationIds.add(11600004);
		this.generalOperationIds.add(11600005);
		this.generalOperationIds.add(11600006);
		this.generalOperationIds.add(11600007);
		this.generalOperationIds.add(11600101);
		this.generalOperationIds.add(11600102);
		this.generalOperationIds.add(11600103);
		this.generalOperationIds.add(11600104);
		this.generalOperationIds.add(11800008);
		this.generalOperationIds.add(11900001);
		this.generalOperationIds.add(11900002);
		this.generalOperationIds.add(11900003);
		this.generalOperationIds.add(11900004);
		this.generalOperationIds.add(11900005);
		this.generalOperationIds.add(11900006);
		this.generalOperationIds.add(11700007);
	}

	private void initializeReadOperationIdSet() {
		this.readOperationIds.add(10850001);
		this.readOperationIds.add(10920001);
		this.readOperationIds.add(12100001);
	}

	/**
	 * Any number added here must not also be added to the other sets, or a record would count in
	 * two categories.
	 */
	private void initializeTaskOperationIdSet() {
		this.taskOperationIds.add(11700001);
		this.taskOperationIds.add(11700002);
		this.taskOperationIds.add(11700003);
		this.taskOperationIds.add(11700004);
		this.taskOperationIds.add(11700005);
		this.taskOperationIds.add(11700006);
		this.taskOperationIds.add(11800001);
		this.taskOperationIds.add(11800002);
		this.taskOperationIds.add(11800003);
		this.taskOperationIds.add(11800004);
		this.taskOperationIds.add(11800005);
		this.taskOperationIds.add(11800006);
		this.taskOperationIds.add(11800007);
	}
}
