/*
 * Builds the feed settings panel: a two-column table whose header row holds a master checkbox and
 * a caption, and whose later rows each pair a checkbox with a label for one feed type the
 * controller reports as possible. Row checkboxes start checked when the controller's visible
 * filter set contains their type. The header checkbox is recomputed after every row click and once
 * after the table is built. The selection is read back from the table itself, turning each checked
 * row's label element id into its enum constant, while the pictures and expanded checkboxes are
 * seeded from the controller and read back as booleans.
 */
package com.sytavia.additionalelements.client.feeds.ui;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.additionalelements.client.feeds.FeedsController;
import com.sytavia.additionalelements.client.feeds.FeedsPanel.FeedTypeFilter;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

public class FeedSelectionComposite extends Composite {

    private static FeedSelectionDialogUiBinder uiBinder = GWT.create(FeedSelectionDialogUiBinder.class);

    interface FeedSelectionDialogUiBinder extends UiBinder<Widget, FeedSelectionComposite> {
    }

    /**
     * Row 0 is the header and rows 1 and up are one per filter; column 0 always holds a CheckBox
     * and column 1 a Label, and the casts in the click handler, changeHeaderCheckbox and
     * getFeedsListSelection depend on that layout.
     */
    @UiField
    FlexTable feedOptions;

    @UiField
    CheckBox showPictures;

    @UiField
    CheckBox showExpanded;

    @UiField
    Label possibleFeedsListLabel;

    public FeedSelectionComposite(FeedsController feedsController) {
        // initWidget must run first so the @UiField widgets exist before setupFeedsList fills
        // them.
        initWidget(uiBinder.createAndBindUi(this));

        setupFeedsList(feedsController);

    }

    private void setupFeedsList(FeedsController feedsController) {
        CheckBox ckBox = createHeaderCheckbox();

        // On the comments tab the header and every row checkbox are disabled, but their values are
        // still read back by getFeedsListSelection.
        ckBox.setEnabled(!feedsController.getAdditionalElements().isCommentsTab());
        feedOptions.setWidget(0, 0, ckBox);
        feedOptions.setWidget(0, 1, new Label(Intl.getIntl().TXT_DLG_FEEDS_CATEGORY()));

        feedOptions.getColumnFormatter().addStyleName(0, "first-column");
        feedOptions.getColumnFormatter().addStyleName(1, "second-column");
        feedOptions.getRowFormatter().addStyleName(0, "header-row");

        int row = 1;
        Set<FeedTypeFilter> possibleFeedTypesFiltered = feedsController.getAdditionalElements().getPossibleFeedTypeFilter();

        // EnumSet.copyOf iterates in the enum's declaration order, so rows follow the order of
        // FeedTypeFilter whatever order the returned set has.
        for (FeedTypeFilter filter : EnumSet.copyOf(possibleFeedTypesFiltered) ) {
            CheckBox feedTypeCheckbox = createRowCheckbox(filter, feedsController);
            feedTypeCheckbox.setEnabled(!feedsController.getAdditionalElements().isCommentsTab());

            feedOptions.setWidget(row, 0, feedTypeCheckbox);
            feedOptions.setWidget(row, 1, getFeedTypeLabelForFilter(filter));

            row++;
        }

        // Runs only after every row exists; for example rows checked, checked, unchecked leave the
        // header unchecked, while a table with no filter rows leaves it checked.
        changeHeaderCheckbox();
        // When pictures are not allowed the checkbox is only hidden and its value is not set here,
        // yet isShowPicture still reports it.
        if(feedsController.isShowUserPictureAllowed()) {
            showPictures.setValue(feedsController.isShowUserPictures());
        }
        else {
            showPictures.setVisible(false);
        }
        // The checkbox shows the inverse of the controller's collapsed flag; isShowCollapsed
        // inverts it back.
        showExpanded.setValue(!feedsController.isShowCollapsed());
    }

    private CheckBox createHeaderCheckbox() {
        CheckBox ckBox = new CheckBox();

        ckBox.addStyleName("feed-checkbox");

        // Toggling the header checkbox applies its state to every row checkbox
        ckBox.addClickHandler((ClickEvent event) -> {
                boolean value = ((CheckBox)event.getSource()).getValue();

                // setValue on the row checkboxes fires no click, so the row handlers and
                // changeHeaderCheckbox do not run from here.
                for( int row = 1; row < feedOptions.getRowCount(); row++) {
                    ((CheckBox)feedOptions.getWidget(row, 0)).setValue(value);
                }
        });

        return ckBox;
    }

    /**
     * Each row checkbox is named after its enum constant, starts from the controller's visible
     * filter set, and re-evaluates the header on every click.
     */
    private CheckBox createRowCheckbox(FeedTypeFilter filter, FeedsController feedsController) {
        CheckBox feedTypeCheckbox = new CheckBox();

        feedTypeCheckbox.setName(filter.name());
        feedTypeCheckbox.addStyleName("feed-checkbox");

        feedTypeCheckbox.setValue(feedsController.getVisibleFeedTypeFilter().contains(filter));

        feedTypeCheckbox.addClickHandler((ClickEvent event) -> changeHeaderCheckbox());

        return feedTypeCheckbox;
    }

    // The header checkbox is checked only when all row checkboxes are checked
    private void changeHeaderCheckbox() {
        // Starting from true means an empty table counts as all selected; once a row is unchecked,
        // && keeps the result false.
        boolean allSelected = true;

        for (int row = 1; row < feedOptions.getRowCount(); row++) {
            allSelected = allSelected && ((CheckBox)feedOptions.getWidget(row, 0)).getValue();
        }
        ((CheckBox)feedOptions.getWidget(0, 0)).setValue(allSelected);

    }

    /**
     * Returns a new HashSet on each call, holding the filter of each checked row as resolved from
     * its label id; rows whose id maps to no constant are dropped.
     */
    public Set<FeedTypeFilter> getFeedsListSelection() {
        Set<FeedTypeFilter> visibleFilter = new HashSet<>();

        for( int row = 1; row < feedOptions.getRowCount(); row++) {
            if( ((CheckBox)feedOptions.getWidget(row, 0)).getValue() == true ) {
                FeedTypeFilter filter = getFeedTypeFilterForLabel((Label)feedOptions.getWidget(row, 1));
                if ( filter != null ) {
                    visibleFilter.add(filter);
                }
            }
        }

        return visibleFilter;
    }

    /**
     * Reverses getFeedTypeLabelForFilter by matching the label's element id against constant
     * names, so an id of "TASK" yields TASK; an id outside the eight listed constants yields null.
     */
    private FeedTypeFilter getFeedTypeFilterForLabel(Label feedTypeLabel) {
        FeedTypeFilter filter = null;
        if(FeedTypeFilter.COMMENT.name().equals(feedTypeLabel.getElement().getId())){
            filter = FeedTypeFilter.COMMENT;
        } else if(FeedTypeFilter.RATING.name().equals(feedTypeLabel.getElement().getId())){
            filter = FeedTypeFilter.RATING;
        } else if(FeedTypeFilter.TASK.name().equals(feedTypeLabel.getElement().getId())){
            filter = FeedTypeFilter.TASK;
        } else if(FeedTypeFilter.AUDIT_TRAIL_GENERAL.name().equals(feedTypeLabel.getElement().getId())){
            filter = FeedTypeFilter.AUDIT_TRAIL_GENERAL;
        } else if(FeedTypeFilter.AUDIT_TRAIL_READ.name().equals(feedTypeLabel.getElement().getId())){
            filter = FeedTypeFilter.AUDIT_TRAIL_READ;
        } else if(FeedTypeFilter.AUDIT_TRAIL_TASK.name().equals(feedTypeLabel.getElement().getId())){
            filter = FeedTypeFilter.AUDIT_TRAIL_TASK;
        } else if(FeedTypeFilter.AUDIT_TRAIL_MAIN_DOCUMENT_GENERAL.name().equals(feedTypeLabel.getElement().getId())){
            filter = FeedTypeFilter.AUDIT_TRAIL_MAIN_DOCUMENT_GENERAL;
        } else if(FeedTypeFilter.AUDIT_TRAIL_MAIN_DOCUMENT_READ.name().equals(feedTypeLabel.getElement().getId())){
            filter = FeedTypeFilter.AUDIT_TRAIL_MAIN_DOCUMENT_READ;
        }
        return filter;
    }

    private Label getFeedTypeLabelForFilter(FeedTypeFilter filter) {
        Label feedTypeLabel = new Label();

        // The id is set for every filter, even one with no text branch below, so the lookup back
        // to the enum still works.
        feedTypeLabel.getElement().setId(filter.name());
        if(FeedTypeFilter.COMMENT.equals(filter)){
            feedTypeLabel.setText(Intl.getIntl().TXT_DLG_FEEDS_NOTES());
        } else if( FeedTypeFilter.RATING.equals(filter)){
            feedTypeLabel.setText(Intl.getIntl().TXT_YOUR_RATING());
        } else if( FeedTypeFilter.TASK.equals(filter)){
            feedTypeLabel.setText(Intl.getIntl().TXT_TOOLTIP_TASK());
        } else if( FeedTypeFilter.AUDIT_TRAIL_GENERAL.equals(filter)){
            feedTypeLabel.setText(Intl.getIntl().TXT_AUDIT_TRAIL_GENERAL());
        } else if( FeedTypeFilter.AUDIT_TRAIL_READ.equals(filter)){
            feedTypeLabel.setText(Intl.getIntl().TXT_AUDIT_TRAIL_READ());
        } else if( FeedTypeFilter.AUDIT_TRAIL_TASK.equals(filter)){
            feedTypeLabel.setText(Intl.getIntl().TXT_AUDIT_TRAIL_TASK());
        } else if( FeedTypeFilter.AUDIT_TRAIL_MAIN_DOCUMENT_GENERAL.equals(filter)){
            feedTypeLabel.setText(Intl.getIntl().TXT_AUDIT_TRAIL_MAIN_DOCUMENT_GENERAL());
        } else if( FeedTypeFilter.AUDIT_TRAIL_MAIN_DOCUMENT_READ.equals(filter)){
            feedTypeLabel.setText(Intl.getIntl().TXT_AUDIT_TRAIL_MAIN_DOCUMENT_READ());
        }
        return feedTypeLabel;
    }

    /**
     * Returns the checkbox value even when the checkbox is hidden.
     */
    public boolean isShowPicture() {
        return showPictures.getValue();
    }

    public boolean isShowCollapsed() {
        return !showExpanded.getValue();
    }
}
