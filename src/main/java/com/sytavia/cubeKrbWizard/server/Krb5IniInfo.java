/*
 * Finds the krb5 configuration file and pulls the default realm and a given realm's KDC entries
 * out of its text. getPath chooses the file, getContent reads all of it on every call, and the two
 * parsers scan its lines. No parsed state is kept between calls. JVM system properties take
 * precedence over the file for both the path and the realm.
 */
package com.sytavia.cubeKrbWizard.server;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;

import org.apache.log4j.Logger;

@SuppressWarnings("javadoc")
public class Krb5IniInfo {
    private static final Logger LOG = Logger.getLogger(Krb5IniInfo.class);

    /**
     * Checks in order: the java.security.krb5.conf property, which is returned even if no file
     * exists there, then the JRE's lib/security/krb5.conf, then the OS default. Throws
     * FileNotFoundException when neither of the last two files exists.
     */
    public String getPath() throws FileNotFoundException {
        String path2Krb5Conf = System.getProperty("java.security.krb5.conf");

        if (null != path2Krb5Conf)
            return path2Krb5Conf;

        path2Krb5Conf =  System.getProperty("java.home") + File.separator + "lib" + File.separator + "security" + File.separator + "krb5.conf";
        if (new File(path2Krb5Conf).exists())
            return path2Krb5Conf;

        path2Krb5Conf = getSystemSpecificPath();
        if (new File(path2Krb5Conf).exists())
            return path2Krb5Conf;

        throw new FileNotFoundException("Can't find file krb5.conf/ini");
    }

    /**
     * Matches substrings of the lower-cased os.name, so "Windows 10" gives krb5.ini in the WINDIR
     * directory. Any other or missing name falls back to /etc/krb5/krb5.conf.
     */
    public String getSystemSpecificPath() {
        String systemProp = System.getProperty("os.name");
        LOG.debug("System property 'os.name' == " + systemProp);

        if (null != systemProp) {
            String sys = systemProp.toLowerCase();
            if (sys.indexOf("win") > -1)
                return System.getenv("WINDIR") + File.separator + "krb5.ini";
            if (sys.indexOf("mac") > -1)
                return "/etc/krb5.conf";
            if (sys.indexOf("linux") > -1)
                return "/etc/krb5.conf";
            // if sys like Unix or Solaris
        }
        return "/etc/krb5/krb5.conf";
    }

    /**
     * The java.security.krb5.realm property wins, and the file is read only when that property is
     * unset.
     */
    public String getEffectiveDefaultRealm() throws IOException {
        String realm = System.getProperty("java.security.krb5.realm");
        if (realm == null) {
            realm = readDefaultRealm();
        }
        return realm;
    }

    /**
     * Maps the whole file read-only and decodes it with the platform default charset. The stream
     * is closed even when mapping or decoding throws.
     */
    public String getContent() throws IOException{
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(getPath());
            FileChannel fc = fis.getChannel();

            MappedByteBuffer m = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());

            return Charset.defaultCharset().decode(m).toString();
        } finally {
            if (fis != null)
                fis.close();
        }
    }

    /**
     * Takes the text after the = sign on the first trimmed line that starts with default_realm, so
     * "default_realm = EXAMPLE.COM" gives EXAMPLE.COM. Returns "Not found" when no such line
     * exists.
     */
    public String readDefaultRealm() throws IOException {
        String content = getContent();
        if (content == null)
            return "Not found";

        String[] lines = content.split("\n");
        for (String line : lines) {
            String trim = line.trim();
            if (trim.startsWith("default_realm")) {
                return trim.split("=")[1].trim();
            }
        }
        return "Not found";
    }

    /**
     * Once a [realms] line is seen, the flag stays set for the rest of the file. A line starting
     * with the realm name opens that realm's block, and the next line containing } closes it. The
     * kdc values in between are joined with spaces, so entries kdc1 and kdc2:88 give "kdc1
     * kdc2:88".
     */
    public String getKDC(String realm) throws IOException {
        String kdc = "";

        String content = getContent();
        if (content == null || realm == null)
            return kdc;

        boolean inRealms = false;
        boolean currentRealm = false;
        String[] lines = content.split("\n");
        for (String line : lines) {
            String trim = line.trim();
            if (trim.toLowerCase().startsWith("[realms]"))
                inRealms = true;
            if (inRealms && trim.startsWith(realm))
                currentRealm = true;
            if (inRealms && currentRealm) {
                if (trim.toLowerCase().startsWith("kdc"))
                    kdc += (kdc.isEmpty() ? "" : " ") + trim.split("=")[1].trim();
                if (trim.toLowerCase().contains("}"))
                    currentRealm = false;
            }
        }

        return kdc;
    }
}
