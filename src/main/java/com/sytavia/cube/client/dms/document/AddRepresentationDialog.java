/*
 * Shows a form for adding a representation to a document, with a description field, a file upload
 * and a checkbox marking it as the default, inside a multipart POST form. onOK submits the form.
 * onSubmit checks the description and builds the servlet action URL from the DocComponent's
 * session and viewer data. When the response arrives, onSubmitComplete either finishes directly or
 * lets the DocComponent run scripting first. Finishing hides the wait indicator and, unless the
 * response asks to stop, closes the dialog and refreshes the component's representations.
 */
package com.sytavia.cube.client.dms.document;

import com.google.gwt.event.logical.shared.CloseEvent;
import com.google.gwt.event.logical.shared.CloseHandler;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.FormPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.PopupPanel;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cubeHelper.client.JavaScriptHandler;
import com.sytavia.cubeHelper.client.ServletResponseClientHelper;
import com.sytavia.cubeHelper.client.ui.controls.CubeFileUpload;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.viewer.html5viewer.client.ViewerWrapper;

public class AddRepresentationDialog extends CubeDialogBox implements FormPanel.SubmitHandler,
    FormPanel.SubmitCompleteHandler
{
  /**
   * The field name set below is the parameter under which the description travels in the multipart
   * body.
   */
  private TextBox representationName = new TextBox();
  private FormPanel formPanel = new FormPanel();
  private CubeFileUpload fileUpload = new CubeFileUpload();
  private String docId = null;
  /**
   * Its value goes into the action URL and is later passed to refreshRepresentationPanel.
   */
  private CheckBox standardRepresentation = new CheckBox(Intl.getIntl().TXT_USE_AS_DEFAULT_REPRESENTATION());

  private String subSession;
  private DocComponent docComponent;

  /**
   * Dialog to add a representation to a document.
   * 
   * @param docComponent
   *          DocComponent to which the representation shall be added.
   */
  public AddRepresentationDialog(DocComponent docComponent)
  {
    // The document ID and sub session are read once here, while the tab, viewer and ticket values
    // are read again on every submit.
    this.docComponent = docComponent;
    this.docId = docComponent.getDocId();
    this.subSession = docComponent.getSubSession();

    VerticalPanel vPanel = new VerticalPanel();
    vPanel.setWidth("400px");
    vPanel.setSpacing(3);

    Label representationNameLabel = new Label(Intl.getIntl().TXT_DESCRIPTION());
    representationNameLabel.addStyleName("textfield-info-label");
    setCaption(Intl.getIntl().TXT_ADD_REPRESENTATION());

    vPanel.add(representationNameLabel);
    representationName.setWidth("100%");
    representationName.setName("representationname");
    representationName.addStyleName("bottomDistance");
    
    GUIResourceIDHelper.setElementId(representationName.getElement(), GUIResourceIDHelper.getGUIResourceIDs().DLG_NEW_REPRESNETATION_NAME());
    
    vPanel.add(representationName);

    Label representationFileNameLabel = new Label(Intl.getIntl().TXT_FILE());
    representationFileNameLabel.addStyleName("textfield-info-label");
    vPanel.add(representationFileNameLabel);
    fileUpload.setName("uploadFormElement");
    fileUpload.setWidth("100%");
    fileUpload.addStyleName("bottomDistance");
    // File drop is enabled only when the component has representations that define allowed file
    // extensions.
    if (docComponent.getRepresentations() != null && docComponent.getRepresentations().getAllowedFileExtensions() != null)
    	fileUpload.setFileDropPossibility(docComponent.getRepresentations());
    
    fileUpload.getElement().setPropertyString("size", "40");
    
    GUIResourceIDHelper.setElementId(fileUpload.getElement(), GUIResourceIDHelper.getGUIResourceIDs().DLG_NEW_REPRESNETATION_FILE_UPLOAD());
    
    vPanel.add(fileUpload);

    GUIResourceIDHelper.setElementId(standardRepresentation.getElement(), GUIResourceIDHelper.getGUIResourceIDs().DLG_NEW_REPRESNETATION_STANDARD_REP_CHECKBOX());
    
    vPanel.add(standardRepresentation);

    // A multipart POST is needed for the browser to send the chosen file with the form.
    formPanel.setEncoding(FormPanel.ENCODING_MULTIPART);
    formPanel.setMethod(FormPanel.METHOD_POST);

    formPanel.setWidget(vPanel);
    getWorkPanel().add(formPanel);

    // The dialog handles both the pre-submit event, to validate and set the action, and the
    // completion event.
    formPanel.addSubmitHandler(this);
    formPanel.addSubmitCompleteHandler(this);
    showbuttons();
  }

  @Override
  public void show()
  {
    // Focus is set after showing because the field must be displayed to accept focus.
    super.show();
    representationName.setFocus(true);
  }

  @Override
  public void onOK()
  {
    // GWT fires onSubmit before the browser submits, and onSubmitComplete after the server
    // response loads.
    formPanel.submit();
  }

  @Override
  public void onSubmit(FormPanel.SubmitEvent event)
  {
    // The indicator is hidden again here when validation fails, and otherwise in
    // afterSubmitComplettedCalled.
    MainEntryPoint.showPleaseWait(-1000);

    // Only an exactly empty description is rejected; cancelling stops the browser submission, and
    // focus returns to the field when the error dialog closes.
    if("".equals(representationName.getValue())) 
    {
      event.cancel();
      ExceptionDialog.showError(Intl.getIntl().TXT_DESC_IS_NOT_SET()).addCloseHandler(new CloseHandler<PopupPanel>()
      {
        public void onClose(CloseEvent<PopupPanel> event)
        {
          representationName.setFocus(true);
        }
      });
      MainEntryPoint.hidePleaseWait();
    }

    // Example: sub session s1, document 42, checkbox ticked gives
    // addrepresentation?subsession=s1&docid=42&standardRepresentation=true, followed by the tab,
    // viewer tab, viewer type and, when a viewer wrapper exists, ticket parameters.
    String subsections = "addrepresentation";
    String params = "?subsession=" + subSession;
    params += "&docid=" + docId;
    params += "&standardRepresentation=" + standardRepresentation.getValue().toString();
    if (docComponent != null)
    {
    	params += "&tabsession=" + docComponent.getTabSession();
        params += "&viewertabsession=" + docComponent.getViewerTabSession();
        params += "&vt=" + docComponent.getViewerType().getValueAsString();
    
        ViewerWrapper vw = docComponent.getViewerWrapper();
        if(vw != null)
        	params += "&ticket=" + vw.getTicketId();
    }
    String url = subsections + params;
    // Setting the action inside the submit handler makes it apply to the submission now under way.
    formPanel.setAction(url);
  }

  @Override
  public void onSubmitComplete(FormPanel.SubmitCompleteEvent event)
  {
    // The raw response text is kept final so the scripting callback below can use it.
    final String response = event.getResults();	
    String actionViewId = ServletResponseClientHelper.extractScriptingActionViewId(response);

    // Without a scripting action view ID the dialog finishes at once; otherwise the component runs
    // that scripting and calls back into the same finishing step.
    if (actionViewId == null) {
      afterSubmitComplettedCalled(response);
    } else {
      docComponent.onFileAddHandleScripting(actionViewId, new JavaScriptHandler() {
        @Override
        public void execute() {
          afterSubmitComplettedCalled(response);
        }
      }.asJsFunction());
    }
  }

  /**
   * Hides the wait indicator on every path; if the response carries the stop flag the dialog stays
   * open, otherwise it closes and the panel refreshes using the checkbox value.
   */
  protected void afterSubmitComplettedCalled(final String response) {
	  MainEntryPoint.hidePleaseWait();

      if (ServletResponseClientHelper.hasStopFurtherAction(response))
        return;

      hide();
      docComponent.refreshRepresentationPanel(standardRepresentation.getValue());
  }
}
