/*
 * Provides a settings dialog for a favorite's query text and lets the user run a hit-count test
 * against it. When the dialog is shown, it adds its widgets to the inherited search preferences
 * panel: a label, a text area filled with the favorite's decrypted action, a test button, a hidden
 * result row and a hidden loading indicator. Pressing the button encrypts the text back into the
 * favorite, saves through the parent dialog, and sends the favorite to the DMS service's
 * getTotalHitCount. The answer shows an ok or cancel icon with the hit count or the error message,
 * and reports true or false to settingChangedHandler. The widget fields stay null until show has
 * run.
 */
package com.sytavia.cube.client.ui.dashboard.element.hitlist;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.AbsolutePanel;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Panel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.TextArea;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.AsyncCallbackReceiver;
import com.sytavia.cube.client.common.CallbackFactory;
import com.sytavia.cube.client.common.ClientFavorite;
import com.sytavia.cube.client.common.ClientFavoriteHelper;
import com.sytavia.cube.client.dashboard.DashboardUtil;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.ui.HtmlUtil;
import com.sytavia.cube.client.ui.dashboard.DashboardTabContext;
import com.sytavia.cube.client.ui.dialog.SearchFilterPreferencesDialog;
import com.sytavia.cubeHelper.client.images.AbstractCubeAwesomeIconPrototype;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.images.svg.SvgIcons;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.function.Consumer;

/**
 * A dialog displaying favorite-specific CQL text area, and handing actual DMS
 * CQL query execution logic
 *
 */
public class CqlSearchPreferencesDialog extends SearchFilterPreferencesDialog implements AsyncCallbackReceiver {

	/**
	 * Width of the table cell that holds the test button; EM_ONE below is the width of the result
	 * icon cell.
	 */
	public static final String EM_FOUR = "4em";
	public static final String CSS_CLASS_EXECUTE_CQL_HITLIST = "executeCqlHitlist";
	public static final String CSS_CLASS_CQL_TEXT_AREA = "cqlTextArea";
	public static final String CSS_CLASS_CQL_RESULT_TEXT_FIELD = "cqlResultTextField";
	public static final String CSS_CLASS_CQL_LOADING_INDICATOR = "cqlLoadingIndicator";
	public static final String EM_ONE = "1em";

	/**
	 * Receives true on every key up in the query area and after a successful test, and false after
	 * a failed test.
	 */
	private final Consumer<Boolean> settingChangedHandler;

	/**
	 * The four widget fields are created by initUI, so any method that touches them needs show to
	 * have run first.
	 */
	private Widget loadingIndicator;
	private TextArea resultTextField;
	private SimplePanel resultImagePanel;
	private TextArea cqlCommandTextArea;

	private final DashboardTabContext context;

	/**
	 * Set only by cleanup and returned by isDestroyed, which this dialog exposes as the
	 * AsyncCallbackReceiver handed to CallbackFactory.
	 */
	private boolean isDestroyed = false;

	/**
	 * @param clientFavorite The favorite whose CQL query text to enter and test
	 * @param context
	 * @param settingChangedHandler Callback called if the status of the setting change
	 */
	public CqlSearchPreferencesDialog(ClientFavorite clientFavorite, DashboardTabContext context, Consumer<Boolean> settingChangedHandler) {
		// Stores the context and handler only; no widgets are built here.
		super(clientFavorite);
		this.context = context;
		this.settingChangedHandler = settingChangedHandler;
	}

	@Override
	public void show() {
		// initUI runs after super.show(), so its panel is added to the preferences panel of a
		// dialog that is already shown.
		super.show();
		initUI();
	}

	/**
	 * The indicator starts hidden; showLoadingIndicator shows it while a test runs and
	 * showResultField hides it again.
	 */
	private void createLoadingIndicator(Panel container) {
		loadingIndicator = MainEntryPoint.get().getImages().loadingIndicatorSmaller().createImage();
		loadingIndicator.addStyleName(CSS_CLASS_CQL_LOADING_INDICATOR);
		loadingIndicator.setVisible(false);
		container.add(loadingIndicator);
	}

	private void initUI() {
		AbsolutePanel contentPanel = new AbsolutePanel();
		contentPanel.setStyleName("cubeDialog-setting");

		contentPanel.add(new Label(Intl.getIntl().TXT_FAV_CQL()));

		// Adds the query row, then the result row, then the indicator, so they stack in that order
		// under the label.
		createCqlArea(contentPanel);
		createResultTextField(contentPanel);
		createLoadingIndicator(contentPanel);

		getSearchPreferencesPanel().add(contentPanel);
	}

	/**
	 * Builds one row with the query text area and a test button whose click runs executeCql.
	 */
	private void createCqlArea(Panel container) {
		HorizontalPanel cqlCommandTextAreaPanel = new HorizontalPanel();
		cqlCommandTextAreaPanel.setWidth("100%");

		createTextArea(cqlCommandTextAreaPanel);
		Button executeCqlButton = new Button();
		DashboardUtil.setGuiResourceId(executeCqlButton, GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_ELEMENTSETTINGS_HITLIST_CQL_EXECUTION());
		executeCqlButton.setText(Intl.getIntl().TXT_FAV_CQL_TEST());
		executeCqlButton.addStyleName(CSS_CLASS_EXECUTE_CQL_HITLIST);
		executeCqlButton.addClickHandler(e -> executeCql());

		cqlCommandTextAreaPanel.add(executeCqlButton);
		// The button's cell is fixed at 4em, so the text area takes the rest of the 100% row
		// width.
		cqlCommandTextAreaPanel.setCellWidth(executeCqlButton, EM_FOUR);
		container.add(cqlCommandTextAreaPanel);
	}

	private void createTextArea(HorizontalPanel cqlCommandTextAreaPanel) {
		cqlCommandTextArea = new TextArea();
		DashboardUtil.setGuiResourceId(cqlCommandTextArea, GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_ELEMENTSETTINGS_HITLIST_CQL());
		cqlCommandTextArea.addStyleName(CSS_CLASS_CQL_TEXT_AREA);
		HtmlUtil.deactivateSpellcheck(cqlCommandTextArea);
		// Decrypts the stored action with the sub-session name; applyAction encrypts with the same
		// name, so the two must stay paired.
		cqlCommandTextArea.setText(ClientFavoriteHelper.decryptFavoriteAction(context.getSubSessionName(), getClientFavorite()));
		// Any edit reports true at once, so the state from an earlier failed test is cleared as
		// soon as the user types.
		cqlCommandTextArea.addKeyUpHandler(event -> propagateCqlTestResult(true));

		cqlCommandTextAreaPanel.add(cqlCommandTextArea);
	}

	/**
	 * The result row is a 1em icon cell next to a read-only text area; both are hidden until the
	 * first test answer arrives.
	 */
	private void createResultTextField(Panel container) {
		resultTextField = new TextArea();
		resultTextField.addStyleName(CSS_CLASS_CQL_RESULT_TEXT_FIELD);
		resultTextField.setReadOnly(true);
		HtmlUtil.deactivateSpellcheck(resultTextField);

		resultImagePanel = new SimplePanel();

		HorizontalPanel resultRow = new HorizontalPanel();
		resultRow.setWidth("100%");
		resultRow.add(resultImagePanel);
		resultRow.add(resultTextField);
		resultRow.setCellWidth(resultImagePanel, EM_ONE);

		setResultFieldVisible(false);

		container.add(resultRow);
	}

	private void executeCql() {
		// The indicator is shown and the old result hidden before the request, so a stale result
		// is not visible while waiting.
		showLoadingIndicator();
		// The edited text has to be in the favorite before the request, because getTotalHitCount
		// is given the favorite object and not the text.
		applyAction();

		// Calls the parent save directly, because this class's save would run applyAction a second
		// time.
		super.save();

		Settings.getDMSService().getTotalHitCount(getClientFavorite(), context.getSubSessionName(), context.getTabSessionName(), createCqlCallback());
	}

	private void applyAction() {
		getClientFavorite().setAction(ClientFavoriteHelper.encryptFavoriteAction(context.getSubSessionName(), cqlCommandTextArea.getValue()));
	}

	private AsyncCallback<Long> createCqlCallback() {
		// Routes success to onCqlTestSuccessful and failure to onCqlTestFailed, and passes this
		// dialog as the receiver whose isDestroyed state the factory is given.
		return CallbackFactory.instance().create(this::onCqlTestSuccessful, this::onCqlTestFailed, false, this);
	}

	private void onCqlTestFailed(Throwable e) {
		// On failure, shows the cancel icon with the exception's localized message and reports
		// false.
		setResultHideIndicator(new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getSymbolCancel()).createImage(), e.getLocalizedMessage());
		propagateCqlTestResult(false);
	}

	private void propagateCqlTestResult(boolean result) {
		settingChangedHandler.accept(result);
	}

	private void onCqlTestSuccessful(Long result) {
		// On success, shows the ok icon, and the count is passed as the argument of the
		// TXT_FAV_CQL_HITS_FOUND text; a count of 42 is formatted into that text as 42.
		setResultHideIndicator(new AbstractCubeAwesomeIconPrototype(SvgIcons.get().getSymbolOk()).createImage(),
				MessageFormat.format(Intl.getIntl().TXT_FAV_CQL_HITS_FOUND(), result));
		propagateCqlTestResult(true);
	}

	@Override
	public boolean save() {
		// Writes the edited text into the favorite before the parent saves, so edits are kept even
		// when no test was run.
		applyAction();

		return super.save();
	}

	/**
	 * Reveals the result row, hides the indicator, and then puts the icon and the text into it.
	 */
	private void setResultHideIndicator(Image image, String text) {
		showResultField();
		resultImagePanel.setWidget(image);
		resultTextField.setValue(text);
	}

	private void showLoadingIndicator() {
		setResultFieldVisible(false);
		loadingIndicator.setVisible(true);
	}

	private void showResultField() {
		setResultFieldVisible(true);
		loadingIndicator.setVisible(false);
	}

	private void setResultFieldVisible(boolean visible) {
		resultImagePanel.setVisible(visible);
		resultTextField.setVisible(visible);
	}

	@Override
	public boolean isDestroyed() {
		return isDestroyed;
	}

	@Override
	public void cleanup() {
		// Marks the dialog destroyed before the parent cleanup runs.
		isDestroyed = true;
		super.cleanup();
	}
}
