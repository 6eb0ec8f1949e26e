public class Controller extends Client {}
