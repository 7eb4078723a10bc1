/*
 * Keeps a static registry that maps each dashboard ElementType to the factory creating its
 * definitions and presenters. The static block registers one factory instance per listed type, so
 * every caller of get shares that instance. set adds or replaces an entry for the whole
 * application, and later get calls return the new factory. The class has only static members and
 * cannot be instantiated.
 */
package com.sytavia.cube.client.ui.dashboard.element;

import com.sytavia.cube.client.dashboard.definition.ElementDefinition;
import com.sytavia.cube.client.ui.dashboard.element.activity.ActivityFeedElementFactory;
import com.sytavia.cube.client.ui.dashboard.element.collaborationprojects.CollaborationProjectsElementFactory;
import com.sytavia.cube.client.ui.dashboard.element.document.DocumentElementFactory;
import com.sytavia.cube.client.ui.dashboard.element.empty.EmptyElementFactory;
import com.sytavia.cube.client.ui.dashboard.element.followedobjects.FollowedObjectsElementFactory;
import com.sytavia.cube.client.ui.dashboard.element.hitlist.HitlistElementFactory;
import com.sytavia.cube.client.ui.dashboard.element.hitlist.HitlistFromFavElementFactory;
import com.sytavia.cube.client.ui.dashboard.element.memorytest.MemoryTestElementFactory;
import com.sytavia.cube.client.ui.dashboard.element.navigation.NavigationElementFactory;
import com.sytavia.cube.client.ui.dashboard.element.recentlyused.RecentlyUsedElementFactory;
import com.sytavia.cube.client.ui.dashboard.element.record.RecordCommentsElementFactory;
import com.sytavia.cube.client.ui.dashboard.element.record.RecordElementFactory;
import com.sytavia.cube.client.ui.dashboard.element.record.RecordHistoryElementFactory;
import com.sytavia.cube.client.ui.dashboard.element.record.RecordMetaDataElementFactory;
import com.sytavia.cube.client.ui.dashboard.element.record.RecordRegisterResultListElementFactory;
import com.sytavia.cube.client.ui.dashboard.element.record.RecordSubscriptionsElementFactory;
import com.sytavia.cube.client.ui.dashboard.element.reporting.ReportElementFactory;
import com.sytavia.cube.client.ui.dashboard.element.task.TaskElementFactory;
import com.sytavia.cube.client.ui.dashboard.element.url.ExternalUrlElementFactory;
import com.sytavia.cube.client.ui.dashboard.element.wiki.CubeWikiElementFactory;
import com.sytavia.cube.client.ui.dashboard.element.workbasket.WorkbasketElementFactory;

import java.util.EnumMap;
import java.util.Map;

public class ElementFactories
{
	/**
	 * EnumMap holds one factory per type. put on an existing key replaces the old factory, and put
	 * with a null key throws NullPointerException.
	 */
	private static final Map<ElementType, ElementFactory> ELEMENT_FACTORIES = new EnumMap<>(ElementType.class);

	static
	{
		// 21 types are registered here. Any type not listed makes get return null until set adds a
		// factory for it.
		ELEMENT_FACTORIES.put(ElementType.NAVIGATION_TILE, new NavigationElementFactory());
		ELEMENT_FACTORIES.put(ElementType.WORKBASKET, new WorkbasketElementFactory());
		ELEMENT_FACTORIES.put(ElementType.DOCUMENT, new DocumentElementFactory());
		ELEMENT_FACTORIES.put(ElementType.TASK, new TaskElementFactory());
		ELEMENT_FACTORIES.put(ElementType.RECORD, new RecordElementFactory());
		ELEMENT_FACTORIES.put(ElementType.REPORTING_QUERY, new ReportElementFactory());
		ELEMENT_FACTORIES.put(ElementType.URL, new ExternalUrlElementFactory());
		ELEMENT_FACTORIES.put(ElementType.FAVORITES, new HitlistFromFavElementFactory());
		ELEMENT_FACTORIES.put(ElementType.CUBE_WIKI, new CubeWikiElementFactory());
		ELEMENT_FACTORIES.put(ElementType.RESULT_LIST, new HitlistElementFactory());
		ELEMENT_FACTORIES.put(ElementType.MRU_LIST, new RecentlyUsedElementFactory());
		ELEMENT_FACTORIES.put(ElementType.EMPTY, new EmptyElementFactory());
		ELEMENT_FACTORIES.put(ElementType.AUDIT_TRAIL_ACTIVITY_FEED, new ActivityFeedElementFactory());
		ELEMENT_FACTORIES.put(ElementType.COLLABORATION_PROJECTS, new CollaborationProjectsElementFactory());
		ELEMENT_FACTORIES.put(ElementType.FOLLOWED_COLLABORATION_OBJECTS, new FollowedObjectsElementFactory());
		ELEMENT_FACTORIES.put(ElementType.INSTANCE_AUDIT_TRAIL, new RecordHistoryElementFactory());
		ELEMENT_FACTORIES.put(ElementType.FOLDER_NODE_CONTENT, new RecordRegisterResultListElementFactory());
		ELEMENT_FACTORIES.put(ElementType.INSTANCE_COMMENTS, new RecordCommentsElementFactory());
		ELEMENT_FACTORIES.put(ElementType.INSTANCE_SUBSCRIPTIONS, new RecordSubscriptionsElementFactory());
		ELEMENT_FACTORIES.put(ElementType.INSTANCE_METADATA, new RecordMetaDataElementFactory());
		ELEMENT_FACTORIES.put(ElementType.MEMORY_TEST, new MemoryTestElementFactory());
	}

	private ElementFactories()
	{
	}

	/**
	 * The definition type of the result is chosen by the caller's target type and is not checked
	 * against the stored factory. A mismatch shows up only as a ClassCastException where the
	 * definition is used. Returns null for unregistered types and for null.
	 */
	public static <T extends ElementDefinition> ElementFactory<T> get(final ElementType elementType)
	{
		//noinspection unchecked
		return ELEMENT_FACTORIES.get(elementType);
	}

	public static <T extends ElementDefinition> void set(ElementType elementType, ElementFactory<T> elementFactory)
	{
		// Overwrites any factory already registered for the type, including the built-in ones from
		// the static block.
		ELEMENT_FACTORIES.put(elementType, elementFactory);
	}
}
