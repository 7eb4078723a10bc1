/*
 * Fetches the server's login configuration for this wizard step and renders it as a status list, a
 * key/value table and, depending on the case, either a ticket-validation table or a generated
 * login config. buildUI creates the widgets once; onSelect fetches the data and passes it to
 * fillData, which rebuilds the messages and the key/value table and adds the check buttons. The
 * check buttons call the service's validateKeyTab methods. A successful principal check when no
 * login config exists calls generateFile, which writes a Krb5LoginModule entry in plain JAAS
 * syntax or JBoss XML into the text area. The principal and pathToKeytab boxes are replaced by
 * fillData, and every handler reads these fields when clicked, so it sees the boxes that are
 * currently shown.
 */
package com.sytavia.cubeKrbWizard.client.pages;

import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.InlineLabel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.PopupPanel;
import com.google.gwt.user.client.ui.TextArea;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.portlet.ui.HorizontalFlowPanel;
import com.sytavia.cubeHelper.client.portlet.ui.VerticalFlowPanel;
import com.sytavia.cubeHelper.client.ui.BR;
import com.sytavia.cubeHelper.client.ui.CubeVerticalDivPanel;
import com.sytavia.cubeHelper.client.ui.HeadlineWidget;
import com.sytavia.cubeHelper.client.ui.OLPanel;
import com.sytavia.cubeHelper.client.ui.ULPanel;
import com.sytavia.cubeHelper.client.ui.controls.CubeLabel;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeKrbWizard.client.KrbImages;
import com.sytavia.cubeKrbWizard.client.KrbWizardEntryPoint;
import com.sytavia.cubeKrbWizard.client.objects.LoginConfData;
import com.sytavia.cubeKrbWizard.client.objects.ValidateTicket;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Wizard page whose content is empty until onSelect has fetched LoginConfData; buildUI must run
 * before fillData because fillData writes into the panels and tables created there.
 */
public class LoginConf extends WizardPage
{
	/**
	 * Holds the ordered list of status messages; fillData clears it first, so calling fillData
	 * again replaces the list instead of adding a second one.
	 */
	private VerticalPanel				messages;
	private FlexTable						loginConfTable;
	private FlexTable						validateLoginConfTable;
	/**
	 * Replaced with a new box on every fillData call, so the editable cell, the click handlers and
	 * generateFile all read the instance that is currently shown.
	 */
	private TextBox							pathToKeytab					= new TextBox();
	/**
	 * Also replaced by fillData; the validate handler from buildUI reads this field on each click,
	 * so it picks up the newer box.
	 */
	private TextBox							principal							= new TextBox();
	private Label								suggestedHeader				= new Label();
	/**
	 * Suggested config text; it stays hidden unless fillData finds no existing login config, and
	 * it is filled only by generateFile.
	 */
	private TextArea						suggestedLoginConf		= new TextArea();
	/**
	 * Remarks panel built by fillData but shown only after generateFile has produced a suggested
	 * file.
	 */
	private CubeVerticalDivPanel finalLabel;
	/**
	 * Receives one line per ticket returned by validateTicket; it is cleared before each result is
	 * shown.
	 */
	private VerticalFlowPanel		validateTicket				= new VerticalFlowPanel();

	public LoginConf()
	{
		super(Intl.getIntl().krb_login_conf());
	}
	
	/**
	 * Stays null until the first successful fetch; onSelect uses it as a guard, and fillData reads
	 * its isjBoss flag.
	 */
	private LoginConfData					loginConfData;

	@Override
	public Widget buildUI()
	{
		VerticalPanel linePanel = new VerticalPanel();
		
		//set headline title
		HeadlineWidget headlineWidget = new HeadlineWidget(2);
		headlineWidget.setText(getName());
		linePanel.add(headlineWidget);
		messages = new VerticalPanel();
		
		linePanel.add(new BR());
		linePanel.add(messages);

		//create the tables
		loginConfTable = new FlexTable();
		loginConfTable.setStyleName("grid");
		loginConfTable.setWidth("100%");

		validateLoginConfTable = new FlexTable();
		validateLoginConfTable.setStyleName("grid");
		validateLoginConfTable.setWidth("100%");
		// The caption spans all three columns (action, result, info); the header row below gives
		// each column its label.
		validateLoginConfTable.setWidget(0,0,new Label(Intl.getIntl().krb_validate_title()));
		validateLoginConfTable.getFlexCellFormatter().setColSpan(0,0,3);
		validateLoginConfTable.getFlexCellFormatter().setStyleName(0,0,"caption");
		// The spnegostatus style is put on the header cells here, before their labels are set
		// further down.
		validateLoginConfTable.getFlexCellFormatter().addStyleName(1,0,"spnegostatus");
		validateLoginConfTable.getFlexCellFormatter().addStyleName(1,1,"spnegostatus");
		
		linePanel.add(new HTML("<br/>"));
		linePanel.add(loginConfTable);
		linePanel.add(new HTML("<br/>"));
		linePanel.add(suggestedHeader);
		linePanel.add(new HTML("<br/>"));
		linePanel.add(suggestedLoginConf);
		linePanel.add(new HTML("<br/>"));
		linePanel.add(validateLoginConfTable);

		// Hidden by default; fillData shows it only when the server reports no login config.
		suggestedLoginConf.setVisible(false);
		suggestedLoginConf.setWidth("100%");
		linePanel.add(new HTML("<br/>"));

		this.finalLabel = new CubeVerticalDivPanel();
		this.finalLabel.setVisible(false);
		this.finalLabel.getElement().getStyle().setFontWeight(Style.FontWeight.NORMAL);
		linePanel.add(this.finalLabel);
		
		//fill corret headers for validate keytab/login.conf table
		validateLoginConfTable.setWidget(0, 0, new Label(Intl.getIntl().krb_validate_title()));
		validateLoginConfTable.setWidget(1, 0, new Label(Intl.getIntl().krb_action()));
		validateLoginConfTable.setWidget(1, 1, new Label(Intl.getIntl().krb_valid_result_result()));
		validateLoginConfTable.setWidget(1, 2, new Label(Intl.getIntl().krb_validate_info()));
		validateLoginConfTable.getRowFormatter().setStyleName(1, "sub-caption");
		validateLoginConfTable.getFlexCellFormatter().setWidth(1, 0, "10%");
		validateLoginConfTable.getFlexCellFormatter().setWidth(1, 1, "10%");
		
		// Hidden until fillData finds an existing login config, because ticket validation needs a
		// principal that is already configured.
		validateLoginConfTable.setVisible(false);
		//add validate button and append the panel where the validate ticket data will be popuplated to the information columns
		validateLoginConfTable.setWidget(2, 2, this.validateTicket);
		this.validateTicket.add(new HTML("&nbsp;"));
		Button btnValidate = new Button();
		btnValidate.setText(Intl.getIntl().krb_validate());
		btnValidate.addClickHandler(new ClickHandler()
		{
			@Override
			public void onClick(ClickEvent event)
			{
				PleaseWaitOverlay.showPleaseWait(0);
				// A clock image marks the request as pending until onSuccess replaces it;
				// onFailure leaves the clock in place and shows an exception dialog.
				validateLoginConfTable.setWidget(2, 1, KrbImages.getClockAnim().createImage());
				validateLoginConfTable.getFlexCellFormatter().addStyleName(2,1,"spnegostatus");
				// Sends the principal currently in the box, which fillData filled from the
				// config's principal entry.
				KrbWizardEntryPoint.getService().validateTicket(principal.getValue(), null, new AsyncCallback<ValidateTicket>()
				{
					@Override
					public void onSuccess(ValidateTicket result)
					{
						validateTicket.clear();
						// Adds one label per ticket entry, text formatted by
						// Commons.getResultValidate.
						for(ValidateTicket.TicketInfo ticket : result.getTicketInfo())
						{
							validateTicket.add(new Label(Commons.getResultValidate(ticket)));
						}
						if(result.getTicketError() != null)
						{
							Label label = new Label(Commons.getResultValidate(result.getTicketError()));
							label.getElement().getStyle().setColor("red");
							validateTicket.add(label);
						}
						if(result.getErrorDetails() != null)
						{
							Label label = new Label(result.getErrorDetails());
							label.getElement().getStyle().setColor("red");
							validateTicket.add(label);
						}
						// The status image depends only on getTicketError; a result with error
						// details but no ticket error shows its red detail text next to a correct
						// image.
						validateLoginConfTable.setWidget(2, 1, result.getTicketError() == null?KrbImages.getCorrect().createImage():KrbImages.getFail().createImage());
						PleaseWaitOverlay.hidePleaseWait();
					}
					
					@Override
					public void onFailure(Throwable caught)
					{
						PleaseWaitOverlay.hidePleaseWait();
						ExceptionDialog.showException(Intl.getIntl().ERR_UNEXPECTED(), caught);
					}
				});
			}
		});
		validateLoginConfTable.setWidget(2, 0, btnValidate);
		validateLoginConfTable.getFlexCellFormatter().addStyleName(2,0,"spnegostatus");
		validateLoginConfTable.getFlexCellFormatter().addStyleName(2,1,"spnegostatus");
		return linePanel;
	}	

/**
 * Handles the display of che reponse in the loginConf page
 * The page can have the following elements
 * 1 - A message header and an ordered list  with messages
 * 2 - A table with info from loginConfigInformation - only present if there was a login.conf
 * 3 - A table with fixed value - only present if there was no login.conf
 * 4 - A suggested login.conf file - only present if there was no login.conf
 * 5 - A final UL list with additial information
 * @param loginConf
 */

	
	private void fillData(final LoginConfData loginConf)
	{
		// Drops the messages of an earlier call before the new list is built.
		messages.clear();
		OLPanel list = new OLPanel();
		// With no login config, the messages explain why: JBoss gets a single hint; other servers
		// get a note if they are not Tomcat, plus one of three path messages (no property set,
		// file missing, or property set).
		if(loginConf.getLoginConfig() == null)
		{
			if(loginConf.isjBoss())
			{
				list.add(CubeLabel.handleHtmlTags(Intl.getIntl().krb_login_conf_jboss_add()));				
			}
			else
			{
				if(!loginConf.isTomcat())
				{
					list.add(CubeLabel.handleHtmlTags(Intl.getIntl().krb_login_conf_unknown_as()));
				}
				if(loginConf.getLoginConfigPath() == null)
				{
					list.add(CubeLabel.handleHtmlTags(Intl.getIntl().krb_login_conf_no_property()));
				}
				else if(!loginConf.isLoginConfigPathExist())
				{
					// Builds the message as prefix, configured path, suffix so the path appears
					// inside the sentence.
					StringBuilder message = new StringBuilder();
					message.append(Intl.getIntl().krb_login_conf_no_file());
					message.append(loginConf.getLoginConfigPath());
					message.append(Intl.getIntl().krb_login_conf_no_file_suffix());
					list.add(CubeLabel.handleHtmlTags(message.toString()));
				}
				else
				{
					StringBuilder message = new StringBuilder();
					message.append(Intl.getIntl().krb_login_conf_property_ok()+" ");
					message.append(loginConf.getLoginConfigPath());
					list.add(CubeLabel.handleHtmlTags(message.toString()));
				}
			}
		}
		else
		{
			list.add(CubeLabel.handleHtmlTags(Intl.getIntl().krb_login_conf_ok()));
			StringBuilder message = new StringBuilder();
			message.append(Intl.getIntl().krb_login_conf_property_ok()+" ");
			message.append(loginConf.getLoginConfigPath());
			list.add(CubeLabel.handleHtmlTags(message.toString()));
		}
		messages.add(list);
		
		// Clears all rows, including headers, because both branches below rewrite the table from
		// row 0.
		loginConfTable.removeAllRows();
		pathToKeytab=new TextBox();
		pathToKeytab.setWidth("100%");
		pathToKeytab.setText(loginConf.getDefaultPathToKeytab());
		principal = new TextBox();
		principal.setWidth("100%");
		// The popup from the keytab check is anchored here; it points at the editable box unless a
		// keytab entry from the config replaces it below.
		Widget pathToKeytabUI=pathToKeytab;
		//headers not affected by the summary
		String headerText;
		if(loginConf.isjBoss())
		{
			headerText=Intl.getIntl().krb_login_conf_settings_jboss();
		}
		else if(loginConf.isTomcat())
		{
			headerText=Intl.getIntl().krb_login_conf_settings_tomcat();
		}
		else
		{
			headerText=Intl.getIntl().krb_login_conf_settings_any();
		}
		loginConfTable.setWidget(0, 0, new Label(headerText));
		loginConfTable.getFlexCellFormatter().setColSpan(0, 0, 4);
		loginConfTable.getFlexCellFormatter().setStyleName(0, 0, "caption");

		loginConfTable.setWidget(1, 0, new Label(Intl.getIntl().krb_key()));
		loginConfTable.setWidget(1, 1, new Label(Intl.getIntl().krb_value()));
		loginConfTable.setWidget(1, 2, new Label(Intl.getIntl().krb_status()));
		loginConfTable.setWidget(1, 3, new Label(Intl.getIntl().krb_action()));
		loginConfTable.getFlexCellFormatter().setWidth(1,0,"150px");
		loginConfTable.getFlexCellFormatter().setWidth(1,2,"10%");
		loginConfTable.getFlexCellFormatter().setWidth(1,3,"10%");
		loginConfTable.getRowFormatter().setStyleName(1, "sub-caption");
		loginConfTable.getFlexCellFormatter().addStyleName(1, 2, "spnegostatus");
		loginConfTable.getFlexCellFormatter().addStyleName(1, 3, "spnegostatus");
		// Rows 0 and 1 are captions, so data starts at row 2; a row index of -1 means that row
		// does not exist and no check button is added for it.
		int rowCount=2;
		int principalRow=-1;
		int keytabRow=-1;
		if(loginConf.getLoginConfig()!=null)
		{
			// A copy of the expected keys; each matched key is removed, and whatever remains is
			// expected but missing from the actual config.
			Set<String> expectedSet=new HashSet<String>(loginConf.getExpectedConfig().keySet());
			// The TreeMap sorts the config keys so the table rows appear in key order.
			Map<String, String> sortedProperties = new TreeMap<String, String>(loginConf.getLoginConfig());
			for(Map.Entry<String, String> entry : sortedProperties.entrySet())
			{
				Label valueWidget=new Label(entry.getValue());
				loginConfTable.setWidget(rowCount, 0, new Label(entry.getKey()));
				loginConfTable.setWidget(rowCount, 1, valueWidget);
				Widget statusWidget=null;
				// Keys with no expected value get an empty status; keys with an expected value are
				// matched exactly by equals.
				if(loginConf.getExpectedConfig().get(entry.getKey())==null)
				{
					statusWidget=new Label("");
				}
				else
				{
					expectedSet.remove(entry.getKey());
					if(loginConf.getExpectedConfig().get(entry.getKey()).equals(entry.getValue()))
					{
						statusWidget=KrbImages.getCorrect().createImage();
					}
					else
					{
						// On a mismatch the fail icon is followed by the expected value, e.g.
						// expected "true" but actual "false" shows the fail icon and " (true)".
						VerticalPanel panel=new VerticalPanel();
						Image image=KrbImages.getFail().createImage();
						image.getElement().getStyle().setVerticalAlign(Style.VerticalAlign.MIDDLE);
						panel.add(image);
						panel.add(new InlineLabel(" ("+loginConf.getExpectedConfig().get(entry.getKey())+")"));
						statusWidget=panel;
					}
				}
				loginConfTable.setWidget(rowCount, 2, statusWidget);
				//As soon as we have a button here - the button placement has to be cared about
				loginConfTable.setWidget(rowCount,3,new Label());
				loginConfTable.getFlexCellFormatter().addStyleName(rowCount, 2, "spnegostatus");
				loginConfTable.getFlexCellFormatter().addStyleName(rowCount, 3, "spnegostatus");
				if(entry.getKey().equals("principal"))
				{
					principalRow=rowCount;
					principal.setText(entry.getValue());
				}
				// If both keyTab and useKeytab are present, useKeytab sorts later, so keytabRow,
				// the popup anchor and the path end up on its row and value.
				if(entry.getKey().equals("keyTab")||entry.getKey().equals("useKeytab"))
				{
					keytabRow=rowCount;
					pathToKeytabUI=valueWidget;
					pathToKeytab.setText(entry.getValue());
				}
				++rowCount;
			}
			// Adds a row for each expected key that was never seen, with an empty value cell and a
			// fail icon showing the expected value.
			for(String entry : expectedSet)
			{
				HorizontalFlowPanel panel=new HorizontalFlowPanel();
				Image image=KrbImages.getFail().createImage();
				image.getElement().getStyle().setVerticalAlign(Style.VerticalAlign.MIDDLE);
				panel.add(image);
				panel.add(new InlineLabel(" ("+loginConf.getExpectedConfig().get(entry)+")"));
				loginConfTable.setWidget(rowCount, 0, new Label(entry));
				loginConfTable.setWidget(rowCount, 1, new Label());
				//As soon as we have a button here - the button placement has to be cared about
				loginConfTable.setWidget(rowCount, 2, panel);
				loginConfTable.setWidget(rowCount,3,new Label());
				loginConfTable.getFlexCellFormatter().addStyleName(rowCount, 2, "spnegostatus");
				++rowCount;
			}
			suggestedHeader.setText("");
			suggestedLoginConf.setVisible(false);
			//only now we can update the header of the validate table
			validateLoginConfTable.setWidget(0, 0, new Label(Intl.getIntl().krb_validate_title()+" ("+principal.getValue()+" --> "+principal.getValue()+")"));
			validateLoginConfTable.setVisible(true);	
		}		
		else
		{
			// With no login config, rows 2 and 3 take editable keytab path and principal boxes
			// instead of key/value labels.
			loginConfTable.setWidget(2, 0, new Label(Intl.getIntl().krb_path_to_keytab()));
			loginConfTable.setWidget(2, 1, pathToKeytab);
			//As soon as we have a button here - the button placement has to be cared about
			loginConfTable.setWidget(2, 2, new Label());
			pathToKeytab.addValueChangeHandler(new ValueChangeHandler<String>()
			{
				@Override
				public void onValueChange(ValueChangeEvent<String> event)
				{
					// Changing the path clears the status of both rows, since the principal check
					// also uses the keytab path.
					loginConfTable.setWidget(2, 2, new Label());
					loginConfTable.setWidget(3, 2, new Label());
				}
			});

			keytabRow=2;
			loginConfTable.setWidget(3, 0, new Label(Intl.getIntl().krb_principal()));
			loginConfTable.setWidget(3, 1, principal);
			//As soon as we have a button here - the button placement has to be cared about
			loginConfTable.setWidget(3, 2, new Label());
			principalRow=3;
			principal.addValueChangeHandler(new ValueChangeHandler<String>()
			{
				@Override
				public void onValueChange(ValueChangeEvent<String> event)
				{
					loginConfTable.setWidget(3, 2, new Label());
					//as soon as login.conf is generated, it has to be fixed
					suggestedLoginConf.setText("");
				}
			});
			if(loginConf.isjBoss())
			{
				suggestedHeader.setText(Intl.getIntl().krb_login_conf_jboss_suggested());
			}
			else
			{
				suggestedHeader.setText(Intl.getIntl().krb_login_conf_tomcat_suggested());
			}
			suggestedLoginConf.setVisible(true);
		}
		// The principal check sends both path and principal; a result of 1 marks the row correct,
		// and any other value marks it failed.
		if(principalRow>=0)
		{
			final int principalRowFinal=principalRow;
			Button btnCheck=new Button();
			btnCheck.setText(Intl.getIntl().krb_check());
			btnCheck.addClickHandler(new ClickHandler()
			{
				@Override
				public void onClick(ClickEvent event)
				{
					PleaseWaitOverlay.showPleaseWait(0);
					KrbWizardEntryPoint.getService().validateKeyTab(pathToKeytab.getText(), principal.getText(), new AsyncCallback<Integer>()
					{
						@Override
						public void onFailure(Throwable caught)
						{
							PleaseWaitOverlay.hidePleaseWait();
							ExceptionDialog.showException(Intl.getIntl().ERR_UNEXPECTED(), caught);
						}
	
						@Override
						public void onSuccess(Integer result)
						{
							PleaseWaitOverlay.hidePleaseWait();
							if(result.intValue()==1)
							{
								loginConfTable.setWidget(principalRowFinal, 2, KrbImages.getCorrect().createImage());
								// Only when no login config exists does a successful principal
								// check generate a suggested file; with an existing config only
								// the status changes.
								if(loginConf.getLoginConfig()==null)
								{
									generateFile(loginConf.isjBoss());
								}
							}
							else
								loginConfTable.setWidget(principalRowFinal, 2, KrbImages.getFail().createImage());
						}
					});
				}
			});
			loginConfTable.setWidget(principalRow, 3, btnCheck);
		}
		// A final copy so the anonymous callback below can use the chosen anchor widget.
		final Widget pathToKeytabUIFinal=pathToKeytabUI;
		if(keytabRow>=0)
		{
			Button btnCheck=new Button();
			btnCheck.setText(Intl.getIntl().krb_check());
			final int keytabRowFinal=keytabRow;
			btnCheck.addClickHandler(new ClickHandler()
			{
				@Override
				public void onClick(ClickEvent event)
				{
					PleaseWaitOverlay.showPleaseWait(0);
					// The path-only check returns the keytab contents as text, or null, which
					// marks the row failed.
					KrbWizardEntryPoint.getService().validateKeyTab(pathToKeytab.getText(), new AsyncCallback<String>()
					{
						@Override
						public void onFailure(Throwable caught)
						{
							PleaseWaitOverlay.hidePleaseWait();
							ExceptionDialog.showException(Intl.getIntl().ERR_UNEXPECTED(), caught);
						}
	
						@Override
						public void onSuccess(final String result)
						{
							PleaseWaitOverlay.hidePleaseWait();
							if(result!=null)
							{
								// A correct icon means the current principal text occurs somewhere
								// in the contents; otherwise the row shows "?" and the contents
								// are still shown.
								if(result.indexOf(principal.getText())!=-1)
								{
									loginConfTable.setWidget(keytabRowFinal, 2, KrbImages.getCorrect().createImage());
								}
								else
								{
									loginConfTable.setWidget(keytabRowFinal, 2, new Label("?"));
								}
								// Passing true makes the popup close when the user clicks outside
								// it.
								final PopupPanel popup=new PopupPanel(true);
								final TextArea label=new TextArea();
								label.setWidth("500px");
								// The visible height is the newline count, capped at 20; e.g.
								// contents with 5 newlines show 5 lines, and contents with 40 show
								// 20 with scrolling.
								int linecount=0;
								for(int i=0;i<result.length();++i)
								{
									if(result.charAt(i)=='\n')
									{
										++linecount;
									}
								}
								if(linecount>20)
								{
									linecount=20;
								}
								label.setVisibleLines(linecount);
								VerticalPanel labeled=new VerticalPanel();
								labeled.add(new Label(Intl.getIntl().krb_keytab_contents()));
								labeled.add(new BR());
								labeled.add(label);
								popup.add(labeled);
								popup.getElement().getStyle().setBackgroundColor("white");
								popup.getElement().getStyle().setBorderColor("#aaa");
								popup.getElement().getStyle().setBorderStyle(Style.BorderStyle.SOLID);
								popup.getElement().getStyle().setBorderWidth(1, Style.Unit.PX);
								labeled.getElement().getStyle().setMargin(4, Style.Unit.PX);
								label.setText(result);
								popup.showRelativeTo(pathToKeytabUIFinal);
							}
							else
								loginConfTable.setWidget(keytabRowFinal, 2, KrbImages.getFail().createImage());
						}
					});
					
				}
			});
			loginConfTable.setWidget(keytabRow, 3, btnCheck);
		}
		//Reset the final label; it is shown once the file has been generated
		this.finalLabel.setVisible(false);
		this.finalLabel.clear();
		//display remark
		String remarkText;
		// Reads the stored field, not the parameter; onSelect's callback sets the field before
		// calling fillData, so both refer to the same data.
		if(this.loginConfData.isjBoss())
		{
			remarkText=Intl.getIntl().krb_login_conf_remark_text_jboss();
		}
		else
		{
			remarkText=Intl.getIntl().krb_login_conf_remark_text_other();
		}
		Label labelRemark = new Label(Intl.getIntl().krb_remarks()+":");
		this.finalLabel.add(labelRemark);
		ULPanel remarkList = new ULPanel();
		// handleHtmlTags is used here as for the status messages, so the remark text is rendered
		// through the same markup handling.
		remarkList.add(CubeLabel.handleHtmlTags(remarkText));
		this.finalLabel.add(remarkList);
	}
	
	private void generateFile(boolean isJBoss)
	{
		// A placeholder is written into the file when the path box is empty, so the generated text
		// always has a keyTab value.
		String keytabName=" <Enter path to your krb5.keytab> ";
		if(pathToKeytab.getText()!=null&&pathToKeytab.getText().length()>0)
		{
			keytabName=pathToKeytab.getText();
		}
		// The regex matches one backslash and the replacement emits two, e.g. C:\krb\x.keytab
		// becomes C:\\krb\\x.keytab; inside a quoted JAAS value a single backslash would be read
		// as an escape. The doubling applies to the JBoss XML too.
		keytabName=keytabName.replaceAll("\\\\", "\\\\\\\\");
		String loginConf="";
		// Non-JBoss servers get a JAAS config entry named doxis4-webcube-jaas-config; JBoss gets
		// the same login module options as an application-policy XML block.
		if(!isJBoss)
		{
			loginConf+="doxis4-webcube-jaas-config {\n";
			loginConf+="\t   com.sun.security.auth.module.Krb5LoginModule required\n";
			// The principal is inserted as typed, with no escaping, while the keytab path has its
			// backslashes doubled.
			loginConf+="       principal=\""+principal.getText()+"\"\n";
			loginConf+="       useKeyTab=\"true\"\n";
			loginConf+="       keyTab=\""+keytabName+"\"\n";
			loginConf+="       storePass=\"true\"\n";
			loginConf+="       storeKey=\"true\"\n";
			loginConf+="       useTicketCache=\"false\"\n";
			loginConf+="       doNotPrompt=\"true\"\n";
			loginConf+="; };";
		}
		else
		{
			loginConf+="<policy>\n";
			loginConf+="\t <application-policy name = \"doxis4-webcube-jaas-config\">\n";
			loginConf+="  <authentication>\n";
			loginConf+="   <login-module code = \"com.sun.security.auth.module.Krb5LoginModule\" flag = \"required\">\n";
			loginConf+="    <module-option name=\"principal\">"+principal.getText()+"</module-option>\n";
			loginConf+="    <module-option name=\"useKeyTab\">true</module-option>\n";
			loginConf+="    <module-option name=\"keyTab\">"+keytabName+"</module-option>\n";
			loginConf+="    <module-option name=\"storePass\">true</module-option>\n";
			loginConf+="    <module-option name=\"storeKey\">true</module-option>\n";
			loginConf+="    <module-option name=\"useTicketCache\">false</module-option>\n";
			loginConf+="    <module-option name=\"doNotPrompt\">true</module-option>\n";
			loginConf+="   </login-module>\n";
			loginConf+="  </authentication>\n";
			loginConf+=" </application-policy>\n";
			loginConf+="</policy>\n";
		}
		suggestedLoginConf.setText(loginConf);
		// Same cap as the keytab popup; the JAAS text has 9 newlines and the XML 15, so both show
		// in full.
		int linecount=0;
		for(int i=0;i<loginConf.length();++i)
		{
			if(loginConf.charAt(i)=='\n')
			{
				++linecount;
			}
		}
		if(linecount>20)
		{
			linecount=20;
		}
		suggestedLoginConf.setVisibleLines(linecount);
		// Showing the remarks is the last step, so they appear only once a file has been
		// generated.
		this.finalLabel.setVisible(true);

	}
	
	@Override
	public void onSelect()
	{
		// Once data has been fetched, selecting the page again keeps the current table and any
		// user edits; a failed fetch leaves the field null, so the next selection tries again.
		if(this.loginConfData!=null)
			return;
		PleaseWaitOverlay.showPleaseWait(0);
		KrbWizardEntryPoint.getService().loginConf(new AsyncCallback<LoginConfData>()
		{
			@Override
			public void onSuccess(LoginConfData result)
			{
				PleaseWaitOverlay.hidePleaseWait();
				// The field is stored before fillData runs, because fillData reads loginConfData
				// for the remark text.
				loginConfData=result;
				fillData(result);
			}
			@Override
			public void onFailure(Throwable caught)
			{
				PleaseWaitOverlay.hidePleaseWait();
				ExceptionDialog.showException(Intl.getIntl().ERR_UNEXPECTED(), caught);
			}
		});
	}

}
