/*
 * Static helpers that bridge the server-side dashboard API and the client transfer objects. They
 * build list digests for dashboards and compute a user's rights on a dashboard from separate
 * security-manager checks. They also load public or private definitions by id and convert colors
 * both ways. Client element definitions are paired with server elements by their grid bounds.
 * Lookups by id that find nothing throw, with a localized not-found message or a descriptive
 * IllegalArgumentException, instead of returning null.
 */
package com.sytavia.cube.server.dashboard.command;

import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.dashboards.IDashboardDefinition;
import com.sytavia.blueline.dashboards.IDashboardElement;
import com.sytavia.blueline.dashboards.INavigationTileAction;
import com.sytavia.blueline.dashboards.INavigationTileDefinition;
import com.sytavia.blueline.dashboards.ObjectContext;
import com.sytavia.blueline.metaDataComponents.IColor;
import com.sytavia.blueline.metaDataComponents.INamespace;
import com.sytavia.blueline.security.ISecurityObject;
import com.sytavia.cube.client.dashboard.DashboardTransferObject;
import com.sytavia.cube.client.dashboard.DashboardTransferObjectDigest;
import com.sytavia.cube.client.dashboard.definition.DashboardConfiguration;
import com.sytavia.cube.client.dashboard.definition.DashboardDefinition;
import com.sytavia.cube.client.dashboard.definition.DashboardType;
import com.sytavia.cube.client.dashboard.definition.DefinitionId;
import com.sytavia.cube.client.dashboard.definition.ElementDefinition;
import com.sytavia.cube.client.dashboard.definition.ElementId;
import com.sytavia.cube.client.dashboard.definition.GridBounds;
import com.sytavia.cube.client.dashboard.definition.HitlistElementDefinition;
import com.sytavia.cube.client.dashboard.definition.Overflow;
import com.sytavia.cube.client.ui.dashboard.element.ElementType;
import com.sytavia.cube.client.ui.dashboard.security.DashboardInstanceRight;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubeHelper.client.transfer.Color;
import com.sytavia.evITAWeb.i18n.Intl;
import com.sytavia.intuitivMetaData.implementation.component.ColorDescriptor;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import org.apache.log4j.Logger;

/**
 * Util class with helper methods for dashboard definitions
 *
 */
public class DefinitionHelper {

	/**
	 * Localization key for the display name of the dynamic navigation dashboard.
	 */
	public static final String DASHBOARD_DYNAMIC_DASHBOARD_NAVIGATION = "DASHBOARD_DYNAMIC_DASHBOARD_NAVIGATION";
	/**
	 * Fallback color, in case that IColor.getColor() returns null
	 */
	protected static final Color FALLBACK_COLOR = new Color(127, 127, 127);
	private static final Logger LOG = Logger.getLogger(DefinitionHelper.class);

	private DefinitionHelper() {
	}

	/**
	 * Builds the digest of the dynamic navigation dashboard, which has no stored definition: it
	 * gets a fixed id, a localized name, the user's default namespace and the USE right, and is
	 * marked autostart when that fixed id is in autostartDashboards.
	 */
	public static DashboardTransferObjectDigest createDynamicDashboardTransferObjectDigest(WebSession webSession, List<DefinitionId> autostartDashboards) {
		DashboardTransferObjectDigest result = new DashboardTransferObjectDigest();
		result.setId(new DefinitionId("DYNAMIC_NAVIGATION_DASHBOARD_ID"));
		result.setDashboardName(Intl.getLocaleString(webSession.getLocalization(), DASHBOARD_DYNAMIC_DASHBOARD_NAVIGATION));
		result.setNamespaceId(getDefaultNamespaceId(webSession));
		result.setType(DashboardType.DYNAMIC);
		result.getRights().add(DashboardInstanceRight.USE);
		result.setInAutostart(autostartDashboards.contains(result.getId()));
		return result;
	}

	/**
	 * Asks the document server for the default namespace of the current session and returns its
	 * id.
	 */
	public static String getDefaultNamespaceId(WebSession webSession) {
		return webSession.getDMSSession().getDocumentServer().getDefaultNamespace(webSession.getDMSSession().getSession()).getID();
	}

	/**
	 * Digest of a stored dashboard: its type follows isPrivate, its rights come from the security
	 * manager, and inAutostart is true when its id appears in autostartDashboards.
	 */
	public static DashboardTransferObjectDigest getDashboardTransferObjectDigest(WebSession webSession, IDashboardDefinition dash,
			List<DefinitionId> autostartDashboards) {
		DefinitionId dashboardDefinitionId = new DefinitionId(dash.getID());
		return new DashboardTransferObjectDigest(
				dashboardDefinitionId,
				dash.getName(),
				dash.getDisplayString(webSession.getDMSSession().getSession()),
				dash.getIconID(),
				getDashboardType(dash),
				dash.getNamespaceID(),
				getDashboardInstanceRights(webSession, dash),
				autostartDashboards.contains(dashboardDefinitionId),
				dash.isAutoOpen());
	}

	/**
	 * Each right is checked on its own, so the set may hold any combination, including none when
	 * the user has no right on the object.
	 */
	public static Set<DashboardInstanceRight> getDashboardInstanceRights(WebSession webSession, ISecurityObject dash) {
		Set<DashboardInstanceRight> rights = new HashSet<>();
		// right flags: 4 = use, 1 = edit, 2 = delete
		if (hasPermission(webSession, dash, 4L)) {
			rights.add(DashboardInstanceRight.USE);
		}
		if (hasPermission(webSession, dash, 1L)) {
			rights.add(DashboardInstanceRight.EDIT);
		}
		if (hasPermission(webSession, dash, 2L)) {
			rights.add(DashboardInstanceRight.DELETE);
		}
		return rights;
	}

	/**
	 * Delegates to the security manager with the current user's session; right is a single flag
	 * value as listed in getDashboardInstanceRights.
	 */
	public static boolean hasPermission(WebSession webSession, ISecurityObject so, long right) {
		ISession dmsSession = webSession.getDMSSession().getSession();
		return webSession
				.getDoxisServer()
				.getDocumentServer()
				.getSecurityManager()
				.hasRight(dmsSession, so, right);
	}

	/**
	 * Keeps only RESULT_LIST elements and casts them; such an element that is not a
	 * HitlistElementDefinition fails with ClassCastException when the stream is consumed.
	 */
	static Stream<HitlistElementDefinition> getHitlistElementDefinitions(DashboardDefinition definition) {
		return definition
				.getElements()
				.stream()
				.filter(e -> e.getType() == ElementType.RESULT_LIST)
				.map(e -> (HitlistElementDefinition) e);
	}

	/**
	 * Loads the stored definition by the transfer object's id and type and returns a modifiable
	 * copy; any failure, a missing dashboard included, becomes an IllegalStateException whose
	 * message names the dashboard by its display name.
	 */
	static IDashboardDefinition getModifiableDashboardDefinition(DashboardTransferObject dashboardTransferObject, WebSession webSession) {
		try {
			IDashboardDefinition blDefinition =
					getDashboardDefinition(webSession, dashboardTransferObject.getId(), dashboardTransferObject.getDashboardDefinition().getDashboardType());
			return blDefinition.getModifiableCopy(webSession.getDMSSession().getSession());
		} catch (Exception ex) {
			throw new IllegalStateException(
					getDashboardNotFoundMessage(
							webSession, dashboardTransferObject.getDashboardDefinition().getConfiguration().getDisplayName()),
					ex);
		}
	}

	private static String getDashboardNotFoundMessage(WebSession webSession, String name) {
		return MessageFormat.format(Intl.getLocaleString(webSession.getLocalization(), "ERR_DASHBOARD_NOT_FOUND"), name);
	}

	/**
	 * Only PUBLIC and PRIVATE dashboards are stored; DYNAMIC or any other type throws
	 * IllegalArgumentException carrying the type's name.
	 */
	public static IDashboardDefinition getDashboardDefinition(WebSession webSession,
			DefinitionId id, DashboardType dashboardType) {
		IDocumentServer documentServer = webSession.getDoxisServer().getDocumentServer();

		IDashboardDefinition result;
		if (dashboardType == DashboardType.PUBLIC) {
			result = getPublicDashboard(id, documentServer, webSession);
		} else if (dashboardType == DashboardType.PRIVATE) {
			result = getPrivateDashboard(id, documentServer, webSession);
		} else {
			throw new IllegalArgumentException(dashboardType.name());
		}
		return result;
	}

	/**
	 * Throws IllegalStateException with a localized message naming the id when the session finds
	 * no private definition with that id.
	 */
	private static IDashboardDefinition getPrivateDashboard(DefinitionId id, IDocumentServer documentServer, WebSession webSession) {
		IDashboardDefinition dashboard = documentServer.getPrivateDashboardDefinition(webSession.getDMSSession().getSession(), id.getValue());
		if (dashboard == null) {
			throw new IllegalStateException(getDashboardNotFoundMessage(webSession, id.getValue()));
		}
		return dashboard;
	}

	/**
	 * Same contract as getPrivateDashboard, for public definitions.
	 */
	private static IDashboardDefinition getPublicDashboard(DefinitionId id, IDocumentServer documentServer, WebSession webSession) {
		IDashboardDefinition dashboard = documentServer.getPublicDashboardDefinition(webSession.getDMSSession().getSession(), id.getValue());
		if (dashboard == null) {
			throw new IllegalStateException(getDashboardNotFoundMessage(webSession, id.getValue()));
		}
		return dashboard;
	}

	/**
	 * Copies only red, green and blue, so alpha is lost; a null AWT color yields the mid-gray
	 * fallback.
	 */
	public static Color getColor(IColor color) {
		java.awt.Color javaColor = color.getColor();
		if (javaColor == null) {
			LOG.warn(String.format("received null color value in IColor: '%s', returning fallback color '%s'", color, FALLBACK_COLOR));
			return FALLBACK_COLOR;
		}
		return new Color(javaColor.getRed(), javaColor.getGreen(), javaColor.getBlue());
	}

	/**
	 * Inverse of getColor: wraps the RGB values in a new AWT color, which is fully opaque.
	 */
	public static IColor toIColor(Color color) {
		return new ColorDescriptor(new java.awt.Color(color.getRed(), color.getGreen(), color.getBlue()));
	}

	/**
	 * Returns the first definition at the same grid bounds as the server element, or empty when
	 * none matches.
	 */
	public static Optional<ElementDefinition> findDashboardElement(IDashboardElement blDashboardElement, List<ElementDefinition> elementDefinitions) {
		return elementDefinitions
				.stream()
				.filter(e -> isSameElementId(blDashboardElement, e))
				.findFirst();
	}

	public static Optional<IDashboardElement> findBlDashboardElement(ElementDefinition elementDefinition, List<IDashboardElement> blDashboardElements) {

		return blDashboardElements
				.stream()
				.filter(e -> isSameElementId(e, elementDefinition))
				.findFirst();
	}

	/**
	 * Elements have no separate identity here: they match when their ElementIds, built from their
	 * bounds, are equal.
	 */
	public static boolean isSameElementId(IDashboardElement blDashboardElement, ElementDefinition blElement) {
		return Objects.equals(blElement.getElementId(), createElementId(blDashboardElement));
	}

	/**
	 * Bounds are taken in the order top, left, width, height, so two elements with identical
	 * bounds get equal ids.
	 */
	public static ElementId createElementId(IDashboardElement blDashboardElement) {
		return new ElementId(new GridBounds(
				blDashboardElement.getTop(),
				blDashboardElement.getLeft(),
				blDashboardElement.getWidth(),
				blDashboardElement.getHeight()));
	}

	public static DashboardType getDashboardType(IDashboardDefinition dashboard) {
		if (dashboard.isPrivate()) {
			return DashboardType.PRIVATE;
		}
		return DashboardType.PUBLIC;
	}

	/**
	 * Scrollbars enabled maps to AUTO, otherwise HIDDEN.
	 */
	public static Overflow getOverflowValue(IDashboardElement element) {
		if (element.isUseScrollbars()) {
			return Overflow.AUTO;
		}
		return Overflow.HIDDEN;
	}


	public static INamespace getNamespace(ISession session, DashboardConfiguration configuration) {
		return session.getDocumentServer().getNamespace(session, configuration.getNamespaceId());
	}

	/**
	 * @param session       a Session object to lookup dictionary translation from,
	 *                      never <code>null</code>
	 * @param dictionaryKey the dictionary key to translate, if <code>translation</code>
	 *                      is <code>null</code>
	 * @param translation   to be checked for being <code>null</code>
	 * @return <code>translation</code> if it is <em>not</em> <code>null</code>,
	 * otherwise the dictionary translation of <code>dictionaryKey</code>
	 */
	public static String getTranslation(ISession session, String dictionaryKey, String translation) {
		// The dictionary is consulted only when translation is null; an empty string is returned
		// as it is.
		return Optional.ofNullable(translation).orElseGet(() -> getDictionaryTranslation(session, dictionaryKey));
	}

	private static String getDictionaryTranslation(ISession session, String dictionaryKey) {
		return session.getTranslation(dictionaryKey);
	}

	/**
	 * Maps by constant name, so ObjectContext must have a constant with the same name as the
	 * client context type, otherwise valueOf throws IllegalArgumentException.
	 */
	public static ObjectContext getObjectContext(DashboardDefinition dashboard) {
		return ObjectContext.valueOf(dashboard.getDashboardContext().getContextType().name());
	}

	/**
	 * Looks the tile up with the server's own session rather than the DMS session and throws
	 * IllegalArgumentException when the id is unknown.
	 */
	public static INavigationTileDefinition findNavigationTileDefinition(WebSession webSession, String id) {

		INavigationTileDefinition result = webSession.getDoxisServer().getDocumentServer()
				.getNavigationTileDefinition(webSession.getDoxisServer().getSession(), id);
		if (result == null) {
			throw new IllegalArgumentException(String.format("navigationTileDefinition with id '%s' not found", id));
		}
		return result;
	}

	/**
	 * Returns the first action whose code equals actionCode, where null matches null; throws
	 * IllegalArgumentException naming the code and the tile id when none does.
	 */
	public static INavigationTileAction findNavigationTileAction(INavigationTileDefinition navigationTileDefinition, String actionCode) {
		return navigationTileDefinition.getActions()
				.stream()
				.filter(action -> Objects.equals(action.getCode(), actionCode))
				.findFirst()
				.orElseThrow(() -> new IllegalArgumentException(String.format("no action with code '%s' found in navigationTileDefinition with id '%s' ", actionCode, navigationTileDefinition.getID())));
	}

	/**
	 * The key is the fixed prefix followed by the enum constant name, e.g. a constant named X
	 * gives TXT_CONTEXT_TYPE_DISPLAY_NAME_X.
	 */
	public static String getObjectContextDisplayString(Intl localization, Enum<?> objectContext) {
		return Intl.getLocaleString(localization, "TXT_CONTEXT_TYPE_DISPLAY_NAME_" + objectContext.name());
	}
}
