/*
 * Builds mask-caching ids as tabSession + "_" + processDefId and splits them back; all three
 * generators yield the same string.
 */
package com.sytavia.cube.client.dms.filing;

public class FilingUtil {
	
	public static String generateTabSessionForArchiveMask(String tabSession, String processDefId) {
		String tabSessionForMaskCaching = "";
		tabSessionForMaskCaching = tabSession +"_"+processDefId;
		return tabSessionForMaskCaching;
	}
	
	
	public static String generateTabSessionForMetadataMask(String tabSession, String processDefId) {
		String tabSessionForMaskCaching = "";
		tabSessionForMaskCaching = tabSession +"_"+processDefId;
		return tabSessionForMaskCaching;
	}
	
	public static String generateTabSessionForWFSearchMask(String tabSession, String processDefId) {
		String tabSessionForMaskCaching = "";
		tabSessionForMaskCaching = tabSession +"_"+processDefId;
		return tabSessionForMaskCaching;
	}
	
	/**
	 * Does exactly the opposite of {@link #generateTabSessionForArchiveMask(String, String)}.
	 * 
	 * @param fullMaskCachingId the mask caching id
	 * @return the tab session part before the first underscore
	 */
	public static String getTabSessionFromMaskCachingId(String fullMaskCachingId) {
		String tabSession = fullMaskCachingId;
		
		if(fullMaskCachingId != null) {
			int indexUnderscore = fullMaskCachingId.indexOf("_");
			// Requiring index > 0 returns the input unchanged when there is no underscore or it
			// comes first; null stays null. "tab1_pd7" gives "tab1", but "a_b_pd7" gives "a".
			if(indexUnderscore > 0) {
				tabSession = fullMaskCachingId.substring(0, indexUnderscore);
			}
		}
		
		return tabSession;
	}
}
