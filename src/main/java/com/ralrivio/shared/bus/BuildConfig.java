package com.ralrivio.shared.bus;

public final class BuildConfig {
    public static final String LIBRARY_PACKAGE_NAME = "com.ralrivio.shared.bus";
    public static final Boolean DEBUG = Boolean.parseBoolean(null);
    public static final String BUILD_TYPE = "production";
}
