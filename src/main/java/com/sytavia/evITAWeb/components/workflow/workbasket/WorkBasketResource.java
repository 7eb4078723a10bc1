/*
 * Holds only string constants and has no state or behaviour. They are three relative image
 * directories, GIF file names for workflow status, lock, organisation and work basket icons, and
 * two navigation class names.
 */
package com.sytavia.evITAWeb.components.workflow.workbasket;

public class WorkBasketResource
{
    /**
     * The file name constants below carry no directory. To address an image, one of these three
     * base directories has to be joined to a file name, and nothing in this class does that
     * joining.
     */
    public static final String IMAGEPATH = "images/icons2015/grid";
    public static final String IMAGEPATH_ORGA = "images/orga";
    public static final String IMAGEPATH2 = "images";
    public static final String IMAGE_RELEASED = "WFL_status_released.gif";
    public static final String IMAGE_ACTIVE = "WFL_status_active.gif";
    public static final String IMAGE_COPY = "WFL_status_copy.gif";
    public static final String IMAGE_SUSPENDED = "WFL_status_suspended.gif";
    public static final String IMAGE_COMPLETED = "WFL_status_finished.gif";
    public static final String IMAGE_RESUMED_FROM_SUSPEND = "WFL_status_resumed.gif";
    public static final String IMAGE_ACTIVE_NEW = "WFL_status_new.gif";
    public static final String IMAGE_COPY_NEW = "WFL_status_copy_new.gif";

    /**
     * Two lock icon file names, one marked "Self" and one marked "Other".
     */
    public static final String WI_LockedSelf = "WI_LockedSelf.gif";
    public static final String WI_LockedOther = "WI_LockedOther.gif";
    public static final String NAVIGATION_TDCLASS = "hitlistnavigation";

    public static final String NAVIGATION_TRCLASS = "palezone";

    public static final String ORGA_UNIT = "unit.gif";
    public static final String ORGA_ROLE = "role.gif";

    /**
     * Icon names for work baskets: one personal kind, plus foreign personal and foreign workgroup
     * kinds, each in a with-access and a no-access form.
     */
    public static final String wfWB_PERSONAL = "own_personal_wb_16.gif";
    public static final String wfWB_FOREIGNPERSONAL_WITH_ACCESS = "for_personal_wb_acc_16.gif";
    public static final String wfWB_FOREIGNPERSONAL_WITH_NOACCESS = "for_personal_wb_noacc_16.gif";
    public static final String wfWB_FOREIGNWORKGROUP_WITH_ACCESS = "group_wb_acc_16.gif";
    public static final String wfWB_FOREIGNWORKGROUP_WITH_NOACCESS = "group_wb_noacc_16.gif";
}
