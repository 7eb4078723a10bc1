/*
 * Shows a notification's task-status filter as a property item and lets the user edit it in a
 * dialog. The dialog has one checkbox per status, a three-state header box for each
 * NotificationTaskStatusCollections group, and a separate "noLimitations" box. Ticking a status
 * box updates selectedIdsMap, and onStatusValueChange then re-derives the header states. Ticking a
 * header pushes its state down to that group's status boxes through onStatusCollectionChanged,
 * which then re-derives the other headers. On OK the checked boxes become the new id list, and the
 * caption becomes the one touched group's text, the "several" text, or the caption returned by
 * onOkDialogChanged when no limitation applies.
 */
package com.sytavia.cube.client.notification.propertyitem;

import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cube.client.notification.NotificationWorkbasketBasicPropertyPanel.NotificationTaskStatus;
import com.sytavia.cube.client.notification.NotificationWorkbasketBasicPropertyPanel.NotificationTaskStatusCollections;
import com.sytavia.cubeHelper.client.ui.controls.ThreeStateCheckbox;
import com.sytavia.cubeHelper.client.ui.controls.ThreeStateCheckbox.ThreeStateCheckboxChangeHandler;
import com.sytavia.cubeHelper.client.ui.controls.ThreeStateCheckbox.ThreeStates;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeHelper.client.ui.frames.CubeFrame;
import com.sytavia.cubeHelper.client.ui.property.transfer.PropertyItemValue;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class SelectTaskStatusItemBox
{

	/**
	 * Label that initDialogData places at the top of the dialog's selection area each time the
	 * dialog is built.
	 */
	Label taskStatusSelectionDesc =  null;
	private PropertyItemCheckBoxSelection taskStatusSelection = null;
	
	public SelectTaskStatusItemBox( PropertyItemValue aValue)
	{
		taskStatusSelectionDesc = new Label(Intl.getIntl().TXT_DLG_WORKBASKET_TASK_STATUS()+":");
		taskStatusSelectionDesc.addStyleName("bottomSpace");
		
		taskStatusSelection = new PropertyItemCheckBoxSelection(aValue)
		{
			

			
			// Header boxes are created only on the first dialog build and reused on later
			// openings, so their change handlers are attached once.
			final List<ThreeStateCheckbox>listOfThreeStateCheckbox = new ArrayList<ThreeStateCheckbox>(); 
			// One shared box for the "noLimitations" entry; it is kept out of the scroll list and
			// cleared whenever a status gets checked.
			CheckBox checkBoxNoLimitation = new CheckBox();
			// Ids of the status boxes currently checked in the open dialog; init empties it and
			// the handlers keep it in step, because the header states are derived from it.
			final List<String> selectedIdsMap = new ArrayList<String>();

			
			// Builds the caption shown before any editing from the inherited selected ids. A group
			// counts when at least one of its statuses is selected, or when its status set has
			// exactly as many entries as were matched. Example: ids from one group only give that
			// group's text; ids from two groups give the "several" text; no match gives the
			// no-limitations text.
			@Override
			protected String setInitialDisplayText()
			{
				String theSelectionContainsThisDisplayText = "";
			
				
				List<String>selectedList = Arrays.asList(selected);
				int counterForStatusTotallyContained = 0;				
				for (NotificationTaskStatusCollections workstateCollection : NotificationTaskStatusCollections.values())
				{
					int counterForStatus = 0;
					for (String status : workstateCollection.getStatusCollectionList())
					{
						if(selectedList.contains(status))
						{
							counterForStatus++;
						}
					}
					if(counterForStatus > 0 || workstateCollection.getStatusCollection().size() == counterForStatus)
					{
						theSelectionContainsThisDisplayText = workstateCollection.getDisplayText();
						counterForStatusTotallyContained++;
					}
				}
				if (counterForStatusTotallyContained > 1)
				{
					return Intl.getIntl().TXT_NOTIFICATION_PROPERTY_TASK_STATUS_SEVERAL();
				}
				else 
				{
					if(counterForStatusTotallyContained == 1)
					{
						return theSelectionContainsThisDisplayText;
					}
					
				}
				return Intl.getIntl().TXT_NOTIFICATION_PROPERTY_NO_LIMITATIONS();
			}


			// Adds the description label to the given panel and returns the dialog caption; init
			// calls it with the selection wrapper.
			@Override
			public String initDialogData(VerticalPanel inPanel)
			{
				inPanel.add(taskStatusSelectionDesc);
				return Intl.getIntl().TXT_DLG_WORKBASKET_TASK_STATUS_SELECTION();
			}
			
			// Builds a new dialog on every double-click; its init rebuilds all boxes from the
			// inherited available, availableDisplay and selected arrays.
			@Override
			protected void onDblClick()
			{
				CubeDialogBox dlg = new CubeDialogBox()
				{
					
					@Override
					public void init()
					{
						// Items are added in the order of available, so onOkDialog can map
						// items.get(i) back to available[i]; clearing first keeps boxes from an
						// earlier opening from shifting those indices.
						items.clear();
						selectedIdsMap.clear();
						
						VerticalPanel vp = new VerticalPanel();
						VerticalPanel selectionWrapping = new VerticalPanel();
						VerticalPanel selectionPanel = new VerticalPanel();
						ScrollPanel scrollPanel = new ScrollPanel(selectionPanel);
						setResizingSingleWidget(scrollPanel);
						scrollPanel.setPixelSize(500,310);
						scrollPanel.addStyleName("solidBorder");
						

						// The header boxes must exist before the loop below, because checking an
						// initially selected box fires its handler, and that handler looks the
						// headers up by their text.
						fillListOfThreeStateCheckBoxes();							
						FlowPanel headerPanel = new FlowPanel();
						headerPanel.setHeight("80px");
						headerPanel.setWidth("500px");
						for (ThreeStateCheckbox threeStateCheckbox: listOfThreeStateCheckbox)
						{
							threeStateCheckbox.setWidth("50%");
							headerPanel.add(threeStateCheckbox);
						}

						for (int i = 0; i < available.length; i++)
						{
							String id=available[i];
							String display=availableDisplay[i];
							boolean isSel=false;
							for(int j=0;j<selected.length;j++)
							{
								if(selected[j].equals(id))
								{
									isSel=true;
									break;
								}
							}

							// The no-limitations entry reuses the shared box, which is placed
							// under the scroll list later instead of inside selectionPanel.
							if(id.equals("noLimitations"))
							{
								checkBoxNoLimitation.setText(display);
								checkBoxNoLimitation.setName(id);
								checkBoxNoLimitation.addValueChangeHandler(new ValueChangeHandler<Boolean>()
								{
									@Override
									public void onValueChange(ValueChangeEvent<Boolean> event)
									{
										Boolean noLimitationList = event.getValue();
										// Choosing no limitation unticks every status box with
										// notification, so each box's own handler removes its id
										// and refreshes the headers.
										if(noLimitationList)
										{
											if(items != null)
											{
												for (CheckBox cb : items)
												{
													if(!cb.getName().equals("noLimitations"))
														cb.setValue(false, /* notify */ true);
												}
											}
										}
									}
								});	
								if(isSel)
									checkBoxNoLimitation.setValue(isSel);
								items.add(checkBoxNoLimitation);
							}
							else
							{
								CheckBox cb=new CheckBox(display);
								cb.setName(id);
								cb.addValueChangeHandler(new ValueChangeHandler<Boolean>()
								{
									@Override
									public void onValueChange(ValueChangeEvent<Boolean> event)
									{
										CheckBox cb = (CheckBox) event.getSource();
										boolean noLimitation = false;
										Boolean autoForward = event.getValue();
										// Checking a status clears no limitation; unchecking one
										// turns no limitation back on only when no other status
										// box is still ticked.
										if(autoForward)
										{
											checkBoxNoLimitation.setValue(false);
											if(!selectedIdsMap.contains(id))
											{
												selectedIdsMap.add(cb.getName());
											}
										}
										else
										{
											if(items != null)
											{
												noLimitation = true;
												for (CheckBox item : items)
												{
													if(item.getValue())
													{
														if(!item.getName().equals("noLimitations"))
														{
															noLimitation = false;
														}
													}
												}
												checkBoxNoLimitation.setValue(noLimitation);
											}
											selectedIdsMap.remove(cb.getName());
										}
										// Passing null makes onStatusValueChange refresh every
										// header, including the header that owns this status.
										onStatusValueChange(null);
									}
								});
								if(isSel)
								{
									// The id is recorded before setValue fires the handler, so the
									// header states that the handler computes already include it.
									if(!selectedIdsMap.contains(id))
									{
										selectedIdsMap.add(id);
									}
									cb.setValue(isSel, /* notify */ true);
								}
								selectionPanel.add(cb);
								items.add(cb);
							}
						}
						selectionWrapping.addStyleName("property-item-selection");
						String title = initDialogData(selectionWrapping);
						setCaption(title);
						selectionWrapping.add(scrollPanel);
						selectionWrapping.add(checkBoxNoLimitation);
						vp.add(headerPanel);
						vp.add(selectionWrapping);
						getWorkPanel().add(vp);
						super.init();
					}

					@Override
					 public CubeFrame.ResizeType getAllowedResizeType()
					 {
						return CubeFrame.ResizeType.WIDTH_HEIGHT;
					 }
					
					@Override
					public void onOK()
					{
						onOkDialog(this);
					}
				};
				dlg.center();
			}

			// Creates one header box per status group, labelled with the group's display text;
			// onStatusValueChange also uses that text to find the box again.
			final void fillListOfThreeStateCheckBoxes()
			{
				if(listOfThreeStateCheckbox.isEmpty())
				{
					for (final NotificationTaskStatusCollections taskStatusCollection: NotificationTaskStatusCollections.values())
					{
						ThreeStateCheckbox cb = new ThreeStateCheckbox();
						cb.setUncheckedOnIndeterminateState(true);
						 //* Set change event listeners.
						cb.setChangeHandler(new ThreeStateCheckboxChangeHandler()
						{
							@Override
							public void onChange(ThreeStates newState)
							{
								onStatusCollectionChanged(newState, taskStatusCollection.getStatusCollection() ,taskStatusCollection.getDisplayText());
							}
						});
						cb.setText(taskStatusCollection.getDisplayText());
						listOfThreeStateCheckbox.add(cb);
					}
				}
				
			}

			// Sets each header from selectedIdsMap: all of a group's statuses selected gives
			// CHECKED, some gives INDETERMINATE, and none (or an empty map) gives UNCHECKED.
			// Example: a group of three statuses with two selected becomes INDETERMINATE. The
			// group whose display text is passed in is skipped, so a header the user just clicked
			// keeps its own state.
			final void onStatusValueChange(String statusChangedDisplayText)
			{
				for (NotificationTaskStatusCollections taskStatusCollection : NotificationTaskStatusCollections.values())
				{
					if(statusChangedDisplayText != null && taskStatusCollection.getDisplayText().equals(statusChangedDisplayText))
					{
						continue;
					}

					boolean isCheckStateChange = false;
					boolean isIndeterminateStateChange = false;

					if(!selectedIdsMap.isEmpty())
					{
						int counter = 0;
						for (NotificationTaskStatus status: taskStatusCollection.getStatusCollection())
						{
							if(selectedIdsMap.contains(status.toString()))
							{
								counter++;
							}
						}

						if(taskStatusCollection.getStatusCollectionList().size() == counter)
						{
							isCheckStateChange = true;
						}

						else if(counter > 0)
						{
							isIndeterminateStateChange = true;
						}
					}

					for (ThreeStateCheckbox threeStateCheckbox : listOfThreeStateCheckbox)
					{
						if(threeStateCheckbox.getText().equals(taskStatusCollection.getDisplayText()))
						{
							if(isCheckStateChange)
							{
								if(threeStateCheckbox.getState() != ThreeStates.CHECKED)
								{
									threeStateCheckbox.setState(ThreeStates.CHECKED, false);
								}
							}

							else if(isIndeterminateStateChange)
							{
								if(threeStateCheckbox.getState() != ThreeStates.INDETERMINATE)
								{
									threeStateCheckbox.setState(ThreeStates.INDETERMINATE, false);
								}
							}

							else if(!isCheckStateChange && !isIndeterminateStateChange)
							{
								if(threeStateCheckbox.getState() != ThreeStates.UNCHECKED)
								{
									threeStateCheckbox.setState(ThreeStates.UNCHECKED, false);
								}
							}
							break;
						}
					}
				}
			}
			
			// Applies a header click to the status boxes of that group: CHECKED ticks the unticked
			// ones, UNCHECKED clears the ticked ones, and INDETERMINATE changes none. GWT's
			// one-argument setValue fires no ValueChangeEvent, so the boxes' own handlers do not
			// run. This method therefore updates selectedIdsMap and the no-limitation box itself,
			// then refreshes the other headers.
			public void onStatusCollectionChanged(final ThreeStates inNewCheckedState, final Set<NotificationTaskStatus> inStatusToBeChanged, final String statusCollectionDisplayText)
			{
				
				final int sizeItems = items.size();
				
				for (int i= 0; i < sizeItems; i++)
				{
					final CheckBox cb = items.get(i);
					if (cb.getName() == null || "".equals(cb.getName()))
						continue;
					final String cbName = cb.getName();
					NotificationTaskStatus taskStatus = NotificationTaskStatus.valueOfString(cbName);

					if (taskStatus != null && inStatusToBeChanged.contains(taskStatus))
					{
						boolean noLimitation = false;
						if(inNewCheckedState == ThreeStates.CHECKED && !cb.getValue())
						{
							cb.setValue(true);
							checkBoxNoLimitation.setValue(false);
							selectedIdsMap.add(cb.getName());
						}
						else if(inNewCheckedState == ThreeStates.UNCHECKED && cb.getValue())
						{
							cb.setValue(false);

							if(items != null)
							{
								noLimitation = true;
								for (CheckBox currentCheckbox : items)
								{
									if(currentCheckbox.getValue())
									{
										if(!currentCheckbox.getName().equals("noLimitations"))
										{
											noLimitation = false;
											break;
										}
									}
								}
								checkBoxNoLimitation.setValue(noLimitation);
							}
							selectedIdsMap.remove(cb.getName());
						}
					}
				}
				onStatusValueChange(statusCollectionDisplayText);
			}
			
			// Collects the checked boxes by index into ids and display texts, and forces no
			// limitation when nothing is checked. cntToBeDeleted counts the checked ids that were
			// already selected; a change is assumed when either that count or the new list size
			// differs from the old selection size. Example: old {A,B} and new {A,C} give a count
			// of 1 against 2, so the change is reported.
			@Override
			public void onOkDialog(CubeDialogBox dlg)
			{

				

				List<String> idList = new ArrayList<String>();
				List<String> itemDisplay = new ArrayList<String>();
				String selectedString = Intl.getIntl().TXT_NOTIFICATION_PROPERTY_TASK_STATUS_SEVERAL();

				int cntToBeDeleted = 0;
				for (int i = 0; i < items.size(); i++)
				{
					CheckBox cb = items.get(i);
					if (cb.getValue())
					{
						idList.add(available[i]);
						itemDisplay.add(availableDisplay[i]);

						if (isSelected(available[i]))
							cntToBeDeleted++;
					}
				}

				if (idList.isEmpty() && checkBoxNoLimitation != null && !checkBoxNoLimitation.getValue())
				{
					checkBoxNoLimitation.setValue(true);
					idList.add(checkBoxNoLimitation.getName());
					itemDisplay.add(checkBoxNoLimitation.getText());
				}
				// With real limits, the caption is a header's text only when exactly one header is
				// CHECKED or INDETERMINATE; otherwise it stays the "several" text.
				if(checkBoxNoLimitation != null && !checkBoxNoLimitation.getValue())
				{
					int cntOfHighLevelStatesChecked = 0;
					String singleHighLevelStatesDisplayText = "";
					for (ThreeStateCheckbox singleTaskStatusCollection: listOfThreeStateCheckbox)
					{
						switch (singleTaskStatusCollection.getState())
						{
							case CHECKED:
							{
								cntOfHighLevelStatesChecked++;
								singleHighLevelStatesDisplayText = singleTaskStatusCollection.getText();
								break;
							}
							case INDETERMINATE:
							{
								cntOfHighLevelStatesChecked++;
								singleHighLevelStatesDisplayText = singleTaskStatusCollection.getText();
								break;
							}
							case UNCHECKED:
							{
								break;
							}
							default:
								break;
						}
					}
			
					if(cntOfHighLevelStatesChecked == 1)
					{
						selectedString = singleHighLevelStatesDisplayText;
					}

				}
				if (selected.length != cntToBeDeleted || selected.length != idList.size())
				{
					String caption = onOkDialogChanged(idList, itemDisplay);
					// A null caption from onOkDialogChanged leaves the display text and the dirty
					// flag untouched; the dialog is hidden in every case.
					if (caption != null)
					{
						if (checkBoxNoLimitation != null && checkBoxNoLimitation.getValue())
							setDisplayText(caption);
						else
						{
							setDisplayText(selectedString);
						}
						setPropertyPanelDirty();
					}
				}
				dlg.hide();
			}
			
		};
		aValue.clearArrays();
	}

	/**
	 * Returns the selection item built in the constructor, which is non-null once construction has
	 * finished.
	 */
	public PropertyItemCheckBoxSelection getTaskStatusSelection()
	{
		return taskStatusSelection;
	}

	
	

	

}
