package com.bridador.flagship;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.bridador.flagship";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "common";
  public static final int FLAGSHIP_VERSION_CODE = 14;
  public static final String FLAGSHIP_VERSION_NAME = "3.0.0";
}
