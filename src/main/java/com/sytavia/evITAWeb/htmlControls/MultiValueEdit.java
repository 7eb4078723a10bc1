/*
 * Edit control holding a list of free values plus a list of default values that reset restores.
 * setValues replaces the current values with a copy of the given list, while the default setters
 * also push the defaults into the current values and then clear the dirty flag. The deprecated
 * text accessors join and split that list with StringHelper. split and getControlValues are
 * overridden to hand over the list itself, so inherited validation and filtering never tokenize a
 * string at ';'.
 */
package com.sytavia.evITAWeb.htmlControls;

import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.ISerClassFactory;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.IValueDescriptor;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.evITAWeb.api.controls.IMultiValueEdit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

public class MultiValueEdit extends MultiStringValueControl implements IMultiValueEdit {

    private boolean compact = true;
    private List<String> defaultValues = new ArrayList<String>();
    private int length;
    private int minProposalFilterLength;
    private boolean renderAsHiddenControl = false;
    private boolean showEditField = true;
    private String caption;
    private boolean showProposals = false;
    private List<String> values = new ArrayList<String>();
    private String dialogCaption = "";

    public IValueDescriptor getAsValueDescriptor(ISerClassFactory classFactory, ISession session, IDocumentServer documentServer) throws BlueLineException {
        // The overridden split always returns a Vector, so an empty value list still yields a
        // descriptor with no values; null comes back only when no descriptor is found.
        Vector<String> vector = this.split();
        if (vector == null) {
            return null;
        }
        
        IDescriptor descriptor = getDescriptor(documentServer, session);
        if (descriptor == null) {
            return null;
        }
        
        IValueDescriptor valDesc = classFactory.getValueDescriptorInstance(descriptor);
        for (String value : vector) {
            valDesc.addValue(value);
        }
        
        return valDesc;
    }

    @Override
    @Deprecated
    public String getDisplayText() {
        // Joins the default values, not the current ones.
        return StringHelper.join(defaultValues);
    }

    @Deprecated
    public int getInternalOperator() {
        return getRelationshipOperator();
    }

    @Deprecated
    public String[] getItems() {
        return this.getValues().toArray(new String[0]);
    }

    public int getLength() {
        return this.length;
    }

    @Override
    public int getMinProposalFilterLength() {
        return minProposalFilterLength;
    }

    @Override
    @Deprecated
    public String getText() {
        return StringHelper.join(getValues());
    }

    @Override
    @Deprecated
    public String getValue() {
        return StringHelper.join(getValues());
    }

    public List<String> getValues() {
        return this.values;
    }

    public boolean isCompact() {
        return this.compact;
    }

    public boolean isRenderedAsHiddenControl() {
        return this.renderAsHiddenControl;
    }

    public boolean isShowEditField() {
        return this.showEditField;
    }

    public boolean isShowProposals() {
        return this.showProposals;
    }

    public void reset() {
        // setValues copies the defaults, so later edits to the current values leave the defaults
        // intact; empty defaults leave the values empty.
        this.setValues(this.defaultValues);
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    public void setDefaultValues(List<String> defaultValues) {
        // Null clears the stored default list in place; otherwise the caller's list itself is
        // kept, so later changes to it change what reset restores.
        if (defaultValues == null) {
            this.defaultValues.clear();
        } else {
            this.defaultValues = defaultValues;
        }
        // The current values get a copy of the defaults, or are cleared for null, and the dirty
        // flag is reset afterwards so that loading defaults is not counted as an edit.
        this.setValues(defaultValues);
        this.setDirty(false);
    }

    public void setDefaultValues(String defaultValues) {
        // The string becomes a single entry without splitting: "a;b" gives one default "a;b", and
        // null gives one null entry.
        List<String> items = new ArrayList<String>();
        items.add(defaultValues);
        this.setDefaultValues(items);
    }

    /**
     * The items become the current values and, as a copy, the default values.
     */
    public void setDisplayItems(String[] items) {
        this.getValues().clear();
        
        // With null items the current values stay empty and the defaults are left as they were.
        if (items == null) {
            return;
        }
        
        for (int i = 0; i < items.length; ++i) {
            this.getValues().add(items[i]);
        }
        
        this.setDefaultValues(new ArrayList<String>(this.getValues()));
    }

    @Override
    @Deprecated
    public void setDisplayText(String displayText) {
        setDefaultValues(displayText);
    }

    @Deprecated
    public void setItems(String[] items) {
        // Replaces the current values in place without touching the defaults or the dirty flag.
        this.getValues().clear();
        if (items != null) {
            this.getValues().addAll(Arrays.asList(items));
        }
    }

    public void setLength(int length) {
        this.length = length;
    }

    @Override
    public void setMinProposalFilterLength(int minProposalFilterLength) {
        this.minProposalFilterLength = minProposalFilterLength;
    }

    public void setRenderAsHiddenControl(boolean renderAsHiddenControl) {
        this.renderAsHiddenControl = renderAsHiddenControl;
    }

    public void setShowEditField(boolean showEditField) {
        this.showEditField = showEditField;
    }

    public void setShowProposals(boolean showProposals) {
        this.showProposals = showProposals;
    }

    @Override
    @Deprecated
    public void setText(String text) {
        // Mirrors getText: StringHelper.split turns the text into the new value list, which
        // setValues then copies.
        this.setValues(StringHelper.split(text));
    }

    public void setValues(List<String> values) {
        if (values == null) {
            this.values.clear();
        } else {
            // Stores a copy, so the caller's list and this control's list can change
            // independently.
            this.values = new ArrayList<String>(values);
        }
    }

    @Override
    protected Vector<String> split() {
        // Copies the values into a new Vector, so callers of split cannot change the control's
        // list.
        Vector<String> vector = new Vector<String>();
        vector.addAll(getValues());
        return vector;
    }

    @Override
    public List<String> getControlValues() {
        // Returns the live list, so changes made by callers alter the current values.
        return this.getValues();
    }
    
    public String getDialogCaption() {
        return dialogCaption;
    }
    public void setDialogCaption(String dialogCaption) {
        this.dialogCaption = dialogCaption;
    }
    
    public String getCaption() {
        return this.caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }
}
