package com.sytavia.cube.client.ui.dashboard.element;

import com.sytavia.cube.client.dashboard.definition.ElementDefinition;
import com.sytavia.cube.client.dashboard.definition.ElementSettings;
import com.sytavia.cube.client.dashboard.definition.GridBounds;
import com.sytavia.cube.client.ui.dashboard.DashboardPanelPresenter;
import com.sytavia.cube.client.ui.dashboard.wizard.SettingScreen;
import com.sytavia.cubeHelper.client.dashboard.definition.ObjectContext;

import java.util.Collections;
import java.util.List;

/**
 * Interface making it easy to add elements to the dashboard.
 *
 * @param <T> the class of which to create an instance.
 * @see com.sytavia.cube.client.dashboard.definition.ElementDefinition
 */
public interface ElementFactory<T extends ElementDefinition>
{
	/**
	 * Builds the presenter that shows the given definition inside the panel.
	 */
	DashboardElementPresenter<?, ?, ?> createPresenter(T element, DashboardPanelPresenter panelPresenter);

	/**
	 * Every new definition starts with default ElementSettings rather than null.
	 */
	default T createElementDefinition()
	{
		T newElementDefinition = newElementDefinitionInstance();
		newElementDefinition.setElementSettings(new ElementSettings());

		return newElementDefinition;
	}

	default List<SettingScreen<?, ?>> createSettingScreens(ObjectContext objectContext)
	{
		return Collections.emptyList();
	}

	/**
	 * Creates a new, empty instance of the element definition class this factory is responsible for.
	 */
	T newElementDefinitionInstance();

	String getTypeDisplayName();

	default boolean hasGenericHeaderSettings()
	{
		return true;
	}

	/**
	 * Default size is 3 columns by 2 rows at grid origin 0,0.
	 */
	default GridBounds getSmallGridbounds()
	{
		return new GridBounds(0, 0, 3, 2);
	}

	default boolean hasServerSideDisplayName()
	{
		return false;
	}
}
