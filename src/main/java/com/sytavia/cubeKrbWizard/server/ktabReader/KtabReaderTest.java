/*
 * Manual check that prints a keytab from the user's home directory, then asks whether a sample
 * principal has etype 23, both with and without key version 3.
 */
package com.sytavia.cubeKrbWizard.server.ktabReader;

import java.io.File;

public class KtabReaderTest {

	public static void main(String[] args) throws Exception {
		String path = System.getProperty("user.home") + File.separator + "krb5.keytab";
		String principalName="HTTP/web-host.corp.example@CORP.EXAMPLE";
		
        KtabReader reader = KtabReader.get(path);
        String content = reader.getContent();
        System.out.println(content);
        System.out.println("Contains rc4-hmac? " + reader.containsEType(principalName, 23));
        System.out.println("Contains rc4-hmac, kvno 3? " + reader.containsETypeKVNO(principalName, 23, 3));
	}

}
