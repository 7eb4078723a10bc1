/*
 * Validates a timeline control's from and to date fields as submitted in a form. validate first
 * enforces the mandatory rule, which throws at once, and then gathers date problems from
 * validateDate into one HTML message. The date checks use both fields' text and the control's date
 * pattern, and the order check runs only when both values have the same length and both parse. A
 * timeline control must be set through setTimelineControl before validate runs, since every step
 * reads it.
 */
package com.sytavia.evITAWeb.validator;

import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.server.OWASPHelper;
import com.sytavia.evITAWeb.components.common.html.HTMLHelper;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.htmlControls.TimelineControl;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

public class TimelineValidator extends IValidator {

	private Logger log = Logger.getLogger(this.getClass());
	
	private TimelineControl timelineControl;

	public TimelineControl getTimelineControl() {
		return timelineControl;
	}

	public void setTimelineControl(final TimelineControl timelineControl) {
		this.timelineControl = timelineControl;
	}

	/**
	 * Throws at most one ValidationException named after the control: either the mandatory one
	 * from validateControl, or one holding all date messages, each HTML-escaped and followed by a
	 * line break.
	 */
	@Override
	public void validate(final WebSession session) throws ValidationException {
		this.validateControl();
		final List<String> listWithDateValidationMessages = this.validateDate();
		if (listWithDateValidationMessages != null) {
			final StringBuffer s = new StringBuffer();
			for (String message : listWithDateValidationMessages) {
				s.append(OWASPHelper.escapeHtml(message));
				s.append(HTMLHelper.createLineBreak());
			}
			// validateDate returns an empty list when no date was entered or every check passed,
			// so nothing is thrown in those cases.
			if (s.length() > 0) {
				throw new ValidationException(this.timelineControl.getName(), s.toString());
			}
		}
	}

	private void validateControl() throws ValidationException {
		final String dateFrom = this.timelineControl.getFormValueForDateFrom();
		final String dateTo = this.timelineControl.getFormValueForDateTo();
		// A field counts as missing when it is null or empty, and for a mandatory control one
		// missing side is enough; for example, a filled from-value with an empty to-value throws.
		if (this.timelineControl.isMandatory() && (dateFrom == null || ( (dateFrom != null && dateFrom.compareTo("") == 0)) || dateTo == null || (dateTo != null && dateTo.compareTo("") == 0))) {
			// The message puts the control name in parentheses between two localized texts, which
			// come through the inherited localisation object.
			throw new ValidationException(this.timelineControl.getName(), EvitaWebHelper.getLocalizedText(this.getLocalisationObject(), "TXT_TIMELINE") + " (" 
																		+ this.timelineControl.getName()
																		+ ") " + EvitaWebHelper.getLocalizedText(this.getLocalisationObject(), "TXT_IS_MANDATORY"));
		}
	}

	/**
	 * Returns a list of messages and never null; the checks run only when at least one field has
	 * text, so two empty fields pass here and are left to the mandatory check.
	 */
	private List<String> validateDate() {
		this.log.debug("validating dates");
		final List<String> listWithDateValidationMessages = new LinkedList<String>();
		// Strict parsing rejects out-of-range parts, such as a month of 13, instead of rolling
		// them over into the next year.
		final DateFormat simpleDateFormat = new SimpleDateFormat(this.getTimelineControl().getDateFormat());
		simpleDateFormat.setLenient(false);
		Date dateFrom = null;
		Date dateTo = null;
		final String formValueForDateFrom = this.timelineControl.getFormValueForDateFrom();
		final String formValueForDateTo = this.timelineControl.getFormValueForDateTo();
		if ((formValueForDateFrom != null && (formValueForDateFrom != null && formValueForDateFrom.compareTo("") != 0)) || (formValueForDateTo != null && (formValueForDateTo != null && formValueForDateTo.compareTo("") != 0))) {
			// An empty string is not null, so an empty from-value next to a filled to-value fails
			// the length and parse checks below rather than this one.
			if (formValueForDateFrom == null) {
				listWithDateValidationMessages.add("Anfangsdatum muss angegeben werden.");
			} else {
				// The length rule is fixed at ten characters whatever the pattern is; a
				// nine-character value gets this message and is still parsed.
				if (formValueForDateFrom.length() != 10) {
					listWithDateValidationMessages.add("Anfangsdatum \"" +formValueForDateFrom + "\" hat die falsche L\u00ef\u00bf\u00bdnge.");
				}
				// Parsing with a ParsePosition returns null on failure instead of throwing, and it
				// accepts a valid prefix, so extra trailing characters are caught only by the
				// length check.
				dateFrom = simpleDateFormat.parse(formValueForDateFrom, new ParsePosition(0));
				if (dateFrom == null) {
					listWithDateValidationMessages.add("Anfangsdatum \"" + formValueForDateFrom + "\" ist ung\u00ef\u00bf\u00bdltig.");
				}
			}
			if (formValueForDateTo == null) {
				listWithDateValidationMessages.add("Endedatum muss angegeben werden.");
			} else {
				if (formValueForDateTo.length() != 10) {
					listWithDateValidationMessages.add("Endedatum \"" +formValueForDateTo + "\" hat die falsche L\u00ef\u00bf\u00bdnge.");
				}
				dateTo = simpleDateFormat.parse(formValueForDateTo, new ParsePosition(0));
				if (dateTo == null) {
					listWithDateValidationMessages.add("Endedatum \"" + formValueForDateTo + "\" ist ung\u00ef\u00bf\u00bdltig.");
				}
			}
			// The order is compared only when both texts have the same length and both parsed; in
			// any other case at least one message above already applies.
			if (formValueForDateTo != null && formValueForDateFrom != null) {
				if (formValueForDateFrom.length() == formValueForDateTo.length() && dateFrom != null && dateTo != null) {
					this.log.info("validating date order" + dateFrom.toString() + dateTo.toString());
					// Equal dates pass because after is strict; a from-date one day after the
					// to-date adds a message that names both values.
					if (dateFrom.after(dateTo)) {
						listWithDateValidationMessages.add("Anfangsdatum \"" + formValueForDateFrom + "\" liegt nach dem Endedatum \"" + formValueForDateTo + "\".");
					} else {
						// end of the last day; the parsed value is not used
						try {
							final String dateToString = new SimpleDateFormat("yyyyMMdd").format(dateTo);
							final String dateToEndString = dateToString + "2359";
							new SimpleDateFormat("yyyyMMddHHmm").parse(dateToEndString);
						} catch (final ParseException e) {
						}
					}
				}
			}
		} 
		return listWithDateValidationMessages;
	}

}
