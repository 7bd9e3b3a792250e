package com.obsatix.comfort.sharedtest;

public final class BuildConfig {
  public static final Boolean DEBUG = Boolean.FALSE;
  public static final String LIBRARY_PACKAGE_NAME = "com.obsatix.comfort.sharedtest";
  public static final String BUILD_TYPE = "production";
}
