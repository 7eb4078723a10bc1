/*
 * Collects static helpers for the web layer. These cover URL encoding and decoding, query-string
 * parsing, caller detection from the stack, and error-message building from server exception codes
 * through Intl lookups. They also read the date format, handle value cleanup and escaping, and
 * hold a context path. Most methods are independent and keep no state. The exception is
 * evitaWebPath, a mutable static that setEvitaWebPath changes for every caller of
 * getEvitaWebContext. decode/encode and the parameter parsers all use UTF-8 unless the caller
 * passes another encoding.
 */
package com.sytavia.evITAWeb.framework;

import com.sytavia.blueline.BlueLineException;
import com.sytavia.cube.server.ntlm.ServerDetector;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.ui.ClientFormatHelper;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.i18n.Intl;
import com.sytavia.evITAWeb.options.UserPreferences;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

/**
 * Hilfsklasse f?r evITAWeb
 */
public class EvitaWebHelper {

    /**
     * The server's fixed date pattern, returned by getEvitaDateFormat; it is distinct from the
     * user default "dd.MM.yyyy" in getUserPreferenceForDate.
     */
    public static final String EVITA_DATE_FORMAT = "MM/dd/yyyy";

    /**
     * Process-wide value: setEvitaWebPath replaces it for all later getEvitaWebContext calls, and
     * "/webcube" applies until then.
     */
    private static String evitaWebPath = "/webcube";
    private static final Logger LOGGER = Logger.getLogger(EvitaWebHelper.class);
    private static final String UTF_8 = "UTF-8";

    private EvitaWebHelper() {
    }

    /**
     * Null in gives null out. Malformed input such as "%zz" makes URLDecoder throw
     * IllegalArgumentException; it is logged and the original string is returned. Note that '+'
     * decodes to a space.
     */
    public static String decode(String value) {
        if (value == null) {
            return null;
        }

        try {
            return URLDecoder.decode(value, UTF_8);
        } catch (UnsupportedEncodingException | RuntimeException e) {
            LOGGER.error("", e);
        }

        return value;
    }

    /**
     * URLEncoder form encoding turns a space into '+', not "%20". On failure the input is logged
     * and returned unencoded.
     */
    public static String encode(String value) {
        if (value == null) {
            return null;
        }

        try {
            return URLEncoder.encode(value, UTF_8);
        } catch (UnsupportedEncodingException | RuntimeException e) {
            LOGGER.error("", e);
        }

        return value;
    }

    /**
     * Frame 0 is getCallingMethod itself, 1 its caller and 2 that caller's caller. Frame 3 is
     * reported first, and frame 2 is appended when frame 3 belongs to a class outside com.sytavia.
     * The result looks like "[frame3]" or "[frame3]/[frame2]".
     */
    public static String getCallingMethod() {
        StringBuffer callingMethod = new StringBuffer();
        StackTraceElement[] elements = new Throwable().getStackTrace();
        if (elements.length > 3) {
            StackTraceElement sElement = elements[3];
            if (sElement != null) {
                callingMethod.append("[" + sElement.toString() + "]");
                if (sElement.getClassName() != null && sElement.getClassName().startsWith("com.sytavia") == false) {
                    sElement = elements[2];
                    if (sElement != null) {
                        callingMethod.append("/[" + sElement.toString() + "]");
                    }
                }
            }
        } else // Can't get calling method name
        {
            callingMethod.append("[Unavailable]");
        }

        return callingMethod.toString();
    }

    /**
     * Helper methode zum ermitteln der ausf?hrlichen Fehlermeldung, inkl. Server, zur?ckgegeben, so wie sie in der Eventlog zu
     * sehen sind.
     *
     * @param throwable
     * @return Fehlermeldung als String
     */
    public static String getErrorMessage(Throwable throwable, Intl aDisplayLanguage) {
        // Builds a localized server message for BlueLineExceptions with source 1 and non-negative
        // numbers, either thrown directly or as the cause of an EvitaWebException. Other
        // throwables give their own message, and a null throwable gives "".
        String errorMessage = "";
        if (throwable instanceof BlueLineException) {
            BlueLineException blEx = (BlueLineException) throwable;
            if (blEx.getErrorSource() == 1 && blEx.getErrorNumber() >= 0 && blEx.getSubErrorNumber() >= 0) {
                int errorNumber = blEx.getErrorNumber();
                int subErrorNumber = blEx.getSubErrorNumber();

                String szErrorNumber = "";
                String szSubErrorNumber = "";

                // Each number is left-padded to three digits: 7 becomes "007", 42 becomes "042",
                // and 1234 stays "1234".
                if (errorNumber >= 0 && errorNumber < 10) {
                    szErrorNumber = "00" + errorNumber;
                } else if (errorNumber >= 10 && errorNumber < 100) {
                    szErrorNumber = "0" + errorNumber;
                } else {
                    szErrorNumber = "" + errorNumber;
                }

                if (subErrorNumber >= 0 && subErrorNumber < 10) {
                    szSubErrorNumber = "00" + subErrorNumber;
                } else if (subErrorNumber >= 10 && subErrorNumber < 100) {
                    szSubErrorNumber = "0" + subErrorNumber;
                } else {
                    szSubErrorNumber = "" + subErrorNumber;
                }

                String errKey = null;
                if (aDisplayLanguage != null) {
                    // With errorNumber 7 and subErrorNumber 42 the lookup key is "ITA007042".
                    errKey = aDisplayLanguage.getITAServerMsg("ITA" + szErrorNumber + szSubErrorNumber);
                }

                if (errKey != null) {
                    // The displayed text uses the unpadded numbers, e.g. "<ERROR_ITA_SERVER text>
                    // 7/42: <server message>".
                    errorMessage = aDisplayLanguage.getLocaleString("ERROR_ITA_SERVER") + " " + blEx.getErrorNumber()
                            + "/"
                            + blEx.getSubErrorNumber() + ": " + errKey;
                } else {
                    // No Intl was given or the key is unknown, so the raw exception message is
                    // used.
                    errorMessage = throwable.getMessage();
                }
            } else {
                errorMessage = throwable.getMessage();
            }
        } else if (throwable instanceof EvitaWebException && throwable.getCause() instanceof BlueLineException) {
            // In this branch the wrapper's message takes precedence unless it is null or the same
            // as the cause's message.
            EvitaWebException evitaWebException = (EvitaWebException) throwable;
            BlueLineException blEx = (BlueLineException) throwable.getCause();

            if (blEx.getErrorSource() != 1 || blEx.getErrorNumber() < 0
                    || blEx.getSubErrorNumber() < 0) {
                errorMessage = throwable.getMessage();
            } else {
                String evitaWebExMsg = evitaWebException.getMessage();
                String blExMsg = blEx.getMessage();

                if (evitaWebExMsg != null && !evitaWebExMsg.equals(blExMsg)) {
                    errorMessage = evitaWebExMsg;
                } else {
                    int errorNumber = blEx.getErrorNumber();
                    int subErrorNumber = blEx.getSubErrorNumber();

                    String szErrorNumber = "";
                    String szSubErrorNumber = "";

                    if (errorNumber >= 0 && errorNumber < 10) {
                        szErrorNumber = "00" + errorNumber;
                    } else if (errorNumber >= 10 && errorNumber < 100) {
                        szErrorNumber = "0" + errorNumber;
                    } else {
                        szErrorNumber = "" + errorNumber;
                    }

                    if (subErrorNumber >= 0 && subErrorNumber < 10) {
                        szSubErrorNumber = "00" + subErrorNumber;
                    } else if (subErrorNumber >= 10 && subErrorNumber < 100) {
                        szSubErrorNumber = "0" + subErrorNumber;
                    } else {
                        szSubErrorNumber = "" + subErrorNumber;
                    }

                    String errKey = null;
                    if (aDisplayLanguage != null) {
                        errKey = aDisplayLanguage.getITAServerMsg("ITA" + szErrorNumber + szSubErrorNumber);
                    }

                    if (errKey != null) {
                        errorMessage = aDisplayLanguage.getLocaleString("ERROR_ITA_SERVER") + " " + blEx.getErrorNumber()
                                + "/"
                                + blEx.getSubErrorNumber() + ": " + errKey;
                    } else {
                        // Falls back to the wrapper's message, which may be null here.
                        errorMessage = evitaWebExMsg;
                    }
                }
            }
        } else if (throwable != null) {
            errorMessage = throwable.getMessage();
        }
        return errorMessage;
    }

    public static String getErrorMessageOnPasswordInvalidFormat(String serverErrorCode, Intl aDisplayLanguage, String msgToDisplay) {
        // Maps known server codes to localized texts; an unknown code returns msgToDisplay
        // unchanged. A null code throws NullPointerException, because switch on a String
        // dereferences it.
        switch (serverErrorCode) {
            case "ORGA0251I":
                msgToDisplay = aDisplayLanguage.getLocaleString("TXT_PWD_INVALID_FORMAT_MIN_LENGTH");
                break;
            case "ORGA0252I":
                msgToDisplay = aDisplayLanguage.getLocaleString("TXT_PWD_INVALID_FORMAT_MIN_ONE_CHAR");
                break;
            case "ORGA0253I":
                msgToDisplay = aDisplayLanguage.getLocaleString("TXT_PWD_INVALID_FORMAT_MIN_CAPITAL_ALPHA_CHAR");
                break;
            case "ORGA0254I":
                msgToDisplay = aDisplayLanguage.getLocaleString("TXT_PWD_INVALID_FORMAT_MIN_SMALL_ALPHA_CHAR");
                break;
            case "ORGA0255I":
                msgToDisplay = aDisplayLanguage.getLocaleString("TXT_PWD_INVALID_FORMAT_MIN_DIGIT_CHAR");
                break;
            case "ORGA0256I":
                msgToDisplay = aDisplayLanguage.getLocaleString("TXT_PWD_INVALID_FORMAT_MIN_ALPHA_CHAR");
                break;
            case "ORGA0257I":
                msgToDisplay = aDisplayLanguage.getLocaleString("TXT_PWD_INVALID_FORMAT_MIN_CHAR");
                break;
        }
        return msgToDisplay;
    }

    /**
     * @return Date Format of the evIta Server
     */
    public static String getEvitaDateFormat() {
        // Always the fixed server pattern, independent of user preferences.
        return EVITA_DATE_FORMAT;
    }

    /**
     * Returns whatever setEvitaWebPath last stored.
     */
    public static String getEvitaWebContext() {
        return evitaWebPath;
    }

    public static String getFileSizeInKB(long fileSize) {
        // Overrides only the number formatting step, using a DecimalFormat with the formatter's
        // own pattern and the default locale.
        ClientFormatHelper.FileSizeFormatter helper = new ClientFormatHelper.FileSizeFormatter() {
            @Override
            protected String getFormattedNumber(double result) {
                DecimalFormat decimalFormat = new DecimalFormat(getFormatPattern());
                return decimalFormat.format(result);
            }
        };
        return helper.getFileSizeInKB(fileSize);
    }

    /**
     * Without a session the key itself is returned. With a session but no matching WebSession or
     * no localization, the result is null rather than the key.
     */
    public static String getLocalizedText(HttpServletRequest request, HttpSession session, String textIDKey) {
        if (session != null) {
            // The request parameter subsession selects which WebSession within the HTTP session is
            // used.
            WebSession webSession = WebSession.getWebSession(session, request.getParameter("subsession"));
            Intl displayLanguage = null;
            if (webSession != null) {
                displayLanguage = webSession.getLocalization();
            }

            return displayLanguage == null ? null : displayLanguage.getLocaleString(textIDKey);
        } else {
            return textIDKey;
        }
    }

    /**
     * Returns the key unchanged when no Intl is given, so callers always get some text.
     */
    public static String getLocalizedText(Intl displayLanguage, String textIDKey) {
        if (displayLanguage != null) {
            return displayLanguage.getLocaleString(textIDKey);
        } else {
            return textIDKey;
        }
    }

    /**
     * Returns the raw or decoded value of the first parameterName occurrence that starts the URL
     * or follows '?' or '&'. It returns null when the name is null, the URL is null or no such
     * occurrence exists.
     */
    public static String getParameterFromUrl(String url, String parameterName, String enCoding) throws UnsupportedEncodingException {

        String parameterValue = null;
        if (parameterName == null) {
            return parameterValue;
        }

        parameterName = parameterName + "=";

        int parameterIndex = url == null ? -1 : url.indexOf(parameterName);
        // Skips matches inside longer names: in "a?xid=1&id=2", "id=" is first found inside "xid="
        // (preceded by 'x'), and the search resumes to the occurrence after '&', giving "2". A
        // match at index 0 is accepted without a check.
        while (parameterIndex > 0 && url.charAt(parameterIndex - 1) != '?' && url.charAt(parameterIndex - 1) != '&') {
            parameterIndex = url.indexOf(parameterName, parameterIndex + 1);
        }

        if (parameterIndex >= 0) {
            int parameterValueStart = parameterIndex + parameterName.length();

            // The value runs up to the next '&' or the end of the URL, so "a?x=" yields an empty
            // string.
            int parameterValueEnd = url.indexOf("&", parameterValueStart);
            if (parameterValueEnd == -1) {
                parameterValueEnd = url.length();
            }
            parameterValue = url.substring(parameterValueStart, parameterValueEnd);
            // Decode only if an encoding was given
            if (enCoding != null && !enCoding.isEmpty()) {
                parameterValue = URLDecoder.decode(parameterValue, enCoding);
            }
            return parameterValue;
        }
        return parameterValue;

    }

    /**
     * Copies request parameters into a single-valued map, skipping subsession. When a name or
     * value contains '&', it rebuilds name=value and splits that into separate pairs.
     */
    public static Map<String, String> getParameterMap(HttpServletRequest request) {
        Map<String, String> parameters = new HashMap<>();
        Enumeration<String> parameterNames = request.getParameterNames();
        while (parameterNames.hasMoreElements()) {
            String paramName = parameterNames.nextElement();
            // Names are trimmed before the lookup, so the value comes from getParameter with the
            // trimmed name.
            paramName = paramName.trim();
            if (paramName.compareTo("subsession") == 0) {
                continue;
            }
            String paramValues = request.getParameter(paramName);
            if (paramValues == null) {
                paramValues = "";
            }
            if (paramValues.contains("&") || paramName.contains("&")) {
                // it has dirty data
                paramValues = paramName + "=" + paramValues;
                // For name "a" and value "1&b=2" the rebuilt string "a=1&b=2" yields a→1 and b→2.
                String[] params = paramValues.split("&");
                if (params != null) {
                    for (int nCount = 0, nLen = params.length; nCount < nLen; nCount++) {
                        if (params[nCount] != null) {
                            String[] nameAndValue = params[nCount].split("=");
                            // Only pieces with exactly one '=' and two non-empty sides survive the
                            // split, so "c" or "d=e=f" are dropped.
                            if (nameAndValue.length == 2) {
                                String name = nameAndValue[0];
                                String value = nameAndValue[1];
                                if ("".equals(name.trim())) {
                                    continue;
                                }
                                if (value == null) {
                                    value = "";
                                }
                                parameters.put(name, value);
                            }
                        }
                    }
                }
                // If the split already stored this name, the raw entry is skipped. Otherwise
                // paramValues now holds the rebuilt "name=value..." string, and that string is
                // stored.
                if (parameters.containsKey(paramName)) {
                    continue;
                }
            }

            parameters.put(paramName, paramValues);
        }

        return parameters;
    }

    /**
     * This function takes a string of url parameters and return a parameters map.
     *
     * @param url
     * @return map of parameters
     * @throws UnsupportedEncodingException if UTF-8 encoding is not supported on this system
     */
    public static Map<String, String> getParameterMap(String url) throws UnsupportedEncodingException {
        // Parses only the text between the first and a possible second '?'. "x?" or a URL without
        // '?' yields an empty map.
        Map<String, String> map = new HashMap<>();

        String[] parts = url.split("\\?");
        if (parts.length > 1) {
            String query = parts[1];

            for (String param : query.split("&")) {
                // Anything after a second '=' is lost: "a=b=c" gives key a with value b.
                String[] pair = param.split("=");

                // Malformed escapes make URLDecoder throw IllegalArgumentException, which is not
                // caught here.
                String key = URLDecoder.decode(pair[0], UTF_8);
                String value = "";

                // params without '=' get an empty value
                if (pair.length > 1) {
                    value = URLDecoder.decode(pair[1], UTF_8);
                }

                // keep only the first value of a repeated parameter
                if (map.containsKey(key)) {
                    continue;
                }

                map.put(key, value);
            }
        }

        return map;
    }

    /**
     * Reads the user's date preferences
     *
     * @param userprefs
     * @return the user's date pattern, "dd.MM.yyyy" if none is set
     */
    public static String getUserPreferenceForDate(UserPreferences userprefs) {
        // Falls back to "dd.MM.yyyy" both when there are no preferences and when no date format is
        // set.
        if (userprefs == null) {
            return "dd.MM.yyyy";
        }

        String pattern = userprefs.getDateFormat();
        if (pattern == null) {
            pattern = "dd.MM.yyyy";
        }

        return pattern;
    }

    /**
     * Maps null and the literal text "null" to "". On the detected servers it reinterprets the
     * string, taking its ISO-8859-1 bytes as UTF-8.
     */
    public static String getValueWithoutNull(String value) {
        if (value == null) {
            return "";
        } else {
            if (value.compareTo("null") == 0) {
                return "";
            }
            if (decodeAsISO88591()) {
                try {
                    // For example, the two characters "Ã¤" are the bytes C3 A4 in ISO-8859-1,
                    // which read as UTF-8 give "ä".
                    value = new String(value.getBytes("ISO-8859-1"), UTF_8);
                } catch (UnsupportedEncodingException e) {
                    LOGGER.error("", e);
                }
            }
        }
        return value;
    }

    public static String getValueWithoutQuotes(String value) {
        String val = "";

        if (value != null) {
            // Backslash-escapes both quote kinds for use inside a script string literal: it's
            // becomes it\'s. Null becomes "".
            val = value.replace("\"", "\\\"").replace("'", "\\'");
        }

        return val;
    }

    public static String getValueWithoutQuotesForHtml(String value) {
        String val = "";

        if (value != null) {
            // Only double quotes are replaced, which suits attribute values delimited by double
            // quotes; single quotes and other markup characters pass through.
            val = value.replaceAll("\"", "&quot;");
        }

        return val;
    }

    /**
     * Helper method that extracts the tokens from the string, adds them to a vector and returns the vector.
     *
     * @param tokens
     * @return vector
     */
    public static Vector<String> getVectorFromTokens(String tokens) {
        // Splits on commas only, so whitespace stays part of a token: "a,,b" gives [a, b] and "a,
        // b" gives ["a", " b"]. Null or empty input gives an empty vector.
        Vector<String> vector = new Vector<String>();
        if (tokens != null && tokens.compareTo("") != 0) {
            StringTokenizer tokenizer = new StringTokenizer(tokens, ",");
            String token;
            while (tokenizer.hasMoreTokens()) {
                token = tokenizer.nextToken();
                if (token.compareTo("") == 0) {
                    continue;
                }
                vector.addElement(token);
            }
        }
        return vector;
    }

    public static void setEvitaWebPath(String path) {
        // Affects every later getEvitaWebContext call in the process.
        evitaWebPath = path;
    }

    private static boolean decodeAsISO88591() {
        // True only on Liferay running on JBoss or Tomcat; getValueWithoutNull re-decodes values
        // only in that case.
        return ServerDetector.isLiferay() && (ServerDetector.isJBoss() || ServerDetector.isTomcat());
    }
}
