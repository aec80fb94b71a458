// Stand-in for Firebase Remote Config (not available here): only local defaults, nothing is ever fetched.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import java.util.HashMap;
import java.util.Map;
import org.xmlpull.v1.XmlPullParser;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private final Map<String, String> defaults = new HashMap<>();

    /**
     * No FirebaseApp is needed here, while the SDK's getInstance throws when none is initialized.
     */
    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public synchronized FirebaseRemoteConfigValue getValue(String key) {
        return new FirebaseRemoteConfigValue(defaults.get(key));
    }

    public String getString(String key) {
        return getValue(key).asString();
    }

    public long getLong(String key) {
        return getValue(key).asLong();
    }

    public boolean getBoolean(String key) {
        return getValue(key).asBoolean();
    }

    public double getDouble(String key) {
        return getValue(key).asDouble();
    }

    public synchronized Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, FirebaseRemoteConfigValue> all = new HashMap<>();
        for (Map.Entry<String, String> e : defaults.entrySet()) {
            all.put(e.getKey(), new FirebaseRemoteConfigValue(e.getValue()));
        }
        return all;
    }

    public Task<Boolean> fetchAndActivate() {
        return Task.forResult(false);
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Task.forResult(null);
    }

    /**
     * New values are merged into the old defaults, while the SDK replaces them all, and a byte
     * array becomes its array text, not its decoded string.
     */
    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> values) {
        for (Map.Entry<String, Object> e : values.entrySet()) {
            defaults.put(e.getKey(), String.valueOf(e.getValue()));
        }
        return Task.forResult(null);
    }

    public Task<Void> setDefaultsAsync(int xmlResId) {
        Context context;
        try {
            context = FirebaseApp.getInstance().getApplicationContext();
        } catch (IllegalStateException e) {
            return Task.forException(e);
        }
        Map<String, Object> values = new HashMap<>();
        try (XmlResourceParser parser = context.getResources().getXml(xmlResId)) {
            String tag = null, key = null, value = null;
            for (int ev = parser.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = parser.next()) {
                if (ev == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (ev == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) key = parser.getText();
                    else if ("value".equals(tag)) value = parser.getText();
                } else if (ev == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        values.put(key.trim(), value == null ? "" : value);
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
        } catch (Exception e) {
            return Task.forException(e);
        }
        return setDefaultsAsync(values);
    }
}
