// Stand-in for PictureSelector's `ImageEngine`, the app's image loader for the picker's grid. The
// stand-in picker (basic/PictureSelector) shows no grid, so it asks the engine for nothing.
package com.luck.picture.lib.engine;

public interface ImageEngine {
}
