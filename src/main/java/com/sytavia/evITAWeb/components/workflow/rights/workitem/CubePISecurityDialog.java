/*
 * Checkbox grid for the security entries of a work item's process instance. initialize looks up
 * the work item by id and takes its process instance, while the static storeState copies submitted
 * read, write and admin checkbox values back into the special entries of the SecurityEntries
 * obtained from the session.
 */
package com.sytavia.evITAWeb.components.workflow.rights.workitem;

import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.components.common.base.grid.CheckBoxGrid;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.i18n.Intl;
import com.sytavia.evITAWeb.workflow.WorkFlowHelper;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFProcessInstance;
import com.sytavia.wfl.bpmline.api.IWFWorkItem;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class CubePISecurityDialog extends CheckBoxGrid 
{

	public final static String CREATINGACTOR_KEY = "0000_wfRT_CREATINGACTOR";
	public final static String CURRENTACTOR_KEY = "0001_wfRT_CURRENTACTOR";
	public final static String PRECEEDINGPARTS_KEY = "0002_wfRT_PRECEEDINGPARTS";
	
	protected IWFWorkItem wi;
	protected IWFProcessInstance pi = null;
	protected SecurityEntries secEntries = new SecurityEntries(this);

	public Intl getIntl()
	{
		return getWebSession().getLocalization();
	}
	
	public SecurityEntries getSecurityEntries()
	{
		return this.secEntries;
	}
	
	public static void  storeState(HttpServletRequest req, HttpSession s) throws EvitaWebException 
	{
        SecurityEntries es = SecurityEntries.getFromSession(req, s);
        //Only for the modifyable ones, that will be the ones in location "special"
        int i = 0;
        // Checkbox names are expected to follow this iteration order of specialEntries: i counts
        // entries and j 1, 2, 3 stands for read, write, admin, e.g. the admin box of the third
        // entry is name_23.
        for (SecurityEntry se : es.specialEntries.values())
        {
            for (int j = 1; j < 4; j++)
            {
            	String store = EvitaWebHelper.getValueWithoutNull(req.getParameter("name_" + i + "" +j + ""));
            	
            	// An unchecked HTML checkbox is not submitted, so an empty value marks the right
            	// unchecked and any other value marks it checked.
            	if (store.compareTo("") == 0  )
            	{
	            	if (j == 1) {
	            		se.read = SEActivity.se_ac_unchecked;
	            	}
	            	else if (j == 2) {
	            		se.write = SEActivity.se_ac_unchecked;	            	
	            	}
	            	else if (j == 3) {
	            		se.admin = SEActivity.se_ac_unchecked;
	            	}      		
            	}
            	else
            	{
	            	if (j == 1) {
	            		se.read = SEActivity.se_ac_checked;
	            	}
	            	else if (j == 2) {
	            		se.write = SEActivity.se_ac_checked;	            	
	            	}
	            	else if (j == 3) {
	            		se.admin = SEActivity.se_ac_checked;
	            	}
            	}
            }
            i++;
        }
	}
	
	public boolean initialize(String workItemID) throws EvitaWebException
	{
		try
		{
			// When getWorkItem returns null, pi stays null but setProcessInstance is still called;
			// a BpmLineException is rethrown wrapped in EvitaWebException.
			wi = WorkFlowHelper.getWorkItem(doxisServer, workItemID);
			if (wi != null)
				pi = wi.getProcessInstance();
			
			secEntries.setProcessInstance();
			
			return true;
		}
		catch (BpmLineException bple)
		{
			throw new EvitaWebException(bple);
		}
	}
	
}
