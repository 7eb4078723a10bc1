/*
 * GWT entry point that publishes three static methods as JavaScript functions on
 * window.SERWIDGETS, letting page scripts turn a DOM element into a widget. Each attach method
 * loads its code through GWT.runAsync and parses the element's data-params attribute as strict
 * JSON. It then wraps the existing element in an HTMLPanel and appends the built widget. If the
 * code download fails, the user sees an alert instead.
 */
package com.sytavia.widgets.client;

import com.google.gwt.core.client.EntryPoint;
import com.google.gwt.core.client.GWT;
import com.google.gwt.core.client.RunAsyncCallback;
import com.google.gwt.dom.client.Element;
import com.google.gwt.json.client.JSONArray;
import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONParser;
import com.google.gwt.json.client.JSONValue;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.HTMLPanel;
import com.sytavia.widgets.client.ui.carousel.CarouselGroup;
import com.sytavia.widgets.client.ui.carousel.GroupsCarousel;
import com.sytavia.widgets.client.ui.carousel.StackedGroup;
import com.sytavia.widgets.client.ui.jsobjects.JsLabelGroup;

/**
 * Entry point class to initialize all JSNI methods and 
 * RunAsync callbacks.
 */
public class SERWidgets implements EntryPoint {
	
	/**
	 * Alert text shown by every onFailure callback.
	 */
	private final static String CODE_DOWNLOAD_FAILED = "Code download failed";
	/**
	 * Element attribute holding the JSON configuration read by each attach method.
	 */
	private final static String ATTRIBUTE_NAME_DATA_PARAMS = "data-params";
	
	@Override
	public void onModuleLoad() {
		// load jsni methods
		jqueryAttachStackedGroups();
		jqueryAttachGroupsCarousel();
		
	}

	
	/**
	 * Adds attachGroupsCarousel to $wnd.SERWIDGETS, creating the object if it does not exist yet.
	 * onModuleLoad calls this after jqueryAttachStackedGroups, so the functions set there are kept.
	 */
	private native void jqueryAttachGroupsCarousel()/*-{
		$wnd.SERWIDGETS = $wnd.SERWIDGETS || {};
		$wnd.SERWIDGETS.attachGroupsCarousel = $entry(@com.sytavia.widgets.client.SERWidgets::attachGroupsCarousel(Lcom/google/gwt/dom/client/Element;));
	}-*/;
	
	/**
	 * Assigns a fresh object, discarding anything set on SERWIDGETS before, so it has to run
	 * before jqueryAttachGroupsCarousel. attachStackedGroup is exported under the name
	 * attachServerGroup; $entry routes calls through GWT's entry handling.
	 */
	private native void jqueryAttachStackedGroups()/*-{
		$wnd.SERWIDGETS = {
			attachServerGroup : $entry(@com.sytavia.widgets.client.SERWidgets::attachStackedGroup(Lcom/google/gwt/dom/client/Element;)),
			attachLabelGroup: $entry(@com.sytavia.widgets.client.SERWidgets::attachLabelGroup(Lcom/google/gwt/dom/client/Element;))
		};
	}-*/;
	
	public static void attachLabelGroup(Element element) {
		GWT.runAsync(new RunAsyncCallback() {
			@Override
			public void onSuccess() {
				// parseStrict throws on malformed JSON, so the widget is not built in that case.
				JSONValue jsonValue = JSONParser.parseStrict(element.getAttribute(ATTRIBUTE_NAME_DATA_PARAMS));
				JsLabelGroup label = null;
				// A value is either an array or an object, so at most one branch sets label.
				// Strings, numbers and other values leave it null and nothing is added.
				JSONArray jsonArray = jsonValue.isArray();
				if (jsonArray != null) {
					label = (JsLabelGroup) jsonArray.getJavaScriptObject().cast();
				}
				
				JSONObject jsonObj = jsonValue.isObject();
				if (jsonObj != null) {
					label = (JsLabelGroup) jsonObj.getJavaScriptObject().cast();
				}
				
				if( label != null) { 
					// The carousel group is built from the label data, with null passed as its
					// second argument.
					CarouselGroup labelGreoup = new CarouselGroup(label, null);
					// Wraps the page's existing element so the new widget becomes its child rather
					// than replacing it.
					HTMLPanel wrapper = HTMLPanel.wrap(element);
					wrapper.add(labelGreoup);
				}
			}
			
			@Override
			public void onFailure(Throwable reason) {
				Window.alert(CODE_DOWNLOAD_FAILED);
			}
		});
	}
	
	public static void attachGroupsCarousel(Element element) {
		GWT.runAsync(new RunAsyncCallback() {
			
			@Override
			public void onSuccess() {
				// isObject yields null for arrays and primitives, so only an object configuration
				// builds the carousel.
				JSONObject json = JSONParser.parseStrict(element.getAttribute(ATTRIBUTE_NAME_DATA_PARAMS)).isObject();
				if (json != null) {
					GroupsCarousel widget = new GroupsCarousel(json);
					
					HTMLPanel wrapper = HTMLPanel.wrap(element);
					wrapper.add(widget);
				}
			}
			
			@Override
			public void onFailure(Throwable reason) {
				Window.alert(CODE_DOWNLOAD_FAILED);
			}
			
		});
	}
	
	public static void attachStackedGroup(Element element) {
		GWT.runAsync(new RunAsyncCallback() {
			
			@Override
			public void onSuccess() {
				// Same parsing as attachLabelGroup, but the result feeds a StackedGroup.
				JSONValue jsonValue = JSONParser.parseStrict(element.getAttribute(ATTRIBUTE_NAME_DATA_PARAMS));
				JsLabelGroup label = null;
				JSONArray jsonArray = jsonValue.isArray();
				if (jsonArray != null) {
					label = (JsLabelGroup) jsonArray.getJavaScriptObject().cast();
				}
				
				JSONObject jsonObj = jsonValue.isObject();
				if (jsonObj != null) {
					label = (JsLabelGroup) jsonObj.getJavaScriptObject().cast();
				}
				
				if (label != null) {
					StackedGroup stackedGroupWidget = new StackedGroup(label);
					
					HTMLPanel wrapper = HTMLPanel.wrap(element);
					wrapper.add(stackedGroupWidget);
				}
			}
			
			/**
			 * alert on failure
			 */
			@Override
			public void onFailure(Throwable reason) {
				Window.alert(CODE_DOWNLOAD_FAILED);
				
			}
		});
		
	}

}
