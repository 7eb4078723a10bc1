/*
 * Routes the admin client between its screens and forwards its server requests. show(String,
 * String) checks the shared dirtyComponent and asks for confirmation when it reports unsaved
 * changes. It then records a history token and builds the screen inside a GWT.runAsync split
 * point, fetching and caching profiles, security mechanisms or settings objects first when they
 * are not yet held. show(String, Object) builds a screen from data the caller already has. The
 * get...Table helpers replace the whole RootPanel content, and the remaining static methods pass
 * through to the lazily obtained AdminServiceAsync, most adding the sub-session from
 * AdminToolEntryPoint.
 */
package com.sytavia.cubeadmin.client;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.History;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.IsWidget;
import com.google.gwt.user.client.ui.RootPanel;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.TransferObjectStatus;
import com.sytavia.cubeHelper.client.transfer.theme.ThemeDefinitions;
import com.sytavia.cubeHelper.client.transfer.theme.autobean.IThemeDefinitionAutoBean;
import com.sytavia.cubeHelper.client.ui.dialog.ConfirmDialog;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeadmin.client.colorscheme.ColorSchemeUI;
import com.sytavia.cubeadmin.client.detailedProfile.DetailedProfileUI;
import com.sytavia.cubeadmin.client.detailedProfile.ITAProfileUI;
import com.sytavia.cubeadmin.client.detailedProfile.ProfileUI;
import com.sytavia.cubeadmin.client.detailedProfile.SednaProfileUI;
import com.sytavia.cubeadmin.client.extensionDefinition.ExtensionsDefinitionEntryFormUI;
import com.sytavia.cubeadmin.client.extensionDefinition.ExtensionsDefinitionOverViewUI;
import com.sytavia.cubeadmin.client.password.ChangeAdminPasswordUI;
import com.sytavia.cubeadmin.client.profiles.ProfilesUI;
import com.sytavia.cubeadmin.client.properties.i18n.Intl;
import com.sytavia.cubeadmin.client.scriptdefinition.DmsScriptingDefinitionEntryFormUI;
import com.sytavia.cubeadmin.client.scriptdefinition.DmsScriptingDefinitionOverViewUI;
import com.sytavia.cubeadmin.client.scriptdefinition.ScriptDefinitionHelper;
import com.sytavia.cubeadmin.client.scriptdefinition.WorkflowScriptingDefinitionEntryFormUI;
import com.sytavia.cubeadmin.client.scriptdefinition.WorkflowScriptingDefinitionOverViewUI;
import com.sytavia.cubeadmin.client.security.accountmanagement.transfer.AccountManagementTransferObject;
import com.sytavia.cubeadmin.client.security.accountmanagement.ui.AccountManagementUI;
import com.sytavia.cubeadmin.client.security.forgotPassword.transfer.ForgotPasswordTransferObject;
import com.sytavia.cubeadmin.client.security.forgotPassword.ui.ForgotPasswordAssistantUI;
import com.sytavia.cubeadmin.client.security.securitymechanisms.transfer.SecurityMechanismTransferObject;
import com.sytavia.cubeadmin.client.security.securitymechanisms.transfer.SecurityMechanisms;
import com.sytavia.cubeadmin.client.security.securitymechanisms.ui.SecurityMechanismUI;
import com.sytavia.cubeadmin.client.security.securitymechanisms.ui.SecurityMechanismsUI;
import com.sytavia.cubeadmin.client.transfer.DetailedProfile;
import com.sytavia.cubeadmin.client.transfer.ITAProfile;
import com.sytavia.cubeadmin.client.transfer.Profile;
import com.sytavia.cubeadmin.client.transfer.Profiles;
import com.sytavia.cubeadmin.client.transfer.ProxyServer;
import com.sytavia.cubeadmin.client.transfer.SednaProfile;
import com.sytavia.cubeadmin.client.transfer.SystemLogin;
import com.sytavia.cubeadmin.client.transfer.SystemSettings;
import com.sytavia.cubeadmin.client.transfer.quickaccesstoolbar.QuickAccessToolbarTemplateNames;

import java.util.Collections;
import java.util.List;

/**
 * Static-only holder of client navigation state and cached server data; the private constructor
 * keeps it from being instantiated.
 */
public class ActionBus {
	/**
	 * Cached service proxy, filled on the first getInstance call and reused afterwards.
	 */
	private static AdminServiceAsync instance = null;
	/**
	 * Profiles cached by initProfiles, kept sorted by name; null until the first load.
	 */
	private static Profiles profiles;
	/**
	 * Cached security mechanisms, set either by initSecurityMechanisms (sorted) or directly by the
	 * forgot-password and account-management loaders (unsorted).
	 */
	private static SecurityMechanisms securityMechanisms = null;
	private static ForgotPasswordTransferObject forgotPasswordAssitantTransferObject = null;
	private static AccountManagementTransferObject accountManagementTransferObject = null;
	/**
	 * Screen currently shown by show(String, String); both the navigation check and the
	 * window-closing handler ask it whether it holds unsaved changes.
	 */
	private static IsDirtyComponent dirtyComponent;
	private ActionBus() {
		// use the static access methods
	}

	static {
		// Registered once, when the class is initialised; setting a message on the closing event
		// makes the browser ask before leaving the page, and only while the current screen reports
		// dirty.
		Window.addWindowClosingHandler(event -> {
			if (dirtyComponent != null && dirtyComponent.isDirty()) {
				event.setMessage(Intl.getIntl().UNSAVED_CHANGES_MESSAGE());
			}
		});
	}

	/**
	 * Navigates to the screen named by showAction, with additionalString carrying an id or an
	 * empty string for the overview. The detail actions call additionalString.equals, so it must
	 * not be null there. Every branch shows the please-wait overlay and builds its screen
	 * asynchronously, and most store that screen in dirtyComponent.
	 */
	public static void show(String showAction, String additionalString) {
		if (dirtyComponent != null && dirtyComponent.isDirty()) {
			// The current time is appended, so each token written while changes are pending
			// differs from the others. With false, GWT adds the history entry without firing a
			// value-change event, so no navigation handler runs.
			History.newItem(showAction + ';' + additionalString + System.currentTimeMillis(), false);
			// Navigation stops here until the user confirms; declining leaves the current screen
			// and its unsaved changes in place.
			ConfirmDialog confirmDialog = new ConfirmDialog(Intl.getIntl().UNSAVED_CHANGES_MESSAGE()) {

				@Override
				public void onConfirm() {
					// Clearing the dirty screen first makes the repeated call below skip this
					// check and carry out the navigation.
					dirtyComponent = null;
					ActionBus.show(showAction, additionalString);
				}
			};
			confirmDialog.show();
			return;
		}
		// Token format is action, semicolon, argument. For example, ProfilesDetail with id 17
		// becomes "ProfilesDetail;17", and ProfilesTable with "" becomes "ProfilesTable;".
		History.newItem(showAction + ';' + additionalString, false);
		PleaseWaitOverlay.showPleaseWait(0);
		if ("ProfilesTable".equals(showAction)) {
			GWT.runAsync(new RunAsyncAdminCallback() {
				public void onSuccess() {
					ProfilesUI profilesTable = new ProfilesUI();
					profilesTable.buildLayout();
					dirtyComponent = profilesTable;
				}
			});
		} else if ("ProfilesDetail".equals(showAction)) {
			GWT.runAsync(new RunAsyncAdminCallback() {
				public void onSuccess() {
					CubeHandler cubeHandler = new CubeHandler() {

						@Override
						public void execute() {
							// Runs once the profiles are cached. If no profile id equals
							// additionalString, no screen is built and dirtyComponent keeps its
							// previous value.
							for (DetailedProfile profile : getProfiles().getProfiles()) {
								if (additionalString.equals(profile.getProfileId())) {
									dirtyComponent = getDetailedProfileTable(profile);
									break;
								}
							}
						}
					};
					// Loads and caches the profile list first when it is not yet held, then runs
					// the lookup above.
					executeProfileSavedOperation(cubeHandler);
				}
			});
		} else if ("NewProfilesDetail".equals(showAction)) {
			GWT.runAsync(new RunAsyncAdminCallback() {
				@Override
				public void onSuccess() {
					// The new-profile form is added here directly, unlike the detail screen, which
					// getDetailedProfileTable adds.
					RootPanel.get().clear();
					// Integer.parseInt throws NumberFormatException when additionalString is not a
					// decimal integer, so this action needs a numeric argument.
					DetailedProfileUI detailedProfileTable = new DetailedProfileUI(Integer.parseInt(additionalString));
					detailedProfileTable.setWidth("100%");
					RootPanel.get().add(detailedProfileTable);
					dirtyComponent = detailedProfileTable;

				}

			});
		} else if ("ScriptingDefinitionDMS".equals(showAction)) {
			GWT.runAsync(new RunAsyncAdminCallback() {
				@Override
				public void onSuccess() {
					AdminCacheOnClient.initDefaultDialog();
					ScriptDefinitionHelper.showWait();
					// An empty argument opens the DMS overview; any other value is passed to the
					// entry form for that definition.
					if ("".equals(additionalString)) {
						dirtyComponent = new DmsScriptingDefinitionOverViewUI(true, false);
					} else {
						dirtyComponent = new DmsScriptingDefinitionEntryFormUI(additionalString);
					}
				}

			});
		} else if ("ScriptingDefinitionWF".equals(showAction)) {
			GWT.runAsync(new RunAsyncAdminCallback() {
				@Override
				public void onSuccess() {
					AdminCacheOnClient.initDefaultDialog();
					ScriptDefinitionHelper.showWait();
					if ("".equals(additionalString)) {
						dirtyComponent = new WorkflowScriptingDefinitionOverViewUI();
					} else {
						dirtyComponent = new WorkflowScriptingDefinitionEntryFormUI(additionalString);
					}
				}

			});
		} else if ("ExportCSBScriptingDefinitions".equals(showAction)) {
			GWT.runAsync(new RunAsyncAdminCallback() {
				@Override
				public void onSuccess() {
					AdminCacheOnClient.initDefaultDialog();
					ScriptDefinitionHelper.showWait();
					// Same overview class as the empty-argument DMS case, but with the second flag
					// set to true.
					dirtyComponent = new DmsScriptingDefinitionOverViewUI(true, true);
				}

			});
		} else if ("ExtensionsMainConfiguration".equals(showAction)) {
			GWT.runAsync(new RunAsyncAdminCallback() {
				@Override
				public void onSuccess() {
					AdminCacheOnClient.initDefaultDialog();
					ScriptDefinitionHelper.showWait();
					if ("".equals(additionalString)) {
						dirtyComponent = new ExtensionsDefinitionOverViewUI();
					} else {
						dirtyComponent = new ExtensionsDefinitionEntryFormUI(additionalString);
					}
				}

			});
		} else if ("colorSchemes".equals(showAction)) {
			GWT.runAsync(new RunAsyncAdminCallback() {
				@Override
				public void onSuccess() {
					AdminCacheOnClient.initDefaultDialog();
					ScriptDefinitionHelper.showWait();
					dirtyComponent = new ColorSchemeUI();
				}
			});
		} else if ("changeAdminOnProbePassword".equals(showAction)) {
			GWT.runAsync(new RunAsyncAdminCallback() {
				@Override
				public void onSuccess() {
					ScriptDefinitionHelper.showWait();
					// The probe variant passes true; changeAdminPassword below passes false to the
					// same screen class.
					dirtyComponent = new ChangeAdminPasswordUI(true);
				}

			});
		} else if ("changeAdminPassword".equals(showAction)) {
			GWT.runAsync(new RunAsyncAdminCallback() {
				@Override
				public void onSuccess() {
					ScriptDefinitionHelper.showWait();
					dirtyComponent = new ChangeAdminPasswordUI(false);
				}
			});
		} else if ("securityMechanism".equals(showAction)) {
			GWT.runAsync(new RunAsyncAdminCallback() {
				public void onSuccess() {
					SecurityMechanismsUI securityMechanismsUI = new SecurityMechanismsUI();
					securityMechanismsUI.buildLayout();
					dirtyComponent = securityMechanismsUI;
				}
			});
		} else if ("securityMechanismDetail".equals(showAction)) {
			GWT.runAsync(new RunAsyncAdminCallback() {
				public void onSuccess() {
					CubeHandler cubeHandler = new CubeHandler() {
						@Override
						public void execute() {
							// Reset first so that the null check after the loop can tell whether
							// any mechanism matched.
							dirtyComponent = null;
							for (SecurityMechanismTransferObject securityMechanismTransferObject : getSecurityMechanisms().getSecurityMechanismList()) {
								if (additionalString.equals(securityMechanismTransferObject.getSecurityMechanismId())) {
									dirtyComponent = getDetailedSecurityMechanismTable(securityMechanismTransferObject);
									break;
								}
							}
							// No id matched, for example an empty argument: a blank transfer
							// object marked NEW opens the form for creating a mechanism.
							if (dirtyComponent == null) {
								SecurityMechanismTransferObject securityMechanismTransferObject = new SecurityMechanismTransferObject();
								securityMechanismTransferObject.setState(TransferObjectStatus.NEW);
								dirtyComponent = getDetailedSecurityMechanismTable(securityMechanismTransferObject);
							}
						}
					};
					// Loads and sorts the mechanism list first when it is not cached.
					executeSecurityMechanismOperation(cubeHandler);
				}
			});
		} else if ("forgortPasswordAssistant".equals(showAction)) {
			GWT.runAsync(new RunAsyncAdminCallback() {
				public void onSuccess() {
					CubeHandler cubeHandler = new CubeHandler() {
						@Override
						public void execute() {
							// Reads the cached transfer object at execution time, which the loader
							// below has just filled when it was missing.
							dirtyComponent = getForgotPasswordAssistantTable(forgotPasswordAssitantTransferObject);
						}
					};
					executeForgotPasswordAssistantOperation(cubeHandler);
				}
			});
		} else if ("accountManagement".equals(showAction)) {
			GWT.runAsync(new RunAsyncAdminCallback() {
				public void onSuccess() {
					CubeHandler cubeHandler = new CubeHandler() {
						@Override
						public void execute() {
							dirtyComponent = getAccountManagementTable(accountManagementTransferObject);
						}
					};
					executeAccountManagementOperation(cubeHandler);
				}
			});
		} else {
			// Any unrecognised action falls back to the profiles list.
			GWT.runAsync(new RunAsyncAdminCallback() {
				public void onSuccess() {
					ProfilesUI profilesTable = new ProfilesUI();
					dirtyComponent = profilesTable;
					profilesTable.buildLayout();
				}
			});
		}
	}

	/**
	 * Builds a screen from an object the caller already holds. This variant neither checks nor
	 * updates dirtyComponent, so the screens it shows are not tracked for unsaved changes. It
	 * writes its history token inside the async callback, after the split point has loaded. When
	 * the object does not have the type a branch expects, control falls through to the profiles
	 * list.
	 */
	public static void show(String showAction, Object object) {
		PleaseWaitOverlay.showPleaseWait(0);
		if ("ProfilesTable".equals(showAction) && object instanceof Profiles) {
			GWT.runAsync(new RunAsyncAdminCallback() {
				public void onSuccess() {
					// Token ends after the semicolon with no argument, as for the list actions in
					// the other show method.
					History.newItem(showAction + ';', false);
					ProfilesUI profilesTable = new ProfilesUI((Profiles) object);
					profilesTable.buildLayout();
				}
			});
		} else if ("ProfilesDetail".equals(showAction) && object instanceof DetailedProfile) {
			GWT.runAsync(new RunAsyncAdminCallback() {
				public void onSuccess() {
					// The profile id becomes the argument of the token.
					History.newItem(showAction + ';' + ((DetailedProfile) object).getProfileId(), false);
					getDetailedProfileTable((DetailedProfile) object);
				}
			});
		} else if ("securityMechanism".equals(showAction)) {
			GWT.runAsync(new RunAsyncAdminCallback() {
				public void onSuccess() {
					History.newItem(showAction + ';', false);
					// Ignores the object passed in and shows the cached securityMechanisms field
					// instead.
					SecurityMechanismsUI securityMechanismsUI = new SecurityMechanismsUI(securityMechanisms);
					securityMechanismsUI.buildLayout();
				}
			});
		} else if ("securityMechanismDetail".equals(showAction) && object instanceof SecurityMechanismTransferObject) {
			GWT.runAsync(new RunAsyncAdminCallback() {
				public void onSuccess() {
					History.newItem(showAction + ';' + ((SecurityMechanismTransferObject) object).getSecurityMechanismId(), false);
					getDetailedSecurityMechanismTable((SecurityMechanismTransferObject) object);
				}
			});
		} else if ("forgortPasswordAssistant".equals(showAction) && object instanceof ForgotPasswordTransferObject) {
			GWT.runAsync(new RunAsyncAdminCallback() {
				public void onSuccess() {
					// The object is appended through its toString, so the token text depends on
					// that method.
					History.newItem(showAction + ';' + object, false);
					getForgotPasswordAssistantTable((ForgotPasswordTransferObject) object);
				}
			});
		} else if ("accountManagement".equals(showAction) && object instanceof AccountManagementTransferObject) {
			GWT.runAsync(new RunAsyncAdminCallback() {
				public void onSuccess() {
					History.newItem(showAction + ';' + object, false);
					getAccountManagementTable((AccountManagementTransferObject) object);
				}
			});
		} else {
			// Fallback: a profiles list built with the no-argument constructor.
			GWT.runAsync(new RunAsyncAdminCallback() {
				public void onSuccess() {
					new ProfilesUI().buildLayout();
				}
			});
		}
	}

	/**
	 * Builds a detail screen for one profile, places it as the only content of the page, then
	 * reloads the profile from the server and pushes the fresh data into the screen. Type 0
	 * selects the ITA panel and any other type the Sedna panel, so the argument must be an
	 * instance of the matching subclass or the cast throws ClassCastException. The table is
	 * returned before the reload completes.
	 */
	public static DetailedProfileUI getDetailedProfileTable(final DetailedProfile detailedProfile) {
		final DetailedProfileUI table = new DetailedProfileUI();
		ProfileUI profileUI;
		if (detailedProfile.getProfileTyp() == 0) {
			profileUI = new ITAProfileUI((ITAProfile) detailedProfile);
		} else {
			profileUI = new SednaProfileUI((SednaProfile) detailedProfile);
		}
		// The profile panel is held as ProfileUI but inserted as a widget, so each ProfileUI
		// implementation must also be an IsWidget.
		table.mainPanel.setWidget((IsWidget) profileUI);
		table.setWidth("100%");
		RootPanel.get().clear();
		RootPanel.get().add(table);
		// Runs after the table is attached, and only for non-zero types, whose panel is a
		// SednaProfileUI; it disables the active boxes and the workflow server fields.
		if (detailedProfile.getProfileTyp() != 0) {
			((SednaProfileUI) table.mainPanel.getWidget()).getServerSystemSettingsTable().disableActiveBoxes(true);
			((SednaProfileUI) table.mainPanel.getWidget()).getWorkflowServersTable().disableFields();
		}
		PleaseWaitOverlay.showPleaseWait(3000000);
		// Fetches the current server copy of the profile under the sub-session; the panel shows
		// the cached copy until this callback arrives.
		getDetailedProfile(detailedProfile.getProfileId(), new AdminCallback<DetailedProfile>() {

			@Override
			public void onSucceeded(DetailedProfile profile) {
				//keep the logged in status of each system as it was before reloading
				if (profile instanceof SednaProfile && (profile.getProfileTyp() == 1 || profile.getProfileTyp() == 2)) {
					// Login flags are copied only when the server returned the same profile id.
					// For example, a cached system "A" marked logged in and a fresh "A" marked
					// logged out ends up logged in; systems found only in the fresh copy keep
					// their server value.
					if (detailedProfile.getProfileId().equals(profile.getProfileId())) {
						for (SystemSettings systemSettingsCached : ((SednaProfile) detailedProfile).getSystemSettings()) {
							for (SystemSettings systemSettingsRead : ((SednaProfile) profile).getSystemSettings()) {
								if (systemSettingsRead.getId().equals(systemSettingsCached.getId())) {
									systemSettingsRead.setLoggedIn(systemSettingsCached.isLoggedIn());
									break;
								}
							}
						}
					}
				}
				((ProfileUI) table.mainPanel.getWidget()).updateProfile(profile);
				((ProfileUI) table.mainPanel.getWidget()).refreshSystemsUI();
			}
		});
		// Callers such as show store this return value as the dirty component.
		return table;
	}

	/**
	 * Returns the cached list, or null before initProfiles has run.
	 */
	public static Profiles getProfiles() {
		return profiles;
	}

	public static void initProfiles(Profiles profiles) {
		// Sorts in place by profile name, ignoring case, before caching, so "beta" and "Alpha" end
		// up ordered "Alpha", "beta". The list must allow modification, and a null name throws
		// NullPointerException.
		Collections.sort(profiles.getProfiles(), (profile1, profile2) -> profile1.getProfileName().compareToIgnoreCase(profile2.getProfileName()));
		ActionBus.profiles = profiles;
	}

	/**
	 * Runs the handler straight away when profiles are cached; otherwise it requests them, caches
	 * them sorted and runs the handler from the success callback. AdminCallback decides what
	 * happens on failure, where the handler does not run.
	 */
	private static void executeProfileSavedOperation(final CubeHandler cubeHandler) {
		if (getProfiles() == null || getProfiles().getProfiles() == null) {
			getProfiles(new AdminCallback<Profiles>() {

				@Override
				public void onSucceeded(Profiles result) {
					initProfiles(result);
					cubeHandler.execute();
				}
			});
		} else
			cubeHandler.execute();
	}
 
	public static SecurityMechanisms getSecurityMechanisms() {
		return securityMechanisms;
	}

	public static ForgotPasswordTransferObject getForgotPasswordAssitantTransferObject() {
		return forgotPasswordAssitantTransferObject;
	}

	public static void initSecurityMechanisms(SecurityMechanisms securityMechanisms) {
		// Same in-place, case-insensitive name sort as for profiles, applied to the mechanism list
		// before it is cached.
		Collections.sort(securityMechanisms.getSecurityMechanismList(), (surityMechanism1, surityMechanism2) -> surityMechanism1.getSecurityMechanismName().compareToIgnoreCase(surityMechanism2.getSecurityMechanismName()));
		ActionBus.securityMechanisms = securityMechanisms;
	}

	/**
	 * Lazy loader for the security mechanisms, following the same pattern as the profile loader.
	 */
	private static void executeSecurityMechanismOperation(final CubeHandler cubeHandler) {
		if (getSecurityMechanisms() == null || getSecurityMechanisms().getSecurityMechanismList() == null) {
			getSecurityMechanisms(new AdminCallback<SecurityMechanisms>() {

				@Override
				public void onSucceeded(SecurityMechanisms result) {
					initSecurityMechanisms(result);
					cubeHandler.execute();
				}
			});
		} else
			cubeHandler.execute();
	}

	private static void executeForgotPasswordAssistantOperation(final CubeHandler cubeHandler) {
		// Both requests are sent when either value is missing. The handler runs when the transfer
		// object arrives and does not wait for the mechanisms reply.
		if (getForgotPasswordAssitantTransferObject() == null || getSecurityMechanisms() == null) {
			getSecurityMechanisms(new AdminCallback<SecurityMechanisms>() {

				@Override
				public void onSucceeded(SecurityMechanisms result) {
					// Stored directly, without the name sort that initSecurityMechanisms applies.
					securityMechanisms = result;
				}
			});
			getForgotPasswordAssistantTransferObject(new AdminCallback<ForgotPasswordTransferObject>() {

				@Override
				public void onSucceeded(ForgotPasswordTransferObject result) {
					// Cached so that a later visit runs the handler without a request, provided
					// the mechanisms are cached too.
					forgotPasswordAssitantTransferObject = result;
					cubeHandler.execute();
				}
			});
		} else
			cubeHandler.execute();
	}

	/**
	 * Same two-request pattern as the forgot-password loader, for the account-management settings.
	 */
	private static void executeAccountManagementOperation(final CubeHandler cubeHandler) {
		if (getAccountManagementTransferObject() == null || getSecurityMechanisms() == null) {
			getSecurityMechanisms(new AdminCallback<SecurityMechanisms>() {

				@Override
				public void onSucceeded(SecurityMechanisms result) {
					securityMechanisms = result;
				}
			});
			getAccountManagementTransferObject(new AdminCallback<AccountManagementTransferObject>() {

				@Override
				public void onSucceeded(AccountManagementTransferObject result) {
					accountManagementTransferObject = result;
					cubeHandler.execute();
				}
			});
		} else
			cubeHandler.execute();
	}
	
	/**
	 * Creates the mechanism form at full width and makes it the only content of the root panel;
	 * callers keep the returned screen as dirtyComponent.
	 */
	public static SecurityMechanismUI getDetailedSecurityMechanismTable(SecurityMechanismTransferObject securityMechanismTransferObject) {
		SecurityMechanismUI securityMechanismUI = new SecurityMechanismUI(securityMechanismTransferObject);
		securityMechanismUI.setWidth("100%");
		RootPanel.get().clear();
		RootPanel.get().add(securityMechanismUI);
		return securityMechanismUI;
	}

	/**
	 * Replaces the page content with the forgot-password screen for the given settings object.
	 */
	public static ForgotPasswordAssistantUI getForgotPasswordAssistantTable(ForgotPasswordTransferObject forgotPasswordTransferObject) {
		ForgotPasswordAssistantUI forgotpasswordAssistantUI = new ForgotPasswordAssistantUI(forgotPasswordTransferObject);
		forgotpasswordAssistantUI.setWidth("100%");
		RootPanel.get().clear();
		RootPanel.get().add(forgotpasswordAssistantUI);
		return forgotpasswordAssistantUI;
	}

	/**
	 * Replaces the page content with the account-management screen for the given settings object.
	 */
	public static AccountManagementUI getAccountManagementTable(AccountManagementTransferObject accountManagementTransferObject) {
		AccountManagementUI accountManagementUI = new AccountManagementUI(accountManagementTransferObject);
		accountManagementUI.setWidth("100%");
		RootPanel.get().clear();
		RootPanel.get().add(accountManagementUI);
		return accountManagementUI;
	}

	/**
	 * Passes the id and profile through without adding the sub-session.
	 */
	public static void deleteProfile(String deletedProfileId, Profile profiles,
			AdminCallback<Void> callback) {
		getInstance().deleteProfile(deletedProfileId, profiles, callback);
	}

	/**
	 * Loads one profile under the current sub-session; getDetailedProfileTable uses this to
	 * refresh its screen.
	 */
	public static void getDetailedProfile(String profileId,
			AdminCallback<DetailedProfile> callback) {
		getInstance().getDetailedProfile(profileId, AdminToolEntryPoint.getSubSession(), callback);
	}

	/**
	 * Overload that also passes activeSystemTyp through to the service.
	 */
	public static void getDetailedProfile(String profileId, String activeSystemTyp,
			AdminCallback<DetailedProfile> callback) {
		getInstance().getDetailedProfile(profileId, activeSystemTyp, AdminToolEntryPoint.getSubSession(), callback);
	}

	public static void getProfiles(AdminCallback<Profiles> callback) {
		getInstance().getProfiles(AdminToolEntryPoint.getSubSession(), callback);
	}

	public static void saveProfile(DetailedProfile profiles,
			AdminCallback<DetailedProfile> callback) {
		getInstance().saveProfile(profiles, AdminToolEntryPoint.getSubSession(), callback);
	}

	public static void saveProfiles(Profiles profiles,
			AdminCallback<Profiles> callback) {
		getInstance().saveProfiles(profiles, AdminToolEntryPoint.getSubSession(), callback);
	}

	public static void updateProfiles(Profiles profiles,
			AdminCallback<Profiles> callback) {
		// Forwards to the service's update-and-reload call, so the callback receives the profiles
		// the server returns.
		getInstance().updateAndReloadProfiles(profiles, AdminToolEntryPoint.getSubSession(), callback);
	}

	public static void createProfile(DetailedProfile profiles,
			AdminCallback<DetailedProfile> callback) {
		getInstance().createProfile(profiles, AdminToolEntryPoint.getSubSession(), callback);
	}

	public static void updateProfile(DetailedProfile profiles,
			AdminCallback<DetailedProfile> callback) {
		// Forwards to the service's update-and-reload call for a single profile.
		getInstance().updateAndReloadProfile(profiles, AdminToolEntryPoint.getSubSession(), callback);
	}

	public static void refreshProxyServerInfo(ProxyServer proxyServer, AdminCallback<ProxyServer> callback) {
		getInstance().refreshProxyServerInfo(proxyServer, AdminToolEntryPoint.getSubSession(), callback);
	}
 
	public static void getUpdatedSystems(String profileId, AdminCallback<List<com.sytavia.cubeadmin.client.transfer.System>> callback) {
		getInstance().getUpdatedSystems(profileId, AdminToolEntryPoint.getSubSession(), callback);
	}

	public static void getSystemLogin(String profileId, AdminCallback<SystemLogin> callback) {
		getInstance().getSystemLogin(profileId, AdminToolEntryPoint.getSubSession(), callback);
	}

	public static void login(SystemLogin login, AdminCallback<Boolean> callback) {
		// Forwards to the service method that logs in on the server and caches the login.
		getInstance().loginOnServerAndCacheLogin(login, AdminToolEntryPoint.getSubSession(), callback);
	}

	public static void getAdditionalInformationForSystem(String profileId,
			String systemId, AdminCallback<SystemSettings> adminCallback) {
		getInstance().getAdditionalInformationForSystem(profileId, systemId, AdminToolEntryPoint.getSubSession(), adminCallback);

	}

	public static void updateCustomIconsOnServer(String profileId, String systemId,
			String iconData, AdminCallback<Boolean> callback) {
		getInstance().updateCustomIconsOnServer(profileId, systemId, iconData, AdminToolEntryPoint.getSubSession(), callback);

	}

	public static void updateUserPicturesOnServer(String profileId, String systemId,
			String iconData, AdminCallback<Boolean> callback) {
		getInstance().updateUserPicturesOnServer(profileId, systemId, iconData, AdminToolEntryPoint.getSubSession(), callback);

	}

	public static void getQuickAccessToolbarTemplates(boolean systemTemplates, AdminCallback<QuickAccessToolbarTemplateNames> callback) {
		getInstance().getQuickAccessToolbarTemplates(systemTemplates, AdminToolEntryPoint.getSubSession(), callback);
	}

	public static void getThemeDefinitions(AdminCallback<ThemeDefinitions> callback) {
		getInstance().getThemeDefinitions(AdminToolEntryPoint.getSubSession(), callback);
	}
	
	public static void saveThemeDefinitions(ThemeDefinitions themeDefinitions, List<String> themeId, AdminCallback<ThemeDefinitions> callback) {
		getInstance().saveThemeDefinitions(AdminToolEntryPoint.getSubSession(), themeDefinitions, themeId, callback);
	}
	
	public static void buildThemeDefinition(IThemeDefinitionAutoBean theme, boolean copyQATToolbars, AdminCallback<IThemeDefinitionAutoBean> callback) {
		getInstance().buildThemeDefinition(AdminToolEntryPoint.getSubSession(), theme, copyQATToolbars, callback);
	}

	public static void getSecurityMechanisms(AdminCallback<SecurityMechanisms> callback) {
		getInstance().getSecurityMechanisms(AdminToolEntryPoint.getSubSession(), callback);
	}

	public static void saveAndReloadSecurityMechanisms(SecurityMechanisms securityMechanisms, AdminCallback<SecurityMechanisms> callback) {
		getInstance().saveAndReloadSecurityMechanisms(securityMechanisms, AdminToolEntryPoint.getSubSession(), callback);
	}

	public static void onlySaveSecurityMechanisms(SecurityMechanisms securityMechanisms, AdminCallback<SecurityMechanisms> callback) {
		getInstance().onlySaveSecurityMechanisms(securityMechanisms, AdminToolEntryPoint.getSubSession(), callback);
	}

	public static void deleteSecurityMechanism(String deletedProfileId, SecurityMechanismTransferObject securityMechanismTransferObject, AdminCallback<Void> callback) {
		// Unlike the other forwarders, this passes the transfer object first and the id second,
		// and adds no sub-session.
		getInstance().deleteSecurityMechanism(securityMechanismTransferObject, deletedProfileId, callback);
	}

	public static void createNewSecurityMechanism(SecurityMechanismTransferObject securityMechanismTransferObject, AdminCallback<SecurityMechanismTransferObject> callback) {
		getInstance().createNewSecurityMechanism(securityMechanismTransferObject, AdminToolEntryPoint.getSubSession(), callback);
	}

	public static void updateSecurityMechanism(SecurityMechanismTransferObject securityMechanismTransferObject, AdminCallback<SecurityMechanismTransferObject> callback) {
		getInstance().updateSecurityMechanism(securityMechanismTransferObject, AdminToolEntryPoint.getSubSession(), callback);
	}

	public static void getForgotPasswordAssistantTransferObject(AdminCallback<ForgotPasswordTransferObject> callback) {
		getInstance().getForgotPasswordAssistantTransferObject(AdminToolEntryPoint.getSubSession(), callback);
	}

	public static void saveAndReloadForgotPasswordSettings(ForgotPasswordTransferObject updateReloadObject, AdminCallback<ForgotPasswordTransferObject> callback) {
		getInstance().saveAndReloadForgotPasswordSettings(updateReloadObject, AdminToolEntryPoint.getSubSession(), callback);
	}

	public static void onlySaveForgotPasswordSettings(ForgotPasswordTransferObject onlySaveObject, AdminCallback<ForgotPasswordTransferObject> callback) {
		getInstance().onlySaveForgotPasswordSettings(onlySaveObject, AdminToolEntryPoint.getSubSession(), callback);
	}

	public static void getAccountManagementTransferObject(AdminCallback<AccountManagementTransferObject> callback) {
		getInstance().getAccountManagementTransferObject(AdminToolEntryPoint.getSubSession(), callback);
	}

	public static void saveAndReloadAccountManagementSettings(AccountManagementTransferObject updateReloadObject, AdminCallback<AccountManagementTransferObject> callback) {
		getInstance().saveAndReloadAccountManagementSettings(updateReloadObject, AdminToolEntryPoint.getSubSession(), callback);
	}

	public static void onlySaveAccountManagementSettings(AccountManagementTransferObject onlySaveObject, AdminCallback<AccountManagementTransferObject> callback) {
		getInstance().onlySaveAccountManagementSettings(onlySaveObject, AdminToolEntryPoint.getSubSession(), callback);
	}

	/**
	 * Returns the cached account-management settings, or null before the first load.
	 */
	protected static AccountManagementTransferObject getAccountManagementTransferObject() {
		return accountManagementTransferObject;
	}

	/**
	 * Obtains the service from the entry point on first use and returns the same proxy on every
	 * later call.
	 */
	public static AdminServiceAsync getInstance() {
		if (instance == null) {
			instance = AdminToolEntryPoint.getService();
		}
		return instance;
	}
}
