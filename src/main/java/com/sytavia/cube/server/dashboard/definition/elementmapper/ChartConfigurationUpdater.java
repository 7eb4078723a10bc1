package com.sytavia.cube.server.dashboard.definition.elementmapper;

import com.sytavia.blueline.reporting.ReportingQueryExecutionType;

import java.net.URISyntaxException;
import java.util.List;
import java.util.Optional;
import java.util.function.UnaryOperator;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.message.BasicNameValuePair;
import org.apache.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * Adds missing 'visible', 'mandatory' and 'descriptor' properties to the customUi elements of a chart configuration;
 * 'mandatory' is set if the report is executed ADHOC
 */
class ChartConfigurationUpdater {
    private static final Logger LOG = Logger.getLogger(ChartConfigurationUpdater.class);

    private static final String JSON_PROP_VISIBLE = "visible";
    private static final String JSON_PROP_MANDATORY = "mandatory";
    private static final String JSON_PROP_DESCRIPTOR = "descriptor";
    private final ReportingQueryExecutionType reportExecutionType;

    ChartConfigurationUpdater(ReportingQueryExecutionType reportExecutionType) {
        this.reportExecutionType = reportExecutionType;
    }

    /**
     * @param urlParameters URL parameters with customUI, eg _oid=605&customUi={"uiElements": [...]}
     *
     * @return modified urlParameters, eg _oid=605&customUi={"uiElements": [...new Properties...]}
     */
    String addNewAttributesToCustomUiElements(String urlParameters) {
        // Blank input is returned as is, so an empty element parameter never reaches the URI
        // parser.
        if (StringUtils.isBlank(urlParameters)) {
            return urlParameters;
        }

        // Any failure (bad query syntax, malformed JSON, missing "uiElements") is logged and the
        // stored parameters are kept, so a broken customUi never stops the element from loading.
        try {
            return maybeModifyUrlParameters(urlParameters);
        } catch (Exception e) {
            LOG.warn(String.format("Error while patching customUi URL parameters '%s', ignoring", urlParameters), e);
            return urlParameters;
        }
    }

    /**
     * Tries to add missing properties ('visible','mandatory','descriptor') to all customUI elements.
     *
     * @return modified url parameters if some customUi element required emending, otherwise original parameters
     */
    private String maybeModifyUrlParameters(String urlParameters) throws URISyntaxException {
        // The leading "?" lets URIBuilder parse the string as a query; it is stripped again when
        // the result is rendered.
        URIBuilder builder = new URIBuilder("?" + urlParameters);
        // Only the first non-blank customUi parameter is inspected; when nothing needs changing
        // the original string is returned, not a re-encoded copy.
        return builder.getQueryParams().stream()
                      .filter(pair -> isCustomUiParameter(pair) && !StringUtils.isBlank(pair.getValue()))
                      .findFirst()
                      .flatMap(nameValuePair -> getModifiedUrlParameters(builder, nameValuePair.getValue()))
                      .orElse(urlParameters);
    }

    private boolean isCustomUiParameter(NameValuePair pair) {
        return "customUi".equals(pair.getName());
    }

    /**
     * @param builder used to replace modified customUi value, if any
     * @param customUi url parameter value where we need to add the customUi entry
     *
     * @return modified url parameters, or empty optional if nothing was modified, never includes the leading question mark
     */
    private Optional<String> getModifiedUrlParameters(URIBuilder builder, String customUi) {
        try {
            return getModifiedUrlParametersImpl(builder, customUi);
        } catch (JSONException e) {
            // Wrapped unchecked so it can escape the stream lambda; the outer catch turns it into
            // a warning.
            throw new IllegalArgumentException(e);
        }
    }

    private Optional<String> getModifiedUrlParametersImpl(URIBuilder builder, String customUi)
            throws JSONException {
        JSONObject customUiObject = new JSONObject(customUi);
        // getJSONArray throws when "uiElements" is absent or not an array, so such a customUi is
        // left unchanged.
        JSONArray uiElements = customUiObject.getJSONArray("uiElements");
        boolean uiElementsChanged = maybeModifyUiElements(uiElements);
        if (uiElementsChanged) {
            replaceCustomUiParameter(builder, customUiObject);
            return Optional.of(removeQuestionMark(builder.toString()));
        }

        return Optional.empty();
    }

    /**
     * Adds the modified customUi value back into the uri builder, so that it renders correctly into a (valid) url again
     */
    private void replaceCustomUiParameter(URIBuilder builder, JSONObject customUiObject) {
        List<NameValuePair> modifiedParameters = builder.getQueryParams();
        // Every customUi parameter is replaced, keeping the position of all parameters in the
        // query.
        modifiedParameters.replaceAll((UnaryOperator<NameValuePair>) pair -> {
            if (isCustomUiParameter(pair)) {
                return new BasicNameValuePair("customUi", customUiObject.toString());
            }

            return pair;
        });

        // The builder is cleared and refilled so that toString re-encodes the new JSON value.
        builder.clearParameters();
        builder.addParameters(modifiedParameters);
    }

    private String removeQuestionMark(String uriString) {
        return StringUtils.removeStart(uriString, "?");
    }

    private boolean maybeModifyUiElements(JSONArray array) throws JSONException {
        boolean uiElementsChanged = false;
        for (int position = 0; position < array.length(); position++) {
            JSONObject object = array.getJSONObject(position);
            // An element missing any one of the three properties gets the missing ones written;
            // existing values of the others are kept.
            if (needToAddAttributes(object)) {
                addMissingAttributes(object);
                LOG.debug(String.format("upgraded report elements customUi to %s", object.toString()));

                uiElementsChanged = true;
            }
        }

        return uiElementsChanged;
    }

    private void addMissingAttributes(JSONObject object) throws JSONException {
        if (!object.has(JSON_PROP_VISIBLE)) {
            object.put(JSON_PROP_VISIBLE, true);
        }
        // Only ADHOC reports get mandatory=true; any other execution type, including null, gets
        // false.
        if (!object.has(JSON_PROP_MANDATORY)) {
            object.put(JSON_PROP_MANDATORY, reportExecutionType == ReportingQueryExecutionType.ADHOC);
        }
        if (!object.has(JSON_PROP_DESCRIPTOR)) {
            object.put(JSON_PROP_DESCRIPTOR, "");
        }
    }

    /**
     * @return true if any of the new attributes is missing
     */
    private boolean needToAddAttributes(JSONObject object) {
        // Checks presence only; a property holding JSON null still counts as present.
        return !object.has(JSON_PROP_VISIBLE)
                || !object.has(JSON_PROP_MANDATORY)
                || !object.has(JSON_PROP_DESCRIPTOR);
    }
}
