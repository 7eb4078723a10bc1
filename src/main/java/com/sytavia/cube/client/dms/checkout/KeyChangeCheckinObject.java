/*
 * Carries the data of a check-in with changed key values as a serializable transfer object. It
 * holds the control values, the controls transfer object, the errors, the document id, an optional
 * scripting action, the tab session and the template flags. getScriptAction fulfils
 * HasScriptingActionObject. There is no logic beyond getters and setters.
 */
package com.sytavia.cube.client.dms.checkout;

import com.sytavia.cube.client.controls.ControlsTransferObject;
import com.sytavia.cube.client.objects.HasScriptingActionObject;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.client.objects.filing.DocumentTemplate;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cubeHelper.client.objects.Errors;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Map;

public class KeyChangeCheckinObject implements IsCubeSerializable, HasScriptingActionObject
{

  private static final long serialVersionUID = 8880922282654700818L;

  /**
   * Null until setControlMap is called. The setter stores the given map reference as passed.
   */
  private Map<String, String> controlMap;

  private ControlsTransferObject controlsTransferObject;

  /**
   * Starts as a new Errors instance, so getErrors returns a non-null object unless setErrors
   * replaces it with null.
   */
  private Errors errors = new Errors();

  private String docId = ""; //$NON-NLS-1$

  private ScriptingActionObject scriptAction;

  /**
   * Null until set, like scriptAction, controlsTransferObject and documentTemplate.
   */
  private InformationTransferObject informationTransferObject = null;

  /**
   * Defaults to "", so getTabSession returns a non-null string until a caller passes null.
   */
  private String tabSession = ""; //$NON-NLS-1$

  /**
   * The dirty check is on by default and the mapping starts out not dirty. The two flags are
   * stored independently.
   */
  private boolean executeTemplateDirtyCheckOnCheckin = true;

  private boolean isTemplateMappingDirty = false;

  private DocumentTemplate documentTemplate = null;

  /**
   * Returns null until setScriptAction has been called.
   */
  @Override
  public ScriptingActionObject getScriptAction()
  {
    return this.scriptAction;
  }

  public Map<String, String> getControlMap()
  {
    return this.controlMap;
  }

  public void setControlMap(Map<String, String> controlMap)
  {
    this.controlMap = controlMap;
  }

  public ControlsTransferObject getControlsTransferObject()
  {
    return this.controlsTransferObject;
  }

  public void setControlsTransferObject(ControlsTransferObject controlsTransferObject)
  {
    this.controlsTransferObject = controlsTransferObject;
  }

  public Errors getErrors()
  {
    return this.errors;
  }

  public void setErrors(Errors errors)
  {
    this.errors = errors;
  }

  public String getDocId()
  {
    return this.docId;
  }

  public void setDocId(String docId)
  {
    this.docId = docId;
  }

  public InformationTransferObject getInformationTransferObject()
  {
    return this.informationTransferObject;
  }

  public void setInformationTransferObject(InformationTransferObject informationTransferObject)
  {
    this.informationTransferObject = informationTransferObject;
  }

  public void setScriptAction(ScriptingActionObject scriptAction)
  {
    this.scriptAction = scriptAction;
  }

  public String getTabSession()
  {
    return this.tabSession;
  }

  public void setTabSession(String tabSession)
  {
    this.tabSession = tabSession;
  }

  public boolean isTemplateMappingDirty()
  {
    return this.isTemplateMappingDirty;
  }

  public void setTemplateMappingDirty(boolean isTemplateMappingDirty)
  {
    this.isTemplateMappingDirty = isTemplateMappingDirty;
  }

  public boolean isExecuteTemplateDirtyCheckOnCheckin()
  {
    return this.executeTemplateDirtyCheckOnCheckin;
  }

  public void setExecuteTemplateDirtyCheckOnCheckin(boolean executeTemplateDirtyCheckOnCheckin)
  {
    this.executeTemplateDirtyCheckOnCheckin = executeTemplateDirtyCheckOnCheckin;
  }

  public DocumentTemplate getDocumentTemplate()
  {
    return this.documentTemplate;
  }

  public void setDocumentTemplate(DocumentTemplate documentTemplate)
  {
    this.documentTemplate = documentTemplate;
  }

}
