/*
 * Shows a single photo in full view and acts on it: it forwards the photo to a contact or team,
 * saves it, deletes it, adds a new one from the camera or gallery, and follows a QR code found in
 * it. Extras read in init pick the mode: type 0 displays a given URL, and type 1 hands the album
 * for an account to the view model. A CustomAlertDialog is cleared and refilled for each tap or
 * long press. The two forward actions launch the contact selector, and onActivityResult sends the
 * photo to the chosen session.
 */
package com.netease.nim.uikit.mvvm.view

import android.app.Activity
import android.arch.lifecycle.Observer
import android.content.Intent
import android.databinding.DataBindingUtil
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.AppCompatImageView
import android.text.TextUtils
import android.view.ContextMenu
import android.view.Menu
import android.view.MenuItem
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.google.zxing.Result
import com.quatevio.xiaoxin.commonlibrary.view.widget.SmartPhotoView
import com.quatevio.xiaoxin.corelibrary.ext.showToastResId
import com.quatevio.xiaoxin.corelibrary.mvvm.view.TakePhotoActivity
import com.quatevio.xiaoxin.corelibrary.utils.ParserUtils
import com.quatevio.xiaoxin.corelibrary.utils.XxZxingImageParser
import com.quatevio.xiaoxin.corelibrary.utils.saveBitmap
import com.netease.nim.uikit.R
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog
import com.netease.nim.uikit.databinding.ActivityAvatarBinding
import com.netease.nim.uikit.mvvm.vm.AvatarViewModel
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

import java.io.File

import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.compress.CompressConfig
import org.devio.takephoto.model.CropOptions

class AvatarActivity: TakePhotoActivity<AvatarViewModel>() {

    /**
     * Taken from the "album_enter_type" extra. It is 0 when a URL is only displayed and 1 for an
     * account's album, where the toolbar menu may appear.
     */
    private var enterType: Int = 0
    private var accid: String? = null
    private var customAlertDialog: CustomAlertDialog? = null
    private lateinit var mBinding: ActivityAvatarBinding
    private val imageWidth = 1024
    private val imageHeight = 1024
    /**
     * The request code tells onActivityResult whether the chosen id is a person (P2P) or a team.
     */
    private val REQUEST_CODE_FORWARD_PERSON = 1
    private val REQUEST_CODE_FORWARD_TEAM = 2

    override fun getViewModelClass(): Class<AvatarViewModel> {
        return AvatarViewModel::class.java
    }

    private fun doForwardMessage(sessionId: String, type: SessionTypeEnum, imageView: AppCompatImageView) {
        // The drawing cache is switched on only long enough to copy what the photo view currently
        // shows, so the forwarded image is the rendered view and not the source file.
        imageView.isDrawingCacheEnabled = true
        val bitmap = Bitmap.createBitmap(imageView.drawingCache)
        imageView.isDrawingCacheEnabled = false
        val dir = File(cacheDir, "images").path
        // The millisecond timestamp gives each shared copy its own name, such as
        // share_image<millis>.jpg under cacheDir/images.
        val name = "share_image${System.currentTimeMillis()}.jpg"
        saveBitmap(bitmap, dir, name)
        val filePath = File(dir, name).path
        val message = MessageBuilder.createImageMessage(sessionId, type, File(filePath))
        // The second argument false sends this as a new message, not a resend.
        NIMClient.getService(MsgService::class.java).sendMessage(message, false)
        showToastResId(R.string.transmit_success)
    }

    private fun getCropOptions(): CropOptions {
        val builder = CropOptions.Builder()
        // Locks the crop to a 1:1 square.
        builder.setAspectX(1).setAspectY(1)
        builder.setWithOwnCrop(false)
        return builder.create()
    }

    private fun init() {
        // Only the value 0 rebuilds the menu. Rebuilding calls onCreateOptionsMenu again, which
        // checks addAlbum and enterType afresh.
        mViewModel.refreshOptionMenu.observe(this, Observer<Int> { integer ->
            if (integer == 0) {
                invalidateOptionsMenu()
            }
        })
        val bundle = intent.extras
        bundle?.let {
            enterType = bundle.getInt("album_enter_type", 0)
            accid = bundle.getString("album_accid")
            when (enterType) {
                0 -> {
                    val url = bundle.getString("album_url")
                    // An empty or missing URL leaves the view model untouched. A non-empty one is
                    // shown and hides the add-album control.
                    if (!TextUtils.isEmpty(url)) {
                        mViewModel.image.set(url)
                        mViewModel.addAlbum.set(false)
                    }
                }
                1 -> {
                    // Mode 1 needs the "album_accid" extra, since the !! throws when it is absent.
                    mViewModel.onSelectPhoto(accid!!, this)
                }
            }
        }
    }

    private fun onCapture() {
        val tempDir = File(cacheDir, "temp")
        if (!tempDir.exists()) {
            tempDir.mkdirs()
        }
        // Each capture writes to a new file named cacheDir/temp/<millis>.png. The camera is given
        // its file Uri as the output target.
        val tempAvatar = File(tempDir.path, "${System.currentTimeMillis()}.png")
        if (!tempAvatar.exists())
            tempAvatar.createNewFile()
        val imageUri = Uri.fromFile(tempAvatar)
        // Compression is set up again before every pick, so camera and gallery results are treated
        // alike.
        configCompress(takePhoto)
        takePhoto.onPickFromCapture(imageUri)
    }

    private fun onGallery() {
        configCompress(takePhoto)
        takePhoto.onPickFromGallery()
    }

    private fun configCompress(takePhoto: TakePhoto) {
        val maxWidth = imageWidth
        val maxHeight = imageHeight
        val config = CompressConfig.Builder()
        config.enablePixelCompress(true)
        config.enableQualityCompress(true)
        takePhoto.onEnableCompress(config.create(), false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            val selected = data?.getStringArrayListExtra("RESULT_DATA")
            // The selector returns its ids in "RESULT_DATA". Only the first is used, since both
            // selectors allow just one choice.
            if (selected != null && selected.isNotEmpty()) {
                when (requestCode) {
                    REQUEST_CODE_FORWARD_PERSON -> {
                        doForwardMessage(selected[0], SessionTypeEnum.P2P, findViewById<SmartPhotoView>(R.id.iv_photo))
                    }
                    REQUEST_CODE_FORWARD_TEAM -> {
                        doForwardMessage(selected[0], SessionTypeEnum.Team, findViewById<SmartPhotoView>(R.id.iv_photo))
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        onLightThemeInit()
        super.onCreate(savedInstanceState)
        // The layout is inflated without a parent and handed to the base class container instead
        // of going through setContentView.
        mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_avatar, null, false)
        addView2Container(mBinding.root)
        mBinding.model = mViewModel
        // Exposes this activity to the binding as its handler. This is how onAddAlbum, onLongClick
        // and onExit become reachable from the view.
        mBinding.handler = this
        // The dialog must exist before init or any click, because the handlers only act when it is
        // non-null.
        customAlertDialog = CustomAlertDialog(this)
        init()
    }

    override fun onCreateContextMenu(menu: ContextMenu?, v: View?, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)
        menuInflater.inflate(R.menu.avatar_long_pressed_menu, menu)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The toolbar menu is offered only in album mode once a photo is present, meaning addAlbum
        // is false.
        if (!mViewModel.addAlbum.get() && enterType == 1) {
            menuInflater.inflate(R.menu.avatar_toolbar_menu, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onContextItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.menu_save_to_local -> {

            }
            R.id.menu_transmit_personal -> {

            }
            R.id.menu_transmit_group -> {

            }
            R.id.menu_scan_qr_code -> {

            }
        }
        return super.onContextItemSelected(item)
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.menu_save_to_local -> {
                mViewModel.onSaveToLocal(this, findViewById(R.id.iv_photo))
            }
            R.id.menu_transmit_personal -> {
                transmitToPersonal()
            }
            R.id.menu_transmit_group -> {
                transmitToGroup()
            }
            R.id.menu_delete -> {
                mViewModel.deletePhoto(this)
            }
        }
        // Always returns false, whether or not a listed item matched.
        return false
    }

    private fun transmitToPersonal() {
        val option = ContactSelectActivity.Option()
        option.title = "选择转发的人"
        option.type = ContactSelectActivity.ContactSelectType.BUDDY
        option.multi = false
        // A single pick keeps onActivityResult's use of selected[0] complete.
        option.maxSelectNum = 1
        NimUIKit.startContactSelector(this, option, REQUEST_CODE_FORWARD_PERSON)
    }

    private fun transmitToGroup() {
        val option = ContactSelectActivity.Option()
        option.title = "选择转发的群"
        option.type = ContactSelectActivity.ContactSelectType.TEAM
        option.multi = false
        option.maxSelectNum = 1
        NimUIKit.startContactSelector(this, option, REQUEST_CODE_FORWARD_TEAM)
    }

    fun onAddAlbum(view: View) {
        if (customAlertDialog != null) {
            // Items from earlier use are cleared so the two capture choices are not appended to
            // old ones.
            customAlertDialog!!.clearData()
            customAlertDialog!!.addItem(R.string.album_select_from_capture) {
                onCapture()
            }
            customAlertDialog!!.addItem(R.string.album_select_from_gallery) {
                onGallery()
            }
            customAlertDialog!!.show()
        }
    }

    fun onLongClick(view: View): Boolean {
        if (customAlertDialog != null) {
            customAlertDialog!!.clearData()
            customAlertDialog!!.addItem(R.string.album_save_to_local_alter) {
                mViewModel.onSaveToLocal(this, findViewById(R.id.iv_photo))
            }
            customAlertDialog!!.addItem(R.string.album_transmit_to_personal_alter) {
                transmitToPersonal()
            }
            customAlertDialog!!.addItem(R.string.album_transmit_to_group_alter) {
                transmitToGroup()
            }
            // A bitmap is copied from the photo view so the QR parser reads what is on screen.
            findViewById<SmartPhotoView>(R.id.iv_photo).isDrawingCacheEnabled = true
            val bitmap = Bitmap.createBitmap(findViewById<SmartPhotoView>(R.id.iv_photo).drawingCache)
            findViewById<SmartPhotoView>(R.id.iv_photo).isDrawingCacheEnabled = false
            val results = XxZxingImageParser.parseImageData(bitmap)
            // The scan item is added only when the parser finds at least one code, and only the
            // first result is acted on.
            if (results != null && results.isNotEmpty()) {
                customAlertDialog!!.addItem(R.string.album_scan_qr_code_alter) {
                    scanQrCode(results[0])
                }
            }
            customAlertDialog!!.show()
        }
        // Returns false whether or not the dialog was shown.
        return false
    }

    /**
     * 扫描识别的二维码，这里处理二维码的按类处理逻辑
     */
    private fun scanQrCode(result: Result) {
        val uri = Uri.parse(result.text)
        val url = uri.toString()
        // The match ignores case and looks anywhere in the full URL text. For example, the type 0
        // query routes to the user profile and type 1 to team join, each with the query's "id".
        // Any other type does nothing.
        if (url.lowercase().contains("messenger.example")) {
            // The !! throws if the query cannot be parsed.
            val params = ParserUtils.getQueryParams(uri)!!
            params.apply {
                when (get("type")) {
                    "0" -> {
                        val customerInfoBundle = Bundle()
                        customerInfoBundle.putString("account", get("id"))
                        val postcard = ARouter.getInstance().build("/app/userProfiles")
                        postcard.withTransition(R.anim.activity_top_enter_anim, R.anim.activity_top_exit_anim)
                        postcard.with(customerInfoBundle)
                        postcard.navigation()
                    }
                    "1" -> {
                        val teamInfoBundle = Bundle()
                        teamInfoBundle.putString("team_id", get("id"))
                        val postcard = ARouter.getInstance().build("/app/teamJoin")
                        postcard.withTransition(R.anim.activity_top_enter_anim, R.anim.activity_top_exit_anim)
                        postcard.with(teamInfoBundle)
                        postcard.navigation()
                    }
                }
            }
        } else if (isAlipayQrUri(uri)) {
            val webUrlBundle = Bundle()
            webUrlBundle.putString("web_url", uri.toString())
            val postcard = ARouter.getInstance().build("/app/web")
            postcard.withTransition(R.anim.activity_top_enter_anim, R.anim.activity_top_exit_anim)
            postcard.with(webUrlBundle)
            postcard.navigation()
        }
    }

    private fun isAlipayQrUri(uri: Uri): Boolean {
        val scheme = uri.scheme?.lowercase()
        val host = uri.host?.lowercase()
        return (scheme == "https" || scheme == "http") && host == "qr.alipay.com"
    }

    fun onExit(view: View) {

    }
}
