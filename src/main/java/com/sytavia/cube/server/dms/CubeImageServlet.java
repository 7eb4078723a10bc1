/*
 * Streams the image bytes of one control on a session's mask back to the browser. The request
 * names the sub-session, the tab whose mask holds the control, and the control's HTML id. A
 * PictureBox or a Button supplies both the bytes and their MIME type, and both are needed before
 * anything is written. Any failed step only logs an error, and the response gets no body.
 */
package com.sytavia.cube.server.dms;

import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.api.components.Component;
import com.sytavia.evITAWeb.api.controls.IControl;
import com.sytavia.evITAWeb.components.common.base.mask.Mask;
import com.sytavia.evITAWeb.htmlControls.Button;
import com.sytavia.evITAWeb.htmlControls.PictureBox;

import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 * Servlet für das Anzeigen von PictureBoxen
 */
public class CubeImageServlet extends HttpServlet {

  /**
   * Die SerialVersionUID
   */
  private static final long serialVersionUID = -8133836064203693409L;
  /**
   * Der zugehörige Logger
   */
  private Logger log = Logger.getLogger(getClass());
 
  /**
   * HTTPGet Request
   */
  @Override
  protected void doGet(HttpServletRequest _req, HttpServletResponse _res) throws IOException {
    final String subSession = _req.getParameter("subsession");
    final String tabLetter = _req.getParameter("tabsession");
    final WebSession session = WebSession.getWebSession(_req, subSession);
    final String imgId = _req.getParameter("img_id");
    final Component component = session.getMaskById(tabLetter);
    // A component that is not a Mask cannot be searched for fields, so it goes straight to the
    // final error log.
    if (component != null && component instanceof Mask) {
      IControl control = ((Mask) component).getFieldByHtmlId(imgId);
      byte[] imageData = null;
      String imageMimeType = null;
      if (control instanceof PictureBox) {
        // Bild in PictureBox
        final PictureBox lPictureBox = (PictureBox) control;
        imageData = lPictureBox.getAsWebImage();
        imageMimeType = lPictureBox.getMimeType();
      } else if (control instanceof Button) {
        //Bild in Button
        final Button lButton = (Button) control;
        imageData = lButton.getImageData();
        imageMimeType = lButton.getImageMimeType();
      }
      // Missing image data logs here and again below, because this branch does not return.
      if (imageData == null) {
        log.error("Couldn't getAsWebImage() " + imgId);
      } else if (imageData != null && imageMimeType != null) {
        _res.setContentType(imageMimeType);
        _res.getOutputStream().write(imageData);
        // Returning skips the "Couldn't find picture" log that every failed path ends with.
        return;
      }
    }
    log.error("Couldn't find picture " + imgId);
  }
}
