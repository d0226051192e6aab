// Stand-in for CameraX androidx.camera.core.ImageProxy (not served by the registries here; the camera is a device).
package androidx.camera.core;

import android.media.Image;

public interface ImageProxy extends AutoCloseable {
    int getWidth();

    int getHeight();

    Image getImage();

    @Override
    void close();
}
