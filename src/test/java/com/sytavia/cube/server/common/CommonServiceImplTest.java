package com.sytavia.cube.server.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sytavia.cube.client.common.ClientFavorite;
import com.sytavia.cube.client.dragndrop.DragItemType;
import com.sytavia.cube.server.StartedServer;
import com.sytavia.cube.server.database.DatabaseSetup;
import com.sytavia.cube.client.ui.table.SmartGridElement;
import com.sytavia.cube.server.dms.DMSServiceImpl;
import com.sytavia.cube.server.scripting.ReEnterPasswordAction;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.scripting.ExecuteButtonActionTransferObject;
import com.sytavia.cubeHelper.client.scripting.ribbon.CustomIcon;
import com.sytavia.cubeHelper.client.transfer.ScreenPosition;
import com.sytavia.doxis4.ScriptingHelperForExtensions;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.api.document.IDocumentView;
import com.sytavia.evITAWeb.api.toolbar.IButtonActionView;
import com.sytavia.evITAWeb.api.user.settings.IActivityFeedPositionSettings;
import com.sytavia.evITAWeb.framework.EvitaWebSession;
import com.sytavia.evITAWeb.options.PreferencesDBManager;
import com.sytavia.evITAWeb.options.UserPreferences;
import com.sytavia.evITAWeb.scripting.Doxis4ClassFactory;
import com.sytavia.evITAWeb.scripting.document.DocumentRibbonButtonAction;
import com.sytavia.evITAWeb.scripting.document.DocumentScripting;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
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
	 * Job 38: the server settings file put back into the settings directory of a running
	 * installation is read in again by the next set-up of the preferences database; the favorites
	 * of the users stay.
	 */
	@Test
	public void favoritesKeptWhenSettingsFileIsReadAgain() throws Exception {
		MemoryStore.StoredObject letter = MemoryStore.get().create("LETTER", "demo");
		CommonServiceImpl common = server.servlet(new CommonServiceImpl(), server.request(new HashMap<>()));
		CrossVector<String> ids = new CrossVector<>();
		ids.add(letter.id);
		CrossVector<String> names = new CrossVector<>();
		names.add("Kept");
		ClientFavorite kept = common.addInformationObject2Favorites(StartedServer.SUBSESSION, null, ids, names, DragItemType.DOCUMENT.getValue()).get(0);
		try {
			EvitaWebSession evitaWebSession = EvitaWebSession.getEvitaWebSession(server.request(new HashMap<>()).getSession());
			Files.copy(new File("src/main/resources/conf/itaservers.xml").toPath(), new File(evitaWebSession.getFilePathServerXML()).toPath(),
					StandardCopyOption.REPLACE_EXISTING);
			PreferencesDBManager prefs = evitaWebSession.getPreferencesDBManager();
			DatabaseSetup.setUpWebCubeDatabase(prefs);
			try (Connection con = prefs.getConnection("test");
					PreparedStatement st = con.prepareStatement("select count(*) from user_favorites where name=?")) {
				st.setString(1, "Kept");
				try (ResultSet rs = st.executeQuery()) {
					rs.next();
					assertEquals(1, rs.getInt(1));
				}
			}
		} finally {
			common.deleteFavorite(kept, StartedServer.SUBSESSION);
		}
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

	/**
	 * Job 45: an add-in's document script (its scripting.xml imported as the upload imports it)
	 * puts a button without tooltip into the invoice's ribbon, the invoice still opens, and the
	 * button's action asks for the password again.
	 */
	@Test
	public void addInRibbonButtonAsksForPassword() throws Exception {
		EvitaWebSession evitaWebSession = EvitaWebSession.getEvitaWebSession(server.request(new HashMap<>()).getSession());
		File scripting = File.createTempFile("scripting", ".xml");
		Files.write(scripting.toPath(), ("<scripts><script name=\"Approve\" type=\"document\" reference=\"INVOICE\" active=\"1\" class=\""
				+ ApproveScripting.class.getName() + "\"/></scripts>").getBytes(StandardCharsets.UTF_8));
		ScriptingHelperForExtensions.importExternalScriptingForExtension(evitaWebSession, scripting, "Approval", true);
		try {
			MemoryStore.StoredObject invoice = MemoryStore.get().create("INVOICE", "demo");
			DMSServiceImpl dms = server.servlet(new DMSServiceImpl(), server.request(new HashMap<>()));
			CustomIcon button = dms.getDocComponentView(Arrays.asList(invoice.id), "doctab", StartedServer.SUBSESSION, "viewertab", null, true, null)
					.getRibbonState().getCustomGroups().get(0).getCustomIcons().get(0);
			assertEquals("", button.getToolTip());
			ExecuteButtonActionTransferObject click = new ExecuteButtonActionTransferObject();
			click.setCustomIcon(button);
			CommonServiceImpl common = server.servlet(new CommonServiceImpl(), server.request(new HashMap<>()));
			assertTrue(common.executeButtonAction(click, StartedServer.SUBSESSION, "viewertab").isCheckPassword());
		} finally {
			ScriptingHelperForExtensions.deleteScriptingsForExtension(evitaWebSession, "Approval");
			evitaWebSession.reloadScripting();
		}
	}

	/** Job 45: an add-in uploaded again with its script for another class replaces its earlier script. */
	@Test
	public void addInUploadedAgainReplacesItsScript() throws Exception {
		EvitaWebSession evitaWebSession = EvitaWebSession.getEvitaWebSession(server.request(new HashMap<>()).getSession());
		File scripting = File.createTempFile("scripting", ".xml");
		for (String reference : new String[] { "INVOICE", "LETTER" }) {
			Files.write(scripting.toPath(), ("<scripts><script name=\"Approve\" type=\"document\" reference=\"" + reference + "\" active=\"1\" class=\""
					+ ApproveScripting.class.getName() + "\"/></scripts>").getBytes(StandardCharsets.UTF_8));
			ScriptingHelperForExtensions.importExternalScriptingForExtension(evitaWebSession, scripting, "Approval", true);
		}
		try {
			MemoryStore.StoredObject invoice = MemoryStore.get().create("INVOICE", "demo");
			DMSServiceImpl dms = server.servlet(new DMSServiceImpl(), server.request(new HashMap<>()));
			assertNull(dms.getDocComponentView(Arrays.asList(invoice.id), "doctab", StartedServer.SUBSESSION, "viewertab", null, true, null)
					.getRibbonState().getCustomGroups());
		} finally {
			ScriptingHelperForExtensions.deleteScriptingsForExtension(evitaWebSession, "Approval");
			evitaWebSession.reloadScripting();
		}
	}

	/**
	 * The annotation list hidden by a null position keeps its stored position, so the next login
	 * still builds the user's preferences with it.
	 */
	@Test
	public void hiddenAnnotationListKeepsItsPosition() throws Exception {
		// logged in anew, demo's preferences are those stored under the current server profile
		server.login();
		CommonServiceImpl common = server.servlet(new CommonServiceImpl(), server.request(new HashMap<>()));
		common.updateOneUserPreference("annotationListPosition", "TOP", StartedServer.SUBSESSION);
		common.updateOneUserPreference("annotationListPosition", null, StartedServer.SUBSESSION);
		server.login();
		assertEquals(ScreenPosition.TOP, WebSession.getWebSession(server.request(new HashMap<>()), StartedServer.SUBSESSION).getUserPreferences()
				.getAnnotationListPosition());
	}

	/**
	 * Viewer settings saved while the comments of documents in tasks are hidden are all written,
	 * and the comments stay hidden.
	 */
	@Test
	public void viewerSettingsSavedWithDocumentInTaskCommentsHidden() throws Exception {
		UserPreferences prefs = WebSession.getWebSession(server.request(new HashMap<>()), StartedServer.SUBSESSION).getUserPreferences();
		prefs.setFeedPositionForDocumentInTask(IActivityFeedPositionSettings.ActivityFeedPosition.HIDE);
		prefs.saveDocumentViewingSettingsData(prefs.getDocumentViewingSettingsData());
		assertEquals(IActivityFeedPositionSettings.ActivityFeedPosition.HIDE, prefs.getFeedPositionForDocumentInTask());
	}

	/** The add-in's document script: a ribbon button "Freigeben" on the content. */
	public static class ApproveScripting extends DocumentScripting {
		@Override
		public IBasicAction onInitDocumentView() {
			Doxis4ClassFactory.ScriptingButton button = (Doxis4ClassFactory.ScriptingButton) Doxis4ClassFactory.getButton();
			button.setName("Freigeben");
			button.setClassToExecute(ApproveAction.class.getName());
			getRibbon(IDocumentView.DocumentDisplayItem.CONTENT).getButtons().add(button);
			return null;
		}
	}

	/** The button's action: approving asks for the password again. */
	public static class ApproveAction extends DocumentRibbonButtonAction {
		@Override
		public IBasicAction onClick(IButtonActionView view) {
			return new ReEnterPasswordAction();
		}

		@Override
		public String onClicked(String[] selectedIds) {
			return null;
		}
	}
}
