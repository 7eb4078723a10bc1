/*
 * Holds one workflow work basket for display: its name, a type bit set describing how the user
 * reaches it, whether the user has right 1 on it, the deputy flag and two work item counters
 * filled in later by WorkBaskets.
 */
package com.sytavia.evITAWeb.framework.workbaskets;

import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFWorkBasket;

import org.apache.log4j.Logger;

public class WorkBasketObject {

    public static Logger log = Logger.getLogger(WorkBasketObject.class);

    private boolean allowed = false;
    private long countOfAllWorkItems = 0;
    private long countOfNewWorkItems = 0;
    private String name = "";
    /**
     * Bit set: bit 1 means personal, bit 2 foreign work group with access, and bit 4 foreign
     * personal with access; for example type 5 makes both isPersonal and
     * isForeignPersonalWithAccess true.
     */
    private int type = 0;
    /**
     * Starts as true, so a basket counts as accessible in WorkBaskets until reloadDeputies sets
     * the flag.
     */
    private boolean usermemberShip = true;
    private IWFWorkBasket workBasket;

    /**
     * A null item gives an object with name "", type 0, no basket and allowed false.
     */
    public static WorkBasketObject create(IWFWorkBasket item, int type)
            throws BpmLineException {
        WorkBasketObject wob = new WorkBasketObject();
        if (item != null) {
            wob.setWorkBasket(item);
            wob.setType(type);
            wob.setName(item.getName());
        }
        if (item != null && item.checkRights(1L))
            wob.setAllowed(true);
        return wob;
    }

    public long getCountOfAllWorkItems() {
        return countOfAllWorkItems;
    }

    public long getCountOfNewWorkItems() {
        return countOfNewWorkItems;
    }

    /**
     * Returns null when there is no basket or the basket throws while reading its id; the
     * exception is only logged at debug level.
     */
    public String getId() {
        if (workBasket != null) try {
            return workBasket.getId();
        } catch (BpmLineException e) {
            log.debug("", e);
        }
        return null;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public IWFWorkBasket getWorkBasket() {
        return workBasket;
    }

    public boolean isAllowed() {
        return allowed;
    }

    public boolean isForeignPersonalWithAccess() {
        if ((type & 4) == 4)
            return true;
        return false;
    }

    public boolean isForeignWorkGroupWithAccess() {
        if ((type & 2) == 2)
            return true;
        return false;
    }

    public boolean isPersonal() {
        if ((type & 1) == 1)
            return true;
        return false;
    }

    public boolean isUserDeputy() {
        return usermemberShip;
    }

    public void setAllowed(boolean b) {
        allowed = b;
    }

    public void setCountOfAllWorkItems(long l) {
        countOfAllWorkItems = l;
    }

    public void setCountOfNewWorkItems(long l) {
        countOfNewWorkItems = l;
    }

    public void setName(String string) {
        name = string;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserDeputy(boolean isDeputy) {
        usermemberShip = isDeputy;
    }

    public void setWorkBasket(IWFWorkBasket aItem) {
        workBasket = aItem;
    }

    @Override
    public String toString() {
        // Renders as "[id = name]", with empty text for a null id or name, for example "[WB7 =
        // Sales]".
        return "[" + (getId() == null ? "" : getId()) + " = " + (getName() == null ? "" : getName()) + "]";
    }

}
