package com.sytavia.cube.server.login;

import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.UniqueIdGenerator;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.text.StringHelper;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.log4j.Logger;

/**
 * Called by the Saml login when finished. This servlet analyzes the saml response and uses the response informaion
 * to determine the caller system of the request (with this determined parameters the application will be opened).
 */
public class SamlResponse extends HttpServlet {

	private static final String RELAY_STATE = "RelayState";

	private static final String SAML_RESPONSE = "SAMLResponse";

	private static final long serialVersionUID = -1081977216684346346L;

	private static final Logger LOG = Logger.getLogger(SamlResponse.class);

	@Override
	protected void doGet(final HttpServletRequest request, final HttpServletResponse response) throws ServletException, IOException {
		doPost(request, response);
	}

	@Override
	protected void doPost(final HttpServletRequest request, final HttpServletResponse response) throws ServletException, IOException {
		WebSession webSession = null;

		try {
			final SamlPreLoginObject samlPreLoginObject = new SamlPreLoginObject();

			final String samlResponse = request.getParameter(SAML_RESPONSE);
			if (LOG.isDebugEnabled()) {
				LOG.debug("samlResponse=[" + samlResponse + "]");
			}
			if (samlResponse != null) {
				samlPreLoginObject.setTicketToBeValidatedViaCSB(samlResponse.getBytes());
			}

			final String samlReadyState = request.getParameter(RELAY_STATE);
			if (LOG.isDebugEnabled()) {
				LOG.debug("samlReadyState=[" + samlReadyState + "]");
			}
			samlPreLoginObject.setCallerURL(samlReadyState);

			samlPreLoginObject.setValidateTicketViaCSB(true);

			// Fallback if the identity provider does not return the request parameters: they are taken from the
			// RelayState instead.

			Map<String, String[]> parameterMap = request.getParameterMap();
			if (StringHelper.isBlank(request.getParameter("gwtid")))
			{
				if (LOG.isDebugEnabled()) {
					LOG.debug("Saml provider does not send request parameters back. Fallback is used with params from samlReadyState =[" + samlReadyState + "]");
				}
				final Map<String, String[]> parmap = new HashMap<>();
				for (final NameValuePair nv : URLEncodedUtils.parse(new URI(samlReadyState == null ? "" : samlReadyState), StandardCharsets.UTF_8.name())) {
					if (parmap.containsKey(nv.getName())) {
						final String[] existing = parmap.get(nv.getName());
						final String[] newarr = new String[existing.length+1];
						System.arraycopy(existing, 0, newarr, 0, existing.length);
						newarr[existing.length] = nv.getValue();
						parmap.put(nv.getName(), newarr);
					} else {
						parmap.put(nv.getName(), new String[] { nv.getValue() });
					}
				}
				parameterMap = parmap;

				// adjust callerURL in the samlPreLoginObject as the original request contains parameters which are not
				// needed after opening the Cube login dialog
				String callerURL = samlReadyState;
				if (callerURL != null) {
					final String[] splittedURL = callerURL.split("\\?");
					if (splittedURL.length > 1) {
						callerURL = splittedURL[0];
					}
					samlPreLoginObject.setCallerURL(callerURL);
				}
			}

			final String[] gwtIdSplit = parameterMap.get("gwtid");
			if (gwtIdSplit != null && gwtIdSplit.length > 0) {
				// restore the web session
				webSession = WebSession.getWebSession(request, UniqueIdGenerator.decryptId(gwtIdSplit[0]));
			}

			// save samlPreLoginObject in current session
			request.getSession().setAttribute(SSOPreLoginObject.PRE_LOGIN_OBJECT_SESSION_NAME, samlPreLoginObject);

			final StringBuilder redirectLoginParam = new StringBuilder();
			for (final Map.Entry<String, String[]> entry : parameterMap.entrySet()) {
				if (!SAML_RESPONSE.equals(entry.getKey()) && !RELAY_STATE.equals(entry.getKey()) && !"websystemurl".equals(entry.getKey()) && !"gwtid".equals(entry.getKey()) && !"samllogin".equals(entry.getKey())) {
					for (final String val : entry.getValue()) {
						if (redirectLoginParam.length() != 0) {
							redirectLoginParam.append("&");
						}
						redirectLoginParam.append(URLEncoder.encode(entry.getKey(), StandardCharsets.UTF_8.name())).append("=").append(URLEncoder.encode(val, StandardCharsets.UTF_8.name()));
					}
				}
			}

			// If the embed parameter is set, render a html page which resets the href of the opener window to the
			// normal location of webCube

			if (parameterMap.containsKey("embed")) {
				response.setContentType("text/html");
				response.getOutputStream().print("<html><body><script>var w=window;if(window.opener!=null){w=window.opener}; if(w.sendingBeacon){w.sendingBeacon=true;};w.document.location.href=\"../../?" + redirectLoginParam.toString() + "\";if(w==window.opener){window.close();}</script></body></html>");
			} else {
				response.sendRedirect("../../?" + redirectLoginParam.toString());
			}
		} catch (final Exception ex) {
			LOG.error("", ex);
			if (webSession != null) {
				webSession.addException(new RPCException(9, webSession.getLocalization().getLocaleString("ERR_SAML_LOGIN_NOT_POSSIBLE")));
			}
			try {
				response.sendRedirect("../../");
			} catch (final Exception ex2) {
				LOG.error("", ex2);
			}
		}
	}
}
