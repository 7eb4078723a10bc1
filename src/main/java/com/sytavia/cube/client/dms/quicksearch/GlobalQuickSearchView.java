/*
 * Puts a quick search box in the top bar, built from the quick search definition whose id is held
 * in the client cache. The static factory fetches that definition asynchronously and adds a
 * rendered view only when it has at least one shortcut. On setup, the shortcut saved in the user's
 * preferences is selected, otherwise the superclass picks one. A new selection is stored on the
 * server, and only then is the tooltip refreshed.
 */
package com.sytavia.cube.client.dms.quicksearch;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.cache.ClientCache;
import com.sytavia.cube.client.main.navigation.Navigation;
import com.sytavia.cube.client.main.settings.Settings;

public class GlobalQuickSearchView extends QuickSearchView {
	
	/**
	 * Prefix for the suggestion pop-up style name, giving "global-quicksearch-pop-up".
	 */
	@SuppressWarnings("hiding")
	protected static final String GLOBAL_QUICKSEARCH = "global-quicksearch";
	
	public GlobalQuickSearchView(String subSession) {
		super(subSession);
	}
	
	/**
	 * Returns nothing; the view is created and attached later in the callback. When the cached
	 * definition id is null or empty, no request is made and no view appears.
	 */
	public static void createAndGetGlobalQuickSearchView(final String subSession, Navigation navigation) {
		ClientCache cache = MainEntryPoint.get().getCache();
		
		if (cache.getGlobalQuickSearchDefinitionId() != null && !"".equals(cache.getGlobalQuickSearchDefinitionId())) {
			Settings.getCommonService().getQuickSearchClientDefinition(cache.getGlobalQuickSearchDefinitionId(), subSession, new AsyncCallback<QuickSearchClientDefinition>() {
				
				@Override
				public void onFailure(Throwable e) {
					MainEntryPoint.showException(e);
				}

				@Override
				public void onSuccess(QuickSearchClientDefinition definition) {
					// A null definition or one with no shortcuts adds nothing to the top bar.
					if (definition != null && !definition.getQuickSearchShortcutDefinitionList().isEmpty()) {
						GlobalQuickSearchView view = new GlobalQuickSearchView(subSession);
						view.render(definition);
						MainEntryPoint.get().getTopBar().addGlobalQuickSearch(view);
					}
				}
			});
		}
	}
	
	@Override
	protected void initWidgetImpl() {
		super.initWidgetImpl();
		clicker.addStyleName("selection");
		quickSearchImage.addStyleName("search-image");
		searchTextBoxRenderer.addStyleName("global-quicksearch-field");
	}
	
	@Override
	protected void initSelection() {
		// Selects the first shortcut whose id equals the user's saved global shortcut id, and
		// returns at once so the superclass default is not applied.
		for (QuickSearchClientShortCutDefinition definition : quickSearchClientDefinition.getQuickSearchShortcutDefinitionList()) {
			if (definition.getId().equals(MainEntryPoint.get().getCache().getUserPreferences(subSession).getGlobalQuickSearchShortcutDefinitionId())) {
				changeSelection(definition);
				return;
			}
		}
		
		super.initSelection();
	}
	
	@Override
	protected void updateQuickSearch(final QuickSearchClientShortCutDefinition shortcutDefinition) {
		Settings.getCommonService().updateGlobalQuickSearchShortcutSelection(quickSearchClientDefinition.getId(),
				shortcutDefinition.getId(), subSession, new AsyncCallback<Void>() {

			@Override
			public void onFailure(Throwable e) {
				MainEntryPoint.showException(e);
			}

			@Override
			public void onSuccess(Void result) {
				// Runs only after the server has stored the choice; on failure the exception is
				// shown and the tooltip keeps its old text.
				updateHints(shortcutDefinition);
			}
		
		});
	}

	@Override
	protected String getSuggestionPopupStylename() {
		return GLOBAL_QUICKSEARCH + "-pop-up";
	}
	
	private void updateHints(QuickSearchClientShortCutDefinition definition) {
		if (definition != null) {
			updateSearchBoxTooltip();
		}
	}
	
}
