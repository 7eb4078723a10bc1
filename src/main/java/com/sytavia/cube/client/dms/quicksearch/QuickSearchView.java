package com.sytavia.cube.client.dms.quicksearch;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.event.dom.client.BlurEvent;
import com.google.gwt.event.dom.client.BlurHandler;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.FocusEvent;
import com.google.gwt.event.dom.client.FocusHandler;
import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.dom.client.KeyDownEvent;
import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.CubeSuggestBox;
import com.google.gwt.user.client.ui.CubeSuggestOracle;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.InsertPanel;
import com.google.gwt.user.client.ui.MenuItem;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.ExecuteHandler;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.controls.TextField;
import com.sytavia.cube.client.controls.proposals.ProposalList;
import com.sytavia.cube.client.dms.result.SearchResultFromQuickSearchTab;
import com.sytavia.cube.client.handler.keyhandler.ProposalHandler;
import com.sytavia.cube.client.htmlControls.TextFieldRenderer;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.SettingsView;
import com.sytavia.cube.client.ui.FieldValidation;
import com.sytavia.cube.client.ui.dialog.SearchFilterPreferencesDialog;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.objects.Errors;
import com.sytavia.cubeHelper.client.objects.ValidationError;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;
import com.sytavia.cubeHelper.client.ui.color.PlaceholderColorManager;
import com.sytavia.cubeHelper.client.ui.dialog.DialogCloseListener;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeHelper.client.ui.validation.FieldValidationType;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Quick search widget consisting of a shortcut field and a search text field.
 * 
 * Wildcards ('*') in the search text are not validated on the client side.
 */
public class QuickSearchView extends Composite implements ClickHandler, IsDestroyable
{
	/** The constant width of shortcut field -> normal internal text width */
	private static final int DEFAULT_WIDTH_OF_SHORTCUT = 50;

	/** The maximum width (in px) of the shortcut view */
	private static final int LARGEST_WIDTH_OF_SHORTCUT = 110;

	/** The constant height of the shortcut field */
	private static final int HEIGHT_OF_SHORTCUT = -1;

	/** Selector class name */
	protected static final String SHORTCUT_CLICKER_NAME = "selection";
	
	/** Determine whether this quick search is a global quick search or not */
	private boolean globalQS = true;
	
	/** Determine whether the error message is shown for exception or not */
	private boolean showExceptionDialog = true;

	/** Determine whether its for text proposal search is done for first time or not */
	private boolean firstTimeTextProposalSearch = true;
	
	/** The main structure */
	protected FlowPanel main = new FlowPanel();

	/** The inner structure */
	protected HorizontalPanel mainhp = new HorizontalPanel();
	
	/** The image which makes the shortcut selection visible */
	protected Image clicker = null;

	/** The actual shortcut */
	protected QuickSearchClientShortCutDefinition quickSearchClientShortcutDefinition = null;

	protected TextFieldRenderer searchTextBoxRenderer;

	protected TextFieldRenderer shortCutTextBoxRenderer;

	private TextField searchTextFieldControl;

	private TextField shortCutTextFieldControl;
	
	/** The proposal handler which is executed when text for proposals varies */
	private ProposalHandler searchTextProposalHandler;
		
	/** The proposal handler which is executed when text for shortcut varies */
	private ProposalHandler shortcutProposalHandler;
	
	/** Gives the codeService a subsession */
	protected String subSession;
	
	/** Set of shortcut DefinitionsStrings */
	private SortedMap<String, QuickSearchClientShortCutDefinition> shortcutDefinitionStringsMap = new TreeMap<>();
	
	/** The actual settingsview */
	protected SettingsView settingsView = null;
	
	/** The actual quickSearchClientDefinition */
	protected QuickSearchClientDefinition quickSearchClientDefinition;
	
	/** The magnifier image */
	protected Image quickSearchImage;
	
	/** Determines whether shortcutText should be hidden or not */
	private boolean hideShortcutText = false;
	
	/** The text which user has typed in ShortCut field after he activates proposals */
	private String userTypedInShortCutfieldText;
	
	/** The map that could hold quickSearchClientCacheObject as value and quickSearchClientShortcutDefinitionId as key  */ 
	private Map<String, QuickSearchClientCacheObject> quickSearchPreferences = new HashMap<>();
	
	/** placeholderText */
	private String placeholder;
	
	private boolean enabled = true;
			
	private String customPlaceholderStyle;
	
	private boolean renderPlaceholder = true;
	
	private String searchBoxTooltip = null;
	
	/**
	 * Code 10 is accepted along with KEY_ENTER as an Enter key code, so both values open the
	 * settings when combined with Ctrl.
	 */
	private boolean isSearchSettingsShortcutActive(final KeyDownEvent event) {
		return event.isControlKeyDown()
					&& (event.getNativeEvent().getKeyCode() == KeyCodes.KEY_ENTER || event.getNativeEvent().getKeyCode() == 10);
	}
	
	/**
	 * Instantiates a new quick search.
	 */
	protected QuickSearchView(String subSession)
	{
		super();
		
		this.subSession = subSession;

		// initialize the selection mouse over -- symbolic image
		clicker = createSelectionIcon();
		clicker.addClickableStyle();
		clicker.addClickHandler(this);
		clicker.setTitle(Intl.getIntl().TXT_QUICKSEARCH_SHORTCUT());
		clicker.addStyleName(SHORTCUT_CLICKER_NAME);
				
		searchTextFieldControl = getTextFieldControl();
		shortCutTextFieldControl = getShortCutTextFieldControl();
		
		searchTextProposalHandler = getSearchTextProposalHandler();
		shortcutProposalHandler = getShortCutProposalHandler();
		
					
		//initialize the value text field
		searchTextBoxRenderer = new TextFieldRenderer(searchTextFieldControl, searchTextProposalHandler)
		{
			@Override
			protected FieldValidation createValidation(TextField control)
			{
				return new FieldValidation(this, getTextBox(), control.getValidationType())
				{
					@Override
					public boolean hasWildcards()
					{
						// wildcards are always accepted
						return true;
					}
				};
			}
		};
		searchTextBoxRenderer.addStyleName("quick-search-input");
		searchTextBoxRenderer.addKeyDownHandler(event -> 
		{
			// Ctrl+Enter is checked before plain Enter so that it opens the settings instead of
			// starting a search.
			if (isSearchSettingsShortcutActive(event))
			{
				// open query settings if CTRL-ENTER is pressed
				if (quickSearchClientDefinition.canChangeQuerySettings())
				{
					openSearchSettings();
				}
			}
			else if (event.getNativeEvent().getKeyCode() == KeyCodes.KEY_ENTER)
			{
				executeAction(
					new ExecuteHandler()
					{
						
						@Override
						public void execute()
						{
							performSearchActionInternal();
						}
					}, true);

			}
			
		});
		
		//initialize the shortCut field
		shortCutTextBoxRenderer = new TextFieldRenderer(shortCutTextFieldControl, shortcutProposalHandler);
		shortCutTextBoxRenderer.setStyleName("shortcut");
		shortCutTextBoxRenderer.addBlurHandler(e -> onShortcutTextBoxBlur());
		shortCutTextBoxRenderer.addKeyDownHandler(keyDown -> 
		{
			// This needs a quick search definition to be rendered, because the check dereferences
			// it.
			if (isSearchSettingsShortcutActive(keyDown) && quickSearchClientDefinition.canChangeQuerySettings())
			{
				openSearchSettings();
			}
			
		});

		// initialize the search -- symbolic image
		quickSearchImage = createSearchIcon();
		quickSearchImage.addClickableStyle();
		quickSearchImage.addClickHandler(this);
		quickSearchImage.setTitle(Intl.getIntl().TXT_QUICKSEARCH_SEARCH());

		initInputHandler();
		initWidgetImpl();
	}
	
	/** Creates the search image; subclasses may provide a custom one */
	protected Image createSearchIcon()
	{
		return MainEntryPoint.get().getImages().quickSearch().createImage();
	}

	protected Image createSelectionIcon()
	{
		return MainEntryPoint.get().getImages().fontIconQuickSearchSelector().createImage();
	}
		
	/** Initializes the widget layout. */
	protected void initWidgetImpl()
	{
		mainhp.setStyleName("quicksearch-view-table-inner");
		mainhp.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
		
		addElementsOnPanel(mainhp);
		
		mainhp.setCellWidth(searchTextBoxRenderer, "100%");
		
		main.add(mainhp);
		main.addStyleName("quicksearch-view-table");
		
		initWidget(main);
	}

	public void addElementsOnPanel(InsertPanel panel)
	{
		panel.add(clicker);
		panel.add(shortCutTextBoxRenderer);
		panel.add(searchTextBoxRenderer);
		panel.add(quickSearchImage);
	}
	
	protected Widget getHasFocusWidget()
	{
		return main;
	}

	/** Initializes focus and blur handlers. */
	private void initInputHandler()
	{
		FocusHandler focusHandler = new FocusHandler()
		{
			@Override
			public void onFocus(FocusEvent event)
			{
				getHasFocusWidget().addStyleName("has-focus");
			}
		};
		
		BlurHandler blurHandler = new BlurHandler()
		{
			@Override
			public void onBlur(BlurEvent event)
			{
				getHasFocusWidget().removeStyleName("has-focus");
			}
		};
		
		// from shortcut to search text and back again
		shortCutTextBoxRenderer.addBlurHandler(blurHandler);
		shortCutTextBoxRenderer.addFocusHandler(focusHandler);
		searchTextBoxRenderer.addBlurHandler(blurHandler);
		searchTextBoxRenderer.addFocusHandler(focusHandler);
		
	}

	/** Open the search setting for this search. */
	protected void openSearchSettings()
	{
		// Settings are fetched from the server only when there are none in memory and none cached
		// for the current shortcut; this requires a selected shortcut.
		if (settingsView == null && !settingsFromClientCache())
		{
			Settings.getCommonService().getSettingsView(quickSearchClientDefinition.getId(), quickSearchClientShortcutDefinition.getId(), subSession, new AsyncCallback<SettingsView>()
			{
				@Override
				public void onFailure(Throwable caught)
				{
					MainEntryPoint.showException(caught);
				}

				@Override
				public void onSuccess(SettingsView result)
				{
					settingsView = result;
					if (settingsView != null)
					{
						showSettingDialog();
					}
				}
			});
		}
		else
		{
			showSettingDialog();
		}
	}
	
	/**
	 * This rebuilds settingsView from the preferences cached for the current shortcut and returns
	 * true only on a cache hit.
	 */
	private boolean settingsFromClientCache()
	{
		// check if user has changed some default values in settings for this shortcut
		String shortcutDefinitionId = quickSearchClientShortcutDefinition.getId();
		QuickSearchClientCacheObject quickSearchClientCacheObject = getQuickSearchPreferences().get(shortcutDefinitionId);
		if (quickSearchClientCacheObject != null)
		{
			SettingsView settings = new SettingsView();
			settings.setStartDate(quickSearchClientCacheObject.getDateFrom());
			settings.setEndDate(quickSearchClientCacheObject.getDateTo());
			settings.setStartRangeOpen(quickSearchClientCacheObject.isDateFromOpen());
			settings.setEndRangeOpen(quickSearchClientCacheObject.isDateToOpen());
			settings.setMaximumHits(quickSearchClientCacheObject.getMaximumHits());
			settings.setMaximumDuration(quickSearchClientCacheObject.getMaxSearchTime());
			settings.setHitLimit(quickSearchClientCacheObject.getResNum());
			settings.setSearchMode(quickSearchClientCacheObject.getSearchMode());
			settings.setSearchAllVersions(quickSearchClientCacheObject.isSearchAllVersions());
			settings.setCanSearchAllVersions(quickSearchClientCacheObject.isCanSearchAllVersions());
			settings.setRootTaskSearchAvailableInSettings(quickSearchClientCacheObject.isRootTaskSearchAvailableInSettings());
			settings.setRootTaskSearchOnly(quickSearchClientCacheObject.isRootTaskSearchOnly());
			settings.setHitLimitThreshold(quickSearchClientCacheObject.getHitLimitThreshold());
			settingsView = settings;
			return true;
		}
		return false;
	}

	/** set quicksearch settings and store in quicksearchobject */
	protected void setQuickSearchProperties()
	{
		if (settingsView != null)
		{
			Map<String, QuickSearchClientCacheObject> quickSearchClientCacheObjectMap = getQuickSearchPreferences();
			final QuickSearchClientCacheObject qsco = setPropertiesQS(quickSearchClientCacheObjectMap);
			quickSearchClientCacheObjectMap.put(quickSearchClientShortcutDefinition.getId(), qsco);
			setQuickSearchPreferences(quickSearchClientCacheObjectMap);
		}
	}

	/** set settings and make QuickSearchClientDefinition Objekt
	 * @param quickSearchClientCacheObjectMap, quickSearchClientCacheObjectMap contains the values of quicksearchclientCacheObject with custumer settings.
	 * @return the quicksearchobject with the settings of qs
	 */
	protected QuickSearchClientCacheObject setPropertiesQS(Map<String, QuickSearchClientCacheObject> quickSearchClientCacheObjectMap)
	{
		// we check if user has changed some default values in settings for this shortcut
		String shortcutDefinitionId = quickSearchClientShortcutDefinition.getId();
		// An existing entry is removed first; the caller then puts the new object under the same
		// id.
		if (quickSearchClientCacheObjectMap != null && !quickSearchClientCacheObjectMap.isEmpty() && quickSearchClientCacheObjectMap.containsKey(shortcutDefinitionId))
		{
			// if yes, the existing values are replaced with new ones in cache
			quickSearchClientCacheObjectMap.remove(shortcutDefinitionId);
		}			
		QuickSearchClientCacheObject settings = new QuickSearchClientCacheObject();
		settings.setDateFrom(settingsView.getStartDate());
		settings.setDateTo(settingsView.getEndDate());
		settings.setDateFromOpen(settingsView.isStartRangeOpen());
		settings.setDateToOpen(settingsView.isEndRangeOpen());
		settings.setMaximumHits(settingsView.getMaximumHits());
		settings.setMaxSearchTime(settingsView.getMaximumDuration());
		settings.setResNum(settingsView.getHitLimit());
		settings.setSearchMode(settingsView.getSearchMode());
		settings.setSearchAllVersions(settingsView.isSearchAllVersions());
		settings.setCanSearchAllVersions(settingsView.canSearchAllVersions());
		settings.setRootTaskSearchAvailableInSettings(settingsView.isRootTaskSearchAvailableInSettings());
		settings.setRootTaskSearchOnly(settingsView.isRootTaskSearchOnly());
		settings.setHitLimitThreshold(settingsView.getHitLimitThreshold());
		return settings;
	}

	/** Show the SettingDialog */
	protected void showSettingDialog()
	{
		SearchFilterPreferencesDialog dialog = new SearchFilterPreferencesDialog(null, settingsView, subSession)
		{
			@Override
			public void onOK()
			{
				// The preferences are cached only when save() succeeds; otherwise the dialog stays
				// open.
				if (save())
				{
					setQuickSearchProperties();
					hide();
				}
			}
		};
		dialog.setTimeFilterBoxVisible(false);
		dialog.setDialogCloseListener(new DialogCloseListener()
		{
			
			@Override
			public void onDialogClose()
			{
				setFocusInSearchField();
			}
		});
		dialog.center();
	}

	/** Get the settingsView */
	protected SettingsView getSettingsView()
	{
		return settingsView;
	}

	/** Do to search action on the Widget. */
	private void performSearchActionInternal()
	{
		if (quickSearchClientDefinition != null)
		{
			if (quickSearchClientShortcutDefinition == null)
			{
				showSuggestBox();
			}
			else
			{
				performSearchAction();
			}

		}
	}

	/** Do to search action on the widget. */
	public final void performSearchActionManual()
	{
		performSearchActionInternal();
	}
	
	/** Do to search action on the widget. */
	protected void performSearchAction()
	{
		if (settingsView == null)
		{
			settingsFromClientCache();
		}
		SearchResultFromQuickSearchTab resultTab = SearchResultFromQuickSearchTab.getResultTab(searchTextBoxRenderer.getValue(), quickSearchClientDefinition, quickSearchClientShortcutDefinition, settingsView);
		// add the new search result tab to the work space
		MainEntryPoint.get().getTabbedWorkSpace().add(resultTab);
	}
	
	private void validateQSstring(String shortcutDefinitionId, String query, final ExecuteHandler executeHandler)
	{
		Settings.getCommonService().validateQSstring(quickSearchClientDefinition.getId(), shortcutDefinitionId, query, MainEntryPoint.get().getCache().getSubSessionName(null), new AsyncCallback<Errors>()
		{

			@Override
			public void onFailure(Throwable caught)
			{
				MainEntryPoint.showException(caught);
			}

			@Override
			public void onSuccess(Errors errors)
			{
				// The wait indicator is hidden only on success; on failure the exception display
				// is left to handle it.
				MainEntryPoint.hidePleaseWait();
				if (errors == null || errors.getValidationErrors().isEmpty())
				{
					// A null Errors object is treated as having no errors.
					executeHandler.executeHandler();
				}
				else
				{
					CrossVector v = new CrossVector();
					for (ValidationError validationError : errors.getValidationErrors())
					{
						v.add(validationError);
					}
					// Show message dialog
					ExceptionDialog d = ExceptionDialog.showErrors(Intl.getIntl().ERR_QUICKSEARCH_INPUTFIELD(), v);
					d.setDialogCloseListener(new DialogCloseListener()
					{
						
						@Override
						public void onDialogClose()
						{
							setFocusInSearchField();						
						}
					});
				}
				
			}
		});
	}


	/** Handles focus change if focus leaves shortcutBox */
	private void onShortcutTextBoxBlur()
	{
		selectShortCut();
		return;
	}
	
	/**
	 * Select the shortcut definition after the blurring of shortcut textbox. OR, OnSuggestionSelection of shortcut suggesstbox
	 * 1.in case user has typed in shortcut field, check if valid QuickSearchClientShortCutDefinition exists. If yes, activate it. Otherwise revert to quickSearchClientShortcutDefinition.
	 * 2.if User has enetered nothing in ShortCut field and default shortcut definition also null.select the first key in shortcutDefinitionStringMap, if it's not empty otherwise SelectionEmpty
	 * 3.If user has enetered nothing in ShortCut field and default shortcut definition is not null.change over the quciksearch ShortCutDefinition settings to default ShortCutDefinition
	 * 		
	 */
	private void selectShortCut()
	{
		String shortCutText = shortCutTextBoxRenderer.getValue();
		setUserTypedInShortCutfieldText(shortCutText);
		// An exact display-string match selects that shortcut. Any other text falls back to the
		// current shortcut, or, when none is current, to the alphabetically first one.
		if (shortcutDefinitionStringsMap.containsKey(shortCutText))
		{
			changeSelection(shortcutDefinitionStringsMap.get(shortCutText));
		}
		else
		{
			if (quickSearchClientShortcutDefinition != null)
			{
				selectShortCutDefinition(quickSearchClientShortcutDefinition);
			}
			else if (shortcutDefinitionStringsMap.isEmpty())
			{
				selectionEmpty();
			}
			else
			{
				selectShortCutDefinition(shortcutDefinitionStringsMap.get(shortcutDefinitionStringsMap.firstKey()));
			}
		}
	}



	/**
	 * Provides handler which is executed when text in the shortcut field changes
	 * @return the handler
	 */
	private ProposalHandler getShortCutProposalHandler()
	{
		return new ProposalHandler()
		{
			
			
			@Override
			public void onKeyUp(KeyUpEvent event)
			{
			}
						
			@Override
			public void onKeyDown(KeyDownEvent event)
			{
				int keyCode = event.getNativeEvent().getKeyCode();
				// Deferred proposal activation happens for ordinary typing only: navigation,
				// Enter, Tab and Escape are excluded, as are Ctrl combinations other than
				// Ctrl+Space.
				if (event.getSource() != null && !(KeyCodes.KEY_ENTER == keyCode || 
											 KeyCodes.KEY_LEFT == keyCode || 
											 KeyCodes.KEY_RIGHT == keyCode || 
											 KeyCodes.KEY_UP == keyCode || 
											 KeyCodes.KEY_DOWN == keyCode || 
											 KeyCodes.KEY_TAB == keyCode || 
											 KeyCodes.KEY_ESCAPE == keyCode) && 
							 !(event.isControlKeyDown() && KeyCodes.KEY_SPACE != keyCode) && event.getSource() instanceof CubeSuggestBox)
				{
					final CubeSuggestBox source = (CubeSuggestBox) event.getSource();
					// Deferral lets the typed character reach the text box before the oracle
					// filters on its content.
					Scheduler.get().scheduleDeferred(new Scheduler.ScheduledCommand()
					{
					
						@Override
						public void execute()
						{
							onActivateProposals(source);					
						}
					});
				}
				else if (event.getSource() != null && KeyCodes.KEY_ENTER == keyCode)
				{
					((CubeSuggestBox) event.getSource()).getSuggestionMenu().doSelectedItemAction();
					setFocusInSearchField();
				}
				else if (keyCode == KeyCodes.KEY_ESCAPE)
				{
					//do nothing if escape is pressed.
				}
			}

			@Override
			public void onActivateProposals(CubeSuggestBox txt)
			{
				// Generate the oracle
				if(quickSearchClientDefinition == null)
				{
					return;
				}
				
				CubeSuggestOracle oracle = new CubeSuggestOracle();
				for (QuickSearchClientShortCutDefinition quickSearchClientShortCutDefinition : quickSearchClientDefinition.getQuickSearchShortcutDefinitionList())
				{
					String displayString = quickSearchClientShortCutDefinition.getDisplayString();
					oracle.add(displayString);
				}
				if (isHideShortcutText())
				{
					// When the full list is wanted, the text is blanked while suggestions are
					// computed so that every shortcut is offered, then restored; the flag is
					// single-use and is reset afterwards.
					String shortcutTextfieldValue = getSearchValueForSuggestions(txt);
					txt.setText("");

					// then generate the proposals
					txt.setOracle(oracle);
					String shortcutTextProposal = getSearchValueForSuggestions(txt);
					txt.showSuggestions(shortcutTextProposal);
					txt.setText(shortcutTextfieldValue);
					setHideShortcutText(false);
				}
				else
				{
					txt.setOracle(oracle);
					String shortcutTextProposal = getSearchValueForSuggestions(txt);
					txt.showSuggestions(shortcutTextProposal);					
				}
				
				// add specific QuickSearch Shortcut definition displayString and toolTiptext to menuitem
				for (MenuItem menuItem : txt.getSuggestionMenu().getMenuItems())
				{
					for (QuickSearchClientShortCutDefinition quickSearchClientShortCutDefinition : quickSearchClientDefinition.getQuickSearchShortcutDefinitionList())
					{
						if (menuItem.getText().equals(quickSearchClientShortCutDefinition.getDisplayString()))
						{
							menuItem.setTitle(quickSearchClientShortCutDefinition.getToolTipText());
						}
					}		
				}
			}
			
			@Override
			public boolean isAutoFocusFieldOnPopupClose() 
			{
				return false;
			}
			
			@Override
			public void onValueChanged()
			{				
				selectShortCut();
				setFocusInSearchField();
				super.onValueChanged();
			}			
		};
	}
	
	protected TextField getTextFieldControl()
	{
		TextField textField = new TextField();
		textField.setWidth(-1);
		textField.setHeight(-1);
		return textField;
	}
	
	protected TextField getShortCutTextFieldControl()
	{
		TextField textField = new TextField();
		textField.setWidth(DEFAULT_WIDTH_OF_SHORTCUT);
		textField.setHeight(HEIGHT_OF_SHORTCUT);
		return textField;
	}

	/**
	 * Provides handler which is executed when text in the search field changes
	 * @return the handler
	 */
	private ProposalHandler getSearchTextProposalHandler() {
		return new ProposalHandler()
		{
			@Override
			public void onActivateProposals(final CubeSuggestBox txt)
			{

				if(quickSearchClientShortcutDefinition == null || !quickSearchClientShortcutDefinition.isShowProposals())
				{
					return;
				}
				
				// First cancel the key to avoid that the added characters reach the textbox
				txt.getTextBox().cancelKey();
				
				Settings.getSednaService().getProposals(getNewProposalValue(), subSession, quickSearchClientDefinition,
						quickSearchClientShortcutDefinition, getSettingsView(), new AsyncCallback<ProposalList>()
				{
					
					@Override
					public void onFailure(Throwable caught)
					{
						MainEntryPoint.showException(caught);
					}
					
					@Override
					public void onSuccess(ProposalList result)
					{
						if (txt != null)
						{
							// The trimmed text is written back before the proposals are shown,
							// because filtering uses that same trimmed value.
							txt.setText(getSearchValueForSuggestions(txt));
						}
						if (result != null && txt != null)
						{
							if ((result.getError() != null) && (result.getError().length() > 0))
							{
								if (isShowExceptionDialog())
								{
									ExceptionDialog d = ExceptionDialog.showError(result.getError());
									d.setDialogCloseListener(new DialogCloseListener()
									{

										@Override
										public void onDialogClose()
										{
											setFocusInSearchField();
										}
									});
								}
								// clear proposals by setting an empty list
								CubeSuggestOracle oracle = new CubeSuggestOracle();
								txt.setOracle(oracle);
								txt.showSuggestions(getSearchValueForSuggestions(txt));
								return;
							}
							
							String[] suggestions = result.getSuggestions();
							if (suggestions == null || suggestions.length ==0)
							{
								// An empty or missing list leaves the previous proposals as they
								// are.
								return;
							}
							
							// Generate the oracle
							CubeSuggestOracle oracle = new CubeSuggestOracle();
							for (int i = 0; i < suggestions.length; i++)
							{
								oracle.add(suggestions[i]);
							}
							
							// then generate the proposals
							txt.setOracle(oracle);
							txt.showSuggestions(getSearchValueForSuggestions(txt));
						}
					}
					
				});
			}
			
			@Override
			public void onKeyUp(KeyUpEvent event)
			{
				// NOthing
			}
			
			@Override
			public void onKeyDown(KeyDownEvent event)
			{
				int keyCode = event.getNativeEvent().getKeyCode();				
				if (event.getSource() instanceof CubeSuggestBox)
				{
					// Ctrl+Space or F2 request proposals explicitly; Delete and Backspace only
					// refresh proposals once an explicit request has happened for the current
					// shortcut.
					if (keyCode == KeyCodes.KEY_SPACE && event.isControlKeyDown() || keyCode == KeyCodes.KEY_F2 || 
								keyCode == KeyCodes.KEY_DELETE || keyCode == KeyCodes.KEY_BACKSPACE)
					{
						final CubeSuggestBox source = (CubeSuggestBox) event.getSource();						
						
						setNewProposalValue(getSearchValueForSuggestions(source));
						TextBox txtBox = source.getTextBox();
						
						if (keyCode == KeyCodes.KEY_SPACE && event.isControlKeyDown() || keyCode == KeyCodes.KEY_F2)
						{							
							setFirstTimeTextProposalSearch(false);
						}
						
						// the error dialog is suppressed for delete and backspace on a non-empty text
						setShowExceptionDialog(true);	
						if ((keyCode == KeyCodes.KEY_DELETE || keyCode == KeyCodes.KEY_BACKSPACE) && txtBox != null && !"".equals(txtBox.getText().trim()))
						{
							setNewProposalValue(getActiveSelection(txtBox, keyCode).trim());						
							setShowExceptionDialog(false);	
						}
						
						// Until the user has asked for proposals once since the shortcut was
						// selected, deleting characters does not contact the server.
						if (!isFirstTimeTextProposalSearch())
						{
							onActivateProposals(source);
						}						
					}
					else  if (event.getSource() != null && KeyCodes.KEY_ENTER == keyCode)
					{
						CubeSuggestBox.SuggestionMenu suggestionMenu = ((CubeSuggestBox) event.getSource()).getSuggestionMenu();						
						if (suggestionMenu.isAttached())
						{
							suggestionMenu.doSelectedItemAction();
						}
					}
				}
				
			}
		};
		
	}	
	
	/**
	 * Get the text used for proposals after a delete or backspace key.
	 * 
	 * @param txtBox
	 * @return the text used for proposals.
	 */
	private String getActiveSelection(TextBox txtBox, int keyCode)
	{
		// For Backspace at position 0, or for Delete at the end of the text, the result follows
		// the branches below; Backspace elsewhere removes the character before the cursor.
		int cursorPos = txtBox.getCursorPos();
		String text = txtBox.getText();
		String query = "";
		if (keyCode == KeyCodes.KEY_BACKSPACE)
		{
			if (cursorPos <= 0)
			{
				return text;
			}
			query = text.substring(0, cursorPos - 1) + text.substring(cursorPos);
		}

		if (keyCode == KeyCodes.KEY_DELETE)
		{
			if (cursorPos < text.length())
			{
				String match = Character.toString(text.charAt(cursorPos));
				// replace() removes every occurrence of the character under the cursor, not just
				// the one at the cursor, e.g. "abca" with the cursor at 0 gives "bc".
				query = text.replace(match, "");
			}
		}

		return query;
	}

	/**
	 * Sets parts of the gui items.
	 * @param quickSearchClientDefinition the quicksearchClientDefinition
	 */
	@SuppressWarnings("boxing")
	protected void render(QuickSearchClientDefinition quickSearchClientDefinition)
	{
		// reset anything
		selectionEmpty();
		
		this.quickSearchClientDefinition = quickSearchClientDefinition;
		
		for (QuickSearchClientShortCutDefinition searchClientShortCutDefinition : quickSearchClientDefinition.getQuickSearchShortcutDefinitionList())
		{
			// The map is keyed by display string, so shortcuts with duplicate display strings keep
			// only the last one.
			shortcutDefinitionStringsMap.put(searchClientShortCutDefinition.getDisplayString(), searchClientShortCutDefinition);
		}
		initSelection();

		// if it is just one value we dont expect the list to be displayed.
		if (shortcutDefinitionStringsMap.size() == 1)
		{
			clicker.setVisible(false);
			shortCutTextBoxRenderer.setVisible(false);			
		}
		
		String ph = getPlaceholderText();
		if(ph != null)
			renderPlaceholderText(ph);
	}
	
	/** get the placeholder text of the search field */
	protected String getPlaceholderText()
	{
		return placeholder;
	}
	
	/** sets the place holder color */
	public void setPlaceholderColor(String color)
	{
		searchTextFieldControl.setNoteColor(color);
	}
	
	/** Sets the placeholder text shown in the empty search field. */
	public void setPlaceholderText(String placeholder)
	{
		this.placeholder = placeholder;
		searchTextFieldControl.setNoteText(placeholder);
	}
	
	public void setSearchTextBoxTooltip(String searchBoxTooltip)
	{
		this.searchBoxTooltip = searchBoxTooltip;
	}
	
	private void renderPlaceholderText(String placeholderText)
	{
		Widget quickSearchInputElement = searchTextBoxRenderer.getValueWidget();
		
		if (!isRenderPlaceholder() || quickSearchInputElement == null || quickSearchInputElement.getElement() == null)
		{
			return;
		}
		
		CubeDOM.setPlaceHolderText(quickSearchInputElement.getElement(), placeholderText);
		updateNoteColor(quickSearchInputElement);
	}
	
	protected boolean isRenderPlaceholder()
	{
		return renderPlaceholder;
	}
	
	/** Update the place holder text. */
	protected void updatePlaceholderText()
	{
		String ph = getPlaceholderText();
		renderPlaceholderText(ph);
	}

	protected void updateNoteColor(Widget quickSearchInputElement)
	{
		String noteColor = searchTextFieldControl.getNoteColor();
		if (noteColor != null && !noteColor.trim().isEmpty())
		{
			// If the property is set, apply the new color by using a CSS class.
			customPlaceholderStyle = PlaceholderColorManager.acquireColorStyle(noteColor);
			quickSearchInputElement.addStyleName(customPlaceholderStyle);
		}
	}
	
	protected void initSelection()
	{
		if (shortcutDefinitionStringsMap == null || shortcutDefinitionStringsMap.entrySet() == null)
			return;

		// The TreeMap iterates in key order, so the initial selection is the shortcut with the
		// alphabetically smallest display string.
		Iterator<Map.Entry<String, QuickSearchClientShortCutDefinition>> it = shortcutDefinitionStringsMap.entrySet().iterator();
		if (it.hasNext())
		{
			Map.Entry<String, QuickSearchClientShortCutDefinition> entry = it.next();
			if (entry != null && entry.getValue() != null)
				changeSelection(entry.getValue());
		}
	}

	public QuickSearchClientShortCutDefinition getSelectedSortCutDefinition()
	{
		return quickSearchClientShortcutDefinition;
	}

	public TextFieldRenderer getValueWidget()
	{
		return searchTextBoxRenderer;
	}

	/** Set the width of the shortcut field according to the shortcut of the given definition */
	private void setElementSize(QuickSearchClientShortCutDefinition quickSearchClientShortCutDefinition)
	{
		// A fresh control is built for each call so the shared shortCutTextFieldControl keeps its
		// default width of 50.
		TextField control = new TextField();
		
		if (quickSearchClientShortCutDefinition == null)
			return;

		int maxLength = DEFAULT_WIDTH_OF_SHORTCUT;
		String shortCut = quickSearchClientShortCutDefinition.getShortcut();
		if ((shortCut == null) ||  (shortCut.length() == 0))
		{
			maxLength = DEFAULT_WIDTH_OF_SHORTCUT;
		}
		else
		{
			int length = shortCut.length();
			int noUpperCaseLetters = 0;
			char[] uperCaseLetters = shortCut.toCharArray();
			for (char uperCaseLetter : uperCaseLetters)
			{
				if (Character.isUpperCase(uperCaseLetter))
					noUpperCaseLetters = noUpperCaseLetters + 1;
			}
			// When the length of shortCut has only 5 letters and all are uppercase letters
			if(length == 5 && noUpperCaseLetters == 5)
			{
				// Exactly five upper-case letters get a fixed 55 px instead of 5 * 11 = 55; both
				// give the same width.
				maxLength = DEFAULT_WIDTH_OF_SHORTCUT + 5;
			}
			// When the length of shortCut is >= 5 and it contains at least 5 uppercase letters
			else if (length >= 5 && noUpperCaseLetters >= 5)
			{
				// Five or more upper-case letters with a longer text widen at 11 px per character,
				// e.g. "ABCDEF" gives 6 * 11 = 66 px; the result is capped at
				// LARGEST_WIDTH_OF_SHORTCUT below.
				maxLength = length * 11;
			}
			// When the length of shortCut is >= 5 and it contains less uppercase letters
			else if (length >= 5)
			{
				// Five or more characters with fewer than five upper-case letters widen at 9 px
				// per character, e.g. "abcdefgh" gives 8 * 9 = 72 px, and "abcdefghijklm" gives
				// 117 px, which the cap reduces to 110.
				maxLength = length * 9 ; 
			}
			// When the length of shortCut has < 5
			else if (length < 5)
			{
				maxLength = DEFAULT_WIDTH_OF_SHORTCUT;
			}
		}

		// The width never exceeds 110 px, whatever the shortcut length.
		if (maxLength > LARGEST_WIDTH_OF_SHORTCUT)
		{
			maxLength = LARGEST_WIDTH_OF_SHORTCUT;
		}
		// setElementSize returns before this point for a null definition, leaving the previous
		// width in place.
		control.setWidth(maxLength);
		control.setHeight(HEIGHT_OF_SHORTCUT);
		
		shortCutTextBoxRenderer.update(control);
	}

	/** Change selection */
	protected void changeSelection(QuickSearchClientShortCutDefinition d)
	{
		// Re-selecting the same definition keeps the current text and settings; the automation ids
		// are refreshed either way.
		if (quickSearchClientShortcutDefinition == null || !quickSearchClientShortcutDefinition.equals(d))
		{
			selectShortCutDefinition(d);
		}
		setGUIResourceIds();
	}

	/** Initialize the ui elements and validations etc. taking the actual selected shortcut definition into consideration.
	 * @param quickSearchClientShortcutDefinition the actual shortcutDefinition
	 */
	private void selectShortCutDefinition(QuickSearchClientShortCutDefinition quickSearchClientShortcutDefinition)
	{
		// Set the length and height for shortcut field depends on quicksearchclientshortcutdefinition
		setElementSize(quickSearchClientShortcutDefinition);
		// sets the firstTimeTextProposalSearch to true if select other shortcut definition
		// and this flag makes a single use if another shortcut definition used.
		setFirstTimeTextProposalSearch(true);		
		
		// Settings belong to the previous shortcut and must be reloaded or rebuilt from the cache
		// for the new one.
		settingsView = null;
		// The former definition and the current text are captured before the field is replaced,
		// because canReuseCurrentSearchValue compares against them.
		QuickSearchClientShortCutDefinition formerQuickSearchClientShortcutDefinition = this.quickSearchClientShortcutDefinition;
		String searchTextStr = searchTextBoxRenderer.getValue();

		this.quickSearchClientShortcutDefinition = quickSearchClientShortcutDefinition;
		if (quickSearchClientShortcutDefinition != null)
		{
			updateQuickSearch(quickSearchClientShortcutDefinition);
			boolean isPrevValueStillValid = canReuseCurrentSearchValue(quickSearchClientShortcutDefinition, formerQuickSearchClientShortcutDefinition);

			if (!isPrevValueStillValid)
				searchTextBoxRenderer.setValue("");

			// Set the length value into quick search text field
			searchTextFieldControl.setMaxLength(quickSearchClientShortcutDefinition.getMaxLengthForValue());

			searchTextBoxRenderer.setValidationType(quickSearchClientShortcutDefinition.getValidationType());

			// Set shortcut label
			String label = quickSearchClientShortcutDefinition.getDisplayString();
			shortCutTextBoxRenderer.setValue(label);
			setUserTypedInShortCutfieldText(label);
			// Update search box tooltip, either from SCD or from search box tooltip property
			updateSearchBoxTooltip();
			shortCutTextBoxRenderer.setTitle(getShortCutTextBoxTooltip());
			
			// clear suggest box
			if (searchTextBoxRenderer.getValueWidget() instanceof TextBox)
			{
				TextBox txt = (TextBox) searchTextBoxRenderer.getValueWidget();
				if (txt.getParent() instanceof CubeSuggestBox)
				{
					CubeSuggestBox cb = (CubeSuggestBox) txt.getParent();
					// A null oracle drops the proposals of the former shortcut so they are not
					// offered for the new one.
					cb.setOracle(null);
				}
			}
			// update() rebuilds the field from the control, so the kept text is restored only
			// afterwards; otherwise the rebuild would lose it.
			searchTextBoxRenderer.update(searchTextFieldControl);

			if (isPrevValueStillValid)
				searchTextBoxRenderer.setValue(searchTextStr);

			// The callbacks above can refill settingsView, so it is cleared again here so that the
			// next settings request goes to the newly selected shortcut.
			settingsView = null; // make sure, next settings request is sent to new shortcut!
		}
		else
		{
			selectionEmpty();
		}
	}

	/**
	 * Returns <code>true</code> if the current search value can be used for the passed search definition.
	 * 
	 * @param newDefinition - the new shortcut definition which should be activated
	 * @param formerQuickSearchClientShortcutDefinition - the shortcut definition that was active so far
	 * @return if the current value can be kept
	 */
	protected boolean canReuseCurrentSearchValue(QuickSearchClientShortCutDefinition newDefinition, QuickSearchClientShortCutDefinition formerQuickSearchClientShortcutDefinition)
	{
		int maxLength = newDefinition.getMaxLengthForValue();
		FieldValidationType fieldValidationType = newDefinition.getValidationType();

		// Check if the old value is still valid for setting the definition via
		// the shortcut
		boolean isPrevValueStillValid = false;
		if (formerQuickSearchClientShortcutDefinition != null)
		{
			FieldValidationType formerFieldValidationType = formerQuickSearchClientShortcutDefinition.getValidationType();
			String prevValue = searchTextBoxRenderer.getValue();
			// The text survives only when the validation type is identical and the text fits
			// within the new maximum length; without a former definition it is always cleared.
			isPrevValueStillValid = (formerFieldValidationType == fieldValidationType && prevValue != null && (prevValue.length() <= maxLength));
		}
		return isPrevValueStillValid;
	}
	
	/** Updates the search box tooltip if current QSD changes */
	public void updateSearchBoxTooltip()
	{
		searchTextBoxRenderer.setTitle(getSearchTextBoxTooltip());
	}
	
	/** Returns the tooltip for the shortCut text box, if no shortcut definition is set, an empty String is returned
	 * @return Tooltip or String empty
	 */
	protected String getShortCutTextBoxTooltip()
	{
		String toolTipText;
		if (quickSearchClientShortcutDefinition == null)
		{
			toolTipText = "";
		}
		else
		{
			toolTipText = quickSearchClientShortcutDefinition.getToolTipText();
		}
		return toolTipText;
	}
	
	/** Returns the tooltip for the search text box
	 * @return Tooltip or String empty
	 */
	protected String getSearchTextBoxTooltip()
	{
		// If there is a custom tooltip, use that first
		if (searchBoxTooltip != null && !searchBoxTooltip.isEmpty())
		{
			return searchBoxTooltip;
		}
		
		// Else, get the tooltip text from the current shortcut definition
		return getShortCutTextBoxTooltip();
	}
	
	/**
	 * @param val the render placeholder property value
	 */
	public void setRenderPlaceholder(boolean val)
	{
		this.renderPlaceholder = val;
	}
		
	/** Set the values to empty etc in case of a selection is empty */
	private void selectionEmpty()
	{
		shortCutTextBoxRenderer.setValue("");
		// This clears the widget's own title, not the tooltips of the text fields.
		setTitle("");
	}

	/** Reset the widget to default. */
	public void reset()
	{
		// The typed text is cleared before selectShortCut, which then stores the current shortcut
		// field value in its place.
		this.userTypedInShortCutfieldText = null;
		searchTextBoxRenderer.setValue("");
		selectShortCut();
	}

	/**
	 * Callback for adjusting quick search client definition to support dynamic shortcut values
	 * 
	 * @param quickSearchClientShortcutDefinition the shortcut definition
	 */
	protected void updateQuickSearch(QuickSearchClientShortCutDefinition quickSearchClientShortcutDefinition)
	{
		// Default do nothing		
	}
	
	/** Get the subSession
	 * @return the subSession.
	 */
	public String getSubSession()
	{
		return subSession;
	}
	
	/** 
	 * {@inheritDoc}
	 * Used for clicking on: quicksearch start button, shortcut selector
	 */
	@Override
	public void onClick(ClickEvent event)
	{
		if (!isEnabled())
		{
			return;
		}
		
		if (event.getSource().equals(quickSearchImage))
		{
			executeAction(
				new ExecuteHandler()
				{
					
					@Override
					public void execute()
					{
						performSearchActionInternal();
					}
				}, false);

		}
		else if (event.getSource().equals(clicker))
		{
			showSuggestBox();
		}
	}

	/**
	 * Make validation of the searchTextBox and execute the given search action, if no search shortcut definition or  quicksearchclientdefinition available
	 * show suggestbox with all available shortcut definitions of quicksearchclient definitions.
	 * 
	 * @param executeHandler - contains the code that should be executed upon successful validation
	 * @param completeUserInput - whether the user input is completed before validation
	 */
	private void executeAction(final ExecuteHandler executeHandler, boolean completeUserInput)
	{
		if (quickSearchClientShortcutDefinition == null || quickSearchClientDefinition == null)
		{
			showSuggestBox();
			return;
		}
		else if(!quickSearchClientShortcutDefinition.getDisplayString().equals(getUserTypedInShortCutfieldText()))
		{
			return;
		}		
		
		// check selection before executeHandler, otherwise no selection if clicker clicked without blurring shortcutbox
		selectShortCut();		
		
		if (completeUserInput)
		{
			searchTextBoxRenderer.completeUserInput();
		}
		final String query = searchTextBoxRenderer.getValue();
		// An empty query is never sent for validation; focus returns to the search field instead.
		if (query != null && !query.isEmpty())
		{
			// The search runs only from the validation callback, and only when the server reports
			// no validation errors.
			validateQSstring(quickSearchClientShortcutDefinition.getId(), query, executeHandler);
			
		}
		else
		{
			setFocusInSearchField();
		}
		
	}
	
	/**
	 * Sets the focus in the search field
	 */
	public void setFocusInSearchField()
	{
		searchTextBoxRenderer.setFocus(true);		
	}
	
	/**
	 * Show the suggestion menu
	 */
	private void showSuggestBox()
	{
		final TextBox valueWidget = (TextBox) shortCutTextBoxRenderer.getValueWidget();
		valueWidget.setFocus(true);
		// This assumes the shortcut text box is wrapped in a CubeSuggestBox; the popup is
		// positioned under the shortcut field with the height of the whole widget.
		final CubeSuggestBox txt = (CubeSuggestBox) valueWidget.getParent();		
		txt.setPositionhandler(new CubeSuggestBox.CubeSuggestBoxReferencePosition()
		{
			
			@Override
			protected int getAbsoluteLeft()
			{				
				return shortCutTextBoxRenderer.getAbsoluteLeft();
			}

			@Override
			protected int getAbsoluteTop()
			{				
				return main.getAbsoluteTop();
			}
			
			@Override
			public int getOffsetWidth()
			{
				return shortCutTextBoxRenderer.getOffsetWidth();
			}
			
			@Override
			public int getOffsetHeight()
			{
				return main.getElement().getClientHeight();
			}
		});
			
		// show all shortcuts regardless of the current shortcut text
		setHideShortcutText(true);
		shortcutProposalHandler.onActivateProposals(txt);
		txt.getSuggestionPopup().addStyleName(getSuggestionPopupStylename());
	}
	
	/** 
	 * Gets the style name of popup suggestions.
	 *
	 * @return the style name 
	 */
	protected String getSuggestionPopupStylename()
	{
		return "quicksearch-view-table-pop-up";
	}
	
	/** Sets proper automation ids for some quick search components */
	private void setGUIResourceIds()
	{
		GUIResourceIDHelper.setControlId(searchTextBoxRenderer.getTextBox(), getName() + "_"+ GUIResourceIDHelper.getGUIResourceIDs().QS_INPUT(), GUIResourceIDHelper.ControlType.EditBox);
		GUIResourceIDHelper.setControlId(shortCutTextBoxRenderer.getTextBox(), getName() + "_"+ GUIResourceIDHelper.getGUIResourceIDs().QS_SHORTCUTS(), GUIResourceIDHelper.ControlType.EditBox);
		GUIResourceIDHelper.setImageId(quickSearchImage, getName() + "_"+ GUIResourceIDHelper.getGUIResourceIDs().QS_INPUT());
		GUIResourceIDHelper.setControlId(clicker.getElement(), getName() + "_"+ GUIResourceIDHelper.getGUIResourceIDs().QS_SHORTCUTS(), GUIResourceIDHelper.ControlType.Icon);
	}

	/**
	 * Gets the name of QS for setting automation id
	 * @return String
	 */
	protected String getName()
	{
		return GUIResourceIDHelper.getGUIResourceIDs().QS_GLOBAL();
	}

	/** Returns whether this is the global quick search. */
	public boolean isGlobalQS()
	{
		return globalQS;
	}

	/** @see #isGlobalQS() */
	public void setGlobalQS(boolean globalQS)
	{
		this.globalQS = globalQS;
	}
	
	/** Determines whether the error message for exceptions under proposal handler should be opened or not **/
	public boolean isShowExceptionDialog()
	{
		return showExceptionDialog;
	}

	/**
	* Sets the flag showExceptionDialog which enables the opening/disabling of error message dialog
	 */
	public void setShowExceptionDialog(boolean showExceptionDialog)
	{
		this.showExceptionDialog = showExceptionDialog;
	}

	/** Determines whether the text proposal search is performed for first time or not */
	public boolean isFirstTimeTextProposalSearch()
	{
		return firstTimeTextProposalSearch;
	}

	/**
	 * Sets the flag for first time text proposal search.This enables the opening of suggestionMenu dialog of TextField
	 */
	public void setFirstTimeTextProposalSearch(boolean firstTimeTextProposalSearch)
	{
		this.firstTimeTextProposalSearch = firstTimeTextProposalSearch;
	}

	/** Returns whether shortcutText should be hidden or not **/
	public boolean isHideShortcutText()
	{
		return hideShortcutText;
	}

	/**
	 * Determine whether shortcutText should be hidden or not
	 */
	public void setHideShortcutText(boolean hideShortcutText)
	{
		this.hideShortcutText = hideShortcutText;
	}

	/** Returns the quick search custom settings per shortcut definition id */
	public Map<String, QuickSearchClientCacheObject> getQuickSearchPreferences()
	{
		return quickSearchPreferences;
	}

	/**
	 * set the quick search custom settings for each qs settings
	 */
	public void setQuickSearchPreferences(Map<String, QuickSearchClientCacheObject> quickSearchPreferences)
	{
		this.quickSearchPreferences = quickSearchPreferences;
	}	
	
	/** Returns the shortCutfield text user has typed in, after activating suggestionMenu*/
	public String getUserTypedInShortCutfieldText()
	{
		return userTypedInShortCutfieldText;
	}

	/**Stores the text user has typed in shortcutfield, useful, when user first filters and then clicks searchtextfield for searching things*/
	public void setUserTypedInShortCutfieldText(String userTypedInShortCutfieldText)
	{
		this.userTypedInShortCutfieldText = userTypedInShortCutfieldText;
	}
	/** Returns the quick search client definition.
	 * @return the quick search client definition
	 */
	public QuickSearchClientDefinition getQuickSearchClientDefinition(){
		return quickSearchClientDefinition;
	}
	
	public void setEnabled(boolean enabled)
	{
		// Repeated calls with the same state do not rebuild the fields.
		if(isEnabled() == enabled)
			return;
		this.enabled = enabled;
		
		searchTextFieldControl.setEnabled(enabled);
		searchTextBoxRenderer.update(searchTextFieldControl);
		shortCutTextFieldControl.setEnabled(enabled);
		shortCutTextBoxRenderer.update(shortCutTextFieldControl);
	}
	
	public boolean isEnabled()
	{
		return enabled;
	}

	@Override
	public void destroy()
	{
		// After destroy the renderers and handlers are null, so later events or calls on this view
		// would fail.
		MemoryCleaner.clearReferences(quickSearchPreferences, shortcutDefinitionStringsMap, searchTextBoxRenderer, shortCutTextBoxRenderer);
		// reset anything
		quickSearchClientShortcutDefinition = null;
		searchTextBoxRenderer = null;
		shortCutTextBoxRenderer = null;
		searchTextProposalHandler = null;
		shortcutProposalHandler = null;
		quickSearchClientDefinition = null;
		settingsView = null;
	}
	
	@Override
	protected void onDetach()
	{
		super.onDetach();
		
		// The colour style acquired in updateNoteColor is released on detach; it is acquired again
		// only when the placeholder is rendered again.
		PlaceholderColorManager.freeColorStyle(customPlaceholderStyle);
	}
	
	/** 
	 * Retrieve the value of the suggestion box used in auto-complete proposals
	 * 
	 * @param box - the suggestion box to retrieve value from
	 * @return the trimmed value 
	 */
	protected String getSearchValueForSuggestions(CubeSuggestBox box)
	{
		return box.getText().trim();
	}
	
}
