package com.sytavia.cube.server.common;

import static org.junit.Assert.assertEquals;

import com.sytavia.cube.client.common.ClientFavorite;
import com.sytavia.cube.client.dragndrop.DragItemType;
import com.sytavia.cube.server.StartedServer;
import com.sytavia.cube.client.ui.table.SmartGridElement;
import com.sytavia.cube.server.dms.DMSServiceImpl;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Jobs of the main client's common service, called as the client calls them on the sub-session
 * of the logged-in user demo, against the document server stand-in.
 */
public class CommonServiceImplTest {

	private static StartedServer server;

	@BeforeClass
	public static void start() throws Exception {
		server = StartedServer.start();
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	/**
	 * Job 38: a document added to the favorites under a name is listed there; a document opened
	 * is listed first among the recently used; a search mask added is listed as search mask.
	 */
	@Test
	public void favoritesAndRecentlyUsed() throws Exception {
		MemoryStore.StoredObject letter = MemoryStore.get().create("LETTER", "demo");
		letter.values.put("TITLE", Arrays.asList("Letter to Miller"));
		CommonServiceImpl common = server.servlet(new CommonServiceImpl(), server.request(new HashMap<>()));
		CrossVector<String> ids = new CrossVector<>();
		ids.add(letter.id);
		CrossVector<String> names = new CrossVector<>();
		names.add("Miller");
		common.addInformationObject2Favorites(StartedServer.SUBSESSION, null, ids, names, DragItemType.DOCUMENT.getValue());
		assertEquals("Miller", common.getClientFavorites(StartedServer.SUBSESSION).get(0).getName());

		DMSServiceImpl dms = server.servlet(new DMSServiceImpl(), server.request(new HashMap<>()));
		dms.getDocComponentView(Arrays.asList(letter.id), "doctab", StartedServer.SUBSESSION, "viewertab", null, true, null);
		assertEquals("Letter to Miller", common.getMRUList(StartedServer.SUBSESSION).getList().get(0).getName());

		// a search mask added keeps its type, by which the client opens it as search mask
		ids.set(0, "INVOICE");
		names.set(0, "Invoices");
		common.addInformationObject2Favorites(StartedServer.SUBSESSION, null, ids, names, DragItemType.DMS_SEARCHDIALOG.getValue());
		ClientFavorite searchMask = common.getClientFavorites(StartedServer.SUBSESSION).stream()
				.filter(f -> "Invoices".equals(f.getName())).findFirst().get();
		assertEquals(DragItemType.DMS_SEARCHDIALOG.getValue(), searchMask.getType());
	}

	/**
	 * Job 14: a document opened from a hit list; the client asks for the titles of the open tabs
	 * with its sub-session and the hit list's tab.
	 */
	@Test
	public void displayTextOfOpenDocument() throws Exception {
		MemoryStore.StoredObject letter = MemoryStore.get().create("LETTER", "demo");
		letter.values.put("TITLE", Arrays.asList("Letter to Adams"));
		CommonServiceImpl common = server.servlet(new CommonServiceImpl(), server.request(new HashMap<>()));
		assertEquals("Letter to Adams",
				common.getDisplayText(Arrays.asList(new SmartGridElement(letter.id, 2)), StartedServer.SUBSESSION, "hitlisttab").get(letter.id));
	}
}
