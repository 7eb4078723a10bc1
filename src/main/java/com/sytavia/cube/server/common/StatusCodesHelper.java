/*
 * Fills caller-supplied integer lists with connection error status codes for specific browsers.
 * Each add method appends constants from one nested holder class to the list it is given and
 * returns nothing. Nothing checks for duplicates, so calling several add methods or the same one
 * twice repeats entries. The Firefox and Chrome reset codes and the IE above 9 code are all 0, so
 * 0 can appear more than once.
 */
package com.sytavia.cube.server.common;

import java.util.List;

/**
 * Only static members are used; the private constructor keeps the class from being instantiated.
 */
public class StatusCodesHelper {
	
	private StatusCodesHelper() {
		/*
		 * Hide the constructor
		 */
	}
	
	/**
	 * Add Chrome status codes to list
	 * @param statuscodes
	 *            list
	 */
	public static void addChromeStatusCode(List<Integer> statuscodes) {
		// Appends exactly one value, 0, to the list; the list must accept additions.
		statuscodes.add(CHROMEStatusCodes.ERROR_INTERNET_CONNECTION_RESET);
	}

	/**
	 * Add Firefox status codes to list
	 * @param statuscodes
	 *            list
	 */
	public static void addFirefoxStatusCode(List<Integer> statuscodes) {
		// Appends 0, the same value the Chrome method appends.
		statuscodes.add(FFStatusCodes.ERROR_INTERNET_CONNECTION_RESET);
	}

	/**
	 * Add IE status codes to list
	 * @param statuscodes
	 *            list
	 */
	public static void addIEStatusCodes(List<Integer> statuscodes) {
		// Appends four entries in this order: 12031, 12029, 12030 and then 0.
		statuscodes.add(IEStatusCodes.ERROR_INTERNET_CONNECTION_RESET);
		statuscodes.add(IEStatusCodes.ERROR_INTERNET_CANNOT_CONNECT);
		statuscodes.add(IEStatusCodes.ERROR_INTERNET_CONNECTION_ABORTED);
		// IE versions above 9
		statuscodes.add(IEStatusCodes.ERROR_INTERNET_CONNECTION_RESET_IE_GREATER_9);
	}
	
	/**
	 * Non-static inner holder class; its static final int fields are compile-time constants, so
	 * they are read through the class name and no instance is ever needed.
	 */
	public class IEStatusCodes {
		public static final int ERROR_INTERNET_OUT_OF_HANDLES = 12001;
		public static final int ERROR_INTERNET_TIMEOUT = 12002;
		public static final int ERROR_INTERNET_EXTENDED_ERROR = 12003;
		public static final int ERROR_INTERNET_INTERNAL_ERROR = 12004;
		public static final int ERROR_INTERNET_INVALID_URL = 12005;
		public static final int ERROR_INTERNET_UNRECOGNIZED_SCHEME = 12006;
		public static final int ERROR_INTERNET_NAME_NOT_RESOLVED = 12007;
		public static final int ERROR_INTERNET_PROTOCOL_NOT_FOUND = 12008;
		public static final int ERROR_INTERNET_INVALID_OPTION = 12009;
		public static final int ERROR_INTERNET_BAD_OPTION_LENGTH = 12010;
		public static final int ERROR_INTERNET_OPTION_NOT_SETTABLE = 12011;
		public static final int ERROR_INTERNET_SHUTDOWN = 12012;
		public static final int ERROR_INTERNET_INCORRECT_USER_NAME = 12013;
		public static final int ERROR_INTERNET_INCORRECT_PASSWORD = 12014;
		public static final int ERROR_INTERNET_LOGIN_FAILURE = 12015;
		public static final int ERROR_INTERNET_INVALID_OPERATION = 12016;
		public static final int ERROR_INTERNET_OPERATION_CANCELLED = 12017;
		public static final int ERROR_INTERNET_INCORRECT_HANDLE_TYPE = 12018;
		public static final int ERROR_INTERNET_INCORRECT_HANDLE_STATE = 12019;
		public static final int ERROR_INTERNET_NOT_PROXY_REQUEST = 12020;
		public static final int ERROR_INTERNET_REGISTRY_VALUE_NOT_FOUND = 12021;
		public static final int ERROR_INTERNET_BAD_REGISTRY_PARAMETER = 12022;
		public static final int ERROR_INTERNET_NO_DIRECT_ACCESS = 12023;
		public static final int ERROR_INTERNET_NO_CONTEXT = 12024;
		public static final int ERROR_INTERNET_NO_CALLBACK = 12025;
		public static final int ERROR_INTERNET_REQUEST_PENDING = 12026;
		public static final int ERROR_INTERNET_INCORRECT_FORMAT = 12027;
		public static final int ERROR_INTERNET_ITEM_NOT_FOUND = 12028;
		public static final int ERROR_INTERNET_CANNOT_CONNECT = 12029;
		public static final int ERROR_INTERNET_CONNECTION_ABORTED = 12030;
		public static final int ERROR_INTERNET_CONNECTION_RESET = 12031;
		public static final int ERROR_INTERNET_FORCE_RETRY = 12032;
		public static final int ERROR_INTERNET_INVALID_PROXY_REQUEST = 12033;
		/**
		 * Values are not contiguous: 12034 and 12035 are absent here, so code must test against
		 * the named constants rather than a numeric range.
		 */
		public static final int ERROR_INTERNET_HANDLE_EXISTS = 12036;
		public static final int ERROR_INTERNET_SEC_CERT_DATE_INVALID = 12037;
		public static final int ERROR_INTERNET_SEC_CERT_CN_INVALID = 12038;
		public static final int ERROR_INTERNET_HTTP_TO_HTTPS_ON_REDIR = 12039;
		public static final int ERROR_INTERNET_HTTPS_TO_HTTP_ON_REDIR = 12040;
		public static final int ERROR_INTERNET_MIXED_SECURITY = 12041;
		public static final int ERROR_INTERNET_CHG_POST_IS_NON_SECURE = 12042;
		public static final int ERROR_INTERNET_POST_IS_NON_SECURE = 12043;
		/**
		 * From here the codes fall into separate blocks starting at 12110, 12130 and 12150, each
		 * with its own sequential numbering.
		 */
		public static final int ERROR_FTP_TRANSFER_IN_PROGRESS = 12110;
		public static final int ERROR_FTP_DROPPED = 12111;
		public static final int ERROR_GOPHER_PROTOCOL_ERROR = 12130;
		public static final int ERROR_GOPHER_NOT_FILE = 12131;
		public static final int ERROR_GOPHER_DATA_ERROR = 12132;
		public static final int ERROR_GOPHER_END_OF_DATA = 12133;
		public static final int ERROR_GOPHER_INVALID_LOCATOR = 12134;
		public static final int ERROR_GOPHER_INCORRECT_LOCATOR_TYPE = 12135;
		public static final int ERROR_GOPHER_NOT_GOPHER_PLUS = 12136;
		public static final int ERROR_GOPHER_ATTRIBUTE_NOT_FOUND = 12137;
		public static final int ERROR_GOPHER_UNKNOWN_LOCATOR = 12138;
		public static final int ERROR_HTTP_HEADER_NOT_FOUND = 12150;
		public static final int ERROR_HTTP_DOWNLEVEL_SERVER = 12151;
		public static final int ERROR_HTTP_INVALID_SERVER_RESPONSE = 12152;
		public static final int ERROR_HTTP_INVALID_HEADER = 12153;
		public static final int ERROR_HTTP_INVALID_QUERY_REQUEST = 12154;
		public static final int ERROR_HTTP_HEADER_ALREADY_EXISTS = 12155;
		public static final int ERROR_HTTP_REDIRECT_FAILED = 12156;
		/**
		 * Zero here matches the Firefox and Chrome reset codes.
		 */
		public static final int ERROR_INTERNET_CONNECTION_RESET_IE_GREATER_9 = 0;
		
		private IEStatusCodes() {
			/*
			 * Hide the constructor
			 */
		}
	}
	
	public class FFStatusCodes {
		/**
		 * A list filled by both this method and the Chrome one holds 0 twice.
		 */
		public static final int ERROR_INTERNET_CONNECTION_RESET = 0;
		
		private FFStatusCodes() {
			/*
			 * Hide the constructor
			 */
		}
	}
	
	public class  CHROMEStatusCodes {
		/**
		 * Shares the value 0 with the Firefox constant.
		 */
		public static final int ERROR_INTERNET_CONNECTION_RESET = 0;
		
		private CHROMEStatusCodes() {
			/*
			 * Hide the constructor
			 */
		}
	}
	
}
