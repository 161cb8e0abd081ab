/*
 * Defines a closed set of order-type constants. The private constructor builds each one from a
 * numeric serial id and a short string code, and the code goes to the Enumerable superclass.
 * findById resolves a code back to a constant through Enumerable's lookup, and getDbId exposes the
 * same code. The is-methods classify a type by calling equals against one or more constants. The
 * X-prefixed constants form their own family, tested together by isXo, while isStopLoss and
 * isTakeProfit group stop and limit variants across families.
 */
package fip.orders.common;

import fip.base.common.Enumerable;

public final class OrderType extends Enumerable {

	private static final long serialVersionUID = 1L;

	private static final int UN_SERIAL_ID = 0;
	public static final OrderType UNDEFINED             = new OrderType(UN_SERIAL_ID, "UNDEFINED");

	private static final int MA_SERIAL_ID = 1;
	public static final OrderType MARKET                = new OrderType(MA_SERIAL_ID, "MA");

	private static final int LI_SERIAL_ID = 2;
	public static final OrderType LIMIT                 = new OrderType(LI_SERIAL_ID, "LI");

	private static final int ST_SERIAL_ID = 3;
	public static final OrderType STOP                  = new OrderType(ST_SERIAL_ID, "ST");

	private static final int OO_SERIAL_ID = 4;
	public static final OrderType OCO                   = new OrderType(OO_SERIAL_ID, "OO");

	private static final int TRUE_MARKET_SERIAL_ID = 5;
	public static final OrderType TRUE_MARKET           = new OrderType(TRUE_MARKET_SERIAL_ID, "TM");

	private static final int LIMIT_FOK_SERIAL_ID = 6;
	public static final OrderType LIMIT_FOK             = new OrderType(LIMIT_FOK_SERIAL_ID, "LF");

	private static final int MARKET_WITH_FIXED_PRICE_SERIAL_ID = 7;
	public static final OrderType MARKET_WITH_FIXED_PRICE= new OrderType(MARKET_WITH_FIXED_PRICE_SERIAL_ID, "FP");

	private static final int FILL_OR_KILL_SERIAL_ID = 8;
	public static final OrderType FILL_OR_KILL          = new OrderType(FILL_OR_KILL_SERIAL_ID, "FK");

	private static final int LIMIT_FOK_WITH_AGBR_SERIAL_ID = 9;
	public static final OrderType LIMIT_FOK_WITH_AGBR   = new OrderType(LIMIT_FOK_WITH_AGBR_SERIAL_ID, "LA");

	private static final int LMT_SERIAL_ID = 10;
	public static final OrderType LMT                   = new OrderType(LMT_SERIAL_ID, "LMT");

	private static final int MKT_SERIAL_ID = 11;
	public static final OrderType MKT                   = new OrderType(MKT_SERIAL_ID, "MKT");

	private static final int X_TRUE_MARKET_SERIAL_ID = 12;
	public static final OrderType X_TRUE_MARKET         = new OrderType(X_TRUE_MARKET_SERIAL_ID, "XTM");

    private static final int X_LIMIT_FOK_SERIAL_ID = 13;
    public static final OrderType X_LIMIT_FOK           = new OrderType(X_LIMIT_FOK_SERIAL_ID, "XLF");

    private static final int X_LI_SERIAL_ID = 14;
    public static final OrderType X_LIMIT               = new OrderType(X_LI_SERIAL_ID, "XLI");

    private static final int X_ST_SERIAL_ID = 15;
    public static final OrderType X_STOP                = new OrderType(X_ST_SERIAL_ID, "XST");

    private static final int X_MKT_SERIAL_ID = 12;
    public static final OrderType X_MKT                 = new OrderType(X_MKT_SERIAL_ID, "XMKT");

    private static final int X_LMT_SERIAL_ID = 13;
    public static final OrderType X_LMT                 = new OrderType(X_LMT_SERIAL_ID, "XLMT");

    private static final int MIT_SERIAL_ID = 14;
    public static final OrderType MIT                   = new OrderType(MIT_SERIAL_ID, "MIT");

    private static final int X_MIT_SERIAL_ID = 15;
    public static final OrderType X_MIT                 = new OrderType(X_MIT_SERIAL_ID, "XMIT");

    private static final int LIMIT_GTC_SERIAL_ID = 16;
	public static final OrderType LIMIT_GTC             = new OrderType(LIMIT_GTC_SERIAL_ID, "LGTC");

	private static final int STOP_GTC_SERIAL_ID = 17;
	public static final OrderType STOP_GTC              = new OrderType(STOP_GTC_SERIAL_ID, "SGTC");

    private static final int X_LIMIT_GTC_SERIAL_ID = 18;
    public static final OrderType X_LIMIT_GTC           = new OrderType(X_LIMIT_GTC_SERIAL_ID, "XLGTC");

    /**
     * Stored apart from the string code passed to Enumerable. Within this class only getSerialId
     * reads it, and findById resolves by code, not by this number.
     */
    private final int serialId;

	/**
	 * Private, so new types are added only as constants declared here. The id is the short code
	 * kept by Enumerable and returned by getId and getDbId.
	 */
	private OrderType(int serialId, String id) {
		super(id);
		this.serialId = serialId;
	}

	/**
	 * Passes a code, such as "LI" given to LIMIT, to Enumerable's lookup for this class and casts
	 * the result. What an unknown code yields is decided by findEnumerable.
	 */
	public static OrderType findById(String id) {
		return (OrderType) findEnumerable(OrderType.class, id);
	}

	/**
	 * Returns the same short code as getId, e.g. "FP" for MARKET_WITH_FIXED_PRICE.
	 */
	public String getDbId() {
		return this.getId();
	}

	/**
	 * Numeric identifier of this order type.
	 */
	public int getSerialId() {
		return serialId;
	}

	/**
	 * Compares against LIMIT alone, so LIMIT_FOK, LMT, LIMIT_GTC and X_LIMIT all give false here.
	 */
	public boolean isLimit() {
		return this.equals(LIMIT);
	}

	public boolean isFok() {
		return this.equals(FILL_OR_KILL);
	}

	public boolean isLa() {
		return this.equals(LIMIT_FOK_WITH_AGBR);
	}

	public boolean isStop() {
		return this.equals(STOP);
	}

	/**
	 * Only MARKET matches; TRUE_MARKET, MKT and MARKET_WITH_FIXED_PRICE give false.
	 */
	public boolean isMarket() {
		return this.equals(MARKET);
	}

	public boolean isOCO() {
		return this.equals(OCO);
	}

	public boolean isXoLimit() {
	    return X_LIMIT.equals(this);
    }

    public boolean isXoStop() {
	    return X_STOP.equals(this);
    }

    /**
     * Two constants count as X market: X_MKT and X_TRUE_MARKET.
     */
    public boolean isXoMarket() {
	    return X_MKT.equals(this) || X_TRUE_MARKET.equals(this);
    }

    public boolean isXoLf() {
	    return X_LIMIT_FOK.equals(this);
    }

    public boolean isXoLmt() {
	    return X_LMT.equals(this);
    }

    public boolean isXoLimitGtc() {
        return X_LIMIT_GTC.equals(this);
    }

    public boolean isMit() {
	    return MIT.equals(this);
    }

    public boolean isXoMit() {
	    return X_MIT.equals(this);
    }

    /**
     * Ors the seven X checks, so it is true for the eight X-prefixed constants (X_MKT and
     * X_TRUE_MARKET both come through isXoMarket) and false for the other constants, including MIT
     * and LIMIT_GTC.
     */
    public boolean isXo() {
	    return isXoMarket() || isXoLf() || isXoLmt() || isXoLimit() || isXoStop() || isXoMit() || isXoLimitGtc();
    }

    public boolean isLimitGtc() {
	    return LIMIT_GTC.equals(this);
    }

    public boolean isStopGtc() {
	    return STOP_GTC.equals(this);
    }

    /**
     * Groups the three stop variants STOP, STOP_GTC and X_STOP; MIT and X_MIT are not included.
     */
    public boolean isStopLoss() {
	    return isStop() || isStopGtc() || isXoStop();
    }

    /**
     * Groups LIMIT, LIMIT_GTC, X_LIMIT and X_LIMIT_GTC; LIMIT_FOK, LMT and their X forms give
     * false.
     */
    public boolean isTakeProfit() {
	    return isLimit() || isLimitGtc() || isXoLimit() || isXoLimitGtc();
    }
}
