package com.sytavia.cube.client.common;

import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.cache.ClientCache;
import com.sytavia.cube.client.dms.filing.Filing;
import com.sytavia.cube.client.dms.filing.SelectFilingEnvironmentDMS;
import com.sytavia.cube.client.dms.search.SearchMaskTab;
import com.sytavia.cube.client.login.PostLoginControler;
import com.sytavia.cube.client.navigationbar.search.SearchMaskObject;
import com.sytavia.cube.client.objects.ArchiveFolderClass;
import com.sytavia.cube.client.objects.FilingEnvironmentObject;
import com.sytavia.cube.client.recordsmanager.RecordTab;
import com.sytavia.cube.client.workflow.objects.WorkBasketObject;
import com.sytavia.cube.client.workflow.search.SearchTab;
import com.sytavia.cube.client.workflow.workbasket.WorkbasketCSBTab;
import com.sytavia.cube.client.workflow.workbasket.WorkbasketTab;
import com.sytavia.cubeHelper.client.CubeTimer;
import com.sytavia.cubeHelper.client.logger.LogLevel;
import com.sytavia.cubeHelper.client.scripting.NavigationTileInformation;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

/**
 * Convenience helper for opening CUBE items in the client UI via the item ID
 * 
 * @see NavigationTileInformation
 */
public class ItemOpenByIdHelper {

	/** Do not use this constructor */
	private ItemOpenByIdHelper() {
	}

	/**
	 * Open the filing panel for the given filing dialog ID.
	 * 
	 * @param cache                      The client cache to search in
	 * @param id                         The filing dialog ID to use
	 * @param checkGlobalUsageAllowState If true, then a warning is issued if the
	 *                                   filing dialog is not available for global
	 *                                   usage, otherwise the dialog is opened
	 *                                   without warning.
	 * @param selectedObjectClassID      Optional ID of an object class which shall
	 *                                   be preselected (selected in the object
	 *                                   class selection combo box of the dialog) If
	 *                                   empty or null this setting will be ignored.
	 * @param checkIfAlreadyOpen         Flag defining, whether we should check if
	 *                                   a filing dialog was already opened
	 */
	public static void openFilingDialog(final ClientCache cache, String id,
			final boolean checkGlobalUsageAllowState, String selectedObjectClassID, boolean checkIfAlreadyOpen) { 

		// Blank text, null and any casing of "null" are treated as missing IDs and reported at
		// once, so no wait indicator or timer is started for them.
		if (ifIdNonEmpty(id)) {
			MainEntryPoint.showPleaseWait(0); // show that something is happening in the background
			// The timer body runs again as long as run() returns false, which happens only while
			// the filing environments are still unfetched; returning true ends the polling once
			// one lookup has been done.
			new CubeTimer() {
				@Override
				public boolean run() {
					if (cache.ifFilingEnvironmentsFetched()) {
						boolean found = false;
						boolean unavailable = false;
						// The error text starts out showing the requested ID and switches to the
						// environment's display name only when a match exists but is refused for
						// global usage.
						String name = id;
						// iterate all available filing environments
						for (int i = 0; i < cache.getFilingEnvironments().length; i++) {
							FilingEnvironmentObject env = cache.getFilingEnvironments()[i];
							// check if they match the ID
							if (id.equals(env.getId())) {
								// check if they may be used for global usage
								if (checkGlobalUsageAllowState && !cache.getFilingEnvironmentsForGlobalUsage().contains(env)) {
									// A refused match still ends the loop at the break below, so a
									// second environment with the same ID is never tried.
									unavailable = true;
									name = env.getName();
								} else {
									found = true;
									// check if it is a record only filing env
									if (env.isRecordOnly()) {
										// if yes, create a tab for the record directly
										for (int j = 0; j < env.getArchiveFolderClasses().length; j++) {
											ArchiveFolderClass afc = env.getArchiveFolderClasses()[j];

											// A record-only environment opens a record tab only
											// when its default folder class matches one of its
											// archive folder classes; if none matches, nothing
											// opens, yet found stays true and no error is shown.
											if (env.getDefaultFolderClass() != null
													&& (env.getDefaultFolderClass().equals(afc.getId()))) {
												RecordTab.createAndAddRecordTabWithNewRecord(env, afc, null, false);
												break;
											}
										}
									} else {
										// A null or blank object class ID leaves the environment's
										// current document class selection as it is.
										if ((selectedObjectClassID != null) && (!"".equals(selectedObjectClassID.trim()))) {
											env.setSelectedDocumentClass(selectedObjectClassID);
										}
										// ..otherwise a new filing page
										Filing.addFilingTab(env, checkIfAlreadyOpen, null, 3);
									}
								}
								break;
							}
						}
						// Unavailable is checked first, because a refused match leaves found false
						// and would otherwise report "not found" instead of "denied".
						String errMsg = null;
						if (unavailable) {
							errMsg = Intl.getIntl().ERR_FILING_DENIED_FOR_GLOBAL_USAGE();
						} else if (!found) {
							errMsg = Intl.getIntl().ERR_FILING_DLG_NOT_FOUND();
						}
						if (errMsg != null) {
							String text = MessageFormat.format(errMsg, name);
							ExceptionDialog.showError(text);
							MainEntryPoint.logError(LogLevel.DEBUG, text, null);
						}
						// The wait indicator is hidden only once the lookup has actually run,
						// whatever its outcome.
						MainEntryPoint.hidePleaseWait();
						return true;
					}
					return false;
				}
			};
		} else {
			// The wait indicator was never shown on this path; hiding it anyway keeps the state
			// consistent for callers that showed it themselves.
			String text = MessageFormat.format(Intl.getIntl().ERR_FILING_DLG_NOT_FOUND(), id);
			ExceptionDialog.showError(text);
			MainEntryPoint.logError(LogLevel.DEBUG, text, null);
			MainEntryPoint.hidePleaseWait();
		}
	}

	/**
	 * Open the filing environment selection panel.
	 * 
	 * @param category                          The action category of this
	 *                                          filing/action.
	 * @param navigationTileInformationOriginal optional information if this
	 *                                          filing was launched from a
	 *                                          navigation tile in the portal main
	 *                                          menu. If <i>null</i>, then a filing
	 *                                          from a big plus icon in the top bar
	 *                                          was initiated.
	 */
	public static void openFilingEnvironmentSelectionDialog(int category, NavigationTileInformation navigationTileInformationOriginal) {
		// The selection dialog is created for its side effects only; every tab it produces is
		// added to the main tabbed workspace.
		new SelectFilingEnvironmentDMS(category, null, null, null, false, navigationTileInformationOriginal) {
			@Override
			public void addTabToPanel(CubeTab newTab) {
				MainEntryPoint.get().getTabbedWorkSpace().add(newTab);
			}
		};
	}

	/**
	 * Open the record class for the given object class ID.
	 * 
	 * @param objectClassId                         The object class ID to use
	 * @param showRecordClassSelectionDialogIfClash flag showing whether a dialog
	 *                                              to specify which object class
	 *                                              should be used to be opened
	 *                                              (for bi-directional filing via
	 *                                              record class only) is allowed.
	 */
	public static void openRecordClass(String objectClassId, boolean showRecordClassSelectionDialogIfClash) {
		MainEntryPoint instance = MainEntryPoint.get();
		ClientCache cache = instance.getCache();
		// No parent tab and no navigation tile information are passed on from here.
		openRecordClass(cache, objectClassId, null, showRecordClassSelectionDialogIfClash);
	}

	/**
	 * Open the record class for the given object class ID, giving some information
	 * about the request for the creation of this record.<BR>
	 * This information is evaluated by the script handler later and might be used
	 * for several additional actions depending on the incoming navigation tile. The
	 * navigation tile may give the type of the record to be created and in some
	 * cases even the values of several fields of the record.<br>
	 * <font color="red">The navigation tile information may be null if this call
	 * was for example initiated from a big plus icon in the top bar of the
	 * client.</font>
	 * 
	 * @param objectClassId                         The object class ID to use
	 * @param showRecordClassSelectionDialogIfClash flag showing whether a dialog
	 *                                              to specify which object class
	 *                                              should be used to be opened
	 *                                              (for bi-directional filing via
	 *                                              record class only) is allowed.
	 * @param navigationTileInformationOriginal     optional information if this
	 *                                              filing was launched from a
	 *                                              navigation tile in the portal
	 *                                              main menu. If <i>null</i>, then
	 *                                              a filing from a big plus icon
	 *                                              in the top bar was initiated.
	 */
	public static void openRecordClass(String objectClassId, boolean showRecordClassSelectionDialogIfClash, NavigationTileInformation navigationTileInformationOriginal) {
		MainEntryPoint instance = MainEntryPoint.get();
		ClientCache cache = instance.getCache();
		openRecordClass(cache, objectClassId, null, showRecordClassSelectionDialogIfClash, navigationTileInformationOriginal);
	}

	/**
	 * Open the record class for the given object class ID and the client cache
	 * object.
	 * 
	 * @param cache                                 The client cache to search in
	 * @param objectClassId                         The object class ID to use
	 * @param parentTab                             If this is set, then the given
	 *                                              tab will be used as the parent
	 *                                              tab of the new one
	 * @param showRecordClassSelectionDialogIfClash flag showing whether a dialog
	 *                                              to specify which object class
	 *                                              should be used to be opened
	 *                                              (for bi-directional filing via
	 *                                              record class only) is allowed.
	 */
	public static void openRecordClass(final ClientCache cache, final String objectClassId,
			final CubeTab parentTab, 
			final boolean showRecordClassSelectionDialogIfClash) {
		openRecordClass(cache, objectClassId, parentTab, showRecordClassSelectionDialogIfClash, null);
	}	

	
	// implementation of public calls
	private static void openRecordClass(final ClientCache cache, final String objectClassId,
			final CubeTab parentTab, 
			final boolean showRecordClassSelectionDialogIfClash, 
			final NavigationTileInformation navigationTileInformationOriginal) {
		// The same ID validation as for filing dialogs applies; invalid IDs fail at once without
		// polling.
		if (ifIdNonEmpty(objectClassId)) {
			MainEntryPoint.showPleaseWait(0); // show that something is happening in the background
			new CubeTimer() {
				@Override
				public boolean run() {
					return executeRunOpenRecordClass(cache, objectClassId, parentTab, 
							showRecordClassSelectionDialogIfClash, navigationTileInformationOriginal);
				}
			};
		} else {
			String text = MessageFormat.format(Intl.getIntl().ERR_RECORD_CLASS_NOT_FOUND(), objectClassId);
			ExceptionDialog.showError(text);
			MainEntryPoint.logError(LogLevel.DEBUG, text, null);
			MainEntryPoint.hidePleaseWait();
		}
	}

	
	/**
	 * This is the timer body. It returns false while the filing environments are not yet fetched,
	 * which makes the timer try again, and true once the lookup and any error report are done.
	 */
	protected static boolean executeRunOpenRecordClass(final ClientCache cache, final String objectClassId,
			final CubeTab parentTab, final boolean showRecordClassSelectionDialogIfClash,
			final NavigationTileInformation navigationTileInformationOriginal) {
		if (cache.ifFilingEnvironmentsFetched()) {
			boolean found = false;
			// check all filing environments available within the cache
			if (objectClassId != null) {
				found = findMaskAndCreateRecordTab(cache, objectClassId, parentTab,  
						showRecordClassSelectionDialogIfClash, navigationTileInformationOriginal);
			}
			if (!found) {
				String text = MessageFormat.format(Intl.getIntl().ERR_RECORD_CLASS_NOT_FOUND(), objectClassId);
				ExceptionDialog.showError(text);
				MainEntryPoint.logError(LogLevel.DEBUG, text, null);
			}
			MainEntryPoint.hidePleaseWait();
			return true;
		}
		return false;
	}


	/**
	 * Create a Record Tab after searching for the mask by its ID
	 * @param cache - the CubeClient cache
	 * @param objectClassId - the ID of the mask to search for
	 * @param parentTab - the parent tab of the potential new tab
	 * @param showRecordClassSelectionDialogIfClash - this flag shows up the dialog where the record mask has to be selected for the bi-directional filing
	 * @param navigationTileInformationOriginal original navigation tile information
	 * @return true or false based on success of the operation
	 */
	private static boolean findMaskAndCreateRecordTab(final ClientCache cache, final String objectClassId,
			final CubeTab parentTab, final boolean showRecordClassSelectionDialogIfClash,
			final NavigationTileInformation navigationTileInformationOriginal) {

		// Environments are scanned in cache order and only the first archive folder class whose ID
		// matches exactly is used.
		boolean found = false;
		for (int i = 0; i < cache.getFilingEnvironments().length; i++) {
			FilingEnvironmentObject env = cache.getFilingEnvironments()[i];
			// check all archive folder classes within the filing environment
			for (int j = 0; j < env.getArchiveFolderClasses().length; j++) {
				ArchiveFolderClass afc = env.getArchiveFolderClasses()[j];
				// check if it is the archive folder class from the ID
				if (objectClassId.equals(afc.getId())) {
					found = true;
					// create the filing environment which maybe be changed
					FilingEnvironmentObject newEnv=FilingEnvironmentObject.clone(env);
					// add the navigation tile information if given
					if (navigationTileInformationOriginal!=null) {
						newEnv.setNavigationTileInformation(navigationTileInformationOriginal);
						// Operation type 13 is set only together with tile information; without a
						// tile, the clone keeps the cached value.
						newEnv.setSourceOperationType(13);
					}
					RecordTab.createAndAddRecordTabWithNewRecord(newEnv, afc, parentTab, showRecordClassSelectionDialogIfClash);
					break;
				}
			}
			// Ending the inner loop alone would keep scanning the next environments, so the outer
			// loop must stop as well.
			if (found) {
				break;
			}
		}
		return found;
	}

	/**
	 * Check, if the given ID is not null, not empty and not anything
	 *  like "null".
	 * 
	 * @param id The ID to check
	 * @return true if it is valid
	 */
	public static boolean ifIdNonEmpty(String id) {
		// Example: "  NULL " trims to "NULL", which matches "null" when case is ignored, so the
		// method returns false.
		return ((id != null) && !"".equals(id.trim()) && !"null".equalsIgnoreCase(id.trim()));
	}


	/**
	 * Open the search dialog for the given search mask ID
	 * @param cache The client cache to search in
	 * @param id The search mask ID to use
	 * @param checkIfAlreadyOpen Check if the search mask is already opened by a
	 *            previous action
	 */
	public static void openSearchDialog(final ClientCache cache, final String id, final boolean checkIfAlreadyOpen) {
		if (ifIdNonEmpty(id)) {
			MainEntryPoint.showPleaseWait(0); // show that something is happening in the background
			new CubeTimer() {
				@Override
				public boolean run() {
					boolean found = false;
					if (cache.ifSearchMasksFetched()) {
						for (int i = 0; i < cache.getSearchMasks().length; i++) {
							SearchMaskObject mask = cache.getSearchMasks()[i];
							// Search mask IDs are compared ignoring case, unlike filing and
							// workbasket IDs, which must match exactly.
							if ((id != null) && (id.equalsIgnoreCase(mask.getId()))) {
								// ITA masks open as search mask tabs in the main workspace; all
								// other masks open as workflow search tabs.
								if (mask.isITA()) {
									SearchMaskTab.addSearchTab(MainEntryPoint.get().getTabbedWorkSpace(), mask, checkIfAlreadyOpen);
								} else {
									SearchTab.addWFSearchTab(mask, true);
								}
								found = true;
								break;
							}
						}
						if (!found) {
							String text = MessageFormat.format(Intl.getIntl().ERR_SEARCH_DLG_NOT_FOUND(), id);
							ExceptionDialog.showError(text);
							MainEntryPoint.logError(LogLevel.DEBUG, text, null);
						}
						MainEntryPoint.hidePleaseWait();
						return true;
					}
					return false;
				}
			};
		} else {
			String text = MessageFormat.format(Intl.getIntl().ERR_SEARCH_DLG_NOT_FOUND(), id);
			ExceptionDialog.showError(text);
			MainEntryPoint.logError(LogLevel.DEBUG, text, null);
			MainEntryPoint.hidePleaseWait();
		}
	}

	/**
	 * Open the workbasket for the given Wokbasket ID
	 * @param cache The client cache to search in
	 * @param id The workbasket ID to use
	 * @param workbasketDefinitionId The ID of the definition which is used for the workbasket(s)
	 */
	public static void openWorkBasket(final ClientCache cache, final String id, final String workbasketDefinitionId) {
		// An empty ID is allowed only when the page was opened with the URL action "showwb"; it
		// then picks a default workbasket.
		final boolean ifIdEmpty = !ifIdNonEmpty(id);
		final boolean ifShowWBWithURL = "showwb".equals(PostLoginControler.getRequestParameter("action"));
		
		//Check there is an access to the workbasket or not
		if (!ifIdEmpty && !ifShowWBWithURL && !MainEntryPoint.get().hasBasicFullLayout()) {
			String text = MessageFormat.format(Intl.getIntl().ERR_WORKBASKET_NOT_FOUND(), id);
			ExceptionDialog.showError(text);
			MainEntryPoint.logError(LogLevel.DEBUG, text, null);
			MainEntryPoint.hidePleaseWait();
		} else {
			MainEntryPoint.showPleaseWait(0); // show that something is happening in the background
			new CubeTimer() {
				@Override
				public boolean run() {
					if (cache.ifWorkbasketsFetched()) {
						boolean found = false;
						
						// An empty ID without the URL action takes the branch below, finds no
						// match and reports "not found".
						if (ifIdEmpty && ifShowWBWithURL) {
							//at this point, the id is empty
							WorkBasketObject personalWorkbasket = cache.getWorkflowCache().getPersonalWorkBasket();
							//return personal workbasket, if no, return any workbasket
							if (personalWorkbasket != null) {
								WorkbasketTab.addWorkBasketTab(personalWorkbasket, workbasketDefinitionId);
								found = true;
							} else if (!cache.getWorkbaskets().isEmpty()){
								// With no personal workbasket, the first cached workbasket is used
								// as the fallback.
								WorkbasketTab.addWorkBasketTab(cache.getWorkbaskets().get(0), workbasketDefinitionId);
								found = true;
							}

							if (!found) {
								// display error if the personal workbasket or any workbasket is not found
								String text = MessageFormat.format(Intl.getIntl().ERR_WORKBASKET_NOT_FOUND(), id);
								ExceptionDialog.showError(text);
								MainEntryPoint.logError(LogLevel.DEBUG, text, null);
							}
						} else {
							for (int i = 0; i < cache.getWorkbaskets().size(); i++) {
								if ((id != null) && (id.equals(cache.getWorkbaskets().get(i).getId()))) {
									WorkbasketTab.addWorkBasketTab(cache.getWorkbaskets().get(i),workbasketDefinitionId);
									found = true;
									break;
								}
							}
							if (!found) {
								String text = MessageFormat.format(Intl.getIntl().ERR_WORKBASKET_NOT_FOUND(), id);
								ExceptionDialog.showError(text);
								MainEntryPoint.logError(LogLevel.DEBUG, text, null);
							}
						}
						MainEntryPoint.hidePleaseWait();
						return true;
					}
					return false;
				}
			};
		}
	}

	/**
	 * Open the CSB BPM workbasket for the given Wokbasket ID
	 * @param cache The client cache to search in
	 * @param id The workbasket ID to use
	 * @param workbasketDefinitionId The ID of the definition which is used for
	 *            the workbasket(s)
	 * @param addAsNewTab Whether the workbasket is added as a new tab
	 */
	public static void openWorkBasketBpm(final ClientCache cache, final String id, final String workbasketDefinitionId, final boolean addAsNewTab) {
		final boolean ifIdEmpty = !ifIdNonEmpty(id);
		// Same rules as openWorkBasket, but tied to the URL action "showwbbpm" and to the BPM
		// workbasket cache.
		final boolean ifShowWBWithURL = "showwbbpm".equals(PostLoginControler.getRequestParameter("action"));
		
		//Check there is an access to the workbasket or not
		if (!ifIdEmpty && !ifShowWBWithURL && !MainEntryPoint.get().hasBasicFullLayout()) {
			String text = MessageFormat.format(Intl.getIntl().ERR_WORKBASKET_NOT_FOUND(), id);
			ExceptionDialog.showError(text);
			MainEntryPoint.logError(LogLevel.DEBUG, text, null);
			MainEntryPoint.hidePleaseWait();
		} else {
			MainEntryPoint.showPleaseWait(0); // show that something is happening in the background
			new CubeTimer() {
				@Override
				public boolean run() {
					if (cache.ifBPMWorkbasketsFetched()){
						boolean found = false;

						if (ifIdEmpty && ifShowWBWithURL) {
							//at this point, the id is empty
							if (cache.getWorkflowCache().getPersonalWorkBasketCSB30() != null) {
								WorkbasketCSBTab.addWorkBasketTab(cache.getWorkflowCache().getPersonalWorkBasketCSB30(), workbasketDefinitionId, addAsNewTab);
								found = true;
							} else if (cache.getWorkbasketsBPM() != null && !cache.getWorkbasketsBPM().isEmpty()) {
								WorkbasketCSBTab.addWorkBasketTab(cache.getWorkbasketsBPM().get(0), workbasketDefinitionId, addAsNewTab);
								found = true;
							}

							if (!found) {
								// display error if the personal workbasket or any workbasket is not found
								String text = MessageFormat.format(Intl.getIntl().ERR_WORKBASKET_NOT_FOUND(), id);
								ExceptionDialog.showError(text);
								MainEntryPoint.logError(LogLevel.DEBUG, text, null);
							}
						} else {
							for (int i = 0; i < cache.getWorkbasketsBPM().size(); i++) {
								if ((id != null) && (id.equals(cache.getWorkbasketsBPM().get(i).getId()))) {
									WorkbasketCSBTab.addWorkBasketTab(cache.getWorkbasketsBPM().get(i), workbasketDefinitionId, addAsNewTab);
									found = true;
									break;
								}
							}
							if (!found) {
								String text = MessageFormat.format(Intl.getIntl().ERR_WORKBASKET_NOT_FOUND(), id);
								ExceptionDialog.showError(text);
								MainEntryPoint.logError(LogLevel.DEBUG, text, null);
							}
						}
						MainEntryPoint.hidePleaseWait();
						return true;
					}
					return false;
				}
			};
		}

	}

}
