package com.sytavia.cube.server.smartcube.servlet;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.sytavia.blueline.IDocument;
import com.sytavia.cube.client.smartcube.objects.SmartCubeCheckinFileObject;
import com.sytavia.cube.client.smartcube.objects.SmartCubeConnectionStatus;
import com.sytavia.cube.client.smartcube.objects.SmartCubeDeleteFileObject;
import com.sytavia.cube.client.smartcube.objects.SmartCubeDownloadObject;
import com.sytavia.cube.client.smartcube.objects.SmartCubeFavoritesObject;
import com.sytavia.cube.client.smartcube.objects.SmartCubeOpenFileFromTemplateObject;
import com.sytavia.cube.client.smartcube.objects.SmartCubeOpenFileObject;
import com.sytavia.cube.client.smartcube.objects.SmartCubeUploadObject;
import com.sytavia.cube.client.smartcube.objects.SmartCubeVersionInfoResponse;
import com.sytavia.cube.client.smartcube.rpc.SmartCubeService;
import com.sytavia.cube.server.ICubeService;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.smartcube.handler.SmartCubeAddFavoritesHandler;
import com.sytavia.cube.server.smartcube.handler.SmartCubeBaseHandler;
import com.sytavia.cube.server.smartcube.handler.SmartCubeCheckinFileHandler;
import com.sytavia.cube.server.smartcube.handler.SmartCubeConnectionHandler;
import com.sytavia.cube.server.smartcube.handler.SmartCubeDeleteFileHandler;
import com.sytavia.cube.server.smartcube.handler.SmartCubeIsActionReadyHandler;
import com.sytavia.cube.server.smartcube.handler.SmartCubeLocalPortHandler;
import com.sytavia.cube.server.smartcube.handler.SmartCubeOpenFileFromTemplateHandler;
import com.sytavia.cube.server.smartcube.handler.SmartCubeOpenFileHandler;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.framework.BluelineHelper;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The overall service of smartCUBE (communication between server and client).
 */
public class SmartCubeServiceImpl extends RemoteServiceServlet implements SmartCubeService, ICubeService
{

  /** Logger that can be used to log error any debug messages during runtime. */
  private static final Logger	LOGGER				= Logger.getLogger( SmartCubeServiceImpl.class );

  /**
   * for serialization
   */
  private static final long		serialVersionUID	= 1L;

  /**
   * Verifies if the current CUBE web session is automatically connected to a SmartCube client.
   * 
   * @param sessionId the id of the CUBE web session
   * @param responseText the connection status response to verify
   * @param versionInfoResponse the version information of SmartCube sent to the webSocket server to identify
   *            client and server capabilities.
   */
  @Override
  public SmartCubeConnectionStatus checkConnectionStatusResponse(String sessionId, String responseText,
                                                                 SmartCubeVersionInfoResponse versionInfoResponse)
          throws RPCException
  {
    // The session is resolved before the try block, so an invalid session raises RPCException
    // directly, without the error log below.
    WebSession webSession = getWebSession( sessionId );
    if( LOGGER.isDebugEnabled() )
    {
      LOGGER.debug( "smartCube checkConnectionStatusResponse called" );
    }
    try
    {
      // Any RuntimeException or EvitaWebException from the handler is logged and converted to an
      // RPCException.
      return SmartCubeConnectionHandler.createSmartCubeConnectionStatus( webSession, responseText, versionInfoResponse );
    }
    catch( RuntimeException
            | EvitaWebException e )
    {
      LOGGER.error( "Exception created in service", e );
      ExceptionHandler.throwRPCException( webSession, e );
    }
    // Reached only if throwRPCException returns without throwing; the caller then receives null.
    return null;
  }

  /**
   * Create a parameter string for SmartCube app what includes csb-server location and role information.
   * Client application can use this information to call this server directly.
   * 
   * @throws RPCException
   */
  @Override
  public String createConnectParameterString(String sessionId) throws RPCException
  {
    WebSession webSession = getWebSession( sessionId );
    try
    {
      if( LOGGER.isDebugEnabled() )
      {
        LOGGER.debug( "smartCube createConnectParameterString called" );
      }
      // Passes the current HTTP request so the handler can derive the server location for the
      // client.
      return SmartCubeConnectionHandler.createSmartCubeConnectParameterString( webSession, getThreadLocalRequest() );
    }
    catch( EvitaWebException
            | RuntimeException
            | UnsupportedEncodingException e )
    {
      LOGGER.error( "Exception created in service", e );
      ExceptionHandler.throwRPCException( webSession, e );
    }
    return null;
  }


    /**
     * Sucht die zu der ID gehörende Session oder erzeugt eine Fehlermeldung bzw. Exception
     * 
     * @throws RPCException
     */
  public WebSession getWebSession(String sessionId) throws RPCException
  {
    // Looks up the session bound to the current request by id; the false flag is passed to the
    // validity check, which throws when the session is not usable.
    WebSession webSession = WebSession.getWebSession( this.getThreadLocalRequest(), sessionId );
    WebSession.checkWebSessionValidity( webSession, false );
    return webSession;
  }
  
  /**
   * Create json string with document information for open file action.
   * 
   * @param smartCubeOpenFileObject
   * @throws RPCException
   */
  @Override
  public String createOpenFileParameterString(String sessionId, SmartCubeOpenFileObject smartCubeOpenFileObject)
          throws RPCException
  {
    WebSession webSession = getWebSession( sessionId );
    try
    {
      if( LOGGER.isDebugEnabled() )
      {
        LOGGER.debug( "smartCube createOpenFileParameterString called" );
      }
      return SmartCubeOpenFileHandler.createSmartCubeOpenFileParameterString( webSession, smartCubeOpenFileObject );
    }
    catch( EvitaWebException
            | RuntimeException e )
    {
      LOGGER.error( "Exception created in service", e );
      ExceptionHandler.throwRPCException( webSession, e );
    }
    return null;
  }

  /**
   * Create json string with document information for deleteFile action.
   * 
   * @param smartCubeDeleteFileObject
   * @throws RPCException
   */
  @Override
  public String createDeleteFileParameterString(String sessionId, SmartCubeDeleteFileObject smartCubeDeleteFileObject)
          throws RPCException
  {
    WebSession webSession = getWebSession( sessionId );
    try
    {
      if( LOGGER.isDebugEnabled() )
      {
        LOGGER.debug( "smartCube createDeleteFileParameterString called" );
      }
      return SmartCubeDeleteFileHandler
              .createSmartCubeDeleteFileParameterString( webSession, smartCubeDeleteFileObject );
    }
    catch( EvitaWebException
            | RuntimeException e )
    {
      LOGGER.error( "Exception created in service", e );
      ExceptionHandler.throwRPCException( webSession, e );
    }
    return null;
  }

  /**
   * Create json string with document information for checkinFile action.
   * 
   * @param smartCubeCheckinFileObject
   * @throws RPCException
   */
  @Override
  public String createCheckinFileParameterString(String sessionId, SmartCubeCheckinFileObject smartCubeCheckinFileObject)
          throws RPCException
  {
    WebSession webSession = getWebSession( sessionId );
    try
    {
      if( LOGGER.isDebugEnabled() )
      {
        LOGGER.debug( "smartCube createCheckinFileParameterString called" );
      }
      return SmartCubeCheckinFileHandler.createSmartCubeCheckinFileParameterString( webSession,
                                                                                    smartCubeCheckinFileObject );
    }
    catch( EvitaWebException
            | RuntimeException e )
    {
      LOGGER.error( "Exception created in service", e );
      ExceptionHandler.throwRPCException( webSession, e );
    }
    return null;
  }

  /**
   * Create json string with document information for saveFileFromTemplate action.
   * 
   * @param smartCubeOpenFileFromTemplateObject
   * @throws RPCException
   */
  @Override
  public String createOpenFileFromTemplateParameterString(String sessionId,
                                                          SmartCubeOpenFileFromTemplateObject smartCubeOpenFileFromTemplateObject)
          throws RPCException
  {
    WebSession webSession = getWebSession( sessionId );
     try
    {
      if( LOGGER.isDebugEnabled() )
      {
        LOGGER.debug( "smartCube createOpenFileFromTemplateParameterString called" );
      }
      return SmartCubeOpenFileFromTemplateHandler
              .createSmartCubeOpenFileFromTemplateParameterString( webSession,
                                                                   smartCubeOpenFileFromTemplateObject );
    }
    catch( EvitaWebException
            | RuntimeException e )
    {
      LOGGER.error( "Exception created in service", e );
      ExceptionHandler.throwRPCException( webSession, e );
    }
    return null;
  }

  /**
   * Create json string with document information for isActionReady action.
   * 
   * @param actionId
   * @throws RPCException
   */
  @Override
  public String createIsActionReadyParameterString(String sessionId, String actionId) throws RPCException
  {
    WebSession webSession = getWebSession( sessionId );
    try
    {
      if( LOGGER.isDebugEnabled() )
      {
        LOGGER.debug( "smartCube createIsActionReadyParameterString called" );
      }
      return SmartCubeIsActionReadyHandler.createSmartCubeIsActionReadyParameterString( webSession, actionId );
    }
    catch( EvitaWebException
            | RuntimeException
            | UnsupportedEncodingException e )
    {
      LOGGER.error( "Exception created in service", e );
      ExceptionHandler.throwRPCException( webSession, e );
    }
    return null;
  }

  /**
   * Create json string with document information for upload action.
   * 
   * @param smartCubeUploadObject
   * @throws RPCException
   */
  @Override
  public String createUploadParameterString(String sessionId, SmartCubeUploadObject smartCubeUploadObject) throws RPCException
  {
    WebSession webSession = getWebSession( sessionId );
    try
    {
      if( LOGGER.isDebugEnabled() )
      {
        LOGGER.debug( "smartCube createUploadParameterString called" );
      }
      // docId selects the per-document key in createContent and is also put, unencrypted, into the
      // inner parameter map.
      String docId = smartCubeUploadObject.getDocId();
      Map<String, Object> parameters = new HashMap<String, Object>();
      parameters.put( "docId", smartCubeUploadObject.getDocId() );
      parameters.put( "repNo", smartCubeUploadObject.getRepNo() );
      parameters.put( "contentObjNo", smartCubeUploadObject.getContentObjNo() );
      parameters.put( "uploadURL", smartCubeUploadObject.getUploadURL() );
      return createContent( webSession, parameters, docId );
    }
    catch( RuntimeException
            | EvitaWebException e )
    {
      LOGGER.error( "Exception created in service", e );
      ExceptionHandler.throwRPCException( webSession, e );
    }
    return null;
  }

  /**
   * Create json string with document information for download action.
   * 
   * @param smartCubeDownloadObject
   * @throws RPCException
   */
  @Override
  public String createDownloadParameterString(String sessionId, SmartCubeDownloadObject smartCubeDownloadObject)
          throws RPCException
  {
    WebSession webSession = getWebSession( sessionId );
    try
    {
      if( LOGGER.isDebugEnabled() )
      {
        LOGGER.debug( "smartCube createDownloadParameterString called" );
      }
      String docId = smartCubeDownloadObject.getDocId();
      Map<String, Object> parameters = new HashMap<String, Object>();
      parameters.put( "docId", docId );
      parameters.put("repNo", smartCubeDownloadObject.getRepNo());
      parameters.put("contentObjNo",smartCubeDownloadObject.getContentObjNo());
      parameters.put("downloadURL",smartCubeDownloadObject.getDownloadUrl());
      // Fixed flags for a download: the file is not opened automatically, is treated as a checkout
      // and is writable.
      parameters.put("autoOpen",false);
      parameters.put("isCheckout",true);
      parameters.put("readOnly",false);
      return createContent( webSession, parameters, docId );
    }
    catch( RuntimeException
            | EvitaWebException e )
    {
      LOGGER.error( "Exception created in service", e );
      ExceptionHandler.throwRPCException( webSession, e );
    }
    return null;
  }
  
  /**
   * Encrypts the document parameters with the document specific key, wraps them together with the document id
   * and encrypts the result again with a fixed key.
   * 
   * @param webSession
   * @param parameters
   * @param docId
   * @return the quoted, encrypted content string
   * @throws EvitaWebException
   */
  private String createContent(WebSession webSession, Map<String, Object> parameters, String docId) throws EvitaWebException
  {
    // Get key and crpyt parameters
    String key = webSession.getCache().getUniqueKey( docId );
    // JSONObject serialises the map, whose key order is not fixed because it is a HashMap.
    String parametersJson = createParametersAsJson( parameters );
    // Inner layer: the parameters are encrypted with the key cached for this document, so only
    // that document's key can read them.
    String parametersEncrypted = SmartCubeBaseHandler.getTicketStringValue( webSession, parametersJson, key );
    // Add crypted document parameters to a map with the id of the document as key
    Map<String, Object> content = new HashMap<String, Object>();
    // The outer object carries the docId in plain form next to the ticket, so the receiver can
    // look up the matching per-document key.
    content.put( "docId", docId );
    content.put( "ticket", parametersEncrypted );
    String contentJson = createParametersAsJson( content );
    // Additional encryption with a fixed key, to hide the document id as well
    String contentEncrypted = SmartCubeBaseHandler.getTicketStringValue( webSession, contentJson,
                                                                         "SMARTCUBE-CONTENT-KEY-PLACEHOLDER" );
    // Called after both encryption steps so the input, both ciphertexts and the key can all be
    // passed in.
    SmartCubeBaseHandler.logEncryptionInformation( parametersJson, parametersEncrypted, contentEncrypted, key );
    // The result is wrapped in double quotes so the caller receives it as a JSON string literal.
    return "\"" + contentEncrypted + "\"";
  }

  /**
   * Create json string with document information for open file2 action.
   * 
   * @param smartCubeOpenFileObject
   * @throws RPCException
   */
  @Override
  public String createOpenFile2ParameterString(String sessionId, SmartCubeOpenFileObject smartCubeOpenFileObject)
          throws RPCException
  {
    WebSession webSession = getWebSession( sessionId );
    try
    {
      if( LOGGER.isDebugEnabled() )
      {
        LOGGER.debug( "smartCube createOpenFile2ParameterString called" );
      }
      String docId = smartCubeOpenFileObject.getDocId();
      Map<String, Object> parameters = new HashMap<String, Object>();
      // Sends only docId, repNo and contentObjNo; unlike download, no URL or flags are added.
      parameters.put( "docId", docId );
      parameters.put("repNo", smartCubeOpenFileObject.getRepNo());
      parameters.put("contentObjNo",smartCubeOpenFileObject.getContentObjNo());

      return createContent( webSession, parameters, docId );
    }
    catch( RuntimeException
            | EvitaWebException e )
    {
      LOGGER.error( "Exception created in service", e );
      ExceptionHandler.throwRPCException( webSession, e );
    }
    return null;
  }

  /**
   * Create json string with document information for deleteFile2 action.
   * 
   * @param smartCubeDeleteFileObject
   * @throws RPCException
   */
  @Override
  public String createDeleteFile2ParameterString(String sessionId, SmartCubeDeleteFileObject smartCubeDeleteFileObject)
          throws RPCException
  {
    WebSession webSession = getWebSession( sessionId );
    try
    {
      if( LOGGER.isDebugEnabled() )
      {
        // This message names the open-file-2 call even though the method builds delete-file-2
        // parameters.
        LOGGER.debug( "smartCube createOpenFile2ParameterString called" );
      }
      String docId = smartCubeDeleteFileObject.getDocId();
      Map<String, Object> parameters = new HashMap<String, Object>();
      // The parameters are the same as for open-file-2; the action differs only in the RPC method
      // the client calls.
      parameters.put( "docId", docId );
      parameters.put("repNo", smartCubeDeleteFileObject.getRepNo());
      parameters.put("contentObjNo",smartCubeDeleteFileObject.getContentObjNo());
      return createContent( webSession, parameters, docId );
    }
    catch( RuntimeException
            | EvitaWebException e )
    {
      LOGGER.error( "Exception created in service", e );
      ExceptionHandler.throwRPCException( webSession, e );
    }
    return null;
  }

  private String createParametersAsJson(Map<String, Object> parameters)
  {
    // Builds the JSON text from the map's current entries.
    JSONObject json = new JSONObject( parameters );
    return json.toString();
  }

  /**
   * Create parameter string for get local port action.
   * 
   * @throws RPCException
   */
  @Override
  public String createGetLocalPortParameterString(String sessionId) throws RPCException
  {
    WebSession webSession = getWebSession( sessionId );
    try
    {
      if( LOGGER.isDebugEnabled() )
      {
        LOGGER.debug( "smartCube createGetLocalPortParameterString called" );
      }
      return SmartCubeLocalPortHandler.createSmartCubeGetLocalPortParameterString( webSession );
    }
    catch( EvitaWebException
            | RuntimeException e )
    {
      LOGGER.error( "Exception created in service", e );
      ExceptionHandler.throwRPCException( webSession, e );
    }
    return null;
  }

  /**
   * Temporarily saves the comment for a later checkin.
   */
  @Override
  public void tempSaveCommentForCheckin(String docId, String comment, String sessionId) throws RPCException
  {
    WebSession webSession = getWebSession( sessionId );
    try
    {
      if( LOGGER.isDebugEnabled() )
      {
        // This message names the local-port call even though the method saves a check-in comment.
        LOGGER.debug( "smartCube createGetLocalPortParameterString called" );
      }
      // The null argument is passed as given to BluelineHelper.getDocument along with the session
      // and docId.
      IDocument currentDoc = BluelineHelper.getDocument( webSession, null, docId );
      // The comment is stored under the id of the newest checked-out version, not under the given
      // docId, so the later check-in must look it up by that version's id.
      IDocument checkedOutDoc = BluelineHelper.getCheckedOutVersion( currentDoc, webSession )
              .getNewestCheckedOutVersion();
      // A later comment for the same checked-out version replaces the earlier one, because map put
      // overwrites.
      webSession.getCache().getSmartCubeCommentMap().put( checkedOutDoc.getDocumentID().getID(), comment );
    }
    catch( RuntimeException e )
    {
      LOGGER.error( "Exception created in service", e );
      ExceptionHandler.throwRPCException( webSession, e );
    }
  }

  /**
   * Create json string with several document information for
   * add document to favorites action.
   * 
   * @param favorites
   * @throws RPCException
   */
  @Override
  public String createAddFavoritesParameterString(String sessionId, List<SmartCubeFavoritesObject> favorites)
          throws RPCException
  {
    WebSession webSession = getWebSession( sessionId );
    try
    {
      if( LOGGER.isDebugEnabled() )
      {
        LOGGER.debug( "smartCube createAddFavoritesParameterString called" );
      }
      // JSONException is caught in addition to the usual exceptions because the favorites handler
      // builds JSON for a list of documents.
      return SmartCubeAddFavoritesHandler.createSmartCubeAddFavoritesParameterString( webSession, favorites );
    }
    catch( EvitaWebException
            | RuntimeException
            | JSONException e )
    {
      LOGGER.error( "Exception created in service", e );
      ExceptionHandler.throwRPCException( webSession, e );
    }
    return null;
  }

}
