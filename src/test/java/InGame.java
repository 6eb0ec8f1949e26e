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
        ((TextEditor) Midlet.field(null, GameScreen.class, "nameField")).setText(name);
        Midlet.press(Midlet.FIRE);
        Midlet.waitForScreen(BoardScreen.getInstance());
        Midlet.tapBoard(5);
        Midlet.waitFor(new Midlet.Check() {
            public boolean ok() {
                return GameState.currentScreen == World.gameScreen && !World.needsRefresh && World.actors.size() > 0;
            }
        });
    }

    /** Chooses the row at this index of the shown list with the keys, as a user does. */
    static void row(int index) throws Exception {
        final ScrollableList list = GameState.menuRenderer;
        Midlet.waitFor(new Midlet.Check() {
            public boolean ok() {
                return list.isVisible && list.y == list.targetY;
            }
        });
        final java.util.Vector rows = list.items;
        while (list.selectedIndex != index) {
            Midlet.press(Midlet.DOWN);
        }
        Midlet.press(Midlet.FIRE);
        Midlet.waitFor(new Midlet.Check() {
            public boolean ok() {
                return !list.isVisible || list.items != rows;
            }
        });
    }

    /** Opens the in-game menu with the left soft key and follows these rows. */
    static void menu(int[] rows) throws Exception {
        Midlet.press(Midlet.LEFT_SOFT);
        for (int i = 0; i < rows.length; i++) {
            row(rows[i]);
        }
    }

    /** Waits for the server's message with this text (the dialog wraps it into lines). */
    static void reply(String text) throws Exception {
        final String part = text.replace(" ", "");
        Midlet.waitFor(new Midlet.Check() {
            public boolean ok() throws Exception {
                String shown = Midlet.dialogText();
                return shown != null && shown.replace(" ", "").indexOf(part) >= 0;
            }
        });
    }

    /** Types into the one-answer prompt and confirms it with FIRE. */
    static void answer(String text) throws Exception {
        Midlet.waitFor(new Midlet.Check() {
            public boolean ok() {
                return GameState.activeDialog == GameState.simpleMenu;
            }
        });
        GameState.simpleMenu.input.setText(text);
        Midlet.hold(Midlet.FIRE);
    }

    /** Taps the NPC (once its look has come), which talks and shows its options. */
    static void talk() throws Exception {
        talk((Unit2) World.unitSprites.elementAt(0));
    }

    static void talk(final Unit2 npc) throws Exception {
        Midlet.waitFor(new Midlet.Check() {
            public boolean ok() {
                return npc.groundY > 0;
            }
        });
        Midlet.tap(npc.posX - World.cameraX, npc.posY - npc.groundY / 2 - World.cameraY);
        Midlet.waitFor(new Midlet.Check() {
            public boolean ok() {
                return GameState.menuRenderer.isVisible && Dialogue.current != null;
            }
        });
    }

    /** Taps a location's marker on the world map, once its scrolling has settled; that chooses it. */
    static void chooseOnMap(final int node) throws Exception {
        final int[] at = new int[2];
        Midlet.waitFor(new Midlet.Check() {
            public boolean ok() throws Exception {
                at[0] = settled("X");
                at[1] = settled("Y");
                return at[0] >= 0 && at[1] >= 0;
            }
        });
        // a tap puts the cursor 8 px up and left of the point tapped, in the scrolled map
        Midlet.tap(((int[]) Midlet.field(null, MapScreen.class, "tileXs"))[node] + map("originX") + 8 - at[0],
                ((int[]) Midlet.field(null, MapScreen.class, "tileYs"))[node] + map("originY") + 8 - at[1]);
        Midlet.waitFor(new Midlet.Check() {
            public boolean ok() throws Exception {
                return map("selectedTile") == node;
            }
        });
    }

    // The world map's scroll along one axis once it rests at its target (held inside the map), or -1.
    private static int settled(String axis) throws Exception {
        int target = Math.max(0, Math.min(map("target" + axis), map("maxScroll" + axis)));
        return map("scroll" + axis) == target ? target : -1;
    }

    /** A static int of the map screen's, by name. */
    static int map(String name) throws Exception {
        return ((Integer) Midlet.field(null, MapScreen.class, name)).intValue();
    }

    /**
     * Opens the in-game menu with the left soft key and takes these rows by their index, as a tap on
     * each does (no key press to lose to the scene's tick while a task runs).
     */
    static void pick(int[] rows) throws Exception {
        Midlet.press(Midlet.LEFT_SOFT);
        Midlet.waitFor(new Midlet.Check() {
            public boolean ok() {
                return GameState.menuRenderer.isVisible;
            }
        });
        for (int i = 0; i < rows.length; i++) {
            GameState.menuRenderer.setItem(0, GameState.menuRenderer.items.elementAt(rows[i]));
        }
    }

    /** Waits for a monster of this kind in the scene, then for its hit points to fall to 0 (automatic play's fights). */
    static void waitForKill(final int kind) throws Exception {
        final Actor2[] seen = new Actor2[1];
        Midlet.waitFor(new Midlet.Check() {
            public boolean ok() {
                for (int i = 0; seen[0] == null && i < World.actors.size(); i++) {
                    Actor2 actor = (Actor2) World.actors.elementAt(i);
                    seen[0] = actor.kind == kind ? actor : null;
                }
                return seen[0] != null && seen[0].count <= 0;
            }
        }, 20000L);
    }

    /** Waits until the other player of this name has no hit points left. */
    static void waitForFall(final String name) throws Exception {
        Midlet.waitFor(new Midlet.Check() {
            public boolean ok() {
                for (int i = 0; i < World.units.size(); i++) {
                    Unit2 unit = (Unit2) World.units.elementAt(i);
                    if (unit.label.equals(name) && unit.health == 0) {
                        return true;
                    }
                }
                return false;
            }
        }, 20000L);
    }

    /** Waits until automatic play has stopped. */
    static void waitForStop() throws Exception {
        Midlet.waitFor(new Midlet.Check() {
            public boolean ok() {
                return !Client.isActive();
            }
        }, 20000L);
    }

    /** Walks the player through the start node's exit at the right to the town (node 1), and waits for its scene. */
    static void toTown() throws Exception {
        Unit2.moveToPosition(420, 168);
        Midlet.waitFor(new Midlet.Check() {
            public boolean ok() {
                return AssetTables.currentNode == 1 && !World.needsRefresh && World.actors.size() > 0;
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

        /** Attacks the character with this id with the skill (42, then 45 naming no monster and it). */
        void hit(int skill, int id) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(bytes);
            d.writeInt(skill);
            send(42, bytes.toByteArray());
            bytes.reset();
            d.writeInt(0);
            d.writeInt(1);
            d.writeInt(id);
            d.writeInt(1);
            send(45, bytes.toByteArray());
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
