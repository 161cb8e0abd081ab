package fip.utils.core.jndi;

import java.util.Properties;

import javax.naming.Context;

/**
 * Environment of the JNDI InitialContext through which remote beans are looked up, e.g.
 * {@link Context#INITIAL_CONTEXT_FACTORY} and {@link Context#PROVIDER_URL}.
 */
public class JNDIEnvironmentProps extends Properties {
    private static final long serialVersionUID = 1L;
}
