/*
 * Holds two document references from a checkout lookup, the newest checked-out version and the
 * exact checked-out version, each stored and returned by plain accessors without checks.
 */
package com.sytavia.cube.server.dms.checkout;

import com.sytavia.blueline.IDocument;

public class DocumentCheckoutVersionInfo
{
	
	private IDocument newestCheckedOutVersion;
	
	private IDocument exactCheckedOutVersion;
	
	
	public IDocument getNewestCheckedOutVersion()
	{
		return newestCheckedOutVersion;
	}
	
	public void setNewestCheckedOutVersion(IDocument doc)
	{
		this.newestCheckedOutVersion = doc;
	}
	
	public IDocument getExactCheckedOutVersion()
	{
		return exactCheckedOutVersion;
	}
	
	public void setExactCheckedOutVersion(IDocument doc)
	{
		this.exactCheckedOutVersion = doc;
	}
	
	
}
