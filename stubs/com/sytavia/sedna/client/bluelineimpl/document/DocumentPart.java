// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.document;

import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;
import de.serac.bluelineimpl.interfaces.IInternalDocumentPart;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.ContentLinkType;
import com.sytavia.blueline.IAttachmentExtractor;
import com.sytavia.blueline.IDocumentPart;
import com.sytavia.blueline.IFDE;
import com.sytavia.blueline.IFileFDE;
import com.sytavia.blueline.IOverlayLayer;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.imagingservice.IImagingServiceConnector;

/** A content file of a document, held in memory. */
public class DocumentPart implements IInternalDocumentPart, IFileFDE {
	/** Id by which the program finds the part; a part read from the store keeps the one of the stored part. */
	String temporaryID = MemoryStore.get().newId("P");
	/** Id of the stored content (object id and part number), null while the part is new. */
	String contentId;
	private String name;
	private String mimeType;
	private byte[] content;
	private String template;
	private boolean fulltext;
	private final List<IOverlayLayer> layers = new ArrayList<IOverlayLayer>();
	/** The imaging service of the part, made when first asked for. */
	private ImagingServiceConnector imaging;

	/** Creates a part with its file name, mime type and content. */
	public DocumentPart(String name, String mimeType, byte[] content) {
		this.name = name;
		this.mimeType = mimeType != null ? mimeType : name == null ? null : URLConnection.guessContentTypeFromName(name);
		this.content = content == null ? new byte[0] : content;
	}

	/** Returns the content. */
	public byte[] getContent() {
		return content;
	}

	@Override
	public void addOverlayLayer(IOverlayLayer layer) {
		layers.add(layer);
	}

	@Override
	public IAttachmentExtractor getAttachmentExtractor() {
		// the parts hold no attachments of their own (no mail parsing in the in-memory server)
		final List<IDocumentPart> none = new ArrayList<IDocumentPart>();
		return new IAttachmentExtractor() {
			@Override
			public void close() {
				none.clear();
			}

			@Override
			public List<IDocumentPart> getAttachments() {
				return none;
			}
		};
	}

	/** Stamps the annotation layers with the user saving them and returns copies to store. */
	List<IOverlayLayer> saveOverlayLayers(MemoryStore.StoredUser user) {
		String now = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(new Date());
		List<IOverlayLayer> copies = new ArrayList<IOverlayLayer>();
		for (IOverlayLayer l : layers) {
			((OverlayLayer) l).stampOnSave(user, now);
			copies.add(((OverlayLayer) l).copyLayer());
		}
		return copies;
	}

	@Override
	public int getCompleteOverlayLayerCount() {
		return layers.size();
	}

	@Override
	public String getContentLink() {
		return hasLinkedContent() ? new String(content, java.nio.charset.StandardCharsets.UTF_8) : null;
	}

	@Override
	public ContentLinkType getContentLinkType() {
		String link = getContentLink();
		return link == null ? ContentLinkType.UNKNOWN : link.startsWith("\\\\") ? ContentLinkType.UNC : ContentLinkType.URL;
	}

	@Override
	public String getDocumentTemplate() {
		return template;
	}

	@Override
	public IFDE getFDE() {
		return this;
	}

	@Override
	public int getFDEType() {
		return 3;
	}

	@Override
	public int getFileSize() {
		return content.length;
	}

	@Override
	public String getFormatDescription() {
		return mimeType;
	}

	@Override
	public String getShortFormatDescription() {
		int dot = name == null ? -1 : name.lastIndexOf('.');
		return dot < 0 ? "" : name.substring(dot + 1).toUpperCase();
	}

	@Override
	public String getLongFileName() {
		return name;
	}

	@Override
	public String getFilename() {
		return name;
	}

	@Override
	public synchronized IImagingServiceConnector getImagingServiceConnector(ISession session) {
		if (imaging == null) {
			imaging = new ImagingServiceConnector(this);
		}
		return imaging;
	}

	@Override
	public long getLength() {
		return content.length;
	}

	@Override
	public String getLongFilename() {
		return name;
	}

	@Override
	public String getMimeType() {
		return mimeType;
	}

	@Override
	public IOverlayLayer getOverlayLayer(int index) {
		return layers.get(index);
	}

	@Override
	public int getOverlayLayerCount() {
		return layers.size();
	}

	@Override
	public InputStream getRawDataAsStream() {
		return new ByteArrayInputStream(content);
	}

	@Override
	public InputStream getRawDataAsStream(long offset, long end) {
		// the bytes from offset to end, both included, as the byte ranges of a download ask for them
		int from = (int) Math.min(offset, content.length);
		int to = (int) Math.min(content.length, end + 1);
		return new ByteArrayInputStream(Arrays.copyOfRange(content, from, to));
	}

	@Override
	public boolean hasLinkedContent() {
		return "text/uri-list".equals(mimeType);
	}

	@Override
	public boolean isArchived() {
		return true;
	}

	@Override
	public boolean isFulltext() {
		return fulltext;
	}

	@Override
	public void removeOverlayLayer(int index) {
		layers.remove(index);
	}

	@Override
	public void removeOverlayLayer(IOverlayLayer layer) {
		layers.remove(layer);
	}

	@Override
	public void setDocumentTemplate(String template) {
		this.template = template;
	}

	@Override
	public void setFulltext(boolean fulltext) {
		this.fulltext = fulltext;
	}

	@Override
	public void setRawDataAsStream(InputStream in) {
		try {
			content = in.readAllBytes();
		} catch (IOException e) {
			throw new BlueLineException("Cannot read the content of " + name + ": " + e.getMessage());
		}
	}

	@Override
	public String getID() {
		return contentId;
	}

	@Override
	public String getTemporaryID() {
		return temporaryID;
	}

	@Override
	public String getFilenameFromContentObjectAndFDE() {
		return name;
	}
}
