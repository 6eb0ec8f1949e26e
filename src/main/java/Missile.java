/*
 * Missiles that fly toward a target unit or back to a source slot, dropping trail particles and
 * drawing either an animated frame or a region of the world image. spawn and spawnAt build a
 * missile and add it to GameObject.renderQueue, and update and render are then called on it from
 * there. Each update steers the heading at most 15 degrees toward its goal and moves by the
 * fixed-point offsets; when the goal is within 16 pixels on both axes, or age passes 60, it
 * notifies the target or source and removes itself from the queue. The trail particles, the
 * heading transform, kind and step are static, so every missile shares them.
 */
import java.util.Vector;

public final class Missile extends GameObject {

    /**
     * Static and overwritten by every spawn call, so the most recent value sets the trail sprite
     * and draw size for all missiles, including ones already flying.
     */
    private static int kind;
    private static int transform = 0;
    /**
     * Indexed by heading slot, in step with tileRows; the value is passed to drawRegion as the
     * transform.
     */
    private static int[] transforms = {
        0, 0, 0, 7, 6, 6, 6, 2, 2, 3, 3, 4, 5, 5, 5, 1
    };

    private int x;
    private int y;

    private int offsetX;
    /**
     * Cycles 1, 2, 3 over successive homing spawns, so their starting headings rotate through 90,
     * 180 and 270 degrees.
     */
    private static int step = 1;
    private int offsetY;
    /**
     * Fixed point, scaled by 1024; update raises it to a cap while a target is being chased.
     */
    private short speed = 256;
    private int angle;
    private int index;
    private static byte[] tileRows = {
        0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0
    };
    private int tile = 0;
    private Unit2 target;
    private Slot4 source;
    /**
     * Phase 0 flies to target and reports the hit to it; phase 1 flies to source and marks it
     * solid.
     */
    private int phase;
    private boolean homing;
    private int mode;
    private int pace;
    private int delay;
    /**
     * Counts updates since spawn; once it passes 60 the missile arrives regardless of distance.
     */
    private int age;

    /**
     * One particle list shared by all missiles: each missile's update ticks every particle, so
     * with two missiles alive each particle advances twice per frame.
     */
    private static Vector sprites = new Vector();
    // Heading boundaries in degrees; the matching slot picks the tile row and transform.
    private static int[] ranges = {0, 15, 37, 52, 75, 105, 127, 142, 165, 195, 217, 232, 255, 285, 307, 322, 345, 370};

    private static boolean isLess(int a, int b) { return a < b; }
    private static boolean isGreater(int a, int b) { return a > b; }
    private static boolean isEqual(int a, int b) { return a == b; }
    private static boolean isNotEqual(int a, int b) { return a != b; }
    private static boolean isNonZero(int a) { return a != 0; }
    private static boolean isNotNull(Object o) { return o != null; }
    private static boolean isAtLeast(int a, int b) { return a >= b; }
    private static boolean isAtMost(int a, int b) { return a <= b; }
    private static boolean isNonNegative(int a) { return a >= 0; }
    private static boolean isPositive(int a) { return a > 0; }

    /**
     * Source-bound missile: target stays null, so update skips the steering block and only runs
     * the phase 1 branch.
     */
    private Missile(int x, int y, Slot4 source) {
        this.phase = 1;
        this.x = x;
        this.y = y;
        this.source = source;
        if (isGreater(x, source.column)) {
            this.setAngle(240);
        } else {
            this.setAngle(300);
        }
        // Overwrites the heading from setAngle, so the starting offsets come from 180 degrees:
        // with cos(180) as -1024, offsetX is 256 * -1024 >> 10 = -256.
        this.speed = 256;
        this.angle = 180;
        // Trig values are fixed point, scaled by 1024.
        this.offsetX = this.speed * GameMath.cos(this.angle) >> 10;
        this.offsetY = this.speed * GameMath.sin(this.angle) >> 10;
    }

    public static void spawnAt(int x, int y, Slot4 source) {
        GameObject.renderQueue.addElement(new Missile(x, y, source));
    }

    /**
     * Target-bound missile; non-homing ones start at 240 or 300 degrees depending on which side of
     * the target they are.
     */
    private Missile(int x, int y, boolean homing, int mode, int pace, int delay, Unit2 target) {
        this.phase = 0;
        this.x = x;
        this.y = y;
        this.homing = homing;
        this.mode = mode;
        this.pace = pace;
        this.delay = delay;
        this.target = target;
        if (!isNonZero(homing ? 1 : 0)) {
            if (isGreater(x, target.posX)) {
                this.setAngle(240);
            } else {
                this.setAngle(300);
            }

        } else {
            this.setAngle(this.step * 90);
            this.step += 1;
            if (isGreater(this.step, 3)) {
                this.step = 1;
            }
        }

    }

    /**
     * Sets the static kind before construction, which changes trail and look for every missile
     * already in the queue.
     */
    public static void spawn(int x, int y, boolean homing, short kind, int mode, int pace, int delay, Unit2 target) {
        Missile.kind = kind;
        GameObject.renderQueue.addElement(new Missile(x, y, homing, mode, pace, delay, target));
    }

    /**
     * Recomputes offsets at the current speed; for example, speed 256 and cos 512 give 256 * 512
     * >> 10 = 128.
     */
    private void setAngle(int angle) {
        this.angle = angle;
        this.offsetX = this.speed * GameMath.cos(angle) >> 10;
        this.offsetY = this.speed * GameMath.sin(angle) >> 10;
    }

    /**
     * Steps the missile once: adds a trail particle, steers and accelerates when there is a
     * target, then runs the arrival check for its phase and moves.
     */
    public final void update() {
        Sprite trail;
        if (isGreater(kind, 100)) {
            trail = new Sprite(this.x, this.y, 2);
            sprites.addElement(trail);
        } else if (isGreater(kind, 50) && isAtMost(kind, 100)) {
            trail = new Sprite(this.x, this.y, 5);
            sprites.addElement(trail);
        } else if (isGreater(kind, 30) && isAtMost(kind, 50)) {
            trail = new Sprite(this.x, this.y, 4);
            sprites.addElement(trail);
        } else if (isPositive(kind) && isAtMost(kind, 30)) {
            trail = new Sprite(this.x, this.y, 3);
            sprites.addElement(trail);
        }

        int dx;
        int dy;
        int heading;
        // Steering block for targeted missiles; age also advances in the phase 0 block below, so
        // these missiles age by two per update.
        if (isNotNull(this.target)) {
            dx = this.target.posX - this.x;
            dy = this.target.posY - (this.target.groundY >> 1) - this.y;
            this.age += 1;
            // Only steers while outside the 16-pixel box around the target and age is 60 or less.
            if ((!isLess(GameMath.abs(dx), 16) || isAtLeast(GameMath.abs(dy), 16)) && isAtMost(this.age, 60)) {
                int targetAngle = GameMath.atan2Degrees(dx, dy);
                // Turns only when the target is within 90 degrees of the heading or farther than
                // 64 pixels, since 64 * 64 = 4096.
                if (!isAtLeast(Math.abs(targetAngle - this.angle), 90) || isGreater(dx * dx + dy * dy, 4096)) {
                    if (isLess(Math.abs(targetAngle - this.angle), 15)) {
                        this.angle = targetAngle;
                    } else if (isNonNegative(targetAngle - this.angle) && !isAtLeast(targetAngle - this.angle, 180) || !isAtLeast(targetAngle - this.angle, -180)) {
                        this.angle = GameMath.normalizeDegrees(this.angle + 15);
                    } else {
                        this.angle = GameMath.normalizeDegrees(this.angle - 15);
                    }
                }

                // Adds 1024 per update while below 8192, so from 256 it reaches 8448 after eight
                // updates and stays there.
                if (isLess(this.speed, 8192)) {
                    this.speed += 1024;
                }

                this.offsetX = this.speed * GameMath.cos(this.angle) >> 10;
                this.offsetY = this.speed * GameMath.sin(this.angle) >> 10;
                // Addition binds tighter than the shift, so the step is (dx + offsetX) / 1024; dx
                // 2048 with offsetX -256 moves one pixel.
                dx = dx + this.offsetX >> 10;
                this.x += dx;
                dy = dy + this.offsetY >> 10;
                this.y += dy;
                // dy is negated for this heading, unlike the steering heading, before it is looked
                // up in ranges.
                heading = GameMath.atan2Degrees(dx, -dy);

                // No matching range falls back to the first slot.
                this.index = 0;
                // Bounds are inclusive on both ends, so a heading on a boundary takes the lower
                // slot; 100 falls in slot 4, giving tile row 0 and transform 6, and slot 16 (345
                // to 370) maps back to slot 0.
                for (int slot = 0; !isAtLeast(slot, ranges.length - 1); ++slot) {
                    if (isAtLeast(heading, ranges[slot]) && isAtMost(heading, ranges[slot + 1])) {
                        this.index = isAtLeast(slot, 16) ? 0 : slot;
                        break;
                    }
                }

                this.tile = tileRows[this.index];
                // transform is static, so the last missile to pass here sets the one used by every
                // non-homing missile.
                transform = transforms[this.index];
            }
        }

        dx = 0;
        dy = 0;
        // For a target in phase 5 or 14 the missile also jumps halfway to it each update.
        if (!isNonZero(this.phase)) {
            dx = this.target.posX - this.x;
            dy = this.target.posY - 10 - this.y;
            this.age += 1;
            if (isEqual(this.target.phase, 5) || isEqual(this.target.phase, 14)) {
                this.x += (this.target.posX - this.x) / 2;
                this.y += (this.target.posY - this.y) / 2;
            }

            // onHit receives the stored pace, delay, homing and mode, and the early return skips
            // movement and the particle tick for this last update.
            if (isLess(GameMath.abs(dx), 16) && !isAtLeast(GameMath.abs(dy), 16) || isGreater(this.age, 60)) {
                this.target.onHit(this.pace, this.delay, this.homing, this.mode);
                GameObject.renderQueue.removeElement(this);
                return;
            }

        } else if (isEqual(this.phase, 1)) {
            // Aims 10 pixels above the source row; on arrival or timeout the source is marked
            // solid and the missile leaves the queue.
            dx = this.source.column - this.x;
            dy = this.source.row - 10 - this.y;
            this.age += 1;
            if (isLess(GameMath.abs(dx), 16) && !isAtLeast(GameMath.abs(dy), 16) || isGreater(this.age, 60)) {
                this.source.solid = true;
                GameObject.renderQueue.removeElement(this);
                return;
            }

        }

        // Same turn rule as above, but it only changes angle; offsets are recomputed in the
        // steering block or setAngle, so the new heading affects movement on a later update.
        heading = GameMath.atan2Degrees(dx, dy);
        if (!isAtLeast(Math.abs(heading - this.angle), 90) || isGreater(dx * dx + dy * dy, 4096)) {
            if (isLess(Math.abs(heading - this.angle), 15)) {
                this.angle = heading;
            } else if (isNonNegative(heading - this.angle) && !isAtLeast(heading - this.angle, 180) || !isAtLeast(heading - this.angle, -180)) {
                this.angle = GameMath.normalizeDegrees(this.angle + 15);
            } else {
                this.angle = GameMath.normalizeDegrees(this.angle - 15);
            }
        }

        // Moves by the same (delta + offset) >> 10 rule, so a targeted missile can move twice in
        // one update.
        this.x += dx + this.offsetX >> 10;
        this.y += dy + this.offsetY >> 10;

        // A particle is dropped once its frame passes 3.
        for (int i = 0; isLess(i, sprites.size()); ++i) {
            Sprite particle;
            (particle = (Sprite) sprites.elementAt(i)).tick();
            if (isGreater(particle.frame, 3)) {
                // Stepping i back keeps the element that shifted into the removed slot from being
                // skipped.
                sprites.removeElementAt(i--);
            }
        }

    }

    /**
     * Homing missiles draw a looping animation chosen by mode; others draw a region of World.image
     * sized by kind, followed by the shared particles.
     */
    public final void render(ScaledGraphics graphics) {
        int tick;
        if (isNonZero(this.homing ? 1 : 0)) {
            tick = GameState.tick % 7;
            // Mode 114 loops over 7 ticks: frame 1299 for ticks 0 to 3, 1307 for 4 to 6.
            if (isEqual(this.mode, 114)) {
                if (isLess(tick, 4)) {
                    SpriteSheet.drawFrame(graphics, 1299, this.x, this.y, 0, 3);
                } else {
                    SpriteSheet.drawFrame(graphics, 1307, this.x, this.y, 0, 3);
                }
            } else if (isEqual(this.mode, 115)) {
                // A 20-tick loop with four 4-tick frames; ticks 16 to 19 draw nothing, and modes
                // not matched here draw nothing at all.
                tick = GameState.tick % 20;
                if (isLess(tick, 4)) {
                    SpriteSheet.drawFrame(graphics, 1379, this.x, this.y, 0, 3);
                } else if (isLess(tick, 8)) {
                    SpriteSheet.drawFrame(graphics, 1380, this.x, this.y, 0, 3);
                } else if (isLess(tick, 12)) {
                    SpriteSheet.drawFrame(graphics, 1379, this.x, this.y, 0, 3);
                } else if (isLess(tick, 16)) {
                    SpriteSheet.drawFrame(graphics, 1382, this.x, this.y, 0, 3);
                }
            } else if (isEqual(this.mode, 116)) {
                tick = GameState.tick % 17;
                if (isLess(tick, 4)) {
                    SpriteSheet.drawFrame(graphics, 1399, this.x, this.y, 0, 3);
                } else if (isLess(tick, 8)) {
                    SpriteSheet.drawFrame(graphics, 1400, this.x, this.y, 0, 3);
                } else if (isLess(tick, 12)) {
                    SpriteSheet.drawFrame(graphics, 1401, this.x, this.y, 0, 3);
                } else if (isLess(tick, 16)) {
                    SpriteSheet.drawFrame(graphics, 1402, this.x, this.y, 0, 3);
                }
            } else if (isEqual(this.mode, 139)) {
                tick = GameState.tick % 20;
                if (isLess(tick, 4)) {
                    SpriteSheet.drawFrame(graphics, 1459, this.x, this.y, 0, 3);
                } else if (isLess(tick, 8)) {
                    SpriteSheet.drawFrame(graphics, 1380, this.x, this.y, 0, 3);
                } else if (isLess(tick, 12)) {
                    SpriteSheet.drawFrame(graphics, 1461, this.x, this.y, 0, 3);
                } else if (isLess(tick, 16)) {
                    SpriteSheet.drawFrame(graphics, 1382, this.x, this.y, 0, 3);
                }
            } else if (!isNotEqual(this.mode, 144) || isEqual(this.mode, 163)) {
                tick = GameState.tick % 20;
                if (isLess(tick, 4)) {
                    SpriteSheet.drawFrame(graphics, 1459, this.x, this.y, 0, 3);
                } else if (isLess(tick, 8)) {
                    SpriteSheet.drawFrame(graphics, 1380, this.x, this.y, 0, 3);
                } else if (isLess(tick, 12)) {
                    SpriteSheet.drawFrame(graphics, 1461, this.x, this.y, 0, 3);
                } else if (isLess(tick, 16)) {
                    SpriteSheet.drawFrame(graphics, 1382, this.x, this.y, 0, 3);
                }
            }
        } else {
            // Only kind above 100 uses the heading tile, offsetting the source row by tile * 23;
            // the smaller sizes always read from the image origin.
            if (isGreater(kind, 100)) {
                graphics.drawRegion(World.image, 0, this.tile * 23, 31, 23, transform, this.x, this.y, 0);
            } else if (isGreater(kind, 50) && isAtMost(kind, 100)) {
                graphics.drawRegion(World.image, 0, 0, 14, 14, transform, this.x, this.y, 0);
            } else if (isGreater(kind, 30) && isAtMost(kind, 50)) {
                graphics.drawRegion(World.image, 0, 0, 8, 8, transform, this.x, this.y, 0);
            } else if (isPositive(kind) && isAtMost(kind, 30)) {
                graphics.drawRegion(World.image, 0, 0, 8, 8, transform, this.x, this.y, 0);
            }

            Sprite particle;
            // Particles are drawn only from non-homing missiles' render calls.
            for (tick = 0; isLess(tick, sprites.size()); ++tick) {
                if (isNotNull(particle = (Sprite) sprites.elementAt(tick))) {
                    particle.draw(graphics);
                }
            }
        }

    }
}
