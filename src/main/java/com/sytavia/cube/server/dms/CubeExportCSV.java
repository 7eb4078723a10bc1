package com.sytavia.cube.server.dms;

import com.csvreader.CsvWriter;
import com.csvreader.CsvWriter.FinalizedException;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.dms.csvexport.CubeExportCSVWithDialog;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.server.OWASPHelper;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.components.Component;
import com.sytavia.evITAWeb.components.common.base.grid.Grid;
import com.sytavia.evITAWeb.components.common.base.grid.GroupViewRenderer;
import com.sytavia.evITAWeb.components.common.table.Items;
import com.sytavia.evITAWeb.components.common.table.Table;
import com.sytavia.evITAWeb.components.common.table.columns.Column;
import com.sytavia.evITAWeb.components.common.table.columns.ColumnToGroup;
import com.sytavia.evITAWeb.components.common.table.groupview.GroupObject;
import com.sytavia.evITAWeb.components.common.table.rows.Row;
import com.sytavia.evITAWeb.components.search.SearchComponent;
import com.sytavia.evITAWeb.framework.EvitaWebSession;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 * Servlet für den Export einer geladenen Ergebnislist als CSV Datei
 */
public class CubeExportCSV extends HttpServlet implements Servlet {

  /**
   * Both servlets log through this logger; errors from export are logged here before the exception
   * handler renders the error response.
   */
  private static final Logger LOGGER = Logger.getLogger(CubeExportCSV.class);
  private static final long serialVersionUID = 7386108463433022889L;
  public static final String LOCKSTATUS_COLUMN = "lockstatus";
  public static final String SUBSESSION_PARAM = "subsessionname";
  public static final String TABSESSION_PARAM = "tabsessionname";
  public static final String EMPTY_SPACE_REPLACE = "&nbsp;";

  /*
   * (non-Javadoc)
   * 
   * @see javax.servlet.http.HttpServlet#doGet(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
   */
  @Override
  protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
    // The session is resolved before delegating so the error handler below has it even when doPost
    // itself fails.
    final WebSession ws = WebSession.getWebSession(req, req.getParameter(SUBSESSION_PARAM));
    try{
      // GET and POST share one code path; doPost already catches its own failures, so this catch
      // only sees what escapes that handler.
      doPost(req, resp);
    } catch (IOException | RuntimeException ex){
      LOGGER.error("", ex);
      ExceptionHandler.handleExceptionFromServlet(req, resp, ws, ex, "");
    }
  }
  
  /*
   * (non-Javadoc)
   * 
   * @see javax.servlet.http.HttpServlet#doPost(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
   */
  @Override
  protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {

    // May be null when no rows were selected; the array is passed through unchanged to the
    // dialog-based export.
    final String[] ids = req.getParameterValues("auswahl");
    final String fileExport = req.getParameter("fileexport");
    final WebSession ws = WebSession.getWebSession(req, req.getParameter(SUBSESSION_PARAM));
    try {

      final String tabLetter = req.getParameter(TABSESSION_PARAM);
      final String disk = req.getParameter("disk");
      exportCSV(resp, ids, fileExport, ws, tabLetter, disk);

    } catch (IOException | FinalizedException | RuntimeException | EvitaWebException ex) {
      LOGGER.error("", ex);
      ExceptionHandler.handleExceptionFromServlet(req, resp, ws, ex, "");
    }
  }

  /**
   * Erzeugt eine CSV Datei mittels einer WebSession und eines Arrays von IDs und sendet sie an den Client.
   * 
   * @param ids Die IDs der Dokumente
   * @param ws Die Websession
   * @param tabLetter Die Kennung des Tabs
   * @param disk
   */
  private void exportCSV(HttpServletResponse res, String[] ids, String fileExport, WebSession ws, String tabLetter, String disk) throws EvitaWebException, IOException, FinalizedException {
    // Both lookups use the tab parameter; getTabFromCache must return a tab for this key,
    // otherwise getTable fails with a NullPointerException that the caller's RuntimeException
    // branch reports.
    final Component comp = ws.getMaskById(tabLetter);
    // Created before the table check, so a session without an EvitaWebSession yields null here and
    // the export silently sends nothing.
    final File temp = createFile(ws);
    final Table tab = ws.getTabFromCache(tabLetter).getTable();
    
    if (tab != null && temp != null) {
      try(Writer writer = new OutputStreamWriter(new FileOutputStream(temp.getPath()), Charset.forName("UTF-8"));){
        // Byte order mark first, so spreadsheet programs detect the file as UTF-8; it must precede
        // any CSV content.
        writer.write('\uFEFF');
        final String csv = ws.getUserPreferences().getCSVSeparatorCharacter();
        // Only the first character of the user's separator preference is used; an empty preference
        // throws StringIndexOutOfBoundsException.
        final CsvWriter csvwriter = new CsvWriter(writer, csv.charAt(0));
        // The dialog variant applies only to search masks and only when the disk parameter is
        // present; every other case exports the cached table as shown.
        if (comp != null && comp instanceof SearchComponent && disk != null) {
          new CubeExportCSVWithDialog(ws, tabLetter, tab, ids, fileExport, disk).createExportDocumentListAsCSV(csvwriter);
        } else {
          if (exportGroupedMode(tab)) {
            // Die offengelegte Trefferliste enthaelt Gruppierungen
            createGroupedCsv(tab, csvwriter);
          } else {
            createDefaultCsv(tab, csvwriter);
          }
        }
        // Called inside the try-with-resources so the CSV is closed and streamed before the outer
        // writer is closed again.
        closeWriterAndSendResponse(res, temp, csvwriter);
      }
    }
  }

  private void closeWriterAndSendResponse(HttpServletResponse res, File temp, CsvWriter csvwriter) {

    // Closing the CsvWriter flushes and closes the underlying file writer; the temp file must be
    // complete before it is read back below.
    csvwriter.close();

    // Schreibe Datei in Response
    res.setContentType("application/force-download");
    res.setHeader("Content-transfer-encoding", "binary");
    res.setHeader("Content-Disposition", "attachment; filename=csvresultlist.csv");
    res.setHeader("Expires", "0");
    res.setHeader("Cache-Control", "must-revalidate");
    try(InputStream is = new FileInputStream(temp);){
      ServletOutputStream sos = res.getOutputStream();
      byte[] buffer = new byte[65535];
      int len = -1;
      // Copies the file in chunks of up to 65535 bytes; a read error is only logged, leaving a
      // partial download.
      while ((len = is.read(buffer)) != -1) {
        sos.write(buffer, 0, len);
      }
      sos.close();
      sos.flush();
    } catch (IOException ex) {
      LOGGER.error("CSV Export Error", ex);
    } finally {
      // The temp file is removed whether or not sending succeeded; if deletion fails it is left
      // for JVM exit.
      LOGGER.debug("Deleting temp file[" + temp + "]");
      try {
        if (!temp.delete()) {
          LOGGER.debug("Unable to delete the temp file[" + temp + "]. Setting deleteOnExit flag...");
          temp.deleteOnExit();
        }
      } catch (SecurityException ex) {
        LOGGER.error("CSV Export Error", ex);
      }
    }
  }

  /**
   * Erzeugt den Standard CSVStream bei nicht gegroupter Tabelle.
   * 
   * @param tab Die Tabelle
   * @param wr Der Writer
   * @throws FinalizedException Stream Exception
   * @throws IOException IOException
   */
  private void createDefaultCsv(Table tab, CsvWriter wr) throws FinalizedException, IOException {
    // Grouping columns are skipped only in the header here, not in the data rows, so header and
    // row widths can differ when grouping columns exist.
    final Set<Integer> nrOfGroupingColumns = getNumberOfGroupingColumns(tab);
    final int tabRowCount = tab.getRowMap().size();
    final int tabColumnCount = tab.getNumberOfColumns();
    final int lockColumnNr = tab.getColumnNumber(LOCKSTATUS_COLUMN);
    
    int columnCount = 0;
    while (columnCount < tabColumnCount) {

      final Column col = tab.getColumn(columnCount);
      final boolean isWorkingColumn = tab.getComponent().isAddColumnToTable(col, columnCount);
      final String colName = tab.getColumnName(columnCount);
      
      // A header cell is written only for columns the component shows, excluding the lock status
      // column and base columns.
      if (isWorkingColumn && !LOCKSTATUS_COLUMN.equals(colName) && !nrOfGroupingColumns.contains(columnCount) && !Grid.isBaseColumn(tab, columnCount)) {
        wr.write(colName);
      }
      
      columnCount++;
    }
    wr.endRecord();
    int rowCount = 0;
    while (rowCount < tabRowCount) {
      final Row row = tab.getRow(rowCount);
      
      // Hidden rows are left out of the export.
      if (row.getConfiguration().isVisible()) {
        int index = 0;
        while (index < tabColumnCount) {
          final Column col = tab.getColumn(index);
          final boolean isWorkingColumn = tab.getComponent().isAddColumnToTable(col, index);
          
          //die LOCKSTATUS_COLUMN und die BaseColumns werden für den CSV Export nicht verwendet
          if (isWorkingColumn && (index != lockColumnNr) && !Grid.isBaseColumn(tab, index)) {
            final Items items = tab.getItemsAt(row, index);
            
            writeColumnToCsv(items, wr);
          }
          
          index++;
        }
        wr.endRecord();
      }
      rowCount++;
    }
  }

  /**
   * Despite the name, this returns the set of column indexes used for grouping, sorted ascending;
   * empty when the table is not grouped.
   */
  public static Set<Integer> getNumberOfGroupingColumns(Table tab) {
    Set<Integer> nrOfGroupingColumns = new TreeSet<>();
    for (Entry<Integer, ColumnToGroup> entry : tab.getColumnsForGrouping().entrySet()) {
      nrOfGroupingColumns.add(entry.getValue().getColumnNumber());
    }
    return nrOfGroupingColumns;
  }

  /**
   * Erzeugt die auszugebende lokale Datei
   * @param ws WebSession
   * @return temp Datei
   * @throws EvitaWebException Falls keine Userrechte auf dem Zielverzeichnis für die WebApp
   */
  private File createFile(WebSession ws) throws EvitaWebException {
    
    File temp = null;
    //Hole aus der Session die EvitaWebSession
    final EvitaWebSession evitaWebSession = ws.getEvitaWebSession();
    if (evitaWebSession != null) {
      // Die Datei wird im Temp-Verzeichnis des Servers erzeugt und anschliessend an den Browser ausgeliefert.
      final File webCubeTempDir = evitaWebSession.getWebCubeTempDirectory();
      if (webCubeTempDir != null) {
        // A null result from either the directory or the file lookup ends in the localized
        // no-rights error below.
        temp = evitaWebSession.getTempFile(webCubeTempDir, "csvresultlist_", ".csv");
      }
      if (temp == null) {
        throw new EvitaWebException(ws.getLocalization().getLocaleString("ERR_NORIGHTS_ON_SERVER_TEMP_DIR"));
      }
      LOGGER.debug("Using temp file[" + temp + "]");
    }
    return temp;
  }

  /**
   * Erzeugt eine CSVStream für die gegroupte Trefferlist
   * 
   * @param tab Die Tabelle
   * @param wr Der Writer
   * @throws FinalizedException Stream Exception
   * @throws IOException IOException
   */
  private void createGroupedCsv(Table tab, CsvWriter wr) throws FinalizedException, IOException {
    // The renderer rebuilds the group tree from the table's component so the export follows the
    // same grouping as the view.
    final GroupViewRenderer gvr = new GroupViewRenderer(null);
    gvr.setGrid(tab.getComponent());
    final GroupObject gvo = gvr.prepareGroupView();
    
    // Grouping columns are ordered by their map key; writeGroupColumns uses the same order so
    // header and values line up.
    final List<ColumnToGroup> sortedList = tab.getColumnsForGrouping().entrySet().stream().sorted((entry1, entry2) -> entry1.getKey().compareTo(entry2.getKey()))
        .map(Map.Entry::getValue).collect(Collectors.toList());
    for (ColumnToGroup group : sortedList) {
      
      final String colName = tab.getColumnName(group.getColumnNumber());
      wr.write(colName);
    }
    
    int csvColMax = tab.getNumberOfColumns();
    int columnCount = 0;
    while (columnCount < csvColMax) {

      final Column col = tab.getColumn(columnCount);
      final boolean isWorkingColumn = tab.getComponent().isAddColumnToTable(col, (columnCount));
      final String colName = tab.getColumnName(columnCount);
      
      if (isWorkingColumn &&  !LOCKSTATUS_COLUMN.equals(colName) && !Grid.isBaseColumn(tab, columnCount)) {
        wr.write(colName);
      }
      columnCount++;
    }
    wr.endRecord();
    // Each data row repeats its group values in front of the regular columns.
    addRows(tab, gvo, wr);
  }

  private boolean exportGroupedMode(Table tab) {
    if (tab.getColumnsForGrouping().isEmpty()) {
      // Die offengelegte Trefferliste ist nicht gegroupt
      return false;
    } else {
      // Die offengelegte Trefferliste enthaelt Gruppierungen
      return true;
    }
  }

  /**
   * Schreibt die Datensaetze aller Untergruppen der Gruppe an den Stream.
   * 
   * @param tab Die Tabelle
   * @param gobj Die Wurzelgruppe
   * @param wr The CSVWriter
   * @exception FinalizedException
   * @exception IOException
   */
  @SuppressWarnings("unchecked")
  public void addRows(Table tab, GroupObject gobj, CsvWriter wr) throws FinalizedException, IOException {
    for(GroupObject childGroup : gobj.getChildGroups().values()) {
      appendChildren(tab, childGroup, wr);
    }
  }

  /**
   * Hängt die Gruppierungsknoten an
   * 
   * @param tab
   * @param parent
   * @param wr
   * @throws FinalizedException
   * @throws IOException
   */
  @SuppressWarnings("unchecked")
  private void appendChildren(Table tab, GroupObject parent, CsvWriter wr) throws FinalizedException, IOException {
    // Leaf groups hold the rows; inner groups are walked depth-first, so row order follows the
    // group tree.
    if (parent.getChildGroups().isEmpty()) {
      // node ist Datensatz
      for (Row row : parent.getRows()) {
        writeGroupColumns(tab, row, parent, wr);
        
        final int count = tab.getNumberOfColumns();
        int index = 0;
        while (index < count) {
          final Column col = tab.getColumn(index);
          final boolean isWorkingColumn = tab.getComponent().isAddColumnToTable(col, index);
          
          //die LOCKSTATUS_COLUMN und die BaseColumns werden für den CSV Export nicht verwendet
          if (isWorkingColumn && (index != tab.getColumnNumber(LOCKSTATUS_COLUMN)) && !Grid.isBaseColumn(tab, index)) {
            final Column column = row.getColumn(index);
            final Items items = column.getItems();
            
            writeColumnToCsv(items, wr);
          }
          
          index++;
        }
        wr.endRecord();
      }
    } else {
      // node ist Gruppe
      for(GroupObject childGroup : parent.getChildGroups().values()) {
        appendChildren(tab, childGroup, wr);
      }
    }
  }

  private void writeColumnToCsv(Items items, CsvWriter wr) throws FinalizedException, IOException {
    String colValue = "";
    // A null cell writes an empty field, so the following values stay in their columns.
    if (items != null) {
      if (items.size() > 1) {
        // Mehrfachwerte an den csv stream
        colValue = createValuesStringForMultiValueColumn(items);
      } else {
        // Einfachwert an den csv stream
        colValue = OWASPHelper.unescapeHtml(items.getItemAsStringInTextFormat()).replace(EMPTY_SPACE_REPLACE, " ");
      }
    }
    wr.write(colValue);
  }

  /**
   * Values are joined with '|', e.g. items "a", "b" give "a|b"; HTML escapes are undone and
   * non-breaking space entities become plain spaces.
   */
  private String createValuesStringForMultiValueColumn(Items items) {
    // Mehrfachwerte fuer csv stream vorbereiten
    final StringBuilder builder = new StringBuilder();

    String itemAsString[] = items.getItemsAsString();
    for (int count = 0; count < items.size(); count++) {
      final String string = OWASPHelper.unescapeHtml(itemAsString[count]);
      if (count != (items.size() - 1)) {
        builder.append(string.replace(EMPTY_SPACE_REPLACE, " ") + "|");
      } else {
        builder.append(string.replace(EMPTY_SPACE_REPLACE, " "));
      }
    }

    return builder.toString();
  }

  /**
   * Schreibt die Gruppierungsspalten an den Stream
   * 
   * @param tab Die Tabelle
   * @param row Die Zeile
   * @param parent Die Gruppe, die dem Knoten zugrunde liegt
   * @param wr Der StreamWriter
   * @throws FinalizedException
   * @throws IOException
   */
  private void writeGroupColumns(Table tab, Row row, GroupObject parent, CsvWriter wr) throws FinalizedException, IOException {
    final List<ColumnToGroup> sortedList = tab.getColumnsForGrouping().entrySet().stream().sorted((entry1, entry2) -> entry1.getKey().compareTo(entry2.getKey()))
        .map(Map.Entry::getValue).collect(Collectors.toList());
    for (ColumnToGroup group : sortedList) {
      final String groupString = getGroupDisplayString(parent, group, row);
      wr.write(OWASPHelper.unescapeHtml(groupString).replace(EMPTY_SPACE_REPLACE, " "));
    }
  }
  
  /**
   * Ermittelt den Anzeigewert der Gruppierung, die ueber dem Item steht.
   * @param gvo
   *            Repräsentiert den Knoten in einer flachen Representation
   * @return
   */
  public static String getGroupDisplayString(GroupObject gvo, ColumnToGroup fields, Row row) {
    int groupColumnNumber = fields.getColumnNumber();
    Column col = row.getColumn(groupColumnNumber);
    
    // Walks up the parent chain until the group for this column is found; the cell's own text wins
    // over the group name when it has a display item.
    if (gvo.getGroupColumnNumber() == groupColumnNumber) {
      if (col.getItems().getItem().getDisplayItem() != null) {
        return col.getItems().getItemAsStringInTextFormat();
      } else {
        return gvo.getGroupDisplayName();
      }
    } else {
      return getGroupDisplayString(gvo.getParent(), fields, row);
    }
  }
}
