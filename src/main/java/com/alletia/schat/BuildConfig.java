package com.alletia.schat;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.alletia.schat";
  public static final String BUILD_TYPE = "release";
  public static final String PROD_BASE_URL_SCHAT = "https://api.messaging.example/";
  public static final String DEV_BASE_URL_SCHAT = "https://dev.api.messaging.example/";
}
