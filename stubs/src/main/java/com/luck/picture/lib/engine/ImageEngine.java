// Stand-in for PictureSelector 2.x's ImageEngine (library not served): the image loader a picker
// with its own gallery screen would use. The stand-in's gallery is the device's, which loads its
// own images, so nothing is asked of the engine.
package com.luck.picture.lib.engine;

public interface ImageEngine {
}
