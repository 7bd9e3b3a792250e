package com.example.loyalty_data;

public final class BuildConfig {

  public static final String LIBRARY_PACKAGE_NAME = "com.example.loyalty_data";
  public static final Boolean DEBUG = false;
  public static final String BUILD_TYPE = "production";
}
