/*
 * Static helpers that add, rename and remove favorites for information objects and result lists,
 * driving dialogs and asynchronous common-service calls. Adding an object runs a chain: a lookup
 * in the navigation bar's favorites tree, then a server fetch of the client's favorites as a
 * duplicate check, then a server request for a suggested name, then a name dialog whose OK stores
 * the favorite either directly or through the SmartCube action. When Ctrl is held, that dialog is
 * skipped. Duplicates are found by comparing the decrypted, masked favorite action with the object
 * id. On success the add, rename and delete paths call refreshFavoritesInAllWindows, which updates
 * open tabs, grid rows and the favorites tree in this and other windows (for adds, only when the
 * server returns favorites).
 */
package com.sytavia.cube.client.common;

import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.dms.document.DocComponent;
import com.sytavia.cube.client.dms.document.HasDocComponent;
import com.sytavia.cube.client.dragndrop.DragItemType;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.navigationbar.Navigationbar;
import com.sytavia.cube.client.navigationbar.favorite.FavoritesList;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.recordsmanager.RecordComponent;
import com.sytavia.cube.client.recordsmanager.RecordTab;
import com.sytavia.cube.client.smartcube.objects.SmartCubeFavoritesObject;
import com.sytavia.cube.client.smartcube.webcubeactions.SmartCubeAddFavoriteAction;
import com.sytavia.cube.client.ui.dialog.SearchFilterPreferencesDialog;
import com.sytavia.cube.client.ui.table.SmartGrid;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cube.client.workflow.task.TaskRibbon;
import com.sytavia.cube.client.workflow.task.TaskTab;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.ui.controls.ThreeStateCheckbox;
import com.sytavia.cubeHelper.client.ui.controls.ThreeStateCheckbox.ThreeStates;
import com.sytavia.cubeHelper.client.ui.dialog.ConfirmDialog;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.Collection;
import java.util.function.Function;

/**
 * Holds only static members; the private constructor prevents instances.
 */
public class CubeFavoriteHelper {

  private CubeFavoriteHelper() {
    // hidden
  }

  /**
   * True only when MainEntryPoint.isSedna accepts the sub-session and the user's cached
   * preferences enable favorites; because && short-circuits, the preferences are not read for
   * other sub-sessions.
   */
  public static boolean isFavoritesVisible(String subSessionName) {
    return MainEntryPoint.isSedna(subSessionName) && MainEntryPoint.get().getCache().getUserPreferences(subSessionName).isFavoritesEnabled();
  }

  /**
   * Method to store information object as new favorite
   * 
   * @param subSessionName
   * @param tabSession
   * @param informationObjectId
   * @param type
   * @param useCtrl
   */
  public static void addInformationObjectToFavorites(final String subSessionName, final String tabSession, final String informationObjectId, final int type, boolean useCtrl) {
    // The locally loaded favorites are consulted first; a non-null name stops the add with an
    // error that names the existing favorite.
    String existingFavorite = searchFavTreeForInformationObject(informationObjectId, type, subSessionName);
    if (existingFavorite != null) {
      ExceptionDialog.showError(Intl.getIntl().TXT_ERROR(), Intl.getIntl().TXT_FAVORITE_ALREADY_EXISTS() + ": " + existingFavorite);
    } else {
      CrossVector<String> docIds = new CrossVector<String>();
      docIds.add(informationObjectId);
      // The server list is checked next, so the check still happens outside the start main window,
      // where the tree lookup is skipped.
      makeServerCallToGetClientFavorites(subSessionName, tabSession, informationObjectId, type, useCtrl);
    }
  }

  private static void makeServerCallToGetClientFavorites(final String subSessionName, final String tabSession, final String informationObjectId, final int type, boolean useCtrl) {
    // Fetches all of the client's favorites; on success the first match is reported as an error,
    // and only when none matches does the chain continue to the name suggestion.
    Settings.getCommonService().getClientFavorites(subSessionName, new AsyncCallback<CrossVector<ClientFavorite>>() {
      
      @Override
      public void onFailure(Throwable e) {
        MainEntryPoint.showException(e);
      }
      
      @Override
      public void onSuccess(CrossVector<ClientFavorite> result) {
        String existingFavorite = null;
        existingFavorite = searchClientFavoritesFromServer(informationObjectId, result);
        if (existingFavorite != null) {
          ExceptionDialog.showError(Intl.getIntl().TXT_ERROR(), Intl.getIntl().TXT_FAVORITE_ALREADY_EXISTS() + ": " + existingFavorite);
        } else {
          makeServerCallToGetSuggestionNameForInfoObject(subSessionName, tabSession, informationObjectId, type, useCtrl);
        }
      }
      
      // Returns the name of the first favorite whose masked action matches the id for the captured
      // type; null when the list is null, empty or has no match.
      private String searchClientFavoritesFromServer(final String informationObjectId, CrossVector<ClientFavorite> favorites) {
        String returnVal = null;
        if (favorites != null) {
          for (ClientFavorite favorite : favorites) {
            returnVal = getNameIfInfoObjectExistsAsFavorite(favorite, informationObjectId, type);
            if (returnVal != null) {
              break;
            }
          }
        }
        return returnVal;
      }
    });
  }

  private static void makeServerCallToGetSuggestionNameForInfoObject(final String subSessionName, final String tabSession, final String informationObjectId, final int type,
      boolean useCtrl) {
    // The server proposes a display name for the object; only the first element of the returned
    // vector is used.
    Settings.getCommonService().getFavoriteSuggestionNameForInformationObject(subSessionName, tabSession, informationObjectId, type, new AsyncCallback<CrossVector<String>>() {
      
      @Override
      public void onFailure(Throwable e) {
        MainEntryPoint.showException(e);
      }
      @Override
      public void onSuccess(CrossVector<String> result) {
        String name = result.firstElement();
        // The suggestion prefills the name, and addFavorite=true puts the dialog in add mode.
        addOrRenameFavoriteDialogBox(subSessionName, tabSession, informationObjectId, type, name, true, useCtrl);
      }
    });
  }
  
  /**
   * Looks only in the start main window: if the navigation bar has no favorites list, the
   * favorites are loaded from the server behind a please-wait indicator, otherwise the tree's
   * loaded favorite actions are scanned at once.
   */
  private static String searchFavTreeForInformationObject(final String informationObjectId, final int type, final String subSessionName) {
    String existingFavorite = null;
    if (CubeDOM.isStartMainWindow()) {
      MainEntryPoint mainEntryPoint = MainEntryPoint.get();
      Navigationbar navigationbar = mainEntryPoint.getShortcuts();
      FavoritesList favorites = navigationbar == null ? null : navigationbar.getFavoritesList();
      // Shared scan used by both branches: yields the name of the first favorite matching id and
      // type, or null.
      final Function<Collection<ClientFavorite>, String> checkForExistingFav = (favoriteActions) -> {
          String returnVal = null;
          for (ClientFavorite clientFav : favoriteActions) {
            returnVal = getNameIfInfoObjectExistsAsFavorite(clientFav, informationObjectId, type);
            if (returnVal != null) {
              break;
            }
          }
          return returnVal;
       };
      if (favorites == null) {
        // This indicator has no timeout, and it is hidden in onSuccess below.
        MainEntryPoint.showPleaseWaitWithoutTimeout();
        Settings.getCommonService().getClientFavorites(subSessionName, new CubeAsyncCallback<CrossVector<ClientFavorite>>() {
          
          @Override
          public void onSuccess(CrossVector<ClientFavorite> result) {
            checkForExistingFav.apply(result);
            MainEntryPoint.hidePleaseWait();
          }
        });
      } else {
        Collection<ClientFavorite> favoritesList = favorites.getTree().getFavoriteActions().values();
        checkForExistingFav.apply(favoritesList);
      }
    } else {
      // Dont bother checking, if the favorite already exist
    }
    return existingFavorite;
  }

  /**
   * Compares the masked decrypted action with the id exactly. For type 30 the action is split on
   * '&' and its second part is compared, e.g. action 'A&B' matches id 'B'; an action with no '&'
   * splits into one part and is compared whole.
   */
  private static String getNameIfInfoObjectExistsAsFavorite(ClientFavorite clientFav, final String informationObjectId, final int type) {
    String decryptedAction = getMaskedAction(clientFav);
    if (type == 30) {   // For combined links, check only the document id
      String documentInfo[] = decryptedAction.split("&");
      if (documentInfo != null && documentInfo.length > 1) {
        decryptedAction = documentInfo[1];
      }
    }

    if (informationObjectId.equals(decryptedAction)) {
      return clientFav.getName();
    } else {
      return null;
    }
  }

  /**
   * Method to remove information object from favorites
   * 
   * @param subSessionName
   * @param informationObjectId
   * @param type
   */
  public static void removeInformationObjectFromFavorites(final String subSessionName, final String informationObjectId, final int type) {
    // Deletion runs only after the user confirms. On success the object is marked as no longer a
    // favorite (false) and the favorites tree is reloaded (onlyUpdateState false).
    ConfirmDialog confirmDeleteFavorite = new ConfirmDialog(Intl.getIntl().TOOLTIP_CLIPBOARD_DELETE_CONFIRM()) {
      @Override
      public void onConfirm() {
        Settings.getCommonService().deleteFavoriteById(informationObjectId, subSessionName, type, new AsyncCallback<Void>() {
          
          @Override
          public void onSuccess(Void result) {
            refreshFavoritesInAllWindows(informationObjectId, type, false, false);
          }
          
          @Override
          public void onFailure(Throwable caught) {
            MainEntryPoint.showException(caught);
          }
        });
      }
    };
    confirmDeleteFavorite.center();
  }

  /**
   * Method to rename information object name as favorite
   * 
   * @param subSessionName
   * @param informationObjectId
   * @param type
   */
  public static void renameFavoriteInformationObject(final String subSessionName, final String tabSession, final String informationObjectId, final int type) {
    // A name found locally opens the rename dialog at once; otherwise the current name is first
    // fetched from the server by id.
    String name = searchFavTreeForInformationObject(informationObjectId, type, subSessionName);
    if (name != null) {
      addOrRenameFavoriteDialogBox(subSessionName, tabSession, informationObjectId, type, name, false, false);
    } else {
      Settings.getCommonService().getFavoriteNameById(informationObjectId, subSessionName, type, new AsyncCallback<String>() {
        
        @Override
        public void onFailure(Throwable caught) {
          MainEntryPoint.showException(caught);
        }
        
        @Override
        public void onSuccess(String result) {
          addOrRenameFavoriteDialogBox(subSessionName, tabSession, informationObjectId, type, result, false, false);
        }
      });
    }
  }

  /**
   * The OK handler adds (addFavorite true) or renames using the text box contents. With useCtrl
   * the dialog is never shown: the box receives oldName, the checkbox is set to indeterminate and
   * onOK runs immediately, so the suggested name is saved. Because only CHECKED selects the
   * SmartCube route, that route is not taken.
   */
  private static void addOrRenameFavoriteDialogBox(final String subSessionName, final String tabSession, final String informationObjectId, final int type, String oldName,
      final boolean addFavorite, boolean useCtrl) {
    final TextBox textBox = new TextBox();
    final ThreeStateCheckbox checkBoxSaveInSmartCube = new ThreeStateCheckbox();

    CubeDialogBox giveNameDialog = new CubeDialogBox() {

      @Override
      public void onOK() {
        // With useCtrl the text box is filled with the suggested name directly instead of by
        // giveNameDialog, and its current text is what gets sent.
        String newName = textBox.getText();
        ThreeStates smartcubeFavChecked = checkBoxSaveInSmartCube.getState();
        // Only a CHECKED state sends the favorite through SmartCube; unchecked and indeterminate
        // both use the plain server add.
        if (addFavorite) {
          addFavorite(subSessionName, tabSession, type, informationObjectId, newName, ThreeStates.CHECKED.equals(smartcubeFavChecked));
        } else {
          Settings.getCommonService().renameFavoriteById(informationObjectId, newName, subSessionName, type, new AsyncCallback<Void>() {
            @Override
            public void onFailure(Throwable caught) {
              MainEntryPoint.showException(caught);
            }

            @Override
            public void onSuccess(Void result) {
              // A renamed object stays a favorite, so the state is true; the tree is reloaded so
              // that it shows the new name.
              refreshFavoritesInAllWindows(informationObjectId, type, true, false);
            }
          });
        }
        // Runs right after the request is started, without waiting for the server's reply.
        super.onOK();
      }
    };

    if (useCtrl) {
      checkBoxSaveInSmartCube.setState(ThreeStates.INDETERMINATE);
      textBox.setText(oldName);
      giveNameDialog.onOK();
    } else {
      giveNameDialog(oldName, textBox, isSmartCubeSavePossible(type), checkBoxSaveInSmartCube, giveNameDialog, addFavorite);
    }
  }

  /**
   * The server add is wrapped in a CubeHandler so it can either run directly or be handed to
   * SmartCubeAddFavoriteAction.addFavorite together with the SmartCube favorite object.
   */
  protected static void addFavorite(final String subSessionName, final String tabSession, final int type, final String informationObjectId, String newName, boolean isSmartcubeFavChecked) {
    // The server API takes parallel vectors of ids and names; here each holds exactly one entry.
    final CrossVector<String> docIds = new CrossVector<String>();
    docIds.add(informationObjectId);
    final CrossVector<String> names = new CrossVector<String>();
    names.add(newName);
    CubeHandler addFavoriteHandler = new CubeHandler() {
      
      @Override
      public void execute() {
        makeServerCallToAddInfoObjectAsFavorite(subSessionName, tabSession, type, docIds, names);        
      }
    };
    if (isSmartcubeFavChecked) {
      SmartCubeFavoritesObject favoriteObject = new SmartCubeFavoritesObject();
      favoriteObject.setInformationObjectId(informationObjectId);
      favoriteObject.setDisplayName(newName);
      favoriteObject.setInformationObjectType(getInformationObjectType(type));
      SmartCubeAddFavoriteAction.addFavorite(favoriteObject, addFavoriteHandler);
    } else {
      addFavoriteHandler.executeHandler();
    }
  }

  /**
   * Document variants map to ItaDocument, folder variants to ItaFolder and the task code to Task;
   * any other code yields an empty string, which isSmartCubeSavePossible treats as not savable to
   * SmartCube.
   */
  public static String getInformationObjectType(final int type) {
    if (DragItemType.DOCUMENT.getValue() == type || DragItemType.DOCUMENT_OR_FOLDER.getValue() == type || DragItemType.DOCUMENT_RETENTION.getValue() == type) {
      return "ItaDocument";
    } else if (DragItemType.FOLDER.getValue() == type || DragItemType.FOLDER_NODE.getValue() == type || DragItemType.FOLDER_RETENTION.getValue() == type) {
      return "ItaFolder";
    } else if (DragItemType.TASK.getValue() == type) {
      return "Task";
    } else {
      return "";
    }
  }

  private static void makeServerCallToAddInfoObjectAsFavorite(final String subSessionName, final String tabSession, final int type, final CrossVector<String> docIds,
      final CrossVector<String> names) {
    // The refresh runs only when the server returns a non-empty list, and it always uses the first
    // id.
    Settings.getCommonService().addInformationObject2Favorites(subSessionName, tabSession, docIds, names, type, new AsyncCallback<CrossVector<ClientFavorite>>() {
      
      @Override
      public void onFailure(Throwable caught) {
        MainEntryPoint.showException(caught);
      }
      
      @Override
      public void onSuccess(CrossVector<ClientFavorite> result) {
        if (result != null && !result.isEmpty()) {
          if (type == 12) { // the id holds further parts separated by ';'
            // E.g. an id 'X;Y' refreshes tabs and grids for 'X'.
            refreshFavoritesInAllWindows(docIds.elementAt(0).split(";")[0], type, true, false);
          } else {
            refreshFavoritesInAllWindows(docIds.elementAt(0), type, true, false);
          }
        }
      }
    });
  }

  /**
   * Builds the caption for add or setup, a label, and a name box limited to 100 characters and
   * prefilled with oldName. The save-in-SmartCube checkbox is added only for adds, when the
   * cache's SmartCube flag is set and the type maps to a SmartCube type. The dialog is then shown
   * with the name selected.
   */
  public static void giveNameDialog(String oldName, final TextBox textBox, boolean isSmartCubeSavePossible, final ThreeStateCheckbox checkBoxSaveInSmartCube, CubeDialogBox giveNameDialog, boolean addFavorite) {
    if (addFavorite) {
      giveNameDialog.setCaption(Intl.getIntl().TXT_ADD_FAVORITE());
    } else {
      giveNameDialog.setCaption(Intl.getIntl().TXT_FAVORITES_SETUP());
    }
    // Pressing Enter runs onOK with the current text.
    giveNameDialog.setSubmitDialogOnEnterPress(true);

    VerticalPanel panelDialog = new VerticalPanel();
    panelDialog.addStyleName("favorite-name-dialog");
    panelDialog.setVerticalAlignment(VerticalPanel.ALIGN_MIDDLE);
    Label label = new Label(Intl.getIntl().TXT_FAV_NAME());
    label.addStyleName("textfield-info-label");
    panelDialog.add(label);
    textBox.setText(oldName);
    textBox.setName("favoriteName");
    textBox.addStyleName("favoriteName");
    panelDialog.setWidth("300px");
    textBox.setMaxLength(100);

    panelDialog.add(textBox);
    // Gives the name box a fixed element id taken from the GUI resource ids.
    GUIResourceIDHelper.setElementId(textBox.getElement(), GUIResourceIDHelper.getGUIResourceIDs().DLG_TEXTBOX_FAVORITE_NAME());

    giveNameDialog.getWorkPanel().add(panelDialog);

    boolean isUseDoxisSmartCube = MainEntryPoint.get().getCache().isUseDoxisSmartCube();
    if (addFavorite && isUseDoxisSmartCube && isSmartCubeSavePossible) {
      checkBoxSaveInSmartCube.addStyleName("checkbox");
      checkBoxSaveInSmartCube.setText(Intl.getIntl().TXT_CHECKBOX_FAVORITE_SMARTCUBE());
      panelDialog.add(checkBoxSaveInSmartCube);
      GUIResourceIDHelper.setControlId(checkBoxSaveInSmartCube.getElement(), GUIResourceIDHelper.getGUIResourceIDs().DLG_CHECKBOX_SAVE_FAVORITE_SMARTCUBE(),
          GUIResourceIDHelper.ControlType.CheckBox);
    }

    giveNameDialog.show();
    // Focus and selection are applied after show, so typing replaces the whole prefilled name.
    textBox.setFocus(true);
    textBox.selectAll();
  }

  /**
   * Thin wrapper over the native runInAllWindows.
   */
  public static void refreshFavoritesInAllWindows(String informationObjectId, int type, boolean isCurrentStateIsFavorite, boolean onlyUpdateState) {
    runInAllWindows(informationObjectId, type, isCurrentStateIsFavorite, onlyUpdateState);
  }

  /**
   * Runs refreshFavorites in this window's module, then restrictionsInExternalWindow on the top
   * window, which runs it in the other cube windows.
   */
  public static native void runInAllWindows(String informationObjectId, int type, boolean isCurrentStateIsFavorite, boolean onlyUpdateState)/*-{
                                                                                                                                              @com.sytavia.cube.client.common.CubeFavoriteHelper::refreshFavorites(Ljava/lang/String;IZZ)(informationObjectId,type,isCurrentStateIsFavorite,onlyUpdateState);
                                                                                                                                              $wnd.top.restrictionsInExternalWindow(informationObjectId,type,isCurrentStateIsFavorite,onlyUpdateState);
                                                                                                                                            }-*/;

  /**
   * For the listed type codes, every open tab showing the object gets its favorite flag set and
   * its ribbon rights recomputed, and grid rows for the id are updated; other types skip this
   * step. onlyUpdateState true leaves the favorites tree unreloaded.
   */
  public static void refreshFavorites(String informationObjectId, int type, boolean isCurrentStateIsFavorite, boolean onlyUpdateState) {
    if (type == 2 || type == 9 || type == 1 || type == 8 || type == 30 || type == 3 || type == 10 || type == 12) {
      for (CubeTab actualTab : CubeTab.getCubeTabs()) {
        updateFavoriteButtonStatusForAllOpenTabs(informationObjectId, isCurrentStateIsFavorite, actualTab);
      }
      SmartGrid.updateRowInGrids(informationObjectId);
    }
    if (!onlyUpdateState) {
      MainEntryPoint.get().reloadFavirotesTree();    	
    }
  }

  /**
   * Doc tabs and record tabs match on exact id equality, while task tabs match by containment. A
   * tab with a null doc component, record component or task transfer object is left unchanged.
   * Each flag change is followed by updateRights so the ribbon reflects it.
   */
  private static void updateFavoriteButtonStatusForAllOpenTabs(String informationObjectId, boolean isCurrentStateIsFavorite, CubeTab actualTab) {
    if (actualTab instanceof HasDocComponent) {
      HasDocComponent actualDocTab = (HasDocComponent) actualTab;
      if (actualDocTab.getDocComponent() != null) {
        DocComponent docComponent = actualDocTab.getDocComponent();
        if (informationObjectId.equals(docComponent.getDocId())) {
          docComponent.getInformationTransferObject().setAlreadyFavorite(isCurrentStateIsFavorite);
          docComponent.getRibbon().updateRights();
        }
      }
    } else if (actualTab instanceof RecordTab) {
      RecordTab actualRecordTab = (RecordTab) actualTab;
      RecordComponent recordComponent = actualRecordTab.getRecordComponent();
      if (recordComponent != null && informationObjectId.equals(recordComponent.getInformationObjectId())) {
        recordComponent.getInformationTransferObject().setAlreadyFavorite(isCurrentStateIsFavorite);
        actualRecordTab.getRecordComponent().getRecordRibbon().updateRights();
      }
    } else if (actualTab instanceof TaskTab) {
      TaskTab actualTaskTab = (TaskTab) actualTab;
      // the id may list several tasks, so look for the task id inside it
      if (informationObjectId.contains(actualTaskTab.getTaskId())) {
        TaskRibbon taskRibbon = actualTaskTab.getTaskRibbon();
        InformationTransferObject infoObs = actualTaskTab.getInformationTransferObject();
        if (infoObs != null) {
          infoObs.setAlreadyFavorite(isCurrentStateIsFavorite);
          taskRibbon.updateRights();
        }
      }
    }
  }

  /**
   * A non-empty favorite name from the server means the tab's result list is already a favorite
   * and blocks the add; otherwise Ctrl on the current event decides whether the preferences dialog
   * is skipped.
   */
  public static void addResultListToFavorites(String tabSession, int type) {
    Settings.getCommonService().ifResultListAlreadyExistsAsFavorite(type, tabSession, MainEntryPoint.get().getCache().getSubSessionName(tabSession), new AsyncCallback<String>() {

      @Override
      public void onFailure(Throwable caught) {
        MainEntryPoint.showException(caught);
      }

      @Override
      public void onSuccess(String favoriteName) {
        if (favoriteName != null && !favoriteName.isEmpty()) {
          ExceptionDialog.showError(Intl.getIntl().TXT_ERROR(), Intl.getIntl().TXT_FAVORITE_ALREADY_EXISTS());
        } else {
          boolean isCtrlPressed = CubeDOM.isCtrlPressedOnCurrentEvent();
          makeServerCallToGetSuggestionNameForResultList(tabSession, type, isCtrlPressed);
        }
      }
    });
  }

  /**
   * The server proposes a ClientFavorite for the result list, which is edited in a
   * SearchFilterPreferencesDialog. Its OK stores the favorite on the server only when save()
   * returns true. With Ctrl held, onOK runs immediately and the dialog is not centered or shown.
   */
  private static void makeServerCallToGetSuggestionNameForResultList(final String tabSession, final int type, boolean isCtrlPressed) {
    Settings.getCommonService().getFavoriteSuggestionNameForResultList(type, tabSession, MainEntryPoint.get().getCache().getSubSessionName(tabSession), new AsyncCallback<ClientFavorite>() {

      @Override
      public void onFailure(Throwable caught) {
        MainEntryPoint.showException(caught);
      }

      @Override
      public void onSuccess(final ClientFavorite clientFavorite) {
        ResultComponent resultList = MainEntryPoint.get().getCache().getResultList(tabSession);
        SearchFilterPreferencesDialog searchFilterPreferencesDialog = new SearchFilterPreferencesDialog(resultList, clientFavorite, true) {

          @Override
          public void onOK() {
            if (save()) {
              // Shows the wait indicator that the add callback's onSuccess hides.
              MainEntryPoint.showPleaseWait(0);
              makeServerCallToAddResultListAsFavorite(tabSession, clientFavorite);
            }
            super.onOK();
          }

          private void makeServerCallToAddResultListAsFavorite(final String tabSession, final ClientFavorite clientFavorite2) {
            Settings.getCommonService().addResultList2Favorites(clientFavorite2, MainEntryPoint.get().getCache().getSubSessionName(tabSession), new AsyncCallback<ClientFavorite>() {

              @Override
              public void onFailure(Throwable caught) {
                MainEntryPoint.showException(caught);
              }

              @Override
              public void onSuccess(ClientFavorite result) {
                // Closes this dialog once the server has stored the favorite; the refresh uses the
                // returned favorite's action as the id.
                hide();
                MainEntryPoint.hidePleaseWait();
                refreshFavoritesInAllWindows(result.getAction(), type, true, false);
              }
            });
          }
        };
        // The time filter box visibility follows the cached result list; with no cached list the
        // dialog keeps its default.
        if (resultList != null) {
          searchFilterPreferencesDialog.setTimeFilterBoxVisible(resultList.isShowTimeFilter());
        }
        if (isCtrlPressed) {
          searchFilterPreferencesDialog.onOK();
        } else {
          searchFilterPreferencesDialog.center();
        }
      }
    });
  }

  /**
   * Decrypts the action with the sub-session name looked up for a null tab session. For favorites
   * of type 4 only the part before the first ';' is kept, e.g. 'ID;extra' becomes 'ID'.
   */
  public static String getMaskedAction(ClientFavorite clientFav) {
    String decryptedAction = ClientFavoriteHelper.decryptFavoriteAction(MainEntryPoint.get().getCache().getSubSessionName(null), clientFav);
    return clientFav.getType() == 4 ? decryptedAction.split(";")[0] : decryptedAction;
  }

  /**
   * True exactly when getInformationObjectType returns a non-empty name, that is for the document,
   * folder and task codes.
   */
  public static boolean isSmartCubeSavePossible(final int type) {
    String objectType = getInformationObjectType(type);
    return !objectType.isEmpty();
  }
}
