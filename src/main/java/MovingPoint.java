/**
 * A point with a base Y position, a step size and a moving flag.
 */
public final class MovingPoint {

    /** Current X coordinate. */
    public int x;

    /** Current Y coordinate. */
    public int y;

    /** Y position given at construction. */
    public int baseY;

    /** Step size, 3 by default. */
    public int speed;

    /** Whether this point is moving; initially false. */
    public boolean moving;
    
    private static int[] constants;

    public MovingPoint(int x, int y) {
        this.speed = constants[0];
        this.x = x;
        this.y = y;
        baseY = y;
        this.moving = constants[1] != 0;
    }

    static {
            initConstants();
    }

    private static void initConstants() {
            constants = new int[2];
            constants[0] = 3;
            constants[1] = 0;
    }
}
