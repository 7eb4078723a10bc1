package com.sytavia.cube.server.session.objects.cache;

import com.sytavia.blueline.IDocument;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Saves uploaded files per tab
 * 
 */
public class UploadedFilesCache {

	/**
	 * Saves the created native IDocument per tab session id.
	 */
	private Map<String, IDocument> createdIDocuments = new HashMap<String, IDocument>();
	private Logger log = Logger.getLogger(this.getClass());
	/**
	 * Saves List of the file ids saved per tab session id
	 */

	private Map<String, List<String>> uploadedFiles = new HashMap<String, List<String>>();

	/**
	 * Adds the file to the cache.
	 * 
	 * @param tabId
	 *            The tab session id
	 * @param fileName
	 *            The path of the file
	 */
	public void addFile(String tabId, String fileName) {
		// A null or empty tabId falls back to the shared default key, so those uploads are cleared
		// together.
		String tab = "default_webcube";
		// If the tabId was not supplied, then use default webcube.
		if (tabId != null && !tabId.isEmpty())
			tab = tabId; 
		List<String> fileList = uploadedFiles.get(tab);
		if (fileList == null) {
			fileList = new Vector<String>();
			uploadedFiles.put(tab, fileList);
		}
		fileList.add(fileName);
	}

	/**
	 * Only one document is kept per tab; adding another replaces the earlier one.
	 */
	public void addIDocument(String browserTabSessionId, IDocument document) {
		String tabSessionId = "default_webcube";
		// If the tabId was not supplied, then use default webcube.
		if (browserTabSessionId != null && !browserTabSessionId.isEmpty())
			tabSessionId = browserTabSessionId; 
		this.createdIDocuments.put(tabSessionId, document);
	}

	/**
	 * Clears all the files from the file system and server's cache information related to them and all the created IDocuments.
	 */
	public void clearAllFiles() {
		// Delete all files
		List<String> fileList = getAllFiles();
		// getAllFiles never returns null; an empty list just logs a count of 0.
		if (fileList != null) {
			log.info("Deleting files....." + fileList.size());
			deleteFiles(fileList);
		}
		this.uploadedFiles.clear();
		this.createdIDocuments.clear();
	}

	/**
	 * Clears all the files from the file system and server's cache information related to them and all the created
	 * IDocuments for the supplied tab id
	 * 
	 * @param tabSession
	 *            Delete files uploaded for this tab session
	 */
	public void clearFiles(String tabSession) {
		// A null or empty id does nothing here, even though files added without an id are stored
		// under the default key.
		if (tabSession != null && !tabSession.isEmpty()) {
			// Delete all files for this tabSession
			List<String> fileList = getFiles(tabSession);
			if (fileList != null) {
				log.info("Deleting files....." + fileList.size() + " for tab [tasession=" + tabSession + "]");
				deleteFiles(fileList);
				// The file list is removed only when files existed; the document entry is removed
				// either way.
				this.uploadedFiles.remove(tabSession);
			}
			//Unregister the created IDocument for this tab
			this.createdIDocuments.remove(tabSession);
		}
	}

	/**
	 * Returns a new combined list, so changing it does not change the cache.
	 */
	public List<String> getAllFiles() {

		List<String> allFiles = new ArrayList<String>();

		for (List<String> tabFiles : uploadedFiles.values()) {
			allFiles.addAll(tabFiles);
		}

		return allFiles;
	}

	/**
	 * Returns the files uploaded for the tab session
	 */
	public List<String> getFiles(String tabSession) {
		return this.uploadedFiles.get(tabSession);
	}

	public IDocument getIDocument(String tabSession) {
		return this.createdIDocuments.get(tabSession);
	}

	/**
	 * The result of delete is not checked, so a file that cannot be removed only shows up in the
	 * log if an exception is thrown.
	 */
	private void deleteFiles(List<String> fileList) {
		for (String filePath : fileList) {
			try {
				log.info("deleting file...." + filePath);
				File file = new File(filePath);
				file.delete();
			} catch (Exception e) {
				log.error("Unable to delete" + filePath, e);
			}
		}
	}

}
