// Tracks a scrollable strip of tiles along a vertical or horizontal axis:
// drag scrolling, fling inertia and tap selection, plus clip/translate setup
// for drawing the visible part.
public final class PositionTracker
{
  private boolean moving;
  private boolean flingStopped;
  private int targetY;
  /**
   * Holds the cursor coordinate of the last three frames, newest at index 0; the fling reads the
   * oldest.
   */
  private int[] history = new int[constants[0]];
  private int targetX;
  private int limitY;
  private int limitX;
  private int pressPosition;
  public int viewHeight;
  private int frameCount;
  public int viewWidth;
  private int flingSpeed;
  private int columns;
  private boolean vertical = constants[1] != 0;
  private int velocityX;
  private int velocityY;
  private int fractionX;
  private int fractionY;
  public int originX;
  public int originY;
  public int posX;
  public int posY;
  public int tileSize;
  private int tileIndex;
  public static PositionTracker instance;
  private static int[] constants;
  
  static
  {
    initConstants();
  }
  
  private static boolean isNonZero(int value)
  {
    return value != 0;
  }
  
  private static boolean isNonNegative(int value)
  {
    return value >= 0;
  }
  
  /**
   * The clip is set in the caller's current coordinates before the translation is reset, so it
   * stays on screen while later drawing uses content coordinates. The caller's translation is
   * discarded, and the clip is one pixel shorter than the given height.
   */
  public final void drawAt(ScaledGraphics graphics, int x, int y, int width, int height)
  {
    graphics.setClip(x, y, width, height - constants[1]);
    graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
    graphics.translate(-posX, -posY);
  }
  
  /**
   * Only the limit of the chosen axis is recomputed; the other keeps its previous value. Example:
   * 10 tiles of size 20 in a view 100 high give limitY 100.
   */
  public final void configure(int tileCount, int size, int left, int top, int width, int height, boolean isVertical, int columnCount)
  {
    originX = left;
    originY = top;
    tileSize = size;
    viewWidth = width;
    viewHeight = height;
    vertical = isVertical;
    columns = columnCount;
    if (isNonZero(isVertical ? 1 : 0))
    {
      limitY = (tileCount * size - height);
      "".length();
      if (" ".length() == "   ".length()) {
        return;
      }
    }
    else
    {
      limitX = (tileCount * size - width);
    }
    // Content shorter than the view gives a negative limit, which is replaced here so the scroll
    // range is never inverted.
    if (isNegative(limitY)) {
      limitY = constants[2];
    }
    if (isNegative(limitX)) {
      limitX = constants[2];
    }
  }
  
  private static boolean notEqual(int first, int second)
  {
    return first != second;
  }
  
  /**
   * Places the target so the tile starting at position sits centred in the view. Example: position
   * 200, viewHeight 100 and tileSize 20 give targetY 160, which is then clamped to the scroll
   * range.
   */
  public final void setTarget(int position)
  {
    if (isNonZero(vertical ? 1 : 0))
    {
      targetY = (position - (viewHeight - tileSize) / constants[6]);
      if (isNegative(targetY)) {
        targetY = constants[2];
      }
      if (greaterThan(targetY, limitY)) {
        targetY = limitY;
      }
    }
    else
    {
      targetX = (position - (viewWidth - tileSize) / constants[6]);
      if (isNegative(targetX)) {
        targetX = constants[2];
      }
      if (greaterThan(targetX, limitX)) {
        targetX = limitX;
      }
    }
  }
  
  private static boolean isZero(int value)
  {
    return value == 0;
  }
  
  /**
   * Clears the scroll state and both limits, so the strip cannot scroll until configure runs
   * again. tileSize, columns, history and gesture state are left unchanged.
   */
  public final void reset()
  {
    int i = constants[2];
    targetY = i;
    targetX = i;
    posY = i;
    posX = i;
    velocityY = i;
    velocityX = i;
    fractionY = i;
    fractionX = i;
    limitY = i;
    limitX = i;
    viewHeight = i;
    viewWidth = i;
  }
  
  /**
   * Called once per frame. The horizontal half mirrors the vertical one, but only the vertical
   * half maps into a grid of columns. Any tile lookup divides by tileSize, so tileSize must be
   * non-zero. The returned index is -1 when no tile is chosen.
   */
  public final StepResult advance()
  {
    if (isNonZero(vertical ? 1 : 0))
    {
      int left = originX;
      int top = originY;
      int width = viewWidth;
      int height = viewHeight;
      if (isNonZero(GameState.pointerDown ? 1 : 0))
      {
        // A press inside the view starts a drag. Filling the history with the press point makes
        // the first frame's delta zero.
        if ((isZero(moving ? 1 : 0)) && (isNonZero(GameState.isPointerInArea(left, top, width, height) ? 1 : 0)))
        {
          for (int i = constants[2]; lessThan(i, history.length); i++)
          {
            history[i] = GameState.pointerY;
            "".length();
            if (1 == constants[2]) {
              return null;
            }
          }
          pressPosition = GameState.pointerY;
          moving = (constants[1] != 0);
          tileIndex = constants[3];
          // A press that interrupts a running fling only stops it. flingStopped then blocks tap and
          // long-press selection for the rest of this gesture.
          int wasFlinging = isNonZero(flingSpeed) ? constants[1] : constants[2];
          flingStopped = ((constants[1] & wasFlinging) != 0);
          flingSpeed = constants[2];
          "".length();
          if (-" ".length() < -" ".length()) {
            return null;
          }
        }
        else if (isNonZero(moving ? 1 : 0))
        {
          frameCount += constants[1];
          // Long press: holding at the exact press point for more than constants[4] frames selects
          // the tile under the cursor.
          if ((greaterThan(frameCount, constants[4])) && (isEqual(pressPosition, GameState.pointerY)) && (isZero(flingStopped ? 1 : 0)))
          {
            pressPosition = constants[5];
            if (greaterThan(columns, constants[1]))
            {
              // The row uses the target, not the drawn position, as the scroll offset. Example:
              // targetY 40, cursor 30 below top and tileSize 20 give row 3; with column 2 and 4
              // columns the index is 14.
              int row = (targetY + GameState.pointerY - top) / tileSize;
              int column = (targetX + GameState.pointerX - left) / tileSize;
              tileIndex = (row * columns + column);
              "".length();
              if (" ".length() <= -" ".length()) {
                return null;
              }
            }
            else
            {
              tileIndex = ((targetY + GameState.pointerY - top) / tileSize);
            }
          }
          int delta = GameState.pointerY - history[constants[2]];
          // Any movement cancels a pending long-press selection.
          if ((isNonZero(delta)) && (notEqual(tileIndex, constants[3]))) {
            tileIndex = constants[3];
          }
          // shift the recorded cursor positions back by one frame
          int i = history.length - constants[1];
          while (isPositive(i))
          {
            history[i] = history[(i - constants[1])];
            i--;
            "".length();
            if ((134 ^ 138) <= 0) {
              return null;
            }
          }
          history[constants[2]] = GameState.pointerY;
          // The target follows the finger and is clamped, but the drawn position is not, so the
          // content can be dragged past an edge.
          targetY -= delta;
          if (isNegative(targetY)) {
            targetY = constants[2];
          }
          if (greaterThan(targetY, limitY)) {
            targetY = limitY;
          }
          // Past an edge the drawn position moves at half speed. Java division truncates, so a
          // delta of 5 becomes 2 and -5 becomes -2.
          if ((!isNonNegative(posY)) || (greaterThan(posY, limitY))) {
            delta /= constants[6];
          }
          posY -= delta;
        }
      }
      int stepped = constants[2];
      // Release ends the gesture: releasePending is consumed and moving is cleared whichever branch
      // runs.
      if ((isNonZero(GameState.releasePending ? 1 : 0)) && (isNonZero(moving ? 1 : 0)))
      {
        int delta = GameState.pointerY - history[constants[2]];
        GameState.releasePending = (constants[2] != 0);
        // Tap means little movement both in the last frame and since the press. The target is
        // snapped to the drawn position so no easing follows, and the tile under the cursor is
        // reported with stepped set.
        if ((lessThan(GameMath.abs(delta), constants[7])) && (lessThan(GameMath.abs(GameState.pointerY - pressPosition), constants[7])) && (isZero(flingStopped ? 1 : 0)))
        {
          flingSpeed = constants[2];
          targetY = posY;
          pressPosition = constants[5];
          if (greaterThan(columns, constants[1]))
          {
            int row = (targetY + GameState.pointerY - top) / tileSize;
            int column = (targetX + GameState.pointerX - left) / tileSize;
            tileIndex = (row * columns + column);
            "".length();
            if (-"   ".length() >= 0) {
              return null;
            }
          }
          else
          {
            tileIndex = ((targetY + GameState.pointerY - top) / tileSize);
          }
          frameCount = constants[2];
          stepped = constants[1];
          "".length();
          if ("   ".length() != "   ".length()) {
            return null;
          }
        }
        else if ((notEqual(tileIndex, constants[3])) && (greaterThan(frameCount, constants[4])))
        {
          frameCount = constants[2];
          stepped = constants[1];
          "".length();
          if (-(0x8F ^ 0x8B) >= 0) {
            return null;
          }
        }
        else if ((isEqual(tileIndex, constants[3])) && (isZero(flingStopped ? 1 : 0)))
        {
          // Released while overscrolled: the target returns to the nearest edge and applyMotion
          // eases the drawn position there.
          if (isNegative(posY))
          {
            targetY = constants[2];
            "".length();
            if ("   ".length() < "   ".length()) {
              return null;
            }
          }
          else if (greaterThan(posY, limitY))
          {
            targetY = limitY;
            "".length();
            if ("   ".length() < " ".length()) {
              return null;
            }
          }
          else
          {
            // fling speed from the movement over the last recorded frames
            int flick = GameState.pointerY - history[constants[2]];
            // The sum telescopes to the cursor minus history[2], the movement over the last three
            // frames. Example: 130 now and 100 then give 30.
            flick += history[constants[2]] - history[constants[1]];
            flick += history[constants[1]] - history[constants[6]];
            int speed;
            // Only movement beyond either threshold starts a fling, and its speed is then fixed at
            // that threshold. Slower releases leave no fling.
            if (greaterThan(flick, constants[8]))
            {
              speed = constants[8];
              "".length();
              if (((0xC4 ^ 0x99) & (0xFF ^ 0x80 ^ 0xFFFFFFFF)) != 0) {
                return null;
              }
            }
            else if (lessThan(flick, constants[9]))
            {
              speed = constants[9];
              "".length();
              if (" ".length() == 0) {
                return null;
              }
            }
            else
            {
              speed = constants[2];
            }
            // Negated because moving the cursor toward larger coordinates scrolls toward smaller
            // ones, as with targetY -= delta. The scale by constants[10] is divided out again in
            // applyMotion.
            flingSpeed = (-speed * constants[10]);
          }
        }
        moving = (constants[2] != 0);
        frameCount = constants[2];
        GameState.releasePending = (constants[2] != 0);
      }
      StepResult result = new StepResult();
      result.index = tileIndex;
      result.stepped = ((constants[1] & stepped) != 0);
      result.active = moving;
      return result;
    }
    // Horizontal mirror of the branch above, using pointerX, targetX, posX and limitX.
    int left = originX;
    int top = originY;
    int width = viewWidth;
    int height = viewHeight;
    if (isNonZero(GameState.pointerDown ? 1 : 0))
    {
      if ((isZero(moving ? 1 : 0)) && (isNonZero(GameState.isPointerInArea(left, top, width, height) ? 1 : 0)))
      {
        for (int i = constants[2]; lessThan(i, history.length); i++)
        {
          history[i] = GameState.pointerX;
          "".length();
          if (-(136 + 96 - 165 + 104 ^ 20 + 57 - -70 + 27) >= 0) {
            return null;
          }
        }
        pressPosition = GameState.pointerX;
        moving = (constants[1] != 0);
        tileIndex = constants[3];
        int wasFlinging = isNonZero(flingSpeed) ? constants[1] : constants[2];
        flingStopped = ((constants[1] & wasFlinging) != 0);
        flingSpeed = constants[2];
        "".length();
        if (" ".length() == (26 + 95 - 89 + 112 ^ 138 + 34 - 78 + 54)) {
          return null;
        }
      }
      else if (isNonZero(moving ? 1 : 0))
      {
        frameCount += constants[1];
        if ((greaterThan(frameCount, constants[4])) && (isEqual(pressPosition, GameState.pointerX)) && (isZero(flingStopped ? 1 : 0)))
        {
          pressPosition = constants[5];
          // Single row, so the index is just the column.
          tileIndex = ((targetX + GameState.pointerX - left) / tileSize);
        }
        int delta = GameState.pointerX - history[constants[2]];
        if ((isNonZero(delta)) && (notEqual(tileIndex, constants[3]))) {
          tileIndex = constants[3];
        }
        // shift the recorded cursor positions back by one frame
        int i = history.length - constants[1];
        while (isPositive(i))
        {
          history[i] = history[(i - constants[1])];
          i--;
          "".length();
          if ((0x34 ^ 0x30) <= "   ".length()) {
            return null;
          }
        }
        history[constants[2]] = GameState.pointerX;
        targetX -= delta;
        if (isNegative(targetX)) {
          targetX = constants[2];
        }
        if (greaterThan(targetX, limitX)) {
          targetX = limitX;
        }
        if ((!isNonNegative(posX)) || (greaterThan(posX, limitX))) {
          delta /= constants[6];
        }
        posX -= delta;
      }
    }
    int stepped = constants[2];
    if ((isNonZero(GameState.releasePending ? 1 : 0)) && (isNonZero(moving ? 1 : 0)))
    {
      int delta = GameState.pointerX - history[constants[2]];
      GameState.releasePending = (constants[2] != 0);
      if ((lessThan(GameMath.abs(delta), constants[7])) && (lessThan(GameMath.abs(GameState.pointerX - pressPosition), constants[7])) && (isZero(flingStopped ? 1 : 0)))
      {
        flingSpeed = constants[2];
        targetX = posX;
        pressPosition = constants[5];
        tileIndex = ((targetX + GameState.pointerX - left) / tileSize);
        frameCount = constants[2];
        stepped = constants[1];
        "".length();
        if (-" ".length() == "  ".length()) {
          return null;
        }
      }
      else if ((notEqual(tileIndex, constants[3])) && (greaterThan(frameCount, constants[4])))
      {
        frameCount = constants[2];
        stepped = constants[1];
        "".length();
        if ("   ".length() < ((0xF0 ^ 0xAD) & (0x99 ^ 0xC4 ^ 0xFFFFFFFF))) {
          return null;
        }
      }
      else if ((isEqual(tileIndex, constants[3])) && (isZero(flingStopped ? 1 : 0)))
      {
        if (isNegative(posX))
        {
          targetX = constants[2];
          "".length();
          if ((0xC5 ^ 0x82 ^ (0xE8 ^ 0xAB)) < 0) {
            return null;
          }
        }
        else if (greaterThan(posX, limitX))
        {
          targetX = limitX;
          "".length();
          if (null != null) {
            return null;
          }
        }
        else
        {
          // fling speed from the movement over the last recorded frames
          int flick = GameState.pointerX - history[constants[2]];
          flick += history[constants[2]] - history[constants[1]];
          flick += history[constants[1]] - history[constants[6]];
          int speed;
          if (greaterThan(flick, constants[8]))
          {
            speed = constants[8];
            "".length();
            if (-"  ".length() > 0) {
              return null;
            }
          }
          else if (lessThan(flick, constants[9]))
          {
            speed = constants[9];
            "".length();
            if (-"   ".length() >= 0) {
              return null;
            }
          }
          else
          {
            speed = constants[2];
          }
          flingSpeed = (-speed * constants[10]);
        }
      }
      moving = (constants[2] != 0);
      frameCount = constants[2];
      GameState.releasePending = (constants[2] != 0);
    }
    StepResult result = new StepResult();
    result.index = tileIndex;
    result.stepped = ((constants[1] & stepped) != 0);
    result.active = moving;
    return result;
  }
  
  /**
   * Does nothing while a drag is active; both the fling and the easing wait until the cursor is
   * released.
   */
  public final void applyMotion()
  {
    if ((isNonZero(flingSpeed)) && (isZero(moving ? 1 : 0)))
    {
      if (isNonZero(vertical ? 1 : 0))
      {
        targetY += flingSpeed / constants[10];
        // Hitting an edge clamps the target but leaves posY to the easing below. Inside the range,
        // posY jumps straight to the target.
        if (isNegative(targetY))
        {
          targetY = constants[2];
          "".length();
          if ((0x14 ^ 0x19 ^ (0xBC ^ 0xB5)) < " ".length()) {
            return;
          }
        }
        else if (greaterThan(targetY, limitY))
        {
          targetY = limitY;
          "".length();
          if (((0x57 ^ 0x49 ^ (0xE7 ^ 0xB1)) & (0x17 ^ 0x4C ^ (0x2E ^ 0x3D) ^ 0xFFFFFFFF)) > 0) {
            return;
          }
        }
        else
        {
          posY = targetY;
          "".length();
        }
      }
      else
      {
        targetX += flingSpeed / constants[10];
        if (isNegative(targetX))
        {
          targetX = constants[2];
          "".length();
          if ((30 + 34 - 17 + 104 ^ 130 + 141 - 159 + 35) <= " ".length()) {
            return;
          }
        }
        else if (greaterThan(targetX, limitX))
        {
          targetX = limitX;
          "".length();
          if (null != null) {
            return;
          }
        }
        else
        {
          posX = targetX;
        }
      }
      // fling decays each step and stops once it is small enough
      flingSpeed = (flingSpeed * constants[11] / constants[8]);
      if ((lessThan(flingSpeed, constants[10])) && (greaterThan(flingSpeed, constants[12]))) {
        flingSpeed = constants[2];
      }
    }
    // ease the position towards the target using a fixed-point remainder
    if ((notEqual(posX, targetX)) && (isZero(moving ? 1 : 0)))
    {
      // The step is four times the remaining distance in fixed point. The shift by constants[13]
      // takes whole pixels, and the mask keeps the low bits as a carry into the next frame.
      velocityX = (targetX - posX << constants[6]);
      fractionX += velocityX;
      posX += fractionX >> constants[13];
      fractionX &= constants[14];
    }
    if ((notEqual(posY, targetY)) && (isZero(moving ? 1 : 0)))
    {
      velocityY = (targetY - posY << constants[6]);
      fractionY += velocityY;
      posY += fractionY >> constants[13];
      fractionY &= constants[14];
    }
  }
  
  private static boolean isPositive(int value)
  {
    return value > 0;
  }
  
  private static boolean isNegative(int value)
  {
    return value < 0;
  }
  
  private static boolean greaterThan(int first, int second)
  {
    return first > second;
  }
  
  private static boolean isEqual(int first, int second)
  {
    return first == second;
  }
  
  private static void initConstants()
  {
    constants = new int[15];
    constants[0] = "   ".length();
    constants[1] = " ".length();
    constants[2] = (0x99 ^ 0xA7 ^ (0x88 ^ 0x92)) & (0xF7 ^ 0x90 ^ (0xFE ^ 0xBD) ^ 0xFFFFFFFF);
    constants[3] = -" ".length();
    constants[4] = 105 + 114 - 141 + 96 ^ 12 + 153 - 118 + 124;
    constants[5] = -(-(~0xa6a & 0x7e7b) & (~6 & 0x77fe));
    constants[6] = "  ".length();
    constants[7] = 51 + 92 - 28 + 41 ^ 27 + 50 - -48 + 11;
    constants[8] = 0 ^ 0xa;
    constants[9] = -(0x41 ^ 0x7c ^ (0x5f ^ 0x68));
    constants[10] = 0x5c ^ 0x37 ^ (0x86 ^ 0x89);
    constants[11] = 0x44 ^ 0x4d;
    constants[12] = -(0x63 ^ 7);
    constants[13] = 0xb8 ^ 0xbc;
    constants[14] = 0x15 ^ 0x1a;
  }
  
  /**
   * Same as drawAt, using this tracker's own view rectangle.
   */
  public final void draw(ScaledGraphics graphics)
  {
    graphics.setClip(originX, originY, viewWidth, viewHeight - constants[1]);
    graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
    graphics.translate(-posX, -posY);
  }
  
  private static boolean lessThan(int first, int second)
  {
    return first < second;
  }
}
