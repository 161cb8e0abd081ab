/*
 * Maps the five processing-mode ids to their ProcessingMode constants and to display labels such
 * as "Simple Ticket" for the "S" mode. Ids are matched exactly, with no trimming or case folding,
 * so "p" or " P" yields null here. Any miss produces null or "Unknown".
 */
package fip.mtmm.common;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import org.apache.commons.lang3.tuple.Pair;

public final class ProcessingModeUtils {
    public static final String UNKNOWN_PROCESSING_MODE = "Unknown";

    private static final Map<String, Pair<ProcessingMode, String>> MODE_ID_TO_DESCRIPTION;
    static {
        // A double-brace initializer fills an anonymous HashMap subclass once at class load; the
        // map is only read afterwards.
        MODE_ID_TO_DESCRIPTION = new HashMap<String, Pair<ProcessingMode, String>>() {
            {
                put(ProcessingMode.INVESTOR_MODE.getId(), Pair.of(ProcessingMode.INVESTOR_MODE, "Investor"));
                put(ProcessingMode.POSITION_MODE.getId(), Pair.of(ProcessingMode.POSITION_MODE, "Position"));
                put(ProcessingMode.TICKET_MODE.getId(), Pair.of(ProcessingMode.TICKET_MODE, "Simple Ticket"));
                put(ProcessingMode.TICKET_MODE_V2.getId(), Pair.of(ProcessingMode.TICKET_MODE_V2, "Ticket"));
                put(ProcessingMode.MASTER_MODE.getId(), Pair.of(ProcessingMode.MASTER_MODE, "Master"));
            }
        };
    }

    private ProcessingModeUtils() {
    }

    @Nullable
    public static ProcessingMode getProcessingModeById(@Nullable String id) {
        if (id == null)
            return null;

        final Pair<ProcessingMode, String> mode = MODE_ID_TO_DESCRIPTION.get(id);
        // A null id or any id outside the five keys gives null rather than an exception.
        return mode == null ? null : mode.getKey();
    }

    public static String getProcessingModeDescription(@Nullable ProcessingMode processingMode) {
        if (processingMode == null)
            return UNKNOWN_PROCESSING_MODE;

        final Pair<ProcessingMode, String> mode = MODE_ID_TO_DESCRIPTION.get(processingMode.getId());
        // A mode whose id has no entry falls back to the same "Unknown" label as a null mode.
        return mode == null ? UNKNOWN_PROCESSING_MODE : mode.getValue();
    }
}
