/*
 * Holds a workbasket's client-side state: identity, names, work item counts, flags and the filter
 * tree that supplies task counts. Its kind is read two ways: for the non-BPM workflow type from
 * bits of the int type, and for the BPMSERVICE type from bpmWorkbasketType. The is-checks combine
 * these per workflow type and getTabType maps their results to a tab number.
 * setOrganizationalElement rewrites type, so it must come after any setType call whose bits are
 * meant to survive.
 */
package com.sytavia.cube.client.workflow.objects;

import com.sytavia.cube.client.common.organization.OrganizationalElement;
import com.sytavia.cube.client.common.organization.Role;
import com.sytavia.cube.client.common.organization.Unit;
import com.sytavia.cube.client.objects.MaskObject;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class WorkBasketObject extends MaskObject implements IsCubeSerializable {

	private static final long serialVersionUID = -6846178086702277360L;

	public static final String LOCKING_STATUS_IMG = "lockstatusimg";

	public static final String LOCKING_STATUS = "lock_status_001";

	public enum BPMWorkbasketType implements IsCubeSerializable {
		FOREIGN,
		GROUP,
		NONE,
		PERSONAL,
		ROLE,
		UNIT;
	}

	private String absenceDeputyDisplayName = null;
	private boolean absent = false;
	private boolean allowed = false;
	private boolean autoUpdateWorkbasketContent = false;

	/**
	 * Read only under the BPMSERVICE workflow type, where the checks call equals on it, so it must
	 * not be null there; workflowType itself must never be null for those checks.
	 */
	private BPMWorkbasketType bpmWorkbasketType = BPMWorkbasketType.NONE;

	private long countOfAllWorkItems = 0;
	private long countOfNewWorkItems = 0;
	private long countOfSuspendedWorkItems = 0;
	private String displayName = "";

	private WorkBasketFilterTreeNode filterTreeNode;
	private String firstName;

	private String id = "";

	private boolean isSystemWorkbasket = false;

	private String lastName;

	private String name = "";

	private OrganizationalElement organizationalElement = null;

	private WorkBasketFilterTreeNode selectedFilterTreeNode;

	/**
	 * Bit field for the non-BPM workflow type: bit 1 is tested by isPersonal, 2 by the work group
	 * with access check, 4 by foreign personal with access, 8 by work group without access and 16
	 * by foreign personal without access.
	 */
	private int type = 0;

	/**
	 * interval update time for workbasketcontent in milliseconds
	 */
	private int updateWorkbasketContentInterval = 1000 * 60;

	private boolean usermemberShip = true;

	/**
	 * Defaults to NONE, under which isBpmWorkbasket and every personal and with-access check are
	 * false and getTabType returns 3.
	 */
	private WorkflowServerType workflowType = WorkflowServerType.NONE;

	public String getAbsenceDeputyDisplayName() {
		return absenceDeputyDisplayName;
	}

	public BPMWorkbasketType getBpmWorkbasketType() {
		return bpmWorkbasketType;
	}

	/**
	 * Task counts come from the filter tree root's filter, so filterTreeNode and its filter must
	 * be set first; the work item counts are plain stored fields.
	 */
	public long getCountOfAllTasks() {
		return this.filterTreeNode.getTaskCount();
	}

	public long getCountOfAllWorkItems() {
		return countOfAllWorkItems;
	}

	public long getCountOfNewTasks() {
		return this.filterTreeNode.getTaskCountNewTasks();
	}

	public long getCountOfNewWorkItems() {
		return countOfNewWorkItems;
	}
	
	public long getCountOfNotReminderTasks() {
		return this.filterTreeNode.getTaskCountNotReminderTasks();
	}

	public long getCountOfReminderTasks() {
		return this.filterTreeNode.getTaskCountReminderTasks();
	}
	
	public long getCountOfSuspendedWorkItems() {
		return countOfSuspendedWorkItems;
	}

	/**
	 * An organizational element's name takes priority over the stored display name whenever the
	 * element is set.
	 */
	public String getDisplayName() {
		if (organizationalElement != null) {
			return organizationalElement.getName();
		}

		return displayName;
	}

	public WorkBasketFilterTreeNode getFilterTreeNode() {
		return filterTreeNode;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getId() {
		return id;
	}

	public String getLastName() {
		return lastName;
	}

	public String getName() {
		return this.name;
	}

	public OrganizationalElement getOrganizationalElement() {
		return organizationalElement;
	}

	public WorkBasketFilterTreeNode getSelectedFilterTreeNode() {
		return selectedFilterTreeNode;
	}

	/**
	 * BPM workbaskets start at 75: FOREIGN gives 72, ROLE 74, UNIT 80, GROUP 73, while NONE passes
	 * the work group check but matches no branch and stays 75, as does PERSONAL. Otherwise the
	 * result starts at 3; under the non-BPM workflow type bit 4 gives 4 and bit 2 gives 5, and
	 * with both set the later check wins, so type 6 yields 5. Any other workflow type keeps 3.
	 */
	public int getTabType() {

		if (isBpmWorkbasket()) {
			int tabType = 75;
			if (isForeignPersonalWithAccess()) {
				tabType = 72;
			}
			if (isForeignWorkGroupWithAccess()) {
				if (BPMWorkbasketType.ROLE.equals(this.bpmWorkbasketType)) {
					tabType = 74;
				} else if (BPMWorkbasketType.UNIT.equals(this.bpmWorkbasketType)) {
					tabType = 80;
				} else if (BPMWorkbasketType.GROUP.equals(this.bpmWorkbasketType)) {
					tabType = 73;
				}
			}
			return tabType;
		}

		int tabType = 3;
		if (isForeignPersonalWithAccess()) {
			tabType = 4;
		}
		if (isForeignWorkGroupWithAccess()) {
			tabType = 5;
		}

		return tabType;
	}

	public int getType() {
		return type;
	}

	public int getUpdateWorkbasketContentInterval() {
		return updateWorkbasketContentInterval;
	}

	/**
	 * Appends names in brackets only when at least one is non-null: display name wb with last L
	 * and first F gives "wb (L, F)", with only F gives "wb (F)", with neither just "wb".
	 */
	public String getUserFullNameDisplayString() {
		boolean hasLastName = (this.lastName != null);
		boolean hasFirstName = (this.firstName != null);
		StringBuilder aBuilder = new StringBuilder();
		aBuilder.append(getDisplayName());
		if (hasLastName || hasFirstName)
			aBuilder.append(" (");
		if (hasLastName)
			aBuilder.append(this.lastName);
		if (hasFirstName) {
			if (hasLastName)
				aBuilder.append(", ");
			aBuilder.append(this.firstName);
		}
		if (hasLastName || hasFirstName)
			aBuilder.append(")");

		return aBuilder.toString();
	}

	public WorkflowServerType getWorkflowType() {
		return workflowType;
	}

	public boolean isAbsent() {
		return absent;
	}

	public boolean isAllowed() {
		return allowed;
	}

	public boolean isAutoUpdateWorkbasketContent() {
		return autoUpdateWorkbasketContent;
	}

	public boolean isBpmWorkbasket() {
		// Uses == rather than equals, so unlike the private checks it tolerates a null
		// workflowType.
		return getWorkflowType() == WorkflowServerType.BPMSERVICE;
	}

	public boolean isForeignPersonalWithAccess() {
		return isForeignPersonalWithAccessOldWorkflow() || isForeignPersonalWithAccessBpmWorkflow();
	}

	private boolean isForeignPersonalWithAccessBpmWorkflow() {
		boolean isForeignPersonalWithAccess = this.workflowType.equals(WorkflowServerType.BPMSERVICE)
				&& this.bpmWorkbasketType.equals(BPMWorkbasketType.FOREIGN);
		return isForeignPersonalWithAccess;
	}

	private boolean isForeignPersonalWithAccessOldWorkflow() {
		boolean isForeignPersonalWithAccess = this.workflowType.equals(WorkflowServerType.DOXIS_WF)
				&& ((type & 4) == 4);
		return isForeignPersonalWithAccess;
	}

	/**
	 * Unlike the with-access checks, both no-access tests read the type bits regardless of
	 * workflowType.
	 */
	public boolean isForeignPersonalWithNoAccess() {
		return (type & 16) == 16;
	}

	public boolean isForeignWithNoAccess() {
		return isForeignPersonalWithNoAccess() || isForeignWorkGroupWithNoAccess();
	}

	public boolean isForeignWorkGroupWithAccess() {
		return isForeignWorkGroupWithAccessForOldWorkflow() || isForeignWorkGroupWithAccessForBpmWorkflow();
	}

	private boolean isForeignWorkGroupWithAccessForBpmWorkflow() {
		// NONE counts as a work group here, so a BPM workbasket whose kind was never set passes
		// this check.
		boolean isWorkGroup = this.workflowType.equals(WorkflowServerType.BPMSERVICE)
				&& (this.bpmWorkbasketType.equals(BPMWorkbasketType.GROUP)
						|| this.bpmWorkbasketType.equals(BPMWorkbasketType.ROLE)
						|| this.bpmWorkbasketType.equals(BPMWorkbasketType.UNIT)
						|| this.bpmWorkbasketType.equals(BPMWorkbasketType.NONE));
		return isWorkGroup;
	}

	private boolean isForeignWorkGroupWithAccessForOldWorkflow() {
		boolean isWorkGroup = this.workflowType.equals(WorkflowServerType.DOXIS_WF)
				&& ((type & 2) == 2);
		return isWorkGroup;
	}

	public boolean isForeignWorkGroupWithNoAccess() {
		return (type & 8) == 8;
	}

	public boolean isPersonal() {
		return isPersonalOldWorkflow() || isPersonalBpmWorkflow();
	}

	private boolean isPersonalBpmWorkflow() {
		boolean isPersonal = this.workflowType.equals(WorkflowServerType.BPMSERVICE)
				&& this.bpmWorkbasketType.equals(BPMWorkbasketType.PERSONAL);
		return isPersonal;
	}

	private boolean isPersonalOldWorkflow() {
		boolean isPersonal = this.workflowType.equals(WorkflowServerType.DOXIS_WF)
				&& ((type & 1) == 1);
		return isPersonal;
	}

	public boolean isRole() {
		return this.organizationalElement instanceof Role;
	}

	/**
	 * True for any element that is neither Role nor Unit, including a null element.
	 */
	public boolean isStandardWorkFlow() {
		return !isRole() && !isUnit();
	}

	public boolean isSystemWorkbasket() {
		return this.isSystemWorkbasket;
	}

	public boolean isUnit() {
		return this.organizationalElement instanceof Unit;
	}

	/**
	 * Returns the usermemberShip flag, which defaults to true.
	 */
	public boolean isUserDeputy() {
		return this.usermemberShip;
	}

	public void setAbsenceDeputyDisplayName(String absenceDeputyDisplayName) {
		this.absenceDeputyDisplayName = absenceDeputyDisplayName;
	}

	public void setAbsent(boolean absent) {
		this.absent = absent;
	}

	public void setAllowed(boolean allowed) {
		this.allowed = allowed;
	}

	public void setAutoUpdateWorkbasketContent(boolean autoUpdateWorkbasketContent) {
		this.autoUpdateWorkbasketContent = autoUpdateWorkbasketContent;
	}

	public void setBpmWorkbasketType(BPMWorkbasketType bpmWorkbasketType) {
		this.bpmWorkbasketType = bpmWorkbasketType;
	}

	public void setCountOfAllWorkItems(long countOfAllWorkItems) {
		this.countOfAllWorkItems = countOfAllWorkItems;
	}

	public void setCountOfNewWorkItems(long countOfNewWorkItems) {
		this.countOfNewWorkItems = countOfNewWorkItems;
	}

	public void setCountOfSuspendedWorkItems(long countOfSuspendedWorkItems) {
		this.countOfSuspendedWorkItems = countOfSuspendedWorkItems;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setFilterTreeNode(WorkBasketFilterTreeNode filterTreeNode) {
		this.filterTreeNode = filterTreeNode;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * For a Role, type becomes 1024, or 4096 if any member has a workbasket; for a Unit 2048 or
	 * 8192. These values clear bits 1 to 16, so every non-BPM type check afterwards is false. Any
	 * other element, or null, leaves type unchanged.
	 */
	public void setOrganizationalElement(OrganizationalElement organizationalElement) {
		this.organizationalElement = organizationalElement;
		if (isRole()) {
			this.type = 1024;

			if (organizationalElement.ifAnyMemberHasWorkBasket()) {
				this.type = 4096;
			}
		} else if (isUnit()) {
			this.type = 2048;

			if (organizationalElement.ifAnyMemberHasWorkBasket()) {
				this.type = 8192;
			}
		}
	}

	public void setSelectedFilterTreeNode(WorkBasketFilterTreeNode selectedFilterTreeNode) {
		this.selectedFilterTreeNode = selectedFilterTreeNode;
	}

	public void setSystemWorkbasket(boolean isSystemWorkbasket) {
		this.isSystemWorkbasket = isSystemWorkbasket;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUpdateWorkbasketContentInterval(int updateWorkbasketContentInterval) {
		this.updateWorkbasketContentInterval = updateWorkbasketContentInterval;
	}

	public void setUserDeputy(boolean usermemberShip) {
		this.usermemberShip = usermemberShip;
	}

	public void setWorkflowType(WorkflowServerType workflowType) {
		this.workflowType = workflowType;
	}

	@Override
	public String toString() {
		// A null id or name prints as empty, so the output always has the form [id = name].
		return "[" + (this.id == null ? "" : this.id) + " = " + (getName() == null ? "" : getName()) + "]";
	}
}
