package com.ixretor.whosfan;

/**
 * The build's constants that the Android build would generate (no Gradle here).
 */
public final class BuildConfig {
    public static final String BUILD_TYPE = "release";
}
