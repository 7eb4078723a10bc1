/*
 * Settings holder for a classification-scheme view control with several string values. The
 * constructor fixes the defaults, plain getters and setters hold the display options, and
 * getAsValueDescriptor turns the split value list into a value descriptor. Default values are kept
 * as a list and mirrored into the control's text joined by ";".
 */
package com.sytavia.evITAWeb.htmlControls;

import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.ISerClassFactory;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.IValueDescriptor;
import com.sytavia.evITAWeb.api.controls.IClassificationSchemeView;

import java.util.ArrayList;
import java.util.List;

public class ClassificationSchemeView extends MultiStringValueControl implements IClassificationSchemeView
{
	/**
	 * Placement options; the constructor picks ONDIALOG.
	 */
	public enum Position
	{
		BOTTOM, ONDIALOG, TOP,
	}

	private boolean					autoNumerate;
	private String					autoNumerateDelimiter;
	private String					classificationSchemeId;
	private String					codeDelimiter;
	private int						codeEditWidth;
	private boolean					compactMode;
	private String					dialogCaption;
	/**
	 * Exposed as getExpandAllNodes and setExpandAllNodes, which take and return this int level
	 * rather than a boolean; the default is 0.
	 */
	private int						expandNodesMaxLevel;
	private String					labelText;
	private Position				position;
	private int						relationshipOperator;
	private boolean					showCode;
	private boolean					showCodeEdit;
	private String					startNodeId;
	private boolean					useCheckBoxes;
	
	/**
	 * Defines the height of the first panel of the splitter in this component in
	 * percent
	 */
	private long					defaultSplitterPosition;
	
	/**
	 * caption
	 */
	private String caption;
	
	/**
	 * defaultValues
	 */
	private List<String> defaultValues = new ArrayList<String>();

	public ClassificationSchemeView()
	{
		super();
		autoNumerate = false;
		autoNumerateDelimiter = "";
		classificationSchemeId = "";
		codeDelimiter = "";
		// codeEditWidth and relationshipOperator start at -1, not 0, so code that relies on the
		// defaults must expect -1.
		codeEditWidth = -1;
		compactMode = false;
		dialogCaption = "";
		expandNodesMaxLevel = 0;
		// labelText starts null, and so does caption, which has no initializer; the other string
		// settings start empty.
		labelText = null;
		position = Position.ONDIALOG;
		relationshipOperator = -1;
		showCode = false;
		showCodeEdit = false;
		startNodeId = "";
		useCheckBoxes = false;
	}
	
	/**
	 * Runs the same way for every control, with no single-value branch. A null split list or a
	 * missing descriptor both give null.
	 */
	public IValueDescriptor getAsValueDescriptor(ISerClassFactory serClassFactory, ISession session, IDocumentServer documentServer) throws BlueLineException
	{
		List<String> lst = this.split();
		if (lst == null)
		{
			return null;
		}
		IDescriptor descr = getDescriptor(documentServer, session);
		if (descr == null)
		{
			return null;
		}

		IValueDescriptor result = serClassFactory.getValueDescriptorInstance(descr);

		// Every item is added as it is, empty strings included, unlike CategoryTree, which skips
		// them; for example, ["A", ""] adds two values.
		for (String s : lst)
		{
			result.addValue(s);
		}
		return result;
	}
	
	public String getAutoNumerateDelimiter()
	{
		return autoNumerateDelimiter;
	}
	
	public String getClassificationSchemeId()
	{
		return classificationSchemeId;
	}
	
	public String getCodeDelimiter()
	{
		return codeDelimiter;
	}
	
	public int getCodeEditWidth()
	{
		return codeEditWidth;
	}
	
	/* iui:getDialogCaption */
	public String getDialogCaption()
	{
		return dialogCaption;
	}
	
	public int getExpandAllNodes()
	{
		return expandNodesMaxLevel;
	}
	
	/* iui:getLabelText */
	public String getLabelText()
	{
		return labelText;
	}
	
	/* iui:getPosition */
	public Position getPosition()
	{
		return position;
	}
	
	public int getRelationshipOperator()
	{
		return relationshipOperator;
	}
	
	/* iui:getStartNodeId */
	public String getStartNodeId()
	{
		return startNodeId;
	}
	
	/* iui:isAutoNumerate */
	public boolean isAutoNumerate()
	{
		return autoNumerate;
	}
	
	/* iui:isCompactMode */
	public boolean isCompactMode()
	{
		return compactMode;
	}
	
	/* iui:isShowCode */
	public boolean isShowCode()
	{
		return showCode;
	}
	
	/* iui:isShowCodeEdit */
	public boolean isShowCodeEdit()
	{
		return showCodeEdit;
	}
	
	/* iui:isUseCheckBoxes */
	public boolean isUseCheckBoxes()
	{
		return useCheckBoxes;
	}
	
	/* iui:setAutoNumerate */
	public void setAutoNumerate(boolean autoNumerate)
	{
		this.autoNumerate = autoNumerate;
	}
	
	/* iui:setAutoNumerateDelimiter */
	public void setAutoNumerateDelimiter(String autoNumerateDelimiter)
	{
		this.autoNumerateDelimiter = autoNumerateDelimiter;
	}
	
	/* iui:setClassificationSchemeId */
	public void setClassificationSchemeId(String classificationSchemeId)
	{
		this.classificationSchemeId = classificationSchemeId;
	}
	
	/* iui:setCodeDelimiter */
	public void setCodeDelimiter(String codeDelimiter)
	{
		this.codeDelimiter = codeDelimiter;
	}
	
	/* iui:setCodeEditWidth */
	public void setCodeEditWidth(int codeEditWidth)
	{
		// Any int is accepted, including the -1 default.
		this.codeEditWidth = codeEditWidth;
	}
	
	/* iui:setCompactMode */
	public void setCompactMode(boolean compactMode)
	{
		this.compactMode = compactMode;
	}
	
	/* iui:setDialogCaption */
	public void setDialogCaption(String dialogCaption)
	{
		this.dialogCaption = dialogCaption;
	}
	
	/* iui:setExpandAllNodes */
	public void setExpandAllNodes(int expandNodesMaxLevel)
	{
		// Stored without a range check.
		this.expandNodesMaxLevel = expandNodesMaxLevel;
	}
	
	/* iui:setLabelText */
	public void setLabelText(String labelText)
	{
		this.labelText = labelText;
	}
	
	/* iui:setPosition */
	public void setPosition(Position position)
	{
		this.position = position;
	}
	
	/* iui:setRelationshipOperator */
	public void setRelationshipOperator(int relationshipOperator)
	{
		this.relationshipOperator = relationshipOperator;
	}
	
	/* iui:setShowCode */
	public void setShowCode(boolean showCode)
	{
		this.showCode = showCode;
	}
	
	/* iui:setShowCodeEdit */
	public void setShowCodeEdit(boolean showCodeEdit)
	{
		this.showCodeEdit = showCodeEdit;
	}
	
	/* iui:setStartNodeId */
	public void setStartNodeId(String startNodeId)
	{
		this.startNodeId = startNodeId;
	}
	
	/* iui:setUseCheckBoxes */
	public void setUseCheckBoxes(boolean useCheckBoxes)
	{
		this.useCheckBoxes = useCheckBoxes;
	}
	
	/* iui:setDefaultSplitterPosition */
	/**
	 * Defines the height of the first panel of the splitter in this component in
	 * percent
	 */
	public void setDefaultSplitterPosition(long defaultSplitterPosition)
	{
		// The constructor does not set this, so it reads 0 until this setter is called.
		this.defaultSplitterPosition = defaultSplitterPosition;
	}
	
	/* iui:getDefaultSplitterPosition */
	/**
	 * Defines the height of the first panel of the splitter in this component in
	 * percent
	 */
	public long getDefaultSplitterPosition()
	{
		return defaultSplitterPosition;
	}

	/**
	 * iui:get
	 */
	public String getCaption()
	{
		return caption;
	}
	
	/**
	 * iui:set
	 */
	public void setCaption(String caption)
	{
		this.caption = caption;
	}
	
	/**
	 * iui:get
	 */
	public List<String> getDefaultValues()
	{
		// Starts as an empty list. The list itself is returned, so a caller's changes alter this
		// control's list.
		return defaultValues;
	}
	
	/**
	 * iui:set
	 */
	public void setDefaultValues(List<String> defaultValues)
	{
		// Null is replaced by a new empty list; a non-null list is kept by reference, not copied.
		if (defaultValues == null)
		{
			this.defaultValues = new ArrayList<String>();
		}
		else {
			this.defaultValues = defaultValues;
		}

		// The text is rebuilt from the defaults joined by ";"; for example, ["1.2", "3"] gives
		// "1.2;3" and an empty list gives "". Later changes to the list do not reach the text
		// until this setter is called again.
		setText(String.join(";", this.defaultValues));
	}
}
