/*
 * Base adapter that gives a ratings panel the logged-in user, that user's preferences, the
 * document rights and the mutability. User data is read at call time from the main entry point's
 * cache. Rights and mutability come from the held transfer object, which can be swapped later so
 * that later answers follow the new object. Subclasses supply the data operations of the
 * interface.
 */
package com.sytavia.cube.client.ratings;

import com.google.gwt.i18n.client.DateTimeFormat;
import com.sytavia.additionalelements.client.ratings.IRatingPanelInformation;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cubeHelper.client.transfer.Mutability;

public abstract class RatingPanelInformation  implements IRatingPanelInformation{

	private InformationTransferObject informationTransferObject;
	/**
	 * The defaults are overwritten by the constructor, which may store null in either field.
	 */
	private String subSession = "" ;
	private String tabSession = "";
	
	public RatingPanelInformation(
			final InformationTransferObject informationTransferObject,
			final String tabSession,
			String subSession) {
		super();
		this.informationTransferObject = informationTransferObject;
		this.tabSession = tabSession;
		this.subSession = subSession;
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
		// Appends a fixed 24-hour time to the user's date pattern for the sub-session. For
		// example, the pattern "dd.MM.yyyy" becomes "dd.MM.yyyy HH:mm:ss".
		return DateTimeFormat.getFormat(MainEntryPoint.get().getCache().getUserPreferences(subSession).getDateFormat() + " HH:mm:ss");
	}
	
	@Override
	public boolean isShowAdditionalElementsCollapsed( ) {
		return MainEntryPoint.get().getCache().getUserPreferences(subSession).isShowRatingsCollapsed();
	}
	
	@Override
	public boolean hasDocumentRightAddElement() {
		// Adding and editing are checked against the same right name, so granting one grants the
		// other.
		return this.informationTransferObject.hasRight("addAndEditAdditionalElements");

	}
	
	@Override
	public boolean hasDocumentRightDeleteElement() {
		
		return this.informationTransferObject.hasRight("deleteAdditionalElements");

	}

	@Override
	public boolean hasDocumentRightEditElement() {
		
		return this.informationTransferObject.hasRight("addAndEditAdditionalElements");
		

	}
	
	
	/**
	 * Swaps in a new transfer object. The rights checks and getMutability read the field on each
	 * call, so they use the new object from then on.
	 */
	public void updateInformationTransferObject(final InformationTransferObject informationTransferObject){
		this.informationTransferObject = informationTransferObject;
	}
	
	
	@Override
	public String getTabSession(){
		return this.tabSession;
	}
	
	protected String getSubSession() {
		return this.subSession;
	}
	
	
	@Override
	public void setTabSession(String tabSession) {
		this.tabSession = tabSession;
	}
	
	
	public InformationTransferObject getInformationTransferObject(){
		return this.informationTransferObject;
	}

	@Override
	public String isShowFeedsRelativeDate() {
		
		// Returns the raw property text, or null when it is absent; no conversion to boolean is
		// done here.
		return MainEntryPoint.get().getCache().getGlobalProperties().get("optShowRatingsRelativeDate");
	}

	@Override
	public Mutability getMutability() {
		return informationTransferObject.getMutability();
	}
	
	
}
