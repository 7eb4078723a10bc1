/*
 * Supplies the feeds panel with the logged-in user, per-sub-session user preferences, global
 * properties and the current record's mutability, reading most values from the MainEntryPoint
 * cache at call time rather than storing them. Preferences are looked up under subSession, while
 * tabSession and activityFeedId identify this panel's registration with the shared
 * ActivityFeedClientController. The class is abstract, so concrete panels extend it and can use
 * the protected state and the audit-parameter helper. The controller is only started or removed
 * once activityFeedId is nonzero, and this class never assigns that field itself.
 */
package com.sytavia.cube.client.feeds;

import com.google.gwt.i18n.client.DateTimeFormat;
import com.sytavia.additionalelements.client.audittrail.AuditTrailItem;
import com.sytavia.additionalelements.client.feeds.FeedsPanel;
import com.sytavia.additionalelements.client.feeds.IFeedsPanelInformation;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.audittrail.ActivityFeedClientController;
import com.sytavia.cube.client.audittrail.AuditRecordParameters;
import com.sytavia.cube.client.audittrail.AuditTrail;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cubeHelper.client.transfer.Mutability;
import com.sytavia.cubeHelper.client.websocket.autobean.IActivityFeedSocketAction;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Diese Klasse stellt Informationen für den Feeds Panel zur Verfügung.
 * Diese können von unterschiedlichen Modulen unterschiedlich implementiert werden.
 *
 */
public abstract class FeedsPanelInformation implements IFeedsPanelInformation {
	
	/**
	 * Stays null when the two-argument constructor is used; getMutability reports IMMUTABLE while
	 * it is null.
	 */
	protected InformationTransferObject informationTransferObject = null;
	protected String subSession;
	protected String tabSession;
	/**
	 * Zero, the int default, means no feed is attached, and both controller methods then do
	 * nothing.
	 */
	protected int activityFeedId;
	
	protected boolean isCommentsOnly = false;
	protected boolean isPreviewMode = false;
	/**
	 * When true, the comments editor is hidden whatever the user's preference says.
	 */
	protected boolean isReadOnly = false;
	
	protected Set<FeedsPanel.FeedTypeFilter> feedTypeFilter = new HashSet<FeedsPanel.FeedTypeFilter>();
	
	public FeedsPanelInformation(InformationTransferObject informationTransferObject, String subSession, String tabSession) {
		this.informationTransferObject = informationTransferObject;
		this.subSession = subSession;
		this.tabSession = tabSession;
	}
	
	/**
	 * Leaves informationTransferObject null, so the panel counts as immutable until
	 * updateInformationTransferObject supplies one.
	 */
	public FeedsPanelInformation(String subSession, String tabSession) {
		this.subSession = subSession;
		this.tabSession = tabSession;
	}
	
	public String getTabSession() {
		return tabSession;
	}
	
	public void setTabSession(String tabSession) {
		this.tabSession = tabSession;
	}
	
	public void setCommentsOnly(boolean isCommentsOnly) {
		this.isCommentsOnly = isCommentsOnly;
	}
    
    public void setPreviewMode(boolean isPreviewMode) {
        this.isPreviewMode = isPreviewMode;
    }
    
    public void setReadOnly(boolean isReadOnly) {
        this.isReadOnly = isReadOnly;
    }

	@Override
	public String getLoggedInUserId() {
		return MainEntryPoint.get().getCache().getLoginReturnObject().getUserId();
	}

	@Override
	public String getLoggedInUserName() {
		return MainEntryPoint.get().getCache().getLoginReturnObject().getUserFullName();
	}
	
	@Override
	public DateTimeFormat getUserDateTimeFormat() {
		// Appends a 24-hour time part to the user's date pattern, so a preference of "dd.MM.yyyy"
		// yields the format "dd.MM.yyyy HH:mm:ss".
		return DateTimeFormat.getFormat(MainEntryPoint.get().getCache().getUserPreferences(subSession).getDateFormat() + " HH:mm:ss");
	}

	@Override
	public boolean isShowCommentsEditor() {
        // Both conditions must hold: a read-only panel never shows the editor, even if the
        // preference enables it.
        return MainEntryPoint.get().getCache().getUserPreferences(subSession).isShowCommentsEditor()
            && !isReadOnly;
	}
	
    /**
     * Prüft, ob die zusätzlichen Elemente eingeklappt angezeigt werden sollen
     * 
     * @return boolean
     */
    @Override
    public boolean isShowAdditionalElementsCollapsed() {
        return MainEntryPoint.get().getCache().getUserPreferences(subSession).isShowCommentsCollapsed();
    }

	@Override
	public Mutability getMutability() {
		// A missing transfer object is treated as read-only, not as an error.
		if (informationTransferObject == null) {
			return Mutability.IMMUTABLE;
		} else {
			return informationTransferObject.getMutability();
		}
	}

	/**
	 * Later getMutability calls follow the new object; passing null makes the panel immutable
	 * again.
	 */
	public void updateInformationTransferObject(InformationTransferObject informationTransferObject) {
		this.informationTransferObject = informationTransferObject;
	}

	@Override
	public void startActivityFeedClientController(int timestamp) {
		// Registers this tab for entry updates from the given timestamp; the feed type is always
		// ACTIVITY_FEED_ENTRIES here.
		if (activityFeedId != 0) {
			ActivityFeedClientController.getInstance().initiateActivityFeedForTab(activityFeedId,
					tabSession, timestamp, IActivityFeedSocketAction.ActivityFeedType.ACTIVITY_FEED_ENTRIES);
		}
	}

	@Override
	public void removeActivityFeedClientController() {
		// Uses the current tabSession, so if setTabSession ran after the start call, a different
		// tab session is removed than the one registered.
		if (activityFeedId != 0) {
			ActivityFeedClientController.getInstance().removeQueryTabSession(activityFeedId,
					tabSession, IActivityFeedSocketAction.ActivityFeedType.ACTIVITY_FEED_ENTRIES);
		}
	}

	@Override
	public String isShowFeedsRelativeDate() {
		// Returns the raw property string, possibly null, without converting it to a boolean.
		return MainEntryPoint.get().getCache().getGlobalProperties().get("optShowFeedsRelativeDate");
	}

	@Override
	public int getFeedPageLimit() {
		String pageLimit = MainEntryPoint.get().getCache().getGlobalProperties().get("optFeedPageLimit");
		// Page limit defaults to 50 for a missing, empty or non-numeric property: "20" gives 20,
		// "abc" gives 50, and a parsed value is returned as it stands.
		int value = 50;
		if (pageLimit != null && !pageLimit.isEmpty()) {
			try {
				value = Integer.valueOf(pageLimit);
			} catch (NumberFormatException e) {
				value = 50;
			}
		}
		return value;
	}
	
	/**
	 * Copies the identifying fields of one audit trail item into a new parameter object and
	 * returns it as the only element of a new list.
	 */
	protected List<AuditRecordParameters> createAuditTrailSettingsObject(AuditTrailItem auditTrailItem) {
		List<AuditRecordParameters> parameters = new ArrayList<AuditRecordParameters>();
		AuditRecordParameters auditRecordParameters = new AuditRecordParameters();
		auditRecordParameters.setMainUUID(auditTrailItem.getUuid());
        auditRecordParameters.setNodeId(auditTrailItem.getNodeId());
        // Enum.valueOf throws IllegalArgumentException when the item's type string matches no
        // AuditReferencedObjectType constant, and NullPointerException when it is null.
        auditRecordParameters.setReferencedObjectType(AuditTrail.AuditReferencedObjectType.valueOf(auditTrailItem.getReferencedObjectType()));
        auditRecordParameters.setReferenceObjectId(auditTrailItem.getReferenceObjectId());
        auditRecordParameters.setReferenceType(auditTrailItem.getReferenceType());
        auditRecordParameters.setSearchAuditTrailMainReferenceId(auditTrailItem.getSearchAuditTrailMainReferenceId());
        auditRecordParameters.setSearchAuditTrailMainReferenceType(auditTrailItem.getSearchAuditTrailMainReferenceType());
        auditRecordParameters.setSearchAuditTrailMainReferenceVersionState(auditTrailItem.getSearchAuditTrailMainReferenceVersionState());
		parameters.add(auditRecordParameters);
		return parameters;
	}

}
