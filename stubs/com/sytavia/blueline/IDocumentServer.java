// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

import com.sytavia.blueline.lock.ILockInfo;

import com.sytavia.blueline.dashboards.IDashboardElement;

import com.sytavia.blueline.metaDataComponents.IAggregationSummary;

import com.sytavia.blueline.agents.IAgentDefinition;
import com.sytavia.blueline.audittrail.IAuditTrailService;
import com.sytavia.blueline.compoundentities.IClassificationScheme;
import com.sytavia.blueline.compoundentities.IClassificationSchemeNode;
import com.sytavia.blueline.compoundentities.IDirectoryObject;
import com.sytavia.blueline.compoundentities.IDirectoryType;
import com.sytavia.blueline.dashboards.IDashboardDefinition;
import com.sytavia.blueline.dashboards.INavigationTileDefinition;
import com.sytavia.blueline.metaDataComponents.IActiveXWindowDefinition;
import com.sytavia.blueline.metaDataComponents.IArchiveClass;
import com.sytavia.blueline.metaDataComponents.IArchiveFolderClass;
import com.sytavia.blueline.metaDataComponents.IBreadcrumbDefinition;
import com.sytavia.blueline.metaDataComponents.ICustomIconLibrary;
import com.sytavia.blueline.metaDataComponents.IDescriptorMappingTable;
import com.sytavia.blueline.metaDataComponents.IDocumentTemplate;
import com.sytavia.blueline.metaDataComponents.IFilingEnvironment;
import com.sytavia.blueline.metaDataComponents.IFilterableMatrix;
import com.sytavia.blueline.metaDataComponents.IGlobalSettings;
import com.sytavia.blueline.metaDataComponents.IMetaDataConnector;
import com.sytavia.blueline.metaDataComponents.INamespace;
import com.sytavia.blueline.metaDataComponents.IQueryClass;
import com.sytavia.blueline.metaDataComponents.IResultDlg;
import com.sytavia.blueline.metaDataComponents.IStringMatrix;
import com.sytavia.blueline.metaDataComponents.IWFProcess;
import com.sytavia.blueline.metaDataComponents.IWFQueryClass;
import com.sytavia.blueline.metaDataComponents.IWFResultDlg;
import com.sytavia.blueline.metaDataComponents.IWFWorkBasketDefinition;
import com.sytavia.blueline.notification.INotificationSubscription;
import com.sytavia.blueline.notification.INotificationSubscriptionQuery;
import com.sytavia.blueline.notification.INotificationTemplate;
import com.sytavia.blueline.notification.NotificationType;
import com.sytavia.blueline.notification.SubscriptionType;
import com.sytavia.blueline.security.ISecurityManager;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

/** Stand-in for IDocumentServer. */
public interface IDocumentServer extends AutoCloseable {
	/** Closes the connection: its sessions end. */
	@Override
	void close();

	/** Archive document. */
	void archiveDocument(IDocument document, ISession session);

	/** Begin transaction. */
	void beginTransaction(ISession session);

	/** Check password. */
	boolean checkPassword(ISession session, String text);

	/** Checkin document. */
	void checkinDocument(ISession session, IDocument document);

	/** Checkout document. */
	void checkoutDocument(ISession session, IDocument document, String fileName);

	/** Commit transaction. */
	void commitTransaction(ISession session);

	/** Copy document. */
	IDocument copyDocument(ISession session, IDocument document, IArchiveClass archiveClass, IDatabase database, CopyScope[] copyScopes);

	/** Creates comment item. */
	ICommentItem createCommentItem(ISession session, String text, String text2);

	/** Creates directory object. */
	IDirectoryObject createDirectoryObject(ISession session, IDirectoryType directoryType, String text);

	/** Creates notification subscription. */
	INotificationSubscription createNotificationSubscription(ISession session, NotificationType notificationType, SubscriptionType subscriptionType);

	/** Creates notification subscription query. */
	INotificationSubscriptionQuery createNotificationSubscriptionQuery(ISession session);

	/** Creates private dashboard definition. */
	IDashboardDefinition createPrivateDashboardDefinition(ISession session, INamespace namespace, Object value);

	/** Creates public dashboard definition. */
	IDashboardDefinition createPublicDashboardDefinition(ISession session, INamespace namespace, Object value);

	/** Creates rating item. */
	IRatingItem createRatingItem(ISession session, int number, String text, String text2);

	/** Creates session. */
	ISession createSession(ITicket ticket);

	/** Creates similar documents query. */
	IQueryParameter createSimilarDocumentsQuery(ISession session, IDocument document);

	/** Deletes dashboard definition. */
	void deleteDashboardDefinition(ISession session, IDashboardDefinition dashboardDefinition);

	/** Deletes document. */
	void deleteDocument(ISession session, IDirectoryObject directoryObject);

	/** Deletes document. */
	void deleteDocument(ISession session, IDocument document);

	/** Deletes information object. */
	void deleteInformationObject(ISession session, IDocument document, String text, boolean flag);

	/** Deletes notification subscription. */
	void deleteNotificationSubscription(ISession session, INotificationSubscription notificationSubscription);

	/** Finds adaptive cards for information objects. */
	List<String> findAdaptiveCardsForInformationObjects(ISession session, List<IInformationObject> list, String text, Locale locale, Map<String,String> map);

	/** Generate saml request. */
	String generateSamlRequest(ISystem system, String text);

	/** Returns the active xwindow definition. */
	IActiveXWindowDefinition getActiveXWindowDefinition(ISession session, String text);

	/** Returns the agent definition. */
	IAgentDefinition getAgentDefinition(ISession session, String text);

	/** Returns the archive class. */
	IArchiveClass getArchiveClass(String text, ISession session);

	/** Returns the archive classes. */
	IArchiveClass[] getArchiveClasses(ISession session);

	/** Returns the archive folder class. */
	IArchiveFolderClass getArchiveFolderClass(String text, ISession session);

	/** Returns the archive folder classes. */
	IArchiveFolderClass[] getArchiveFolderClasses(ISession session);

	/** Returns the audit trail service. */
	IAuditTrailService getAuditTrailService(ISession session);

	/** Returns the breadcrumb definition. */
	IBreadcrumbDefinition getBreadcrumbDefinition(ISession session, String text);

	/** Returns the class factory. */
	ISerClassFactory getClassFactory();

	/** Returns the classification scheme. */
	IClassificationScheme getClassificationScheme(ISession session, String text);

	/** Returns the classification scheme node. */
	IClassificationSchemeNode getClassificationSchemeNode(ISession session, String text);

	/** Returns the custom icon libraries. */
	ICustomIconLibrary[] getCustomIconLibraries(ISession session);

	/** Returns the dmsaggregation summary. */
	IAggregationSummary getDMSAggregationSummary(ISession session, String text);

	/** Returns the default namespace. */
	INamespace getDefaultNamespace(ISession session);

	/** Returns the descriptor. */
	IDescriptor getDescriptor(String text, ISession session);

	/** Returns the descriptor by name. */
	IDescriptor[] getDescriptorByName(String text, ISession session);

	/** Returns the descriptor for name. */
	IDescriptor getDescriptorForName(ISession session, String text);

	/** Returns the descriptor mapping table. */
	IDescriptorMappingTable getDescriptorMappingTable(ISession session, String text);

	/** Returns the descriptor profile. */
	IDescriptorProfile getDescriptorProfile(ISession session, String text);

	/** Returns the descriptor profiles. */
	IDescriptorProfile[] getDescriptorProfiles(ISession session);

	/** Returns the descriptors. */
	IDescriptor[] getDescriptors(ISession session);

	/** Returns the directories. */
	IDirectoryObject[] getDirectories(ISession session);

	/** Returns the directory type. */
	IDirectoryType getDirectoryType(ISession session, String text);

	/** Returns the directory types. */
	IDirectoryType[] getDirectoryTypes(ISession session);

	/** Returns the document4 id. */
	IDocument getDocument4ID(String text, ISession session);

	/** Returns the document4 id. */
	IDocument getDocument4ID(ISession session, String text, int number);

	/** Returns the document filter. */
	IDocumentFilter getDocumentFilter(int number);

	/** Returns the document import filter. */
	IDocumentImportFilter getDocumentImportFilter(int number);

	/** Returns the document null version. */
	IDocument getDocumentNullVersion(IDocument document, ISession session);

	/** Returns the document template. */
	IDocumentTemplate getDocumentTemplate(String text, ISession session);

	/** Returns the document templates. */
	IDocumentTemplate[] getDocumentTemplates(ISession session);

	/** Returns the documents by ids. */
	IDocumentHitList getDocumentsByIds(List<String> list, ISession session, VersionIdentifier versionIdentifier);

	/** Returns the documents by ids. */
	IDocumentHitList getDocumentsByIds(List<String> list, ISession session, VersionIdentifier versionIdentifier, int number);

	/** Returns the evita filing environment. */
	IFilingEnvironment getEvitaFilingEnvironment(String text, ISession session);

	/** Returns the evita filing environments. */
	IFilingEnvironment[] getEvitaFilingEnvironments(ISession session);

	/** Returns the favorite types. */
	IDirectoryType[] getFavoriteTypes(ISession session);

	/** Returns the favorites. */
	IDirectoryObject[] getFavorites(ISession session);

	/** Returns the filterable string matrix by id. */
	IFilterableMatrix getFilterableStringMatrixByID(String text, ISession session);

	/** Returns the global settings. */
	IGlobalSettings getGlobalSettings(ISession session);

	/** Returns the group. */
	IGroup getGroup(ISession session, String text);

	/** Returns the groups. */
	IGroup[] getGroups(ISession session);

	/** Returns the information object by id. */
	IInformationObject getInformationObjectByID(String text, ISession session);

	/** Returns the information objects by ids. */
	IDocumentHitList getInformationObjectsByIDs(ISession session, List<String> list, VersionIdentifier versionIdentifier, int number, boolean flag);

	/** Returns the internal descriptor. */
	IDescriptor getInternalDescriptor(ISession session, String text);

	/** Returns the internal descriptors. */
	IDescriptor[] getInternalDescriptors(ISession session);

	/** Returns the meta data connector. */
	IMetaDataConnector getMetaDataConnector(ISession session);

	/** Returns the namespace. */
	INamespace getNamespace(ISession session, String text);

	/** Returns the navigation tile definition. */
	INavigationTileDefinition getNavigationTileDefinition(ISession session, String text);

	/** Returns the navigation tile definitions. */
	List getNavigationTileDefinitions(ISession session);

	/** Returns the new document version. */
	IDocument getNewDocumentVersion(IDocument document, ISession session);

	/** Returns the notification templates. */
	INotificationTemplate[] getNotificationTemplates(ISession session);

	/** Returns the object class categories. */
	com.sytavia.blueline.metaDataComponents.IObjectClassCategory[] getObjectClassCategories(ISession session);

	/** Returns the private dashboard definitions. */
	List<IDashboardDefinition> getPrivateDashboardDefinitions(ISession session);

	/** Returns the public dashboard definitions. */
	List<IDashboardDefinition> getPublicDashboardDefinitions(ISession session);

	/** Returns the query class. */
	IQueryClass getQueryClass(String text, ISession session);

	/** Returns the query classes. */
	IQueryClass[] getQueryClasses(ISession session);

	/** Returns the referenced relationships. */
	ILink[] getReferencedRelationships(ISession session, IInformationObject informationObject, boolean flag, boolean flag2, boolean flag3);

	/** Returns the result dlg. */
	IResultDlg getResultDlg(String text, ISession session);

	/** Returns the result dlgs. */
	IResultDlg[] getResultDlgs(ISession session);

	/** Returns the retrieval profile. */
	IRetrievalProfile getRetrievalProfile(ISession session, String text);

	/** Returns the retrieval profiles. */
	IRetrievalProfile[] getRetrievalProfiles(ISession session);

	/** Returns the role. */
	IRole getRole(ISession session, String text);

	/** Returns the role names. */
	List<String> getRoleNames(ISystem system, String text);

	/** Returns the roles. */
	IRole[] getRoles(ISession session);

	/** Returns the saml service provider id. */
	String getSamlServiceProviderID(ISystem system);

	/** Returns the security manager. */
	ISecurityManager getSecurityManager();

	/** Returns the server info. */
	IServerInfo getServerInfo();

	/** Returns the server license info. */
	IServerLicenseInfo getServerLicenseInfo(String text);

	/** Returns the session ticket. */
	String getSessionTicket(ISession session);

	/** Returns the string matrix. */
	IStringMatrix getStringMatrix(String text, ISession session);

	/** Returns the string matrix by id. */
	IStringMatrix getStringMatrixByID(String text, ISession session);

	/** Returns the system. */
	ISystem getSystem(String text);

	/** Returns the systems. */
	ISystem[] getSystems();

	/** Returns the thumbnails. */
	IThumbnailItem[] getThumbnails(ISession session, IInformationObject[] informationObjects);

	/** Returns the unit. */
	IUnit getUnit(ISession session, String text);

	/** Returns the units. */
	IUnit[] getUnits(ISession session);

	/** Returns the user. */
	IUser getUser(ISession session, String text);

	/** Returns the users. */
	IUser[] getUsers(ISession session);

	/** Returns the wfprocess. */
	IWFProcess getWFProcess(String text, ISession session);

	/** Returns the wfprocesses. */
	IWFProcess[] getWFProcesses(ISession session);

	/** Returns the wfquery class. */
	IWFQueryClass getWFQueryClass(String text, ISession session);

	/** Returns the wfquery classes. */
	IWFQueryClass[] getWFQueryClasses(ISession session);

	/** Returns the wfresult dlg. */
	IWFResultDlg getWFResultDlg(String text, ISession session);

	/** Returns the wfwork basket definition. */
	IWFWorkBasketDefinition getWFWorkBasketDefinition(String text, ISession session);

	/** Whether it is alive. */
	boolean isAlive();

	/** Whether it is transaction started. */
	boolean isTransactionStarted(ISession session);

	/** Link information objects. */
	void linkInformationObjects(ISession session, String text, String text2);

	/** Login. */
	ITicket login(ISystem system, String text, String text2, String text3, String text4, Properties properties);

	/** Login. */
	ITicket login(ISystem system, byte[] bytess, String text, Properties properties);

	/** Login. */
	ITicket login(ISystem system, String text, char[] charss);

	/** Login by password reset token. */
	ITicket loginByPasswordResetToken(ISystem system, String text, String text2, String text3, String text4, Properties properties);

	/** Login by saml request. */
	ITicket loginBySamlRequest(ISystem system, byte[] bytess, String text, String text2, Properties properties);

	/** Logout. */
	void logout(ISession session);

	/** Logout. */
	void logout(ITicket ticket);

	/** Query. */
	IDocumentHitList query(IQueryParameter queryParameter, ISession session);

	/** Removes document. */
	void removeDocument(ISession session, IDocument document);

	/** Removes information object. */
	void removeInformationObject(ISession session, IDocument document, String text, boolean flag);

	/** Removes relationship. */
	void removeRelationship(ISession session, ILink link);

	/** Restore document. */
	void restoreDocument(ISession session, IDocument document);

	/** Revoke checkout document. */
	void revokeCheckoutDocument(ISession session, IDocument document);

	/** Rollback transaction. */
	void rollbackTransaction(ISession session);

	/** Search all versions. */
	IDocumentHitList searchAllVersions(IDocument document, ISession session);

	/** Search latest version. */
	IDocument searchLatestVersion(IDocument document, ISession session);

	/** Send password reset mail. */
	void sendPasswordResetMail(ISystem system, String mail, String login, String role, String text2, String text3, Properties properties);

	/** Update document keys. */
	void updateDocumentKeys(IDocument document, ISession session);

	/** Update mutability. */
	void updateMutability(ISession session, IDocument document, int number);

	/** Creates dashboard element. */
	IDashboardElement createDashboardElement();

	/** Returns the checked out documents. */
	List<ILockInfo> getCheckedOutDocuments(ISession session, IUser user);

	/** Returns the favorite type. */
	IDirectoryType getFavoriteType(ISession session, String text);

	/** Returns the namespaces. */
	INamespace[] getNamespaces(ISession session);

	/** Returns the private dashboard definition. */
	IDashboardDefinition getPrivateDashboardDefinition(ISession session, String text);

	/** Returns the public dashboard definition. */
	IDashboardDefinition getPublicDashboardDefinition(ISession session, String text);

	/** Returns the referencing relationships. */
	ILink[] getReferencingRelationships(ISession session, String text, boolean flag, boolean flag2, IDatabase[] databases);

	/** Returns the referencing relationships. */
	ILink[] getReferencingRelationships(ISession session, String text, boolean flag, IDatabase[] databases);

	/** Returns the subscription of the type with that id, or null. */
	INotificationSubscription getNotificationSubscription(ISession session, NotificationType type, String id);

	/** Returns the distinct values of a descriptor among the objects a select-distinct statement finds. */
	List<String> searchAttributeValues(ISession session, String statement, boolean currentVersionOnly, java.util.Date from, java.util.Date to, int timeLimit);
}
