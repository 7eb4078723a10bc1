/*
 * Enumerates the kinds of dashboard element. Each kind carries a way to build its icon and the
 * object contexts in which it may be offered. The constructors turn either a raster image path or
 * an SVG supplier into an ImageFunction, and kinds declared without contexts get every
 * ObjectContext. Static queries filter all constants by a predicate into a set. Per-kind methods
 * answer configuration and availability questions, and factory lookup is delegated to
 * ElementFactories.
 */
package com.sytavia.cube.client.ui.dashboard.element;

import static com.sytavia.cubeHelper.client.dashboard.definition.ObjectContext.FOLDER;
import static com.sytavia.cubeHelper.client.dashboard.definition.ObjectContext.NONE;
import static com.sytavia.cubeHelper.client.dashboard.definition.ObjectContext.PROCESS_INSTANCE;

import com.sytavia.cube.client.dashboard.definition.ElementDefinition;
import com.sytavia.cubeHelper.client.dashboard.definition.ObjectContext;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.images.svg.SvgIconDataMapper;
import com.sytavia.cubeHelper.client.images.svg.SvgIcons;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Arrays;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public enum ElementType implements IsCubeSerializable {

	/**
	 * Entries with a single argument use the one-argument constructors and are offered in every
	 * context. Where contexts are listed, the cast types the lambda as an SvgMetaDataSupplier for
	 * the SVG constructor.
	 */
	NAVIGATION_TILE(() -> SvgIcons.get().getControlMenu()),
	WORKBASKET("images/icons2015/csb_wb_personal_32.png", NONE), 
	DOCUMENT("images/icons2018/grid/32_32/mimetypes/doc.png"), 
	TASK("images/icons2015/Task_32.png", NONE),
	RECORD("images/icons2015/FilingEnvironment_RecordOnly_32.png", NONE), 
	REPORTING_QUERY(() -> SvgIcons.get().getCharts()), 
	URL(() -> SvgIcons.get().getHyperlink()), 
	FAVORITES("images/icons2015/InformationObjectOpenExclusive_32.png", NONE),
	CUBE_WIKI("images/dashboard/item_wikipage2.ico"),
	RESULT_LIST("images/icons2015/notification_search_32.png"),
	MRU_LIST((SvgMetaDataSupplier) (() -> SvgIcons.get().getRecent()), NONE),	
	EMPTY("images/icons2015/WI_Resume2.png"),
	AUDIT_TRAIL_ACTIVITY_FEED((SvgMetaDataSupplier) (() -> SvgIcons.get().getFootsteps()), NONE),
	COLLABORATION_PROJECTS((SvgMetaDataSupplier) (() -> SvgIcons.get().getUsersGroup()), NONE),
	FOLLOWED_COLLABORATION_OBJECTS((SvgMetaDataSupplier) (() -> SvgIcons.get().getWindowPin()), NONE),
	FOLDER_NODE_CONTENT("images/icons2015/node_localstaticnode.png", FOLDER),
	INSTANCE_AUDIT_TRAIL((SvgMetaDataSupplier) (() -> SvgIcons.get().getFootsteps()), FOLDER, PROCESS_INSTANCE),
	INSTANCE_COMMENTS((SvgMetaDataSupplier) (() -> SvgIcons.get().getChat()), FOLDER, PROCESS_INSTANCE),
	INSTANCE_SUBSCRIPTIONS((SvgMetaDataSupplier) (() -> SvgIcons.get().getLoudspeaker()), FOLDER, PROCESS_INSTANCE),
	INSTANCE_METADATA((SvgMetaDataSupplier) (() -> SvgIconDataMapper.get().descriptors()), FOLDER, PROCESS_INSTANCE),
	MEMORY_TEST("images/icons2015/WI_Resume2.png"),
	;

	private final ImageFunction imageFunction;
	/**
	 * Not final, but assigned only in the constructor. It holds the contexts passed in, or all
	 * ObjectContext values when none were given.
	 */
	private ObjectContext[] dashboardContextTypes;

	private ElementType(SvgMetaDataSupplier metaDataSupplier) {
		// With no contexts listed, the type is available in every ObjectContext.
		this(metaDataSupplier, ObjectContext.values());
	}

	private ElementType(String imagePath) {
		this(imagePath, ObjectContext.values());
	}

	private ElementType(String imagePath, ObjectContext... dashboardContextTypes) {
		this(new RasterImageFunction(imagePath), dashboardContextTypes);
	}

	private ElementType(SvgMetaDataSupplier metaDataSupplier, ObjectContext... dashboardContextTypes) {
		this(new SvgImageFunction(metaDataSupplier), dashboardContextTypes);
	}

	private ElementType(ImageFunction imageFunction, ObjectContext... dashboardContextTypes) {
		this.imageFunction = imageFunction;
		this.dashboardContextTypes = dashboardContextTypes;
	}

	public static Set<ElementType> getNotAlwaysAvailable() {
		// Together with getAlwaysAvailable, this splits all constants into two disjoint sets.
		return filter((t) -> !t.isElementAlwaysAvailable());
	}

	public static Set<ElementType> getAlwaysAvailable() {
		return filter(ElementType::isElementAlwaysAvailable);
	}

	public static Set<ElementType> getAll() {
		return filter((t) -> true);
	}

	public static Set<ElementType> getAllForObjectContext(ObjectContext type) {
		return filter((t) -> t.isAvailableInContextType(type));
	}

	/**
	 * Collectors.toSet gives no ordering guarantee, so callers should not rely on iteration order.
	 */
	private static Set<ElementType> filter(Predicate<ElementType> predicate) {
		return Arrays.stream(ElementType.values())
				.filter(predicate)
				.collect(Collectors.toSet());
	}

	public AbstractImagePrototype createImage(String iconId) {
		// The icon is built by the function chosen at construction, raster or SVG, which receives
		// this type and the icon ID.
		return imageFunction.apply(this, iconId);
	}
	
	@SuppressWarnings("unchecked")
	public <T extends ElementDefinition> ElementFactory<T> getElementFactory() {
		// The cast is unchecked. The caller's T must match the definition type the factory
		// handles, otherwise a ClassCastException appears later at the point of use.
		return (ElementFactory<T>) ElementFactories.get(this);
	}

	public boolean isNotAvailableElementConfigurable() {
		// Only these five types report true. Every other type, including the newer instance types,
		// reports false.
		switch (this) {
		case FOLDER_NODE_CONTENT:
		case CUBE_WIKI:
		case DOCUMENT:
		case NAVIGATION_TILE:
		case REPORTING_QUERY:
			return true;
		default:
			return false;
		}
	}

	public boolean shouldConfigureImmediately() {
		return this == RESULT_LIST;
	}

	public boolean isElementAlwaysAvailable() {
		// These six types report true and appear in getAlwaysAvailable. All others land in
		// getNotAlwaysAvailable.
		switch (this) {
		case EMPTY:
		case AUDIT_TRAIL_ACTIVITY_FEED:
		case MEMORY_TEST:
		case URL:
		case MRU_LIST:
		case RESULT_LIST:
			return true;
		default:
			return false;
		}
	}

	/**
	 * Determines, if an element type should be available in this object context
	 * type
	 * 
	 * @param dashboardContextType
	 *            object context type for which to check element types
	 * @return True, if element type is suitable for this object context type
	 */
	public boolean isAvailableInContextType(ObjectContext dashboardContextType) {
		// A linear check of the stored contexts. For example, WORKBASKET declares only NONE, so
		// asking about FOLDER returns false.
		return Arrays.asList(dashboardContextTypes).contains(dashboardContextType);
	}

}
