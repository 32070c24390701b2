package com.valvavo.ucarselfdrive.utils;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Lets a press of a key through only when no press of that key was let through in the last ms.
 */
public class KeyDownInterceptManager {
    private static KeyDownInterceptManager instance;
    private final Map<Integer, Long> lastPresses = new HashMap<>();

    public static synchronized KeyDownInterceptManager instance() {
        if (instance == null)
            instance = new KeyDownInterceptManager();
        return instance;
    }

    public synchronized boolean canPress(int key, long ms) {
        // elapsedRealtime keeps counting through sleep and ignores wall-clock changes.
        long now = SystemClock.elapsedRealtime();
        Long last = lastPresses.get(key);
        // A refused press does not move the window. With ms 500, presses at 0, 300 and 600 give
        // pass, refuse, pass.
        if (last != null && now - last < ms)
            return false;
        lastPresses.put(key, now);
        return true;
    }
}
