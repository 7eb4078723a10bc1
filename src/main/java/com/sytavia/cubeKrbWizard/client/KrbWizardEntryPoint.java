/*
 * Builds the Kerberos wizard screen when the module loads: it installs a global uncaught-exception
 * handler, then lays out a headline, a menu grid and an animated deck panel with one card per
 * wizard step. Menu row i+1 and deck index i+1 both belong to page i, because row 0 holds the menu
 * caption and deck index 0 is an empty placeholder. The click and hover handlers rely on this
 * shared numbering to switch cards and keep the active row highlighted. The loaded instance is
 * kept in a static field for get(), and getService() creates the RPC proxy.
 */
package com.sytavia.cubeKrbWizard.client;

import com.google.gwt.core.client.EntryPoint;
import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.rpc.ServiceDefTarget;
import com.google.gwt.user.client.ui.DeckPanel;
import com.google.gwt.user.client.ui.FocusPanel;
import com.google.gwt.user.client.ui.Grid;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.objects.CubeStackTraceElement;
import com.sytavia.cubeHelper.client.objects.ICubeStackTrace;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.ui.HeadlineWidget;
import com.sytavia.cubeKrbWizard.client.pages.Krb5Ini;
import com.sytavia.cubeKrbWizard.client.pages.LoginConf;
import com.sytavia.cubeKrbWizard.client.pages.ValidatePN;
import com.sytavia.cubeKrbWizard.client.pages.ValidateSpnego;
import com.sytavia.cubeKrbWizard.client.pages.WizardPage;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry point for kerberos wizard.
 * 
 * 
 */
public class KrbWizardEntryPoint implements EntryPoint {

	private static final String STYLE_NAME_ACTIVE = "active";

	private List<WizardPage> pages = new ArrayList<>();

	private VerticalPanel mainPanel = new VerticalPanel();

	private DeckPanel deck = new DeckPanel();

	/**
	 * Set in onModuleLoad; get() returns null before that.
	 */
	private static KrbWizardEntryPoint krbWizardEntryPoint;

	/**
	 * This is the entry point method.
	 */
	@Override
	public void onModuleLoad() {

		generateErrorHandler();

		krbWizardEntryPoint = this;

		initPages();
		AbstractImagePrototype.setBaseUrl("../");

	}

	private void generateErrorHandler() throws RuntimeException {
		// A null throwable is ignored. In compiled script the trace gets code 7 and one element
		// holding e.toString(). In development mode it gets code 0 and is rebuilt from every Java
		// stack frame. Either way the throwable is rethrown wrapped in a RuntimeException.
		GWT.setUncaughtExceptionHandler(e -> {
			if (e != null) {
				if (GWT.isScript()) {
					RPCException exc = new RPCException(7,
							Intl.getIntl().ERR_UNEXPECTED());
					ICubeStackTrace cst = exc.getCubeStackTrace();
					cst.setMainCause("Client-side-error");
					CubeStackTraceElement cubeST = new CubeStackTraceElement("", "", "", 0, e.toString());
					cst.getStackTraceCollection().add(cubeST);
					throw new RuntimeException(e.getMessage(), e);
				} else {
					RPCException exc = new RPCException(0,
							Intl.getIntl().ERR_UNEXPECTED());
					StackTraceElement[] ste = e.getStackTrace();
					ICubeStackTrace cst = exc.getCubeStackTrace();
					cst.setMainCause(e.toString());
					cst.getStackTraceCollection().clear();
					for (int i = 0; i < ste.length; i++) {
						StackTraceElement element = ste[i];
						CubeStackTraceElement cubeST = new CubeStackTraceElement(element.getClassName(),
								element.getMethodName(), element.getFileName(), element.getLineNumber(),
								element.toString());
						cst.getStackTraceCollection().add(cubeST);
					}
					throw new RuntimeException(e.getMessage(), e);
				}
			}
		});// end set default exception handler
	}

	private void initPages() {
		RootPanel.get().clear();

		mainPanel.setWidth("100%");
		HeadlineWidget header = new HeadlineWidget(1);
		header.setText(Intl.getIntl().krb_wizard_header());
		mainPanel.add(header);

		pages.add(new Krb5Ini());
		pages.add(new LoginConf());
		pages.add(new ValidatePN());
		pages.add(new ValidateSpnego());

		// One row per page plus row 0 for the caption, so four pages give five rows.
		Grid menu = new Grid(pages.size() + 1, 1);
		menu.setWidth("100%");
		menu.setStyleName("grid");
		menu.setWidget(0, 0, new Label(Intl.getIntl().krb_menu_header()));
		menu.getCellFormatter().setStyleName(0, 0, "caption");

		// This placeholder at deck index 0 keeps deck indexes in step with menu rows, and is the
		// card shown at start, so no step is open yet.
		deck.add(new Label());
		deck.setAnimationEnabled(true);

		for (int i = 0; i < pages.size(); i++) {

			WizardPage wizardPage = pages.get(i);

			FocusPanel itemPanel = new FocusPanel(new Label((i + 1) + ". " + wizardPage.getName()));
			menu.setWidget((i + 1), 0, itemPanel);

			deck.add(wizardPage.buildUI());

			// Copied into a final local for the lambdas; for the first page i is 0 and row is 1.
			final int row = i + 1;
			itemPanel.addClickHandler(evt -> handleOnClick(wizardPage, menu, row));
			// Hovering highlights the row; handleOnMouseOut removes the highlight again unless
			// that row's card is the one showing.
			itemPanel.addMouseOverHandler(evt -> menu.getRowFormatter().setStyleName(row, STYLE_NAME_ACTIVE));
			itemPanel.addMouseOutHandler(evt -> handleOnMouseOut(menu, row));
		}

		mainPanel.add(menu);
		mainPanel.add(deck);

		RootPanel.get().add(mainPanel);
		deck.showWidget(0);
	}

	/**
	 * Shows the clicked page's card and calls the page's onSelect. It then removes the active
	 * style from every other row from 1 up; the clicked row keeps the style its hover added.
	 */
	protected void handleOnClick(WizardPage wizardPage, Grid menu, int row) {
		deck.showWidget(row);
		wizardPage.onSelect();

		// Clear style of other rows.
		for (int i = 1; i < menu.getRowCount(); i++) {
			if (row != i) {
				menu.getRowFormatter().removeStyleName(i, STYLE_NAME_ACTIVE);
			}
		}
	};

	protected void handleOnMouseOut(Grid menu, int row) {
		// getVisibleWidget returns the deck index, which equals the menu row, so the open step
		// stays highlighted after the mouse leaves.
		if (deck.getVisibleWidget() != row) {
			menu.getRowFormatter().removeStyleName(row, STYLE_NAME_ACTIVE);
		}
	}

	public static KrbWizardEntryPoint get() {
		return krbWizardEntryPoint;
	}

	/**
	 * Each call creates a new proxy and points it at the module base URL plus krbwizardservice,
	 * the same path as in the service interface's annotation.
	 */
	public static KrbWizardServiceAsync getService() {
		KrbWizardServiceAsync service = (KrbWizardServiceAsync) GWT.create(KrbWizardService.class);
		((ServiceDefTarget) service).setServiceEntryPoint(GWT.getModuleBaseURL() + "krbwizardservice");
		return service;
	}

}
