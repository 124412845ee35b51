package scan;

import com.lanveria.zxing.QrCodeProcess;

public final class ScanRunnable implements Runnable {
    public final int mode;
    public final QrCodeProcess process;

    public ScanRunnable(int mode, QrCodeProcess process) {
        this.mode = mode;
        this.process = process;
    }

    @Override
    public void run() {
    }
}
