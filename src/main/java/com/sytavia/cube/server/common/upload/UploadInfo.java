/*
 * Holds the result of one upload request: the stored file's name, size, MIME type, client
 * last-modified date, file number, session keys and merged request parameters. UploadHelper.upload
 * fills it, and getOriginalFileName removes the storage prefix from the stored name.
 */
package com.sytavia.cube.server.common.upload;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class UploadInfo {

	private String fileName;
	private long fileSize = 0;
	private Date lastModifiedDate;

	private String mimeType;
	private Map<String, String> requestParameters = new HashMap<String, String>();
	private String subSession;
	/**
	 * Starts as "" rather than null, so an info that is never filled still returns an empty key.
	 */
	private String tabSession = "";
	private int fileNo = 0;
	
	private static final Logger LOG = Logger.getLogger(UploadInfo.class);
	
	public String getFileName() {
		return fileName;
	}
	
	public long getFileSize() {
		return fileSize;
	}

	public Date getLastModifiedDate() {
		return lastModifiedDate;
	}

	public String getMimeType() {
		return mimeType;
	}
	
	/**
	 * Falls back to the stored name when stripping yields ""; a null fileName therefore returns
	 * null.
	 */
	public String getOriginalFileName() {
		String originalFileName = UploadHelper.getOriginalFileName4UploadedFileName(fileName);

		if (originalFileName == null) {
			originalFileName = "";
		}
		if (!"".equals(originalFileName)) {
			return originalFileName;
		}
		return getFileName();
	}
	
	public Map<String, String> getRequestParameters() {
		return requestParameters;
	}
	
	public String getSubSession() {
		return subSession;
	}
	
	public String getTabSession() {
		return tabSession;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	
	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public void setLastModifiedDate(Date lastModifiedDate) {
		this.lastModifiedDate = lastModifiedDate;
	}

	/**
	 * Blank input or "null" clears the date, while unparsable text is only logged and leaves the
	 * previous date unchanged. The value is epoch milliseconds, so "0" becomes the epoch itself.
	 */
	public void setLastModifiedDateByMillisecondsString(String lastModifiedDateString) {
		LOG.debug("Last modified date, Milliseconds value=[" + lastModifiedDateString + "]");
		if ((lastModifiedDateString == null) || lastModifiedDateString.isEmpty() || ("null".equalsIgnoreCase(lastModifiedDateString.trim()))) {
			setLastModifiedDate(null);
		} else { 
			try {
				long millis = Long.parseLong(lastModifiedDateString);
				setLastModifiedDate(new Date(millis));
			} catch (RuntimeException ex) {
				LOG.error("", ex);
			}
		}
	}

	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}

	public void setRequestParameters(Map<String, String> requestParameters) {
		this.requestParameters = requestParameters;
	}
	
	public void setSubSession(String subSession) {
		this.subSession = subSession;
	}
	
	public void setTabSession(String tabSession) {
		this.tabSession = tabSession;
	}

    public int getFileNo() {
        return fileNo;
    }

    public void setFileNo(int fileNo) {
        this.fileNo = fileNo;
    }
}
