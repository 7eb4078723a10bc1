/*
 * Describes a thumbnail render request. It adds a ticket id, a target width and height, a
 * RenderLibrary and a list of page numbers to the page keys inherited from PageObject. equals and
 * hashCode use only the ticket id, repNo, partId and pageNo. Two requests that differ only in
 * size, library or page list therefore compare equal here and hash alike.
 */
package com.sytavia.viewer.html5viewer.client.services.transfer;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ThumbnailRenderObject extends PageObject implements IsCubeSerializable{

	private static final long serialVersionUID = -2954181980115213986L;
	private String ticketId;
	private long width;
	private long height;
	private RenderLibrary renderLibrary;
	/**
	 * Starts empty. The setter stores the caller's list without copying it, and the getter returns
	 * the stored list itself.
	 */
	private List<Integer> renderPagesFromTo = new ArrayList<Integer>();
	
	public String getTicketId() {
		return ticketId;
	}

	public void setTicketId(String ticketId) {
		this.ticketId = ticketId;
	}

	public long getWidth() {
		return width;
	}

	public void setWidth(long width) {
		this.width = width;
	}

	public long getHeight() {
		return height;
	}

	public void setHeight(long height) {
		this.height = height;
	}

	public RenderLibrary getRenderLibrary() {
		return renderLibrary;
	}

	public void setRenderLibrary(RenderLibrary renderLibrary) {
		this.renderLibrary = renderLibrary;
	}

	public List<Integer> getRenderPagesFromTo() {
		return renderPagesFromTo;
	}

	public void setRenderPagesFromTo(List<Integer> pagesToRender) {
			this.renderPagesFromTo = pagesToRender;
	}

	 /**
	  * Returns true when the other object is a ThumbnailRenderObject with the same ticket id,
	  * repNo, partId and pageNo. Otherwise the parent's equals makes the decision, so a mismatch
	  * here does not by itself mean false.
	  */
	 @Override
	    public boolean equals(Object obj)
	    {
	        if(obj instanceof ThumbnailRenderObject)
	        {
	        	ThumbnailRenderObject tro = (ThumbnailRenderObject) obj;
	            // A null ticketId matches only another null ticketId. partId is compared with ==,
	            // which for objects tests identity rather than content.
	            if(Objects.equals(this.ticketId, tro.getTicketId()) && this.getRepNo() == tro.getRepNo() && this.getPartId() == tro.getPartId() && this.getPageNo() == tro.getPageNo())
	            {
	                return true;
	            }
	        }
	        // fall back to the inherited comparison when the page keys differ
	        return super.equals(obj);
	    }

	    @Override
	    public int hashCode()
	    {
	        // Objects.hash accepts a null ticketId and boxes the numbers. For example, two
	        // requests that differ only in width produce the same hash.
	        return Objects.hash(ticketId, this.getRepNo(), this.getPartId(), this.getPageNo());
	    }
}
