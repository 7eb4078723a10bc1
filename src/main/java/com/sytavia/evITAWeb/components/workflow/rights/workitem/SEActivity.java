/*
 * Activity states of a security entry, each with a fixed int code in state.
 */
package com.sytavia.evITAWeb.components.workflow.rights.workitem;

public enum SEActivity {
    se_ac_active (2),
    se_ac_checked (0),
    se_ac_inactive (4),
    se_ac_invalid (-1),
    se_ac_unchecked (1);
	
	public int state;
	
	SEActivity (int s){
		state = s;
	}
}
