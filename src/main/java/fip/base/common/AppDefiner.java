package fip.base.common;

/**
 * Tells whether this JVM runs the platform's server side or a client application.
 */
public final class AppDefiner {

    /**
     * System property that the server sets to "true"; client applications leave it unset.
     */
    public static final String SERVER_ENVIRONMENT_PROPERTY = "fip.server.environment";

    private AppDefiner() {
    }

    /**
     * True when the system property {@value #SERVER_ENVIRONMENT_PROPERTY} is "true" (in any case);
     * read on each call.
     */
    public static boolean isServerEnvironment() {
        return Boolean.getBoolean(SERVER_ENVIRONMENT_PROPERTY);
    }
}
