package com.sytavia.cube.client.main.navigation.custom;

import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.common.list.ResultTab;
import com.sytavia.cube.client.common.list.SmartResultGrid;
import com.sytavia.cube.client.directory.DirectoryTab;
import com.sytavia.cube.client.directory.objects.CubeDirectory;
import com.sytavia.cube.client.directory.objects.CubeDirectoryNode;
import com.sytavia.cube.client.dms.document.DocComponent;
import com.sytavia.cube.client.dms.document.DocumentViewerTab;
import com.sytavia.cube.client.dms.document.ribbon.DocComponentRibbon;
import com.sytavia.cube.client.main.navigation.NavigationIcons;
import com.sytavia.cube.client.main.navigation.ResultToolbar;
import com.sytavia.cube.client.recordsmanager.RecordComponentTab;
import com.sytavia.cube.client.recordsmanager.RecordTab;
import com.sytavia.cube.client.recordsmanager.subTabs.IRecordTab;
import com.sytavia.cube.client.workflow.task.SubtasksTab;
import com.sytavia.cube.client.workflow.task.TaskInformationObjects;
import com.sytavia.cube.client.workflow.task.TaskOverviewTab;
import com.sytavia.cube.client.workflow.task.TaskTab;
import com.sytavia.cube.client.workflow.workbasket.WorkbasketCSBTab;
import com.sytavia.cube.client.workflow.workbasket.WorkbasketTab;
import com.sytavia.cube.client.workflow.workitem.WorkitemTab;
import com.sytavia.cubeHelper.client.objects.CrossVector;

import java.util.Map;

public class CustomRibbonExecuteJavaClassHelper {

    private static final String DOC_ID = "docId";
    private static final String NODE_ID = "nodeId";
    private static final String WORKITEM_ID = "workitemid";
    private static final String TASK_ID = "taskid";
    private static final String WORKBASKET_ID = "workbasketid";


    private CustomRibbonExecuteJavaClassHelper() {

    }

    /**
     * Permet de récupérer l'id du document ainsi que les valeurs de paramètres
     * à passer en paramètres lors de l'appel de la méthode de lancement de la
     * classe java, la map des paramètres ne peut pas être null
     *
     * @param ribbon le ribbon en cours
     * @param parameters les paramètres qui vont être passée à la méthod
     * @return
     */
    public static CrossVector<String> getSelectedIdsAndFillParams(NavigationIcons ribbon, Map<String, String> parameters) {

        // Returns null when the ribbon is null, when no branch matches or when the matched tab has
        // nothing selected. The map must be non-null whenever a branch writes to it.
        CrossVector<String> result = null;
        if (ribbon != null) {
            CubeTab currentTab = ribbon.getCubeTab();
            if (currentTab != null) {
                // Order matters: the first matching instanceof wins. A tab that is both an
                // IRecordTab and a WorkbasketTab goes to the IRecordTab branch, which is why that
                // helper checks for WorkbasketTab itself. RecordComponentTab is likewise tested
                // before RecordTab.
                if (currentTab instanceof DirectoryTab) {
                    result = getSelectedIdsAndFillParamsForDirectoryTab(currentTab, parameters);
                } else if (currentTab instanceof IRecordTab) {
                    result = getSelectedIdsAndFillParamsForIRecordTab(currentTab, parameters);
                } else if (currentTab instanceof WorkbasketTab) {
                    result = getSelectedIdsAndFillParamsForWorkbasketTab(currentTab, parameters);
                } else if (currentTab instanceof WorkbasketCSBTab) {
                    result = getSelectedIdsAndFillParamsForWorkbasketCSBTab(currentTab, parameters);
                } else if (currentTab instanceof WorkitemTab) {
                    result = getSelectedIdsAndFillParamsForWorkitemTab(currentTab, parameters);
                } else if (isTabForTask(currentTab)) {
                    result = getSelectedIdsAndFillParamsForTask(currentTab, parameters);
                } else if (currentTab instanceof RecordComponentTab) {
                    result = getSelectedIdsAndFillParamsForRecordComponentTab(currentTab, parameters);
                } else if (currentTab instanceof RecordTab) {
                    result = getSelectedIdsAndFillParamsForRecordTab(currentTab, parameters);
                } else if (currentTab instanceof ResultTab) {
                    // The ResultTab and DocumentViewerTab branches return ids only and add nothing
                    // to the parameters.
                    result = getSelectedIdsForResultTab(currentTab);
                } else if (currentTab instanceof DocumentViewerTab) {
                    result = getSelectedIdsForVersionTab(currentTab);
                }
            } else if (ribbon instanceof ResultToolbar) {
                result = getSelectedIdsAndForResultToolbar(ribbon);
            }
        }
        return result;
    }

    /**
     * Permet de récupérer les id des documents sélectionnés dant l'onglet
     * historique
     *
     * @param currentTab l'onglet courant dans lequel l'icone a été cliquée
     * @return
     */
    private static CrossVector<String> getSelectedIdsForVersionTab(CubeTab currentTab) {

        // Ids are read only while the history tab is the selected one; otherwise null is returned
        // even if rows are selected there.
        CrossVector<String> result = null;
        ResultTab resultTab = ((DocumentViewerTab) currentTab).getDocumentViewer().getHistoryTab();
        if (resultTab != null) {
            if (resultTab.isTabSelected() && resultTab.getResultComponent() != null) {
                SmartResultGrid smartGrid = resultTab.getResultComponent().getTable();
                if (smartGrid != null) {
                    result = smartGrid.getSelectedValues();
                }
            }
        }
        return result;
    }

    /**
     * Permet de récupérer le nom de session de l'onglet dans lequel l'icon a
     * été cliqué
     *
     * @param ribbon le ribbon
     * @return
     */
    public static String getTabSessionNameFromRibbon(NavigationIcons ribbon) {

        // Defaults to an empty string, so callers get "" rather than null when the ribbon is null
        // or of an unhandled type. A tab's own session name is passed through as returned.
        String result = "";
        if (ribbon != null) {
            CubeTab currentTab = ribbon.getCubeTab();
            if (currentTab != null) {
                result = currentTab.getTabSessionName();
            } else if (ribbon instanceof ResultToolbar) {
                result = getTabSessionNameFromResultToolbar(ribbon);
            } else if (ribbon instanceof DocComponentRibbon) {
                result = getTabSessionNameFromDocComponentRibbon(ribbon);
            }
        }
        return result;
    }

    /**
     * Permet de récupérer les id des documents sélectionnés au niveau de la
     * grille ainsi que de remplir les paramètres à passer en paramètres au java
     * juste pour les onglets de type directory
     *
     * @param currentTab l'onglet courant dans lequel l'icone a été cliquée
     * @return
     */
    private static CrossVector<String> getSelectedIdsAndFillParamsForDirectoryTab(CubeTab currentTab, Map<String, String> parameters) {

        // Nothing is written to the map when the directory is null. Otherwise docId is always set
        // and nodeId is set to "" when no node is current, so the key is always present.
        CrossVector<String> result = null;
        DirectoryTab dir = (DirectoryTab) currentTab;
        CubeDirectory original = dir.getDirectory();
        if (original != null) {
            parameters.put(DOC_ID, original.getId());
            if (dir.getGrid() != null) {
                result = dir.getGrid().getSelectedValues();
            }
            CubeDirectoryNode node = ((DirectoryTab) currentTab).getCurrentNode();
            if (node != null) {
                parameters.put(NODE_ID, node.getNodeId());
            } else {
                parameters.put(NODE_ID, "");
            }
        }

        return result;
    }

    /**
     * Permet de récupérer les id des documents sélectionnés au niveau de la
     * grille ainsi que de remplir les paramètres de la méthode java juste pour
     * les onglets de type IRecordTab
     *
     * @param currentTab l'onglet courant dans lequel l'icone a été cliquée
     * @return
     */
    private static CrossVector<String> getSelectedIdsAndFillParamsForIRecordTab(CubeTab currentTab, Map<String, String> parameters) {

        // nodeId falls back to "" when no record node is selected, and docId takes the folder id
        // of the record component.
        CrossVector<String> result = null;
        IRecordTab recordTab = (IRecordTab) currentTab;

        if (recordTab.getRecordComponent() != null) {
            if (recordTab.getRecordComponent().getSelectedRecordNode() != null) {
                parameters.put(NODE_ID, recordTab.getRecordComponent().getSelectedRecordNode().getNodeId());
            } else {
                parameters.put(NODE_ID, "");
            }
            
            parameters.put(DOC_ID, recordTab.getRecordComponent().getFolderId());
            if (recordTab.getRecordComponent().getToolbar() != null) {
                // Selection is read from the tab that owns the component's toolbar, not from the
                // current tab. Nothing is returned unless that owner is an IRecordTab with a
                // table.
                if (recordTab.getRecordComponent().getToolbar().getCubeTab() instanceof IRecordTab) {
                    IRecordTab iTab = (IRecordTab) recordTab.getRecordComponent().getToolbar().getCubeTab();
                    if (iTab.getTable() != null) {
                        // A workbasket tab reaching this helper reads from its own smart grid
                        // rather than the toolbar owner's table.
                        if (currentTab instanceof WorkbasketTab) {
                           WorkbasketTab workbaskeTab = (WorkbasketTab) currentTab;
                             if (workbaskeTab.getGrid() != null) {
                                result = workbaskeTab.getSmartGrid().getSelectedValues();
                            }
                        } else {
                            result = iTab.getTable().getSelectedValues();

                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Permet de remplir les paramètres à passer en paramètres au java
     * juste pour les onglets de type RecordComponentTab, aucun id de document
     * n'est retourné
     *
     * @param currentTab l'onglet courant dans lequel l'icone a été cliquée
     * @return
     */
    private static CrossVector<String> getSelectedIdsAndFillParamsForRecordComponentTab(CubeTab currentTab, Map<String, String> parameters) {

        // Fills nodeId and docId only; the result is always null for this tab type.
        CrossVector<String> result = null;
        RecordComponentTab rctab = (RecordComponentTab) currentTab;
        if (rctab.getRecordComponent() != null) {
            if (rctab.getRecordComponent().getSelectedRecordNode() != null) {
                parameters.put(NODE_ID, rctab.getRecordComponent().getSelectedRecordNode().getNodeId());
            } else {
                parameters.put(NODE_ID, "");
            }
            parameters.put(DOC_ID, rctab.getRecordComponent().getFolderId());
        }
        return result;
    }

    /**
     * Permet de récupérer les id des documents sélectionnés au niveau de la
     * grille ainsi de remplir les paramètres à passer en paramètres au java
     * juste pour les onglets de type RecordTab
     *
     * @param currentTab l'onglet courant dans lequel l'icone a été cliquée
     * @return
     */
    private static CrossVector<String> getSelectedIdsAndFillParamsForRecordTab(CubeTab currentTab, Map<String, String> parameters) {

        CrossVector<String> result = null;

        RecordTab rctab = (RecordTab) currentTab;
        if (rctab.getRecordComponent() != null) {
            if (rctab.getRecordComponent().getSelectedRecordNode() != null) {
                parameters.put(NODE_ID, rctab.getRecordComponent().getSelectedRecordNode().getNodeId());
            } else {
                parameters.put(NODE_ID, "");
            }
            parameters.put(DOC_ID, rctab.getRecordComponent().getFolderId());
            // The selection comes from the selected sub-tab. It is read only when that sub-tab is
            // an IRecordTab; other sub-tabs give null.
            CubeTab selectedTab = null;
            if (rctab.getRecordComponent().getSubTabs() != null) {
                selectedTab = rctab.getRecordComponent().getSubTabs().getSelectedCubeTab();
            }

            if (selectedTab instanceof IRecordTab) {
                IRecordTab iTab = (IRecordTab) selectedTab;
                if (iTab.getTable() != null) {
                    result = iTab.getTable().getSelectedValues();
                }
            }
        }
        return result;
    }

    /**
     * Permet de récupérer les id des documents sélectionnés au niveau de la
     * grille ainsi que de remplir les paramètres à passer en paramètres au java
     * juste pour les task
     *
     * @param currentTab l'onglet courant dans lequel l'icone a été cliquée
     * @return
     */
    private static CrossVector<String> getSelectedIdsAndFillParamsForTask(CubeTab currentTab, Map<String, String> parameters) {

        // taskid is written whenever a task tab can be resolved, even if no ids are returned.
        CrossVector<String> result = null;

        TaskTab tabFromCubeTab = getTaskTabFromCubeTab(currentTab);

        if (tabFromCubeTab != null) {
            parameters.put(TASK_ID, tabFromCubeTab.getTaskId());
            // The overview check runs first, so its states take precedence over the comparisons
            // below. Any other toolbar state returns null.
            if (isTaskOverviewState(tabFromCubeTab)) {
                TaskOverviewTab taskOverviewTab = tabFromCubeTab.getTaskOverviewTab();
                if (taskOverviewTab != null && taskOverviewTab.getTaskInformationObjects() != null) {
                    result = taskOverviewTab.getTaskInformationObjects().getDocumentIds();
                }
            } else if (tabFromCubeTab.getTaskRibbon().getToolbarState() == 13) {
                TaskInformationObjects taskInformationObjectsTab = tabFromCubeTab.getTaskInformationObjectsTab();
                if (taskInformationObjectsTab != null) {
                    result = taskInformationObjectsTab.getDocumentIds();
                }
            } else if (tabFromCubeTab.getTaskRibbon().getToolbarState() == 4) {
                SubtasksTab subtasksTab = tabFromCubeTab.getSubtasksTab();
                if (subtasksTab != null && subtasksTab.getResultComponent() != null && subtasksTab.getResultComponent().getTable() != null) {
                    // Subtasks give the ids of checked rows, not of selected rows.
                    result = subtasksTab.getResultComponent().getTable().getDocIdOfCheckedRows();
                }
            }
        }
        return result;
    }

    /**
     * Permet de récupérer les id des documents sélectionnés au niveau de la
     * grille ainsi de remplir les paramètres à passer en paramètres au java
     * juste pour les onglets de type WorkbasketCSBTab
     *
     * @param currentTab l'onglet courant dans lequel l'icone a été cliquée
     * @return
     */
    private static CrossVector<String> getSelectedIdsAndFillParamsForWorkbasketCSBTab(CubeTab currentTab, Map<String, String> parameters) {

        // workbasketid is written even when the result table is missing and the result stays null.
        CrossVector<String> result = null;
        WorkbasketCSBTab wbctCSB = (WorkbasketCSBTab) currentTab;
        if (wbctCSB.getResultComponent() != null) {
            if (wbctCSB.getResultComponent().getTable() != null) {
                result = wbctCSB.getResultComponent().getTable().getSelectedValues();
            }
        }
        parameters.put(WORKBASKET_ID, wbctCSB.getWorkBasketObject().getId());

        return result;
    }

    /**
     * Permet de récupérer les id des documents sélectionnés au niveau de la
     * grille ainsi de remplir les paramètres à passer en paramètres au java
     * juste pour les onglets de type WorkbasketTab
     *
     * @param currentTab l'onglet courant dans lequel l'icone a été cliquée
     * @return
     */
    private static CrossVector<String> getSelectedIdsAndFillParamsForWorkbasketTab(CubeTab currentTab, Map<String, String> parameters) {

        CrossVector<String> result = null;
        WorkbasketTab wbTab = (WorkbasketTab) currentTab;
        if (wbTab.getGrid() != null) {
            result = wbTab.getSmartGrid().getSelectedValues();
        }
        // workbasketid is added only for tabs where isWorkbasketTabOnly is true; otherwise the key
        // is not written.
        if (wbTab.isWorkbasketTabOnly()) {
            parameters.put(WORKBASKET_ID, wbTab.getWorkBasketObject().getId());
        }

        return result;
    }

    /**
     * Permet de récupérer les id des documents sélectionnés au niveau de la
     * grille ainsi de remplir les paramètres à passer en paramètres au java
     * juste pour les onglets de type WorkitemTab
     *
     * @param currentTab l'onglet courant dans lequel l'icone a été cliquée
     * @param parameters les parametres à passer à la méthode java
     * @return
     */
    private static CrossVector<String> getSelectedIdsAndFillParamsForWorkitemTab(CubeTab currentTab, Map<String, String> parameters) {

        // workitemid is always written. Document ids come only from the two toolbar states tested
        // below; any other state returns null.
        CrossVector<String> result = null;
        WorkitemTab wiTab = (WorkitemTab) currentTab;
        parameters.put(WORKITEM_ID, wiTab.getWorkItemId());
        
        if (wiTab.getWorkItemToolbar().getToolbarState() == 2) {
            result = wiTab.getDocumentListTab().getWFDocumentIds();
        } else if (wiTab.getWorkItemToolbar().getToolbarState() == 8) {
            result = wiTab.getOverviewTab().getWFDocumentIds();
        }

        return result;
    }

    /**
     * Permet de récupérer les id des documents cochés au niveau de la
     * grille d'une barre d'outils de résultat
     *
     * @param ribbon le ribbon dans lequel l'icone a été déclenché
     * @return
     */
    private static CrossVector<String> getSelectedIdsAndForResultToolbar(NavigationIcons ribbon) {

        // Returns the ids of checked rows from the toolbar's result component, or null when the
        // component or its table is missing.
        CrossVector<String> result = null;

        ResultToolbar rToolbar = (ResultToolbar) ribbon;
        ResultComponent rComponent = rToolbar.getResultComponent();
        if (rComponent != null && rComponent.getTable() != null) {
            result = rComponent.getTable().getDocIdOfCheckedRows();
        }
        return result;
    }

    /**
     * Permet de récupérer les id des documents cochés au niveau de la
     * grille juste pour les onglets de type ResultTab
     *
     * @param ribbon l'onglet courant dans lequel l'icone a été cliquée
     * @return
     */
    private static CrossVector<String> getSelectedIdsForResultTab(CubeTab ribbon) {

        CrossVector<String> result = null;

        ResultTab rTab = (ResultTab) ribbon;
        ResultComponent rComponent = rTab.getResultComponent();
        if (rComponent != null && rComponent.getTable() != null) {
            result = rComponent.getTable().getDocIdOfCheckedRows();
        }
        return result;
    }

    /**
     * Permet de récupérer le nom de session de l'onglet dans lequel l'icon a
     * été cliqué, à partir d'une barre d'outils de résultat
     *
     * @param ribbon la barre d'icone
     * @return
     */
    private static String getTabSessionNameFromResultToolbar(NavigationIcons ribbon) {

        String result = "";

        ResultToolbar rToolbar = (ResultToolbar) ribbon;
        ResultComponent rComponent = rToolbar.getResultComponent();
        if (rComponent != null) {
            result = rComponent.getTabSession();
        }
        return result;
    }

    /**
     * Permet de récupérer le nom de session du visualiseur dans lequel l'icon a
     * été cliqué
     *
     * @param ribbon la barre d'icone
     * @return
     */
    private static String getTabSessionNameFromDocComponentRibbon(NavigationIcons ribbon) {

        String result = "";

        DocComponentRibbon docRibbon = (DocComponentRibbon) ribbon;
        DocComponent component = docRibbon.getDocComponent();
        if (component != null) {
            result = component.getViewerTabSession();
        }
        return result;
    }

    /**
     * Permet de récupérer l'instance de TaskTab en fonction de la classe de
     * l'onglet
     *
     * @param webCube l'onglet en cours
     * @return
     */
    private static TaskTab getTaskTabFromCubeTab(CubeTab webCube) {

        // Resolves every tab type accepted by isTabForTask to its owning TaskTab. It returns null
        // only for other types, so both methods must list the same classes.
        TaskTab result = null;
        if (webCube instanceof TaskTab) {
            result = (TaskTab) webCube;
        } else if (webCube instanceof TaskOverviewTab) {
            result = ((TaskOverviewTab) webCube).getTaskTab();
        } else if (webCube instanceof TaskInformationObjects) {
            result = ((TaskInformationObjects) webCube).getTaskTab();
        } else if (webCube instanceof SubtasksTab) {
            result = ((SubtasksTab) webCube).getTaskTab();
        }

        return result;
    }

    /**
     * Indique si l'onglet appartient à une tâche
     *
     * @param webCube l'onglet en cours
     * @return
     */
    private static boolean isTabForTask(CubeTab webCube) {

        // Must stay in step with getTaskTabFromCubeTab.
        return (webCube instanceof TaskTab || webCube instanceof TaskOverviewTab || webCube instanceof SubtasksTab || webCube instanceof TaskInformationObjects);
    }

    /**
     * Indique si le ruban de la tâche est dans un état de vue d'ensemble
     *
     * @param tabFromCubeTab
     * @return
     */
    private static boolean isTaskOverviewState(TaskTab tabFromCubeTab) {

        // Three toolbar states count as overview; they are checked before the explicit states in
        // getSelectedIdsAndFillParamsForTask.
        int toolbarState = tabFromCubeTab.getTaskRibbon().getToolbarState();
        return (toolbarState == 5 || toolbarState == 8 || toolbarState == 7);
    }
}
