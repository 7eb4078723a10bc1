/*
 * Returns the topic of each page that the wiki provider lists in the "PAGE" namespace for this
 * session, as a list of strings in the provider's order.
 */
package com.sytavia.cube.server.dashboard.command;

import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubewiki.wiki.Environment;
import com.sytavia.cubewiki.wiki.model.WikiPageInfo;

import java.util.List;
import java.util.stream.Collectors;

public class GetAllWikiPageTitles extends DashboardServiceCommand<List<String>> {

    public GetAllWikiPageTitles(WebSession webSession) {
        super(webSession);
    }

    @Override
    public List<String> executeImpl() throws Exception {

        return Environment.getProvider()
                .getAllPagesWithNamespace("PAGE", webSession)
                .stream()
                .map(WikiPageInfo::getTopic)
                .collect(Collectors.toList());
    }
}
