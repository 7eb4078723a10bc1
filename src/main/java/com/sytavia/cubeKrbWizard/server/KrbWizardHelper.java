/*
 * Static helpers for a Kerberos setup wizard: they discover LDAP and KDC servers through DNS SRV
 * lookups, check JAAS, krb5 and keytab settings, search Active Directory for principal names, and
 * try Kerberos logins against the configured document servers. Most lookups start from a JNDI DNS
 * context whose provider URL lists the system's name servers, then parse each SRV record as
 * "priority weight port target". Kerberos-authenticated LDAP work first logs in through the JAAS
 * entry named by DOXIS4_WEBCUBE_JAAS_CONFIG, then runs inside Subject.doAs with one of the nested
 * PrivilegedAction classes. Failures are logged and turned into null, empty or false results
 * rather than thrown, except in parseSpnegoToken, isTicketDecodable and getEffectiveDefaultRealm.
 */
package com.sytavia.cubeKrbWizard.server;

import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.ISerClassFactory;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.ISystem;
import com.sytavia.blueline.ITicket;
import com.sytavia.cube.server.EvitaWebObjects;
import com.sytavia.cube.server.login.KerberosPreLoginObject;
import com.sytavia.cube.server.ntlm.KerberosHelper;
import com.sytavia.cube.server.ntlm.ServerDetector;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeKrbWizard.client.objects.DnsResult;
import com.sytavia.cubeKrbWizard.client.objects.LoginCheckInfo;
import com.sytavia.cubeKrbWizard.client.objects.LoginCheckInfo.Result;
import com.sytavia.cubeKrbWizard.client.objects.LoginConfData;
import com.sytavia.cubeKrbWizard.server.ktabReader.KtabReader;
import com.sytavia.cubeKrbWizard.server.tokenDecoder.Ticket;
import com.sytavia.cubeKrbWizard.server.tokenDecoder.TokenDecoder;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.DoxisServer;
import com.sytavia.sedna.client.bluelineimpl.SEDNABluelineAdapterFactory;
import com.sytavia.sedna.client.bluelineimpl.exception.SEDNABlueLineException;
import com.sytavia.sedna.client.bluelineimpl.system.BluelineProperties;
import com.sytavia.sedna.client.bluelineimpl.system.DocumentServer;
import com.sytavia.sedna.client.bluelineimpl.system.Session;
import com.sytavia.sedna.client.exception.ServerException;

import de.serac.bluelineimpl.interfaces.IInternalDocumentServer;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.nio.CharBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeSet;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;
import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.security.auth.Subject;
import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.Configuration;
import javax.security.auth.login.LoginContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;

import org.apache.log4j.Logger;
import org.ietf.jgss.GSSContext;
import org.ietf.jgss.GSSCredential;
import org.ietf.jgss.GSSException;
import org.ietf.jgss.GSSManager;
import org.ietf.jgss.GSSName;
import org.ietf.jgss.Oid;

/**
 * Holds no instance state; the private constructor blocks instantiation, and the only mutable
 * static is the lazily built expectedJAASValues map.
 */
public class KrbWizardHelper {
  
  private static final String LOCALHOST_IP_ADDRESS = "127.0.0.1";

  /**
   * JNDI factory used for every LDAP connection built here; DNS lookups use the separate DNS
   * factory in getInitialDirContext.
   */
  private static final String COM_SUN_JNDI_LDAP_LDAP_CTX_FACTORY = "com.sun.jndi.ldap.LdapCtxFactory";

  /**
   * Name of the JAAS login entry; getConfiguration reads its options and the Kerberos login paths
   * create a LoginContext with it.
   */
  private static final String DOXIS4_WEBCUBE_JAAS_CONFIG = "doxis4-webcube-jaas-config";

  private static final String JAVA_NAMING_PROVIDER_URL = "java.naming.provider.url";
  
  final static private Logger LOG = Logger.getLogger(KerberosHelper.class);
  
  private KrbWizardHelper (){}
  
  /**
   * 
   * @param domainName
   *          - the name of the AD domain for which the LDAP servers' list has
   *          to be returned (on the base of DNS server lookup)
   * @return - the result is a map, where the keys are LDAP server addresses and
   *         the values are port numbers
   */
  public static Map<String, String> getLdapServersAddresses(String domainName) {
    // Keyed by host, so a target listed in several SRV records keeps only the port of the last
    // record read.
    Map<String, String> map = new HashMap<String, String>();
    try {
      DirContext ictx = getInitialDirContext();
      String prvurl = (String)ictx.getEnvironment().get(JAVA_NAMING_PROVIDER_URL);
      String[] attrIDs = {"SRV"};
      // A null provider URL means no name server is known, and the method returns the empty map.
      if (prvurl != null) {
        Attributes attributes = ictx.getAttributes("_ldap._tcp." + domainName, attrIDs);
        if (attributes != null) {
          NamingEnumeration<?> e = attributes.get("SRV").getAll();
          while (e.hasMore()) {
            // SRV record: priority weight port target
            String[] split = e.next().toString().split(" ");
            // For a record "0 100 389 dc1.example.com." this takes port "389" and target
            // "dc1.example.com.", and the trailing root dot is then trimmed.
            String port = split[2];
            String address = split[3];
            if(address.endsWith(".")){
              address = address.substring(0, address.length()-1);
            }
            map.put(address,  port);
          }
        }
      }
    } catch (NamingException e) {
      LOG.error("", e);
    }
    return map;
  }
    
  /**
   * 
   * @param domainName
   * @param principalName
   * 
   * @return - the List collecting the principal names found on the LDAP
   *         servers of the given domain.
   *         Return <code>null</code> if an error occurred (e.g. exception 
   *         thrown or no AD server address(es) has been found for the given domainName)         
   *         
   */
  public static List<String> validateSPNs (String domainName, String principalName) {
    // Stays null unless the JAAS login and the privileged search both run, so callers can tell
    // "could not check" apart from "checked, nothing found" (an empty list).
    ArrayList<String> list = null;
    try {
      DirContext ictx = getInitialDirContext();
      String prvurl = (String)ictx.getEnvironment().get(JAVA_NAMING_PROVIDER_URL);
      String[] attrIDs = {"SRV"};
      if (prvurl != null) {
        Attributes attributes = ictx.getAttributes("_ldap._tcp." + domainName, attrIDs);
        if (attributes != null) {
          try {
            // Turned on before the JAAS login so that SPNEGO in the JDK behaves in the way
            // Microsoft peers expect; it is set JVM-wide and stays set after this call.
            System.setProperty("sun.security.spnego.msinterop", "true");
            // getConfiguration returns null when the JAAS entry is missing or has no "principal"
            // option, and in that case no login is tried.
            if(getConfiguration() != null){
              LoginContext ctx = new LoginContext(DOXIS4_WEBCUBE_JAAS_CONFIG);
              ctx.login();
              // The checker starts one LDAP search thread per SRV target in attributes and gathers
              // their principal names.
              PrivilegedAttributesChecker<?> privilegedAction = new PrivilegedAttributesChecker(attributes, domainName, principalName);
              // doAs runs the checker with the logged-in Subject, so the GSSAPI binds in checkPN
              // can use its Kerberos credentials; the result is the checker's merged name list.
              list = (ArrayList)Subject.doAs(ctx.getSubject(), privilegedAction);
              ctx.logout();
            }
          } catch (Exception e) {
            LOG.error(e);
          }
        }
      }
    } catch (NamingException e) {
      LOG.error(e);
    }
    return list;
  }
  
  /**
   * Logs in through JAAS and opens a GSSAPI-authenticated LDAP context on ldapServerAddress, with
   * the base DN derived from domain; returns null if the JAAS entry is unusable or any step
   * throws.
   */
  public static DirContext getKerberosConnection (String ldapServerAddress, String domain){
    DirContext ctx = null;
    try {
      System.setProperty("sun.security.spnego.msinterop", "true");
      if(getConfiguration() != null){
        LoginContext lc = new LoginContext(DOXIS4_WEBCUBE_JAAS_CONFIG);
        lc.login();
        PrivilegedKerberosDirContext<?> privilegedAction = new PrivilegedKerberosDirContext(ldapServerAddress, domain);
        // The context is created inside doAs so that the GSSAPI bind finds the Subject's Kerberos
        // ticket.
        ctx = (DirContext)Subject.doAs(lc.getSubject(), privilegedAction);
        // The Subject is logged out as soon as the context exists; later use of the returned
        // context relies on whatever the bind already set up.
        lc.logout();
      }
    } catch (Exception e) {
      LOG.error(e);
    }
    return ctx;
  }
  
  /**
   * Returns LDAP base DN. For example for domain-name 
   * "DOMAIN1.ldap.example.com." the result is
   * "dc=domain1,dc=ldap,dc=example,dc=com".
   * 
   * 
   * @param domainName - e.g. "DOMAIN1.ldap.example.com."
   * 
   * @return the base DN. e.g. "dc=domain1,dc=ldap,dc=example,dc=com".
   */
  public static String getBaseDN(String domainName){
    try {
      String baseDN = "";
      // String.split drops trailing empty parts, so the trailing dot in "example.com." adds no
      // empty "dc=" element; a leading dot or ".." would produce one.
      final String domainElements[] = domainName.split("\\.");
      for (int i = 0; i < domainElements.length; i++) {
        baseDN += "dc=" + domainElements[i];
        if (i + 1 < domainElements.length) {
          baseDN += ",";
        }
      }
      // Lower-casing runs over the whole string, so "DOMAIN1" becomes "dc=domain1"; a null
      // domainName throws inside the try and ends in a null return.
      return baseDN.toLowerCase();
    } catch (Exception e) {
      LOG.debug("", e);
    }
    return null;
  }
  
  /**
   * @param principalName
   *          - the principal name
   * @param ldapServerAddress
   *          - the IP address of the LDAP server to be checked
   * @param baseDN
   *          - the base DN e.g. "dc=example,dc=com"
   * @return a List of principal names for the given LDAP server <code>null</code> if an error occurred
   */
  private static List<String> checkPN(String ldapServerAddress, String baseDN, String principalName){
    List<String> mappedPrincnciplaNames = new ArrayList<String>();
    try {
      // The host name is resolved to an IP before it goes into the LDAP URL; an unresolvable name
      // throws and leads to the null return.
      ldapServerAddress = InetAddress.getByName(ldapServerAddress).getHostAddress();
      Map<String, String> env = new HashMap<String, String>();
      env.put(Context.INITIAL_CONTEXT_FACTORY, COM_SUN_JNDI_LDAP_LDAP_CTX_FACTORY);
      env.put(Context.PROVIDER_URL, createLdapUrl(ldapServerAddress, baseDN));
      // GSSAPI makes the bind use the Kerberos credentials of the current Subject instead of a
      // user and password.
      env.put("java.naming.security.authentication", "GSSAPI");
      DirContext ctx = new InitialDirContext(new Hashtable<String, String>(env));
      SearchControls constraints = new SearchControls();
      constraints.setSearchScope(SearchControls.SUBTREE_SCOPE);

      // An empty name searches from the base DN in the provider URL, so the whole subtree under
      // that DN is covered.
      NamingEnumeration<?> answer = ctx.search("", getNeutralizedPrincipalFilter(principalName), constraints);
      while (answer.hasMoreElements()){
        SearchResult sr = (SearchResult) answer.next();
        // getNameInNamespace gives the full DN of each match, for example
        // "CN=svc,CN=Users,DC=example,DC=com".
        mappedPrincnciplaNames.add(sr.getNameInNamespace().intern());
        LOG.debug(">>>" + sr.getName());
      }
      // On the error path the context is not closed here, since the exception skips this line.
      ctx.close();
      return mappedPrincnciplaNames;
    } catch (Exception e){
      LOG.debug("Expected exception in KerberosHelper.checkPN(...): " + e.getLocalizedMessage(), e);
      return null;
    } 
  }

  private static String createLdapUrl(String ldapServerAddress, String baseDN) {
    return "ldap://" + ldapServerAddress + ":389" + "/" + baseDN;
  }

  /**
   * Opens an LDAP context with a simple bind as the given account and returns it only if a probe
   * search succeeds; returns null on any failure, with the error logged.
   */
  public static DirContext getLDAPConnection(String ldapServerAddress, String baseDN, String bindingUserSamAccountName, String password){
    DirContext ctx = null;
    try {
      ldapServerAddress = InetAddress.getByName(ldapServerAddress).getHostAddress();
      Map<String, String> env = new HashMap<String, String>();
      env.put(Context.INITIAL_CONTEXT_FACTORY, COM_SUN_JNDI_LDAP_LDAP_CTX_FACTORY);
      env.put(Context.PROVIDER_URL, createLdapUrl(ldapServerAddress, baseDN));
      env.put(Context.SECURITY_AUTHENTICATION, "simple");
      env.put(Context.SECURITY_PRINCIPAL, bindingUserSamAccountName);
      env.put(Context.SECURITY_CREDENTIALS, password);      
      ctx = new InitialDirContext(new Hashtable<String, String>(env));
      
      javax.naming.directory.SearchControls constraints = new javax.naming.directory.SearchControls();
      // The probe search makes a failed connection or rejected bind show up here, so callers get
      // null instead of a context that fails on first use.
      ctx.search("", "(objectClass=top)", constraints);
    }catch(Exception e){
      LOG.error("", e);
      ctx = null;
    }
    return ctx;
  }

  /**
   * Searches an already open context, such as one from getLDAPConnection, for entries whose UPN or
   * SPN equals principalName; unlike the other overloads, it returns the names gathered so far,
   * possibly empty, on a naming error instead of null.
   */
  public static List<String> checkPN(DirContext ctx, String principalName) {
    List<String> mappedPrincnciplaNames = new ArrayList<String>();
    javax.naming.directory.SearchControls constraints = new javax.naming.directory.SearchControls();
    constraints.setSearchScope(javax.naming.directory.SearchControls.SUBTREE_SCOPE);
    try{
      // A null principalName throws NullPointerException inside getNeutralizedPrincipalFilter,
      // which none of the catches below handle.
      NamingEnumeration<?> answer = ctx.search("", getNeutralizedPrincipalFilter(principalName), constraints);
      while (answer.hasMoreElements()){
        SearchResult sr = (SearchResult) answer.next();
        mappedPrincnciplaNames.add(sr.getNameInNamespace().intern());
        LOG.debug(">>>" + sr.getName());
      }
    } catch (javax.naming.ContextNotEmptyException e){
      LOG.error("Expected exception in KerberosHelper.checkPN(...): " + e.getLocalizedMessage(), e);
    } catch (javax.naming.directory.InvalidSearchFilterException e){
      LOG.error("Expected exception in KerberosHelper.checkPN(...): " + e.getLocalizedMessage(), e);
    } catch (javax.naming.InvalidNameException e){
      LOG.error("Expected exception in KerberosHelper.checkPN(...): " + e.getLocalizedMessage(), e);
    } catch (javax.naming.directory.InvalidSearchControlsException e){
      LOG.error("Expected exception in KerberosHelper.checkPN(...): " + e.getLocalizedMessage(), e);
    } catch (javax.naming.NameNotFoundException e){
      LOG.error("Expected exception in KerberosHelper.checkPN(...): " + e.getLocalizedMessage(), e);
    } catch (javax.naming.NamingException e){
      LOG.error("Expected exception in KerberosHelper.checkPN(...): " + e.getLocalizedMessage(), e);
    }
    // The context belongs to the caller and is not closed here.
    return mappedPrincnciplaNames;
  }

  
  /**
   * Same search as the GSSAPI overload but with a simple bind as bindingUserSamAccountName;
   * returns the matched DNs, or null for any exception, including a null principalName.
   */
  public static List<String> checkPN(String ldapServerAddress, String baseDN, String bindingUserSamAccountName, String password, String principalName){
    List<String> mappedPrincnciplaNames = new ArrayList<String>();
    try {
      ldapServerAddress = InetAddress.getByName(ldapServerAddress).getHostAddress();
      Map<String, String> env = new HashMap<String, String>();
      env.put(Context.INITIAL_CONTEXT_FACTORY, COM_SUN_JNDI_LDAP_LDAP_CTX_FACTORY);
      env.put(Context.PROVIDER_URL,  createLdapUrl(ldapServerAddress, baseDN));
      env.put(Context.SECURITY_AUTHENTICATION, "simple");
      env.put(Context.SECURITY_PRINCIPAL, bindingUserSamAccountName);
      env.put(Context.SECURITY_CREDENTIALS, password);
      DirContext ctx = new InitialDirContext(new Hashtable<String, String>(env));
      
      SearchControls constraints = new SearchControls();
      constraints.setSearchScope(SearchControls.SUBTREE_SCOPE);

      NamingEnumeration<?> answer = ctx.search("", getNeutralizedPrincipalFilter(principalName), constraints);
      while (answer.hasMoreElements()){
        SearchResult sr = (SearchResult) answer.next();
        mappedPrincnciplaNames.add(sr.getNameInNamespace().intern());
        LOG.debug(">>>" + sr.getName());
      }
      // Reached only on success; the error paths return without closing the context.
      ctx.close();
      return mappedPrincnciplaNames;
    } catch(java.net.UnknownHostException e){
      LOG.debug("Expected exception in KerberosHelper.checkPN(...): " + e.getLocalizedMessage(), e);
      return null;
    } catch (javax.naming.NameNotFoundException e){
      LOG.debug("Expected exception in KerberosHelper.checkPN(...): " + e.getLocalizedMessage(), e);
      return null;
    } catch (javax.naming.ContextNotEmptyException e){
      LOG.debug("Expected exception in KerberosHelper.checkPN(...): " + e.getLocalizedMessage(), e);
      return null;
    } catch (java.lang.NullPointerException e){
      LOG.debug("Expected exception in KerberosHelper.checkPN(...): " + e.getLocalizedMessage(), e);
      return null;
    } catch (javax.naming.directory.InvalidSearchFilterException e){
      LOG.debug("Expected exception in KerberosHelper.checkPN(...): " + e.getLocalizedMessage(), e);
      return null;
    } catch (javax.naming.InvalidNameException e){
      LOG.debug("Expected exception in KerberosHelper.checkPN(...): " + e.getLocalizedMessage(), e);
      return null;
    } catch (javax.naming.directory.InvalidSearchControlsException e){
      LOG.debug("Expected exception in KerberosHelper.checkPN(...): " + e.getLocalizedMessage(), e);
      return null;
    } catch (javax.naming.NamingException e){
      LOG.debug("Expected exception in KerberosHelper.checkPN(...): " + e.getLocalizedMessage(), e);
      return null;
    } catch (Exception e){
      LOG.debug("Expected exception in KerberosHelper.checkPN(...): " + e.getLocalizedMessage(), e);
      return null;
    } 
  }

  /**
   * Builds an OR filter that matches the name as either userPrincipalName or servicePrincipalName,
   * after cleaning it so it cannot change the filter's structure.
   */
  private static String getNeutralizedPrincipalFilter(String principalName) {
    // Strip characters that could alter the structure of the LDAP filter
    principalName = principalName.replaceAll("[()| ]", "");
    // Escape the remaining filter metacharacters
    principalName = principalName.replace("\\", "\\5c").replace("*", "\\2a");
    // For "HTTP/web.example.com" the result is
    // "(|(userPrincipalName=HTTP/web.example.com)(servicePrincipalName=HTTP/web.example.com))".
    return "(|(userPrincipalName=" + principalName + ")(servicePrincipalName=" + principalName + "))";
  }

  /**
   * Returns the options of the first login module in the JAAS entry as strings, or null if there
   * is no configuration, no entry, no "principal" option or any exception; other code uses a
   * non-null result as the sign that Kerberos login can be tried.
   */
  public static Map<String, String> getConfiguration(){
    try {
      Configuration configuration = Configuration.getConfiguration();
      if(configuration == null){
        // The message names the expected file depending on which application server ServerDetector
        // reports.
        LOG.info("JAAS configuration couldn't be found. It should be "
            + (ServerDetector.isTomcat() ? "in the file login.config, " : "")
            + (ServerDetector.isJBoss()  ? "in the file login-config.xml, " : "")
            + " in " + DOXIS4_WEBCUBE_JAAS_CONFIG + ".");
        return null;
      }
      AppConfigurationEntry x[] = configuration.getAppConfigurationEntry(DOXIS4_WEBCUBE_JAAS_CONFIG);
      if(x != null && x.length > 0){
        Map<String, String> map = new HashMap<String, String>();
        Set<? extends Entry<String, ?>> entrySet = x[0].getOptions().entrySet();
        for (Entry<String, ?> entry : entrySet) {
          // Every option value is turned into text with toString, so a null value would throw and
          // end in the null return.
          map.put(entry.getKey(), entry.getValue().toString());
        }
        if(null == map.get("principal")){
          return null;
        }
        
        // The JBoss security domain option is not part of the returned configuration
        map.remove("jboss.security.security_domain");
        
        return map;
      }
    } catch (Exception e) {
      LOG.error("", e);
    }
    return null;
  }
  
  /**
   * Built once by getExpectedConfiguration and then reused for the life of the class.
   */
  private static HashMap<String, String> expectedJAASValues;
  
  /**
   * Returns the option values a working acceptor configuration should have, chosen by the JVM
   * vendor: a single credsType option for the vendor prefix checked below, otherwise the keytab,
   * key storage and no-prompt options of the default Kerberos login module.
   */
  public static Map<String, String> getExpectedConfiguration() {
    if(null == expectedJAASValues){
      expectedJAASValues = new HashMap<String, String>();
      String javaVendor = System.getProperty("java.vendor");
      // The java.vendor property is read only on the first call, because later calls return the
      // cached map.
      if(javaVendor != null && javaVendor.startsWith("IBM")){
        expectedJAASValues.put("credsType", "acceptor");
      } else {
        expectedJAASValues.put("storeKey", "true");
        expectedJAASValues.put("storePass", "true");
        expectedJAASValues.put("useKeyTab", "true");
        expectedJAASValues.put("useTicketCache", "false");
        expectedJAASValues.put("doNotPrompt", "true");
      }
    }
    return expectedJAASValues;
  }
  
  /**
   * Reads the keytab location from the JAAS options, using the option name that matches the JVM
   * vendor; returns null if there is no usable JAAS entry or the option is missing.
   */
  public static String getPathToKeytab(){
    String pathToKeyTabInServer = null;
    final Map<String, String> loginConfig = getConfiguration();
    if(loginConfig != null){
      String javaVendor = System.getProperty("java.vendor");
      if(javaVendor != null && javaVendor.startsWith("IBM")){
        pathToKeyTabInServer = loginConfig.get("useKeytab");
        if (null == pathToKeyTabInServer) {
          LOG.fatal("Required entry 'useKeytab' is missing in the file login.conf");
        } else {
          // The vendor-specific option may be written as a URL, so "file:/etc/krb5.keytab" becomes
          // "/etc/krb5.keytab".
          if (pathToKeyTabInServer.startsWith("file:")) {
            pathToKeyTabInServer = pathToKeyTabInServer.substring("file:".length());

          }
        }
      }else {
        pathToKeyTabInServer = loginConfig.get("keyTab");
        if (null == pathToKeyTabInServer) {
          LOG.fatal("Required entry 'keyTab' is missing in the file login.conf");
        }
      }
    }
    return pathToKeyTabInServer;
  }
  
  /**
   * True only when the JAAS option key is present and its text equals the expected value; a key
   * with no expected value always gives false, since equals(null) is false.
   */
  public static boolean validateConfigKey (String key){
    Map<String, String> conf = getConfiguration();
    if(conf == null) return false;
    Object object = conf.get(key);
    if(object == null) return false;
    String value = object.toString();
    return value.equals(getExpectedConfiguration().get(key));
  }
  

  
  /**
   * Derives candidate realm names from the host names of the configured DNS servers, returned
   * sorted and without duplicates through the TreeSet.
   */
  public static String[] getRealms() {
    TreeSet<String> realms = new TreeSet<String>();
    String fqdnHostName = null;
    try {
      DirContext ictx = getInitialDirContext();
      String prvurl = (String)ictx.getEnvironment().get(JAVA_NAMING_PROVIDER_URL);
      String nameServerURL[] = prvurl.split(" ");
      for (int i = 0; i < nameServerURL.length; i++) {
        String dnsIpAdress = nameServerURL[i].substring("dns://".length());
        try {
          InetAddress inetAddress = InetAddress.getByName(dnsIpAdress);
          fqdnHostName = inetAddress.getCanonicalHostName();
          int indexOfFirstDot = fqdnHostName.indexOf('.');
          String hostName = inetAddress.getHostName();
          // Everything after the first dot is taken as the domain, so "ns1.corp.example.com"
          // yields "CORP.EXAMPLE.COM"; a name without a dot gives index -1 and the whole name.
          realms.add(hostName.substring(indexOfFirstDot + 1).toUpperCase());
        } catch (Exception e) {
          LOG.debug("Possible exception", e);
        }
      }
    } catch (NamingException e) {
      LOG.error("", e);
    }
    return realms.toArray(new String[realms.size()]);  
  }

  /**
   * Creates a fresh JNDI DNS context with no provider URL set, which lets the DNS provider fill in
   * the system's name servers; callers read them back through JAVA_NAMING_PROVIDER_URL.
   */
  private static InitialDirContext getInitialDirContext() throws NamingException {
    Map<String, String> env = new HashMap<String, String>();
    env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.dns.DnsContextFactory");
    return new InitialDirContext(new Hashtable<String, String>(env));
  }
  
  /**
   * Uses the canonical name of the host and keeps the part after the first dot, in upper case:
   * "app1.corp.example.com" gives "CORP.EXAMPLE.COM"; returns null if the name does not resolve.
   */
  public static String getRealm(String serverHostName){
    try {
      String fqdnName = InetAddress.getByName(serverHostName).getCanonicalHostName();
      int indexOfFirstDot = fqdnName.indexOf('.');
      return fqdnName.substring(indexOfFirstDot + 1).toUpperCase();
    } catch (UnknownHostException e) {
      LOG.error(e.getMessage(), e);
    }
    return null;
  }
  
  /**
   * For each configured name server, looks up the Kerberos SRV records of the server's own domain
   * and returns one entry per record, plus one entry for the name server itself, sorted by realm
   * and then by target.
   */
  public static List<DnsResult> getDnsResults(){
    List<DnsResult> list = new ArrayList<DnsResult>();
    DirContext ictx = null;
    String prvurl = null;
    try {
      ictx = getInitialDirContext();
      prvurl = (String)ictx.getEnvironment().get(JAVA_NAMING_PROVIDER_URL);
      // When the context cannot be created, prvurl stays null and the method returns an empty
      // list.
      LOG.debug("DNS servers received by Kerberos wizard: " + prvurl);
    } catch (NamingException e) {
      LOG.error(e);
    }
    String[] attrIDs = {"SRV"};
    if (prvurl != null) {
      String nameServerURL[] = prvurl.split(" ");
      for (String dns : nameServerURL) {
        String ip = dns.substring("dns://".length());
        String port = "";
        final String TCP_KERBEROS = "_kerberos._tcp.";
        try {
          InetAddress inetAddress = InetAddress.getByName(ip);
          // The domain part is taken from the name server's host name, as in getRealms, and is
          // also the lookup key for the SRV query.
          int indexOfFirstDot = inetAddress.getHostName().indexOf('.');
          String domainNamePart = inetAddress.getHostName().substring(indexOfFirstDot + 1);
          String realm = domainNamePart.toUpperCase();
          Attributes attributes = ictx.getAttributes(TCP_KERBEROS + domainNamePart, attrIDs);
          if (attributes != null) {
            try {
              // Added before the records are read, listing the name server itself with port "88"
              // and its IP as target.
              list.add(new DnsResult(ip, realm, "88", ip));
              NamingEnumeration<?> e = attributes.get("SRV").getAll();
              while (e.hasMore()) {
                // SRV record: priority weight port target
                String[] split = e.next().toString().split(" ");
                port = split[2];
                String name = split[3];
                if(name.endsWith(".")){
                  name = name.substring(0, name.length()-1);
                }
                // Each record gives the port and the target without the trailing dot, for example
                // port "88" and target "dc1.corp.example.com".
                list.add(new DnsResult(ip, realm, port, name));
              }
            } catch (NamingException e) {
              LOG.error("", e);
            }
          }
        } catch (Exception e) {
          LOG.debug("", e);
        }
      }
    }
    // Sorting by realm first and then by target groups the entries for each realm; a null realm or
    // target would throw here.
    Collections.sort(list, new Comparator<DnsResult>(){
      @Override
      public int compare(DnsResult o1, DnsResult o2) {
        int result = o1.getRealm().compareTo(o2.getRealm());
        if(result == 0){
          result = o1.getTargetFQDN().compareTo(o2.getTargetFQDN());
        }
        return result;
      }
    });
    return list;
  }

  /**
   * Returns the IP address of the first KDC, in SRV record order, that accepts a TCP connection,
   * or null if none does or a lookup fails.
   */
  public static String getKdc(final String realm){
    try {
      // The realm name itself must resolve as a host; if it does not, the exception is caught
      // below and null is returned without looking up any SRV record.
      InetAddress inetAddress = InetAddress.getByName(realm);
      String hostName = inetAddress.getCanonicalHostName();
      LOG.debug(hostName);
      final String TCP_KERBEROS = "_kerberos._tcp.";
      DirContext ictx = getInitialDirContext();
      // The SRV name is lower case, so realm "CORP.EXAMPLE.COM" queries
      // "_kerberos._tcp.corp.example.com".
      Attributes attributes = ictx.getAttributes(TCP_KERBEROS + realm.toLowerCase(), new String[]{"SRV"});
      if (attributes != null) {
        try {
          NamingEnumeration<?> e = attributes.get("SRV").getAll();
          while (e.hasMore()) {
            // SRV record: priority weight port target
            String[] split = e.next().toString().split(" ");
            String port = split[2];
            String name = split[3];
            if(name.endsWith(".")){
              name = name.substring(0, name.length()-1);
            }
            // Records are tried one after another, and the first one that connects ends the
            // search.
            String pingResultIP = ping(name, port);
            if(pingResultIP != null){
              return pingResultIP;
            }
          }
        } catch (NamingException e) {
          LOG.error("", e);
        }
      }
    } catch (Exception e) {
      LOG.error("", e);
    }
    return null;
  }
  
  
  /**
   * Checks reachability by opening a TCP connection to name:port rather than sending ICMP; returns
   * the remote IP on success and null for a port that does not parse, port "0", or a failed
   * connection.
   */
  public static String ping (String name, String port){
    int portNumberToPing = 0;
    try{
      portNumberToPing = Integer.parseInt(port);
    } catch (NumberFormatException e){
      LOG.error("", e);
    }
    if(0 != portNumberToPing){
      Socket socket = null;
      try {
        LOG.debug("ping " + name + ":" + portNumberToPing);
        socket = new Socket(name, portNumberToPing);
        socket.getOutputStream();
        // The returned text is the resolved address of the peer, so a host name given in name
        // comes back as its IP.
        return socket.getInetAddress().getHostAddress();
      } catch (Exception e){
        LOG.error("", e);
      } finally {
        // The socket is closed in every case, including after the successful return above.
        if(socket != null){
          try {
            socket.close();
          } catch (IOException e) {
            LOG.error("", e);
          }
        }
      }
    } return null;
  }
  /**
   * Writes text as one HTML line to the JSP output and also logs it at debug level; a write error
   * is only logged.
   */
  public static void out (JspWriter out, String text){
    LOG.debug(text);
    try {
      out.println(text + "<br/>\n");
    } catch (IOException e) {
      LOG.debug("", e);
    }
  }
  
  /**
   * Like out, but shows the text in red and does not log it.
   */
  public static void outError (JspWriter out, String text){
    try {
      out.println("&nbsp; <font color='indianred'>" + text + "</font><br/>\n");
    } catch (IOException e) {
      LOG.debug("", e);
    }
  }
  
  /**
   * Writes the state of the given GSS context.
   * 
   * @return the source name of the context or <code>null</code>
   */
  public static String showContext(JspWriter out, GSSContext contxt) {
    // Stays null if the context has no source name or a GSSException is thrown before it is read.
    String srcName = null;
    out(out, "Established? " + contxt.isEstablished());
    out(out, "Authenticated? " + contxt.getMutualAuthState());
    out(out, "Secure? " + contxt.getConfState());
    out(out, "Anonymous? " + contxt.getAnonymityState());
    out(out, "Data integrity? " + contxt.getIntegState());
    out(out, "Replay detection? " + contxt.getReplayDetState());
    out(out, "Sequence detection? " + contxt.getSequenceDetState());
    try {
      out(out, "Transferable? " + contxt.isTransferable());
    
      out(out, "SrcName? " + contxt.getSrcName());
      
        out(out, "TargName? " + contxt.getTargName());
      
      out(out, "Check credentials");
      out(out, "Delegated creds? " + contxt.getCredDelegState());
      // Delegated credentials are read only when delegation was granted; otherwise getDelegCred
      // would have nothing to show.
      if (contxt.getCredDelegState()) {
        out(out, "Delegated credentials " + contxt.getDelegCred().getName());
        out(out, Integer.toString(contxt.getDelegCred().getUsage()));
      }
      srcName = contxt.getSrcName() != null ? contxt.getSrcName().toString() : null;
      out(out, "Logged in user: " + srcName);
      out(out, "Server user: " + contxt.getTargName());
    } catch (GSSException e) {
      outError(out, e.getMessage());
      LOG.error(e);
    }
    
    return srcName;
  }

  /**
   * Logs into the CSB with the delegated credentials of the given context.
   * 
   * @return <code>true</code> if all steps were executed without exception
   */
  public static boolean loginToCSB (JspWriter out, String theServerAddress, String thePortNumber, String theCustomerName, GSSContext initiatorContext ){
    
    boolean isLoginOK = false;
    
    try {
      out(out, "Trying to log into CSB: " + theServerAddress + ":" + thePortNumber + ", customer: " + theCustomerName);

      String password = null;
      
      String customerHostname;
      try {
        // The server address is turned into a canonical host name, and if resolution fails the raw
        // address is used.
        customerHostname = InetAddress.getByName(theServerAddress).getCanonicalHostName();
      } catch (UnknownHostException e) {
        customerHostname = theServerAddress;
        outError(out, "Unknown host: " + theServerAddress);
        LOG.error("", e);
      }
      BluelineProperties blueLineProperties = new BluelineProperties();
      blueLineProperties.setProperty("Global", "SeratioServerName", customerHostname);
      blueLineProperties.setProperty("Global", "SeratioPort", thePortNumber);
      ISerClassFactory sernetFactory = SEDNABluelineAdapterFactory.getInstance();
      
      // The factory builds the document server from the host name and port set in the "Global"
      // section just above.
      IDocumentServer documentServer = sernetFactory.getDocumentServerInstance(blueLineProperties);

      // Stops early with an exception, so the method returns false when the server does not
      // answer.
      if (documentServer.isAlive() == false) {
        outError(out, "DocumentServer is not alive?");
        throw new BlueLineException("DocumentServer is not alive?");
      }
      String servicePrincipalName = null;
      // Only an IInternalDocumentServer can report its service principal name; otherwise the SPN
      // stays null and the later createName call is expected to fail.
      if(!(documentServer instanceof IInternalDocumentServer)){
        LOG.debug("DoxisServer can't be casted to IInternalDocumentServer");
        out.println("DoxisServer can't be casted to IInternalDocumentServer");
        out.println("<font color='indianred'>Uwaga! Nazwa serwera Sedny jest wbita na sztywno: </font><br/>");
      } else {
        servicePrincipalName = ((IInternalDocumentServer)documentServer).getServicePrincipalName();
      }
      
      out(out, "SPN: " + servicePrincipalName + "<br/>");

      GSSManager gssManager= GSSManager.getInstance();
      // The client/initiator must establish a context with the server.
      // CREATE A NAME FROM THE STRING REPRESENTATION
      GSSName initiatorName = gssManager.createName(servicePrincipalName, (Oid)null);
      
      final int lifetime = GSSContext.DEFAULT_LIFETIME;
      // Nothing else in this method supplies credentials, so the login works only if the browser
      // delegated credentials to this server.
      GSSCredential delegCreds = initiatorContext.getDelegCred();

      final Oid MECH_OID = new Oid("1.2.840.113554.1.2.2");    //KERBEROS

      GSSContext sednaInitiatorContext = gssManager.createContext(initiatorName, MECH_OID,
          delegCreds,
          lifetime);
      // All optional services are switched off, since a single token is needed to authenticate and
      // no further messages are protected.
      sednaInitiatorContext.requestMutualAuth(false);
      sednaInitiatorContext.requestConf(false);
      sednaInitiatorContext.requestInteg(false);
      sednaInitiatorContext.requestReplayDet(false);
      sednaInitiatorContext.requestSequenceDet(false);
      sednaInitiatorContext.requestCredDeleg(false);

      // The initiator's first call to initSecContext takes an empty input token and returns the
      // token to send to the server.
      byte[] inputToken = {};
      byte[] kerberosTokenForSedna = sednaInitiatorContext.initSecContext(inputToken, 0, inputToken.length);
      out(out, "Context for CSB:");
      showContext(out, sednaInitiatorContext);

      ISystem system = documentServer.getSystem(theCustomerName);
      // The password stays null because the Kerberos token takes its place as the credential.
      ITicket ticket = ((DocumentServer) documentServer).login(system, kerberosTokenForSedna, password);
      
      if(!(ticket.isValid())){
        String message = "Cannot log in to Sedna, ticket state=" + ticket.getState();
        outError(out, message);
      } else {
        ISession session = documentServer.createSession(ticket);
        String sednaVersionAsString;
        sednaVersionAsString = ((Session) session).getSednaSession().getSessionService().getCsbServerVersion().getVersionString();
        out(out, "Loged in to Sedna " + sednaVersionAsString);
        out(out, "<br/>");
        out(out, "User: " + session.getUser().getName());
        documentServer.logout(session);
      }
      // Set to true once every step has run without an exception, even when the ticket was not
      // valid and only an error was written.
      isLoginOK = true;
    } catch (Exception e) {
      LOG.error(e);
    }
    return isLoginOK;
    
  }

  /**
   * Returns the krb5 file path reported by Krb5IniInfo, or null if the file is not found.
   */
  public static String getEffectivePath2Krb5() {
    Krb5IniInfo krb5IniInfo = new Krb5IniInfo();
    String path2Krb5ini = null;
    try {
      path2Krb5ini  = krb5IniInfo.getPath();
    } catch (FileNotFoundException e) {
      LOG.error("Krb5.ini/conf file has not been found.", e);
    }
    return path2Krb5ini;
  }
  

  public static String getEffectiveDefaultRealm() throws IOException {
    return new Krb5IniInfo().getEffectiveDefaultRealm();
  }


  

  /**
   * Returns the KDC setting for the realm from the krb5 file, null for a null realm, or the text
   * "Could not be read" if reading throws.
   */
  public static String getEffectiveDefaultKDCs(final String defaultRealm) {
    if(null == defaultRealm){
      return null;
    }
    Krb5IniInfo krb5IniInfo = new Krb5IniInfo();
    String effectiveDefaultKdcs = null;
    try {
      effectiveDefaultKdcs = krb5IniInfo.getKDC(defaultRealm);
    } catch(Exception e){
      String errorMessage = "Cannot read KDC from file krb5.ini/conf file";
      LOG.error(errorMessage, e);
      effectiveDefaultKdcs = "Could not be read";
    }
    return effectiveDefaultKdcs;
  }
  /**
   * Scans the krb5 file line by line and returns whether the first non-comment line containing
   * "forwardable" has the value "true"; false if there is no file or no such line.
   */
  public static boolean isForwardable(){
    String krb5confContent = getKrb5confContent();
      if(krb5confContent != null){
        for (String string : krb5confContent.split("\n")) {
          String trimmedLine = string.trim();
          if(!trimmedLine.startsWith("#")){
            final String FORWARDABLE = "forwardable";
            if(trimmedLine.contains(FORWARDABLE)){
              int indexEquals = trimmedLine.indexOf('=');
              // The value starts after '='; "forwardable = true" has '=' at index 12, so the value
              // is read from index 13 and trims to "true".
              ++indexEquals;
              
              int hashIndex = trimmedLine.indexOf('#');
              // A '#' before the '=' or no '#' at all (index -1) means there is no trailing
              // comment, so the value runs to the end of the line.
              if(hashIndex < indexEquals){
                hashIndex = trimmedLine.length();
              }
              // Only an exact "true" counts, so values such as "yes" or "TRUE" give false; the
              // method returns on the first match even if later lines differ.
              return "true".equals(trimmedLine.substring(indexEquals, hashIndex).trim());
            }
          }
          
        }
      }
      return false;
  }

  /**
   * Reads the whole krb5 file located by getEffectivePath2Krb5 into a string using the platform
   * default charset; returns null if there is no path or reading fails.
   */
  public static String getKrb5confContent() {
    String krb5confContent = null;
    String path2Krb5ini = getEffectivePath2Krb5();
    FileInputStream fis = null;
    if (path2Krb5ini == null) {
      return null;
    }
    try {
      fis = new FileInputStream(path2Krb5ini);
        FileChannel fc = fis.getChannel();
        // The file is mapped read-only over its full current size and decoded in one step.
        MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
        // get the default charset
        Charset charset = Charset.defaultCharset();

        CharBuffer decode = charset.decode(bb);
        krb5confContent = decode.toString();
    } catch (FileNotFoundException e) {
      LOG.error("NOTIFY USER THAT THIS FILE IS NOT ACCESSIBLE OR MISSING: " + path2Krb5ini, e);
    } catch (IOException e) {
      LOG.fatal(e);
    } finally {
      // Closing the stream also closes the channel taken from it.
      if(fis != null){
        try {
          fis.close();
        } catch (IOException e) {
          LOG.error("", e);
        }
      }
    }
    return krb5confContent;
  }

  /**
   * 
   * @param result
   * @param otherResult
   * @return - 0 if result == 0 && otherResult == 0
   *         - 2 result == 2 (!=1) && otherResult == 2 (!= 1)
   *         - 1 result or otherResult == 1
   */
  public static int getResult(int result, int otherResult) {
    // Combines two check results: both 0 gives 0, any 1 gives 1, and everything else gives 2, so
    // (0,2) gives 2 and (2,1) gives 1.
    if(result == 0 && otherResult == 0) return 0;
    if(result == 1 || otherResult == 1) return 1;
    return 2;
  }

  /**
   * Reads the defaultNamingContext attribute of the server's RootDSE through an anonymous bind,
   * for example "DC=corp,DC=example,DC=com"; returns an empty string on any failure.
   */
  public static String getBaseDNsfromRootDSE(String host) {
    String baseDN = "";
    try {
      host = InetAddress.getByName(host).getHostAddress();
      Map<String, String> env = new HashMap<String, String>();
      env.put(Context.INITIAL_CONTEXT_FACTORY, COM_SUN_JNDI_LDAP_LDAP_CTX_FACTORY);
      env.put(Context.PROVIDER_URL,  createLdapUrl(host, ""));
      env.put("java.naming.security.authentication", "none");
      env.put("java.naming.referral", "follow");
      DirContext ctx = new InitialDirContext(new Hashtable<String, String>(env));
      // An empty name with a base-less URL addresses the RootDSE entry.
      Attributes attrs = ctx.getAttributes("");
      Attribute attr = attrs.get("defaultnamingcontext");
      baseDN = attr.get().toString();
      ctx.close();
    } catch (Exception e) {
      LOG.error("", e);
    }
    return baseDN;
  }
  
  /**
   * Tries a Kerberos login to each system of each configured document server and returns one
   * LoginCheckInfo per server, recording why a server could not be tried or, per system, whether
   * login worked.
   */
  public static List<LoginCheckInfo> tryLogin(HttpServletRequest request, KerberosPreLoginObject kerberosPreLoginObject) {
    List<LoginCheckInfo> list = new ArrayList<LoginCheckInfo>();
    List<DoxisServer> documentServers = EvitaWebObjects.getEvitaWebSession(request.getSession().getServletContext()).getDocumentServers();
    
    for (int i = 0; i < documentServers.size(); i++) {
      DoxisServer server = documentServers.get(i);
      // Checks run in order: inactive server, server of another kind, missing document server, and
      // missing SPN each give one server-level result with no per-system entries.
      if(!server.isActive()){
        list.add(new LoginCheckInfo(server.getName(), Result.NOT_ALIVE));
      } else if(!BluelineHelper.isSednaServer(server.getDocumentServer())){
        list.add(new LoginCheckInfo(server.getName(), Result.NOT_SEDNA));
      } else {
        IInternalDocumentServer docServ = (IInternalDocumentServer) server.getDocumentServer();
        if (null == docServ) {
          list.add(new LoginCheckInfo(server.getName(), Result.NOT_ALIVE));
        } else {
          String sednaServerPrincipalName = docServ.getServicePrincipalName();
          if (sednaServerPrincipalName == null || sednaServerPrincipalName.length() == 0) {
            list.add(new LoginCheckInfo(server.getName(), Result.NO_KRB_PRINCIPAL));
          } else {
            LoginCheckInfo sednaInfo = new LoginCheckInfo(server.getName());
            // The server entry is added to the list before its systems are checked, and each
            // system result is then added to this same object.
            list.add(sednaInfo);
            
            for (ISystem system : docServ.getSystems()) {
              // A fresh ticket is generated for each system, and a null ticket marks only that
              // system as a delegation error.
              final byte[] generateTicket = KerberosHelper.generateTicket(kerberosPreLoginObject, docServ);
              if(generateTicket == null) {
                sednaInfo.add(system.getName(), Result.TICKET_DELEGATION_ERROR, null);
              } else {
                String loginWithErrorMessage = null;   
                ITicket loggedTicket = null;
                try {
                  loggedTicket = ((DocumentServer)server.getDocumentServer()).login(system, generateTicket, null);
                  // Success needs a ticket with no server error code that reports itself valid;
                  // after that the session is logged out at once.
                  if(null != loggedTicket && null == loggedTicket.getServerErrorCode() && loggedTicket.isValid()){
                    sednaInfo.add(system.getName(), Result.LOGIN_OK, null);
                    server.getDocumentServer().logout(loggedTicket);
                  }else if (null != loggedTicket) {
                    loginWithErrorMessage = loggedTicket.getServerErrorMessage();
                    // Single quotes are removed from the server message before it is stored.
                    sednaInfo.add(system.getName(), Result.CANNOT_LOGIN, loggedTicket.getServerErrorMessage().replaceAll("'", ""));
                  }
                }catch (Exception e) {
                  loginWithErrorMessage = e.getMessage();
                  if (e instanceof SEDNABlueLineException) {
                    SEDNABlueLineException exception = (SEDNABlueLineException) e;
                    loginWithErrorMessage = exception.getMessage();
                    // For a server-side failure, the message of the underlying cause, if there is
                    // one, takes the place of the wrapper's message.
                    if (exception.getRouteCause() instanceof ServerException) {
                      ServerException serverException = (ServerException) exception.getRouteCause();
                      loginWithErrorMessage = exception.getMessage();
                      Throwable cause = serverException.getCause();
                      if (cause != null)
                        loginWithErrorMessage = cause.getMessage();
                    }
                  }
                  sednaInfo.add(system.getName(), Result.CANNOT_LOGIN, loginWithErrorMessage);
                }
              }
              
            }
          }
        }
      }
    }
    
    return list;
  }

  public static boolean isLocalhost(String domainNameOrIPAddress) {
    try {
      if(InetAddress.getByName(domainNameOrIPAddress).getHostAddress().equals(InetAddress.getLocalHost().getHostAddress())){
        return true;
      }
    } catch (UnknownHostException e) {
      LOG.error("", e);
    }
    return LOCALHOST_IP_ADDRESS.equals(domainNameOrIPAddress);
  }

  /**
   * Returns whether this JVM can encrypt with a 256-bit AES key; a restricted crypto policy makes
   * Cipher.init throw InvalidKeyException, which gives false.
   */
  public static boolean checkCrypto() {
    try {
      // First we check, if "normal" Java is able to use 256 Bit keys with AES.
      KeyGenerator keyGen = KeyGenerator.getInstance( "AES" );
      // A size of 256 requests the largest AES key, which is what a limited policy refuses.
      keyGen.init( 256 );
      byte[] keyRaw = keyGen.generateKey().getEncoded();
      
      final SecretKeySpec keySpec = new SecretKeySpec(keyRaw, "AES");
      // Then we check, if the policy is restricted
      final Cipher cipher = Cipher.getInstance( "AES/ECB/NoPadding" );
      
      cipher.init(Cipher.ENCRYPT_MODE, keySpec );
      // The encrypted data is not used; only the success of the encryption matters
      byte[] encrypted = cipher.doFinal("S.E.R. 123qwerty".getBytes()); 
      if (encrypted != null){
        return true;
      } else {
        LOG.error("Encryption of test string failed. JCE Unlimited Strength seems to be missing.");
        return false;
      }
    } catch (InvalidKeyException e) {
      LOG.error("Invalid key size - unlimited strength crypto NOT installed!", e);
      return false;
    } catch (Exception e) {
      LOG.error("Caught unexpected exception: ", e);
      return false;
    }
  }

  /**
   * Decodes a SPNEGO token in two steps: it extracts the inner Kerberos token and then parses it
   * into a Ticket; throws if no decoder exists for this JVM or no Kerberos token is found.
   */
  public static Ticket parseSpnegoToken(byte[] spnegoData) throws Exception {
    TokenDecoder decoder = TokenDecoder.get();
    if ( decoder == null ) {
      throw new Exception("Unsupported JVM. Currently TokenDecoder is implemented only for the Sun JVM.");
    }
    
    byte[] kerberosTokenBytes = decoder.parseSpnegoToken(spnegoData);
    if ( kerberosTokenBytes == null ) {
      throw new Exception("KerberosToken has NOT been found in the SpnegoToken.");
    }
    
    return decoder.parseKerberosToken(kerberosTokenBytes);
  }
  
  /**
   * Tells whether the acceptor keytab holds a key for the ticket's service principal and
   * encryption type, and also its key version when the ticket has one; false when no keytab path
   * can be found.
   */
  public static boolean isTicketDecodable(Ticket ticket) throws Exception{
    String keytabPath = null;

    try {
      LoginConfData conf = new KrbWizardServiceImpl().loginConf();
      // The "keyTab" JAAS option is preferred, and the configured default path is used only when
      // that option is missing.
      keytabPath = conf.getLoginConfig().get("keyTab");
      if (keytabPath == null) {
        keytabPath = conf.getDefaultPathToKeytab();
      }
    } catch (RPCException e) {
      LOG.error("", e);
    }

    if (keytabPath != null) {
      String principal = ticket.getPrincipalName() + "@" + ticket.getRealm();
      KtabReader kr = KtabReader.get(keytabPath);
      if (ticket.getKvno() == null) {
        // The ticket has no kvno. Search for the first key with a matching etype.
        return kr.containsEType(principal, ticket.getEtype());
      } else {
        // The ticket has kvno. Search for the key that matches both etype and kvno.
        return kr.containsETypeKVNO(principal, ticket.getEtype(), ticket.getKvno());
      }
    } else {
      return false;
    }
  }
  
  /**
   * Runs one GSSAPI principal search against a single LDAP server and hands the result to the
   * shared checker; each instance serves one SRV target.
   */
  private static class PrincipalCheckingThread extends Thread{

    private String ldapServerAddress;

    private String baseDN;

    private String principalName;

    private PrivilegedAttributesChecker<?> privilegedAttributesChecker;

    public PrincipalCheckingThread(String hostAddress, String baseDN2, String principalName2,
        PrivilegedAttributesChecker<?> privilegedAttributesChecker2) {
      this.ldapServerAddress = hostAddress;
      this.baseDN = baseDN2;
      this.principalName = principalName2;
      this.privilegedAttributesChecker =  privilegedAttributesChecker2;
    }
    @Override
    public void run() {
      // The thread runs in the access control context inherited from the doAs call that started
      // it, which carries the Subject for the GSSAPI bind.
      List<String> listPrincipal = checkPN(ldapServerAddress, baseDN, principalName);
      privilegedAttributesChecker.setPN(listPrincipal);
    }
    
  }
  
  
  
/**
 * Creates the GSSAPI LDAP context for getKerberosConnection; run returns the context, or null
 * after logging if creation fails.
 */
private static class PrivilegedKerberosDirContext<T> implements PrivilegedAction{
      
      private String address;
      private String domainName;
      
      public PrivilegedKerberosDirContext (String ldapServerAddress, String domain){
        this.address = ldapServerAddress;
        this.domainName = domain;
      }
      @Override
      public Object run() {
        try {
          String baseDN = getBaseDN(domainName);
          Map<String, String> env = new HashMap<String, String>();
          env.put(Context.INITIAL_CONTEXT_FACTORY, COM_SUN_JNDI_LDAP_LDAP_CTX_FACTORY);
          env.put(Context.PROVIDER_URL, createLdapUrl(address, baseDN));
          env.put("java.naming.security.authentication", "GSSAPI");
          return new InitialDirContext(new Hashtable<String, String>(env));
        } catch(Exception e) {
          LOG.error(e);
        }
        return null;
      }
      
    }
    
  /**
   * Fans a principal search out to every LDAP server in the SRV attributes in parallel and merges
   * the DN lists into principalNames, which run returns.
   */
  private static class PrivilegedAttributesChecker<T> implements PrivilegedAction<Object>{
    
    private Attributes attrs;
    private String domainName;
    private String principal;
    /**
     * Shared by all checking threads; writes go only through the synchronized setPN.
     */
    private List<String> principalNames = new ArrayList<String>();
    
    public PrivilegedAttributesChecker (Attributes attrs, String domainName, String principalName) {
      this.attrs = attrs;
      this.domainName = domainName;
      this.principal = principalName;
    }
    
    @Override
    public Object run(){
      List<PrincipalCheckingThread> threads = new ArrayList<PrincipalCheckingThread>();
      try {
        NamingEnumeration<?> e = attrs.get("SRV").getAll();
        while (e.hasMore()) {
          String[] split = e.next().toString().split(" ");
          String hostAddress = split[3];
          if (hostAddress.endsWith(".")) {
            hostAddress = hostAddress.substring(0, hostAddress.length() - 1);
          } 
          // The base DN depends only on domainName, so every thread gets the same value; when it
          // is null no thread is started for the record.
          final String baseDN = getBaseDN(domainName);
          if (baseDN == null) continue;
          
            PrincipalCheckingThread principalCheckingThread = new PrincipalCheckingThread(hostAddress, baseDN, principal, this);
            // Threads are started inside the loop and joined only after all have started, so the
            // servers are queried at the same time.
            principalCheckingThread.start();
            threads.add(principalCheckingThread);
          
        }
      } catch (Exception e){
        LOG.error(e);
      }
      // Waiting for every thread makes sure principalNames is complete before it is returned.
      for (PrincipalCheckingThread thread : threads) {
        try {
          thread.join();
        } catch (InterruptedException ie) {
          // The interrupt flag is restored and waiting stops, so the list returned may be missing
          // results from threads that are still running.
          Thread.currentThread().interrupt();
          break;
        }
      }
      return principalNames;
    }
    
    /**
     * Synchronized because several checking threads add their results at the same time.
     */
    public synchronized void setPN(List<String >pnList){
      // checkPN returns null when the LDAP server could not be queried
      if (pnList != null) {
        principalNames.addAll(pnList);
      }
    }
  }
}
