package com.hn.valley.auth;

public final class BuildConfig {
}
