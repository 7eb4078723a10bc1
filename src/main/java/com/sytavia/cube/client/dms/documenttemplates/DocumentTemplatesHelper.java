/*
 * Routes document template work for a filing (refresh, update, delete, download and upload) to one
 * of three channels chosen by the user's template-editing preference: an applet, a browser window
 * opened on the server document handler URL, or a SmartCube connection. The refresh and change
 * paths first store the mask's submit values and have the DMS service update the server controls,
 * and only then act on the template. An upload posts the file to the document handler and parses
 * the JSON reply. Depending on the reply it refreshes the mask, runs the caller's handler, or lets
 * the user pick one of several matching templates, after which the same file is posted again.
 * Shared state is the filing view's selected template, whose GUID goes into the upload URL, and
 * the mask renderer cached under the tab session for the mask renderer.
 */
package com.sytavia.cube.client.dms.documenttemplates;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.json.client.JSONArray;
import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONParser;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.xhr.client.XMLHttpRequest;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.common.transfer.DocumentTemplateOption;
import com.sytavia.cube.client.controls.ControlsTransferObject;
import com.sytavia.cube.client.dms.filing.DocumentArchiveTab;
import com.sytavia.cube.client.dms.filing.Filing;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.ArchiveClass;
import com.sytavia.cube.client.objects.CubeMaskState;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.objects.filing.DocumentTemplate;
import com.sytavia.cube.client.objects.filing.FilingView;
import com.sytavia.cube.client.smartcube.SmartCubeConnector;
import com.sytavia.cube.client.smartcube.objects.SmartCubeOpenFileFromTemplateObject;
import com.sytavia.cube.client.smartcube.urlactions.SmartCubeURLActionIsActionReady;
import com.sytavia.cube.client.smartcube.urlactions.SmartCubeURLActionsHelper;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.logger.LogLevel;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeHelper.client.ui.filedrop.FileDropServerPost;
import com.sytavia.cubeHelper.client.ui.filedrop.FileList;
import com.sytavia.cubeHelper.client.websocket.autobean.ISmartCubeWebSocketAction;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Handles creating, updating and deleting of a document template.
 */
public class DocumentTemplatesHelper {

	/**
	 * Appended inside the SmartCube download and upload URLs before they are percent-encoded, so
	 * it becomes part of each encoded value.
	 */
	protected static final String CALLER_SMARTCUBE = "&caller=smartcube";
	/**
	 * Values for the mode query parameter that getDocumentHandlerUrl writes into the document
	 * handler URL.
	 */
	protected static final String MODE_UPDATE = "update";
	protected static final String MODE_UPLOAD = "upload";
	protected static final String MODE_DELETE = "delete";
	protected static final String MODE_DOWNLOAD = "download";

	/**
	 * Of these names, parseUploadResponse reads only the state key, the done value, the templates
	 * key and the id key.
	 */
	public static final String JSON_TEMPLATE_STATE_KEY = "state";
	public static final String JSON_TEMPLATE_STATE_DONE = "done";
	public static final String JSON_TEMPLATE_STATE_ONE_TEMPLATE = "oneTemplate";
	public static final String JSON_TEMPLATE_STATE_MULTIPLE_TEMPLATES = "multipleTemplates";
	public static final String JSON_TEMPLATE_ID_KEY = "id";
	public static final String JSON_TEMPLATE_TEMPLATES_KEY = "templates";

	/**
	 * Holds only static members, so no instance is ever created.
	 */
	private DocumentTemplatesHelper() {
	}

	/**
	 * Refreshes the document template containing the currently selected values for all rendered controls.
	 *
	 * @param filingTab tab from which the template should be refreshed
	 */
	public static void refreshTemplate(final Filing filingTab) {

		DocumentArchiveTab documentArchiveTabObject = filingTab.getArchiveDocumentsTab();

		// The same key looks up the cached mask renderer and is sent to the server as the
		// generated tab session.
		String tabSessionForMaskRenderer = documentArchiveTabObject.getTabSessionForMaskRenderer();
		final MaskRenderer maskRenderer = MainEntryPoint.get().getCache().getDialog(tabSessionForMaskRenderer);

		// get the current submit values of all form fields
		maskRenderer.store();

		// reload the control configuration to ensure the controls are current
		Settings.getDMSService().updateServerControls(maskRenderer.getSubmitValueMap(), tabSessionForMaskRenderer,
				documentArchiveTabObject.getTabSessionName(), filingTab.getSubSession(), new AsyncCallback<ControlsTransferObject>() {

					@Override
					public void onFailure(Throwable caught) {
						MainEntryPoint.showException(caught);
					}

					@Override
					public void onSuccess(ControlsTransferObject result) {
						// The template is updated only after the server returns fresh controls and
						// the mask has applied them, so the template gets the current values; on
						// failure the exception is shown and no update happens.
						maskRenderer.update(result, null);
						// update document template
						updateDocumentTemplate(filingTab);
					}
				});
	}

	/**
	 * Updates the document template for the given filing.
	 *
	 * @param filing filing in which the document template should be updated
	 */
	public static void updateDocumentTemplate(Filing filing) {

		FilingView filingView = filing.getFilingView();
		// Comes from the sub session's user preferences; a value matching none of the three
		// options makes this method do nothing.
		DocumentTemplateOption optDocumentTemplateEditing = getTemplateEditing(filing.getSubSession());
		if (DocumentTemplateOption.USE_APPLET.equals(optDocumentTemplateEditing)) {
			String applicationSessionName = filing.getTabSessionName();
			String uniqueTabSessionName = filing.getArchiveDocumentsTab().getTabSessionForMaskRenderer();
			// Empty unless the filing uses the HTML5 viewer and its component exists.
			String ticketId = getHtml5ViewerTicketId(filing);
			MainEntryPoint.get().getDocumentHandlerApplet()
					.updateTemplate(filingView.getSelectedDocumentTemplate().getGuid(), ticketId, "", applicationSessionName, uniqueTabSessionName);
		} else if (DocumentTemplateOption.USE_BROWSER.equals(optDocumentTemplateEditing)) {
			// Precondition for all three branches: a template must be selected, since getGuid is
			// called on it.
			openDocumentHandlerUrl(MODE_UPDATE, filing, filingView.getSelectedDocumentTemplate().getGuid());
		} else if (DocumentTemplateOption.USE_SMART_CUBE.equals(optDocumentTemplateEditing)) {
			// Passing true makes SmartCube fetch the update URL rather than the download URL.
			downloadTemplateForSmartCube(filingView.getSelectedDocumentTemplate(), filing, true);
		}

	}

	/**
	 * @param subSession sub session id
	 * @return the {@link DocumentTemplateOption} configured for template editing
	 */
	protected static DocumentTemplateOption getTemplateEditing(String subSession) {
		return MainEntryPoint.get().getCache().getUserPreferences(subSession).getOptDocumentTemplateEditing();
	}

	/**
	 * Deletes the document template from the given filing.
	 *
	 * @param filing filing from which the document template should be deleted
	 */
	public static void deleteTemplate(final Filing filing) {

		DocumentTemplateOption optDocumentTemplateEditing = getTemplateEditing(filing.getSubSession());
		// The selection is cleared before branching, so it is gone even when the preference
		// matches no option.
		filing.getFilingView().setSelectedDocumentTemplate(null);

		if (DocumentTemplateOption.USE_APPLET.equals(optDocumentTemplateEditing)) {
			MainEntryPoint.get().getDocumentHandlerApplet().deleteTemplate(filing);
		} else if (DocumentTemplateOption.USE_BROWSER.equals(optDocumentTemplateEditing) || DocumentTemplateOption.USE_SMART_CUBE.equals(optDocumentTemplateEditing)) {
			// The delete URL carries an empty template GUID, and the filing is told of the change
			// right after the window opens, without waiting for the handler's reply.
			openDocumentHandlerUrl(MODE_DELETE, filing, "");
			filing.changeDocumentTemplate();
		}
	}

	/**
	 * Downloads the document template to the given filing.
	 */
	private static void downloadTemplate(DocumentTemplate template, Filing filing) {

		DocumentTemplateOption optDocumentTemplateEditing = getTemplateEditing(filing.getSubSession());

		if (DocumentTemplateOption.USE_APPLET.equals(optDocumentTemplateEditing)) {
			MainEntryPoint.get().getDocumentHandlerApplet().downloadTemplate(template.getGuid(), filing);
			// Only the applet branch sets the selection here; the SmartCube branch sets it inside
			// its connection handler, and the browser branch leaves it unchanged.
			filing.getFilingView().setSelectedDocumentTemplate(template);
		} else if (DocumentTemplateOption.USE_BROWSER.equals(optDocumentTemplateEditing)) {
			openDocumentHandlerUrl(MODE_DOWNLOAD, filing, template.getGuid());
		} else if (DocumentTemplateOption.USE_SMART_CUBE.equals(optDocumentTemplateEditing)) {
			downloadTemplateForSmartCube(template, filing, false);
		}
	}

	/**
	 * Shows the wait indicator, then, once the SmartCube connection check succeeds, selects the
	 * template and sends SmartCube encoded download (or update) and upload URLs. When the action
	 * reports ready, updateMask refreshes the mask and hides the indicator.
	 */
	private static void downloadTemplateForSmartCube(final DocumentTemplate documentTemplate, final Filing filingTab, final boolean isUpdate) {

		MainEntryPoint.showPleaseWait(0);

		// check smartCube is running
		SmartCubeConnector.checkSmartCubeConnectionAndExecuteHandlerOnSuccess(new CubeHandler() {

			@Override
			public void execute() {

				// Must happen before the upload URL is built, because getUploadURL takes its
				// template GUID from this selection.
				filingTab.getFilingView().setSelectedDocumentTemplate(documentTemplate);

				// create the SmartCube object with the URLs needed for up- and download
				final SmartCubeOpenFileFromTemplateObject openFileFromTemplateObject = new SmartCubeOpenFileFromTemplateObject();

				// The handler URLs start at the context path, so they are made absolute with the
				// page's origin, e.g. "https:" + "//" + "host:8443".
				final String cubeBaseUrl = Window.Location.getProtocol() + "//" + Window.Location.getHost();

				if (isUpdate) {
					openFileFromTemplateObject.setDownloadURL(encodeURIComponent(cubeBaseUrl + getUpdateURL(filingTab, documentTemplate.getGuid()) + CALLER_SMARTCUBE));
				} else {
					openFileFromTemplateObject.setDownloadURL(encodeURIComponent(cubeBaseUrl + getDownloadURL(filingTab, documentTemplate.getGuid()) + CALLER_SMARTCUBE));
				}
				openFileFromTemplateObject.setUploadURL(encodeURIComponent(cubeBaseUrl + getUploadURL(filingTab) + CALLER_SMARTCUBE));

				// execute the action in the connected SmartCube
				SmartCubeURLActionsHelper.openFileFromTemplate(openFileFromTemplateObject, createSmartCubeCallback(new CubeHandler() {

					@Override
					public void execute() {
						updateMask(filingTab);
					}
				}));
			}
		});
	}

	/**
	 * When the websocket flag is off, the action URL returned by SmartCube is checked for
	 * readiness in a deferred command, and the handler runs once it is ready. When the flag is on,
	 * onSuccess does nothing.
	 */
	protected static CubeAsyncCallback<String> createSmartCubeCallback(final CubeHandler actionOnSuccess) {

		return new CubeAsyncCallback<String>() {

			@Override
			public void onSuccess(final String actionUrl) {

				if (!MainEntryPoint.get().getCache().isUseWebsocketForSmartCubeDocumentTemplate()) {
					Scheduler.get().scheduleDeferred(() -> {
						final SmartCubeURLActionIsActionReady smartCubeURLActionIsActionReady = new SmartCubeURLActionIsActionReady(actionUrl);

						smartCubeURLActionIsActionReady.executeAction(new CubeAsyncCallback<Boolean>() {

							@Override
							public void onSuccess(Boolean isReady) {
								// A null or false answer counts as not ready and schedules another
								// check.
								if (isReady != null && isReady) {
									actionOnSuccess.executeHandler();
								} else {
									pollForActionReady();
								}
							}

							public void pollForActionReady() {
								// Returning false ends the fixed-delay repetition after this
								// single run, so each check is scheduled just once, 1000 ms later.
								Scheduler.get().scheduleFixedDelay(() -> {
									smartCubeURLActionIsActionReady.executeAction();
									return false;
								}, 1000); // schedule the next a second later
							}
						});
					});
				}
			}

		};
	}

	/**
	 * Calls the browser's global encodeURIComponent, turning characters such as "&", "?" and "/"
	 * into percent escapes (e.g. "&" becomes "%26"), so a whole URL can travel as one value.
	 */
	public static native String encodeURIComponent(String url)/*-{ 
	  	return encodeURIComponent(url);
	}-*/;

	/**
	 * Saves the control values of the document mask and changes the document template for the given filing.
	 *
	 * @param filingTab filing in which the document template should be changed
	 * @param documentTemplate document template
	 */
	public static void changeDocumentTemplate(final Filing filingTab, final DocumentTemplate documentTemplate) {

		// A null filing is ignored silently.
		if (filingTab == null) {
			return;
		}
		final String tabSessionForMaskRenderer = filingTab.getArchiveDocumentsTab().getTabSessionForMaskRenderer();
		final MaskRenderer maskRenderer = MainEntryPoint.get().getCache().getDialog(tabSessionForMaskRenderer);

		// get the current submit values of all form fields
		maskRenderer.store();

		// reload the control configuration to ensure the controls are current
		Settings.getDMSService().updateServerControls(maskRenderer.getSubmitValueMap(), tabSessionForMaskRenderer, filingTab.getTabSessionName(), filingTab.getSubSession(),
				new AsyncCallback<ControlsTransferObject>() {

			@Override
			public void onFailure(Throwable caught) {
				MainEntryPoint.showException(caught);
			}

			@Override
			public void onSuccess(ControlsTransferObject result) {
				// Unlike the overload that takes the template first, this path saves the mask
				// values and refreshes the server controls before switching the template.
				maskRenderer.update(result, null);
				// change template
				changeDocumentTemplate(documentTemplate, filingTab);
			}
		});

	}

	/**
	 * Changes the document template for the given filing.
	 *
	 * @param documentTemplate the document template which shall be set
	 * @param filingTab filing in which the document template should be changed
	 */
	public static void changeDocumentTemplate(final DocumentTemplate documentTemplate, final Filing filingTab) {

		if (filingTab == null) {
			return;
		}
		// For the HTML5 viewer the download needs the viewer component. If it is not created yet,
		// the download is deferred to the handler run after initialization; otherwise it starts
		// now.
		if (filingTab.isHTML5Viewer()) {
			if (filingTab.getArchiveDocumentsTab().getHtml5ViewerDocComponent() == null) {
				filingTab.getArchiveDocumentsTab().setExecuteAfterHtml5InitializationHandler(new CubeHandler() {

					@Override
					public void execute() {
						downloadTemplateForHTML5Viewer(documentTemplate, filingTab);
					}
				});
			} else {
				downloadTemplateForHTML5Viewer(documentTemplate, filingTab);
			}
		} else {
			downloadTemplate(documentTemplate, filingTab);
		}

	}

	private static void downloadTemplateForHTML5Viewer(DocumentTemplate documentTemplate, Filing filingTab) {

		// Both viewer handlers are attached before the download starts; the component is non-null
		// here because changeDocumentTemplate calls this only once it exists.
		filingTab.getArchiveDocumentsTab().getHtml5ViewerDocComponent().setDocumentTemplateRibbonHandler(filingTab.getDocumentTemplateRibbonHandlerForHtml5Viewer());
		filingTab.getArchiveDocumentsTab().getHtml5ViewerDocComponent().setDocumentTemplateDeletePartHandler(filingTab.getDocumentTemplateDeletePartHandlerForHtml5Viewer());

		downloadTemplate(documentTemplate, filingTab);
	}

	/**
	 * Uploads a document template.
	 *
	 * @param filing filing in which the document template should be generated
	 * @param fileList list containing a reference to the file to upload
	 */
	public static void uploadTemplate(final Filing filing, final FileList fileList, final CubeHandler executeOnDocumentTemplateUploadHandler) {

		// The URL carries the currently selected template's GUID, or an empty one when nothing is
		// selected.
		final FileDropServerPost post = new FileDropServerPost(getUploadURL(filing));
		// Shared between the ready-state callback and selectTemplate: it is filled when matching
		// templates are listed and read when the user picks one.
		final Map<String, DocumentTemplate> availableTemplates = new HashMap<>();
		// Runs on every ready-state change of the request, including those after a re-post from
		// selectTemplate, since the same post object is reused.
		post.setOnReadyStateChange(xhr -> onTemplateUploaded(filing, availableTemplates, post, xhr, fileList, executeOnDocumentTemplateUploadHandler));
		// Only the first file in the list is sent; selectTemplate sends that same file again.
		post.setFile("uploadFormElement", fileList.getItem(0));
		post.sendData();
	}

	private static void onTemplateUploaded(final Filing filingTab, final Map<String, DocumentTemplate> availableTemplates, final FileDropServerPost filePost,
			XMLHttpRequest xhr, final FileList fileList, final CubeHandler executeOnDocumentTemplateUploadHandler) {

		availableTemplates.clear();
		// Only the DONE ready state is handled; earlier ready-state callbacks fall through after
		// clearing the map. The map is cleared on every call, so a second upload made through
		// selectTemplate starts with an empty template map.
		if (xhr.getReadyState() == XMLHttpRequest.DONE) {
			// An "errorcode" header ends handling: "1" is shown as an empty message with 1, any
			// other value as the message with 0, and the wait indicator is hidden.
			String errorCode = xhr.getResponseHeader("errorcode");
			if (errorCode != null) {
				if ("1".equals(errorCode)) {
					MainEntryPoint.get().showErrorMessage("", 1);
				} else {
					MainEntryPoint.get().showErrorMessage(errorCode, 0);
				}
				MainEntryPoint.hidePleaseWait();
				return;
			}
			// Three outcomes: null means the current template fits, an empty set comes from a
			// blank, unparsable or template-less reply, and a non-empty set holds the GUIDs the
			// user must choose from.
			Set<String> templateIds = parseUploadResponse(xhr);
			if (templateIds == null) {
				// only one template (the current one) -> just refresh the mask
				updateMask(filingTab);
			} else if (templateIds.isEmpty()) {
				// no template ids received -> run the handler for uploaded templates
				if (executeOnDocumentTemplateUploadHandler != null) {
					executeOnDocumentTemplateUploadHandler.executeHandler();
				}
			} else if (!templateIds.isEmpty()) {
				// multiple templates for this document class -> let the user select the correct one from a drop-down list
				final ListBox templateList = new ListBox();
				final CubeDialogBox templateDialog = new CubeDialogBox() {

					@Override
					public void onOK() {
						if (selectTemplate(filingTab, filePost, availableTemplates, templateList.getSelectedValue(), fileList)) {
							hide();
						}
					}
				};
				templateDialog.setCaption(Intl.getIntl().TXT_SELECT_DOCUMENT_TEMPLATE_DLG_TITLE());
				templateDialog.getWorkPanel().add(templateList);
				templateDialog.addStyleName("select-document-templates-dlg");
				templateList.addStyleName("document-templates-list");
				templateList.addDoubleClickHandler(event -> {
					if (selectTemplate(filingTab, filePost, availableTemplates, templateList.getSelectedValue(), fileList)) {
						templateDialog.hide();
					}
				});
				templateList.addKeyUpHandler(event -> {
					// on enter -> submit
					if (event.getNativeKeyCode() == KeyCodes.KEY_ENTER && selectTemplate(filingTab, filePost, availableTemplates, templateList.getSelectedValue(), fileList)) {
						templateDialog.hide();
					}
				});
				// Of the templates available for the document class, only those whose GUID is in
				// the reply are kept, added to the map and the list in the same order.
				Settings.getDMSService().getAvailableDocumentTemplateForClass(MainEntryPoint.get().getCache().getSubSessionName(filingTab.getArchiveDocumentsTab().getTabSessionName()),
						filingTab.getTabSessionName(), filingTab.getArchiveDocumentsTab().getTabSessionForMaskRenderer(), new CubeAsyncCallback<List<DocumentTemplate>>() {

							@Override
							public void onSuccess(List<DocumentTemplate> result) {
								for (DocumentTemplate documentTemplate : result) {
									if (templateIds.contains(documentTemplate.getGuid())) {
										availableTemplates.put(documentTemplate.getGuid(), documentTemplate);
										templateList.addItem(documentTemplate.getDisplayName(), documentTemplate.getGuid());
									}
								}

								// One match is posted again at once with no dialog; with none
								// nothing is shown. Visible rows: 3 matches give 5, 7 give 7, 12
								// give 10.
								int iTemplates = templateList.getItemCount();
								if (iTemplates == 1) {
									selectTemplate(filingTab, filePost, availableTemplates, templateList.getValue(0), fileList);
								} else if (iTemplates > 0) {
									if (iTemplates > 10) {
										templateList.setVisibleItemCount(10);
									} else if (iTemplates < 5) {
										templateList.setVisibleItemCount(5);
									} else {
										templateList.setVisibleItemCount(iTemplates);
									}
									templateDialog.center();
								}
							}
						});
			}

		}

	}

	/**
	 * Returns false, leaving the dialog open, when the value is blank or not in the map. Otherwise
	 * it selects the template, rebuilds the upload URL with its GUID and re-posts the same file,
	 * whose reply comes back through onTemplateUploaded.
	 */
	private static boolean selectTemplate(Filing filing, FileDropServerPost post, Map<String, DocumentTemplate> availableTemplates, String selectedValue, FileList fileList) {

		if (StringHelper.isBlank(selectedValue)) {
			return false;
		}
		DocumentTemplate selectedTemplate = availableTemplates.get(selectedValue);
		if (selectedTemplate == null) {
			return false;
		}
		filing.getFilingView().setSelectedDocumentTemplate(selectedTemplate);
		post.setURL(getUploadURL(filing));
		post.setFile("uploadFormElement", fileList.getItem(0));
		post.sendData();

		return true;
	}

	/**
	 * Tells the filing its template changed, then loads the controls for the selected document
	 * class. On success it re-attaches the HTML5 viewer handlers if a component exists, updates
	 * the mask and hides the wait indicator; on failure only the exception is shown.
	 */
	private static void updateMask(final Filing filingTab) {
		filingTab.changeDocumentTemplate();
		// after document template changed (is complete) update document mask fields
		AsyncCallback<CubeMaskState> callback = new AsyncCallback<CubeMaskState>() {

			@Override
			public void onFailure(Throwable caught) {
				MainEntryPoint.showException(caught);
			}

			@Override
			public void onSuccess(CubeMaskState result) {
				DocumentArchiveTab documentArchiveTabObject = filingTab.getArchiveDocumentsTab();
				if (documentArchiveTabObject.getHtml5ViewerDocComponent() != null) {
					documentArchiveTabObject.getHtml5ViewerDocComponent().setDocumentTemplateRibbonHandler(filingTab.getDocumentTemplateRibbonHandlerForHtml5Viewer());
					documentArchiveTabObject.getHtml5ViewerDocComponent().setDocumentTemplateDeletePartHandler(filingTab.getDocumentTemplateDeletePartHandlerForHtml5Viewer());
				}

				String uniqueTabSessionName = documentArchiveTabObject.getTabSessionForMaskRenderer();
				MaskRenderer maskRenderer = MainEntryPoint.get().getCache().getDialog(uniqueTabSessionName);
				if (maskRenderer != null) {
					// If no mask renderer is cached under this key, the mask is not updated but
					// the wait indicator is still hidden.
					maskRenderer.update(result.getControlsTransferObject(), "");
				}
				MainEntryPoint.hidePleaseWait();
			}
		};

		Settings.getDMSService().getControlsForDocumentTemplateDocumentClass(filingTab.getArchiveDocumentsTab().getSelectedDocumentClass(), filingTab.getSubSession(),
				filingTab.getTabSessionName(), callback);
	}

	/**
	 * Returns null when state is "done", and the id values from the templates array otherwise,
	 * e.g. {"state":"x","templates":[{"id":"a"},{"id":"b"}]} gives {a, b}, with duplicates
	 * collapsed. A blank reply gives an empty set. A non-object reply or a missing key causes a
	 * RuntimeException, which is logged; the set collected so far is returned, so ids before a bad
	 * entry are kept.
	 */
	private static Set<String> parseUploadResponse(XMLHttpRequest xhr) {

		Set<String> result = new HashSet<>();
		if (StringHelper.isBlank(xhr.getResponseText())) {
			return result;
		}
		try {
			JSONObject data = JSONParser.parseStrict(xhr.getResponseText()).isObject();
			if (JSON_TEMPLATE_STATE_DONE.equals(data.get(JSON_TEMPLATE_STATE_KEY).isString().stringValue())) {
				// when the state is 'done' then one template is available and the current
				// template is still valid - in this case no selection is necessary:
				return null;
			} else {
				JSONArray templates = data.get(JSON_TEMPLATE_TEMPLATES_KEY).isArray();
				for (int i = 0; i < templates.size(); i++) {
					JSONObject template = templates.get(i).isObject();
					result.add(template.get(JSON_TEMPLATE_ID_KEY).isString().stringValue());
				}
				return result;
			}
		} catch (RuntimeException ex) {
			MainEntryPoint.logError(LogLevel.DEBUG, "no valid JSON received: " + xhr.getResponseText(), ex);
		}
		return result;
	}

	private static String getUpdateURL(Filing filing, String templateGuid) {
		return getDocumentHandlerUrl(MODE_UPDATE, filing, templateGuid);
	}

	private static String getDownloadURL(Filing filing, String templateGuid) {
		return getDocumentHandlerUrl(MODE_DOWNLOAD, filing, templateGuid);
	}

	private static String getUploadURL(Filing filing) {
		return getDocumentHandlerUrl(MODE_UPLOAD, filing, getTemplateGUID(filing));
	}

	/**
	 * With prefix "/cube/" this gives
	 * "/cube/common/documenthandler?mode=upload&subsession=S&tabsession=T&generatedTabSession=G&templateguid=&ticketid=&random=<millis>".
	 * Values are inserted unencoded, and the timestamp makes each URL distinct, so a cache keyed
	 * on the URL cannot serve an earlier reply.
	 */
	private static String getDocumentHandlerUrl(String mode, Filing filing, String templateGuid) {
		final DocumentArchiveTab documentArchiveTabObject = filing.getArchiveDocumentsTab();
		final String ticketId = getHtml5ViewerTicketId(filing);

		return getUrlPrefix() + "common/documenthandler" + "?mode=" + mode + "&subsession=" + filing.getSubSession() + "&tabsession=" + filing.getTabSessionName()
				+ "&generatedTabSession=" + documentArchiveTabObject.getTabSessionForMaskRenderer() + "&templateguid=" + templateGuid + "&ticketid=" + ticketId + "&random="
				+ System.currentTimeMillis();
	}

	private static void openDocumentHandlerUrl(String mode, Filing filing, String templateGuid) {
		final String url = getDocumentHandlerUrl(mode, filing, templateGuid);
		// A named target makes the browser reuse a window already open under that name instead of
		// opening a new one.
		Window.open(url, "evitawebtarget", "");
	}

	/**
	 * Adds a missing trailing slash, e.g. "/cube" becomes "/cube/"; "/cube/" and null are returned
	 * as they are.
	 */
	public static String getUrlPrefix() {
		final String contextPath;
		if (MainEntryPoint.get().getContextPath() != null && !MainEntryPoint.get().getContextPath().endsWith("/")) {
			contextPath = MainEntryPoint.get().getContextPath() + "/";
		} else {
			contextPath = MainEntryPoint.get().getContextPath();
		}
		return contextPath;
	}

	public static String getHtml5ViewerTicketId(Filing filing) {
		final String ticketId;
		if (filing.isHTML5Viewer() && filing.getArchiveDocumentsTab().getHtml5ViewerDocComponent() != null) {
			ticketId = filing.getArchiveDocumentsTab().getHtml5ViewerDocComponent().getTicketId();
		} else {
			ticketId = "";
		}
		return ticketId;
	}

	/**
	 * No selection yields an empty GUID, so the upload URL then carries "templateguid=" with no
	 * value.
	 */
	private static String getTemplateGUID(Filing filing) {
		String templateGuid;
		if (filing.getFilingView().getSelectedDocumentTemplate() != null) {
			templateGuid = filing.getFilingView().getSelectedDocumentTemplate().getGuid();
		} else {
			templateGuid = "";
		}
		return templateGuid;
	}

	/**
	 * Linear search of the filing environment's archive classes for the selected document class
	 * id; returns null when none matches.
	 */
	@SuppressWarnings("unused")
	private static ArchiveClass getSelectedArchiveClass(final Filing filing) {
		// get the currently selected document class from the current tab
		final String selectedDocumentClassId = filing.getArchiveDocumentsTab().getSelectedDocumentClass();
		ArchiveClass selectedArchiveClass = null;
		// get the ArchiveClass object for the given id
		for (ArchiveClass archiveClass : filing.getFilingEnvironment().getArchiveClasses()) {
			if (archiveClass.getId().equals(selectedDocumentClassId)) {
				selectedArchiveClass = archiveClass;
				break;
			}
		}
		return selectedArchiveClass;
	}

	/**
	 * Only the "updateMask" action is handled, refreshing the mask through the same updateMask
	 * used after SmartCube polling; any other action name is ignored.
	 */
	public static void handleWebSocketResponse(final Filing filing, ISmartCubeWebSocketAction action) {

		if ("updateMask".equals(action.getAction())) {
			updateMask(filing);
		}
	}
}
