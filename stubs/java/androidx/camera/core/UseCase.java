// Stand-in for CameraX androidx.camera.core (not served by the registries here; the camera is a device): only what the app calls.
package androidx.camera.core;

public abstract class UseCase {
}
