package com.sytavia.cube.client.workflow.dialogs;

import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.SimplePanel;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.ui.table.SmartGrid;
import com.sytavia.cube.client.workflow.WFDialogManager;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.HashMap;
import java.util.Map;

/**
 * Show a dialog which contains records with workbaskets also getting
 * possible workbaskets. The dialog grid can be given with different options. 
 * 
 */
public class SelectReceiversDialog extends CubeDialogBox  {
    
    /**
     * showtype
     */
	public static final String  PARAM_SHOWTYPE = "showtype";
	/**
	 * showorga
	 */
	public static final String  PARAM_SHOWORGA = "showorga";
	/**
	 * selectone
	 */
	public static final String PARAM_SELECTONE = "selectone";
	/**
	 * shownoaccess
	 */
	public static final String PARAM_SHOWNOACCESS = "shownoaccess";
	

	// smart grid
	protected SmartGrid grid = null;

	// list of possible workbaskets
	private Receivers possibleRcvrs = null;

	// options
	private boolean showOrganization = false; 
	private boolean showWBDescription = false; 
	private boolean singleSelect = false;
	private boolean showNoAccessWBs = true;
	
	private String scrollPanelWidth = "300px";
	private String scrollPanelHeight = "250px";
	
	private SimplePanel sp = new SimplePanel();
	
	/**
	 * The ticket id combines a fixed prefix with the creation time; it links the receivers sent to
	 * the server with the grid that loads them.
	 */
	private String ticketId = "poss_rcvrs_" + System.currentTimeMillis();
	
	/**
	 * Show a dialog which contains records with workbaskets also getting
	 * possible workbaskets. The dialog grid can be given with different options.  
	 * 
	 * @param possibleRcvrs
	 */
	public SelectReceiversDialog(Receivers possibleRcvrs) {
		setCaption(Intl.getIntl().TXT_SELECT_RCVR_TITLE());
		this.possibleRcvrs = possibleRcvrs;
		
		// Fixed 300x250 px frame; with overflow hidden, whatever does not fit inside the frame is
		// clipped.
		sp.setSize(this. scrollPanelWidth, scrollPanelHeight );
		sp.getElement().getStyle().setPosition(Style.Position.RELATIVE);
		sp.getElement().getStyle().setOverflow(Style.Overflow.HIDDEN);
		this.getWorkPanel().add(sp);
	}

	/**
	 * Set this one if WB without access should be shown, too
	 * @param mode
	 */
	public void setShowNotAccessibleWorkbaskets(boolean mode) {
		this.showNoAccessWBs = mode;
	}

	/**
	 * Initialize the dialog: 
	 * get the possible workbaskets from server and show them in a smart grid
	 */
	private void initDialog() {

		MainEntryPoint.showPleaseWait(0);

		// prepare config
		Map<String, String> config = new HashMap<String, String>();
		// A non-empty "xxx" means the option is on and an empty string means it is off.
		config.put(SelectReceiversDialog.PARAM_SELECTONE, singleSelect ? "xxx" : "");
		config.put(SelectReceiversDialog.PARAM_SHOWORGA, showOrganization ? "xxx" : "");
		config.put(SelectReceiversDialog.PARAM_SHOWTYPE, showWBDescription ? "xxx" : "");
		config.put(SelectReceiversDialog.PARAM_SHOWNOACCESS, showNoAccessWBs ? "xxx" : "");
		// setup smart grid
		grid = new SmartGrid(ticketId, 30, config, 0, 1, 1, null) {
			protected void onDblClick(Event event, int item) {
				// a row was double-clicked -> take its workbasket
				// pass the list to the caller
				CrossVector<String> ids = new CrossVector<String>();
				// A double-click on a row with no element passes an empty list to postSelect and
				// still closes the dialog.
				Element el = getElement(item);
				if (el != null) {
					ids.add(getValue(el, item));
				}
				SelectReceiversDialog.this.postSelect(ids);
				SelectReceiversDialog.this.hide();
			}
			protected void onEnter() {
				// same as click onOK
				SelectReceiversDialog.this.onOK();
			}
		};
		
		sp.setWidget(grid);
		
	}

	public boolean isShowOrganization() {
		return showOrganization;
	}

	public boolean isShowWBDescription() {
		return showWBDescription;
	}

	public boolean isSingleSelectOnly() {
		return singleSelect;
	}

	@Override
	public void onOK() {
		// only add selected workbaskets and close the dialog
		CrossVector<String> selected = grid == null ? null : grid.getSelectedValues();
		// An empty selection shows an error and keeps the dialog open.
		if (selected == null || selected.isEmpty()) {
			// nothing is selected to show a message
			ExceptionDialog.showError(null, Intl.getIntl().ERR_NO_RCVRS());
		} else {
			// pass the selected values to the caller
			postSelect(selected);
			super.onOK();
		}
	}
	/**
	 * This hook does nothing here; subclasses override it.
	 */
	public void postInit(Receivers possibleRcvrs) {
		
	}
	
	
	/**
	 * Callback for the chosen receiver ids; does nothing here, and subclasses override it.
	 */
	public void postSelect(CrossVector<String> receiverIds) {
		
	}
	
	public void setShowOrganization(boolean showOrganization) {
		this.showOrganization = showOrganization;
	}

	public void setShowWBDescription(boolean showWBDescription) {
		this.showWBDescription = showWBDescription;
	}

	public void setSingleSelectOnly(boolean singleSelectOnly) {
		this.singleSelect = singleSelectOnly;
	}

	@Override
	public void show() {
		
		// When there are receivers, the grid is created only after the server accepts them, so the
		// dialog shows before the grid exists; a null or empty set builds the grid right away.
		if (possibleRcvrs != null && possibleRcvrs.isEmpty() == false) {
			String subSessionName = MainEntryPoint.get().getCache().getSubSessionName();
			WFDialogManager.getWorkflowService().setPossibleReceivers(subSessionName, ticketId, possibleRcvrs, new CubeAsyncCallback<Void>() {
				@Override
				public void onSuccess(Void result) {
					initDialog();
				}
			});
		}
		else {
			initDialog();
		}
		super.show();
		
	}

}
