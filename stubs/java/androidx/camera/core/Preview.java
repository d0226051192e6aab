// Stand-in for CameraX androidx.camera.core.Preview (not served by the registries here; the camera is a device).
package androidx.camera.core;

public final class Preview extends UseCase {
    public interface SurfaceProvider {
    }

    public void setSurfaceProvider(SurfaceProvider provider) {
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
