/*
 * Builds a menu row as a FrameLayout that holds a label, a switch, an indicator icon and a
 * divider, styled from XML attributes. The init block calls initAttributes once. It inflates the
 * fixed layout, finds the child views, reads colours, pixel sizes and visibility indices from the
 * TypedArray, and then applies them. After construction, the public setters change the divider and
 * label directly on the child views. They do not re-read the fields, except setDividerHeight,
 * which reapplies the stored dividerMargin.
 */
package com.quatevio.xiaoxin.commonlibrary.view.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.support.annotation.ColorInt
import android.support.annotation.StringRes
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.quatevio.xiaoxin.commonlibrary.R
import com.quatevio.xiaoxin.commonlibrary.utils.DrawableUtil
import com.quatevio.xiaoxin.commonlibrary.utils.UIUtil

class ItemFunctionView @JvmOverloads constructor(context: Context,
                                                 attrs: AttributeSet? = null,
                                                 defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {


    private lateinit var mRootView:View
    private lateinit var mContentLayout: View
    private lateinit var mFunctionName: TextView
    private lateinit var mSwitchButton: SwitchButton
    private lateinit var mIndicatorView: ImageView
    private lateinit var mDividerView:View

    /**
     * Maps attribute values 0, 1 and 2 to VISIBLE, INVISIBLE and GONE. An index outside 0..2
     * throws ArrayIndexOutOfBoundsException.
     */
    private val visibilityValues = intArrayOf(VISIBLE, INVISIBLE, GONE)

    /**
     * 背景色
     */
    @ColorInt
    private var backgroundColor : Int = UIUtil.getColor2(R.color.colorLight)

    /**
     * 前景色，按下后的颜色
     */
    @ColorInt
    private var foregroundColor : Int = UIUtil.getColor2(R.color.foreground_color)

    /**
     * 功能修饰词颜色
     */
    @ColorInt
    private var functionTextColor : Int = UIUtil.getColor2(R.color.textPrimary)

    /**
     * 功能内容
     */
    private lateinit var mFunctionContent:String

    /**
     * Holds a View visibility constant, not the raw attribute index.
     */
    private var switchVisibility:Int = GONE
    private lateinit var mIndicatorDrawable:Drawable
    private @ColorInt var dividerColor:Int = UIUtil.getColor2(R.color.divider_color)
    /**
     * getDimension gives pixels as a Float, and toInt() truncates it, so 1.5px becomes 1.
     */
    private var dividerHeight :Int = 0
    private var dividerMargin :Int = 0
    private var dividerVisibility:Int = GONE
    private var indicatorVisibility :Int = GONE

    private var horizontalPadding :Int=0
    private var verticalPadding:Int = 0

    /**
     * Runs after the field initializers above. The UIUtil default colours are assigned first and
     * are then replaced by values from the attributes.
     */
    init {
        initAttributes(attrs, defStyleAttr)
    }

    private fun initAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        // Passing this as the parent attaches the layout here, so the findViewById calls below
        // search this view's own children.
        View.inflate(context, R.layout.item_function_menu_layout,this)

        mRootView = findViewById<View>(R.id.root_view)
        mContentLayout = findViewById<View>(R.id.content_layout)
        mFunctionName = findViewById<TextView>(R.id.tv_function_name)
        mSwitchButton = findViewById<SwitchButton>(R.id.btn_flag)
        mIndicatorView = findViewById<ImageView>(R.id.iv_indicator)
        mDividerView = findViewById<View>(R.id.divider_view)

        // Every value is read inside also, before recycle() returns the TypedArray. No read may
        // come after recycle().
        context.obtainStyledAttributes(attrs, R.styleable.ItemFunctionView, defStyleAttr, 0)
                .also { typedArray ->
                    backgroundColor = typedArray.getColor(R.styleable.ItemFunctionView_item_background,UIUtil.getColor2(R.color.colorLight))
                    foregroundColor = typedArray.getColor(R.styleable.ItemFunctionView_item_foreground,UIUtil.getColor2(R.color.foreground_color))

                    functionTextColor = typedArray.getColor(R.styleable.ItemFunctionView_item_function_color,UIUtil.getColor2(R.color.textPrimary))
                    // getString yields null when the attribute is absent, and assigning null to
                    // this non-null String throws. item_function_content must therefore be set in
                    // XML.
                    mFunctionContent = typedArray.getString(R.styleable.ItemFunctionView_item_function_content)

                    // The default index 2 maps to GONE, so the switch stays hidden unless the
                    // attribute is set.
                    switchVisibility = visibilityValues[typedArray.getInt(R.styleable.ItemFunctionView_item_switch_visibility,2)]

                    dividerColor = typedArray.getColor(R.styleable.ItemFunctionView_item_divider_color,UIUtil.getColor2(R.color.divider_color))
                    dividerHeight = typedArray.getDimension(R.styleable.ItemFunctionView_item_divider_height,0f).toInt()
                    dividerMargin = typedArray.getDimension(R.styleable.ItemFunctionView_item_divider_margin,0f).toInt()
                    // The default index 0 maps to VISIBLE, so the divider shows unless the
                    // attribute is set.
                    dividerVisibility = visibilityValues[typedArray.getInt(R.styleable.ItemFunctionView_item_divider_visibility,0)]
                    horizontalPadding = typedArray.getDimension(R.styleable.ItemFunctionView_item_horizontal_padding,0f).toInt()
                    verticalPadding = typedArray.getDimension(R.styleable.ItemFunctionView_item_vertical_padding,0f).toInt()

                    // As with the content string, a missing item_indicator_drawable makes this
                    // non-null assignment throw.
                    mIndicatorDrawable = typedArray.getDrawable(R.styleable.ItemFunctionView_item_indicator_drawable)
                    // The default index 0 makes the indicator VISIBLE, which replaces the GONE
                    // initial value.
                    indicatorVisibility = visibilityValues[typedArray.getInt(R.styleable.ItemFunctionView_item_indicator_visibility,0)]
                }.recycle()

        requireNotNull(mRootView)
        requireNotNull(mFunctionName)
        requireNotNull(mSwitchButton)
        requireNotNull(mIndicatorView)
        requireNotNull(mDividerView)
        requireNotNull(mFunctionContent)
        requireNotNull(mIndicatorDrawable)

        val backgroundDrawable = DrawableUtil.createStateListDrawable(ColorDrawable(backgroundColor), ColorDrawable(foregroundColor))
        mRootView.background = backgroundDrawable

        // Horizontal padding goes on both the left and right sides, and vertical padding on both
        // the top and bottom.
        mContentLayout.setPadding(horizontalPadding,verticalPadding,horizontalPadding,verticalPadding)

        mFunctionName.text = mFunctionContent
        mFunctionName.setTextColor(functionTextColor)

        mSwitchButton.visibility = switchVisibility

        mIndicatorView.setImageDrawable(mIndicatorDrawable)
        mIndicatorView.visibility = this.indicatorVisibility

        mDividerView.setBackgroundColor(dividerColor)
        mDividerView.visibility = dividerVisibility

        // The cast requires the divider's parent in the inflated layout to be a LinearLayout. Any
        // other parent type throws ClassCastException.
        with(mDividerView.layoutParams as LinearLayout.LayoutParams) {
            height =  dividerHeight
            rightMargin = dividerMargin
            leftMargin = dividerMargin
        }
    }

    fun setDividerBackground(@ColorInt  color:Int) {
        mDividerView.setBackgroundColor(color)
    }

    /**
     * Reapplies the margin read from attributes, not a value passed to setDividerMargin. Calling
     * this after setDividerMargin therefore resets the margins to the XML value.
     */
    fun setDividerHeight( pixelHeight:Int) {
        with(mDividerView.layoutParams as LinearLayout.LayoutParams) {
            height =  pixelHeight
            rightMargin = dividerMargin
            leftMargin = dividerMargin
        }
    }

    /**
     * The value is written into the margins as given, and layout margins are in pixels. No dp
     * conversion happens, and dividerMargin keeps its old value.
     */
    fun setDividerMargin( dpMargin:Int) {
        with(mDividerView.layoutParams as LinearLayout.LayoutParams) {
            leftMargin = dpMargin
            rightMargin = dpMargin
        }
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE, not the 0..2 attribute index.
     */
    fun setDividerVisible(visibility: Int) {
            mDividerView.visibility = visibility
    }

    /**
     * Takes a string resource id. The String overload below sets literal text instead.
     */
    fun setFunctionContent(@StringRes  resId:Int) {
        this.mFunctionName.setText(resId)
    }

    fun setFunctionContentColor(@ColorInt  color: Int) {
        this.mFunctionName.setTextColor(color)
    }

    fun setFunctionContent(content: String) {
        this.mFunctionName.text = content
    }
}
