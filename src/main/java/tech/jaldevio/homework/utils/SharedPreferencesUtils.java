package tech.jaldevio.homework.utils;

import android.content.Context;
import android.content.SharedPreferences;

import tech.jaldevio.homework.ui.MyApp;

/**
 * The app's preferences file. Values are Strings or Booleans; get returns the default's type.
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "homework_config";

    /**
     * Opens the file early; the static methods read and write the application's copy.
     */
    public SharedPreferencesUtils(Context context) {
        context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences preferences() {
        return MyApp.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static Object get(String key, Object defaultObject) {
        SharedPreferences sp = preferences();
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        }
        return sp.getString(key, String.valueOf(defaultObject));
    }
}
