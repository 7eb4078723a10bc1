/*
 * Builds the audit-trail grid for one document, folder or task, or for a search across content
 * repositories. initialize reads request parameters and the tab's cached preferences, then runs a
 * fixed chain: initSettings fixes the date window, initAuditTrail builds and runs an IAuditQuery
 * into the auditTrail list, initializeTable adds the columns and one row per record,
 * initActivityFeed registers the query, and updateSettingsForAfterGridLoad writes the dates back
 * to the settings. Each row gets its cells, hidden HTML parameters from
 * createAuditRecordParameters, and a footnote entry that renderFootNoteImpl later turns into text.
 * The static helpers classify a record by its operation category and sub-number, looked up in the
 * session's AuditTrailCache.
 */
package com.sytavia.evITAWeb.components.audittrail;

import com.sytavia.blueline.IContentRepository;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.IRole;
import com.sytavia.blueline.IValueDescriptor;
import com.sytavia.blueline.InformationObjectType;
import com.sytavia.blueline.audittrail.AuditTrailStringProperty;
import com.sytavia.blueline.audittrail.IAuditQuery;
import com.sytavia.blueline.audittrail.IAuditRecord;
import com.sytavia.blueline.audittrail.IAuditTargetReference;
import com.sytavia.blueline.audittrail.IAuditTrailFactory;
import com.sytavia.blueline.audittrail.IAuditTrailService;
import com.sytavia.blueline.bpm.IBpmService;
import com.sytavia.blueline.bpm.IProcessDisplay;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.bpm.IWorkbasket;
import com.sytavia.blueline.bpm.ProcessDisplayAuditTrailScope;
import com.sytavia.blueline.metaDataComponents.ColumnValueFormatRule;
import com.sytavia.blueline.metaDataComponents.DocumentDisplayAuditTrailScope;
import com.sytavia.blueline.metaDataComponents.FolderDisplayAuditTrailScope;
import com.sytavia.blueline.metaDataComponents.IDocumentDisplay;
import com.sytavia.blueline.metaDataComponents.IFolderDisplay;
import com.sytavia.blueline.metaDataComponents.IMetaDataConnector;
import com.sytavia.cube.client.audittrail.AuditRecordParameters;
import com.sytavia.cube.client.audittrail.AuditTrail;
import com.sytavia.cube.client.audittrail.AuditTrailOperationRange;
import com.sytavia.cube.client.audittrail.AuditTrailPreferences;
import com.sytavia.cube.client.audittrail.AuditTrailSearchClientObject;
import com.sytavia.cube.client.audittrail.AuditTrailSettingsView;
import com.sytavia.cube.client.common.organization.OrganizationalElement;
import com.sytavia.cube.client.objects.LayoutObject;
import com.sytavia.cube.client.ui.table.GridMode;
import com.sytavia.cube.client.ui.table.moderngrid.column.ColumnObject;
import com.sytavia.cube.server.CubeSecurityException;
import com.sytavia.cube.server.activityfeed.ActivityFeedAuditTrailManager;
import com.sytavia.cube.server.activityfeed.ActivityFeedQueryConfiguration;
import com.sytavia.cube.server.activityfeed.ActivityFeedQueryData;
import com.sytavia.cube.server.common.DateHelper;
import com.sytavia.cube.server.common.DisplayNameHelper;
import com.sytavia.cube.server.common.organization.OrganizationalHelper;
import com.sytavia.cube.server.dms.document.DocumentViewerTabCacheObject;
import com.sytavia.cube.server.recordsmanagement.CubeFolder;
import com.sytavia.cube.server.sedna.audittrail.AuditTrailHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.cache.AuditTrailCache;
import com.sytavia.cube.server.session.objects.cache.AuditTrailSearchTabCacheObject;
import com.sytavia.cube.server.session.objects.cache.AuditTrailTabCacheObject;
import com.sytavia.cube.server.workflow.bpm.BpmHelperForCSB;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.LocalizationHelper;
import com.sytavia.evITAWeb.api.audittrail.IAuditTrailView;
import com.sytavia.evITAWeb.api.metadata.StringMatrix;
import com.sytavia.evITAWeb.components.common.base.grid.Grid;
import com.sytavia.evITAWeb.components.common.base.grid.UserIconWithMessageDisplayItem;
import com.sytavia.evITAWeb.components.common.html.HTMLHelper;
import com.sytavia.evITAWeb.components.common.table.Item;
import com.sytavia.evITAWeb.components.common.table.Items;
import com.sytavia.evITAWeb.components.common.table.Table;
import com.sytavia.evITAWeb.components.common.table.columns.Column;
import com.sytavia.evITAWeb.components.common.table.rows.Row;
import com.sytavia.evITAWeb.components.task.CubeTaskObject;
import com.sytavia.evITAWeb.cube.GridMapper;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.DescriptorFormatHelper;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.framework.EvitaWebSession;
import com.sytavia.evITAWeb.i18n.Intl;
import com.sytavia.foldermanager.IFolder;
import com.sytavia.internal.foldermanagerimpl.sedna.Folder;
import com.sytavia.sedna.client.bluelineimpl.bpm.Task;
import com.sytavia.sedna.client.bluelineimpl.document.DocumentID;
import com.sytavia.sedna.client.model.AuditQueryOrderColumn;
import com.sytavia.sedna.client.model.OperationType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * Grid subclass whose state is filled by initialize. setSearchAuditTrail must be called before
 * initialize, because it decides which tab cache object is read and whether it is cast to the
 * search variant. initLayoutObject or setLayoutObject must also come first, because addRows reads
 * layoutObject options while the rows are built.
 */
public class AuditTrailComponent extends Grid implements IAuditTrailView{
	/**
	 * Passed to configuration.setTreeViewOnly in initLayoutObject, so the grid is always put into
	 * tree-view-only mode.
	 */
	private final static boolean IS_TREEVIEW_ONLY = true;
	private static final Logger LOG = Logger.getLogger(AuditTrailComponent.class);
	
	/**
	 * Decimal string of this instance's hashCode, set once in the constructor and copied into the
	 * settings by initActivityFeed.
	 */
	private String		activityFeedId;
	
	/**
	 * Null until initAuditTrail replaces it with a fresh list and runQuery appends the results;
	 * getHtml(List, List) clears it, so that method needs initialize to have run first.
	 */
	private List<IAuditRecord> auditTrail;
	
	/**
	 * Holds one footnote entry per rendered row; addRows fills it and renderFootNoteImpl reads it
	 * back by row.
	 */
	private AuditTrailFootNotes auditTrailFootNotes = new AuditTrailFootNotes();
	
	/**
	 * Repositories the query runs against. initAuditTrail resets it to an empty list, the search
	 * path replaces it with findContentRepositories, the standard path hands it to
	 * AuditTrailQueryHelper, and initActivityFeed passes it to the feed configuration.
	 */
	private List<IContentRepository> contentRepositories = new ArrayList<IContentRepository>();
	
	/**
	 * Custom detail data keyed by zero-based display row, filled through setDetails.
	 */
	private Map<Integer, CustomDetailsData> customDetails = new HashMap<>();
	
	/**
	 * End of the query window; set by resetEndDate or parsed from settings, then pushed to
	 * 23:59:59 by updateEndDateForTime.
	 */
	private Date endDate;
	
	/**
	 * Factory of the audit trail service, taken in initAuditTrail and passed to
	 * AuditTrailQueryHelper to build target references.
	 */
	private IAuditTrailFactory factory = null;
	
	/**
	 * Raw "infoobjid" request parameter, used when no cached object can be found for the source.
	 */
	private String informationObjectId;
	
	/**
	 * Parsed "infoobjtype" request parameter; stays 0 when the parameter is missing or not a
	 * number. The values 3, 2 and 30 choose the folder, document and task lookups and also the
	 * start-date default and the footnote text.
	 */
	private int informationObjectType;
	
	/**
	 * Chooses the search path (filters from the search client object) over the standard path (one
	 * source object); set through setSearchAuditTrail before initialize.
	 */
	private boolean isSearchAuditTrail = false;
	
	//set with initLayoutObject
	private LayoutObject layoutObject;
	
	/**
	 * Tab session name of the opening folder, used by findSourceFolder and sent back as a hidden
	 * variable.
	 */
	private String openerTabSessionName;

	/**
	 * Starts from the global property "optShowAuditTrailFootnotes"; addRows overwrites it with
	 * whether any footnote rows are configured.
	 */
	private boolean optShowFootnotes;
	
	/**
	 * True only if the session allows user pictures and the global property
	 * "optShowAuditTrailUserPic" is set; tree grid mode forces it on in initLayoutObject.
	 */
	private boolean optShowPhoto;
	
	/**
	 * Preferences of the current tab, taken from the cache in initialize; a fresh instance is
	 * created and stored back when the cache has none.
	 */
	private AuditTrailPreferences preferences;
	
	/**
	 * Query built in initAuditTrail; filters, dates and targets are added to it before runQuery
	 * executes it.
	 */
	private IAuditQuery query = null;
	
	/**
	 * Search criteria from the search tab cache; stays null outside the search path, and in that
	 * case no query is run.
	 */
	private AuditTrailSearchClientObject searchClientObject = null;
	
	/**
	 * Object whose history is shown; resolved by findSourceInformationObject on the standard path
	 * and left null on the search path.
	 */
	private IInformationObject sourceInformationObject;
	
	/**
	 * Start of the query window; defaults to midnight three months back for folders and one year
	 * back otherwise.
	 */
	private Date startDate;
	
	/**
	 * Result of the system-wide permission check in initAuditTrail, passed on to the activity feed
	 * configuration.
	 */
	private boolean systemPermissions;
	
	/**
	 * Whether endDate is applied to the query; copied from the settings only when the settings
	 * hold a start date.
	 */
	private boolean useEndDate;
	
	/**
	 * The picture column created by initUserPictureColumn, or null when photos are off;
	 * skipColumnByHiddenByLayout compares against it.
	 */
	private Column userPicColumn;
	
	private boolean useStartDate;
	
	/**
	 * Tab session of a document viewer; findSourceDocument prefers the viewer's cached document
	 * when this is set.
	 */
	private String viewerTabSession;
	
	/**
	 * Set in initSearchAuditTrail when any selected category is not a database selection; runQuery
	 * then requires the global audit-trail permission.
	 */
	private boolean isGlobalSearch;

	/**
	 * Initializes the class.
	 * 
	 * @param session
	 *            User session
	 */
	public AuditTrailComponent( WebSession session )
	{
		// The hash code gives each component instance its own activity feed id without a counter.
		this.activityFeedId = Integer.toString(hashCode());
		setWebSession(session);
		EvitaWebSession evitaWebSession = session.getEvitaWebSession();
		// Both conditions must hold; either one being false hides the picture column, unless tree
		// mode later re-enables it.
		optShowPhoto = session.isUserPictureDisplayEnabled() &&  evitaWebSession.getGlobalProperties().getGlobalBooleanProperty("optShowAuditTrailUserPic");
		optShowFootnotes = evitaWebSession.getGlobalProperties().getGlobalBooleanProperty("optShowAuditTrailFootnotes");
	}
	
	/**
	 * Get the log object
	 * 
	 * ---- application
	 * 
	 * @return The log object
	 */
	public static Logger getLogger()
	{
		return LOG;
	}

	/**
	 * Build the description items of an audit record, including the descriptor changes if enabled.
	 * 
	 * ---- application
	 * 
	 * @return The description items
	 */
	private static List<Item> getDescription(AuditTrailComponent component, IAuditRecord auditRecord) {
		// Returns the record's plain description as one item, or, when descriptor changes are
		// enabled and the operation modifies descriptors, one HTML-escaped item per added, changed
		// or removed descriptor instead. Example: new {A=[1]}, old {A=[2], B=[x]} gives
		// "A=[1](modified); (old value=[2])" and "B=[x](removed)".
		List<Item> result = new ArrayList<Item>();
		// A null record yields an empty list rather than an item with an empty description.
		if (auditRecord != null) {
			WebSession webSession = component.getWebSession();
			Item item = new Item(component.getTable());
			String description = "";
			if (auditRecord.getDescription() != null)
				 description = auditRecord.getDescription();
			 item.setItem(description);
			 result.add(item);
			 
			 
			 // The option must be exactly "1" and the server must report version 03 or higher;
			 // otherwise only the plain description is shown.
			 String optionShowDescrC = webSession.getEvitaWebSession().getGlobalProperties().getGlobalProperty("optShowAuditTrailDescriptorChanges");
			 if( optionShowDescrC != null && "1".equals(optionShowDescrC) && webSession.getDMSSession().getCubeSednaServerInfo().isVersion03OrHigher() ) {
				 int opNr = auditRecord.getOperationTypeNr();
				 AuditTrailCache cache = webSession.getAuditTrailCache();
				 // The operation number is appended to a fixed prefix to form the cache key; the
				 // same key format is built in getReferencedObjectType and
				 // isDeletedReferenceObject.
				 String opUUID = "00000014-0015-9000-0000-0000" + opNr;
				 OperationType opType = cache.getOperation(opUUID);
				 int categoryNr = AuditTrailHelper.getCategoryIdAsInt(opNr);
				 if( opType != null && isDescriptionModified( categoryNr, opType ) ) {
				 	// The plain description item is dropped, so descriptor-changing operations
				 	// show only the per-descriptor lines.
				 	result.clear();
                    IValueDescriptor[] newDescriptors = auditRecord.getNewDescriptors();
					// Both maps are keyed by descriptor name; a repeated name keeps the last
					// descriptor in the array.
					Map< String, IValueDescriptor > newDescDict = new TreeMap<String, IValueDescriptor>();
					if( newDescriptors != null && newDescriptors.length > 0 ) {						
						for( int i = 0; i < newDescriptors.length; i++ ) {
							IValueDescriptor valueDesc = newDescriptors[ i ];
							newDescDict.put( valueDesc.getName(), valueDesc );
						}												
					}
					IValueDescriptor[] oldDescriptors = auditRecord.getOldDescriptors();
					Map< String, IValueDescriptor > oldDescDict = new TreeMap<String, IValueDescriptor>();
					if( oldDescriptors != null && oldDescriptors.length > 0 ) {						
						for( int i = 0; i < oldDescriptors.length; i++ ) {
							IValueDescriptor valueDesc = oldDescriptors[ i ];
							oldDescDict.put( valueDesc.getName(), valueDesc );
						}												
					}					
					 if( newDescriptors != null && newDescriptors.length > 0 && newDescDict.size() > 0 ) {						
						 for( int i = 0; i < newDescriptors.length; i++ ) {
							 StringBuilder descBuilder = new StringBuilder();
							 String descName = newDescriptors[ i ].getName();
							 // Removing the name means a repeated descriptor name in the array is
							 // reported only once, because the second lookup returns null.
							 IValueDescriptor newDescValue = newDescDict.remove( descName );
							 // Descriptors with no values are skipped here, and since their old
							 // entry is not removed they show up as removed in the loop below if
							 // an old value exists.
							 if( newDescValue != null && newDescValue.getValues() != null && newDescValue.getValues().length != 0 ) {
								 // Removing the old entry here is what stops a changed descriptor
								 // from also being listed as removed afterwards.
								 IValueDescriptor oldDescValue = oldDescDict.remove( descName );
								 List<String> values = DescriptorFormatHelper.convertToDisplayFormat(webSession, null, newDescValue, false, null);
								 final String valueListStr = "[" + StringUtils.join(values, ",") + "]";								 
								 descBuilder.append("\n").append(DisplayNameHelper.getDisplayName(webSession, newDescValue.getDescriptor())).append("=");
								 if( oldDescValue != null && oldDescValue.getValues() != null && oldDescValue.getValues().length != 0 ) {
									 descBuilder.append( valueListStr ).append("(").append(EvitaWebHelper.getLocalizedText(webSession.getLocalization(), "TXT_DESC_MODIFIED" )).append("); ");
									List<String> oldValues = DescriptorFormatHelper.convertToDisplayFormat(webSession, null, oldDescValue, false, null);
									final String oldValueListStr = "[" + StringUtils.join(oldValues, ",") + "]";									
									// Identical formatted old and new lists mean nothing changed,
									// so the line built so far is discarded and no item is added.
									if( valueListStr.equals(oldValueListStr)) {
										continue;
									}									
									descBuilder.append("(").append(EvitaWebHelper.getLocalizedText(webSession.getLocalization(), "TXT_DESC_OLD_VALUE" )).append("=").append(oldValueListStr).append(") ");
								 } else {
									 descBuilder.append( valueListStr ).append("(").append(EvitaWebHelper.getLocalizedText(webSession.getLocalization(), "TXT_DESC_ADDED" )).append(")");
								 }
								Item item1 = new Item(component.getTable());
								item1.setRenderAsHTML(true);
								// The text is escaped before it is marked as HTML, so descriptor
								// values cannot inject markup; the leading "\n" stays literal
								// text.
								item1.setItem( StringEscapeUtils.escapeHtml4( descBuilder.toString() ) );
								result.add(item1);
							 }						 						
						 }						
					 }
					 // Whatever remains in the old map had no non-empty new counterpart, so each
					 // is reported as removed.
					 for( IValueDescriptor oldDescVal : oldDescDict.values() ) {
						 StringBuilder descBuilder = new StringBuilder();
						 List<String> values = DescriptorFormatHelper.convertToDisplayFormat(webSession, null, oldDescVal, false, null);
						 String valueListStr = "[" + StringUtils.join(values, ",") + "]";
						 descBuilder.append("\n").append(DisplayNameHelper.getDisplayName(webSession, oldDescVal.getDescriptor())).append("=");
						 descBuilder.append(valueListStr).append("(").append(EvitaWebHelper.getLocalizedText(webSession.getLocalization(), "TXT_DESC_REMOVED" )).append(")");
						 Item item1 = new Item(component.getTable());
						item1.setRenderAsHTML(true);
						item1.setItem( StringEscapeUtils.escapeHtml4( descBuilder.toString() ) );
						result.add(item1);
					 }
				}
			}
		}
		return result;
	}
	
	/**
	 * Maps the target's meta type to the numeric object type used in row parameters: DOCUMENT to
	 * 2, RECORD to 3, TASK or PROCESS to 30, and anything else or null to 0.
	 */
	private static int getInformationObjectReferenceType(IAuditTargetReference targetReference) {
		int result = 0;
		if( targetReference != null ) {
			if( "DOCUMENT".equals(targetReference.getMetaTypeDescription()) ) {
				result = 2;
			} else if( "RECORD".equals(targetReference.getMetaTypeDescription()) ) {
				result = 3;
			} else if( "TASK".equals( targetReference.getMetaTypeDescription() ) || 
					"PROCESS".equals( targetReference.getMetaTypeDescription() )) {
				result = 30;
			}
		}
		return result;
	}
	
	/**
	 * Sub-numbers 16 and 17 point to a repository content object; every other operation in
	 * category 1080 opens the record's own object.
	 */
	private static AuditTrail.AuditReferencedObjectType getOperationForCategory1080(int subNr) {
		switch( subNr ) {
		case 16: 
		case 17: 			
		{
			return AuditTrail.AuditReferencedObjectType.REP_CONTENT_OBJECT;
		} 
		default:
			return AuditTrail.AuditReferencedObjectType.OPEN_SELF;
		}
	}
	
	/**
	 * Only sub-number 1 resolves to a content object; the rest are UNKNOWN and may be reclassified
	 * by meta type in createAuditRecordParameters.
	 */
	private static AuditTrail.AuditReferencedObjectType getOperationForCategory1085(int subNr) {
		switch( subNr ) {
		case 1: 			
		{
			return AuditTrail.AuditReferencedObjectType.REP_CONTENT_OBJECT;
		} 
		default:
			return AuditTrail.AuditReferencedObjectType.UNKNOWN;
		}
	}
	
	/**
	 * Sub-numbers 5, 6 and 15 refer to folder nodes and 8 to 10 to links; the rest are UNKNOWN.
	 */
	private static AuditTrail.AuditReferencedObjectType getOperationForCategory1090(int subNr) {
		switch( subNr ) {
		case 5: 
		case 6: 
		case 15:			
		{
			return AuditTrail.AuditReferencedObjectType.FOLDER_NODES;
		} 
		case 8: 
		case 9: 
		case 10: 			
		{
			return AuditTrail.AuditReferencedObjectType.LINK;
		} 

		default:
			return AuditTrail.AuditReferencedObjectType.UNKNOWN;
		}
	}
	
	/**
	 * Sub-numbers 1 and 2 are tasks; 3 and 101 to 104 are process objects.
	 */
	private static AuditTrail.AuditReferencedObjectType getOperationForCategory1160(int subNr)  {
		switch( subNr ) {
		case 1: 
		case 2: 			
		{
			return AuditTrail.AuditReferencedObjectType.TASK;
		}
		case 3: 				
		case 101: 						
		case 102: 		
		case 103: 
		case 104: 	
		{
			return AuditTrail.AuditReferencedObjectType.PROCESS_OBJECT;
		}
		default:
			return AuditTrail.AuditReferencedObjectType.UNKNOWN;
		}
	}
	
	/**
	 * Sub-numbers 1 to 6 are tasks; 7 is not listed here and is treated as a deleted reference by
	 * isDeletedReferenceObject.
	 */
	private static AuditTrail.AuditReferencedObjectType getOperationForCategory1170(int subNr) {
		switch( subNr ) {
		case 1: 
		case 2: 				
		case 3: 
		case 4: 						
		case 5: 
		case 6: 	
		{
			return AuditTrail.AuditReferencedObjectType.TASK;
		}
		default:
			return AuditTrail.AuditReferencedObjectType.UNKNOWN;
		}
	}
	
	/**
	 * Classifies a record by looking up its operation in the cache and dispatching on category and
	 * sub-number. A record whose operation is missing from the cache, or whose category is not one
	 * of the six handled, yields UNKNOWN.
	 */
	private static AuditTrail.AuditReferencedObjectType getReferencedObjectType(IAuditRecord auditRecord, AuditTrailCache cache) {
		AuditTrail.AuditReferencedObjectType globalReferenceType = AuditTrail.AuditReferencedObjectType.UNKNOWN;		
		if( auditRecord != null ) {
			int opNr = auditRecord.getOperationTypeNr();			
			// The category is derived from the operation number alone, while the sub-number comes
			// from the cached operation type.
			int categoryNr = AuditTrailHelper.getCategoryIdAsInt(opNr);
			String opUUID = "00000014-0015-9000-0000-0000" + opNr;
			OperationType opType = cache.getOperation(opUUID);
			if( opType != null ) {
				int subNr = opType.getSubNr();
				switch( categoryNr ) {
				case 1065:
				{
					globalReferenceType = AuditTrail.AuditReferencedObjectType.OPEN_SELF;
					break;					
				}
				case 1080:
				{
					globalReferenceType = getOperationForCategory1080( subNr );  
					break;
				}
				case 1085:
				{
					globalReferenceType = getOperationForCategory1085( subNr );
					break;
				}
				case 1090:
				{
					globalReferenceType = getOperationForCategory1090( subNr );
					break;
				}
				case 1160:
				{
					globalReferenceType = getOperationForCategory1160( subNr );
					break;
				}
				case 1170:
				{
					globalReferenceType = getOperationForCategory1170( subNr );
					break;
				}
				default:
					globalReferenceType = AuditTrail.AuditReferencedObjectType.UNKNOWN;
				}
			}
		}		
		return globalReferenceType;
	}
	
	/**
	 * Fallback classification from the first target's meta type: documents and records open
	 * themselves, tasks and processes are TASK, anything else stays UNKNOWN.
	 */
	private static AuditTrail.AuditReferencedObjectType getReferencedObjectTypeByMetaType(IAuditTargetReference targetReference) {		
		AuditTrail.AuditReferencedObjectType globalReferenceType = AuditTrail.AuditReferencedObjectType.UNKNOWN;
		if( targetReference != null ) {
			if( "DOCUMENT".equals(targetReference.getMetaTypeDescription()) || "RECORD".equals(targetReference.getMetaTypeDescription()) ) {
				globalReferenceType = AuditTrail.AuditReferencedObjectType.OPEN_SELF;
			} else if( "TASK".equals( targetReference.getMetaTypeDescription() ) || 
					"PROCESS".equals( targetReference.getMetaTypeDescription() )) {
					globalReferenceType = AuditTrail.AuditReferencedObjectType.TASK;
			}
		}
		return globalReferenceType;
	}
	
	/**
	 * Decides whether getDescription should list descriptor changes; only categories 1080, 1090,
	 * 1095 and 1160 can return true.
	 */
	private static boolean isDescriptionModified( int categoryNr, OperationType opType ) {
		int subNr = opType.getSubNr();
		boolean result = false;
		switch( categoryNr ) {
		case 1080: 
			result = isDescriptionModifiedForCategory1080(subNr);
			break;
		case 1090: 
			result = isDescriptionModifiedForCategory1090(subNr);
			break;
		case 1095: 
			result = isDescriptionModifiedForCategory1095(subNr);
			break;
		case 1160:
			result = isDescriptionModifiedForCategory1160(subNr);
			break;
		default:
			result = false;
		}
		return result;
	}
	
	/**
	 * Sub-numbers 2 and 15 set the flag; the case block falls into default, which only breaks, so
	 * the result is kept.
	 */
	private static boolean isDescriptionModifiedForCategory1080(int subNr) {
		boolean result = false;
		switch( subNr ) {
		case 2: 
		case 15: 			
		{
			result = true;
		} 
		default:
			break;
		}
		return result;
	}
	
	/**
	 * Sub-numbers 2 and 6 count as descriptor changes in category 1090.
	 */
	private static boolean isDescriptionModifiedForCategory1090(int subNr) {
		boolean result = false;
		switch( subNr ) {
		case 2: 
		case 6: 			
		{
			result = true;
		} 
		default:
			break;
		}
		return result;
	}
	
	/**
	 * Only sub-number 5 counts in category 1095.
	 */
	private static boolean isDescriptionModifiedForCategory1095(int subNr) {
		boolean result = false;
		switch( subNr ) {
		case 5: 			
		{
			result = true;
		} 
		default:
			break;
		}
		return result;
	}
	
	/**
	 * Only sub-number 2 counts in category 1160.
	 */
	private static boolean isDescriptionModifiedForCategory1160(int subNr) {
		boolean result = false;
		switch( subNr ) {
		case 2: 		
		{
			result = true;
		} 
		default:
			break;
		}
		return result;
	}

	/**
	 * Filters the given ids down to those present in the map and keeps their order; a null id list
	 * returns every key of the map. Example: ids [u1, r1] with roles {r1} gives [r1].
	 */
	private static List<String> sublist(Map<String, OrganizationalElement> orgaElements, List<String> allowedOrgaIds) {
		List<String> result = new ArrayList<String>();
		if (allowedOrgaIds == null) {
			result.addAll(orgaElements.keySet());
		} else {
			for (String orgaID : allowedOrgaIds)
				if (orgaElements.get(orgaID) != null)
					result.add(orgaID);
		}
		return result;
	}

	//---------------------------------------------------------------
	
	/**
	 * Get an audit trail entry
	 * 
	 * ---- application
	 * 
	 * @param i Number of the audit trail entry. Starts with 0.
	 * 
	 * @return The audit trail entry
	 */
	public IAuditRecord getAuditRecord( int i )
	{
		// Zero-based index into the full list; throws if auditTrail is still null or the index is
		// out of range.
		return auditTrail.get( i );
	}
	
	/**
	 * Get the audit trail
	 * 
	 * ---- application
	 * 
	 * @return The audit trail
	 */
	public List<IAuditRecord> getAuditTrailRecords()
	{
		return auditTrail;
	}

	/**
	 * @return the contentRepositories
	 */
	public List<IContentRepository> getContentRepositories()
	{
		return contentRepositories;
	}

	/**
	 * Get the custom display of table row details.
	 * 
	 * ---- application
	 * 
	 * @param displayRow The table row that has to be displayed in detail. Starts with 0.
	 * 
	 * @return The custom display of row details.
	 */
	public CustomDetailsData getCustomDetailsZeroBased( int displayRow )
	{
		// Returns null for rows that never received setDetails.
		return customDetails.get( displayRow );
	}
	
	/**
	 * Get the state of the table row items drag and drop function.
	 * 
	 * ---- application
	 * 
	 * @return The drag item state
	 */
	@Override
	public int getDragItemState()
	{
		return 0;
	}

	/**
	 * Get the table row list drag and drop function.
	 * 
	 * ---- application
	 * 
	 * @return The drag list state
	 */
	@Override
	public int getDragListState()
	{
		return 39;
	}

	/**
	 * Render the table data
	 * 
	 * ---- application
	 * 
	 * @throws EvitaWebException
	 * 
	 * @return The output HTML code
	 */
	public synchronized String getHtml( List<IAuditRecord> auditTrail, List<IAuditRecord> auditTrailToDisplay ) throws EvitaWebException
	{
		// Replaces the stored records but appends rows only for the records to display, then
		// renders just those ids.
		this.auditTrail.clear();
		this.auditTrail.addAll(auditTrail);
		boolean includeTaskColumns = false;
		// Task columns are never filled on this path, so no BPM service or task map is needed.
		addRows(auditTrailToDisplay, includeTaskColumns, null, null, null);
		return getHtml(auditTrailToDisplay.stream().map(IAuditRecord::getId).collect(Collectors.toSet()));
	}

	@Override
	public String getNavigation()
	{
		return "";
	}

	/**
	 * ---- informational
	 *
	 * @return the sourceInformationObject
	 */
	public IInformationObject getSourceInformationObject()
	{
		return sourceInformationObject;
	}

	/**
	 * @return true, if initialization succeeded
	 */
	public boolean initialize() throws EvitaWebException
	{
		
		// Applied before the null checks, so the configuration is changed even when initialization
		// returns false.
		configuration.setShowOpenLink(false);
		configuration.getCheckBox().setType(2);

		if( getWebSession() == null )
		{
			return false;
		}

		if (requestData == null)
		{
			return false;
		}

		// The tab session selects the cached audit trail tab whose preferences and search criteria
		// are reused.
		String tabSession = GridMapper.getTabSession(requestData);
		informationObjectId = EvitaWebHelper.getValueWithoutNull( requestData.getParameter( "infoobjid" ) );
		String strType = EvitaWebHelper.getValueWithoutNull( requestData.getParameter( "infoobjtype" ) );
		if( strType != null && !strType.isEmpty() )
		{
			try {
				informationObjectType = Integer.parseInt( strType );
			} catch( NumberFormatException e ) {
				LOG.error( "", e );
			}
		}
		openerTabSessionName = EvitaWebHelper.getValueWithoutNull( requestData.getParameter( "openerTabSessionName" ) );
		viewerTabSession = EvitaWebHelper.getValueWithoutNull( requestData.getParameter( "viewertabsession" ) );
		
		AuditTrailTabCacheObject auditTrailTabCacheObject;
		// With isSearchAuditTrail set this is expected to be an AuditTrailSearchTabCacheObject,
		// because the cast below depends on it.
		auditTrailTabCacheObject = AuditTrailHelper.getAuditTrailTabFromCache( getWebSession(), tabSession, isSearchAuditTrail );

		//--------------------------------------------------------
		// Get audit trail settings
		preferences = auditTrailTabCacheObject.getPreferences();
		if (preferences == null)
		{
			preferences = new AuditTrailPreferences();
			auditTrailTabCacheObject.setPreferences(preferences);
		}
		if( isSearchAuditTrail ) {
			searchClientObject = ((AuditTrailSearchTabCacheObject) auditTrailTabCacheObject).getAuditTrailSearchClientObject();
		}
		
		// Must run before initAuditTrail, which copies the date window into the query.
		initSettings();
		
		//--------------------------------------------------------
		// Query audit trail
		initAuditTrail();

		//--------------------------------------------------------
		// Create table with data
		initializeTable();
		
		// Needs the query and repositories built by initAuditTrail.
		initActivityFeed();
		
		// Writes the possibly defaulted dates back so the settings view shows the window that was
		// actually queried.
		updateSettingsForAfterGridLoad();
		
		//--------------------------------------------------------
		// Configuration

		HTMLHelper.Parameters[] Hiddenvar = new HTMLHelper.Parameters[ 4 ];
		// These values are sent back with the next request; "firsttime" is what initializeTable
		// checks before adding the default sort.
		Hiddenvar[ 0 ] = new HTMLHelper.Parameters( "docid", informationObjectId );
		Hiddenvar[ 1 ] = new HTMLHelper.Parameters( "firsttime", "true" );
		Hiddenvar[ 2 ] = new HTMLHelper.Parameters( "openerTabSessionName", openerTabSessionName );
		Hiddenvar[ 3 ] = new HTMLHelper.Parameters( "viewertabsession", viewerTabSession );
		
		configuration.setHiddenVariables(Hiddenvar);
		
		configuration.setShowTime( true );
		return true;
	}
	
	@Override
	public void initLayoutObject(LayoutObject layoutObject, String objectID, int objectType, String resultDialogId) {
		layoutObject.setObjectId( objectID );
		layoutObject.setType( objectType );
		layoutObject.setResultDialogId( resultDialogId );
		Map<String, String> options = layoutObject.getOptions();
		
		if(!options.containsKey( "rowBorder" )) {
			options.put( "rowBorder", "1" );
		}
		getConfiguration().setGridRowLineEnabled( "1".equals( options.get("rowBorder") ));
		
		if(!options.containsKey( "colBorder" )) {
			options.put( "colBorder", "0" );
		}
		getConfiguration().setGridColumnLineEnabled( "1".equals( options.get("colBorder") ));
		
		// When footnotes are globally disabled the layout option is removed, so a stored layout
		// cannot turn them back on.
		if( optShowFootnotes ) {
			if(!options.containsKey( "showFootnotes" )) {
				options.put( "showFootnotes", "1" );
			}
		} else {
			options.remove("showFootnotes");
		}
		
		configuration.setTreeViewOnly(IS_TREEVIEW_ONLY);
		// Tree mode always shows the photo, whatever the global option said, and turns off picture
		// adjustment in the layout.
		if( GridMode.TREE.name().equals(getGridMode())) {
			setShowPhoto(true);
			layoutObject.setAdjustUserPictureEnabled(false);
			layoutObject.setCollapseAllAllowed(true);
		} else {
			layoutObject.setAdjustUserPictureEnabled(true);
		}
		this.layoutObject = layoutObject;
	}
	
	/**
	 * Only category 1170 with sub-number 7 counts as a deleted reference; every other record, or
	 * one whose operation is not cached, returns false.
	 */
	public static boolean isDeletedReferenceObject(WebSession session, IAuditRecord auditRecord) {
		if (auditRecord != null) {
			int opNr = auditRecord.getOperationTypeNr();
			AuditTrailCache cache = session.getAuditTrailCache();
			int categoryNr = AuditTrailHelper.getCategoryIdAsInt(opNr);
			String opUUID = "00000014-0015-9000-0000-0000" + opNr;
			OperationType opType = cache.getOperation(opUUID);
			if (opType != null) {
				int subNr = opType.getSubNr();
				switch (categoryNr) {
				case 1170: {
					if (subNr == 7) {
						return true;
					}

					break;
				}
				default:
					break;
				}
			}
		}
		return false;
	}
	
	/**
	 * @return the optShowPhoto
	 */
	public boolean isShowPhoto()
	{
		return optShowPhoto;
	}

	/**
	 * @return the systemPermissions
	 */
	public boolean isSystemPermissions()
	{
		return systemPermissions;
	}

	public void setDetails(int displayRow, List<String> columnLabels, StringMatrix columnValues) {
		// Marks the row as having details, overriding the "0", "1" or "2" value from
		// getAuditChangedDescValue.
		customDetails.put( displayRow, new CustomDetailsData(columnLabels, columnValues));
		// The same zero-based index is used for the table row, so it must match an existing row.
		getTable().getRow(displayRow).overwriteParameterValue("detailsValues", "1");
	}
	
	/**
	 * 
	 * ---- internal
	 *
	 * @param layoutObject the layoutObject to set
	 */
	public void setLayoutObject(LayoutObject layoutObject)
	{
		this.layoutObject = layoutObject;
	}
	
	/**
	 * Stores the first target's formatted id as task id only when the record classifies as TASK;
	 * addRows later uses it to look up the task name.
	 */
	public void addTaskIdToFootNode(IAuditRecord auditRecord, AuditTrailFootNotes.AuditTrailFootNote note) {
		IAuditTargetReference[] targetReferences =  auditRecord.getTargetReferences();
		// Indexes slot 0 directly, so the record must carry a non-empty target reference array.
		IAuditTargetReference targetReference1 = targetReferences[0];
		if( getReferencedObjectType(auditRecord, webSession.getAuditTrailCache()) == AuditTrail.AuditReferencedObjectType.TASK &&
				note != null ) {			
			note.setTaskId( getReferenceInformationObjectId(targetReference1, webSession) );
		}
	}
	
	/**
	 * Attaches the record's reference data to the row as hidden parameters; every path returns an
	 * empty string, so callers use the side effect only. Rows without an object are left without
	 * parameters.
	 */
	public String setRowParameters(Row row, IAuditRecord auditRecord) throws EvitaWebException {
		String parametersString = "";
		if(row == null)
			return parametersString;
		if( row.getObject() == null )
		{
			return parametersString;
		}	
		AuditRecordParameters parameters = createAuditRecordParameters(auditRecord, webSession);
		row.setParameters( new HTMLHelper.Parameters[]{ 
				new HTMLHelper.Parameters( "reltype", String.valueOf(parameters.getReferencedObjectType().getValue()) ), 
				new HTMLHelper.Parameters( "relid", parameters.getReferenceObjectId() ),
				new HTMLHelper.Parameters( "nodeid", parameters.getNodeId() ),  
				new HTMLHelper.Parameters( "opnr", String.valueOf(parameters.getOperationTypeNr()) ),
				new HTMLHelper.Parameters( "searchAuditTrailMainReferenceId", parameters.getSearchAuditTrailMainReferenceId()),
				new HTMLHelper.Parameters( "searchAuditTrailMainReferenceUniqueId", parameters.getMainUUID()),
				new HTMLHelper.Parameters( "searchAuditTrailMainReferenceType", String.valueOf(parameters.getSearchAuditTrailMainReferenceType())),
				new HTMLHelper.Parameters( "searchAuditTrailMainReferenceVersionState", String.valueOf(parameters.getSearchAuditTrailMainReferenceVersionState())),
				new HTMLHelper.Parameters( "referenceObjectType", String.valueOf(parameters.getReferenceType())),
				new HTMLHelper.Parameters( "detailsValues", parameters.getAuditChangedDescValue())
		} );		
		return parametersString;
	}	

	/**
	 * Collect the row parameters of an audit record.
	 *
	 * ---- informational
	 * 
	 * @param auditRecord The audit record
	 * @param session User session
	 * 
	 * @return The parameters of the audit record
	 */
	
	public static AuditRecordParameters createAuditRecordParameters(IAuditRecord auditRecord, WebSession session) {
		// Derives where a row points to. The referenced type decides which target slot supplies
		// the reference id and node id; afterwards the first target fills the main reference id,
		// type and version state unless a TASK already set them. UNKNOWN records with a main id
		// that are not deleted are reclassified from the first target's meta type.
		AuditRecordParameters row = new AuditRecordParameters();
		IAuditTargetReference[] targetReferences =  auditRecord.getTargetReferences();
		// Slots 0 to 2 are read directly, so the array must have at least three entries; slots 2
		// and 3 may be null.
		IAuditTargetReference targetReference1 = targetReferences[0];
		IAuditTargetReference targetReference2 = targetReferences[1];
		IAuditTargetReference targetReference3 = targetReferences[2];
		
		String referenceObjectId = "";
		String searchAuditTrailMainReferenceId = "";
		int searchAuditTrailMainReferenceType = 0;
		int searchAuditTrailMainReferenceVersionState = 0;
		int referenceObjectType = 0;
		
		String targetReference1Id = "";
		String targetReference2Id = "";
		String targetReference3Id = "";
		if( targetReferences.length > 0 ) {
			targetReference1Id = targetReference1.getReferenceId();
		} 
		if( targetReference2 != null ) {
			targetReference2Id = targetReference2.getReferenceId();
		}
		if( targetReference3 != null ) {
			targetReference3Id = targetReference3.getReferenceId();
		}
		
		String nodeID = "";
		AuditTrail.AuditReferencedObjectType globalReferenceType = getReferencedObjectType( auditRecord, session.getAuditTrailCache() );
		// Links take the node id from the description and the reference from the second target, or
		// from the third target's raw id when the second has no known meta type.
		if( globalReferenceType == AuditTrail.AuditReferencedObjectType.LINK ) {
			nodeID = getNodeIdForLink(auditRecord);
			referenceObjectType = getInformationObjectReferenceType(targetReference2);
			referenceObjectId = getReferenceIdForLink( referenceObjectType, targetReference2, targetReference3Id, session );
		} else if( globalReferenceType == AuditTrail.AuditReferencedObjectType.FOLDER_NODES ) {
			nodeID = targetReference2Id;
		} else if( globalReferenceType == AuditTrail.AuditReferencedObjectType.REP_CONTENT_OBJECT ) {
			referenceObjectId = targetReference3Id;
		} else if( globalReferenceType == AuditTrail.AuditReferencedObjectType.TASK ) {
			referenceObjectId = getReferenceInformationObjectId( targetReference1, session );						
			searchAuditTrailMainReferenceId = referenceObjectId;
			searchAuditTrailMainReferenceType = 30;
		} else if( globalReferenceType == AuditTrail.AuditReferencedObjectType.PROCESS_OBJECT ) {
			referenceObjectId = getReferenceInformationObjectId( targetReference2, session );
			referenceObjectType = getInformationObjectReferenceType(targetReference2);
		}
		// Runs for every type except a TASK that produced a non-empty id. Example: a DOCUMENT
		// target "X_3" gives main type 2 and version state 1.
		if( searchAuditTrailMainReferenceId.isEmpty() && targetReference1Id != null && !targetReference1Id.isEmpty() ) {
			searchAuditTrailMainReferenceId = getReferenceInformationObjectId( targetReference1, session );
			
			searchAuditTrailMainReferenceType = getInformationObjectReferenceType(targetReference1);
			if( isUnknownWithExistingId(searchAuditTrailMainReferenceId, globalReferenceType, auditRecord, session) ) {
				globalReferenceType = getReferencedObjectTypeByMetaType(targetReference1);
				if( referenceObjectId.isEmpty() ) {
					referenceObjectId = searchAuditTrailMainReferenceId;
				}
			}
			// Computed from the raw first-target id, not the formatted main id.
			searchAuditTrailMainReferenceVersionState = getMainReferenceVersionState(targetReference1Id);
		}
		
		String detailsValue = getAuditChangedDescValue(auditRecord);
		String uuid = getMainUUID(searchAuditTrailMainReferenceId);

		row.setReferenceObjectId(referenceObjectId);
		row.setMainUUID(uuid);
		row.setAuditChangedDescValue(detailsValue);
		row.setSearchAuditTrailMainReferenceVersionState(searchAuditTrailMainReferenceVersionState);
		row.setSearchAuditTrailMainReferenceType(searchAuditTrailMainReferenceType);
		row.setSearchAuditTrailMainReferenceId(searchAuditTrailMainReferenceId);
		row.setNodeId(nodeID);
		row.setOperationTypeNr(auditRecord.getOperationTypeNr());
		row.setReferencedObjectType(globalReferenceType);
		row.setReferenceType(referenceObjectType);
		return row;
	}
	
	private static boolean isUnknownWithExistingId(String referenceIdWithoutVersion, AuditTrail.AuditReferencedObjectType globalReferenceType, IAuditRecord auditRecord, WebSession session) {
		if (!referenceIdWithoutVersion.isEmpty()  && AuditTrail.AuditReferencedObjectType.UNKNOWN.equals(globalReferenceType) && !isDeletedReferenceObject(session, auditRecord) ) {
			return true;
		}
		return false;
	}
	
	/**
	 * Returns 1 when the id carries a version after "_" and 2 otherwise. Example: "abc_3" gives 1;
	 * "abc" and "abc_" give 2, because split drops the trailing empty part.
	 */
	private static int getMainReferenceVersionState(String targetReferencevId) {
		String version = "";
		String[] splitString = targetReferencevId.split("_");
		if (splitString != null && splitString.length >= 2) {
			version = splitString[1];
		}
		int state = Integer.valueOf("2");
		if (!version.isEmpty()) {
			state = Integer.valueOf("1");
		}
		return state;
	}

	
	/**
	 * Chooses the link's reference id by the second target's type: 0 falls back to the third
	 * target's raw id, 30 formats the second target without its version, and others format it with
	 * version.
	 */
	private static String getReferenceIdForLink(int referenceObjectType, IAuditTargetReference targetReference2, String targetReference3Id, WebSession session) {
		String referenceObjectId = "";
		if( referenceObjectType == 0 ) {
			referenceObjectId = targetReference3Id;
		} else if( referenceObjectType == 30) {
			referenceObjectId = getReferenceInformationObjectId(targetReference2, false, session);
		} else {
			referenceObjectId = getReferenceInformationObjectId(targetReference2, session);
		}
		return referenceObjectId;
	}
	
	
	/**
	 * Takes the text between the first and second "=" and cuts it at the first comma. Example:
	 * "node=123,x" gives "123"; a description without "=" gives "".
	 */
	private static String getNodeIdForLink(IAuditRecord auditRecord) {
		String nodeID = "";
		String description = auditRecord.getDescription();
		if( description != null && !description.trim().isEmpty() ) {
			String[] split = description.split("=");
			if( split.length >= 2 ) {
				nodeID = split[1];
				String[] split2 = nodeID.split(",");
				if( split2.length >= 1 ) {
					nodeID = split2[0];
				}
			}
		}
		return nodeID;
	}
	
	/**
	 * Extracts the unique document id from the formatted main reference id; an empty id gives an
	 * empty result without creating a DocumentID.
	 */
	private static String getMainUUID(String searchAuditTrailMainReferenceId) {
		String result = "";
		if( !searchAuditTrailMainReferenceId.isEmpty() ) {
			DocumentID documentID = new DocumentID(searchAuditTrailMainReferenceId);
			result = documentID.getDocumentId();
		}
		return result;
	}

	/**
	 * Returns "2" when the record has old descriptors or internal new descriptors, "1" when it has
	 * only key values or custom attributes, and "0" otherwise; it ends up as the row's
	 * "detailsValues" parameter.
	 */
	private static String getAuditChangedDescValue(IAuditRecord auditRecord) {
		String detailsValue;			
		IValueDescriptor[] oldDescr = auditRecord.getOldDescriptors();
		IValueDescriptor[] newIntDescr = auditRecord.getNewInternalDescriptors( 1 );
		if( (oldDescr != null && oldDescr.length > 0) || (newIntDescr != null && newIntDescr.length > 0)) {
			detailsValue = "2";
		} else if( (auditRecord.getKeyValues() != null && !auditRecord.getKeyValues().isEmpty())
				|| (auditRecord.getCustomAttributes() != null && !auditRecord.getCustomAttributes().isEmpty()) ) {
			detailsValue = "1";
		} else {
			detailsValue = "0";
		}
		return detailsValue;
	}
	
	public void setSearchAuditTrail( boolean isSearchAuditTrail )
	{
		this.isSearchAuditTrail = isSearchAuditTrail;
	}
	
	public void setShowPhoto(boolean optShowPhoto) {
		this.optShowPhoto = optShowPhoto;
	}

	/**
	 * Columns appear in call order; the picture column is added first by initUserPictureColumn,
	 * then operation, user and role. Only search mode enables drag and drop.
	 */
	private void addAllColumns( boolean addTask ) {
		Intl locale = webSession.getLocalization();
		initCheckIfOnlyFixedColumnDisplayed();
		initUserPictureColumn();
		
		Grid grid = table.getComponent();
		boolean treeViewOnly = grid.isShowTreeView();
		if(isSearchAuditTrail) {
			getConfiguration().setCanDragAndDrop(true);
		}
		// init 'fixed' column op (for grid full size mode tree view)
		Column opColumn = Column.createColumn( table, EvitaWebHelper.getLocalizedText(webSession.getLocalization(), "TXT_AUDIT_TRAIL_OPERATION") );
		// The operation column is fixed only in tree-view mode.
		appendColumnImpl(opColumn, "op", true, treeViewOnly);
		
		// init column user
		Column userColumn = Column.createColumn( table, EvitaWebHelper.getLocalizedText(webSession.getLocalization(), "TXT_USER") );
		userColumn.setEssential(true);
		userColumn.setResponsiveTagName(locale.getLocaleString("TXT_FROM2"));
		appendColumnImpl(userColumn, "user", true, false);
		appendColumnImpl(Column.createColumn( table, EvitaWebHelper.getLocalizedText(webSession.getLocalization(), "TXT_ROLLE")), "role", false, false);
		
		// init column timestamp (for grid full size mode tree view)
		if(treeViewOnly)
		{
			// The timestamp column exists only in tree-view mode; the default sort in
			// initializeTable looks it up by the id "timestamp".
			appendTimestampColumn();
			
			// Responsive fixed columns are turned off while the operation column is reconfigured
			// and then turned back on.
			grid.getConfiguration().getFullSizeConfiguration().setResponsiveFixedColumns(false);
			
			opColumn.getConfiguration().setShowFilter(true);
			opColumn.getConfiguration().setShowColumnResizeIconTd(true);
			opColumn.setDisplayAlways(true);
			opColumn.setEssential(true);
			
			table.setForceOnTopFooter(opColumn);
			
			grid.getConfiguration().getFullSizeConfiguration().setResponsiveFixedColumns(true);
		}		
		
		// Task and workbasket columns are shown for a task source but start hidden in search mode,
		// where the task code is also hidden.
		if( addTask || isSearchAuditTrail ) {
			appendColumnImpl(Column.createColumn( table, EvitaWebHelper.getLocalizedText(webSession.getLocalization(), "TXT_TASK") ), "task", !isSearchAuditTrail, false );
			appendColumnImpl(Column.createColumn( table, EvitaWebHelper.getLocalizedText(webSession.getLocalization(), "TXT_WORKBASKET") ), "wb", !isSearchAuditTrail, false);
			appendColumnImpl(Column.createColumn( table, EvitaWebHelper.getLocalizedText(webSession.getLocalization(), "TXT_TASK_CODE") ), "taskcode", false, false);
		}
		appendColumnImpl(Column.createColumn( table, EvitaWebHelper.getLocalizedText(webSession.getLocalization(), "TXT_AUDIT_TRAIL_DEPUTY") ), "deputy", false, false);
		appendColumnImpl(Column.createColumn( table, EvitaWebHelper.getLocalizedText(webSession.getLocalization(), "TXT_AUDIT_TRAIL_DEPUTY_ROLE") ), "deputyRole", false, false);
		// Database and category columns start visible only in search mode.
		appendColumnImpl(Column.createColumn( table, EvitaWebHelper.getLocalizedText(webSession.getLocalization(), "TXT_AUDIT_TRAIL_DATABASE") ), "db", isSearchAuditTrail, false );
		addAuditTargetReferenceColumns( 1, "targetref1id", "targetref1ntype", "targetref1type", "targetref1name", "targetref1namedb", "targetref1namedate" );
		addAuditTargetReferenceColumns( 2, "targetref2id", "targetref2ntype", "targetref2type", "targetref2name", "targetref2namedb", "targetref2namedate" );
		addAuditTargetReferenceColumns( 3, "targetref3id", "targetref3ntype", "targetref3type", "targetref3name", "targetref3namedb", "targetref3namedate" );
		appendColumnImpl(Column.createColumn( table, EvitaWebHelper.getLocalizedText(webSession.getLocalization(), "TXT_AUDIT_TRAIL_CATEGORY") ), "cat", isSearchAuditTrail, false);
		appendColumnImpl(Column.createColumn( table, EvitaWebHelper.getLocalizedText(webSession.getLocalization(), "TXT_DESCRIPTION") ), "desc", true, false);
	}
			
	/**
	 * Adds six columns for one target slot. Slots 2 and 3 get a " (n)" suffix on every title, e.g.
	 * "ID (2)"; type and name start visible only for slot 1 in search mode, and the rest start
	 * hidden.
	 */
	private void addAuditTargetReferenceColumns( int referenceNo, String id, String nativeType, String type, String name, String database, String instanceDate ) {
		Intl locale = webSession.getLocalization();
		String id_ = EvitaWebHelper.getLocalizedText(locale, "TXT_ID");
		String nativeType_ = EvitaWebHelper.getLocalizedText(locale, "TXT_NATIVE_TYPE");
		String type_ = EvitaWebHelper.getLocalizedText(locale, "TXT_TYPE");
		String name_ = EvitaWebHelper.getLocalizedText(locale, "TXT_NAME");
		String database_ = EvitaWebHelper.getLocalizedText(locale, "TXT_AUDIT_TRAIL_DATABASE");
		String instanceDate_ = EvitaWebHelper.getLocalizedText(locale, "TXT_DATE");
		// add number to column name
		if( referenceNo > 1 ) {
			String suffix = " (" + referenceNo + ")";
			id_ += suffix;
			nativeType_ += suffix;
			type_ += suffix;
			name_ += suffix;
			database_ += suffix;
			instanceDate_ += suffix;
		}
		appendColumnImpl(Column.createColumn( table, id_ ), id, false, false );
		appendColumnImpl(Column.createColumn( table, nativeType_ ), nativeType, false, false);
		boolean searchTarget1Visible =isSearchAuditTrail && referenceNo == 1;
		appendColumnImpl(Column.createColumn( table, type_ ), type, searchTarget1Visible, false);
		appendColumnImpl(Column.createColumn( table, name_ ), name, searchTarget1Visible, false);
		appendColumnImpl(Column.createColumn( table, database_ ), database, false, false );
		Column timestampColumn = Column.createColumn( table, instanceDate_);
		// Groups by relative date, shows date with long time and filters by month and year.
		timestampColumn.setGroupValueFormatRule(ColumnValueFormatRule.RELATIVE_DATE);
		timestampColumn.setDisplayValueFormatRule(ColumnValueFormatRule.SHORT_DATE_LONG_TIME);
		timestampColumn.setFilterValueFormatRule(ColumnValueFormatRule.MONTH_AND_YEAR);
		appendColumnImpl( timestampColumn, instanceDate, false, false );
	}
	
	/**
	 * Fills the six cells of one target slot, using the same column ids as
	 * addAuditTargetReferenceColumns; referenceNo must be 1 to 3.
	 */
	private void addAuditTargetReferenceColumnValues( int referenceNo, IAuditRecord ar, Row row ) {
		String id_ = getColumnTargetRefId( referenceNo );
		String nativeType_ = getColumnTargetRefNativeType( referenceNo );
		String type_ = getColumnTargetRefType( referenceNo );
		String name_ = getColumnTargetRefName( referenceNo );
		String database_ = getColumnTargetRefDb( referenceNo );
		String instanceDate_ = getColumnTargetRefDate( referenceNo );
		IAuditTargetReference[] targetReferences =  ar.getTargetReferences();
		// The reference number is 1-based; numbers 1 to 3 map to array slots 0 to 2. A null
		// reference in that slot leaves its cells empty.
		IAuditTargetReference targetReference = targetReferences[ referenceNo - 1];
		if( targetReference == null ) {
			return;
		}
		String id = targetReference.getReferenceId();
		Item itemId = new Item(table);
		itemId.setItem(id);
		Items items = new Items(table, itemId);
		table.setItems(row, id_, items);
		Item itemType = new Item(table);
		itemType.setItem(LocalizationHelper.getLocalizedAuditRecordSchemaMetaNativeType(webSession, targetReference));
		Items items1 = new Items(table, itemType);
		table.setItems(row, nativeType_, items1);
		// Name and type are localized from the whole reference array and the record, not only from
		// this slot.
		String nameString = LocalizationHelper.getLocalizedAuditRecordReferenceName( webSession, referenceNo, targetReferences, ar);
		Item itemname = new Item(table);
		itemname.setItem(nameString);
		Items items2 = new Items(table, itemname);
		table.setItems(row, name_, items2);
		Item itemRefType = new Item(table);
		itemRefType.setItem(LocalizationHelper.getLocalizedAuditRecordSchemaMetaType(webSession, referenceNo, targetReferences, ar));
		Items items3 = new Items(table, itemRefType);
		table.setItems(row, type_, items3);
		Item itemDatabase = new Item(table);
		itemDatabase.setItem(BluelineHelper.getDataBaseDisplayName(getWebSession(), targetReference.getContentRepositoryId()));
		Items items4 = new Items(table, itemDatabase);
		table.setItems(row, database_, items4);
		Item itemInstanceDate = new Item(table);
		itemInstanceDate.setItem(targetReference.getInstanceDate());
		Items items5 = new Items(table, itemInstanceDate);
		table.setItems(row, instanceDate_, items5);
	}
	
	/**
	 * Builds all rows from the stored records, then fixes up what depends on the finished rows:
	 * scripting hook, picture column and the CSS classes that hide picture cells and footnotes.
	 */
	private void addRows(boolean addTask, Map<String, ITask> processBasedMap, IBpmService bpmService, IWorkbasket userBasket) throws EvitaWebException {
		if (auditTrail != null) {
			addRows(auditTrail, addTask, processBasedMap, bpmService, userBasket);
			if (webSession.getGlobalScripting() != null) {
				webSession.getGlobalScripting().onInitHistoryView(this);
			}
			// A scripting hook may have cleared the photo flag; the column is then hidden and the
			// flag stays off.
			if (!isShowPhoto() && userPicColumn != null) {
				userPicColumn.setVisible(false);
				optShowPhoto = false;
			}
			// Footnotes stay on only when footnote rows were configured in initializeTable.
			optShowFootnotes = getFootnoteNumberOfRows() > 0;
			Set<String> classNames = getConfiguration().getGridCustomClassNames();
			// Outside tree mode a layout that hides the "userpic" column also hides the picture
			// cells.
			if( !optShowPhoto || (!GridMode.TREE.name().equals(getGridMode()) && checkIsUserPicHiddedByLayout()) ) {
				classNames.add("hide-user-pic-cell");
			} else {
				classNames.remove("hide-user-pic-cell");
			}
			// A layout option "showFootnotes" of "0" hides footnotes even when they are enabled.
			if( !optShowFootnotes || "0".equals(layoutObject.getOptions().get("showFootnotes")) ) {
				classNames.add("hide-footnotes");
			} else {
				classNames.remove("hide-footnotes");
			}
		}
	}

	/**
	 * Creates one row per record: checkbox value, footnote entry and hidden parameters first, then
	 * the cells. When only fixed columns are displayed, rows get just the picture and operation
	 * cells.
	 */
	private void addRows(List<IAuditRecord> auditTrail, boolean addTask, Map<String, ITask> processBasedMap, IBpmService bpmService, IWorkbasket userBasket) throws EvitaWebException {
		boolean userOwnBasket;
		Map<Row, AuditTrailFootNotes.AuditTrailFootNote> rowToDate = auditTrailFootNotes.getAuditTrailFootNoteEntries();
		for (IAuditRecord ar : auditTrail) {

			Row row = Row.createRow(table, ar, ar.getId());

			row.getCheckBox().setValue(ar.getId());
			String userId = ar.getUserId();
			if (userId == null)
				userId = "";
			// Falls back to the raw user id, which may be null, when the display name cannot be
			// fetched.
			String userText = ar.getUserId();
			try {
				if (!userId.isEmpty())
					userText = BluelineHelper.getUserDisplayName(userId, webSession);
			} catch (RuntimeException | EvitaWebException exception) {
				LOG.error("error fetching user", exception);
			}
			
			AuditTrailFootNotes.AuditTrailFootNote auditTrailFootNote = new AuditTrailFootNotes.AuditTrailFootNote();
			// Must run before the task lookup below, which reads the task id stored on the
			// footnote.
			addTaskIdToFootNode(ar, auditTrailFootNote);
			setRowParameters(row, ar);		
			String workbasketName = "";
			userOwnBasket = false;
			String task1 = "";
			String task2 = "";
			if (addTask || isSearchAuditTrail) {
				// The object1 id is treated as the workbasket id; userOwnBasket marks records
				// whose basket is the current user's own.
				String taskWorkBasketId = ar.getObject1ID();
				if (taskWorkBasketId != null && !taskWorkBasketId.isEmpty()) {
					IWorkbasket taskWorkBasket = null;
					if (bpmService != null) {
						taskWorkBasket = bpmService.getWorkbasket(taskWorkBasketId);
					}
					if (taskWorkBasket != null) {
						workbasketName = DisplayNameHelper.getDisplayName(webSession, taskWorkBasket);
						userOwnBasket = taskWorkBasket.equals(userBasket);
					}
				}
				String taskId = auditTrailFootNote.getTaskId();
				if (taskId != null) {
					// Search results take task name and code from the record's string properties,
					// since no process task map is built for them.
					if (isSearchAuditTrail) {
						task1 = ar.getStringProperty(AuditTrailStringProperty.STRING2);
						task2 = ar.getStringProperty(AuditTrailStringProperty.STRING1);
					} else {
						// Outside search the task is found in the map built from the source task's
						// process instance; ids not in the map leave the cells empty.
						ITask task = processBasedMap.get(taskId);
						if (task != null) {
							task1 = DisplayNameHelper.getDisplayName(webSession, task);
							task2 = task.getCode();
						}
					}
				}
			}
			auditTrailFootNote.setTaskName(task1);
			auditTrailFootNote.setWorkbasketName(workbasketName);
			auditTrailFootNote.setDate(ar.getTimestamp());
			auditTrailFootNote.setUserText(userText);
			auditTrailFootNote.setRow(row);
			auditTrailFootNote.setUserOwnBasket(userOwnBasket);
			// The footnote is stored before the row is appended; renderFootNoteImpl finds it again
			// by this row.
			rowToDate.put(row, auditTrailFootNote);
			
			
			// set row index as row number
			row.setRowNumber( table.getNumberOfRows() + 1 );

			// add row to table
			table.appendRow( row );

			if (optShowPhoto) {
				Items userPicItem = UserIconWithMessageDisplayItem.create(table, ar);
				table.setItems(row, "userpic", userPicItem);
			}
			Item operationItem = new Item(table);
			int opNr = ar.getOperationTypeNr();
			operationItem.setItem(LocalizationHelper.getLocalizedAuditRecordOperation( getWebSession(), opNr ) );
			Items operationItems = new Items(table, operationItem);
			table.setItems(row, "op", operationItems);

			// Remaining cells are only needed when more than the fixed columns are displayed.
			if( isDisplayOnlyFixedColumnsEnabled() ) {
				continue;
			}
			
			Item categoryItem = new Item(table);
			String topLevelCategory = AuditTrailHelper.getCategoryId(ar);
			categoryItem.setItem(LocalizationHelper.getLocalizedAuditRecordCategory( getWebSession(), topLevelCategory ) );
			Items categoryItems = new Items(table, categoryItem);
			table.setItems(row, "cat", categoryItems);

			Item itemDatabase = new Item(table);
			itemDatabase.setItem(BluelineHelper.getDataBaseDisplayName(getWebSession(), ar.getContentRepositoryId()));
			Items items2 = new Items(table, itemDatabase);
			table.setItems(row, "db", items2);
			Items items = new Items(table, getDescription(this, ar));
			table.setItems(row, "desc", items);

			if (addTask || isSearchAuditTrail) {
				Item itemWorkBasket = new Item(table);
				itemWorkBasket.setItem(workbasketName);
				Items items1 = new Items(table, itemWorkBasket);
				table.setItems(row, "wb", items1);

				Item itemTask = new Item(table);
				itemTask.setItem(task1);
				Items items3 = new Items(table, itemTask);
				table.setItems(row, "task", items3);

				Item itemTaskCode = new Item(table);
				itemTaskCode.setItem(task2);
				Items items4 = new Items(table, itemTaskCode);
				table.setItems(row, "taskcode", items4);
			}
			Item itemUser = new Item(table);
			itemUser.setItem(userText);			
			Items items6 = new Items(table, itemUser);
			table.setItems(row, "user", items6);
			Item itemRole = new Item( table );
			String roleId = ar.getRoleId();
			if (roleId == null)
				roleId = "";
			// Empty role ids show as empty text; failed lookups show the raw id.
			itemRole.setItem(getRoleName(roleId));
			Items items5 = new Items(table, itemRole);
			table.setItems(row, "role", items5);
			
			Item itemTimestamp = new Item(table);
			itemTimestamp.setShowTime(true);
			itemTimestamp.setItem(ar.getTimestamp());
			Items items7 = new Items(table, itemTimestamp);
			table.setItems(row, "timestamp", items7);
			
			String deputyName = getDeputyName(ar.getDeputyID());
			Item itemDeputy = new Item(table);
			itemDeputy.setItem(deputyName);
			Items items12 = new Items(table, itemDeputy);
			table.setItems(row, "deputy", items12);
			
			Item itemDeputyRole = new Item(table);
			// The deputy role cell is always empty.
			itemDeputyRole.setItem("");
			Items items13 = new Items(table, itemDeputyRole);
			table.setItems(row, "deputyRole", items13);
			
			addAuditTargetReferenceColumnValues( 1, ar, row );
			addAuditTargetReferenceColumnValues( 2, ar, row );
			addAuditTargetReferenceColumnValues( 3, ar, row );
		}
	}
	
	/**
	 * Hidden columns are registered with the grid's initial hidden list but still added to the
	 * table.
	 */
	private void appendColumnImpl( Column column, String id, boolean visible, boolean addToFixedColumns ) {
		if( !visible ) {
			getInitialHiddenColumns().add( column );
		}
		if( addToFixedColumns ) {
			table.appendFixedColumn( column, id );
		} else {
			table.appendColumn( column, id );
		}
	}
	
	/**
	 * The global property chooses the timestamp display: "1" short date, "2" long date, "3" short
	 * date with long time, and any other value short date with short time.
	 */
	private Column appendTimestampColumn() {
		Intl locale = webSession.getLocalization();
		Column timestampColumn = Column.createColumn(table, EvitaWebHelper.getLocalizedText(webSession.getLocalization(), "TXT_AUDIT_TRAIL_TIMESTAMP"));
		timestampColumn.setGroupValueFormatRule(ColumnValueFormatRule.RELATIVE_DATE);
		String optShowAuditTrailTimestampDisplayFormat = webSession.getEvitaWebSession().getGlobalProperties().getGlobalProperty("optShowAuditTrailTimestampDisplayFormat");
		if( "1".equals(optShowAuditTrailTimestampDisplayFormat) ) {
			timestampColumn.setDisplayValueFormatRule(ColumnValueFormatRule.SHORT_DATE);
		} else if( "3".equals(optShowAuditTrailTimestampDisplayFormat) ) {
			timestampColumn.setDisplayValueFormatRule(ColumnValueFormatRule.SHORT_DATE_LONG_TIME);
		} else if( "2".equals(optShowAuditTrailTimestampDisplayFormat) ) {
			timestampColumn.setDisplayValueFormatRule(ColumnValueFormatRule.LONG_DATE);
		} else {
			timestampColumn.setDisplayValueFormatRule(ColumnValueFormatRule.SHORT_DATE_SHORT_TIME);
		}
		timestampColumn.setFilterValueFormatRule(ColumnValueFormatRule.MONTH_AND_YEAR);
		timestampColumn.setEssential(true);
		timestampColumn.setResponsiveTagName(locale.getLocaleString("TXT_WHEN"));
		appendColumnImpl(timestampColumn, "timestamp", true, false);
		return timestampColumn;
	}
	
	/**
	 * Returns the hidden flag of the first layout column with id "userpic", or false when the
	 * layout has none.
	 */
	private boolean checkIsUserPicHiddedByLayout() {
		boolean retValue = false;
		if( layoutObject.getColumnsMap() != null ) {
			for( ColumnObject column : layoutObject.getColumnsMap().values() ) {
				if( "userpic".equals( column.getId())) {
					retValue = Boolean.TRUE.equals( column.getHidden() );
					break;
				}
			}
		}
		return retValue;
	}
	
	/**
	 * Maps each task of the source task's process instance by its document id string, the same
	 * form used for footnote task ids; non-task sources leave the map empty.
	 */
	private void collectTasksFromSourceInformationObject(Map<String, ITask> processBasedMap) {
		if (sourceInformationObject instanceof ITask) {
			Collection<? extends ITask> taskColl = (Collection<? extends ITask>) ((ITask) sourceInformationObject).getProcessInstance().findTasks();
			if (taskColl != null) {
				for (ITask task : taskColl) {
					processBasedMap.put(task.getDocumentID().getID(), task);
				}
			}
		}
	}
	
	/**
	 * Resolves every selected database GUID to a repository; a single unknown GUID aborts with an
	 * EvitaWebException.
	 */
	private List<IContentRepository> findContentRepositories() throws EvitaWebException {
		IMetaDataConnector connector = webSession.getDMSSession().getDocumentServer().getMetaDataConnector(isession);
		List<IContentRepository> retValue = new ArrayList<IContentRepository>();
		for (String databaseGuid : searchClientObject.getEffectiveDatabaseGuids()) {
			IContentRepository repository = connector.getContentRepository(databaseGuid);
			if (repository == null) {
				String msg = "No content repository found for id \"" + databaseGuid + "\"";
				LOG.error(msg);
				Exception cause = new Exception(msg);
				throw new EvitaWebException(webSession.getLocalization().getLocaleString("ERR_UNEXPECTED"), cause);
			}
			retValue.add( repository );
		}
		return retValue;
	}
	
	/**
	 * A document open in a viewer tab wins over the current source.
	 */
	private IInformationObject findSourceDocument() {
		IInformationObject retValue = sourceInformationObject;
		if( viewerTabSession != null && !viewerTabSession.isEmpty() ) {
			DocumentViewerTabCacheObject viewerCacheObj = DocumentViewerTabCacheObject.getDocumentViewerTabCacheObject( viewerTabSession, webSession );
			if( viewerCacheObj != null && viewerCacheObj.getDocument() != null ) {
				retValue = viewerCacheObj.getDocument();
			}
		}
		return retValue;
	}
	
	/**
	 * The folder of the opener tab wins over the current source.
	 */
	private IInformationObject findSourceFolder() {
		IInformationObject retValue = sourceInformationObject;
		if( openerTabSessionName != null && !openerTabSessionName.isEmpty() ) {
			CubeFolder cubeFolder = getWebSession().getFolder( openerTabSessionName );
			if( cubeFolder != null ) {
				retValue = cubeFolder.getDocument();
			}
		}
		return retValue;
	}
	
	/**
	 * Keeps an already set source; otherwise tries the tab-specific lookup for the type and, if
	 * that finds nothing, loads the object by id and type.
	 */
	private IInformationObject findSourceInformationObject() {
		IInformationObject retValue = sourceInformationObject;
		if( retValue == null ) {
			if( informationObjectType == 3 ) {
				retValue = findSourceFolder();
			} else if( informationObjectType == 2 ) {
				retValue = findSourceDocument();
			} else if( informationObjectType == 30 ) {
				retValue = findSourceTask();
			}
			if( retValue == null && informationObjectId != null && !informationObjectId.isEmpty() ) {
				retValue = BluelineHelper.getInformationObject( getWebSession(), "", informationObjectId, informationObjectType );
			}
		}
		return retValue;
	}
	
	/**
	 * Uses the task held in the task session object for informationObjectId, if there is one.
	 */
	private IInformationObject findSourceTask() {
		IInformationObject retValue = sourceInformationObject;
		CubeTaskObject taskSessionObject = CubeTaskObject.getTaskSessionObject(getWebSession(), informationObjectId);
		if( taskSessionObject != null ) {
			retValue = taskSessionObject.getTask();
		}
		return retValue;
	}
	
	/**
	 * Builds a formatted id from the raw reference: text before the first "_" is the unique id and
	 * text after it the version. Example: "X_2" with addVersion gives version "2"; a TASK without
	 * a version gets "0". Unknown meta types return "".
	 */
	private static String generateSearchAuditTrailMainReferenceId( String referenceId, IAuditTargetReference targetReference, boolean addVersion, WebSession session ) {
		String result = "";
		String version = "";
		String uniqueId = referenceId;
		String[] splitString = uniqueId.split( "_" );
		if( splitString != null && splitString.length >= 2 ) {
			if( addVersion ) {
				version = splitString[ 1 ];
			}
			uniqueId = splitString[ 0 ];
		}
		
		String infoObjectType = "";
		if( "DOCUMENT".equals(targetReference.getMetaTypeDescription()) ) {
			infoObjectType = "D";
		} else if( "RECORD".equals(targetReference.getMetaTypeDescription()) ) {
			infoObjectType = "R";
		} else if( "TASK".equals( targetReference.getMetaTypeDescription() ) || 
				"PROCESS".equals( targetReference.getMetaTypeDescription() )) {
				infoObjectType = "T";
				if( version.isEmpty() ) {
					version = "0";
				}
		}
		if( !infoObjectType.isEmpty() ) {
			String database = BluelineHelper.getDataBaseName(session, targetReference.getContentRepositoryId());
			Date instanceDate = targetReference.getInstanceDate();
			DocumentID documentID = new DocumentID(uniqueId, database, instanceDate, version, infoObjectType);
			result = documentID.getID();
		}
		return result;
	}

	/**
	 * The six getColumnTargetRef methods map slot numbers 1 to 3 to column ids and return "" for
	 * any other number.
	 */
	private String getColumnTargetRefDate( int referenceNo ) {
		String result = "";
		if( referenceNo == 1 ) {
			result = "targetref1namedate";
		} else if( referenceNo == 2 ) {
			result = "targetref2namedate";
		} else if( referenceNo == 3 ) {
			result = "targetref3namedate";
		}
		return result;
	}

	private String getColumnTargetRefDb( int referenceNo ) {
		String result = "";
		if( referenceNo == 1 ) {
			result = "targetref1namedb";
		} else if( referenceNo == 2 ) {
			result = "targetref2namedb";
		} else if( referenceNo == 3 ) {
			result = "targetref3namedb";
		}
		return result;
	}

	private String getColumnTargetRefId( int referenceNo ) {
		String result = "";
		if( referenceNo == 1 ) {
			result = "targetref1id";
		} else if( referenceNo == 2 ) {
			result = "targetref2id";
		} else if( referenceNo == 3 ) {
			result = "targetref3id";
		}
		return result;
	}

	private String getColumnTargetRefName( int referenceNo ) {
		String result = "";
		if( referenceNo == 1 ) {
			result = "targetref1name";
		} else if( referenceNo == 2 ) {
			result = "targetref2name";
		} else if( referenceNo == 3 ) {
			result = "targetref3name";
		}
		return result;
	}

	private String getColumnTargetRefNativeType( int referenceNo ) {
		String result = "";
		if( referenceNo == 1 ) {
			result = "targetref1ntype";
		} else if( referenceNo == 2 ) {
			result = "targetref2ntype";
		} else if( referenceNo == 3 ) {
			result = "targetref3ntype";
		}
		return result;
	}

	private String getColumnTargetRefType( int referenceNo ) {
		String result = "";
		if( referenceNo == 1 ) {
			result = "targetref1type";
		} else if( referenceNo == 2 ) {
			result = "targetref2type";
		} else if( referenceNo == 3 ) {
			result = "targetref3type";
		}
		return result;
	}
	
	/**
	 * Returns "" for a missing id or when the lookup fails.
	 */
	private String getDeputyName(String deputyId) {
		String userName = "";
		if (deputyId != null && !deputyId.isEmpty()) {
			try {
				userName = BluelineHelper.getUserDisplayName(deputyId, webSession);
			} catch (Exception exception) {
				LOG.error("error fetching user", exception);
			}
		}
		return userName;
	}
	
	/**
	 * Formats the reference with its version.
	 */
	private static String getReferenceInformationObjectId( IAuditTargetReference targetReference, WebSession session ) {
		return getReferenceInformationObjectId(targetReference, true, session);
	}
	
	/**
	 * A null reference or null reference id gives "".
	 */
	private static String getReferenceInformationObjectId( IAuditTargetReference targetReference, boolean addVersion, WebSession session ) {
		String result = "";
		if( targetReference != null ) {
			String uniqueId = targetReference.getReferenceId();
			if( uniqueId != null ) {
				result = generateSearchAuditTrailMainReferenceId( uniqueId, targetReference, addVersion, session );
			}
		}
		return result;
	}
	
	/**
	 * Returns the raw id when it is empty or when the role lookup throws.
	 */
	private String getRoleName(String roleId) {
		String retValue = roleId;
		try {
			if( !"".equals(roleId) ) {
				IRole role = OrganizationalHelper.getRole(getWebSession(), roleId);
				retValue = DisplayNameHelper.getDisplayName(webSession, role);
			}
		} catch (Exception exception) {
			LOG.error("error fetching role", exception);
		}
		return retValue;
	}
	
	/**
	 * Registers this component and its query with the activity feed manager, then stores the query
	 * id, a timestamp and this instance's feed id in the settings; nothing is stored when either
	 * is null.
	 */
	private void initActivityFeed() {
		List<IAuditRecord> auditRecords = getAuditTrailRecords();
		ActivityFeedQueryConfiguration configuration = new ActivityFeedQueryConfiguration();
		configuration.setContentRepositories(contentRepositories);
		configuration.setSystemPermissions(isSystemPermissions());
		ActivityFeedAuditTrailManager manager = ActivityFeedAuditTrailManager.getInstance(webSession);
		ActivityFeedQueryData queryData = manager.observeQuery(this, query, configuration, auditRecords, webSession);
		AuditTrailSettingsView settings = preferences.getSettings();
		if(settings!=null && queryData!=null) {
			settings.setQueryId(queryData.getId());
			settings.setUnixTimestamp(ActivityFeedQueryData.getUnixTimestamp());
			settings.setActivityFeedId(activityFeedId);
		}
	}

	/**
	 * Builds a fresh query and fills the target references or search filters, the permissions and
	 * the date window. The query runs only when the search path has criteria or the standard path
	 * found a source; otherwise auditTrail is left empty.
	 */
	private IAuditQuery initAuditTrail() throws EvitaWebException {
		long startTime = System.currentTimeMillis();
		Set<IAuditTargetReference> tRefs = new HashSet<IAuditTargetReference>();
		contentRepositories = new ArrayList<IContentRepository>();
		IAuditTrailService auditService = getWebSession().getDMSSession().getDocumentServer().getAuditTrailService(isession);
		factory = auditService.getFactory();
		query = factory.createAuditQuery();
		// Only the standard path collects target references; the search path leaves the set empty
		// and filters by operation, user, role and repository instead.
		if( !isSearchAuditTrail ) {			
			tRefs = initStandardAuditTrail();
		} else if (searchClientObject != null) {			
			initSearchAuditTrail();
		}
		systemPermissions = AuditTrailHelper.hasAuditTrailPermissionsOnSystem( getWebSession() );
		if( preferences != null ) {
			initQueryStartEndDate();
			List< IAuditTargetReference > targetReferences = new ArrayList<IAuditTargetReference>();
			targetReferences.addAll(tRefs);
			query.setTarget1References( targetReferences );
			auditTrail = new ArrayList<IAuditRecord>();
			boolean enableSearchAudit = isSearchAuditTrail && searchClientObject != null;
			boolean enableStdAudit = !isSearchAuditTrail && sourceInformationObject != null;
			if( enableSearchAudit || enableStdAudit ) {
				// A global scripting hook may change the query before it runs.
				if (webSession.getGlobalScripting() != null) { 
					webSession.getGlobalScripting().onExecuteQueryForAudittrailSearch(query);
				}
				runQuery( auditService );
				if (LOG.isDebugEnabled()) {
					LOG.debug("Time taken to fetch Auduttrail records=[" + (System.currentTimeMillis() - startTime) + "]"
							+ "ms.");
				}
			}
		}
		return query;
	}

	private void initQueryStartEndDate() {
		if(useStartDate ) {			
			query.setStartDate( startDate );
		}
		if( useEndDate ) {
			query.setEndDate( endDate );
		}			
	}
	
	/**
	 * Sets operation and organization filters and repositories, caps the hit count and sorts
	 * newest first. Example: maximumHits 500 with userMaxHits 200 queries at most 200 and stores
	 * 200 back.
	 */
	private void initSearchAuditTrail() throws EvitaWebException {
		setCategoryOperationTypeFilter();
		setOrganizationElementsFilter();
		contentRepositories = findContentRepositories();
		AuditTrailSettingsView settings = preferences.getSettings();
		int maximumHits = settings.getMaximumHits();
		int maxMaximumHits = settings.getUserMaxHits();
		if(maximumHits > maxMaximumHits) {
			settings.setMaximumHits( maxMaximumHits );
		}
		query.setMaxHits( settings.getMaximumHits() );
		String[] orderBy = new String[ 1 ];
		orderBy[ 0 ] = AuditQueryOrderColumn.TIMESTAMP + " DESC";
		query.setOrderByStatements( orderBy );
		isGlobalSearch = false;
		// One selected category that is not a database selection makes the whole search global.
		for( AuditTrailOperationRange operationRange : searchClientObject.getSelectedAuditTrailOperations() ) {
			if( !operationRange.getSelectedCategory().isDatabaseSelection() ) {
				isGlobalSearch = true;
				break;
			}
		}				
	}

	/**
	 * Without settings the dates keep their field values and the query window is not applied. A
	 * settings view with no start date uses the default window from resetStartDate.
	 */
	private void initSettings() {
		if (preferences.getSettings() == null)
		{
			return;
		}
		
		resetStartDate();
		resetEndDate();
		AuditTrailSettingsView settings = preferences.getSettings();
		if( preferences.getSettings().getStartDate() == null ) {
			useStartDate = true;
		} else {
			//if the parsing doesn't work, the reset dates are kept
			
			String userPreferenceForDate = EvitaWebHelper.getUserPreferenceForDate(getWebSession().getUserPreferences());
			// Dates are parsed in the user's preferred date pattern; a string that does not parse
			// keeps the default date.
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(userPreferenceForDate);

			try
			{
				String startDateString = settings.getStartDate();
				if (startDateString != null) {
					startDate = simpleDateFormat.parse(startDateString);
				}
			} catch (ParseException e)
			{
				if (LOG.isDebugEnabled()) {
					LOG.debug("", e);
				}
			}
			
			try
			{
				String endDateString = settings.getEndDate();
				if (endDateString != null) {
					endDate = simpleDateFormat.parse(endDateString);
				}
			} catch (ParseException e)
			{
				if (LOG.isDebugEnabled()) {
					LOG.debug("", e);
				}
			}
			useStartDate = settings.isUseStartDate();
			useEndDate = settings.isUseEndDate();
		}
		// Applied after parsing, so a parsed end date also covers the whole final day.
		updateEndDateForTime();
	}
	
	/**
	 * Resolves the source and collects its target references; no source or no database permission
	 * returns an empty set, which leaves the query with no target.
	 */
	private Set<IAuditTargetReference> initStandardAuditTrail() throws EvitaWebException {
		sourceInformationObject = findSourceInformationObject();
		String orderBy[] = new String[ 1 ];
		orderBy[ 0 ] = AuditQueryOrderColumn.TIMESTAMP + " DESC";
		query.setOrderByStatements( orderBy );

		Set<IAuditTargetReference> tRefs = new HashSet<IAuditTargetReference>();
		if( sourceInformationObject == null ) {
			return tRefs;
		}
		if( !AuditTrailHelper.hasAuditTrailPermissionsOnDatabase( webSession, sourceInformationObject )) {
			return tRefs;
		}
		// Passes the shared contentRepositories list and the factory together with the set to be
		// filled.
		AuditTrailQueryHelper.setTargetReferenceForInformationObject( webSession, sourceInformationObject, tRefs, contentRepositories, factory );		
		if( sourceInformationObject.getInformationObjectType() == InformationObjectType.DOCUMENT ) {
			initStandardAuditTrailForDocument(tRefs);
		} else if( sourceInformationObject.getInformationObjectType() == InformationObjectType.FOLDER ) {
			initStandardAuditTrailForFolder(tRefs);
		} else if( sourceInformationObject.getInformationObjectType() == InformationObjectType.TASK ) {
			initStandardAuditTrailForTask(tRefs);
		}
		return tRefs;
	}

	/**
	 * Adds the main process instances when the document display asks for them; without a display
	 * only the document itself is used.
	 */
	private void initStandardAuditTrailForDocument(Set<IAuditTargetReference> targetReferences) throws EvitaWebException {
		IDocumentDisplay docDisplay = BluelineHelper.findInformationObjectDisplay(sourceInformationObject, webSession);
		DocumentDisplayAuditTrailScope docDispScope = DocumentDisplayAuditTrailScope.DOCUMENT_ONLY;
		if( docDisplay != null ) {
			docDispScope = docDisplay.getAuditTrailScope();
		}
		switch( docDispScope ) {
		case DOCUMENT_AND_MAIN_PROCESS_INSTANCES:
			AuditTrailQueryHelper.setTargetReferenceForMainInformationObjectInProcessInstances( webSession, sourceInformationObject, targetReferences, contentRepositories, factory );
		default:
		}
	}

	/**
	 * Reads the folder's filing view to find its folder display; the process instances are added
	 * only for the FOLDER_AND_MAIN_PROCESS_INSTANCES scope.
	 */
	private void initStandardAuditTrailForFolder(Set<IAuditTargetReference> targetReferences) throws EvitaWebException {
		if( !(sourceInformationObject instanceof IFolder) ) {
			return;
		}
		Folder folderObj = (Folder)sourceInformationObject; 
		String archiveFolderClassUniqueID = folderObj.getFilingView();
		IFolderDisplay folderDisplay = BluelineHelper.findFolderDisplay( webSession.getDMSSession().getDocumentServer().getArchiveFolderClass( archiveFolderClassUniqueID, webSession.getDMSSession().getSession() ), webSession, false );
		FolderDisplayAuditTrailScope folderDispScope = FolderDisplayAuditTrailScope.FOLDER_ONLY;
		if( folderDisplay != null ) {
			folderDispScope = folderDisplay.getAuditTrailScope();
		}
		switch( folderDispScope ) {
		case FOLDER_AND_MAIN_PROCESS_INSTANCES:
			AuditTrailQueryHelper.setTargetReferenceForMainInformationObjectInProcessInstances( webSession, sourceInformationObject, targetReferences, contentRepositories, factory );
		default:
		}
	}
	
	/**
	 * Extends the targets by the task's process display scope: all information objects of the task
	 * session, or just the main document; the default scope keeps only the task.
	 */
	private void initStandardAuditTrailForTask(Set<IAuditTargetReference> targetReferences) {
		if( !(sourceInformationObject instanceof ITask) ) {
			return;
		}
		Task task = (Task) sourceInformationObject;
		IProcessDisplay processDisplay = BpmHelperForCSB.findProcessDisplay( webSession, task, null );
		ProcessDisplayAuditTrailScope processDispScope = ProcessDisplayAuditTrailScope.PROCESS_INSTANCE_ONLY;
		if( processDisplay != null ) {
			processDispScope = processDisplay.getAuditTrailScope();
		}
		switch( processDispScope ) {
		case PROCESS_INSTANCE_AND_DOCUMENTS: {
			CubeTaskObject taskSessionObject = CubeTaskObject.getTaskSessionObject( webSession, sourceInformationObject.getID() );
			if( taskSessionObject != null ) {
				Map< String, IInformationObject > informationObjectsMap = taskSessionObject.getInformationObjects();
				for( IInformationObject informationObject : informationObjectsMap.values() ) {
					AuditTrailQueryHelper.setTargetReferenceForInformationObject( webSession, informationObject, targetReferences, contentRepositories, factory );
				}
			}
			break;
		}
		case PROCESS_INSTANCE_AND_MAIN_DOCUMENT: {
			String mainIOID = BpmHelperForCSB.getMainInformationObjectId( webSession, task );
			if( mainIOID != null && !mainIOID.isEmpty() ) {
				IInformationObject informationObject = BluelineHelper.getInformationObject( webSession, null, mainIOID, 0 );
				AuditTrailQueryHelper.setTargetReferenceForInformationObject( webSession, informationObject, targetReferences, contentRepositories, factory );
			}
			break;
		}
		default:
		}		
	}
	
	/**
	 * Adds the picture column as a visible fixed column when photos are on, and clears the field
	 * otherwise so later checks see null.
	 */
	private void initUserPictureColumn() {
		if( optShowPhoto ) {
			userPicColumn = Column.createColumn( table, EvitaWebHelper.getLocalizedText(webSession.getLocalization(), "TXT_PICTURE") );
			userPicColumn.setCustomCellClassName("user-pic-cell");
			userPicColumn.setDisplayAlways(true);
			appendColumnImpl(userPicColumn, "userpic", true, true);
		} else {
			userPicColumn = null;
		}
	}
	
	/**
	 * Replaces %user, %date, %workbasket and %task in one pass, with null values as empty text.
	 * Example: "%user on %date" becomes "U1 on " followed by the formatted date.
	 */
	private String replacePlaceholders(String footerFormat, AuditTrailFootNotes.AuditTrailFootNote auditTrailFootNote) {
		String userText = auditTrailFootNote.getUserText();
		String date = DescriptorFormatHelper.getFormatedDate(webSession, this, auditTrailFootNote.getDate(), true);
		String workbasket = auditTrailFootNote.getWorkbasketName();
		String task = auditTrailFootNote.getTaskName();
		if (userText == null)
			userText = "";
		if (date == null)
			date = "";
		if (task == null)
			task = "";
		if (workbasket == null)
			workbasket = "";
		String[] searchStrings =
		{ "%user", "%date", "%workbasket", "%task" };
		String[] replacementStrings =
		{ userText, date, workbasket, task };
		return StringUtils.replaceEach(footerFormat, searchStrings, replacementStrings);
	}
	
	private void resetEndDate() {
		Calendar calendar = Calendar.getInstance();
		endDate = calendar.getTime();
	}
	
	/**
	 * Default start: midnight three months back for folders (type 3), midnight one year back for
	 * every other type.
	 */
	private void resetStartDate() {
		Calendar calendar = Calendar.getInstance();
		if (informationObjectType == 3) {
			calendar.add(Calendar.MONTH, -3);
		} else {
			calendar.add(Calendar.YEAR, -1);
		}
		calendar.set(Calendar.MILLISECOND, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		startDate = calendar.getTime();
	}
	
	/**
	 * A global search without the global permission throws CubeSecurityException before the
	 * service is called; otherwise results are appended to auditTrail.
	 */
	private void runQuery(IAuditTrailService auditService) throws CubeSecurityException {
		if( isGlobalSearch && !AuditTrailHelper.hasGlobalAuditTrailPermission(webSession) ) {
			if( LOG.isDebugEnabled() ) {
				LOG.debug(" You are not entitled to call global audit trail entries for all objects (DMS \u00e2\u0080\u0093 Organization: APP- General audit trail search).");
			}
			throw new CubeSecurityException( webSession.getLocalization().getLocaleString("ERR_NO_RIGHTS_GENERAL_AUDIT_TRAIL_SEARCH"), webSession.getLocalization().getLocaleString("TXT_RIGHTS_GENERAL_AUDIT_TRAIL_SEARCH")   );
		}
		List<IAuditRecord> results = auditService.searchAuditRecords( query, contentRepositories, isGlobalSearch );
		auditTrail.addAll( results );
	}
	
	/**
	 * Expands each selected range into single operation numbers, e.g. 5 to 7 gives {5, 6, 7}; a
	 * range whose start exceeds its end adds none. Servers below version 03_04 get no operation
	 * filter.
	 */
	private void setCategoryOperationTypeFilter() {
		if(!getWebSession().getDMSSession().getCubeSednaServerInfo().isVersion03_04OrHigher()) {
			return;
		}
		Set<Integer> selectedOperationTypeNumbers = new HashSet<Integer>();
		searchClientObject.getSelectedAuditTrailOperations().forEach(operationRange -> {
			if( operationRange.getSelectedCategory().hasOperations() ) {
				int start = operationRange.getSelectedAuditTrailOperationStartNr();
				final int endNr = operationRange.getSelectedAuditTrailOperationEndNr();
				for(;start <= endNr; start++) {
					selectedOperationTypeNumbers.add( start );
				}
			}
		});
		query.setOperationTypeNumbers(selectedOperationTypeNumbers);
	}
	
	/**
	 * With no explicit user or role selection, the allowed ids are split into roles and users by
	 * the organization cache; an empty allowed list sets no filter.
	 */
	private void setOrganizationElementsFilter() {
		// set organizational elements (for user/role selection)
		if (searchClientObject.getSelectedOrganizationElementsRole().isEmpty() && searchClientObject.getSelectedOrganizationElementsUser().isEmpty()) {
			List<String> allowedOrgaIds = searchClientObject.getAllowedOrgaElementIds();
			if (allowedOrgaIds != null && !allowedOrgaIds.isEmpty()) {
				Map<String, OrganizationalElement> roles = webSession.getOrganizationCache().getRoles();
				Map<String, OrganizationalElement> users = webSession.getOrganizationCache().getUsers();
				query.setRoleIDs(sublist(roles, allowedOrgaIds));
				query.setUserIDs(sublist(users, allowedOrgaIds));
			}
		} else {
			query.setRoleIDs(searchClientObject.getSelectedOrganizationElementsRole());
			query.setUserIDs(searchClientObject.getSelectedOrganizationElementsUser());
		}
	}
	
	/**
	 * Moves the end date to 23:59:59 of its day so records from that whole day are included;
	 * milliseconds are kept.
	 */
	private void updateEndDateForTime() {
		if (endDate != null) {
			Calendar instance = Calendar.getInstance();
			instance.setTime(endDate);
			instance.set(Calendar.MINUTE, 59);
			instance.set(Calendar.SECOND, 59);
			instance.set(Calendar.HOUR_OF_DAY, 23);
			endDate = instance.getTime();
		}
	}
	
	/**
	 * Writes the dates as strings in the session's format. For search it takes the hit cap from
	 * "auditTrailMaxResults", which must be numeric; this runs after the query, so the cap applied
	 * by initSearchAuditTrail is the one stored earlier.
	 */
	private void updateSettingsForAfterGridLoad() {
		if( preferences != null && preferences.getSettings() != null ) {
			AuditTrailSettingsView settings = preferences.getSettings();
			settings.setStartDate( DateHelper.getDateAsString(getWebSession(), startDate, false) );
			settings.setEndDate( DateHelper.getDateAsString(getWebSession(), endDate, false) );
			settings.setUseStartDate( useStartDate );
			settings.setUseEndDate( useEndDate );
			if (isSearchAuditTrail) {
				String auditTrailMaxResults = webSession.getEvitaWebSession().getGlobalProperties().getGlobalProperty("auditTrailMaxResults");
				if (auditTrailMaxResults != null && !auditTrailMaxResults.isEmpty()) {
					settings.setUserMaxHits(Integer.valueOf(auditTrailMaxResults));
				}
			}
		}		
	}
	
	@Override
	protected boolean hasFootnotes() throws EvitaWebException {
		// Needs both configured footnote rows and the flag that addRows derived from them.
		return (getFootnoteNumberOfRows() > 0 && optShowFootnotes);
	}
	
	/**
	 * Create and initialize the table object for this command.
	 * 
	 * ---- internal
	 * 
	 * @throws EvitaWebException
	 */
	protected void initializeTable() throws EvitaWebException
	{
		// Footnotes take two rows when enabled; the task columns depend on the source resolved in
		// initAuditTrail.
		table = new Table( 0, 0, this );
		
		if( optShowFootnotes ) {
			setFootnoteNumberOfRows(2);
		}
		boolean addTask = sourceInformationObject instanceof ITask;
		// Add all columns that have to be displayed. The order of appearance in the table is
		// the same as the order of call to this function.
		addAllColumns( addTask );
		// The default newest-first sort is added only when the request carries no "firsttime"
		// parameter.
		if(EvitaWebHelper.getValueWithoutNull( requestData.getParameter( "firsttime" ) ).isEmpty()) {
			 table.addColumnToSort(table.getColumnNumber("timestamp"), com.sytavia.cube.client.ui.table.moderngrid.column.Column.Sorting.DESC);
		}
		getConfiguration().setAlternateRowColorEnabled(false);
		Map<String, ITask> processBasedMap = new HashMap<String, ITask>();
		IBpmService bpmService = null;
		IWorkbasket userBasket = null;
		// The BPM service and the user's own workbasket are fetched only when task columns will be
		// filled; without a workflow service both stay null.
		if (addTask || isSearchAuditTrail) {
			collectTasksFromSourceInformationObject(processBasedMap);
			if( webSession.getWorkflowSessionCSB().getWorkflowService() != null ) {
				bpmService = webSession.getWorkflowSessionCSB().getWorkflowService();
				userBasket = bpmService.getWorkbasketByAssociatedOrgaElement(webSession.getDMSSession().getSession().getUser());
			}				
		}
		addRows(addTask, processBasedMap, bpmService, userBasket );	
	}
	
	@Override
	protected boolean skipColumnByHiddenByLayout(Column column) {
		// The picture column is never skipped because of the layout; its visibility is handled by
		// CSS classes in addRows.
		if (userPicColumn != null && userPicColumn.equals(column)) {
			return true;
		}
		return super.skipColumnByHiddenByLayout(column);
	}
	
	@Override
	protected void renderFootNoteImpl(Row row) throws EvitaWebException {			
		AuditTrailFootNotes.AuditTrailFootNote auditTrailFootNote = auditTrailFootNotes.getAuditTrailFootNoteEntries().get( row ); 
		String footerFormat = getFooter(row);
		// Despite its name this holds the workbasket name, which picks the task variant below.
		String userText = auditTrailFootNote.getWorkbasketName();
		if( footerFormat == null || footerFormat.isEmpty() ) {
			if( getFootnoteFormat() != null ) {
				footerFormat = getFootnoteFormat();
			} else {
				if( informationObjectType == 30 ) {
					if( userText == null || userText.isEmpty() || auditTrailFootNote.isUserOwnBasket() ) {
						footerFormat = webSession.getLocalization().getLocaleString("TXT_AUDIT_TRAIL_FOOT_NOTE_TASK");
					} else {
						footerFormat = webSession.getLocalization().getLocaleString("TXT_AUDIT_TRAIL_FOOT_NOTE_TASK_OTHER_WORK_BASKET");
					}
				} else {
					footerFormat = webSession.getLocalization().getLocaleString("TXT_AUDIT_TRAIL_FOOT_NOTE_DOC");
				}
			}
		}
		footerFormat = replacePlaceholders(footerFormat, auditTrailFootNote);
		getTable().setFootNote(auditTrailFootNote.getRow(), footerFormat);
	}

	/**
	 * Per-component store of footnote data; entries are keyed by the Row they belong to.
	 */
	protected static class AuditTrailFootNotes {
    	Map<Row, AuditTrailFootNote> auditTrailFootNoteEntries = new HashMap<Row, AuditTrailFootNote>();
    	List<String> workBaskets = new ArrayList<String>();
    	
    	protected Map<Row, AuditTrailFootNote> getAuditTrailFootNoteEntries() {		
    		return auditTrailFootNoteEntries;
    	}
    	
    	/**
    	 * Data for one footnote: the user, date, task, workbasket and whether that basket is the
    	 * user's own; filled in addRows and read in renderFootNoteImpl.
    	 */
    	static class AuditTrailFootNote {
    		Date date;
    		Row row;
    		String taskId;
    		String taskName;
    		boolean userOwnBasket;
    		String userText;
    		String workbasketName;
    		
    		protected Date getDate() {
    			return date;
    		}
    		
    		protected Row getRow() {
    			return row;
    		}
    		
    		protected String getTaskId() {
    			return taskId;
    		}
    		
    		protected String getTaskName() {
    			return taskName;
    		}
    		
    		protected String getUserText() {
    			return userText;
    		}
    		
    		protected String getWorkbasketName() {
    			return workbasketName;
    		}
    		
    		protected boolean isUserOwnBasket() {
    			return userOwnBasket;
    		}
    		
    		protected void setDate(Date date) {
    			this.date = date;
    		}
    		
    		protected void setRow(Row row) {
    			this.row = row;
    		}
    		
    		protected void setTaskId(String taskId) {
    			this.taskId = taskId;
    		}
    		
    		protected void setTaskName(String taskName) {
    			this.taskName = taskName;
    		}
    		
    		protected void setUserOwnBasket(boolean userOwnBasket) {
    			this.userOwnBasket = userOwnBasket;
    		}
    		
    		protected void setUserText(String userText) {
    			this.userText = userText;
    		}
    		
    		protected void setWorkbasketName(String workbasketName) {
    			this.workbasketName = workbasketName;
    		}
    	}
    }	
	
	/**
	 * Labels and values shown as custom details for one row, stored by setDetails and read through
	 * getCustomDetailsZeroBased.
	 */
	public static class CustomDetailsData {
		List<String> columnLabels;
		StringMatrix columnValues;
		
		public CustomDetailsData( List<String> columnLabels, StringMatrix stringMatrix ) {
			this.columnLabels = columnLabels;
			this.columnValues = stringMatrix;
		}
		
		public List<String> getColumnLabels() {
			return columnLabels;
		}
		
		public StringMatrix getColumnValues() {
			return columnValues;
		}	
	}
}
