/*
 * Converts dashboard elements in both directions between the BL IDashboardElement and client
 * ElementDefinition objects. createMapper picks the concrete subclass through ElementMappers and
 * stores the session that later calls may need. getElement fills the fields all element types
 * share and then calls fillElement for type-specific data. updateOrCreateBlElement finds or
 * creates the BL element, writes the shared fields and then calls fillBlElement. Header
 * visibility, small-view policy, maximized and pinned travel as marshalled client data under the
 * "webCube" key.
 */
package com.sytavia.cube.server.dashboard.definition.elementmapper;

import com.sytavia.blueline.ISession;
import com.sytavia.blueline.dashboards.DashboardElementType;
import com.sytavia.blueline.dashboards.IDashboardDefinition;
import com.sytavia.blueline.dashboards.IDashboardElement;
import com.sytavia.cube.client.dashboard.definition.ElementDefinition;
import com.sytavia.cube.client.dashboard.definition.ElementSettings;
import com.sytavia.cube.client.dashboard.definition.GridBounds;
import com.sytavia.cube.client.dashboard.definition.HitlistElementDefinition;
import com.sytavia.cube.client.dashboard.definition.Overflow;
import com.sytavia.cube.client.ui.dashboard.element.ElementType;
import com.sytavia.cube.server.dashboard.command.DefinitionHelper;
import com.sytavia.cube.server.dashboard.definition.ClientDataAdapter;
import com.sytavia.cube.server.dashboard.definition.CsbClientDataMapper;
import com.sytavia.cube.server.dashboard.definition.CsbClientFavoriteClientData;
import com.sytavia.cube.server.dashboard.definition.CsbCommonElementClientData;

import java.util.Optional;

import javax.xml.bind.JAXBException;

public abstract class ElementMapper<T extends ElementDefinition> {
    /**
     * Key for looking up element title translations
     */
    private static final String ATTRIBUTE_TITLE = "Title";
    /**
     * Set only by init, which createMapper calls; a mapper built any other way keeps it null, and
     * subclasses that read it, such as ReportingChartMapper, then fail with a
     * NullPointerException.
     */
    protected ISession session;

    void init(ISession session) {
        this.session = session;
    }

    /**
     * The lookup is by constant name, so any enum works if an ElementMappers constant has the same
     * name; an unknown name makes valueOf throw. That failure, and any reflective failure of the
     * mapper's no-argument constructor, surfaces as IllegalArgumentException.
     */
    public static ElementMapper createMapper(Enum enumInstanceMappers, ISession session) {
        try {
            ElementMapper mapper = ElementMappers
                    .valueOf(enumInstanceMappers.name())
                    .getMapperClass()
                    .getDeclaredConstructor()
                    .newInstance();
            mapper.init(session);
            return mapper;
        } catch (Exception exception) {
            throw new IllegalArgumentException(exception);
        }
    }

    /**
     * Creates the element definition matching the type of the given BL element and fills it,
     * letting the concrete mapper add its specific data.
     *
     * @param element the BL element to convert
     * @return the desired element instance
     */
    public T getElement(ISession session, IDashboardElement element) {
        // The BL element type is mapped to an ElementType by name, so both enums must keep
        // matching constant names or valueOf throws.
        ElementDefinition elementDefinition = ElementType
                .valueOf(element.getType().name())
                .getElementFactory()
                .createElementDefinition();
        elementDefinition.setGridBounds(new GridBounds(element.getLeft(),
                                                       element.getTop(),
                                                       element.getWidth(),
                                                       element.getHeight()));
        elementDefinition.setAutoRefresh(element.isAutoRefresh());
        elementDefinition.setAutoRefreshInterval(element.getAutoRefreshInterval());
        // The client data is unmarshalled once and feeds the settings, the maximized and pinned
        // flags and the subclass's fillElement.
        CsbCommonElementClientData clientData = ClientDataAdapter.unmarshal(element);
        elementDefinition.setElementSettings(createElementSettings(session, element, clientData));
        elementDefinition.setMaximized(clientData.isMaximized());
        elementDefinition.setPinned(clientData.isPinned());
        elementDefinition.setElementId(DefinitionHelper.createElementId(element));

        // Subclass data is filled last, after every shared field is set. The casts to T are
        // unchecked, so the factory's definition class must be the one this mapper handles, or the
        // subclass's fillElement fails with a ClassCastException.
        fillElement(element, (T) elementDefinition, clientData);
        return (T) elementDefinition;
    }

    abstract void fillBlElement(IDashboardElement element, T elementDefinition);

    /**
     * @param clientData mapper-specific data
     */
    abstract void fillElement(IDashboardElement element, T elementDefinition, CsbCommonElementClientData clientData);

    /**
     * Scroll policy, image id and titles come from the BL element itself, while small-view policy
     * and header visibility come from the client data.
     */
    private ElementSettings createElementSettings(ISession session,
                                                  IDashboardElement element,
                                                  CsbCommonElementClientData clientData) {
        ElementSettings elementSettings = new ElementSettings();
        elementSettings.setScrollPolicy(DefinitionHelper.getOverflowValue(element));
        elementSettings.setDisplayTitle(getElementTranslation(session, element));
        elementSettings.setElementImageId(element.getTitleIconID());
        elementSettings.setElementTitle(element.getTitle());
        elementSettings.setSmallViewPolicy(clientData.getSmallViewPolicy());
        elementSettings.setHeaderVisible(clientData.isHeaderVisible());
        return elementSettings;
    }

    /**
     * Both the plain title and its translation for the session's language go to
     * DefinitionHelper.getTranslation, whose result becomes the display title.
     */
    private String getElementTranslation(ISession session, IDashboardElement element) {
        return DefinitionHelper.getTranslation(session,
                                               element.getTitle(),
                                               element.getPropertyTranslation(session.getLanguage(), ATTRIBUTE_TITLE));
    }

    /**
     * Updates or creates the element of a dashboard for the given element definition.
     *
     * @param dashboardDefinition to get the element
     * @return the updated or created IDashboardElement instance
     */
    public IDashboardElement updateOrCreateBlElement(IDashboardDefinition dashboardDefinition,
                                                     T elementDefinition,
                                                     ISession session) {
        // Shared fields are written before fillBlElement, so a subclass sees them already set and
        // runs last on the element.
        IDashboardElement blElement = getOrCreateBlElement(dashboardDefinition, elementDefinition, session);

        fillGenericBlElement(blElement, elementDefinition);
        fillBlElement(blElement, elementDefinition);
        return blElement;
    }

    private IDashboardElement getOrCreateBlElement(IDashboardDefinition dashboardDefinition,
                                                   ElementDefinition elementDefinition,
                                                   ISession session) {
        return findBlElement(dashboardDefinition, elementDefinition)
                .orElseGet(() -> createBlElement(dashboardDefinition, session));
    }

    /**
     * The new element is added to the dashboard before it is filled, so it belongs to the
     * dashboard while its fields are still empty.
     */
    private IDashboardElement createBlElement(IDashboardDefinition dashboardDefinition, ISession session) {
        IDashboardElement blElement = session.getDocumentServer().createDashboardElement();
        dashboardDefinition.addElement(blElement);
        return blElement;
    }

    private Optional<IDashboardElement> findBlElement(IDashboardDefinition dashboardDefinition,
                                                      ElementDefinition elementDefinition) {
        // A dashboard without an ID has not been stored yet, so no existing element is searched
        // for and a new one is always created.
        if (dashboardDefinition.getID() == null) {
            return Optional.empty();
        } else {
            return DefinitionHelper.findBlDashboardElement(elementDefinition, dashboardDefinition.getElements());
        }
    }

    private void fillGenericBlElement(IDashboardElement element, ElementDefinition elementDefinition) {
        element.setTitle(elementDefinition.getElementSettings().getElementTitle());
        element.setTitleIconID(elementDefinition.getElementSettings().getElementImageId());
        // Only Overflow.AUTO turns scrollbars on; every other scroll policy turns them off.
        element.setUseScrollbars(elementDefinition.getElementSettings().getScrollPolicy() == Overflow.AUTO);
        element.setAutoRefresh(elementDefinition.isAutoRefresh());
        // A null interval leaves the element's current interval untouched rather than clearing it.
        if (elementDefinition.getAutoRefreshInterval() != null) {
            element.setAutoRefreshInterval(elementDefinition.getAutoRefreshInterval());
        }
        element.setTop(elementDefinition.getGridBounds().getY());
        element.setLeft(elementDefinition.getGridBounds().getX());
        element.setWidth(elementDefinition.getGridBounds().getW());
        element.setHeight(elementDefinition.getGridBounds().getH());
        element.setType(DashboardElementType.valueOf(elementDefinition.getType().name()));
        // The client data written here is what getElement later reads back through
        // ClientDataAdapter.unmarshal.
        element.setClientData("webCube", getCsbClientData(elementDefinition));
    }

    /**
     * A JAXBException from marshalling is rethrown as IllegalStateException, so callers handle no
     * checked exception.
     */
    public static String getCsbClientData(ElementDefinition definition) {
        try {
            CsbCommonElementClientData clientData = createClientData(definition);
            clientData.setHeaderVisible(definition.getElementSettings().isHeaderVisible());
            clientData.setSmallViewPolicy(definition.getElementSettings().getSmallViewPolicy());
            clientData.setMaximized(definition.isMaximized());
            clientData.setPinned(definition.isPinned());
            return ClientDataAdapter.marshal(clientData);
        } catch (JAXBException e) {
            throw new IllegalStateException(e);
        }
    }

    private static CsbCommonElementClientData createClientData(ElementDefinition definition) {
        // Result lists get the favorite-carrying subtype, converted with
        // CsbClientDataMapper.toCsb; HitlistMapper casts the unmarshalled data back to that
        // subtype. All other types use the common client data.
        if (definition.getType() == ElementType.RESULT_LIST) {
            CsbClientFavoriteClientData clientData = new CsbClientFavoriteClientData();
            clientData.setClientFavorite(
                    CsbClientDataMapper.toCsb(((HitlistElementDefinition) definition).getClientFavorite()));
            return clientData;
        } else {
            return new CsbCommonElementClientData();
        }
    }
}
