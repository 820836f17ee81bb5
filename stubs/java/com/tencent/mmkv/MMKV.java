// Stand-in for MMKV (com.tencent.mmkv), whose served artifact needs Android native code that does
// not load in the JVM. Written from the app's calls: key-value stores, one file per instance under
// <files dir>/mmkv, written through on every change so values survive a restart of the process; a
// store re-reads its file when another process has changed it.
package com.tencent.mmkv;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class MMKV {

    private static final String TAG = "MMKV";
    private static final String DEFAULT_ID = "mmkv.default";

    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    private static String sRootDir;
    private static final Map<String, MMKV> sInstances = new HashMap<>();

    private final File mFile;
    private final Properties mValues = new Properties();
    private long mLoadedStamp = -1;

    private MMKV(File file) {
        mFile = file;
    }

    /**
     * Sets the folder of the stores to <files dir>/mmkv and returns it. Stores opened before are
     * dropped, so the next lookup reads the files again.
     */
    public static String initialize(Context context) {
        File root = new File(context.getFilesDir(), "mmkv");
        if (!root.isDirectory() && !root.mkdirs()) {
            Log.e(TAG, "Can not create " + root);
        }
        synchronized (sInstances) {
            sRootDir = root.getAbsolutePath();
            sInstances.clear();
        }
        return sRootDir;
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_ID, SINGLE_PROCESS_MODE);
    }

    public static MMKV mmkvWithID(String mmapID) {
        return mmkvWithID(mmapID, SINGLE_PROCESS_MODE);
    }

    /** Every store reads the changes of other processes, so both modes behave the same here. */
    public static MMKV mmkvWithID(String mmapID, int mode) {
        synchronized (sInstances) {
            if (sRootDir == null) {
                throw new IllegalStateException("You should Call MMKV.initialize() first.");
            }
            MMKV kv = sInstances.get(mmapID);
            if (kv == null) {
                kv = new MMKV(new File(sRootDir, mmapID));
                sInstances.put(mmapID, kv);
            }
            return kv;
        }
    }

    public boolean encode(String key, boolean value) {
        return put(key, String.valueOf(value));
    }

    public boolean encode(String key, int value) {
        return put(key, String.valueOf(value));
    }

    public boolean encode(String key, long value) {
        return put(key, String.valueOf(value));
    }

    /** A null value removes the key. */
    public boolean encode(String key, String value) {
        return put(key, value);
    }

    public boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        String value = get(key);
        if ("true".equals(value)) {
            return true;
        }
        return "false".equals(value) ? false : defaultValue;
    }

    public int decodeInt(String key) {
        return decodeInt(key, 0);
    }

    public int decodeInt(String key, int defaultValue) {
        try {
            String value = get(key);
            return value == null ? defaultValue : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public long decodeLong(String key, long defaultValue) {
        try {
            String value = get(key);
            return value == null ? defaultValue : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        String value = get(key);
        return value == null ? defaultValue : value;
    }

    /** Values are written as they change, so there is nothing left to write. */
    public void sync() {
        synchronized (this) {
            reloadIfChanged();
        }
    }

    private synchronized String get(String key) {
        reloadIfChanged();
        return mValues.getProperty(key);
    }

    private synchronized boolean put(String key, String value) {
        reloadIfChanged();
        if (value == null) {
            mValues.remove(key);
        } else {
            mValues.setProperty(key, value);
        }
        return write();
    }

    private long stamp() {
        return mFile.exists() ? mFile.lastModified() * 31 + mFile.length() : 0;
    }

    private void reloadIfChanged() {
        long stamp = stamp();
        if (stamp == mLoadedStamp) {
            return;
        }
        mValues.clear();
        if (mFile.exists()) {
            try (InputStream in = new FileInputStream(mFile)) {
                mValues.load(in);
            } catch (IOException e) {
                Log.e(TAG, "Can not read " + mFile, e);
            }
        }
        mLoadedStamp = stamp;
    }

    /** Writes a new file beside the old one and renames it over, so a reader never sees half. */
    private boolean write() {
        File tmp = new File(mFile.getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            mValues.store(out, null);
        } catch (IOException e) {
            Log.e(TAG, "Can not write " + tmp, e);
            return false;
        }
        if (!tmp.renameTo(mFile)) {
            Log.e(TAG, "Can not replace " + mFile);
            return false;
        }
        mLoadedStamp = stamp();
        return true;
    }
}
