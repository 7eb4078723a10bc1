package com.sytavia.cubeKrbWizard.server.tokenDecoder;

import java.io.IOException;

import org.apache.log4j.Logger;

import sun.security.krb5.EncryptedData;
import sun.security.krb5.PrincipalName;
import sun.security.krb5.Realm;
import sun.security.util.DerInputStream;
import sun.security.util.DerValue;

/**
 * Decodes SPNEGO and Kerberos AP-REQ tokens with the JDK's internal DER classes; only tags and
 * ticket header fields are read, the encrypted part is never decrypted.
 */
public class NativeTokenDecoder extends TokenDecoder {

	private final Logger log = Logger.getLogger(NativeTokenDecoder.class);
	/**
	 * Read once per instance, so changing the debug system properties later has no effect on an
	 * existing decoder.
	 */
	protected boolean debug = areDebugPropertiesSet();

	@Override
	public byte[] parseSpnegoToken(final byte[] input) {
		// Structure of a Spnego token:
		// RowOid 1.3.6.1.5.5.2 - SPNEGO (SimpleAndProtectedGSSAPINegotiationMechanism)
		// RowOid 1.3.6.1.5.5.2 contains
		// RowOID 1.2.840.48018.1.2.2 - Microsoft Kerberos 5
		// and/or RowOID 1.2.840.113554.1.2.2 - Kerberos 5
		// and/or RowOID 1.3.6.1.4.1.311.2.2.10 - NTLM SSP

		byte[] result = null;

		try {
			// Search starts with the first element
			final DerValue spnegoBlob = getKrbBlob(
					new DerInputStream(input),
					input.length,
					"");
			// Stays null when no [2] element is found or decoding fails; callers must handle a
			// null token.
			if (spnegoBlob != null) {
				result = spnegoBlob.getOctetString(); // The kerberos token
			}
		} catch (Exception e1) {
			log.error("", e1);
		}

		// log helpers
		if (debug) { 
			// Spnego is a nested structure, log all of its elements
			try {
				log.info("Content of the SPNEGO token:");
				DerInputStream din = new DerInputStream(input);
				printTree(din, input.length, "  ");
			} catch (IOException e) {
				log.error("", e);
			}
			// With debug on and no token found, result is null and toHexString throws on it.
			log.info("Kerberos token found in the Spnego token: " + toHexString(result));
		}


		return result;
	}

	@Override
	public Ticket parseKerberosToken(final byte[] token) throws Exception {

		DerValue level2 = null;

		// Only the last constructed element of the outer level is kept, so a later constructed
		// element replaces an earlier one.
		for (DerValue dv : new DerInputStream(token).getSet(token.length, true)) {
			if (dv.isConstructed()) {
				level2 = dv;
			}
			if (debug) {
				tinyDump(dv, " level2: ");
			}
		}

		if (level2 == null) {
			throw new Exception("KerberosToken can not be decoded. Container of DERSequence expected on Level2 is missing");
		}

		final byte[] level2Bytes = level2.getDataBytes();

		DerValue level3AReq = null;
		// Tag 163 is 0xA3, the context-specific constructed [3] that holds the ticket.
		for (DerValue dv : new DerInputStream(level2Bytes).getSet(level2Bytes.length, true)) {

			// Discover tag value
			final int tag = dv.getTag() & 0xff;
			if (tag == 163) {
				level3AReq = dv;
			}
			if (debug) {
				// Just for debug purposes
				switch (tag) {
				case 160:
					// [0] Pvno
					try {
						byte[] byteValue = dv.getDataBytes();
						// The last content byte is taken as the value, which is correct only while
						// the number fits in one byte.
						byte version = byteValue[byteValue.length - 1];
						log.info("   level3: tag: " + tag + ", Pvno: " + version);
					} catch (Exception e) {
						log.debug("", e);
					}
					break;
				case 161:
					// [1] MSG Type
					try {
						byte[] byteValue = dv.getDataBytes();
						final byte msgType = byteValue[byteValue.length - 1];
						final Object msg_type_str = msgType == 14 ? "AP-REQ (14)" : Integer.valueOf(msgType);
						log.info("   level3: tag: " + tag + ", MSG Type: " + msg_type_str);
					} catch (Exception e) {
						log.debug("", e);
					}
					break;
				case 162:
					// [2] Padding
					// [3] APOptions
					try {
						byte[] byteValue = dv.getDataBytes();
						// Assumes the BIT STRING header occupies bytes 0 and 1, so byte 2 is the
						// unused-bits count and the option flags start at byte 3.
						byte padding = byteValue[2];

						byte[] byteValueOptions = new byte[byteValue.length-3];
						System.arraycopy(byteValue, 3, byteValueOptions, 0, byteValue.length-3);
						log.info("   level3: tag: " + tag + ", Padding: " + padding + ", APOptions: " + toHexString(byteValueOptions).replaceAll("[, \\[\\]]",""));	
					} catch (Exception e) {
						log.debug("", e);
					}
					break;
				case 163:
					// [3] Ticket container
					log.info("   level3: tag: " + tag + ", length: " + dv.length() + ", Ticket container");
					break;
				case 164:
					// [4] Authenticator
					// Encrypted authenticator .. Kerberos client identification
					log.info("   level3: tag: " + tag + ", length: " + dv.length() + ", Authenticator");
					break;
				default:
					tinyDump(dv, "   level3: ");
					break;
				}
			}
		}

		if (null == level3AReq) {
			throw new Exception("KerberosToken can not be decoded. Container of DERSequence expected on Level3 is missing");
		}

		// The [3] content is decoded again as its own DER value to reach the [APPLICATION 1]
		// ticket wrapper.
		final DerValue level4 = new DerValue(level3AReq.getDataBytes());

		//--- Second object structure
		// Each kerberos ticket starts by [APPLICATION 1]
		if ((level4.getTag() & 0x1f) != 1 || !level4.isApplication() || !level4.isConstructed()) {
			throw new Exception("Identifier doesn't match expected value (906)");
		}

		// At this point the kerberos ticket structure ....
		// 30			SEQUENCE
		// 		A0		[0] tkt-vno		INTEGER
		// 		A1		[1] realm		GeneralString
		// 		A2		[2] sname		PrincipalName (name type, name string)
		// 		A3		[3] enc-part	EncryptedData (encryption type, kvno, cipher)

		final DerValue seq = level4.getData().getDerValue();
		if (seq.getTag() != 48) { // SEQUENCE
			throw new Exception("Identifier doesn't match expected value (906)");
		}

		final DerValue vno = seq.getData().getDerValue();
		if ((vno.getTag() & 0x1f) != 0) { // [0] tkt-vno
			throw new Exception("Identifier doesn't match expected value (906)");
		}

		// Kerberos packet version, only v5 allowed
		final int version = vno.getData().getBigInteger().intValue();
		if (version != 5) {
			throw new Exception("Protocol version mismatch (39). Received ticket from Krb" + version + " is not supported. Currently we support Krb5 protocol only.");
		}

		// just build the ticket object directly....
		final Realm realm = Realm.parse(seq.getData(), (byte) 1, false);
		final PrincipalName sname = PrincipalName.parse(seq.getData(), (byte) 2, false, null);

		final EncryptedData data = EncryptedData.parse(seq.getData(), (byte) 3, false);

		// Leftover bytes after enc-part mean the ticket has unexpected trailing fields and is
		// rejected.
		if (seq.getData().available() > 0) {
			throw new Exception("Identifier doesn't match expected value (906)");
		}

		// The key version number may be null when the ticket carries none, which is why Ticket
		// holds it as an Integer.
		return new Ticket(sname.getNameString(), realm.toString(), data.getEType(), data.getKeyVersionNumber());
	}

	// Heart of this Token Decoder.
	private static DerValue getKrbBlob(final DerInputStream dis, final int length, final String margin) throws Exception {
		DerValue result = null;
		for (DerValue dv : dis.getSet(length, true)) {
			// An element matching tag 162 is returned as found and not searched into; a later
			// sibling with tag 162 overwrites an earlier result.
			if (162 == (dv.getTag() & 0xff)) {
				DerValue seq = dv.getData().getDerValue();
				result = seq;
			}
			// Cycle over all possible sub-nodes to search tag 162
			if (dv.isConstructed() && dv.isContextSpecific() && result == null) {
				// this is not the searched one, but there may be other blob inside
				final DerInputStream dis2 = dv.getData();
				final DerValue r = getKrbBlob(dis2, dv.length(), margin + "  ");
				if (r != null) {
					result = r;
				}
			}
		}
		return result;
	}

	/**
	 * Logs every element recursively; a parse failure at one level is logged and leaves that level
	 * empty instead of aborting.
	 */
	private void printTree(DerInputStream din, final int len, final String margin) {
		DerValue[] values = new DerValue[0];
		try {
			values = din.getSet(len, true);
		} catch (IOException e) {
			log.debug("", e);
		}
		for (DerValue dv : values) {
			tinyDump(dv, margin);
			if (dv.isConstructed()) {
				DerInputStream dis2 = dv.getData();
				printTree(dis2, dv.length(), margin + "  ");
			}
		}
	}

	/*
	 * Here I want to know main identification elements like
	 * 		- tag
	 * 		- Oid related to some specifications (when tag is 6=OID)
	 * 		- Length in other case.
	 */
	private void tinyDump(DerValue dv, String margin) {
		final int tag = dv.getTag() & 0xff;
		StringBuilder toLog = new StringBuilder();
		toLog.append(margin + "tag: " + tag);
		if (tag == DerValue.tag_ObjectId) { // 6
			String oid = dv.toString();
			String awknown = getDescriptionFromOid(oid);
			toLog.append(", " + oid + ", " + (awknown != null ? awknown : ""));
		} else {
			toLog.append(", length: " + dv.length() + " bytes");
		}
		log.info(toLog);
	}

	private String getDescriptionFromOid(final String oid) {
		if ("OID.1.3.6.1.5.5.2".equals(oid)) // SPNEGO pseudo-mechanism (RFC2478)
			return "SPNEGO pseudo-mechanism (RFC2478)";
		if ("OID.1.2.840.48018.1.2.2".equals(oid)) // MS KRB5 - Microsoft Kerberos 5
			return "MS KRB5 - Microsoft Kerberos 5";
		if ("OID.1.2.840.113554.1.2.2".equals(oid)) // KRB5 - Kerberos 5
			return "KRB5 - Kerberos 5";
		if ("OID.1.3.6.1.4.1.311.2.2.10".equals(oid)) // NTLMSSP - Microsoft NTLM Security Support Provider
			return "NTLMSSP - Microsoft NTLM Security Support Provider";
		return null;
	}
}
