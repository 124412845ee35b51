package callbacks;

import guid.GuidHolder;

/**
 * Mode 0 keeps the battery monitor's receiver; mode 9, run once the phone permission flow ends,
 * loads the saved guid.
 */
public final class PermissionCallback implements Runnable {
    public static PermissionCallback instance;
    public final int mode;
    public final Object owner;
    public Object receiver;

    public PermissionCallback(int mode) {
        this(mode, null);
    }

    public PermissionCallback(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void run() {
        if (mode == 9) {
            GuidHolder.savedGuid = GuidHolder.readGuid();
        }
    }
}
