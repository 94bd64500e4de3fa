package com.privozo.hamburgerstar;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
