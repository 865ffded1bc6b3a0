package selector;

/**
 * One picked or shot image: the path it was taken from and, once compressed, the compressed copy
 * (empty or null when it was not compressed).
 */
public class SelectedImage {
    public final String originalPath;
    public final String compressPath;

    public SelectedImage(String originalPath, String compressPath) {
        this.originalPath = originalPath;
        this.compressPath = compressPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
