/*
 * Formats byte counts as text by picking a 1024-based unit group (bytes, KB, MB or GB), scaling
 * the size down by that group and formatting the result with a localized number pattern that
 * subclasses can change.
 */
package com.sytavia.cubeHelper.client.ui;

import com.google.gwt.i18n.client.NumberFormat;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class ClientFormatHelper {

    public static String getFileSize(long size) {
        return new FileSizeFormatter().getFileSize(size);
    }

    public static class FileSizeFormatter {

        public String getFileSize(long size) {
            return getFileSize(size, -1, false);
        }

        public String getFileSizeInKB(long size) {
            return getFileSize(size, 1, true);
        }

        public String getFileSize(long size, int forceBase, boolean useRoundUp) {
            StringBuilder sb = new StringBuilder();

            int group = 0;

            if (size < 0) {
                size = 0;
            }

            if (forceBase > 0) {
                group = forceBase;
            } else if (size > 0) {
                // The group is the floor of log base 1024 of the size; for example, 5000 gives
                // 1.23, so group 1, and the text is 4.88 KB.
                group = (int) (Math.log10(size)/Math.log10(1024)); // normally rounding down
            }

            // The group is capped at GB, so larger sizes show as thousands of GB.
            if (group > 3) {
                group = 3;
            }

            double fileSize = size;
            if (fileSize <= 0) {
                fileSize = 0;
            } else {
                fileSize /= Math.pow(1024, group);
            }

            // getFileSizeInKB forces group 1 and rounds up, so 1 byte shows as 1 KB.
            if (useRoundUp) {
                fileSize = Math.ceil(fileSize);
            }

            sb.append(getFormattedNumber(fileSize)).append(" ");

            if (group == 0) {
                sb.append(Intl.getIntl().TXT_BYTES());
            } else {
                // Groups 1 to 3 map to K, M and G.
                sb.append("KMG".charAt(group-1)).append("B");
            }
            return sb.toString();
        }

        protected String getFormatPattern() {
            return "#,##0.##";
        }

        protected String getFormattedNumber(double value) {
            return NumberFormat.getFormat(getFormatPattern()).format(value);
        }
    }
}
