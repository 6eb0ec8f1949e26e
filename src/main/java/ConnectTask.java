/*
 * Opens a socket for a Connection2 and wires it up. A monitor thread running a DelayedInterrupter
 * starts first. Then the socket and its data streams open, and reader and writer threads are
 * created and started. An opening packet is passed to sendPacket before the listener starts. The
 * owner's connecting flag is true from just before the socket opens until that packet has been
 * handed over. Any exception along the way tears the connection down instead.
 */
import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;

public final class ConnectTask implements Runnable {
    private final String address;
    final Connection2 owner;
    private static int[] constants;

    static {
        ConnectTask.initConstants();
    }

    public final void run() {
        try {
            Connection2.setMonitorThread(this.owner, new Thread(new DelayedInterrupter(this)));
            Connection2.getMonitorThread(this.owner).start();
            this.owner.connectTime = System.currentTimeMillis();
            this.owner.connecting = ConnectTask.constants[0] != 0;
            this.owner.isActive = ConnectTask.constants[0] != 0;
            // Connector.open blocks until the socket opens or fails. A non-socket URL fails the
            // cast with a ClassCastException, which the catch below handles like any other
            // failure.
            this.owner.socket = (SocketConnection) Connector.open(this.address);
            this.owner.outputStream = this.owner.socket.openDataOutputStream();
            this.owner.inputStream = this.owner.socket.openDataInputStream();
            // Reader and writer are built only after both streams are stored on the owner.
            Connection2.setWriterThread(this.owner, new Thread(Connection2.newWriter(this.owner)));
            Connection2.setReaderThread(this.owner, new Thread(Connection2.newReader(this.owner)));
            Connection2.getReaderThread(this.owner).start();
            Connection2.getWriterThread(this.owner).start();
            Connection2.setStartTime(this.owner, System.currentTimeMillis());
            Connection2.sendPacket(this.owner, new Packet((byte) ConnectTask.constants[1]));
            this.owner.connecting = ConnectTask.constants[2] != 0;
            this.owner.listener.start();
        } catch (Exception exception) {
            "".length();
            // On failure the client thread is stopped and the connection dropped; the listener is
            // stopped only if one was set, since it can be null here.
            Connection2 connection = this.owner;
            Client.stopThread();
            connection.disconnect();
            if (ConnectTask.isNotNull(this.owner.listener)) {
                this.owner.listener.stop();
            }
        }
    }

    private static boolean isNotNull(Object a) {
        return a != null;
    }

    private static void initConstants() {
        ConnectTask.constants = new int[3];
        ConnectTask.constants[0] = " ".length();
        ConnectTask.constants[1] = -(54 + 30 - -16 + 73 ^ 3 + 71 - -99 + 9);
        ConnectTask.constants[2] = (0x96 ^ 0xc6 ^ (0x34 ^ 0x28)) & (0xb8 ^ 0x84 ^ (0xd1 ^ 0xa1) ^ -" ".length());
    }

    ConnectTask(Connection2 connection, String address) {
        this.owner = connection;
        this.address = address;
    }
}
