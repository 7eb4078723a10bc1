/*
 * Shows a work basket as a clickable mask entry, resolved by its action id, with an optional count
 * label and a count tooltip on hover. Loading refreshes the icon for BPM baskets and the count
 * text from the workflow cache. fetchMaskObject searches the cached classic list first and then
 * the BPM list, and only once either list has been fetched. Clicking and tab lookup both branch on
 * whether the resolved basket is a BPM basket: BPM baskets use the CSB workbasket tab and all
 * others use the classic workbasket tab.
 */
package com.sytavia.cube.client.ui.guiObjects.mask;

import com.google.gwt.event.dom.client.MouseOverEvent;
import com.google.gwt.event.dom.client.MouseOverHandler;
import com.google.gwt.user.client.ui.ComplexPanel;
import com.google.gwt.user.client.ui.Label;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.ClientFavorite;
import com.sytavia.cube.client.images.Images;
import com.sytavia.cube.client.navigationbar.workflow.TooltipWorkBasketCount;
import com.sytavia.cube.client.ui.guiObjects.GuiObjectHelper;
import com.sytavia.cube.client.workflow.objects.WorkBasketObject;
import com.sytavia.cube.client.workflow.workbasket.WorkbasketCSBTab;
import com.sytavia.cube.client.workflow.workbasket.WorkbasketTab;
import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;
import com.sytavia.cubeHelper.client.objects.CrossVector;

/**
 * Gui workflow item workbasket
 */
public class Workbasket extends GuiMask<WorkBasketObject>
{
	/**
	 * Created lazily by getCountLabel, so painting, visibility changes and text updates all act on
	 * the same instance.
	 */
	private Label countLabel = null;
	public Workbasket(ClientFavorite favorite)
	{
		super(favorite);
		// The tooltip is built fresh on each hover. It appears only when the basket is in the
		// workflow cache and the count label is visible, so hiding the label also turns off the
		// tooltip.
		addMouseOverHandler(new MouseOverHandler()
		{
			@Override
			public void onMouseOver(MouseOverEvent event)
			{
				WorkBasketObject workbasket = MainEntryPoint.get().getCache().getWorkflowCache().getWorkBasketWithId(getActionId());
				if (workbasket != null)
				{
					if (getCountLabel().isVisible())
					{
						TooltipWorkBasketCount tooltip = new TooltipWorkBasketCount(Workbasket.this,workbasket);
						tooltip.show();
					}
				}
			}
		});
	}
	@Override
	protected void paintCustomWidgets(ComplexPanel widget)
	{
		widget.add(getCountLabel());
	}
	@Override
	protected void onLoad()
	{
		updateIconAndText();
	}
	/**
	 * Each part is skipped when the basket id is not in the workflow cache. The icon is replaced
	 * and the widget repainted only for BPM baskets. The count text is set only while the label is
	 * visible, so a label made visible later keeps stale text until this runs again.
	 */
	public void updateIconAndText()
	{
		WorkBasketObject workbasket = MainEntryPoint.get().getCache().getWorkflowCache().getWorkBasketWithId(getActionId());
		if (workbasket != null && workbasket.isBpmWorkbasket())
		{
			setAbstractImage(getImageForCSBWorkbasketObject(workbasket));
			paint();
		}
		if (workbasket != null && getCountLabel().isVisible())
		{
			String text = TooltipWorkBasketCount.getWorkBasketTextWithCounts(workbasket,"");
			getCountLabel().setText(text);
		}
	}
	/**
	 * The checks run in sequence and later matches overwrite earlier ones, so the foreign-personal
	 * check has the last word. For example, a basket that is both personal and
	 * foreign-personal-with-access gets the foreign-personal image. Each branch picks a different
	 * image id when the basket is absent. If no flag matches, the empty 16-pixel image is
	 * returned.
	 */
	public static AbstractImagePrototype getImageForCSBWorkbasketObject(WorkBasketObject workbasket)
	{
		AbstractImagePrototype prototype = Images.getImages().empty16();
		if (workbasket.isPersonal())
		{
			prototype = workbasket.isAbsent() ? GuiObjectHelper.getImage(486) : GuiObjectHelper.getImage(436);
		}
		if (workbasket.isForeignWorkGroupWithAccess())
		{
			if (WorkBasketObject.BPMWorkbasketType.ROLE.equals(workbasket.getBpmWorkbasketType()))
			{
				prototype = workbasket.isAbsent() ? GuiObjectHelper.getImage(485) : GuiObjectHelper.getImage(435);
			}
			else if (WorkBasketObject.BPMWorkbasketType.UNIT.equals(workbasket.getBpmWorkbasketType()))
			{
				prototype = workbasket.isAbsent() ? GuiObjectHelper.getImage(487) : GuiObjectHelper.getImage(437);
			}
			else if (WorkBasketObject.BPMWorkbasketType.GROUP.equals(workbasket.getBpmWorkbasketType()))
			{
				prototype = workbasket.isAbsent() ? GuiObjectHelper.getImage(484) : GuiObjectHelper.getImage(434);
			}
			else
			{
				prototype = workbasket.isAbsent() ? GuiObjectHelper.getImage(486) : GuiObjectHelper.getImage(436);
			}
		}
		if (workbasket.isForeignPersonalWithAccess())
		{
			prototype = workbasket.isAbsent() ? GuiObjectHelper.getImage(483) : GuiObjectHelper.getImage(433);
		}
		return prototype;
	}
	private Label getCountLabel()
	{
		if (countLabel == null)
		{
			countLabel = new Label();
			countLabel.addStyleName("whiteSpacePre");
		}
		return countLabel;
	}
	public void setCountLabelVisible(boolean visible)
	{
		getCountLabel().setVisible(visible);
	}
	@Override
	protected void fetchMaskObject()
	{
		// Nothing happens until one of the two lists has been fetched, so the mask is not marked
		// as searched before that. After a search it is marked searched even if no basket matched,
		// and in that case the mask object stays unset.
		if (getCache().ifWorkbasketsFetched() || getCache().ifBPMWorkbasketsFetched())
		{
			boolean workBasketFound = false;
			CrossVector workBasketVector = getCache().getWorkbaskets();
			if (workBasketVector != null)
			{
				for (Object workBasketObject : workBasketVector)
				{
					WorkBasketObject workBasket = (WorkBasketObject) workBasketObject;
					if (workBasket.getId().equals(getActionId()))
					{
						setMaskObject(workBasket);
						workBasketFound = true;
						break;
					}
				}
			}
			// The BPM list is consulted only on a miss in the classic list, so an id present in
			// both resolves to the classic entry.
			if (!workBasketFound)
			{
				CrossVector workBasketBPMVector = getCache().getWorkbasketsBPM();
				if (workBasketBPMVector != null)
				{
					for (Object workBasketObject : workBasketBPMVector)
					{
						WorkBasketObject workBasket = (WorkBasketObject) workBasketObject;
						if (workBasket.getId().equals(getActionId()))
						{
							setMaskObject(workBasket);
							break;
						}
					}
				}
			}
			setMaskSearched();
		}
	}
	@Override
	protected void onClick()
	{
		// This branch is also taken when no mask object was resolved: the classic tab is then
		// called with null.
		if (getMaskObject() != null && getMaskObject().isBpmWorkbasket())
		{
			WorkbasketCSBTab.addWorkBasketTab(getMaskObject(),null,false);
		}
		else
		{
			WorkbasketTab.addWorkBasketTab(getMaskObject(),null);
		}
	}
	@Override
	protected CubeTab getCubeTab()
	{
		return (getMaskObject() != null && getMaskObject().isBpmWorkbasket()) ? WorkbasketCSBTab.getWorkBasketTab(getMaskObject()) : 
			WorkbasketTab.getWorkBasketTab(getMaskObject());
	}
}
