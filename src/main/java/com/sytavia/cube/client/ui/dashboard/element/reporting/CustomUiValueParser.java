/*
 * Turns the customUiValue parameter, a URL-encoded JSON array of entries with operator, uiElement
 * and value, into a map keyed by "operator_uiElement". parseValues decodes the parameter and wraps
 * any failure, parseCustomUiValue builds the keys through createUiElementKey, and getValue
 * converts each JSON value to a Java object. A blank parameter gives an empty map.
 */
package com.sytavia.cube.client.ui.dashboard.element.reporting;

import com.google.gwt.http.client.URL;
import com.google.gwt.json.client.JSONArray;
import com.google.gwt.json.client.JSONParser;
import com.google.gwt.json.client.JSONValue;
import com.sytavia.cubeHelper.client.text.StringHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

public class CustomUiValueParser {

    private static final String UI_ELEMENT_ATTRIBUTE_UIELEMENT = "uiElement";
    private static final String UI_ELEMENT_ATTRIBUTE_OPERATOR = "operator";
    private static final String UI_ELEMENT_ATTRIBUTE_VALUE = "value";
    
    private CustomUiValueParser() {
        // hide constructor so that the class cannot be instantiated for instantiated
        // since the utility class only defines static methods
    }
    
    /**
     * Example: a value that decodes to [{"operator":"eq","uiElement":"region","value":"north"}]
     * gives {"eq_region":"north"}. The blank case returns the immutable Collections.emptyMap().
     */
    public static Map<String, Object> parseValues(String customUiValueParameterValue) {
        if (StringHelper.isBlank(customUiValueParameterValue)) {
            return Collections.emptyMap();
        }
        try {
            return parseCustomUiValue(URL.decodeQueryString(customUiValueParameterValue));
        } catch (Exception e) {
            throw new IllegalStateException("error parsing customUiValue", e);
        }

    }

    /**
     * A root that is not an array gives an empty map. A duplicate operator/uiElement pair
     * throws, and an entry whose value is JSON null is kept with a null value.
     */
    private static Map<String, Object> parseCustomUiValue(String customUiValue) {
        JSONValue jsonValue = JSONParser.parseStrict(customUiValue);
        if (jsonValue == null || jsonValue.isArray() == null) {
            return Collections.emptyMap();
        }
        JSONArray jsonArray = jsonValue.isArray();
        Map<String, Object> collect = new HashMap<>();
        for (JSONValue value : CustomUiParser.toList(jsonArray)) {
            String key = makeKey(value);
            if (collect.containsKey(key)) {
                throw new IllegalStateException("Duplicate key " + key);
            }
            // An entry without a "value" attribute passes null to getValue, which throws;
            // parseValues wraps the failure.
            collect.put(key, getValue(value.isObject().get(UI_ELEMENT_ATTRIBUTE_VALUE)));
        }
        return collect;
    }

    /**
     * Numbers always come back as Double, so 5 becomes 5.0. Nested objects, and anything else not
     * listed, throw.
     */
    private static Object getValue(JSONValue jsonValue) {
        if (jsonValue.isNull() != null) {
            return null;
        }
        if (jsonValue.isString() != null) {
            return jsonValue.isString().stringValue();
        }
        if (jsonValue.isNumber() != null) {
            return jsonValue.isNumber().doubleValue();
        }
        if (jsonValue.isBoolean() != null) {
            return jsonValue.isBoolean().booleanValue();
        }
        if (jsonValue.isArray() != null) {
            return toStringArray(jsonValue.isArray());
        }
        throw new IllegalStateException("invalid content of " + UI_ELEMENT_ATTRIBUTE_VALUE + " attribute found, expecting null or types string, number, boolean, array of strings.");
    }

    private static String[] toStringArray(JSONArray array) {
        String[] result = new String[array.size()];
        for (int i = 0; i < array.size(); i++) {
            // Every array element must be a JSON string; any other element throws a
            // NullPointerException here.
            result[i] = array.get(i).isString().stringValue();
        }
        return result;
    }

    private static String makeKey(JSONValue value) {
        return createUiElementKey(
                value.isObject().get(UI_ELEMENT_ATTRIBUTE_OPERATOR).isString().stringValue(),
                value.isObject().get(UI_ELEMENT_ATTRIBUTE_UIELEMENT).isString().stringValue());
    }

    /**
     * Public so that other code builds the same key: ("eq", "region") gives "eq_region".
     */
    public static String createUiElementKey(String operator, String uiElement) {
        return operator + "_" +  uiElement;
    }

}
