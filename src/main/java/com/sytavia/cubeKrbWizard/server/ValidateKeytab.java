/*
 * Checks that a Kerberos service principal can authenticate from the configured keytab by running
 * a complete GSS-API handshake against itself inside one process. It first checks the JAAS
 * configuration and the keytab file, then logs in through JAAS. Under the resulting Subject it
 * builds a client context that produces an initial token for the principal, and an accept-only
 * server context that consumes that token. Each stage records a progress entry or an error code on
 * the returned ValidateTicket, so the caller can see how far the check got. Exceptions from login
 * and from the handshake are caught and recorded rather than thrown.
 */
package com.sytavia.cubeKrbWizard.server;

import com.sytavia.cube.server.ntlm.ServerDetector;
import com.sytavia.cubeKrbWizard.client.objects.ValidateTicket;

import java.io.File;
import java.io.IOException;
import java.security.AccessController;
import java.security.PrivilegedAction;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.Configuration;
import javax.security.auth.login.LoginContext;

import org.apache.log4j.Logger;
import org.ietf.jgss.GSSContext;
import org.ietf.jgss.GSSCredential;
import org.ietf.jgss.GSSException;
import org.ietf.jgss.GSSManager;
import org.ietf.jgss.GSSName;
import org.ietf.jgss.Oid;

public class ValidateKeytab {
    private static final Logger LOG = Logger.getLogger(ValidateKeytab.class);    

    /**
     * Holds no state and is never instantiated; validate is the only entry point.
     */
    private ValidateKeytab() { }
    
    /**
     * principalName may be null, in which case the principal option of the first JAAS entry is
     * used later. The ticket is returned in every branch; it holds info entries for the stages
     * that passed and the error code of the stage that failed.
     */
    public static ValidateTicket validate(final String principalName) {
        final ValidateTicket vt = new ValidateTicket();

        vt.setPrincipal(principalName);
        
        // Stops before any login attempt, because LoginContext could not resolve the application
        // entry without a configuration.
        if (Configuration.getConfiguration() == null) {
            String msg = "JAAS configuration couldn't be found. It should be in the file ";
            String fn = ServerDetector.isJBoss() ? "login-config.xml" : "login.config";
            msg +=  fn + ", in doxis4-webcube-jaas-config.";
            LOG.fatal(msg);
            vt.setTicketError(ValidateTicket.TicketInfo.NO_LOGIN_CONF);
            return vt;
        }
        // Unlike the checks around it, this branch does not return here; it falls through to the
        // final return with only the error set.
        if (KrbWizardHelper.getConfiguration() == null) {
            LOG.fatal("JAAS configuration doesn't contain required parameter 'doxis4-webcube-jaas-config'");
            vt.setTicketError(ValidateTicket.TicketInfo.NO_DOXIS4_WEBCUBE_JAAS_CONFIG);
        } else {
            String pathToKeytab = KrbWizardHelper.getPathToKeytab();
            
            if (null == pathToKeytab) {
                LOG.fatal("Required entry 'useKeytab' is missing in the file login.conf");
                vt.setTicketError(ValidateTicket.TicketInfo.NO_KEYTAB_IN_LOGIN_CONF);
                return vt;
            }
            if (null != pathToKeytab && !new File(pathToKeytab).exists()) {
                LOG.fatal("KeyTab is not readable");
                vt.setTicketError(ValidateTicket.TicketInfo.KEYTAB_NOT_READABLE);
                return vt;
            }
            
            // A one-element array lets the anonymous handler set a flag that is visible after
            // login, since captured locals must be effectively final.
            final boolean[] callbackReq = new boolean[] { false };
            
            LoginContext context;
            
            try {
                // The handler supplies nothing; it only records that a login module asked for
                // input. The catch below treats such a request as a principal or keytab problem
                // rather than a configuration problem.
                context = new LoginContext("doxis4-webcube-jaas-config", new CallbackHandler() {
                    @Override
                    public void handle(Callback[] callbacks) throws IOException,
                            UnsupportedCallbackException {
                        callbackReq[0] = true;
                    }
                });
                
                context.login();
            } catch (Exception ex) {
                LOG.fatal("", ex);
                vt.setErrorDetails(ex.getMessage());
                // Example: if login fails after a callback was requested, the result is
                // PRINCIPAL_KEYTAB_ERROR; if it fails with no callback, the result is
                // LOGIN_CONF_ERROR.
                if (callbackReq[0]) {
                    vt.setTicketError(ValidateTicket.TicketInfo.PRINCIPAL_KEYTAB_ERROR);
                } else {
                    vt.setTicketError(ValidateTicket.TicketInfo.LOGIN_CONF_ERROR);
                }
                return vt;
            }
            
            try {
                // Running inside doAs lets GSSManager find the Kerberos credentials that login
                // placed in the Subject for both the client and the server context.
                Subject.doAs(context.getSubject(), new PrivilegedAction<Object>() {
                
                    @Override
                    public Object run() {
                        LOG.debug("in action: " + Subject.getSubject(AccessController.getContext()).getPrincipals());
    
                        Configuration config = Configuration.getConfiguration();
                        
                        if (config == null) {
                            vt.setTicketError(ValidateTicket.TicketInfo.LOGIN_CONF_ERROR);
                            return null;                            
                        }
                        
                        AppConfigurationEntry [] entries = config.getAppConfigurationEntry("doxis4-webcube-jaas-config");
                
                        if (entries == null || entries.length == 0) {
                            vt.setTicketError(ValidateTicket.TicketInfo.LOGIN_CONF_ERROR);
                            return null;                            
                        }
                        
                        // Reached only when the application entry exists and has at least one
                        // module.
                        vt.addTicketInfo(ValidateTicket.TicketInfo.JAAS_CONFIGURATION_OK);
                        GSSManager manager = GSSManager.getInstance();
    
                        Oid KRB5_OID;
                        
                        try {
                            // This is the Kerberos V5 GSS-API mechanism OID, used for both the
                            // client and the server context.
                            KRB5_OID = new Oid("1.2.840.113554.1.2.2");
                        } catch (GSSException e) {
                            LOG.fatal("", e);
                            vt.setTicketError(ValidateTicket.TicketInfo.GSS_API_ERROR);
                            return null;
                        }
                        
                        GSSContext clientContext = null;
                        // The client sends first, so it starts from an empty input token.
                        byte [] token = new byte[0];
                        
                        /*
                         * Start client
                         */
                        try {
                            try {
                                String princ = principalName;
                                
                                if (princ == null) {
                                    // If the option is absent, get returns null and toString
                                    // throws; the catch below then records
                                    // CANNOT_OBTAIN_GSS_CONTEXT.
                                    princ = entries[0].getOptions().get("principal").toString();
                                }
                                
                                vt.setPrincipal(princ);
                                LOG.info("principal: " + princ);
                                
                                GSSName cname = null;
                                
                                cname = manager.createName(princ, null);
                                LOG.info("Server: " + cname);
                                
                                // The target name is the service principal itself, so the ticket
                                // the client obtains is one the same keytab must be able to
                                // decrypt.
                                clientContext = manager.createContext(cname, KRB5_OID, null, GSSContext.DEFAULT_LIFETIME);
                                clientContext.requestMutualAuth(false);
                                clientContext.requestConf(false);
                                clientContext.requestInteg(true);
                                // Delegation is requested here so that the server side can report
                                // it through getCredDelegState after accepting.
                                clientContext.requestCredDeleg(true);
                                vt.addTicketInfo(ValidateTicket.TicketInfo.OBTAINED_GSS_CONTEXT);
                                
                                LOG.debug("Context integState: " + clientContext.getIntegState());
                            } catch (Exception ex) {
                                // Each inner catch sets the code for its own stage before
                                // rethrowing, so the outer catch only has to log and end the
                                // action.
                                vt.setTicketError(ValidateTicket.TicketInfo.CANNOT_OBTAIN_GSS_CONTEXT);
                                throw ex;
                            }
                            
                            try {
                                // Produces the first token, which carries the service ticket; the
                                // server stage feeds it into acceptSecContext.
                                token = clientContext.initSecContext(token, 0, token.length);
                                vt.addTicketInfo(ValidateTicket.TicketInfo.CREATED_KRB_TICKET);
                                LOG.debug("Init token length: " + token.length);
                            } catch (Exception ex) {
                                vt.setTicketError(ValidateTicket.TicketInfo.CANNOT_CREATE_KRB_TICKET);
                                vt.setErrorDetails(ex.getMessage());
                                throw ex;
                            }
                        } catch (Exception ex) {
                            LOG.debug("", ex);
                            // Returning here skips the server stage entirely, leaving the
                            // client-side error as the result.
                            return null;                            
                        } finally {
                            try {
                                if (clientContext != null) {
                                    // The client context is disposed before the server stage
                                    // starts; the token bytes are already held in a local array.
                                    clientContext.dispose(); 
                                }
                            } catch (GSSException ex) {
                                LOG.error("", ex);
                            }
                        }
                        
                        GSSContext serverContext = null;
                        
                        /*
                         * Start server
                         */ 
                        try {
                            
                            try {
                                // A null name with ACCEPT_ONLY asks for default acceptor
                                // credentials from the Subject, which is where the keytab keys
                                // come into play.
                                serverContext = manager.createContext(manager
                                        .createCredential(null, GSSCredential.DEFAULT_LIFETIME, KRB5_OID, GSSCredential.ACCEPT_ONLY));
    
                                // Each flag is set in its own try, so a failure to set one is only
                                // logged and does not abort the server stage.
                                try {    
                                    serverContext.requestMutualAuth(false);
                                } catch (Exception ex) {
                                    LOG.error("Property mutualAuth cannot be set to false", ex);
                                }
    
                                try {    
                                    serverContext.requestConf(false);
                                } catch (Exception ex) {
                                    LOG.error("Property requestConf cannot be set to false", ex);
                                }
                                
                                try {    
                                    serverContext.requestInteg(true);
                                } catch (Exception ex) {
                                    LOG.error("Property requestInteg cannot be set to true", ex);
                                }
                                
                                vt.addTicketInfo(ValidateTicket.TicketInfo.CREATE_SERVER_GSS_CREDENTIALS);
                            } catch (Exception ex) {
                                vt.setTicketError(ValidateTicket.TicketInfo.CANNOT_CREATE_SERVER_GSS_CREDENTIALS);
                                LOG.error("", ex);
                                throw ex;
                            }
                
                            /*
                             * The server sends a token back to the client
                             * indicating whether it was able to decode it
                             * or not.
                             */
                            byte[] respToken;
                
                            try {
                                // Success means the server could decrypt the ticket with a key
                                // from the keytab, which is the core of the check.
                                respToken = serverContext.acceptSecContext(token, 0, token.length);    
                                vt.addTicketInfo(ValidateTicket.TicketInfo.DECODED_KRB_TICKET);
                            } catch (Exception ex) {
                                vt.setTicketError(ValidateTicket.TicketInfo.CANNOT_DECODE_KRB_TICKET);
                                throw ex;
                            }
                            
                            if (respToken != null) {
                                LOG.debug("Resp token length: " + respToken.length);
                            } else {
                                LOG.debug("Resp token is null");
                            }
                            
                            LOG.debug("established: " + serverContext.isEstablished());
                            
                            // With mutual authentication off, the single token is expected to
                            // complete the handshake; otherwise CANNOT_ESTABLISH is recorded.
                            if (serverContext.isEstablished()) {
                                vt.addTicketInfo(ValidateTicket.TicketInfo.ESTABLISHED); 
                                
                                LOG.debug("delegate: " + serverContext.getCredDelegState());
                                
                                if (serverContext.getCredDelegState()) {
                                    vt.addTicketInfo(ValidateTicket.TicketInfo.KRB_TICKET_DELEGATION);
                                } else {
                                    vt.setTicketError(ValidateTicket.TicketInfo.KRB_TICKET_NO_DELEGATION);
                                    
                                    // The extra detail is added only when the helper reports that
                                    // forwardable is not enabled; the %1 placeholder is replaced
                                    // with the effective krb5 configuration path.
                                    if (!KrbWizardHelper.isForwardable()) {
                                        String errorDetails = "Required option 'forwardable=true' is missing in the file %1";
                                        errorDetails = errorDetails.replace("%1", KrbWizardHelper.getEffectivePath2Krb5());
                                        
                                        vt.setErrorDetails(errorDetails);
                                    }
                                }
                            } else {
                                vt.setTicketError(ValidateTicket.TicketInfo.CANNOT_ESTABLISH); 
                            }
                        } catch (Exception ex) {
                            // The stage-specific error code was already set by the inner catch;
                            // here only the exception message is attached.
                            vt.setErrorDetails(ex.getMessage());
                            LOG.error("Exception during delegation", ex);
                        } finally {
                            try {
                                if (serverContext != null) {
                                    serverContext.dispose(); 
                                }
                            } catch (GSSException ex) {
                                LOG.fatal("", ex);
                            }
                        }
                        
                        // The action's return value is ignored; all outcomes travel through vt.
                        return null;
                    }
                });
    
                // Exceptions from doAs or logout are only logged, and vt is still returned with
                // whatever the stages recorded.
                context.logout();
            } catch (Exception ex) {
                LOG.fatal("", ex);
            }
        }
        
        return vt;
    }
}
