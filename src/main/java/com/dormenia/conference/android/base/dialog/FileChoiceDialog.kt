/*
 * Shows a bottom sheet that offers a file pick or an image pick. Both choice rows dismiss the
 * sheet and then pass the tapped row to the caller's listener, which can branch on its id. The
 * close icon only dismisses.
 */
package com.dormenia.conference.android.base.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.dormenia.conference.android.base.R
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils

class FileChoiceDialog(context: Context,private val mOnClickListener: View.OnClickListener):BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.file_choice_list
    }
    override fun onCreate() {
        super.onCreate()
        val llFile:LinearLayout = findViewById(R.id.ll_file)
        val llImage:LinearLayout = findViewById(R.id.ll_image)
        val ivClose:ImageView = findViewById(R.id.iv_close)
        llFile.setOnClickListener {
            dismiss()
            // The argument it is the tapped row, so the listener gets ll_file here and ll_image
            // below.
            mOnClickListener.onClick(it)
        }

        ivClose.setOnClickListener {
            dismiss()
        }

        llImage.setOnClickListener {
            dismiss()
            mOnClickListener.onClick(it)
        }

    }


    /**
     * Limits the height to 35% of the app height; for example, 1600 px gives 560 px.
     */
    override fun getMaxHeight(): Int {
        return (XPopupUtils.getAppHeight(context) * .35f).toInt()
    }
}
