/*
 * Boots the game: the constructor loads strings and the saved profile, reads two bundled text
 * resources (one parsed as the level), installs the first screen and starts the canvas loop
 * thread, and startApp then shows that canvas. Static fields hold shared game configuration,
 * mostly in eight-entry arrays. openLink hands a URL to the platform and then exits.
 */
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GameMidlet extends MIDlet {
	
	/**
	 * Set in the constructor; openLink dereferences it, so it must not be called before the MIDlet
	 * is built.
	 */
	public static GameMidlet instance;
	public static String gameContent;

	/**
	 * gameLabels, gameValues, gameFlags, gameIndexes and gameNames each have eight entries;
	 * gameIndexes starts as the identity order 0 to 7.
	 */
	public static String[] gameLabels = new String[] { HexXorDecoder.decodeHexXor(""), HexXorDecoder.decodeHexXor(""), HexXorDecoder.decodeHexXor(""), 
		GameDefaults.primaryText, GameDefaults.primaryText, GameDefaults.primaryText, 
		GameDefaults.primaryText, GameDefaults.primaryText };
	public static int[] gameValues = new int[] { GameDefaults.entryPort,
		GameDefaults.entryPort, GameDefaults.entryPort,
		GameDefaults.entryPort, GameDefaults.entryPort,
		GameDefaults.entryPort, GameDefaults.entryPort,
		GameDefaults.entryPort };
	public static byte[] gameFlags = new byte[] { 0, 0, 1, 0, 0, 0, 0, 0 };
	public static int[] gameIndexes = new int[] { 0, 1, 2, 3, 4, 5, 6, 7 };
	public static byte gameMode = 1;
	public static int port = GameDefaults.defaultPort;
	public static String host = "";
	public static byte gameLevel = 0;
	public static byte gameState = 0;
	public static String[] gameNames = new String[] { HexXorDecoder.decodeHexXor(""), HexXorDecoder.decodeHexXor(""), HexXorDecoder.decodeHexXor(""), 
		GameDefaults.secondaryText, GameDefaults.secondaryText, 
		GameDefaults.secondaryText, GameDefaults.secondaryText,
		GameDefaults.secondaryText };

	public GameMidlet() {
		super();
		StringTable.load();
		Settings.getInstance().profile = UserProfile.load();
		instance = this;
		gameContent = readFile(HexXorDecoder.decodeHexXor(""));
		// readFile returns an empty string on any failure, so parseByte then throws and gameLevel
		// keeps its previous value (0 at startup).
		String levelText = readFile(HexXorDecoder.decodeHexXor(""));
		try {
			gameLevel = Byte.parseByte(levelText);
		} catch (NumberFormatException e) {
		}
		System.out.println(HexXorDecoder.decodeHexXor("") + gameContent + HexXorDecoder.decodeHexXor("") + gameLevel);
		AnimationTicker.tickCount = 0;
		GameState.currentScreen = new AnimationTicker();
		GameCanvas.getInstance().screen = GameState.getInstance();
		// Keeps a second loop thread from starting if the MIDlet is constructed again while the
		// canvas is still running.
		if (!GameCanvas.running) {
			new Thread(GameCanvas.getInstance()).start();
		}
	}
	
	protected void startApp() {
		Display.getDisplay(this).setCurrent(GameCanvas.getInstance());
	}
	
	protected void pauseApp() {
		
	}
	
	protected void destroyApp(boolean unconditional) {
		
	}
	
	/**
	 * An empty URL is ignored. notifyDestroyed is reached only when platformRequest returns
	 * normally; a ConnectionNotFoundException is swallowed and the MIDlet keeps running.
	 */
	public static void openLink(String url) {
		if (!url.equals("")) {
			try {
				instance.platformRequest(url);
				instance.notifyDestroyed();
			} catch (ConnectionNotFoundException e) {
				
			}
		}
	}
	
	/**
	 * Reads as many bytes as available() reports in one call and decodes them with the encoding
	 * named by the second argument. A missing resource leaves in null, so the NullPointerException
	 * lands in the catch and yields an empty string, and the close in finally fails quietly.
	 */
	private static String readFile(String path) {
		String contents = "";
		InputStream in = ResourceLoader.getResource("" + path);
		try {
			byte[] bytes = new byte[in.available()];
			in.read(bytes);
			contents = new String(bytes, HexXorDecoder.decodeHexXor(""));
		} catch (Exception e) {
			return "";
		} finally {
			try {
				in.close();
			} catch (Exception e) {
			}
		}
		return contents;
	}
}
