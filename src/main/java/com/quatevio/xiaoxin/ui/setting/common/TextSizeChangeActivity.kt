package com.quatevio.xiaoxin.ui.setting.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.widget.SeekBar

import com.quatevio.xiaoxin.R
import com.quatevio.xiaoxin.commonlibrary.database.SPUtils
import com.quatevio.xiaoxin.commonlibrary.ui.DataBindingToolbarActivity
import com.quatevio.xiaoxin.commonlibrary.ui.ToolBarOptions
import com.quatevio.xiaoxin.databinding.ActivityTextSizeChangeBinding
import com.quatevio.xiaoxin.main.activity.MainActivity

/**
 * 字体大小: the slider picks one of four sizes (fontSize 1..4 in XX_PREFERENCE); confirming saves
 * it and restarts the main screen so its screens read the new scale.
 */
class TextSizeChangeActivity : DataBindingToolbarActivity<ActivityTextSizeChangeBinding>() {

    override fun getContentLayoutId(): Int = R.layout.activity_text_size_change

    override fun configToolbarOption(options: ToolBarOptions) {
        options.titleResId = R.string.label_font_size
    }

    override fun initWidget() {
        super.initWidget()
        mViewBinding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress 0..3 scales a 16sp base by 10% a step. Progress 0 gives 16sp and
                // progress 3 gives 20.8sp.
                mViewBinding.tvPreview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16 * (1 + progress * 0.1f))
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        // Stored fontSize 1..4 maps to progress 0..3. The listener is attached first, so this
        // assignment refreshes the preview whenever it changes the value.
        mViewBinding.seekBar.progress = SPUtils.getIntWithDefault("fontSize", 1) - 1
        mViewBinding.tvConfirm.setOnClickListener {
            // Saved before MainActivity restarts, so the restarted screens read the new value.
            // changeFontSize marks the restart.
            SPUtils.saveInt("fontSize", mViewBinding.seekBar.progress + 1, true)
            MainActivity.start(this, Intent().putExtra("changeFontSize", true))
            finish()
        }
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, TextSizeChangeActivity::class.java)
            intent.putExtras(Bundle())
            context.startActivity(intent)
        }
    }
}
