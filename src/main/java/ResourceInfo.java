public final class ResourceInfo {
    public String template;
    public int type;
}
