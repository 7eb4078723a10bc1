/*
 * Backs a dialog that edits one descriptor for one or more objects selected in a result list.
 * initialize finds the descriptor's column in the result dialog, builds a web control from that
 * column's key-change definition and prefills it from the current values. For retention rules it
 * offers only the rules shared by all selected documents. modifyDescriptorValue then reads the
 * value from that same control and writes it to every object, persisting each one.
 * setInformationObjects must run before initialize, and initialize must have set the control
 * before modifyDescriptorValue runs; a configured global scripting hook may supply the returned
 * action after either step.
 */
package com.sytavia.cube.server.dms.keychange;

import com.sytavia.blueline.IDatabase;
import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.IRetentionRule;
import com.sytavia.blueline.IValueDescriptor;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.metaDataComponents.IControl;
import com.sytavia.blueline.metaDataComponents.IResultControl;
import com.sytavia.blueline.metaDataComponents.IResultDlg;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.components.common.base.mask.MaskWithDocumentValue;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.DescriptorFormatHelper;
import com.sytavia.evITAWeb.htmlControls.Checkbox;
import com.sytavia.evITAWeb.htmlControls.Control;
import com.sytavia.evITAWeb.htmlControls.DBControl;
import com.sytavia.evITAWeb.htmlControls.MultiValueEdit;
import com.sytavia.evITAWeb.htmlControls.MultiValueSelectionBox;
import com.sytavia.evITAWeb.htmlControls.RetentionRuleSelector;
import com.sytavia.evITAWeb.htmlControls.SelectionBox;
import com.sytavia.evITAWeb.validator.BoolValidator;
import com.sytavia.foldermanager.IFolder;

import de.serac.bluelineimpl.interfaces.IInternalDocument;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Relies on inherited state (documentServer, isession, webSession, blControls, ewControls, intl,
 * LOG) that must be set up before any method here is called.
 */
public class SingleKeyDescriptorChange extends MaskWithDocumentValue
	{
	/**
	 * The web control built in initialize; modifyDescriptorValue reads the new value from it for
	 * every selected object.
	 */
	private Control control;

	private String[] dbIds;
	private String descriptorId;
	private String dlgTitle;
	/**
	 * Objects being edited; initialize reads them for retention rules and multi-value joining, and
	 * modifyDescriptorValue writes to each of them.
	 */
	private IInformationObject[] informationObjects;

	public Control getControl()
		{
		return control;
		}

	public String[] getDbIds()
		{
		return dbIds;
		}

	public String getDescriptorId()
		{
		return descriptorId;
		}

	public String getDlgTitle()
		{
		return dlgTitle;
		}

	public IInformationObject[] getInformationObjects()
		{
		return informationObjects;
		}

	/*
	 * initialized with a document and a descriptor
	 */
	public IBasicAction initialize( String resultListId, String objectId, String descriptorId, CrossVector<String> currentValues, CrossVector<String> currentDisplayNames, String previousDate,
	        boolean nullfullfilled, CrossVector<String> values ) throws EvitaWebException
		{
		// Returns null when the result dialog is missing, no column has this id, or no scripting
		// hook exists; otherwise it returns the hook's action.
		setDescriptorId( descriptorId );

		IControl bcontrol = null;
		IResultDlg resultDlg = documentServer.getResultDlg( resultListId, isession );
		// i lives outside the loop because after the break it still indexes the matched column,
		// whose label later becomes the control's name.
		int i = 0;
		if( resultDlg != null )
			{
			IResultControl[] resultControls = resultDlg.getControls();

			// search for the descriptor definition inside the list
			for( i = 0; i < resultControls.length; i++ )
				{
				IResultControl control = resultControls[i];
				if( control.getID().equals( descriptorId ) )
					{
					bcontrol = control.getSingleKeyChangeControlDefinition();
					setDlgTitle( control.getSingleKeyChangeDialogTitle() );
					break;
					}
				}
			}
		if( bcontrol != null )
			{
			// Slot 0 holds the single Blueline control; the inherited builder turns it into a web
			// control, which is then found again by its name.
			blControls.put( 0, bcontrol );
			createEvitaWebControlsFromBlueLineControls();
			// ensure that the evIta control has a filled value
			com.sytavia.evITAWeb.api.controls.IControl controlToModify = getFieldByName( bcontrol.getName() );
			if( controlToModify != null )
				{
				Control eControl = (Control) controlToModify;

				// Only the first entry decides: ["", "x"] counts as empty, so nothing is
				// preselected, while ["a", "b"] counts as filled and valueToSet becomes "a".
				boolean descriptorHasValues = ( currentValues != null ) && ( currentValues.isEmpty() == false ) && ( "".equals( currentValues.get( 0 ) ) == false );

				// now set the value to the control depending on the control interpretation
				String valueToSet = ( descriptorHasValues ) ? currentValues.get( 0 ) : "";
				if( eControl instanceof RetentionRuleSelector )
					{
					if( (informationObjects != null) && (informationObjects.length > 0) )
						{
						// The current value is used as the preselection only when exactly one
						// value exists; with several values an empty string is passed instead.
						fillRetentionRulesForDocuments( (RetentionRuleSelector) eControl, informationObjects, (currentValues.size() == 1) ? currentValues.get( 0 ) : "" );	//this is to support multiselect from explorer, on single select aconcatenated value form multiselect check works fine still
						}
					}
				else
					{
					if( eControl instanceof MultiValueSelectionBox )
						{
						// for multi valued descriptors and some descriptor implementations
						MultiValueSelectionBox sbox = (MultiValueSelectionBox) eControl;

						fillItems( values, sbox );

						sbox.setMultivalue( true );
						if( descriptorHasValues )
							{
							sbox.setSelectedItems( currentValues );
							}
						}
					else
						{
						if( eControl instanceof SelectionBox )
							{
							SelectionBox selectionBox = (SelectionBox) eControl;
							// Offered values are added only if not already present, then the first
							// current value is selected.
							selectionBox.addItemsIfNotExist( values );
							if( descriptorHasValues )
								{
								selectionBox.setSelectedItemValue( valueToSet );
								}
							}
						else if( eControl instanceof MultiValueEdit )
							{
							// fill the MultiValueEdit with the current values

							MultiValueEdit multiValueEdit = (MultiValueEdit) eControl;

							if( descriptorHasValues )
								{
								multiValueEdit.setValues( currentValues );
								}
							}
						else
							{
							//  MULTIVALUE FÄLLE !!!!!!!!
							if( ( informationObjects.length == 1 ) && ( eControl instanceof DBControl ) )
								{
								// For a single object whose descriptor is multi-valued (type other
								// than 0), all current values are joined into one string;
								// otherwise only the first value is set.
								IDescriptor desc_ = eControl.getDescriptor( getDocumentServer(), getSession() );
								if( ( desc_ != null ) && ( ( desc_.getMultiValueType() != 0 ) ) )
									{
									valueToSet = StringHelper.join( currentValues );
									}
								}
							if( descriptorHasValues )
								{
								// Alles andere
								eControl.setControlValue( valueToSet );
								}
							}
						}
					}

				eControl.setDescriptorId( descriptorId );
				eControl.setProposalFilter( 0 );
				// Uses the matched column's label as the control name, so the dialog shows the
				// column's caption.
				eControl.setName( resultDlg.getControls()[i].getLabel() );
				setControl( eControl );
				}

			// A scripting hook sees the objects and the built control and may return an action to
			// run instead of null.
			if( webSession.getGlobalScripting() != null )
				{
				return webSession.getGlobalScripting().onDescriptorModifyDialogInitInResultList( informationObjects, control );
				}

			}
		return null;
		}

	/**
	 * Writes the control's value into each selected object in turn, then returns the scripting
	 * hook's action or null.
	 */
	public IBasicAction modifyDescriptorValue( String descriptorId2Modify ) throws EvitaWebException
		{
		List<String> systemProperties = new ArrayList<String>( Arrays.asList( "RetentionRule", "RetentionRuleID", "RetentionBaseDate" ) );
		if( informationObjects != null )
			{
			for( IInformationObject iInformationObject : informationObjects )
				{
				Control eControl = getControl();

				// The descriptor is looked up per object by id; when the server knows none, the id
				// may name one of the three retention system properties, which only documents
				// accept.
				IDescriptor descriptor = documentServer.getDescriptor( descriptorId2Modify, isession );

				if( descriptor == null )
					{
					boolean isSystemProperty = systemProperties.contains( descriptorId2Modify );
					if( isSystemProperty )
						{
						if( iInformationObject instanceof IDocument )
							{
							IDocument doc = (IDocument) iInformationObject;
							// Index 2 is RetentionBaseDate; RetentionRule and RetentionRuleID both
							// set the rule id from the control's value.
							if( systemProperties.get( 2 ).equals( descriptorId2Modify ) )
								{

								// The date is parsed with the user's preferred pattern; a value
								// that does not match throws EvitaWebException, so later objects
								// stay unchanged while earlier ones are already persisted.
								String dateFormat = webSession.getUserPreferences().getDateFormat();
								DateFormat df = new SimpleDateFormat( dateFormat );

								try
									{
									doc.setRetentionBaseDate( df.parse( eControl.getControlValue() ) );
									}
								catch( ParseException e )
									{
									LOG.error( "", e );
									throw new EvitaWebException( e );
									}
								}
							else
								{
								doc.setRetentionRuleId( eControl.getControlValue() );
								}
							}
						}

					}
				else
					{
					// descriptorId2Modify ermitteln
					IValueDescriptor value2ModifyDescriptor = iInformationObject.getDescriptor( descriptor );

					// Alte Descriptor-Parameter entfernen
					if( value2ModifyDescriptor != null )
						{
						LOG.debug( "Descriptor removed [" + value2ModifyDescriptor + "]" );
						// The old value is removed first so the object ends up with only the new
						// entry for this descriptor.
						iInformationObject.removeDescriptor( value2ModifyDescriptor );
						}

					// Neue Descriptor-Parameter setzen
					IValueDescriptor valueDescriptor = DescriptorFormatHelper.createNewValueDescriptorWithServerFormat( getWebSession(), eControl, descriptor );

					// When no value descriptor is created, the old one stays removed and the
					// descriptor is left empty on the object.
					if( valueDescriptor != null )
						{
						LOG.debug( "Descriptor added [" + valueDescriptor + "]" );
						iInformationObject.addDescriptor( valueDescriptor );
						}
					}
				// Each object is persisted right after its change: tasks and folders commit
				// themselves, and documents go through the document server; other types are not
				// persisted here.
				if( iInformationObject instanceof ITask )
					{
					ITask task = (ITask) iInformationObject;
					task.commit();
					}
				else if( iInformationObject instanceof IFolder )
					{
					IFolder folder = (IFolder) iInformationObject;
					folder.commit();
					}
				else if( iInformationObject instanceof IDocument )
					{
					IDocument doc = (IDocument) iInformationObject;
					documentServer.updateDocumentKeys( doc, isession );
					}
				}

			if( webSession.getGlobalScripting() != null )
				{
				return webSession.getGlobalScripting().onDescriptorModifiedInResultList( informationObjects );
				}
			}
		return null;
		}

	public void setControl( Control control )
		{
		this.control = control;
		}

	public void setDbIds( String[] dbIds )
		{
		this.dbIds = dbIds;
		}

	public void setDescriptorId( String descriptorId )
		{
		this.descriptorId = descriptorId;
		}

	public void setDlgTitle( String dlgTitle )
		{
		this.dlgTitle = dlgTitle;
		}

	public void setInformationObjects( IInformationObject[] informationObjects )
		{
		this.informationObjects = informationObjects;
		}

	/**
	 * Only ever checks boxes: a value read as yes checks every Checkbox among the web controls,
	 * not one in particular, and never unchecks any.
	 */
	public void setValueForBoolean( String value ) // Initialisiert das Boolean Control

		{

		BoolValidator.BoolMapper boolmapper = new BoolValidator.BoolMapper( intl ); // Interpretiert den
														// übergebenen String
														// als entweder ja
														// oder nein

		if( !boolmapper.isTrueValue( value ) )
			{
			return; // Wenn der String nicht als ja verstanden wurde, bleibt
					// alles unverändert
			}

		for( com.sytavia.evITAWeb.api.controls.IControl control : ewControls.values() )
			{
			if( control instanceof Checkbox ) // Wenn die Checkbox gefunden
												// wurde, wird sie auf true
												// gesetzt

				{
				Checkbox checkbox = (Checkbox) control;
				checkbox.setChecked( true );
				}

			}

		}

	private void fillItems( CrossVector<String> values, MultiValueSelectionBox sbox )
		{
		// The empty entry is removed from the caller's values, so the vector passed in changes;
		// the remaining values are added to the set returned by getSelectedItemsSummary.
		Set<String> summary = sbox.getSelectedItemsSummary();
		values.remove( "" );
		summary.addAll( values );
		}

	private void fillRetentionRulesForDocuments( RetentionRuleSelector retentionControl, IInformationObject[] docs, String previousDate )
		{
		IRetentionRule[] allRetentionRules = null;
		// multi is 1 for a single document and 0 otherwise; a single document gets its rules and
		// preselection inside getValidRetentionRules, so setDefaultRules runs only for several
		// documents.
		int multi = 0;
		if( docs.length == 1 )
			{
			multi++;
			// If there is only one document, we can simply fill the control with the rules.
			// When there are more documents, we have to compare the rules in the documents and only fill the intersection.
			}

		for( int i = 0, length = docs.length; i < length; i++ )
			{
			IInformationObject document = docs[i];
			// Objects that are not IInternalDocument are skipped and do not narrow the shared
			// rules.
			if( document instanceof IInternalDocument )
				{
				IInternalDocument doc = (IInternalDocument) document;
				IRetentionRule[] possibleRetentionRules = getValidRetentionRules( retentionControl, doc, previousDate, multi == 1 );

				// The first document seeds the set and each later one narrows it: A,B,C then B,C,D
				// leaves B,C; once the set is null it stays null.
				if( ( multi == 1 ) || ( i == 0 ) )
					{
					allRetentionRules = possibleRetentionRules;
					}
				else
					{
					IRetentionRule[] mergeRetentionsArrays;
					// The shorter array is passed as the one to iterate. If either side is null,
					// no rule is shared and the result is null.
					if( ( allRetentionRules == null ) || ( possibleRetentionRules == null ) )
						{
						mergeRetentionsArrays = null;
						}
					else if( allRetentionRules.length >= possibleRetentionRules.length )
						{
						mergeRetentionsArrays = mergeRetentionsArrays( possibleRetentionRules, allRetentionRules );
						}
					else
						{
						mergeRetentionsArrays = mergeRetentionsArrays( allRetentionRules, possibleRetentionRules );
						}
					allRetentionRules = mergeRetentionsArrays;
					}
				}
			}

		// With several documents the shared rules are loaded here, and the passed value is
		// preselected if it matches one of them.
		if( ( multi == 0 ) && ( allRetentionRules != null ) && ( allRetentionRules.length > 0 ) )
			{
			setDefaultRules( allRetentionRules, retentionControl, previousDate );
			}
		}

	/**
	 * Returns null when there is no database or the server is not Sedna; otherwise it returns the
	 * rules whose ids are assigned to the document's class.
	 */
	public static IRetentionRule[] getPossibleRetentionRules( IDocument doc, String selectedRetentionId, WebSession webSession )
		{

		IDatabase database = BluelineHelper.getDatabase( webSession, doc );
		if( database != null )
			{
			IRetentionRule[] allRetentionRules = database.getRetentionManagementRules();
			boolean isSednaServer = BluelineHelper.isSednaServer( webSession.getDMSSession().getDocumentServer() );

			if( !isSednaServer )
				{
				return null;
				}

			String[] assignedRules;
			if( doc instanceof IFolder )
				{
				IFolder objectAsFolder = (IFolder) doc;
				String filingViewId = objectAsFolder.getFilingView();
				// Folders take their assigned rules from the folder class of their filing view
				// rather than from an archive class.
				assignedRules = webSession.getDMSSession().getDocumentServer().getArchiveFolderClass( filingViewId, webSession.getDMSSession().getSession() ).getAssignedRetentionRuleIDs();
				}
			else
				{
				assignedRules = doc.getArchiveClass().getAssignedRetentionRuleIDs();
				}

			List<IRetentionRule> retentionList = new ArrayList<IRetentionRule>();
			Map<String, IRetentionRule> allRetentionRulesIdMap = new HashMap<String, IRetentionRule>();

			Date currentTodayDate = new Date(); //today date
			for( int i = 0; i < allRetentionRules.length; i++ )
				{
				IRetentionRule allAssignedRetentionRule = allRetentionRules[i];
				// The rule currently set on the document is kept even outside its validity window,
				// so it can still be shown; other rules need valid-from strictly before now and
				// valid-to strictly after now.
				if( selectedRetentionId.equals( allAssignedRetentionRule.getId() ) )
					{
					allRetentionRulesIdMap.put( allAssignedRetentionRule.getId(), allAssignedRetentionRule );
					}
				else
					{
					// only rules valid today; a missing valid-from or valid-to date counts as unbounded
					if( ( allAssignedRetentionRule.getValidFrom() == null || allAssignedRetentionRule.getValidFrom().before( currentTodayDate ) )
					        && ( allAssignedRetentionRule.getValidTo() == null || allAssignedRetentionRule.getValidTo().after( currentTodayDate ) ) )
						{
						allRetentionRulesIdMap.put( allAssignedRetentionRule.getId(), allAssignedRetentionRule );
						}
					}
				}

			// The result follows the order of the assigned ids; ids of unknown or out-of-date
			// rules are dropped.
			for( int i = 0; i < assignedRules.length; i++ )
				{
				String assignedRuleId = assignedRules[i];
				if( allRetentionRulesIdMap.containsKey( assignedRuleId ) )
					{
					retentionList.add( allRetentionRulesIdMap.get( assignedRuleId ) );
					}
				}

			IRetentionRule[] returnRules = new IRetentionRule[retentionList.size()];
			if( !retentionList.isEmpty() )
				{
				retentionList.toArray( returnRules );
				}

			return returnRules;
			}
		else
			{
			return null;
			}
		}

	private IRetentionRule[] getValidRetentionRules( RetentionRuleSelector retentionControl, IDocument doc, String previousDate, boolean singleDocument )
		{

		try
			{

			String explicitRetentionID = doc.getRetentionRuleId();
			if( explicitRetentionID != null )
				{
				explicitRetentionID = explicitRetentionID.trim();
				}
			else
				{
				explicitRetentionID = "";
				}
			IRetentionRule[] possibleRetentionRules = getPossibleRetentionRules( doc, explicitRetentionID, webSession );

			// This is true for an empty previousDate or for a single document; with several
			// documents and a non-empty value, the control is left for setDefaultRules to fill.
			boolean refreshDialogCall = ( ( "".equals( previousDate ) ) || ( ( "".equals( previousDate ) == false ) && singleDocument ) );
			// no rule has been selected in the control yet
			boolean withoutChoice = retentionControl.getSelectedRetentionRule() == null;
			// Rules are loaded only while nothing is selected, so a later call does not overwrite
			// a choice already made.
			if( refreshDialogCall && withoutChoice && ( possibleRetentionRules != null ) && ( possibleRetentionRules.length > 0 ) )
				{
				retentionControl.setRetentionRules( possibleRetentionRules );

				IRetentionRule defaultRetentionRule = null;
				boolean hasPreviousDate = "".equals( previousDate ) == false;
				// The document's own rule is preselected only when a current value was passed;
				// otherwise the selection is set to none.
				if( hasPreviousDate && ( explicitRetentionID != null ) && ( explicitRetentionID.trim().length() > 0 ) )
					{
					for( int i = 0; i < possibleRetentionRules.length; i++ )
						{
						if( explicitRetentionID.equals( possibleRetentionRules[i].getId() ) )
							{
							defaultRetentionRule = possibleRetentionRules[i];
							}
						}
					}
				retentionControl.setSelectedRetentionRule( defaultRetentionRule );
				}
			// An empty result becomes null, which the caller treats as no rules to offer.
			return ( ( possibleRetentionRules == null ) || ( possibleRetentionRules.length == 0 ) ) ? null : possibleRetentionRules;
			}
		catch( Exception e )
			{
			// Any failure, including in getPossibleRetentionRules, is logged and yields null,
			// which empties the shared-rules set for several documents.
			LOG.error( "Problems getting valid retention rules", e );
			return null;
			}
		}

	private IRetentionRule[] mergeRetentionsArrays( IRetentionRule[] withFewerItems, IRetentionRule[] withMoreItems )
		{
		// contains uses equals, so two rules match only as their own equals method defines; the
		// result keeps the order of withFewerItems.
		List<IRetentionRule> founds = Arrays.asList( withMoreItems );
		List<IRetentionRule> items2Add = new ArrayList<IRetentionRule>();
		// iterate over the first array and keep the rules also contained in the second
		for( IRetentionRule r : Arrays.asList( withFewerItems ) )
			{
			if( founds.contains( r ) )
				{
				items2Add.add( r );
				}
			}
		IRetentionRule[] tmpRes = new IRetentionRule[items2Add.size()];
		return items2Add.toArray( tmpRes );
		}

	private void setDefaultRules( IRetentionRule[] possibleRetentionRules, RetentionRuleSelector retentionControl, String previousDate )
		{

		IRetentionRule defaultRetentionRule = null;
		for( int i = 0; i < possibleRetentionRules.length; i++ )
			{
			// The first rule whose name or id equals previousDate is chosen; an empty previousDate
			// selects none.
			if( "".equals( previousDate ) == false && defaultRetentionRule == null && ( possibleRetentionRules[i].getName().equals( previousDate ) || possibleRetentionRules[i].getId().equals( previousDate ) ) )
				defaultRetentionRule = possibleRetentionRules[i];
			}

		try
			{
			if( ( possibleRetentionRules != null ) && ( possibleRetentionRules.length > 0 ) )
				{
				retentionControl.setRetentionRules( possibleRetentionRules );
				}
			// The selection is set even when it is null, which clears any earlier choice.
			retentionControl.setSelectedRetentionRule( defaultRetentionRule );

			}
		catch( Exception e )
			{
			LOG.error( "Problems setting default retention rule", e );
			}
		}

	}
