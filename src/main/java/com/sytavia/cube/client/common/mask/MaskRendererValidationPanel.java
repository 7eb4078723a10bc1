/*
 * Shows the validation errors of one mask as a single bar that steps through them one at a time,
 * highlighting and scrolling to the control each message belongs to. setErrors fills the lists
 * from ValidationError objects, and showErrorPanel then marks those controls invalid and reveals
 * the bar. Prev, next and clicks on the bar move selectedIndex and, after a short delay, bring the
 * control (or the unselected tab hiding it) into view. entries and messages are parallel lists
 * kept index-aligned by every add, remove and clear, and selectedIndex points into both. hidePanel
 * resets this state and runs whenever the last entry is removed.
 */
package com.sytavia.cube.client.common.mask;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.SimplePanel;
import com.sytavia.cube.client.htmlControls.ControlRenderer;
import com.sytavia.cube.client.htmlControls.CubeControlWidget;
import com.sytavia.cube.client.htmlControls.HasFieldValidation;
import com.sytavia.cube.client.htmlControls.HasSetFocus;
import com.sytavia.cube.client.htmlControls.tabbedControl.TabbedDlgControlRenderer;
import com.sytavia.cube.client.htmlControls.tabbedControl.TabbedDlgCubeTab;
import com.sytavia.cube.client.ui.FieldValidation;
import com.sytavia.cubeHelper.client.images.HelperImages;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.objects.ValidationError;
import com.sytavia.cubeHelper.client.ui.CubeSnackBar;
import com.sytavia.cubeHelper.client.ui.Styles;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.List;

public class MaskRendererValidationPanel extends Composite {

  private static final String CSS_FIELD_SELECTED = "field-selected";

  /**
   * Owner mask; it supplies the control widgets looked up by html id, the handler registration
   * list and the id of the snack bar entry.
   */
  private MaskRenderer parent;

  private Label messageLabel = new Label();

  private Label counterLabel = new Label();

  /**
   * Controls with an error, index-aligned with messages; a control with several errors appears
   * once per error, and indexOf then finds only its first entry.
   */
  private List<ControlRenderer> entries = new ArrayList<>();

  /**
   * Controls whose error came from the server; validateControlIfInvalid returns false for these.
   */
  private List<ControlRenderer> entriesWithoutClientValidation = new ArrayList<>();

  private List<String> messages = new ArrayList<>();

  /**
   * Position of the shown error in both entries and messages; removeControlRenderer briefly sets
   * it to -1 before hiding the panel, which resets it to 0.
   */
  private int selectedIndex = 0;

  /**
   * True while a delayedSelection is pending, so animatePanel skips its fade during that time.
   */
  private boolean animationDisabled = false;

  /**
   * Set by showErrorPanel; hidePanel does not reset it.
   */
  private boolean panelAlreadyShown = false;

  protected MaskRendererValidationPanel(MaskRenderer parent) {
    this.parent = parent;
    FlowPanel controlsPanel = new FlowPanel();
    SimplePanel rootPanel = new SimplePanel(controlsPanel);

    Image prevImage = HelperImages.getImages().getPrev().createImage();
    Image nextImage = HelperImages.getImages().getNext().createImage();
    Image closeImage = HelperImages.getImages().getClose().createImage();
    this.initWidget(rootPanel);

    Image errorImage = HelperImages.getImages().getErrorIcon().createImage();
    errorImage.addStyleName("error-icon");

    SimplePanel messageContainer = new SimplePanel(this.messageLabel);
    SimplePanel counterContainer = new SimplePanel(this.counterLabel);

    controlsPanel.add(errorImage);
    controlsPanel.add(messageContainer);
    controlsPanel.add(counterContainer);
    controlsPanel.add(new SimplePanel(prevImage));
    controlsPanel.add(new SimplePanel(nextImage));
    controlsPanel.add(new SimplePanel(closeImage));

    messageContainer.addStyleName("message");
    counterContainer.addStyleName("count");

    prevImage.addStyleName("prev");
    nextImage.addStyleName("next");
    closeImage.addStyleName("close");

    // The three info areas share one click behaviour: ctrl-click hides, a plain click shows the
    // current control again. Prev and next wrap around the ends, e.g. next from the last of 3
    // entries goes to index 0 and prev from index 0 goes to 2. The old highlight is removed before
    // the index changes and the new one is added after it.
    parent.getHandlerRegistrations().add(errorImage.addDomHandler(addClickhandling(), ClickEvent.getType()),
        counterContainer.addDomHandler(addClickhandling(), ClickEvent.getType()),
        messageContainer.addDomHandler(addClickhandling(), ClickEvent.getType()),
        prevImage.addDomHandler(event -> {
          removeFieldSelectedStyle();
          selectedIndex--;
          if (selectedIndex < 0) {
            selectedIndex = entries.size() - 1;
          }

          addFieldSelectedStyle();
          delayedSelection(true);
        }, ClickEvent.getType()),
        nextImage.addDomHandler(event -> {
          removeFieldSelectedStyle();
          selectedIndex++;
          if (selectedIndex > entries.size() - 1) {
            selectedIndex = 0;
          }

          addFieldSelectedStyle();
          delayedSelection(true);
        }, ClickEvent.getType()),
        closeImage.addDomHandler(event -> hidePanel(), ClickEvent.getType()));

    prevImage.setTitle(Intl.getIntl().TXT_SHOW_PREV_MESSAGE());
    nextImage.setTitle(Intl.getIntl().TXT_SHOW_NEXT_MESSAGE());
    closeImage.setTitle(Intl.getIntl().TXT_HIDE_MESSAGES());

    // Starts hidden; showPanel removes only the hide class.
    addStyleName("mask-validation-message hide-validation-message");
  }

  private ClickHandler addClickhandling() {
    return event -> {
      if (event.isControlKeyDown()) {
        hidePanel();
      } else {
        delayedSelection(true);
      }
    };
  }

  /**
   * Captures the renderer now but acts 300 ms later, looking it up again because
   * removeControlRenderer may shift or drop entries in between; if the renderer is gone, nothing
   * happens.
   */
  private void delayedSelection(final boolean setFocus) {
    animationDisabled = true;
    final ControlRenderer renderer = entries.get(selectedIndex);
    Scheduler.get().scheduleFixedDelay(() -> {
      int indexOf = entries.indexOf(renderer);
      if (indexOf >= 0) {
        selectedIndex = indexOf;
        refreshPanel();
        jumpToSelectedControlRenderer(setFocus);
        animationDisabled = false;
      }
      return false;
    }, 300);
  }

  /**
   * Scrolls the control into view and focuses the field if necessary.
   */
  private void jumpToSelectedControlRenderer(final boolean setFocus) {
    // A negative index means nothing is selected, so nothing is scrolled.
    if (selectedIndex < 0) {
      return;
    } else {
      ControlRenderer renderer = entries.get(selectedIndex);
      if (renderer.getMaskRenderer() instanceof MaskRendererInsideTabbedDlg) {
        MaskRendererInsideTabbedDlg maskRenderer = (MaskRendererInsideTabbedDlg) renderer.getMaskRenderer();
        if (maskRenderer != null) {
          TabbedDlgCubeTab tab = null;
          // Walks outward through nested tabbed dialogs; each unselected tab holding the current
          // mask overwrites tab, so the outermost unselected one is kept. Example: a control in
          // unselected inner tab B inside unselected outer tab A ends with tab = A; if A is
          // selected, tab = B.
          while (true) {
            TabbedDlgControlRenderer tabbedDlgControlRenderer = maskRenderer.getTabbedDlgControlRenderer();
            TabbedDlgCubeTab tabByMaskRenderer = getTabByMaskRenderer(tabbedDlgControlRenderer, maskRenderer);
            if (tabByMaskRenderer != null) {
              if (!tabByMaskRenderer.isTabSelected()) {
                tab = tabByMaskRenderer;
              }

              MaskRenderer parentRenderer = tabbedDlgControlRenderer.getMaskRenderer();
              if (parentRenderer instanceof MaskRendererInsideTabbedDlg) {
                maskRenderer = (MaskRendererInsideTabbedDlg) parentRenderer;
                continue;
              }
            }

            // When an unselected tab hides the control, that tab is scrolled into view and
            // blinked, and the method returns without scrolling to or focusing the control.
            if (tab != null) {
              CubeDOM.scrollIntoView(tab.getParentPanel().getElement(), 1);
              CubeDOM.scrollIntoHorizontalView(tab.getTabWidget().getElement(), 1);
              CubeDOM.animateBlinkIn(tab.getTabWidget());
              return;
            }

            break;
          }
        }
      }

      // Reached when no unselected tab hides the control.
      CubeDOM.scrollIntoView(renderer.getElement(), 4);
      CubeDOM.animateFadeOutIn(renderer);
      if (setFocus && renderer instanceof HasSetFocus) {
        ((HasSetFocus) renderer).setFocus(true);
      }
    }
  }

  /**
   * Linear search over the dialog's tabs, comparing each tab's mask with equals; returns null when
   * no tab holds the mask.
   */
  private TabbedDlgCubeTab getTabByMaskRenderer(final TabbedDlgControlRenderer renderer, final MaskRendererInsideTabbedDlg dlg) {
    for (final TabbedDlgCubeTab tab : renderer.getCubeTabs()) {
      if (dlg.equals(tab.getMask())) {
        return tab;
      }
    }
    return null;
  }

  private void showPanel() {
    animatePanel();
    removeStyleName("hide-validation-message");
  }

  private void animatePanel() {
    if (!animationDisabled) {
      CubeDOM.animateFadeOutIn(messageLabel);
    }
  }

  public void hidePanel() {
    // The snack bar entry is keyed by the owner's tab session name.
    CubeSnackBar.removeEntryById(parent.getTabSessionName());
    addStyleName("hide-validation-message");
    // Invalid and selected styles are cleared while the entries are still listed; once the lists
    // are emptied, this panel no longer holds those controls.
    for (ControlRenderer renderer : entries) {
      removeStyles(renderer);
    }
    this.selectedIndex = 0;
    this.entries.clear();
    this.entriesWithoutClientValidation.clear();
    this.messages.clear();
  }

  private void removeStyles(ControlRenderer renderer) {
    Styles.setInvalidStyle(renderer, false);
    removeFieldSelectedStyleImpl(renderer);
  }

  /**
   * Example: with 3 entries and index 2 selected, removing it leaves size 2, equal to the index,
   * so the index steps back to 1. Removing the only entry drops the index to -1 and hides the
   * panel. Otherwise the entry now at selectedIndex gets the selected style.
   */
  public void removeControlRenderer(ControlRenderer renderer) {
    int indexOf = entries.indexOf(renderer);
    if (indexOf >= 0) {
      removeStyles(renderer);
      this.entries.remove(indexOf);
      this.entriesWithoutClientValidation.remove(renderer);
      this.messages.remove(indexOf);
      if (entries.size() == selectedIndex) {
        selectedIndex--;
      }
      if (selectedIndex < 0) {
        hidePanel();
      } else {
        addFieldSelectedStyle();
        refreshPanel();
      }
    }
  }

  /**
   * Does nothing if the control has no entry or is already selected, so repeated calls don't
   * replay the fade.
   */
  public void selectControlRendererIfExist(ControlRenderer renderer) {
    int indexOf = entries.indexOf(renderer);
    if (indexOf >= 0 && selectedIndex != indexOf) {
      removeFieldSelectedStyle();
      this.selectedIndex = indexOf;
      addFieldSelectedStyleImpl(renderer);
      refreshPanel();
      animatePanel();
    }
  }

  private void removeFieldSelectedStyle() {
    ControlRenderer renderer = entries.get(selectedIndex);
    if (renderer != null) {
      removeFieldSelectedStyleImpl(renderer);
    }
  }

  private void removeFieldSelectedStyleImpl(ControlRenderer renderer) {
    renderer.removeStyleName(CSS_FIELD_SELECTED);
  }

  private void addFieldSelectedStyle() {
    ControlRenderer renderer = entries.get(selectedIndex);
    if (renderer != null) {
      addFieldSelectedStyleImpl(renderer);
    }
  }

  private void addFieldSelectedStyleImpl(ControlRenderer renderer) {
    renderer.addStyleName(CSS_FIELD_SELECTED);
  }

  /**
   * Example: index 1 with 3 messages shows the second message and the counter "2/3". The tooltip
   * is set on the message container, and the only-one-entry class is on while there is at most one
   * message.
   */
  private void refreshPanel() {
    if (selectedIndex < 0 || this.messages.isEmpty()) {
      hidePanel();
    } else {
      String message = this.messages.get(selectedIndex);
      messageLabel.setText(message);
      messageLabel.getParent().setTitle(message);
      setCountMessage(selectedIndex + 1);
      CubeDOM.updateCSSClass(this, "only-one-entry", this.getMessageSize() <= 1);
    }
  }

  private void setCountMessage(int index) {
    setCountMessageImpl(index, getMessageSize());
  }

  private void setCountMessageImpl(int index, int size) {
    String countText = index + "/" + size;
    counterLabel.setText(countText);
  }

  private int getMessageSize() {
    return this.messages.size();
  }

  public boolean hasEntries() {
    return !messages.isEmpty();
  }

  private void addControlWidgetImpl(ControlRenderer renderer, String message) {
    this.entries.add(renderer);
    this.messages.add(message);
  }

  /**
   * Adds the generic mandatory message at most once per control and leaves it out of the server
   * list, so validateControlIfInvalid returns true for it. It updates the labels but does not
   * unhide the panel.
   */
  public void addMandatoryFieldMessageIfNotExist(ControlRenderer renderer) {
    if (!this.entries.contains(renderer)) {
      addControlWidgetImpl(renderer, Intl.getIntl().ERR_MANDATORY_EMPTY());
      refreshPanel();
      selectControlRendererIfExist(renderer);
    }
  }

  /**
   * Set the list of validation errors to the panel. Only errors that contain a control html id and a message are added.
   * Server side errors are always added, client side errors only if the control value is currently invalid.
   *
   * @param errors The errors as {@link ValidationError}
   */
  public void setErrors(List<ValidationError> errors) {
    // Starts from an empty state, so earlier errors and their styles are dropped; nothing becomes
    // visible until showErrorPanel is called.
    hidePanel();
    for (ValidationError e : errors) {
      String controlHtmlId = e.getControlHtmlId();
      String message = e.getMessage();
      if (controlHtmlId != null && message != null) {
        final ControlRenderer referencedRendererByHtmlId = getReferencedRendererByHtmlId(controlHtmlId);
        final boolean serverValidation = !e.isClientValidation();
        if (referencedRendererByHtmlId == null) {
          continue;
        }

        // Server errors are always added and also recorded in entriesWithoutClientValidation; a
        // client error is skipped when its control currently passes isControlValueValid.
        if (serverValidation || !isControlValueValid(referencedRendererByHtmlId, false)) {
          addControlWidgetImpl(referencedRendererByHtmlId, message);
          if (serverValidation) {
            entriesWithoutClientValidation.add(referencedRendererByHtmlId);
          }
        }
      }
    }
  }

  /**
   * Highlights entry 0 directly, which matches selectedIndex after setErrors, since setErrors
   * resets it to 0 via hidePanel.
   */
  public void showErrorPanel() {
    if (entries.isEmpty()) {
      return;
    } else {
      for (final ControlRenderer renderer : entries) {
        Styles.setInvalidStyle(renderer, true);
      }
      panelAlreadyShown = true;
      showPanel();
      this.refreshPanel();
      final Integer firstIndex = 1;
      entries.get(0).addStyleName(CSS_FIELD_SELECTED);
      // The counter from refreshPanel is replaced with "1/1", and the total then counts up every
      // 300 ms: with 3 messages it shows 1/1, then 1/2, then 1/3, after which execute returns
      // false and the timer stops. The size is read again on each tick, so counting stops early if
      // the list shrinks.
      setCountMessageImpl(1, firstIndex);
      if (getMessageSize() > 1) {
        // counts the total up step by step
        Scheduler.get().scheduleFixedDelay(new Scheduler.RepeatingCommand() {
          int count = firstIndex + 1;

          @Override
          public boolean execute() {
            setCountMessageImpl(1, count);
            count++;

            return count <= getMessageSize();
          }
        }, 300);
      }
    }
  }

  private ControlRenderer getReferencedRendererByHtmlId(final String htmlId) {
    // Returns null when the owner mask has no widget for the id; setErrors then skips that error.
    CubeControlWidget controlWidget = parent.getControlWidget(htmlId);
    if (controlWidget == null) {
      return null;
    } else {
      ControlRenderer controlRenderer = controlWidget.getControlRenderer();
      if (controlRenderer.getMaskRenderer() instanceof MaskRendererInsideTabbedDlg) {
        MaskRendererInsideTabbedDlg maskRenderer = (MaskRendererInsideTabbedDlg) controlRenderer.getMaskRenderer();
        if (maskRenderer == null) {
          return controlRenderer;
        } else {
          while (true) {
            MaskRendererInsideTabbedDlg tabbedDlgMaskRenderer = maskRenderer;
            TabbedDlgControlRenderer tabbedDlgControlRenderer = maskRenderer.getTabbedDlgControlRenderer();
            TabbedDlgCubeTab tabByMaskRenderer = getTabByMaskRenderer(tabbedDlgControlRenderer, tabbedDlgMaskRenderer);
            if (tabByMaskRenderer == null) {
              return controlRenderer;
            }

            MaskRenderer parentMaskRenderer = tabbedDlgControlRenderer.getMaskRenderer();
            if (parentMaskRenderer instanceof MaskRendererInsideTabbedDlg) {
              maskRenderer = (MaskRendererInsideTabbedDlg) parentMaskRenderer;
              continue;
            }
            break;
          }

          return controlRenderer;
        }
      } else {
        return controlRenderer;
      }
    }
  }

  /**
   * True only for controls listed with a client-side or mandatory message, not for those with a
   * server-side one.
   */
  public boolean validateControlIfInvalid(ControlRenderer control) {
    return entries.contains(control) && !entriesWithoutClientValidation.contains(control);
  }

  public boolean isControlValueValid(ControlRenderer renderer, boolean ignoreFieldValidation) {
    // The mandatory check comes first: a mandatory control without a value is invalid, and its
    // field validation is never consulted. A missing FieldValidation keeps the result of the
    // mandatory check.
    boolean controlIsValid = !renderer.getControl().isMandatory() || renderer.hasValue();
    if (!ignoreFieldValidation) {
      if (controlIsValid && renderer instanceof HasFieldValidation) {
        FieldValidation fieldValidation = ((HasFieldValidation) renderer).getFieldValidation();
        if (fieldValidation != null) {
          controlIsValid = fieldValidation.isCurrentValueValid();
        }
      }
    }
    return controlIsValid;
  }

  public boolean isPanelAlreadyShown() {
    return panelAlreadyShown;
  }
}
