/*
 * Builds and reads markers of the form [TYPE:id] embedded in servlet response text, for error ids
 * and scripting action view ids. A separate fixed stop marker is detected by substring.
 */
package com.sytavia.cubeHelper.client;

import com.google.gwt.regexp.shared.MatchResult;
import com.google.gwt.regexp.shared.RegExp;

public class ServletResponseClientHelper {
    public static final String TYPE_SCRIPTION_ACTION = "SCRIPTING";
    public static final String TYPE_STOP_FURTHER_ACTION = "[STOPFURTHERACTION]";
    private static final String TYPE_ERROR = "ERROR";
    public static final String WEBCUBE_SMARTCUBE_BASIC_ACTION_INDICATION = "WEBCUBE_BASIC_ACTION";
    public static final String WEBCUBE_SMARTCUBE_ERROR_INDICATION = "WEBCUBE";

    private ServletResponseClientHelper() {
    }

    private static String mask(String type, String id) {
        return "[" + type + ":" + id + "]";
    }

    private static String extract(String type, String loolkupData) {
        if (loolkupData == null) {
            return null;
        }
        // Returns the first marker's id; the id stops at "]" and must be non-empty. Example: type
        // ERROR in "failed [ERROR:42] x" gives "42", while "[ERROR:]" gives null.
        MatchResult exec = RegExp.compile("\\[" + type + ":([^\\]]+)]").exec(loolkupData);
        if (exec != null && exec.getGroupCount() > 0) {
            return exec.getGroup(1);
        }
        return null;
    }

    public static String createMaskedErrorId(String errorid) {
        return mask(TYPE_ERROR, errorid);
    }

    public static String extractErrorId(String loolkupData) {
        return extract(TYPE_ERROR, loolkupData);
    }

    public static String createMaskedScriptingActionId(String viewid) {
        return mask(TYPE_SCRIPTION_ACTION, viewid);
    }

    public static String extractScriptingActionViewId(String loolkupData) {
        return extract(TYPE_SCRIPTION_ACTION, loolkupData);
    }

    /**
     * Null input counts as having no stop marker.
     */
    public static boolean hasStopFurtherAction(String loolkupData) {
        return loolkupData != null && loolkupData.contains(TYPE_STOP_FURTHER_ACTION);
    }
}
