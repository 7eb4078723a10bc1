package com.sytavia.cube.server.common;

import com.sytavia.blueline.BlueLineException;
import com.sytavia.cube.server.CubeSecurityException;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.websocket.WebSocketEndpoint;
import com.sytavia.cubeHelper.client.HasLabelMessage;
import com.sytavia.cubeHelper.client.HasUniqueIdForToastDisplay;
import com.sytavia.cubeHelper.client.objects.CubeStackTraceElement;
import com.sytavia.cubeHelper.client.objects.ICubeStackTrace;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.server.OWASPHelper;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.cube.CubeHelper;
import com.sytavia.evITAWeb.i18n.Intl;
import com.sytavia.sedna.client.exception.CommunicationTimeoutException;
import com.sytavia.sedna.client.securityservice.SecurityServiceException;
import com.sytavia.viewer.html5viewer.server.HTML5ViewerException;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmlineimpl.WFSession;
import com.sytavia.wfl.bpmlineimpl.util.CWFApiServer;
import com.sytavia.wfl.framework.api.ApiServer;
import com.sytavia.wfl.framework.base.ApiServerException;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class ExceptionHandler {

	/**
	 * Error message from the language resource
	 */
	private static final String ERR_UNEXPECTED = "ERR_UNEXPECTED";

	/**
	 * ID for the session timeout exception
	 */
	private static final String SESSION_TIME_OUT = "SESSION_TIME_OUT";

	private static final String ERR_CSB_COMMUNICATION_TIMEOUT = "ERR_CSB_COMMUNICATION_TIMEOUT";

	/**
	 * For logging...
	 */
	private static final Logger LOG = Logger.getLogger(ExceptionHandler.class);

	/**
	 * Hides public implicit constructor.
	 */
	private ExceptionHandler() {

	}

	/**
	 * @param depth
	 *            depth of the stack trace to add
	 * @param rpcException
	 *            {@link RPCException} to add the stack trace on
	 * @param e
	 *            exception to get the stack trace from
	 */
	public static void addStackTrace(final int depth, final RPCException rpcException, final Throwable e) throws RPCException {
	addStackTrace(depth, rpcException, e, true);
	}
	
	/**
	 * @param depth
	 *            depth of the stack trace to add
	 * @param rpcException
	 *            {@link RPCException} to add the stack trace on
	 * @param e
	 *            exception to get the stack trace from 
	 * @param checkTimeout
	 *            true if the method should check session timeout           
	 */
	public static void addStackTrace(final int depth, final RPCException rpcException, final Throwable e, final boolean checkTimeout) throws RPCException {
		// A depth of 0 adds nothing, not even the main cause, and the timeout check below is
		// skipped as well.
		if (depth == 0) {
			return;
		}
		final ICubeStackTrace cubeStackTrace = rpcException.getCubeStackTrace();
		Throwable cause = e.getCause();
		int causeCount = 0;
		// Walks at most 10 levels of causes so that a cyclic or very deep cause chain cannot loop
		// forever. The last non-empty message of a cause that is not an EvitaWebException wins, so
		// the deepest such cause becomes the main cause.
		while (cause != null && causeCount < 10) {
			causeCount++;
			if (cause != null && !(cause instanceof EvitaWebException)) {
				final String causeString = cause.getMessage();
				if (!"".equals(causeString)) {
					cubeStackTrace.setMainCause(causeString);
				}
			}
			cause = cause.getCause();
		}
		// When no cause supplied a main cause, the outer exception's toString (class name plus
		// message) is used instead.
		if ("".equals(cubeStackTrace.getMainCause())) {
			cubeStackTrace.setMainCause(e.toString());
		}

		// The collection is cleared first so that a repeated call on the same RPCException
		// replaces the earlier trace instead of appending to it.
		cubeStackTrace.getStackTraceCollection().clear();

		Throwable t = e;
		int stackDepth = 1;
		// Only the exception and its first two causes are traced (temp runs 1 to 3), so deeper
		// causes never appear in the trace, whatever the depth.
		for (int temp = 1; t != null && temp < 4; temp++, t = t.getCause()) {
			// a session timeout reported by the middleware is rethrown as timeout exception
			if (checkTimeout) {
			    if (t.getMessage() != null && t.getMessage().indexOf("SESSN0005I") > -1) {
			    	throw new RPCException(1, SESSION_TIME_OUT);
			    }
			}
			// A depth of -1 means no limit. Otherwise stackDepth counts frames and separators
			// together, so depth 5 yields at most 5 entries, for example 3 frames, a separator and
			// 1 further frame.
			if (stackDepth > depth && depth != -1) {
				return;
			}
			final StackTraceElement[] stackElement = t.getStackTrace();
			for (int i = 0; i < stackElement.length; i++) {
				if (stackDepth > depth && depth != -1) {
					return;
				}
				final StackTraceElement stackTraceElement = stackElement[i];
				cubeStackTrace.getStackTraceCollection().add(
						new CubeStackTraceElement(stackTraceElement.getClassName(), stackTraceElement.getMethodName(), stackTraceElement.getFileName(), stackTraceElement
								.getLineNumber(), stackTraceElement.toString()));
				stackDepth++;
			}
			// separator between the traces of the nested causes
			if (temp < 3) {
				// The separator rows carry empty class, method and file names and line -1, so they
				// can be told apart from real frames. They are numbered 1 and 2, and none follows
				// the third trace.
				final String caption = "===================" + temp + "=====================";
				cubeStackTrace.getStackTraceCollection().add(new CubeStackTraceElement("", "", "", -1, caption));
				stackDepth++;
			}
		}
	}

	/**
	 * @param stackDepth
	 *            the requested stack depth
	 * @param intl
	 *            access to language specific information
	 * @param e
	 *            exception to be transferred
	 * @return {@link RPCException} representing the exception
	 */
	public static RPCException generateRPCException(final int stackDepth, final Intl intl, final Throwable e) throws RPCException {
		RPCException ex = null;
		boolean isUnknownException = false;

		if (e != null) {
			// The session timeout test runs before every other branch, so a timeout message wins
			// even over an exception that is already an RPCException or a BlueLine or BpmLine
			// exception.
			if (e.getMessage() != null && e.getMessage().indexOf("SESSN0005") > -1) {
				ex = new RPCException(1, SESSION_TIME_OUT);
			} else if (isStaleObjectException(e)) {
				ex = new RPCException(10, e.getMessage());
			} 			
			else if (e instanceof RPCException) {
				// An existing RPCException is passed through unchanged, so the same instance later
				// gets its stack trace replaced by addStackTrace.
				ex = (RPCException) e;
			} else if (e instanceof NullPointerException) {
				ex = new RPCException(4, intl.getLocaleString(ERR_UNEXPECTED));
			} else if (e instanceof ClassCastException) {
				ex = new RPCException(5, intl.getLocaleString(ERR_UNEXPECTED));
			} else if (e instanceof ClassNotFoundException) {
				ex = new RPCException(5, intl.getLocaleString(ERR_UNEXPECTED));
			} else if (e instanceof BpmLineException) {
				ex = getRPCExeptionFromBpmLine(intl, (BpmLineException) e);
			} else if (e instanceof BlueLineException) {
				ex = getRPCExeptionFromBlueline(intl, (BlueLineException) e);
			} else if (e instanceof EvitaWebException) {
				ex = getRPCExeptionFromEvitaWebException(intl, (EvitaWebException) e);
			} else if (e instanceof HTML5ViewerException) {
				ex = getRPCExeptionFromHTML5ViewerException(intl, (HTML5ViewerException) e);

			} else if (e.getMessage() != null && e.getMessage().indexOf("Connection refused: connect") > -1) {
				ex = new RPCException(1, SESSION_TIME_OUT);
			}
			
			else if ((Object) e instanceof CommunicationTimeoutException) {
				ex = new RPCException(13, intl.getLocaleString(ERR_CSB_COMMUNICATION_TIMEOUT));
			} else {
				isUnknownException = true;
			}
		} else {
			isUnknownException = true;
		}

		// Both a null exception and an unmatched type end up with the generic localized
		// unexpected-error message and no error code.
		if (isUnknownException) {
			ex = new RPCException(intl.getLocaleString(ERR_UNEXPECTED));
		}

		// A null e fails both instanceof tests, so ex always exists whenever these setters run.
		if (e instanceof HasUniqueIdForToastDisplay) {
			ex.setUniqueIdForToastDisplay(((HasUniqueIdForToastDisplay) e).getUniqueIdForToastDisplay());
		}
		if (e instanceof HasLabelMessage) {
			ex.setLabelMessage(((HasLabelMessage) e).getLabelMessage());
		}

		Throwable exceptionForStackTrace;
		// For unknown exceptions the trace shows a fresh EvitaWebException carrying the generic
		// message instead of the original exception's frames.
		if (isUnknownException) {
			exceptionForStackTrace = new EvitaWebException(intl.getLocaleString(ERR_UNEXPECTED));
		} else {
			exceptionForStackTrace = e;
		}
		addStackTrace(stackDepth, ex, exceptionForStackTrace);

		return ex;
	}

	/**
	 * get RPCException from HTML5ViewerException
	 * 
	 * @param intl
	 *            instance for the language dependent exception handling
	 * @param e
	 *            error from the viewer
	 * @return translated error message based on the contents of e
	 */
	private static RPCException getRPCExeptionFromHTML5ViewerException(final Intl intl, final HTML5ViewerException e) {
		RPCException ex = null;
		final Throwable cause = e.getCause();
		// A non-empty message on the viewer exception is shown as is. Only an empty or null
		// message falls back to translating the cause.
		if (e.getMessage() != null && !e.getMessage().isEmpty()) {
			ex = new RPCException(e.getMessage());
		} else if (cause instanceof EvitaWebException) {
			ex = getRPCExeptionFromEvitaWebException(intl, (EvitaWebException) cause);
		} else if (cause instanceof BpmLineException) {
			ex = getRPCExeptionFromBpmLine(intl, (BpmLineException) cause);
		} else if (cause instanceof BlueLineException) {
			ex = getRPCExeptionFromBlueline(intl, (BlueLineException) cause);
		} else
			ex = new RPCException(intl.getLocaleString(ERR_UNEXPECTED));

		return ex;
	}

	/**
	 * Create a {@link RPCException} based on a Cube error exception transferred from the server
	 * 
	 * @param webSession
	 *            Current WebSession to access translation and selected stack depth
	 * @param e
	 *            root exception
	 * @return {@link RPCException} for transfer to the client
	 */
	public static RPCException generateRPCException(final WebSession webSession, final Throwable e) throws RPCException {
		// Validates the session before its stack depth and localization are read.
		WebSession.checkWebSessionValidity(webSession, false);
		// The session's show-stack-trace setting is used as the depth, so -1 gives full traces and
		// 0 gives none.
		return generateRPCException(webSession.getShowStackTrace(), webSession.getLocalization(), e);
	}

	/**
	 * Send Exception message to the client.
	 * 
	 * @param request
	 *            current Servlet request
	 * @param response
	 *            current Servlet response
	 * @param webSession
	 *            Current WebSession to access translation and selected stack depth
	 * @param e
	 *            root exception
	 * @param additionalJavascript
	 *            additional JavaSkript to be execute by the client
	 */
	public static void handleExceptionFromServlet(final HttpServletRequest request, final HttpServletResponse response, final WebSession webSession, final Exception e,
			final String additionalJavascript) {
		// Returns without writing anything when there is no exception.
		if (e == null) {
			return; // no exception: we're done
		}
		// A missing session is looked up from the request so that the exception can still be
		// recorded and pushed to the client.
		WebSession safeSession = webSession;
		if (safeSession == null) {
			safeSession = WebSession.getWebSession(request);
		}
		// The HTML error page is written only when the exception could not be delivered over the
		// WebSocket.
		if (!WebSocketEndpoint.sendExceptionToClient(e, safeSession)) {
			final String message = safeSession.addException(e);
			// The same script string serves as both the close method and the redirect URL, and no
			// other JavaScript is passed.
			handleExceptionFromServlet(request, response, webSession, message, e, additionalJavascript, additionalJavascript, null);
		}
	}

	/**
	 * Handle Exceptions from a Servlet gracefully and make sure that the error is reported to the client and correctly
	 * handled.
	 * 
	 * @param request
	 *            current Servlet request
	 * @param response
	 *            current Servlet response
	 * @param webSession
	 *            Current WebSession to access translation and selected stack depth
	 * @param message
	 *            message to be displayed to the client
	 * @param e
	 *            root exception
	 * @param javasScriptMethodToClose
	 *            javasript method to be called if the webSession is no longer valid and an page requested a reload.
	 * 
	 * @param redirectUrl
	 *            redirect target location
	 * @param otherJavascript
	 *            other javascript to be executed
	 */

	public static void handleExceptionFromServlet(final HttpServletRequest request, final HttpServletResponse response, final WebSession webSession, final String message,
			final Exception e, final String javasScriptMethodToClose, final String redirectUrl, final String otherJavascript) {
		// Code 0 is sent to the client for any exception that is not an RPCException.
		int rpcExceptionErrorCode = 0;
		if (e instanceof RPCException) {
			rpcExceptionErrorCode = ((RPCException) e).getErrorCode();
		}
		handleExceptionFromServlet(request, response, webSession, message, rpcExceptionErrorCode, javasScriptMethodToClose, redirectUrl, otherJavascript);
	}

	/**
	 * Handle Exceptions from a Servlet gracefully and make sure that the error is reported to the client and correctly
	 * handled.
	 * 
	 * @param request
	 *            current Servlet request
	 * @param response
	 *            current Servlet response
	 * @param webSession
	 *            Current WebSession to access translation and selected stack depth
	 * @param message
	 *            message to be displayed to the client
	 * @param errorCode
	 *            additional error code transferred to the client
	 * @param javasScriptMethodToClose
	 *            javasript method to be called if the webSession is no longer valid and an page requested a reload.
	 * @param redirectUrl
	 *            redirect target location
	 * @param otherJavascript
	 *            additional javascript content to be executed by the client
	 */
	private static void handleExceptionFromServlet(final HttpServletRequest request, final HttpServletResponse response, final WebSession webSession, final String message,
			final int errorCode, final String javasScriptMethodToClose, final String redirectUrl, final String otherJavascript) {
		// Without a response there is nothing to write, so the method returns silently.
		if (response == null) {
			return; // no response: we're done
		}
		if (webSession == null) {
			WebSession.getWebSession(request);
		}
		// The content type is set before the first getWriter call, so the UTF-8 charset also
		// applies to the writer.
		response.setContentType("text/html; charset=UTF-8");
		try {
			response.getWriter().println("<!DOCTYPE html><html><head>" + "<meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\" />");
			response.getWriter().println("<meta HTTP-EQUIV=\"Content-Type\" CONTENT=\"text/html; charset=UTF-8\"/>");
			response.getWriter().println(CubeHelper.getJavascripts(javasScriptMethodToClose));

			response.getWriter().println("</head><body>");
			response.getWriter().println("<script type=\"text/javascript\">");
			// show the error dialog in the main window, redirect if that is not possible
			response.getWriter().println("try{");
			// The message is escaped for a single-quoted JavaScript string, since it can contain
			// text from the exception.
			response.getWriter().println("\tgetMainWindow().openerrordialog('" + OWASPHelper.escapeJavaScript(message) + "'," + errorCode + ");");
			response.getWriter().println("}catch(e){");
			response.getWriter().println("\twindow.top.location.href=\"" + OWASPHelper.escapeJavaScript(redirectUrl) + "\";");
			response.getWriter().println("}");
			if (otherJavascript != null) {
				// The extra JavaScript is written unescaped, exactly as the caller passed it.
				response.getWriter().println(otherJavascript);
			}
			response.getWriter().println("</script>");
			response.getWriter().println("</body></html>");

		} catch (final IOException e) {
			LOG.error("Can't write to response", e);
		}

	}

	/**
	 * Implementation for detecting Sedna StaleObjectExceptions to treat these exceptions differently.
	 * 
	 * @param e
	 *            exception to check
	 * @return true if the exception is a Sedna StaleObjectException
	 */
	public static boolean isStaleObjectException(final Throwable e) {
		// Matches the stale object code anywhere in the message, and returns false for a null
		// exception or a null message.
		return e != null && e.getMessage() != null && e.getMessage().indexOf(SednaErrorCodes.STALE_OBJECT) > -1;
	}

	/**
	 * throws an RPCException on the Cube server based on the given throwable t
	 * 
	 * @param stacktracesize
	 * 		stack trace deepness
	 * @param intl
	 * 		access to language specific information
	 * @param t
	 * 		exception
	 * @throws RPCException
	 * 		exception filled with trace
	 */
	public static void throwRPCException(final int stacktracesize, final Intl intl, final Throwable t) throws RPCException {
		// Always throws. The RPCException that generateRPCException itself throws for a session
		// timeout propagates in place of the generated one.
		throw generateRPCException(stacktracesize, intl, t);
	}

	/**
	 * Handles the {@link RPCException}.
	 * 
	 * @param webSession
	 * 		current {@link WebSession}
	 * @param t
	 * 		incoming {@link Throwable} exception
	 * @throws RPCException
	 * 		{@link RPCException} to transfer to the client
	 */
	public static void throwRPCException(final WebSession webSession, final Throwable t) throws RPCException {
		// The build time cache refresh is best effort. Any RuntimeException from it is logged and
		// swallowed, so the translated exception below is thrown in every case.
		try {
			if (t instanceof BpmLineException) {
				final Throwable cause = t.getCause();
				// try to refresh buildtimecache
				final WFSession wfSession = (WFSession) webSession.getWorkflowSession().getWorkflowSession();
				final ApiServer apiServer = wfSession.getApiServer();
				CWFApiServer.logApiServerInfo(apiServer);
				// Only ApiServerException error number 2010 triggers a refresh. The server info is
				// logged before and after it so the two states can be compared.
				if (cause instanceof ApiServerException && ((ApiServerException) cause).getErrno() == 2010) {
					LOG.debug("Refreshing BTC 2010...");
					apiServer.refreshBuildTimeCache();
					CWFApiServer.logApiServerInfo(apiServer);
				}
			}
		} catch (final RuntimeException re) {
			LOG.error("", re);
		}
		throw generateRPCException(webSession.getShowStackTrace(), webSession.getLocalization(), t);
	}

	/**
	 * @param errno
	 *            BpmLine error number
	 * @param intl
	 *            access to language specific translation
	 * @return translated error description
	 */
	private static String getLocalizedBpmLineMessage(final int errno, final Intl intl) {
		String message;
		// Maps BpmLine error numbers to language resource keys. Several numbers share one key, and
		// any unlisted number gets the generic unexpected-error message.
		switch (errno) {
			case 526:
				message = intl.getLocaleString("IDS_ERR_DDEFINITIONNOTSET");
				break;
			case 528:
				message = intl.getLocaleString("IDS_ERR_NOWFLWORKITEM");
				break;
			case 532:
				message = intl.getLocaleString("IDS_ERR_NOWFLPDV");
				break;
			case 535:
			case 550:
				message = intl.getLocaleString("IDS_ERR_CANNOTSETLOCK");
				break;
			case 536:
			case 708:
			case 36000:
				message = intl.getLocaleString("IDS_ERR_NOWFLDOC");
				break;
			case 537:
				message = intl.getLocaleString("IDS_ERR_INVALIDDOCREFERENCE");
				break;
			case 544:
			case 553:
			case 632:
				message = intl.getLocaleString("IDS_ERR_NOWFLOBJ");
				break;
			case 568:
			case 569:
			case 575:
			case 616:
			case 617:
			case 620:
			case 654:
			case 657:
			case 662:
			case 3015:
			case 3031:
				message = intl.getLocaleString("IDS_ERR_NOPARTICIPANT");
				break;
			case 572:
			case 627:
				message = intl.getLocaleString("IDS_ERR_NOMULTIVALUE");
				break;
			case 573:
				message = intl.getLocaleString("IDS_ERR_NOTWRITEABLE");
				break;
			case 574:
				message = intl.getLocaleString("ERR_STARTDATE_AFTER_ENDDATE");
				break;
			case 579:
				message = intl.getLocaleString("IDS_ERR_NOTWBMEMBER");
				break;
			case 581:
				message = intl.getLocaleString("IDS_ERR_ALREADYWBMEMBER");
				break;
			case 586:
				message = intl.getLocaleString("IDS_ERR_ACCESSDENIED_WBEDIT");
				break;
			case 593:
				message = intl.getLocaleString("IDS_ERR_ACCESSDENIED_SYSQUERYPI");
				break;
			case 601:
				message = intl.getLocaleString("IDS_ERR_ACCESSDENIED_PIEDITDOCREFS");
				break;
			case 602:
				message = intl.getLocaleString("IDS_ERR_ACCESSDENIED_PDPICREATE");
				break;
			case 603:
				message = intl.getLocaleString("IDS_ERR_ACCESSDENIED_PDPIDELETE");
				break;
			case 605:
				message = intl.getLocaleString("IDS_ERR_ACCESSDENIED_PDKEYCHANGE");
				break;
			case 610:
				message = intl.getLocaleString("IDS_ERR_ACCESSDENIED_PDDOCCREATE");
				break;
			case 611:
				message = intl.getLocaleString("IDS_ERR_ACCESSDENIED_PDDOCDELETE");
				break;
			case 637:
				message = intl.getLocaleString("IDS_ERR_DRDELETED");
				break;
			case 638:
			case 687:
				message = intl.getLocaleString("IDS_ERR_OBJDIRTY");
				break;
			case 649:
			case 656:
				message = intl.getLocaleString("IDS_ERR_ADHOCRECEIVERSBT");
				break;
			case 653:
				message = intl.getLocaleString("ERR_PREDEF_RCVR_1");
				break;
			case 655:
				message = intl.getLocaleString("IDS_ERR_PREDEFINEDRECEIVERSTR");
				break;
			case 672:
			case 673:
				message = intl.getLocaleString("IDS_ERR_DRNEW");
				break;
			case 680:
				message = intl.getLocaleString("TXT_SUCHE_IST_LEER");
				break;
			case 692:
				message = intl.getLocaleString("IDS_ERR_CCPIRELEASE");
				break;
			case 693:
				message = intl.getLocaleString("IDS_ERR_CCPIDELEGATE");
				break;
			case 696:
				message = intl.getLocaleString("IDS_ERR_INVALIDQUERYLENGTH");
				break;
			case 3025:
				message = intl.getLocaleString("ERR_CHANGE_PD_NORIGHTS");
				break;
			case 3032:
				message = intl.getLocaleString("IDS_ERR_DEPUTYNOCURRENT");
				break;
			case 3033:
				message = intl.getLocaleString("IDS_ERR_ACCESSDENIED_WBCHANGEABSENCE");
				break;
			case 9001:
				message = intl.getLocaleString("IDS_ERR_INVALID_INPUT");
				break;
			default:
				message = intl.getLocaleString(ERR_UNEXPECTED);
				break;
		}
		return message;
	}

	/**
	 * get RPCException from Blueline
	 * 
	 * @param intl
	 *            access to language specific information
	 * @param blException
	 *            exception to translate
	 * @return translated {@link RPCException}
	 */
	private static RPCException getRPCExeptionFromBlueline(final Intl intl, final BlueLineException blException) {
		RPCException ex;
		final int errorSource = blException.getErrorSource();
		final int errorNumber = blException.getErrorNumber();

		String errorId = blException.getErrorIdentifier();
		// Null identifier and message become empty strings so the startsWith and contains checks
		// below cannot throw.
		if (errorId == null) {
			errorId = "";
		}

		String message = blException.getMessage();
		if (message == null) {
			message = "";
		}

		// Checked in order, so the first matching identifier prefix decides. SECU001 is also
		// recognized in the message when the identifier lacks it.
		if (errorId.startsWith("SESSN0005")) {
			ex = new RPCException(1, SESSION_TIME_OUT);
        } else if (errorId.contains("FTIDX0077")) { //FTIDX0077: Word not allowed
			ex = new RPCException(intl.getLocaleString("ERR_VT_SEARCH_NOT_ALLOWED"));
        } else if (errorId.contains("FLTXT0018")) { //FLTXT0018: Syntax error in search text
			ex = new RPCException(intl.getLocaleString("ERR_VT_SEARCH_SYNTAX_ERROR"));
        } else if (errorId.startsWith("SEDNA1001")) {
			ex = new RPCException(intl.getLocaleString("ERR_SEARCH_TIME_EXCEEDED"));
		} else if (errorId.startsWith("SECU001") || message.contains("SECU001")) {
			ex = new RPCException(intl.getLocaleString("ERR_NORIGHTS_OP"));
		} else if (errorId.startsWith("LOCK0001") || errorId.startsWith("LOCK0007")) {
			ex = new RPCException(intl.getLocaleString("TXT_CHECKOUT_NOT_POSSIBLE"));
		} else if (errorId.startsWith("WORKFLOW0338")) {
			ex = new RPCException(intl.getLocaleString("TXT_TASK_UNFINISHED_SUBTASKS_ERROR"));
		} else if (errorId.startsWith("WORKFLOW0701")) {
			ex = new RPCException(intl.getLocaleString("TXT_PROCESS_ALREADY_LOCKED"));
		} else if (errorId.startsWith("WORKFLOW0302")) {
			ex = new RPCException(intl.getLocaleString("TXT_TASK_ASSIGN_STATE_ERROR"));
		} else if (errorId.startsWith("RELATIONSHIP0925")) {
			ex = new RPCException(intl.getLocaleString("ERR_INVALID_TARGET_RELATIONSHIP"));
		} else if (errorSource == 3 && errorNumber == 10002) {
			ex = new RPCException(intl.getLocaleString("ERR_DOCUMENT_CANT_BE_SAVED_REPRESENTATION_WAS_EMPTY"));
		} else if (errorId.startsWith("WORKFLOW2001")) {
			ex = new RPCException(intl.getLocaleString("ERR_PROCESS_WRITE_PERMISSION"));
		} else if (errorId.startsWith("WORKFLOW0340") || errorId.startsWith("WORKFLOW0339")) {
			ex = new RPCException(intl.getLocaleString("TXT_ERR_TASK_RECALL_NOT_POSSIBLE"));
		} else {
			ex = new RPCException(intl.getLocaleString(ERR_UNEXPECTED));
		}
		return ex;
	}

	/**
	 * get RPCException from an CubeWorkflowException
	 * 
	 * @param intl
	 *            access to language specific information
	 * @param bpException
	 *            exception to be translated
	 * @return translated {@link RPCException}
	 */
	private static RPCException getRPCExeptionFromBpmLine(final Intl intl, final BpmLineException bpException) {
		RPCException ex;
		int errno = bpException.getErrno();
		// Error 542 on the outer exception alone is treated as a session timeout, before any
		// nested error number is examined.
		if (errno == 542) {
			ex = new RPCException(1, SESSION_TIME_OUT);
			return ex;
		}

        // without an errno on the outer exception, take it from the nested BpmLineExceptions
        Throwable throwableForErrno = bpException;
        int count = 0;
        // Only runs while errno is still 0. It takes the first non-zero errno from a nested
        // BpmLineException, and the count limit of 100 prevents endless looping on a cyclic cause
        // chain.
        while (throwableForErrno != null && throwableForErrno.getCause() != null && errno == 0 && count < 100) {
            LOG.debug("Logging iteration:"+count);
            throwableForErrno = throwableForErrno.getCause();
            if (throwableForErrno instanceof BpmLineException) {
                errno = ((BpmLineException)throwableForErrno).getErrno();
            }
            count++;
        }

        // The privilege and host checks test only the outer exception's message, never the
        // messages of nested causes.
        if (errno == 2001 || 
                (bpException.getMessage() != null &&
                bpException.getMessage().contains("object could not be instantiated due to insufficient privileges"))) {
            ex = new RPCException(intl.getLocaleString("ERR_INSUFFICIENT_PRIVILEGES"));
        } else if (errno == 2 || 
                (bpException.getMessage() != null && bpException.getMessage().contains("unknownhost"))) {
			ex = new RPCException(intl.getLocaleString("ERR_WB_NOTFOUND"));
        } else {
			ex = new RPCException(getLocalizedBpmLineMessage(errno, intl));
        }

        return ex;
	}

	/**
	 * get RPCException from EvitaWebException
	 * 
	 * @param intl
	 *            access to language specific information
	 * @param eException
	 *            exception to translate
	 * @return {@link RPCException} based on eException
	 */
	private static RPCException getRPCExeptionFromEvitaWebException(final Intl intl, final EvitaWebException eException) {
		RPCException ex = null;
		final Throwable cause = eException.getCause();
		// A non-empty message takes precedence over translating the cause.
		if (eException.getMessage() != null && !eException.getMessage().isEmpty()) {
			ex = new RPCException(eException.getMessage());
		} else if (cause instanceof BpmLineException) {
			ex = getRPCExeptionFromBpmLine(intl, (BpmLineException) cause);
		} else if (cause instanceof BlueLineException) {
			ex = getRPCExeptionFromBlueline(intl, (BlueLineException) cause);
		} else if (cause instanceof SecurityServiceException) {
			ex = getRPCExeptionFromCSBJavaAPI(intl, (SecurityServiceException) cause);
		} else
			ex = new RPCException(intl.getLocaleString(ERR_UNEXPECTED));

		// The missing right is attached whichever branch produced ex.
		if (eException instanceof CubeSecurityException) {
			final CubeSecurityException cubeSecurityException = (CubeSecurityException) eException;
			ex.setMissingRight(cubeSecurityException.getTranslatedMissingRight());
		}
		return ex;
	}

	/**
	 * get RPCException from SecurityServiceException
	 * 
	 * @param intl
	 *            access to language specific information
	 * @param scException
	 *            exception to translate
	 * @return translated {@link RPCException}
	 */
	private static RPCException getRPCExeptionFromCSBJavaAPI(final Intl intl, final SecurityServiceException scException) {
		RPCException ex;
		String errorId = scException.getErrorCode();
		if (errorId == null) {
			errorId = "";
		}
		String message = scException.getMessage();
		if (message == null) {
			message = "";
		}

		// Null code and message were replaced by empty strings, so these checks cannot throw.
		if (errorId.startsWith("SECU001") || message.contains("SECU001")) {
			ex = new RPCException(intl.getLocaleString("ERR_NORIGHTS_OP"));
		} else {
			ex = new RPCException(intl.getLocaleString(ERR_UNEXPECTED));
		}
		return ex;

	}

	/**
	 * Contains Sedna Error Codes.
	 */
	public static class SednaErrorCodes {
		/**
		 * Message fragment searched for by isStaleObjectException.
		 */
		public static final String STALE_OBJECT = "SEDNA0015I";

		private SednaErrorCodes() {
		}

	}

}
