package com.sytavia.evITAWeb.components.archive.objects;

import com.sytavia.evITAWeb.api.archive.EnumContentLinkType;
import com.sytavia.evITAWeb.api.archive.IContentLinkDialog;

/**
 * This class represents a content link dialog object<br/>
 * 
 */
public class ContentLinkDialog implements IContentLinkDialog {
	
	/**
	 * Starts as an empty string with type NONE rather than null. The setters do accept null.
	 */
	private String contentLink = ""; //$NON-NLS-1$
	private EnumContentLinkType contentLinkType = EnumContentLinkType.NONE;
	/**
	 * Exposed through isSkipContentLinkValidation. The default false means validation runs.
	 */
	private boolean skipContentLink = false;
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sytavia.evITAWeb.api.archive.IContentLinkDialog#getContentLink()
	 */
	@Override
	public String getContentLink() {
		
		return this.contentLink;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sytavia.evITAWeb.api.archive.IContentLinkDialog#getContentLinkType()
	 */
	@Override
	public EnumContentLinkType getContentLinkType() {
		
		return this.contentLinkType;
	}
	
	/**
	 * Sets the content link value
	 * 
	 * @param contentLink
	 *            the contentLink to set
	 * 
	 */
	public void setContentLink(String contentLink) {
		
		this.contentLink = contentLink;
	}
	
	public void setContentLinkType(EnumContentLinkType contentLinkType) {
		
		this.contentLinkType = contentLinkType;
	}

	/* (non-Javadoc)
	 * @see com.sytavia.evITAWeb.api.archive.IContentLinkDialog#isSkipContentLinkValidation()
	 */
	@Override
	public boolean isSkipContentLinkValidation() {
		return skipContentLink;
	}
	
	/**
	 * sets the skip content link validation
	 * 
	 * @param skipContentLink
	 * 
	 */
	public void setSkipContentLinkValidation(boolean skipContentLink) {
		
		this.skipContentLink = skipContentLink;
	}

	
	
}
