/*
 * Describes a request to render one page: the page identity plus a ticket id, a target width and
 * height, a render library and whether layers should be returned. Two requests are equal when
 * ticket, representation number, part id and page number match. hashCode is built from those same
 * four fields, so equal objects hash alike. Width, height, library and the layer flag play no part
 * in equality.
 */
package com.sytavia.viewer.html5viewer.client.services.transfer;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Objects;

public class PageRenderObject extends PageObject implements IsCubeSerializable {

	private static final long	serialVersionUID	= -6198392101451577534L;
	/**
	 * These four fields are package-private, unlike returnLayers, so code in the same package can
	 * reach them without the accessors.
	 */
	String						ticketId;
	long						width;
	long						height;
	RenderLibrary				renderLibrary;
	private boolean				returnLayers;

	public String getTicketId() {
		return this.ticketId;
	}

	public void setTicketId(final String ticketId) {
		this.ticketId = ticketId;
	}

	public long getWidth() {
		return this.width;
	}

	public void setWidth(final long width) {
		this.width = width;
	}

	public long getHeight() {
		return this.height;
	}

	public void setHeight(final long height) {
		this.height = height;
	}

	public RenderLibrary getRenderLibrary() {
		return this.renderLibrary;
	}

	public void setRenderLibrary(final RenderLibrary renderLibrary) {
		this.renderLibrary = renderLibrary;
	}

	public boolean isReturnLayer() {
		return this.returnLayers;
	}

	public void setReturnLayers(final boolean returnLayers) {
		this.returnLayers = returnLayers;
	}

	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder("PageRenderObject:{");
		stringBuilder.append("\nticketId =").append(this.ticketId);
		stringBuilder.append("\nrepNo =").append(getRepNo());
		stringBuilder.append("\npartId =").append(getPartId());
		stringBuilder.append("\npartNo =").append(getPartNo());
		stringBuilder.append("\npageNo =").append(getPageNo());
		stringBuilder.append("\nwidth =").append(this.width);
		stringBuilder.append("\nheight =").append(this.height);
		stringBuilder.append("\nrenderLibrary =").append(this.renderLibrary);
		stringBuilder.append("\nreturnLayers =").append(this.returnLayers);
		stringBuilder.append("}");
		return stringBuilder.toString();
	}

	/**
	 * When obj is not a PageRenderObject, or any of the four fields differs, this falls back to
	 * the inherited equals. Neither PageObject nor PartObject overrides equals, so that fallback
	 * holds only for the same instance.
	 */
	@Override
	public boolean equals(final Object obj) {
		if (obj instanceof PageRenderObject) {
			PageRenderObject pro = (PageRenderObject) obj;
			if (Objects.equals(this.ticketId, pro.getTicketId())
					&& getRepNo() == pro.getRepNo()
					&& Objects.equals(getPartId(), pro.getPartId())
					&& getPageNo() == pro.getPageNo()) {
				return true;
			}
		}
		return super.equals(obj);
	}

	/**
	 * Uses exactly the fields compared in equals; partNo is left out of both, and a null ticketId
	 * or partId is accepted by Objects.hash.
	 */
	@Override
	public int hashCode() {

		return Objects.hash(
				this.ticketId,
				getRepNo(),
				getPartId(),
				getPageNo());
	}

}
