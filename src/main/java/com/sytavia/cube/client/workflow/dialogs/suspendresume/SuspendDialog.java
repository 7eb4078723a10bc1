/*
 * Lets the user suspend work items either until an exact date or for a number of days or weeks.
 * The user also picks an hour, names exactly one receiver and adds an info text. The constructor
 * builds the receiver suggestion field, and show fills every other widget from the
 * SuspendDialogView state. onOK validates the receiver, copies the inputs back into that state and
 * submits through WFDialogManager.executeDialogOnOK. handleResult then shows errors, or hides and
 * closes the work item tabs. suspendRcvrs is shared by the typing handler, the receiver picker,
 * show and validate, which replace or refill it.
 */
package com.sytavia.cube.client.workflow.dialogs.suspendresume;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.KeyDownEvent;
import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.gwt.user.client.ui.CubeSuggestBox;
import com.google.gwt.user.client.ui.Grid;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.PushButton;
import com.google.gwt.user.client.ui.RadioButton;
import com.google.gwt.user.client.ui.TextArea;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.controls.TextField;
import com.sytavia.cube.client.handler.keyhandler.ProposalHandler;
import com.sytavia.cube.client.htmlControls.TextFieldRenderer;
import com.sytavia.cube.client.htmlControls.date.DateControl;
import com.sytavia.cube.client.objects.CubeDialogState;
import com.sytavia.cube.client.workflow.WFDialogManager;
import com.sytavia.cube.client.workflow.dialogs.Receivers;
import com.sytavia.cube.client.workflow.dialogs.SelectReceiversDialog;
import com.sytavia.cube.client.workflow.dialogs.WorkflowDialog;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.ui.Styles;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeHelper.client.ui.frames.TitledPanel;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.List;

/**
 * <p>Presents the dialog view to the user and communicate with server</p>
 */ 
public class SuspendDialog extends WorkflowDialog {

	/**
	 * HTML non-breaking space placed between widgets as a spacer.
	 */
	private static final String NBSP="&nbsp;";
	
	private RadioButton radio1;
	private RadioButton radio2;
	private DateControl suspendDate;
	protected TextBox daysTextBox;
	protected ListBox daysweeks;
	protected ListBox hours;
	protected Receivers suspendRcvrs = new Receivers();
	protected TextArea infoText;
	/**
	 * Pixel size of the receiver suggestion field.
	 */
	private static final int DEFAULT_WIDTH_OF_SHORTCUT = 170;
	private static final int HEIGHT_OF_SHORTCUT = 20;
	protected TextFieldRenderer suspendSuggestBoxRenderer;
	protected PushButton rcvrsButton;
	
	/**
	 * Empties rcvrs and adds only the first selected id, because the loop breaks after index 0.
	 * For example, selection [a, b, c] leaves rcvrs holding just a, and an empty selection leaves
	 * it empty. The box is then cleared and rewritten from rcvrs. A TextBox passes true to
	 * updateTextForDisplay and a TextField passes false; any other box is left unchanged.
	 */
	public static void addAndShowReceivers(CrossVector<String> selection, Object rcvrsBox, Receivers rcvrs) {
		//add only first selection
		rcvrs.clear();
		for (int i = 0; i < selection.size(); i++ ){
			rcvrs.add(selection.elementAt(i), true);
			if( i == 0 )
				break;
		}
		
		if( rcvrsBox instanceof TextBox ) {
			((TextBox)rcvrsBox).setText("");
			WFDialogManager.updateTextForDisplay ((TextBox)rcvrsBox, rcvrs, true);
		} else if( rcvrsBox instanceof TextField ){
			((TextField)rcvrsBox).setText("");
			WFDialogManager.updateTextForDisplay((TextField)rcvrsBox, rcvrs, false);
		}
	}
	
	public SuspendDialog(CubeTab parentTab) {
		super(parentTab);
		// Built here rather than in show, so getTextBox works as soon as the dialog exists.
		createSuggestionBox();
	}
	
	private void createSuggestionBox(){
		
		TextField box = new TextField();
		box.setWidth(DEFAULT_WIDTH_OF_SHORTCUT);
		box.setHeight(HEIGHT_OF_SHORTCUT);
		
		ProposalHandler phandler = new ProposalHandler() {
			
			@Override
			public void onValueChanged() {
				// Focus goes back to the field, the receivers are re-parsed from its text, and the
				// text is replaced by their display form.
				SuspendDialog.this.suspendSuggestBoxRenderer.setFocus(true);
				suspendRcvrs = WFDialogManager.getValidReceivers( getTextBox() );
				getTextBox().setText("");
				WFDialogManager.updateTextForDisplay( getTextBox(), suspendRcvrs, true);
			}
			
			@Override
			public void onKeyUp(KeyUpEvent event) {
				//nothing - did it in onValueChanged
			}
			
			@Override
			public void onKeyDown(KeyDownEvent event) {
				int val = event.getNativeEvent().getKeyCode();
				// Standard DOM key codes Enter 13, Up 38, Down 40, Tab 9, Escape 27 and Shift 16
				// are excluded here, so only other keys open suggestions.
				if (event.getSource() != null && 13 != val && 38 != val && 40 != val && 9 != val && 27 != val && 16 != val && event.getSource() instanceof CubeSuggestBox) {
					CubeSuggestBox box = (CubeSuggestBox) event.getSource();
					
					// Once a separator is present, the text is cleared instead of being sent to
					// the suggestion list.
					if(box.getText().contains( ";" )) {
						box.setText("");
					} else {
						onActivateProposals(box);
					}
				} else if (event.getSource() != null && 13 == val) {
					CubeSuggestBox box = (CubeSuggestBox) event.getSource();
					box.getSuggestionMenu().doSelectedItemAction();
					//put focus back in the text box
					SuspendDialog.this.suspendSuggestBoxRenderer.setFocus(true);
					
				} else if( val == 27 ) {
					return;
				}
				
			}
			
			@Override
			public void onActivateProposals(CubeSuggestBox box) {
				// cancel the event
				box.getTextBox().cancelKey();
				// show the suggestions for the current text
				box.showSuggestions(box.getText());
				// set focus on the text box
				box.setFocus(true);
			}
		};
		
	
		suspendSuggestBoxRenderer = new TextFieldRenderer(box, phandler);		
		// The suggestion list comes from WFDialogManager.getWorkBasketSuggestions with null, true
		// and false.
		suspendSuggestBoxRenderer.getSuggestionBox().setOracle( WFDialogManager.getWorkBasketSuggestions(
				null, true, false));
	}
	
	private TextBox getTextBox(){
		return suspendSuggestBoxRenderer.getTextBox();
	}
	
	private SuspendDialogView getDialogView() {
		return (SuspendDialogView) getState();
	}

	@Override
	public void handleResult(final CubeDialogState view) {
		// Only SuspendDialogView results are handled; with errors the dialog stays open for
		// another try.
		if( view != null && view instanceof SuspendDialogView ) {
			
			CrossVector errors = view.getErrors().getErrors();
    		//CHECK do we got errors then we must show them
    		if (errors != null && !errors.isEmpty()){
    			ExceptionDialog.showErrors(Intl.getIntl().TXT_ERROR(), errors);
    		} else {
				this.hide();
				SuspendDialogView suspendView = (SuspendDialogView)view;
				WFDialogManager.closeWorkItemTabsIfOpen( suspendView.getWorkItemIds(), suspendView );
			}
		}
	}
	
	@Override
	public void onOK() {
		
		// The wait indicator is shown before validation and hidden here only when validation
		// fails.
		MainEntryPoint.showPleaseWait(0);
		if( !validate() ){
			MainEntryPoint.hidePleaseWait();
			return;
		}
		
		SuspendDialogView suspendView = getDialogView();
		// The info text is copied for either date mode.
		suspendView.setInfoText(infoText.getText());
		
		if(radio1.getValue() ){
			suspendView.setUseExactDate( true );
			suspendView.setDateText( suspendDate.getTimeBox().getText() );
		}
		else if(radio2.getValue() ) {
			suspendView.setUseExactDate( false );
		
			int daysOrWeeks = 0;
			try {
				// Text that is not an integer leaves 0; for example "3" gives 3, while "abc" or ""
				// gives 0.
				daysOrWeeks = Integer.parseInt(daysTextBox.getText());
			} catch(Exception e){}
			
			suspendView.setNumberOfDays(daysOrWeeks);
			
			// Index 1 is weeks, matching the order in which show adds days then weeks; the flag is
			// only ever set to true here.
			if(daysweeks.getSelectedIndex() == 1){
				suspendView.setNumberOfDaysAsWeeks(true);
			}
		}
		
		// The time is sent as the text of the selected hours entry, not as its index.
		suspendView.setTimeText(hours.getItemText(hours.getSelectedIndex()) );
		suspendView.setAmPm(false);
		
		// Holds the single receiver that validate just parsed from the field.
		suspendView.setReceivers( this.suspendRcvrs );
		WFDialogManager.executeDialogOnOK(this);
	}
	
	@Override
	public void show() {
		
		SuspendDialogView suspendView = getDialogView();
		// The dialog starts from the receivers the server put in the state.
		suspendRcvrs = suspendView.getReceivers();
		
		setCaption( suspendView.getCaption() );
		
		// Dates are parsed and shown in the date format of the user preferences of the parent
		// tab's sub session.
		DateTimeFormat fmt = DateTimeFormat.getFormat( 
				MainEntryPoint.get().getCache().getUserPreferences(getParentTab() .getSubSession()).getDateFormat());
		
		suspendDate = new DateControl(false, fmt , false);
		suspendDate.getTimeBox().setText(suspendView.getDateText());
		suspendDate.getTimeBox().setWidth("130px");
		
		hours = new ListBox();
		List<String> timesFor24Hours = suspendView.getTime();
		if( timesFor24Hours != null ){
			for( int i=0; i< timesFor24Hours.size(); i++ ){
				//fill the list box with the time entries
				String item = timesFor24Hours.get(i);
				hours.addItem(item);
				// The entry equal to the stored time text is preselected; if none matches, the
				// list keeps its default selection.
				if( suspendView.getTimeText() != null && suspendView.getTimeText().equals(item)){
					hours.setSelectedIndex(i);
				}
			}
		}
		
		radio1 = new RadioButton("opt");
		radio2 = new RadioButton("opt");
		
		daysTextBox = new TextBox(); 
		daysTextBox.setWidth("40px");
		daysTextBox.setText("1");
		
		daysweeks = new ListBox();
		daysweeks.addItem(Intl.getIntl().TXT_SUSPEND_DLG_DAYS());
		daysweeks.addItem(Intl.getIntl().TXT_SUSPEND_DLG_WEEKS());
		
		// The initial widget state matches what a click on radio1 sets: the date is editable,
		// while the days count and unit are locked.
		radio1.setValue( true );
		daysTextBox.setReadOnly(true);
		daysweeks.setEnabled(false);
		radio1.addClickHandler( new ClickHandler(){
			@Override
			public void onClick(ClickEvent event) {
				daysTextBox.setReadOnly(true);
				daysweeks.setEnabled(false);
				suspendDate.getTimeBox().setReadOnly(false);
			}
		});
		
		radio2.addClickHandler( new ClickHandler(){
			@Override
			public void onClick(ClickEvent event) {
				suspendDate.getTimeBox().setReadOnly(true);
				daysTextBox.setReadOnly(false);
				daysweeks.setEnabled(true);
			}
		});
		
		VerticalPanel panel = new VerticalPanel();
		HorizontalPanel datePanel = new HorizontalPanel();
		HorizontalPanel daysWeeksPanel = new HorizontalPanel();
		HorizontalPanel hoursPanel = new HorizontalPanel();
		// Column 0 holds the radios, column 1 the labels and column 2 the inputs; row 2, the time
		// row, has no radio because the time applies to both modes.
		Grid g = new Grid(3, 3);
		
		g.setWidth("100%");
		g.setWidget(0, 0, radio1);
		g.setWidget(1, 0, radio2);
		g.setWidget(0, 1, new Label(Intl.getIntl().TXT_SUSPEND_DLG_AT() + ":"));
		g.setWidget(1, 1, new Label(Intl.getIntl().TXT_SUSPEND_DLG_IN() + ":"));
		g.setWidget(2, 1, new Label(Intl.getIntl().TXT_SUSPEND_DLG_AT_TIME() + ":"));
		g.setWidget(0, 2, datePanel);
		g.setWidget(1, 2, daysWeeksPanel);
		g.setWidget(2, 2, hoursPanel);
		g.getCellFormatter().setWidth(0, 0, "5px");
		g.getCellFormatter().setWidth(1, 0, "5px");
		
		datePanel.setVerticalAlignment(HorizontalPanel.ALIGN_MIDDLE);
		datePanel.add(suspendDate);
		
		daysWeeksPanel.setVerticalAlignment(HorizontalPanel.ALIGN_MIDDLE);
		daysWeeksPanel.add(daysTextBox);
		daysWeeksPanel.add(new HTML(NBSP));
		daysWeeksPanel.add(daysweeks);
		
		hoursPanel.setVerticalAlignment(VerticalPanel.ALIGN_MIDDLE);
		hoursPanel.add(hours);
		hoursPanel.add(new HTML(NBSP));
		hoursPanel.add(new Label(Intl.getIntl().TXT_SUSPEND_DLG_HOUR()));
		
		TitledPanel tpanel = new TitledPanel(Intl.getIntl().TXT_SUSPEND_DLG_FIELDSET_LBL(), g);
		
		// Shows the receivers taken from the state in the suggestion field.
		WFDialogManager.updateTextForDisplay(getTextBox(), suspendRcvrs, true);
		
		rcvrsButton = new PushButton( " ... ",
				new ClickHandler() {
					public void onClick(ClickEvent event) {
						// postInit ignores its argument and seeds the picker with this dialog's
						// current receivers, and postSelect keeps only the first pick; with single
						// select also set, one receiver results.
						SelectReceiversDialog selectRecieversDlg = new SelectReceiversDialog(null) {
							@Override
							public void postInit(Receivers p1) {
								super.postInit(SuspendDialog.this.suspendRcvrs);
							}
							@Override
							public void postSelect(CrossVector<String> rcvrIds) {
								SuspendDialog.addAndShowReceivers(rcvrIds,SuspendDialog.this.getTextBox(),SuspendDialog.this.suspendRcvrs);
							}
						};
						selectRecieversDlg.setSingleSelectOnly(true);
						selectRecieversDlg.center();
					}
				}
		);
		
		HorizontalPanel rcvr =new HorizontalPanel();
		rcvr.setWidth("100%");
		rcvr.setVerticalAlignment(HorizontalPanel.ALIGN_MIDDLE);
		Label fwdLbl = new Label(Intl.getIntl().TXT_SUSPEND_DLG_IN());
		rcvr.add(fwdLbl);
		rcvr.add(new HTML(NBSP));
		rcvr.add(this.suspendSuggestBoxRenderer);
		rcvr.add(new HTML(NBSP));
		rcvr.add(rcvrsButton);
		
		// Prefilled from the state and sent back by onOK.
		infoText = new TextArea();
		infoText.setText(suspendView.getInfoText() );
		infoText.setWidth("100%");
		infoText.setVisibleLines(3);
		
		panel.add(tpanel);
		panel.add( rcvr );
		panel.add(new Label(Intl.getIntl().TXT_RELEASE_INFORMATION()) );
		panel.add(infoText );
		
		getWorkPanel().add(panel);
		
		Styles.addCellSpace(g, datePanel, daysWeeksPanel, hoursPanel, rcvr );
		super.show();
	}
	
	/**
	 * The field must pass validateTextBox first. It then must resolve to exactly one receiver:
	 * none shows ERR_NO_RCVRS, and two or more shows ERR_MULTI_RCVR_NOT_ALLOWED. suspendRcvrs is
	 * replaced even when the check fails.
	 */
	private boolean validate ()
	{
		TextBox rcvt = getTextBox();
		if( !WFDialogManager.validateTextBox(rcvt) )
			return false;
		
		suspendRcvrs = WFDialogManager.getValidReceivers(rcvt);
		if( suspendRcvrs == null || suspendRcvrs.size () == 0 ){
			ExceptionDialog.showError(null, Intl.getIntl().ERR_NO_RCVRS());
			return false;
			
		}
		else if (suspendRcvrs.size() > 1){
			ExceptionDialog.showError(Intl.getIntl().TXT_ERROR(), Intl.getIntl()
			.ERR_MULTI_RCVR_NOT_ALLOWED());
			return false;
		}
		
		return true;			
	}
}
