/*
 * Builds links that point back to documents and sends them by mail or copies them to the
 * clipboard, and collects mail addresses for the send-mail dialog. For each document id it starts
 * a parameter map with id, system, server and action, merges in extra parameters, and asks the
 * common service for a reference. The returned parameters are turned into an action URI, which is
 * either put into a mailto URL or handed to a callback as one line per document. Mailto URLs are
 * loaded into a named frame through CubeDOM. File mails first fetch MailDialogInfos, which decide
 * between opening SendMailDialog and sending at once.
 */
package com.sytavia.cube.client.common.mail;

import com.google.gwt.http.client.URL;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.googlecode.gwt.crypto.bouncycastle.CryptoException;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.clipboard.CopyToClipboardButtons;
import com.sytavia.cube.client.collaboration.ShareDialog;
import com.sytavia.cube.client.collaboration.UserInputBaseOrgaPanel;
import com.sytavia.cube.client.common.CubeURL;
import com.sytavia.cube.client.dms.MailDialogInfos;
import com.sytavia.cube.client.dms.dialogs.mail.SendMailDialog;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.text.StringHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

public class MailUtil {

	/**
	 * Private so the class is used only through its static methods.
	 */
	private MailUtil() {

	}

	/**
	 * Makes one server call and opens one mailto per id, so three ids give three mails; the same
	 * contextMap is merged into each id's own fresh parameter map.
	 */
	public static void sendMailReferenzAction(CrossVector<String> docIds, String tabSessionName, int origin,
			String urlAction, Map<String, String> contextMap) {

		for (int i = 0; i < docIds.size(); i++) {
			sendObjectReferenceAsMail(docIds.get(i), tabSessionName, origin, urlAction, contextMap, null);
		}
	}

	/**
	 * Returns a new map on each call, so callers can add to it without affecting other documents.
	 * The system and server values come from the cached login result.
	 */
	private static Map<String, String> createBaseUrlParameters(String docId, String urlAction) {
		Map<String, String> onlineMap = new HashMap<String, String>();

		String mailServerUrl = MainEntryPoint.get().getCache().getLoginReturnObject().getServerName();

		final String mailSystemName = MainEntryPoint.get().getCache().getLoginReturnObject().getEncodedSystemName();

		onlineMap.put("id", docId);
		onlineMap.put("system", mailSystemName);
		onlineMap.put("server", mailServerUrl);
		onlineMap.put("action", urlAction);

		return onlineMap;
	}

	public static void sendObjectReferenceAsMail(final String docId, String tabSessionName, int origin,
			final String urlAction, Map<String, String> contextMap, List<String> predefinedMailReceiver) {
		// The context entries are merged after the base entries, so a context key such as "action"
		// replaces the base value of that key.
		Map<String, String> onlineMap = createBaseUrlParameters(docId, urlAction);

		if (null != contextMap) {
			onlineMap.putAll(contextMap);
		}

		Settings.getCommonService().sendReferenz(docId, true, origin, tabSessionName,
				MainEntryPoint.get().getCache().getSubSessionName(), onlineMap,
				new AsyncCallback<SendAsReferenceTrasferObject>() {

					@Override
					public void onFailure(Throwable caught) {
						MainEntryPoint.showException(caught);
					}

					@Override
					public void onSuccess(SendAsReferenceTrasferObject result) {
						// A null result ends the flow silently and no mail is opened.
						if (null != result) {
							Map<String, String> urlParams = result.getUrlParameters();
							String convertedActionUri = createActionUri(urlAction, urlParams);
							// The finished URI is query-encoded as a whole so that its "&" and "="
							// survive as part of the mailto body.
							convertedActionUri = URL.encodeQueryString(convertedActionUri);
							mailTo(result.getSubject(), convertedActionUri, predefinedMailReceiver);
						}
					}

				});
	}

	public static void retrieveObjectReferences(List<ObjectsReferenceQueryTransferObject> objectsReferenceQueryTOs,
			String tabSessionName, final BiConsumer<List<SendAsReferenceTrasferObject>, List<String>> afterRetrieve) {
		// The wait indicator opened here is closed only in onSuccess, after afterRetrieve has run.
		MainEntryPoint.showPleaseWait(0);
		List<ObjectsReferenceQueryTransferObject> toList = new ArrayList<>();

		for (ObjectsReferenceQueryTransferObject objectsReferenceQueryTO : objectsReferenceQueryTOs) {
			String docId = objectsReferenceQueryTO.getInformationObjectId();
			String urlAction = objectsReferenceQueryTO.getUrlAction();
			Map<String, String> onlineMap = createBaseUrlParameters(docId, urlAction);

			// Per-object parameters are merged after the base ones and override keys such as "id".
			Map<String, String> additionalParameters = objectsReferenceQueryTO.getUrlParameters();

			if (additionalParameters != null) {
				onlineMap.putAll(additionalParameters);
			}

			ObjectsReferenceQueryTransferObject to = new ObjectsReferenceQueryTransferObject(docId,
					objectsReferenceQueryTO.getInformationObjectType(), urlAction, onlineMap);
			toList.add(to);
		}
		Settings.getCommonService()
				.retrieveSharableObjectReferences(toList, true, tabSessionName,
						MainEntryPoint.get().getCache().getSubSessionName(tabSessionName),
						new AsyncCallback<List<SendAsReferenceTrasferObject>>() {
							@Override
							public void onFailure(Throwable caught) {
								MainEntryPoint.showException(caught);
							}

							@Override
							public void onSuccess(List<SendAsReferenceTrasferObject> result) {
								List<String> uris = new ArrayList<>();
								if (null != result) {
									for (SendAsReferenceTrasferObject sendAsReferenceTrasferObject : result) {
										Map<String, String> urlParams = sendAsReferenceTrasferObject.getUrlParameters();

										String uri = createActionUri(sendAsReferenceTrasferObject.getUrlAction(),
												urlParams);
										uris.add(uri);
									}
								}
								// afterRetrieve gets the raw result and the URIs in the same
								// order; for a null result it gets null and an empty list.
								afterRetrieve.accept(result, uris);
								MainEntryPoint.hidePleaseWait();
							}
						});
	}

	public static void copyReferencesToClipBoard(List<ObjectsReferenceQueryTransferObject> list, String tabSessionName) {
		retrieveObjectReferences(list, tabSessionName, (res, uriList) -> {
			CopyToClipboardButtons.copyTextLinesToClipboard(uriList, true);
		});
	}

	public static void copyReferenceToClipBoard(ObjectsReferenceQueryTransferObject o, String tabSessionName) {
		List<ObjectsReferenceQueryTransferObject> list = new ArrayList<>();
		list.add(o);
		retrieveObjectReferences(list, tabSessionName, (res, uriList) -> {
			CopyToClipboardButtons.copyTextLinesToClipboard(uriList, true);
		});
	}

	/**
	 * Starts from the action's base URI and appends every parameter in the map's key order.
	 */
	private static String createActionUri(final String urlAction, Map<String, String> urlParams) {
		StringBuilder convertedActionUri = CubeURL.getURI(urlAction);
		for (String single_param_name : urlParams.keySet()) {
			String param_value = "";
			String param_val = urlParams.get(single_param_name);
			// A null or empty value is written as "name=", so the key is kept even without a
			// value.
			if (param_val != null && !"".equals(param_val)) {
				param_value = param_val;
			}

			// An "&" separator is added unless a "?" sits within the last three characters; a base
			// ending in "showdoc?" gets "id=42" directly, while one ending in "x=1" gets "&id=42".
			if (convertedActionUri.indexOf("?", convertedActionUri.length() - 3) == -1) {
				convertedActionUri.append("&");
			}

			convertedActionUri.append(single_param_name).append("=").append(param_value);
		}
		return convertedActionUri.toString();
	}

	public static void sendMailReferenceAction(SendListAsReferenceTransferObject as) {
		StringBuilder uri = CubeURL.getURIWithServerAndSystemAndAction("showsearch");

		// The list's own query string is joined to the base showsearch URI with "&", and the whole
		// URI is then encoded for use as a mail body.
		uri.append("&").append(as.getUrlQueryString());

		String url = CubeURL.encodeQueryString(uri.toString());

		mailTo(as.getSubject(), url, null);
	}

	/**
	 * Builds "mailto:" followed by the optional receivers, then "?body=" with the URL as given,
	 * then "&subject=" with the encoded subject. The URL must already be encoded by the caller.
	 */
	private static void mailTo(String subject, String url, List<String> predefinedMailAdresses) {

		StringBuilder mailURL = new StringBuilder("mailto:");

		if(predefinedMailAdresses != null){
			mailURL.append(StringHelper.join(predefinedMailAdresses));
		}
		mailURL.append("?body=");
		mailURL.append(url);
		mailURL.append("&subject=");
		if (subject != null) {
			// A null subject leaves "&subject=" with an empty value.
			mailURL.append(URL.encodePathSegment(subject));
		}

		CubeDOM.refreshFrame("evitawebtarget", mailURL.toString());
	}

	public static void sendMailFileWithDialogAction(
			final CrossVector<String> docIdsOfSelectedItems, final int displayedRepresentationNumber,
			final String tabSessionName) {

		MainEntryPoint.showPleaseWait(0);

		AsyncCallback<MailDialogInfos> async = new AsyncCallback<MailDialogInfos>() {

			@Override
			public void onFailure(Throwable caught) {
				MainEntryPoint.showException(caught);
			}

			@Override
			public void onSuccess(final MailDialogInfos infos) {
				MainEntryPoint.hidePleaseWait();
				// When the infos are marked visible, SendMailDialog takes over; otherwise the mail
				// is sent at once with the infos as received, and success needs no further action.
				if (infos.isVisible()) {
					new SendMailDialog(
							tabSessionName, docIdsOfSelectedItems,
							displayedRepresentationNumber,
							infos);
				} else {
					Settings.getDMSService().sendMail(
							docIdsOfSelectedItems, displayedRepresentationNumber, infos, tabSessionName, MainEntryPoint.get().getCache().getSubSessionName(tabSessionName),
							new CubeAsyncCallback<Void>() {

								@Override
								public void onFailure(Throwable caught) {
									MainEntryPoint.showException(caught);
								}

								@Override
								public void onSuccess(Void result) {

								}
							});
				}
			}
		};

		Settings.getDMSService().getMailDialogInfos(docIdsOfSelectedItems,
				displayedRepresentationNumber, MainEntryPoint.get().getCache().getSubSessionName(null), tabSessionName, async);

	}

	/**
	 * Each selected id becomes one entry: ids that ShareDialog.isMail accepts go into the mail
	 * field in encrypted form, all others into the mask field, so exactly one of the two is set.
	 * An encryption failure stops the loop and is thrown to the caller.
	 */
	public static List<MailDialogInfos.EntryData> getEmailAdressesFromStringBySemicolon(UserInputBaseOrgaPanel ubo)
			throws CryptoException {
		List<MailDialogInfos.EntryData> entries = new LinkedList<MailDialogInfos.EntryData>();
		List<String> adresses = ubo.getSelectedIds();

		for (String adress : adresses) {
			String mask = null;
			String mail = null;

			if (ShareDialog.isMail(adress)) {
				mail = ubo.getCrypto().encrypt(adress);
			} else {
				mask = adress;
			}
			entries.add(new MailDialogInfos.EntryData(mask, mail));
		}

		return entries;
	}

	/**
	 * Joins addresses with ";" and drops the trailing one, so ["a@x","b@y"] gives "a@x;b@y"; null
	 * or empty input gives "".
	 */
	public static String getEmailAddressesAsSemicolonString(List<String> adresses) {
		String mail = "";
		if (adresses != null && !adresses.isEmpty()) {
			for (String adress : adresses) {
				mail += adress + ";";
			}
			if (mail.endsWith(";")) {
				mail = mail.substring(0, mail.length() - 1);
			}
		}
		return mail;
	}
}
