/*
 * Drop-down popup with a partial shadow that lists meeting scenes for booking, built from the
 * selected scene id and the AI flags in the plan data. Tapping an entry dismisses the popup and
 * forwards the click, while the adapter's text action forwards first and then dismisses.
 * updateData swaps in new plan data and rebuilds the list with the same selected id. Both
 * listeners are cleared on destroy.
 */
package com.dormenia.conference.android.dialog

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dormenia.conference.android.R
import com.dormenia.conference.android.adapter.MeetingSceneTypeAdapter
import com.dormenia.conference.android.base.http.AppPlanData
import com.dormenia.conference.android.base.http.MeetingSceneType
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.lxj.xpopup.impl.PartShadowPopupView
import com.lxj.xpopup.util.XPopupUtils

/**
 * 预约会情景选择
 */
class OrderMeetingPop(
  context: Context,
  private var mMeetSceneType: Int,//处于选择状态
  private var mPlanData: AppPlanData?,
  private var mOnClickListener: MultiItemTypeAdapter.OnViewClickListener?,
  private var onClickListener: MeetingSceneTypeAdapter.OnClickListener?
) :
  PartShadowPopupView(context) {

  override fun onCreate() {
    super.onCreate()
    val mRecyclerView = findViewById<RecyclerView>(R.id.rv_scene_meeting)
    mRecyclerView.layoutManager = buildLayoutManager()
    bindAdapter(mRecyclerView)
  }

  /**
   * Creates a fresh adapter and registers both listeners on it. updateData calls this again, so
   * each new adapter gets the same wiring.
   */
  private fun bindAdapter(mRecyclerView: RecyclerView) {
    val mAdapter = createAdapter()
    mRecyclerView.adapter = mAdapter
    mAdapter.setViewClickListener(object : MultiItemTypeAdapter.OnViewClickListener {
      override fun onClick(view: View?, position: Int, t: Any?, isType: Boolean?) {
        // Item clicks dismiss before forwarding, unlike the text action below, which forwards
        // first.
        dismiss()
        mOnClickListener?.onClick(view, position, t, isType)
      }
    })
    //取消弹窗
    mAdapter.setClickListener(object : MeetingSceneTypeAdapter.OnClickListener {
      override fun onTextClick() {
        onClickListener?.onTextClick()
        dismiss()
      }
    })
  }

  fun updateData(planData: AppPlanData?){
    this.mPlanData = planData
    // ?.let skips the rebuild when the RecyclerView isn't found; otherwise the whole adapter is
    // replaced rather than updated in place.
    findViewById<RecyclerView>(R.id.rv_scene_meeting)?.let { bindAdapter(it) }
  }

  override fun getImplLayoutId(): Int {
    return R.layout.meeting_scene_type_layout
  }

  private fun createAdapter(): MeetingSceneTypeAdapter {
    val list = arrayListOf<MeetingSceneType>()
    list.clear()

    // The scene-0 entry always comes first. Each entry's selected flag compares mMeetSceneType
    // with that entry's id: for example, 2 selects only a scene-2 entry, and if no entry with that
    // id is built, none is selected.
    list.add(
      MeetingSceneType(
        LanguageManager.getInstance().getValueByKey("key_order_meeting_schedule"),
        LanguageManager.getInstance().getValueByKey("key_order_meeting_public"),
        0,
        mMeetSceneType == 0
      )
    )

    // when(true) takes the first branch whose condition holds. The flags are compared with == true
    // or == false, so a null plan, null data or a null flag matches no branch and falls to else,
    // which lists scene 1 and scene 2 as plain entries.
    when (true) {
      // Neither feature on: only the interview entry, limited by meetingScale (type 1, the unavailable-plan card).
      (mPlanData?.data?.aiInterview == false && mPlanData?.data?.aiTrain == false) -> {
        list.add(
          MeetingSceneType(
            LanguageManager.getInstance().getValueByKey("key_order_meeting_ai_face"),
            LanguageManager.getInstance().getValueByKey("key_order_meeting_suitable_face"),
            1,
            mMeetSceneType == 1,
            type = 1,
            meetingScale = mPlanData?.data?.meetingScale
          )
        )
      }
      (mPlanData?.data?.aiInterview == true && mPlanData?.data?.aiTrain == false) -> {
        // With interview on and train off, this adds a plain scene-1 entry plus a type-1 scene-1
        // entry carrying meetingScale with isAiInterviewOrTrainEnabled true, for three entries in
        // all.
        list.add(
          MeetingSceneType(
            LanguageManager.getInstance().getValueByKey("key_order_meeting_ai_face"),
            LanguageManager.getInstance().getValueByKey("key_order_meeting_suitable_face"),
            1,
            mMeetSceneType == 1
          )
        )
        list.add(
          MeetingSceneType(
            LanguageManager.getInstance().getValueByKey("key_order_meeting_ai_face"),
            LanguageManager.getInstance().getValueByKey("key_order_meeting_suitable_face"),
            1,
            mMeetSceneType == 1,
            type = 1,
            meetingScale = mPlanData?.data?.meetingScale,
            isAiInterviewOrTrainEnabled = true
          )
        )
      }
      (mPlanData?.data?.aiInterview == false && mPlanData?.data?.aiTrain == true) -> {
        // With interview off and train on, this adds a plain scene-2 entry plus the type-1 scene-1
        // entry with isAiInterviewOrTrainEnabled false, again three entries.
        list.add(
          MeetingSceneType(
            LanguageManager.getInstance().getValueByKey("key_order_meeting_ai_train"),
            LanguageManager.getInstance().getValueByKey("key_order_meeting_suitable_train"),
            2,
            mMeetSceneType == 2
          )
        )
        list.add(
          MeetingSceneType(
            LanguageManager.getInstance().getValueByKey("key_order_meeting_ai_face"),
            LanguageManager.getInstance().getValueByKey("key_order_meeting_suitable_face"),
            1,
            mMeetSceneType == 1,
            type = 1,
            meetingScale = mPlanData?.data?.meetingScale,
            isAiInterviewOrTrainEnabled = false
          )
        )
      }
      else -> {
        list.add(
          MeetingSceneType(
            LanguageManager.getInstance().getValueByKey("key_order_meeting_ai_face"),
            LanguageManager.getInstance().getValueByKey("key_order_meeting_suitable_face"),
            1,
            mMeetSceneType == 1
          )
        )
        list.add(
          MeetingSceneType(
            LanguageManager.getInstance().getValueByKey("key_order_meeting_ai_train"),
            LanguageManager.getInstance().getValueByKey("key_order_meeting_suitable_train"),
            2,
            mMeetSceneType == 2
          )
        )
      }
    }
    return MeetingSceneTypeAdapter(context, list)
  }

  private fun buildLayoutManager(): RecyclerView.LayoutManager {
    val layoutManager = LinearLayoutManager(context)
    layoutManager.orientation = RecyclerView.VERTICAL
    return layoutManager
  }

  override fun getMaxWidth(): Int {
    // Caps the width at the full app width; multiplying by 1f leaves the value unchanged.
    return (XPopupUtils.getAppWidth(context) * 1f).toInt()
  }

  override fun onDestroy() {
    super.onDestroy()
    mOnClickListener = null
    // Clearing both listeners stops the popup from holding the caller's callbacks after it is
    // destroyed.
    onClickListener = null
  }

}
