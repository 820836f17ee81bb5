/*
 * A TextView whose text comes from LanguageManager, using the text_key XML attribute as the lookup
 * key. The key is read and applied once, during the constructors that receive an AttributeSet.
 */
package com.dormenia.conference.android.base.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.StringUtil

/**
 * 自定义TextView组件
 *
 * 已支持属性
 * text_key 文本内容-多语言key
 *
 * >>>>
<com.dormenia.conference.android.base.widget.CustomText
android:id="@+id/text_number"
android:layout_width="wrap_content"
android:layout_height="wrap_content"
app:layout_constraintLeft_toLeftOf="parent"
app:layout_constraintRight_toRightOf="parent"
app:layout_constraintTop_toBottomOf="@id/text_wechat"
app:layout_constraintBottom_toTopOf="@id/text_email"
android:textColor="@color/color_333333"
android:textSize="14sp"
app:text_key="sssmwwww"
android:layout_marginTop="29dp"/>

 */
class CustomText : AppCompatTextView{
    /**
     * The language key from XML; it stays null for views created in code.
     */
    private var textKey: String? = null

    /**
     * No attributes are read here, so the text is never translated automatically.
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
     * The array is recycled straight after the single read.
     */
    private fun initAttrs(attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.custom_text_View)
        textKey = typedArray.getString(R.styleable.custom_text_View_text_key)
        typedArray.recycle()
    }

    private fun setData() {
        // An empty or missing key keeps whatever text the layout or style gave.
        if(textKey.isNullOrEmpty().not()){
            text = StringUtil.getStringNotNull(LanguageManager.getInstance().getValueByKey(textKey))
        }
    }
}
