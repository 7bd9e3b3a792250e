package com.ralrivio.on_demand_data;

public final class BuildConfig {
  public static final Boolean DEBUG = Boolean.FALSE;
  public static final String LIBRARY_PACKAGE_NAME = "com.ralrivio.on_demand_data";
  public static final String BUILD_TYPE = "production";
}
