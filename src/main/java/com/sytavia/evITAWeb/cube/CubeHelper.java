package com.sytavia.evITAWeb.cube;

import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentHitList;
import com.sytavia.blueline.InformationObjectType;
import com.sytavia.blueline.VersionIdentifier;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cube.server.EvitaWebObjects;
import com.sytavia.cube.server.URI;
import com.sytavia.cube.server.locale.LocaleHelper;
import com.sytavia.cube.server.scripting.BasicAction;
import com.sytavia.cube.server.scripting.InformationObject;
import com.sytavia.cube.server.scripting.MessageAction;
import com.sytavia.cube.server.scripting.OpenDialogAction;
import com.sytavia.cube.server.scripting.ScriptingHelper;
import com.sytavia.cube.server.scripting.tabs.DocumentListTab;
import com.sytavia.cube.server.scripting.tabs.DocumentsOverviewTabImpl;
import com.sytavia.cube.server.scripting.tabs.InformationObjectsListTab;
import com.sytavia.cube.server.scripting.tabs.ScriptingExternalConfigurationTabImpl;
import com.sytavia.cube.server.scripting.tabs.Tab;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.objects.BaseObject;
import com.sytavia.cubeHelper.client.objects.ListRefreshObject;
import com.sytavia.cubeHelper.client.objects.ListRefreshType;
import com.sytavia.cubeHelper.client.rtl.RTLController;
import com.sytavia.cubeHelper.client.scripting.ConfirmView;
import com.sytavia.cubeHelper.client.scripting.CubeTabLevelMode;
import com.sytavia.cubeHelper.client.scripting.CubeViewMode;
import com.sytavia.cubeHelper.client.scripting.CustomFilingTab;
import com.sytavia.cubeHelper.client.scripting.CustomProcessTab;
import com.sytavia.cubeHelper.client.scripting.CustomQuickFilingTab;
import com.sytavia.cubeHelper.client.scripting.CustomTab;
import com.sytavia.cubeHelper.client.scripting.CustomWorkbasketTab;
import com.sytavia.cubeHelper.client.scripting.ExternalConfigurationTabTransferObject;
import com.sytavia.cubeHelper.client.scripting.MessageActionView;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.cubeHelper.client.scripting.document.CubeDisplayAnnotationsOption;
import com.sytavia.cubeHelper.client.scripting.document.CubeViewerType;
import com.sytavia.cubeHelper.client.scripting.document.DocumentsOverviewTabView;
import com.sytavia.cubeHelper.client.scripting.ribbon.CustomIcon;
import com.sytavia.cubeHelper.client.transfer.theme.ThemeDefinitions;
import com.sytavia.cubeHelper.client.transfer.theme.autobean.IThemeDefinitionAutoBean;
import com.sytavia.cubeHelper.server.OWASPHelper;
import com.sytavia.cubewiki.wiki.WikiUtil;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.api.actions.IConfirmAction;
import com.sytavia.evITAWeb.api.actions.IExternalConfiguration;
import com.sytavia.evITAWeb.api.actions.IMessageAction;
import com.sytavia.evITAWeb.api.actions.IOpenInformationObjectsAction;
import com.sytavia.evITAWeb.api.actions.IOpenTabAction;
import com.sytavia.evITAWeb.api.actions.IReEnterPasswordAction;
import com.sytavia.evITAWeb.api.components.Component;
import com.sytavia.evITAWeb.api.objects.IInformationObject;
import com.sytavia.evITAWeb.api.objects.IListObject;
import com.sytavia.evITAWeb.api.tabs.IDocumentListTab;
import com.sytavia.evITAWeb.api.tabs.IFilingTab;
import com.sytavia.evITAWeb.api.tabs.IInformationObjectsListTab;
import com.sytavia.evITAWeb.api.tabs.IProcessClassTab;
import com.sytavia.evITAWeb.api.tabs.IQuickFilingTab;
import com.sytavia.evITAWeb.api.tabs.IRecordClassTab;
import com.sytavia.evITAWeb.api.tabs.ITab;
import com.sytavia.evITAWeb.api.tabs.IWorkbasketTab;
import com.sytavia.evITAWeb.api.toolbar.Button;
import com.sytavia.evITAWeb.components.common.javascript.JavaScriptsImpl;
import com.sytavia.evITAWeb.components.search.SearchComponent;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.CookieHelper;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.framework.EvitaWebSession;
import com.sytavia.evITAWeb.scripting.ScriptingBase;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

public class CubeHelper
{

	private static final Logger LOG = Logger.getLogger ( CubeHelper.class );

	private CubeHelper ()
	{
	}

	/**
	 * Vergleicht zwei Strings nach Zeichenwerten und Sprache. <b>Ignoriert dabei Gross/Kleinschreibung.</b>
	 * 
	 * @param pLocale
	 *            das Sprach-Locale.
	 * @param pString1
	 *            der erste zu vergleichende String.
	 * @param pString2
	 *            der zweite zu vergleichende String.
	 * @return Ein negativer Wert, wenn der erste String vor dem zweiten Wert sortiert wird, ein positiver Wert, wenn der erste String nach dem zweiten Wert sortiert wird, <code>0</code> wenn diese
	 *         gleich sind.
	 */
	public static int compareString ( final Locale pLocale, final String pString1, final String pString2 )
	{
		// PRIMARY strength compares base letters only, so case and accents are ignored: "a", "A"
		// and "á" compare as equal. A null locale uses the JVM default.
		Collator collator = Collator.getInstance ( pLocale == null ? Locale.getDefault () : pLocale );
		collator.setStrength ( Collator.PRIMARY );
		return collator.compare ( pString1, pString2 );
	}

	/**
	 * Vergleicht zwei Strings nach Zeichenwerten und Sprache. Eventuelle <code>null</code>-Werte werden als Leerstring behandelt. <b>Ignoriert dabei Gross/Kleinschreibung.</b>
	 * 
	 * @param pWebSession
	 *            die Websession für welche der Vergleich durchgeführt wird.
	 * @param pString1
	 *            der erste zu vergleichende String.
	 * @param pString2
	 *            der zweite zu vergleichende String.
	 * @return Ein negativer Wert, wenn der erste String vor dem zweiten Wert sortiert wird, ein positiver Wert, wenn der erste String nach dem zweiten Wert sortiert wird, <code>0</code> wenn diese
	 *         gleich sind.
	 */
	public static int compareString ( final WebSession pWebSession, final String pString1, final String pString2 )
	{
		Locale locale = Locale.getDefault ();
		if ( pWebSession != null && pWebSession.getLocalization () != null )
		{
			locale = pWebSession.getLocalization ().getLocale ();
		}

		// Null strings are compared as "", so null and "" sort as equal and before any non-empty
		// text.
		return compareString ( locale, pString1 == null ? "" : pString1, pString2 == null ? "" : pString2 );
	}

	public static void createEvitaWebObjects ( final HttpServletRequest pRequest, final String pSubSessionID )
	{
		WebSession webSession = WebSession.getWebSession ( pRequest, pSubSessionID );

		EvitaWebHelper.setEvitaWebPath ( webSession.getContextPath () );
	}

	/**
	 * Gibt einen Vergleicher für BaseObjects zurück, der die Namen nach der Sprache sortieren kann.
	 * 
	 * @param pLocale
	 *            die Sprache.
	 * @return ein passendes BaseObject-Comparator-Objekt.
	 */
	@SuppressWarnings ( "unchecked" )
	public static < T extends BaseObject > Comparator< T > getBaseObjectComparator ( final Locale pLocale )
	{
		final Comparator< String > stringComparator = getStringComparator ( pLocale );
		return ( object1, object2 ) -> stringComparator.compare ( object1.getName (), object2.getName () );
	}

	/**
	 * Gibt einen Vergleicher für BaseObjects zurück, der die Namen nach der Sprache sortieren kann.
	 * 
	 * @param pWebSession
	 *            eine WebSession deren Locale verwendet werden soll.
	 * @return ein passendes BaseObject-Comparator-Objekt.
	 */
	public static < T extends BaseObject > Comparator< T > getBaseObjectComparator ( final WebSession pWebSession )
	{
		// Needs a session with localization; a null session or localization throws
		// NullPointerException, unlike compareString.
		return getBaseObjectComparator ( pWebSession.getLocalization ().getLocale () );
	}

	/**
	 * Gibt eine Client Installation-ID zurück.
	 * 
	 * @param pIsAdmin
	 *            wenn diese ID für den Admin-Client abgefragt wird <code>true</code>, andernfalls <code>false</code>.
	 * @return Eine ID für den Client in der Form "webCube V09.00p2.1(1193)"
	 */
	public static String getClientInstallationId ( final boolean pIsAdmin )
	{
		StringBuilder id = new StringBuilder ();

		if ( pIsAdmin )
		{
			id.append ( "webCube-Admin" );
		}
		else
		{
			id.append ( "webCube" );
		}

		// Version and build are fixed strings, giving for example "webCube V09.00p2.1(1193)".
		id.append ( " " ).append ( "V09.00p2.1" );

		id.append ( "(" ).append ( "1193" ).append ( ")" );

		return id.toString ();
	}

	/**
	 * Gibt eine Einbindung der CSS-Dateien ohne Subsession zurück.
	 * 
	 * @param pContextPath
	 *            der Context-Path.
	 * @param pRequest
	 *            der Request.
	 * @return eine komplette CSS-Einbindung.
	 * @throws UnsupportedEncodingException
	 */
	public static String getCSSBind ( final String pContextPath, final HttpServletRequest pRequest ) throws UnsupportedEncodingException
	{
		return getCSSBind ( pRequest, null, pContextPath );
	}

	/**
	 * Gibt eine Einbindung der CSS-Dateien zurück.
	 * 
	 * @param pRequest
	 *            der Request.
	 * @param pSubSessionID
	 *            die Subsessionid.
	 * @param pContextPath
	 *            der Context-Path.
	 * @return eine komplette CSS-Einbindung.
	 * @throws UnsupportedEncodingException
	 */
	public static String getCSSBind ( final HttpServletRequest pRequest, final String pSubSessionID, final String pContextPath ) throws UnsupportedEncodingException
	{
		final StringBuilder builder = new StringBuilder ();
		builder.append ( "<link rel=\"stylesheet\" href=\"" );
		builder.append ( pContextPath );
		// Adds a slash only between a non-empty path and the file name: "/app" gives
		// "/app/css/main.css", while "" or null give "css/main.css" or "nullcss/main.css".
		if ( pContextPath != null && !pContextPath.isEmpty () && !pContextPath.endsWith ( "/" ) )
		{
			builder.append ( "/" );
		}
		builder.append ( "css/main" ).append ( ".css?b=" ).append ( "1193" );

		String locale = null;
		WebSession session = null;

		// Without a subsession the language comes from the login request. With one, the session
		// GUI language is used, falling back to the login language when it is the empty string.
		if ( pSubSessionID == null || pSubSessionID.isEmpty () )
		{
			locale = LocaleHelper.findLoginLanguage ( pRequest );
		}
		else
		{
			// Expects the subsession to resolve; a null session would throw on getGuiLanguage.
			session = WebSession.getWebSession ( pRequest, pSubSessionID );
			builder.append ( "&subsession=" ).append ( pSubSessionID );
			locale = session.getGuiLanguage ();
			if ( "".equals ( locale ) )
			{
				locale = LocaleHelper.findLoginLanguage ( pRequest );
			}
		}

		if ( RTLController.checkLocaleIndicatesRTL ( locale ) )
		{
			builder.append ( "&" ).append ( "rtl" ).append ( "=1" );
		}

		// Theme parameters are appended before the closing quote, so the tag is written only after
		// all query parameters.
		addParamImpl ( pRequest, builder, session );

		builder.append ( "\" type=\"text/css\"/>" );
		return builder.toString ();
	}

	/**
	 * Gibt eine Attribute-Code-Segment zurück, welches entsprechen seinen Parameter-Werten den dir-Wert eines Tags einstellt. Falls die UI-Sprache der Session Right-to-Left (RTL)
	 * ist, wird ein Reagieren basierend auf RTL ermöglicht (entsprechendes dir-Attribute wird gesetzt).
	 * 
	 * @param pRequest
	 *            der HttpServletrequest, über welchen die Sprache abgegriffen werden kann.
	 * @param pSubSessionID
	 *            die Subsessionid über welche die Sprache abgegriffen wird.
	 * @return entsprechend den Rückgabewert für das dir-Attribute, welches anschließend in ein HTML-Tag gesetzt werden kann. Es handelt sich um ein ganzes Tag Segment!
	 * @throws UnsupportedEncodingException
	 */
	public static String getDirAttribute ( final HttpServletRequest pRequest, final String pSubSessionID ) throws UnsupportedEncodingException
	{
		String directionAttributeSegment = "";

		if ( isRTLViewMode ( pRequest, pSubSessionID ) )
		{
			directionAttributeSegment = "dir='rtl'";
		}
		return directionAttributeSegment;
	}

	/**
	 * Gibt eine Attribute-Code-Segment zurück, welches entsprechen seinen Parameter-Werten den dir-Wert eines Tags einstellt. Falls das übergebene Sprachlocale Right-to-Left (RTL) enthält, wird ein
	 * Reagieren basierend auf RTL ermöglicht (entsprechendes dir-Attribute wird gesetzt).
	 * 
	 * @param pLanguageLocale
	 *            das Sprachlocale welches zur Weitergabe der Richtung im Dir-Attribut abgefraqt wird.
	 * @return entsprechend den Rückgabewert für das dir-Attribute, welches anschließend in ein HTML-Tag gesetzt werden kann. Es handelt sich um ein ganzes Tag Segment!
	 * @throws UnsupportedEncodingException
	 */
	public static String getDirAttribute ( final String pLanguageLocale ) throws UnsupportedEncodingException
	{
		String directionAttributeSegment = "";

		if ( RTLController.checkLocaleIndicatesRTL ( pLanguageLocale ) )
		{
			directionAttributeSegment = "dir='rtl'";
		}
		return directionAttributeSegment;
	}

	/**
	 * Gibt die Includes der Javascript-Dateien zurück.
	 * 
	 * @param pContextPath
	 *            der Contextpath.
	 * @return die Includes.
	 */
	public static String getJavascripts ( final String pContextPath )
	{
		final JavaScriptsImpl scripts = new JavaScriptsImpl ();
		scripts.setContextPathUsage ( true );
		// The b parameter carries the same build value as the CSS link.
		scripts.addFile ( "basic.js?b=" + "1193", "basic.js?b=" + "1193" );
		return scripts.getJavaScript ( pContextPath );
	}

	/**
	 * Erzeugt ein ScriptingActionObject für die übergebene Aktion.
	 * 
	 * @param pWebSession
	 * @param pMaskId
	 * @param pScriptingBase
	 * @param pBasicAction
	 * @return das Objekt oder <code>null</code>, wenn keine Aktion übergeben wurde.
	 * @throws EvitaWebException
	 */
	public static ScriptingActionObject getScriptingActionObject ( final WebSession pWebSession, final String pMaskId, final ScriptingBase pScriptingBase, final IBasicAction pBasicAction ) throws EvitaWebException
	{
		if ( null != pBasicAction )
		{
			final ScriptingActionObject scriptAction = new ScriptingActionObject ();
			scriptAction.setScriptingActionView ( getScriptingActionView ( pWebSession, pMaskId, pScriptingBase, pBasicAction, null ) );
			return scriptAction;
		}
		return null;
	}

	/**
	 * Erzeugt die Client-Sicht einer Scripting-Aktion.
	 * 
	 * @param pWebSession
	 * @param pMaskId
	 * @param pScriptingBase
	 * @param pBasicAction
	 * @param pExtensionName
	 * @return die ScriptingActionView.
	 * @throws EvitaWebException
	 */
	public static ScriptingActionView getScriptingActionView ( final WebSession pWebSession, final String pMaskId, final ScriptingBase pScriptingBase, final IBasicAction pBasicAction, final String pExtensionName ) throws EvitaWebException
	{
		final ScriptingActionView actionView = new ScriptingActionView ();
		if ( pBasicAction != null )
		{
			// Every non-null action is cast to BasicAction, so an IBasicAction that does not
			// extend BasicAction fails here with ClassCastException.
			actionView.setRibbonElementId ( ( (BasicAction) pBasicAction ).getRibbonElementId () );
		}
		if ( pBasicAction instanceof IOpenTabAction )
		{
			ITab tabFromController = ( (IOpenTabAction) pBasicAction ).getTab ();
			CustomTab customTab = new CustomTab ();
			if ( tabFromController instanceof DocumentsOverviewTabImpl )
			{

				final DocumentsOverviewTabImpl webTab = (DocumentsOverviewTabImpl) tabFromController;
				final DocumentsOverviewTabView webView = new DocumentsOverviewTabView ();
				final List< String > oldIDs = webTab.getDocumentIDs ();

				if ( LOG.isDebugEnabled () )
				{
					LOG.debug ( "Document IDs provided by script = ["+oldIDs+"]" );
				}

				// keep only documents that can be viewed; fail if none remain
				final List< String > ids = new ArrayList<> ();
				try
				{
					// Loads the script's IDs at their exact versions; a null hit list leaves ids
					// empty, so the empty check below raises the same error as a load failure.
					final IDocumentHitList dhl = BluelineHelper.getDocumentsByIds ( pWebSession, oldIDs, false, VersionIdentifier.EXACT_VERSION );
					if ( dhl != null )
					{
						final IDocument[] allDocs = dhl.getDocuments ();
						for ( int i = 0; i < allDocs.length; i++ )
						{
							final IDocument doc = allDocs[i];
							final String docID = doc.getDocumentID ().getID ();
							// A document is kept only if it is a plain DOCUMENT, not index-only,
							// not external, not a wiki document, and the session may view this
							// instance. Anything else is dropped quietly and logged at debug
							// level.
							if ( doc.getInformationObjectType () == InformationObjectType.DOCUMENT && !doc.isIndexOnly () && !doc.isExternal ()
									&& !WikiUtil.isWikiDocument ( pWebSession, doc ) && BluelineHelper.hasInstanceRightsForViewing ( pWebSession, doc ) )
							{
								ids.add ( docID );
							}
							else
							{
								if ( LOG.isDebugEnabled () )
								{
									LOG.debug ( "Filtering [" + docID + "] from document overview" );
								}
							}

						}
					}
				}
				catch ( final BlueLineException e )
				{
					// The BlueLineException is logged with its stack trace, but the user sees only
					// the localized message, the same one used when nothing is left to show.
					LOG.error ( "", e );
					throw new EvitaWebException ( pWebSession.getLocalization ().getLocaleString ( "ERR_OVERVIEW_ALL_DOCS_NOT_FOUND_OR_MISSING_RIGHTS" ) );
				}

				if ( LOG.isDebugEnabled () )
				{
					LOG.debug ( "Document IDs used by webCube = ["+ids+"]" );
				}
				// An overview that would open with no documents is refused rather than shown
				// empty.
				if ( ids.isEmpty () )
				{
					throw new EvitaWebException ( pWebSession.getLocalization ().getLocaleString ( "ERR_OVERVIEW_ALL_DOCS_NOT_FOUND_OR_MISSING_RIGHTS" ) );
				}
				else
				{
					webView.getDocumentIds ().addAll ( ids );
				}

				// The view and annotation modes are carried over by enum constant name, so the
				// client and server enums must keep matching names or valueOf throws
				// IllegalArgumentException.
				webView.setViewMode ( CubeViewMode.valueOf ( webTab.getViewMode ().getValue () ) );
				CubeViewerType cubeViewerType = CubeViewerType.valueOf ( webTab.getViewerType ().getValue () );
				// A forced viewer type is set only when the script chose a non-default one;
				// otherwise the client keeps its own choice.
				if ( !cubeViewerType.isDefault () )
				{
					webView.setForcedViewerType ( cubeViewerType );
				}
				webView.setDisplayAnnotationsOption ( CubeDisplayAnnotationsOption.valueOf ( webTab.getAnnotationsDisplay ().getValue () ) );

				customTab = webView;
			}
			else if ( tabFromController instanceof ScriptingExternalConfigurationTabImpl )
			{
				ScriptingExternalConfigurationTabImpl webTab = (ScriptingExternalConfigurationTabImpl) tabFromController;

				final ExternalConfigurationTabTransferObject externalConfigurationTabTransferObject = new ExternalConfigurationTabTransferObject ();
				if ( webTab.getURLConfiguration ().getURL () != null )
				{
					externalConfigurationTabTransferObject.setURL ( webTab.getURLConfiguration ().getURL ().toString () );
				}

				externalConfigurationTabTransferObject.getRibbonState ().setCustomGroups ( EvitaWebObjects.getRibbonState ( pScriptingBase, webTab.getRibbon () ) );
				externalConfigurationTabTransferObject.setTabIconPath ( webTab.getIconPath () );

				customTab = externalConfigurationTabTransferObject;
			}

			else if ( tabFromController instanceof IWorkbasketTab )
			{
				customTab = new CustomWorkbasketTab ();
				String workbasketDefinitionId = ( (IWorkbasketTab) tabFromController ).getWorkbasketDefinitionId ();
				( (CustomWorkbasketTab) customTab ).setWorkbasketDefinitionId ( workbasketDefinitionId );
			}
			else if ( tabFromController instanceof IFilingTab )
			{
				IFilingTab t = (IFilingTab) tabFromController;
				customTab = new CustomFilingTab ( t.getFilingEnvironmentId (), t.getDocumentClassId (), t.getType () );
				customTab.setTabLevel ( CubeTabLevelMode.valueOf ( t.getTabLevel ().name () ) );
			}
			else if ( tabFromController instanceof IQuickFilingTab )
			{
				IQuickFilingTab t = (IQuickFilingTab) tabFromController;
				customTab = new CustomQuickFilingTab ( t.getDocumentClassId () );
			}
			else if ( tabFromController instanceof IRecordClassTab )
			{
				customTab.setTabLevel ( CubeTabLevelMode.valueOf ( ( (IRecordClassTab) tabFromController ).getTabLevel ().name () ) );
			}
			else if ( tabFromController instanceof IProcessClassTab )
			{
				IProcessClassTab t = (IProcessClassTab) tabFromController;
				customTab = new CustomProcessTab ( t.getProcessClassId (), t.getType () );
				customTab.setTabLevel ( CubeTabLevelMode.valueOf ( ( (IProcessClassTab) tabFromController ).getTabLevel ().name () ) );
			}
			// Type, name and id are copied for every tab kind, including the generic CustomTab
			// made when no branch above matched.
			customTab.setType ( tabFromController.getType () );
			customTab.setName ( tabFromController.getName () );
			String tabID = tabFromController.getId ();

			customTab.setId ( tabID );
			// Only the Tab implementation exposes the multiple-instances flag; other ITab
			// implementations keep the CustomTab default.
			if ( tabFromController instanceof Tab )
			{
				customTab.setMultipleInstancesAllowed ( ( (Tab) tabFromController ).ifMultipleInstancesAllowed () );
			}
			actionView.setCustomTab ( customTab );
			// List tabs opened from a search mask keep a reference to that mask, but only when
			// pMaskId resolves to a SearchComponent. The cast to the concrete class assumes the
			// interface is backed by DocumentListTab.
			if ( tabFromController instanceof IDocumentListTab )
			{
				DocumentListTab tab = (DocumentListTab) tabFromController;
				Component component = pWebSession.getMaskById ( pMaskId );
				if ( component != null && component instanceof SearchComponent )
				{
					tab.setSearchDlgReference ( (SearchComponent) component );
				}
			}
			else if ( tabFromController instanceof IInformationObjectsListTab )
			{
				InformationObjectsListTab tab = (InformationObjectsListTab) tabFromController;
				Component component = pWebSession.getMaskById ( pMaskId );
				if ( component != null && component instanceof SearchComponent )
				{
					tab.setSearchDlgReference ( (SearchComponent) component );
				}

			}
			// The session tab cache entry for this id is given the controller tab, so later
			// requests for the id reach the same object. Tabs without an id are not cached.
			if ( null != tabID )
			{
				pWebSession.getTabFromCache ( tabID ).setObject ( tabFromController );
			}
		}
		else if ( pBasicAction instanceof IConfirmAction )
		{
			IConfirmAction confirmAction = (IConfirmAction) pBasicAction;
			final ConfirmView confirmView = new ConfirmView ();
			confirmView.setMessage ( confirmAction.getMessage () );
			confirmView.setOkButton ( createButton ( pScriptingBase, pExtensionName, confirmAction.getOKButton () ) );
			confirmView.setCancelButton ( createButton ( pScriptingBase, pExtensionName, confirmAction.getCancelButton () ) );
			actionView.setConfirmView ( confirmView );

		}
		else if ( pBasicAction instanceof OpenDialogAction )
		{
			final OpenDialogAction openDialogAction = (OpenDialogAction) pBasicAction;
			actionView.setOpenDialogActionView ( openDialogAction.createTransferObject ( pScriptingBase, pExtensionName ) );
		}
		else if ( pBasicAction instanceof IOpenInformationObjectsAction )
		{
			Map< String, com.sytavia.cubeHelper.client.scripting.InformationObject > newInfObject = null;
			final IOpenInformationObjectsAction openInformationAction = (IOpenInformationObjectsAction) pBasicAction;
			// Only InformationObject instances are passed on. Others are skipped, yet the map is
			// still created, so a non-empty input can yield an empty map. Entries are keyed by id,
			// so a duplicate id keeps the last object.
			Collection< IInformationObject > informationObjects = openInformationAction.getInformationObjects ().values ();
			for ( final IInformationObject informationObject : informationObjects )
			{
				if ( newInfObject == null )
				{
					newInfObject = new HashMap<> ();
				}
				final String informationObjectID = informationObject.getId ();
				final int informationObjectType = informationObject.getType ();
				if ( informationObject instanceof InformationObject )
				{
					String selectedNodeID = ( (InformationObject) informationObject ).getSelectedNode ();
					final List< ? extends com.sytavia.cubeHelper.client.scripting.InformationObject > elementSuprtaIDs = ( (InformationObject) informationObject ).getSelectedElements ();
					final List< com.sytavia.cubeHelper.client.scripting.InformationObject > tempselectedElements = new ArrayList<> ();

					if ( elementSuprtaIDs != null )
					{
						// Selected elements are rebuilt from type and id only, so any other state
						// on the script's objects does not reach the client.
						for ( final com.sytavia.cubeHelper.client.scripting.InformationObject suprtaID : elementSuprtaIDs )
						{
							com.sytavia.cubeHelper.client.scripting.InformationObject io = new com.sytavia.cubeHelper.client.scripting.InformationObject ( suprtaID.getType (), suprtaID.getId () );
							tempselectedElements.add ( io );
						}

					}
					com.sytavia.cubeHelper.client.scripting.InformationObject io = new com.sytavia.cubeHelper.client.scripting.InformationObject ( informationObjectType, informationObjectID );
					io.setSelectedNode ( selectedNodeID );
					io.setSelectedElementsInNode ( tempselectedElements );
					io.setOpenExclusive ( informationObject.ifOpenExclusive () );
					io.setDialogType ( informationObject.getDialogType () );
					newInfObject.put ( informationObjectID, io );
				}
			}
			// Stays null when the action carries no information objects, and then the action view
			// is left untouched.
			if ( newInfObject != null )
			{
				actionView.setInformationObjectsToOpen ( newInfObject );
				actionView.setShowInformationObjectsTogether ( openInformationAction.isShowInformationObjectsTogether () );
			}
		}
		else if ( pBasicAction instanceof IExternalConfiguration )
		{
			IExternalConfiguration configuration = (IExternalConfiguration) pBasicAction;
			URL urlToSet = configuration.getOpenURLConfiguration ().getURL ();
			// For "_self" the target frame is always set, even without a URL. Other frames are set
			// only together with a URL, and only then are the window settings copied.
			if ( "_self".equals ( configuration.getTargetFrame () ) )
			{
				if ( urlToSet != null )
				{
					actionView.setURL ( urlToSet.toString () );
				}
				actionView.setTargetFrame ( configuration.getTargetFrame () );

			}
			else
			{
				if ( urlToSet != null )
				{
					actionView.setURL ( urlToSet.toString () );
					actionView.setTargetFrame ( configuration.getTargetFrame () );
					com.sytavia.evITAWeb.api.actions.IExternalConfiguration.IWindowConfiguration windowConfiguration = configuration.getWindowConfiguration ();
					if ( windowConfiguration != null )
					{
						actionView.setWindowHeight ( windowConfiguration.getHeight () );
						actionView.setWindowLeft ( windowConfiguration.getLeft () );
						actionView.setWindowTop ( windowConfiguration.getTop () );
						actionView.setWindowWidth ( windowConfiguration.getWidth () );
						actionView.setHasLocationBar ( windowConfiguration.hasLocation () );
						actionView.setHasStatusBar ( windowConfiguration.hasStatus () );
						actionView.setHasMenubar ( windowConfiguration.hasMenubar () );
						actionView.setHasScrollbars ( windowConfiguration.hasScrollbars () );
						actionView.setHasToolbar ( windowConfiguration.hasToolbar () );
						actionView.setDependent ( windowConfiguration.isDependent () );
						actionView.setResizable ( windowConfiguration.isResizable () );
					}
				}
			}
		}
		else if ( pBasicAction instanceof IReEnterPasswordAction )
		{
			actionView.setCheckPassword ( true );
		}
		// Worked out for every action kind, including null, before the message settings below are
		// applied.
		actionView.setStopFurtherAction ( ScriptingHelper.isStopFurtherAction ( pBasicAction ) );

		// Runs in addition to the branches above, so a message can come with any other action
		// type. The cast assumes IMessageAction is backed by MessageAction.
		if ( pBasicAction instanceof IMessageAction )
		{
			MessageAction messageController = (MessageAction) pBasicAction;
			actionView.setCloseTab ( messageController.isCloseTab () );
			actionView.setCloseCustomDialog ( messageController.isCloseCustomDialog () );
			actionView.setCloseTabWithoutDirtyCheck ( messageController.isCloseTabWithoutDirtyCheck () );
			actionView.getMessageView ().setCaption ( messageController.getCaption () );
			actionView.getMessageView ().setMessage ( messageController.getMessage () );
			actionView.getMessageView ().setType ( convertEnumMessageType ( messageController.getType () ) );
		}
		// Always runs last; a null action adds no refresh entries.
		addResultListsForRefresh ( pBasicAction, actionView );
		return actionView;
	}

	@SuppressWarnings ( "unchecked" )
	private static void addResultListsForRefresh ( final IBasicAction pBasicAction, final ScriptingActionView pActionView )
	{
		if ( pBasicAction != null )
		{
			// The raw cast turns the action's list into IListObject elements; an element of
			// another type would fail here.
			for ( final IListObject list : (List< IListObject >) (List) pBasicAction.getListsToRefresh () )
			{
				ListRefreshObject listRefreshObject = new ListRefreshObject ();
				listRefreshObject.setId ( list.getId () );

				// weil beide Enums einen verschiedenen Typ haben muss hier dieses leidige Switch-Case her
				ListRefreshType listRefreshType;
				// Each API list type maps to the client constant of the same name; any unknown
				// type falls back to CURRENT_LIST.
				switch ( list.getType () )
				{
					case CURRENT_LIST:
						listRefreshType = ListRefreshType.CURRENT_LIST;
						break;
					case HISTORY:
						listRefreshType = ListRefreshType.HISTORY;
						break;
					case LINKS:
						listRefreshType = ListRefreshType.LINKS;
						break;
					case REFERENCES:
						listRefreshType = ListRefreshType.REFERENCES;
						break;
					case TASK_ATTACHMENTS:
						listRefreshType = ListRefreshType.TASK_ATTACHMENTS;
						break;
					case TASK_SUBTASKS:
						listRefreshType = ListRefreshType.TASK_SUBTASKS;
						break;
					case WORKBASKET:
						listRefreshType = ListRefreshType.WORKBASKET;
						break;
					case FOLDER:
						listRefreshType = ListRefreshType.FOLDER;
						break;
					default:
						listRefreshType = ListRefreshType.CURRENT_LIST;
						break;
				}
				listRefreshObject.setListRefreshType ( listRefreshType );

				pActionView.getListRefreshObject ().add ( listRefreshObject );
			}
		}
	}

	/**
	 * Erzeugt ein CustomIcon aus einem Button.
	 * 
	 * @param pScriptingBase
	 * @param pExtensionName
	 * @param pButton
	 * @return das Icon oder <code>null</code>, wenn kein Button übergeben wurde.
	 */
	public static CustomIcon createButton ( final ScriptingBase pScriptingBase, final String pExtensionName, final Button pButton )
	{
		if ( pButton == null )
		{
			return null;
		}
		CustomIcon icon = new CustomIcon ();
		icon.setClassToExecute ( pButton.getClassToExecute () );

		// When pScriptingBase is given, its extension name replaces the one from pExtensionName,
		// so pExtensionName counts only when there is no scripting base.
		if ( pExtensionName != null && !pExtensionName.isEmpty () )
		{
			icon.setExtensionName ( pExtensionName );
		}

		if ( pScriptingBase != null )
		{
			icon.setExtensionName ( pScriptingBase.getExtensionName () );
		}

		icon.setMessageBeforeAction ( pButton.getMessageBeforeAction () );
		icon.setToolTip ( pButton.getToolTip () );
		icon.setRedirectionUrl ( pButton.getRedirectionUrl () );
		icon.setImagePath ( pButton.getImagePath () );
		icon.setTitle ( pButton.getTitle () );
		icon.setId ( pButton.getId () );
		return icon;
	}

	/**
	 * Gibt einen Vergleicher für Strings zurück, der diese nach der Sprache sortieren kann.
	 * 
	 * @param pLocale
	 *            die Sprache.
	 * @return ein passendes String-Comparator-Objekt.
	 */
	public static Comparator< String > getStringComparator ( final Locale pLocale )
	{
		// The locale is fixed when the comparator is built, so later changes to the default do not
		// affect it.
		final Locale locale = pLocale == null ? Locale.getDefault () : pLocale;
		return ( string1, string2 ) -> compareString ( locale, string1, string2 );
	}

	/**
	 * Gibt einen Vergleicher für TreeNodes zurück, der die Namen nach der Sprache sortieren kann.
	 * 
	 * @param pLocale
	 *            die Sprache.
	 * @return ein passendes TreeNode-Comparator-Objekt.
	 */
	@SuppressWarnings ( "unchecked" )
	public static < T extends TreeNode > Comparator< T > getTreeNodeComparator ( final Locale pLocale )
	{
		final Comparator< String > stringComparator = getStringComparator ( pLocale );
		return ( object1, object2 ) -> stringComparator.compare ( object1.getNodeText (), object2.getNodeText () );
	}

	/**
	 * Gibt einen Vergleicher für TreeNodes zurück, der die Namen nach der Sprache sortieren kann.
	 * 
	 * @param pWebSession
	 *            eine WebSession deren Locale verwendet werden soll.
	 * @return ein passendes TreeNode-Comparator-Objekt.
	 */
	public static < T extends TreeNode > Comparator< T > getTreeNodeComparator ( final WebSession pWebSession )
	{
		return getTreeNodeComparator ( pWebSession.getLocalization ().getLocale () );
	}

	/**
	 * Gibt entsprechend an, ob es im aktuellen webCube View RTL behandelt werden muss.
	 * 
	 * @param pRequest
	 *            der HttpServletRequest über welchen die aktuelle UI-Sprache abgegriffen wird.
	 * @param pSubSessionID
	 *            die aktuelle Subsessionid über welche die aktuelle UI-Sprache abgegriffen wird.
	 * @return <code>true</code> wenn mit RTL reagiert werden muss, andernfalls <code>false</code>.
	 * @throws UnsupportedEncodingException
	 */
	public static boolean isRTLViewMode ( final HttpServletRequest pRequest, final String pSubSessionID ) throws UnsupportedEncodingException
	{
		// A missing session counts as a null locale, and that is passed to the RTL check.
		final WebSession session = WebSession.getWebSession ( pRequest, pSubSessionID );

		String locale = null;
		if ( session != null )
		{
			locale = session.getGuiLanguage ();
		}
		return RTLController.checkLocaleIndicatesRTL ( locale );
	}

	/**
	 * Gibt entsprechend an, ob es im aktuellen webCube View RTL behandelt werden muss.
	 * 
	 * @param pLocale
	 *            das Locale welches zur Prüfung herangezogen werden soll.
	 * @return <code>true</code> wenn mit RTL reagiert werden muss, andernfalls <code>false</code>.
	 */
	public static boolean isRTLViewMode ( final String pLocale )
	{
		return RTLController.checkLocaleIndicatesRTL ( pLocale );
	}

	/**
	 * Pusht den ContextPath.
	 * 
	 * @param pPath
	 *            der Path.
	 */
	public static void pushContext ( final String pPath )
	{
		// The given path gets "/evitaweb" appended, so callers pass the base context path without
		// a trailing slash.
		EvitaWebHelper.setEvitaWebPath ( pPath + "/evitaweb" );
	}

	/**
	 * Sortiert eine List mit BaseObjects nach dem Namen gem. Locale der webSession
	 * 
	 * @param pWebSession
	 * @param pList
	 */
	public static < T extends BaseObject > void sortListOfBaseObjects ( final WebSession pWebSession, final List< T > pList )
	{
		// Sorts in place with the session locale's case-insensitive comparator; equal names keep
		// their order because the sort is stable.
		Collections.sort ( pList, getBaseObjectComparator ( pWebSession ) );
	}

	/**
	 * Sortiert eine List mit TreeNodes nach dem Namen gem. Locale der webSession
	 * 
	 * @param pWebSession
	 * @param pList
	 */
	public static < T extends TreeNode > void sortListOfTreeNodes ( final WebSession pWebSession, final List< T > pList )
	{
		Collections.sort ( pList, getTreeNodeComparator ( pWebSession ) );
	}

	private static void addParamImpl ( final HttpServletRequest request, final StringBuilder builder, final WebSession pWebSession )
	{
		final String layoutID = request.getParameter ( "layout" );
		// An explicit layout request parameter wins over the cookie or default theme, and change=1
		// marks it as requested.
		if ( layoutID != null && !layoutID.isEmpty () )
		{
			builder.append ( "&" ).append ( "change" ).append ( "=1" );

			builder.append ( "&" ).append ( "layout" ).append ( "=" ).append ( OWASPHelper.escapeURL ( layoutID ) );

			// mitgegebenes layout
			String builded = request.getParameter ( "builded" );
			if ( builded != null && !builded.isEmpty () )
			{
				// builded must be a decimal long; other text throws NumberFormatException.
				// Appending the parsed number means only digits reach the URL.
				long buildedLong = Long.parseLong ( builded );
				builder.append ( "&" ).append ( "builded" ).append ( "=" ).append ( buildedLong );
			}

		}
		else
		{
			final String theme = getDefaultSelectedTheme ( request, pWebSession );

			String line = theme;
			// Without a theme an empty layout parameter is still sent, and no build stamp is
			// added.
			if ( line == null )
			{
				line = "";
			}
			builder.append ( "&" ).append ( "layout" ).append ( "=" ).append ( OWASPHelper.escapeURL ( line ) );

			if ( !line.isEmpty () )
			{
				EvitaWebSession current = EvitaWebSession.getEvitaWebSession ( request.getSession () );
				if ( current != null )
				{
					// The build stamp is looked up by the raw theme id, which is the same value as
					// line here because line is non-empty.
					IThemeDefinitionAutoBean def = current.getThemeDefinitionConf ().getThemeDefinitions ().getEntryById ( theme );
					if ( def != null )
					{
						long lastBuild = def.getLastBuild ();
						builder.append ( "&" ).append ( "builded" ).append ( "=" ).append ( lastBuild );
					}
				}

			}

		}
	}

	public static String getDefaultSelectedTheme ( final HttpServletRequest pRequest, final WebSession pWebSession )
	{
		final String selectedThemeId = getSelectedThemeId ( pRequest );
		EvitaWebSession web = EvitaWebSession.getEvitaWebSession ( pRequest.getSession () );
		if ( web != null )
		{
			if ( pWebSession != null )
			{
				// With a scripting session the session color scheme decides: its default is used
				// when forced, when no cookie theme is set, or when the session lacks that scheme.
				if ( pWebSession.getColorSchemesForScripting ().isForceDefaultUsing () || selectedThemeId == null || !pWebSession.getColorSchemesForScripting ().hasColorScheme ( selectedThemeId ) )
				{
					return pWebSession.getColorSchemesForScripting ().getDefaultColorScheme ().getName ();
				}
			}
			ThemeDefinitions themeDefinitions = web.getThemeDefinitionConf ().getThemeDefinitions ();
			IThemeDefinitionAutoBean currentTheme = themeDefinitions.getEntryById ( selectedThemeId );
			// A cookie theme is used only if it exists and is enabled; otherwise the configured
			// default theme is returned.
			if ( currentTheme != null && currentTheme.isEnabled () )
			{
				return currentTheme.getId ();
			}
			else
			{
				return themeDefinitions.getDefaultTheme ();
			}
		}
		// Without an EvitaWebSession no theme can be found, and "" is returned rather than null.
		return "";
	}

	private static String getSelectedThemeId ( final HttpServletRequest pRequest )
	{
		final Cookie selectedTheme = CookieHelper.getCookie ( pRequest, "schemeid" );

		if ( selectedTheme != null )
		{
			try
			{
				// The cookie value is URL-decoded as UTF-8. Should decoding fail, the error is
				// logged and the method returns null as if no cookie were set.
				return URI.decode ( selectedTheme.getValue (), "UTF-8" );
			}
			catch ( final UnsupportedEncodingException e )
			{
				LOG.error ( "", e );
			}
		}

		return null;
	}

	private static MessageActionView.EnumMessageType convertEnumMessageType ( final IMessageAction.EnumMessageType type )
	{
		// Converted by constant name, so both message type enums must share names; a null type
		// throws NullPointerException.
		return MessageActionView.EnumMessageType.valueOf ( "" + type.toString () );
	}
}
