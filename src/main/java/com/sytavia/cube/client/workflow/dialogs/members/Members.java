/*
 * Lets the user move work baskets between two lists, possible members on the left and allowed
 * members on the right, and sends the result to the server. show builds the panel from the
 * MembersDialogView state and fills both lists; the four arrow buttons move selected or all
 * entries and re-sort both lists. onOK copies the right list back into allowedMembers and records
 * in personalWBRemoved whether the user's personal basket was left out. After the server reply,
 * handleResult uses that flag to update the removed-access cache, close matching work basket tabs
 * and adjust access in the navigation tree.
 */
package com.sytavia.cube.client.workflow.dialogs.members;

import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.PushButton;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabPanel;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.navigationbar.Navigationbar;
import com.sytavia.cube.client.navigationbar.workflow.WorkBasketNavigationTreeBPM;
import com.sytavia.cube.client.objects.CubeDialogState;
import com.sytavia.cube.client.workflow.WFDialogManager;
import com.sytavia.cube.client.workflow.dialogs.WorkflowDialog;
import com.sytavia.cube.client.workflow.objects.WorkBasketObject;
import com.sytavia.cube.client.workflow.objects.WorkflowServerType;
import com.sytavia.cube.client.workflow.workbasket.WorkbasketTab;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.ui.Styles;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Members extends WorkflowDialog
{
	private HorizontalPanel mainPanel = new HorizontalPanel();
	private VerticalPanel buttonsPanel = new VerticalPanel();
	private ListBox leftList;
	private ListBox rightList;
	
	/**
	 * Set by onOK and read by handleResult, so onOK must run first; when the edited basket is
	 * itself personal, onOK leaves the previous value in place.
	 */
	private boolean personalWBRemoved = false;

	public Members(CubeTab parentTab)
	{
		super(parentTab);
	}

	private MembersDialogView getDialogView()
	{
		return (MembersDialogView) getState();
	}

	/**
	 * Is called when result from the server is yet to be processed
	 */
	@Override
	public void handleResult(CubeDialogState state)
	{
		// The cast assumes the reply is a MembersDialogView; when the result is not OK, only hide
		// runs.
		MembersDialogView dialogView = (MembersDialogView) state;
		if (dialogView.isResultOK())
		{
			MainEntryPoint.showPleaseWait(0);
			WorkBasketObject workbasketObject = dialogView.getWorkbasket();
			String workbasket = workbasketObject.getId();
			if (personalWBRemoved) //Add work basket to the forbidden ones, so the navigation bar will also get updated
			{
				MainEntryPoint.get().getCache().getWorkflowCache().getRemovedAccessWorkbaskets().add(workbasket);

				// Close tab if member list changed and we don't have access to the work basket anymore
				CubeTabPanel tabPanel = MainEntryPoint.get().getTabbedWorkSpace();
				int iCount = tabPanel.getWidgetCount();
				// Walks backwards because closeMe may take the tab out of the panel; going
				// forward, a removal would shift later tabs down and one of them would be skipped.
				for (int i = iCount - 1; i >= 0; i--)
				{
					CubeTab tab = tabPanel.getWidget(i);
					if (null != tab)
					{
						if (tab instanceof WorkbasketTab)
						{
							WorkbasketTab workbasketTab = (WorkbasketTab) tab;
							WorkBasketObject wto = workbasketTab.getWorkBasketObject();
							if (null != wto)
							{
								// workbasket is the receiver of equals, so a tab whose basket id
								// is null simply does not match.
								if (workbasket.equals(wto.getId()))
								{
									workbasketTab.closeMe();
								}
							}
						}
					}
				}

			}
			else
			{
				// Adding in the if branch and removing here keeps the cache collection in line
				// with the latest member list saved through this dialog.
				MainEntryPoint.get().getCache().getWorkflowCache().getRemovedAccessWorkbaskets().remove(workbasket);
			}

			Navigationbar shortcuts = MainEntryPoint.get().getShortcuts();
			if (null != shortcuts)
			{
				if (null != shortcuts.getWorkflowPanel())
				{
					// The tree is only touched once loaded; access is granted when
					// personalWBRemoved is false and withdrawn when it is true.
					if (shortcuts.getWorkflowPanel().isTreeLoaded())
					{
						WorkBasketNavigationTreeBPM bpmTree = shortcuts.getWorkflowPanel().getBPMTree();
						if (null != bpmTree)
						{
							bpmTree.modifyAccess(workbasket, !personalWBRemoved);
						}
					}
				}
			}

			MainEntryPoint.hidePleaseWait();
		}
		// The dialog closes whether or not the result was OK.
		hide();
	}

	@Override
	public void onOK()
	{
		MainEntryPoint.showPleaseWait(0);
		// The personal basket may be absent from the cache; then id and name stay null and
		// personalWBFound can never become true.
		WorkBasketObject workBasketObject = MainEntryPoint.get().getCache().getWorkflowCache().getPersonalWorkBasket();
		String personalWorkBasketId = null;
		String personalWorkBasketName = null;
		if (workBasketObject != null)
		{
			personalWorkBasketId = workBasketObject.getId();
			personalWorkBasketName = workBasketObject.getName();
		}
		MembersDialogView dialogView = getDialogView();
		CrossVector<WorkBasketObject> allowedMembers = dialogView.getAllowedMembers();
		// allowedMembers is rebuilt from the right list alone, so entries moved left are dropped
		// and every kept entry becomes a new object of type DOXIS_WF.
		allowedMembers.clear();
		int itemCount = rightList.getItemCount();
		
		boolean personalWBFound = false;
		for (int i = 0; i < itemCount; i++)
		{
			String id = rightList.getValue(i);
			String name = rightList.getItemText(i);
			WorkBasketObject object = new WorkBasketObject();
			object.setName(name);
			object.setWorkflowType(WorkflowServerType.DOXIS_WF);
			object.setId(id);
			allowedMembers.add(object);
			
			// Takes the text before the first '(' as the short name, e.g. "Sales (group)" gives
			// "Sales"; each display text is expected to contain '(', because indexOf returns -1
			// otherwise and substring then throws.
			String shortName = name.substring(0, name.indexOf('(')).trim();
			if (null != workBasketObject)
			{
				// A match by either id or short name counts, so a basket sharing the personal
				// basket's name also sets the flag.
				if (id.equals(personalWorkBasketId) || shortName.equals(personalWorkBasketName))
				{
					personalWBFound = true;
				}
			}//if (null != workBasketObject)
		}

		WorkBasketObject workbasket = dialogView.getWorkbasket();
		if (!workbasket.isPersonal()) // Don't update the forbiddenWorkbaskets List if you change members for the personal Basket
		{
			// The flag becomes true exactly when no right-list entry matched the personal basket,
			// which includes the case of no personal basket in the cache.
			personalWBRemoved = !personalWBFound;
		}
		// personalWBRemoved must be set before this call, because handleResult reads it when the
		// reply is processed.
		WFDialogManager.executeDialogOnOK(this);
	}

	/**
	 * Create the Panel Content
	 */
	@Override
	public void show()
	{
		// The state must already hold a MembersDialogView with a non-null work basket, since its
		// methods are called directly.
		final MembersDialogView dialogView = getDialogView();
		boolean isForeignFWWithAccess = dialogView.getWorkbasket().isForeignWorkGroupWithAccess();
		String wbName = dialogView.getWorkbasket().getName();
		if (isForeignFWWithAccess)
		{
			setCaption(Intl.getIntl().TOOLTIP_MEMBER_ADMINISTARTION() + ": " + wbName);
		}
		else
		{
			setCaption(Intl.getIntl().TOOLTIP_SHARE_WORKBASKET() + ": " + wbName);
		}

		getWorkPanel().add(mainPanel); // set the main panel
		mainPanel.setVerticalAlignment(HorizontalPanel.ALIGN_MIDDLE);

		VerticalPanel lockedForPanel = new VerticalPanel();
		lockedForPanel.setVerticalAlignment(VerticalPanel.ALIGN_MIDDLE);
		Label lockedFor = new Label(Intl.getIntl().TXT_LOCKED_FOR());
		if (isForeignFWWithAccess) // In this case we don't want to offer the "locked for"
		{
			lockedFor = new Label(Intl.getIntl().TXT_POSSIBLE_MEMBERS());
		}

		VerticalPanel sharedWithPanel = new VerticalPanel();
		sharedWithPanel.setVerticalAlignment(VerticalPanel.ALIGN_MIDDLE);
		Label sharedWith = new Label(Intl.getIntl().TXT_SHARED_WITH());
		if (isForeignFWWithAccess) // In this case we want to offer the "current members"
		{
			sharedWith = new Label(Intl.getIntl().TXT_CURRENT_MEMBERS());
		}

		Styles.addCellSpace(lockedForPanel, mainPanel, buttonsPanel, sharedWith);

		leftList = new ListBox();
		leftList.setMultipleSelect(true);
		leftList.setVisibleItemCount(15);
		leftList.setWidth("200px");
		lockedForPanel.add(lockedFor);
		lockedForPanel.add(leftList);

		rightList = new ListBox();
		rightList.setMultipleSelect(true);
		rightList.setVisibleItemCount(15);
		rightList.setWidth("200px");
		sharedWithPanel.add(sharedWith);
		sharedWithPanel.add(rightList);

		buttonsPanel.setVerticalAlignment(VerticalPanel.ALIGN_MIDDLE);
		PushButton addSelected2Button = new PushButton("  > ");
		addSelected2Button.addClickHandler(event -> {
				// Indices are collected in a forward pass and removed in reverse afterwards, so a
				// removal never shifts an index still waiting; selected items 1 and 3 are removed
				// as 3, then 1.
				List<Integer> removeList = new ArrayList<Integer>();
				for (int i = 0; i < leftList.getItemCount(); i++)
				{
					if (leftList.isItemSelected(i))
					{
						String value = leftList.getValue(i);
						String name = leftList.getItemText(i);
						rightList.addItem(name, value);
						removeList.add(i);
					}
				}
				for (int i = removeList.size() - 1; i >= 0; i--)
				{
					Integer idx = removeList.get(i);
					leftList.removeItem(idx);
				}
				// addItem appends at the end, so both lists are re-sorted after every move.
				sortAll();
			});

		PushButton addAll2Button = new PushButton(" >> ");
		// Copies every left entry to the right, then empties the left list in one step.
		addAll2Button.addClickHandler(event -> {
				for (int i = 0; i < leftList.getItemCount(); i++)
				{
					String value = leftList.getValue(i);
					String name = leftList.getItemText(i);
					rightList.addItem(name, value);
				}
				leftList.clear();
				sortAll();
			});

		PushButton addSelected1Button = new PushButton("  < ");
		// Mirror of the ">" handler, moving the selected entries from right to left.
		addSelected1Button.addClickHandler(event -> {
				List<Integer> removeList = new ArrayList<Integer>();
				for (int i = 0; i < rightList.getItemCount(); i++)
				{
					if (rightList.isItemSelected(i))
					{
						String value = rightList.getValue(i);
						String name = rightList.getItemText(i);
						leftList.addItem(name, value);
						removeList.add(i);
					}
				}
				for (int i = removeList.size() - 1; i >= 0; i--)
				{
					Integer idx = removeList.get(i);
					rightList.removeItem(idx);
				}
				sortAll();
			});

		PushButton addAll1Button = new PushButton(" << ");
		// Mirror of the ">>" handler, moving every right entry to the left.
		addAll1Button.addClickHandler(event -> {
				for (int i = 0; i < rightList.getItemCount(); i++)
				{
					String value = rightList.getValue(i);
					String name = rightList.getItemText(i);
					leftList.addItem(name, value);
				}
				rightList.clear();
				sortAll();
			});

		int iWidth = 40;
		addSelected2Button.setWidth(iWidth + "px");
		addAll2Button.setWidth(iWidth + "px");
		addSelected1Button.setWidth(iWidth + "px");
		addAll1Button.setWidth(iWidth + "px");

		buttonsPanel.add(addSelected2Button);
		buttonsPanel.add(addAll2Button);
		buttonsPanel.add(addSelected1Button);
		buttonsPanel.add(addAll1Button);

		mainPanel.add(lockedForPanel); // the left list
		mainPanel.add(new HTML("&nbsp;"));
		mainPanel.add(buttonsPanel); // Buttons in the middle
		mainPanel.add(new HTML("&nbsp;"));
		mainPanel.add(sharedWithPanel); // the right list

		CrossVector<WorkBasketObject> allowedMembers = dialogView.getAllowedMembers();
		// box right
		for (int i = 0; i < allowedMembers.size(); i++)
		{
			WorkBasketObject workBasketObject = allowedMembers.elementAt(i);
			rightList.addItem(WFDialogManager.getWorkBasketNameWithType(workBasketObject, false), workBasketObject.getId());
		}

		CrossVector<WorkBasketObject> possibleMembers = dialogView.getPossibleMembers();
		for (int i = 0; i < possibleMembers.size(); i++)
		{
			WorkBasketObject workBasketObject = possibleMembers.elementAt(i);
			leftList.addItem(WFDialogManager.getWorkBasketNameWithType(workBasketObject, false), workBasketObject.getId());
		}

		sortAll();

		// Called last, once the content and both lists are complete.
		super.show();
	}

	/**
	 * Sorts items by display text. Each item keeps its own value, also when texts are equal.
	 */
	private void sort(final ListBox listbox)
	{
		// Both lists stay null until show creates them.
		if (listbox == null)
			return;
		// Text and value are kept as pairs so sorting by text carries each value along;
		// ("B","2"),("A","1") comes back as A with 1, then B with 2.
		List<String[]> list = new ArrayList<String[]>();
		for (int i = 0; i < listbox.getItemCount(); i++)
		{
			String value = listbox.getValue(i);
			String name = listbox.getItemText(i);
			list.add(new String[] { name, value });
		}
		// compareTo orders by UTF-16 code units, so case matters and "Zeta" sorts before "alpha";
		// Collections.sort is stable, so equal texts keep their previous order.
		Collections.sort(list, (a, b) -> a[0].compareTo(b[0]));
		listbox.clear();
		for (int i = 0; i < list.size(); i++)
		{
			String name = list.get(i)[0];
			String value = list.get(i)[1];
			listbox.addItem(name, value);
		}
	}

	private void sortAll()
	{
		sort(leftList);
		sort(rightList);
	}
}
