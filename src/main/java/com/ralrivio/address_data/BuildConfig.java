package com.ralrivio.address_data;

public final class BuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "com.ralrivio.address_data";
  public static final Boolean DEBUG = Boolean.parseBoolean("false");
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "production";
}
