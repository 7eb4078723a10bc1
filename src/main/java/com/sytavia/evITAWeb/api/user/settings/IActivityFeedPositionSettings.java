package com.sytavia.evITAWeb.api.user.settings;

/**
 * Scripting API view of the activity feed position settings.
 */
public interface IActivityFeedPositionSettings {

	/**
	 * Scripting API view of the activity feed position.
	 */
	enum ActivityFeedPosition {
		BOTTOM,
		DEFAULT,
		HIDE,
		LEFT,
		RIGHT,
		TOP;
	}
}
