package com.sytavia.cube.server.dms.export;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * Tracks file names added to one container so that duplicates get numbered names, and derives a
 * file name for the container itself.
 */
public class UniqueFileNamesForContainer {
	private String displayName = null;
	private List<String> docIds = new ArrayList<>();
	private HashMap<String, Integer> fileNames = new HashMap<String, Integer>();
	
	private boolean isDisplayNameSettedFirstTime = false;

	public void addDocId(String docId) {
		this.docIds.add(docId);
	}

	public String addFileName(String fileName, boolean returnName) {
		// A null or empty name is counted as "document".
		if (fileName == null || fileName.isEmpty()) {
			fileName = "document";
		}
		Integer count = fileNames.get(fileName);
		if (count == null) {
			count = 0;
		}
		count++;
		fileNames.put(fileName, count);
		
		if (returnName) {
			// The first occurrence keeps its name; later ones get "-n" before the last extension.
			// For example, the third "a.pdf" becomes "a-2.pdf", and "readme" becomes "readme-1".
			if (count == 1) {
				return fileName;
			}
			
			StringBuilder sb = new StringBuilder();
			int i = fileName.lastIndexOf('.');
			if (i >= 0) {
				sb.append(fileName.substring(0, i));
			} else {
				sb.append(fileName);
			}
			sb.append("-").append(count - 1);
			if (i >= 0) {
				sb.append(fileName.substring(i));
			}
			return sb.toString();
		}
		return null;
	}
	
	/**
	 * Method produces a key for especially a container containing
	 * file documents.
	 * In case if DisplayName is provided then use the Displayname.
	 * Otherwise produce an unique key. 
	 * 
	 * @return container file name or unique file name
	 */
	public String buildContainerFileName() {
		StringBuilder sb = new StringBuilder();
		if (displayName != null) {
			sb.append(displayName);
		}
		// One distinct name added exactly once becomes the container name without its extension. A
		// name added twice does not qualify.
		if (sb.length() == 0 && fileNames.size() == 1) {
			// a single file name was added once:
			// use this name without extension
			for (Map.Entry<String, Integer> e : fileNames.entrySet()) {
				if (e.getValue() == 1) {
					String s = e.getKey();
					int i = s.lastIndexOf('.');
					if (i >= 0) {
						sb.append(s.substring(0, i));
					} else {
						sb.append(s);
					}
				}
			}
		}
		// Otherwise the name is the first 16 hex characters of a SHA-256 over the doc ids and name
		// counts. HashMap iteration order feeds the hash, so the same content could yield a
		// different key if that order differs.
		if (sb.length() == 0) {
			StringBuilder sb1 = new StringBuilder();
			for(String docId : docIds) {
				sb1.append(docId).append("-");
			}
			for (Map.Entry<String, Integer> e : fileNames.entrySet()) {
				sb1.append(e.getKey()).append("-").append(e.getValue()).append("-");
			}
			String s = DigestUtils.sha256Hex(sb1.toString());
			sb.append(s.substring(0, 16));
		}
		return sb.toString();
	}

	/**
	 * Method sets the Display Name. Once a display name has been set,
	 * any further call clears it to null.
	 * 
	 * @param displayName the display name
	 */
	public void setDisplayName(String displayName) {
		// Once a non-empty name is set, any later call clears it, even with the same value. Null
		// or empty values before that are ignored.
		if (this.isDisplayNameSettedFirstTime) {
			if (this.displayName != null) {
				this.displayName = null;
			}
		} else {
			// only a non-empty display name counts as the first one
			if (displayName != null && displayName.length() > 0) {
				this.isDisplayNameSettedFirstTime = true;
				this.displayName = displayName;
			}
		}
	}
}
