// Stand-in for PictureSelector's `OnResultCallbackListener` (see basic/PictureSelector).
package com.luck.picture.lib.interfaces;

import java.util.ArrayList;

public interface OnResultCallbackListener<T> {

    void onResult(ArrayList<T> result);

    void onCancel();
}
