/*
 * Carries a schema for DOM Load and Save as a byte stream, with its public and system ids. The
 * character stream and string data are never stored: their getters return null and their setters
 * drop the value, so a parser reading this input gets the schema only from the byte stream.
 */
package com.sytavia.doxis4;

import java.io.InputStream;
import java.io.Reader;

import org.w3c.dom.ls.LSInput;

/**
 * A schema the add-in validation resolves from the resources of the application, given as byte
 * stream.
 */
public class Input implements LSInput {

	private String publicId;
	private String systemId;
	private InputStream byteStream;
	private String baseURI;
	private String encoding;
	private boolean certifiedText;

	/**
	 * Base URI and encoding stay null and certified text false until their setters are called.
	 */
	public Input(String publicId, String systemId, InputStream byteStream) {
		this.publicId = publicId;
		this.systemId = systemId;
		this.byteStream = byteStream;
	}

	@Override
	public Reader getCharacterStream() {
		// Under DOM Load and Save a parser uses the first non-null input, so null here lets the
		// byte stream be read.
		return null;
	}

	@Override
	public void setCharacterStream(Reader characterStream) {
		// the schema is read as bytes only
	}

	@Override
	public InputStream getByteStream() {
		return byteStream;
	}

	@Override
	public void setByteStream(InputStream byteStream) {
		this.byteStream = byteStream;
	}

	@Override
	public String getStringData() {
		return null;
	}

	@Override
	public void setStringData(String stringData) {
		// the schema is read as bytes only
	}

	@Override
	public String getSystemId() {
		return systemId;
	}

	@Override
	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}

	@Override
	public String getPublicId() {
		return publicId;
	}

	@Override
	public void setPublicId(String publicId) {
		this.publicId = publicId;
	}

	@Override
	public String getBaseURI() {
		return baseURI;
	}

	@Override
	public void setBaseURI(String baseURI) {
		this.baseURI = baseURI;
	}

	@Override
	public String getEncoding() {
		return encoding;
	}

	@Override
	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}

	@Override
	public boolean getCertifiedText() {
		return certifiedText;
	}

	@Override
	public void setCertifiedText(boolean certifiedText) {
		this.certifiedText = certifiedText;
	}
}
