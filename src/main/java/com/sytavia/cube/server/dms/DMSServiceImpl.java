package com.sytavia.cube.server.dms;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentImportFilter;
import com.sytavia.blueline.IDocumentPart;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.IRepresentation;
import com.sytavia.blueline.IRole;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.metaDataComponents.IResultDlg;
import com.sytavia.blueline.metaDataComponents.InheritAnnotations;
import com.sytavia.cube.client.common.organization.Role;
import com.sytavia.cube.client.dms.DMSService;
import com.sytavia.cube.client.dms.PassWordChangeResult;
import com.sytavia.cube.client.dms.RoleChangeResult;
import com.sytavia.cube.client.login.objects.LoginReturnObject;
import com.sytavia.cube.client.navigationbar.search.SearchMaskObject;
import com.sytavia.cube.client.objects.ResultDialogInfo;
import com.sytavia.cube.client.objects.SearchView;
import com.sytavia.cube.client.objects.filing.FilingView;
import com.sytavia.cube.server.EvitaWebObjects;
import com.sytavia.cube.server.ICubeService;
import com.sytavia.cube.server.URI;
import com.sytavia.cube.server.common.CubeControlGenerator;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.common.FileTypeImageHelper;
import com.sytavia.cube.server.common.role.RoleHelper;
import com.sytavia.cube.server.common.upload.UploadHelper;
import com.sytavia.cube.server.common.upload.UploadInfo;
import com.sytavia.cube.server.dms.document.DocumentViewerTabCacheObject;
import com.sytavia.cube.server.dms.export.PartDocumentTransferHelper;
import com.sytavia.cube.server.dms.searchselector.ControlMappingConfiguration;
import com.sytavia.cube.server.dms.searchselector.SearchSelectorHelper;
import com.sytavia.cube.server.login.LoginServiceImpl;
import com.sytavia.cube.server.portal.JSONUtils;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.cache.TabCacheObject;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.scripting.ribbon.RibbonState;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.PasswordChanger;
import com.sytavia.evITAWeb.api.IDialog;
import com.sytavia.evITAWeb.components.archive.objects.ArchiveGlobalObject;
import com.sytavia.evITAWeb.components.archive.objects.ProcessInstance;
import com.sytavia.evITAWeb.components.common.toolbar.Toolbar;
import com.sytavia.evITAWeb.components.search.SearchComponent;
import com.sytavia.evITAWeb.components.searchresult.DocumentListSessionObject;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.CookieHelper;
import com.sytavia.evITAWeb.framework.EvitaWebSession;
import com.sytavia.evITAWeb.scripting.ScriptingConfig;
import com.sytavia.evITAWeb.scripting.search.SearchScripting;
import com.sytavia.viewer.html5viewer.server.objects.ViewerSessionObject;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import javax.servlet.http.HttpServletRequest;
import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;
import org.json.simple.JSONObject;
import com.sytavia.blueline.IHitListInfo;
import com.sytavia.blueline.ILink;
import com.sytavia.blueline.IUnit;
import com.sytavia.blueline.VersionIdentifier;
import com.sytavia.cube.client.common.CubeDeleteOperationType;
import com.sytavia.cube.client.dms.PreCheckOutActionResult;
import com.sytavia.cube.client.dms.document.editcontent.EditContentObject;
import com.sytavia.cube.client.objects.RetentionManagementView;
import com.sytavia.cube.client.workflow.workitem.WorkItemActionState;
import com.sytavia.cube.server.common.CommonServiceImpl;
import com.sytavia.cube.server.common.StatusBarHelper;
import com.sytavia.cube.server.dms.retentionmanagement.CubeRetentionManagementHelper;
import com.sytavia.cube.server.scripting.ScriptingHelper;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.components.checkinout.CheckOutComponent;
import com.sytavia.evITAWeb.components.documentlists.LinkObject;
import com.sytavia.evITAWeb.components.editcontent.EditContentComponent;
import com.sytavia.evITAWeb.cube.CubeHelper;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.options.UserPreferences;
import com.sytavia.evITAWeb.scripting.checkin.CheckinScripting;
import com.sytavia.evITAWeb.scripting.global.GlobalScripting;
import com.sytavia.viewer.html5viewer.client.services.transfer.ViewerInitializationParamerters;
import com.sytavia.viewer.html5viewer.server.HTML5ViewerServlet;
import com.sytavia.viewer.html5viewer.server.ViewingServiceHelper;
import com.sytavia.viewer.html5viewer.server.objects.ViewerSessionObjects;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFWorkBasket;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import javax.servlet.http.HttpSession;
import com.sytavia.blueline.IBooleanValue;
import com.sytavia.blueline.IDatabase;
import com.sytavia.blueline.IDateValue;
import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IFloatValue;
import com.sytavia.blueline.IIntegerValue;
import com.sytavia.blueline.ILongValue;
import com.sytavia.blueline.IValue;
import com.sytavia.blueline.IValueDescriptor;
import com.sytavia.cube.client.objects.CubeMaskState;
import com.sytavia.cube.client.objects.FilingEnvironmentObject;
import com.sytavia.cube.client.objects.InfoObject;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.client.objects.filing.DescriptorClass;
import com.sytavia.cube.client.objects.filing.DocumentClass;
import com.sytavia.cube.client.recordsmanager.RecordNode;
import com.sytavia.cube.client.workflow.dialogs.processdef.ProcessDefinition;
import com.sytavia.cube.server.common.DisplayNameHelper;
import com.sytavia.cube.server.directory.DirectoryServiceImpl;
import com.sytavia.cube.server.recordsmanagement.CubeFolder;
import com.sytavia.cube.server.recordsmanagement.RecordsManagementServiceImpl;
import com.sytavia.cube.server.recordsmanagement.components.BasicActionWithRecordNode;
import com.sytavia.evITAWeb.components.archive.ArchiveComponent;
import com.sytavia.evITAWeb.components.archive.objects.dms.ArchiveDocuments;
import com.sytavia.evITAWeb.components.archive.objects.dms.ArchiveMasks;
import com.sytavia.evITAWeb.components.common.base.mask.MaskValidator;
import com.sytavia.evITAWeb.components.task.CubeTaskObject;
import com.sytavia.evITAWeb.components.workflow.processdialog.ProcessMaskComponent;
import com.sytavia.evITAWeb.framework.DoxisServer;
import com.sytavia.evITAWeb.framework.favorites.FavoriteHelper;
import com.sytavia.evITAWeb.i18n.Intl;
import com.sytavia.evITAWeb.scripting.ScriptingBase;
import com.sytavia.evITAWeb.scripting.archive.ArchiveScripting;
import com.sytavia.evITAWeb.scripting.filing.FilingEnvironmentScripting;
import com.sytavia.evITAWeb.search.QueryValidationException;
import com.sytavia.wfl.bpmline.api.IWFDescriptor;
import com.sytavia.wfl.bpmline.api.IWFDescriptors;
import com.sytavia.wfl.bpmline.api.IWFProcessInstance;
import com.sytavia.wfl.bpmline.api.IWFSession;
import com.sytavia.wfl.bpmline.api.IWFWorkItem;
import com.sytavia.wfl.bpmline.api.IWFWorkItems;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;
import org.apache.commons.lang.mutable.MutableBoolean;
import org.apache.commons.lang3.StringUtils;
import com.sytavia.additionalelements.client.AdditionalElements;
import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.ContentLinkType;
import com.sytavia.blueline.compoundentities.IClassificationScheme;
import com.sytavia.blueline.compoundentities.IClassificationSchemeNode;
import com.sytavia.blueline.lock.ILockInfo;
import com.sytavia.cube.client.dms.CheckOutState;
import com.sytavia.cube.client.dms.checkout.CheckedOutDocument;
import com.sytavia.cube.client.dms.filing.FilingUtil;
import com.sytavia.cube.client.dms.objects.InformationObjectContentLink;
import com.sytavia.cube.client.htmlControls.categoryTree.CategoryTreeNode;
import com.sytavia.cube.client.htmlControls.classificationSchemeView.ClassificationSchemeTreeNode;
import com.sytavia.cube.client.navigationbar.checkout.CheckedOutDocumentsCallbackObject;
import com.sytavia.cube.client.ui.tree.TreeContainer;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cube.server.common.feed.DocumentFeedEntries;
import com.sytavia.cube.server.common.feed.FeedEntryHelper;
import com.sytavia.cube.server.dms.categorytree.CategoryTreeBuilder;
import com.sytavia.cube.server.dms.components.classificationscheme.ClassificationTreeGenerator;
import com.sytavia.evITAWeb.api.archive.EnumContentLinkType;
import com.sytavia.evITAWeb.api.controls.IControl;
import com.sytavia.evITAWeb.components.archive.FileUploadProperties;
import com.sytavia.evITAWeb.components.archive.objects.dms.FullTextIndexing;
import com.sytavia.evITAWeb.components.common.base.mask.Mask;
import com.sytavia.evITAWeb.components.controls.categorytree.ContentTable;
import com.sytavia.evITAWeb.components.controls.categorytree.CubeCategoryTreeComponent;
import com.sytavia.evITAWeb.htmlControls.CategoryTree;
import com.sytavia.evITAWeb.htmlControls.ClassificationSchemeView;
import com.sytavia.sedna.client.bluelineimpl.system.DocumentServer;
import java.text.DateFormat;
import java.util.Iterator;
import com.sytavia.blueline.IRetentionRule;
import com.sytavia.blueline.metaDataComponents.IArchiveClass;
import com.sytavia.blueline.metaDataComponents.IResultControl;
import com.sytavia.blueline.security.ISecurityManager;
import com.sytavia.cube.client.dms.classchange.DocClassChangeSubmitResponse;
import com.sytavia.cube.client.dms.document.DocComponentView;
import com.sytavia.cube.client.dms.document.DocumentDisplay;
import com.sytavia.cube.client.dms.document.choose.ChoosingDocumentArchiveClass;
import com.sytavia.cube.client.objects.document.CubeDocumentDisplayItem;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cube.server.dms.document.DocumentsOverviewTabCacheObject;
import com.sytavia.cube.server.dms.keychange.SingleKeyDescriptorChange;
import com.sytavia.cube.server.workflow.bpm.BpmHelperForCSB;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.cubewiki.wiki.WikiUtil;
import com.sytavia.cubewiki.wiki.provider.DoxisValidator;
import com.sytavia.evITAWeb.api.document.IDocumentView;
import com.sytavia.evITAWeb.framework.DescriptorFormatHelper;
import com.sytavia.evITAWeb.scripting.document.DocumentScripting;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;
import java.util.LinkedHashMap;
import org.json.JSONArray;
import com.sytavia.blueline.AdditionalItemType;
import com.sytavia.blueline.metaDataComponents.IDocumentDisplay;
import com.sytavia.cube.client.common.ResultDlgDisplaySettings;
import com.sytavia.cube.client.dms.export.transfer.ExportView;
import com.sytavia.cube.client.dms.objects.InformationObjectInfo;
import com.sytavia.cube.client.objects.ResultType;
import com.sytavia.cube.client.ui.guiObjects.document.DocumentCallbackObject;
import com.sytavia.cube.client.ui.guiObjects.document.DocumentInformation;
import com.sytavia.cube.server.common.ResultDlgWrapper;
import com.sytavia.doxis4.AddInDefintionForInformationObject.AddInInformationObjectType;
import com.sytavia.doxis4.ServiceRegistry;
import com.sytavia.evITAWeb.api.IBasicConfiguration;
import com.sytavia.evITAWeb.api.components.Component;
import com.sytavia.evITAWeb.api.document.IDocumentView.DocumentDisplayItem;
import com.sytavia.evITAWeb.components.exportview.CubeExportViewComponent;
import com.sytavia.evITAWeb.components.searchresult.CubeResultComponent;
import com.sytavia.evITAWeb.components.workflow.processdialog.CubeMetadata;
import com.sytavia.evITAWeb.cube.IconTooltipHelper;
import com.sytavia.evITAWeb.cube.InformationObjectHelper;
import com.sytavia.evITAWeb.scripting.checkin.CheckinScripting.CheckinOperationType;
import com.sytavia.evITAWeb.scripting.global.ExportItem;
import com.sytavia.evITAWeb.workflow.ITAHelper;
import com.googlecode.gwt.crypto.bouncycastle.CryptoException;
import com.sytavia.additionalelements.client.ratings.RatingsResponseObject;
import com.sytavia.blueline.IDocumentHitList;
import com.sytavia.blueline.InformationObjectType;
import com.sytavia.cube.client.common.list.HitlistResource;
import com.sytavia.cube.client.controls.ControlsTransferObject;
import com.sytavia.cube.client.dms.MailDialogInfos;
import com.sytavia.cube.client.dragndrop.DragItemType;
import com.sytavia.cube.client.objects.KeyChangeObject;
import com.sytavia.cube.client.objects.KeyChangeView;
import com.sytavia.cube.client.objects.ObjectCategory;
import com.sytavia.cube.client.ui.guiObjects.folder.FolderInformation;
import com.sytavia.cube.server.common.RatingsHelper;
import com.sytavia.cube.server.common.mail.MailHelper;
import com.sytavia.cube.server.common.mail.SendDocumentDialog;
import com.sytavia.cube.server.dms.keychange.CubeKeyChangeComponent;
import com.sytavia.evITAWeb.components.common.base.mask.MaskForMetadataPreview;
import com.sytavia.evITAWeb.cube.OpenLinkHelper;
import com.sytavia.evITAWeb.framework.searchmasks.SearchMasks;
import com.sytavia.foldermanager.IFolder;
import com.sytavia.sedna.client.bluelineimpl.document.DocumentID;
import java.util.Collection;
import java.util.LinkedList;
import com.sytavia.blueline.CopyScope;
import com.sytavia.blueline.metaDataComponents.IDocumentTemplate;
import com.sytavia.cube.client.objects.ChangeDescriptorView;
import com.sytavia.cube.client.objects.SettingsView;
import com.sytavia.cube.client.objects.filing.DocumentTemplate;
import com.sytavia.cube.client.security.SecurityObject;
import com.sytavia.cube.server.dms.documenttemplate.Office2007DocTemplate;
import com.sytavia.cube.server.sedna.security.SecurityHelper;
import com.sytavia.cubeHelper.client.UniqueIdGenerator;
import com.sytavia.cubeHelper.client.scripting.InformationObject;
import com.sytavia.evITAWeb.components.checkinout.CheckInComponent;
import com.sytavia.evITAWeb.framework.rights.RightsHelper;
import com.sytavia.evITAWeb.htmlControls.Control;
import com.sytavia.evITAWeb.htmlControls.MultiValueSelectionBox;
import com.sytavia.evITAWeb.htmlControls.TabbedDlgControl;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Enumeration;
import com.sytavia.blueline.ISerClassFactory;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.cube.client.collaboration.transfer.MyProjectsTransferObject;
import com.sytavia.cube.client.common.ClientFavorite;
import com.sytavia.cube.client.objects.LayoutObject;
import com.sytavia.cube.server.collaboration.myprojects.MyProjectsHelper;
import com.sytavia.cube.server.dms.document.DocumentHelper;
import com.sytavia.cube.server.dms.quicksearch.QuickSearchResultComponent;
import com.sytavia.cubeHelper.client.transfer.SaveReturnObject;
import com.sytavia.evITAWeb.framework.favorites.Favorite;
import com.sytavia.evITAWeb.options.PreferencesDBManager;
import com.sytavia.additionalelements.client.comments.CommentItem;
import com.sytavia.additionalelements.client.ratings.RatingItem;
import com.sytavia.cube.client.common.mail.SendListAsReferenceTransferObject;
import com.sytavia.cube.client.objects.MappedSearchView;
import com.sytavia.cube.client.objects.selector.SelectorControlSettingsView;
import com.sytavia.cube.server.common.mail.SendMailWithUrl;
import com.sytavia.cube.server.dms.descriptormapping.DescriptorMappingHelper;
import com.sytavia.evITAWeb.api.archive.IFileUploadProperties;
import com.sytavia.evITAWeb.api.controls.IQuickSearchSelectionControl;
import com.sytavia.evITAWeb.api.controls.ISearchSelectionControl;
import com.sytavia.evITAWeb.htmlControls.MultiValueEdit;
import com.sytavia.evITAWeb.htmlControls.SearchSelector;
import java.util.Base64;
import org.json.JSONException;
import com.sytavia.cube.client.common.list.TimeFilterIntervalType;
import com.sytavia.cube.client.htmlControls.dbrs.DBRSTransferObject;
import com.sytavia.cube.server.database.SQLHelper;
import com.sytavia.cube.server.recordsmanagement.RecordsManagementServiceHelper;
import com.sytavia.cube.server.websocket.WebSocketHelper;
import com.sytavia.cubeHelper.client.objects.Errors;
import com.sytavia.evITAWeb.PasswordValidator;
import com.sytavia.evITAWeb.components.search.SearchDefinition;
import com.sytavia.evITAWeb.components.search.SearchDefinitionMapper;
import com.sytavia.evITAWeb.htmlControls.DBRecordSelector;
import com.sytavia.evITAWeb.htmlControls.Label;
import com.sytavia.evITAWeb.scripting.password.PasswordScripting;
import com.sytavia.evITAWeb.scripting.password.PasswordValidationException;
import com.sytavia.sedna.client.bluelineimpl.system.Session;
import com.sytavia.blueline.compoundentities.IClassificationSchemeNodes;
import com.sytavia.cube.client.objects.GridViewFromServer;
import com.sytavia.cube.server.common.ThumbnailsHelper;
import com.sytavia.cube.server.dms.retentionmanagement.CubeRetentionErrorComponent;
import com.sytavia.blueline.metaDataComponents.IWFQueryClass;
import com.sytavia.cube.client.WebCubeGlobalOptions;
import com.sytavia.cube.client.dms.dialogs.checkin.CheckInDialogView;
import com.sytavia.cube.client.objects.filing.DocumentClass.AllowedContentLinkType;
import com.sytavia.cube.client.workflow.dialogs.ProcessStep;
import com.sytavia.cube.server.dms.checkout.DocumentCheckoutVersionInfo;
import com.sytavia.cube.server.workflow.WorkBasketUtil;
import com.sytavia.evITAWeb.components.archive.ArchiveDescription;
import com.sytavia.evITAWeb.components.archive.objects.SearchWorkItems;
import com.sytavia.evITAWeb.components.archive.objects.workflow.ProcessDefinitionObject;
import com.sytavia.evITAWeb.components.checkinout.CheckinDescription;
import com.sytavia.evITAWeb.scripting.filing.process.metadata.MetaDataScripting;
import com.sytavia.evITAWeb.workflow.WorkFlowHelper;
import com.sytavia.wfl.bpmline.api.IWFProcessDefinition;
import com.sytavia.wfl.bpmline.api.IWFProcessStep;
import java.util.Comparator;
import com.sytavia.blueline.metaDataComponents.IQueryDlg;
import com.sytavia.cube.client.dms.checkout.KeyChangeCheckinObject;
import com.sytavia.cube.client.dms.objects.DocumentState;
import com.sytavia.cube.client.dms.objects.PartDocument;
import com.sytavia.cube.server.common.ResultListFilterMapper;
import com.sytavia.cube.server.database.FeedSettingMapper;
import com.sytavia.cube.server.dms.document.ContentLinkHelper;
import com.sytavia.cube.server.dms.keychange.ChangedDescriptors;
import com.sytavia.evITAWeb.api.options.EnumFilterRangeUnit;
import com.sytavia.evITAWeb.components.common.base.mask.MaskWithDocumentValue;
import java.util.TreeMap;
import com.sytavia.cube.client.common.ClientFavoritePreferences;
import com.sytavia.cube.server.common.DateHelper;

/**
 * Server side implementation of the DMS remote service.
 */
public class DMSServiceImpl extends RemoteServiceServlet implements DMSService, ICubeService {
    private static final long serialVersionUID = 1L;
	public static final Logger log = Logger.getLogger (com.sytavia.cube.server.dms.DMSServiceImpl.class);

    /**
     * Copies every representation of fromObject, part by part, into document. Each part goes
     * through a fresh import filter. Nothing is copied when the source has no representation list.
     */
    public static void copyRepresenations(FilingView filingView, WebSession webSession, IDocument document, IDocument fromObject, boolean isDestinationCacheId, String destId, ViewerSessionObject sourceViewerSessionObject) throws EvitaWebException {
        IDocumentPart part;
        IRepresentation[] allRepresentations = fromObject.getRepresentationList();

        if (allRepresentations != null) {
            IRepresentation representation;
            IDocumentImportFilter iDocumentImportFilter;
            // Annotations are copied only when the filing environment allows it. If the source has
            // an archive class, that class must also inherit annotations when copying, either
            // always on copy or on versioning or copying. A source without an archive class keeps
            // the environment setting.
            boolean applicateAnnotationsFromSource = filingView.getFilingEnvironment().isApplyAnnotationOfToBeCopiedDocument();

            if (applicateAnnotationsFromSource) {
                if (fromObject.getArchiveClass() != null) {
                    InheritAnnotations inheritAnnotations = fromObject.getArchiveClass().getInheritAnnotations();
                    applicateAnnotationsFromSource = inheritAnnotations == InheritAnnotations.INHERIT_WHEN_COPYING || inheritAnnotations == InheritAnnotations.INHERIT_WHEN_VERSIONING_OR_COPYING;
                }
            }

            int size;
            for (IRepresentation iRepresentation : allRepresentations) {
                representation = iRepresentation;
                IRepresentation addRepresentation = document.addRepresentation(representation.getType(), representation.getDescription());

                size = representation.getPartDocumentCount();
                for (int i = 0; i < size; i++) {
                    part = representation.getPartDocument(i);
                    iDocumentImportFilter = webSession.getDMSSession().getDocumentServer().getDocumentImportFilter(2);

                    // For a cache destination, each part is first written to a file in the user's
                    // upload directory. The file name is the user id, the current milliseconds and
                    // an underscore, followed by the part file name. The file is registered under
                    // destId so the cached destination can find it later.
                    if (isDestinationCacheId) {
                        String uploadPath = UploadHelper.getUploadDirectoryPath(webSession.getEvitaWebSession());
                        File finalFile;
                        String fileName = PartDocumentTransferHelper.getFileName(part);
                        String randomName = webSession.getDMSSession().getSession().getUser().getID() + System.currentTimeMillis() + "_";
                        String uploadFileName = uploadPath + File.separator + randomName + fileName;
                        finalFile = new File(uploadFileName);
                        try {
                            FileUtils.copyInputStreamToFile(part.getRawDataAsStream(), finalFile);
                        } catch (IOException exc) {
                            log.error("", exc);
                            throw new EvitaWebException(exc);
                        }
                        iDocumentImportFilter.init(finalFile, fileName);
                        webSession.getCache().getUploadedFilesCache().addFile(destId, uploadFileName);
                    }
                    else {
                        // If the source viewer already holds an uploaded file for this part, that
                        // file is imported instead of the part's stored raw data. This way unsaved
                        // uploads are carried over.
                        if (sourceViewerSessionObject != null && sourceViewerSessionObject.getUploadInfos().get(part) != null) {
                            iDocumentImportFilter.init(UploadHelper.getFileFromUploadedFileName(sourceViewerSessionObject.getUploadInfos().get(part).getFileName(), null, webSession), PartDocumentTransferHelper.getFileName(part));
                        }
                        else {
                            iDocumentImportFilter.init(part.getRawDataAsStream(), PartDocumentTransferHelper.getFileName(part));
                        }

                    }
                    IDocumentPart documentPart = iDocumentImportFilter.getNextDocumentPart();
                    if (applicateAnnotationsFromSource) {
                        int overlaysCount = part.getOverlayLayerCount();
                        for (int k = 0; k < overlaysCount; k++) {
                            documentPart.addOverlayLayer(part.getOverlayLayer(k));
                        }
                    }
                    // The document template is set on every imported part, whether or not
                    // annotations were copied.
                    documentPart.setDocumentTemplate(part.getDocumentTemplate());
                    addRepresentation.addPartDocument(documentPart);
                }
            }
            // The default representation is copied by index. This relies on representations being
            // added in the same order as the source list.
            document.setDefaultRepresentation(fromObject.getDefaultRepresentation());
        }
    }

    public static ResultDialogInfo createResultDialogInfo(IResultDlg resultDlg) {
        ResultDialogInfo info = null;
        if (resultDlg != null) {
            info = new ResultDialogInfo();
            String dialogName = resultDlg.getLabel();
            info.setLabel(dialogName);
        }
        return info;
    }

    /**
     * The tab's cached object is used only if it is an IInformationObject. Otherwise the object is
     * loaded by tab name and id.
     */
    public static IInformationObject getCachedObjectForRatingsTab(String tabName, WebSession webSession, String id) {
        TabCacheObject tabCacheObject = webSession.getTabFromCache(tabName);
        Object object = null;
        IInformationObject result = null;
        if (tabCacheObject != null) {
            object = tabCacheObject.getObject();
        }

        if (object != null && object instanceof IInformationObject) {
            result = (IInformationObject) object;
        }
        if (result == null) {
            result = BluelineHelper.getInformationObject(webSession, tabName, id, 0);
        }
        return result;
    }

    /**
     * Returns null when there is no default representation (index -1) or no icon is known. The
     * 16-pixel path gets the "mimetypes/" prefix, while the 32-pixel path is returned as the
     * helper gives it.
     */
    public static String getPicturePath(IDocument document, boolean is16_32) {
        String picture = null;
        int activeRep = document.getDefaultRepresentation();
        if (activeRep > -1) {
            IRepresentation representation = document.getRepresentation(activeRep);
            if (representation != null) {
                String type = representation.getType();
                String mimetype = null;
                if (!is16_32) {
                    mimetype = FileTypeImageHelper.getFileTypeImageUrl16Pixel(type, representation.getMimeType());
                    if (mimetype != null) {
                        mimetype = "mimetypes/" + mimetype;
                        picture = mimetype;
                    }
                } else {
                    mimetype = FileTypeImageHelper.getFileTypeImageUrl32Pixel(type, representation.getMimeType());
                    picture = mimetype;
                }
            }
        }
        return picture;
    }

    public static RoleChangeResult getRoles(WebSession webSession) throws RPCException {
        try {
            List<String> allowedRolesNames = new ArrayList<String>();
            for (IRole role : webSession.getDMSSession().getAllowedRoles()) {
                allowedRolesNames.add(role.getName());
            }
            // Scripting
            ScriptingConfig config = webSession.getScriptingConfig();
            if (config != null) {
                // The role script is looked up once and kept on the session. It may replace the
                // list of allowed role names before the names are sorted into roles.
                if (webSession.getRoleScripting() == null) {
                    webSession.setRoleScripting(config.findRoleScripting(webSession.getDoxisServer()));
                }
                if (webSession.getRoleScripting() != null) {
                    webSession.getRoleScripting().setRoles(allowedRolesNames);
                    webSession.getRoleScripting().onInit();
                    allowedRolesNames = webSession.getRoleScripting().getRoles();
                }
            }
            Role currentRole = RoleHelper.getCurrentRole(webSession);
            List<Role> roles = RoleHelper.getSortedRoles(webSession, allowedRolesNames);
            RoleChangeResult result = new RoleChangeResult();
            result.setCurrentRole(currentRole);
            result.setRoles(roles);
            return result;
        } catch (RuntimeException | EvitaWebException ex) {
            log.error("Exception created in service", ex);
            ExceptionHandler.throwRPCException(webSession, ex);
            // This line is reached only if the handler does not throw. The null return satisfies
            // the compiler.
            return null;
        }
    }

    public static SearchView getSearchView(SearchComponent component, SearchMaskObject searchMaskObject, JSONObject json, String tabName, HttpServletRequest request, WebSession webSession) throws RPCException {
        return getSearchView(component, searchMaskObject, (ControlMappingConfiguration) null, json, tabName, request, webSession);
    }

    public static SearchView getSearchView(SearchComponent component, SearchMaskObject searchMaskObject, ControlMappingConfiguration mappingConfiguration, JSONObject json, String tabName, HttpServletRequest request, WebSession webSession) throws RPCException {
        SearchView searchView = new SearchView();
        DocumentListSessionObject documentListSessionObject = (DocumentListSessionObject) webSession.getDMSSession().getSearchTabCacheObject(tabName);
        StringBuilder debugMessage = new StringBuilder();
        try {
            ISession bluelineSession = webSession.getDMSSession().getSession();
            IDocumentServer documentServer = webSession.getDMSSession().getDocumentServer();
            debugMessage.append("\n").append("CSB Server version=[").append(documentServer.getServerInfo().getServerVersion()).append("]");
            boolean hasCreateNotificationSystemRightPublic = webSession.hasSystemRight(17301504L);
            boolean hasCreateNotificationSystemRightPersonal = webSession.hasSystemRight(17825792L);
            debugMessage.append("\n").append("System right create personal subscription=[").append(hasCreateNotificationSystemRightPersonal).append("]");
            debugMessage.append("\n").append("System right create public subscription=[").append(hasCreateNotificationSystemRightPublic).append("]");
            boolean hasWebRight = webSession.getCache().hasMenuRight("ID_CreateNotificationSubscription");
            debugMessage.append("\n").append("Menu right to create subscription=[").append(hasWebRight).append("]");
            boolean userHasEmail = false;
            if (bluelineSession != null && bluelineSession.getUser() != null) {
                String userEmail = bluelineSession.getUser().getEMailAddress();
                debugMessage.append("\n").append("User Email address=[").append(userEmail).append("]");
                if (userEmail != null && !userEmail.isEmpty()) {
                    userHasEmail = true;
                }
            }
            debugMessage.append("\n").append("User has Email address=[").append(userHasEmail).append("]");

            SearchComponent searchComponent = component;
            int searchArrangement;
            // A new SearchComponent is built and stored per tab only when the caller passes none.
            // An existing component skips initialization, scripting and the mapping store, and is
            // only rendered again.
            if (searchComponent == null) {
                searchComponent = new SearchComponent(webSession);
                boolean retention = searchMaskObject.isRetentionQueryClass();
                searchComponent.setHttpRequest(request);
                searchComponent.setSearchRetention(retention);
                searchComponent.setId(searchMaskObject.getUniqueId());
                searchComponent.setName(searchMaskObject.getName());
                searchComponent.setDlgName(searchMaskObject.getDialogTypeName());
                searchComponent.setDisplayName(searchMaskObject.getDisplayName());
                searchComponent.setTabSession(tabName);
                if (searchComponent.initialize()) {
                    searchComponent.createEvitaWebControlsFromBlueLineControls();
                    // When a search selector mapping is supplied, its input values are stored into
                    // the new mask before scripting and the JSON state are applied.
                    if (mappingConfiguration != null) {
                        searchComponent.store(SearchSelectorHelper.getTargetParamsFromInputMapping(searchComponent, mappingConfiguration, webSession));
                    }

                    ScriptingConfig searchScriptingConfig = EvitaWebObjects.getScriptingConfig(request.getSession().getServletContext());
                    SearchScripting searchScripting = null;
                    RibbonState ribbonState = searchView.getRibbonState();

                    // The notification-subscription flag for searches is offered only on servers
                    // at version 2.03 or higher. It also needs a user email address plus either
                    // the personal or the public create right.
                    if (webSession.getDMSSession().getCubeSednaServerInfo().isVersion02_03OrHeigher()) {
                        // only if the server is 2.03 or heigher
                        if (userHasEmail && (hasCreateNotificationSystemRightPersonal || hasCreateNotificationSystemRightPublic)) {
                            // only if the user has a email address
                            searchView.setHasCreateNotficationSystemRight(true);
                        }
                    }

                    // The client's JSON state is applied after the controls are created but before
                    // onInit scripting. Scripts therefore see the restored field values.
                    JSONUtils.updateSearchMaskFromJSON(json, searchComponent);
                    Toolbar searchToolbar = documentListSessionObject.getHitlistTollbar();
                    if (searchScriptingConfig != null) {
                        try {
                            searchScripting = searchScriptingConfig.findSearchScripting(webSession.getDoxisServer(), searchComponent);
                            if (searchScripting != null) {
                                searchScripting.setRibbon(searchToolbar);
                            }
                            if (searchScripting != null) {
                                // The dialog display is captured before the onInit script runs.
                                // Control dimensions are rescaled only if the script changed the
                                // display, with OPTIMIZE selecting the optimized scaling.
                                IDialog.DialogDisplay before = searchComponent.getDialogDisplay();

                                searchComponent.setScripting(searchScripting);
                                searchComponent.scriptOnInit();
                                IDialog.DialogDisplay after = searchComponent.getDialogDisplay();
                                if (!before.equals(after)) {
                                    searchComponent.applyControlDimensionScaling(IDialog.DialogDisplay.OPTIMIZE.equals(after));
                                }

                                searchView.setExecuteSearchOnStartUp(searchScripting.ifExecuteSearchOnInit());
                            }
                            // This runs even when no search scripting was found, so
                            // searchScripting may be null here. The custom ribbon groups are still
                            // built from the hitlist toolbar.
                            ribbonState.setCustomGroups(EvitaWebObjects.getRibbonState(searchScripting, searchToolbar));
                        }
                        catch (RuntimeException | EvitaWebException ex) {
                            log.error("Scripting error", ex);
                            searchView.getErrors().getExceptions().add(ExceptionHandler.generateRPCException(webSession, ex));
                        }
                    }

                    searchComponent.initializeSearchDefinitionsFromDatabase();
                    webSession.addMask(tabName, searchComponent);
                }
                else {
                    throw new RPCException("Couldn't find search dialog.");
                }

            }
            searchView.setHasScripting(searchComponent.getScripting() != null);

            searchView.setControlsTransferObject(CubeControlGenerator.createCubeControlsFromevITAWebControls(tabName, searchComponent, false));
            // The component's arrangement is translated to the client's numbering: 1 stays 1, and
            // 0 becomes 2. Any other value leaves the view's arrangement unset.
            if (searchComponent.getArrangement() == 1) {
                searchArrangement = 1;
                searchView.setArrangement(searchArrangement);
            }
            else if (searchComponent.getArrangement() == 0) {
                searchArrangement = 2;
                searchView.setArrangement(searchArrangement);
            }
            String[] databases = searchComponent.getDatabaseIDs();
            searchView.setFindSimilarDocuments(BluelineHelper.canFindSimilarDocuments(webSession, databases));
            searchView.setBreadCrumbActive(searchComponent.isShowBreadCrumb());
            searchView.setResultType(BluelineHelper.getResultType(webSession, searchComponent.getResultDlg(), databases));
            searchView.setResultDialogInfo(createResultDialogInfo(searchComponent.getResultDlg()));
            if (searchComponent.getQueryDlg() != null) {
                searchView.setTitle(searchComponent.getQueryDlg().getDisplayString(bluelineSession));
            }
            // Workbasket subscriptions need server version 3.01 or higher, the public create
            // right, and at least one workflow runtime database among the mask's databases. The
            // personal right alone is not enough.
            if (webSession.getDMSSession().getCubeSednaServerInfo().isVersion03_01OrHigher()) {
                // only if the server is 3.01 or heigher
                boolean hasRuntimeDatabases = BluelineHelper.hasWflRuntimeDatabases(webSession, databases, debugMessage);
                if (hasCreateNotificationSystemRightPublic && hasRuntimeDatabases) {
                    searchView.setHasCreateWorkbasketNotficationSystemRight(true);
                }
            }
            debugMessage.append("\n").append("Button visibility for creating Search subscription=[").append(searchView.hasCreateNotficationSystemRight()).append("]");
            debugMessage.append("\n").append("Button visibility for creating Workbasket subscription=[").append(searchView.hasCreateCsbWorkbasketNotficationRight()).append("]");
            searchView.setSettings(searchComponent.getSettingsView());
            searchView.setDefaultSettings(searchComponent.getDefaultSettings());
        }
        catch (RuntimeException | EvitaWebException ex) {
            log.error("Exception created in service", ex);
            ExceptionHandler.throwRPCException(webSession, ex);
        }
        finally {
            if (log.isDebugEnabled()) {
                log.debug(debugMessage);
            }
        }
        return searchView;
    }

    public static void undocheckout(WebSession webSession, String database, String id2) throws RPCException {
        IDocument document;
        try {
            ISession bluelineSession = webSession.getDMSSession().getSession();
            IDocumentServer documentServer = webSession.getDMSSession().getDocumentServer();

            document = BluelineHelper.getDocument(webSession, database, id2);
            // An unknown document is reported with a localized message through the common RPC
            // exception path.
            if (document == null) {
                throw new EvitaWebException(webSession.getLocalization().getLocaleString("ERR_DOC_NOT_FOUND"));
            }
            else {
                IDocument toCheckin = document;
                // check the newest checked out version back in
                if (BluelineHelper.getCheckOutInfo(webSession, document) == 0) {
                    toCheckin = BluelineHelper.getCheckedOutVersion(document, webSession).getNewestCheckedOutVersion();
                }
                documentServer.checkinDocument(bluelineSession, toCheckin);
            }
        }
        catch (RuntimeException | EvitaWebException ex) {
            log.error("Exception created in service", ex);
            ExceptionHandler.throwRPCException(webSession, ex);
        }
    }

    @Override
    public FilingView addDocumentsToProcessInstance(FilingView filingView, List<String> documentIds, String sessionId, String processCacheObjectKey) throws RPCException {
        WebSession webSession = getWebSession(sessionId);
        try {
            ArchiveGlobalObject archiveGlobalObject = ArchiveGlobalObject.getArchiveObjectFromSession(processCacheObjectKey, webSession);
            if (archiveGlobalObject != null) {
                ProcessInstance processInstance = archiveGlobalObject.getProcessInstance();
                if (processInstance != null) {
                    // With no ids to add, the row count in the filing view is left unchanged.
                    if (documentIds != null && !documentIds.isEmpty()) {
                        String[] toAdd = new String[documentIds.size()];
                        documentIds.toArray(toAdd);
                        processInstance.addExternalDocuments(toAdd);
                        filingView.getDocumentsView().setNumberOfRows(processInstance.getCountOfDocuments());
                    }
                }
            }
        }
        catch (RuntimeException ex) {
            log.error("Exception created in service", ex);
            ExceptionHandler.throwRPCException(webSession, ex);
        }
        return filingView;
    }

    @Override
    public void changeMutability(List<String> documentIds, int newMutability, String sessionId, String tabSessionId, String viewerTabSessionId) throws RPCException {
        WebSession webSession = getWebSession(sessionId);
        try {
            IDocumentServer documentServer = webSession.getDMSSession().getDocumentServer();
            ISession bluelineSession = webSession.getDMSSession().getSession();
            IDocument selectedDocument = null;
            // A document open in a viewer tab, looked up by viewerTabSessionId first and then by tabSessionId,
            // takes precedence. Only when none is found are the ids in documentIds updated one by one,
            // and ids that do not resolve are skipped.
            if (viewerTabSessionId != null) {
                DocumentViewerTabCacheObject documentCacheObject = DocumentViewerTabCacheObject.getDocumentViewerTabCacheObject(viewerTabSessionId, webSession);
                if (documentCacheObject == null) {
                    documentCacheObject = DocumentViewerTabCacheObject.getDocumentViewerTabCacheObject(tabSessionId, webSession);
                }
                if (documentCacheObject != null) {
                    selectedDocument = documentCacheObject.getDocument();
                }
            }
            if (selectedDocument != null) {
                documentServer.updateMutability(bluelineSession, selectedDocument, newMutability);
            }
            else {
                for (int i = 0; i < documentIds.size(); i++) {
                    IDocument document = BluelineHelper.getDocument(webSession, tabSessionId, documentIds.get(i));
                    if (document != null) {
                        documentServer.updateMutability(bluelineSession, document, newMutability);
                    }
                }
            }
        }
        catch (RuntimeException ex) {
            log.error("Exception created in service", ex);
            ExceptionHandler.throwRPCException(webSession, ex);
        }
    }

    @Override
    public PassWordChangeResult changePassWords(String oldPassWord, String newPassWord, String sessionKey) throws RPCException {
        String errorMsg;
        PassWordChangeResult result = new PassWordChangeResult();
        WebSession webSession = getWebSession(sessionKey);
        try {
            // Both passwords arrive encrypted against the session key and must be decrypted with
            // that same key before the change is attempted.
            String temp = LoginServiceImpl.decryptPassword(oldPassWord, sessionKey);
            String newPw = LoginServiceImpl.decryptPassword(newPassWord, sessionKey);
            errorMsg = PasswordChanger.changePassword(webSession, temp, newPw);
            CrossVector<String> errors = new CrossVector<>();
            errors.add(errorMsg);
            result.setErrors(errors);
            // A null or empty message from the password change counts as success. The message is
            // still placed into the error list either way.
            if (errorMsg == null || "".equals(errorMsg)) {
                result.setValid(true);
                EvitaWebSession evitaWebSession = EvitaWebObjects.getEvitaWebSession(getServletContext());
                // Cookies are touched only when the auto-login method is 1 and an EvitaWebSession
                // exists in the servlet context. With any other method, the change ends after the
                // password update.
                if (evitaWebSession != null && evitaWebSession.getAutoLoginMethod() == 1) {
                    String serverName = CookieHelper.getDecodedValueFromCookie(getThreadLocalRequest(), "webCubeServerv2", null, false);
                    String uniqueId = CookieHelper.getCookieValue(getThreadLocalRequest(), "webCubeServerv2", null, false);
                    // The user and system cookie names carry the unique id read from the server
                    // cookie as a suffix. Both lookups therefore depend on that cookie being
                    // present.
                    String userName = CookieHelper.getDecodedValueFromCookie(getThreadLocalRequest(), "webCubeUserv2" + uniqueId, null, false);
                    String sysName = CookieHelper.getDecodedValueFromCookie(getThreadLocalRequest(), "webCubeSystemv2" + uniqueId, null, false);
                    String pwUniqueId = "webCubePasswordv2" + uniqueId;
                    String pw = CookieHelper.getDecodedValueFromCookie(getThreadLocalRequest(), pwUniqueId, null, true);
                    LoginReturnObject loginBean = webSession.getLoginReturnObject();
                    // The saved-password cookie is rewritten only when a password cookie already
                    // exists and the logged-in user, server and system all match the cookie
                    // values. Users who never stored a password do not get one stored by changing
                    // it.
                    if (loginBean != null && pw != null && !"".equals(pw) && loginBean.getUserName().equals(userName) && loginBean.getServerName().equals(serverName) && loginBean.getSystemName().equals(sysName)) {
                        // only if the password cookie is already available, we
                        // change the password
                        CookieHelper.addCookie("webCubePasswordv2" + URI.encode(serverName, "UTF-8"), newPw, 31536000, webSession.getContextPath(), getThreadLocalRequest().isSecure(), true, getThreadLocalResponse(), true);
                    }
                }
            }
        }
        catch (RuntimeException | UnsupportedEncodingException ex) {
            log.error("Exception created in service", ex);
            ExceptionHandler.throwRPCException(webSession, ex);
        }
        return result;
    }

   /**
    * @param collectionItems
    * @param checkOutItems
    * @param checkForSameHoldStats
    * @param uncheckOutItems
    * @param webSessionId
    * @param tabSessionId
    * @return RetentionManagementView
    */
   public RetentionManagementView changeRetentionHoldState(CrossVector<String> collectionItems,
         boolean checkOutItems, boolean checkForSameHoldStats, boolean uncheckOutItems, String webSessionId, String tabSessionId)
               throws RPCException
   {

      WebSession webSession = getWebSession(webSessionId);
      HashMap<String, String> conflicts = null;
      try
      {

         IDocument doc = null;
         boolean changeStatusToTrue;
         conflicts = new HashMap<String, String>();

         //first check if all the documents are in the same checkHoldState, if not return null
         if (checkForSameHoldStats)
         {
            // This pass only validates. No hold is changed until every document has passed, so a
            // mixed selection leaves the repository untouched.
            for (int i = 0; i < collectionItems.size(); i++)
            {
               String id = collectionItems.get(i);
               doc = BluelineHelper.getDocument(webSession, tabSessionId,id);
               if (doc != null)
               {
                  // The first document found decides the direction of the change. If it is not on
                  // hold, the hold is set for all documents, and uncheckOutItems is overwritten
                  // with that target state. Ids whose document is not found are skipped, so if the
                  // first id is missing, the caller's uncheckOutItems value is kept.
                  if (i == 0)
                  {
                     changeStatusToTrue = !doc.isRetentionHold();
                     uncheckOutItems = changeStatusToTrue;
                  }

                  //For Iver all older versions are checked as well, for Sedna only the documents themselves.
                  if (!webSession.getDMSSession().isSedna())
                  {
                     IDocument[] versions = CubeRetentionManagementHelper.findAllOlderVersions(webSession, doc);

                     for (int j = 0; j < versions.length; j++)
                     {
                        // Any older version already in the target hold state makes the selection
                        // mixed, and null is returned before any hold is changed. This check also
                        // covers the versions of the first document.
                        if (versions[j].isRetentionHold() == uncheckOutItems)
                        {
                           return null;
                        }
                     }

                  }
                  else
                  {
                     // For Sedna the first document set the target and cannot conflict with
                     // itself. Only the documents after it are compared.
                     if (i != 0)
                     {
                        if (doc.isRetentionHold() == uncheckOutItems)
                        {
                           return null;
                        }

                     }
                  }

               }

            }
         }

         for (int i = 0; i < collectionItems.size(); i++)
         {
            String id = collectionItems.get(i);

            if (!webSession.getDMSSession().isSedna())
            {
               // Outside Sedna, the checked-out check is turned off when checkOutItems is true.
               // Sedna always passes false. Conflicts are collected per id rather than aborting
               // the loop.
               CubeRetentionManagementHelper.setHold(webSession, id, uncheckOutItems, !checkOutItems, conflicts, tabSessionId);
            }
            else
            {
               CubeRetentionManagementHelper.setHold(webSession, id, uncheckOutItems, false, conflicts, tabSessionId);

            }

         }
         // Conflicts do not roll back the holds already applied to other ids. They are only
         // reported back in the view.
         if (conflicts != null && !conflicts.isEmpty())
         {
            return createRetentionManagementView(webSession, conflicts);
         }

      }
      catch (RuntimeException re)
      {
         log.error("Exception created in service", re);
         ExceptionHandler.throwRPCException(webSession, re);
      }
      catch (EvitaWebException boe)
      {
         log.error("Exception created in service", boe);
         ExceptionHandler.throwRPCException(webSession, boe);
      }

      // An empty view means success with no conflicts. After an exception, this line is reached
      // only if throwRPCException returns.
      return new RetentionManagementView();
   }

   /**
    * @param role
    * @return LoginReturnObject
    */
   public LoginReturnObject changeRole(String role, String webSessionId) throws RPCException
   {
      WebSession webSession = getWebSession(webSessionId);
      try
      {
         // A null role changes nothing and returns the current login data unchanged.
         if (role == null)
         {
            return webSession.getLoginReturnObject();
         }

         if (webSession.getRoleScripting() != null)
         {
            // The role scripting submit runs before the role switch, so it sees the session in its
            // old role.
            webSession.getRoleScripting().onSubmit();
         }

         LoginReturnObject returnObject = webSession.getLoginReturnObject();
         // All of the refresh below happens only when the DMS session accepts the role. Otherwise,
         // the unchanged login object is returned.
         if (webSession.getDMSSession().setRole(role) != null)
         {
            returnObject.setRole(role);
            // Refresh LoginReturnObject data
            webSession.refreshLoginReturnObjectData();

            UserPreferences up = webSession.getUserPreferences();
            if (up.isSaveLastRole())
            {
               up.setRole(role);
               up.saveInternal();
            }

            // Set unit for return object
            IUnit unit = webSession.getDMSSession().getSession().getUnit();
            if (unit != null)
            {
               returnObject.setUnit(unit.getName());
            }
            else
               returnObject.setUnit(null);
            
          returnObject.setUserPreferences(new CommonServiceImpl().getUserPreferences(webSession));
            
            // Fill workbaskets
            if (returnObject.isWorkflowConnectionOk())
            {
               if (webSession.getWorkflowSession() != null)
               {
                  // The workflow cache is cleared before reading work baskets so the list reflects
                  // the new role's rights.
                  webSession.getWorkflowSession().clearCache();
                  returnObject.setWorkbaskets(webSession.getWorkflowSession().getWorkBaskets());

                  IWFWorkBasket wb = null;
                  // get the absent status after changing the roles.
                  IWFWorkBasket[] wfWorkBasketsResult = webSession.getWorkflowSession().getWorkflowSession().getWorkBaskets().getItemsByFilter(1L);
                  // The absent flag comes from the first basket returned by filter 1L. If there is
                  // none, the flag keeps its previous value.
                  if (wfWorkBasketsResult.length > 0)
                  {
                     wb = wfWorkBasketsResult[0];
                  }
                  if (wb != null)
                  {
                     boolean isAbsent = wb.isAbsent();
                     returnObject.setAbsent(isAbsent);
                  }

               }      
                  
                  
               
            }

            // Clear the metadatacache
            webSession.getCache().getMetadataCache().reset();
            
            // Update statusbar
            returnObject.setStatusText(StatusBarHelper.makeStatusText(returnObject, webSession, getThreadLocalRequest().getSession().getServletContext()));
            
            // get menurights and reset them
            returnObject.getMenuRights().clear();
            // pass true to force reset menu rights
            returnObject.getMenuRights().putAll(webSession.getCache().getMenuRights(true));
         }
         return returnObject;
      }
      catch (EvitaWebException boe)
      {
         log.error("Exception created in service", boe);
         ExceptionHandler.throwRPCException(webSession, boe);

         return null;
      }
      catch (BpmLineException e)
      {
         log.error("Exception created in service", e);
         ExceptionHandler.throwRPCException(webSession, e);
 
      }
      catch (SQLException e)
      {
         log.error("Exception created in service", e);
         ExceptionHandler.throwRPCException(webSession, e);
      }
      
      catch (RuntimeException re)
      {
         log.error("Exception created in service", re);
         ExceptionHandler.throwRPCException(webSession, re);
      }
      return null;
   }

   /**
    * @param id
    * @param repno
    * @return String
    */
   public String checkout(String id, String repno, String webSessionId, String tabSessionId) throws RPCException
   {
      WebSession webSession = getWebSession(webSessionId);
      String resultId = "";

      try
      {

         IDocument doc = BluelineHelper.getDocument(webSession, tabSessionId,id);

         if (doc == null)
         {
            throw new EvitaWebException(webSession.getLocalization().getLocaleString("ERR_DOC_NOT_FOUND"));
         }

         String fileName = null;

         // Index-only documents have no content, so no file name is passed to checkoutDocument.
         // Otherwise, repno must parse as an integer, or a NumberFormatException is reported as an
         // RPC error.
         if (!doc.isIndexOnly())
         {
            fileName = PartDocumentTransferHelper.getFileName(doc.getPartDocument(Integer.parseInt(repno), 0));
         }

         ISession session = webSession.getDMSSession().getSession();

         webSession.getDMSSession().getDocumentServer().checkoutDocument(session, doc, fileName);

         // The newest version id is returned because the checkout may produce a new version id
         // different from the given id.
         resultId = BluelineHelper.getDocumentVersion(webSession, id, VersionIdentifier.NEWEST_VERSION).getDocumentID().getID();

      }
      catch (RuntimeException re)
      {
         log.error("Exception created in service", re);
         ExceptionHandler.throwRPCException(webSession, re);
      }
      catch (EvitaWebException boe)
      {
         log.error("Exception created in service", boe);
         ExceptionHandler.throwRPCException(webSession, boe);
      }

      return resultId;
   }

   /**
    * Creates or reuses a viewer session object for the document and returns its id
    * 
    * @param tabSession
    * @param webSessionId
    * @param id
    * @param map
    * @param searchTabId
    * @return viewer session id
    */
   public String createViewerTicketForChangeDocDisplay(String tabSession, String webSessionId, String id, Map<String, String[]> map, String searchTabId) throws RPCException
   {
      WebSession webSession = getWebSession(webSessionId);
      String viewerSessionId = null;

      try
      {

         IDocument doc = BluelineHelper.getDocument(webSession, tabSession, id);

         if (doc == null)
         {
            return null;
         }

         HttpSession httpSession = getThreadLocalRequest().getSession();
         ViewerSessionObject viewerObj = null;
         IHitListInfo[] infos = null;

         ISession session = webSession.getDMSSession().getSession();
         String viewerSessionIdAlreadyExists = ViewerSessionObjects.getViewerSessionObjects(httpSession).doesViewerSessionObjectAlreadyExistForDocId(doc.getDocumentID().getID(), session.getId());
         // An existing viewer session for the same document and DMS session is reused, so no
         // hit-list info is loaded. The initialization parameters are rebuilt either way.
         if (viewerSessionIdAlreadyExists != null)
         {
            viewerSessionId = viewerSessionIdAlreadyExists;

         }
         else
         {
         infos = BluelineHelper.findHitListInfo(searchTabId, doc, webSession);

         viewerSessionId = HTML5ViewerServlet.createViewerSessionObject(webSession, session, session.getDocumentServer(), webSession.getLocalization(),
               webSession.getDateFormat(), doc, infos, httpSession);
         }

         // Insert view parameters into viewer session object
         viewerObj = ViewerSessionObjects.getSessionObject(viewerSessionId, getThreadLocalRequest());

         // Create initialization parameters for the viewer
         ViewerInitializationParamerters reutrnParam = HTML5ViewerServlet.createInitializationParameters(webSession, map, doc, false,
               HTML5ViewerServlet.getPageTitle(map, webSession, doc, webSession.getLocalization()), viewerObj, getThreadLocalRequest(), viewerSessionId);

         // The session object lookup may return null. The id is then still returned without
         // parameters attached.
         if (viewerObj != null)
         {
            viewerObj.setViewerInitializationParamerters(reutrnParam);
         }

         return viewerSessionId;
      }
      catch (RuntimeException re)
      {
         log.error("Exception created in service", re);
         ExceptionHandler.throwRPCException(webSession, re);
      }
      catch (EvitaWebException boe)
      {
         log.error("Exception created in service", boe);
         ExceptionHandler.throwRPCException(webSession, boe);
      }

      return null;
   }

   /**
    * @param collectionItems
    * @param checkOutHoldStatus
    * @param webSessionId
    * @param tabSessionId
    * @param deleteOperationType
    * @param deleteThesId
    * @return RetentionManagementView
    */

   public RetentionManagementView deleteInformationObjectsLogically(CrossVector<String> collectionItems, boolean checkOutHoldStatus, String webSessionId, String tabSessionId,
         CubeDeleteOperationType deleteOperationType, String deleteThesId) throws RPCException
   {

      WebSession webSession = getWebSession(webSessionId);
      HashMap<String, String> conflicts = null;
      try
      {

         conflicts = new HashMap<String, String>();

         for (int i = 0; i < collectionItems.size(); i++)
         {

            String id = collectionItems.get(i);

            if (!webSession.getDMSSession().isSedna())
            {
               // Outside Sedna, the hold check runs unless checkOutHoldStatus is true, and the
               // thesaurus id is ignored. Sedna passes deleteThesId and never checks holds here.
               CubeRetentionManagementHelper.deleteInformationObjectsLogically(webSession, tabSessionId,id, !checkOutHoldStatus, conflicts, deleteOperationType, null);
            }
            else
            {
               CubeRetentionManagementHelper.deleteInformationObjectsLogically(webSession, tabSessionId,id, false, conflicts, deleteOperationType, deleteThesId);
            }
         }

         // Deletions that succeeded stay done even when other ids report conflicts.
         if (!conflicts.isEmpty())
         {
            return createRetentionManagementView(webSession, conflicts);
         }

      }
      catch (RuntimeException re)
      {
         log.error("Exception created in service", re);
         ExceptionHandler.throwRPCException(webSession, re);
      }
      catch (EvitaWebException boe)
      {
         log.error("Exception created in service", boe);
         ExceptionHandler.throwRPCException(webSession, boe);
      }

      return new RetentionManagementView();
   }

   /**
    * @param collectionItems
    * @param checkOutHoldStatus
    * @param checkForSameHoldStats
    * @param webSessionId
    * @return RetentionManagementView
    * @throws RPCException
    */
   public RetentionManagementView deleteInformationObjectsPhysically(CrossVector<String> collectionItems, boolean checkOutHoldStatus, boolean checkForSameHoldStats, String webSessionId, String tabSessionId,
         CubeDeleteOperationType deleteOperationType, String deleteThesId) throws RPCException
   {

      WebSession webSession = getWebSession(webSessionId);
      HashMap<String, String> conflicts = null;
      try
      {

         conflicts = new HashMap<String, String>();

         for (int i = 0; i < collectionItems.size(); i++)
         {
            String id = collectionItems.get(i);

            if (!webSession.getDMSSession().isSedna())
            {

               // Same parameter rules as the logical delete. checkForSameHoldStats is not used in
               // this method.
               CubeRetentionManagementHelper.deleteInformationObjectsPhysically(webSession,tabSessionId, id, !checkOutHoldStatus, conflicts, deleteOperationType, null);
            }
            else
            {
               CubeRetentionManagementHelper.deleteInformationObjectsPhysically(webSession,tabSessionId, id, false, conflicts, deleteOperationType, deleteThesId);
            }
         }

         if (!conflicts.isEmpty())
         {
            return createRetentionManagementView(webSession, conflicts);
         }

      }
      catch (RuntimeException re)
      {
         log.error("Exception created in service", re);
         ExceptionHandler.throwRPCException(webSession, re);
      }
      catch (EvitaWebException boe)
      {
         log.error("Exception created in service", boe);
         ExceptionHandler.throwRPCException(webSession, boe);
      }

      return new RetentionManagementView();
   }

   /**
    * @param webSessionId
    * @param tabSession
    * @param sourceInformationObjectId
    * @param linkIds
    */
   public void deleteLinks(String webSessionId, String tabSession, String sourceInformationObjectId, CrossVector<String> linkIds) throws RPCException
   {
      WebSession webSession = getWebSession(webSessionId);
      try
      {
         IDocumentServer ds = webSession.getDMSSession().getDocumentServer();
         ISession s = webSession.getDMSSession().getSession();

         LinkObject linkObj;
         TabCacheObject linkMapObject = webSession.getTabFromCache(tabSession);
         Map<String, LinkObject> linkMap = null;

         // The tab cache entry is used only if it holds a map of links. Any other content makes
         // the call a silent no-op.
         if (linkMapObject != null && linkMapObject.getObject() != null && linkMapObject.getObject() instanceof Map<?, ?>)
         {
            linkMap = (Map<String, LinkObject>) linkMapObject.getObject();
         }

         if (linkMap != null)
         {

            for (String linkId : linkIds)
            {
               linkObj = null;

               // Unknown link ids are ignored rather than treated as errors.
               if (linkMap.containsKey(linkId))
               {
                  linkObj = linkMap.get(linkId);
               }
               if (linkObj != null)
               {

                  ILink link = linkObj.getLink();
                  log.info("removing relationship" + linkId);
                  ds.removeRelationship(s, link);
               }

            }
         }
      }
      catch (RuntimeException re)
      {
         log.error("Exception created in service", re);
         ExceptionHandler.throwRPCException(webSession, re);
      }

   }

   /**
    * @param webSessionId
    * @param maskId
    */
   public void deleteSearchSettings(String webSessionId, String maskId) throws RPCException
   {
      WebSession webSession = getWebSession(webSessionId);
      try
      {
         // The mask must be a SearchComponent. Any other mask fails the cast and is reported
         // through the RuntimeException handler. Settings are reset in memory before the stored
         // definition is deleted.
         SearchComponent comp = (SearchComponent) webSession.getMaskById(maskId);
         String compId = comp.getId();
         String userId = webSession.getUserPreferences().getUserId();
         comp.resetSettings();
         webSession.getEvitaWebSession().getPreferencesDBManager().getSqlHelper().deleteUserSearchDefinition(compId, userId);
      }
      catch (SQLException sqle)
      {
         log.error("Exception created in service", sqle);
         ExceptionHandler.throwRPCException(webSession, sqle);
      }
      catch (RuntimeException re)
      {
         log.error("Exception created in service", re);
         ExceptionHandler.throwRPCException(webSession, re);
      }
   }

   /**
    * @param docId
    * @param webSessionId
    * @param tabSessionId
    * @return PreCheckOutActionResult
    * @throws RPCException
    */
   public PreCheckOutActionResult doPreCheckOutAction(String docId, String webSessionId, String tabSessionId) throws RPCException
   {

      PreCheckOutActionResult actionResult = new PreCheckOutActionResult();
      WebSession webSession = getWebSession(webSessionId);

      try
      {

         GlobalScripting globalScripting = webSession.getGlobalScripting();
         CheckOutComponent checkOutComponent = new CheckOutComponent();
         
         List<Integer> scrptingCheckoutItems = null;
         boolean performDefaultAction = true;
         
         if (globalScripting != null)
         {
            IBasicAction actionInfo = null;
            IDocument document = BluelineHelper.getDocument(webSession, tabSessionId, docId);
            actionInfo = globalScripting.onPreCheckout(document);
            if (actionInfo != null)
            {
               ScriptingActionView actionView = CubeHelper.getScriptingActionView(webSession, null, webSession.getGlobalScripting(), actionInfo, null);

               actionResult.setScriptingActionView(actionView);
               
               // check if scripting will open the checkout tab, if so append infos like TABSESSION, SUBSESSION, REUSESSION to the URL.
               if (actionView != null && actionView.getURL() != null && !actionView.getURL().isEmpty())
               {  
                  String oldURLString = actionView.getURL();
                  StringBuilder url = new StringBuilder(oldURLString);
                  
                  log.debug("Checkout URL from scripting:["+url+"]");

                  Map<?, ?> parameters =  EvitaWebHelper.getParameterMap(oldURLString);
                  
                  // if REPNO has already been delivered inside URL, avoid running onCheckout()
                  String repNo = (String) parameters.get("repno");
                  // A repno in the scripting URL fixes the representation. The default
                  // onCheckout() call is then skipped (performDefaultAction = false), and that
                  // single number becomes the checkout item list.
                  if(repNo != null && !repNo.isEmpty())
                  {
                     // web-client is explicitly told which representations has to be checked out
                     int representationNumber = Integer.parseInt(repNo);
                     
                     // Valid representation numbers run from 0 to getRepresentationCount() - 1.
                     // With 3 representations, repno 3 or -1 is rejected. A non-numeric repno
                     // already fails in Integer.parseInt with a NumberFormatException, which is
                     // reported through the RuntimeException handler.
                     if((representationNumber < 0) || (representationNumber > document.getRepresentationCount() -1) )
                     {
                        throw new EvitaWebException(webSession.getLocalization().getLocaleString("ERR_CANNOT_FOUND_PARTDOC"));
                     }
                     else
                     {
                        performDefaultAction = false;
                        scrptingCheckoutItems = Arrays.asList(representationNumber);
                        // The list handed to the checkout component cannot be modified, so later
                        // code cannot add representations to the one chosen by the URL.
                        scrptingCheckoutItems = Collections.unmodifiableList(scrptingCheckoutItems);
                     }
                  }
                  
                  boolean urlModified = false;
                  
                  // append TABSESSION to the URL if URL doesn't already contain the TABSESSION value
                  if(!parameters.containsKey("tabsession")) 
                  {   
                     // Appends tabsession with "?" only when the parsed URL had no parameters at
                     // all, otherwise "&". This relies on getParameterMap returning an empty map
                     // for a URL without a query part.
                     url.append(parameters.isEmpty() ? "?" : "&");
                     url.append("tabsession");
                     url.append("=");
                     url.append(tabSessionId);
                     urlModified = true;
                  }
                     
                  // append SUBSESSION to the URL if URL doesn't already contain the SUBSESSION value
                  if(!parameters.containsKey("subsession")) 
                  {   
                     // The separator is "?" only if the URL had no parameters and nothing was
                     // appended yet. After tabsession was added, urlModified forces "&" so the
                     // query keeps a single "?".
                     url.append((parameters.isEmpty() && !urlModified) ? "?" : "&");
                     url.append("subsession");
                     url.append("=");
                     url.append(webSessionId);
                     urlModified = true;
                  }
                  
                  // append REUSESSION to the URL if URL doesn't already contain the REUSESSION value
                  if(!parameters.containsKey("reusesession")) 
                  {   
                     // Uses the same separator rule as subsession: the first appended parameter
                     // gets "?" only on a parameter-less URL, and every later one gets "&".
                     url.append((parameters.isEmpty() && !urlModified) ? "?" : "&");
                     url.append("reusesession");
                     url.append("=");
                     url.append("1");
                     urlModified = true;
                  }
                  
                  if(urlModified)
                  {
                     actionView.setURL(url.toString());
                     log.debug("Checkout URL opened by Doxis4 webCube:["+url+"]");
                  }
               }
               
               // If scripting asks to stop further action, the result goes back with only the
               // scripting view set. No representation number or file name is filled in, and the
               // checkout component is never initialized.
               if (ScriptingHelper.isStopFurtherAction(actionInfo))
               {
                  return actionResult;
               }
            }
            
            if(performDefaultAction)
            {
                scrptingCheckoutItems = globalScripting.onCheckout(docId);
            }
            checkOutComponent.setCheckoutItemsFromScript(scrptingCheckoutItems);
            
            // Without checkout items from scripting, the scripting result is passed back as result message.
            if (scrptingCheckoutItems == null)
            {
               if (globalScripting.getResult() != null)
               {
                  actionResult.setResultMessage(globalScripting.getResult());
                  return actionResult;
               }
               else
               {
            	   actionResult.setResultMessage(null);
               }
            }
            else 
            {
               actionResult.setResultMessage(null);
            }
         }

         checkOutComponent.setWebSession(webSession);
         checkOutComponent.initialize(docId, tabSessionId);

         String repno = Integer.toString(checkOutComponent.getRepresentationNr());
         // URL-encoding turns blanks into '+'
         String filename = EvitaWebHelper.encode(checkOutComponent.getRepresentationFileName());

         // Replace the + by %20
         if (filename != null && !"".equals(filename))
         {
            // EvitaWebHelper.encode turns blanks into "+". For example, "my file.pdf" becomes
            // "my+file.pdf" and then "my%20file.pdf". The null or empty check guards the replace.
            filename = filename.replaceAll("\\+", "%20");
         }

         actionResult.setRepresentationNr(repno);
         actionResult.setFileName(filename);
         actionResult.setDroppedByScript(checkOutComponent.isDroppedByScript());
         actionResult.setNumberOfRepresentations(checkOutComponent.getNumberOfRepresentations());
         actionResult.setDefaultRepresentationNumber(checkOutComponent.getDefaultRepresentationNumber());
         actionResult.setIndexOnly(checkOutComponent.isIndexOnly());

         return actionResult;
      }
      catch (RuntimeException re)
      {
         log.error("Exception created in service", re);
         ExceptionHandler.throwRPCException(webSession, re);
      }
      catch (EvitaWebException boe)
      {
         log.error("Exception created in service", boe);
         ExceptionHandler.throwRPCException(webSession, boe);
      }
      catch (UnsupportedEncodingException e)
      {
         log.error("Exception created in service", e);
         ExceptionHandler.throwRPCException(webSession, e);
      }

      return null;
   }

   /**
    * @param webSessionId
    * @param checkinObject
    * @param map
    * @return scripting stop further action
    * @throws RPCException
    */
   public ScriptingActionView executeEditContent(String webSessionId, EditContentObject checkinObject,Map<String, String[]> map) throws RPCException
   {
      WebSession webSession = getWebSession(webSessionId);

      try
      {   
            EditContentComponent editContentComponent = (EditContentComponent) webSession.getMaskById(checkinObject.getTabSession());
            IDocument document = editContentComponent.getDocument();
            // Only a document checked out in this DMS session can take new content.
            if (!BluelineHelper.isCheckedOut(document, webSession.getDMSSession().getSession()))
            {
               throw new EvitaWebException(EvitaWebHelper.getLocalizedText(webSession.getLocalization(), "TXT_ERR_DOC_NOT_CHECKED_OUT"));
            }
            
            // 1. Set all the parameters from command object
            editContentComponent.getMakeNewVersionRadioButton().setChecked(checkinObject.isCheckInCreateNewVersion());
            editContentComponent.getLeaveDocumentCheckedOutCheckBox().setChecked(checkinObject.isCheckInLeaveCheckedOut());
            editContentComponent.getMutabilityCheckBox().setChecked(checkinObject.isCheckInFreezeVersion());
            editContentComponent.getMarkAsActualVersionCheckBox().setChecked(checkinObject.isCheckInMarksAsCurrentVersion());
            editContentComponent.setVersionComment(checkinObject.getCheckInComment());
            editContentComponent.getReleaseVersionCheckBox().setChecked(checkinObject.isCheckInPublishNewVersion());
            editContentComponent.setReleaseStatus(getReleaseStatus(webSession, checkinObject));
           
            // 2. Perform the checkin
            IBasicAction action = editContentComponent.checkin(null);
            // When scripting stops the checkin, the edit is not marked finished and the viewer is
            // not refreshed.
            if (ScriptingHelper.isStopFurtherAction(action))
            {
               return CubeHelper.getScriptingActionView(webSession, checkinObject.getTabSession(), editContentComponent.getScripting(), action, null);
            }
            else
            {
               if (editContentComponent.getScripting() instanceof CheckinScripting)
               {
                  // A non-null onCheckedIn action replaces the checkin action as the one returned
                  // to the client.
                  IBasicAction checkedInAction = ((CheckinScripting) editContentComponent.getScripting()).onCheckedIn(editContentComponent.getCheckedInDocument());
                  if (checkedInAction != null)
                  {
                     action = checkedInAction;
                  }
               }
            }

      if(webSession.getDMSSession().isSedna())
      {
                //	For sedna the cached document is refreshed with the latest version of the document
              document.refresh();
      }
   //Refresh viewerobject
  // CHECKSTYLE:OFF   
      if (!editContentComponent.getMakeNewVersionRadioButton().isChecked())
      {
         ISession session = webSession.getDMSSession().getSession();
         String viewerSessionId = ViewerSessionObjects.getViewerSessionObjects(getThreadLocalRequest().getSession()).doesViewerSessionObjectAlreadyExistForDocId(
               document.getDocumentID().getID(), session.getId());


         if (viewerSessionId != null)
         {
           ViewingServiceHelper.unloadViewer(viewerSessionId, true, false, getThreadLocalRequest());
           String newViewerSessionId = HTML5ViewerServlet.createViewerSessionObject(webSession, session, session.getDocumentServer(), webSession.getLocalization(),
                        webSession.getDateFormat(), document, null, getThreadLocalRequest().getSession());

           ViewerSessionObject viewerObj = ViewerSessionObjects.getSessionObject(newViewerSessionId, getThreadLocalRequest());
           ViewerInitializationParamerters reutrnParam = HTML5ViewerServlet.createInitializationParameters(webSession, map, document, false,
                        HTML5ViewerServlet.getPageTitle(map, webSession, document, webSession.getLocalization()), viewerObj, getThreadLocalRequest(), viewerSessionId);

           // This assumes the freshly created viewer session object is found. A null here is
           // reported as a runtime exception.
           viewerObj.setViewerInitializationParamerters(reutrnParam);
         }
      }
   // CHECKSTYLE:ON
   editContentComponent = EditContentComponent.getCompontent(webSession, checkinObject.getTabSession());
   editContentComponent.setEditFinished(true);

   if (action == null)
   {
    return null;
   }

   return CubeHelper.getScriptingActionView(webSession, checkinObject.getTabSession(), editContentComponent.getScripting(), action, null);

      }

      catch (RuntimeException re)

      {
         log.error("Exception created in service", re);
         ExceptionHandler.throwRPCException(webSession, re);
      }
      catch (EvitaWebException boe)
      {
         log.error("Exception created in service", boe);
         ExceptionHandler.throwRPCException(webSession, boe);
      }

      return null;
   }

   /**
    * @param webSession
    * @param checkinObject
    * @return release status for the checkin
    */
   private int getReleaseStatus(WebSession webSession, EditContentObject checkinObject)
   {
      int releaseStatus;
      // Only sedna supports release status
      if (webSession.getDMSSession().isSedna())
      {
         // 0 if the new version is to be published, otherwise 1
         releaseStatus = (checkinObject.isCheckInPublishNewVersion() ? 0 : 1);
      }
      else
      {
         releaseStatus = -1;
      }
      return releaseStatus;
   }

   /**
    * @param filingView
    * @param workItemActionState
    * @param webSessionId
    * @param tabSessionId
    * @return the given work item action state
    */
   public WorkItemActionState executePIActionInFiling(FilingView filingView, WorkItemActionState workItemActionState, String webSessionId, String tabSessionId) throws RPCException
   {
      WebSession webSession = getWebSession(webSessionId);

      ArchiveGlobalObject agObject = ArchiveGlobalObject.getArchiveObjectFromSession(tabSessionId, webSession);
      try
      {
         if (agObject != null && workItemActionState != null)
         {
            ProcessInstance pi = agObject.getProcessInstance();
            if (pi != null)
            {
               String piAction = workItemActionState.getAction();

               CrossVector<?> keys = workItemActionState.getDocumentIds();
               String[] vals = null;

               // An empty id list does nothing. "setmaindoc" uses only the first id, while
               // "deletedocreffromwi" removes all of them. Any other action is ignored.
               if (!keys.isEmpty())
               {
                  if (piAction.equals("setmaindoc"))
                  {
                     pi.setMainDoc((String) keys.elementAt(0));
                  }
                  else if (piAction.equals("deletedocreffromwi"))
                  {

                     vals = new String[keys.size()];
                     keys.copyInto(vals);
                     pi.deleteDocuments(vals);                     
                                          
                  }
               }

            }
         }
      }
      catch (RuntimeException re)
      {
         log.error("Exception created in service", re);
         ExceptionHandler.throwRPCException(webSession, re);
      }

      // The same action state object is always returned, whether or not an action ran.
      return workItemActionState;
   }

	@Override
	public FilingView file(FilingView pFilingView, String pWebSesID, String pArchiveID) throws RPCException {
		FilingView fv = pFilingView;
		WebSession _webSession = getWebSession(pWebSesID);

		try {
			DoxisServer doxisServer = _webSession.getDoxisServer();
			IWFSession wfsession = _webSession.getWorkflowSession().getWorkflowSession();
			Intl intl = _webSession.getLocalization();
			ArchiveGlobalObject archiveGlObj = ArchiveGlobalObject.getArchiveObjectFromSession(pArchiveID, _webSession);

			String documentClassMaskID = fv.getSelectedDocumentClass();

			IDocument toBeCopiedDocument = null;

			boolean indexOnly = false;
			IBasicAction postActionAE = null;
			Object postScripting = null;

			archiveGlObj.setFilingView(fv);

			// OCX without a template means the OCX viewer supplies or commits the content. Most of
			// the branches below split on this flag, on whether the viewer still has to create the
			// document, and on the HTML5 viewer.
			boolean isOCXNoTemplate = fv.isOCX() && fv.getSelectedDocumentTemplate() == null;
			boolean isHtml5Viewer = fv.isHtml5Viewer();
			ViewerSessionObject sessionObject5Viewer = null;

			if (isHtml5Viewer && fv.getHtml5ViewerTicket() != null) {
				sessionObject5Viewer = ViewerSessionObjects.getSessionObject(fv.getHtml5ViewerTicket(), this.getThreadLocalRequest());
			}

			DocumentClass currentDocumentClass = fv.getDocumentClasses().get(documentClassMaskID);
			if (currentDocumentClass != null) {
				int previewedContentType = currentDocumentClass.getPreferredContentType();
				// Preferred content types 1 and 3 always file index-only. Type 2 files index-only
				// only when isIndexOnlyForAnyType agrees for this view and viewer session.
				if (previewedContentType == 1
						|| previewedContentType == 3
						|| (previewedContentType == 2 && isIndexOnlyForAnyType(fv, sessionObject5Viewer))) {
					indexOnly = true;
				}
			}

			// getOcxView() is dereferenced here without a null check, so a view without an OCX
			// part fails at this point.
			String documentIdFromOCXViewerCommit = fv.getOcxView().getDocumentIdFromOcxViewerCommit();
			// With no committed document id yet, which is null or "", the OCX viewer still has to
			// create the document. In that case this call only prepares the commit data and
			// returns early.
			boolean isOCXwithDocumentToCreate = isOCXNoTemplate
					&& (documentIdFromOCXViewerCommit == null || (documentIdFromOCXViewerCommit != null && documentIdFromOCXViewerCommit.compareTo("") == 0))
					&& (fv.getSelectedDocumentTemplate() == null);
			// The OCX viewer has already committed a document under documentIdFromOCXViewerCommit,
			// so it is loaded and post-processed below.
			boolean isOCXwithoutDocumentToCreate = isOCXNoTemplate && !isOCXwithDocumentToCreate;


			if (archiveGlObj != null) {
				IDocument documentFromCache = null;
				// Copying data from a previously uploaded document applies only to plain uploads,
				// not to the OCX or HTML5 viewer paths.
				if (!isOCXNoTemplate && !isHtml5Viewer) {
					if (fv.getFilingEnvironment().isApplyDocumentDataOfToBeCopiedDocument()) {
						toBeCopiedDocument = (_webSession.getCache().getUploadedFilesCache().getIDocument(pArchiveID));
					}
				}
				ISession session = _webSession.getDMSSession().getSession();
				ArchiveDocuments archiveDocuments = archiveGlObj.getArchive().getArchiveDocuments();
				ArchiveMasks archiveMasks = archiveGlObj.getArchive().getArchiveMasks();
				// The current mask must be set before getArchiveComponent(), which then returns
				// the component for this document class.
				archiveMasks.setCurrentMaskId(fv.getSelectedDocumentClass());
				ArchiveComponent archiveComponent = archiveMasks.getArchiveComponent();
				
				FilingEnvironmentObject feObject = fv.getFilingEnvironment();
			
				if (feObject != null && !feObject.isWorkflowOnly() ) {
					
					if (fv.getActionstate() == 1
							|| fv.getActionstate() == 2) {
						
						if (!indexOnly) {
							if (isOCXwithDocumentToCreate) {
								CrossVector filenames = fv.getFileNames();
								CrossVector filesizes = fv.getOcxView().getFileSizes();
								
								// If the name and size lists are missing, empty or differ in
								// length, any previous upload state is dropped.
								if (filenames == null || filenames.isEmpty() || filesizes == null || filesizes.isEmpty()
										|| filenames.size() != filesizes.size()) {
									archiveDocuments.reset();
								} else {
									
									for (int i = 0; i < filenames.size(); i++) {
										String filename = (String) filenames.elementAt(i);
										String filesize = (String) filesizes.elementAt(i);
										
										// A size that cannot be parsed is kept as 0 instead of
										// failing the filing.
										long size = 0;
										try {
											size = Long.parseLong(filesize);
										} catch (NumberFormatException e1) {
										}
										
										if (filename != null && filename.compareTo("") != 0) {
											UploadInfo fileInfo = archiveDocuments.getFileObject(filename);
											if (fileInfo == null) {
												// reset() runs before each added file, so after the
												// loop at most the last new file remains registered.
												if (isOCXwithDocumentToCreate) {
													archiveDocuments.reset();
													fileInfo = new UploadInfo();
													fileInfo.setFileName(filename);
													fileInfo.setFileSize(size);
													archiveDocuments.addFile(fileInfo);
												}
											}
										}
									}
								}
							} else if (isHtml5Viewer && sessionObject5Viewer != null) {
								// As with the OCX path, reset() before each add keeps only the
								// last upload info of the viewer session.
								for (UploadInfo uploadInfo : sessionObject5Viewer.getUploadInfos().values()) {
									archiveDocuments.reset();
									archiveDocuments.addFile(uploadInfo);
								}
							}
							
							// On Sedna sessions each uploaded file's extension is mapped to a MIME
							// type and checked case-insensitively against the archive class's
							// allowed types. An empty allowed list, or an unknown MIME type, lets
							// the file pass.
							if (_webSession.getDMSSession().isSedna() && archiveComponent.getArchiveClass() != null && archiveDocuments != null
									&& archiveDocuments.getFiles() != null && !archiveDocuments.getFiles().isEmpty()) {
								for (UploadInfo uploadInfo : archiveDocuments.getFiles().values()) {
									String serverFilename = uploadInfo.getOriginalFileName();
									StringBuilder sb = new StringBuilder();
									// Debug text is collected per file and written once in the
									// finally block, so it is logged even when the MIME check
									// throws.
									if (log.isDebugEnabled()) {
										sb.append("serverFileName=[" + serverFilename + "]");
									}
									if (serverFilename != null && serverFilename.length() > 0) {
										try {
											String ext = BluelineHelper.getFileExtension(serverFilename);
											if (log.isDebugEnabled()) {
												sb.append("\nExtension=[" + ext + "]");
											}
											if (ext != null) {
												String mimeType = session.getMimeTypeForExtension(ext);
												if (log.isDebugEnabled()) {
													sb.append("\n BL returned MimeTypeForExtension =[" + mimeType + "]");
												}
												if (mimeType != null && mimeType.length() > 0) {
													String[] allowedMimeTypes = archiveComponent.getArchiveClass().getAllowedMimeTypes();
													Set<String> allowed = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
													allowed.addAll(Arrays.asList(allowedMimeTypes));
													if (log.isDebugEnabled()) {
														sb.append("\n BL returned allowedMimeTypes =[" + StringUtils.join(allowedMimeTypes) + "]");
													}
													if (allowed != null && !allowed.isEmpty()) {
														if (!allowed.contains(mimeType)) {
															throw new EvitaWebException(_webSession.getLocalization().getLocaleString("ERR_MIMETYPE_NOT_ALLOWED"));
														}
														if (log.isDebugEnabled()) {
															sb.append("\n Mimetype =[" + mimeType + " is allowed.]");
														}
													}
												}
											}
										} catch (EvitaWebException e) {
											log.error("", e);
											throw e;
										} finally {
											if (log.isDebugEnabled()) {
												log.debug(sb.toString());
											}
										}
									}
								}
							}
						}
						
						if (archiveComponent != null) {
							// This block is skipped only for an OCX viewer that has already
							// committed its document, since the mask was then handled before the
							// commit.
							if (!isOCXNoTemplate || (isOCXNoTemplate && isOCXwithDocumentToCreate)) {
								DocumentClass currentMaskClass = fv.getDocumentClasses().get(fv.getSelectedDocumentClass());
								if (currentMaskClass != null && currentMaskClass.getControlMap() != null) {
									Hashtable<String, String> controls = new Hashtable<String, String>(
											currentMaskClass.getControlMap());
									// The control map is copied into a Hashtable before storing,
									// so the view's map is not handed to the component.
									archiveComponent.store(controls);
								}
								// The submit script sees the index-only flag and may change it; it
								// is read back below after a possible class switch.
								archiveComponent.getArchiveDescription().setIndexOnly(indexOnly);
								IBasicAction action = archiveComponent.scriptOnSubmit();
								if (action != null) {
									ScriptingActionObject scriptAction = CubeHelper.getScriptingActionObject(
											_webSession, pArchiveID, archiveComponent.getScripting(), action);
									fv.setPreArchiveScriptAction(scriptAction);
									// A stop action from the submit script ends filing here, with
									// the script action already set on the view.
									if (ScriptingHelper.isStopFurtherAction(action)) {
										return fv;
									}
								}
								
								// the submit script may have chosen another archive class
								if (archiveComponent.getScripting() instanceof ArchiveScripting) {
									ArchiveScripting archiveScripting = (ArchiveScripting) archiveComponent.getScripting();
									String baseArchiveId = archiveComponent.getArchiveClass().getID();
									if (archiveScripting.getArchiveClassId() != null
											&& archiveScripting.getArchiveClassId().trim().length() > 0
											&& !archiveScripting.getArchiveClassId().equals(baseArchiveId)) {
										// The switched component replaces the local reference, so
										// all later steps use the class the script chose.
										archiveComponent = archiveMasks.switchArchiveComponent(archiveScripting.getArchiveClassId());
									}
								}
								indexOnly = archiveComponent.getArchiveDescription().isIndexOnly();
							}
							
							if (!isSkipDialogAndDocumentValidation(fv, archiveDocuments, indexOnly)) {
								if (!isOCXNoTemplate || (isOCXNoTemplate && isOCXwithDocumentToCreate)) {
									// Some content source is required unless the document is
									// index-only: an upload, a template, a document to copy,
									// loaded HTML5 content or a content link.
									if (fv.getSelectedDocumentTemplate() == null && archiveDocuments != null
											&& !archiveDocuments.isFileUploaded() && !indexOnly
											&& toBeCopiedDocument == null
											&& (sessionObject5Viewer == null || !sessionObject5Viewer.isHtml5DocumentLoaded())
											&& fv.getContentLinkToAdd() == null) {
										throw new RPCException(EvitaWebHelper.getLocalizedText(intl, "TXT_ERR_NO_DOC"));
									}
									
									// An uploaded file together with index-only and a document to
									// copy is rejected.
									if (archiveDocuments != null && archiveDocuments.isFileUploaded() && indexOnly
											&& toBeCopiedDocument != null) {
										throw new RPCException(EvitaWebHelper.getLocalizedText(intl, "TXT_ERR_NO_DOC_ALLOWED"));
									}
									
									if (!fv.isAutoArchive()) {
										archiveComponent.validateInput();
									}
									
									String dbName = archiveComponent.getDatabaseName();
									if (dbName == null || "".equals(dbName.trim())) {
										throw new RPCException(EvitaWebHelper.getLocalizedText(intl, "exception.nodatabase"));
									}
									IDatabase dbCube = _webSession.getDMSSession().getSession().getDatabaseByName(dbName);
									if (dbCube == null) {
										throw new RPCException(EvitaWebHelper.getLocalizedText(intl, "TXT_ERR_NO_DB")
												+ " " + dbName);
									}
								}
								
								// the OCX viewer commits the document itself; it gets the target database and the descriptor values
								if (isOCXwithDocumentToCreate && !indexOnly) {
									fv.getOcxView().setDatabaseName(archiveComponent.getDatabaseName());
									fv.getOcxView().setMaskId(archiveComponent.getMaskId());
									
									// For the OCX path the same content checks run again against
									// the sizes the viewer reported, since no upload was
									// registered on the server.
									if (fv.getOcxView().getFileSizes().isEmpty() && !archiveComponent.getArchiveDescription().isIndexOnly() && toBeCopiedDocument==null) {
										throw new RPCException(EvitaWebHelper.getLocalizedText(intl, "TXT_ERR_NO_DOC"));
									}
									
									if (!fv.getOcxView().getFileSizes().isEmpty() && archiveComponent.getArchiveDescription().isIndexOnly() && toBeCopiedDocument!=null) {
										throw new RPCException(EvitaWebHelper.getLocalizedText(intl, "TXT_ERR_NO_DOC_ALLOWED"));
									}
									
									Vector<DescriptorClass> descs = new Vector<DescriptorClass>();
									IDocument documentToBeArchived = archiveComponent.createIDocument();
									
									// With auto archive, descriptors are not taken from the mask,
									// so only the index-only flag is carried over.
									if (fv.isAutoArchive()) {
										documentToBeArchived.setIndexOnly(archiveComponent.getArchiveDescription().isIndexOnly());
									} else {
										archiveComponent.setDescriptorsToDocument(documentToBeArchived);
									}
									// This null check comes after setDescriptorsToDocument has
									// already used the document.
									if (documentToBeArchived != null) {
										String dbName = documentToBeArchived.getDocumentID().getDatabaseName();
										IDatabase dbCube = _webSession.getDMSSession().getSession().getDatabaseByName(dbName);
										if (dbCube == null) {
											throw new RPCException(EvitaWebHelper.getLocalizedText(intl, "TXT_ERR_NO_DB")
													+ " " + dbName);
										}
										String databaseID = dbCube.getDatabaseID();
										fv.getOcxView().setDatabaseIdForCommit(databaseID);
										
										IValueDescriptor[] descriptors = documentToBeArchived.getDescriptorList();
										for (int i = 0; i < descriptors.length; i++) {
											IDescriptor descriptorCube = descriptors[i].getDescriptor();
											IValue[] valuesCube = descriptors[i].getValues();
											String descriptorId = descriptors[i].getId();
											
											int valueType = -1;
											if (descriptorCube != null && descriptorCube.getDescriptorFormat() != null) {
												valueType = descriptorCube.getDescriptorFormat().getValueType();
											}
											
											for (int j = 0; j < valuesCube.length; j++) {
												IValue v = valuesCube[j];
												String value = v.getStringRepresentation();
												// Empty values are not sent to the viewer.
												if (!"".equals(value)) {
													DescriptorClass dpr = new DescriptorClass();
													dpr.setName(descriptorId);
													if (v instanceof IDateValue) {
														Date dt = ((IDateValue) v).getValue();
														// The date format depends on the descriptor. Type 8
														// gets a millisecond timestamp, for example
														// 2024:03:05:14:07:09:123. Value type 9 gets
														// "yyyy-MM-dd HH:mm:ss", and type 10 with value type
														// 1 gets a compact "yyyyMMdd", for example 20240305.
														// All other dates use "yyyy:MM:dd". The formatted
														// string replaces the string value, and the Date is
														// passed along as well.
														SimpleDateFormat format = new SimpleDateFormat("yyyy:MM:dd");
														if (descriptorCube.getDescriptorType() == 8) {
															format = new SimpleDateFormat("yyyy:MM:dd:HH:mm:ss:SSS");
														} else if (valueType == 9) {
															format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
														} else if (descriptorCube.getDescriptorType() == 10
																&& valueType == 1) {
															format = new SimpleDateFormat("yyyyMMdd");
														}
														value = format.format(dt);
														dpr.setDateValue(dt);
													} else if (v instanceof IBooleanValue) {
														dpr.setBooleanValue(((IBooleanValue) v).getValue());
													} else if (v instanceof ILongValue) {
														dpr.setLongValue(((ILongValue) v).getValue());
													} else if (v instanceof IFloatValue) {
														dpr.setFloatValue(((IFloatValue) v).getValue());
													} else if (v instanceof IIntegerValue) {
														dpr.setIntValue(((IIntegerValue) v).getValue());
													}
													dpr.setStringValue(value);
													dpr.setType(descriptorCube.getDescriptorType());
													dpr.setValueType(valueType);
													descs.add(dpr);
												}
											}
										}
										
										DescriptorClass[] transferDescrs = new DescriptorClass[descs.size()];
										descs.copyInto(transferDescrs);
										fv.getOcxView().setDescriptors(transferDescrs);
										String retentionRuleId = documentToBeArchived.getRetentionRuleId();
										if (retentionRuleId != null) {
											fv.getOcxView().setRetentionRuleId(retentionRuleId);
										}
										
										Date retentionBaseDate = documentToBeArchived.getRetentionBaseDate();
										if (retentionBaseDate != null) {
											SimpleDateFormat format = new SimpleDateFormat("yyyy:MM:dd");
											String retentionBaseDateString = format.format(retentionBaseDate);
											fv.getOcxView().setRetentionBaseDate(retentionBaseDateString);
										}
										
										Date documentDate = documentToBeArchived.getDocumentID().getDocumentDate();
										if (documentDate != null) {
											SimpleDateFormat format1 = new SimpleDateFormat("yyyy:MM:dd:HH:mm:ss:SSS");
											String documentDateString = format1.format(documentDate);
											fv.getOcxView().setDocumentDate(documentDateString);
										}
										
										fv.getOcxView().setIndexOnly(documentToBeArchived.isIndexOnly());
									}
									// The OCX path returns here. The viewer commits, and a later
									// call, carrying the committed id, runs the post-processing.
									return fv;
								}
							}
							String currentWorkItemGuid = fv.getLoadedWorkItem();
							if (wfsession != null && currentWorkItemGuid != null
									&& currentWorkItemGuid.compareTo("") != 0) {
								IWFWorkItem currentWorkItem = wfsession.getWorkItem(currentWorkItemGuid);
								archiveGlObj.setLoadedWorkItem(currentWorkItem);
							}
							
							String currentTaskId = fv.getLoadedTaskId();
							boolean currentTaskArchived = false;
							// A loaded task id is expected to resolve to a session task object;
							// its archived state decides whether the document is attached to it
							// below.
							if (currentTaskId != null && !currentTaskId.isEmpty()) {
								CubeTaskObject cubeTaskObject = CubeTaskObject.getTaskSessionObject(_webSession, currentTaskId);
								currentTaskArchived = cubeTaskObject.getTask().isArchived();
								archiveGlObj.setLoadedCubeTaskObject(cubeTaskObject);
							}
							
							if (isOCXwithoutDocumentToCreate) {
								// This branch needs a non-null id, because
								// isOCXwithoutDocumentToCreate implies the id is neither null nor
								// empty.
								if (documentIdFromOCXViewerCommit.compareTo("") == 0) {
									throw new EvitaWebException("Document not archived");
								} else {
									documentFromCache = doxisServer.getDocumentServer().getDocument4ID(
											documentIdFromOCXViewerCommit, doxisServer.getSession());
									archiveGlObj.getArchive().getArchiveDocuments().setArchivedDocument(documentFromCache);
									
									// The document is attached to the work item or task unless
									// quick or transacted filing is used and the task is already
									// archived.
									if ((!fv.isQuickArchive() && !archiveDocuments.isTransacted(fv, archiveComponent)) || !currentTaskArchived) {
										ScriptingActionObject postScriptingActionView = archiveGlObj.addArchivedDocumentToWorkitemOrTaskAndResetMask(
												(!fv.isBatchFilingEnabled() && !fv.isQuickArchive()));
										
										if (postScriptingActionView != null) {
											fv.setAddToTaskScriptingAction(postScriptingActionView);
										}
									}
									archiveGlObj.mapDescriptors();
								}
							}
							
							// Copy filing: the earlier document is moved onto the target database
							// and archive class, and its descriptors are re-applied from the mask
							// before the pre-archive script and the archive run.
							if (toBeCopiedDocument != null) {
								IDocument targetDocument = toBeCopiedDocument;
								
								archiveGlObj.getArchive().getArchiveMasks().getArchiveComponent().validate();
								
								String databaseName = archiveComponent.getDatabaseName();
								// With no database on the mask, the archive class's default
								// database is used. If that also fails, the document keeps its own
								// database.
								if (databaseName == null) {
									databaseName = BluelineHelper.getDefaultDatabaseName(
											archiveComponent.getWebSession(),
											archiveComponent.getArchiveClass());
								}
								
								if (databaseName != null) {
									IDatabase database = _webSession.getDMSSession().getSession().getDatabaseByName(databaseName);
									if (database != null) {
										targetDocument.setDatabase(database);
										log.debug("database ['" + databaseName + "'] was used to file a new document");
									}
								}
								
								if (archiveComponent.getArchiveClass() != null) {
									log.debug("archive class ['" + archiveComponent.getArchiveClass().getName()
											+ "'] was used to file a new document");
									
									// When the class changes, descriptors that do not belong to
									// the new class are removed before the class ID is set.
									if (targetDocument.getArchiveClass() != null
											&& !targetDocument.getArchiveClass().getID().equals(archiveComponent.getArchiveClass().getID())) {
										BluelineHelper.removeNonBelongingDocumentDescriptorsAfterChangedArchiveClass(
												targetDocument, archiveComponent.getArchiveClass());
									}
									targetDocument.setClassID(archiveComponent.getArchiveClass().getID());
								}
								
								ArchiveDocuments.setupDescriptors(archiveComponent, targetDocument);
								MutableBoolean isHandled = new MutableBoolean(Boolean.FALSE);
								
								IBasicAction action = archiveGlObj.getArchive().getArchiveDocuments()
										.executePreArchiveScriptAndArchiveDocument(targetDocument, archiveComponent,
										isHandled, fv, sessionObject5Viewer);
								fv.setPreArchiveHandled(isHandled.toBoolean());
								
								if (action != null) {
									ScriptingActionObject scriptAction = CubeHelper.getScriptingActionObject(
											_webSession, pArchiveID, archiveComponent.getScripting(), action);
									fv.setPreArchiveScriptAction(scriptAction);
								}
								
								if (ScriptingHelper.isStopFurtherAction(action)) {
									return fv;
								}
								
								// A script that reports the filing as handled means nothing was
								// archived here, so post-processing is skipped.
								if (isHandled != null && isHandled.isTrue()) {
									log.debug("Handled=true. Document not archived using webCube");
									return fv;
								} else {
									documentFromCache = archiveGlObj.getArchive().getArchiveDocuments()
											.getArchivedDocument();
									if (documentFromCache != null) {
										documentIdFromOCXViewerCommit = documentFromCache.getDocumentID().getID();
									}
									// The copy source is cleared so the next filing in this
									// session does not copy it again.
									archiveGlObj.setCopyDocumentData(null, null, false);
								}
							} else if (fv.getContentLinkToAdd() != null) {
								documentFromCache = createAndSaveContentLinkDocument(fv, archiveComponent,
										archiveDocuments);
								if (documentFromCache != null) {
									documentIdFromOCXViewerCommit = documentFromCache.getDocumentID().getID();
								}
								if (!archiveDocuments.isTransacted(fv, archiveComponent)) {
									ScriptingActionObject postScriptingActionView = archiveGlObj.addArchivedDocumentToWorkitemOrTaskAndResetMask(
											documentFromCache,
											(!fv.isBatchFilingEnabled() && !fv.isQuickArchive()));
									if (postScriptingActionView != null) {
										fv.setAddToTaskScriptingAction(postScriptingActionView);
									}
								} else {
									archiveGlObj.executeScriptingOnInformationObjectAdd(documentFromCache);
								}
							} else if (!isOCXNoTemplate || (isOCXNoTemplate && isOCXwithDocumentToCreate && indexOnly)) {
								MutableBoolean isHandled = new MutableBoolean(Boolean.valueOf(false));
								IBasicAction action = archiveGlObj.archiveUploadedDocument(isHandled,
										sessionObject5Viewer, fv);
								fv.setPreArchiveHandled(isHandled.toBoolean());
								if (action != null) {
									ScriptingActionObject scriptAction = CubeHelper.getScriptingActionObject(
											_webSession, pArchiveID, archiveComponent.getScripting(), action);
									fv.setPreArchiveScriptAction(scriptAction);
								}
								if (ScriptingHelper.isStopFurtherAction(action)) {
									return fv;
								}
								if (isHandled != null && isHandled.isTrue()) {
									log.debug("Handled=true. Document not archived using webCube");
									return fv;
								} else {
									documentFromCache = archiveGlObj.getArchive().getArchiveDocuments()
											.getArchivedDocument();
									// This is the reverse of the OCX-path condition: a quick or
									// transacted filing into an archived task only runs the add
									// script.
									if ((fv.isQuickArchive() || archiveDocuments.isTransacted(fv, archiveComponent)) && currentTaskArchived) {
										archiveGlObj.executeScriptingOnInformationObjectAdd();
									} else {
										ScriptingActionObject postScriptingActionView = archiveGlObj.addArchivedDocumentToWorkitemOrTaskAndResetMask(
												(!fv.isBatchFilingEnabled() && !fv.isQuickArchive()));
										if (postScriptingActionView != null) {
											fv.setAddToTaskScriptingAction(postScriptingActionView);
										}
									}
									archiveGlObj.mapDescriptors();
									if (documentFromCache != null) {
										documentIdFromOCXViewerCommit = documentFromCache.getDocumentID().getID();
									}
								}
							}
							
							if (documentFromCache != null) {
								FavoriteHelper.addDocument2MRUList(_webSession, documentFromCache);
								
								try {
									postScripting = archiveComponent.getScripting();
									
									postActionAE = archiveGlObj.execScriptOnExecuted(documentFromCache);
								} catch (EvitaWebException e1) {
									log.debug("Error:Archive scripting onExecuted", e1);
									fv.getErrors().getExceptions().add(ExceptionHandler.generateRPCException(_webSession, e1));
								}
								// In batch or quick mode the archived id is returned only if the
								// user may view the document. Otherwise it is cleared.
								if (fv.isBatchFilingEnabled() || fv.isQuickArchive()) {
									if (_webSession.checkRight("ID_ShowDocument")
											&& BluelineHelper.hasInstanceRightsForViewing(_webSession, documentFromCache)) {
										fv.setArchivedDocId(documentIdFromOCXViewerCommit);
									} else {
										fv.setArchivedDocId(null);
									}
								}
							}
							if (archiveGlObj.getProcessInstance() != null) {
								fv.getDocumentsView().setNumberOfRows(archiveGlObj.getProcessInstance().getCountOfDocuments());
							}
						}
					}
					
					// This is reached for action states other than 1 and 2, where
					// documentIdFromOCXViewerCommit may still be null, and then it throws
					// NullPointerException. Filing source 2 files into a records-management node,
					// and 9 files into a directory.
					if (documentIdFromOCXViewerCommit.compareTo("") != 0) {
						if (fv.getFilingSource() == 2) {
							RecordNode recordNode = fv.getRecordNode();
							if (recordNode != null) {
								BasicActionWithRecordNode basicActionRecNode = RecordsManagementServiceImpl
										.addDocumentAfterArchive(_webSession, recordNode.getNodeId(),
												documentIdFromOCXViewerCommit, recordNode.getTabSession());
								fv.setRecordNode(basicActionRecNode.getRecordNode());
								CubeFolder folder = _webSession.getFolderById(fv.getRecordNode().getFolderId());
								// The node's post script replaces the archive post script only for
								// non-transacted, non-quick filing or for an unarchived folder.
								if (folder != null && folder.getFolder() != null && ((!fv.isQuickArchive()
										&& !archiveDocuments.isTransacted(fv, archiveComponent)) || !folder.getFolder().isArchived())) {
									postScripting = basicActionRecNode.getBaseScripting();
									IBasicAction a = basicActionRecNode.getBasicAction();
									if (a != null) {
										postActionAE = a;
									}
								}
							}
						} else if (fv.getFilingSource() == 9) {
							fv.setAddToDirectoryScriptingView(DirectoryServiceImpl.addDocumentAfterArchive(_webSession, 
									fv, documentIdFromOCXViewerCommit));
						}
					}
				}
				
				// Action states 2 and 3 create a workflow process instance for the filed
				// documents.
				if (fv.getActionstate() == 2
						|| fv.getActionstate() == 3) {
					String wbasket = fv.getTargetRecepient();
					String processdefinitionName = fv.getSelectedProcessDefinitionId();
					String startstepDefName = fv.getSelectedStartStepId();
					ProcessInstance nProcInst = archiveGlObj.getProcessInstance();
					if (nProcInst != null) {
						if (fv.getProcessDefinitions() != null) {
							nProcInst.changeWorkBasket(wbasket);
							if (fv.getProcessDefinitions().containsKey(processdefinitionName)) {
								ProcessDefinition processdefinition = fv.getProcessDefinitions().get(
										processdefinitionName);
								nProcInst.changeProcess(processdefinitionName, startstepDefName);
								ProcessMaskComponent nPMComponent = nProcInst
										.getProcessMaskComponents().getMask(processdefinitionName);
								// nPMComponent is used before its null check, so a missing mask
								// for the definition throws here.
								nPMComponent.setNewProcessInstance(nProcInst);
								if (nPMComponent != null) {
									if (processdefinition.getControlMap() != null) {
										Hashtable<String, String> controls = new Hashtable<String, String>(
												processdefinition.getControlMap());
										nPMComponent.store(controls);
									}
									nPMComponent.validate();
								}
							}

						}
					}


					// commit() creates the process instance, which is reloaded by GUID so the
					// filing-environment script gets the stored instance.
					IWFProcessInstance pi = archiveGlObj.commit();

					FilingEnvironmentScripting baseScripting = archiveGlObj.getFilingEnvironmentScripting();

					if (baseScripting != null) {
						String processInstanceGuid = pi.getGUID();

						IWFProcessInstance pi2 = _webSession.getWorkflowSession().getWorkflowSession()
								.getProcessInstance(processInstanceGuid);
						List<IDocument> nDocuments = new ArrayList<IDocument>();
						if (archiveGlObj != null && archiveGlObj.getArchive() != null
								&& archiveGlObj.getArchive().getArchiveDocuments() != null
								&& archiveGlObj.getArchive().getArchiveDocuments().getArchivedDocuments() != null) {
							nDocuments = archiveGlObj.getArchive().getArchiveDocuments().getArchivedDocuments();
						}
						IBasicAction action = baseScripting.onProcessInstanceCreated(pi2, nDocuments);
						postScripting = baseScripting;
						if (action != null) {
							postActionAE = action;
						}
					}


					// An empty GUID means no instance was created, so no work items are recorded.
					if (pi != null && pi.getGUID().compareTo("") != 0) {
						IWFWorkItems wis = pi.getWorkItems();
						if (wis != null && wis.getCount() > 0) {
							for (int i = 0; i < wis.getCount(); i++) {
								IWFWorkItem workItem = wis.getItem(i);
								String wiGuid = workItem.getGUID();

								String displayName = null;

								if (workItem != null) {
									displayName = DisplayNameHelper.getDisplayName(_webSession, workItem);
								}
								
								// The PI_NAME fallback reads the value but never assigns it, so
								// the display name stays empty.
								if (displayName == null || displayName.length() == 0) {
									IWFDescriptors descs = pi.getDescriptorsWF();
									if (descs != null) {
										IWFDescriptor nDescriptor = descs
												.getItemByGUIDWF("PI_NAME");
										if (nDescriptor != null) {
											displayName = "";
											String piName = (String) nDescriptor.getValue(0);
										}
									}
								}
								
								if (baseScripting != null && baseScripting.openProcessInstanceAfterCreation()) {
									InfoObject createdObject = InfoObject.createWorkItemInfoObject(wiGuid);
									fv.getLastCreatedInfoObjects().add(createdObject);
								}
								FavoriteHelper.addWorkItem2MRUList(_webSession, workItem);
							}
						}
						// Filing source 4 attaches only the first work item to the records node.
						if (fv.getFilingSource() == 4) {
							RecordNode recordNode = fv.getRecordNode();
							if (recordNode != null) {
								IWFWorkItems wis2 = pi.getWorkItems();
								if (wis2 != null && wis2.getCount() > 0) {
									IWFWorkItem workItem = wis2.getItem(0);
									fv.setRecordNode(RecordsManagementServiceImpl.addPIAfterArchive(_webSession,
											recordNode.getNodeId(), workItem.getGUID(), recordNode.getTabSession()));

								}
							}
						}

					}

					// The archive state is reset after the process is created, so the next filing
					// starts fresh.
					archiveGlObj.reset();
					if (archiveGlObj.getProcessInstance() != null) {
						fv.getDocumentsView().setNumberOfRows(archiveGlObj.getProcessInstance().getCountOfDocuments());
					}
				}
				// One post script action is sent. A later step's action overrides an earlier one,
				// in this order: archive onExecuted, then records node, then process creation.
				ScriptingActionObject postScriptingActionView = CubeHelper.getScriptingActionObject(_webSession,
						pArchiveID, (ScriptingBase) postScripting, postActionAE);
				if (postScriptingActionView != null) {
					fv.setPostArchiveScriptAction(postScriptingActionView);

					// A closing tab needs no mask reset.
					if (postScriptingActionView.getScriptingActionView().isCloseTab()
							|| postScriptingActionView.getScriptingActionView().isCloseTabWithoutDirtyCheck()) {
						return fv;
					}
				}

				boolean resetDialogEnabled = true;
				if (fv.isBatchFilingEnabled()) {
					// In batch mode the dialog is reset only in manual mode, when allowed, or
					// after the last file.
					resetDialogEnabled = (!fv.isBatchAutomaticMode() && archiveGlObj.getResetDialogEnabled())
							|| fv.isProcessingLastBatchFile();
					fv.setResetDialogAfterArchiveEnabled(resetDialogEnabled);
				}

				if (currentDocumentClass != null && resetDialogEnabled) {
					// Controls cached in the client are cleared for all classes, and only the
					// current class gets freshly computed controls back.
					for (DocumentClass nextDocumentClass : fv.getDocumentClasses().values()) {
						nextDocumentClass.setControlsTransferObject(null);
					}

					CubeMaskState state = getControlsForDocumentClass(documentClassMaskID, pWebSesID, pArchiveID);
					if (state != null) {
						currentDocumentClass.setControlsTransferObject(state.getControlsTransferObject());
						if (state.getErrors() != null) {
							fv.getErrors().getErrors().addAll(state.getErrors().getErrors());
							return fv;
						}
					}
					return fv;
				}
			}
			return fv;
		} catch (QueryValidationException e) {
			log.error("Exception created in service", e);
			MaskValidator.mapValidationError(e, fv.getErrors());
		} catch (RuntimeException | EvitaWebException | BpmLineException e) {
			log.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(_webSession, e);
		}
		return fv;
	}

	
	/**
	 * Skip dialog and document validation if:
	 * <ul>
	 * <li>the action state is not 1, no file has been uploaded and the current document is not being deleted</li>
	 * <li>or the current document is being deleted and the client side mask is not dirty</li>
	 * </ul>
	 */
	private boolean isSkipDialogAndDocumentValidation(FilingView filingView, ArchiveDocuments archiveDocuments, boolean deleteCurrentDocument) {
		// Operator precedence groups this as (actionstate != 1 && no upload && not deleting) ||
		// (deleting && mask not dirty); the && pair binds before the ||, so a delete of a clean
		// mask skips validation whatever the action state is.
		return (filingView.getActionstate() != 1) && (!archiveDocuments.isFileUploaded() && !deleteCurrentDocument) || (deleteCurrentDocument && !filingView.isClientSideMaskDirty());
	}


	/**
	 * Create a content link document
	 * @throws EvitaWebException 
	 */
	private IDocument createAndSaveContentLinkDocument(FilingView filingActionObj, ArchiveComponent ac, ArchiveDocuments archiveDocuments) throws EvitaWebException {
		IDocument doc = ac.createIDocument();
		InformationObjectContentLink contentLinkToAdd = filingActionObj.getContentLinkToAdd();
		ContentLinkType contentLinkType = ContentLinkType.UNKNOWN;
		
		String contentLinkTypeStr = contentLinkToAdd.getContentLinkType();
		// Only the exact enum names "UNC" and "URL" are recognized; any other string, including
		// null or a lowercase spelling, leaves the type at UNKNOWN.
		if(ContentLinkType.UNC.name().equals(contentLinkTypeStr)){
			contentLinkType = ContentLinkType.UNC;
		}
		else if(ContentLinkType.URL.name().equals(contentLinkTypeStr)){
			contentLinkType = ContentLinkType.URL;
		}
		// The link becomes part document 0, so the new document carries the link as its only
		// content part.
		doc.addContentLinkPartDocument(0, contentLinkType, contentLinkToAdd.getContentLink());
		
		// set up index data and full text
		ArchiveDocuments.setupDescriptors(ac, doc);
		FullTextIndexing.handleFullText(doc);

		// The creation context link has to be initialized before commit so it is persisted with
		// the document; the links are refreshed only after commit, once the document exists on the
		// server.
		if (archiveDocuments.isTransacted(filingActionObj, ac)) {
			archiveDocuments.initializeCreationContextLink(filingActionObj, ac, doc);  
		}

		doc.commit();

		// refresh the creation context links of the newly created document
		if (archiveDocuments.isTransacted(filingActionObj, ac)) {
			archiveDocuments.refreshLinksOnCreation(filingActionObj);
		}

		log.debug("content link document saved: Document ID: " + doc.getID() + ", ContentLinkType: " + contentLinkToAdd.getContentLinkType() + ", ContentLink: " + contentLinkToAdd.getContentLink());
		return doc;
	}


	/**
	 * True only when nothing supplies content: no file names, no template, no content link, no
	 * document loaded in the HTML5 viewer, and no data taken over from a document being copied.
	 */
	private boolean isIndexOnlyForAnyType(FilingView filingView, ViewerSessionObject clobj) {
		boolean result = false;
		CrossVector fefv = filingView.getFileNames();
		if ( (null == fefv || fefv.isEmpty()) && null == filingView.getSelectedDocumentTemplate() && null == filingView.getContentLinkToAdd() &&
				!(filingView.isHtml5Viewer() && null != clobj && clobj.isHtml5DocumentLoaded()) && !filingView.getFilingEnvironment().isApplyDocumentDataOfToBeCopiedDocument()){
					result = true;
		}
		return result;
	}

	/**
	 * See {@link DMSService#findSimilarDocuments(String, String, String, String, boolean)}
	 */
	@Override
	public SearchView findSimilarDocuments(String selectedIDocGuid, String sessionId, String tabSessionId, String parentTabSessionId, boolean filesystem) throws RPCException {
		WebSession ws = getWebSession(sessionId);

		try {
			IDocument selectedDocument = BluelineHelper.getDocument(ws, parentTabSessionId, selectedIDocGuid);
			SearchView searchView = new SearchView();
			// The similar-document check is asked for the database the document actually lives in,
			// not the parentTabSessionId passed by the client.
			searchView.setFindSimilarDocuments(BluelineHelper.canFindSimilarDocuments(ws, new String[]{selectedDocument.getDocumentID().getDatabaseName()}));
			return searchView;
		} catch(RuntimeException e) {
			log.error("Exception created in service", e);
			// throwRPCException is expected to throw; the trailing return null is reached only if
			// it returns normally.
			ExceptionHandler.throwRPCException(ws, e);
		}

		return null;
	}

	
	@Override
	public CategoryTreeNode getCategoryTreeView(String controlId, String rootId, String sessionId, String maskId) throws RPCException {
		WebSession ws = getWebSession(sessionId);
		
		try {
			
			CubeCategoryTreeComponent categoryTreeComp = new CubeCategoryTreeComponent();
			
			Mask mask = (Mask) ws.getMaskById(maskId);
			
			IControl control = findControl(controlId, mask);
			// A control id unknown on the mask yields null instead of an error, so the client
			// receives an empty tree.
			if (control==null) {
				return null;
			}
			
			categoryTreeComp.setControl(control);
			
			ContentTable contentTable = categoryTreeComp.initialize(ws);
			CategoryTree categoryTree = (CategoryTree)categoryTreeComp.getControl();
			return CategoryTreeBuilder.get().createCategoryTreeNodes(categoryTree, contentTable, rootId);
			
		} catch(RuntimeException | EvitaWebException e) {
			log.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(ws, e);
		}

		return null;	
	}
	
	@Override
	public String getCategoryTreeDisplayValues(String controlId, String dataValue, String sessionId, String maskId)
			throws RPCException {
		WebSession ws = getWebSession(sessionId);	
		
		try {
			
			CubeCategoryTreeComponent categoryTreeComp = new CubeCategoryTreeComponent();
			
			Mask mask = (Mask) ws.getMaskById(maskId);
			
			IControl control = findControl(controlId, mask);
			if (control==null) {
				return "";
			}
			
			CategoryTree categoryTree = (CategoryTree)control;
			
			// When the stored field and the display field are the same, the stored value already
			// is the display value and the content table is not loaded at all.
			if (categoryTree.getCategoryField()==categoryTree.getDisplayField()) {
				return dataValue;
			}
			
			categoryTreeComp.setControl(control);
			
			ContentTable contentTable = categoryTreeComp.initialize(ws);
			
			// which column has the data (=stored) values
			int tableDataColumn =  CategoryTreeBuilder.getTableDataColumn(categoryTree, contentTable);
			
			// which column has the display values
			int tableDisplayColumn = CategoryTreeBuilder.getTableDisplayColumn(categoryTree, contentTable);
			
			// Maps semicolon-separated stored values to display values in the same order, e.g.
			// "A;B" with rows A->Alpha and B->Beta gives "Alpha;Beta".
			String[] dataValueTokens = dataValue.split(";");
			// Fixed-size list with one null slot per token; a value with no matching row stays
			// null, which StringUtils.join writes as an empty string.
			List<String> result = Arrays.asList(new String[dataValueTokens.length]);
			Map<String, Integer> valuesLeft = new HashMap<>();	// position to assign the current value
			for (int i = 0; i < dataValueTokens.length; i++) {
				// A token that occurs twice keeps only its last index, so the earlier slot stays
				// null and joins as empty.
				valuesLeft.put(dataValueTokens[i], i);
			}
			for (List<String> row : contentTable.getEntryRows().values()) {
				String rowVal = ContentTable.readValueFromRow(row, tableDataColumn);
				Integer pos = valuesLeft.get(rowVal);
				if (pos!=null) {
					String rowDispVal = ContentTable.readValueFromRow(row, tableDisplayColumn);
					result.set(pos, rowDispVal);
					// Each stored value is taken once; removing it lets the scan stop early as
					// soon as every token has been matched.
					valuesLeft.remove(rowVal);
				}
				if (valuesLeft.isEmpty()) {
					break;
				}
			}
			if (!valuesLeft.isEmpty()) {
				log.error("Could not find all category tree display values for "+valuesLeft.size()+" values");
			}
			return StringUtils.join(result, ";");
			
		} catch(RuntimeException | EvitaWebException e) {
			log.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(ws, e);
		}
		
		return "";
	}
	

	@Override
	public CheckedOutDocumentsCallbackObject getCheckedOutDocuments(String tabSessionId) throws RPCException {
		WebSession ws = getWebSession(tabSessionId);
		CheckedOutDocumentsCallbackObject obj = new CheckedOutDocumentsCallbackObject();
		
		try {
			if (ws.getUserPreferences().isCheckoutEnabled()) {
				
				IDocumentServer docServer = ws.getDMSSession().getDocumentServer();
				ISession session = ws.getDMSSession().getSession();

				long start = System.currentTimeMillis();				
				List<ILockInfo> liList;
				// The DocumentServer implementation has an overload that also reports databases
				// skipped because the user lacks rights; other IDocumentServer implementations use
				// the plain call.
				if(docServer instanceof DocumentServer) {
					// this is an enhanced version of the API call which will return a list of databases that are ignored
					// as the current user does not have the access rights for it
					List<String> ignoredDatabases = new ArrayList<>();
					liList = ((DocumentServer)docServer).getCheckedOutDocuments(session, session.getUser(), ignoredDatabases);
					if(!ignoredDatabases.isEmpty()) {
						log.debug("The databases below have been ignored in the search for checked out documents as you do not feature the corresponding access rights. \n" +
								"Databases:["+ignoredDatabases+"]");
					}
				} else {
					liList = docServer.getCheckedOutDocuments(session, session.getUser());
				}
				long end = System.currentTimeMillis();
				log.debug("Duration of getCheckedOutDocuments call=["+(end-start)+"]ms.");
				
				if (liList!=null) {
					Iterator<ILockInfo> iter = liList.listIterator();
					while (iter.hasNext()) {
						ILockInfo li = iter.next();
						// Locks not held by blueline are skipped, so such checkouts never appear
						// in the list.
						if (!li.isLockedByBlueline()) {	// for now we just look at blueline locks
							continue;
						}
						String localPath = li.getLocalCheckoutPath();
						if (localPath!=null) {
							// Single and double quotes are turned into HTML character references
							// so the path can be placed inside quoted client-side markup.
							localPath = localPath.replaceAll("'", "&#39;").replaceAll("\"", "&#34;");
						}
						String lockInfoString = li.getLockInfoString();
						IDocument doc =null;
						try {
							doc = li.getDocument();
						} catch (BlueLineException e) {
							log.debug("", e);
							continue;
						}
						if (doc == null) {
							log.debug("checkedout document not found for "+lockInfoString);
							continue;
						}
						// Only documents checked out by this session's user are returned, even
						// though the server query already filters by user.
						if (BluelineHelper.isCheckedOutSelf(doc, session)) {
							String id = doc.getDocumentID().getID();
							CheckedOutDocument coDoc = new CheckedOutDocument();
							coDoc.setSearchRetetnion(doc.isRemoved());
							coDoc.setLocalCheckOutPath(localPath);
							String displayName = DisplayNameHelper.getDisplayName(ws, doc);
							// Display name falls back to the local checkout path and then to the
							// localized generic document label, so the entry is never blank.
							if (displayName == null || "".equals(displayName)) {
								displayName = coDoc.getLocalCheckOutPath();
							}
							if (displayName == null || "".equals(displayName)) {
								displayName = Intl.getLocaleString(ws.getLocalization(), "TXT_TAB_LABEL_DOCUMENT");				
							}
							coDoc.setDisplayName(displayName);
							coDoc.setDocId(id);
							coDoc.setUuid(doc.getDocumentID().getUniqueKey());
							if (doc.getRetentionBaseDate() != null) {
								String dateFormat = ws.getUserPreferences().getDateFormat();
								// A new SimpleDateFormat is built per document; the class is not
								// thread-safe, so it is not shared across requests.
								DateFormat df = new SimpleDateFormat(dateFormat);
								coDoc.setFormatedRetentiondate(df.format(doc.getRetentionBaseDate()));
							}
							obj.getList().add(coDoc);
						}
					}
				}
			}
		} catch(RuntimeException e) {
			log.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(ws, e);
		}

		return obj;
	}
	

	@Override
	public CheckOutState getCheckOutState(String id, String sessionId) throws RPCException {
		WebSession ws = getWebSession(sessionId);
		CheckOutState coState = new CheckOutState();
		
		try {
			IDocumentServer docServer = ws.getDMSSession().getDocumentServer();
			IDocument doc = docServer.getInformationObjectByID(id, ws.getDMSSession().getSession()).getDocument();

			int checkOutState = BluelineHelper.getCheckOutInfo(ws, doc);
			// Check-out info codes: 0 = not checked out, 1 = checked out by self, 2 = checked out
			// by another user; any other code leaves the state unset.
			boolean nco = (checkOutState == 0) ? true : false;
			boolean ico = (checkOutState == 1) ? true : false;
			boolean nco2 = (checkOutState == 2) ? true : false;
			
			coState.setUuid(doc.getDocumentID().getUniqueKey());
			
			if (nco) {
				coState.setState("Not_Checked_out");
			} else if (ico) {
				// For a self checkout the client also needs the id of the newest checked-out
				// version, which can differ from the requested id.
				IDocument checkedOutVersion = BluelineHelper.getCheckedOutVersion(doc, ws).getNewestCheckedOutVersion();
				coState.setCheckedOutVersionDocId(checkedOutVersion.getDocumentID().getID());
				if (doc.isIndexOnly()) {
					coState.setState("Index_Only_Checked_Out_self");
				} else {
					coState.setState("Checked_Out_self");
				}
			} else if (nco2) {
				if (doc.isIndexOnly()) {
					coState.setState("Index_Only_Checked_Out_other");
				} else {
					coState.setState("Checked_Out_other");
				}
			}
			
		} catch(RuntimeException e) {
			log.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(ws, e);
		}
		
		return coState;
	}

	@Override
	public TreeContainer getClassificationSchemeTreeContainer(String controlId, TreeNode requestedNode, String sessionId, String tabSessionId, String insertedValue) throws RPCException {
		WebSession ws = getWebSession(sessionId);
		TreeContainer treeContainer = null;
		
		try {
			Mask mask = (Mask) ws.getMaskById(tabSessionId);
			if (mask == null) {
				log.error("Mask not found for tabsessionid:" + tabSessionId);
			} else {
				IControl control = findControl(controlId, mask);
				if (control instanceof ClassificationSchemeView) {
					ClassificationSchemeView classificationSchemeControl = (ClassificationSchemeView)control;
					// Without a scheme id no tree is built, and the null container is replaced by
					// an empty one below so the client never receives null.
					if (classificationSchemeControl.getClassificationSchemeId() != null)
						treeContainer = getClassificationSchemeTreeContainerForSchemeId(classificationSchemeControl, requestedNode, insertedValue, ws);
				}
			}
			
		} catch(RuntimeException e) {
			log.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(ws, e);
		}
		
		if (treeContainer == null) {
			treeContainer = new TreeContainer();
		}
		
		return treeContainer;
	}
	
	@Override
	public List<TreeContainer> getClassificationSchemeTreeContainer4SearchCode(String controlId, List<String> searchCodes, String sessionId, String tabSessionId, String insertedValue) throws RPCException {
		WebSession ws = getWebSession(sessionId);
		IDocumentServer docServer  = ws.getDMSSession().getDocumentServer();
		ISession session = ws.getDMSSession().getSession();
		List<TreeContainer> treeContainerList = new ArrayList<TreeContainer>();
		
		try {
			Mask mask = (Mask) ws.getMaskById(tabSessionId);
			if (mask == null) {
				log.error("Mask not found for tabsessionid:" + tabSessionId);
			} else {
				IControl control = findControl(controlId, mask);
				if (control instanceof ClassificationSchemeView) {
					ClassificationSchemeView classificationSchemeControl = (ClassificationSchemeView) control;
					List<String> checkedValues = getClassificationSchemeViewCheckedValues(insertedValue, classificationSchemeControl);
					IClassificationScheme cScheme = docServer.getClassificationScheme(session, classificationSchemeControl.getClassificationSchemeId());
					if (cScheme != null) {
						for (String searchCode : searchCodes) {
							IClassificationSchemeNode parentNode = null;
							IClassificationSchemeNode requestedNode = null;
							// Without a start node every top-level node of the scheme is searched
							// and the first match wins; parentNode then stays null and the
							// container's parent id becomes "root".
							if (classificationSchemeControl.getStartNodeId() == null || "".equals(classificationSchemeControl.getStartNodeId())) {
								for (int i = 0; i < cScheme.getNodes().getCount(); i++) {
									requestedNode = findClassificationNodeByCode(searchCode, cScheme.getNodes().getItem(i));
									if (requestedNode!=null)
										break;
								}
							} else {
								parentNode = docServer.getClassificationSchemeNode(session, classificationSchemeControl.getStartNodeId());
								requestedNode = findClassificationNodeByCode(searchCode, parentNode);
							}
							if (requestedNode != null) {
								TreeContainer treeContainer = new TreeContainer();//create container for every searchCode
								ClassificationSchemeTreeNode requestedSchemeTreeNode = null;
								// Builds the subtree for the matched node only, then makes the
								// ancestors backward up to the start node so the client can place
								// the match inside the existing tree.
								requestedSchemeTreeNode = ClassificationTreeGenerator.createClassificationSchemeNode(requestedNode, checkedValues, ws, 0);//create nodes only for requestedNode
								if (requestedSchemeTreeNode != null) {
									requestedSchemeTreeNode = ClassificationTreeGenerator.makeClassificationSchemeTreeNodesBackward(checkedValues, parentNode, requestedNode, requestedSchemeTreeNode, ws);
									if (requestedSchemeTreeNode != null) {
										treeContainer.getTreeNodes().add(requestedSchemeTreeNode);
									}
								}
								if (parentNode != null) {
									treeContainer.setParentId(parentNode.getID());
								} else {
									treeContainer.setParentId("root");
								}
								// Search codes with no matching node add no container, so the
								// result list can be shorter than searchCodes.
								treeContainerList.add(treeContainer);//add treeContainer to list
							}
						}
					}
				}
			}
		} catch(RuntimeException e) {
			log.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(ws, e);
		}
	
		return treeContainerList;

	}

	@Override
	public TreeContainer getClassificationSchemeView(String controlId, String insertedValue, String sessionId, String tabSessionId) throws RPCException {
		// Passing null for the checked-state map uses the overload without per-node check
		// overrides.
		return getClassificationSchemeView(controlId, insertedValue, null, sessionId, tabSessionId);
	}
	
	@Override
	public TreeContainer getClassificationSchemeView(String controlId, String insertedValue, Map<String, Boolean> checkedStatesMap, String sessionId, String tabSessionId) throws RPCException {
		WebSession ws = getWebSession(sessionId);
		TreeContainer treeContainer = new TreeContainer();
		
		try {
			Mask mask = (Mask) ws.getMaskById(tabSessionId);
			if (mask == null) {
				log.error("Mask not found for tabsessionid:" + tabSessionId);
			} else {
				IControl control = findControl(controlId, mask);
				
				
				if (control instanceof ClassificationSchemeView) {
					ClassificationSchemeView classificationSchemeControl = (ClassificationSchemeView) control;
					String classificationSchemeId = classificationSchemeControl.getClassificationSchemeId();
					if (classificationSchemeId != null) {
						
						IClassificationScheme cScheme = ws.getDMSSession().getDocumentServer().getClassificationScheme(ws.getDMSSession().getSession(), classificationSchemeId);
						if (cScheme != null) {
							fillClassificationSchemeTreeContainer(insertedValue, checkedStatesMap, treeContainer, cScheme, classificationSchemeControl, ws);
						}
						// The parent id is set to "root" even when the scheme is not found,
						// leaving an empty container rooted at the top.
						treeContainer.setParentId("root");
					}
				}
			}
		} catch(RuntimeException e) {
			log.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(ws, e);
		}
	
		return treeContainer;
	}

	public List<String> getClassificationSchemeViewCheckedValues(String insertedValue,
			ClassificationSchemeView classificationSchemeControl) {
		// Without an explicit value the control's current text supplies the checked values; empty
		// or null text yields an empty list.
		if (insertedValue == null)
			insertedValue = classificationSchemeControl.getText();
		List<String> checkedValues = new ArrayList<String>();
		if ((insertedValue != null) && (!insertedValue.isEmpty())) {
			checkedValues.addAll(Arrays.asList(insertedValue.split(";")));
		}
		return checkedValues;
	}

	
	@Override
	public AdditionalElements getComments(String documentId, String parentTabSession,
			String tabSession, String sessionId, boolean activateLiveFeed)
			throws RPCException {
		WebSession ws = getWebSession(sessionId);
		IDocument doc;
		AdditionalElements additionalElements = new AdditionalElements();
		
		// An empty or null document id returns an empty element set without touching the session
		// cache.
		if ((documentId == null || "".equals(documentId))) {
			return additionalElements;
		}

		try {
			doc = FeedEntryHelper.getDocumentFromCache(documentId, parentTabSession, tabSession, ws);

			if (doc!=null) {
				DocumentFeedEntries docFeedEntries = new DocumentFeedEntries(doc, true, activateLiveFeed, ws);
				additionalElements = docFeedEntries.initializeAdditionalElements();
			}
		} catch(RuntimeException | EvitaWebException | SQLException e) {
			log.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(ws, e);
		}

		return(additionalElements);
	}
	
	@Override
	public CubeMaskState getControlsForDocumentClass(FilingEnvironmentObject filingEnvironmentObject, String sessionId, String tabSessionId) throws RPCException
	{
		// The selected document class string serves as the archive mask session id for the
		// overload below.
		return getControlsForDocumentClass(filingEnvironmentObject.getSelectedDocumentClass(), sessionId, tabSessionId);
	}
	
	public CubeMaskState getControlsForDocumentClass(String archiveMaskSessionId, String sessionId, String dmsSessionId) throws RPCException {
		WebSession ws = getWebSession(sessionId);
		ArchiveGlobalObject ago = ArchiveGlobalObject.getArchiveObjectFromSession(dmsSessionId, ws);
		
		try {

			if (ago == null) {
				return null;
			}
			
			ArchiveMasks archiveMasks = ago.getArchive().getArchiveMasks();
			archiveMasks.setCurrentMaskId(archiveMaskSessionId);
			
			for (Object o : archiveMasks.getComponents().getMap().values()) {
				ArchiveComponent ac = (ArchiveComponent)o;
				
				// Each component is given the current request before the id check, including
				// components that do not match.
				ac.setHttpRequest(getThreadLocalRequest());
				String maskSessionId = ac.getId();
				// Only the component whose id equals the requested archive mask id is initialized
				// and returned; if none matches the method returns null.
				if ((maskSessionId != null) && (archiveMaskSessionId != null) && (maskSessionId.compareTo(archiveMaskSessionId) == 0)) {					 
					
					setInitialFileUploadProperties(ac);
					ac.initialize();
					
					DocumentClass dcObj = new DocumentClass();
					
					DocumentClass.AllowedContentLinkType allowedContentLinkType;

					if (ac.getArchiveClass().areContentLinksAllowed()) {
						allowedContentLinkType = DocumentClass.AllowedContentLinkType.ALL;
						// The archive description gets the same allowed-link setting as the DTO,
						// so script code run in scriptOnInit sees it.
						ac.getArchiveDescription().setAllowedContentLinkType(EnumContentLinkType.ALL);
					}
					else {
						allowedContentLinkType = DocumentClass.AllowedContentLinkType.NONE;
						ac.getArchiveDescription().setAllowedContentLinkType(EnumContentLinkType.NONE);
					}
					
					setDocumentTemplateListToArchiveDescription(ws,  ac);
					
					try {
						ac.scriptOnInit();
						if (allowedContentLinkType.equals(DocumentClass.AllowedContentLinkType.ALL)) {
							// Script initialization may narrow ALL to a specific type; NONE is
							// never widened.
							allowedContentLinkType = ac.initializeAllowedContentLinkType();
						}
					}
					catch (EvitaWebException e) {
						// Script errors are attached to the result rather than thrown, so the mask
						// is still registered and returned.
						dcObj.getErrors().getErrors().add(e.getMessage());
					}
					
					String tabSessionId = FilingUtil.generateTabSessionForArchiveMask(dmsSessionId, maskSessionId);
					// The component is registered under a tab session id derived from both session
					// ids; later calls look masks up by this id.
					ws.addMask(tabSessionId, ac);
					dcObj.setControlsTransferObject(CubeControlGenerator.createCubeControlsFromevITAWebControls(tabSessionId, ac, false));
					
					FileUploadProperties.mapData(ac.getArchiveDescription().getFileUploadProperties(), dcObj);

					dcObj.setAllowedContentLinkType(allowedContentLinkType);
					
					return dcObj;
				}
			}
		} catch(RuntimeException | EvitaWebException e) {
			log.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(ws, e);
		}

		return null;
	}

    @Override
    public CubeMaskState getControlsForDocumentTemplateDocumentClass(final String documentClassID, final String sessionID, final String tabSessionID)
            throws RPCException {
        // Templates use exactly the same controls as a normal document class.
        return getControlsForDocumentClass(documentClassID, sessionID, tabSessionID);
    }

    @Override
    public Map<String, String> getDescriptorValue(final CrossVector<String> selectedObjectIDs, final String sessionID, final String tabID, final String descriptorID,
            final String resultDlgID) throws RPCException {
        // The session is resolved before the argument checks, so a bad session ID fails even when
        // the selection is empty.
        WebSession webSession = getWebSession(sessionID);
        Map<String, String> result = new LinkedHashMap<String, String>();
        // An empty map means nothing can be shown or changed; it is returned before any server
        // lookup.
        if (selectedObjectIDs == null || selectedObjectIDs.isEmpty() || descriptorID == null || "".equals(descriptorID.trim())) {
            return result;
        }

        IDocumentServer server = webSession.getDMSSession().getDocumentServer();
        ISession session = webSession.getDMSSession().getSession();
        try {
            IResultDlg resultDlg = server.getResultDlg(resultDlgID, session);
            Map<String, String> globalValueListMappingMap = null;
            if (resultDlg != null) {
                IResultControl[] dlgControls = resultDlg.getControls();
                for (int j = 0; j < dlgControls.length; j++) {
                    IResultControl resultControl = dlgControls[j];
                    if (resultControl.getID().equals(descriptorID)) {
                        String stringMatrixID = resultControl.getAssignedStringMatrixID();
                        int displayColumnID = resultControl.getAssignedStringMatrixDisplayColumn();
                        int indexColumnID = resultControl.getAssignedStringMatrixIndexColumn();
                        // Only the first control whose ID matches the descriptor is used; the map
                        // stays null when there is no dialog or no matching control, and the
                        // values are then formatted without mapping.
                        globalValueListMappingMap = webSession.getCache().getResultDescriptorGlobalValueListMappingMap(stringMatrixID, displayColumnID, indexColumnID, webSession);
                        break;
                    }
                }

            }
            boolean internal = false;
            IDescriptor searchDescriptor = server.getDescriptor(descriptorID, webSession.getDMSSession().getSession());
            // If no regular descriptor has this ID, the internal one is used and marked, so
            // objects without a value are still accepted further down even when the descriptor is
            // not in their class.
            if (searchDescriptor == null) {
                // Maybe an internal descriptor?
                searchDescriptor = server.getInternalDescriptor(webSession.getDMSSession().getSession(), descriptorID);
                internal = true;
            }

            boolean isRetentionRuleDescr = BluelineHelper.isDescriptorId(searchDescriptor, "RetentionRuleID", "RetentionRule");

            boolean cancel = false;
            for (String objectID : selectedObjectIDs) {
                IInformationObject infoObject = BluelineHelper.getInformationObject(webSession, tabID, objectID, 0);
                if (infoObject == null) {
                    continue;
                }

                IValueDescriptor valueDescriptor = infoObject.getDescriptor(searchDescriptor);
                if (valueDescriptor != null) {
                    IValue[] values = valueDescriptor.getValues();
                    int valueType = valueDescriptor.getDescriptorFormat().getValueType();
                    int descriptorType = valueDescriptor.getDescriptor().getDescriptorType();

                    JSONArray allValues = new JSONArray();
                    for (IValue value : values) {
                        Object castedValue = DescriptorFormatHelper.getCastedValue(value);
                        JSONArray single = new JSONArray();

                        // Each value becomes a two-element array: the first entry is formatted
                        // without the value list mapping, the second is the date/time form for
                        // string dates, or otherwise the form mapped through the result dialog's
                        // global value list.
                        single.put(DescriptorFormatHelper.convertToDisplayFormat(webSession, null, descriptorType, valueType, castedValue, false, null));
                        // The date check uses the searched descriptor's type and format, while the
                        // formatting calls use the ones read from the object's value descriptor.
                        if (castedValue instanceof String && MaskValidator.isDescriptorDate(searchDescriptor.getDescriptorType(), searchDescriptor.getDescriptorFormat().getValueType())) {
                            single.put(DescriptorFormatHelper.convertDateTimeToDisplayFormat(webSession, (String) castedValue, descriptorType, valueType, false));
                        } else {
                            single.put(DescriptorFormatHelper.convertToDisplayFormat(webSession, null, descriptorType, valueType, castedValue, false, globalValueListMappingMap));
                        }
                        allValues.put(single);
                    }
                    result.put(objectID, allValues.toString());
                } else {
                    // No value on the object: the change is offered only if the descriptor belongs
                    // to the object's class or is internal; otherwise the whole request is
                    // cancelled.
                    boolean inClass = DoxisValidator.isDescriptorInClass(infoObject.getObjectClassBase(), descriptorID);

                    if (inClass || internal) {
                        // For the retention rule descriptor, a document with no possible retention
                        // rules cancels the whole request, because there would be nothing to
                        // choose from.
                        if (isRetentionRuleDescr) {
                            // The cast assumes every object reaching this point is an IDocument;
                            // any other information object throws ClassCastException, which the
                            // catch below turns into an RPC exception.
                            boolean hasRules = hasDocumentRetentionRules((IDocument) infoObject, "", webSession);
                            if (!hasRules) {
                                if (log.isDebugEnabled()) {
                                    log.debug("No SingleKeychange available! doc['" + objectID + "'] has no available retention rules");
                                }
                                cancel = true;
                                break;
                            }
                        }
                    } else {
                        if (log.isDebugEnabled()) {
                            log.debug("No SingleKeychange available! Descriptor['" + descriptorID + "'] is not in class for doc['" + objectID + "']");
                        }
                        cancel = true;
                        break;
                    }
                    // An object whose descriptor is allowed but has no value yet gets one empty
                    // display pair, so it still counts toward the completeness check below.
                    result.put(objectID, "[[\"\",\"\"]]");
                }
            }
            // Values are only returned if every object delivered one and no cancel was forced
            if (selectedObjectIDs.size() == result.size() && !cancel) {
                return result;
            }
            result.clear();
            return result;
        } catch (RuntimeException ex) {
            log.error("Exception created in service", ex);
            // The handler is expected to throw; the return only satisfies the compiler.
            ExceptionHandler.throwRPCException(webSession, ex);
            return result;
        }
    }

    /**
     * Returns false for both a null and an empty rule array.
     */
    private static boolean hasDocumentRetentionRules(final IDocument doc, final String retentionRuleID, final WebSession webSession) {
        IRetentionRule[] rules = SingleKeyDescriptorChange.getPossibleRetentionRules(doc, retentionRuleID, webSession);
        return !(rules == null || rules.length == 0);

    }

    @Override
    public TreeContainer getDocClassChangeInitData(final String objectID, final String sessionID, final String tabID, final boolean appendCleanDlg) throws RPCException {
        WebSession webSession = getWebSession(sessionID);
        IDocumentServer server = webSession.getDMSSession().getDocumentServer();
        if (null != server) {
            ISession session = null;
            try {
                session = webSession.getDMSSession().getSession();
                IDocument document = BluelineHelper.getDocument(webSession, tabID, objectID);
                String databaseId = BluelineHelper.getDataBaseId(webSession, document);
                ISecurityManager securityManager = server.getSecurityManager();
                IArchiveClass archiveClass = document.getArchiveClass();
                String currentClassID = archiveClass.getID();

                // Without a database ID or a security manager the method falls through and returns
                // null instead of a tree.
                if (null != databaseId && null != securityManager) {
                    TreeContainer treeContainer = new TreeContainer();
                    IArchiveClass[] classes = server.getArchiveClasses(session);
                    GlobalScripting gloval = webSession.getGlobalScripting();
                    boolean hasScripting = false;
                    Map<String, String> scriptingClassLabels = null;
                    if (gloval != null) {
                        scriptingClassLabels = gloval.onShowDocumentClasses();
                        hasScripting = scriptingClassLabels != null;
                    }
                    // At least one representation switches which content type rule in
                    // isValidContentTypeForClassChange applies.
                    boolean hasRepresentations = document.getRepresentationCount() >= 1;
                    for (IArchiveClass arcCls : classes) {
                        boolean isCurrentClass = arcCls.getID().equals(currentClassID);

                        // The right is checked only on the document's current class; if it is
                        // missing, no class list is built at all.
                        if (isCurrentClass && !securityManager.hasRight(session, arcCls, 4194304L)) {
                            String message = webSession.getLocalization().getLocaleString("TXT_TATE_USER_HAS_INSUFFICIENT_RIGHTS");
                            log.info(message);
                            throw new EvitaWebException(message);
                        }

                        // A class is offered only if its content type is compatible and it is
                        // assigned to the document's database; the current class passes both tests
                        // itself when it is listed, and is then pre-checked.
                        if (isValidContentTypeForClassChange(archiveClass, arcCls, hasRepresentations) && isValidDatabaseForClassChange(databaseId, arcCls)) {
                            String arcClassDisplayName = null;
                            // A label from global scripting wins; classes the scripting map leaves
                            // out fall back to the server's display string.
                            if (hasScripting) {
                                arcClassDisplayName = scriptingClassLabels.get(arcCls.getID());
                            }
                            if (arcClassDisplayName == null) {
                                arcClassDisplayName = arcCls.getDisplayString(session);
                            }
                            ChoosingDocumentArchiveClass treeNode = new ChoosingDocumentArchiveClass();
                            treeNode.setNodeId(arcCls.getID());
                            treeNode.setNodeText(arcClassDisplayName);
                            treeNode.setPreferredContentType(arcCls.getPreferredContentType());
                            if (webSession.isCustomIconExist(arcCls.getIconID())) {
                                treeNode.setNodeCustomIconId(arcCls.getIconID());
                            }
                            if (isCurrentClass) {
                                treeNode.setCheckboxChecked(true);
                            }

                            treeContainer.getTreeNodes().add(treeNode);
                        }
                    }
                    CubeHelper.sortListOfTreeNodes(webSession, treeContainer.getTreeNodes());
                    return treeContainer;
                }
            } catch (RuntimeException | EvitaWebException ex) {
                log.error("Exception created in service", ex);
                ExceptionHandler.throwRPCException(webSession, ex);

            }
        }
        // Null is returned when there is no document server, when the checks above fail, or after
        // the exception handler returns.
        return null;
    }

    /**
     * Exact string match against the class's assigned database IDs; returns false when none are
     * assigned.
     */
    private boolean isValidDatabaseForClassChange(final String databaseID, final IArchiveClass archiveClass) {
        String[] dbIDs = archiveClass.getAssignedDatabaseIDs();
        for (String id : dbIDs) {
            if (id.equals(databaseID)) {
                return true;
            }
        }

        return false;
    }

    /**
     * A candidate is valid if its preferred content type equals the document class's; otherwise
     * the rule depends on whether the document has representations: with them, candidates of type
     * 0 or 2 pass; without them, candidates of type 1 or 2 pass unless the document class has type
     * 3.
     */
    private boolean isValidContentTypeForClassChange(final IArchiveClass documentArchiveClass, final IArchiveClass candidateArchiveClass, final boolean hasRepresentations) {

        return documentArchiveClass.getPreferredContentType() == candidateArchiveClass.getPreferredContentType()

                || (hasRepresentations && (candidateArchiveClass.getPreferredContentType() == 0 ||

                candidateArchiveClass.getPreferredContentType() == 2))

                ||

                (!hasRepresentations && (documentArchiveClass.getPreferredContentType() != 3) &&

                        (candidateArchiveClass.getPreferredContentType() == 1 || candidateArchiveClass.getPreferredContentType() == 2));

    }

    @Override
    public DocClassChangeSubmitResponse getDocClassChangeSubmitData(final String objectID, final String selectedNodeID, final String sessionID, final String tabID,
            final boolean prepareDataForModalWindow) throws RPCException {
        WebSession webSession = getWebSession(sessionID);
        IDocumentServer server = webSession.getDMSSession().getDocumentServer();
        if (null != server) {
            ISession session = null;
            try {
                session = webSession.getDMSSession().getSession();
                IDocument document = BluelineHelper.getDocument(webSession, tabID, objectID);

                if (null != document) {
                    IArchiveClass archiveClass = server.getArchiveClass(selectedNodeID, session);
                    List<String> assignedIDs = new ArrayList<String>();
                    DocClassChangeSubmitResponse response = new DocClassChangeSubmitResponse();

                    if (null != archiveClass) {
                        // if retention rules are assigned to document
                        IValueDescriptor[] intenalDescriptors = document.getInternalDescriptorList();
                        if (intenalDescriptors != null) {
                            String retentionRule = null;
                            String retentionRuleID = null;
                            int foundRetentionDescriptors = 0;
                            // The loop stops once both the rule name and the rule ID descriptors
                            // have been found with exactly one value each; a descriptor with zero
                            // or several values is skipped and never counts.
                            for (IValueDescriptor intDescriptor : intenalDescriptors) {
                                boolean isRetentionRule = "RetentionRule".equals(intDescriptor.getId());
                                if (isRetentionRule || "RetentionRuleID".equals(intDescriptor.getId())) {
                                    IValue[] values = intDescriptor.getValues();
                                    if (values != null && values.length == 1) {
                                        String value = values[0].toString();
                                        if (isRetentionRule) {
                                            retentionRule = value;
                                        } else {
                                            retentionRuleID = value;
                                        }
                                        foundRetentionDescriptors++;
                                    }
                                    // Only when both are present is the new class required to
                                    // reference the document's current rule ID; otherwise the
                                    // class change is refused with a localized message naming the
                                    // class and the rule.
                                    if (foundRetentionDescriptors == 2) {
                                        boolean hasRetentionRuleReference = false;
                                        String[] rules = archiveClass.getAssignedRetentionRuleIDs();
                                        if (rules != null) {
                                            for (String assignedRuleID : rules) {
                                                if (assignedRuleID.equals(retentionRuleID)) {
                                                    hasRetentionRuleReference = true;
                                                    break;
                                                }
                                            }

                                        }
                                        if (!hasRetentionRuleReference) {
                                            throw new EvitaWebException(
                                                    MessageFormat.format(webSession.getLocalization().getLocaleString("TXT_DOC_CLASS_HAS_NOT_REFERENCED_RETENTION_RULE"),
                                                            archiveClass.getName(), retentionRule));
                                        }
                                        // Leaves the descriptor loop only; the checks after it
                                        // still run.
                                        break;
                                    }
                                }
                            }
                        }

                        // The target class's descriptors are its directly assigned ones plus those
                        // of every assigned profile; duplicates do no harm since the list is used
                        // only for contains.
                        assignedIDs.addAll(Arrays.asList(archiveClass.getAssignedDescriptorIDs()));

                        String[] profileIds = archiveClass.getAssignedDescriptorProfileIDs();
                        if (null != profileIds) {
                            for (String profileId : profileIds) {
                                assignedIDs.addAll(Arrays.asList(server.getDescriptorProfile(session, profileId).getDescriptorIDs()));
                            }
                        }

                        IValueDescriptor[] dlsList = document.getDescriptorList();
                        for (IValueDescriptor dls : dlsList) {
                            // One descriptor missing from the target class is enough to warn the
                            // client; the scan stops there.
                            if (!assignedIDs.contains(dls.getId())) {
                                // This descriptor is not part of the new class and will be removed
                                response.setWillBeDescriptorRemoved(true);
                                break;
                            }
                        }

                        // A warning flag is set when the target class's default fulltext mode is 0
                        // and the document is currently fulltext indexed.
                        if (archiveClass.getDefaultRepresentationFulltextMode() == 0 && FullTextIndexing.isFullText(webSession, document)) {
                            response.setFulltextModeIsDifferent(true);
                        }

                        // Null is returned instead of a response when the document or the selected
                        // class cannot be found.
                        return response;
                    }
                }
            } catch (RuntimeException | EvitaWebException ex) {
                log.error("Exception created in service", ex);
                ExceptionHandler.throwRPCException(webSession, ex);

            }
        }
        return null;
    }

    @Override
    public DocComponentView getDocComponentView(final List<String> objectIDs, final String openerTabID, final String sessionID, final String documentOverviewTabID, final String panelID,
            final boolean useCache, final String viewerType) throws RPCException {
        WebSession webSession = getWebSession(sessionID);
        DocComponentView result = new DocComponentView();
        try {
            result.setDocumentIds(objectIDs);
            if (objectIDs != null) {
                // Only a single selection gets a full view; with several IDs only the panels are
                // hidden, and a null list leaves the result at its defaults.
                if (objectIDs.size() == 1) {
                    String objectId = objectIDs.get(0);
                    IDocument document = null;

                    // In normal mode a document overview may be active
                    DocumentsOverviewTabCacheObject documentsOverviewTabCacheObject = DocumentsOverviewTabCacheObject.getDocumentsOverviewTabCacheObject(documentOverviewTabID, webSession);

                    DocumentViewerTabCacheObject documentViewerCacheObject = null;
                    if (documentsOverviewTabCacheObject != null) {
                        // In normal mode the the selection of document in overview window
                        // has to cause the selection of a document
                        document = documentsOverviewTabCacheObject.getDocument(objectId);
                        documentsOverviewTabCacheObject.setSelectedDocument(webSession, document, viewerType);
                        documentViewerCacheObject = documentsOverviewTabCacheObject.getSelectedDocumentViewerTabCacheObject();
                    } else {
                        // If a document overview is not active (task mode)
                        // the document is first looked up in the upload cache
                        document = webSession.getCache().getUploadedFilesCache().getIDocument(openerTabID);
                        // otherwise we assume it is an existing document
                        if (document == null) {
                            document = BluelineHelper.getDocument(webSession, openerTabID, objectId);
                        }
                    }

                    // Scripting:
                    IBasicAction onInitBasicAction = null;
                    // Without a document overview the document viewer tab has to react on open document
                    if (documentsOverviewTabCacheObject == null && documentOverviewTabID != null && !documentOverviewTabID.isEmpty()) {

                        documentViewerCacheObject = DocumentViewerTabCacheObject.getDocumentViewerTabCacheObject(documentOverviewTabID, webSession);
                        if (documentViewerCacheObject == null) {
                            documentViewerCacheObject = DocumentViewerTabCacheObject.createDocumentViewerTabCacheObject(webSession, document, documentOverviewTabID, viewerType);
                        } else {
                            if (webSession.getGlobalScripting() != null) {
                                onInitBasicAction = webSession.getGlobalScripting().onOpenDocument(document);
                            }

                            documentViewerCacheObject.setDocument(document);
                        }
                    }

                    DocumentDisplay documentDisplay = getDocumentDisplay(objectId, openerTabID, viewerType, documentOverviewTabID, sessionID, true, document);

                    result.setDocumentDisplay(documentDisplay);
                    if (documentViewerCacheObject != null) {
                        result.setDisplayAnnotationsOption(documentViewerCacheObject.getAnnotationsDisplay());
                        // The action from onOpenDocument takes precedence over the one stored in
                        // the viewer cache object.
                        if (onInitBasicAction == null) {
                            onInitBasicAction = documentViewerCacheObject.getOnInitBasicAction();
                        }

                    }

                    DocumentScripting documentScripting = null;
                    if (documentViewerCacheObject != null) {
                        documentScripting = documentViewerCacheObject.getDocumentScripting();
                    }
                    if (onInitBasicAction != null) {
                        documentDisplay.setOnInitScriptingView(CubeHelper.getScriptingActionView(webSession, documentOverviewTabID, documentScripting, onInitBasicAction, null));
                        // When scripting stops further actions the result is returned early, so no
                        // checkout, panel, ribbon or reload state is filled in.
                        if (ScriptingHelper.isStopFurtherAction(onInitBasicAction)) {
                            log.debug("Scripting returned IStopfurtheraction");
                            return result;
                        }
                    }

                    boolean isWikiDocument = WikiUtil.isWikiDocument(webSession, document);

                    if (document != null) {
                        result.setWikiDocument(isWikiDocument);
                        result.setMutability(document.getMutability());
                        result.setIndexOnly(document.isIndexOnly());
                        result.setCommentsOnly(BluelineHelper.isCommentsOnly(document));
                        result.setContentLink(BluelineHelper.createContentLinkObject(document));
                        int isCheckedOut = BluelineHelper.getCheckOutInfo(webSession, document);
                        // Checkout info 1 means checked out by this user, 2 by someone else; any
                        // non-zero value triggers the newest-version comparison.
                        boolean isCheckedOutSelf = isCheckedOut == 1;
                        boolean isCheckedOutOther = isCheckedOut == 2;
                        boolean isNewestVersionCheckedOut = false;

                        if (isCheckedOut != 0) {
                            String newestVersionNo = BluelineHelper.getNewestCheckedOutVersionNumberForDocument(document);
                            if (newestVersionNo != null) {
                                isNewestVersionCheckedOut = newestVersionNo.equals(document.getVersionNo());
                            }
                        }

                        // Checked out versions do force also the normal version view to get in
                        result.setChecktoutOther(isCheckedOutOther || (!isNewestVersionCheckedOut && isCheckedOutSelf));
                        // CheckedOutSelf version is only forced to be the active version if it is the newest version
                        result.setChecktoutSelf(isCheckedOutSelf && isNewestVersionCheckedOut);
                    }

                    boolean showRepresentationAndPartdocumentPanel = document != null && document.isArchived() && !document.isIndexOnly() && !isWikiDocument
                            && !BluelineHelper.isContentLink(document);

                    if (showRepresentationAndPartdocumentPanel) {
                        InformationTransferObject informationTransferObject = documentDisplay.getInformationTransferObject();
                        if (informationTransferObject != null) {
                            if (informationTransferObject.getModifiedRibbonElements() != null) {
                                ArrayList<ICubeRibbonElement> ribbonElements = informationTransferObject.getModifiedRibbonElements().get("representationimage");
                                if (ribbonElements != null) {
                                    // Only the first element of the representation image ribbon
                                    // entry decides; if it is disabled or hidden, both panels are
                                    // hidden.
                                    ICubeRibbonElement canclick = ribbonElements.get(0);
                                    if (!canclick.isEnabled() || !canclick.isVisible()) {
                                        showRepresentationAndPartdocumentPanel = false;
                                    }
                                }
                            }
                        }
                    }

                    /*
                     * Update custom ribbon element states
                     */
                    if (documentViewerCacheObject != null && documentScripting != null) {
                        // A ribbon state is stored for every display item whose scripting defines
                        // a ribbon; the content ribbon is also set as the main ribbon state.
                        CubeDocumentDisplayItem[] values = CubeDocumentDisplayItem.values();
                        for (int i = 0; i < values.length; i++) {
                            CubeDocumentDisplayItem cubeDocumentDisplayItem = values[i];
                            com.sytavia.evITAWeb.api.toolbar.Toolbar ribbon = documentScripting.getRibbon(IDocumentView.DocumentDisplayItem.valueOf(cubeDocumentDisplayItem.getValue()));
                            if (ribbon != null) {
                                RibbonState ribbonState = new RibbonState();
                                ribbonState.setCustomGroups(EvitaWebObjects.getRibbonState(documentScripting, ribbon));
                                result.getRibbonStates().put(cubeDocumentDisplayItem, ribbonState);
                            }
                        }
                        result.getRibbonState().setCustomGroups(EvitaWebObjects.getRibbonState(documentScripting, documentScripting.getRibbon(IDocumentView.DocumentDisplayItem.CONTENT)));
                    }

                    result.setShowRepresentationPanel(showRepresentationAndPartdocumentPanel);
                    result.setShowPartDocumentPanel(showRepresentationAndPartdocumentPanel);

                    if (showRepresentationAndPartdocumentPanel && documentViewerCacheObject != null) {
                        result.setRepresentations(documentViewerCacheObject.getRepresentations());
                    }

                    // The reload prompt state is set only for archived, non-wiki documents when
                    // the cache is used.
                    if (document != null && !isWikiDocument && document.isArchived() && useCache) {
                        setReloadVersionPromptState(webSession, result, objectId);
                    }

                    if (documentViewerCacheObject != null) {
                        result.setExternalUrl(StringHelper.isNotBlank(documentViewerCacheObject.getExternalURL()));
                    }
                } else {
                    result.setShowRepresentationPanel(false);
                    result.setShowPartDocumentPanel(false);
                }
            }
        } catch (RuntimeException | EvitaWebException ee) {
            log.error("Exception created in service", ee);
            ExceptionHandler.throwRPCException(webSession, ee);
        }
        return result;
    }

    @Override
    public String getDocComponentViewFromTask(final String processID, final String nodeID, final String sessionID, final String taskID) throws RPCException {
        WebSession webSession = getWebSession(sessionID);
        try {
            String informationObjectId = BpmHelperForCSB.getMainInformationObjectId(webSession, BpmHelperForCSB.getTask(taskID, webSession, processID));
            if (informationObjectId != null) {
                IInformationObject informationObject = BluelineHelper.getInformationObject(webSession, null, informationObjectId, 0);
                if (informationObject != null && !BluelineHelper.isTask(informationObject) && !BluelineHelper.isFolder(informationObject)) {
                    return informationObjectId;
                }
            }
        } catch (RuntimeException ee) {
            log.error("Exception created in service", ee);
            ExceptionHandler.throwRPCException(webSession, ee);
        }
        return null;
    }

    @Override
    public DocumentDisplay getDocumentDisplay(final String objectId, final String openerTabSession, final String viewerType, final String tabSessionName, final String sessionId)
            throws RPCException {
        // Delegates with the flag set to true and no preloaded document, so the document is looked
        // up by ID.
        return getDocumentDisplay(objectId, openerTabSession, viewerType, tabSessionName, sessionId, true, null);
    }

    public DocumentDisplay getDocumentDisplay(String documentId, String openerTabSession, String viewId, String tabSessionName, String sessionId, boolean includeTransferObject,
            IDocument doc)
            throws RPCException {

        final WebSession session = getWebSession(sessionId);
        final DocumentDisplay documentDisplay = new DocumentDisplay();
        IDocument document = doc;
        if (documentId == null || "".equals(documentId)) {
            return documentDisplay;
        }
        IDocumentDisplay iDocumentDisplay = null;
        // Document lookup order: the document passed in by the caller, then the uploaded-files
        // cache keyed by the opener tab, then the overview tab cache if one exists for this tab,
        // otherwise a fresh lookup by id. A later source is only tried while the document is still
        // null.
        try {
            if (document == null) {
                document = session.getCache().getUploadedFilesCache().getIDocument(openerTabSession);
            }
            DocumentsOverviewTabCacheObject cacheObject = DocumentsOverviewTabCacheObject.getDocumentsOverviewTabCacheObject(tabSessionName, session);
            if (document == null) {
                if (cacheObject == null) {
                    document = BluelineHelper.getDocument(session, openerTabSession, documentId);
                }
                else {
                    document = cacheObject.getDocument(documentId);
                }
            }
            // check for DOCUMENT_DISPLAY scripting
            IBasicAction action = null;
            // The viewer cache comes from one of two places. When the tab is a documents overview,
            // its selected viewer cache is used. Otherwise the tab's own viewer cache is reused or
            // created here, so a first call also creates it.
            DocumentViewerTabCacheObject cache = null;
            if (cacheObject == null) {
                cache = DocumentViewerTabCacheObject.getDocumentViewerTabCacheObject(tabSessionName, session);
                if (cache == null) {
                    cache = DocumentViewerTabCacheObject.createDocumentViewerTabCacheObject(session, document, tabSessionName, viewId);
                }
            }
            else {
                cache = cacheObject.getSelectedDocumentViewerTabCacheObject();
            }
            if (cache != null) {
                action = cache.getOnInitBasicAction();
            }
            // The on-init script view is attached before any other field is filled. If the script
            // asks to stop further actions, the client gets only that view and none of the
            // document data below.
            if (action != null) {
                documentDisplay.setOnInitScriptingView(CubeHelper.getScriptingActionView(session, tabSessionName, cache.getDocumentScripting(), action, null));
                if (ScriptingHelper.isStopFurtherAction(action)) {
                    log.debug("Scripting returned IStopfurtheraction");
                    return documentDisplay;
                }
            }

            // This flag is only set inside the archived branch, so for documents that are not
            // archived the display settings below can never switch the breadcrumb on.
            boolean showBreadCrumb = false;
            // This null check comes after the scripting step on purpose, so the init script still
            // runs when no document could be resolved. The caller then gets null instead of an
            // empty display.
            if (document == null) {
                return null;
            }
            if (document.isArchived()) {

                // add document to MRU list (eventually)
                FavoriteHelper.addDocument2MRUList(session, document);
                IArchiveClass aclass = document.getArchiveClass();
                if (null != aclass) {
                    String breadCrumbId = aclass.getBreadcrumbDefinitionId();
                    // The breadcrumb is only shown when the archive class names a definition and
                    // the server can actually resolve it. A dangling id leaves it off.
                    if (null != breadCrumbId && !"".equals(breadCrumbId)) {
                        if (session.getDoxisServer().getDocumentServer().getBreadcrumbDefinition(
                                session.getDMSSession().getSession(), breadCrumbId) != null) {
                            showBreadCrumb = true;
                        }
                        documentDisplay.setShowBreadCrumb(showBreadCrumb);
                    }
                    // check for feedentries if there are rules that feed entries exist
                    boolean allowedToDisplayFeedEntries = session.getDMSSession().getCubeSednaServerInfo().isVersion03_01OrHigher();
                    boolean hasRightForFeedEntries = session.checkRight("ID_ShowDocumentComments");
                    boolean showComments = aclass.isAdditionalItemAllowed(AdditionalItemType.COMMENT) && allowedToDisplayFeedEntries && hasRightForFeedEntries;
                    documentDisplay.setShowComments(showComments);
                    documentDisplay.setCanShowFeeds(allowedToDisplayFeedEntries && hasRightForFeedEntries && canShowFeeds(session, document));

                    boolean showRatings = aclass.isAdditionalItemAllowed(AdditionalItemType.RATING) && allowedToDisplayFeedEntries;
                    documentDisplay.setShowRatings(showRatings);
                }

                boolean showSimilarDocuments = session.getDMSSession().canDocumentHaveSimilarDocuments(document);
                documentDisplay.setShowSimilarDocuments(showSimilarDocuments);

                IBasicConfiguration.Context context = IBasicConfiguration.Context.DOCUMENT;
                if (includeTransferObject) {
                    // fill transfer object properly
                    InformationObjectHelper.fillDocumentTransferObject(session, documentDisplay.getInformationTransferObject(), document, -1, context);
                }

                documentDisplay.setAddRepresentation(canAddRepresentation(session, document));

                documentDisplay.setDisplayName(DisplayNameHelper.getDisplayName(session, document));

            }

            if (cache != null) {
                iDocumentDisplay = cache.getDocumentDisplay();
            }
            if (iDocumentDisplay != null) {
                // The viewer definition can only narrow the breadcrumb set above, never enable it
                // on its own.
                documentDisplay.setShowBreadCrumb(iDocumentDisplay.isShowBreadcrumb() && showBreadCrumb);
                documentDisplay.setName(iDocumentDisplay.getName());
                // The display name taken from the document wins. The viewer definition's display
                // string is only a fallback when that name is null or empty.
                if (documentDisplay.getDisplayName() == null || "".equals(documentDisplay.getDisplayName())) {
                    documentDisplay.setDisplayName(iDocumentDisplay.getDisplayString(session.getDMSSession().getSession()));
                }
                documentDisplay.setTitle(iDocumentDisplay.getTitle(session.getDMSSession().getSession()));
                setResultListSettingsDocumentLinks(iDocumentDisplay, documentDisplay, session);
                setResultListSettingsReferencingDocuments(iDocumentDisplay, documentDisplay, session);
            }
            if (cache != null && cache.getDocumentView() != null) {
                cache.getDocumentView().transferToGWTClientObject(documentDisplay);
            }

            ServiceRegistry.registry().getExtentionManager().findCustomTabs(documentDisplay.getCustomTabs(), session.getDoxisServer(), document,
                    AddInInformationObjectType.DOCUMENT, sessionId, tabSessionName);

            if (cache != null && cache.getDocumentScripting() != null) {
                // check if scipting wants to fill the ribbon for the document viewer
                CubeDocumentDisplayItem[] values = CubeDocumentDisplayItem.values();
                for (int i = 0; i < values.length; i++) {
                    CubeDocumentDisplayItem item = values[i];
                    com.sytavia.evITAWeb.api.toolbar.Toolbar toolbar = cache.getDocumentScripting().getRibbon(DocumentDisplayItem.valueOf(item.getValue()));
                    if (toolbar != null) {
                        RibbonState state = new RibbonState();
                        state.setCustomGroups(EvitaWebObjects.getRibbonState(cache.getDocumentScripting(), toolbar));
                        documentDisplay.getRibbonStates().put(item, state);
                    }
                }
            }

            return documentDisplay;
        }
        catch (RuntimeException | EvitaWebException e) {
            log.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(session, e);
        }
        // This is reached only when throwRPCException returns without throwing.
        return null;
    }

    /**
     * Feeds are shown only if at least one feed entry type is left after filtering by the
     * display's category, the archive class's allowed additional items and the user's rights.
     */
    private boolean canShowFeeds(WebSession session, IDocument document) {
        List feedEntryTypes = FeedEntryHelper.getFeedEntryTypesForDocumentDisplay(
                FeedEntryHelper.getDocumentDisplayFeedEntryCategory(BluelineHelper.findInformationObjectDisplay(document, session)));
        FeedEntryHelper.restrictFeedEntriesBasedOnAllowedAdditionalElements(feedEntryTypes, document.getArchiveClass());
        FeedEntryHelper.restrictFeedEntriesBasedOnRights(feedEntryTypes, session, document);

        return !feedEntryTypes.isEmpty();
    }

    private static void setResultListSettingsDocumentLinks(IDocumentDisplay documentDisplay, DocumentDisplay cubeDocumentDisplay, WebSession session) {
        // item 5: result list of the document links
        String resultlistDefinitionId = documentDisplay.getItemDefinitionId(5);
        if (resultlistDefinitionId == null) {
            return;
        }
        IResultDlg resultList = session.getDMSSession().getDocumentServer().getResultDlg(resultlistDefinitionId, session.getDMSSession().getSession());
        if (resultList != null) {
            setResultDlgDisplaySettings(cubeDocumentDisplay.getResultDlgDisplaySettingsLinksList(), resultList);
        }
    }

    private static void setResultListSettingsReferencingDocuments(IDocumentDisplay documentDisplay, DocumentDisplay cubeDocumentDisplay, WebSession session) {
        // item 6: result list of the referencing documents
        String resultlistDefinitionId = documentDisplay.getItemDefinitionId(6);
        if (resultlistDefinitionId == null) {
            return;
        }
        IResultDlg resultList = session.getDMSSession().getDocumentServer().getResultDlg(resultlistDefinitionId, session.getDMSSession().getSession());
        if (resultList != null) {
            setResultDlgDisplaySettings(cubeDocumentDisplay.getResultDlgDisplaySettingsReferences(), resultList);
        }
    }

    private static void setResultDlgDisplaySettings(ResultDlgDisplaySettings settings, IResultDlg resultList) {
        settings.setResultType(ResultType.getResultType(resultList.getResultType()));
        settings.setShowBredcrumb(resultList.isShowBreadcrumb());
    }

    /**
     * Collects rights and state flags for one document. A null document yields an empty info
     * object, not null.
     */
    public DocumentInformation getDocumentInformations(IDocument document, WebSession session) throws EvitaWebException {

        DocumentInformation info = new DocumentInformation();
        if (null == document) {
            return info;
        }

        InformationObjectHelper.fillDocumentTransferObject(session, info.getInformationTransferObject(), document, -1, IBasicConfiguration.Context.LIST);
        // set document rights
        boolean canView = BluelineHelper.hasInstanceRightsForViewing(session, document);
        info.setCanView(canView);
        info.setChangeDocClassRight(BluelineHelper.hasInstanceRightsForChangingDocumentClass(session, document));
        info.setCanCheckOut(BluelineHelper.canCheckedOut(session, document));
        info.setRevokeCheckoutRight(BluelineHelper.hasInstanceRightsForRevokeCheckOut(session, document));
        info.setMutability(document.getMutability());
        info.setVersionRight(BluelineHelper.hasInstanceRightsForCreatingVersion(session, document));
        info.setCreateWorkingVersionRight(BluelineHelper.hasInstanceRightsForCreatingWorkingVersion(session, document));
        info.setWikiDocument(WikiUtil.isWikiDocument(session, document));
        info.setContentLink(BluelineHelper.isContentLink(document));
        info.setCommentsOnly(BluelineHelper.isCommentsOnly(document));

        info.setDefaultRepresentaion(document.getDefaultRepresentation());
        info.setIndexOnly(document.isIndexOnly());

        // the next check is only needed, when the document can be viewed.
        if (canView) {

            info.setDocumentTypeValidForPdf(FileTypeImageHelper.isDocumentTypeValidForPdf(document, false));
            info.setDefaultRepresentationTypeValidForPdf(FileTypeImageHelper.isDocumentTypeValidForPdf(document, true));
        }

        return info;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public DocumentInformation getDocumentInformations(String documentId, boolean isFrisbee, String sessionId) throws RPCException {

        WebSession session = this.getWebSession(sessionId);

        try {
            // An empty opener tab session is passed, so the lookup here is by id only.
            IDocument document = BluelineHelper.getDocument(session, "", documentId);

            // An unknown id returns null rather than an empty info object, unlike the overload
            // above.
            if (null == document) {
                return null;
            }
            return getDocumentInformations(document, session);
        }
        catch (RuntimeException | EvitaWebException e) {
            DMSServiceImpl.log.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(session, e);
        }
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public CrossVector<InformationObjectInfo> getDocuments(CrossVector<String> documentIds, String sessionId) throws RPCException {

        final WebSession session = this.getWebSession(sessionId);

        CrossVector<InformationObjectInfo> documents = new CrossVector<InformationObjectInfo>();

        try {
            // Null ids are skipped, so the result may be shorter than the input and positions no
            // longer line up with it.
            for (int i = 0; i < documentIds.size(); i++) {
                if (documentIds.get(i) != null) {
                    documents.add(this.getDocument(documentIds.get(i), session));
                }
            }
        }
        catch (RuntimeException | EvitaWebException e) {
            DMSServiceImpl.log.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(session, e);
        }

        return documents;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public DocumentCallbackObject getDocumentState(String documentId, int versionIdentifier, String sessionId,
            String openerTabSession) throws RPCException {
        WebSession session = this.getWebSession(sessionId);
        try {
            DocumentCallbackObject more = new DocumentCallbackObject();
            IDocument returnValue = null;
            IDocument document = BluelineHelper.getDocument(session, openerTabSession, documentId);

            if (document != null) {
                // Version codes: 1 selects the exact version and 2 the current version. Any other
                // value, including 0, falls back to the newest version.
                VersionIdentifier version = VersionIdentifier.NEWEST_VERSION;
                switch (versionIdentifier) {
                case 1: {
                    version = VersionIdentifier.EXACT_VERSION;
                    break;
                }
                case 2: {
                    version = VersionIdentifier.CURRENT_VERSION;
                    break;
                }
                }
                IInformationObject versionObject = ITAHelper.getVersionOfCSBDocument(session, documentId, version);
                // This also returns null when the version lookup gives no object or one that is
                // not a document.
                if (!(versionObject instanceof IDocument)) {
                    return null;
                }
                returnValue = (IDocument) versionObject;

                more.setCurrentVersion(returnValue.isCurrentVersion());

                more.setState(CubeResultComponent.getImageNameForDocument(returnValue, session));
                more.setTooltip(IconTooltipHelper.getOpenLinkTooltipValue(session, returnValue, true));
                more.setDocId(returnValue.getDocumentID().getID());
                more.setUuid(returnValue.getDocumentID().getUniqueKey());
                more.setDisplayName(DisplayNameHelper.getDisplayName(session, returnValue));
                // The picture path is taken from the originally loaded document, not the resolved
                // version.
                more.setMimeType(DMSServiceImpl.getPicturePath(document, false));
            }
            else {
                more.setState(CubeResultComponent.getImageNameForDocument(null, session));
                more.setDocId(documentId);
            }

            return more;
        }
        catch (RuntimeException e) {
            DMSServiceImpl.log.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(session, e);
        }
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public EditContentObject getEditContentObject(final String sessionId, EditContentObject object) throws RPCException {
        final WebSession session = this.getWebSession(sessionId);

        try {
            IDocument document = BluelineHelper.getDocument(session, object.getOpenerTabSession(), object.getDocId());
            // The document is refreshed so the check-out state read next comes from the server and
            // not from a stale copy.
            document.refresh();
            object.setUuid(document.getDocumentID().getUniqueKey());
            // check, if the document is checked out, and give a proper error
            // message if it is checked out by another user
            int checkOutState = BluelineHelper.getCheckOutInfo(session.getDMSSession().getSession(), document);
            // State 2 is refused only when another user holds the check-out. State 0 is checked
            // out here, so editing always works on a checked-out document.
            if (2 == checkOutState && BluelineHelper.isCheckedOutOther(document, session.getDMSSession().getSession())) {
                throw new EvitaWebException(
                        EvitaWebHelper.getLocalizedText(session.getLocalization(), "TXT_ERR_DOC_CHECKED_OUT"));
            }
            if (0 == checkOutState) {
                session.getDoxisServer().getDocumentServer().checkoutDocument(session.getDoxisServer().getSession(), document, "");
            }

            EditContentComponent contentComponent = new EditContentComponent(session, document, this.getThreadLocalRequest(), object);
            contentComponent.initialize();
            // The pre-replace-content script runs only for the HTML5 viewer path. If it stops
            // further actions, the object goes back without the dialog and content being
            // initialised.
            if (contentComponent.getScripting() instanceof CheckinScripting) {
                CheckinScripting scripting = (CheckinScripting) contentComponent.getScripting();
                scripting.setSourceInformation(CheckinOperationType.ReplaceContent);
                if (object.isShowHtml5Viewer()) {
                    IBasicAction action = scripting.onPreReplaceContent();
                    if (action != null) {
                        String tabSession = object.getTabSession();
                        object.setScriptingActionView(CubeHelper.getScriptingActionView(session, tabSession, scripting, action, null));
                        if (action != null && ScriptingHelper.isStopFurtherAction(action)) {
                            return object;
                        }
                    }
                }
            }
            contentComponent.initDialogAndContent(object);
            return object;

        }
        catch (RuntimeException | EvitaWebException e) {
            log.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(session, e);
        }
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ExportView getExportDocuments(List<String> documentIds, String tabSessionName, String sessionId, String folderResultCtrlId, int selectedRepresentation,
            int exportType, boolean forceRepresentation)
            throws RPCException {
        final WebSession session = this.getWebSession(sessionId);
        final ExportView exportView = new ExportView();
        final CubeExportViewComponent component = new CubeExportViewComponent();
        component.setWebSession(session);
        // The selection is copied into an array because the component takes document ids as a
        // String array.
        String[] selectedDocuments = new String[documentIds.size()];
        for (int i = 0; i < documentIds.size(); i++) {
            selectedDocuments[i] = documentIds.get(i);
        }
        component.setSelectedDocIds(selectedDocuments);
        component.setTabSessionName(tabSessionName);
        component.setSelectedRepresentationNumber(selectedRepresentation);
        component.setForceProvideAllRepresenations(forceRepresentation);

        try {
            // The component must be wired to its search, metadata or folder source before
            // initialize, which is presumably what resolves the selected documents used below.
            setupCevcComponent(component, tabSessionName, session, folderResultCtrlId);
            component.initialize();
            setExportItemsFromGlobalScripting(component, session);
            component.fillExportView(exportView, exportType);
        }
        catch (RuntimeException | EvitaWebException e) {
            DMSServiceImpl.log.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(session, e);
        }
        return exportView;
    }

    private void setExportItemsFromGlobalScripting(CubeExportViewComponent cevcComponent, WebSession session) throws EvitaWebException {
        // Without global scripting, script export items are cleared explicitly, so no earlier
        // script result carries over into this export.
        if (session.getGlobalScripting() == null) {
            cevcComponent.setExportItemsFromScript(null);
            return;
        }
        // Every part of every representation of each selected document is offered to the onExport
        // script. The script's resulting item list replaces the component's items, and the view is
        // cached in the session.
        com.sytavia.cube.server.common.ExportView scriptingExportView = new com.sytavia.cube.server.common.ExportView();
        scriptingExportView.setSelectedDocuments(cevcComponent.getDocuments());
        for (IDocument document : cevcComponent.getDocuments()) {
            initExportItems(document, scriptingExportView);
        }
        session.getGlobalScripting().onExport(scriptingExportView);
        cevcComponent.setExportItemsFromScript(scriptingExportView.getContentObjects());
        session.getCache().setExportView(scriptingExportView);
    }

    private void initExportItems(IDocument doc, com.sytavia.cube.server.common.ExportView ev) {
        for (IRepresentation representation : doc.getRepresentationList()) {
            // Part numbers are zero-based positions within their representation.
            for (int i = 0; i < representation.getPartDocumentCount(); i++) {
                IDocumentPart part = representation.getPartDocument(i);
                ExportItem exportItem = createExportItem(doc, representation, part, i);
                ev.getContentObjects().add(exportItem);
            }
        }
    }

    private ExportItem createExportItem(IDocument doc, IRepresentation representation, IDocumentPart part, int partDocumentNr) {
        ExportItem exportItem = new ExportItem();
        exportItem.setDocId(doc.getDocumentID());
        exportItem.setRepresentation(representation.getRepresentationNumber());
        exportItem.setPartDocumentNr(partDocumentNr);
        exportItem.setContentObjectName(PartDocumentTransferHelper.getFileName(part));
        exportItem.setDocument(doc);
        return exportItem;
    }

    private void setupCevcComponent(CubeExportViewComponent cevcComponent, String tabSessionName, WebSession session, String folderResultCtrlId)
            throws EvitaWebException {
        // The mask registered under the tab name decides the source. If it is neither a search nor
        // a metadata mask, it is treated as a folder. A folder result list is only wired when both
        // the folder and the control id are present.
        Component component = session.getMaskById(tabSessionName);
        if (component instanceof SearchComponent) {
            cevcComponent.setSearchComponent((SearchComponent) component);
        } // else: component is NULL or Metadata
        else if (component instanceof CubeMetadata) {
            cevcComponent.setMetadataComponent((CubeMetadata) component);
        }
        else { // Folder
            CubeFolder cubeFolder = session.getFolder(tabSessionName);
            if (cubeFolder != null && folderResultCtrlId != null) {
                cevcComponent.setResultDlgWrapper(ResultDlgWrapper.getResultDlgWrapperObject(session, cubeFolder.getFolderHelper().getResultDlgId(folderResultCtrlId),
                        tabSessionName));
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public FilingEnvironmentObject[] getFilingEnvironments(String sessionId) throws RPCException {

        WebSession session = getWebSession(sessionId);

        try {
            return session.getCache().getMetadataCache().getFilingEnvironments();
        }
        catch (RuntimeException | EvitaWebException e) {
            log.error("Exception created in service", e);
            ExceptionHandler.throwRPCException(session, e);
        }
        return null;
    }

  /**
   * Gets the filing view.
   *
   * @param environment the environment
   * @param filingObjects the external documents to add to the process instance
   * @param currentProcessId the id of the process to change to
   * @param startStepId the id of the step to start with
   * @param createSearchMask whether a search mask is created
   * @return the filing view
   * @throws RPCException the RPC exception
   */
  @Override
  public FilingView getFilingView(final FilingEnvironmentObject environment,
                                  final CrossVector<String> filingObjects,
                                  final String currentProcessId,
                                  final String startStepId,
                                  final boolean createSearchMask,
                                  final String sessionId,
                                  final String tabSessionName) throws RPCException {
    final WebSession webSession = this.getWebSession(sessionId);
    // The view is built before the try block, so failures while building it are not caught by the
    // handlers below.
    final FilingView filingView = this.getFilingView(environment, currentProcessId, startStepId, createSearchMask, sessionId, tabSessionName);
    try {
      final ArchiveGlobalObject archiveObject = ArchiveGlobalObject.getArchiveObjectFromSession(tabSessionName, webSession);
      if(archiveObject != null && environment.hasProcessDefinitions() == true) {
        final ProcessInstance processInstance = archiveObject.getProcessInstance();
        if(processInstance != null) {
          final String initiator = environment.getSourceId();
          final int initiatorType = environment.getSourceOperationType();
          // The workbasket is reassigned only when the filing comes from a source with operation
          // type 3 and has a non-empty source id.
          if(initiator != null && "".compareTo(initiator) != 0 && initiatorType == 3) {
            processInstance.changeWorkBasket(initiator);
            filingView.setTargetRecepient(initiator);
          }
          // The documents view gets one row per external document, and the ids are copied into an
          // array for the process instance.
          if(filingObjects != null && !filingObjects.isEmpty()) {
            filingView.getDocumentsView().setNumberOfRows(filingObjects.size());
            final String[] externalDocuments = new String[filingObjects.size()];
            filingObjects.copyInto(externalDocuments);
            processInstance.addExternalDocuments(externalDocuments);
          }
        }
      }
    } catch(final RuntimeException e) {
      DMSServiceImpl.log.error("Exception created in service", e);
      ExceptionHandler.throwRPCException(webSession, e);
    } catch(final BpmLineException e) {
      DMSServiceImpl.log.error("Exception created in service", e);
      ExceptionHandler.throwRPCException(webSession, e);
    }
    return filingView;
  }

  /**
   * Gets the folder informations.
   *
   * @param id the id
   * @param isCheckedIn NOT IN USE
   * @param sessionId The session id.
   * @return the folder informations
   * @throws RPCException the RPC exception
   */
  @Override
  public FolderInformation getFolderInformations(final String id, final boolean isCheckedIn, final String sessionId) throws RPCException {
    final WebSession webSession = this.getWebSession(sessionId);
    try {
      final FolderInformation folderInformation = new FolderInformation();
      // The literal 3 selects the object type used to load a folder. The result is cast to
      // IFolder.
      final IFolder folder = (IFolder) BluelineHelper.getInformationObject(webSession, "", id, 3);
      if(folder != null) {
        // The folder is filled in list context, and rights for viewing are recorded. If the folder
        // is not found, an empty FolderInformation is returned.
        InformationObjectHelper.fillFolderTransferObject(webSession, folderInformation.getInformationTransferObject(), folder, -1, IBasicConfiguration.Context.LIST);
        folderInformation.setCanView(BluelineHelper.hasInstanceRightsForViewing(webSession, folder));
      }
      return folderInformation;
    } catch(final RuntimeException e) {
      DMSServiceImpl.log.error("Exception created in service", e);
      ExceptionHandler.throwRPCException(webSession, e);
    } catch(final EvitaWebException e) {
      DMSServiceImpl.log.error("Exception created in service", e);
      ExceptionHandler.throwRPCException(webSession, e);
    }
    return null;
  }

  /**
   * Gets the folder state.
   *
   * @param id the objectId
   * @param checkedIn NOT IN USE
   * @param sessionId The session id.
   * @return the folder state
   * @throws RPCException the RPC exception
   */
  @Override
  public DocumentCallbackObject getFolderState(final String id, final boolean checkedIn, final String sessionId) throws RPCException {
    // This reuses the document state lookup with type 3, the same value used to load folders
    // elsewhere in this class. The checkedIn flag is ignored.
    return this.getDocumentState(id, 3, sessionId, "");
  }

  /**
   * Gets the information object current state.
   *
   * @param id the id
   * @param sessionId The session id.
   * @param forInitScripting the for init scripting
   * @param preventVersion the ignore version
   * @return the information object current state
   * @throws RPCException the RPC exception
   */
  @Override
  public InformationObjectInfo getInformationObjectCurrentState(final String id,
                                                                final String sessionId,
                                                                final boolean forInitScripting,
                                                                final boolean preventVersion) throws RPCException {
    final WebSession webSession = this.getWebSession(sessionId);
    final InformationObjectInfo informationObjectInfo = new InformationObjectInfo();
    // A null or empty id returns an empty info object without any server lookup.
    if(id == null || "".equals(id) == true) {
      return informationObjectInfo;
    }
    try {
      final IDocument document = BluelineHelper.getDocument(webSession, "", id);
      if(document != null) {
        if(WikiUtil.isWikiDocument(webSession, document) == false) {
          this.setReloadVersionPromptState(webSession, informationObjectInfo, document.getID());
        }
      }
      IDocument returnDoc = document;
      String resultId = id;
      // The "vu" request parameter can redirect the lookup to another version: 2 selects the
      // current version and 3 the newest. Any other number leaves the id as given. A parse error
      // or a failed lookup is logged and swallowed, and returnDoc keeps its previous value.
      if(!preventVersion) {
        try {
          // version usage request parameter: 2 = current version, 3 = newest version
          final String parameterValue = webSession.getDoxisServer().getRequestParameters().get("vu");
          if(parameterValue != null) {
            final int versionSelection = Integer.parseInt(parameterValue);

            switch(versionSelection) {
              case 2:
                // The version ids come from the document state filled in by
                // setReloadVersionPromptState above. That method is only called for a non-null,
                // non-wiki document, so in other cases these ids may not be set.
                resultId = informationObjectInfo.getDocumentState().getDocumentIdForCurrentVersion();
                break;
              case 3:
                resultId = informationObjectInfo.getDocumentState().getDocumentIdForLatestVersion();
                break;
            }
          }
          // The document is fetched again even when no version redirect happened, so returnDoc
          // reflects resultId.
          returnDoc = BluelineHelper.getDocument(webSession, "", resultId);
        } catch(final Exception e) {
          DMSServiceImpl.log.error("Exception created in service", e);
        }
      }

      // The rights check is made with the id as requested, against the document that may have been
      // redirected to another version. It runs before the null test, so it also sees a null
      // document.
      BluelineHelper.checkInstanceRightsForViewing(webSession, id, returnDoc);
      if(returnDoc == null) {
        return informationObjectInfo;
      }
      informationObjectInfo.setSearchRetention(returnDoc.isRemoved() == true ? true : false);
      informationObjectInfo.setDocumentId(returnDoc.getID());
      // A status of -1 means the document's image name has no hitlist resource status. In that
      // case the directory state is used instead.
      int logicState = HitlistResource.getStatusForUrl(OpenLinkHelper.getImageNameForDocument(returnDoc, webSession, false));
      if(logicState == -1) {
        logicState = BluelineHelper.getDirectoryState(returnDoc);
      }
      informationObjectInfo.setHitlistResourceState(logicState);
      informationObjectInfo.setWikiDocument(WikiUtil.isWikiDocument(webSession, returnDoc));
      informationObjectInfo.setVersionNumber(returnDoc.getVersionNo());
      informationObjectInfo.setContentLink(BluelineHelper.createContentLinkObject(returnDoc));
      informationObjectInfo.setCommentsOnly(BluelineHelper.isCommentsOnly(returnDoc));

      // Execute onOpenDocument
      if(forInitScripting == true) {
        final GlobalScripting gs = webSession.getGlobalScripting();
        if(gs != null) {
          // The onOpenDocument hook runs only for plain documents. If it returns a null action,
          // the info is returned without a scripting view.
          if(returnDoc.getInformationObjectType() == InformationObjectType.DOCUMENT) {
            final IBasicAction action = webSession.getGlobalScripting().onOpenDocument(returnDoc);
            if(action == null) {
              return informationObjectInfo;
            }
            informationObjectInfo.setOnInitScriptingView(CubeHelper.getScriptingActionView(webSession, null, null, action, null));
            // A stop-further-action result is only logged here. The scripting view has already
            // been set either way.
            if(ScriptingHelper.isStopFurtherAction(action)) {
              DMSServiceImpl.log.debug("GlobalScripting().onOpenDocument returned IStopfurtheraction");
            }
          }
        }
      }
      return informationObjectInfo;
    } catch(final RuntimeException e) {
      DMSServiceImpl.log.error("Exception created in service", e);
      ExceptionHandler.throwRPCException(webSession, e);
    } catch(final EvitaWebException e) {
      DMSServiceImpl.log.error("Exception created in service", e);
      ExceptionHandler.throwRPCException(webSession, e);
    }
    return informationObjectInfo;
  }

  /**
   * Gets the key change view.
   *
   * @param keyChangeObject the key change object
   * @param sessionId the session id
   * @param maskKey the mask key
   * @return the key change view
   * @throws RPCException the RPC exception
   */
  @Override
  public KeyChangeView getKeyChangeView(final KeyChangeObject keyChangeObject, final String sessionId, final String maskKey)
      throws RPCException {
    final WebSession webSession = this.getWebSession(sessionId);
    final KeyChangeView keyChangeView = new KeyChangeView();
    try {
      EvitaWebObjects.getScriptingConfig(this.getServletContext());
      // Documents of a retention query class are always opened read-only in the key change mask.
      if(keyChangeObject.isRetentionQueryClass() == true) {
        keyChangeObject.setReadOnly(true);
      }
      final CubeKeyChangeComponent uc = new CubeKeyChangeComponent();
      uc.setWebSession(webSession);
      uc.setTargetDocClass(keyChangeObject.getTargetDocClass());
      uc.setCustomDialogType(keyChangeObject.getCustomDialogType());
      // The component is set up with the session and target class first, then completed by
      // setUpKeyChange. The returned instance is the one used from here on.
      final CubeKeyChangeComponent keyChangeComponent = CubeKeyChangeComponent.setUpKeyChange(uc, keyChangeObject, maskKey, sessionId, this.getThreadLocalRequest());
      keyChangeComponent.setHttpRequest(this.getThreadLocalRequest());
      keyChangeComponent.scriptOnInit();
      keyChangeView.setShowViewer(keyChangeComponent.isViewerShown());
      keyChangeView.setIndexOnly(keyChangeComponent.isIndexOnly());
      keyChangeView.setReadOnly(keyChangeComponent.isReadonly());
      keyChangeView.setControlsTransferObject(CubeControlGenerator.createCubeControlsFromevITAWebControls(maskKey, keyChangeComponent, false));
      keyChangeView.setDocId(keyChangeObject.getId());
      // The mask is registered under maskKey so later calls on the same session can find it.
      webSession.addMask(maskKey, keyChangeComponent);
      final IDocument doc = keyChangeComponent.getDocument();
      keyChangeView.setDocumentFrozen(BluelineHelper.isDocumentFrozen(doc));
      // A title is only set when an archive dialog exists and the information object is to be
      // filled.
      if(keyChangeComponent.getArchiveDialog() != null && keyChangeObject.isFillInformationObject() == true) {
        keyChangeView.setTitle(keyChangeComponent.getArchiveDialog().getDisplayString(webSession.getDMSSession().getSession()));
      }
      if(keyChangeObject.isFillInformationObject() == true) {
        final InformationTransferObject infoTransferObject = new InformationTransferObject();
        InformationObjectHelper.fillDocumentTransferObject(webSession, infoTransferObject, doc, -1, IBasicConfiguration.Context.DOCUMENT);
        keyChangeView.setInformationTransferObject(infoTransferObject);
      }
      return keyChangeView;
    } catch(final RuntimeException e) {
      DMSServiceImpl.log.error("Exception created in service", e);
      ExceptionHandler.throwRPCException(webSession, e);
    } catch(final EvitaWebException e) {
      DMSServiceImpl.log.error("Exception created in service", e);
      ExceptionHandler.throwRPCException(webSession, e);
    }
    return null;
  }

  /**
   * Gets the latest checked out state.
   *
   * @param sessionId the session id
   * @param tabSession The tab session name.
   * @param objectId the objectId
   * @param writeOperation the write operation
   * @return the latest checked out state
   * @throws RPCException the RPC exception
   */
  @Override
  public CheckedOutDocument getLatestCheckedOutState(final String sessionId,
                                                     final String tabSession,
                                                     final String objectId,
                                                     final boolean writeOperation)
                                                                                  throws RPCException {
    final WebSession webSession = this.getWebSession(sessionId);
    try {
      final IDocument document = BluelineHelper.getDocument(webSession, tabSession, objectId);
      // This checks the checked-out state without taking a lock; the false and null arguments are
      // passed through to the implementation.
      return this.getLatestCheckedOutStateImpl(tabSession, writeOperation, webSession, document, false, null);
    } catch(final RuntimeException e) {
      DMSServiceImpl.log.error("Exception created in service", e);
      ExceptionHandler.throwRPCException(webSession, e);
    } catch(final EvitaWebException e) {
      DMSServiceImpl.log.error("Exception created in service", e);
      ExceptionHandler.throwRPCException(webSession, e);
    }
    return null;
  }

  /**
   * Gets the mail dialog infos.
   *
   * @param objectIds the object ids
   * @param representationId the representation id
   * @param sessionId the session id
   * @param tabSessionName the tab session name
   * @return the mail dialog infos
   * @throws RPCException the RPC exception
   */
  @Override
  public MailDialogInfos getMailDialogInfos(final CrossVector<String> objectIds,
                                            final int representationId,
                                            final String sessionId,
                                            final String tabSessionName) throws RPCException {
    final WebSession webSession = this.getWebSession(sessionId);
    final Intl intl = webSession.getLocalization();
    MailDialogInfos mailDialogInfos = new MailDialogInfos();
    final List<IDocument> documents = new LinkedList<IDocument>();
    try {
      // Ids that do not resolve are logged and dropped. Resolved documents must pass the viewing
      // rights check before they are included.
      for(int i = 0; i < objectIds.size(); i++) {
        final String docId = objectIds.get(i);
        final IDocument doc = BluelineHelper.getDocument(webSession, tabSessionName, docId);
        if(doc != null) {
          BluelineHelper.checkInstanceRightsForViewing(webSession, docId, doc);
          documents.add(doc);
        } else {
          String message = Intl.getLocaleString(webSession.getLocalization(), "ERR_WRONG_SELECTION");
          DMSServiceImpl.log.error(message + " docId:" + docId);
        }
      }

      final GlobalScripting globalScripting = webSession.getGlobalScripting();
      if(globalScripting != null) {
        final SendDocumentDialog dialog = new SendDocumentDialog();
        // Global scripting can prefill the mail dialog before the file names are collected.
        globalScripting.onPreSendDocument(documents, dialog);
        mailDialogInfos = MailHelper.mappingSendDocumentDialogToMailDialogInfos(mailDialogInfos, dialog, webSession);
      }

      for(final IDocument doc : documents) {
        // File names are collected only from non-folder documents that have content. Folders and
        // index-only documents are logged as wrong selections.
        if(BluelineHelper.isFolder(doc) == false && doc.isIndexOnly() == false) {
          IRepresentation rep;
          // A negative representationId means the document's default representation is used. The
          // same index is used to read the part documents.
          if(representationId >= 0) {
            rep = doc.getRepresentation(representationId);
          } else {
            rep = doc.getRepresentation(doc.getDefaultRepresentation());
          }
          final int repIndex = representationId >= 0 ? representationId : doc.getDefaultRepresentation();
          for(int l = 0; l < rep.getPartDocumentCount(); l++) {
            final String fileName = PartDocumentTransferHelper.getFileName(doc.getPartDocument(repIndex, l));
            if(fileName != null && "".equals(fileName) == false) {
              mailDialogInfos.getFileNames().add(fileName);
            }
          }
          continue;
        }
        String message = Intl.getLocaleString(intl, "ERR_WRONG_SELECTION");
        DMSServiceImpl.log.error(message + " docId:" + doc.getDocumentID().getID());
      }
    } catch(final EvitaWebException e) {
      DMSServiceImpl.log.error("Exception created in service", e);
      ExceptionHandler.throwRPCException(webSession, e);
    } catch(final RuntimeException e) {
      DMSServiceImpl.log.error("Exception created in service", e);
      ExceptionHandler.throwRPCException(webSession, e);
    } catch(CryptoException e) {
      DMSServiceImpl.log.error("Exception created in service", e);
      ExceptionHandler.throwRPCException(webSession, e);
    }
    return mailDialogInfos;
  }

  /**
   * Gets the mask controls for meta data
   *
   * @param tabSessionId The tab session name.
   * @param oldMaskId the object id of a former created 'preview'-instance, e.g. by the import dialog
   * @param newMaskId The tab session name.
   * @param sessionId the session id
   * @param objectId the id of the information object
   * @return the mask controls for preview
   * @throws RPCException the RPC exception
   */
  @Override
  public ControlsTransferObject getMaskControlsForPreview(final String tabSessionId,
                                                          final String oldMaskId,
                                                          final String newMaskId,
                                                          final String sessionId,
                                                          final String objectId) throws RPCException {
    final WebSession webSession = this.getWebSession(sessionId);
    try {
      // The earlier preview mask, for example one created by the import dialog, is removed before
      // the new one is registered under newMaskId.
      if(oldMaskId != null) {
        webSession.getCache().removeMask(oldMaskId);
      }

      final IInformationObject informationObject = BluelineHelper.getInformationObject(webSession, tabSessionId, objectId, 0);
      final MaskForMetadataPreview metaPre = MaskForMetadataPreview.init(webSession, informationObject);
      // If no preview mask can be built for the object, the method returns null without
      // registering anything.
      if(metaPre == null) {
        return null;
      }
      final GlobalScripting gs = webSession.getGlobalScripting();
      if(gs != null) {
        gs.onPreviewMetadata(metaPre, informationObject);
      }
      webSession.addMask(newMaskId, metaPre);
      return CubeControlGenerator.createCubeControlsFromevITAWebControls(newMaskId, metaPre, false);
    } catch(final RuntimeException e) {
      DMSServiceImpl.log.error("Exception created in service", e);
      ExceptionHandler.throwRPCException(webSession, e);
    } catch(final EvitaWebException e) {
      DMSServiceImpl.log.error("Exception created in service", e);
      ExceptionHandler.throwRPCException(webSession, e);
    }
    return null;
  }

  // Returns the session's cached object categories directly. On a RuntimeException the handler is
  // called, and an empty list is returned only if that handler does not throw.
  @Override
  public List<ObjectCategory> getObjectCategories(final String objectId) throws RPCException {
    final WebSession webSession = this.getWebSession(objectId);
    try {
      return webSession.getCache().getMetadataCache().getCategories();
    } catch(final RuntimeException e) {
      DMSServiceImpl.log.error("Exception created in service", e);
      ExceptionHandler.throwRPCException(webSession, e);
    }
    return new ArrayList<ObjectCategory>();
  }

  /**
   * Gets the overview documents.
   *
   * @param objectIds the object ids
   * @param versionUsage the handling how the documents are found
   * @param sessionId the session id
   * @param overviewTabId the id of the documents overview tab
   * @param tabSessionId the id of the tab cache holding a document list
   * @return the overview documents
   * @throws RPCException
   */
  @Override
  public CrossVector<DocumentCallbackObject> getOverviewDocuments(final CrossVector<String> objectIds,
                                                                  final int versionUsage,
                                                                  final String sessionId,
                                                                  final String overviewTabId,
                                                                  final String tabSessionId) throws RPCException {
    final WebSession webSession = this.getWebSession(sessionId);
    final CrossVector<DocumentCallbackObject> docs = new CrossVector<DocumentCallbackObject>();
    // A null or empty id list returns an empty vector without touching the session cache or the
    // server.
    if(objectIds == null || objectIds.isEmpty() == true) {
      return docs;
    }
    try {
      VersionIdentifier versionUsageAsString;
      // Maps the client code to a version identifier: 1 is the exact version, 2 is the current
      // version, and any other value falls back to the newest version.
      switch(versionUsage) {
        case 1:
          versionUsageAsString = VersionIdentifier.EXACT_VERSION;
          break;
        case 2:
          versionUsageAsString = VersionIdentifier.CURRENT_VERSION;
          break;
        default:
          versionUsageAsString = VersionIdentifier.NEWEST_VERSION;
          break;
      }
      if(tabSessionId != null && "".equals(tabSessionId) == false) {
        final TabCacheObject tco = webSession.getCache().getTabCache(tabSessionId);
        // The instanceof check also rules out null, so the null test on dlso below can never fail.
        if(tco instanceof DocumentListSessionObject) {
          final DocumentListSessionObject dlso = (DocumentListSessionObject) tco;
          if(dlso != null && dlso.getHitsList() != null) {
            // When the tab cache holds a document list, the requested ids are resolved against
            // hits already loaded there, without a server query.
            for(final IDocumentHitList hit : dlso.getHitsList().getDocumentHitsMap().values()) {
              if(hit != null) {
                this.convertHitList2Vector(webSession, overviewTabId, objectIds, hit, docs);
              }
            }
          }
        }
      }
      // The server lookup runs only if the tab cache produced nothing. Any cached match skips the
      // query for every id, including ids that were not found in the cache.
      if(docs == null || docs.isEmpty() == true) {
        IDocumentHitList documentHitList = null;
        CrossVector<String> ids = new CrossVector<String>();
        if(objectIds != null && !objectIds.isEmpty()) {
          final Iterator<String> it = objectIds.iterator();
          while(it.hasNext()) {
            final String docid = it.next();
            // Ids that do not parse as a DocumentID are skipped silently. The rest are normalised
            // to their getID() form before the query.
            try {
              final DocumentID documentID = new DocumentID(docid);
              if(documentID != null) {
                ids.add(documentID.getID());
              }
            } catch(final BlueLineException ble) {
              continue;
            }
          }
          if(ids != null && !ids.isEmpty()) {
            final long startTime = System.currentTimeMillis();
            // The query is timed and the duration is logged at debug level only, so nothing is
            // written unless debug logging is on.
            documentHitList = BluelineHelper.getDocumentsByIds(webSession, ids, false, versionUsageAsString);
            final long endTime = System.currentTimeMillis();
            if(DMSServiceImpl.log.isDebugEnabled()) {
              DMSServiceImpl.log.debug("Duration of getDocumentsByIds call=[" + (endTime - startTime) + "ms].");
            }
          }
        }
        if(documentHitList != null) {
          // The parsed ids are passed here, not the raw objectIds, so the conversion matches the
          // normalised form used in the query.
          this.convertHitList2Vector(webSession, overviewTabId, ids, documentHitList, docs);
        }
      }
      if(DMSServiceImpl.log.isDebugEnabled()) {
        DMSServiceImpl.log.debug("List of Documents:" + docs.toString());
      }
    } catch(final RuntimeException e) {
      DMSServiceImpl.log.error("Exception created in service", e);
      ExceptionHandler.throwRPCException(webSession, e);
    }
    return docs;
  }

  // Maps each requested document id to the picture path for that document. Ids repeated in the
  // input keep only the last put, and the map has one entry per distinct id.
  @Override
  public Map<String, String> getPicturePath(final List<String> objectIds, final String sessionId, final String tabSessionId) throws RPCException {
    final WebSession webSession = this.getWebSession(sessionId);
    final Map<String, String> pictureMap = new HashMap<String, String>();
    try {
      for(Iterator<String> iterator = objectIds.iterator(); iterator.hasNext();) {
        final String documentId = iterator.next();
        // The document can be null here. It is passed on as is, so the result for an id that does
        // not resolve depends on getPicturePath.
        final IDocument document = BluelineHelper.getDocument(webSession, tabSessionId, documentId);
        pictureMap.put(documentId, DMSServiceImpl.getPicturePath(document, false));
      }
    } catch(final RuntimeException e) {
      DMSServiceImpl.log.error("Exception created in service", e);
      ExceptionHandler.throwRPCException(webSession, e);
    }
    return pictureMap;
  }

  /**
   * Gets the ratings.
   *
   * @param objectId the object id
   * @param parentTabSession The tab session name.
   * @param tabSession The tab session name.
   * @param sessionId the session id
   * @param numberOfResult the number of results
   * @return the ratings
   * @throws RPCException the RPC exception
   */
  @Override
  public RatingsResponseObject getRatings(final String objectId,
                                          final String parentTabSession,
                                          final String tabSession,
                                          final String sessionId,
                                          final String numberOfResult) throws RPCException {
    final WebSession webSession = this.getWebSession(sessionId);
    RatingsResponseObject ratingsResponse = new RatingsResponseObject(objectId);
    try {
      // The ratings lookup always uses the DOCUMENT drag type. If no object is found, an empty
      // response for objectId is returned.
      final IInformationObject infoObject = this.findInformationObjectForRatings(objectId, DragItemType.DOCUMENT.getValue(), parentTabSession, tabSession, webSession);
      if(infoObject != null) {
        ratingsResponse = RatingsHelper.getRatings(infoObject, webSession, numberOfResult);
      }
    } catch(final RuntimeException e) {
      DMSServiceImpl.log.error("Exception created in service", e);
      ExceptionHandler.throwRPCException(webSession, e);
    }
    return ratingsResponse;
  }

  // Delegates to the static getRoles overload. An RPCException is logged and rethrown unchanged,
  // so the caller sees the original exception and ExceptionHandler is not involved.
  @Override
  public RoleChangeResult getRoles(final String sessionId) throws RPCException {
    final WebSession webSession = this.getWebSession(sessionId);
    try {
      return DMSServiceImpl.getRoles(webSession);
    } catch(final RPCException e) {
      log.error("Exception created in service", e);
      throw e;
    }
  }

  /**
   * Gets the search masks.
   *
   * @param sessionId the session id
   * @return the search masks
   * @throws RPCException
   */
  @Override
  public SearchMaskObject[] getSearchMasks(final String sessionId) throws RPCException {
    final WebSession webSession = this.getWebSession(sessionId);
    try {
      return webSession.getCache().getMetadataCache().getSearchMasks();
    } catch(final RuntimeException e) {
      DMSServiceImpl.log.error("Exception created in service", e);
      ExceptionHandler.throwRPCException(webSession, e);
    } catch(final EvitaWebException e) {
      DMSServiceImpl.log.error("Exception created in service", e);
      ExceptionHandler.throwRPCException(webSession, e);
    }
    return null;
  }

  /**
   * Gets the search mask.
   *
   * @param sessionId the session id
   * @param name the name
   * @return the search mask
   * @throws RPCException the RPC exception
   */
  @Override
  public SearchMaskObject getSearchMask(final String sessionId, final String name) throws RPCException {
    final WebSession webSession = this.getWebSession(sessionId);
    try {
      final SearchMasks sm = webSession.getCache().getMetadataCache().getSearchMasksCache();
      // A session without a search-mask cache returns null rather than throwing.
      if(sm == null) {
        return null;
      }
      return sm.get(name);
    } catch(final EvitaWebException e) {
      DMSServiceImpl.log.error("Exception created in service", e);
      ExceptionHandler.throwRPCException(webSession, e);
    } catch(final RuntimeException e) {
      DMSServiceImpl.log.error("Exception created in service", e);
      ExceptionHandler.throwRPCException(webSession, e);
    }
    return null;
  }

  /**
   * Gets the search view.
   *
   * @param object the object
   * @param sessionId the session id
   * @param tabName The tab session name.
   * @return the search view
   * @throws RPCException the RPC exception
   */
  @Override
  public SearchView getSearchView(final SearchMaskObject object,
                                  final String sessionId,
                                  final String tabName) throws RPCException {
    return DMSServiceImpl.getSearchView(null, object, null, tabName, this.getThreadLocalRequest(), this.getWebSession(sessionId));
  }

  /**
   * Gets the search view with parameters.
   *
   * @param object the object
   * @param map the map
   * @param sessionId the session id
   * @param tabName The tab session name.
   * @return the search view with parameters
   * @throws RPCException the RPC exception
   */
  @Override
  public SearchView getSearchViewWithParameters(final SearchMaskObject object,
                                                final Map<String, String> map,
                                                final String sessionId,
                                                final String tabName) throws RPCException {
    final HttpServletRequest httpRequest = this.getThreadLocalRequest();
    final WebSession webSession = this.getWebSession(sessionId);
    // This is a temporary overlay of the client-supplied values onto the session's request
    // parameters, for the search view built on the next line.
    webSession.getRequestParameters().putAll(map);
    final SearchView searchView = DMSServiceImpl.getSearchView(null, object, null, tabName, httpRequest, webSession);
    // The caller's parameters are only meant to affect this one view. They are removed again
    // afterwards, so they do not leak into later requests on the same session. If getSearchView
    // throws, this line is skipped and the keys stay behind. Any session parameter that had the
    // same key before the call is removed too, not restored.
    map.keySet().forEach(webSession.getRequestParameters()::remove);
    return searchView;
  }

  /**
   * Gets the search view with mapping.
   *
   * @param controlId the id of the source control, -1 for none
   * @param maskTabSessionId The tab session name.
   * @param object the object
   * @param map the map
   * @param sessionId the session id
   * @param tabName The tab session name.
   * @return the search view with mapping
   * @throws RPCException
   */
  @Override
  public SearchView getSearchViewWithMapping(final int controlId,
                                             final String maskTabSessionId,
                                             final SearchMaskObject object,
                                             final Map<String, String> map,
                                             final String sessionId,
                                             final String tabName)
                                                                   throws RPCException {
    final HttpServletRequest httpRequest = this.getThreadLocalRequest();
    final WebSession webSession = this.getWebSession(sessionId);
    Collection destinationValueMappings = null;
    // A controlId of -1 means there is no source control to map from. The mapping
    // configuration is still built, but with null value mappings.
    if(controlId != -1) {
      destinationValueMappings = SearchSelectorHelper.getDestinationValueMappings(controlId, maskTabSessionId, map, webSession);
    }
    return DMSServiceImpl.getSearchView(null, object, new ControlMappingConfiguration(maskTabSessionId, destinationValueMappings), null, tabName, httpRequest,
        webSession);
  }

  /**
   * Gets the search with url view.
   *
   * @param map the map
   * @param sessionId the session id
   * @param tabSessionName The tab session name.
   * @return the search with url view
   * @throws RPCException the RPC exception
   */
  @Override
  public SearchView getSearchWithURLView(final Map<String, String> map,
                                         final String sessionId,
                                         final String tabSessionName) throws RPCException {
    final WebSession webSession = this.getWebSession(sessionId);
    try {
      // The session is resolved first so that failures are reported through it.
      return this.getSearchWithURLView(webSession, this.getThreadLocalRequest(), map, sessionId, tabSessionName);
    } catch(final RuntimeException e) {
      DMSServiceImpl.log.error("Exception created in service", e);
      ExceptionHandler.throwRPCException(webSession, e);
    }
    return null;
  }
  
  /**
   * Builds a search mask from URL parameters, runs the search once and returns the result view.
   * Errors never propagate: query validation errors become field errors and other failures are
   * added as RPC exceptions to the returned view. With a null request, or a mask already
   * registered under the tab session name, an empty view is returned.
   */
  public SearchView getSearchWithURLView(WebSession pWebSession, HttpServletRequest pHttpRequest, Map<String, String> pParams, String pGUID, String pTabSessionName)
    throws RPCException
  {
    SearchView lResult = new SearchView();
    try
    {
      RibbonState lRibbonState = lResult.getRibbonState();
      Toolbar lRibbon = new Toolbar();
      if (pHttpRequest != null)
      {
        // The search class is taken from "id" and falls back to "maskid" only when "id" is absent;
        // an empty "id" does not fall back.
        String lSearchClassID = pParams.get("id");
        if (lSearchClassID == null) {
          lSearchClassID = pParams.get("maskid");
        }
        // the link "action=showsearch&objectclass=..." names the search class as object class
        if (lSearchClassID == null) {
          lSearchClassID = pParams.get("objectclass");
        }
        if ((lSearchClassID == null) || ((lSearchClassID != null) && ("".equals(lSearchClassID))))
        {
          log.error("Search class not found [" + lSearchClassID + "]");
          throw new EvitaWebException(pWebSession.getLocalization().getLocaleString("ERR_URL_NOT_VALID"));
        }
        boolean lSearchRetention = false;
        // A "ret_" prefix, matched case-insensitively, switches to retention search and is
        // stripped before the rights check, so "RET_12" is checked as "12".
        if ((lSearchClassID != null) && (lSearchClassID.toLowerCase().startsWith("ret_")))
        {
          lSearchRetention = true;
          lSearchClassID = lSearchClassID.substring("ret_".length());
        }
        if (!RightsHelper.canAccessSearchMask(pWebSession, lSearchClassID)) {
          throw new EvitaWebException(pWebSession.getLocalization().getLocaleString("ERR_NO_SEARCHCLASS_USE_RIGHT"));
        }
        // The mask is keyed by tab session name, so a repeated call for the same tab reuses the
        // existing component and skips the whole search.
        SearchComponent lSearchComp = (SearchComponent)pWebSession.getMaskById(pTabSessionName);
        if (lSearchComp == null)
        {
          lSearchComp = new SearchComponent(pWebSession);
          lSearchComp.setId(lSearchClassID);
          lSearchComp.setSearchRetention(lSearchRetention);
          lSearchComp.setTabSession(pTabSessionName);
          // The mask is registered before initialize, so a failed initialize still leaves it in
          // the session.
          pWebSession.addMask(pTabSessionName, lSearchComp);
          // Request parameters are replaced, not merged, so values from an earlier URL search do
          // not leak into this one.
          pWebSession.getRequestParameters().clear();
          pWebSession.getRequestParameters().putAll(pParams);
          lSearchComp.setHttpRequest(pHttpRequest);
          if (!lSearchComp.initialize()) {
            throw new EvitaWebException(pWebSession.getLocalization().getLocaleString("ERR_URL_NOT_VALID"));
          }
          lSearchComp.createEvitaWebControlsFromBlueLineControls();
          
          ScriptingConfig lScriptingConfig = pWebSession.getScriptingConfig();
          
          SearchScripting lScripting = null;
          try
          {
            // A scripting lookup failure is only logged; the search then runs without scripting
            // and the ribbon gets no custom groups from it.
            lScripting = lScriptingConfig.findSearchScripting(pWebSession.getDoxisServer(), lSearchComp);
            if (lScripting != null) {
              lScripting.setRibbon(lRibbon);
            }
            if (lScripting != null)
            {
              lSearchComp.setScripting(lScripting);
              lSearchComp.scriptOnInit();
              lResult.setHasScripting(true);
              lResult.setExecuteSearchOnStartUp(lScripting.ifExecuteSearchOnInit());
            }
          }
          catch (EvitaWebException ex)
          {
            log.error("", ex);
          }
          // The search range and submitted flag are set before URL values are applied, so the
          // values written below are what validate and scriptOnSubmit see.
          lSearchComp.initSearchRange();
          lSearchComp.setSubmitted(true);
          
          Map<String, String> lRequestParameters = pParams;
          Hashtable<?, ?> lFields = lSearchComp.getFieldsMap();
          Enumeration<?> lKeys = lFields.keys();
          while (lKeys.hasMoreElements())
          {
            Object lKey = lKeys.nextElement();
            Control lCC = (Control)lFields.get(lKey);
            String lCCName = lCC.getName();
            if (lRequestParameters.containsKey(lCCName))
            {
              String lValue = lRequestParameters.get(lCCName);
              // tab controls are left untouched
              if ((lCC instanceof TabbedDlgControl)) {
                continue;
              }
              if ((lCC instanceof MultiValueSelectionBox))
              {
                MultiValueSelectionBox lMulti = (MultiValueSelectionBox)lCC;
                List<String> lValueList = null;
                try
                {
                  // A multi-value box takes a JSON array; a non-blank value that parses to an
                  // empty list or fails to parse is set as a plain single value instead. For
                  // example, ["a","b"] selects two items, while abc is set as is.
                  lValueList = JSONUtils.parseJSONArrayToList(lValue);
                  if ((lValue != null) && (!lValue.trim().isEmpty()) && (lValueList.isEmpty()))
                  {
                    log.debug("no json value:" + lValue);
                    lCC.setControlValue(lValue);
                  }
                  else
                  {
                    lMulti.setSelectedItemsAutoCheckIfDisplayItems(lValueList);
                  }
                }
                catch (RuntimeException e)
                {
                  log.debug("no json value:" + lValue);
                  lCC.setControlValue(lValue);
                }
              }
              else
              {
                lCC.setControlValue(lValue);
              }
            }
            // Controls without a URL value get "" rather than null, but an existing value from
            // initialization or scripting is kept.
            if (!lRequestParameters.containsKey(lCCName)) {
              if (lCC.getControlValue() == null) {
                lCC.setControlValue("");
              }
            }
          }
          // A validation failure here leaves the search unexecuted and is reported through the
          // QueryValidationException handler below.
          lSearchComp.validate();
          
          lSearchComp.scriptOnSubmit();
          
          CubeResultComponent lResultComp = new CubeResultComponent();
          lResultComp.setTabSessionName(pTabSessionName);
          lResultComp.setSearchComponent(lSearchComp);
          lResultComp.setWebSession(pWebSession);
          lResultComp.setHttpRequest(pHttpRequest);
          // The result component uses the mask's hit limit, so the total reported below is taken
          // after that limit is applied.
          lResultComp.setHitLimit(lSearchComp.getHitLimit());
          lResultComp.initialize();
          
          // The total hit count is narrowed to int.
          lResult.setTotal((int)lResultComp.getTotalHits());
          lResult.setBreadCrumbActive(lSearchComp.isShowBreadCrumb());
          lResult.setResultType(BluelineHelper.getResultType(pWebSession, lResultComp.getResultDlg(), lSearchComp.getDatabaseIDs()));
          lResult.setResultDialogInfo(createResultDialogInfo(lResultComp.getResultDlg()));
          if (lSearchComp.getQueryDlg() != null) {
            lResult.setTitle(lSearchComp.getQueryDlg().getDisplayString(pWebSession.getDMSSession().getSession()));
          }
          IInformationObject[] List = lResultComp.getHits();
          // Only when there is exactly one hit is it handed to the client for opening directly;
          // zero or several hits open nothing.
          if ((List != null) && (List.length == 1))
          {
            IInformationObject lInformationObject = List[0];
            
            Map<String, InformationObject> informationObjects = new HashMap();
            lResult.setInformationObjectsToOpen(informationObjects);
            informationObjects.clear();
            
            String guidString = lInformationObject.getDocumentID().getID();
            InformationObjectType type = lInformationObject.getInformationObjectType();
            // client-side object type of the single hit
            int gwtType = 1;
            if (type == InformationObjectType.TASK) {
              gwtType = 6;
            } else if (type == InformationObjectType.FOLDER) {
              gwtType = 3;
            } else if (type == InformationObjectType.DOCUMENT) {
              gwtType = 2;
            }
            informationObjects.put(guidString, new InformationObject(gwtType, guidString));
          }
          if (lScripting != null) {
            // onSearchExecuted runs only after the result and any single hit to open have been set
            // up.
            lScripting.onSearchExecuted();
          }
          lRibbonState.setCustomGroups(EvitaWebObjects.getRibbonState(lScripting, lRibbon));
        }
      }
    }
    catch (QueryValidationException qve)
    {
      log.error("Exception created in service", qve);
      MaskValidator.mapValidationError(qve, lResult.getErrors());
    }
    catch (RuntimeException|EvitaWebException ex)
    {
      log.error("Exception created in service", ex);
      RPCException fe = ExceptionHandler.generateRPCException(pWebSession, ex);
      lResult.getErrors().getExceptions().add(fe);
    }
    return lResult;
  }
  
  /**
   * Rethrows failures as RPCException through the exception handler; the trailing null is reached
   * only if that handler returns normally.
   */
  @Override
  public SecurityObject getSecurityObject(String pObjectId, int pType, String pTabSession, boolean pSearchRetention, String pSubSession, boolean pFromCache)
    throws RPCException
  {
    WebSession webSession = getWebSession(pSubSession);
    try
    {
      return SecurityHelper.getSecurityObject(pTabSession, pObjectId, pType, pSearchRetention, webSession, pFromCache);
    }
    catch (RuntimeException|EvitaWebException ex)
    {
      log.error("Exception created in service", ex);
      ExceptionHandler.throwRPCException(webSession, ex);
    }
    return null;
  }
  
  /**
   * Returns null when no mask is registered under the given name.
   */
  @Override
  public SettingsView getSettingsView(String pSubSession, String pMaskSessionName)
    throws RPCException
  {
    WebSession webSession = getWebSession(pSubSession);
    SettingsView lResult = null;
    try
    {
      Mask lMask = (Mask)webSession.getMaskById(pMaskSessionName);
      if (lMask != null) {
        lResult = lMask.getSettingsView();
      }
    }
    catch (RuntimeException ex)
    {
      log.error("Exception created in service", ex);
      ExceptionHandler.throwRPCException(webSession, ex);
    }
    return lResult;
  }
  
  /**
   * Prepares the dialog for changing one descriptor on the selected objects. Null ids, key,
   * clicked object or id list return null without any work.
   */
  @Override
  public ChangeDescriptorView getSingleKeyChangeView(String pResultListId, String pKey, String pSessionName, String pDescriptorId, CrossVector<String> pActionsInfos, String pTabIDString, CrossVector<String> pIDs, boolean pMultiMask, CrossVector<String> pDescriptors)
    throws RPCException
  {
    WebSession webSession = getWebSession(pSessionName);
    if ((pResultListId == null) || (pKey == null) || (pDescriptorId == null)) {
      return null;
    }
    if (pIDs == null) {
      return null;
    }
    ChangeDescriptorView lDescView = new ChangeDescriptorView();
    
    String[] DBs = new String[pIDs.size()];
    
    IInformationObject[] List = new IInformationObject[pIDs.size()];
    try
    {
      for (int i = 0; i < pIDs.size(); i++)
      {
        IInformationObject io = null;
        // Ids that cannot be resolved leave null entries in both arrays, at the same index, so the
        // two arrays stay aligned with pIDs.
        io = BluelineHelper.getInformationObject(webSession, pTabIDString, pIDs.get(i), 0);
        List[i] = io;
        if (io != null) {
          DBs[i] = webSession.getDMSSession().getSession().getDatabaseByName(io.getDocumentID().getDatabaseName()).getDatabaseID();
        }
      }
      SingleKeyDescriptorChange lSingleKeyChange = new SingleKeyDescriptorChange();
      lSingleKeyChange.setWebSession(webSession);
      lSingleKeyChange.setDbIds(DBs);
      lSingleKeyChange.setInformationObjects(List);
      
      IBasicAction action = lSingleKeyChange.initialize(pResultListId, pKey, pDescriptorId, pActionsInfos, pIDs, pTabIDString, pMultiMask, pDescriptors);
      if (action != null)
      {
        lDescView.setScriptingActionView(CubeHelper.getScriptingActionView(webSession, pTabIDString, webSession
          .getGlobalScripting(), action, null));
        // A script that stops further action returns only the action view: no title, no controls,
        // and the mask is not registered.
        if (ScriptingHelper.isStopFurtherAction(action)) {
          return lDescView;
        }
      }
      lDescView.setDlgTitle(lSingleKeyChange.getDlgTitle());
      // The mask key is tab id plus "_" plus clicked object, and the same key is used to generate
      // the controls, so both must stay in step.
      webSession.addMask(pTabIDString + "_" + pDescriptorId, lSingleKeyChange);
      // pActionsInfos is dereferenced here without a null check. With exactly one entry, that
      // entry is applied as the boolean value.
      if (pActionsInfos.size() == 1) {
        lSingleKeyChange.setValueForBoolean(pActionsInfos.get(0));
      }
      lDescView.setControlsTransferObject(CubeControlGenerator.createCubeControlsFromevITAWebControls(pTabIDString + "_" + pDescriptorId, lSingleKeyChange, false));
      return lDescView;
    }
    catch (RuntimeException|EvitaWebException ex)
    {
      log.error("Exception created in service", ex);
      ExceptionHandler.throwRPCException(webSession, ex);
    }
    return lDescView;
  }
  
  /**
   * Creates the document to be filed and caches it under the tab session name. Returns a fresh
   * "new" id, or null when the archive class is not found.
   */
  @Override
  public String initializeIDocumentArchiving(FilingView pFilingView, String pSessionName, String pTabSessionName)
    throws RPCException
  {
    WebSession webSession = getWebSession(pSessionName);
    IDocument Document = null;
    try
    {
      IArchiveClass lDocumentClass = webSession.getDMSSession().getDocumentServer().getArchiveClass(pFilingView.getSelectedDocumentClass(), webSession
        .getDMSSession().getSession());
      if (lDocumentClass == null) {
        return null;
      }
      // Priority order: copying an existing document first, then a related document, otherwise a
      // blank instance.
      if ((pFilingView.getFilingEnvironment().getIdOfToBeCopiedDocument() != null) && (!pFilingView.getFilingEnvironment().getIdOfToBeCopiedDocument().isEmpty()))
      {
        ISession session = webSession.getDMSSession().getSession();
        List<CopyScope> lCopyScopes = new ArrayList();
        // Retention properties are always copied. Signatures and part documents go together.
        // Overlays are copied only when document data is also copied.
        lCopyScopes.add(CopyScope.COPY_RETENTION_PROPERTIES);
        if (pFilingView.getFilingEnvironment().isApplyDescriptorsOfToBeCopiedDocument()) {
          lCopyScopes.add(CopyScope.COPY_DESCRIPTORS);
        }
        if (pFilingView.getFilingEnvironment().isApplyDocumentDataOfToBeCopiedDocument())
        {
          lCopyScopes.add(CopyScope.COPY_PART_DOCUMENTS);
          lCopyScopes.add(CopyScope.COPY_SIGNATURES);
          if (pFilingView.getFilingEnvironment().isApplyAnnotationOfToBeCopiedDocument()) {
            lCopyScopes.add(CopyScope.COPY_OVERLAYS);
          }
        }
        CopyScope[] lCopyScope = lCopyScopes.toArray(new CopyScope[lCopyScopes.size()]);
        
        IDocument lToBeCopied = BluelineHelper.getDocument(webSession, pTabSessionName, pFilingView.getFilingEnvironment().getIdOfToBeCopiedDocument());
        Document = webSession.getDoxisServer().getDocumentServer().copyDocument(session, lToBeCopied, lDocumentClass, null, lCopyScope);
        // Copying into a different archive class can carry descriptors the target class lacks, so
        // those are removed afterwards.
        BluelineHelper.removeNonBelongingDocumentDescriptorsAfterChangedArchiveClass(Document, lDocumentClass);
      }
      else if (!pFilingView.getFilingEnvironment().getRelatedDocumentId().isEmpty())
      {
        IDocument lMainDocument = BluelineHelper.getDocument(webSession, pTabSessionName, pFilingView.getFilingEnvironment().getRelatedDocumentId());
        
        Document = BluelineHelper.createLocalRelatedDocument(webSession, lMainDocument);
      }
      else
      {
        Document = BluelineHelper.getDocumentInstance(webSession, lDocumentClass, null);
      }
      webSession.getCache().getUploadedFilesCache().addIDocument(pTabSessionName, Document);
      return "new" + UniqueIdGenerator.generateId(2);
    }
    catch (RuntimeException ex)
    {
      log.error("Exception created in service", ex);
      ExceptionHandler.throwRPCException(webSession, ex);
    }
    return null;
  }
  
  /**
   * Looks for the document in order: the upload cache, then the overview tab cache, then the
   * viewer tab cache, and finally the server. If nothing is found, it logs the failure and returns
   * false.
   */
  @Override
  public boolean isDocumentDirty(String pDocGuid, String pUploadInfoHashtableKey, String pTabSessionName, String pOverviewTabSessionName, String pSessionName)
    throws RPCException
  {
    WebSession webSession = getWebSession(pSessionName);
    
    IDocument document = null;
    try
    {
      document = webSession.getCache().getUploadedFilesCache().getIDocument(pUploadInfoHashtableKey);
      if (document == null)
      {
        // When an overview cache exists, its lookup result is final even if that result is null;
        // the viewer cache and server are not tried.
        DocumentsOverviewTabCacheObject documentsOverviewTabCacheObject = DocumentsOverviewTabCacheObject.getDocumentsOverviewTabCacheObject(pOverviewTabSessionName, webSession);
        if (documentsOverviewTabCacheObject == null)
        {
          DocumentViewerTabCacheObject documentViewerTabCacheObject = DocumentViewerTabCacheObject.getDocumentViewerTabCacheObject(pTabSessionName, webSession);
          if (documentViewerTabCacheObject != null) {
            document = documentViewerTabCacheObject.getDocument();
          }
          if (document == null) {
            document = BluelineHelper.getDocument(webSession, pUploadInfoHashtableKey, pDocGuid);
          }
        }
        else
        {
          document = documentsOverviewTabCacheObject.getDocument(pDocGuid);
        }
      }
      if (document != null) {
        return document.isDirty();
      }
      log.error("Cannot find the right document instance for docId('" + pDocGuid + "'),  maskTabSession('" + pUploadInfoHashtableKey + "'),  tabSession('" + pOverviewTabSessionName + "'),  subSession('" + pSessionName + "')");
    }
    catch (RuntimeException ex)
    {
      log.error("Exception created in service", ex);
      ExceptionHandler.throwRPCException(webSession, ex);
    }
    return false;
  }
  
  /**
   * Stores the current mask values first, so the template comparison below sees the user's latest
   * input. Returns false when the mask is not found.
   */
  @Override
  public Boolean isDocumentTemplateUpToDateForFiling(Map<String, String> pControlsInfos, DocumentTemplate pDocTemplate, String pFilingEnvironmentId, String pMaskGuid, String pSessionName, String pViewerSessionKey)
    throws RPCException
  {
    WebSession webSession = getWebSession(pSessionName);
    Office2007DocTemplate.FileObject lFile = new Office2007DocTemplate.FileObject();
    boolean lReturn = false;
    try
    {
      Mask lMask = (Mask)webSession.getMaskById(pMaskGuid);
      if (lMask != null)
      {
        lMask.store(new Hashtable<String, String>(pControlsInfos));
        
        IDocumentTemplate lDocTemplate = webSession
          .getDMSSession().getDocumentServer().getDocumentTemplate(pDocTemplate.getGuid(), webSession
          .getDMSSession().getSession());
        if ((pViewerSessionKey != null) && (!pViewerSessionKey.isEmpty()))
        {
          ViewerSessionObject lSessionObject = ViewerSessionObjects.getSessionObject(pViewerSessionKey, getThreadLocalRequest());
          if (lSessionObject != null)
          {
            IDocument idoc = lSessionObject.getDocument();
            IRepresentation firstRep = idoc.getRepresentation(0);
            IDocumentPart lDocPart = null;
            for (int i = 0; i < firstRep.getPartDocumentCount(); i++)
            {
              IDocumentPart part = firstRep.getPartDocument(i);
              // The first part document of the first representation that carries a non-empty
              // template is used; without one, no stream is set.
              if ((part.getDocumentTemplate() != null) && (!part.getDocumentTemplate().isEmpty()))
              {
                lDocPart = part;
                break;
              }
            }
            if (lDocPart != null)
            {
              // This assumes the viewer session has an upload info entry for that part.
              UploadInfo lUploadInfo = lSessionObject.getUploadInfos().get(lDocPart);
              File lDocumentRepresentationFile = UploadHelper.getFileFromUploadedFileName(lUploadInfo.getFileName(), null, webSession);
              
              lFile.setFileName(lUploadInfo.getOriginalFileName());
              lFile.setStream(new FileInputStream(lDocumentRepresentationFile));
            }
          }
        }
        else
        {
          ArchiveGlobalObject lArchiveGlobalObject = ArchiveGlobalObject.getArchiveObjectFromSession(pFilingEnvironmentId, webSession);
          
          UploadInfo lUploadInfo = lArchiveGlobalObject.getArchive().getArchiveDocuments().getFirstFileObject();
          File lDocumentRepresentationFile = UploadHelper.getFileFromUploadedFileName(lUploadInfo.getFileName(), lArchiveGlobalObject
            .getTabSessionName(), webSession);
          FileInputStream is = new FileInputStream(lDocumentRepresentationFile);
          
          lFile.setFileName(lUploadInfo.getOriginalFileName());
          lFile.setStream(is);
        }
        lReturn = Office2007DocTemplate.isDocumentUpToDate(lFile, lDocTemplate, lMask, Office2007DocTemplate.getDocumentTemplateMappingTypes(), pFilingEnvironmentId);
      }
    }
    catch (RuntimeException|EvitaWebException|FileNotFoundException ex)
    {
      log.error("Exception created in service", ex);
      ExceptionHandler.throwRPCException(webSession, ex);
    }
    finally
    {
      // The stream opened in either branch is always closed here, including after a failure. A
      // close error is also raised as an RPCException.
      if (lFile.getStream() != null)
      {
        InputStream is = lFile.getStream();
        try
        {
          is.close();
        }
        catch (IOException ex)
        {
          log.error("Exception created in service", ex);
          ExceptionHandler.throwRPCException(webSession, ex);
        }
      }
    }
    return Boolean.valueOf(lReturn);
  }
  
  @Override
  public boolean isRatingDirty(String pRatingGuid, int pRatingType, String pParentTabSession, String pTabSession, String pSessionName)
    throws RPCException
  {
    WebSession webSession = getWebSession(pSessionName);
    try
    {
      IInformationObject io = findInformationObjectForRatings(pRatingGuid, pRatingType, pParentTabSession, pTabSession, webSession);
      if (io == null) {
        return false;
      }
      return io.isDirty();
    }
    catch (RuntimeException ex)
    {
      log.error("Exception created in service", ex);
      ExceptionHandler.throwRPCException(webSession, ex);
    }
    return false;
  }
  
  /**
   * Only the first id in the list is marked as the current version; any further ids are ignored.
   */
  @Override
  public void markAsActualVersion(CrossVector<String> pDocIDs, String pSessionName)
    throws RPCException
  {
    WebSession webSession = getWebSession(pSessionName);
    try
    {
      ISession session = webSession.getDMSSession().getSession();
      IDocument idoc = webSession.getDoxisServer().getDocumentServer().getDocument4ID(pDocIDs.get(0), session);
      idoc.setCurrentVersion(true);
      idoc.commit();
    }
    catch (RuntimeException ex)
    {
      log.error("Exception created in service", ex);
      ExceptionHandler.throwRPCException(webSession, ex);
    }
  }
  
  /**
   * The check-in component is removed from the cache whether or not scripting runs, so a second
   * call for the same guid returns null.
   */
  @Override
  public ScriptingActionView onCheckedInAction(String pSessionGuid, String pWebSessionId, String pTabSessionName)
    throws RPCException
  {
    WebSession webSession = getWebSession(pWebSessionId);
    try
    {
      CheckInComponent lCheckInComp = webSession.getCache().removeCheckInComponent(pSessionGuid);
      if (lCheckInComp != null)
      {
        Object lCompScripting = lCheckInComp.getScripting();
        if ((lCompScripting instanceof CheckinScripting))
        {
          CheckinScripting lCheckInComScripting = (CheckinScripting)lCompScripting;
          IBasicAction lAction = lCheckInComScripting.onCheckedIn(lCheckInComp.getCheckedInDocument());
          return CubeHelper.getScriptingActionView(webSession, pTabSessionName, lCheckInComScripting, lAction, null);
        }
      }
    }
    catch (RuntimeException|EvitaWebException ex)
    {
      log.error("onCheckedInAction", ex);
      ExceptionHandler.throwRPCException(webSession, ex);
    }
    return null;
  }

	@Override
	public ScriptingActionView publishWorkingVersions(CrossVector<String> ids, String cubeSessionID, String tabSessionID, boolean callScripting) throws RPCException {
		WebSession webSession = this.getWebSession(cubeSessionID);

		ScriptingActionView result = null;

		try {
			// publish Working Version
			ISession session = webSession.getDMSSession().getSession();
			IDocumentServer documentServer = webSession.getDoxisServer().getDocumentServer();
			ISerClassFactory classFactory = BluelineHelper.getClassFactory(documentServer);

			// Documents are published one at a time and each is archived before the next is read,
			// so a failure or a scripting stop part way leaves the earlier ids published and the
			// later ones untouched.
			for (int i = 0; i < ids.size(); i++) {
				String docId = ids.get(i);

				// An unknown id stops the batch with an error; documents before it in the list
				// have already been published.
				IDocument document = documentServer.getDocument4ID(docId, session);
				if (document == null) {
					throw new EvitaWebException("Can't find document for id:" + docId);
				}
				// execute scripting
				if (callScripting) {
					GlobalScripting scripting = webSession.getGlobalScripting();
					if (scripting != null) {
						IBasicAction action = scripting.onPublishVersion(document);
						if (action != null) {
							// Only the view of the last non-null scripting action is kept, since
							// each document overwrites the previous result.
							result = CubeHelper.getScriptingActionView(webSession, tabSessionID, scripting, action, null);
							// A scripting action that asks to stop further action ends the whole
							// batch here, before this document is checked out; the action view is
							// returned to the client.
							if (ScriptingHelper.isStopFurtherAction(action)) {
								return result;
							}
						}
					}
				}

				// The document is checked out before a new version is built from it; every
				// BlueLineException after this point revokes the checkout so the original is not
				// left locked.
				documentServer.checkoutDocument(session, document, ""); // checkout
																		// document
				try {
					IDocument newDocVersion = documentServer.getNewDocumentVersion(document, session); // create
																										// new
																										// document
																										// version

					this.copyDescriptors(document, classFactory, newDocVersion);

					IRepresentation[] representations = document.getRepresentationList();
					for (int nCurRepresentation = 0; nCurRepresentation < representations.length; nCurRepresentation++) {
						IRepresentation rep = representations[nCurRepresentation];
						IRepresentation newRepresentation = newDocVersion.addRepresentation(rep.getType(), rep.getDescription()); // create
																																	// a
																																	// new
																																	// representation

						for (int nCurPart = 0; nCurPart < rep.getPartDocumentCount(); nCurPart++) {
							IDocumentPart partDoc = rep.getPartDocument(nCurPart);
							String fileName = PartDocumentTransferHelper.getFileName(partDoc);
							// A fresh import filter is taken for every part, and its first part is
							// read from the old part's raw stream, so each new part holds a copy
							// of the old content.
							IDocumentImportFilter fileImportFilter = documentServer.getDocumentImportFilter(2);
							fileImportFilter.init(partDoc.getRawDataAsStream(), fileName);
							IDocumentPart newPartDoc = fileImportFilter.getNextDocumentPart(); // create
																								// new
																								// part
																								// document
							newRepresentation.addPartDocument(newPartDoc);
							// Overlays are copied after the new part is added to the new
							// representation.
							BluelineHelper.copyOverlays(documentServer, partDoc, newPartDoc);
						}
					}
					// retention base date
					if (document.getRetentionBaseDate() != null) {
						newDocVersion.setRetentionBaseDate(document.getRetentionBaseDate());
					}

					// The new version is archived before the old document is checked in; if
					// archiving throws, the catch below revokes the checkout instead.
					documentServer.archiveDocument(newDocVersion, session); // archive
																			// document
					documentServer.checkinDocument(session, document); // checkin
																		// old
																		// document
				} catch (BlueLineException e) {
					// Undo the checkout taken above, then rethrow so the outer handler reports the
					// failure as an RPCException; documents handled in earlier iterations stay
					// published.
					documentServer.revokeCheckoutDocument(session, document);
					log.error("Failure in PublishWorkingVersion. Perform revokeCheckoutDocument", e);
					throw e;
				}
			}

		} catch (RuntimeException | EvitaWebException ex) {
			log.error("Exception created in service", ex);
			ExceptionHandler.throwRPCException(webSession, ex);
		}

		return result;
	}

	@Override
	public void refreshResultList(String cubeSessionID, String tabSessionName, int type) throws RPCException {

		WebSession webSession = this.getWebSession(cubeSessionID);
		try {
			CubeResultComponent resultComponent = new CubeResultComponent();

			DocumentListSessionObject observer = (DocumentListSessionObject) webSession.getDMSSession().getSearchTabCacheObject(tabSessionName);
			if (observer != null) {
				// Resets the tab's start time before the search runs again.
				observer.setStartTime(System.currentTimeMillis());
			}
			// The type code picks the source of the result list: 2 a saved favorite, 3 breadcrumb
			// parameters, 1, 4 and 5 the tab's search mask, 8 quick search, 9 the collaboration
			// projects favorite; any other value refreshes with no source set.
			if (type == 2) {
				resultComponent.setFavorite(webSession.getFavorite(tabSessionName));
			} else if (type == 3) {
				resultComponent.setBreadCrumbParameters(webSession.getBreadCrumbParameters(tabSessionName));
			} else if (type == 1 || type == 4 || type == 5) {
				// For types 1, 4 and 5 the tab is assumed to hold a search mask; a missing mask
				// gives a NullPointerException that is reported as an RPCException.
				SearchComponent searchComponent = (SearchComponent) webSession.getMaskById(tabSessionName);
				resultComponent.setSearchComponent(searchComponent);
				resultComponent.setHitLimit(searchComponent.getHitLimit());
			} else if (type == 8) {
				QuickSearchResultComponent qsResultComponent = new QuickSearchResultComponent();
				qsResultComponent.setRefresh(true);
				// Quick search swaps in its own component, so the settings below are applied to it
				// rather than to the plain one made above.
				resultComponent = qsResultComponent;
			} else if (type == 9) {
				resultComponent.setFavorite(webSession.getCache().getCollaborationMyProjects());
			}

			resultComponent.setTabSessionName(tabSessionName);
			resultComponent.setWebSession(webSession);
			resultComponent.setHttpRequest(getThreadLocalRequest());
			resultComponent.initialize();

			updateMruEntry(webSession, tabSessionName, resultComponent);
		} catch (RuntimeException | EvitaWebException | SQLException ex) {
			log.error("Exception created in service", ex);
			ExceptionHandler.throwRPCException(webSession, ex);
		}

	}

	private void updateMruEntry(WebSession webSession, String tabSessionName, CubeResultComponent resultComponent) throws EvitaWebException, SQLException {
		// Only results backed by a search mask are written to the most-recently-used list, and
		// only when a stored layout exists for this user, mask and result dialog.
		if (resultComponent.getSearchComponent() != null) {
			String userId = webSession.getUserPreferences().getUserId();
			PreferencesDBManager dbManager = webSession.getEvitaWebSession().getPreferencesDBManager();
			LayoutObject layoutObject = null;
			if (dbManager != null && dbManager.getSqlHelper() != null) {
				// With no result dialog an empty dialog id is used for the layout lookup.
				String resultDlgId = resultComponent.getResultDlg() != null ? resultComponent.getResultDlg().getID() : "";
				layoutObject = dbManager.getSqlHelper().selectLayout(userId, resultComponent.getSearchComponent().getId(), 1, resultDlgId, false);
			}
			if (layoutObject != null) {
				FavoriteHelper.addResultList2MRUList(webSession, tabSessionName, layoutObject);
			}
		}
	}

	@Override
	public void removeCheckInComponentFromSession(String checkInCompId, String cubeSession) throws RPCException {
		WebSession webSession = this.getWebSession(cubeSession);
		webSession.getCache().removeCheckInComponent(checkInCompId);
		log.debug("checkInComponent removed from Session");
	}

	@Override
	public void resetFiling(String cubeSession, String tabSessionId) throws RPCException {
		WebSession webSession = this.getWebSession(cubeSession);
		try {
			// Remove ArchiveGlobalObject
			String sessionId = cubeSession;
			ArchiveGlobalObject.removeArchiveObjectFromSession(sessionId, tabSessionId, this.getThreadLocalRequest());

			// Remove Session from Tab Cache
			webSession.removeTabFromCache(tabSessionId);
		} catch (RuntimeException ex) {
			log.error("Exception created in service", ex);
			ExceptionHandler.throwRPCException(webSession, ex);
		}
	}

	@Override
	public RetentionManagementView restoreDocument(CrossVector<String> ids, boolean overwrite, String cubeSessionID, String tabSessionName) throws RPCException {
		WebSession webSession = this.getWebSession(cubeSessionID);

		try {
			// retention management
			HashMap<String, String> documentErrorMsgs = new HashMap<String, String>();
			for (int i = 0; i < ids.size(); i++) {
				String docId = ids.get(i);
				// Sedna sessions always pass false to the restore helper whatever the overwrite
				// flag, while other sessions pass the inverse of the flag.
				if (webSession.getDMSSession().isSedna()) {
					CubeRetentionManagementHelper.restoreDocument(webSession, tabSessionName, docId, false, documentErrorMsgs); // force
																																// restore
																																// for
																																// Sedna
				} else {
					CubeRetentionManagementHelper.restoreDocument(webSession, tabSessionName, docId, !overwrite, documentErrorMsgs); // keep
																																		// label,
																																		// if
																																		// no
																																		// overwrite
																																		// is
																																		// selected
				}
			}

			// Failures for single documents are gathered per id instead of stopping the loop, and
			// all are returned in one view.
			if (!documentErrorMsgs.isEmpty()) {
				return this.createRetentionManagementView(webSession, documentErrorMsgs);
			} else {
				return new RetentionManagementView();
			}
		} catch (RuntimeException | EvitaWebException ex) {
			log.error("Exception created in service", ex);
			ExceptionHandler.throwRPCException(webSession, ex);
		}

		return new RetentionManagementView();
	}

	/**
	 * 
	 * @param documentId
	 *            id of the document
	 * @param cubeSession
	 *            id of the cube session
	 * @param tabSessionName
	 *            name of the tab session
	 */
	@Override
	public String revokeCheckout(String documentId, String cubeSession, String tabSessionName) throws RPCException {
		WebSession webSession = this.getWebSession(cubeSession);
		String resultDocId = "";
		try {
			ISession session = webSession.getDMSSession().getSession();
			IDocumentServer documentServer = webSession.getDMSSession().getDocumentServer();

			IDocument document = BluelineHelper.getDocument(webSession, tabSessionName, documentId);
			if (document == null)
				throw new EvitaWebException(webSession.getLocalization().getLocaleString("ERR_DOC_NOT_FOUND"));

			// Checks rights
			IArchiveClass aC = document.getArchiveClass();
			// Both the document right and the archive class right must be present; a document with
			// no archive class skips the check entirely.
			if (null != aC && (!document.hasRight(session, 1024L) || !documentServer.getSecurityManager().hasRight(session, aC, 1024L))) {
				throw new EvitaWebException(webSession.getLocalization().getLocaleString("ERR_NORIGHTS_OP"));
			}

			// Revoke checkout
			documentServer.revokeCheckoutDocument(session, document);
			// The unique key of the document is returned; if an exception is reported instead, the
			// empty string is never returned to the client since the handler throws.
			resultDocId = document.getDocumentID().getUniqueKey();

		} catch (RuntimeException | EvitaWebException ex) {
			log.error("Exception created in service", ex);
			ExceptionHandler.throwRPCException(webSession, ex);
		}

		return resultDocId;
	}

	@Override
	public void rollbackDocument(String documentId, String maskTabSession, String documentViewerTabSession, String tabSession, String subSession) throws RPCException {
		WebSession webSession = this.getWebSession(subSession);

		try {
			IDocument document;

			// find it in the upload file cache
			document = webSession.getCache().getUploadedFilesCache().getIDocument(maskTabSession);

			// try to find it in search result
			if (document == null) {
				// find it in the segregated checkout overview tab
				DocumentsOverviewTabCacheObject overviewCacheObject = DocumentsOverviewTabCacheObject.getDocumentsOverviewTabCacheObject(tabSession, webSession);
				// The overview tab takes priority; only when it has no cache object are the viewer
				// tab and then the mask tab looked up.
				if (overviewCacheObject == null) {
					// find it in the document viewer tab
					DocumentViewerTabCacheObject viewerCacheObject = DocumentViewerTabCacheObject.getDocumentViewerTabCacheObject(documentViewerTabSession, webSession);
					if (viewerCacheObject != null) {
						document = viewerCacheObject.getDocument();
					}
					if (document == null) {
						document = BluelineHelper.getDocument(webSession, maskTabSession, documentId);
					}
				} else {
					document = overviewCacheObject.getDocument(documentId);

				}
			}

			if (document != null) {
				// refresh document
				DocumentHelper.refreshDocumentAndMask(document, null, webSession);
			} else {
				log.error("Can not find the right document instance for docId('" + documentId + "'), maskTabSession('" + maskTabSession + "'), tabSession('" + tabSession
						+ "'), subSession('" + subSession + "')");
			}

		} catch (RuntimeException ex) {
			log.error("Exception created in service", ex);
			ExceptionHandler.throwRPCException(webSession, ex);
		}

	}

	@Override
	public void rollbackInformationObject(String documentId, String maskTabSession, String documentViewerTabSession, String tabSession, String subSession) throws RPCException {
		WebSession webSession = this.getWebSession(subSession);

		try {
			IInformationObject iObject = this.findInformationObject(documentId, maskTabSession, documentViewerTabSession, tabSession, webSession);
			if (iObject != null) {
				// Tasks and documents are reloaded, while folders are rolled back; other object
				// types are left unchanged.
				if (iObject instanceof ITask) {
					iObject.refresh();
				} else if (iObject instanceof IFolder) {
					((IFolder) iObject).rollback();
				} else if (iObject instanceof IDocument) {
					iObject.refresh();
				}
			} else {
				log.error("Can not find the right document instance for docId('" + documentId + "'), " + " maskTabSession('" + maskTabSession + "'), " + " tabSession('" + tabSession
						+ "'), " + " subSession('" + subSession + "')");
			}
		} catch (RuntimeException ex) {
			if (ExceptionHandler.isStaleObjectException(ex)) {
				log.error("Exception created in service", ex);
				// Stale object errors get a fixed code 10 with a localized message so the client
				// can tell a concurrent change from other failures.
				throw new RPCException(10,
						(webSession.getLocalization().getLocaleString("ERR_STALE_OBJECT_EXCEPTION_MESSAGE")));
			} else {
				log.error("Exception created in service", ex);
				ExceptionHandler.throwRPCException(webSession, ex);
			}
		}
	}

	@Override
	public SaveReturnObject saveInformationObject(String documentId, String maskTabSession, String documentViewerTabSession, String tabSession, String subSession) throws RPCException {
		WebSession webSession = this.getWebSession(subSession);

		try {
			SaveReturnObject result = new SaveReturnObject();
			IInformationObject iObject = this.findInformationObject(documentId, maskTabSession, documentViewerTabSession, tabSession, webSession);
			if (iObject == null) {
				log.error("Can not find the right document instance for docId('" + documentId + "'), " + " maskTabSession('" + maskTabSession + "'), " + " tabSession('" + tabSession
						+ "'), " + " subSession('" + subSession + "')");
			} else {
				if (iObject instanceof ITask) {
					((ITask) iObject).commit();
				} else if (iObject instanceof IFolder) {
					((IFolder) iObject).commit();
				} else if (iObject instanceof IDocument) {
					IDocument iDocument = (IDocument) iObject;
					DocumentViewerTabCacheObject viewerCacheObject = null;

					if (documentViewerTabSession != null && !(documentViewerTabSession.isEmpty())) {
						viewerCacheObject = DocumentViewerTabCacheObject.getDocumentViewerTabCacheObject(documentViewerTabSession, webSession);
					}

					// execute scripting
					if (viewerCacheObject != null && viewerCacheObject.getDocumentScripting() != null) {
						IBasicAction action = viewerCacheObject.getDocumentScripting().onCommit(null);
						if (action != null) {
							result.setScriptingActionView(CubeHelper
									.getScriptingActionView(webSession, documentViewerTabSession, viewerCacheObject.getDocumentScripting(), action, null));
						}
						// The stop check runs even when the action is null; the commit goes ahead
						// in that case.
						if (ScriptingHelper.isStopFurtherAction(action)) {
							return result;
						}
					}
					iDocument.commit();
					// The dirty flag is read after the commit so the client sees whether unsaved
					// changes remain.
					result.setDirty(iDocument.isDirty());
					// execute scripting
					if (viewerCacheObject != null && viewerCacheObject.getDocumentScripting() != null) {
						// Post commit scripting may replace the action view set before the commit.
						IBasicAction action = viewerCacheObject.getDocumentScripting().onCommitted();
						if (action != null) {
							result.setScriptingActionView(CubeHelper
									.getScriptingActionView(webSession, documentViewerTabSession, viewerCacheObject.getDocumentScripting(), action, null));
						}
						if (ScriptingHelper.isStopFurtherAction(action)) {
							return result;
						}
					}
					return result;
				}
			}
			// Null is returned when no object is found, and for tasks and folders after their
			// commit.
			return null;
		} catch (RuntimeException | EvitaWebException ex) {
			if (ExceptionHandler.isStaleObjectException(ex)) {
				log.error("Exception created in service", ex);
				throw new RPCException(10,
						(webSession.getLocalization().getLocaleString("ERR_STALE_OBJECT_EXCEPTION_MESSAGE")));
			} else {
				log.error("Exception created in service", ex);
				ExceptionHandler.throwRPCException(webSession, ex);
			}
		}

		return null;
	}

	@Override
	public SearchView search(ClientFavorite clientFavorite, String cubeSession, String tabSessionName) throws RPCException {

		WebSession webSession = this.getWebSession(cubeSession);
		try {
			Favorite favorite;
			if (clientFavorite instanceof MyProjectsTransferObject) {
				favorite = MyProjectsHelper.mapClientToServerObject(webSession, (MyProjectsTransferObject) clientFavorite);
			} else {
				// Any favorite already stored for this tab is replaced by the one sent by the
				// client; project favorites are mapped without being stored in the tab.
				if (webSession.getFavorite(tabSessionName) != null) {
					webSession.deleteFavorite(tabSessionName);
				}
				favorite = FavoriteHelper.makeServerFavorite(webSession, clientFavorite);
				webSession.addFavorite(tabSessionName, favorite);
				// Only most-recently-used favorites are also written to the database.
				if (favorite.isMRUListEntry()) {
					FavoriteHelper.updateFavoriteInDB(webSession, favorite, true);
				}
			}

			DocumentListSessionObject observer = (DocumentListSessionObject) webSession.getDMSSession().getSearchTabCacheObject(tabSessionName);
			if (observer != null) {
				observer.setStartTime(System.currentTimeMillis());
			}
			CubeResultComponent resultComponent = this.search(favorite, webSession, tabSessionName);
			SearchView result = new SearchView();

			result.setBreadCrumbActive(resultComponent.isShowBreadCrumb());

			String[] dbIds = favorite.getResultListSettings().getDatabaseIds();
			result.setFindSimilarDocuments(BluelineHelper.canFindSimilarDocuments(webSession, dbIds));
			result.setResultType(BluelineHelper.getResultType(webSession, resultComponent.getResultDlg(), dbIds));

			result.setResultDialogInfo(DMSServiceImpl.createResultDialogInfo(resultComponent.getResultDlg()));
			return result;
		} catch (RuntimeException | EvitaWebException ex) {
			log.error("Exception created in service", ex);
			ExceptionHandler.throwRPCException(webSession, ex);
		}

		return null;
	}

	@Override
	public long getTotalHitCount(ClientFavorite clientFavorite, String cubeSessionId, String tabSessionName) throws RPCException {
		WebSession webSession = this.getWebSession(cubeSessionId);
		try {
			// The favorite is built for the count only and not stored in the session; every
			// exception, checked or not, is wrapped in an RPCException.
			Favorite favorite = FavoriteHelper.makeServerFavorite(webSession, clientFavorite);
			CubeResultComponent resultComponent = this.search(favorite, webSession, tabSessionName);

			return resultComponent.getHitsList().getTotalHits();

		} catch (Exception ex) {
			log.error("Exception created in service", ex);
			throw new RPCException(ex);
		}
	}

	private CubeResultComponent search(Favorite favorite, WebSession webSession, String tabSessionName) throws EvitaWebException {
		CubeResultComponent resultComponent = new CubeResultComponent();

		resultComponent.setTabSessionName(tabSessionName);
		resultComponent.setSearchComponent(null);
		resultComponent.setWebSession(webSession);
		resultComponent.setFavorite(favorite);
		// Favorite type value 5 marks a retention search.
		resultComponent.setSearchRetention(ClientFavorite.TYPE_DMS_RETENTIONSEARCHRESULT == favorite.getType().getValue());
		// Sedna servers at version 3.1 or higher limit the search to root tasks.
		resultComponent.setSearchRootTaskOnly(webSession.getDMSSession().getCubeSednaServerInfo().isVersion03_01OrHigher());

		resultComponent.setHttpRequest(this.getThreadLocalRequest());
		resultComponent.initialize();

		return resultComponent;
	}
	
	@Override
	public SearchView search(SettingsView settings, Map<String, String> maskeControls, String sessionKey, String tabSessionKey) throws RPCException {
		SearchView result = new SearchView();
		WebSession session = getWebSession(sessionKey);
		SearchScripting scripting = null;
		
		try {
			DocumentListSessionObject sessionObject = (DocumentListSessionObject)session.getDMSSession().getSearchTabCacheObject(tabSessionKey);
			sessionObject.setStartTime(System.currentTimeMillis());
			
			Toolbar searchRibbon = sessionObject.getHitlistTollbar();
			
			// A per-request copy of the hitlist toolbar, so scripting changes to the ribbon for
			// this search do not alter the cached toolbar in the tab session object.
			Toolbar individualToolbar = new Toolbar(searchRibbon);
			
			SearchComponent mask = (SearchComponent)session.getMaskById(tabSessionKey);
			if (mask.getScripting() instanceof SearchScripting) {
				scripting = (SearchScripting)mask.getScripting();
				scripting.setRibbon(individualToolbar);
			}
			mask.setHttpRequest(getThreadLocalRequest());
			
			mask.setCanThisComponentAlsoGeneratePropsals(false);
			
			// Submitted values are stored before the flag is cleared and scripting runs, so
			// onSubmit scripting and validation see the new values; validation failures leave the
			// method through the QueryValidationException branch.
			mask.store(new Hashtable<String, String>(maskeControls));
			mask.setSubmitted(false);
			mask.updateSettings(settings);
			mask.scriptOnSubmit();
			mask.validate();
			
			// The mask counts as submitted only after validation passed; a failed validation
			// leaves it unsubmitted.
			mask.setSubmitted(true);
			
			CubeResultComponent resultComponent = new CubeResultComponent();
			// Marks this request as the first search, read later by the result component during
			// initialize.
			getThreadLocalRequest().setAttribute("firstsearch", "true");
			resultComponent.setTabSessionName(tabSessionKey);
			resultComponent.setSearchComponent(mask);
			resultComponent.setWebSession(session);
			resultComponent.setHttpRequest(getThreadLocalRequest());
			resultComponent.setHitLimit(settings.getHitLimit());
			resultComponent.setSearchAllVersions(settings.isSearchAllVersions());
			resultComponent.setSearchRootTaskOnly(settings.isRootTaskSearchOnly());
			
			// Searches started from a search selector control get the parent mask's scripting
			// attached, so picking a hit can write back into the originating control.
			if (settings instanceof SelectorControlSettingsView) {
				SelectorControlSettingsView selectorSettings = (SelectorControlSettingsView)settings;
				SearchSelectorHelper.attachSearchControlScripting(resultComponent, selectorSettings.getParentMaskTabSession(), 
						selectorSettings.getParentOriginatorControlId(), session);
			}
			
			resultComponent.initialize();
			
			String userId = session.getUserPreferences().getUserId();
			PreferencesDBManager prefs = session.getEvitaWebSession().getPreferencesDBManager();
			// The saved layout is only loaded when a preferences database is configured; otherwise
			// the view keeps its default layout.
			if (prefs != null && prefs.getSqlHelper() != null) {
				// Without a result dialog the layout is looked up with an empty control id.
				String resultControlId = resultComponent.getResultDlg() != null ? resultComponent.getResultDlg().getID() : "";	
				result.setLayoutObject(prefs.getSqlHelper().selectLayout(userId, mask.getId(), 1, resultControlId, false));
			}
			
			// Runs even when no layout was loaded, passing whatever layout object the result view
			// holds.
			FavoriteHelper.addResultList2MRUList(session, tabSessionKey, result.getLayoutObject());
			
			// set find similar documents feature
			result.setFindSimilarDocuments(BluelineHelper.canFindSimilarDocuments(session, mask.getDatabaseIDs()));
			// set assa search features
			result.setAssaSearch(resultComponent.isAssa());
			// set bread crumb settings
			result.setBreadCrumbActive(resultComponent.isShowBreadCrumb());
			result.getSettings().setResultSetTruncated(resultComponent.isResultSetTruncated());
			result.setResultType(BluelineHelper.getResultType(session, resultComponent.getResultDlg(), mask.getDatabaseIDs()));
			result.setResultDialogInfo(createResultDialogInfo(resultComponent.getResultDlg()));
			
			if (scripting != null) {
				result.setPostSearchAction(
						CubeHelper.getScriptingActionObject(session, tabSessionKey, scripting, scripting.onSearchExecuted()));
				result.setHasScripting(true);
			}
			
			// put ribbon state into searchview
			result.getRibbonState().setCustomGroups(EvitaWebObjects.getRibbonState(scripting, individualToolbar));
			
			result.setCharacterizingWords(mask.getCharacterizingWords());
			
			result.setControlsTransferObject(CubeControlGenerator.createCubeControlsFromevITAWebControls(tabSessionKey, mask, true));
			
			if (scripting != null) {
				// take updated mask state from scripting
				result.setUpdateMask(scripting.getUpdateMaskState());
			}
			
		} catch (QueryValidationException e) {
			log.error("Exception created in service", e);
			MaskValidator.mapValidationError(e, result.getErrors());
		} catch (RuntimeException | EvitaWebException | SQLException e) {
			log.error("Exception created in service", e);
			RPCException rpcException = ExceptionHandler.generateRPCException(session, e);
			result.getErrors().getExceptions().add(rpcException);
		}
		
		return result;
	}
	
	@Override
	public ControlsTransferObject getValuesForMaskControls(String informationObjectId, int sourceControlId, String sessionKey,
			String sourceTabSessionKey, String resultTabSessionKey) throws RPCException {
		WebSession session = getWebSession(sessionKey);
		IInformationObject sourceInfoObject = BluelineHelper.getInformationObject(session, resultTabSessionKey, informationObjectId, DragItemType.UNDEFINED.getValue());
		Mask sourceMask = (Mask)session.getMaskById(sourceTabSessionKey);
		// The cast assumes the control at sourceControlId is a SearchSelector; any other control
		// type throws ClassCastException outside the try block.
		SearchSelector sourceControl = (SearchSelector) sourceMask.getControls().get(sourceControlId);
		try {
			return SearchSelectorHelper.getValuesForSourceMaskControls(sourceInfoObject, sourceControl, sourceMask, sourceTabSessionKey, session);
		} catch (EvitaWebException e) {
			log.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(session, e);
		}
		// Reached only if throwRPCException returns without throwing.
		return null;
	}
	
	@Override
	public ControlsTransferObject getResetValuesForMaskControls(int sourceControlId, String sessionKey,
			String sourceTabSessionKey, String sessionName) throws RPCException {
		WebSession session = getWebSession(sessionKey);
		Mask sourceMask = (Mask)session.getMaskById(sourceTabSessionKey);
		SearchSelector sourceControl = (SearchSelector) sourceMask.getControls().get(sourceControlId);
		try {
			return SearchSelectorHelper.getResetValuesForSourceMaskControls(sourceControl, sourceMask, sourceTabSessionKey);
		} catch (EvitaWebException e) {
			log.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(session, e);
		}
		return null;
	}
	
	@Override
	public MappedSearchView searchFromControlMapping(int sourceControlId, Map<String, String> values, String sessionKey, String sourceTabSessionKey,
			String sessionName) throws RPCException {
		WebSession session = getWebSession(sessionKey);
		MappedSearchView result = null;
		
		try {
			Mask sourceMask = (Mask)session.getMaskById(sourceTabSessionKey);
			SearchSelector sourceControl = (SearchSelector) sourceMask.getControls().get(sourceControlId);
			// Full search selectors return a search mask for the client to open; quick search
			// selectors run the search on the server and return the hits directly.
			if (sourceControl instanceof ISearchSelectionControl) {
				result = new MappedSearchView();
				SearchMaskObject searchMask = SearchSelectorHelper.getSearchSelectorMaskObject(sourceControl, session);
				result.setSearchMaskObject(searchMask);
				String title = searchMask.getDisplayName();
				// A search mask with no display name falls back to the localized "choose document"
				// title.
				if (title == null || title.isEmpty()) {
					result.setTitle(session.getLocalization().getLocaleString("TXT_CHOOSE_DOCUMENT"));
				} else {
					result.setTitle(title);
				}
			} else if (sourceControl instanceof IQuickSearchSelectionControl) {
				IQuickSearchSelectionControl quickSearchControl = (IQuickSearchSelectionControl)sourceControl;
				result = SearchSelectorHelper.getQuickSearchSelectorResultView(quickSearchControl, values, sourceTabSessionKey, sessionName, 
						sourceMask, session, getThreadLocalRequest());
				result.setTitle(session.getLocalization().getLocaleString("TXT_CHOOSE_DOCUMENT"));
			}
		} catch (RuntimeException | EvitaWebException e) {
			log.error("Exception created in service", e);
			throw ExceptionHandler.generateRPCException(session, e);
		}
		// Null when the control is neither kind of selector.
		return result;
	}
	
	@Override
	public void sendMail(CrossVector<String> documentIds, int representationId, MailDialogInfos dialogInfos, String tabSessionName, String sessionKey) throws RPCException {
		WebSession session = getWebSession(sessionKey);
		try {
			String fromSender = session.getEvitaWebSession().getMailAddress(session.getDMSSession().getSession());
			List<IDocument> documents = new LinkedList<IDocument>();
			IDocument document;
			// Each hit id is loaded as a document from the given database before global scripting
			// or mail building runs.
			for (int i=0; i < documentIds.size(); i++) {
				document = BluelineHelper.getDocument(session, tabSessionName, documentIds.get(i));
				documents.add(document);
			}
			
			GlobalScripting scripting = session.getGlobalScripting();
			if (scripting != null) {
				SendDocumentDialog sendDocumentDlg = MailHelper.mappingMailDialogInfosToSendDocumentDialog(dialogInfos, session);
				// Scripting may edit the dialog values, so receivers, subject and text are mapped
				// back and read only after this call.
				scripting.onSendDocument(documents, sendDocumentDlg);
				dialogInfos = MailHelper.mappingSendDocumentDialogToMailDialogInfos(dialogInfos, sendDocumentDlg, session);
			}
			
			List receivers = MailHelper.mapToMailAdress(dialogInfos.getReceivers(), session);
			List ccReceivers = MailHelper.mapToMailAdress(dialogInfos.getCcReceivers(), session);
			List bccReceivers = MailHelper.mapToMailAdress(dialogInfos.getBccReceivers(), session);
			
			String valid = MailHelper.validateMail(fromSender, receivers, ccReceivers, bccReceivers, session.getLocalization());
			
			// A non-empty validation message means the sender or receivers are invalid; it is
			// raised as an error and no mail is sent.
			if (!valid.isEmpty()) {
				throw new EvitaWebException(valid);
			}
			
			// Null text and subject become empty strings, so the mail builder never receives null.
			if (dialogInfos.getMailText() == null) {
				dialogInfos.setMailText("");
			}
			
			if (dialogInfos.getSubject() == null) {
				dialogInfos.setSubject("");
			}
			
			MailHelper.makeAndSendMail(session, documents, representationId, fromSender, receivers, ccReceivers, bccReceivers, dialogInfos.getSubject(), 
					dialogInfos.getMailText(), tabSessionName);
		} catch (RuntimeException | EvitaWebException | CryptoException e) {
			log.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(session, e);
		}
	}
	
	@Override
	public SendListAsReferenceTransferObject sendResultListAsReference(Map<String, String> maskValues, String maskSessionId, String sessionKey, Map<String, String> resultValues) throws RPCException {
		WebSession session = getWebSession(sessionKey);
		SendListAsReferenceTransferObject result = new SendListAsReferenceTransferObject();
		try {
			SendMailWithUrl sendMailWithUrl = new SendMailWithUrl();
			
			Component component = session.getMaskById(maskSessionId);
			
			// map search mask values to send mail with url object
			if (component instanceof SearchComponent) {
				SearchComponent searchMask = (SearchComponent)component;
				// Without mask values, parameters come from result values, limited to names of
				// fields on the search mask. Otherwise mask values are used, and maskValues must
				// not be null there.
				if (maskValues == null && resultValues != null) {
					List fields = searchMask.getFields();
					Set<String> valueKeys = resultValues.keySet();
					for (IControl field : (List<IControl>) fields) {
						String fieldName = field.getName();
						if (valueKeys.contains(fieldName)) {
							sendMailWithUrl.getUrlParameter().put(fieldName, resultValues.get(fieldName));
						}
					}
				} else {
					Set<Map.Entry<String, String>> entrySet = maskValues.entrySet();
					for (Map.Entry<String, String> entry : entrySet) {
						String value = entry.getValue();
						// Empty values, tab controls and controls without a name are left out of
						// the link.
						if (value == null || "".equals(value)) {
							continue;
						}
						String controlId = entry.getKey();
						IControl control = searchMask.getFieldByHtmlId(controlId);
						if (control instanceof TabbedDlgControl) {
							continue;
						}
						String key = control.getName();
						if (key == null || "".equals(key)) {
							continue;
						}
						// Multi-value fields arrive as a JSON array, for example ["a","b"], and
						// are joined into one string with StringHelper.join.
						if (control instanceof MultiValueEdit) {
							JSONArray array = new JSONArray(value);
							List<String> list = new ArrayList<String>();
							for (int i=0; i<array.length(); i++) {
								list.add(array.getString(i));
							}
							value = StringHelper.join(list);
						}
						sendMailWithUrl.getUrlParameter().put(key, value);
					}
				}
				sendMailWithUrl.getUrlParameter().put("id", component.getId());
				// Dates are written as yyyyMMdd, for example 20240131. An open range end is sent
				// as "0" instead.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
				if (searchMask.isStartRangeOpen()) {
					sendMailWithUrl.getUrlParameter().put("dateFrom", "0");
				} else {
					String str = sdf.format(searchMask.getDateFrom());
					sendMailWithUrl.getUrlParameter().put("dateFrom", str);
				}
				if (searchMask.isEndRangeOpen()) {
					sendMailWithUrl.getUrlParameter().put("dateTo", "0");
				} else {
					String str2 = sdf.format(searchMask.getDateTo());
					sendMailWithUrl.getUrlParameter().put("dateTo", str2);
				}
			}
			
			// call onSendSearchLink for info object
			if (session.getGlobalScripting() != null) {
				session.getGlobalScripting().onSendSearchLink(sendMailWithUrl);
			}
			
			// get parameter string
			String parameters = "";
			// With encoding on, the raw parameter string is Base64 encoded, then encoded again by
			// EvitaWebHelper, and sent as the single parameter "code=...". Otherwise the
			// parameters are sent as a readable string.
			if (sendMailWithUrl.isEncodingEnabled()) {
				parameters = Base64.getEncoder().encodeToString(sendMailWithUrl.getParametersAsString(false).getBytes());
				parameters = EvitaWebHelper.encode(parameters);
				parameters = "code=" + parameters;
			} else {
				parameters = sendMailWithUrl.getParametersAsString(true);
			}
			
			result.setSubject(sendMailWithUrl.getSubject());
			result.setUrlQueryString(parameters);
			
		} catch (RuntimeException | EvitaWebException | JSONException e) {
			log.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(session, e);
		}
		return result;
	}
	
	@Override
	public List<DocumentTemplate> getAvailableDocumentTemplateForClass(String sessionKey, String archiveSessionName, String classSessionName) throws RPCException {
		WebSession session = getWebSession(sessionKey);
		List<DocumentTemplate> templateList = new ArrayList<DocumentTemplate>();
		try {
			Mask mask = (Mask)session.getMaskById(classSessionName);
			if (mask != null) {
				ArchiveGlobalObject go = ArchiveGlobalObject.getArchiveObjectFromSession(archiveSessionName, session);
				if (go != null && go.getSourceContext() != null && mask instanceof ArchiveComponent) {
					List<?> docs = go.getArchive().getArchiveMasks().getArchiveComponent().getArchiveDescription().getAvailableDocumentTemplates();
					for (Object docObj : docs) {
						IDocumentTemplate doc = (IDocumentTemplate)docObj;
						// we have to check if we are allowed to create documents from this template
						Boolean templateAllowanceInfo = session.getAllowedDocumentTemplates().get(doc.getGUID());
						if (templateAllowanceInfo == null || !templateAllowanceInfo.booleanValue()) {
							if (log.isDebugEnabled()) {
								log.debug("Template guid[" + doc.getGUID() + "] name[" + doc.getName() +"] not allowed");
							}
							continue;
						}
						DocumentTemplate documentTemplate = new DocumentTemplate();
						documentTemplate.setDisplayName(doc.getDisplayString(session.getDMSSession().getSession()));
						documentTemplate.setGuid(doc.getGUID());
						templateList.add(documentTemplate);
					}
					// Sorted by name so the client list order is stable.
					Collections.sort(templateList, EvitaWebObjects.getNameComparableClassComparator());
				}
			}
		} catch (RuntimeException e) {
			log.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(session, e);
		}
		return templateList;
	}
	
	@Override
	public void setSelectedDocumentClass(String sessionKey, String archiveSessionId, String classSessionName, String viewerSessionName)
			throws RPCException {
		WebSession session = getWebSession(sessionKey);
		try {
			Mask mask = (Mask)session.getMaskById(classSessionName);
			if (mask != null) {
				ArchiveGlobalObject go = ArchiveGlobalObject.getArchiveObjectFromSession(archiveSessionId, session);
				// Applies only when the mask is an archive class mask and the archive object has a
				// source context; otherwise nothing changes.
				if (go != null && go.getSourceContext() != null && mask instanceof ArchiveComponent) {
					// set selected classId to context
					go.getSourceContext().setDocumentClass(((ArchiveComponent)mask).getArchiveClass());
					String classId = ((ArchiveComponent)mask).getArchiveClass().getID();
					// set classId as current id to masks
					go.getArchive().getArchiveMasks().setCurrentMaskId(classId);
					// set classId as current id to CubeFilingEnvironment
					go.getCubeFilingEnvironment().setSelectedDocumentClass(classId);
					// get the first file and set the descriptor values
					UploadInfo file = go.getArchive().getArchiveDocuments().getFirstFileObject();
					// get fileUploadProperties from description object
					IFileUploadProperties fileUploadProperties = go.getArchive().getArchiveMasks().getArchiveComponent()
							.getArchiveDescription().getFileUploadProperties();
					
					// get viewerSessionObject if exists
					ViewerSessionObject viewerSessionObject = null;
					if (viewerSessionName != null) {
						viewerSessionObject = ViewerSessionObjects.getSessionObject(viewerSessionName, getThreadLocalRequest());
						if (viewerSessionObject != null) {
							// get first file object if viewer is active
							IDocument document = viewerSessionObject.getDocument();
							// if own representation is active, get first part of active representation and get UploadInfo from cache map
							if (document.getDefaultRepresentation() != -1) {
								IRepresentation activeRepresentation = document.getRepresentation(document.getDefaultRepresentation());
								if (activeRepresentation.getPartDocumentCount() > 0) {
									IDocumentPart part0 = activeRepresentation.getPartDocument(0);
									file = viewerSessionObject.getUploadInfos().get(part0);
								}
							}
							// set fileUploadProperties object
							viewerSessionObject.setFileUploadProperties(fileUploadProperties);
						}
					}
					
					// Descriptor values are mapped from the file only when one was found; without
					// a file only the class selection is updated.
					if (file != null) {
						// get descriptor values and set in upload info object
						DescriptorMappingHelper.mapDescriptor(fileUploadProperties,
								UploadHelper.getFileFromUploadedFileName(file.getFileName(), archiveSessionId, session), file,
								archiveSessionId, session, viewerSessionObject);
					}
				}
			}
		} catch (RuntimeException | EvitaWebException e) {
			log.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(session, e);
		}
		
		
	}
	
	/**
	 * Stores and validates the submitted values of the edit content dialog.
	 * 
	 * @param sessionKey
	 * Needed to access the session.
	 * @param editContentObject
	 * The EditContent transfer-object.
	 * 
	 * @throws RPCException
	 * Whenever data couldn't fetch, don't expect a result from this method.
	 * 
	 * @return
	 * The modified(!) EditContentObject.
	 */
	@Override
	public EditContentObject submitEditContent(String sessionKey, EditContentObject editContentObject) throws RPCException {
		WebSession session = getWebSession(sessionKey);
		
		try {
			EditContentComponent component = EditContentComponent.getCompontent(session, editContentObject.getTabSession());
			// The viewer session object is attached before store, so the component works with the
			// document shown in the HTML5 viewer.
			if (editContentObject.isShowHtml5Viewer()) {
				component.setViewerSessionObject(ViewerSessionObjects.getSessionObject(editContentObject.getHtml5Ticket(), getThreadLocalRequest()));
			}
			IDocument document = component.getDocument();
			
			component.store(new Hashtable<String, String>(editContentObject.getSubmitValues()));
			component.validate();
			
			// Returns the checked-out state after storing, so the client sees the document as it
			// is after the edit.
			editContentObject.setCheckedOutDocument(getLatestCheckedOutStateImpl(editContentObject.getTabSession(), true, session, document, true, component));
			
		} catch (QueryValidationException e) {
			log.error("submitEditContent", e);
			MaskValidator.mapValidationError(e, editContentObject.getMaskValidationErrors());
		} catch (RuntimeException | EvitaWebException e) {
			log.error("getEditContentObject", e);
			ExceptionHandler.throwRPCException(session, e);
		}
		
		return editContentObject;
	}
	
	/**
	 * Delete the rating at Temp.
	 * 
	 * @param documentId
	 * The id of the document the rating belongs to.
	 * @param ratingGuid
	 * The guid from the rating for identification.
	 * @param parentTabSession
	 * The parent tab session, used to find the document in the cache.
	 * @param tabSession
	 * The tab session, used to find the document in the cache.
	 * @param sessionKey
	 * The session-key is needed to manage the ratings.
	 * 
	 * @throws RPCException
	 * RPCException is thrown if the rating couldn't be deleted.
	 * 
	 * @return
	 * The modified RatingItem, or null if no information-object was found.
	 */
	@Override
	public RatingItem tempDeleteRating(String documentId, String ratingGuid, String parentTabSession, String tabSession,
		String sessionKey) throws RPCException {
		WebSession session = getWebSession(sessionKey);

		try {
			IInformationObject io =
				findInformationObjectForRatings(documentId, DragItemType.DOCUMENT.getValue(), parentTabSession, tabSession, session);

			// No matching information object gives a null result instead of an error.
			if (io == null) {
				return null;
			}

			return RatingsHelper.tempDeleteRating(io, ratingGuid, session);
		} catch (RuntimeException e) {
			log.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(session, e);
		}

		return null;
	}
	
	
	/**
	 * Update/Save the comment in Temp.
	 * 
	 * @param documentId
	 * The id of the document.
	 * @param parentTabSession
	 * Used to receive the document from cache.
	 * @param tabSession
	 * Used to receive the document from cache.
	 * @param sessionId
	 * The session-key.
	 * @param item
	 * The Comment-Item which should be updated or inserted.
	 * 
	 * @throws RPCException
	 * RPCException is thrown if the comment couldn't be saved.
	 * 
	 * @return
	 * The modified CommentItem.
	 */
	@Override
	public CommentItem tempSaveComment(String documentId, String parentTabSession, String tabSession, String sessionId,
		CommentItem item) throws RPCException {
		WebSession session = getWebSession(sessionId);

		try {
			// The comment is updated in the comment list of the cached document, so it is applied
			// in the session cache and not stored right away.
			return BluelineHelper.updateCommentItem(session,
					FeedEntryHelper.getDocumentFromCache(documentId, parentTabSession, tabSession, session).getCommentItems(), item);

		} catch (RuntimeException | EvitaWebException e) {
			log.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(session, e);
		}

		return null;
	}
	
	@Override
	public RatingItem tempSaveRating (java.lang.String objectID, java.lang.String parentTabID, java.lang.String tabID,
									  java.lang.String webSessionID, RatingItem ratingItem)
	throws RPCException
	{
		com.sytavia.cube.server.session.objects.WebSession webSession = getWebSession (webSessionID);
		try
		{
			// Ratings are always looked up as the DOCUMENT drag type. When no object is found, the
			// client's item is returned unchanged.
			IInformationObject obj = findInformationObjectForRatings (objectID, DragItemType.DOCUMENT.getValue (), parentTabID, tabID, webSession);
			if (obj == null)
				return ratingItem;
			return RatingsHelper.tempSaveRating (ratingItem, obj, webSession);
		}
		catch (RuntimeException ex)
		{
			log.error ("Exception created in service", ex);
			ExceptionHandler.throwRPCException (webSession, ex);
			return null;
		}
	}

	@Override
	public void undocheckout (String objectID, java.lang.String webSessionID, String tabID)
	throws RPCException
	{
		com.sytavia.cube.server.session.objects.WebSession webSession = getWebSession (webSessionID);
		undocheckout (webSession, tabID, objectID);
	}
	
	@Override
	public void unlockWikiPage (String objectId, java.lang.String webSessionID)
			throws RPCException
	{
		// "-1" and "$docid" are placeholder IDs with no stored document behind them, so there is
		// nothing to unlock.
		if("-1".equals(objectId) || "$docid".equals(objectId))
			return;
		com.sytavia.cube.server.session.objects.WebSession webSession = getWebSession (webSessionID);

		// Wiki page locking is only handled on Sedna sessions; the call does nothing on other
		// sessions.
		if (!webSession.getDMSSession ().isSedna ())
			return;
		try
		{
			com.sytavia.blueline.ISession session1 = webSession.getDMSSession ().getSession ();
	        IDocument document = webSession.getDoxisServer ().getDocumentServer ().getDocument4ID (objectId, webSession.getDMSSession ().getSession ());
	        if (document != null)
	        {
				// The cached wiki page is cleared only when the lock state is 1. Any other lock
				// state leaves the cache untouched.
				boolean lockedByCurrentUser = 1 == ((Session) session1).isLocked(document).getLockState();
				if(lockedByCurrentUser)
	        	{
	        		webSession.getCache().clearWikiPage(document);
	        	}
			}
		}
		catch (RuntimeException ex)
		{
			log.error ("Exception created in service", ex);
			ExceptionHandler.throwRPCException (webSession, ex);
		}
	}

	@Override
	public CommentItem updateComment (String objectID, java.lang.String parentTabID, String tabID, java.lang.String webSessionID,
			String commentID)
	throws RPCException
	{
		com.sytavia.cube.server.session.objects.WebSession webSession = getWebSession (webSessionID);
		try
		{
			return BluelineHelper.getUpdatedCommentItem (webSession,
					FeedEntryHelper.getDocumentFromCache (objectID, parentTabID, tabID, webSession).getCommentItems(), commentID);
		}
		catch (RuntimeException ex)
		{
			log.error ("Exception created in service", ex);
			ExceptionHandler.throwRPCException (webSession, ex);
			return null;
		}
	}
	
	@Override
	public DBRSTransferObject updateDBRSTransferObject(String controlName, String webSessionID, String maskID, DBRSTransferObject dbrsTransferObject) throws RPCException
	{
		WebSession webSession = getWebSession (webSessionID);
		try
		{
			Mask mask = (Mask)webSession.getMaskById(maskID);
			if(mask != null)
			{
				IControl control = findControl(controlName, mask);
				// Only DBRecordSelector controls are updated. In every other case the incoming
				// transfer object is returned as it came.
				if(control instanceof DBRecordSelector)
				{
					DBRecordSelector dbrs = (DBRecordSelector) control;
					dbrs.updateDBRSTransferObject(dbrsTransferObject, webSession);
				}
			}
		}
		catch(RuntimeException | EvitaWebException ex)
		{
			log.error ("Exception created in service", ex);
			ExceptionHandler.throwRPCException (webSession, ex);
		}
		return dbrsTransferObject;
	}

	@Override
	public void updateDocumentViewer(String webSessionID, String tabID, String documentDOXIS, String documentRepresentation) throws RPCException {
		WebSession webSession = getWebSession (webSessionID);
		try
		{
			// A null, empty, "-1" or "$docid" document ID leaves the viewer and its notification
			// list unchanged.
			if(documentDOXIS != null && !"".equals(documentDOXIS) && !"-1".equals(documentDOXIS) && !"$docid".equals(documentDOXIS))
			{
				DocumentViewerTabCacheObject cacheObject = DocumentViewerTabCacheObject.getDocumentViewerTabCacheObject(tabID, webSession);
				IDocument document = BluelineHelper.getDocument(webSession, null, documentDOXIS);
				// The document is stored only when a cache object exists for the tab, but the
				// tab's notification list is removed in either case.
				if(cacheObject != null)
					cacheObject.setDocument(document);

				webSession.getCache().removeNotificationList(tabID);
			}
		}
		catch(RuntimeException | EvitaWebException ex)
		{
			log.error ("Exception created in service", ex);
			ExceptionHandler.throwRPCException (webSession, ex);
		}
	}

	@Override
	public KeyChangeView updateKeyChange(java.util.Map<String, String> propertyValues, String webSessionID, String maskID, String tabID, boolean isHtml5Viewer) throws RPCException	{
		WebSession webSession = getWebSession (webSessionID);
		KeyChangeView keyChangeView = new KeyChangeView ();
		try
		{
			// The mask for this ID must already be cached as a CubeKeyChangeComponent. A missing
			// mask surfaces as a RuntimeException and is turned into an RPCException below.
			CubeKeyChangeComponent keyChangeComponentFromCache = (CubeKeyChangeComponent)webSession.getMaskById (maskID);
			IBasicAction scriptAction = null;
			DocumentViewerTabCacheObject cacheObject = null;
			if(tabID != null && !tabID.isEmpty())
				cacheObject = DocumentViewerTabCacheObject.getDocumentViewerTabCacheObject(tabID, webSession);
			keyChangeView.setIndexOnly(keyChangeComponentFromCache.isIndexOnly());
			keyChangeView.setReadOnly(keyChangeComponentFromCache.isReadonly());

			keyChangeComponentFromCache.setHtml5ViewerUsed(isHtml5Viewer);
			// Submitted values are copied into a Hashtable before store. A null key or value in
			// the map raises a NullPointerException here and ends the call through the exception
			// handler.
			keyChangeComponentFromCache.store(new java.util.Hashtable<String, String>(propertyValues));

			// Scripting runs in a fixed order: the mask's submit script, the document's onCommit,
			// then validate and save, then the mask's executed script, then the document's
			// onCommitted. Any of these can return a stop action, and the view is returned at that
			// point with the steps after it skipped. A stop before validate means nothing is
			// saved.
			scriptAction = keyChangeComponentFromCache.scriptOnSubmit();
			if(scriptAction != null)
				keyChangeView.setScriptAction(CubeHelper.getScriptingActionObject(webSession, maskID, keyChangeComponentFromCache.getScripting(), scriptAction));

			if(ScriptingHelper.isStopFurtherAction(scriptAction))
				return keyChangeView;

			if(cacheObject != null && cacheObject.getDocumentScripting() != null)
			{
				scriptAction = cacheObject.getDocumentScripting().onCommit(keyChangeComponentFromCache);
				if(scriptAction != null)
					keyChangeView.setScriptAction(CubeHelper.getScriptingActionObject(webSession, maskID, cacheObject.getDocumentScripting(), scriptAction));
				if(ScriptingHelper.isStopFurtherAction(scriptAction))
					return keyChangeView;
			}

			// Validation comes after both pre-commit scripts so script changes to the values are
			// validated too. A QueryValidationException is mapped into the view's errors rather
			// than thrown.
			keyChangeComponentFromCache.validate();
			// When a target document class is set, the class change and the key update happen
			// together. Otherwise only the keys are saved.
			if(keyChangeComponentFromCache.getTargetDocClass() != null)
				keyChangeComponentFromCache.changeDocClassAndUpdateKeys(webSession.getDMSSession().isSedna());
			else
				keyChangeComponentFromCache.saveDocument(webSession.getDMSSession().isSedna());

			 scriptAction = keyChangeComponentFromCache.scriptOnExecuted();

			// The controls are rebuilt after saving so the client gets the stored state, even when
			// a later script stops further actions.
			ControlsTransferObject cubeControls = CubeControlGenerator.createCubeControlsFromevITAWebControls(maskID, keyChangeComponentFromCache, true);
			keyChangeView.setControlsTransferObject(cubeControls);

			if(scriptAction != null)
			{
				keyChangeView.setScriptAction(CubeHelper.getScriptingActionObject(webSession, maskID, keyChangeComponentFromCache.getScripting(), scriptAction));
				if(ScriptingHelper.isStopFurtherAction(scriptAction))
					return keyChangeView;
			}

			if(cacheObject != null && cacheObject.getDocumentScripting() != null)
			{
				scriptAction = cacheObject.getDocumentScripting().onCommitted();
				if(scriptAction != null)
					keyChangeView.setScriptAction(CubeHelper.getScriptingActionObject(webSession, maskID, cacheObject.getDocumentScripting(), scriptAction));
				if(ScriptingHelper.isStopFurtherAction(scriptAction))
					return keyChangeView;
			}

			// Open viewer tabs and masks showing this document are refreshed only when no script
			// stopped the flow.
			updateDocumentTabTitleAndMask(webSession, keyChangeComponentFromCache.getDocument());
		}
		catch(QueryValidationException ex)
		{
			log.error ("Exception created in service", ex);
			MaskValidator.mapValidationError(ex, keyChangeView.getErrors());
		}
		catch(RuntimeException | EvitaWebException ex)
		{
			// A stale-object failure gets its own RPCException with code 10 and a localized
			// message, so the client can tell a concurrent change apart from other errors.
			if(ExceptionHandler.isStaleObjectException(ex))
			{
				log.error ("Exception created in service", ex);
				throw new RPCException(10, webSession.getLocalization().getLocaleString("ERR_STALE_OBJECT_EXCEPTION_MESSAGE"));
			}
			log.error ("Exception created in service", ex);
			ExceptionHandler.throwRPCException (webSession, ex);
		}

		return keyChangeView;
	}

	@Override
	public SettingsView updateSearchSettings(String webSessionID, String maskID, SettingsView settingsView) throws RPCException {
		WebSession webSession = getWebSession (webSessionID);
		Mask searchMask = null;
		try
		{
			searchMask = (Mask)webSession.getMaskById(maskID);
			if(searchMask != null && settingsView != null)
			{
				// A preset time filter first recomputes the date settings on a search component.
				// CUSTOM is skipped so that user-entered dates are kept.
				if(settingsView.isTimeFilterAction()  && !settingsView.getTimeFilter().equals(TimeFilterIntervalType.CUSTOM))
				{
					if(searchMask instanceof SearchComponent)
					{
						SearchComponent searchComponent = (SearchComponent)searchMask;
						searchComponent.updateDateSettingsOnTimeFilterAction(settingsView);
					}
				}

				searchMask.updateSettings(settingsView);
			}
			// Only search components return settings. Other masks, or a missing mask, give null.
			if(searchMask instanceof SearchComponent)
			{
				SearchComponent searchComponent = (SearchComponent)searchMask;
				if(settingsView != null  && settingsView.isSaveSearchSettings())
				{
					String searchDefinitionID = searchComponent.getId();
					String userID = webSession.getUserPreferences().getUserId();
					String currentRoleID = null;
					// Without a current role, the search definition is saved with a null role ID.
					if(webSession.getDMSSession().getSession().getCurrentRole() != null) {
						currentRoleID = webSession.getDMSSession().getSession().getCurrentRole().getID();
					}

					SQLHelper sqlHelper = webSession.getEvitaWebSession().getPreferencesDBManager().getSqlHelper();

					SearchDefinition searchDefinition = SearchDefinitionMapper.mapSettingsViewToSearchDefintion(searchDefinitionID, userID, currentRoleID, settingsView);
					sqlHelper.insertOrUpdateUserSearchDefinition(searchDefinition);
					searchComponent.setSearchDefinition(searchDefinition);
				}
				else if(settingsView != null  && settingsView.isTimeFilterAction())
					settingsView.setTimeFilterAction(false);
				return searchComponent.getSettingsView();
			}
		}
		catch(SQLException | RuntimeException ex)
		{
			log.error ("Exception created in service", ex);
			ExceptionHandler.throwRPCException (webSession, ex);
		}

		return null;
	}

	@Override
	public ControlsTransferObject updateServerControls(java.util.Map<String, String> propertyValues, String componentID, String controlID, String webSessionID) throws RPCException{
		WebSession webSession = getWebSession (webSessionID);
		ControlsTransferObject cubeControls = null;

		// The mask lookup is outside the try block, so a failed cast there is not passed to the
		// exception handler. An unknown component ID returns null.
		Mask mask = (Mask)webSession.getMaskById(componentID);
		try
		{
			if(mask != null)
			{
				mask.store(new java.util.Hashtable<String, String>(propertyValues));
				cubeControls = CubeControlGenerator.createCubeControlsFromevITAWebControls(componentID, mask, false);
				return cubeControls;
			}
		}
		catch(RuntimeException | EvitaWebException ex)
		{
			log.error ("Exception created in service", ex);
			ExceptionHandler.throwRPCException (webSession, ex);
		}
		return null;
	}

	@Override
	public ChangeDescriptorView updateSingleKey(String webSessionID, String tabID, String descriptorID, Map<String, String> propertyValues, CrossVector<String> documentIDs) throws RPCException {
		ChangeDescriptorView changeDescriptorView = new ChangeDescriptorView ();
		Errors errors = changeDescriptorView.getErrors();
		WebSession webSession = getWebSession (webSessionID);
		try
		{
			// The mask ID is the control ID and the landscape ID joined by an underscore, for
			// example "ctl" and "L1" give "ctl_L1". It must match the ID under which the
			// single-key dialog was cached.
			String maskID = tabID + "_" + descriptorID;
			SingleKeyDescriptorChange singleKeyDescriptorChangeComponent = (SingleKeyDescriptorChange)webSession.getMaskById(maskID);
			singleKeyDescriptorChangeComponent.store(new java.util.Hashtable<String, String>(propertyValues));
			if (webSession.getGlobalScripting() != null)
	        {
	        	IBasicAction action = webSession.getGlobalScripting().onDescriptorModifyDialogSubmitInResultList(
	        			singleKeyDescriptorChangeComponent.getInformationObjects(), singleKeyDescriptorChangeComponent.getControl());
	        	if(action != null)
	        	{
	        		changeDescriptorView.setScriptingActionView(CubeHelper.getScriptingActionView(webSession, tabID, webSession.getGlobalScripting(), action, null));
	        		if(ScriptingHelper.isStopFurtherAction(action))
	        			return changeDescriptorView;

	        	}
	        }

			// Only the first control that is not a Label is validated, and its errors replace the
			// view's error list. The loop breaks after that control.
			for(Control control : singleKeyDescriptorChangeComponent.getControlsAsList())
			{
				if(! (control instanceof Label))
				{
					errors = MaskValidator.validateControl (webSession, control, false);
					break;
				}
			}

			IBasicAction action = singleKeyDescriptorChangeComponent.modifyDescriptorValue(descriptorID);
			// The dialog mask is removed once the value is modified, and this happens before any
			// stop action is handled, so a stop still discards the dialog.
			webSession.removeMask(maskID);
			if(action != null)
			{
				changeDescriptorView.setScriptingActionView(CubeHelper.getScriptingActionView(webSession, tabID, webSession.getGlobalScripting(), action, null));
				if(ScriptingHelper.isStopFurtherAction(action))
					return changeDescriptorView;
			}

			// Only the first element of documentIDs is used to find which tab to refresh. An empty
			// vector throws, and the error is added to the view's errors instead of being thrown.
			IInformationObject object = BluelineHelper.getInformationObject(webSession, tabID, documentIDs.firstElement(), 0);
			if(object instanceof IFolder)
			{
				IFolder folder = (IFolder)object;
				CubeFolder cubeFolder = CubeFolder.findCubeFolder(webSession, folder);
				RecordsManagementServiceHelper.updateFolderTabTitleAndMask(webSession, cubeFolder);
			}
			else if(object instanceof ITask)
			{
				ITask task = (ITask)object;
				CubeTaskObject cubeTaskObject = CubeTaskObject.getTaskSessionObject(webSession, task.getID());
				BpmHelperForCSB.updateTaskTabTitleAndMask(webSession, cubeTaskObject);
			}
			else if(object instanceof IDocument)
			{
				updateDocumentTabTitleAndMask(webSession, object);
			}
		}
		catch(RuntimeException | EvitaWebException ex)
		{
			log.error ("Exception created in service", ex);
			// Unlike the other methods, failures here are returned in the view's errors list, not
			// thrown to the client.
			RPCException rpcEx = ExceptionHandler.generateRPCException(webSession, ex);
			errors.getExceptions().add(rpcEx);
		}

		return changeDescriptorView;
	}

	/**
	 * Sends a new tab title to every open document viewer tab that shows this object, then
	 * refreshes the masks bound to it. A null object does nothing.
	 */
	public void updateDocumentTabTitleAndMask(WebSession webSession, IInformationObject object) throws EvitaWebException {
		if(object == null)
			return;

		//search in all open tabs for the object
		for(Map.Entry entry : webSession.getCache ().getTabCache().entrySet()) {
			if(entry.getValue() instanceof DocumentViewerTabCacheObject){
				DocumentViewerTabCacheObject tabCache = ((DocumentViewerTabCacheObject)entry.getValue());
				if(tabCache.getDocument()!=null && tabCache.getDocument().equals(object)) {
					WebSocketHelper.sendUpdateTabTitleToClient((String) entry.getKey(), tabCache.getWebSession(), object.getID());
				}
			}
		}

		searchAndUpdateMasksForDocument(webSession, object);
	}

	/**
	 * Refreshes key-change and metadata-preview masks whose document equals the given object and
	 * pushes each one to its client over the websocket. The object must not be null.
	 */
	public void searchAndUpdateMasksForDocument(WebSession webSession, IInformationObject object) throws EvitaWebException {
		for(Map.Entry entry : webSession.getCache().getMasks().entrySet()) {
			Mask mask = (Mask) entry.getValue();
			if(mask instanceof CubeKeyChangeComponent){
				//UPDATE Masks with component update mask
				CubeKeyChangeComponent changeComponent = ((CubeKeyChangeComponent)mask);
				if(object.equals(changeComponent.getDocument())){
					changeComponent.updateMaskFromTempInformationObject(object, true);
					WebSocketHelper.sendUpdateMaskToClient(changeComponent.getTabSession(), changeComponent.getWebSession());
				}
			}
			else if(mask instanceof MaskForMetadataPreview){
				//UPDATE Masks with component update mask
				MaskForMetadataPreview changeComponent = ((MaskForMetadataPreview)mask);
				if(object.equals(changeComponent.getInfoObject())){
					changeComponent.updateMaskFromTempInformationObject(object, true);
					WebSocketHelper.sendUpdateMaskToClient(changeComponent.getTabSession(), changeComponent.getWebSession());
				}
			}
		}
	}

	@Override
	public PassWordChangeResult validatePassWords(String oldPassword, String newPassword, String confirmPassword, String sessionId) throws RPCException
	{
		WebSession webSession = getWebSession (sessionId);
		PassWordChangeResult result = new PassWordChangeResult();
		try{
			PasswordValidator validator = new com.sytavia.evITAWeb.PasswordValidator();
	        Intl l = webSession.getLocalization();
	        // The three passwords arrive encrypted for this session and must be decrypted with the
	        // same session ID before they are checked.
	        oldPassword = LoginServiceImpl.decryptPassword (oldPassword, sessionId);
	        newPassword = LoginServiceImpl.decryptPassword (newPassword, sessionId);
	        confirmPassword = LoginServiceImpl.decryptPassword (confirmPassword, sessionId);

	        String user = webSession.getUsername ();
	        String system = webSession.getPassword ();

	        validator.setUser (user);
	        validator.setTxtLogin (user);
	        validator.setPassword (system);
	        validator.setTxtOldPassword (oldPassword);
	        validator.setTxtNewPassword (newPassword);
	        validator.setTxtConfirmPassword (confirmPassword);
	        validator.setLocalisationObject (l);

	        boolean isValid = false;
	        com.sytavia.cubeHelper.client.objects.CrossVector errors = new com.sytavia.cubeHelper.client.objects.CrossVector<>();

	        List myErrors = validator.getErrors ();
	        // A null or empty error list from the built-in validator counts as valid. Only then
	        // does the optional password scripting get a chance to reject the new password.
	        if (myErrors == null || myErrors.isEmpty())
	        {
	        	isValid = true;

				 ScriptingConfig scriptingConfig = EvitaWebObjects.getScriptingConfig(getServletContext());
	        	 DoxisServer doxisServer = webSession.getDoxisServer();
				 if (scriptingConfig != null)
		         {
					 PasswordScripting passwordScripting = scriptingConfig.findPasswordScripting(doxisServer);
					 if (passwordScripting!= null)
			         {
						 // The script is given the connected server's user, system and current
						 // password as the old password, not the oldPassword value typed by the
						 // user.
						 passwordScripting.setUser(doxisServer.getUserName());
						 passwordScripting.setSystem(doxisServer.getSystem());
						 passwordScripting.setOldPassword(doxisServer.getPassword());
						 passwordScripting.setNewPassword(newPassword);
		        		try
		        		{
		        			passwordScripting.onValidate();
							isValid = true;
						}
		        		catch(PasswordValidationException er)
		        		{
		        			// A scripting rejection that carries no error list is thrown again and
		        			// ends up as an RPCException. One that carries a list is copied into
		        			// the result as not valid.
		        			myErrors = er.getErrors();
		        			if(myErrors == null)
		        				throw er;

		        			for(int i = 0; i < myErrors.size(); i ++)
		        			{
		        				Object el = myErrors.get(i);
		        				errors.add(el);
		        			}

		        			isValid = false;
		        		}
			         }
		         }
	        }
	        else
	        {
	        	for(int i = 0; i < myErrors.size(); i ++)
				{
					Object el = myErrors.get(i);
					errors.add(el);
				}
	        }

	        result.setValid(isValid);
	        result.setErrors(errors);
		}
		catch(RuntimeException | EvitaWebException | PasswordValidationException ex)
		{
			log.error ("Exception created in service", ex);
			ExceptionHandler.throwRPCException (webSession, ex);
		}

		return result;
	}

	private boolean canAddRepresentation(WebSession webSession, IDocument doc)
	{
		boolean hasRights = true;

		ISession session = webSession.getDMSSession ().getSession ();
		ISecurityManager smgr = webSession.getDMSSession ().getDocumentServer ().getSecurityManager ();
		boolean isCurrent = BluelineHelper.isCurrentVersionForDocument(webSession, doc);

		// Rights only hold when the document, its archive class and the session all exist and the
		// document is the current version; the security check then tests the single right mask
		// 262144 on the archive class. The short-circuit keeps hasRight from being called with a
		// null session or class.
		hasRights = doc != null && doc.getArchiveClass() != null
			    && session != null && isCurrent
			    && smgr.hasRight(session, doc.getArchiveClass(), 262144L);

		// On top of the rights check, the document's mutability must be 3, 4 or 5; any other value
		// refuses adding a representation even when the right is granted.
		hasRights = hasRights && (doc.getMutability() == 4 || doc.getMutability() == 5 || doc.getMutability() == 3);

		return hasRights;
	}

	/*
	 * param hitList - list holding search results
	 * param currentDocIds - ids of the documents to be sent to the client
	 * param callbackList - list used to send information about the found documents
	 * 
	 * Only documents are taken over: folders, wiki documents and documents the
	 * user may not view are skipped. The remaining documents whose ids are in
	 * currentDocIds are cached, added to the MRU list and described in the
	 * callback list, then their thumbnails are attached.
	 */
	private void convertHitList2Vector(WebSession webSession, String overviewTabId, List<String> currentDocIds,
			IDocumentHitList hitList, CrossVector<DocumentCallbackObject> callbackList) throws RPCException {
		IDocument[] docs;
		try {
			docs = hitList.getDocuments();
			// A null document array from the hit list leaves the callback list untouched, and no
			// error is raised.
			if (docs != null) {
				// will keep all documents added to the callback list
				List<IDocument> documents = new ArrayList<>();
				int hitListLength = docs.length;

				for (int i = 0; i < hitListLength; i++) {
					IDocument currentDoc = docs[i];
					if (currentDoc != null) {
						String currentDocId = currentDoc.getDocumentID().getID();
						// Folders, wiki documents and documents without view rights are left out
						// even when their id was requested, so the callback list can end up
						// shorter than currentDocIds.
						boolean copyTaskEntry = BluelineHelper.isFolder(currentDoc) || WikiUtil.isWikiDocument(webSession, currentDoc) || !BluelineHelper.hasInstanceRightsForViewing(webSession, currentDoc);
						if (!copyTaskEntry && currentDocIds.contains(currentDocId)) {
							// set doc to DocumentsOverviewTab cache for further usage
							DocumentsOverviewTabCacheObject documentsOverviewTabCacheObject = DocumentsOverviewTabCacheObject.setDocumentsOverviewTabCacheObject(
									overviewTabId, webSession);
							// The overview tab cache is optional. When it can't be obtained the
							// document is still sent to the client, but later lookups by
							// overviewTabId won't find it.
							if (documentsOverviewTabCacheObject != null) {
								documentsOverviewTabCacheObject.addDocument(currentDocId, currentDoc);
							}

							// add found doc to MRU
							FavoriteHelper.addDocument2MRUList(webSession, currentDoc);

							DocumentCallbackObject toAdd = new DocumentCallbackObject();
							toAdd.setDocId(currentDocId);
							toAdd.setUuid(currentDoc.getDocumentID().getUniqueKey());
							String currentDocDisplayName = DisplayNameHelper.getDisplayName(webSession, currentDoc);
							if (currentDocDisplayName == null || "".equals(currentDocDisplayName)) {
								IDocumentDisplay display = BluelineHelper.findInformationObjectDisplay(currentDoc,
										webSession);
								if (display != null) {
									currentDocDisplayName = display
											.getDisplayString(webSession.getDMSSession().getSession());
								}
								// Both the configured display name and the display string can be
								// null or empty, so the localized generic document text is the
								// last fallback. The client therefore never gets an empty name.
								if (currentDocDisplayName == null || "".equals(currentDocDisplayName)) {

									currentDocDisplayName = webSession.getLocalization()
											.getLocaleString("TXT_DOCUMENT");
								}
							}
							toAdd.setDisplayName(currentDocDisplayName);
							// picture path of the document is sent as its mime type
							toAdd.setMimeType(getPicturePath(currentDoc, true));

							int hitlistResourceState = HitlistResource
									.getStatusForUrl(OpenLinkHelper.getImageNameForDocument(currentDoc, webSession, false));
							// -1 from getStatusForUrl means no status is known for the document's
							// image name, so the directory state of the document is used instead.
							if (hitlistResourceState == -1) {
								hitlistResourceState = BluelineHelper.getDirectoryState(currentDoc);
							}
							toAdd.setHitlistResourceState(hitlistResourceState);

							callbackList.add(toAdd);
							documents.add(currentDoc);
							// Stops scanning once every requested id has a callback entry. This
							// assumes callbackList starts empty and each requested id is matched
							// at most once; if the list arrives with entries, or the hit list
							// repeats a document, the loop can stop early or miss requested
							// documents.
							if (currentDocIds.size() == callbackList.size()) {
								break;
							}
						}
					}
				}

				// Thumbnails are fetched in one call for all accepted documents, after the loop,
				// rather than one call per document. Entries missing from the returned map simply
				// keep no thumbnail URL.
				if (callbackList != null && !callbackList.isEmpty() && !documents.isEmpty()) {
					DoxisServer server = webSession.getDoxisServer();
					if (server != null) {
						Map<String, String> picturePaths = ThumbnailsHelper.getThumbnailsUrlList(server, documents);
						if (picturePaths != null && !picturePaths.isEmpty()) {
							for (DocumentCallbackObject singleDocumentInfo : callbackList) {
								if (picturePaths.containsKey(singleDocumentInfo.getDocId())) {
									// The map values are inserted as-is after a PNG data URI
									// prefix, so they must already be base64-encoded image bytes.
									String imagePath = "data:image/png;base64," + picturePaths.get(singleDocumentInfo.getDocId());
									singleDocumentInfo.setThumbnailUrl(imagePath);
								}
							}
						}
					}
				}

			}
		} catch (RuntimeException | EvitaWebException e) {
			log.error("Exception created in service", e);
			// Runtime and evitaWeb failures are logged here and then handed to ExceptionHandler,
			// which decides what reaches the client as an RPCException.
			ExceptionHandler.throwRPCException(webSession, e);
		}
	}

	/**
	 * Every descriptor of the original is added to the new document with its string values,
	 * keeping the original order. Descriptors the new document already has are not removed first.
	 */
	private void copyDescriptors(IDocument originalDocument, ISerClassFactory factory, IDocument newDocument) {
		IValueDescriptor descriptors[] = originalDocument.getDescriptorList();
		for (int j = 0; j < descriptors.length; j++) {
			newDocument.addDescriptor(factory.getValueDescriptorInstance(descriptors[j].getDescriptor(),
					descriptors[j].getStringValues()));
		}
	}

	private RetentionManagementView createRetentionManagementView(WebSession webSession,
			HashMap<String, String> errorTableList) throws EvitaWebException {
		RetentionManagementView retentionView = new RetentionManagementView();
		CubeRetentionErrorComponent component = new CubeRetentionErrorComponent();
		component.setWebSession(webSession);
		component.createErrorTable(errorTableList);

		// initialize GridViewFromServer object
		GridViewFromServer view = new GridViewFromServer();
		view.setXmlHeader(component.getXMLHeader(true));
		view.setXmlView(component.getXML(true));
		view.setNumberOfShownRows(component.getNumberOfRows());
		view.setNumberOfColumns(component.getNumberOfColumns());

		retentionView.setGridViewFromServer(view);
		// The document ids are taken from the keys of the error table map, so their order follows
		// HashMap iteration and is not stable.
		retentionView.setDocIds(new ArrayList<String>(errorTableList.keySet()));
		return retentionView;
	}

	private void fillClassificationSchemeTreeContainer(String uniqueViewId,
			Map<String, Boolean> openedTreeNodesMap, TreeContainer treeContainer, IClassificationScheme scheme,
			ClassificationSchemeView view, WebSession webSession) {
		IClassificationSchemeNodes nodes;
		ISession serSession;
		IDocumentServer docServer;
		ClassificationSchemeTreeNode classSchemeNode = null;
		String startNodeCode = null;
		int expandAllNodes;
		List<String> checkedValues;
		IClassificationSchemeNode startNode = null;

		docServer = webSession.getDMSSession().getDocumentServer();
		serSession = webSession.getDMSSession().getSession();
		startNodeCode = view.getStartNodeId();
		expandAllNodes = view.getExpandAllNodes();
		checkedValues = getClassificationSchemeViewCheckedValues(uniqueViewId, view);
		// A start node is used only when its code is set and it resolves on the server. Otherwise
		// the whole scheme is built from its root nodes.
		if (startNodeCode != null && !startNodeCode.isEmpty()) {
			startNode = docServer.getClassificationSchemeNode(serSession, startNodeCode);
			if (startNode != null) {
				nodes = startNode.getChildNodes();
				classSchemeNode = ClassificationTreeGenerator.createClassificationSchemeNode(startNode, checkedValues,
						webSession, 0);
				if (classSchemeNode != null) {
					// With expansion requested and the start node having a child collection, the
					// tree is built below the start node. Otherwise only the start node itself is
					// shown, unexpanded.
					if (expandAllNodes > 0 && nodes != null) {
						ClassificationTreeGenerator.constructClassificationSchemeTree(treeContainer, checkedValues,
								startNode, webSession, expandAllNodes);

					} else {
						treeContainer.getTreeNodes().add(classSchemeNode);
					}
				} else {
					// When no tree node can be created for the start node, its children are shown
					// directly in its place. nodes may be null here.
					ClassificationTreeGenerator.constructClassificationSchemeTree(treeContainer, checkedValues, nodes,
							webSession, expandAllNodes);
				}
			} else {
				ClassificationTreeGenerator.constructClassificationSchemeTree(treeContainer, checkedValues,
						scheme.getNodes(), webSession, expandAllNodes);
			}
		} else {
			ClassificationTreeGenerator.constructClassificationSchemeTree(treeContainer, checkedValues,
					scheme.getNodes(), webSession, expandAllNodes);
		}

		// if the container's tree doesn't contain previously opened nodes
		// then we should add to it the path from the top-most parent to this node
		// otherwise the previously opened nodes will not be visible
		ClassificationTreeGenerator.loadPathsToOpenedNodes(treeContainer, webSession, startNode, docServer, serSession,
				openedTreeNodesMap, checkedValues);

		// we need to keep the nodes that are checked
		// even if the user closes them and opens some other node
		// the checked nodes should still stay checked
		ClassificationTreeGenerator.loadPathsToCheckedNodes(treeContainer, webSession, startNode, docServer, serSession,
				checkedValues);

		// in this method we apply the state to the nodes which the user has closed
		ClassificationTreeGenerator.applyStateToNodesTheUserHasClosed(treeContainer, openedTreeNodesMap);
	}

	/**
	 * Depth-first search starting from pn, pn included. Returns the first node whose code equals
	 * newValue, or null. A null newValue never matches, because equals on a non-null code returns
	 * false for null.
	 */
	private IClassificationSchemeNode findClassificationNodeByCode(String newValue, IClassificationSchemeNode pn) {
		if (pn.getCode() != null && pn.getCode().equals(newValue)) {
			return pn;
		}

		IClassificationSchemeNode retNode = null;
		if (pn.getChildNodes() != null) {
			for (int n = 0; n < pn.getChildNodes().getCount(); n++) {
				if ((retNode = findClassificationNodeByCode(newValue, pn.getChildNodes().getItem(n))) != null) {
					return retNode;
				}
			}
		}

		return null;
	}
	
	private IControl findControl(String inputControlId, Mask retentionManagementFrame) {
		if (retentionManagementFrame == null) {
			return null;
		}
		IControl foundControl = null;
		List<? extends IControl> controlList = retentionManagementFrame.getControlsAsVector();
		for (int i = 0; i < controlList.size(); i++) {
			// Controls whose HTML id is null would throw here. Only the first control with a
			// matching id is returned.
			if (controlList.get(i) != null && controlList.get(i).getHtmlId().equals(inputControlId)) {
				foundControl = controlList.get(i);
				break;
			}
		}
		return foundControl;
	}
	
	private IInformationObject findInformationObject(String repoId, String documentId, String viewerTabId,
			String overviewTabId, WebSession webSession) {
		IInformationObject document;
		// Lookup order is: uploaded files cache, then the overview tab cache, then the viewer tab
		// cache, then the server. When an overview tab cache object exists, its result is returned
		// even if it is null, and the viewer cache and server are not tried.
		document = webSession.getCache().getUploadedFilesCache().getIDocument(documentId);
		if (document == null) {
			DocumentsOverviewTabCacheObject docOverviewCacheObj = DocumentsOverviewTabCacheObject.getDocumentsOverviewTabCacheObject(overviewTabId,
					webSession);
			if (docOverviewCacheObj == null) {
				DocumentViewerTabCacheObject docViewerCacheObj = DocumentViewerTabCacheObject.getDocumentViewerTabCacheObject(viewerTabId,
						webSession);
				if (docViewerCacheObj != null) {
					document = docViewerCacheObj.getDocument();
				}
				if (document == null) {
					document = BluelineHelper.getInformationObject(webSession, documentId, repoId, DragItemType.UNDEFINED.getValue());
				}
			} else {
				document = docOverviewCacheObj.getDocument(repoId);
			}
		}
		return document;
	}

	private IInformationObject findInformationObjectForRatings(String uniqueCubeViewId, int source, String repoId,
			String docId, WebSession webSession) {
		IInformationObject document = null;
		// The feed cache is consulted only for the DOCUMENT source type. Every other source, and
		// any cache miss, falls back to the ratings tab cache.
		if (DragItemType.DOCUMENT.getValue() == source) {
			document = FeedEntryHelper.getDocumentFromCache(uniqueCubeViewId, repoId, docId, webSession);
		}
		if (document == null) {
			document = getCachedObjectForRatingsTab(repoId, webSession, uniqueCubeViewId);
		}
		return document;
	}
	
	private TreeContainer getClassificationSchemeTreeContainerForSchemeId(ClassificationSchemeView view,
			TreeNode nodeParam, String uniqueViewId, WebSession webSession) {
		TreeContainer treeContainer;
		IDocumentServer docServer;
		ISession serSession;
		IClassificationSchemeNodes classSchemeNodes;
		IClassificationSchemeNodes childNodes;
		ClassificationSchemeTreeNode treeNode;
		String schemeId, nodeId;
		int countNodes, expandAllNodes;
		List<String> checkedValues;
		IClassificationSchemeNode parentNode;
		IClassificationSchemeNode childNode;
		IClassificationScheme scheme;

		schemeId = view.getClassificationSchemeId();
		treeContainer = new TreeContainer();
		serSession = webSession.getDMSSession().getSession();
		docServer = webSession.getDMSSession().getDocumentServer();
		scheme = docServer.getClassificationScheme(serSession, schemeId);

		if (scheme != null) {

			checkedValues = getClassificationSchemeViewCheckedValues(uniqueViewId, view);
			nodeId = nodeParam.getNodeId();
			expandAllNodes = view.getExpandAllNodes();
			// A null node id means the root level is requested. Otherwise only the direct children
			// of that node are returned, each flagged with whether it has children of its own so
			// the client can show an expander.
			if (nodeId != null) {
				parentNode = docServer.getClassificationSchemeNode(serSession, nodeId);
				classSchemeNodes = parentNode == null ? null : parentNode.getChildNodes();
				if (classSchemeNodes != null) {
					countNodes = classSchemeNodes.getCount();
					for (int i = 0; i < countNodes; i++) {
						childNode = classSchemeNodes.getItem(i);
						treeNode = ClassificationTreeGenerator.createClassificationSchemeNode(childNode, checkedValues, webSession, i);
						childNodes = childNode.getChildNodes();

						if (treeNode != null) {
							treeContainer.getTreeNodes().add(treeNode);
							if (childNodes != null && childNodes.getCount() > 0) {
								treeNode.setHasChild(true);
							} else {
								treeNode.setHasChild(false);
							}
						} else if (childNodes != null && childNodes.getCount() > 0) {
							ClassificationTreeGenerator.constructClassificationSchemeTree(treeContainer,
									checkedValues, childNodes, webSession, expandAllNodes);
						}
					}
				}
			} else {
				ClassificationTreeGenerator.constructClassificationSchemeTree(treeContainer, checkedValues,
						scheme.getNodes(), webSession, expandAllNodes);
			}
			// The parent id is set only when the scheme exists. For an unknown scheme an empty
			// container with no parent id is returned.
			treeContainer.setParentId(nodeId);
		}
		return treeContainer;
	}
	
	private InformationObjectInfo getDocument(String documentId, WebSession webSession) throws EvitaWebException {
		InformationObjectInfo result = new InformationObjectInfo();
		// A null or empty id gives an empty info object rather than an error. An id that is not
		// found on the server throws instead.
		if (documentId == null || "".equals(documentId)) {
			return result;
		}
		IDocument documentFromServer = BluelineHelper.getDocument(webSession, "", documentId);
		if (documentFromServer != null) {
			// The removed flag of the document is reported as the search-retention state.
			result.setSearchRetention(documentFromServer.isRemoved());
			result.setDocumentId(documentId);
			int hitlistResourceState = HitlistResource
					.getStatusForUrl(OpenLinkHelper.getImageNameForDocument(documentFromServer, webSession, false));
			if (hitlistResourceState == -1) {
				hitlistResourceState = BluelineHelper.getDirectoryState(documentFromServer);
			}
			result.setHitlistResourceState(hitlistResourceState);
			boolean isWikiDoc = WikiUtil.isWikiDocument(webSession, documentFromServer);
			result.setWikiDocument(isWikiDoc);
			result.setVersionNumber(documentFromServer.getVersionNo());
			return result;
		} else {
			throw new EvitaWebException(
					Intl.getLocaleString(webSession.getLocalization(), "ERR_DOC_NOT_FOUND"));
		}
	}

	/**
	 * Builds the filing view for one environment. Errors from individual masks and scripts are
	 * collected in the view, and only unexpected failures abort the call.
	 */
	private FilingView getFilingView(FilingEnvironmentObject filingEnvironmentObject, String currentProcessId, String startStepId, boolean createSearchMask,
			String sessionId, String sessionKey) throws RPCException {
		HttpServletRequest request = this.getThreadLocalRequest();

		WebSession webSession = this.getWebSession(sessionId);

		FilingView filingView = new FilingView();
		filingView.setFilingEnvironment(filingEnvironmentObject);

		UserPreferences prefs = webSession.getUserPreferences();
		// The OCX viewer is used only when both the user preference and the global option enable
		// it; a missing preference means it is off.
		boolean ocx = false;
		if (prefs != null) {
			if (prefs.isOCXViewer()) {
				if (WebCubeGlobalOptions.isOCXEnabled()) {
					ocx = true;
				}
			}
		}
		filingView.setOCX(ocx);

		try {
			// Components created here bind to the thread-local request, so this method must run on
			// the servlet request thread.
			ArchiveGlobalObject agb = ArchiveGlobalObject.create(webSession, filingEnvironmentObject, sessionKey, createSearchMask, request);
			if (agb != null) {
				// A filing-scripting failure is not fatal. Its message goes into the view errors
				// and the default tab falls back to the environment's default pane.
				FilingEnvironmentScripting filingEnvironmentScripting = null;
				try {
					filingEnvironmentScripting = agb.initFilingEnvironmentScripting();
				} catch (EvitaWebException e) {
					filingView.getErrors().getErrors().add(ExceptionHandler.generateRPCException(webSession, e).getMessage());
					log.error("filing scripting error", e);
				}
				filingView.setBatchFilingEnabled(agb.getBatchEnabled());

				if (filingEnvironmentScripting != null) {
					filingView.setDefaultTab(filingEnvironmentScripting.getDefaultTab());
					filingView.setMultiplePartDocumentsEnabled(agb.getMultiplePartDocumentsEnabled());
				} else {
					filingView.setDefaultTab(filingEnvironmentObject.getDefaultPane());
				}

				// Every archive mask gets its own request and initial upload properties, even when
				// it is not the selected class.
				Map<String, ArchiveComponent> archiveMasks = agb.getArchive().getArchiveMasks().getComponents().getMap();
				for (ArchiveComponent archiveMask : archiveMasks.values()) {
					String classId = archiveMask.getId();
					archiveMask.setHttpRequest(request);
					DocumentClass documentClass = new DocumentClass();
					documentClass.setHasDescriptorMapping(!StringHelper.isBlank(archiveMask.getArchiveClass().getDescriptorMappingID()));
					setInitialFileUploadProperties(archiveMask);

					documentClass.setId(classId);
					documentClass.setName(archiveMask.getArchiveClass().getName());
					documentClass.setPreferredContentType(archiveMask.getPreferredContentType());
					documentClass.setDefaultRepresentationFulltextMode(archiveMask.getDefaultRepresentationFulltextMode());
					filingView.getDocumentClasses().put(classId, documentClass);

					// Only the selected document class is fully initialized, scripted and
					// registered in the session. Every other class goes to the client with just
					// its id, name and content settings, so opening a different class needs a new
					// request.
					if (classId != null && (filingEnvironmentObject.getSelectedDocumentClass() != null && classId.compareTo(filingEnvironmentObject.getSelectedDocumentClass()) == 0)) {

						try {
							archiveMask.initialize();
						} catch (EvitaWebException e) {
							log.error("Initializing error", e);

							RPCException rpcEx = ExceptionHandler.generateRPCException(webSession, e);
							if (rpcEx != null) {
								filingView.getErrors().getErrors().add(rpcEx.getMessage());
							} else {
								filingView.getErrors().getErrors().add(e.getMessage());
							}
						}

						// Content links start from the archive class setting. Only when that
						// allows them does the init script get to narrow the choice, and this
						// happens only after scriptOnInit succeeds. If the script fails, the class
						// value stays in place.
						AllowedContentLinkType allowContentLinkType = AllowedContentLinkType.NONE;

						if (archiveMask.getArchiveClass().areContentLinksAllowed()) {
							allowContentLinkType = AllowedContentLinkType.ALL;
							archiveMask.getArchiveDescription().setAllowedContentLinkType(EnumContentLinkType.ALL);
						} else {
							archiveMask.getArchiveDescription().setAllowedContentLinkType(EnumContentLinkType.NONE);
						}

						// Templates are attached before scriptOnInit, so the init script sees only
						// the templates this session is allowed to use.
						setDocumentTemplateListToArchiveDescription(webSession, archiveMask);

						try {
							archiveMask.scriptOnInit();

							if (allowContentLinkType.equals(AllowedContentLinkType.ALL)) {
								allowContentLinkType = archiveMask.initializeAllowedContentLinkType();
							}
						} catch (EvitaWebException e) {
							log.error("Scripting error", e);

							RPCException rpcEx = ExceptionHandler.generateRPCException(webSession, e);
							if (rpcEx != null) {
								filingView.getErrors().getErrors().add(rpcEx.getMessage());
							} else {
								filingView.getErrors().getErrors().add(e.getMessage());
							}
						}

						documentClass.setAllowedContentLinkType(allowContentLinkType);

						String tabSession = FilingUtil.generateTabSessionForArchiveMask(sessionKey, classId);

						documentClass.setControlsTransferObject(CubeControlGenerator.createCubeControlsFromevITAWebControls(tabSession, archiveMask, false));

						FileUploadProperties.mapData(archiveMask.getArchiveDescription().getFileUploadProperties(), documentClass);
						webSession.addMask(tabSession, archiveMask);

					}
				}

				// Process definitions and workflow search are sent only when the session has a
				// live workflow session.
				if (webSession.getWorkflowSession().getWorkflowSession() != null) { // WorkFlow

					if (filingEnvironmentObject.hasProcessDefinitions()) { // Display process
						ProcessInstance processInstance = agb.getProcessInstance();
						if (processInstance != null) {
							boolean hasProcess = true;

							String processId = processInstance.getCurrentProcessId();
							Map<String, ProcessDefinitionObject> pDefs = agb.getDisplayWFPDs();

							// A missing or empty process id, or an empty set of displayable
							// definitions, means no process data is sent, although workflow search
							// below still runs.
							if (null == processId || "".equals(processId))
								hasProcess = false;

							if (hasProcess) {
								if (pDefs.size() == 0) { // There are no processes
									hasProcess = false;
								}
							}

							if (hasProcess) {
								filingView.setTargetRecepient(processInstance.getWorkBasketId());

								Map<String, ProcessMaskComponent> processComponents = processInstance.getProcessMaskComponents().getMap();

								Map<String, ProcessDefinition> processDefinitions = filingView.getProcessDefinitions();

								// A process id from the client switches the instance to that
								// process and start step before the list is built, so the selected
								// id below reflects the client's choice, not the default.
								if (currentProcessId != null && !"".equals(currentProcessId)) { // Compare with current WFPD
									processInstance.changeProcess(currentProcessId, startStepId);
									processId = processInstance.getCurrentProcessId();
								}

								for (ProcessDefinitionObject processDefinitionObject : pDefs.values()) {
									IWFProcessDefinition wfProcess = processDefinitionObject.getWfProcess();

									String processDefinitionName = wfProcess.getName();
									String processDefinitionId = wfProcess.getId();

									ProcessDefinition processDefinition = new ProcessDefinition();
									processDefinition.setName(processDefinitionName);
									processDefinition.setId(processDefinitionId);
									processDefinition.setDisplayString(wfProcess.getDisplayString());
									// This is set once per loop pass with the same values; the
									// result is the same whether the map holds one definition or
									// many.
									filingView.setSelectedProcessDefinitionId(processId);
									filingView.setSelectedStartStepId(processInstance.getStartStepId());

									ProcessMaskComponent processMask = processComponents.get(processDefinitionId);

									if (processMask != null) {
										processMask.setWebSession(webSession);
										processMask.setHttpRequest(request);
										processMask.setCached(true);
										FilingEnvironmentScripting envScripting = agb.getFilingEnvironmentScripting();

										if (envScripting != null) { // Set the Scripting object
											String scriptingClassName = envScripting.getMetaDataScripting(processDefinitionId);

											// An empty per-process scripting class name counts as
											// unset and falls back to the process view's default
											// class. When neither is set, the mask gets no
											// scripting.
											if (scriptingClassName == null || (scriptingClassName != null && scriptingClassName.compareTo("") == 0)) {// Get default scripting class name
												scriptingClassName = envScripting.getProcessView().getMetaDataScriptingClassName();
											}

											if (scriptingClassName != null && scriptingClassName.compareTo("") != 0) { // Set the scripting
												// The class is loaded by name and must have a public
												// no-argument constructor and extend
												// MetaDataScripting. Any failure reaches the outer
												// catch and aborts the whole view with an RPC
												// exception.
												MetaDataScripting scripting = (MetaDataScripting) Class.forName(scriptingClassName).newInstance();
												scripting.setMetaDataDialog(processMask);
												scripting.setDoxisServer(webSession.getDoxisServer());
												scripting.setProcess(processInstance);
												processMask.setScripting(scripting);
											}
										}

										// Only the current process gets initialized controls and a
										// tab session; the other definitions are sent with their
										// start steps only.
										if (processDefinitionId != null && (processId != null && processDefinitionId.compareTo(processId) == 0)) { // This is the current process
											try {
												processMask.initialize();
											} catch (EvitaWebException e) {
												log.error("error in initialize metadata", e);
											}

											try {
												processMask.initialize();
											} catch (EvitaWebException e) {
												log.error("error in initialize metadata", e);
											}
											try {
												MetaDataScripting scripting = null;

												if (processMask.getScripting() != null && processMask.getScripting() instanceof MetaDataScripting) {
													scripting = (MetaDataScripting) processMask.getScripting();
												}

												if (scripting != null) {  // Initialize scripting
													scripting.onInit();
												}

											} catch (EvitaWebException e) {
												log.error("Metadata scripting initialization error:", e);
												filingView.getErrors().getExceptions().add(ExceptionHandler.generateRPCException(webSession, e));
											}

											String tabSession = FilingUtil.generateTabSessionForMetadataMask(sessionKey, processDefinitionId);

											processDefinition.setControlsTransferObject(CubeControlGenerator.createCubeControlsFromevITAWebControls(tabSession, processMask, false));

											webSession.addMask(tabSession, processMask);
										}
									}

									processDefinitions.put(processDefinitionId, processDefinition);

									CrossVector startSteps = processDefinition.getStartSteps();

									@SuppressWarnings("unchecked")
									List<IWFProcessStep> stepsToIterate = WorkFlowHelper.getStartProcessSteps(wfProcess);
									int stepsToIterateSize = 0;
									if (stepsToIterate != null) {
										stepsToIterateSize = stepsToIterate.size();
									}

									for (int stepIndex = 0; stepIndex < stepsToIterateSize; stepIndex++) {
										ProcessStep processStep = new ProcessStep();
										IWFProcessStep wfStep = stepsToIterate.get(stepIndex);
										if (wfStep != null) {
											String name = wfStep.getName();
											String displayString = wfStep.getDisplayString();
											String id = wfStep.getId();
											// A start step with no name shows "ID_" plus its id,
											// so it never appears blank. Example: id "S7" is
											// displayed as "ID_S7".
											if (name == null || name.compareTo("") == 0) {
												name = "ID_" + wfStep.getId(); // Start step id is used instead of the name
												displayString = name;
											}
											processStep.setName(name);
											processStep.setDisplayString(displayString);
											processStep.setId(id);

											startSteps.add(processStep);
										}
									}
								}
							}
						}

						if (filingEnvironmentObject.isWorkflowSearch()) {
							String selectedWFQueryClassId = "";
							boolean isSelectedFound = false;
							SearchWorkItems searchWorkItems = agb.getSearchWorkItems();

							String currentId = searchWorkItems.getCurrentWFQueryClassId();
							IWFQueryClass[] queryClasses = searchWorkItems.getWFQueryClasses();
							Vector<SearchMaskObject> searchDialogObjects = new Vector<SearchMaskObject>();
							if (queryClasses != null) {
								for (int queryIndex = 0; queryIndex < queryClasses.length; queryIndex++) {
									IWFQueryClass queryClass = queryClasses[queryIndex];
									boolean dialogExists = SearchMasks.ifWFQueryDialogExists(webSession, queryClass);
									if (queryClass != null && dialogExists) {
										String classID = queryClass.getID();
										String classDisplayName = queryClass.getDisplayString(webSession.getDoxisServer().getSession());
										String className = queryClass.getName();

										boolean hasClassRights = SearchMasks.checkRightsForWFQueryClasses(webSession, queryClass);
										if (hasClassRights) {
											// Only the class at array position 0 becomes the
											// fallback selection. If that class has no dialog or
											// no rights, the fallback stays empty unless the
											// current id is found.
											if (queryIndex == 0) { // This is the first displayed item
												selectedWFQueryClassId = classID;
											}
											if (currentId != null && currentId.compareTo(classID) == 0) {
												isSelectedFound = true;
											}

											SearchMaskObject searchMask = new SearchMaskObject();
											searchMask.setId(classID);
											searchMask.setName(className);
											searchMask.setDisplayName(classDisplayName);
											searchMask.setWorkflow();

											searchDialogObjects.add(searchMask);
										}
									}
								}
								// Sorting happens after the fallback is chosen, so the preselected
								// entry need not be first in the sorted list the client shows.
								Collections.sort(searchDialogObjects, new Comparator<SearchMaskObject>() {
									public int compare(SearchMaskObject object1, SearchMaskObject object2) {
										return object1.getDisplayName().compareToIgnoreCase(object2.getDisplayName());
									}
								});

								SearchMaskObject[] searchDialogArray = new SearchMaskObject[searchDialogObjects.size()];
								searchDialogObjects.copyInto(searchDialogArray);
								filingView.setWFSearchDialogs(searchDialogArray);

								// The stored current query class wins over the fallback only when
								// it is still among the listed classes the user has rights for.
								if (isSelectedFound) {
									selectedWFQueryClassId = currentId;
								}

								filingView.setSelectedWFSearchDialog(selectedWFQueryClassId);
							}
						}
					}
				}
			}
		} catch (RuntimeException | BpmLineException | EvitaWebException | ClassNotFoundException | InstantiationException | IllegalAccessException e) {
			log.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		return filingView;
	}

	/**
	 * Keeps only the templates whose GUID is mapped to true in the session; templates that are
	 * missing from the map count as not allowed.
	 */
	private void setDocumentTemplateListToArchiveDescription(WebSession webSession, ArchiveComponent archivePane) {
		List<IDocumentTemplate> documentTemplateList = new ArrayList<IDocumentTemplate>();

		for (IDocumentTemplate documentTemplate : archivePane.getArchiveClass().getDocumentTemplates()) {
			Boolean allowed = webSession.getAllowedDocumentTemplates().get(documentTemplate.getGUID());
			if (allowed != null && allowed) {
				documentTemplateList.add(documentTemplate);
			}
		}
		((ArchiveDescription) archivePane.getArchiveDescription()).setDocumentTemplateList(documentTemplateList);
	}

	private void setInitialFileUploadProperties(ArchiveComponent archiveMask) {
		final IFileUploadProperties fileUploadProperties = FileUploadProperties.createFileUploadProperties(archiveMask.getArchiveClass(), archiveMask.getWebSession(), false);
		((ArchiveDescription) archiveMask.getArchiveDescription()).setFileUploadProperties(fileUploadProperties);
	}

	/**
	 * Builds the checked-out state of a document and, when forCheckin is true, the check-in
	 * dialog, running the pre-check-in script first.
	 */
	private CheckedOutDocument getLatestCheckedOutStateImpl(String sessionKey, boolean forCheckin, WebSession webSession, IDocument oldDocument, boolean isCheckinScriptingSourceInfoSet,
			CheckInComponent checkInComponent) throws EvitaWebException {
		DocumentCheckoutVersionInfo docCoOutVersionInfo = BluelineHelper.getCheckedOutVersion(oldDocument, webSession);
		IDocument newestVersion = docCoOutVersionInfo.getNewestCheckedOutVersion();
		IDocument exactVersion = docCoOutVersionInfo.getExactCheckedOutVersion();
		// From here on the newest checked-out version stands in for the requested document, so
		// every flag below describes that version. The exact version is read before the swap and
		// is still used for the exact version id.
		if (null != newestVersion) {
			oldDocument = newestVersion;
		}

		CheckedOutDocument checkOutDoc = new CheckedOutDocument();
		checkOutDoc.setCurrentVersion(oldDocument.isCurrentVersion());

		// Permitted mutability and the content flag are set only when the document has an archive
		// class; otherwise both keep their defaults.
		if (oldDocument.getArchiveClass() != null) {
			checkOutDoc.setPermittedMutability(BluelineHelper.getClientMutability(oldDocument.getArchiveClass().getDefaultMutability()));
			// preferred content types 1 and 3 do not allow content
			boolean isContentNotAllowed = (1 == oldDocument.getArchiveClass().getPreferredContentType())
					|| (3 == oldDocument.getArchiveClass().getPreferredContentType());

			checkOutDoc.setContentNotAllowed(isContentNotAllowed);
		}

		checkOutDoc.setMutability(BluelineHelper.getClientMutability(oldDocument.getMutability()));

		// right mask 8388608 is the document update right
		boolean update = oldDocument.hasRight(webSession.getDMSSession().getSession(), 8388608L);
		checkOutDoc.setUpdateDocumentRight(update);

		boolean isWorking = BluelineHelper.isWorkingVersionForDocument(webSession, oldDocument);
		checkOutDoc.setWorkingVersion(isWorking);
		checkOutDoc.setDocId(oldDocument.getDocumentID().getID());

		checkOutDoc.setUuid(oldDocument.getDocumentID().getUniqueKey());
		checkOutDoc.setExactCheckedOutVersionDocId(exactVersion.getDocumentID().getID());
		checkOutDoc.setSearchRetetnion(oldDocument.isRemoved());

		checkOutDoc.setDocumentInformation(getDocumentInformations(oldDocument, webSession));

		ILockInfo checkoutInfo = oldDocument.getCheckOutInfo();
		if (checkoutInfo != null) {
			String localCheckoutPath = checkoutInfo.getLocalCheckoutPath();
			if (null != localCheckoutPath) {
				// Quotes are turned into HTML character references before URL encoding, so the
				// encoded path carries no raw quote that could close an attribute or script string
				// on the client side.
				localCheckoutPath = localCheckoutPath.replaceAll("'", "&#39;").replaceAll("\"", "&#34;");
				localCheckoutPath = EvitaWebHelper.encode(localCheckoutPath);

				if (localCheckoutPath != null && !"".equals(localCheckoutPath)) {
					// The encoder writes spaces as "+", which is form encoding; the path is used
					// as a URL, where "+" would stay a literal plus, so each one becomes %20.
					// Example: "C:/My Docs" encodes to "C%3A%2FMy+Docs" and ends up as
					// "C%3A%2FMy%20Docs".
					localCheckoutPath = localCheckoutPath.replaceAll("\\+", "%20"); //Replace + with the correct URLencoded space %20
				}
			}

			checkOutDoc.setLocalCheckOutPath(localCheckoutPath);
		}

		// The retention date uses the user's date format pattern and is sent as an empty string
		// when the document has none.
		String dateFormat = webSession.getUserPreferences().getDateFormat();
		DateFormat timeformat = new SimpleDateFormat(dateFormat);
		String retentionBaseDate = "";
		if (oldDocument.getRetentionBaseDate() != null) {
			retentionBaseDate = timeformat.format(oldDocument.getRetentionBaseDate());
		}
		checkOutDoc.setFormatedRetentiondate(retentionBaseDate);

		final String displayName = DisplayNameHelper.getDisplayName(webSession, oldDocument);
		if (displayName != null) {
			checkOutDoc.setDisplayName(displayName);
		}

		if (forCheckin) {
			CheckInComponent checkIn;

			// A component passed in by the caller is reused as it is; a new one is initialized
			// only when none is given, and the previous version is set before initialize runs.
			if (checkInComponent == null) {
				checkIn = new CheckInComponent();

				((CheckinDescription) checkIn.getCheckinDescription()).setPreviousVersion(oldDocument);

				checkIn.setDocument(oldDocument);
				checkIn.setWebSession(webSession);
				checkIn.setHttpRequest(getThreadLocalRequest());
				checkIn.initialize();
			} else {
				checkIn = checkInComponent;
			}

			if (checkIn.getScripting() instanceof CheckinScripting) {
				CheckinScripting checkinScripting = (CheckinScripting) checkIn.getScripting();

				// The source information is set to CheckIn only when the caller has not already
				// set one, so a caller running a different check-in operation keeps its own value.
				if (!isCheckinScriptingSourceInfoSet) {
					checkinScripting.setSourceInformation(CheckinScripting.CheckinOperationType.CheckIn);
				}

				final IBasicAction preCheckInAction = checkinScripting.onPreCheckIn();

				if (preCheckInAction != null) {
					checkOutDoc.setScriptingView(CubeHelper.getScriptingActionView(webSession, sessionKey, checkinScripting, preCheckInAction, null));

					// A stop action from the pre-check-in script returns early. The check-in view
					// is then left unfilled and the component is not cached, so the client only
					// gets the scripting view.
					if (ScriptingHelper.isStopFurtherAction(preCheckInAction)) {
						return checkOutDoc;
					}
				} else {
					checkOutDoc.setScriptingView(null);
				}
			} else {
				checkOutDoc.setScriptingView(null);
			}

			CheckInDialogView ciView = checkOutDoc.getCheckInView();

			if (checkIn.isVisible()) {
				checkIn.scriptOnInit();

				WorkBasketUtil.updateRadioButtonState(checkIn.getOverwriteRadionButton(), ciView.getOverrideRadionButton());
				WorkBasketUtil.updateRadioButtonState(checkIn.getMakeNewVersionRadioButton(), ciView.getMakeNewVersionRadioButton());

				WorkBasketUtil.updateCheckBoxState(checkIn.getReleaseVersionCheckBox(), ciView.getReleaseVersionCheckBox());
				WorkBasketUtil.updateCheckBoxState(checkIn.getLeaveDocumentCheckedOutCheckBox(), ciView.getLeaveDocumentCheckedOutCheckBox());
				WorkBasketUtil.updateCheckBoxState(checkIn.getMarkAsActualVersionCheckBox(), ciView.getMarkAsActualVersionCheckBox());
				WorkBasketUtil.updateCheckBoxState(checkIn.getMutabilityCheckBox(), ciView.getMutabilityCheckBox());
				WorkBasketUtil.updateCheckBoxState(checkIn.getChangeDescriptorsOption(), ciView.getChangeDescriptorsOption());

				ciView.setVersionComment(checkIn.getVersionComment());
				ciView.setVisible(true);
				ciView.setShowExtendedOptionsExpanded(checkIn.isShowExtendedOptionsExpanded());
				
				ciView.showFileUpload(checkIn.isShowFileUpload());
				// Only a visible check-in component is cached under the document id, so a later
				// request for the same document can reuse it without initializing it again.
				webSession.getCache().addCheckInComponent(oldDocument.getDocumentID().getID(), checkIn);
			} else {
				ciView.setVisible(false);
			}
			FileUploadProperties.mapData(checkIn.getCheckinDescription().getFileUploadProperties(), ciView);
			checkOutDoc.setCheckInView(ciView);
		}

		return checkOutDoc;
	}

	/**
	 * Resolves the session for the current request and rejects it through the validity check
	 * before any work is done.
	 */
	private WebSession getWebSession(String sessionID) throws RPCException {
		WebSession webSession = WebSession.getWebSession(this.getThreadLocalRequest(), sessionID);

		WebSession.checkWebSessionValidity(webSession, false);
		return webSession;
	}

	

	/**
	 * Updates the DocumentState carried by a DocComponentView or InformationObjectInfo so the
	 * client can decide whether to prompt reloading a version. Any other object type, a null state
	 * or a null new id leaves everything unchanged.
	 */
	private void setReloadVersionPromptState(WebSession webSession, Object metadataRequiredToPromptReloadVersion, String newDocumentId)
	{
		DocumentState stateToSetData = null;
		if(metadataRequiredToPromptReloadVersion instanceof DocComponentView)
		{
			DocComponentView docComp = (DocComponentView) metadataRequiredToPromptReloadVersion;
			stateToSetData = docComp.getDocumentState();
		}
		else if(metadataRequiredToPromptReloadVersion instanceof InformationObjectInfo)
		{
			InformationObjectInfo docState = (InformationObjectInfo) metadataRequiredToPromptReloadVersion;
			stateToSetData = docState.getDocumentState();
		}
		if(stateToSetData == null)
			return;
		if(newDocumentId != null)
		{
			stateToSetData.setDocumentId(newDocumentId);

			// set id of current version
			IInformationObject currentInfoObj = ITAHelper.getVersionOfCSBDocument(webSession, newDocumentId, VersionIdentifier.CURRENT_VERSION);
			// Stays empty when the current version cannot be resolved, so the client receives ""
			// instead of null.
			String idCurrent = "";
			if(currentInfoObj != null)
				idCurrent = currentInfoObj.getDocumentID().getID();

			// set id of newest version
			IInformationObject newestInfoObj = ITAHelper.getVersionOfCSBDocument(webSession, newDocumentId, VersionIdentifier.NEWEST_VERSION);
			// Stays empty when the newest version cannot be resolved, so the client receives ""
			// instead of null.
			String idNewest = "";
			if(newestInfoObj != null)
				idNewest = newestInfoObj.getDocumentID().getID();

			stateToSetData.setDocumentIdForCurrentVersion(idCurrent);
			stateToSetData.setDocumentIdForLatestVersion(idNewest);
		}
	}

	/**
	 * Throws an RPCException if the document cannot be read.
	 * 
	 * @param documentId
	 * @param sessionId
	 * @param tabSessionIdThe tab session name.
	 * @param dragItemType
	 */
	@Override
	public void checkABACRights(String documentId, String sessionId, String tabSessionId, DragItemType dragItemType) throws RPCException
	{
		WebSession webSession = getWebSession(sessionId);
		try
		{
			IInformationObject information = BluelineHelper.getInformationObject(webSession, tabSessionId, documentId, dragItemType.getValue());
			BluelineHelper.checkAbacReadRight(information, webSession, false);
		}
		catch(RuntimeException re)
		{
			log.error("Exception created in service", re);
			ExceptionHandler.throwRPCException(webSession, re);
		}
		catch(EvitaWebException ewe)
		{
			log.error("Exception created in service", ewe);
			ExceptionHandler.throwRPCException(webSession, ewe);
		}
	}

	@Override
	public DocumentCallbackObject replaceGridRowWithNewestVersion(String oldVersionDocumentId, String sessionId, String archiveId) throws RPCException
	{
		WebSession webSession = getWebSession(sessionId);
		try
		{
			IDocument oldVersionDocument = BluelineHelper.getDocument(webSession, archiveId, oldVersionDocumentId);
			IInformationObject newestVersion = ITAHelper.getVersionOfCSBDocument(webSession, oldVersionDocumentId, VersionIdentifier.NEWEST_VERSION);
			if(newestVersion instanceof IDocument)
			{
				IDocument newestVersionDocument = (IDocument) newestVersion;
				// The replacement is only run when the newest version differs from the loaded
				// document; if they are the same, only the callback data is rebuilt.
				if(!newestVersion.getDocumentID().getID().equals(oldVersionDocument.getDocumentID().getID()))
				{
					CheckInComponent.replaceDocumentWithNewerVersion(webSession, oldVersionDocument, newestVersionDocument);
				}
				// The returned callback always describes the newest version, while its mime type
				// still comes from the old document.
				return createDocumentCallbackObject(webSession, oldVersionDocument, newestVersionDocument);
			}
		}
		catch(RuntimeException re)
		{
			log.error("Exception created in service", re);
			ExceptionHandler.throwRPCException(webSession, re);
		}
		// Reached when the newest version is not an IDocument (including null); the client
		// receives null and the grid row stays as it is.
		return null;
	}

	private DocumentCallbackObject createDocumentCallbackObject(WebSession webSession, IDocument oldVersionDocument, IDocument newestVersionDocument)
	{
		DocumentCallbackObject result = new DocumentCallbackObject();
		result.setState(CubeResultComponent.getImageNameForDocument(newestVersionDocument, webSession));
		result.setTooltip(IconTooltipHelper.getOpenLinkTooltipValue(webSession, newestVersionDocument, true));
		result.setDocId(newestVersionDocument.getDocumentID().getID());
		result.setUuid(newestVersionDocument.getDocumentID().getUniqueKey());
		result.setCurrentVersion(newestVersionDocument.isCurrentVersion());
		result.setDisplayName(DisplayNameHelper.getDisplayName(webSession, newestVersionDocument));
		result.setMimeType(getPicturePath(oldVersionDocument, false));

		return result;
	}

	/**
	 * fills an information transfer object for a given document with a fresh
	 * document read from db
	 */
	@Override
	public InformationTransferObject updateInformationtransferObject(String itemId, String tabSessionId, String sessionId)
		throws RPCException
	{
		InformationTransferObject result = new InformationTransferObject();
		WebSession webSession = getWebSession(sessionId);
		try
		{
			IDocument doc = BluelineHelper.getDocument(webSession, tabSessionId, itemId);
			// -1 is passed as the index argument when there is no row position for this transfer
			// object.
			InformationObjectHelper.fillDocumentTransferObject(webSession, result, doc, -1,
				IBasicConfiguration.Context.DOCUMENT);
		}
		catch(RuntimeException re)
		{
			log.error("Exception created in service", re);
			ExceptionHandler.throwRPCException(webSession, re);
		}
		catch(EvitaWebException ewe)
		{
			log.error("Exception created in service", ewe);
			ExceptionHandler.throwRPCException(webSession, ewe);
		}
		return result;
	}

	/**
	 * Returns a InformationObjectContentLink with all values initialized which
	 * are needed to display a Dialog for setting a ContentLink.
	 */
	@Override
	public InformationObjectContentLink getContentLinkDialogInformation(String sessionId, String archiveId, String contentLinkType)
		throws RPCException
	{
		WebSession webSession = getWebSession(sessionId);
		InformationObjectContentLink contentLinkResult = new InformationObjectContentLink();
		try
		{
			ArchiveGlobalObject archive = ArchiveGlobalObject.getArchiveObjectFromSession(archiveId, webSession);

			contentLinkResult.setContentLinkType(contentLinkType);

			IBasicAction basicAction = archive.onContentLinkDialogInit(contentLinkResult);
			// add scripting action, if a basicAction is returned from
			// onContentLinkDialogInit()
			if(basicAction != null)
			{
				contentLinkResult.setScriptingActionObject(CubeHelper.getScriptingActionObject(webSession, archiveId, archive
					.getArchive().getArchiveMasks().getArchiveComponent().getScripting(), basicAction));
			}

		}
		catch(RuntimeException re)
		{
			log.error("Exception created in service", re);
			ExceptionHandler.throwRPCException(webSession, re);
		}
		catch(EvitaWebException ewe)
		{
			log.error("Exception created in service", ewe);
			ExceptionHandler.throwRPCException(webSession, ewe);
		}
		return contentLinkResult;
	}

	/**
	 * Returns a InformationObjectContentLink with all values initialized which
	 * are needed to for displaying an updated Dialog for setting a ContentLink.
	 */
	@Override
	public InformationObjectContentLink validateContentLinkInput(String sessionId, String archiveId, String contentLinkType, String contentLink)
		throws RPCException
	{
		WebSession webSession = getWebSession(sessionId);
		InformationObjectContentLink contentLinkResult = new InformationObjectContentLink();
		try
		{
			ArchiveGlobalObject archive = ArchiveGlobalObject.getArchiveObjectFromSession(archiveId, webSession);

			contentLinkResult.setContentLinkType(contentLinkType);
			contentLinkResult.setContentLink(contentLink);
			// Validity is computed before onContentLinkSubmit so scripting sees the flag and can
			// react to it.
			contentLinkResult.setValidContentLink(ContentLinkHelper.isValidContentLink(contentLinkResult));

			IBasicAction basicAction = archive.onContentLinkSubmit(contentLinkResult);
			// add scripting action, if a basicAction is returned from
			// onContentLinkSubmit()
			if(basicAction != null)
			{
				contentLinkResult.setScriptingActionObject(CubeHelper.getScriptingActionObject(webSession, archiveId, archive
					.getArchive().getArchiveMasks().getArchiveComponent().getScripting(), basicAction));
			}

		}
		catch(RuntimeException re)
		{
			log.error("Exception created in service", re);
			ExceptionHandler.throwRPCException(webSession, re);
		}
		catch(EvitaWebException ewe)
		{
			log.error("Exception created in service", ewe);
			ExceptionHandler.throwRPCException(webSession, ewe);
		}
		return contentLinkResult;
	}

	/**
	 * Loads the feed entries of the given document.
	 * 
	 * @param documentId
	 * @param parentTabSession
	 * @param sessionId
	 */
	@Override
	public AdditionalElements getFeedEntries(String documentId, String parentTabSession, String tabSession, String sessionId, boolean activateLiveFeed)
		throws RPCException
	{
		final WebSession webSession = getWebSession(sessionId);

		AdditionalElements additionalElements = new AdditionalElements();

		// Return empty entries if no document is opened
		if(documentId == null || "".equals(documentId))
			return additionalElements;

		try
		{
			IDocument document = FeedEntryHelper.getDocumentFromCache(documentId, parentTabSession, tabSession, webSession);
			// A document missing from the cache also gives empty elements, not an error.
			if(document != null)
			{
				DocumentFeedEntries entries = new DocumentFeedEntries(document, false, activateLiveFeed, webSession);
				additionalElements = entries.initializeAdditionalElements();
			}
		}
		catch(RuntimeException re)
		{
			log.error("Exception created in service", re);
			ExceptionHandler.throwRPCException(webSession, re);
		}
		catch(SQLException sqle)
		{
			log.error("Exception created in service", sqle);
			ExceptionHandler.throwRPCException(webSession, sqle);
		}
		catch(EvitaWebException ewe)
		{
			log.error("Exception created in service", ewe);
			ExceptionHandler.throwRPCException(webSession, ewe);
		}

		return additionalElements;
	}

	/**
	 * Saves the entered feed settings from dialog
	 */
	@Override
	public void saveUserFeedSettings(String documentId, AdditionalElements additionalElements, String tabSessionId, String sessionId)
		throws RPCException
	{
		WebSession webSession = getWebSession(sessionId);

		try
		{
			IDocument archiveDocument = BluelineHelper.getDocument(webSession, tabSessionId, documentId);
			// The feed id depends on whether the settings come from the comments tab, so comment
			// and feed settings are stored separately for the same document.
			webSession.getEvitaWebSession().getPreferencesDBManager().getSqlHelper().insertOrUpdateUserFeedSetting(
				FeedSettingMapper.mapAdditionalElementSettingsToFeedSettingsObject(
					FeedSettingMapper.getFeedIdForDocument(archiveDocument, additionalElements.isCommentsTab(), webSession), additionalElements,
					webSession));
		}
		catch(SQLException sqle)
		{
			log.error("Exception created in service", sqle);
			ExceptionHandler.throwRPCException(webSession, sqle);
		}
		catch(RuntimeException re)
		{
			log.error("Exception created in service", re);
			ExceptionHandler.throwRPCException(webSession, re);
		}
	}

	

	/**
	 * Returns a list of DocumentInformation objects that represent the
	 * documents with the given document ids.
	 */
	@Override
	public List<DocumentInformation> getDocumentsInformations(List<String> documentIds, boolean hasAdditionalIcons, String tabSessionId, String sessionId)
		throws RPCException
	{
		WebSession webSession = getWebSession(sessionId);

		List<DocumentInformation> docInfoList = new ArrayList<DocumentInformation>();

		try
		{
			for(String docId : documentIds)
			{
				IDocument doc = BluelineHelper.getDocument(webSession, tabSessionId, docId);
				// Ids that do not resolve to a document are skipped, so the result can be shorter
				// than the id list; a null id list makes the loop throw and it is reported as an
				// RPCException.
				if(null != doc)
				{
					DocumentInformation docInfo = getDocumentInformations(doc, webSession);
					docInfoList.add(docInfo);
				}
			}
		}
		catch(RuntimeException re)
		{
			log.error("Exception created in service", re);
			ExceptionHandler.throwRPCException(webSession, re);
		}
		catch(EvitaWebException ewe)
		{
			log.error("Exception created in service", ewe);
			ExceptionHandler.throwRPCException(webSession, ewe);
		}

		return docInfoList;
	}

	/**
	 * Returns the version of the ImageService, which is empty if an
	 * Exception occurs.
	 */
	@Override
	public String getImagingServiceVersion(String sessionId) throws RPCException
	{
		WebSession webSession = getWebSession(sessionId);

		try
		{
			return BluelineHelper.getRenderingServiceVersionInfo(webSession.getDMSSession().getSession());
		}
		catch(RuntimeException re)
		{
			log.error("Exception created in service", re);
			// The version is informational, so a failure is logged and an empty string is returned
			// instead of an RPCException.
			return "";
		}
	}

	/**
	 * Gets a {@link PartDocument} by ID, containing only a representation index and a create part document index. It
	 * does not fill all properties.
	 * 
	 * @param partDocumentId
	 * @param representationIndex      the index of the representation of the partdocument,
	 *                                 this must be the same index as on the original evit-api document
	 * @param documentGlobalObjectName
	 * @return a {@link PartDocument} or null
	 */
	@Override
	public PartDocument getPartDocumentForInternalId(String partDocumentId, int representationIndex, String documentGlobalObjectName, String sessionId,
		String archiveId, String documentClassId) throws RPCException
	{
		// retrieve the web session
		WebSession webSession = getWebSession(sessionId);

		// retrieve document from viewer-session
		ViewerSessionObject sessionObj = ViewerSessionObjects.getSessionObject(documentGlobalObjectName, getThreadLocalRequest());

		PartDocument result = null;
		try
		{
			IDocument doc = null;
			if(sessionObj != null)
				doc = sessionObj.getDocument();

			// The document comes only from the viewer session object registered under the given
			// global object name; without it there is nothing to resolve and null is returned.
			if(doc == null)
			{
				return null;
			}

			int useRepresentationIndex = representationIndex;
			// A caller passes -1 to mean "no specific representation"; it is replaced by the
			// document's default representation before the lookup.
			if(useRepresentationIndex == -1)
			{
				// use default representation
				useRepresentationIndex = doc.getDefaultRepresentation();
			}

			IRepresentation repr = doc.getRepresentation(useRepresentationIndex);

			// A missing representation or one without parts yields null instead of a part
			// document, so callers must handle a null result.
			if(repr == null || repr.getPartDocumentCount() == 0)
				return null;

			// Stays -1 when the resolved part is not found among the representation's parts, and
			// -1 is then passed on as the part index.
			int index = -1;
			IDocumentPart part = DocumentHelper.getPartDocumentForId(partDocumentId, repr);

			for(int i = 0; i < repr.getPartDocumentCount(); i++)
			{
				// Parts are matched with equals against the part resolved by id, so the position
				// found is the part's index inside this representation, as the client expects.
				if(((Object) repr.getPartDocument(i)).equals(part))
				{
					index = i;
					break;
				}
			}

			result = DocumentHelper.createCubePartDocument(useRepresentationIndex, index, part, webSession);
		}
		catch(RuntimeException re)
		{
			log.error("Exception created in service", re);
		}

		return result;
	}

	/**
	 * Returns a trimmed {@link DocumentDisplay} information transfer object
	 * for the selected document class including: - description - comments/feed
	 * permission - rating permission
	 * 
	 * @param filingView
	 * @param sessionId
	 * @param archiveId
	 */
	@Override
	public DocumentDisplay initializeFeedsOnArchive(FilingView filingView, String sessionId, String archiveId) throws RPCException
	{
		WebSession webSession = getWebSession(sessionId);

		DocumentDisplay documentDisplay = new DocumentDisplay();
		try
		{
			IArchiveClass archiveClass = webSession.getDMSSession().getDocumentServer()
				.getArchiveClass(filingView.getSelectedDocumentClass(), webSession.getDMSSession().getSession());
			// For an unknown document class, an empty DocumentDisplay with no flags set is
			// returned.
			if(null != archiveClass)
			{
				// A document instance of the selected class, used only as a temporary carrier for
				// the archive's feeds and for filling the transfer object.
				IDocument documentInstance = BluelineHelper.getDocumentInstance(webSession, archiveClass, null);

				// set a temporary document instance for the feeds of the archive
				ArchiveGlobalObject.getArchiveObjectFromSession(archiveId, webSession).setTemporaryFeedsDocument(documentInstance);

				// Comments and feeds need both the server version check and the client right
				// ID_ShowDocumentComments; ratings need only the version check and the archive
				// class permission.
				boolean isCubeVersionInfoInitialized = webSession.getDMSSession().getCubeSednaServerInfo().isVersion03_01OrHigher();
				boolean hasClientRight = webSession.checkRight("ID_ShowDocumentComments");
				documentDisplay
					.setShowComments(archiveClass.isAdditionalItemAllowed(AdditionalItemType.COMMENT) && isCubeVersionInfoInitialized && hasClientRight);

				documentDisplay.setCanShowFeeds(isCubeVersionInfoInitialized && hasClientRight
					&& canShowFeeds(webSession, documentInstance));

				documentDisplay.setShowRatings(archiveClass.isAdditionalItemAllowed(AdditionalItemType.RATING) && isCubeVersionInfoInitialized);

				InformationTransferObject iteo = documentDisplay.getInformationTransferObject();
				InformationObjectHelper.fillDocumentTransferObject(webSession, iteo, documentInstance, -1,
					IBasicConfiguration.Context.DOCUMENT);
			}
		}
		catch(EvitaWebException ewe)
		{
			log.error("Exception created in service", ewe);
			ExceptionHandler.throwRPCException(webSession, ewe);
		}
		catch(RuntimeException re)
		{
			log.error("Exception created in service", re);
			ExceptionHandler.throwRPCException(webSession, re);
		}
		return documentDisplay;
	}

	/**
	 * Checks in the document with ChangedDescriptors if no problems were found
	 * during the validation process.
	 * 
	 * @param checkinObj information transfer object with document id and
	 *                   control-map
	 */
	@Override
	public KeyChangeCheckinObject checkinDocumentWithKeyChange(KeyChangeCheckinObject checkinObj, String sessionId)
		throws RPCException
	{
		WebSession webSession = getWebSession(sessionId);
		try
		{
			CheckInComponent component = webSession.getCache().getCheckInComponent(checkinObj.getDocId());
			// Without a cached component holding a prepared document there is nothing to check in,
			// so the object is returned unchanged and no error is reported.
			if(component == null || component.getPreparedDocument() == null)
			{
				return checkinObj;
			}

			IDocument preparedDocument = component.getPreparedDocument();
			// store the control map of the checkin object and validate it
			component.store(new Hashtable<String, String>(checkinObj.getControlMap()));
			component.validate();

			IBasicAction basicAction = component.executeScriptingOnCheckin(preparedDocument);
			// add scripting action, if a basicAction is returned from
			// executeScriptingOnCheckin()
			if(basicAction != null)
			{
				checkinObj.setScriptAction(CubeHelper.getScriptingActionObject(webSession, null,
					component.getScripting(), basicAction));
				// A scripting action that asks to stop further action ends the check-in here; the
				// prepared document is neither committed nor checked in.
				if(ScriptingHelper.isStopFurtherAction(basicAction))
				{
					return checkinObj;
				}
			}

			// Changed descriptors are mapped onto the prepared document before the content check
			// and the commit, so the committed version carries the new key values.
			ChangedDescriptors changedDes = component.getChangedDescriptors(true, preparedDocument);
			MaskWithDocumentValue.mapChangedDescriptorsOnInformationObject(log, changedDes, preparedDocument);

			// Defaults to allowed; the template content check runs only when the client asks for
			// it.
			boolean checkoutAllowed = true;
			if(checkinObj.isExecuteTemplateDirtyCheckOnCheckin())
			{
				checkoutAllowed = component.checkDocumentContent();
			}

			// When the content check fails, the flag tells the client the template mapping is
			// dirty, and the document stays prepared and uncommitted.
			checkinObj.setTemplateMappingDirty(!checkoutAllowed);
			if(checkoutAllowed)
			{
				component.commitAndCheckinPreparedDocument();
				updateDocumentTabTitleAndMask(webSession, preparedDocument);

				return checkinObj;
			}
		}
		catch(QueryValidationException qve)
		{
			// Validation errors do not become an RPCException; they are written into the object's
			// error list and returned, so the client can show them on the mask.
			log.error("Exception created in service", qve);
			MaskValidator.mapValidationError(qve, checkinObj.getErrors());
		}
		catch(RuntimeException re)
		{
			log.error("Exception created in service", re);
			ExceptionHandler.throwRPCException(webSession, re);
		}
		catch(EvitaWebException ewe)
		{
			log.error("Exception created in service", ewe);
			ExceptionHandler.throwRPCException(webSession, ewe);
		}

		return checkinObj;
	}

	

	/**
	 * Returns a KeyChangeCheckinObject with all information that are needed to
	 * display the checkin prompt. This method does not prepare a document or
	 * anything else.
	 */
	@Override
	public KeyChangeCheckinObject getKeyChangeCheckinObject(String documentGlobalObjectName, String sessionId)
		throws RPCException
	{
		WebSession webSession = getWebSession(sessionId);
		KeyChangeCheckinObject checkinObj = new KeyChangeCheckinObject();
		try
		{
			CheckInComponent component = webSession.getCache().getCheckInComponent(documentGlobalObjectName);
			// A missing component or prepared document is reported as a localized "document not
			// found" error instead of returning an empty object.
			if(component == null || component.getPreparedDocument() == null)
				throw new EvitaWebException(webSession.getLocalization().getLocaleString("ERR_DOC_NOT_FOUND"));

			checkinObj.setControlsTransferObject(CubeControlGenerator.createCubeControlsFromevITAWebControls(
				component.getTabSession(), component, true));
			checkinObj.setDocId(documentGlobalObjectName);
			checkinObj.setTabSession(component.getTabSession());
			checkinObj.setDocumentTemplate(component.getDocumentTemplate());
		}
		catch(RuntimeException re)
		{
			log.error("Exception created in service", re);
			ExceptionHandler.throwRPCException(webSession, re);
		}
		catch(EvitaWebException ewe)
		{
			log.error("Exception created in service", ewe);
			ExceptionHandler.throwRPCException(webSession, ewe);
		}
		return checkinObj;
	}

	/**
	 * Cancel checkin of a ChangedDescriptors document.
	 */
	@Override
	public KeyChangeCheckinObject cancleCheckinWithKeyChange(KeyChangeCheckinObject checkinObj, String sessionId)
		throws RPCException
	{
		WebSession webSession = getWebSession(sessionId);

		try
		{
			// The component is removed from the cache before the cancel, so a later call for the
			// same id finds no component; a missing component leads to a runtime exception that is
			// reported as an RPCException.
			CheckInComponent component = webSession.getCache().removeCheckInComponent(checkinObj.getDocId());
			component.canclePreparedCheckin(true);
		}
		catch(RuntimeException re)
		{
			log.error("Exception created in service", re);
			ExceptionHandler.throwRPCException(webSession, re);
		}

		return checkinObj;
	}

	/**
	 * Load the bean for the DocumentChange-Prompt from cache and updates it's
	 * values with the changed values of the document in the
	 * CheckInComponent/EditorSession.
	 */
	@Override
	public KeyChangeCheckinObject updateKeyChangeCheckinMask(KeyChangeCheckinObject checkinObj, String sessionId)
		throws RPCException
	{
		WebSession webSession = getWebSession(sessionId);
		try
		{
			CheckInComponent component = webSession.getCache().getCheckInComponent(checkinObj.getDocId());
			checkinObj.setControlsTransferObject(CubeControlGenerator.createCubeControlsFromevITAWebControls(
				component.getTabSession(), component, true));
		}
		catch(RuntimeException re)
		{
			log.error("Exception created in service", re);
			ExceptionHandler.throwRPCException(webSession, re);
		}
		catch(EvitaWebException ewe)
		{
			log.error("Exception created in service", ewe);
			ExceptionHandler.throwRPCException(webSession, ewe);
		}
		return checkinObj;
	}

	/**
	 * Undo preparation on cancel, without canceling changes on the prepared
	 * Document (for example on tab closing).
	 */
	@Override
	public KeyChangeCheckinObject undoPreparationOnCloseWithoutCancle(KeyChangeCheckinObject checkinObj, String sessionId)
		throws RPCException
	{
		WebSession webSession = getWebSession(sessionId);

		try
		{
			// Unlike cancleCheckinWithKeyChange, the component stays in the cache here and the
			// cancel is called with false.
			CheckInComponent component = webSession.getCache().getCheckInComponent(checkinObj.getDocId());
			// cancel undo preparation, without undoing checked out document
			component.canclePreparedCheckin(false);
		}
		catch(RuntimeException re)
		{
			log.error("Exception created in service", re);
			ExceptionHandler.throwRPCException(webSession, re);
		}
		return checkinObj;
	}

	/**
	 * Loads the time filter settings of the given dialog or favorite and
	 * returns the filter map.
	 */
	@Override
	public Map<Integer, String> loadTimeFilterSettings(String sessionId, String dialogId)
		throws RPCException
	{
		WebSession webSession = getWebSession(sessionId);
		Map<Integer, String> createFilterMap = new TreeMap<Integer, String>();
		try
		{
			// Default range of 3 in SearchComponent.DEFAULT_RANGE_UNIT, used when the id names
			// neither a search mask nor a favorite.
			int range = 3;
			EnumFilterRangeUnit rangeUnit = SearchComponent.DEFAULT_RANGE_UNIT;
			String preselectedFilterInterval = "";

			Component mask = webSession.getMaskById(dialogId);
			// A search mask supplies range, unit and filter mode itself; otherwise a favorite is
			// used, taking its own values first and falling back to its search dialog for range
			// and unit.
			if(mask instanceof SearchComponent)
			{
				SearchComponent searchComp = (SearchComponent) mask;
				range = searchComp.getRange();
				rangeUnit = searchComp.getRangeUnit();
				SearchDefinition searchDef = searchComp.getSearchDefinition();

				if(searchDef != null && searchDef.getFilterMode() != null && !searchDef.getFilterMode().isEmpty())
				{
					preselectedFilterInterval = searchDef.getFilterMode();
				}
			}
			else if(webSession.getFavorite(dialogId) != null)
			{
				Favorite favorite = webSession.getFavorite(dialogId);
				IQueryDlg queryDlg = BluelineHelper.getQueryDialogFromSearchDialogId(favorite.getResultListSettings().getSearchDlgId(),
					webSession);

				preselectedFilterInterval = favorite.getResultListSettings().getFilterMode();

				// get range from favorite or, if favorite value is null, from
				// the search dialog
				Integer rangeFromFavorite = ResultListFilterMapper.getFilterRangeInteger(favorite.getResultListSettings().getFilterRange());
				if(rangeFromFavorite != null)
					range = rangeFromFavorite;
				else if(queryDlg != null)
					range = queryDlg.getSearchRange();

				// get range unit from favorite or, if favorite value is null,
				// from the search dialog
				EnumFilterRangeUnit rangeUnitFromFavorite = ResultListFilterMapper.getFilterRangeUnitFromString(favorite.getResultListSettings()
					.getFilterRangeUnit());
				if(rangeUnitFromFavorite != null)
					rangeUnit = rangeUnitFromFavorite;
				else if(queryDlg != null)
					rangeUnit = ResultListFilterMapper.getRangeUnitFromInteger(queryDlg.getSearchUnit(), SearchComponent.DEFAULT_RANGE_UNIT);

			}

			TimeFilterIntervalType preselectedIntervalType = null;
			// URL actions never get a preselected interval, whatever the mask or favorite stores.
			if(!Mask.isUrlAction(webSession))
			{
				preselectedIntervalType = getPreselectedIntervalType(preselectedFilterInterval);
			}

			createFilterMap = ResultListFilterMapper.createFilterMap(rangeUnit, range, preselectedIntervalType, webSession);
		}
		catch(RuntimeException re)
		{
			log.error("Exception created in service", re);
			ExceptionHandler.throwRPCException(webSession, re);
		}

		return createFilterMap;
	}

	/**
	 * get preselected interval
	 */
	private TimeFilterIntervalType getPreselectedIntervalType(String preselectedFilterInterval)
	{
		TimeFilterIntervalType preselectedIntervalType = null;
		if(preselectedFilterInterval != null && !preselectedFilterInterval.isEmpty())
		{
			TimeFilterIntervalType timeFilterIntervalType = TimeFilterIntervalType.getTimeFilterIntervalType(Integer
				.valueOf(preselectedFilterInterval));
			if(!TimeFilterIntervalType.NONE.equals(timeFilterIntervalType))
			{
				preselectedIntervalType = timeFilterIntervalType;
			}
		}

		return preselectedIntervalType;
	}

    @Override
    public SettingsView getDatesForActiveTimeFilter(String sessionId, String viewId, SettingsView preferences) throws RPCException
    {
        WebSession webSession = getWebSession(sessionId);
        try
        {
            // Get mask
            Mask mask = (Mask) webSession.getMaskById(viewId);
            // NONE on a search mask copies the mask's default dates and open flags; NONE on any
            // other mask, and CUSTOM, return the preferences unchanged.
            if (preferences.getTimeFilter().equals(TimeFilterIntervalType.NONE) && mask instanceof SearchComponent)
            {
                SettingsView defaultSettings = ((SearchComponent)mask).getDefaultSettings();
                preferences.setStartDate(defaultSettings.getStartDate());
                preferences.setStartRangeOpen(defaultSettings.isStartRangeOpen());

                preferences.setEndDate(defaultSettings.getEndDate());
                preferences.setEndRangeOpen(defaultSettings.isEndRangeOpen());
            }
            else if (!preferences.getTimeFilter().equals(TimeFilterIntervalType.CUSTOM) && !preferences.getTimeFilter().equals(TimeFilterIntervalType.NONE))
            {
                // set standard dates
                int startRange = 3;
                // A SearchComponent mask overrides both this range and the default unit; any other
                // mask keeps the value 3 in DEFAULT_RANGE_UNIT.
                EnumFilterRangeUnit rangeUnit = SearchComponent.DEFAULT_RANGE_UNIT;

                if (mask instanceof SearchComponent)
                {
                    SearchComponent searchComponent =  (SearchComponent)mask;
                    startRange = searchComponent.getRange();
                    rangeUnit = searchComponent.getRangeUnit();
                }

                Date startDate = ResultListFilterMapper.getStartDateFromSelectedRangeAndFilter(preferences.getTimeFilter(), startRange, rangeUnit);
                // Dates are formatted through the web session, so the string follows that
                // session's date settings.
                preferences.setStartDate(DateHelper.getDateAsString(webSession, startDate, false));
                preferences.setStartRangeOpen(false);

                Date endDate = ResultListFilterMapper.getTodaysDate();
                preferences.setEndDate(DateHelper.getDateAsString(webSession, endDate, false));
                preferences.setEndRangeOpen(false);
            }
        } catch (final RuntimeException re) {
            log.error("Exception created in service", re);
            ExceptionHandler.throwRPCException(webSession, re);
        }

        return preferences;
    }

    /**
     * Unlike the view overload, this one leaves preferences untouched for NONE and writes Date
     * values rather than formatted strings.
     */
    @Override
    public ClientFavoritePreferences getDatesForActiveTimeFilter(String sessionId, String favoriteId, ClientFavoritePreferences preferences) throws RPCException
    {
        WebSession webSession = getWebSession(sessionId);
        try
        {
            if (!preferences.getTimeFilter().equals(TimeFilterIntervalType.CUSTOM) && !preferences.getTimeFilter().equals(TimeFilterIntervalType.NONE))
            {
                // set standard dates
                int startRange = 3;
                EnumFilterRangeUnit rangeUnit = SearchComponent.DEFAULT_RANGE_UNIT;

                Integer range = ResultListFilterMapper.getFilterRangeInteger(preferences.getRange());
                EnumFilterRangeUnit rangeUnit2 = ResultListFilterMapper.getFilterRangeUnitFromString(preferences.getRangeUnit());

                // Both parsed values must be present to use the favorite's own range; if either is
                // null, both are taken from the query dialog instead, so a valid range is never
                // paired with a unit from another source.
                if (range == null || rangeUnit2 == null)
                {
                    // query preferences are stored in queryDlg, not within favorite - get queryDlg
                    Favorite favorite = webSession.getFavorite(favoriteId);

                    // An unknown favorite or query dialog leaves the default range of 3 in
                    // DEFAULT_RANGE_UNIT, so dates are still computed.
                    if (favorite != null)
                    {
                        String queryDialogId = favorite.getResultListSettings().getSearchDlgId();

                        IQueryDlg queryDlg = BluelineHelper.getQueryDialogFromSearchDialogId(queryDialogId, webSession);
                        if (queryDlg != null)
                        {
                            startRange = queryDlg.getSearchRange();
                            // The dialog stores the unit as an integer; a value that cannot be
                            // mapped falls back to DEFAULT_RANGE_UNIT.
                            rangeUnit = ResultListFilterMapper.getRangeUnitFromInteger(queryDlg.getSearchUnit(), SearchComponent.DEFAULT_RANGE_UNIT);
                        }
                    }
                }
                else
                {
                    startRange = range.intValue();
                    rangeUnit = rangeUnit2;
                }

                Date startDate = ResultListFilterMapper.getStartDateFromSelectedRangeAndFilter(preferences.getTimeFilter(), startRange, rangeUnit);
                preferences.setFrom(startDate);
                preferences.setStartDateOpen(false);

                Date endDate = ResultListFilterMapper.getTodaysDate();
                preferences.setTo(endDate);
                preferences.setEndDateOpen(false);
            }

        } catch (final RuntimeException re) {
            log.error("Exception created in service", re);
            ExceptionHandler.throwRPCException(webSession, re);
        }

        return preferences;
    }
}
