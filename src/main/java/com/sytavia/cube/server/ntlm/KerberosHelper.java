package com.sytavia.cube.server.ntlm;

import com.sytavia.blueline.BlueLineException;
import com.sytavia.cube.server.login.KerberosPreLoginObject;
import com.sytavia.cubeKrbWizard.server.KrbWizardHelper;
import com.sytavia.evITAWeb.framework.DoxisServer;

import de.serac.bluelineimpl.interfaces.IInternalDocumentServer;

import javax.security.auth.login.LoginContext;

import org.apache.log4j.Logger;
import org.ietf.jgss.GSSContext;
import org.ietf.jgss.GSSCredential;
import org.ietf.jgss.GSSException;
import org.ietf.jgss.GSSManager;
import org.ietf.jgss.GSSName;
import org.ietf.jgss.Oid;

/**
 * A helper class for Kerberos
 *
 */
public class KerberosHelper {
    public final static String JAAS_CONFIG_NAME = "doxis4-webcube-jaas-config";
    /**
     * OID of the SPNEGO mechanism, used to check support and to build server credentials.
     */
    public final static String SPNEGO_OID = "1.3.6.1.5.5.2";

    private static final Logger LOG = Logger.getLogger(KerberosHelper.class);

    private static GSSManager gssManager = null;
    private static boolean spnegoSupported = false;
    private static Oid spnegoOid = null;

    static {
        // The static block runs once when the class loads. It sets JVM-wide JGSS properties,
        // including useSubjectCredsOnly=false, which affect every Kerberos user in the process.
        gssManager = GSSManager.getInstance();
        spnegoSupported = isSpnegoSupportedImpl();
        System.setProperty("sun.security.spnego.msinterop", "true");
        System.setProperty("javax.security.auth.useSubjectCredsOnly", "false");
    }

    private KerberosHelper() {
        // Prevent instantiation
    }

    public static GSSContext createServerContext() throws GSSException {
        // spnegoOid is null when the OID could not be parsed in isSpnegoSupportedImpl.
        return gssManager.createContext(gssManager.createCredential(getPrincipalName(), getLifetime(), spnegoOid, GSSCredential.ACCEPT_ONLY));
    }
    public static byte[] generateTicket(KerberosPreLoginObject ticket, DoxisServer dox) {
        return generateTicket(ticket, (IInternalDocumentServer) dox.getDocumentServer());
    }
    /**
     * Generate ticket information for the backend server. Here the
     * login into the backend server via Kerberos is prepared. The client
     * login credentials delgation is fetched out of the ticket, ticket is used.
     *
     * If the option to validate the ticket on the CSB via a valid principal is set,
     * this will skip client-delegation and past then just the client ticket into the CSB.
     *
     */
    public static byte[] generateTicket(KerberosPreLoginObject ticket, IInternalDocumentServer server) {
        // When the CSB validates the ticket, the client's token is passed through unchanged, but
        // only if the server has a non-blank SPN; otherwise null is returned.
        if (ticket.isValidateTicketViaCSB()) {
            byte[] gssToken = null;
            try {
                if (server != null) {
                    if (server.getServicePrincipalName() != null && !server.getServicePrincipalName().trim().isEmpty()) {
                        gssToken = ticket.getTicketToBeValidatedViaCSB();
                    } else {
                        LOG.info("No SPN configured for " + server.getSeratioServerName());
                    }
                }
            } catch (BlueLineException e) {
                LOG.error("", e);
            }
            return gssToken;
        }

        GSSCredential deleCred;
        try {
            // Without a delegated credential from the client context, no backend ticket can be
            // built, so null is returned.
            deleCred = ticket.getContext().getDelegCred();
        } catch (GSSException e) {
            LOG.error("", e);
            return null;
        }
        if (deleCred == null) {
            LOG.info("No delegated credential available from client context");
            return null;
        }

        try {
            // server is not null-checked on this path, unlike the CSB branch above.
            String spnName = server.getServicePrincipalName();

            LOG.info("Sedna's server " + server.getSeratioServerName() + " SPN: " + spnName);
            if (spnName == null) {
                return null;
            }

            GSSName serverName = gssManager.createName(spnName, null);
            GSSContext context2 = gssManager.createContext(serverName,
                    new Oid("1.2.840.113554.1.2.2"), deleCred,
                    getLifetime());

            // Only the first token is produced and no reply is processed, so mutual authentication
            // is turned off.
            context2.requestMutualAuth(false);

            byte[] tickInformation = context2.initSecContext(
                    new byte[0], 0, 0);
            return tickInformation;
        } catch (Exception e) {
            LOG.error("", e);
        }

        return null;
    }

    /**
     * Retrieves the login context for webcube.
     *
     * @return the login context
     *
     */
    public static LoginContext getWebcubeLoginContext() {
        LoginContext loginContext = null;
        try {
            loginContext = new LoginContext(JAAS_CONFIG_NAME);
            loginContext.login();
        } catch (Exception e) {
            // Login failure is logged, and the context is still returned even though it was never
            // logged in.
            LOG.fatal("", e);
        }
        return loginContext;
    }

    /**
     * Gets a flag if Spnego is supported.
     *
     * @return <b>true</b> if Spnego is supported
     */
    public static boolean isSpnegoSupported() {
        return spnegoSupported;
    }

    /**
     * IBM JVMs get an indefinite lifetime; other vendors get 0.
     */
    private static int getLifetime() {
        String vendor = System.getProperty("java.vendor");

        if (vendor != null && vendor.startsWith("IBM")) {
            return GSSContext.INDEFINITE_LIFETIME;
        }

        return 0;
    }

    /**
     * Only IBM JVMs name the principal explicitly, taken from the wizard configuration's
     * "principal" entry.
     */
    private static GSSName getPrincipalName() throws GSSException {
        String name = System.getProperty("java.vendor");

        if (name != null && name.startsWith("IBM")) {
            String principal = KrbWizardHelper.getConfiguration().get("principal");

            return gssManager.createName(principal, null);
        }
        return null;	// signalling to use default principal from Kerberos ticket
    }

    /**
     * Also sets spnegoOid as a side effect; it returns true only when the installed GSSManager
     * lists SPNEGO among its mechanisms.
     */
    private static boolean isSpnegoSupportedImpl() {

        try {
            spnegoOid = new Oid(SPNEGO_OID);

        } catch (GSSException e) {
            LOG.error("", e);
            return false;
        }

        for (Oid oid : gssManager.getMechs()) {
            if (spnegoOid.equals(oid)) {
                return true;
            }
        }

        return false;
    }
}
