package fip.mtmm.common;

import java.io.Serializable;
import java.util.Locale;

import javax.annotation.Nullable;

/**
 * Trading mode of account (unmodifiable)
 */
public class ProcessingMode implements Serializable {
    /**
     * Ids are stored as upper-case single letters. The lookups trim the input and ignore case.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Read once when the class loads, from the system property fip.newProcessingMode. It decides
     * whether ids are parsed strictly or with the old lenient mapping, and a change needs a
     * restart.
     */
    private static final boolean isNewProcessingModeOn = Boolean.getBoolean("fip.newProcessingMode");

    private static final String POSITION_MODE_ID = "P";
    public static final ProcessingMode POSITION_MODE = new ProcessingMode(POSITION_MODE_ID);

    private static final String TICKET_MODE_ID = "S";
    public static final ProcessingMode TICKET_MODE = new ProcessingMode(TICKET_MODE_ID);

    private static final String TICKET_MODE_V2_ID = "T";
    public static final ProcessingMode TICKET_MODE_V2 = new ProcessingMode(TICKET_MODE_V2_ID);

    private static final String INVESTOR_MODE_ID = "I";
    public static final ProcessingMode INVESTOR_MODE = new ProcessingMode(INVESTOR_MODE_ID);

    private static final String MASTER_MODE_ID = "M";
    public static final ProcessingMode MASTER_MODE = new ProcessingMode(MASTER_MODE_ID);

    private final String mode;

    private ProcessingMode(String mode) {
        this.mode = mode;
    }

    /**
     * @param mode mode id (implementation may differ from actual mode because of compatibility code)
     * @return actual {@code ProcessingMode} for the given {@code mode}
     * @throws IllegalArgumentException if there is no actual {@code ProcessingMode} for the given {@code mode}
     */
    @SuppressWarnings("RedundantIfStatement")
    public static ProcessingMode toProcessingMode(String mode) {
        // In compatible mode any non-null id other than "S" becomes POSITION_MODE, so only a null
        // id can reach the exception.
        final ProcessingMode processingMode = isNewProcessingModeOn ? fromStringImpl(mode) : fromStringImplCompatible(mode);
        if (processingMode == null)
            throw new IllegalArgumentException("Unknown processing mode: " + mode);
        return processingMode;
    }

    /**
     * @param mode                  mode id (implementation may differ from actual mode because of compatibility code)
     * @param defaultProcessingMode processing mode returned when there is no actual one for the given {@code mode}
     * @return actual {@code ProcessingMode} for the given {@code mode}
     *         or {@code defaultProcessingMode}
     */
    public static ProcessingMode toProcessingMode(String mode, ProcessingMode defaultProcessingMode) {
        // In compatible mode the default is used only for a null id. For example, "X" gives
        // POSITION_MODE rather than the default.
        final ProcessingMode processingMode = isNewProcessingModeOn ? fromStringImpl(mode) : fromStringImplCompatible(mode);
        if (processingMode == null)
            return defaultProcessingMode;
        return processingMode;
    }

    @Nullable
    private static ProcessingMode fromStringImplCompatible(String mode) {
        if (mode == null)
            return null;

        // Note: this code for compatibility with old mechanism
        if (TICKET_MODE_ID.equalsIgnoreCase(mode.trim())) {
            return TICKET_MODE;
        } else {
            return POSITION_MODE;
        }
    }

    @SuppressWarnings("UnusedReturnValue")
    @Nullable
    public static String trimAndCheck(String defaultProcessingMode) {
        final ProcessingMode processingMode = fromStringImpl(defaultProcessingMode);
        if (processingMode != null) {
            return processingMode.mode;
        }
        return null;
    }

    public static String trimAndCheck(String defaultProcessingMode, String defaultString) {
        final String s = trimAndCheck(defaultProcessingMode);
        return s != null ? s : defaultString;
    }

    @Nullable
    private static ProcessingMode fromStringImpl(final String mode) {
        if (mode == null)
            return null;

        // Trimmed and upper-cased before matching, so " p " matches "P", in any default locale.
        switch (mode.trim().toUpperCase(Locale.ROOT)) {
            case POSITION_MODE_ID:
                return POSITION_MODE;
            case TICKET_MODE_ID:
                return TICKET_MODE;
            case TICKET_MODE_V2_ID:
                return TICKET_MODE_V2;
            case INVESTOR_MODE_ID:
                return INVESTOR_MODE;
            case MASTER_MODE_ID:
                return MASTER_MODE;
            default:
                return null;
        }
    }

    /**
     * Unlike the parsers, these checks do not trim, so " P " is not position based. A null mode
     * returns false.
     */
    public static boolean isPositionBased(String mode) {
        return POSITION_MODE_ID.equalsIgnoreCase(mode);
    }

    // NOTE: Now Master accounts must be created as position based
    public static boolean isPositionBasedRegistration(String mode) {
        // Investor accounts are also registered as position based.
        return isPositionBased(mode) || isMasterMode(mode) || isInvestorMode(mode);
    }

    public static boolean isMasterMode(String mode) {
        return MASTER_MODE_ID.equalsIgnoreCase(mode);
    }

    public static boolean isTicketBased(String mode) {
        return TICKET_MODE_ID.equalsIgnoreCase(mode);
    }

    public static boolean isTicketV2Based(String mode) {
        return TICKET_MODE_V2_ID.equalsIgnoreCase(mode);
    }

    public static boolean isInvestorMode(String mode) {
        return INVESTOR_MODE_ID.equalsIgnoreCase(mode);
    }

    public String getId() {
        return mode;
    }

    public boolean isTicketBased() {
        return isTicketBased(mode);
    }

    public boolean isPositionBased() {
        return isPositionBased(mode);
    }

    @Override
    public String toString() {
        return mode;
    }

    @Override
    public boolean equals(final Object obj) {
        // Compares by id, so a deserialized copy equals the shared constant even though it is a
        // different instance.
        return obj == this || (obj instanceof ProcessingMode && ((ProcessingMode) obj).getId().equals(this.mode));
    }

    @Override
    public int hashCode() {
        return mode.hashCode();
    }

}
