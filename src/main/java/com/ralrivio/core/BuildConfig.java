package com.ralrivio.core;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.ralrivio.core";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "production";
  public static final boolean IS_VAPT_BUILD = false;
  public static final boolean SECURED = true;
}
