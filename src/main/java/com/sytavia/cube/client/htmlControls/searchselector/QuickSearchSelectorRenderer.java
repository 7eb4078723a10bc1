/*
 * Renders a quick-search selector whose search area is filled asynchronously with a quick-search
 * view. The constructor takes the whitespace settings from the mask renderer and then asks the
 * common service for the quick-search definition in the tab's sub-session. On success,
 * renderQuickSearch builds the view inside the panel from getSearchWidget, adopts the view's text
 * field as the value widget and its note widget as the placeholder, and attaches a
 * QuickSearchMapper. Until that callback arrives quickSearch is null, so render, reset and focus
 * skip every quick-search step. The submit getters read from the value widget when it is a
 * TextFieldRenderer.
 */
package com.sytavia.cube.client.htmlControls.searchselector;

import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.api.controls.IControl;
import com.sytavia.cube.client.api.controls.IQuickSearchSelector;
import com.sytavia.cube.client.common.mask.MaskRenderer;
import com.sytavia.cube.client.common.mask.WhiteSpaceConfiguration;
import com.sytavia.cube.client.controls.Control;
import com.sytavia.cube.client.controls.QuickSearchSelector;
import com.sytavia.cube.client.controls.SearchSelector;
import com.sytavia.cube.client.dms.quicksearch.QuickSearchClientDefinition;
import com.sytavia.cube.client.dms.quicksearch.SearchSelectorQuickSearchView;
import com.sytavia.cube.client.htmlControls.TextFieldRenderer;
import com.sytavia.cube.client.htmlControls.searchselector.mapper.QuickSearchMapper;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;

/**
 * Quick search renderer for {@link QuickSearchSelector}.
 *
 */
public class QuickSearchSelectorRenderer extends SearchSelectorRenderer {

  private SimplePanel label;
  private SearchSelectorQuickSearchView quickSearch;
  private Widget placeholderWidget = null;

  public QuickSearchSelectorRenderer(final QuickSearchSelector parameterControl, MaskRenderer maskRenderer) {
    super(parameterControl, maskRenderer);
    // With a null mask renderer no whitespace configuration is set, and getSubmitValue then never
    // trims.
    if (maskRenderer != null) {
      this.setWhiteSpaceConfiguration(maskRenderer.getWhiteSpaceConfiguration());
    }
    init(parameterControl);
  }

  private void init(IQuickSearchSelector configControl) {
    final String defId = configControl.getQuickSearchDefinitionId();
    // This sub-session name is passed both to the service request and to the view, so both use the
    // same session.
    final String tabSession = MainEntryPoint.get().getCache().getSubSessionName(getTabSessionName());

    Settings.getCommonService().getQuickSearchClientDefinition(defId, tabSession, new CubeAsyncCallback<QuickSearchClientDefinition>() {
      @Override
      public void onSuccess(QuickSearchClientDefinition qSDefinition) {
        // A null definition renders nothing: the panel stays empty and quickSearch stays null.
        if (qSDefinition != null) {
          renderQuickSearch(qSDefinition, tabSession);
        }
      }
    });
  }

  @Override
  protected void render(SearchSelector control) {
    super.render(control);
    // render can run before the definition has arrived; the update then does nothing, and
    // renderQuickSearch calls it again once the view exists.
    updateQuickSearchRendering(control);
  }

  private void renderQuickSearch(final QuickSearchClientDefinition qsDefinition, final String tabSession) {

    Widget search = getSearchWidget();

    quickSearch = new SearchSelectorQuickSearchView(tabSession, this);

    // disable placeholder rendering of the quick search view
    quickSearch.setRenderPlaceholder(false);

    // If the view fails to render, it is still added to the panel, but no value widget, mapper or
    // tooltip is set up.
    if (quickSearch.renderWidget(qsDefinition)) {
      TextFieldRenderer valueWidget = quickSearch.getValueWidget();
      if (valueWidget != null) {
        valueWidget.setValue(((QuickSearchSelector) getControl()).getText());
        // From here on, getValueWidget, which the submit getters use, returns the quick-search
        // field instead of the base widget.
        setValueWidget(valueWidget.getValueWidget());
        placeholderWidget = valueWidget.getNoteWidget();
        // Called after placeholderWidget is assigned, because getNoteWidget returns that field to
        // the mask renderer.
        getMaskRenderer().renderNoteText(this);
      }

      QuickSearchSelector quickSearchSelector = (QuickSearchSelector) getControl();
      QuickSearchMapper mappedSearch = new QuickSearchMapper(quickSearchSelector, this.maskRenderer);
      quickSearch.setSearchMapper(mappedSearch);

      if (quickSearchSelector != null) {
        quickSearch.setSearchTextBoxTooltip(quickSearchSelector.getTooltipText());
      }

      quickSearch.updateSearchBoxTooltip();
    }

    ((SimplePanel) search).add(quickSearch);
    updateQuickSearchRendering(getControl());

  }

  private void updateQuickSearchRendering(IControl control) {
    if (quickSearch != null) {
      quickSearch.setEnabled(control.isEnabled());

      final TextFieldRenderer valueWidget = quickSearch.getValueWidget();
      if (valueWidget != null) {
        // Resets the field to the control's text on every render, so the display follows the
        // control model.
        valueWidget.setValue(((QuickSearchSelector) control).getText());
      }
      if (control instanceof Control) {
        updateControlStateStyles((Control) control, this, quickSearch.getValueWidget());
      }
    }

  }

  @Override
  protected Widget getSearchWidget() {
    if (label == null) {
      label = new SimplePanel();
    }
    return label;
  }

  @Override
  protected boolean executeReset(boolean ctrlDown) {
    boolean success = super.executeReset(ctrlDown);
    Control control = getControl();
    // The quick-search fields are cleared only when the base reset succeeded and the control is
    // enabled. The result always equals the base result; for example, a failed base reset returns
    // false and clears nothing.
    if (success && quickSearch != null && control != null && control.isEnabled()) {
      quickSearch.clearQuickSearchModificationFields();
      return true;
    }
    return success;
  }

  public SearchSelectorQuickSearchView getQuickSearchView() {
    return quickSearch;
  }

  @Override
  protected String getSubmitValue() {
    Widget valueWidget = getValueWidget();
    if (valueWidget instanceof TextFieldRenderer) {
      String text = ((TextFieldRenderer) valueWidget).getValue();
      WhiteSpaceConfiguration whiteSpaceConfiguration = getWhiteSpaceConfiguration();
      // Trims only when a configuration exists and asks for it: "  abc " is submitted as "abc",
      // while getRawSubmitValue still returns "  abc ".
      if (whiteSpaceConfiguration != null && whiteSpaceConfiguration.isTrimSubmitValue()) {
        text = text.trim();
      }
      return text;
    }
    return super.getSubmitValue();
  }

  @Override
  protected String getRawSubmitValue() {
    Widget valueWidget = getValueWidget();
    if (valueWidget instanceof TextFieldRenderer) {
      return ((TextFieldRenderer) valueWidget).getValue();
    }
    return super.getRawSubmitValue();
  }

  @Override
  public Widget getNoteWidget() {
    // Stays null until a definition that yields a value widget has been rendered.
    return placeholderWidget;
  }

  @Override
  public void setFocus(boolean pFocused) {
    if (quickSearch != null && quickSearch.getValueWidget() != null) {
      // Focus is always requested with true.
      quickSearch.getValueWidget().setFocus(true);
    }
  }

}
