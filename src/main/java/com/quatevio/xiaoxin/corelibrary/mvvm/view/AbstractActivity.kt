/*
 * Base activity giving subclasses lifecycle-aware Rx support, font scaling, fragment transaction
 * helpers, status bar styling and a network alert dialog. getResources rescales every resource
 * lookup by a font size read from shared preferences. Each fragment helper opens its own
 * transaction on supportFragmentManager and commits it at once, so separate calls never share a
 * transaction. The theme helpers rewrite window flags and need the window, or for
 * setFitSystemWindow the content view, to exist first. onChanged turns an AlertModel of type
 * NET_ERROR into a non-cancelable dialog.
 */
package com.quatevio.xiaoxin.corelibrary.mvvm.view

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Build
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import com.quatevio.xiaoxin.corelibrary.R
import com.quatevio.xiaoxin.corelibrary.core.CoreApplication
import com.quatevio.xiaoxin.corelibrary.ext.ExtContext
import com.quatevio.xiaoxin.corelibrary.mvvm.model.AlertModel
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

/**
 * 基础activity类封装
 */
@SuppressLint("Registered")
abstract class AbstractActivity : RxAppCompatActivity(), IAlert<AlertModel>, ExtContext {

    private var activityCloseEnterAnimation: Int = 0
    private var activityCloseExitAnimation: Int = 0

    companion object {
        /**
         * Alert type that onChanged answers with the network error dialog; the fragment base
         * classes test the same value as the literal 1001.
         */
        const val NET_ERROR: Int = 1001
    }

    // 字体大小修改
    override fun getResources(): Resources {
        // Runs on every call to getResources, so the stored scale is reapplied each time rather
        // than once at startup.
        val resource = super.getResources()
        val sharedPreferences = getSharedPreferences("XX_PREFERENCE", Context.MODE_PRIVATE)
        // A missing key reads as 1, which yields a scale of 1.0, the system default.
        val fontSize = sharedPreferences.getInt("fontSize", 1)
        val conf = resource.configuration
        // Each step above 1 adds a tenth: fontSize 3 gives 1 + 2 * 0.1 = 1.2, and fontSize 0 gives
        // 0.9.
        conf.fontScale = (1 + (fontSize - 1) * 0.1).toFloat()
        // conf is the same object as resource.configuration, so this pushes the new fontScale into
        // the returned Resources.
        resource.updateConfiguration(resource.configuration,resource.displayMetrics)
        return resource
    }

    /**
     * 无过渡动画切换
     */
    fun finishWithNoTransition() {
        finish()
        // Called right after finish so it replaces the closing animation; 0 for both means none.
        overridePendingTransition(0, 0)
    }

    /**
     * 动画切换
     */
    fun finishWithTransition() {
        finish()
        overridePendingTransition(R.anim.activity_bottom_enter_anim, R.anim.activity_bottom_exit_anim)
    }

    /**
     * fragment绑定
     */
    fun addFragment(containerViewId: Int, fragment: AbstractFragment) {
        //获取fragment管理器
        var beginTransaction = supportFragmentManager.beginTransaction()

        //添加fragment
        if (!fragment.isAdded) {
            // Skipping an already added fragment avoids adding it twice; the begun transaction is
            // then simply never committed.
            beginTransaction.add(containerViewId, fragment).commit()
        }
    }

    /**
     * fragment解绑
     */
    fun removeFragment(fragment: AbstractFragment) {
        //获取fragment管理器
        var beginTransaction = supportFragmentManager.beginTransaction()

        //移除fragment
        beginTransaction.remove(fragment).commit()
    }

    /**
     * fragment解绑
     */
    fun removeFragmentWithAnim(fragment: AbstractFragment) {
        //获取fragment管理器
        var beginTransaction = supportFragmentManager.beginTransaction()

        //移除fragment
        beginTransaction.setCustomAnimations(R.animator.fragment_enter_anim, R.animator.fragment_exit_anim)
                .remove(fragment).commit()
    }

    /**
     * fragment监听过渡切换
     */
    fun addFragmentWithAnim(containerViewId: Int, fragment: AbstractFragment) {
        //获取fragment管理器
        var beginTransaction = supportFragmentManager.beginTransaction()

        //添加fragment
        if (!fragment.isAdded) {
            beginTransaction.setCustomAnimations(R.animator.fragment_enter_anim, R.animator.fragment_exit_anim)
                    .add(containerViewId, fragment).commit()
        }
    }

    /**
     * 添加多个fragment
     */
    fun addFragment(containerViewId: Int, fragments: MutableList<AbstractFragment>) {
        //获取fragment管理器
        var beginTransaction = supportFragmentManager.beginTransaction()
        // All fragments go into one transaction and are added by a single commit; already added
        // ones are skipped.
        for (fragment in fragments) {
            if (!fragment.isAdded) {
                //添加fragment
                beginTransaction.add(containerViewId, fragment)
            }
        }
        beginTransaction.commit()
    }

    /**
     * fragment替换
     */
    fun replaceFragment(containerViewId: Int, fragment: AbstractFragment) {
        //获取fragment管理器
        var beginTransaction = supportFragmentManager.beginTransaction()
        //替换fragment
        beginTransaction.replace(containerViewId, fragment).commit()
    }

    /**
     * fragment替换
     */
    fun replaceFragmentWithAnim(containerViewId: Int, fragment: AbstractFragment) {
        //获取fragment管理器
        var beginTransaction = supportFragmentManager.beginTransaction()
        //替换fragment
        beginTransaction.setCustomAnimations(R.animator.fragment_enter_anim, R.animator.fragment_exit_anim)
                .replace(containerViewId, fragment).commit()
    }

    /**
     * 隐藏fragment
     */
    fun hideFragment(fragment: AbstractFragment) {
        // Only an added fragment is hidden; otherwise nothing is committed.
        var beginTransaction = supportFragmentManager.beginTransaction()
        //隐藏fragment
        if (fragment.isAdded) {
            beginTransaction.hide(fragment).commit()
        }
    }

    /**
     * 显示fragment
     */
    fun showFragment(fragment: AbstractFragment) {
        var beginTransaction = supportFragmentManager.beginTransaction()
        //显示fragment
        if (fragment.isAdded) {
            beginTransaction.show(fragment).commit()
        }
    }

    /**
     * 切换fragment显示
     */
    fun showFragment(targetFragment: AbstractFragment, fragments: MutableList<AbstractFragment>) {
        // Shows the target and hides every other added fragment in one transaction, for tab-style
        // switching.
        var beginTransaction = supportFragmentManager.beginTransaction()
        for (fragment in fragments) {
            if (fragment.isAdded) {
                // Example: with a, b, c all added and target b, b is shown and a and c hidden; a
                // target missing from the list or not added is not shown.
                if (fragment == targetFragment) {
                    beginTransaction.show(targetFragment)//显示fragment
                } else {
                    beginTransaction.hide(fragment)//隐藏fragment
                }
            }
        }
        beginTransaction.commit()
    }


    /**
     * 隐藏fragment集合
     */
    fun hideFragment(fragments: MutableList<AbstractFragment>) {
        var beginTransaction = supportFragmentManager.beginTransaction()
        for (fragment in fragments) {
            if (fragment.isAdded) {
                //隐藏fragment
                beginTransaction.hide(fragment)
            }
        }
        beginTransaction.commit()
    }

    /**
     * 获取状态栏高度
     */
    @SuppressLint("InternalInsetResource")
    fun getStatusBarHeight(context: Context): Int {
        var result = 0
        // Looks up the platform's status_bar_height dimension by name; getIdentifier returns 0
        // when no such resource exists.
        var resId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // When the lookup fails the height stays 0 instead of throwing.
        if (resId > 0) {
            result = context.resources.getDimensionPixelSize(resId)

        }
        return result
    }

    /**
     * 适配状态栏顶部fitSystemWindow配置
     */
    fun setFitSystemWindow(fitSystemWindow: Boolean) {
        // Call after setContentView: the layout set there is the first child of
        // android.R.id.content, and that child, not the content frame, gets the flag.
        val mContentView = findViewById<View>(android.R.id.content) as ViewGroup
        /**
         * 注意不是设置ContentView的FitsSystemWindows, 而是设置ContentView的第一个子View.
         * 使其不为系统View预留空间.
         */
        //获取到内容区域的实例
        val mContentChild = mContentView.getChildAt(0)
        //为这个实例设置是否为系统窗口预留空间值
        mContentChild.fitsSystemWindows = fitSystemWindow
    }

    /**
     * 默认主题初始化
     */
    fun onNormalThemeInit() {

    }

    /**
     * 浅色主题初始化
     */
    fun onLightThemeInit() {
        // Only API 23 and up support a light status bar; the assignment replaces all other system
        // UI visibility flags, and older versions are left unchanged.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    /**
     * 透明主题初始化
     */
    fun onTranslucentThemeInit() {
        // On API 21 and up the translucent flag is cleared so the bar color can be set, layout
        // extends under the status bar, and the bar is drawn with color 0, fully transparent; API
        // 19 and 20 only get the translucent flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0以上
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = 0
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    /**
     * 透明主题,appbar占领状态栏
     */
    fun setStatusBarFullTransparent() {
        // Applies the same window flags, visibility flags and transparent bar color as
        // onTranslucentThemeInit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0以上
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = 0
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    /**
     * 自定义状态栏颜色
     */
    fun setStatusBarBackgroundColor(color: Int) {
        //当前窗体
        val window = this.window
        //顶部透起
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // Each call adds a new view to the decor view, so repeated calls stack bars.
        val decorViewGroup = window.decorView as ViewGroup
        //内容透起容器
        val statusBarView = View(window.context)
        val statusBarHeight = getStatusBarHeight(window.context)
        //填充透起部分
        val params = FrameLayout.LayoutParams(-1, statusBarHeight)
        params.gravity = Gravity.TOP
        // The view spans full width (-1) at status bar height, pinned to the top so it sits under
        // the translucent status bar; color must be a color resource id, since it goes through
        // resources.getColor.
        statusBarView.layoutParams = params
        //设置背景颜色
        statusBarView.setBackgroundColor(resources.getColor(color))
        //添加到decorView
        decorViewGroup.addView(statusBarView)
    }

    /**  ---------------------不同主题封装相关----------------- */

    /**
     * 实现类分发事件
     */
    var dispatchKeyEventListener: OnDispatchKeyEventListener? = null

    /**
     * Lets a subclass or collaborator see each key event before the activity dispatches it.
     */
    interface OnDispatchKeyEventListener {
        fun dispatchKeyEvent(event: KeyEvent): Boolean
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // The listener's return value is not used: the result is always the one from
        // super.dispatchKeyEvent.
        if (dispatchKeyEventListener != null) {//获取监听事件
            dispatchKeyEventListener?.dispatchKeyEvent(event)
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Extension helpers get the application context from CoreApplication.INSTANCE, not the
     * activity context.
     */
    override val extensionContext: Context
        get() = CoreApplication.INSTANCE.applicationContext

    /**
     * 网络异常提示dialog
     */
    override fun onChanged(alertModel: AlertModel?) {
        // A null alertModel matches no branch, and alert types other than NET_ERROR are ignored.
        when (alertModel?.alertType) {
            NET_ERROR -> {
                // setCancelable(false) keeps back press and outside touches from closing it; only
                // the confirm button dismisses it.
                AlertDialog.Builder(this).setMessage(R.string.net_error).setCancelable(false).setPositiveButton(R.string.btn_confirm,
                        DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() }).create().show()
            }
        }
    }

}
