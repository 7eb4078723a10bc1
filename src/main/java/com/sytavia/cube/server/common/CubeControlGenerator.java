package com.sytavia.cube.server.common;

import com.sytavia.blueline.metaDataComponents.FrameType;
import com.sytavia.blueline.metaDataComponents.IColor;
import com.sytavia.cube.client.api.controls.ISearchSelector;
import com.sytavia.cube.client.controls.ButtonAlignment;
import com.sytavia.cube.client.controls.ButtonStyle;
import com.sytavia.cube.client.controls.CheckBox;
import com.sytavia.cube.client.controls.ClassificationSchemeViewControl;
import com.sytavia.cube.client.controls.ControlsTransferObject;
import com.sytavia.cube.client.controls.FormatedLabel;
import com.sytavia.cube.client.controls.TabbedControl;
import com.sytavia.cube.client.htmlControls.tabbedControl.TabbedDlgTransferTab;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.ui.color.CubeColor;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.IDialog;
import com.sytavia.evITAWeb.api.IDialogOptions;
import com.sytavia.evITAWeb.api.controls.IBaseSearchSelectionControl;
import com.sytavia.evITAWeb.api.controls.ISearchSelectionControl;
import com.sytavia.evITAWeb.api.controls.ITabbedDlgControl;
import com.sytavia.evITAWeb.api.controls.list.IDocumentList;
import com.sytavia.evITAWeb.api.controls.mapping.IControlMapping;
import com.sytavia.evITAWeb.components.common.base.mask.Mask;
import com.sytavia.evITAWeb.components.common.base.mask.MaskValidator;
import com.sytavia.evITAWeb.htmlControls.Button;
import com.sytavia.evITAWeb.htmlControls.CategoryTree;
import com.sytavia.evITAWeb.htmlControls.Checkbox;
import com.sytavia.evITAWeb.htmlControls.ClassificationSchemeView;
import com.sytavia.evITAWeb.htmlControls.Control;
import com.sytavia.evITAWeb.htmlControls.ControlContainer;
import com.sytavia.evITAWeb.htmlControls.DBRecordSelector;
import com.sytavia.evITAWeb.htmlControls.Date;
import com.sytavia.evITAWeb.htmlControls.DocumentSelector;
import com.sytavia.evITAWeb.htmlControls.FormattedLabel;
import com.sytavia.evITAWeb.htmlControls.Frame;
import com.sytavia.evITAWeb.htmlControls.Label;
import com.sytavia.evITAWeb.htmlControls.MultiLineEdit;
import com.sytavia.evITAWeb.htmlControls.MultiValueEdit;
import com.sytavia.evITAWeb.htmlControls.MultiValueSelectionBox;
import com.sytavia.evITAWeb.htmlControls.PictureBox;
import com.sytavia.evITAWeb.htmlControls.QuickSearchSelector;
import com.sytavia.evITAWeb.htmlControls.RetentionRuleSelector;
import com.sytavia.evITAWeb.htmlControls.SelectionBox;
import com.sytavia.evITAWeb.htmlControls.TabbedDlgControl;
import com.sytavia.evITAWeb.htmlControls.TabbedDlgTab;
import com.sytavia.evITAWeb.htmlControls.TextField;
import com.sytavia.evITAWeb.htmlControls.TimelineControl;
import com.sytavia.evITAWeb.htmlControls.controlmapper.ControlMapping;
import com.sytavia.evITAWeb.htmlControls.tree.RecordTreeControl;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.stream.Collectors;

/**
 * Generator for the respective web ui control for a evITA classical control.
 */
public class CubeControlGenerator {
	/** Default background color for mandatory controls. */
	private static final String DEFAULT_BACKGROUND_FOR_REQUIRED_CONTROLS = "#d6dff5";

	/**
	 * All members are static, so the class is not instantiated.
	 */
	private CubeControlGenerator() {
	}

	/**
	 * Creates web ui controls, based on the controls in current Mask.
	 * 
	 * @param tabSession
	 *            The tab session with information for the controls.
	 * @param dialogControls
	 *            The current mask
	 * @param validateDialog
	 *            <code>true</code> if the dialog should be validated
	 * @return Web ui controls and information.
	 * @throws EvitaWebException
	 *             on handle errors
	 */
	public static ControlsTransferObject createCubeControlsFromevITAWebControls(String tabSession, Mask dialogControls, boolean validateDialog)
			throws EvitaWebException {
		// The mask is passed both as the control source and as its own dialog options. Only this
		// top-level entry point validates. Nested tab masks are built through the private overload
		// with validation switched off.
		return createCubeControlsFromevITAWebControls(tabSession, dialogControls, dialogControls, validateDialog);
	}

	/**
	 * Creates web ui controls, based on the controls in current Mask.
	 * 
	 * @param tabSession
	 *            The tab session with information for the controls.
	 * @param dialogControls
	 *            The current mask
	 * @param options
	 *            the options for the current mask
	 * @param validateDialog
	 *            <code>true</code> if the dialog should be validated
	 * @return Web ui controls and information.
	 * @throws EvitaWebException
	 *             on handle errors
	 */
	private static ControlsTransferObject createCubeControlsFromevITAWebControls(String tabSession, Mask dialogControls, IDialogOptions options, boolean validateDialog)
			throws EvitaWebException {
		// A null mask yields null. This also happens for a tab without a mask in the recursive
		// call.
		if (dialogControls == null) {
			return null;
		}
		ControlsTransferObject result = new ControlsTransferObject();
		result.setDialogClassId(dialogControls.getId());
		setDataFromDialogOptions(options, result);
		List<?> controls = dialogControls.getControlsAsList();
		// Trigger filters are refreshed before any control is converted. The converted values and
		// the trigger/filter HTML id lists copied after the loop depend on the refreshed state.
		dialogControls.refreshFilters(dialogControls.createTriggerFilterHtmlIds(), new ArrayList<>());
		int tabIndex = 0;
		// The web session is taken once from the mask and shared by the controls that format dates
		// or resolve selectors.
		WebSession webSession = dialogControls.getWebSession();
		for (int i = 0; i < controls.size(); i++) {
			Control control = (Control) controls.get(i);
			if (control != null) {
				control.setTabSession(tabSession);
				com.sytavia.cube.client.controls.Control cubeControl = null;
				// The instanceof checks run in order and the first match wins. MultiLineEdit is
				// tested before TextField, MultiValueSelectionBox before SelectionBox,
				// FormattedLabel before Label, and QuickSearchSelector before DocumentSelector. A
				// control that matches both types of a pair gets the more specific mapping, so
				// keep these pairs in this order when adding branches. A control matching no
				// branch leaves cubeControl null and is silently left out of the result.
				if (control instanceof MultiLineEdit) {
					cubeControl = makeMultiLineEdit((MultiLineEdit) control);
				} else if (control instanceof TextField) {
					cubeControl = makeTextField((TextField) control);
				} else if (control instanceof MultiValueEdit) {
					cubeControl = makeMultiValueEdit((MultiValueEdit) control);
				} else if (control instanceof MultiValueSelectionBox) {
					cubeControl = makeMultiValueSelectionBox((MultiValueSelectionBox) control);
				} else if (control instanceof SelectionBox) {
					cubeControl = makeSelectionBox((SelectionBox) control);
				} else if (control instanceof Button) {
					cubeControl = makeButton((Button) control);
				} else if (control instanceof Checkbox) {
					cubeControl = makeCheckBox((Checkbox) control);
				} else if (control instanceof Date) {
					cubeControl = makeDate((Date) control);
				} else if (control instanceof DBRecordSelector) {
					cubeControl = makeDBRecordSelector((DBRecordSelector) control);
				} else if (control instanceof TimelineControl) {
					cubeControl = makeTimelineControl((TimelineControl) control, webSession);
				} else if (control instanceof CategoryTree) {
					cubeControl = makeCategoryTree((CategoryTree) control);
				} else if (control instanceof ControlContainer) {
					cubeControl = makeControlContainer((ControlContainer) control);
				} else if (control instanceof RetentionRuleSelector) {
					cubeControl = makeRetentionRuleSelector((RetentionRuleSelector) control);
				} else if (control instanceof FormattedLabel) {
					cubeControl = makeFormattedLabel((FormattedLabel) control, dialogControls);
				} else if (control instanceof Label) {
					cubeControl = makeLabel((Label) control);
				} else if (control instanceof Frame) {
					cubeControl = makeFrame((Frame) control);
				} else if (control instanceof PictureBox) {
					cubeControl = makePictureBox();
				} else if (control instanceof TabbedDlgControl) {
					cubeControl = makeTabbedDlgControl(tabSession, (TabbedDlgControl) control);
				} else if (control instanceof ClassificationSchemeView) {
					cubeControl = makeClassificationSchemeView((ClassificationSchemeView) control, webSession);
				} else if (control instanceof QuickSearchSelector) {
					cubeControl = makeQuickSearchDocumentSelector((QuickSearchSelector) control, webSession);
				} else if (control instanceof DocumentSelector) {
					cubeControl = makeDocumentSelector((DocumentSelector) control, webSession);
				}
				if (cubeControl != null) {
					fillClientControl(control, cubeControl);
					// This resets the refresh flag only after fillClientControl has copied
					// isRefreshControl into the client control. Swapping the two calls would
					// always send false to the client.
					control.setRefreshControl(false);
					result.getControls().add(cubeControl);
					// Without an explicit focus, the loop keeps the enabled, editable control with
					// the smallest positive tab index. A tabIndex of 0 means nothing has been
					// chosen yet. For example, tab indexes 3, 0, 5, 1 in list order pick 3 first,
					// skip 0, keep 3 over 5, and end on 1. A tie keeps the earlier control.
					if (dialogControls.getFocus() == null) {
						// dialog focus is not set, take the enabled, editable control with the lowest tab index greater than 0
						if ((tabIndex == 0 || tabIndex > cubeControl.getTabindex()) && cubeControl.getTabindex() > 0 && control.isEnabled()
								&& !control.isReadonly()) {
							tabIndex = cubeControl.getTabindex();
							result.setFocusedControl(cubeControl);
						}
					} else if (dialogControls.getFocus().equals(control)) {
						// dialog focus is set, use this control as focused
						result.setFocusControlFromScripting(true);
						result.setFocusedControl(cubeControl);
					}
				}
			}
		}
		result.getHtmlIdsForTriggerFilterUpdate().addAll(dialogControls.getHtmlIdsForTriggerFilterUpdate());
		result.getHtmlIdsOfControlsWithFilter().addAll(dialogControls.getHtmlIdsOfControlsWithFilter());
		// reset focus
		dialogControls.setFocus(null);
		Vector<com.sytavia.cubeHelper.client.objects.ValidationError> validationErrors = MaskValidator.handleValidate(webSession, dialogControls, validateDialog);
		// A null error list from the validator is treated like an empty one.
		if (validationErrors != null && !validationErrors.isEmpty()) {
			result.getValidationErrors().addAll(validationErrors);
		}
		// Label font adjustment is enabled only for the OPTIMIZE display mode. A null display mode
		// turns it off.
		result.setAdjustLabelFontSize(IDialog.DialogDisplay.OPTIMIZE.equals(dialogControls.getDialogDisplay()));
		return result;
	}

	/**
	 * Adopt basic main settings of a client web ui control.
	 * 
	 * @param control
	 *            The uClassical control
	 * @param cubeControl
	 *            The client web ui control
	 */
	public static void fillClientControl(Control control, com.sytavia.cube.client.controls.Control cubeControl) {
		setNoteText(control, cubeControl);

		cubeControl.setId(control.getId());
		if (control.getScripting() != null) {
			cubeControl.setScriptingAvailable(true);
			cubeControl.setScriptingEnabledInReadonlyMode(control.isScriptingEnabledInReadonlyMode());
		}
		cubeControl.setTabindex(control.getTabindex());
		cubeControl.setTabStop(control.isTabstop());
		cubeControl.setTooltipText(control.getTooltipText());
		cubeControl.setVisible(control.isVisible());
		cubeControl.setHtmlId(control.getHtmlId());
		cubeControl.setMandatory(control.isMandatory());
		cubeControl.setValidationType(control.getValidationType());
		cubeControl.setEnabled(control.isEnabled());
		// An application-wide read-only setting overrides the control's own read-only flag. The
		// control can never be made editable while that setting is on.
		if (control.isApplicationReadOnly()) {
			cubeControl.setReadOnly(true);
		} else {
			cubeControl.setReadOnly(control.isReadonly());
		}
		cubeControl.setName(control.getName());
		cubeControl.setDescriptorId(control.getDescriptorId());

		// Math.toIntExact throws ArithmeticException when a dimension or position value does not
		// fit in an int. That aborts the whole conversion rather than clamping the value.
		cubeControl.setHeight(Math.toIntExact(control.getDimension().getHeight()));
		cubeControl.setWidth(Math.toIntExact(control.getDimension().getWidth()));
		cubeControl.setXPosition(Math.toIntExact(control.getLocation().getX()));
		cubeControl.setYPosition(Math.toIntExact(control.getLocation().getY()));
		// Only proposal filter values 0, 1 and 2 are copied. Any other value leaves the client
		// control's own default untouched.
		switch (control.getProposalFilter()) {
		case 0:
			cubeControl.setProposalFilter(0);
			break;
		case 1:
			cubeControl.setProposalFilter(1);
			break;
		case 2:
			cubeControl.setProposalFilter(2);
			break;
		default:
			break;
		}
		// Only these four internal descriptor names mark a control as taking characterizing words.
		// The comparison is exact and case-sensitive.
		if ("Fulltext".equals(control.getInternalDescriptorName()) || "FulltextAttributes".equals(control.getInternalDescriptorName())
				|| "FulltextAnywhere".equals(control.getInternalDescriptorName()) || "FulltextOverlay".equals(control.getInternalDescriptorName())) {
			cubeControl.setCharacterizingWords(true);
		}
		cubeControl.setDirtyByScripting(control.isControlDirtyByScripting());
		cubeControl.setValuesForDirtyCheck(control.getValuesForDirtyCheck());
		cubeControl.setRefreshControl(control.isRefreshControl());
	}

	/**
	 * Get windows color string representation by color index.
	 * 
	 * @param colorIndex
	 *            color index
	 * @return The color string representation.
	 */
	public static String getColorString(int colorIndex) {
		// Indexes 0 to 24 map to the CSS system color names. Any other index, including a negative
		// one, becomes "transparent".
		String color;
		switch (colorIndex) {
		case 0:
			color = "Scrollbar";
			break;
		case 1:
			color = "Background";
			break;
		case 2:
			color = "ActiveCaption";
			break;
		case 3:
			color = "InactiveCaption";
			break;
		case 4:
			color = "Menu";
			break;
		case 5:
			color = "Window";
			break;
		case 6:
			color = "WindowFrame";
			break;
		case 7:
			color = "MenuText";
			break;
		case 8:
			color = "WindowText";
			break;
		case 9:
			color = "CaptionText";
			break;
		case 10:
			color = "ActiveBorder";
			break;
		case 11:
			color = "InactiveBorder";
			break;
		case 12:
			color = "AppWorkspace";
			break;
		case 13:
			color = "Highlight";
			break;
		case 14:
			color = "HighlightText";
			break;
		case 15:
			color = "ButtonFace";
			break;
		case 16:
			color = "ButtonShadow";
			break;
		case 17:
			color = "GrayText";
			break;
		case 18:
			color = "ButtonText";
			break;
		case 19:
			color = "InactiveCaptionText";
			break;
		case 20:
			color = "ButtonHighlight";
			break;
		case 21:
			color = "ThreeDDarkShadow";
			break;
		case 22:
			color = "ThreeDLightShadow";
			break;
		case 23:
			color = "InfoText";
			break;
		case 24:
			color = "InfoBackground";
			break;
		default:
			color = "transparent";
		}
		return color;
	}

	/**
	 * Get the hexadecimal color representation string.
	 * 
	 * @param color
	 *            The color
	 * @return The color hexadecimal string
	 */
	public static String getHexString(IColor color) {
		// A null IColor, or one without an RGB color, yields null. An IColor given as a Windows
		// system color index therefore also yields null here.
		if (color == null || color.getColor() == null) {
			return null;
		}
		return getHexString(color.getColor());
	}

	/**
	 * Get the hexadecimal color representation string.
	 * 
	 * @param color
	 *            The color
	 * @return The color hexadecimal string
	 */
	public static String getHexString(Color color) {
		// Only red, green and blue are used, so any alpha component is dropped. The argument must
		// not be null.
		CubeColor newColor = new CubeColor(color.getRed(), color.getGreen(), color.getBlue());
		return newColor.getColorHex();

	}

	/**
	 * Create web ui button.
	 * 
	 * @param button
	 *            The ucClassical button
	 * @return The web ui button
	 */
	private static com.sytavia.cube.client.controls.Button makeButton(Button button) {
		com.sytavia.cube.client.controls.Button b = new com.sytavia.cube.client.controls.Button();
		// Colors are ignored. Sets all buttons to the default color.
		b.setColor("");
		b.setHasImage(button.hasImage());
		b.setText(button.getText());
		b.setAlignment(getClientAlignment(button.getAlignment()));
		b.setStyle(getClientStyle(button.getStyle()));
		b.setCustomIconId(button.getIconID());
		return b;
	}

	/**
	 * Create ui button style from evITAWeb button style.
	 * 
	 * @param style
	 *            The button style
	 * @return The uiButton style
	 */
	private static ButtonStyle getClientStyle(com.sytavia.blueline.metaDataComponents.ButtonStyle style) {
		// A null or unmapped style falls back to TEXT.
		if (style == null) {
			return ButtonStyle.TEXT;
		}
		switch (style) {
		case IMAGE:
			return ButtonStyle.IMAGE;
		case IMAGE_ABOVE_TEXT:
			return ButtonStyle.IMAGE_ABOVE_TEXT;
		case IMAGE_BELOW_TEXT:
			return ButtonStyle.IMAGE_BELOW_TEXT;
		case IMAGE_SEPARATED:
			return ButtonStyle.IMAGE_SEPARATED;
		case IMAGE_WITH_LEADING_TEXT:
			return ButtonStyle.IMAGE_WITH_LEADING_TEXT;
		case IMAGE_WITH_TRAILING_TEXT:
			return ButtonStyle.IMAGE_WITH_TRAILING_TEXT;
		default:
			return ButtonStyle.TEXT;
		}
	}

	/**
	 * Create ui button alignment from evITAWeb button alignment.
	 * 
	 * @param alignment
	 *            The evITAWeb button alignment
	 * @return THe ui button alignment
	 */
	private static ButtonAlignment getClientAlignment(com.sytavia.blueline.metaDataComponents.ButtonAlignment alignment) {
		// A null or unmapped alignment falls back to CENTER.
		if (alignment == null) {
			return ButtonAlignment.CENTER;
		}
		switch (alignment) {
		case LEFT:
			return ButtonAlignment.LEFT;
		case RIGHT:
			return ButtonAlignment.RIGHT;
		default:
			return ButtonAlignment.CENTER;
		}
	}

	/**
	 * Create web ui category tree from the uClassical control.
	 * 
	 * @param categoryTree
	 *            The uClassical control
	 * @return The web ui control.
	 */
	private static com.sytavia.cube.client.controls.CategoryTree makeCategoryTree(CategoryTree categoryTree) {
		com.sytavia.cube.client.controls.CategoryTree ct = new com.sytavia.cube.client.controls.CategoryTree();
		ct.setCompact(categoryTree.isCompact());
		ct.setMultivalue(categoryTree.isMultivalue());
		ct.setText(categoryTree.getText());
		ct.setAutoNumerate(categoryTree.isAutoNumerate());
		ct.setShowCategoryId(categoryTree.isShowCategoryID());
		ct.setUsePath(categoryTree.isUsePath());
		ct.setDataField(categoryTree.getCategoryField());
		ct.setDisplayField(categoryTree.getDisplayField());
		// The caption takes precedence over the dialog caption, which is used only when the
		// caption is null. The same rule applies in the other selectors.
		if (categoryTree.getCaption() != null) {
			ct.setDialogCaption(categoryTree.getCaption());
		} else {
			ct.setDialogCaption(categoryTree.getDialogCaption());
		}
		ct.setPathSeperator(categoryTree.getPathSeperator());
		ct.setStartId(categoryTree.getStartId());
		ct.setExpandAllNodes(categoryTree.isExpandAllNodes());
		ct.setVisibilityForSelectedValuesTextField(categoryTree.isSelectedValuesTextFieldVisible());
		return ct;
	}

	/**
	 * Create web ui checkbox from the uClassical control.
	 * 
	 * @param checkBox
	 *            The uClassical control
	 * @return The web ui control.
	 */
	private static CheckBox makeCheckBox(Checkbox checkBox) {
		CheckBox cb = new CheckBox();
		cb.setChecked(checkBox.isChecked());
		cb.setCheckedValue(checkBox.getCheckedValue());
		cb.setUncheckedValue(checkBox.getUncheckedValue());
		return cb;
	}

	/**
	 * Create web ui classification scheme view from the uClassical control.
	 * 
	 * @param classificationView
	 *            The uClassical control
	 * @param webSession
	 *            The current web session
	 * @return The web ui control.
	 */
	private static com.sytavia.cube.client.controls.Control makeClassificationSchemeView(ClassificationSchemeView classificationView, WebSession webSession) {
		ClassificationSchemeViewControl cSchemeView = new ClassificationSchemeViewControl();
		cSchemeView.setCompactMode(classificationView.isCompactMode());
		cSchemeView.setMultivalue(classificationView.isMultivalue());
		cSchemeView.setText(classificationView.getText());

		cSchemeView.setAutoNumerate(classificationView.isAutoNumerate());
		if (classificationView.getCaption() != null) {
			cSchemeView.setDialogCaption(classificationView.getCaption());
		} else {
			cSchemeView.setDialogCaption(classificationView.getDialogCaption());
		}
		cSchemeView.setAutoNumerateDelimiter(classificationView.getAutoNumerateDelimiter());
		cSchemeView.setCodeDelimiter(classificationView.getCodeDelimiter());
		cSchemeView.setCodeEditWidth(classificationView.getCodeEditWidth());
		cSchemeView.setStartNodeId(classificationView.getStartNodeId());
		cSchemeView.setUseCheckBoxes(classificationView.isUseCheckBoxes());
		cSchemeView.setShowCode(classificationView.isShowCode());
		cSchemeView.setShowCodeEdit(classificationView.isShowCodeEdit());
		cSchemeView.setLabelText(classificationView.getLabelText());
		cSchemeView.setDefaultSplitterPosition(classificationView.getDefaultSplitterPosition());
		if (ClassificationSchemeView.Position.TOP.equals(classificationView.getPosition())) {
			cSchemeView.setPosition(ClassificationSchemeViewControl.Position.TOP);
		} else if (ClassificationSchemeView.Position.BOTTOM.equals(classificationView.getPosition())) {
			cSchemeView.setPosition(ClassificationSchemeViewControl.Position.BOTTOM);
		} else {
			cSchemeView.setPosition(ClassificationSchemeViewControl.Position.ONDIALOG);
		}
		cSchemeView.setVisibilityForSelectedValuesTextField(classificationView.isSelectedValuesTextFieldVisible());
		return cSchemeView;
	}

	/**
	 * Create web ui control container from the uClassical control.
	 * 
	 * @param controlContainer
	 *            The uClassical control
	 * @return The web ui control.
	 */
	private static com.sytavia.cube.client.controls.ControlContainer makeControlContainer(ControlContainer controlContainer) {
		com.sytavia.cube.client.controls.ControlContainer cc = new com.sytavia.cube.client.controls.ControlContainer();
		cc.setMultivalue(controlContainer.isMultivalue());
		// A record tree takes precedence. The document list flag is set only when the tree is not
		// a RecordTreeControl and a document list exists.
		if(controlContainer.getTree() instanceof RecordTreeControl) {
			cc.setTree(((RecordTreeControl) controlContainer.getTree()).getRecordTreeObject());
		} else if(controlContainer.getDocumentList() instanceof IDocumentList) {
			cc.setDocumentListEnabled(true);
		}
		cc.setText(controlContainer.getText());
		cc.setMinInputLength(controlContainer.getMinInputLength());
		cc.setFrameborder(controlContainer.getFrameborder());
		cc.setFrameUrl(controlContainer.getFrameUrl());
		return cc;
	}

	/**
	 * Create web ui date from the uClassical control.
	 * 
	 * @param date
	 *            The uClassical control
	 * @return The web ui control.
	 */
	private static com.sytavia.cube.client.controls.Date makeDate(Date date) {
		com.sytavia.cube.client.controls.Date d = new com.sytavia.cube.client.controls.Date();
		d.setShowTime(date.showTime());
		d.setText(date.getText());
		return d;
	}

	/**
	 * Create web ui DB record selector from the uClassical control.
	 * 
	 * @param dbRecordSelector
	 *            The uClassical control
	 * @return The web ui control.
	 */
	private static com.sytavia.cube.client.controls.DBRecordSelector makeDBRecordSelector(DBRecordSelector dbRecordSelector) {
		com.sytavia.cube.client.controls.DBRecordSelector dbRecord = new com.sytavia.cube.client.controls.DBRecordSelector();
		dbRecord.setKeyField(dbRecordSelector.getKeyField());
		dbRecord.setCompact(dbRecordSelector.isCompact());
		dbRecord.setMultivalue(dbRecordSelector.isMultivalue());
		if (dbRecordSelector.getCaption() != null) {
			dbRecord.setDialogCaption(dbRecordSelector.getCaption());
		} else {
			dbRecord.setDialogCaption(dbRecordSelector.getDialogCaption());
		}
		dbRecord.setText(dbRecordSelector.getText());
		dbRecord.setEditModeActive(dbRecordSelector.isEditModeActive());
		dbRecord.setDataMustMatch(dbRecordSelector.isDataMustMatch());
		// Only the presence of a custom compact display string is sent, not the string itself.
		dbRecord.setCustomCompactDisplayTextSetted(dbRecordSelector.getCompactModeDisplayString() != null);
		dbRecord.setVisibilityForSelectedValuesTextField(dbRecordSelector.isSelectedValuesTextFieldVisible());
		dbRecord.setMaxLengthForValue(dbRecordSelector.getMaxValueLength());
		return dbRecord;
	}

	/**
	 * Create web ui formatted label box from the uClassical control.
	 * 
	 * @param formatedLabel
	 *            The uClassical control
	 * @param dialogControls
	 *            The current mask
	 * @return The web ui control.
	 */
	private static FormatedLabel makeFormattedLabel(FormattedLabel formatedLabel, Mask dialogControls) {
		FormatedLabel fl = new FormatedLabel();
		String color;
		// An ambient foreground always becomes black. An ambient background becomes "transparent".
		// Otherwise a Windows color index is sent as a system color name and any other color as a
		// hex string.
		if (formatedLabel.isUseAmbientForegroundColor()) {
			// Use black as ambient foreground color
			color = "#000000";
		} else if (formatedLabel.getForegroundColor().isWindowsColor()) {
			color = getColorString(formatedLabel.getForegroundColor().getWindowsColorIndex());
		} else {
			color = getHexString(formatedLabel.getForegroundColor().getColor());
		}
		fl.setForegroundColor(color);
		fl.setItalic(formatedLabel.getFont().isItalic());
		fl.setBold(formatedLabel.getFont().isBold());
		// The font size is adjusted to the mask's DPI before sending, so the client receives the
		// adjusted value rather than the stored one.
		fl.setSize(dialogControls.adjustValueToDPI(formatedLabel.getFont().getSize()));
		fl.setAppearance(formatedLabel.getAppearance());
		fl.setAutoSize(formatedLabel.getAutoSize());
		if (formatedLabel.isUseAmbientBackgroundColor()) {
			color = "transparent";
		} else if (formatedLabel.getBackgroundColor().isWindowsColor()) {
			color = getColorString(formatedLabel.getBackgroundColor().getWindowsColorIndex());
		} else {
			color = getHexString(formatedLabel.getBackgroundColor().getColor());
		}
		fl.setBackgroundColor(color);
		fl.setBorder(formatedLabel.getBorderStyle());
		fl.setFontFace(formatedLabel.getFont().getName());
		fl.setUnderline(formatedLabel.getFont().isUnderline());
		fl.setStriketrough(formatedLabel.getFont().isStrikethrough());
		fl.setHorizontalAlignment(formatedLabel.getHorizontalAlignment());
		fl.setText(formatedLabel.getText());
		return fl;
	}

	/**
	 * Create web ui frame from the uClassical control.
	 * 
	 * @param frame
	 *            The uClassical control
	 * @return The web ui control.
	 */
	private static com.sytavia.cube.client.controls.Frame makeFrame(Frame frame) {
		com.sytavia.cube.client.controls.Frame f = new com.sytavia.cube.client.controls.Frame();
		f.setText(frame.getText());
		f.setFrameType(getClientFrameType(frame.getFrameType()));
		f.setShapeColor(getHexString(frame.getShapeColor()));
		f.setTextColor(getHexString(frame.getTextColor()));
		return f;
	}

	/**
	 * Create ui frame type from evITAWeb control frame type.
	 * 
	 * @param frameType
	 *            The evITAWeb frame type
	 * @return THe ui frame type
	 */
	private static com.sytavia.cube.client.controls.Frame.FrameType getClientFrameType(FrameType frameType) {
		// A null or unmapped frame type falls back to FRAME.
		if (frameType == null) {
			return com.sytavia.cube.client.controls.Frame.FrameType.FRAME;
		}
		switch (frameType) {
		case RECTANGLE_SOLID:
			return com.sytavia.cube.client.controls.Frame.FrameType.RECTANGLE_SOLID;
		case RECTANGLE_TOP_BORDER:
			return com.sytavia.cube.client.controls.Frame.FrameType.RECTANGLE_TOP_BORDER;
		case RECTANGLE_SIDE_BORDER:
			return com.sytavia.cube.client.controls.Frame.FrameType.RECTANGLE_SIDE_BORDER;
		case RECTANGLE_TOP_SIDE_BORDER:
			return com.sytavia.cube.client.controls.Frame.FrameType.RECTANGLE_TOP_SIDE_BORDER;
		default:
			return com.sytavia.cube.client.controls.Frame.FrameType.FRAME;
		}
	}

	/**
	 * Create web ui label from the uClassical control.
	 * 
	 * @param label
	 *            The uClassical control
	 * @return The web ui control.
	 */
	private static com.sytavia.cube.client.controls.Label makeLabel(Label label) {
		com.sytavia.cube.client.controls.Label l = new com.sytavia.cube.client.controls.Label();
		l.setColor(label.getColor());
		l.setText(label.getText());
		return l;
	}

	/**
	 * Create web ui multi line edit from the uClassical control.
	 * 
	 * @param multiLineEdit
	 *            The uClassical control
	 * @return The web ui control.
	 */
	private static com.sytavia.cube.client.controls.MultiLineEdit makeMultiLineEdit(MultiLineEdit multiLineEdit) {
		com.sytavia.cube.client.controls.MultiLineEdit mle = new com.sytavia.cube.client.controls.MultiLineEdit();
		mle.setMultivalue(multiLineEdit.isMultivalue());
		mle.setNLines(multiLineEdit.getNLines());
		mle.setText(multiLineEdit.getText());
		mle.setMaxLength(multiLineEdit.getMaxLength());
		mle.setMinInputLength(multiLineEdit.getMinInputLength());
		return mle;
	}

	/**
	 * Create web ui multi value edit from the uClassical control.
	 * 
	 * @param multiValueEdit
	 *            The uClassical control
	 * @return The web ui control.
	 */
	private static com.sytavia.cube.client.controls.MultiValueEdit makeMultiValueEdit(MultiValueEdit multiValueEdit) {
		com.sytavia.cube.client.controls.MultiValueEdit mve = new com.sytavia.cube.client.controls.MultiValueEdit();
		mve.setMultivalue(multiValueEdit.isMultivalue());
		mve.setValues(multiValueEdit.getValues());
		mve.setShowProposals(multiValueEdit.isShowProposals());
		mve.setMinInputLength(multiValueEdit.getMinInputLength());
		mve.setCompact(multiValueEdit.isCompact());
		mve.setShowEditField(multiValueEdit.isShowEditField());
		mve.setMinProposalFilterLength(multiValueEdit.getMinProposalFilterLength());
		mve.setMaxLengthForValue(multiValueEdit.getMaxValueLength());
		mve.setVisibilityForSelectedValuesTextField(multiValueEdit.isSelectedValuesTextFieldVisible());
		if (multiValueEdit.getCaption() != null) {
			mve.setDialogCaption(multiValueEdit.getCaption());
		} else {
			mve.setDialogCaption(multiValueEdit.getDialogCaption());
		}
		return mve;
	}

	/**
	 * Create web ui multi value selection box from the uClassical control.
	 * 
	 * @param multiValueSelectionBox
	 *            The uClassical control
	 * @return The web ui control.
	 */
	private static com.sytavia.cube.client.controls.MultiValueSelectionBox makeMultiValueSelectionBox(MultiValueSelectionBox multiValueSelectionBox) {
		com.sytavia.cube.client.controls.MultiValueSelectionBox multiValueSelectionBoxResult = new com.sytavia.cube.client.controls.MultiValueSelectionBox();
		multiValueSelectionBoxResult.setMultivalue(multiValueSelectionBox.isMultivalue());
		multiValueSelectionBoxResult.setCaption(multiValueSelectionBox.getCaption());
		multiValueSelectionBoxResult.setMaxRowCount(multiValueSelectionBox.getMaxRowCount());
		multiValueSelectionBoxResult.setSelectedItems(multiValueSelectionBox.getSelectedItems());
		multiValueSelectionBoxResult.setSorted(multiValueSelectionBox.isSorted());
		multiValueSelectionBoxResult.setVisibilityForSelectedValuesTextField(multiValueSelectionBox.isSelectedValuesTextFieldVisible());
		multiValueSelectionBoxResult.setSelectionBoxValues(multiValueSelectionBox.createValueAndDisplayMap());
		return multiValueSelectionBoxResult;
	}

	/**
	 * Create web ui picture from the uClassical control.
	 * 
	 * @return The web ui control.
	 */
	private static com.sytavia.cube.client.controls.PictureBox makePictureBox() {
		// A picture box carries no type-specific data. Its position, size and id come from
		// fillClientControl.
		com.sytavia.cube.client.controls.PictureBox fb = new com.sytavia.cube.client.controls.PictureBox();
		return fb;
	}

	/**
	 * Create web ui retention rule from the uClassical control.
	 * 
	 * @param retentionRuleSelector
	 *            The uClassical control
	 * @return The web ui control.
	 */
	private static com.sytavia.cube.client.controls.RetentionRuleSelector makeRetentionRuleSelector(RetentionRuleSelector retentionRuleSelector) {
		com.sytavia.cube.client.controls.RetentionRuleSelector rr = new com.sytavia.cube.client.controls.RetentionRuleSelector();
		rr.setMultivalue(retentionRuleSelector.isMultivalue());
		rr.setRetentionRules(retentionRuleSelector.getRetentionRulesAsMap());
		rr.setSelectedValue(retentionRuleSelector.getSelectedRetentionRuleValue());
		return rr;
	}

	/**
	 * Create web ui selection box from the uClassical control.
	 * 
	 * @param selectionBox
	 *            The uClassical control
	 * @return The web ui control.
	 */
	private static com.sytavia.cube.client.controls.SelectionBox makeSelectionBox(SelectionBox selectionBox) {
		com.sytavia.cube.client.controls.SelectionBox sb = new com.sytavia.cube.client.controls.SelectionBox();
		sb.setMultivalue(selectionBox.isMultivalue());
		sb.setSort(selectionBox.isSort());
		sb.setSelectedIndex(selectionBox.getSelectedIndex());
		sb.setSelectionBoxValues(selectionBox.getSelectionBoxValues());
		sb.setMaxRowCount(selectionBox.getMaxRowCount());
		return sb;
	}

	/**
	 * Create web ui tabbed dialog control from the uClassical control.
	 * 
	 * @param tabSession
	 *            The tab session with information for the controls.
	 * @param tabbedDlgControl
	 *            The uClassical control
	 * @return The web ui control.
	 * @throws EvitaWebException
	 *             on handle errors
	 */
	private static com.sytavia.cube.client.controls.Control makeTabbedDlgControl(String tabSession, TabbedDlgControl tabbedDlgControl)
			throws EvitaWebException {

		TabbedControl tc = new TabbedControl();
		for (ITabbedDlgControl.ITabbedDlgTab tabbedDlgTab : tabbedDlgControl.getTabs()) {
			TabbedDlgTransferTab dlgTab = new TabbedDlgTransferTab();
			dlgTab.setControlsTransferObject(
					createCubeControlsFromevITAWebControls(tabSession, ((TabbedDlgTab) tabbedDlgTab).getMask(), tabbedDlgTab, false));
			dlgTab.setTabTitle(tabbedDlgTab.getTabTitle());
			dlgTab.setReadOnly(tabbedDlgTab.isTabReadOnly());
			dlgTab.setEnabled(tabbedDlgTab.isTabEnabled());
			dlgTab.setExcluded(tabbedDlgTab.isTabExcluded());
			dlgTab.setVisible(tabbedDlgTab.isTabVisible());
			dlgTab.setTabDlgGUID(tabbedDlgTab.getTabDlgGUID());
			tc.addTab(dlgTab);
		}
		tc.setDefaultTab(tabbedDlgControl.getDefaultTab());
		tc.setReadOnly(tabbedDlgControl.isReadonly());
		return tc;
	}

	/**
	 * Create web ui text field from the uClassical control.
	 * 
	 * @param textField
	 *            The uClassical control
	 * @return The web ui control.
	 */
	private static com.sytavia.cube.client.controls.TextField makeTextField(TextField textField) {
		com.sytavia.cube.client.controls.TextField text = new com.sytavia.cube.client.controls.TextField();
		text.setMaxLength(textField.getMaxLength());
		text.setMultivalue(textField.isMultivalue());
		text.setShowProposals(textField.isShowProposals());
		text.setText(textField.getText());
		text.setColor(textField.getColor());
		text.setMinInputLength(textField.getMinInputLength());
		text.setMinProposalFilterLength(textField.getMinProposalFilterLength());
		return text;
	}

	/**
	 * Create web ui timeline control from the uClassical control.
	 * 
	 * @param timeLineControl
	 *            The uClassical control
	 * @param webSession
	 *            The current web session
	 * @return The web ui control.
	 */
	private static com.sytavia.cube.client.controls.TimelineControl makeTimelineControl(TimelineControl timeLineControl, WebSession webSession) {
		com.sytavia.cube.client.controls.TimelineControl timeline = new com.sytavia.cube.client.controls.TimelineControl();
		timeline.setSearchRange(timeLineControl.isSearchRange());
		// Dates are formatted through the web session, so their format follows that session's
		// settings.
		timeline.setDateFrom(DateHelper.getDateAsString(webSession, timeLineControl.getDateFrom(), false));
		timeline.setDateTo(DateHelper.getDateAsString(webSession, timeLineControl.getDateTo(), false));
		return timeline;
	}

	/**
	 * Create web ui quick search selector from the uClassical control.
	 * 
	 * @param quickSearchSelector
	 *            The uClassical control
	 * @param webSession
	 *            The current web session
	 * @return The web ui control.
	 */
	private static com.sytavia.cube.client.controls.QuickSearchSelector makeQuickSearchDocumentSelector(QuickSearchSelector quickSearchSelector,
			WebSession webSession) {
		com.sytavia.cube.client.controls.QuickSearchSelector ds = new com.sytavia.cube.client.controls.QuickSearchSelector();
		ds.setQuickSearchDefinitionId(quickSearchSelector.getQuickSearchDefinitionID());
		ds.setText(quickSearchSelector.getText());
		adoptSearchSelectorMetaData(quickSearchSelector, ds);
		return ds;
	}

	/**
	 * Create web ui document selector from the uClassical control.
	 * 
	 * @param searchSelector
	 *            The uClassical control
	 * @param webSession
	 *            The current web session
	 * @return The web ui control.
	 */
	private static com.sytavia.cube.client.controls.DocumentSelector makeDocumentSelector(ISearchSelectionControl searchSelector, WebSession webSession) {
		com.sytavia.cube.client.controls.DocumentSelector ds = new com.sytavia.cube.client.controls.DocumentSelector();
		// Input sources and output targets are both converted to HTML ids through
		// createHtmlIdFromReferenceId, so they follow the same null and empty-string rules.
		ds.setInputSourcesIds(getControlReferenceList(searchSelector.getInputControls()));
		adoptSearchSelectorMetaData(searchSelector, ds);
		return ds;
	}

	/**
	 * Process some data and put it in the target object.
	 * 
	 * @param source
	 *            Source uClassical search selection control
	 * @param target
	 *            Target web ui search selector core
	 */
	private static void adoptSearchSelectorMetaData(IBaseSearchSelectionControl source, ISearchSelector target) {
		target.setResetButtonVisible(source.isResetButtonVisible());
		target.setOutputTargetIds(getControlReferenceList(source.getOutputControls()));
	}

	/**
	 * Grab input or output control mappings and return the list of their html ids.
	 * 
	 * @param input
	 *            List of referenced ids
	 * @return List of referenced ids as html ids
	 */
	private static List<String> getControlReferenceList(List<IControlMapping> input) {
		// List of html ids
		List<String> controlReference = input.stream().map(CubeControlGenerator::createHtmlIdFromReferenceId).collect(Collectors.toList());
		return controlReference;
	}

	/**
	 * Create the html id of a referenced control.
	 * 
	 * @param input
	 *            The referenced control id
	 * @return The html id of the referenced control
	 */
	private static String createHtmlIdFromReferenceId(IControlMapping input) {
		if (input instanceof ControlMapping) {
			final Integer referenceId = ((ControlMapping) input).getReferenceId();
			// A mapping without a reference id yields null in the resulting id list. A mapping
			// that is not a ControlMapping yields an empty string. Both keep the list the same
			// length and order as the input mappings.
			if (referenceId == null) {
				return null;
			}
			return Control.createInputHtmlId(referenceId);
		}
		return "";
	}

	/**
	 * Extract notes related data from control and save it in result control
	 * 
	 * @param control
	 *            Control as source
	 * @param cubeControl
	 *            Result web ui control
	 */
	private static void setNoteText(Control control, com.sytavia.cube.client.controls.Control cubeControl) {
		cubeControl.setNoteText(control.getNoteText());
		String noteColor = control.getNoteColor();
		// A note color made only of hex digits gets a leading "#", so "FF0000" becomes "#FF0000".
		// A value such as "red" or "#FF0000" fails the pattern and is passed on unchanged. A null
		// or empty color is also passed on as is.
		if (noteColor != null && noteColor.matches("^[A-Fa-f0-9]+$")) {
			noteColor = "#" + noteColor;
		}
		cubeControl.setNoteColor(noteColor);
	}

	/**
	 * For easier reading of the code a separate method is responsible for analyzing the available data of an {@link IDialogOptions} instance and persists it in an
	 * appropriate form in an instance of {@link ControlsTransferObject}.
	 *
	 * @param dialogOptions
	 *            Here we take all information about dialog-specific options for the client from.
	 * @param targetStruct
	 *            A {@link ControlsTransferObject} where will persist all information.
	 */
	private static void setDataFromDialogOptions(IDialogOptions dialogOptions, ControlsTransferObject targetStruct) {
		// With null options, none of the background or highlight fields are set, and the client
		// keeps its own defaults.
		if (dialogOptions == null) {
			return;
		}
		if (dialogOptions.isOverrideBackgroundColor() && dialogOptions.getBackgroundColor() != null) {
			targetStruct.setBackgroundColor(getHexString(dialogOptions.getBackgroundColor().getColor()));
		}
		if (dialogOptions.isBackgroundColorUsedByRequiredControls()) {
			// If set by the user explicitly we use it. Otherwise use the default.
			if (dialogOptions.getBackgroundColorForRequiredControls() != null) {
				String actualColorSetByUser = getHexString(dialogOptions.getBackgroundColorForRequiredControls().getColor());
				// We only persist if the user color is different from the default. Otherwise we
				// have the desired backgroundColor per default.
				if (!DEFAULT_BACKGROUND_FOR_REQUIRED_CONTROLS.equals(actualColorSetByUser)) {
					targetStruct.setBackgroundColorForRequiredControls(actualColorSetByUser);
				}
			}
			// The flag is sent explicitly in both branches, even when no custom color was
			// transferred.
			targetStruct.setBackgroundColorUsedByRequiredControls(true);
		} else {
			targetStruct.setBackgroundColorUsedByRequiredControls(false);
		}
		if (dialogOptions.getHighlightColorForRequiredControls() != null) {
			targetStruct.setHighlightColorForRequiredControls(getHexString(dialogOptions.getHighlightColorForRequiredControls().getColor()));
		}
		// A null highlight mode leaves the transfer object's mode unset instead of forcing NONE.
		if (dialogOptions.getHighlightModeForRequiredControls() != null) {
			switch (dialogOptions.getHighlightModeForRequiredControls()) {
			case INVALID_CONTROLS:
				targetStruct.setRequiredControlHighlightMode(ControlsTransferObject.RequiredControlHighlightMode.INVALID_CONTROLS);
				break;
			case INVALID_CONTROLS_AFTER_VALIDATION_FAILURE:
				targetStruct.setRequiredControlHighlightMode(ControlsTransferObject.RequiredControlHighlightMode.INVALID_CONTROLS_AFTER_VALIDATION_FAILURE);
				break;
			default:
				// Set the value explicitly, so the client does not have to rely on defaults.
				targetStruct.setRequiredControlHighlightMode(ControlsTransferObject.RequiredControlHighlightMode.NONE);
				break;
			}
		}
	}
}
