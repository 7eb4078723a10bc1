package com.sytavia.cubeHelper.client.ui.controls;

import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.TextBox;
import com.sytavia.cubeHelper.client.ui.validation.FieldValidationBase;
import com.sytavia.cubeHelper.client.ui.validation.FieldValidationConfig;
import com.sytavia.cubeHelper.client.ui.validation.FieldValidationType;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;

/**
 * A widget that uses a listbox. When an entry is chosen it shows it inside a TextBox and can
 * be edited.
 * The TextBox is validated against the time format HH:mm.
 */
public class EditableTimeBox extends Composite
{
	private FlowPanel fp;
	private ListBox listbox;
	private TextBox textBox;

	public EditableTimeBox()
	{
		fp = new FlowPanel();
		listbox = new ListBox();
		textBox = new TextBox();
		fp.add(textBox);
		fp.add(listbox);
		this.initWidget(fp);
		setStyleName("editable-timebox");
		listbox.addStyleName("timeselector");
		textBox.addStyleName("timeeditfield");

		// The validator is attached to the text box by construction; the instance itself is not
		// kept.
		new FieldValidationBase(textBox, FieldValidationType.TIME)
		{
			@Override
			protected int getMaxLength()
			{
				// -1 means no length limit for this validator.
				return -1;
			}

			@Override
			protected String getDateFormat()
			{
				return null;
			}

			@Override
			protected FieldValidationConfig getConfig()
			{
				return new FieldValidationConfig();
			}

			@Override
			public String getTimeFormat()
			{
				return "HH:mm";
			}

			@Override
			protected int getDateKeyPartCount(FieldValidationType fieldType)
			{
				// Two date key parts match the hour and minute fields of HH:mm.
				return 2;
			}

			@Override
			public boolean hasWildcards()
			{
				return false;
			}
		}.setCanDateBeEmpty(false);

		listbox.addChangeHandler(new ChangeHandler()
		{
			public void onChange(ChangeEvent event)
			{
				// true fires value change events, so validation and listeners see the chosen entry
				// as if typed.
				textBox.setValue(listbox.getItemText(listbox
						.getSelectedIndex()), true);
			}
		});

	}

	public void addItem(String value)
	{
		listbox.addItem(value);
	}

	public void setText(String text)
	{
		textBox.setText(text);
	}

	public String getText()
	{
		return textBox.getText();
	}

	public int getItemCount()
	{
		return listbox.getItemCount();
	}

	public void setSelectedIndex(int itemidx)
	{
		listbox.setSelectedIndex(itemidx);
	}

	public void setEnabled(boolean Enabled)
	{
		listbox.setEnabled(Enabled);
		textBox.setEnabled(Enabled);
	}

	/**
	 * sets width of underlying Listbox and TextBox.
	 * width of TextBox is calculated by current ListBox width.
	 *
	 * @param value size in "px"
	 */
	@Override
	public void setWidth(String value)
	{
		super.setWidth(value);

		listbox.setWidth(value);

		// The text box is 25px narrower than the list box, which sits beside it. The offset width
		// is 0 while the list box is not laid out (e.g. unattached), so the given px width is used.
		int offsetWidth = (listbox.getOffsetWidth() > 0 ? listbox.getOffsetWidth() : Integer.parseInt(value.replace("px", ""))) - 25;
		String textBoxWidth = offsetWidth + "px";
		textBox.setWidth(textBoxWidth);
	}

	@Override
	public void setHeight(String height)
	{
		super.setHeight(height);
		listbox.setHeight(height);
		textBox.setHeight(height);
	}

	public void setGuiResourceId(String guiResourceId)
	{
		GUIResourceIDHelper.setElementId(listbox.getElement(), guiResourceId + GUIResourceIDHelper.getGUIResourceIDs().CONTROL_EDITABLE_TIME_BOX() + GUIResourceIDHelper.getGUIResourceIDs().CONTROL_LISTBOX());
		GUIResourceIDHelper.setElementId(textBox.getElement(), guiResourceId + GUIResourceIDHelper.getGUIResourceIDs().CONTROL_EDITABLE_TIME_BOX() + GUIResourceIDHelper.getGUIResourceIDs().CONTROL_EDITBOX());
	}

	public void addChangeHandler(ChangeHandler changeHandler)
	{
		textBox.addChangeHandler(changeHandler);
	}

	public TextBox getTextBox()
	{
		return textBox;
	}

	public ListBox getListBox()
	{
		return listbox;
	}

	public void clear()
	{
		// Only the list entries are cleared; the text box keeps its text.
		listbox.clear();
	}
}
