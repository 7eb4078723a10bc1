/*
 * Wraps the ESAPI encoder and validator in static helpers that encode text for HTML, HTML
 * attributes, URLs, JavaScript, CSS and VBScript, and that decode HTML and canonicalize input.
 * Most methods pass straight through to ESAPI.encoder(). escapeURL and getSafeString catch ESAPI's
 * checked errors, log them and return an empty string instead.
 */
package com.sytavia.cubeHelper.server;

import com.sytavia.cubeHelper.client.text.StringHelper;

import org.apache.log4j.Logger;
import org.owasp.esapi.ESAPI;
import org.owasp.esapi.errors.EncodingException;
import org.owasp.esapi.errors.IntrusionException;
import org.owasp.esapi.errors.ValidationException;

public class OWASPHelper {
	
	private static final Logger LOG = Logger.getLogger(OWASPHelper.class.getName()); 
	
	private OWASPHelper(){
		// static only
	}
	
	public static String escapeHtml(String input){
		return ESAPI.encoder().encodeForHTML(input);
	}
	
	public static String escapeURL(String input){
		try {
			return ESAPI.encoder().encodeForURL(input);
		} catch (EncodingException e) {
			// An encoding failure does not reach the caller, which gets an empty string just as it
			// would for encoding empty input.
			LOG.error("Can't encode url['s']",e);
			return "";
		}
	}
	
	public static String canonicalize(String input){
		return ESAPI.encoder().canonicalize(input);
	}
	public static String escapeJavaScript(String input){
		return ESAPI.encoder().encodeForJavaScript(input);
	}
	public static String escapeCSS(String input){
		return ESAPI.encoder().encodeForCSS(input);
	}
	public static String escapeHtmlAttribute(String input){
		return ESAPI.encoder().encodeForHTMLAttribute(input);
	}
	public static String unescapeHtml(String input){
		return ESAPI.encoder().decodeForHTML(input);
	}
	public static String escapeVBScript(String input){
		return ESAPI.encoder().encodeForVBScript(input);
	}
	
	/**
	 * Encodes in three passes: HTML first, then JavaScript on that result, then HTML attribute on
	 * that. Each later pass also encodes the escape characters that the earlier passes produced.
	 */
	public static String escapeAll(String input){
		return escapeHtmlAttribute(escapeJavaScript(escapeHtml(input)));		
	}
	
	/**
	 * A null array gives an empty array, not null. Each element, null or not, goes through the
	 * single-string escapeHtml in the same order.
	 */
	public static String[] escapeHtml(String[] strings){
		if(strings==null){
			return new String[0];
		}
		String[] escapedItems=new String[strings.length];
		for (int i=0; i<strings.length;i++){			
			escapedItems[i]=OWASPHelper.escapeHtml(strings[i]);
		}
		return escapedItems;
	}

	public static String getSafeString(String original, String context, String type,
			boolean allowNull) {
		// Blank input returns early without validation. A ValidationException or
		// IntrusionException leaves this empty initial value in place, so every failure also gives
		// an empty string. Input is limited to 100000 characters.
		String returnValue = "";
		try {
			if (StringHelper.isBlank(original)) {
				return "";
			}
			returnValue = ESAPI.validator().getValidInput(context, original, type, 100000, allowNull);
		} catch (ValidationException e) {
			LOG.error("Error while validation",e);
		} catch (IntrusionException e) {
			LOG.error("Error while validation",e);
		}

		return returnValue;
	}

}
