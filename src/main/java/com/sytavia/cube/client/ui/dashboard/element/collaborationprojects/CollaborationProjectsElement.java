/*
 * Base dashboard element that shows one collaboration widget inside a white scroll panel filling
 * the element's full height. A subclass picks the widget through createCollaborationWidget, which
 * the constructor calls once; the result is kept and exposed through getCollaborationWidget. The
 * element's Overflow setting is applied to the scroll panel both at construction and whenever
 * updateScrollPolicy is called, so the panel's CSS overflow follows the element settings.
 */
package com.sytavia.cube.client.ui.dashboard.element.collaborationprojects;

import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.dashboard.definition.CollaborationProjectsElementDefinition;
import com.sytavia.cube.client.dashboard.definition.Overflow;
import com.sytavia.cube.client.ui.dashboard.element.DashboardElement;
import com.sytavia.cube.client.ui.dashboard.element.ElementType;

public abstract class CollaborationProjectsElement<W extends Widget> extends DashboardElement<CollaborationProjectsElementDefinition>
{
  private final ScrollPanel scrollPanel = new ScrollPanel();
  /**
   * Created once in the constructor and never replaced, so later calls to getCollaborationWidget
   * return the same instance that sits in the scroll panel.
   */
  private final W collaborationWidget;

  public CollaborationProjectsElement(final Overflow overflow)
  {
    super(ElementType.COLLABORATION_PROJECTS);

    scrollPanel.getElement().getStyle().setBackgroundColor("white");
    scrollPanel.getElement().getStyle().setHeight(100, Style.Unit.PCT);
    // The abstract factory runs during this constructor, before any subclass fields are set, so
    // implementations must not rely on their own instance fields.
    collaborationWidget = createCollaborationWidget();
    scrollPanel.add(collaborationWidget);

    setNormalView(scrollPanel);
    setScrollPolicy(overflow);
  }

  protected abstract W createCollaborationWidget();

  public W getCollaborationWidget()
  {
    return collaborationWidget;
  }

  @Override
  public void updateScrollPolicy(final Overflow overflow)
  {
    super.updateScrollPolicy(overflow);
    // The base update alone leaves the scroll panel untouched, so the new overflow is copied onto
    // the panel's element here as well.
    setScrollPolicy(overflow);
  }

  private void setScrollPolicy(final Overflow overflow)
  {
    scrollPanel.getElement().getStyle().setOverflow(overflow.getOverflow());
  }
}
