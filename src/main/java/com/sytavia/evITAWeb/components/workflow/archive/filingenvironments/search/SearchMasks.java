package com.sytavia.evITAWeb.components.workflow.archive.filingenvironments.search;

import com.sytavia.blueline.metaDataComponents.IWFQueryClass;
import com.sytavia.blueline.metaDataComponents.IWFWorkflowItemQueryDlg;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.api.controls.IControl;
import com.sytavia.evITAWeb.components.archive.objects.ArchiveGlobalObject;
import com.sytavia.evITAWeb.components.common.html.HTMLHelper;
import com.sytavia.evITAWeb.components.workflow.search.SearchComponent;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.framework.EvitaWebSession;
import com.sytavia.evITAWeb.htmlControls.Control;
import com.sytavia.evITAWeb.scripting.ScriptingConfig;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFDescriptorDefinition;
import com.sytavia.wfl.bpmline.api.IWFDescriptorDefinitions;

import java.util.Date;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

/**
 * it is a cached searchs mask. the cached mask is stored in the httpsession and
 * will be set via http request on course
 */
public class SearchMasks extends SearchComponent {
	/* cached mask */
	private boolean cachedMask = false;
	/* cureent Query classs id */
	private String currentQueryClassId = "";
	/* initialized */
	private boolean initailized;
	/* new PI ( only for the dummy one) */
	private ArchiveGlobalObject newArchiveInstance;
	/**
	 * Stays true for the life of the instance because nothing in this class assigns it, so every
	 * instance takes the first-invocation branch of getCurrentMask.
	 */
	private boolean newPI = true;
	/* ScriptingConfig > SearchMasks for configuration get dummy searchmaks from scripting */
	private ScriptingConfig scriptingConfig;

	public SearchMasks(WebSession websession) {
		super(websession);
		/* only for the dummy setting */
		saved = false;
	}

	/**
	 * get the current mask
	 * 
	 * @return
	 */
	public SearchMasks getCurrentMask() {
		/* standard instance ? */
		if (!newPI) {
			// Without an HTTP session the mask delegates to itself. A cached mask never reaches
			// this method, because the cachedMask check in each accessor returns before calling
			// it.
			if (getHttpSession() != null) {
				/* cached search mask */
				SearchMasks sm = (SearchMasks) getHttpSession().getAttribute(getSearchMaskSessionObjectName());
				/* set requestData */
				sm.setHttpRequest(this.requestData);
				/* yes, the mask is cached */
				sm.setCached(true);
				/* return mask */
				return sm;
			} else {
				return this;
			}
		}
		/* first invocation */
		else {
			// Returns null when there is no archive instance, no component map, or no mask for the
			// current id. Every delegating accessor then throws a NullPointerException.
			if (newArchiveInstance != null) {
				// current queryid
				String id = newArchiveInstance.getSearchWorkItems().getCurrentWFQueryClassId();
				// componentMap
				SearchMasksComponentMap componentMap = newArchiveInstance.getSearchWorkItems().getWFSearchComponents();
				if (componentMap != null) {
					// componten about id
					SearchMasks sm = componentMap.getSearchMask(id);
					// found ?
					if (sm != null) {
						/* set web session */
						sm.setWebSession(this.webSession);
						/* set current httprequest */
						sm.setHttpRequest(requestData);
						/* yes, the mask is cached */
						sm.setCached(true);
						/* init Searchmask by matching */
						try {
							// The returned mask is initialized at most once, because initialize
							// returns early once it has completed. The EvitaWebException is only
							// logged, so the mask is returned even if initialization failed.
							sm.initialize();
						} catch (EvitaWebException e) {
							LOG.debug("", e);
						}
						return sm;
					}
				}
			}
		}
		return null;
	}

	/**
	 * get the current query class id
	 * 
	 * @return String
	 */
	public String getCurrentQueryClassId() {
		return currentQueryClassId;
	}

	/**
	 * get dateFrom
	 * 
	 * @return date
	 */
	public Date getDateFrom() {
		// A cached mask answers from its own inherited state. Any other instance forwards to the
		// mask resolved for the current query class. The same pattern repeats in every getter and
		// setter below.
		if (cachedMask) {
			return super.getDateFrom();
		}
		return getCurrentMask().getDateFrom();
	}

	/**
	 * get dateTo
	 * 
	 * @return date
	 */
	public Date getDateTo() {
		if (cachedMask) {
			return super.getDateTo();
		}
		return getCurrentMask().getDateTo();
	}

	/**
	 * get control by name
	 * 
	 * @param name
	 * @return IControl
	 */
	public IControl getFieldByName(String name) {
		if (cachedMask) {
			return super.getFieldByName(name);
		}
		return getCurrentMask().getFieldByName(name);
	}

	/**
	 * get fields
	 * 
	 * @return
	 */
	public Vector<IControl> getFields() {
		if (cachedMask) {
			return super.getFields();
		}
		return getCurrentMask().getFields();
	}

	/**
	 * get fields hashtable
	 * 
	 * @return
	 */
	public Hashtable<Integer, IControl> getFieldsMap() {
		if (cachedMask) {
			return super.getFieldsMap();
		}
		return getCurrentMask().getFieldsMap();
	}

	/**
	 * get from
	 * 
	 * @return
	 */
	public String getFrom() {
		if (cachedMask) {
			return super.getFrom();
		}
		return getCurrentMask().getFrom();
	}

	/**
	 * get hit limit
	 * 
	 * @return
	 */
	public int getHitLimit() {
		if (cachedMask) {
			return super.getHitLimit();
		}
		return getCurrentMask().getHitLimit();
	}

	/**
	 * get the html content
	 * 
	 * @return
	 */
	public String getHtml() throws EvitaWebException {
		// This component renders nothing itself. The HTML comes from the controls and
		// configuration set up in initialize.
		return "";
	}

	/**
	 * get the id of the component
	 * 
	 * @return
	 */
	public String getId() {
		// Null until handleQueryClass or setQueryClass has set a query class.
		if (queryClass != null) {
			return queryClass.getID();
		}
		return null;
	}

	/**
	 * get max sec
	 * 
	 * @return
	 */
	public long getMaxSec() {
		if (cachedMask) {
			return super.getMaxSec();
		}
		return getCurrentMask().getMaxSec();
	}

	/**
	 * get width
	 * 
	 * @return
	 */
	public long getWidth() {
		if (cachedMask) {
			return super.getWidth();
		}
		return getCurrentMask().getWidth();
	}

	/**
	 * load and initialize the workflow query class
	 */
	public void handleQueryClass() {
		/* queryclassid */
		String queryClassId = this.currentQueryClassId;
		// Any failure to load the class is logged and queryClass is cleared, so initialize does
		// not mark itself done and tries again on the next call.
		try {
			/* get query class */
			this.queryClass = documentServer.getWFQueryClass(queryClassId, isession);
			/* initilazie the query class */
			initializeWFQueryClass(queryClass);

		} catch (Exception e) {
			this.queryClass = null;
			LOG.debug("", e);
		}

	}

	/**
	 * init the workflow search component
	 * 
	 * @throws EvitaWebException
	 */
	public boolean initialize() throws EvitaWebException {
		/* initialized ? */
		if (initailized) {
			return true;
		}
		// Returns false without setting the initialized flag, so the next call tries again.
		if (doxisServer == null) {
			return false;
		}
		// When the session holds no archive instance under this subsession's name,
		// newArchiveInstance keeps its previous value. If it was never set, the next statement
		// throws a NullPointerException.
		if (getHttpSession().getAttribute(getArchiveInstanceName()) != null) {
			// new pi
			newArchiveInstance = (ArchiveGlobalObject) getHttpSession().getAttribute(getArchiveInstanceName());
		}
		/* search workitem object */
		/* get query class id */
		this.currentQueryClassId = this.newArchiveInstance.getSearchWorkItems().getCurrentWFQueryClassId();
		/* custom form action ? */
		handleCustomFormAction();
		/* set wfquery */
		handleQueryClass();
		/* set show form ( default ) */
		configuration.setShowForm(true);
		/* form action */
		configuration.setAction(requestData.getContextPath() + "/search/SearchAction.jsp");
		/* form target */
		configuration.setTarget("wfworkspace");
		/* Hidden Variables */
		HTMLHelper.Parameters[] hiddenVars = new HTMLHelper.Parameters[9];
		// These are nine fixed slots. The first two go out empty and are filled in by the client.
		// The other seven echo the current request's parameters back, with null turned into an
		// empty string, so the next SearchAction request keeps the same subsession and context.
		hiddenVars[0] = new HTMLHelper.Parameters("formaction", "");
		hiddenVars[1] = new HTMLHelper.Parameters("targetsearchmask", "");
		hiddenVars[2] = new HTMLHelper.Parameters("subsession", EvitaWebHelper.getValueWithoutNull(requestData.getParameter("subsession")));
		hiddenVars[3] = new HTMLHelper.Parameters("onQuery", EvitaWebHelper.getValueWithoutNull(requestData.getParameter("onQuery")));
		hiddenVars[4] = new HTMLHelper.Parameters("queryTarget", EvitaWebHelper.getValueWithoutNull(requestData.getParameter("queryTarget")));
		hiddenVars[5] = new HTMLHelper.Parameters("feid", EvitaWebHelper.getValueWithoutNull(requestData.getParameter("feid")));
		hiddenVars[6] = new HTMLHelper.Parameters("filing", EvitaWebHelper.getValueWithoutNull(requestData.getParameter("filing")));
		hiddenVars[7] = new HTMLHelper.Parameters("archiveid", EvitaWebHelper.getValueWithoutNull(requestData.getParameter("archiveid")));
		hiddenVars[8] = new HTMLHelper.Parameters("oldsubsession", EvitaWebHelper.getValueWithoutNull(requestData.getParameter("oldsubsession")));
		// set HiddenVariables
		configuration.setHiddenVariables(hiddenVars);
		// return
		initailized = queryClass != null;
		// This is set only after every step above has succeeded. An exception part way through
		// leaves the mask uninitialized, so the whole sequence runs again on the next call.
		return initailized;
	}

	/**
	 * is cached mask ?
	 * 
	 * @return
	 */
	public boolean isCached() {
		return cachedMask;
	}

	/**
	 * is exact mask ?
	 * 
	 * @return
	 */
	public boolean isExactSearch() {
		if (cachedMask) {
			return super.isExactSearch();
		}
		return getCurrentMask().isExactSearch();
	}

	/**
	 * is saved ?
	 * 
	 * @return
	 */
	public boolean isSaved() {
		if (cachedMask) {
			return super.isSaved();
		}
		return getCurrentMask().isSaved();
	}

	/**
	 * is submitted ?
	 * 
	 * @return
	 */
	public boolean isSubmitted() {
		if (cachedMask) {
			return super.isSubmitted();
		}
		return getCurrentMask().isSubmitted();
	}

	/**
	 * is wildcardsearch ?
	 * 
	 * @return
	 */
	public boolean isWildCardSearch() {
		if (cachedMask) {
			return super.isWildCardSearch();
		}
		return getCurrentMask().isWildCardSearch();
	}

	/**
	 * forward script on init to search mask
	 * 
	 * @throws EvitaWebException
	 */
	public void scriptOnInit() throws EvitaWebException {
		if (cachedMask) {
			super.scriptOnInit();
		} else {
			SearchMasks mask = getCurrentMask();
			// Scripting is attached to the resolved mask before its hook runs, so the hook sees
			// the configuration held by this instance.
			this.findAndSetScripting(mask);
			mask.scriptOnInit();
		}
	}

	/**
	 * forward script on submit to search mask
	 * 
	 * @throws EvitaWebException
	 */
	public IBasicAction scriptOnSubmit() throws EvitaWebException {
		IBasicAction action = null;
		if (cachedMask) {
			action = super.scriptOnSubmit();
		} else {
			SearchMasks mask = getCurrentMask();
			this.findAndSetScripting(mask);
			action = mask.scriptOnSubmit();
		}
		// The action produced by the delegated script is passed back to the caller.
		return action;
	}

	public void setCached(boolean cachedMask) {
		this.cachedMask = cachedMask;
	}

	/**
	 * set current queryclass id
	 * 
	 * @param currentQueryClassId
	 */
	public void setCurrentQueryClassId(String currentQueryClassId) {
		this.currentQueryClassId = currentQueryClassId;
	}

	/**
	 * set date from
	 * 
	 * @param from
	 */
	public void setDateFrom(Date from) {
		if (cachedMask) {
			super.setDateFrom(from);
		} else {
			getCurrentMask().setDateFrom(from);
		}
	}

	/**
	 * set date to
	 * 
	 * @param to
	 */
	public void setDateTo(Date to) {
		if (cachedMask) {
			super.setDateTo(to);
		} else {
			getCurrentMask().setDateTo(to);
		}
	}

	/**
	 * set hit limit
	 * 
	 * @param hit
	 */
	public void setHitLimit(int hit) {
		if (cachedMask) {
			super.setHitLimit(hit);
		} else {
			getCurrentMask().setHitLimit(hit);
		}
	}

	/**
	 * set maxsec
	 * 
	 * @param maxSec
	 */
	public void setMaxSec(long maxSec) {
		if (cachedMask) {
			super.setMaxSec(maxSec);
		} else {
			getCurrentMask().setMaxSec(maxSec);
		}
	}

	/**
	 * set query class
	 * 
	 * @param queryClass
	 */
	public void setQueryClass(IWFQueryClass queryClass) {
		this.queryClass = queryClass;
	}

	public void setScriptingConfig(ScriptingConfig scriptingConfig) {
		this.scriptingConfig = scriptingConfig;
	}

	/**
	 * set submitted
	 * 
	 * @param submitted
	 */
	public void setSubmitted(boolean submitted) {
		if (cachedMask) {
			super.setSubmitted(submitted);
		} else {
			getCurrentMask().setSubmitted(submitted);
		}
	}

	/**
	 * set wildcardsearch
	 * 
	 * @param wilcardSearch
	 */
	public void setWildCardSearch(boolean wilcardSearch) {
		if (cachedMask) {
			super.setWildCardSearch(wilcardSearch);
		} else {
			getCurrentMask().setWildCardSearch(wilcardSearch);
		}
	}

	/**
	 * store mask
	 */
	public void store() {
		if (cachedMask) {
			super.store();
		} else {
			getCurrentMask().store();
		}
	}

	/**
	 * validate mask
	 */
	public void validate() throws EvitaWebException {
		if (cachedMask) {
			super.validate();
		} else {
			getCurrentMask().validate();
		}
	}

	/**
	 * find and set the searchmask scripting
	 * 
	 * @param searchMk
	 * @throws EvitaWebException
	 */
	private void findAndSetScripting(SearchMasks searchMk) throws EvitaWebException {
		/* scripting configuration */
		if (scriptingConfig != null) {
			// The scripting is looked up per mask, so each mask can receive different scripting.
			// Nothing happens when no configuration has been set.
			searchMk.setScripting(scriptingConfig.findSearchScripting(doxisServer, searchMk));
		}
	}

	/**
	 * component name
	 * 
	 * @return
	 */
	private String getArchiveInstanceName() {
		if (this.requestData != null) {
			// The session key is derived from the subsession parameter, so each subsession keeps
			// its own archive instance.
			return EvitaWebSession.getSessionComponentName("newarchive", EvitaWebHelper.getValueWithoutNull(requestData.getParameter("subsession")));
		}
		return "";
	}

	/**
	 * component name
	 * 
	 * @return
	 */
	private String getSearchMaskSessionObjectName() {
		return EvitaWebSession.getSessionComponentName("searchcomponent", getSubSessionName());
	}

	/**
	 * return the subsessionName
	 * 
	 * @return string
	 */
	private String getSubSessionName() {
		if (this.requestData != null) {
			return EvitaWebHelper.getValueWithoutNull(requestData.getParameter("subsession"));
		}
		// Falls back to "main" only when there is no request. A request without the parameter
		// gives an empty string instead.
		return "main";
	}

	/**
	 * handle the custom form actions save and saveandchange
	 */
	private void handleCustomFormAction() throws EvitaWebException {
		// Runs before handleQueryClass. A "saveandchange" therefore switches the query class id
		// first, and the new class is the one loaded.
		if (this.requestData != null && !cachedMask) {
			// action
			String formAction = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("formaction"));
			if (formAction.compareTo("save") == 0) {
				// store mask
				getCurrentMask().store();
				saved = true;
			} else if (formAction.compareTo("saveandchange") == 0) {
				// store mask
				getCurrentMask().store();
				saved = true;
				// new id
				String id = EvitaWebHelper.getValueWithoutNull(requestData.getParameter("targetsearchmask"));
				// reset query id
				if (this.newArchiveInstance != null) {
					// Updating the archive instance as well keeps later getCurrentMask lookups
					// aligned with the new id.
					this.newArchiveInstance.getSearchWorkItems().setCurrentWFQueryClassId(id);
				}
				this.setCurrentQueryClassId(id);
			}
		}
	}

	private void initiliazeWFControlAttributes() throws Exception {
		// Controls are created before the descriptor map is read, so the map holds entries to
		// adjust.
		if (!this.bInitControls) {
			createEvitaWebControlsFromBlueLineControls();
		}
		Map descList = getDescriptorsMap();
		Control evCtrl = null;

		IWFDescriptorDefinition descrDef = null;
		IWFDescriptorDefinitions descrDefs = doxisServer.getWorkFlowSession().getDescriptorDefinitions();
		for (int n = 0; n < descrDefs.getCount(); n++) {
			descrDef = descrDefs.getItemWF(n);
			String id = descrDef.getGUID();
			if (descList.containsKey(id)) {
				evCtrl = (Control) descList.get(id);
				if (evCtrl instanceof com.sytavia.evITAWeb.htmlControls.Date) {
					/* value type 9 and descriptor type 8 show the time as well */
					if (descrDef.getValueType() == 9) {
						((com.sytavia.evITAWeb.htmlControls.Date) evCtrl).setShowTime(true);
					}
					// Either condition on its own turns on time display.
					if (8 == descrDef.getDescriptorType()) {
						((com.sytavia.evITAWeb.htmlControls.Date) evCtrl).setShowTime(true);
					}
				}
			}
		}
	}

	/**
	 * redifine to get the current search mask
	 * 
	 * @return
	 */
	@Override
	protected Map<String, Control> getDescriptorsMap() {
		if (cachedMask) {
			return super.getDescriptorsMap();
		}
		return getCurrentMask().getDescriptorsMap();
	}

	/**
	 * initialize workflow search
	 * 
	 * @param iWFQueryClass
	 * @throws Exception
	 */
	protected void initializeWFQueryClass(IWFQueryClass iWFQueryClass) throws Exception {
		/* init query dialog */
		queryClass = iWFQueryClass;
		/* exist the document server and the session */
		if (this.documentServer == null || this.isession == null) {
			// Only queryClass is stored in this case. The dialog and controls stay uninitialized.
			return;
		}
		/* default dialog */
		IWFWorkflowItemQueryDlg queryDialogDefault = null;
		/* webCube or evITAWeb dialog */
		IWFWorkflowItemQueryDlg queryDialogExtended = null;
		/* init the control from the query dialog */
		try {
			if (queryClass != null) {
				IWFWorkflowItemQueryDlg[] queryDialogs = queryClass.getWFWorkflowItemQueryDlgs();
				for (int i = 0; i < queryDialogs.length; i++) {
					IWFWorkflowItemQueryDlg d = queryDialogs[i];
					/* default dialog ? */
					if (d.getType().equals("default")) {
						queryDialogDefault = d;
					}
					/* check type : webCube-Query or evITAWeb-Query */
					if (d.getType().equals("webCube-Query")) {
						// use this dialog
						queryDialogExtended = d;
						// An extended dialog wins and ends the scan. A default dialog that appears
						// after it in the array is never looked at.
						break;
					}
					if (d.getType().equals("evITAWeb-Query")) {
						// use this dialog
						queryDialogExtended = d;
						break;
					}
				}
			}
			// current query dialog
			if (queryDialogExtended != null) {
				// When neither kind of dialog is found, queryDialog keeps its earlier value.
				queryDialog = queryDialogExtended;
			} else {
				if (queryDialogDefault != null) {
					queryDialog = queryDialogDefault;
				}
			}
			/* initialize the query dialog */
			if (queryDialog != null) {
				/* set wildcard */
				this.setWildCardSearch(queryDialog.isPartialMatching());
				// The blueline controls must be added before initiliazeWFControlAttributes, which
				// adjusts them.
				addBluelineComponents(queryDialog);
			}
			/* adjust the date controls from the descriptor definitions */
			this.initiliazeWFControlAttributes();
			/* cached mask ? */
			if (cachedMask) {
				/* set date from */
				this.setDateFrom(queryDialog.getStartDate());
				/* set date to */
				this.setDateTo(new Date());
				/* set hitlimit */
				this.setHitLimit(queryDialog.getHitLimit());
			}
		} catch (BpmLineException e1) {
			// Only BpmLineException is caught here. Other exceptions reach the caller, which is
			// handleQueryClass when called from there.
			LOG.debug("", e1);
		}
	}

}
