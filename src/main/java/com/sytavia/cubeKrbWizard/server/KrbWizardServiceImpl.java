/*
 * Answers the Kerberos setup wizard's RPC calls by gathering facts about this server's krb5 file,
 * KDCs, JAAS login setup, LDAP service principals and keytabs. Much of the work goes to
 * KrbWizardHelper, Krb5IniInfo, ServerDetector and ValidateKeytab. The methods here add system
 * properties and details of the current request, then pack everything into transfer objects or
 * strings. The servlet has no instance fields. When the default realm cannot be read, the error is
 * logged and null or "not found" is used instead of failing the call.
 */
package com.sytavia.cubeKrbWizard.server;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.sytavia.cube.server.ICubeService;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.ntlm.ServerDetector;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeKrbWizard.client.KrbWizardService;
import com.sytavia.cubeKrbWizard.client.objects.DnsResult;
import com.sytavia.cubeKrbWizard.client.objects.KrbConf;
import com.sytavia.cubeKrbWizard.client.objects.LdapLookup;
import com.sytavia.cubeKrbWizard.client.objects.LoginConfData;
import com.sytavia.cubeKrbWizard.client.objects.ValidatePN;
import com.sytavia.cubeKrbWizard.client.objects.ValidateTicket;
import com.sytavia.evITAWeb.framework.EvitaWebSession;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;

import javax.naming.NamingException;
import javax.naming.directory.DirContext;

import org.apache.log4j.Logger;

public class KrbWizardServiceImpl extends RemoteServiceServlet implements KrbWizardService, ICubeService {
    private static final long serialVersionUID = 511820376252359328L;

    private static final Logger LOG = Logger.getLogger(KrbWizardServiceImpl.class);

    @Override
    public String ping(String address, String port) {
        return KrbWizardHelper.ping(address, port);
    }

    public String realmFor(String address) throws RPCException {
        return KrbWizardHelper.getRealm(address);
    }

    @Override
    public String kdcFor(String defaultRealm) throws RPCException {
        return KrbWizardHelper.getKdc(defaultRealm);
    }

    /**
     * Fills KrbConf with the raw java.security.krb5.conf property (null when unset), the OS
     * default path, and the effective default realm with its KDCs. It also adds the DNS-found
     * realms with configured KDCs merged in, the effective file path and content, and the crypto
     * check result.
     */
    @Override
    public KrbConf krbConf() throws RPCException {
        KrbConf krbConf = new KrbConf();
        krbConf.setPropertyKrb5(System.getProperty("java.security.krb5.conf"));

        // This is the OS default location whether or not a file exists there, not the path
        // actually in use.
        krbConf.setPathKrb5(new Krb5IniInfo().getSystemSpecificPath());

        String realm = null;
        try {
            realm = KrbWizardHelper.getEffectiveDefaultRealm();
        } catch (Exception e) {
            LOG.error("Default realm can't be read from krb5.ini/conf file", e);
        }
        // realm is null here when reading failed, and that null is also passed to the KDC lookup.
        krbConf.setEffectiveDefaultRealm(realm);

        String kdcs = KrbWizardHelper.getEffectiveDefaultKDCs(realm);
        krbConf.setEffectiveDefaultKDCs(kdcs);

        List<DnsResult> dnsResults = KrbWizardHelper.getDnsResults();

        // Configured KDCs are added to the DNS list in place, so the stored list holds KDCs found
        // by either route.
        if (kdcs != null)
            appendRealmsFromKDCs(realm, kdcs, dnsResults);

        krbConf.setRealms(dnsResults);

        String krb5iniContent = null;
        String effectivePath2Krb5 = KrbWizardHelper.getEffectivePath2Krb5();
        krbConf.setEffectivePath(effectivePath2Krb5);

        if (effectivePath2Krb5 != null)
            krb5iniContent = KrbWizardHelper.getKrb5confContent();

        krbConf.setKrb5iniContent(krb5iniContent);

        krbConf.setJceInstalled(KrbWizardHelper.checkCrypto());

        return krbConf;
    }

    /**
     * Splits the space-separated KDC list and adds a DnsResult for each host not yet listed for
     * this realm. For realm EXAMPLE.COM, "kdc1.example.com:750 kdc2.example.com" adds entries with
     * ports "750" and "88", unless DNS already returned that host.
     */
    private void appendRealmsFromKDCs(String realm, String kdcs, List<DnsResult> dnsResults) {
        String[] split = kdcs.split(" ");
        for (String kdc : split) {
            if (kdc == null || kdc.length() == 0)
                continue;
            // a kdc entry may name its port ("host:port"), else the Kerberos port 88 applies
            String[] hostPort = kdc.split(":");
            kdc = hostPort[0];

            // Duplicates are matched on realm and host name only, so the same host with another
            // port is not added again.
            boolean inDnsResults = false;
            for (DnsResult dns : dnsResults) {
                if (dns.getRealm().equals(realm) && dns.getTargetFQDN().equals(kdc)) {
                    inDnsResults = true;
                    break;
                }
            }
            if (!inDnsResults)
                dnsResults.add(new DnsResult(null, realm, hostPort.length > 1 ? hostPort[1] : "88", kdc));
        }
    }

    /**
     * Reports the server type, the current and the expected JAAS login configuration, the
     * java.security.auth.login.config path with whether that file exists, and a keytab path under
     * user.home.
     */
    @Override
    public LoginConfData loginConf() throws RPCException {
        LoginConfData loginConfData = new LoginConfData();
        loginConfData.setTomcat(ServerDetector.isTomcat());
        loginConfData.setjBoss(ServerDetector.isJBoss());
        loginConfData.setLoginConfig(KrbWizardHelper.getConfiguration());

        loginConfData.setExpectedConfig(KrbWizardHelper.getExpectedConfiguration());

        String loginConfigPath = System.getProperty("java.security.auth.login.config");
        loginConfData.setLoginConfigPath(loginConfigPath);
        // The exists flag is set only when the property is present; otherwise LoginConfData keeps
        // its own default.
        if (loginConfigPath != null)
            loginConfData.setLoginConfigPathExist(new File(loginConfigPath).exists());

        loginConfData.setDefaultPathToKeytab(System.getProperty("user.home") + File.separator + "krb5.keytab");

        return loginConfData;
    }

    /**
     * Gathers what the client needs to check service principal names: LDAP servers and base DN for
     * the default realm, the JAAS configuration, and the server type.
     */
    @Override
    public ValidatePN validatePN() throws RPCException {
        ValidatePN validatePN = new ValidatePN();

        // If reading fails, "not found" is kept and is still used as the realm for the LDAP server
        // and base DN lookups.
        String realm = "not found";
        try {
            realm = KrbWizardHelper.getEffectiveDefaultRealm();
        } catch (Exception e) {
            LOG.error("Default realm can't be read from krb5.conf/ini file", e);
        }
        validatePN.setLdapServers(new HashMap<>(KrbWizardHelper.getLdapServersAddresses(realm)));

        validatePN.setBaseDn(KrbWizardHelper.getBaseDN(realm));
        validatePN.setConfiguration(KrbWizardHelper.getConfiguration());
        validatePN.setTomcat(ServerDetector.isTomcat());
        validatePN.setjBoss(ServerDetector.isJBoss());
        validatePN.setEffectiveDefaultRealm(realm);

        return validatePN;
    }

    /**
     * Connects to LDAP and checks which HTTP or HOST service principals exist for up to four names
     * of this server. login tells the client whether a connection was made at all.
     */
    @Override
    public LdapLookup ldapLookup(String address, String baseDN, String user, String password, String principal)
            throws RPCException {
        LdapLookup ldapLookup = new LdapLookup();

        ldapLookup.setAddress(address);
        ldapLookup.setBasedn(baseDN);
        ldapLookup.setUsername(user);
        ldapLookup.setPassword(password);
        ldapLookup.setLogin(false);
        ldapLookup.setPrincipal(principal);
        ldapLookup.clearAddresses();
        ldapLookup.setPort(getThreadLocalRequest().getLocalPort());
        ldapLookup.setWebContext(getThreadLocalRequest().getContextPath());

        DirContext ldapCon = null;

        // Without a principal, a bind with user and password is used. With one, a Kerberos
        // connection is opened for the effective default realm, or for "not found" if that realm
        // cannot be read.
        if (principal == null)
            ldapCon = KrbWizardHelper.getLDAPConnection(address, baseDN, user, password);
        else {
            String realm = "not found";
            try {
                realm = KrbWizardHelper.getEffectiveDefaultRealm();
            } catch (Exception e) {
                LOG.error("Default realm can't be read from krb5.conf/ini file", e);
            }
            ldapCon = KrbWizardHelper.getKerberosConnection(address, realm);
        }

        String serverName = getThreadLocalRequest().getServerName();

        if (ldapCon != null) {
            ldapLookup.setLogin(true);

            // Numbers 0 to 3 tag each result's name: the request's server name, the canonical
            // local name, the local host name and the local IP address.
            ldapLookup.addAddress(getAddress(ldapCon, serverName, 0));

            InetAddress localHost = null;
            try {
                localHost = InetAddress.getLocalHost();
            } catch (UnknownHostException e) {
                LOG.error("Exception created in service", e);
            }

            // Each local-name check has its own try block, so a failure for one name is logged and
            // the others still run.
            if (localHost != null) {
                try {
                    ldapLookup.addAddress(getAddress(ldapCon, localHost.getCanonicalHostName(), 1));
                } catch (Exception e) {
                    LOG.error("Exception created in service", e);
                }
                try {
                    ldapLookup.addAddress(getAddress(ldapCon, localHost.getHostName(), 2));
                } catch (Exception e) {
                    LOG.error("Exception created in service", e);
                }
                try {
                    ldapLookup.addAddress(getAddress(ldapCon, localHost.getHostAddress(), 3));
                } catch (Exception e) {
                    LOG.error("Exception created in service", e);
                }
            }

            try {
                ldapCon.close();
            } catch (NamingException e) {
                LOG.error(e);
            }
        }

        return ldapLookup;
    }

    /**
     * Searches for HTTP/ plus the address. Exactly one match gives result 1; otherwise HOST/ plus
     * the address is also searched and KrbWizardHelper.getResult combines both counts. When the
     * HTTP search returns null, result stays 0 and no HOST search is made.
     */
    private LdapLookup.Address getAddress(DirContext ldapCon, String address, int num) {
        List results = KrbWizardHelper.checkPN(ldapCon, "HTTP/" + address);

        List results2 = null;

        int result = 0;
        if (results != null) {
            // For example, one HTTP/web.example.com entry yields 1 without a HOST query, while
            // zero or two entries trigger the HOST query.
            if (results.size() == 1)
                result = results.size();
            else {
                results2 = KrbWizardHelper.checkPN(ldapCon, "HOST/" + address);
                result = KrbWizardHelper.getResult(results.size(), results2.size());
            }
        }

        return new LdapLookup.Address(address, results, results2, result, num);
    }

    /**
     * "file:/tmp/app.keytab" becomes "/tmp/app.keytab", and null or any other string is returned
     * unchanged.
     */
    private String removePrefix(String file) {
        if (null != file && file.startsWith("file:")) {
            return file.substring("file:".length());
        }
        return file;
    }
    
    /**
     * Runs klist -e -k on the keytab and returns its standard output, one line per output line.
     * Returns null when the keytab or java.home/bin does not exist.
     */
    @Override
    public String validateKeyTab(String keyTabPath) throws RPCException {
        keyTabPath = removePrefix(keyTabPath);

        File file = new File(keyTabPath);
        if (!file.exists()) {
            LOG.error("keytab does not exist: " + file.getAbsolutePath());
            return null;
        }
        
        File path = new File(System.getProperty("java.home") + File.separator + "bin");
        if(!path.exists() || !path.isDirectory()) {
            LOG.error("Searching klist in JAVA_HOME directory. Directory does not exist: " + path.getAbsolutePath());
            return null;
        }
        
        Process process = null;

        try {
            // Tries the klist in java.home/bin first. If starting it throws IOException, klist is
            // looked up on the system PATH instead.
            try {
                process = Runtime.getRuntime().exec(new String[] { path.getAbsolutePath() + File.separator + "klist", "-e", "-k", file.getAbsolutePath() });
            } catch (IOException e) {
                LOG.debug("klist not found, try fallback", e);
                process = Runtime.getRuntime().exec(new String[] { "klist", "-e", "-k", file.getAbsolutePath() });
            }
            
            // Ten checks, each sleeping 100 ms while klist is still running, give it about one
            // second at most before its output is read. Checks made after it exits return at once.
            int i = 10;
            while (i > 0) {
                testProcessForInterrupt(process);
                i--;
            }

            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

            StringBuilder builder = new StringBuilder();
            String result = null;
            while ((result = reader.readLine()) != null) {
                builder.append(result);
                builder.append("\n");
            }

            return builder.toString();
        } catch (Exception e) {
            LOG.error("Cannot execute ktab", e);

            RPCException rpcException = new RPCException(e.getMessage());
            EvitaWebSession evitaWebSession = EvitaWebSession.getEvitaWebSession(getThreadLocalRequest().getSession());
            ExceptionHandler.addStackTrace(evitaWebSession.findShowStackTrace(), rpcException, e);
            throw rpcException;
        }
    }

    private void testProcessForInterrupt(Process process) {
        try {
            process.exitValue();
        } catch (IllegalThreadStateException e) {
            LOG.debug("the process has not yet terminated", e);
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e1) {
                LOG.debug("Exception created in service", e1);
            }
        }
    }

    /**
     * Returns 1 when the realm and then each slash-separated part of the principal appear in order
     * in the keytab bytes decoded as text, and 0 otherwise.
     */
    @Override
    public int validateKeyTab(String keyTabPath, String principalName) throws RPCException {
        String path = removePrefix(keyTabPath);

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(path);
            FileChannel fc = fis.getChannel();

            MappedByteBuffer m = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());

            String keytabStr = Charset.defaultCharset().decode(m).toString();

            int start = 0;
            int index = principalName.indexOf('@');
            String principal = principalName;
            if (index > -1) {
                String[] split = principalName.split("@");
                String realm = split[1];
                principal = split[0];
                start = keytabStr.indexOf(realm);
            }

            if (start > 0) {
                String[] split = principal.split("/");
                for (String name : split) {
                    start = keytabStr.indexOf(name, start);

                    // a missing part means the principal is not in the keytab
                    if (start <= 0) {
                        break;
                    }
                }
            }
            if (start > 0)
                return 1;

        } catch (IOException e) {
            LOG.info("Can't find principal '" + principalName + "' in keytab " + keyTabPath, e);
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    LOG.error("Exception created in service", e);
                }
            }
        }
        return 0;
    }

    /**
     * Queries the RootDSE for base DNs only when a ping to LDAP port 389 returns non-null. The
     * result is an empty string when there is no response or the query fails.
     */
    @Override
    public String defaultBaseDN(String address) throws RPCException {
        String baseDefaults = "";

        String response = KrbWizardHelper.ping(address, "389");
        if (response != null) {
            try {
                baseDefaults = KrbWizardHelper.getBaseDNsfromRootDSE(address);
            } catch (Exception e) {
                LOG.error("Exception created in service", e);
            }
        }

        return baseDefaults;
    }

    @Override
    public ValidateTicket validateTicket(String principal, String address) throws RPCException {
        ValidateTicket validateTicket = ValidateKeytab.validate(principal);
        validateTicket.setAddress(address);
        validateTicket.setPrincipal(principal);
        validateTicket.setUrl("http://" + address + ":" + getThreadLocalRequest().getLocalPort() + getThreadLocalRequest().getContextPath());

        return validateTicket;
    }

}
