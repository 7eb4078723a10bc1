/*
 * Gathers the outcome of a krb5 configuration check into one serializable bean: the configured and
 * effective paths, the effective default realm and KDC text, the raw file content, a message about
 * the path, a list of DnsResult entries and a JCE flag. It has no constructor of its own, so until
 * a setter runs every reference field is null and the JCE flag is false. Callers fill it field by
 * field and read each value back through its paired getter, and nothing is derived or checked
 * here.
 */
package com.sytavia.cubeKrbWizard.client.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.List;

/**
 * Structure to pass results of checking krb5.ini to client
 *
 */
public class KrbConf implements IsCubeSerializable  {

	private static final long serialVersionUID = 8305663086955317570L;
	private String propertyKrb5;
	private String pathKrb5;
	private String effectivePath;
	private String effectiveDefaultRealm;
	private String effectiveDefaultKDCs;
	private List<DnsResult> realms;
	private String pathMsg;
	private String krb5iniContent;
	private boolean isJceInstalled;
	
	public String getPropertyKrb5() {
		return propertyKrb5;
	}
	public void setPropertyKrb5(String propertyKrb5) {
		this.propertyKrb5 = propertyKrb5;
	}
	public String getPathKrb5() {
		return pathKrb5;
	}
	public void setPathKrb5(String pathKrb5) {
		this.pathKrb5 = pathKrb5;
	}
	public String getEffectivePath() {
		return effectivePath;
	}
	public void setEffectivePath(String effectivePath) {
		this.effectivePath = effectivePath;
	}
	public String getEffectiveDefaultRealm() {
		return effectiveDefaultRealm;
	}
	public void setEffectiveDefaultRealm(String effectiveDefaultRealm) {
		this.effectiveDefaultRealm = effectiveDefaultRealm;
	}
	public String getEffectiveDefaultKDCs() {
		return effectiveDefaultKDCs;
	}
	public void setEffectiveDefaultKDCs(String effectiveDefaultKDCs) {
		this.effectiveDefaultKDCs = effectiveDefaultKDCs;
	}
	/**
	 * Returns the same list instance passed to setRealms, not a copy, so a change made through
	 * either reference shows through the other; it is null until set.
	 */
	public List<DnsResult> getRealms() {
		return realms;
	}
	public void setRealms(List<DnsResult> realms) {
		this.realms = realms;
	}
	public String getPathMsg() {
		return pathMsg;
	}
	public void setPathMsg(String pathMsg) {
		this.pathMsg = pathMsg;
	}
	public String getKrb5iniContent() {
		return krb5iniContent;
	}
	public void setKrb5iniContent(String krb5iniContent) {
		this.krb5iniContent = krb5iniContent;
	}
	public boolean isJceInstalled() {
		return isJceInstalled;
	}
	public void setJceInstalled(boolean isJceInstalled) {
		this.isJceInstalled = isJceInstalled;
	}
}
