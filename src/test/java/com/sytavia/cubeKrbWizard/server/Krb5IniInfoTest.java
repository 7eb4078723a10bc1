package com.sytavia.cubeKrbWizard.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Jobs 67 and 69: what the Kerberos wizard reads from krb5.conf and derives for the LDAP lookup.
 */
public class Krb5IniInfoTest {

	private static final String KRB5_CONF = "java.security.krb5.conf";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final String previousConf = System.getProperty(KRB5_CONF);

	@After
	public void restoreConf() {
		if (previousConf == null) {
			System.clearProperty(KRB5_CONF);
		} else {
			System.setProperty(KRB5_CONF, previousConf);
		}
	}

	/** Job 67: the default realm and the KDCs of one realm among several. */
	@Test
	public void defaultRealmAndKdc() throws Exception {
		File conf = folder.newFile("krb5.conf");
		Files.write(conf.toPath(), ("[libdefaults]\n"
				+ "  default_realm = EXAMPLE.COM\n"
				+ "[realms]\n"
				+ "  OTHER.ORG = {\n"
				+ "    kdc = kdc.other.org\n"
				+ "  }\n"
				+ "  EXAMPLE.COM = {\n"
				+ "    kdc = kdc1.example.com:88\n"
				+ "    kdc = kdc2.example.com\n"
				+ "  }\n").getBytes(Charset.defaultCharset()));
		System.setProperty(KRB5_CONF, conf.getPath());
		Krb5IniInfo info = new Krb5IniInfo();
		assertEquals("EXAMPLE.COM", info.readDefaultRealm());
		assertEquals("kdc.other.org", info.getKDC("OTHER.ORG"));
		// the wizard splits the list at blanks to check each KDC
		assertEquals("kdc1.example.com:88 kdc2.example.com", info.getKDC("EXAMPLE.COM"));
		assertEquals("", info.getKDC("NONE.NET"));
	}

	/** Job 67: without a krb5.conf the wizard gets no path, so it asks the user to create one. */
	@Test
	public void noKrb5Conf() {
		System.clearProperty(KRB5_CONF);
		Assume.assumeFalse(new File("/etc/krb5.conf").exists());
		assertNull(KrbWizardHelper.getEffectivePath2Krb5());
	}

	/** Job 69: the base DN of a domain for the principal lookup. */
	@Test
	public void baseDNOfDomain() {
		assertEquals("dc=domain1,dc=ldap,dc=example,dc=com", KrbWizardHelper.getBaseDN("DOMAIN1.ldap.example.com."));
		assertNull(KrbWizardHelper.getBaseDN(null));
	}
}
