/**
 * The menu Task (the teleport tour) opens at node 38. Nothing in the tree shows what it shows or
 * when it is confirmed; it does nothing and is never confirmed yet.
 */
public class NpcMenu {

    public static void open() {
    }

    public static boolean confirm() {
        return false;
    }
}
