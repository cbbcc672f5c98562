package com.brivitia.invoicing;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.brivitia.invoicing";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1950;
  public static final String VERSION_NAME = "1.9.5.0";
  // Field from build type: release
  public static final String BASE_URL = "https://backend.example/api/";
  // Field from build type: release
  public static final String BASE_H5URL = "https://backend.example/h5/#/";
  // Field from default config.
  public static final boolean meta_data_not_quinox_mode = true;
}
