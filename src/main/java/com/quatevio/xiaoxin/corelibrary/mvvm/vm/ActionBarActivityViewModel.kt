package com.quatevio.xiaoxin.corelibrary.mvvm.vm

import android.app.Application
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.databinding.ObservableInt

import com.quatevio.xiaoxin.corelibrary.R

/**
 * 带ActionBar的Activity视图模型
 *
 */
open class ActionBarActivityViewModel(application: Application) : ContainerActivityViewModel(application) {
	/**
	 * 是否显示ToolBar
	 *
	 */
	open var showToolbar: ObservableBoolean = ObservableBoolean(true)
	/**
	 * 主标题
	 *
	 */
	open var title: ObservableField<String> = ObservableField(" ")
	/**
	 * 副标题
	 *
	 */
	open var subtitle: ObservableField<String> = ObservableField(" ")
	/**
	 * 副标题文字颜色资源
	 *
	 */
	open var subtitleColor: ObservableInt = ObservableInt(R.color.navigation_txt)
	/**
	 * 是否显示ToolBar上的返回按钮
	 *
	 */
	open var showBackButton: ObservableBoolean = ObservableBoolean(false)
	/**
	 * 标题文字颜色资源
	 *
	 */
	open var titleColor: ObservableInt = ObservableInt(R.color.navigation_txt)
	/**
	 * 背景颜色资源
	 *
	 */
	open var backgroundColor: ObservableInt = ObservableInt(R.color.navigation_background)

	/**
	 * 标题文字样式资源
	 *
	 */
	open var titleTextAppearance: ObservableInt = ObservableInt(R.style.DefaultTitleTextAppearance)

	/**
	 * 副标题文字样式资源
	 *
	 */
	open var subtitleTextAppearance: ObservableInt = ObservableInt(R.style.DefaultSubtitleTextAppearance)
	/**
	 * 是否显示占位组件空间
	 *
	 */
	open var showSpace: ObservableBoolean = ObservableBoolean(true)

}
