/*
 * Shows short and long toasts centered on screen, using the app context held by AppLocalData. The
 * short text toast is passed to the ToastUtils library instead, and no gravity is set for it here.
 * Null text is ignored.
 */
package com.dormenia.conference.android.base.utils

import android.view.Gravity
import android.widget.Toast
import com.hjq.toast.ToastUtils
import com.dormenia.conference.android.base.AppLocalData

fun toast(resId: Int) {
    var toast: Toast = Toast.makeText(AppLocalData.instance.mContext, resId, Toast.LENGTH_SHORT)
    toast.setGravity(Gravity.CENTER, 0, 0)
    toast.show()
}

fun toast(text: CharSequence?) {
    if (text != null) {
        ToastUtils.show(text)
    }
}

fun longToast(resId: Int) {
    var toast: Toast = Toast.makeText(AppLocalData.instance.mContext, resId, Toast.LENGTH_LONG)
    toast.setGravity(Gravity.CENTER, 0, 0)
    toast.show()
}

fun longToast(text: CharSequence?) {
    if (text != null) {
        var toast: Toast =
            Toast.makeText(AppLocalData.instance.mContext, text, Toast.LENGTH_LONG)
        toast.setText(text)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }
}
