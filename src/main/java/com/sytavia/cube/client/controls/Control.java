package com.sytavia.cube.client.controls;

import com.sytavia.cube.client.api.controls.IControl;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;
import com.sytavia.cubeHelper.client.ui.validation.FieldValidationType;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for all control types.
 *
 */
public abstract class Control implements IsCubeSerializable, IControl
{

	/**
	 * <p>
	 * Die aktuelle Versions ID
	 * </p>
	 *
	 * @serial
	 */
	private static final long serialVersionUID = 767172577243855200L;

	/**
	 * <p>
	 * Legt fest ob das Control im Tabstop Fokus stehen kann.
	 * </p>
	 *
	 */
	private boolean tabStop;
	
  /**
   * If set to <code>true</code> scripting can make a readonly field temporarily editable, apply the changes 
   * and make the field readonly again in the end after saving. If set to <code>false</code>, editing and saving
   * using scripting remains switched off.
   * 
   */
  private boolean scriptingEnabledInReadonlyMode;

  /**
   * Legt fest ob das Control Scripting enabled ist
   */
  private boolean scriptingAvailable = false;

  /**
   * <p>
   * Id im HTML Code der Seite
   * </p>
   */
  private String htmlId = "";

  /**
   * <p>
   * Legt fest ob das Control eine Schlagwortliste hat.
   * </p>
   */
  boolean characterizingWordsList = false;

  /**
   * <p>
   * Operator fuer Servlet Statements
   * </p>
   *
   * @serial
   */
  private String operator = "";
  
  /**
   * Boxed so it can be null after setId(null); getId can then return null even though the default
   * is 0.
   */
  private Integer id = 0;
  
  /**
   * Starts empty, but setDescriptorId turns null or "" into null, so after any set an empty value
   * reads back as null, never "".
   */
  private String descriptorId = "";
	
  /**
   * <p>
   * Wenn <code>true</code>, kann das Control nicht beschrieben werden
   * </p>
   */
  private boolean readOnly = false;
  
  /**
   * <p>
   * filter for the propose list
   * </p>
   */
  private int proposalFilter = 0;
  
  /**
   * <p>
   * Breite des Controls auf der Seite
   * </p>
   */
  private int width = 0;
  
  /**
   * <p>
   * Hohe des Controls auf der Seite
   * </p>
   */
  private int height = 0;

  /**
   * <p>
   * X Position des Controls auf der Seite
   * </p>
   */
  private int x = 0;
  
  /**
   * <p>
   * Y Position des Controls auf der Seite
   * </p>
   */
  private int y = 0;
  
  /**
   * <p>
   * Legt fest ob das Control ein Pflichtfeld ist
   * </p>
   *
   * @serial
   */
  private boolean mandatory = false;
  
  /**
   * <p>
   * Legt fest ob das Feld freigegeben ist.
   * </p>
   */
  private boolean enabled = true;
  
  /**
   * <p>
   * Legt fest ob Mehrwertige Attribute enthalten sind
   * </p>
   *
   * @serial
   */
  private boolean multivalue = false;
  
  /**
   * <p>
   * Name des Controls.
   * </p>
   *
   * @serial
   */
  private String name = "";
  
  /**
   * <p>
   * Fokusreigenfolge in der Webseite
   * </p>
   *
   * @serial
   */
  private int tabindex = 0;
  
  /**
   * <p>
   * Legt fest ob Es sichtbar ist
   * </p>
   *
   * @serial
   */
  private boolean visible = true;
  
  /**
   * <p>
   * Erklaerender Text der dem User auf der Seite angezeigt wird
   * </p>
   *
   * @serial
   */
  private String tooltipText = "";

  /**
   * Hinweistext des Controls
   */
  private String noteText;

  /**
   * Farbe für die Notification
   */
  private String noteColor;

  private boolean refreshControl = false;
  
  private FieldValidationType validationType;
  
  /**
   * <p>
   * List of values that are used to check whether the field was changed.
   */
  private List<String> valuesForDirtyCheck = new ArrayList<>();

  private boolean dirtyByScripting;

  @Override
  public String getDescriptorId() {
    return descriptorId;
  }

  /**
   *
   * @return htmlId <String>
   */
  @Override
  public String getHtmlId() {
    return htmlId;
  }

  /**
   * <p>
   * Setter
   * </p>
   */
	public void setCharacterizingWords(boolean characterizingWords) {
		this.characterizingWordsList = characterizingWords;
	}

  /**
   * <p>
   * Getter
   * </p>
   */
  public boolean hasCharacterizingWordsList() {
    return characterizingWordsList;
  }

  /**
   * <p>
   * Setter
   * </p>
   */
  public void setHtmlId(String htmlId) {
    this.htmlId = htmlId;
  }

  @Override
  public Integer getId() {
    return id;
  }

  @Override
  public String getName() {
    return name;
  }

  public String getOperator() {
    return operator;
  }
  
  @Override
  public int getTabindex() {
    return tabindex;
  }
  
  @Override
  public String getTooltipText() {
    return tooltipText;
  }
  
  /**
   * Always false here; subclasses that support centering must override it.
   */
  @Override
  public boolean isCentered() {
    return false;
  }
  
  @Override
  public boolean isMandatory() {
    return mandatory;
  }
  
  @Override
  public boolean isMultivalue() {
    return multivalue;
  }
  
  @Override
  public boolean isVisible() {
    return this.visible;
  }
  
  @Override
  public void setDescriptorId(String descriptorId) {
    // Normalises null and empty input to null, so a later isEmpty check on the getter result would
    // throw for a cleared id.
    if (descriptorId == null || descriptorId.isEmpty()) {
      this.descriptorId = null;
    } else {
      this.descriptorId = descriptorId;
    }
  }
  
  public boolean isReadOnly() {
    return readOnly;
  }
  
  /**
   * Setter for property PROPOSAL_FILTER.
   *
   * @param proposalFilter Neuer Wert von
   *          <code>PROPOSAL_FILTER</code>.
   */
  public void setProposalFilter(int proposalFilter) {
    this.proposalFilter = proposalFilter;
  }

  /**
   * Getter for property PROPOSAL_FILTER.
   *
   * @return Wert von <code>PROPOSAL_FILTER</code>.
   */
  public int getProposalFilter() {
    return this.proposalFilter;
  }

  /**
   * <p>
   * Setter the field readonlyattribute
   * </p>
   *
   * @param readOnly Set the field if readOnly
   */
  public void setReadOnly(boolean readOnly) {
    this.readOnly = readOnly;
  }
  
  /**
   * <p>
   * Setter for the field width
   * </p>
   *
   */
  public void setWidth(int width) {
    this.width = width;
  }

  /**
   * <p>
   * Setter for the field height
   * </p>
   *
   */
  public void setHeight(int height) {
    this.height = height;
  }

  /**
   * <p>
   * Getter for the field width
   * </p>
   *
   * @return Gibt den Wert fuer die Breite zurueck.
   */
  public int getWidth() {
    return this.width;
  }

  /**
   * <p>
   * Getter for the field height
   * </p>
   *
   * @return Gibt den Wert fuer die Hohe zurueck.
   */
  public int getHeight() {
    return this.height;
  }

  /**
   * Setter for property x.
   *
   * @param newX New value of property x.
   */
  public void setXPosition(int newX) {
    this.x = newX;
  }

  /**
   * Getter for property x.
   *
   * @return Value of property x.
   */
  public int getXPosition() {
    return this.x;
  }

  /**
   * Setter for property y.
   *
   * @param newY New value of property y.
   */
  public void setYPosition(int newY) {
    this.y = newY;
  }

  /**
   * Getter for property y.
   *
   * @return Value of property y.
   */
  public int getYPosition() {
    return this.y;
  }
  
  @Override
  public void setMandatory(boolean mandatory) {
    this.mandatory = mandatory;
  }
  
  @Override
  public void setMultivalue(boolean multivalue) {
     this.multivalue = multivalue;
  }
  
  @Override
  public void setName(String name) {
    this.name = name;
  }
  
  @Override
  public void setTabindex(int tabindex) {
    this.tabindex = tabindex;
  }
  
  @Override
  public void setTooltipText(String tooltipText) {
    this.tooltipText = tooltipText;
  }
  
  @Override
  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  /**
   * Defaults to false; this flag is separate from scriptingEnabledInReadonlyMode.
   */
  public boolean isScriptingAvailable() {
    return scriptingAvailable;
  }

  public void setScriptingAvailable(boolean scriptingAvailable) {
    this.scriptingAvailable = scriptingAvailable;
  }

  /**
   * Accepts null, unlike the Integer default of 0.
   */
  public void setId(Integer id) {
    this.id = id;
  }
  
  @Override
  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }
  
  @Override
  public boolean isEnabled() {
    return enabled;
  }
  
  public String getNoteText() {
    return noteText;
  }

  public void setNoteText(String noteText) {
    this.noteText = noteText;
  }

  public String getNoteColor() {
    return noteColor;
  }

  public void setNoteColor(String noteColor) {
    this.noteColor = noteColor;
  }
  
  public FieldValidationType getValidationType() {
    return validationType;
  }
  
  public void setValidationType(FieldValidationType validationType) {
    this.validationType = validationType;
  }

  /**
   * Defaults to false, unlike visible and enabled, which start true.
   */
  public boolean hasTabStop()
  {
	  return tabStop;
  }
  
  public void setTabStop(boolean tabStop)
  {
	  this.tabStop = tabStop;
  }
  
  public boolean isScriptingEnabledInReadonlyMode()
  {
	  return scriptingEnabledInReadonlyMode;
  }
  
  public void setScriptingEnabledInReadonlyMode(boolean scriptingEnabledInReadonlyMode)
  {
	  this.scriptingEnabledInReadonlyMode = scriptingEnabledInReadonlyMode;
  }

  public boolean isRefreshControl()
  {
    return refreshControl;
  }

  public void setRefreshControl(boolean refreshControl)
  {
    this.refreshControl = refreshControl;
  }

  public boolean isDirtyByScripting()
  {
    return dirtyByScripting;
  }

  public void setDirtyByScripting(boolean dirtyByScripting)
  {
    this.dirtyByScripting = dirtyByScripting;
  }

  public List<String> getValuesForDirtyCheck()
  {
    return valuesForDirtyCheck;
  }

  public void setValuesForDirtyCheck(List<String> valuesForDirtyCheck)
  {
    this.valuesForDirtyCheck = valuesForDirtyCheck;
  }
}
