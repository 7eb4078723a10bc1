/*
 * Stores a user's preview type and position in a browser cookie through GWT Cookies and reads them
 * back. The cookie name is the logged-in user id, an underscore and a caller-chosen key, and the
 * value is type and position joined by '#'. Instances come only from the static reader, since the
 * constructor is private.
 */
package com.sytavia.cube.client.objects;

import com.google.gwt.user.client.Cookies;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cubeHelper.client.GWTCDatePicker.GWTCDatePicker;

import java.util.Date;

public class PreviewModeCookie {

	String previewType = "";
	String previewPosition = "";
	
	private PreviewModeCookie() {
		
	}
	
	public static PreviewModeCookie getPreviewModeCookie( final String key ) {
		
		PreviewModeCookie previewModeCookie = null;
		
		final String userid = MainEntryPoint.get().getCache().getLoginReturnObject().getUserId();		
		// Same naming scheme as the writer; both must change together or stored values can no
		// longer be found.
		final String cookieName = userid+"_"+key;
		
		final String cookieValue = Cookies.getCookie( cookieName );
		
		// A missing cookie yields null rather than an object with empty fields.
		if ( cookieValue != null ) {
			// Limit -1 keeps trailing empty parts, so a value such as "x#" splits into two parts,
			// type "x" and an empty position.
			final String valueParts[] = cookieValue.split( "#", -1 );
			previewModeCookie = new PreviewModeCookie();
			previewModeCookie.setPreviewType( valueParts[0] );
			previewModeCookie.setPreviewPosition( valueParts[1] );
		}
		
		return previewModeCookie;
	}
	
	public static void setPreviewModeCookie( final String key, final String previewType, final String previewPostion ) {
		
		final String userid = MainEntryPoint.get().getCache().getLoginReturnObject().getUserId();		
		final String cookieName = userid+"_"+key;
		final String cookieValue = previewType+"#"+previewPostion;
		
		// Expiry is computed from the current date on every write, so each write renews the
		// cookie's lifetime.
		final Date expireDate = GWTCDatePicker.increaseYear( new Date(), 1 );
		
		Cookies.setCookie( cookieName, cookieValue, expireDate );
	}
	

	public String getPreviewType() {
		return previewType;
	}

	public void setPreviewType(String previewType) {
		this.previewType = previewType;
	}

	public String getPreviewPosition() {
		return previewPosition;
	}

	public void setPreviewPosition(String previewPosition) {
		this.previewPosition = previewPosition;
	}
	
	
}
