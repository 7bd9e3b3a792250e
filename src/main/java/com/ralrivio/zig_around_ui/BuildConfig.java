package com.ralrivio.zig_around_ui;

public final class BuildConfig {

  public static final String LIBRARY_PACKAGE_NAME = "com.ralrivio.zig_around_ui";
  public static final Boolean DEBUG = false;
  public static final String BUILD_TYPE = "production";
}
