/*
 * Boots the admin client by storing itself as a static singleton, reading the subsession and date
 * format from the host page's "requestParameter" dictionary, and passing the current history token
 * to ActionBus. It then handles each later history change the same way. Other client code reads
 * this state through the static getters and builds RPC proxies with getService. logError sends
 * client failures to the server, with the throwable and all its causes flattened into one text.
 */
package com.sytavia.cubeadmin.client;

import com.google.gwt.core.client.EntryPoint;
import com.google.gwt.core.client.GWT;
import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.gwt.i18n.client.Dictionary;
import com.google.gwt.user.client.History;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.rpc.ServiceDefTarget;
import com.sytavia.cubeHelper.client.browser.CubeKeyPressManager;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.logger.LogLevel;
import com.sytavia.cubeadmin.client.images.Images;

public class AdminToolEntryPoint implements EntryPoint, ValueChangeHandler<String> {

	private final static Images images = GWT.create(Images.class);
	private static AdminToolEntryPoint adminProfilesEntryPoint = null;
	private static String subSession = null;
	private static DateTimeFormat dateFormat = null;
	private String contextPath;

	public void onModuleLoad() {
		CubeKeyPressManager.factoryMagicKeyPressManager();
		History.addValueChangeHandler(this);
		// init runs before the first token is handled, so the static getters already hold the
		// request values when ActionBus.show is first called.
		init(this);
		handleHistoryToken(History.getToken());
	}

	private static void init(AdminToolEntryPoint adminRolesEntryPoint) {
		AdminToolEntryPoint.adminProfilesEntryPoint = adminRolesEntryPoint;
		Dictionary requestParameter = Dictionary
				.getDictionary("requestParameter");
		subSession = requestParameter.get("subsession");
		String dateTimeformatString = requestParameter.get("dateFormat");
		// A missing or empty dateFormat parameter falls back to the medium predefined date-time
		// pattern; any other text is used as a custom pattern.
		if (dateTimeformatString == null || dateTimeformatString.isEmpty())
			dateFormat = DateTimeFormat
					.getFormat(DateTimeFormat.PredefinedFormat.DATE_TIME_MEDIUM);
		else
			dateFormat = DateTimeFormat.getFormat(dateTimeformatString);
	}

	public Images getImages() {
		return images;
	}

	public Images getImages(String clientModuleBaseUrl) {
		// The base URL is set through a static call on AbstractImagePrototype before the shared
		// bundle is returned.
		AbstractImagePrototype.setBaseUrl(clientModuleBaseUrl);
		return images;
	}

	public static AdminToolEntryPoint get() {
		return AdminToolEntryPoint.adminProfilesEntryPoint;
	}

	public static String getSubSession() {
		return AdminToolEntryPoint.subSession;
	}

	public static DateTimeFormat getDateFormat() {
		return dateFormat;
	}

	public static AdminServiceAsync getService() {

		// Each call creates a new proxy and binds it to "adminservice" under the module base URL.
		AdminServiceAsync service = GWT.create(AdminService.class);
		((ServiceDefTarget) service).setServiceEntryPoint(GWT
				.getModuleBaseURL() + "adminservice");
		return service;
	}

	@Override
	public void onValueChange(ValueChangeEvent<String> event) {
		String token = event.getValue();
		handleHistoryToken(token);
	}

	private void handleHistoryToken(String token) {
		// The token is split on ';': "users;42" gives show("users", "42"), an empty token yields
		// one empty part and so show("", ""), and parts after the second are ignored.
		String[] parts = token.split(";");
		ActionBus.show(parts.length > 0 ? parts[0] : "", parts.length > 1 ? parts[1] : "");
	}
	
  	/**
  	 * Returns context path of applcation
  	 * 
  	 * @return context path f.e. /webcube
  	 */
  	public String getContextPath() {
  		// The first derived value is kept in contextPath and returned on later calls.
  		if (contextPath != null && !"".equals(contextPath)) {
  			return contextPath;
  		}
  		String url = getUrl();
  		if (url != null && !"".equals(url)) {
  			int lastIndexOf = url.lastIndexOf("webcube/") + 7;
  			if (lastIndexOf != -1) {
  				String[] urlWithoutFirstPart = url.substring(0, lastIndexOf).split("//");
  				if (urlWithoutFirstPart.length > 1) {
  					int indexOf = urlWithoutFirstPart[1].indexOf('/');
  					if (indexOf != -1) {
  						String cp = urlWithoutFirstPart[1].substring(indexOf);
  						contextPath = cp;
  					}
  				}
  			}
  		}
  		return contextPath;
  	}
  	
  	public static native String getUrl() /*-{
  		return $wnd.document.getElementsByTagName("BASE")[0].href;
  	}-*/;
  	
  	public static void logError(LogLevel logLevel, String message, Throwable t) {
		AsyncCallback<Void> callback = new AsyncCallback<Void>() {
			@Override
			public void onFailure(Throwable caught) {
				// nothing to do
			}

			@Override
			public void onSuccess(Void result) {
				// nothing to do
			}
		};
		StackTraceElement[] clientStackTrace = null;
		StringBuilder clientStack = new StringBuilder();
		if (t != null) {
			logErrorString(clientStack, t);
			clientStackTrace = t.getStackTrace();
		}
		// A null message is replaced so the server always receives some text.
		if (message == null) {
			message = "Unknown error ";
		}
		// Sends the flattened trace text, the raw trace array (null when no throwable was given)
		// and the strong name of the running permutation; the empty callback ignores either
		// outcome.
		getService().logThrowable(logLevel, message, clientStack.toString(),
				clientStackTrace, GWT.getPermutationStrongName(), callback);
	}

	private static void logErrorString(StringBuilder clientStack, Throwable t) {
		StackTraceElement[] clientStackTrace = t.getStackTrace();
		clientStack.append(t.toString()).append("\n");
		for (int i = 0; i < clientStackTrace.length; i++) {
			clientStack.append("    at ").append(clientStackTrace[i])
					.append("\n");
		}
		// Causes are appended recursively, each after a "Caused by: " prefix, until a throwable
		// has no cause.
		if (t.getCause() != null) {
			clientStack.append("Caused by: ");
			logErrorString(clientStack, t.getCause());
		}
	}
}
