package com.sytavia.cube.server.collaboration;

import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.IUser;
import com.sytavia.blueline.metaDataComponents.IDocumentDisplay;
import com.sytavia.cube.feeds.CubeFeeds;
import com.sytavia.cube.server.VelocityHelper;
import com.sytavia.cube.server.common.DisplayNameHelper;
import com.sytavia.cube.server.common.mail.MailHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.techsession.Authenticator;
import com.sytavia.cube.server.session.techsession.TechnicalSessionConfiguration;
import com.sytavia.cube.server.session.techsession.TechnicalSessionInformation;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.framework.BluelineHelper;

import de.ser.doxis4.crypto.CryptoException;
import de.ser.doxis4.crypto.api.EncryptionMethod;

import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;

/**
 * utility class to create the sharing email. There is also the possibility to create a temporary link instead of the source document.
 * 
 *
 */
public class ShareInformationObject {

	private WebSession webSession;
	private String sharerMailAddress;
	private String body;
	private VelocityEngine engine;
	private VelocityContext context;
	private String webCubeUrl;
	private String subject;
	
	/**
	 * builds the sharing link (for temporary links with an encrypted ticket) and the email body
	 */
	public ShareInformationObject(final IInformationObject informationObject, final Map<String, String> urlParameters,
			 final List<String> lEmails, final String senderMessage, final String technicalSessionName,
			 final WebSession webSession, final HttpServletRequest request, final boolean bIsTemporaryLink, final IUser iSharedUser, final String strSharedUserEmail) throws EvitaWebException {

		super();
		this.webSession = webSession;
		this.webCubeUrl = CubeFeeds.getWebCubeURL(request) + '/';
		
		StringBuilder sb = new StringBuilder();
		sb.append(this.webCubeUrl);

		boolean bIsFirst = true;
		StringBuilder sbTicket = new StringBuilder();
		
		for (Map.Entry<String, String> e : urlParameters.entrySet()) {
			
			// For a temporary link only "id" and "action" stay visible in the URL; every other
			// parameter goes into the encrypted ticket. For a regular link all parameters stay
			// visible.
			if (!bIsTemporaryLink || "id".equals(e.getKey()) || "action".equals(e.getKey())) {
			
				// regular link
				addUrlParam(sb, e.getKey(), e.getValue(), bIsFirst);
				 
				// The ID appears in both the URL and the ticket, so the two can be compared when
				// the ticket is read.
				if ("id".equals(e.getKey())) {
					// add ID also to ticket parameters
					addUrlParam(sbTicket, e.getKey(), e.getValue(), false);
				}
				 
				if (bIsFirst) {
					bIsFirst = false;
				}
			
			} else {// case temp link
				
				// Ticket parameters always start with "&", because the ticket string is encrypted
				// as a whole and never forms a URL by itself.
				addUrlParam(sbTicket, e.getKey(), e.getValue(), false);
			}		
		}

		if (bIsTemporaryLink) {
			
			Calendar cal = Calendar.getInstance();
			// Example: a validity of 7 days set at 10:00 on day 1 gives 23:59:59 local time on day
			// 8, sent as epoch milliseconds.
			cal.add(Calendar.DAY_OF_MONTH, webSession.getEvitaWebSession().getSharingLinkValidityInDays()); 
			// valid until the end of the n-th day
			cal.set(Calendar.HOUR_OF_DAY, 23);
			cal.set(Calendar.MINUTE, 59);
			cal.set(Calendar.SECOND, 59);			
			
			addUrlParam(sbTicket, "validuntil", String.valueOf(cal.getTimeInMillis()), false);
			
			final TechnicalSessionConfiguration techSessionConfig = (new Authenticator(webSession.getEvitaWebSession())).getTechnicalSessionConfiguration();
			final TechnicalSessionInformation tech = techSessionConfig.getTechnicalSessionByName(technicalSessionName);
			
			// A technical session is used only if it matches both the server name and the system
			// of the current session.
			if ((tech == null) || !webSession.getDoxisServer().getName().equals(tech.getServer()) 
					|| !webSession.getDoxisServer().getSystem().equals(tech.getSystem())) {
				
				// the requested technical session is missing or does not belong to the current server + library
				// try getting another active tech session belonging to the same server + library 
				
				boolean bFound = false; 
				// The loop stops at the first active match; if none is found the ticket carries no
				// "techsession" parameter.
				for (Iterator<TechnicalSessionInformation> iterator = techSessionConfig.getTechnicalSessions().iterator(); iterator.hasNext() && !bFound;) {
					
					TechnicalSessionInformation techSession = iterator.next();
					if (techSession.isActive() && webSession.getDoxisServer().getName().equals(techSession.getServer())
						&& webSession.getDoxisServer().getSystem().equals(techSession.getSystem())) {
						bFound = true;
						
						addUrlParam(sbTicket, "techsession", techSession.getName(), false);
					}
				}
			
			} else {// case valid tech session
				
				addUrlParam(sbTicket, "techsession", tech.getName(), false);
			}
			String strTicket;
			try {
				// The document's unique key is passed to the encryption, so the ticket is tied to
				// this object.
				strTicket = webSession.getEvitaWebSession().getSerCrypto().encrypt(sbTicket.toString(), informationObject.getDocumentID().getUniqueKey(), EncryptionMethod.ENCRYPTION_AES_CBC_PKCS5);
			} catch (CryptoException crypto) {
				throw new EvitaWebException(crypto);
			}
			// If no parameter reached the URL, the ticket becomes the first parameter and gets
			// "?".
			addUrlParam(sb, "ticket", strTicket, bIsFirst);
		}
		
		this.webCubeUrl = sb.toString();

		this.sharerMailAddress = webSession.getEvitaWebSession().getMailAddress(webSession.getDMSSession().getSession());
		// A missing sender address fails before the templates are rendered.
		if (this.sharerMailAddress == null || this.sharerMailAddress.isEmpty()) {
			throw new EvitaWebException(webSession.getLocalization().getLocaleString("ERR_EMAIL_NO_SENDER"));			
		}
		
		// The sender's message becomes the mail subject; no subject template is used.
		this.subject = senderMessage;
		

		this.engine = VelocityHelper.getEngine(request.getServletContext(), "templates/tempsharing"); //$NON-NLS-1$
		// Receives the final URL including the ticket, since webCubeUrl was reassigned above.
		this.context = buildContext(informationObject, webSession, webCubeUrl, bIsTemporaryLink, lEmails, iSharedUser, strSharedUserEmail); 
		this.body = createText("email-body.vm");
	}
	
	public static VelocityContext buildContext(IInformationObject object, WebSession webSession, String webCubeUrl, boolean bIsTempLink, List<String> lEmails, IUser recipient, String strSharedUserEmail) {

		VelocityContext vc = new VelocityContext();
		vc.put("intl", webSession.getLocalization()); //$NON-NLS-1$
		vc.put("locale", webSession.getLocalization().getLocale()); //$NON-NLS-1$
		vc.put("doxisServer", webSession.getDoxisServer());
		vc.put("sharingUser", webSession.getDMSSession().getSession().getUser());
		vc.put("informationObject", object);
		vc.put("tempSharing", bIsTempLink);
		// With individual emails only one recipient is put in the context, the user taking
		// precedence over the raw address; otherwise the whole address list is put in.
		if (webSession.getEvitaWebSession().isSendIndividualSharingEmail()) {
			if (recipient != null) {
				vc.put("sharedUser", recipient);
			} else if (strSharedUserEmail != null) {
				vc.put("sharedUserEmailAddress", strSharedUserEmail);
			}
		} else {
			if (lEmails != null) {
			    vc.put("sharedEmailAddress", lEmails);
			}
		}
		vc.put("bIndividualEmail", webSession.getEvitaWebSession().isSendIndividualSharingEmail()); 
		
		String strDisplayName = DisplayNameHelper.getDisplayName(webSession, object);
		
		IDocumentDisplay display = null;
		// The object display is used only when the helper returns no name; if it too is missing,
		// displayName may stay null or empty.
		if (strDisplayName == null || strDisplayName.isEmpty()) {
			display = BluelineHelper.findInformationObjectDisplay(object, webSession);
		}
		if (display != null) {
			strDisplayName = display.getDisplayString(webSession.getDMSSession().getSession());
		}
		vc.put("displayName", strDisplayName); 
		vc.put("webCubeUrl", webCubeUrl); 
		return vc;
	}
	
	public void sendMail(final List<String> lEmails) throws EvitaWebException {

		List<String> to = new ArrayList<String>();
		List<String> cc = new ArrayList<String>();
		List<String> bcc = new ArrayList<String>();
		
		// In individual mode only the first address is used and an empty list sends the mail with
		// no "to" recipient.
		if (webSession.getEvitaWebSession().isSendIndividualSharingEmail()) {

			if (!lEmails.isEmpty()) {
				to.add(lEmails.get(0));
			}

		} else {
			// send email to the sharer's address, the recipients get it as BCC

			to.add(this.sharerMailAddress);

			for (String strBCC : lEmails) {
				bcc.add(strBCC);
			}
		}

		MailHelper.makeAndSendMail(webSession, new ArrayList<>(), 0, sharerMailAddress, to, cc, bcc, this.subject, this.body, "");
	}
	
	public void sendMail(final String strTo) throws EvitaWebException {

		// Wraps the single address so the list overload applies the same to/BCC rules.
		List<String> l = new ArrayList<String>();
		l.add(strTo);		
		sendMail(l);
	}
	
	/**
	 * adds a single URL parameter to the URL
	 * @param url the string builder containing the URL
	 * @param key the parameter name
	 * @param value the parameter value
	 * @param bIsFirstParameter whether it is the first parameter (if yes, a "?" separator is added; "&" otherwise)
	 * @throws EvitaWebException if the value cannot be encoded
	 */
	private void addUrlParam(final StringBuilder url, final String key, final String value, final boolean bIsFirstParameter) throws EvitaWebException {

		try {
			url.append(bIsFirstParameter ? "?" : "&").append(key).append("=").append(URLEncoder.encode(value, StandardCharsets.UTF_8.name()));
		} catch (UnsupportedEncodingException ex) {
			throw new EvitaWebException(ex);
		}
	}
	
	/**
	 * creates text from the Velocity templates
	 * @param strTemplateName the name of the template
	 * @return the merged text
	 */
	private String createText(final String strTemplateName) {

		Template t = engine.getTemplate(strTemplateName, StandardCharsets.UTF_8.name());
		StringWriter buf = new StringWriter();		
		t.merge(context, buf);
		return buf.toString();
	}
}
