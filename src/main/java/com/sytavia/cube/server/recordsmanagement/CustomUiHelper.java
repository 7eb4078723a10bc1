/*
 * Merges a URL-encoded JSON array of custom UI values with new values keyed by UiElement, and
 * returns the result re-encoded. The stored string is decoded and parsed into a JSON array; a
 * blank string counts as an empty array. Stored entries whose "uiElement" id matches the id of any
 * map key are dropped. The other stored entries are kept in their stored order. One freshly built
 * entry per map entry is then appended.
 */
package com.sytavia.cube.server.recordsmanagement;

import com.sytavia.cube.client.dashboard.chart.UiElement;
import com.sytavia.cubeHelper.client.text.StringHelper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomUiHelper {

    private static final Logger LOG = Logger.getLogger(CustomUiHelper.class);

    private static final String KEY_UIELEMENT = "uiElement";
    private static final String KEY_OPERATOR = "operator";
    private static final String KEY_VALUE = "value";

    private CustomUiHelper() {
    }

    /**
     * Example: stored [{uiElement:"a"},{uiElement:"b"}] with one map key of id "b" yields [a, new
     * b]. Parse failures are raised by parseOrCreateCustomUiValue before the try block is entered.
     */
    public static String merge(String customUiValue, Map<UiElement, Collection<Object>> uiElementValues) {
        JSONArray customUiElements = parseOrCreateCustomUiValue(customUiValue);
        try {
            List<JSONObject> uiValuesToKeep = findValuesToKeep(uiElementValues, customUiElements);
            JSONArray mergedCustomUiValues = new JSONArray();
            // Kept stored entries are added first, so the new values always come after them, in
            // the map's iteration order.
            uiValuesToKeep.forEach(mergedCustomUiValues::put);
            uiElementValues.entrySet()
                .forEach(value -> mergedCustomUiValues.put(createCustomUiValue(value)));
            // The merged array is form-encoded as UTF-8 so that parseCustomUiValue can decode it
            // again with URLDecoder on the next merge.
            return URLEncoder.encode(mergedCustomUiValues.toString(), StandardCharsets.UTF_8.name());
        } catch (IOException | JSONException e) {
            // Reached when a stored element is not a JSON object or lacks a string "uiElement"
            // key, since findValuesToKeep reads both with getJSONObject and getString.
            throw new IllegalArgumentException("error parsing/merging customUiValue '" + customUiValue + "'");
        }
    }

    /**
     * Package-private entry point for parsing. Blank input, as judged by StringHelper.isBlank,
     * gives a new empty array, so merge then only appends the map's values.
     */
    static JSONArray parseOrCreateCustomUiValue(String customUiValue) {
        if (StringHelper.isBlank(customUiValue)) {
            return new JSONArray();
        } else {
            return parseCustomUiValue(customUiValue);
        }
    }

    private static JSONArray parseCustomUiValue(String customUiValue) {
        try {
            // The value is decoded before parsing because merge stores the array URL-encoded.
            String decodedExistingCustomUiValue = URLDecoder.decode(customUiValue, StandardCharsets.UTF_8.name());
            return new JSONArray(decodedExistingCustomUiValue);
        } catch (JSONException | UnsupportedEncodingException e) {
            throw new IllegalArgumentException(String.format("error parsing customUiValue '%s'", customUiValue), e);
        }
    }

    /**
     * Each new entry carries the element id, its operator, and its values copied into a JSON
     * array.
     */
    private static JSONObject createCustomUiValue(Map.Entry<UiElement, Collection<Object>> value) {
        JSONObject customUiElement = new JSONObject();
        try {
            customUiElement.put(KEY_UIELEMENT, value.getKey().getId());
            customUiElement.put(KEY_OPERATOR, value.getKey().getOperator());
            customUiElement.put(KEY_VALUE, toJsonArray(value.getValue()));
            return customUiElement;
        } catch (JSONException e) {
            throw new IllegalArgumentException(String.format("error creating customUiValue for descriptor value '%s'", value), e);
        }
    }

    private static JSONArray toJsonArray(Collection<Object> values) {
        JSONArray jsonArray = new JSONArray();
        values.forEach(jsonArray::put);
        return jsonArray;
    }

    /**
     * Every stored entry is checked against all map keys, so the cost is the number of stored
     * entries times the map size. Matching is done on the id string only, not on UiElement
     * equality.
     */
    private static List<JSONObject> findValuesToKeep(Map<UiElement, Collection<Object>> uiElementValues, JSONArray customUiValues) throws JSONException {
        List<JSONObject> uiValuesToKeep = new ArrayList<>();
        for (int i = 0; i < customUiValues.length(); i++) {
            JSONObject uiElementValue = customUiValues.getJSONObject(i);
            String uiElementId = uiElementValue.getString(KEY_UIELEMENT);
            if (containsUiElementWithId(uiElementId, uiElementValues.keySet())) {
                // The entry is only logged and then skipped, because merge appends the map's value
                // for this id in its place.
                LOG.debug(String.format("customUiValue for uiElement with id '%s' will be replaced by value from record descriptor", uiElementId));
            } else {
                uiValuesToKeep.add(uiElementValue);
            }
        }
        return uiValuesToKeep;
    }

    private static boolean containsUiElementWithId(String uiElementId, Collection<UiElement> uiElements) {
        return uiElements.stream().anyMatch(uiElement -> uiElement.getId().equals(uiElementId));
    }
}
