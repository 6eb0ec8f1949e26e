public class StatusReporter extends Client {}
