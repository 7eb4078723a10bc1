/*
 * Builds a notification search tab: a vertical split panel with a search form on top and the
 * inherited display panel below. The constructor sets the ribbon and the form, then calls initTab,
 * which loads the organization data first. Only in that callback does the split panel get its two
 * widgets and request initial search data from the notification service. executeSearch waits for
 * the property panel's dirty-state check, shows a wait overlay, sends the form's data under the
 * tab's session name and refreshes the grid on success. showTab adds the tab to the workspace and
 * routes closing through onTabClose.
 */
package com.sytavia.cube.client.notification;

import com.google.gwt.core.client.Scheduler;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.CubeTabPanelRoot;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.TabWidgetCloseListener;
import com.sytavia.cube.client.main.navigation.NavigationIcons;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.notification.objects.NotificationSubscriptionSearchQuery;
import com.sytavia.cube.client.notification.ribbon.NotificationSearchRibbon;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.ui.CubeVerticalSplitPanel;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class NotificationSearchTab extends NotificationTab {

	private final CubeVerticalSplitPanel mainPanel = new CubeVerticalSplitPanel(false);
	private NotificationSearchForm searchPanel = null;


	public NotificationSearchTab() {
		// No scheme or sub-session is passed, so the inherited display panel is created with null
		// for both.
		super(null, null);

		setWidget(mainPanel);

		// create ribbon
		NotificationSearchRibbon ribbon = new NotificationSearchRibbon(this);
		// The ribbon is stored before any navigation call, since showNavigationIcons builds it
		// through getRibbon().
		setRibbon(ribbon);

		searchPanel = new NotificationSearchForm(this);

		initTab(new CubeHandler() {

			@Override
			public void execute() {
				mainPanel.setTopWidget(searchPanel);
				mainPanel.setBottomWidget(getDisplayPanel());

				// This request runs only after initTab has initialised the display panel, and the
				// form is filled and shown from its result.
				Settings.getNotificationService().getInitSearchData(getDisplayPanel().getSubSession(), new CubeAsyncCallback<NotificationSubscriptionSearchQuery>() {
					@Override
					public void onSuccess(NotificationSubscriptionSearchQuery result) {
						searchPanel.setInitSearchData(result);

						searchPanel.show();

						// deferred - the panel has to be filled with its real content before we get the real height of the search panel
						Scheduler.get().scheduleDeferred(() -> {
							int size = searchPanel.getPanelOffsetHeight();
							// A height of 0 or less leaves the split position unchanged; a height
							// of 120 sets it to "120px".
							if(size > 0) {
								mainPanel.setSplitPosition(size + "px");
							}
						});
					}
				});
			}
		});
	}

	public void executeSearch() {
		// The search waits until the property panel's dirty-state check invokes this handler.
		getDisplayPanel().getPropertyPanel().checkDirtyState(new CubeHandler() {

			@Override
			public void execute() {

				PleaseWaitOverlay.showPleaseWait(0);

				// The call returns Void, so the grid is refreshed afterwards to show the new
				// state.
				Settings.getNotificationService().executeSearch(getDisplayPanel().getSubSession(), getTabSessionName(), searchPanel.getSearchData(), new CubeAsyncCallback<Void>() {

					@Override
					public void onSuccess(Void result) {

						getDisplayPanel().refreshGrid();
					}
				});
			}
		});
	}

	@Override
	public CubeTabInfo getTabInfo() {
		// The empty string and 65 here are the same values showTab uses to find an already open
		// tab; naviTabInfo stays null until showNavigationIcons has run.
		return CubeTabInfo.create(
				Intl.getIntl().TXT_NOTIFICATIONS(),
				65,
				"",
				naviTabInfo);
	}

	public static void showTab(boolean allowMultipleInstances) {


		if (!allowMultipleInstances) {
			// When a second instance is not allowed, an open tab matching the empty key and 65
			// makes the call return without adding a tab.
			CubeTab alreadyOpen = CubeTabInfo.getAlreadyOpenTab(MainEntryPoint.get().getTabbedWorkSpace(), "", 65);
			if (alreadyOpen != null) {
				return;
			}
		}

		// create tab
		final NotificationSearchTab tab = new NotificationSearchTab();
		// create tab widget
		final TabWidget widget = new TabWidget(Intl.getIntl().TXT_NOTIFICATIONS(), tab, 65, "tabNotificationSearch");
		// set close listener
		widget.setExecuteCloseHandler(new TabWidgetCloseListener(widget){

			@Override
			public void execute() {

				// Closing first runs onTabClose, and the parent close behaviour runs only when
				// that handler is invoked, so the dirty-state check can hold the close.
				tab.onTabClose(new CubeHandler() {

					@Override
					public void execute() {

						// continue with the parent listener
						executeSuper();
					}
				});
			}

			// Exposes the listener's super.execute() to the inner anonymous handler, where super
			// would refer to a different class.
			public void executeSuper(){
				super.execute();
			}
		});
		// add tab
		MainEntryPoint.get().getTabbedWorkSpace().add(tab, widget);
	}

	/**
	 * Created on the first visible call to showNavigationIcons and reused afterwards.
	 */
	private NavigationTabInfo naviTabInfo = null;

	@Override
	public void showNavigationIcons() {

		// A hidden tab leaves the navigation untouched.
		if (!isVisible()) return;

		if (naviTabInfo == null) {
			// The ribbon is built once, together with the navigation info whose createInstance
			// returns that same ribbon.
			getRibbon().buildRibbon();
			naviTabInfo = new NavigationTabInfo(
					Intl.getIntl().TXT_NOTIFICATIONS(),
					"notify toolbar",
					64,
					"rbnNotificationSearch",
					CubeTabPanelRoot.getRibbonType(this),
					GUIResourceIDHelper.getGUIResourceIDs().RBN_TAB_NOTIFICATIONS()) {

				@Override
				public NavigationIcons createInstance() {
					return getRibbon();
				}
			};
		}

		getNavigation().clearAndAddNavigationTab(naviTabInfo);

	}

}
