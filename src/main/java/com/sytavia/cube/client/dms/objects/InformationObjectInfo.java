package com.sytavia.cube.client.dms.objects;

import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Groups the per-document state, descriptors, version, content link and on-init scripting view.
 * The nested objects are created eagerly, so their getters return non-null until a setter replaces
 * them.
 */
public class InformationObjectInfo implements IsCubeSerializable {
	
	private static final long serialVersionUID = -4878177230163221628L;
	
	private DocumentState documentState = new DocumentState();
	/**
	 * Stays 0 and false until set; callers cannot tell an unset value from a real 0 or false.
	 */
	private int hitlistResourceState;
	private boolean searchRetention;
	private Descriptors descriptors = new Descriptors();
	private String docId = "test doc id 111";
	/**
	 * Empty until set, not null.
	 */
	private String versionNumber = "";
	private boolean wikiDocument = false;
	/**
	 * Created with its defaults, which mark the object as archived with a valid link.
	 */
	private InformationObjectContentLink contentLink = new InformationObjectContentLink();
	private boolean commentsOnly;
	
	/**
	 * Holds the object to initialize the <code>ScriptingActionView</code> for the 
	 * on-init action. Null if none is set.
	 */
	private ScriptingActionView onInitScriptingView = null;
		
	public Descriptors getDescriptors() { return descriptors; }
	/**
	 * Returns docId, which has a non-empty default until setDocumentId is called.
	 */
	public String getDocumentId() { return docId; }
	public DocumentState getDocumentState() { return documentState; }
	public int getHitlistResourceState() { return hitlistResourceState; }
	public String getVersionNumber() { return versionNumber; }
	public boolean isSearchRetention() { return searchRetention; }
	public boolean isWikiDocument() { return wikiDocument; }
	/**
	 * Accepts null, which then reaches callers of getDescriptors.
	 */
	public void setDescriptors(Descriptors descriptors) { this.descriptors = descriptors; }
	public void setDocumentId(String docId) { this.docId = docId; }
	public void setHitlistResourceState(int hitlistResourceState) { this.hitlistResourceState = hitlistResourceState; }
	public void setSearchRetention(boolean searchRetention) { this.searchRetention = searchRetention; }
	public void setVersionNumber(String versionNumber) { this.versionNumber = versionNumber; }
	public void setWikiDocument(boolean wikiDocument) { this.wikiDocument = wikiDocument; }
	
	/**
	 * Gets the object to initialize the <code>ScriptingActionView</code> for the 
	 * on-init action.
	 * @return the onInitScriptingView
	 */
	public ScriptingActionView getOnInitScriptingView() { return onInitScriptingView; }
	/**
	 * Sets the object to initialize the <code>ScriptingActionView</code> for the 
	 * on-init action.
	 * @param onInitScriptingView the onInitScriptingView to set
	 */
	public void setOnInitScriptingView(ScriptingActionView onInitScriptingView) { this.onInitScriptingView = onInitScriptingView; }
	
	public InformationObjectContentLink getContentLink() { return contentLink; }
	public void setContentLink(InformationObjectContentLink contentLink) { this.contentLink = contentLink; }
	
	/**
	 * Flag for indicating that the object has only comments.
	 * @param commentsOnly flag for indicating that the object has only comments.
	 */
	public void setCommentsOnly(boolean commentsOnly) { this.commentsOnly = commentsOnly; }
	/**
	 * False unless setCommentsOnly(true) was called.
	 */
	public boolean isCommentsOnly() { return commentsOnly; }

}
