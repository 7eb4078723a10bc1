/*
 * Base for controls whose value holds several strings. split cuts getValue at ';', and validate
 * runs the control's string validator once for each piece; getControlValues cuts getControlValue
 * the same way for filtering. Subclasses can override split and getControlValues to supply lists
 * of their own, and the inherited validation then checks those entries instead. The relationship
 * operator and the compact-mode visibility flag are stored as given, with the flag starting true.
 */
package com.sytavia.evITAWeb.htmlControls;

import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.api.controls.IMultiStringValueControl;
import com.sytavia.evITAWeb.validator.IStringValidator;
import com.sytavia.evITAWeb.validator.IValidator;
import com.sytavia.evITAWeb.validator.ValidationException;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public abstract class MultiStringValueControl extends StringValueControl implements IMultiStringValueControl {

    private int relationshipOperator;
    private boolean textFieldVisibleInCompactMode = true;

    public int getRelationshipOperator() {
        return this.relationshipOperator;
    }

    @Override
    public String getValue() {
        return getText();
    }

    public boolean isSelectedValuesTextFieldVisible() {
        return this.textFieldVisibleInCompactMode;
    }

    public void setRelationshipOperator(int relationshipOperator) {
        this.relationshipOperator = relationshipOperator;
    }

    public void setVisibilityForSelectedValuesTextField(boolean textFieldVisibleInCompactMode) {
        this.textFieldVisibleInCompactMode = textFieldVisibleInCompactMode;
    }

    @Override
    public void validate(WebSession session) throws ValidationException {
        List<String> values = this.split();
        if (values == null) {
            return;
        }
        
        for (String value : values) {
            IValidator validator = getValidator();
            // A missing validator, or one that is not an IStringValidator, skips every piece, so
            // validation passes without any check.
            if ((validator == null) || (!(validator instanceof IStringValidator))) {
                continue;
            }
            
            IStringValidator stringValidator = (IStringValidator) getValidator();
            // One validator object is reused for all pieces: the string and localisation object
            // are set just before each call, and the first piece that fails throws and ends the
            // loop.
            stringValidator.setStringToValidate(value);
            stringValidator.setLocalisationObject(getLocalisationObject());
            stringValidator.validate(session);
        }
    }

    protected List<String> split() {
        String value = this.getValue();
        // A null or blank value yields null rather than an empty list, and validate then returns
        // at once.
        if ((value == null) || (value.trim().length() == 0)) {
            return null;
        }
        
        List<String> list = new ArrayList<String>();
        // StringTokenizer drops empty pieces but keeps spaces: "a;;b ;" gives ["a", "b "].
        StringTokenizer tokenizer = new StringTokenizer(value, ";");
        while (tokenizer.hasMoreTokens()) {
            list.add(tokenizer.nextToken());
        }
        return list;
    }

    @Override
    public List<String> getValuesForFilter() {
        // Goes through getControlValues, so a subclass override of that method also decides the
        // filter values.
        return this.getControlValues();
    }

    @Override
    public List<String> getControlValues() {
        List<String> list = new ArrayList<String>();
        StringTokenizer tokenizer = new StringTokenizer(getControlValue(), ";");
        while (tokenizer.hasMoreTokens()) {
            list.add(tokenizer.nextToken());
        }
        return list;
    }
}
