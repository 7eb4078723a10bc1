package com.sytavia.cube.client.main.navigation;

import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.ui.FlowPanel;
import com.sytavia.cubeHelper.client.ui.Separator;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Diese Klasse repräsentiert eine Gruppe von Elementen in einem graphischen Menü und zeigt diese Elemente nebeneinander
 * in einem Flow-Panel an. Der Stil-Klassenname des Flow-Panels ist anpassbar.
 */
public class FlowGroup extends Group
{

	private String	flowStyleClassName	= ""; //$NON-NLS-1$

	/**
	 * Dieser Konstruktor erzeugt eine neue Flow-Gruppe mit einem bestimmten Stil.
	 *
	 * @param name
	 *            Name der Gruppe
	 * @param style
	 *            Stil-Klassenname
	 * @param text
	 *            Text der Gruppe
	 */
	public FlowGroup(String name, String style, String text)
	{
		super(name, text);

		this.flowStyleClassName = style;
	}

	@Override
	protected void paintImpl(Map<String, ArrayList<ICubeRibbonElement>> modifiedRibbonEl) {
		modifiedRibbonElements = modifiedRibbonEl;
		updateCustomGroupDetails(modifiedRibbonEl);
		// Shown only if both scripting and the group's own flag allow it. This may later be
		// narrowed by the element counts.
		boolean visible = isVisibleByScripting && this.visible ? true : false;
		if (visible) {
			FlowPanel panel = new FlowPanel();
			panel.setStyleName(flowStyleClassName);
			panel.setHeight("100%");

			int addCount = 0;
			int margin = 2;
			int listSize = this.getElements().size();
			List<GroupElement> scriptedList = executeRibbonScripting();
			int scriptedListSize = scriptedList.size();
			// Erzeugen des Panels
			for(int i = 0; i < scriptedListSize; i++)
			{
				GroupElement e = scriptedList.get(i);
				if(e.isVisible()) {
					panel.add(e);
					addCount++;
				}
				
				if(afterElementSeperator.contains(e))
				{
					// No separator is added after the last element.
					if(i < scriptedList.size() - 1)
					{
						Separator seperator = Separator.getSeparator();
						seperator.setHeight("16px");
						seperator.getElement().getStyle().setFloat(Style.Float.LEFT);
						seperator.getElement().getStyle().setMargin(margin, Style.Unit.PX);
						panel.add(seperator);
					}
				}
			}
			// The float clear lets the panel grow to contain its left-floated children.
			CubeDOM.appendFloatClear(panel.getElement());

			// Zuweisung an den "Scroller"
			if(scriptedListSize > 0){
				topPanel.setWidget(panel);
				if (addCount != 0) {
					visible = this.visible;
				} else {
					visible = false;
				}
			}
			else if(scriptedListSize == 0 && listSize > 0)
			{
				visible = false;
			}
			else {
				visible = this.visible;
			}
		}
		setSuperVisible(visible);
		this.setHeight("100%");
	}

	/**
	 * Diese Methode erzeugt eine neue Flow-Gruppe.
	 * 
	 * @param name
	 *            Name der Flow-Gruppe
	 * @param className
	 *            Stil-Klassenname der Flow-Gruppe
	 * @param text
	 *            Text der Flow-Gruppe
	 */
	public static FlowGroup create(String name, String className, String text) {
		return new FlowGroup(name, className, text);
	}
}
