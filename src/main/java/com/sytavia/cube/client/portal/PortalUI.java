package com.sytavia.cube.client.portal;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.login.LoginPage;
import com.sytavia.cube.client.login.PostLoginControler;
import com.sytavia.cube.client.login.objects.LoginReturnObject;
import com.sytavia.cube.client.portal.dialogs.LoginDialog;
import com.sytavia.cube.client.portal.factory.PortalAbstractFactory;
import com.sytavia.cube.client.portal.objects.DmsPortletParameters;
import com.sytavia.cube.client.portal.objects.LoginOptionsObject;
import com.sytavia.cube.client.portal.objects.PortalInitializationParameters;
import com.sytavia.cube.client.portal.objects.PortalRPCException;
import com.sytavia.cube.client.portal.objects.PortletInitializationInput;
import com.sytavia.cube.client.portal.objects.PortletInitializationParameters;
import com.sytavia.cube.client.portal.objects.PortletLoginInput;
import com.sytavia.cube.client.portal.objects.PortletOpenType;
import com.sytavia.cube.client.portal.objects.PortletParameters;
import com.sytavia.cube.client.portal.objects.SessionHandlingType;
import com.sytavia.cube.client.portal.objects.WbPortletParameters;
import com.sytavia.cube.client.portal.ui.BlinkingTextPanel;
import com.sytavia.cube.client.portal.ui.ErrorMessagePanel;
import com.sytavia.cube.client.portal.ui.PortletInitializationErrorPanel;
import com.sytavia.cube.client.portal.ui.ValidationErrorPanel;
import com.sytavia.cube.client.portal.ui.animator.PortletAnimator;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.objects.ValidationError;
import com.sytavia.cubeHelper.client.ui.frames.CubeFrame;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The portal page: it shows one animated slot per portlet of the page, initializes the portlets on
 * the server, logs them in where needed and then shows each as a DMS (search mask and hit list),
 * workbasket or URL portlet, or an error panel with a reload button.
 * <p>
 * The page hands over (see {@link #onPortalLoad(HashMap)}): "baseUrl", "portletSessionId", the
 * window ids in "portletId" and the portlet types in "portletType" (comma separated, in the same
 * order), "portalCredentials" and "locale". Each portlet is shown in the page element whose id is
 * its window id, or at the end of the page if there is none.
 */
public class PortalUI {

	private String baseUrl;
	private String portletSessionId;
	private String locale;
	private String portalCredentials;
	private String[] windowIds = new String[0];
	private String[] portletTypes = new String[0];

	private PortletAnimator[] animPortletOpenerDecorator = new PortletAnimator[0];

	/**
	 * The initialization parameters of the portlets by their sub session.
	 */
	private final Map<String, PortletInitializationParameters> parametersBySubSession = new HashMap<>();

	/**
	 * The tabs of the shown portlets by window id.
	 */
	private final Map<String, CubeTab> tabsByWindowId = new HashMap<>();

	/**
	 * Builds the portal from the data the page hands over and starts initializing its portlets.
	 */
	public void onPortalLoad(HashMap<String, String> inputData) {
		baseUrl = inputData.get("baseUrl");
		if (!baseUrl.endsWith("/")) {
			baseUrl += "/";
		}
		MainEntryPoint.get().initForPortal(baseUrl);

		portletSessionId = inputData.get("portletSessionId");
		locale = inputData.get("locale");
		portalCredentials = inputData.get("portalCredentials");
		windowIds = split(inputData.get("portletId"));
		portletTypes = split(inputData.get("portletType"));

		String loading = Intl.getIntl().TXT_LOADING();
		animPortletOpenerDecorator = new PortletAnimator[windowIds.length];
		for (int i = 0; i < windowIds.length; i++) {
			Widget glassPanel = CubeFrame.getCubeFrame(loading + "...", new BlinkingTextPanel(loading + " ..."));
			glassPanel.setHeight(PortletAnimator.INITIAL_HEIGHT + "px");
			animPortletOpenerDecorator[i] = PortalAbstractFactory.getInstance().createPortletAnimator(glassPanel);
			RootPanel slot = RootPanel.get(windowIds[i]);
			if (slot == null) {
				slot = RootPanel.get();
			}
			slot.add(animPortletOpenerDecorator[i]);
			animPortletOpenerDecorator[i].showGlassPanel();
		}

		List<Integer> all = new ArrayList<>();
		for (int i = 0; i < windowIds.length; i++) {
			all.add(i);
		}
		initialize(all);
	}

	private static String[] split(String value) {
		if (value == null || value.trim().isEmpty()) {
			return new String[0];
		}
		String[] parts = value.split(",");
		for (int i = 0; i < parts.length; i++) {
			parts[i] = parts[i].trim();
		}
		return parts;
	}

	/**
	 * Initializes the portlets at the given positions on the server.
	 */
	private void initialize(final List<Integer> portletNos) {
		PortletInitializationInput input = new PortletInitializationInput();
		String[] ids = new String[portletNos.size()];
		String[] types = new String[portletNos.size()];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = windowIds[portletNos.get(i)];
			types[i] = portletTypes[portletNos.get(i)];
		}
		input.setWindowIds(ids);
		input.setTypes(types);
		input.setPortalCredentialsEncoded(portalCredentials);
		input.setBaseUrl(baseUrl);

		PortalService.App.getInstance().initialize(portletSessionId, input, locale,
				new AsyncCallback<PortalInitializationParameters>() {

					@Override
					public void onFailure(Throwable caught) {
						for (Integer no : portletNos) {
							showPanel(no, new ErrorMessagePanel(caught, no, PortalUI.this));
						}
					}

					@Override
					public void onSuccess(PortalInitializationParameters result) {
						processParameters(result);
					}
				});
	}

	/**
	 * Logs the portlet in on the server; without a login name the server logs in with the stored
	 * (remember me) or technical credentials.
	 */
	private void login(PortletInitializationParameters pip, String login, String password, boolean savePassword) {
		final int no = findNoByWindowId(pip.getWindowId());
		PortletLoginInput input = new PortletLoginInput();
		input.setWindowId(pip.getWindowId());
		input.setPortletType(portletTypes[no]);
		input.setSubsessionName(pip.getPortletSubSession());
		input.setPortalCredentialsEncoded(portalCredentials);
		input.setLogin(login);
		input.setPassword(password);
		input.setSavePassword(savePassword);

		animPortletOpenerDecorator[no].showGlassPanel();
		PortalService.App.getInstance().login(portletSessionId, new PortletLoginInput[] {input}, locale,
				new AsyncCallback<PortalInitializationParameters>() {

					@Override
					public void onFailure(Throwable caught) {
						// A failed login still carries the per portlet results.
						if (caught instanceof PortalRPCException
								&& ((PortalRPCException) caught).getAdditionalInfo() != null) {
							processParameters(((PortalRPCException) caught).getAdditionalInfo());
						} else {
							showPanel(no, new ErrorMessagePanel(caught, no, PortalUI.this));
						}
					}

					@Override
					public void onSuccess(PortalInitializationParameters result) {
						processParameters(result);
					}
				});
	}

	private void processParameters(PortalInitializationParameters result) {
		for (PortletInitializationParameters pip : result.getParameters()) {
			if (pip != null) {
				processParameters(pip);
			}
		}
	}

	private void processParameters(PortletInitializationParameters pip) {
		if (pip.getPortletSubSession() != null) {
			parametersBySubSession.put(pip.getPortletSubSession(), pip);
		}
		int no = findNoByWindowId(pip.getWindowId());
		if (pip.getInitializationResults() == null) {
			showErrorMessage(pip, null);
			return;
		}
		switch (pip.getInitializationResults()) {
		case LOGIN_OK:
		case KERBEROS:
			initializePortlet(pip);
			break;
		case DO_LOGIN:
		case DO_TECHNICAL_LOGIN:
			login(pip, null, null, false);
			break;
		case NOT_LOGGED_IN:
			showLoginDialog(pip, null);
			break;
		case LOGIN_ERROR:
			showLoginDialog(pip, pip.getException() != null ? pip.getException().getMessage() : Intl.getIntl().TXT_PORTLET_ERR_UNSPECIFIED_ERROR());
			break;
		default:
			showPanel(no, new PortletInitializationErrorPanel(pip,
					pip.getException() != null ? pip.getException().getMessage() : null, no, this));
			break;
		}
	}

	private void showLoginDialog(final PortletInitializationParameters pip, String errorMessage) {
		final int no = findNoByWindowId(pip.getWindowId());
		LoginOptionsObject options = pip.getLoginOptionsObject();
		String server = options != null ? options.getServer() : null;
		String system = options != null ? options.getSystem() : null;
		boolean rememberMe = options != null && options.isRememberMeEnabled();
		String portalUser = options != null ? options.getPortalUser() : null;

		animPortletOpenerDecorator[no].hideGlassPanel();
		LoginDialog dialog = new LoginDialog(server, system, errorMessage, rememberMe, portalUser, pip.getSessionHandlingType()) {

			@Override
			public void onOK() {
				super.onOK();
				login(pip, getLogin(), getPassword(), isSavePassword());
			}
		};
		dialog.center();
	}

	/**
	 * Shows the portlet itself once it is logged in.
	 */
	private void initializePortlet(PortletInitializationParameters pip) {
		String windowId = pip.getWindowId();
		LoginReturnObject lro = pip.getLoginReturnObject();
		String subSession = pip.getPortletSubSession();
		if (subSession != null) {
			MainEntryPoint.get().getCache().getLroPortlets().put(subSession, lro);
			if (lro != null) {
				// the client cache as a login of the main client fills it (server version, rights ...)
				LoginPage.setupClientCache(lro, MainEntryPoint.get());
				if (!SessionHandlingType.TECHNICAL.equals(pip.getSessionHandlingType())) {
					MainEntryPoint.get().getCache().getSavePasswordInPortlets().put(subSession, lro.isSavePassword());
				}
				MainEntryPoint.get().getCache().setUserPreferences(subSession, lro.getUserPreferences());
			}
			MainEntryPoint.get().getCache().registerSubSessionForTabSession(subSession, windowId);
		}

		PortletParameters parameters = pip.getPortletParameters();
		if (parameters == null) {
			showErrorMessage(pip, null);
		} else if (parameters.getUrl() != null && !parameters.getUrl().isEmpty()) {
			new UrlPortletWindow(pip, this);
		} else if (parameters instanceof DmsPortletParameters) {
			MainEntryPoint.get().getCache().getDmsPortletParameters().put(windowId, (DmsPortletParameters) parameters);
			DMSPortletWindow window = new DMSPortletWindow(pip, this);
			window.initializePortlet();
			tabsByWindowId.put(windowId, window.getPortletSearchMaskTab());
		} else {
			MainEntryPoint.get().getCache().getWbPortletParameters().put(windowId, (WbPortletParameters) parameters);
			WbPortletWindow window = new WbPortletWindow(pip, this);
			window.initializePortlet();
			tabsByWindowId.put(windowId, window.getPortletSearchMaskTab());
		}
	}

	private void showPanel(int no, Widget panel) {
		animPortletOpenerDecorator[no].hideGlassPanel();
		animPortletOpenerDecorator[no].setFinalPanel(panel);
	}

	/**
	 * @return the position of the portlet with the given window id, or -1
	 */
	public int findNoByWindowId(String windowId) {
		for (int i = 0; i < windowIds.length; i++) {
			if (windowIds[i].equals(windowId)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * @return the animated slots of the portlets, by position
	 */
	public PortletAnimator[] getAnimPortletOpenerDecorator() {
		return animPortletOpenerDecorator;
	}

	/**
	 * @return the initialization parameters of the portlet with the given sub session, or null
	 */
	public PortletInitializationParameters getPortletInitializationParametersOrNull(String key) {
		return parametersBySubSession.get(key);
	}

	/**
	 * @return the tab of the portlet with the given window (tab session), or null
	 */
	public CubeTab getSearchMaskTab(String tabSession) {
		return tabsByWindowId.get(tabSession);
	}

	/**
	 * Initializes the portlet again, e.g. after an error.
	 */
	public void reload(PortletInitializationParameters pip) {
		List<Integer> nos = new ArrayList<>();
		nos.add(findNoByWindowId(pip.getWindowId()));
		reloadPortlet(pip, nos);
	}

	/**
	 * Initializes the portlets at the given positions again.
	 */
	public void reloadPortlet(PortletInitializationParameters pip, List<Integer> portletNos) {
		for (Integer no : portletNos) {
			tabsByWindowId.remove(windowIds[no]);
			animPortletOpenerDecorator[no].showGlassPanel();
		}
		initialize(portletNos);
	}

	/**
	 * After a logout the portlet of the sub session is initialized again, which offers the login
	 * again.
	 */
	public void afterLogout(String subSessionName) {
		MainEntryPoint.get().getCache().getLroPortlets().remove(subSessionName);
		PortletInitializationParameters pip = parametersBySubSession.remove(subSessionName);
		if (pip != null) {
			reload(pip);
		}
	}

	/**
	 * Shows an error in place of the portlet, with a reload button.
	 */
	public void showErrorMessage(PortletInitializationParameters pip, String error) {
		int no = findNoByWindowId(pip.getWindowId());
		showPanel(no, new PortletInitializationErrorPanel(pip, error, no, this));
	}

	/**
	 * Shows validation errors in place of the portlet, with a reload button.
	 */
	public void showError(PortletInitializationParameters pip, String text, CrossVector<ValidationError> errors) {
		int no = findNoByWindowId(pip.getWindowId());
		showPanel(no, new ValidationErrorPanel(pip, text, no, this, errors));
	}

	/**
	 * @return true if the page is a single portlet opened by URL (parameter "portleturl")
	 */
	public static boolean isPortletUrl() {
		String value = PostLoginControler.getRequestParameter(PostLoginControler.URL_PARAM_PORTLET_URL);
		return value != null && !value.isEmpty();
	}

	/**
	 * @return the login of the portlet with the given sub session, or null
	 */
	public static LoginReturnObject getLoginReturnObject(String subSession) {
		return MainEntryPoint.get().getCache().getLroPortlets().get(subSession);
	}

	/**
	 * @return how documents are opened from the DMS portlet of the tab session, or null outside a
	 *         DMS portlet
	 */
	public static PortletOpenType.DocumentOpenTypes getDocumentOpenTypes(String tabSession) {
		DmsPortletParameters parameters = MainEntryPoint.get().getCache().getDmsPortletParameters().get(tabSession);
		return parameters == null ? null : parameters.getDocumentOpenTypes();
	}

	/**
	 * @return how workflow items are opened from the workbasket portlet of the tab session, or null
	 *         outside a workbasket portlet
	 */
	public static PortletOpenType.WfOpenTypes getWfOpenTypes(String tabSession) {
		WbPortletParameters parameters = MainEntryPoint.get().getCache().getWbPortletParameters().get(tabSession);
		return parameters == null ? null : parameters.getWfOpenTypes();
	}
}
