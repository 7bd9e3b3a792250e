package com.ralrivio.airport_transfer_ui;

public final class BuildConfig {
  public static final Boolean DEBUG = Boolean.FALSE;
  public static final String LIBRARY_PACKAGE_NAME = "com.ralrivio.airport_transfer_ui";
  public static final String BUILD_TYPE = "production";
}
