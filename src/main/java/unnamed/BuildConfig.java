package unnamed;

public final class BuildConfig {
  public static final String PACKAGE_NAME = "com.flyco.tablayout";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
}
