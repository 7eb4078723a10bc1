package com.sytavia.cubeHelper.client;

import com.sytavia.cubeHelper.client.scripting.document.CubeViewerType;

/**
 * Helper class for cube mime types
 *
 */
public class CubeMimeType
{
  // The name of the mime type
  private String mimeName;
  // The actual mime type
  private String mimeType;
  // If provided should mime type be considered convertable
  private boolean convertPdf = false;
  /**
   * Optional viewer type; stays null unless it is set.
   */
  private CubeViewerType mimeViewerType;

  /**
   * No-argument constructor, with every field set afterwards through the setters.
   */
  public CubeMimeType()
  {
  }

  /**
   * @return the mimeName
   */
  public String getMimeName( )
  {
    return mimeName;
  }

  /**
   * @param mimeName
   *          the mimeName to set
   */
  public void setMimeName( String mimeName )
  {
    this.mimeName = mimeName;
  }

  /**
   * @return the mimeType
   */
  public String getMimeType( )
  {
    return mimeType;
  }

  /**
   * @param mimeType
   *          the mimeType to set
   */
  public void setMimeType( String mimeType )
  {
    this.mimeType = mimeType;
  }

  /**
   * @return the mimeViewerType
   */
  public CubeViewerType getMimeViewerType( )
  {
    return mimeViewerType;
  }

  /**
   * @param mimeViewerType
   *          the mimeViewerType to set
   */
  public void setMimeViewerType( CubeViewerType mimeViewerType )
  {
    this.mimeViewerType = mimeViewerType;
  }

  /**
   * @return the convertPdf
   */
  public boolean isConvertPdf( )
  {
    return convertPdf;
  }

  /**
   * @param convertPdf
   *          the convertPdf to set
   */
  public void setConvertPdf( boolean convertPdf )
  {
    this.convertPdf = convertPdf;
  }
}
