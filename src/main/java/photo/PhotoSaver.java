package photo;

public final class PhotoSaver {
    private static PhotoSaver instance;

    public static PhotoSaver getInstance() {
        if (instance == null) {
            instance = new PhotoSaver();
        }
        return instance;
    }

    public void saveImage(int id, String filePath) {
    }
}
