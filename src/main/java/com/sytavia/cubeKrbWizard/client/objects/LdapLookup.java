package com.sytavia.cubeKrbWizard.client.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.List;

/**
 * Structure to pass the result of an LDAP lookup of the service principal names of WebCube's host
 * addresses: the connection data used, whether the login worked, and one entry per address.
 */
public class LdapLookup implements IsCubeSerializable {

	private static final long serialVersionUID = 2946193361842785026L;
	private String address;
	private String basedn;
	private String username;
	private String password;
	private String principal;
	private boolean login;
	private int port;
	private String webContext;
	private List<Address> addresses = new ArrayList<>();

	/**
	 * The principal names found for one host address.
	 */
	public static class Address implements IsCubeSerializable {

		private static final long serialVersionUID = -7760340612993181283L;
		private String name;
		private List<String> http;
		private List<String> host;
		private int result;
		private int num;

		public Address() {
		}

		/**
		 * @param name the host address
		 * @param http the entries found for HTTP/name, null if the search failed
		 * @param host the entries found for HOST/name, null if not searched or failed
		 * @param result 1 if the principal name is mapped exactly once
		 * @param num the position of the address in the lookup
		 */
		public Address(String name, List<String> http, List<String> host, int result, int num) {
			this.name = name;
			this.http = http;
			this.host = host;
			this.result = result;
			this.num = num;
		}

		public String getName() {
			return name;
		}

		public List<String> getHttp() {
			return http;
		}

		public List<String> getHost() {
			return host;
		}

		/**
		 * @return 1 if the principal name is mapped exactly once
		 */
		public int isResult() {
			return result;
		}
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setBasedn(String basedn) {
		this.basedn = basedn;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPrincipal(String principal) {
		this.principal = principal;
	}

	public boolean isLogin() {
		return login;
	}

	public void setLogin(boolean login) {
		this.login = login;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public String getWebContext() {
		return webContext;
	}

	public void setWebContext(String webContext) {
		this.webContext = webContext;
	}

	public List<Address> getAddresses() {
		return addresses;
	}

	public void addAddress(Address address) {
		addresses.add(address);
	}

	public void clearAddresses() {
		addresses.clear();
	}
}
