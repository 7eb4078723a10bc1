package com.google.gwt.user.client.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * Oracle over a list of proposals, such as the proposals the server sent for a field. It offers
 * every proposal that contains the query, ignoring case, in the order they were added; an empty
 * query offers all of them.
 */
public class CubeSuggestOracle extends SuggestOracle {

	private final List<String> proposals = new ArrayList<String>();

	/**
	 * Adds a proposal.
	 */
	public void add(String proposal) {
		proposals.add(proposal);
	}

	@Override
	public void requestSuggestions(Request request, Callback callback) {
		String query = request.getQuery() == null ? "" : request.getQuery().trim().toLowerCase();
		List<Suggestion> suggestions = new ArrayList<Suggestion>();
		for (String proposal : proposals) {
			if (suggestions.size() >= request.getLimit()) {
				break;
			}
			if (proposal != null && proposal.toLowerCase().contains(query)) {
				suggestions.add(new MultiWordSuggestOracle.MultiWordSuggestion(proposal, proposal));
			}
		}
		callback.onSuggestionsReady(request, new Response(suggestions));
	}

	/**
	 * Offers every proposal, as an empty query does.
	 */
	@Override
	public void requestDefaultSuggestions(Request request, Callback callback) {
		requestSuggestions(request, callback);
	}
}
