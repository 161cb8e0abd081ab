// Stand-in for the platform's EJB server (a host these machines lack), used by the pinger test; not the real server.
package fip.customers.etier.pinger;

import fip.utils.core.exception.DataNotFoundException;

import java.io.IOException;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIClientSocketFactory;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;

/**
 * A stand-in for the platform's EJB server, not the real thing: it serves a PingerHome and its
 * PingerRemote beans over RMI on 127.0.0.1 only, from an RMI registry of its own on a free port
 * (JNDI: the JDK's RMI registry provider at {@link #providerUrl()}), and keeps a set of open session
 * ids. {@code ping} of a closed or unknown session throws DataNotFoundException; {@code remove} of a
 * bean leaves it usable, as for a stateless bean. The EJBHome and EJBObject members that a pinging
 * client never calls throw RemoteException.
 */
public final class PingerServerStub implements AutoCloseable {

    /** The JNDI name the home is bound under: the home interface's full name. */
    public static final String JNDI_NAME = PingerHome.class.getName();

    /** The JDK's JNDI provider for an RMI registry. */
    public static final String INITIAL_CONTEXT_FACTORY = "com.sun.jndi.rmi.registry.RegistryContextFactory";

    private static final InetAddress LOOPBACK = loopback();

    private final Set<Long> openSessions = ConcurrentHashMap.newKeySet();
    private final Map<Long, List<Long>> pingTimes = new ConcurrentHashMap<>();
    private final Set<Bean> beans = ConcurrentHashMap.newKeySet();
    private final AtomicInteger removed = new AtomicInteger();
    private final Home home = new Home();
    private final Registry registry;
    private final int port;

    /**
     * @param bindHome false leaves the registry empty, so every look-up of the home fails
     */
    public PingerServerStub(boolean bindHome) throws IOException {
        final LoopbackSockets sockets = new LoopbackSockets();
        try (ServerSocket probe = new ServerSocket(0, 1, LOOPBACK)) {
            port = probe.getLocalPort();
        }
        registry = LocateRegistry.createRegistry(port, sockets, sockets);
        if (bindHome) {
            registry.rebind(JNDI_NAME, UnicastRemoteObject.exportObject(home, 0, sockets, sockets));
        }
    }

    public String providerUrl() {
        return "rmi://127.0.0.1:" + port;
    }

    public void openSession(long sessionId) {
        openSessions.add(sessionId);
    }

    public void closeSession(long sessionId) {
        openSessions.remove(sessionId);
    }

    /** Times (System.currentTimeMillis) of the accepted pings of the session. */
    public List<Long> pingTimes(long sessionId) {
        return pingTimes.computeIfAbsent(sessionId, id -> new CopyOnWriteArrayList<>());
    }

    /** How many beans the clients removed. */
    public int removedBeans() {
        return removed.get();
    }

    @Override
    public void close() {
        for (Bean bean : beans) {
            unexport(bean);
        }
        unexport(home);
        unexport(registry);
    }

    private static void unexport(java.rmi.Remote remote) {
        try {
            UnicastRemoteObject.unexportObject(remote, true);
        } catch (NoSuchObjectException ignore) {
            // not exported
        }
    }

    private static InetAddress loopback() {
        try {
            return InetAddress.getByAddress("127.0.0.1", new byte[]{127, 0, 0, 1});
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static RemoteException unsupported() {
        return new RemoteException("not supported by the stand-in");
    }

    private final class Home implements PingerHome {
        @Override
        public PingerRemote create() throws RemoteException {
            final Bean bean = new Bean();
            final LoopbackSockets sockets = new LoopbackSockets();
            final PingerRemote stub = (PingerRemote) UnicastRemoteObject.exportObject(bean, 0, sockets, sockets);
            beans.add(bean);
            return stub;
        }

        @Override
        public void remove(Handle handle) throws RemoteException {
            throw unsupported();
        }

        @Override
        public void remove(Object primaryKey) throws RemoteException {
            throw unsupported();
        }

        @Override
        public EJBMetaData getEJBMetaData() throws RemoteException {
            throw unsupported();
        }

        @Override
        public HomeHandle getHomeHandle() throws RemoteException {
            throw unsupported();
        }
    }

    private final class Bean implements PingerRemote {
        @Override
        public void ping(long sessionId) throws DataNotFoundException {
            if (!openSessions.contains(sessionId)) {
                throw new DataNotFoundException("Session " + sessionId + " is closed");
            }
            pingTimes(sessionId).add(System.currentTimeMillis());
        }

        /**
         * Like a stateless bean's remove: the client is done with it, but the reference stays
         * usable (the client may remove it while a ping is still on its way). Unexported on close.
         */
        @Override
        public void remove() {
            removed.incrementAndGet();
        }

        @Override
        public EJBHome getEJBHome() throws RemoteException {
            throw unsupported();
        }

        @Override
        public Object getPrimaryKey() throws RemoteException {
            throw unsupported();
        }

        @Override
        public Handle getHandle() throws RemoteException {
            throw unsupported();
        }

        @Override
        public boolean isIdentical(EJBObject other) throws RemoteException {
            throw unsupported();
        }
    }

    /** Listens on and connects to 127.0.0.1 only, whatever java.rmi.server.hostname says. */
    private static final class LoopbackSockets implements RMIClientSocketFactory, RMIServerSocketFactory, Serializable {
        private static final long serialVersionUID = 1L;

        @Override
        public Socket createSocket(String host, int port) throws IOException {
            return new Socket(LOOPBACK, port);
        }

        @Override
        public ServerSocket createServerSocket(int port) throws IOException {
            return new ServerSocket(port, 50, LOOPBACK);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof LoopbackSockets;
        }

        @Override
        public int hashCode() {
            return LoopbackSockets.class.hashCode();
        }
    }
}
