package com.ralrivio.taxi_ui;

public final class BuildConfig {
  public static final Boolean DEBUG = Boolean.parseBoolean("false");

  public static final String LIBRARY_PACKAGE_NAME = "com.ralrivio.taxi_ui";

  public static final String BUILD_TYPE = "production";
}
