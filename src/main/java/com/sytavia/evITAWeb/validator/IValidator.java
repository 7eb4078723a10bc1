/*
 * Base type for input validators. It holds the localisation object whose texts build error
 * messages and the control being validated, and it declares validate, which signals invalid input
 * by throwing ValidationException. checkWildCardsPossibility is a shared helper that subclasses
 * call after their own character checks; it reads both fields and the session's global properties.
 */
package com.sytavia.evITAWeb.validator;

import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.components.common.base.mask.Mask;
import com.sytavia.evITAWeb.api.controls.IMultiLineEdit;
import com.sytavia.evITAWeb.htmlControls.Control;
import com.sytavia.evITAWeb.i18n.Intl;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class IValidator {

    private Intl intl;

    /**
     * May be null, in which case the wildcard check is skipped.
     */
    protected Control control;

    public IValidator() {
        super();
    }

    public Intl getLocalisationObject() {
        return intl;
    }

    public void setControl(Control control) {
        this.control = control;
    }

    public abstract void validate(WebSession objWebSession)
                    throws ValidationException;

    public void setLocalisationObject(Intl intl) {
        this.intl = intl;
    }

    /**
     * Rejects '*' or '?' unless the global optWildcardsEnabled property is set. Controls without a
     * mask, DMS and workflow search masks, and multi-line edits are skipped.
     */
    protected void checkWildCardsPossibility(WebSession objWebSession,
                    String stringToValidate)
                    throws ValidationException
    {
        // Wildcards are only checked for controls outside DMS and workflow search masks
        if (control == null || control.getMaskType() == Mask.TYPE_DMS_SEARCH || control.getMaskType() == Mask.TYPE_WF_SEARCH) return;
        if (control instanceof IMultiLineEdit) return;
        // The property is read on each call; when it is true, every wildcard passes.
        if (!objWebSession.getEvitaWebSession().getGlobalProperties().getGlobalBooleanProperty("optWildcardsEnabled")) {
            Matcher matcher;
            Pattern pat_nlz_wildcards = Pattern.compile("(\\*|\\?)");
            matcher = pat_nlz_wildcards.matcher(stringToValidate);
            if (matcher.find() == true) {
                // The position is 1-based and points at the first wildcard found.
                throw new ValidationException("", ""
                                + getLocalisationObject().getLocaleString("TXT_UNGULTIGES_ZEICHEN") + " "
                                + matcher.group() + " "
                                + getLocalisationObject().getLocaleString("TXT_AN_POSITION") + " "
                                + (matcher.start() + 1));
            }
        }
    }
}
