/*
 * Context menu for a record tree node: the constructor builds fixed sections of entries, init()
 * shows or hides each entry using permission checks on RecordComponent for the current node, and a
 * click on an entry is turned into an action ID run on that component. Because init() reads the
 * node field, setRecordNode() must be called before init(), and init() before show(), since show()
 * relies on the flag that init() computes. A file import entry hands the chosen files straight to
 * the component instead of going through click dispatch. The hidden flag follows show() and hide()
 * so callers can query whether the menu is open.
 */
package com.sytavia.cube.client.recordsmanager.contextMenu;

import com.google.gwt.dom.client.NativeEvent;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.images.Images;
import com.sytavia.cube.client.recordsmanager.RecordComponent;
import com.sytavia.cube.client.recordsmanager.RecordNode;
import com.sytavia.cube.client.ui.contextmenu.ContextMenu;
import com.sytavia.cube.client.ui.contextmenu.ContextMenuElement;
import com.sytavia.cube.client.ui.contextmenu.ContextMenuSection;
import com.sytavia.cube.client.ui.contextmenu.FileImportContextMenuElement;
import com.sytavia.cubeHelper.client.ui.filedrop.FileList;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

import java.util.ArrayList;
import java.util.List;

public class RecordContextMenu extends ContextMenu implements ClickHandler
  {

  /**
   * Field initializers run in declaration order, so images is declared first to be set before the
   * entries below use it.
   */
  private final Images images = MainEntryPoint.get().getImages();

  /**
   * Each entry overrides onClick(NativeEvent) to pass itself to onClick(Widget), which finds it by
   * equality; the ID string given here is the same one that dispatch later sends to executeAction.
   */
  private ContextMenuElement addNode = new ContextMenuElement(images.addRecordNode(),Intl.getIntl().TXT_NODE_ADD(), this, "ID_FolderAddNode", GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX() + GUIResourceIDHelper.getGUIResourceIDs().RBN_RECORD_NODE_ADD())
    {
    @Override
    public void onClick(NativeEvent event)
      {
      RecordContextMenu.this.onClick(this);
      }
    };
  private ContextMenuElement deleteNode = new ContextMenuElement(images.deleteRecordNode(),Intl.getIntl().TXT_NODE_REMOVE(), this, "ID_FolderDeleteNode", GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX() + GUIResourceIDHelper.getGUIResourceIDs().RBN_RECORD_NODE_REMOVE())
    {
    @Override
    public void onClick(NativeEvent event)
      {
      RecordContextMenu.this.onClick(this);
      }
    };
  private ContextMenuElement addDocument = new ContextMenuElement(images.addNewDocToRecordNode(),Intl.getIntl().TXT_ADD_DOCUMENT(), this, "ID_FolderAddDocument", GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX() + GUIResourceIDHelper.getGUIResourceIDs().RBN_RECORD_NODE_ADD_NEW_DOCUMENT())
    {
    @Override
    public void onClick(NativeEvent event)
      {
      RecordContextMenu.this.onClick(this);
      }
    };

  /**
   * This entry reacts to a file choice rather than a click, handing the FileList to the component,
   * so onClick(Widget) has no branch for it.
   */
  private ContextMenuElement importDocument = new FileImportContextMenuElement(images.quickFiling16(), Intl.getIntl().TXT_IMPORT(), this, "quickFiling", GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX() + "quickFiling")
    {
    @Override
    public void onFileChange(FileList list)
      {
      RecordContextMenu.this.recordComponent.importFiles(list);
      }
    };

  private ContextMenuElement addFolder = new ContextMenuElement(images.newRecord16(), Intl.getIntl().TXT_NEW_RECORD(), this, "ID_FolderAddFolder", GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX() + GUIResourceIDHelper.getGUIResourceIDs().RBN_RECORD_NODE_ADD_NEW_RECORD())
    {
    @Override
    public void onClick(NativeEvent event)
      {
      RecordContextMenu.this.onClick(this);
      }
    };
  private ContextMenuElement addProcess = new ContextMenuElement(images.addNewProcessToRecordNode(), Intl.getIntl().TXT_ADDDOCSTONEWPI(), this, "ID_FolderAddProcess", GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX() + GUIResourceIDHelper.getGUIResourceIDs().RBN_RECORD_NODE_ADD_NEW_PROCESS())
    {
    @Override
    public void onClick(NativeEvent event)
      {
      RecordContextMenu.this.onClick(this);
      }
    };
  private ContextMenuElement createUrlList = new ContextMenuElement(images.recAddUrlList(),Intl.getIntl().TXT_NEW_URLVIEW(), this, "ID_FolderAddURL", GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX() + GUIResourceIDHelper.getGUIResourceIDs().RBN_RECORD_NODE_ADD_NEW_URL())
    {
    @Override
    public void onClick(NativeEvent event)
      {
      RecordContextMenu.this.onClick(this);
      }
    };
  private ContextMenuElement createAttributeList = new ContextMenuElement(images.recAddAttributeList(),Intl.getIntl().TXT_NEW_ATTVIEW(), this, "ID_FolderAddNoLink", GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX() + GUIResourceIDHelper.getGUIResourceIDs().RBN_RECORD_NODE_ADD_NEW_ATTRIBUTE())
    {
    @Override
    public void onClick(NativeEvent event)
      {
      RecordContextMenu.this.onClick(this);
      }
    };

  /**
   * This entry and the next are never added to a section directly; the constructor puts them in
   * the submenu of the rights entry.
   */
  private ContextMenuElement registerRights = new ContextMenuElement(images.manageRights(),Intl.getIntl().TXT_NODE_RIGHTS(), this, "registerInstanceRights", GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX() + GUIResourceIDHelper.getGUIResourceIDs().RIGHTS_NODE())
    {

    @Override
    public void onClick(NativeEvent event)
      {
      RecordContextMenu.this.onClick(this);
      }
    };

  private ContextMenuElement standardRegisterRights = new ContextMenuElement(images.manageRights(),Intl.getIntl().TXT_STANDARD_NODE_RIGHTS(), this, "registerDefaultRights", GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX() + GUIResourceIDHelper.getGUIResourceIDs().RIGHTS_DEFAULT())
    {
    @Override
    public void onClick(NativeEvent event)
      {
      RecordContextMenu.this.onClick(this);
      }
    };

  /**
   * Built in the constructor, because its submenu list needs the two rights entries above to exist
   * first.
   */
  private ContextMenuElement rights;

  private ContextMenuElement renameNode = new ContextMenuElement(images.renameNode(), Intl.getIntl().TXT_NODE_RENAME(), this, "renameNode", GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX() + GUIResourceIDHelper.getGUIResourceIDs().RENAME())
    {
    @Override
    public void onClick(NativeEvent event)
      {
      RecordContextMenu.this.onClick(this);
      }
    };

  private ContextMenuElement addToRecordDashboard;

  /**
   * Computed by init() and checked by show(); it starts true, so a show() before any init() still
   * displays the menu.
   */
  private boolean showContextMenu = true;
  private RecordComponent recordComponent = null;

  private RecordNode node;
  /**
   * Starts true and turns false only when show() really displays the menu; hide() sets it back.
   */
  private boolean hidden = true;

  public RecordContextMenu(RecordComponent recordComponent)
    {
    this.recordComponent = recordComponent;
    List list = new ArrayList<>();
    list.add(registerRights);
    list.add(standardRegisterRights);

    // parent entry only opens the submenu with the two rights entries
    rights = new ContextMenuElement(images.manageRights(),Intl.getIntl().TXT_TITLE_RIGHTS_DLG(), this, list, "registerRights", GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX() + GUIResourceIDHelper.getGUIResourceIDs().RBN_RECORD_NODE_RIGHTS())
      {
      // With no forwarding here, a click on the parent rights entry never reaches onClick(Widget).
      @Override
      public void onClick(NativeEvent event)
        {
        }
      };
    addToRecordDashboard = createAddToRecordDashboardMenuElement();

    // The order of the sections sets the layout: add node; delete and rename; document, import,
    // folder and process; URL and attribute lists; rights; dashboard.
    addElement(new ContextMenuSection(this, addNode));

    ContextMenuSection section = new ContextMenuSection(this);
    section.addElement(deleteNode);
    section.addElement(renameNode);
    addElement(section);

    ContextMenuSection section1 = new ContextMenuSection(this);
    section1.addElement(addDocument);
    section1.addElement(importDocument);
    section1.addElement(addFolder);
    section1.addElement(addProcess);
    addElement(section1);

    ContextMenuSection section2 = new ContextMenuSection(this);
    section2.addElement(createUrlList);
    section2.addElement(createAttributeList);
    addElement(section2);

    addElement(new ContextMenuSection(this, rights));
    addElement(new ContextMenuSection(this, addToRecordDashboard));
    }

  private ContextMenuElement createAddToRecordDashboardMenuElement()
    {
    return new ContextMenuElement(images.dashboardAddElement(), Intl.getIntl().TXT_ADD_REGISTER_TO_RECORD_DASHBOARD(), this, "ID_AddRegisterToRecordDashboard", GUIResourceIDHelper.getGUIResourceIDs().CONTEXT_MENU_PREFIX() + GUIResourceIDHelper.getGUIResourceIDs().RBN_RECORD_ADD_REGISTER_TO_RECORDDASHBOARD())
      {
      @Override
      public void onClick(NativeEvent event)
        {
        RecordContextMenu.this.onClick(this);
        }
      };
    }

  public void init()
    {
    // Every check gets the node from setRecordNode(); it is passed unchanged even when it is still
    // null.
    addNode.setVisible(recordComponent.canAddNode(node));
    deleteNode.setVisible(recordComponent.canDeleteNode(node));
    renameNode.setVisible(recordComponent.canRenameNode(node));
    // An add entry needs two checks to pass: a general setting for showing its button and a
    // permission for this node.
    addDocument.setVisible(recordComponent.canShowAddNewDocButton() && recordComponent.canAddNewDoc(node));
    // Import also needs the add-document permission, and it stays hidden for nodes the component
    // reports as filing-index only.
    importDocument.setVisible(recordComponent.canShowImportDocButton() && recordComponent.canAddNewDoc(node) && !recordComponent.isFilingIndexOnly(node));
    addFolder.setVisible(recordComponent.canShowAddNewFolderButton() && recordComponent.canAddNewFolder(node));
    addProcess.setVisible(recordComponent.canShowAddNewProcessButton() && recordComponent.canAddNewProcess(node));
    createAttributeList.setVisible(recordComponent.canCreateAttributeList(node));
    createUrlList.setVisible(recordComponent.canCreateUrlList(node));
    // Both rights entries use the same check, so their submenu shows both or neither.
    registerRights.setVisible(recordComponent.canChangeRegisterRigths(node));
    standardRegisterRights.setVisible(recordComponent.canChangeRegisterRigths(node));
    // The menu is suppressed only when all eleven listed entries are hidden; for example, if only
    // standardRegisterRights is visible, showContextMenu stays true and the menu opens with just
    // the rights submenu.
    if (!(addNode.isVisible() || deleteNode.isVisible() || renameNode.isVisible() || addDocument.isVisible() || importDocument.isVisible() || addFolder.isVisible() || createUrlList.isVisible() || createAttributeList.isVisible() || addProcess.isVisible() || registerRights.isVisible() || standardRegisterRights.isVisible()))
      {
      showContextMenu = false;
      }
    else
      {
      showContextMenu = true;
      }

    // This is set after the flag, so a visible dashboard entry on its own does not make the menu
    // show.
    addToRecordDashboard.setVisible(isAddToRecordDashboardAvailable());

    }

  private boolean isAddToRecordDashboardAvailable()
    {
    // Short-circuit order means getDashboardTab() is only called once hasDashboard() is true; the
    // node must also not be local, nodes-only or ActiveX type.
    return recordComponent.hasDashboard() && recordComponent.getDashboardTab().hasEditRight() && !RecordNode.isLocalNode(node) && !RecordNode.isNodesOnlyNodeType(node) && !RecordNode.isActiveXNodeType(node);
    }

  public void setRecordNode(RecordNode node)
    {
    this.node = node;
    }

  @Override
  public void show()
    {
    // When init() found nothing to show, the call does nothing and hidden keeps its current value.
    if (showContextMenu)
      {
      super.show();
      hidden = false;
      }
    }

  public void onClick(Widget widget)
    {
    // The menu is closed before any action runs, and also for a widget that matches no branch.
    hide();
    // Each branch compares against the entry field instances, so only the entries built in this
    // class match; importDocument and the rights parent fall through every branch.
    if (widget.equals(addNode))
      {
      recordComponent.executeAction("ID_FolderAddNode", node);
      }
    else if (widget.equals(deleteNode))
      {
      recordComponent.executeAction("ID_FolderDeleteNode", node);
      }
    else if (widget.equals(renameNode))
      {
      recordComponent.executeAction("renameNode", node);
      }
    else if (widget.equals(addDocument))
      {
      recordComponent.executeAction("ID_FolderAddDocument", node);
      }
    else if (widget.equals(addFolder))
      {
      recordComponent.executeAction("ID_FolderAddFolder", node);
      }
    else if (widget.equals(addProcess))
      {
      recordComponent.executeAction("ID_FolderAddProcess", node);
      }
    else if (widget.equals(createAttributeList))
      {
      recordComponent.executeAction("ID_FolderAddNoLink", node);
      }
    else if (widget.equals(createUrlList))
      {
      recordComponent.executeAction("ID_FolderAddURL", node);
      }
    else if (widget.equals(registerRights))
      {
      // The rights entries call execute with a command name and no node, while the other branches
      // pass the node to executeAction.
      recordComponent.execute("registerRights");
      }
    else if (widget.equals(standardRegisterRights))
      {
      recordComponent.execute("registerDefaultRights");
      }
    else if (widget.equals(addToRecordDashboard))
      {
      recordComponent.executeAction("ID_AddRegisterToRecordDashboard", node);
      }
    }

  public boolean isHidden()
    {
    return hidden;
    }

  @Override
  public void hide()
    {
    super.hide();
    hidden = true;
    }

  @Override
  public void onClick(ClickEvent event)
    {
    // Reached through the ClickHandler interface; the event source is cast to Widget, which throws
    // ClassCastException if the source is something else.
    onClick((Widget)event.getSource());
    }

  @Override
  public ICubeRibbonElement.CubeMenuElementLocation getContextMenuType()
    {
    // Marks this menu as the RECORD location, the kind of key used for the ribbon element lookup
    // below.
    return ICubeRibbonElement.CubeMenuElementLocation.RECORD;
    }

  @Override
  public List<ICubeRibbonElement> getSelectedItemBasedRibbonElements(String elementLocation)
    {
    // Returns the toolbar's modified ribbon elements stored under the given location key, cast
    // through a raw List.
    return (List) recordComponent.getToolbar().getModifiedRibbonElements().get(elementLocation);
    }

  }
