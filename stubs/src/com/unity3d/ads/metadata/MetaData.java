// Stand-in for Unity Ads' metadata (com.unity3d.ads.metadata.MetaData): values set are logged on commit.
package com.unity3d.ads.metadata;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MetaData {
    private final Map<String, Object> entries = new HashMap<>();

    public MetaData(Context context) {
    }

    public boolean set(String key, Object value) {
        entries.put(key, value);
        return true;
    }

    public void commit() {
        Log.d("MetaData", "commit " + entries);
    }
}
