package com.sytavia.cube.server.common;

import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.IThumbnailItem;
import com.sytavia.blueline.InformationObjectType;
import com.sytavia.evITAWeb.framework.DoxisServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.DatatypeConverter;

import org.apache.log4j.Logger;

/**
 * This class does the work of getting the thumbnails.
 *
 */
public class ThumbnailsHelper {

	public static Logger log = Logger.getLogger(ThumbnailsHelper.class);

	/**
	 * Single place to encapsulate the code for retrieving the thumbnails,
	 * keyed by information object id.
	 */
	public static Map<String, String> getThumbnailsUrlList(DoxisServer doxisServer, List<IDocument> infoObjects) {
		// Always returns a map; it stays empty for a null server or list, a server below version
		// 03, or a BlueLineException.
		Map<String, String> thumbnailsById = new HashMap<>();
		try {
			if (doxisServer != null && doxisServer.getCubeSednaServerInfo() != null
					&& doxisServer.getCubeSednaServerInfo().isVersion03OrHigher() && infoObjects != null) {
				// Collect the documents and folders from the infoObjects list.
				List<IInformationObject> docAndFolders = new ArrayList<>();
				for (IInformationObject docOrFolder : infoObjects) {
					// Only documents and folders are sent for thumbnails; other types are skipped.
					if (docOrFolder.getInformationObjectType() == InformationObjectType.DOCUMENT) {
						docAndFolders.add(docOrFolder);
					} else if (docOrFolder.getInformationObjectType() == InformationObjectType.FOLDER) {
						docAndFolders.add(docOrFolder);
					}
				}
				IInformationObject[] resultArr = new IInformationObject[docAndFolders.size()];
				resultArr = docAndFolders.toArray(resultArr);
				IThumbnailItem[] thumbnails = doxisServer.getDocumentServer().getThumbnails(doxisServer.getSession(), resultArr);
				// The image data is stored Base64 encoded
				for (IThumbnailItem thnlItem : thumbnails) {
					// Keyed by information object id; a later item with the same id replaces the
					// earlier one. The value is the image bytes as Base64 text.
					thumbnailsById.put(thnlItem.getInformationObjectID(), DatatypeConverter.printBase64Binary(thnlItem.getImageData()));
				}
			}
		} catch(BlueLineException e) {
			log.error("Failure in getThumbnailsUrlList", e);
		}
		return thumbnailsById;
	}
}
