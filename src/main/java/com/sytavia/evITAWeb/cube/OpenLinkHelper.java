package com.sytavia.evITAWeb.cube;

import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.IRepresentation;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.bpm.TaskStatus;
import com.sytavia.blueline.compoundentities.DirectoryObjectType;
import com.sytavia.blueline.compoundentities.IDirectoryObject;
import com.sytavia.blueline.metaDataComponents.IResultDlg;
import com.sytavia.blueline.metaDataComponents.ResultDlgVersionListDetermination;
import com.sytavia.blueline.metaDataComponents.WFDocRefListVersionListDetermination;
import com.sytavia.cube.client.common.list.HitlistResource;
import com.sytavia.cube.client.workflow.task.TaskLockingStatus;
import com.sytavia.cube.server.common.FileTypeImageHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.workflow.bpm.BpmHelperForCSB;
import com.sytavia.cubewiki.wiki.WikiUtil;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.components.common.base.grid.CubeInformationObjectsGrid;
import com.sytavia.evITAWeb.components.common.base.grid.Grid;
import com.sytavia.evITAWeb.components.common.html.HTMLHelper;
import com.sytavia.evITAWeb.components.documentlists.LinkObject;
import com.sytavia.evITAWeb.components.documentlists.LinksListGrid;
import com.sytavia.evITAWeb.components.recordmanager.RowContainer;
import com.sytavia.evITAWeb.components.task.refinement.TaskRefinementList;
import com.sytavia.evITAWeb.components.task.subtasks.SubTasksList;
import com.sytavia.evITAWeb.components.versionview.CubeVersionViewComponent;
import com.sytavia.evITAWeb.components.workflow.documentlist.CubeDocumentList;
import com.sytavia.evITAWeb.components.workflow.documentlist.DocumentObject;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFDescriptor;
import com.sytavia.wfl.bpmline.api.IWFProcessInstance;
import com.sytavia.wfl.bpmline.api.IWFWorkItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.apache.commons.io.FilenameUtils;
import org.apache.log4j.Logger;

public class OpenLinkHelper
{
	private static final Logger LOGGER = Logger.getLogger(OpenLinkHelper.class);

	private OpenLinkHelper()
	{
	}

	/**
	 * 	Returns the type of the grid element. The method uses the type of the
	 * 	passed object.  
	 * 
	 * 	@param session	Current user session.
	 * 
	 *	@param gridElement	The object for which to return the type
	 *
	 * 	@return	Type of the passed object.
	 */
	public static int getGridElementType(WebSession session, Object gridElement) 
	{
	    // 0 is returned for null and for any object type not recognised below.
	    int gridElementType = 0;
        
        if (gridElement == null) {
            return gridElementType;
        }

        // Directory objects are tested before IDocument, so an object that is both gets 26 or 27
        // and never the document codes.
        if (gridElement instanceof IDirectoryObject) 
        {
            IDirectoryObject directoryObject = (IDirectoryObject)gridElement;
            DirectoryObjectType directoryObjectType = directoryObject.getDirectoryObjectType();
            
            if (directoryObjectType == DirectoryObjectType.FAVORITE) {
                gridElementType = 26;
            }
            else {
                gridElementType = 27;
            } 
        } else if (gridElement instanceof IDocument) 
        {
            gridElementType = 2;
            IDocument document = (IDocument) gridElement;
            
            // Wiki documents take precedence over folders: a wiki document is 24 even if it is
            // also a folder.
            if (WikiUtil.isWikiDocument(session, document)) {
                gridElementType = 24;
            } 
            else
            {
                if(BluelineHelper.isFolder(document)) {
                    gridElementType = 3;
                }
            }
        } 
        else if(gridElement instanceof ITask)
        {
            gridElementType = 30;
        }
        else if (gridElement instanceof IWFWorkItem){
            gridElementType = 4;
        }
        
        return gridElementType;
	}

    /**
     * Erzeugt den Bildnamen für die übergebenen {@link IDocument}s.
     * @param directoryObject 
     *     Das Dokument für welches der Bildname erzeugt werden soll.
     * @param session
     *     Eine aktive Session auf dem Document.
     * @param useMimeTypeIcon 
     *     {@code true} wenn der MimeType genutzt werden soll, sonst {@code false}.
     * @return
     *     Der Bildname welcher über textProperty in der Tabelle gesetzt wird.
     */
    public static String getImageNameForDocument(IDocument directoryObject, ISession session, boolean useMimeTypeIcon)
    {
        // No web session is passed, so directory icons fall back to the built-in public or private
        // image instead of a custom icon.
        return getImageNameForDocument(directoryObject, null, session, false, useMimeTypeIcon);
    }

	/**
	 * Erzeugt den Bildnamen für die übergebenen {@link IDocument}s.
	 * @param directoryObject 
	 *     Das Dokument für welches der Bildname erzeugt werden soll.
	 * @param webSession
	 *     Die aktive Websession.
	 * @param useMimeTypeIcon 
	 *     {@code true} wenn der MimeType genutzt werden soll, sonst {@code false}.
	 * @return
	 *     Der Bildname welcher über textProperty in der Tabelle gesetzt wird.
	 */
	public static String getImageNameForDocument(IDocument directoryObject, WebSession webSession, boolean useMimeTypeIcon)
	{
		// webSession must not be null here, because the DMS session is taken from it.
		return getImageNameForDocument(directoryObject, webSession, webSession.getDMSSession().getSession(), false, useMimeTypeIcon);
	}

	/**
	 * Erzeugt den Bildnamen für die übergebenen {@link ITask}s.
	 * @param task 
	 *     Der Task für das der Bildname erzeugt werden soll.
	 * @param grid
	 * 	   Das Grid auf dem Bild angezeigt werden soll.
	 * @return
	 *     Der Bildname welcher über textProperty in der Tabelle gesetzt wird.
	 */
	public static String getImageNameForTask(ITask task, Grid grid)
	{
		String imagePath = "";
		
		if (task != null)
		{
			// Ist der Task gesperrt? (nicht für Subtasks und Refinement-Listen)
			if (imagePath.isEmpty() && grid != null &&
				!(grid instanceof SubTasksList) && !(grid instanceof TaskRefinementList))
			{
		    	// The session comes from the grid, which is why a grid is needed to evaluate the
		    	// lock.
		    	TaskLockingStatus taskLockingStatus = BpmHelperForCSB.getTaskLockingStatus(grid.getWebSession(), task);
		    	// Locked by the current user is tested before locked in general, so a lock held by
		    	// this user shows TaskLocked.png rather than the foreign lock icon.
		    	if (taskLockingStatus.isLockedByMe()) 
		    		imagePath = "TaskLocked.png"; 
		    	else if (taskLockingStatus.isLocked()) 
		    		imagePath = "TaskLockedOther.png";
			}
			
			// Status auswerten
			if (imagePath.isEmpty() && task.getStatus() != null)
			{
				imagePath = getImageNameByTaskStatus(task.getStatus());
			}
		}
		
		// Fallback for a null task, a task without status, or an empty name from the status
		// mapping.
		if (imagePath.isEmpty())
			imagePath = "TaskActive.png";
		
		return imagePath;
	}
	
	/**
	 * Erzeugt den Bildnamen für die übergebenen {@link IWFWorkItem}s.
	 * @param wfWorkItem 
	 *     Das Workitem für das der Bildname erzeugt werden soll.
	 * @return
	 *     Der Bildname welcher über textProperty in der Tabelle gesetzt wird.
	 * @throws BpmLineException 
	 *     Laden nicht möglich.
	 */
	public static String getImageNameForWorkitem(IWFWorkItem wfWorkItem) throws BpmLineException
	{
		// resolve the correct image
		String imagePath = "WFL_status_active.gif"; // incoming workitem(not touched)
		// wfWorkItem must not be null; this method dereferences it directly.
		int workingStatus = wfWorkItem.getWorkingStatus();
		IWFProcessInstance processInstance = wfWorkItem.getProcessInstance();
		// A copy of a process instance always gets a copy icon, whatever its working status,
		// except that status 2 marks it as a new copy.
		if(processInstance != null && processInstance.isCopy()) {
			if(workingStatus == 2) {
			    imagePath = "WFL_status_copy_new.gif"; //new copy of a workitem
			} else {
			    imagePath = "WFL_status_copy.gif"; //copy of a workitem
			}
		} else if(workingStatus == 128) {
			imagePath = "WFL_status_suspended.gif";
		} else if(workingStatus == 256) {
			imagePath = "WFL_status_released.gif";
		} else if(workingStatus == 512) {
			imagePath = "WFL_status_finished.gif";
		} else if(workingStatus == 2) {
			// Status 2 is split by the WI_RESUMEDATE descriptor: a Date value gives the resumed
			// icon, any other or null value gives the new icon. If the descriptor is missing the
			// default active icon stays.
			IWFDescriptor resumedWorkItem = wfWorkItem.getDescriptorsWF().getItemByGUIDWF("WI_RESUMEDATE");
			if(null != resumedWorkItem) {
				Object obj = resumedWorkItem.getValue(0L);
				if(obj != null) {
    				if (obj instanceof Date)
    					imagePath = "WFL_status_resumed.gif"; 
    				else
    					imagePath = "WFL_status_new.gif"; // incoming workitem(not touched)
				} else {
				    imagePath = "WFL_status_new.gif"; // incoming workitem(not touched)
				}
			}
		}
		return imagePath;
	}
	
	/**
	 * Ermittelt das {@link IInformationObject} aus einem übergebenen Objekt eines Grids.
	 * @param rowObject
	 * 	   Objekt einer Grid.
	 * @return
	 * 	   Das {@link IInformationObject} des übergebenen Objekts, sonst {@code null}.
	 */
	public static IInformationObject getInformationObjectFromRowObject(Object rowObject)
	{
		IInformationObject informationObject = null;
		
		if (rowObject instanceof IInformationObject)
		{
			informationObject = (IInformationObject) rowObject;
		}
		else if (rowObject instanceof RowContainer)
		{
			informationObject = ((RowContainer) rowObject).getInformationObject();
		}
		else if (rowObject instanceof LinkObject)
		{
			informationObject = ((LinkObject) rowObject).getInformationObject();
		}
		else if (rowObject instanceof DocumentObject)
		{
			informationObject = ((DocumentObject) rowObject).getDocument();
		}
		
		return informationObject;
	}
	
	/**
	 * Erzeugt den Open Link von übergebenen {@link IInformationObject}s.
	 * @param grid 
	 *     Das Grid für welches der Link generiert werden soll.
	 * @param informationObject
	 *     Das Informationsobjekt für welches der Link generiert werden soll.
	 * @param parameters
	 *     Parameter welche in den Img-Tag integriert werden sollen.
	 * @return
	 *     Link von Dokumenten, Tasks und Workitems, sonst ein leerer String.
	 * @throws EvitaWebException 
	 *     Generierung nicht möglich.
	 */	
	public static String getOpenLink(CubeInformationObjectsGrid grid, IInformationObject informationObject,
			HTMLHelper.Parameters[] parameters) throws EvitaWebException
	{
		// Only documents, tasks and work items produce a link; any other object, including null,
		// yields an empty string.
		if(informationObject instanceof IDocument)
			return getOpenLink(grid, (IDocument)informationObject, parameters);
		else if(informationObject instanceof ITask)
			return getOpenLink(grid, (ITask)informationObject, parameters);
		else if (informationObject instanceof IWFWorkItem)
	        return getOpenLink(grid, (IWFWorkItem)informationObject, parameters);
		else
			return "";
	}
	
    /**
     * Erzeugt den Open Link von übergebenen {@link IDocument}s.
     * @param grid 
     *     Das Grid für welches der Link generiert werden soll.
     * @param document
     *     Das Dokument für welches der Link generiert werden soll.
     * @param parameters
     *     Parameter welche in den Img-Tag integriert werden sollen.
     * @return
     *     Link des Dokuments.
     * @throws EvitaWebException 
     *     Generierung nicht möglich.
     */
	public static String getOpenLink(CubeInformationObjectsGrid grid, IDocument document, HTMLHelper.Parameters[] parameters) throws EvitaWebException
	{
		try
		{
			// The grid's result dialog may be null; then no MIME type icons are used and an empty
			// "resultlistid" is sent.
			IResultDlg resultDlg = grid.getResultDlg();
			
			String currentDocumentId = document.getDocumentID().getID();
			
			final boolean isVersionView;
			if (grid instanceof CubeVersionViewComponent) 
				isVersionView = true;
			else
				isVersionView = false;
			
			ArrayList<HTMLHelper.Parameters> arlstRetval = new ArrayList<>();
			// The caller's array is copied into a new list, so the array itself is not modified by
			// the additions below.
			if (parameters != null)
				arlstRetval = new ArrayList<HTMLHelper.Parameters>(Arrays.asList(parameters));
			
			boolean useMimeTypeIcon;
			useMimeTypeIcon = resultDlg != null ? resultDlg.isUseMimeTypeIcon() : false;

			// specialization for documentlist				
			if (grid instanceof CubeDocumentList)
			{
			    // Versionsliste
				CubeDocumentList gridTmp = (CubeDocumentList) grid;
				if (gridTmp.getDocumentResultList() != null)
				{
					useMimeTypeIcon = gridTmp.getDocumentResultList().isUseMimeTypeIcon();
					WFDocRefListVersionListDetermination versionListDetermination = gridTmp.getDocumentResultList().getVersionListDetermination();
					// versionlistusage codes: 2 for the document display definition, 1 for
					// dynamic. Other settings add no parameter.
					if (versionListDetermination ==  WFDocRefListVersionListDetermination.USE_DOCUMENT_DISPLAY_DEFINITION)
						arlstRetval.add(new HTMLHelper.Parameters("versionlistusage", String.valueOf(2)));
					else if (versionListDetermination ==  WFDocRefListVersionListDetermination.USE_DYNAMIC)
						arlstRetval.add(new HTMLHelper.Parameters("versionlistusage", String.valueOf(1)));
				}
			}
			
			// If a document list and a result dialog are both present, two "versionlistusage"
			// entries can be added; the result dialog adds 2 for the display definition or 3 for
			// the current definition.
			if(resultDlg != null)
			{
			    // specialization for result list
				ResultDlgVersionListDetermination versionListDetermination = resultDlg.getVersionListDetermination();
                if (versionListDetermination == ResultDlgVersionListDetermination.USE_DOCUMENT_DISPLAY_DEFINITION) 
                    arlstRetval.add(new HTMLHelper.Parameters("versionlistusage", String.valueOf(2)));
                else if(versionListDetermination == ResultDlgVersionListDetermination.USE_CURRENT_DEFINITION)
                    arlstRetval.add(new HTMLHelper.Parameters("versionlistusage", String.valueOf(3)));

			    arlstRetval.add(new HTMLHelper.Parameters("resultlistid", resultDlg.getID()));
			}
			else
			    arlstRetval.add(new HTMLHelper.Parameters("resultlistid", ""));


			String imagePath = OpenLinkHelper.getImageNameForDocument(document, grid.getWebSession(), grid.getWebSession().getDMSSession().getSession(), isVersionView, useMimeTypeIcon);
			
			String objectId = "id" + currentDocumentId;

			// Version views also report whether this row is both the current and the working
			// version, and whether its version number equals the last version, each as "1" or "0".
			if(isVersionView) {
				boolean currentVersion = BluelineHelper.isCurrentVersionForDocument(grid.getWebSession(), document);
				boolean workingVersion = BluelineHelper.isWorkingVersionForDocument(grid.getWebSession(), document);
				if (currentVersion && workingVersion)
					arlstRetval.add(new HTMLHelper.Parameters("isLatestWorkingVersion", "1"));
				else
					arlstRetval.add(new HTMLHelper.Parameters("isLatestWorkingVersion", "0"));
				
				// Uses the same comparison as isLastVersion, which also handles ITA documents.
				if(BluelineHelper.isLastVersion(document, grid.getWebSession()))
					arlstRetval.add(new HTMLHelper.Parameters("lastVersion", "1"));
				else
					arlstRetval.add(new HTMLHelper.Parameters("lastVersion", "0"));
			}
			
			HTMLHelper.Parameters[] param = new HTMLHelper.Parameters[arlstRetval.size()];
			arlstRetval.toArray(param);
			
			return getImageHtml(document, grid.getWebSession(), imagePath, "", objectId, param);
		}
		catch(EvitaWebException ewe) 
		{
			LOGGER.error("Error", ewe);
			throw ewe;
		}
		catch(Exception e)
		{
			LOGGER.error("", e);
			throw new EvitaWebException(e);
		}
	}
	
    /**
     * Erzeugt den Open Link von übergebenen {@link ITask}s.
     * @param grid 
     *     Das Grid für welches der Link generiert werden soll.
     * @param task
     *     Der Task für welchen der Open Link generiert werden soll.
     * @param parameters
     *     Parameter welche in den Img-Tag integriert werden sollen.
     * @return
     *     Link von Tasks.
     */
    private static String getOpenLink(CubeInformationObjectsGrid grid, ITask task, HTMLHelper.Parameters[] parameters)
    {
        String html;
        // alt is always empty, so the task icon gets no alt text.
        String alt = "";
        boolean bTest = false;
        
        try
        {
            // Tasks whose ID still contains "<new>" use their code for the element id instead.
            String objectId = getImageIdFromTask(task);
            
            /////////////////
            //* Parameters *//
            /////////////////
            ArrayList<HTMLHelper.Parameters> arlstParameter = new ArrayList<>();
            if (parameters != null)
            {
                arlstParameter = new ArrayList<HTMLHelper.Parameters>(Arrays.asList(parameters));
                // In a links list, a caller parameter named "crossreferencedimagepath" switches
                // the result from an HTML div to the bare image path.
                if (grid instanceof LinksListGrid)
                {
                    ArrayList<HTMLHelper.Parameters> arlstRetval = new ArrayList<HTMLHelper.Parameters>(Arrays.asList(parameters));
                    for (HTMLHelper.Parameters param : arlstRetval)
                    {
                        if (param.getName().equals("crossreferencedimagepath"))
                        {
                            bTest = true;
                            break;
                        }
                    }
                }
            }
            Grid grid_ = (Grid)grid;
            int gridElementType = getGridElementType(grid_.getWebSession(), task);
            arlstParameter.add(new HTMLHelper.Parameters("gridelementtype",
                    String.valueOf(gridElementType)));
            arlstParameter.add(new HTMLHelper.Parameters("onmousedown", "return false;"));
            arlstParameter.add(new HTMLHelper.Parameters("uuid", task.getDocumentID().getUniqueKey()));
            
            // Subtask lists get no process instance id or task status; elsewhere a missing status
            // is sent as an empty string.
            if (!(grid instanceof SubTasksList))
            {
                arlstParameter.add(new HTMLHelper.Parameters("piid", task.getProcessInstanceID()));
                String status = "";
                if(task.getStatus() != null) {
                    status = task.getStatus().name();
                }
                
                arlstParameter.add(new HTMLHelper.Parameters("taskstatus", status));
            }

            
            HTMLHelper.Parameters[] params  = new HTMLHelper.Parameters[arlstParameter.size()];
            arlstParameter.toArray(params);
            
            html = getTaskImage(objectId, params, task, grid, bTest);
        }
        catch (Exception e)
        {
            LOGGER.error("Exception in open link",e);
            html = "";
        }
        
        return html;
    }
	
	/**
	 * Erzeugt eine Bild ID für {@link ITask}s.
	 * @param task
	 *     Der Task für welchen das Bild ID generiert werden soll.
	 * @return
	 *     Eine ID welche für das Bild genutzt wird.
	 */
	private static String getImageIdFromTask(ITask task)
	{	    
	    String sReturn;
	    if(task.getID().contains("<new>"))
        {
            sReturn = "id" + task.getCode();
        }
        else 
        {
            sReturn = "id" + task.getID();
        }
        
	    return sReturn;
	}
    
	/**
     * Erzeugt den Open Link von übergebenen {@link IWFWorkItem}s.
     * @param grid 
     *     Das Grid für welches der Link generiert werden soll.
     * @param wfWorkItem
     *     Das Workitem für welchen der Open Link generiert werden soll.
     * @param parameters
     *     Parameter welche in den Img-Tag integriert werden sollen.
     * @return
     *     Link von Workitems.
     */
    public static String getOpenLink(CubeInformationObjectsGrid grid, IWFWorkItem wfWorkItem,
            HTMLHelper.Parameters[] parameters) {
        String html = "";
        String alt = "";
        String objectId = "";
        boolean bTest = false;
        try {

            // A null work item leaves the element id empty, but getImageNameForWorkitem then fails
            // and the catch returns an empty string.
            if (wfWorkItem != null) {
                objectId = "id" + wfWorkItem.getGUID();
            }
            
            /////////////////
            //* Parameters *//
            /////////////////
            ArrayList<HTMLHelper.Parameters> listParameter = new ArrayList<>();
            if (parameters != null) {
                listParameter = new ArrayList<HTMLHelper.Parameters>(Arrays.asList(parameters));
                if (grid instanceof LinksListGrid) {
                    ArrayList<HTMLHelper.Parameters> arlstRetval = new ArrayList<HTMLHelper.Parameters>(Arrays.asList(parameters));
                    for (HTMLHelper.Parameters param : arlstRetval) {
                        if (param.getName().equals("crossreferencedimagepath")) {
                            bTest = true;
                            break;
                        }
                    }
                }
            }
            Grid grid_ = (Grid)grid;
            int gridElementType = getGridElementType(grid_.getWebSession(), wfWorkItem);
            listParameter.add(new HTMLHelper.Parameters("gridelementtype",
                    String.valueOf(gridElementType)));
            HTMLHelper.Parameters params[]  = new HTMLHelper.Parameters[listParameter.size()];
            listParameter.toArray(params);
            String imagePath = getImageNameForWorkitem(wfWorkItem);
            html = HTMLHelper.createImgDiv("images/icons2015/grid", imagePath, "", alt, 16, 16, objectId, params);
            // With the cross reference flag only the relative image path is returned, without the
            // img div.
            if(bTest) {
                html = "images/icons2015/grid/" + imagePath;
            }
        }
        catch (Exception e) {
            LOGGER.error("Exception in open link",e);
            html = "";
        }
        
        return html;
    }
	
    /**
     * Erzeugt den Bildnamen des Open Links für übergebene {@link IInformationObject}s.
     * @param webSession
     *     Die aktive Websession.
     * @param grid 
     *     Das Grid für welches der Bildname generiert werden soll.
     * @param informationObject
     *     Das Informationsobjekt für welches der Bildname generiert werden soll.
     * @return
     *     Bildname von Dokumenten und Tasks, sonst ein leerer String.
     * @throws EvitaWebException 
     *     Generierung nicht möglich.
     */ 
    public static String getOpenLinkImageName(WebSession webSession, Grid grid, IInformationObject informationObject) throws EvitaWebException {

        String imagePath = "";

        if (informationObject instanceof IDocument) {
            IDocument document = (IDocument) informationObject;

            final boolean isVersionView;
            if (grid instanceof CubeVersionViewComponent)
                isVersionView = true;
            else
                isVersionView = false;

            final boolean useMimeTypeIcon;
            // Uses the same rule as getOpenLink: the document list setting overrides the result
            // dialog setting.
            useMimeTypeIcon = isMimeTypeIconsActive(grid);

            imagePath = OpenLinkHelper.getImageNameForDocument(document, webSession, webSession.getDMSSession().getSession(), isVersionView, useMimeTypeIcon);
        }
        else if (informationObject instanceof ITask) {
            ITask task = (ITask) informationObject;
            imagePath = getImageNameForTask(task, grid);
        }

        return imagePath;
    }
	
	/**
	 * Erzeugt für das Open Link Feld einer Grid einen Wert, welcher nur zum Sortieren verwendet wird.
	 * @param webSession
	 *     Die aktive Websession.
	 * @param rowElement
	 *     Grid Zeile für welche der Wert generiert werden soll.
	 * @param grid 
	 *     Das Grid für welches der Wert generiert werden soll.
	 * @return
	 *      Der Sortierwert des Icons.
	 */	
	public static String getOpenLinkSortingValue(WebSession webSession, Object rowElement, Grid grid)
	{
		String retval = "";
		try
		{
			// Information objects are tried first; only if none is found is the row checked for a
			// work item.
			IInformationObject informationObject = getInformationObjectFromRowObject(rowElement);
			if(null != informationObject)
			{
			 retval = getOpenLinkImageName(webSession, grid, informationObject);
			}
			else
			{
				IWFWorkItem wfWorkItem = getWFWorkItemFromRowObject(rowElement);
				if(null != wfWorkItem)
					retval = getImageNameForWorkitem(wfWorkItem);
			}
		}
		catch (Exception e)
		{
			// Errors are logged and swallowed, so the row sorts by an empty value instead of
			// failing.
			LOGGER.error("Exception in getOpenLinkSortingValue", e);
		}

		return mappingImageNameToItemValue(retval);
	}
	
	/**
	 *  Returns if the mimetype icons are activ for the given grid. <br>
	 *  For each Grid the values must be explicitly set.
	 * 
	 *  @param grid
	 *      Grid welches abgefragt wird.
	 * 
	 *  @return
	 *      {@code true} wenn die Mimetype Icons aktiviert sind, sonst {@code false}. 
	 * 
	 * 	@throws EvitaWebException 
	 * 		Falls die Informationen nicht abgefragt werden können.
	 */
	public static boolean isMimeTypeIconsActive(Grid grid) throws EvitaWebException
	{
		boolean useMimeTypeIcon = false;
		
		// Grids that are not CubeInformationObjectsGrid always return false.
		if (grid instanceof CubeInformationObjectsGrid)
		{
			try
			{
				CubeInformationObjectsGrid cubeGrid = (CubeInformationObjectsGrid) grid;
				
				IResultDlg resultDlg = cubeGrid.getResultDlg();
				useMimeTypeIcon = resultDlg != null ? resultDlg.isUseMimeTypeIcon() : false;
				
				if (grid instanceof CubeDocumentList)
				{
					CubeDocumentList documentList = (CubeDocumentList) grid;
					if (documentList.getDocumentResultList() != null)
					{
						useMimeTypeIcon = documentList.getDocumentResultList().isUseMimeTypeIcon();
					}
				}
			}
			catch (Exception e)
			{
				LOGGER.error("exception in isMimeTypeIconsActive", e);
				throw new EvitaWebException(e);
			}
		}
		
		return useMimeTypeIcon;
	}
	
	///////////////
	//* Private *//
	///////////////
	/**
	 * Abfrage des Pfads für die Grafik eines {@link ITask}s
	 * @param status
	 * 	   Status des Tasks.
	 * @return
	 * 	   Der Pfad für die Grafik des Tasks
	 */
	private static String getImageNameByTaskStatus(TaskStatus status)
	{
		String imagePath = "";
		// A null status would throw here; getImageNameForTask only calls this after a null check.
		switch (status)
		{
			case ACTIVE:
			{
				imagePath = "TaskActive.png";
				break;
			}
			case AGENT_FAILED:
			{
				imagePath = "TaskAgentFailed.png";
				break;
			}
			case CANCELED:
			{
				imagePath = "TaskCanceled.png";
				break;
			}
			case COMPLETED_WITH_ERROR:
			{
				imagePath = "TaskCompletedWithError.png";
				break;
			}
			case COMPLETED:
			{
				imagePath = "TaskCompleted.png";
				break;
			}
			// DISABLED and WAITING share the waiting icon, and SKIPPED and IGNORED share the
			// ignored icon.
			case DISABLED:
			{
				imagePath = "TaskWaiting.png";
				break;
			}
			case IGNORED:
			{
				imagePath = "TaskIgnored.png";
				break;
			}
			case NOT_EXECUTABLE:
			{
				imagePath = "TaskNotExecutable.png";
				break;
			}
			case NOT_EXECUTABLE_COMPLETED:
			{
				imagePath = "TaskNotExecutableCompleted.png";
				break;
			}
			case SKIPPED:
			{
				imagePath = "TaskIgnored.png";
				break;
			}
			case READY:
			{
				imagePath = "TaskReady.png";
				break;
			}
			case WAITING:
			{
				imagePath = "TaskWaiting.png";
				break;
			}
			case WAITING_FOR_SUBTASK_COMPLETION:
			{
				imagePath = "TaskSubtasksActive.png";
				break;
			}
			case READY_WITH_MISSING_RECEIVER:
			{
				imagePath = "TaskReadyMissingReceiver.png";
				break;
			}
			default:
			{
				imagePath = "TaskActive.png";
				break;
			}
		}
		
		return imagePath;
	}
	
	/**
     * Erzeugt den Bildnamen für das übergebene {@link IDocument}.
     * @param directoryObject 
     *     Das Verzeichnis oder die Veröffentlichung.
     * @param webSession
     *     Die Websession um Iconinformationen aufzulösen.
     * @return
     *     Der Bildname welcher über textProperty in der Tabelle gesetzt wird.
     */
    private static String getImageNameForDirectory(IDocument directoryObject, WebSession webSession)
    {
        // Callers must only pass documents that are directory objects; otherwise this cast throws
        // ClassCastException.
        IDirectoryObject directory = (IDirectoryObject)directoryObject;        
        DirectoryObjectType objectType = directory.getDirectoryObjectType();
        
        // Icons
        String iconId = directory.getDirectoryType().getIconID();
        String uri = "";
        // A custom icon registered for the directory type wins; without a web session the built-in
        // private or public icon is always used.
        if(webSession != null && webSession.isCustomIconExist(iconId))   
            uri = webSession.getRealLibraryIconUrl(iconId);        
        else {
            if (objectType == DirectoryObjectType.FAVORITE)
                uri = "PrivateDirectoryClass.png";
            else
                uri = "PublicDirectoryClass.png";
        }        

        return uri;
    }
	
	/**
	 * Erzeugt den Bildpfad für das übergebene {@link IDocument}.
	 * @param document 
	 *     Das Dokument welches für das Bild genutzt wird.
	 * @param webSession
	 *     Die Websession um Iconinformationen aufzulösen.
	 * @param session
	 *     Eine aktive Session auf dem Document.
	 * @param isVersionView 
	 *     {@code true} wenn das Dokument in einer Versionsliste angezeigt wird und {@code false} wenn das Dokument in einer nicht Versionsliste angezeigt wird.
	 * @param useMimeTypeIcon 
	 *     {@code true} wenn der MimeType genutzt werden soll, sonst {@code false}.
	 * @return 
	 *     Das Bild welches für das Dokument einfügt wird.
	 */
	private static String getImageNameForDocument(IDocument document, WebSession webSession, ISession session, boolean isVersionView, boolean useMimeTypeIcon)
	{
		String imageName = null;
		
		boolean getDefaultImage = true;
		
		// Directories are checked before folders and folder definitions; neither uses the version
		// view or MIME flags.
		if(BluelineHelper.isDirectory(document))
		{
            imageName = getImageNameForDirectory(document, webSession);
            getDefaultImage = false;
		}
		else if(BluelineHelper.isFolder(document) || BluelineHelper.isFolderDefinition(document)) {
			imageName = getImageNameForFolder(document);
			getDefaultImage = false;
		}
		
		if (getDefaultImage)
		{
	    	// Among the remaining documents the first match wins: external, then comments only,
	    	// then index only, then content link, otherwise the standard document icon.
	    	if(document.isExternal())
	    	{
	    		imageName = getImageNameForExternal();
				getDefaultImage = false;
	    	}
	    	// Kommentardokumente behandeln
	    	else if (BluelineHelper.isCommentsOnly(document))
	    	{
	    		imageName = getImageNameForCommentsDocument(document, session);
				getDefaultImage = false;
	    	}
	    	else if(document.isIndexOnly())
	    	{
	    		imageName = getImageNameForIndexOnly(document, session);
				getDefaultImage = false;
	    	}
			else if(BluelineHelper.isContentLink(document))
			{
				imageName = getImageNameForContentLink();
				getDefaultImage = false;
			}
		}
		
		if (getDefaultImage)
		{
			imageName = getImageNameForStandardDocument(document, session, useMimeTypeIcon, isVersionView);
		}
		
		return imageName;
	}
	
	/**
	 * Erzeugt den Bildpfad für ein externes Dokument zum einfügen in der Tabelle.
	 * @return
	 *     Ein Bildpfad für ein externes Dokument.
	 */
	private static String getImageNameForExternal()
	{
		return "DocumentStatus_External.png";
	}
	
	/**
	 * Erzeugt den Bildpfad für ein Folder zum einfügen in der Tabelle.
	 * @param document 
	 *     Das Dokument zum einfügen.
	 * @return 
	 *     Ein Bildpfad für ein Folder.
	 */
	private static String getImageNameForFolder(IDocument document)
	{
		String imagePath = "";
		
		if(document.isRemoved())
		{
			imagePath = "FolderRemoved.png";
		}
		else if (document.isRetentionHold())
		{
			imagePath = "FolderHeld.png";
		}
		else
		{
			imagePath = "folder_open.png";
		}
		
		return imagePath;
	}
	
	/**
	 * Erzeugt den Bildpfad für ein Indexdokument zum einfügen in der Tabelle.
	 * @param document 
	 *     Das Dokument zum einfügen.
	 * @param session
	 *          Eine aktive Session auf dem Document.
	 * @return 
	 *     Ein Bildpfad für ein Indexdokument.
	 */
	private static String getImageNameForIndexOnly(IDocument document, ISession session)
	{
		String imagePath = "";
		
		boolean checkedOutSelf = BluelineHelper.isCheckedOutSelf(document, session);
		boolean checkedOutOther = BluelineHelper.isCheckedOutOther(document, session);
		
		if(document.isRemoved())
		{
			imagePath = "IndexOnlyRemoved.png";
    	}
    	else if(checkedOutSelf)
    	{
			if (document.isRetentionHold())
			{
				imagePath = "HeldIndexOnlyCheckedOutSelf.png";
			}
			else
			{
				imagePath = "IndexOnlyCheckedOut.png";
			}
    	}
    	else if(checkedOutOther)
    	{
			if (document.isRetentionHold())
			{
				imagePath = "HeldIndexOnlyCheckedOutOther.png";
			}
			else
			{
				imagePath = "IndexOnlyCheckedOutOther.png";
			}
    	}
    	else
		{
    		if (document.isRetentionHold())
			{
    			imagePath = "HeldIndexOnly.png";
			}
    		else
    		{
    			imagePath = "indexOnly.png";
    		}
		}
	   
		return imagePath;
	}	
	
	/**
	 * Erzeugt den Bildpfad für ein Kommentar zum einfügen in der Tabelle.
	 * @param document
	 *          Das Dokument zum einfügen.
	 * @param session
	 *          Eine aktive Session auf dem Document.
	 * @return
	 *          Ein Bildpfad für ein Kommentar.
	 */
	private static String getImageNameForCommentsDocument(IDocument document, ISession session)
	{
		String imagePath = "";
		
		boolean checkedOutSelf = BluelineHelper.isCheckedOutSelf(document, session);
		boolean checkedOutOther = BluelineHelper.isCheckedOutOther(document, session);
		
		if (document.isRemoved())
		{
			imagePath = "CommentsDocRemoved.png";
		}
		else if (checkedOutSelf)
		{
			if (document.isRetentionHold())
			{
				imagePath = "CommentsDocRetentionholdCheckedOutSelf.png";
			}
			else
			{
				imagePath = "CommentsDocCheckedOut.png";
			}
		}
		else if (checkedOutOther)
		{
			if (document.isRetentionHold())
			{
				imagePath = "CommentsDocRetentionholdCheckedOutOther.png";
			}
			else
			{
				imagePath = "CommentsDocCheckedOutOther.png";
			}
		}
		else if (document.isRetentionHold())
		{			
			imagePath = "CommentsDocRetentionhold.png";
		}
		else
		{
			imagePath = "CommentsDoc.png";
		}
		
		return imagePath;
	}	
	
	/**
	 * Erzeugt den Bildpfad für ein Inhaltslink.
	 * @return
	 *     Ein Bildpfad für ein Inhaltslink.
	 */
	private static String getImageNameForContentLink()
	{
		return "document_link_16.png";
	}
	
	/**
	 * Erzeugt den Bildpfad für ein Standard Dokument zum einfügen in der Tabelle. Der MimeType wird berücksichtigt wenn {@code useMimeTypeIcon} auf true gesetzt ist.
	 * @param document 
	 *     Das Dokument zum einfügen.
	 * @param session
	 *          Eine aktive Session auf dem Document.
	 * @param useMimeTypeIcon 
	 *     {@code true} wenn der MimeType genutzt werden soll, sonst {@code false}.
	 * @param isVersionView 
	 *     {@code true} wenn das Dokument in einer Versionsliste angezeigt wird und {@code false} wenn das Dokument in einer nicht Versionsliste angezeigt wird.
	 * @return 
	 *     Ein Bildpfad für ein Dokument.
	 */
	private static String getImageNameForStandardDocument(IDocument document, ISession session, boolean useMimeTypeIcon, boolean isVersionView)
	{
		String imagePath = "";
		
		boolean checkedOutSelf = BluelineHelper.isCheckedOutSelf(document, session);			
		boolean checkedOutOther = BluelineHelper.isCheckedOutOther(document, session);
		
		//** CheckedOut fuer Versionsliste auswerten **//
		if(checkedOutSelf && isVersionView)
		{
			// In a version list, only the newest checked-out version keeps the checked-out-by-me
			// icon; older versions of a document the user checked out are shown as checked out by
			// someone else.
			String newestVersionNo = BluelineHelper.getNewestCheckedOutVersionNumberForDocument(document);
			String docVersionNo = document.getVersionNo();
			// A mismatch is only acted on when both version numbers are non-empty and the newest
			// is not null; the comparison ignores case, so "1.A" and "1.a" count as the same
			// version and keep the self icon.
			if(newestVersionNo != null && !"".equals(newestVersionNo) && !"".equals(docVersionNo) && !newestVersionNo.equalsIgnoreCase(docVersionNo))
			{
				// zeige checked out other fuer Version die bereits spaeter ausgecheckt worden ist
				checkedOutOther = true;
				// Both flags are rewritten so the following chain picks the "other" branch; the
				// removed state is still tested first and wins over this.
				checkedOutSelf = false;
			}
		}
		
		// Order of precedence: removed, then checked out by me, then checked out by others, then
		// retention hold, then the plain or MIME type icon. A held document that is checked out
		// gets a combined "Held" icon instead of DocumentHeld.png.
		if(document.isRemoved())
		{
			imagePath = "DocumentRemoved.png";
		}
		else if(checkedOutSelf)
		{
			if (document.isRetentionHold())
			{
				imagePath = "HeldDocCheckedOutSelf.png";
			}
			else
			{
				imagePath = "DocCheckedOutSelf.png";				
			}
		}
		else if(checkedOutOther)
		{
			if (document.isRetentionHold())
			{
				imagePath = "HeldDocCheckedOutOther.png";	
			}
			else
			{
				imagePath = "DocCheckedOutOther.png";
			}
		}
		else if (document.isRetentionHold())
		{
			imagePath = "DocumentHeld.png";
		}
		else
		{
			if (useMimeTypeIcon)
			{			
				imagePath = getImagePathFromMimeType(document);					
			}
			else
			{
				imagePath = "document.png";
			}
		}
	
		return imagePath;
	}
	
	/**
	 * Erzeugt den relativen Icon Pfad für den übergebenen {@link IDocument}.
	 * @param document
	 *     	Das Dokument, dessen MimeType ausgewertet wird.
	 * @return
	 *     	Ein Pfad zu dem Icon für das Dokument.
	 */
	private static String getImagePathFromMimeType(IDocument document)					
	{
		String imagePath;

		IRepresentation documentRepresentation;
		int defaultRepresentationIndex = document.getDefaultRepresentation();
		// A negative index means no default representation; then, and whenever the representation
		// or its image URL is missing or cannot be loaded, the generic document.png is used.
		if(defaultRepresentationIndex > -1) {
			try {
				documentRepresentation = document.getRepresentation(defaultRepresentationIndex);
				if(null == documentRepresentation)
					return "document.png";
				else
					imagePath = FileTypeImageHelper.getFileTypeImageUrl16Pixel(documentRepresentation.getType(), documentRepresentation.getMimeType());
				if(imagePath == null)
					return "document.png";

				// MIME type icons are kept under "mimetypes/"; mappingImageNameToItemValue relies
				// on this prefix when building the sort value.
				imagePath = "mimetypes/" + imagePath;
			} catch (BlueLineException e) {
				LOGGER.error("", e);
				return "document.png";
			}
		} else
			return "document.png";

		return imagePath;
	}

	/**
	 * Returns the image tag.
	 * 
	 * @param document
	 * @param session
	 * @param iconPath
	 * @param altText
	 * @param javaScriptObjectId
	 * @param htmlParameters
	 * @return
	 */
	private static String getImageHtml(IDocument document, WebSession session, String iconPath, String altText, String javaScriptObjectId, HTMLHelper.Parameters[] htmlParameters) 
	{
	    int mutability = document.getMutability();
	    
	    int iNumberAdditionalParameters = 0;
	    if(htmlParameters != null) {
	        iNumberAdditionalParameters = htmlParameters.length;
	    }
	    
	    ArrayList<HTMLHelper.Parameters> tempList = new ArrayList<>();
	    // Fixed attributes every document icon carries; "mutability" is the raw value from the
	    // document and "gridelementtype" uses the same codes as getGridElementType.
	    tempList.add(new HTMLHelper.Parameters("onmousedown", "return false;"));
	    tempList.add(new HTMLHelper.Parameters("mutability", String.valueOf(mutability)));
	    int gridElementType = getGridElementType(session, document);
	    tempList.add(new HTMLHelper.Parameters("gridelementtype", String.valueOf(gridElementType)));
	    
	    if (document.isExternal()) {
	        tempList.add(new HTMLHelper.Parameters("external", "1"));
	    }
	    // A content link is never also tagged commentsOnly here, even if both checks would hold.
	    if (BluelineHelper.isContentLink(document)) {
	        tempList.add(new HTMLHelper.Parameters("contentlink", "1"));
	    } else if (BluelineHelper.isCommentsOnly(document)) {
			tempList.add(new HTMLHelper.Parameters("commentsOnly", "1"));
		}
	    tempList.add(new HTMLHelper.Parameters("uuid", document.getDocumentID().getUniqueKey()));
            
        // Caller parameters are appended after the fixed ones, so a caller may add a second
        // "gridelementtype" or "uuid" entry but cannot remove the ones set here.
        if(htmlParameters != null) {
            for(int i = 0; i < iNumberAdditionalParameters; i++) {
                tempList.add(htmlParameters[i]);
            }
        }

        int baseIconSize = getBaseIconSize();
        String basePath = "";

        String icon = iconPath;
        String filename = FilenameUtils.getName ( iconPath );
        // Icons whose file name is a GUID keep the directory part of the given path as base path;
        // all other icon names are resolved against the type image folder for the current base
        // icon size.
        if ( HitlistResource.isGuidIcon ( filename ) )
        {
            basePath = FilenameUtils.getFullPathNoEndSeparator(iconPath);
            icon = FilenameUtils.getName ( iconPath );
        }
        else
        {
            basePath = HitlistResource.getTypeImagePath(baseIconSize);
        }
        HTMLHelper.Parameters[] htmlParamList = new HTMLHelper.Parameters[tempList.size()];
        tempList.toArray(htmlParamList);

        return HTMLHelper.createImgDiv(basePath, icon, "", altText, baseIconSize, baseIconSize, javaScriptObjectId, htmlParamList);
    }

	private static String getTaskImage(String objectId, HTMLHelper.Parameters[] htmlParameters, ITask task, CubeInformationObjectsGrid grid, boolean bTest) 
	{
		String html;
		String alt = "";
		String imagePath;

		imagePath = getImageNameForTask(task, grid);

		html = HTMLHelper.createImgDiv("images/icons2015/grid", imagePath, "", alt, 16, 16, objectId, htmlParameters);
		if(bTest) {
		    html = "images/icons2015/grid/" + imagePath;
		}
		
		return html;
	}

	/**
	 * Returns the path of the task icon. The path of the task icon differs depending on if the task is locked.  
	 * @param task
	 *     The task, which icon has to be returned.
	 * 
	 * @param taskLockingStatus
	 *	   The task locking status of the task.
	 * 
	 * @return
	 *	   The path of the task icon.
	 */
	public static String getTaskImage(ITask task, TaskLockingStatus taskLockingStatus)
	{
		String imagePath;
		
		// A foreign lock overrides the status icon; the lock held by the current user is not shown
		// here, since no grid is passed.
		if (taskLockingStatus.isForeignLocked())
			imagePath = "TaskLockedOther.png"; 
		else
			imagePath = getImageNameForTask(task, null);
		
		// Unlike the grid icons this returns the full relative path, not just the file name.
		return "images/icons2015/grid/" + imagePath;
	}

	/**
	 * Ermittelt das {@link IWFWorkItem} aus einem übergebenen Objekt eines Grids.
	 * @param rowObject
	 * 	   Objekt einer Grid.
	 * @return
	 * 	   Das {@link IWFWorkItem} des übergebenen Objekts.
	 */
	private static IWFWorkItem getWFWorkItemFromRowObject(Object rowObject) {
		IWFWorkItem wfWorkItem = null;
		
		// Only direct work items and RowContainer rows are recognised; other row types give null.
		if (rowObject instanceof IWFWorkItem)
		{
			 wfWorkItem = (IWFWorkItem) rowObject;
		}
		else if (rowObject instanceof RowContainer) 
		{
			RowContainer rowContainer = (RowContainer)rowObject;

			wfWorkItem = rowContainer.getWfItem();
		}
			
		return wfWorkItem;
	}
	
	private static int getBaseIconSize()
	{
		return Grid.getBaseIconSize();
	}

	private static String mappingImageNameToItemValue(String imageName)
	{
		String tempImagePath = imageName;
		
		if (tempImagePath == null)
			tempImagePath = "";
		
		// Präfix von Mime-Type-Icons durch "0_" ersetzen
		if (!tempImagePath.isEmpty() && tempImagePath.startsWith("mimetypes/"))
			tempImagePath = "0_" + tempImagePath.substring("mimetypes/".length());		
		
		// Den Namen des Icons in einen Zähler umrechnen, um eine bessere Sortierung zu erreichen 
		String itemValue = IconSortOrderMapper.getSortOrderForIcon(tempImagePath);
		if (itemValue == null)
			itemValue = tempImagePath;
		
		return itemValue;
	}
}
