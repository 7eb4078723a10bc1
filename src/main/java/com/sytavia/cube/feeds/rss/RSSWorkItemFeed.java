package com.sytavia.cube.feeds.rss;

import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.bpm.IWorkbasket;
import com.sytavia.cube.feeds.CubeFeeds;
import com.sytavia.cube.server.common.DisplayNameHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.components.workflow.workbasket.WorkBasketComponent;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.util.xml.XMLHelper;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFWorkBasket;
import com.sytavia.wfl.bpmline.api.IWFWorkItem;
import com.sytavia.wfl.bpmline.api.IWFWorkItems;
import com.sytavia.wfl.bpmlineimpl.WFSession;
import com.sytavia.wfl.bpmlineimpl.util.BpmLineUtil;
import com.sytavia.wfl.framework.base.ApiException;
import com.sytavia.wfl.framework.base.ApiServerException;
import com.sytavia.wfl.framework.base.FrameworkException;
import com.sytavia.wfl.framework.obj.Actor;
import com.sytavia.wfl.framework.obj.Folder;
import com.sytavia.wfl.framework.obj.Session;
import com.sytavia.wfl.framework.obj.User;
import com.sytavia.wfl.framework.obj.WorkGroup;
import com.sytavia.wfl.framework.obj.WorkItem;

import java.io.StringWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;

public class RSSWorkItemFeed
{
	private static Logger log = Logger.getLogger(RSSWorkItemFeed.class);
	
	/** the private constructor */
	private RSSWorkItemFeed()
	{
		/*
		 *  Only the static methods can be used
		 */
	}
	
	/**
	 * This method takes the workitem and merges the template and returns the entire feed
	 * 
	 * @param feeds the cube feeds
	 * @param obj the object either a workitem or a task
	 * @param template the template which we want to use for this object
	 * @param creatorName the creator name
	 * @param receivedDate the received date
	 * @param linkWebCube the link to this workitem
	 * @param footNote the foot note of a task
	 * @return the workitem details or a empty string ""
	 * @throws ApiServerException 
	 * @throws ApiException 
	 * @throws FrameworkException 
	 * @throws EvitaWebException 
	 */
	private static String getWorkitemDetails(CubeFeeds feeds, Object obj, String template, String creatorName, String receivedDate, String linkWebCube, String footNote) throws ApiException, ApiServerException, FrameworkException, EvitaWebException
	{
		String details = "";
		if (obj != null && feeds != null)
		{
			VelocityEngine velocityEngine = feeds.getVelocityEngine();
			if (velocityEngine == null)
			{
				feeds.throwException("ERR_RSS_NO_VELOCITY_ENGINE");
			}
			else
			{
				
				/* check if the the velocity template exists */
				boolean velocityTemplateExists = velocityEngine.resourceExists(template); 
				if( !velocityTemplateExists )
				{
					feeds.throwException("ERR_RSS_NO_VELOCITY_TEMPLATE");
				}
				else
				{
					VelocityContext context = new VelocityContext();
					String displayName = "";
					
					// for WorkItem use the dms object
					if (obj instanceof WorkItem && obj != null)
					{
						displayName = ((WorkItem) obj).getName();
						context.put("wi", (WorkItem) obj);
					}
					else if (obj instanceof IWFWorkItem)
					{
						// for IWFWorkItem use the display name helper
						displayName = DisplayNameHelper.getDisplayName(feeds.getWebSession(), obj);
						context.put("wi", (IWFWorkItem) obj);
					}
					else if( obj instanceof ITask)
					{
						// for Task use informationobject
						displayName = DisplayNameHelper.getDisplayName(feeds.getWebSession(), obj);
						context.put("footNote", footNote);
						context.put("task", (ITask) obj);
					}
					context.put("displayName", displayName);
					context.put("creatorName", creatorName);
					context.put("receivedDate", receivedDate);
					context.put("linkWebCube", linkWebCube);
					
					// Put the internationalization Utilities into the context
					context.put("intl", feeds.getWebSession().getLocalization());
					context.put("locale", feeds.getWebSession().getLocalization().getLocale());
					// put the xml helper
					context.put("xmlHelper", new XMLHelper());
					// put doxis server object to display the display name of categories
					context.put("doxisServer",  feeds.getWebSession().getDoxisServer());
					
					/* retrieve the velocity template */
					Template tmp = velocityEngine.getTemplate(template);
					final StringWriter displayWriter = new StringWriter();
					tmp.merge(context, displayWriter);
					
					/* get the processed template */
					details = displayWriter.toString();
				}
			}
		}
		return details;
	}
	
	/**
	 * This method generates the full workbasket feed for a bpm-line workbasket.
	 * The given workbasket is processed and all {@link IWFWorkItem}'s within the workbasket
	 * get an velocity template and written into the given {@link StringBuffer}
	 * 
	 * @param feeds the cube feeds
	 * @param request the http servlet request
	 * @param rssFeed the string buffer which contains the items
	 * @return the workbasket name or e.g. the workgroup name
	 * @throws BpmLineException 
	 * @throws ApiServerException 
	 * @throws ApiException 
	 * @throws FrameworkException 
	 * @throws EvitaWebException 
	 */
	public static String generateWorkbasketFeedUsingBpmLine(CubeFeeds feeds, final HttpServletRequest request, StringBuffer rssFeed) throws EvitaWebException, BpmLineException, ApiException, ApiServerException, FrameworkException
	{
		String actorDisplayName = "";
		if (request == null)
		{
			feeds.throwException("ERR_RSS_FEED_NOT_AVAILABLE");
		}
		else
		{
			/* the session to Doxis4/BPM-Line */
			WebSession webSession = feeds.getWebSession();
	
			if (webSession.getWorkflowSession() == null || webSession.getWorkflowSession().getWorkflowSession() == null)
			{
				feeds.throwException("ERR_RSS_NO_WB_ACCESS");
			}

			/* get the workbasket id in order to get the entries of this workbasket */
			String workBasketId = EvitaWebHelper.getValueWithoutNull(request.getParameter("workbasketid"));
			if ("".equals(workBasketId))
			{
				/* if we can't find the id further down "workbasketid" look for the "id" */
				workBasketId = EvitaWebHelper.getValueWithoutNull(request.getParameter("id"));
			}
			
			/* now read the workbasket */
			IWFWorkBasket workBasket = webSession.getWorkflowSession().getWorkflowSession().getWorkBaskets().getItemByGUID(workBasketId);
			if (workBasket == null)
			{
				/*
				 *  if the workbasket doesn't exist, this means that we couldn't read this workbasket
				 *  no log the error but we will not tell about the cause for security reasons
				 */
				log.debug("You are not allowed to access the workbasket");
				feeds.throwException("ERR_RSS_NO_WB_ACCESS");
			}
			else
			{
				/* use the displayname of the workbasket as title for the RSS feed */
				actorDisplayName = DisplayNameHelper.getDisplayName(feeds.getWebSession(), workBasket);
				
				/* go thru entire workbasket and display each item using a velocity template */
				IWFWorkItems workItems = workBasket.getWorkBasketContent().getWorkItems();
				for (int i = 0; i < workItems.getCount(); i++)
				{
					IWFWorkItem item = workItems.getItem(i);
					String workitemId = item.getGUID();
					String receivedDate = item.getReceivedDate().toString();
					String creatorName = "";
					IWFWorkBasket creator = item.getCreatorWorkBasket();
					if (creator != null)
					{
						creatorName = creator.getDisplayString();
					}
					rssFeed.append(getWorkitemDetails(feeds, item, "workiteminfodisplaybpmline.vm", creatorName, receivedDate, CubeFeeds.generateURLForInformationObject(request, "showworkitem", workitemId, null, true), null));
				}
			}
		}
		return actorDisplayName;
	}

	/**
	 * This method generates the full workbasket feed for a cube workflow workbasket.
	 * The given workbasket is processed and all {@link WorkItem}'s within the workbasket
	 * get an velocity template and written into the given {@link StringBuffer}
	 * 
	 * @param feeds the cube feeds
	 * @param request the http servlet request
	 * @param rssFeed the string buffer which contains the items
	 * @return the workbasket name or e.g. the workgroup name
	 * @throws ApiServerException 
	 * @throws ApiException 
	 * @throws FrameworkException 
	 * @throws EvitaWebException 
	 */
	public static String generateWorkbasketFeedUsingCWF(CubeFeeds feeds, final HttpServletRequest request, StringBuffer rssFeed) throws EvitaWebException, FrameworkException, ApiException, ApiServerException
	{
		String actorDisplayName = "";
		Session doxisSystemSession = null;
		if (request == null)
		{
			feeds.throwException("ERR_RSS_FEED_NOT_AVAILABLE");
		}
		else
		{
			/* the session to Doxis4/BPM-Line */
			WebSession webSession = feeds.getWebSession();
	
			if (webSession.getWorkflowSession() != null && webSession.getWorkflowSession().getWorkflowSession() != null)
			{
				doxisSystemSession = ((WFSession)webSession.getWorkflowSession().getWorkflowSession()).getDoxisSystemSession();
			}
			
			if (doxisSystemSession == null)
			{
				feeds.throwException("ERR_RSS_NO_WB_ACCESS");
			}

			/* get the workbasket id in order to get the entries of this workbasket */
			String workBasketId = EvitaWebHelper.getValueWithoutNull(request.getParameter("workbasketid"));
			if ("".equals(workBasketId))
			{
				/* if we can't find the id further down "workbasketid" look for the "id" */
				workBasketId = EvitaWebHelper.getValueWithoutNull(request.getParameter("id"));
			}
			
			/* make sure the workbasket is visible to the logged-in user */
			IWFWorkBasket workBasket = null;
			try
			{
				workBasket = webSession.getWorkflowSession().getWorkflowSession().getWorkBaskets().getItemByGUID(workBasketId);
			}
			catch (Exception e)
			{
				log.debug("", e);
			}
			if (workBasket == null)
			{
				log.debug("You are not allowed to access the workbasket");
				feeds.throwException("ERR_RSS_NO_WB_ACCESS");
			}
			
			/* now read the workbasket */
			Actor actor = Actor.getRealActor(doxisSystemSession, Integer.parseInt(workBasketId));
			if (actor != null && workBasket != null)
			{
				/* use the displayname of the workbasket as title for the RSS feed */
				actorDisplayName = actor.getName();
				
				/* use the folder object to read the workitems with the active information */
				Folder folder = new Folder(doxisSystemSession, actor);

				/* read the work list for the states 1, 3, 2 and 7 */
				Collection<WorkItem> items = (Collection<WorkItem>) (Collection) folder.getWorkList(new int[] { 1, 3, 2, 7 }, 1, true );
				for (WorkItem workItem : items)
				{
					// get the WebCube link to the workitem
					String generateURLForInformationObject = CubeFeeds.generateURLForInformationObject(request, "showworkitem", workItem.getUId(), null, true);
					String receivedDate = BpmLineUtil.convertToDate(workItem.receivedAt()).toString();
					String creatorName = "";
					
					// retrieve the creator work basket
					Actor creatorWorkBasket = workItem.getRealPrevActor();
					if (creatorWorkBasket != null)
					{
						creatorName = creatorWorkBasket.getName();
						// if it is an user then concatenate the first name and lastname
						if ((Object) creatorWorkBasket instanceof User)
						{
							User user = (User) (Object) creatorWorkBasket;
							String firstName = user.getFirstName();
							String lastName = user.getLastName();
							if (firstName != null && !"".equals(firstName.trim()))
							{
								creatorName = firstName;
							}
							if (lastName != null && !"".equals(lastName.trim()))
							{
								creatorName += " " + lastName;
							}
						}
						else if ((Object) creatorWorkBasket instanceof WorkGroup)
						{
							WorkGroup workgroup = (WorkGroup) (Object) creatorWorkBasket;
							creatorName = workgroup.getName();
						}
					}
					
					// get the details of this workitem, rss feed html code
					String workitemDetails = getWorkitemDetails(feeds, workItem, "workiteminfodisplay.vm", creatorName, receivedDate, generateURLForInformationObject, null);
					// append the details to the given string buffer
					rssFeed.append(workitemDetails);
				}
			}
		}
		return actorDisplayName;
	}

	/**
	 * This method creates a Full RSS feed for all information objects in the specific workbasket
	 * using EvitaWeb components
	 * 
	 * @param feeds the cube feeds
	 * @param request the http servlet request
	 * @param rssFeed the rssfeed string buffer which contains the items
	 * @throws EvitaWebException
	 */
	public static void generateBPMWorkbasketFeed(CubeFeeds feeds, final HttpServletRequest request, StringBuffer rssFeed) throws EvitaWebException
	{
		if (request == null)
		{
			feeds.throwException("ERR_RSS_FEED_NOT_AVAILABLE");
		}
		else
		{
			/* the session to Doxis4/BPM-Line */
			final WebSession webSession = feeds.getWebSession();
			
			/* get the workbasket id in order to get the entries of this workbasket */
			String workBasketId = EvitaWebHelper.getValueWithoutNull(request.getParameter("id"));
			boolean showException = false;
			// check if we have a valid workbasket id
			if ("".equals(workBasketId))
			{
				showException = true;
			}
			else if (webSession.getDMSSession().getCubeSednaServerInfo() == null || !webSession.getDMSSession().getCubeSednaServerInfo().isVersion03_01OrHigher())
			{
				// if the correct sedna version is not installed it is not available
				showException = true;
			}
			else if (webSession.getWorkflowSessionCSB() != null && webSession.getWorkflowSessionCSB().getWorkflowService() != null)
			{
				String workBasketToAccess = workBasketId;
				// use the workflow service to read the details
				IWorkbasket workbasket = webSession.getWorkflowSessionCSB().getWorkflowService().getWorkbasket(workBasketId);
				if (workbasket == null)
				{
					showException = true;
				}
				
				if (!showException)
				{
					/* check if the workbasket tab cache object already exists */
					if (webSession.getWorkflowSessionCSB().getWorkBasketTabCacheObject(workBasketToAccess) == null)
					{
						/* store an unique key in order to access the cache */
						webSession.getWorkflowSessionCSB().createWorkBasketTabCacheObject(workBasketToAccess, workBasketId);
					}
					try
					{
						/* use the EvitaWeb component in order to display the workbasket */
						WorkBasketComponent wbContent = new WorkBasketComponent(webSession, workBasketId, workBasketToAccess);
						wbContent.initializeWorkBasketContent();
						/* render the information objects which are available */
						wbContent.renderFootNotes();
						
						/*
						 *  get the entire list of information objects within this workbasket and
						 *  generate a feed node for each entry
						 */
						int noOfInfoObjects = wbContent.getNumberOfRows();
						for (int i = 0; i < noOfInfoObjects; i++)
						{
							IInformationObject infoObject = wbContent.getInformationObject(i);
							
							// only show tasks
							if(infoObject instanceof ITask)
							{
								ITask task = (ITask) infoObject;
								String infoObjectId = task.getID();
								String receivedDate = null;
								if (task.getAcceptedDate() != null)
								{
									receivedDate = task.getAcceptedDate().toString();
								}
								String creatorName = "";
								IWorkbasket creator = task.getPreviousWorkbasket();
								if (creator != null)
								{
									creatorName = DisplayNameHelper.getDisplayName(webSession, creator);
								}
								
								// generate the feed node for this informationobject
								rssFeed.append(getWorkitemDetails(feeds, task, "infoobjectdisplay.vm", creatorName, receivedDate, CubeFeeds.generateURLForInformationObject(request, "showtask", infoObjectId, null, true), wbContent.getFooter(i)));
							}
						}
					}
					catch (Exception e)
					{
						log.error("", e);
						showException = true;
					}
				}
			}
			
			if (showException)
			{
				feeds.throwException("ERR_RSS_FEED_NOT_AVAILABLE");
			}
		}
	}
}
