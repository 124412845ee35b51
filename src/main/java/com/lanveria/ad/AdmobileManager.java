package com.lanveria.ad;

import attribution.AdTracker;

import java.util.HashMap;

import org.json.JSONObject;

/** Pushes Lua's ad events, with their uid, to the ad-attribution service. */
public final class AdmobileManager {
    public static AdmobileManager instance;

    public void pushEvent(int eventType, JSONObject json, HashMap<String, String> eventValue) {
        AdTracker.logEvent(eventType, eventValue);
    }
}
