package com.ralrivio.taxi_data;

public final class BuildConfig {
  public static final Boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.ralrivio.taxi_data";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "production";
}
