/*
 * Serves the GWT RPC calls of an HTML5 document viewer, working on the document held in a
 * per-ticket ViewerSessionObject. Most methods resolve that session object from the ticket and the
 * current request, then walk document, representation and part. Transfer-object building,
 * rendering and error conversion are handed to ViewingServiceHelper and RenderingSoapHelper. The
 * session object is the shared state between calls: the deleted-parts map, cached thumbnail URLs,
 * cached page counts, and thread pools registered per guid and part. Thumbnail loading spreads
 * page renders over a thread pool, one request per session at a time, while
 * increaseRenderPageThreshold polls page counting every two seconds until it stops.
 */
package com.sytavia.viewer.html5viewer.server;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.google.web.bindery.autobean.shared.AutoBeanCodex;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentPart;
import com.sytavia.blueline.IOverlay;
import com.sytavia.blueline.IOverlayLayer;
import com.sytavia.blueline.IRepresentation;
import com.sytavia.blueline.IRole;
import com.sytavia.blueline.ISerClassFactory;
import com.sytavia.blueline.IUser;
import com.sytavia.blueline.imagingservice.IPageInfo;
import com.sytavia.blueline.imagingservice.IRenderObjectInfo;
import com.sytavia.blueline.imagingservice.PageCountProgress;
import com.sytavia.blueline.metaDataComponents.IStampDefinition;
import com.sytavia.blueline.security.ISecurityManager;
import com.sytavia.cube.server.ICubeService;
import com.sytavia.cube.server.common.CommonServiceImpl;
import com.sytavia.cube.server.common.upload.UploadHelper;
import com.sytavia.cube.server.common.upload.UploadInfo;
import com.sytavia.cube.server.dms.descriptormapping.DescriptorMappingHelper;
import com.sytavia.cube.server.dms.document.DocumentViewerTabCacheObject;
import com.sytavia.cube.server.scripting.ScriptingHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.logger.LogLevel;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.transfer.SaveReturnObject;
import com.sytavia.cubeHelper.client.transfer.ScreenPosition;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.cube.CubeHelper;
import com.sytavia.evITAWeb.cube.OpenLinkHelper;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.EvitaWebSession;
import com.sytavia.sedna.client.bluelineimpl.document.DocumentPart;
import com.sytavia.viewer.html5viewer.client.IViewerSettings;
import com.sytavia.viewer.html5viewer.client.services.ViewingService;
import com.sytavia.viewer.html5viewer.client.services.transfer.DocumentState;
import com.sytavia.viewer.html5viewer.client.services.transfer.FindTransferObject;
import com.sytavia.viewer.html5viewer.client.services.transfer.HighlightOverlay;
import com.sytavia.viewer.html5viewer.client.services.transfer.Layer;
import com.sytavia.viewer.html5viewer.client.services.transfer.PageCount;
import com.sytavia.viewer.html5viewer.client.services.transfer.PageObject;
import com.sytavia.viewer.html5viewer.client.services.transfer.PageRenderObject;
import com.sytavia.viewer.html5viewer.client.services.transfer.Part;
import com.sytavia.viewer.html5viewer.client.services.transfer.PartObject;
import com.sytavia.viewer.html5viewer.client.services.transfer.RenderLibrary;
import com.sytavia.viewer.html5viewer.client.services.transfer.RenderPageReturnObject;
import com.sytavia.viewer.html5viewer.client.services.transfer.Representation;
import com.sytavia.viewer.html5viewer.client.services.transfer.SaveOverlayObject;
import com.sytavia.viewer.html5viewer.client.services.transfer.StampDefinition;
import com.sytavia.viewer.html5viewer.client.services.transfer.StampsDefinitions;
import com.sytavia.viewer.html5viewer.client.services.transfer.TempSaveReturnObject;
import com.sytavia.viewer.html5viewer.client.services.transfer.ThumbnailRenderObject;
import com.sytavia.viewer.html5viewer.client.services.transfer.ThumbnailRenderReturnObject;
import com.sytavia.viewer.html5viewer.client.services.transfer.UpdateLayerObject;
import com.sytavia.viewer.html5viewer.client.services.transfer.UpdateLayerObjects;
import com.sytavia.viewer.html5viewer.client.services.transfer.UpdatePageCountReturnObject;
import com.sytavia.viewer.html5viewer.client.services.transfer.UserInfo;
import com.sytavia.viewer.html5viewer.client.services.transfer.ViewerInitializationParamerters;
import com.sytavia.viewer.html5viewer.server.objects.ViewerSessionObject;
import com.sytavia.viewer.html5viewer.server.objects.ViewerSessionObjects;

import de.serac.bluelineimpl.interfaces.IInternalDocumentPart;
import de.serac.bluelineimpl.interfaces.IInternalOverlayLayer;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.log4j.Logger;

/**
 * Servlet-side implementation of the viewer RPC interface; it keeps no per-request fields, so all
 * per-user state goes through ViewerSessionObject. Runtime failures in the methods are logged and
 * passed with the session object to ViewingServiceHelper.throwRPCException.
 */
public class ViewingServiceImpl extends RemoteServiceServlet implements
		ICubeService, ViewingService {
	/**
	 * Upper bound on the counted poll rounds in increaseRenderPageThreshold: 2 * 15 * 30 = 900.
	 * Polling is scheduled every 2000 ms, and the first round is not counted. Shutdown therefore
	 * happens on the round where the counter reaches 901, about 1802 seconds after the start if
	 * each poll returns quickly.
	 */
	private static final int MAX_EXECUTER_COUNT = 2 * 15 * 30;
	private static final Logger LOG = Logger
			.getLogger(ViewingServiceImpl.class);

	private static final long serialVersionUID = 1L;

	/**
	 * Looks up one representation of the session's document and returns it as a transfer object,
	 * or null when the session, the document or the representation is missing.
	 */
	@Override
	public Representation getRepresentation(String ticket, int repNo) throws RPCException {
		LOG.debug("methode getRepresentation called with params ticketId('" + ticket + "') representationNo('"
				+ repNo + "') ");

		// A null session object skips all lookups and ends in the null return below.
		ViewerSessionObject vso = ViewerSessionObjects.getSessionObject(ticket, this.getThreadLocalRequest());

		try {

			if (vso != null) {
				IDocument document = vso.getDocument();
				if (document != null) {
					// The number produced by the helper is used both for the lookup and for the
					// transfer object, so the client gets back the number that was actually
					// served.
					repNo = ViewingServiceHelper.getRepresentationNumber(repNo, document);

					IRepresentation rep = document.getRepresentation(repNo);
					if (rep != null) {
						return ViewingServiceHelper.createRepresentationTransferObject(vso, repNo, rep);
					}
				}
			}
		} catch (RuntimeException e) {
			LOG.error("Exception created in service", e);
			ViewingServiceHelper.throwRPCException(vso, e);
		}
		LOG.debug("methode getRepresentation returned with param null");

		return null;
	}

	@Override
	public Part getPart(int repNo, int partNo, String ticketId) throws RPCException {
		LOG.debug("methode getPart called with params ticketId('" + ticketId + "') representationNo('"
				+ repNo + "') partNo('" + partNo + "')");
		ViewerSessionObject vso = ViewerSessionObjects.getSessionObject(ticketId, this.getThreadLocalRequest());
		try {
			if (vso != null) {
				IDocument document = vso.getDocument();
				if (document != null) {
					repNo = ViewingServiceHelper.getRepresentationNumber(repNo, document);

					IRepresentation rep = document.getRepresentation(repNo);
					// The part is only requested when partNo is below the representation's part
					// count. For example, with 3 parts, partNo 3 returns null.
					if (rep != null && rep.getPartDocumentCount() > partNo) {
						return ViewingServiceHelper.createPartTransferObject(vso, rep, rep.getPartDocument(partNo), partNo);
					}
				}
			}
		} catch (RuntimeException e) {
			LOG.error("Exception created in service", e);
			ViewingServiceHelper.throwRPCException(vso, e);
		}
		LOG.debug("methode getRepresentation returned with param null");

		return null;
	}

	@Override
	public Map<PageRenderObject, RenderPageReturnObject> renderPage(String ticketId, List<PageRenderObject> pageObjects,
			boolean withHighlights, final long time) throws RPCException {
		LOG.debug("methode renderPage called with params renderObject('" + pageObjects.toString() + "') l('"
				+ time + "') ");
		ViewerSessionObject vso = ViewerSessionObjects.getSessionObject(ticketId, this.getThreadLocalRequest());
		Map<PageRenderObject, RenderPageReturnObject> rpro = new HashMap<PageRenderObject, RenderPageReturnObject>();
		try {
			if (vso != null) {
				for (PageRenderObject renderObject : pageObjects) {
					// The document is read again for every request entry, so entries are checked
					// against the session's current document.
					IDocument document = vso.getDocument();
					if (document != null) {
						IRepresentation representation = document.getRepresentation(renderObject.getRepNo());
						if (representation != null) {
							// A negative part number in any entry ends the whole call with null,
							// and pages rendered for earlier entries are dropped.
							if (renderObject.getPartNo() < 0) {
								return null;
							}
							IDocumentPart part = ViewingServiceHelper.findDocumentPart(vso, representation, renderObject.getPartId());
							// deleteSelectedPart stores deleted parts as part to part id, so the
							// check here compares the requested id against the map values.
							if (part != null && !vso.getDeletedParts().values().contains(renderObject.getPartId())) {
								// The false argument is the thumbnail flag used in
								// loadThumbnailImages, so full page renders are requested here,
								// with highlights only when the client asked for them.
								IPageInfo page = RenderingSoapHelper.getRenderedPage(vso, part, renderObject, false, withHighlights);
								if (page != null) {
									rpro.put(renderObject, ViewingServiceHelper.createRenderPageTransferObject(renderObject, vso, document, part, page));
								}
							}
						}
					}
				}
				return rpro;
			}
		} catch (RuntimeException | UnsupportedEncodingException e) {
			LOG.error("Exception created in service", e);
			ViewingServiceHelper.throwRPCException(vso, e);
		}
		return rpro;
	}

	@Override
	public Map<PageObject, List<Layer>> getLayersForPage(String ticketId, List<PageObject> pages) throws RPCException {
		ViewerSessionObject vso = ViewerSessionObjects.getSessionObject(ticketId, this.getThreadLocalRequest());

		try {
			Map<PageObject, List<Layer>> rl = new HashMap<PageObject, List<Layer>>();
			if (vso != null) {
				IDocument document = vso.getDocument();
				if (document != null) {
					for (PageObject pageObject : pages) {
						LOG.debug("methode getLayersForPage called with params ticket('" + ticketId
								+ "') pageObject('" + pageObject + "')");

						IRepresentation representation = document.getRepresentation(pageObject.getRepNo());

						if (representation != null) {
							IDocumentPart part = ViewingServiceHelper.findDocumentPart(vso, representation, pageObject.getPartId());
							if (part != null) {
								rl.put(pageObject, ViewingServiceHelper.getLayers(vso, pageObject, part));
							}
						}
					}
				}
			}
			return rl;
		} catch (RuntimeException e) {
			LOG.error("Exception created in service", e);
			ViewingServiceHelper.throwRPCException(vso, e);
		}
		LOG.debug("methode getLayersForPage returned with param null");

		return null;
	}
	
	@Override
	public List<RenderPageReturnObject> renderAllPage(String ticket, int repNo, int width, int height, boolean withHighlights) throws RPCException {
		LOG.debug("methode renderAllPage called with params ticketId('" + ticket + "') representationNo('"
				+ repNo + "') width('" + width + "') height('" + height + "')");
		List<RenderPageReturnObject> prs = new ArrayList<RenderPageReturnObject>();
		ViewerSessionObject vso = ViewerSessionObjects.getSessionObject(ticket, this.getThreadLocalRequest());
		try {
			if (vso != null) {
				IDocument document = vso.getDocument();
				if (document != null) {
					IRepresentation rep = document.getRepresentation(repNo);
					if (rep != null) {
						// One PageRenderObject is reused for all renders; its part and page fields
						// are overwritten before each render call.
						PageRenderObject pro = new PageRenderObject();
						pro.setTicketId(ticket);
						pro.setWidth(width);
						pro.setHeight(height);
						pro.setRenderLibrary(RenderLibrary.NONE);
						
						// The number reported by the representation is used, not the repNo
						// argument, for both rendering and the page-count lookup.
						pro.setRepNo(rep.getRepresentationNumber());

						for (int i = 0; i < rep.getPartDocumentCount(); i++) {
							IDocumentPart part = rep.getPartDocument(i);
							pro.setPartNo(i);
							pro.setPartId(ViewingServiceHelper.getPartId(part));
							// Goes through this servlet's own getPageCount, which resolves the
							// session object again and applies the deleted-part check.
							PageCount pc = getPageCount(ticket, new PartObject(rep.getRepresentationNumber(), pro.getPartId()));
							// Page numbers run from 0 to page count minus one.
							for (long y = 0; y < pc.getPageCount(); y++) {
								pro.setPageNo(y);
								prs.add(ViewingServiceHelper.createRenderPageTransferObject(pro, vso, document, part, RenderingSoapHelper
										.getRenderedPage(vso, part, pro, false, withHighlights)));
							}
						}
					}
				}
			}
		} catch (RuntimeException | UnsupportedEncodingException e) {
			LOG.error("Exception created in service", e);
			ViewingServiceHelper.throwRPCException(vso, e);
		}

		return prs;
	}
	

	@Override
	public void logThrowable(LogLevel logLevel, String displayName, String message, StackTraceElement[] stack,
			String extra) throws RPCException {
		String mappingFileName = null;
		
		// Include mapping file name in log
		EvitaWebSession evitaSession = EvitaWebSession.getEvitaWebSession(getThreadLocalRequest().getSession());
		if(evitaSession != null) {
			mappingFileName = evitaSession.getInitParameter("ViewerSymbolMaps");
		}
		
		
		new CommonServiceImpl().logThrowable(logLevel, displayName, message, stack, extra, mappingFileName);
	}

	@Override
	public String rollbackViewer(String ticket) throws RPCException {
		return ViewingServiceHelper.rollbackViewerImpl(getThreadLocalRequest(), null, ticket);
	}

	@Override
	public PageCount getPageCount(String ticketId, PartObject partObject) throws RPCException {
		LOG.debug("methode getPageCount called with params ticketId('" + ticketId + "') partObject('"
				+ partObject + "')");

		ViewerSessionObject vso = ViewerSessionObjects.getSessionObject(ticketId, this.getThreadLocalRequest());
		try {
			if (vso != null) {
				IDocument document = vso.getDocument();
				if (document != null) {
					IRepresentation rep = document.getRepresentation(partObject.getRepNo());
					if (rep != null) {
						// The lookup is by part id, so a stale part number from the client does
						// not matter here.
						IDocumentPart part = ViewingServiceHelper.findDocumentPartWithoutException(partObject.getPartId(), vso, rep);
						// Here the deleted-parts map is checked by key, the part object, while
						// renderPage checks the values, the part ids.
						if (part != null && !vso.getDeletedParts().containsKey(part)) {
							return ViewingServiceHelper.getPageCount(vso, part, partObject.getRepNo(), partObject.getPartNo());
						}
					}
				}
			}
		} catch (RuntimeException e) {
			LOG.error("Exception created in service", e);
			ViewingServiceHelper.throwRPCException(vso, e);
		}
		LOG.debug("methode getPageCount returned with param null");

		return null;
	}

	@Override
	public StampsDefinitions getStamps(String ticket) throws RPCException {
		LOG.debug("methode getStamps called with param ticketId('" + ticket + "')");
		ViewerSessionObject vso = ViewerSessionObjects.getSessionObject(ticket, this.getThreadLocalRequest());
		try {
			StampsDefinitions sds = new StampsDefinitions();
			if (vso != null) {
				IStampDefinition[] defs = vso.getDocumentServer().getMetaDataConnector(vso.getSession())
						.getStampDefinitions();
				ISecurityManager sm = vso.getDocumentServer().getSecurityManager();
				for (IStampDefinition stampDefinition : defs) {
					// Security-Berechtigung für Stempeldefinition prüfen
					if (sm.hasRight(vso.getSession(), stampDefinition, 4L) && vso.getSession().canUseMenuItem("ID_StampOverlay")) {
						StampDefinition sd = new StampDefinition();
						sd.setDisplayString(stampDefinition.getDisplayString());
						// Back color and text color are converted with generateColor before they
						// are sent; the opacity is passed unchanged.
						sd.setBackColor(ViewingServiceHelper.generateColor(stampDefinition.getBackColor().getColor()));
						sd.setOpacity(stampDefinition.getBackColorOpacity());
						sd.setColor(ViewingServiceHelper.generateColor(stampDefinition.getColor().getColor()));
						sd.setFontName(stampDefinition.getFaceName());
						sd.setFontSize(stampDefinition.getFontSize());
						sd.setId(stampDefinition.getID());
						sd.setText(stampDefinition.getText());
						sd.setWeight(stampDefinition.getWeight());

						sd.setItalic(stampDefinition.isItalic());
						sd.setStrikeout(stampDefinition.isStrikeout());
						sd.setUnderline(stampDefinition.isUnderline());
						sds.add(sd);
					}
				}
				// Sorting ignores case, so "approved" and "Approved" compare as equal and keep
				// their insertion order, because Collections.sort is stable.
				Collections.sort(sds, new Comparator<StampDefinition>() {
					@Override
					public int compare(StampDefinition o1, StampDefinition o2) {
						return o1.getDisplayString().compareToIgnoreCase(o2.getDisplayString());
					}
				});
			}
			LOG.debug("methode getStamps returned with param StampsDefinitions('" + sds.toString() + "')");
			return sds;
		} catch (RuntimeException e) {
			LOG.error("Exception created in service", e);
			ViewingServiceHelper.throwRPCException(vso, e);
		}
		LOG.debug("methode getStamps returned with param null");
		return null;
	}
	
	/**
	 * Builds the user details for the client from the session's user and role, either of which may
	 * be absent. It also adds the date format, the alternative viewing mode and the rights.
	 */
	public static UserInfo getUserInfo(ViewerSessionObject sessionObject) {
		UserInfo fto = new UserInfo();
		IUser user = sessionObject.getSession().getUser();
		String dateFormat;
		if (user != null) {
			fto.setFirstName(user.getFirstName());
			fto.setLastName(user.getLastName());
			fto.setMail(user.getEMailAddress());
			fto.setUserName(user.getName());
			fto.setUserId(user.getID());
		}
		IRole role = sessionObject.getSession().getCurrentRole();
		if (role != null) {
			fto.setRoleName(role.getName());
		}

		// Without a configured date format, the MEDIUM date pattern of the session locale is used.
		// The cast relies on DateFormat.getDateInstance returning a SimpleDateFormat, which the
		// JDK does for its built-in locales.
		if (sessionObject.getDateFormat() == null) {
			DateFormat df = DateFormat.getDateInstance(DateFormat.MEDIUM, sessionObject.getLocale());
			// toLocalizedPattern returns the pattern in the locale's own pattern letters, not in
			// the ASCII letters used by toPattern.
			dateFormat = ((SimpleDateFormat) df).toLocalizedPattern();
		} else {
			dateFormat = sessionObject.getDateFormat();
		}
		fto.setDateFormat(dateFormat);
		fto.setAlternativeViewingMode(sessionObject.getAlternativeViewingMode());

		ViewingServiceHelper.addRights(fto, sessionObject);
		LOG.debug("methode getUserInfo returned with param UserInfo('" + fto.toString() + "')");

		return fto;
	}
	
	@Override
	public TempSaveReturnObject tempSaveOverlays(final SaveOverlayObject saveOverlayObject) throws RPCException {
		LOG.debug("methode tempSaveOverlays called with param saveOverlayObject('" + saveOverlayObject.toString()
				+ "')");
		ViewerSessionObject vso = ViewerSessionObjects.getSessionObject(saveOverlayObject.getTicket(), this.getThreadLocalRequest());
		try {
			if (vso != null) {
				IDocument document = vso.getDocument();
				if (document != null) {
					IRepresentation rep = document.getRepresentation(saveOverlayObject.getRepNo());
					if (rep != null) {
						// The part is chosen by index, not by part id as in the read methods.
						IDocumentPart part = rep.getPartDocument(saveOverlayObject.getPartNo());
						if (part != null) {
							for (int i = 0; i < part.getOverlayLayerCount(); i++) {
								IOverlayLayer layer = part.getOverlayLayer(i);
								// The first matching layer wins, so two layers with the same
								// temporary id only ever save the lower-indexed one.
								if (((IInternalOverlayLayer) layer).getTemporaryID().equalsIgnoreCase(
										saveOverlayObject.getTemporaryLayerID())) {
									return ViewingServiceHelper.createAndFillTempSaveReturnObject(saveOverlayObject, vso, document, layer);
								}
							}
						}
					}
				}
			}

		} catch (RuntimeException e) {
			LOG.error("Exception created in service", e);
			ViewingServiceHelper.throwRPCException(vso, e);
		}
		LOG.debug("methode tempSaveOverlays returned with param false");
		return null;
	}

	@Override
	public Layer createLayer(UpdateLayerObjects updateLayerObjects) throws RPCException {
		LOG.debug("methode createLayer called with param UpdateLayerObject('" + updateLayerObjects.toString()
				+ "')");
		ViewerSessionObject vso = ViewerSessionObjects.getSessionObject(updateLayerObjects.getTicket(),
				this.getThreadLocalRequest());
		try {
			if (vso != null) {
				IDocument document = vso.getDocument();
				if (document != null) {
					IRepresentation rep = document.getRepresentation(updateLayerObjects.getRepNo());
					if (rep != null) {
						IDocumentPart part = rep.getPartDocument(updateLayerObjects.getPartNo());
						if (part != null) {
							ISerClassFactory cf = vso.getDocumentServer().getClassFactory();
							// The class factory creates a layer from an overlay, so an overlay is
							// made first; the 5 is passed unchanged to the factory.
							IOverlay overlay = cf.getOverlayInstance(5);
							IOverlayLayer layer = cf.getOverlayLayerInstance(overlay);
							// The overlay used to build the layer is taken out again before the
							// layer is attached.
							layer.removeOverlay(overlay);

							// The client page number is stored plus one; for example, client page
							// 0 becomes page 1 in the part.
							layer.setPageInPart(updateLayerObjects.getPageNo() + 1);
							part.addOverlayLayer(layer);

							Layer layerObj = ViewingServiceHelper.createLayer(layer, vso);
							LOG.debug("methode createLayer returned with param layer('" + layer.toString() + "')");
							return layerObj;

						}
					}
				}
			}
		} catch (RuntimeException e) {
			LOG.error("Exception created in service", e);
			ViewingServiceHelper.throwRPCException(vso, e);
		}
		LOG.debug("methode createLayer returned with param null");

		return null;
	}

	@Override
	public void deleteLayer(UpdateLayerObjects updateLayerObjects) throws RPCException {
		LOG.debug("methode deleteLayer called with param UpdateLayerObject('" + updateLayerObjects.toString()
				+ "')");
		ViewerSessionObject vso = ViewerSessionObjects.getSessionObject(updateLayerObjects.getTicket(),
				this.getThreadLocalRequest());
		try {
			if (vso == null) {
				return;
			}
			IDocument document = vso.getDocument();
			if (document != null) {
				IRepresentation representation = document.getRepresentation(updateLayerObjects.getRepNo());
				if (representation != null) {
					IDocumentPart part = representation.getPartDocument(updateLayerObjects.getPartNo());
					if (part != null) {
						for (int i = 0; i < part.getOverlayLayerCount(); i++) {
							// After a removal the index is stepped back so the layer that moved
							// into this slot is checked too. For layers [A, B, C] with A and B to
							// delete: i=0 removes A, i becomes -1 then 0, B now at 0 is removed,
							// and C at 0 is kept.
							if (deleteOverlayLayer(updateLayerObjects, part, i)) {
								i--;
							}

						}
					}
				}
			}

		} catch (RuntimeException e) {
			LOG.error("Exception created in service", e);
			ViewingServiceHelper.throwRPCException(vso, e);
		}
	}

	/**
	 * Removes at most one layer, the one at index i, when its temporary id matches any update
	 * object, and reports whether it did.
	 */
	private boolean deleteOverlayLayer(UpdateLayerObjects updateLayerObjects, IDocumentPart part, int i) {
		IOverlayLayer lay = part.getOverlayLayer(i);
		for (UpdateLayerObject updateLayerObject : updateLayerObjects.getUpdateLayerObjects()) {
			if (((IInternalOverlayLayer) lay).getTemporaryID()
					.equalsIgnoreCase(updateLayerObject.getTemporaryID())) {
				part.removeOverlayLayer(i);
				LOG.debug("methode deleteLayer returned normal");
				return true;
			}
		}

		return false;
	}

	@Override
	public List<Layer> updateLayers(UpdateLayerObjects updateLayerObjects) throws RPCException {
		LOG.debug("methode updateLayer called with param UpdateLayerObject('" + updateLayerObjects.toString()
				+ "')");
		ViewerSessionObject vso = ViewerSessionObjects.getSessionObject(updateLayerObjects.getTicket(),
				this.getThreadLocalRequest());

		List<Layer> layers = new ArrayList<Layer>();
		try {
			if (vso != null) {
				IDocument document = vso.getDocument();
				if (document != null) {
					IRepresentation rep = document.getRepresentation(updateLayerObjects.getRepNo());
					if (rep != null) {
						IDocumentPart part = rep.getPartDocument(updateLayerObjects.getPartNo());
						if (part != null) {
							for (UpdateLayerObject updateLayerObject : updateLayerObjects
									.getUpdateLayerObjects()) {
								ViewingServiceHelper.updateLayer(updateLayerObjects, vso, layers, part, updateLayerObject);
							}
						}
					}
				}

			}
		} catch (RuntimeException e) {
			LOG.error("Exception created in service", e);
			ViewingServiceHelper.throwRPCException(vso, e);
		}
		LOG.debug("methode updateLayer returned with param null");
		return layers;
	}

	@Override
	public SaveReturnObject save(String ticket, String tabCacheId, String actSubsession) throws RPCException {
		LOG.debug("methode save called with param ticket('" + ticket + "')");
		ViewerSessionObject vso = ViewerSessionObjects.getSessionObject(ticket, this.getThreadLocalRequest());
		if (vso != null) {
			SaveReturnObject result = new SaveReturnObject();

			// The web-session validity check runs outside the try block, so its RPCException
			// reaches the client directly.
			WebSession webSession = getWebSession(actSubsession);
			try {
				DocumentViewerTabCacheObject dvto = null;
				if (tabCacheId != null && !tabCacheId.isEmpty()) {
					dvto = DocumentViewerTabCacheObject.getDocumentViewerTabCacheObject(tabCacheId, webSession);
				}

				IDocument document = vso.getDocument();

				// Empty overlay layers are removed before the commit hook and the commit, so they
				// are not part of what gets committed.
				ViewingServiceHelper.removeOverlayLayerIfEmpty(vso.getSession(), document);

				if (dvto != null && dvto.getDocumentScripting() != null) {
					final IBasicAction onCommitAction = dvto.getDocumentScripting().onCommit(null);
					if (onCommitAction != null) {
						result.setScriptingActionView(CubeHelper.getScriptingActionView(webSession,
								tabCacheId, dvto.getDocumentScripting(), onCommitAction, null));
					}
					// A stop result from onCommit returns before document.commit, so nothing is
					// committed and the result's dirty flag stays unset.
					if (ScriptingHelper.isStopFurtherAction(onCommitAction)) {
						return result;
					}
				}

				document.commit();

				// Dirty is read after the commit, so it reflects what the commit left unsaved.
				boolean dirty = ViewingServiceHelper.isDirty(document);

				result.setDirty(dirty);
				

				if (dvto != null && dvto.getDocumentScripting() != null) {
					final IBasicAction onCommitedAction = dvto.getDocumentScripting().onCommitted();

					if (onCommitedAction != null) {
						// When both hooks return an action, this view replaces the one set by
						// onCommit.
						result.setScriptingActionView(CubeHelper.getScriptingActionView(webSession,
								tabCacheId, dvto.getDocumentScripting(), onCommitedAction, null));
					}
					if (ScriptingHelper.isStopFurtherAction(onCommitedAction)) {
						return result;
					}
				}

				LOG.debug("methode save returned with param SaveReturnObject('" + result.toString() + "')");

				return result;
			} catch (RuntimeException | EvitaWebException e) {
				LOG.error("Exception created in service", e);
				ViewingServiceHelper.throwRPCException(vso, e);
			}
		}
		LOG.debug("methode save returned with param null");

		return null;
	}

	/**
	 * Resolves the web session for the given subsession from the current request and checks that
	 * it is valid, with false as the check's flag.
	 */
	private WebSession getWebSession(String actSubsession) throws RPCException {
		WebSession webSession = WebSession.getWebSession(this.getThreadLocalRequest(), actSubsession);
		WebSession.checkWebSessionValidity(webSession, false);
		return webSession;
	}

	@Override
	public List<String> getRepresentationList(String ticket) throws RPCException {
		LOG.debug("methode getRepresentationList called with param ticket('" + ticket + "')");

		ViewerSessionObject vso = ViewerSessionObjects.getSessionObject(ticket, this.getThreadLocalRequest());
		List<String> repList = new ArrayList<String>();
		if (vso != null) {

			try {
				IDocument document = vso.getDocument();
				for (IRepresentation rep : document.getRepresentationList()) {
					if (rep.getDescription() == null || "".equals(rep.getDescription())) {
						repList.add(vso.getIntl().getLocaleString("TXT_REPRESENTATION") + " "
								+ (rep.getRepresentationNumber() + 1));
					} else {
						repList.add(rep.getDescription());
					}
				}
				LOG.debug("methode getRepresentationList returned with param repList('" + repList.toString()
						+ "')");

			} catch (RuntimeException e) {
				LOG.error("Exception created in service", e);
				ViewingServiceHelper.throwRPCException(vso, e);
			}
		}
		return repList;
	}
	
	@Override
	public DocumentState getDocumentState(String ticket) throws RPCException {
		LOG.debug("methode getDocumentStateImage called with param ticket('" + ticket + "')");
		ViewerSessionObject vso = ViewerSessionObjects.getSessionObject(ticket, this.getThreadLocalRequest());
		if (vso != null) {
			String defaultImage = "images/icons2015/grid/document.png";
			try {
				IDocument document = vso.getDocument();
				DocumentState documentState = null;
				if (document != null) {
					documentState = new DocumentState();
					// The image name comes from OpenLinkHelper and is joined to the fixed grid
					// icon folder.
					documentState.setDocumentStateImage("images/icons2015/grid/" +
							OpenLinkHelper.getImageNameForDocument(document, vso.getSession(), false));

					documentState.setMutability(BluelineHelper.getClientMutability(document.getMutability()));
					return documentState;
				}
			} catch (RuntimeException e) {
				LOG.error("Exception created in service", e);
				ViewingServiceHelper.throwRPCException(vso, e);
			}

			LOG.debug("methode getDocumentStateImage returned with param (" + defaultImage + ")");
		}
		return null;
	}
	

	@Override
	public boolean isDirty(String ticket) throws RPCException {
		return ViewingServiceHelper.isDirtyImpl(this.getThreadLocalRequest(), ticket);
	}

	
	@Override
	public Map<List<ThumbnailRenderReturnObject>, PageCount> loadThumbnailImages(final ThumbnailRenderObject tro, final String guid)
			throws RPCException {
		final ViewerSessionObject vso = ViewerSessionObjects.getSessionObject(tro.getTicketId(), this.getThreadLocalRequest());

		if (vso == null) {
			return null;
		}
		
		// serialize thumbnail loading per session
		synchronized(vso.getThumbnailSyncObject()) {

			// The thread count must be positive because it becomes the pool size, and
			// newFixedThreadPool rejects zero with IllegalArgumentException.
			if (vso != null && vso.getThumbnailLoadCountServer() > 0) {
				PageCount pc = null;
				final List<ThumbnailRenderReturnObject> trrs = new ArrayList<ThumbnailRenderReturnObject>();
				// Workers write here at the same time, so a concurrent map is used. Entry order is
				// lost and restored later by sorting on page number.
				final ConcurrentHashMap<ThumbnailRenderReturnObject, Integer> trroList = new ConcurrentHashMap<ThumbnailRenderReturnObject, Integer>();
				Map<List<ThumbnailRenderReturnObject>, PageCount> z = new HashMap<List<ThumbnailRenderReturnObject>, PageCount>();
				try {
					final IDocument document = vso.getDocument();
					if (document == null) {
						return z;
					}
					final IRepresentation rep = document.getRepresentation(tro.getRepNo());
					if (rep == null) {
						return z;
					}
					if (tro.getPartNo() >= 0) {
						IDocumentPart part = ViewingServiceHelper.findDocumentPartWithoutException(tro.getPartId(), vso, rep);
						if (part == null || vso.getDeletedParts().containsKey(part)) {
							return z;
						}
						// The part's file name is used only for the names on the return objects
						// and for log lines.
						final String filename = ((IInternalDocumentPart) part).getFilename();
						// Maps page number to encoded stream id. It is filled here and by
						// increaseRenderPageThreshold, so pages already rendered are reused
						// without calling the renderer.
						final NavigableMap<Long, String> cachedThumbnailUrls = vso.getCachedThumbnailsURLs(rep, part);
	
						long startTime = System.currentTimeMillis();
						if (LOG.isDebugEnabled()) {
							LOG.debug("Start load thumbnails with " + (int)vso.getThumbnailLoadCountServer() + " serverthreads for ticketId:"
									+ tro.getTicketId() + " guid:" + guid + " rep:" + tro.getRepNo() + " part:" + tro.getPartNo()
									+ " docname:" + FilenameUtils.getBaseName(filename) + "." + FilenameUtils.getExtension(filename) 
									+ " pages:" + tro.getRenderPagesFromTo().get(0) + "-" + tro.getRenderPagesFromTo().get(1)
									+ " width:" + tro.getWidth() + " height:" + tro.getHeight());
						}
						// StringBuffer is synchronized, so worker threads can append log lines to
						// it at the same time.
						final StringBuffer logThumbRenderBuff = new StringBuffer();
						// One pool per call, sized by the session's thumbnail thread count; each
						// page below becomes one task.
						final ExecutorService executor = Executors.newFixedThreadPool((int)vso.getThumbnailLoadCountServer());
						try {
							// Both range bounds are inclusive; for example, from 0 to 4 submits
							// five tasks, pages 0 to 4.
							for (int i = tro.getRenderPagesFromTo().get(0); i <= tro.getRenderPagesFromTo().get(1); i++) {
								final long pageToRender = i;
								executor.submit(new Runnable() {
									@Override
									public void run() {
										try {
											String response = null;
											ThumbnailRenderReturnObject trro = new ThumbnailRenderReturnObject();
	
											// check if thumb-url is stored in cache
											if (cachedThumbnailUrls != null && !cachedThumbnailUrls.isEmpty()
													&& cachedThumbnailUrls.containsKey(pageToRender)) {
												// On a cache hit only the encoded id is reused;
												// rotation and rendered size stay at the return
												// object's defaults.
												response = cachedThumbnailUrls.get(pageToRender);
											} else {
												// get current thumb-url
												PageRenderObject pro = new PageRenderObject();
												pro.setPageNo(pageToRender);
												pro.setHeight(tro.getHeight());
												pro.setWidth(tro.getWidth());
												pro.setPartId(tro.getPartId());
												pro.setPartNo(tro.getPartNo());
												pro.setRepNo(rep.getRepresentationNumber());
												pro.setTicketId(tro.getTicketId());
												pro.setRenderLibrary(tro.getRenderLibrary());
												IPageInfo imageInfo = null;
												try {
													// The true argument marks this as a thumbnail
													// render, and highlights are not drawn.
													imageInfo = RenderingSoapHelper.getRenderedPage(vso, part, pro, true, false);
												} catch (RuntimeException e) {
													// A failed render leaves imageInfo null, so the page
													// is still returned, with a null id, and is not
													// cached.
													LOG.error("", e.getCause());
													if (LOG.isDebugEnabled()) {
														logThumbRenderBuff.append("\n")
														.append("[Error on thumbnail getRenderedPage] rep:" + tro.getRepNo() + " part:" + tro.getPartNo() + " page:"
																+ pro.getPageNo() + " docname:" + FilenameUtils.getBaseName(filename) + "."
																+ FilenameUtils.getExtension(filename));
													}																							
												}
												
	
												if (imageInfo != null) {
													String uuid = ViewingServiceHelper.getStreamUuid(vso, imageInfo);
													// The stream id's bytes, in the platform default
													// charset, are Base64-encoded and then URL-encoded.
													// Base64 can contain '+', '/' and '=', which become
													// %2B, %2F and %3D, so the value can go into a URL
													// query.
													response = URLEncoder.encode(Base64.getEncoder().encodeToString(uuid.getBytes()), "UTF-8");
													
													trro.setPageRotation(ViewingServiceHelper.getPageRotationAsInt(imageInfo.getPageRotation()));
													trro.setRenderedWidth(imageInfo.getTargetWidth());
													trro.setRenderedHeight(imageInfo.getTargetHeight());
												}
											}
	
											// fill return object
											trro.setEncodedStreamUuid(response);
											trro.setPartId(ViewingServiceHelper.getPartId(part));
											trro.setPageNo(pageToRender);
											trro.setFileName(FilenameUtils.getBaseName(filename));
											trro.setFileNameExt(FilenameUtils.getExtension(filename));
											if (LOG.isDebugEnabled()) {
												String debugMsgEmptyReponse = " ";
												if (null == response || "".equals(response)) {
													debugMsgEmptyReponse = " URL: IS EMPTY!";
												}
												logThumbRenderBuff.append("\n").append("[Thumbnail loaded] ticketId:" + tro.getTicketId() + " guid:" + guid + " rep:"
														+ tro.getRepNo() + " part:" + tro.getPartNo() + " page:"
														+ trro.getPageNo() + " docname:" + FilenameUtils.getBaseName(filename) + "."
														+ FilenameUtils.getExtension(filename) + " width:" + tro.getWidth() + " height:" + tro.getHeight()
														+ debugMsgEmptyReponse);
											}
	
											// store thumb-url to cache
											if (cachedThumbnailUrls != null && response != null) {
												// Only pages that produced an id are cached, so a
												// failed page is rendered again on the next call.
												cachedThumbnailUrls.put(pageToRender, response);
											}
	
											// The return object is the key and its page number the
											// value; the value is only kept for reference, because
											// the list below is sorted on the objects themselves.
											trroList.put(trro, (int)trro.getPageNo());
										} catch (UnsupportedEncodingException | RuntimeException e) {
											if (LOG.isDebugEnabled()) {
												// The buffered debug lines are written before the
												// failure is passed to the thread's
												// uncaught-exception handler instead of being thrown
												// out of the task.
												LOG.debug(logThumbRenderBuff);
											}
											Thread thread = Thread.currentThread();
											thread.getUncaughtExceptionHandler().uncaughtException(thread, e);
										}
									}
								});
	
							}
	
							// The pool is registered under the guid and part with value 1, while
							// the page-count poller in increaseRenderPageThreshold registers with
							// 0. shutdownCachedThreads can reach it from another request.
							vso.getCachedThumbAndCountThreads(guid, part).put(executor, 1);
						} catch (RuntimeException e) {
							LOG.error("", e);
							// A failure while submitting sets the interrupt flag on the request
							// thread, and the tasks already submitted still run.
							Thread.currentThread().interrupt();
						} finally {
							if (executor != null) {
								// shutdown lets submitted tasks finish but takes no new ones;
								// without it the pool would never terminate and the wait loop
								// below would not end.
								executor.shutdown();
							}
						}
	
						// Wait until all threads are finish
						while (!executor.isTerminated()) {
							// Do nothing and wait
						}
						
						
						try {
							// The page count is refreshed after the renders, since rendering can
							// reveal more pages. On failure pc stays null and is returned that
							// way.
							pc = RenderingSoapHelper.updatePageCount(vso, part, false, tro.getRepNo(), tro.getPartNo());
						} catch (RuntimeException rte) {
							LOG.error("", rte);
						}
						
						// Nulls are skipped, and the list is then sorted ascending by page number
						// because workers finish in any order.
						if (trroList != null && !trroList.isEmpty()) {
							Iterator<ThumbnailRenderReturnObject> iterator = trroList.keySet().iterator();
							while(iterator.hasNext()) {
								ThumbnailRenderReturnObject trroR = iterator.next();
								if(trroR != null) {
									trrs.add(trroR);
								}
							}
							// sort list by page number
							trrs.sort((trro1, trro2) -> Long.compare(trro1.getPageNo(), trro2.getPageNo()));
						}
						if (LOG.isDebugEnabled()) {
							LOG.debug(logThumbRenderBuff);
							
							// Elapsed time in seconds for the debug line; for example, 1500 ms
							// gives 1.5.
							Float duration = new Float((System.currentTimeMillis() - startTime) / 1000F);
							
							LOG.debug("Finished load thumbnails for ticketId:" + tro.getTicketId() + " guid:" + guid + " rep:" + tro.getRepNo() + " part:" + tro.getPartNo()
									+ " docname:" + FilenameUtils.getBaseName(filename) + "." + FilenameUtils.getExtension(filename) 
									+ " pages:" + tro.getRenderPagesFromTo().get(0) + "-" + tro.getRenderPagesFromTo().get(1) + " [duration: " + duration + " seconds]");
						}
						z.put(trrs, pc);
						return z;
					}
					// A negative part number leads here, returning null rather than the empty map.
					return null;
				} catch (RuntimeException e) {
					LOG.error("Exception created in service", e);
					ViewingServiceHelper.throwRPCException(vso, e);
				}
			}
		}
		
		if (LOG.isDebugEnabled()) {
			LOG.debug("methode loadThumbnailImages returned with param null");
		}
		
		return null;
	}

	@Override
	public ViewerInitializationParamerters getViewerInitializationParamerters(String ticketId) throws RPCException {
		LOG.debug("methode getViewerInitializationParamerters called with params ticketId('" + ticketId
				+ "') ");

		ViewerSessionObject vso = ViewerSessionObjects.getSessionObject(ticketId,
				this.getThreadLocalRequest());

		if (vso != null && vso.getViewerInitializationParamerters() != null) {
			return vso.getViewerInitializationParamerters();
		} else {
			return new ViewerInitializationParamerters();
		}

	}

	@Override
	public void deleteSelectedPart(PartObject partObject, String ticketId) throws RPCException {
		ViewerSessionObject vso = ViewerSessionObjects.getSessionObject(ticketId, this.getThreadLocalRequest());

		if (vso == null) {
			return;
		}
		try {

			IDocument document = vso.getDocument();
			if (document != null) {
				IRepresentation rep = document.getRepresentation(partObject.getRepNo());
				if (rep != null) {
					IDocumentPart part = ViewingServiceHelper.findDocumentPart(vso, rep, partObject.getPartId());
					if (part != null) {
						// Records whether the deleted part was the first one, which decides below
						// whether descriptor mapping must run for the new first part.
						boolean delteTab = false;
						if (rep.getPartDocument(0).equals(part)) {
							delteTab = true;
						}
						// Stored as part to part id before removal: renderPage checks the ids and
						// getPageCount and loadThumbnailImages check the parts, so both lookups
						// see the deletion.
						vso.getDeletedParts().put(part, partObject.getPartId());
						rep.removePartDocument(part);

						
						vso.removeCachedUploadedFile(part);

						// Only applies when the representation is the document's default one and
						// the first part was deleted.
						if (document.getDefaultRepresentation() == partObject.getRepNo()) {
							if (rep.getPartDocumentCount() > 0 && delteTab) {
								part = rep.getPartDocument(0);
								
								
								WebSession session = WebSession.getWebSession(getThreadLocalRequest(),
										vso.getViewerInitializationParamerters().getSubsession());
								// Upload info kept for the new first part decides whether its file
								// must first be written out from the part's raw data.
								UploadInfo info = vso.getUploadInfos().get(part);

								if (info == null) {
									long fileSize = 0;
									final String itemFilename = part.getFilename();
									String itemMimeType = part.getMimeType();
									String fileName = itemFilename;

									// Keeps only base name and extension, dropping any folder; for
									// example, "dir/report.pdf" becomes "report.pdf".
									// FilenameUtils accepts both slash kinds.
									fileName = FilenameUtils.getBaseName(fileName) + "." + FilenameUtils.getExtension(fileName);
									File outputFile = new File(UploadHelper.getUploadedFilePath(fileName, vso.getEvitaWebSession()));
									// deleteOnExit is only a fallback; the finally block deletes
									// the file as soon as mapping is done.
									outputFile.deleteOnExit();
									try {
										FileUtils.copyInputStreamToFile(part.getRawDataAsStream(), outputFile);

										fileSize = outputFile.length();

										UploadInfo newInfo = new UploadInfo();
										newInfo.setFileName(fileName);
										newInfo.setMimeType(itemMimeType);
										newInfo.setFileSize(fileSize);
										newInfo.setSubSession(vso.getViewerInitializationParamerters().getSubsession());
										// A freshly written file has no tab session, so an empty
										// string is passed for it.
										DescriptorMappingHelper.mapDescriptor(vso.getFileUploadProperties(), outputFile, newInfo, "", session, vso);
									} finally {
										if (!outputFile.delete()) {
											LOG.debug("File can't be deleted:" + outputFile.getAbsolutePath());
										}
									}

								} else {
									// The stored upload info is reused together with its file name
									// and tab session.
									File f = new File(UploadHelper.getUploadedFilePath(info.getFileName(), vso.getEvitaWebSession()));
									DescriptorMappingHelper.mapDescriptor(vso.getFileUploadProperties(), f, info, info.getTabSession(), session, vso);
								}
							}
						}

						if (rep.getPartDocumentCount() == 0) {
							// Representations are removed by number, the one the client sent, once
							// their last part is gone.
							document.removeRepresentation(partObject.getRepNo());
						}
					}
				}
			}
		} catch (RuntimeException | IOException | EvitaWebException e) {
			LOG.error("Exception created in service", e);
			ViewingServiceHelper.throwRPCException(vso, e);
		}

	}

	@Override
	public IViewerSettings getViewerSettings(String ticketId) throws RPCException {
		final ViewerSessionObject vso = ViewerSessionObjects.getSessionObject(ticketId, this.getThreadLocalRequest());

		if (vso != null) {
			try {
				return vso.getViewerSettings();
			} catch (RuntimeException e) {
				LOG.error("Exception created in service", e);
				ViewingServiceHelper.throwRPCException(vso, e);
			}
		}
		return null;
	}

	@Override
	public void setViewerSettings(String ticketId, String encodedViewerSettings) throws RPCException {
		final ViewerSessionObject vso = ViewerSessionObjects.getSessionObject(ticketId, this.getThreadLocalRequest());

		if (vso != null) {
			try {
				vso.setViewerSettings(AutoBeanCodex.decode(ViewerServerFactoryImpl.getServerFactory(), IViewerSettings.class, encodedViewerSettings).as());
			} catch (RuntimeException | EvitaWebException e) {
				LOG.error("Exception created in service", e);
				ViewingServiceHelper.throwRPCException(vso, e);
			}
		}
	}

	@Override
	public UpdatePageCountReturnObject increaseRenderPageThreshold(final PageRenderObject renderObject,
			final String guid, String pid) throws RPCException {
		final ViewerSessionObject vso = ViewerSessionObjects.getSessionObject(renderObject.getTicketId(), this.getThreadLocalRequest());
		try {
			final IDocument document = vso.getDocument();

			if (document == null) {
				return null;
			}
			final IRepresentation representation = document.getRepresentation(renderObject.getRepNo());
			if (representation == null) {
				return null;
			}

			if (renderObject.getPartNo() < 0) {
				return null;
			}

			// Resolved by part id; a part that cannot be found ends the call with null.
			final IDocumentPart p = ViewingServiceHelper.findDocumentPartWithoutException(renderObject.getPartId(), vso, representation);
			if (p == null) {
				return null;
			}

			// The same part object is used as DocumentPart, as IDocumentPart and later as
			// IInternalDocumentPart for the connector.
			final DocumentPart documentPart = (DocumentPart) p;
			final IDocumentPart part = (IDocumentPart) documentPart;
			// With a cached count of 10, page 9 or higher enters the branch below and page 8 does
			// not; a count of 0 or less always enters it.
			int pageCount = vso.getCachedPageCout(p);
			/*
			 * If the selected page is the one with the highest page number of the current rep => increase thumbnail load => rest will be loaded in current threaded runnable
			 */
			if (pageCount <= 0 || renderObject.getPageNo() >= pageCount - 1) {

				if (!vso.getViewerInitializationParamerters().isThumbnailShowOnlySymbols()) {
					renderObject.setHeight(vso.getViewerInitializationParamerters().getThumbnailHeight());
					renderObject.setWidth(vso.getViewerInitializationParamerters().getThumbnailWidth());
				} else {
					// In symbols-only mode the page is rendered at 1 by 1, and the result is not
					// cached below.
					renderObject.setHeight(1);
					renderObject.setWidth(1);
				}

				IPageInfo pageInfo = null;
				
				try {
					// load current threaded page
					pageInfo = RenderingSoapHelper.getRenderedPage(vso, part, renderObject, true, false);
				} catch (RuntimeException rte) {
					LOG.error("", rte);
					// A render failure ends the call with null, before any polling starts.
					return null;
				}
				
				if (!vso.getViewerInitializationParamerters().isThumbnailShowOnlySymbols()) {
					// add to cache
					final NavigableMap<Long, String> cachedThumbnailUrls = vso.getCachedThumbnailsURLs(representation, (IDocumentPart) documentPart);
					if (cachedThumbnailUrls != null && pageInfo != null) {
						final String uuid = ViewingServiceHelper.getStreamUuid(vso, pageInfo);
						// Encoded the same way as in loadThumbnailImages, so both methods put
						// interchangeable values into the same cache.
						final String response = URLEncoder.encode(Base64.getEncoder().encodeToString(uuid.getBytes()), "UTF-8");
						cachedThumbnailUrls.put(renderObject.getPageNo(), response);
					}
				}
			}

			// One poll of the connector. True means stop polling, which happens when the connector
			// fails, returns no info, or reports a progress other than IN_PROGRESS; false means
			// counting is still running.
			final Callable<Boolean> call = new Callable<Boolean>() {
				public Boolean call() {

					IRenderObjectInfo roi = null;

					try {
						roi = ((IInternalDocumentPart) documentPart).getImagingServiceConnector(vso.getSession()).getRenderObjectInfo();
					} catch (Exception e) {
						LOG.error("", e);
						return true;
					}
					
					if(roi != null && roi.getPageCountProgress() == PageCountProgress.IN_PROGRESS) {
						if (LOG.isDebugEnabled()) {
							LOG.debug("Page count in progress count:" + roi.getPageCount());
						}
						return false;
					}

					return true;
				}
			};

			// The scheduler fires at once and then every 2000 ms, and each tick hands one poll to
			// a separate single-thread executor. Since fixed-rate runs never overlap, the fields
			// of the Runnable below are only touched by one run at a time.
			final ScheduledExecutorService executorService = Executors.newScheduledThreadPool(1);
			final ExecutorService pollExecutor = Executors.newSingleThreadExecutor();

			try {
				executorService.scheduleAtFixedRate(new Runnable() {
					private final ExecutorService executor = pollExecutor;
					// Result of the poll submitted on the previous tick; on the first tick it is
					// null, so that tick only submits.
					private Future<?> lastExecution;
					private boolean stopExecution = false;
					private int executorCount = 0;

					@Override
					public void run() {
						if (lastExecution != null) {
							try {
								// Blocks until the previous poll is done and unboxes its result;
								// for example, a poll submitted at 0 s is read on the tick at 2 s.
								stopExecution = (boolean) lastExecution.get();
								executorCount++;
								// Either a finished count or too many rounds stops the scheduler,
								// which ends the wait loop below.
								if (stopExecution || executorCount > MAX_EXECUTER_COUNT ) {
									if (executorService != null) {
										executorService.shutdownNow();
									}
								}
							} catch (ExecutionException | InterruptedException | RuntimeException e) {
								Thread thread = Thread.currentThread();
								// Poll failures go to the thread's uncaught-exception handler
								// instead of escaping the scheduled task.
								thread.getUncaughtExceptionHandler().uncaughtException(thread, e);
							}
						}
						if (!stopExecution) {
							lastExecution = executor.submit(call);
						}
					}
				}, 0, 2000, TimeUnit.MILLISECONDS);
			} catch (RuntimeException e) {
				LOG.error("", e);
				Thread.currentThread().interrupt();
			}

			// Registered with value 0 under the guid and part so shutdownCachedThreads can stop
			// the poller from another request.
			vso.getCachedThumbAndCountThreads(guid, p).put(executorService, 0);

			// Wait until thread is finish
			while (!executorService.isTerminated()) {
				// Do nothing and wait
			}
			// The poll executor is separate from the scheduler and is only shut down once the
			// scheduler has terminated.
			pollExecutor.shutdownNow();

			PageCount page = null;
			// Set count values to return object
			final UpdatePageCountReturnObject updatePageCountReturnObject = new UpdatePageCountReturnObject();
			
			// get current count values
			try {
				// A fresh page count is taken after polling ends; a failure here returns null.
				page = RenderingSoapHelper.updatePageCount(vso, p, false, renderObject.getRepNo(), renderObject.getPartNo());
			} catch (RuntimeException rte) {
				LOG.error("", rte);
				return null;
			}

			updatePageCountReturnObject.setPageCount(page);
			updatePageCountReturnObject.setRepNo(renderObject.getRepNo());
			updatePageCountReturnObject.setProcessId(pid);

			// The new count becomes the cached value that the next call's page check compares
			// against.
			vso.getCachedPageCout().put(part, (int)page.getPageCount());

			return updatePageCountReturnObject;
		} catch (UnsupportedEncodingException | RuntimeException e) {
			LOG.error("Exception created in service", e);
			ViewingServiceHelper.throwRPCException(vso, e);
		}
		return null;
	}

	@Override
	public boolean shutdownCachedThreads(final String ticketId, final String guid, final PartObject partObject,
			final boolean shutdownImmediatelyRequests, final boolean shutdownNonImmediatelyRequests) throws RPCException {
		return ViewingServiceHelper.shutdownCachedThreads(ticketId, guid, partObject, shutdownImmediatelyRequests, shutdownNonImmediatelyRequests,
				this.getThreadLocalRequest());
	}

	@Override
	public void saveThumbnailPosition(ScreenPosition position, String ticketId) throws RPCException {
		final ViewerSessionObject vso = ViewerSessionObjects.getSessionObject(ticketId, this.getThreadLocalRequest());

		if (vso != null) {
			try {
				vso.setThumbnailScreenPosition(position);
			} catch (RuntimeException | EvitaWebException e) {
				LOG.error("Exception created in service", e);
				ViewingServiceHelper.throwRPCException(vso, e);
			}
		}

	}

	@Override
	public void saveAnnotationListPosition(ScreenPosition position, String ticketId) throws RPCException {
		final ViewerSessionObject vso = ViewerSessionObjects.getSessionObject(ticketId, this.getThreadLocalRequest());

		if (vso != null) {
			try {
				vso.setAnnotationListScreenPosition(position);
			} catch (RuntimeException | EvitaWebException e) {
				LOG.error("Exception created in service", e);
				ViewingServiceHelper.throwRPCException(vso, e);
			}
		}

	}

	@Override
	public void updateReadOnlyState(String ticket, boolean locked) throws RPCException {
		final ViewerSessionObject vso = ViewerSessionObjects.getSessionObject(ticket, this.getThreadLocalRequest());

		if (vso != null) {
			vso.setLockReadOnlyState(locked);
		}
	}

	@Override
	public void getError(String ticket, String exceptionId) throws RPCException {
		final ViewerSessionObject vso = ViewerSessionObjects.getSessionObject(ticket, this.getThreadLocalRequest());

		if (vso != null) {
			ViewingServiceHelper.throwRPCException(vso, vso.getException(exceptionId));
		}
	}

	@Override
	public HighlightOverlay findPreviousHighlight(HighlightOverlay highlightOverlay, int repNo, String partId, String ticket)
			throws RPCException {
		ViewerSessionObject vso = ViewerSessionObjects.getSessionObject(ticket, this.getThreadLocalRequest());

		try {
			if (vso != null) {
				IDocument document = vso.getDocument();
				if (document != null) {
					IRepresentation representation = document.getRepresentation(ViewingServiceHelper.getRepresentationNumber(repNo, document));
					if (representation != null) {
						for (int i = 0; i < representation.getPartDocumentCount(); i++) {
							IDocumentPart part = representation.getPartDocument(i);
							// Parts are compared by id, and the first part that matches decides
							// the result.
							if (partId.equals(ViewingServiceHelper.getPartId(part))) {
								if (highlightOverlay == null) {
									return ViewingServiceHelper.getLastPageWithHighlight(vso, part);
								} else {
									return ViewingServiceHelper.getPreviosPageWithHighlight(vso, part, highlightOverlay.getPageNo(),
											highlightOverlay.getIndexOnPage());
								}
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			LOG.error("Exception created in service", e);
			ViewingServiceHelper.throwRPCException(vso, e);
		}

		return null;
	}

	@Override
	public HighlightOverlay findNextHighlight(HighlightOverlay highlightOverlay, int repNo, String partId, String ticket)
			throws RPCException {
		ViewerSessionObject vso = ViewerSessionObjects.getSessionObject(ticket, this.getThreadLocalRequest());

		try {
			if (vso != null) {
				IDocument document = vso.getDocument();

				if (document != null) {
					IRepresentation representation = document.getRepresentation(ViewingServiceHelper.getRepresentationNumber(repNo, document));
					if (representation != null) {
						for (int i = 0; i < representation.getPartDocumentCount(); i++) {
							IDocumentPart part = representation.getPartDocument(i);
							if (partId.equals(ViewingServiceHelper.getPartId(part))) {
								if (highlightOverlay == null) {
									return ViewingServiceHelper.getFirstPageWithHighlight(vso, part);
								} else {
									return ViewingServiceHelper.getNextPageWithHighlight(vso, part, highlightOverlay.getPageNo(),
											highlightOverlay.getIndexOnPage());
								}
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			LOG.error("Exception created in service", e);
			ViewingServiceHelper.throwRPCException(vso, e);
		}
		return null;
	}

	@Override
	public HighlightOverlay findInDocument(String ticket, FindTransferObject findTransferObject) throws RPCException {
		ViewerSessionObject vso = ViewerSessionObjects.getSessionObject(ticket, this.getThreadLocalRequest());

		try {
			if (vso != null) {
				IDocument document = vso.getDocument();

				if (document != null) {
					IRepresentation representation = document.getRepresentation(ViewingServiceHelper.getRepresentationNumber(findTransferObject.getRepNo(), document));
					if (representation != null) {
						for (int i = 0; i < representation.getPartDocumentCount(); i++) {
							IDocumentPart part = representation.getPartDocument(i);
							if (findTransferObject.getPartId().equals(ViewingServiceHelper.getPartId(part))) {
								return ViewingServiceHelper.findInDocument(vso, part, findTransferObject);
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			LOG.error("Exception created in service", e);
			ViewingServiceHelper.throwRPCException(vso, e);
		}

		return null;
	}

	@Override
	public void reconnectImagingService(String ticketId) throws RPCException {
		ViewerSessionObject vso = ViewerSessionObjects.getSessionObject(ticketId, this.getThreadLocalRequest());

		if (vso == null) {
			return;
		}

		try {
			// Each part is handled by reconnect, so its cached threads are stopped before its
			// connector reloads.
			vso.getLoadedContentObjects().keySet().parallelStream().forEach(p -> reconnect(vso, p));
		} catch (RuntimeException e) {
			LOG.error("Exception created in service", e);
			ViewingServiceHelper.throwRPCException(vso, new UnexpectedImagingServiceException(e.getMessage(), e));
		} finally {
			vso.clearOnUnload();
		}
	}

	/**
	 * Stops both kinds of cached threads for the part, then reloads its connector with the
	 * session's page-count threshold and false as the second flag.
	 */
	private void reconnect(ViewerSessionObject vso, IDocumentPart p) {
		ViewingServiceHelper.shutdownCachedThreads(vso, p, true, true);
		p.getImagingServiceConnector(vso.getSession()).reload(vso.getPageCountThreshold(), false);
	}
}
