package com.sytavia.cube.client.login;

import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.CubeTabPanelRoot;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.dms.document.DocComponent;
import com.sytavia.cube.client.dms.document.DocComponentPropertyObject;
import com.sytavia.cube.client.dms.export.ExportDialog;
import com.sytavia.cube.client.dms.keyChange.KeyChangeTab;
import com.sytavia.cube.client.dms.result.SearchResultFromSearchWithURLTab;
import com.sytavia.cube.client.dms.search.SearchMaskTab;
import com.sytavia.cube.client.login.objects.LoginParameter;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.navigationbar.search.SearchMaskObject;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.workflow.search.SearchTab;
import com.sytavia.cube.client.workflow.search.WFSearchResultTabFromSearchWIthURL;
import com.sytavia.cube.client.workflow.task.ProcessInstanceTabOpener;
import com.sytavia.cube.client.workflow.task.TaskActionsHelper;
import com.sytavia.cube.client.workflow.task.TaskOpenerObject;
import com.sytavia.cube.client.workflow.workitem.WorkitemTab;
import com.sytavia.cubeHelper.client.logger.LogLevel;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubeHelper.client.ui.CubeVerticalDivPanel;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Stellt Klassenfunktionen bereit, die nach dem Login abgearbeitet werden, um die
 * Ausführung von URL-Aktionen zu steuern.
 */
@SuppressWarnings("deprecation")
public class PostLoginControler
{
	// Signals that the document will be shown in content only mode (no navigation bar, modal dialog opened).
	// Odd TabPanel elements will be hidden as well.
	public static final String URL_PARAM_VIEW_MODE_VALUE_CONTENT_ONLY = "2";
	
	public static final String LOGIN_WITHURL = "loginonly"; // Dummy für das Laden des Frameworks ohne Last die URL
	public static final String PORTLET_RESULTLIST = "portalresultlist";
	public static final String PORTLET_SEARCHMASK = "portalsearchmask";
	public static final String PORTLET_WORKBASKET = "portalresultlist";

	// Modus: Dokument wieder Anzeigen
	public static final int SHOW_URL_ACTION = 2;

	// Modus: Dokument wieder Anzeigen wenn parameter left=1 dann ohne Outlookbar 
	public static final int SHOW_URL_ACTION_WITH_FULL_LAYOUT = 3;

	// Der Modus ist nicht weiter ausgewählt (Subsession auswählen)
	public static final int SHOW_NONE = 4;

	// Kein GUI sondern nur einen Request auf den Service durchführen
	public static final int SHOW_NOGUI = 6;

	// Modus: Normales anzeigen der Komponenet
	public static final int SHOW_NORMAL = 1;

	// Der Portlet Modus wurde aktiviert
	public static final int SHOW_PORTAL = 5;

	public static final String SHOWDOCUMENT_WITHURL = "showdocument"; // URL-Aktion um Dokument anzuzeigen
	public static final String SHOWRECORDCLASS_WITHURL = "showrecordclass"; // URL-Aktion um Klassenbeschreibung anzuzeigen
	public static final String SHOW_PROCESSTYPE_WITHURL = "showprocessclass"; // URL-Aktion um Prozessanzeigen anzuzeigen
	public static final String EXPORT_WITHURL = "export"; // URL-Aktion um Dokument zu exportieren	
	public static final String SHOWBASIC = "showbasic"; // URL-Aktion um Informationsobjekt basic anzuzeigen
	public static final String SHOWWIKI_WITHURL = "showwiki"; // URL-Aktion um Wiki anzuzeigen
	public static final String SHOWSEARCH_WITHURL = "showsearch"; // URL-Aktion um Suche direkt auszuführen
	public static final String SHOWSEARCHWIS_WITHURL = "showwisearch"; // URL-Aktion um WIS-Suche direkt auszuführen
	public static final String SHOWFEDSEARCH = "osdocs"; //URL-Aktion um Suche direkt durchzuführen
	public static final String SHOWOPENSEARCHFEEDS2 = "osqs";  //REST-Service für die Suche direkt durchzuführen
	public static final String SHOW_WILIST_AS_RSS = "wilist"; //REST-Service für die Suche of Workitems 
	public static final String SHOW_DOCSEARCH_AS_RSS = "showsearchrss"; //REST-Service für die Suche of Docsearch 
	public static final String SHOWWORKITEM_WITHURL = "showworkitem"; // URL-Aktion um WorkItem anzuzeigen
	public static final String SHOWTASK_WITHURL = "showtask"; //URL-Aktion um Task anzuzeigen
	public static final String SHOWWORKBASKET_WITHURL = "showwb"; // URL-Aktion um Workbasket anzuzeigen
	public static final String SHOW_BPM_WORKBASKET_WITHURL = "showwbbpm"; 
	public static final String SHOWFILING_WITHURL = "showfiling"; // URL-Aktion um Ablageobjekt anzuzeigen
	public static final String SHOWKEYCHANGE_WITHURL = "showdesc"; // URL-Aktion um Indexierung starten
	public static final String URL_PARAM_SESSION_REUSE = "reusesession"; //Session muss wiederverwendet werden

	public static final String URL_PARAM_SESSION_ID = "sid"; // Parameter Auflistungsschlüssel
	
	public static final String URL_PARAM_PI_ID = "piid";     // Parameter Process instance ID, wenn Id des Workitems gleich ist
	
	public static final String URL_PARAM_ID = "id"; // Parameter Objekt Id
	
	public static final String URL_PARAM_PORTLET_URL = "portleturl"; // Parameter Portlet-Url
	
	public static final String URL_PARAM_WINDOW_ID = "windowid"; // MainWindow Id für das Nachrichtenkanal zum Portlet
	
	public static final String URL_PARAM_INFOOBJECT_VIEW = "infoobjview";	// Parameter wie ein Objekt anzuzeigen ist
	public static final String URL_PARAM_INVITE = "invite";	// Parameter für die Einladungs Url
	public static final String URL_FORCE_SIDE_NAVIGATION = "sidenav"; 
	public static final String URL_PARAM_WIKI_TITLE = "title"; // Parameter für Wiki Titel
	private static final String URL_PARAM_WIKI_TOPIC = "topic"; //Paramer für Wiki ToPic
	public static final String URL_PARAM_SAML_CONTEXT_URL = "websystemurl"; //Parameter für die CubeURL
	public static final String URL_PARAM_GWT_ID = "gwtid"; //Parameter for GWT ID , used in devmode
	/** 
	 * @deprecated replaced by {@link #URL_PARAM_ID}
	 */
	@Deprecated
	public static final String URL_PARAM_MASK_ID = "maskid"; //Parameter für die direkte Ausführung einer Suchmaske
	public static final String URL_OPEN_SINGLE_RESULT_DIRECTLY = "openone"; // Parameter für das automatische Öffnen des Ergebnisses bei nur einem Treffer
	public static final String URL_PARAM_ACTION = "action"; // Parameter für die auszuführende Action
	public static final String URL_PARAM_OBJECTCLASSID = "objectclass"; // Parameter für die direkte Ausführung einer Suche auf bestimmte Ablagesäule
	public static final String URL_PARAM_SHOW_OUTLOOK_BAR = "left"; // Parameter für das Anzeigen/Verbergen der Outlookbar
	public static final String URL_PARAM_DOC_VERSION_USAGE = "vu"; // Parameter für die aktuelle Nutzung von Versionen bei Suche und Navigation
	public static final String URL_PARAM_DOC_VIEWER_TYPE = "vt"; // Parameter für den zu verwendenden Viewer Type (ViewerObject.VIEWER_TYPE_SWF,ViewerObject.VIEWER_TYPE_IMAGE,ViewerObject.VIEWER_TYPE_DOC)
	public static final String URL_PARAM_RIBBON_VIEW = "rview"; // Parameter für die Ansicht der Ribbon
	public static final String URL_PARAM_HIDE_NAVIGATION = "hidenavigation"; // Parameter versteckt die Komponeneten im Dokumentenviewer (Halte, Filter, Sortieren usw)
	public static final String URL_PARAM_VIEW = "view"; // Parameter um eine Maske auszuwählen, die geladen werden soll.
	public static final String URL_PARAM_MODE = "mode"; // Parameter um die modalität der Suche oder des Workitems zu steuern
	public static final String URL_PARAM_EXPORT = "exp"; // Parameter um nur den Export Dialog zu öffnen
	public static final String URL_PARAM_INFOOBJECT_VIEW_MODE = "vm"; // Parameter um den Anzeigenmode einer Suche direkt zu setzen.
	public static final String URL_PARAM_HOME = "home"; // Parameter um das Panel zu entscheiden in dem das Level 0 gestartet werden soll.
	public static final String URL_PARAM_LOGOUT = "logout"; // Parameter um eine direkte Abmeldung durchzuführen.
	public static final String URL_PARAM_TARGET = "target"; // Das Zielsystem
	public static final String URL_PARAM_TABSESSION = "tabsession"; // Used in Workitem and Search

	public static final String URL_GWT_CODESVR = "gwt.codesvr";
	public static final String URL_PARAM_DATE_FROM = "dateFrom";
	public static final String URL_PARAM_DATE_TO = "dateTo";
	
	public static final String URL_PARAM_READONLY = "readonly";
	
	public static final String URL_PARAM_SYSTEM = "system"; // Mandant	
	public static final String URL_PARAM_USER = "user"; // Benutzer
	public static final String URL_PARAM_LOGINNAME = "loginname"; // Loginname
	@Deprecated
	public static final String URL_PARAM_USERNAME = "username"; // Username ist eine veraltete Abkürzung. Der korrekte Begriff ist loginname.
	public static final String URL_PARAM_SERVER = "server"; // Server
	/**
	 * @deprecated please use {@link #URL_PARAM_SERVER}
	 */
	@Deprecated
	public static final String URL_PARAM_SERVER_NAME = "servername"; // Server
	public static final String URL_PARAM_PASSKEY =  "password"; // Passwort
	public static final String URL_PARAM_ROLE = "role";    //use in saml login or oauth login, hold the rolename
	public static final String URL_PARAM_UNIT = "unit";    //Use in saml login or oauth login
	
	public static final String URL_PARAM_SHOW_WB_LIST =  "wblist";
	
	public static final String URL_PARAM_NODE_ID = "nodeid";
	
	public static final String URL_PARAM_PRE_SELECT_ELEMENT_IN_NODE = "preselectedelement";
	
	public static final String URL_PARAM_PRE_SELECT_ELEMENT_TYPE_IN_NODE = "preselectedelementtype";
	
	public static final String URL_PARAM_DISABLE_CLOSE_CONFIRM = "disablecloseconfirm";
	
    /**
     * @deprecated please use {@link #URL_PARAM_PASSKEY}
     */
    @Deprecated 
    public static final String URL_PARAM_PASSKEY_OLD = "pwd"; // Passwort alt; bitte nicht verwenden

	public static final String URL_PARAM_RSS_FORMAT = "format";	// Parameter um das Ausgabeformat des rss feeds festzulegen
	public static final String URL_PARAM_RSS_WF_USING_CWF = "cwf"; // Parameter für das WFSystem der RSS-Feeds der i-File Fachaufgabe festtlegen

	public static final String EMBED_SIDEBAR = "embedSidebar";

	public static final String URL_PARAM_EXCLUSIVE = "exclusive";

	public static final String URL_PARAM_FORGOT_PASSKEY_TOKEN = "token";
	public static final String URL_PARAM_LOCALE = "locale";

	public static final String URL_PARAM_EMAIL = "email";


	public static final String URL_PARAM_GWT_CODESVR = "gwt.codesvr";

	public static final String URL_PARAM_CAPTCHA_VERSION = "cv";
	public static final String URL_PARAM_REPNO = "repno";
	public static final String URL_PARAM_PARTNO = "partno";
	public static final String URL_PARAM_ATTACHMENTNO = "attachmentno";

	public static final String URL_PARAM_NOGUI = "nogui";
	
	public static final String URL_PARAM_RESULT_VIEW = "resultview";
	
	public static final String URL_PARAM_SPLASH = "splash";

	public static final String URL_PARAM_TECH_SESS_NAME = "techsession";
	
	public static final String URL_PARAM_SHARE_EMAIL_ADD = "emailadd";
	public static final String URL_PARAM_SHARE_LINK_VALIDITY = "validity";
	public static final String URL_PARAM_SHARE_LINK_VALID_UNTIL = "validuntil";
	public static final String URL_PARAM_ENCODED_TICKET = "ticket";

	public static final String URL_PARAM_ENCODED_TICKET2 = "ticket2";

	public static final String URL_PARAM_CLOSE_BEHAVIOUR = "cb";
	
	public static final String URL_PARAM_TOP_BAR = "topbar";
	
	public static final String URL_PARAM_REF_OBJ_ID = "refobj";
	
	public static final String URL_PARAM_REF_OBJ_TYPE = "refobjtype";
	
	public static final String URL_PARAM_EMBED = "embed";
	
	public static final String URL_PARAM_NO_AUTO_CLOSE = "noautoclose";
	
	public static final String URL_PARAM_RECORD_STATE_HANDLED= "recordstatehandled";
	
	public static final String URL_PARAM_SUBSESSION= "subsession";

	public static final String URL_PARAM_TASK_AUTO_OPEN_QUEUE_ID= "taskAutoOpenQueueId";
	
	/**
	 * Determines that the the login should be handled by SAML.
	 */
	public static final String URL_PARAM_SAML_LOGIN= "samllogin";

	private PostLoginControler()
	{
	}

	/**
	 * Sucht in den RequestParametern nach einem der QueryParameter, der einen gewissen Namen hat.
	 * Fehlt so ein Parameter, wird ein leerer String zur&uuml;ckgegeben.
	 * 
	 * @return den Parameter-Wert des QueryParameter oder leer, falls der QueryParameter nicht vorhanden ist
	 */
	public static String getRequestParameter(String pParameterName)
	{
		return getRequestParameter(MainEntryPoint.get().getLoginParameter(), pParameterName);
	}

	/**
	 * Removes parameter from request map.
	 */
	public static void removeRequestParameter(String pParameterName)
	{
		LoginParameter lLoginParam = MainEntryPoint.get().getLoginParameter();
		
		// Is parameter map available?
		if (lLoginParam != null && lLoginParam.getRequestParameter() != null)
		{
			lLoginParam.getRequestParameter().remove(pParameterName);
		}
	}

	/**
	 * Sucht in den RequestParametern nach einem der QueryParameter, der einen gewissen Namen hat.
	 * Fehlt so ein Parameter oder ist er keine Zahl, wird der Standardwert zurückgegeben.
	 * 
	 * @return den Parameter-Wert des QueryParameter als Zahl oder den Standardwert
	 */
	public static int getRequestIntParameter(LoginParameter pLoginParam, String pParameterName, int pDefault)
	{
		String lValue = getRequestParameter(pLoginParam, pParameterName);
		int lIntValue;
		try
		{
			// An empty value from a missing parameter also fails to parse and gives pDefault.
			lIntValue = Integer.valueOf(lValue);
		}
		catch (NumberFormatException e)
		{
			lIntValue = pDefault;
		}
		return lIntValue;
	}

	/**
	 * Sucht in den URL-Parameters nach einem der QueryParameter, der einen gewissen Namen hat.
	 * Fehlt so ein Parameter, wird ein leerer String zur&uuml;ckgegeben.
	 * 
	 * @return den Parameter-Wert des QueryParameter oder leer, falls der QueryParameter nicht vorhanden ist
	 */
	public static String getRequestParameter(LoginParameter pLoginParam, String pParameterName)
	{
		String lValue = "";
		if (pLoginParam != null)
		{
			Map<String, String> lMap = pLoginParam.getRequestParameter();
			if (lMap != null)
			{
				// A present parameter keeps its value even if empty; only null becomes "".
				lValue = lMap.get(pParameterName);
				if (lValue == null)
				{
					lValue = "";
				}
			}
		}
		return lValue;
	}

	/**
	 * Sucht in den URL-Parametern nach einem der QueryParameter der beachtet werden soll. Fehlt so ein Parameter, wird ein leerer String zur&uuml;ckgegeben.
	 * 
	 * @return den Parameter-Wert des QueryParameter oder leer, falls der QueryParameter nicht vorhanden ist
	 */
	public static String getRequestParameter(LoginParameter loginParameter, String... parameters)
	{
		if (loginParameter != null && loginParameter.getRequestParameter() != null && parameters != null)
		{
			// The first name with a non-null value wins, in argument order; an empty value still
			// counts as found.
			for (String parameter : parameters)
			{
				String lValue = loginParameter.getRequestParameter().get(parameter);
				if (lValue != null)
				{
					return lValue;
				}
			}
		}
		return "";
	}

	/**
	 * Sucht im URL-Parameter nach "vm" oder "infoobjview" und gibt den gefundenen Wert zurück.
	 * 
	 * @param pLoginParam
	 * 
	 * @return Wert aus URL-Parameter oder leerer String
	 */
	public static String getInfoObjectViewMode(LoginParameter pLoginParam)
	{
		return getRequestParameter(pLoginParam, URL_PARAM_INFOOBJECT_VIEW_MODE, URL_PARAM_INFOOBJECT_VIEW);
	}

	/**
	 * Prüft, ob ein Parameter im URL existiert, unabhängig vom Wert
	 * 
	 * @param pLoginParam
	 * @param pParameterName
	 * 
	 * @return TRUE wenn der Parameter einen nicht leeren Wert hat, sonst FALSE
	 */
	public static boolean isParameterExists(LoginParameter pLoginParam, String pParameterName)
	{
		// A parameter present with an empty value is treated as absent.
		return !getRequestParameter(pLoginParam, pParameterName).isEmpty();
	}

	/** Dispatchen der Aktionen die im Login-Request beim Starten von Cube definiert werden
	 * action=export&id=... => Dokumente werden exportiert
	 * action=showdocument&id=002A-46323 => Wird ein Dokument im Viewer angezeigt
	 * action=showwiki&title=Index => Wird ein Wiki angezeigt
	 * action=showsearch&objectclass=Briefe&value=NP # Search All
	 * action=showwisearch&objectclass=#folder_inbox&value=NP => Workflow Service: WorkBasket
	 * action=showsearch&value=NP&mode=0 => Direkte Volltextsuche über alle Ablagen
	 * 
	 * @param pLoginParam
	 * @param mep
	 */
	@SuppressWarnings("rawtypes")
	public static final void dispatch(LoginParameter pLoginParam, MainEntryPoint mep)
	{
		// Throws if pLoginParam is null. Returns without any UI change when there is no parameter
		// map or no action.
		Map lMap = pLoginParam.getRequestParameter();
		if (lMap == null)
		{
			return;
		}

		String lAction = getRequestParameter(pLoginParam, URL_PARAM_ACTION);
		if (lAction.isEmpty())
		{
			return;
		}

		CrossVector<String> idVector = new CrossVector<>();
		for (Object aLMap : lMap.entrySet())
		{
			String key = (String) ((Map.Entry) aLMap).getKey();
			if (URL_PARAM_ID.equals(key))
			{
				String lVal = (String) ((Map.Entry) aLMap).getValue();
				// Each "id" entry may hold a comma list; "a,b,c" becomes three ids. An empty list
				// item is kept as an empty id, and a null value would throw here.
				if (lVal.contains(","))
				{
					String[] idArr = lVal.split(",");
					for (String id : idArr)
					{
						idVector.add(id);
					}
				}
				else
				{
					idVector.add((String) ((Map.Entry) aLMap).getValue());
				}
			}
		}
		
		// Check whether document should be exported automatically
		if (EXPORT_WITHURL.equals(lAction))
		{
			exportDocuments(idVector, mep, pLoginParam);
			return;
		}
		
		// Shown for every non-export action, including filing and actions with no matching id
		// handler, which never remove it here.
		MainEntryPoint.showPleaseWait(0);
		if (SHOWSEARCH_WITHURL.equals(lAction) || SHOWSEARCHWIS_WITHURL.equals(lAction))
		{
			gotoShowSearchWithURL(pLoginParam, mep);
		}
		else if (SHOWWIKI_WITHURL.equals(lAction))
		{
			gotoShowWiki(lMap, mep);
		}
		else if (SHOWKEYCHANGE_WITHURL.equals(lAction))
		{
			gotoShowKeyChange(pLoginParam);
		}
		else if (SHOWFILING_WITHURL.equals(lAction))
		{
			// Filing action is accepted but has no handler
		}
		else if (SHOW_PROCESSTYPE_WITHURL.equals(lAction))
		{
			gotoShowProcess(pLoginParam);
		}
		else if (!idVector.isEmpty())
		{
			if (SHOWDOCUMENT_WITHURL.equals(lAction))
			{
				gotoShowDocument(idVector, mep, pLoginParam);
			}
			else if (SHOWWORKITEM_WITHURL.equals(lAction))
			{
				showWorkItem(mep, lMap, idVector);
			}
			else if (SHOWTASK_WITHURL.equals(lAction))
			{
				showTask(mep, lMap, idVector);
			}
		}
	}

	private static void showWorkItem(MainEntryPoint mep, Map<String, String> lMap, CrossVector<String> idVector)
	{
		if (!mep.getCache().isWorkflowConnection())
		{
			ExceptionDialog.showError(Intl.getIntl().ERR_WF_NOT_CONFIGURED());
			MainEntryPoint.logError(LogLevel.DEBUG, Intl.getIntl().ERR_WF_NOT_CONFIGURED(), null);
			return;
		}

		// A process instance id is only used when exactly one id is given. With several ids each
		// is opened with the default options and "piid" and "exclusive" are ignored.
		if (idVector.size() == 1)
		{
			String lProcessInstanceId = lMap.get(URL_PARAM_PI_ID);
			if (lProcessInstanceId == null)
			{
				lProcessInstanceId = "";
			}
			String lWorkItemId = idVector.elementAt(0);
			
			boolean lExclusiveOpen = MainEntryPoint.get().getCache().getUserPreferences().isWorkItemToBeOpenedExclusively();
			
			// The URL can only turn exclusive opening on, never off, when the user preference
			// already asks for it. The parameter is removed so later readers of the map do not
			// apply it again.
			if (!lExclusiveOpen)
			{
				lExclusiveOpen = "1".equals(lMap.get(URL_PARAM_EXCLUSIVE));
				lMap.remove(URL_PARAM_EXCLUSIVE);
			}
			
			if (!lProcessInstanceId.isEmpty() && !lWorkItemId.isEmpty())
			{
				WorkitemTab.openProcessInstance(lProcessInstanceId, lWorkItemId, lExclusiveOpen);
			}
			else
			{
				WorkitemTab.openWorkItem(lWorkItemId, 0, lExclusiveOpen, false);
			}
		}
		else
		{
			for (int i = 0; i < idVector.size(); i++)
			{
				WorkitemTab.openWorkItem(idVector.get(i));
			}
		}
	}

	/**
	 * Opens task by its ID from URL Parameter "id".
	 * 
	 * @param mep
	 * @param lMap
	 * @param idVector
	 */
	private static void showTask(final MainEntryPoint mep, final Map<String, String> lMap, CrossVector<String> idVector)
	{
		if (!mep.getCache().isBpmSupported())
		{
			ExceptionDialog.showError(Intl.getIntl().ERR_BPM_NOT_CONFIGURED());
			MainEntryPoint.logError(LogLevel.DEBUG, Intl.getIntl().ERR_BPM_NOT_CONFIGURED(), null);
			return;
		}
		
		// The wait indicator is shown again here because this method waits for an asynchronous
		// service call.
		MainEntryPoint.showPleaseWait(0);
		
		// Only the first id is used; any further ids are ignored.
		final String lTaskId = idVector.elementAt(0);
		final String lTabSession = lMap.get(URL_PARAM_TABSESSION);
		
		Settings.getBpmService().ifTaskExists(lTaskId, null, MainEntryPoint.get().getCache().getSubSessionName(),
				new CubeAsyncCallback<Boolean>()
				{
					@Override
					public void onSuccess(Boolean result)
					{
						boolean lExclusiveOpen = getDefaultTaskExclusiveState(mep, lMap);
						String refObjectId = lMap.get(URL_PARAM_REF_OBJ_ID);

						String refObjectTypeString = lMap.get(URL_PARAM_REF_OBJ_TYPE);
						int lStateObjectType = 0;
						if (refObjectTypeString != null && !refObjectTypeString.isEmpty())
						{
							// A non-numeric "refobjtype" throws NumberFormatException inside the
							// callback.
							lStateObjectType = Integer.valueOf(refObjectTypeString);
						}
						// These parameters are consumed once so that a later read of the shared
						// map does not reuse them.
						lMap.remove(URL_PARAM_REF_OBJ_ID);
						lMap.remove(URL_PARAM_REF_OBJ_TYPE);
						
						TaskOpenerObject taskOpenerObject = new TaskOpenerObject(lTaskId, lTabSession, lExclusiveOpen);
						taskOpenerObject.setSelectedReferenceObjectId(refObjectId);
						taskOpenerObject.setSelectedselectedReferenceType(lStateObjectType);
						taskOpenerObject.setCheckExclusiveOpenBasedOnTaskState(true);

						String taskAutoOpenQueueId = lMap.get(PostLoginControler.URL_PARAM_TASK_AUTO_OPEN_QUEUE_ID);
						if (taskAutoOpenQueueId != null)
						{
							TaskActionsHelper.autoOpenTaskFromExternalWindow(taskOpenerObject, taskAutoOpenQueueId);
							// The queue id is removed only after it has been used, so the
							// auto-open from another window happens once.
							lMap.remove(PostLoginControler.URL_PARAM_TASK_AUTO_OPEN_QUEUE_ID);
						}
						else
						{
							TaskActionsHelper.openTask(taskOpenerObject);
						}
					}
				});
	}

	/**
	 * Gets expected exclusive state for task based on {@link #URL_PARAM_EXCLUSIVE} parameter in URL and user's preference if such parameter hasn't been specified in URL.
	 * 
	 * @param mep
	 * @param lMap
	 * @return whether requested task should be opened in exclusive mode
	 */
	public static boolean getDefaultTaskExclusiveState(MainEntryPoint mep, Map<String, String> lMap)
	{
		boolean lExclusiveOpen;
		// "1" and "0" override the preference and are removed from the map once read, so a second
		// call falls back to the preference. Any other value leaves the map unchanged.
		if ("1".equals(lMap.get(URL_PARAM_EXCLUSIVE)))
		{
			lExclusiveOpen = true;
			lMap.remove(URL_PARAM_EXCLUSIVE);
		}
		else if ("0".equals(lMap.get(URL_PARAM_EXCLUSIVE)))
		{
			lExclusiveOpen = false;
			lMap.remove(URL_PARAM_EXCLUSIVE);
		}
		else
		{
			lExclusiveOpen = mep.getCache().getUserPreferences().isWorkItemToBeOpenedExclusively();
		}
		return lExclusiveOpen;
	}
	
	/**
	 * Gets expected exclusive state for record based on {@link #URL_PARAM_EXCLUSIVE} parameter in URL and user's preference if such parameter hasn't been specified in URL.
	 * 
	 * @param mep
	 * @param lMap
	 * @return whether requested record should be opened in exclusive mode
	 */
	public static boolean getDefaultRecordExclusiveState(MainEntryPoint mep, Map<String, String> lMap)
	{
		boolean lExclusiveOpen;
		// Same rule as for tasks, but the fallback is the record preference.
		if ("1".equals(lMap.get(URL_PARAM_EXCLUSIVE)))
		{
			lExclusiveOpen = true;
			lMap.remove(URL_PARAM_EXCLUSIVE);
		}
		else if ("0".equals(lMap.get(URL_PARAM_EXCLUSIVE)))
		{
			lExclusiveOpen = false;
			lMap.remove(URL_PARAM_EXCLUSIVE);
		}
		else
		{
			lExclusiveOpen = mep.getCache().getUserPreferences().isRecordToBeOpenedExclusively();
		}
		return lExclusiveOpen;
	}
	
	private static void gotoShowKeyChange(LoginParameter pLoginParam)
	{
		String lDocId = getRequestParameter(pLoginParam, URL_PARAM_ID);
		String lReadOnlyFlag = getRequestParameter(pLoginParam, URL_PARAM_READONLY);
		boolean lReadOnly = "1".equals(lReadOnlyFlag);
		KeyChangeTab.showKeyChangeTab(lDocId, null, false, lReadOnly, true);
	}

	private static void gotoShowProcess(LoginParameter pLoginParam)
	{
		// "objectclass" has precedence; "id" is only read when it is absent or empty.
		String lInstanceId = getRequestParameter(pLoginParam, URL_PARAM_OBJECTCLASSID);
		if (lInstanceId.isEmpty())
		{
			lInstanceId = getRequestParameter(pLoginParam, URL_PARAM_ID);
		}
		ProcessInstanceTabOpener.openProcess(lInstanceId);
	}

	/**
	 * Helper to open wiki box.
	 * 
	 * @param lMap
	 * @param mainEntry
	 */
	private static void gotoShowWiki(Map<String, String> lMap, MainEntryPoint mainEntry)
	{
		MainEntryPoint.showPleaseWait(0);
		String lWikiPage = lMap.get(PostLoginControler.URL_PARAM_WIKI_TITLE);
		// A missing title or the literal "undefined" falls back to the default wiki page.
		if (lWikiPage == null || "undefined".equals(lWikiPage))
		{
			lWikiPage = "Special:default";
		}
		
		String lTopic = "";
		String lTopicKey = lMap.get(URL_PARAM_WIKI_TOPIC);
		if ((lTopicKey != null) && !lTopicKey.isEmpty())
		{
			lTopic = "&topic=" + lTopicKey;
		}

		String inTabId = "";
		String lInTabKey = lMap.get("intab");
		if ((lInTabKey != null) && !lInTabKey.isEmpty())
		{
			inTabId = "&intab=" + lInTabKey;
		}

		// Example: title "Index" with topic "t1" gives contextPath +
		// "/wiki/Index?subsession=<name>&topic=t1&rmdb=1". Topic and intab are appended only when
		// set and are not URL-encoded.
		showDocComponentForUrlAction(createDocComponent(MainEntryPoint.get().getContextPath() + "/wiki/" + lWikiPage + "?" + URL_PARAM_SUBSESSION + "=" + MainEntryPoint.get().getCache().getSubSessionName(null) + "" + lTopic + "" + inTabId + "&rmdb=1"), mainEntry);
	}

	private static DocComponent createDocComponent(final String wikiUrl)
	{
		DocComponentPropertyObject lPropertyObject = new DocComponentPropertyObject();
		List<String> list = new ArrayList<String>();
		// One empty document id is set, so the component has a document entry even though the
		// content comes from the wiki URL.
		list.add("");
		lPropertyObject.setDocIds(list);
		lPropertyObject.setRmdb(1);
		lPropertyObject.setUrl(wikiUrl);
		lPropertyObject.setCheckForNewVersion(false);
		lPropertyObject.setTabSession("");
		lPropertyObject.setHighlightActive(false);
		lPropertyObject.setReadOnlyMode(false);
		lPropertyObject.setShowAnnotation(true);
		lPropertyObject.setIndexOnly(false);
		lPropertyObject.setWikiDocument(true);
		lPropertyObject.setContentLink(false);
		lPropertyObject.setCommentsOnly(false);
		
		return new DocComponent(lPropertyObject);
	}

	public static void showDocComponentForUrlAction(Widget pWidget, MainEntryPoint mainEntry)
	{
		CubeVerticalDivPanel lVerticalOuter = mainEntry.getVerticalOuter();
		// The main panel is replaced by the widget, which then fills the whole outer panel.
		lVerticalOuter.remove(mainEntry.getMainPanel());
		
		lVerticalOuter.add(pWidget);

		lVerticalOuter.setFullSizedWidget(pWidget, false);
		lVerticalOuter.setExpandToParentStyle(true);
		if (pWidget instanceof DocComponent)
		{
			DocComponent lDocComponent = (DocComponent) pWidget;
			// Without onShow the viewer is not drawn correctly once the component is attached.
			lDocComponent.onShow();    //Damit der Viewer richtig gezeichnet wird
		}
	}

	private static void exportDocuments(CrossVector<String> idVector, MainEntryPoint mep, LoginParameter loginParameter)
	{
		if (idVector != null && !idVector.isEmpty())
		{
			String lParam = getRequestParameter(loginParameter, URL_PARAM_EXPORT);
			// -1 means no repository or part number was given, or the value was not a number.
			int lRepno = getRequestIntParameter(loginParameter, URL_PARAM_REPNO, -1);
			int lPartNo = getRequestIntParameter(loginParameter, URL_PARAM_PARTNO, -1);

			ExportDialog.exportDocuments(null, null,
				idVector, mep.getCache().getSubSessionName(), 
				lRepno, lPartNo, lParam, false, Integer.valueOf(MainEntryPoint.get().getCache().getUserPreferences(mep.getCache().getSubSessionName()).getViewerType()),
					MainEntryPoint.get().getMainNavigation());
		}
	}

	/**
	 * Eintrittstelle für die Action showdocument.
	 * Öffnet die per URL-Parameter "id" übergebenen Dokumente.
	 * 
	 * @param idVector
	 * @param mainEntry
	 * @param loginParameter
	 */
	@SuppressWarnings("cast")
	private static void gotoShowDocument(CrossVector<String> idVector, MainEntryPoint mainEntry, LoginParameter loginParameter)
	{
		if (idVector != null && !idVector.isEmpty())
		{
			String lId = idVector.get(0);
			int lUsage = getDefaultVersionUsage(mainEntry, loginParameter);
			
			// Several ids are joined back into one comma-separated string, e.g. ["A","B"] becomes
			// "A,B".
			if (idVector.size() > 1)
			{
				lId = CubeTabPanelRoot.convertArrayToString(",", (String[]) idVector.toArray(new String[] {}));
			}
			ResultComponent.openDocument(lId, lUsage, getRequestParameter(loginParameter, URL_PARAM_TABSESSION));
		}
	}
	
	/**
	 * Returns the default version usage identifier.
	 * 
	 * @param mainEntry
	 * @return the default version usage identifier
	 */
	public static int getDefaultVersionUsage(MainEntryPoint mainEntry)
	{
		return getDefaultVersionUsage(mainEntry, mainEntry.getLoginParameter());
	}
	
	/**
	 * Returns the default version usage identifier from global properties or from 
	 * URL parameter. The URL parameter has precedence over the global config parameter
	 * 
	 * @param mainEntry
	 * @param loginParameter
	 * @return the version usage identifier
	 */
	private static int getDefaultVersionUsage(MainEntryPoint mainEntry, LoginParameter loginParameter)
	{
		// The default is 1. Only 1, 2 or 3 are accepted; the global property is read first and the
		// URL "vu" value overrides it. Out-of-range values are ignored without logging.
		int lUsage = 1;

		try 
		{
			// A missing global property keeps the default.
			String lUsageString = mainEntry.getCache().getGlobalProperties().get("optVersionUsage");
			if (lUsageString != null && !lUsageString.isEmpty())
			{
				int lTemp = Integer.parseInt(lUsageString);
				if (lTemp == 2 || lTemp == 1 || lTemp == 3)
				{
					lUsage = lTemp;				
				}
			}
		}
		catch (NumberFormatException nfe)
		{
			MainEntryPoint.logError(LogLevel.ERROR, "Unable to parse Global version usage param- optVersionUsage ", null);
		}
		
		try
		{	
			String lUsageString = getRequestParameter(loginParameter, PostLoginControler.URL_PARAM_DOC_VERSION_USAGE);
			if (!lUsageString.isEmpty())
			{
				int lTemp = Integer.parseInt(lUsageString);
				if (lTemp == 2 || lTemp == 1 || lTemp == 3)
				{
					lUsage = lTemp;				
				}
			}			
		}
		catch (NumberFormatException nfe)
		{
			MainEntryPoint.logError(LogLevel.ERROR, "Unable to parse  URL_PARAM_DOC_VERSION_USAGE", null);
		}
		
		return lUsage;
	}

	/**
	 * Zeichnet ein Suchmaskenobjekt,das ein globales Objekt als target hat
	 * @param pLoginParam
	 * @param mep
	 */
	private static void gotoShowSearchWithURL(LoginParameter pLoginParam, final MainEntryPoint mep)
	{
		final String lAction = getRequestParameter(pLoginParam, URL_PARAM_ACTION);
		String lMode = getRequestParameter(pLoginParam, URL_PARAM_MODE);
		
		String lId = getRequestParameter(pLoginParam, URL_PARAM_ID);
		if (lId.isEmpty()) 
		{
			// The deprecated "maskid" is read only when "id" is empty.
			lId = getRequestParameter(pLoginParam, URL_PARAM_MASK_ID); //deprecated mask id
		}
		
		final String id = lId;
		// A missing mode or "0" runs the search directly from the URL parameters; any other mode
		// loads the search mask and opens it as a tab.
		if (lMode.isEmpty() || "0".equals(lMode))
		{
			if (pLoginParam != null && pLoginParam.getRequestParameter() !=null)
			{
				Map<String, String> lRequestParams = pLoginParam.getRequestParameter();
				
				if (lAction.equals(SHOWSEARCH_WITHURL)) {
					SearchResultFromSearchWithURLTab.addSearchResultFromSearchWithURLTab(lRequestParams);
				} else if (lAction.equals(SHOWSEARCHWIS_WITHURL)){
					WFSearchResultTabFromSearchWIthURL.addSearchResultFromFavorites(lRequestParams);
				}
				
			}
		}
		else
		{
			Settings.getDMSService().getSearchMask(mep.getCache().getSubSessionName(), id, new CubeAsyncCallback<SearchMaskObject>()
			{
				@Override
				public void onSuccess(SearchMaskObject pResult)
				{
					if (pResult != null)
					{ // Maske wurde gefunden
						if (lAction.equals(SHOWSEARCH_WITHURL))
						{  //  dann gleich als Tab ohne FavoritePanel
							SearchMaskTab.addSearchTab(mep.getTabbedWorkSpace(), pResult, true);
						}
						else if (lAction.equals(SHOWSEARCHWIS_WITHURL))
						{  //  dann gleich als Tab ohne FavoritePanel
							SearchTab.addWFSearchTab(pResult, true);
						}
					}
					else
					{
						String lErrorMessage = MessageFormat.format(Intl.getIntl().ERR_SEARCH_DLG_NOT_FOUND(),id);
						// The error dialog is shown only when an id was given; the message is
						// always logged.
						if (id != null && !id.isEmpty())
						{
							ExceptionDialog.showError(lErrorMessage);
						}
						MainEntryPoint.logError(LogLevel.INFO, lErrorMessage, null);
						
					}
				}
			});
		}
	}

	/**
	 * Prüft welcher Standard-Modus verwendet werden soll.
	 * Dies geschieht auf Basis der URL-Parameter action, id und left:
	 * action=portal... => Portlet-Modus
	 * action=export => Kein GUI
	 * left=1 => Volles Layout, außer ein Dokument wird im Content-Only-Modus angezeigt
	 * kein action => Normaler Modus
	 * 
	 * @param pLoginParam
	 * 
	 * @return Modus als Zahl
	 */
	@SuppressWarnings("rawtypes")
	public static final int preDispatch(LoginParameter pLoginParam)
	{
		// Throws if pLoginParam is null; a missing parameter map means no mode is chosen yet
		// (SHOW_NONE).
		Map lMap = pLoginParam.getRequestParameter();
		if (lMap == null)
		{
			return SHOW_NONE;
		}

		String lAction = getRequestParameter(pLoginParam, URL_PARAM_ACTION);

		if (!lAction.isEmpty())
		{
			// Unlike dispatch, the "id" value is not split on commas, so "a,b" counts as one id.
			// Only emptiness matters for the mode decision, so the result is the same.
			CrossVector<String> idVector = new CrossVector<>();
			for (Object aLMap : lMap.entrySet())
			{
				String lKey = (String) ((Map.Entry) aLMap).getKey();
				if (URL_PARAM_ID.equals(lKey))
				{
					idVector.add((String) ((Map.Entry) aLMap).getValue());
				}
			}

			// Prefix match: any action starting with "portal" selects portlet mode, even one not
			// in the PORTLET_ constants. Export is matched case-insensitively here, but dispatch
			// compares it case-sensitively.
			if (lAction.startsWith("portal"))
			{
				return SHOW_PORTAL;
			}
			else if (lAction.equalsIgnoreCase(EXPORT_WITHURL))
			{
				return SHOW_NOGUI;
			}
			else
			{
				// A content-only document view (vm=2) overrides left=1, so the document is never
				// shown with the full layout in that case.
				boolean showDocumentInContentForced = !(idVector.isEmpty()) && SHOWDOCUMENT_WITHURL.equalsIgnoreCase(lAction) && isDocumentContentOnlyForced();
				String lTemp = (String) lMap.get(URL_PARAM_SHOW_OUTLOOK_BAR); // Wenn left=1 dann volles Layout
				if ("1".equals(lTemp) && !showDocumentInContentForced)
				{
					lAction = SHOW_URL_ACTION_WITH_FULL_LAYOUT + "";
				}
				else
				{   //sonst wie immer
					lAction = SHOW_URL_ACTION + "";
				}
				// The mode is built as a string and parsed back, so this always returns
				// SHOW_URL_ACTION or SHOW_URL_ACTION_WITH_FULL_LAYOUT.
				return Integer.parseInt(lAction);
			}
		}
		else
		{
			return SHOW_NORMAL;
		}
	}

	public static boolean isOpenSingleResultDirectly(Map<String, String> pRequestParameters)
	{
		String lAutoOpen = pRequestParameters.get(URL_OPEN_SINGLE_RESULT_DIRECTLY);
		if (null == lAutoOpen)
		{
			lAutoOpen = "";
		}
		// A missing or blank "openone" keeps the user preference; "0" turns auto-open off and any
		// other non-blank value turns it on.
		lAutoOpen = lAutoOpen.trim();
		
		boolean lOpen = MainEntryPoint.get().getCache().getUserPreferences(null).isOpenSingleResultAutomatically();
		if ("0".equals(lAutoOpen))
		{
			lOpen = false;
		}
		else if (!lAutoOpen.isEmpty())
		{
			lOpen = true;
		}
		return lOpen;
		
	}

	public static boolean isValideURLAction(String pAction)
	{
		// The set is rebuilt on every call. PORTLET_WORKBASKET has the same value as
		// PORTLET_RESULTLIST, so it adds nothing.
		Set set = new HashSet<>();
		set.add(PostLoginControler.SHOWKEYCHANGE_WITHURL);
		set.add(PostLoginControler.SHOWRECORDCLASS_WITHURL);
		set.add(PostLoginControler.SHOWFILING_WITHURL);
		set.add(PostLoginControler.SHOWWORKBASKET_WITHURL);
		set.add(PostLoginControler.SHOW_BPM_WORKBASKET_WITHURL);
		set.add(PostLoginControler.EXPORT_WITHURL);
		set.add(PostLoginControler.SHOWWIKI_WITHURL);
		set.add(PostLoginControler.SHOWDOCUMENT_WITHURL);
		set.add(PostLoginControler.SHOWWORKITEM_WITHURL);
		set.add(PostLoginControler.SHOWTASK_WITHURL);
		set.add(PostLoginControler.SHOWSEARCH_WITHURL);
		set.add(PostLoginControler.SHOWSEARCHWIS_WITHURL);
		set.add(PostLoginControler.PORTLET_SEARCHMASK);
		set.add(PostLoginControler.PORTLET_RESULTLIST);
		set.add(PostLoginControler.PORTLET_WORKBASKET);
		set.add(PostLoginControler.SHOW_PROCESSTYPE_WITHURL);
		return set.contains(pAction);
	}

	/**
	 * Checks whether supplied parameters contain semantically invalid state. Simply checks that action is correctly handled by PostLoginController.
	 *
	 * @param pLoginParam
	 * @return TRUE if valid state otherwise FALSE
	 */
	public static boolean check4ValidUrlAction(LoginParameter pLoginParam)
	{
		final String lAction = getRequestParameter(pLoginParam, URL_PARAM_ACTION);
		// No action at all counts as valid. Valid actions include SHOWRECORDCLASS_WITHURL and the
		// workbasket actions even though dispatch has no handler for them.
		return ("".equals(lAction) || PostLoginControler.isValideURLAction(lAction)) ? true : false;
	}

	/**
	 * Gets user name from parameters, if not exists loginname will be used instead.
	 * 
	 * @param lMap
	 * @return user name
	 */
	public static String getUserName(Map<String, String> lMap)
	{
		// The precedence is "user", then "username", then "loginname". The result is null when
		// none is present.
		String lUserName = lMap.get(PostLoginControler.URL_PARAM_USER);
		if (lUserName == null)
		{
			lUserName = lMap.get(PostLoginControler.URL_PARAM_USERNAME);
		}
		
		if (lUserName == null)
		{
			lUserName = lMap.get(PostLoginControler.URL_PARAM_LOGINNAME);
		}
		return lUserName;
	}
	
	/**
	 *  Check is search on show document type
	 * @return TRUE if search on show
	*/
	public static boolean isSearchOnShowRequest()
	{
		// Same as action=showsearch with mode=2.
		return  Objects.equals("showsearch", getRequestParameter("action")) && Objects.equals("2", getRequestParameter("mode"));
	}

	/**
	 *  Check is InfoObject-VM equals 2
	 * @return TRUE if is content only forced
	 */
	public static boolean isDocumentContentOnlyForced()
	{
		// Only "vm" is checked here, not "infoobjview".
		return  URL_PARAM_VIEW_MODE_VALUE_CONTENT_ONLY.equals(getRequestParameter(URL_PARAM_INFOOBJECT_VIEW_MODE));
	}

	/**
	 * Determine whether parameter "vm" has valid value (1,2,3)
	 * @return true if parameter has valid value
	 */
	public static boolean hasValidVMParamValue()
	{
		String vmValue = getRequestParameter(URL_PARAM_INFOOBJECT_VIEW_MODE);
		return "1".equals(vmValue) || URL_PARAM_VIEW_MODE_VALUE_CONTENT_ONLY.equals(vmValue) || "3".equals(vmValue);
	}
}
