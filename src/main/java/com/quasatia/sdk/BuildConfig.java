package com.quasatia.sdk;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.quasatia.sdk";
    public static final String BUILD_TYPE = "release";
}
