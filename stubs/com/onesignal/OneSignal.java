// Stand-in for OneSignal push (com.onesignal), not the real SDK: it keeps the tags it is sent, nothing leaves the machine.
package com.onesignal;

import java.util.HashMap;
import java.util.Map;

public class OneSignal {

    private static final Map<String, String> tags = new HashMap<>();

    public static synchronized void sendTag(String key, String value) {
        tags.put(key, value);
    }

    public static synchronized void deleteTag(String key) {
        tags.remove(key);
    }

    public static synchronized Map<String, String> getTags() {
        return new HashMap<>(tags);
    }
}
