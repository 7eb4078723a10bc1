/*
 * Holds a user's server, system, user name and key, plus further identifiers, in fields open to
 * the package or everyone. Equality rests on server, system and user name only, compared
 * case-sensitively, and the hash code is one fixed value for every instance. toString masks the
 * key.
 */
package com.sytavia.cube.server.session.techsession;

public class UserCredentials {
	public String doxisKey = "";

	public String doxisId = "";
	public String doxisServer = "";
	public String doxisSystem = "";
	public String doxisUserName = "";
    protected String id;
	protected String ntlmDomainName = "";
	protected String ntlmDomainUser = "";

	/**
	 * Equal only when this object's server, system and user name are non-null and each equals the
	 * other's; two instances with the same user name on "srv" and "SRV" differ, and a null on this
	 * side always gives false.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (this == obj) {
			return true;
		}
		if (obj.getClass() != getClass()) {
			return false;
		}
		UserCredentials o = null;
		if (obj instanceof UserCredentials) {
			o = (UserCredentials) obj;
		} else {
			return false;
		}
		if (this.doxisServer != null && this.doxisServer.equals(o.doxisServer)) {
			if (this.doxisSystem != null && this.doxisSystem.equals(o.doxisSystem)) {
				if (this.doxisUserName != null && this.doxisUserName.equals(o.doxisUserName)) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		// The same value for every instance, which stays consistent with equals whatever the field
		// values.
		return 59878489;
	}

	@Override
	public String toString() {
        return "[" + UserCredentials.class.toString() + ": doxisUserName=\"" + this.doxisUserName +
                "\" doxisKey=\"****\" doxisServer=\"" + 
                this.doxisServer + "\" namespaceId=\"" + this.doxisSystem + "\"" + " doxisSystem=\"" + "]";
	}

}
