package com.velnetia.android.sdk;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.velnetia.android.sdk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 123;
  public static final String VERSION_NAME = "1.2.119";
  public static final String BRANCH = "HEAD";
  public static final String BUILD_DATE = "1494002837030";
  public static final String CANONICAL_VERSION_NAME = "release/1.2.119-786b44c";
  public static final String COMMIT_HASH = "786b44c";
  public static final String SIMPLE_VERSION_NAME = "1.2.119";
}
