package com.sytavia.cubeHelper.client.images;

import java.util.HashMap;
import java.util.Map;

/**
 * Helper class to get the image for a given file type.
 */
public class ClientFileTypeImageHelper {

  private static final String IMAGE_EXTENSION       = ".png";

  private static final String IMAGE                 = "image";
  private static final String VIDEO                 = "video";
  private static final String AUDIO                 = "audio";
  private static final String PPTX                  = "pptx";
  private static final String DOCX                  = "docx";
  private static final String XLSX                  = "xlsx";
  private static final String HTML                  = "html";
  private static final String TXT                   = "txt";
  private static final String XML                   = "xml";
  private static final String TIFF                  = "tiff";
  private static final String PNG                   = "png";
  private static final String JPEG                  = "jpeg";
  private static final String JPG                   = "jpg";
  private static final String GIF                   = "gif";
  private static final String BMP                   = "bmp";
  private static final String PPT                   = "ppt";
  private static final String MSG                   = "msg";
  private static final String PDF                   = "pdf";
  private static final String DOC                   = "doc";
  private static final String XLS                   = "xls";

  /** a map of mime types to a corresponding image name */
  private static Map< String, String > fallbackMimeTypeMap = null;

  /** a map of mime type groups to image names */
  private static Map< String, String > categoryMap = null;

  /**
   * private constructor
   */
  private ClientFileTypeImageHelper() {

  }

  /**
   * Looks up the fallback image name for a mime type
   * @return the image name, or null if there is none
   */
  private static String getFallbackMimeType( String mimeType ) {
    if ( fallbackMimeTypeMap == null )
    {
      fallbackMimeTypeMap = new HashMap<String, String>();
      // 1. ODF Sheet, MS Excel 97 - XLS
      fallbackMimeTypeMap.put( "application/vnd.oasis.opendocument.spreadsheet", XLS );
      fallbackMimeTypeMap.put( "application/vnd.ms-excel", XLS );
      fallbackMimeTypeMap.put( "application/excel", XLS );

      // 2. ODF Text, MS Word 97 - DOC
      fallbackMimeTypeMap.put( "application/vnd.oasis.opendocument.text", DOC );
      fallbackMimeTypeMap.put( "application/msword", DOC );

      // 3. Adobe PDF - PDF
      fallbackMimeTypeMap.put( "application/pdf", PDF );

      // 4. MS Outlook - MSG
      fallbackMimeTypeMap.put("application/vnd.ms-outlook", "msg");
      fallbackMimeTypeMap.put("message/rfc822", "msg");

      // 5. ODF Presentation, MS Powerpoint 97 - PPT
      fallbackMimeTypeMap.put( "application/vnd.oasis.opendocument.presentation", PPT );
      fallbackMimeTypeMap.put( "application/powerpoint", PPT );
      fallbackMimeTypeMap.put( "application/vnd.ms-powerpoint", PPT );

      // 6. Rich Text Format - RTF
      fallbackMimeTypeMap.put( "application/rtf", "rtf" );

      // 7. Windows Bitmap - BMP
      fallbackMimeTypeMap.put( "image/bmp", BMP );

      // 8. Compuserve Graphics Interchange Format - GIF
      fallbackMimeTypeMap.put( "image/gif", GIF );

      // 9. JPEG - JPG, JPEG
      fallbackMimeTypeMap.put( "image/jpg", JPG );
      fallbackMimeTypeMap.put( "image/jpeg", JPEG );

      // 10. Portable Network Graphics - PNG
      fallbackMimeTypeMap.put( "image/png", PNG );

      // 11. Tag Image File Format - TIFF
      fallbackMimeTypeMap.put( "image/tiff", TIFF );

      // 12. XML Document - XML
      fallbackMimeTypeMap.put( "text/xml", XML );

      // 13. Text Document - TXT,
      fallbackMimeTypeMap.put( "text/plain", TXT );

      // 14. HTML Document - HTML
      fallbackMimeTypeMap.put( "text/html", HTML );

      // 15. MS Excel 2007 - XLSX
      fallbackMimeTypeMap.put( "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", XLSX );

      // 16. MS Word 2007 - DOCX
      fallbackMimeTypeMap.put( "application/vnd.openxmlformats-officedocument.wordprocessingml.document", DOCX );

      // 17. MS Powerpoint 2007 - PPTX
      fallbackMimeTypeMap.put( "application/vnd.openxmlformats-officedocument.presentationml.presentation", PPTX );
    }
    // The lookup is lower-cased, so every key put above must be lower case, or it is never found.
    return fallbackMimeTypeMap.get( mimeType.toLowerCase() );
  }

  private static String getMimeTypeCategory(final String mimeTypeGroup)
  {
    if ( categoryMap == null )
    {
      categoryMap = new HashMap<String, String>();

      // text/* - use TXT image
      categoryMap.put( "text", TXT );

      // audio/* - use AUDIO image
      categoryMap.put( "audio", AUDIO );

      // video/* - use VIDEO image
      categoryMap.put( "video", VIDEO );

      // image/* - use IMAGE image
      categoryMap.put( "image", IMAGE );
    }
    // Only the four groups put above give a result; any other group gives null.
    return categoryMap.get( mimeTypeGroup.toLowerCase() );
  }

  /**
   * Gets the file type image URL for a given file type. The extension is tried first;
   * only if that yields no image, the image is derived from the mime type
   *
   * @param imageUrls the available image URLs
   * @param sExtension the file extension - the preferred part
   * @param sMimeType the mime type - if we have to derive the extension type first
   * @return the URL of the extension to the image file
   */
  public static String getFileTypeImageUrl(final Map<String, String> imageUrls, String sExtension, final String sMimeType)
  {
    String sFileTypeUrl = null;

    // build file name with extension
    if( (sExtension != null) && !sExtension.isEmpty() ) {
      // A full file name is reduced to its lower-case extension, e.g. "Report.PDF" becomes "pdf".
      sExtension = getExtensionImpl(sExtension);
      sFileTypeUrl = imageUrls.get(sExtension);
    }

    // if we have no file type url, use the mime type test
    if( (sFileTypeUrl == null) && (sMimeType != null) && !sMimeType.isEmpty() ) {
      String sMimeTypeImage = getFallbackMimeType( sMimeType );
      if( sMimeTypeImage == null ) {
        // With no fallback, a URL keyed by the mime type with slashes replaced is tried, e.g.
        // "image/x-icon" becomes "image_x-icon".
        sFileTypeUrl = imageUrls.get( sMimeType.toLowerCase().replaceAll("/", "_") );
        if( sFileTypeUrl == null ) {
          int nSlash = sMimeType.indexOf( '/' );
          // A mime type with no slash has no group, so the result stays null.
          String sGroup = nSlash > -1 ? sMimeType.substring( 0, nSlash ) : null;
          if( sGroup != null ) {
            // Unlike the lookups above, this yields a built file name such as "audio.png", not an
            // entry of imageUrls; null if the group is unknown.
            sFileTypeUrl = makeFileName( getMimeTypeCategory( sGroup ));
          }
        }
      // we have a fallback - make up a file name
      } else {
        // A fallback name also becomes a file name, e.g. "application/pdf" gives "pdf.png".
        sFileTypeUrl = makeFileName(sMimeTypeImage);
      }
    }
    return sFileTypeUrl;
  }

  /**
   * Makes a file name (add the image extension)
   *
   * @param sName the name part
   * @return the new name
   */
  protected static String makeFileName( String sName ) {
    if( sName != null ) {
      sName = sName.concat(IMAGE_EXTENSION);
    }
    return sName;
  }

  /**
   * Gets the lower-case extension of a file name; a string without a dot is returned lower-cased
   *
   * @param sExtension the complete file name or file extension
   * @return the file extension
   */
  private static String getExtensionImpl( String sExtension ) {

    sExtension = sExtension.toLowerCase();

    // The last dot is used, so "a.tar.gz" gives "gz"; a trailing dot gives an empty extension.
    int nIndex = sExtension.lastIndexOf( '.' );
    if( nIndex > -1 ) {
      sExtension = sExtension.substring( nIndex + 1 );
    }

    return sExtension;
  }

  /**
   * Gets the extension of a file, if the string contains the whole file name.<br />
   * Returns an empty string for null.
   *
   * @param sExtension the complete file name or file extension
   * @return the file extension
   */
  public static String getExtension( String sExtension ) {

    if(sExtension==null) return "";

    return getExtensionImpl(sExtension);
  }
}
