import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

/** Test helper: the MIDlet in the game against the stand-in server, and a second client (a bare socket). */
final class InGame {

    /** Registers, logs in, creates a character named name and enters the game with it. */
    static void enter(String name) throws Exception {
        Midlet.register(name, "secret");
        Midlet.login(name, "secret");
        Midlet.waitForScreen(GameScreen.getInstance());
        ((TextEditor) Midlet.field(null, GameScreen.class, "cursor")).setText(name);
        Midlet.press(Midlet.FIRE);
        Midlet.waitForScreen(BoardScreen.getInstance());
        Midlet.tapBoard(5);
        Midlet.waitFor(new Midlet.Check() {
            public boolean ok() {
                return GameState.currentScreen == World.gameScreen && !World.needsRefresh && World.actors.size() > 0;
            }
        });
    }

    /** A second client: logs in over a plain socket, creates a character and enters with it. */
    static final class Peer {
        final Socket socket;
        final DataOutputStream out;
        final DataInputStream in;

        Peer(StandInServer server, String name) throws IOException {
            socket = new Socket("localhost", server.port());
            out = new DataOutputStream(socket.getOutputStream());
            in = new DataInputStream(socket.getInputStream());
            send(118, utf(name), utf("secret"), utf(""));
            send(1, utf(name), utf("secret"), utf(""));
            ByteArrayOutputStream create = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(create);
            d.writeByte(-125);
            d.writeUTF(name);
            d.writeByte(0);
            d.writeByte(0);
            send(-28, create.toByteArray());
            send(5, utf(name));
        }

        void move(int x, int y) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(bytes);
            d.writeInt(x);
            d.writeInt(y);
            d.writeInt(1);
            send(29, bytes.toByteArray());
        }

        /** Reads messages until one with this command arrives; returns its payload. */
        DataInputStream await(int command) throws IOException {
            while (true) {
                int c = in.readByte();
                byte[] payload = new byte[in.readInt()];
                in.readFully(payload);
                if (c == command) {
                    return new DataInputStream(new ByteArrayInputStream(payload));
                }
            }
        }

        void send(int command, byte[]... parts) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            for (int i = 0; i < parts.length; i++) {
                bytes.write(parts[i]);
            }
            synchronized (out) {
                out.writeByte(command);
                out.writeInt(bytes.size());
                bytes.writeTo(out);
                out.flush();
            }
        }

        static byte[] utf(String text) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            new DataOutputStream(bytes).writeUTF(text);
            return bytes.toByteArray();
        }

        void close() throws IOException {
            socket.close();
        }
    }
}
