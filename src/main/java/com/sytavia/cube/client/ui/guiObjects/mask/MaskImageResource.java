/*
 * Holds integer image ids for mask favorites and their categories. The private constructor
 * prevents instances.
 */
package com.sytavia.cube.client.ui.guiObjects.mask;

public class MaskImageResource {

	private MaskImageResource() {
	}
	
	/**
	 * GuiMaskHelper.getImageIdByType adds this to a drag item type: type 13 gives 313, which is
	 * WORKBASKET_PERSONAL, and type 14 gives 314, which is DMS_SEARCHDIALOG.
	 */
	public static final int PREFIX = 300;
	
	public static final int WORKBASKET_PERSONAL = 313;
	public static final int WORKBASKET_PERSONAL_ROOT = 613;
	/**
	 * Derived from the personal ids: 313 + 6 = 319 and 613 + 6 = 619, while the +7 variants give
	 * 320 and 620.
	 */
	public static final int WORKBASKET_FOREIGNWORKGROUP_WITH_ACCESS = WORKBASKET_PERSONAL + 6;
	public static final int WORKBASKET_FOREIGNWORKGROUP_WITH_ACCESS_ROOT = WORKBASKET_PERSONAL_ROOT + 6;
	public static final int WORKBASKET_FOREIGNPERSONAL_WITH_ACCESS = WORKBASKET_PERSONAL + 7;
	public static final int WORKBASKET_FOREIGNPERSONAL_WITH_ACCESS_ROOT = WORKBASKET_PERSONAL_ROOT + 7;
	
	public static final int WORKBASKET_TASK_FILTER = 500;
	public static final int WORKBASKET_REPOSITORY_FILTER = 510;
	public static final int WORKBASKET_PROCESSTYPE_FILTER = 520;

	/**
	 * The CSB ids 433 to 437 equal this prefix plus the CSB drag item types 33 to 37 listed in
	 * GuiMaskHelper. Their root variants are 833 to 836.
	 */
	public static final int CSB_WB_PREFIX = 400;
	public static final int WORKBASKET_PERSONAL_CSB = 436;
	public static final int WORKBASKET_PERSONAL_ROOT_CSB = 836;
	public static final int WORKBASKET_WORKGROUP_WITH_ACCESS_CSB = 434;
	public static final int WORKBASKET_WORKGROUP_WITH_ACCESS_ROOT_CSB = 834;
	public static final int WORKBASKET_ROLE_WITH_ACCESS_CSB = 435;
	public static final int WORKBASKET_UNIT_WITH_ACCESS_CSB = 437;	
	public static final int WORKBASKET_FOREIGNPERSONAL_WITH_ACCESS_CSB = 433;
	public static final int WORKBASKET_FOREIGNPERSONAL_WITH_ACCESS_ROOT_CSB = 833;
	
	/**
	 * Each absent id is 50 above the matching CSB id, so 436 becomes 486, which is also this
	 * prefix plus type 36.
	 */
	public static final int CSB_WB_PREFIX_ABSENT = 450;
	public static final int WORKBASKET_PERSONAL_CSB_ABSENT = 486;	
	public static final int WORKBASKET_WORKGROUP_WITH_ACCESS_CSB_ABSENT = 484;
	public static final int WORKBASKET_ROLE_WITH_ACCESS_CSB_ABSENT = 485;
	public static final int WORKBASKET_UNIT_WITH_ACCESS_CSB_ABSENT = 487;	
	public static final int WORKBASKET_FOREIGNPERSONAL_WITH_ACCESS_CSB_ABSENT = 483;

	/**
	 * With PREFIX, search dialog types 14, 15 and 16 give 314, 315 and 316.
	 */
	public static final int DMS_SEARCHDIALOG = 314;
	public static final int DMS_SEARCHDIALOG_RETENTION = 315;
	public static final int WORKFLOW_SEARCHDIALOG = 316;
	public static final int DMS_SEARCHDIALOG_ROOT = 614;
	public static final int DMS_SEARCHDIALOG_RETENTION_ROOT = 914;
	public static final int WORKFLOW_SEARCHDIALOG_ROOT = 616;
	public static final int NOTIFICATION_SEARCHDIALOG = 325;
	public static final int AUDIT_TRAIL = 339;

	/**
	 * With PREFIX, filing types 17 and 18 give 317 and 318. In the same way, types 21 to 23 give
	 * 321 to 323 and types 40 to 42 give 340 to 342.
	 */
	public static final int FILING_ENVIRONMENT = 317;
	public static final int FILING_ARCHIVECLASS = 318;

	public static final int FILING_RECORD = 321;
	public static final int FILING_RECORD_ONLY = 322;
	public static final int FILING_WORKFLOW_ONLY = 323;

	public static final int FILING_ENVIRONMENT_BATCH = 340;
	public static final int FILING_ARCHIVECLASS_INDEX = 341;
	public static final int FILING_ARCHIVECLASS_COMMENTS = 342;
	
	public static final int FILING_ENVIRONMENT_CATEGORY = 600;
	public static final int SEARCH_CATEGORY = 601;
	
	public static final int IMAGE_TASK = 602;
	public static final int IMAGE_TASK_COPY = 603;

}
