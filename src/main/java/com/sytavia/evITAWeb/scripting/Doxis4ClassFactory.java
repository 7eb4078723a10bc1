package com.sytavia.evITAWeb.scripting;

import com.sytavia.blueline.IDescriptorProfile;
import com.sytavia.evITAWeb.api.toolbar.Button;
import com.sytavia.evITAWeb.api.toolbar.Toolbar;
import com.sytavia.evITAWeb.api.wiki.IWikiProfile;

/**
 * Creates the objects of the scripting API that scripts and the server hand to each other.
 */
public final class Doxis4ClassFactory {

	private Doxis4ClassFactory() {
	}

	/**
	 * Creates an empty ribbon extension for a script to fill.
	 */
	public static Toolbar createCustomRibbonExtension() {
		return new com.sytavia.evITAWeb.components.common.toolbar.Toolbar();
	}

	/**
	 * Creates a button of the default type.
	 */
	public static Button getButton() {
		return new ScriptingButton();
	}

	/**
	 * Creates a wiki profile that is not enabled and has no descriptor profile.
	 */
	public static IWikiProfile getWikiProfile() {
		return new WikiProfile();
	}

	/**
	 * A button a script adds to a ribbon or a dialog.
	 */
	public static class ScriptingButton implements Button {

		private String classToExecute;
		private String iconID;
		private String id;
		private String imagePath;
		private String messageBeforeAction;
		private String name;
		private String redirectionUrl;
		private String title;
		private String toolTip;
		private ButtonType type = ButtonType.TYPE16;
		private boolean synchronizedExecution;

		@Override
		public String getClassToExecute() {
			return this.classToExecute;
		}

		/**
		 * Sets the button action class run on a click.
		 */
		public void setClassToExecute(String classToExecute) {
			this.classToExecute = classToExecute;
		}

		@Override
		public String getIconID() {
			return this.iconID;
		}

		/**
		 * Sets the icon id.
		 */
		public void setIconID(String iconID) {
			this.iconID = iconID;
		}

		@Override
		public String getId() {
			return this.id;
		}

		/**
		 * Sets the id.
		 */
		public void setId(String id) {
			this.id = id;
		}

		@Override
		public String getImagePath() {
			return this.imagePath;
		}

		/**
		 * Sets the image path.
		 */
		public void setImagePath(String imagePath) {
			this.imagePath = imagePath;
		}

		@Override
		public String getMessageBeforeAction() {
			return this.messageBeforeAction;
		}

		/**
		 * Sets the message shown before the action runs.
		 */
		public void setMessageBeforeAction(String messageBeforeAction) {
			this.messageBeforeAction = messageBeforeAction;
		}

		@Override
		public String getName() {
			return this.name;
		}

		/**
		 * Sets the name.
		 */
		public void setName(String name) {
			this.name = name;
		}

		@Override
		public String getRedirectionUrl() {
			return this.redirectionUrl;
		}

		/**
		 * Sets the URL opened on a click.
		 */
		public void setRedirectionUrl(String redirectionUrl) {
			this.redirectionUrl = redirectionUrl;
		}

		@Override
		public String getTitle() {
			return this.title;
		}

		@Override
		public void setTitle(String title) {
			this.title = title;
		}

		@Override
		public String getToolTip() {
			return this.toolTip;
		}

		@Override
		public void setToolTip(String toolTip) {
			this.toolTip = toolTip;
		}

		@Override
		public ButtonType getType() {
			return this.type;
		}

		/**
		 * Sets the icon size.
		 */
		public void setType(ButtonType type) {
			this.type = type;
		}

		@Override
		public boolean isSynchronizedExecution() {
			return this.synchronizedExecution;
		}

		/**
		 * Sets whether the client waits for the action.
		 */
		public void setSynchronizedExecution(boolean synchronizedExecution) {
			this.synchronizedExecution = synchronizedExecution;
		}
	}

	/**
	 * The wiki settings of a system.
	 */
	private static class WikiProfile implements IWikiProfile {

		private boolean wikiEnabled;
		private IDescriptorProfile descriptorProfile;

		@Override
		public boolean isWikiEnabled() {
			return this.wikiEnabled;
		}

		@Override
		public void setWikiEnabled(boolean wikiEnabled) {
			this.wikiEnabled = wikiEnabled;
		}

		@Override
		public IDescriptorProfile getDescriptorProfile() {
			return this.descriptorProfile;
		}

		@Override
		public void setDescriptorProfile(IDescriptorProfile descriptorProfile) {
			this.descriptorProfile = descriptorProfile;
		}
	}
}
