/*
 * Shows the representations of one document that have exactly one part as a checkbox table from
 * which the user picks what to check out. initialize loads the document when none was given, keeps
 * only single-part representations (narrowed further by any script-supplied list), records the
 * representation directly when only one is left, and then builds one table row per kept
 * representation. Each row shows a file-type icon, the localized type and the description. Script
 * filtering has to be set with setCheckoutItemsFromScript before initialize, because the list is
 * read while the representations are collected.
 */
package com.sytavia.evITAWeb.components.checkinout;

import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IRepresentation;
import com.sytavia.cube.client.common.list.HitlistResource;
import com.sytavia.cube.server.common.FileTypeImageHelper;
import com.sytavia.cube.server.dms.export.PartDocumentTransferHelper;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.components.common.base.grid.Grid;
import com.sytavia.evITAWeb.components.common.html.HTMLHelper;
import com.sytavia.evITAWeb.components.common.table.Item;
import com.sytavia.evITAWeb.components.common.table.Items;
import com.sytavia.evITAWeb.components.common.table.Table;
import com.sytavia.evITAWeb.components.common.table.rows.Row;
import com.sytavia.evITAWeb.components.searchresult.CubeResultComponent;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.i18n.Intl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CheckOutComponent extends CubeResultComponent {

	/**
	 * Positions in the document's representation list that a script allows; null means no script
	 * filtering.
	 */
	private List<Integer> checkoutItemsFromScript;
	
	private int defaultRepresentationNumber = -1;

	private String docId;

	private IDocument document = null;

	/**
	 * Set to true once any single-part representation is left out because of the script list.
	 */
	private boolean droppedByScript = false;

	private String representationDescription = "";

	private String representationFileName = "";

	private int representationNr;

	private List<IRepresentation> representations;

	public CheckOutComponent() {
		getConfiguration().setShowFilters(false);
		getConfiguration().setBottomSpace(0);
		configuration.getGroupConfiguration().setAdHocGrouping(false);
	}

	public CheckOutComponent(IDocument document) {
		this.document = document;
	}

	public List<Integer> getCheckoutItemsFromScript() {
		return checkoutItemsFromScript;
	}
	
	public int getDefaultRepresentationNumber() {
		return defaultRepresentationNumber;
	}

	public int getNumberOfRepresentations() {
		if (getRepresentations() != null) return getRepresentations().size();
		return 0;
	}

	@Override
	public String getOpenLink(Row row) throws EvitaWebException {
		int rowNumber = row.getRowNumber();
		// Row numbers start at 1 while the representations list starts at 0, so row 1 shows
		// element 0.
		IRepresentation representation = representations.get(rowNumber - 1);
		String src = "";
		String id = null;
		final String fileExtension = representation.getType();
		// The type's leading character is dropped and the rest is lowercased, for example ".PDF"
		// becomes "pdf"; a type of one character or less gives an empty name.
		String name = (fileExtension != null) && (fileExtension.length() > 1) ? fileExtension.substring(1).toLowerCase() : "";
		String fileTypeImageUrl = FileTypeImageHelper.getFileTypeImageUrl16Pixel(name, representation.getMimeType());
		// With no icon found for the extension and MIME type, a generic document icon from the
		// grid icon folder is used instead.
		if (fileTypeImageUrl == null || fileTypeImageUrl.isEmpty()) {
			src = "images/icons2015/grid";
			fileTypeImageUrl = "document.png";
		} else {
			src = HitlistResource.getTypeImagePath(Grid.getBaseIconSize()) + '/' + "mimetypes";
		}

		return HTMLHelper.createImgDiv(src, fileTypeImageUrl, "title", id, 16, 16, "", null);
	}

	public String getRepresentationDescription() {
		return representationDescription;
	}

	public String getRepresentationFileName() {
		return representationFileName;
	}

	public int getRepresentationNr() {
		return representationNr;
	}

	public List<IRepresentation> getRepresentations() {
		return representations;
	}

	/**
	 * Always returns true. A RuntimeException while loading the document or reading its
	 * representations, including a null document reaching getDefaultRepresentation, is wrapped in
	 * EvitaWebException; exceptions from building the table are not wrapped.
	 */
	public boolean initialize(String docId, String databaseId) throws EvitaWebException {
		try {
			configuration.getCheckBox().setType(2);
			this.docId = docId;
			if ((document == null) && (this.docId != null)) {
				document = BluelineHelper.getDocument(webSession, databaseId, this.docId);
			}

			this.representations = getRepresentationsWithOnePart(document);
			this.setDefaultRepresentationNumber(document.getDefaultRepresentation());

			// a single representation is taken over directly
			if ((representations != null) && (representations.size() == 1)) {
				IRepresentation representation = representations.get(0);
				this.representationNr = representation.getRepresentationNumber();
				this.representationDescription = representation.getDescription();
				// The file name is taken from part 0 of the chosen representation, which is its
				// only part.
				this.representationFileName = PartDocumentTransferHelper.getFileName(document.getPartDocument(representationNr, 0));
			} else {
				// With zero or several representations, -1 marks that the user still has to
				// choose.
				this.representationNr = -1;
			}

			addExtraHidden();
		} catch (RuntimeException e) {
			throw new EvitaWebException(e);
		}

		initializeTable();

		return true;
	}

	public boolean isDroppedByScript() {
		return droppedByScript;
	}

	public void setCheckoutItemsFromScript(List<Integer> checkoutItemsFromScript) {
		this.checkoutItemsFromScript = checkoutItemsFromScript;
	}

	public void setDefaultRepresentationNumber(int defaultRepresentationNumber) {
		this.defaultRepresentationNumber = defaultRepresentationNumber;
	}

	public void setDroppedByScript(boolean droppedByScript) {
		this.droppedByScript = droppedByScript;
	}

	private void addValueToColumn(Object value, Table table, Row row, int columnNumber) {
		List<Item> cellItems = new ArrayList<>();
		Item item = new Item(table);
		item.setItem(value);
		cellItems.add(item);
		Items items = new Items(table, cellItems);
		table.setItems(row, columnNumber, items);
	}

	private Row getAndCreateRow(IRepresentation representation) throws EvitaWebException {
		// The row count before appending is the zero-based position of the new row, and the row
		// number is one more.
		int iContextKey = table.getNumberOfRows();
		Row row = Row.createRow(table, representation, String.valueOf(representation.getRepresentationNumber()));
		row.setRowNumber(iContextKey + 1);
		row.getCheckBox().setValue(String.valueOf(representation.getRepresentationNumber()));
		// The row is pre-checked when the default representation number equals that zero-based
		// position, for example the third row when the default is 2.
		if(getDefaultRepresentationNumber() == iContextKey){
			row.getConfiguration().setChecked(true);
		}
		table.appendRow(row);
		addCellValuesForStandardColumns(row);

		addValueToColumn(getDisplayText4Type(representation.getType()), table, row, table.getColumnNumber("type"));
		addValueToColumn(representation.getDescription(), table, row, table.getColumnNumber("description"));

		return row;
	}

	private String getDisplayText4Type(String type) {
		final Intl intl = getWebSession().getLocalization();
		if (type == null) return "";
		String extension = type;
		// Only the text after the first dot is kept, so ".docx" becomes "docx".
		if (extension.contains(".")) {
			extension = extension.substring(extension.indexOf(".") + 1, extension.length());
		}
		return localizeType(intl, extension);
	}

	/**
	 * Keeps representations with exactly one part. With a script list, the position i in the
	 * document's representation list must be in that list; a non-null but empty list therefore
	 * drops every one and sets droppedByScript.
	 */
	private List<IRepresentation> getRepresentationsWithOnePart(IDocument document) {
		List<IRepresentation> representations = new ArrayList<IRepresentation>();
		if (document == null) return representations;
		
		HashMap<Integer, String> checkoutItems = new HashMap<Integer, String>();
		if (checkoutItemsFromScript != null && !checkoutItemsFromScript.isEmpty()) {
			for (Integer number : checkoutItemsFromScript) {
				checkoutItems.put(number, "");
			}
		}

		IRepresentation representationList[] = document.getRepresentationList();
		for (int i = 0; i < representationList.length; i++) {
			if (representationList[i].getPartDocumentCount() == 1) {
				if (checkoutItemsFromScript == null) {
					representations.add(representationList[i]);
				} else {
					if (checkoutItems.containsKey(i)) {
						representations.add(representationList[i]);
					} else {
						this.droppedByScript = true;
					}
				}
			}
		}
		return representations;
	}

	private void initializeTable() throws EvitaWebException {
		table = new Table(0, 0, this);

		String columnDescriptionType = intl.getLocaleString("TXT_TYPE");
		String columnDescriptionDescription = intl.getLocaleString("TXT_DESCRIPTION");

		initializeBaseColumns();

		appendColumn("type", columnDescriptionType);
		appendColumn("description", columnDescriptionDescription);
		
		for (IRepresentation representation : representations) {
			getAndCreateRow(representation);
		}
	}

	private String localizeType(Intl intl, String type) {
		// The first matching substring wins, so "docx" maps to the DOC text, "xlsx" to XLS, "tiff"
		// to TIF and "html" to HTML; types that match none are returned lowercased.
		String localized = type.toLowerCase();
		if (localized.contains("jpg")) {
			localized = intl.getLocaleString("TXT_REP_JPEG");
		} else if (localized.contains("doc")) {
			localized = intl.getLocaleString("TXT_REP_DOC");
		} else if (localized.contains("pdf")) {
			localized = intl.getLocaleString("TXT_REP_PDF");
		} else if (localized.contains("png")) {
			localized = intl.getLocaleString("TXT_REP_PNG");
		} else if (localized.contains("tif")) {
			localized = intl.getLocaleString("TXT_REP_TIF");
		} else if (localized.contains("txt")) {
			localized = intl.getLocaleString("TXT_REP_TXT");
		} else if (localized.contains("xls")) {
			localized = intl.getLocaleString("TXT_REP_XLS");
		} else if (localized.contains("gif")) {
			localized = intl.getLocaleString("TXT_REP_GIF");
		} else if (localized.contains("xml")) {
			localized = intl.getLocaleString("TXT_REP_XML");
		} else if (localized.contains("htm")) {
			localized = intl.getLocaleString("TXT_REP_HTML");
		} else if (localized.contains("bmp")) {
			localized = intl.getLocaleString("TXT_REP_BMP");
		}

		return localized;
	}

	@Override
	protected void addExtraHidden() {
		// The hidden parameters collected so far are copied into an array and set as the table
		// configuration's hidden variables.
		HTMLHelper.Parameters[] params = hiddenparameter.toArray(new HTMLHelper.Parameters[hiddenparameter.size()]);
		configuration.setHiddenVariables(params);
	}

	public boolean isIndexOnly() {
		// Needs a loaded document; before initialize has set one this throws NullPointerException.
		return document.isIndexOnly();
	}
}
