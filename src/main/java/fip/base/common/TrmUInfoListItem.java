package fip.base.common;

import java.io.Serializable;

/**
 * An entry of a selection list (such as the department codes).
 */
public class TrmUInfoListItem implements Serializable {
    private static final long serialVersionUID = 1L;
}
