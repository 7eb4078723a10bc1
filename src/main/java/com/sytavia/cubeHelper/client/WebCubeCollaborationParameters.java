package com.sytavia.cubeHelper.client;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * this class defines all needed parameters which are used to identify the needed parameters in the user as well as in
 * the system context
 *
 */
public interface WebCubeCollaborationParameters {

	/**
	 * Key prefixes and parameter names used in user and system settings.
	 */
	public static final String	USER_PREF_QUICKACCESS_PREFIX					= "quickaccess.";
	public static final String	SWITCHABLE_BY_USER_PREFIX						= "switchableByUser.";
	public static final String	INVITE_TEMPLATES_GROUP							= "invitationTemplate";
	public static final String	COLLABORATION_NAVIGATIONBAR_VIEW_MODE			= "navigationBarViewMode";
	public static final String	RIBBON_VIEW_MODE									= "ribbonStartViewMode";
	public static final String	MYPROJECTS_VIEW_MODE							= "myProjectsViewMode";
	public static final String	INVITE_USERS_VIEW_MODE							= "inviteUsersViewMode";

	/**
	 * All needed user parameters which are needed to be used as well on system as on user context
	 *
	 */
	public static enum CollaborationUserParameters implements IsCubeSerializable {
		/** ribbon start view mode for collaboration menu should be saved inside the user */
		@SuppressWarnings("javadoc")
		RIBBON_START_VIEW_MODE							(RIBBON_VIEW_MODE),
		/** used to identify the desired collaboration navigation bar view mode */
		@SuppressWarnings("javadoc")
		NAVIGATION_BAR_VIEW_MODE							(COLLABORATION_NAVIGATIONBAR_VIEW_MODE)
		;
		private final String	value;

		private CollaborationUserParameters(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}

		/**
		 * Returns null when no constant matches the stored value.
		 */
		public static CollaborationUserParameters valueOfString(String aType) {
			if (aType != null) {
				for (CollaborationUserParameters type : values()) {
					if (aType.equals(type.value)) {
						return type;
					}
				}
			}
			return null;
		}
	}

	/**
	 * WebCube subsystem ribbon start view modes
	 *
	 */
	public static enum RibbonStartViewMode implements IsCubeSerializable {
	/**
	 * ribbon is presented to the user inside his navigation bar
	 */
	@SuppressWarnings("javadoc")
	NORMAL									("DEFAULT"),
	/**
	 * ribbon is invoked from menu and presented as new activity
	 */
	@SuppressWarnings("javadoc")
	COMPACT						("COMPACT_RIBBON")
	;
		private final String	value;

	private RibbonStartViewMode(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	/**
	 * Unknown or null values fall back to NORMAL, unlike the other lookups here, which return
	 * null.
	 */
	public static RibbonStartViewMode valueOfString(String aType) {
		if (aType != null) {
			for (RibbonStartViewMode type : values()) {
				if (aType.equals(type.value)) {
					return type;
				}
			}
		}
		return NORMAL;
	}
}

	/**
	 * WebCube subsystem invite users view modes
	 *
	 */
	public static enum InviteUsersViewMode implements IsCubeSerializable {
		/** global users */
		@SuppressWarnings("javadoc")
		GLOBAL								("GLOBAL"),
		/** shared users */
		@SuppressWarnings("javadoc")
		SHARING						("SHARING"),
		/** global and shared users */
		@SuppressWarnings("javadoc")
		GLOBAL_AND_SHARING						("GLOBAL_AND_SHARING")
	;

	private final String	value;

	private InviteUsersViewMode(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	/**
	 * Returns null when no constant matches.
	 */
	public static InviteUsersViewMode valueOfString(String aType) {
		if (aType != null) {
			for (InviteUsersViewMode type : values()) {
				if (aType.equals(type.value)) {
					return type;
				}
			}
		}
		return null;
	}
}

	/**
	 * WebCube subsystem my projects view modes
	 *
	 */
	public static enum MyProjectsViewMode implements IsCubeSerializable {
		/** users projects should be viewed as search-query-result */
		@SuppressWarnings("javadoc")
		AS_SEARCH_QUERY_RESULTS								("SEARCH_QUERY_RESULTS"),
		/** users projects should be viewed as public directories render */
		@SuppressWarnings("javadoc")
		AS_PUBLIC_DIRECTORIES						("PUBLIC_DIRECTORIES");

		private final String	value;

		private MyProjectsViewMode(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}

		/**
		 * Returns null when no constant matches.
		 */
		public static MyProjectsViewMode valueOfString(String aType) {
			if (aType != null) {
				for (MyProjectsViewMode type : values()) {
					if (aType.equals(type.value)) {
						return type;
					}
				}
			}
			return null;
		}
	}

	/**
	 * WebCube quick access toolbar types
	 *
	 */
	public static enum QuickAccessToolbarType implements IsCubeSerializable {
		/** searchresult type */
		@SuppressWarnings("javadoc")
		SEARCH("ribbon.searchresult"),
		/** workbasket csb type */
		@SuppressWarnings("javadoc")
		WORKBASKET_CSB("ribbon.workbasket.csb"),
		/**
		 * task type
		 */
		@SuppressWarnings("javadoc")
		TASK("ribbon.task"),
		/** workbasket type */
		@SuppressWarnings("javadoc")
		WORKBASKET("ribbon.workbasket"),
		/**
		 * workitem type
		 */
		@SuppressWarnings("javadoc")
		WORKITEM("ribbon.workitem"),
		/** regular document type */
		@SuppressWarnings("javadoc")
		DOCUMENT("ribbon.document"),
		/** folder type */
		@SuppressWarnings("javadoc")
		FOLDER("ribbon.folder"),
		/** directory type */
		@SuppressWarnings("javadoc")
		DIRECTORY("ribbon.directory"),
		/** filing type */
		@SuppressWarnings("javadoc")
		FILING("ribbon.filing"),
		/** new task type */
		@SuppressWarnings("javadoc")
		TASK_NEW("ribbon.task.new"),
		/** version type */
		@SuppressWarnings("javadoc")
		VERSION("ribbon.version"),
		/** key change type */
		@SuppressWarnings("javadoc")
		KEYCHANGE("ribbon.keychange"),
		/** dashboard type */
		@SuppressWarnings("javadoc")
		DASHBOARD("ribbon.dashboard")
		;

		private final String	value;

		private QuickAccessToolbarType(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}

		/**
		 * Matches on the ribbon key string, not the constant name; null when unknown.
		 */
		public static QuickAccessToolbarType valueOfString(String aType) {
			if (aType != null) {
				for (QuickAccessToolbarType type : values()) {
					if (aType.equals(type.value)) {
						return type;
					}
				}
			}
			return null;
		}
	}
}
