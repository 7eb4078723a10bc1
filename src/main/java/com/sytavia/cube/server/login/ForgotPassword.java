/*
 * Runs the password-reset flow as a servlet that builds whole HTML pages in a StringBuilder and
 * writes each one out in a single step. doGet forwards to doPost, which loads the captcha settings
 * into instance fields and checks any captcha answer in the request. It then picks one of four
 * pages: the email form, a separate captcha form, a confirmation page shown after the document
 * server is asked to send a reset mail, or an error page. The page builders share helpers that
 * open and close the head, body, main div and form in a fixed order. Every form repeats the
 * server, system, locale and email values as hidden inputs, so the next post carries them. The
 * version field selects both the captcha panel and the verifier, so the field names a panel writes
 * are the names the matching verifier reads.
 */
package com.sytavia.cube.server.login;

import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.ISystem;
import com.sytavia.cube.feeds.CubeFeeds;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.captcha.CaptchaVersion;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubeHelper.server.OWASPHelper;
import com.sytavia.cubeadmin.client.security.CubeCaptchaVersionHelper;
import com.sytavia.cubeadmin.client.security.securitymechanisms.transfer.SecurityMechanismTransferObject;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.admin.CaptchaConfigurations;
import com.sytavia.evITAWeb.cube.CubeHelper;
import com.sytavia.evITAWeb.framework.DoxisServer;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.framework.EvitaWebSession;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPassword extends HttpServlet {

	/**
	 * Name of the submit button on the email page. If this parameter is present, requestMailAdress
	 * knows the page was submitted and can mark wrong values.
	 */
	private static final String CONTINUE_BUTTON = "continue";

	private static final Logger LOG = Logger.getLogger(ForgotPassword.class);

	private static final long serialVersionUID = 1L;

	/**
	 * Tells whether a stream can be opened on the given URL. Any IOException, including a
	 * malformed URL, is logged and gives false. The stream is opened but nothing is read from it.
	 */
	public static boolean testInternetConnection(String aURLString) {
		try {
			final URL url = new URL(aURLString);
			url.openConnection().getInputStream();
			return true;
		} catch (final IOException e) {
			LOG.error("Connection to captcha verification site not possible. (" + aURLString + ")", e); //$NON-NLS-1$ //$NON-NLS-2$
			return false;
		}
	}

	/**
	 * Script URL loaded by every captcha panel. The V1 panel and the no-JS V2 panel also append
	 * the site key to it as the k query parameter.
	 */
	private String captchaJsSite;

	/**
	 * Endpoint that each verifier calls with the secret key and the user's answer. doPost reloads
	 * it from the configuration on every request.
	 */
	private String captchaVerificationSite;
	/**
	 * Secret key sent with each verification call. doPost overwrites it only when a non-custom
	 * mechanism is configured; otherwise it keeps its previous value, which is null before the
	 * first such request.
	 */
	private String secretSiteKey;

	/**
	 * Public key written into the panels. It is updated under the same condition as secretSiteKey.
	 */
	private String sitekey;

	/**
	 * Chooses both the panel that is drawn and the verifier that is called. It stays CUSTOM until
	 * doPost copies the configured version. When it is null, verifyCaptcha returns true and no
	 * panel is drawn.
	 */
	private CaptchaVersion version = CaptchaVersion.CUSTOM;

	/**
	 * Draws the custom captcha as an empty container that carries the locale and site key as data
	 * attributes, then loads the script from captchaJsSite. The inline script resizes the
	 * embedding iframe whenever the container's DOM changes. The answer is later read by
	 * verifyCustomCaptcha.
	 */
	public void addCaptchaPanelCustom(final StringBuilder aBuffer, final String language, final String wrongValueClass,
			final WebSession aWebSession) {

		// wrongValueClass is either empty or starts with a space. Appending it inside the class
		// attribute therefore adds a separate wrong-value class.
		aBuffer.append("<fieldset class=\"security-filedset").append(wrongValueClass).append("\">"); //

		addErrorMessage(aBuffer, wrongValueClass, aWebSession);
		aBuffer.append("<div class=\"content-div\" id=\"customcaptcha\"") //
				.append(" data-locale=\"") //
				.append(OWASPHelper.escapeHtmlAttribute(language)) //
				.append("\" data-sitekey=\"") //
				.append(OWASPHelper.escapeHtmlAttribute(this.sitekey)) //
				.append("\"></div>") //
				.append(
						"<script>observeDomChanges(document.getElementById('customcaptcha'),function(){setTimeout( \"getIFrameElement(window).updateHeight(jQuery(document).height());getIFrameElement(window).updateWidth(jQuery(document).width());\",1 )});</script>") //
				.append("<script src=\"") //
				.append(this.captchaJsSite) //
				.append("\" async defer></script>") //
				.append("</fieldset>");
	}

	/**
	 * ReCaptcha Version 1
	 */
	public void addCaptchaPanelV1(final StringBuilder aBuffer, final String language, final String wrongValueClass,
			final WebSession aWebSession) {
		aBuffer.append("<fieldset class=\"security-fieldset").append(wrongValueClass).append("\">"); //
		addErrorMessage(aBuffer, wrongValueClass, aWebSession);

		// The RecaptchaOptions script selects the custom theme and the recaptcha_widget container,
		// and it is written before the loader script near the end of the panel.
		aBuffer.append("<script type=\"text/javascript\">") //
				.append(" var RecaptchaOptions = {") //
				.append("theme : 'custom', custom_theme_widget: 'recaptcha_widget'") //
				.append("};</script>");

		// The text input is named recaptcha_response_field, the parameter verifyCaptchaV1 reads.
		// The links call the library's reload and switch_type functions. The
		// recaptcha_only_if_image and recaptcha_only_if_audio classes wrap the switch link for the
		// other mode.
		aBuffer.append("<div id=\"recaptcha_widget\" style=\"min-height:150px\">") //
				.append("<div id=\"recaptcha_image\"></div>") //
				.append("<span class=\"recaptcha_only_if_image\"></span><span class=\"recaptcha_only_if_audio\"></span>") //
				// Enter captcha answer
				.append(" <div class=\"content-div\"> ")
				.append("<input placeholder=\"")
				.append(aWebSession.getLocalization().getLocaleString("TXT_FORGOT_PASSWORD_CAPTCHA_PLACEHOLDER"))
				.append("\" type=\"text\" id=\"recaptcha_response_field\" name=\"recaptcha_response_field\" />")
				.append("</div> ")

				// Create a link to reload
				.append(" <div style=\"display:inline-block;\"> ")
				// Reload
				.append("<div style=\"display:inline-block;\">")
				.append("<a href=\"javascript:Recaptcha.reload()\">")
				.append(aWebSession.getLocalization().getLocaleString("TXT_FORGOT_PASSWORD_GET_ANOTHER_CAPTCHA"))
				.append("</a></div> ")
				//Change to audio
				.append("  <div class=\"recaptcha_only_if_image\" style=\"display:inline-block;\">")
				.append("<a href=\"javascript:Recaptcha.switch_type('audio')\">")
				.append(aWebSession.getLocalization().getLocaleString("TXT_FORGOT_PASSWORD_GET_AUDIO_CAPTCHA"))
				.append("</a></div> ")
				// Change to image
				.append("  <div class=\"recaptcha_only_if_audio\" style=\"display:inline-block;\">")
				.append("<a href=\"javascript:Recaptcha.switch_type('image')\">")
				.append(aWebSession.getLocalization().getLocaleString("TXT_FORGOT_PASSWORD_GET_IMAGE_CAPTCHA"))
				.append("</a></div> ")
				// Complete row
				.append("</div>");

		// The site key goes into the loader script URL as the k query parameter.
		aBuffer.append("<script type=\"text/javascript\"   src=\"").append(this.captchaJsSite)
		.append("?k=" + this.sitekey + "\">") //
		.append("          </script>");

		// Closes the recaptcha_widget div opened above, then the fieldset.
		aBuffer.append("</div></fieldset>");
	}

	/**
	 * Draws the V2 checkbox widget plus a script that keeps the embedding iframe sized to the
	 * page. The widget submits its token as g-recaptcha-response, the parameter verifyCaptchaV2
	 * reads.
	 */
	public void addCaptchaPanelV2(final StringBuilder aBuffer, final String language, final String wrongValueClass,
			final WebSession aWebSession) {

		aBuffer.append("<fieldset class=\"security-filedset").append(wrongValueClass).append("\">"); //

		addErrorMessage(aBuffer, wrongValueClass, aWebSession);

		// hl is the escaped locale up to its first underscore, so de_DE gives de. The script
		// resizes the iframe after any DOM change. Once an element with class gc-bubbleDefault
		// appears, the script also watches the style of that element's parent. While the parent is
		// hidden, the frame returns to the size measured before the bubble appeared.
		aBuffer.append("<script src=\"") //
				.append(this.captchaJsSite) //
				.append("?hl=") //
				.append(OWASPHelper.escapeAll(language).split("_")[0]) //
				.append("\" async defer></script>") //
				.append("<div class=\"g-recaptcha\" style=\"min-height:85px;min-width:395px;\" data-sitekey=\"") //
				.append(this.sitekey).append("\"></div>").append("</fieldset>")
				.append("<script>\n") //
				.append("        var bubble=null;\n") //
				.append("        var initialWidth;\n") //
				.append("        var initialHeight;\n") //
				.append("        var iFrameElement=getIFrameElement(window);\n") //
				.append("        function updateSize(){\n") //
				.append("            if(!jQuery(\".gc-bubbleDefault\").length){\n") //
				.append("                initialHeight=jQuery(document).height();\n") //
				.append("                initialWidth=jQuery(document).width();\n") //
				.append("                iFrameElement.updateHeight(initialHeight);\n") //
				.append("                iFrameElement.updateWidth(initialWidth);\n") //
				.append("            }else{\n") //
				.append("                if(bubble==null && jQuery(\".gc-bubbleDefault\").length){\n") //
				.append("                    bubble=jQuery(\".gc-bubbleDefault\");\n") //
				.append("                    callback=function(){\n") //
				.append("                        console.log(\"visible:\"+(bubble.parent().css('visibility') === 'hidden') );\n") //
				.append("                        if (bubble.parent().css('visibility') === 'hidden'){\n") //
				.append(
						"                            setTimeout(\"iFrameElement.updateHeight(initialHeight); iFrameElement.updateWidth(initialWidth);\",1);\n") //
				.append("                        }else{\n") //
				.append(
						"                            setTimeout(\"iFrameElement.updateHeight(jQuery(document).height());iFrameElement.updateWidth(jQuery(document).width());\",1);\n") //
				.append("                        }\n") //
				.append("                    }\n") //
				.append(
						"                    var MutationObserver = window.MutationObserver || window.WebKitMutationObserver;\n") //
				.append("                    if(MutationObserver){\n") //
				.append("                       var observer = new MutationObserver(function(mutations) {\n") //
				.append("                            mutations.forEach(function(mutationRecord) {\n") //
				.append("                                callback();") //
				.append("                         })\n") //
				.append("                        });\n") //
				.append(
						"                        observer.observe(bubble.parent().get(0), { attributes : true, attributeFilter : ['style'] });\n") //
				.append("                      }else if(window.addEventListener){\n") //
				.append("                           document.documentElement.addEventListener('DOMAttrModified', function(e){\n") //
				.append("                               if (e.attrName === 'style') {\n") //
				.append("                                   callback();\n") //
				.append("                               }") //
				.append("                           },false);\n") //
				.append("                      }") //
				.append("                    if (bubble.parent().css('visibility') === 'hidden'){\n") //
				.append("                        iFrameElement.updateHeight(initialHeight);\n") //
				.append("                        iFrameElement.updateWidth(initialWidth);\n") //
				.append("                    }else{\n") //
				.append("                        iFrameElement.updateHeight(jQuery(document).height());\n") //
				.append("                        iFrameElement.updateWidth(jQuery(document).width());\n") //
				.append("                    }\n") //
				.append("                }\n").append("            }\n") //
				.append("        }\n") //
				.append(
						"        observeDomChanges(document,function(){setTimeout(\"updateSize()\",1 )})\n")//
				.append("</script>\n");
	}

	/**
	 * Fallback widget for browsers without JavaScript. It is an iframe that loads captchaJsSite
	 * with the site key and language, plus a textarea named g-recaptcha-response for the token.
	 * verifyCaptchaV2 reads that same parameter.
	 */
	public void addCaptchaPanelV2WithoutJS(final StringBuilder aBuffer, final String language,
			final String wrongValueClass, final WebSession aWebSession) {
		aBuffer.append("<fieldset class=\"security-filedset").append(wrongValueClass).append("\">"); //

		addErrorMessage(aBuffer, wrongValueClass, aWebSession);
		// The language is again the locale part before the first underscore.
		aBuffer.append(" <div style=\"width: 302px; height: 482px;\">") //
				.append("<div style=\"width: 302px; height: 422px; position: relative;\">") //
				.append("<div style=\"width: 302px; height: 422px;\">") //
				.append("<iframe src=\"").append(this.captchaJsSite).append("?k=").append(this.sitekey).append("&hl=")
				.append(OWASPHelper.escapeAll(language).split("_")[0])
				.append(
						"\"frameborder=\"0\" scrolling=\"no\" style=\"width: 302px; height:422px; border-style: none;\"></iframe>") //
				.append("</div>") //
				.append(
						"<div style=\"width: 302px; height: 60px; border-style: none; bottom: 12px; left: 25px; margin: 0px; padding: 0px; right: 25px;") //
				.append(
						"background: #f9f9f9; border: 1px solid #c1c1c1; border-radius: 3px;\">") //
				.append(
						"<textarea id=\"g-recaptcha-response\" name=\"g-recaptcha-response\" class=\"g-recaptcha-response\" ") //
				.append(
						"style=\"width: 250px; height: 40px; border: 1px solid #c1c1c1; margin: 10px 25px; padding: 0px; resize: none;\" value=\"\"></textarea>") //
				.append("</div>") //
				.append("</div>") //
				.append("<div id=\"html_element\"></div>") //
				.append("</fieldset>");
	}

	/**
	 * Draws the email input, refilled with the escaped previous value so that a rejected address
	 * can be edited. The field is named email, the parameter doPost reads.
	 */
	public void addEmailPanel(final StringBuilder aBuffer, final String wrongValueClass, final String email,
			final String serverName, final EvitaWebSession aEvitaWebSession, final WebSession aWebSession) {
		aBuffer.append("  <fieldset class=\"email-fieldset").append(wrongValueClass).append("\">"); //

		addErrorMessage(aBuffer, wrongValueClass, aWebSession);

		aBuffer.append("<div class=\"content-div\">") //
				.append("<input autocomplete=\"off\" type=\"text\" id=\"") //
				.append("ForgotPasswordEmailInputField") //
				.append("\" placeholder=\"") //
				.append(aWebSession.getLocalization().getLocaleString("TXT_FORGOT_PASSWORD_EMAIL_PLACEHOLDER")) //
				.append("\"  name=\"email\" id=\"email\" value=\"") //
				.append(OWASPHelper.escapeHtmlAttribute(email)) //
				.append("\"  tabindex=\"1\" class=\"email\"></input>") //
				.append("</div>") //
				.append("</fieldset>");
	}

	/**
	 * Writes the error-message div on every call. The div holds the localized error text only when
	 * wrongValueClass is non-empty. For example, null or an empty string gives an empty div, while
	 * " wrong-value" gives the message.
	 */
	private void addErrorMessage(final StringBuilder aBuffer, final String wrongValueClass, final WebSession aSession) {
		String message = "";
		if (wrongValueClass != null && !wrongValueClass.isEmpty()) {
			message = aSession.getLocalization().getLocaleString("TXT_FORGOT_PASSWORD_ERROR_MESSAGE");
		}
		addMessage(aBuffer, message);
	}

	/**
	 * Writes one hidden input, with both the name and the value escaped for an HTML attribute.
	 */
	private void addHiddenParameter(final StringBuilder aBuffer, final String aParameterName,
			final String aDefaultValue) {
		aBuffer.append(
				"<input type=\"hidden\" name=\"" + OWASPHelper.escapeHtmlAttribute(aParameterName) + "\" value=\"" //$NON-NLS-1$$
						+ OWASPHelper.escapeHtmlAttribute(aDefaultValue) + "\"/>"); //$NON-NLS-1$
	}

	/**
	 * Each value first passes through EvitaWebHelper.getValueWithoutNull. The faction input is
	 * always written empty; the back button from addSubmitButton sets it to back, and doPost
	 * answers that with the email page.
	 */
	private void addHiddenParameters(final StringBuilder aBuffer, final HttpServletRequest aReq) {
		// simply pass all parameters through
		addHiddenParameter(aBuffer, "server", EvitaWebHelper.getValueWithoutNull(aReq.getParameter("server"))); //$NON-NLS-1$ //$NON-NLS-2$
		addHiddenParameter(aBuffer, "system", EvitaWebHelper.getValueWithoutNull(aReq.getParameter("system"))); //$NON-NLS-1$ //$NON-NLS-2$
		addHiddenParameter(aBuffer, "locale", EvitaWebHelper.getValueWithoutNull(aReq.getParameter("locale"))); //$NON-NLS-1$ //$NON-NLS-2$
		addHiddenParameter(aBuffer, "email", EvitaWebHelper.getValueWithoutNull(aReq.getParameter("email"))); //$NON-NLS-1$ //$NON-NLS-2$
		addHiddenParameter(aBuffer, "faction", ""); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * The message goes into the div as is. addErrorMessage passes either localized text or an
	 * empty string.
	 */
	private void addMessage(final StringBuilder aBuffer, final String aMessage) {
		aBuffer.append("<div class=\"error-message\">").append(aMessage).append("</div>");
	}

	/**
	 * Writes the start of every page: the stylesheet, jQuery, basic.js and the UTF-8 meta tag.
	 * jQuery has to load here because inline scripts later on each page call it.
	 */
	private void addOpenHtmlAndHead(final StringBuilder aBuffer) {
		aBuffer.append(
				"<!DOCTYPE html><html><head><link rel=\"stylesheet\" href=\"css/main.css?").append("V09.00p2.1").append("\" type=\"text/css\"/>");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		aBuffer //
				.append("<script src=\"js/external/jquery.min.js?b=").append("1193") //$NON-NLS-1$ //$NON-NLS-2$
				.append("\"></script>");//$NON-NLS-1$
		aBuffer //
				.append("<script src=\"basic.js?b=").append("1193") //$NON-NLS-1$ //$NON-NLS-2$
				.append("\"></script>"); //$NON-NLS-1$
		aBuffer.append("<meta HTTP-EQUIV=\"Content-Type\" CONTENT=\"text/html; charset=UTF-8\"/>");//$NON-NLS-1$
	}

	/**
	 * Draws the submit button named aName and a cancel button. With aCloseInsteadOfBack set, the
	 * cancel button closes the embedding iframe. Otherwise it sets the hidden faction input to
	 * back and submits the first form, which needs the faction input written by
	 * addHiddenParameters.
	 */
	private void addSubmitButton(final StringBuilder aBuffer, final String aName, final String aSubmitLabel, //
			final String aCancelLabel, final boolean aCloseInsteadOfBack) {

		aBuffer.append("<fieldset class=\"send-fieldset\">"); //
		// aName becomes the button's name, so the request contains that parameter only when this
		// button was pressed. requestMailAdress and requestCaptcha test for exactly that.
		aBuffer.append( //
				"<input type=\"submit\" value=\"").append(aSubmitLabel)//$NON-NLS-1$//
				.append("\" class=\"gwt-Button call-to-action\" id=\"")//$NON-NLS-1$
				.append("IconOk") //$NON-NLS-1$
				.append("\" tabindex=\"3\" name=\"").append(aName).append("\">"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		if (aCloseInsteadOfBack) {
			aBuffer.append( //
					"<input type=\"button\" value=\"").append(aCancelLabel)//$NON-NLS-1$
					.append("\" class=\"gwt-Button\" name=\"backbutton\" onclick=\"getIFrameElement(window).close();\">"); //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
		} else {
			aBuffer.append(// go back button
					"<input type=\"button\" value=\"").append(aCancelLabel)//$NON-NLS-1$
					.append(//
							"\" class=\"gwt-Button\" name=\"backbutton\" onclick=\"$('input[name=faction]').attr('value', 'back');document.forms[0].submit();\">"); //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
		}
		aBuffer.append("</fieldset>"); //$NON-NLS-1$
	}

	/**
	 * Hides the wait overlay that openForm's onsubmit shows, then shrinks the iframe to 100 by
	 * 100. Once the document is ready, it resizes the iframe to the measured document size.
	 */
	private void closeBodyAndHtml(final StringBuilder aBuffer) {
		aBuffer.append(
				"<script>getIFrameElement(window).hidePleaseWait();getIFrameElement(window).updateHeight(100);getIFrameElement(window).updateWidth(100);jQuery(document).ready(function () {setTimeout( \"getIFrameElement(window).updateHeight(jQuery(document).height());getIFrameElement(window).updateWidth(jQuery(document).width());\",1 );})</script>"); //$NON-NLS-1$//$NON-NLS-2$
		aBuffer.append("</body></html>"); //$NON-NLS-1$
	}

	private void closeForm(final StringBuilder aBuffer) {
		aBuffer.append("</form></div>"); //$NON-NLS-1$
	}

	/**
	 * Closes the form and the main div, then the body and html. Pages that opened a form end with
	 * this.
	 */
	private void closeFormAndHtml(final StringBuilder aBuffer) {
		closeForm(aBuffer);
		closeBodyAndHtml(aBuffer);
	}

	private void closeHeadAndOpenBody(final StringBuilder aBuffer) {
		aBuffer.append("</head><body style=\"background-color:transparent\">");
	}

	/**
	 * Reads the boolean success field of the verification reply. Malformed JSON, a missing success
	 * field or a value getBoolean cannot read all throw JSONException. That exception is logged
	 * together with the reply, and the result is false.
	 */
	private boolean isCaptchaOk(final String aJson) {
		boolean success = false;
		try {
			final JSONObject jsonObject = new JSONObject(aJson);
			success = jsonObject.getBoolean("success"); //$NON-NLS-1$
		} catch (final JSONException exc) {
			LOG.error("Parsing of the captcha verification site answer not possible. (Answer:" + aJson + ")", exc); //$NON-NLS-1$  //$NON-NLS-2$
		}
		return success;
	}

	/**
	 * Check if the given string is a mail adress
	 *
	 * @param mailAdress
	 * @return true if mail
	 */
	private boolean isMail(final String mailAdress) {
		// Must match the whole string: a local part of letters, digits and ._%+-, an @, a domain
		// of letters, digits, dots and hyphens, then a dot and at least two letters. A value with
		// no dot after the @ is rejected, and so is one ending in a one-letter part. Surrounding
		// spaces also fail, because matches() covers the entire input.
		final String mailPattern = "\\b[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}\\b"; //$NON-NLS-1$
		final Pattern pattern = Pattern.compile(mailPattern);
		final Matcher matcher = pattern.matcher(mailAdress);
		return matcher.matches();
	}

	/**
	 * No action is set, so the form posts back to this same URL. On submit it shows the wait
	 * overlay with the argument 30000, and closeBodyAndHtml hides it again on the next page.
	 */
	private void openForm(final StringBuilder aBuffer) {
		aBuffer.append("<form method=\"post\"  accept-charset=\"").append("UTF-8").append("\"" + //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
				" onsubmit=\"" + "javascript:getIFrameElement(window).showPleaseWait(" //$NON-NLS-1$ //$NON-NLS-2$
				+ "30000" + ");" + //$NON-NLS-1$ //$NON-NLS-2$
				"\">");//$NON-NLS-1$
	}

	private void openMainDiv(final StringBuilder aBuffer) {
		aBuffer.append("<div class=\"forgot-password\">"); //$NON-NLS-1$
	}

	/**
	 * The localized headline is escaped before it is written.
	 */
	private void addHeadline(final StringBuilder aBuffer, final WebSession aWebSession) {
		aBuffer.append("<div class=\"headline\">" + OWASPHelper.escapeHtmlAttribute(
				aWebSession.getLocalization().getLocaleString("FORGOT_PASSWORD_HEADLINE")) + "</div>"); //$NON-NLS-1$//$NON-NLS-2$

	}

	/**
	 * Builds the separate captcha page. doPost reaches it only for a non-V2 version, because V2
	 * shows its captcha on the email page. The submit button is named continueButton2, and the
	 * cancel button goes back to the email page through the faction parameter.
	 */
	private void requestCaptcha(final HttpServletRequest aReq, final String locale,
			final boolean mailAvailable, final boolean verificationSuccesful, //
			final StringBuilder aBuffer, final WebSession aWebSession) {
		addOpenHtmlAndHead(aBuffer);
		closeHeadAndOpenBody(aBuffer);
		openMainDiv(aBuffer);
		addHeadline(aBuffer, aWebSession);
		openForm(aBuffer);
		if (mailAvailable) {
			// The panel is marked wrong only after this page was submitted and verification
			// failed, so the first display shows no error.
			final boolean clickedContinueButton = aReq
					.getParameter("continueButton2") != null; //$NON-NLS-1$
			String wrongValueClass = ""; //$NON-NLS-1$
			if (clickedContinueButton && !verificationSuccesful) {
				wrongValueClass = " wrong-value"; //$NON-NLS-1$
			}
			// A null version, or an unlisted one, draws no panel, only the buttons.
			if (this.version != null) {
				switch (this.version) {
					case V1:
						addCaptchaPanelV1(aBuffer, locale, wrongValueClass, aWebSession);
						break;
					case V2:
						addCaptchaPanelV2(aBuffer, locale, wrongValueClass, aWebSession);
						break;
					case V2WithoutJs:
						addCaptchaPanelV2WithoutJS(aBuffer, locale, wrongValueClass, aWebSession);
						break;
					case CUSTOM:
						addCaptchaPanelCustom(aBuffer, locale, wrongValueClass, aWebSession);
						break;
					default:
						break;
				}
			}
		}
		addSubmitButton(aBuffer, "continueButton2", //$NON-NLS-1$
				aWebSession.getLocalization().getLocaleString("BTN_OK"), //$NON-NLS-1$
				aWebSession.getLocalization().getLocaleString("BTN_ABBRECHEN"), false); //$NON-NLS-1$
		// This page has no email field, so the email typed earlier reaches the next post only
		// through these hidden inputs.
		addHiddenParameters(aBuffer, aReq);
		closeFormAndHtml(aBuffer);
	}

	/**
	 * Builds the email page. It looks up the server and then the system; if either is missing, the
	 * miss is logged and only the headline and an empty form are drawn. Otherwise the page gets
	 * the email panel, the V2 captcha when V2 is configured, the buttons, the hidden parameters
	 * and, when configured, a hint naming the server and system.
	 */
	private void requestMailAdress(final String system, final String server, final String email, final String locale,
			final boolean mailAvailable, final boolean verificationSuccesful, //
			final HttpServletRequest aReq, final StringBuilder aBuffer, final EvitaWebSession aEvitaWebSession,
			final WebSession aWebSession) {
		addOpenHtmlAndHead(aBuffer);
		closeHeadAndOpenBody(aBuffer);
		openMainDiv(aBuffer);
		addHeadline(aBuffer, aWebSession);
		openForm(aBuffer);

		String wrongValueClass = ""; //$NON-NLS-1$
		// The email is flagged only after this page's continue button was pressed and the value is
		// empty or fails isMail.
		final boolean clickedContinueButton = aReq
				.getParameter(CONTINUE_BUTTON) != null;
		if (clickedContinueButton && (email == null || email.isEmpty() || !isMail(email))) {
			wrongValueClass = " wrong-value"; //$NON-NLS-1$
		}

		final DoxisServer lDoxisServer = aEvitaWebSession.getDocumentServer(server);
		if (lDoxisServer != null) {
			final ISystem lISystem = lDoxisServer.getDocumentServer().getSystem(system);
			if (lISystem != null) {
				addEmailPanel(aBuffer, wrongValueClass, email != null ? email : "", lDoxisServer.getName(), //$NON-NLS-1$
						aEvitaWebSession, aWebSession);
				// Only V2 puts the captcha on this page. Other versions get a continue-labelled
				// button here and show their captcha on the next page, built by requestCaptcha.
				// Without mailAvailable, the page has just the email field and an OK button. In
				// all three variants, cancel closes the iframe.
				if (mailAvailable && this.version == CaptchaVersion.V2) {
					String captchaWrongValueClass = ""; //$NON-NLS-1$
					if (clickedContinueButton && !verificationSuccesful) {
						captchaWrongValueClass = " wrong-value"; //$NON-NLS-1$
					}
					addCaptchaPanelV2(aBuffer, locale, captchaWrongValueClass, aWebSession);
					addSubmitButton(aBuffer, CONTINUE_BUTTON, aWebSession.getLocalization().getLocaleString("BTN_OK"), //$NON-NLS-1$
							aWebSession.getLocalization().getLocaleString("BTN_ABBRECHEN"), true); //$NON-NLS-1$
				} else if (mailAvailable && this.version != CaptchaVersion.V2) {
					addSubmitButton(aBuffer, CONTINUE_BUTTON,
							aWebSession.getLocalization().getLocaleString("TXT_FORGOT_PASSWORD_CONTINUE_BUTTON"), //$NON-NLS-1$
							aWebSession.getLocalization().getLocaleString("BTN_ABBRECHEN"), true); //$NON-NLS-1$
				} else {
					addSubmitButton(aBuffer, CONTINUE_BUTTON, aWebSession.getLocalization().getLocaleString("BTN_OK"), //$NON-NLS-1$
							aWebSession.getLocalization().getLocaleString("BTN_ABBRECHEN"), true); //$NON-NLS-1$
				}
				addHiddenParameters(aBuffer, aReq);

				// insert system info (to give the user a hint)
				String systemInfo = ""; //$NON-NLS-1$
				if (isShowServers(aWebSession)) {
					systemInfo = OWASPHelper.escapeHtmlAttribute(lDoxisServer.getName());
				}
				// Example: with the server shown for server A and the system shown with display
				// string B, the hint text is "A / B". If only one of them is shown, there is no
				// separator.
				if (isShowSystems(aWebSession, lDoxisServer)) {
					if (!systemInfo.isEmpty()) {
						systemInfo += " / "; //$NON-NLS-1$
					}
					systemInfo += OWASPHelper.escapeHtmlAttribute(lISystem.getDisplayString());
				}
				if (!systemInfo.isEmpty()) {
					// The hint fieldset reuses the email field's wrongValueClass.
					aBuffer.append("  <fieldset class=\"system-fieldset").append(wrongValueClass).append("\">"); //$NON-NLS-1$
					aBuffer.append("<div class=\"systeminfo\">") //$NON-NLS-1$
							.append(aWebSession.getLocalization().getLocaleString("TXT_FORGOT_PASSWORD_SYSTEMINFO")) //$NON-NLS-1$
							.append(" ").append(systemInfo) //$NON-NLS-1$
							.append("</div>"); //$NON-NLS-1$
					aBuffer.append("</fieldset>");
				}
			} else {
				LOG.error("System does not exist '" + system + "'");
			}
		} else {
			LOG.error("Document Server not available '" + server + "'");
		}
		closeFormAndHtml(aBuffer);
	}

	/**
	 * True when the scripted system list for this server does not have exactly one entry and the
	 * default server profile shows customers on the login screen. The profile flag is read only
	 * when the count differs from one. An RPCException is logged and hides the systems.
	 */
	private boolean isShowSystems(final WebSession aWebSession, final DoxisServer lDoxisServer) {
		try {
			return (aWebSession.getCache().getDoxisSystemsCache()
					.getSystemsAfterScripting(aWebSession.getLoginScripting(), lDoxisServer).getSortedSystems()
					.size() != 1) &&
					aWebSession.getEvitaWebSession().getServers().getDefaultServerProfileInfo()
					.isShowCustomersInTheLoginScreen();
		} catch (final RPCException e) {
			LOG.error("", e); //$NON-NLS-1$
			return false;
		}
	}

	/**
	 * Same rule for servers: the number of document servers is not exactly one, and the profile
	 * flag for server profiles is set.
	 */
	private boolean isShowServers(final WebSession aWebSession) {
		return (aWebSession.getEvitaWebSession().getDocumentServers().size() != 1) &&
				aWebSession.getEvitaWebSession().getServers().getDefaultServerProfileInfo()
				.isShowServerProfilesInTheLoginScreen();
	}

	/**
	 * Asks the document server to send a reset mail with a link back to this application, then
	 * draws the confirmation page. The page is the same whether or not the server was found, and
	 * whether the mail call succeeded or a BlueLineException was only logged.
	 */
	private StringBuilder sendMail(final HttpServletRequest aReq, final String system, final String server,
			final String email, final String locale, final String codeserver, final StringBuilder aBuffer,
			final EvitaWebSession aEvitaWebSession, final WebSession aWebSession) throws EvitaWebException {

		final DoxisServer lDoxisServer = aEvitaWebSession.getDocumentServer(server);
		if (lDoxisServer != null) {
			try {
				final ISystem lISystem = lDoxisServer.getDocumentServer().getSystem(system);

				final Properties lProp = new Properties();
				lProp.put("Global.ClientVersionIdentifier", CubeHelper.getClientInstallationId(false)); //$NON-NLS-1$

				// do scripting on parameters
				final Map<String, String> lParameters = new HashMap<>();
				lParameters.put("locale", locale); //$NON-NLS-1$
				lParameters.put("system", system); //$NON-NLS-1$
				lParameters.put("server", server); //$NON-NLS-1$
				// Login scripting receives the mutable map and can change or add parameters before
				// the link is built.
				if (aWebSession.getLoginScripting() != null) {
					aWebSession.getLoginScripting().onGenerateForgotPasswordLink(lParameters);
				}

				// The link is the web app URL, a ?, then each escaped key=value pair followed by
				// &. For example, {locale=de, system=S} gives ?locale=de&system=S&, or the other
				// order, because HashMap iteration order is not fixed. A code server value is
				// appended right after the last &.
				final StringBuilder lUrlString = new StringBuilder(CubeFeeds.getWebCubeURL(aReq));
				lUrlString.append("?"); //$NON-NLS-1$
				for (final Map.Entry<String, String> mapElement : lParameters.entrySet()) {
					lUrlString.append(OWASPHelper.escapeURL(mapElement.getKey())).append("=") //$NON-NLS-1$
							.append(OWASPHelper.escapeURL(mapElement.getValue())).append("&"); //$NON-NLS-1$
				}
				if (codeserver != null && !codeserver.isEmpty()) {
					lUrlString.append("gwt.codesvr=").append(OWASPHelper.escapeURL(codeserver)); //$NON-NLS-1$
				}

				lDoxisServer.getDocumentServer().sendPasswordResetMail(
						lISystem,
						email,
						null, null,
						locale, //
						lUrlString.toString(), //
						lProp //
						);
			} catch (final BlueLineException lE) {
				LOG.error("sendPasswordResetMail failed for mail:" + email, lE); //$NON-NLS-1$
			}
		}

		// send new page anyway

		addOpenHtmlAndHead(aBuffer);
		closeHeadAndOpenBody(aBuffer);
		openMainDiv(aBuffer);

		addHeadline(aBuffer, aWebSession);

		// The escaped address is passed as the first placeholder value of the confirmation text.
		final String lConfirmMessage = MessageFormat //
				.format( //
						aWebSession.getLocalization().getLocaleString("TXT_FORGOT_PASSWORD_CONFIRM_MSG"), //
						OWASPHelper.escapeHtmlAttribute(email) //
						);

		aBuffer.append("<table><tr><td><div class=\"succeeded-message\">") //$NON-NLS-1$
				.append(lConfirmMessage) //
				.append("</div></td></tr></table>"); //$NON-NLS-1$

		final String closeSubmitLabel = aWebSession.getLocalization().getLocaleString("BTN_SCHLIEBEN"); //$NON-NLS-1$

		// The close control is a submit input whose onclick closes the iframe. This page opens no
		// form, so there is nothing for it to post.
		aBuffer.append("<fieldset class=\"send-fieldset\">") //
				.append( // submit button acting as close button
						"<input type=\"submit\" value=\"").append(closeSubmitLabel)//$NON-NLS-1$//
				.append("\" class=\"gwt-Button call-to-action\" id=\"")//$NON-NLS-1$//
				.append("IconCancel") //$NON-NLS-1$
				.append("\" tabindex=\"3\" onclick=\"getIFrameElement(window).close();\"></fieldset></div>"); //$NON-NLS-1$

		// This page uses closeBodyAndHtml rather than closeFormAndHtml because it opened no form.
		// The main div was already closed in the fieldset markup above.
		closeBodyAndHtml(aBuffer);

		return aBuffer;
	}

	/**
	 * Shows a page with an unexpected error message.
	 */
	private void unkownError(final StringBuilder aBuffer, final WebSession aWebSession) {
		// Error page with the localized ERR_UNEXPECTED text and no headline, form or buttons.
		addOpenHtmlAndHead(aBuffer);
		closeHeadAndOpenBody(aBuffer);
		openMainDiv(aBuffer);
		aBuffer.append(aWebSession.getLocalization().getLocaleString("ERR_UNEXPECTED"));
		aBuffer.append("</div>"); //$NON-NLS-1$
		closeBodyAndHtml(aBuffer);
	}

	/**
	 * Verify the captcha with the captcha verification site
	 *
	 * @param aReq
	 * @return true if the captcha could be verified or no captcha version is configured
	 */
	private boolean verifyCaptcha(final HttpServletRequest aReq) {
		// Starts as false, so both the default branch and an IOException from any verifier count
		// as a failed check. Only a null version skips verification and returns true.
		boolean resp = false;
		if (this.version != null) {
			try {
				switch (this.version) {
					case V1:
						resp = verifyCaptchaV1(aReq);
						break;
					case V2:
					// The JS and no-JS V2 panels both submit g-recaptcha-response, so one verifier
					// serves both.
					case V2WithoutJs:
						resp = verifyCaptchaV2(aReq);
						break;
					case CUSTOM:
						resp = verifyCustomCaptcha(aReq);
						break;
					default:
						break;
				}
			} catch (final IOException exc) {
				// Every verifier calls captchaVerificationSite, so the logged base URL is the one
				// whose call failed.
				LOG.error("Connection to captcha verification site not possible. (" + this.captchaVerificationSite + ")", exc); //$NON-NLS-1$ //$NON-NLS-2$
			}
		} else {
			resp = true;
		}
		return resp;
	}

	private boolean verifyCaptchaV1(final HttpServletRequest aReq) throws IOException {
		final String challenge = aReq.getParameter("recaptcha_challenge_field"); //$NON-NLS-1$
		final String response = aReq.getParameter("recaptcha_response_field"); //$NON-NLS-1$
		// An empty answer fails without any network call.
		if (response == null || response.isEmpty()) {
			return false;
		}
		// remoteip is the address of this server's local host, looked up on each call.
		// getLocalHost can throw UnknownHostException, an IOException that verifyCaptcha turns
		// into false.
		final String remoteip = InetAddress.getLocalHost().getHostAddress();

		// The answer and challenge are URL-encoded as UTF-8. String.valueOf turns a missing
		// challenge into the text null instead of throwing.
		final URL url = new URL(
				this.captchaVerificationSite + "?privatekey=" + this.secretSiteKey + "&response=" + URLEncoder.encode(response, "UTF-8") + "&challenge=" + URLEncoder.encode(String.valueOf(challenge), "UTF-8") + "&remoteip=" + remoteip); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		final URLConnection connection = url.openConnection();
		try (BufferedReader r = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
			// Only the first reply line decides: it must equal true, ignoring case. An empty reply
			// gives null and so false.
			final String line = r.readLine();
			return "true".equalsIgnoreCase(line); //$NON-NLS-1$
		}
	}

	private boolean verifyCaptchaV2(final HttpServletRequest aReq) throws MalformedURLException, IOException {
		final String response = aReq.getParameter("g-recaptcha-response"); //$NON-NLS-1$
		if (response == null || response.isEmpty()) {
			return false;
		}

		// The check is a GET request with the secret and the URL-encoded token as query
		// parameters.
		final URL url = new URL(this.captchaVerificationSite + "?secret=" + this.secretSiteKey + "&response=" + URLEncoder.encode(response, "UTF-8")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		final URLConnection connection = url.openConnection();
		try (BufferedReader r = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
			String line;
			String json = "";
			// Lines are joined without separators before parsing. JSON tolerates this, since line
			// breaks between tokens are only whitespace.
			while ((line = r.readLine()) != null) {
				json += line;
			}
			return isCaptchaOk(json);
		}
	}

	private boolean verifyCustomCaptcha(final HttpServletRequest aReq) throws MalformedURLException, IOException {
		// The custom answer comes from the captcha parameter; an empty one fails without calling
		// out.
		final String response = aReq.getParameter("captcha"); //$NON-NLS-1$
		if (response == null || response.isEmpty()) {
			return false;
		}

		final URL url = new URL(this.captchaVerificationSite + "?secret=" + this.secretSiteKey + "&captcha=" + URLEncoder.encode(response, "UTF-8")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		final URLConnection connection = url.openConnection();
		try (BufferedReader r = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
			// As in V1, the first reply line must read true, ignoring case.
			final String line = r.readLine();
			return "true".equalsIgnoreCase(line); //$NON-NLS-1$
		}
	}

	@Override
	protected void doGet(final HttpServletRequest req, final HttpServletResponse resp)
			throws ServletException, IOException {
		// GET and POST share one handler, so a first visit by link goes through the same decisions
		// as a form post.
		doPost(req, resp);
	}

	@Override
	protected void doPost(final HttpServletRequest req, final HttpServletResponse resp)
			throws ServletException, IOException {
		// The request encoding must be set before any parameter is read; once the container has
		// decoded the parameters, the call has no effect.
		resp.setContentType("text/html; charset=UTF-8");//$NON-NLS-1$
		req.setCharacterEncoding("UTF-8");//$NON-NLS-1$

		try {
			// The captcha settings are copied into instance fields on every request, before any
			// panel or verifier reads them. Every method below relies on this order.
			final EvitaWebSession lEvitaWebSession = EvitaWebSession.getEvitaWebSession(getServletConfig());
			final CaptchaConfigurations lForgotPasswordConf = lEvitaWebSession.getForgotPasswordConf();
			// Get the site and secret site keys of the configured captcha
			final SecurityMechanismTransferObject securityMechanismTO = lForgotPasswordConf.getSecurityMechanism();
			// Site and secret keys are decrypted for any configured mechanism but a custom one,
			// keyed by the mechanism id; the admin tool stores a custom mechanism's keys empty
			// and unencrypted.
			if (securityMechanismTO != null && securityMechanismTO.getCaptchaVersion() != CaptchaVersion.CUSTOM) {
				final String codeSystem = securityMechanismTO.getSecurityMechanismId();
				this.sitekey = CubeCaptchaVersionHelper
						.decryptKeys(lForgotPasswordConf.getCaptchaSiteKey(), codeSystem);
				this.secretSiteKey = CubeCaptchaVersionHelper.decryptKeys(lForgotPasswordConf.getCaptchaSecretSiteKey(),
						codeSystem);
			}
			// The URLs and the version are copied for every mechanism, including custom, unlike
			// the keys above.
			this.captchaVerificationSite = lForgotPasswordConf.getCaptchaVerificationUrl();
			this.captchaJsSite = lForgotPasswordConf.getCaptchaJsUrl();
			this.version = lForgotPasswordConf.getCaptchaVersion();

			// get parameters
			String system = req.getParameter("system"); //$NON-NLS-1$
			String server = req.getParameter("server"); //$NON-NLS-1$
			// If the server parameter is missing or empty, servername is used instead.
			if (null == server || "".equals(server)) { //$NON-NLS-1$
				// try "servername" as a backup
				server = EvitaWebHelper.getValueWithoutNull(req.getParameter("servername")); //$NON-NLS-1$
			}

			final String email = req.getParameter("email"); //$NON-NLS-1$
			final String locale = req.getParameter("locale"); //$NON-NLS-1$
			final String gwtCodeServer = req.getParameter("gwt.codesvr"); //$NON-NLS-1$
			final String faction = req.getParameter("faction"); //$NON-NLS-1$
			// get Websession
			final WebSession lWebSession = WebSession.getWebSession(req);
			// The GUI language is set from locale before any localized text for the page is
			// fetched.
			lWebSession.setGuiLanguage(locale);
			final boolean mailAvailable = lForgotPasswordConf.isForgotPasswordAvailable();
			final StringBuilder lResponseBuffer = new StringBuilder(512);
			// Verification runs on every request, including a first visit with no answer. In that
			// case every non-null version returns false without calling out, and the failure shows
			// as an error only once a continue button has been pressed.
			final boolean verificationSuccesful = verifyCaptcha(req);
			// Dispatch order below: back, a bad email or a failed V2 check gives the email page;
			// any other failed check gives the captcha page; with system, server, email and locale
			// all non-empty, the mail is sent; anything else gets the error page. Example: a valid
			// email, the CUSTOM version and no answer yet gives the captcha page; a correct answer
			// on the next post leads to sendMail.
			boolean isMailInvalid = false;
			// The email is judged only when reset mails are available. Without that setting, any
			// value, even an empty one, passes this check.
			if (mailAvailable && (email == null || email.isEmpty() || !isMail(email))) {
				isMailInvalid = true;
			}
			// Request
			if ("back".equals(faction) || isMailInvalid //$NON-NLS-1$
					|| (this.version == CaptchaVersion.V2 && mailAvailable && !verificationSuccesful)) {
				// Ask for the mail
				requestMailAdress(system, server, email, locale, mailAvailable, verificationSuccesful, req,
						lResponseBuffer, lEvitaWebSession, lWebSession);
			} else if (mailAvailable && !verificationSuccesful) {
				// Ask for the captcha
				requestCaptcha(req, locale, mailAvailable, verificationSuccesful, lResponseBuffer, lWebSession);
			} else if (system != null && !system.isEmpty() && server != null && !server.isEmpty() && email != null
					&& !email.isEmpty() && locale != null && !locale.isEmpty() && (!mailAvailable || (mailAvailable
					&& verificationSuccesful))) {
				// No more inputs... Send the mail!
				sendMail(req, system, server, email, locale, gwtCodeServer, lResponseBuffer, lEvitaWebSession,
						lWebSession);
			} else {
				// unkown error
				unkownError(lResponseBuffer, lWebSession);
			}

			// Nothing is written until the page is complete, so an exception while building leaves
			// the whole response to ExceptionHandler.
			resp.getWriter().append(lResponseBuffer);
		} catch (final Exception e) {
			LOG.error("Exception in ForgotPassword", e);
			ExceptionHandler.handleExceptionFromServlet(req, resp, WebSession.getWebSession(req), e, "");
		} finally {
			// The writer is closed in every case, including after ExceptionHandler has handled an
			// exception.
			resp.getWriter().close();

		}

	}

}
