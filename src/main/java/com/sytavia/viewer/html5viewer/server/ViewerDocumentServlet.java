/*
 * Streams a rendered page image to the browser by proxying it from the imaging service. doGet
 * finds the session object from the ticketid parameter and turns the id parameter into a page key.
 * With that key it looks up the page info and document part that ViewerSessionObject registered,
 * then asks the part's imaging service connector for a stream URL. The URL's bytes are copied to
 * the response with no-cache headers and a content type from getMimeType. Errors are only logged,
 * and the finally block closes the response output stream.
 */
package com.sytavia.viewer.html5viewer.server;

import com.sytavia.blueline.IDocumentPart;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.imagingservice.IPageInfo;
import com.sytavia.blueline.imagingservice.TargetFormat;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.viewer.html5viewer.server.objects.ViewerSessionObject;
import com.sytavia.viewer.html5viewer.server.objects.ViewerSessionObjects;

import de.serac.bluelineimpl.interfaces.IInternalDocumentPart;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Base64;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class ViewerDocumentServlet extends HttpServlet {
	private static final String MIME_TYPE_IMAGE_JPEG = "image/jpeg";
	private static final long serialVersionUID = 1L;
	
	private static final Logger LOG = Logger.getLogger(ViewerDocumentServlet.class);		
			
	/**
	 * POST goes to HttpServlet's default doGet, not to the override below, so a POST gets the
	 * container's method-not-supported error instead of an image.
	 */
	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException,IOException {
		super.doGet(req, resp);
	}
			
	protected void doGet(HttpServletRequest request, HttpServletResponse response)throws ServletException, IOException {
		InputStream httpStream = null;
		ViewerSessionObject sessionObject = null;
		try {
			String guid = EvitaWebHelper.getValueWithoutNull(request.getParameter("ticketid"));
			sessionObject = ViewerSessionObjects.getSessionObject(guid, request);
			String url = "";
			String id = EvitaWebHelper.getValueWithoutNull(request.getParameter("id"));
			// The id arrives URL-encoded over Base64; after both decodings it is the page UUID
			// string used as key in the session object's page maps. Malformed Base64 throws
			// IllegalArgumentException, which the catch below logs.
			id = URLDecoder.decode(id, "UTF-8");
			String partUUID = new String(Base64.getDecoder().decode(id), "UTF-8");
			String mimeType = MIME_TYPE_IMAGE_JPEG;
			if (!StringHelper.isBlank(partUUID) && sessionObject != null) {
				IPageInfo pageInfo = sessionObject.getPageInfo(partUUID);
				IDocumentPart docPart = sessionObject.getDocumentPartForPageUUID(partUUID);
				// Both lookups must succeed; the cast expects the registered part to be an
				// IInternalDocumentPart, otherwise the ClassCastException is logged.
				if (pageInfo != null && docPart != null) {
					IInternalDocumentPart internalDocPart = (IInternalDocumentPart) docPart;
					ISession session = sessionObject.getSession();
					url =  internalDocPart.getImagingServiceConnector(session).getStreamURL(pageInfo); 
					mimeType = getMimeType(pageInfo.getTargetFormat());
				}
			}
			// Returning here still runs the finally block, so the client receives an empty, closed
			// response.
			if (StringHelper.isBlank(url)) {
				LOG.error("no stream url available");
				return;
			}
			// Headers must be set before the first write; the no-cache headers and the past
			// Expires date keep the browser from reusing an earlier page image.
			response.setHeader("Content-transfer-encoding", "binary"); 
			response.setHeader("Content-Disposition", "inline; filename=" + System.currentTimeMillis() + ".jpg"); 
			response.setHeader("Cache-Control", "no-cache");		
			response.setHeader("Pragma", "no-cache");			
			response.setDateHeader("Expires", 0);			
			response.setContentType(mimeType); 
			if (LOG.isDebugEnabled()) {
				LOG.debug("StreamURL for the rendered page: " + url);
			}
			URL src = new URL(url);
			httpStream = src.openStream();
			int byteRead;			
			final int size = 1024;			
			byte[] buffer = new byte[size];
			int totalRead = 0;
			// Copies in 1024-byte chunks until end of stream; a short read writes only the filled
			// prefix, so a 2500-byte image goes out as 1024 + 1024 + 452 bytes.
			while ((byteRead = httpStream.read(buffer)) != -1) {
				if (byteRead < size) {					
					response.getOutputStream().write(buffer, 0, byteRead);				
				} else {					
					response.getOutputStream().write(buffer);				
				}			
			}			
		} catch (RuntimeException | RPCException | IOException exception) {
			LOG.error("Error in ViewerDocumentServlet", exception);
		} finally {			
			if (httpStream != null) {				
				try {					
					httpStream.close();				
				} catch (IOException ioExceptionHttp) {					
					LOG.error("Error in ViewerDocumentServlet", ioExceptionHttp);				
				}			
			}			
			// Runs after errors and the early return alike; an IOException thrown here leaves
			// doGet, because it is outside the try.
			response.getOutputStream().close();			
		}

	}
	
	/**
	 * GIF, PNG and TIFF_G4 get their own types, while JPEG and any other constant give image/jpeg.
	 * A null format throws NullPointerException at the switch, which doGet's catch logs.
	 */
	public String getMimeType(final TargetFormat targetFormat) {
		String result = MIME_TYPE_IMAGE_JPEG;
		switch (targetFormat) {
		case GIF:
			result = "image/gif";
			break;
		case JPEG:
			result = MIME_TYPE_IMAGE_JPEG;
			break;
		case PNG:
			result = "image/png";
			break;
		case TIFF_G4:
			result = "image/tiff";
			break;
		default:
			result = MIME_TYPE_IMAGE_JPEG;
			break;
		}
		return result;
	}
}
