package com.sytavia.cube.server.collaboration;

import com.sytavia.blueline.IUser;
import com.sytavia.cube.feeds.CubeFeeds;
import com.sytavia.cube.server.VelocityHelper;
import com.sytavia.cube.server.common.mail.MailHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.EvitaWebException;

import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;

/**
 * utility class to create the invitation email
 *
 */
public class InviteEmailSender {

	WebSession webSession;
	IUser invitedUser;
	IUser invitingUser;
	VelocityEngine engine;
	VelocityContext context;
	String webCubeUrl;
	String subject;
	String body;

	/**
	 * creates a new invitation email for a user
	 * @param invitedUser the user that has been invited
	 * @param webSession the web session
	 * @param request the http servlet request
	 * @throws EvitaWebException if a URL parameter cannot be encoded
	 */
	public InviteEmailSender(IUser invitedUser, WebSession webSession,
			HttpServletRequest request) throws EvitaWebException {

		super();

		this.webSession = webSession;
		this.invitedUser = invitedUser;
		this.invitingUser = webSession.getDMSSession().getSession().getUser();

		StringBuilder sb = new StringBuilder();
		// The trailing slash separates the base URL from the query string that follows.
		sb.append(CubeFeeds.getWebCubeURL(request)).append("/"); //$NON-NLS-1$
		
		// Only the first parameter gets "?"; every later one is joined with "&", so this call must
		// stay first.
		addUrlParam(sb, "user", invitedUser.getLogin(), true); //$NON-NLS-1$
		addUrlParam(sb, "server", webSession.getServerNameOrInstallationId(), false); //$NON-NLS-1$
		addUrlParam(sb, "system", webSession.getSystemNameOrId(), false); //$NON-NLS-1$
		addUrlParam(sb, "reusesession", "0", false); //$NON-NLS-1$ //$NON-NLS-2$
		addUrlParam(sb, "invite", "1", false);
		
		this.webCubeUrl = sb.toString();

		engine = VelocityHelper.getEngine(request.getServletContext(), "templates/invite"); //$NON-NLS-1$

		// The URL must be built before this call, since the context stores the webCubeUrl field's
		// value at this point.
		context = buildContext();

		// Runs after the context exists; both templates merge against it, so the subject and body
		// are fixed at construction and later changes to the users are not reflected.
		initData();
	}

	/**
	 * sends the mail
	 * @throws EvitaWebException if the mail cannot be sent
	 */
	public void sendMail() throws EvitaWebException {

		// The sender is the mail address of the user behind the current DMS session, that is the
		// inviting user.
		String sender = webSession.getEvitaWebSession().getMailAddress(webSession.getDMSSession().getSession());
		MailHelper.sendMail(webSession, sender, invitedUser.getEMailAddress(), subject, body);
	}

	/**
	 * adds a single URL parameter to the URL
	 * @param url the string builder containing the URL
	 * @param key the parameter name
	 * @param value the parameter value
	 * @param bFirst whether it is the first parameter (if yes, a "?" separator is added; "&" otherwise)
	 * @throws EvitaWebException if the value cannot be encoded
	 */
	private void addUrlParam(StringBuilder url, String key, String value, boolean bFirst) throws EvitaWebException {

		String encoded;
		try {
			// Values are encoded as UTF-8, so a login with spaces or "&" stays a single parameter;
			// an unsupported charset surfaces as EvitaWebException.
			encoded = URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new EvitaWebException(e);
		}
		url.append(bFirst ? "?" : "&").append(key).append("=").append(encoded); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * initializes the velocity context
	 * @return the context
	 */
	private VelocityContext buildContext() {

		VelocityContext vc = new VelocityContext();
		vc.put("intl", webSession.getLocalization()); //$NON-NLS-1$
		vc.put("locale", webSession.getLocalization().getLocale()); //$NON-NLS-1$
		vc.put("invitingUser", invitingUser); //$NON-NLS-1$
		vc.put("invitedUser", invitedUser); //$NON-NLS-1$
		vc.put("webCubeUrl", webCubeUrl); //$NON-NLS-1$
		vc.put("doxisServer", webSession.getDoxisServer()); //$NON-NLS-1$
		return vc;
	}

	/**
	 * creates text from the Velocity templates
	 * @param templateName the name of the template
	 * @return the merged text
	 */
	private String createText(String templateName) {

		Template t = engine.getTemplate(templateName, "UTF-8"); //$NON-NLS-1$
		StringWriter buf = new StringWriter();
		t.merge(context, buf);
		return buf.toString();
	}

	/**
	 * initializes the email contents. The templates are retrieved from the "templates/invite" directory.
	 */
	private void initData() {

		subject = createText("email-subject.vm"); //$NON-NLS-1$
		body = createText("email-body.vm"); //$NON-NLS-1$
	}
}
