package com.calravik.report.data.bo;

import java.io.Serializable;

/**
 * External parameters of a broker, looked up by broker id.
 */
public class BrokerExternalParameters implements Serializable {

    private static final long serialVersionUID = 1L;
}
