/*
 * Shows a full-screen popup asking the current user to approve a named participant's request to
 * open transcription, with two answer buttons and a do-not-show-again checkbox. The constructor
 * stores the requester name and both peer ids, onCreate fills in the message and wires the
 * buttons, and setNickName can later replace the name on screen. Button clicks report the peer ids
 * and the checkbox state to the caller's listener. Every dismissal, including those triggered by
 * role-change bus events, ends with dismissClick.
 */
package com.dormenia.conference.android.video.dialog

import android.content.Context
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.jeremyliao.liveeventbus.LiveEventBus
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.video.R
import com.lxj.xpopup.impl.FullScreenPopupView

class OpenTransterApplyPopup(
    context: Context,
    applyName: String?,
    applyPeerId: String?,
    approvePeerId: String?,
    onClickListener: OnClickListener
) :
    FullScreenPopupView(context) {
    /**
     * Set in onCreate; until then setNickName does nothing.
     */
    var tv_approve_content :TextView?= null
    private var clickListener: OnClickListener? = null
    var mapplyName: String?
    var mapplyPeerId: String?
    var mapprovePeerId: String?

    interface OnClickListener {
        fun okClick(applyPeerId: String?, approvePeerId: String?,isAgree:Boolean,noShow:Boolean)
        fun cancleClick(applyPeerId: String?, approvePeerId: String?,isAgree:Boolean,noShow:Boolean)
        fun dismissClick()
    }

    init {
        this.clickListener = onClickListener
        this.mapplyName = applyName
        this.mapplyPeerId = applyPeerId
        this.mapprovePeerId = approvePeerId
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_open_transter_approve

    /**
     * Does not update mapplyName, so a call made before onCreate is lost and the constructor name
     * is shown instead.
     */
    fun setNickName(nickName: String?){
        if(tv_approve_content != null){
            tv_approve_content?.text = String.format(LanguageManager.getInstance().getValueByKey(
                "key_request_open_transcription_android"), "${nickName}")
        }
    }

    override fun onCreate() {
        super.onCreate()
        var tv_left_button = findViewById<TextView>(R.id.tv_left_button)
        var tv_right_button = findViewById<TextView>(R.id.tv_right_button)
        // Its checked state is read at click time and sent as noShow.
        var no_show = findViewById<CheckBox>(R.id.no_show)
        var tv_no_tip = findViewById<TextView>(R.id.tv_no_tip)
        var ll_approve_top = findViewById<LinearLayout>(R.id.ll_approve_top)

        var rl_root = findViewById<RelativeLayout>(R.id.rl_root)
        rl_root.setOnClickListener {
            dismiss()
        }
        // Swallows clicks so that taps on the content do not reach the dismissing root
        ll_approve_top.setOnClickListener { }
        tv_approve_content = findViewById<TextView>(R.id.tv_approve_content)
        tv_approve_content?.text =  String.format(LanguageManager.getInstance().getValueByKey(
            "key_request_open_transcription_android"), "${mapplyName}")

        tv_left_button.setOnClickListener {
            clickListener?.cancleClick(mapplyPeerId,mapprovePeerId,true,no_show.isChecked)
            dismiss()
        }
        // Lets a tap on the label toggle the checkbox as well.
        tv_no_tip.setOnClickListener {
            no_show.isChecked = !no_show.isChecked
        }
        tv_right_button.setOnClickListener {
            clickListener?.okClick(mapplyPeerId,mapprovePeerId,false,no_show.isChecked)
            dismiss()
        }
        // Closes the popup when the role event is true or the manager role event is false. These
        // observers are bound to this popup's lifecycle.
        LiveEventBus.get<Boolean>("modify_metting_role_key")
            .observe(this) { t ->
               if(t){
                   dismiss()
               }
            }
        LiveEventBus.get<Boolean>("modify_metting_manager_role_key")
            .observe(this) { t ->
                if(!t){
                    dismiss()
                }
            }
        LiveEventBus.get<Any>("transter_agree_dissmiss")
            .observe(this){
                dismiss()
            }

    }

    /**
     * Every close path runs through here, so after a button callback the listener also receives
     * dismissClick.
     */
    override fun dismiss() {
        super.dismiss()
        clickListener?.dismissClick()
    }

}
