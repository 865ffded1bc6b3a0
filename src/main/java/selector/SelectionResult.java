package selector;

import java.util.ArrayList;

/**
 * The images a pick or a shot delivered, handed to BasePhotoActivity's onTakeSucceeded/onTakeFailed.
 */
public class SelectionResult {
    public final ArrayList<SelectedImage> images;

    public SelectionResult(ArrayList<SelectedImage> images) {
        this.images = images;
    }

    public ArrayList<SelectedImage> getImages() {
        return images;
    }
}
