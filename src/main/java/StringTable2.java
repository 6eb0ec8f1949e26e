/**
 * The table of hidden UI texts (also read as Texts, TextTable, GameText, TextResources,
 * StringTableEN and Resources). Every text is hidden, so each one is ""; the arrays have
 * the length their users index.
 */
public class StringTable2 {

    /** Selected language: 0 when none is stored. */
    public static int language;

    public static String accountLabel = "";
    public static String action88823Message = "";
    public static String action88824Message = "";
    public static String action88825Message = "";
    public static String action88826Message = "";
    public static String action88827Message = "";
    public static String action88828Message = "";
    public static String amountTooHighText = "";
    public static String backLabel = "";
    public static String bottomBarLabel = "";
    public static String cancelLabel = "";
    public static String clearDataLabel = "";
    public static String closeText = "";
    public static String confirmLabel = "";
    public static String confirmMessage = "";
    public static String confirmNumberText = "";
    public static String confirmPasswordLabel = "";
    public static String confirmPrefix = "";
    public static String confirmText = "";
    public static String connectingMessage = "";
    public static String defaultLabel = "";
    public static String defaultText = "";
    public static String languageSelectLabel = "";
    public static String disableLabel = "";
    public static String editLabel = "";
    public static String emptyConfirmMessage = "";
    public static String emptyNameMessage = "";
    public static String emptyPasswordMessage = "";
    public static String emptyTextMessage = "";
    public static String enableLabel = "";
    public static String exitMenuLabel = "";
    public static String exitPrompt = "";
    public static String extraActionLabel = "";
    public static String gameTitle = "";
    public static String guideMessage = "";
    public static String exitLabel = "";
    public static String inputPrompt = "";
    public static String invalidCharMessage = "";
    public static String invalidInputText = "";
    public static String invalidNumberText = "";
    public static String invalidQuantityText = "";
    public static String loggingInMessage = "";
    public static String modeQuestion = "";
    public static String nameLabel = "";
    public static String namePrompt = "";
    public static String nameTooShortMessage = "";
    public static String newTabNotice = "";
    public static String noLabel = "";
    public static String noText = "";
    public static String okLabel = "";
    public static String okText = "";
    public static String passwordLabel = "";
    public static String passwordMismatchMessage = "";
    public static String playLabel = "";
    public static String registerLabel = "";
    public static String registeringMessage = "";
    public static String reloadDoneText = "";
    public static String reloadFailedText = "";
    public static String reloadLabel = "";
    public static String rememberOffLabel = "";
    public static String rememberOnLabel = "";
    public static String sendLabel = "";
    public static String sendNameQuestion = "";
    public static String sendingMessage = "";
    public static String sentTemplate = "";
    public static String serverLabel = "";
    public static String settingSavedMessage = "";
    public static String shortConfirmLabel = "";
    public static String shortNameLabel = "";
    public static String shortPasswordLabel = "";
    public static String statusText = "";
    public static String createBackLabel = "";
    public static String textMinutes = "";
    public static String textWeeks = "";
    public static String createNameLabel = "";
    public static String nextLabel = "";
    public static String textDays = "";
    public static String createLabel = "";
    public static String loadingMessage = "";
    public static String textHours = "";
    public static String selectLabel = "";
    public static String minimapLabel = "";
    public static String textMonths = "";
    public static String textNoDate = "";
    public static String textQuit = "";
    public static String closeMapLabel = "";
    public static String tooShortText = "";
    public static String topBarLabel = "";
    public static String valueTooLowText = "";
    public static String waitText = "";
    public static String yesLabel = "";
    public static String yesText = "";

    public static String[] menuItems = {"", "", ""}; // GameScreen: modes 0-2
    public static String[] rowTitles = {"", ""}; // GameScreen: one per topTileIds row
    public static String[][] cellTexts = {{"", "", "", ""}, {"", "", "", ""}}; // GameScreen: topTileIds's rows x columns
    public static String[] statLabels = {"", ""}; // BoardScreen: indices 0 and 1
    public static String[] bodyTypeLabels = {"", "", "", ""}; // Actor2: bodyType 1-3
    public static String[] hints = {""}; // LoginScreen: at least one
    public static String[] registerConfirmParts = {"", ""}; // LoginScreen: two parts
    public static String[] languageNames = {"", ""}; // GameplayScreen: the two languages to choose from
    public static String[] firstTab = {"", ""}; // TabBar: indices 0-1
    public static String[] secondTab = {"", ""}; // TabBar: indices 0-1
    public static String[] thirdTab = {"", "", "", ""}; // TabBar: indices 0-3
    public static String[] fourthTab = {"", ""}; // TabBar: indices 0-1
    public static String[] labelTable = {"", "", "", "", "", "", ""}; // LineConverter: indices 0-6

    /** Loads the texts of the current language; they are hidden, so there is nothing to load. */
    public static void load() {
    }
}
