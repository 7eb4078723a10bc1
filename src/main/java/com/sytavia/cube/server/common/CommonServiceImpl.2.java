package com.sytavia.cube.server.common;
import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.googlecode.gwt.crypto.bouncycastle.CryptoException;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.IOrgaElement;
import com.sytavia.blueline.IUser;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.compoundentities.IDirectoryObject;
import com.sytavia.blueline.notification.INotificationSubscription;
import com.sytavia.blueline.notification.SubscriptionType;
import com.sytavia.blueline.security.IAccessIdentifierSource;
import com.sytavia.cube.client.collaboration.transfer.ClientInviteDialogData;
import com.sytavia.cube.client.collaboration.transfer.CollaborationInitializationParameters;
import com.sytavia.cube.client.common.ClientFavorite;
import com.sytavia.cube.client.common.CommonService;
import com.sytavia.cube.client.common.mask.ControlValueChangedHandler;
import com.sytavia.cube.client.common.organization.OrganizationalElement;
import com.sytavia.cube.client.controls.Control;
import com.sytavia.cube.client.objects.LayoutObject;
import com.sytavia.cube.client.objects.SettingsView;
import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.server.ICubeService;
import com.sytavia.cube.server.collaboration.ExecuteInformationObjectSharingView;
import com.sytavia.cube.server.collaboration.FilterRuleHelper;
import com.sytavia.cube.server.collaboration.InviteUserDialogView;
import com.sytavia.cube.server.collaboration.ShareInformationObject;
import com.sytavia.cube.server.directory.DirectoryHelper;
import com.sytavia.cube.server.dms.document.DocumentViewerTabCacheObject;
import com.sytavia.cube.server.recordsmanagement.CubeFolder;
import com.sytavia.cube.server.scripting.ScriptingHelper;
import com.sytavia.cube.server.sedna.audittrail.AuditTrailHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.cache.OrganizationCache;
import com.sytavia.cube.server.workflow.bpm.BpmHelperForCSB;
import com.sytavia.cubeHelper.client.crypto.CubeCrypto;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.scripting.ExecuteButtonActionTransferObject;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.cubeHelper.client.scripting.ribbon.CustomIcon;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.doxis4.ScriptingHelperForExtensions;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.components.common.base.mask.Mask;
import com.sytavia.evITAWeb.components.task.CubeTaskObject;
import com.sytavia.evITAWeb.cube.CubeHelper;
import com.sytavia.evITAWeb.framework.DoxisServer;
import com.sytavia.evITAWeb.framework.EvitaWebSession;
import com.sytavia.evITAWeb.framework.favorites.Favorite;
import com.sytavia.evITAWeb.scripting.bpmservice.task.TaskRibbonButtonAction;
import com.sytavia.evITAWeb.scripting.bpmservice.workbasket.WorkbasketRibbonButtonAction;
import com.sytavia.evITAWeb.scripting.directory.DirectoryRibbonButtonAction;
import com.sytavia.evITAWeb.scripting.document.DocumentRibbonButtonAction;
import com.sytavia.evITAWeb.scripting.global.GlobalScripting;
import com.sytavia.evITAWeb.scripting.toolbar.FolderToolbarButtonAction;
import com.sytavia.evITAWeb.scripting.toolbar.ToolbarButtonAction;
import com.sytavia.evITAWeb.scripting.toolbar.workflow.workbasket.WorkBasketButtonAction;
import com.sytavia.evITAWeb.scripting.toolbar.workflow.workitem.WorkItemButtonAction;
import com.sytavia.evITAWeb.scripting.toolbar.workflow.workitem.document.toolbar.DocumentListToolbarButtonAction;
import com.sytavia.foldermanager.INode;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.log4j.Logger;

public class CommonServiceImpl extends RemoteServiceServlet implements CommonService, ICubeService {
	private static final Logger LOG = Logger.getLogger(CommonServiceImpl.class);

	@Override
	public ClientInviteDialogData initializeInviteUserView(String sessionId, String parentId, String emailAddress, String guestEmail, int linkType) throws RPCException {
		WebSession session = getWebSession(sessionId);

		ClientInviteDialogData transferObject = new ClientInviteDialogData();
		try {
			emailAddress = decryptEmailAddress(session, emailAddress);
			transferObject.setEmailAddress(emailAddress);

			InviteUserDialogView view = createInviteUserView(session, parentId, emailAddress, null, guestEmail, linkType);

			IBasicAction action = null;
			if (session.getGlobalScripting() != null) {
				action = session.getGlobalScripting().onInviteUserDialogInitialize(view);
			}
			// A script returning stop-further-action leaves the dialog data unfilled, except for
			// the decrypted address already set above. Its action is still passed to the client
			// below.
			if (!ScriptingHelper.isStopFurtherAction(action)) {
				// The address goes back to the client encrypted, and the value sent is the one the
				// script may have changed on the view.
				transferObject.setEmailAddress(encryptEmailAddress(session, view.getEmailAddress()));
				transferObject.setFirstName(view.getFirstName());
				transferObject.setLastName(view.getLastName());

				List<IUser> templates = view.getInviteUserTemplates();
				OrganizationCache oc = session.getOrganizationCache();
				for (IUser user : templates) {
					transferObject.getInviteUserTemplates().add(oc.getOrganizationalElement(user));
				}
			}
			if (action != null) {
				ScriptingActionObject scriptingActionObject = new ScriptingActionObject();
				scriptingActionObject.setScriptingActionView(CubeHelper.getScriptingActionView(session, null, session.getGlobalScripting(), action, null));
				transferObject.setScriptingAction(scriptingActionObject);
			}
		} catch (EvitaWebException | CryptoException error) {
			LOG.error("Exception created in service", error);
			ExceptionHandler.throwRPCException(session, error);
		}
		return transferObject;
	}

	protected String decryptEmailAddress(WebSession session, String emailAddress) throws CryptoException {
		// An empty string is passed through without using the session crypto, so an invite without
		// an address needs no key. A null argument throws NullPointerException here.
		if (!emailAddress.isEmpty()) {
			try {
				CubeCrypto cc = session.getCubeCrypto(null);
				return cc.decrypt(emailAddress);
			} catch (CryptoException error) {
				LOG.error("Exception created in service", error);
				throw error;
			}
		} else {
			return "";
		}
	}

	/**
	 * Mirrors decryptEmailAddress: an empty string stays empty and is never encrypted.
	 */
	protected String encryptEmailAddress(WebSession session, String emailAddress) throws CryptoException {
		if (!emailAddress.isEmpty()) {
			try {
				CubeCrypto cc = session.getCubeCrypto(null);
				return cc.encrypt(emailAddress);
			} catch (CryptoException error) {
				LOG.error("Exception created in service", error);
				throw error;
			}
		} else {
			return "";
		}
	}

	private InviteUserDialogView createInviteUserView(WebSession session, String objectId, String emailAddress, String note, String guestEmail, int linkType) throws EvitaWebException {
		CollaborationInitializationParameters dataObject = session.getCache().getCollaborationParameters(false);
		InviteUserDialogView view = new InviteUserDialogView(dataObject, session, note, objectId, guestEmail, linkType);
		// A blank address leaves the view's own initial address untouched, instead of overwriting
		// it with whitespace.
		if (emailAddress != null && !emailAddress.trim().isEmpty()) {
			view.setEmailAddress(emailAddress);
		}
		return view;
	}

	@Override
	public void deleteFavorite(ClientFavorite clientFavorite, String sessionId) throws RPCException {
		WebSession session = getWebSession(sessionId);
		try {
			Favorite favorite = session.getCache().getUserFavorites().getFavoriteById(clientFavorite.getId());
			session.getCache().getUserFavorites().remove(favorite);
		} catch (RuntimeException | EvitaWebException error) {
			LOG.error("Exception created in service", error);
			ExceptionHandler.throwRPCException(session, error);
		}
	}

	@Override
	public void deleteFavorites(List<String> clientFavoritesIds, String sessionId) throws RPCException {
		WebSession session = getWebSession(sessionId);
		try {
			final long start = System.currentTimeMillis();
			LOG.debug("start of action deleteFavorites");
			session.getCache().getUserFavorites().removeFavorites(clientFavoritesIds);
			final long stop = System.currentTimeMillis() - start;
			LOG.debug("end of action deleteFavorites. Time: " + stop + "ms");
		} catch (RuntimeException | EvitaWebException error) {
			LOG.error("Exception created in service", error);
			ExceptionHandler.throwRPCException(session, error);
		}
	}

	@Override
	public void deleteLayout(LayoutObject layoutObject, String sessionId, String lastSelectedId) throws RPCException {
		WebSession session = getWebSession(sessionId);
		try {
			EvitaWebSession appSession = EvitaWebSession.getEvitaWebSession(getServletConfig());
			// Without an application session, nothing is deleted and no error is reported.
			if (appSession != null) {
				Favorite favorite = session.getFavorite(lastSelectedId);
				// If lastSelectedId names a known favorite, the layout is deleted under that
				// favorite's id instead of the id the client sent.
				if (favorite != null) {
					layoutObject.setObjectId(favorite.getID());
				}
				appSession.getPreferencesDBManager().getSqlHelper().deleteLayout(layoutObject,
						session.getUserPreferences().getUserId());
			}
		} catch (RuntimeException | SQLException error) {
			LOG.error("Exception created in service", error);
			ExceptionHandler.throwRPCException(session, error);
		}
	}

	@Override
	public ScriptingActionView executeBasicCommand(Map<String, String> paramMap, String sessionId) throws RPCException {
		ScriptingActionView view = new ScriptingActionView();
		WebSession session = getWebSession(sessionId);
		try {
			GlobalScripting scripting = session.getGlobalScripting();
			IBasicAction action = null;
			if (null != scripting) {
				action = scripting.getStartUpAction();
			}
			// Without global scripting or a startup action, an empty ScriptingActionView is
			// returned, not null.
			if (action != null) {
				view = CubeHelper.getScriptingActionView(session, "", scripting, action, null);

			}
		} catch (RuntimeException | EvitaWebException error) {
			LOG.error("Exception created in service", error);
			ExceptionHandler.throwRPCException(session, error);
		}
		return view;
	}

	@Override
	public ScriptingActionView executeButtonAction(ExecuteButtonActionTransferObject dataObject, String sessionId, String id) throws RPCException {
		CustomIcon customIcon = dataObject.getCustomIcon();
		Map<String, String> paramMap = dataObject.getParams();
		String className = customIcon.getClassToExecute();
		ScriptingActionView view = new ScriptingActionView();
		view.setCustomIcon(customIcon);
		WebSession session = getWebSession(sessionId);

		try {
			DoxisServer ds = session.getDoxisServer();

			String workbasketId = "";
			String taskId = "";
			String workitemId = "";
			String nodeId = "";
			String docId = "";
			// A key missing from paramMap yields null, not "", so any of these ids may be null
			// even when a map was sent.
			if (paramMap != null) {
				workbasketId = paramMap.get("workbasketid");
				workitemId = paramMap.get("workitemid");
				taskId = paramMap.get("taskid");
				nodeId = paramMap.get("nodeId");
				docId = paramMap.get("docId");
			}

			String extenstionClassName = customIcon.getExtensionName();
			Object o = null;
			LOG.debug("CustomIcon className=[" + className + "]");
			if ((className != null) && (!className.isEmpty())) {
				if ((extenstionClassName != null) && (!extenstionClassName.isEmpty())) {
					StringBuilder sb = new StringBuilder();
					// The extension's class loader is tried first, so an extension can provide its
					// own class under the same name. The helper writes its search trace into sb,
					// which is logged at debug level.
					Class<?> theClass = ScriptingHelperForExtensions.findScriptingClassInExtension(ds, extenstionClassName, className, sb);

					LOG.debug(sb.toString());

					if (theClass != null) {
						o = newButtonActionInstance(theClass);
					}
				}
				if (o == null) {
					// Loading with initialize=false means no static initializer of the named class
					// runs before newButtonActionInstance has checked its type. This lookup is
					// only the fallback, used when there is no extension name or the extension
					// does not supply the class.
					o = newButtonActionInstance(Class.forName(className, false, CommonServiceImpl.class.getClassLoader()));
				}
			}

			if (o != null) {
				// This check is deliberately not part of the else-if chain. Every
				// ToolbarButtonAction gets the icon id, even one that also matches a more specific
				// branch below.
				if (o instanceof ToolbarButtonAction) {
					ToolbarButtonAction ca = (ToolbarButtonAction) o;
					ca.setDoxisServer(ds);
					ca.setId(customIcon.getId());
				}
				// Only the first matching branch runs, so the order of these checks decides which
				// setup a class gets when it implements more than one of these types.
				if (o instanceof DocumentListToolbarButtonAction) {
					DocumentListToolbarButtonAction ca = (DocumentListToolbarButtonAction) o;
					ca.setDoxisServer(ds);
					ca.setWorkItem(workbasketId, workitemId);
					view = handleRibbonIconClick(session, customIcon, ca, dataObject, id, extenstionClassName);
				} else if (o instanceof WorkItemButtonAction) {
					WorkItemButtonAction ca = (WorkItemButtonAction) o;
					ca.setDoxisServer(ds);
					ca.setWorkItem(workbasketId, workitemId);
					view = handleRibbonIconClick(session, customIcon, ca, dataObject, id, extenstionClassName);
				} else if (o instanceof WorkBasketButtonAction) {
					WorkBasketButtonAction ca = (WorkBasketButtonAction) o;
					ca.setDoxisServer(ds);
					ca.setWorkBasket(workbasketId);
					view = handleRibbonIconClick(session, customIcon, ca, dataObject, id, extenstionClassName);
				} else if (o instanceof FolderToolbarButtonAction) {
					FolderToolbarButtonAction ca = (FolderToolbarButtonAction) o;
					ca.setNodeId(nodeId);
					ca.setDocId(docId);
					view = handleRibbonIconClick(session, customIcon, ca, dataObject, id, extenstionClassName);
				} else if (o instanceof DirectoryRibbonButtonAction) {
					DirectoryRibbonButtonAction ca = (DirectoryRibbonButtonAction) o;
					// The directory is looked up by the docId parameter, and the node is then
					// resolved inside that directory by nodeId.
					IDirectoryObject directoryObject = session.getCache().getDirectory(docId).getIDirectoryObject();
					ca.setDirectoryObject(directoryObject);
					ca.setNode(DirectoryHelper.findNode(session, directoryObject, nodeId));
					view = handleRibbonIconClick(session, customIcon, ca, dataObject, id, extenstionClassName);
				} else if (o instanceof WorkbasketRibbonButtonAction) {
					WorkbasketRibbonButtonAction ca = (WorkbasketRibbonButtonAction) o;
					ca.setDoxisServer(ds);
					ca.setWorkbasket(session.getWorkflowSessionCSB().getWorkflowService().getWorkbasket(workbasketId));
					view = handleRibbonIconClick(session, customIcon, ca, dataObject, id, extenstionClassName);
				} else if (o instanceof TaskRibbonButtonAction) {
					TaskRibbonButtonAction ca = (TaskRibbonButtonAction) o;
					ca.setDoxisServer(ds);
					// If no task session object exists for taskId, the action still runs, but
					// without a task set.
					CubeTaskObject cto = CubeTaskObject.getTaskSessionObject(session, taskId);
					if (cto != null) {
						ca.setTask(cto.getTask());
					}
					view = handleRibbonIconClick(session, customIcon, ca, dataObject, id, extenstionClassName);
				} else if (o instanceof DocumentRibbonButtonAction) {
					DocumentRibbonButtonAction ca = (DocumentRibbonButtonAction) o;
					ca.setDoxisServer(ds);
					// The document is taken from the viewer tab identified by id. Without a cached
					// tab, the action runs with no document.
					DocumentViewerTabCacheObject dvDobj = DocumentViewerTabCacheObject.getDocumentViewerTabCacheObject(id, session);
					if (dvDobj != null) {
						ca.setDocument(dvDobj.getDocument());
					}
					view = handleRibbonIconClick(session, customIcon, ca, dataObject, id, extenstionClassName);
				} else {
					ToolbarButtonAction ca = (ToolbarButtonAction) o;
					ca.setDoxisServer(ds);

					view = handleRibbonIconClick(session, customIcon, ca, dataObject, id, extenstionClassName);
				}

			}
		} catch (RuntimeException | EvitaWebException | ClassNotFoundException | InstantiationException | IllegalAccessException error) {
			LOG.error("Exception created in service", error);
			ExceptionHandler.throwRPCException(session, error);
		}

		return view;
	}

	/**
	 * Acts as the allow-list for dynamically loaded classes. A name that resolves to anything
	 * other than one of these button action types is rejected before an instance exists. The later
	 * instanceof chain relies on this: an object that matches none of its specific branches must
	 * be a ToolbarButtonAction, so the final cast cannot fail.
	 */
	private static Object newButtonActionInstance(Class<?> theClass) throws InstantiationException, IllegalAccessException {
		if (!(ToolbarButtonAction.class.isAssignableFrom(theClass)
				|| DocumentListToolbarButtonAction.class.isAssignableFrom(theClass)
				|| WorkItemButtonAction.class.isAssignableFrom(theClass)
				|| WorkBasketButtonAction.class.isAssignableFrom(theClass)
				|| FolderToolbarButtonAction.class.isAssignableFrom(theClass)
				|| DirectoryRibbonButtonAction.class.isAssignableFrom(theClass)
				|| WorkbasketRibbonButtonAction.class.isAssignableFrom(theClass)
				|| TaskRibbonButtonAction.class.isAssignableFrom(theClass)
				|| DocumentRibbonButtonAction.class.isAssignableFrom(theClass))) {
			throw new IllegalArgumentException("Class is not a button action: " + theClass.getName());
		}
		return theClass.newInstance();
	}

	@Override
	public ScriptingActionObject executeControlValueChanged(ScriptingActionObject clientDataObject, SettingsView updatedView, String sessionId, String id,
			ControlValueChangedHandler.ExecuteLevel executeLevel) throws RPCException {
		WebSession session = getWebSession(sessionId);

		// The client's current settings are applied to the mask before the script runs, so the
		// script sees the values the user just entered. An unknown id makes the mask null and
		// fails here, outside the try block.
		Mask mask = (Mask) session.getMaskById(id);
		mask.updateSettings(updatedView);
		ScriptingActionObject resultObject = null;

		try {
			Control control = clientDataObject.getScriptedControl();
			if (control != null) {
				resultObject = executeControlValueChangedForMask(mask, control, clientDataObject, id, executeLevel, session);
			}
		} catch (RuntimeException | EvitaWebException error) {
			LOG.error("Exception created in service", error);
			ExceptionHandler.throwRPCException(session, error);
		}
		// The client always receives an object, even when there is no scripted control or the
		// script produced nothing.
		if (resultObject == null) {
			resultObject = new ScriptingActionObject();
		}
		return resultObject;
	}

	@Override
	public ScriptingActionObject executeShareObject(String sessionId, String parentId, int type, String objectId, String nodeId,
			boolean includeLink, List<String> emailAddresses, List<String> receiverIds) throws RPCException {
		WebSession session = getWebSession(sessionId);
		try {
			IInformationObject sharedObject = null;
			INode folderNode = null;
			// 3 = folder, 2 = document, 30 = task
			if (type == 3) {
				CubeFolder ci = session.getFolder(parentId);
				sharedObject = ci.getFolder();
				// A folder node is resolved only when a nodeId is given. The "nodeid" URL
				// parameter below is added only if that node was actually found.
				if (nodeId != null) {
					folderNode = CubeFolder.findNode(ci.getNodes(), nodeId);
				}
			} else if (type == 2) {
				DocumentViewerTabCacheObject tabCacheObj = DocumentViewerTabCacheObject.getDocumentViewerTabCacheObject(parentId, session);
				if (tabCacheObj != null) {
					sharedObject = tabCacheObj.getDocument();
				}
			} else if (type == 30) {
				sharedObject = BpmHelperForCSB.getTask(objectId, session, parentId);
			} else {
				return null;
			}
			if (sharedObject == null) {
				return null;
			}
			ExecuteInformationObjectSharingView view = new ExecuteInformationObjectSharingView();
			// The configured URL parameters are copied in first, so the "id", "action" and
			// "nodeid" entries set next override any configured entries with the same keys.
			view.getUrlParameters().putAll(session.getEvitaWebSession().getUrlManagement().getUrlParameterSettings());

			view.getUrlParameters().put("id", sharedObject.getID());
			if (sharedObject instanceof ITask) {
				view.getUrlParameters().put("action", "showtask");
			} else {
				view.getUrlParameters().put("action", "showdocument");
			}
			if (folderNode != null) {
				view.getUrlParameters().put("nodeid", nodeId);
			}

			OrganizationCache orgaCache = session.getOrganizationCache();

			// Receiver ids that do not resolve to an IOrgaElement are skipped without notice.
			for (String receiverId : receiverIds) {
				IAccessIdentifierSource receiver = orgaCache.getIAccessIdentifier(receiverId);
				if (receiver instanceof IOrgaElement) {
					view.getOrgaElements().add((IOrgaElement) receiver);
				}
			}

			CubeCrypto cc = session.getCubeCrypto(null);
			// Addresses arrive encrypted with the session's crypto, just as
			// initializeInviteUserView hands them out. A value that fails to decrypt aborts the
			// whole share before any mail is sent.
			for (String mailAddress : emailAddresses) {
				mailAddress = cc.decrypt(mailAddress);
				view.getEmailAddressesFromNonOrgaElements().add(mailAddress);
			}

			view.setSubject(getSharingSubject(session, sharedObject));

			IBasicAction basicAction = null;
			if (session.getGlobalScripting() != null) {
				basicAction = session.getGlobalScripting().onShareDialogSubmit(sharedObject, view);
			}
			// The submit script can veto the share. In that case no subscription, mail or audit
			// entry is created, and the client receives null rather than the script's action.
			if (ScriptingHelper.isStopFurtherAction(basicAction)) {
				return null;
			}

			IUser cubeUser = session.getDMSSession().getSession().getUser();
			if (includeLink) {
				// Subscriptions are created only when a link is included and the object is not a
				// task. Each resolvable receiver gets its own public subscription, owned by and
				// delivered to that receiver alone.
				if (type != 30) {
					String message = session.getLocalization().getLocaleString("TXT_CREATE_BY_SHARING");
					String sharedByUser = DisplayNameHelper.getDisplayName(session, cubeUser);
					message = MessageFormat.format(message, sharedByUser);
					for (String orgaId : receiverIds) {
						OrganizationalElement orga = session.getOrganizationCache().getOrganizationalElement(orgaId);
						if (orga != null) {
							final INotificationSubscription sub = sharedObject.createNotificationSubscription(SubscriptionType.PUBLIC);

							final String userID = orga.getId();
							sub.setOwnerID(userID);

							final String[] userArray = new String[1];
							userArray[0] = userID;
							sub.getObjectSubscriptionDetails().setReceiverUserIDs(userArray);

							sub.setName(DisplayNameHelper.getDisplayName(session, sharedObject));
							sub.getObjectSubscriptionDetails().setAdditionalInformation(message);
							sub.commit();
						}
					}
				}
			}

			// Groups and other orga elements are flattened into individual users. Because the map
			// is keyed, a user reached through several elements should appear only once.
			Map<String, IUser> receiverUserOrgaElements = new HashMap<>();
			for (IOrgaElement orgaElement : view.getOrgaElements()) {
				FilterRuleHelper.flatViewOrgaElements(orgaElement, receiverUserOrgaElements);
			}
			/* Each receiver gets his own mail */
			List<String> emailRecipient = new ArrayList<>();
			// In individual mode, each user and each external address gets a separate mail. Users
			// without an e-mail address are skipped here, but they are still added to
			// emailRecipient below.
			if (session.getEvitaWebSession().isSendIndividualSharingEmail()) {
				for (IUser receiverOrgaElement : receiverUserOrgaElements.values()) {
					if (!StringHelper.isBlank(receiverOrgaElement.getEMailAddress())) {
						ShareInformationObject sio = new ShareInformationObject(sharedObject, view.getUrlParameters(),
								new ArrayList<String>(), view.getSubject(), view.getTechnicalSessionName(), session,
								this.getThreadLocalRequest(), true, receiverOrgaElement, null);

						sio.sendMail(receiverOrgaElement.getEMailAddress());
					}
				}
				for (String mailAddress : view.getEmailAddressesFromNonOrgaElements()) {
					ShareInformationObject sio = new ShareInformationObject(sharedObject, view.getUrlParameters(),
							new ArrayList<String>(), view.getSubject(), view.getTechnicalSessionName(), session,
							this.getThreadLocalRequest(), true, null, mailAddress);
					sio.sendMail(mailAddress);
				}

				emailRecipient.addAll(view.getEmailAddressesFromNonOrgaElements());
				for (IUser user : receiverUserOrgaElements.values()) {
					emailRecipient.add(user.getEMailAddress());
				}
			} else { /* One mail for all receivers */
				emailRecipient.addAll(view.getEmailAddressesFromNonOrgaElements());
				for (IUser user : receiverUserOrgaElements.values()) {
					emailRecipient.add(user.getEMailAddress());
				}
				ShareInformationObject sio = new ShareInformationObject(sharedObject, view.getUrlParameters(),
						emailRecipient, view.getSubject(), view.getTechnicalSessionName(), session, this.getThreadLocalRequest(),
						true, null, null);
				sio.sendMail(emailRecipient);
			}

			// When onLinkSent runs, its result replaces the action returned by
			// onShareDialogSubmit. With no recipients, the submit action is the one returned.
			if (!emailRecipient.isEmpty() && session.getGlobalScripting() != null) {
				basicAction = session.getGlobalScripting().onLinkSent(sharedObject, emailRecipient,
						GlobalScripting.SendLinkContext.TemporarySharing);
			}

			// The audit trail receives a copy of the recipient list, so the list it records cannot
			// change afterwards through emailRecipient.
			AuditTrailHelper.logSharingOperationInAuditTrail(session, sharedObject, folderNode, new ArrayList<>(emailRecipient));

			if (basicAction == null) {
				return null;
			}

			ScriptingActionObject scriptingActionObject = new ScriptingActionObject();
			scriptingActionObject.setScriptingActionView(CubeHelper.getScriptingActionView(session, null,
					session.getGlobalScripting(), basicAction, null));
			return scriptingActionObject;


		} catch (RuntimeException | EvitaWebException | CryptoException error) {
			LOG.error("Exception created in service", error);
			ExceptionHandler.throwRPCException(session, error);
			return null;
		}
	}
}
