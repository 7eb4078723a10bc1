/*
 * Builds the JSON and JavaScript payloads that a grid view uses to show a result list. These are
 * the hit list with one entry per listed object, the sort and group settings, the visible result
 * columns and the localized interface strings. getHitlistJson is the main path. It finds the
 * cached tab's table for the request and reads its grid's objects. It gathers thumbnails for the
 * documents and, when asked, adaptive cards. It then builds each item from its name, type,
 * representation data and descriptor values. Descriptor values are formatted by
 * DescriptorFormatHelper and, where a column has an assigned value list, remapped before HTML
 * escaping. The class holds no state beyond the logger and its key constants.
 */
package com.sytavia.cube.server.dms.components.GridView;

import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.IBooleanValue;
import com.sytavia.blueline.IDateValue;
import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDoubleValue;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.IIntegerValue;
import com.sytavia.blueline.ILongValue;
import com.sytavia.blueline.IRepresentation;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.IStringValue;
import com.sytavia.blueline.IValue;
import com.sytavia.blueline.IValueDescriptor;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.metaDataComponents.IResultControl;
import com.sytavia.blueline.metaDataComponents.IResultDlg;
import com.sytavia.cube.client.dragndrop.DragItemType;
import com.sytavia.cube.server.common.DisplayNameHelper;
import com.sytavia.cube.server.common.ThumbnailsHelper;
import com.sytavia.cube.server.common.adaptivecards.AdaptiveCardBluelineHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.cubeHelper.server.OWASPHelper;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.ClientUtil;
import com.sytavia.evITAWeb.api.IDoxisServer;
import com.sytavia.evITAWeb.components.common.base.grid.CubeInformationObjectsGrid;
import com.sytavia.evITAWeb.components.common.base.grid.Grid;
import com.sytavia.evITAWeb.components.common.html.HTMLHelper;
import com.sytavia.evITAWeb.components.common.table.Table;
import com.sytavia.evITAWeb.components.common.table.columns.Column;
import com.sytavia.evITAWeb.cube.GridMapper;
import com.sytavia.evITAWeb.framework.DescriptorFormatHelper;
import com.sytavia.evITAWeb.framework.DoxisServer;
import com.sytavia.evITAWeb.i18n.Intl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class DisplayContentAsGridView
{
	public static final Logger log = Logger.getLogger(DisplayContentAsGridView.class);
	/**
	 * Keys written into the JSON built by this class; each one is part of the output format, so
	 * renaming a value changes what callers receive.
	 */
	public static final String	ITEMS						= "items";
	public static final String	HAS_CARD					= "hasCard";
	public static final String	DESCRIPTORS					= "descriptors";
	public static final String	DISPLAYVALUES				= "displayvalues";
	public static final String	SORTING_COLUMNS				= "sortBy";
	public static final String	GROUPNG_COLUMNS				= "groupBy";
	public static final String	ID							= "id";
	public static final String	IMAGEDATAURI				= "imageDataUri";
	public static final String	INDEX						= "index";
	public static final String	INDEXONLY					= "indexonly";
	public static final String	MIMETYPE					= "mimeType";
	public static final String	CARD						= "card";
	public static final String	NAME						= "name";
	public static final String	FILETYPE					= "filetype";
	public static final String	TYPE						= "type";
	public static final String	VALUES						= "values";

	/**
	 * Only static members are used, and the private constructor blocks instantiation.
	 */
	private DisplayContentAsGridView()
	{
	}

	/**
	 * Same hit list as getHitlistJson, serialized and then passed through OWASPHelper.escapeHtml
	 * as one string.
	 */
	public static String getHitListHTMLEscaped(final HttpServletRequest request)
	{
		return OWASPHelper.escapeHtml(getHitlistJson(request).toString());
	}

	/**
	 * Returns an object with groupBy, sortBy, hasCard and items. The "updateids" request header,
	 * split by StringHelper, limits items to those ids; when the split list is null or empty,
	 * every object is emitted. A RuntimeException while reading the table or its objects is
	 * logged, and whatever was read before it is still used.
	 */
	public static JSONObject getHitlistJson(final HttpServletRequest request)
	{
		final JSONObject json = new JSONObject();
		final IDoxisServer doxisServer = ClientUtil.getServerObject(request);
		final WebSession session = ((DoxisServer) doxisServer).getWebSession();

		final List<String> newIds = StringHelper.split(request.getHeader("updateids"));

		final List<IDocument> documents = new ArrayList<>();
		List<IInformationObject> newInfoObjects = null;
		Grid grid = null;
		Table table = null;
		try
		{
			// The table comes from the tab cached in the web session under the tab id that
			// GridMapper derives from the request; sorting and grouping are read from it before
			// the objects.
			table = session.getTabFromCache(GridMapper.getTabSession(request)).getTable();
			fillSortingAndGrouping(json, table);

			if (table != null)
			{
				grid = table.getComponent();
				newInfoObjects = GridMapper.getInformationObjectFromList(grid, session);
				// Documents are collected separately so thumbnails can be fetched in one call for
				// all of them.
				if (newInfoObjects != null)
				{
					for (final ListIterator<IInformationObject> it = newInfoObjects.listIterator(); it.hasNext();)
					{
						final IInformationObject infoObject = it.next();
						if (infoObject instanceof IDocument)
						{
							documents.add((IDocument) infoObject);
						}
					}
				}

			}
		}
		catch (RuntimeException e)
		{
			// Logged with an empty message. If newInfoObjects was already assigned, it is still
			// rendered below, and the documents gathered so far still get thumbnails.
			log.error("", e);
		}

		Map<String, String> thumnails = null;
		if (!documents.isEmpty())
		{
			// Maps object id to base64 image data; stays null when no documents were found, which
			// makes every item's image entry empty.
			thumnails = ThumbnailsHelper.getThumbnailsUrlList((DoxisServer) doxisServer, documents);
		}
		boolean foundCard = false;

		final JSONArray array = new JSONArray();
		if (newInfoObjects != null)
		{
			final ISession blueLineSession = session.getDMSSession().getSession();
			// count is a 1-based position counted from the end of the list, because the loop walks
			// backwards. It also grows for skipped ids, so an item keeps its index when others are
			// filtered out. For example, with objects A, B, C, C gets 1, B 2 and A 3, and with
			// updateids naming only A, A still gets 3.
			int count = 1;

			Map<String, String> cards = null;
			final String showCards = request.getParameter("showCards");

			// Cards are built only when the showCards parameter is present, whatever its value; on
			// EvitaWebException cards stay null and no item gets a card.
			if (showCards != null)
			{
				try
				{
					cards = AdaptiveCardBluelineHelper.getAdaptiveCards(newInfoObjects, grid.getResultDlg(), blueLineSession, session);
				}
				catch (EvitaWebException e)
				{
					log.error("Could not retrieve adaptive cards", e);
				}
			}

			// Walks from the last object to the first, so the items array is in reverse list
			// order.
			for (final ListIterator<IInformationObject> it = newInfoObjects.listIterator(newInfoObjects.size()); it.hasPrevious();)
			{
				final IInformationObject infoObj = it.previous();
				final String id = infoObj.getID();

				if (newIds != null && !newIds.isEmpty() && !newIds.contains(id))
				{
					count++;
					continue;
				}
				final JSONObject b = new JSONObject();
				IDocument doc = null;

				if (infoObj instanceof IDocument)
				{
					doc = (IDocument) infoObj;
				}

				b.put(ID, id);
				// HTMLHelper decides the item type; a task takes its name from the task-specific
				// helper, every other type from the general one.
				final DragItemType itemType = HTMLHelper.getItemType(infoObj);
				b.put(TYPE, itemType.getValue());

				String name;

				if (itemType == DragItemType.TASK)
				{
					name = DisplayNameHelper.getDisplayNameForGridViewTask(session, infoObj);
				}
				else
				{
					name = DisplayNameHelper.getDisplayName(session, infoObj);
				}

				// A null or empty display name falls back to the localized label for the item's
				// type code, e.g. TXT_FOLDER for code 1.
				if (itemType != null && (name == null || name.isEmpty()))
				{
					name = getLocalizedObjectType(itemType.getValue(), WebSession.getWebSession(request));
				}

				b.put(INDEX, count);
				b.put(NAME, OWASPHelper.escapeHtml(name));

				// -1 stands for "no representation" for anything that is not a document; otherwise
				// the default representation number selects the representation.
				final int repID = doc == null ? -1 : doc.getDefaultRepresentation();
				final IRepresentation rep = repID == -1 ? null : doc.getRepresentation(repID);

				// FILETYPE is set only when a representation exists, while MIMETYPE and INDEXONLY
				// are set on every path, falling back to an empty string or false. Each read has
				// its own catch, so one failing getter does not drop the others.
				if (rep != null)
				{
					try
					{
						b.put(FILETYPE, OWASPHelper.escapeHtml(rep.getType()));
					}
					catch (RuntimeException e)
					{
						b.put(FILETYPE, "");
						log.error(e);
					}
				}

				try
				{
					b.put(MIMETYPE, rep == null ? "" : rep.getMimeType());
				}
				catch (RuntimeException e)
				{
					b.put(MIMETYPE, "");
					log.error(e);
				}

				try
				{
					b.put(INDEXONLY, doc == null ? false : doc.isIndexOnly());
				}
				catch (RuntimeException e)
				{
					b.put(INDEXONLY, false);
					log.error(e);
				}

				String encodedThumbnail = null;
				if (thumnails != null && !thumnails.isEmpty() && thumnails.containsKey(id))
				{
					encodedThumbnail = thumnails.get(id);
				}
				// Thumbnail data is wrapped into a PNG data URI, e.g. abc becomes
				// data:image/png;base64,abc; without a thumbnail the entry is an empty string.
				final String thumbnailEncoded = encodedThumbnail == null ? "" : "data:image/png;base64," + encodedThumbnail;
				b.put(IMAGEDATAURI, thumbnailEncoded);

				final List<JSONObject> descriptorsList = new ArrayList<>();

				// Regular descriptors go first, then internal ones, into the same list; in both
				// cases only descriptors that have a column in the table are included.
				fillInDescriptors(doxisServer, session, grid, table, infoObj, descriptorsList);

				IDescriptor[] internalDesctiptors = null;
				try
				{
					// The internal descriptor array is fetched for each item.
					// fillInInternalDersctiptorValues proceeds only when it is non-null, so after
					// a BlueLineException the item gets no internal descriptors.
					internalDesctiptors = session.getDMSSession().getDocumentServer().getInternalDescriptors(blueLineSession);
				}
				catch (BlueLineException e)
				{
					log.error(e);
				}

				fillInInternalDersctiptorValues(grid, table, infoObj, internalDesctiptors, doxisServer, session, descriptorsList);

				b.put(DESCRIPTORS, descriptorsList);

				// fillInAdaptiveCards receives cards.size() - count and tests cards.size() > that
				// value, which holds whenever count > 0. Since count starts at 1, this passes for
				// each item: 4 cards and count 2 give 2, and 4 > 2. CARD is then the card for the
				// item's id, or null if there is none. foundCard turns true on the first such item
				// and stays true.
				if (cards != null && !cards.isEmpty() && fillInAdaptiveCards(b, cards.size() - count, infoObj, cards) && !foundCard)
				{
					foundCard = true;
				}

				array.add(b);
				count++;
			}
		}

		json.put(HAS_CARD, foundCard);
		json.put(ITEMS, array);

		return json;
	}

	/**
	 * Puts information about sorting and grouping into the given object <br/>
	 *		   e.g. <br/>
	 * { <br/>
	 *		"groupBy":["DOX_DOCUMENTDATE"], <br/>
	 *		"sortBy":[{"id":"DOX_EXPIRATION_DATE","direction":"desc"},{"id":"DOX_DOCUMENTDATE","direction":"asc"}] <br/>
	 * }
	 */
	private static void fillSortingAndGrouping(final JSONObject json, final Table table)
	{
		// Grouping runs first, then sorting. Each puts its key into json before reading the result
		// dialog, so both keys exist even when there is no dialog or a lookup fails.
		fillGrouping(json, table);
		fillSorting(json, table);
	}

	/**
	 * Adds sortBy as an array of {id, direction} in the result dialog's control order. Sort order
	 * 1 gives asc and 2 gives desc. Controls with 0, any other order or no descriptor are skipped.
	 * The array is put into json before it is filled, so on EvitaWebException the entries added
	 * before the failure remain.
	 */
	private static void fillSorting(final JSONObject json, final Table table)
	{
		final Grid grid = table.getComponent();
		final IResultDlg resultDlg;

		try
		{
			final JSONArray array = new JSONArray();

			json.put(SORTING_COLUMNS, array);

			resultDlg = grid.getResultDlg();
			if (resultDlg == null)
			{
				return;
			}

			for (final IResultControl control : resultDlg.getControls())
			{
				final int sortOrder = control.getSortOrder();
				if (sortOrder != 0)
				{
					final IDescriptor descriptor = grid.getColumnInfo(control.getID()).getDescriptor();
					if (descriptor != null)
					{
						if (sortOrder == 1)
						{
							addSorting(array, descriptor, "asc");
						}
						else if (sortOrder == 2)
						{
							addSorting(array, descriptor, "desc");
						}
					}
				}
			}
		}
		catch (EvitaWebException e)
		{
			log.error("could not retrieve column info for sorting", e);
			// no sorting
			return;
		}
	}

	/**
	 * Adds one {id, direction} entry; the descriptor id is HTML-escaped, while the direction is
	 * one of the fixed strings passed in.
	 */
	private static void addSorting(final JSONArray array, final IDescriptor descriptor, final String dir)
	{
		final JSONObject a = new JSONObject();
		a.put(ID, OWASPHelper.escapeHtml(descriptor.getId()));
		a.put("direction", dir);
		array.add(a);
	}

	/**
	 * Adds groupBy with at most one descriptor id: that of the first control whose sort position
	 * is 1. The loop returns right after that control, so a later control with position 1 is
	 * ignored, and if the first one has no descriptor the array stays empty. As with sortBy, the
	 * key is present even when the dialog is null or a lookup fails.
	 */
	private static void fillGrouping(final JSONObject json, final Table table)
	{
		final Grid grid = table.getComponent();
		final IResultDlg resultDlg;

		try
		{
			final JSONArray array = new JSONArray();

			json.put(GROUPNG_COLUMNS, array);

			resultDlg = grid.getResultDlg();
			if (resultDlg == null)
			{
				return;
			}

			for (final IResultControl control : resultDlg.getControls())
			{
				if (control.getSortPosition() != 1)
				{
					continue;
				}
				final IDescriptor descriptor = grid.getColumnInfo(control.getID()).getDescriptor();
				if (descriptor != null)
				{
					array.add(OWASPHelper.escapeHtml(descriptor.getId()));
				}
				return;
			}
		}
		catch (EvitaWebException e)
		{
			log.error("could not retrieve column info for grouping", e);
			// no grouping
			return;
		}
	}

	/**
	 * When cards holds more entries than count, puts the card mapped to the object's id under CARD
	 * and returns true; that value may be null when no card exists for the id. Otherwise, or when
	 * cards is null, adds nothing and returns false.
	 */
	private static boolean fillInAdaptiveCards(final JSONObject b, final Integer count, final IInformationObject infoObj,
			final Map<String, String> cards)
	{
		boolean result = false;
		if (cards != null && cards.size() > count)
		{
			b.put(CARD, cards.get(infoObj.getID()));
			result = true;
		}
		return result;
	}

	/**
	 * Maps a type code to a localized label. Codes 1, 3, 8, 10, 12 and 29 give TXT_FOLDER; 26 to
	 * 28 give TXT_DIRECTORY; 30 gives TXT_TASK. Codes 2, 9, 24 and any unlisted code give
	 * TXT_DOCUMENT.
	 */
	public static String getLocalizedObjectType(final int type, final WebSession session)
	{
		final Intl rLocalization = session.getLocalization();
		String result = null;

		switch (type)
		{
			case 1:
			case 3:
			case 8:
			case 10:
			case 12:
			case 29:
				result = rLocalization.getLocaleString("TXT_FOLDER");
				break;

			case 2:
			case 9:
			case 24:
				result = rLocalization.getLocaleString("TXT_DOCUMENT");
				break;

			case 26:
			case 27:
			case 28:
				result = rLocalization.getLocaleString("TXT_DIRECTORY");
				break;

			case 30:
				result = rLocalization.getLocaleString("TXT_TASK");
				break;

			default:
				result = rLocalization.getLocaleString("TXT_DOCUMENT");
		}

		return result;
	}

	/**
	 * Returns the result dialog of the grid that GridMapper finds for the request, or null when
	 * that grid is not a CubeInformationObjectsGrid. Any exception during the lookup is logged and
	 * also yields null, so a caller sees a failure the same way as a grid without a dialog.
	 */
	public static IResultDlg getResultDlgFromGrid(final HttpServletRequest request, final WebSession session) throws EvitaWebException
	{
		try
		{
			final Grid grid = GridMapper.getGrid(request, request.getSession(), session);

			if (!(grid instanceof CubeInformationObjectsGrid))
			{
				return null;
			}

			return ((CubeInformationObjectsGrid) grid).getResultDlg();
		}
		catch (Exception e)
		{
			log.error("", e);
			return null;
		}
	}

	/**
	 * Returns an HTML-escaped JSON array of {id, label} for each visible control of the result
	 * dialog. Labels are read with the server session and sorted with String.compareTo, which is
	 * case-sensitive, e.g. "Zebra" before "apple". With no dialog the result is the escaped empty
	 * array.
	 */
	public static String getResultListDefinition(final HttpServletRequest request) throws EvitaWebException
	{
		final JSONArray array = new JSONArray();

		final IDoxisServer server = ClientUtil.getServerObject(request);
		final IResultDlg resultDlg = getResultDlgFromGrid(request, ((DoxisServer) server).getWebSession());

		if (resultDlg != null)
		{
			final List<IResultControl> resultControls = new ArrayList<>();
			Collections.addAll(resultControls, resultDlg.getControls());
			final List<ResultDefinitionEntry<String, String>> resultDefinitionEntries = resultControls.stream()
					.filter(ctrl -> ctrl.isVisible())
					.map(ctrl -> {
						final String label = ctrl.getLabel(server.getSession());
						return new ResultDefinitionEntry<String, String>(ctrl.getID(), label);
					})

					.sorted((entry1, entry2) -> {
						if (entry1 != null && entry2 != null)
						{
							return entry1.getLabel().compareTo(entry2.getLabel());
						}
						return 0;
					})
					.collect(Collectors.toList());

			for (final ResultDefinitionEntry<String, String> entry : resultDefinitionEntries)
			{
				final String label = entry.getLabel();
				final JSONObject b = new JSONObject();
				b.put("id", entry.getId());
				b.put("label", label);
				array.add(b);
			}

		}

		return OWASPHelper.escapeHtml(array.toString());
	}

	/**
	 * Holds the id and label of one result control while getResultListDefinition sorts and
	 * serializes them.
	 */
	protected static class ResultDefinitionEntry<T1, T2>
	{
		private T1	id;
		private T2	label;

		public ResultDefinitionEntry(final T1 id, final T2 label)
		{
			this.id = id;
			this.label = label;
		}

		public T1 getId()
		{
			return id;
		}

		public T2 getLabel()
		{
			return label;
		}
	}

	/**
	 * Builds a JavaScript object literal, not JSON: keys are unquoted and values single-quoted,
	 * each value passed through escapeJavaScript. Several output keys differ from the key they
	 * read, e.g. TXT_GRIDVIEW_VALUE reads TXT_VALUE, and the filter operator keys read TXT_GLEICH,
	 * TXT_GROESSER and similar.
	 */
	public static String getTranslationObject(final HttpServletRequest request)
	{
		final Intl loc = WebSession.getWebSession(request).getLocalization();
		final StringBuilder rslt = new StringBuilder(512);
		rslt.append("{");
		rslt.append("TXT_GRIDVIEW_GROUPING").append(":'").append(OWASPHelper.escapeJavaScript(loc.getLocaleString("TXT_GRIDVIEW_GROUPING"))).append("',");
		rslt.append("TXT_GRIDVIEW_SORTING").append(":'").append(OWASPHelper.escapeJavaScript(loc.getLocaleString("TXT_GRIDVIEW_SORTING"))).append("',");
		rslt.append("TXT_GRIDVIEW_FILTERING").append(":'").append(OWASPHelper.escapeJavaScript(loc.getLocaleString("TXT_GRIDVIEW_FILTERING"))).append("',");
		rslt.append("TXT_GRIDVIEW_NO_SEARCH_RESULT").append(":'").append(OWASPHelper.escapeJavaScript(loc.getLocaleString("TXT_GRIDVIEW_NO_SEARCH_RESULT")))
				.append("',");
		rslt.append("TXT_GRIDVIEW_DESCRIPTOR").append(":'").append(OWASPHelper.escapeJavaScript(loc.getLocaleString("TXT_GRIDVIEW_DESCRIPTOR"))).append("',");
		rslt.append("TXT_GRIDVIEW_FILTER").append(":'").append(OWASPHelper.escapeJavaScript(loc.getLocaleString("TXT_GRIDVIEW_FILTER"))).append("',");
		rslt.append("TXT_GRIDVIEW_VALUE").append(":'").append(OWASPHelper.escapeJavaScript(loc.getLocaleString("TXT_VALUE"))).append("',");
		rslt.append("FILTER_EMPTY").append(":'").append(OWASPHelper.escapeJavaScript(loc.getLocaleString("FILTER_EMPTY"))).append("',");
		rslt.append("TXT_GRIDVIEW_SELECT_FILTER").append(":'").append(OWASPHelper.escapeJavaScript(loc.getLocaleString("TXT_GRIDVIEW_SELECT_FILTER"))).append("',");
		rslt.append("TXT_GRIDVIEW_FILTER_EQUAL").append(":'").append(OWASPHelper.escapeJavaScript(loc.getLocaleString("TXT_GLEICH"))).append("',");
		rslt.append("TXT_GRIDVIEW_FILTER_NOT_EQUAL").append(":'").append(OWASPHelper.escapeJavaScript(loc.getLocaleString("TXT_NICHT_GLEICH"))).append("',");
		rslt.append("TXT_GRIDVIEW_FILTER_GREATER").append(":'").append(OWASPHelper.escapeJavaScript(loc.getLocaleString("TXT_GROESSER"))).append("',");
		rslt.append("TXT_GRIDVIEW_FILTER_GREATER_OR_EQUAL").append(":'").append(OWASPHelper.escapeJavaScript(loc.getLocaleString("TXT_GROESSER_ODER_GLEICH")))
			.append("',");
		rslt.append("TXT_GRIDVIEW_FILTER_LESS").append(":'").append(OWASPHelper.escapeJavaScript(loc.getLocaleString("TXT_KLEINER"))).append("',");
		rslt.append("TXT_GRIDVIEW_FILTER_LESS_OR_EQUAL").append(":'").append(OWASPHelper.escapeJavaScript(loc.getLocaleString("TXT_KLEINER_ODER_GLEICH")))
				.append("',");
		rslt.append("TXT_GRIDVIEW_FILTER_EMPTY").append(":'").append(OWASPHelper.escapeJavaScript(loc.getLocaleString("TXT_LEER"))).append("',");
		rslt.append("TXT_GRIDVIEW_FILTER_NOT_EMPTY").append(":'").append(OWASPHelper.escapeJavaScript(loc.getLocaleString("TXT_NICHT_LEER"))).append("',");
		rslt.append("TXT_GRIDVIEW_ENTER_FILTER_VALUE").append(":'").append(OWASPHelper.escapeJavaScript(loc.getLocaleString("TXT_GRIDVIEW_ENTER_FILTER_VALUE")))
				.append("',");
		rslt.append("TXT_GRIDVIEW_FILTER_USED_RULES").append(":'").append(OWASPHelper.escapeJavaScript(loc.getLocaleString("TXT_GRIDVIEW_FILTER_USED_RULES")))
				.append("',");
		rslt.append("TXT_GRIDVIEW_GROUP_BY").append(":'").append(OWASPHelper.escapeJavaScript(loc.getLocaleString("TXT_GRIDVIEW_GROUP_BY"))).append("',");
		rslt.append("TXT_GRIDVIEW_SELECT_DESCRIPTOR").append(":'").append(OWASPHelper.escapeJavaScript(loc.getLocaleString("TXT_GRIDVIEW_SELECT_DESCRIPTOR")))
				.append("',");
		rslt.append("TXT_ADD").append(":'").append(OWASPHelper.escapeJavaScript(loc.getLocaleString("TXT_ADD"))).append("',");
		rslt.append("TXT_GRIDVIEW_ADD_GROUPING").append(":'").append(OWASPHelper.escapeJavaScript(loc.getLocaleString("TXT_GRIDVIEW_ADD_GROUPING"))).append("',");
		rslt.append("TXT_GRIDVIEW_RESET_GROUPING").append(":'").append(OWASPHelper.escapeJavaScript(loc.getLocaleString("TXT_GRIDVIEW_RESET_GROUPING")))
				.append("',");
		rslt.append("TXT_GRIDVIEW_SHOW").append(":'").append(OWASPHelper.escapeJavaScript(loc.getLocaleString("TXT_GRIDVIEW_SHOW"))).append("',");
		rslt.append("TXT_GRIDVIEW_SORT_BY").append(":'").append(OWASPHelper.escapeJavaScript(loc.getLocaleString("TXT_GRIDVIEW_SORT_BY"))).append("',");
		rslt.append("TXT_GRIDVIEW_SORT_ASC").append(":'").append(OWASPHelper.escapeJavaScript(loc.getLocaleString("TXT_GRIDVIEW_SORT_ASC"))).append("',");
		rslt.append("TXT_GRIDVIEW_SORT_DESC").append(":'").append(OWASPHelper.escapeJavaScript(loc.getLocaleString("TXT_GRIDVIEW_SORT_DESC"))).append("',");
		rslt.append("TXT_GRIDVIEW_ADD_SORTING").append(":'").append(OWASPHelper.escapeJavaScript(loc.getLocaleString("TXT_GRIDVIEW_ADD_SORTING"))).append("',");
		rslt.append("TXT_NO_VALUE").append(":'").append(OWASPHelper.escapeJavaScript(loc.getLocaleString("TXT_NO_VALUE"))).append("',");
		rslt.append("ERR_UNEXPECTED").append(":'").append(OWASPHelper.escapeJavaScript(loc.getLocaleString("ERR_UNEXPECTED"))).append("',");
		rslt.append("DISPLAY_SEPARATELY").append(":'").append(OWASPHelper.escapeJavaScript(loc.getLocaleString("DISPLAY_SEPARATELY"))).append("',");
		rslt.append("TXT_EXPORTVIEW_EXPORT_ORIGINAL_FORMAT").append(":'").append(OWASPHelper.escapeJavaScript(loc.getLocaleString("TXT_EXPORTVIEW_EXPORT_ORIGINAL_FORMAT")))
				.append("',");
		rslt.append("ERR_SHOW_DETAILS").append(":'").append(OWASPHelper.escapeJavaScript(loc.getLocaleString("ERR_SHOW_DETAILS"))).append("',");
		rslt.append("TXT_COLLAPSE_ALL").append(":'").append(OWASPHelper.escapeJavaScript(loc.getLocaleString("TXT_COLLAPSE_ALL"))).append("',");
		rslt.append("TXT_EXPAND_ALL").append(":'").append(OWASPHelper.escapeJavaScript(loc.getLocaleString("TXT_EXPAND_ALL"))).append("',");
		rslt.append("TXT_REMOVE").append(":'").append(OWASPHelper.escapeJavaScript(loc.getLocaleString("TXT_REMOVE"))).append("',");
		rslt.append("TOOLTIP_CLOSE").append(":'").append(OWASPHelper.escapeJavaScript(loc.getLocaleString("TOOLTIP_CLOSE"))).append("',");
		rslt.append("TXT_ROW_NUMBER").append(":'").append(OWASPHelper.escapeJavaScript(loc.getLocaleString("TXT_ROW_NUMBER"))).append("',");
		rslt.append("TXT_XS").append(":'").append(OWASPHelper.escapeJavaScript(loc.getLocaleString("TXT_XS"))).append("',");
		rslt.append("TXT_SM").append(":'").append(OWASPHelper.escapeJavaScript(loc.getLocaleString("TXT_SM"))).append("',");
		rslt.append("TXT_MD").append(":'").append(OWASPHelper.escapeJavaScript(loc.getLocaleString("TXT_MD"))).append("',");
		rslt.append("TXT_LG").append(":'").append(OWASPHelper.escapeJavaScript(loc.getLocaleString("TXT_LG"))).append("',");
		rslt.append("TXT_EXPAND_GROUP").append(":'").append(OWASPHelper.escapeJavaScript(loc.getLocaleString("TXT_EXPAND_GROUP"))).append("',");
		// The last entry has no trailing "',": the closing "'}" ends both its value and the
		// object. An entry added after it must also add that separator here.
		rslt.append("TXT_COLLAPSE_GROUP").append(":'").append(OWASPHelper.escapeJavaScript(loc.getLocaleString("TXT_COLLAPSE_GROUP")));
		rslt.append("'}");

		return rslt.toString();
	}

	/**
	 * Adds one JSON object for each descriptor of infoObj that has a matching column in the table;
	 * descriptors without a column are left out. Each object carries the id, the descriptor's
	 * display string as name, the display values and the raw string values, the last two
	 * HTML-escaped. The list is shared with fillInInternalDersctiptorValues, which appends after
	 * these.
	 */
	private static void fillInDescriptors(final IDoxisServer doxisServer, final WebSession session, final Grid grid, final Table table, final IInformationObject infoObj, final List<JSONObject> descriptorsList)
	{

		// fill in descriptors
		for (final IValueDescriptor descriptor : infoObj.getDescriptorList())
		{
			final JSONObject descriptorJsonObj = new JSONObject();

			final String id = descriptor.getDescriptor().getId();
			descriptorJsonObj.put(ID, id);

			// Getting the Name of the Descriptor
			descriptorJsonObj.put(NAME, descriptor.getDisplayString(doxisServer.getSession()));

			final Column col = table.getColumn(id);
			if (col != null)
			{

				final JSONArray displayValues = new JSONArray();
				// displayvalues are formatted and possibly replaced through a global value list
				// mapping, while values are the stored strings, so each entry carries both the
				// shown and the stored form.
				final List<String> convertDescriptorValues = getDisplayValuesForHTML(descriptor, col, grid, session);
				if (!convertDescriptorValues.isEmpty())
				{
					displayValues.addAll(convertDescriptorValues);
				}
				descriptorJsonObj.put(DISPLAYVALUES, displayValues);

				final JSONArray values = new JSONArray();
				final String[] stringValues = descriptor.getStringValues();
				for (final String val : stringValues)
				{
					values.add(OWASPHelper.escapeHtml(val));
				}
				descriptorJsonObj.put(VALUES, values);

				descriptorsList.add(descriptorJsonObj);
			}
		}
	}

	/**
	 * @return list of escaped string
	 */
	private static List<String> getDisplayValuesForHTML(final IValueDescriptor descriptor, final Column col, final Grid grid,
			final WebSession session)
	{
		// A null result from convertDescriptorValues gives an empty list rather than null, which
		// fillInDescriptors relies on when it calls isEmpty.
		final List<String> result = new ArrayList<>();
		final List<String> convertedDescriptorValues = convertDescriptorValues(session, descriptor, col, grid);
		if (convertedDescriptorValues != null)
		{
			for (final String str : convertedDescriptorValues)
			{
				result.add(OWASPHelper.escapeHtml(str));
			}
		}
		return result;
	}

	/**
	 * Fill in internal descriptor values to descriptorsList
	 */
	private static void fillInInternalDersctiptorValues(final Grid grid, final Table table, final IInformationObject infoObj,
			final IDescriptor[] internalDesctiptors,
			final IDoxisServer doxisServer, final WebSession session, final List<JSONObject> descriptorsList)
	{

		// The values come from the object's own internal descriptor list rather than from
		// internalDesctiptors; a null list from getInternalDescriptors is treated as empty.
		if (internalDesctiptors != null && infoObj != null)
		{
			final IValueDescriptor[] internalValueDescriptors = getInternalDescriptors(infoObj);
			for (final IValueDescriptor internalValueDescriptor : internalValueDescriptors == null ? new IValueDescriptor[0] : internalValueDescriptors)
			{
				final JSONObject descriptorJsonObj = new JSONObject();
				final IDescriptor internalDescriptor = internalValueDescriptor.getDescriptor();

				JSONArray valuesArr = null;
				JSONArray displayArr = null;

				// As with regular descriptors, only internal descriptors that have a table column
				// are emitted.
				final Column col = table.getColumn(internalDescriptor.getId());
				if (col != null)
				{
					final String descriptorDisplayString = internalDescriptor.getDisplayString(doxisServer.getSession());
					String columnHeaderName = descriptorDisplayString != null && descriptorDisplayString.isEmpty() ? null : descriptorDisplayString;

					columnHeaderName = col != null ? col.getColumnNameIfHeaderColumn() : descriptorDisplayString;

					// The name is the column's header name when that is non-empty, otherwise the
					// descriptor's display string; e.g. a header column named Due shows Due, and a
					// column with an empty header name falls back.
					columnHeaderName = columnHeaderName == null || columnHeaderName.isEmpty() ? descriptorDisplayString : columnHeaderName;

					final IValue[] internalValues = internalValueDescriptor.getValues();

					// An entry is built only when both the display string and the value array are
					// non-null; otherwise valuesArr stays null and the descriptor is skipped.
					if (descriptorDisplayString != null && internalValues != null)
					{
						displayArr = new JSONArray();
						final List<String> convertInternalDescriptorValues = getDisplayValuesForHTML(internalValueDescriptor, col, grid,
								session);
						for (final String cvalue : convertInternalDescriptorValues)
						{
							displayArr.add(cvalue);
						}

						valuesArr = new JSONArray();
						for (int i = 0; i < internalValues.length; i++)
						{
							// Values are the typed raw values turned into strings. A date gives
							// the result of getTime() on its value; string, double, integer, long
							// and boolean values give their own value; any other type gives its
							// string representation. Each is then HTML-escaped.
							Object currentValue = internalValues[i].getStringRepresentation();

							if (internalValues[i] instanceof IDateValue)
							{
								currentValue = ((IDateValue) internalValues[i]).getValue().getTime();
							}
							else if (internalValues[i] instanceof IStringValue)
							{
								currentValue = ((IStringValue) internalValues[i]).getValue();
							}
							else if (internalValues[i] instanceof IDoubleValue)
							{
								currentValue = ((IDoubleValue) internalValues[i]).getValue();
							}
							else if (internalValues[i] instanceof IIntegerValue)
							{
								currentValue = ((IIntegerValue) internalValues[i]).getValue();
							}
							else if (internalValues[i] instanceof ILongValue)
							{
								currentValue = ((ILongValue) internalValues[i]).getValue();
							}
							else if (internalValues[i] instanceof IBooleanValue)
							{
								currentValue = ((IBooleanValue) internalValues[i]).getValue();
							}

							valuesArr.add(OWASPHelper.escapeHtml(currentValue.toString()));
						}
					}

					if (valuesArr != null)
					{

						descriptorJsonObj.put(DISPLAYVALUES, displayArr);
						descriptorJsonObj.put(VALUES, valuesArr);
						descriptorJsonObj.put(NAME, columnHeaderName);
						// The id is the value descriptor's own id, while the column lookup used
						// the id of its underlying descriptor.
						descriptorJsonObj.put(ID, internalValueDescriptor.getId());

						descriptorsList.add(descriptorJsonObj);
					}
				}
			}
		}

	}

	/**
	 * For tasks, a RuntimeException is logged and null is returned. For other objects the call has
	 * no catch, so an exception there propagates out of getHitlistJson, whose item loop is outside
	 * its try block.
	 */
	private static IValueDescriptor[] getInternalDescriptors(final IInformationObject infoObj)
	{
		IValueDescriptor[] internalDesctiptors = null;
		if (infoObj instanceof ITask)
		{
			final ITask task = (ITask) infoObj;
			try
			{
				internalDesctiptors = task.getInternalDescriptorList();
			}
			catch (RuntimeException e)
			{
				log.error("", e);
			}
		}
		else
		{
			internalDesctiptors = infoObj.getInternalDescriptorList();
		}
		return internalDesctiptors;
	}

	/**
	 * Converts descriptor values to display format
	 * and replaces global descriptor value mapping
	 *
	 * @return converted list of descriptor values
	 */
	private static List<String> convertDescriptorValues(final WebSession session, final IValueDescriptor descriptor, final Column column,
			final Grid grid)
	{
		// Formatting uses the grid passed in; the resulting list is then changed in place by the
		// mapping, position by position.
		final List<String> display = DescriptorFormatHelper.convertToDisplayFormat(session, grid,
				descriptor, true, null);

		/* Resolve the Global Value List Mapping */
		final String GValueListId = column != null ? column.getAssignedStringMatrixID() : null;

		// Only a column with a non-empty assigned string matrix id uses a global value list; its
		// display and index column numbers select which mapping the cache returns.
		if (GValueListId != null && !GValueListId.isEmpty())
		{
			final int DisplayColumn = column.getAssignedStringMatrixDisplayColumn();
			final int IndexColumn = column.getAssignedStringMatrixIndexColumn();

			final Map<String, String> gLVMapping = session.getCache()
					.getResultDescriptorGlobalValueListMappingMap(GValueListId, DisplayColumn, IndexColumn, session);

			if (gLVMapping != null)
			{
				replaceDescriptorValues(display, descriptor, gLVMapping, session);
			}
		}
		return display;
	}

	/**
	 * Replaces display entries by position: display entry v belongs to value v. display must
	 * therefore have at least as many entries as the descriptor has values, or set throws
	 * IndexOutOfBoundsException. Values with no key in the mapping keep their formatted text.
	 */
	private static void replaceDescriptorValues(final List<String> display, final IValueDescriptor descriptor,
			final Map<String, String> gLVMapping, final WebSession session)
	{
		final IValue[] dataValues = descriptor.getValues();

		for (int v = 0; v < dataValues.length; v++)
		{
			String valueString = null;
			final IValue value = dataValues[v];
			if (value instanceof IBooleanValue)
			{
				// Booleans are turned into a mapping key by DescriptorFormatHelper using the
				// session's localization. Other values use toString, e.g. value 3 with mapping {3:
				// Approved} shows Approved.
				valueString = DescriptorFormatHelper.getBooleanKeyValue(((IBooleanValue) value).getValue(), gLVMapping,
						session.getLocalization());
			}
			else
			{
				valueString = value.toString();
			}

			final String replacementValue = gLVMapping.get(valueString);
			if (replacementValue != null)
			{
				display.set(v, replacementValue);
			}
		}
	}

}
