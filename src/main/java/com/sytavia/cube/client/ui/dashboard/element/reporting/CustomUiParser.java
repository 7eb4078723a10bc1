/*
 * Static helpers that read the customUi configuration, a JSON object whose "uiElements" array
 * lists UI element entries, taken either from a whole query string or from the customUi parameter
 * value. The query string is split into parameters and the customUi value is URL-decoded and
 * parsed strictly. Its uiElements array is then filtered to entries with a non-blank descriptor
 * and mapped to UiElement. Blank input or a wrong JSON shape gives an empty array, not an error.
 * isCustomUiConfigured asks whether any entry is visible, while hasCustomUiValue only checks that
 * a decoded string is a JSON object.
 */
package com.sytavia.cube.client.ui.dashboard.element.reporting;

import com.google.gwt.http.client.URL;
import com.google.gwt.json.client.JSONArray;
import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONParser;
import com.google.gwt.json.client.JSONValue;
import com.sytavia.cube.client.dashboard.chart.UiElement;
import com.sytavia.cube.client.ui.dashboard.util.UrlParamsUtil;
import com.sytavia.cubeHelper.client.text.StringHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

public class CustomUiParser {

    /**
     * Attribute names read from each entry of the uiElements array.
     */
    private static final String UI_ELEMENT_ATTRIBUTE_DESCRIPTOR = "descriptor";
    private static final String UI_ELEMENT_ATTRIBUTE_UIELEMENT = "uiElement";
    private static final String UI_ELEMENT_ATTRIBUTE_OPERATOR = "operator";
    private static final String UI_ELEMENT_ATTRIBUTE_VISIBLE = "visible";

    private CustomUiParser() {
        // hide constructor so that the class cannot be instantiated for instantiated
        // since the utility class only defines static methods
    }

    /**
     * Example: a customUi parameter that decodes to
     * {"uiElements":[{"uiElement":"a","descriptor":"p:q","operator":"eq"}]} yields one UiElement
     * built from "a", "q" and "eq". Any failure, including invalid JSON or missing attributes, is
     * rethrown as IllegalStateException.
     */
    public static Collection<UiElement> getCustomUiElementsWithDescriptorFromQueryString(String queryString) {
        try {
            return getUiElementsWithDescriptor(parseCustomUiElementsFromQueryString(queryString));
        } catch (Exception e) {
            throw new IllegalStateException("error parsing customUi from query string", e);
        }
    }

    /**
     * Unlike the query-string path, this path does no URL decoding, so the value must already be
     * decoded.
     */
    public static Collection<UiElement> getCustomUiElementsWithDescriptorFromParameterValue(String customUiParameterValue) {
        try {
            return getUiElementsWithDescriptor(parseCustomUiElementsFromParameterValue(customUiParameterValue));
        } catch (Exception e) {
            throw new IllegalStateException("error parsing customUi from parameter value", e);
        }
    }

    /**
     * The value is decoded once before parsing. An empty uiElements array gives false. Entries
     * without "visible" count as visible, so [{"visible":false},{}] gives true.
     */
    public static boolean isCustomUiConfigured(String customUiParameterValue) {
        if (StringHelper.isBlank(customUiParameterValue)) {
            return false;
        }
        String customUiValue = URL.decodeQueryString(customUiParameterValue);
        if (StringHelper.isBlank(customUiValue)) {
            return false;
        }
        try {
            return toList(parseCustomUiElementsFromParameterValue(customUiValue))
                .stream()
                .anyMatch(CustomUiParser::isVisible);
        } catch (Exception e) {
            throw new IllegalStateException("error parsing customUi from parameter value", e);
        }
    }

    /**
     * A non-object entry or a non-boolean "visible" raises an exception, which
     * isCustomUiConfigured wraps.
     */
    private static boolean isVisible(JSONValue jsonValue) {
        JSONObject jsonObject = jsonValue.isObject();
        if (jsonObject.containsKey(UI_ELEMENT_ATTRIBUTE_VISIBLE)) {
            return jsonObject.get(UI_ELEMENT_ATTRIBUTE_VISIBLE).isBoolean().booleanValue();
        } else {
            return true;
        }
    }

    /**
     * Copies the elements in index order; CustomUiValueParser uses it as well.
     */
    public static List<JSONValue> toList(JSONArray array) {
        List<JSONValue> list = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            list.add(array.get(i));
        }
        return list;
    }

    private static JSONArray parseCustomUiElementsFromQueryString(String queryString) {
        // A missing or blank customUi parameter gives an empty array before any decoding or
        // parsing.
        Map<String, String> parameters = new HashMap<>(UrlParamsUtil.parse(queryString));
        String customUiParameterValue = parameters.get("customUi");
        if (StringHelper.isBlank(customUiParameterValue)) {
            return new JSONArray();
        } else {
            customUiParameterValue = URL.decodeQueryString(customUiParameterValue);
            return parseCustomUiElementsFromParameterValue(customUiParameterValue);
        }
    }

    /**
     * A blank value, a root that is not an object, or a uiElements key that is missing or not an
     * array each give an empty array. Malformed JSON makes parseStrict throw.
     */
    private static JSONArray parseCustomUiElementsFromParameterValue(String customUiParameterValue) {
        if (StringHelper.isBlank(customUiParameterValue)) {
            return new JSONArray();
        }
        JSONValue jsonValue = JSONParser.parseStrict(customUiParameterValue);
        if (jsonValue.isObject() == null) {
            return new JSONArray();
        }
        JSONValue uiElements = jsonValue.isObject().get("uiElements");
        if (uiElements == null || uiElements.isArray() == null) {
            return new JSONArray();
        }
        return uiElements.isArray();
    }

    /**
     * Entries without a usable descriptor are dropped. For the entries kept, uiElement and
     * operator must both be strings, otherwise getStringValue throws.
     */
    private static Collection<UiElement> getUiElementsWithDescriptor(JSONArray array) {
        Function<JSONObject, UiElement> computeValue = (jsonObject) -> {
            
            return new UiElement(getStringValue(jsonObject, UI_ELEMENT_ATTRIBUTE_UIELEMENT), getDescriptorValueWithoutPrefix(jsonObject), getStringValue(jsonObject, UI_ELEMENT_ATTRIBUTE_OPERATOR));
        };
        return toJsonObjectArray(array).stream()
            .filter(CustomUiParser::isUiElementWithDescriptor)
            .map(computeValue)
            .collect(Collectors.toList());
    }

    private static String getStringValue(JSONObject jsonObject, String attribute) {
        // A missing attribute or a non-string value ends in a NullPointerException here, which the
        // public entry points wrap.
        return jsonObject.get(attribute).isString().stringValue();
    }

    private static boolean isUiElementWithDescriptor(JSONObject jsonObject) {
        JSONValue descriptor = jsonObject.get(UI_ELEMENT_ATTRIBUTE_DESCRIPTOR);
        return descriptor != null && descriptor.isString() != null && StringHelper.isNotBlank(descriptor.isString().stringValue());
    }

    private static String getDescriptorValueWithoutPrefix(JSONObject jsonObject) {
        String stringValue = getStringValue(jsonObject, UI_ELEMENT_ATTRIBUTE_DESCRIPTOR);
        // Drops everything up to and including the first colon: "a:b:c" gives "b:c". Without a
        // colon, indexOf returns -1 and the whole string is kept.
        return stringValue.substring(stringValue.indexOf(':') + 1);
    }

    private static List<JSONObject> toJsonObjectArray(JSONArray array) {
        List<JSONObject> objects = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            // A non-object entry becomes null here, and the descriptor filter then fails on it;
            // the public callers wrap that failure.
            objects.add(array.get(i).isObject());
        }
        return objects;
    }

    /**
     * Treats the whole argument as the JSON value itself, not as a list of parameters. Null or
     * blank after decoding gives false. Malformed JSON throws from parseStrict without being
     * wrapped.
     */
    public static boolean hasCustomUiValue(String queryString) {
        if (queryString == null) {
            return false;
        }
        String decodedQueryString = URL.decodeQueryString(queryString);
        if (decodedQueryString.trim().length() == 0) {
            return false;
        }
        JSONValue jsonValue = JSONParser.parseStrict(decodedQueryString);
        return jsonValue.isObject() != null;
    }
}
