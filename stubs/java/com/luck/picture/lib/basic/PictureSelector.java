// Plain stand-in for PictureSelector's entry point. The gallery and the camera are a device that
// cannot run here: the pictures a user (or a test) has placed with addPicture stand for what is
// in the gallery or what the camera shoots, and a request takes them in order (see
// PictureSelectionModel). Nothing placed means the user backed out.
package com.luck.picture.lib.basic;

import android.content.Context;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class PictureSelector {

    private static final LinkedList<File> PLACED = new LinkedList<>();

    private final Context context;

    private PictureSelector(Context context) {
        this.context = context;
    }

    public static PictureSelector create(Context context) {
        return new PictureSelector(context);
    }

    /** Places a picture for the next gallery pick or camera shot. */
    public static void addPicture(File file) {
        synchronized (PLACED) {
            PLACED.add(file);
        }
    }

    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(context, chooseMode, false);
    }

    public PictureSelectionModel openCamera(int chooseMode) {
        return new PictureSelectionModel(context, chooseMode, true);
    }

    /** Takes up to max placed files of the chosen kind, oldest first. */
    static List<File> take(int chooseMode, int max) {
        List<File> taken = new ArrayList<>();
        synchronized (PLACED) {
            for (Iterator<File> it = PLACED.iterator(); it.hasNext() && taken.size() < max; ) {
                File file = it.next();
                if (chooseMode != SelectMimeType.ofImage()
                        || PictureMimeType.isHasImage(PictureSelectionModel.mimeTypeOf(file))) {
                    taken.add(file);
                    it.remove();
                }
            }
        }
        return taken;
    }
}
