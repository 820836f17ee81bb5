/*
 * A compound input field that inflates edit_text_item into itself and configures the inner
 * EditText from custom XML attributes. Construction runs in a fixed order: initAttrs fills the
 * fields, then initView applies them to the views found by id. When show_clear is true, a text
 * watcher shows the clear icon while the input has non-blank text, and tapping the icon empties
 * the field. The public setters forward to the inner views and do nothing if inflation never
 * happened, as in the one-argument constructor.
 */
package com.dormenia.conference.android.base.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.utils.ResourceUtil
import com.dormenia.conference.android.base.utils.StringUtil

/**
 * 输入框组件
 *
 * 已支持属性
 *  <attr name="show_clear" format="boolean" /> 是否显示清除图标
 *  <attr name="padding_horizontal" format="dimension" /> 输入框距item内边距
 *  <attr name="padding_vertical" format="dimension" />
 *  <attr name="hit_string" format="string" /> 输入框提醒
 *  <attr name="hit_color" format="color" /> 输入框hit颜色
 *  <attr name="text_color" format="color" /> 输入框字体颜色
 *  <attr name="text_size" format="dimension" /> 输入框字体大小
 *  <attr name="max_lines" format="integer" /> 最大行数
 *  <attr name="max_length" format="integer" /> 最多输入字数
 */
class EditTextWidget : ConstraintLayout {

    /**
     * Stays null unless attributes were read; only true enables the clear button.
     */
    private var mShowClear: Boolean?= null
    /**
     * The padding values are passed to setPadding as raw pixels on all four sides.
     */
    private var paddingHorizontal: Int = 0
    private var paddingVertical: Int = 0
    /**
     * Both limits default to Int.MAX_VALUE in initAttrs, so there is effectively no cap when they
     * are unset.
     */
    private var maxLines: Int = 1
    private var maxLength: Int = 1
    /**
     * Held in pixels after initAttrs converts the default 14sp with the display metrics.
     */
    private var textSize: Float? = 14f
    /**
     * Defaults to 1 when the attribute is absent.
     */
    private var inputType = 0
    private var hitString: String? = null
    private var hitColor = 0
    private var textColor = 0
    /**
     * Inner views found after inflation; they stay null if initView is not run.
     */
    private var mEditText: EditText? = null
    private var mClearView: ConstraintLayout? = null
    private var mEditBg:ConstraintLayout? =null

    /**
     * The layout is not inflated here, so every setter and getEditTextView act on null views.
     */
    constructor(context: Context): super(context, null)
    constructor(context: Context, attrs: AttributeSet): super(context, attrs){
        initAttrs(attrs)
        initView()
        setData()
    }
    /**
     * The three steps must run in this order, because initView reads fields that initAttrs sets.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        initAttrs(attrs)
        initView()
        setData()
    }

    private fun initAttrs(attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.edit_text_View)
        mShowClear = typedArray.getBoolean(R.styleable.edit_text_View_show_clear, false)
        // Read as integers, not dimensions, so the values are used directly as pixels.
        paddingHorizontal = typedArray.getInt(R.styleable.edit_text_View_padding_horizontal, 0)
        paddingVertical = typedArray.getInt(R.styleable.edit_text_View_padding_vertical, 0)
        maxLines = typedArray.getInt(R.styleable.edit_text_View_max_lines, Int.MAX_VALUE)
        maxLength = typedArray.getInt(R.styleable.edit_text_View_max_length, Int.MAX_VALUE)
        inputType = typedArray.getInt(R.styleable.edit_text_View_input_type, 1)
        hitString = typedArray.getString(R.styleable.edit_text_View_hit_string)
        // The default is 14sp converted to pixels, which matches the COMPLEX_UNIT_PX call in
        // initView.
        textSize = typedArray.getDimension(R.styleable.edit_text_View_text_size, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, resources.displayMetrics))
        hitColor = typedArray.getColor(R.styleable.edit_text_View_hit_color, ResourceUtil.getColor(context,R.color.color_999999))
        textColor = typedArray.getColor(R.styleable.edit_text_View_text_color, ResourceUtil.getColor(context,R.color.color_333333))
        typedArray.recycle()
    }

    private fun setData() {

    }

    private fun initView() {

        // Passing this with attachToRoot true adds the layout's views as children of this
        // ConstraintLayout.
        LayoutInflater.from(context).inflate(R.layout.edit_text_item,this,true)
        mEditText = findViewById(R.id.et_view)
        mEditText?.setPadding(paddingHorizontal,paddingVertical,paddingHorizontal,paddingVertical)
        mEditText?.maxLines = maxLines
        mEditText?.inputType = inputType
        mEditText?.setHintTextColor(hitColor)
        mEditText?.setTextColor(textColor)
        mEditText?.hint = StringUtil.getStringNotNull(hitString)
        // This array replaces any filters the EditText already had, leaving only the length limit.
        val inputFilters = arrayOfNulls<InputFilter>(1)
        inputFilters[0] = InputFilter.LengthFilter(maxLength)
        mEditText?.filters = inputFilters
        // The size is in pixels; the 14f fallback only applies if textSize was null.
        mEditText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize ?: 14f)
        mClearView= findViewById(R.id.iv_clear_search)
        mEditBg = findViewById<ConstraintLayout>(R.id.edit_bg)
        // Without show_clear the clear view is never wired up, so its visibility stays as set in
        // the layout.
        if (mShowClear == true) {
            val changedListener: TextWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }
                override fun afterTextChanged(s: Editable?) {
                }
                // Whitespace-only input counts as empty: "  " trims to "" and hides the icon.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    s?.let {
                        if(it.toString().trim().isNotEmpty()){
                            mClearView?.visibility = View.VISIBLE
                        }else{
                            mClearView?.visibility = View.GONE
                        }
                    }
                }
            }
            mEditText?.addTextChangedListener(changedListener)
            // Clearing the text triggers onTextChanged with empty input, which hides the icon
            // again.
            mClearView?.setOnClickListener { mEditText?.setText("") }
        }

    }

    /**
     * 设置提示文字
     */
    fun setHit(hit: String?) {
        // A null hint becomes whatever getStringNotNull returns for null.
        mEditText?.hint = StringUtil.getStringNotNull(hit)
    }

    /**
     * 设置文本字体颜色
     */
    fun setTextColor(color: Int) {
        mEditText?.setTextColor(color)
    }

    /**
     * 设置文本字体大小
     */
    fun setTextSize(size: Int) {
        // The size is taken in dp and applied in dp units.
        mEditText?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size.toFloat())
    }

    /**
     * 设置hint颜色
     */
    fun setHitColor(color: Int) {
        // Unlike the other setters, this one is applied to the hint text colour.
        mEditText?.setHintTextColor(color)
    }

    /**
     * 设置输入类型
     */
    fun setInputType(inputType: Int) {
        // This replaces the inputType set from attributes during initView.
        mEditText?.inputType = inputType
    }

    /**
     * 设置文本内容
     */
    fun setText(hit: String?) {
        // This forwards to the inner EditText, not to this layout.
        mEditText?.setText(StringUtil.getStringNotNull(hit))
    }

    /**
     * The argument is a drawable resource id applied to the edit_bg container.
     */
    fun setEditBg(drawable:Int){
        mEditBg?.setBackgroundResource(drawable)
    }
    /**
     * 获取输入框View
     */
    fun getEditTextView(): EditText? {
        // This returns null if the layout was never inflated.
        return mEditText
    }

}
