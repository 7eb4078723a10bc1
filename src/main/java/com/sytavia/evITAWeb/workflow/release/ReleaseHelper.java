/*
 * Releases workflow work items from a release dialog and answers questions about where a work item
 * can go next. Work items are held in a map keyed by GUID, and the no-argument queries and the
 * release itself reach them through getWorkItem with a null GUID, so they act on the one item that
 * lookup yields. releaseWI reads the dialog's steps, receivers, copy receivers and info text. It
 * then chooses a quick release, a release to explicit next steps or the completion of a sub step,
 * and calls the work item scripting hooks around sending copies and releasing. ReleaseChecker
 * supplies the releasability tests, and checkConditions enforces predefined receivers before any
 * step receivers are changed.
 */
package com.sytavia.evITAWeb.workflow.release;

import com.sytavia.cube.client.workflow.dialogs.ProcessStep;
import com.sytavia.cube.client.workflow.dialogs.ReleaseDialogView;
import com.sytavia.cube.server.workflow.WorkBasketUtil;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.framework.DoxisServer;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.i18n.Intl;
import com.sytavia.evITAWeb.scripting.ScriptingConfig;
import com.sytavia.evITAWeb.scripting.workflow.workitem.WorkItemScripting;
import com.sytavia.evITAWeb.workflow.WorkFlowHelper;
import com.sytavia.evITAWeb.workflow.objects.Receivers;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFProcessDecisionInformations;
import com.sytavia.wfl.bpmline.api.IWFProcessStep;
import com.sytavia.wfl.bpmline.api.IWFProcessSteps;
import com.sytavia.wfl.bpmline.api.IWFReceiver;
import com.sytavia.wfl.bpmline.api.IWFReceivers;
import com.sytavia.wfl.bpmline.api.IWFSession;
import com.sytavia.wfl.bpmline.api.IWFWorkItem;
import com.sytavia.wfl.bpmline.api.WFClassFactory;
import com.sytavia.wfl.bpmlineimpl.util.ReceiverUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.apache.log4j.Logger;

public class ReleaseHelper {

	private DoxisServer doxisServer;
	private Intl localizationObject;
	private Logger log = Logger.getLogger(getClass());
	/**
	 * Stays null until setScriptingConfig is called; while it is null no work item scripting is
	 * looked up, so releaseWI runs without pre-release, copy or release hooks.
	 */
	private ScriptingConfig scriptingConfig = null; 	
	/**
	 * Maps each work item GUID to its work item; a second item with the same GUID replaces the
	 * first. Being a HashMap, its iteration order, which the getWorkItem fallback relies on, is
	 * not tied to insertion order.
	 */
	private Map wiMap = new HashMap();
	/**
	 * Filled on the first releaseWI call that finds a scripting; once it is non-null it is reused
	 * and never looked up again for this helper.
	 */
	private WorkItemScripting wiScripting = null;


	/**
	 * Wraps one work item, so every lookup, whatever GUID it is given, resolves to this item.
	 */
	public ReleaseHelper( DoxisServer doxisServer, Intl lObject, IWFWorkItem wo ) throws BpmLineException {

		this.doxisServer = doxisServer;
		this.localizationObject = lObject;
		
		wiMap.put(wo.getGUID(),wo);
	}

	/**
	 * Each element is cast to IWFWorkItem, so the vector must hold work items; any other element
	 * raises ClassCastException. Items are keyed by their own GUID.
	 */
	public ReleaseHelper( DoxisServer doxisServer, Intl lObject, Vector wiGUIDs ) throws BpmLineException {

		this.doxisServer = doxisServer;
		this.localizationObject = lObject;
		
		for ( Iterator i = wiGUIDs.iterator(); i.hasNext();) {
			IWFWorkItem wo = (IWFWorkItem)i.next();			
			wiMap.put(wo.getGUID(), wo);
		}
	}	
	
	public static ReleaseHelper create( DoxisServer doxisServer, Intl lObject, IWFWorkItem wo ) throws BpmLineException {

		return new ReleaseHelper(doxisServer, lObject, wo);
	}
	
	/**
	 * Resolves the work item through WorkFlowHelper from the basket and item GUIDs, then wraps it
	 * like the single-item constructor.
	 */
	public static ReleaseHelper create(DoxisServer doxisServer, Intl lObject, String WorkBasketGUID, String workItemGUID) throws BpmLineException {

		IWFWorkItem wo = WorkFlowHelper.getWorkItem(doxisServer, WorkBasketGUID, workItemGUID);

		return new ReleaseHelper(doxisServer, lObject, wo);
	}
	
	// Only the first work item GUID of the vector is used
	public static ReleaseHelper create(DoxisServer doxisServer, Intl lObject, String WorkBasketGUID, Vector WorkItemGUIDs) throws BpmLineException {

		// An empty vector makes elementAt(0) throw ArrayIndexOutOfBoundsException before any
		// lookup is made.
		IWFWorkItem wo = WorkFlowHelper.getWorkItem(doxisServer, WorkBasketGUID, (String)WorkItemGUIDs.elementAt(0));

		return new ReleaseHelper(doxisServer, lObject, wo);
	}		

	public DoxisServer getDoxisServer() {
		return doxisServer;
	}

	public Intl getLocalizationObject() {
		return localizationObject;
	}
	
	/**
	 * Queries the item that getWorkItem(null) returns, which for a helper built from several items
	 * is whichever one the map iterates first.
	 */
	public IWFProcessSteps getNextActivities() throws BpmLineException {
		return getNextActivities(null);
	}
	
	public IWFProcessStep getNextProcessActivity() throws BpmLineException {
		return getNextProcessActivity(null);
	}
	
	// Returns the first next activity, or null if there is none
	public IWFProcessStep getNextProcessActivity( String wiGUID ) throws BpmLineException {
		// Uses the work item's next activities rather than its next process steps, so the result
		// can differ from getNextProcessStep; the loop returns on its first pass.
		IWFProcessSteps nextActivities = getNextActivities(wiGUID);
		String Name = "";
		for(int i=0; i < nextActivities.getCount(); i++)
			{
			IWFProcessStep ps = nextActivities.getItem(i);
			Name = ps.getName();
			return ps;
			}
		return null;
	}
	
	public IWFProcessStep getNextProcessStep() throws BpmLineException {
		return getNextProcessStep(null);
	}
	
	public String getNextProcessStepName() throws BpmLineException {
		return getNextProcessStepName(null);
	}

	public ScriptingConfig getScriptingConfig() {
		return scriptingConfig;
	}
	
	public boolean hasSubSteps() throws BpmLineException {
		return ReleaseChecker.hasSubSteps( getWorkItem(null));
	}

	/**
	 * The codes come from the first next process step: step type 2 or 3 marks a split and relation
	 * type 3 marks AND, while the sibling checks use 2 for OR and 1 for XOR. With no next step
	 * both codes are 0, so the answer is false.
	 */
	public boolean isANDSplit( String wiGUID ) throws BpmLineException {
		long stepType = getStepType(wiGUID);
		long relationType = getRelationType(wiGUID);
		
		if((stepType == 2 || stepType == 3) && relationType == 3)
			return true;
		else
			return false;
	}


	public boolean isComplexReleasable() throws BpmLineException {
		return ReleaseChecker.isWIComplexReleasable( getWorkItem(null));
	}

	public boolean isORSplit( String wiGUID ) throws BpmLineException  {
		long stepType = getStepType(wiGUID);
		long relationType = getRelationType(wiGUID);
		
		if((stepType == 2 || stepType == 3) && relationType == 2)
			return true;
		else
			return false;
	}


	public boolean isQuickReleasable() throws BpmLineException {
		return ReleaseChecker.isWIQuickReleasable( getWorkItem(null));
	}

	public boolean isReleasable() throws BpmLineException {
		return ReleaseChecker.isWIReleasable( getWorkItem(null));
	}
	
	public boolean isSimpleReleasable() throws BpmLineException {
		return ReleaseChecker.isWISimpleReleasable( getWorkItem(null));
	}

	/**
	 * Checks only the step type, so it is true for a split of any relation type, including one
	 * whose relation code matches none of the AND, OR or XOR checks.
	 */
	public boolean isSplit( String wiGUID ) throws BpmLineException {
		long stepType = getStepType(wiGUID);

		if((stepType == 2 || stepType == 3))
			return true;
		else
			return false;
	}

	public boolean isXORSplit( String wiGUID ) throws BpmLineException {
		long stepType = getStepType(wiGUID);
		long relationType = getRelationType(wiGUID);
		
		if((stepType == 2 || stepType == 3) && relationType == 1)
			return true;
		else
			return false;
	}

	/**
	 * True only when the item is neither releasable nor has sub steps; a releasable item, or one
	 * with sub steps left to complete, gives false.
	 */
	public boolean releaseNotPossible() throws BpmLineException {
		boolean releaseNotPossible = false;
		IWFWorkItem wi = getWorkItem(null);
		boolean releasable = wi.isReleasable();
		boolean hasSubSteps = ReleaseChecker.hasSubSteps(wi);
		
		if(!releasable && !hasSubSteps) {
			releaseNotPossible = true;
			}
		
		return releaseNotPossible;
	}		

	/**
	 * Returns the decision informations from the work item's release, or null when a sub step is
	 * completed instead or when the explicit-step path keeps no steps. A BpmLineException is
	 * logged and rethrown, while an EvitaWebException from receiver creation or the predefined
	 * receiver check passes through without being logged by this method's catch.
	 */
	public IWFProcessDecisionInformations releaseWI(ReleaseDialogView view) throws EvitaWebException, BpmLineException
	{
		IWFProcessDecisionInformations pdi = null;
		
		try {
			IWFSession wfSession = doxisServer.getWorkFlowSession();
			doxisServer.getWorkFlowSession().getWorkBaskets();

			//Set Receivers for releaseWI
			IWFProcessSteps wfPSteps = WFClassFactory.createProcessSteps(wfSession);
			
			IWFWorkItem wfWorkItem = getWorkItem(null);
			
			if(wfWorkItem == null){
				throw new EvitaWebException("Unable to locate workitem");
			}
			
			// Stays null, so isSplit below checks the item that getWorkItem(null) returns.
			String stepName = null;	
			
			//look up the scripting of the work item
			initPreReleaseScriptingMethod(wfWorkItem);				
			
			int stepCounter = 0;
			
			boolean hasSubSteps = ReleaseChecker.hasSubSteps(wfWorkItem);
			// A special delegate case forces the sub step branch below even when the item itself
			// is releasable.
			boolean releaseDirectly = wfWorkItem.isReleasable() && !view.isSpecialDelegateCase();
			String infotext = view.getInfoText();
			

			if(releaseDirectly){
				// In the quick release path preRelease runs before any copy is sent, and the work
				// item is released without a step list.
				if(ReleaseChecker.isWIQuickReleasable(wfWorkItem) && true){
					
					if(wiScripting != null)
						wiScripting.preRelease();
					
					// Copy receivers are created and sent one at a time, so if creating one fails,
					// the copies already sent stay sent and the release never happens.
					Receivers cRecv = WorkBasketUtil.getOldEvitaWebReceivers(view.getReceiversForCopy());
					if (cRecv != null && cRecv.size() > 0) {
						if (this.wiScripting != null) {
							this.wiScripting.onSendCC();
						}

						for (int j = 0; j < cRecv.size(); j++) {
							IWFReceiver rec;
							String currentReceiver = cRecv.get(j);
							try {
								rec = ReceiverUtils.createReceiver(wfSession, currentReceiver);
							} catch (Exception e){
								log.error("Exception during release:", e);
								throw new EvitaWebException(e);
							}
							wfWorkItem.sendCopy(rec, infotext);
						}
						
						if (this.wiScripting != null) {
							this.wiScripting.onSentCC();
						}
					}
					
					pdi = wfWorkItem.releaseWI(null, infotext);
					
					if(wiScripting != null){
						wiScripting.onRelease();
					}					
				}
				else
				{
					long predefinedRcvrs = 0;
					Vector complexStepsAndReceivers = new Vector();
					
					// For a non-split next step, the dialog step fetched with 0 supplies the
					// receivers and parallel flag, paired with the first next activity. For a
					// split, each next activity's dialog step is looked up by the activity id and
					// only selected steps are kept.
					if (!isSplit(stepName)) {
						// single receiver o rmore than one next step and  no option to choose a next process step
						ProcessStep pstep = view.getSteps().get(0);
						Receivers recvColl = WorkBasketUtil.getOldEvitaWebReceivers(pstep.getReceivers());
						boolean isParallel = pstep.getParallelCheckBox().isChecked();
						StepObject sObject = new StepObject();
						sObject.setStep(getNextProcessActivity(null));
						sObject.setParallel(isParallel);
						sObject.setReceiversCollection(recvColl);
						complexStepsAndReceivers.addElement(sObject);
					} else {					
						IWFProcessSteps nextPs = getNextActivities(null);
						for(int i = 0; i < nextPs.getCount(); i++){
							IWFProcessStep ps = nextPs.getItem(i);
							ProcessStep pstep = view.getSteps().get(ps.getId());
							boolean isChecked = pstep.isSelected();
							boolean isParallel = pstep.getParallelCheckBox().isChecked();
							Receivers recvColl = WorkBasketUtil.getOldEvitaWebReceivers(pstep.getReceivers());
							if(isChecked){
								StepObject sObject = new StepObject();
								sObject.setStep(ps);
								sObject.setParallel(isParallel);
								sObject.setReceiversCollection(recvColl);
								complexStepsAndReceivers.addElement(sObject);
							}
						}
					}			
					
					//Every predefined receiver of a selected step must be among the chosen receivers
					checkConditions(wfWorkItem, complexStepsAndReceivers, true); 

					// Runs only after checkConditions has passed for all kept steps, so no
					// receiver collection is touched when a predefined receiver is missing.
					for(int i = 0; i < complexStepsAndReceivers.size(); i++){
						StepObject sOb = (StepObject)complexStepsAndReceivers.get(i);
						IWFProcessStep ps = sOb.getStep();
						//Calc info if selected step is parallel
						boolean isParallel = sOb.isParallel();
						long predefinedRcvrsCnt = ps.getPredefinedReceivers().getCount(); 
						
						//Receivers chosen for this step
						Receivers recvCol = sOb.getReceiversCollection();
						//Number of chosen receivers
						long setRecivers = recvCol.size();
						
				        //Set the Receiver reference to empty
						IWFReceivers recvs = WFClassFactory.createReceivers(wfSession);
						
						// Predefined-only steps get no receiver changes but are still added to the
						// step list. Otherwise, when receivers were chosen: if the step has
						// predefined receivers, the chosen ones join that collection; with none
						// predefined, a single receiver or a parallel choice goes into the ad hoc
						// receivers, and several sequential ones go into the empty predefined
						// collection. Example: 0 predefined, 3 chosen, not parallel puts all 3
						// into the predefined collection with parallel type 1.
						if(!ps.isPredefinedOnly()){						    	
							boolean addReviewer = false;						    	
							
							if(setRecivers > 0){
								addReviewer = true;								
								if(predefinedRcvrsCnt == 0){
									if(setRecivers == 1 || isParallel ){
										recvs = ps.getAdhocReceivers();
									}else{
										recvs = ps.getPredefinedReceivers();	
									}
								}else{
									recvs = ps.getPredefinedReceivers();
								}
							}
							for(int j = 0; j < recvCol.size(); j++){
								String currentReceiver = recvCol.get(j);
								// Receivers already in the target collection are matched by GUID
								// and skipped, so a chosen receiver is not added twice.
								if(recvs.getItemByGUID(currentReceiver) == null){
									IWFReceiver rec = null;
									try{
										rec = ReceiverUtils.createReceiver(wfSession, currentReceiver);
									} catch (Exception e){
										log.error("Exception during release:", e);
										throw new EvitaWebException(e);
									}
									// Parallel type 2 is used for a parallel choice and 1
									// otherwise.
									if(isParallel){
										rec.setParallelType(2);
									}else{
										rec.setParallelType(1);	
									}								
					                recvs.add(rec);	
								}
								
							}
							// The commit happens only when at least one receiver was chosen; with
							// none, recvs is still the fresh empty collection and nothing is
							// written.
							if(addReviewer){
								recvs.commit();
							}
						}
						// Each kept step is added, including predefined-only ones and those with
						// no chosen receivers.
						wfPSteps.add(ps);
					}					
									
										
					IWFProcessStep currentProcessStep = getNextProcessStep(null);
					
					long tmpStepType = currentProcessStep.getStepType();
		            long tmpRelationType = currentProcessStep.getRelationType();		            
		            
		            // When no step was kept, for example a split with nothing selected, the
		            // copies, hooks and release are all skipped and pdi stays null.
		            if (wfPSteps.getCount() > 0) {
		            	
		            	Receivers cRecv = WorkBasketUtil.getOldEvitaWebReceivers(view.getReceiversForCopy());

		            	if (cRecv != null && cRecv.size() > 0) {
			            	if (this.wiScripting != null) {
								this.wiScripting.onSendCC();
							}

							for (int j = 0; j < cRecv.size(); j++) {
								IWFReceiver rec;
								String currentReceiver = cRecv.get(j);
								try {
									rec = ReceiverUtils.createReceiver(wfSession, currentReceiver);
								} catch (Exception e){
									log.error("Exception during release:", e);
									throw new EvitaWebException(e);
								}
								wfWorkItem.sendCopy(rec, infotext);
							}
		            	}
						
						if (this.wiScripting != null) {
							this.wiScripting.onSentCC();
						}

		            	// In this path copies are sent before preRelease runs, the reverse of the
		            	// quick release order.
		            	if(wiScripting != null)
							wiScripting.preRelease();
						
		                pdi = wfWorkItem.releaseWI(wfPSteps, infotext);
						
						if(wiScripting != null)
							wiScripting.onRelease();		                
					}				
				}
			}
			else
			{   //The current selecte step is the last sub steo --> complete it !	
				
				// Reached when the item is not releasable or the view flags a special delegate
				// case. ReleaseChecker.completeSubStep takes the place of the release call, so no
				// decision informations are returned.
				if(wiScripting != null)
					wiScripting.preRelease();
				
				Receivers cRecv = WorkBasketUtil.getOldEvitaWebReceivers(view.getReceiversForCopy());
				if (cRecv != null && cRecv.size() > 0) {
					if (this.wiScripting != null) {
						this.wiScripting.onSendCC();
					}

					for (int j = 0; j < cRecv.size(); j++) {
						IWFReceiver rec;
						String currentReceiver = cRecv.get(j);
						try {
							rec = ReceiverUtils.createReceiver(wfSession, currentReceiver);
						} catch (Exception e){
							log.error("Exception during release:", e);
							throw new EvitaWebException(e);
						}
						wfWorkItem.sendCopy(rec, infotext);
					}
					
					if (this.wiScripting != null) {
						this.wiScripting.onSentCC();
					}
				}
				
				ReleaseChecker.completeSubStep(wfWorkItem, infotext);
				
				if(wiScripting != null)
					wiScripting.onRelease();
			}
		} catch (BpmLineException e) {
			log.error("Exception during release:", e);
			throw e;
		}
		return pdi;
	}

	public void setLocalizationObject( Intl lObject ) {
		this.localizationObject = lObject;
	}

	/**
	 * Must be set before releaseWI for hooks to run. Once a scripting has been found, a config set
	 * later is not consulted.
	 */
	public void setScriptingConfig( ScriptingConfig scriptingConfig ) {
		this.scriptingConfig = scriptingConfig;
	}
	
	/**
	 * Prints the names of the next process steps, then the next activities with each one's
	 * visibility, to standard output between separator lines. It changes nothing.
	 */
	public void testSteps() throws BpmLineException {
		
		IWFWorkItem wfWorkItem = getWorkItem(null);
		
		IWFProcessSteps processSteps = wfWorkItem.getNextProcessSteps();
						
		String nextStepName="";		
		System.out.println("################################################################");
		for(int i=0;i< processSteps.getCount();i++){
			IWFProcessStep ps = processSteps.getItem(i);
		
			nextStepName = ps.getName();
			System.out.println("next process Step:" + nextStepName);		
		}
		
		System.out.println("################################################################");
		
		IWFProcessSteps nextActSteps = wfWorkItem.getNextActivities();
		String actStepName="";
		
		for(int i=0;i< nextActSteps.getCount();i++){
			IWFProcessStep ps = nextActSteps.getItem(i);
			
			actStepName = ps.getName();
			
			if(ps.isVisible())
				System.out.println("next Activity:" + actStepName + " : visible");
			else
				System.out.println("next Activity:" + actStepName + " : invisible");			
				
		}
	
		System.out.println("################################################################");	
	}
	
	/**
	 * For each step that has predefined receivers, every predefined receiver id must be among the
	 * chosen receivers: taken from the collection when isCollection is true, or otherwise from the
	 * recivers string split into tokens. The first missing id aborts with the localized
	 * ERR_PREDEF_RCVR_1 text, or a fixed message when no localization object is set. A
	 * BpmLineException is logged and rethrown as an EvitaWebException that carries only its
	 * message.
	 */
	private void checkConditions( IWFWorkItem wfWorkItem, Vector complexStepsAndReceivers, boolean isCollection) throws EvitaWebException {
		try{
			for(int i = 0; i < complexStepsAndReceivers.size(); i++)
			{
				StepObject sOb = (StepObject)complexStepsAndReceivers.get(i);
				IWFProcessStep ps = sOb.getStep();
				IWFReceivers rcvrs = ps.getPredefinedReceivers();
				long predefinedRcvrsCnt = rcvrs.getCount();
				// Steps with no predefined receivers pass without any check.
				if(predefinedRcvrsCnt == 0){ continue;}
				if(isCollection){
					Receivers recvCol = sOb.getReceiversCollection();
					for(int j = 0; j < predefinedRcvrsCnt; j++)
					{
						IWFReceiver predeflrcv = rcvrs.getItem(j);
						if(!recvCol.contains(predeflrcv.getId())){
							if(localizationObject == null){
								throw new EvitaWebException("Predefined rcvr not set");
							}
							String excStart = EvitaWebHelper.getLocalizedText( localizationObject, "ERR_PREDEF_RCVR_1");
							throw new EvitaWebException(excStart);
						}
					}
				}
				else{
					Vector recvVec = EvitaWebHelper.getVectorFromTokens(sOb.getRecivers());
					for(int j = 0; j < predefinedRcvrsCnt; j++)
					{
						IWFReceiver predeflrcv = rcvrs.getItem(j);
						if(!recvVec.contains(predeflrcv.getId())){
							if(localizationObject == null){
								throw new EvitaWebException("Predefined rcvr not set");
							}
							String excStart = EvitaWebHelper.getLocalizedText( localizationObject, "ERR_PREDEF_RCVR_1");
							throw new EvitaWebException(excStart);
						}
					}
				}
			}
		} catch(BpmLineException e){
			log.error("Exception during release", e);
				throw new EvitaWebException(e.getMessage());
		}
	}

	private IWFProcessSteps getNextActivities( String wiGUID ) throws BpmLineException {
		return getWorkItem(wiGUID).getNextActivities();
	}

	// Returns the first next process step, or null if there is none
	private IWFProcessStep getNextProcessStep( String wiGUID ) throws BpmLineException {
		// Reads next process steps, unlike getNextActivities; the step type and relation codes for
		// the split checks come from the step this returns.
		IWFProcessSteps clientProcessSteps = getWorkItem(wiGUID).getNextProcessSteps();
		String Name = "";
		for(int i=0; i < clientProcessSteps.getCount(); i++)
		{
			IWFProcessStep ps = clientProcessSteps.getItem(i);
			Name = ps.getName();
			return ps;
		}
		return null;
	}
	
	/**
	 * Names the first next activity, or returns an empty string when there is none.
	 */
	private String getNextProcessStepName( String wiGUID ) throws BpmLineException {
		String stepName = "";
		IWFProcessStep ps = getNextProcessActivity(wiGUID);
		if (ps != null)
			stepName = ps.getName();
		return stepName;
	}
	
	/**
	 * Returns 0 when there is no next process step, a value that none of the split checks accept.
	 */
	private long getRelationType( String wiGUID ) throws BpmLineException {
		IWFProcessStep ps = getNextProcessStep(wiGUID);
		if (ps != null)
		return ps.getRelationType();
		else
		return 0L;
	}	
	
	private long getStepType( String wiGUID ) throws BpmLineException {
		IWFProcessStep ps = getNextProcessStep(wiGUID);
		if (ps != null)
		return ps.getStepType();
		else
		return 0L;
	}
	
	// Falls back to the first stored work item when the GUID is unknown
	private IWFWorkItem getWorkItem( String wiGUID )  {
		// A null GUID is looked up as a key too; unless some item was stored under a null GUID it
		// misses and takes the fallback. With an empty map the result is null, which releaseWI
		// turns into an EvitaWebException.
		IWFWorkItem wo = null;
		if(wiMap.containsKey(wiGUID)) {
			wo = (IWFWorkItem)wiMap.get(wiGUID);
		} else {
			Collection wis = wiMap.values();
			for (Iterator i = wis.iterator(); i.hasNext(); ) {
				wo = (IWFWorkItem)i.next();
			return wo;
		}
		}
		
		return wo;
		}
	
	/**
	 * Looks up scripting at most once: a non-null wiScripting returns at once, and a lookup is
	 * made only when a scripting config is set. A BpmLineException is logged and swallowed,
	 * leaving wiScripting null so that the release continues without hooks.
	 */
	private void initPreReleaseScriptingMethod(IWFWorkItem wi) throws EvitaWebException {
		try {
			if(wiScripting != null)
				return;
			
			if(wi != null) {
				wi.getGUID();
				String basketId = ""; 
				if(wi.getCurrentWorkBasket() != null)
					wi.getCurrentWorkBasket().getId();
			
			
				if(this.scriptingConfig != null && wi != null){
						wiScripting = this.scriptingConfig.findWorkItemScripting(doxisServer, wi);
					}
		}
			} catch (BpmLineException e) {
			log.error("", e);
			}
				}

	/**
	 * Pairs a chosen next step with its parallel flag and its chosen receivers for releaseWI.
	 * releaseWI fills the receivers collection; the recivers string is read only by the token
	 * branch of checkConditions and releaseWI never sets it.
	 */
	private static class StepObject {
		private IWFProcessStep step;
		private String recivers;
		private boolean parallel;
		private Receivers receiversCollection;
		
				public Receivers getReceiversCollection() {
					return receiversCollection;
		}
				public String getRecivers() {
					return recivers;
		}
				public IWFProcessStep getStep() {
					return step;
		}
				public boolean isParallel() {
					return parallel;
		}
				public void setParallel(boolean parallel) {
					this.parallel = parallel;
		}
				public void setReceiversCollection(Receivers receivers) {
					this.receiversCollection = receivers;
		}
				public void setRecivers(String recivers) {
					this.recivers = recivers;
		}
				public void setStep(IWFProcessStep step) {
					this.step = step;
		}
	}
	}
