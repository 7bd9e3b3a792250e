package com.ralrivio.cdg_comfortconnect;

public final class BuildConfig {
  public static final Boolean DEBUG = Boolean.FALSE;
  public static final String LIBRARY_PACKAGE_NAME = "com.ralrivio.cdg_comfortconnect";
  public static final String BUILD_TYPE = "production";
}
