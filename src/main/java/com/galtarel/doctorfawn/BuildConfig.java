package com.galtarel.doctorfawn;

/** The app's build values (the Android build generates this class; the Maven build has no such step). */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.galtarel.doctorfawn";
    public static final String BUILD_TYPE = "release";
}
