package events;

import sdk.SdkHelper;

public final class EventHelper {
    public static SdkHelper helper = new SdkHelper();
}
