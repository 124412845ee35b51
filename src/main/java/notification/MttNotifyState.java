package notification;

/**
 * 1 when the app was launched from an alarm notification, until Lua has read it.
 */
public final class MttNotifyState {
    public static int result;
}
