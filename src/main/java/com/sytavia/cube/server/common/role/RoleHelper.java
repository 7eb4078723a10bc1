/*
 * Builds client-side Role objects from the roles of the web session's DMS session. Each one is
 * labelled with a display string made of the unit name, a backslash and the role name.
 * getCurrentRole does this for the active role only. getSortedRoles does it for all of the
 * session's roles, or for those whose names are listed, and then orders the results by that label,
 * ignoring case.
 */
package com.sytavia.cube.server.common.role;

import com.sytavia.blueline.IRole;
import com.sytavia.blueline.IUnit;
import com.sytavia.cube.client.common.organization.Role;
import com.sytavia.cube.server.common.DisplayNameHelper;
import com.sytavia.cube.server.common.organization.OrganizationalHelper;
import com.sytavia.cube.server.session.objects.WebSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

public class RoleHelper {

    /**
     * A single backslash character, escaped in the Java literal.
     */
    public static final String SEPERATOR = "\\";

    private RoleHelper() {
    }

    /**
     * Returns null when the session has no current role.
     */
    public static Role getCurrentRole(WebSession webSession) {
        IRole currentRole = webSession.getDMSSession().getSession().getCurrentRole();
        Role role = null;
        if (currentRole != null) {
            role = OrganizationalHelper.createCubeRole(webSession, currentRole);
            IUnit unit = currentRole.getUnit();
            String unitDisplayName = "";
            // The unit part stays empty when the role has no unit or its unit ID is "ZZZZ". For
            // example, display names "Sales" and "Clerk" give "Sales\Clerk", and without a unit
            // the label is "\Clerk".
            if (unit != null && !unit.getID().equals("ZZZZ")) {
                unitDisplayName = DisplayNameHelper.getDisplayName(webSession, unit);
            }
            role.setDisplayString(unitDisplayName + SEPERATOR + DisplayNameHelper.getDisplayName(webSession, currentRole));
        }
        return role;
    }

    public static List<Role> getSortedRoles(WebSession webSession, List<String> roleNameList) {
        IRole[] roles = webSession.getDMSSession().getSession().getRoles();
        Vector<IRole> tmpList = new Vector<IRole>();
        // A null name list selects every session role; names are matched with getName, not with
        // the display name.
        if (roleNameList != null) {
            for (int i = 0; i < roles.length; i++) {
                if (roleNameList.contains(roles[i].getName())) {
                    tmpList.add(roles[i]);
                }
            }
        } else {
            for (int i = 0; i < roles.length; i++) {
                tmpList.add(roles[i]);
            }
        }
        List<Role> returnValue = new ArrayList<Role>();
        for (int i = 0; i < tmpList.size(); i++) {
            IRole role = tmpList.get(i);
            Role cubeRole = OrganizationalHelper.createCubeRole(webSession, role);
            String roleDisplayName = DisplayNameHelper.getDisplayName(webSession, role);
            // Unlike getCurrentRole, a role whose own ID is "ZZZZ" gets an empty role part here.
            if (role.getID().equals("ZZZZ")) {
                roleDisplayName = "";
            }
            IUnit unit = role.getUnit();
            String unitDisplayName = "";
            if (unit != null && !unit.getID().equals("ZZZZ")) {
                unitDisplayName = DisplayNameHelper.getDisplayName(webSession, unit);
            }
            cubeRole.setDisplayString(unitDisplayName + SEPERATOR + roleDisplayName);
            returnValue.add(cubeRole);
        }
        Collections.sort(returnValue, new Comparator<Role>() {
            public int compare(Role o1, Role o2) {
                // A missing role or display string compares as equal to anything, so where such
                // entries end up is left to the sort.
                if (null == o1 || null == o2 || o1.getDisplayString() == null || o2.getDisplayString() == null) {
                    return 0;
                }
                // Case is ignored, so "sales\Clerk" and "Sales\clerk" compare as equal.
                return o1.getDisplayString().compareToIgnoreCase(o2.getDisplayString());
            }
        });
        return returnValue;
    }
}
