/*
 * Binds a contact picker list in which each Child row is drawn either as a department or as a
 * user, using two item delegates registered on the shared MultiItemTypeAdapter. Both delegates
 * read adapter-level state: the single/multi flag from the constructor, and the already-chosen
 * user ids, tag and per-unit groups set through the setters. Row clicks flip Child.isCheck in
 * place and forward the row to mOnViewClickListener, so the caller reads the selection from the
 * same Child objects. The setters only store state and do not redraw anything; rows show it when
 * they are next bound.
 */
package com.dormenia.conference.android.user.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.CheckBox
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.dormenia.conference.android.base.R as BaseR
import com.dormenia.conference.android.base.http.Child
import com.dormenia.conference.android.base.utils.GlideUtil
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.dormenia.conference.android.recycleview.adapter.base.ItemViewDelegate
import com.dormenia.conference.android.recycleview.adapter.base.ViewHolder
import com.dormenia.conference.android.user.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import de.hdodenhof.circleimageview.CircleImageView

/**
 * The list is cast to MutableList for the base adapter, so the adapter works on the caller's Child
 * objects and every isCheck change made here is visible to the caller.
 */
class ContactItemAdapter(private val context : Context, dataList: List<Child>,isSingle: Boolean) :
    MultiItemTypeAdapter<Child>(context, dataList as MutableList<Child>) {
    /**
     * Fixed at construction; true gives radio-style selection for users and disables the
     * department checkboxes.
     */
    private var mIsSingle : Boolean = isSingle
    /**
     * Written onto every bound department as parentId; while null, departments get an empty
     * parentId.
     */
    private var mKey:String? = null
    /**
     * User ids chosen earlier; they are consulted only in multi mode when mTag is "from_unity",
     * where matching rows are locked.
     */
    private var mCheckList : ArrayList<String>? = null
    private var mTag : String? = null
    /**
     * Maps a unitNo to the children already chosen in that unit; a department whose totalNum
     * equals that list's size is locked.
     */
    private var mCheckGroup : HashMap<String, List<Child>>? = null


    /**
     * DepartDelegate is registered before UserDelegate, which matters for rows whose fields
     * satisfy both isForViewType tests.
     */
    init {
        addItemViewDelegate(DepartDelegate())
        addItemViewDelegate(UserDelegate())

    }

    fun setData(list: List<Child>) {
        setDatas(list)
    }

    /**
     * Only stores the values; rows already on screen keep their old checkbox state until they are
     * rebound.
     */
    fun setHadCheckList(checkList: ArrayList<String>?,tag:String?){
        this.mCheckList = checkList
        this.mTag = tag
    }
    fun setCheckGroup(checkGroup: HashMap<String, List<Child>>?) {
        // The map is the caller's own instance and is kept as given, without being emptied.
        mCheckGroup = checkGroup
    }

    inner class UserDelegate: ItemViewDelegate<Child> {
        override fun getItemViewLayoutId(): Int {
            return  R.layout.item_contact_user
        }

        override fun isForViewType(item: Child, position: Int): Boolean {
            // A row with a null or empty userId but a non-null position also passes the department
            // test, so it depends on how the base adapter chooses between matching delegates.
            return  item.userId != null || item.position != null
        }

        /**
         * Fills the name, avatar and position, then sets up the checkbox and row click for one of
         * three cases: single select, multi select with "from_unity", or plain multi select.
         */
        override fun convert(holder: ViewHolder?, t: Child, position: Int) {
            val mTvTitle: TextView? = holder?.getView(BaseR.id.tv_user_name)
            val ivAvatar: CircleImageView? = holder?.getView(R.id.ivAvatar)
            val ivUserPosition:TextView? = holder?.getView(R.id.tv_user_position)
            val userChild:TextView? = holder?.getView(R.id.circleTextView)

            val mCbCheck: CheckBox? = holder?.getView(BaseR.id.cb_check)
            val item_id:ConstraintLayout? = holder?.getView(R.id.item_id)

            mTvTitle?.text = StringUtil.getStringNotNull(t.userName)
            ivAvatar?.let {
                // Recycled views may still show the text avatar from another row, so the image
                // avatar is reset first.
                userChild?.visibility = View.GONE
                ivAvatar.visibility = View.VISIBLE
               //  头像设置
               t?.userIcon?.takeIf { url -> url.startsWith("http") }?.let { headUrl ->
                      GlideUtil.loadImage(mContext, headUrl, ivAvatar)
               } ?: run {
                   // 设置文字头像
                   run {
                       userChild?.apply {
                           outlineProvider = object : ViewOutlineProvider() {
                               override fun getOutline(view: View, outline: Outline) {
                                   // Half the shorter side: a 40x40 view gets radius 20 and
                                   // becomes a circle, while a 40x30 view gets radius 15 and
                                   // becomes a pill.
                                   val radius = minOf(view.width, view.height) / 2f
                                   outline.setRoundRect(0, 0, view.width, view.height, radius)
                               }
                           }
                       }

                       userChild?.visibility = View.VISIBLE
                       ivAvatar.visibility = View.GONE
                       // Without outline clipping the background colour would fill the full
                       // rectangle, whatever the outline provider says.
                       userChild?.clipToOutline = true
                       // An empty nickname clears the text.
                       userChild?.text = t?.nickName.takeIf { !it.isNullOrEmpty() } ?: ""
                       userChild?.also {
                           try {
                               // userIcon reaches here only when it is null or does not start with
                               // "http"; a null value uses the fixed colour literal, and anything
                               // else is handed to Color.parseColor as a colour string such as
                               // "#RRGGBB".
                               it.setBackgroundColor(Color.parseColor(t.userIcon ?: "#F24145"))
                           } catch (e: Exception) {
                               // unparsable colour: keep the current background
                           }
                       }

                   }
               }
            }
            ivUserPosition?.text = StringUtil.getStringNotNull(t.position)

            // In single mode every click clears the others: isCheck is recomputed across the whole
            // list, and notifyDataSetChanged redraws each row.
            if (mIsSingle) {
                mCbCheck?.isEnabled = true
                mCbCheck?.isChecked = t.isCheck;
                mCbCheck?.setBackgroundResource(
                    if (t.isCheck) BaseR.drawable.icon_sigle_check else BaseR.drawable.icon_sigle_uncheck
                )
                item_id?.setOnClickListener { v ->
                    getDatas()?.forEach {
                        // Matching is by userId, so with ids A, B, C a click on B leaves only B
                        // checked; rows sharing the clicked userId, null included, all end up
                        // checked.
                        it.isCheck = it.userId == t.userId
                    }
                    notifyDataSetChanged()
                    mOnViewClickListener?.onClick(item_id, position, t)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            } else {
                if(mTag == "from_unity"){ // 描述 : 多选，并且是unity
                    // An empty list is mapped to null so that it falls through to the plain
                    // multi-select branch below.
                    val checkListIsNotEmpty = if (mCheckList.isNullOrEmpty()) null else mCheckList
                    checkListIsNotEmpty?.let {
                        // A user chosen earlier is locked: the checkbox is disabled and the click
                        // is only tracked, so isCheck never changes and the listener is not
                        // called.
                        if (it.contains(t.userId)) {
                            mCbCheck?.isEnabled = false;
                            mCbCheck?.setBackgroundResource(BaseR.drawable.icon_had_check);
                            item_id?.setOnClickListener { v ->
                                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                            }
                        } else {
                            mCbCheck?.isEnabled = true;
                            mCbCheck?.isChecked = t.isCheck
                            mCbCheck?.setBackgroundResource(
                                if (t.isCheck) BaseR.drawable.icon_check_muty else BaseR.drawable.icon_un_check_muty
                            )
                            // A click flips isCheck and swaps only the background on this row;
                            // isChecked catches up the next time the row is bound, and no other
                            // row is redrawn.
                            item_id?.setOnClickListener { v ->
                                mCbCheck?.let { box ->
                                    t.isCheck = !t.isCheck
                                    box.setBackgroundResource(
                                        if (t.isCheck) BaseR.drawable.icon_check_muty else BaseR.drawable.icon_un_check_muty
                                    )
                                }
                                mOnViewClickListener?.onClick(item_id, position, t)
                                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                            }
                        }
                    } ?: run {
                        mCbCheck?.isEnabled = true
                        mCbCheck?.isChecked = t.isCheck;
                        mCbCheck?.setBackgroundResource(
                            if (t.isCheck) BaseR.drawable.icon_check_muty else BaseR.drawable.icon_un_check_muty
                        )
                        item_id?.setOnClickListener { v ->
                            mCbCheck?.let { box ->
                                t.isCheck = !t.isCheck;
                                box.setBackgroundResource(
                                    if (t.isCheck) BaseR.drawable.icon_check_muty else BaseR.drawable.icon_un_check_muty
                                )
                            }
                            mOnViewClickListener?.onClick(item_id, position, t)
                            SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        }
                    }
                } else {
                    mCbCheck?.isEnabled = true
                    mCbCheck?.isChecked = t.isCheck;
                    mCbCheck?.setBackgroundResource(
                        if (t.isCheck) BaseR.drawable.icon_check_muty else BaseR.drawable.icon_un_check_muty
                    )
                    item_id?.setOnClickListener { v ->
                        mCbCheck?.let { box ->
                            t.isCheck = !t.isCheck;
                            box.setBackgroundResource(
                                if (t.isCheck) BaseR.drawable.icon_check_muty else BaseR.drawable.icon_un_check_muty
                            )
                        }
                        mOnViewClickListener?.onClick(item_id, position, t)
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    }
                }
            }

        }

        /**
         * No per-holder setup; all listeners are attached again in convert on every bind.
         */
        override fun onCreateViewHolder(holder: ViewHolder?) {
        }
    }


    private inner class DepartDelegate: ItemViewDelegate<Child> {
        override fun getItemViewLayoutId(): Int {
            return  R.layout.item_contact
        }

        override fun isForViewType(item: Child, position: Int): Boolean {
            // An empty userId counts as a department, just as a null one does.
            return  item.userId == null || item.userId == ""
        }

        override fun convert(holder: ViewHolder?, t: Child, position: Int) {

            // Overwritten on every bind, so the Child keeps whichever mKey held the last time its
            // row was drawn.
            t.parentId = mKey ?: ""
            val mTvTitle: TextView? = holder?.getView(BaseR.id.tv_user_name)
            val cbCheck: CheckBox? = holder?.getView(BaseR.id.cb_check)
            val clStatus: ConstraintLayout? = holder?.getView(BaseR.id.cl_meeting_status)
            val itemId: ConstraintLayout? = holder?.getView(R.id.item_id)
            val vView:View? = holder?.getView(BaseR.id.v_line)
            mTvTitle?.text = StringUtil.getStringNotNull(t.unitName)
            // Works the same in every mode; the listener receives clStatus rather than the row
            // layout, unlike the row-click paths.
            clStatus?.setOnClickListener { v: View? ->
                mOnViewClickListener?.onClick(
                    clStatus,
                    position,
                    t
                ); SensorsDataAutoTrackHelper.trackViewOnClick(
                    v
                )
            }
            // Departments cannot be picked in single mode; a row click is only tracked.
            if (mIsSingle) {
                cbCheck?.isEnabled = false;
                itemId?.setOnClickListener { v -> SensorsDataAutoTrackHelper.trackViewOnClick(v) }
            } else {
                // A null or empty map goes to the run branch, where every department is
                // selectable.
                val checkGroupIsNotEmpty =
                    if (mCheckGroup == null || mCheckGroup!!.isNullOrEmpty()) null else mCheckGroup
                checkGroupIsNotEmpty?.let {
                    if (it.containsKey(t.unitNo)) {
                        val totalNum = t.totalNum
                        val compareGroupList = it[t.unitNo]
                        // With totalNum 5 and five children recorded for the unit, the department
                        // is locked; with three of five it stays selectable.
                        if (totalNum == compareGroupList?.size) {
                            cbCheck?.isEnabled = false;
                            cbCheck?.setBackgroundResource(BaseR.drawable.icon_had_check);
                            itemId?.setOnClickListener { v -> SensorsDataAutoTrackHelper.trackViewOnClick(v) }
                        } else {
                            cbCheck?.isEnabled = true;
                            cbCheck?.isChecked = t.isCheck
                            cbCheck?.setBackgroundResource(if (t.isCheck) BaseR.drawable.icon_check_muty else BaseR.drawable.icon_un_check_muty)
                            // Toggles only this department's isCheck and icon; its member rows are
                            // not changed here.
                            itemId?.setOnClickListener { v ->
                                cbCheck?.let { box ->
                                    t.isCheck = !t.isCheck
                                    box.setBackgroundResource(if (t.isCheck) BaseR.drawable.icon_check_muty else BaseR.drawable.icon_un_check_muty)
                                }
                                mOnViewClickListener?.onClick(itemId, position, t)
                                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                            }
                        }
                    } else {
                        cbCheck?.isEnabled = true;
                        cbCheck?.isChecked = t.isCheck
                        cbCheck?.setBackgroundResource(if (t.isCheck) BaseR.drawable.icon_check_muty else BaseR.drawable.icon_un_check_muty)
                        itemId?.setOnClickListener { v ->
                            cbCheck?.let { box ->
                                t.isCheck = !t.isCheck
                                box.setBackgroundResource(if (t.isCheck) BaseR.drawable.icon_check_muty else BaseR.drawable.icon_un_check_muty)
                            }
                            mOnViewClickListener?.onClick(itemId, position, t)
                            SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        }
                    }
                } ?: run {
                    cbCheck?.isEnabled = true;
                    cbCheck?.isChecked = t.isCheck
                    cbCheck?.setBackgroundResource(if (t.isCheck) BaseR.drawable.icon_check_muty else BaseR.drawable.icon_un_check_muty)
                    itemId?.setOnClickListener { v ->
                        cbCheck?.let { box ->
                            t.isCheck = !t.isCheck
                            box.setBackgroundResource(if (t.isCheck) BaseR.drawable.icon_check_muty else BaseR.drawable.icon_un_check_muty)
                        }
                        mOnViewClickListener?.onClick(itemId, position, t)
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    }
                }
            }
        }

        /**
         * Left empty, as in UserDelegate; the holder needs no setup beyond convert.
         */
        override fun onCreateViewHolder(holder: ViewHolder?) {
        }
    }

}
