import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import javax.microedition.io.SocketConnection;

/**
 * The link to the game server: the socket, its threads and the listener that receives what
 * arrives. ConnectTask (opens the socket), DelayedInterrupter (its 20 s watchdog),
 * EventDispatcher (hands received packets on) and StartupRunner (the re-login loop of
 * reconnect()) work on it through the static accessors below.
 *
 * Framing, both ways: command byte, payload length (int), payload.
 * Packets sent before the socket is open wait in the send queue: the writer starts on them once
 * ConnectTask has sent its first packet and cleared connecting.
 */
public final class Connection2 {

    private static Connection2 instance;

    // endpoint and game mode of the last connect; StartupRunner connects to them again
    public static String hostAddress;
    public static int portNumber;
    public static byte gameMode;

    // true while a connect is in progress (ConnectTask sets and clears it)
    public static volatile boolean connecting;

    public boolean isActive;
    public long lastActivityTime;
    public long connectTime;
    public SocketConnection socket;
    public DataOutputStream outputStream;
    public DataInputStream inputStream;
    public volatile boolean running;
    public GameState listener;

    private Thread connectThread;
    private Thread monitorThread;
    private Thread readerThread;
    private Thread writerThread;
    private Thread dispatcherThread;
    private EventDispatcher dispatcher;
    private long startTime;
    private final SyncVector sendQueue = new SyncVector();

    public static Connection2 getInstance() {
        if (instance == null) {
            instance = new Connection2();
        }
        return instance;
    }

    /** Opens a connection to host:port on its own thread; an earlier one is closed first. */
    public void connect(String host, int port) {
        disconnect();
        if (host == null || host.length() == 0) {
            host = System.getProperty("game.host") != null ? System.getProperty("game.host") : "localhost";
        }
        hostAddress = host;
        portNumber = port;
        gameMode = GameMidlet.gameMode;
        listener = GameState.instance;
        lastActivityTime = System.currentTimeMillis();
        running = true;
        dispatcher = new EventDispatcher(this);
        dispatcherThread = new Thread(dispatcher);
        dispatcherThread.start();
        connectThread = new Thread(new ConnectTask(this, "socket://" + host + ":" + port));
        connectThread.start();
    }

    /** Connects again to the given endpoint (StartupRunner: the saved one). */
    public void setEndpoint(String host, int port) {
        connect(host, port);
    }

    /** Closes the socket, ends the threads and drops what was not sent yet. */
    public void disconnect() {
        running = false;
        isActive = false;
        connecting = false;
        interrupt(connectThread);
        interrupt(readerThread);
        interrupt(writerThread);
        interrupt(dispatcherThread);
        connectThread = null;
        readerThread = null;
        writerThread = null;
        dispatcherThread = null;
        try {
            if (inputStream != null) {
                inputStream.close();
            }
            if (outputStream != null) {
                outputStream.close();
            }
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
        }
        inputStream = null;
        outputStream = null;
        socket = null;
        sendQueue.removeAllElements();
    }

    public void close() {
        disconnect();
    }

    public void stop() {
        disconnect();
    }

    /** Logs in again in the background: StartupRunner closes, reconnects and logs in. */
    public void reconnect() {
        isActive = false;
        new Thread(new StartupRunner(this)).start();
    }

    /** Queues a packet; its bytes are taken now, so the caller may close it at once. */
    public void send(Packet packet) {
        sendQueue.addElement(frame(packet));
    }

    private static byte[] frame(Packet packet) {
        byte[] payload = packet.getPayload();
        int length = payload.length;
        byte[] frame = new byte[5 + length];
        frame[0] = packet.command;
        frame[1] = (byte) (length >>> 24);
        frame[2] = (byte) (length >>> 16);
        frame[3] = (byte) (length >>> 8);
        frame[4] = (byte) length;
        System.arraycopy(payload, 0, frame, 5, length);
        return frame;
    }

    private static void interrupt(Thread thread) {
        if (thread != null) {
            thread.interrupt();
        }
    }

    /** Ends a connection whose reader or writer failed, as ConnectTask does when connecting fails. */
    private void fail() {
        Client.stopThread();
        disconnect();
        if (GameState.currentScreen == World.gameScreen) {
            // in the game: GameState.update counts down, then reconnect() logs in again
            GameState.reconnectCountdown = 5;
        } else if (listener != null) {
            listener.stop();
        }
    }

    public static void pause(long millis) throws InterruptedException {
        Thread.sleep(millis);
    }

    static Thread getConnectThread(Connection2 owner) {
        return owner.connectThread;
    }

    static void setMonitorThread(Connection2 owner, Thread thread) {
        owner.monitorThread = thread;
    }

    static Thread getMonitorThread(Connection2 owner) {
        return owner.monitorThread;
    }

    static void setReaderThread(Connection2 owner, Thread thread) {
        owner.readerThread = thread;
    }

    static Thread getReaderThread(Connection2 owner) {
        return owner.readerThread;
    }

    static void setWriterThread(Connection2 owner, Thread thread) {
        owner.writerThread = thread;
    }

    static Thread getWriterThread(Connection2 owner) {
        return owner.writerThread;
    }

    static void setStartTime(Connection2 owner, long time) {
        owner.startTime = time;
    }

    /** Writes a packet at once, ahead of the queue: ConnectTask's first packet. */
    static void sendPacket(Connection2 owner, Packet packet) throws IOException {
        owner.outputStream.write(frame(packet));
        owner.outputStream.flush();
        packet.close();
    }

    static boolean hasData(Connection2 owner) {
        return owner.dispatcher.queue.size() > 0;
    }

    /** Hands a received packet on to the listener. */
    static void handlePacket(Connection2 owner, Packet packet) {
        owner.listener.process(packet);
        packet.close();
    }

    /** Reads frames into the dispatcher's queue until the socket closes. */
    static Runnable newReader(final Connection2 owner) {
        return new Runnable() {
            public void run() {
                try {
                    DataInputStream in = owner.inputStream;
                    while (owner.running && Thread.currentThread() == owner.readerThread) {
                        byte command = in.readByte();
                        byte[] payload = new byte[in.readInt()];
                        in.readFully(payload);
                        owner.lastActivityTime = System.currentTimeMillis();
                        owner.dispatcher.queue.addElement(new Packet(command, payload));
                    }
                } catch (Exception e) {
                    if (Thread.currentThread() == owner.readerThread) {
                        owner.fail();
                    }
                }
            }
        };
    }

    /** Writes the queued frames once the connect is done. */
    static Runnable newWriter(final Connection2 owner) {
        return new Runnable() {
            public void run() {
                try {
                    DataOutputStream out = owner.outputStream;
                    while (owner.running && Thread.currentThread() == owner.writerThread) {
                        if (!connecting && owner.sendQueue.size() > 0) {
                            byte[] frame = (byte[]) owner.sendQueue.elementAt(0);
                            owner.sendQueue.removeElementAt(0);
                            out.write(frame);
                            out.flush();
                        } else {
                            Thread.sleep(5);
                        }
                    }
                } catch (InterruptedException e) {
                } catch (Exception e) {
                    if (Thread.currentThread() == owner.writerThread) {
                        owner.fail();
                    }
                }
            }
        };
    }
}
