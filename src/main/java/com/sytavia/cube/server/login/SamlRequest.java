/*
 * Builds the HTML that sends the browser to the SAML identity provider. doPost resolves the web
 * session from the decrypted gwtid parameter, finds the document server named by "server" and its
 * system named by "system", and decodes the Base64 "websystemurl" into a base URL. The document
 * server then generates the SAML request for the assertion endpoint under that base URL. The
 * incoming query string is appended to that endpoint inside the HTML, which is written out as
 * text/html. Any failure is logged and answered with a redirect to "./". GET is handled exactly
 * like POST.
 */
package com.sytavia.cube.server.login;

import com.sytavia.blueline.ISystem;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.UniqueIdGenerator;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.cubeHelper.server.OWASPHelper;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.framework.DoxisServer;

import java.io.IOException;
import java.util.Base64;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 * Gets called by the Saml login in order to get the correct saml request form
 * from the document server, and prepare it with the current query string.
 */
public class SamlRequest extends HttpServlet {

	private static final long serialVersionUID = -1081977216684346346L;

	private static final Logger LOG = Logger.getLogger(SamlRequest.class);

	/**
	 * Call POST method
	 */
	@Override
	protected void doGet(final HttpServletRequest request, final HttpServletResponse response) throws ServletException, IOException {
		doPost(request, response);
	}

	/**
	 * Prepare the SAML request HTML code in order to forward the user to the identity provider.
	 */
	@Override
	protected void doPost(final HttpServletRequest request, final HttpServletResponse response) throws ServletException, IOException {
		WebSession webSession = null;
		String queryString = "";

		if (request.getQueryString() != null) {
			queryString = request.getQueryString();
			if (LOG.isDebugEnabled()) {
				LOG.debug("queryString: " + queryString);
			}
		}

		try {
			final String server = request.getParameter("server");
			final String system = request.getParameter("system");
			final String gwtid = request.getParameter("gwtid");
			DoxisServer ds = null;

			// Without a non-blank gwtid, or if no session matches it, ds stays null and the check
			// below throws.
			if (StringHelper.isNotBlank(gwtid)) {
				webSession = WebSession.getWebSession(request, UniqueIdGenerator.decryptId(gwtid));
				if (webSession != null) {
					ds = webSession.getEvitaWebSession().getServers().getDocumentServerByNameOrInstallationId(server);
				}
			}

			final String websystemurlEncoded = request.getParameter("websystemurl");
			// A missing parameter makes decode throw NullPointerException, and malformed Base64
			// makes it throw IllegalArgumentException; the catch block handles both.
			final byte[] websystemurlDecoded = Base64.getDecoder().decode(websystemurlEncoded);

			if (ds == null || ds.getDocumentServer() == null) {
				throw new EvitaWebException("Server['" + server + "'] not found");
			}

			final ISystem systemCube = ds.getDocumentServer().getSystem(system);
			if (systemCube == null) {
				throw new EvitaWebException("System['" + system + "'] not found");
			}

			final String baseUrl = new String(websystemurlDecoded);
			final String assertionUrlRaw = baseUrl + (baseUrl.charAt(baseUrl.length() - 1) != '/' ? "/" : "") + "ws/saml/assertion";
			final String samlRequestHTML = ds.getDocumentServer().generateSamlRequest(systemCube, assertionUrlRaw);

			final String assertionUrlHandled = assertionUrlRaw + "?" + queryString;
			// The search uses the attribute-escaped form of the raw URL. If the generated HTML
			// holds it differently, nothing is replaced. With no query string the result ends in a
			// bare "?".
			final String samlRequestHTMLEvaluated = samlRequestHTML.replace(OWASPHelper.escapeHtmlAttribute(assertionUrlRaw), OWASPHelper.escapeHtmlAttribute(assertionUrlHandled));

			if (LOG.isDebugEnabled()) {
				LOG.debug("Html from CSB=[" + samlRequestHTMLEvaluated + "]");
			}

			response.setContentType("text/html");
			final ServletOutputStream out = response.getOutputStream();
			out.print(samlRequestHTMLEvaluated);
		} catch (final Exception ex) {
			LOG.error("", ex);
			if (webSession != null) {
				// Error code 9 is queued only if the session was resolved before the failure;
				// otherwise the error is only logged.
				webSession.addException(new RPCException(9, webSession.getLocalization().getLocaleString("ERR_SAML_LOGIN_NOT_POSSIBLE")));
			}
			try {
				response.sendRedirect("./");
			} catch (final Exception ex2) {
				LOG.error("", ex2);
			}
		}
	}

}
