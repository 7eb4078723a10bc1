/*
 * Works out which language the online help should use and which directory holds it.
 * getHelpLanguage takes a code from the subsession user's preferences or GUI language, or else
 * from system configuration and a language cookie, mapping locales such as "de_DE" to two-letter
 * codes. For codes it derives, it checks getHelpLanguages, which scans the help folder beside
 * WEB-INF for Output directories containing index.html. getHelpDirectoryName turns a code into the
 * matching directory name.
 */
package com.sytavia.evITAWeb;

import com.sytavia.cube.server.EvitaWebObjects;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.framework.CookieHelper;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.options.IUserPreferences;
import com.sytavia.toolkit.util.ResourceLocator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

public class HelpManagement 
{
	/**
	 * Base name of the help directories, and the prefix getHelpLanguages scans for.
	 */
	private static final String OUTPUT = "Output";

    private HelpManagement(){}
	
	/**
     * Die Werte und das Prinzip:
     * "0" bedeutet language in der Session nehmen oder als Fallback in en.
     * language = de hat kein extra Suffix
     * es gibt weitere oder nur andere
     * Ablauf:
     * Parameter Subsession
     * Wenn Parameter vorliegt, dann über Session, sonst 
     * Helplanguage user
     * 0:
     * 	- browser
     * 	- default aus conf
	 * @param strHelpLanguageClient
     * @return Suffix für Verzeichnis:
     * de -> output
     * tr -> output_tr
	 */
	public static String getHelpDirectoryName(String strHelpLanguageClient)
	{
		// Whitespace-only input also counts as blank. Other values are appended untrimmed, so "
		// en" gives "Output_ en".
		if (strHelpLanguageClient == null || strHelpLanguageClient.trim().length() == 0 || strHelpLanguageClient.equalsIgnoreCase("de")) {
			return OUTPUT;
		}
        return OUTPUT+"_"+strHelpLanguageClient;
	}
	
	/**
	 * Ermittelt die Hilfe Sprache für den Benutzer
	 * @param sess
	 * @param request
	 * @return gefundene sprache oder en
	 */
	public static String getHelpLanguage(HttpSession sess , HttpServletRequest request)
	{		
		// Returned empty only when there are no user preferences and the system properties are
		// missing.
		String strH_language = "";
		
           Logger  log = Logger.getLogger("com.sytavia.evITAWeb.HelpManagent");
           Properties	systemConfig   = EvitaWebObjects.getEvitaWebSession(sess.getServletContext()).getSystemProperties();
           WebSession ws = null;
           IUserPreferences pre = null;
           // Only a non-empty subsession parameter leads to a web session lookup; otherwise the
           // system defaults below are used.
           String strSubSession = EvitaWebHelper.getValueWithoutNull(request.getParameter("subsession"));
           if (strSubSession.compareTo("")!=0){
           	       // A subsession that resolves to no web session falls back to the system
           	       // default.
           	       ws = WebSession.getWebSession(request,strSubSession);
    	           if (ws != null) {
    	               pre = ws.getUserPreferences();
    	           }
           }
           // Without user preferences the language comes from system configuration. A configured
           // value other than "0" is returned as is, without checking that help exists for it.
           if (pre == null) {
          
           	if(systemConfig==null){
           		log.error("systemconf not found");
           	}else{
	           	strH_language=systemConfig.getProperty("evitaweb.global.defaultHelpLanguage");
	           	// A missing property defaults to "de", which skips the cookie branch.
	           	if(strH_language==null){
	           		strH_language="de";
	           	}
	           	if (strH_language.equalsIgnoreCase("0")) {
	           		String strCname="webCubeLanguage";
	           		String cLanguage = CookieHelper.getCookieValue(request, strCname,"",false);
	           		// The cookie locale is mapped to a short code, e.g. "fr_FR" gives "fr". An
	           		// unmapped locale leaves "0", which stays only if it appears among the
	           		// available help languages.
	           		if(cLanguage!=null){
						if (cLanguage.equalsIgnoreCase("en_US")) 
						{
						 strH_language = "en";
						}
						else 
							if (cLanguage.equalsIgnoreCase("de_DE")) 
							{
							strH_language = "de";
							}
							else {
								if (cLanguage.equalsIgnoreCase("it_IT")) 
								{
								strH_language = "it";
								}
								 else {
									if (cLanguage.equalsIgnoreCase("fr_FR")) 
									{
									strH_language = "fr";
									}else{
										if (cLanguage.equalsIgnoreCase("es_ES")) 
										{
										strH_language = "es";
										}
										
									}
									 
								 }
								 
							}
		           	}else{
		           		strH_language="en";
		           	}
	           		String[] helpLanguages = getHelpLanguages();
	           	
	           		
					if(strH_language==null||strH_language.length()==0){
	          			strH_language="en";
		           	}
					// Case-insensitive membership test against the languages with installed help;
					// anything not listed becomes "en".
					boolean isLang = false;
					for (int i=0;i<helpLanguages.length;i++){
	           	    	if(strH_language.equalsIgnoreCase(helpLanguages[i])){
	           	    		isLang = true;
	           	    	}
	           	    }
	           	    if(!isLang){
	           	    	strH_language="en";
	           	    }
           		}
	          	
           	}
           }else{
        	   // A preferred help language other than null or "0" is returned unchecked; only the
        	   // GUI-language fallback below is validated.
        	   strH_language=pre.getHelpLanguage();
           	   if(strH_language==null||strH_language.equalsIgnoreCase("0")){
           		
           		// ws is set whenever pre is, because pre only comes from ws. The GUI language is
           		// then mapped like the cookie value.
           		if(ws!=null){
           			strH_language = ws.getGuiLanguage();
           		}
           		log.info("language ist "+strH_language);
           		 if (strH_language.equalsIgnoreCase("en_US")) {
    				strH_language = "en";
    			} else 
    				if (strH_language.equalsIgnoreCase("de_DE")) {
    					strH_language = "de";
    				}
    				else {
    					if (strH_language.equalsIgnoreCase("it_IT")) {
    						strH_language = "it";
    					} 
    					else {
    						if (strH_language.equalsIgnoreCase("fr_FR")) 
    						{
    						strH_language = "fr";
    						}else{
    							if (strH_language.equalsIgnoreCase("es_ES")) 
    							{
    							strH_language = "es";
    							}
    							
    						}
    					}
    				}
           		 
           		String[] helpLanguages = getHelpLanguages();
        		  		
				if(strH_language==null||strH_language.length()==0){
          			strH_language="en";
	           	}
				boolean isLang = false;
				for(int i=0;i<helpLanguages.length;i++){
           	    	if(strH_language.equalsIgnoreCase(helpLanguages[i])){
           	    		isLang = true;
           	    	}
           	    }
				// An unmapped GUI language such as "nl_NL" passes the mapping unchanged and
				// becomes "en" unless help is installed under that exact name.
				if(!isLang){
           	    	log.info("Help language "+strH_language+ " is not available.");
           	    	strH_language="en";
           	    }           		 
           	   }
           	  
           	
           	
           }
           return strH_language;
    }
	
	
	
	  /**
	   * Takes the help root from the located i18n resource: everything before "WEB-INF" (any case)
	   * plus "help", e.g. "/app/WEB-INF/classes/properties/i18n" gives "/app/help". If "WEB-INF"
	   * is missing or at position 0, nothing is scanned.
	   */
	  public static String[] getHelpLanguages(){
	        ResourceLocator locator = new ResourceLocator();
	        String res = locator.findResourceAsString("properties/i18n");
	        int iPos = res.toUpperCase().indexOf("WEB-INF");
	        List<String> languages = new ArrayList<String>();        
	        if (iPos > 0){
	            res = res.substring(0, iPos);
	            File f = new File(res+"help");
	            if (f!=null){
	                String[] sl = f.list();
	                // list() returns null when the help directory does not exist
	                for (int i=0;sl != null && i<sl.length;i++){
	                    // Only directories holding index.html count. "Output" stands for "de", and
	                    // "Output_tr" for "tr" via substring(7). Other names starting with
	                    // "Output" give no suffix.
	                    if (sl[i].startsWith("Output")){
	                        String dir = res+"help"+File.separator+sl[i];
	                        File fd = new File(dir);
	                        if (fd.isDirectory() && new File(dir+File.separator+"index.html").exists()){
	                            String fileSuffix = null;
	                            if (sl[i].equals("Output"))
	                                fileSuffix = "de";
	                            else
	                                if (sl[i].startsWith("Output_")){
	                                    fileSuffix = sl[i].substring(7);
	                                }
	                            if (fileSuffix != null){
	                                boolean bFound = false;
	                                // Case-insensitive duplicate check, so "Output_EN" and
	                                // "Output_en" yield one entry.
	                                for (String sLang : languages){
	                                    if (sLang.equalsIgnoreCase(fileSuffix))
	                                        bFound = true;
	                                }
	                                if (!bFound)
	                                    languages.add(fileSuffix);
	                            }
	                        }
	                    }
	                }                    
	            }
	            
	        }
	        // The result is never empty: if no help is found, "en" is the only entry.
	        if (languages.isEmpty())
	            languages.add("en");
	        return languages.toArray(new String[languages.size()]);
	    }
	

}
