public class TextUtil {

    /** text with every from replaced by to; an empty from is found nowhere. */
    public static String replace(String text, String from, String to) {
        StringBuffer buffer = new StringBuffer();
        int start = 0;
        int i;
        while (from.length() > 0 && (i = text.indexOf(from, start)) >= 0) {
            buffer.append(text.substring(start, i)).append(to);
            start = i + from.length();
        }
        return buffer.append(text.substring(start)).toString();
    }

    /** The yes to the server's confirm dialog (GameState.showConfirm, action 8881): its data goes back. */
    public static void handleConfirm(String data) {
        Connection.getInstance().sendString(data);
    }

    /** The ok to the server's menu dialog (GameState.showMenu with a value, action 8883): its value and text go back. */
    public static void handleMenuChoice(String text, short value) {
        Connection.getInstance().sendText(value, text);
    }

    public static String[] split(String text, String separator) {
        return GameMath.split(text, separator, 0);
    }

    /** The text's characters in reverse order. */
    public static String reverse(String text) {
        return new StringBuffer(text).reverse().toString();
    }
}
