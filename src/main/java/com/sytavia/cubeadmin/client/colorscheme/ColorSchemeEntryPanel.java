/*
 * Shows one color scheme as a row with an enable checkbox, a clickable name, a configure icon and,
 * for schemes other than the three built-in ids, a delete button. The panel keeps the definition
 * it was created with and edits a separate working copy, so comparing the two tells the owning
 * ColorSchemeUI whether the entry changed. Checkbox changes and dialog results write only to that
 * copy, which the owner reads back when saving after calling handleSaveAndBuildLayout. Deletion is
 * reported through the onEntryRemoved hook, which the owner overrides.
 */
package com.sytavia.cubeadmin.client.colorscheme;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.sytavia.cubeHelper.client.HasCubeHandler;
import com.sytavia.cubeHelper.client.images.AbstractCubeAwesomeIconPrototype;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.images.svg.SvgIconDataMapper;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubeHelper.client.transfer.theme.ThemeDefinition;
import com.sytavia.cubeHelper.client.transfer.theme.autobean.IThemeDefinitionAutoBean;
import com.sytavia.cubeHelper.client.transfer.theme.autobean.ThemeDefinitionAutoBeanFactory;
import com.sytavia.cubeHelper.client.ui.dialog.ConfirmDialog;
import com.sytavia.cubeadmin.client.ActionBus;
import com.sytavia.cubeadmin.client.AdminCallback;
import com.sytavia.cubeadmin.client.properties.i18n.Intl;
import com.sytavia.cubeadmin.client.ui.AdminDeleteButton;

public class ColorSchemeEntryPanel extends Composite {

  private FlowPanel mainPanel = new FlowPanel();
  private CheckBox enabled = new CheckBox();
  private Image configureButton = new AbstractCubeAwesomeIconPrototype(SvgIconDataMapper.get().cog()).createImage();

  /**
   * The definition as loaded or first created; it is not reassigned after construction and is the
   * baseline for isModified and the identity the owner uses for duplicate checks and removal.
   */
  private IThemeDefinitionAutoBean originalThemeDefinition;
  /**
   * Working copy that receives all edits; the configuration dialog can replace it with a different
   * object.
   */
  private IThemeDefinitionAutoBean modifiedThemeDefinition;
  private ColorSchemeUI parent;

  private Label label;
  /**
   * True for the ids defaultblack, defaultblue and defaultclassic, which get a localized label, no
   * delete button and no uniqueness check.
   */
  private boolean defaultEntry;
  /**
   * Set by the owner for entries added in this session; such entries always count as modified.
   */
  private boolean isNew;

  public ColorSchemeEntryPanel(final IThemeDefinitionAutoBean themeDefinition, ColorSchemeUI parent, boolean isNew) {
    this.parent = parent;
    this.isNew = isNew;

    HorizontalPanel rowPanel = new HorizontalPanel();

    HorizontalPanel labelPanel = new HorizontalPanel();
    labelPanel.setVerticalAlignment(HorizontalPanel.ALIGN_MIDDLE);
    labelPanel.addStyleName("del-image-inline");

    final String name = themeDefinition.getName();
    // For built-in ids the label shows the localized name instead of the stored one.
    String labelText = getDefaultNameForDisplay(themeDefinition.getId(), name);
    label = new Label(labelText);
    label.addStyleName("clickable");

    // predefined themes are shown with a localized name
    defaultEntry = "defaultblack".equals(themeDefinition.getId()) || "defaultblue".equals(themeDefinition.getId()) || "defaultclassic".equals(themeDefinition.getId());

    labelPanel.add(label);

    rowPanel.setVerticalAlignment(HorizontalPanel.ALIGN_MIDDLE);
    rowPanel.add(enabled);
    rowPanel.add(labelPanel);
    rowPanel.setCellWidth(labelPanel, "100%");

    configureButton.setTitle(Intl.getIntl().adm_configure_theme());
    rowPanel.add(configureButton);
    configureButton.addStyleName("clickable x21");

    mainPanel.add(rowPanel);
    initWidget(mainPanel);

    // Must run after the label exists, since it attaches the configure handler to it.
    initDefaults(themeDefinition, defaultEntry);

    if (!defaultEntry) {
      labelPanel.add(createRemoveWidget());
    }
  }

  /**
   * Maps the three built-in ids to localized names and returns the given name for any other id,
   * including null.
   */
  public static String getDefaultNameForDisplay(String id, final String name) {
    if ("defaultblack".equals(id)) {
      return Intl.getIntl().adm_default_black_theme();
    } else if ("defaultblue".equals(id)) {
      return Intl.getIntl().adm_default_blue_theme();
    } else if ("defaultclassic".equals(id)) {
      return Intl.getIntl().adm_default_classic_theme();
    }
    return name;
  }

  private void initDefaults(IThemeDefinitionAutoBean themeDefinition, boolean defaultEntry) {
    // The original is left untouched so isModified can compare it with the copy made below.
    originalThemeDefinition = themeDefinition;
    // create a copy of the theme definition
    modifiedThemeDefinition = ThemeDefinition.copy(themeDefinition);

    enabled.addStyleName("active-element");
    if (originalThemeDefinition.isEnabled()) {
      enabled.setValue(true);
    }
    enabled.addValueChangeHandler((ValueChangeEvent<Boolean> event) -> {
      modifiedThemeDefinition.setEnabled(event.getValue());
      // Enabling or disabling changes which themes the owner offers as default, so its list box is
      // rebuilt; passing null keeps the current selection.
      parent.renderDefaultSchemeListbox(null);
    });

    enabled.addClickHandler((ClickEvent event) -> {
      // keep the checkbox click from reaching the parent widgets
      event.stopPropagation();
    });

    // The name label and the cog icon share one handler, so both open the same dialog.
    ClickHandler configureColorSchemeHandler = createConfigureColorSchemeClickHandler();
    label.addClickHandler(configureColorSchemeHandler);
    configureButton.addClickHandler(configureColorSchemeHandler);
  }

  private AdminDeleteButton createRemoveWidget() {
    final AdminDeleteButton remove = new AdminDeleteButton();
    remove.setTitle(Intl.getIntl().adm_Delete());
    // Registered as a DOM click handler; the default action and propagation are cancelled so the
    // click does nothing beyond opening the confirmation.
    remove.addDomHandler(new ClickHandler() {
      @Override
      public void onClick(ClickEvent event) {
        event.preventDefault();
        event.stopPropagation();

        // ask user if was sure
        String ask = MessageFormat.format(Intl.getIntl().adm_delete_color_scheme_confirm(), originalThemeDefinition.getName());
        new ConfirmDialog(ask) {

          @Override
          public void onConfirm() {
            // Only a confirmed dialog triggers the removal hook; cancelling leaves the entry in
            // place.
            ColorSchemeEntryPanel.this.onEntryRemoved();
          }
        }.show();
      }
    }, ClickEvent.getType());
    return remove;
  }

  private ClickHandler createConfigureColorSchemeClickHandler() {
    return (ClickEvent event) -> {
      // The caption uses the label's current text, which for built-in entries is the localized
      // name.
      String label = MessageFormat.format(Intl.getIntl().adm_configure_theme_caption(), this.label.getText());

      // The dialog receives the working copy, so a second edit starts from the earlier unsaved
      // changes.
      ColorSchemeConfigurationDialog csd = new ColorSchemeConfigurationDialog(modifiedThemeDefinition, label) {

        @Override
        public boolean checkInput(IThemeDefinitionAutoBean current) {
          // Built-in entries skip the uniqueness check; others are checked against every other
          // entry, with the original definition used to exclude this one.
          if (ColorSchemeEntryPanel.this.defaultEntry) {
            return true;
          }
          return ColorSchemeEntryPanel.this.parent.checkIfIdOrNameAlreadyExist(ColorSchemeEntryPanel.this.getOriginalThemeDefinition(), current);
        }

        @Override
        public void onValidOK(IThemeDefinitionAutoBean themeEntry) {
          // The dialog's result becomes the working copy; the label is renamed only for
          // non-built-in entries, whose label shows the stored name.
          modifiedThemeDefinition = themeEntry;
          if (!defaultEntry) {
            ColorSchemeEntryPanel.this.label.setText(modifiedThemeDefinition.getName());
          }
        }

        @Override
        protected String generateId(String id, String name, String dummyId) {
          // Passing false lets the owner fall back to the dummy id when both id and name sanitize
          // to empty.
          return ColorSchemeEntryPanel.this.parent.generateId(id, name, dummyId, false);
        }
      };
      csd.center();
    };
  }

  /**
   * A new entry is always modified; otherwise the factory compares the original with the working
   * copy.
   */
  public boolean isModified() {
    return isNew() || !ThemeDefinitionAutoBeanFactory.isEquals(originalThemeDefinition, modifiedThemeDefinition);
  }

  public void handleSaveAndBuildLayout(final HasCubeHandler handler) {
    // Builds only enabled schemes that changed or whose last-build value is 0. The handler is run
    // from the success callback or immediately, and the owner counts these calls to know when all
    // entries are done.
    if (modifiedThemeDefinition.isEnabled() && (isModified() || modifiedThemeDefinition.getLastBuild() == 0)) {
      ActionBus.buildThemeDefinition(modifiedThemeDefinition, false, new AdminCallback<IThemeDefinitionAutoBean>() {

        @Override
        public void onSucceeded(IThemeDefinitionAutoBean result) {
          if (result != null) {
            // modifiedThemeDefinition must have last build stamp
            // of saved modifiedThemeDefinition
            modifiedThemeDefinition.setLastBuild(result.getLastBuild());
          }
          handler.executeHandler();
        }
      });
    } else {
      handler.executeHandler();
    }
  }

  public IThemeDefinitionAutoBean getOriginalThemeDefinition() {
    return originalThemeDefinition;
  }

  /**
   * Empty by default; the owner overrides it in anonymous subclasses to remove the panel.
   */
  protected void onEntryRemoved() {
  }

  public IThemeDefinitionAutoBean getModifiedThemeDefinition() {
    return modifiedThemeDefinition;
  }

  public boolean isNew() {
    return isNew;
  }

}
