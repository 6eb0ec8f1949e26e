/**
 * Shows a wrapped title above one text field with a confirm command. The constructor lays out the
 * field once from the screen size at that moment and takes the field's menu as the right command.
 * setup then clears the field, sets its input mode, wraps the title, creates the left command,
 * places all three commands and registers this screen as GameState.activeDialog. Each frame and
 * each key go to the field first and then to the Screen base.
 */
public final class SimpleMenu extends Screen {
	public TextEditor panel;
	// GameState's name for panel: the same object.
	public TextEditor input;
	private String[] lines;
	/**
	 * values is already filled here because class initialization runs before any instance field
	 * initializer.
	 */
	private int margin = values[ 0 ];
	private static int[] values;

	static {
		initValues();
	}

	private static boolean isLessOrEqual( int a, int b ) {
		return a <= b;
	}
	private static boolean isNotNull ( Object object ) {
		return object != null;
	}
	
	public final void setup ( String title,
			ScreenWidget middleBar, int inputMode ) {
	// Any exception stops the remaining steps, including the dialog registration, and is only
	// printed.
	try {
		panel.setText( "" );
		panel.inputMode = inputMode;
			// The wrap width is the screen width minus twice the margin.
			lines = BitmapFont.digitFont.wrapText( title, GameState.screenWidth - (
					margin << values[ 5 ] ) );
		
			leftBar = new ScreenWidget( StringTable2.confirmLabel, GameState.getInstance(), values[ 6 ], null );
			
			this.middleBar = middleBar;

			if ( isNotNull( leftBar ) ) {
				leftBar.x = GameState.screenWidth
						/ values[ 4 ] - values[ 7 ];
				leftBar.y = GameState.screenHeight - values[ 8 ];
			}

			if ( isNotNull( middleBar ) ) {
				middleBar.x = GameState.screenWidth
						/ values[ 4 ] - values[ 9 ];
				middleBar.y = GameState.screenHeight - values[ 8 ];
			}

			// rightBar was set to the field's menu in the constructor.
			if ( isNotNull( rightBar ) ) {
				rightBar.x = GameState.screenWidth
						/ values[ 4 ] + values[ 10 ];
				rightBar.y = GameState.screenHeight - values[ 8 ];
			}

			GameState.activeDialog = this;

	} catch ( Exception e ) {
		e.printStackTrace();
	}
	}

	public SimpleMenu () {
		// Layout is fixed at construction, so a later screen-size change leaves the field where it
		// was.
		if ( isLessOrEqual(  GameState.screenWidth, values[ 1 ]  ) ) {
			margin = values[ 2 ];
		}

		panel = new TextEditor();
		input = panel;
		panel.x = margin + values[ 2 ];
		panel.y = GameState.screenHeight - GameView.fieldHeight
				 - values[ 3 ] ;
		// For example, a 240 px screen gives margin 40, x = 50 and width 240-2*50 = 140.
		panel.width = GameState.screenWidth - values[ 4 ] * ( margin + values[ 2 ] );
		panel.height = GameView.fieldHeight + values[ 4 ];
		panel.focused = values[ 5 ] != 0;

		rightBar = panel.menu;
	}

	@Override
	public final void handleKey ( int keyCode ) {
		panel.handleKey( keyCode );
		super.handleKey( keyCode );
	}

	/**
	 * This method is executed per frame.
	 */
	public final void update () {
		panel.update();

		super.update();
	}
	
	
	@Override
	public final void render ( ScaledGraphics g ) {
		// The title block starts 77 px plus the soft key height above the bottom, with a fixed
		// height of 69 px.
		UiPainter.drawTextLines( g, margin, GameState.screenHeight - values[ 11 ]
		                                               -GameView.softKeyHeight,
								GameState.screenWidth - ( margin << values[ 5 ] ),
								values[ 12 ],
								lines );
		panel.paint( g );
		super.render( g );
	}

	private static void initValues ()
	{
		values = new int[ 13 ];
		values[ 0 ] = 40;
		values[ 1 ] = 176;
		values[ 2 ] = 10;
		values[ 3 ] = 43;
		values[ 4 ] = 2;
		values[ 5 ] = 1;
		values[ 6 ] = 8882;
		values[ 7 ] = 160;
		values[ 8 ] = 26;
		values[ 9 ] = 35;
		values[ 10 ] = 88;
		values[ 11 ] = 77;
		values[ 12 ] = 69;
	}
}
