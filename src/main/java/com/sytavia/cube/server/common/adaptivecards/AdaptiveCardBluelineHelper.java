package com.sytavia.cube.server.common.adaptivecards;

import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.bpm.IProcessInstance;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.metaDataComponents.IResultDlg;
import com.sytavia.cube.server.images.imagesupplier.ImageUrlGenerator;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.foldermanager.IFolder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * This hides the access to methods within the Blueline api that has the
 * responsibility of fetching the adaptive cards.
 *
 */
public class AdaptiveCardBluelineHelper {

	public static final Logger log = Logger.getLogger(AdaptiveCardBluelineHelper.class);

	private AdaptiveCardBluelineHelper() {
		// Hidden constructor.
	}
	
	/**
	 * Return the adaptive card configuration values as a map.
	 */
	public static Map<String, String> getAdaptiveCardsConfiguration(WebSession wsession) {
		Map<String, String> valuesMap = new HashMap<>();
		// Fixed client name and version passed with each card request.
		valuesMap.put("client", "WEBCUBE");
		valuesMap.put("clientVersion", "V09.00p2.1");
		valuesMap.put("dateFormatPattern", wsession.getUserPreferences().getDateFormat());
		ImageUrlGenerator imageUrlGenerator = ImageUrlGenerator.get();
		// The markers in angle brackets are placeholders left in the URLs for the card renderer to
		// fill in.
		valuesMap.put("clientIconURLPattern", imageUrlGenerator.getPublicClientIconUrl(wsession, "<icon>"));
		valuesMap.put("iconLibraryURLPattern", imageUrlGenerator.getPublicLibraryPicture(wsession, "<iconId>"));
		valuesMap.put("userPhotoURLPattern", imageUrlGenerator.getPublicUserPictureUrl(wsession, "<userPhotoId>"));
		valuesMap.put("decisionIconURLPattern", imageUrlGenerator.getPublicDecisionPicture(wsession, "<decisionDefinitionId>"));
		return valuesMap;
	}
	
	/**
	 * Fetch the adaptive cards for the objects that were passed in, keyed by object id.
	 */
	public static Map<String, String> getAdaptiveCards(List<IInformationObject> objects, IResultDlg resultDlg, ISession isession, WebSession wsession) {
		Locale locale = wsession.getLocalization().getLocale();
		// Stays null when type-specific cards are off and there is no default card id, so callers
		// must handle null as well as an empty map.
		Map<String, String> adaptiveCards = null;
		try {
			String adaptiveCardId = null;
			Map<String, String> adaptiveCardsConfiguration = getAdaptiveCardsConfiguration(wsession);
			boolean offerTypeSpecificCards = false;

			if (resultDlg != null) {
				adaptiveCardId = resultDlg.getDefaultAdaptiveCardID();
				offerTypeSpecificCards = resultDlg.isOfferTypeSpecificAdaptiveCards();
			}

			if (offerTypeSpecificCards) {
				// Look for specific cards for each object type.
				adaptiveCards = maybeFindSpecificCards(objects, adaptiveCardId, wsession);
			} else if (adaptiveCardId != null) {
				// Use found card for all object types.
				List<String> cardList = wsession.getDoxisServer().getDocumentServer().findAdaptiveCardsForInformationObjects(isession, objects,
						adaptiveCardId, locale, adaptiveCardsConfiguration);
				// transplant the cards into the map returned to caller.
				adaptiveCards = new HashMap<>();
				// Pairs cards with objects by position; it assumes the list holds one card per
				// object in the same order. A shorter list throws, and the catch then returns an
				// empty map.
				Iterator<String> acIterator = cardList.iterator();
				for (IInformationObject obj : objects) {
					adaptiveCards.put(obj.getID(), acIterator.next());
				}
			}
		} catch (Exception e) {
			log.error("could not fetch adaptive cards", e);
			// Any failure returns an empty map, not a partial result.
			adaptiveCards = new HashMap<>();
		}
		return adaptiveCards;
	}

	/**
	 * Looks for specific cards for each object type.
	 */
	private static Map<String, String> maybeFindSpecificCards(List<IInformationObject> objects, String adaptiveCardId, WebSession wsession) {
		Map<String, String> adaptiveCards = new HashMap<>();
		for (IInformationObject obj : objects) {
			String adaptiveCard = maybeFindSpecificCard(obj, adaptiveCardId, wsession);
			// Objects with no card are left out of the map, not stored with an empty value.
			if (adaptiveCard != null && (!adaptiveCard.isEmpty())) {
				adaptiveCards.put(obj.getID(), adaptiveCard);
			}
		}
		return adaptiveCards;
	}
	
	/**
	 * Try to find a specific card for an object, falling back to the given card id.
	 */
	public static String maybeFindSpecificCard(IInformationObject obj, String adaptiveCardId, WebSession wsession) {
		String adaptiveCard = "";
		Locale locale = wsession.getLocalization().getLocale();
		// Rebuilt for every object, so one batch builds the configuration once per object.
		Map<String, String> adaptiveCardsConfiguration = getAdaptiveCardsConfiguration(wsession);
		try {
			adaptiveCard = getCard4Id(null, obj, locale, adaptiveCardsConfiguration);
		} catch (BlueLineException e) {
			// use an empty card instead of failing.
			adaptiveCard = "";
		}
		if ((adaptiveCardId != null && !adaptiveCardId.isEmpty()) && (adaptiveCard == null || adaptiveCard.isEmpty())) {
			try {
				adaptiveCard = getCard4Id(adaptiveCardId, obj, locale, adaptiveCardsConfiguration);
			} catch (BlueLineException e) {
				//same as above.
				adaptiveCard = "";
			}
		} 
		return adaptiveCard;
	}

	/**
	 * Fetch the adaptive card based on the adaptive card id and the type of the object.
	 */
	private static String getCard4Id(String adaptiveCardId, IInformationObject obj, Locale locale,
			Map<String, String> adaptiveCardsConfiguration) throws BlueLineException {
		String adaptiveCard = "";
		// ITask is checked first, so an object that is both a task and another type gets the task
		// card.
		if (obj instanceof ITask) {
			adaptiveCard = ((ITask) obj).findAdaptiveCard(adaptiveCardId, locale, adaptiveCardsConfiguration);
		} else if (obj instanceof IDocument) {
			adaptiveCard = ((IDocument) obj).findAdaptiveCard(adaptiveCardId, locale, adaptiveCardsConfiguration);
		} else if (obj instanceof IFolder) {
			adaptiveCard = ((IFolder) obj).findAdaptiveCard(adaptiveCardId, locale, adaptiveCardsConfiguration);
		} else if (obj instanceof IProcessInstance) {
			adaptiveCard = ((IProcessInstance) obj).findAdaptiveCard(adaptiveCardId, locale, adaptiveCardsConfiguration);
		} else if (log.isDebugEnabled()) {
			log.debug("no adaptive card supported for object... " + obj.getClassID() );
		}
		return adaptiveCard;
	}
}
