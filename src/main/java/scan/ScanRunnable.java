package scan;

import com.lanveria.zxing.QrCodeProcess;

/**
 * Mode 11, run once the camera permission is granted: starts the QR scan.
 */
public final class ScanRunnable implements Runnable {
    public final int mode;
    public final QrCodeProcess process;

    public ScanRunnable(int mode, QrCodeProcess process) {
        this.mode = mode;
        this.process = process;
    }

    @Override
    public void run() {
        switch (mode) {
            case 11:
                process.scan();
                break;
            default:
                break;
        }
    }
}
