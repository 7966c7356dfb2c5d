// Stand-in for CameraX's ImageCapture use case (androidx.camera:camera-core; Maven Central only
// serves 2025 releases, built for newer SDKs than this build links against). The paper
// evaluation's TakePhotoState only holds one; nothing here takes pictures.
package androidx.camera.core;

public final class ImageCapture {
}
