package unzip;

public final class UnZipTask implements Runnable {
    public final int id;
    public final String data;
    public final int mode;

    public UnZipTask(int id, String data, int mode) {
        this.id = id;
        this.data = data;
        this.mode = mode;
    }

    @Override
    public void run() {
    }
}
