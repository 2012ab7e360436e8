package com.renvarix.edu.wwyx.download;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class SystemParams {

    private static SystemParams instance;
    private static SharedPreferences sharedPrederences;

    private SystemParams(){}

    public static void init(Context con){
        sharedPrederences = con.getSharedPreferences("hobbees", Context.MODE_PRIVATE);
    }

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
        return sharedPrederences.getInt(key, 0);
    }

    public int getInt(String key, int defValue){
        return sharedPrederences.getInt(key, defValue);
    }

    public float getFloat(String key){
        return sharedPrederences.getFloat(key, 0);
    }

    public float getFloat(String key, float defValue){
        return sharedPrederences.getFloat(key, defValue);
    }

    public long getLong(String key){
        return sharedPrederences.getLong(key, 0L);
    }

    public long getLong(String key, long defValue){
        return sharedPrederences.getLong(key, defValue);
    }

    public String getString(String key){
        return sharedPrederences.getString(key, null);
    }

    public String getString(String key, String defValue){
        return sharedPrederences.getString(key, defValue);
    }

    public boolean getBoolean(String key){
        return sharedPrederences.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue){
        return sharedPrederences.getBoolean(key, defValue);
    }

    public void setInt(String key, int value){
        SharedPreferences.Editor editor = sharedPrederences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public void setFloat(String key, float value){
        SharedPreferences.Editor editor = sharedPrederences.edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    public void setLong(String key, long value){
        SharedPreferences.Editor editor = sharedPrederences.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public void setString(String key, String value){
        SharedPreferences.Editor editor = sharedPrederences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public void setBoolean(String key, boolean value){
        SharedPreferences.Editor editor = sharedPrederences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void setSetString(String key, Set<String> value){
        SharedPreferences.Editor editor = sharedPrederences.edit();
        editor.putStringSet(key, value);
        editor.commit();
    }

    public void remove(String key){
        SharedPreferences.Editor editor = sharedPrederences.edit();
        editor.remove(key);
        editor.commit();
    }

    public void clear(){
        sharedPrederences.edit().clear().commit();
    }
}
