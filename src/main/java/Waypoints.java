public class Waypoints extends Client {}
