/*
 * Reads and writes servlet cookies, with optional encryption of the value. On the write path,
 * addCookie checks the name and calls createCookie, which can pass the value through
 * encodeCookieValue: DES encryption, then Base64, then URI encoding. On the read path,
 * getCookieValue finds a cookie by name and can reverse this through decodeCookieValue;
 * getDecodedValueFromCookie adds one more URI decode on top. Both directions use the same literal
 * key string, so a value written with encoding can only be read back with decoding enabled. The
 * Kerberos helpers write and read one logical cookie under two names.
 */
package com.sytavia.evITAWeb.framework;

import com.sytavia.cube.server.URI;
import com.sytavia.cube.server.session.objects.WebSession;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 * Hilfsklasse fuer die Bearbeitung von Cookies
 */
@SuppressWarnings("nls")
public class CookieHelper {

    /**
     * Shared by all methods: debug records each getCookieValue lookup and its values, and error
     * records encoding or decoding failures with the input value.
     */
    private static Logger log = Logger.getLogger(CookieHelper.class);

    /**
     * All members are static, so the class is never instantiated.
     */
    private CookieHelper() {
    }

    /**
     * Fuegt einen Parameter in das Browser-Cookie ein. F?r eine ausf?hrliche Beschreibung der Parameter siehe
     * Cookie-Methode in der Servlet-Spezifikation
     *
     * @param name
     * @param value
     * @param maxAge
     * @param path
     * @param secureFlag
     * @param http
     * @param response
     * @param bEncode
     */
    public static void addCookie(String name, String value, int maxAge, String path, boolean secureFlag, boolean http,
                                 HttpServletResponse response, boolean bEncode) {

        // A null or empty name returns without writing anything, so createCookie is never reached
        // with such a name.
        if (name == null || name.isEmpty()) {
            return;
        }

        Cookie cookie = createCookie(name, value, maxAge, path, secureFlag, http, bEncode);

        response.addCookie(cookie);
    }

    /**
     * Builds the cookie without attaching it to a response. A null value becomes an empty string
     * whatever bEncode says. If encoding fails, encodeCookieValue returns null, and that null is
     * what is handed to the Cookie constructor.
     */
    public static Cookie createCookie(String name, String value, int maxAge, String path, boolean secureFlag,
                                      boolean http,
                                      boolean bEncode) {
        String encodedValue;

        if (value == null) {
            encodedValue = "";
        } else {
            if (bEncode) {
                // getCookieValue passes the same key literal when decoding; changing it on only
                // one side makes existing cookies unreadable.
                encodedValue = encodeCookieValue(value, "01234567");
            } else {
                encodedValue = value;
            }
        }

        Cookie cookie = new Cookie(name, encodedValue);
        // Per the servlet Cookie API, a positive value is a lifetime in seconds, 0 asks the
        // browser to delete the cookie and a negative value keeps it only for the browser session.
        cookie.setMaxAge(maxAge);
        cookie.setPath(path);
        cookie.setSecure(secureFlag);
        cookie.setHttpOnly(http);
        return cookie;
    }

    /**
     * Ermittelt das Cookie f?r einen bestimmten Namen.
     *
     * @param request
     * @param name
     * @return Cookie for given name
     */
    public static Cookie getCookie(HttpServletRequest request, String name) {

        // getCookies returns null when the request carries no cookies, which leads to the null
        // result below. The first cookie whose name matches exactly is returned; unlike
        // getCookieValue, quoted names are not unwrapped here.
        Cookie[] cookies = request.getCookies();

        if (cookies != null) {
            for (int i = 0; i < cookies.length; i++) {
                Cookie cookie = cookies[i];
                if (name.equals(cookie.getName())) {
                    return cookie;
                }
            }
        }

        return null;
    }

    /**
     * Returns the value of the first cookie whose name, after removing any surrounding double
     * quotes, equals name. With bDecode the stored value is decrypted first. The result is
     * defaultValue only when no cookie matches. A failed decryption yields null, not the default.
     */
    public static String getCookieValue(HttpServletRequest request, String name, String defaultValue, boolean bDecode) {
        StringBuilder forLog = new StringBuilder();

        // The finally block writes the debug log on every exit, including the early return of a
        // found value.
        try {
            forLog.append("\n*******Fetching Cookie:[").append(name).append("]");
            Cookie[] cookies = request.getCookies();

            if (cookies != null) {
                for (int i = 0; i < cookies.length; i++) {
                    Cookie cookie = cookies[i];
                    String cName = cookie.getName();

                    // Entfernt die umschliessenden doppelten Anf?hrungszeichen
                    if (cName.startsWith("\"") && cName.endsWith("\"")) {
                        // For example, a cookie named "\"lang\"" is compared as lang.
                        cName = cName.substring(1, cName.length() - 1);
                    }

                    if (name.equals(cName)) {
                        String value = cookie.getValue();
                        forLog.append(", Value=[").append(value).append("]");
                        if (bDecode) {
                            // decodeCookieValue returns null if the value cannot be decrypted, and
                            // that null is returned as is.
                            value = decodeCookieValue(value, "01234567");
                            forLog.append(", Decoded value=[").append(value).append("]");
                        }

                        return value;
                    }
                }
            }

            forLog.append(" => NOT FOUND!!!!!!");
        } finally {
            log.debug(forLog);
        }

        return defaultValue;
    }

    /**
     * Runs getCookieValue and then URI-decodes the result as UTF-8. This also applies to
     * defaultValue when no cookie matched. A null result skips the decode.
     */
    public static String getDecodedValueFromCookie(HttpServletRequest request, String name, String defaultValue, boolean bDecode)
            throws UnsupportedEncodingException {
        String value = getCookieValue(request, name, defaultValue, bDecode);

        if (value != null) {
            value = URI.decode(value, StandardCharsets.UTF_8.name());
        }

        return value;
    }

    /**
     * Stores the request parameter language as a cookie when present and returns it; without the
     * parameter it returns null and writes nothing.
     */
    public static String setAdminLanguageCookie(HttpServletResponse response, HttpServletRequest request) {
        String language = request.getParameter("language");

        if (language != null) {
            // 60*60*24*365 = 31,536,000 seconds, i.e. 365 days. The Secure flag follows whether
            // this request came over a secure channel, HttpOnly is always set and the value is
            // stored unencrypted.
            addCookie("webCubeAdminLanguage", language, 60 * 60 * 24 * 365, "", request.isSecure(), true, response, false);
        }

        return language;
    }

    /**
     * Reverses encodeCookieValue step by step: URI-decode, Base64-decode, then DES-decrypt with
     * the provider's default mode and padding for "DES".
     */
    private static String decodeCookieValue(String cookie, String deskey) {
        try {
            // The URI decode comes first because encodeCookieValue percent-encoded the Base64 text
            // as its last step.
            String urlDecoded = URI.decode(cookie, StandardCharsets.UTF_8.name());
            Cipher chiper = Cipher.getInstance("DES");
            SecretKey key2 = new SecretKeySpec(deskey.getBytes(), "DES");
            chiper.init(Cipher.DECRYPT_MODE, key2);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] dText = Base64.getDecoder().decode(urlDecoded);
            InputStream bais = new ByteArrayInputStream(dText);
            CipherInputStream cis = new CipherInputStream(bais, chiper);

            int b;
            // CipherInputStream finishes decryption, including padding removal, once the
            // underlying byte stream is exhausted.
            while ((b = cis.read()) != -1) {
                baos.write(b);
            }

            cis.close();
            bais.close();
            // The platform default charset is used here, matching getBytes() in encodeCookieValue;
            // both sides must run with the same default.
            return new String(baos.toByteArray());
        } catch (Exception e) {
            log.error("Can't encode cookie value ['" + cookie + "']", e);
            // Any failure, such as bad Base64, a wrong key or bad padding, ends here with null.
            return null;
        }
    }

    /**
     * Encrypts with DES, Base64-encodes the cipher bytes and URI-encodes that text as UTF-8. For
     * example, three plaintext bytes give one 8-byte padded block, 12 Base64 characters, and then
     * any '+', '/' or '=' becomes a percent escape.
     */
    private static String encodeCookieValue(String cookie, String deskey) {
        try {
            byte[] raw = cookie.getBytes();
            Cipher chiper = Cipher.getInstance("DES");
            SecretKey key = new SecretKeySpec(deskey.getBytes(), "DES");
            chiper.init(Cipher.ENCRYPT_MODE, key);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            OutputStream os = new CipherOutputStream(baos, chiper);
            os.write(raw);
            // Closing the cipher stream writes the final padded block; reading baos before this
            // would drop it.
            os.close();
            String encoded = Base64.getEncoder().encodeToString(baos.toByteArray());
            baos.close();
            return URI.encode(encoded, StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            log.error("Can't encode cookie value ['" + cookie + "']", e);
            // On any exception the caller receives null as the encoded value.
            return null;
        }
    }

    /**
     * Gets all cookies from given request and write them into the given StringBuilder for loggin purpose
     *
     * @param request
     * @param forLog
     *
     * @return List with all Cookies found in the given request
     */
    public static String getAllCookiesFromRequest(HttpServletRequest request, StringBuilder forLog) {

        // Fills two outputs: the returned string of name=value pairs and numbered entries appended
        // to the caller's forLog.
        StringBuilder cookies = new StringBuilder();
        Cookie[] requestCookies = request.getCookies();

        if (requestCookies != null) {
            int length = requestCookies.length;
            for (int i = 0; i < length; i++) {
                Cookie cookie = requestCookies[i];
                // Entries are numbered from 1 and appended with no separator between them.
                forLog.append("*******Cookie:" + (i + 1) + ": [" + cookie.getName() + "=" + cookie.getValue() + "]");
                cookies.append(cookie.getName() + "=" + cookie.getValue() + ";");
            }
        }

        // For cookies a=1 and b=2 this is "a=1;b=2;" with a trailing semicolon; with no cookies it
        // is "".
        return cookies.toString();

    }

    /**
     * An empty context path, as for an application deployed at the root, becomes "/" so the cookie
     * covers the whole site; a null path stays null.
     */
    public static String getGlobalCookiePathFromWebSession(WebSession webSession) {
        String path = webSession.getContextPath();
        if (path != null && path.length() == 0) {
            path = "/";
        }

        return path;
    }

    /**
     * Liest das Cookie-Objekt fuer die KerberosPassThrough-Funktionalit?t fuer AutoLogon zur?ck.
     *
     * @param request
     * @return cookie
     */
    public static Cookie getKerberosPassThroughCookie(HttpServletRequest request) {
        // The first name is preferred; the second is only consulted when no cookie carries the
        // first.
        Cookie cookie = CookieHelper.getCookie(request, "webCubeKrbPassThroughAutoLogin");

        if (cookie == null) {
            cookie = CookieHelper.getCookie(request, "webCubeKrbPassThrouthAutoLogin");
        }

        return cookie;
    }

    /**
     * F?gt einen Parameter in das Browser-Cookie f?r die KerberosPassThrough-Funktionalit?t für AutoLogon ein. F?r eine
     * ausf?hrliche Beschreibung der Parameter siehe Cookie-Methode in der Servlet-Spezifikation
     *
     * @param value
     * @param maxAge
     * @param path
     * @param secureFlag
     * @param http
     * @param response
     * @param bEncode
     */
    public static void addKerberosPassThroughCookie(String value, int maxAge, String path, boolean secureFlag,
                                                    boolean http,
                                                    HttpServletResponse response, boolean bEncode) {

        // The cookie under the first name is always written; only a deleting call (maxAge 0) also
        // writes the second name.
        addCookie("webCubeKrbPassThroughAutoLogin", value, maxAge, path, secureFlag, http, response, bEncode);
        // When deleting, also delete the legacy cookie with the misspelled name
        if (maxAge == 0) {
            addCookie("webCubeKrbPassThrouthAutoLogin", value, maxAge, path, secureFlag, http, response, bEncode);
        }
    }

}
