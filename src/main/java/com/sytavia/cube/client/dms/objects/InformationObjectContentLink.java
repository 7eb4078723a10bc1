/*
 * Carries the data of a content link on an information object: a flag, the link text and its type,
 * an optional scripting action, and flags for skipping validation, archiving and validity. Apart
 * from plain accessors, the type checks compare contentLinkType with fixed strings.
 */
package com.sytavia.cube.client.dms.objects;

import com.sytavia.cube.client.objects.HasScriptingActionObject;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Information object link data object
 */
public class InformationObjectContentLink implements IsCubeSerializable, HasScriptingActionObject {

	private static final long serialVersionUID = 361551289058555449L;
	 
	private boolean isContentLink = false;
	private String  contentLink = "";
	private String  contentLinkType = "";
	private ScriptingActionObject scriptingActionObject = null;
	private boolean skipValidation = false;
	/**
	 * Both of these flags start true, so a new link counts as archived and valid until a setter
	 * changes them.
	 */
	private boolean isArchived = true;
	private boolean isValidContentLink = true;
	
	public boolean isContentLink() { return isContentLink; }
	/**
	 * setContentLink is overloaded: the boolean form sets the flag and the String form sets the
	 * link text.
	 */
	public void setContentLink(boolean isContentLink) { this.isContentLink = isContentLink; }
	public String getContentLink() { return contentLink; }
	public void setContentLink(String contentLink) { this.contentLink = contentLink; }
	public String getContentLinkType() { return contentLinkType;}
	public void setContentLinkType(String contentLinkType) { this.contentLinkType = contentLinkType; }
	/**
	 * Returns the action stored by setScriptingActionObject, which is null until one is set.
	 */
	@Override
	public ScriptingActionObject getScriptAction() { return scriptingActionObject; }
	
	public void setScriptingActionObject(ScriptingActionObject scriptingActionObject) {
		this.scriptingActionObject = scriptingActionObject;
	}
	
	/**
	 * Flag if the validation of the content link should be skipped.
	 * @param skipValidation flag for skipping the validation
	 */
	public void setSkipValidation(boolean skipValidation) { this.skipValidation = skipValidation; }
	public boolean isSkipValidation() { return skipValidation; }
	
	public boolean isArchived() { return isArchived; }
	public void setArchived(boolean isArchived) { this.isArchived = isArchived; }
	/**
	 * The literal is the receiver, so a null type gives false instead of throwing, and the match
	 * is case-sensitive, so "url" gives false.
	 */
	public boolean isContentLinkTypeURL() { return "URL".equals(contentLinkType); }
	public boolean isContentLinkTypeUNC() { return "UNC".equals(contentLinkType); }
	public boolean isValidContentLink() { return isValidContentLink; }
	public void setValidContentLink(boolean isValidContentLink) { this.isValidContentLink = isValidContentLink; }

}
