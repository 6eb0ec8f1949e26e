/**
 * Scrolling message ticker.
 * Queued messages slide in, stay for a while and then scroll out.
 */
public final class AnimatedMenu {

	/**
	 * Pending SubtitleLine objects, oldest first; update always takes from the front.
	 */
	private static final SyncVector queue;
	private static int slideX, stateTimer, state, labelWidth, targetX, itemHeight;
	private static int[] values;
	private static SubtitleLine currentEntry;
	private static boolean isEqual( int a, int b ) {
		return a == b;
	}
	private static boolean isLess( int a, int b ) {
		return a < b;
	}
	private static boolean isNotNull( Object object ) {
		return object != null;
	}
	private static boolean isNull( Object o ) {
		return o == null;
	}
	private static boolean isZero( int value ) {
		return value == 0;
	}
	private static boolean isPositive( int value ) {
		return value > 0;
	}
	private static boolean isNonZero( int value ) {
		return value != 0;
	}
	private static boolean isGreater( int a, int b ) {
		return a > b;
	}
	private static boolean isGreaterOrEqual( int a, int b ) {
		return a >= b;
	}

	static {
		initValues();
		queue = new SyncVector();
		// Starting in state 5 makes the first update pull a queued message. A targetX of 2 is the
		// rest position for the non-touch layout.
		state = values[ 16 ];
		targetX = values[ 8 ];
		itemHeight = values[ 14 ];
	}
	
	/**
	 * Check if a text is the same as the shown or last queued message,
	 * or shares its first eight characters and can be merged into it.
	 * @param message the new message
	 * @return true if the message needs no new entry
	 */
	private static boolean mergeOrDrop (String message ) {
		// Text must be non-null. True means it was dropped as a duplicate or merged into an
		// existing entry.
		if ( isNotNull ( currentEntry ) && isNotNull( currentEntry.text ) &&
				isNonZero ( message.equals( currentEntry.text ) ? 1 : 0 ) ) {
			return values[ 13 ]!=0;
		}

		if (  isPositive( queue.size() ) && isNonZero( message.equals( (
				(SubtitleLine) queue.lastElement() ).text ) ? 1 : 0 ) ) {

			return values[ 13 ] != 0;
		}

		// Shorter texts cannot share the eight-character prefix, and this check keeps substring(0,
		// 8) below in range.
		if ( isLess( message.length() , values[ 11 ] ) ) {
			return values[ 9 ] != 0;
		}

		// Merging into the shown entry happens only while it slides in or is shown (states 0 and
		// 2). Once it scrolls out, the text is queued instead.
		if ( isNotNull( currentEntry ) && isNotNull( currentEntry.text )
				&&  isLess( state , values[ 12 ] ) &&  isGreaterOrEqual( currentEntry.text.length() , values[ 11 ] ) &&
				isNonZero( message.substring( values[ 9 ] , values[ 11 ] ).equals ( currentEntry.text.substring( values[ 9 ] , values[ 11 ] ) ) ? 1 : 0 ) ) {

			// skip the common part that contains no digits
			int pos = values[ 18 ];
			// Scanning starts at index 7 and stops at the first digit (48 to 57 are '0' to '9') or
			// mismatch. For example, "You got 3 coins" then "You got 5 gems" gives "You got 3
			// coins, 5 gems".
			while ( isLess( pos , message.length() ) && isLess( pos , currentEntry.text.length() )
					&& ( !isGreaterOrEqual( message.charAt( pos ) , values[ 19 ] ) || isGreater( message.charAt( pos ) , values[ 20 ] ) )
					&&  isEqual( message.charAt( pos ) , currentEntry.text.charAt( pos ) ) ) {
				++pos;
			}
			String tail = message.substring( pos , message.length() );

			currentEntry.text =new StringBuffer().append(currentEntry.text ).append( ", " ).append( tail ).toString();
			labelWidth = currentEntry.font.measureWidth( currentEntry.text );
			// Returning to the shown phase with stateTimer 0 gives the longer text its full display
			// time again; a slide in progress ends where it lands.
			slideX = targetX + values[ 8 ];
			state = values[ 8 ];
			stateTimer = values[ 9 ];
			return values[ 13 ] != 0;
		}

		String lastText;
		// Same merge into the newest queued entry. Its timer has not started, so the state is left
		// alone.
		if ( isPositive( queue.size() ) && isGreaterOrEqual( ( lastText = ( (SubtitleLine) queue.lastElement() ).text ).length() , values[ 11 ] ) &&
				isNonZero( message.substring( values[ 9 ] , values[ 11 ] ).equals( lastText.substring( values[ 9 ] , values[ 11 ] ) ) ? 1 : 0 ) ) {

			int pos = values[ 18 ];
			while ( isLess( pos , message.length() ) && isLess( pos , lastText.length() ) &&
					( !isGreaterOrEqual( message.charAt( pos ) , values[ 19 ] ) || isGreater( message.charAt( pos ) , values[ 20 ] ) )
					&&  isEqual( message.charAt( pos ) , lastText.charAt( pos ) ) ) {
				++pos;
			}
			String tail = message.substring( pos , message.length() );
			( (SubtitleLine) queue.lastElement() ).text = new StringBuffer( String.valueOf( lastText ) ).append( ", " ).append( tail ).toString();


			return values[ 13 ] != 0;
		}
		return values[ 9 ]!=0;
	}
	/**
	 * Queue a message.
	 * @param text String
	 * @param duration int
	 * @param font BitmapFont
	 */
	public static void addEntry ( String text , int duration , BitmapFont font ) {

		if ( isZero( mergeOrDrop( text ) ? 1 : 0 ) ) {
			// On a 128-pixel-wide screen the text rests at x 1 instead of 2.
			if (isEqual( GameState.screenWidth , values[ 17 ] ) )
				targetX = values[ 13 ];
			// Dropping the oldest waiting message first keeps the queue at no more than 11 entries
			// through these methods.
			if (isGreater( queue.size() , values[ 6 ] ) )
				queue.removeElementAt( values[ 9 ] );
			queue.addElement( new SubtitleLine( text , font , duration ) );
		}
	}
	public static void addTextEntry ( String text ) {

		if ( isZero( mergeOrDrop( text ) ? 1 : 0 ) ) {
			if( isEqual( GameState.screenWidth , values[ 17 ] )  )
				targetX = values[ 13 ];
			if( isGreater( queue.size() , values[ 6 ] ) )
				queue.removeElementAt( values[ 9 ] );
			queue.addElement( new SubtitleLine( text ) );
		}
	}
	/**
	 * Show message on the game
	 */
	public static void paint ( ScaledGraphics g ) {
		int dstX = targetX , dstY = GameState.screenHeight - values[ 0 ] , dstW = GameState.screenWidth;

		if ( isNonZero( GameState.hasPointerEvents ? 1 : 0 ) ) {
			if (  isGreaterOrEqual( GameState.screenWidth , values[ 1 ] ) ) {
				dstX = values[ 2 ];
				dstW = GameState.screenWidth - values[ 3 ];
			} else {
				dstX = values[ 4 ];
				dstW = GameState.screenWidth - values[ 5 ] -values[ 6 ];
			}
			dstY = GameState.screenHeight - values[ 7 ];
			// On touch screens the rest position follows the boxed layout. At width 480: dstX 130,
			// dstW 220, targetX 132.
			targetX = dstX + values[ 8 ];
		}

		// The ticker is hidden while a dialog with a middle command is open.
		if ( isNotNull( currentEntry ) &&
				( !isNotNull( GameState.activeDialog ) || isNull( GameState.activeDialog.middleBar ) ) ) {
			g.setClip( values[ 9 ] , values[ 9 ] , GameState.screenWidth , GameState.screenHeight );
			if ( isNonZero( GameState.hasPointerEvents ? 1 : 0 ) ) {
				UiPainter.drawBeveledBox( dstX , dstY - values[ 10 ] , dstW + values[ 6 ] 
				                 , itemHeight + values[ 11 ] , g );
			} else {
				g.setColor( values[ 9 ] );

				g.fillRect( dstX - values[ 8 ] , dstY , dstW + values[ 8 ] , itemHeight );
			}
			// Clipping to the row cuts text at the edges as it slides in or out.
			g.setClip( dstX , dstY , dstW , itemHeight );
			currentEntry.font.drawPlainText( g , currentEntry.text , slideX , dstY + values[ 12 ] , values[ 9 ] );
		}
	}
	/**
	 * Check if nothing are displayed in screen.
	 */
	public static boolean isIdle() {
		// Idle only when waiting for a message and the queue is empty.
		return isEqual( state , values[ 16 ] ) && isZero( queue.size() ) ? values[ 13 ] != 0 : values[ 9 ]!=0;
	}
	/**
	 * Execute per tick
	 */
	public static void update() {
		switch (state) {
		case 0: // sliding in
			// Each tick moves a third of the remaining gap; from 240 toward 2 the first step lands
			// on 161. Integer division stops movement once the gap is under 3, so the check below
			// snaps to targetX + 2.
			slideX = slideX + ( targetX - slideX ) / values[ 12 ];

			if (isLess( slideX - targetX , values[ 12 ] ) ) {
				slideX = targetX + values[ 8 ];
				state = values[ 8 ];
				stateTimer = values[ 9 ];
			}
			break;
		case 2: // shown
			// stateTimer counts ticks. The message stays until the count exceeds the entry timer.
			if (isGreater( stateTimer += values[ 13 ] , currentEntry.timer ) ) {
				state = values[ 12 ];
				stateTimer = values[ 9 ];
			}
			break;
		case 3: // scrolling out
			// The text scrolls 6 px per tick while its right end is more than 20 px inside the
			// row's right edge. Otherwise it moves 2 px, so a long text's tail scrolls slowly.
			if (isLess( slideX + labelWidth , targetX + GameState.screenWidth - values[ 14 ] ) ) {
				slideX = slideX - values[ 15 ];
			} else {
				slideX = slideX - values[ 8 ];
			}

			if (isLess( slideX + labelWidth , targetX ) ) {
				state = values[ 10 ];
				stateTimer = values[ 9 ];
			}
			break;
		case 4: // pause
			// Waits 11 ticks before taking the next message.
			if (isGreater( stateTimer += values[ 13 ] , values[ 6 ] ) ) {
				state = values[ 16 ];
				stateTimer = values[ 9 ];
			}
			break;
		case 5: // take the next message
			if ( isPositive( queue.size() ) ) {
				SubtitleLine entry = (SubtitleLine)queue.firstElement();
				queue.removeElementAt( values[ 9 ] );
				// A queued text equal to the one just shown is discarded. State stays 5, so the
				// next tick tries the next entry.
				if ( isNotNull( currentEntry ) && isNonZero( entry.text.equals( currentEntry.text ) ? 1 : 0 ) )
					return;
				currentEntry = entry;
				labelWidth = currentEntry.font.measureWidth( currentEntry.text );
				stateTimer = values[ 9 ];
				state = values[ 9 ];
				// Starts just past the right edge of the screen.
				slideX = GameState.screenWidth;
			} else {
				// With nothing queued, clearing currentEntry stops paint from drawing the row.
				currentEntry = null;
			}
			break;
		}
	}
	private static void initValues() {
		values = new int[ 21 ];
		values[ 0 ] = 23;
		values[ 1 ] = 450;
		values[ 2 ] = 130;
		values[ 3 ] = 260;
		values[ 4 ] = 80;
		values[ 5 ] = 160;
		values[ 6 ] = 10;
		values[ 7 ] = 60;
		values[ 8 ] = 2;
		values[ 9 ] = 0;
		values[ 10 ] = 4;
		values[ 11 ] = 8;
		values[ 12 ] = 3;
		values[ 13 ] = 1;
		values[ 14 ] = 20;
		values[ 15 ] = 6;
		values[ 16 ] = 5;
		values[ 17 ] = 128;
		values[ 18 ] = 7;
		values[ 19 ] = 48;
		values[ 20 ] = 57;
	}
}
