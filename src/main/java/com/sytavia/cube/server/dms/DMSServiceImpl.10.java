package com.sytavia.cube.server.dms;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.googlecode.gwt.crypto.bouncycastle.CryptoException;
import com.sytavia.additionalelements.client.comments.CommentItem;
import com.sytavia.additionalelements.client.ratings.RatingItem;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentPart;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.IRepresentation;
import com.sytavia.blueline.metaDataComponents.IDocumentTemplate;
import com.sytavia.cube.client.common.mail.SendListAsReferenceTransferObject;
import com.sytavia.cube.client.controls.ControlsTransferObject;
import com.sytavia.cube.client.dms.DMSService;
import com.sytavia.cube.client.dms.MailDialogInfos;
import com.sytavia.cube.client.dms.document.editcontent.EditContentObject;
import com.sytavia.cube.client.dragndrop.DragItemType;
import com.sytavia.cube.client.navigationbar.search.SearchMaskObject;
import com.sytavia.cube.client.objects.MappedSearchView;
import com.sytavia.cube.client.objects.SearchView;
import com.sytavia.cube.client.objects.SettingsView;
import com.sytavia.cube.client.objects.filing.DocumentTemplate;
import com.sytavia.cube.client.objects.selector.SelectorControlSettingsView;
import com.sytavia.cube.server.EvitaWebObjects;
import com.sytavia.cube.server.ICubeService;
import com.sytavia.cube.server.common.CubeControlGenerator;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.common.RatingsHelper;
import com.sytavia.cube.server.common.feed.FeedEntryHelper;
import com.sytavia.cube.server.common.mail.MailHelper;
import com.sytavia.cube.server.common.mail.SendDocumentDialog;
import com.sytavia.cube.server.common.mail.SendMailWithUrl;
import com.sytavia.cube.server.common.upload.UploadHelper;
import com.sytavia.cube.server.common.upload.UploadInfo;
import com.sytavia.cube.server.dms.descriptormapping.DescriptorMappingHelper;
import com.sytavia.cube.server.dms.searchselector.SearchSelectorHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.archive.IFileUploadProperties;
import com.sytavia.evITAWeb.api.components.Component;
import com.sytavia.evITAWeb.api.controls.IControl;
import com.sytavia.evITAWeb.api.controls.IQuickSearchSelectionControl;
import com.sytavia.evITAWeb.api.controls.ISearchSelectionControl;
import com.sytavia.evITAWeb.components.archive.ArchiveComponent;
import com.sytavia.evITAWeb.components.archive.objects.ArchiveGlobalObject;
import com.sytavia.evITAWeb.components.common.base.mask.Mask;
import com.sytavia.evITAWeb.components.common.base.mask.MaskValidator;
import com.sytavia.evITAWeb.components.common.toolbar.Toolbar;
import com.sytavia.evITAWeb.components.editcontent.EditContentComponent;
import com.sytavia.evITAWeb.components.search.SearchComponent;
import com.sytavia.evITAWeb.components.searchresult.CubeResultComponent;
import com.sytavia.evITAWeb.components.searchresult.DocumentListSessionObject;
import com.sytavia.evITAWeb.cube.CubeHelper;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.framework.favorites.FavoriteHelper;
import com.sytavia.evITAWeb.htmlControls.MultiValueEdit;
import com.sytavia.evITAWeb.htmlControls.SearchSelector;
import com.sytavia.evITAWeb.htmlControls.TabbedDlgControl;
import com.sytavia.evITAWeb.options.PreferencesDBManager;
import com.sytavia.evITAWeb.scripting.global.GlobalScripting;
import com.sytavia.evITAWeb.scripting.search.SearchScripting;
import com.sytavia.evITAWeb.search.QueryValidationException;
import com.sytavia.viewer.html5viewer.server.objects.ViewerSessionObject;
import com.sytavia.viewer.html5viewer.server.objects.ViewerSessionObjects;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.apache.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * GWT RPC servlet for document search, mail, filing and edit-content calls. Every method resolves
 * the WebSession from the session key first so that errors can be localized through
 * ExceptionHandler for that session.
 */
public class DMSServiceImpl extends RemoteServiceServlet implements DMSService, ICubeService {
	
	public static final Logger log = Logger.getLogger(DMSServiceImpl.class);
	
	@Override
	public SearchView search(SettingsView settings, Map<String, String> maskeControls, String sessionKey, String tabSessionKey) throws RPCException {
		SearchView result = new SearchView();
		WebSession session = getWebSession(sessionKey);
		SearchScripting scripting = null;
		
		try {
			DocumentListSessionObject sessionObject = (DocumentListSessionObject)session.getDMSSession().getSearchTabCacheObject(tabSessionKey);
			sessionObject.setStartTime(System.currentTimeMillis());
			
			Toolbar searchRibbon = sessionObject.getHitlistTollbar();
			
			// A per-request copy of the hitlist toolbar, so scripting changes to the ribbon for
			// this search do not alter the cached toolbar in the tab session object.
			Toolbar individualToolbar = new Toolbar(searchRibbon);
			
			SearchComponent mask = (SearchComponent)session.getMaskById(tabSessionKey);
			if (mask.getScripting() instanceof SearchScripting) {
				scripting = (SearchScripting)mask.getScripting();
				scripting.setRibbon(individualToolbar);
			}
			mask.setHttpRequest(getThreadLocalRequest());
			
			mask.setCanThisComponentAlsoGeneratePropsals(false);
			
			// Submitted values are stored before the flag is cleared and scripting runs, so
			// onSubmit scripting and validation see the new values; validation failures leave the
			// method through the QueryValidationException branch.
			mask.store(new Hashtable<String, String>(maskeControls));
			mask.setSubmitted(false);
			mask.updateSettings(settings);
			mask.scriptOnSubmit();
			mask.validate();
			
			// The mask counts as submitted only after validation passed; a failed validation
			// leaves it unsubmitted.
			mask.setSubmitted(true);
			
			CubeResultComponent resultComponent = new CubeResultComponent();
			// Marks this request as the first search, read later by the result component during
			// initialize.
			getThreadLocalRequest().setAttribute("firstsearch", "true");
			resultComponent.setTabSessionName(tabSessionKey);
			resultComponent.setSearchComponent(mask);
			resultComponent.setWebSession(session);
			resultComponent.setHttpRequest(getThreadLocalRequest());
			resultComponent.setHitLimit(settings.getHitLimit());
			resultComponent.setSearchAllVersions(settings.isSearchAllVersions());
			resultComponent.setSearchRootTaskOnly(settings.isRootTaskSearchOnly());
			
			// Searches started from a search selector control get the parent mask's scripting
			// attached, so picking a hit can write back into the originating control.
			if (settings instanceof SelectorControlSettingsView) {
				SelectorControlSettingsView selectorSettings = (SelectorControlSettingsView)settings;
				SearchSelectorHelper.attachSearchControlScripting(resultComponent, selectorSettings.getParentMaskTabSession(), 
						selectorSettings.getParentOriginatorControlId(), session);
			}
			
			resultComponent.initialize();
			
			String userId = session.getUserPreferences().getUserId();
			PreferencesDBManager prefs = session.getEvitaWebSession().getPreferencesDBManager();
			// The saved layout is only loaded when a preferences database is configured; otherwise
			// the view keeps its default layout.
			if (prefs != null && prefs.getSqlHelper() != null) {
				// Without a result dialog the layout is looked up with an empty control id.
				String resultControlId = resultComponent.getResultDlg() != null ? resultComponent.getResultDlg().getID() : "";	
				result.setLayoutObject(prefs.getSqlHelper().selectLayout(userId, mask.getId(), 1, resultControlId, false));
			}
			
			// Runs even when no layout was loaded, passing whatever layout object the result view
			// holds.
			FavoriteHelper.addResultList2MRUList(session, tabSessionKey, result.getLayoutObject());
			
			// set find similar documents feature
			result.setFindSimilarDocuments(BluelineHelper.canFindSimilarDocuments(session, mask.getDatabaseIDs()));
			// set assa search features
			result.setAssaSearch(resultComponent.isAssa());
			// set bread crumb settings
			result.setBreadCrumbActive(resultComponent.isShowBreadCrumb());
			result.getSettings().setResultSetTruncated(resultComponent.isResultSetTruncated());
			result.setResultType(BluelineHelper.getResultType(session, resultComponent.getResultDlg(), mask.getDatabaseIDs()));
			result.setResultDialogInfo(createResultDialogInfo(resultComponent.getResultDlg()));
			
			if (scripting != null) {
				result.setPostSearchAction(
						CubeHelper.getScriptingActionObject(session, tabSessionKey, scripting, scripting.onSearchExecuted()));
				result.setHasScripting(true);
			}
			
			// put ribbon state into searchview
			result.getRibbonState().setCustomGroups(EvitaWebObjects.getRibbonState(scripting, individualToolbar));
			
			result.setCharacterizingWords(mask.getCharacterizingWords());
			
			result.setControlsTransferObject(CubeControlGenerator.createCubeControlsFromevITAWebControls(tabSessionKey, mask, true));
			
			if (scripting != null) {
				// take updated mask state from scripting
				result.setUpdateMask(scripting.getUpdateMaskState());
			}
			
		} catch (QueryValidationException e) {
			log.error("Exception created in service", e);
			MaskValidator.mapValidationError(e, result.getErrors());
		} catch (RuntimeException | EvitaWebException | SQLException e) {
			log.error("Exception created in service", e);
			RPCException rpcException = ExceptionHandler.generateRPCException(session, e);
			result.getErrors().getExceptions().add(rpcException);
		}
		
		return result;
	}
	
	@Override
	public ControlsTransferObject getValuesForMaskControls(String databaseId, int sourceControlId, String sessionKey,
			String sourceTabSessionKey, String sourceDocument) throws RPCException {
		WebSession session = getWebSession(sessionKey);
		IInformationObject sourceInfoObject = BluelineHelper.getInformationObject(session, sourceDocument, databaseId, DragItemType.UNDEFINED.getValue());
		Mask sourceMask = (Mask)session.getMaskById(sourceTabSessionKey);
		// The cast assumes the control at sourceControlId is a SearchSelector; any other control
		// type throws ClassCastException outside the try block.
		SearchSelector sourceControl = (SearchSelector) sourceMask.getControls().get(sourceControlId);
		try {
			return SearchSelectorHelper.getValuesForSourceMaskControls(sourceInfoObject, sourceControl, sourceMask, sourceTabSessionKey, session);
		} catch (EvitaWebException e) {
			log.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(session, e);
		}
		// Reached only if throwRPCException returns without throwing.
		return null;
	}
	
	@Override
	public ControlsTransferObject getResetValuesForMaskControls(int sourceControlId, String sessionKey,
			String sourceTabSessionKey, String sessionName) throws RPCException {
		WebSession session = getWebSession(sessionKey);
		Mask sourceMask = (Mask)session.getMaskById(sourceTabSessionKey);
		SearchSelector sourceControl = (SearchSelector) sourceMask.getControls().get(sourceControlId);
		try {
			return SearchSelectorHelper.getResetValuesForSourceMaskControls(sourceControl, sourceMask, sourceTabSessionKey);
		} catch (EvitaWebException e) {
			log.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(session, e);
		}
		return null;
	}
	
	@Override
	public MappedSearchView searchFromControlMapping(int sourceControlId, Map<String, String> values, String sessionKey, String sourceTabSessionKey,
			String sessionName) throws RPCException {
		WebSession session = getWebSession(sessionKey);
		MappedSearchView result = null;
		
		try {
			Mask sourceMask = (Mask)session.getMaskById(sourceTabSessionKey);
			SearchSelector sourceControl = (SearchSelector) sourceMask.getControls().get(sourceControlId);
			// Full search selectors return a search mask for the client to open; quick search
			// selectors run the search on the server and return the hits directly.
			if (sourceControl instanceof ISearchSelectionControl) {
				result = new MappedSearchView();
				SearchMaskObject searchMask = SearchSelectorHelper.getSearchSelectorMaskObject(sourceControl, session);
				result.setSearchMaskObject(searchMask);
				String title = searchMask.getDisplayName();
				// A search mask with no display name falls back to the localized "choose document"
				// title.
				if (title == null || title.isEmpty()) {
					result.setTitle(session.getLocalization().getLocaleString("TXT_CHOOSE_DOCUMENT"));
				} else {
					result.setTitle(title);
				}
			} else if (sourceControl instanceof IQuickSearchSelectionControl) {
				IQuickSearchSelectionControl quickSearchControl = (IQuickSearchSelectionControl)sourceControl;
				result = SearchSelectorHelper.getQuickSearchSelectorResultView(quickSearchControl, values, sourceTabSessionKey, sessionName, 
						sourceMask, session, getThreadLocalRequest());
				result.setTitle(session.getLocalization().getLocaleString("TXT_CHOOSE_DOCUMENT"));
			}
		} catch (RuntimeException | EvitaWebException e) {
			log.error("Exception created in service", e);
			throw ExceptionHandler.generateRPCException(session, e);
		}
		// Null when the control is neither kind of selector.
		return result;
	}
	
	@Override
	public void sendMail(CrossVector<String> result, int resultId, MailDialogInfos dialogInfos, String databaseId, String sessionKey) throws RPCException {
		WebSession session = getWebSession(sessionKey);
		try {
			String fromSender = session.getEvitaWebSession().getMailAddress(session.getDMSSession().getSession());
			List<IDocument> documents = new LinkedList<IDocument>();
			IDocument document;
			// Each hit id is loaded as a document from the given database before global scripting
			// or mail building runs.
			for (int i=0; i < result.size(); i++) {
				document = BluelineHelper.getDocument(session, databaseId, result.get(i));
				documents.add(document);
			}
			
			GlobalScripting scripting = session.getGlobalScripting();
			if (scripting != null) {
				SendDocumentDialog sendDocumentDlg = MailHelper.mappingMailDialogInfosToSendDocumentDialog(dialogInfos, session);
				// Scripting may edit the dialog values, so receivers, subject and text are mapped
				// back and read only after this call.
				scripting.onSendDocument(documents, sendDocumentDlg);
				dialogInfos = MailHelper.mappingSendDocumentDialogToMailDialogInfos(dialogInfos, sendDocumentDlg, session);
			}
			
			List receivers = MailHelper.mapToMailAdress(dialogInfos.getReceivers(), session);
			List ccReceivers = MailHelper.mapToMailAdress(dialogInfos.getCcReceivers(), session);
			List bccReceivers = MailHelper.mapToMailAdress(dialogInfos.getBccReceivers(), session);
			
			String valid = MailHelper.validateMail(fromSender, receivers, ccReceivers, bccReceivers, session.getLocalization());
			
			// A non-empty validation message means the sender or receivers are invalid; it is
			// raised as an error and no mail is sent.
			if (!valid.isEmpty()) {
				throw new EvitaWebException(valid);
			}
			
			// Null text and subject become empty strings, so the mail builder never receives null.
			if (dialogInfos.getMailText() == null) {
				dialogInfos.setMailText("");
			}
			
			if (dialogInfos.getSubject() == null) {
				dialogInfos.setSubject("");
			}
			
			MailHelper.makeAndSendMail(session, documents, resultId, fromSender, receivers, ccReceivers, bccReceivers, dialogInfos.getSubject(), 
					dialogInfos.getMailText(), databaseId);
		} catch (RuntimeException | EvitaWebException | CryptoException e) {
			log.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(session, e);
		}
	}
	
	@Override
	public SendListAsReferenceTransferObject sendResultListAsReference(Map<String, String> maskValues, String maskSessionId, String sessionKey, Map<String, String> resultValues) throws RPCException {
		WebSession session = getWebSession(sessionKey);
		SendListAsReferenceTransferObject result = new SendListAsReferenceTransferObject();
		try {
			SendMailWithUrl sendMailWithUrl = new SendMailWithUrl();
			
			Component component = session.getMaskById(maskSessionId);
			
			// map search mask values to send mail with url object
			if (component instanceof SearchComponent) {
				SearchComponent searchMask = (SearchComponent)component;
				// Without mask values, parameters come from result values, limited to names of
				// fields on the search mask. Otherwise mask values are used, and maskValues must
				// not be null there.
				if (maskValues == null && resultValues != null) {
					List fields = searchMask.getFields();
					Set<String> valueKeys = resultValues.keySet();
					for (IControl field : (List<IControl>) fields) {
						String fieldName = field.getName();
						if (valueKeys.contains(fieldName)) {
							sendMailWithUrl.getUrlParameter().put(fieldName, resultValues.get(fieldName));
						}
					}
				} else {
					Set<Map.Entry<String, String>> entrySet = maskValues.entrySet();
					for (Map.Entry<String, String> entry : entrySet) {
						String value = entry.getValue();
						// Empty values, tab controls and controls without a name are left out of
						// the link.
						if (value == null || "".equals(value)) {
							continue;
						}
						String controlId = entry.getKey();
						IControl control = searchMask.getFieldByHtmlId(controlId);
						if (control instanceof TabbedDlgControl) {
							continue;
						}
						String key = control.getName();
						if (key == null || "".equals(key)) {
							continue;
						}
						// Multi-value fields arrive as a JSON array, for example ["a","b"], and
						// are joined into one string with StringHelper.join.
						if (control instanceof MultiValueEdit) {
							JSONArray array = new JSONArray(value);
							List<String> list = new ArrayList<String>();
							for (int i=0; i<array.length(); i++) {
								list.add(array.getString(i));
							}
							value = StringHelper.join(list);
						}
						sendMailWithUrl.getUrlParameter().put(key, value);
					}
				}
				sendMailWithUrl.getUrlParameter().put("id", component.getId());
				// Dates are written as yyyyMMdd, for example 20240131. An open range end is sent
				// as "0" instead.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
				if (searchMask.isStartRangeOpen()) {
					sendMailWithUrl.getUrlParameter().put("dateFrom", "0");
				} else {
					String str = sdf.format(searchMask.getDateFrom());
					sendMailWithUrl.getUrlParameter().put("dateFrom", str);
				}
				if (searchMask.isEndRangeOpen()) {
					sendMailWithUrl.getUrlParameter().put("dateTo", "0");
				} else {
					String str2 = sdf.format(searchMask.getDateTo());
					sendMailWithUrl.getUrlParameter().put("dateTo", str2);
				}
			}
			
			// call onSendSearchLink for info object
			if (session.getGlobalScripting() != null) {
				session.getGlobalScripting().onSendSearchLink(sendMailWithUrl);
			}
			
			// get parameter string
			String parameters = "";
			// With encoding on, the raw parameter string is Base64 encoded, then encoded again by
			// EvitaWebHelper, and sent as the single parameter "code=...". Otherwise the
			// parameters are sent as a readable string.
			if (sendMailWithUrl.isEncodingEnabled()) {
				parameters = Base64.getEncoder().encodeToString(sendMailWithUrl.getParametersAsString(false).getBytes());
				parameters = EvitaWebHelper.encode(parameters);
				parameters = "code=" + parameters;
			} else {
				parameters = sendMailWithUrl.getParametersAsString(true);
			}
			
			result.setSubject(sendMailWithUrl.getSubject());
			result.setUrlQueryString(parameters);
			
		} catch (RuntimeException | EvitaWebException | JSONException e) {
			log.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(session, e);
		}
		return result;
	}
	
	@Override
	public List<DocumentTemplate> getAvailableDocumentTemplateForClass(String sessionKey, String archiveSessionName, String classSessionName) throws RPCException {
		WebSession session = getWebSession(sessionKey);
		List<DocumentTemplate> templateList = new ArrayList<DocumentTemplate>();
		try {
			Mask mask = (Mask)session.getMaskById(classSessionName);
			if (mask != null) {
				ArchiveGlobalObject go = ArchiveGlobalObject.getArchiveObjectFromSession(archiveSessionName, session);
				if (go != null && go.getSourceContext() != null && mask instanceof ArchiveComponent) {
					List<?> docs = go.getArchive().getArchiveMasks().getArchiveComponent().getArchiveDescription().getAvailableDocumentTemplates();
					for (Object docObj : docs) {
						IDocumentTemplate doc = (IDocumentTemplate)docObj;
						// we have to check if we are allowed to create documents from this template
						Boolean templateAllowanceInfo = (Boolean)session.getAllowedDocumentTemplates().get(doc.getGUID());
						if (templateAllowanceInfo == null || !templateAllowanceInfo.booleanValue()) {
							if (log.isDebugEnabled()) {
								log.debug("Template guid[" + doc.getGUID() + "] name[" + doc.getName() +"] not allowed");
							}
							continue;
						}
						DocumentTemplate documentTemplate = new DocumentTemplate();
						documentTemplate.setDisplayName(doc.getDisplayString(session.getDMSSession().getSession()));
						documentTemplate.setGuid(doc.getGUID());
						templateList.add(documentTemplate);
					}
					// Sorted by name so the client list order is stable.
					Collections.sort(templateList, EvitaWebObjects.getNameComparableClassComparator());
				}
			}
		} catch (RuntimeException e) {
			log.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(session, e);
		}
		return templateList;
	}
	
	@Override
	public void setSelectedDocumentClass(String sessionKey, String archiveSessionId, String classSessionName, String viewerSessionName)
			throws RPCException {
		WebSession session = getWebSession(sessionKey);
		try {
			Mask mask = (Mask)session.getMaskById(classSessionName);
			if (mask != null) {
				ArchiveGlobalObject go = ArchiveGlobalObject.getArchiveObjectFromSession(archiveSessionId, session);
				// Applies only when the mask is an archive class mask and the archive object has a
				// source context; otherwise nothing changes.
				if (go != null && go.getSourceContext() != null && mask instanceof ArchiveComponent) {
					// set selected classId to context
					go.getSourceContext().setDocumentClass(((ArchiveComponent)mask).getArchiveClass());
					String classId = ((ArchiveComponent)mask).getArchiveClass().getID();
					// set classId as current id to masks
					go.getArchive().getArchiveMasks().setCurrentMaskId(classId);
					// set classId as current id to CubeFilingEnvironment
					go.getCubeFilingEnvironment().setSelectedDocumentClass(classId);
					// get the first file and set the descriptor values
					UploadInfo file = go.getArchive().getArchiveDocuments().getFirstFileObject();
					// get fileUploadProperties from description object
					IFileUploadProperties fileUploadProperties = go.getArchive().getArchiveMasks().getArchiveComponent()
							.getArchiveDescription().getFileUploadProperties();
					
					// get viewerSessionObject if exists
					ViewerSessionObject viewerSessionObject = null;
					if (viewerSessionName != null) {
						viewerSessionObject = ViewerSessionObjects.getSessionObject(viewerSessionName, getThreadLocalRequest());
						if (viewerSessionObject != null) {
							// get first file object if viewer is active
							IDocument document = viewerSessionObject.getDocument();
							// if own representation is active, get first part of active representation and get UploadInfo from cache map
							if (document.getDefaultRepresentation() != -1) {
								IRepresentation activeRepresentation = document.getRepresentation(document.getDefaultRepresentation());
								if (activeRepresentation.getPartDocumentCount() > 0) {
									IDocumentPart part0 = activeRepresentation.getPartDocument(0);
									file = (UploadInfo) viewerSessionObject.getUploadInfos().get(part0);
								}
							}
							// set fileUploadProperties object
							viewerSessionObject.setFileUploadProperties(fileUploadProperties);
						}
					}
					
					// Descriptor values are mapped from the file only when one was found; without
					// a file only the class selection is updated.
					if (file != null) {
						// get descriptor values and set in upload info object
						DescriptorMappingHelper.mapDescriptor(fileUploadProperties,
								UploadHelper.getFileFromUploadedFileName(file.getFileName(), archiveSessionId, session), file,
								archiveSessionId, session, viewerSessionObject);
					}
				}
			}
		} catch (RuntimeException | EvitaWebException e) {
			log.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(session, e);
		}
		
		
	}
	
	/**
	 * Stores and validates the submitted values of the edit content dialog.
	 * 
	 * @param sessionKey
	 * Needed to access the session.
	 * @param editContentObject
	 * The EditContent transfer-object.
	 * 
	 * @throws RPCException
	 * Whenever data couldn't fetch, don't expect a result from this method.
	 * 
	 * @return
	 * The modified(!) EditContentObject.
	 */
	@Override
	public EditContentObject submitEditContent(String sessionKey, EditContentObject editContentObject) throws RPCException {
		WebSession session = getWebSession(sessionKey);
		
		try {
			EditContentComponent component = EditContentComponent.getCompontent(session, editContentObject.getTabSession());
			// The viewer session object is attached before store, so the component works with the
			// document shown in the HTML5 viewer.
			if (editContentObject.isShowHtml5Viewer()) {
				component.setViewerSessionObject(ViewerSessionObjects.getSessionObject(editContentObject.getHtml5Ticket(), getThreadLocalRequest()));
			}
			IDocument document = component.getDocument();
			
			component.store(new Hashtable<String, String>(editContentObject.getSubmitValues()));
			component.validate();
			
			// Returns the checked-out state after storing, so the client sees the document as it
			// is after the edit.
			editContentObject.setCheckedOutDocument(getLatestCheckedOutStateImpl(editContentObject.getTabSession(), true, session, document, true, component));
			
		} catch (QueryValidationException e) {
			log.error("submitEditContent", e);
			MaskValidator.mapValidationError(e, editContentObject.getMaskValidationErrors());
		} catch (RuntimeException | EvitaWebException e) {
			log.error("getEditContentObject", e);
			ExceptionHandler.throwRPCException(session, e);
		}
		
		return editContentObject;
	}
	
	/**
	 * Delete the rating at Temp.
	 * 
	 * @param databaseId
	 * The database-id from where to find the information-object for the rating.
	 * @param ratingGuid
	 * The guid from the rating for identification.
	 * @param informationObjectId
	 * The information object of the rating.
	 * @param docObjId
	 * The docObj is needed to identify the rating.
	 * @param sessionKey
	 * The session-key is needed to manage the ratings.
	 * 
	 * @throws RPCException
	 * RPCException is thrown if the rating couldn't be deleted.
	 * 
	 * @return
	 * The modified RatingItem, or null if no information-object was found.
	 */
	@Override
	public RatingItem tempDeleteRating(String databaseId, String ratingGuid, String informationObjectId, String docObjId,
		String sessionKey) throws RPCException {
		WebSession session = getWebSession(sessionKey);

		try {
			IInformationObject io =
				findInformationObjectForRatings(databaseId, DragItemType.DOCUMENT.getValue(), informationObjectId, docObjId, session);

			// No matching information object gives a null result instead of an error.
			if (io == null) {
				return null;
			}

			return RatingsHelper.tempDeleteRating(io, ratingGuid, session);
		} catch (RuntimeException e) {
			log.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(session, e);
		}

		return null;
	}
	
	
	/**
	 * Update/Save the comment in Temp.
	 * 
	 * @param databaseId
	 * The database-id of the document.
	 * @param sessionName
	 * Used to receive the document from cache.
	 * @param docObjId
	 * The DocObj which identifies the document.
	 * @param cacheKey
	 * The session-key.
	 * @param item
	 * The Comment-Item which should be updated or inserted.
	 * 
	 * @throws RPCException
	 * RPCException is thrown if the comment couldn't be saved.
	 * 
	 * @return
	 * The modified CommentItem.
	 */
	@Override
	public CommentItem tempSaveComment(String databaseId, String sessionName, String docObjId, String cacheKey,
		CommentItem item) throws RPCException {
		WebSession session = getWebSession(cacheKey);

		try {
			// The comment is updated in the comment list of the cached document, so it is applied
			// in the session cache and not stored right away.
			return BluelineHelper.updateCommentItem(session,
					FeedEntryHelper.getDocumentFromCache(databaseId, sessionName, docObjId, session).getCommentItems(), item);

		} catch (RuntimeException | EvitaWebException e) {
			log.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(session, e);
		}

		return null;
	}
	
}
