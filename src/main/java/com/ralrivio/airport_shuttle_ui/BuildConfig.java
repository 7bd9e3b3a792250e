package com.ralrivio.airport_shuttle_ui;

public final class BuildConfig {
  public static final Boolean DEBUG = Boolean.FALSE;
  public static final String LIBRARY_PACKAGE_NAME = "com.ralrivio.airport_shuttle_ui";
  public static final String BUILD_TYPE = "production";
}
