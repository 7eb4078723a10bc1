package com.sytavia.evITAWeb.recordmanager;

import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.IValueDescriptor;
import com.sytavia.cube.server.parse.CubeSqlParser;
import com.sytavia.cube.server.parse.CubeSqlParserHelper;
import com.sytavia.cube.server.parse.WildCardParserTriplet;
import com.sytavia.cube.server.recordsmanagement.CubeFolder;
import com.sytavia.cube.server.session.objects.DMSSession;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.DoxisServer;
import com.sytavia.evITAWeb.workflow.WorkFlowHelper;
import com.sytavia.foldermanager.FMException;
import com.sytavia.foldermanager.FMLinkType;
import com.sytavia.foldermanager.FMSearchUnit;
import com.sytavia.foldermanager.IAttribute;
import com.sytavia.foldermanager.IAttributes;
import com.sytavia.foldermanager.IElement;
import com.sytavia.foldermanager.IElements;
import com.sytavia.foldermanager.IFolder;
import com.sytavia.foldermanager.IFolderDescriptor;
import com.sytavia.foldermanager.IFolderDescriptors;
import com.sytavia.foldermanager.IItaQueryDefinition;
import com.sytavia.foldermanager.INode;
import com.sytavia.foldermanager.IWFQueryDefinition;
import com.sytavia.sedna.client.bluelineimpl.document.query.StatementParser;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFDescriptorDefinition;
import com.sytavia.wfl.bpmline.api.IWFDescriptorDefinitions;
import com.sytavia.wfl.bpmline.api.IWFSession;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Resolves descriptor terms in folder filter statements and computes query date ranges; several
 * members need the folder or the web session that the constructors take from it.
 */
public class FolderHelper {

  private CubeFolder folder;
  private IDocumentServer documentServer;
  private ISession session;
  private WebSession webSession;
  private Logger log = Logger.getLogger(getClass());

  // ===========================================================================
  //
  // constructor
  //
  // ===========================================================================

  public FolderHelper(CubeFolder folder) {
    // With a null folder, or a folder without a web session, documentServer and session stay null
    // until the setters are called.
    if (null != folder) {
      this.webSession = folder.getWebSession();
    }
    if (null != webSession) {
      DMSSession dmsSession = webSession.getDMSSession();
      this.documentServer = dmsSession.getDocumentServer();
      this.session = dmsSession.getSession();
    }
    this.folder = folder;
  }

  public FolderHelper(WebSession webSession) {
    this.webSession = webSession;
    if (null != webSession) {
      DMSSession dmsSession = webSession.getDMSSession();
      this.documentServer = dmsSession.getDocumentServer();
      this.session = dmsSession.getSession();
    }
  }

  /**
   * joins the passed ids to a comma separated string like id1,id2,id3
   *
   * @param pPiidList
   * @return String
   */
  public static String convertPiidListToString(List<String> pPiidList) {
    Iterator<String> iter;
    String retVal;

    retVal = "";
    iter = pPiidList.iterator();
    while (iter.hasNext()) {
      retVal += iter.next() + ",";
    }
    if (retVal.length() > 0) {
      retVal = retVal.substring(0, retVal.lastIndexOf(','));
    }
    return retVal;
  }

  /**
   * creates a GregorianCalendar-object by the passed string-parameter which looks like "yyyyMMdd"
   *
   * @param data: String
   * @return GregorianCalendar-object
   */
  public static GregorianCalendar getCalendar(String data) {
    // Strings shorter than 8 characters give null; longer ones are cut to the first 8, and
    // non-digits there throw NumberFormatException.
    if (data.length() < 8) {
      return null;
    }
    String year = data.substring(0, 4);
    String month = data.substring(4, 6);
    String day = data.substring(6, 8);

    int y = Integer.parseInt(year);
    int m = Integer.parseInt(month);
    // Converts the 1-based month to the 0-based Calendar month; "20240315" becomes year 2024,
    // month index 2, day 15, while "00" stays 0.
    if (m > 0) {
      m--;
    }
    int d = Integer.parseInt(day);

    return new GregorianCalendar(y, m, d);
  }

  /**
   * return the calculated from or to dates from a given QueryDefinition; uses another method internal
   *
   * @param queryDef
   * @return Date
   */
  public static Date getQueryFrom(IItaQueryDefinition queryDef) {
    QueryDefinitionRangeParameter range = FolderHelper.initQueryRangeParameter(queryDef);
    return FolderHelper.getFromDate(range);
  }

  public static Date getQueryFrom(IWFQueryDefinition queryDef) {
    QueryDefinitionRangeParameter range = FolderHelper.initQueryRangeParameter(queryDef);
    return FolderHelper.getFromDate(range);
  }

  public static Date getQueryTo(IItaQueryDefinition queryDef) {
    QueryDefinitionRangeParameter range = FolderHelper.initQueryRangeParameter(queryDef);
    return FolderHelper.getToDate(range);
  }

  public static Date getQueryTo(IWFQueryDefinition queryDef) {
    QueryDefinitionRangeParameter range = FolderHelper.initQueryRangeParameter(queryDef);
    return FolderHelper.getToDate(range);
  }

  /**
   * returns a Map with the process link as key and the process element of the node as value
   *
   * @param pNode: INode
   * @return Map
   * @throws EvitaWebException
   * @throws FMException
   */

  public static Map<String, IElement> getWflPiid4List(INode pNode) throws EvitaWebException, FMException {
    Map<String, IElement> retmapWflPiid4Files = new HashMap<String, IElement>();

    if (pNode != null) {
      IElements ielems = pNode.getElements();
      // Only elements linked as processes are kept; when two share a link, the later one replaces
      // the earlier.
      for (int i = 0; i < ielems.getCount2(); i++) {
        IElement iElement = ielems.getItem2(i);
        if (iElement.getLinkType() == FMLinkType.PROCESS) {
          retmapWflPiid4Files.put(iElement.getLink(), iElement);
        }
      }
    }
    return retmapWflPiid4Files;
  }

  /**
   * calculates the from from a given QueryDefinitionRangeParameter
   *
   * @param queryDefinitionRangeParameter
   * @return Date
   */
  private static Date getFromDate(QueryDefinitionRangeParameter queryDefinitionRangeParameter) {
    FMSearchUnit unit = queryDefinitionRangeParameter.getSearchRangeUnit();
    long value = queryDefinitionRangeParameter.getSearchRangeCount();

    GregorianCalendar date = new GregorianCalendar();

    if (unit == FMSearchUnit.MONTH) {
      date.setTime(new Date());
      date.add(Calendar.MONTH, (int)-value);
    } else if (unit == FMSearchUnit.YEAR) {
      date.setTime(new Date());
      date.add(Calendar.YEAR, (int)-value);
    } else if (unit == FMSearchUnit.DAY) {
      date.setTime(new Date());
      date.add(Calendar.DATE, (int)-value);
    } else if (unit == FMSearchUnit.FIXEDSTART) {
      // The fixed units read the start string through getCalendar and so return null for a start
      // shorter than 8 characters.
      date = FolderHelper.getCalendar(queryDefinitionRangeParameter.getSearchRangeStart());
    } else if (unit == FMSearchUnit.FIXEDRANGE) {
      date = FolderHelper.getCalendar(queryDefinitionRangeParameter.getSearchRangeStart());
    } else {
      date.setTime(new Date());
      date.add(Calendar.MONTH, -3);
    }

    if (date == null) {
      return null;
    }

    // Only hour, minute and second are cleared; milliseconds keep their current value.
    date.set(Calendar.SECOND, 0);
    date.set(Calendar.MINUTE, 0);
    date.set(Calendar.HOUR_OF_DAY, 0);

    return date.getTime();
  }

  /**
   * calculates the to from from a given QueryDefinitionRangeParameter
   *
   * @param queryDefinitionRangeParameter
   * @return Date
   */
  private static Date getToDate(QueryDefinitionRangeParameter queryDefinitionRangeParameter) {
    FMSearchUnit unit = queryDefinitionRangeParameter.getSearchRangeUnit();

    GregorianCalendar date = new GregorianCalendar();

    if (unit == FMSearchUnit.FIXEDRANGE) {
      date = FolderHelper.getCalendar(queryDefinitionRangeParameter.getSearchRangeEnd());
    } else {
      date.setTime(new Date());
    }
    if (date == null) {
      return null;
    }

    // Milliseconds are not set here either, so the end lies just before midnight but not exactly
    // on the last millisecond.
    date.set(Calendar.SECOND, 59);
    date.set(Calendar.MINUTE, 59);
    date.set(Calendar.HOUR_OF_DAY, 23);

    return date.getTime();
  }

  /**
   * initialize a custom QueryDefinitionRangeParameter from an IItaQueryDefinition
   *
   * @param queryDef
   * @return QueryDefinitionRangeParameter
   */
  private static QueryDefinitionRangeParameter initQueryRangeParameter(IItaQueryDefinition queryDef) {
    QueryDefinitionRangeParameter range = new QueryDefinitionRangeParameter();
    range.setSearchRangeCount(queryDef.getSearchRangeCount());
    range.setSearchRangeStart(queryDef.getSearchRangeStart());
    range.setSearchRangeEnd(queryDef.getSearchRangeEnd());
    range.setSearchRangeUnit(queryDef.getSearchRangeUnit());
    return range;
  }

  /**
   * initialize a custom QueryDefinitionRangeParameter from an IWFQueryDefinition
   *
   * @param queryDef
   * @return QueryDefinitionRangeParameter
   */
  private static QueryDefinitionRangeParameter initQueryRangeParameter(IWFQueryDefinition queryDef) {
    QueryDefinitionRangeParameter range = new QueryDefinitionRangeParameter();
    range.setSearchRangeCount(queryDef.getSearchRangeCount());
    range.setSearchRangeStart(queryDef.getSearchRangeStart());
    range.setSearchRangeEnd(queryDef.getSearchRangeEnd());
    range.setSearchRangeUnit(queryDef.getSearchRangeUnit());
    return range;
  }

  /**
   * replaces the {#dmsdescriptor-id} string-term of a sql select statement into (<dmsdid> = '<dmsdval>') e.g. ({#1010} = 'indexer') results in ((1010 = 'indexer')
   *
   * @param descriptorId: String
   * @return statement: String
   */


  public String buildSqlConformDmsValueByDescriptorId(String descriptorId) {
    try {
      String idString = CubeSqlParserHelper.buildTerm(descriptorId, String.valueOf('#'));
      String dmsDesc = fetchFromDescriptorCache(idString);
      if (dmsDesc == null) {
        dmsDesc = BluelineHelper.getQueryLiteral(documentServer, session, descriptorId);
        addInDescriptorCache(idString, dmsDesc == null ? "" : dmsDesc);
      }
      if ("".equals(dmsDesc)) {
        dmsDesc = null;
      }
      return dmsDesc;
    } catch (NullPointerException e) {
      log.error("", e);
    }
    return null;
  }

  /**
   * replaces the {§dmsdescriptor-name} string-term of a sql select statement into (<dmsdid> = '<dmsdval>') e.g. ({§Applikationsbereichs-ID} = 'indexer') results in ((1010 = 'indexer')
   *
   * @param descriptorName: String
   * @return statement: String
   */
  public String buildSqlConformDmsValueByDescriptorName(String descriptorName) {
    String idString = CubeSqlParserHelper.buildTerm(descriptorName, String.valueOf('\u00a7'));
    String dmsDesc = fetchFromDescriptorCache(idString);
    if (dmsDesc == null) {
      String descriptDmsId = findDmsDescriptorId(descriptorName);
      dmsDesc = buildSqlConformDmsValueByDescriptorId(descriptDmsId);
      addInDescriptorCache(idString, dmsDesc == null ? "" : dmsDesc);
    }
    if ("".equals(dmsDesc)) {
      dmsDesc = null;
    }
    return dmsDesc;
  }

  /**
   * replaces the #wfdescriptor-id string-term of a sql select statement into (<dmsdid> = '<dmsdval>') e.g. ({#1010} = 'indexer') results in ((1010 = 'indexer')
   *
   * @param wfSession: IWFSession
   * @param descriptorId: String
   * @return statement: String
   */
  public String buildSqlConformWfValueByDescriptorId(IWFSession wfSession, String descriptorId) {
    try {
      String idString = CubeSqlParserHelper.buildTerm(descriptorId, String.valueOf('#'));
      String wfDesc = fetchFromDescriptorCache(idString);
      if (wfDesc == null) {
        wfDesc = WorkFlowHelper.getQueryLiteralForName(wfSession, descriptorId);
        addInDescriptorCache(idString, wfDesc == null ? "" : wfDesc);
      }
      if ("".equals(wfDesc)) {
        wfDesc = null;
      }
      return wfDesc;
    } catch (BpmLineException e) {
      log.error("", e);
    }
    return null;
  }

  /**
   * replaces the §wfdescriptor-name string-term of a sql select statement into (<dmsdid> = '<dmsdval>') e.g. ({§Applikationsbereichs-ID} = 'indexer') results in ((1010 = 'indexer')
   *
   * @param wfSession: IWFSession
   * @param descriptorName: String
   * @return statement: String
   */
  public String buildSqlConformWfValueByDescriptorName(IWFSession wfSession, String descriptorName) {
    String idString = CubeSqlParserHelper.buildTerm(descriptorName, String.valueOf('\u00a7'));
    String wfDesc = fetchFromDescriptorCache(idString);
    if (wfDesc == null) {
      String descriptWfId = findWfDescriptorId(wfSession, descriptorName);
      wfDesc = buildSqlConformWfValueByDescriptorId(wfSession, descriptWfId);
      addInDescriptorCache(idString, wfDesc == null ? "" : wfDesc);
    }

    if ("".equals(wfDesc)) {
      wfDesc = null;
    }
    return wfDesc;
  }

  /**
   * replaces the $dmsdid string-term of a sql select statement into the value of the corresponding descriptor-value
   *
   * @param descriptorId: String
   * @return statement: String
   */
  public String fetchFolderValueByDescriptorId(String descriptorId) {
    try {
      if (descriptorId == null)
        return null;
      if (folder == null) {
        return null;
      }
      IFolderDescriptor descriptor = folder.getIFolderDescriptorsMap().get(descriptorId);
      if (descriptor != null) { // dms-descriptor is part of the folder
        String[] vals = descriptor.getValues();
        // A folder descriptor with no values or a null first value falls through and gives null.
        if (vals != null && vals.length > 0) {
          String retVal = vals[0];
          if (retVal != null) {
            return retVal;
          }
        }
      } else { // dms-descriptor NOT part of the folder
        if (folder.getID() == null) {
          throw new EvitaWebException(folder.getWebSession().getLocalization().getLocaleString("TXT_RECORD_FUNCTION_NOT_SUPPORTED"));
        } // if
        IDescriptor iDescriptor = documentServer.getInternalDescriptor(session, descriptorId);
        if (iDescriptor == null) {
          return null;
        }
        IDocument doc = documentServer.getDocument4ID(folder.getID(), session);
        IValueDescriptor valueDesc = doc.getDescriptor(iDescriptor);
        if (valueDesc == null) {
          return null;
        }
        // Only the first string value is returned.
        String[] stringValues = valueDesc.getStringValues();
        if (stringValues == null || stringValues.length == 0) {
          return null;
        }
        return stringValues[0];
      }
    } catch (EvitaWebException e) {
      log.error("", e);
    }
    return null;
  }

  /**
   * replaces the &dmsdname string-term of a sql select statement into the value of the corresponding descriptor-value
   *
   * @param descriptorName: String
   * @return statement: String
   */
  public String fetchFolderValueByDescriptorName(String descriptorName) {
    String descriptorId = findDmsDescriptorId(descriptorName);
    return fetchFolderValueByDescriptorId(descriptorId);
  }

  /**
   * searches the corresponding dms descriptor-id to a dms descriptor-name
   *
   * @param descriptorName: String
   * @return descriptorId: String
   */
  public String findDmsDescriptorId(String descriptorName) {
    String retVal = null;
    IDescriptor iDescriptor = documentServer.getDescriptorForName(session, descriptorName);
    if (iDescriptor == null) {
      iDescriptor = documentServer.getInternalDescriptor(session, descriptorName);
    }
    if (iDescriptor != null) {
      retVal = iDescriptor.getId();
    }
    return retVal;
  }

  /**
   * searches the corresponding wf descriptor-id to a wf descriptor-name
   *
   * @param wfSession: IWFSession
   * @param descriptorName: String
   * @return descriptorId: String
   */
  public String findWfDescriptorId(IWFSession wfSession, String descriptorName) {
    try {
      IWFDescriptorDefinitions wfDescriptors = wfSession.getDescriptorDefinitions();
      long wfDescriptorCount = wfDescriptors.getCount();
      // Only the first workflow descriptor whose name matches exactly gives the GUID; none
      // matching gives null.
      for (long i = 0; i < wfDescriptorCount; i++) {
        IWFDescriptorDefinition wfDescDef = wfDescriptors.getItemWF(i);
        if (wfDescDef.getName().equals(descriptorName)) {
          return wfDescDef.getGUID();
        }
      }
    } catch (BpmLineException e) {
      log.error("", e);
    }
    return null;
  }

  /**
   * get the configured ResultDialog for a nodeId
   *
   * @param nodeId: String
   * @return result dialog id: String
   * @throws EvitaWebException
   */
  public String getResultDlgId(String nodeId) throws EvitaWebException {
    // Throws when there is no folder; the node's own result dialog comes first and the folder's is
    // the fallback.
    this.checkFolder();
    INode node = CubeFolder.findNode(folder.getNodes(), nodeId);
    return getResultDldId(node, FMLinkType.DOCUMENT);
  }

  /**
   * get the configured ResultDialog for WfProcesses for a nodeId
   *
   * @param nodeId: String
   * @return result dialog id: String
   * @throws EvitaWebException
   */
  public String getResultDlgId4WF(String nodeId) throws EvitaWebException {
    this.checkFolder();
    INode node = CubeFolder.findNode(folder.getNodes(), nodeId);
    return getResultDldId(node, FMLinkType.PROCESS);
  }

  /**
   * converts a folder's filter statement to a sql query statement without its selection part
   *
   * @param pDoxisServer the document server
   * @param pItaSession the session used for parsing
   * @param statement query statement to convert
   * @return the converted statement
   * @throws ParseException
   */
  public String makeSql(IDocumentServer pDoxisServer, ISession pItaSession, String statement) throws ParseException {
    StatementParser parser;

    log.debug("Original statement:" + statement);
    parser = new StatementParser();

    // Needs a non-null folder, because the parser gets the underlying folder to resolve its terms.
    final String statementWithoutSelect = parser.getQueryStatement(pDoxisServer, pItaSession, statement, folder.getFolder());
    final String statementWithoutSelectAndDistinct = CubeSqlParserHelper.removeSelectionPart(statementWithoutSelect);

    log.debug("Modified statement :" + statementWithoutSelectAndDistinct);
    return statementWithoutSelectAndDistinct;
  }

  public String makeSql(WebSession webSession, String statement) throws EvitaWebException {
    // A null statement is reported as a localized EvitaWebException instead of reaching the
    // parser.
    if (statement == null) {
      throw new EvitaWebException(webSession.getLocalization().getLocaleString("TXT_RECORD_SEARCH_TERM_NOT_SET"));
    }
    try {
      return makeSql(webSession.getDMSSession().getDocumentServer(), webSession.getDMSSession().getSession(), statement);
    } catch (ParseException e) {
      throw new EvitaWebException(e);
    }
  }

  /**
   * replaces the descriptor terms of a dynamic-folder statement for the workflow;
   * without a workflow session the statement is returned unchanged
   *
   * @param wfSession
   * @param statement
   * @return the adapted statement
   */
  public String makeSql4Wf(final IWFSession wfSession, final String statement) {
    log.info("SQL to convert for dynamic-folder (wf) with: " + statement);
    if (wfSession != null) {
      // Triplets are not converted here; the four descriptor term kinds are resolved through this
      // helper and its session cache.
      CubeSqlParser tmpSqlParser = new CubeSqlParser(statement) {

        @Override
        public String getSQLFromTriplet(WildCardParserTriplet wildCardParserTriplet) {
          return null;
        }

        @Override
        public String replaceAmpersandTerm(String pDescriptorName) {
          return fetchFolderValueByDescriptorName(pDescriptorName);
        }

        @Override
        public String replaceDollarTerm(String pDescriptorId) {
          return fetchFolderValueByDescriptorId(pDescriptorId);
        }

        @Override
        public String replaceParagraphTerm(String pDescriptorName) {
          return buildSqlConformWfValueByDescriptorName(wfSession, pDescriptorName);
        }

        @Override
        public String replaceSharpTerm(String pDescriptorId) {
          return buildSqlConformWfValueByDescriptorId(wfSession, pDescriptorId);
        }

      };
      String retVal = tmpSqlParser.getAdaptedSqlStatement();
      log.info("SQL converted for dynamic-folder (wf) with: " + retVal);
      return retVal;
    }
    return statement;
  }

  public void setDocumentServer(IDocumentServer documentServer) {
    this.documentServer = documentServer;
  }

  public void setSession(ISession session) {
    this.session = session;
  }

  private void addInDescriptorCache(String id, String desc) {
    if (this.webSession != null) {
      this.webSession.getRmSession().addReplacedDescriptor(id, desc);
    }
  }

  private void checkFolder() throws EvitaWebException {
    if (folder == null) {
      throw new EvitaWebException("folder is null");
    }
  }

  /**
   * Gives null when there is no web session or nothing has been cached yet; a cached "" counts as
   * a hit.
   */
  private String fetchFromDescriptorCache(String id) {
    if (this.webSession != null) {
      String retVal = this.webSession.getRmSession().getReplacedDescriptor(id);;
      if (retVal != null) {
        return retVal;
      }
    }
    return null;
  }

  private String getResultDldId(INode node, FMLinkType fMLinkType) {
    // An empty node setting counts as unset, so the folder-level presentation is used.
    String retVal = node.getPresentation().getResultDlgDefinition(fMLinkType);
    if (retVal == null || retVal.isEmpty()) {
      retVal = folder.getPresentation().getResultDlgDefinition(fMLinkType);
    }
    return retVal;
  }

  /**
   * returns a list of IValueDescriptors created from the given Doxis4 server and a FormServer Folder
   *
   * @param doxisServer
   * @param folder
   * @return list of IValueDescriptor
   * @throws EvitaWebException
   */
  public static List<IValueDescriptor> getIValueDescriptors(DoxisServer doxisServer, IFolder folder) throws EvitaWebException {
    FolderDescriptorHelper folderDescriptorHelper = new FolderDescriptorHelper();
    folderDescriptorHelper.setDoxisServer(doxisServer);
    List<IValueDescriptor> retVal = new ArrayList<IValueDescriptor>();
    IFolderDescriptors descriptors = folder.getDescriptors();
    int count = descriptors.getCount();
    for (int i = 0; i < count; i++) {
      // One helper is reused for every descriptor; descriptors unknown to the server are skipped,
      // not added as nulls.
      folderDescriptorHelper.setFolderDescriptor(descriptors.getItem(i));
      IValueDescriptor iValueDescriptor = folderDescriptorHelper.getIValueDescriptor();
      if (iValueDescriptor != null) {
        retVal.add(iValueDescriptor);
      }
    }
    return retVal;
  }

  /**
   * returns a map of IValueDescriptors created from the given Doxis4 server and a FormServer Folder
   *
   * @param doxisServer
   * @param folder
   * @return map of IValueDescriptor
   * @throws EvitaWebException
   */
  public static Map<String, IValueDescriptor> getIValueDescriptorsAsMap(DoxisServer doxisServer, IFolder folder) throws EvitaWebException {
    IValueDescriptor[] valueDescriptors = getIValueDescriptors(doxisServer, folder).toArray(new IValueDescriptor[0]);
    Map<String, IValueDescriptor> retVal = new HashMap<String, IValueDescriptor>();
    for (int i = 0; i < valueDescriptors.length; i++) {
      // Keyed by descriptor ID, so a later value descriptor with the same ID replaces an earlier
      // one.
      retVal.put(valueDescriptors[i].getDescriptor().getId(), valueDescriptors[i]);
    }
    return retVal;
  }

  /**
   * returns a list of attributes from a FormServer Folder
   *
   * @param folder
   * @return list of IAttribute
   */
  public static List<IAttribute> getAttributesAsList(IFolder folder) {
    List<IAttribute> retVal = new ArrayList<IAttribute>();
    IAttributes attributes = folder.getAttributes();
    int size = attributes.getCount();
    for (int i = 0; i < size; i++) {
      retVal.add(folder.getAttributes().getItem(i));
    }
    return retVal;
  }

  /**
   * returns a map of attributes from a FormServer Folder<br>
   * where the key is the attribute name and the value is the corresponding attribute value<br>
   *
   * @param folder
   * @return map of attribute names and values
   */
  public static Map<String, String> getAttributesAsMap(IFolder folder) {
    Map<String, String> retVal = new HashMap<String, String>();
    List<IAttribute> attributes = getAttributesAsList(folder);
    for (Iterator<IAttribute> it = attributes.iterator(); it.hasNext();) {
      IAttribute attribute = it.next();
      // Attributes with duplicate names keep only the last value.
      retVal.put(attribute.getName(), attribute.getValue());
    }
    return retVal;
  }

}
