// Stand-in for PictureSelector's `OnKeyValueResultCallbackListener`: a compress engine reports
// each source with its compressed file path (null when compressing it failed).
package com.luck.picture.lib.interfaces;

public interface OnKeyValueResultCallbackListener {

    void onCallback(String srcPath, String resultPath);
}
