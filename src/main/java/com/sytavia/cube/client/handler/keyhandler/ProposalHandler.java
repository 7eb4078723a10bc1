/*
 * Fetches value proposals for a mask control and shows them in a suggest box. Ctrl+Space or F2 in
 * the box triggers onActivateProposals, which builds search parameters from the mask's control
 * values and calls the remote getProposals service. On success it loads the returned strings into
 * a new oracle and opens the suggestion list. An Enter pressed while the popup is open is acted on
 * at key up, with selectPopupItemOnKeyUp carrying that state from onKeyDown to onKeyUp.
 */
package com.sytavia.cube.client.handler.keyhandler;

import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.dom.client.KeyDownEvent;
import com.google.gwt.event.dom.client.KeyDownHandler;
import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.event.dom.client.KeyUpHandler;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.CubeSuggestBox;
import com.google.gwt.user.client.ui.CubeSuggestOracle;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.controls.Control;
import com.sytavia.cube.client.controls.proposals.ProposalList;
import com.sytavia.cube.client.controls.proposals.SearchParameters;
import com.sytavia.cube.client.dms.search.SearchMaskTab;
import com.sytavia.cube.client.htmlControls.ProposalsBoxRenderer;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.SettingsView;
import com.sytavia.cubeHelper.client.handler.AbstractProposalHandler;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeHelper.client.ui.validation.FieldValidationBase;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class ProposalHandler extends AbstractProposalHandler implements KeyDownHandler, KeyUpHandler {

	private MaskRenderer renderer;
	private Control control;
	private String tabSession;
	private String newProposalValue;
	private ProposalsBoxRenderer proposalBoxRenderer;
	private boolean selectPopupItemOnKeyUp = false; // enter on an open popup selects the item on key up

	public ProposalHandler(MaskRenderer renderer, Control control,
			String tabSession) {
		this.renderer = renderer;
		this.control = control;
		this.tabSession = tabSession;
	}

	/**
	 * onActivateProposals reads control and renderer, so fetching proposals needs an instance
	 * built with the three-argument constructor.
	 */
	public ProposalHandler() {
		this(null, null, null);
	}

	@Override
	public void onActivateProposals(final CubeSuggestBox txt) {
		onActivateProposals(txt, null);
	}

	public void onActivateProposals(final CubeSuggestBox txt, final ProposalsBoxRenderer proposalsBoxRenderer) {
		// Runs before the enabled and read-only checks, so it takes effect even for controls where
		// no request follows.
		txt.getTextBox().cancelKey();
		if (control.isEnabled() && !control.isReadOnly()) {
			renderer.generateProposalAskMap();
			// If the renderer's proposal value map is null after generateProposalAskMap, nothing
			// is sent and the loader is never shown.
			if (renderer.getPoposalValueMap() != null) {
				SearchParameters searchParameters = new SearchParameters();
				searchParameters.setControl(control);
				CubeTab tab = CubeTab.getCubeTab(tabSession);
				// A search mask tab supplies its own settings. Any other tab gets defaults of 60
				// as maximum duration, a hit limit of 1000 and no date range.
				if (tab instanceof SearchMaskTab) {
					searchParameters
							.setSettings(((SearchMaskTab) tab).getSettingsView());
				} else {
					SettingsView settings = new SettingsView();
					settings.setMaximumDuration(60);
					settings.setHitLimit(1000);
					settings.setStartDate(null);
					settings.setEndDate(null);
					searchParameters.setSettings(settings);
				}
				searchParameters.setStateOfControls(renderer
						.getPoposalValueMap());
				// Both callbacks switch the loader off again, so the loader shown here is hidden
				// whether the request succeeds or fails.
				if (proposalsBoxRenderer != null) {
					proposalsBoxRenderer.showLoader(true);
				}
				Settings.getSednaService().getProposals(
						MainEntryPoint.get().getCache()
								.getSubSessionName(tabSession), tabSession,
						searchParameters, new AsyncCallback<ProposalList>() {

							@Override
							public void onFailure(Throwable caught) {
								MainEntryPoint.showException(caught);
								if (proposalsBoxRenderer != null) {
									proposalsBoxRenderer.showLoader(false);
								}
							}

							@Override
							public void onSuccess(ProposalList result) {
								if (proposalsBoxRenderer != null) {
									proposalsBoxRenderer.showLoader(false);
								}
								if (result != null) {
									// Validation errors are shown before the suggestions are
									// checked, so they appear even when the result holds no
									// suggestions.
									ExceptionDialog.showErrors(Intl.getIntl()
											.ERR_VALIDATION_ERROR(), result
											.getErrors().getValidationErrors());
									String[] values = result.getSuggestions();
									if (values == null) {
										return;
									}
									// A fresh oracle per response replaces the previous
									// suggestions instead of adding to them.
									CubeSuggestOracle oracle = new CubeSuggestOracle();
									for (int i = 0; i < values.length; i++) {
										oracle.add(values[i]);
									}
									txt.setOracle(oracle);
									txt.showSuggestions(txt.getText());
								}
							}
						});
			}
		}
	}

	@Override
	public void onValueChanged() {
	}

	@Override
	public void onKeyUp(KeyUpEvent event) {
		Object sender = event.getSource();
		boolean isInstance = sender != null && sender instanceof CubeSuggestBox;
			
		// Acts only when the preceding key down was Enter on an open popup. The flag is cleared
		// afterwards in every case, so a later key up cannot reuse it.
		if (isInstance && selectPopupItemOnKeyUp) {
			CubeSuggestBox box = (CubeSuggestBox) sender;
			event.stopPropagation();
			box.getSuggestionMenu().doSelectedItemAction();
		}
		selectPopupItemOnKeyUp = false;
	}

	@Override
	public void onKeyDown(KeyDownEvent event) {
		Object sender = event.getSource();
		boolean isInstance = sender != null && sender instanceof CubeSuggestBox;
		// Reset on each key down, so only an Enter whose key down found the popup showing arms the
		// selection.
		selectPopupItemOnKeyUp = false;
		if (isInstance) {
    		int code = event.getNativeEvent().getKeyCode();
    		CubeSuggestBox txt = (CubeSuggestBox) sender;
    		if ((code == KeyCodes.KEY_SPACE && event.isControlKeyDown()) || code == KeyCodes.KEY_F2) {
    		    event.preventDefault();
    			event.stopPropagation();
    			// Passes the renderer set through setProposalBoxRenderer, which may still be null;
    			// in that case no loader is shown.
    			onActivateProposals(txt, proposalBoxRenderer);
    		} else if (code == KeyCodes.KEY_ENTER && txt.getSuggestionPopup().isShowing()) {
    			selectPopupItemOnKeyUp = true;
    			event.stopPropagation();
    		}
		}
	}

	@Override
	public String getNewProposalValue() {
		return newProposalValue;
	}

	@Override
	public void setNewProposalValue(String newProposalValue) {
		this.newProposalValue = newProposalValue;
	}

	public ProposalsBoxRenderer getProposalBoxRenderer() {
		return proposalBoxRenderer;
	}

	public void setProposalBoxRenderer(ProposalsBoxRenderer proposalBoxRenderer) {
		this.proposalBoxRenderer = proposalBoxRenderer;
	}

	@Override
	public FieldValidationBase getFieldValidation() {
		// Delegates to the proposals box renderer and returns null while none is set.
		if(getProposalBoxRenderer() == null) {
			return null;
		}
		return getProposalBoxRenderer().getFieldValidation();
	}
}
