package unnamed;

/** The post-consent start under another name: see {@link SdkInitializer}. */
public final class AppInit {
    private AppInit() {
    }

    public static SdkInitializer instance() {
        return SdkInitializer.getInstance();
    }
}
