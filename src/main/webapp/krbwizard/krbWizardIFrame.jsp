<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
	import="com.sun.security.jgss.GSSUtil,com.sytavia.cube.server.login.KerberosPreLoginObject,com.sytavia.cube.server.login.SSOPreLoginObject,com.sytavia.cube.server.ntlm.KerberosHelper,com.sytavia.cubeHelper.server.OWASPHelper,com.sytavia.cubeKrbWizard.client.objects.LoginCheckInfo,com.sytavia.cubeKrbWizard.server.KrbWizardHelper,com.sytavia.cubeKrbWizard.server.tokenDecoder.Ticket,java.io.File,java.security.PrivilegedExceptionAction,java.util.Base64,java.util.Map,javax.security.auth.Subject,javax.security.auth.kerberos.KerberosTicket,org.ietf.jgss.GSSContext"
%><%--
	SPNEGO check of the Kerberos wizard, loaded in a hidden frame by the page ValidateSpnego. It
	answers a request without a Negotiate token with 401 (WWW-Authenticate: Negotiate), accepts the
	browser's token with the JAAS entry of the application, logs on to the document servers with
	it and reports each step to the wizard page: parent.msgFromSpnegoIframe(state, info, extra,
	status), state a name of ValidateSpnego.SpnegoState; an empty state ends the check. The accepted
	user is kept in the HTTP session for the Kerberos login of the main client, which loads this page
	in a hidden frame too (MainEntryPoint).
--%><%!
	private static void report(JspWriter out, String state, String info, String extra, String status) throws java.io.IOException {
		out.println("<script>parent.msgFromSpnegoIframe('" + OWASPHelper.escapeJavaScript(state) + "','" + OWASPHelper.escapeJavaScript(info)
				+ "','" + OWASPHelper.escapeJavaScript(extra) + "','" + OWASPHelper.escapeJavaScript(status) + "');</script>");
	}
%><!DOCTYPE HTML>
<html><head><meta HTTP-EQUIV="Content-Type" CONTENT="text/html; charset=UTF-8" /></head><body>
<%
	String authorization = request.getHeader("Authorization");
	if (KrbWizardHelper.isLocalhost(request.getRemoteAddr())) {
		report(out, "LOCALHOST", "", "", "");
	} else if (KrbWizardHelper.getEffectivePath2Krb5() == null) {
		report(out, "NO_KRB5INI", "", "", "");
	} else if (!KerberosHelper.isSpnegoSupported()) {
		report(out, "NO_SERVER_SPNEGO", "", "", "");
	} else if (authorization == null || !authorization.startsWith("Negotiate ")) {
		// a browser that can negotiate asks again with its token, any other shows this page
		response.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
		response.setHeader("WWW-Authenticate", "Negotiate");
		report(out, "NO_SPNEGO", "", "", "");
	} else {
		final byte[] token = Base64.getDecoder().decode(authorization.substring("Negotiate ".length()).trim());
		report(out, "SPNEGO", "", "", "");
		if (new String(token, "ISO-8859-1").startsWith("NTLMSSP")) {
			report(out, "NTLM", "", "", "");
		} else {
			report(out, "KRB", "", "", "");
			boolean decodable = false;
			try {
				Ticket ticket = KrbWizardHelper.parseSpnegoToken(token);
				decodable = KrbWizardHelper.isTicketDecodable(ticket);
				report(out, "SPNEGO_DECODED", ticket.toString(), String.valueOf(decodable), "");
			} catch (Exception e) {
				report(out, "SPNEGO_DECODED", String.valueOf(e.getMessage()), "", "");
			}
			String loginConfig = System.getProperty("java.security.auth.login.config");
			if (KrbWizardHelper.getConfiguration() == null) {
				report(out, "NO_LOGIN_CONF", loginConfig == null ? "true" : "", String.valueOf(loginConfig != null && new File(loginConfig).exists()), "");
			} else {
				Subject subject = KerberosHelper.getWebcubeLoginContext().getSubject();
				GSSContext context = null;
				try {
					context = Subject.doAs(subject, new PrivilegedExceptionAction<GSSContext>() {
						public GSSContext run() throws Exception {
							return KerberosHelper.createServerContext();
						}
					});
				} catch (Exception e) {
					report(out, "LOGIN_CONF_ERROR_SERVER_CONTEXT", String.valueOf(e.getMessage()), "", "");
				}
				if (context != null) {
					final GSSContext serverContext = context;
					byte[] answer = null;
					try {
						answer = Subject.doAs(subject, new PrivilegedExceptionAction<byte[]>() {
							public byte[] run() throws Exception {
								return serverContext.acceptSecContext(token, 0, token.length);
							}
						});
					} catch (Exception e) {
						report(out, "TICKET_DECODE_ERROR", String.valueOf(decodable), "", "");
						context = null;
					}
					if (context != null) {
						report(out, "TICKET_DECODED", "", "", "");
						if (context.getSrcName() == null) {
							report(out, "TICKET_NO_LOGIN", "", "", "");
						} else {
							report(out, "TICKET_SRC", context.getSrcName().toString(), "", "");
							// the main login's Kerberos path (auto-login methods 3 and 4) takes the user from the session
							String[] principal = context.getSrcName().toString().split("@", 2);
							KerberosPreLoginObject preLogin = new KerberosPreLoginObject();
							preLogin.setContext(context);
							preLogin.setKerberosUsername(principal[0]);
							preLogin.setKerberosDomain(principal.length > 1 ? principal[1] : "");
							session.setAttribute(SSOPreLoginObject.PRE_LOGIN_OBJECT_SESSION_NAME, preLogin);
							report(out, "TICKET_CORRECT", "", "", "");
							if (answer != null) {
								response.setHeader("WWW-Authenticate", "Negotiate " + Base64.getEncoder().encodeToString(answer));
								report(out, "TICKET_RESPONSE_SENT", "", "", "");
							}
							// the JDK also reports a constrained-delegation credential when the browser delegated no ticket; only a delegated one holds a KerberosTicket
							if (!context.getCredDelegState() || GSSUtil.createSubject(null, context.getDelegCred()).getPrivateCredentials(KerberosTicket.class).isEmpty()) {
								report(out, "TICKET_NOT_DELEGABLE", "", "", "");
							} else {
								report(out, "TICKET_DELEGABLE", "", "", "");
								report(out, "SEDNA_LOGIN", "", "", "");
								for (LoginCheckInfo info : KrbWizardHelper.tryLogin(request, preLogin)) {
									for (Map.Entry<String, LoginCheckInfo.Result> result : info.getResults().entrySet()) {
										String error = info.getErrorMessages().get(result.getKey());
										report(out, "LOGIN_CHECK_INFO", info.getServerName(), result.getKey(), result.getValue() + (error == null ? "" : "/" + error));
									}
								}
								report(out, "SEDNA_LOGIN_DONE", "", "", "");
							}
						}
					}
				}
			}
		}
		report(out, "", "", "", "");
	}
%>
</body></html>
