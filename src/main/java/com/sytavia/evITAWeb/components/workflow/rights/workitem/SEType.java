/*
 * Kinds of security entry, each carrying its own distinct fixed int code in the public state
 * field.
 */
package com.sytavia.evITAWeb.components.workflow.rights.workitem;

public enum SEType {
    se_ty_invalid (-1),
    se_ty_person (4),
    se_ty_receiverfunction (16),
    se_ty_role (2),
    se_ty_routingpattern (8),
    se_ty_special (0),
    se_ty_unit (1),
    se_ty_workbasket (32);
	
	
	public int state;
	
	SEType (int s){
		state = s;
	}
}
