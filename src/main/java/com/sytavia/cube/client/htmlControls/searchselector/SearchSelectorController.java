package com.sytavia.cube.client.htmlControls.searchselector;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.api.controls.ISearchSelector;
import com.sytavia.cube.client.common.mask.ControlValueChangedHandler;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.common.mask.MaskRendererInsideTabbedDlg;
import com.sytavia.cube.client.controls.Control;
import com.sytavia.cube.client.controls.ControlsTransferObject;
import com.sytavia.cube.client.controls.TabbedControl;
import com.sytavia.cube.client.htmlControls.ControlRenderer;
import com.sytavia.cube.client.htmlControls.CubeControlWidget;
import com.sytavia.cube.client.htmlControls.searchselector.dialog.ISearchResultSelectorDialog;
import com.sytavia.cube.client.htmlControls.searchselector.mapper.IMappedSearchTemplate;
import com.sytavia.cube.client.htmlControls.tabbedControl.TabbedDlgControlRenderer;
import com.sytavia.cube.client.htmlControls.tabbedControl.TabbedDlgCubeTab;
import com.sytavia.cube.client.htmlControls.tabbedControl.TabbedDlgTransferTab;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.MappedSearchView;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.client.objects.actions.SelectorDialogScriptingAction;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cubeHelper.client.logger.LogLevel;
import com.sytavia.cubeHelper.client.scripting.MessageActionView;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeHelper.client.ui.validation.IHasAutoComplete;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Controller for search selector to show dialog if necessary and load results from server.
 *
 *
 */
public class SearchSelectorController {

  /**
   * Lazily created singleton with no locking, which relies on the single-threaded browser client.
   */
  private static SearchSelectorController instance = null;

  private SearchSelectorController() {
  }

  public static SearchSelectorController get() {
    if (instance == null) {
      instance = new SearchSelectorController();
    }
    return instance;
  }

  /**
   * Lets a caller attach a follow-up after the update has already completed; the runnable then
   * runs immediately and runs at most once.
   */
  public class UpdatePromise {
    private Runnable onFinished;
    boolean finished = false;

    public void setOnFinished(Runnable runnable) {
      this.onFinished = runnable;
      // Covers the case where the update finished synchronously before the caller registered its
      // runnable.
      if (finished) {
        finished();
      }
    }

    protected void fail() {
      finished();
    }

    protected void success() {
      finished();
    }

    protected void finished() {
      finished = true;
      if (onFinished != null) {
        onFinished.run();
        // Cleared after running so a later finished call cannot run it twice.
        onFinished = null;
      }
    }

  }

  /**
   * Executes {@link IMappedSearchTemplate#executeMappedSearch(CubeAsyncCallback)} and handles the results.
   *
   * @param mappedSearch
   *          search template to execute
   */

  public void executeSearch(final IMappedSearchTemplate mappedSearch) {
    if (mappedSearch == null) {
      return;
    }
    if (mappedSearch.isDisabled()) {
      return; // guard against repeated clicks
    }
    // The disabled flag blocks repeated clicks until the server answers; both callbacks reset it.
    mappedSearch.setDisabled(true);
    MainEntryPoint.showPleaseWait(0);
    mappedSearch.executeMappedSearch(new CubeAsyncCallback<MappedSearchView>() {
      @Override
      public void onSuccess(MappedSearchView result) {
        if (result != null) {
          handleSearchResult(result, mappedSearch);
        }
        MainEntryPoint.hidePleaseWait();
        if (mappedSearch != null) {
          mappedSearch.setDisabled(false);
        }
      }

      @Override
      public void onFailure(Throwable caught) {
        // On failure the wait indicator is not hidden here; only the success path calls
        // hidePleaseWait.
        super.onFailure(caught);
        if (mappedSearch != null) {
          mappedSearch.setDisabled(false);
        }
      }

    });
  }

  /**
   * Handle {@link MappedSearchView}.
   *
   * @param result
   *          result view of the executed search
   * @param mappedSearch
   *          which contains the control with configuration
   */
  protected void handleSearchResult(MappedSearchView result, final IMappedSearchTemplate mappedSearch) {

    // Manage result
    if (result.isLetUserChooseResult()) {
      // Create Dialog
      final ISearchResultSelectorDialog dialog = mappedSearch.createSelectorDialog(result);

      if (dialog != null) {
        ISearchSelector control = mappedSearch.getControl();

        // handle scripting if existing
        if (control instanceof Control && ((Control) control).isScriptingAvailable()) {
          addDialogScripting(dialog, mappedSearch);
        }

        // letUserChooseDocument method which execute the final step in all cases
        dialog.letUserChooseDocument(result, new CubeAsyncCallback<String>() {
          @Override
          public void onSuccess(String selectedInformationObjectId) {
            // A null or empty id means the user cancelled or scripting stopped the selection, so
            // nothing is updated.
            if (selectedInformationObjectId != null && !selectedInformationObjectId.isEmpty()) {
              String resultTabSession = dialog.getResultTabSession();
              UpdatePromise finished = updateControlsFromSelectedId(selectedInformationObjectId, mappedSearch, result,
                  resultTabSession);
              // The dialog results are cleared only once the controls have been updated or the
              // update has failed.
              finished.setOnFinished(dialog::clearResults);
            }
          }
        }, isOutputDisabled(control));
      } else {
        MainEntryPoint.logError(LogLevel.ERROR, "dialog could not be created", new Exception());
      }
    } else {
      // Zero hits show an info message; any other count without user choice applies the prefetched
      // result directly.
      if (result.getTotal() == 0) {
        ExceptionDialog.showMessage(MessageActionView.EnumMessageType.INFO, null,
            Intl.getIntl().TXT_NO_RESULTS()); // No results found
      } else {
        applyPrefetchedResultWithoutDialog(result, mappedSearch); // object id + control values are returned
      }
    }
  }

  /**
   * Apply prefetched result without showing a dialog. (Still scripting is handled if necessary)
   *
   * @param result
   *          needed information to continue with mapping selected document (either {@link MappedSearchView#getResultValueControls()} or
   *          {@link MappedSearchView#getPreFetchedInformationObjectId()}
   * @param mappedSearch
   *          which contains the control with configuration
   *
   */
  private void applyPrefetchedResultWithoutDialog(final MappedSearchView result,
      final IMappedSearchTemplate mappedSearch) {
    ISearchSelector control = mappedSearch.getControl();

    // handle scripting if existing
    if (control instanceof Control && ((Control) control).isScriptingAvailable()) {
      // With scripting, the script may change or suppress the prefetched id, so values may be
      // fetched again for a different id.
      handleOnSelectScripting(mappedSearch, result.getPreFetchedInformationObjectId(), new CubeAsyncCallback<String>() {
        @Override
        public void onSuccess(String informationObjectId) {
          if (informationObjectId != null && !informationObjectId.isEmpty()) {
            updateControlsFromSelectedId(informationObjectId, mappedSearch, result, null);
          }
        }
      });
    } else {
      // Without scripting, the prefetched control values are applied as is.
      updateControlsFromSearchResult(result.getResultValueControls(), mappedSearch);
    }

  }

  /**
   * Adds the scripting to the given dialog
   *
   * @param resultDialog
   *          the dialog to use
   * @param template
   *          the search template
   */
  protected void addDialogScripting(ISearchResultSelectorDialog resultDialog, final IMappedSearchTemplate template) {
    resultDialog.setOnSelectHandler((dialog, searchobjectId, asyncCallback) -> {
      handleOnSelectScripting(template, searchobjectId, asyncCallback);
    });
    // Scripting on cancel button
    resultDialog.setCancelHandler((dialog, asyncCallback) -> {
      handleCancelScripting(template, asyncCallback);
    });
  }

  /**
   * Handles the scripting for on select (or when prefetched or returned an object resultID)
   *
   * @param mappedSearch
   *          the used search template
   * @param searchobjectId
   *          the object id
   * @param asyncCallback
   *          the result callback with the (maybe modified) object ID
   */
  protected void handleOnSelectScripting(final IMappedSearchTemplate mappedSearch, String searchobjectId,
                                         final AsyncCallback<String> asyncCallback) {
    MaskRenderer sourceMask = mappedSearch.getSourceMask();
    // Call scripting action
    String sourceTabSession = sourceMask == null ? null : sourceMask.getTabSessionName();
    SelectorDialogScriptingAction scriptingAction =
        new SelectorDialogScriptingAction(SelectorDialogScriptingAction.ConfirmActionType.OK,
            searchobjectId, sourceTabSession);

    ControlValueChangedHandler.executeChanged((Control) mappedSearch.getControl(), sourceMask, scriptingAction,
        ControlValueChangedHandler.ExecuteLevel.SCRIPTING, new CubeAsyncCallback<ScriptingActionObject>() {
          @Override
          public void onSuccess(ScriptingActionObject result) {
            if (result instanceof SelectorDialogScriptingAction) {
              ScriptingActionView scriptingActionView = result.getScriptingActionView();
              String resultID = null;
              // When the script asks to stop further action, null is passed on, which callers
              // treat as no selection.
              if (scriptingActionView == null || !scriptingActionView.isStopFurtherAction()) {
                resultID = ((SelectorDialogScriptingAction) result).getSelectedId();
              }
              // A result of another type never calls asyncCallback, so the caller is left waiting.
              asyncCallback.onSuccess(resultID);
            }
          }

          @Override
          public void onFailure(Throwable caught) {
            // The caller is notified before the default failure handling runs.
            asyncCallback.onFailure(caught);
            super.onFailure(caught);
          }
        });
  }

  /**
   * Handles the scripting for cancel
   *
   * @param mappedSearch
   *          the used search template
   * @param asyncCallback
   *          the result callback with the (maybe modified) cancel action
   */
  protected void handleCancelScripting(final IMappedSearchTemplate mappedSearch, final AsyncCallback<Boolean> asyncCallback) {
    SelectorDialogScriptingAction scriptingAction = new SelectorDialogScriptingAction();
    scriptingAction.setActionType(SelectorDialogScriptingAction.ConfirmActionType.CANCEL);
    MaskRenderer sourceMask = mappedSearch.getSourceMask();
    String tabSession = sourceMask == null ? null : sourceMask.getTabSessionName();
    scriptingAction.setParentTabSession(tabSession);
    scriptingAction.setCancelFromControl(true);

    ControlValueChangedHandler.executeChanged((Control) mappedSearch.getControl(), mappedSearch.getSourceMask(),
        scriptingAction, ControlValueChangedHandler.ExecuteLevel.SCRIPTING,
        new CubeAsyncCallback<ScriptingActionObject>() {
          @Override
          public void onSuccess(ScriptingActionObject result) {
            if (result instanceof SelectorDialogScriptingAction) {
              boolean confirm = true;
              ScriptingActionView scriptingActionView = result.getScriptingActionView();
              // Cancel is confirmed unless the script explicitly stops further action.
              if (scriptingActionView != null && scriptingActionView.isStopFurtherAction()) {
                confirm = false;
              }
              asyncCallback.onSuccess(confirm);
            }
          }

          @Override
          public void onFailure(Throwable caught) {
            asyncCallback.onFailure(caught);
            super.onFailure(caught);
          }
        });
  }

  /**
   * Updates values, saving and display based on {@link ControlsTransferObject}.
   *
   * @param controlsTransferObject
   *          transfer object containing values for target controls
   * @param mappedSearch
   *          /template used for action
   */
  private void updateControlsFromSearchResult(ControlsTransferObject controlsTransferObject,
      IMappedSearchTemplate mappedSearch) {
    if (controlsTransferObject == null) {
      return;
    }

    adoptMappedValues(controlsTransferObject, mappedSearch.getControl(), mappedSearch.getSourceMask());
  }

  /**
   * Fetch result values of selected document and update both values of target controls and target saving.
   *
   * @param informationObjectId
   *          object id of selected document
   * @param mappedSearch
   *          /template used for action
   * @param view
   *          contains prefetched results
   * @param resultTabSession
   *          the result tab session
   * @return update promise
   */

  private UpdatePromise updateControlsFromSelectedId(final String informationObjectId,
      final IMappedSearchTemplate mappedSearch, final MappedSearchView view, final String resultTabSession) {
    final UpdatePromise updatePromise = new UpdatePromise();

    CubeAsyncCallback<ControlsTransferObject> callback = new CubeAsyncCallback<ControlsTransferObject>() {
      @Override
      public void onSuccess(ControlsTransferObject values) {
        MainEntryPoint.hidePleaseWait();

        updateControlsFromSearchResult(values, mappedSearch);
        updatePromise.success();
      }

      @Override
      public void onFailure(Throwable caught) {
        super.onFailure(caught);
        updatePromise.fail();
      }
    };

    // Nothing to update when no dialog exists for the tab session anymore

    String tabSession = mappedSearch.getSourceMask().getTabSessionName();

    // When the source dialog has been closed meanwhile, nothing is updated and the promise fails
    // at once.
    if (MainEntryPoint.get().getCache().getDialog(tabSession) == null) {
      updatePromise.fail();
    } else {
      // Update mapped controls values
      MainEntryPoint.showPleaseWait(0);
      // When the selected id matches the prefetched one, the stored values are used without a
      // server call.
      if (informationObjectId != null && informationObjectId.equals(view.getPreFetchedInformationObjectId())) {
        // This calls the callback directly, so the promise is already finished when it is
        // returned.
        callback.onSuccess(view.getResultValueControls()); // use prefetched values

      } else {
        String requestID = MainEntryPoint.get().getCache().getSubSessionName(null);
        Settings.getDMSService().getValuesForMaskControls(informationObjectId, mappedSearch.getControl().getId(),
            requestID, tabSession, resultTabSession, callback);
      }
    }

    return updatePromise;
  }

  /**
   * Sets new values for controls given by <code>valueMapping</code> from transfer object.
   *
   * @param object
   *          transfer object with result values
   * @param control
   *          the search control
   * @param sourceMask
   *          mask to update controls and save with it
   */
  public void adoptMappedValues(ControlsTransferObject object, ISearchSelector control,
      MaskRenderer sourceMask) {
    // Disabled or read-only selectors never write to their target controls.
    if (!isOutputDisabled(control)) {
      // safe copy IDs because they might be modified
      List<String> controlIDs = new ArrayList<String>();
      // The ID list is copied because updateMappedControls removes entries while it works.
      controlIDs.addAll(control.getOutputTargetIds());
      if (!controlIDs.isEmpty()) {
        // Update mapped controls widgets
        updateMappedControls(controlIDs, sourceMask, object.getControls());
      }
    }
  }

  /**
   * Reset mapped target controls and mapped save field targets from auto complete definition due to property in search selector control configuration.
   *
   * @param control
   *          search selector control
   * @param sourceMask
   *          mask rendered in {@link MaskRenderer}.
   * @param useInitialValues
   *          if <code>true</code> control values are reset using initial values send with the page, otherwise default control values provided by the server are
   *          applied (see saving of corresponding control)
   */
  public void executeReset(final ISearchSelector control, final MaskRenderer sourceMask, boolean useInitialValues) {
    // A null target list counts as a configuration without targets, so nothing is reset.
    if (control.getOutputTargetIds() == null) {
      // Nothing to do, wrong configuration
      return;
    }

    if (useInitialValues) {
      // Initial values come from the page itself, so no server call is needed.
      ControlsTransferObject prevValuesForControls = sourceMask.getInitialControlValues();
      adoptMappedValues(prevValuesForControls, control, sourceMask);
    } else {
      // Reload reset values for the controls from the server.
      String requestID = MainEntryPoint.get().getCache().getSubSessionName(null);
      MainEntryPoint.showPleaseWait(0);
      Settings.getDMSService().getResetValuesForMaskControls(control.getId(), requestID,
          sourceMask.getTabSessionName(), null,
          new CubeAsyncCallback<ControlsTransferObject>() {
            @Override
            public void onSuccess(ControlsTransferObject result) {
              adoptMappedValues(result, control, sourceMask);
              MainEntryPoint.hidePleaseWait();
            }
          });
    }
  }

  /**
   * Find corresponding mask control for each web control entry in target control values list and update control.
   *
   * @param controlsTransferObject
   *          server values
   * @param maskRenderer
   *          mask with corresponding controls.
   *          <p>
   *          <strong>note:</strong> If control for some controlValue is not found, only found controlValues are processed.
   */
  protected void updateTargetControls(ControlsTransferObject controlsTransferObject, MaskRenderer maskRenderer) {
    // Controls that have no widget in the mask are skipped silently.
    for (Control control : controlsTransferObject.getControls()) {
      String controlID = control.getHtmlId();
      CubeControlWidget cQCubeControl = maskRenderer.getControlWidget(controlID);
      if (cQCubeControl == null) {
        // Error case, e.g. control is not available
        continue;
      }
      // Update control (e.g. Value of widget, lookup-values)
      if (cQCubeControl.getControlRenderer() != null) {
        updateControlByValue(controlID, control, maskRenderer);
      }
    }
  }

  /**
   * Updates each control widget given by <code>mappedControlIds</code>.
   * <p>
   * If there are any configuration errors those problems are reported to the user.
   *
   * @param mappedControlIds
   *          List of all mapped widget ids to be updated
   * @param maskRenderer
   *          mask renderer containing controls to update
   * @param controls
   *          list of control values from server
   */
  protected void updateMappedControls(List<String> mappedControlIds, MaskRenderer maskRenderer, List<Control> controls) {
    // Ensures the configuration error is shown at most once per update, even when several IDs are
    // null.
    boolean showConfigurationError = false;
    for (Control control : controls) {
      // Search mapped control id in control to find controlElement

      if (control instanceof TabbedControl) {
        // Tabbed controls are looked up in the parent mask when this mask is inside a tabbed
        // dialog.
        MaskRenderer tabMaskRenderer = maskRenderer;
        if ((tabMaskRenderer instanceof MaskRendererInsideTabbedDlg)
            && (((MaskRendererInsideTabbedDlg) tabMaskRenderer).getParentMaskRenderer() != null)) {
          tabMaskRenderer = ((MaskRendererInsideTabbedDlg) tabMaskRenderer).getParentMaskRenderer();
        }
        updateMappedTabControls((TabbedControl) control, mappedControlIds, tabMaskRenderer);
      } else {
        for (ListIterator<String> iterator = mappedControlIds.listIterator(); iterator.hasNext();) {
          String currentId = iterator.next();
          if (currentId == null) {
            if (!showConfigurationError) {
              showConfigurationError = true;
              MainEntryPoint.get().showErrorMessage(Intl.getIntl().ERR_CONFIGURATION_ERROR(), 0);
            }
            // A null ID is removed and the iterator is stepped back, so the next next call returns
            // the following ID and none is skipped.
            iterator.remove();
            if (iterator.hasPrevious()) {
              iterator.previous();
            }
          } else if (currentId.equals(control.getHtmlId())) {
            updateControl(currentId, control, maskRenderer); // here the search result itself is updated in the field
            // Each matched ID is removed, so a target gets the first value for it, and the shared
            // list tracks which targets still need a value.
            iterator.remove();
            // The break happens only while other IDs remain; once the list is empty, the outer
            // check ends the loop.
            if (!mappedControlIds.isEmpty()) {
              break;
            }
          }
        }
        if (mappedControlIds.isEmpty()) {
          break;
        }
      }
    }
  }

  private void updateMappedTabControls(TabbedControl tabbedControl, List<String> mappedControlIds,
      MaskRenderer maskRenderer) {
    List<TabbedDlgTransferTab> controlTransferTabs = tabbedControl.getTabs();

    for (int i = 0; i < controlTransferTabs.size(); i++) {
      TabbedDlgTransferTab controlTransferTab = controlTransferTabs.get(i);
      CubeControlWidget cQCubeControlWidget = maskRenderer.getCubeControlWidgetMap()
          .get(tabbedControl.getHtmlId());
      TabbedDlgControlRenderer tabbedControlRenderer = (TabbedDlgControlRenderer) cQCubeControlWidget
          .getControlRenderer();
      // Transfer tabs and rendered tabs are matched by index, so both lists must have the same
      // order and length.
      TabbedDlgCubeTab cubeTab = tabbedControlRenderer.getCubeTabs().get(i);

      List<Control> controls = controlTransferTab.getControlsTransferObject().getControls();
      // The same mutable list is passed in, so targets found in one tab are not searched for in
      // later tabs.
      updateMappedControls(mappedControlIds, cubeTab.getMask(), controls);
      if (mappedControlIds.isEmpty()) {
        break;
      }
    }
  }

  private void updateControl(String id, Control control, MaskRenderer maskRenderer) {
    CubeControlWidget cQCubeControl = maskRenderer.getCubeControlWidgetMap().get(id);
    // Update control (e.g. Value of widget, lookup-values)
    updateControlWidget(control, cQCubeControl);
  }

  private void updateControlByValue(String id, Control controlValue, MaskRenderer maskRenderer) {
    CubeControlWidget cQCubeControl = maskRenderer.getControlWidget(id);
    updateControlWidget(controlValue, cQCubeControl);
  }

  protected void updateControlWidget(Control controlValue, CubeControlWidget cQCubeControl) {
    ControlRenderer renderer = cQCubeControl == null ? null : cQCubeControl.getControlRenderer();
    if ((renderer != null) && (controlValue != null)) {
      // A missing widget or null value is ignored without an error.
      renderer.updateThenHighlight(controlValue);

      // complete type ahead fields
      Widget widget = renderer.getValueWidget();
      // Type-ahead fields complete the new value so their display matches the value that was set.
      if (widget instanceof IHasAutoComplete) {
        ((IHasAutoComplete) widget).completeValue();
      }
    }
  }

  private boolean isOutputDisabled(ISearchSelector control) {
    return !control.isEnabled()
        || (control instanceof Control && ((Control) control).isReadOnly());
  }

}
