package com.tellatra.hyyz;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
