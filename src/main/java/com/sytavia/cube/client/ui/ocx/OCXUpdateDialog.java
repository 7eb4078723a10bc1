/*
 * Decides once per browser session whether to check the OCX viewer installation, and shows a
 * short-lived notice dialog while that check runs in a download frame. checkOCXInstallation is the
 * entry point. It returns early outside Internet Explorer, in portal mode, or when session storage
 * already records a check. Otherwise it loads an init page in a hidden frame and, unless the
 * global upgrade property turns the dialog off, marks the session as checked and centers the
 * dialog. The dialog builds its content in show, starts the download check once it is displayed,
 * and hides itself after a delay or when clicked.
 */
package com.sytavia.cube.client.ui.ocx;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.Command;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.ui.FocusPanel;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cube.client.JsMethodsHelper;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.cache.ClientCache;
import com.sytavia.cube.client.common.ClientUserPreferences;
import com.sytavia.cube.client.login.PostLoginControler;
import com.sytavia.cubeHelper.client.browser.BrowserHelper;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class OCXUpdateDialog extends CubeDialogBox implements ClickHandler {
	private HorizontalPanel hp = new HorizontalPanel();
	private VerticalPanel vp = new VerticalPanel();
	private FocusPanel fp = new FocusPanel();
	
	public OCXUpdateDialog() {
		hidebuttons();
	}

	@Override
	public void show() {
		setSize("420px","110px");
		setCaption(Intl.getIntl().TXT_CHECK_OCX());

		
		vp.setSpacing(3);
		vp.setSize("100%","100%");
		vp.setVerticalAlignment(VerticalPanel.ALIGN_MIDDLE);
		vp.add(hp);
		hp.setSize("100%","100%");
		hp.setVerticalAlignment(HorizontalPanel.ALIGN_MIDDLE);
		
		// clock
		hp.add(MainEntryPoint.get().getImages().clock().createImage());
		Label l = new Label(Intl.getIntl().TXT_downloaderFormMain());
		l.setWidth("90%");
		hp.add(new HTML("&nbsp;&nbsp;"));
		hp.add(l);
		
		fp.setWidget(vp);
		fp.addClickHandler(this);
		
		
		getWorkPanel().add(fp);
		
		super.show();
		// The download frame is opened in a deferred command, so it starts only after the browser
		// has rendered the dialog.
		Scheduler.get().scheduleDeferred(new Command() {
			@Override
			public void execute() {
				String subsessionName = MainEntryPoint.get().getCache().getSubSessionName();
				JsMethodsHelper.openUrlInOCXDownloadFrame("evitaweb/cube/ocxdownloadcheck.jsp?subsession=" + subsessionName);
			}
			
		});

		 // close the dialog automatically after a few seconds
		 Timer t = new Timer() {
			 @Override
			 public void run() {
				 OCXUpdateDialog.this.hide();
			 }
		 };
		 // The dialog hides itself after 7000 ms; a click on the focus panel closes it sooner.
		 t.schedule(7000);
	}

	@Override
	public void onClick(ClickEvent event) {
		hide();
	}

	/**
	 * Stores the flag as the text 'true' or 'false' in sessionStorage, so it lasts only for the
	 * browser tab session. isOCXInstallationChecked treats anything other than 'true', including a
	 * missing entry, as not checked.
	 */
	private static native void setOCXInstallationCheckedImpl(boolean checked) /*-{
	sessionStorage.setItem('cubeOCX.InstallationChecked', ''+checked+'');
}-*/;

	private static native boolean isOCXInstallationChecked() /*-{
	return ('true'==sessionStorage.getItem('cubeOCX.InstallationChecked'));
	}-*/;

	private static void setOCXInstallationChecked() {
			setOCXInstallationCheckedImpl(true);
	}

	public static void clearOCXInstallationCheckState() {
		 setOCXInstallationCheckedImpl(false);
	}
	
	public static void checkOCXInstallation() {
		if (!BrowserHelper.isIE())
			return;
		
		if (isOCXInstallationChecked())
			return;
		
		MainEntryPoint mainEntry = MainEntryPoint.get();

		String action = mainEntry.getActionValue();
		boolean showdocument = false;

		if (mainEntry.isPortal())
			return;

		if ("showdocument".equals(action)) {
			String vt = PostLoginControler.getRequestParameter(mainEntry.getLoginParameter(), "vt");
			// showdocument lets the check run even when neither viewer preference is OCX; it is
			// set only when the vt login parameter equals "2".
			showdocument = String.valueOf(2).equals(vt);
		}
		
		ClientCache cache = mainEntry.getCache();
		if (cache != null && cache.getUserPreferences().isOCXViewerEnabled()) {
			String upgradeKey = cache.getGlobalProperties().get("viewerCheckOCXUpgrade");
			ClientUserPreferences prefs = cache.getUserPreferences();
				
			// A missing or empty property keeps the dialog on; only "0" or "false" in any letter
			// case turns it off, and the init page is loaded either way.
			boolean upgradeKeyOK = true;
			if (upgradeKey == null || "".equals(upgradeKey)) {
				upgradeKeyOK = true;
			}
			else {
				if ("0".equals(upgradeKey) || "false".equalsIgnoreCase(upgradeKey.toLowerCase())) {
					upgradeKeyOK = false;
				}
			}
			
			// The flag is set before the dialog appears, so a later call in the same session
			// returns early even if the dialog was closed at once. When upgradeKeyOK is false the
			// flag is never set, and the init page loads again on every call.
			if (prefs.isPrimaryViewerOCX() || prefs.isSecondViewerOCX() || showdocument) {
				String subsessionName = cache.getSubSessionName();
				JsMethodsHelper.openUrlInHiddenFrame("evitaweb/cube/InitGit.jsp?subsession=" + subsessionName);
				
				// check if the ocx module is installed and show the dialog 
				if (upgradeKeyOK) {
						// the dialog must be only shown once a session 
					setOCXInstallationChecked();
					(new OCXUpdateDialog()).center();
				}
			}
			
		}
		
	}
	
}
