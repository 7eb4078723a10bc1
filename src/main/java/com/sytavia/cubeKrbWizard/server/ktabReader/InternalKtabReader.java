/*
 * Reads a keytab in-process through the JDK's internal sun.security.krb5 KeyTab classes instead of
 * running an external tool. getContent builds a readable summary, and the contains methods match
 * entries by exact principal string, etype and, optionally, key version.
 */
package com.sytavia.cubeKrbWizard.server.ktabReader;

import sun.security.krb5.internal.ktab.KeyTab;
import sun.security.krb5.internal.ktab.KeyTabEntry;

class InternalKtabReader extends KtabReader {

	public InternalKtabReader(String path) {
		this.path = path;
	}
	
	@Override
	public String getContent() {
		// The keytab is loaded again on every call; nothing is cached between methods.
		KeyTab kt = KeyTab.getInstance(path);
		KeyTabEntry [] entries = kt.getEntries();
		
        StringBuilder sb = new StringBuilder();
        sb.append("Key tab: " + path);
        
        // Chooses singular or plural wording, for example ", 1 entry found." or ", 3 entries
        // found.".
        switch(entries.length) {
        	case 0: sb.append(", 0 entries found.");
        	break;
        	case 1: sb.append(", 1 entry found.");
        	break;
        	default: sb.append(", " + entries.length + " entries found.");
        	break;
        }
        
        for (int i = 0; i < entries.length; i++) {
        	sb.append("\n Service principal: ");
        	sb.append(entries[i].getService().toString());
        	sb.append("\n\t Key type: ");
        	sb.append(entries[i].getKey().getEType());
        	// Adds the family label returned by getEncodingTypeFamily after the numeric etype.
        	sb.append(" " + getEncodingTypeFamily(entries[i].getKey().getEType()));
        	sb.append("\n\t KVNO: ");
        	sb.append(entries[i].getKey().getKeyVersionNumber());
        }
		
		
		return sb.toString();
	}

	@Override
	public boolean containsEType(String principalName, int etypeId) {
		KeyTab kt = KeyTab.getInstance(path);
		KeyTabEntry [] entries = kt.getEntries();
		
		for (KeyTabEntry e: entries) {
			// The principal must equal the entry's full service name; a partial name does not
			// match.
			if (etypeId == e.getKey().getEType() && principalName.equals(e.getService().toString())) {
				return true;
			}
		}
		
		return false;
	}

	@Override
	public boolean containsETypeKVNO(String principalName, int eTypeId, int kvno) throws Exception {
		KeyTab kt = KeyTab.getInstance(path);
		KeyTabEntry [] entries = kt.getEntries();
		
		for (KeyTabEntry e: entries) {
			// The key version is unboxed to an int before it is compared with kvno.
			if (eTypeId == e.getKey().getEType() && principalName.equals(e.getService().toString()) && kvno == e.getKey().getKeyVersionNumber().intValue()) {
				return true;
			}
		}
		
		return false;
	}
}
