public final class ResourceInfo {
    public String resourcePath;
    public int kind;
}
