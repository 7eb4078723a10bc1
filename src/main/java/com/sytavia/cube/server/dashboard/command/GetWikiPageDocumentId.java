/*
 * Looks up a wiki page by topic through the environment's provider and returns the page's document
 * id.
 */
package com.sytavia.cube.server.dashboard.command;

import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubewiki.wiki.Environment;
import com.sytavia.cubewiki.wiki.model.WikiPageInfo;

import java.util.Optional;

public class GetWikiPageDocumentId extends DashboardServiceCommand<String> {

	private String topic;

	public GetWikiPageDocumentId(final WebSession webSession, String topic) {
		super(webSession);
		this.topic = topic;
	}

	@Override
	public String executeImpl() throws Exception {

		final Optional<WikiPageInfo> page = Environment.getProvider().getPageWithTopic(topic, webSession);

		if (page.isPresent()) {
			return page.get().getDocid();
		}

		// Returns null when no page has the topic, so callers must handle a null result.
		return null;
	}
}
