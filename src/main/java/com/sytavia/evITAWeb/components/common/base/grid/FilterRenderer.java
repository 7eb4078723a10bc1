/*
 * Builds the HTML for a grid's filter panel and its header row. The static getSelectedFilters
 * walks the table's filter objects and writes one entry per filter: custom ones as a bracketed
 * two-condition expression, standard ones as name=value. Each entry has a cancel icon linked to a
 * removeGridFilter call. An instance, bound to one Grid, writes the header through
 * createHeaderRow: an optional aggregation interval row, then a row of checkbox, grouping or tree
 * spacer cells, one cell per shown column, and an optional dummy full-size cell. Two fields that
 * are only ever set pick the single cell that drags the whole grid.
 */
package com.sytavia.evITAWeb.components.common.base.grid;

import com.sytavia.cube.client.ui.table.GridMode;
import com.sytavia.cube.server.common.DateHelper;
import com.sytavia.cubeHelper.client.images.svg.SvgIcons;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.cubeHelper.server.OWASPHelper;
import com.sytavia.evITAWeb.components.aggregation.Aggregation;
import com.sytavia.evITAWeb.components.common.html.HTMLHelper;
import com.sytavia.evITAWeb.components.common.icons.IconSystem;
import com.sytavia.evITAWeb.components.common.table.Table;
import com.sytavia.evITAWeb.components.common.table.columns.Column;
import com.sytavia.evITAWeb.components.common.table.columns.ColumnConfiguration;
import com.sytavia.evITAWeb.components.common.table.columns.ColumnToSort;
import com.sytavia.evITAWeb.components.common.table.filters.CustomFilter;
import com.sytavia.evITAWeb.components.common.table.filters.FilterObject;
import com.sytavia.evITAWeb.components.common.table.filters.Operator;
import com.sytavia.evITAWeb.i18n.Intl;

import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.log4j.Logger;

/**
 * Instance state is kept between calls, so a second createHeaderRow on the same renderer finds the
 * drag handle already assigned; the static filter-panel methods use no instance state.
 */
public class FilterRenderer {

  /**
   * Used only to report the duration of createHeaderRow at debug level.
   */
  private static final Logger LOGGER = Logger.getLogger(FilterRenderer.class);

  /**
   * Set once a cell has taken the grid drag handle, either the spacer drag cell or the first base
   * column, and never cleared; it blocks every later cell from taking the handle.
   */
  private boolean dragAndDropAdded = false;
  /**
   * Index of the base column whose header carries the drag handle; -1 while none is chosen, which
   * matches no column index.
   */
  private int dragAndDropColumnNumber = -1;

  /** The grid instance, the renderer is used for. */
  private Grid grid;

  /**
   * Constructor.
   *
   * @param aFilterGrid The grid instance, the renderer is used for.
   */
  public FilterRenderer( final Grid aFilterGrid ) {
    // Every instance method reads the table, configuration, session and mode through this grid.
    grid = aFilterGrid;
  }

  /**
   * Build the grid filter information panel above the grid.<br>
   * It contains all active filters for the grid.
   *
   * @param aFilterGrid Grid instance
   * @return String with HTML code
   */
  public static String getSelectedFilters(
      final Grid aFilterGrid
      ) {
    final Table tab = aFilterGrid.getTable();
    final StringBuilder filterContent = new StringBuilder( 256 );

    // check for filter objects
    final Map< String, FilterObject > filterTerms = tab.getFilterObject();
    // With a null or empty filter map the result is an empty string, so no filterInfo div is
    // written at all.
    if( filterTerms != null && filterTerms.size() > 0 ) {
      // Entries appear in the map's value iteration order; the map keys are not used here.
      final Iterator< FilterObject > iterator = filterTerms.values().iterator();

      // begin div container for filter terms:
      filterContent.append( HTMLHelper.startDiv( "filterInfo" ) );

      // filter entries:
      while( iterator.hasNext() ) {
        final FilterObject filterObject = iterator.next();

        // Custom filters carry their own operators and values and render as an expression;
        // standard filters render a single value as column=value.
        if( filterObject.isCustom() ) {
          // The filter is custom defined:
          renderCustomFilter(
              filterObject,
              aFilterGrid,
              filterContent );
        } else {
          // No custom filter, standard terms:
          renderStandardFilter(
              filterObject,
              aFilterGrid,
              filterContent );
        }
      } // while iterator

      // end div container for filter terms:
      filterContent.append( HTMLHelper.endDiv() );
    }
    return filterContent.toString();
  }

  /**
   * Render a custom filter for given FilterObject.
   *
   * @param aFilterObject FilterObject with custom filter values.
   * @param aFilterGrid The grid instance, the renderer is used for.
   * @param filterContent The content StringBuilder to append to.
   */
  private static void renderCustomFilter(
      final FilterObject aFilterObject,
      final Grid aFilterGrid,
      final StringBuilder filterContent ) {
    String columnDisplayName = null;

    final Table tab = aFilterGrid.getTable();
    final Intl myIntl = aFilterGrid.getWebSession().getLocalization();
    final CustomFilter custom = aFilterObject.getCustomFilterObject();
    // The filter's column number selects both the Column object and its plain name in the table.
    final int columnNumber = aFilterObject.getColumnNumber();

    final StringBuilder sBu = new StringBuilder( 512 );

    // A second condition counts only when its operator is non-blank; a null, empty or whitespace
    // operator2 gives the single form 'Name op1 value1' without brackets.
    final boolean hasSecondOperator = custom.getOperator2() != null
        && !custom.getOperator2().trim().isEmpty();

    if( hasSecondOperator ) {
      // With two conditions the text reads '(Name op1 value1) final (Name op2 value2)', where each
      // op is the localised symbol from Operator.getOperatorSymbol.
      sBu.append( '(' ); // second operator exists --> we need braces
    }

    // append the column name and the operator
    final Column col = tab.getColumn( columnNumber );
    // The plain column name is HTML-escaped, but a header display item replaces it with its own
    // HTML string, which is appended as is.
    columnDisplayName = OWASPHelper.escapeHtml( tab.getColumnName( columnNumber ) );

    if( col.getHeaderDisplayItem() != null ) {
      columnDisplayName = col.getHeaderDisplayItem().getHTMLString();
    }
    sBu.append( columnDisplayName );
    sBu.append( ' ' );
    sBu.append( Operator.getOperatorSymbol(
        custom.getOperator1(),
        myIntl ) );

    // append value 1 if it is set in filter object
    if( custom.getValue1() != null
        && !custom.getValue1().trim().isEmpty() ) {
      sBu.append( ' ' );
      // Escaping runs before the space replacement; the other way round, escaping would turn the
      // ampersand of &nbsp; into &amp; and show the code as text.
      sBu.append( replaceSpacesByCode( OWASPHelper.escapeHtml( custom.getValue1() ) ) );
    }

    if( hasSecondOperator ) {
      sBu.append( ')' );
      sBu.append( ' ' );
      sBu.append( Operator.getOperatorSymbol(
          custom.getFinalOperator(),
          myIntl ) );
      sBu.append( ' ' );
      sBu.append( '(' );
      sBu.append( columnDisplayName );
      sBu.append( ' ' );
      sBu.append( Operator.getOperatorSymbol(
          custom.getOperator2(),
          myIntl ) );
      sBu.append( ' ' );
      // Unlike value 1, value 2 is appended without a blank check, so the separating space is
      // always written.
      sBu.append( replaceSpacesByCode( OWASPHelper.escapeHtml( custom.getValue2() ) ) );
      sBu.append( ')' );
    }

    final String filterTermContent = sBu.toString();
    // Both filter kinds use the same removal script, which identifies the filter by its column
    // name.
    final String removeScript = renderFilterTerm(
        aFilterObject,
        aFilterGrid );

    final StringBuilder content = new StringBuilder( 256 );
    // begin div container for one filter entry
    content.append( HTMLHelper.startDiv( "filterInfo-entry" ) );

    // append the content of the filter
    content.append( filterTermContent );

    // append button to remove this filter object:
    content.append( HTMLHelper.createAnchor( "", removeScript ) );
    // The cancel icon sits inside the anchor, so clicking the icon runs the removal script.
    content.append( IconSystem.get().renderIconWithoutUsesNotation( SvgIcons.get().getSymbolCancel() ).asString() );
    content.append( HTMLHelper.closeAnchor() );

    // end div container for this filter entry
    content.append( HTMLHelper.endDiv() );

    // Append it to the filter content:
    filterContent.append( content );
  }

  /**
   * Replaces every literal space with &nbsp; so a value does not wrap; replaceAll treats the
   * single space as a regex matching itself. Example: 'New York' becomes 'New&nbsp;York'. A null
   * input is returned as null.
   */
  private static String replaceSpacesByCode( final String sText ) {
    String result = sText;
    if( result != null ) {
      result = result.replaceAll( " ", "&nbsp;" );
    }
    return result;
  }

  /**
   * Builds the onclick script for a filter's cancel link: the grid's form name for JavaScript,
   * then the column name in single quotes, ending with 'return false;' so the anchor's default
   * navigation does not happen.
   */
  private static String renderFilterTerm(
      final FilterObject aFilterObject,
      final Grid aFilterGrid
      ) {
    final StringBuilder filterContent = new StringBuilder( 256 );
    filterContent.append( "removeGridFilter(" );
    filterContent.append( aFilterGrid.getHtmlFormNameForJavaScript() );
    filterContent.append( ",'" );
    filterContent.append( aFilterObject.getColumnName() );
    filterContent.append( "'); return false;" );
    return filterContent.toString();
  }

  /**
   * Render a standard filter for given filter term.
   *
   * @param aFilterObject Filter object description
   * @param aFilterGrid The grid instance, the renderer is used for.
   * @param filterContent The content StringBuilder to append to.
   *
   * @return The complete content of the given StringBuilder.
   */
  private static String renderStandardFilter(
      final FilterObject aFilterObject,
      final Grid aFilterGrid,
      final StringBuilder filterContent ) {

    final Table tab = aFilterGrid.getTable();

    // Set the column name of the filter param
    final int columnNumber = aFilterObject.getColumnNumber();

    // The removal script is built before the entry markup because it is attached to the cancel
    // anchor at the end of the entry.
    final String removeScript = renderFilterTerm(
        aFilterObject,
        aFilterGrid );

    final StringBuilder content = new StringBuilder();
    // begin div container for one filter entry
    content.append( HTMLHelper.startDiv( "filterInfo-entry" ) );

    // columnName stays empty only when the chosen name renders as an empty string; then the '=' is
    // left out and the entry shows the value alone.
    String columnName = "";
    final Column col = tab.getColumn( columnNumber );
    // As in custom filters, the header display item's HTML takes precedence over the escaped table
    // name.
    if( col.getHeaderDisplayItem() != null ) {
      columnName = col.getHeaderDisplayItem().getHTMLString();
      content.append( columnName );
    } else {
      columnName = OWASPHelper.escapeHtml( tab.getColumnName( columnNumber ) );
      content.append( columnName );
    }

    if( !columnName.isEmpty() ) {
      content.append( '=' );
    }

    // append value
    String value = "";
    // A non-empty HTML value is a prepared lookup display and is appended unchanged; otherwise the
    // raw value is escaped and its spaces made non-breaking. isEmpty is called on the HTML value,
    // so a null there throws a NullPointerException.
    if( !aFilterObject.getHtmlValue().isEmpty() ) {
      // filter uses HTML value lookup:
      value = aFilterObject.getHtmlValue();
    } else {
      // filter uses standard direct value:
      value = replaceSpacesByCode( OWASPHelper.escapeHtml( aFilterObject.getValue() ) );
    }
    content.append( value );

    // append button to remove this filter object:
    content.append( HTMLHelper.createAnchor( "", removeScript ) );
    content.append( IconSystem.get().renderIconWithoutUsesNotation( SvgIcons.get().getSymbolCancel() ).asString() );
    content.append( HTMLHelper.closeAnchor() );

    // end div container for this filter entry
    content.append( HTMLHelper.endDiv() );

    // Append it to the filter content:
    filterContent.append( content );
    // Returns the whole accumulated panel text, not just this entry; getSelectedFilters does not
    // use the return value.
    return filterContent.toString();
  }

  /**
   * Method to create the header row of the grid.
   *
   * @param aResult The Returning StringBuilder
   */
  public void createHeaderRow(
      StringBuilder aResult ) {

    // Start time for the debug timing log written at the end of this method.
    final long startTime = System.currentTimeMillis();

    final Table tab = grid.getTable();

    // Now display the columns
    final int nColumnCount = tab.getNumberOfColumns();
    // Capacity estimate of 1024 characters per column plus 1024; for example 10 columns reserve
    // 11264 characters.
    final StringBuilder builder = new StringBuilder( 1024 * nColumnCount + 1024 );

    // Aggregation grids get an extra row above the title row, spanning the category and interval
    // columns.
    if( grid.isAggregationGrid() ) {
      addAggregationIntervalHeader( builder );
    }

    // The three drag scripts stay null unless column positions may change, so the row then carries
    // no drag handlers; the context menu script is always empty here.
    String contextDragScript = null;
    String mouseDragEnterScript = null;
    String mouseDragLeaveScript = null;
    String contextMenuScript = "";

    if( grid.getConfiguration().isPositionChangeAllowed() ) {
      // While a column is being dragged, this script calls onDropColumn with -1 in place of a
      // column index.
      mouseDragEnterScript =
          "if(getMainWindow().isColumnDragging(tabsession,event))"
              + "{return getMainWindow().onDropColumn(-1,tabsession,event);}";
      // While a column is being dragged, this script reports a drag-over with -1, an empty name
      // and 0.
      mouseDragLeaveScript = "if(getMainWindow().isColumnDragging(tabsession,event))"
              + "{return getMainWindow().onDragColumnOver(-1,'',0,tabsession,event);}";
      // While a column is being dragged, this script forwards to onDragColumnOut.
      contextDragScript = "if(getMainWindow().isColumnDragging(tabsession,event))"
              + "{return getMainWindow().onDragColumnOut(tabsession,event);}";
    }
    // start row for filter images and column title
    builder.append( HTMLHelper.createTRForFilter(
        mouseDragLeaveScript,
        contextDragScript,
        mouseDragEnterScript,
        contextMenuScript ) );

    // Leading cells come first: the checkbox header, then the grouping spacers or the grouping
    // drag cell.
    addEmptyColumnsForHeader( builder );

    // In tree mode the base columns are written here, ahead of the loop, and
    // isBaseColumnInTreeView skips them inside the loop.
    if( isTreeViewMode() ) {
      addTreeViewBaseColumnsHeader( builder );
    }

    // now all columns output to the screen
    for( int nColumn = 0; nColumn < nColumnCount; nColumn++ ) {
      final Column column = tab.getColumn( nColumn );
      // A column is written only if the grid accepts it for the table and it was not already
      // written as a tree base column. The loop index becomes the column number used for ids,
      // handlers and sort lookups.
      if( grid.isAddColumnToTable(
          column,
          nColumn )
          && !isBaseColumnInTreeView( nColumn ) ) {
        addHeaderCellForColumn(
            builder,
            column,
            nColumn,
            0 );
      }
    }
    // add the dummy cell:
    if( grid.getConfiguration().getFullSizeConfiguration().getMode()
        == GridConfiguration.FullSizeConfiguration.FullSizeMode.DUMMY_COLUMN ) {
      final Column dummyColumnNm = Column.createColumn(
          grid.getTable(),
          "" );
      // Spacer columns get the stretch-to-fit table class and drop-only handlers in
      // startCreateTableWithAttributes.
      dummyColumnNm.setSpacer( true );
      dummyColumnNm.setCustomCellClassName( "dummy-fullsize-cell" );
      dummyColumnNm.setColumnId( "dummy-fullsize-cell" );
      dummyColumnNm.setIgnoredForMinWidthCalc( true );
      tab.getFixedColumnNames().add( dummyColumnNm );
      final ColumnConfiguration dummyCfg = dummyColumnNm.getConfiguration();
      // The dummy column shows no filter, no resize cell and no sorting, so its inner table holds
      // only the title cell.
      dummyCfg.setShowFilter( false );
      dummyCfg.setShowColumnResizeIconTd( false );
      dummyCfg.setSortable( false );

      addHeaderCellForColumn(
          builder,
          dummyColumnNm,
          nColumnCount,
          0 );
    }

    // end row for filter images and column title
    builder.append( HTMLHelper.closeTR() );
    // The finished header row is copied into the caller's builder here.
    aResult.append( builder );

    // now add the auto grouping column titles
    for( int nCount = 0; nCount < tab.getColumnsForGrouping().size(); nCount++ ) {
      builder.append( HTMLHelper.createTD(
          "",
          "grouprow",
          null,
          0,
          0,
          nCount ) );
    }

    final long endTime = System.currentTimeMillis();
    // The duration is only logged when debug logging is enabled, which also avoids building the
    // message otherwise.
    if( LOGGER.isDebugEnabled() ) {
      LOGGER.debug( "Duration of call=[" + ( endTime - startTime ) + "ms]" );
    }
  }

  /**
   * Writes the row above the header for aggregation grids: an empty cell spanning all category
   * columns and a centred cell spanning the interval columns. The second cell carries the interval
   * title, plus the respective date for every unit other than 4.
   */
  private void addAggregationIntervalHeader(
      final StringBuilder builder ) {
    final Table tab = grid.getTable();
    final Aggregation aggrObj = tab.getAggregation();

    builder.append( HTMLHelper.createTR() );

    // Columns whose type equals the value of CATEGORY_1 or CATEGORY_2 count as categories, and all
    // other columns as intervals. Example: 6 columns with 2 categories give spans of 2 and 4.
    int iCategoryCount = 0;
    for( int iCount = 0; iCount < tab.getNumberOfColumns(); iCount++ ) {
      final Column col = tab.getColumn( iCount );
      if( ( Aggregation.AggregationType.CATEGORY_1.getValue() == col.getColumnType() )
          || ( Aggregation.AggregationType.CATEGORY_2.getValue() == col.getColumnType() ) ) {
        iCategoryCount++;
      }
    }
    final int iIntervalCount = tab.getNumberOfColumns() - iCategoryCount;

    String intervalText = aggrObj.getAggregationSummary().getIntervalTitle();

    final String sDate = DateHelper.getDateAsString(
        grid.getWebSession(),
        aggrObj.getRespectiveDate(),
        false );
    // For any interval unit other than 4, the respective date is appended in brackets after a
    // localised label, in the form 'Title [label date]'.
    if( 4 != aggrObj.getAggregationSummary().getIntervalUnit() )
    {
      final String localeString = grid.getWebSession().getLocalization().getLocaleString( "TXT_RESPECTIVE_DATE" );
      intervalText = intervalText+( " [" + localeString + " " + sDate + "]" );
    }
    // The same context-menu attribute, calling showHeaderContextMenu with an empty column name and
    // number, goes on every cell of this row.
    final StringBuilder onContext = new StringBuilder( 50 );
    onContext.append( " oncontextmenu=\"return getMainWindow().showHeaderContextMenu(" );
    onContext.append( "'','',tabsession,event);\"" );

    builder.append( HTMLHelper.createTD(
        "",
        "aggregationheaderempty",
        null,
        onContext.toString(),
        false,
        iCategoryCount,
        0 ) );
    builder.append( HTMLHelper.createTD(
        intervalText,
        "aggregationheaderinterval",
        "center",
        onContext.toString(),
        false,
        iIntervalCount,
        0 ) );

    // add dummy column if configured:
    if( grid.getConfiguration().getFullSizeConfiguration().getMode()
        == GridConfiguration.FullSizeConfiguration.FullSizeMode.DUMMY_COLUMN ) {
      builder.append( HTMLHelper.createTD(
          "",
          "aggregationheaderempty dummy-fullsize-cell",
          null,
          onContext.toString(),
          false,
          1,
          0 ) );
    }
    builder.append( HTMLHelper.closeTR() );
  }

  private void addColumnTitleDiv(
      final StringBuilder builder,
      final String columnTitle,
      final Column column ) {

    // dir=auto lets the browser take the text direction from the title's content.
    builder.append( "<div class=\"ellipsis-container\" dir=\"auto\">" );

    // begin div and column title
    final Table tab = grid.getTable();
    // A title is shown only when the column's config allows it and the column is not fixed, or is
    // fixed but forced on top; otherwise an empty span is written into the container.
    if( column.getConfiguration().showTitle()
        && ( !tab.isFixedColumn( column ) || tab.isForcedOnTopFooter( column ) ) ) {
      String columnName = columnTitle;

      // A header display item's HTML replaces the passed title.
      if( column.getHeaderDisplayItem() != null ) {
        columnName = column.getHeaderDisplayItem().getHTMLString();
      }

      // In aggregation grids, an interval column whose title contains ' - ' is split onto two
      // lines unless the unit is 4. Example: 'Jan - Mar' becomes 'Jan -<br/>Mar&nbsp;&nbsp;'. The
      // split uses the passed title even when a display item exists, and only the first two parts
      // are kept.
      if( grid.isAggregationGrid() && ( Aggregation.AggregationType.INTERVAL.getValue() == column.getColumnType() )
          && columnTitle.contains( " - " )
          && ( 4 != tab.getAggregation().getAggregationSummary().getIntervalUnit() ) ) {

        // field,column was an interval field --> change the position enter.
        final String[] startAndEndDate = columnTitle.split( " - " );
        columnName = "<div class=\"aggregationcolumnheaderinterval\">" + startAndEndDate[ 0 ] + " -"
            + "<br/>" + startAndEndDate[ 1 ] + "&nbsp;&nbsp;</div>";
      }

      builder.append( columnName );

    } else {

      builder.append( "<span class='empty'></span>" );

    }
    // end of div containing the column title
    builder.append( "</div>" );
  }

  /**
   * Writes a fixed-column cell spanning nDrawSpace columns that drags the whole result list.
   * Mousedown starts the drag, the native drag start and end events pass the grid's drag list
   * state to the main window, and the context menu is suppressed. It then marks the handle as
   * placed, so no base column can take it.
   */
  private void addDragAndDropHeaderColumn(
      final StringBuilder builder,
      final int nDrawSpace ) {

    final StringBuilder onEvent = new StringBuilder();
    onEvent.append( " oncontextmenu=\"return false;\"" );
    onEvent.append( " onmousedown=\"return startGridDragResultList(event);\"" );
    onEvent.append( " draggable=\"true\"" );
    onEvent.append( " ondragstart=\"return getMainWindow().startDragAndDropFromSmartGrid(tabsession, " )
      .append( grid.getDragListState() )
      .append( ", '', '', " )
      .append( 0 )
      .append( ", tabsession, event);\"" );
    onEvent.append( " ondragend=\"return getMainWindow().dragEndFromSmartGrid(tabsession," )
      .append( grid.getDragListState() )
      .append( ",tabsession,event);\"" );

    // The tooltip is the localised text for key TXT_DRAG_RESULTLIST.
    onEvent.append( " title=\"" ).append( grid.getWebSession().getLocalization().getLocaleString( "TXT_DRAG_RESULTLIST" ) ).append( '"' );
    final String cellContent = "<div id=\"drag-grid\" cubeid=\"drag-grid\">&nbsp;</div>";

    builder.append( HTMLHelper.createTD(
        cellContent,
        "darkzoneDheadertop grid-drag-cell fixed-column",
        null,
        onEvent.toString(),
        false,
        nDrawSpace,
        0 ) );
    dragAndDropAdded = true;
  }

  /**
   * Fills the header slots of the grouping columns. If grid dragging is on and no handle exists
   * yet, the slots become a single drag cell spanning all of them; otherwise each slot gets a
   * plain spacer cell and the last one has a right border.
   */
  private void addEmptyColumnsHeader(
      final StringBuilder aResult,
      final int iNumberOfEmptyCol ) {
    if( grid.getConfiguration().canDragGrid() && !dragAndDropAdded ) {
      addDragAndDropHeaderColumn(
          aResult,
          iNumberOfEmptyCol );
    } else {
      final String cssClassSpace = "darkzoneDheadertop gridColumnGroupSpace";
      String cssClassSpaceR = cssClassSpace + " " + "gridColumnGroupSpace" + "-right-border";
      // Aggregation grids give the last spacer an extra class marking it as the second empty
      // header cell.
      if( grid.isAggregationGrid() ) {
        cssClassSpaceR = cssClassSpaceR + " aggregationheaderempty-second";
      }

      final StringBuilder standardResGr = HTMLHelper.createTD(
          "<span></span>",
          cssClassSpace,
          null,
          null,
          false,
          0,
          0 );

      final StringBuilder lastInnerEmptyCol = HTMLHelper.createTD(
          "<span></span>",
          cssClassSpaceR,
          null,
          null,
          false,
          0,
          0 );
      // Example: 3 slots give two plain cells and one bordered cell, 1 slot gives only the
      // bordered cell, and 0 writes nothing.
      for( int iR = 0; iR < ( iNumberOfEmptyCol - 1 ); iR++ ) {
        aResult.append( standardResGr );
      }
      if( iNumberOfEmptyCol > 0 ) {
        aResult.append( lastInnerEmptyCol );
      }
    }
  }

  /**
   * Tree-mode counterpart of addEmptyColumnsHeader: it writes either the drag cell or one
   * right-bordered spacer spanning all iNumberOfEmptyCol columns, instead of one cell per slot.
   */
  private void addEmptyColumnsHeaderForTreeView(
      final StringBuilder aResult,
      final int iNumberOfEmptyCol ) {
    if( grid.getConfiguration().canDragGrid() && !dragAndDropAdded ) {
      addDragAndDropHeaderColumn(
          aResult,
          iNumberOfEmptyCol );
    } else {
      final String cssClassSpaceR = "darkzoneDheadertop gridColumnGroupSpace"
          + " " + "gridColumnGroupSpace" + "-right-border";
      aResult.append( HTMLHelper.createTD(
          "<span></span>",
          cssClassSpaceR,
          null,
          null,
          false,
          iNumberOfEmptyCol,
          0 ) );
    }
  }

  /**
   * Writes a right-aligned cell with id resultFilterTd plus the column number. When the column
   * shows filters, the cell holds a filter icon whose script opens that column's filter values in
   * the ribbon. Returns whether the icon was written.
   */
  private boolean addFilterTD(
      final Column column,
      final int columnNumber,
      final String columnName,
      final StringBuilder builder ) {

    final String javaScript;
    final boolean bHasFilter;
    final String cellId = "resultFilterTd" + columnNumber;

    builder.append( "<td align=\"right\" id=\"" + cellId + "\" class=\"resultFilterTd\" " );
    builder.append( "oncontextmenu=\"return false;\">" );

    if( column != null && column.getConfiguration().showFilter() ) {
      // columnName arrives JavaScript-escaped from createInnerHeaderCellTable, which matters
      // because it is placed inside single quotes.
      javaScript = "getMainWindow().setFilterValuesInRibbon(" + columnNumber + ",tabsession,'" + columnName + "')";

      builder.append( HTMLHelper.createBackgroundImage(
          "resultFilterIcon",
          "" + javaScript + "" ) );

      bHasFilter = true;

    } else {

      bHasFilter = false;

    }

    builder.append( HTMLHelper.closeTD() );

    return bHasFilter;
  }

  private void addEmptyColumnsForHeader(
      final StringBuilder builder ) {
    // The checkbox header cell is written before any grouping spacers.
    if( grid.getConfiguration().getCheckBox().isAvailable() ) {

      // checkbox column
      builder.append( "<td class=\"darkzoneDheadertop checkbox-header-cell\"><div class=\"column-filter-outer\"></div></td>" );

    }

    // step through all Auto grouping columns and write
    // emtpy entries for them
    int iNumberOfEmptyCol = grid.getTable().getColumnsForGrouping().size();
    // In plain GRID mode the grouping columns get no spacer cells, whatever their count.
    if( GridMode.GRID.name().equals( grid.getGridMode() ) ) {
      iNumberOfEmptyCol = 0;
    }
    if( iNumberOfEmptyCol > 0 ) {
      // at least one empty column
      addEmptyColumnsHeader(
          builder,
          iNumberOfEmptyCol );
    }
  }

  /**
   * Writes one header cell: it records the drag handle first, wraps the inner table in a div whose
   * classes carry the sort state, then emits the td with tooltip, colspan and column number.
   */
  private void addHeaderCellForColumn(
      final StringBuilder builder,
      final Column column,
      final int columnNumber,
      final int iColSpan ) {

    // Must run before the inner table and the td are built, because startCreateTableWithAttributes
    // and isGridDragAndDropActiveForColumn compare against the column chosen here.
    updateDragAndDropStateForColumn( columnNumber );

    // An empty header name yields an empty span as the visible title, while the forced name still
    // feeds the JavaScript handlers.
    final String columnName = column.getColumnNameIfHeaderColumn();
    String displayString = "";
    if( !StringHelper.isBlank( column.getTooltip() ) ) {
      // The tooltip is attribute-escaped because it lands in an attribute; a blank tooltip gives
      // an empty string.
      displayString = OWASPHelper.escapeHtmlAttribute( column.getTooltip() );
    }

    // create inner div for header filtering etc.
    final StringBuilder divContent = new StringBuilder();
    divContent.append( HTMLHelper.startDiv( getOuterStylingClassName( columnNumber ) ) );

    // create inner HTML for a certain header field:
    if( columnName.isEmpty() ) {
      createInnerHeaderCellTable(
          divContent,
          column,
          columnNumber,
          "<span class='empty'></span>",
          column.getForcedName( grid.getWebSession() ) );
    } else {
      // The visible title is HTML-escaped here; the forced name passed alongside it is escaped for
      // JavaScript in createInnerHeaderCellTable.
      String escapedColumnName = OWASPHelper.escapeHtml( columnName );
      createInnerHeaderCellTable(
          divContent,
          column,
          columnNumber,
          escapedColumnName,
          column.getForcedName( grid.getWebSession() ) );
    }

    divContent.append( HTMLHelper.endDiv() );

    final boolean gridDragActiveForColumn = isGridDragAndDropActiveForColumn( columnNumber );
    // The drag-handle column's td gets the drag-grid id, and its colspan and rowspan are passed as
    // a pair.
    if( gridDragActiveForColumn ) {
      builder.append( HTMLHelper.createTD(
          divContent.toString(),
          getStyleClassName(
              column,
              columnNumber,
              gridDragActiveForColumn ),
          null,
          " id=\"drag-grid\" cubeid=\"drag-grid\" ",
          new ImmutablePair< Integer, Integer >( iColSpan, 0 ),
          displayString,
          columnNumber ) );
    } else {
      builder.append( HTMLHelper.createTD(
          divContent.toString(),
          getStyleClassName(
              column,
              columnNumber,
              gridDragActiveForColumn ),
          null,
          iColSpan,
          0,
          displayString,
          columnNumber ) );
    }

  }

  /**
   * Writes the resize cell with id resultResizeIconTd plus the column number. When resizing is
   * allowed, the class attribute is closed early and mousedown and dblclick handlers follow;
   * otherwise defaultCursor is added to the class. The final quote closes either the class or the
   * ondblclick attribute. Always returns false.
   */
  private boolean addResizeTD(
      final int columnNumber,
      final String columnName,
      final StringBuilder builder ) {
    String sResanzieClass = "resultResizeIcon";
    if( grid.isAggregationGrid() ) {
      sResanzieClass = sResanzieClass + " aggregation";
    }

    final String cellId = "resultResizeIconTd" + columnNumber;
    builder.append( "<td align=\"right\" id=\"" + cellId + "\" class=\"resultResizeIconTd\">" );

    builder.append( "<div class=\"" + sResanzieClass + "" );
    if( grid.getConfiguration().isColumnResizable() ) {
      builder
          // start drag to resize
          .append( "\" onmousedown=\"getMainWindow().onResize(" )
          .append( columnNumber )
          .append( ',' )
          .append( "tabsession,'" )
          .append( columnName )
          .append( "',event)\"" )
          // resize by dbl click
          .append( " ondblclick=\"getMainWindow().onResizeSplitterDblClick(" )
          .append( columnNumber )
          .append( ',' )
          .append( "tabsession,event);" );
    } else {
      builder.append( " defaultCursor" );
    }

    builder.append( "\"></div></td>" );
    return false;
  }

  private void addSortingAndTitleDiv(
      final StringBuilder builder,
      final int columnNumber,
      final String columnName,
      final Column column ) {
    builder
        .append( "<div id=\"colFilterDiv" )
        .append( columnNumber )
        .append( "\"" );
    // cuttedCSS to indicate truncation
    if( ( column.getMaxWidth() > 0 ) || ( column.getMaxCharWidth() > 0 ) ) {
      builder.append( " class=\"filter-column-cutted\"" );
    }

    // Without browser events no onclick is written at all; with browser events but no sorting, an
    // empty onclick is written.
    if( grid.getConfiguration().isBrowserEventsEnabled() ) {
      final String filterId = "colFilter" + columnNumber;
      final StringBuilder onClick = new StringBuilder( 1024 );
      // Sorting needs both grid-level column sort and a sortable column; the click passes
      // colFilter plus the number and the next sort order.
      if( grid.getConfiguration().isColumnSort() && column.getConfiguration().isSortable() ) {
        onClick.append( "return getMainWindow().onSortColumn(tabsession,'" )
            .append( filterId )
            .append( "','" )
            .append( getSortOrderForClickEvent( columnNumber ) )
            .append( "',event);" );
      }
      builder.append( " onclick=\"" ).append( onClick ).append( "\"" );
    }
    builder.append( '>' );

    // create inner HTML for column title
    addColumnTitleDiv(
        builder,
        columnName,
        column );

    builder.append( "</div>" );
  }

  private void addTDwithNameAndSorting(
      final StringBuilder builder,
      final int columnNumber,
      final String columnName,
      final Column column ) {
    final Table tab = grid.getTable();

    // Icon columns are checked before number columns, so a column that is both gets
    // iconcolumnheader.
    if( Grid.isIconColumn(
        tab,
        columnNumber ) ) {
      builder.append( "<td class=\"iconcolumnheader\">" );
    } else if( Grid.isNumberColumn(
        tab,
        columnNumber ) ) {
      builder.append( "<td class=\"numbercolumnheader\">" );
    } else {
      builder.append( "<td>" );
    }
    // add div for column titel and sorting
    addSortingAndTitleDiv(
        builder,
        columnNumber,
        columnName,
        column );

    builder.append( HTMLHelper.closeTD() );
  }

  private void addTreeViewBaseColumnsHeader(
      final StringBuilder builder ) {
    // numbers?
    if( grid.getConfiguration().isShowNumbers() ) {
      // The number column is looked up by its fixed id; when it is missing, nothing is written for
      // it.
      final Column columnNm = grid.getTable().getColumn( "standard_number_column" );
      if( columnNm != null ) {
        addHeaderCellForColumn(
            builder,
            columnNm,
            grid.getTable().getColumnNumberByColumn( columnNm ),
            0 );
      }
    } // numbers
    // The hierarchy colspan plus one; the open-link cell adds one more. Example: a hierarchy
    // colspan of 2 gives a 3-column spacer, or an open-link cell spanning 4.
    final int iTreeHierarchyLevelCellSpan = grid.getTreeModeHierarchyLevelColspan() + 1;
    // open link?
    if( grid.getConfiguration().showOpenLink() ) {
      final Column columnNm = grid.getTable().getColumn( "standard_icon_column" );
      if( columnNm != null ) {
        addHeaderCellForColumn(
            builder,
            columnNm,
            grid.getTable().getColumnNumberByColumn( columnNm ),
            iTreeHierarchyLevelCellSpan + 1 );
      }
    } // open link and number?
    else if( grid.isSubtasksGrid() ) {
      // subgrids shall not show empty columns.
    } else {
      addEmptyColumnsHeaderForTreeView(
          builder,
          iTreeHierarchyLevelCellSpan );
    }
  }

  /**
   * This method returns the HTML for a table with one row. Its cells are the optional left icon,
   * the column caption with sorting, the optional filter icon, the optional right icon and the
   * optional resize handle.
   *
   * @param aResult The StringBuilder
   * @param columnNumber The column number of the original column. Will be used even if the column
   *          is sorted or dragged
   * @param iNumberCalcieConfigurationColspan The HTML column title
   * @param columnName The column name
   * @param column The column instance for this column
   */
  private void createInnerHeaderCellTable(
      final StringBuilder aResult,
      final Column column,
      final int columnNumber,
      final String iNumberCalcieConfigurationColspan,
      final String columnName ) {
    // The forced name is JavaScript-escaped once and reused by the context menu, drag, filter and
    // resize scripts, while the parameter named iNumberCalcieConfigurationColspan carries the HTML
    // title.
    String sJavaScriptName;
    String escapedColumnName = OWASPHelper.escapeJavaScript( columnName );

    // The table's id, classes and handlers must be complete before the single row starts.
    startCreateTableWithAttributes(
        aResult,
        columnNumber,
        iNumberCalcieConfigurationColspan,
        escapedColumnName,
        column );

    aResult.append( "<tr>" );

    // config activated ?
    if( column.getConfiguration().isUseIcons() ) {

      // cell left --------------
      if( column.getConfiguration().getLeftIcon() != null ) {

        aResult.append( "<td>" );
        final String cellLeft = column.getConfiguration().getLeftIcon().renderOnServer();
        aResult.append( cellLeft );
        aResult.append( HTMLHelper.closeTD() );
      }
    }

    // The HTML title, not the forced name, is passed to the title div.
    addTDwithNameAndSorting(
        aResult,
        columnNumber,
        iNumberCalcieConfigurationColspan,
        column );

    // enabled from config ?
    if( grid.getConfiguration().isShowFilters() // show filter in grid
        && column.getConfiguration().showFilter() ) // show filter in column
    {
      sJavaScriptName = escapedColumnName;
      addFilterTD(
          column,
          columnNumber,
          sJavaScriptName,
          aResult );
    }

    // config activated ?
    if( column.getConfiguration().isUseIcons() ) {
      // cell right --------------
      if( column.getConfiguration().getRightIcon() != null ) {

        aResult.append( "<td>" );
        final String cellRight = column.getConfiguration().getRightIcon().renderOnServer();
        aResult.append( cellRight );
        aResult.append( HTMLHelper.closeTD() );
      }
    }

    // this is the final segment
    if( column.getConfiguration().isShowColumnResizeIconTd() ) {
      final String sJavaName = escapedColumnName;
      addResizeTD(
          columnNumber,
          sJavaName,
          aResult );
    }

    // end cell -----------------
    aResult.append( "</tr></table>" );
  }

  /**
   * Display string for the column drag script: the escaped name, or the header display item's HTML
   * escaped for JavaScript when one exists.
   */
  private String getJsColumnDisplayString( final Column col, final String escapedColumnName ) {
    String sColumnDisplayString = escapedColumnName;

    if( col.getHeaderDisplayItem() != null ) {
      sColumnDisplayString = OWASPHelper.escapeJavaScript( col.getHeaderDisplayItem().getHTMLString() );
    }
    return sColumnDisplayString;
  }



  /**
   * Method to get Number of columns not in a auto Group.
   *
   * @return The number of clomns not in a group
   */
  private int getNumberOfColumnsNotInGroup() {
    // Counts all columns minus the grouping columns, and one less if a lockstatus column exists.
    // Example: 10 columns with 2 grouped and a lockstatus column give 7, which is passed to
    // startColumnDrag.
    final Table tab = grid.getTable();
    int iDestColumnId = tab.getNumberOfColumns() - tab.getColumnsForGrouping().size();
    if( tab.getColumn( "lockstatus" ) != null ) {
      iDestColumnId--;
    }
    return iDestColumnId;
  }

  /**
   * Refer to the description at
   * {@link #createInnerHeaderCellTable(StringBuilder, Column, int, String, String)}.
   * <p>
   * This part opens the table (inner Header of column) and adds attributes like Id, context menu
   * as well as drag and drop handling.
   * </p>
   *
   * @param aResult to be appended
   * @param nColumn number of to be filled header
   * @param iNumberCalcieConfigurationColspan the HTML column title
   * @param columnName the JavaScript escaped column name
   * @param col The column instance for the given column index
   */
  private void startCreateTableWithAttributes(
      final StringBuilder aResult,
      final int nColumn,
      final String iNumberCalcieConfigurationColspan,
      final String columnName,
      final Column col ) {
    final StringBuilder javaScriptTId = new StringBuilder();
    aResult
        .append( "<table id=\"colFilterTable" )
        .append( nColumn );
    // guid carries the column's real name, escaped for use in an attribute.
    aResult.append( "\"" ).append( " guid=\"" ).append( OWASPHelper.escapeHtmlAttribute( grid.getTable().getColumnRealName( nColumn ) ) ).append( '"' )
        .append( " cellspacing=\"0\" cellpadding=\"0\" class=\"darkzoneDheadertoptable" );
    if( col.isFitContent() ) {
      aResult.append( ' ' ).append( "fit-to-content" );
    }
    if( col.isSpacer() ) {
      aResult.append( ' ' ).append( "stretch-to-fit" );
    }
    aResult.append( '"' );
    // Written as the literal text true or false.
    aResult.append( " data-hide-column-when-empty=\"" + col.isHideColumnWhenEmpty() + "\"" );

    // the script for contextmenu with the already escaped value for the column name.
    javaScriptTId.append( "return getMainWindow().showHeaderContextMenu('" )
        .append( columnName ).append( "','" ).append( nColumn ).append( "',tabsession,event);" );
    // The context menu script gets the escaped name and column number; without browser events the
    // menu is only suppressed.
    if( grid.getConfiguration().isBrowserEventsEnabled() ) {
      // append the context menu script:
      aResult.append( " oncontextmenu=\"" ).append( javaScriptTId ).append( "\"" );
    } else {
      aResult.append( " oncontextmenu=\"return false;\"" );
    }

    // Handlers are chosen in this order: reorderable non-fixed columns get column drag, the
    // drag-handle base column gets whole-grid drag, and spacers get only drop targets so a column
    // can be dropped on them. Any other column gets none. Column drag needs either position
    // changes or ad hoc grouping allowed.
    if( isDragAndDropAllowedForColumn( col ) ) {
      aResult
          .append( " onmousedown=\"return getMainWindow().startColumnDrag(" )
          .append( nColumn )
          .append( ",'" )
          .append( columnName )
          .append( "','" )
          .append( getJsColumnDisplayString( col, columnName ) )
          .append( "'," )
          .append( getNumberOfColumnsNotInGroup() )
          .append( "," )
          .append( 99 )
          .append( ",tabsession, event);" )
          .append( '"' );

      // Drop and hover targets need position changes allowed, so with only ad hoc grouping on a
      // column can be dragged but not dropped on. The lockstatus check compares the HTML title
      // passed in.
      if( grid.getConfiguration().isPositionChangeAllowed() && !"lockstatus".equals( iNumberCalcieConfigurationColspan ) ) {
        aResult
            .append( " onmouseup=\"return getMainWindow().onDropColumn(" )
            .append( nColumn )
            .append( ",tabsession,event);\"" );
        aResult
            .append( " onmousemove=\"return getMainWindow().onDragColumnOver(" )
            .append( nColumn ).append( ",'" )
            .append( columnName )
            .append( "'," )
            .append( 99 )
            .append( ",tabsession,event);\"" );
        aResult
            .append( " onmouseout=\"return getMainWindow().onDragColumnOut(tabsession,event);\"" );
      }
    } else if( isGridDragAndDropActiveForColumn( nColumn ) ) {
      // Same whole-grid drag attributes as the separate drag cell, placed on the base column's
      // inner table.
      aResult.append( " onmousedown=\"return startGridDragResultList(event);\"" );
      aResult.append( " draggable=\"true\"" );
      aResult.append( " ondragstart=\"return getMainWindow().startDragAndDropFromSmartGrid(tabsession, " )
        .append( grid.getDragListState() )
        .append( ", '', '', " )
        .append( 0 )
        .append( ", tabsession, event);\"" )
        .append( " ondragend=\"return getMainWindow().dragEndFromSmartGrid(tabsession," )
        .append( grid.getDragListState() )
        .append( ",tabsession,event);\"" );
      aResult.append( " title=\"" ).append( grid.getWebSession().getLocalization().getLocaleString( "TXT_DRAG_RESULTLIST" ) ).append( '"' );
    } else if( col.isSpacer() ) {
      aResult
          .append( " onmouseup=\"return getMainWindow().onDropColumn(" ) //
          .append( nColumn ) //
          .append( ",tabsession,event);\"" );
      aResult
          .append( " onmousemove=\"return getMainWindow().onDragColumnOver(" ).append( nColumn ) //
          .append( ",'" ).append( columnName ) //
          .append( "'," ).append( 99 ) //
          .append( ",tabsession,event);\"" );

      aResult.append( " onmouseout=\"return getMainWindow().onDragColumnOut(tabsession,event);\"" );
    }
    aResult.append( '>' );
  }

  private boolean isDragAndDropAllowedForColumn( final Column col ) {
    // Fixed columns are never draggable, whatever the configuration says.
    return ( grid.getConfiguration().isPositionChangeAllowed()
        || grid.getConfiguration().getGroupConfiguration().isAdHocGroupingAllowed() )
        && !grid.getTable().isFixedColumn( col );
  }



  /**
   * Method to get the sort order for the click event of the column header.
   *
   * @param columnNumber The column index
   * @return The new sort order of the column
   */
  private int getSortOrderForClickEvent( final int columnNumber ) {
    // Defaults to 1 for a column without a sort arrow; for a column showing an arrow it negates
    // the current order, so 1 becomes -1 and -1 becomes 1. The sorting map is keyed by column
    // number.
    int iSortOrder = 1;
    final ColumnToSort sortColumns = grid.getTable().getColumnsForSorting().get( columnNumber );
    if( sortColumns != null && sortColumns.showArrow() ) {
      iSortOrder = 0 - sortColumns.getSortOrder();
    }
    return iSortOrder;
  }


  private String getOuterStylingClassName(
      final int nColumn ) {
    final StringBuilder classNames = new StringBuilder();

    if( grid.isAggregationGrid() ) {
      classNames.append( "aggregationcolumnheader" );
    } else {
      classNames.append( "column-filter-outer" );
    }

    final GridConfiguration gridCfg = grid.getConfiguration();
    if( gridCfg.isMandatory() ) {
      classNames.append( " mandatory-grid" );
    }

    final Map< Integer, ColumnToSort > columnsForSorting = grid.getTable().getColumnsForSorting();
    final ColumnToSort sortColumns = columnsForSorting.get( nColumn );
    if( sortColumns != null && sortColumns.showArrow() ) {
      // Any order other than 1 selects the descending class.
      if( sortColumns.getSortOrder() == 1 ) {
        classNames.append( " resultgroupASC" ); // add the up key logo
      } else {
        classNames.append( " resultgroupDESC" ); // add the down key logo
      }

      // Icon columns showing a sort arrow get an extra class for the arrow's position.
      if( Grid.isIconColumn(
          grid.getTable(),
          nColumn ) ) {
        classNames.append( " sortingiconposition" );
      }
    }
    return classNames.toString();
  }

  private String getStyleClassName(
      final Column col,
      final int columnNumber,
      final boolean isGridDragActiveForColumn ) {
    // Base columns are fixed, and the drag-handle base column also gets grid-drag-cell. A fixed
    // column that is not a base column restarts from the base class with fixed-column and its
    // custom cell class, if any.
    String cssClassName = "darkzoneDheadertop";
    final boolean isBaseColumn = Grid.isBaseColumn(
        grid.getTable(),
        columnNumber );
    if( isBaseColumn ) {
      cssClassName += " " + "fixed-column";
    }
    final boolean isFixedColumn = grid.getTable().isFixedColumn( col );

    if( grid.getConfiguration().canDragGrid() && isGridDragActiveForColumn && isBaseColumn ) {
      cssClassName += " " + "grid-drag-cell" + " ";
    } else if( isFixedColumn && !isBaseColumn ) {
      final StringBuilder css = new StringBuilder();
      css.append( "darkzoneDheadertop" ).append( ' ' )
          .append( "fixed-column" );
      if( col.getCustomCellClassName() != null ) {
        css.append( ' ' )
            .append( col.getCustomCellClassName() );
      }
      cssClassName = css.toString();
    }
    // no border for fixed column when the resize cell is shown
    if( isFixedColumn && col.getConfiguration().isShowColumnResizeIconTd() ) {
      cssClassName += " " + "no-fixed-border";
    }

    return cssClassName;
  }

  private boolean isBaseColumnInTreeView( final int columnNumber ) {
    // Outside tree mode this is false for every column, so the main loop skips none.
    return isTreeViewMode() && Grid.isBaseColumn( grid.getTable(), columnNumber );
  }


  /**
   * Method to check if this is a draggable column.<br>
   * Note: the base columns receive special handling by attaching a drag-handler that
   * considers this as only column to be dragged.
   *
   * @param nCurrentColumn the column to be checked
   * @return true in case of the column is the "dragAndDropColumnNumber", otherwise false
   */
  private boolean isGridDragAndDropActiveForColumn(
      final int nCurrentColumn ) {
    // False for every column while dragAndDropColumnNumber is -1, for example when the grouping
    // drag cell took the handle first.
    return
        grid.getConfiguration().canDragGrid()
        && Grid.isBaseColumn( grid.getTable(), nCurrentColumn )
        && dragAndDropColumnNumber == nCurrentColumn;
  }

  private boolean isTreeViewMode() {
    final String sug = grid.getGridMode();
    // Compares against the TREE mode name; a null mode gives false.
    return GridMode.TREE.name().equals( sug );
  }

  private void updateDragAndDropStateForColumn(
      final int nColumn ) {
    // The first base column reached while grid dragging is on and no handle exists becomes the
    // handle; later base columns are ignored. In tree mode the base columns are reached in
    // addTreeViewBaseColumnsHeader, before the main loop.
    if( grid.getConfiguration().canDragGrid() && Grid.isBaseColumn( grid.getTable(), nColumn )
        && !dragAndDropAdded ) {
      dragAndDropColumnNumber = nColumn;
      dragAndDropAdded = true;
    }
  }

}
