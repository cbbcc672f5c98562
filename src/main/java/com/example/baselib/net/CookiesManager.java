/*
 * Stores cookies in memory, keyed by host. Each save merges the host's still-valid cookies with
 * the new ones, and a new cookie replaces an old one with the same name. Nothing survives a
 * process restart.
 */
package com.example.baselib.net;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Keeps the cookies the backend sets, per host, for the app's lifetime.
 */
public class CookiesManager implements CookieJar {
    private final Map<String, List<Cookie>> cookies = new HashMap<>();

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> received) {
        List<Cookie> kept = new ArrayList<>();
        // Going through loadForRequest also drops expired cookies and any that don't match this
        // URL's path or scheme.
        for (Cookie old : loadForRequest(url)) {
            boolean replaced = false;
            // Only names are compared; e.g. a new "sid" replaces the old "sid" whatever the path
            // of either.
            for (Cookie cookie : received) replaced |= cookie.name().equals(old.name());
            if (!replaced) kept.add(old);
        }
        kept.addAll(received);
        cookies.put(url.host(), kept);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> valid = new ArrayList<>();
        List<Cookie> stored = cookies.get(url.host());
        if (stored != null) {
            for (Cookie cookie : stored) {
                if (cookie.expiresAt() > System.currentTimeMillis() && cookie.matches(url)) valid.add(cookie);
            }
        }
        return valid;
    }
}
