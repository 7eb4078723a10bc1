/*
 * Builds a per-session collection of the filing environments the document server returns. It keeps
 * only those the user may use, and exposes them both by id, through the inherited map, and as a
 * list sorted by display name. create builds the instance with a web session and runs initialize,
 * which fetches the environments, filters each one through checkRights and wraps each survivor in
 * a FilingEnvironmentObject. checkRights combines a security-manager right check, document and
 * folder class rights, and whether the environment has workflow process definitions.
 * getProcessDefintionsForFilingEnvironment resolves those definitions against the workflow
 * session. The sorted list is filled once during initialize, and getSortedList hands out that
 * field itself rather than a copy.
 */
package com.sytavia.evITAWeb.framework.filingenvironments;

import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.metaDataComponents.IArchiveClass;
import com.sytavia.blueline.metaDataComponents.IArchiveFolderClass;
import com.sytavia.blueline.metaDataComponents.IFilingEnvironment;
import com.sytavia.blueline.metaDataComponents.IWFProcess;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.components.archive.objects.dms.ArchiveMasks;
import com.sytavia.evITAWeb.components.common.util.SessionMap;
import com.sytavia.evITAWeb.workflow.WorkFlowHelper;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFProcessDefinition;
import com.sytavia.wfl.bpmline.api.IWFProcessDefinitions;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Manages FilingEnvironmentObjects-Collections
 */
public class FilingEnvironments extends SessionMap<FilingEnvironmentObject> {
	/**
	 * Id of the default FE that is always shipped by cube.
	 */
	public static final String DEFAULT_CLASS_ID = "0000";

	private static final Logger LOG = Logger.getLogger(FilingEnvironments.class);

	/**
	 * Returns a list of IWFProcessDefintions that are associated with the IFilingEnvironment.
	 * 
	 * @param webSession
	 * @param filingEnvironment
	 * 
	 * @return A List of IWFProcessDefinition or null
	 * @throws BpmLineException
	 */
	public static List<IWFProcessDefinition> getProcessDefintionsForFilingEnvironment(final WebSession webSession, final IFilingEnvironment filingEnvironment) throws BpmLineException {

		// Stays null when there is no web session or no inner workflow session, or when the
		// configured processes or the server's definitions are null. Callers must treat null as
		// "no definitions", as ifWorkflowFilingEnvironment does.
		List<IWFProcessDefinition> result = null;

		if (webSession != null) {
			// Both the outer and the inner workflow session must exist; otherwise workflow counts
			// as unavailable and null is returned.
			if (webSession.getWorkflowSession() != null && webSession.getWorkflowSession().getWorkflowSession() != null) {
				if (filingEnvironment.isUseAllWFProcessDefinitions()) {

					// An environment flagged to use all definitions takes the cached creation list
					// as is, without the per-process filtering of the else branch.
					result = webSession.getCache().getMetadataCache().getWorkflowProcessDefinitionsForCreation();

				} else {
					IWFProcess[] wfProcessDefiniions = filingEnvironment.getWFProcessDefinitions();
					IWFProcessDefinitions processDefinitions = webSession.getWorkflowSession().getWorkflowSession().getProcessDefinitions();

					if ((wfProcessDefiniions != null) && (processDefinitions != null)) {
						result = new Vector<IWFProcessDefinition>();

						for (int i = 0; i < wfProcessDefiniions.length; i++) {
							IWFProcess currentProcessDefinition = wfProcessDefiniions[i];
							// The lookup may yield null for an unknown GUID; such a process is
							// not added.
							IWFProcessDefinition wfProcessDefinition = processDefinitions.getItemByGUID(currentProcessDefinition.getId());

							// Each configured process must both resolve by GUID and pass
							// WorkFlowHelper's filing check. For example, three configured
							// processes of which one is unknown and one is rejected by the check
							// yield a list of one.
							if (wfProcessDefinition != null && WorkFlowHelper.ifUseProcessDefinitionForFiling(webSession, currentProcessDefinition, true)) {
								result.add(wfProcessDefinition);
							}
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 *
	 * Returns true, if there are process definitions associated with the FE.
	 * 
	 * @param webSession
	 * @param filingEnvironment
	 * 
	 * @return
	 * @throws BpmLineException
	 */
	public static boolean ifWorkflowFilingEnvironment(final WebSession webSession, final IFilingEnvironment filingEnvironment) throws BpmLineException {

		List<IWFProcessDefinition> wfProcessDefinitions = getProcessDefintionsForFilingEnvironment(webSession, filingEnvironment);

		// Null and empty both mean "not a workflow environment", so a missing workflow session
		// makes every environment non-workflow.
		return wfProcessDefinitions != null && !wfProcessDefinitions.isEmpty();
	}

	/**
	 * Creates a new instance of {@link FilingEnvironments} and initializes it with the IFilingEnvironments provided by the doc server.
	 * 
	 * @param webSession
	 * 
	 * @return
	 * @throws EvitaWebException
	 */
	public static FilingEnvironments create(WebSession webSession) throws EvitaWebException {
		FilingEnvironments result = new FilingEnvironments(webSession);

		// initialize must run after the constructor has stored the web session, because it reads
		// that session to fetch and check the environments.
		result.initialize();

		return result;
	}

	/**
	 * Sorted list of FilingEnvironmentObjects.
	 */
	private final List<FilingEnvironmentObject> sortedList = new LinkedList<FilingEnvironmentObject>();

	/**
	 * Private, so instances come only from create, which always runs initialize.
	 */
	private FilingEnvironments(WebSession ws) {
		setWebSession(ws);
	}

	/**
	 * 
	 * @return List of FilingEnvironmentObject
	 */
	public List<FilingEnvironmentObject> getSortedList() {
		return sortedList;
	}

	/**
	 * Evaluates the rights.
	 * 
	 * @param fe
	 * @param isWorkflowServerEnabled
	 * 
	 * @return true, if the evaluation isn't false somewhere.
	 * @throws EvitaWebException
	 */
	private boolean checkRights(IFilingEnvironment fe, boolean isWorkflowServerEnabled) throws EvitaWebException {
		// Without a session no environment is accepted.
		if (webSession == null) {
			return false;
		}

		IDocumentServer docServer = webSession.getDMSSession().getDocumentServer();
		ISession session = webSession.getDMSSession().getSession();

		// The environment itself must grant right value 4 for this session before any class rights
		// are looked at.
		if (!docServer.getSecurityManager().hasRight(session, fe, 4L)) {
			return false;
		}

		// Explicit class lists come from the environment, while the use-all flags take every class
		// from the metadata cache instead.
		IArchiveClass[] ac = null;
		if (!fe.isUseAllArchiveDocClasses()) {
			ac = fe.getArchiveClasses();
		} else {
			ac = webSession.getCache().getMetadataCache().getArchiveClasses();
		}

		IArchiveFolderClass[] afc = null;
		if (!fe.isUseAllArchiveFolderClasses()) {
			afc = fe.getArchiveFolderClasses();
		} else {
			afc = webSession.getCache().getMetadataCache().getArchiveFolderClasses();
		}

		boolean hasDocClassesRights = false;
		boolean hasFolderClassesRights = false;

		// A null or empty class array leaves the matching flag false without asking ArchiveMasks.
		if ((ac != null) && (ac.length != 0)) {
			List<?> arr = ArchiveMasks.checkRights(ac, webSession);

			hasDocClassesRights = (arr != null) && (!arr.isEmpty());
		}

		if ((afc != null) && (afc.length != 0)) {
			List<?> arr = ArchiveMasks.checkRights(afc, webSession);

			hasFolderClassesRights = (arr != null) && (!arr.isEmpty());
		}

		try {
			// A workflow environment is accepted if it grants any class rights, or otherwise only
			// when the workflow server is enabled and responding. A non-workflow environment needs
			// document or folder class rights. For example, a workflow environment with no class
			// rights while the server is down is rejected.
			boolean isWorkflowFE = ifWorkflowFilingEnvironment(webSession, fe);

			if (isWorkflowFE) {
				if ((hasDocClassesRights == false) && (hasFolderClassesRights == false)) {
					return isWorkflowServerEnabled;
				} else {
					return true;
				}
			} else {
				return hasDocClassesRights || hasFolderClassesRights;
			}
		} catch (BpmLineException e) {
			// A workflow lookup failure aborts the whole initialization as an EvitaWebException.
			throw new EvitaWebException(e);
		}
	}

	/**
	 * Initializes the list with the IFilingEnvironment pulled from doc server.
	 * 
	 * @throws EvitaWebException
	 */
	private void initialize() throws EvitaWebException {
		if (webSession != null) {
			long tstart = System.currentTimeMillis();
			boolean isWorkflowServerEnabled = false;
			IDocumentServer docServer = webSession.getDMSSession().getDocumentServer();
			ISession session = webSession.getDMSSession().getSession();

			IFilingEnvironment[] arr = docServer.getEvitaFilingEnvironments(session);

			// Computed once for all environments: true only when a workflow session exists,
			// workflow is enabled and the server responds.
			isWorkflowServerEnabled = webSession.getWorkflowSession() == null ? false : webSession.getWorkflowSession().isWorkFlowEnabled() && webSession.getWorkflowSession().isWorkFlowServerResponding();

			for (int i = 0; i < arr.length; i++) {
				// consider only the FEs for which the user is permitted.

				IFilingEnvironment currentFE = arr[i];
				
				// Null entries in the server array are skipped without logging.
				if (currentFE != null) {

					String key = currentFE.getId();
					String cID = "";

					boolean check = checkRights(currentFE, isWorkflowServerEnabled);

					if (check) {

						FilingEnvironmentObject feObj = new FilingEnvironmentObject();
						feObj.setId(key);
						feObj.setBatchEnvironment(currentFE.isBatchEnvironment());

						String displayName = null;
						// The shipped default environment (id "0000" named "default") gets the
						// localized TXT_DEFAULT text as both display name and name, provided
						// localization exists. Other environments use their raw name and their
						// session-specific display string.
						if (DEFAULT_CLASS_ID.equals(currentFE.getId()) && "default".equals(currentFE.getName()) && webSession.getLocalization() != null) {
							displayName = webSession.getLocalization().getLocaleString("TXT_DEFAULT");
							feObj.setDisplayName(displayName);
						} else {
							displayName = currentFE.getName();
							feObj.setDisplayName(currentFE.getDisplayString(session));
						}

						feObj.setName(displayName);

						feObj.setFilingEnvironment(currentFE);

						feObj.setGlobalUsageAllowed(currentFE.isGlobalUsageAllowed());

						// The icon id is stored only if the web session knows a custom icon for
						// it; otherwise it stays the empty default.
						if (webSession.isCustomIconExist(currentFE.getIconID())) {
							cID = currentFE.getIconID();
							feObj.setCustomIconID(cID);
						}

						// Each accepted environment goes into both the list and the inherited map,
						// keyed by its id.
						sortedList.add(feObj);
						add(key, feObj);
					} else {
						LOG.debug("Filing env [" + key + ":" + cID + "] skipped");
					}
				}
			}

			LOG.debug("Sorting filingenvironments from server...found " + sortedList.size());

			// Default sort of classes name
			Collections.sort(sortedList, new Comparator<FilingEnvironmentObject>() {
				@Override
				public int compare(FilingEnvironmentObject fe1, FilingEnvironmentObject fe2) {
					// Compares display names ignoring case, so "alpha" sorts before "Beta".
					// Collections.sort is stable, so environments with equal names keep their
					// server order.
					return fe1.getDisplayName().compareToIgnoreCase(fe2.getDisplayName());
				}
			});

			long tstop = System.currentTimeMillis();
			LOG.debug("com.sytavia.evITAWeb.framework.filingenvironments.FilingEnvironments.initialize() ends: Total time=[" + (tstop - tstart) + "ms] ");
		} // if webSession != null
	}
}
