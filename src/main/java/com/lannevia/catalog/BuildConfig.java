package com.lannevia.catalog;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
