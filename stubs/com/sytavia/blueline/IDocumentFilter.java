// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

import com.sytavia.blueline.watermark.IWatermarkContainer;
import java.io.InputStream;

/** Stand-in for IDocumentFilter. */
public interface IDocumentFilter {
	/** Append doc part. */
	Object appendDocPart(IDocumentPart documentPart, ISession session, boolean flag, IWatermarkContainer watermarkContainer, boolean flag2);

	/** Append doc part. */
	Object appendDocPart(IDocumentPart documentPart, ISession session, boolean flag);

	/** Append hit list info. */
	Object appendHitListInfo(IHitListInfo hitListInfo, ISession session, IWatermarkContainer watermarkContainer, boolean flag);

	/** Close. */
	void close();

	/** Returns the document input stream. */
	InputStream getDocumentInputStream();
}
