package tracking;

public final class ReferrerTracker {
    public static void onReferrerChecked() {
    }
}
