package com.ralrivio.ngp.car_ride_ui;

public final class BuildConfig {


  public static final Boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.ralrivio.ngp.car_ride_ui";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "production";


}
