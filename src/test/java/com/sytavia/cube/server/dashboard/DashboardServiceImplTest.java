/*
 * Creates a private dashboard named Invoices through the service, then checks that the list of all
 * dashboards shows it as private and that reading it back returns its name and namespace. The
 * namespace id is the default namespace reported by the Sedna connector for the same sub-session.
 * Both services are wired into the class-wide server with an empty request.
 */
package com.sytavia.cube.server.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sytavia.cube.client.dashboard.DashboardTransferObject;
import com.sytavia.cube.client.dashboard.definition.DashboardType;
import com.sytavia.cube.client.dashboard.definition.DefinitionId;
import com.sytavia.cube.client.dashboard.definition.GlobalDashboardContext;
import com.sytavia.cube.client.namespace.NamespaceObject;
import com.sytavia.cube.server.StartedServer;
import com.sytavia.cube.server.sedna.SednaConnectorServiceImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Job 40 of the main client through {@link DashboardServiceImpl}, called as the client calls it on
 * the sub-session of user demo (who may create private dashboards).
 */
public class DashboardServiceImplTest {

	/**
	 * One server for the whole class: it is started before the test runs and stopped after it.
	 */
	private static StartedServer server;

	@BeforeClass
	public static void start() throws Exception {
		server = StartedServer.start();
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	/** A new private dashboard in the default namespace is saved, listed and read back. */
	@Test
	public void createDashboard() throws Exception {
		SednaConnectorServiceImpl sedna = server.servlet(new SednaConnectorServiceImpl(), server.request(new HashMap<>()));
		// get() fails the test if no namespace is flagged as default.
		String namespace = sedna.getNamespaces(StartedServer.SUBSESSION).stream().filter(NamespaceObject::isDefaultNamespace).findFirst().get().getId();
		DashboardServiceImpl dashboards = server.servlet(new DashboardServiceImpl(), server.request(new HashMap<>()));

		DashboardTransferObject created = DashboardTransferObject.createNewPrivateDashboardTransferObject("Invoices", namespace, new GlobalDashboardContext());
		// The dashboard goes in as a one-element list. Its id is taken from the first element of
		// the returned list.
		List<DashboardTransferObject> saved = dashboards.saveDashboards(StartedServer.SUBSESSION, new ArrayList<>(Collections.singletonList(created)));
		DefinitionId id = saved.get(0).getId();
		assertNotNull(id);
		// The listing must hold an entry with this id whose type is PRIVATE.
		assertTrue(dashboards.getAllDashboards(StartedServer.SUBSESSION).stream().anyMatch(d -> id.equals(d.getId()) && d.getType() == DashboardType.PRIVATE));
		// The dashboard is read back by id and type, and its configuration must keep the name and
		// namespace it was created with.
		DashboardTransferObject read = dashboards.getDashboard(StartedServer.SUBSESSION, id, DashboardType.PRIVATE);
		assertEquals("Invoices", read.getDashboardDefinition().getConfiguration().getDashboardName());
		assertEquals(namespace, read.getDashboardDefinition().getConfiguration().getNamespaceId());
	}
}
