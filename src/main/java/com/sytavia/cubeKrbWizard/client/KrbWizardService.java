/*
 * Declares the synchronous GWT RPC interface for the Kerberos wizard, bound to the relative path
 * krbwizardservice. Its methods cover a ping, LDAP base DN and lookup, Kerberos and login
 * configuration, keytab and principal checks, a KDC by realm and ticket validation. Each method
 * can throw RPCException.
 */
package com.sytavia.cubeKrbWizard.client;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeKrbWizard.client.objects.KrbConf;
import com.sytavia.cubeKrbWizard.client.objects.LdapLookup;
import com.sytavia.cubeKrbWizard.client.objects.LoginConfData;
import com.sytavia.cubeKrbWizard.client.objects.ValidatePN;
import com.sytavia.cubeKrbWizard.client.objects.ValidateTicket;

@RemoteServiceRelativePath("krbwizardservice")
public interface KrbWizardService extends RemoteService {

	public String ping(String address, String port) throws RPCException;

	public String defaultBaseDN(String address) throws RPCException;

	public KrbConf krbConf() throws RPCException;

	public LoginConfData loginConf() throws RPCException;

	public String validateKeyTab(String keyTab) throws RPCException;
	
	/**
	 * This overload also takes a principal and returns an int instead of a String.
	 */
	public int validateKeyTab(String keyTab, String principal) throws RPCException;
	
	public ValidatePN validatePN() throws RPCException;

	public LdapLookup ldapLookup(String server, String baseDN, String user, String password, String principal)
			throws RPCException;

	public String kdcFor(String realm) throws RPCException;

	public ValidateTicket validateTicket(String servicePN, String serverAddress) throws RPCException;
}
