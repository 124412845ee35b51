package upload;

import photo.PhotoPickerState;

public final class ImageUploadTask implements Runnable {
    public final PhotoPickerState state;
    public final String param;
    public final int id;

    public ImageUploadTask(PhotoPickerState state, String param, int id) {
        this.state = state;
        this.param = param;
        this.id = id;
    }

    @Override
    public void run() {
    }
}
