package com.ralrivio.deals_data;

public final class BuildConfig {
    public static final Boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.ralrivio.deals_data";
    public static final String BUILD_TYPE = "production";
}
