package com.sytavia.cubeKrbWizard.client.pages;

import com.google.gwt.user.client.ui.Widget;

/**
 * Base for one wizard step: a display name plus the UI it builds.
 */
public abstract class WizardPage {

  private String name;

  public WizardPage(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  /** builds the widget shown for this page */
  public abstract Widget buildUI();

  /** called when page is selected */
  public void onSelect() {};
}
