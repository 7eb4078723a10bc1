package com.sytavia.cube.client.dms.result;

import com.sytavia.cube.client.objects.ActionHandler;
import com.sytavia.cubeHelper.client.objects.CrossVector;

/***
 *
 * Special handler for SearchResultFromFavoriteTab to handle the search result from the favorite.
 * The operation (Settings) which is defined in {@link #getOperationsToBeOverRidden} opens the
 * search settings of the favorite tab passed in the constructor.
 *
 */
public class SearchResultFromFavoriteTabActionHandler extends ActionHandler {

    private SearchResultFromFavoriteTab favoriteTab;


    /**
     * The tab is held so that Settings actions can be sent back to it.
     */
    public SearchResultFromFavoriteTabActionHandler(SearchResultFromFavoriteTab favoriteTab) {
        super();
        this.favoriteTab = favoriteTab;
    }


    /**
     * Overridden with an empty body so that selecting a document in this result list does nothing.
     */
    @Override
    public void onDocumentSelected(CrossVector<String> parameters) {
        // Ignore this event
    }
    @Override
    public void execute(String action, CrossVector<String> parameters) {

        // Only "Settings" is handled; it must match the entry returned by
        // getOperationsToBeOverRidden.
        if (action.equals("Settings")) {
            favoriteTab.openSearchSettings();
        }
    }

    @Override
    public CrossVector<String> getOperationsToBeOverRidden() {
        CrossVector<String> vector = new CrossVector<String>();
        vector.add("Settings");
        return vector;
    }


}
