// Stand-in for CameraX androidx.camera.core.CameraSelector (not served by the registries here; the camera is a device).
package androidx.camera.core;

public final class CameraSelector {
    public static final int LENS_FACING_BACK = 1;

    public static final class Builder {
        public Builder requireLensFacing(int lensFacing) {
            return this;
        }

        public CameraSelector build() {
            return new CameraSelector();
        }
    }
}
