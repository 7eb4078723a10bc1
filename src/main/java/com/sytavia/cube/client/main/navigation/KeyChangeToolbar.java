/*
 * Ribbon toolbar for a key-change tab that borrows its ribbon groups from the tab's document
 * component. init builds the tab info, whose factory creates the toolbar on first use and then
 * returns the cached one. loadIcons adds the document, representations and send groups only when
 * the tab has no document viewer, work item tab or task tab; otherwise it only syncs the save
 * button. Rights updates and the modified-element map are forwarded to, or merged from, the
 * document component's ribbon and display.
 */
package com.sytavia.cube.client.main.navigation;

import com.google.gwt.user.client.ui.SimplePanel;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.dms.document.DocComponent;
import com.sytavia.cube.client.dms.document.HasDocComponent;
import com.sytavia.cube.client.dms.keyChange.KeyChangeTab;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class KeyChangeToolbar extends NavigationIcons {
   private String reference = "";
   private SimplePanel documentRibbonPanel = new SimplePanel();

   /**
    * Both label arguments get the same localized key-change text; the cast means the tab must be a
    * KeyChangeTab.
    */
   public static NavigationTabInfo init(final CubeTab keyChangeTab) {
      final KeyChangeTab tab = (KeyChangeTab)keyChangeTab;
      return new NavigationTabInfo(getGroupTextStatic(), getGroupTextStatic(), tab.getKeyChangeObject().getTabWidgetId(), "rbnKeychange", ICubeRibbonElement.CubeMenuElementLocation.KEYCHANGE, GUIResourceIDHelper.getGUIResourceIDs().RBN_TAB_KEYCHANGE()) {
         private KeyChangeToolbar tb;

         public NavigationIcons createInstance() {
            // Created on the first call, so every later createInstance on this info returns the
            // same toolbar.
            if(this.tb == null) {
               this.tb = new KeyChangeToolbar(keyChangeTab);
            }

            return this.tb;
         }
      };
   }

   public KeyChangeToolbar(CubeTab cubeTab) {
      this.cubeTab = cubeTab;
   }

   /**
    * Does nothing when the tab has no document component.
    */
   public void loadIcons() {
      KeyChangeTab keyChangeTab = (KeyChangeTab)this.cubeTab;
      if(keyChangeTab.getDocComponent() != null) {
         DocComponent docComponent = keyChangeTab.getDocComponent();
         // Groups are borrowed only when no document viewer, work item tab or task tab exists; in
         // the other case only the save button's enabled state is set, and only if a save button
         // exists.
         if(keyChangeTab.getDocumentViewer() == null && keyChangeTab.getWorkItemTab() == null && keyChangeTab.getTaskTab() == null) {
            Group documentGroup = docComponent.getRibbon().getDocumentGroup();
            Group representationsGroup = docComponent.getRibbon().getRepresentationsGroup();
            Group sendGroup = docComponent.getRibbon().getSendGroup();
            if(documentGroup != null) {
               this.addGroup(documentGroup);
               // The save button follows the tab's key-change icon flag; this branch expects a
               // save button whenever the document group exists.
               docComponent.getRibbon().getSaveButton().setEnabled(keyChangeTab.isKeyChangeIconEnabled());
            }

            // Representations are shown only when the document is displayed in a viewer and is not
            // a wiki, index-only or content-link document.
            if(representationsGroup != null && this.isShowDocumentActive(docComponent, keyChangeTab)) {
               this.addGroup(representationsGroup);
            }

            // The send group needs the same show-document and viewer conditions but none of the
            // document-type checks.
            if(sendGroup != null && keyChangeTab.getKeyChangeObject().isShowDocument() && keyChangeTab.getKeyChangeView().isShowViewer()) {
               this.addGroup(sendGroup);
            }
         } else if(docComponent.getRibbon().getSaveButton() != null) {
            docComponent.getRibbon().getSaveButton().setEnabled(keyChangeTab.isKeyChangeIconEnabled());
         }

         // The document ribbon's rights are refreshed in both branches, after any groups are
         // added.
         keyChangeTab.getDocComponent().getRibbon().updateRights();
      }

   }

   private boolean isShowDocumentActive(DocComponent component, KeyChangeTab keyChangeTab) {
      return keyChangeTab.getKeyChangeObject().isShowDocument() && !component.isWikiDocument() && !component.isIndexOnly() && keyChangeTab.getKeyChangeView().isShowViewer() && !component.isContentLink();
   }

   public boolean showRightsOption() {
      return true;
   }

   /**
    * The document ribbon's rights are refreshed before this toolbar's own update, which in
    * NavigationIcons is a repaint.
    */
   public void updateRights() {
      KeyChangeTab tab = (KeyChangeTab)this.cubeTab;
      if(tab.getDocComponent() != null) {
         tab.getDocComponent().getRibbon().updateRights();
      }

      super.updateRights();
   }

   public SimplePanel getDocumentRibbonPanel() {
      return this.documentRibbonPanel;
   }

   public String getReference() {
      return this.reference;
   }

   public void setReference(String reference) {
      this.reference = reference;
   }

   public String getGroupText() {
      return getGroupTextStatic();
   }

   public static String getGroupTextStatic() {
      return Intl.getIntl().PNL_KEYCHANGE();
   }

   /**
    * Builds a fresh map: parent entries first, then entries from the document display's
    * information transfer object, which replace parent entries with the same key.
    */
   public Map<String, ArrayList<ICubeRibbonElement>> getModifiedRibbonElements() {
      Map<String, ArrayList<ICubeRibbonElement>> modifiedRibbonElements = new HashMap();
      Map<String, ArrayList<ICubeRibbonElement>> modFromParent = super.getModifiedRibbonElements();
      if(modFromParent != null) {
         modifiedRibbonElements.putAll(modFromParent);
      }

      DocComponent component = ((KeyChangeTab)this.cubeTab).getDocComponent();
      if(component != null && component.getDocComponentView() != null && component.getDocComponentView().getDocumentDisplay() != null) {
         Map<String, ArrayList<ICubeRibbonElement>> modifiedElementFromDocument = component.getDocComponentView().getDocumentDisplay().getInformationTransferObject().getModifiedRibbonElements();
         modifiedRibbonElements.putAll(modifiedElementFromDocument);
      }

      return modifiedRibbonElements;
   }

   /**
    * For tabs that carry a document component the lookup goes to that component's action toolbar
    * and expects the component to be non-null.
    */
   public GroupElement fetchAdditionalPossibleGroupElement(String menuId) {
      return this.cubeTab instanceof HasDocComponent?((HasDocComponent)this.cubeTab).getDocComponent().fetchActionToolbarGroupElement(menuId):super.fetchAdditionalPossibleGroupElement(menuId);
   }
}
