package com.ralrivio.navigation;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final Boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.ralrivio.navigation";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "production";
}
