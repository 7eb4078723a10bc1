/*
 * Loads the user's workflow work baskets from the workflow session of a DoxisServer into one list
 * of WorkBasketObject, in three groups fetched by filter values 1, 4 and 2 and typed to match. The
 * list is then used to refresh work item counts in one batch and to update each basket's deputy
 * flag from its member list. reload() rebuilds everything: it clears the list, loads again, then
 * refreshes the counts.
 */
package com.sytavia.evITAWeb.framework.workbaskets;

import com.sytavia.evITAWeb.framework.DoxisServer;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFPersons;
import com.sytavia.wfl.bpmline.api.IWFSession;
import com.sytavia.wfl.bpmline.api.IWFWorkBasket;
import com.sytavia.wfl.bpmline.api.IWFWorkBaskets;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import org.apache.log4j.Logger;

public class WorkBaskets {

    private DoxisServer doxisServer;
    private Logger log = Logger.getLogger(getClass());
    /**
     * Raw list of WorkBasketObject in load order (filter 1, then 4, then 2); despite the name it
     * is never sorted here.
     */
    private List sortedList = new LinkedList();

    public static WorkBaskets create(DoxisServer doxisServer) throws BpmLineException {
        WorkBaskets wbs = new WorkBaskets();
        wbs.setDoxisServer(doxisServer);
        wbs.initialize();
        return wbs;
    }

    public DoxisServer getDoxisServer() {
        return doxisServer;
    }

    public List getSortedList() {
        return sortedList;
    }

    /**
     * Returns the deputy flag of the first basket whose id equals wb_id, and false when no basket
     * matches.
     */
    public boolean isWorkBasketAccessible(String wb_id) {
        List sl = getSortedList();
        WorkBasketObject wbo;

        for (int j = 0; j < sl.size(); j++) {
            wbo = (WorkBasketObject) sl.get(j);
            if (wbo.getId().compareTo(wb_id) == 0) {
                return wbo.isUserDeputy();
            }
        }
        return false;
    }

    /**
     * Both count calls receive ids in list order, and each result array is read by the same
     * position, so all[j] belongs to the j-th basket. Any exception is logged at debug level, and
     * the counts already stored stay unchanged.
     */
    public void refreshWorkItemCount() throws BpmLineException {
        Vector wbList = null;
        try {
            String[] ids = new String[sortedList.size()];
            int index = 0;

            wbList = new Vector();
            Iterator i = sortedList.iterator();
            while (i.hasNext()) {
                WorkBasketObject wbo = (WorkBasketObject) i.next();
                ids[index] = wbo.getId();
                index++;
                wbList.add(wbo);
            }

            IWFSession ws = doxisServer.getWorkFlowSession();
            int[] all = ws.getCountOfAllWorkItems(ids);
            int[] newWI = ws.getCountOfNewWorkItems(ids);

            for (int j = 0; j < wbList.size(); j++) {
                WorkBasketObject wbo = (WorkBasketObject) wbList.elementAt(j);
                wbo.setCountOfAllWorkItems(all[j]);
                wbo.setCountOfNewWorkItems(newWI[j]);
            }
        } catch (Exception e) {
            log.debug("", e);
        }
    }

    /**
     * Counts are refreshed after initialize(), because newly created objects start at zero.
     */
    public void reload() throws BpmLineException {
        sortedList.clear();
        initialize();
        refreshWorkItemCount();
    }

    /**
     * Sets the deputy flag of the matching allowed, non-personal basket to whether its members
     * include the owner of the user's personal basket; a null basket changes nothing.
     */
    public void reloadDeputies(IWFWorkBasket wb) throws BpmLineException {
        if (wb != null) {
            WorkBasketObject wbo;
            IWFPersons persons = wb.getPersons();
            log.info("Members" + persons.toString() + " for " + wb.getName());

            List sl = getSortedList();

            String personalWBGuid = "";
            try {
                IWFWorkBaskets wbs = doxisServer.getWorkFlowSession().getWorkBaskets();
                // The GUID comes from the owner of the first basket returned by filter 1; if the
                // lookup fails, the GUID stays "" and the member lookup uses that.
                personalWBGuid = wbs.getItemsByFilter(1L)[0].getOwner().getGUID();
            } catch (Exception e) {
            }

            log.info("personal wb id" + personalWBGuid);
            for (int j = 0; j < sl.size(); j++) {
                wbo = (WorkBasketObject) sl.get(j);

                // Only the first matching basket is updated, because the method returns right
                // after it.
                if (wbo.isAllowed() && !wbo.isPersonal())
                    if (wbo.getId().compareTo(wb.getId()) == 0) {
                        if (persons.getItemByGUID(personalWBGuid) == null)
                            wbo.setUserDeputy(false);
                        else
                            wbo.setUserDeputy(true);

                        return;
                    }
            }
        }
    }

    public void setDoxisServer(DoxisServer doxisServer) {
        this.doxisServer = doxisServer;
    }

    /**
     * Loads nothing unless the server is set, workflow is enabled and the server is connected; the
     * session is refreshed before the baskets are read.
     */
    private void initialize() throws BpmLineException {
        if (doxisServer != null &&
                doxisServer.isWorkFlowEnabled() &&
                doxisServer.isConnectedToWorkFlowServer()) {
            IWFSession session = doxisServer.getWorkFlowSession();

            if (session != null) {
                session.refresh();

                IWFWorkBaskets wbs = session.getWorkBaskets();
                IWFWorkBasket items[] =
                        wbs.getItemsByFilter(1L);
                IWFWorkBasket items2[] =
                        wbs.getItemsByFilter(4L);
                IWFWorkBasket items3[] =
                        wbs.getItemsByFilter(2L);

                // The type given to each object equals the filter value its basket came from, so
                // filter 1 yields isPersonal() true, 4 yields isForeignPersonalWithAccess() true
                // and 2 yields isForeignWorkGroupWithAccess() true.
                for (IWFWorkBasket anItem2 : items) {
                    sortedList.add(WorkBasketObject.create(anItem2, 1));
                }
                for (IWFWorkBasket anItem3 : items2) {
                    sortedList.add(WorkBasketObject.create(anItem3, 4));
                }
                for (IWFWorkBasket anItem1 : items3) {
                    sortedList.add(WorkBasketObject.create(anItem1, 2));
                }
            }
        }
    }
}
