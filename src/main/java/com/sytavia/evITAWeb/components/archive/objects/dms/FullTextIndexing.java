/*
 * Sets and reads the full-text flags that an archived document's representations and their part
 * documents carry. The flags are driven by the archive class's default-representation full-text
 * mode and a fixed list of MIME types. handleFullText clears every flag and then may set only the
 * default representation's. isFullText reports whether the document counts as full text, from the
 * mode or from any set flag, and isFullTextExtractable checks a MIME type against the list. The
 * first two build a trace in a StringBuilder and write it at debug level in a finally block, so
 * the trace is logged even when an exception escapes.
 */
package com.sytavia.evITAWeb.components.archive.objects.dms;

import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentPart;
import com.sytavia.blueline.IRepresentation;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;

import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;

public class FullTextIndexing
{
  /**
   * Fixed-size list built once in the static block below and only read afterwards.
   */
  private static final List<String> fulltextExtractableMimeTypes;
  private static final Logger log = Logger.getLogger(FullTextIndexing.class);

  private FullTextIndexing()
  {
  }

  static
  {
    // handleFullText matches the MIME type against these entries ignoring case, but
    // isFullTextExtractable does not.
    fulltextExtractableMimeTypes = Arrays.asList(new String[] {
      "application/msword", 
      "application/vnd.ms-excel", 
      "application/vnd.ms-powerpoint", 
      "application/vnd.ms-project", 
      "application/pdf", 
      "application/rtf", 
      "application/vnd.ms-publisher", 
      "text/html", 
      "text/plain", 
      "text/richtext", 
      "text/tab-separated-values", 
      "text/xml", 
      "text/x-setext", 
      "application/vnd.openxmlformats-officedocument.wordprocessingml.document", 
      "application/vnd.openxmlformats-officedocument.wordprocessingml.template", 
      "application/vnd.ms-word.document.macroEnabled.12", 
      "application/vnd.ms-word.template.macroEnabled.12", 
      "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", 
      "application/vnd.openxmlformats-officedocument.spreadsheetml.template", 
      "application/vnd.ms-excel.sheet.macroEnabled.12", 
      "application/x-mspowerpoint.12", 
      "application/x-mspowerpoint.macroEnabled.12", 
      "application/vnd.openxmlformats-officedocument.presentationml.presentation", 
      "application/vnd.openxmlformats-officedocument.presentationml.slideshow", 
      "application/vnd.ms-powerpoint.presentation.macroEnabled.12", 
      "application/vnd.ms-powerpoint.template.macroEnabled.12", 
      "application/vnd.openxmlformats-officedocument.presentationml.template", 
      "application/vnd.ms-outlook" });
  }

  /**
   * Changes nothing for a null document, one without an archive class, or an index-only one.
   * Otherwise every representation and every part document is cleared, and then only the default
   * representation is flagged: always for mode 2, and for mode 1 only when its MIME type is
   * non-empty and listed. Any other mode leaves all flags cleared. Example: mode 1 and two
   * representations, where the default is 1 with "APPLICATION/PDF": representation 0 ends false
   * and representation 1 ends true.
   */
  public static void handleFullText(IDocument document)
  {
    StringBuilder logging = new StringBuilder();
    try {
      logging.append("\n").append("Invoking method Info:").append(EvitaWebHelper.getCallingMethod());
      logging.append("\n").append("Document ").append(document);
      if ((document != null) && (document.getArchiveClass() != null) && (!document.isIndexOnly())) {
        logging.append("\n").append("Archive class ").append(document.getArchiveClass());
        int defaultRepresentationFulltextMode = document.getArchiveClass().getDefaultRepresentationFulltextMode();
        logging.append("\n").append("Default representation full text mode ").append(defaultRepresentationFulltextMode);
        int defaultRepresentation = document.getDefaultRepresentation();
        logging.append("\n").append("Default representation number" + defaultRepresentation);
        // If the stored default index has no representation, index 0 is treated as the default
        // instead.
        IRepresentation dr = document.getRepresentation(defaultRepresentation);
        if (dr == null) {
          logging.append("\n").append("No default representation found");
          defaultRepresentation = 0;
        }

        IRepresentation[] rArry = document.getRepresentationList();
        // The array only sets how many indexes are visited; each representation is fetched again
        // by index from the document.
        for (int i = 0; i < rArry.length; i++) {
          IRepresentation r = document.getRepresentation(i);

          logging.append("\n").append("Representation Info").append(r);
          logging.append("\n").append("Representation[").append(i).append("] Current full text mode= [").append(r.isFulltext()).append("]");

          // Clearing before the default check means a flag on a non-default representation, or on
          // any part document, never survives this method.
          r.setFulltext(false);
          resetPartDocumentFullTextFlag(r, logging);

          if (i == defaultRepresentation)
          {
            if (defaultRepresentationFulltextMode == 2)
            {
              logging.append("\n").append("Setting Fulltext flag as default representation full text mode = FULLTEXT_MODE_ALWAYS");
              r.setFulltext(true);
            }
            else if (defaultRepresentationFulltextMode == 1)
            {
              logging.append("\n").append("Default representation full text mode =  FULLTEXT_MODE_AUTO");
              String mimeType = r.getMimeType();
              logging.append("\n").append("Representation mimetype" + mimeType);
              if ((mimeType != null) && (!mimeType.isEmpty()) && (isListedIgnoreCase(mimeType)))
              {
                logging.append("\n").append("Setting Fulltext flag for representation");
                r.setFulltext(true);
              }
            }
          }

          logging.append("\n").append("Representation[").append(i).append("] After setting full text mode= [").append(r.isFulltext()).append("]");
        }
      }
    }
    finally {
      if (log.isDebugEnabled())
        log.debug(logging);
    }
  }

  /**
   * Returns false for a null document, one without an archive class, or an index-only one. Any
   * non-zero mode returns true without looking at flags. With mode 0 the representation flags are
   * checked first, and part-document flags only when the session has instance rights for viewing.
   * Example: mode 0, no representation flagged, one part flagged, no viewing rights: the result is
   * false.
   */
  public static boolean isFullText(WebSession session, IDocument document)
  {
    StringBuilder logging = new StringBuilder();
    // Never changed, so reaching the end of the method gives false.
    boolean retval = false;
    try {
      logging.append("\n").append("Invoking method Info:").append(EvitaWebHelper.getCallingMethod());
      logging.append("\n").append("Document ").append(document);
      if ((document == null) || (document.getArchiveClass() == null) || (document.isIndexOnly())) {
        return false;
      }
      logging.append("\n").append("Archive class [").append(document.getArchiveClass()).append("]");
      int defaultRepresentationFulltextMode = document.getArchiveClass().getDefaultRepresentationFulltextMode();
      if (defaultRepresentationFulltextMode != 0) {
        logging.append("\n").append("defaultRepresentationFulltextMode set[").append(defaultRepresentationFulltextMode).append("]");
        return true;
      }
      logging.append("\n").append("defaultRepresentationFulltextMode not set[").append(defaultRepresentationFulltextMode).append("], Checking representations......");
      IRepresentation[] rArry = document.getRepresentationList();
      for (int i = 0; i < rArry.length; i++) {
        IRepresentation r = document.getRepresentation(i);

        logging.append("\n").append("Representation Info [").append(r).append("]");
        logging.append("\n").append("Representation[").append(i).append("] Current full text mode= [").append(r.isFulltext()).append("]");

        if (r.isFulltext()) {
          return true;
        }
      }
      if (!BluelineHelper.hasInstanceRightsForViewing(session, document)) {
        logging.append("\n").append("Part documents not checked as instance rights for viewing are missing");
        return false;
      }
      logging.append("\n").append("Checking Part documents ");
      for (int i = 0; i < rArry.length; i++)
      {
        IRepresentation r = document.getRepresentation(i);
        logging.append("\n").append("Representation Info").append(r);
        for (int k = 0; k < r.getPartDocumentCount(); k++) {
          IDocumentPart pd = r.getPartDocument(k);
          logging.append("\n").append("PartDocument Info [").append(pd.getLongFilename()).append("]");
          logging.append("\n").append("PartDocument[").append(k).append("] Current full text mode= [").append(pd.isFulltext()).append("]");

          if (pd.isFulltext()) {
            return true;
          }
        }
      }
    }
    finally {
      if (log.isDebugEnabled())
        log.debug(logging);
    }
    return retval;
  }

  /**
   * Exact membership test: "application/pdf" is found, while "Application/PDF" and null are not.
   */
  public static boolean isFullTextExtractable(String mimeType) {
    log.debug("mimetype=" + mimeType);
    boolean isExtractable = fulltextExtractableMimeTypes.contains(mimeType);
    log.debug("mimetype known=" + isExtractable);
    return isExtractable;
  }

  /**
   * Linear scan with equalsIgnoreCase; the caller has already rejected null and empty values.
   */
  private static boolean isListedIgnoreCase(String mimeType)
  {
    for (String listed : fulltextExtractableMimeTypes) {
      if (listed.equalsIgnoreCase(mimeType)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Logs each part's filename and previous flag before clearing it, so the debug trace shows the
   * state that handleFullText overwrote.
   */
  private static void resetPartDocumentFullTextFlag(IRepresentation r, StringBuilder logging)
  {
    for (int k = 0; k < r.getPartDocumentCount(); k++) {
      IDocumentPart pd = r.getPartDocument(k);
      logging.append("\n").append("PartDocument[").append(k).append("] Filename=[").append(pd.getFilename()).append("] Current full text mode= [").append(pd.isFulltext()).append("]");
      pd.setFulltext(false);
    }
  }
}
