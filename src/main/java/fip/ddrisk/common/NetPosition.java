package fip.ddrisk.common;

import java.io.Serializable;

/**
 * Net position of a dealing desk.
 */
public class NetPosition implements Serializable {

    private static final long serialVersionUID = 1L;
}
