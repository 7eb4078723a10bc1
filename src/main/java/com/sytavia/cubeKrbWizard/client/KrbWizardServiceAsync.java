/*
 * Asynchronous counterpart of KrbWizardService, as GWT requires. Each method takes the same
 * arguments plus an AsyncCallback for the result type, and returns void. The proxy built in
 * KrbWizardEntryPoint.getService implements it.
 */
package com.sytavia.cubeKrbWizard.client;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cubeKrbWizard.client.objects.KrbConf;
import com.sytavia.cubeKrbWizard.client.objects.LdapLookup;
import com.sytavia.cubeKrbWizard.client.objects.LoginConfData;
import com.sytavia.cubeKrbWizard.client.objects.ValidatePN;
import com.sytavia.cubeKrbWizard.client.objects.ValidateTicket;

public interface KrbWizardServiceAsync {

	void ping(String address, String port, AsyncCallback<String> cb);

	void defaultBaseDN(String address, AsyncCallback<String> cb);

	void krbConf(AsyncCallback<KrbConf> cb);

	void loginConf(AsyncCallback<LoginConfData> cb);

	void validatePN(AsyncCallback<ValidatePN> cb);

	void kdcFor(String realm, AsyncCallback<String> cb);

	void ldapLookup(String server, String baseDN, String user, String password, String principal,
			AsyncCallback<LdapLookup> cb);

	void validateKeyTab(String keyTab, AsyncCallback<String> cb);

	/**
	 * The service method's int result arrives boxed as Integer, because a type argument cannot be
	 * primitive.
	 */
	void validateKeyTab(String keyTab, String principal, AsyncCallback<Integer> cb);
	
	void validateTicket(String servicePN, String serverAddress, AsyncCallback<ValidateTicket> cb);

}
