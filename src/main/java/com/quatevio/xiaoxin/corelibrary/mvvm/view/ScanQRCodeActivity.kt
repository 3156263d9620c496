package com.quatevio.xiaoxin.corelibrary.mvvm.view

import android.databinding.DataBindingUtil
import android.hardware.Camera
import android.os.Bundle
import android.view.SurfaceHolder

import com.google.zxing.BinaryBitmap
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.quatevio.xiaoxin.corelibrary.R
import com.quatevio.xiaoxin.corelibrary.databinding.ActivityScanQrCodeBinding
import com.quatevio.xiaoxin.corelibrary.mvvm.vm.ScanQRCodeViewModel
import com.quatevio.xiaoxin.corelibrary.utils.PermissionUtils

import io.reactivex.functions.Consumer

/**
 * Scans QR codes from the camera preview: frames are decoded one at a time until a code is found,
 * which goes to the view model's onResult. The light checkbox switches the torch; a picture from
 * the gallery goes through takePhoto.
 */
abstract class ScanQRCodeActivity<T : ScanQRCodeViewModel>
    : TakePhotoActivity<T>(), SurfaceHolder.Callback, Camera.PreviewCallback {

    lateinit var mBinding: ActivityScanQrCodeBinding
    private var camera: Camera? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view is inflated unattached and added to the base container. The surface callback is
        // registered before the surface exists.
        mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_scan_qr_code, null, false)
        addView2Container(mBinding.root)
        mBinding.viewModel = mViewModel
        mBinding.svPreview.holder.addCallback(this)
        mBinding.cbLight.setOnCheckedChangeListener { _, isChecked -> setTorch(isChecked) }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // The camera opens only after the permission is granted. If it is denied, no preview runs
        // and the torch box does nothing.
        PermissionUtils.requestCameraPermission(this, Consumer { granted -> if (granted) openCamera(holder) })
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // The preview stops before release. Clearing the field makes later torch changes no-ops.
        camera?.run {
            stopPreview()
            release()
        }
        camera = null
    }

    private fun openCamera(holder: SurfaceHolder) {
        // Camera.open() returns null on a device with no back-facing camera. camera then stays
        // null and nothing starts.
        camera = Camera.open()?.apply {
            setPreviewDisplay(holder)
            startPreview()
            // One-shot: only one frame is delivered per arming, so decoding never overlaps the
            // next frame.
            setOneShotPreviewCallback(this@ScanQRCodeActivity)
        }
    }

    private fun setTorch(on: Boolean) {
        camera?.run {
            // Parameters are read, changed and written back, because the camera only applies a
            // written set.
            parameters = parameters.apply {
                flashMode = if (on) Camera.Parameters.FLASH_MODE_TORCH else Camera.Parameters.FLASH_MODE_OFF
            }
        }
    }

    override fun onPreviewFrame(data: ByteArray, camera: Camera) {
        val size = camera.parameters.previewSize
        // The whole frame is used as luminance, taken from the leading Y plane of the default NV21
        // preview. Example: a 1280x720 preview uses the first 921600 bytes.
        val source = PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false)
        try {
            mViewModel.onResult(QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))))
        } catch (e: ReaderException) {
            // No code was found in this frame, so the callback is re-armed for the next one. After
            // a success nothing re-arms, and scanning stops at the first result.
            camera.setOneShotPreviewCallback(this)
        }
    }
}
