/*
 * Wraps one private SharedPreferences file named "hobbees" behind a lazily created singleton with
 * typed getters and setters. init must run first with a Context, because it alone assigns the
 * static preferences that every method reads; before that, any get or set throws a
 * NullPointerException. Getters fall back to zero, false or null unless a default is passed, and
 * each setter writes one key and commits it at once.
 */
package com.renvarix.edu.wwyx.download;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class SystemParams {

    /**
     * Created on the first getInstance call and holds no state of its own; all data lives in the
     * static preferences.
     */
    private static SystemParams instance;
    private static SharedPreferences sharedPreferences;

    private SystemParams(){}

    /**
     * Calling init again with another Context rebinds every method to the same file name through
     * that Context.
     */
    public static void init(Context context){
        sharedPreferences = context.getSharedPreferences("hobbees", Context.MODE_PRIVATE);
    }

    /**
     * Checks twice so the lock is taken only while instance is still null; later calls return the
     * same object without locking.
     */
    public static SystemParams getInstance() {
        if (instance == null){
            synchronized (SystemParams.class) {
                if (instance == null) {
                    instance = new SystemParams();
                }
            }
        }
        return instance;
    }

    public int getInt(String key){
        return sharedPreferences.getInt(key, 0);
    }

    public int getInt(String key, int defValue){
        return sharedPreferences.getInt(key, defValue);
    }

    public float getFloat(String key){
        return sharedPreferences.getFloat(key, 0);
    }

    public float getFloat(String key, float defValue){
        return sharedPreferences.getFloat(key, defValue);
    }

    public long getLong(String key){
        return sharedPreferences.getLong(key, 0L);
    }

    public long getLong(String key, long defValue){
        return sharedPreferences.getLong(key, defValue);
    }

    /**
     * Returns null when the key is missing.
     */
    public String getString(String key){
        return sharedPreferences.getString(key, null);
    }

    public String getString(String key, String defValue){
        return sharedPreferences.getString(key, defValue);
    }

    public boolean getBoolean(String key){
        return sharedPreferences.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue){
        return sharedPreferences.getBoolean(key, defValue);
    }

    /**
     * commit writes to disk synchronously and returns a success flag that is ignored here; calling
     * several setters in a row costs one write each.
     */
    public void setInt(String key, int value){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public void setFloat(String key, float value){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    public void setLong(String key, long value){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public void setString(String key, String value){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public void setBoolean(String key, boolean value){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * The caller should not change the passed set afterwards, since SharedPreferences may keep
     * that same instance.
     */
    public void setSetString(String key, Set<String> value){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putStringSet(key, value);
        editor.commit();
    }

    public void remove(String key){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * Removes every key in the file, including keys written outside this class.
     */
    public void clear(){
        sharedPreferences.edit().clear().commit();
    }
}
