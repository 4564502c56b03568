package com.selrilia.smartplaza.customer;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
