/*
 * Shows an error message for a portlet, together with whichever of session handling type, window
 * id and initialization results are set in its initialization parameters. When the parameters
 * carry an exception, a toggle button reveals a titled, scrollable panel. Its text area lists the
 * message, main cause, first stack frame details and the full trace, one frame per line. Typing
 * and changes in that area are undone, so the text stays as built, and init hides the cancel
 * button.
 */
package com.sytavia.cube.client.portal.dialogs;

import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.KeyDownEvent;
import com.google.gwt.event.dom.client.KeyDownHandler;
import com.google.gwt.event.dom.client.KeyPressEvent;
import com.google.gwt.event.dom.client.KeyPressHandler;
import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.event.dom.client.KeyUpHandler;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.Grid;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.PushButton;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.TextArea;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cube.client.portal.objects.PortletInitializationParameters;
import com.sytavia.cubeHelper.client.objects.ICubeStackTrace;
import com.sytavia.cubeHelper.client.objects.ICubeStackTraceElement;
import com.sytavia.cubeHelper.client.portlet.PortalDepth;
import com.sytavia.cubeHelper.client.ui.VerticalPanelRTLCompatible;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeHelper.client.ui.frames.TitledPanel;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class ErrorDetailsDialog
        extends CubeDialogBox {
    public ErrorDetailsDialog(PortletInitializationParameters initParameters, String message) {
        setWidth("340px");
        getElement().getStyle().setZIndex(PortalDepth.LOGIN_DIALOG.getDepth());
        setCaption(Intl.getIntl().TXT_ERROR_DETAILS());

        // vp is declared at the end of the class, but its initializer runs before this constructor
        // body, so it already holds a panel here.
        vp.setSpacing(5);
        vp.setWidth("330px");
        Label lbl;
        vp.add(lbl = new Label(message));
        lbl.setStyleName("portletErrorMsg");

        // Each detail line is added only when its value is non-null.
        if (initParameters.getSessionHandlingType() != null) {
            vp.add(new Label(Intl.getIntl().TXT_PORTLET_ERR_SESSION_TYPE() + ": "
                                     + initParameters.getSessionHandlingType()));
        }
        if (initParameters.getWindowId() != null) {
            vp.add(new Label(Intl.getIntl().TXT_PORTLET_ERR_WINDOW_ID() + ": "
                                     + initParameters.getWindowId()));
        }
        if (initParameters.getInitializationResults() != null) {
            vp.add(new Label(Intl.getIntl().TXT_PORTLET_ERR_INIT_RESULTS() + ": "
                                     + initParameters.getInitializationResults()));
        }
        if (initParameters.getException() != null) {
            final PushButton stackTraceButton = new PushButton(
                    Intl.getIntl().TXT_PORTLET_ERR_STACK() + " >>>");
            HorizontalPanel toolBar = new HorizontalPanel();
            toolBar.add(stackTraceButton);
            vp.add(toolBar);

            // The details panel starts hidden; the button flips its visibility and swaps the arrow
            // suffix, showing >>> while closed and <<< while open.
            final TitledPanel errorDetails = new TitledPanel("");
            vp.add(errorDetails);
            stackTraceButton.addClickHandler(new ClickHandler() {
                public void onClick(ClickEvent event) {
                    boolean newVisible = !errorDetails.isVisible();
                    errorDetails.setVisible(newVisible);
                    stackTraceButton.setText(Intl.getIntl().TXT_PORTLET_ERR_STACK()
                                                     + ((newVisible) ? " <<<" : " >>>"));
                }
            });
            errorDetails.setVisible(false);
            ScrollPanel rpcExceptionPanel = new ScrollPanel();
            // The scroll panel's position style is cleared and its size fixed at 300 by 180
            // pixels, so long traces scroll inside it.
            rpcExceptionPanel.getElement().getStyle().clearPosition();
            rpcExceptionPanel.setSize("300px", "180px");
            ICubeStackTrace cubeST = initParameters.getException().getCubeStackTrace();
            errorDetails.setCaption(Intl.getIntl().TXT_ERROR_DETAILS());
            VerticalPanel exceptionContentPanel = new VerticalPanelRTLCompatible();
            exceptionContentPanel.setWidth("100%");
            rpcExceptionPanel.setWidget(exceptionContentPanel);
            errorDetails.setWidget(rpcExceptionPanel);
            exceptionContentPanel.setHorizontalAlignment(VerticalPanel.ALIGN_LEFT);

            int stackDepth = cubeST.getStackTraceCollection().size();
            StringBuilder detailsText = new StringBuilder();
            // With an empty stack trace collection no text area is built, and the details panel
            // stays empty.
            if (stackDepth > 0) {
                final ICubeStackTraceElement firstLine = cubeST
                        .getStackTraceCollection().get(0);
                detailsText.append("Message: " + initParameters.getException().getMessage() + "\n");
                detailsText.append("Reason: " + cubeST.getMainCause() + "\n");
                detailsText.append("Line number: " + firstLine.getLineNumber() + "\n");
                detailsText.append("Method name: " + firstLine.getMethodName() + "\n");
                detailsText.append("Class name: " + firstLine.getDeclaringClass() + "\n");
                detailsText.append("File name: " + firstLine.getFileName() + "\n");
                detailsText.append("\nStack trace:\n");

                // Frames are joined with newlines and no trailing one, e.g. two frames give "at
                // A\nat B".
                StringBuffer buf = new StringBuffer();
                for (int i = 0; i < stackDepth; i++) {
                    ICubeStackTraceElement ste = cubeST
                            .getStackTraceCollection().get(i);
                    if (i != 0) {
                        buf.append("\n");
                    }
                    buf.append("at " + ste.getCompleteMsg());
                }
                final Grid grid = new Grid(1, 1);

                final TextArea ta = new TextArea();
                // The 5000px width keeps long frame lines unwrapped, with scrolling supplied by
                // the surrounding ScrollPanel; height grows by 12pt per frame plus six rows, e.g.
                // 10 frames give (10+6)*12 = 192pt.
                ta.setWidth("5000px");
                ta.setHeight((stackDepth + 6) * 12 + "pt");

                // keep the text area effectively read-only
                ta.addChangeHandler(new ChangeHandler() {
                    public void onChange(ChangeEvent event) {
                        ta.setText(detailsText.toString());
                    }
                });
                // Cancelling key down, key up and key press events keeps keystrokes from altering
                // the text.
                ta.addKeyDownHandler(new KeyDownHandler() {

                    public void onKeyDown(KeyDownEvent event) {
                        ta.cancelKey();
                    }
                });
                ta.addKeyUpHandler(new KeyUpHandler() {

                    public void onKeyUp(KeyUpEvent event) {
                        ta.cancelKey();
                    }
                });
                ta.addKeyPressHandler(new KeyPressHandler() {

                    public void onKeyPress(KeyPressEvent event) {
                        ta.cancelKey();
                    }
                });
                ta.setStyleName("rpcexceptionbox");
                detailsText.append(buf.toString());
                ta.setText(detailsText.toString());
                grid.setWidget(0, 0, ta);

                exceptionContentPanel.add(grid);
            }
        }

        sinkEvents(Event.ONKEYUP);
        sinkEvents(Event.ONKEYDOWN);
        setOkButtonText(Intl.getIntl().BTN_SCHLIEBEN());
        getWorkPanel().add(vp);
    }

    /**
     * Hides the cancel button after the base initialization, so the dialog is closed through the
     * OK button labelled in the constructor.
     */
    public void init() {
        super.init();
        getCancelButton().setVisible(false);
    }

    public VerticalPanel vp = new VerticalPanel();

}
