public class Scene extends World {}
