/**
 * Reconnects a Connection2 and logs back in. Each round shows a wait screen, stops the status
 * thread, closes the owner connection, waits, resets the stored host and port, logs in, and picks
 * the last selected character, with fixed pauses between the steps. Rounds repeat while
 * Connection2.connecting is set and the current screen is not World.current.
 */
public final class StartupRunner implements Runnable {

    private Connection2 owner;

    private static boolean isNonZero(int val) {
        return val != 0;
    }
    private static boolean isSame(Object a, Object b) {
        return a == b;
    }

    StartupRunner(final Connection2 owner) {
        this.owner = owner;
    }

    public final void run() {
        do {
            try {
                GameState.showWaitScreen();

                StatusReporter.stopThread();
                this.owner.close();

                Thread.sleep(5000L);

                this.owner.setEndpoint(Connection2.hostAddress, Connection2.portNumber);
                GameMidlet.gameMode = Connection2.gameMode;

                Connection.getInstance().login(
                        ServerMenuScreen.accountName,
                        ServerMenuScreen.accountPassword,
                        HexXorDecoder.decodeHexXor("")
                );
                Connection2.pause(10000L);
                Connection.getInstance().chooseCharacter(BoardScreen.lastSelected);
                Connection2.pause(5000L);
            }
            catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        while (isNonZero(Connection2.connecting ? 1 : 0) && !isSame(GameState.currentScreen, World.current));
    }
}
