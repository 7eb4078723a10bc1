package com.sytavia.cube.client.ui.dashboard.element;

import com.sytavia.cube.client.dashboard.DashboardUtil;
import com.sytavia.cubeHelper.client.rtl.RTLController;

/**
 * Stellt Funktoinen ein, um einen Text bezogen auf die verfügbare Breite 
 * zu formatieren und mit der passenden Maus-Tooltip auszustatten
 */
public class LabelHelper
{
  private static final String CSS_PROP_NAME_TITLE = "title";
  private static final String CSS_PROP_NAME_DATA_TOGGLE = "data-toggle";
  private static final String CSS_PROP_VALUE_DATA_TOGGLE_TOOLTIP = "tooltip";
  
  private LabelHelper()
  {
    // NOSONAR Instanziierung verhindern
  }

  /**
   * Kürzt den Text auf 1 Zeile. 
   * Füllt das Title Attribut mit dem vollen Text oder leert das Attribut, 
   * wenn der Text nicht-gekürzt dargestellt wird
   * 
   * @param pText Voller Text, der dargestellt werden sollte
   * @param pLabelId Selektor des Labels, in dem der Text dargestellt werden soll
   * @param pAvailableWidth Verfügbare Breite
   * @param pEllipsisChar Ellipsen-Zeichen
   * @return <code>true</code> wenn der Text gekürzt wurde, 
   *         <code>false</code> wenn der Text nicht gekürzt werden musste
   */
  public static boolean shortenLabelTextForOneLine(String pText, String pLabelId, float pAvailableWidth, String pEllipsisChar)
  {
    // A line count of 0 selects the width-only check instead of the line-height check.
    return LabelHelper.shortenLabelText(pText, pLabelId, 0, pAvailableWidth, pEllipsisChar);
  }
  
  /**
   * Kürzt den Text auf n Zeilen. 
   * Füllt das Title Attribut mit dem vollen Text oder leert das Attribut, 
   * wenn der Text nicht-gekürzt dargestellt wird
   * 
   * @param pText Voller Text, der dargestellt werden sollte
   * @param pLabelId Selektor des Labels, in dem der Text dargestellt werden soll
   * @param pLineCount Anzahl der Zeilen, die für das Label erlaubt sind. 
   *          Wenn <= 0 ist, erfolgt keine Formatierung. 
   * @param pAvailableWidth Verfügbare Breite in <b>Pixel</b>
   * @param pEllipsisChar Ellipsen-Zeichen, 
   *          das eingesetzt werden soll, wenn pText nicht komplett dargestellt werden kann
   * @return <code>true</code> wenn der Text gekürzt wurde, 
   *         <code>false</code> wenn der Text nicht gekürzt werden musste
   */
  public static native boolean shortenLabelText(
      String pText, 
      String pLabelId, 
      int pLineCount, 
      float pAvailableWidth, 
      String pEllipsisChar) /*-{
    
    if (!pText)
    {
      pText = "";
    }
    // Kein solches Label (z.B. Hinweis einer Aktion ohne Hinweistext): nichts zu kürzen
    if (!$doc.querySelector(pLabelId))
    {
      return false;
    }

    var pAvailableWidth_ = @com.sytavia.cube.client.ui.dashboard.element.LabelHelper::calcLabelWidth(Ljava/lang/String;F)(pLabelId, pAvailableWidth);
    
    // Label von Content abkopieren, wird aber nicht in DOM eingetragen
    var shortenLabel = $doc.querySelector(pLabelId).cloneNode(true);

    shortenLabel.style.position = 'absolute';
    shortenLabel.style.left = -999999;
    shortenLabel.style.top = -999999;
    shortenLabel.style.width = 'auto';
    
    shortenLabel.textContent = pText + pEllipsisChar;
    $doc.body.appendChild(shortenLabel);
    
    // Wird der volle Titel direkt gesetzt und muss gekürzt werden, 
    // erzeugt dies falsche Ergebnisse, deshalb X anhängen!
    var contentWidth = shortenLabel.scrollWidth;
    if (!pText.endsWith(pEllipsisChar))
    {
      // X wird nur für Berechnung gebraucht
      shortenLabel.textContent = pText + pEllipsisChar + "X";
    }
    
    contentWidth = shortenLabel.scrollWidth;
    
    var doShorten = contentWidth > pAvailableWidth_;
    if (doShorten)
    {
      var testCallback = function(pCandidateText, pTestElement)
      {
        // Letztes Zeichen vor EllipsenChar entfernen
        pTestElement.textContent = pCandidateText.substring(0, 
                                                          pCandidateText.length - pEllipsisChar.length - 1) +
                                                          pEllipsisChar;
        return pTestElement.scrollHeight <= pTestElement.clientHeight;
      };
      var widthCallback = function(pCandidateText, pTestElement)
      {
        pTestElement.textContent = pCandidateText; 
        
        return pTestElement.scrollWidth <= pAvailableWidth_;
      };
      
      shortenLabel.textContent = pText;

      // Erst Linebreaks auflösen, falls nötig
      if (pLineCount > 0)
      {
        shortenLabel.style.setProperty('width', pAvailableWidth_ + "px");

        if (shortenLabel.scrollHeight > shortenLabel.clientHeight)
        {
          shortenLabel.textContent = pText.replace(/\n/g, ' ');
        }
      }
      
      // Text dann einkürzen
      pText += pEllipsisChar;
      shortenLabel.textContent = pText;
      
      while (!(pLineCount > 0 ? testCallback(pText, shortenLabel) : widthCallback(pText, shortenLabel)))
      {
        if (pText.length > pEllipsisChar.length)
        {
          pText = pText.substring(0, pText.length - pEllipsisChar.length - 1) + pEllipsisChar;
        }
        // Nicht einkürzbar, weil sogar alle Zeichen nicht gereicht haben.
        else
        {
          // Text immer auf die hintersten Zeichen kürzen.
          var leftEnd = pText.length - 1;
          while (pText.length > 0 && !(pLineCount > 0 ? testCallback(pText, shortenLabel) : widthCallback(pText, shortenLabel)))
          {
            pText = pText.substring(0, leftEnd);
            shortenLabel.textContent = pText;
            leftEnd--;
          }
          break;
        }
        shortenLabel.textContent = pText;
      }
    }
    shortenLabel.parentNode.removeChild(shortenLabel);
    
    return doShorten;
  }-*/;

  /**
   * Berechnet die maximale Label-Breite für die gegeben Breite und den gegebenen rtlOffset als int
   *
   * @param pLabelId Selektor des Labels
   * @param pAvailableWidth
   *
   * @return entsprechende Breite in Pixel
   */
  private static double calcLabelWidth(String pLabelId, float pAvailableWidth)
  {
    if (RTLController.isRTLViewMode() )
    {
      return DashboardUtil.getRtlLeftBoundary(pLabelId) - Math.ceil(pAvailableWidth);
    }
    // LTR example: a width of 200.7 gives 200 minus the boundary offset. In RTL the order of
    // subtraction is reversed and the width is rounded up.
    return Math.floor(pAvailableWidth) - DashboardUtil.getRtlLeftBoundary(pLabelId);
  }

  /**
   * Setzt den Title des übergebenen Labels auf den übergebenen String.
   * Funktioniert auch, wenn kein Bootstrap verfügbar ist
   * @param pLabelId Selektor des Labels
   * @param pTooltip Text des Tooltips
   * @param pIsShortened Soll der Tooltip überhaupt angezeigt werden?
   */
  public static native void setTooltip(String pLabelId, String pTooltip, boolean pIsShortened) /*-{
    var label = $doc.querySelector(pLabelId);
    if (label)
    {
      var title = pIsShortened ? pTooltip : "";
      if (!$wnd.DYM)
      {
        label.title = title;
        return;
      }

      var tooltip = $wnd.DYM.Tooltip.getInstance(label);
      if (!tooltip)
      {
        $wnd.DYM.Tooltip(label, 
                         { 
                           'container' : $doc.body, 
                           title : title, 
                           placement : "auto" 
                         } );
      }
      else
      {
        tooltip.setContent("title", title, "");
      }
      
      // Tooltips, für die kein Content vorhanden ist, abschalten, 
      // dann würde sonst ein leerer Tooltip angezeigt
      if (tooltip)
      {
        if (title)
        {
          tooltip.enable();
        }
        else
        {
          tooltip.disable();
        }
      }
    }
  }-*/;

  /**
   * Kürzt den Text des Labels nach einer Größenänderung auf eine Zeile 
   * und setzt den Tooltip entsprechend.
   * 
   * @param pText
   * @param pLabelId
   * @param pWidth
   */
  public static void onOneLineLabelResized(String pText, String pLabelId, int pWidth)
  {
    // With an empty ellipsis, the text is simply cut off; the tooltip shows the full text only
    // when something was cut.
    boolean increased = shortenLabelTextForOneLine(pText, pLabelId, pWidth, "");
    setTooltip(pLabelId, pText, increased);
  }

  /**
   * Kürzt den Text des Labels nach einer Größenänderung auf @p pLineCount Zeilen 
   * und setzt den Tooltip entsprechend.
   * 
   * @param pText
   * @param pLabelId
   * @param pLineCount
   * @param pWidth
   */
  public static void onLabelResized(String pText, String pLabelId, int pLineCount, int pWidth)
  {
    // Same as the one-line case, but the limit is pLineCount lines at the given width.
    boolean shortened = shortenLabelText(pText, pLabelId, pLineCount, pWidth, "");
    setTooltip(pLabelId, pText, shortened);
  }
}
