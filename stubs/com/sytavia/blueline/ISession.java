// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

import com.sytavia.blueline.bpm.IBpmDatabase;
import com.sytavia.blueline.bpm.IBpmService;
import com.sytavia.blueline.bpm.IWorkbasket;
import com.sytavia.blueline.metaDataComponents.IDictionary;
import com.sytavia.blueline.reporting.IReportingService;
import com.sytavia.foldermanager.IFolderConnection;
import java.util.Locale;
import java.util.Set;

/** Stand-in for ISession. */
public interface ISession {
	/** Whether the caller can use application2. */
	boolean canUseApplication2(String text);

	/** Whether the caller can use menu item. */
	boolean canUseMenuItem(String text);

	/** Change password. */
	boolean changePassword(String text, String text2);

	/** Returns the accessible workbaskets. */
	Set<IWorkbasket> getAccessibleWorkbaskets();

	/** Returns the bpm databases. */
	Set<IBpmDatabase> getBpmDatabases();

	/** Returns the bpm service. */
	IBpmService getBpmService();

	/** Returns the connected server. */
	String getConnectedServer();

	/** Returns the current role. */
	IRole getCurrentRole();

	/** Returns the database. */
	IDatabase getDatabase(String text);

	/** Returns the database by name. */
	IDatabase getDatabaseByName(String text);

	/** Returns the databases. */
	IDatabase[] getDatabases();

	/** Returns the document server. */
	IDocumentServer getDocumentServer();

	/** Returns the filter rule service. */
	com.sytavia.blueline.security.IFilterRuleService getFilterRuleService();

	/** Returns the folder connection. */
	IFolderConnection getFolderConnection(String text, String text2);

	/** Returns the groups. */
	IGroup[] getGroups();

	/** Returns the id. */
	String getId();

	/** Returns the imaging service settings. */
	com.sytavia.blueline.imagingservice.IImagingServiceSettings getImagingServiceSettings();

	/** Returns the imaging service url. */
	String getImagingServiceURL();

	/** Returns the imaging service version info. */
	String getImagingServiceVersionInfo();

	/** Returns the language. */
	IDictionary getLanguage();

	/** Returns the login information. */
	ILoginInformation getLoginInformation();

	/** Returns the mime type for extension. */
	String getMimeTypeForExtension(String text);

	/** Returns the reporting service. */
	IReportingService getReportingService();

	/** Returns the roles. */
	IRole[] getRoles();

	/** Returns the system. */
	ISystem getSystem();

	/** Returns the translation. */
	String getTranslation(String text);

	/** Returns the unit. */
	IUnit getUnit();

	/** Returns the user. */
	IUser getUser();

	/** Whether it is bpm service supported. */
	boolean isBpmServiceSupported();

	/** Whether it is valid. */
	boolean isValid();

	/** Whether it is valid on server. */
	boolean isValidOnServer();

	/** Sets the current role. */
	void setCurrentRole(IRole role);

	/** Sets the imaging service url. */
	void setImagingServiceURL(String text);

	/** Sets the language. */
	void setLanguage(IDictionary dictionary);

	/** Sets the locale. */
	void setLocale(Locale locale);

	/** Sets the retrieval profile. */
	void setRetrievalProfile(IRetrievalProfile retrievalProfile);

	/** Returns the database of a system with that name or id, or null. */
	IDatabase getDatabaseByName(ISystem system, String name);
}
