package com.sytavia.cube.client.dms.dialogs.checkout;

import com.google.gwt.dom.client.Element;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Frame;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cube.client.JsMethodsHelper;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.CubeURL;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.common.GridMapping;
import com.sytavia.cube.client.dms.PreCheckOutActionResult;
import com.sytavia.cube.client.dms.checkout.DocumentCheckoutStateHandler;
import com.sytavia.cube.client.dms.documenttemplates.DocumentTemplatesHelper;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonActionHandler;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.CubeSmartGridState;
import com.sytavia.cube.client.smartcube.webcubeactions.SmartCubeCheckoutAction;
import com.sytavia.cube.client.ui.table.SmartGrid;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.rtl.RTLController;
import com.sytavia.cubeHelper.client.scripting.ScriptingActionView;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.HashMap;
import java.util.Map;

/**
 * CheckOutDialog use to apply checkout to a document.
 * 
 */
public class CheckOutDialog extends CubeDialogBox {

    /**
     * this value is the default number of row to show on the dialog
     */
    private final static int DEFAULT_NUMBER_ROW_TO_SHOW = 5;

    /**
     * The Prefix "row_" use to get a row with the getElementInGridRows() method of a
     * SmartGrid([row_1] [row_2] etc)
     */
    private final static String ROW = "row_";

    /**
     * Default representation element style
     */
    private static final String DEFAULT_REPRESENTATION_STYLE = "boldzone";

    /**
     * Width bounds in pixels applied by initialResizingWidgetSize after 6 px of padding have been
     * added.
     */
    private static final int MINIMAL_WIDTH = 340;

    private static final int MAXIMAL_WIDTH = 800;
    /**
     * The result component of the checkout.
     */
    private ResultComponent resultComponent = null;

    /**
     * The number of representations
     */
    private int numberOfRepresentations = 0;

    private String docId = "";
    
    private int mutability;

    /**
     * Document's name to use when we create a new caption for the dialog
     */
    private String displayName = "";

    /**
     * Set of the corresponding representationss of the selected checked out
     * object
     */
    private CrossVector<String> representations = new CrossVector<String>();

    /**
     * The result of the pre-operation which Gives some information for checkout
     * process
     */
    private PreCheckOutActionResult preCheckOutActionResult;

    /**
     * Frame of the dialog, released on close
     */
    final Frame frame = new Frame();

    private String command4applet;

    VerticalPanel vPanel = new VerticalPanel();

    /**
     * Label for ‘select representation’ Text on the dialog
     */
    Label selectRepresentationsLabel = new Label(Intl.getIntl().TXT_SELECT_REPRESENTATION());

    /**
     * The SmartGrid use to show representations to checkout
     */
    SmartGrid smartGrid = null;
    
    private String uuid;
    
    private String tabSession;
    
    private boolean openFile;

    public CheckOutDialog() {
        // Assemble the dialog
        setCaption(Intl.getIntl().TXT_CHECKOUT());
        getWorkPanel().add(vPanel);
    }

    @Override
    public void onClose() {
        // release frame
        frame.setUrl("about:blank");
        frame.removeFromParent();

        vPanel.clear();

        super.onClose();
        hide();
    }

    @Override
    public void onCancel() {
        hide();
        super.onCancel();
    }

    @Override
    public void onOK() {
    	// preCheckOutActionResult must be set before OK, or this line throws.
    	ScriptingActionView scriptingActionView = preCheckOutActionResult.getScriptingActionView();
        final String currentTabSession = tabSession;
        final String subSessionName = MainEntryPoint.get().getCache().getSubSessionName(currentTabSession);

        // read the selection before the dialog is hidden
        CrossVector<String> selectedRepsression = smartGrid.getSelectedValues();
        // Hiding comes after the selection is read, so the value picked in the grid is not lost.
        hide();
        String selectedRep = null;
        // the click on OK is executed only if there a selected single representation
        if (selectedRepsression != null) {
        	if (!selectedRepsression.isEmpty()) {
        		selectedRep = selectedRepsression.elementAt(0);
        	}
        }
        // Nothing happens without a non-empty selection, so pressing OK with nothing selected only
        // closes the dialog.
        if (selectedRep != null && !selectedRep.isEmpty()) {
        	// Order of precedence: a script URL, then the applet, then SmartCube, and otherwise
        	// the plain server checkout.
        	if ((scriptingActionView != null) && (scriptingActionView.getURL() != null) && !scriptingActionView.getURL().isEmpty()) {
            	CustomRibbonActionHandler.handleCustomUrl(scriptingActionView);
                MainEntryPoint.hidePleaseWait();
        	} else if (MainEntryPoint.get().getCache().getUserPreferences(subSessionName).isCheckOutAppletEnabled()) {

	            // The selected representation must be numeric here; a non-numeric value makes
	            // parseInt throw.
	            checkOutWithApplet(docId, uuid, preCheckOutActionResult.getFileName(), tabSession, Integer.parseInt(selectedRep), command4applet);
	        } else if (MainEntryPoint.get().getCache().getUserPreferences(subSessionName).isCheckoutSmartCubeEnabled()) {
                checkoutWithSmartCube(tabSession, docId, selectedRep, subSessionName, openFile);
            } else {
                // This branch passes the sub session computed above for the tab session.
                checkoutWithOutApplet(tabSession, docId, selectedRep, preCheckOutActionResult,
                        subSessionName);
	        }
        }
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Do operation only if the number of representations to checkout is > 1
        if (preCheckOutActionResult.getNumberOfRepresentations() > 1)
            checkOutDocumentWithMultipleRepresentations();
            // If number of representations = 0, a message is displayed to the
            // user, and
            // checkout operation of the document is not possible
            // In this case the user can only cancel and close the dialog
        else if (preCheckOutActionResult.getNumberOfRepresentations() < 1)
            showCheckOutNotPossibleMessage();

    }

    @Override
    public void show() {
        super.show();
        setOkButtonText(Intl.getIntl().TXT_CHECKOUT2());
        // The grid exists only when there are several representations; it is added here, after the
        // base class has shown the dialog.
        if (smartGrid != null) {
            smartGrid.addStyleName("tableCenter");
            // Add the smartGrid to the dialog
            vPanel.add(smartGrid);
        }
    }

    /**
     * Sizes the grid to its content: height is the top of element 1 plus up to five row heights,
     * width is padded and kept between 340 and 800.
     */
    private void initialResizingWidgetSize(final CubeSmartGridState cubeSmartGridState) {
        int newWidth = 1;
        int newHeight = 1;
        Element element = smartGrid.getElement(1);
        if (element != null) {
            // set the width
            newWidth = element.getOffsetWidth();

            // set the height depending on the row count
            // get the element's top position and use that for the Y position:
            newHeight = element.getOffsetTop();

            // get the row count
            int rowcount = cubeSmartGridState.getNumberOfRows();
            // we can show max. 5 rows
            int max = Math.min(5, rowcount);
            // With 3 rows, top 40 and row height 22, the height is 40 + 3*22 = 106; 12 rows still
            // count only as 5.
            newHeight += max * element.getScrollHeight();
        }

        // add 6 px to the width in any case
        newWidth += 6;

        // Limit the width to min 340 and max 800 px
        if (newWidth < MINIMAL_WIDTH) {
            newWidth = MINIMAL_WIDTH;
        } else if (newWidth > MAXIMAL_WIDTH) {
            newWidth = MAXIMAL_WIDTH;
        }
        
        smartGrid.setPixelSize(newWidth, newHeight);
        smartGrid.resizeGrid();
    }

    /**
     * Perform the checkout operation on the server and, unless the document is
     * index only, download the checked out document through a hidden frame.
     * 
     * @param tabSession
     * @param docId
     *        - the docId of the document to checkout
     * @param selectedRepresentation 
     * @param preCheckOutActionResult 
     * @param subSessionName
     */

    public static void checkoutWithOutApplet(final String tabSession, final String docId,
                                             final String selectedRepresentation, final PreCheckOutActionResult preCheckOutActionResult, String subSessionName) {
        MainEntryPoint.showPleaseWait(0);
        AsyncCallback<String> callback = new AsyncCallback<String>() {
            @Override
            public void onSuccess(String checkoutState) {
                MainEntryPoint.hidePleaseWait();
                // Download the document through a hidden frame
                if (!preCheckOutActionResult.isIndexOnly()) {
                    downloadCheckedOutDocument(docId, selectedRepresentation, tabSession);
                }
                DocumentCheckoutStateHandler.updateCheckoutStateForAllDocumentsAndGrids(tabSession, checkoutState);
            }

            @Override
            public void onFailure(Throwable t) {
                MainEntryPoint.hidePleaseWait();
                // Handle the error
                MainEntryPoint.showException(t);
            }
        };

        // The callback receives the new checkout state, which is sent to all open documents and
        // grids.
        Settings.getDMSService().checkout(docId, selectedRepresentation, subSessionName, tabSession, callback);
    }
    
    public static void checkoutWithSmartCube(final String tabSession, final String docId, final String selectedRepresentation,
    		String subSessionName, final boolean openFile) {

        SmartCubeCheckoutAction.checkout(tabSession, docId, selectedRepresentation, subSessionName, openFile);
    }

    /**
     * Download the checked out document through a hidden frame
     * 
     * @param docId
     * @param selectedRepresentation
     * @param tabSession
     */
    private static void downloadCheckedOutDocument(final String docId, final String selectedRepresentation, final String tabSession) {
        JsMethodsHelper.openUrlInHiddenFrame(createCheckoutURL(docId, selectedRepresentation, tabSession, "downloadcheckedoutdoc", false));
    }
    
    public static String createCheckoutURL(final String docId, final String selectedRepresentation, 
    		final String tabSession, final String mode, boolean webCube) {
        // Every URL parameter is added here with no encoding, and each one starts with "&" because
        // mode comes first.
        String subSessionNameParam = "&subsession=" + MainEntryPoint.get().getCache().getSubSessionName(tabSession);
        subSessionNameParam += "&docid=" + docId;
        subSessionNameParam += "&tabsession=" + tabSession;
        subSessionNameParam += "&repno=" + selectedRepresentation;

        String url;
        if (webCube) {
        	// The web variant builds an absolute URL from the current protocol, host and context
        	// path; otherwise the templates prefix is used.
        	String prefix = CubeURL.getProtocol() + "//" + CubeURL.getHost() + MainEntryPoint.get().getContextPath();
            // The slash is needed so that "common/..." follows the context path; without it "/app"
            // would become "/appcommon".
            if (!prefix.endsWith("/")) { // contextPath may not end with "/"
                prefix += "/";
            }
            url = prefix + "common/documenthandler?mode=" + mode
                    + subSessionNameParam;
        } else {
            url = DocumentTemplatesHelper.getUrlPrefix() + "common/documenthandler?mode=" + mode
                    + subSessionNameParam;
        }
        
        return url;
    }
    
    public static void checkOutWithApplet(String docId, String uuid, String checkOutPath, String tabSession, int repNo, String command4Applet) {
        MainEntryPoint.get().getDocumentHandlerApplet().checkOutDocument(docId, uuid, checkOutPath, repNo, 0, tabSession, command4Applet);
    }

    /**
     * Prepare the dialog for a document with several representations: set the
     * caption, add the label and create the SmartGrid listing the
     * representations to select from.
     */
    private void checkOutDocumentWithMultipleRepresentations() {
        if (displayName != null)
            setCaption(Intl.getIntl().TXT_CHECKOUT() + " " + displayName);
        else
            setCaption(Intl.getIntl().TXT_CHECKOUT());

        // Add label "Select content to check out" to the dialog
        if (preCheckOutActionResult.isDroppedByScript()) {
            selectRepresentationsLabel.setText(Intl.getIntl().TXT_REPS_SKIPPED_SCRIPT());
            vPanel.add(selectRepresentationsLabel);
            selectRepresentationsLabel.addStyleName("bottomDistance");
        } else {
            // Add label "Select content to check out" to the dialog
            selectRepresentationsLabel.setHorizontalAlignment(RTLController.chooseHorizontalAlign(HasHorizontalAlignment.ALIGN_LEFT));
            vPanel.add(selectRepresentationsLabel);
            selectRepresentationsLabel.addStyleName("bottomDistance");
        }

        Map<String, String> map = new HashMap<>();
        map.put("docid", getDocId());
        map.put("tabsessiondoc", tabSession);
        
        // Create the smartGrid listing the representations of the document,
        // it is added to the vertical panel of the dialog in show()
        smartGrid = new SmartGrid(getDialogId(), GridMapping.REPRESENTATION_LIST, map, 0, 1, 1, null) {
            @Override
            public void rowDblClick(Element target, Event event) {
                CheckOutDialog.this.onOK();
            }
        };

		smartGrid.setPostLoadUpdater(this::onSmartGridLoaded);

        // Set Center Alignment
        smartGrid.setGridAlignCenter();
    }

    protected void onSmartGridLoaded(CubeSmartGridState cubeSmartGridState) {
        // style the table body
        smartGrid.getHitlistTableElement().addClassName("hitlistbodyTop");

        // add Style to bold represention
        String boldZone = ROW + (preCheckOutActionResult.getDefaultRepresentationNumber() + 1);
        Element boldZoneElement = smartGrid.getElementInGridRows(boldZone);
        if (boldZoneElement != null) {
            String className = boldZoneElement.getClassName();
            // The bold class is put in front of the classes already on the row, and those are
            // kept.
            boldZoneElement.setClassName(DEFAULT_REPRESENTATION_STYLE + " " + className);
        }
        // Resize widget according to the number of rows
        initialResizingWidgetSize(cubeSmartGridState);
    }

    /**
     * Clear the panel, hide the Ok buttons and display a message to show that
     * the checkOut can not be performed
     */
    private void showCheckOutNotPossibleMessage() {
        // Clear all
        vPanel.clear();

        // Hide ok
        getOkButton().setVisible(false);

        // Show a label to the user explaining that on he can cancel
        Label checkOutNotPossible = new Label(Intl.getIntl().TXT_CHECKOUT_NOT_POSSIBLE());
        vPanel.add(checkOutNotPossible);

        // center dialog
        center();
    }

    /**
     * 
     * @return the list representations
     */
    CrossVector<String> getRepresentations() {
        return representations;
    }

    /**
     * 
     * @return the frame
     */
    public Frame getFrame() {
        return frame;
    }

    /**
     * 
     * @return the mutability
     */
    public int getMutability() {
        return mutability;
    }

    /**
     * 
     * Set the mutability
     */
    public void setMutability(int mutability) {
        this.mutability = mutability;
    }

    /**
     * Update the representation list
     * 
     * @param representations
     */
    public void setRepresentations(CrossVector<String> representations) {
        this.representations = representations;
    }

    /**
     * 
     * @return the number of representation
     */
    public int getNumberOfRepresentations() {
        return numberOfRepresentations;
    }

    /**
     * Set the number of representations
     * 
     * @param numberOfRepresentations
     */
    public void setNumberOfRepresentations(int numberOfRepresentations) {
        this.numberOfRepresentations = numberOfRepresentations;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    /**
     * @return the resultComponent
     */
    public ResultComponent getResultComponent() {
        return resultComponent;
    }

    /**
     * @param resultComponent
     *        the resultComponent to set
     */
    public void setResultComponent(ResultComponent resultComponent) {
        this.resultComponent = resultComponent;
    }

    /**
     * @param preCheckOutActionResult
     *        the preCheckOutActionResult to set
     */
    public void setPreCheckOutActionResult(PreCheckOutActionResult preCheckOutActionResult) {
        this.preCheckOutActionResult = preCheckOutActionResult;
    }

    /**
     * @return the displayName
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * @param displayName
     *        the displayName to set
     */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
    
    public void setCommandForApplet(String command4applet) {
        this.command4applet = command4applet;
    }

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setTabSession(String tabSession) {
		this.tabSession = tabSession;
	}

	public boolean isOpenFile() {
		return openFile;
	}

	public void setOpenFile(boolean openFile) {
		this.openFile = openFile;
	}
    
    

}
