import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GameMidlet extends MIDlet {
	
	public static GameMidlet goas;
	public static String gameContent;

	public static String[] gameLabels = new String[] { HexXorDecoder.decodeHexXor(""), HexXorDecoder.decodeHexXor(""), HexXorDecoder.decodeHexXor(""), 
		GameDefaults.primaryText, GameDefaults.primaryText, GameDefaults.primaryText, 
		GameDefaults.primaryText, GameDefaults.primaryText };
	public static int[] gameValues = new int[] { GameDefaults.selectedIndex,
		GameDefaults.selectedIndex, GameDefaults.selectedIndex,
		GameDefaults.selectedIndex, GameDefaults.selectedIndex,
		GameDefaults.selectedIndex, GameDefaults.selectedIndex,
		GameDefaults.selectedIndex };
	public static byte[] gameFlags = new byte[] { 0, 0, 1, 0, 0, 0, 0, 0 };
	public static int[] gameIndexes = new int[] { 0, 1, 2, 3, 4, 5, 6, 7 };
	public static byte gameAK = 1;
	public static int port = GameDefaults.lastIndex;
	public static String ipsv = "";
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
		goas = this;
		gameContent = readFile(HexXorDecoder.decodeHexXor(""));
		String tmp = readFile(HexXorDecoder.decodeHexXor(""));
		try {
			gameLevel = Byte.parseByte(tmp);
		} catch (NumberFormatException e) {
		}
		System.out.println(HexXorDecoder.decodeHexXor("") + gameContent + HexXorDecoder.decodeHexXor("") + gameLevel);
		AnimationTicker.tickCount = 0;
		GameState.currentScreen = new AnimationTicker();
		GameCanvas.getInstance().screen = GameState.getInstance();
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
	
	public static void openLink(String url) {
		if (!url.equals("")) {
			try {
				goas.platformRequest(url);
				goas.notifyDestroyed();
			} catch (ConnectionNotFoundException e) {
				
			}
		}
	}
	
	private static String readFile(String path) {
		String contents = "";
		InputStream in = ResourceLoader.getResource("" + path);
		try {
			byte[] chars = new byte[in.available()];
			in.read(chars);
			contents = new String(chars, HexXorDecoder.decodeHexXor(""));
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
