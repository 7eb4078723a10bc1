/*
 * Builds a dialog form in the browser from a ControlsTransferObject. Each described control gets a
 * renderer, is wrapped in a CubeControlWidget, placed at its x/y position on an absolute panel and
 * indexed by HTML id. Server responses flow back through update, which refreshes only widgets
 * whose ids are already known, while store and generateProposalAskMap read values out of the value
 * renderers into submit and proposal maps. Focus and blur handlers keep the focused widget current
 * and rebuild the tab order, including controls in nested tabbed masks. Validation errors carried
 * by the transfer object are shown as a toast and error panel, and are rechecked after key, change
 * and paste events.
 */
package com.sytavia.cube.client.common.mask;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.BlurEvent;
import com.google.gwt.event.dom.client.FocusEvent;
import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.AbsolutePanel;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.ContentCleanUpController;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.controls.Button;
import com.sytavia.cube.client.controls.CategoryTree;
import com.sytavia.cube.client.controls.CheckBox;
import com.sytavia.cube.client.controls.ClassificationSchemeViewControl;
import com.sytavia.cube.client.controls.Control;
import com.sytavia.cube.client.controls.ControlContainer;
import com.sytavia.cube.client.controls.ControlsTransferObject;
import com.sytavia.cube.client.controls.DBRecordSelector;
import com.sytavia.cube.client.controls.Date;
import com.sytavia.cube.client.controls.DocumentSelector;
import com.sytavia.cube.client.controls.FormatedLabel;
import com.sytavia.cube.client.controls.Frame;
import com.sytavia.cube.client.controls.MultiLineEdit;
import com.sytavia.cube.client.controls.MultiValueEdit;
import com.sytavia.cube.client.controls.MultiValueSelectionBox;
import com.sytavia.cube.client.controls.PictureBox;
import com.sytavia.cube.client.controls.QuickSearchSelector;
import com.sytavia.cube.client.controls.RetentionRuleSelector;
import com.sytavia.cube.client.controls.SelectionBox;
import com.sytavia.cube.client.controls.TabbedControl;
import com.sytavia.cube.client.controls.TextField;
import com.sytavia.cube.client.controls.TimelineControl;
import com.sytavia.cube.client.dms.filing.FilingUtil;
import com.sytavia.cube.client.handler.keyhandler.ProposalHandler;
import com.sytavia.cube.client.htmlControls.ButtonRenderer;
import com.sytavia.cube.client.htmlControls.CategoryTreeRenderer;
import com.sytavia.cube.client.htmlControls.CheckBoxRenderer;
import com.sytavia.cube.client.htmlControls.ClassificationSchemeViewControlRenderer;
import com.sytavia.cube.client.htmlControls.ClassificationSchemeViewOutOfDialogControlRenderer;
import com.sytavia.cube.client.htmlControls.ControlContainerRenderer;
import com.sytavia.cube.client.htmlControls.ControlRenderer;
import com.sytavia.cube.client.htmlControls.CubeControlWidget;
import com.sytavia.cube.client.htmlControls.DBRecordSelectorRenderer;
import com.sytavia.cube.client.htmlControls.DateRenderer;
import com.sytavia.cube.client.htmlControls.FormatedLabelRenderer;
import com.sytavia.cube.client.htmlControls.FrameRenderer;
import com.sytavia.cube.client.htmlControls.HasFieldValidation;
import com.sytavia.cube.client.htmlControls.HasSetFocus;
import com.sytavia.cube.client.htmlControls.ICharacterizingWordsControl;
import com.sytavia.cube.client.htmlControls.LabelRenderer;
import com.sytavia.cube.client.htmlControls.MultiLineEditRenderer;
import com.sytavia.cube.client.htmlControls.MultiValueEditRenderer;
import com.sytavia.cube.client.htmlControls.MultiValueSelectionBoxRenderer;
import com.sytavia.cube.client.htmlControls.PictureBoxRenderer;
import com.sytavia.cube.client.htmlControls.ProposalsBoxRenderer;
import com.sytavia.cube.client.htmlControls.RetentionRuleSelectorRenderer;
import com.sytavia.cube.client.htmlControls.SelectionBoxRenderer;
import com.sytavia.cube.client.htmlControls.TextFieldRenderer;
import com.sytavia.cube.client.htmlControls.TimeLineControlRenderer;
import com.sytavia.cube.client.htmlControls.searchselector.DocumentSelectorRenderer;
import com.sytavia.cube.client.htmlControls.searchselector.QuickSearchSelectorRenderer;
import com.sytavia.cube.client.htmlControls.tabbedControl.TabbedDlgControlRenderer;
import com.sytavia.cube.client.htmlControls.tabbedControl.TabbedDlgCubeTab;
import com.sytavia.cube.client.main.navigation.NavigationIcons;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.ui.FieldValidation;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.HasUniqueIdForToastDisplay;
import com.sytavia.cubeHelper.client.UniqueIdGenerator;
import com.sytavia.cubeHelper.client.logger.LogLevel;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.objects.ValidationError;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubeHelper.client.ui.CubeHandlerRegistrations;
import com.sytavia.cubeHelper.client.ui.CubeSnackBar;
import com.sytavia.cubeHelper.client.ui.CubeVerticalDivPanel;
import com.sytavia.cubeHelper.client.ui.CubeVerticalSplitPanel;
import com.sytavia.cubeHelper.client.ui.InlineMessageBox;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;
import com.sytavia.cubeHelper.client.ui.SmallButton;
import com.sytavia.cubeHelper.client.ui.SplitPositionMode;
import com.sytavia.cubeHelper.client.ui.StyleRuleHandler;
import com.sytavia.cubeHelper.client.ui.Styles;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Renders the mask and its controls.
 */

public class MaskRenderer extends Composite implements IsDestroyable, HasUniqueIdForToastDisplay {

  /**
   * CSS class put on the viewport panel when labels should get an adjusted font size. The transfer
   * object's flag decides this, or a global cache property when there is no transfer object.
   */
  private static final String ADJUST_LABEL_SIZE = "adjust-label-size";

  /**
   * Argument which holds configuration of the mask.
   */
  private ControlsTransferObject controlsTransferObject = null;

  /**
   * Distinct note colors in first-use order. A color's index here becomes the suffix of its CSS
   * class, so the first color seen gets class prefix + "-0". Created lazily by renderNoteText
   * together with textColorUsageMapping.
   */
  private List<String> colorList;
  /**
   * The color class each renderer's note widget carries at the moment, so renderNoteText can
   * remove it before it applies a new one.
   */
  private Map<ControlRenderer, String> textColorUsageMapping;

  /**
   * Base panel, which contains all the controls
   */
  private AbsolutePanel absolutePanel = new AbsolutePanelMaskRenderer();

  private Label textLengthLabel = new Label();

  /**
   * Stacks the validation error panel above the viewport that holds mainPanel. The mask's
   * background color from the transfer object is applied to this panel.
   */
  private CubeVerticalDivPanel mainPanelOuter = new CubeVerticalDivPanel();
  /**
   * Sized in addControls to the controls' bounding box plus 10 px. The splitter code reads its
   * offset height to place the split below the mask.
   */
  private HorizontalPanel mainPanel = new HorizontalPanel();

  /**
   * Dialogs max width
   */
  private int maxWidth = 0;

  /**
   * Dialogs max height
   */
  private int maxHeight = 0;

  /**
   * Submit value map, which holds all filled in values of this dialog. It holds
   * pairs of {controlHtmlId - value}
   */
  private Map<String, String> submitValueMap = new HashMap<String, String>();

  /**
   * Submit value map for proposal search, which holds the filled in values of
   * this dialog used for the proposal search.
   */
  private Map<String, String> proposalValueMap = new HashMap<String, String>();

  /**
   * Session name, which supports many dialogs in dialog mode forms
   */
  private String tabSessionName;

  /**
   * Built from the user's preferred date format for the tab's sub-session, and handed to every
   * DateRenderer.
   */
  private DateTimeFormat dateTimeFormat;

  private WhiteSpaceConfiguration whiteSpaceConf;

  /**
   * Renderers of the value controls (all controls except buttons).
   */
  private ArrayList<ControlRenderer> valueControls = new ArrayList<ControlRenderer>();

  /**
   * Set in the third pass of addControls to a control whose definition has a characterizing words
   * list. If several controls qualify, the last one in list order is kept.
   */
  private ICharacterizingWordsControl characterizingWordsListControl;

  /**
   * Map structure with html IDs and Controls pairs.
   */
  protected HashMap<String, CubeControlWidget> cubeControlWidgetMap = new HashMap<String, CubeControlWidget>();

  /**
   * When true, the mask registers itself in the cache under tabSessionName at construction and on
   * every attach, and removeDialog takes it out on detach.
   */
  private boolean addMaskToCache;

  /**
   * Set only for a classification scheme control positioned outside the dialog. If it is non-null
   * after addControls, the constructor wraps the mask in a split panel with this renderer on the
   * other side.
   */
  private ClassificationSchemeViewOutOfDialogControlRenderer classificationSchemeViewControlRenderer;
  private ClassificationSchemeViewControl classificationSchemeViewControl;

  /**
   * Input widgets that already carry the focus and blur handlers, so that repeated tab-order
   * passes do not register them a second time.
   */
  List<Widget> registedEvents = new ArrayList<Widget>();

  /**
   * Last widget to receive focus, through the registered focus handler or
   * setFocusToControlRenderer. The blur timer resets it to null, and handleValidation() validates
   * this widget.
   */
  CubeControlWidget focusedCubeControlWidget = null;

  /**
   * Created by the first unforced updateTabIndex call. While it is null, the next unforced call
   * also creates the tab mapper panels. A blur schedules it to run after 250 ms, and the next
   * focus cancels it.
   */
  private Timer blurHandler = null;

  /**
   * deactivate the element for detect the tabIndex sequence
   */
  private boolean updateTabIndexEnabled = true;

  /**
   * Detected once, on the first unforced updateTabIndex. While true, the tab order is rebuilt even
   * on unforced calls when nothing is focused or the focus lies inside a nested tab mask.
   */
  private boolean tabbedDlgControlExist = false;

  /**
   * blur needs to be executed one time because the tabIndex for document than
   * stops and don't update the tabIndex
   */
  private boolean forceBlurExecuteOnce = false;

  /**
   * Stays true until updateTabIndex runs. The 100 ms fallback after attach only triggers
   * fireOnShow while it is still true, and onDetach sets it back so the fallback works again after
   * re-attaching.
   */
  private boolean executeUpdateTabIndexOnAttach = true;

  /**
   * Invisible focusable panel kept as the last child of the absolute panel. updateTabIndex gives
   * it the tab index after the last control in the sequence.
   */
  private SimplePanel tabMapperToFirstField = null;

  private MaskScriptingActionHandler scriptActionHandler;

  private MaskRendererValidationPanel validationErrorPanel;

  private CubeHandlerRegistrations handlerRegistrations;

  /**
   * Per-instance prefix, e.g. "mask-" plus four generated characters, that scopes the CSS rules
   * created for this mask so they apply only here and can be removed together on destroy.
   */
  private String randomUniqueIdForCss;

  /**
   * HTML ids of tabbed controls in this mask. getControlWidget looks through their tab masks when
   * an id is not in this mask's own map.
   */
  private List<String> tabbedControlIds = new ArrayList<String>();

  /**
   * The transfer object passed to the constructor. It is kept apart from controlsTransferObject,
   * which update replaces with each new response.
   */
  private ControlsTransferObject initialControlValues;

  @SuppressWarnings("javadoc")
  public MaskRenderer(ControlsTransferObject controlsTransferObject, String tabSessionName) {
    // Registers the mask in the cache and uses a default whitespace configuration.
    this(controlsTransferObject, tabSessionName, true, new WhiteSpaceConfiguration());
  }

  @SuppressWarnings("javadoc")
  public MaskRenderer(ControlsTransferObject controlsTransferObject, String tabSessionName, WhiteSpaceConfiguration whiteSpaceConf) {
    this(controlsTransferObject, tabSessionName, true, whiteSpaceConf);
  }

  @SuppressWarnings("javadoc")
  public MaskRenderer(ControlsTransferObject controlsTransferObject, String tabSessionName, boolean addMaskToCache, WhiteSpaceConfiguration whiteSpaceConf) {
    this.tabSessionName = tabSessionName;
    this.whiteSpaceConf = whiteSpaceConf;
    // Every CSS rule and note color class created by this mask starts with this prefix. destroy
    // removes the whole rule area under it in one call.
    randomUniqueIdForCss = "mask" + "-" + UniqueIdGenerator.generateId(4);
    handlerRegistrations = new CubeHandlerRegistrations();

    // Overrides hidePanel so that closing the panel re-evaluates the invalid styles. In the "after
    // validation failure" highlight mode, live highlighting depends on the panel having been
    // shown.
    validationErrorPanel = new MaskRendererValidationPanel(this) {
      @Override
      public void hidePanel() {
        super.hidePanel();
        setRequiredControlStyleIfNeeded();
      };
    };

    setAddMaskToCache(addMaskToCache);
    // The date format must be resolved before addControls, because every DateRenderer built there
    // receives it.
    String subSessionName = MainEntryPoint.get().getCache().getSubSessionName(tabSessionName);
    dateTimeFormat = DateTimeFormat.getFormat(MainEntryPoint.get().getCache().getUserPreferences(subSessionName).getDateFormat());
    this.initialControlValues = controlsTransferObject;
    // addControls sets controlsTransferObject and may set classificationSchemeViewControlRenderer,
    // and the branch below depends on both.
    addControls(controlsTransferObject);
    if (addMaskToCache) {
      MainEntryPoint.get().getCache().addDialog(this.tabSessionName, this);
    }

    // Visible overflow keeps controls that extend past the panel's computed size from being
    // clipped.
    absolutePanel.getElement().getStyle().setOverflow(Style.Overflow.VISIBLE);

    // Widget tree: mainPanelOuter holds the validation panel and a viewport. The viewport holds
    // mainPanel, which holds absolutePanel. The viewport takes the remaining height of the outer
    // panel.
    SimplePanel absolutePanelViewport = new SimplePanel(mainPanel);
    mainPanelOuter.add(validationErrorPanel);
    mainPanelOuter.add(absolutePanelViewport);
    mainPanelOuter.setFullSizedWidget(absolutePanelViewport, true);
    mainPanel.add(absolutePanel);

    boolean adjustFontSize;
    // A null transfer object falls back to a global boolean property from the cache.
    if (controlsTransferObject == null) {
      adjustFontSize = MainEntryPoint.get().getCache().getGlobalPropertyAsBoolean("optAdjustMaskDpi");
    }
    else {
      adjustFontSize = controlsTransferObject.isAdjustLabelFontSize();
    }
    if (adjustFontSize) {
      absolutePanelViewport.addStyleName(ADJUST_LABEL_SIZE);
    }

    // Without an out-of-dialog classification control, the outer panel is the composite's widget.
    // Otherwise a vertical split panel pairs the mask with the classification view.
    if (classificationSchemeViewControlRenderer == null) {
      initWidget(mainPanelOuter);
    }
    else {
      Control controlsTransferObjectAttr = classificationSchemeViewControlRenderer.getControl();

      ClassificationSchemeViewControl classificationControl = (ClassificationSchemeViewControl) controlsTransferObjectAttr;

      // True when the classification view's position is TOP, which puts the view above the mask.
      // Otherwise the view is placed below it.
      boolean top = ClassificationSchemeViewControl.Position.TOP.equals(classificationControl.getPosition());
      final CubeVerticalSplitPanel vsp = new CubeVerticalSplitPanel(!top, top);

      // Wrapper for the classification view. When it loads, it computes a default splitter
      // position, unless the split panel already has a position stored in its cookie.
      CubeControlWidget controlWidget = new CubeControlWidget(classificationSchemeViewControlRenderer, classificationControl) {
        protected void onLoad() {
          if (vsp.isStoredCookieValueExist()) {
            // nothing to do
          }
          else {
            // let compute all required sizes
            Scheduler.get().scheduleDeferred(this::handleSplitterPos);
          }
        };

        // Picks the splitter position in three cases: a stored default position from the control,
        // a fixed compact height, or the mask's own height when the view sits at the bottom. For
        // example, compact mode with a title gives 8 + 20 + 20 = 48 px.
        private void handleSplitterPos() {
          // calculate size for classificationSchemeViewControl
          long defaultSplitterPosition = classificationControl.getDefaultSplitterPosition();
          boolean specialSplitterPositionStored = defaultSplitterPosition > 0;
          boolean isCompactMode = classificationControl.isCompactMode();

          long splitterPosition;
          boolean forTop;

          if (specialSplitterPositionStored) {
            splitterPosition = defaultSplitterPosition;
            forTop = top;
          }
          else if (isCompactMode) {
            forTop = top;
            // Compact height is 28 px. A title adds 20 px, giving 48 px.
            splitterPosition = 8 + 20;
            if (classificationSchemeViewControlRenderer.hasTitleText()) {
              splitterPosition = splitterPosition + 20;
            }
          }
          else {
            // use the current size of the mask panel to calculate the size
            if (top) {
              // A non-compact view at the top without a stored position gets no computed split,
              // and the split panel's default stays.
              return;
            }
            else {
              // The view is at the bottom, so the mask is the top widget and the split is placed
              // at the mask's content height, measured from the top.
              splitterPosition = mainPanel.getElement().getOffsetHeight();
              forTop = !top;
              // default value as full size - tab height
              long tabHeight = vsp.getOffsetHeight() - splitterPosition;
              // If the view would get 29 px or less, nothing is set. For example, a 500 px split
              // panel with a 480 px mask leaves 20 px, so the method returns.
              if (tabHeight <= 29) {
                return;
              }
            }
          }

          // forTop positions are measured from the top. The other case is only reached for a
          // bottom view with a stored or compact size. It is measured from the bottom and includes
          // the splitter's own size, so the view keeps its full height.
          if (forTop) {
            vsp.setSplitPosition(splitterPosition + "px");
          }
          else {
            // add the size of the splitter
            splitterPosition = splitterPosition + vsp.getSplitterSize();
            vsp.setSplitPositionByOtherWayAroundSide(splitterPosition + "px");
          }

        }
      };

      // The out-of-dialog renderer is not on the absolute panel, so it is registered here under
      // its HTML id with the split-panel wrapper.
      addControlToControlWidgetMap(controlsTransferObjectAttr, controlWidget);

      if (top) {
        vsp.setTopWidget(controlWidget);
        vsp.setBottomWidget(mainPanelOuter);
        // The cookie name includes the dialog class id and the position, so each dialog class
        // stores its own splitter position for top and for bottom.
        vsp.setCookieName("splitpos_classificationschemeview_top_" + getDialogClassId());
      }
      else {
        vsp.setTopWidget(mainPanelOuter);
        vsp.setBottomWidget(controlWidget);
        vsp.setCookieName("splitpos_classificationschemeview_bottom_" + getDialogClassId());
      }

      classificationSchemeViewControlRenderer.setParentWidgetMapping(vsp, top);
      // Percent mode keeps the split proportional when the available height changes. The entry
      // point acts as the resize handler.
      vsp.setSplitPositionMode(SplitPositionMode.Percent);
      vsp.setResizeHandler(MainEntryPoint.get());

      SimplePanel inlineSplitPanel = new SimplePanel();

      inlineSplitPanel.add(vsp);
      inlineSplitPanel.setSize("100%", "100%");
      initWidget(inlineSplitPanel);

      // The view's value widget fills the split area it was given.
      classificationSchemeViewControlRenderer.getValueWidget().setHeight("100%");
    }

    mainPanel.addStyleName("maskrenderer");
  }

  /**
   * Returns true in INVALID_CONTROLS mode. In INVALID_CONTROLS_AFTER_VALIDATION_FAILURE mode it
   * returns true only once the validation panel has been shown. Without a transfer object it
   * returns false.
   */
  private boolean isLiveRequiredControlHighlightHandlingEnabled() {
    if (controlsTransferObject == null) {
      return false;
    }
    return controlsTransferObject.getRequiredControlHighlightMode() == ControlsTransferObject.RequiredControlHighlightMode.INVALID_CONTROLS
           || (controlsTransferObject.getRequiredControlHighlightMode() == ControlsTransferObject.RequiredControlHighlightMode.INVALID_CONTROLS_AFTER_VALIDATION_FAILURE && validationErrorPanel.isPanelAlreadyShown());
  }

  /**
   * Rechecks every value control, not only the one that changed, because one mandatory control's
   * value can change whether others count as valid.
   */
  private void setRequiredControlStyleIfNeeded() {
    if (isLiveRequiredControlHighlightHandlingEnabled()) {
      // control may become valid or invalid by some other mandatory controls
      // click
      for (ControlRenderer controlRenderer : valueControls) {
        boolean isValueValid = getValidationErrorPanel().isControlValueValid(controlRenderer, true);
        Styles.setInvalidStyle(controlRenderer, !isValueValid);
      }
    }
  }

  /**
   * Deferred so that the focused widget and its value already reflect the triggering event. Only
   * the focused control is validated.
   */
  private void handleValidation() {
    Scheduler.get().scheduleDeferred(() -> {
      if (focusedCubeControlWidget != null && focusedCubeControlWidget.getControlRenderer() != null) {
        handleValidation(focusedCubeControlWidget.getControlRenderer());
      }
    });
  }

  /**
   * Checks if corresponding control render has a entry in
   * {@link #getValidationErrorPanel()} . If the error entry exists, then the
   * error entry is removed. <br/>
   * If the {@link ControlsTransferObject.getRequiredControlHighlightMode()} is
   * {@link RequiredControlHighlightMode#INVALID_CONTROLS_AFTER_VALIDATION_FAILURE}
   * or {@link RequiredControlHighlightMode#INVALID_CONTROLS} and is marked
   * mandatory, then invalid style is removed (if maybe still set).
   * 
   * @param controlRenderer
   * 
   */
  public void handleValidation(ControlRenderer controlRenderer) {
    // Resolves the widget by HTML id, which also searches nested tab masks, and then works with
    // that widget's renderer rather than the argument. An id with no widget makes the call do
    // nothing.
    CubeControlWidget controlWidget = getControlWidget(controlRenderer.getControl().getHtmlId());
    if (controlWidget == null || controlWidget.getControlRenderer() == null) {
      return;
    }
    controlRenderer = controlWidget.getControlRenderer();
    // A control the panel reports through validateControlIfInvalid that now holds a valid value
    // loses its error entry. Otherwise the invalid style is refreshed while the panel has entries
    // or live highlighting is on, and a mandatory-field message is added only when the panel
    // already has entries.
    if (getValidationErrorPanel().validateControlIfInvalid(controlRenderer) && getValidationErrorPanel().isControlValueValid(controlRenderer, false)) {
      getValidationErrorPanel().removeControlRenderer(controlRenderer);
    }
    else {
      boolean hasEntries = getValidationErrorPanel().hasEntries();
      if (hasEntries || isLiveRequiredControlHighlightHandlingEnabled()) {
        boolean isValueValid = getValidationErrorPanel().isControlValueValid(controlRenderer, true);
        Styles.setInvalidStyle(controlRenderer, !isValueValid);
        if (!isValueValid && hasEntries) {
          getValidationErrorPanel().addMandatoryFieldMessageIfNotExist(controlRenderer);
        }
      }
    }
  }

  /**
   * Re-registers in the cache because onDetach removed the mask. It then schedules the focus
   * fallback and shows validation errors still pending on the current transfer object.
   */
  @Override
  protected void onAttach() {
    super.onAttach();
    if (addMaskToCache) {
      MainEntryPoint.get().getCache().addDialog(tabSessionName, this);
    }
    executeInitTabIndexFallBack();
    handleValidationError(controlsTransferObject);
  }

  /**
   * Define onShow FallBack to detect if and how the control will be activate
   * (tabIndex)
   */
  protected void executeInitTabIndexFallBack() {
    // Returning false makes this a one-shot command that runs 100 ms after attach. It only sets
    // focus if no tab-order update has happened in the meantime.
    Scheduler.get().scheduleFixedDelay(new Scheduler.RepeatingCommand() {
      @Override
      public boolean execute() {
        if (executeUpdateTabIndexOnAttach) {
          fireOnShow();
        }
        return false;
      }
    }, 100);
  }

  /**
   * Method for adding the mask into the cache from outside the class
   */
  public void addMaskToCache() {
    // Registers the mask without changing the addMaskToCache flag, so onDetach only removes it
    // when the flag was set.
    MainEntryPoint.get().getCache().addDialog(tabSessionName, this);

  }

  @SuppressWarnings("deprecation")
  private void addControls(ControlsTransferObject controlsTransferObject) {
    // The elapsed render time is logged at DEBUG level at the end.
    long startTime = System.currentTimeMillis();
    this.controlsTransferObject = controlsTransferObject;
    int controlMaxPosX = 0;
    int controlMaxPosY = 0;
    List list = null;
    if (controlsTransferObject != null)
      list = controlsTransferObject.getControls();

    ControlRenderer controlRenderer = null;

    absolutePanel.setStyleName("gwt-Mask");

    if (controlsTransferObject != null) {
      // The background color goes on the outer panel, so it also covers the area around the
      // validation panel.
      if (controlsTransferObject.getBackgroundColor() != null) {
        mainPanelOuter.getElement().getStyle().setBackgroundColor(controlsTransferObject.getBackgroundColor());
      }
    }
    if (controlsTransferObject != null && list != null) {
      int listSize = list.size();
      // frame must be added first on absolutePanel. So we are making three loops
      // and each for adding the controls in a different order
      // first step for adding frame
      for (int i = 0; i < listSize; i++) {
        Control controlsTransferObjectAttr = (Control) list.get(i);

        // Null entries and non-frame controls are left for the later passes.
        if (controlsTransferObjectAttr == null || !(controlsTransferObjectAttr instanceof Frame)) {
          continue;
        }

        Frame control = (Frame) controlsTransferObjectAttr;
        FrameRenderer frameRenderer = new FrameRenderer(control, this);

        if (controlMaxPosY < controlsTransferObjectAttr.getYPosition() + controlsTransferObjectAttr.getHeight()) {
          controlMaxPosY = controlsTransferObjectAttr.getYPosition() + controlsTransferObjectAttr.getHeight();
        }
        if (controlMaxPosX < controlsTransferObjectAttr.getXPosition() + controlsTransferObjectAttr.getWidth()) {
          controlMaxPosX = controlsTransferObjectAttr.getXPosition() + controlsTransferObjectAttr.getWidth();
        }
        controlRenderer = frameRenderer;
        addRendererInControlWidgetMap(controlsTransferObjectAttr, frameRenderer);

      }

      // second step for adding formated labels
      for (int i = 0; i < listSize; i++) {
        Control controlsTransferObjectAttr = (Control) list.get(i);

        if (controlsTransferObjectAttr == null) {
          continue;
        }

        // The Label here is the project's control class, so it is written fully qualified to avoid
        // clashing with the GWT Label import.
        if (controlsTransferObjectAttr instanceof FormatedLabel) {
          FormatedLabel label = (FormatedLabel) controlsTransferObjectAttr;
          FormatedLabelRenderer renderer = new FormatedLabelRenderer(label, this);
          controlRenderer = renderer;
        }
        else if (controlsTransferObjectAttr instanceof com.sytavia.cube.client.controls.Label) {
          com.sytavia.cube.client.controls.Label label = (com.sytavia.cube.client.controls.Label) controlsTransferObjectAttr;
          LabelRenderer labelRenderer = new LabelRenderer(label, this);
          controlRenderer = labelRenderer;
        }
        else if (controlsTransferObjectAttr instanceof PictureBox) {
          PictureBox pictureBox = (PictureBox) controlsTransferObjectAttr;
          PictureBoxRenderer renderer = new PictureBoxRenderer(pictureBox, this);
          controlRenderer = renderer;
        }
        else {
          // Any other type is skipped in this pass and is neither sized nor added.
          continue;
        }

        if (controlMaxPosY < controlsTransferObjectAttr.getYPosition() + controlsTransferObjectAttr.getHeight()) {
          controlMaxPosY = controlsTransferObjectAttr.getYPosition() + controlsTransferObjectAttr.getHeight();
        }
        if (controlMaxPosX < controlsTransferObjectAttr.getXPosition() + controlsTransferObjectAttr.getWidth()) {
          controlMaxPosX = controlsTransferObjectAttr.getXPosition() + controlsTransferObjectAttr.getWidth();
        }

        addRendererInControlWidgetMap(controlsTransferObjectAttr, controlRenderer);
      }

      // third step for adding buttons and all other not such types like
      // frame, labels
      for (int i = 0; i < listSize; i++) {
        Control controlsTransferObjectAttr = (Control) list.get(i);

        if (controlsTransferObjectAttr == null) {
          continue;
        }

        // controls outside of the dialog are not part of the dialog size
        boolean isTransparentButton = false;
        // Reset for each entry. Types without a branch, including frames and labels handled
        // earlier, keep a null renderer and only feed the bounding box and the
        // characterizing-words check again.
        controlRenderer = null;

        if (controlsTransferObjectAttr instanceof Button) {
          Button control = (Button) controlsTransferObjectAttr;
          ButtonRenderer renderer = new ButtonRenderer(control, this);
          controlRenderer = renderer;
        }
        else if (controlsTransferObjectAttr instanceof TextField) {
          TextField control = (TextField) controlsTransferObjectAttr;
          // A proposal text field calls back on value change, which triggers the deferred
          // validation of the focused control.
          if (control.isShowProposals()) {
            ProposalHandler proposalHandler = new ProposalHandler(this, controlsTransferObjectAttr, tabSessionName) {
              @Override
              public void onValueChanged() {
                MaskRenderer.this.handleValidation();
              }
            };
            controlRenderer = new ProposalsBoxRenderer(control, proposalHandler, this);
          }
          else {
            TextFieldRenderer renderer = new TextFieldRenderer(control, this);
            controlRenderer = renderer;
          }
        }
        else if (controlsTransferObjectAttr instanceof MultiLineEdit) {
          MultiLineEdit control = (MultiLineEdit) controlsTransferObjectAttr;
          MultiLineEditRenderer renderer = new MultiLineEditRenderer(control, this);
          controlRenderer = renderer;
        }
        else if (controlsTransferObjectAttr instanceof CheckBox) {
          CheckBox control = (CheckBox) controlsTransferObjectAttr;
          CheckBoxRenderer renderer = new CheckBoxRenderer(control, this);
          controlRenderer = renderer;
        }
        else if (controlsTransferObjectAttr instanceof SelectionBox) {
          SelectionBox control = (SelectionBox) controlsTransferObjectAttr;
          SelectionBoxRenderer renderer = new SelectionBoxRenderer(control, this);
          controlRenderer = renderer;
        }
        else if (controlsTransferObjectAttr instanceof Date) {
          Date control = (Date) controlsTransferObjectAttr;
          DateRenderer renderer = new DateRenderer(control, dateTimeFormat, this);
          controlRenderer = renderer;
        }
        else if (controlsTransferObjectAttr instanceof MultiValueEdit) {
          MultiValueEdit control = (MultiValueEdit) controlsTransferObjectAttr;
          if (control.isShowProposals()) {
            // Multi-value edits with proposals get a handler without a validation callback.
            // Without proposals, null is passed as the handler.
            ProposalHandler proposalHandler = new ProposalHandler(this, controlsTransferObjectAttr, tabSessionName);
            MultiValueEditRenderer renderer = new MultiValueEditRenderer(control, proposalHandler, this);
            controlRenderer = renderer;
          }
          else {
            MultiValueEditRenderer renderer = new MultiValueEditRenderer(control, null, this);
            controlRenderer = renderer;
          }
        }
        else if (controlsTransferObjectAttr instanceof MultiValueSelectionBox) {
          MultiValueSelectionBox control = (MultiValueSelectionBox) controlsTransferObjectAttr;
          MultiValueSelectionBoxRenderer renderer = new MultiValueSelectionBoxRenderer(control, this);
          controlRenderer = renderer;
        }
        else if (controlsTransferObjectAttr instanceof DBRecordSelector) {
          DBRecordSelector control = (DBRecordSelector) controlsTransferObjectAttr;
          DBRecordSelectorRenderer renderer = new DBRecordSelectorRenderer(control, this);
          controlRenderer = renderer;
        }
        else if (controlsTransferObjectAttr instanceof CategoryTree) {
          CategoryTree control = (CategoryTree) controlsTransferObjectAttr;
          CategoryTreeRenderer renderer = new CategoryTreeRenderer(control, this);
          controlRenderer = renderer;
        }
        else if (controlsTransferObjectAttr instanceof TimelineControl) {
          TimelineControl control = (TimelineControl) controlsTransferObjectAttr;
          TimeLineControlRenderer renderer = new TimeLineControlRenderer(control, this);
          controlRenderer = renderer;
        }
        else if (controlsTransferObjectAttr instanceof RetentionRuleSelector) {
          RetentionRuleSelector control = (RetentionRuleSelector) controlsTransferObjectAttr;
          RetentionRuleSelectorRenderer renderer = new RetentionRuleSelectorRenderer(control, this);
          controlRenderer = renderer;
        }
        else if (controlsTransferObjectAttr instanceof ControlContainer) {
          ControlContainer control = (ControlContainer) controlsTransferObjectAttr;
          ControlContainerRenderer renderer = new ControlContainerRenderer(control, this);
          controlRenderer = renderer;
        }
        else if (controlsTransferObjectAttr instanceof TabbedControl) {
          TabbedControl control = (TabbedControl) controlsTransferObjectAttr;
          TabbedDlgControlRenderer renderer = new TabbedDlgControlRenderer(control, this, this);
          // The id is kept so that getControlWidget can search this control's tab masks.
          tabbedControlIds.add(controlsTransferObjectAttr.getHtmlId());
          controlRenderer = renderer;
        }
        else if (controlsTransferObjectAttr instanceof ClassificationSchemeViewControl) {
          ClassificationSchemeViewControl control = (ClassificationSchemeViewControl) controlsTransferObjectAttr;

          // A view placed ON the dialog renders like any other control. A view in any other
          // position is rendered outside the absolute panel and does not count toward the dialog
          // size.
          if (control.getPosition().equals(ClassificationSchemeViewControl.Position.ONDIALOG)) {
            ClassificationSchemeViewControlRenderer renderer = new ClassificationSchemeViewControlRenderer(control, this);
            controlRenderer = renderer;
          }
          else {
            isTransparentButton = true;

            if (!control.isCompactMode()) {
              // Outside compact mode, the size is set to -1 so that the split-panel layout decides
              // it, not the stored pixel values.
              control.setWidth(-1);
              control.setHeight(-1);
            }
            ClassificationSchemeViewOutOfDialogControlRenderer renderer = new ClassificationSchemeViewOutOfDialogControlRenderer(control, this);
            controlRenderer = renderer;

            classificationSchemeViewControlRenderer = renderer;
            classificationSchemeViewControl = control;
          }
        }
        else if (controlsTransferObjectAttr instanceof QuickSearchSelector) {
          QuickSearchSelector control = (QuickSearchSelector) controlsTransferObjectAttr;
          QuickSearchSelectorRenderer renderer = new QuickSearchSelectorRenderer(control, this);
          controlRenderer = renderer;
        }
        else if (controlsTransferObjectAttr instanceof DocumentSelector) {
          DocumentSelector control = (DocumentSelector) controlsTransferObjectAttr;
          DocumentSelectorRenderer renderer = new DocumentSelectorRenderer(control, this);
          controlRenderer = renderer;
        }

        if (controlRenderer != null) {
          // Buttons are not value controls, so they take no part in store, isDirty, proposal
          // collection or required-field styling.
          if ((!(controlRenderer instanceof ButtonRenderer))) {
            getValueControls().add(controlRenderer);
          }
          // Skips the renderer held in classificationSchemeViewControlRenderer when this
          // instanceof test holds. The constructor registers that renderer together with its
          // split-panel wrapper.
          if (!((controlRenderer instanceof ClassificationSchemeViewControlRenderer) && controlRenderer.equals(classificationSchemeViewControlRenderer))) {
            addRendererInControlWidgetMap(controlsTransferObjectAttr, controlRenderer);
          }
          renderNoteText(controlRenderer);
        }

        // Shows an error when the list is defined on a control type whose renderer cannot supply
        // characterizing words.
        if (controlsTransferObjectAttr.hasCharacterizingWordsList()) {
          if (controlRenderer instanceof ICharacterizingWordsControl) {
            characterizingWordsListControl = (ICharacterizingWordsControl) controlRenderer;
          }
          else {
            MainEntryPoint.showException(new Exception(Intl.getIntl().ERR_WRONG_FULLTEXT_DEFINITION()));
          }
        }

        if (!isTransparentButton) {
          if (controlMaxPosY < controlsTransferObjectAttr.getYPosition() + controlsTransferObjectAttr.getHeight()) {
            controlMaxPosY = controlsTransferObjectAttr.getYPosition() + controlsTransferObjectAttr.getHeight();
          }
          if (controlMaxPosX < controlsTransferObjectAttr.getXPosition() + controlsTransferObjectAttr.getWidth()) {
            controlMaxPosX = controlsTransferObjectAttr.getXPosition() + controlsTransferObjectAttr.getWidth();
          }
        }
      }

      // Runs only when a transfer object exists, because the style options are read from it.
      renderRequiredControlStyleOptions();
      setRequiredControlStyleIfNeeded();
    }
    absolutePanel.setVisible(true);

    // The stored maximums are the raw bounding box, while mainPanel gets a 10 px margin. A box of
    // 400 by 300 gives a 410px by 310px panel.
    setMaxWidth(controlMaxPosX);
    setMaxHeight(controlMaxPosY);

    mainPanel.setHeight((controlMaxPosY + 10) + "px");
    mainPanel.setWidth((controlMaxPosX + 10) + "px");
    long endTime = System.currentTimeMillis();
    MainEntryPoint.logError(LogLevel.DEBUG, "Time taken to render dialog on client side [" + (endTime - startTime) + "ms]", null);

  }

  /**
   * Places the widget at the control's x/y position and indexes it by HTML id. A later control
   * with the same id replaces the earlier one in the map.
   */
  private void addRendererInControlWidgetMap(Control controlsTransferObjectAttr, ControlRenderer controlRenderer) {
    CubeControlWidget cubeControlWidget = new CubeControlWidget(controlRenderer, controlsTransferObjectAttr);
    absolutePanel.add(cubeControlWidget, controlsTransferObjectAttr.getXPosition(), controlsTransferObjectAttr.getYPosition());
    addControlToControlWidgetMap(controlsTransferObjectAttr, cubeControlWidget);
  }

  /**
   * Adds the instance prefix class to the panel and registers the color rules under that prefix,
   * so they affect only this mask and are removed with it. With prefix P, the mandatory rule
   * covers ".P.element-mandatory" plus its ":focus" and ".has-focus" variants.
   */
  private void renderRequiredControlStyleOptions() {
    absolutePanel.addStyleName(randomUniqueIdForCss);
    {
      String backgroundColorForRequiredControls = getControlsTransferObject().getBackgroundColorForRequiredControls();
      if (backgroundColorForRequiredControls != null) {
        String selector = "." + randomUniqueIdForCss + ".element-mandatory";
        StyleRuleHandler.setStyleRule(
            selector
                + ","
                + selector
                + ":focus,"
                + selector
                + ".has-focus",
            "background-color",
            backgroundColorForRequiredControls,
            randomUniqueIdForCss);
      }
    }
    {
      String highlightColorForRequiredControls = getControlsTransferObject().getHighlightColorForRequiredControls();
      if (highlightColorForRequiredControls != null) {
        // The outline color applies only to direct children of the prefixed element that carry the
        // invalid class.
        StyleRuleHandler.setStyleRule("." + randomUniqueIdForCss + " > .element-invalid", "outline-color", highlightColorForRequiredControls, randomUniqueIdForCss);
      }
    }
  }

  /**
   * Public so that the constructor's split-panel wrapper, and callers such as tabbed controls, can
   * register widgets that are not placed through addRendererInControlWidgetMap.
   */
  public void addControlToControlWidgetMap(Control controlsTransferObjectAttr, CubeControlWidget controlWidget) {
    cubeControlWidgetMap.put(controlsTransferObjectAttr.getHtmlId(), controlWidget);
  }

  public void fireOnShow() {
    // Deferred so that the widgets are in the DOM before focus is set.
    Scheduler.get().scheduleDeferred(() -> MaskRenderer.this.setFocusToControlRenderer());
  }

  @SuppressWarnings("javadoc")
  public ControlsTransferObject getControlsTransferObject() {
    return controlsTransferObject;
  }

  @SuppressWarnings("javadoc")
  public Map<String, String> getSubmitValueMap() {
    return submitValueMap;
  }

  @SuppressWarnings("javadoc")
  public List<ControlRenderer> getValueControls() {
    return valueControls;
  }

  @SuppressWarnings("javadoc")
  public void setSubmitValueMap(Map<String, String> submitValueMap) {
    this.submitValueMap = submitValueMap;
  }

  @SuppressWarnings("javadoc")
  public Map<String, String> getPoposalValueMap() {
    // Can be null after generateProposalAskMap rejected a mandatory proposal field.
    return proposalValueMap;
  }

  /**
   * Checks if the states of any ControlRenderer has been changed
   * 
   * @return <code>true</code> if any changes were occurred
   */
  public boolean isDirty() {
    // Stops at the first dirty renderer and logs a DEBUG description of that control only. Null
    // entries and controls without a definition are still counted as dirty when their renderer
    // says so.
    for (int i = 0; i < valueControls.size(); i++) {
      if (valueControls.get(i) != null) {
        ControlRenderer controlRenderer = valueControls.get(i);
        StringBuilder maskDescription = new StringBuilder(64);
        if (controlRenderer.isDirty()) {
          Control control = controlRenderer.getControl();
          if (control != null) {
            String controlName = control.getName();
            if (controlName == null) {
              controlName = "";
            }
            String controlHtmlId = control.getHtmlId();
            if (controlHtmlId == null) {
              controlHtmlId = "";
            }
            String controlDescriptorId = control.getDescriptorId();
            if (controlDescriptorId == null) {
              controlDescriptorId = "";
            }
            maskDescription.append("Control [name=" + controlName + "]");
            maskDescription.append("/[" + control.getClass() + "]");
            maskDescription.append("/[htmlid=" + controlHtmlId + "]");
            maskDescription.append("/[descid=" + controlDescriptorId + "]");
            maskDescription.append(" is dirty.");

            MainEntryPoint.logError(LogLevel.DEBUG, maskDescription.toString(), null);
          }
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Fills submit value map by values from ControlRenderers and for possible
   * problem cases call the error message
   */
  public void store() {
    // Hiding the panel also re-evaluates required styles through the constructor's override. A
    // fresh map is built on each call. If two renderers submit the same key, the later one in
    // valueControls wins.
    getValidationErrorPanel().hidePanel();
    submitValueMap = new HashMap<String, String>();

    for (int i = 0; i < valueControls.size(); i++) {
      if (valueControls.get(i) == null)
        continue;

      Map map = valueControls.get(i).getSubmitData();
      if (map != null)
        submitValueMap.putAll(map);
    }

  }

  /**
   * Generate Proposal Ask MAP and for possible problem cases call the error
   * message
   * 
   */
  public void generateProposalAskMap() {
    // Proposal filter 0 skips a control. Filters 1 and 2 add its submit data. Filter 2 also
    // requires a non-empty value and, for text fields and multi-value edits, a minimum length. The
    // map is not cleared first, so entries build up across calls. On failure it is set to null, an
    // info dialog is shown, and the method returns.
    for (int i = 0; i < valueControls.size(); i++) {
      if (valueControls.get(i) == null)
        continue;

      ControlRenderer cr = valueControls.get(i);
      if (cr.getControl() == null)
        continue;
      int proposalFilter = cr.getControl().getProposalFilter();
      if (proposalFilter == 0) {
        continue;
      }
      Map map = cr.getSubmitData();
      String submitValue = "";

      if (map != null) {
        String tempSubmitValue = (String) map.get(cr.getControl().getHtmlId());
        if (tempSubmitValue != null) {
          submitValue = tempSubmitValue;
        }
      }
      // check String validity, not empty Strings ("" alone no valid input),
      // must contain more chars
      if (proposalFilter == 2) {
        if ("".equals(submitValue)) {
          proposalValueMap = null;
          ExceptionDialog.showInfo(MessageFormat
              .format(Intl.getIntl().ERR_PROPOSALS_MANDATORY_FIELD_EMPTY(), cr.getControl().getName()));
          return;
        }
        else {
          // reduce to check only the relevant characters
          String temp = submitValue.replace("*", "").replace("?", "").replace("-", "");
          Control controlTemp = cr.getControl();
          if (controlTemp instanceof TextField) {

            int minLength = ((TextField) controlTemp).getMinProposalFilterLength();
            if (minLength > temp.trim().length()) {
              proposalValueMap = null;

              ExceptionDialog.showInfo(MessageFormat.format(Intl.getIntl().ERR_MIN_INPUT_PROPOSALS_MANDATORY(), controlTemp.getName(), minLength));
              return;
            }
          }
          else if (controlTemp instanceof MultiValueEdit) {

            int minLength = ((MultiValueEdit) controlTemp).getMinProposalFilterLength();
            if (minLength > temp.trim().length()) {
              proposalValueMap = null;

              ExceptionDialog.showInfo(MessageFormat.format(Intl.getIntl().ERR_MIN_INPUT_PROPOSALS_MANDATORY(), controlTemp.getName(), minLength));
              return;
            }
          }
        }

      }
      // A null submit map adds nothing, and a proposal map nulled by an earlier failure is
      // recreated here.
      if (map != null && (proposalFilter == 2 || proposalFilter == 1)) {
        if (proposalValueMap == null) {
          proposalValueMap = new HashMap<String, String>();
        }
        proposalValueMap.putAll(map);
      }
    }
  }

  @SuppressWarnings("javadoc")
  public void updateOnSaveAction(ControlsTransferObject controlsTransferObject) {
    // Refreshes every known control, with no control containers excluded.
    update(controlsTransferObject, null);
  }

  /**
   * Update ControlRenderer, which has field {isRefreshControl},
   * with new value. it must be set on true when is refresh on client and script.
   * Function calling update for ControlRenderer how has held in info
   * 
   * @param controlsTransferObject
   * @param parentControlContainerNameList
   *          list of controlcontainers which isn't allowed to be updated. Their
   *          content will not be update too.
   */
  public void update(ControlsTransferObject controlsTransferObject, String parentControlContainerNameList) {
    update(controlsTransferObject, parentControlContainerNameList, true);
  }

  /**
   * Update ControlRenderer, which has field {isRefreshControl}=true or all
   * (if forceRefresh), with new value.
   * It will be set on true when is refresh on client and script.
   * Function calling update for ControlRenderer how has held in info
   * 
   * @param controlsTransferObject
   * @param parentControlContainerNameList
   *          list of controlcontainers which isn't allowed to be updated. Their
   *          content will not be update too.
   * @param forceRefresh
   *          <code>true</code> if all controls must be update and not only these
   *          with isRefreshControl flag
   */
  public void update(ControlsTransferObject controlsTransferObject, String parentControlContainerNameList, boolean forceRefresh) {
    // Only controls whose HTML id already has a widget are updated, and no widgets are created or
    // removed. Tab-order updates are switched off during the loop, and then a forced update and
    // refocus follow. Validation errors and required styles are handled last.
    if (controlsTransferObject == null || controlsTransferObject.getControls() == null) {
      return;
    }
    List controls = controlsTransferObject.getControls();

    // desactivate adaption of tabOrder while selectFocus operation
    setUpdateTabIndexEnabled(false);

    boolean isControlContainerRefreshAllowed = true;
    List<String> controlContainerNameList = new ArrayList<String>();

    if (parentControlContainerNameList != null) {
      // split by ',' and fall back to ';' as separator
      String[] tokens = parentControlContainerNameList.split(",");

      if (tokens == null || tokens.length <= 1) {
        tokens = parentControlContainerNameList.split(";");
      }

      // avoid adding empty elements
      for (int i = 0; i < tokens.length; i++) {
        String controlContainerName = tokens[i];
        if (controlContainerName.trim().isEmpty())
          continue;
        controlContainerNameList.add(controlContainerName.toLowerCase());
      }
    }

    int listSize = controls.size();

    for (int i = 0; i < listSize; i++) {
      if (controls.get(i) == null) {
        continue;
      }
      Control controlsTransferObjectAttr = (Control) controls.get(i);
      CubeControlWidget cubeControlWidget = cubeControlWidgetMap.get(controlsTransferObjectAttr.getHtmlId());

      // Unmarked controls are skipped unless forced. A tabbed control still passes its data on, so
      // marked controls inside its tabs get refreshed.
      if (!forceRefresh && !controlsTransferObjectAttr.isRefreshControl()) {
        if ((controlsTransferObjectAttr instanceof TabbedControl)) {
          if ((cubeControlWidget != null) && ((cubeControlWidget.getControlRenderer() instanceof TabbedDlgControlRenderer))) {
            TabbedDlgControlRenderer tabbedDlgControlRenderer = (TabbedDlgControlRenderer) cubeControlWidget.getControlRenderer();
            tabbedDlgControlRenderer.refreshRefreshMarkedControls((TabbedControl) controlsTransferObjectAttr, parentControlContainerNameList);
          }
        }
        continue;
      }
      // Clears the flag on the incoming object, so the same data is not treated as marked again.
      controlsTransferObjectAttr.setRefreshControl(false);
      String controlContainerName = controlsTransferObjectAttr.getName();

      isControlContainerRefreshAllowed = true;
      // Only control containers are checked against the exclusion list, and an excluded container
      // is not updated at all.
      if (controlsTransferObjectAttr instanceof ControlContainer) {
        if (controlContainerName != null && controlContainerNameList.contains(controlContainerName.toLowerCase())) {
          isControlContainerRefreshAllowed = false;
        }
      }

      if (isControlContainerRefreshAllowed) {
        if (cubeControlWidget != null) {
          cubeControlWidget.update(controlsTransferObjectAttr);
          renderNoteText(cubeControlWidget.getControlRenderer());

          // update controls position which is possible depending on the control
          // size
          if (cubeControlWidget.getParent() instanceof AbsolutePanel) {
            ((AbsolutePanel) cubeControlWidget.getParent()).setWidgetPosition(cubeControlWidget, controlsTransferObjectAttr.getXPosition(), controlsTransferObjectAttr.getYPosition());

          }
        }
      }

    }

    // Replaced after the loop, so the loop's lookups used the previous state. Later reads such as
    // getFocusedControl use the new object.
    this.controlsTransferObject = controlsTransferObject;

    // reactivate tabIndex calculation and force update
    setUpdateTabIndexEnabled(true);
    setFocusToControlRenderer(true);
    handleValidationError(controlsTransferObject);
    setRequiredControlStyleIfNeeded();
  }

  @SuppressWarnings("javadoc")
  public int getMaxWidth() {
    return maxWidth;
  }

  @SuppressWarnings("javadoc")
  public void setMaxWidth(int maxWidth) {
    this.maxWidth = maxWidth;
  }

  @SuppressWarnings("javadoc")
  public int getMaxHeight() {
    return maxHeight;
  }

  @SuppressWarnings("javadoc")
  public void setMaxHeight(int maxHeight) {
    this.maxHeight = maxHeight;
  }

  @SuppressWarnings("javadoc")
  public MaskScriptingActionHandler getScriptActionHandler() {
    return scriptActionHandler;
  }

  @SuppressWarnings("javadoc")
  public void setScriptActionHandler(MaskScriptingActionHandler scriptActionHandler) {
    this.scriptActionHandler = scriptActionHandler;
    // Gives the handler a back reference to this mask.
    if (scriptActionHandler != null) {
      scriptActionHandler.setMaskRenderer(this);
    }
  }

  /**
   * Execute Scripting Actions, which have been recovered from the dialog
   * 
   * @param scriptActionObject
   * @param presentInstance
   * @param callbackAfterExecution
   *          Callback which should be executed as soon as execution of the
   *          scripting action happens.
   * @param afterExecutionHandlerScripting
   */

  public void executeScriptingAction(ScriptingActionObject scriptActionObject, NavigationIcons presentInstance,
      CustomRibbonActionHandler.AfterExecutionHandlerScripting callbackAfterExecution, CustomRibbonActionHandler.AfterExecutionHandlerScripting afterExecutionHandlerScripting) {
    // Refreshes all controls when the action may change the mask, and otherwise only the controls
    // marked for refresh, before the handler runs the action. The please-wait overlay is hidden as
    // soon as the handler call returns.
    if (scriptActionObject == null) {
      return;
    }

    MainEntryPoint.showPleaseWait(0);

    update(scriptActionObject.getMask().getControlsTransferObject(), null, scriptActionObject.canChangeMask());
    if (getScriptActionHandler() != null) {
      scriptActionHandler.executeScriptingAction(scriptActionObject, presentInstance, callbackAfterExecution, afterExecutionHandlerScripting);
    }

    MainEntryPoint.hidePleaseWait();
  }

  protected void removeDialog() {
    // Removes the entry only if this mask was registered through the constructor flag.
    if (isMaskAddedToCache())
      MainEntryPoint.get().getCache().removeDialog(tabSessionName);
  }

  @Override
  protected void onDetach() {
    removeDialog();

    // Lets the attach fallback set focus again the next time the mask is shown.
    executeUpdateTabIndexOnAttach = true;
    super.onDetach();
  }

  @SuppressWarnings("javadoc")
  public void update(Map<String, String> formParameter, String parentControlContainerNameList, final AsyncCallback<Void> postUpdateCallback) {
    CubeMask mask = new CubeMask();
    store();
    mask.setControlValuesMap(getSubmitValueMap());

    AsyncCallback<ScriptingActionObject> callback = new AsyncCallback<ScriptingActionObject>() {
      public void onFailure(Throwable caught) {
        MainEntryPoint.showException(caught);
      }

      public void onSuccess(ScriptingActionObject dialog) {
        if (dialog != null) {
          if (dialog.canChangeMask()) {
            update(dialog.getMask().getControlsTransferObject(), parentControlContainerNameList);
          }
          if (postUpdateCallback != null) {
            postUpdateCallback.onSuccess(null);
          }
        }
      }
    };

    Settings.getCommonService().updateDialogUsingJS(MainEntryPoint.get().getCache().getSubSessionName(tabSessionName), tabSessionName, formParameter, mask, callback);
  }

  @SuppressWarnings("javadoc")
  public void setAddMaskToCache(boolean addMaskToCache) {
    this.addMaskToCache = addMaskToCache;
  }

  @SuppressWarnings("javadoc")
  public boolean isMaskAddedToCache() {
    return addMaskToCache;
  }

  /**
   * 
   * @return a CubeTab, which could be an activeTab or the parent activeTab
   */
  public CubeTab getCubeTab() {
    // Looks the tab up by its session name and, if none is found, by the tab session derived from
    // the mask caching id. Returns null when tabSessionName is null.
    CubeTab cubeTab = null;
    if (tabSessionName != null) {
      cubeTab = CubeTab.getCubeTab(tabSessionName);
      if (cubeTab == null) {
        // tab caching id can be from a dialog tab, use the tab session of the
        // parent CubeTab instead
        cubeTab = CubeTab.getCubeTab(FilingUtil.getTabSessionFromMaskCachingId(tabSessionName));
      }
    }
    return cubeTab;
  }

  /**
   * Renders color and an hinting text to a placeholder inside the input by a
   * ControlRenderer and paints the color string for a widget.
   * 
   * @param controlRenderer
   */
  public void renderNoteText(ControlRenderer controlRenderer) {
    // The note text becomes the input's placeholder, prefixed with a space, and an empty string
    // clears it. Each distinct color gets one CSS rule. For example, colors red, blue, red give
    // classes P-0, P-1, P-0 from only two rules. The previous class is removed first, so a changed
    // or removed color does not linger.
    Widget noteWidget = controlRenderer.getNoteWidget();
    if (noteWidget == null) {
      return;
    }
    Control controlsTransferObjectAttr = controlRenderer.getControl();

    // cleanup if needed
    if (textColorUsageMapping != null) {
      String previousColorStyle = textColorUsageMapping.get(controlRenderer);
      if (previousColorStyle != null) {
        noteWidget.removeStyleName(previousColorStyle);
        textColorUsageMapping.remove(controlRenderer);
      }
    }

    boolean hasNoteText = controlsTransferObjectAttr.getNoteText() != null;

    CubeDOM.setPlaceHolderText(noteWidget.getElement(), hasNoteText ? (" " + controlsTransferObjectAttr.getNoteText()) : "");

    if (hasNoteText) {
      if (colorList == null) {
        colorList = new ArrayList<String>();
        textColorUsageMapping = new HashMap<ControlRenderer, String>();
      }
      String color = controlsTransferObjectAttr.getNoteColor();
      if (color != null && !color.isEmpty()) {
        // text field has a color value
        int indexGroup = colorList.indexOf(color);
        boolean isValueNew = indexGroup < 0;
        if (isValueNew) {
          indexGroup = colorList.size();
        }
        String colorStyle = randomUniqueIdForCss + "-" + indexGroup;
        if (isValueNew) {
          StyleRuleHandler.setPlaceHolderColorByCSS(colorStyle, randomUniqueIdForCss, color);
          colorList.add(color);
        }
        noteWidget.addStyleName(colorStyle);

        if (textColorUsageMapping != null) {
          textColorUsageMapping.put(controlRenderer, colorStyle);
        }
      }
    }
  }

  /**
   * Sets the focus to the control marked as focused and updates the tabIndex
   * sequence
   */
  public void setFocusToControlRenderer() {
    setFocusToControlRenderer(false);
  }

  /**
   * Sets the focus to the control marked as focused and updates the tabIndex
   * sequence
   * 
   * @param forceTabIndexUpdate
   */
  protected void setFocusToControlRenderer(final boolean forceTabIndexUpdate) {
    // Disables tab-order updates while focusing, so the focus handler only records the widget. It
    // focuses the first widget in panel order whose control equals the transfer object's focused
    // control and supports setFocus. After a deferred step it re-enables updates and rebuilds the
    // order when forced or when the focused widget has no tab stop.
    if (absolutePanel != null) {
      // disable tabIndex update
      setUpdateTabIndexEnabled(false);
      for (int i = 0; i < absolutePanel.getWidgetCount(); i++) {
        Widget widget = absolutePanel.getWidget(i);
        if (widget instanceof CubeControlWidget) {
          final CubeControlWidget cubeControlWidget = (CubeControlWidget) widget;

          if (cubeControlWidget.getWidget() != null) {
            ControlRenderer controlRenderer = cubeControlWidget.getWidget();
            if (controlRenderer.getControl() != null && controlsTransferObject != null && controlRenderer.getControl().equals(controlsTransferObject.getFocusedControl()) && controlRenderer instanceof HasSetFocus) {
              setFocusedCubeControlWidget(cubeControlWidget);
              ((HasSetFocus) controlRenderer).setFocus(true);
              break;
            }

          }
        }
      }

      Scheduler.get().scheduleDeferred(() -> {
        MaskRenderer.this.setUpdateTabIndexEnabled(true);
        updateTabIndex(forceTabIndexUpdate || isUpdateTabIndexNeeded(getFocusedCubeControlWidget()));
      });
    }
  }

  /**
   * Update tabIndex sequence
   * 
   * @param force
   *          <code>true</code> if the update must be executed
   */

  @SuppressWarnings({ "unchecked", "rawtypes" })
  protected void updateTabIndex(boolean force) {
    // Does nothing while updates are disabled. A forced call made while the blur timer does not
    // exist yet is treated as unforced.
    if (!isUpdateTabIndexEnabled())
      return;

    executeUpdateTabIndexOnAttach = false;

    // on the first call the blur timer and the tab mapper elements are created
    boolean forceBlurInsteadUpdate = blurHandler == null && !force;
    if (forceBlurInsteadUpdate) {

      // Runs 250 ms after a blur unless a new focus cancelled it. It clears the focused widget and
      // rebuilds the order when the left widget lacked a tab stop or a rebuild was flagged on
      // focus.
      blurHandler = new Timer() {
        @Override
        public void run() {
          if (!isUpdateTabIndexEnabled())
            return;

          CubeControlWidget oldControl = getFocusedCubeControlWidget();

          // reset focusedCubeControlWidget
          setFocusedCubeControlWidget(null);

          if (isControlBlurEnabled(oldControl)) {
            // control blur detected -> updateTabIndex
            updateTabIndex(true);
          }

          forceBlurExecuteOnce = false;
        }
      };

      // check whether a tabbed control exists
      for (CubeControlWidget cubeControlWidget : getCubeControlWidgetMap().values()) {
        if (cubeControlWidget.getWidget() instanceof TabbedDlgControlRenderer) {
          tabbedDlgControlExist = true;
          break;
        }
      }

      initTabMapperElements();

      force = true;
    }
    else if (blurHandler != null && force) {
      force = true;
    }
    else {
      force = false;
    }

    List<MaskRenderer> maskPath = getMaskPath();

    // if no updateTabIndex is needed
    if (!force && !(tabbedDlgControlExist && (getFocusedCubeControlWidget() == null || !maskPath.isEmpty()))) {
      return;
    }

    // else find the tabIndex sequence
    TreeMap<String, CubeControlWidget> hasTabIndexControlRendererMap = new TreeMap<String, CubeControlWidget>();
    List<ControlRenderer> controlRendererList = new ArrayList<ControlRenderer>();
    updateTabIndex(hasTabIndexControlRendererMap, controlRendererList, "", this, true, maskPath);

    // Controls outside the sequence get -1, which takes them out of keyboard tab order.
    for (ControlRenderer controlRenderer : controlRendererList) {
      controlRenderer.setTabIndexForControl(-1);
    }

    // assign order of tabIndex, tabIndex 1 is used by the first tab mapper
    int tabIndex = 2;
    for (Map.Entry<String, CubeControlWidget> cubeControlWidget : hasTabIndexControlRendererMap.entrySet()) {
      cubeControlWidget.getValue().getControlRenderer().setTabIndexForControl(tabIndex);
      tabIndex++;
    }

    if (tabMapperToFirstField != null) {
      tabMapperToFirstField.getElement().setTabIndex(tabIndex);
    }

  }

  /**
   * return a Maskhierarchy after focusedControlRenderer
   * 
   * @return a Maskhierarchy
   */
  private List<MaskRenderer> getMaskPath() {
    // Walks from the focused widget's mask up through the nested tab masks to the first mask that
    // is not inside a tabbed dialog. The path is kept only if some tabbed control on the way has
    // no tab stop, and otherwise an empty list is returned.
    List<MaskRenderer> maskPath = new ArrayList<MaskRenderer>();
    boolean usableControl = false;

    if (getFocusedCubeControlWidget() != null) {
      MaskRenderer maskRenderer = getFocusedCubeControlWidget().getControlRenderer().getMaskRenderer();
      while (maskRenderer instanceof MaskRendererInsideTabbedDlg) {
        MaskRendererInsideTabbedDlg maskRendererInsideTabbedDlg = (MaskRendererInsideTabbedDlg) maskRenderer;

        // clear if no parent tab can be reached
        if (!usableControl) {
          TabbedDlgControlRenderer parentTabbedDlgControlRenderer = maskRendererInsideTabbedDlg.getTabbedDlgControlRenderer();
          usableControl = parentTabbedDlgControlRenderer != null && !hasTabStop(parentTabbedDlgControlRenderer.getControl());
        }
        maskPath.add(maskRenderer);
        maskRenderer = maskRendererInsideTabbedDlg.getParentMaskRenderer();
      }
    }

    if (!usableControl) {
      maskPath.clear();
    }

    return maskPath;
  }

  /**
   * Delegates to a page-level JavaScript function on the window, passing this mask's element and
   * whether the first or the closing mapper was focused.
   */
  private native void handleTabMapper(Element mainContainger, boolean firstField)
  /*-{
    $wnd.com_sytavia_gwt_client_handleTabMapper(mainContainger, firstField);
  }-*/;

  /**
   * Two 1x1 panels at -100,-100: one at child index 0 with tab index 1, and one at the end. Both
   * forward their focus to the page-level handler. The closing mapper forwards focus only when its
   * tab index is above 2, which happens only when at least one control is in the sequence.
   */
  private void initTabMapperElements() {
    // create first tab mapper
    SimplePanel beginPanel = new SimplePanel();
    beginPanel.addDomHandler((e) -> {
      handleTabMapper(MaskRenderer.this.getElement(), true);
    }, FocusEvent.getType());

    // don't show
    beginPanel.setPixelSize(1, 1);
    beginPanel.getElement().setTabIndex(1);
    absolutePanel.insert(beginPanel, -100, -100, 0);

    tabMapperToFirstField = new SimplePanel();
    tabMapperToFirstField.addDomHandler((e) -> {
      if (tabMapperToFirstField.getElement().getTabIndex() > 2) {
        handleTabMapper(MaskRenderer.this.getElement(), false);
      }
    }, FocusEvent.getType());

    // don't show
    tabMapperToFirstField.setPixelSize(1, 1);
    absolutePanel.insert(tabMapperToFirstField, -100, -100, absolutePanel.getWidgetCount());

  }

  /**
   * Checks whether focus event should not be handled, because the field
   * validation of the focused control has temporarily disabled its handlers.
   * 
   * @return <code>true</code> if event should not be handled
   */
  private boolean isEventhandlingTemporyDisabled() {
    // Returns true when the focused control's field validation has switched its handlers off for
    // the moment. The focus and blur handlers then ignore the event.
    if (focusedCubeControlWidget != null) {
      ControlRenderer controlRenderer = focusedCubeControlWidget.getControlRenderer();
      if (controlRenderer instanceof HasFieldValidation) {
        FieldValidation fieldValidation = ((HasFieldValidation) controlRenderer).getFieldValidation();
        if (fieldValidation != null) {
          return fieldValidation.isHandlersTemporyDisabled();
        }
      }
    }
    return false;
  }

  /**
   * Sets the focus and blur handlers for the input field of a widget. Sets/Unsets
   * the focus of a cube control widget and builds the order for all widgets in
   * parent widget.
   * 
   * @param hasTabIndexControlRendererMap
   *          tabIndex Map of CubeControl
   * @param controlRendererList
   *          List of ControlRenderer without tabIndex
   * @param widgetHierachyPath
   *          hierarchy
   * @param maskRenderer
   *          current parent MaskRenderer
   * @param parentHasTabIndex
   *          parent Tab Index
   * @param maskPath
   */
  private void updateTabIndex(final TreeMap<String, CubeControlWidget> hasTabIndexControlRendererMap, List<ControlRenderer> controlRendererList, String widgetHierachyPath, MaskRenderer maskRenderer, boolean parentHasTabIndex, List<MaskRenderer> maskPath) {
    // Collect TabIndex

    for (CubeControlWidget cubeControlWidget : maskRenderer.getCubeControlWidgetMap().values()) {
      Control controlsTransferObjectAttr = cubeControlWidget.getControl();
      boolean hasTabIndex = controlsTransferObjectAttr.getTabindex() >= 0 && parentHasTabIndex && controlsTransferObjectAttr.isVisible();

      // add 10000 to obtain keys of equal length for the sorting
      String widgetHierachyPathTemp = widgetHierachyPath + String.valueOf(controlsTransferObjectAttr.getTabindex() + 10000);

      while (hasTabIndexControlRendererMap.containsKey(widgetHierachyPathTemp)) {
        widgetHierachyPathTemp = widgetHierachyPathTemp + "0";
      }

      ControlRenderer controlRenderer = cubeControlWidget.getWidget();

      // Only the selected tab's mask is visited. Its controls can join the sequence when this
      // control is itself eligible and either has a tab stop or lies on the focused path. A tab
      // control without a tab stop on that path flags a rebuild for the next blur.
      if (controlRenderer instanceof TabbedDlgControlRenderer) {
        TabbedDlgControlRenderer tabbedDlgControlRenderer = (TabbedDlgControlRenderer) controlRenderer;

        TabbedDlgCubeTab selectedCubeTab = tabbedDlgControlRenderer.getSelectedTab();
        if (selectedCubeTab != null) {
          MaskRendererInsideTabbedDlg selectedMaskRendererInsideTabbedDlg = selectedCubeTab.getMask();
          String widgetHierachyPathTemp2 = widgetHierachyPathTemp + "-";

          boolean isOnActiveChildPath = maskPath.contains(selectedMaskRendererInsideTabbedDlg);
          if (!forceBlurExecuteOnce) {
            forceBlurExecuteOnce = !controlsTransferObjectAttr.hasTabStop() && isOnActiveChildPath;
          }

          updateTabIndex(hasTabIndexControlRendererMap, controlRendererList, widgetHierachyPathTemp2, selectedMaskRendererInsideTabbedDlg,
              hasTabIndex && (hasTabStop(controlsTransferObjectAttr) || isOnActiveChildPath), maskPath);
        }
        continue;
      }

      Widget inputControlWidget = controlRenderer.getValueWidget();

      // Labels, pictures and renderers without an input widget never take focus, so they get no
      // handlers and no tab index.
      if (inputControlWidget == null ||
          controlRenderer instanceof LabelRenderer ||
          controlRenderer instanceof FormatedLabelRenderer ||
          controlRenderer instanceof PictureBoxRenderer) {
        continue;
      }

      if (!registedEvents.contains(inputControlWidget)) {
        // sets the focus handler for the input field
        inputControlWidget.addDomHandler((e) -> {
          if (isEventhandlingTemporyDisabled()) {
            return;
          }
          boolean blurShouldBeExecuted = isControlBlurEnabled(getFocusedCubeControlWidget());

          setFocusedCubeControlWidget(cubeControlWidget);
          if (!isUpdateTabIndexEnabled())
            return;

          // cancel last blur handler of focused element
          if (blurHandler != null) {
            blurHandler.cancel();
          }

          // update should always executed on cubeWidget without tabIndex/tabStop
          boolean blurIsForced = isUpdateTabIndexNeeded(cubeControlWidget) || (cubeControlWidget != null && cubeControlWidget.getWidget().getValueWidget().getElement().getTabIndex() < 0);

          forceBlurExecuteOnce = blurIsForced; // necessary to define onFocus
                                               // and not onBlur

          // update if this blurShouldBeExecuted was activated before
          updateTabIndex(blurIsForced || blurShouldBeExecuted);

        }, FocusEvent.getType());

        // The delay lets field validation remove its target widget for a moment before the timer
        // judges the blur.
        inputControlWidget.addDomHandler((e) -> {
          if (isEventhandlingTemporyDisabled() == true || !isUpdateTabIndexEnabled()) {
            return;
          }
          // event handling need a delay, because on "blur" target widget
          // (fieldValidation)
          // should be removed temporary
          blurHandler.schedule(250);

        }, BlurEvent.getType());
        registedEvents.add(inputControlWidget);
      }

      // The focused widget always stays in the sequence, even without a tab stop, so that tabbing
      // away from it continues from its place.
      if (cubeControlWidget.equals(getFocusedCubeControlWidget()) || (hasTabIndex && hasTabStop(controlsTransferObjectAttr))) {
        hasTabIndexControlRendererMap.put(widgetHierachyPathTemp, cubeControlWidget);
      }
      else {
        controlRendererList.add(controlRenderer);
      }

    }

  }

  /**
   * Check if the tabIndex sequence has to be reorganized
   * 
   * @param oldFocus
   *          the previously focused element
   * @return <code>true</code> if the tabIndex need to be reorganized
   */

  private boolean isUpdateTabIndexNeeded(CubeControlWidget oldFocus) {
    // Any widget without a tab stop, including null, requires a rebuild once it loses focus.
    return !hasTabStop(oldFocus);
  }

  /**
   * Checks if leaving the previously focused element requires a tabIndex update
   * 
   * @param oldFocus
   *          the previously focused element
   * @return <code>true</code> if the blur handling should update the tabIndex
   */
  private boolean isControlBlurEnabled(CubeControlWidget oldFocus) {
    // A null previous widget never triggers a rebuild.
    return oldFocus != null && (forceBlurExecuteOnce || isUpdateTabIndexNeeded(oldFocus));
  }

  /**
   * Disable the tabIndex Update (same analogy to disable the handlers to avoid
   * cycles)
   * 
   * @param updateTabIndexEnabled
   *          <code>true</code> to enabled the tabIndex update.
   */
  protected void setUpdateTabIndexEnabled(boolean updateTabIndexEnabled) {
    this.updateTabIndexEnabled = updateTabIndexEnabled;
  }

  /**
   * @return <code>true</code> if the tabindex update is enabled
   */
  protected boolean isUpdateTabIndexEnabled() {
    return updateTabIndexEnabled;
  }

  /**
   * @return the last focused CubeControlWidget
   */
  protected CubeControlWidget getFocusedCubeControlWidget() {
    return focusedCubeControlWidget;
  }

  /**
   * Updates currently focused cube control widget and selects its entry in the
   * validation error panel if one exists.
   * 
   * @param focusedCubeControlWidget
   */
  protected void setFocusedCubeControlWidget(CubeControlWidget focusedCubeControlWidget) {
    // Null clears the focus without touching the validation panel.
    this.focusedCubeControlWidget = focusedCubeControlWidget;

    if (this.focusedCubeControlWidget != null && this.focusedCubeControlWidget.getControlRenderer() != null) {
      ControlRenderer controlRenderer = focusedCubeControlWidget.getControlRenderer();
      getValidationErrorPanel().selectControlRendererIfExist(controlRenderer);
    }
  }

  /**
   * Checks if the control of the widget has a tab stop
   * 
   * @param hashtab
   *          a CubeControlWidget
   * @return <code>true</code> if the control has a tab stop and a non-negative
   *         tabIndex
   */
  private boolean hasTabStop(CubeControlWidget hashtab) {
    return hashtab != null && hasTabStop(hashtab.getControl());
  }

  /**
   * Checks if the control has a tab stop
   * 
   * @param control
   * @return <code>true</code> if the control has a tab stop and a non-negative
   *         tabIndex
   */
  private boolean hasTabStop(Control control) {
    // Requires both the tab-stop flag and a non-negative tab index.
    return control != null && control.hasTabStop() && control.getTabindex() >= 0;
  }

  /**
   * Used also at tabbedControl for get ControlRenderer
   * 
   * @return Map of CubeControl
   */
  public Map<String, CubeControlWidget> getCubeControlWidgetMap() {
    return cubeControlWidgetMap;
  }

  @SuppressWarnings("javadoc")
  public ICharacterizingWordsControl getCharacterizingWordsListControl() {
    return characterizingWordsListControl;
  }

  @SuppressWarnings("javadoc")
  public void setCharacterizingWordsListControl(ICharacterizingWordsControl characterizingWordsListControl) {
    this.characterizingWordsListControl = characterizingWordsListControl;
  }

  @Override
  public void destroy() {
    // Removes every CSS rule under the instance prefix, destroys each widget, clears the
    // collections and drops the references. The mask should not be used afterwards.
    StyleRuleHandler.removeRuleArea(randomUniqueIdForCss);
    for (CubeControlWidget cubeControlWidget : cubeControlWidgetMap.values()) {
      cubeControlWidget.destroy();
    }

    MemoryCleaner.clearReferences(colorList, textColorUsageMapping, submitValueMap, proposalValueMap, valueControls, cubeControlWidgetMap, registedEvents, tabbedControlIds, handlerRegistrations);

    controlsTransferObject = null;
    initialControlValues = null;
    characterizingWordsListControl = null;
    classificationSchemeViewControlRenderer = null;
    classificationSchemeViewControl = null;
    focusedCubeControlWidget = null;
    blurHandler = null;
    scriptActionHandler = null;
    handlerRegistrations = null;
  }

  @SuppressWarnings("javadoc")
  public String getTabSessionName() {
    return tabSessionName;
  }

  /**
   * 
   * @return ID of the dialogClass or null if it is not assigned yet
   */
  public String getDialogClassId() {
    // Returns null when there is no transfer object.
    if (getControlsTransferObject() != null) {
      return getControlsTransferObject().getDialogClassId();
    }
    return null;
  }

  /**
   * 
   * @return offset width in pixel of the main panel
   */
  public int getOffsetWidthOfMainPanel() {
    return mainPanel.getOffsetWidth();
  }

  /**
   * 
   * @return offset height in pixel of the main panel
   */
  public int getOffsetHeightOfMainPanel() {
    return mainPanel.getOffsetHeight();
  }

  /**
   * Looks in this mask's map first, then in the tabs of its tabbed controls. Since each tab mask
   * calls this same method, the search goes down through any depth of nested tabs and returns the
   * first match.
   */
  public CubeControlWidget getControlWidget(String controlHtmlId) {
    CubeControlWidget cubeControlWidget = getCubeControlWidgetMap().get(controlHtmlId);
    if (cubeControlWidget == null) {
      cubeControlWidget = searchControlWidgetInTabbedControls(controlHtmlId);
    }
    return cubeControlWidget;
  }

  public WhiteSpaceConfiguration getWhiteSpaceConfiguration() {
    return whiteSpaceConf;
  }

  private CubeControlWidget searchControlWidgetInTabbedControls(String controlHtmlId) {
    CubeControlWidget cubeControlWidget = null;

    for (String tabbedControlId : tabbedControlIds) {

      CubeControlWidget tabbedCubeControl = getCubeControlWidgetMap().get(tabbedControlId);
      if (tabbedCubeControl == null) {
        continue;
      }
      cubeControlWidget = searchControlWidgetInTabs(controlHtmlId, tabbedCubeControl);

      if (cubeControlWidget != null) {
        break;
      }
    }

    return cubeControlWidget;
  }

  private CubeControlWidget searchControlWidgetInTabs(String controlHtmlId, CubeControlWidget tabbedCubeControl) {
    CubeControlWidget cubeControlWidget = null;

    // The cast holds for ids from tabbedControlIds, which addControls records only for controls
    // that got a TabbedDlgControlRenderer.
    TabbedDlgControlRenderer tabbedDlgControlRenderer = (TabbedDlgControlRenderer) tabbedCubeControl.getControlRenderer();
    List<TabbedDlgCubeTab> cubeTabs = tabbedDlgControlRenderer.getCubeTabs();
    for (int i = 0; i < cubeTabs.size(); i++) {
      TabbedDlgCubeTab cubeTab = cubeTabs.get(i);
      cubeControlWidget = cubeTab.getMask().getControlWidget(controlHtmlId);
      if (cubeControlWidget != null) {
        break;
      }
    }
    return cubeControlWidget;
  }

  public void storeMaskOnServer(final CubeHandler handler) {
    // Stores the current values and sends them to the server for temporary storage. On success,
    // the overlay is hidden and the handler runs if one was given.
    MainEntryPoint.showPleaseWait(0);
    store();
    Settings.getCommonService().tempStoreMask(getSubmitValueMap(), true, MainEntryPoint.get().getCache().getSubSessionName(tabSessionName), tabSessionName, new CubeAsyncCallback<Void>() {
      @Override
      public void onSuccess(Void voidPara) {
        MainEntryPoint.hidePleaseWait();
        if (handler != null) {
          handler.executeHandler();
        }
      }
    });
  }

  /**
   * 
   * @return validation error panel
   */
  protected MaskRendererValidationPanel getValidationErrorPanel() {
    return validationErrorPanel;
  }

  public void showValidationErrorToast(String errorText, List<ValidationError> validationError) {
    SmallButton smallButton = new SmallButton(Intl.getIntl().TXT_RESOLVE());
    // A single error without a control id becomes a plain toast with no button, and the validation
    // panel is left unchanged. In every other case the errors fill the panel, and the button
    // selects the tab, opens the panel and removes the toast.
    if (validationError.size() == 1) {
      ValidationError error = validationError.get(0);
      if (error.getControlHtmlId() == null || error.getControlHtmlId().isEmpty()) {
        addErrorToast(CubeSnackBar.createToast(InlineMessageBox.Mode.ERROR, error.getMessage()));
        return;
      }
    }
    final CubeSnackBar.CubeSnackBarToast createToast = CubeSnackBar.createToast(InlineMessageBox.Mode.ERROR, errorText, smallButton);

    getValidationErrorPanel().setErrors(validationError);

    smallButton.setClickHandler((e) -> {
      MaskRenderer.this.selectMaskRenderer();
      MaskRenderer.this.getValidationErrorPanel().showErrorPanel();

      createToast.remove();
    });

    addErrorToast(createToast);
  }

  protected void selectMaskRenderer() {
    ContentCleanUpController.selectReferencedTab(getCubeTab());
  }

  private void addErrorToast(CubeSnackBar.CubeSnackBarToast createToast) {
    // The toast is tied to the tab session. The please-wait overlay is also hidden, so the error
    // does not stay covered.
    CubeSnackBar.addToast(getTabSessionName(), createToast);
    PleaseWaitOverlay.hidePleaseWait();
  }

  protected CubeHandlerRegistrations getHandlerRegistrations() {
    return handlerRegistrations;
  }

  @Override
  public String getUniqueIdForToastDisplay() {
    return tabSessionName;
  }

  public void handleValidationError(ControlsTransferObject controlsTransferObject2) {
    // Copies the errors and then clears them on the transfer object, so a later attach or update
    // does not show the same errors again.
    if (controlsTransferObject2 != null) {
      CrossVector<ValidationError> validationErrors = controlsTransferObject2.getValidationErrors();
      if (!validationErrors.isEmpty()) {
        CrossVector<ValidationError> tempCopy = new CrossVector<ValidationError>();
        tempCopy.addAll(validationErrors);
        showValidationErrorToast(Intl.getIntl().ERR_MASK_INVALID_VALUE(), tempCopy);
        validationErrors.clear();
      }
    }
  }

  public boolean isBackgroundColorUsedByRequiredControls() {
    return controlsTransferObject.isBackgroundColorUsedByRequiredControls();
  }

  public String getRandomUniqueIdForCss() {
    return randomUniqueIdForCss;
  }

  @SuppressWarnings("javadoc")
  public ControlsTransferObject getInitialControlValues() {
    return initialControlValues;
  }

  @SuppressWarnings("javadoc")
  public void setInitialControlValues(ControlsTransferObject initialControlValues) {
    this.initialControlValues = initialControlValues;
  }

  /**
   * Listens at the panel for key-down, change and paste events that bubble up from its inputs.
   * Each event schedules a one-shot check of the focused control 100 ms later, so the check sees
   * the value after the edit.
   */
  private class AbsolutePanelMaskRenderer extends AbsolutePanel {

    public AbsolutePanelMaskRenderer() {
      // key down, change and paste events trigger the validation
      sinkEvents(Event.ONKEYDOWN | Event.ONCHANGE | Event.ONPASTE);
    }

    @Override
    public void onBrowserEvent(Event event) {
      super.onBrowserEvent(event);
      switch (event.getTypeInt()) {
      case Event.ONKEYDOWN:
      case Event.ONCHANGE:
      case Event.ONPASTE:
        Scheduler.get().scheduleFixedDelay(() -> {
          handleValidation();
          return false;
        }, 100);
        break;
      default:
      }
    }
  }
}
