/*
 * Builds the entry lists for the settings dropdowns. Each entry is a CubeOption holding a
 * localized label from Intl, the string value that gets stored, and a selected flag. Every method
 * takes the currently stored setting, builds a new list in a fixed order, and marks the entry
 * whose value matches. Several methods add entries only when the client cache returned by
 * MainEntryPoint.get().getCache() holds the matching data, such as search masks, filing
 * environments, workbaskets, HTML5 viewer availability or a custom CSV delimiter. The same applies
 * to the global OCX flag. The class keeps no state of its own, so the methods can be called in any
 * order.
 */
package com.sytavia.cube.client.main.settings;

import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.WebCubeGlobalOptions;
import com.sytavia.cube.client.cache.ClientCache;
import com.sytavia.cube.client.common.ClientUserPreferences;
import com.sytavia.cube.client.common.ClientUserPreferences.BrowserWindowSizeBehavoiur;
import com.sytavia.cube.client.navigationbar.search.SearchMaskObject;
import com.sytavia.cube.client.objects.FilingEnvironmentObject;
import com.sytavia.cube.client.workflow.objects.WorkBasketObject;
import com.sytavia.cubeHelper.client.transfer.ScreenPosition;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class CubeOptions.
 */
public class CubeOptions {

	/**
	 * Make date format options.
	 *
	 * @param selectedItem the selected item
	 * @return the list
	 */
	public List<CubeOption> makeDateFormatOptions(String selectedItem) {

		// A null selection falls back to the pattern "dd.MM.yyyy". The selection test below
		// ignores case, so a stored "DD.MM.YYYY" still marks the "dd.MM.yyyy" entry when that
		// pattern is among the supported formats.
		if (selectedItem == null)
			selectedItem = "dd.MM.yyyy";

		List<CubeOption> newoptions = new ArrayList<>();
		// The supported formats fix both the content and the order of the list. Any stored pattern
		// not in that list leaves every entry unmarked.
		List<String> supportedDateFormats = ClientUserPreferences.getSupportedDateFormats();
		for (int i = 0; i < supportedDateFormats.size(); i++) {
			String option = supportedDateFormats.get(i);

			CubeOption cubeOption = new CubeOption();

			// Each format pattern serves as both the stored value and the visible label, so users
			// see the raw pattern.
			cubeOption.setValue(option);
			cubeOption.setItem(option);
			cubeOption.setSelected(option.equalsIgnoreCase(selectedItem));
			newoptions.add(cubeOption);
		}
		return newoptions;
	}

	/**
	 * Make filing mask options.
	 *
	 * @param selectedValueMaskId the selected value mask id
	 * @return the list
	 */
	public List<CubeOption> makeFilingMaskOptions(String selectedValueMaskId) {

		List<CubeOption> newoptions = new ArrayList<>();
		// The environments come from the client cache. A null array skips the loop and returns an
		// empty list instead of failing.
		FilingEnvironmentObject[] environmantObjects = MainEntryPoint.get().getCache().getFilingEnvironments();

		if (environmantObjects != null) {
			for (FilingEnvironmentObject mask : environmantObjects) {

				// Only environments allowed for global usage become entries. A stored id that
				// belongs to any other environment therefore ends up with nothing selected.
				if (mask.isGlobalUsageAllowed()) {
					CubeOption cubeOption = new CubeOption();
					cubeOption.setValue(mask.getId());
					cubeOption.setItem(mask.getDisplayName());
					// selectedValueMaskId is dereferenced here, so callers must pass a non-null id
					// whenever at least one global environment is cached.
					cubeOption.setSelected(selectedValueMaskId.equals(mask.getId()));
					newoptions.add(cubeOption);
				}
			}
		}
		return newoptions;
	}

	/**
	 * Make query mask options.
	 *
	 * @param selectedValueMaskId the selected value mask id
	 * @return the list
	 */
	public List<CubeOption> makeQueryMaskOptions(String selectedValueMaskId) {
		List<CubeOption> newoptions = new ArrayList<>();

		// Search masks are read from the same cache. A null array yields an empty list, just as
		// for filing environments.
		SearchMaskObject[] searchMasks = MainEntryPoint.get().getCache().getSearchMasks();
		if (searchMasks != null) {
			for (SearchMaskObject mask : searchMasks) {
				CubeOption cubeOption = new CubeOption();
				String itemName = mask.getDisplayName();
				// Retention query classes keep their id as the value. Their label gets the
				// localized deleted-documents text appended after a space, so they can be told
				// apart from a normal mask with the same display name.
				if (mask.isRetentionQueryClass()) {
					itemName += " " + Intl.getIntl().TXT_DELETED_DOCUMENTS();
				}
				cubeOption.setValue(mask.getId());
				cubeOption.setItem(itemName);
				// As with filing masks, the id is dereferenced for every cached mask, so it must
				// be non-null when any mask exists.
				cubeOption.setSelected(selectedValueMaskId.equals(mask.getId()));
				newoptions.add(cubeOption);
			}
		}
		return newoptions;
	}

	/**
	 * Make start mask options.
	 *
	 * @param startMask the start mask
	 * @return the list
	 */
	public List<CubeOption> makeStartMaskOptions(String startMask) {
		// These four flags record which of the stored codes "0" to "3" was passed. Exactly one of
		// them becomes true.
		boolean searchMaskSelected = false;
		boolean fillingMaskSelected = false;
		boolean workbasketSelected = false;
		boolean nothingSelected = false;

		List<CubeOption> newoptions = new ArrayList<>();

		// Mögliche ausgabe ["0","1","2","3"]=> [None,searchmask,fillingMaske,workbasket]

		if ("1".equals(startMask)) {
			searchMaskSelected = true;
		} else if ("2".equals(startMask)) {
			fillingMaskSelected = true;
		} else if ("3".equals(startMask)) {
			workbasketSelected = true;
		} else {
			// A null code, or any code other than "1", "2" or "3", falls back to "no start
			// selection".
			nothingSelected = true;
		}

		ClientCache clientCache = MainEntryPoint.get().getCache();
		String item = Intl.getIntl().TXT_NO_START_SELECTION();
		String value = "0";
		// The "none" entry with value "0" is always added first, so the returned list is never
		// empty.
		CubeOption cubeOptionA = new CubeOption();
		cubeOptionA.setItem(item);
		cubeOptionA.setValue(value);
		cubeOptionA.setSelected(nothingSelected);
		newoptions.add(cubeOptionA);

		// Each further entry is offered only when the cache actually holds something to start
		// with. Example: startMask "2" with no cached filing environments leaves the filing entry
		// out, and then no entry in the list is marked.
		if (clientCache.getSearchMasks() != null && clientCache.getSearchMasks().length > 0) {
			item = Intl.getIntl().TXT_SEARCH_MASK();
			value = "1";
			CubeOption cubeOption = new CubeOption();
			cubeOption.setItem(item);
			cubeOption.setValue(value);
			cubeOption.setSelected(searchMaskSelected);
			newoptions.add(cubeOption);

		}
		if (clientCache.getFilingEnvironments() != null && clientCache.getFilingEnvironments().length > 0) {
			item = Intl.getIntl().TXT_FILING_MASK();
			value = "2";

			CubeOption cubeOption = new CubeOption();
			cubeOption.setItem(item);
			cubeOption.setValue(value);
			cubeOption.setSelected(fillingMaskSelected);
			newoptions.add(cubeOption);
		}
		// The workbasket entry, value "3", also requires a workflow connection besides a non-empty
		// workbasket collection.
		if (clientCache.isWorkflowConnection() && clientCache.getWorkbaskets() != null
				&& !clientCache.getWorkbaskets().isEmpty()) {
			item = Intl.getIntl().TXT_WORKBASKET();
			value = "3";

			CubeOption cubeOption = new CubeOption();
			cubeOption.setItem(item);
			cubeOption.setValue(value);
			cubeOption.setSelected(workbasketSelected);
			newoptions.add(cubeOption);
		}
		return newoptions;
	}

	/**
	 * Make workbasket options.
	 *
	 * @param selectedValueMaskId the selected value mask id
	 * @return the list
	 */
	public List<CubeOption> makeWorkbasketOptions(String selectedValueMaskId) {

		List<CubeOption> newoptions = new ArrayList<>();

		// The workbasket collection is iterated directly, without the null check the mask methods
		// use, so the cache must hold a collection when this is called.
		for (WorkBasketObject workbasket : MainEntryPoint.get().getCache().getWorkbaskets()) {
			CubeOption cubeOption = new CubeOption();
			cubeOption.setValue(workbasket.getId());
			cubeOption.setSelected(false);
			cubeOption.setItem(workbasket.getDisplayName());
			// This assignment decides the final selected state. A null id marks no entry instead
			// of failing.
			cubeOption.setSelected(selectedValueMaskId != null && selectedValueMaskId.equals(workbasket.getId()));
			newoptions.add(cubeOption);
		}
		return newoptions;
	}

	/**
	 * Make info object view mode options.
	 *
	 * @param selectedViewMode selected view mode (1 or 2 for tab, 3 for window)
	 * @return list of options
	 */
	public List<CubeOption> makeInfoObjectViewModeOptions(int selectedViewMode) {

		List<CubeOption> newoptions = new ArrayList<>();

		// Stored modes 1 and 2 both select the tab entry, whose value is "1". Example:
		// selectedViewMode 2 shows the tab entry as selected, while its value reads "1".
		String itemString = Intl.getIntl().TXT_SHOW_DOCUMENT_TAB();
		int itemInt = 1;

		CubeOption cubeOption = new CubeOption();
		cubeOption.setItem(itemString);
		cubeOption.setValue(Integer.toString(itemInt));
		cubeOption.setSelected(selectedViewMode == 1 || selectedViewMode == 2);
		newoptions.add(cubeOption);

		// The window entry, value "3", is added only when MainEntryPoint.isSedna(null) returns
		// true. Otherwise a stored 3 leaves nothing selected.
		if (MainEntryPoint.isSedna(null)) {
			itemString = Intl.getIntl().TXT_SHOW_DOCUMENT_WINDOW();
			itemInt = 3;

			cubeOption = new CubeOption();
			cubeOption.setItem(itemString);
			cubeOption.setValue(Integer.toString(itemInt));
			cubeOption.setSelected(selectedViewMode == 3);
			newoptions.add(cubeOption);
		}
		return newoptions;
	}

	/**
	 * Make options for the viewer
	 *
	 * @param addOcx        the add ocx
	 * @param selectedValue the selected value
	 * @return the list
	 */
	public List<CubeOption> makeViewerOptions(boolean addOcx, String selectedValue) {

		List<CubeOption> newoptions = new ArrayList<>();

		// The OCX entry, value "2", comes first, and only when the caller asks for it and OCX is
		// enabled globally.
		if (addOcx && WebCubeGlobalOptions.isOCXEnabled()) {
			CubeOption cubeOption = new CubeOption();
			cubeOption.setItem(Intl.getIntl().TXT_ONLY_OCX());
			cubeOption.setValue(Integer.toString(2));
			// selectedValue is dereferenced for each entry and, unlike in makeSecondViewerOptions,
			// has no default, so it must not be null.
			boolean isSelected = selectedValue.equals(Integer.toString(2));
			cubeOption.setSelected(isSelected);
			newoptions.add(cubeOption);
		}

		// The registered-viewer-programs entry, value "1", is always present, so the list always
		// has at least one entry.
		CubeOption cubeOptionA = new CubeOption();
		cubeOptionA.setItem(Intl.getIntl().TXT_NUR_REGISTRIERTE_ANZEIGEPROGRAMME());
		cubeOptionA.setValue(Integer.toString(1));
		boolean isSelected = selectedValue.equals(Integer.toString(1));
		cubeOptionA.setSelected(isSelected);
		newoptions.add(cubeOptionA);

		// The HTML5 viewer entry, value "4", is appended last, and only when the cache reports the
		// viewer as available.
		if (MainEntryPoint.get().getCache().isHTML5ViewerAvailable()) {
			CubeOption cubeOptionB = new CubeOption();
			cubeOptionB.setItem(Intl.getIntl().TXT_SETTINGS_CUBEOPTION_HTML5Viewer());
			cubeOptionB.setValue(Integer.toString(4));
			isSelected = selectedValue.equals(Integer.toString(4));
			cubeOptionB.setSelected(isSelected);
			newoptions.add(cubeOptionB);
		}

		return newoptions;
	}

	/**
	 * Make open WI options.
	 *
	 * @param boolSelection the bool selection
	 * @return the list
	 */
	public List<CubeOption> makeOpenWIOptions(boolean boolSelection) {
		List<CubeOption> newoptions = new ArrayList<>();

		// A false selection marks "0" (open) and a true one marks "1" (open exclusive), so exactly
		// one of the two entries is marked.
		CubeOption cubeOption = new CubeOption();
		cubeOption.setItem(Intl.getIntl().TXT_SETTINGS_OPEN());
		cubeOption.setValue("0");
		cubeOption.setSelected(!boolSelection);
		newoptions.add(cubeOption);

		cubeOption = new CubeOption();
		cubeOption.setItem(Intl.getIntl().TXT_SETTINGS_OPEN_EXCLUSIVE());
		cubeOption.setValue("1");
		cubeOption.setSelected(boolSelection);
		newoptions.add(cubeOption);
		return newoptions;
	}

	/**
	 * Make options for start task.
	 *
	 * @param onlyOne if onlyOne == true the option for one task is selected.
	 * @return the list
	 */
	public List<CubeOption> makeStartTaskOptions(boolean onlyOne) {
		List<CubeOption> newoptions = new ArrayList<>();

		// A false onlyOne marks the every-time entry "0", and a true one marks the exclusive entry
		// "1".
		CubeOption cubeOption = new CubeOption();
		cubeOption.setItem(Intl.getIntl().TXT_SETTINGS_START_TASK_OPT_EVERYTIME());
		cubeOption.setValue("0");
		cubeOption.setSelected(!onlyOne);
		newoptions.add(cubeOption);

		cubeOption = new CubeOption();
		cubeOption.setItem(Intl.getIntl().TXT_SETTINGS_START_TASK_OPT_EXCLUSIVE());
		cubeOption.setValue("1");
		cubeOption.setSelected(onlyOne);
		newoptions.add(cubeOption);
		return newoptions;
	}

	/**
	 * Make options for read task.
	 *
	 * @param boolSelection the bool selection
	 * @return the list
	 */
	public List<CubeOption> makeReadTaskOptions(boolean boolSelection) {
		List<CubeOption> newoptions = new ArrayList<>();

		// A false selection marks the every-time entry "0", and a true one marks the on-start
		// entry "1".
		CubeOption cubeOption = new CubeOption();
		cubeOption.setItem(Intl.getIntl().TXT_SETTINGS_SET_TASK_AS_READ_OPT_EVERYTIME());
		cubeOption.setValue("0");
		cubeOption.setSelected(!boolSelection);
		newoptions.add(cubeOption);

		cubeOption = new CubeOption();
		cubeOption.setItem(Intl.getIntl().TXT_SETTINGS_SET_TASK_AS_READ_OPT_ON_START());
		cubeOption.setValue("1");
		cubeOption.setSelected(boolSelection);
		newoptions.add(cubeOption);
		return newoptions;
	}

	/**
	 * Make favorites version usage options.
	 *
	 * @param versionOption the version option
	 * @return the list
	 */
	public List<CubeOption> makeFavoritesVersionUsageOptions(int versionOption) {
		List<CubeOption> newoptions = new ArrayList<>();

		// The entries are ordered current (2), newest (3), exact (1), so the stored code does not
		// follow the list position. A code outside 1 to 3 leaves every entry at the CubeOption
		// default selection.
		String itemName = Intl.getIntl().TXT_SHOW_CURRENT_VERSION();
		int itemValue = 2;
		CubeOption cubeOptionA = new CubeOption();
		cubeOptionA.setItem(itemName);
		cubeOptionA.setValue(Integer.toString(itemValue));
		if (versionOption == 2)
			cubeOptionA.setSelected(true);
		newoptions.add(cubeOptionA);

		String itemNameB = Intl.getIntl().TXT_SHOW_NEWEST_VERSION();
		int itemValueB = 3;
		CubeOption cubeOptionB = new CubeOption();
		cubeOptionB.setItem(itemNameB);
		cubeOptionB.setValue(Integer.toString(itemValueB));
		if (versionOption == 3)
			cubeOptionB.setSelected(true);
		newoptions.add(cubeOptionB);

		String itemNameC = Intl.getIntl().TXT_SHOW_EXACT_VERSION();
		int itemValueC = 1;
		CubeOption cubeOptionC = new CubeOption();
		cubeOptionC.setItem(itemNameC);
		cubeOptionC.setValue(Integer.toString(itemValueC));
		if (versionOption == 1)
			cubeOptionC.setSelected(true);
		newoptions.add(cubeOptionC);
		return newoptions;
	}

	/**
	 * Make part document panel options.
	 *
	 * @param boolSelection the bool selection
	 * @return the list
	 */
	public List<CubeOption> makePartDocumentPanelOptions(int boolSelection) {
		List<CubeOption> newoptions = new ArrayList<>();

		// The stored codes are 1 for never, 0 for only on error and 2 for always, listed in that
		// order. Any other code marks no entry explicitly.
		CubeOption optionNever = new CubeOption();
		optionNever.setItem(Intl.getIntl().TXT_SETTINGS_SHOW_PART_DOCS_NEVER());
		optionNever.setValue(Integer.toString(1));
		if (boolSelection == 1) {
			optionNever.setSelected(true);
		}
		newoptions.add(optionNever);
		CubeOption optionOnlyError = new CubeOption();
		optionOnlyError.setItem(Intl.getIntl().TXT_SETTINGS_SHOW_PART_DOCS_ONLY_ERROR());
		optionOnlyError.setValue(Integer.toString(0));
		if (boolSelection == 0) {
			optionOnlyError.setSelected(true);
		}
		newoptions.add(optionOnlyError);

		CubeOption optionAlways = new CubeOption();
		optionAlways.setItem(Intl.getIntl().TXT_SETTINGS_SHOW_PART_DOCS_ALWAYS());
		optionAlways.setValue(Integer.toString(2));
		if (boolSelection == 2) {
			optionAlways.setSelected(true);
		}
		newoptions.add(optionAlways);

		return newoptions;
	}

	/**
	 * Make open record options.
	 *
	 * @param boolSelection the bool selection
	 * @return the list
	 */
	public List<CubeOption> makeOpenRecordOptions(boolean boolSelection) {
		List<CubeOption> newoptions = new ArrayList<>();

		// This uses the same mapping as the work item open options: false marks "0" and true marks
		// "1".
		CubeOption cubeOption = new CubeOption();
		cubeOption.setItem(Intl.getIntl().TXT_SETTINGS_OPEN());
		cubeOption.setValue("0");
		cubeOption.setSelected(!boolSelection);
		newoptions.add(cubeOption);

		cubeOption = new CubeOption();
		cubeOption.setItem(Intl.getIntl().TXT_SETTINGS_OPEN_EXCLUSIVE());
		cubeOption.setValue("1");
		cubeOption.setSelected(boolSelection);
		newoptions.add(cubeOption);
		return newoptions;
	}

	/**
	 * Make new record save behavior options.
	 *
	 * @param selectedOption the selected option (0-3)
	 * @return the list
	 */
	public List<CubeOption> makeNewRecordSaveBehaviorOptions(int selectedOption) {
		List<CubeOption> newoptions = new ArrayList<>();

		// Four stored codes collapse into two entries. 0 and 3 select leaving the filing open
		// (value "0"), and 1 and 2 select closing it (value "1"). Example: selectedOption 3 marks
		// the first entry, whose value is "0". Any other code marks neither entry.
		CubeOption option = new CubeOption();
		option.setItem(Intl.getIntl().TXT_SETTINGS_NEW_RECORD_SAVE_BEHAVIOR_LEAVE_FILING_OPEN());
		option.setValue(String.valueOf(0));
		option.setSelected(selectedOption == 0
				|| selectedOption == 3);
		newoptions.add(option);

		option = new CubeOption();
		option.setItem(Intl.getIntl().TXT_SETTINGS_NEW_RECORD_SAVE_BEHAVIOR_CLOSE_FILING());
		option.setValue(String.valueOf(1));
		option.setSelected(selectedOption == 1
				|| selectedOption == 2);
		newoptions.add(option);

		return newoptions;
	}

	/**
	 * Returns the Options for the second viewer for objecttab or windowmode.
	 *
	 * @param isobjectTab   the isobject tab
	 * @param selectedValue the selected value
	 * @return the list
	 */
	public List<CubeOption> makeSecondViewerOptions(boolean isobjectTab, String selectedValue) {
		// A null value defaults to "3", the no-viewer entry, so the equals calls below never see
		// null and a missing setting shows "no viewer" as selected.
		if (selectedValue == null)
			selectedValue = String.valueOf(3);

		List<CubeOption> newoptions = new ArrayList<>();

		// The first three entries match makeViewerOptions: OCX "2" when the flag and global OCX
		// allow it, registered viewers "1" always, and HTML5 "4" when available.
		if (isobjectTab && WebCubeGlobalOptions.isOCXEnabled()) {
			CubeOption cubeOption = new CubeOption();
			cubeOption.setItem(Intl.getIntl().TXT_ONLY_OCX());
			cubeOption.setValue(Integer.toString(2));
			boolean isSelected = selectedValue.equals(Integer.toString(2));
			cubeOption.setSelected(isSelected);
			newoptions.add(cubeOption);
		}

		CubeOption cubeOptionA = new CubeOption();
		cubeOptionA.setItem(Intl.getIntl().TXT_NUR_REGISTRIERTE_ANZEIGEPROGRAMME());
		cubeOptionA.setValue(Integer.toString(1));
		boolean isSelected = selectedValue.equals(Integer.toString(1));
		cubeOptionA.setSelected(isSelected);
		newoptions.add(cubeOptionA);

		if (MainEntryPoint.get().getCache().isHTML5ViewerAvailable()) {
			CubeOption cubeOptionB = new CubeOption();
			cubeOptionB.setItem(Intl.getIntl().TXT_SETTINGS_CUBEOPTION_HTML5Viewer());
			cubeOptionB.setValue(Integer.toString(4));
			isSelected = selectedValue.equals(Integer.toString(4));
			cubeOptionB.setSelected(isSelected);
			newoptions.add(cubeOptionB);
		}

		// The no-viewer entry, value "3", is always appended last, so the null default above can
		// always be matched.
		CubeOption cubeOptionC = new CubeOption();
		cubeOptionC.setItem(Intl.getIntl().TXT_NO_VIEWER());
		cubeOptionC.setValue(Integer.toString(3));
		isSelected = selectedValue.equals(Integer.toString(3));
		cubeOptionC.setSelected(isSelected);
		newoptions.add(cubeOptionC);

		return newoptions;
	}

	/**
	 * Returns the Options for the showAnnotations feature for the webviewer.
	 * 
	 * @param boolSelection
	 *                          this is the selected Option
	 * 
	 * @return An Option for the Dropdown
	 */
	public List<CubeOption> makeShowAnnotationsForWebViewerPanelOptions(boolean boolSelection) {
		List<CubeOption> newoptions = new ArrayList<>();

		// The three-argument constructor takes the label, value and selected flag in that order.
		// "Yes" ("1") is listed before "no" ("0"), and exactly one is marked.
		CubeOption yesOption = new CubeOption(Intl.getIntl().TXT_SETTINGS_SHOW_ANNOTATIONS_OPTION_YES(), "1",
				boolSelection);
		CubeOption noOption = new CubeOption(Intl.getIntl().TXT_SETTINGS_SHOW_ANNOTATIONS_OPTION_NO(), "0",
				!boolSelection);

		newoptions.add(yesOption);
		newoptions.add(noOption);
		return newoptions;

	}

	/**
	 * Option for the position of the comment window
	 *
	 * @param selectedValue the selected value
	 * @return the list
	 */
	public List<CubeOption> makeCommentPositionOptions(ScreenPosition selectedValue) {

		List<CubeOption> newoptions = new ArrayList<>();

		// The values are the string forms of the ScreenPosition constants. Calling equals on the
		// constant means a null selectedValue marks no entry instead of failing.
		CubeOption cubeOptionOne = new CubeOption(Intl.getIntl().TXT_POSITION_TOP(), ScreenPosition.TOP.toString(),
				ScreenPosition.TOP.equals(selectedValue));
		CubeOption cubeOptionSecond = new CubeOption(Intl.getIntl().TXT_POSITION_RIGHT(), ScreenPosition.RIGHT.toString(),
				ScreenPosition.RIGHT.equals(selectedValue));
		CubeOption cubeOptionThird = new CubeOption(Intl.getIntl().TXT_POSITION_BOTTOM(), ScreenPosition.BOTTOM.toString(),
				ScreenPosition.BOTTOM.equals(selectedValue));
		CubeOption cubeOptionFourth = new CubeOption(Intl.getIntl().TXT_POSITION_LEFT(), ScreenPosition.LEFT.toString(),
				ScreenPosition.LEFT.equals(selectedValue));

		newoptions.add(cubeOptionOne);
		newoptions.add(cubeOptionSecond);
		newoptions.add(cubeOptionThird);
		newoptions.add(cubeOptionFourth);

		return newoptions;
	}

	/**
	 * Options for using the applet in the checkout.
	 */
	public List<CubeOption> makeUseCheckOutAppletOptions(boolean boolSelection) {
		List<CubeOption> newoptions = new ArrayList<>();

		CubeOption cubeOptionUsing = new CubeOption();
		CubeOption cubeOptionNoUsing = new CubeOption();

		// Both branches build the same two entries in the same order, "true" then "false". Only
		// the selected flags differ, following boolSelection.
		if (boolSelection) {
			cubeOptionUsing.setItem(Intl.getIntl().TXT_USE_IT());
			cubeOptionUsing.setValue("true");
			cubeOptionUsing.setSelected(true);
			newoptions.add(cubeOptionUsing);

			cubeOptionNoUsing.setItem(Intl.getIntl().TXT_DONT_USE_IT());
			cubeOptionNoUsing.setValue("false");
			cubeOptionNoUsing.setSelected(false);
			newoptions.add(cubeOptionNoUsing);
		} else {
			cubeOptionUsing.setItem(Intl.getIntl().TXT_USE_IT());
			cubeOptionUsing.setValue("true");
			cubeOptionUsing.setSelected(false);
			newoptions.add(cubeOptionUsing);

			cubeOptionNoUsing.setItem(Intl.getIntl().TXT_DONT_USE_IT());
			cubeOptionNoUsing.setValue("false");
			cubeOptionNoUsing.setSelected(true);
			newoptions.add(cubeOptionNoUsing);
		}

		return newoptions;
	}

	/**
	 * Make csv delimiter options.
	 *
	 * @param selectedValue the selected value
	 * @return the list
	 */
	public List<CubeOption> makeCsvDelimiterOptions(String selectedValue) {

		List<CubeOption> newoptions = new ArrayList<>();

		// Comma and semicolon are always offered, each using the character itself as both label
		// and value.
		CubeOption cubeA = new CubeOption();
		cubeA.setItem(",");
		cubeA.setValue(",");
		if (",".equals(selectedValue))
			cubeA.setSelected(true);
		newoptions.add(cubeA);

		CubeOption cubeB = new CubeOption();
		cubeB.setItem(";");
		cubeB.setValue(";");
		if (";".equals(selectedValue))
			cubeB.setSelected(true);
		newoptions.add(cubeB);

		// The custom delimiter comes from the login return object held in the client cache.
		String customCsvDelimiter = MainEntryPoint.get().getCache().getLoginReturnObject().getCustomCsvDelimiter();
		// The custom delimiter is added only when it is non-empty and differs from both built-in
		// delimiters, so no entry is duplicated. Example: "|" gives three entries, and a
		// selectedValue of "|" marks the third; a custom ";" adds nothing.
		if (customCsvDelimiter != null && !"".equals(customCsvDelimiter) && !",".equals(customCsvDelimiter)
				&& !";".equals(customCsvDelimiter)) {
			CubeOption cubeC = new CubeOption();
			cubeC.setItem(customCsvDelimiter);
			cubeC.setValue(customCsvDelimiter);
			if (customCsvDelimiter.equals(selectedValue))
				cubeC.setSelected(true);
			newoptions.add(cubeC);
		}

		return newoptions;
	}

	/**
	 * Make save key change tab options.
	 *
	 * @param boolSelection the bool selection
	 * @return the list
	 */
	public List<CubeOption> makeSaveKeyChangeTabOptions(int boolSelection) {
		List<CubeOption> newoptions = new ArrayList<>();

		// "Yes" with value "1" comes first and "no" with value "0" second. Any other stored value
		// marks neither entry explicitly.
		CubeOption optionYes = new CubeOption();
		optionYes.setItem(Intl.getIntl().TXT_SETTINGS_KEY_CHANGE_CLOSE_ON_SAVE_YES());
		optionYes.setValue(Integer.toString(1));
		if (boolSelection == 1) {
			optionYes.setSelected(true);
		}
		newoptions.add(optionYes);
		CubeOption optionNo = new CubeOption();
		optionNo.setItem(Intl.getIntl().TXT_SETTINGS_KEY_CHANGE_CLOSE_ON_SAVE_NO());
		optionNo.setValue(Integer.toString(0));
		if (boolSelection == 0) {
			optionNo.setSelected(true);
		}
		newoptions.add(optionNo);
		return newoptions;
	}

	/**
	 * Make open document behaviour tab options.
	 *
	 * @param selectedBehaviour the selected behaviour
	 * @return the list
	 */
	public List<CubeOption> makeOpenDocumentBehaviourTabOptions(int selectedBehaviour) {
		List<CubeOption> newoptions = new ArrayList<>();

		// The stored codes 1 to 4 map in list order to open, key change, export with default, and
		// export. Any other code marks no entry explicitly.
		CubeOption openTab = new CubeOption();
		openTab.setItem(Intl.getIntl().TXT_OPEN_DOCUMENT_BEHAVIOUR_OPEN());
		openTab.setValue(Integer.toString(1));
		if (selectedBehaviour == 1) {
			openTab.setSelected(true);
		}
		newoptions.add(openTab);

		CubeOption keyChangeTab = new CubeOption();
		keyChangeTab.setItem(Intl.getIntl().TXT_OPEN_DOCUMENT_BEHAVIOUR_KEYCHANGE());
		keyChangeTab.setValue(Integer.toString(2));
		if (selectedBehaviour == 2) {
			keyChangeTab.setSelected(true);
		}
		newoptions.add(keyChangeTab);

		CubeOption exportDefaultTab = new CubeOption();
		exportDefaultTab.setItem(Intl.getIntl().TXT_OPEN_DOCUMENT_BEHAVIOUR_EXPORT_DEFAULT());
		exportDefaultTab.setValue(Integer.toString(3));
		if (selectedBehaviour == 3) {
			exportDefaultTab.setSelected(true);
		}
		newoptions.add(exportDefaultTab);

		CubeOption exportTabb = new CubeOption();
		exportTabb.setItem(Intl.getIntl().TXT_OPEN_DOCUMENT_BEHAVIOUR_EXPORT());
		exportTabb.setValue(Integer.toString(4));
		if (selectedBehaviour == 4) {
			exportTabb.setSelected(true);
		}
		newoptions.add(exportTabb);
		return newoptions;
	}

	/**
	 * Returns the list of options for browser window behavior setting.
	 *
	 * @param value The value to preselect the option.
	 * @return the list of options for browser window behavior setting
	 */
	public List<CubeOption> makeBrowserWindowBehavoiur(String value) {

		List<CubeOption> newoptions = new ArrayList<>();
		// valueOfString converts the stored string to the enum. The comparisons below use ==,
		// which is sound because each enum constant is a single instance, and each entry's value
		// is that constant's getValue string.
		BrowserWindowSizeBehavoiur selected = BrowserWindowSizeBehavoiur.valueOfString(value);
		
		newoptions.add(new CubeOption(Intl.getIntl().TXT_WINDOW_SIZE_BROWSER_DEFAULT(),
				BrowserWindowSizeBehavoiur.DEFAULT.getValue(), selected == BrowserWindowSizeBehavoiur.DEFAULT));

		newoptions.add(new CubeOption(Intl.getIntl().TXT_WINDOW_SIZE_FULLSCREEN(),
				BrowserWindowSizeBehavoiur.FULLSCREEN.getValue(), selected == BrowserWindowSizeBehavoiur.FULLSCREEN));

		newoptions.add(new CubeOption(Intl.getIntl().TXT_WINDOW_SIZE_CUSTOM(),
				BrowserWindowSizeBehavoiur.CUSTOM.getValue(), selected == BrowserWindowSizeBehavoiur.CUSTOM));
		
		return newoptions;
	}
	
	/**
	 * The options of the behaviour of document view in window mode
	 *
	 * @param mode the mode
	 */
	public List<CubeOption> makeDocViewInWindowModeOptions(String mode) {
		List<CubeOption> newoptions = new ArrayList<>();

		// String.valueOf on a string returns that same string, so the values are "1", "2" and "3".
		// Comparing through the literal means a null or unknown mode marks no entry.
		newoptions.add(new CubeOption(Intl.getIntl().TXT_SHOW_DOCUMENT_TAB(), String.valueOf("1"), "1".equals(mode)));
		newoptions.add(new CubeOption(Intl.getIntl().TXT_DOC_VIEW_IN_WINDOW_MODE_OPTIMIZED(), String.valueOf("2"), "2".equals(mode)));
		newoptions.add(new CubeOption(Intl.getIntl().TXT_DISPLAY_ONLY_CONTENT_IN_WINDOW(), "3", "3".equals(mode)));

		return newoptions;

	}
}
