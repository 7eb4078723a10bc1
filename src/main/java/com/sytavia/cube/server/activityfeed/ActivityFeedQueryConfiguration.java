/*
 * Plain holder for a list of content repositories and a system-permissions flag; they start as
 * null and false and change only through the setters.
 */
package com.sytavia.cube.server.activityfeed;

import com.sytavia.blueline.IContentRepository;

import java.util.List;

public class ActivityFeedQueryConfiguration {
	private List<IContentRepository> contentRepositories;
	private boolean isSystemPermissions;

	public List<IContentRepository> getContentRepositories() {
		return contentRepositories;
	}

	public boolean isSystemPermissions() {
		return isSystemPermissions;
	}

	public void setContentRepositories(List<IContentRepository> contentRepositories) {
		this.contentRepositories = contentRepositories;
	}

	public void setSystemPermissions(boolean isSystemPermissions) {
		this.isSystemPermissions = isSystemPermissions;
	}
}
