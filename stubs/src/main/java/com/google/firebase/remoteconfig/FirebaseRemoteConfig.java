/*
 * Stand-in for Firebase Remote Config: its client isn't served and its backend, Google's hosted
 * service, can't be reached from here. Values are strings, as in the real one:
 * - setDefaults(resource) reads the defaults XML resource (<defaultsMap><entry><key/><value/>
 *   </entry>...</defaultsMap>) with the context of the default FirebaseApp;
 * - fetch() reads the "remoteConfig" object of the store (see com.google.firebase.FirebaseBackend),
 *   every time: the cache expiration is not applied; no store gives no values;
 * - activateFetched() makes the last fetched values the active ones;
 * - getBoolean() answers the active value, else the default, else false.
 * Tasks are real play-services Tasks, already complete.
 */
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseBackend;
import com.google.gson.JsonElement;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Holds three string maps behind the instance lock: defaults from the XML resource, fetched values
 * waiting to be activated, and active values. A fetch replaces any pending fetched map.
 * activateFetched moves that map to active and clears it, so a second activation without a new
 * fetch returns false. getBoolean tries the active value, then the default, through the two
 * patterns. A value matching neither, such as "maybe", counts as absent, and an empty string
 * counts as false.
 */
public class FirebaseRemoteConfig {

    private static final String TAG = "FirebaseRemoteConfig";
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern FALSE = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    private static FirebaseRemoteConfig instance;

    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private Map<String, String> defaults = new HashMap<>();
    private Map<String, String> active = new HashMap<>();
    private Map<String, String> fetched;

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public synchronized void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }

    public synchronized FirebaseRemoteConfigInfo getInfo() {
        FirebaseRemoteConfigSettings current = settings;
        return () -> current;
    }

    public synchronized void setDefaults(int resourceId) {
        Map<String, String> values = new HashMap<>();
        XmlResourceParser parser =
                FirebaseApp.getInstance().getApplicationContext().getResources().getXml(resourceId);
        try {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName())) {
                        if (key != null && value != null) {
                            values.put(key, value);
                        }
                        key = null;
                        value = null;
                    }
                    tag = null;
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = parser.getText();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Encountered an error while parsing the defaults XML file.", e);
        } finally {
            parser.close();
        }
        defaults = values;
    }

    public Task<Void> fetch(long cacheExpirationSeconds) {
        Map<String, String> values = new HashMap<>();
        try {
            JsonElement config = FirebaseBackend.section("remoteConfig");
            if (config != null) {
                for (Map.Entry<String, JsonElement> entry : config.getAsJsonObject().entrySet()) {
                    JsonElement value = entry.getValue();
                    values.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
                }
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        synchronized (this) {
            fetched = values;
        }
        return Tasks.forResult(null);
    }

    public synchronized boolean activateFetched() {
        if (fetched == null) {
            return false;
        }
        active = fetched;
        fetched = null;
        return true;
    }

    public synchronized boolean getBoolean(String key) {
        Boolean value = booleanOf(active.get(key));
        if (value == null) {
            value = booleanOf(defaults.get(key));
        }
        return value != null && value;
    }

    private static Boolean booleanOf(String value) {
        if (value != null && TRUE.matcher(value).matches()) {
            return true;
        }
        if (value != null && FALSE.matcher(value).matches()) {
            return false;
        }
        return null;
    }
}
