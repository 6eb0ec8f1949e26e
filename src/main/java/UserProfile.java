public class UserProfile {

    public static UserProfile load() {
        return new UserProfile();
    }
}
