/*
 * Holds the server-side state of one viewer session for one document: the web session it came
 * from, settings such as DPI and thresholds, and concurrent caches for page counts, thumbnail
 * URLs, worker executors, uploads, highlights and errors. addPageInfoToCache stores each rendered
 * page under a UUID string, which ViewerDocumentServlet reads back through getPageInfo and
 * getDocumentPartForPageUUID to stream the page. The get-or-create accessors build missing nested
 * maps on demand and return the stored instance, so callers fill the caches by changing what they
 * get back. clearOnUnload empties the page and thumbnail caches. Subclasses supply refreshDocument
 * and the methods of the two interfaces.
 */
package com.sytavia.viewer.html5viewer.server.objects;

import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentPart;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.IHitListInfo;
import com.sytavia.blueline.IRepresentation;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.imagingservice.IPageInfo;
import com.sytavia.blueline.imagingservice.IRenderObjectInfo;
import com.sytavia.cube.server.common.upload.UploadHelper;
import com.sytavia.cube.server.common.upload.UploadInfo;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.api.archive.IFileUploadProperties;
import com.sytavia.evITAWeb.framework.EvitaWebSession;
import com.sytavia.evITAWeb.i18n.Intl;
import com.sytavia.viewer.html5viewer.client.services.transfer.ViewerInitializationParamerters;
import com.sytavia.viewer.html5viewer.server.ViewingServiceHelper;

import de.serac.bluelineimpl.interfaces.IInternalDocumentPart;

import java.io.File;
import java.util.Locale;
import java.util.Map;
import java.util.NavigableMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.ExecutorService;

import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

/**
 * This abstract class can be used to hold all individual business logic as well as all helper and utility classes are provided in the servlet session.
 * 
 * @see ViewerSessionObjects
 */
public abstract class ViewerSessionObject implements IViewerSettingsDialog, IOrgaCache{
	/**
	 * Lock objects handed out to callers; this class never synchronizes on them itself, so the
	 * locking rules belong to the code that fetches them.
	 */
	private Object syncObject = new Object();
	private Object thumbnailSyncObject = new Object();
	private WebSession webSession = null;
    private Locale locale;
	private IDocument document;
	private int defaultDPI = 200;
	private Map<IDocumentPart, IRenderObjectInfo> loadedContentObjects = new ConcurrentHashMap<IDocumentPart, IRenderObjectInfo>();
	private Map<IDocumentPart, UploadInfo> uploadInfos = new ConcurrentHashMap<>();
	private static final Logger LOG = Logger.getLogger(ViewerSessionObject.class.getName());
	/**
	 * Maps the id from ViewingServiceHelper.getPartId to the part's internal id, only for parts
	 * where the two differ; mapPartDocOrignailIdMap rebuilds it.
	 */
	private Map<String,String> partDocOrignailIdMap =  new ConcurrentHashMap<>(); 
	/**
	 * Per-part threshold, separate from the session-wide pageCountThreshold field.
	 */
	private Map<IDocumentPart, Long> pageCountMap = new ConcurrentHashMap<IDocumentPart, Long>();
	private String dateFormat;
	private Intl intl;
	private long pageCountThreshold;
	private int alternativeViewingMode;
	private long serverThresholdLimit = -1L;
	private int showStackTraceLineCount;
	private long thumbnailLoadCountServer;
	private ViewerInitializationParamerters viewerInitializationParamerters;
	/**
	 * Nested by guid, then by part, then by executor to an Integer; it is filled through the
	 * two-argument getter.
	 */
	private Map<String, Map<IDocumentPart, Map<ExecutorService, Integer>>> cachedThumbnailsAndPageCountThreads = new ConcurrentHashMap<>();
	/**
	 * For each representation and part, a map sorted by its Long key to a thumbnail URL string.
	 */
	private Map<IRepresentation,  Map<IDocumentPart,  NavigableMap <Long,String >>> cachedThumbnailsURLs =  new ConcurrentHashMap<>();
	private Map<IDocumentPart, Integer> cachedPageCout = new ConcurrentHashMap<IDocumentPart, Integer>();
	/**
	 * Created lazily by getDeletedParts, so it is read only through that getter.
	 */
	private Map<IDocumentPart, String > deletedParts ;
	/**
	 * Exceptions are held under a millisecond timestamp key until getException fetches them once.
	 */
	private Map<String, Exception> errorsCache = new ConcurrentHashMap<String, Exception>();
	/**
	 * With uuidPartMap and pageInfoUuidMap this forms a two-way index between page UUID strings
	 * and page infos, plus each page's part; addPageInfoToCache writes all three together.
	 */
	private Map<String, IPageInfo> uuidPageInfoMap = new ConcurrentHashMap<String, IPageInfo>();
	private Map<String, IDocumentPart> uuidPartMap = new ConcurrentHashMap<String, IDocumentPart>();
	private Map<IPageInfo, String> pageInfoUuidMap = new ConcurrentHashMap<IPageInfo, String>();
	/**
	 * Tri-state: null means not set, which differs from false.
	 */
	private Boolean lockReadOnlyState = null;
	private IHitListInfo [] hitlistInfos;
	private Map<IDocumentPart,String> highlightId = new ConcurrentHashMap<IDocumentPart,String>();
	private Map<IDocumentPart,IHitListInfo> documentPartHitlistInfoMap = new ConcurrentHashMap<IDocumentPart,IHitListInfo>();
	private EvitaWebSession evitaWebSession;
	private IFileUploadProperties fileUploadProperties;
	/**
	 * Stays empty for a null or archived document; otherwise the constructor sets a random UUID
	 * that getGuid uses as its suffix.
	 */
	private String additionalParam = "";
	
	private boolean unloadedExecuted = false;
	
	public void setHitlistInfos(IHitListInfo[] hitlistInfos) {
		this.hitlistInfos = hitlistInfos;
	}



	/**
	 * The Locale parameter named intl is stored as locale and is also used to build the Intl
	 * object.
	 */
	public ViewerSessionObject(WebSession webSession, IDocument document, IHitListInfo[] hitlistInfos, String dateFormat, 
			Locale intl, long pageCountThreshold, int defaultDPI, int alternativeViewingMode, long thumbnailLoadCountServer, int stackTraceLineCount, HttpSession session) {
		
		super();
		this.webSession = webSession;
		this.document = document;
		this.hitlistInfos = hitlistInfos;
		this.locale = intl;
		// Must come before setIntl, because the new Intl receives this EvitaWebSession.
		evitaWebSession = EvitaWebSession.getEvitaWebSession(session);
		setIntl(new Intl(intl, evitaWebSession));
		setDateFormat(dateFormat);
		this.pageCountThreshold = pageCountThreshold;
		this.defaultDPI = defaultDPI;
		this.alternativeViewingMode = alternativeViewingMode;
		this.thumbnailLoadCountServer = thumbnailLoadCountServer;
		setShowStackTraceLineCount(stackTraceLineCount);
		if ((this.document != null) && !this.document.isArchived()) {
			additionalParam = UUID.randomUUID().toString();
		}
	}
	
	/**
	 * This method returns the synchronization object used to synchronize read and write operations.
	 */
	public Object getSyncObject() {
		return syncObject;
	}
	
	/**
	 * This method returns the synchronization object used to synchronize read and write operations of the thumbnails.
	 */
	public Object getThumbnailSyncObject() {
		return thumbnailSyncObject;
	}
	
	/**
	 * This method returns the document server object.
	 * @return the active document server.
	 */
	public IDocumentServer getDocumentServer() {
		return webSession.getDMSSession().getDocumentServer();
	}
	
	/**
	 * This method returns the ISession object.
	 */
	public ISession getSession() {
		return webSession.getDMSSession().getSession();
	}
	
	public IDocument getDocument() {
		return this.document;
	}
	
	/**
	 * This method returns the guid needed for document download operations etc. .
	 * @return the guid of the session
	 */
	public String getGuid() {
		// The result looks like "<subSessionName>-tic-<documentId>" for archived documents.
		// Otherwise it ends with the random additionalParam, or with nothing when the document is
		// null. A document filed later keeps its additionalParam, the key it is registered under.
		String subSessionString = webSession.getSubSessionName() + "-tic-";
		if ((this.document != null) && additionalParam.isEmpty()) {
			String documentId = this.document.getDocumentID().getID();
			subSessionString += documentId;
		} else {
			subSessionString += additionalParam;
		}
		return subSessionString;
	}
	
	/**
	 * This method returns collection for loaded page objects and is used to unlock the pages when needed.
	 */
	public Map<IDocumentPart,IRenderObjectInfo> getLoadedContentObjects() {
		return this.loadedContentObjects;
	}
	
	/**
	 * This convenient method returns the session associated locale.
	 * @return the current locale
	 */
	public Locale getLocale() {
		return locale;
	}
	
	public String getDateFormat() {
		return dateFormat;
	}
	
	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
	}

	public Intl getIntl() {
		return intl;
	}

	public void setIntl(Intl intl) {
		this.intl = intl;
	}

	public long getPageCountThreshold() {
		return pageCountThreshold;
	}

	public void setPageCountThreshold(long pageCountThreshold) {
		this.pageCountThreshold = pageCountThreshold;
	}
	
	/**
	 * Reads the per-part map, not the session-wide field; a part with no entry gives 0.
	 */
	public long getPageCountThreshold(IDocumentPart part) {
		
		if (pageCountMap.containsKey(part)) {
			return pageCountMap.get(part);
		} else {
			return 0;
		}
	}
	
	public void setPageCountThreshold(IDocumentPart part, long pageCountThreshold) {
		pageCountMap.put(part, pageCountThreshold);
	}

	public int getDefaultDPI() {
		return defaultDPI;
	}
	
	public void setDefaultDPI(int defaultDPI) {
		this.defaultDPI = defaultDPI;
	}

	public int getAlternativeViewingMode() {
		return alternativeViewingMode;
	}

	public long getThumbnailLoadCountServer() {
		return thumbnailLoadCountServer;
	}

	public void setThumbnailLoadCountServer(long thumbnailLoadCountServer) {
		this.thumbnailLoadCountServer = thumbnailLoadCountServer;
	}

	public Boolean isLockReadOnlyState() {
		return lockReadOnlyState;
	}

	public void setLockReadOnlyState(Boolean lockReadOnlyState) {
		this.lockReadOnlyState = lockReadOnlyState;
	}

	public long getServerThresholdLimit() {
		return serverThresholdLimit;
	}

	public void setServerThresholdLimit(long serverThresholdLimit) {
		this.serverThresholdLimit = serverThresholdLimit;
	}

	public int getShowStackTraceLineCount() {
		return showStackTraceLineCount;
	}

	public void setShowStackTraceLineCount(int showStackTraceLineCount) {
		this.showStackTraceLineCount = showStackTraceLineCount;
	}

	public ViewerInitializationParamerters getViewerInitializationParamerters() {
		return viewerInitializationParamerters;
	}

	public void setViewerInitializationParamerters(
			ViewerInitializationParamerters viewerInitializationParamerters) {
		this.viewerInitializationParamerters = viewerInitializationParamerters;
	}

	public Map<IDocumentPart, UploadInfo> getUploadInfos() {
		return uploadInfos;
	}
	
	/**
	 * Deletes each cached upload file and logs the ones that cannot be removed; the map is emptied
	 * even when deletions fail.
	 */
	public void deleteCachedUploadFiles() {
		for (UploadInfo uploadInfo : getUploadInfos().values()) {
			this.deleteFile(uploadInfo);
		}
		getUploadInfos().clear();
	}
	
	private void deleteFile(UploadInfo uploadInfo) {
		String uploadFileName = uploadInfo.getFileName();
        // UploadHelper resolves the stored file name against this session's EvitaWebSession; a
        // file that does not exist is skipped without a log.
        File uploadFile = new File(UploadHelper.getUploadedFilePath(uploadFileName, evitaWebSession));
        if (uploadFile.exists()) {
            if (!uploadFile.delete()) {
            	LOG.error("Can not delete archive file from html5 viewer: " + uploadFile.getAbsolutePath());
            }
        }

	}
	
	/**
	 * Deletes and forgets only this part's upload; a part with no entry is ignored.
	 */
	public void removeCachedUploadedFile(IDocumentPart part) {
		UploadInfo uploadInfo = getUploadInfos().get(part);
		if (uploadInfo != null) {
			this.deleteFile(uploadInfo);
			getUploadInfos().remove(part);
		}
		
	}
	
	public Map<String, Map<IDocumentPart, Map<ExecutorService, Integer>>> getCachedThumbAndCountThreads() {
		return cachedThumbnailsAndPageCountThreads;
	}
	/**
	 * Get-or-create: returns the executor map stored for guid and part, creating and storing an
	 * empty map at whichever level is missing, so the caller's later writes land in the cache.
	 * ConcurrentHashMap rejects null keys, so a null guid or part throws NullPointerException.
	 */
	public Map<ExecutorService, Integer> getCachedThumbAndCountThreads(String guid, IDocumentPart part) {
		Map<ExecutorService, Integer> returnMap = null;
		if (cachedThumbnailsAndPageCountThreads != null) {
			if (cachedThumbnailsAndPageCountThreads.containsKey(guid)) {

				if (cachedThumbnailsAndPageCountThreads.get(guid).containsKey(part)){
					return cachedThumbnailsAndPageCountThreads.get(guid).get(part);
				} else{
					returnMap = new ConcurrentHashMap<>() ;
					cachedThumbnailsAndPageCountThreads.get(guid).put(part, returnMap);
					return returnMap ;
				} 
				
			} else {
				returnMap = new ConcurrentHashMap<>(); 
				Map<IDocumentPart, Map<ExecutorService, Integer>> newMap = new ConcurrentHashMap<IDocumentPart, Map<ExecutorService, Integer>>();
				newMap.put(part, returnMap);
				cachedThumbnailsAndPageCountThreads.put(guid, newMap);
				return returnMap;
			}	
		} else {
			return returnMap;
		}
	
	}	

	public Map<IRepresentation, Map<IDocumentPart, NavigableMap<Long, String>>> getCachedThumbnailsURLs() {
		return cachedThumbnailsURLs;
	}
	
	/**
	 * Lookup only: returns null for a null or uncached representation and never creates an entry.
	 */
	public Map<IDocumentPart, NavigableMap<Long, String>> getCachedThumbnailsURLs(IRepresentation representation) {

		if (representation != null && cachedThumbnailsURLs != null) {		
			if(cachedThumbnailsURLs.containsKey(representation)){
				return cachedThumbnailsURLs.get(representation);
			}
		}
		return null;
	}
	
	/**
	 * Get-or-create like the executor lookup: for a representation that lacks this part, an empty
	 * sorted map is stored and returned. With a null representation a new map is returned but
	 * never stored, so anything put into it is lost.
	 */
	public NavigableMap<Long, String> getCachedThumbnailsURLs(IRepresentation representation, IDocumentPart part) {
		NavigableMap<Long, String> returnMap = new ConcurrentSkipListMap<>();
		if (representation != null && cachedThumbnailsURLs != null) {
			if (cachedThumbnailsURLs.containsKey(representation)) {
				if(cachedThumbnailsURLs.get(representation).containsKey(part)){
					returnMap = cachedThumbnailsURLs.get(representation).get(part);
				} else {
					returnMap = new ConcurrentSkipListMap<Long, String>(); 
					cachedThumbnailsURLs.get(representation).put(part, returnMap);
				}
			} else {
				returnMap = new ConcurrentSkipListMap<Long, String>(); 
				Map<IDocumentPart, NavigableMap<Long, String>> newMap = new ConcurrentHashMap<>();
				newMap.put(part, returnMap);
				cachedThumbnailsURLs.put(representation, newMap);
			}
		}
		return returnMap;
	}
	
	public Map<IDocumentPart, Integer> getCachedPageCout() {
		return cachedPageCout;
	}
	
	/**
	 * -1 marks a part whose page count is not cached yet.
	 */
	public Integer getCachedPageCout(IDocumentPart part) {
		if (cachedPageCout != null && cachedPageCout.containsKey(part)) {
			return cachedPageCout.get(part);
		}
		return -1;	
	}
	
	public Map<IDocumentPart, String> getDeletedParts() {
		if (deletedParts == null) {
			deletedParts = new ConcurrentHashMap<>();
		}
		return deletedParts;
	}

	/**
	 * True only when the document has at least one representation and the first one has at least
	 * one part; for example, a document with two representations whose first is empty gives false.
	 */
	public boolean isHtml5DocumentLoaded() {
		IDocument activeDocument = this.getDocument();
		if (activeDocument != null) {
			if ((activeDocument.getRepresentationCount() > 0)
					&& (activeDocument.getRepresentation(0)
							.getPartDocumentCount() > 0)) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
	
	/**
	 * This method maps the document part Id of the cut parts to the original document part IDs.
	 */
	public void mapPartDocOrignailIdMap() {
		// Cleared first so that parts which no longer exist, or whose ids no longer differ, drop
		// out of the map.
		partDocOrignailIdMap.clear();
		IDocument document = this.getDocument();
		if (document == null) {
			return;			
		}
		int representationCount = document.getRepresentationCount();
		// without this right only the default representation is mapped
		boolean hasRight = document.hasRight(this.getSession(), 1048576L);
		int defaultRep = document.getDefaultRepresentation();
		for (int representationIndex = 0; representationIndex < representationCount; representationIndex++) {
			if (!hasRight && defaultRep != representationIndex) {
				continue;
			}
			IRepresentation aRep = document.getRepresentation(representationIndex);
			int partDocumentCount = aRep.getPartDocumentCount();
			for (int partIndex = 0; partIndex < partDocumentCount; partIndex++) {
				IDocumentPart part = aRep.getPartDocument(partIndex);
				String id = ViewingServiceHelper.getPartId(part);
				// The cast expects every part to be an IInternalDocumentPart; only a non-null
				// internal id that differs from the part id is recorded.
				String docId =  ((IInternalDocumentPart)part).getID();
				if (!id.equals(docId) && docId !=null) {
					this.partDocOrignailIdMap.put(id, docId);					
				}
			}
		}	
	}
	
	/**
	 * Null means the id has no differing internal id, or the map has not been rebuilt since the
	 * last clear.
	 */
	public String getMapPartDocOrignailIdMapValue(String key) {
		String result = null;
		if (this.partDocOrignailIdMap.containsKey(key)) {
			result = this.partDocOrignailIdMap.get(key);
		}
		return result;
	}
	
	abstract public void refreshDocument(String guid);


	/**
	 * Removing the entry makes each exception retrievable once; a second call with the same id
	 * returns null.
	 */
	public Exception getException(String id) {
		return errorsCache.remove(id);	
	}

	/**
	 * The key is the current time in milliseconds and is returned so the exception can be fetched
	 * later. Two exceptions added in the same millisecond share a key, and the later one replaces
	 * the earlier.
	 */
	public String addException(Exception e) {
		String now = String.valueOf(System.currentTimeMillis());
		errorsCache.put(now, e );
		return now;
	}

	/**
	 * Writes the page under its UUID string in both directions and records its part. pageInfo and
	 * part must be non-null, since ConcurrentHashMap rejects null keys and values.
	 */
	public void addPageInfoToCache(UUID uuid, IPageInfo pageInfo, IDocumentPart part) {
		uuidPageInfoMap.put(uuid.toString(), pageInfo);
		pageInfoUuidMap.put(pageInfo, uuid.toString());
		uuidPartMap.put(uuid.toString(), part);
	}

	public String getUUIDForPageInfo(IPageInfo pageInfo) {
		return pageInfoUuidMap.get(pageInfo);
	}

	public IDocumentPart getDocumentPartForPageUUID(String paramUuid) {
		return uuidPartMap.get(paramUuid);
	}
	
	public IPageInfo getPageInfo(String uuid) {
		return uuidPageInfoMap.get(uuid);
	}
	
	/**
	 * This method get called when an upload action is occurred in viewer. When this method is overriden, the file is
	 * saved in repository and the representation is added to the document in the session. When this method is not implemented, only the 
	 * thumbnails are uploaded to the document in the session.
	 * 
	 * @param document 
	 * @param file
	 * @return represantation name that newly created
	 */
	public String onFileUpload(IDocument document, File file) {		
		return null;		
	}

	public IHitListInfo[] getHitlistInfos() {
		return hitlistInfos;
	}
	
	
	public String getHighlightId(IDocumentPart part) {
		return highlightId.get(part);
	}
	
	public IHitListInfo getHitListInfo(IDocumentPart part){
		return documentPartHitlistInfoMap.get(part);
	}

	/**
	 * Both values must be non-null because ConcurrentHashMap rejects null values; an existing
	 * entry for the part is replaced.
	 */
	public void setHighlightIdAndInfo(IDocumentPart part, String values, IHitListInfo hitListInfo) {
		highlightId.put(part,values);
		documentPartHitlistInfoMap.put(part, hitListInfo);
	}
	
	public void removeHighlightId(IDocumentPart part) {
		highlightId.remove(part);
	}
	
	public EvitaWebSession getEvitaWebSession() {
		return evitaWebSession;
	}

	public IFileUploadProperties getFileUploadProperties() {
		return fileUploadProperties;
	}

	public void setFileUploadProperties(
			IFileUploadProperties fileUploadProperties) {
		this.fileUploadProperties = fileUploadProperties;
	}


	/**
	 * Clears the page-count, id-mapping, thumbnail, page-info and UUID caches. Loaded content
	 * objects, upload infos, cached exceptions, highlights and deleted parts are kept, and upload
	 * files need deleteCachedUploadFiles.
	 */
	public void clearOnUnload() {
		this.pageCountMap.clear();
		this.partDocOrignailIdMap.clear();
		this.cachedThumbnailsAndPageCountThreads.clear();
		this.cachedThumbnailsURLs.clear();
		this.cachedPageCout.clear();
		this.uuidPageInfoMap.clear();
		this.uuidPartMap.clear();
		this.pageInfoUuidMap.clear();
	}



	public boolean isUnloadedExecuted() {
		return unloadedExecuted;
	}



	/**
	 * Only records a flag; setting it does not run clearOnUnload.
	 */
	public void setUnloadedExecuted(boolean unloadedExecuted) {
		this.unloadedExecuted = unloadedExecuted;
	}
}
