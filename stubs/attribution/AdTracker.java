// Stand-in for the ad-attribution SDK: keeps and prints each event it gets.
package attribution;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class AdTracker {
    /** Every event, in order, as {type, values}. */
    public static final List<Object[]> events = new ArrayList<>();

    public static void logEvent(int type, Map<String, String> values) {
        System.out.println("ad <- " + type + " " + values);
        events.add(new Object[]{type, values});
    }
}
