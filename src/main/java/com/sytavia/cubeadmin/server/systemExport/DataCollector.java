/*
 * Gathers a web application's configuration files, server logs, an optional Derby preferences
 * directory, quick access templates and a generated XML snapshot of JVM, servlet and environment
 * data into one zip, and streams that zip to the HTTP response as a download. collect fills the
 * static path list vList, and the helpers append the paths of the zips they request from
 * DirectoryZipper. buildXMLdoc returns the snapshot file, whose path is added last; then ZipExport
 * combines every listed path and the temporary files are deleted. The helpers depend on rootDir
 * and vList being set first, which is why collect is synchronized.
 */
package com.sytavia.cubeadmin.server.systemExport;

import com.sytavia.evITAWeb.admin.SystemConf;
import com.sytavia.evITAWeb.components.exportview.DirectoryZipper;
import com.sytavia.evITAWeb.components.exportview.ZipExport;
import com.sytavia.evITAWeb.framework.EvitaWebSession;
import com.sytavia.toolkit.xml.XMLReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;
import java.util.Vector;

import javax.servlet.ServletContext;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This class zipped all needed files together
 * 
 *
 */
public class DataCollector {
	
	/**
	 * Static state below is shared between calls of collect, so exports are run one at a time.
	 */
	private static Logger log = Logger.getLogger(DataCollector.class);
	
	private static final String DATA_COLLECTOR_ZIP = "webcubeconfig.zip";
	private static final String DERBY = "prefdbderby";	
	private static final String DERBY_DB = "derby";
	private static final String LOGS = "logs";
	/**
	 * Number of trailing path segments cut from the web context root to reach the server folder
	 * that holds its log directory.
	 */
	private static final int STEP_BACK_TO_SERVERLOG = 3;
	
	/**
	 * rootDir is reset from the session on every collect; derbyPath is assigned only in
	 * addUserPreferencesToZip.
	 */
	private static String rootDir, derbyPath;
	/**
	 * Absolute paths of every file that goes into the final zip; a new list is created per export.
	 */
	private static Vector<String> vList;
	
	/**
	 * 
	 * Private constructor
	 * 
	 */
	private DataCollector() {
	}
	
	/**
	 * Get all configuration files and zip them 
	 * 
	 * @param esession
	 * @param conf
	 * @param response
	 * @param session
	 * @throws Exception
	 */

	public static synchronized void collect(EvitaWebSession esession, SystemConf conf, HttpServletResponse response, final HttpSession session) throws Exception{
		
		int n = 0;
		// 1 KB copy buffer; n holds the byte count of each read, or -1 at end of stream.
		byte[] b = new byte[1024];
		rootDir = esession.getStrRoot();
				
		// A fresh list, so paths from an earlier export are not zipped again.
		vList = new Vector<String>();
		vList.add(esession.getFilePathBluelineIni());
		vList.add(esession.getFilePathLog4j());
		vList.add(esession.getFilePathSystemConfXML());
		vList.add(esession.getFilePathFormini());
		vList.add(esession.getFilePathFRMTXTIni());
		vList.add(conf.getParamValue());
		vList.add(esession.getFilePathGlobalProperties());
		vList.add(esession.getFilePathPortalConfig());
		vList.add(esession.getFilePathForgotPasswordConfXml());
		vList.add(esession.getFilePathUrlManagementConfXML());
		vList.add(esession.getAuthenticator().getTechnicalSessionConfiguration().getXmlFilePath());
		vList.add(esession.getProductLabellingConfXML());

		// Each helper appends its own zip path to vList only when its conditions hold, so the list
		// length varies between exports.
		createServerLogZip(esession);				
		addUserPreferencesToZip(esession);
		addQuickAccessToolbarTemplatesToZip(esession);
		// The snapshot path is added after the helpers, making it the last entry in the list.
		File s = buildXMLdoc(rootDir, session); // get all System variables of web application
		vList.add(s.getAbsolutePath());				
		
		// Paths are joined with backslashes throughout this class, including for the temporary zip
		// names deleted below.
		String strFinalZip = rootDir + "\\" + DATA_COLLECTOR_ZIP; 
		String[] sFiles = null;		
		// At least thirteen paths have been added by now, so sFiles is always filled here.
		if (!vList.isEmpty()) {
			sFiles = new String[vList.size()];
			vList.copyInto(sFiles);
		}
		ZipExport.files2zip(strFinalZip, sFiles);
		InputStream input = null;
		ServletOutputStream output = null;				
		try {
			try {
				response.setContentType("application/x-zip");
				response.setHeader("Content-transfer-encoding", "binary");			
				DateFormat df = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss");
				String dateTime = df.format(new Date());				
				// The pattern yields digits split by '-', '_' and ':'; the '-' and ':' become '_',
				// giving names like webcubeconfig_yyyy_MM_dd_HH_mm_ss.zip. The space and dot
				// replacements find nothing with this pattern.
				response.setHeader("Content-Disposition", "attachment; filename=webcubeconfig_" + dateTime.replace(" ", "").replace("-", "_").replace(".", "_").replace(":", "_") + ".zip");		
				response.setHeader("Expires", "0");
				File f = new File(strFinalZip);
				input = new FileInputStream(f);								
				output = response.getOutputStream();
				// Copies the combined zip to the response in chunks of up to 1024 bytes until read
				// returns -1.
				while ((n = input.read(b)) != -1) {
					output.write(b, 0, n);			
				}
				output.close();						
				input.close();
				deleteFile(f);	
			} catch (FileNotFoundException e) {				
				// Wrapped and rethrown, so the outer catch still runs its cleanup.
				throw new Exception(e);
			}
		} catch (Throwable t) {
			// On any failure, streams are closed and the temporary zips and snapshot are removed
			// before the error is rethrown.
			IOUtils.closeQuietly(input);
			IOUtils.closeQuietly(output);
			deleteFile(new File(derbyPath + ".zip"));
			deleteFile(new File(rootDir + "\\" + LOGS + ".zip"));
			deleteFile(new File(s.getAbsolutePath()));
			deleteFile(new File(rootDir + "\\" + "quickaccess" + ".zip"));
			throw t;
		}
		// closeQuietly on streams that were already closed has no effect.
		IOUtils.closeQuietly(input);
		IOUtils.closeQuietly(output);		
		deleteFile(new File(derbyPath + ".zip"));
		deleteFile(new File(rootDir + "\\" + LOGS + ".zip"));
		deleteFile(new File(s.getAbsolutePath()));		
		// The debug message depends only on the quick access zip: deleteFile returns false when
		// that file was never created.
		if(deleteFile(new File(rootDir + "\\" + "quickaccess" + ".zip"))) {
			log.debug("All temporary files was successful deleted! ");
		}
	}
	
	/**
	 * Returns true only when the file existed and FileUtils removed it; a missing file gives false
	 * without error.
	 */
	private static boolean deleteFile(File pFile) {
		boolean isDeleted = false;
		if(pFile.exists()) {
			isDeleted = FileUtils.deleteQuietly(pFile);
		}
		return isDeleted;
	}	
	
	/**
	 * This method gets the webcube server log files, zips them into the root folder
	 * 
	 * @param esession
	 */
	private static void createServerLogZip(EvitaWebSession esession)  {
		File zipServerLog;
		String strFinalTargetPath, strLog; 		
		String strTemp = esession.getWebContextRoot();		
		int iEndWithPath = strTemp.lastIndexOf('/');		
		// dynamic check which server type is selected and set log root folder 
		if(EvitaWebSession.WEBSERVER_INFO.contains("jetty") || EvitaWebSession.WEBSERVER_INFO.contains("Tomcat")) {
			strLog = LOGS;
		} else {
			strLog = "log";
		}		
		// cut and check the context root path 
		for(int i=STEP_BACK_TO_SERVERLOG; i!=0; i--) {
			if (iEndWithPath != -1) {
				strTemp = strTemp.substring(0,iEndWithPath);
				if(!strTemp.isEmpty()) {
					iEndWithPath = strTemp.lastIndexOf('/');
				}
			}
		}
		// if context root path is empty than do nothing
		if (!strTemp.equalsIgnoreCase("")) {
			// For "/a" on Tomcat this gives "/a\logs", a mixed separator path.
			strFinalTargetPath = strTemp + "\\" + strLog;
			try {
				// The zip is expected at rootDir\logs.zip, the same name the cleanup in collect
				// deletes.
				DirectoryZipper dirZipper = new DirectoryZipper(strFinalTargetPath, rootDir + "\\" + LOGS);
				zipServerLog = new File(strTemp);
				// add the server log to files for later zipping
				if(zipServerLog.exists()) {
					vList.add(rootDir + "\\" + LOGS + ".zip");
				}
			} catch (Exception e) {
				// Failures are only logged, so the export continues without server logs.
				log.error("Error adding server logs: ", e);
			}
		}
	}
	
	/**
	 * This method zip the user preferences files 
	 * 
	 * @param esession
	 * @throws Exception
	 */
	private static void addUserPreferencesToZip(EvitaWebSession esession) throws Exception {
		String strTempPrefDirPath;
		// check if the dbms is configured local via derby or a own dbms
		if(!DERBY_DB.equals(esession.getPreferencesDBManager().getResourceName())) {
			return;
		}		
		strTempPrefDirPath = rootDir;
		// if root dir path is empty than do nothing
		if (!strTempPrefDirPath.equalsIgnoreCase("")) {
			derbyPath = strTempPrefDirPath + "\\" + DERBY;
			// zip the file and add to the collector zip	
			DirectoryZipper dirZipper = new DirectoryZipper(derbyPath, derbyPath);
			vList.add(derbyPath + ".zip");
		}				
	}
	
	/**
	 * This method zip the quick access toolbar templates files 
	 * 
	 * @param esession
	 * @throws Exception
	 */
	private static void addQuickAccessToolbarTemplatesToZip(EvitaWebSession esession) throws Exception {
		String strTempQuickAccesPath, strTempTemplatesPath;
		File zipQuickAccessToolbarTemplates;
		
		strTempTemplatesPath = esession.getQuickAccessGlobalXmlFilePath();
		// No global quick access file configured means no templates are exported.
		if(strTempTemplatesPath == null || "".equals(strTempTemplatesPath)) {
			return;
		}
		
		strTempQuickAccesPath = rootDir;
		// if root dir path is empty than do nothing
		if (!strTempQuickAccesPath.equalsIgnoreCase("")) {
			strTempQuickAccesPath += "\\" + "quickaccess";
			// zip the file and add to the collector zip	
			DirectoryZipper dirZipper = new DirectoryZipper(strTempQuickAccesPath, strTempQuickAccesPath);
			zipQuickAccessToolbarTemplates = new File(strTempQuickAccesPath);
			// The check is on the template directory; its .zip is listed only when that directory
			// exists.
			if(zipQuickAccessToolbarTemplates.exists()) {
				vList.add(strTempQuickAccesPath + ".zip");			
			}			
		}				
	}
	
	/**
	 * This method returns a fresh file for the given path, deleting an existing one first
	 * 
	 * @param strPath
	 * @return
	 */
	private static File createNewFile(String strPath) {
		// Only builds a File; nothing is created on disk here. The boolean from delete is ignored.
		File f = new File(strPath);
		if (f.exists()) {
			f.delete();
			f = new File(strPath);
		}
		return f;
	}
	
	/**
	 * This method gets all system variables that uses from the webcube instance  
	 * 
	 * @param strRoot
	 * @param session
	 * @return
	 * @throws IOException
	 */
	private static File buildXMLdoc(String strRoot, HttpSession session)
			throws IOException {
		
		// Prepare the DOM document for writing					
		File f = createNewFile(strRoot + "systemVariables.xml");
		ServletContext sc = session.getServletContext();		
		try {
			// Builder factory from XMLReader's createSecureDocumentBuilderFactory.
			DocumentBuilderFactory dbf = XMLReader.createSecureDocumentBuilderFactory();
			DocumentBuilder myDocBuilder = dbf.newDocumentBuilder();
			Document myDocXML = myDocBuilder.newDocument();			
			Element rootElement = myDocXML.createElement("root");
			myDocXML.appendChild(rootElement);
			
			// system informations
			Element sysinfo = myDocXML.createElement("Systeminformation");
			Element platform = myDocXML.createElement("Platform");
			platform.setTextContent(sc.getServerInfo());
			sysinfo.appendChild(platform);
			rootElement.appendChild(sysinfo);
			
			// create the java system environment variables
			Element javaEnv = myDocXML.createElement("Java-Environment");			
			Element jvmproducer = myDocXML.createElement("JVM-Producer");
			jvmproducer.setTextContent(System.getProperty("java.vm.vendor"));
			javaEnv.appendChild(jvmproducer);
			Element jvmversion = myDocXML.createElement("Java-version");
			jvmversion.setTextContent(System.getProperty("java.runtime.version"));
			javaEnv.appendChild(jvmversion);
			Element jvmfreemem = myDocXML.createElement("JVM_Free_Memory");
			// Integer division by 1048576 rounds down; 536870912 free bytes gives "512 MB".
			jvmfreemem.setTextContent(Long.toString(Runtime.getRuntime().freeMemory() / (1024 * 1024)) + " MB");
			javaEnv.appendChild(jvmfreemem);
			Element jvmmaxmem = myDocXML.createElement("Max_Heap_Memmory");
			jvmmaxmem.setTextContent(Long.toString(Runtime.getRuntime().maxMemory() / (1024 * 1024)) + " MB");
			javaEnv.appendChild(jvmmaxmem);
			Element jvmactualmem = myDocXML.createElement("Actual_Heap_Memmory");
			jvmactualmem.setTextContent(Long.toString(Runtime.getRuntime().totalMemory() / (1024 * 1024)) + " MB");
			javaEnv.appendChild(jvmactualmem);
			Element operatingSystem = myDocXML.createElement("Operating_System");
			operatingSystem.setTextContent(System.getProperty("os.name"));
			javaEnv.appendChild(operatingSystem);
			Element osversion = myDocXML.createElement("Operating_System_Version");
			osversion.setTextContent(System.getProperty("os.version"));
			javaEnv.appendChild(osversion);
			Element javaHome = myDocXML.createElement("Java_Home");
			javaHome.setTextContent(System.getProperty("java.home"));
			javaEnv.appendChild(javaHome);
			Element classpath = myDocXML.createElement("Classpath");
			classpath.setTextContent(System.getProperty("java.class.path"));
			javaEnv.appendChild(classpath);
			Element javaHome2 = myDocXML.createElement("Java_Execution_Directory");
			javaHome2.setTextContent(System.getProperty("user.dir"));
			javaEnv.appendChild(javaHome2);
			Element javaLibraryPath = myDocXML.createElement("Java_Library_Path");
			javaLibraryPath.setTextContent(System.getProperty("java.library.path"));
			javaEnv.appendChild(javaLibraryPath);
			
			// create the web server variables
			Element webApp = myDocXML.createElement("Web-Application");
			Element servapi = myDocXML.createElement("Server_API");
			// Servlet API version as major.minor, for example "3.1".
			servapi.setTextContent(sc.getMajorVersion() + "." + sc.getMinorVersion());
			webApp.appendChild(servapi);
			Element servbasis = myDocXML.createElement("Basis");
			servbasis.setTextContent(sc.getRealPath("/"));
			webApp.appendChild(servbasis);
			Element servcontext = myDocXML.createElement("Context");
			servcontext.setTextContent(sc.getContextPath());
			webApp.appendChild(servcontext);			
			
			// create the system environment variables
			Element sysProp = myDocXML.createElement("System_Properties");
			Element propName = myDocXML.createElement("Name");
			// A fixed "Name" element comes before the property elements.
			propName.setTextContent("Wert");
			sysProp.appendChild(propName);							
									
			Properties p  = null;
			try {
				// Reads the properties inside doPrivileged so the read uses this class's own
				// permissions when a security manager is active.
				p = AccessController.doPrivileged(new PrivilegedAction<Properties>() {
					
					public Properties run() {																
						return System.getProperties();							
					}
				});			
				
				if(p!=null){								
					Iterator<?> it = p.keySet().iterator();
					ArrayList<String> keys = new ArrayList<String>();
										
					while(it.hasNext()) {						
						keys.add((String)it.next());						
					}						
					// Keys are sorted so the properties appear alphabetically in the XML.
					Collections.sort(keys);					
					for(int i=0; i < keys.size(); i++){
						String value = p.getProperty(keys.get(i));						
						if (value == null || value.equals(""))
							value = "&nbsp;";
						// Each key becomes the tag name. A key that is not a legal XML name
						// throws, and the catch below ends the property list at that point.
						Element propElement = myDocXML.createElement(keys.get(i));						
						propElement.setTextContent(value);
						sysProp.appendChild(propElement);
					}						
				} 			
				} catch(Exception ex){
					log.error("", ex);			
				}
				
				// create the webserver environment variables
				Element serverProp = myDocXML.createElement("Environment_Variables");
				
				try {
					Map<String, String> stringMap = System.getenv();
					if(stringMap!=null){									
						Iterator<?> itEnv = stringMap.keySet().iterator();
						// The TreeSet orders the variable names alphabetically.
						TreeSet<String> treeSet = new TreeSet<String>();			
						while(itEnv.hasNext()) {
							Object key = (Object)itEnv.next();
							treeSet.add((String)key);					
						}						
						Iterator<String> it = treeSet.iterator();
						
						while(it.hasNext()) {
							String sKey =it.next();
							String str = sKey;
							// '=', '(' and ')' cannot appear in XML tag names; for example
							// "ProgramFiles(x86)" becomes "ProgramFiles_x86_".
							if (str != null && (str.contains("=") || str.contains("(") ||
								str.contains(")"))) {
								str = str.replace("=", "equal");
								str = str.replace("(", "_");
								str = str.replace(")", "_");
								sKey = str;							
							} 
							String value = System.getenv(sKey);	
							if (value == null || value.trim().length() == 0)
								value = "&nbsp;";								
							Element serverElement = myDocXML.createElement(sKey);						
							serverElement.setTextContent(value);
							serverProp.appendChild(serverElement);
						}											
																					
					}			
				} catch (Exception e) {
					log.error("", e);
				}
				
				// append all systemvariables to the single xml document
				rootElement.appendChild(javaEnv);
				rootElement.appendChild(webApp);
				rootElement.appendChild(sysProp);
				rootElement.appendChild(serverProp);								
				
				// Prepare the output file
															
				Transformer transformer = TransformerFactory.newInstance().newTransformer();
			    
			    // Write the DOM document to a file
			    StreamResult result = new StreamResult(f);		      
			    DOMSource source = new DOMSource(myDocXML);
			    try {
					// A failed write is only logged, and f is still returned and then zipped by
					// collect.
					transformer.transform(source, result);
				} catch (Exception ex) {				
					log.error("", ex);
				} finally {					
					// Closes only a stream set on the result; a StreamResult built from a File
					// carries a system id rather than a stream.
					if(result!=null && result.getOutputStream()!=null) {
						result.getOutputStream().close(); //note! must be closed					
					}
				}		      
	  
			} catch (Exception ex) {			
				// Any failure while building the document is logged, not thrown, so collect always
				// receives a File path.
				log.error("", ex);
			}
											
		return f;
	}


}
