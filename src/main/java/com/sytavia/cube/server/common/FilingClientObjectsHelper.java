package com.sytavia.cube.server.common;

import com.sytavia.blueline.metaDataComponents.ClipboardFilingMode;
import com.sytavia.blueline.metaDataComponents.QuickFilingMode;
import com.sytavia.cube.client.objects.filing.CubeClipboardFilingMode;
import com.sytavia.cube.client.objects.filing.CubeQuickFilingMode;

public class FilingClientObjectsHelper {
    private FilingClientObjectsHelper() {}

    /**
     * Maps an enum {@link CubeQuickFilingMode} value onto an enum {@link QuickFilingMode} value.
     *
     * @param mode
     *            Cube quick-filing mode.
     * @return Enum value for library object.
     */
    public static QuickFilingMode getQuickFilingMode(final CubeQuickFilingMode mode) {
        // Switching on a null mode throws NullPointerException in all four mappers.
        switch (mode) {
        case USE_DIALOG:
            return QuickFilingMode.USE_DIALOG;
        case AUTOMATIC:
            return QuickFilingMode.AUTOMATIC;
        // Any unlisted value maps to USE_DEFAULT, so adding a constant on one side without a case
        // here silently yields the default.
        case USE_DEFAULT:
        default:
            return QuickFilingMode.USE_DEFAULT;
        }
    }

    /**
     * Maps an enum {@link QuickFilingMode} value onto an enum {@link CubeQuickFilingMode} value.
     *
     * @param mode
     *            Library quick-filing mode.
     * @return Enum value for cube object.
     */
    public static CubeQuickFilingMode getCubeQuickFilingMode(final QuickFilingMode mode) {
        switch (mode) {
        case USE_DIALOG:
            return CubeQuickFilingMode.USE_DIALOG;
        case AUTOMATIC:
            return CubeQuickFilingMode.AUTOMATIC;
        default:
            return CubeQuickFilingMode.USE_DEFAULT;
        }
    }

    /**
     * Maps an enum {@link CubeClipboardFilingMode} value onto an enum {@link ClipboardFilingMode} value.
     *
     * @param mode
     *            Cube clipboard-filing mode.
     * @return Enum value for library object.
     */
    public static ClipboardFilingMode getClipboardFilingMode(final CubeClipboardFilingMode mode) {
        switch (mode) {
        case USE_FILING_ENVIRONMENT:
            return ClipboardFilingMode.USE_FILING_ENVIRONMENT;
        case USE_QUICK_FILING:
            return ClipboardFilingMode.USE_QUICK_FILING;
        case USE_DEFAULT:
        default:
            return ClipboardFilingMode.USE_DEFAULT;
        }
    }

    /**
     * Maps an enum {@link ClipboardFilingMode} value onto an enum {@link CubeClipboardFilingMode} value.
     *
     * @param mode
     *            Library clipboard-filing mode.
     * @return Enum value for cube object.
     */
    public static CubeClipboardFilingMode getCubeClipboardFilingMode(final ClipboardFilingMode mode) {
        switch (mode) {
        case USE_FILING_ENVIRONMENT:
            return CubeClipboardFilingMode.USE_FILING_ENVIRONMENT;
        case USE_QUICK_FILING:
            return CubeClipboardFilingMode.USE_QUICK_FILING;
        default:
            return CubeClipboardFilingMode.USE_DEFAULT;
        }
    }
}
