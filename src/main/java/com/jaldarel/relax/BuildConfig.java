package com.jaldarel.relax;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.jaldarel.relaxlite";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "google_relaxlite";
  public static final int VERSION_CODE = 31;
  public static final String VERSION_NAME = "4.9.1-lite";
}
