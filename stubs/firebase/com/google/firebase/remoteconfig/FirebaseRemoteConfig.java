// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig): the app's defaults XML, plus the local file that -Dremoteconfig.overrides names.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {
    /** The system property naming the local file that a fetch reads. */
    public static final String OVERRIDES_PROPERTY = "remoteconfig.overrides";

    private static final String DEFAULT_VALUE_FOR_STRING = "";
    private static final long DEFAULT_VALUE_FOR_LONG = 0L;
    private static final double DEFAULT_VALUE_FOR_DOUBLE = 0D;
    private static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;

    private static final Pattern TRUE_REGEX = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern FALSE_REGEX = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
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

    /** The settings only pace server fetches; the local fetch has none to pace. */
    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /** Reads {@code <defaultsMap><entry><key/><value/></entry>...} from the app's XML resource. */
    public void setDefaults(int resourceId) {
        Map<String, String> map = new HashMap<>();
        XmlResourceParser parser = appContext().getResources().getXml(resourceId);
        try {
            readDefaultsMap(parser, map);
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalStateException("Cannot read remote config defaults " + resourceId, e);
        } finally {
            parser.close();
        }
        synchronized (this) {
            defaults.clear();
            defaults.putAll(map);
        }
    }

    public Task<Void> setDefaultsAsync(int resourceId) {
        try {
            setDefaults(resourceId);
            return Tasks.forResult(null);
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }

    /**
     * Stands in for the server: reads the file that -Dremoteconfig.overrides names (.properties, or
     * .xml in the defaults format); no file named serves no values. Takes effect on activate.
     */
    public Task<Void> fetch() {
        try {
            Map<String, String> values = readOverrides();
            synchronized (this) {
                fetched = values;
            }
            return Tasks.forResult(null);
        } catch (IOException | XmlPullParserException e) {
            return Tasks.forException(e);
        }
    }

    /** Makes the last fetched values the active ones; true when there were fetched values to activate. */
    public Task<Boolean> activate() {
        synchronized (this) {
            if (fetched == null) {
                return Tasks.forResult(false);
            }
            active = fetched;
            fetched = null;
        }
        return Tasks.forResult(true);
    }

    public Task<Boolean> fetchAndActivate() {
        Task<Void> fetch = fetch();
        if (!fetch.isSuccessful()) {
            return Tasks.forException(fetch.getException());
        }
        return activate();
    }

    public String getString(String key) {
        String value = activeValue(key);
        if (value != null) {
            return value;
        }
        value = defaultValue(key);
        return value != null ? value : DEFAULT_VALUE_FOR_STRING;
    }

    public long getLong(String key) {
        Long value = asLong(activeValue(key));
        if (value == null) {
            value = asLong(defaultValue(key));
        }
        return value != null ? value : DEFAULT_VALUE_FOR_LONG;
    }

    public double getDouble(String key) {
        Double value = asDouble(activeValue(key));
        if (value == null) {
            value = asDouble(defaultValue(key));
        }
        return value != null ? value : DEFAULT_VALUE_FOR_DOUBLE;
    }

    public boolean getBoolean(String key) {
        Boolean value = asBoolean(activeValue(key));
        if (value == null) {
            value = asBoolean(defaultValue(key));
        }
        return value != null ? value : DEFAULT_VALUE_FOR_BOOLEAN;
    }

    private synchronized String activeValue(String key) {
        return active.get(key);
    }

    private synchronized String defaultValue(String key) {
        return defaults.get(key);
    }

    private static Long asLong(String value) {
        if (value == null) {
            return null;
        }
        try {
            return Long.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Double asDouble(String value) {
        if (value == null) {
            return null;
        }
        try {
            return Double.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Boolean asBoolean(String value) {
        if (value == null) {
            return null;
        }
        if (TRUE_REGEX.matcher(value).matches()) {
            return true;
        }
        if (FALSE_REGEX.matcher(value).matches()) {
            return false;
        }
        return null;
    }

    private static Map<String, String> readOverrides() throws IOException, XmlPullParserException {
        Map<String, String> map = new HashMap<>();
        String path = System.getProperty(OVERRIDES_PROPERTY);
        if (path == null || path.isEmpty()) {
            return map;
        }
        try (InputStream in = new FileInputStream(path)) {
            if (path.endsWith(".xml")) {
                XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
                parser.setInput(in, "UTF-8");
                readDefaultsMap(parser, map);
            } else {
                Properties properties = new Properties();
                properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
                for (String name : properties.stringPropertyNames()) {
                    map.put(name, properties.getProperty(name));
                }
            }
        }
        return map;
    }

    private static void readDefaultsMap(XmlPullParser parser, Map<String, String> map)
            throws XmlPullParserException, IOException {
        String key = null;
        String value = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                if ("entry".equals(parser.getName())) {
                    key = null;
                    value = null;
                } else if ("key".equals(parser.getName())) {
                    key = parser.nextText();
                } else if ("value".equals(parser.getName())) {
                    value = parser.nextText();
                }
            } else if (event == XmlPullParser.END_TAG && "entry".equals(parser.getName()) && key != null) {
                map.put(key, value != null ? value : "");
            }
        }
    }

    /** The FirebaseApp's context when one is initialised, else the running Application. */
    private static Context appContext() {
        try {
            return FirebaseApp.getInstance().getApplicationContext();
        } catch (IllegalStateException e) {
            try {
                return (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException("No application context", ex);
            }
        }
    }
}
