/*
 * Debugging command that writes both dashboard definitions to the debug log as XML produced by
 * java.beans.XMLEncoder, or NULL for a missing one; it returns nothing and changes no state.
 */
package com.sytavia.cube.server.dashboard.command;

import com.sytavia.cube.client.dashboard.definition.DashboardDefinition;
import com.sytavia.cube.server.session.objects.WebSession;

import java.beans.XMLEncoder;
import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

import org.apache.log4j.Logger;

/**
 * use for debugging: logs both dashboard definitions as XML
 */
public class CompareDashboards extends DashboardServiceCommand<Void> {

	private static final Logger LOG = Logger.getLogger(CompareDashboards.class);
	private final DashboardDefinition dashboard1;
	private final DashboardDefinition dashboard2;

	public CompareDashboards(WebSession webSession, DashboardDefinition dashboard1, DashboardDefinition dashboard2) {
		super(webSession);
		this.dashboard1 = dashboard1;
		this.dashboard2 = dashboard2;
	}

	@Override
	public Void executeImpl() {
		logDashboard("DASHBOARD1: ", dashboard1);
		logDashboard("DASHBOARD2: ", dashboard2);
		return null;
	}

	private void logDashboard(String text, DashboardDefinition dashboard1) {
		if (dashboard1 == null) {
			LOG.debug(text + ": NULL");
		} else {
			LOG.debug(text + ": " + toXml(dashboard1));
		}
	}

	/**
	 * Serializes into memory as UTF-8 without an XML declaration and with an indentation of 2.
	 */
	private String toXml(DashboardDefinition dashboard1) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		String encoding = StandardCharsets.UTF_8.name();
		XMLEncoder encoder = new XMLEncoder(baos, encoding, false, 2);
		encoder.writeObject(dashboard1);
		// close flushes the encoder and writes the closing tags, so reading baos before it would
		// give incomplete XML.
		encoder.close();
		try {
			// UTF-8 is always supported by the platform, so this catch does not fire in practice.
			return baos.toString(encoding);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
