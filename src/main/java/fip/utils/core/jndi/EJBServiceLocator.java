package fip.utils.core.jndi;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Looks up the homes of remote beans over JNDI and creates bean instances from them.
 */
public final class EJBServiceLocator {

    private static final EJBServiceLocator INSTANCE = new EJBServiceLocator();

    private EJBServiceLocator() {
    }

    public static EJBServiceLocator getInstance() {
        return INSTANCE;
    }

    /**
     * Creates a stateless session bean: looks up its home under the fully qualified name of the
     * home interface in an InitialContext built from the given environment, and calls the home's
     * no-argument {@code create()}.
     *
     * @param environment the JNDI environment
     * @param homeClass   the home interface, whose name is the JNDI name
     * @return the remote interface that {@code create()} returns
     * @throws IllegalStateException when the look-up or the creation fails
     */
    @SuppressWarnings("unchecked")
    public <R extends EJBObject, H extends EJBHome> R createSlsb(JNDIEnvironmentProps environment, Class<H> homeClass) {
        final String jndiName = homeClass.getName();
        final H home;
        try {
            final Context context = new InitialContext(environment);
            try {
                home = homeClass.cast(context.lookup(jndiName));
            } finally {
                context.close();
            }
        } catch (NamingException | ClassCastException e) {
            throw new IllegalStateException("Can not look up " + jndiName, e);
        }
        try {
            final Method create = homeClass.getMethod("create");
            return (R) create.invoke(home);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Can not create the bean of " + jndiName, e.getCause());
        } catch (NoSuchMethodException | IllegalAccessException e) {
            throw new IllegalStateException("Can not create the bean of " + jndiName, e);
        }
    }
}
