/*
 * Converts a BlueLine dialog definition into web controls and then holds their values and the
 * search settings of one mask. The addBluelineComponents overloads store the definition's
 * components in blControls under keys 1..n. createEvitaWebControlsFromBlueLineControls turns them
 * once into Control objects in ewControls, then runs the queued string-matrix filter loads,
 * snapshots the filter trigger values and finishes selectors that need the complete mask.
 * Afterwards store copies submitted HTML parameters into the controls, reset restores their
 * defaults, and getFieldsMap and getFields serve cached views that include the controls on tabbed
 * dialog pages. Mutators of ewControls reset those caches.
 */
package com.sytavia.evITAWeb.components.common.base.mask;

import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.IDateValue;
import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.ILabeledControl;
import com.sytavia.blueline.IUser;
import com.sytavia.blueline.IValue;
import com.sytavia.blueline.IValueDescriptor;
import com.sytavia.blueline.MetaDataException;
import com.sytavia.blueline.metaDataComponents.ComponentType;
import com.sytavia.blueline.metaDataComponents.IButton;
import com.sytavia.blueline.metaDataComponents.ICheckBox;
import com.sytavia.blueline.metaDataComponents.IClassificationSchemeView;
import com.sytavia.blueline.metaDataComponents.IColor;
import com.sytavia.blueline.metaDataComponents.IComponent;
import com.sytavia.blueline.metaDataComponents.IControlContainer;
import com.sytavia.blueline.metaDataComponents.IDocumentSelector;
import com.sytavia.blueline.metaDataComponents.IFormattedLabel;
import com.sytavia.blueline.metaDataComponents.IFrame;
import com.sytavia.blueline.metaDataComponents.ILabel;
import com.sytavia.blueline.metaDataComponents.IMaskedEdit;
import com.sytavia.blueline.metaDataComponents.IMultiLineEdit;
import com.sytavia.blueline.metaDataComponents.IMultiValueEdit;
import com.sytavia.blueline.metaDataComponents.IMultiValueSelectionBox;
import com.sytavia.blueline.metaDataComponents.IObjectClass;
import com.sytavia.blueline.metaDataComponents.IQuickSearchDocumentSelector;
import com.sytavia.blueline.metaDataComponents.IResultDlg;
import com.sytavia.blueline.metaDataComponents.ISelectionBox;
import com.sytavia.blueline.metaDataComponents.IStaticComponent;
import com.sytavia.blueline.metaDataComponents.IStringMatrix;
import com.sytavia.blueline.metaDataComponents.ITimeLineControl;
import com.sytavia.blueline.metaDataComponents.IWFWorkflowItemQueryDlg;
import com.sytavia.blueline.metaDataComponents.IWFWorkflowItemViewDlg;
import com.sytavia.blueline.metaDataComponents.RequiredControlHighlightMode;
import com.sytavia.cube.client.controls.FormatedLabel;
import com.sytavia.cube.client.objects.SettingsView;
import com.sytavia.cube.server.common.DateHelper;
import com.sytavia.cube.server.dms.keychange.CubeKeyChangeComponent;
import com.sytavia.cube.server.portal.JSONUtils;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.HasUniqueIdForToastDisplay;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.cubeHelper.client.ui.validation.FieldValidationType;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.LocalizationHelper;
import com.sytavia.evITAWeb.api.IDialog;
import com.sytavia.evITAWeb.api.IDialogOptions;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.api.controls.ICategoryTree;
import com.sytavia.evITAWeb.api.controls.IControl;
import com.sytavia.evITAWeb.api.controls.IDBRecordSelector;
import com.sytavia.evITAWeb.api.controls.IDate;
import com.sytavia.evITAWeb.api.controls.IPictureBox;
import com.sytavia.evITAWeb.api.controls.ISearchSelectionControl;
import com.sytavia.evITAWeb.api.controls.ITabbedDlgControl;
import com.sytavia.evITAWeb.api.controls.ITextField;
import com.sytavia.evITAWeb.api.controls.mapping.IControlMapping;
import com.sytavia.evITAWeb.api.controls.mapping.MappingType;
import com.sytavia.evITAWeb.api.controls.scripting.IControlScripting;
import com.sytavia.evITAWeb.api.metadata.StringMatrix;
import com.sytavia.evITAWeb.components.archive.ArchiveComponent;
import com.sytavia.evITAWeb.components.common.base.ITAComponent;
import com.sytavia.evITAWeb.components.common.html.HTMLHelper;
import com.sytavia.evITAWeb.components.metadata.StringMatrixImpl;
import com.sytavia.evITAWeb.components.recordmanager.RecordDialogComponent;
import com.sytavia.evITAWeb.components.search.SearchComponent;
import com.sytavia.evITAWeb.components.workflow.archive.filingenvironments.search.SearchMasks;
import com.sytavia.evITAWeb.components.workflow.processdialog.ProcessMaskComponent;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.DescriptorFormatHelper;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.framework.WebCubeGlobalConfiguration;
import com.sytavia.evITAWeb.htmlControls.Button;
import com.sytavia.evITAWeb.htmlControls.CategoryTree;
import com.sytavia.evITAWeb.htmlControls.Checkbox;
import com.sytavia.evITAWeb.htmlControls.ClassificationSchemeView;
import com.sytavia.evITAWeb.htmlControls.Control;
import com.sytavia.evITAWeb.htmlControls.ControlContainer;
import com.sytavia.evITAWeb.htmlControls.DBRecordSelector;
import com.sytavia.evITAWeb.htmlControls.DocumentSelector;
import com.sytavia.evITAWeb.htmlControls.FormattedLabel;
import com.sytavia.evITAWeb.htmlControls.Frame;
import com.sytavia.evITAWeb.htmlControls.IInitializeControlAfterMaskInit;
import com.sytavia.evITAWeb.htmlControls.Label;
import com.sytavia.evITAWeb.htmlControls.MultiLineEdit;
import com.sytavia.evITAWeb.htmlControls.MultiValueEdit;
import com.sytavia.evITAWeb.htmlControls.MultiValueSelectionBox;
import com.sytavia.evITAWeb.htmlControls.PictureBox;
import com.sytavia.evITAWeb.htmlControls.QuickSearchSelector;
import com.sytavia.evITAWeb.htmlControls.RetentionRuleSelector;
import com.sytavia.evITAWeb.htmlControls.SearchSelector;
import com.sytavia.evITAWeb.htmlControls.SelectionBox;
import com.sytavia.evITAWeb.htmlControls.TabbedDlgControl;
import com.sytavia.evITAWeb.htmlControls.TabbedDlgTab;
import com.sytavia.evITAWeb.htmlControls.TextField;
import com.sytavia.evITAWeb.htmlControls.TimelineControl;
import com.sytavia.evITAWeb.htmlControls.filter.FilterMapper;
import com.sytavia.evITAWeb.htmlControls.filter.HasFilterMapper;
import com.sytavia.evITAWeb.htmlLayout.Dimension;
import com.sytavia.evITAWeb.htmlLayout.Location;
import com.sytavia.evITAWeb.recordmanager.FolderAttribute;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFDescriptorDefinition;
import com.sytavia.wfl.bpmline.api.IWFDescriptorDefinitions;
import com.sytavia.wfl.bpmline.api.IWFSession;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

/**
 * Base class for several component types: setControlDetails, makeTabbedDlgControl,
 * makeClassificationSchemeView and the control loop check the runtime subclass of this object to
 * decide mask type, visible tabs and descriptor names.
 */
public class Mask extends ITAComponent implements IDialog,HasUniqueIdForToastDisplay{

	/**
	 * Baseline resolution for getDPI; the geometry helpers multiply by dpi / 96, so this value
	 * gives a scale of exactly 1.
	 */
	private static final int CUBE_MASK_CLASSIC_DPI = 96;
	/**
	 * Divisor that turns a control width into a character length for text, multi value and
	 * selection controls; a width of 200 gives a length of 50.
	 */
	public static final int FUDGE_FACTOR_X = 4;
	/**
	 * Divisor that turns a control height into a line count in makeMultiLineEdit; a height of 80
	 * gives 10 lines.
	 */
	public static final int FUDGE_FACTOR_Y = 8;

	/**
	 * Possible values of searchDurationUnit, which starts as SEARCH_DURATION_IN_SECONDS.
	 */
	public static final int SEARCH_DURATION_IN_MINUTES = 0;
	public static final int SEARCH_DURATION_IN_SECONDS = 1;
	
	/**
	 * Mask type codes that setControlDetails stamps on every created control according to the
	 * runtime class of this mask; ProcessMaskComponent supplies its own code instead.
	 */
	public static final int TYPE_ARCHIVE = 3;
	public static final int TYPE_DMS_SEARCH = 1;
	public static final int TYPE_KEY_CHANGE = 5;
	public static final int TYPE_METADATA = 4;
	public static final int TYPE_METADATAFROMARCHIVE = 6;
	public static final int TYPE_RECORD_DIALOG = 7;
	public static final int TYPE_WF_SEARCH = 2;
	public static final int TYPE_WF_SEARCHFROMARCHIVE = 8;	
	
	private boolean canThisComponentAlsoGeneratePropsals = false;
	/**
	 * Open-range flags are set either from a URL value of "0" in
	 * setSearchRangeFromRequestParameters or from updateSettings, and are copied back out by
	 * getSettingsView.
	 */
	private boolean endRangeOpen;
	private IControl focusedControl = null;
	/**
	 * String forms of the search range, set from the "dtfrom" and "dtto" request parameters in
	 * store and by initSearchRange; getFrom and getTo do not read them but format dateFrom and
	 * dateTo instead.
	 */
	private String from;
	/**
	 * Set from the "txtMaxHits" request parameter in store or from updateSettings.
	 */
	private int hitLimit;
	private int hitLimitThreshold;
	private int maximumHits;
	/**
	 * Maximum search duration, set from "txtMaxSec" or from the settings' maximum duration;
	 * getSettingsView narrows it to int.
	 */
	private long maxSec;
	private int searchDurationUnit = SEARCH_DURATION_IN_SECONDS;
	private SettingsView settingsView = null;
	private boolean startRangeOpen;
	private boolean submitted;
	private int tabindex;
	/**
	 * Filled during control creation with the top-level timeline controls that are search ranges;
	 * isSearchRangeControl checks it first before scanning all fields.
	 */
	private Vector<TimelineControl> timeLineControlsWithSearchRange = new Vector<TimelineControl>();
	private String to;
	private int userMaxHits;
	/**
	 * Once true, createEvitaWebControlsFromBlueLineControls2 returns at once, so components added
	 * to blControls later are not converted.
	 */
	protected boolean bInitControls = false;
	/**
	 * BlueLine components keyed from 1 in definition order; control creation walks these keys in
	 * ascending order.
	 */
	protected Map<Integer, IComponent> blControls = new HashMap<Integer, IComponent>();
	protected String caption;
	protected MaskConfiguration configuration = new MaskConfiguration();
	protected Date dateFrom;
	protected Date dateTo;
	
	/**
	 * Top-level web controls keyed by creation index; controls on tabbed dialog pages are reached
	 * only through the TabbedDlgControl entries stored here. Keys differ from blControls because a
	 * static label takes an index of its own.
	 */
	protected Map<Integer, IControl> ewControls = new HashMap<Integer, IControl>();
	protected String footer;
	protected String header;
	protected String htmlFormName = "mainForm";
	protected boolean saved;
	protected boolean wildCardSearch = true;
	/**
	 * HTML ids whose value changes should refresh filtered string matrices; the set is handed out
	 * by its getter, and refreshTriggerFilterUpdateControlValues reads it to build the value
	 * snapshot.
	 */
	private Set<String> htmlIdsForTriggerFilterUpdate = new HashSet<>();
	/**
	 * Snapshot of the text of each trigger control, taken after creation and after each
	 * refreshFilters; createTriggerFilterHtmlIds compares current texts against it.
	 */
	private Map<String, String> triggerFilterUpdateControlValues = new HashMap<>();
	private Set<String> htmlIdsOfControlsWithFilter = new HashSet<>();

	/**
	 * Non-null only while controls are being created: selection boxes with a filter queue their
	 * string matrix loading here so that the filter can see controls created later;
	 * initDelayedExecutionsForFilter runs the queue and sets this back to null.
	 */
	private List<DelayedExecution> delayedExecutionsForFilter = null;
	/**
	 * Selectors that need the finished mask to resolve their input or output controls;
	 * handleUnfinishedControlInitializations calls finish on each at the end of creation.
	 */
	private List<IInitializeControlAfterMaskInit> unfinishedControlInitializations = new ArrayList<>();
	
	/**
	 * Lazily built map of all controls by id, including tab page controls; set to null by
	 * addControl and at the start of control creation so the next getFieldsMap call rebuilds it.
	 */
	private Map<Integer, IControl> fieldMapCache;
	private final Object lockFieldMapCache = new Object();
	
	/**
	 * Lazily built list of all controls, including tab page controls, reset together with
	 * fieldMapCache.
	 */
	private Vector<IControl> fieldVector;
	private final Object lockFieldCache = new Object();
	
	/**
	 * Used as the unique id for toast display; empty until setTabSession is called.
	 */
	private String tabSession = "";
	
	/**
	 * Top-level tabbed dialog controls, kept so getAllTimelineControls can look inside their tabs.
	 */
	private Vector<TabbedDlgControl> tabbedDlgControls = new Vector<>();
	private List<TimelineControl> timelineControls = new Vector<>();
	
	/**
	 * Dialog colour and highlight options; fillDialogOptions copies them from blDialog when this
	 * mask is built from a BlueLine dialog.
	 */
	private boolean overrideBackgroundColor;
	private IColor backgroundColor;
	private boolean backgroundColorUsedByRequiredControls;
	private IColor backgroundColorForRequiredControls;
	private IColor highlightColorForRequiredControls;
	private RequiredControlHighlightMode highlightModeForRequiredControls;
	/**
	 * Null means getDialogDisplay falls back to the global "optAdjustMaskDpi" setting.
	 */
	private IDialog.DialogDisplay dialogDisplay;	
	
	/**
	 * Set only by addBluelineComponents for a BlueLine dialog; the workflow dialog overloads leave
	 * it null, so fillDialogOptions changes nothing for them.
	 */
	private com.sytavia.blueline.metaDataComponents.IDialog blDialog = null;
	

	public Mask() {
	}

	/**
	 * Copies the configuration of another mask. The collections blControls, ewControls,
	 * timeLineControlsWithSearchRange, timelineControls and tabbedDlgControls are assigned by
	 * reference, so both masks see the same control objects; the field caches are cleared so each
	 * mask builds its own. Fields not assigned here, such as blDialog, the open-range flags, the
	 * filter trigger sets, the colour options and tabSession, keep their defaults in the copy.
	 */
	public Mask(Mask sourceToBeCopied) {
		caption = sourceToBeCopied.caption;
		header = sourceToBeCopied.header;
		footer = sourceToBeCopied.footer;
		wildCardSearch = sourceToBeCopied.wildCardSearch;
		to = sourceToBeCopied.to;
		from = sourceToBeCopied.from;
		tabindex = sourceToBeCopied.tabindex;
		bInitControls = sourceToBeCopied.bInitControls;
		// Same map instance as the source; adding a component through either mask affects both.
		blControls = sourceToBeCopied.blControls;
		configuration = sourceToBeCopied.configuration;
		dateFrom = sourceToBeCopied.dateFrom;
		dateTo = sourceToBeCopied.dateTo;
		documentServer = sourceToBeCopied.documentServer;
		doxisServer = sourceToBeCopied.doxisServer;
		ewControls = sourceToBeCopied.ewControls;
		// reset the field caches so that the copy builds its own
		fieldMapCache = null;
		fieldVector = null;
		htmlFormName = sourceToBeCopied.htmlFormName;
		id = sourceToBeCopied.id;
		isession = sourceToBeCopied.isession;
		javaScripts = sourceToBeCopied.javaScripts;
		hitLimit = sourceToBeCopied.hitLimit;
		maximumHits = sourceToBeCopied.maximumHits;
		hitLimitThreshold = sourceToBeCopied.hitLimitThreshold;
		userMaxHits = sourceToBeCopied.userMaxHits;
		maxSec = sourceToBeCopied.maxSec;
		name = sourceToBeCopied.name;
		saved = sourceToBeCopied.saved;
		scripting = sourceToBeCopied.scripting;
		searchDurationUnit = sourceToBeCopied.searchDurationUnit;
		submitted = sourceToBeCopied.submitted;
		timeLineControlsWithSearchRange = sourceToBeCopied.timeLineControlsWithSearchRange;
		timelineControls = sourceToBeCopied.timelineControls;
		tabbedDlgControls = sourceToBeCopied.tabbedDlgControls;
		
		userPreferences = sourceToBeCopied.userPreferences;
		wildCardSearch = sourceToBeCopied.wildCardSearch;
	}

	
	/**
	 * Takes the dialog's regular components followed by its external components, so external ones
	 * get the higher keys. The call to fillDialogOptions with this mask for both arguments then
	 * copies the dialog's colour options onto this mask.
	 */
	public void addBluelineComponents(com.sytavia.blueline.metaDataComponents.IDialog blDialog) {
		this.blDialog = blDialog;
		List<IComponent> blComponents = new ArrayList<IComponent>();
		blComponents.addAll(Arrays.asList(blDialog.getComponents()));
		blComponents.addAll(Arrays.asList(blDialog.getExternalComponents()));
		addBluelineComponents(blComponents);
		
		fillDialogOptions(this, this);
	}

	/**
	 * Workflow query dialogs carry no colour options, so blDialog is not set here.
	 */
	public void addBluelineComponents(IWFWorkflowItemQueryDlg dialog) {
		addBluelineComponents(Arrays.asList(dialog.getComponents()));
	}

	public void addBluelineComponents(IWFWorkflowItemViewDlg dialog) {
		addBluelineComponents(Arrays.asList(dialog.getComponents()));
	}

	/**
	 * Putting a control under an existing key replaces it; the caches are reset so getFieldsMap
	 * and getFields see the change.
	 */
	public void addControl(Integer key, Control control) {
		ewControls.put(key, control);
		// clear the field caches every time a new control is added
		fieldMapCache = null;
		fieldVector = null;
	}

	/**
	 * Builds one hidden input per request parameter; getParameter yields only the first value of a
	 * parameter with several values, and a null value is rendered as an empty string.
	 */
	public String addRequestVaribales() {
		String result = "";
		for (Map.Entry<String, String[]> entry : requestData.getParameterMap().entrySet()) {
			String paramName = entry.getKey();
			String paramValue = requestData.getParameter(paramName);
			if (paramValue == null) {
				paramValue = "";
			}
			result += HTMLHelper.createInput("hidden", paramName, paramValue, 0, 0);
		}
		return result;
	}

	public boolean canThisComponentAlsoGeneratePropsals() {
		return canThisComponentAlsoGeneratePropsals;
	}
/**
 * Creates the controls as and if they are needed.
 * @throws EvitaWebException
 */
	public void createEvitaWebControlsFromBlueLineControls() throws EvitaWebException{
		try{
			this.createEvitaWebControlsFromBlueLineControls2();
		}catch (EvitaWebException e){
			throw new EvitaWebException(webSession.getLocalization().getLocaleString("TXT_CONFIG_ERROR_ON_DIALOG_INIT"),e);	
		}
	}

	/**
	 * Whether default values are applied to the mask controls; subclasses may override.
	 */
	protected boolean isUseDefaultValuesForMask() {
		// When this returns false, getDefaultValueForControl returns "", setDefaultValue writes an
		// empty display text, getStandardValues returns an empty list and tab pages are
		// initialized without defaults.
		return true;
	}
	
	
	public void createEvitaWebControlsFromBlueLineControls2() throws EvitaWebException {
		// Guard that makes creation run at most once per mask after it has completed.
		if (bInitControls) {
			return;
		}
		// clear the field caches before the controls are created
		fieldMapCache = null;
		fieldVector = null;
		Iterator<Integer> keyIt;
		// HashMap iteration order is undefined, so the keys are sorted; ascending key order fixes
		// the creation index and with it the tab order of the controls.
		TreeSet<Integer> sortedKeySet = new TreeSet<Integer>();
		Integer key;
		Set<Integer> keys = blControls.keySet();
		for (Integer keysKey : keys) {
			sortedKeySet.add(keysKey);
		}
		
		// Fresh queue for filtered string matrix loads made by the selection box factories during
		// this loop.
		delayedExecutionsForFilter = new ArrayList<DelayedExecution>();
		
		keyIt = sortedKeySet.iterator();
		// The index is raised once per component and once more for each inserted static label.
		// Example: component 1 with a label puts the label at 1 and the control at 2; the next
		// component starts at 3.
		int index = 0;
		while (keyIt.hasNext()) {
			index++;
			key = keyIt.next();
			IComponent component = blControls.get(key);
			Label static_control = null;
			ComponentType componentType = component.getComponentType();
			if (component instanceof com.sytavia.blueline.metaDataComponents.IControl) {
				com.sytavia.blueline.metaDataComponents.IControl BLcontrol = (com.sytavia.blueline.metaDataComponents.IControl) component;
				IStaticComponent blStatic = BLcontrol.getStatic();
				// Only static components of the label type are turned into a separate Label, which
				// inherits the visibility of its control.
				if (null != blStatic && blStatic.getType() == ILabel.TYPE) {
					boolean addStaticComponent = true;
					if (BLcontrol instanceof IClassificationSchemeView) {
						IClassificationSchemeView class_scheme = (IClassificationSchemeView) BLcontrol;
						// the static label at the default position will be rendered in the component
						if (IClassificationSchemeView.POS_ON_DIALOG != class_scheme.getControlPos()) {
							addStaticComponent = false;
						}
					}
					if (addStaticComponent) {
						static_control = makeLabel((ILabel) blStatic, BLcontrol.isVisible());
						ewControls.put(index, static_control);
						index++;
					}
				}
			}
			// Label, frame, formatted label and picture box components are handled first by
			// component type; any other component that is a BlueLine control goes through the
			// switch below, and a component of neither kind adds nothing beyond a possible label.
			if (componentType == ComponentType.LABEL) {
				Label label = makeLabel((IStaticComponent) component, true);
				if (static_control != null) {
					label.setStaticControl(static_control);
				}
				ewControls.put(index, label);
			} else if (componentType == ComponentType.FRAME) {
				Frame frame = makeFrame((IFrame) component, true);
				if (static_control != null) {
					frame.setStaticControl(static_control);
				}
				ewControls.put(index, frame);
			} else if (componentType == ComponentType.FORMATTED_LABEL) {
				FormattedLabel formattedLabel = makeFormattedLabel((IFormattedLabel) component);
				if (static_control != null) {
					formattedLabel.setStaticControl(static_control);
				}
				ewControls.put(index, formattedLabel);
			} else if (componentType == ComponentType.PICTURE_BOX) {
				PictureBox pictureBox = makePictureBox(component);
				if (static_control != null) {
					pictureBox.setStaticControl(static_control);
				}
				ewControls.put(index, pictureBox);
			} else if (component instanceof com.sytavia.blueline.metaDataComponents.IControl) {
				com.sytavia.blueline.metaDataComponents.IControl blControl = ((com.sytavia.blueline.metaDataComponents.IControl) component);

				// Determine the metadata component type ("descriptor value type")
				String descriptorID = blControl.getDescriptorID();
				// Stays -1 when no descriptor is found in either the DMS or the workflow
				// definitions, or when reading the workflow type fails.
				int metaDataComponentType = -1;
				String internalDescriptorName = blControl.getInternalDescriptorName();
				// In a DMS search mask a classification scheme view is looked up under the
				// internal descriptor "ClassificationSchemeNodeID", the same name
				// makeClassificationSchemeView assigns to the control.
				if(this instanceof SearchComponent && blControl instanceof IClassificationSchemeView){
					internalDescriptorName = "ClassificationSchemeNodeID";
				}
				IDescriptor descriptor = null;
				IWFDescriptorDefinition wfDescriptor = null;

				// The DMS descriptor is tried first; a BlueLineException is treated like "not
				// found" so the workflow descriptor definitions are tried next.
				try {
					descriptor = Control.getDescriptor(webSession.getDMSSession().getDocumentServer(), webSession.getDMSSession().getSession(),
							descriptorID, internalDescriptorName);
				} catch (BlueLineException e) {
					descriptor = null;
				}

				if (descriptor == null) {
					wfDescriptor = Control.getWfDescriptor(wfSession, descriptorID);
					if (wfDescriptor != null) {
						try {
							metaDataComponentType = wfDescriptor.getDescriptorType();
						}
						catch (BpmLineException e) {
						}
					}
				} else {
					metaDataComponentType = descriptor.getDescriptorType();
				}

				Control control = null;

				// Each case builds the specific control, attaches the static label if one was
				// made, stores the control at the current index and uses that index as its tab
				// index.
				switch (componentType) {

				case CLASSIFICATION_SCHEME_VIEW:
					control = makeClassificationSchemeView((IClassificationSchemeView) blControl);
					if (static_control != null) {
						control.setStaticControl(static_control);
					}
					ewControls.put(index, control);
					control.setTabindex(index);
					break;

				case BUTTON:
					control = makeButton((IButton) blControl);
					if (static_control != null) {
						control.setStaticControl(static_control);
					}
					ewControls.put(index, control);
					control.setTabindex(index);
					break;

				case CATEGORY_TREE:
					control = makeCategoryTree(blControl);
					if (static_control != null) {
						control.setStaticControl(static_control);
					}
					ewControls.put(index, control);
					control.setTabindex(index);
					break;

				case CHECK_BOX:
					control = makeCheckBox((ICheckBox) blControl);
					if (static_control != null) {
						control.setStaticControl(static_control);
					}
					ewControls.put(index, control);
					control.setTabindex(index);
					break;

				case CONTROL_CONTAINER:
					control = makeControlContainer(blControl);
					if (static_control != null) {
						control.setStaticControl(static_control);
					}
					ewControls.put(index, control);
					control.setTabindex(index);
					break;

				case DATE:
					control = makeDate(blControl);
					if (static_control != null) {
						control.setStaticControl(static_control);
					}
					ewControls.put(index, control);
					control.setTabindex(index);
					break;

				case DB_RECORD_SELECTOR:
					control = makeDBRecordSelector(blControl);
					if (static_control != null) {
						control.setStaticControl(static_control);
					}
					ewControls.put(index, control);
					control.setTabindex(index);
					break;

				case MULTI_LINE_EDIT:
					control = makeMultiLineEdit(blControl);
					if (static_control != null) {
						control.setStaticControl(static_control);
					}
					ewControls.put(index, control);
					control.setTabindex(index);
					break;

				case MULTI_VALUE_EDIT:
					control = makeMultiValueEdit(blControl);
					if (static_control != null) {
						control.setStaticControl(static_control);
					}
					ewControls.put(index, control);
					control.setTabindex(index);
					break;

				case MULTI_VALUE_SELECTION_BOX:
					// A multi value selection box also takes the text of its static label as its
					// caption.
					control = makeMultiValueSelectionBox((IMultiValueSelectionBox) blControl, delayedExecutionsForFilter);
					if (static_control != null) {
						control.setStaticControl(static_control);
						((MultiValueSelectionBox) control).setCaption(((Control)static_control).getText());
					}
					ewControls.put(index, control);
					control.setTabindex(index);
					break;

				case SELECTION_BOX:
					// The flag is true only when the descriptor type is 11, the same value
					// makeCheckBox treats as a boolean descriptor.
					boolean booleanDescriptor = metaDataComponentType == 11;
					control = makeSelectionBox((ISelectionBox) blControl, booleanDescriptor, delayedExecutionsForFilter);
					if (static_control != null) {
						control.setStaticControl(static_control);
					}
					ewControls.put(index, control);
					control.setTabindex(index);
					break;

				case TABBED_DLG:
					control = makeTabbedDlgControl(blControl);
					if (static_control != null) {
						control.setStaticControl(static_control);
					}
					ewControls.put(index, control);
					// Registered so getAllTimelineControls can collect timeline controls from its
					// tabs.
					tabbedDlgControls.add((TabbedDlgControl) control);

					control.setTabindex(index);
					break;

				case MASKED_EDIT:
					control = makeTextField(blControl);
					if (static_control != null) {
						control.setStaticControl(static_control);
					}
					ewControls.put(index, control);
					control.setTabindex(index);
					break;

				case RETENTION_RULE_SELECTOR:
					control = makeRetentionRuleSelector(blControl);
					if (static_control != null) {
						control.setStaticControl(static_control);
					}
					ewControls.put(index, control);
					control.setTabindex(index);
					break;

				case TIME_LINE:
					control = makeTimelineControl(blControl);
					if (static_control != null) {
						control.setStaticControl(static_control);
					}
					ewControls.put(index, control);
					// Every timeline control is registered for store; search range ones are also
					// kept separately for isSearchRangeControl.
					timelineControls.add((TimelineControl) control);
					if (((TimelineControl) control).isSearchRange()) {
						timeLineControlsWithSearchRange.add((TimelineControl) control);
					}
					control.setTabindex(index);
					break;
				case QUICK_SEARCH_DOCUMENT_SELECTOR:
					control = makeQuickSearchSelector((IQuickSearchDocumentSelector) blControl);
					if (static_control != null) {
						control.setStaticControl(static_control);
					}
					ewControls.put(index, control);
					control.setTabindex(index);
					break;
				case DOCUMENT_SELECTOR:
					control = makeDocumentSelector((IDocumentSelector) blControl);
					if (static_control != null) {
						control.setStaticControl(static_control);
					}
					ewControls.put(index, control);
					control.setTabindex(index);
					break;
					
				// An unknown type leaves control null, so the common settings below are skipped,
				// while a static label made for it stays in ewControls.
				default:
					String errorText = "Query template contains unknown control type " + componentType + ", skipping";
					LOG.error(errorText);
					break;
				}

				// Settings shared by all controls are applied after the type-specific factory; the
				// session date format set here replaces any earlier one.
				if (control != null) {
					control.setDateFormat(getWebSession().getDateFormat());
					control.setProposalFilter(blControl.getProposalFilter());
					control.setOperator(blControl.getOperator());
					control.setTabstop(blControl.isTabstop());
					// Only a non-null internal name overwrites the one a factory may already have
					// set, such as in makeCheckBox.
					if (null != internalDescriptorName) {
						control.setInternalDescriptorName(internalDescriptorName);
					}
					setNoteText(blControl, control);
					// Check if this control has "keep screen values" set
					control.setKeepValues(blControl.isKeepValues());

					// The DMS descriptor may be null for workflow descriptors; the client
					// validation type then comes from the workflow descriptor definition if the
					// DMS one yields none.
					control.setDescriptor(descriptor);
					FieldValidationType clientValidationType = Control.mapClientValidationType(descriptor);
					if(clientValidationType == null && wfDescriptor != null){
						clientValidationType = Control.mapClientValidationType(wfDescriptor);
					}
					control.setValidationType(clientValidationType);


					// Gives the control access back to this mask.
					control.setMaskReference(this);
				}
			} // COMPONENT TYPE
			LOG.debug("Control [" + (ewControls.size() + 1) + "] :" + ewControls.get(index));
		} // while
		
		// Run only after the loop because filtered string matrices may refer to controls created
		// later; the trigger snapshot is taken after the loads so that it holds their initial
		// values.
		initDelayedExecutionsForFilter(false);
		refreshTriggerFilterUpdateControlValues();
		
		handleUnfinishedControlInitializations();
		
		// Set only after all post-processing steps succeed; if one throws, a later call repeats
		// the whole loop.
		bInitControls = true;
	}

	/**
	 * Calls finish on each selector in registration order, passing this now complete mask, and
	 * clears the list so a later call does not repeat the work.
	 */
	private void handleUnfinishedControlInitializations() {
		if(!unfinishedControlInitializations.isEmpty()){
			
			for(IInitializeControlAfterMaskInit control:unfinishedControlInitializations){
				control.finish(this);
			}
			
			unfinishedControlInitializations.clear();
		}
		
	}
	
	/**
	 * Returns the settings object last passed to updateSettings, or null before that;
	 * getSettingsView by contrast builds a new object from the current fields.
	 */
	public SettingsView getCachedSettingsView() {
		return settingsView;
	}

	public String getCaption() {
		return caption;
	}

	/**
	 * Returns the cached map that includes tab page controls, keyed by control id.
	 */
	public Map<Integer, IControl> getControls() {
		return this.getFieldsMap();
	}

	/**
	 * Returns all controls, including the controls on tabbed dialog pages.
	 * 
	 * @return List of Controls
	 */
	public List<Control> getAllControlsAsList() {
		// As a side effect each control's date format is set from the user preferences when a
		// session and preferences exist.
		List<Control> controls = new ArrayList<Control>();

		for (Control control : (Collection<Control>) (Collection) getFieldsMap().values()) {
			if (getWebSession() != null && getWebSession().getUserPreferences() != null) {
				control.setDateFormat(getWebSession().getUserPreferences().getDateFormat());
			}

			controls.add(control);
		}
		return controls;
	}
	
	@Deprecated
	public List<Control> getControlsAsList() {
		// controls on tabbed dialog pages are not included

		List<Control> controls = new ArrayList<Control>();

		for (Control control : (Collection<Control>) (Collection) ewControls.values()) {
			if (getWebSession() != null && getWebSession().getUserPreferences() != null) {
				control.setDateFormat(getWebSession().getUserPreferences().getDateFormat());
			}

			controls.add(control);
		}
		return controls;
	}
	
	@Deprecated
	public Vector<Control> getControlsAsVector() {
		// Same content and side effect as getAllControlsAsList, returned as a Vector.
		Vector<Control> controls = new Vector<Control>();

		for (Control control : (Collection<Control>) (Collection) getFieldsMap().values()) {
			if (getWebSession() != null && getWebSession().getUserPreferences() != null) {
				control.setDateFormat(getWebSession().getUserPreferences().getDateFormat());
			}

			controls.add(control);
		}
		return controls;
	}	

	
	/**
	 * Resolves the control by name through getFieldByName, throws when it is missing or of a type
	 * outside the listed scripting-capable ones, and otherwise returns its scripting object, which
	 * may be null.
	 */
	public IControlScripting getControlScripting(String controlName, String documentId) throws EvitaWebException {
		IControl control = getFieldByName(controlName);

		if (control == null) {
			throw new EvitaWebException("Unable to locate control : " + controlName);
		}

		if (!(control instanceof IPictureBox) && !(control instanceof com.sytavia.evITAWeb.api.controls.IButton)
				&& !(control instanceof IDBRecordSelector) && !(control instanceof ICategoryTree)
				&& !(control instanceof com.sytavia.evITAWeb.api.controls.ISelectionBox)
				&& !(control instanceof com.sytavia.evITAWeb.api.controls.IMultiValueSelectionBox) && !(control instanceof ITextField)
				&& !(control instanceof IDate)) {
			throw new EvitaWebException("Control scripting not supported");
		}

		if (control.getScripting() != null) {
			return control.getScripting();
		} else {
			return null;
		}
	}

	public String[] getDatabaseIDs() {
		// Returns null in this class.
		return null;
	}

	public Date getDateFrom() {
		return dateFrom;
	}

	public Date getDateTo() {
		return dateTo;
	}

	/**
	 * Top-level controls are searched before tab page controls, so a top-level match wins; htmlId
	 * must not be null since equals is called on it.
	 */
	public IControl getFieldByHtmlId(String htmlId) {
		
		for(IControl control:ewControls.values()){
			if(htmlId.equals(control.getHtmlId())){
				return control;
			}
		}
		
		for(IControl control:ewControls.values()){
			if(control instanceof TabbedDlgControl){
				TabbedDlgControl tabbedDlgControl = (TabbedDlgControl)control;
				
				IControl fieldByHtmlId = tabbedDlgControl.getFieldByHtmlId(htmlId);
				
				if(fieldByHtmlId != null){
					return fieldByHtmlId;
				}
				
			}
		}
		
		return null;
	}
	
	/**
	 * Linear search through getFields; fieldId must not be null.
	 */
	public IControl getFieldById(Integer fieldId){
		List<IControl> allControls = getFields();
		
		for(IControl control:allControls){
			if(fieldId.equals(control.getId())){
				return control;
			}
		}
		
		return null;
	}
	
	public IControl getFieldByName(String name) {
		return getFieldByName(name, false);
	}
	
	/**
	 * With useRealName, real names of top-level controls are checked first; then plain names on
	 * the top level, then inside each tabbed dialog. Names on tab pages may carry the tab prefix
	 * added by setTabbedDlgTabonControls.
	 */
	public IControl getFieldByName(String name, boolean useRealName){
		if(useRealName){
			for(Control control:getControlsAsList()){
				if(name.equals(control.getRealName())){
					return control;
				}
			}
		}
		
		for(IControl control:ewControls.values()){
			if(name.equals(control.getName())){
				return control;
			}
		}
		
		for(IControl control:ewControls.values()){
			if(control instanceof TabbedDlgControl){
				TabbedDlgControl tabbedDlgControl = (TabbedDlgControl)control;
				
				IControl fieldByName = tabbedDlgControl.getFieldByName(name);
				
				if(fieldByName != null){
					return fieldByName;
				}
				
			}
		}
		
		return null;
	}

	/**
	 * Each tab page's controls are placed just before their TabbedDlgControl; the overall order
	 * follows the HashMap iteration of ewControls. The list is reused until addControl or control
	 * creation resets it.
	 */
	public Vector<IControl> getFields() {
		if (fieldVector == null) {
			synchronized (lockFieldCache) {
					Vector<IControl> newValue = new Vector<IControl>();
					
					
					for(IControl control:ewControls.values()){
						if(control instanceof TabbedDlgControl){
							TabbedDlgControl tabbedDlgControl = (TabbedDlgControl)control;
							newValue.addAll(tabbedDlgControl.getFields());
						}
						
						newValue.addElement(control);
					}
					fieldVector = newValue;
			}
		}
		return fieldVector;
	}
	
	/**
	 * Returns all controls by id, including the controls on tabbed dialog pages.
	 * @return
	 */
	public Hashtable<Integer, IControl> getFieldsMap() {
		
		if (fieldMapCache == null) {
			synchronized (lockFieldMapCache) {

				Hashtable<Integer, IControl> newValue = new Hashtable<Integer, IControl>();
				
				for(IControl control:ewControls.values()){
					if(control instanceof TabbedDlgControl){
						TabbedDlgControl tabbedDlgControl = (TabbedDlgControl)control;
						newValue.putAll(tabbedDlgControl.getFieldsMap());
					}
					
					newValue.put(control.getId(), control);
				}
				
				fieldMapCache = newValue;
			}
		}
		
		return (Hashtable<Integer, IControl>) fieldMapCache;
		
	}	
	
	public IControl getFocus() {
		return focusedControl;
	}

	public String getFooter() {
		return footer;
	}

	public String getFrom() {
		// Formats dateFrom with the session date format; the from string field is not consulted.
		String dateFormatString = getWebSession().getDateFormat();
		SimpleDateFormat dateFormat = new SimpleDateFormat(dateFormatString);

		return dateFormat.format(dateFrom);
	}

	public String getHeader() {
		return header;
	}

	public long getHeight() {
		// Height of the mask is the largest y + height of the top-level controls, 0 when there are
		// none; a control at y 40 with height 20 gives 60.
		long height = 0;
		List<Control> controls = getControlsAsList();
		for (Control control : controls) {
			long controlHeight = control.getDimension().getHeight() + control.getLocation().getY();
			if (controlHeight > height) {
				height = controlHeight;
			}
		}
		return height;
	}

	public int getHitLimit() {
		return hitLimit;
	}

	public int getHitLimitThreshold() {
		return hitLimitThreshold;
	}

	@Override
	public String getHtml() throws EvitaWebException {
		return "";
	}

	public int getMaximumHits() {
		return maximumHits;
	}

	public long getMaxSec() {
		return maxSec;
	}

	public IResultDlg getResultDlg() {
		return null;
	}

	public int getSearchDurationUnit() {
		return searchDurationUnit;
	}

	/**
	 * Builds a new settings object on each call; dates are converted with DateHelper, the duration
	 * is narrowed to int, and the search mode uses 1 for exact and 2 for wildcard, the same coding
	 * updateSettings reads.
	 */
	public SettingsView getSettingsView() {
		SettingsView sett = new SettingsView();
		sett.setHitLimitThreshold(getHitLimitThreshold());
		sett.setUserMaxHits(getUserMaxHits());
		sett.setSearchRangeControl(isSearchRangeControl());
		sett.setStartDate(DateHelper.getDateAsString(webSession, getDateFrom(), false));
		sett.setEndDate(DateHelper.getDateAsString(webSession, getDateTo(), false));
		sett.setHitLimit(getHitLimit());
		sett.setMaximumHits(getMaximumHits());
		sett.setUserMaxHits(getUserMaxHits());
		sett.setHitLimitThreshold(getHitLimitThreshold());
		sett.setStartRangeOpen(isStartRangeOpen());
		sett.setEndRangeOpen(isEndRangeOpen());
		sett.setMaximumDuration((int) getMaxSec());

		// search mode 1: exact, 2: wildcards
		if (isExactSearch()) {
			sett.setSearchMode(1);
		} else {
			sett.setSearchMode(2);
		}
		
		return sett;
	}

	/**
	 * A MetaDataException is logged and the method returns null; otherwise the DOXiS matrix is
	 * wrapped for the session.
	 */
	public StringMatrix getStringMatrix(String stringMatrixId) {

		IStringMatrix matrix = null;
		StringMatrix stringMatrix = null;

		try {
			// Retrieve StringMatrix-Objects from DOXiS
			matrix = documentServer.getStringMatrix(stringMatrixId, isession);
		} catch (MetaDataException e) {
			LOG.error("", e);
		}

		if (matrix != null) {
			stringMatrix = new StringMatrixImpl(getWebSession(), matrix);

		}

		return stringMatrix;
	}

	public String getTo() {
		// Formats dateTo with the session date format; the to string field is not consulted.
		return new SimpleDateFormat(getWebSession().getDateFormat()).format(dateTo);
	}

	public int getUserMaxHits() {
		return userMaxHits;
	}

	public long getWidth() {
		// Width of the mask is the largest x + width of the top-level controls, 0 when there are
		// none.
		long width = 0;
		List<Control> controls = getControlsAsList();
		for (Control control : controls) {
			long controlWidth = control.getDimension().getWidth() + control.getLocation().getX();
			if (controlWidth > width) {
				width = controlWidth;
			}
		}
		return width;
	}

	public boolean initialize() throws EvitaWebException {
		// Returns false in this class.
		return false;
	}

	/**
	 * Acts only when both dates are set; the from string is taken from dateFrom, while the to
	 * string is taken from the current date rather than from dateTo.
	 */
	public void initSearchRange() {
		SimpleDateFormat format = new SimpleDateFormat(getWebSession().getDateFormat());

		if ((dateFrom != null) && (dateTo != null)) {
			String dateFromString = format.format(getDateFrom());
			setFrom(dateFromString);

			String dateToString = format.format(new java.util.Date());
			setTo(dateToString);
		}

	}

	public boolean isEndRangeOpen() {
		return endRangeOpen;
	}

	public boolean isExactSearch() {
		return !isWildCardSearch();
	}

	public boolean isSaved() {
		return saved;
	}

	public boolean isSearchRangeControl() {
		// Fast path uses the list filled during creation; otherwise every control in the field
		// map, tab pages included, is checked. Each value is cast to Control.
		boolean result = (timeLineControlsWithSearchRange != null) && !timeLineControlsWithSearchRange.isEmpty();
		if (!result) {
			Hashtable<Integer, IControl> controls = getFieldsMap();
			Enumeration<Integer> enumer = controls.keys();
			while (enumer.hasMoreElements()) {
				Control control = (Control) controls.get(enumer.nextElement());
				if ((control instanceof TimelineControl) && ((TimelineControl) control).isSearchRange()) {
					result = true;
					break;
				}
			}
		}
		return result;
	}

	public boolean isStartRangeOpen() {
		return startRangeOpen;
	}

	public boolean isSubmitted() {
		return submitted;
	}

	public boolean isWildCardSearch() {
		return wildCardSearch;
	}

	
	public void reset() {
		// Every control whose keep-values flag is off is set back to its display text, which the
		// factories fill with the default value, or reset by its own method; the dirty flag is
		// cleared for all controls, keep-values ones included.
		Hashtable<Integer, IControl> controls = getFieldsMap();
		Enumeration<Integer> enumer = controls.keys();
		while (enumer.hasMoreElements()) {
			// Restore the default values of controls that do not keep their values
			Control control = (Control) controls.get(enumer.nextElement());
			// Skips missing entries so the dirty flag reset below does not meet null.
			if(null == control) {
				continue;
			}
			if (!control.isKeepValues()) {
				if (control instanceof TextField) {
					TextField textControl = (TextField) control;
					// The display text holds the default set at creation, so this returns the
					// field to its initial value.
					textControl.setText(textControl.getDisplayText());
				}

				else if (control instanceof MultiValueEdit) {
					MultiValueEdit multiValueEdit = (MultiValueEdit) control;
					multiValueEdit.reset();
				}

				else if (control instanceof MultiValueSelectionBox) {
					MultiValueSelectionBox multiValueSelectionBox = (MultiValueSelectionBox) control;
					multiValueSelectionBox.reset();
				}

				else if (control instanceof SelectionBox) {
					SelectionBox selectionBox = (SelectionBox) control;
					selectionBox.setSelectedDescrValue(selectionBox.getDisplayText());
				}

				else if (control instanceof com.sytavia.evITAWeb.htmlControls.Date) {
					com.sytavia.evITAWeb.htmlControls.Date dateControl = (com.sytavia.evITAWeb.htmlControls.Date) control;
					dateControl.setText(dateControl.getDisplayText());
				}

				else if (control instanceof Checkbox) {
					Checkbox checkboxControl = (Checkbox) control;
					// Checkboxes use their default checked state rather than a display text.
					checkboxControl.setChecked(checkboxControl.isDefaultChecked());
				}

				else if (control instanceof DBRecordSelector) {
					DBRecordSelector dbRecordSelector = (DBRecordSelector) control;
					dbRecordSelector.setText(dbRecordSelector.getDisplayText());
				}

				else if (control instanceof ClassificationSchemeView) {
					ClassificationSchemeView classificationSchemeView = (ClassificationSchemeView) control;
					classificationSchemeView.setText(classificationSchemeView.getDisplayText());
					
				} else if (control instanceof ControlContainer) {
					ControlContainer containerControl = (ControlContainer) control;
					containerControl.reset();
				}

				else if (control instanceof CategoryTree) {
					CategoryTree categoryTree = (CategoryTree) control;
					categoryTree.setText(categoryTree.getDisplayText());
				}

				else if (control instanceof QuickSearchSelector) {
					QuickSearchSelector quickSearchSelector = (QuickSearchSelector) control;
					quickSearchSelector.setText(quickSearchSelector.getDisplayText());
				}
				
				else if (control instanceof TabbedDlgControl) {
					TabbedDlgControl tabbedDlgControl = (TabbedDlgControl) control;
					// Tabbed dialogs go back to their selection default rather than to a value.
					tabbedDlgControl.resetSelection();
				}
				 
			}

			// Reset all dirty flags
			control.setDirty(false);
		} // while
	}

	public void resetDirty() throws EvitaWebException {
		// Covers tab page controls too, since getFields includes them; each field is cast to
		// Control.
		List<IControl> fields = getFields();
		if (fields != null) {
			for (IControl field : fields) {
				((Control) field).setDirty(false);
			}
		}
	}

	@Override
	public void scriptOnInit() throws EvitaWebException {
		// Does nothing when no scripting object is attached.
		if (scripting != null) {
			scripting.onInit();
		}
	}

	@Override
	public IBasicAction scriptOnSubmit() throws EvitaWebException {
		// Runs the submit script if present; this class always returns null as the follow-up
		// action.
		if (scripting != null) {
			scripting.onSubmit();
		}
		return null;
	}

	public void setCanThisComponentAlsoGeneratePropsals(boolean canGeneratePropsals) {
		this.canThisComponentAlsoGeneratePropsals = canGeneratePropsals;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public void setDateFrom(Date date) {
		dateFrom = date;
	}

	public void setDateTo(Date date) {
		dateTo = date;
	}

	public void setEndRangeOpen(boolean open) {
		endRangeOpen = open;
	}

	public void setFocus(IControl control) {
		focusedControl = control;
	}

	public void setFooter(String footer) {
		this.footer = footer;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public void setHitLimit(int hitLimit) {
		this.hitLimit = hitLimit;
	}

	public void setHitLimitThreshold(int hitLimitThreshold) {
		this.hitLimitThreshold = hitLimitThreshold;
	}

	public void setMaximumHits(int maximumHits) {
		this.maximumHits = maximumHits;
	}

	public void setMaxSec(long maxSec) {
		this.maxSec = maxSec;
	}

	public void setSaved(boolean bSaved) {
		this.saved = bSaved;
	}

	public void setSearchDurationUnit(int searchDurationUnit) {
		this.searchDurationUnit = searchDurationUnit;
	}

	/**
	 * Acts only when isUrlAction accepts the request. A value of "0" marks the range end as open;
	 * any other value is parsed as year, month and day digits. A parse failure of dateFrom skips
	 * dateTo entirely and the method returns false.
	 */
	public boolean setSearchRangeFromRequestParameters() {
		boolean updated = false;

		try {

			if (isUrlAction(webSession)) {

				String tempFrom = webSession.getRequestParameters().get("dateFrom");
				DateFormat tempFormat2 = new SimpleDateFormat("yyyyMMdd");
				LOG.debug("Date from URL:[dateFrom] request Defined value:[" + tempFrom + "]");
				if (tempFrom != null) {
					if ("0".equals(tempFrom.trim())) {
						setStartRangeOpen(true);
					} else {
						setDateFrom(tempFormat2.parse(tempFrom));
					}
				}
				String tempTo = webSession.getRequestParameters().get("dateTo");
				LOG.debug("Date from URL:[dateTo] request Defined value:[" + tempTo + "]");
				if (tempTo != null) {
					if ("0".equals(tempTo.trim())) {
						setEndRangeOpen(true);
					} else {
						setDateTo(tempFormat2.parse(tempTo));
					}
				}

				updated = true;
			}
		} catch (ParseException e) {
			LOG.error("", e);
		}

		return updated;
	}

	/**
	 * The action of the request is a defined valid action when invoked by url linking
	 * 
	 * @param webSession
	 * 
	 * @return
	 */
	public static boolean isUrlAction(WebSession webSession) {
		boolean isAction = false;

		if ((webSession != null) && (webSession.getRequestParameters() != null)) {

			String tempAction = webSession.getRequestParameters().get("action");
			if ((tempAction != null) && !"".equals(tempAction)) {
				if ("showfiling".equals(tempAction) || "showsearch".equals(tempAction) || "showsearchrss".equals(tempAction)
						|| "showwisearch".equals(tempAction)) {
					isAction = true;
				}
			}
		}

		return isAction;
	}

	public void setStartRangeOpen(boolean open) {
		startRangeOpen = open;
	}

	public void setSubmitted(boolean submitted) {
		this.submitted = submitted;
	}
	
	/**
	 * Used when this mask is the content of a tab page: each top-level control is bound to the
	 * page and renamed with the tab name and an underscore, e.g. tab "Main" and control "Name"
	 * give "Main_Name". Calling it twice adds the prefix twice.
	 */
	public void setTabbedDlgTabonControls(TabbedDlgTab page) {
		
		String prefix = page.getTabName() + "_";

		List<Control> controls = getControlsAsList();
		for (Control control : controls) {
			control.setTabbedDlgTab(page);
			control.setName(prefix + control.getName(), false);
			
			
			// Search selectors refer to input controls by name, so mappings whose source is a
			// control name get the same prefix to keep resolving after the renaming.
			if (control instanceof ISearchSelectionControl) {
				List<IControlMapping> mappings = (List<IControlMapping>) (List) ((ISearchSelectionControl) control).getInputControls();
				
				for (IControlMapping mapping : mappings) {
					if (MappingType.CONTROL_NAME.equals(mapping.getSourceType())) {
						mapping.setSource(prefix + mapping.getSource());
						}					
					}
				}
		}
	
	}	

	public void setTabindex(int tabindex) {
		this.tabindex = tabindex;
	}

	public void setTo(String to) {
		this.to = to;
	}

	public void setUserMaxHits(int userMaxHits) {
		this.userMaxHits = userMaxHits;
	}

	public void setWildCardSearch(boolean wildCardSearch) {
		this.wildCardSearch = wildCardSearch;
	}

	public void store() {
		// Each parameter contributes its first value only; the table is then handled like any
		// other parameter set with updateAllControls false.
		Hashtable<String, String> params = new Hashtable<String, String>();
		// transform the requestData object to a hashtable

		for (Map.Entry<String, String[]> entry : requestData.getParameterMap().entrySet()) {
			String paramName = entry.getKey();
			String paramValue = requestData.getParameter(paramName);

			params.put(paramName, paramValue);
		}
		store(params);
	}

	public void store(Hashtable<String, String> params, boolean updateAllControls) {
		
		// Timeline controls read their own from and to field names first; a missing or empty value
		// leaves the current date of that end unchanged.
		for(TimelineControl control:getAllTimelineControls()){
			String fromHTMLField = params.get(control.getHTMLFieldNameForFrom());
			String toHTMLField = params.get(control.getHTMLFieldNameForTo());
			
			String fromValue = EvitaWebHelper.getValueWithoutNull(fromHTMLField);
			if (!fromValue.isEmpty()) {
				control.setDateFrom(fromValue);
			}
			
			String toValue = EvitaWebHelper.getValueWithoutNull(toHTMLField);
			if (!toValue.isEmpty()) {
				control.setDateTo(toValue);
			}
				
		}
		
		// Looks up controls through the field map so controls on tab pages are found as well.
		Hashtable<Integer, IControl> controls = getFieldsMap();

		Enumeration<String> enumer;
		String paramName;
		String paramValue;
		Integer paramId;
		Control control;
		Set<Integer> alreadySetControls = new HashSet<Integer>();
		enumer = params.keys();
		
		while (enumer.hasMoreElements()) {
			paramName = enumer.nextElement();
			paramValue = params.get(paramName);
			// Parameter names that encode no control id give null and reach only the special-name
			// checks at the end of the loop.
			paramId = Control.getControlIdFromHtmlId(paramName);

			// When the control is read-only or disabled it is skipped unless updateAllControls is
			// true or the login setting allows storing such controls; an unknown id leaves control
			// null so no branch below matches, but the id is still recorded.
			if (paramId != null) {
				// Get the control of the parameter
				control = (Control) controls.get(paramId);

				// Skip the parameter unless the control takes data or all controls are to be updated
				if (!updateAllControls && control != null && !isStoreControlData(control)) {
					continue;
				}

					// The instanceof order decides which branch a control takes; types not listed,
					// such as buttons, take no value.
					if (control instanceof TextField) {
						((TextField) control).setText(paramValue);
					}

					else if (control instanceof MultiValueEdit) {
						MultiValueEdit multiValueEdit = (MultiValueEdit) control;
						// Multi value controls submit their values as a JSON array string.
						List<String> values = JSONUtils.parseJSONArrayToList(paramValue);
						multiValueEdit.setValues(values);
					}

					else if (control instanceof MultiValueSelectionBox) {

						MultiValueSelectionBox multipleValueSelectionBox = (MultiValueSelectionBox) control;
						List<String> items = JSONUtils.parseJSONArrayToList(paramValue);

						multipleValueSelectionBox.setSelectedItems(items);
					}

					else if (control instanceof SelectionBox) {
						SelectionBox selectionBox = (SelectionBox) control;
						selectionBox.setSelectedItemValue(paramValue);
					} else if (control instanceof com.sytavia.evITAWeb.htmlControls.Date) {
						com.sytavia.evITAWeb.htmlControls.Date dateControl = (com.sytavia.evITAWeb.htmlControls.Date) control;
						dateControl.setText(paramValue);
					} else if (control instanceof Checkbox) {
						Checkbox checkbox = (Checkbox) control;
						// Checked only when the value equals the checked value exactly; any other
						// value, including null, unchecks the box.
						if ((checkbox.getCheckedValue() != null) && checkbox.getCheckedValue().equals(paramValue)) {
							checkbox.setChecked(true);
						} else {
							checkbox.setChecked(false);
						}
					} 
					
					else if (control instanceof DBRecordSelector) {
						DBRecordSelector dbRecordSelector = (DBRecordSelector) control;
						// Several parameter names can map to the same control id; later values are
						// joined with ";", so "a" then "b" gives "a;b". The order follows the
						// Hashtable enumeration.
						if (alreadySetControls.contains(paramId)) {
							// Hidden parameter of same multi value control
							dbRecordSelector.setText(dbRecordSelector.getText() + ";" + paramValue);
						} else {
							// Set hidden parameter of control
							dbRecordSelector.setText(paramValue);
						}
					} 
					
					else if (control instanceof CategoryTree) {
						CategoryTree categoryTree = (CategoryTree) control;
						if (alreadySetControls.contains(paramId)) {
							// Hidden parameter of same multi value control
							categoryTree.setText(categoryTree.getText() + ";" + paramValue);
						} else {
							// Set hidden parameter of control
							categoryTree.setText(paramValue);
						}
					} 
					
					else if (control instanceof RetentionRuleSelector) {
						RetentionRuleSelector retentionRuleSelector = (RetentionRuleSelector) control;
						try {
							retentionRuleSelector.setSelectedRetentionRuleById(paramValue);
						} catch (EvitaWebException e) {
							LOG.error("Problem setting retention rule", e);
						}
					} 
					
					else if (control instanceof ControlContainer) {
						ControlContainer containerControl = (ControlContainer) control;
						if (alreadySetControls.contains(paramId)) {
							// Hidden parameter of same multi value control
							containerControl.setText(containerControl.getText() + ";" + paramValue);
						} else {
							// Set hidden parameter of control
							containerControl.setText(paramValue);
						}
					} 
					
					else if (control instanceof ClassificationSchemeView) {
						ClassificationSchemeView objCSV = (ClassificationSchemeView) control;
						if (alreadySetControls.contains(paramId)) {
							// Hidden parameter of same multi value control
							objCSV.setText(objCSV.getText() + ";" + paramValue);
						} else {
							// Set hidden parameter of control
							objCSV.setText(paramValue);
						}
					} 
					
					else if (control instanceof TabbedDlgControl) {
						TabbedDlgControl objTDC = (TabbedDlgControl) control;
						
						// The value is a tab index; an empty value selects tab 0, and a
						// non-numeric one makes Integer.valueOf throw.
						if ((paramValue != null) && (!paramValue.isEmpty())) {
							objTDC.setDefaultTab(Integer.valueOf(paramValue));
						} else {
							objTDC.setDefaultTab(0);
						}
					} 
					
					else if (control instanceof QuickSearchSelector) {
						QuickSearchSelector quickSearchSelector = (QuickSearchSelector) control;
						quickSearchSelector.setText(paramValue);
					} 

				// Remember param id for proper treatment of same multi-value control
				alreadySetControls.add(paramId);

			}

			// Special treatment of parameters which are not directly coupled to a control
			if ("txtMaxHits".equals(paramName)) {
				// Special names are checked for every parameter; a non-numeric hit limit or
				// duration makes parsing throw out of store, leaving the parameters not yet
				// reached unstored.
				setHitLimit(Integer.parseInt(paramValue));
			}

			if ("txtMaxSec".equals(paramName)) {
				setMaxSec(Long.parseLong(paramValue));
			}
			if ("dtfrom".equals(paramName)) {
				setFrom(paramValue);
			}
			if ("dtto".equals(paramName)) {
				setTo(paramValue);
			}
		}
	}

	/**
	 * Returns all timeline controls, including those on tabbed dialog pages.
	 * @return
	 */
	protected List<TimelineControl> getAllTimelineControls(){
		// Collects the top-level timeline controls plus those of every tab: a tab backed by its
		// own mask contributes that mask's top-level list, other tabs are scanned field by field.
		List<TimelineControl> allControls = new ArrayList<TimelineControl>();
		
		allControls.addAll(timelineControls);
		
		for(TabbedDlgControl tabbedControls:tabbedDlgControls){
			for(ITabbedDlgControl.ITabbedDlgTab tab:tabbedControls.getTabs()){
				
				if(tab instanceof TabbedDlgTab && ((TabbedDlgTab)tab).getMask() != null){
					allControls.addAll(((TabbedDlgTab)tab).getMask().getTimelineControls());
				} else {
					for(IControl control:(Vector<IControl>) (Vector) tab.getFields()){
						if(control instanceof TimelineControl){
							allControls.add((TimelineControl)control);
						}
					}
				}
			}
			
		}
		
		return allControls;
	}
	
	public void store(Hashtable<String, String> data) {
		// With updateAllControls false, read-only and disabled controls are left unchanged unless
		// the login setting says otherwise.
		store(data, false);
	}

	/**
	 * determine if Control data should be stored or not.
	 * @param control
	 * @return
	 */
	protected boolean isStoreControlData(Control control) {
		// The login setting, when true, lets values of read-only or disabled controls be stored
		// too; otherwise only writable, enabled controls take values.
		return webSession.getLoginReturnObject().isStoreReadonlyControlsFromMask() ||
				(!control.isReadonly() && control.isEnabled());
	}
	
	public void store(Map<String, String> params) {
		// Copies into a Hashtable, which throws on null keys or null values.
		Hashtable<String, String> tempHT = new Hashtable<String, String>(params);
		store(tempHT);
	}

	public void store(Map<String, String> params, boolean updateAllControls) {
		Hashtable<String, String> tempHT = new Hashtable<String, String>(params);
		store(tempHT, updateAllControls);
	}

	/**
	 * A tabbed dialog propagates each field of each tab; any other control propagates its own
	 * value to all controls bound to the same descriptor.
	 */
	public void updateControl(Control controlToUpdate) throws EvitaWebException {

		if (controlToUpdate instanceof TabbedDlgControl) {
			Iterator<? extends ITabbedDlgControl.ITabbedDlgTab> tabs = ((TabbedDlgControl) controlToUpdate).getTabs().iterator();
			while (tabs.hasNext()) {
				ITabbedDlgControl.ITabbedDlgTab tab = tabs.next();
				for (IControl field : (Vector<IControl>) (Vector) tab.getFields()) {
					changeControl((Control) field);

				}
			}
		} else {

			changeControl(controlToUpdate);
		}
	}

	public void updateSettings(SettingsView newSettings) {

		// A null argument leaves settings and cached view unchanged.
		if (newSettings == null) {
			return;
		}

		settingsView = newSettings;

		// Dates are parsed with the user's preferred date format; text that does not parse leaves
		// the previous date in place.
		String formatString = (EvitaWebHelper.getUserPreferenceForDate(webSession.getUserPreferences()));

		DateFormat format = new SimpleDateFormat(formatString);

		try {
			setDateFrom(format.parse(newSettings.getStartDate()));
		} catch (ParseException e) {
			// ignore not parsable
		}

		try {
			setDateTo(format.parse(newSettings.getEndDate()));
		} catch (ParseException e) {
			// ignore not parsable
		}

		setStartRangeOpen(newSettings.isStartRangeOpen());
		setEndRangeOpen(newSettings.isEndRangeOpen());
		setHitLimit(newSettings.getHitLimit());
		setMaximumHits(newSettings.getMaximumHits());
		setMaxSec(newSettings.getMaximumDuration());

		// search mode 1: exact, 2: wildcards
		switch (newSettings.getSearchMode()) {
		// Search modes other than 1 and 2 leave the wildcard flag as it was.
		case 1:
			setWildCardSearch(false);
			break;
		case 2:
			setWildCardSearch(true);
			break;
		}
	}

	@Override
	public void validate() throws EvitaWebException {
		// Validation of all controls is delegated to MaskValidator with this mask.
		MaskValidator.validate(getWebSession(), this);

	}

	/*
	 * Returns the default values for a multi value control, taken from the request, the control's default value or its standard values.
	 */
	private List<String> getDefaultValueForMultiStringControl(com.sytavia.blueline.metaDataComponents.IControl blcontrol) {
		
		// Returns an empty list when defaults are disabled. Otherwise a value differing from the
		// control's plain default, which can only come from a request parameter, is split into
		// several values; else the plain default becomes a one-item list; else the type-specific
		// standard values apply.
		if(!isUseDefaultValuesForMask()){
			return new ArrayList<String>();
		}		
		
		String defaultValue = blcontrol.getDefaultValue();
		List<String> standardValues = null;
		
		// get default value from the control or the request variables
		String defaultValueForControl = getDefaultValueForControl(blcontrol);
		if ((defaultValueForControl != null) && !defaultValueForControl.isEmpty() && !defaultValueForControl.equals(defaultValue)) {
			
			// Text shaped like a JSON string array, or exactly "[]", is parsed as JSON: the text
			// ["a","b"] gives a and b. Other text is split by StringHelper.
			if("[]".equals(defaultValueForControl) || (defaultValueForControl.startsWith("[\"") && defaultValueForControl.endsWith("\"]"))){
				standardValues = JSONUtils.parseJSONArrayToList(defaultValueForControl);
				
			} else {
				standardValues = StringHelper.split(defaultValueForControl);
			}
		} else {			
			if(defaultValue != null && !defaultValue.isEmpty()){
				standardValues = new ArrayList<String>();
				standardValues.add(defaultValue);
			} else {
				standardValues = getStandardValues(blcontrol);
			}
			
			// getStandardValues returns null for control types it does not handle; this keeps the
			// result non-null.
			if(standardValues == null){
				standardValues = new ArrayList<String>();
			}
		}
		
		return standardValues;
	}
	
	
	/* 
	 * Returns a list containing the request value, or else the default values configured for the control
	 */
	private List<String> getStandardValues(com.sytavia.blueline.metaDataComponents.IControl control) {
		
		// A non-blank request value, or the control's plain default which
		// getDefaultValueForControl returns otherwise, wins as a single value. Failing that, the
		// configured default list of the matching control type is used; other control types give
		// null rather than the empty list.
		List<String> result = new ArrayList<String>();
		
		if(!isUseDefaultValuesForMask()){
			return result;
		}
		
		String requestValue = getDefaultValueForControl(control);	
		if(!StringHelper.isBlank(requestValue)){
			result.add(requestValue);
			return result;
		}
		
		List<String> defaultValues = null;
		
		if (control instanceof IMultiValueEdit){
			defaultValues = ((IMultiValueEdit)control).getDefaultValues();
		}
		else if (control instanceof IMultiValueSelectionBox){
			defaultValues = ((IMultiValueSelectionBox)control).getDefaultValues();
		}
		else if (control instanceof IClassificationSchemeView){
			defaultValues = ((IClassificationSchemeView)control).getDefaultValues();
		}
		else if (control instanceof com.sytavia.blueline.metaDataComponents.IDBRecordSelector){
			defaultValues = ((com.sytavia.blueline.metaDataComponents.IDBRecordSelector)control).getDefaultValues();
		}
		else if (control instanceof com.sytavia.blueline.metaDataComponents.ICategoryTree){
			defaultValues = ((com.sytavia.blueline.metaDataComponents.ICategoryTree)control).getDefaultValues();
		}
		else if (control instanceof IControlContainer){
			defaultValues = ((IControlContainer)control).getDefaultValues();
		}
		
		return defaultValues;
	}


	/*
	 * Returns the DPI adjusted dimension of a component
	 */
	private Dimension getDimensionDPIAdjustment(IComponent mobj) {

		int dpi = getDPI();

		double doubleWidth = getWidthDPIAdjustment(mobj.getLeftF(), mobj.getWidthF());
		doubleWidth = getDPIAdjustment(doubleWidth, 1d, mobj.getFactor());
				
		double doubleHeight = getHeightDPIAdjustment(mobj.getTopF(), mobj.getHeightF());
		doubleHeight = getDPIAdjustment(doubleHeight, 1d, mobj.getFactor());

		double factorWidth = dpi / 96d;
		double factorHeight = dpi / 96d;

		doubleWidth = doubleWidth * factorWidth;
		doubleHeight = doubleHeight * factorHeight;

		long width = Math.round(doubleWidth);
		long height = Math.round(doubleHeight);

		return new Dimension(width, height);
	}
	
	/**
	 * Reads "userdpi" from the HTTP session: a positive number is used as is; zero and negative
	 * numbers select a band, e.g. 0 gives 72, -40 gives 96, -50 gives 120, -60 gives 144 and -70
	 * gives 192. A session value returns directly without the OPTIMIZE scaling; a non-numeric
	 * value makes Integer.valueOf throw.
	 */
	private int getDPI() {
		
		int dpi = CUBE_MASK_CLASSIC_DPI;

		if (getHttpSession() != null) {
			String userDPI = (String) getHttpSession().getAttribute("userdpi");
			if (userDPI != null) {
				int userDPIVal = Integer.valueOf(userDPI);
				if(userDPIVal > 0){
					dpi = userDPIVal;
				}else {
					
					if(userDPIVal > -35){
						dpi = 72;
					} else if (userDPIVal > -45){						
						dpi = CUBE_MASK_CLASSIC_DPI;
					} else if (userDPIVal > -55){
						dpi = 120;
					} else if (userDPIVal > -65){
						dpi = 144;
					} else {
						dpi = 192;
					}
				}
				return dpi;
			}
		}
		if (IDialog.DialogDisplay.OPTIMIZE.equals(getDialogDisplay())){
			// Without a session value, OPTIMIZE turns 96 into ceil(96 × 1.3125) = 126.
			dpi = adjustValueToDPI(dpi);
		}			
		
		return dpi;
		
		
	}
	
	/**
	 * Scale of 1.3125 used for the OPTIMIZE display mode and by updateControlScaling.
	 */
	private static double getDpiAdjustementFactor() {
		return 21d / 16d;
	}
	

	/**
	 * 
	 * @param coordinate
	 * @param dimension
	 * @param rawDesignDPI_old
	 *            the divisor applied to the scaled coordinate
	 * @return
	 */
	private double getDPIAdjustment(double coordinate, double dimension, double rawDesignDPI_old) {
		// All callers pass 1 for dimension, so this divides the coordinate by the component
		// factor; a factor of 2 halves it.
		return coordinate * dimension / rawDesignDPI_old;
	}
	
	private double getHeightDPIAdjustment(double top, double height) {
		// Height is computed as the difference of two scaled tops so that rounding happens only
		// once at the end.
		return getTopDPIAdjustment(top + height) - getTopDPIAdjustment(top);
	}
	
	private double getLeftDPIAdjustment(double left) {
		// Horizontal coordinates are scaled by 1.5; left 10 gives 15.
		return 6.0d * left / 4.0d;
	}
	

	/*
	 * Returns the DPI adjusted location of a component
	 */
	private Location getLocationDPIAdjustment(IComponent mobj) {
		// Same steps as the dimension helper applied to the top-left corner. Example: left 10, top
		// 8, factor 1, dpi 96 give x 15 and y 13.
		int dpi = getDPI();

		double doubleX = getLeftDPIAdjustment(mobj.getLeftF());
		doubleX = getDPIAdjustment(doubleX, 1d, mobj.getFactor());
		double doubleY = getTopDPIAdjustment(mobj.getTopF());
		doubleY = getDPIAdjustment(doubleY, 1d, mobj.getFactor());
		
		double factorX = dpi / 96d;
		double factorY = dpi / 96d;

		doubleX = doubleX * factorX;
		doubleY = doubleY * factorY;

		long x = Math.round(doubleX);
		long y = Math.round(doubleY);

		return new Location(x, y);
	}
	
	private double getTopDPIAdjustment(double top) {
		// Vertical coordinates are scaled by 1.625; top 8 gives 13.
		return 13d * top / 8d;
	}
	
	private double getWidthDPIAdjustment(double left, double width) {
		return getLeftDPIAdjustment(left + width) - getLeftDPIAdjustment(left);
	}
	
	/**
	 * Only in OPTIMIZE mode the value is scaled by 1.3125 and rounded up: 96 gives 126 and 10
	 * gives 14; otherwise it is returned unchanged.
	 */
	public int adjustValueToDPI(int value) {		
		
		int result;
		
		if (IDialog.DialogDisplay.OPTIMIZE.equals(getDialogDisplay())){
			result = (int) Math.ceil(value * getDpiAdjustementFactor());
		} else {
			result = value;
		}
		
		return result;
	}
	
	/**
	 * @param internalDescName
	 *            the internal descriptor name
	 * @return true: if internal descriptor is a task date descriptor
	 */
	private boolean isTaskDateDescriptor(String internalDescName) {
		// The comparison ignores case.
		if (("TaskFinishedDate").equalsIgnoreCase(internalDescName) || ("TaskReminderDate").equalsIgnoreCase(internalDescName)
				|| ("TaskReadyDate").equalsIgnoreCase(internalDescName) || ("TaskAcceptedDate").equalsIgnoreCase(internalDescName)
				|| ("TaskScheduledStartDate").equalsIgnoreCase(internalDescName)
				|| ("TaskScheduledEndDate").equalsIgnoreCase(internalDescName)) {
			return true;
		} else {
			return false;
		}
	}	

	/**
	 * Builds a button from the definition: localized label and tooltip, image data, style and
	 * DPI-adjusted geometry; the colour is left empty.
	 */
	private Button makeButton(IButton blButton) {
		Button control = new Button();

		control.setImageData(blButton.getImageData());
		control.setImageMimeType(blButton.getImageType());

		control.setColor("");
		control.setStyle(blButton.getStyle());
		control.setAlignment(blButton.getAlignment());
		control.setIconID(blButton.getCustomIconID());
		control.setEnabled(blButton.isEnabled());
		control.setText(blButton.getLabel(isession));
		control.setVisible(blButton);
		control.setRetentionBaseDate(blButton.isRetentionBaseDate());
		control.setName(blButton.getName());
		control.setDescriptorId(blButton.getDescriptorID());
		control.setFolderAttribute(new FolderAttribute(blButton));
		control.setLocation(getLocationDPIAdjustment(blButton));
		control.setDimension(getDimensionDPIAdjustment(blButton));
		control.setTooltipText(blButton.getToolTipText(isession));
		setControlDetails(control);
		return control;
	}

	/**
	 * Copies the tree definition onto a new control: database source, display options, string
	 * matrix and organisation settings, default values and DPI-adjusted geometry.
	 */
	private CategoryTree makeCategoryTree(com.sytavia.blueline.metaDataComponents.IControl blControl) throws EvitaWebException {
		com.sytavia.blueline.metaDataComponents.ICategoryTree blCategoryTree = (com.sytavia.blueline.metaDataComponents.ICategoryTree) blControl;

		CategoryTree control = new CategoryTree();
		control.setCompact(blCategoryTree.isCompactMode());
		control.setVisible(blControl);
		control.setUrl(blCategoryTree.getJdbcConnectionString());
		control.setUserName(blCategoryTree.getJdbcUserName());
		control.setPassword(blCategoryTree.getJdbcPassword());
		control.setReadonly(blControl.isWriteProtected());
		control.setName(blControl.getName());
		control.setDescriptorId(blControl.getDescriptorID());
		control.setMandatory(blCategoryTree.isMandatory());
		control.setRetentionBaseDate(blControl.isRetentionBaseDate());
		control.setMultivalue(blControl.isMultiValue());
		setDefaultValue(control, blControl);
		control.setDefaultValues(getStandardValues(blControl));
		control.setLocation(getLocationDPIAdjustment(blControl));
		control.setDimension(getDimensionDPIAdjustment(blControl));
		control.setTooltipText(blControl.getToolTipText(isession));
		control.setFolderAttribute(new FolderAttribute(blControl));
		control.setOrderBy(blCategoryTree.getOrderBy());
		control.setAutoNumerate(blCategoryTree.isAutoNumerate());
		control.setIgnoreRootItem(blCategoryTree.isIgnoreRootItem());
		control.setShowCategoryID(blCategoryTree.isShowCategoryID());
		control.setShowCategoryShortName(blCategoryTree.isShowCategoryShortName());
		control.setTabStop(blCategoryTree.isTabstop());
		control.setUsePath(blCategoryTree.isUsePath());
		control.setReadonly(blCategoryTree.isWriteProtected());
		control.setKeepValues(blCategoryTree.isKeepValues());
		control.setItemSelectFilter(blCategoryTree.getItemSelectFilter());
		
		// manage and set Max value length
		String descriptorID = blControl.getDescriptorID();
		// The maximum value length comes from the DMS descriptor when a descriptor id exists,
		// otherwise from the folder attribute's data type; with neither, no limit is set.
		if((descriptorID != null) && !descriptorID.isEmpty()){
			IDescriptor descriptor = getDocumentServer().getDescriptor(descriptorID, getSession());
			control.setMaxValueLength(DescriptorFormatHelper.getMaximumDescriptorLength(descriptor));
		} else if(blControl.getFolderAttribute() != null && !blControl.getFolderAttribute().trim().isEmpty()){
			control.setMaxValueLength(DescriptorFormatHelper.getMaximumDescriptorLength(blControl.getDataType(),blControl.getValueType() , blControl.getValueLength()));
		}
		
		control.setCategoryField(blCategoryTree.getCategoryField());
		control.setCategoryTreeField(blCategoryTree.getCategoryTreeField());
		control.setDisplayField(blCategoryTree.getDisplayField());
		control.setCategoryItemTable(blCategoryTree.getCategoryItemTable());
		control.setCategoryStartItemTable(blCategoryTree.getCategoryStartItemTable());
		control.setColumnName(blCategoryTree.getColumnNameName());
		control.setColumnNameID(blCategoryTree.getColumnNameID());
		control.setColumnNameParentID(blCategoryTree.getColumnNameParentID());
		control.setColumnNamePosition(blCategoryTree.getColumnNamePosition());
		control.setColumnNameShortName(blCategoryTree.getColumnNameShortName());
		// The localized dialog caption is preferred; the plain caption is used when the localized
		// one is null.
		String title = blCategoryTree.getDialogCaption(isession);
		if (title == null) {
			title = blCategoryTree.getDialogCaption();
		}
		control.setDialogCaption(title);
		control.setPathSeperator(blCategoryTree.getPathSeparator());
		control.setStartId(blCategoryTree.getStartId());
		control.setEnabled(blCategoryTree.isEnabled());

		control.setRelationshipOperator(blCategoryTree.getRelationshipOperator());

		control.setContentType(blCategoryTree.getContentType());
		control.setOrganisationViewMode(blCategoryTree.getOrganisationViewMode());
		control.setSelectableOrgaItems(blCategoryTree.getSelectableOrgaItems());
		control.setOrganisationViewStartUnitID(blCategoryTree.getOrganisationViewStartUnitID());
		control.setOrganizationOrdering(blCategoryTree.getOrganizationOrdering());
		control.setOrganizationOrderByField(blCategoryTree.getOrganizationOrderByField());
		control.setStringMatrixID(blCategoryTree.getStringMatrixID());
		control.setStringMatrixIDColumn(blCategoryTree.getStringMatrixIDColumn());
		control.setStringMatrixNameColumn(blCategoryTree.getStringMatrixNameColumn());
		control.setStringMatrixOrderByColumn(blCategoryTree.getStringMatrixOrderByColumn());
		control.setStringMatrixOrdering(blCategoryTree.getStringMatrixOrdering());
		control.setStringMatrixParentIDColumn(blCategoryTree.getStringMatrixParentIDColumn());
		control.setStringMatrixShortNameColumn(blCategoryTree.getStringMatrixShortNameColumn());
		control.setStringMatrixStartID(blCategoryTree.getStringMatrixStartID());

		setControlDetails(control);
		return control;
	}

	/**
	 * Builds a checkbox whose checked and unchecked values come from the definition; its initial
	 * state is derived from the default or request value below.
	 */
	private Checkbox makeCheckBox(ICheckBox blCheckbox) {
		Checkbox control = new Checkbox();
		control.setMandatory(blCheckbox.isMandatory());
		control.setMultivalue(blCheckbox.isMultiValue());
		control.setVisible(blCheckbox);
		control.setName(blCheckbox.getName());
		control.setCheckedValue(blCheckbox.getCheckedValue());
		control.setUncheckedValue(blCheckbox.getUncheckedValue());
		control.setDescriptorId(blCheckbox.getDescriptorID());
		control.setInternalDescriptorName(blCheckbox.getInternalDescriptorName());

		String defaultValue = getDefaultValueForControl(blCheckbox);

		if ((defaultValue != null) && (blCheckbox.getCheckedValue() != null)) {
			IDescriptor descriptor;
			try {
				descriptor = control.getDescriptor(getDocumentServer(), getSession());

				boolean checked;
				// descriptor type 11: boolean descriptor
				if ((descriptor != null) && (descriptor.getDescriptorType() == 11)) {

					// For a boolean descriptor the default counts as checked when it matches the
					// localized true text, the literal "true" or the checked value, all without
					// case; "TRUE" is therefore checked.
					String string_true = webSession.getLocalization().getLocaleString("TXT_BOOL_TRUE");
					
					if(string_true.equalsIgnoreCase(defaultValue)){
						checked = true;
					} else if(defaultValue.equalsIgnoreCase("true")){
						checked = true;
					} else {
						checked = defaultValue.equalsIgnoreCase(control.getCheckedValue());
					}
				} else {
					// For other descriptors only an exact match with the checked value checks the
					// box.
					checked = defaultValue.equals(control.getCheckedValue());
				}

				// Both the display state and the current state are set so reset can return to this
				// initial state; if the descriptor cannot be read, both stay at their initial
				// values.
				control.setDisplayChecked(checked);
				control.setChecked(checked);

			} catch (BlueLineException e) {
				// Can not get descriptor.
				LOG.error("Can not get descriptor.", e);
			}

		}

		control.setFolderAttribute(new FolderAttribute(blCheckbox));
		control.setLocation(getLocationDPIAdjustment(blCheckbox));
		control.setDimension(getDimensionDPIAdjustment(blCheckbox));
		control.setTooltipText(blCheckbox.getToolTipText(isession));
		control.setReadonly(blCheckbox.isWriteProtected());

		control.setEnabled(blCheckbox.isEnabled());
		setControlDetails(control);

		return control;
	}

	/**
	 * Builds a classification scheme view from the definition, including code display, start node,
	 * default values and DPI-adjusted geometry.
	 */
	private ClassificationSchemeView makeClassificationSchemeView(IClassificationSchemeView blClassificationSchemeView) throws EvitaWebException {
		ClassificationSchemeView control = new ClassificationSchemeView();
		control.setAutoNumerate(blClassificationSchemeView.isAutoNumerate());
		control.setAutoNumerateDelimiter(blClassificationSchemeView.getAutoNumerateDelimiter());
		control.setClassificationSchemeId(blClassificationSchemeView.getClassificationSchemeID());
		control.setCodeDelimiter(blClassificationSchemeView.getCodeDelimiter());
		control.setCodeEditWidth(blClassificationSchemeView.getCodeEditWidth());
		control.setShowCode(blClassificationSchemeView.isShowCode());
		control.setShowCodeEdit(blClassificationSchemeView.isShowCodeEdit());
		control.setCompactMode(blClassificationSchemeView.isCompactMode());
		// localized dialog caption, falling back to the plain caption
		String title = blClassificationSchemeView.getDialogCaption(isession);
		if (title == null) {
			title = blClassificationSchemeView.getDialogCaption();
		}
		control.setDialogCaption(title);

		control.setStartNodeId(blClassificationSchemeView.getStartNodeID());
		control.setUseCheckBoxes(blClassificationSchemeView.isUseCheckBoxes());
		control.setMandatory(blClassificationSchemeView.isMandatory());
		control.setRetentionBaseDate(blClassificationSchemeView.isRetentionBaseDate());
		control.setMultivalue(blClassificationSchemeView.isMultiValue());
		control.setVisible(blClassificationSchemeView);
		control.setReadonly(blClassificationSchemeView.isWriteProtected());
		control.setName(blClassificationSchemeView.getName());
		setDefaultValue(control, blClassificationSchemeView);	
		control.setDefaultValues(getStandardValues(blClassificationSchemeView));
		
		String labelText = null;
		if(blClassificationSchemeView.getStatic()!=null ) {
			labelText = blClassificationSchemeView.getStatic().getLabel(isession);
		}
		int controlPos = blClassificationSchemeView.getControlPos();
		// Before and after positions render the label text inside the control; on the dialog the
		// label is the separate Label created in the control loop.
		if (controlPos == IClassificationSchemeView.POS_BEFORE_DIALOG) {
			control.setPosition(ClassificationSchemeView.Position.TOP);
			control.setLabelText(labelText);
		} else if (controlPos == IClassificationSchemeView.POS_AFTER_DIALOG) {
			control.setPosition(ClassificationSchemeView.Position.BOTTOM);
			control.setLabelText(labelText);
		} else {
			//IClassificationSchemeView.POS_ON_DIALOG:
			control.setPosition(ClassificationSchemeView.Position.ONDIALOG);
		}
		control.setFolderAttribute(new FolderAttribute(blClassificationSchemeView));
		control.setLocation(getLocationDPIAdjustment(blClassificationSchemeView));
		control.setDimension(getDimensionDPIAdjustment(blClassificationSchemeView));
		control.setTooltipText(blClassificationSchemeView.getToolTipText(isession));
		control.setEnabled(blClassificationSchemeView.isEnabled());

		control.setRelationshipOperator(blClassificationSchemeView.getRelationshipOperator());
		
		if(this instanceof SearchComponent){
			control.setInternalDescriptorName("ClassificationSchemeNodeID");
		}
		// The splitter size is divided by the component factor only, without the DPI scaling used
		// for location and size.
		control.setDefaultSplitterPosition(Math.round(getDPIAdjustment((double)blClassificationSchemeView.getSplitterSize(), 1.0d, blClassificationSchemeView.getFactor())));

		setControlDetails(control);
		return control;
	}	
	
	/**
	 * Builds a control container from the generic control definition, adding operator, minimum
	 * input length and CLSID from the container interface.
	 */
	private ControlContainer makeControlContainer(com.sytavia.blueline.metaDataComponents.IControl blControl) throws EvitaWebException {
		ControlContainer control = new ControlContainer();
		control.setMandatory(blControl.isMandatory());
		control.setRetentionBaseDate(blControl.isRetentionBaseDate());

		control.setMultivalue(blControl.isMultiValue());
		control.setVisible(blControl);
		control.setReadonly(blControl.isWriteProtected());
		control.setName(blControl.getName());
		control.setDescriptorId(blControl.getDescriptorID());
		control.setFolderAttribute(new FolderAttribute(blControl));
		control.setLocation(getLocationDPIAdjustment(blControl));
		control.setDimension(getDimensionDPIAdjustment(blControl));
		control.setTooltipText(blControl.getToolTipText(isession));
		control.setEnabled(blControl.isEnabled());
		control.setRelationshipOperator(((IControlContainer) blControl).getRelationshipOperator());
		control.setMinInputLength(((IControlContainer) blControl).getMinimumInputLength());
		control.setCLSID(((IControlContainer) blControl).getCLSID());
		setDefaultValue(control, blControl);
		control.setDefaultValues(getStandardValues(blControl));

		setControlDetails(control);
		return control;
	}	
	
	/**
	 * Builds a date control. The default or request value is first converted from year-month-day
	 * digits to the user format; when a descriptor is found, its type decides whether time is
	 * shown and the value is converted again by DescriptorFormatHelper.
	 */
	private com.sytavia.evITAWeb.htmlControls.Date makeDate(com.sytavia.blueline.metaDataComponents.IControl blDate) throws EvitaWebException {
		com.sytavia.evITAWeb.htmlControls.Date control = new com.sytavia.evITAWeb.htmlControls.Date();

		control.setMandatory(blDate.isMandatory());
		control.setRetentionBaseDate(blDate.isRetentionBaseDate());
		control.setReadonly(blDate.isWriteProtected());
		control.setMultivalue(blDate.isMultiValue());
		control.setVisible(blDate);
		control.setName(blDate.getName());

		// set default value
		String displayValue = "";
		String defaultValue = getDefaultValueForControl(blDate);

		if ((defaultValue != null) && !"".equals(defaultValue)) {

			try {
				// yyyyMMdd to displayformat
				DateFormat database = new SimpleDateFormat("yyyyMMdd");
				// Uses the user's preferred date format for display.
				DateFormat format = new SimpleDateFormat(getWebSession().getUserPreferences().getDateFormat());

				Date date = database.parse(defaultValue);

				displayValue = format.format(date);
			} catch (ParseException e) {
				LOG.error("Can't parse default value: " + defaultValue, e);
			}
		}
		
		control.setDescriptorId(blDate.getDescriptorID());	
		control.setFolderAttribute(new FolderAttribute(blDate));
		
		control.setLocation(getLocationDPIAdjustment(blDate));
		control.setDimension(getDimensionDPIAdjustment(blDate));
		control.setTooltipText(blDate.getToolTipText(isession));
		control.setEnabled(blDate.isEnabled());
		setControlDetails(control);
		
		try {

			String descriptorId = control.getDescriptorId();
			if(descriptorId != null){
	
				int descriptorType = 0;
				int descriptorValueType = 0;
				
				// Workflow process and workflow search masks resolve the descriptor in the
				// workflow session; all other masks ask the DMS document server.
				if(MaskValidator.isProcessMetaDataMask(this) || MaskValidator.isWFSearchMask(this)){
					IWFSession workflowSession = null;
					if(webSession != null && webSession.getWorkflowSession() != null) {
						workflowSession = webSession.getWorkflowSession().getWorkflowSession();
					} 
					if(workflowSession != null){
						IWFDescriptorDefinitions descriptorDefinitions = workflowSession.getDescriptorDefinitions();
						if(descriptorDefinitions != null){
							IWFDescriptorDefinition descriptor = descriptorDefinitions.getItemByGUIDWF(descriptorId);
							if(descriptor != null){
								descriptorType = descriptor.getDescriptorType();
								descriptorValueType = descriptor.getValueType();
							}
						}
					}
					
				} else {
					// Fetch descriptor from DOXiS
					IDocumentServer documentServer = doxisServer.getDocumentServer();
					
					IDescriptor descriptor = documentServer.getDescriptor(descriptorId, isession);
					if(descriptor != null){
						descriptorType = descriptor.getDescriptorType();
						descriptorValueType = 0;
						if(descriptor.getDescriptorFormat() != null){
							descriptorValueType = descriptor.getDescriptorFormat().getValueType();
						}
					}
				}
				
				// date time descriptors also show the time
				if ((descriptorType == 8) || ((descriptorType == 10) && (descriptorValueType == 9))) {
					control.setShowTime(true);
				}
	
				// A conversion by descriptor type replaces the first display value; a runtime or
				// workflow exception is logged and keeps the earlier value.
				if ((defaultValue != null) && (defaultValue.compareTo("") != 0) && (descriptorType > 0)) {
					displayValue = DescriptorFormatHelper.convertDateTimeToDisplayFormat(webSession, defaultValue, descriptorType, descriptorValueType, true);	
				}
			}
		}  catch (RuntimeException e) {
			LOG.error("", e);
		} catch (BpmLineException e) {
			LOG.error("", e);
		}

		// Null or empty display values become an empty string.
		if ((displayValue != null) && (displayValue.compareTo("") != 0)) {
			control.setDisplayText(displayValue);
		}
		else {
			control.setDisplayText("");
		}
		return control;
	}
	
	/**
	 * Builds a database record selector: JDBC source and SQL query, key field, caption, length
	 * limit, defaults and edit mode.
	 */
	private DBRecordSelector makeDBRecordSelector(com.sytavia.blueline.metaDataComponents.IControl blControl) throws EvitaWebException {
		
		com.sytavia.blueline.metaDataComponents.IDBRecordSelector blDBRS = (com.sytavia.blueline.metaDataComponents.IDBRecordSelector) blControl;
		
		DBRecordSelector control = new DBRecordSelector();
		control.setKeyField(blDBRS.getKeyField());
		control.setCompact(blDBRS.isCompactMode());
		control.setUrl(blDBRS.getJdbcConnectionString());
		control.setSQLStatement(blDBRS.getSqlQuery());
		control.setUserName(blDBRS.getJdbcUserName());
		control.setPassword(blDBRS.getJdbcPassword());
		
		control.setMandatory(blControl.isMandatory());
		control.setRetentionBaseDate(blControl.isRetentionBaseDate());
		control.setMultivalue(blControl.isMultiValue());
		control.setVisible(blControl);
		control.setReadonly(blControl.isWriteProtected());
		control.setName(blControl.getName());
		control.setDescriptorId(blControl.getDescriptorID());
		control.setFolderAttribute(new FolderAttribute(blControl));
		// localized dialog caption, falling back to the plain caption
		String title = blDBRS.getDialogCaption(isession);
		if (title == null) {
			title = blDBRS.getDialogCaption();
		}
		control.setDialogCaption(title);
		control.setRelationshipOperator(blDBRS.getRelationshipOperator());
		
		// manage and set Max value length
		String descriptorID = blControl.getDescriptorID();
		if((descriptorID != null) && !descriptorID.isEmpty()){
			IDescriptor descriptor = getDocumentServer().getDescriptor(descriptorID, getSession());
			control.setMaxValueLength(DescriptorFormatHelper.getMaximumDescriptorLength(descriptor));
		} else if(blControl.getFolderAttribute() != null && !blControl.getFolderAttribute().trim().isEmpty()){
			control.setMaxValueLength(DescriptorFormatHelper.getMaximumDescriptorLength(blControl.getDataType(),blControl.getValueType() , blControl.getValueLength()));
		}
		
		setDefaultValue(control, blControl);
		control.setDefaultValues(getStandardValues(blControl));
		control.setLocation(getLocationDPIAdjustment(blDBRS));
		control.setDimension(getDimensionDPIAdjustment(blDBRS));
		control.setTooltipText(blDBRS.getToolTipText(isession));
		control.setEnabled(blDBRS.isEnabled());
		// Any edit mode other than select-only allows typing; the with-filter mode additionally
		// turns on filtering.
		if (blDBRS.getEditMode() != com.sytavia.blueline.metaDataComponents.IDBRecordSelector.EDITMODE_SELECT_ONLY) {
			control.setEditModeActive(true);
			if (blDBRS.getEditMode() == com.sytavia.blueline.metaDataComponents.IDBRecordSelector.EDITMODE_ANY_VALUE_WITH_FILTER) {
				control.setEditModeActiveWithFilter(true);
			}
		}
		control.setDataMustMatch(blDBRS.isDataMustMatch());
		if(blDBRS.isCompactMode()) {
			control.setCompactModeDisplayString(blDBRS.getDisplayNameCompactEdit());
		}
		
		control.setUseCheckBoxes(blDBRS.isUseCheckBoxes());
						
		setControlDetails(control);
		return control;
	}

	/**
	 * Builds a formatted label; setControlDetails is not called here, so no mask type, sub-session
	 * name or localisation object is set on it.
	 */
	private FormattedLabel makeFormattedLabel(IFormattedLabel blLabel) {
		FormattedLabel label = new FormattedLabel();

		label.setAppearance(blLabel.getAppearance());
		label.setAutoSize(blLabel.getAutoSize());
		label.setBackgroundColor(blLabel.getBackgroundColor());
		label.setBackStyle(blLabel.getBackStyle());
		label.setBorderStyle(blLabel.getBorderStyle());
		label.setCaption(blLabel.getCaption(isession));
		label.setDimension(getDimensionDPIAdjustment(blLabel));
		label.setFont(blLabel.getFont());
		label.setFolderAttribute(new FolderAttribute(blLabel));
		label.setForegroundColor(blLabel.getForegroundColor());
		label.setHorizontalAlignment(blLabel.getHorizontalAlignment());
		label.setLocation(getLocationDPIAdjustment(blLabel));
		label.setName(blLabel.getName());
		label.setRetentionBaseDate(blLabel.isRetentionBaseDate());
		label.setUseAmbientBackgroundColor(blLabel.isUseAmbientBackgroundColor());
		label.setUseAmbientForegroundColor(blLabel.isUseAmbientForegroundColor());
		label.setVisible(blLabel.isVisible());
		return label;
	}

	/**
	 * Visibility comes from the argument; the folder attribute is empty because a frame holds no
	 * value.
	 */
	private Frame makeFrame(IFrame blFrame, boolean visible) {
		Frame frame = new Frame();

		frame.setFrameType(blFrame.getFrameType());
		frame.setShapeColor(blFrame.getShapeColor());
		frame.setTextColor(blFrame.getTextColor());
		frame.setText(blFrame.getLabel(isession));
		frame.setVisible(visible);
		frame.setLocation(getLocationDPIAdjustment(blFrame));
		frame.setDimension(getDimensionDPIAdjustment(blFrame));
		frame.setFolderAttribute(new FolderAttribute());
		setControlDetails(frame);
		return frame;
	}

	/**
	 * Creates the text label used both for static label components and for a control's static
	 * caption.
	 */
	private Label makeLabel(IStaticComponent blStaticComponent, boolean visible) {
		Label label = new Label();
		label.setColor("");
		label.setText(blStaticComponent.getLabel(isession));
		label.setVisible(visible);
		label.setLocation(getLocationDPIAdjustment(blStaticComponent));
		label.setDimension(getDimensionDPIAdjustment(blStaticComponent));
		label.setFolderAttribute(new FolderAttribute());
		setControlDetails(label);

		return label;
	}

	/**
	 * Builds a multi line edit; length and line count come from the definition's size divided by
	 * the fudge factors, and the default value is applied after setControlDetails.
	 */
	private MultiLineEdit makeMultiLineEdit(com.sytavia.blueline.metaDataComponents.IControl blControl) throws EvitaWebException {
		MultiLineEdit control = new MultiLineEdit();

		control.setMandatory(blControl.isMandatory());
		control.setMultivalue(blControl.isMultiValue());
		control.setVisible(blControl);
		control.setReadonly(blControl.isWriteProtected());
		control.setLength((int) blControl.getSize().getWidth() / FUDGE_FACTOR_X);
		control.setNLines((int) blControl.getSize().getHeight() / FUDGE_FACTOR_Y);
		control.setName(blControl.getName());
		control.setDescriptorId(blControl.getDescriptorID());
		control.setFolderAttribute(new FolderAttribute(blControl));
		
		// manage and set Max value length
		String descriptorID = blControl.getDescriptorID();
		if((descriptorID != null) && !descriptorID.isEmpty()){
			IDescriptor descriptor = getDocumentServer().getDescriptor(descriptorID, getSession());
			control.setMaxLength(DescriptorFormatHelper.getMaximumDescriptorLength(descriptor));
		} else if(blControl.getFolderAttribute() != null && !blControl.getFolderAttribute().trim().isEmpty()){
			control.setMaxLength(DescriptorFormatHelper.getMaximumDescriptorLength(blControl.getDataType(),blControl.getValueType(), blControl.getValueLength()));
		}

		control.setLocation(getLocationDPIAdjustment(blControl));
		control.setDimension(getDimensionDPIAdjustment(blControl));
		control.setTooltipText(blControl.getToolTipText(isession));
		control.setRetentionBaseDate(blControl.isRetentionBaseDate());
		control.setEnabled(blControl.isEnabled());
		control.setMinInputLength(((IMultiLineEdit) blControl).getMinimumInputLength());
		setControlDetails(control);
		setDefaultValue(control, blControl);

		return control;
	}

	/**
	 * Builds a multi value edit; default values are set only when the resolved list is non-empty.
	 */
	private MultiValueEdit makeMultiValueEdit(com.sytavia.blueline.metaDataComponents.IControl blControl) {
		MultiValueEdit control = new MultiValueEdit();
		control.setMandatory(blControl.isMandatory());
		control.setMultivalue(blControl.isMultiValue());
		control.setVisible(blControl);
		control.setReadonly(blControl.isWriteProtected());
		control.setLength((int) blControl.getSize().getWidth() / FUDGE_FACTOR_X);
		control.setName(blControl.getName());
		control.setDescriptorId(blControl.getDescriptorID());
		control.setFolderAttribute(new FolderAttribute(blControl));
		// manage and set Max value length
		String descriptorID = blControl.getDescriptorID();
		if((descriptorID != null) && !descriptorID.isEmpty()){
			IDescriptor descriptor = getDocumentServer().getDescriptor(descriptorID, getSession());
			control.setMaxValueLength(DescriptorFormatHelper.getMaximumDescriptorLength(descriptor));
		} else if(blControl.getFolderAttribute() != null && !blControl.getFolderAttribute().trim().isEmpty()){
			control.setMaxValueLength(DescriptorFormatHelper.getMaximumDescriptorLength(blControl.getDataType(),blControl.getValueType() , blControl.getValueLength()));
		}
		
		List<String> standardValues = getDefaultValueForMultiStringControl(blControl);
		
		if ((standardValues != null) && !standardValues.isEmpty()) {
			control.setDefaultValues(standardValues);
		}
		
		control.setLocation(getLocationDPIAdjustment(blControl));
		control.setDimension(getDimensionDPIAdjustment(blControl));
		control.setTooltipText(blControl.getToolTipText(isession));
		control.setRetentionBaseDate(blControl.isRetentionBaseDate());
		control.setEnabled(blControl.isEnabled());
		IMultiValueEdit blMVControl = (IMultiValueEdit) blControl;
		control.setRelationshipOperator(blMVControl.getRelationshipOperator());
		control.setShowProposals(blMVControl.isShowProposals());
		
		control.setMinProposalFilterLength(blMVControl.getMinimumProposalFilterLength());
		control.setMinInputLength(blMVControl.getMinimumInputLength());
		control.setCompact(blMVControl.isCompactMode());
		control.setShowEditField(blMVControl.isShowEdit());
		
		// localized dialog caption, falling back to the plain caption
		String captionDL = blMVControl.getDialogCaption(isession);
		if (captionDL == null) {
			captionDL = blMVControl.getDialogCaption();
		}
		control.setDialogCaption(captionDL);
		
		setControlDetails(control);
		
		return control;
	}

	/**
	 * Builds a multi value selection box. Items come from a string matrix when one is assigned,
	 * loaded at once without a filter and deferred to the filter queue with one; otherwise the
	 * items of the definition are used.
	 */
	private MultiValueSelectionBox makeMultiValueSelectionBox(IMultiValueSelectionBox blMultiValueSelectionBox,
			List<DelayedExecution> delayedExecutionsForFilter) throws EvitaWebException {
		MultiValueSelectionBox control = new MultiValueSelectionBox();

		control.setMaxRowCount(blMultiValueSelectionBox.getMaxRowCount());
		control.setSorted(blMultiValueSelectionBox.isSorted());
		control.setMandatory(blMultiValueSelectionBox.isMandatory());
		control.setMultivalue(blMultiValueSelectionBox.isMultiValue());
		control.setRetentionBaseDate(blMultiValueSelectionBox.isRetentionBaseDate());
		control.setVisible(blMultiValueSelectionBox);
		control.setName(blMultiValueSelectionBox.getName());
		
		control.setDescriptorId(blMultiValueSelectionBox.getDescriptorID());
		
		control.setFolderAttribute(new FolderAttribute(blMultiValueSelectionBox));
		
		String stringMatrixId = blMultiValueSelectionBox.getAssignedStringMatrixID();
		long startStrMatrixTime= System.currentTimeMillis();
		
		List<String> defaultValues = getDefaultValueForMultiStringControl(blMultiValueSelectionBox);
		
		if(stringMatrixId != null && !stringMatrixId.isEmpty()){
			
			int displayColumn = blMultiValueSelectionBox.getAssignedStringMatrixDisplayColumn();
			int indexColumn = blMultiValueSelectionBox.getAssignedStringMatrixIndexColumn();
			// Only a null filter loads the matrix at once; an empty filter string is still
			// deferred.
			String filterString = blMultiValueSelectionBox.getAssignedStringMatrixFilterString(webSession.getDMSSession().getSession());
			
			if(filterString == null){
				control.setStringMatrix(webSession, stringMatrixId, displayColumn, indexColumn, blMultiValueSelectionBox.getItems(), null, this);
			} else {
				delayedExecutionsForFilter.add(() -> {
					// Captures the dirty state and selection count before loading so that filling
					// the items is not taken as a user change.
					boolean isDirty = control.isDirty();
					int numVal = control.getSelectedItems().size();
					FilterMapper filterMapper = new FilterMapper(filterString, displayColumn, indexColumn, defaultValues, control);
					control.setStringMatrix(webSession, stringMatrixId, displayColumn, indexColumn, blMultiValueSelectionBox.getItems(), filterMapper, Mask.this);
					// Workaround to avoid considering initialized string matrix as an change of
					// selection box
					if (!isDirty && (control.getSelectedItems().size() == numVal)) {
						// Example: two items selected before and after loading on a clean control
						// leave it clean.
						control.setDirty(false);
					}
				});
			}
			
		}else {
			// use items maintained in the meta data mask
			String[] displayItems = blMultiValueSelectionBox.getItems();
			if ((displayItems != null) && (displayItems.length > 0)) {
				control.setPossibleDisplayItems(Arrays.asList(displayItems));
			}
		}

		// Measures only work done inside this method; a deferred load runs later and is not
		// included.
		long endStrMatrixTime = System.currentTimeMillis();
		LOG.debug("Duration to initialize string matrix for[" + control + "]=" + (endStrMatrixTime - startStrMatrixTime) + "ms");
		
		if(defaultValues != null && !defaultValues.isEmpty()){
			control.setDefaultSelectedItems(defaultValues);
		}
		
		control.setLength((int)blMultiValueSelectionBox.getSize().getWidth() / FUDGE_FACTOR_X);
		control.setLocation(getLocationDPIAdjustment(blMultiValueSelectionBox));
		control.setDimension(getDimensionDPIAdjustment(blMultiValueSelectionBox));
		control.setTooltipText(blMultiValueSelectionBox.getToolTipText(isession));
		control.setReadonly(blMultiValueSelectionBox.isWriteProtected());
		control.setEnabled(blMultiValueSelectionBox.isEnabled());
		control.setRelationshipOperator(blMultiValueSelectionBox.getRelationshipOperator());

		setControlDetails(control);

		return control;
	}

	/**
	 * Builds a picture box from the image data; picture boxes take no multiple values.
	 */
	private PictureBox makePictureBox(IComponent blControl) {
		com.sytavia.blueline.metaDataComponents.IPictureBox BLcontrol = (com.sytavia.blueline.metaDataComponents.IPictureBox) blControl;

		PictureBox control = new PictureBox();

		control.setMultivalue(false);
		control.setName(BLcontrol.getName());
		control.setImageData(BLcontrol.getImageData());
		control.setImageType(BLcontrol.getImageType());
				
		control.setVisible(BLcontrol.isVisible());
		control.setLocation(getLocationDPIAdjustment(blControl));
		control.setDimension(getDimensionDPIAdjustment(blControl));
		control.setTooltipText(BLcontrol.getToolTipText(isession));
		setControlDetails(control);

		return control;
	}

	/**
	 * Builds a retention rule selector from the generic control definition.
	 */
	private RetentionRuleSelector makeRetentionRuleSelector(com.sytavia.blueline.metaDataComponents.IControl blRuleSelector) {
		RetentionRuleSelector control = new RetentionRuleSelector();

		control.setMandatory(blRuleSelector.isMandatory());

		control.setRetentionBaseDate(blRuleSelector.isRetentionBaseDate());
		control.setMultivalue(blRuleSelector.isMultiValue());
		control.setVisible(blRuleSelector);
		control.setReadonly(blRuleSelector.isWriteProtected());
		control.setName(blRuleSelector.getName());

		control.setDescriptorId(blRuleSelector.getDescriptorID());
		control.setFolderAttribute(new FolderAttribute(blRuleSelector));
		control.setLocation(getLocationDPIAdjustment(blRuleSelector));
		control.setDimension(getDimensionDPIAdjustment(blRuleSelector));
		control.setTooltipText(blRuleSelector.getToolTipText(isession));
		control.setEnabled(blRuleSelector.isEnabled());
		setControlDetails(control);

		return control;
	}

	/**
	 * Builds a selection box; the string matrix loads at once for a null or blank filter and is
	 * deferred otherwise, passing the default value to the filter mapper.
	 */
	private SelectionBox makeSelectionBox(ISelectionBox blSelectionBox, boolean isBooleanDescriptor, List<DelayedExecution> delayedExecutionsForFilter) {
		SelectionBox control = new SelectionBox(webSession.getLocalization(), isBooleanDescriptor);
		control.setMandatory(blSelectionBox.isMandatory());
		control.setReadonly(blSelectionBox.isWriteProtected());
		control.setMultivalue(blSelectionBox.isMultiValue());
		control.setVisible(blSelectionBox);
		control.setRetentionBaseDate(blSelectionBox.isRetentionBaseDate());
		control.setName(blSelectionBox.getName());
		control.setItems(blSelectionBox.getItems());
		control.setMaxRowCount(blSelectionBox.getMaxRowCount());

		String stringMatrixId = blSelectionBox.getAssignedStringMatrixID();
		long startStrMatrixTime= System.currentTimeMillis();
		
		String stcStringMatrixValue = getDefaultValueForControl(blSelectionBox);

		if(stringMatrixId != null && !stringMatrixId.isEmpty()){
			
			int displayColumn = blSelectionBox.getAssignedStringMatrixDisplayColumn();
			int indexColumn = blSelectionBox.getAssignedStringMatrixIndexColumn();
			String filterString = blSelectionBox.getAssignedStringMatrixFilterString();
			if(filterString == null || filterString.trim().isEmpty()){
				control.setStringMatrix(webSession, stringMatrixId, displayColumn, indexColumn, null, this);
			} else {
				delayedExecutionsForFilter.add(() -> {
					FilterMapper filterMapper = new FilterMapper(filterString, displayColumn, indexColumn, Arrays.asList(stcStringMatrixValue), control);
					control.setStringMatrix(webSession, stringMatrixId, displayColumn, indexColumn, filterMapper, Mask.this);
				});
			}
		}
		
		// Taken before the remaining setup so the logged duration covers only the string matrix
		// step.
		long endStrMatrixTime= System.currentTimeMillis();
		
		control.setDescriptorId(blSelectionBox.getDescriptorID());
		
		control.setFolderAttribute(new FolderAttribute(blSelectionBox));
		control.setLocation(getLocationDPIAdjustment(blSelectionBox));
		control.setDimension(getDimensionDPIAdjustment(blSelectionBox));
		control.setTooltipText(blSelectionBox.getToolTipText(isession));
		
		control.setSorted(blSelectionBox.isSorted());
		control.setEnabled(blSelectionBox.isEnabled());
		
		// The default or request value becomes the displayed selection.
		control.setDisplaySelectedDescrValue(stcStringMatrixValue);
		setControlDetails(control);

		LOG.debug("Duration to initialize string matrix in[" + control + "]=" + (endStrMatrixTime - startStrMatrixTime) + "ms");
		return control;
	}

	/**
	 * Creates the tabbed dialog control and initializes its tabs.
	 */
	private TabbedDlgControl makeTabbedDlgControl(com.sytavia.blueline.metaDataComponents.IControl blControl) {
		com.sytavia.blueline.metaDataComponents.ITabbedDlgControl blTabbedDialogPages = (com.sytavia.blueline.metaDataComponents.ITabbedDlgControl) blControl;

		TabbedDlgControl control = new TabbedDlgControl();

		control.setMandatory(blTabbedDialogPages.isMandatory());
		control.setRetentionBaseDate(blTabbedDialogPages.isRetentionBaseDate());

		control.setMultivalue(blTabbedDialogPages.isMultiValue());
		control.setVisible(blTabbedDialogPages);
		control.setReadonly(blTabbedDialogPages.isWriteProtected());
		control.setName(blTabbedDialogPages.getName());
		control.setTabstop(blTabbedDialogPages.isTabstop());

		control.setLocation(getLocationDPIAdjustment(blTabbedDialogPages));
		control.setDimension(getDimensionDPIAdjustment(blTabbedDialogPages));
		control.setTooltipText(blTabbedDialogPages.getToolTipText(isession));
		control.setEnabled(blTabbedDialogPages.isEnabled());
		control.setInitialSelectedTab(blTabbedDialogPages.getDefaultTab());
		control.setDefaultTab(blTabbedDialogPages.getDefaultTab());
		control.setUseParentDlgDefinitionsOnly(blTabbedDialogPages.isUseParentDlgDefinitionsOnly());
		control.setKeepValues(blTabbedDialogPages.isKeepValues());

		for (int i = 0; i < blTabbedDialogPages.getTabCount(); ++i) {
			TabbedDlgTab tab = new TabbedDlgTab();

			tab.setTabDlgGUID(blTabbedDialogPages.getTabDlgGUID(i));
			tab.setTabName(blTabbedDialogPages.getTabName(i));
			tab.setTabTitle(blTabbedDialogPages.getTabTitle(i));

			// A non-empty localized display string replaces the raw tab title.
			String labelText = blTabbedDialogPages.getTabDisplayString(isession, i);
			if ((labelText != null) && !"".equals(labelText)) {
				tab.setTabTitle(labelText);
			}

			tab.setTabClass(blTabbedDialogPages.getTabClass(i));
			tab.setTabEnabled(blTabbedDialogPages.isTabEnabled(i));
			tab.setTabExcluded(blTabbedDialogPages.isTabExcluded(i));
			tab.setTabReadOnly(blTabbedDialogPages.isTabReadOnly(i));
			tab.setTabVisible(blTabbedDialogPages.isTabVisible(i));
			// hide tabs of other classes when only the parent dialog definitions are used
			if(blTabbedDialogPages.isUseParentDlgDefinitionsOnly() && (this instanceof ArchiveComponent) && !((ArchiveComponent)this).getArchiveClass().getID().equals(tab.getTabClass())){
				// With parent definitions only, an archive mask hides and excludes every tab whose
				// class differs from its archive class; a key change mask does the same against
				// its archive id.
				tab.setTabVisible(false);
				tab.setTabExcluded(true);
			}
			if (blTabbedDialogPages.isUseParentDlgDefinitionsOnly() && (this instanceof CubeKeyChangeComponent)
					&& (!((CubeKeyChangeComponent) this).getArchiveId().equals(tab.getTabClass()))) {
				tab.setTabVisible(false);
				tab.setTabExcluded(true);
			}
			try {
				tab.setTabstop(blTabbedDialogPages.isTabstop());
				tab.init(this, isUseDefaultValuesForMask());
			} catch (Exception e) {
				LOG.error("", e);
			}
			control.addTab(i, tab);
		}

		return control;
	}

	/**
	 * Builds a text field; the default or request value is shown in the descriptor's display
	 * format when a DMS descriptor exists, otherwise unchanged.
	 */
	private TextField makeTextField(com.sytavia.blueline.metaDataComponents.IControl blControl) {
		TextField control = new TextField();

		control.setShowProposals(((IMaskedEdit) blControl).isShowProposals());

		control.setMandatory(blControl.isMandatory());
		control.setRetentionBaseDate(blControl.isRetentionBaseDate());
		control.setMultivalue(blControl.isMultiValue());
		control.setVisible(blControl);
		control.setReadonly(blControl.isWriteProtected());
		control.setLength((int) blControl.getSize().getWidth() / FUDGE_FACTOR_X);
		control.setName(blControl.getName());
		
		IDescriptor descriptor = null;
		String descriptorID = blControl.getDescriptorID();
		// With a descriptor id the limit is set through setMaxLength; with only a folder attribute
		// it is set through setMaxValueLength.
		if((descriptorID != null) && !descriptorID.isEmpty()){
			descriptor = getDocumentServer().getDescriptor(descriptorID, getSession());
			control.setMaxLength(DescriptorFormatHelper.getMaximumDescriptorLength(descriptor));
		} else if(blControl.getFolderAttribute() != null && !blControl.getFolderAttribute().trim().isEmpty()){
			control.setMaxValueLength(DescriptorFormatHelper.getMaximumDescriptorLength(blControl.getDataType(),blControl.getValueType() , blControl.getValueLength()));
		}

		control.setDescriptorId(blControl.getDescriptorID());
		control.setFolderAttribute(new FolderAttribute(blControl));
		control.setLocation(getLocationDPIAdjustment(blControl));
		control.setDimension(getDimensionDPIAdjustment(blControl));
		control.setTooltipText(blControl.getToolTipText(isession));
		control.setEnabled(blControl.isEnabled());
		control.setMinInputLength(((IMaskedEdit) blControl).getMinimumInputLength());
		control.setMinProposalFilterLength(((IMaskedEdit) blControl).getMinimumProposalFilterLength());
		setControlDetails(control);
		
		try {
			String defaultValue = getDefaultValueForControl(blControl);

			String displayValue = defaultValue;
			// A conversion error is logged at debug level and leaves the display text as already
			// set.
			if ((defaultValue != null) && (defaultValue.compareTo("") != 0)) {

					if(descriptor != null){
						int descriptorValueType = descriptor.getDescriptorFormat().getValueType();
						int descriptorType = descriptor.getDescriptorType();
						
						displayValue = DescriptorFormatHelper.convertToDisplayFormat(getWebSession(), this, descriptorType, descriptorValueType, defaultValue, false, null);
					} 
					
				control.setDisplayText(displayValue);
			}
			else {
				control.setDisplayText("");
			}
		}
		catch (RuntimeException e) {
			LOG.debug("", e);
		}catch (EvitaWebException e) {
			LOG.debug("", e);
		}
		
		return control;
	}
	
	
	/**
	 * Builds a timeline control; its date range comes from the mask's range or from a default
	 * window.
	 */
	private TimelineControl makeTimelineControl(com.sytavia.blueline.metaDataComponents.IControl blControl) {
		ITimeLineControl blTimelineControl = (ITimeLineControl) blControl;

		TimelineControl control = new TimelineControl();

		control.setVisible(blControl);
		control.setRetentionBaseDate(blControl.isRetentionBaseDate());
		control.setReadonly(blControl.isWriteProtected());
		control.setMandatory(blControl.isMandatory());
		control.setName(blControl.getName());

		control.setDateFormat(getWebSession().getDateFormat());

		control.setDescriptorId(blControl.getDescriptorID());
		control.setFolderAttribute(new FolderAttribute(blControl));
		
		// manage and set Max value length
		String descriptorID = blControl.getDescriptorID();
		if((descriptorID != null) && !descriptorID.isEmpty()){
			IDescriptor descriptor = getDocumentServer().getDescriptor(descriptorID, getSession());
			control.setMaxValueLength(DescriptorFormatHelper.getMaximumDescriptorLength(descriptor));
		} else if(blControl.getFolderAttribute() != null && !blControl.getFolderAttribute().trim().isEmpty()){
			control.setMaxValueLength(DescriptorFormatHelper.getMaximumDescriptorLength(blControl.getDataType(),blControl.getValueType() , blControl.getValueLength()));
		}
	
		control.setSearchRange(blTimelineControl.isSearchRange());

		// Use the mask's dates for a search range control if they are set.
		if (blTimelineControl.isSearchRange() && (dateFrom != null) && (dateTo != null)) {
			// A search range control takes the mask's dates only when both are set.
			control.setDateFrom(dateFrom);
			control.setDateTo(dateTo);
		} else {
			// otherwise set default dates
			Calendar calendar = Calendar.getInstance();
			// Default window runs from three months before now up to now.
			calendar.add(Calendar.MONTH, -3);

			control.setDateFrom(calendar.getTime());
			control.setDateTo(new Date());
		}

		// set dirty state to false
		control.setDirty(false);

		control.setLocation(getLocationDPIAdjustment(blTimelineControl));
		control.setDimension(getDimensionDPIAdjustment(blTimelineControl));
		control.setTooltipText(blTimelineControl.getToolTipText(isession));
		control.setEnabled(blTimelineControl.isEnabled());
		setControlDetails(control);
		return control;
	}
	
	/**
	 * Builds a quick search selector; it is queued for completion after mask creation only when it
	 * has output controls to fill.
	 */
	private QuickSearchSelector makeQuickSearchSelector(IQuickSearchDocumentSelector blControl) throws EvitaWebException {
		QuickSearchSelector control = new QuickSearchSelector();

		adoptIControlMetaData(control, blControl);
		adoptILabeledControlMetaData(control, blControl);

		control.setQuickSearchDefinitionID(blControl.getQuickSearchDefinitionID());
		control.setOutputControls(blControl.getOutputControls());
		control.setResetButtonVisible(blControl.isResetButtonVisible());
		control.setDescriptorId(blControl.getDescriptorID());

		control.setDisplayText("");
				
		if (!control.getOutputControls().isEmpty()){
			handlePostMaskInit(control);
		}
		
		return control;
	}
	
	/**
	 * Builds a document selector; it is queued for completion when it has input or output
	 * controls, since they are resolved by name against the finished mask.
	 */
	private SearchSelector makeDocumentSelector(IDocumentSelector blControl) {
		DocumentSelector control = new DocumentSelector();

		adoptIControlMetaData(control, blControl);
		control.setBuddyControl(blControl.getBuddyControl());
		control.setInputControls(blControl.getInputControls());
		control.setQueryClassId(blControl.getQueryClassID());
		control.setQueryDialogType(blControl.getQueryDlgType());

		control.setOutputControls(blControl.getOutputControls());
		control.setResetButtonVisible(blControl.isResetButtonVisible());

		if (!control.getInputControls().isEmpty() || !control.getOutputControls().isEmpty()){
			handlePostMaskInit(control);
		}
		
		return control;
	}
	
	/**
	 * Registered controls are finished by handleUnfinishedControlInitializations once all controls
	 * exist.
	 */
	protected void handlePostMaskInit(IInitializeControlAfterMaskInit control) {
		
		unfinishedControlInitializations.add(control);
	}
	
	/**
	 * Copies visibility, protection, state, name, DPI-adjusted geometry and tooltip shared by the
	 * selector factories.
	 */
	private void adoptIControlMetaData(Control target, com.sytavia.blueline.metaDataComponents.IControl source) {
		target.setVisible(source);
		target.setReadonly(source.isWriteProtected());
		target.setEnabled(source.isEnabled());
		target.setMandatory(source.isMandatory());
		
		// Field name is used to reference control in field map. It should not be altered.
		target.setName(source.getName());
		
		target.setLocation(getLocationDPIAdjustment(source));
		target.setDimension(getDimensionDPIAdjustment(source));
		target.setTooltipText(source.getToolTipText(isession));
	}
	
	private void adoptILabeledControlMetaData(Control target, ILabeledControl source) {
		target.setNoteText(source.getLabelText(isession));
		target.setNoteColor(source.getLabelColor().getColor());
	}

	/**
	 * The first matching class decides the mask type, so the order of these checks matters when
	 * one class extends another; no match leaves the type unset. Sub-session name and localisation
	 * object are set in every case.
	 */
	private void setControlDetails(Control control) {
		if (this instanceof SearchComponent) {
			control.setMaskType(TYPE_DMS_SEARCH);
			
		} else if (this instanceof SearchMasks) {
			// a masked workflow search called from within archive
			control.setMaskType(TYPE_WF_SEARCHFROMARCHIVE);
		} else if(this instanceof com.sytavia.evITAWeb.components.workflow.search.SearchComponent){
			control.setMaskType(TYPE_WF_SEARCH);
		} else if (this instanceof ArchiveComponent) {
			control.setMaskType(TYPE_ARCHIVE);
			
		}else if(this instanceof RecordDialogComponent){
			control.setMaskType(TYPE_RECORD_DIALOG);
		}
		else if (this instanceof CubeKeyChangeComponent) {
			control.setMaskType(TYPE_KEY_CHANGE);
		}
			else if (this instanceof ProcessMaskComponent) {
			control.setMaskType(((ProcessMaskComponent) this).getMaskType());
		}
		
		
		
		control.setSubSessionName(generateSubSessionNameForControl());
		
		control.setLocalisationObject(intl);
	}	

	/**
	 * A non-empty default or request value becomes the display text; otherwise, or when defaults
	 * are disabled, the display text is empty.
	 */
	private void setDefaultValue(Control control, com.sytavia.blueline.metaDataComponents.IControl blControl) throws EvitaWebException{
		if(isUseDefaultValuesForMask()){
			String defaultValue = getDefaultValueForControl(blControl);

			if (defaultValue != null && !defaultValue.isEmpty()) {
				control.setDisplayText(defaultValue);
				return;
			}
		}
		control.setDisplayText("");
	}

	/**
	 * Sets the note text for ILabeled control
	 * 
	 * @param blControl
	 * @param control
	 */
	private void setNoteText(com.sytavia.blueline.metaDataComponents.IControl blControl, Control control) {
		// Applies only to labeled controls; a failure reading the label text is logged and the
		// note keeps its value.
		if (blControl instanceof ILabeledControl) {
			ILabeledControl blLabeledControl = (ILabeledControl) blControl;

			try {
				String labelText = blLabeledControl.getLabelText(getWebSession().getDMSSession().getSession());
				if (labelText != null) {
					control.setNoteText(labelText);
				}
			} catch (BlueLineException e) {
				LOG.error("", e);
			}

			IColor blLabelColor = blLabeledControl.getLabelColor();
			// windows color index 17: default color
			if ((blLabelColor != null) && (blLabelColor.getWindowsColorIndex() != 17)) {
				control.setNoteColor(blLabelColor.getColor());
			}
		}
	}

	/**
	 * Add blueline mapped components to a map
	 * 
	 * @param components
	 */
	private void addBluelineComponents(List<IComponent> components) {
		// Keys start at 1 and follow list order, so sorting them in control creation restores this
		// order.
		for (int i = 0; i < components.size(); i++) {
			blControls.put(i + 1, components.get(i));
		}
	}

	/*
	 * Copies the value of the given control to all controls bound to the same descriptor, including those on tabbed dialog pages.
	 */
	private void changeControl(Control control) throws EvitaWebException {
		// Every control bound to the same descriptor id gets the source's value; tab page fields
		// are compared individually, the TabbedDlgControl itself is not. Controls without a
		// descriptor id never match, and the source matches itself.
		for (IControl field : ewControls.values()) {
			Control existingControl = (Control) field;
			if (existingControl instanceof TabbedDlgControl) {
				Iterator<? extends ITabbedDlgControl.ITabbedDlgTab> tabs = ((TabbedDlgControl) existingControl).getTabs().iterator();
				while (tabs.hasNext()) {
					ITabbedDlgControl.ITabbedDlgTab tab = tabs.next();
					for (IControl tabField : (Vector<IControl>) (Vector) tab.getFields()) {
						if (control.getDescriptorId() != null && tabField.getDescriptorId() != null
								&& tabField.getDescriptorId().equals(control.getDescriptorId())) {
							changeControlValue(control, (Control) tabField);
						}
					}
				}
			} else if (control.getDescriptorId() != null && existingControl.getDescriptorId() != null
					&& existingControl.getDescriptorId().equals(control.getDescriptorId())) {
				changeControlValue(control, existingControl);
			}
		}
	}

	private void changeControlValue(Control source, Control target) throws EvitaWebException {
		target.setControlValue(source.getControlValue());
	}

	/*
	 * Returns the control's default value, overridden by a request parameter named like the control for url actions.
	 */
	private String getDefaultValueForControl(com.sytavia.blueline.metaDataComponents.IControl blControl) {
		// Returns "" when defaults are disabled. For the accepted actions a request parameter
		// named after the lower-cased control name overrides the definition's default, e.g.
		// control "Customer" reads "customer"; an empty request value still overrides.
		if (!isUseDefaultValuesForMask()) {
			return "";
		}
		String controlName = blControl.getName();
		String defaultValue = blControl.getDefaultValue();
		if ((webSession != null) && (webSession.getRequestParameters() != null)) {
			String tempAction = webSession.getRequestParameters().get("action");
			if ((tempAction != null) && !"".equals(tempAction) && isValidActionForDefaultValueForControl(tempAction)) {
				String requestValue = webSession.getRequestParameters().get(controlName.toLowerCase());
				LOG.debug("Control name:[" + controlName + "] request Defined value:[" + requestValue + "]");
				if (requestValue != null) {
					defaultValue = requestValue;
				}
			}
		}
		return defaultValue;
	}

	private boolean isValidActionForDefaultValueForControl(String action) {
		// Actions for which request parameters may prefill control values.
		Set<String> validActions = new HashSet<String>();
		validActions.add("showrecordclass");
		validActions.add("showfiling");
		validActions.add("showsearch");
		validActions.add("showwisearch");
		validActions.add("showprocessclass");
		return validActions.contains(action);
	}

	/* Method to add hidden variables to the form as html tags. 
	 * Used by sub classes that have form variables which are not part of this class. 
	 */
	protected String addExtraHiddenVariables() {
		// Renders the configuration's hidden variables as hidden inputs; no variables give an
		// empty string.
		StringBuilder extraHiddenVariablesAsHTMLTag = new StringBuilder();
		HTMLHelper.Parameters[] hiddenVariables = configuration.getHiddenVariables();
		if (hiddenVariables != null) {
			for (int i = 0; i < hiddenVariables.length; i++) {
				extraHiddenVariablesAsHTMLTag.append(HTMLHelper.createInput("hidden", hiddenVariables[i].getName(),
						hiddenVariables[i].getValue(), 0, 0));
			}
		}

		return extraHiddenVariablesAsHTMLTag.toString();
	}
	
	/**
	 * Init the controls only if they aren't inited yet.
	 * @throws EvitaWebException 
	 */
	protected void checkInitControls() throws EvitaWebException {
		// Control creation itself also returns early when already done; this check avoids the
		// call.
		if(!this.bInitControls) {
			this.createEvitaWebControlsFromBlueLineControls();
		}		
	}	
	
	
	
	protected String generateSubSessionNameForControl() {
		// Prefers the session's sub-session name and falls back to the one in the request.
		if (getWebSession() != null) {
			return getWebSession().getSubSessionName();
		}

		return EvitaWebHelper.getValueWithoutNull(getSubSessionFromRequest());
	}

	@Deprecated
	protected Map<String, Control> getDescriptorsMap() {
		// Keyed by descriptor id over top-level controls; a later control with the same id
		// replaces an earlier one.
		Map<String, Control> descriptorsMap = new HashMap<String, Control>();
		for (Control control : (Collection<Control>) (Collection) ewControls.values()) {
			descriptorsMap.put(control.getDescriptorId(), control);
		}
		return descriptorsMap;
	}


	protected boolean ifControlsInitialised() {
		return bInitControls;
	}

	/**
	 * Initializes the controls bound to internal descriptors with their values and disables them.
	 * 
	 * @param iObjectClass
	 *            the object class, used when no information object is given.
	 * @param theobj
	 *            the information object whose values are shown.
	 */
	protected void initControlsWithInternalDescriptors(IObjectClass iObjectClass, IInformationObject theobj) throws EvitaWebException {
		IDocumentServer docServer = getDocumentServer();
		if (docServer == null) {
			return;
		}

		// make sure that the users controls were already created
		createEvitaWebControlsFromBlueLineControls();
		
		Collection<Control> controls = (Collection<Control>) (Collection) ewControls.values();
		for (Control control : controls) {
			String internalDescriptorName = control.getInternalDescriptorName();
			String accessMode = "";

			if ((internalDescriptorName != null) && (internalDescriptorName.isEmpty() == false)) {

				IDescriptor descriptor = docServer.getInternalDescriptor(getSession(), internalDescriptorName);
				control.setEnabled(false);

				if (theobj != null) {
					IValueDescriptor valueDescriptor = theobj.getDescriptor(descriptor);
					if (valueDescriptor != null) {
						String[] stringValues = valueDescriptor.getStringValues();
						if ((stringValues != null) && (stringValues.length > 0)) {
							// The first string value is the starting point that the branches below
							// format or replace.
							accessMode = stringValues[0];
						}
					}

					if ("Mutability".equals(internalDescriptorName)) {
						if (theobj instanceof IDocument) {
							IDocument document = (IDocument) theobj;
							accessMode = LocalizationHelper.getLocalizedMutabilityString(getWebSession(), document);
						}
					} else if ("MutabilityValue".equals(internalDescriptorName)) {
						// the stored value is shown unchanged
					} else if ("ReleaseStatus".equals(internalDescriptorName)) {
						if (theobj instanceof IDocument) {
							IDocument document = (IDocument) theobj;
							accessMode = LocalizationHelper.getLocalizedReleaseStateString(webSession, document);
						}
					} else if ("RetentionHold".equals(internalDescriptorName)) {
						if (theobj instanceof IDocument) {
							IDocument document = (IDocument) theobj;
							accessMode = DescriptorFormatHelper.getInternalDescriptorValueBasedOnId(getWebSession(), descriptor,
									document.isRetentionHold() ? "1" : "0");
						}
					} else if (("CurrentVersion".equals(internalDescriptorName)) || ("RetentionExpired".equals(internalDescriptorName))
							|| ("RetentionHoldValue".equals(internalDescriptorName))) {

						accessMode = DescriptorFormatHelper.getInternalDescriptorValueBasedOnId(getWebSession(), descriptor, accessMode);
					} else if (("CreationDate".equalsIgnoreCase(internalDescriptorName)) || ("DocumentDate".equalsIgnoreCase(internalDescriptorName))
							|| ("ModificationDate".equalsIgnoreCase(internalDescriptorName))
							|| ("RetentionBaseDate".equalsIgnoreCase(internalDescriptorName))
							|| ("CheckOutDate".equalsIgnoreCase(internalDescriptorName))
							|| ("DeletionDate".equalsIgnoreCase(internalDescriptorName))
							|| ("RetentionMaxExpireDate".equalsIgnoreCase(internalDescriptorName))
							|| ("RetentionMinExpireDate".equalsIgnoreCase(internalDescriptorName))
							|| ("EntityCreationDate".equalsIgnoreCase(internalDescriptorName))
							|| ("EntityModificationDate".equalsIgnoreCase(internalDescriptorName))
							|| ("ProcessInstanceScheduledEndDate".equalsIgnoreCase(internalDescriptorName))
							|| ("ProcessInstanceFinishedDate".equalsIgnoreCase(internalDescriptorName))
							|| (isTaskDateDescriptor(internalDescriptorName))) {

						// A date value is preferred; otherwise the first string is parsed as
						// year-month-day digits. DeletionDate is shown without time, the other
						// dates with hours, minutes and seconds.
						if (valueDescriptor != null) {
							IValue[] values = valueDescriptor.getValues();

							IValue value = null;

							if ((values != null) && (values.length > 0)) {
								value = values[0];
							}

							IDateValue dateValue = null;

							if (value instanceof IDateValue) {
								dateValue = (IDateValue) value;
							}

							Date newDate = null;
							if (dateValue != null) {
								newDate = dateValue.getValue();
							}
							
							if (newDate == null) {
								DateFormat format = new SimpleDateFormat("yyyyMMdd");

								try {
									newDate = format.parse(accessMode);
								} catch (ParseException e) {
									LOG.debug(e.getMessage());
								}
							}

							if (newDate != null) {
								if(("DeletionDate".equalsIgnoreCase(internalDescriptorName))) {
									DateFormat recordformat = new SimpleDateFormat(getWebSession().getUserPreferences().getDateFormat());
									accessMode = recordformat.format(newDate);
								} else {
									DateFormat recordformat = new SimpleDateFormat(getWebSession().getUserPreferences().getDateFormat() + " HH:mm:ss");
									accessMode = recordformat.format(newDate);
								}
							}
						}
					} else { // other internal descriptors, e.g. CheckedInBy
						if (!"".equals(accessMode)) {
							// get localized string
							accessMode = DescriptorFormatHelper.getInternalDescriptorValueBasedOnId(getWebSession(), descriptor, accessMode);
						}
					}
				} else if ((iObjectClass != null) && BluelineHelper.isObjectClassBasedDescriptor(internalDescriptorName)) {
					accessMode = DescriptorFormatHelper.getInternalDescriptorValueBasedOnId(getWebSession(), descriptor, iObjectClass.getID());
				} else if (BluelineHelper.isUserBasedDescriptor(internalDescriptorName)) {
					IUser supervisor = getSession().getUser();
					accessMode = DescriptorFormatHelper.getInternalDescriptorValueBasedOnId(getWebSession(), descriptor, supervisor.getID());
				} else if ("RetentionHold".equals(internalDescriptorName) || "RetentionHoldValue".equals(internalDescriptorName)) {
					accessMode = DescriptorFormatHelper.getInternalDescriptorValueBasedOnId(getWebSession(), descriptor, "0");
				} else if ("DocumentDate".equals(internalDescriptorName)) {
					// current date and time
					final String dateString = new SimpleDateFormat(getWebSession().getUserPreferences().getDateFormat() + " HH:mm:ss").format(new Date());
					accessMode = dateString;
				}
				else if ("CurrentVersion".equals(internalDescriptorName)) {
					accessMode = DescriptorFormatHelper.getInternalDescriptorValueBasedOnId(getWebSession(), descriptor, "true");
				} else if ("Mutability".equals(internalDescriptorName)) {
					accessMode = LocalizationHelper.getLocalizedMutabilityString(webSession, -1);
				} 
				else if("ReleaseStatus".equals(internalDescriptorName) || "ReleaseStatusValue".equals(internalDescriptorName)){
					
					accessMode = DescriptorFormatHelper.getInternalDescriptorValueBasedOnId(getWebSession(), descriptor, "0");
				}

				if (control instanceof com.sytavia.evITAWeb.htmlControls.Date) {
					com.sytavia.evITAWeb.htmlControls.Date controlDate = (com.sytavia.evITAWeb.htmlControls.Date) control;

					controlDate.setShowTime(true);
				}

				control.setDisplayText(accessMode);
				
				LOG.debug("Default internal descriptor value for control: " + control + "=[" + accessMode + "]");
			}
		}
	}

	/**
	 * Metadata standard: Mandatory descriptors not filled shall be displayed as mandatory fields
	 */
	protected void initControlsWithMandatoryDescriptors(IObjectClass objectClass) {
		List<String> mandDescriptorIDs = new Vector<String>();
		if (objectClass != null) {
			String[] mandotoryDescr = objectClass.getMandatoryDescriptorIDs();
			if (null != mandotoryDescr) {
				for (int i = 0; i < mandotoryDescr.length; i++) {
					mandDescriptorIDs.add(mandotoryDescr[i]);
				}
			}
		}

		for (Control control : (Collection<Control>) (Collection) ewControls.values()) {
			if (mandDescriptorIDs.contains(control.getDescriptorId())) {
				control.setMandatory(true);
			}
		}
	}
	
	public Set<String> getHtmlIdsForTriggerFilterUpdate() {
		return htmlIdsForTriggerFilterUpdate;
	}

	public Set<String> getHtmlIdsOfControlsWithFilter() {
		return htmlIdsOfControlsWithFilter;
	}	
	
	
	/**
	 * Refreshes each control with a filter mapper whose trigger ids overlap the given ones and
	 * that is not excluded. The control is added to its own exclude list so chained refreshes do
	 * not return to it; excludeControls must not be null. The trigger snapshot is renewed
	 * afterwards.
	 */
	public void refreshFilters(Collection<String> triggerHtmlIds, List<IControl> excludeControls) throws EvitaWebException{
		
		Iterator<IControl> controlIt = getFields().iterator();
		
		while(controlIt.hasNext()){
			IControl control = controlIt.next();
			
			if(control instanceof HasFilterMapper){
				HasFilterMapper hasFilterMapperControl = (HasFilterMapper)control;
				FilterMapper filterMapper = hasFilterMapperControl.getFilterMapper();
				
				if(filterMapper == null || excludeControls.contains(control)){
					continue;
				}
				
				Collection<String> ids = filterMapper.getControlHtmlIdsForTriggerFilterUpdate();

				if (!Collections.disjoint(ids, triggerHtmlIds)) {
					List<IControl> allExcludeControls = new ArrayList<IControl>();
					allExcludeControls.addAll(excludeControls);
					allExcludeControls.add(control);
					hasFilterMapperControl.refreshStringMatrixByFilter(webSession, this, allExcludeControls);
					hasFilterMapperControl.setRefreshControl(true);
				}
			}
		}
		
		refreshTriggerFilterUpdateControlValues();
	}
	
	private void refreshTriggerFilterUpdateControlValues(){
		// Rebuilt from scratch; trigger ids that resolve to no Control are left out.
		triggerFilterUpdateControlValues.clear();
		
		for(String htmlIdForTrigger : getHtmlIdsForTriggerFilterUpdate()){
			IControl fieldByHtmlId = getFieldByHtmlId(htmlIdForTrigger);
			
			if(fieldByHtmlId instanceof Control){
				String text = ((Control)fieldByHtmlId).getText();
				triggerFilterUpdateControlValues.put(htmlIdForTrigger, text);
			}
		}
		
	}
	
	/**
	 * Returns the trigger ids whose text differs from the snapshot, treating null as empty: old
	 * null and new "" count as unchanged, old "A" and new "B" as changed. Ids whose control cannot
	 * be found are skipped.
	 */
	public List<String> createTriggerFilterHtmlIds(){
		
		List<String> updateIds = new ArrayList<String>();
		for(Map.Entry<String, String> triggerFilterUpdateControl:triggerFilterUpdateControlValues.entrySet()){
			String id = triggerFilterUpdateControl.getKey();
			String valueOld = triggerFilterUpdateControl.getValue();
			valueOld = valueOld == null ? "" : valueOld;
			IControl control = getFieldByHtmlId(id);
			
			if(control instanceof Control){
				String valueNew = ((Control)control).getText();
				valueNew = valueNew == null ? "" : valueNew;
				
				if(!valueOld.equals(valueNew)){
					updateIds.add(id);
				}
			}
			
		}
		
		return updateIds;
	}
	
	/**
	 * Runs the queued loads in order and drops the queue, so a second call does nothing; if one
	 * throws, the rest are not run and the queue stays set.
	 */
	protected void initDelayedExecutionsForFilter(boolean refresh) throws EvitaWebException{
		if(this.delayedExecutionsForFilter != null){
			for(DelayedExecution execution:delayedExecutionsForFilter){
				execution.execute();
			}
			
			delayedExecutionsForFilter = null;
		}
	}

public String getTabSession() {
		
		return tabSession;
	}
	public void setTabSession(String tabSession) {
		this.tabSession = tabSession;
	}

	@Override
	public String getUniqueIdForToastDisplay() {
		return getTabSession();
	}
	
	protected List<TimelineControl> getTimelineControls(){
		return timelineControls;
	}	
	
	public Map<String, String> getHtmlIdsForTriggerFilterUpdatePrevValues(){
		return triggerFilterUpdateControlValues;
	}
	
	/**
	 * Replaces the snapshot map itself, so later refreshes clear and refill the map passed in.
	 */
	public void setHtmlIdsForTriggerFilterUpdatePrevValues(Map<String, String> prevValues){
		this.triggerFilterUpdateControlValues = prevValues;
	}
	
	@FunctionalInterface
	private interface DelayedExecution {
		void execute() throws EvitaWebException;
	}

	/**
	 * An explicit setting wins; otherwise the global "optAdjustMaskDpi" property chooses between
	 * OPTIMIZE and NONE.
	 */
	public IDialog.DialogDisplay getDialogDisplay(){
		
		IDialog.DialogDisplay result;
		
		if(dialogDisplay == null){
			if (isAdjustDialogDPIDefaultSetting()){
				result = IDialog.DialogDisplay.OPTIMIZE;		
			} else {
				result = IDialog.DialogDisplay.NONE;
			}
			
		} else {
			result = dialogDisplay;
		}
		
		return result;
	}
	
	private boolean isAdjustDialogDPIDefaultSetting(){
		return WebCubeGlobalConfiguration.getBooleanProperty(webSession.getEvitaWebSession(), "optAdjustMaskDpi");
	}
	
	public void setDialogDisplay(IDialog.DialogDisplay dialogDisplay){
		this.dialogDisplay = dialogDisplay;
	}
	
	/**
	 * Scales every control in the field map, tab pages included; true enlarges by 1.3125 and false
	 * shrinks by the same factor, so x 96 becomes 126 and back. Each call rounds, so repeated
	 * scaling can drift by a pixel.
	 */
	public void applyControlDimensionScaling(boolean toNewHeight) {
	    Hashtable<Integer, IControl> fields = getFieldsMap();
	    if (fields != null) {
	      Iterator<IControl> fieldsIt = fields.values().iterator();
	      while (fieldsIt.hasNext()) {
	    	  IControl control = fieldsIt.next();
	        updateControlScaling(control, toNewHeight);
	      }
	    }
	  }
	
	/**
	 * Changes the control's location and dimension objects in place, so both must be non-null;
	 * formatted labels also get their size scaled.
	 */
	public void updateControlScaling(IControl control, boolean toNewHeight) {
	    double factor;
	    if (toNewHeight) {
	        factor = getDpiAdjustementFactor();
	      } else {
	        factor = 1.0d / getDpiAdjustementFactor();
	      }
	    Location location = control.getLocation();
	    double x = location.getX();
	    double y = location.getY();
	    x *= factor;
	    y *= factor;
	    location.setLocation(Math.round(x), Math.round(y));
	    Dimension dimension = control.getDimension();
	    double w = dimension.getWidth();
	    double h = dimension.getHeight();
	    w *= factor;
	    h *= factor;
	    dimension.setSize(Math.round(w), Math.round(h));
	    if (control instanceof FormatedLabel) {
	    	FormatedLabel fmtLabel = (FormatedLabel)control;
	      fmtLabel.setSize((int)Math.round(fmtLabel.getSize() * factor));
	    }
	  }	

	@Override
	public boolean isOverrideBackgroundColor() {
		return overrideBackgroundColor;
	}

	@Override
	public void setOverrideBackgroundColor(boolean overrideBackgroundColor) {
		this.overrideBackgroundColor = overrideBackgroundColor;
	}
	
	@Override
	public IColor getBackgroundColor() {
		return backgroundColor;
	}

	@Override
	public void setBackgroundColor(IColor backgroundColor) {
		this.backgroundColor = backgroundColor;
	}
	
	@Override
	public boolean isBackgroundColorUsedByRequiredControls() {
		return backgroundColorUsedByRequiredControls;
	}

	@Override
	public void setBackgroundColorUsedByRequiredControls(boolean backgroundColorUsedByRequiredControls) {
		this.backgroundColorUsedByRequiredControls = backgroundColorUsedByRequiredControls;
	}
	
	@Override
	public IColor getBackgroundColorForRequiredControls() {
		return backgroundColorForRequiredControls;
	}

	@Override
	public void setBackgroundColorForRequiredControls(IColor backgroundColorForRequiredControls) {
		this.backgroundColorForRequiredControls = backgroundColorForRequiredControls;
	}
	
	@Override
	public IColor getHighlightColorForRequiredControls() {
		return highlightColorForRequiredControls;
	}

	@Override
	public void setHighlightColorForRequiredControls(IColor highlightColorForRequiredControls) {
		this.highlightColorForRequiredControls = highlightColorForRequiredControls;
	}
	
	@Override
	public RequiredControlHighlightMode getHighlightModeForRequiredControls() {
		return this.highlightModeForRequiredControls;
	}

	@Override
	public void setHighlightModeForRequiredControls(RequiredControlHighlightMode highlightModeForRequiredControls) {
		this.highlightModeForRequiredControls = highlightModeForRequiredControls;
	}

	/**
	 * Copies the dialog options of the mask's blueline dialog to the given options.
	 */
	public static void fillDialogOptions(Mask mask, IDialogOptions dialogOptions){
		
		if(mask.blDialog == null){
			return;
		}
		
		dialogOptions.setOverrideBackgroundColor(mask.blDialog.isOverrideBackgroundColor());
		dialogOptions.setBackgroundColor(mask.blDialog.getBackgroundColor());
		dialogOptions.setBackgroundColorUsedByRequiredControls(mask.blDialog.isBackgroundColorUsedByRequiredControls());
		dialogOptions.setBackgroundColorForRequiredControls(mask.blDialog.getBackgroundColorForRequiredControls());
		dialogOptions.setHighlightColorForRequiredControls(mask.blDialog.getHighlightColorForRequiredControls());
		dialogOptions.setHighlightModeForRequiredControls(mask.blDialog.getHighlightModeForRequiredControls());
	}	
	
	
}
