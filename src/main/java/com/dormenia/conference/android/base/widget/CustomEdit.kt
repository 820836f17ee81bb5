/*
 * An EditText that fills its text and hint from LanguageManager using keys given as XML
 * attributes. When inflated with attributes, the constructor first reads edit_key and hint_key
 * into fields and then looks each key up once. Each lookup result passes through
 * StringUtil.getStringNotNull before it is applied. Later language changes are not applied again.
 */
package com.dormenia.conference.android.base.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.StringUtil

/**
 * 自定义（翻译界面）EditText组件
 *
 * 已支持属性
 * edit_key 文本编辑框-多语言key
 * hint_key 文本编辑框提示-多语言key
 *
 * >>>>
<com.dormenia.conference.android.base.widget.CustomEdit
android:id="@+id/edit_company"
android:layout_marginTop="20dp"
android:layout_width="match_parent"
android:layout_height="26dp"
edit_key="ssomccccc"
hint_key="sssssskkkk"
android:background="@null"
android:gravity="fill_horizontal"
android:textColor="@color/color_333333"
android:textSize="14sp"
app:layout_constraintTop_toBottomOf="@id/text_input_company"
app:layout_constraintBottom_toBottomOf="parent"
app:layout_constraintLeft_toRightOf="parent"
app:layout_constraintRight_toLeftOf="parent">

 */
class CustomEdit : AppCompatEditText {
    /**
     * Language keys read from XML; both stay null when the view is built in code.
     */
    private var hintKey: String? = null
    private var textKey: String? = null

    /**
     * This constructor reads no attributes, so no translated text or hint is applied.
     */
    constructor(context: Context) : super(context, null)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initAttrs(attrs)
        setData()
    }
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttrs(attrs)
        setData()
    }

    /**
     * The TypedArray is recycled right after reading, as required for styled attributes.
     */
    private fun initAttrs(attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.custom_edit_View)
        textKey = typedArray.getString(R.styleable.custom_edit_View_edit_key)
        hintKey = typedArray.getString(R.styleable.custom_edit_View_hint_key)
        typedArray.recycle()
    }

    private fun setData() {
        // A null or empty key leaves the text or hint from the layout unchanged.
        if(textKey.isNullOrEmpty().not()){
            setText(StringUtil.getStringNotNull(LanguageManager.getInstance().getValueByKey(textKey)))
        }
        if(hintKey.isNullOrEmpty().not()){
            hint = StringUtil.getStringNotNull(LanguageManager.getInstance().getValueByKey(hintKey))
        }
    }

}
