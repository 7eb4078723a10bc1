/*
 * Wraps an iframe that hosts the OCX viewer page and forwards viewer commands, through JSNI, to
 * the page element whose id equals the viewer name. The constructor gives the frame that name and
 * id, and the page URL is set only after the server reports that GIT initialization of the
 * subsession is complete, which a timer polls. Most Java methods pass the stored name to a native
 * counterpart that calls a function on that element, so these commands work only after the viewer
 * page has loaded. addDescriptor pulls date parts out of the filter value before the native
 * descriptor call.
 */
package com.sytavia.cube.client.ui.ocx;

import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.Frame;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.CommonService;

import java.util.Date;
import java.util.Map;

public class OCXViewer extends Composite {

	private Frame frame = new Frame();
	/**
	 * Serves both as the frame's name and id attribute and as the lookup key for every native
	 * call, since getElementById returns only the first element with that id.
	 */
	private String name = "";
	/**
	 * Non-null while polling and cleared when polling stops. A failure is reported only while it
	 * is non-null, so only the first failure is shown.
	 */
	private Timer timerToCheckInitializationOfGit;
	/**
	 * Counts timer ticks; after 100 ticks of 300 ms, about 30 seconds, polling stops without
	 * loading the frame.
	 */
	private int counterToCheckInitializationOfGit = 0;

	/**
	 * Creates a viewer.
	 * 
	 * @param params additional parameters.
	 * @param subSession the subsession name.
	 * @param name the viewer name.
	 */
	public OCXViewer(final Map<String,String> params, final String subSession, final String name) {
		super();
		this.name = name;
		frame.getElement().setAttribute("name", name);
		frame.getElement().setAttribute("id",name);
		// Polling starts here, before initWidget; the frame URL is set later, from a callback.
		waitForGitInit(params,subSession);
		initWidget(frame);
		CubeDOM.setFrameBorder(frame, 0);
		frame.addStyleName("docComponent-iframe");
	}

	/**
	 * Loads the frame whenever the initialization of the git is complete.
	 * Gives up after 100 checks.
	 * 
	 * @param params
	 * @param subSession
	 */
	private void waitForGitInit(final Map<String, String> params,
			final String subSession) {

		// Prevents a second timer from starting while one is still running.
		if (timerToCheckInitializationOfGit == null) {
			timerToCheckInitializationOfGit = new Timer() {
				@Override
				public void run() {
					counterToCheckInitializationOfGit++;

					if (counterToCheckInitializationOfGit >= 100) {
						if (timerToCheckInitializationOfGit != null) {
							timerToCheckInitializationOfGit.cancel();
							timerToCheckInitializationOfGit = null;
						}
						return;
					}
					
					// A request goes out on every tick without waiting for the previous answer, so
					// several can be pending at once. The check at the start of initFrame keeps a
					// late success from loading the page again.
					CommonService.Instance
							.getInstance()
							.isGITInitialized(
									MainEntryPoint.get().getCache()
											.getSubSessionName(subSession),
									new AsyncCallback<Boolean>() {

										@Override
										public void onFailure(Throwable caught) {
											if (timerToCheckInitializationOfGit != null) {
												timerToCheckInitializationOfGit
														.cancel();
												timerToCheckInitializationOfGit = null;
												MainEntryPoint.showException(caught);
											}
										}

										@Override
										public void onSuccess(Boolean result) {
											// A false or null answer leaves the timer running, so
											// the next tick asks again.
											if (result != null
													&& result.booleanValue()) {
												if (timerToCheckInitializationOfGit != null) {
													timerToCheckInitializationOfGit
															.cancel();
													timerToCheckInitializationOfGit = null;
												}
												initFrame(params, subSession);
											}

										}
									});
				}
			};

			timerToCheckInitializationOfGit.scheduleRepeating(300);
		}
	}

	/**
	 * Adds a descriptor with value.
	 * 
	 * @param descriptorName - the descriptor name.
	 * @param filterValueForUserTypes - the filter value; for date descriptors
	 *            it holds the colon separated date parts.
	 * @param documentTypePropertyValue - the property value; the date parts
	 *            are only read when it is a {@link Date}.
	 * @param attrValueType - the descriptor value type.
	 * @param attrSubType - the descriptor sub type.
	 * @param descriptorValue - value in JS text representation.
	 */
	public void addDescriptor(String descriptorName, String filterValueForUserTypes,
			Object documentTypePropertyValue, int attrValueType, int attrSubType,
			String descriptorValue) {
		try {
			String STR_DOCUMENTDATETIME_YEAR = "";
			String STR_DOCUMENTDATETIME_MONTH = "";
			String STR_DOCUMENTDATETIME_DAY = "";
			String STR_DOCUMENTDATETIME_HOUR = "";
			String STR_DOCUMENTDATETIME_MINUTE = "";
			String STR_DOCUMENTDATETIME_SECOND = "";
			String STR_RETENTIONBASEDATE = "";

			// Date parts are extracted only for a Date value with value type 6 or 8, or sub type
			// 9; in every other case they are all passed as empty strings.
			if (documentTypePropertyValue instanceof Date
					&& (attrValueType == 6
							|| attrValueType == 8
							|| attrSubType == 9)) {

				// The filter value is split on ':'. Three or more parts fill year, month and day,
				// and seven or more also fill hour, minute, second and the retention base date.
				// For example, 'a:b:c' sets year a, month b and day c, and leaves the time parts
				// empty.
				String[] retDatesSplit = filterValueForUserTypes.split(":");

				if (retDatesSplit != null && retDatesSplit.length >= 3) {
					STR_DOCUMENTDATETIME_YEAR = retDatesSplit[0];
					STR_DOCUMENTDATETIME_MONTH = retDatesSplit[1];
					STR_DOCUMENTDATETIME_DAY = retDatesSplit[2];
				}

				if (retDatesSplit != null && retDatesSplit.length >= 7) {
					STR_DOCUMENTDATETIME_HOUR = retDatesSplit[3];
					STR_DOCUMENTDATETIME_MINUTE = retDatesSplit[4];
					STR_DOCUMENTDATETIME_SECOND = retDatesSplit[5];
					STR_RETENTIONBASEDATE = retDatesSplit[6];
				}
			}

			addDescriptorOfAllTypes(name, descriptorName, attrValueType,
					attrSubType, filterValueForUserTypes,
					STR_DOCUMENTDATETIME_YEAR, STR_DOCUMENTDATETIME_MONTH,
					STR_DOCUMENTDATETIME_DAY, STR_DOCUMENTDATETIME_HOUR,
					STR_DOCUMENTDATETIME_MINUTE, STR_DOCUMENTDATETIME_SECOND,
					STR_RETENTIONBASEDATE, descriptorValue);

		} catch (Exception e) {
			// Any exception, such as the one from a null filter value when date parts are
			// expected, is shown in an alert instead of being propagated.
			Window.alert(e.getMessage());
		}

	}

	/**
	 * The script passes descriptor name, filter value, descriptor value and value type, in that
	 * order, to the element's addDescriptor.
	 */
	private native void addDescriptorOfAllTypes(final String vName,
			final String descriptorName, int attrValueType, int attrSubType,
			String filterValueFromClient, String STR_DOCUMENTDATETIME_YEAR,
			String STR_DOCUMENTDATETIME_MONTH, String STR_DOCUMENTDATETIME_DAY,
			String STR_DOCUMENTDATETIME_HOUR,
			String STR_DOCUMENTDATETIME_MINUTE,
			String STR_DOCUMENTDATETIME_SECOND, String STR_RETENTIONBASEDATE,
			String descriptorValue)

	/*-{
		window.document.getElementById(vName).addDescriptor(descriptorName, filterValueFromClient, descriptorValue, attrValueType);
	}-*/;

	// for user types
	public native void addDescriptor(final String vName,
			final String descriptorName, final String filterValueFromClient,
			int attrValueType, String descriptorValue)

	/*-{
		window.document.getElementById(vName).addDescriptor(descriptorName, filterValueFromClient, descriptorValue, attrValueType);
	}-*/;

	// EDT wrapper function
	public native void addDescriptor(final String vName,
			final String descriptorName, int attrValueType, int attrSubType,
			int maxLength, int minNotZerolength, String descriptorValue)

	/*-{
      window.document.getElementById(vName).addDescriptor(
         descriptorName, attrValueType, attrSubType, maxLength, minNotZerolength, descriptorValue);
	}-*/;

	public String getFileName() {
		return getFileName(name);
	}

	public native String getFileName(final String vName)/*-{
		return window.document.getElementById(vName).getFileName();
	}-*/;

	public String getFileSize() {
		return getFileSize(name);
	}

	public native String getFileSize(final String vName) /*-{
		return window.document.getElementById(vName).getFileSize();
	}-*/;

	public String getNewDocumentIdAfterCommit(final String storeInfo) {
		return getNewDocumentIdAfterCommit(name, storeInfo);
	}

	public native String getNewDocumentIdAfterCommit(final String vName,
			final String storeInfo) /*-{
		return window.document.getElementById(vName).getNewDocumentIdAfterCommit(storeInfo);
	}-*/;

	/**
	 * Returns at once if a URL is already set, so repeated successful polls do not reload the
	 * viewer.
	 */
	private void initFrame(final Map<String, String> params, final String subSession) {
		if (isFrameInitialized())
			return;

		// The subsession name is resolved through the cache from the constructor argument, and
		// each parameter is appended as key=value in the map's iteration order.
		StringBuilder url = new StringBuilder(MainEntryPoint.get().getContextPath())
				.append("/evitaweb/cube/filing/ocxview.jsp")
				.append("?subsession=")
				.append(MainEntryPoint.get().getCache().getSubSessionName(subSession));

		if (params != null && params.size() > 0) {
			for (String key : params.keySet()) {
				String value = params.get(key);
				url.append("&").append(key).append("=").append(value);
			}
		}

		frame.setUrl(url.toString());
	}

	public void removeAllDescriptors() {
		removeAllDescriptors(name);
	}

	public native void removeAllDescriptors(final String vName)/*-{
      window.document.getElementById(vName).removeAllDescriptors();
	}-*/;

	public void resetIndexOnly() {
		resetIndexOnly(name);
	}

	public native void resetIndexOnly(final String vName)/*-{
		window.document.getElementById(vName).resetIndexOnly();
	}-*/;

	public void savedoc() {
		savedoc(name);
	}

	public native void savedoc(final String vName)/*-{
		window.document.getElementById(vName).savedoc();
	}-*/;

	// for retention
	public void setDocumentDate(String STR_DOCUMENTDATETIME_YEAR,
			String STR_DOCUMENTDATETIME_MONTH,
			String STR_DOCUMENTDATETIME_DAY, String STR_DOCUMENTDATETIME_HOUR,
			String STR_DOCUMENTDATETIME_MINUTE,
			String STR_DOCUMENTDATETIME_SECOND,
			String STR_RETENTIONBASEDATE) {

		setDocumentDate(name, 
				STR_DOCUMENTDATETIME_YEAR,
				STR_DOCUMENTDATETIME_MONTH,
				STR_DOCUMENTDATETIME_DAY,
				STR_DOCUMENTDATETIME_HOUR,
				STR_DOCUMENTDATETIME_MINUTE,
				STR_DOCUMENTDATETIME_SECOND,
				STR_RETENTIONBASEDATE);
	}

	public native void setDocumentDate(final String vName,
			String STR_DOCUMENTDATETIME_YEAR,
			String STR_DOCUMENTDATETIME_MONTH,
			String STR_DOCUMENTDATETIME_DAY, String STR_DOCUMENTDATETIME_HOUR,
			String STR_DOCUMENTDATETIME_MINUTE,
			String STR_DOCUMENTDATETIME_SECOND, String STR_RETENTIONBASEDATE)

	/*-{
      	window.document.getElementById(vName).setDocumentDate(
      			STR_DOCUMENTDATETIME_YEAR,
      			STR_DOCUMENTDATETIME_MONTH,
      			STR_DOCUMENTDATETIME_DAY,
      			STR_DOCUMENTDATETIME_HOUR,
      			STR_DOCUMENTDATETIME_MINUTE,
      			STR_DOCUMENTDATETIME_SECOND,
      			STR_RETENTIONBASEDATE
      	);
	}-*/;

	public void setIndexOnly() {
		setIndexOnly(name);
	}

	public native void setIndexOnly(final String vName)/*-{
      window.document.getElementById(vName).setIndexOnly();
	}-*/;

	/**
	 * Sets the retention base date.
	 * 
	 * @param day
	 * @param month
	 * @param year
	 */
	public void setRetentionBaseDate(String day, String month, String year) {
		setRetentionBaseDate(name, day, month, year);
	}
	
	public native void setRetentionBaseDate(final String vName, final String day,
			final String month, final String year)/*-{
      window.document.getElementById(vName).setRetentionBaseDate(day, month, year);
	}-*/;

	/**
	 * Sets the retention rule id for the created entity.
	 * 
	 * @param rule the retention rule id to set.
	 */
	public void setRetentionRuleId(final String rule) {
		setRetentionRuleId(name, rule);
	}

	public native void setRetentionRuleId(final String vName, final String rule) /*-{
		window.document.getElementById(vName).setRetentionRuleId(rule);
	}-*/;

	public void storeOCX() {
		storeOCX(name);
	}

	/**
	 * Calls commit with an empty string on the element and discards the result.
	 */
	protected native void storeOCX(final String vName)/*-{
		var result = window.document.getElementById(vName).commit('');
	}-*/;

	public void unload() {
		CubeDOM.hidePluginFrame(name);
	}

	/**
	 * Commits before hiding the plugin frame, so the document is stored first.
	 */
	public void clear() {
		storeOCX();
		unload();
	}

	@Override
	public int getAbsoluteLeft() {
		return frame.getAbsoluteLeft();
	}

	@Override
	public int getAbsoluteTop() {
		return frame.getAbsoluteTop();
	}

	/**
	 * A null or empty URL means the viewer page has not been loaded yet.
	 */
	public boolean isFrameInitialized() {
		return this.frame.getUrl() != null && !this.frame.getUrl().isEmpty();
	}

	public void reset() {
		reset(name);
	}
	public void addDocument(String docPath) {
		addDoc(name, docPath);
	}

	/**
	 * Maps to StartNewFromClient on the element.
	 */
	public native void reset(final String vName)/*-{
      window.document.getElementById(vName).StartNewFromClient();
	}-*/;

	public native void addDoc(final String vName, final String docPath)/*-{
      window.document.getElementById(vName).addDoc( docPath );
	}-*/;

	public boolean isDirty() {
		return isDirty(name);
	}

	/**
	 * The element reports its dirty state as a number, and only 1 counts as dirty.
	 */
	private native boolean isDirty(String vName) /*-{
		return(window.document.getElementById(vName).isDirty()==1);
	}-*/;

}
