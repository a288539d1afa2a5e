package jalnono;

import java.rmi.RemoteException;

/**
 * The store object RmiServer binds. The argument is the owner the server passes (null from
 * RmiServer) and is not kept.
 */
public class SimpleRMIImplEx extends SimpleRMIImpl {

    private static final long serialVersionUID = 1L;

    public SimpleRMIImplEx(Object owner) throws RemoteException {
        super();
    }
}
