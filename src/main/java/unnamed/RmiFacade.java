package unnamed;

import jalnono.SimpleRMIImpl;

public final class RmiFacade {
    // Rmi server impl
    public static SimpleRMIImpl rmiImpl;
    public static int mode = BitUtil.getMode();

    // stop rmi server
    public static void stopRmi() {
        RmiServer.stopRmiServer();
    }

    // start rmi server
    public static void startRmi() {
        RmiServer.startRmiServer();
        // Copied once after start and never refreshed. It holds whatever RmiServer set, possibly
        // null.
        rmiImpl = RmiServer.rmiImpl;
    }
}
