/*
 * Takes still photos with the Camera2 API by turning each setup step into a message that a
 * dedicated camera thread handles in order. The steps are: open the device, create preview and
 * still-capture request builders, create a JPEG reader and an optional YUV reader, create the
 * capture session, optionally start a repeating preview, then capture. Camera2 state and capture
 * callbacks run on the main thread and hand the device and session to the camera thread through
 * SyncFuture fields, while each capture result passes through a blocking queue to the JPEG
 * reader's listener on the camera thread. Each takePhoto call queues a CaptureTask and schedules a
 * delayed capture; a call made while not capturing also builds the whole pipeline. When a JPEG
 * empties the task queue, a main-thread message releases the thread and readers and reports that
 * all tasks finished, unless a newer takePhoto removed that message or added a task.
 */
package com.edu.classroom.courseware.helper

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.media.ImageReader
import android.os.Environment
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.util.Size
import android.view.OrientationEventListener
import android.view.Surface
import androidx.core.app.ActivityCompat
import com.edu.classroom.base.sdkmonitor.QualityMonitor
import com.edu.classroom.courseware.api.provider.CoursewareLog
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.BlockingQueue
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingDeque

/**
 * 使用Camera2在相机线程上依次打开相机、创建请求、配置ImageReader、创建会话并拍照
 */
class TakePhotoHelper(private val context: Context) : Handler.Callback {

    /**
     * Message codes for the camera-thread handler, except MSG_ALL_TASK_FINISH, which only the
     * main-thread handler handles.
     */
    companion object {
        private const val MSG_OPEN_CAMERA = 1
        private const val MSG_CLOSE_CAMERA = 2
        private const val MSG_CREATE_SESSION = 3
        private const val MSG_CLOSE_SESSION = 4
        private const val MSG_SET_PREVIEW_REQUEST = 6
        private const val MSG_CANCEL_PREVIEW_REQUEST = 7
        private const val MSG_CONFIGURE_IMAGE_READERS = 8
        private const val MSG_CAPTURE = 9
        private const val MSG_CREATE_REQUEST_BUILDERS = 12
        private const val MSG_ALL_TASK_FINISH = 13
    }

    /**
     * Id and characteristics of the front camera, filled by enumerateCameras; sendOpenCamera needs
     * the id for the chosen facing to be non-null.
     */
    private var frontCameraId: String? = null

    private var frontCharacteristics: CameraCharacteristics? = null

    private var backCameraId: String? = null

    private var backCharacteristics: CameraCharacteristics? = null

    private val cameraManager by lazy { context.getSystemService(Context.CAMERA_SERVICE) as CameraManager }

    /**
     * Replaced with a new instance by MSG_OPEN_CAMERA and set from CameraStateCallback on the main
     * thread; the camera-thread steps read the device from it, and stopCameraThread sets it to
     * null.
     */
    @Volatile
    private var cameraDeviceFuture: SyncFuture<CameraDevice>? = null

    /**
     * Set together with the device in onOpened, to the cached characteristics of whichever
     * enumerated camera was opened, or null for any other id.
     */
    @Volatile
    private var characteristicsFuture: SyncFuture<CameraCharacteristics>? = null

    /**
     * Replaced in doCreateSession and set by every SessionStateCallback event; the preview,
     * capture, cancel and close steps all read the session from it.
     */
    @Volatile
    private var sessionFuture: SyncFuture<CameraCaptureSession>? = null

    /**
     * The camera thread and its handler exist only between startCameraThread and stopCameraThread;
     * send calls made while the handler is null do nothing because of the safe calls.
     */
    private var cameraThread: HandlerThread? = null
    private var finishListener: TakePhotoFinishListener? = null
    private var cameraHandler: Handler? = null
    /**
     * Main-thread handler used for the Camera2 device, session and capture callbacks, for the
     * delayed capture triggers and for the all-finished message.
     */
    private val mainHandler =
        Handler(Looper.getMainLooper(), MainThreadHandlerCallback())
    private val executor: Executor = Executors.newSingleThreadExecutor()
    /**
     * Results go in from onCaptureCompleted on the main thread and come out in
     * OnJpegImageAvailableListener on the camera thread, one per JPEG image, so each take() there
     * waits until a result is available.
     */
    private val resultQueue: BlockingQueue<CaptureResult> = LinkedBlockingDeque()
    /**
     * Enabled by takePhoto and disabled by releaseAllResources; doCapture reads its last angle to
     * set the JPEG rotation.
     */
    private val orientationListener by lazy { DeviceOrientationListener(context) }

    /**
     * The preview surface and reader stay null when the camera cannot output YUV_420_888; then no
     * preview request runs and only the JPEG surface is used.
     */
    private var previewSurface: Surface? = null
    private var jpegSurface: Surface? = null
    private var previewImageReader: ImageReader? = null
    private var jpegImageReader: ImageReader? = null
    /**
     * Both builders are made from the opened device; the still-capture builder has its targets
     * added again on every capture.
     */
    private var previewRequestBuilder: CaptureRequest.Builder? = null
    private var captureRequestBuilder: CaptureRequest.Builder? = null

    private val jpegListener = OnJpegImageAvailableListener()

    /**
     * One entry per takePhoto call still waiting for its JPEG; offered on the main thread, polled
     * when a JPEG arrives and cleared on release.
     */
    private val taskQueue = LinkedList<CaptureTask>()

    // 标志位，表示当前是否正在拍摄
    @Volatile
    private var capturing: Boolean = false
    /**
     * Facing of the most recent takePhoto call; it decides which camera id is opened and how long
     * the capture is delayed.
     */
    private var frontCamera: Boolean = false

    /**
     * Runs each queued step on the camera thread in the order the send methods posted them, so a
     * step can use the fields that earlier steps set. Opening the camera first swaps in fresh
     * futures, so later steps read the new device rather than one from an earlier run. Returning
     * false also lets the plain Handler's own handleMessage run, which does nothing.
     */
    override fun handleMessage(msg: Message?): Boolean {

        CoursewareLog.debug("Camera Handle message: ${msg?.what}")

        when (msg?.what) {
            MSG_OPEN_CAMERA -> {
                this.cameraDeviceFuture = SyncFuture()
                this.characteristicsFuture = SyncFuture()
                doOpenCamera(msg.obj as String)
            }
            MSG_CLOSE_CAMERA -> this.realCloseCamera()
            MSG_CREATE_REQUEST_BUILDERS -> this.doCreateCaptureRequestBuilders()
            MSG_CONFIGURE_IMAGE_READERS -> this.doConfigureImageReaders(msg.arg1, msg.arg2)
            MSG_CREATE_SESSION -> this.doCreateSession()
            MSG_CLOSE_SESSION -> this.doCloseSession()
            MSG_SET_PREVIEW_REQUEST -> this.doSetPreviewRequest()
            MSG_CANCEL_PREVIEW_REQUEST -> this.doCancelPreviewRequest()
            MSG_CAPTURE -> this.doCapture()
        }

        CoursewareLog.debug("Camera Handle message: ${msg?.what} done")

        return false
    }

    // region step 2 : open camera

    private fun doOpenCamera(cameraId: String) {
        // The device is opened with callbacks on the main thread, so onOpened runs there while the
        // camera thread moves on to the next queued step.
        val stateCallback = CameraStateCallback()
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED
        ) {
            cameraManager.openCamera(cameraId, stateCallback, mainHandler)
        } else {
            // Released on the main thread, after takePhoto has set capturing, so the next takePhoto
            // sets the camera up again instead of finding the refused task still capturing.
            mainHandler.post { releaseAllResources() }
            // Without the permission the listener is told, and the camera thread is stopped, which
            // discards the setup steps still queued.
            finishListener?.onNoPermission()
            stopCameraThread()
            QualityMonitor.reportTakePhotoCancel()
        }
    }

    /**
     * Publishes the opened device and its characteristics to the futures; on disconnect or error
     * it closes that device and passes a message to the listener.
     */
    private inner class CameraStateCallback : CameraDevice.StateCallback() {
        override fun onOpened(camera: CameraDevice) {
            CoursewareLog.debug("CameraStateCallback  onOpened camera : ${camera.hashCode()}  cameraDeviceFuture  : ${cameraDeviceFuture?.hashCode()}")
            cameraDeviceFuture?.set(camera)
            characteristicsFuture?.set(getCharacteristicsForId(camera.id))
        }

        override fun onClosed(camera: CameraDevice) {
            CoursewareLog.debug("  CameraStateCallback  onClosed camera : ${camera.hashCode()} ")
        }

        override fun onDisconnected(camera: CameraDevice) {
            CoursewareLog.debug("  CameraStateCallback  onDisconnected camera : ${camera.hashCode()}  is main :  ${Looper.myLooper() == Looper.getMainLooper()}")
            realCloseCamera(camera)
            finishListener?.onError("  CameraStateCallback  onDisconnected camera : $camera ")
            QualityMonitor.reportTakePhotoSuccess()
        }

        override fun onError(camera: CameraDevice, error: Int) {
            realCloseCamera(camera)
            finishListener?.onError("   CameraStateCallback  onError camera : $camera    error : $error ")
            QualityMonitor.reportTakePhotoFailed()
        }

        /**
         * Matches the opened id against the ids stored by enumerateCameras; any other id gives
         * null characteristics, and then doConfigureImageReaders and doCapture skip their work.
         */
        private fun getCharacteristicsForId(id: String): CameraCharacteristics? {
            return if (id == frontCameraId) {
                frontCharacteristics
            } else if (id == backCameraId) {
                backCharacteristics
            } else {
                null
            }
        }
    }

    // endregion

    // region step3 : create preview request builder and image reader

    private fun doCreateCaptureRequestBuilders() {
        // Builders come only from a device that opened; if the future holds null, no builder is
        // set and doConfigureImageReaders returns early.
        val cameraDevice = cameraDeviceFuture?.get()
        CoursewareLog.debug("MSG_CREATE_REQUEST_BUILDERS : ${cameraDevice?.hashCode()}")
        cameraDevice?.let {
            previewRequestBuilder = it.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
            captureRequestBuilder = it.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE)
        }
    }

    private fun doConfigureImageReaders(previewWidth: Int, previewHeight: Int) {
        // Both values must be present; otherwise no reader is created in this run.
        val characteristics = characteristicsFuture?.get() ?: return
        val captureRequestBuilder = captureRequestBuilder ?: return

        // Find an output size no larger than the requested dimensions
        val largest =
            chooseSize(characteristics, ImageReader::class.java, previewWidth, previewHeight)!!

        // The JPEG reader holds one image at a time, and its listener runs on the camera thread,
        // so each photo is handled there.
        jpegImageReader = ImageReader.newInstance(
            largest.width, largest.height,
            ImageFormat.JPEG, 1
        )

        jpegImageReader?.setOnImageAvailableListener(jpegListener, cameraHandler)
        jpegSurface = jpegImageReader?.surface

        val map =
            characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)

        // The preview reader uses the same size as the JPEG reader and buffers up to three frames;
        // its listener only frees them.
        if (map?.isOutputSupportedFor(ImageFormat.YUV_420_888) == true) {
            previewImageReader = ImageReader.newInstance(
                largest.width, largest.height,
                ImageFormat.YUV_420_888, 3
            )

            previewImageReader?.setOnImageAvailableListener(SimplePreviewDataAvailableListener(), cameraHandler)
            previewSurface = previewImageReader?.surface
        }
    }

    // endregion

    // region step 4. create session

    private fun doCreateSession() {
        val sessionStateCallback = SessionStateCallback()
        // A new future for each session, so later steps never read a session from an earlier run.
        sessionFuture = SyncFuture()

        val cameraDevice = cameraDeviceFuture?.get()
        val surfaceList = mutableListOf<Surface>()

        // The JPEG surface is always an output and the preview surface is added only when the YUV
        // reader exists. Session callbacks run on the main thread.
        surfaceList.add(jpegSurface!!)
        previewSurface?.let {
            surfaceList.add(it)
        }

        cameraDevice?.createCaptureSession(
            surfaceList,
            sessionStateCallback,
            mainHandler
        )
    }

    /**
     * Every state change, including a failed configuration or a close, stores the session in
     * sessionFuture, so the steps that read it always get a session object.
     */
    private inner class SessionStateCallback : CameraCaptureSession.StateCallback() {
        override fun onConfigureFailed(session: CameraCaptureSession) {
            sessionFuture?.set(session)
            CoursewareLog.debug("SessionStateCallback  onConfigureFailed session : ${session.hashCode()} avalible : ${session.isReprocessable}")
        }

        override fun onConfigured(session: CameraCaptureSession) {
            sessionFuture?.set(session)
            CoursewareLog.debug("SessionStateCallback  onConfigured session : ${session.hashCode()}  avalible : ${session.isReprocessable}")
        }

        override fun onClosed(session: CameraCaptureSession) {
            sessionFuture?.set(session)
            CoursewareLog.debug("SessionStateCallback  onClosed session : ${session.hashCode()}     fuck : ${sessionFuture?.get()?.hashCode()}")
        }
    }

    // endregion

    private fun doCloseSession() {
        sessionFuture?.get()?.close()
    }

    /**
     * Closes the given device or, when called with no argument from the close message, the one
     * held by cameraDeviceFuture; the log shows 0 when there was none.
     */
    private fun realCloseCamera(device: CameraDevice? = null) {
        var cameraDevice = device
        if (cameraDevice == null) {
            cameraDevice = cameraDeviceFuture?.get()
        }
        cameraDevice?.close()

        CoursewareLog.info("realCloseCamera :${cameraDevice?.hashCode() ?: 0}")
    }

    private fun doSetPreviewRequest() {

        // The preview surface is added to both builders, so the still capture also feeds the YUV
        // reader; the repeating preview starts only when device, session and preview surface all
        // exist.
        val cameraDevice = cameraDeviceFuture?.get()
        val session = sessionFuture?.get()
        val previewRequestBuilder = this.previewRequestBuilder!!
        val captureRequestBuilder = this.captureRequestBuilder!!
        if (cameraDevice != null && session != null) {
            previewSurface?.let {
                previewRequestBuilder.addTarget(it)
                captureRequestBuilder.addTarget(it)
                session.setRepeatingRequest(
                    previewRequestBuilder.build(),
                    SimpleRepeatingStateCallback(),
                    mainHandler
                )
            }
        }
    }

    private fun doCancelPreviewRequest() {
        val session = sessionFuture?.get()
        session?.stopRepeating()
    }

    private fun doCapture() {
        // A capture runs only when session, builder, JPEG surface and characteristics are all
        // present; otherwise this step does nothing and no JPEG arrives for the queued task.
        val characteristics = characteristicsFuture?.get()
        val session = sessionFuture?.get()
        val captureRequestBuilder = this.captureRequestBuilder
        val jpegSurface = this.jpegSurface

        if (session != null && captureRequestBuilder != null && jpegSurface != null && characteristics != null) {
            // Rotation uses the last angle reported while the orientation listener was enabled;
            // quality 100 is the highest JPEG quality.
            val rotation = computeJpegOrientation(characteristics, orientationListener.getOrientation())
            captureRequestBuilder.set(CaptureRequest.JPEG_ORIENTATION, rotation)
            captureRequestBuilder.set(CaptureRequest.JPEG_QUALITY, 100.toByte())
            captureRequestBuilder.addTarget(jpegSurface)
            previewSurface?.let {
                captureRequestBuilder.addTarget(it)
            }

            // Capture callbacks run on the main thread, where the completed result is queued for
            // the JPEG listener.
            session.capture(
                captureRequestBuilder.build(),
                CaptureImageStateCallback(),
                mainHandler
            )
        }
    }

    /**
     * Only the completed result is used: it is put on resultQueue so the JPEG listener has a
     * result before it delivers the image.
     */
    private inner class CaptureImageStateCallback : CameraCaptureSession.CaptureCallback() {
        override fun onCaptureStarted(
            session: CameraCaptureSession,
            request: CaptureRequest,
            timestamp: Long,
            frameNumber: Long
        ) {
            super.onCaptureStarted(session, request, timestamp, frameNumber)
            CoursewareLog.debug("CaptureImageStateCallback  onCaptureStarted")
        }

        override fun onCaptureCompleted(
            session: CameraCaptureSession,
            request: CaptureRequest,
            result: TotalCaptureResult
        ) {
            super.onCaptureCompleted(session, request, result)
            resultQueue.put(result)
            CoursewareLog.debug("CaptureImageStateCallback  onCaptureCompleted")
        }
    }

    // 记录前置与后置摄像头的id和特性
    private fun enumerateCameras() {
        // For each facing, the last matching id in the list wins; cameras that are neither front
        // nor back are ignored.
        val cameras = cameraManager.cameraIdList

        cameras.forEach {
            val characteristics = cameraManager.getCameraCharacteristics(it)
            if (characteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT) {
                frontCameraId = it
                frontCharacteristics = characteristics
            } else if (characteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK) {
                backCameraId = it
                backCharacteristics = characteristics
            }
        }
    }

    /**
     * Removing the pending all-finished message first keeps a call that arrives after the last
     * JPEG from being torn down by that message. While a capture is already running, the call only
     * queues a task and schedules another capture on the existing session. Otherwise it starts the
     * thread and posts the setup steps; the capture message, posted later, is queued behind any
     * setup step still pending.
     */
    fun takePhoto(
        frontCamera: Boolean,
        listener: TakePhotoFinishListener,
        width: Int? = null,
        height: Int? = null
    ) {
        cancelAllTasksFinished()
        CoursewareLog.info("takePhoto frontCamera :$frontCamera    curIsCapture : $capturing cameraHandler : ${this.cameraHandler}")

        this.frontCamera = frontCamera
        // Example: takePhoto(true, l) asks for 1920x1080, so chooseBestSize looks for a 16:9 size
        // no wider than 1920 and no taller than 1080.
        val w = width ?: 1920
        val h = height ?: 1080
        this.finishListener = listener

        orientationListener.enable()

        // 先放入到队列
        taskQueue.offer(CaptureTask(System.currentTimeMillis(), frontCamera, w, h))

        // 启动拍摄动作
        if (!capturing) {
            startCameraThread()
            enumerateCameras()
            sendOpenCamera()
            sendCreateRequestBuilders()
            sendConfigureImageReaders(w, h)
            sendCreateSession()
        }

        scheduleTriggerCapture()
    }

    /**
     * Tears down the thread, readers and queue without waiting for the last JPEG; no listener
     * callback is made.
     */
    fun releaseAllForce() {
        CoursewareLog.debug("releaseAllForce")
        releaseAllResources()
    }

    /**
     * Posted to the main thread so the release happens there, where a new takePhoto can still
     * remove the message.
     */
    fun notifyAllTasksFinished() {
        mainHandler.sendEmptyMessage(MSG_ALL_TASK_FINISH)
    }

    private fun cancelAllTasksFinished() {
        mainHandler.removeMessages(MSG_ALL_TASK_FINISH)
    }

    /**
     * Resetting capturing makes the next takePhoto rebuild the thread, readers and session from
     * the start.
     */
    private fun releaseAllResources() {
        stopCameraThread()
        orientationListener.disable()
        jpegImageReader?.close()
        previewImageReader?.close()
        taskQueue.clear()
        capturing = false
        CoursewareLog.debug("releaseAll camera")
    }

    /**
     * Back camera: the first call starts the preview, and every call captures after 1500 ms. Front
     * camera: no preview is started and the capture fires after 1000 ms. Setting capturing at the
     * end makes the next call skip setup and preview.
     */
    private fun scheduleTriggerCapture() {

        // 后置摄像头先开启预览，并等待更长时间再拍照
        if (!frontCamera) {
            if (!capturing) {
                sendStartPreview()
            }

            mainHandler.postDelayed({
                sendCapture()
            }, 1500)
        } else {
            mainHandler.postDelayed({
                sendCapture()
            }, 1000)
        }

        capturing = true
    }

    //  region send msg

    private fun sendOpenCamera() {
        // Throws when enumerateCameras found no camera of the chosen facing.
        val cameraId: String = if (frontCamera) frontCameraId!! else backCameraId!!

        // The id travels as msg.obj, which handleMessage casts back to String.
        cameraHandler?.obtainMessage(MSG_OPEN_CAMERA, cameraId)?.sendToTarget()
    }

    private fun sendCreateRequestBuilders() {
        cameraHandler?.sendEmptyMessage(MSG_CREATE_REQUEST_BUILDERS)
    }

    private fun sendConfigureImageReaders(previewWidth: Int, previewHeight: Int) {
        // Width and height travel in arg1 and arg2.
        cameraHandler?.obtainMessage(MSG_CONFIGURE_IMAGE_READERS, previewWidth, previewHeight)?.sendToTarget()
    }

    private fun sendCreateSession() {
        cameraHandler?.sendEmptyMessage(MSG_CREATE_SESSION)
    }

    private fun sendStartPreview() {
        cameraHandler?.sendEmptyMessage(MSG_SET_PREVIEW_REQUEST)
    }

    private fun sendCapture() {
        cameraHandler?.sendEmptyMessage(MSG_CAPTURE)
    }

    //  endregion

    //   region camera thread operation

    private fun startCameraThread() {
        // Any previous thread is stopped before a new one is made, so at most one camera thread is
        // live.
        stopCameraThread()
        cameraThread = HandlerThread("CameraThread")
        cameraThread?.start()
        // This class is the handler callback, so every camera-thread message reaches
        // handleMessage.
        cameraHandler = Handler(cameraThread!!.looper, this)
    }

    private fun stopCameraThread() {
        // quit drops the steps still queued, and a step waiting for a device that never opened
        // (an error or refusal instead of onOpened) gets null, so the thread ends.
        cameraThread?.quit()
        cameraDeviceFuture?.set(null)
        cameraThread = null
        cameraHandler = null
    }

    //  endregion

    // region  find best size  and compute camera id

    private fun chooseSize(
        characteristics: CameraCharacteristics,
        c: Class<*>,
        width: Int, height: Int
    ): Size? {
        // Looks up the sizes the camera can output for the given class; a missing map gives null
        // choices and therefore a null size.
        val map =
            characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
        return chooseBestSize(
            map?.getOutputSizes(c),
            width,
            height
        )
    }

    private fun chooseBestSize(choices: Array<Size>?, width: Int, height: Int): Size? {
        // The first pass wants the same width-to-height ratio and a size that fits; the second
        // takes the first size that fits at all; null means none fits. Array order decides which
        // fitting size wins, not area. Example: for 1920x1080, 1280/720f gives the same float as
        // 1920f/1080 and fits, so it is returned in the first pass if it comes before any other
        // 16:9 size that fits.
        val desiredRatio = width.toFloat() / height
        choices?.forEach {
            if (it.width / it.height.toFloat() == desiredRatio && it.height <= height && it.width <= width) {
                return it
            }
        }

        choices?.forEach {
            if (it.height <= height && it.width <= width) {
                return it
            }
        }

        return null
    }

    private fun computeJpegOrientation(
        characteristics: CameraCharacteristics,
        orientation: Int
    ): Int {
        // -1 is the unknown angle OrientationEventListener reports, for example when the device
        // lies flat; the JPEG is then not rotated.
        if (orientation == -1) return 0

        val sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION)!!

        // Round device orientation to a multiple of 90
        val roundedOrientation = (orientation + 45) / 90 * 90
        // Reverse device orientation for front-facing cameras
        val facingFront =
            characteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT

        // Example: a back camera with sensor 90 at device angle 300 gives (300+45)/90*90 = 270,
        // then (90+270+360)%360 = 0. A front camera with sensor 270 at angle 80 rounds to 90, is
        // negated to -90, then gives (270-90+360)%360 = 180. Adding 360 keeps the sum non-negative
        // before the modulo.
        var factor = 1
        if (facingFront) factor = -1

        val deviceOrientation = factor * roundedOrientation
        val jpegOrientation =
            (sensorOrientation + deviceOrientation + 360) % 360
        return jpegOrientation
    }
    //  endregion

    /*
     * Interfaces
     */

    interface TakePhotoFinishListener {
        // 捕获图片成功回调
        fun onPhotoTaken(data: ByteArray)

        // 捕获图片出错的回调
        fun onError(message: String)

        // 所有拍照任务完成后的回调
        fun onAllTasksFinished()

        /**
         * Called when the CAMERA permission is not granted; the camera thread is then stopped and
         * the resources are released.
         */
        fun onNoPermission()
    }


    private inner class OnJpegImageAvailableListener : ImageReader.OnImageAvailableListener {
        private val dateFormat: DateFormat = SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault())
        private val directoryPath =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                .toString() + "/cpl_Camera"

        /**
         * Runs on the camera thread. It waits on resultQueue for a capture result before using the
         * image, passes plane 0 (for a JPEG image, the whole compressed byte stream) to the
         * listener and drops one task; when that empties the queue, the all-finished message is
         * posted to the main thread.
         */
        override fun onImageAvailable(imageReader: ImageReader) {
            val image = imageReader.acquireNextImage()
            val result = resultQueue.take()
            if (image != null && result != null) {
                // use closes the image, freeing the reader's single slot for the next capture.
                image.use {
                    val buffer = it.planes[0].buffer
                    val bytes = ByteArray(buffer.remaining())
                    buffer.get(bytes)
                    finishListener?.onPhotoTaken(bytes)

                    val task = taskQueue.poll()
                    if (taskQueue.isEmpty()) {
                        notifyAllTasksFinished()
                    }
                }
            }
        }
    }

    private inner class SimplePreviewDataAvailableListener :
        ImageReader.OnImageAvailableListener {
        /**
         * Each preview frame is acquired and closed at once, so the reader's three buffers keep
         * being returned.
         */
        override fun onImageAvailable(imageReader: ImageReader) {
            val image = imageReader.acquireNextImage()

            // 预览帧不做处理，取出后直接释放
            image?.use {
            }
        }
    }


    private inner class SimpleRepeatingStateCallback : CameraCaptureSession.CaptureCallback() {
        override fun onCaptureStarted(
            session: CameraCaptureSession,
            request: CaptureRequest,
            timestamp: Long,
            frameNumber: Long
        ) {
            super.onCaptureStarted(session, request, timestamp, frameNumber)
        }

        override fun onCaptureCompleted(
            session: CameraCaptureSession,
            request: CaptureRequest,
            result: TotalCaptureResult
        ) {
            super.onCaptureCompleted(session, request, result)
        }
    }


    // 拍照任务
    data class CaptureTask(
        private val taskId: Long,
        private val isFront: Boolean,
        private val with: Int,
        private val height: Int
    )

    private inner class DeviceOrientationListener(context: Context) :
        OrientationEventListener(context) {

        /**
         * Holds the last reported angle, 0 to 359 or -1 when unknown; it reads 0 until the first
         * event arrives.
         */
        private var orientation: Int = 0

        override fun onOrientationChanged(orientation: Int) {
            this.orientation = orientation
        }

        fun getOrientation(): Int {
            return orientation
        }
    }

    /**
     * Handles the all-finished message on the main thread: if a new task has been queued
     * meanwhile, everything keeps running; otherwise it releases the thread, readers and queue and
     * then tells the listener.
     */
    private inner class MainThreadHandlerCallback : Handler.Callback {
        override fun handleMessage(msg: Message?): Boolean {

            CoursewareLog.debug("MainThreadHandlerCallback Handle message: ${msg?.what}")

            when (msg?.what) {
                MSG_ALL_TASK_FINISH -> {
                    CoursewareLog.debug("MSG_ALL_TASK_FINISH taskQueue.isEmpty(): ${taskQueue.isEmpty()}")

                    if (!taskQueue.isEmpty()) {
                        return false
                    }

                    releaseAllResources()

                    finishListener?.onAllTasksFinished()
                }
            }

            CoursewareLog.debug("MainThreadHandlerCallback Handle message: ${msg?.what}  done")

            return false
        }
    }
}
