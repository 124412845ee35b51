package com.lanveria.ad;

import java.util.HashMap;

import org.json.JSONObject;

public final class AdmobileManager {
    public static AdmobileManager instance;

    public void pushEvent(int eventType, JSONObject json, HashMap<String, String> eventValue) {
    }
}
