// Stand-in for the document server's client API (in-memory, for this project only).
package de.sst.tools;

import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.ISession;
import com.sytavia.sedna.client.bluelineimpl.system.Session;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * Converts numeric descriptor values between what the user types or sees (with grouping
 * characters and the decimal separator of the locale) and the filing format the server stores:
 * plain digits with '.' as decimal separator, optionally padded with zeros to the descriptor
 * length.
 */
public class DescriptorValueConverter {

	/** The separators of the session's locale (the user's language). */
	private static DecimalFormatSymbols symbols(ISession session) {
		return DecimalFormatSymbols.getInstance(((Session) session).getLocale());
	}

	/** Reads a typed number: grouping characters are dropped, the last separator is the decimal one. */
	private static BigDecimal parse(ISession session, String value) {
		String text = value == null ? "" : value.trim().replace(" ", "");
		if (text.isEmpty()) {
			return null;
		}
		int decimal = Math.max(text.lastIndexOf(symbols(session).getDecimalSeparator()), text.lastIndexOf('.'));
		String grouping = String.valueOf(symbols(session).getGroupingSeparator());
		if (decimal >= 0 && text.substring(decimal + 1).contains(grouping)) {
			decimal = -1;
		}
		String integer = (decimal < 0 ? text : text.substring(0, decimal)).replaceAll("[^0-9+-]", "");
		String fraction = decimal < 0 ? "" : text.substring(decimal + 1).replaceAll("[^0-9]", "");
		try {
			return new BigDecimal(fraction.isEmpty() ? integer : integer + "." + fraction);
		} catch (NumberFormatException e) {
			throw new BlueLineException("Not a number: " + value);
		}
	}

	/**
	 * Converts a typed value of a descriptor into the filing format.
	 *
	 * @throws BlueLineException if the value is no number
	 */
	public String convertValueToFilingFormat(ISession session, IDescriptor descriptor, String value) {
		return convertValueToFilingFormat(session, descriptor.getDescriptorType(), descriptor.getDescriptorFormat().getValueType(),
				descriptor.getLength(), value, false);
	}

	/**
	 * Converts a typed value into the filing format.
	 *
	 * @param length the descriptor length
	 * @param pad whether the integer digits are padded with zeros to the length
	 * @throws BlueLineException if the value is no number
	 */
	public String convertValueToFilingFormat(ISession session, int descriptorType, int valueType, int length, String value, boolean pad) {
		BigDecimal number = parse(session, value);
		if (number == null) {
			return "";
		}
		String plain = number.abs().toPlainString();
		if (pad) {
			int digits = plain.indexOf('.') < 0 ? plain.length() : plain.indexOf('.');
			StringBuilder sb = new StringBuilder();
			for (int i = digits; i < length; i++) {
				sb.append('0');
			}
			plain = sb + plain;
		}
		return number.signum() < 0 ? "-" + plain : plain;
	}

	/**
	 * Converts a value in filing format for display.
	 *
	 * @param grouping whether grouping characters are added
	 * @throws BlueLineException if the value is no number
	 */
	public String convertFilingFormatToDisplayString(ISession session, int descriptorType, int valueType, String value, boolean grouping) {
		if (value == null || value.trim().isEmpty()) {
			return "";
		}
		BigDecimal number;
		try {
			number = new BigDecimal(value.trim());
		} catch (NumberFormatException e) {
			throw new BlueLineException("Not in filing format: " + value);
		}
		DecimalFormat format = new DecimalFormat("#,##0.###############", symbols(session));
		format.setGroupingUsed(grouping);
		format.setParseBigDecimal(true);
		return format.format(number);
	}

	/** @return the integer part of a displayed number with grouping characters added */
	public static String addGroupingCharacter(ISession session, String value) {
		if (value == null) {
			return null;
		}
		String text = value.trim();
		int decimal = text.indexOf(symbols(session).getDecimalSeparator());
		String integer = decimal < 0 ? text : text.substring(0, decimal);
		String rest = decimal < 0 ? "" : text.substring(decimal);
		String sign = integer.startsWith("-") || integer.startsWith("+") ? integer.substring(0, 1) : "";
		String digits = integer.substring(sign.length());
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < digits.length(); i++) {
			if (i > 0 && (digits.length() - i) % 3 == 0) {
				sb.append(symbols(session).getGroupingSeparator());
			}
			sb.append(digits.charAt(i));
		}
		return sign + sb + rest;
	}

	/**
	 * Converts the digits of a signed value into a form that sorts as text: negative values get
	 * the nines' complement of each digit, so larger amounts sort first.
	 */
	public String convertToSignedValues(String digits, boolean negative) {
		if (!negative) {
			return digits;
		}
		StringBuilder sb = new StringBuilder();
		for (char c : digits.toCharArray()) {
			sb.append(Character.isDigit(c) ? (char) ('9' - c + '0') : c);
		}
		return sb.toString();
	}
}
