public class BotConfig extends Client {}
