/*
 * Holds the state and behaviour shared by every HTML form control: a process-wide unique numeric
 * id that becomes the "INPUT_<id>" HTML id, layout, descriptor binding, validation type, scripting
 * and a dirty check. Descriptor lookups go to the document server, or to the workflow session when
 * the control sits on a workflow search or process metadata mask, and a found descriptor is cached
 * per control. Reading and writing the value is routed to the concrete subclass by instanceof
 * checks in getControlValue and setControlValue. The dirty state combines a scripting flag with a
 * snapshot of the values, which setDirty(false) refreshes.
 */
package com.sytavia.evITAWeb.htmlControls;

import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.metaDataComponents.IComponent;
import com.sytavia.cube.server.common.CubeControlGenerator;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.cubeHelper.client.ui.validation.FieldValidationType;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.controls.IBaseSearchSelectionControl;
import com.sytavia.evITAWeb.api.controls.IControl;
import com.sytavia.evITAWeb.api.controls.scripting.IControlScripting;
import com.sytavia.evITAWeb.components.common.base.mask.Mask;
import com.sytavia.evITAWeb.components.common.base.mask.MaskValidator;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.htmlLayout.Dimension;
import com.sytavia.evITAWeb.htmlLayout.Location;
import com.sytavia.evITAWeb.i18n.Intl;
import com.sytavia.evITAWeb.recordmanager.FolderAttribute;
import com.sytavia.evITAWeb.validator.IValidator;
import com.sytavia.evITAWeb.validator.ValidationException;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFDescriptorDefinition;
import com.sytavia.wfl.bpmline.api.IWFDescriptorDefinitions;
import com.sytavia.wfl.bpmline.api.IWFSession;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public abstract class Control implements IControl {
	
	public static final String INPUT_PREFIX = "INPUT_";
	
	/**
	 * Shared counter for the control ids. It is read and incremented while holding the lock on
	 * Control.class, so controls built at the same time on different threads get distinct ids.
	 */
	private static int nextId = 0;
	
	/**
	 * Turns an HTML id back into the control id, the inverse of createInputHtmlId: "INPUT_7"
	 * splits on "_" into ["INPUT", "7"] and yields 7. Ids without the prefix give null, and a
	 * second part that is not a number makes Integer.valueOf throw NumberFormatException.
	 */
	public static Integer getControlIdFromHtmlId(String htmlId) {
		if (!htmlId.startsWith(INPUT_PREFIX)) {
			return null;
		}
		return Integer.valueOf(htmlId.split("_")[1]);
	}

	/**
	 * Sucht den verknüpften Descriptor. Falls nicht vorhanden wird zunächst die ID gesucht, anschließend der International Name, falls kein International angegeben, wird
	 * der interne Name gesucht, falls null, null
	 * 
	 * @param documentServer
	 * @param session
	 * @return {@link IDescriptor} or null
	 */
	public static IDescriptor getDescriptor(final IDocumentServer documentServer,
                                            final ISession session,
                                            final String descriptorId,
                                            final String internalDescriptorName) {
		IDescriptor docDesc = null;

		// The id is tried twice: first as a regular descriptor id, then as an internal descriptor
		// name, before falling back to internalDescriptorName.
		if (descriptorId != null) {
			docDesc = documentServer.getDescriptor(descriptorId, session);
			if (docDesc == null) {
				docDesc = documentServer.getInternalDescriptor(session, descriptorId);
			}
		}

		if (docDesc == null && internalDescriptorName != null) {
			docDesc = documentServer.getInternalDescriptor(session, internalDescriptorName);
		}

		return docDesc;
	}

	/**
	 * Returns "" when either argument is null; otherwise it returns the generic control text
	 * unless one of the three more specific types matches.
	 */
	public static String getLocalizedControl(WebSession webSession, Control curControl) {
		if (webSession == null || curControl == null) {
			return "";
		}
		Intl intl = webSession.getLocalization();
		String typeLoc = EvitaWebHelper.getLocalizedText(intl, "TXT_CONTROL");
		if (curControl instanceof SelectionBox) {
			typeLoc = EvitaWebHelper.getLocalizedText(intl, "TXT_SELECTIONBOX");
		} else if (curControl instanceof Date) {
			typeLoc = EvitaWebHelper.getLocalizedText(intl, "TXT_DATECONTROL");
		} else if (curControl instanceof TimelineControl) {
			typeLoc = EvitaWebHelper.getLocalizedText(intl, "TXT_TIMELINE");
		}
		return typeLoc;
	}
	
	/**
	 * Yields null when either argument is null, when the session has no descriptor definitions, or
	 * when the workflow call throws BpmLineException.
	 */
	public static IWFDescriptorDefinition getWfDescriptor(IWFSession wfSession, String internalDescriptorName) {
		if (wfSession != null && internalDescriptorName != null) {
			try {
				final IWFDescriptorDefinitions descriptorDefinitions = wfSession.getDescriptorDefinitions();
				if (descriptorDefinitions == null) {
					return null;
				}
				return descriptorDefinitions.getItemByGUIDWF(internalDescriptorName);
			} catch (BpmLineException e) {
			}
		}
		return null;
	}
	
	/**
	 * Mappt den Descriptortyp auf den FieldValidationType
	 * 
	 * @param curDescriptor
	 * @return
	 */
	public static FieldValidationType mapClientValidationType(final IDescriptor curDescriptor) {
		if (curDescriptor != null) {
			// The descriptor type and the value type of the descriptor's format feed the shared
			// int-based mapping below.
			return mapClientValidationType(curDescriptor.getDescriptorType(), curDescriptor.getDescriptorFormat().getValueType());
		}
		return null;
	}
	
	/**
	 * Mappt den Descriptortyp auf den FieldValidationType
	 * 
	 * @param descriptorDefinition
	 * @return
	 */
	public static FieldValidationType mapClientValidationType(final IWFDescriptorDefinition descriptorDefinition) {
		// Any BpmLineException while reading the two types makes this return null, just like a
		// null definition.
		if (descriptorDefinition != null) {
			try {
				final int descriptorType = descriptorDefinition.getDescriptorType();
				final int valueType = descriptorDefinition.getValueType();
				return mapClientValidationType(descriptorType, valueType);
			} catch (BpmLineException ex) {
			}
		}
		return null;
	}

	/**
	 * Feste Descriptortypen bestimmen den Typ direkt, alle anderen werden über den Werttyp (Pattern) abgebildet.
	 */
	private static FieldValidationType mapClientValidationType(final int descriptorType, final int valueType) {
		// Without this check, both values at 0 would fall into the default branch and give
		// ALPHANUM; descriptorType 0 with valueType 5 still goes on and gives NUMBER.
		if (descriptorType == 0 && valueType == 0) {
			return null;
		}
		FieldValidationType validationType = null;
		// Example: descriptorType 3 gives LONG whatever the value type is, while descriptorType 1
		// with valueType 4 goes to the default branch and gives CURRENCY.
		switch (descriptorType) { // fester Typ
			case 2: {
				validationType = FieldValidationType.INTEGER;
				break;
			}
			case 3: {
				validationType = FieldValidationType.LONG;
				break;
			}
			case 4: {
				validationType = FieldValidationType.FLOAT;
				break;
			}
			case 5: {
				validationType = FieldValidationType.DOUBLE;
				break;
			}
			case 6: {
				validationType = FieldValidationType.DATE;
				break;
			}
			case 8: {
				validationType = FieldValidationType.DATETIME;
				break;
			}
			case 11: {
				// Leaves validationType null, so callers receive the same null as for unmapped
				// value types.
				break; // keine Validierung
			}
			default: { // Pattern
				switch (valueType) {
					case 0:
						validationType = FieldValidationType.ALPHANUM;
						break;
					case 1:
						validationType = FieldValidationType.DATE;
						break;
					case 2:
						validationType = FieldValidationType.ANY_LOWERCASE;
						break;
					case 3:
						validationType = FieldValidationType.ANY_UPPERCASE;
						break;
					case 4:
						validationType = FieldValidationType.CURRENCY;
						break;
					case 5:
						validationType = FieldValidationType.NUMBER;
						break;
					case 6:
						validationType = FieldValidationType.NUMBER_LEADINGZERO;
						break;
					case 7:
						validationType = FieldValidationType.DIGIT;
						break;
					case 8:
						validationType = FieldValidationType.DIGIT_LEADINGZERO;
						break;
					case 9:
						validationType = FieldValidationType.DATETIME;
						break;
					case 10:
						validationType = FieldValidationType.ANY;
						break;
					case 11:
						validationType = FieldValidationType.ALPHA;
						break;
					case 12:
						validationType = FieldValidationType.ALPHA_UPPERCASE;
						break;
					case 13:
						validationType = FieldValidationType.ALPHA_LOWERCASE;
						break;
					case 14:
						validationType = FieldValidationType.ALPHANUM_UPPERCASE;
						break;
					case 15:
						validationType = FieldValidationType.ALPHANUM_LOWERCASE;
						break;
					case 17:
						validationType = FieldValidationType.SIGNED_NUMBER;
						break;
					case 18:
						validationType = FieldValidationType.SIGNED_DIGIT;
						break;
					case 19:
						validationType = FieldValidationType.SIGNED_CURRENCY;
						break;
					// Value types not listed here, such as 16 or anything above 19, give null.
					default:
						validationType = null;
				}
			}
		}
		return validationType;
	}

	/**
	 * Anzuzeigender Text der Controls
	 */
	protected String displayText = ""; // Text of edited control
	
	protected Logger log = Logger.getLogger(getClass());
	/**
	 * Untercontrol falls vorhanden
	 */
	private IControl staticControl;
	/**
	 * Control ist sichtbar
	 */
	private boolean visible = true;

	private String noteText;
	private String noteColor;
	/**
	 * name can change on its own through setName(name, false), while realName keeps the last value
	 * set with updateRealName true.
	 */
	private String name;
	private String realName;
	private boolean keepValues = false;
	/**
	 * Zugewiesener Descriptor
	 */
	private String descriptorId;
	/**
	 * Cache for getDescriptor; it may hold null once a lookup found nothing, because
	 * descriptorSearched is what marks the cache as filled.
	 */
	private IDescriptor controlDescriptor = null;
	/**
	 * Only setDescriptorId (clears it) and setDescriptor and getDescriptor (set it) change this
	 * flag, so changing only the internal name keeps an earlier cached result.
	 */
	private boolean descriptorSearched = false;

	private String tooltipText = "";

	/**
	 * Name des zugeordneten Descriptors (INTERN)
	 */
	private String internalDescriptorName = "";
	private String dateFormat = "";
	private Location location = new Location(0, 0);

	private Dimension dimension = new Dimension(0, 0);
	private Integer id; // unique id of control
	private boolean enabled = true;
	private int relation = 1;
	private String tabSession = "";
	private String subSessionName;
	private FolderAttribute folderAttribute;
	private boolean mandatory;

	private boolean multivalue;

	private int maxValueLength;
	private int minInputLength;
	private String text;

	private FieldValidationType validationType;

	// ---------------------------------------------------------------

	private boolean readOnly;
	/**
	 * Passed to MaskValidator in getDisplayNameFromDescriptor to choose between workflow and
	 * document-server descriptor lookup.
	 */
	private int maskType = 1;
	private int minProposalFilterLength;
	private String operator;
	private int proposalFilter = 0;
	private TabbedDlgTab tab = null;
	/**
	 * -1 is the value until setTabindex assigns one.
	 */
	private int tabindex = -1; // tabindex of control in dialogs
	private boolean tabstop = true; // specifies if dialog tab can reach the
									// control or not
	private IControlScripting scripting;
	/**
	 * Es ist möglich die Scripting Funktionalität trotzdem im {@link #isReadonly() readOnly} Modus zu benutzen.
	 */
	private boolean scriptingEnabledInReadonlyMode = true;

	private boolean retentionBaseDate;
	private Intl intl;
	private boolean refreshControl = false;
	private boolean applicationReadOnly = false;
	/**
	 * gibt an, ob das Control sich bereits vor der Ausführung eines Scriptes verändert wurde
	 */
	private boolean dirtyByScripting = false;

	/**
	 * gibt den Stand des Controls vor der Ausführung des Scriptes
	 */
	private List<String> valuesForDirtyCheck = new ArrayList<String>();
	
	private IValidator descriptorValidator;
	
	private Mask maskReference;
	
	/**
	 * The id is drawn under the class lock so parallel constructions never share a value, and the
	 * HTML id is built from it.
	 */
	public Control() {
		synchronized (Control.class) {
			this.id = Control.nextId;
			Control.nextId++;
		}
	}

	/**
	 * Unlike setLocation and setDimension, which copy values into the existing objects, this keeps
	 * the passed objects themselves, so later setters change the caller's Location and Dimension
	 * instances.
	 */
	public Control(Location location, Dimension dimension) {
		super();
		this.dimension = dimension;
		this.location = location;
		synchronized (Control.class) {
			this.id = Control.nextId;
			Control.nextId++;
		}
	}

	/**
	 * Order comes entirely from Location.compare on the two locations.
	 */
	public int compare(Control control) {
		return this.getLocation().compare(control.getLocation());
	}

	/**
	 * The first matching instanceof branch wins, so a control that is an instance of several
	 * listed types gets the value of the earlier branch. A Checkbox reports its checked or
	 * unchecked value, not a boolean, and types not listed give "".
	 */
	public String getControlValue() {
		if (this instanceof TextField) {
			return ((TextField) this).getText();
		} else if (this instanceof MultiValueEdit) {
			return ((MultiValueEdit) this).getText();
		} else if (this instanceof MultiValueSelectionBox) {
			return ((MultiValueSelectionBox) this).getValue();
		} else if (this instanceof SelectionBox) {
			return ((SelectionBox) this).getSelectedItem();
		} else if (this instanceof Date) {
			return ((Date) this).getText();
		} else if (this instanceof Checkbox) {
			final Checkbox checkbox = (Checkbox) this;
			return checkbox.isChecked() ? checkbox.getCheckedValue() : checkbox.getUncheckedValue();
		} else if (this instanceof DBRecordSelector) {
			return ((DBRecordSelector) this).getText();
		} else if (this instanceof CategoryTree) {
			return ((CategoryTree) this).getText();
		} else if (this instanceof RetentionRuleSelector) {
			return ((RetentionRuleSelector) this).getSelectedRetentionRuleValue();
		} else if (this instanceof ControlContainer) {
			return ((ControlContainer) this).getText();
		} else if (this instanceof ClassificationSchemeView) {
			return ((ClassificationSchemeView) this).getText();
		} else if (this instanceof QuickSearchSelector) {
			return ((QuickSearchSelector) this).getText();
		}
		return "";
	}
	
	/**
	 * Wraps the single value in a one-element list; createValuesForDirtyCheck returns this list by
	 * default.
	 */
	public List<String> getControlValues() {
		final List<String> resultList = new ArrayList<>();
		resultList.add(getControlValue());
		return resultList;
	}

	public String getDateFormat() {
		return dateFormat;
	}

	/**
	 * The lookup runs at most once until setDescriptorId resets the flag; later calls return the
	 * cached descriptor or cached null, whatever server or session they pass.
	 */
	public IDescriptor getDescriptor(IDocumentServer docServer, ISession curSession) {
		if (!descriptorSearched) {
			this.controlDescriptor = getDescriptor(docServer, curSession, getDescriptorId(), getInternalDescriptorName());
			this.descriptorSearched = true;
		}
		return this.controlDescriptor;
	}

	@Override
	public String getDescriptorId() {
		return descriptorId;
	}

	@Override
	public Dimension getDimension() {
		return dimension;
	}

	/**
	 * Prefers the text of an attached Label, so a field with a caption shows the caption instead
	 * of its internal name.
	 */
	public String getDisplayName() {
		String displName = getName();
		if (this.getStaticControl() instanceof Label) {
			displName = ((Label) this.getStaticControl()).getText();
		}
		return displName;
	}

	public String getDisplayNameFromDescriptor(WebSession webSession) {
		String descName = getDisplayName();
		try {
			Control parControl = this;

			String descId = parControl.getDescriptorId();
			IWFSession wfSession = webSession.getWorkflowSession().getWorkflowSession();
			// The workflow path is used only when a workflow session exists and the mask type is a
			// workflow search mask or a process metadata mask.
			boolean fromWF = wfSession != null && (MaskValidator.isWFSearchMask(parControl.getMaskType()) || MaskValidator.isProcessMetaDataMask(parControl.getMaskType()));
			// The internal name is a fallback only on the document-server path; workflow lookups
			// use the descriptor id alone.
			if (descId == null && !fromWF) {
				descId = parControl.getInternalDescriptorName();
			}

			// An empty or null id skips both lookups and keeps the display name from
			// getDisplayName.
			if (descId != null && !"".equals(descId)) {
				if (fromWF) {
					IWFDescriptorDefinition descriptorDef = null;
					IWFDescriptorDefinitions descriptorDefinitions = wfSession.getDescriptorDefinitions();
					if (descriptorDefinitions != null) {
						descriptorDef = descriptorDefinitions.getItemByGUIDWF(descId);
					}
					if (descriptorDef != null) {
						descName = descriptorDef.getDisplayString();
					}
				} else {
					// Goes through the cached instance lookup, so a repeated call does not query
					// the document server again.
					IDescriptor descriptor = parControl.getDescriptor(webSession.getDMSSession().getDocumentServer(), webSession.getDMSSession().getSession());
					if (descriptor != null) {
						descName = descriptor.getDisplayString(webSession.getDMSSession().getSession());
					}
				}
			}
		} catch (RuntimeException | BpmLineException ex) {// normaler Fehler, keine extra Behandlung notwendig
			log.debug("", ex);					// Anzeige Name beibehalten
		}
		return descName;
	}

	public String getDisplayText() {
		return displayText;
	}

	public FolderAttribute getFolderAttribute() {
		return folderAttribute;
	}

	public long getHeight() {
		return dimension.getHeight();
	}

	@Override
	public final String getHtmlId() {
		// Example: a control with id 7 gets "INPUT_7", which getControlIdFromHtmlId maps back to
		// 7.
		return Control.createInputHtmlId(this.id);
	}
	
	public static final String createInputHtmlId(final int id) {
		return INPUT_PREFIX + id;
	}

	@Override
	public Integer getId() {
		return id;
	}

	public String getInternalDescriptorName() {
		return internalDescriptorName;
	}

	public Intl getLocalisationObject() {
		return intl;
	}

	@Override
	public Location getLocation() {
		return location;
	}

	public int getMaskType() {
		return maskType;
	}

	public int getMaxValueLength() {
		return maxValueLength;
	}

	public int getMinInputLength() {
		return minInputLength;
	}

	public int getMinProposalFilterLength() {
		return minProposalFilterLength;
	}

	@Override
	public String getName() {
		return name;
	}

	public String getNoteColor() {
		return noteColor;
	}

	public String getNoteText() {
		return noteText;
	}

	@Override
	public String getOperator() {
		return operator;
	}

	public int getProposalFilter() {
		return proposalFilter;
	}

	public int getRelation() {
		return relation;
	}

	@Override
	public IControlScripting getScripting() {
		return scripting;
	}

	public IControl getStaticControl() {
		return staticControl;
	}

	public String getSubSessionName() {
		return subSessionName;
	}

	public TabbedDlgTab getTabbedDlgTab() {
		return tab;
	}

	public int getTabindex() {
		return tabindex;
	}

	public String getTabSession() {
		return tabSession;
	}

	public String getText() {
		return text;
	}

	public String getTooltipText() {
		return tooltipText;
	}

	public FieldValidationType getValidationType() {
		return validationType;
	}
	
	public IValidator getValidator() {
		return this.descriptorValidator;
	}

	public long getWidth() {
		return dimension.getWidth();
	}

	public long getX() {
		return location.getX();
	}

	public long getY() {
		return location.getY();
	}

	public boolean isApplicationReadOnly() {
		return applicationReadOnly;
	}

	public boolean isCentered() {
		return false;
	}

	/**
	 * A scripting flag makes the control dirty without comparing values; otherwise StringHelper
	 * compares the snapshot from the last setDirty(false) with a fresh list of current values.
	 */
	public final boolean isDirty() {
		if (isControlDirtyByScripting()) {
			return true;
		}
		return StringHelper.isControlListDataDirty(getValuesForDirtyCheck(), createValuesForDirtyCheck());
	}

	public boolean isEnabled() {
		return enabled;
	}

	public boolean isKeepValues() {
		return keepValues;
	}

	public boolean isMandatory() {
		return mandatory;
	}

	@Override
	public boolean isMultivalue() {
		return multivalue;
	}

	public boolean isReadonly() {
		return readOnly;
	}

	public boolean isRetentionBaseDate() {
		return retentionBaseDate;
	}

	public boolean isScriptingEnabledInReadonlyMode() {
		return scriptingEnabledInReadonlyMode;
	}

	public boolean isTabstop() {
		return tabstop;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setApplicationReadOnly(boolean applicationReadOnly) {
		this.applicationReadOnly = applicationReadOnly;
	}

	public void setControlValue(String controlValue)
			throws EvitaWebException {
		// Every branch forwards to the subclass setter; some setters such as
		// SelectionBox.setSelected or RetentionRuleSelector.setSelectedRetentionRuleById read the
		// string as a key, not as display text.
		if (this instanceof TextField) {
			((TextField) this).setText(controlValue);
		} else if (this instanceof MultiValueEdit) {
			((MultiValueEdit) this).setText(controlValue);
		} else if (this instanceof MultiValueSelectionBox) {
			((MultiValueSelectionBox) this).setText(controlValue);
		} else if (this instanceof SelectionBox) {
			((SelectionBox) this).setSelected(controlValue, controlValue);
		} else if (this instanceof Date) {
			((Date) this).setText(controlValue);
		} else if (this instanceof Checkbox) {
			final Checkbox checkbox = (Checkbox) this;
			// Example: with checked value "Y", both "Y" and "CHECKED" (case ignored) tick the box;
			// null or any other string clears it.
			final boolean setAsChecked = (checkbox.getCheckedValue() != null && checkbox.getCheckedValue().equals(controlValue))
					|| "checked".equalsIgnoreCase(controlValue);
			checkbox.setChecked(setAsChecked);
		} else if (this instanceof DBRecordSelector) {
			((DBRecordSelector) this).setText(controlValue);
		} else if (this instanceof CategoryTree) {
			((CategoryTree) this).setText(controlValue);
		} else if (this instanceof RetentionRuleSelector) {
			((RetentionRuleSelector) this).setSelectedRetentionRuleById(controlValue);
		} else if (this instanceof ControlContainer) {
			((ControlContainer) this).setText(controlValue);
		} else if (this instanceof ClassificationSchemeView) {
			((ClassificationSchemeView) this).setText(controlValue);
		} else if (this instanceof TabbedDlgControl) {
			// nichts tun
		} else if (this instanceof QuickSearchSelector) {
			((QuickSearchSelector) this).setText(controlValue);
		} else {
			// An unknown type is only logged; the value is dropped and no exception reaches the
			// caller.
			this.log.error("Unhandled control type " + this.getClass().getName());
		}

	}

	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
	}

	/**
	 * Setting the descriptor directly marks it as searched, so a later getDescriptor never
	 * replaces it by a lookup.
	 */
	public void setDescriptor(IDescriptor descriptor) {
		this.controlDescriptor = descriptor;
		this.descriptorSearched = true;
	}

	/**
	 * Empty strings are stored as null, so getDisplayNameFromDescriptor and the lookup treat ""
	 * and null alike; the cached descriptor is cleared for a fresh search.
	 */
	public void setDescriptorId(String descriptorId) {
		this.descriptorSearched = false;
		if (descriptorId != null && !descriptorId.isEmpty()) {
			this.descriptorId = descriptorId;
		} else {
			this.descriptorId = null;
		}
	}
	
	/**
	 * Copies width and height into the existing Dimension instead of replacing it; null is
	 * ignored.
	 */
	public void setDimension(Dimension dimension) {
		if (dimension != null) {
			this.dimension.setWidth(dimension.getWidth());
			this.dimension.setHeight(dimension.getHeight());
		}
	}

	@Deprecated
	public void setDimension(IComponent blComponent) {
		// Pixel sizes are doubles and are cut to long, so 12.9 becomes 12.
		if (blComponent != null && blComponent.getPixelSize() != null) {
			java.awt.Dimension awtDimension = blComponent.getPixelSize();
			this.dimension.setSize((long) awtDimension.getWidth(), (long) awtDimension.getHeight());
		}
	}

	/**
	 * true marks a change made by a script; false clears that mark and takes a new snapshot, so
	 * the current values count as unchanged from then on.
	 */
	public final void setDirty(boolean dirtyByScripting) {
		this.dirtyByScripting = dirtyByScripting;
		if (!dirtyByScripting) {
			this.valuesForDirtyCheck = createValuesForDirtyCheck();
		}
	}

	/**
	 * Supplies the value list for the dirty snapshot and the comparison; a subclass can override
	 * it to choose the compared values.
	 */
	protected List<String> createValuesForDirtyCheck() {
		return getControlValues();
	}

	/**
	 * The snapshot is taken after the value is written, so a control given its initial text is not
	 * dirty.
	 */
	public void setDisplayText(String displayText) throws EvitaWebException {
		this.displayText = displayText;
		setControlValue(displayText);
		setDirty(false);
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setFolderAttribute(FolderAttribute folderAttribute) {
		this.folderAttribute = folderAttribute;
	}

	public void setInternalDescriptorName(String internalDescName) {
		this.internalDescriptorName = internalDescName;
	}

	public void setKeepValues(boolean keepValues) {
		this.keepValues = keepValues;
	}

	public void setLocalisationObject(Intl intl) {
		this.intl = intl;
	}

	@Deprecated
	public void setLocation(IComponent blComponent) {
		if (blComponent != null && blComponent.getPixelLocation() != null) {
			// Coordinates are doubles and are cut to long before they are copied into the existing
			// Location.
			this.location.setLocation((long) blComponent.getPixelLocation().getX(), (long) blComponent.getPixelLocation().getY());
		}
	}

	public void setLocation(Location location) {
		// Copies the coordinates into the existing Location; null leaves the position unchanged.
		if (location != null) {
			this.location.setLocation(location.getX(), location.getY());
		}
	}

	public void setLocation(long x, long y) {
		this.location.setLocation(x, y);
	}

	public void setMandatory(boolean mandatory) {
		this.mandatory = mandatory;
	}

	public void setMaskType(int maskType) {
		this.maskType = maskType;
	}

	public void setMaxValueLength(int maxValueLength) {
		this.maxValueLength = maxValueLength;
	}

	public void setMinInputLength(int minInputLength) {
		this.minInputLength = minInputLength;
	}

	public void setMinProposalFilterLength(int minProposalFilterLength) {
		this.minProposalFilterLength = minProposalFilterLength;
	}

	public void setMultivalue(boolean multivalue) {
		this.multivalue = multivalue;
	}

	/**
	 * Updates realName as well; use the two-argument form to change only the visible name.
	 */
	public void setName(String name) {
		this.setName(name, true);
	}
	
	public void setName(String name, boolean updateRealName) {
		this.name = name;
		if (updateRealName) {
			this.realName = name;
		}
	}

	/**
	 * Stores the colour as the hex string made by CubeControlGenerator; null clears it.
	 */
	public void setNoteColor(Color noteColor) {
		if (noteColor == null) {
			this.noteColor = null;
		} else {
			this.setNoteColor(CubeControlGenerator.getHexString(noteColor));
		}
	}

	public void setNoteColor(String noteColor) {
		this.noteColor = noteColor;
	}

	public void setNoteText(String noteText) {
		this.noteText = noteText;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public void setProposalFilter(int proposalFilter) {
		this.proposalFilter = proposalFilter;
	}

	public void setReadonly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public void setRetentionBaseDate(boolean retentionBaseDate) {
		this.retentionBaseDate = retentionBaseDate;
	}

	public void setScripting(IControlScripting scripting) throws EvitaWebException {
		// Only these control types accept a scripting object; any other subclass makes this throw.
		if (this instanceof Checkbox || this instanceof SelectionBox
				|| this instanceof Button
				|| this instanceof DBRecordSelector || this instanceof CategoryTree || this instanceof MultiValueSelectionBox || this instanceof PictureBox
				|| this instanceof TabbedDlgControl || this instanceof ControlContainer || this instanceof TextField || this instanceof Date
				|| this instanceof ClassificationSchemeView || this instanceof IBaseSearchSelectionControl) {
			
			this.scripting = scripting;
		} else {
			
			String controlName = "";
			if (this.name != null) {
				controlName = "["+this.name+"]";
			}
			// The message is the localised error text, followed by "[name]" when the control has a
			// name.
			throw new EvitaWebException(EvitaWebHelper.getLocalizedText(getLocalisationObject(), "ERR_CNTL_SCRIPTING_NOT_SUPPORTED") + controlName);
		}
	}

	/**
	 * The readonly flag is set only after the type check passes, so a rejected call leaves it
	 * unchanged.
	 */
	public void setScripting(IControlScripting scripting, boolean readonlyMode) throws EvitaWebException {
		this.setScripting(scripting);
		this.scriptingEnabledInReadonlyMode = readonlyMode;
	}

	public void setSize(long width, long height) {
		this.dimension.setSize(width, height);
	}

	public void setStaticControl(IControl staticControl) {
		this.staticControl = staticControl;
	}

	public void setSubSessionName(String subSessionName) {
		this.subSessionName = subSessionName;
	}

	public void setTabbedDlgTab(TabbedDlgTab tab) {
		this.tab = tab;
	}

	public void setTabindex(int tabindex) {
		this.tabindex = tabindex;
	}

	public void setTabSession(String tabSession) {
		this.tabSession = tabSession;
	}

	public void setTabstop(boolean tabstop) {
		this.tabstop = tabstop;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setTooltipText(String tooltipText) {
		this.tooltipText = tooltipText;
	}
	
	public void setValidationType(FieldValidationType validationType) {
		this.validationType = validationType;
	}
	
	public void setValidator(IValidator validator) {
		this.descriptorValidator = validator;
	}

	@Override
	public void setVisible(boolean visible) {
		this.visible = visible;
		if (this.staticControl != null) {
			this.staticControl.setVisible(visible);
		}
	}

	/**
	 * Visibility comes from the metadata control, but a pixel height below 0.5 hides it anyway;
	 * for example, a visible control with height 0.3 ends up hidden.
	 */
	public void setVisible(com.sytavia.blueline.metaDataComponents.IControl thisTemp) {
		this.setVisible(thisTemp.isVisible());
		if (thisTemp.getPixelSize().getHeight() < 0.5) {
			this.setVisible(false);
		}
	}

	/**
	 * Includes the dirty flag and the snapshot next to names and values, so log output shows why a
	 * control counted as dirty.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("Control details: [");
		sb.append(this.getClass().toString());
		sb.append(": DisplayName=[");
		sb.append(this.getDisplayName());
		sb.append("], Desc=[");
		sb.append(this.getDescriptorId());
		sb.append("], Intern Desc=[");
		sb.append(this.internalDescriptorName);
		sb.append("], Default value=[");
		sb.append(this.getDisplayText());
		sb.append("], Value=[");
		sb.append(this.getText());
		sb.append("], dirtyByScripting=[");
		sb.append(this.dirtyByScripting);
		sb.append("], valuesForDirtyCheck=[");
		sb.append(this.getValuesForDirtyCheck());
		sb.append("]]");
		return sb.toString();
	}
	
	/**
	 * Each subclass supplies its own check and reports a failure by throwing ValidationException.
	 */
	public abstract void validate(WebSession webSession) throws ValidationException;
	
	/**
	 * Only raises the refresh flag; it stays raised until setRefreshControl(false) is called.
	 */
	public void refresh() {
		this.setRefreshControl(true);
	}

	public boolean isRefreshControl() {
		return refreshControl;
	}

	public void setRefreshControl(boolean refreshControl) {
		this.refreshControl = refreshControl;
	}

	public boolean isControlDirtyByScripting() {
		return dirtyByScripting;
	}
	
	public List<String> getValuesForDirtyCheck() {
		return valuesForDirtyCheck;
	}

	public void setMaskReference(Mask maskReference) {
		this.maskReference = maskReference;
	}

	public Mask getMaskReference() {
		return maskReference;
	}

	/**
	 * Holds the name from the last setName call with updateRealName true, even after getName has
	 * been changed on its own.
	 */
	public String getRealName() {
		return realName;
	}
}
