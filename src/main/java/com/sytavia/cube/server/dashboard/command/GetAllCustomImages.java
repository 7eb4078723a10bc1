/*
 * Lists image information for the custom library icons configured for the current system id, or an
 * empty list when there are none. For each configured icon key, the injected CustomImageInfoCache
 * supplies the info, and keys for which it yields nothing are skipped.
 */
package com.sytavia.cube.server.dashboard.command;

import com.sytavia.cube.client.common.CustomImageInfo;
import com.sytavia.cube.client.ui.guiObjects.CustomImagesMap;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.cache.CustomImageInfoCache;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class GetAllCustomImages extends DashboardServiceCommand<List<CustomImageInfo>> {

	private CustomImageInfoCache customImageInfoCache;

	public GetAllCustomImages(WebSession webSession, CustomImageInfoCache customImageInfoCache) {
		super(webSession);
		this.customImageInfoCache = customImageInfoCache;
	}

	@Override
	public List<CustomImageInfo> executeImpl() {
		String systemId = webSession.getDoxisServer().getSystemIdFromDB();
		if (WebSession.hasCustomLibraryIcons() && WebSession.getCustomLibraryIcons().containsKey(systemId)) {
			return getCustomImageInfos(systemId);
		}
		return Collections.emptyList();
	}

	private List<CustomImageInfo> getCustomImageInfos(String systemId) {
		List<CustomImageInfo> customImageInfo = new LinkedList<>();
		// Only the keys of the raw map entries are used, cast to String; the entry values are
		// ignored.
		for (Map.Entry e : WebSession.getCustomLibraryIcons().get(systemId).entrySet()) {
			customImageInfoCache.getOrCreate(systemId, (String) e.getKey(), webSession).ifPresent(customImageInfo::add);
		}
		return customImageInfo;
	}
}
