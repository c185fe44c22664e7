// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig): the app's defaults XML, plus the local file that -Dremoteconfig.overrides names; defaults and activated values are kept in the app's files.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;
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

    private static final String DEFAULTS_FILE = "frc_defaults.properties";
    private static final String ACTIVATE_FILE = "frc_activate.properties";

    /** One instance per process, that is per Application (Robolectric gives each test a new one). */
    static FirebaseRemoteConfig instance;

    private final Context context;
    private final Map<String, String> defaults;
    private Map<String, String> active;
    private Map<String, String> fetched;

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
        defaults = readFile(context, DEFAULTS_FILE);
        active = readFile(context, ACTIVATE_FILE);
    }

    /**
     * Unlike Firebase, whose getInstance() throws when no default FirebaseApp is initialized, this
     * stub needs no FirebaseApp: it ties the instance to the running Application and makes a new
     * one when that changes.
     */
    public static synchronized FirebaseRemoteConfig getInstance() {
        Context context = appContext();
        if (instance == null || instance.context != context) {
            instance = new FirebaseRemoteConfig(context);
        }
        return instance;
    }

    /** The settings only pace server fetches; the local fetch has none to pace. */
    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
    }

    /**
     * The settings are ignored, so no minimum fetch interval ever throttles fetch(), unlike
     * Firebase, which skips fetches made within that interval.
     */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /** Reads {@code <defaultsMap><entry><key/><value/></entry>...} from the app's XML resource. */
    public void setDefaults(int resourceId) {
        Map<String, String> map = new HashMap<>();
        XmlResourceParser parser = context.getResources().getXml(resourceId);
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
            writeFile(context, DEFAULTS_FILE, map);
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
     * Stands in for the server: reads the .properties file that -Dremoteconfig.overrides names; no
     * file named serves no values. Takes effect on activate.
     */
    public Task<Void> fetch() {
        try {
            Map<String, String> values = readOverrides();
            synchronized (this) {
                // Fetched values stay in memory only, so a process that ends before activate()
                // loses them, unlike Firebase, which keeps the fetched config on disk until it is
                // activated.
                fetched = values;
            }
            return Tasks.forResult(null);
        } catch (IOException e) {
            // A failed read fails the task with the IOException itself, where Firebase fails a
            // fetch with a FirebaseRemoteConfigException.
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
            try {
                writeFile(context, ACTIVATE_FILE, active);
            } catch (RuntimeException e) {
                return Tasks.forException(e);
            }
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

    private static Map<String, String> readOverrides() throws IOException {
        String path = System.getProperty(OVERRIDES_PROPERTY);
        if (path == null || path.isEmpty()) {
            return new HashMap<>();
        }
        return readProperties(new File(path));
    }

    private static Map<String, String> readProperties(File file) throws IOException {
        Map<String, String> map = new HashMap<>();
        try (InputStream in = new FileInputStream(file)) {
            Properties properties = new Properties();
            properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            for (String name : properties.stringPropertyNames()) {
                map.put(name, properties.getProperty(name));
            }
        }
        return map;
    }

    /** The values kept in the app's files at an earlier start; none before the first. */
    private static Map<String, String> readFile(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        if (!file.exists()) {
            return new HashMap<>();
        }
        try {
            return readProperties(file);
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read " + file, e);
        }
    }

    private static void writeFile(Context context, String name, Map<String, String> values) {
        Properties properties = new Properties();
        properties.putAll(values);
        File file = new File(context.getFilesDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            properties.store(new OutputStreamWriter(out, StandardCharsets.UTF_8), null);
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot write " + file, e);
        }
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

    /** The running Application (the FirebaseApp's context is that too). */
    private static Context appContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No application context", e);
        }
    }
}
