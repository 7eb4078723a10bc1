/*
 * Builds a property item that lets the user choose reminder statuses through a checkbox dialog.
 * The constructor wraps the given value in an anonymous PropertyItemCheckBoxSelection;
 * double-clicking it opens a dialog with one checkbox per available entry, where the
 * "noLimitations" entry excludes all the others. On OK, the checked entries are gathered, compared
 * against the previous selection, and handed to onOkDialogChanged, which may update the displayed
 * text and mark the panel dirty.
 */
package com.sytavia.cube.client.notification.propertyitem;

import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeHelper.client.ui.frames.CubeFrame;
import com.sytavia.cubeHelper.client.ui.property.transfer.PropertyItemValue;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.List;

public class SelectReminderStatusItemBox
{
	Label taskReminderSelectionDesc=null;
	private PropertyItemCheckBoxSelection taskReminderSelection = null;
	
	public SelectReminderStatusItemBox(PropertyItemValue taskReminderSelectionItemValue) 
	{
		// Kept as a field so that initDialogData can place the label at the top of each dialog it
		// builds.
		taskReminderSelectionDesc = new Label(Intl.getIntl().TXT_DLG_WORKBASKET_REMINDER_STATUS()+":");
		taskReminderSelectionDesc.addStyleName("bottomSpace");
		taskReminderSelection = new PropertyItemCheckBoxSelection(taskReminderSelectionItemValue)
		{
			@Override
			public String initDialogData(final VerticalPanel vp)
			{
				vp.add(taskReminderSelectionDesc);
				return  Intl.getIntl().TXT_DLG_WORKBASKET_REMINDER_STATUS_SELECTION();
			}
			
			@Override
			protected void onDblClick()
			{
				CubeDialogBox dialog=new CubeDialogBox()
				{
					@Override
					public void init()
					{
						// Clearing first keeps positions in items equal to positions in available,
						// which onOkDialog relies on when it reads available[i] for items.get(i).
						items.clear();
						VerticalPanel vp = new VerticalPanel();
						VerticalPanel vp2=new VerticalPanel();
						ScrollPanel sp= new ScrollPanel(vp2);
						setResizingSingleWidget(sp);
						sp.setPixelSize(500, 310);
						sp.addStyleName("solidBorder");
						
						// "no limitations" box sits below the scroll panel and excludes all other boxes
						final CheckBox cb3 = new CheckBox();		
						// Both branches append exactly one checkbox per available entry, so item
						// order follows available order.
						for (int i = 0; i < available.length; i++)
						{
							String name=available[i];
							String caption=availableDisplay[i];
							boolean isSelected=false;
							for(int j=0;j<selected.length;j++)
								if(selected[j].equals(name))
								{
									isSelected=true;
									break;
								}
							// This box is added below the scroll panel, not inside it.
							if(name.equals("noLimitations"))
							{
								cb3.setName(name);
								cb3.setText(caption);
								cb3.addValueChangeHandler(new ValueChangeHandler<Boolean>() 
								{
	
									@Override
									public void onValueChange(ValueChangeEvent<Boolean> event) 
									{
										boolean isChecked=event.getValue().booleanValue();
										// Checking "noLimitations" unchecks every other box, while
										// unchecking it changes nothing else.
										if(isChecked&&items!=null)
										{
											for(CheckBox cb:items)
											{
												if(!cb.getName().equals("noLimitations"))
												{
													cb.setValue(false);
												}
											}
										}
										
									}
								});
								if(isSelected)cb3.setValue(isSelected);
								items.add(cb3);
							}
							else
							{
								CheckBox cb = new CheckBox(caption);
								cb.setName(name);
								cb.addValueChangeHandler(new ValueChangeHandler<Boolean>() {
									public void onValueChange(ValueChangeEvent<Boolean> event) {
										boolean isChecked = event.getValue().booleanValue();
										// Checking any other box clears "noLimitations", and
										// unchecking one re-checks it only if no other box is
										// still checked. For example, with A and B checked,
										// unchecking A leaves it cleared, and then unchecking B
										// sets it.
										if(isChecked){
											cb3.setValue(false);
										}
										else if(items!=null)
										{
											boolean newValue=true;
											for (CheckBox cb: items)
											{
											    if(cb.getValue()&& !cb.getName().equals("noLimitations"))
											    	newValue=false;
											}
											cb3.setValue(newValue);
										}
									}
								});
								if(isSelected)cb.setValue(isSelected);
								vp2.add(cb);
								items.add(cb);
							}
							
						}
	
						vp.addStyleName("property-item-selection");
						// initDialogData adds the label to vp before the scroll panel and the last
						// box are added, and it returns the caption.
						setCaption(initDialogData(vp));
						vp.add(sp);
						vp.add(cb3);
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
				dialog.center();
			}
	
			@Override
			public void onOkDialog(CubeDialogBox dlg) 
			{
				List<String> sel = new ArrayList<String>();
				List<String> selDisplay = new ArrayList<String>();
				// Counts the checked entries that were already in selected.
				int oldSelected=0;
				int size=items.size();
				CheckBox cbAnySelection=null;
				for (int i=0;i<size;i++) 
				{
					CheckBox cb2=items.get(i);
					if (cb2.getValue()) 
					{
						sel.add(available[i]);
						selDisplay.add(availableDisplay[i]);
						if(isSelected(available[i]))
							oldSelected++;
					}
					else if(cb2.getName().equals("noLimitations")) 
						cbAnySelection=cb2;
				}
				// nothing checked: fall back to "no limitations"
				if(sel.isEmpty()&&oldSelected==0&&cbAnySelection!=null)
				{
					// If nothing is checked, the "noLimitations" box is checked and recorded, so
					// the selection is never left empty.
					cbAnySelection.setValue(true);
					sel.add(cbAnySelection.getName());
					selDisplay.add(cbAnySelection.getText());
					oldSelected++;
				}
				// Example: with selected = {A, B}, keeping only A gives 1 and 1, which differ from
				// 2, so the change is reported; keeping exactly A and B gives 2 and 2, so nothing
				// is reported.
				if(selected.length!=oldSelected||selected.length!=sel.size())
				{
					String result=onOkDialogChanged(sel, selDisplay);
					// A null result leaves the display text and the dirty flag untouched.
					if (result!=null) {
						setDisplayText(result);
						setPropertyPanelDirty();
					}
				}			
				// Hidden whether or not anything changed.
				dlg.hide();
			}
		};
		
		// Called only after the selection object has been built from this value.
		taskReminderSelectionItemValue.clearArrays();
	}

	public PropertyItemCheckBoxSelection getTaskReminderSelection() 
	{
		return taskReminderSelection;
	}
	
	

}
