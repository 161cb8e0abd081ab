package fip.ordprocessing.common;

import java.io.Serializable;

/**
 * A notification kept for an account while its trader is offline.
 */
public class OfflineNotificationData implements Serializable {

    private static final long serialVersionUID = 1L;
}
