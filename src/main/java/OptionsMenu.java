/**
 * Shows a prompt above two labelled text fields and lets the user edit one field at a time.
 * putValue sets the labels, measures them and lays out both fields, and setup clears the fields,
 * wraps the prompt using the margin from the latest putValue, and registers this screen as
 * GameState.activeDialog. Each frame, update picks the selected field from keys and taps, updates
 * only that field and places the soft commands. handleKey sends keys to the same field, and render
 * draws the prompt, both labels and both fields. The shared state is selected, where 0 means
 * leftPanel and 1 means rightPanel.
 */
public final class OptionsMenu extends Screen implements EventHandler {

	public TextEditor leftPanel;
	public TextEditor rightPanel;
	// GameState's names for leftPanel and rightPanel: the same objects.
	public TextEditor firstField;
	public TextEditor secondField;
	/**
	 * 0 routes updates and keys to leftPanel, and any other value to rightPanel. The code only
	 * ever stores 0 or 1.
	 */
	private int selected;
	private String[] lines;
	/**
	 * 40 after putValue, or 10 on screens at most 176 wide.
	 */
	private int margin;
	/**
	 * Counts splitLines at the same width used for lines, and render uses it to size and raise the
	 * prompt block by 13 px per line.
	 */
	private int lineCount;
	
	
	/**
	 * Layout constants, filled once by the static initializer before any instance exists.
	 */
	private static int[] values;
	private static boolean isGreater( int a, int b ) {
		return a > b;
	}
	private static boolean isZero( int i ) {
		return i == 0;
	}
	private static boolean isNonZero( int g ) {
		return g != 0;
	}
	private static boolean isNotNull( Object o ) {
		return o != null;
	}
	private static boolean isLessOrEqual( int i, int j ) {
		return i <= j;
	}
	/**
	 * The wider of the two label widths, so that both fields start at the same x.
	 */
	private int labelWidth;
	
	static {
		initValues();
	}

	public OptionsMenu () {
		new ScreenWidget( "", values[ 0 ], null );
		leftPanel = new TextEditor();
		rightPanel = new TextEditor();
		firstField = leftPanel;
		secondField = rightPanel;
	}

	@Override
	public final void process ( Packet packet ) {
	}
	@Override
	public final void clear () {
	}
	public final void setup ( String prompt,
			ScreenWidget leftBar, ScreenWidget middleBar,
			int leftInputMode, int rightInputMode ) {
		leftPanel.setText( "" );
		leftPanel.inputMode = leftInputMode;
		rightPanel.setText( "" );
		rightPanel.inputMode =  rightInputMode;

		// margin is set by putValue. Before any call it is 0, and the prompt wraps to the full
		// width.
		lines = BitmapFont.digitFont.wrapText( prompt, GameState.screenWidth -
			margin * values[ 10 ] );
		// Clearing each field before the layout lets a reused dialog start empty.
		lineCount = BitmapFont.digitFont.splitLines( prompt, GameState.screenWidth
				- margin * values[ 10 ] ).size();
		this.leftBar = leftBar;
		this.middleBar = middleBar;
		// Registering as the active dialog with a middle command also hides the AnimatedMenu
		// ticker.
		GameState.activeDialog = this;
	}
	public final void setItem ( int id, Object obj ) {
	}
	public final void putValue ( String leftLabel, String rightLabel ) {
		// For example, labels 30 and 24 px wide give labelWidth 30. On a 240 px screen this gives
		// field x 40+30+10 = 80 and width 240-80-30-20 = 110.
		labelWidth = isGreater( BitmapFont.digitFont.measureWidth( leftLabel ), 
			BitmapFont.digitFont.measureWidth( rightLabel ) ) ? 
			BitmapFont.digitFont.measureWidth( leftLabel )
			: BitmapFont.digitFont.measureWidth( rightLabel );
		
		margin = values[ 1 ];
		
		// the first field gets the focus
		selected = values[ 2 ];
		// smaller margin on narrow screens
		if (  isLessOrEqual( GameState.screenWidth, values[ 3 ] ) ) 
		{
			margin = values[ 4 ];
		}
		
		// lay out both input fields
		{
			leftPanel.x =  margin + labelWidth + values[ 4 ];
			// The left field sits one field height plus 7 px above the right one: the right
			// field's y is 43 px above its own height, the left field's 50 px above two heights.
			leftPanel.y = GameState.screenHeight  - values[ 5 ] * GameView.fieldHeight  - values[ 6 ];
			leftPanel.width = GameState.screenWidth - values[ 5 ] * margin  - labelWidth - values[ 7 ];
			leftPanel.height = GameView.fieldHeight + values[ 5 ];

			leftPanel.focused = values[ 8 ] != 0;
			
			leftPanel.prefix = leftLabel;
			
			rightPanel.x =  margin + labelWidth + values[ 4 ];
			rightPanel.y = GameState.screenHeight - GameView.fieldHeight  - values[ 9 ];
			rightPanel.width = GameState.screenWidth - values[ 5 ] * margin  - labelWidth - values[ 7 ] ;
			rightPanel.height = GameView.fieldHeight + values[ 5 ];
			
			rightPanel.prefix = rightLabel;
			
		}
		// leftPanel starts focused, so its menu is the first right command.
		rightBar = leftPanel.menu;
	}

	
	
	/**
	 * This method is executed per frame.
	 */
	@Override
	public final void update () {
		// switch between panels
		if ( isNonZero( GameState.keys[ values[ 5 ] ] ? 1 : 0 ) ) {
			selected = values[ 2 ];
		}
		// This check runs after the other key, so if both keys are down, the right field wins.
		if ( isNonZero( GameState.keys[ values[ 15 ] ] ? 1 : 0 ) ) {
			selected = values[ 8 ];
		}
		
		// Only the focused field is updated, and it supplies the right command.
		if ( isZero( selected ) ) {
			leftPanel.focused = values[ 8 ] != 0;
			rightPanel.focused = values[ 2 ] != 0;
			rightBar = leftPanel.menu;
			// Because the pointer check below runs later, a tap changes focus only on the next
			// frame.
			leftPanel.update();
		} else {
			leftPanel.focused = values[ 2 ] != 0;
			rightPanel.focused = values[ 8 ] != 0;
			rightBar = rightPanel.menu;
			rightPanel.update();
		}
		// a pointer click selects the touched panel
		if ( isNonZero( GameState.hasPointerEvents ? 1 : 0 ) && isNonZero( GameState.isTap ? 1 : 0 ) && isNonZero( GameState.releasePending ? 1 : 0 ) ) {
			if ( isNonZero( GameState.isPointerOver( leftPanel.x, leftPanel.y, leftPanel.width,
					leftPanel.height ) ? 1 : 0 ) ) {
				selected = values[ 2 ];
			}

			if ( isNonZero( GameState.isPointerOver( rightPanel.x, rightPanel.y,
					rightPanel.width, rightPanel.height ) ? 1 : 0 ) ) {
				selected = values[ 8 ];
			}
		}
		// Commands sit 26 px above the bottom: left at half width minus 160, middle minus 35,
		// right plus 88.
		if ( isNotNull(leftBar) ) {
			leftBar.x = GameState.screenWidth / values[ 5 ] - values[ 16 ];
			leftBar.y = GameState.screenHeight - values[ 17 ];
		}

		if ( isNotNull( middleBar) ) {
			middleBar.x = GameState.screenWidth
					/ values[ 5 ] - values[ 18 ];
			middleBar.y = GameState.screenHeight - values[ 17 ];
		}

		if ( isNotNull( rightBar ) ) {
			rightBar.x = GameState.screenWidth
					/ values[ 5 ] + values[ 19 ];
			rightBar.y = GameState.screenHeight - values[ 17 ];
		}
		super.update();
	}

	
	
	
	
	@Override
	public final void handleKey ( int keyCode ) {
		if( isZero(selected) ) {
			leftPanel.handleKey( keyCode );
		} else { 
			rightPanel.handleKey( keyCode );
		}

		// The selected field sees the key before the base Screen does.
		super.handleKey( keyCode );
	}
	@Override
	public final void render ( ScaledGraphics g ) {
		// For example, two lines on a 320 px screen with a 20 px soft key bar give y =
		// 320-85-20-26 = 189 and height 80+26 = 106. The block width is screenWidth minus twice
		// the margin.
		UiPainter.drawTextLines( g, margin, GameState.screenHeight - values[ 11 ] - GameView.softKeyHeight - lineCount
				* values[ 12 ], GameState.screenWidth - ( margin << values[ 8 ] ),
			values[ 13 ] + lineCount * values[ 12 ]
				 , lines );
		// draw the field label
		BitmapFont.digitFont.drawPlainText( g, new StringBuffer().append( leftPanel.prefix ).
				append( ": " ).toString(),
				leftPanel.x  - labelWidth - values[ 14 ], leftPanel.y
				 + values[ 14 ], values[ 2 ] );

		leftPanel.paint( g );

		// Resets the clip to the whole screen before the second label, so it is drawn unclipped
		// whatever the first field's paint left behind.
		g.setClip( values[ 2 ], values[ 2 ], GameState.screenWidth,
				GameState.screenHeight );
				
		// draw the field label
		BitmapFont.digitFont.drawPlainText( g, new StringBuffer().append( rightPanel.prefix ).
				append( ": " ).toString(),
				rightPanel.x - labelWidth - values[ 14 ], rightPanel.y
				+ values[ 14 ], values[ 2 ] );
		rightPanel.paint( g );

	
		super.render( g );
	}

	private static void initValues ()
	{
		values = new int[ 20 ];

		values[ 0 ] = 1000;
		values[ 1 ] = 40;
		values[ 2 ] = 0;
		values[ 3 ] = 176;
		values[ 4 ] = 10;
		values[ 5 ] = 2;
		values[ 6 ] = 50;
		values[ 7 ] = 20;
		values[ 8 ] = 1;
		values[ 9 ] = 43;
		values[ 10 ] = 3;
		values[ 11 ] = 85;
		values[ 12 ] = 13;
		values[ 13 ] = 80;
		values[ 14 ] = 5;
		values[ 15 ] = 8;
		values[ 16 ] = 160;
		values[ 17 ] = 26;
		values[ 18 ] = 35;
		values[ 19 ] = 88;
	}
}
