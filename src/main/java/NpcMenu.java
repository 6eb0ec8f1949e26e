/**
 * The tour NPC's menu, which Task (the teleport tour) opens at node 38: its stops, each a target
 * node and the map whose NPC 5 takes the player there (56). confirm() follows the choice of a
 * stop at NPC 5: it waits for the map the NPC takes the player to, and is true when it came.
 */
public class NpcMenu {

    /** The menu's stops: the target nodes, and the maps they are reached from. */
    public static SyncVector targets = new SyncVector();
    public static SyncVector maps = new SyncVector();

    public static void open() {
        Connection.getInstance().openMenu();
        SoundPlayer.playClick();
    }

    public static boolean confirm() {
        int node = AssetTables.currentNode;
        AssetTables.waitForScene();
        return AssetTables.currentNode != node;
    }
}
