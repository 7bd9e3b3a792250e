package com.ralrivio.evcharging;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.ralrivio.evcharging";
  public static final String BUILD_TYPE = "production";
}
