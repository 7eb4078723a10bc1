package com.sytavia.cube.server.smartcube.handler;

import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.EvitaWebException;

import de.ser.doxis4.crypto.CryptoException;
import de.ser.doxis4.crypto.api.EncryptionMethod;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.apache.log4j.Logger;

/**
 * Base functionality for creating smartCube requests. <br>
 * This handler class provides functionality to analyze a smartCube request
 * parameter String. <br>
 * If the server receives a smartCube request from client, the server encrypt
 * the parameter String using AES-method. So generally the provided methods of
 * this class decode and decrypt smartCube requests and encrypt and encode
 * smartCube response parameter String.
 * 
 */
public class SmartCubeBaseHandler {

	private static final Logger LOGGER = Logger.getLogger(SmartCubeConnectionHandler.class);

	/**
	 * The default unique key which should be used for encryption and decryption
	 * of smartCube request and response strings.
	 */
	public static final String SMART_CUBE_DEFAULT_UNIQUE_KEY = "SMART-CUBE-UNIQUE-KEY-PLACEHOLDER";

	/**
	 * Static helpers only; the class is not meant to be instantiated.
	 */
	private SmartCubeBaseHandler() {
	}

	/**
	 * Encodes the provided String with an UTF-8 format.
	 * 
	 * @param aParameter
	 *            the string which should be encoded
	 * @return the <code>aParameter</code> String encoded with UTF-8
	 * @throws UnsupportedEncodingException
	 *             if UTF-8 encoder is not supported
	 */
	public static String getEncodedUrlParameter(String aParameter) throws UnsupportedEncodingException {
		// The encrypted value is URL-encoded so characters such as '+', '/' and '=' survive as a
		// query parameter. UTF-8 is always available in the JVM, so the checked exception does not
		// occur in practice.
		return URLEncoder.encode(aParameter, StandardCharsets.UTF_8.name());
	}

	/**
	 * Returns the encrypted and encoded parameter string for smartCube request.
	 * The encrypted and encoded parameter string starts already with
	 * "ticket=", so the string is ready for smartCube request.
	 * 
	 * @param aWebSession
	 *            the current web session on server-side
	 * @param aParameterStr
	 *            the parameter string which should be sent to smartCube
	 * @param aUniqueKey
	 *            the unique key used for encryption
	 * @return the encrypted and encoded string for smartCube
	 * @throws EvitaWebException
	 *             if the <code>aParameterStr</code> cannot be encrypted with
	 *             EvitaWebSession
	 */
	public static String getTicketString(WebSession aWebSession, String aParameterStr, String aUniqueKey)
			throws EvitaWebException {
		String ticketStringValue = getTicketStringValue(aWebSession, aParameterStr, aUniqueKey);
		// Callers that build "name=value" query strings rely on this prefix; the favorites handler
		// uses the plain value instead.
		return "ticket=" + ticketStringValue;
	}

	/**
	 * Returns the encrypted and encoded parameter string value without
	 * "ticket=".
	 * 
	 * @param aWebSession
	 *            the current web session on server-side
	 * @param aParameterStr
	 *            the parameter string which should be sent to smartCube
	 * @param aUniqueKey
	 *            the unique key used for encryption
	 * @return the encrypted and encoded string value for smartCube
	 * @throws EvitaWebException
	 *             if the <code>aParameterStr</code> cannot be encrypted with
	 *             EvitaWebSession
	 * @see #getDecryptedTicketString(WebSession, String, String)
	 */
	public static String getTicketStringValue(WebSession aWebSession, String aParameterStr, String aUniqueKey)
			throws EvitaWebException {
		try {
			// Encryption goes through the session's crypto service with AES-CBC without padding.
			// Decryption must use the same key and method, as getDecryptedTicketString and the
			// connection status check do.
			String encryptParam = aWebSession.getEvitaWebSession().getSerCrypto().encrypt(aParameterStr, aUniqueKey,
					EncryptionMethod.ENCRYPTION_AES_CBC_NO_PADDING);
			return SmartCubeBaseHandler.getEncodedUrlParameter(encryptParam);
		} catch (CryptoException | UnsupportedEncodingException aException) {
			// Both checked failures are wrapped in one exception type, so callers only handle
			// EvitaWebException.
			throw new EvitaWebException(aException);
		}
	}

	/**
	 * Returns the decrypted ticket String which can be sent to smartCube.
	 * 
	 * @param aWebSession
	 *            the current web session on server-side
	 * @param aTicket
	 *            the ticket to be decrypted
	 * @param aUniqueKey
	 *            the unique key used for decryption
	 * @return the decrypted ticket string for smartCube
	 * @throws EvitaWebException
	 *             if the <code>aTicket</code> cannot be decrypted with
	 *             EvitaWebSession
	 * @see #getTicketStringValue(WebSession, String, String)
	 */
	public static String getDecryptedTicketString(WebSession aWebSession, String aTicket, String aUniqueKey)
			throws EvitaWebException {
		try {
			// The result is URL-encoded after decryption, so the decrypted text is returned in the
			// same URL-safe form as an encrypted ticket.
			String decryptParam = aWebSession.getEvitaWebSession().getSerCrypto().decrypt(aTicket, aUniqueKey,
					EncryptionMethod.ENCRYPTION_AES_CBC_NO_PADDING);
			decryptParam = SmartCubeBaseHandler.getEncodedUrlParameter(decryptParam);
			return "ticket=" + decryptParam;
		} catch (CryptoException | UnsupportedEncodingException aException) {
			throw new EvitaWebException(aException);
		}
	}

	/**
	 * Writes information about the encrypted and encoded parameter String in
	 * the log file on DEBUG log level.
	 * 
	 * @param aBeforeEncryptionStr
	 *            the parameterString before encryption
	 * @param anEncryptedParam
	 *            the parameter String value after encryption
	 * @param aParameterStr
	 *            the complete parameter String which is sent to smartCube
	 * @param aUniqueKey
	 *            the unique key used for encryption or decryption. Pass an
	 *            empty string if no document UUID was used for encryption.
	 */
	public static void logEncryptionInformation(String aBeforeEncryptionStr, String anEncryptedParam,
			String aParameterStr, String aUniqueKey) {
		// The guard skips building the concatenated strings when DEBUG is off. When it is on, the
		// plain parameters are written to the log, so callers must mask secrets before passing
		// them in.
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("parameters before encryption: " + aBeforeEncryptionStr);
			LOGGER.debug("document-UUID: " + aUniqueKey);
			LOGGER.debug("encrypted ticket parameter: " + anEncryptedParam);
			LOGGER.debug("parameters: " + aParameterStr);
		}
	}

}
