/*
 * Wraps a jQuery multiInputProposal plugin in a GWT widget that lets the user pick several entries
 * from type-ahead proposals. Subclasses register candidates with addDisplayEntry into a map keyed
 * by element id; as the user types, the plugin calls onInputHandleProposal, which
 * substring-matches the lowercased input against that map, sorts the hits and renders them, with a
 * subclass-supplied fallback entry when nothing matches. Selected entries live inside the plugin
 * and are read back through JavaScript overlay types, then mapped to elements through the same
 * display map. Plugin callbacks for blur, space submit, empty submit and item count changes lead
 * back into overridable or abstract methods, and a long touch on the empty input opens the full
 * list.
 */
package com.sytavia.cube.client.collaboration;

import com.google.gwt.core.client.Duration;
import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.core.client.Scheduler;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.InputElement;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.HasId;
import com.sytavia.cubeHelper.client.JavaScriptHandler;
import com.sytavia.cubeHelper.client.jquery.JQueryObject;
import com.sytavia.cubeHelper.client.touch.TouchHandlerRegistration;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

// SUPPRESS CHECKSTYLE
//@formatter:off
public abstract class MultiInputProposalPanel<T extends HasId> extends Composite {

    /**
     * One candidate: the text shown for it, a lowercased copy used for matching, the element
     * itself, and a caller-defined type passed on to the plugin and to the icon lookup.
     */
    public class DisplayTextData {
        String  displayText;
        String  lowerText;
        T       element;
        int     type;
    }

    /**
     * Plugin instance returned by init; every native method calls into it, and it is null only
     * until the constructor's init call returns.
     */
    private JavaScriptObject                                jqueryObject = null;

    /**
     * Candidates keyed by element id; all code here reaches it through getDisplayMap so subclasses
     * can supply another map.
     */
    protected Map<String, DisplayTextData>                  displayMap;
    private boolean                                         duplicateElementsAllowed = false;

    /**
     * True until a proposal round finds at least one match; afterwards it reflects the latest
     * round.
     */
    private boolean                                         proposalEmpty                                   = true;

    protected MultiInputProposalPanel(boolean multiInputSupport) {
        initDisplayMap();
        displayMap = new HashMap<>();
        SimplePanel sp = new SimplePanel();
        // Creates the plugin on a fresh panel's element with placeholder texts, blur handling,
        // item count callbacks, and entry added and removed callbacks that trigger the
        // multiInputProposalEntryAdded and multiInputProposalEntryRemoved jQuery events on that
        // element. Its proposal matcher calls onInputHandleProposal with the typed terms right
        // away and also starts a 750 ms timer that renders a single "..." entry; the plugin's
        // clear function cancels that timer.
        jqueryObject = init(sp.getElement(), multiInputSupport);
        // The plugin's panel is wrapped once more by initWidgetImpl, and that outer panel becomes
        // the composite's widget.
        initWidgetImpl(sp);
    }

    protected void initDisplayMap() {
        displayMap = new HashMap<>();
    }

    protected void initWidgetImpl(Widget impl) {
        SimplePanel sp = new SimplePanel(impl);
        sp.addStyleName("multi-input-proposal-panel-container");
        initWidget(sp);

        TouchHandlerRegistration.addTouchHandler(this, new TouchHandlerRegistration.TouchHandler() {
            // Start time of a touch that began over the input element, or 0 when it began
            // elsewhere; 0 blocks the long-press check in onTouchEnd.
            double  current = 0;
            @Override
            public boolean onTouchStart(TouchHandlerRegistration.TouchData touchData) {
                if (hasInputElementFocus(touchData)) {
                    current = Duration.currentTimeMillis();
                } else {
                    current = 0;
                }
                return true;
            }

            // A touch counts as on the input when its current position lies inside the input
            // element's box.
            private boolean hasInputElementFocus(TouchHandlerRegistration.TouchData touchData) {
                return CubeDOM.isMouseCursorPositionInElement(touchData.getClientX(), touchData.getClientY(), getInputElement(), false);
            }

            @Override
            public boolean onTouchMove(TouchHandlerRegistration.TouchData touchData) {
                return true;
            }

            @Override
            public boolean onTouchEnd(TouchHandlerRegistration.TouchData touchData) {
                // a long press on the empty input field opens the full proposal list
                if (current > 0 && current <= (Duration.currentTimeMillis() - 800) && hasInputElementFocus(touchData)) {
                    // Long press means at least 800 ms passed: a touch started at 1000 and ended
                    // at 1900 passes because 1000 <= 1100. The start and end points must also lie
                    // within the tolerance of 2 given to isInLocation, so a drag is ignored.
                    if (CubeDOM.isInLocation(touchData.getStartTouchX(), touchData.getStartTouchY(), touchData.getClientX(), touchData.getClientY(), 2)) {
                        if (getInputValue().isEmpty() && !isProposalDisplayed()) {
                            // The input is blurred and the proposal is requested 250 ms later with
                            // empty terms, which match every candidate because every text contains
                            // the empty string.
                            getInputElement().blur();
                            Scheduler.get().scheduleFixedDelay(() -> {
                                onInputHandleProposal("");
                                return false;
                            }, 250);
                            return false;
                        }
                    }
                }
                return true;
            }
        });
    }

    /**
     * @HandleProposalFunction=onInputHandleProposal
     * @ValidSubmitOnEmptyInputFunction=onValidSubmitOnEmptyInput
     * @multi-input-proposalPlaceholder2=${placeHolder2}$
     * @multi-input-proposalPlaceholder=${placeHolder}$
     */
    private native JavaScriptObject init(Element element, boolean multiInputSupport) /*-{
        var _this = this;

        var proposal = {
            matches : function(terms) {
                proposal.terms = terms;
                this.displayWaitingDialog = setTimeout(function() {
                    this.displayWaitingDialog = null;
                    _this.@com.sytavia.cube.client.collaboration.MultiInputProposalPanel::renderProposal([Lcom/sytavia/cube/client/collaboration/MultiInputProposalPanel$ProposalData;)([{displayText: "..."}]);
                }, 750);
                _this.@com.sytavia.cube.client.collaboration.MultiInputProposalPanel::onInputHandleProposal(Ljava/lang/String;)(terms);
            },
            clear: function() {
                if (this.displayWaitingDialog) {
                    clearTimeout(this.displayWaitingDialog);
                }
                this.displayWaitingDialog = null;
            }
        };

        var proposalEvent = function(id, displayText, iconStyle, type) {
            $wnd.$(element).trigger("multiInputProposalEntryAdded", [id, displayText, iconStyle, type]);
        };

        var proposalRemoveEvent = function(id) {
            $wnd.$(element).trigger("multiInputProposalEntryRemoved", [id]);
        };

        var proposalOnBlur = function(event) {
            if (_this.@com.sytavia.cube.client.collaboration.MultiInputProposalPanel::handleBlur(Ljava/lang/String;)(event.relatedTarget) || !proposal.isDisplayed()) {
                return;
            }
            proposal.remove();
        };

        var option = {
            multiInputProposal : {
                animation : 200,
                maxFill: 40,
                suggestionMinimumLength: 1,
                placeholder: _this.@com.sytavia.cube.client.collaboration.MultiInputProposalPanel::getPlaceHolderText(Z)(false),
                placeholder2: _this.@com.sytavia.cube.client.collaboration.MultiInputProposalPanel::getPlaceHolderText(Z)(true),
                onEntryDisplayed: function(id, displayText, iconStyle, type, cEvent) {
                    proposalEvent(id, displayText, iconStyle, type);
                },
                onEntryCreated: function(id, displayText, iconStyle, type, cEvent) {
                    proposalEvent(id, displayText, iconStyle, type);
                },
                onEntryRemoved: function(id, displayText) {
                    proposalRemoveEvent(id);
                },
                onItemCountChanged: function(id, added) {
                    _this.@com.sytavia.cube.client.collaboration.MultiInputProposalPanel::executeOnItemCountChanged()();
                    _this.@com.sytavia.cube.client.collaboration.MultiInputProposalPanel::onItemCountChanged(IZ)(id, added);
                },
                proposal: proposal,
                proposalOnBlur: proposalOnBlur,
                submitBlurInputElement: true,
                useDeleteKey: true,
                warnFwd: false,
                canUseSpaceForSubmit: function() {
                    return _this.@com.sytavia.cube.client.collaboration.MultiInputProposalPanel::canUseSpaceForSubmit(Ljava/lang/String;)(this.inputElement.val())
                },
                validSubmitOnEmptyInput: function() {
                    return _this.@com.sytavia.cube.client.collaboration.MultiInputProposalPanel::onValidSubmitOnEmptyInput()();
                }
            }
        };
        return $wnd.$(element).multiInputProposal(option);
    }-*/;

    /**
     * Overlay over the JavaScript array built by getValuesImpl.
     */
    private static class JsEntryList extends JavaScriptObject {

        protected JsEntryList(){};

        public final native int getLength() /*-{
            return this.length;
        }-*/;

        public final native JsEntry get(int idx) /*-{
            return this[idx];
        }-*/;

    }

    /**
     * Overlay over one selected plugin item, reading its id and type fields.
     */
    private static class JsEntry extends JavaScriptObject {

        protected JsEntry(){};

        public final native String getId() /*-{
            return this.id
        }-*/;

        public final native int getType() /*-{
            return this.type;
        }-*/;
    }

    private JsEntryList getValues() {
        return getValuesImpl();
    }


    /**
     * Keeps the plugin's order and returns the ids of selected items whose type equals the
     * argument.
     */
    public List<String> getSelectedIds(int type) {
        List<String> list = new LinkedList<>();
        JsEntryList values = getValues();
        for (int i =0; i < values.getLength();  i++) {
            JsEntry entry = values.get(i);
            if (entry.getType() == type) {
                list.add(entry.getId());
            }
        }
        return list;
    }

    /**
     * All selected ids in plugin order, whatever their type.
     */
    public List<String> getSelectedIds() {
        List<String> list = new LinkedList<>();
        JsEntryList values = getValues();
        for (int i =0; i < values.getLength(); i++) {
            list.add(values.get(i).getId());
        }

        return list;
    }

    /**
     * True when the plugin holds no selected items; text still being typed is not counted.
     */
    public boolean isEmpty() {
        return getValues().getLength() == 0;
    }

    /**
     * Returns empty text before the plugin object exists.
     */
    public String getInputValue() {
        if (!isJQueryObjectInited())
            return "";
        return getInputElement().getValue();
    }

    /**
     * Maps each selected id to its element through the display map; ids without an entry are
     * skipped, so this list can be shorter than getSelectedIds.
     */
    public List<T> getSelectedElements() {
        List<T> list = new LinkedList<>();
        JsEntryList values = getValues();
        for (int i =0; i < values.getLength();  i++) {
            JsEntry entry = values.get(i);
            DisplayTextData element = this.getDisplayMap().get(entry.getId());
            if (element != null) {
                list.add(element.element);
            }
        }
        return list;
    }

    /**
     * Looks only at the first selected item: returns null when nothing is selected or when that
     * item's id is not in the display map, even if later items are mapped.
     */
    public T getFirstSelectedElementIfExist() {
        JsEntryList values = getValues();
        if (values != null && values.getLength() > 0) {
            JsEntry entry = values.get(0);
            DisplayTextData element = this.getDisplayMap().get(entry.getId());
            if (element != null) {
                return element.element;
            }
        }
        return null;
    }
    /**
     * Concatenating into a new empty array yields a fresh JavaScript array, and wraps the result
     * in one when selectedItems returns a single object.
     */
    private native JsEntryList getValuesImpl() /*-{
       return [].concat(this.@com.sytavia.cube.client.collaboration.MultiInputProposalPanel::jqueryObject.selectedItems());
    }-*/;

    protected native JQueryObject addValue(ProposalData entry, boolean editable, boolean remove, boolean noEntryAddedEvent) /*-{
       return this.@com.sytavia.cube.client.collaboration.MultiInputProposalPanel::jqueryObject.addSelectedItem(entry, editable, remove, noEntryAddedEvent);
    }-*/;

    protected native void resetInput() /*-{
       this.@com.sytavia.cube.client.collaboration.MultiInputProposalPanel::jqueryObject.resetInput();
    }-*/;

    /**
     * Adds a selected item directly from its parts; addValueById uses this form.
     */
    protected native JQueryObject addValue(String id, String displayText, String iconStyle, int type, boolean editable, boolean remove, boolean noEntryAddedEvent) /*-{
       return this.@com.sytavia.cube.client.collaboration.MultiInputProposalPanel::jqueryObject.addSelectedItem(id, displayText, iconStyle, type, editable, remove, noEntryAddedEvent);
    }-*/;

    protected native JQueryObject replaceValue(JQueryObject entryToReplace, String id, String displayText, String iconStyle, int type) /*-{
       return this.@com.sytavia.cube.client.collaboration.MultiInputProposalPanel::jqueryObject.replaceValues(entryToReplace, id, displayText, iconStyle, type);
    }-*/;

    public native void executeOnItemCountChanged() /*-{
       return this.@com.sytavia.cube.client.collaboration.MultiInputProposalPanel::jqueryObject.executeOnItemCountChanged();
    }-*/;

    protected native InputElement getInputElement() /*-{
       return this.@com.sytavia.cube.client.collaboration.MultiInputProposalPanel::jqueryObject.inputElement[0];
    }-*/;

    protected native void renderProposal(ProposalData[] values) /*-{
       this.@com.sytavia.cube.client.collaboration.MultiInputProposalPanel::jqueryObject.proposalPanelRenderFunction(values);
    }-*/;

    /**
     * The plugin's second placeholder is always the share text; the first comes from the subclass.
     */
    private String getPlaceHolderText(boolean secondPlaceholder) {
        if (secondPlaceholder) {
            return Intl.getIntl().TXT_SHARE_PLACEHOLDER_2();
        }
        return getDefaultPlaceHolder();
    }

    /**
     * Terms are lowercased here, so the overload and getMatchData receive lowercase input. When
     * nothing matches, proposalEmpty becomes true and the subclass may supply one fallback entry;
     * if it returns null an empty array is rendered. Otherwise the first sorted match is marked
     * selected.
     */
    protected void onInputHandleProposal(String termsParam) {
        String terms = termsParam.toLowerCase();
        List<ProposalData> rValue = new ArrayList<>();
        onInputHandleProposal(terms, rValue);
        proposalEmpty = rValue.isEmpty();
        if (proposalEmpty) {
            ProposalData emptyEntry = createProposalEntryForEmptyResult(terms);
            if (emptyEntry != null) {
                rValue.add(emptyEntry);
            }
        } else {
            rValue.get(0).setSelected(true);
        }
        renderProposal(rValue.toArray(new ProposalData[rValue.size()]));
    }

    protected void addRemoveEventForEntry(JQueryObject entry, CubeHandler handler) {
        entry.addbind("multiInputProposalEntryRemoved", handler);
    }

    private native void removeProposal() /*-{
       this.@com.sytavia.cube.client.collaboration.MultiInputProposalPanel::jqueryObject.removeProposal();
    }-*/;

    private native boolean isProposalDisplayed()  /*-{
        return this.@com.sytavia.cube.client.collaboration.MultiInputProposalPanel::jqueryObject.isProposalDisplayed();
     }-*/;

    public boolean isProposalEmpty() {
        return proposalEmpty;
    }

    /**
     * Default refuses space as submit; the plugin calls this with the current input text.
     */
    protected boolean canUseSpaceForSubmit(String inputText) {
        return false;
    }

    @Override
    protected void onUnload() {
        // Any open proposal is removed before the widget is detached.
        removeProposal();
        super.onUnload();
    }

    protected JQueryObject getFocusMarkerElement() {
        return JQueryObject.$(getElement());
    }

    /**
     * Plain JavaScript object handed to the plugin; create makes an empty object and the setters
     * write the fields id, displayText, proposalDisplayText, type, iconStyle, selected,
     * customClickEvent and guiResourceIDPath.
     */
    protected static class ProposalData extends JavaScriptObject {
        protected ProposalData() {}

        public final native void setId(String id) /*-{
            this.id = id;
        }-*/;

        public final native void setEntryDisplayText(String txt) /*-{
            this.displayText = txt;
        }-*/;

        public final native void setProposalDisplayText(String txt) /*-{
            this.proposalDisplayText = txt;
        }-*/;

        public final native void setType(int type) /*-{
            this.type = type;
        }-*/;

        public final native void setIconStyle(String iconStyle) /*-{
            this.iconStyle = iconStyle;
        }-*/;

        public final native void setSelected(boolean b) /*-{
            this.selected = b;
        }-*/;

        /**
         * A null handler leaves customClickEvent unset.
         */
        public final void setCustomClickEvent(JavaScriptHandler handler) {
            if (handler != null) {
                setCustomClickEvent(handler.asJsFunction());
            }
        }

        private final native void setCustomClickEvent(JavaScriptObject jsFunc) /*-{
            this.customClickEvent = jsFunc;
        }-*/;

        public final native void setGuidIdPath(String guiIdPath)  /*-{
            this.guiResourceIDPath = guiIdPath;
        }-*/;

        public static final native ProposalData create() /*-{
            return {};
        }-*/;
    }

    /**
     * Substring match of each candidate's lowercase text against input the caller must already
     * have lowercased; empty input matches every candidate. Results follow the map's iteration
     * order, so callers that need an order sort them.
     */
    private List<DisplayTextData> getMatchData(String lcasedInputValue) {
        List<DisplayTextData> data = new ArrayList<>();
        Iterator<DisplayTextData> iterator = getDisplayMap().values().iterator();
        while (iterator.hasNext()) {
            DisplayTextData dataEntry = iterator.next();
            boolean refrence = dataEntry.lowerText.contains(lcasedInputValue);
            if (refrence)
                data.add(dataEntry);
        }
        return data;
    }

    protected void onInputHandleProposal(String terms, List<ProposalData> rValue) {
        List<DisplayTextData> matches = getMatchData(terms);
        // now sort the display data and fill the data in the final proposal data
        Collections.sort(matches, (o1, o2) -> {
            if (o1 != null && o2 != null) {
                return o1.displayText.compareTo(o2.displayText);
            }
            return 0;
        });

        for (DisplayTextData data : matches) {
            ProposalData pData = ProposalData.create();
            fillProposalData(data, pData);
            rValue.add(pData);
        }
    }

    /**
     * The same text serves as the proposal line and as the text of the entry created when it is
     * chosen; the id comes from the element, while the GUI path and the icon are delegated to the
     * subclass.
     */
    protected void fillProposalData(DisplayTextData dtd, ProposalData pd) {
        String displayText = dtd.displayText;
        pd.setProposalDisplayText(displayText);
        pd.setEntryDisplayText(displayText);
        pd.setId(dtd.element.getId());
        pd.setType(dtd.type);
        pd.setEntryDisplayText(displayText);
        pd.setGuidIdPath(createGuiResourceId(dtd));
        pd.setIconStyle(getIconStyleByElementType(dtd.element.getId(), dtd.type));
    }

    protected abstract String createGuiResourceId(DisplayTextData element);

    protected abstract String getIconStyleByElementType(String id, int type);

    /**
     * Called only when a proposal round has no matches; may return null to show nothing.
     */
    protected abstract ProposalData createProposalEntryForEmptyResult(String terms);

    protected abstract String getDefaultPlaceHolder();

    /**
     * Keyed by element id, so adding an element whose id is already present replaces its earlier
     * text and type. The lowercase copy is made once here for matching.
     */
    protected void addDisplayEntry(T group, String displayText, int type) {
        DisplayTextData dtd = new DisplayTextData();
        dtd.displayText = displayText;
        dtd.lowerText = displayText.toLowerCase();
        dtd.element = group;
        dtd.type = type;
        getDisplayMap().put(group.getId(), dtd);
    }

    /**
     * Invoked through the plugin's validSubmitOnEmptyInput option.
     */
    protected abstract void onValidSubmitOnEmptyInput();

    /**
     * Invoked from the plugin's onItemCountChanged option with that callback's two arguments,
     * after executeOnItemCountChanged has run.
     */
    protected abstract void onItemCountChanged(int itemCount, boolean added);

    protected Map<String, DisplayTextData> getDisplayMap(){
        return displayMap;
    }

    /**
     * Unknown ids change nothing and return false. Known ids are added with the subclass icon for
     * their type and with editable, remove and noEntryAddedEvent all false.
     */
    protected boolean addValueById(String id) {
        if (getDisplayMap().containsKey(id)) {
            DisplayTextData displayData = getDisplayMap().get(id);
            String displayText = getDisplayTextForValueAdd(displayData);
            int type = displayData.type;
            addValue(id, displayText, getIconStyleByElementType(id, type), type, false, false, false);
            return true;
        }
        return false;
    }

    /**
     * Subclasses can override this to give the selected entry a different text than the one stored
     * in the display map.
     */
    protected String getDisplayTextForValueAdd(DisplayTextData displayTextData) {
        return displayTextData.displayText;
    }

    public native void clearSelectedValues() /*-{
        this.@com.sytavia.cube.client.collaboration.MultiInputProposalPanel::jqueryObject.clearSelectedValues();
     }-*/;

    public native boolean hasInputValueForSelection() /*-{
        return this.@com.sytavia.cube.client.collaboration.MultiInputProposalPanel::jqueryObject.hasInputValueForSelection();
     }-*/;

    public void addDynamicWidthStyle() {
        addStyleName("dyn-width");
    }

    public void setGUIResourceID(String id) {
        GUIResourceIDHelper.setElementId(getInputElement(),id);
    }

    public void setControlId(String controlId, GUIResourceIDHelper.ControlType type){
        GUIResourceIDHelper.setControlId(getInputElement(), controlId, type);
    }

    public native void setEnabled(boolean enabled) /*-{
        this.@com.sytavia.cube.client.collaboration.MultiInputProposalPanel::jqueryObject.setEnabled(enabled);
     }-*/;

    protected boolean isDuplicateElementsAllowed() {
        return duplicateElementsAllowed;
    }

    public void setDuplicateElementsAllowed(boolean duplicateElementsAllowed) {
        this.duplicateElementsAllowed = duplicateElementsAllowed;
    }

    /**
     * Same rule as getMatchData, but it lowercases the input itself and stops at the first hit.
     */
    protected boolean hasProposalForInputText(String val) {
        String lowerVal = val.toLowerCase();
        Collection<DisplayTextData> values = getDisplayMap().values();
        for (DisplayTextData dtd : values) {
            if (dtd.lowerText.contains(lowerVal)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returning false lets the plugin's blur handler remove a displayed proposal; returning true
     * keeps it open.
     */
    protected boolean handleBlur(String focusedId) {
        return false;
    }

    protected boolean isJQueryObjectInited() {
        return jqueryObject != null;
    }

    protected native void setInputInvalid(boolean invalid) /*-{
        this.@com.sytavia.cube.client.collaboration.MultiInputProposalPanel::jqueryObject.inputElement.toggleValidState(invalid);
    }-*/;

    /**
     * This method is only called if there is no proposal for the input value.
     * @param inputValue The input value of the textfield.
     */
    protected void addValueOnEmptyProposal(String inputValue) {}

    /**
     * For each non-null panel with typed text: if no candidate matches, the
     * addValueOnEmptyProposal hook may turn the text into an entry. If the selected count did not
     * grow, the input is marked invalid and false is returned at once, leaving later panels
     * unchecked; text that does match a candidate is not added here, so it fails too. Example: 2
     * selected, input without a match, hook adds one, 3 selected, next panel. Returns true when
     * every panel passed or had no text.
     */
    public static boolean applyCurrentInput(MultiInputProposalPanel<?> ... panels) {
        for (MultiInputProposalPanel<?> panel : panels) {
            if (panel == null)
                continue;
            String inputValue = panel.getInputValue();
            if (!inputValue.isEmpty()) {
                int prevSize = panel.getSelectedIds().size();
                if (panel.getMatchData(inputValue.toLowerCase()).isEmpty()) {
                    panel.addValueOnEmptyProposal(inputValue);
                }
                int afterSize = panel.getSelectedIds().size();
                if (prevSize == afterSize) {
                    panel.setInputInvalid(true);
                    return false;
                }
            }
        }
        return true;
    }
}
// SUPPRESS CHECKSTYLE on
//@formatter:on
