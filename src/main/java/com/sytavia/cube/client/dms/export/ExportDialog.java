/*
 * Builds and shows the document export dialog from an ExportView the server returns, then submits
 * the chosen parts either as one form POST or through per-item export icons that open a URL.
 * exportDocuments requests the view, and the constructor builds one collapsible panel per
 * document, with representation rows and part-document rows nested under it. Three levels of
 * checkboxes are linked through their layout data and parent widget, so a change at any level is
 * pushed down to the children and summed up again at the document checkbox. Ribbon scripting can
 * hide export modes, and those modes are then left out of both the mode list box and the icons. An
 * optional toggle hides every representation that is not a default one.
 */
package com.sytavia.cube.client.dms.export;

import com.google.gwt.core.client.Duration;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.logical.shared.CloseEvent;
import com.google.gwt.event.logical.shared.CloseHandler;
import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.DisclosurePanel;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.FormPanel;
import com.google.gwt.user.client.ui.FormPanel.SubmitEvent;
import com.google.gwt.user.client.ui.FormPanel.SubmitHandler;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.Panel;
import com.google.gwt.user.client.ui.PopupPanel;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dms.export.transfer.ExportDocument;
import com.sytavia.cube.client.dms.export.transfer.ExportPartDocument;
import com.sytavia.cube.client.dms.export.transfer.ExportRepresentation;
import com.sytavia.cube.client.dms.export.transfer.ExportView;
import com.sytavia.cube.client.images.Images;
import com.sytavia.cube.client.main.navigation.Navigation;
import com.sytavia.cube.client.main.navigation.NavigationIcons;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.ui.controls.CubeCheckBox;
import com.sytavia.cubeHelper.client.images.AbstractCubeAwesomeIconPrototype;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.images.svg.SvgIcons;
import com.sytavia.cubeHelper.client.ui.ClientFormatHelper;
import com.sytavia.cubeHelper.client.ui.VerticalPanelRTLCompatible;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeHelper.client.websocket.WebSocket;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDs;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.GroupIcon;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Das Dialog des Exports
 */
public class ExportDialog extends CubeDialogBox
{
	/** Text für die Schaltfläche, die Descriptoren zu verbergen. lokalisiert */
	private final static String TEXT_HIDE_DESCRIPTORS               = Intl.getIntl().HIDE_DESCRIPTORS();
	/** Text für die Schaltfläche, die Descriptoren anzuzeigen. lokalisiert */
	private final static String TEXT_SHOW_DESCRIPTORS               = Intl.getIntl().SHOW_DESCRIPTORS();
	/** Text für die Schaltfläche/Option, damit man nur die default Repräsentation exportieren darf. */
	private final static String TEXT_SHOW_ONLY_DEFAULT_REPRESENATION= Intl.getIntl().TXT_EXPORTVIEW_SHOW_ONLY_DEFAULT_REPRESENTATIONS();
	/** Text für die Schaltfläche/Option, damit man alle Repräsentationen bzw. die bei der Suche selektierte Repräsentation exportieren darf. */
	private final static String TEXT_SHOW_ALL_REPRESENTATIONS       = Intl.getIntl().TXT_EXPORTVIEW_SHOW_ALL_REPRESENTATIONS();
	
	/**
	 * Style that marks the hover rows: document headers, multi-part representation titles and
	 * part-document rows.
	 */
	private static final String IMAGE_WITH_STATE_HOVER = "imageWithStateHover";
	
	/**
	 * Sentinel meaning that no representation number or part-document number was preselected. It
	 * also serves as the part number in checkbox ids and URLs for levels above a part document.
	 */
	public static final int IGNORE_SELECTION_FOR_REPRESS = -1; 
	/**
	 * Same -1 sentinel, tested in the part-document filter: when it is set, every part document of
	 * a shown representation is listed.
	 */
	public static final int SELECTION_ALL_PARTDOCS = -1;
	
	private static final String PALEZONE = "palezone";
	private static final String DARKZONE = "darkzone";
	
	private FormPanel formPanel = new FormPanel("evitawebtarget");
	
	/**
	 * Descriptor scroll panels, one per document. They start hidden, and HideDescriptorsButton
	 * switches all of them together.
	 */
	private List<Widget> descriptorsList = new ArrayList<Widget>();
	
	private Images images = MainEntryPoint.get().getImages();
	
	/** Gibt an, ob eine bestimmte Repräsentationsnummer abbebildet wurde. */
	private int currentSelectedRepressNumber = IGNORE_SELECTION_FOR_REPRESS;
	/** Gibt an, ob eine bestimmte partdocnumber abbebildet wurde. */
	private int currentSelectedPartDocumentOfRepressNumber = IGNORE_SELECTION_FOR_REPRESS;
	
	/**
	 * URL parameter added by generateURL while only default representations are displayed.
	 */
	public  static final String EXPORT_ONLY_DEFAULT_REPRESENTATION_POSSIBLE = "exportOnlyDefaultRepresentionPossible";
	/**
	 * The mode codes "1", "2" and "3" are the values of the "exp" list box and of the "exp" URL
	 * parameter. They are also the keys stored in hidenExportModesFromScripting.
	 */
	public  static final String EXPORT_MODE_AS_ORIGINAL_FORMAT = "1";
	public  static final String EXPORT_MODE_AS_SINGLE_PDF = "2";
	public  static final String EXPORT_MODE_AS_SINGLE_PDF_WITH_ANNOTATIONS = "3";

	/**
	 * Widgets that updateShowAllRresentationState shows or hides: non-default representation
	 * panels, multi-part title rows, and the checkboxes and icons of single-part representations.
	 * It is filled only while the toggle exists.
	 */
	List<Widget> notDefaultRepresentationsWidgetList = new ArrayList<>();
	/**
	 * Representation checkboxes of representations flagged as selected by the server. In
	 * default-only display these are the only children the document checkbox reads and drives.
	 */
	List<CubeCheckBox> defaultRepresentationCheckBoxList = new ArrayList<>();
	/**
	 * One header checkbox per document. updateShowAllRresentationState recomputes each of them
	 * after every toggle.
	 */
	List<CubeCheckBox> documentCheckBoxList = new ArrayList<>();
	/**
	 * Part-document checkboxes of multi-part representations with no single part preselected. The
	 * default-only toggle never hides these.
	 */
	List<CubeCheckBox> singlePartDocumentCheckBoxList = new ArrayList<>();

	/**
	 * Set by initShowOnlyDefaultRepressentations before any document panel is built. The
	 * representation and part-document builders read it to decide what to register in the widget
	 * lists.
	 */
	private boolean isShowOnlyDefaultRepresentationsAvailable = false;
	/**
	 * Written only by updateShowAllRresentationState. It changes how checkbox state propagates and
	 * adds a parameter to icon URLs.
	 */
	private boolean isDisplayingOnlyDefaultRepresentations = false;
	/**
	 * Counts representations with at least one exportable part, summed over all documents.
	 * handleSubmit skips automatic submission when this exceeds 1.
	 */
	private int displayedRepressentations = 0;
	/**
	 * Becomes true as soon as one part document is not skipped by script. Without such a part,
	 * handleSubmit never submits by itself.
	 */
	private boolean hasAnyAvailablePartDocument = false;
	
	private ShowAllRepresentationsButton showOnlyDefaultRepresentations = null;
	
	private String basicActionUrl;

	private String exportMode;
	
	/**
	 * Index of the document being built. It goes into checkbox ids and icon ids so that equal
	 * representation and part numbers in different documents get different ids, and it is
	 * incremented after each document panel.
	 */
	private int currentDocumentIndex = 0;
	
	/**
	 * Export-mode codes whose ribbon element scripting made invisible. Duplicates can occur when
	 * the login and the navigation tab both report a mode; only contains() reads the list.
	 */
	private List<String> hidenExportModesFromScripting = new ArrayList<String>();
	private String dialogWaitingContext; // must be initialized before action URL!
	
	/**
	 * When true, representations are not filtered by currentSelectedRepressNumber and the show-all
	 * toggle can appear even with a preselection.
	 */
	private boolean forceProvideAllRepresenations = false;
	
	/**
	* ExportDialog-Constructor
	* 
	* @param view
	*            - ExportView
	* @param subSession
	*            - String
	* @param currentSelectedRepressNumber
	*            - die Nummer der als Repräsentation selektierten Repräsentation. Ist diese
	*            Nummer nicht -1, so wird das gesamte Export-Formular angepasst, sodass nur dieses Repszu der Nummer
	*            erlaubt ist.
	* @param currentSelectedPartDocumentOfRepressNumber
	*            - die partdocnumber, der aus der Executive Preview als Part-document selektiert ist. Ist diese Nummer
	*            nicht -1, so wird nur diese partdoc anstatt aller durch die Repp. anbebildeten partdoc gezeigt
	* @param forceProvideAllRepresenations  
	*            - Wenn für alle Dokumenmten der Dialog (OHNE Auswahl) kommen soll
	*/
	private ExportDialog(ExportView view, String subSession, String tabSession, int currentSelectedRepressNumber, int currentSelectedPartDocumentOfRepressNumber, boolean forceProvideAllRepresenations, String exportMode, Navigation navigation)
	{
		// Must run before the list box and icons are built, since both consult
		// hidenExportModesFromScripting.
		handleScripting(navigation);
		this.exportMode = exportMode;
		this.currentSelectedRepressNumber = currentSelectedRepressNumber;
		this.currentSelectedPartDocumentOfRepressNumber = currentSelectedPartDocumentOfRepressNumber;
		this.forceProvideAllRepresenations = forceProvideAllRepresenations;
		
		// The same context string goes into the action URL below and into the please-wait overlay
		// in the submit handler, so both refer to one export request.
		dialogWaitingContext = generateWaitingContext();
		initBasicActionUrl(subSession, tabSession);
		
		// setze spezifische css-class
		getWorkPanel().addStyleDependentName("exportview");

		String basicActionUrl = this.basicActionUrl;
		String actionUrl = basicActionUrl + PleaseWaitOverlay.generateWaitingContextUrlAppend(dialogWaitingContext);
		formPanel.setAction(actionUrl);
		formPanel.setMethod(FormPanel.METHOD_POST);
		
		FlowPanel contentPanel = new FlowPanel();
		formPanel.setWidget(contentPanel);

		// When the view already carries rendered HTML, it is shown as the whole form. No
		// checkboxes, mode list or toggles are created, so the POST carries only the fields in
		// that markup.
		String htmlResult = view.getHtmlResult();
		if (htmlResult != null && !htmlResult.isEmpty()) {
			// body erzeugen
			contentPanel.add(new HTML(SafeHtmlUtils.fromSafeConstant(htmlResult)));
		}
		else {
			VerticalPanel documentsPanel = new VerticalPanel();

			HorizontalPanel topPanel = new HorizontalPanel();
			GroupElement hideDescBtn = new HideDescriptorsButton("");
			// Called before the document loop on purpose: createRepresentationPanel and
			// createPartDocumentPanel test isShowOnlyDefaultRepresentationsAvailable while
			// building.
			initShowOnlyDefaultRepressentations(view, topPanel);
			topPanel.add(hideDescBtn);
			
			// createDocumentPanel gives the panel the opposite of this style and returns the value
			// it received.
			String newstyle = "darkzone";
			for(ExportDocument document : view.getExportDocuments()){
				newstyle = createDocumentPanel(view, documentsPanel, newstyle, document);
				currentDocumentIndex++;
			}
			
			HorizontalPanel exportModeHorizontalPanel = new HorizontalPanel();
			exportModeHorizontalPanel.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
			Label label = new Label(Intl.getIntl().TXT_EXPORTVIEW_FORMAT()+":");
			exportModeHorizontalPanel.add(label);
			
			// Built after all documents so that the scripting-hidden modes are already known. Its
			// name "exp" makes the selected mode part of the POST.
			ListBox exporModeListBox = createExportModeListBox(exportMode);
			exportModeHorizontalPanel.add(exporModeListBox);
			
			exportModeHorizontalPanel.addStyleName("topSpace bottomSpace");
			label.addStyleName("topSpace rightSpace bold");
			
			hideDescBtn.addStyleName("leftSpace");
			
			VerticalPanel dialogWorkPanel = new VerticalPanelRTLCompatible();
			dialogWorkPanel.add(topPanel);

			dialogWorkPanel.setCellHorizontalAlignment(topPanel, HasHorizontalAlignment.ALIGN_RIGHT);
			documentsPanel.setWidth("100%");
			
			ScrollPanel scrollPanel = new ScrollPanel(documentsPanel);
			scrollPanel.addStyleName("exportDocumentScrollPanel");
			// The scroll panel holding all document panels is the one widget the dialog resizes.
			setResizingSingleWidget(scrollPanel);
			dialogWorkPanel.add(scrollPanel);

			addSeparator(dialogWorkPanel);
			
			dialogWorkPanel.add(exportModeHorizontalPanel);
			contentPanel.add(dialogWorkPanel);
		}

		// Only has an effect for a URL-started export without session reuse: closing the dialog
		// then logs out.
		addAutoLogoutHandlerByDialogClosing(this);
		formPanel.addSubmitHandler(new SubmitHandler(){

			@Override
			public void onSubmit(SubmitEvent event)
			{
				// Shows the wait overlay under the request's context and hands it the dialog's
				// hide as a callback.
				PleaseWaitOverlay.showPleaseWait(0, dialogWaitingContext, ExportDialog.this::hide);
			}
		});

		// setze den text auf dem OK/Export button
		setOkButtonText(Intl.getIntl().TXT_EXPORTVIEW_EXPORT());
		setCaption(Intl.getIntl().TXT_EXPORTFORM_HEADER());
		getWorkPanel().add(formPanel);
		// Runs after every panel is built, so notDefaultRepresentationsWidgetList is complete.
		// Passing true switches to default-only display on first show and recomputes the document
		// checkboxes.
		if (isShowOnlyDefaultRepresentationsAvailable)
			showOnlyDefaultRepresentations.updateShowAllRresentationState(true);
	}

	private void addSeparator(VerticalPanel dialogWorkPanel) {
		FlowPanel horizontalRuler = new FlowPanel();
		horizontalRuler.addStyleName("cube-dialog-separator");
		dialogWorkPanel.add(horizontalRuler);
	}

	/**
	 * Collects hidden export modes from two sources, the ribbon changes of the login and the
	 * modified ribbon elements of the selected navigation tab. Every level is null-checked, and a
	 * missing source adds nothing.
	 */
	private void handleScripting(Navigation navigation) {
		// Handle Scripting for modified ribbon elements of the login
		// Scripting for modified elements found in current navigation tab
		
		if (MainEntryPoint.get().getCache() != null) {
			if (MainEntryPoint.get().getCache().getLoginReturnObject() != null) {
				if (MainEntryPoint.get().getCache().getLoginReturnObject().getChangedRibbonElements() != null) {
					checkForModifiedElements(MainEntryPoint.get().getCache().getLoginReturnObject().getChangedRibbonElements());
				}
			}
		}
		if (navigation != null) {
			NavigationTabInfo selectedTabInfo = navigation.getSelectedNavigationTabInfo();
			if (selectedTabInfo != null) {
				NavigationIcons icons = selectedTabInfo.getInstance();
				if (icons != null)
					checkForModifiedElements(icons.getModifiedRibbonElements());
			}
		}
	}

	/**
	 * Maps the three export ribbon element ids to mode codes. A mode is hidden only when its
	 * element is present in the map and reported invisible.
	 */
	private void checkForModifiedElements(Map<String, ArrayList<ICubeRibbonElement>> changedRibbonElements) {
		if (changedRibbonElements == null)
			return;
		
		final String ID_EXPORT_DOCUMENTS_AS_SINGLE_PDF                  = "ID_ExportDocumentAsSinglePdf";
		final String ID_EXPORT_DOCUMENTS_AS_SINGLE_PDF_WITH_ANNOTATIONS = "ID_ExportDocumentAsSinglePdfWithAnnotations";
		final String ID_EXPORT_DOCUMENTS_INORIGINALFORMAT               = "ID_ExportDocumentInOriginalFormat";

		checkForExportRibbonElement(ID_EXPORT_DOCUMENTS_AS_SINGLE_PDF, changedRibbonElements, EXPORT_MODE_AS_SINGLE_PDF);
		checkForExportRibbonElement(ID_EXPORT_DOCUMENTS_AS_SINGLE_PDF_WITH_ANNOTATIONS, changedRibbonElements, EXPORT_MODE_AS_SINGLE_PDF_WITH_ANNOTATIONS);
		checkForExportRibbonElement(ID_EXPORT_DOCUMENTS_INORIGINALFORMAT, changedRibbonElements, EXPORT_MODE_AS_ORIGINAL_FORMAT);
	}

	/**
	 * An element that is absent from the map, or that fetchRibbonElement does not return, leaves
	 * the mode available.
	 */
	private void checkForExportRibbonElement(String elementID, Map<String, ArrayList<ICubeRibbonElement>> changedRibbonElements, String exportModeValue) {
		if (changedRibbonElements.containsKey(elementID)) {
			// element has been modified
			ICubeRibbonElement ribbonElem = NavigationIcons.fetchRibbonElement(elementID,
																			   changedRibbonElements,
																			   ICubeRibbonElement.CubeMenuElementLocation.ALL);
			if (ribbonElem != null) {
				if (ribbonElem.isVisible() == false) {
					hidenExportModesFromScripting.add(exportModeValue);
				}
			}
		}
	}

	/**
	 * Current time in milliseconds gives a context string per request, for example
	 * "exportGenerated" followed by the millisecond value.
	 */
	private String generateWaitingContext() {
		return "exportGenerated" + Duration.currentTimeMillis();
	}

	/**
	 * Adds a CloseHandler that will auto-log off the current session when the dialog is closed.
	 * However, only is done if this is a URL action and if 'Reuse Session' is not enabled.
	 *
	 * @param dialog The dialog whose closing triggers the logoff. Can be null if no auto-logoff should take place.
	 */
	private static void addAutoLogoutHandlerByDialogClosing(CubeDialogBox dialog)
	{
		// Both conditions are required: the app was opened with action "export" and the URL did
		// not enable session reuse. A null dialog registers nothing.
		if (isUrlAction() && !MainEntryPoint.get().isReuseSessionEnabledByUrl())
		{
			if (dialog != null)
			{
				dialog.addCloseHandler(new CloseHandler<PopupPanel>()
				{
					@Override
					public void onClose(CloseEvent<PopupPanel> event) {
						if (WebSocket.isSupported()) { // Logout requires Websocket!
							MainEntryPoint.get().logoutDirectly();
						}
					}
				});
			}
		}
	}

	/**
	 * Compares the action parameter with "export" constant-first, so a null action value counts as
	 * not a URL action.
	 */
	private static boolean isUrlAction() {
		return "export".equals(MainEntryPoint.get().getActionValue());
	}

	/**
	 * Nachdem das Exportformular zu sehen ist, wird kontrolliert, ob es gleich abgesendet werden kann.
	 */
	public void handleSubmit(ExportView view, boolean coolMode)
	{
		// coolMode always blocks automatic submission. Otherwise it is blocked by more than one
		// displayed representation, no exportable part, or a mode of "0" or "". Example: coolMode
		// false, one document with one displayed representation, an available part and mode "2"
		// posts the form at once and hides the dialog. Two documents with one representation each
		// give a count of 2, and the dialog stays open.
		boolean impossib =  coolMode ? true
										:((displayedRepressentations>1 
										|| !hasAnyAvailablePartDocument
										|| "0".equals(exportMode)
										|| "".equals(exportMode)));
		if (!impossib)
		{
			formPanel.submit();
			hide();
		}
	}

	/**
	 * Setzt den GUI-Resource-ID für ein Checkkkkkbox
	 * 
	 * @param checkBox
	 * @param repressNumber
	 * @param partDocNr
	 */
	private void setCheckBoxGuid(CubeCheckBox checkBox, int repressNumber, int partDocNr)
	{
		// The id is made from the EXPORT base, the document index, the representation number and
		// the part number. A document checkbox passes -1 for both numbers, and a representation
		// checkbox passes -1 as part number.
		String checkBoxBase = GUIResourceIDHelper.getGUIResourceIDs().EXPORT();
		String id = GUIResourceIDHelper.createResourceIDWithAppending(checkBoxBase, currentDocumentIndex, repressNumber, partDocNr);
		GUIResourceIDHelper.setControlId(checkBox, id, GUIResourceIDHelper.ControlType.CheckBox);
	}

	/**
	 * Items are added in the order original, PDF, PDF with annotations, skipping modes hidden by
	 * scripting. The requested mode is then preselected when it is still offered.
	 */
	private ListBox createExportModeListBox(String exportMode)
	{
		ListBox result = new ListBox();
		result.setName("exp");
		String value = "";
		
		if (!isExportModeHidenFromScripting(EXPORT_MODE_AS_ORIGINAL_FORMAT))
			result.addItem(Intl.getIntl().TXT_EXPORTVIEW_EXPORT_ORIGINAL_FORMAT(), EXPORT_MODE_AS_ORIGINAL_FORMAT);
		if (!isExportModeHidenFromScripting(EXPORT_MODE_AS_SINGLE_PDF))
			result.addItem(Intl.getIntl().TXT_EXPORTVIEW_EXPORT_PDF(), EXPORT_MODE_AS_SINGLE_PDF);
		if (!isExportModeHidenFromScripting(EXPORT_MODE_AS_SINGLE_PDF_WITH_ANNOTATIONS))
			result.addItem(Intl.getIntl().TXT_EXPORTVIEW_EXPORT_PDF_WITH_Annotations(), EXPORT_MODE_AS_SINGLE_PDF_WITH_ANNOTATIONS);
		
		GUIResourceIDs guiResourceNumbers = GUIResourceIDHelper.getGUIResourceIDs();
		value = GUIResourceIDHelper.createResourceIDWithAppending(guiResourceNumbers.EXPORT(), guiResourceNumbers.MODE()); 
		GUIResourceIDHelper.setControlId(result.getElement(), value, GUIResourceIDHelper.ControlType.ListBox);
		
		// exportMode may be a numeric code or the matching ribbon id, for example
		// "ID_ExportDocumentAsSinglePdf" selects "2". An unknown or hidden mode leaves value
		// empty, and the list box keeps its current selection.
		value = "";
		// Set selected mode from parameter mode
		if ( ("1".equals(exportMode) || "ID_ExportDocumentInOriginalFormat".equals(exportMode)) &&
				!isExportModeHidenFromScripting(EXPORT_MODE_AS_ORIGINAL_FORMAT) ) {
			value = EXPORT_MODE_AS_ORIGINAL_FORMAT;
		} else if ( ("2".equals(exportMode) || "ID_ExportDocumentAsSinglePdf".equals(exportMode)) && 
						 !isExportModeHidenFromScripting(EXPORT_MODE_AS_SINGLE_PDF) ) {
			value = EXPORT_MODE_AS_SINGLE_PDF;
		} else if ( ("3".equals(exportMode) || "ID_ExportDocumentAsSinglePdfWithAnnotations".equals(exportMode)) &&
						 !isExportModeHidenFromScripting(EXPORT_MODE_AS_SINGLE_PDF_WITH_ANNOTATIONS) ) {
			value = EXPORT_MODE_AS_SINGLE_PDF_WITH_ANNOTATIONS;
		}
		setSelectedMode(result, value);
		result.addStyleName("topSpace");
		return result;
	}

	/**
	 * Selects the first item whose value equals the given one. If nothing matches, the selection
	 * stays as it is.
	 */
	private void setSelectedMode(ListBox listBox, String value) {
		for(int indx = 0; indx < listBox.getItemCount() ; indx++) {
			if (listBox.getValue(indx).equals(value)) {
				listBox.setSelectedIndex(indx);
				break;
			}
		}		
	}

	private void setCSSExportViewNoLeftSpaceForPartDocuments(boolean add)
	{
		// Adds or removes the class on the dialog work panel. It is called from both the
		// representation filter and the show-all toggle.
		CubeDOM.updateCSSClass(getWorkPanel(), "exportViewNoLeftSpaceForPartDocuments", add);
	}
	
	/**
	 * Only the first document with more than one representation creates the toggle, and only when
	 * representations are unfiltered (forced or no preselection). The labelled break ensures a
	 * single button is added to the given panel.
	 */
	private void initShowOnlyDefaultRepressentations(ExportView view, Panel partDocumentPanel){
		outerloop:
		for(ExportDocument document : view.getExportDocuments()){
			if(document.getRepresentations().size() > 1
					&& (forceProvideAllRepresenations || currentSelectedRepressNumber == IGNORE_SELECTION_FOR_REPRESS))
			{
				// wenn mindestens ein Document mehrere Repp. hat und ausserdem keine Repressauswahl vorher gemacht wurde
				isShowOnlyDefaultRepresentationsAvailable = true;
				showOnlyDefaultRepresentations = new ShowAllRepresentationsButton("");
				partDocumentPanel.add((Widget) showOnlyDefaultRepresentations);
				break outerloop;
			}
		}
	}
	
	/**
	 * Builds one document: a disclosure header with a checkbox, title and icons, hidden
	 * descriptors, and the representation panels. It registers the header checkbox and sets its
	 * state from its children.
	 */
	private String createDocumentPanel(ExportView view, VerticalPanel dialogWorkPanel,
			String newstyle, ExportDocument document)
	{
		DisclosurePanel disclosurePanel = new DisclosurePanel("", true);
		disclosurePanel.setWidth("100%");
		disclosurePanel.setStyleName( newstyle.equals("darkzone") ? "palezone" : "darkzone");

		// rahmen um das Dokument alles umfasst
		if( view.getExportDocuments().size() == 1){
			// A single document is opened at once; with several, each starts collapsed.
			disclosurePanel.setOpen(true);
		}
		// The separator goes into the documents panel before each document, including the first.
		addSeparator(dialogWorkPanel);
		dialogWorkPanel.add(disclosurePanel);
		VerticalPanel dockingPanel = new VerticalPanel();
		disclosurePanel.setContent(dockingPanel);

		String displayString;
		boolean italic = false;
		
		if(document.getDisplayString() != null && !document.getDisplayString().isEmpty()){
			displayString = document.getDisplayString();
		}
		else{
			displayString = Intl.getIntl().DOCUMENT_WITHOUT_NAME();
			italic = true;
		}

		// Titel des Dokumentes
		Label headerLabel = new Label(displayString);
		headerLabel.addStyleName("header");
		if (italic)
		{
			headerLabel.addStyleName("italic");
		}
		HorizontalPanel browserTitle = new HorizontalPanel();

		final CubeCheckBox topCheckBox = new CubeCheckBox();
		setCheckBoxGuid(topCheckBox, IGNORE_SELECTION_FOR_REPRESS, IGNORE_SELECTION_FOR_REPRESS);
		// Pushes the header checkbox value down to its representation checkboxes with events
		// fired. Each representation handler then updates its part checkboxes and recomputes this
		// header. In default-only display only default representation checkboxes are changed.
		topCheckBox.addValueChangeHandler(new ValueChangeHandler<Boolean>()
		{
			@Override
			public void onValueChange(ValueChangeEvent<Boolean> event)
			{
				boolean checked = event.getValue();

				if (topCheckBox.getLayoutData() instanceof List<?>)
				{
					List<?> checkBoxList = (List<?>) topCheckBox.getLayoutData();

					for (Object checkBox : checkBoxList)
					{
						if (checkBox instanceof CubeCheckBox)
						{
							// Hier darf man den anschließenden oder in der container vorhandenen nur die default Repp.
							// auswählen lassen, wenn man diese Option gezeigt hat
							if(!isDisplayingOnlyDefaultRepresentations || defaultRepresentationCheckBoxList.contains(checkBox)){
							((CubeCheckBox) checkBox).setValue(checked, true);
							}
						}
					}
				}
			}
		});

		topCheckBox.addClickHandler(new ClickHandler()
		{
			@Override
			public void onClick(ClickEvent event)
			{
				// Keeps the click from reaching the disclosure header, which would otherwise open
				// or close the panel.
				event.stopPropagation();
			}
		});
		browserTitle.setStyleName(IMAGE_WITH_STATE_HOVER);
		browserTitle.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
		browserTitle.setSpacing(1);
		browserTitle.add(topCheckBox);
		browserTitle.add(headerLabel);
		disclosurePanel.setHeader(browserTitle);
		// body erzeugen
		HTML documentHTML = new HTML();

		// The view's descriptor header and the document's descriptor rows are wrapped into one
		// table and inserted as markup.
		documentHTML.getElement().setInnerSafeHtml(SafeHtmlUtils.fromTrustedString(
				"<table cellspacing=\"0\" cellpadding=\"0\">"+
				view.getDescriptorHeader()+ document.getDescriptorHTML()+
				"</table>"));
		ScrollPanel descriptorPanel = new ScrollPanel(documentHTML);
		descriptorPanel.addStyleName("scroller");
		descriptorPanel.addStyleName("hitlistbody");
		descriptorPanel.getElement().setAttribute("id", "hitlistbody");	

		dockingPanel.add(descriptorPanel);
		descriptorPanel.setVisible(false);
		descriptorsList.add(descriptorPanel);
		
		ArrayList<CubeCheckBox> checkBoxList = new ArrayList<CubeCheckBox>();
		boolean anyRepresentationDisplayed = false;
		for(ExportRepresentation repress : document.getRepresentations()){
			// The |= operator is not short-circuiting, so every representation panel is built even
			// after one has reported a displayed part.
			anyRepresentationDisplayed |= createRepresentationPanel(document, dockingPanel, repress, topCheckBox, checkBoxList);
		}
		
		// Document-level icons carry the preselected representation and part numbers, -1 when
		// none. With nothing displayed, the header checkbox is hidden instead.
		if(anyRepresentationDisplayed){
			attachCustomExportImges(browserTitle, document.getDocId(), currentSelectedRepressNumber, currentSelectedPartDocumentOfRepressNumber, false);
		} else{
			CubeDOM.setVisibility(topCheckBox.getElement(), false);
		}

		// The list holds only representation checkboxes that displayed at least one part. It is
		// what the header handler and updateDocumentCheckBoxState iterate.
		topCheckBox.setLayoutData(checkBoxList);

		documentCheckBoxList.add(topCheckBox);
		updateDocumentCheckBoxState(topCheckBox);

		return newstyle;
	}
	
	/**
	 * Recomputes a document checkbox from its representation checkboxes. Normally it becomes the
	 * AND of all children, so [true, false] gives false and an empty list gives true. In
	 * default-only display it copies the first default child and is left alone when there is none.
	 * Layout data that is not a list gives false, written only in normal display.
	 */
	private void updateDocumentCheckBoxState(CubeCheckBox subCheckBox)
	{
		boolean newState = !isDisplayingOnlyDefaultRepresentations;
		boolean updateState = !isDisplayingOnlyDefaultRepresentations;

		if (subCheckBox.getLayoutData() instanceof List<?>)
		{
			List<?> widgetBoxList = (List<?>) subCheckBox.getLayoutData();

			for (Object widget : widgetBoxList)
			{
				if (widget instanceof CubeCheckBox)
				{
					if (isDisplayingOnlyDefaultRepresentations)
					{
						if (defaultRepresentationCheckBoxList.contains(widget))
						{
							updateState = true;
							newState = ((CubeCheckBox) widget).getValue();
							break;
						}
					}

					// In default-only display this only changes newState, which is not written
					// unless a default child was found first.
					if (!((CubeCheckBox) widget).getValue())
					{
						newState = false;
					}
				}
			}
		}
		else
		{
			newState = false;
		}

		if (updateState)
		{
			subCheckBox.setValue(newState);
		}
	}
	
	/**
	 * Builds one representation panel and reports whether any of its parts is exportable. With a
	 * preselected representation and no forcing, all other representations are skipped and not
	 * counted.
	 */
	private boolean createRepresentationPanel(ExportDocument document, VerticalPanel containerPanel, ExportRepresentation representation, final CubeCheckBox anchoredCheckBox, List<CubeCheckBox> checkBoxList){
		boolean isRepressNumberSelected = !forceProvideAllRepresenations && currentSelectedRepressNumber != IGNORE_SELECTION_FOR_REPRESS;
		if(isRepressNumberSelected){
			// Fall, wo eine bestimmte RepressNr bekannt ist; also NICHT showAll 
			if(currentSelectedRepressNumber != representation.getRepresentationNumber())
			{
				// Wenn die Reppnr nicht uebereinstimmen-> soll nicht angezeigt werden
				return false; // nicht anzeigen, zaehlt nicht!
			}
			setCSSExportViewNoLeftSpaceForPartDocuments(true);
		}
		
		VerticalPanel rep = new VerticalPanel();
		rep.setStyleName("representationpanel");
		containerPanel.add(rep);

		final CubeCheckBox subCheckBox = new CubeCheckBox();
		setCheckBoxGuid(subCheckBox, representation.getRepresentationNumber(), IGNORE_SELECTION_FOR_REPRESS);

		// Checked when it is the preselected representation or when the server flagged it as
		// selected. The part checkboxes copy this value when they are created.
		boolean check = (currentSelectedRepressNumber == representation.getRepresentationNumber()) || representation.isSelected();
		
		if (isShowOnlyDefaultRepresentationsAvailable)
		{
			if (representation.isSelected())
			{
				defaultRepresentationCheckBoxList.add(subCheckBox);
			}
			else
			{
				notDefaultRepresentationsWidgetList.add(rep);
			}
		}
		
		subCheckBox.setValue(check);
		// Starts the part checkbox list that createPartDocumentPanel appends to. The parent widget
		// link lets handlers reach the document checkbox.
		subCheckBox.setLayoutData(new ArrayList<>());
		subCheckBox.setParentWidget(anchoredCheckBox);
		// Sets every part checkbox to the new value without firing their handlers, then recomputes
		// the document checkbox once.
		subCheckBox.addValueChangeHandler(new ValueChangeHandler<Boolean>()
		{
			@Override
			public void onValueChange(ValueChangeEvent<Boolean> event)
			{
				boolean checked = event.getValue();
				CubeCheckBox source = (CubeCheckBox) event.getSource();

				if (source.getLayoutData() instanceof List<?>)
				{
					List<?> ownerBoxes = (List<?>) source.getLayoutData();

					for (Object owner : ownerBoxes)
					{
						((CubeCheckBox) owner).setValue(checked);
					}

					if (source.getParentWidget() instanceof CubeCheckBox)
					{
						updateDocumentCheckBoxState((CubeCheckBox) source.getParentWidget());
					}
				}
			}
		});

		// Titel der Mediumsauswahl, falls mehrere expandiert werden konnten
		boolean showRepresentationTitle = representation.getPartDocuments().size() > 1 && !isRepressNumberSelected;

		HorizontalPanel partDocumentPanel = new HorizontalPanel();
		if (showRepresentationTitle)
		{
			partDocumentPanel.setStyleName(IMAGE_WITH_STATE_HOVER);
			partDocumentPanel.setSpacing(1);
			partDocumentPanel.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
			partDocumentPanel.add(subCheckBox);
			partDocumentPanel.add(new Label(representation.getRepresentationName()));
			rep.add(partDocumentPanel);
		}
		
		// und hier werden die partdoc. die es gibt die Liste hinzugefügt
		boolean displayed = false;
		for(ExportPartDocument part : representation.getPartDocuments())
		{
			// Again |= so that all parts are built. A representation counts as displayed when any
			// part is not skipped by script.
			displayed  |= createPartDocumentPanel(document, representation, rep, part, subCheckBox);
		}
		
		
		if(displayed){
			checkBoxList.add(subCheckBox);
			displayedRepressentations++;
		}
		
		if (showRepresentationTitle)
		{
			if (isShowOnlyDefaultRepresentationsAvailable)
			{
				notDefaultRepresentationsWidgetList.add(partDocumentPanel);
			}
			// Representation-level icons appear only when the document has further representations
			// with available parts. Otherwise the representation checkbox is hidden.
			if (document.hasMoreRepresentationsWithAvailablePartDocument())
			{
				attachCustomExportImges(partDocumentPanel, document.getDocId(), representation.getRepresentationNumber(), IGNORE_SELECTION_FOR_REPRESS, false);
			}
			else
			{
				CubeDOM.setVisibility(subCheckBox.getElement(), false);
			}
		}
		return displayed;
	}
	
	/**
	 * Initialisierung von <code>basicActionUrl</code> auf Basis der subsession und der tabsession
	 * @param subSession Das SubSession
	 * @param tabSession Die TabSession, kann leer sein
	 */
	private void initBasicActionUrl(String subSession, String tabSession)
	{
		// For example, context path "/app", subsession "S" and tabsession "T" give
		// "/app/export?subsession=S&tabsession=T". The tabsession pair is added only when it is
		// non-empty.
		basicActionUrl = MainEntryPoint.get().getContextPath();
		if (basicActionUrl != null && !basicActionUrl.endsWith("/"))
			basicActionUrl = basicActionUrl + "/";
		basicActionUrl = basicActionUrl + "export" + "?" + "subsession" + "=" + subSession;
		if (null != tabSession && !"".equals(tabSession)) {
			basicActionUrl = basicActionUrl + "&" + "tabsession" + "=" + tabSession;
		}
		
	}
	
	/**
	 * Creates all three mode icons and adds those whose mode is not hidden by scripting. For a
	 * single-part representation with the toggle present, the added icons are also registered for
	 * hiding in default-only display.
	 */
	private void attachCustomExportImges(HorizontalPanel browserTitle, final String documentId, final int repressNumber,final int partDocumentNumber, final boolean isSinglePartDocumentExport){
		Image exportOriginalImage = createCustomExportImage(images.exportAsOriginal(currentDocumentIndex, repressNumber ,partDocumentNumber), 
				Intl.getIntl().TXT_EXPORTVIEW_EXPORT_ORIGINAL_FORMAT(), documentId, repressNumber,
				partDocumentNumber, EXPORT_MODE_AS_ORIGINAL_FORMAT);
		Image exportAsPDFImage = createCustomExportImage(images.exportAsPdf(currentDocumentIndex, repressNumber ,partDocumentNumber), 
				Intl.getIntl().TXT_EXPORTVIEW_EXPORT_PDF(), documentId, repressNumber,partDocumentNumber,EXPORT_MODE_AS_SINGLE_PDF);
		Image exportAsPDFWithAnnotationsImage = createCustomExportImage(images.exportAsPdfWithAnnotations(currentDocumentIndex, repressNumber ,partDocumentNumber) , 
				Intl.getIntl().TXT_EXPORTVIEW_EXPORT_PDF_WITH_Annotations(), documentId, repressNumber,partDocumentNumber,EXPORT_MODE_AS_SINGLE_PDF_WITH_ANNOTATIONS);
		
		if (!isExportModeHidenFromScripting(EXPORT_MODE_AS_ORIGINAL_FORMAT))
			browserTitle.add(exportOriginalImage);
		if (!isExportModeHidenFromScripting(EXPORT_MODE_AS_SINGLE_PDF))
			browserTitle.add(exportAsPDFImage);
		if (!isExportModeHidenFromScripting(EXPORT_MODE_AS_SINGLE_PDF_WITH_ANNOTATIONS))
			browserTitle.add(exportAsPDFWithAnnotationsImage);
		
		if(isSinglePartDocumentExport && isShowOnlyDefaultRepresentationsAvailable){
			if (!isExportModeHidenFromScripting(EXPORT_MODE_AS_ORIGINAL_FORMAT))
				notDefaultRepresentationsWidgetList.add(exportOriginalImage);
			if (!isExportModeHidenFromScripting(EXPORT_MODE_AS_SINGLE_PDF))
				notDefaultRepresentationsWidgetList.add(exportAsPDFImage);
			if (!isExportModeHidenFromScripting(EXPORT_MODE_AS_SINGLE_PDF_WITH_ANNOTATIONS))
				notDefaultRepresentationsWidgetList.add(exportAsPDFWithAnnotationsImage);
		}
	}
	
	/**
	 * Example: document "D", representation 2, part -1 and mode "2" append
	 * "&id=D&repno=2&partno=-1&exp=2" to the basic URL, then the default-only flag when active,
	 * then the waiting context. The flag is read at click time, so it follows the current toggle
	 * state.
	 */
	private String generateURL(final String documentId, final int repressNumber,final int partDocumentNumber, final String exportMode,final String waitingContext){
		String url = basicActionUrl + "&" + "id" + "=" + documentId + "&"
				+ "repno" + "=" + repressNumber + "&"
				+ "partno"	+ "=" + partDocumentNumber  +"&"
				+ "exp" + "=" + exportMode;
		if(isDisplayingOnlyDefaultRepresentations)
			url += "&" + EXPORT_ONLY_DEFAULT_REPRESENTATION_POSSIBLE + "=1"; 
		url += PleaseWaitOverlay.generateWaitingContextUrlAppend(waitingContext);
		
		return url;
	}
	
	private Image createCustomExportImage (AbstractImagePrototype prototype, final String hoverMessage, final String documentId, final int repressNumber ,
			final int partDocumentNumber, final String exportMode ) {
		Image image = prototype.createImage();
		image.setTitle(hoverMessage);
		image.addClickHandler(new ClickHandler(){
			@Override
			public void onClick(ClickEvent event)
			{
				// Each click makes its own waiting context, separate from the form's, so an icon
				// export and a form export have different overlays.
				final String waitingContext = generateWaitingContext();
				PleaseWaitOverlay.showPleaseWait(0, waitingContext);
				final String url = generateURL(documentId, repressNumber, partDocumentNumber, exportMode, waitingContext);
				Window.open(url, "evitawebtarget", "");
				// Stopping the event keeps the click out of the surrounding header or row, so a
				// disclosure header does not open or close.
				event.stopPropagation();
				event.preventDefault();
			}
		});
		return image;
	}

	/**
	 * Builds one part-document row and returns true when it can be exported. A part other than the
	 * preselected one is skipped entirely and not counted.
	 */
	private boolean createPartDocumentPanel(ExportDocument document, ExportRepresentation representation, VerticalPanel rep, ExportPartDocument part, CubeCheckBox subCheckBox) {
		// Wenn eine partdoc.nr selektiert wurde und diese nicht übereinstimmt -> nicht anzeigen
		// ansonsten ist die PartDocNr egal: alle anzeigen
		int partDocNum = part.getPartDocumentNumber();
		boolean selectAllPartDocs = currentSelectedPartDocumentOfRepressNumber == SELECTION_ALL_PARTDOCS;
		if( !selectAllPartDocs && currentSelectedPartDocumentOfRepressNumber != partDocNum)
			return false;
		
		HorizontalPanel partDocumentPanel = new HorizontalPanel();
		partDocumentPanel.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
		
		final CubeCheckBox partDocCheckBox = new CubeCheckBox();
		setCheckBoxGuid(partDocCheckBox, representation.getRepresentationNumber(), part.getPartDocumentNumber());
		partDocumentPanel.setSpacing(1);
		partDocumentPanel.add(partDocCheckBox);
		boolean moreThanOnePartdoc = representation.getPartDocuments().size() > 1;
		if(moreThanOnePartdoc){ //Mehr sind zu zeigen
			partDocumentPanel.addStyleName("partdocumentpanel");
		}
		partDocumentPanel.setTitle(representation.getRepresentationName());

		// A part skipped by script shows a hidden checkbox and a notice. It gets no name or form
		// value, and no link to the representation checkbox.
		if (part.isExportSkipped())
		{
			CubeDOM.setVisibility(partDocCheckBox.getElement(), false);
			partDocumentPanel.add(new Label(Intl.getIntl().TXT_SKIPPED_BY_SCRIPT() ));
		}
		else
		{
			if (!hasAnyAvailablePartDocument)
			{
				hasAnyAvailablePartDocument = true;
			}
			if (subCheckBox != null)
			{
				// Starts checked only when the representation checkbox is checked and this part is
				// allowed by the selection. The representation checkbox becomes its layout data,
				// which the handler follows upward.
				partDocCheckBox.setValue(subCheckBox.getValue() && (currentSelectedPartDocumentOfRepressNumber == SELECTION_ALL_PARTDOCS || currentSelectedPartDocumentOfRepressNumber ==  partDocNum) );
				partDocCheckBox.setLayoutData(subCheckBox);
			partDocCheckBox.addValueChangeHandler(
					new ValueChangeHandler<Boolean>()
					{
						@Override
						public void onValueChange(ValueChangeEvent<Boolean> event)
						{
							// Recomputes the representation checkbox as the AND of all its part
							// checkboxes, then the document checkbox above it.
							if (partDocCheckBox.getLayoutData() instanceof CubeCheckBox)
							{
								CubeCheckBox parent = ((CubeCheckBox) partDocCheckBox.getLayoutData());

								if (parent.getLayoutData() instanceof List<?>)
								{
									List<?> checkBoxList = (List<?>) subCheckBox.getLayoutData();
									boolean newState = true;

									for (Object checkBox : checkBoxList)
									{
										if (checkBox instanceof CubeCheckBox)
										{
											if (!((CubeCheckBox) checkBox).getValue())
											{
												newState = false;
											}
										}
									}

									parent.setValue(newState);
								}

								if (parent.getParentWidget() instanceof CubeCheckBox)
								{
									updateDocumentCheckBoxState((CubeCheckBox) parent.getParentWidget());
								}
							}
						}
					}
			);
			if (subCheckBox.getLayoutData() instanceof List<?>)
			{
				((List<CubeCheckBox>) subCheckBox.getLayoutData()).add(partDocCheckBox);
			}
			}
			// Each exportable part posts its document id as name and "representation#part" as
			// value, for example "2#1".
			partDocCheckBox.setName(document.getDocId());
			partDocCheckBox.setFormValue(representation.getRepresentationNumber() + "#" + part.getPartDocumentNumber());
			partDocumentPanel.addStyleName(IMAGE_WITH_STATE_HOVER);
			String fileNameAndSizeLabel = part.getFileName() + " (" + ClientFormatHelper.getFileSize(part.getFileSize()) + ")";
			Label partDocumentLabel = new Label(fileNameAndSizeLabel);
			partDocumentPanel.add(partDocumentLabel);

			boolean hasOnlyOnePartDocument = false;
			// A part whose representation has no further available parts is its only exportable
			// one. Its checkbox joins the default-only hide list, and that flag is passed on so
			// that its icons join too.
			if(!representation.hasMoreAvailablePartDocuments()){
				if(isShowOnlyDefaultRepresentationsAvailable)
					notDefaultRepresentationsWidgetList.add(partDocCheckBox);
				hasOnlyOnePartDocument = true;
			}
			
			if(moreThanOnePartdoc && selectAllPartDocs)
				singlePartDocumentCheckBoxList.add(partDocCheckBox);
			// show PartDocument Export Images only if there are further part documents or representations to export and no single part document was selected
			if (!representation.hasMoreAvailablePartDocuments()
					&& !document.hasMoreRepresentationsWithAvailablePartDocument() || !selectAllPartDocs)
		
			{
				CubeDOM.setVisibility(partDocCheckBox.getElement(), false);
			}
				
			else{
				attachCustomExportImges(partDocumentPanel, document.getDocId(), representation.getRepresentationNumber(),
						part.getPartDocumentNumber(), hasOnlyOnePartDocument);
			}
			
		}
		rep.add(partDocumentPanel);
		// The row is added even when skipped, but only a non-skipped part counts as displayed.
		return !part.isExportSkipped();
	}
	
	@Override
	public void onOK() {
		// Posts the form; the submit handler then shows the wait overlay, which hides the dialog
		// through its callback.
		formPanel.submit();
	}
	
	/**
	 * Der Dialog des Exportes wird geholt und angezeigt.
	 * @param tabSession 
	 * 
	 * @param handle - das Handler
	 * @param docIds die Liste von Id's der Dokumente, die exportiert werden sollen.
	 * @param session
	 * @param partDocNo - die Nummer der selektierten Repräsentation. Ist diese
	 * 					Nummer nicht -1, so wird das gesamte Export-Formular angepasst, sodass nur diese Repes zu der Nummer
	 * 					 erlaubt ist.
	 * @param partDocumentNumber - die partdocnumber, der aus der Executive Preview als Part-document selektiert ist. Ist diese Nummer
	 * 	 *           	 nicht -1, so wird nur diese partdoc anstatt aller durch die Repp. anbebildeten partdoc gezeigt
	 */
	public static void exportDocuments(String tabSession,
										final String handle,
										List<String> docIds,
										final String session,
										int partDocNo,
										int partDocumentNumber,
										final String exportMode,
										boolean coolMode,
										int viewerType,
										final Navigation navigation){
		
		// The wait indicator stays until the callback either shows the dialog or reports the
		// exception.
		MainEntryPoint.showPleaseWait(0);
		// Passing -1 as partDocNo or using coolMode forces all representations, both on the server
		// request and in the dialog filters.
		final boolean forceProvideAllRepresenations = (partDocNo == IGNORE_SELECTION_FOR_REPRESS) || coolMode;
		final int newCurrentSelectedRepressNumber = partDocNo;
		final int newCurrentSelectedPartDocumentOfRepressNumber = partDocumentNumber;
		
		CubeAsyncCallback<ExportView> exportCallback = new CubeAsyncCallback<ExportView>(){

			@Override
			public void onSuccess(ExportView result)
			{
				ExportDialog dialog = createExportDialog(result);
				
				MainEntryPoint.hidePleaseWait();
				// The dialog is centered first; handleSubmit may then submit and hide it at once.
				dialog.center();
				dialog.handleSubmit(result, coolMode);
			}

			@Override
			public void onFailure(Throwable caught)
			{
				CubeDialogBox dialog = MainEntryPoint.showException(caught);
				// The exception dialog gets the same close-to-logout behaviour as the export
				// dialog.
				addAutoLogoutHandlerByDialogClosing(dialog);
			}

			private ExportDialog createExportDialog(ExportView result)
			{
				return new ExportDialog(result, session, tabSession, newCurrentSelectedRepressNumber, newCurrentSelectedPartDocumentOfRepressNumber,forceProvideAllRepresenations, exportMode, navigation);
			}
		};
		Settings.getDMSService().getExportDocuments(docIds, tabSession, session, handle, newCurrentSelectedRepressNumber, viewerType, forceProvideAllRepresenations, exportCallback);
	}
	
	private boolean isExportModeHidenFromScripting(String exportMode) {
		return hidenExportModesFromScripting.contains(exportMode);
	}

	/**
	 * Toggle between default-only and all representations. Its state starts at true, matching the
	 * constructor's first call with true.
	 */
	protected class ShowAllRepresentationsButton extends GroupElement
	{
		private boolean isShowAllRepresentations = true;

		protected ShowAllRepresentationsButton(String id)
		{
			super(new GroupIcon(TEXT_SHOW_ALL_REPRESENTATIONS, new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getDocument(),0 )), TEXT_SHOW_ALL_REPRESENTATIONS, id);
			getIcon().setLabelOnly(true);
		}

		@Override
		public void onClick()
		{
			// Each click flips the state and applies it. The label names the state just applied,
			// so true shows the show-all text while the non-default widgets are hidden.
			isShowAllRepresentations = !isShowAllRepresentations;
			updateShowAllRresentationState(isShowAllRepresentations);
		}

		public void updateShowAllRresentationState(boolean isShowAll)
		{
			String buttonText;
			if (isShowAll)
			{
				buttonText = TEXT_SHOW_ALL_REPRESENTATIONS;
			}
			else
			{
				buttonText = TEXT_SHOW_ONLY_DEFAULT_REPRESENATION;
			}
			setTitle(buttonText);
			setText(buttonText);
			// True here turns on default-only propagation and the extra URL parameter, and it
			// hides the registered widgets below.
			isDisplayingOnlyDefaultRepresentations = isShowAll;
			setCSSExportViewNoLeftSpaceForPartDocuments(isShowAll);

			for (Widget widget : notDefaultRepresentationsWidgetList)
			{
				if (widget instanceof CubeCheckBox)
				{
					// Checkboxes are switched with CubeDOM.setVisibility, while panels and icons
					// use setVisible. Part checkboxes of multi-part representations are left
					// visible.
					if(!singlePartDocumentCheckBoxList.contains(widget)){
						CubeDOM.setVisibility(widget.getElement(), !isShowAll);
					}
				}
				else
				{
					widget.setVisible(!isShowAll);
				}
			}

			// Keep the document checkboxes consistent with the currently visible parts
			for (CubeCheckBox checkBox : documentCheckBoxList)
			{
				updateDocumentCheckBoxState(checkBox);
			}
		}
	}
	
	/**
	 * Toggle for the descriptor tables. The descriptors start hidden and the state starts at
	 * false.
	 */
	protected class HideDescriptorsButton extends GroupElement
	{
		private boolean isHideDescriptors = false;

		protected HideDescriptorsButton(String id)
		{
			super(new GroupIcon(TEXT_SHOW_DESCRIPTORS, new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getDatasheet(),0 )), TEXT_SHOW_DESCRIPTORS, id);
			getIcon().setLabelOnly(true);
		}

		@Override
		public void onClick()
		{
			isHideDescriptors = !isHideDescriptors;
			updateHideDescriptorsState(isHideDescriptors);
			// Recenters because showing or hiding the descriptor tables changes the dialog size.
			ExportDialog.this.center();
		}

		public void updateHideDescriptorsState(boolean isHide)
		{
			String buttonText;
			if (isHide)
			{
				buttonText = TEXT_HIDE_DESCRIPTORS;
			}
			else
			{
				buttonText = TEXT_SHOW_DESCRIPTORS;
			}
			setTitle(buttonText);
			setText(buttonText);

			for (Widget widget : descriptorsList)
			{
				// Visibility follows the argument directly: true shows every descriptor panel, and
				// the label then shows the hide text.
				widget.setVisible(isHide);
			}
		}
	}

}
