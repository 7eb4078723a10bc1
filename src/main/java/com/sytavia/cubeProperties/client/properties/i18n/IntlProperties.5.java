package com.sytavia.cubeProperties.client.properties.i18n;

import com.google.gwt.core.client.GWT;

/**
 * Holds the shared constants instance and passes audit trail, BPM and category
 * label lookups through to that instance.
 */
public class IntlProperties implements IIntlResources {

	public static EVITA_WEB myConstants = GWT.create(EVITA_WEB.class);

	/**
	 * Get audit trail.
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10900029() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10900029();
	}

	/**
	 * 10900030 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10900030() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10900030();
	}

	/**
	 * 10900031 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10900031() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10900031();
	}

	/**
	 * 10950008 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10950008() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10950008();
	}

	/**
	 * 10950009 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_10950009() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10950009();
	}

	/**
	 * 11000006 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11000006() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11000006();
	}

	/**
	 * Get audit trail.
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11000007() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11000007();
	}

	/**
	 * Get audit trail.
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11000008() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11000008();
	}

	/**
	 * Get audit trail.
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11000009() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11000009();
	}

	/**
	 * Get audit trail.
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11000010() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11000010();
	}

	/**
	 * 11000012 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11000012() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11000012();
	}

	/**
	 * 11000013 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11000013() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11000013();
	}

	/**
	 * 11050001 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11050001() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11050001();
	}

	/**
	 * 11050002 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11050002() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11050002();
	}

	/**
	 * 11050003 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11050003() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11050003();
	}

	/**
	 * 11050004 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11050004() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11050004();
	}

	/**
	 * 11050005 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11050005() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11050005();
	}

	/**
	 * 11050011 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11050011() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11050011();
	}

	/**
	 * 11100002 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11100002() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11100002();
	}

	/**
	 * 11100003 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11100003() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11100003();
	}

	/**
	 * 11200013 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11200013() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11200013();
	}

	/**
	 * 11250001 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11250001() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11250001();
	}

	/**
	 * 11250002 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11250002() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11250002();
	}

	/**
	 * 11250003 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11250003() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11250003();
	}

	/**
	 * 11250004 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11250004() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11250004();
	}

	/**
	 * 11250005 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11250005() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11250005();
	}

	/**
	 * 11250006 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11250006() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11250006();
	}

	/**
	 * 11250007 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11250007() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11250007();
	}

	/**
	 * 11250009 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11250009() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11250009();
	}

	/**
	 * 11500001 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11500001() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11500001();
	}

	/**
	 * 11500002 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11500002() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11500002();
	}

	/**
	 * 11500003 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11500003() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11500003();
	}

	/**
	 * 11500004 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11500004() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11500004();
	}

	/**
	 * 11500005 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11500005() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11500005();
	}

	/**
	 * 11500006 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11500006() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11500006();
	}

	/**
	 * 11500007 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11500007() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11500007();
	}

	/**
	 * 11500008 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11500008() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11500008();
	}

	/**
	 * 11500009 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11500009() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11500009();
	}

	/**
	 * 11600004 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11600004() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11600004();
	}

	/**
	 * 11600005 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11600005() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11600005();
	}

	/**
	 * 11600006 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11600006() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11600006();
	}

	/**
	 * 11600007 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11600007() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11600007();
	}

	/**
	 * 11600104 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11600104() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11600104();
	}

	/**
	 * 11700007 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11700007() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11700007();
	}

	/**
	 * 11700008 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11700008() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11700008();
	}

	/**
	 * 11800001 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11800001() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11800001();
	}

	/**
	 * 11800002 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11800002() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11800002();
	}

	/**
	 * 11800003 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11800003() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11800003();
	}

	/**
	 * 11800004 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11800004() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11800004();
	}

	/**
	 * 11800005 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11800005() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11800005();
	}

	/**
	 * 11800006 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11800006() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11800006();
	}

	/**
	 * 11800007 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11800007() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11800007();
	}

	/**
	 * 11800008 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11800008() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11800008();
	}

	/**
	 * 11900001 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11900001() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11900001();
	}

	/**
	 * 11900002 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11900002() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11900002();
	}

	/**
	 * 11900003 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11900003() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11900003();
	}

	/**
	 * 11900004 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11900004() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11900004();
	}

	/**
	 * 11900005 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11900005() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11900005();
	}

	/**
	 * 11900006 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_11900006() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_11900006();
	}

	/**
	 * 12000001 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_12000001() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_12000001();
	}

	/**
	 * 12100001 Audit trail entry
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_12100001() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_12100001();
	}

	/**
	 * Audit trail.
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_12100002() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_12100002();
	}

	/**
	 * Audit trail.
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_12200001() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_12200001();
	}

	/**
	 * Audit trail.
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_12200002() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_12200002();
	}

	/**
	 * Audit trail.
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_12200003() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_12200003();
	}

	/**
	 * Audit trail.
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_12200004() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_12200004();
	}

	/**
	 * Audit trail.
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_12300001() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_12300001();
	}

	/**
	 * Audit trail.
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_12300002() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_12300002();
	}

	/**
	 * Audit trail.
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_12400001() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_12400001();
	}

	/**
	 * Audit trail.
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_12400002() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_12400002();
	}

	/**
	 * Audit trail.
	 */
	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_14000001() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_14000001();
	}

	@Override
	public String TXT_AUDIT_TRAIL_OP_TYPE_USER_INVITED() {
		return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_USER_INVITED();
	}

	/**
	 * Audit trail read.
	 */
	@Override
	public String TXT_AUDIT_TRAIL_READ() {
		return myConstants.TXT_AUDIT_TRAIL_READ();
	}

	@Override
	public String TXT_AUDIT_TRAIL_REFTARGET() {
		return myConstants.TXT_AUDIT_TRAIL_REFTARGET();
	}

	/**
	 * Get task.
	 */
	@Override
	public String TXT_AUDIT_TRAIL_TASK() {
		return myConstants.TXT_AUDIT_TRAIL_TASK();
	}

	/**
	 * Get time stamp.
	 */
	@Override
	public String TXT_AUDIT_TRAIL_TIMESTAMP() {
		return myConstants.TXT_AUDIT_TRAIL_TIMESTAMP();
	}

	/**
	 * Get zone.
	 */
	@Override
	public String TXT_AUDIT_TRAIL_ZONE1() {
		return myConstants.TXT_AUDIT_TRAIL_ZONE1();
	}

	/**
	 * Logged out.
	 */
	@Override
	public String TXT_AUSGELOGGT() {
		return myConstants.TXT_AUSGELOGGT();
	}

	/**
	 * Automatic login.
	 */
	@Override
	public String TXT_AUTOLOGIN() {
		return myConstants.TXT_AUTOLOGIN();
	}

	/**
	 * Automatic login deactivated.
	 */
	@Override
	public String TXT_AUTOLOGIN_OFF() {
		return myConstants.TXT_AUTOLOGIN_OFF();
	}

	/**
	 * Automatic login activated.
	 */
	@Override
	public String TXT_AUTOLOGIN_ON() {
		return myConstants.TXT_AUTOLOGIN_ON();
	}

	@Override
	public String TXT_AUTOMATIC_FILE_SELECTED() {
		return myConstants.TXT_AUTOMATIC_FILE_SELECTED();
	}

	@Override
	public String TXT_AUTOUPDATE() {
		return myConstants.TXT_AUTOUPDATE();
	}

	@Override
	public String TXT_AUTOUPLOAD_FILE_TO_SERVER() {
		return myConstants.TXT_AUTOUPLOAD_FILE_TO_SERVER();
	}

	/**
	 * Back to WebCube.
	 */
	@Override
	public String TXT_BACK_TO_WEBCUBE() {
		return myConstants.TXT_BACK_TO_WEBCUBE();
	}

	/**
	 * Archive.
	 */
	@Override
	public String TXT_BATCH_ARCHIVE() {
		return myConstants.TXT_BATCH_ARCHIVE();
	}

	/**
	 * BCC.
	 */
	@Override
	public String TXT_BCC() {
		return myConstants.TXT_BCC();
	}

	/**
	 * User.
	 */
	@Override
	public String TXT_BENUTZER() {
		return myConstants.TXT_BENUTZER();
	}

	/**
	 * Body text.
	 */
	@Override
	public String TXT_BODY() {
		return myConstants.TXT_BODY();
	}

	/**
	 * Label for false.
	 */
	@Override
	public String TXT_BOOL_FALSE() {
		return myConstants.TXT_BOOL_FALSE();
	}

	/**
	 * Label for true.
	 */
	@Override
	public String TXT_BOOL_TRUE() {
		return myConstants.TXT_BOOL_TRUE();
	}

	@Override
	public String TXT_BPM_FYI_TASK_CREATED() {
		return myConstants.TXT_BPM_FYI_TASK_CREATED();
	}

	@Override
	public String TXT_BPM_PROCESS_INSTANCE_ATTRIBUTES_CHANGED() {
		return myConstants.TXT_BPM_PROCESS_INSTANCE_ATTRIBUTES_CHANGED();
	}

	@Override
	public String TXT_BPM_PROCESS_INSTANCE_CREATED() {
		return myConstants.TXT_BPM_PROCESS_INSTANCE_CREATED();
	}

	@Override
	public String TXT_BPM_PROCESS_INSTANCE_FINISHED() {
		return myConstants.TXT_BPM_PROCESS_INSTANCE_FINISHED();
	}

	@Override
	public String TXT_BPM_PROCESS_INSTANCE_MAINOBJECT_SET_OR_CHANGED() {
		return myConstants.TXT_BPM_PROCESS_INSTANCE_MAINOBJECT_SET_OR_CHANGED();
	}

	@Override
	public String TXT_BPM_PROCESS_INSTANCE_OBJECT_ADDED() {
		return myConstants.TXT_BPM_PROCESS_INSTANCE_OBJECT_ADDED();
	}

	@Override
	public String TXT_BPM_PROCESS_INSTANCE_OBJECT_REMOVED() {
		return myConstants.TXT_BPM_PROCESS_INSTANCE_OBJECT_REMOVED();
	}

	@Override
	public String TXT_BPM_TASK_COMPLETED() {
		return myConstants.TXT_BPM_TASK_COMPLETED();
	}

	@Override
	public String TXT_BPM_TASK_CREATED() {
		return myConstants.TXT_BPM_TASK_CREATED();
	}

	@Override
	public String TXT_BPM_TASK_READY() {
		return myConstants.TXT_BPM_TASK_READY();
	}

	@Override
	public String TXT_BPM_TASK_SKIPPED() {
		return myConstants.TXT_BPM_TASK_SKIPPED();
	}

	@Override
	public String TXT_BPM_TASK_STARTED() {
		return myConstants.TXT_BPM_TASK_STARTED();
	}

	@Override
	public String TXT_BREADCRUMB_RESULTLIST_NEW() {
		return myConstants.TXT_BREADCRUMB_RESULTLIST_NEW();
	}

	@Override
	public String TXT_BREADCRUMB_RESULTLIST_REFRESH() {
		return myConstants.TXT_BREADCRUMB_RESULTLIST_REFRESH();
	}

	/**
	 * Browser window size.
	 */
	@Override
	public String TXT_BROWSER_WINDOW_SIZE() {
		return myConstants.TXT_BROWSER_WINDOW_SIZE();
	}

	/**
	 * Down.
	 */
	@Override
	public String TXT_BUTTON_DOWN() {
		return myConstants.TXT_BUTTON_DOWN();
	}

	@Override
	public String TXT_BUTTON_TASK_APPOINTMENT() {
		return myConstants.TXT_BUTTON_TASK_APPOINTMENT();
	}

	/**
	 * Up.
	 */
	@Override
	public String TXT_BUTTON_UP() {
		return myConstants.TXT_BUTTON_UP();
	}

	/**
	 * Bytes.
	 */
	@Override
	public String TXT_BYTES() {
		return myConstants.TXT_BYTES();
	}

	@Override
	public String TXT_BYTES_OF() {
		return myConstants.TXT_BYTES_OF();
	}

	/**
	 * Calendar week.
	 */
	@Override
	public String TXT_CALENDAR_WEEK() {
		return myConstants.TXT_CALENDAR_WEEK();
	}

	/**
	 * Object cannot be shown.
	 */
	@Override
	public String TXT_CANNOT_SHOW_OBJECT() {
		return myConstants.TXT_CANNOT_SHOW_OBJECT();
	}

	/**
	 * MIME type cannot be determined.
	 */
	@Override
	public String TXT_CANT_GET_MIMETYPE() {
		return myConstants.TXT_CANT_GET_MIMETYPE();
	}

	@Override
	public String TXT_CAPTION_CHANGE_ROLE() {
		return myConstants.TXT_CAPTION_CHANGE_ROLE();
	}

	@Override
	public String TXT_CATEGORY_APPLICATIONMETADATA() {
		return myConstants.TXT_CATEGORY_APPLICATIONMETADATA();
	}

	@Override
	public String TXT_CATEGORY_AUDITTRAIL() {
		return myConstants.TXT_CATEGORY_AUDITTRAIL();
	}

	@Override
	public String TXT_CATEGORY_AUDIT_CATEGORY_AGENTEXECUTIONSERVICE() {
		return myConstants.TXT_CATEGORY_AUDIT_CATEGORY_AGENTEXECUTIONSERVICE();
	}

	/**
	 * BPM additional task actions category.
	 */
	@Override
	public String TXT_CATEGORY_BPMADDITIONALTASKACTIONS() {
		return myConstants.TXT_CATEGORY_BPMADDITIONALTASKACTIONS();
	}

	@Override
	public String TXT_CATEGORY_BPMCORETASKACTIONS() {
		return myConstants.TXT_CATEGORY_BPMCORETASKACTIONS();
	}

	/**
	 * BPM marked-as-seen actions category.
	 */
	@Override
	public String TXT_CATEGORY_BPMMARKEDASSEENACTIONS() {
		return myConstants.TXT_CATEGORY_BPMMARKEDASSEENACTIONS();
	}

	@Override
	public String TXT_CATEGORY_BPMPROCESSINSTANCES() {
		return myConstants.TXT_CATEGORY_BPMPROCESSINSTANCES();
	}

	@Override
	public String TXT_CATEGORY_BPMRECEIVERRULECHANGED() {
		return myConstants.TXT_CATEGORY_BPMRECEIVERRULECHANGED();
	}

	/**
	 * BPM reminder and deadline actions category.
	 */
	@Override
	public String TXT_CATEGORY_BPMREMINDERANDDEADLINEACTIONS() {
		return myConstants.TXT_CATEGORY_BPMREMINDERANDDEADLINEACTIONS();
	}

	/**
	 * Get document service.
	 */
	@Override
	public String TXT_CATEGORY_DOCUMENTSERVICE() {
		return myConstants.TXT_CATEGORY_DOCUMENTSERVICE();
	}

	/**
	 * External category.
	 */
	@Override
	public String TXT_CATEGORY_EXTERNAL() {
		return myConstants.TXT_CATEGORY_EXTERNAL();
	}

	@Override
	public String TXT_CATEGORY_EXTERNAL_GLOBAL() {
		return myConstants.TXT_CATEGORY_EXTERNAL_GLOBAL();
	}

	/**
	 * Full text service.
	 */
	@Override
	public String TXT_CATEGORY_FULLTEXTSERVICE() {
		return myConstants.TXT_CATEGORY_FULLTEXTSERVICE();
	}

}
