public class GameView {
   public ScreenWidget middleBar;
    public ScreenWidget leftBar;
   public ScreenWidget rightBar;
      public static int fieldHeight = 8 + BitmapFont.digitFont.lineHeight;
   public static int softKeyWidth;
   public static int softKeyHeight;
      public static int pressedSoftKey;

   static {
      GameView.softKeyWidth = 70 * ScaledGraphics.scale;
      GameView.softKeyHeight = 22;
      GameView.pressedSoftKey = -1;
   }

   public void enter() {
      show();
   }

   public void show() {
      GameState.resetFlags();
      GameState.clearKeyStates();
      if (GameState.currentScreen != null) {
         GameState.currentScreen.onExit();
      }
      GameState.currentScreen = this;
      GameCanvas.instance.setFullScreenMode(true);
   }

   public void handleInput() {
      if (GameState.flags[5] || isSoftKeyTapped(GameState.currentScreen.middleBar)) {
         GameState.flags[5] = false;
         pressedSoftKey = -1;
         GameState.isTap = false;
         if (this.middleBar != null) {
            this.middleBar.dispatch();
         }
      }
      if (GameState.flags[12] || isSoftKeyTapped(GameState.currentScreen.leftBar)) {
         GameState.flags[12] = false;
         pressedSoftKey = -1;
         GameState.isTap = false;
         if (MessageController.getInstance().active) {
            if (MessageController.getInstance().leftBar != null) {
               MessageController.getInstance().leftBar.dispatch();
            }
         } else if (this.leftBar != null) {
            this.leftBar.dispatch();
         }
      }
      if (GameState.flags[13] || isSoftKeyTapped(GameState.currentScreen.rightBar)) {
         GameState.flags[13] = false;
         pressedSoftKey = -1;
         GameState.isTap = false;
         if (MessageController.getInstance().active) {
            if (MessageController.getInstance().rightBar != null) {
               MessageController.getInstance().rightBar.dispatch();
            }
         } else if (this.rightBar != null) {
            this.rightBar.dispatch();
         }
      }
   }

      // Checks whether the given command's soft-key area at the bottom of the screen was tapped.
      public static boolean isSoftKeyTapped(final ScreenWidget widget) {
      if (widget != null) {
         if (widget.x != 0 && widget.y != 0) {
            return widget.isClicked();
         }
         if (GameState.activeDialog != null) {
            if (GameState.activeDialog.middleBar != null && GameState.isPointerOver(GameState.screenWidth - GameView.softKeyWidth >> 1, GameState.screenHeight - GameView.softKeyHeight - 5, GameView.softKeyWidth, GameView.softKeyHeight + 10)) {
               GameView.pressedSoftKey = 1;
               if (widget == GameState.activeDialog.middleBar && GameState.releasePending && GameState.isTap) {
                  return true;
               }
            }
            if (GameState.activeDialog.leftBar != null && GameState.isPointerOver(0, GameState.screenHeight - GameView.softKeyHeight - 5, GameView.softKeyWidth, GameView.softKeyHeight + 10)) {
               GameView.pressedSoftKey = 0;
               if (widget == GameState.activeDialog.leftBar && GameState.releasePending && GameState.isTap) {
                  return true;
               }
            }
            if (GameState.activeDialog.rightBar != null && GameState.isPointerOver(GameState.screenWidth - GameView.softKeyWidth, GameState.screenHeight - GameView.softKeyHeight - 5, GameView.softKeyWidth, GameView.softKeyHeight + 10)) {
               GameView.pressedSoftKey = 2;
               if ((widget == GameState.activeDialog.rightBar || widget == MessageController.getInstance().rightBar) && GameState.releasePending && GameState.isTap) {
                  return true;
               }
            }
         }
         else {
            if (widget == GameState.currentScreen.leftBar && GameState.isPointerOver(0, GameState.screenHeight - GameView.softKeyHeight - 5, GameView.softKeyWidth, GameView.softKeyHeight + 10)) {
               GameView.pressedSoftKey = 0;
               if (GameState.releasePending && GameState.isTap) {
                  return true;
               }
            }
            if (widget == GameState.currentScreen.rightBar && GameState.isPointerOver(GameState.screenWidth - GameView.softKeyWidth, GameState.screenHeight - GameView.softKeyHeight - 5, GameView.softKeyWidth, GameView.softKeyHeight + 10)) {
               GameView.pressedSoftKey = 2;
               if (GameState.releasePending && GameState.isTap) {
                  return true;
               }
            }
            if ((widget == GameState.currentScreen.middleBar || Dialogue.current != null) && GameState.isPointerOver(GameState.screenWidth - GameView.softKeyWidth >> 1, GameState.screenHeight - GameView.softKeyHeight - 5, GameView.softKeyWidth, GameView.softKeyHeight + 10)) {
               GameView.pressedSoftKey = 1;
               if (GameState.releasePending && GameState.isTap) {
                  return true;
               }
            }
         }
      }
      return false;
   }

   public void onEnter() {
   }

   public void onExit() {
   }

   public void onKey(final int keyCode) {
   }

   public void render(final ScaledGraphics graphics) {
      graphics.translate(-graphics.getOriginX(), -graphics.getOriginY());
      graphics.setClip(0, 0, GameState.screenWidth, GameState.screenHeight + 1);
      FrameRenderer.drawSoftKeyBar(graphics);
      if (Dialogue.current != null) {
         FrameRenderer.drawSoftKeys(graphics, null, Dialogue.current.controller, null);
      }
      else if (MessageController.getInstance().active) {
         FrameRenderer.drawSoftKeys(graphics, MessageController.getInstance().leftBar, MessageController.getInstance().middleBar, MessageController.getInstance().rightBar);
      }
      else if (GameState.activeDialog == null && !GameState.menuRenderer.isVisible) {
         FrameRenderer.drawSoftKeys(graphics, this.leftBar, this.middleBar, this.rightBar);
      }
   }

   public static void updateScale() {
      if (GameState.isLargeScreen) {
         GameView.softKeyHeight = 26;
      }
      else {
         GameView.softKeyHeight = 24;
      }
   }
}
