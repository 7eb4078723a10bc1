/*
 * Ribbon toolbar for the documents list of a work item, built on ResultToolbar and driving actions
 * through the result component's string commands. The constructor creates the buttons, fills the
 * create group and wires the floating refresh and next-package actions. Setting the work item tab
 * starts an asynchronous fetch of document templates. Its answer rebuilds the create group, adding
 * a template drop-down only when templates exist. Picking a template resolves its archive classes
 * from the client cache, then opens a filing tab directly or asks the user to choose a class
 * first.
 */
package com.sytavia.cube.client.main.navigation;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.common.list.floatingelements.ResultFloatingInfo;
import com.sytavia.cube.client.dms.filing.Filing;
import com.sytavia.cube.client.objects.ArchiveClass;
import com.sytavia.cube.client.objects.FilingEnvironmentObject;
import com.sytavia.cube.client.objects.filing.DocumentTemplate;
import com.sytavia.cube.client.workflow.WFDialogManager;
import com.sytavia.cube.client.workflow.dialogs.SelectDocumentTemplateArchiveClassDialog;
import com.sytavia.cube.client.workflow.workitem.WorkitemTab;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.DropDownGroupIcon;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.GroupIcon;
import com.sytavia.ribbon.client.GroupIcon32;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;
import com.sytavia.ribbon.client.contextmenu.DropDownGroupContextMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Command string constants passed to resultComponent.execute by the toolbar buttons.
 */
public class WorkItemDocumentsToolbar extends ResultToolbar {
	
    public static final String ACTION_DELETE_DOC = "deletedocreffromwi";
    public static final String ACTION_SETMAINDOC = "setmaindoc";
    public static final String ACTION_IMPORT = "importnewdoc";
    public static final String ACTION_DROPDOCS = "dropdocs";
    public static final String ACTION_ADD_FROM_CLIPBOARD = "addfromclipboard";

    protected GroupElement deleteReferenceFromWorkitem = null;
    protected GroupElement importDocs = null;
    protected GroupElement addDocumentFromTemplate;
    protected GroupElement setMainDoc = null;

    private GroupElement importDocs16;
    private GroupElement importDocs32;
    private GroupElement newRecord;
    
    /**
     * Set only through setWorkItemTab; the template fetch and the new record button read it.
     */
    private WorkitemTab workItemTab = null;

    /**
     * Builds the tab descriptor for this ribbon tab.
     */
    public static NavigationTabInfo init(final ResultComponent resultComponent) {
        final String rbnTabTitle = Intl.getIntl().TXT_RIBBON_TAB_TITLE_HITS();

        final NavigationTabInfo info = new NavigationTabInfo(rbnTabTitle, "RESULT Toolbar",
                        12, "rbnDocumentResult", ICubeRibbonElement.CubeMenuElementLocation.ALL,
                        GUIResourceIDHelper.getGUIResourceIDs().RBN_TAB_RESULT()) {
        	
        	// Cached lazily so that every createInstance call on this descriptor returns the same
        	// toolbar.
        	private WorkItemDocumentsToolbar tb;
        	
			@Override
			public NavigationIcons createInstance() {
				if (tb == null) {
					tb = new WorkItemDocumentsToolbar(resultComponent);
				}
				return tb;
			}

        };

        return info;
    }

    /**
     * Der Konstruktor für die WorkItemDocumentsToolbar
     */
    public WorkItemDocumentsToolbar(ResultComponent documentList) {
        // Steps must stay in this order: loadCreateGroup adds the elements that initNewGroupIcons
        // creates.
        super(documentList);
        initNewGroupIcons();
        loadIcons();
        loadCreateGroup();
        initRefreshAction();
    }

    private void initRefreshAction() {
    	// The floating result controls call back into the result component: one re-runs the list,
    	// the other loads the next package of hits.
    	ResultFloatingInfo.IResultsetAction action = () -> resultComponent.execute("refresh");
		resultComponent.getFloatingElementsManager().setRefreshAction(action);
		
    	ResultFloatingInfo.IResultsetAction action2 = () -> resultComponent.execute("followsearh");
		resultComponent.getFloatingElementsManager().setLoadNextPackageAction(action2);
	}

    @Override
    public void createEditResultsGroup() {
        // Inherited freeze and process instance buttons are hidden before the parent builds the
        // edit group. The two work item actions are then appended after the inherited elements.
        getFreezeDocument().setVisible(false);
        getUnFreezeDocument().setVisible(false);
        getFreezeVersion().setVisible(false);
        getAddToPIButton().setVisible(false);

        super.createEditResultsGroup();

        resultListEditResultsGroup.addGroupElement(setMainDoc);
        resultListEditResultsGroup.addGroupElement(deleteReferenceFromWorkitem);
    }

    public Group getCreateGroup() {
        return resultListAddGroup;
    }

    public GroupElement getDeleteReferenceFromWorkitem() {
        return deleteReferenceFromWorkitem;
    }

    public GroupElement getImportDocs() {
        return importDocs;
    }
    
    public GroupElement getArchiveRecord() {
    	return newRecord;
    }
    
    public GroupElement getAddDocumentFromTemplate() {
    	return addDocumentFromTemplate;
    }

    public GroupElement getSetMainDoc() {
        return setMainDoc;
    }

    @Override
    public void initGroups() {
        // Each group gets a localized label and a fixed element id.
        resultListAddGroup = Group.create(Intl.getIntl().PNL_CREATE(), "rbnGroupWorkitemAddDocuments");
        resultListShowResultsGroup = Group.create(Intl.getIntl().TXT_RBN_GROUP_DISPLAY(), "rbnGroupViewDocs");
        resultListEditResultsGroup = Group.create(Intl.getIntl().TXT_RBN_GROUP_EDIT(), "rbnGroupEditDocs");
        resultListFollowSearchGroup = Group.create(Intl.getIntl().PNL_HITS_COUNT(), "rbnGroupHitsCount");
        groupForSearchFromFavorites = Group.create(Intl.getIntl().TXT_RBN_GROUP_LAYOUT(), "rbnGroupResultListLayout");
        resultListResultOutputGroup = Group.create(Intl.getIntl().TXT_RBN_GROUP_OUTPUT(), "rbnGroupDocumentOutput");
        resultListNavigateToGroup = Group.create(Intl.getIntl().RBN_FULLTEXT(), "rbnGroupFulltext");
        deleteGroup = Group.create(Intl.getIntl().TXT_RBN_GROUP_DELETE(), "rbnGroupRetention");
        layoutViewPreviewGroup = ribbonLayoutPanelHelper.getLayoutViewPreviewGroup();
    }

    /**
     * Creates every button; the inherited icons are initialized first, and tooltips come from
     * Intl.
     */
    private void initNewGroupIcons() {
        super.initGroupIcons();
        String toolTip = "";
        // Separate 16 and 32 pixel import buttons are built. Only the 16 pixel one is put into the
        // create group.
        importDocs16 = getImportDocsElement16();
        importDocs32 = getImportDocsElement32();
        toolTip = Intl.getIntl().TXT_ADD_DOCUMENT();
        // Enabling or hiding this element also applies to both sized variants, so callers can
        // toggle all three through importDocs.
        importDocs = new GroupElement(new GroupIcon32(toolTip, images.newDocument32()), toolTip, "ID_ImportData") {
            @Override
            public void onClick() {
                resultComponent.execute(ACTION_IMPORT);
            }

            @Override
            public void setEnabled(boolean enabled) {
                importDocs16.setEnabled(enabled);
                importDocs32.setEnabled(enabled);
                super.setEnabled(enabled);
            }

            @Override
            public void setVisible(boolean visible) {
                importDocs16.setVisible(visible);
                importDocs32.setVisible(visible);
                super.setVisible(visible);
            }

        };
        
        
        
        toolTip = Intl.getIntl().TXT_NEW_RECORD();
        newRecord = new GroupElement(new GroupIcon(toolTip, images.newRecord16()), toolTip, "ID_FolderAddFolder") {
			@Override
            public void onClick() {
                // Delegated to the work item tab rather than the result component.
                workItemTab.execute("ID_FolderAddFolder");
            }
		};
		
        // Shown as a drop-down; its entries are attached as a context menu once the templates
        // arrive.
        addDocumentFromTemplate = new GroupElement(new DropDownGroupIcon(images.createDocumentFromTemplate().createImage(),Intl.getIntl().TXT_CREATE_DOCUMENT_TEMPLATE()),
				Intl.getIntl().TXT_CREATE_DOCUMENT_TEMPLATE(), "createDocumentFromTemplate") {
			 @Override
            public void onClick() {
			}
		};
		
        toolTip = Intl.getIntl().TXT_ENTFERNEN();
        deleteReferenceFromWorkitem = new GroupElement(new GroupIcon(toolTip, images.removeDocFromWI()), toolTip, "deleteDocument") {
            @Override
            public void onClick() {
                resultComponent.execute(ACTION_DELETE_DOC);
            }
        };
        toolTip = Intl.getIntl().TXT_AS_MAIN_DOC();
        setMainDoc = new GroupElement(new GroupIcon(toolTip, images.setAsMainDoc()), toolTip, "ID_PISetMainDocument") {
            @Override
            public void onClick() {
                resultComponent.execute(ACTION_SETMAINDOC);
            }
        };
    }

    /**
     * Builds the 32 pixel import button; a click runs the same import command as importDocs.
     */
    private GroupElement getImportDocsElement32() {
        String toolTip;
        toolTip = Intl.getIntl().TXT_ADD_DOCUMENT();
        return new GroupElement(new GroupIcon32(toolTip, images.newDocument32()), toolTip, "ID_ImportData") {
            @Override
            public void onClick() {
                resultComponent.execute(ACTION_IMPORT);
            }
        };

    }

    /**
     * Builds the 16 pixel import button, which is the one shown in the create group.
     */
    private GroupElement getImportDocsElement16() {
        String toolTip;
        toolTip = Intl.getIntl().TXT_ADD_DOCUMENT();
        return new GroupElement(new GroupIcon(toolTip, images.newDocument()), toolTip, "ID_ImportData") {
            @Override
            public void onClick() {
                resultComponent.execute(ACTION_IMPORT);
            }
        };

    }

    /**
     * First layout of the create group. Until the template answer arrives it includes the template
     * button without any entries.
     */
    private void loadCreateGroup() {
        resultListAddGroup.addGroupElement(importDocs16);
        resultListAddGroup.addGroupElement(newRecord);
        resultListAddGroup.addGroupElement(addDocumentFromTemplate);
    }
    
    /**
     * Asks the workflow service for the templates usable on this work item, in the tab's
     * subsession. The result maps each template to the ids of archive classes it may be filed in.
     * On failure the exception is shown and the group keeps its constructor layout.
     */
    private void makeFetchDocumentTemplatesCallBack() {
		WFDialogManager.getWorkflowService().getDocumentTemplates(getWorkItemTab().getWorkItemId(), MainEntryPoint.get().getCache().getSubSessionName(getWorkItemTab().getTabSessionName()), new AsyncCallback<Map<DocumentTemplate, List<String>>>() {

			@Override
			public void onFailure(Throwable caught) {
				MainEntryPoint.showException(caught);
				
			}

			@Override
			public void onSuccess(Map<DocumentTemplate, List<String>> result) {
				if (result != null && !result.isEmpty()) {
					List<GroupElement> elements = new ArrayList<GroupElement>();
					List<DocumentTemplate> keys = new ArrayList<DocumentTemplate>(result.keySet());
					// Case-insensitive sort by display name, so "beta", "Alpha" become "Alpha",
					// "beta" in the menu.
					keys.sort((DocumentTemplate o1, DocumentTemplate o2) -> o1.getDisplayName().compareToIgnoreCase(o2.getDisplayName()) );
					
					for (final DocumentTemplate templ : keys) {
						final List<String> availableArchiveClasseIds = result.get(templ);
						elements.add(new GroupElement(new GroupIcon(templ.getDisplayName(), images.transparentPixel()),
								templ.getDisplayName(), "unknown") {

							@Override
							public void onClick() {
								// Collects, over all cached filing environments, the archive
								// classes whose id is in this template's list. The map is keyed by
								// id, so a class found in several environments counts once, and
								// the last one found is kept.
								Map<String, ArchiveClass> selectableArchiveClasses = new HashMap<String, ArchiveClass>();
								for (FilingEnvironmentObject fenv : MainEntryPoint.get().getCache().getFilingEnvironments()) {
									for (ArchiveClass ac : fenv.getArchiveClasses()) {
										for(String id : availableArchiveClasseIds) {
											if (ac.getId().equals(id)) {
												selectableArchiveClasses.put(ac.getId(), ac);
											}
										}
									}
								}
								
								// Exactly one class opens the filing tab at once. Several open a
								// selection dialog, and none does nothing.
								if (selectableArchiveClasses.size() == 1) {
									Map.Entry<String, ArchiveClass> e = selectableArchiveClasses.entrySet().iterator().next();
									showArchiveClass(e.getValue().getId(), templ);
								} else if (selectableArchiveClasses.size() > 1) {
									new SelectDocumentTemplateArchiveClassDialog(selectableArchiveClasses, templ, workItemTab.getTabSessionName()) {
										@Override
										public void onOK() {
											// The dialog stays open until a class is chosen.
											if (getSelectedArchiveClassId() != null) {
												showArchiveClass(getSelectedArchiveClassId(), documentTemplate);
												hide();
											}
										}

										}.center();
								}

							}

						});
					}

					addDocumentFromTemplate.setContextMenu(new DropDownGroupContextMenu(elements, addDocumentFromTemplate));
					// The group is cleared and rebuilt in both branches, so the template button
					// appears only when at least one template exists. paint redraws it.
					resultListAddGroup.clear();
			        resultListAddGroup.addGroupElement(importDocs16);
			        resultListAddGroup.addGroupElement(newRecord);
			        resultListAddGroup.addGroupElement(addDocumentFromTemplate);
				    resultListAddGroup.paint();
				} else {
					resultListAddGroup.clear();
					resultListAddGroup.addGroupElement(importDocs16);
					resultListAddGroup.addGroupElement(newRecord);
					resultListAddGroup.paint();	
				}
			}
		});
	}
    
    /**
     * Opens the filing for the first cached environment containing an archive class with this id.
     * An unknown id does nothing.
     */
    private void showArchiveClass(String id, DocumentTemplate templ) {
		for (FilingEnvironmentObject fenv : MainEntryPoint.get().getCache().getFilingEnvironments()) {
			for (ArchiveClass ac : fenv.getArchiveClasses()) {
				if (ac.getId().equals(id)) {
					openArchiveClass(fenv, ac, templ);
					return;
				}
			}
		}
	}
    
    private void openArchiveClass(FilingEnvironmentObject fEnv, ArchiveClass ac, DocumentTemplate templ) {
		// The selected class and template are set on the object returned by
		// FilingEnvironmentObject.clone, not on the cached environment. The new filing tab is then
		// added to the work item's tab panel and selected.
		FilingEnvironmentObject fEnvInstance = FilingEnvironmentObject.clone(fEnv);
		fEnvInstance.setSelectedDocumentClass(ac.getId());
		fEnvInstance.setSelectedDocumentTemplate(templ);
		Filing filingTab = Filing.getFilingTab(fEnvInstance, null, null, null, true, getWorkItemTab(), 1);
		getWorkItemTab().getTabPanel().add(filingTab);
		getWorkItemTab().getTabPanel().selectTab(filingTab);
	}

	public WorkitemTab getWorkItemTab() {
		return workItemTab;
	}

	/**
	 * Must be called for templates to load. Each call fetches them again and rebuilds the create
	 * group.
	 */
	public void setWorkItemTab(WorkitemTab workItemTab) {
		this.workItemTab = workItemTab;
		makeFetchDocumentTemplatesCallBack();
	}

}
