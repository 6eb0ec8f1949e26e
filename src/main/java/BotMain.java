public class BotMain extends Client {}
