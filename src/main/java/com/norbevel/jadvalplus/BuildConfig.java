package com.norbevel.jadvalplus;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");

  public static final String APPLICATION_ID = "com.norbevel.jadvalplus";

  public static final String BUILD_TYPE = "debug";

  public static final int VERSION_CODE = 10;

  public static final String VERSION_NAME = "10.1";
}
