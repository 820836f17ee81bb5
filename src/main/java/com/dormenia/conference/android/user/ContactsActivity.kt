/*
 * Lets the user pick contacts by browsing a department tree, with a breadcrumb path bar and a name
 * search, in either single-pick or multi-pick mode, then returns the choice to the caller through
 * setResult. initData reads the launch extras first, because the three adapters built at its end
 * receive checkList, mTag, isSingleCheck and groupContact when they are constructed. Data flows
 * from ContactsModel LiveData into loadFromPath, which fills the main list, while row clicks feed
 * check state and counts back into the model. With key_tag "from_unity" the preselection arrives
 * as parcelable users and the result goes back as an extra; otherwise the preselection comes from
 * the model and the result is stored in the ContactUserData singleton. unLoadList records
 * preselected ids that have since been shown and marked in a list, so the counters and the confirm
 * action can treat those ids apart from the rest of checkList.
 */
package com.dormenia.conference.android.user

import android.content.Intent
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.hjq.toast.ToastUtils
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.ContactUserData
import com.dormenia.conference.android.base.R as BaseR
import com.dormenia.conference.android.base.http.AttendeesList
import com.dormenia.conference.android.base.http.BaseException
import com.dormenia.conference.android.base.http.Child
import com.dormenia.conference.android.base.http.exception.ResultException
import com.dormenia.conference.android.base.interface_.LayoutStatusCallBack
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.ui.BaseViewModelActivity
import com.dormenia.conference.android.base.utils.KeyboardsUtils
import com.dormenia.conference.android.base.utils.ResourceUtil
import com.dormenia.conference.android.base.widget.RecycleLayoutManager
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.dormenia.conference.android.user.adapter.ContactItemAdapter
import com.dormenia.conference.android.user.adapter.ContactPathItemAdapter
import com.dormenia.conference.android.user.adapter.ContactSearchItemAdapter
import com.dormenia.conference.android.user.databinding.ActivityContactBinding
import com.dormenia.conference.android.user.viewmodel.ContactsModel
import java.util.ArrayList
import java.util.HashMap

/**
 * Screen state is held in the fields below and in the shared viewModel. Every listener and
 * observer runs on the main thread, so they read and write these fields without locking.
 */
class ContactsActivity : BaseViewModelActivity<ContactsModel>() {
    /**
     * Grouped contacts from viewModel.getGroupContact(), handed only to the main list adapter
     * through setCheckGroup.
     */
    private var groupContact: HashMap<String, List<Child>>? = null
    /**
     * Read from the "single_check" extra. When true, confirm returns just mCheckChild and the
     * multi-select counting paths are skipped.
     */
    private var isSingleCheck = false
    /**
     * Read only in single mode. The user whose userId equals it is pre-checked the first time a
     * user list is shown.
     */
    private var mHostId: String? = null
    lateinit var mBinding: ActivityContactBinding
    /**
     * Ids selected before this screen opened. They come from the "key_contact" extra in from_unity
     * mode and from viewModel.getAllSelectContact() otherwise. The value can be null or empty.
     */
    var checkList: ArrayList<String>? = null
    /**
     * Outside from_unity, each id from checkList that has been marked checked in a loaded level or
     * a search result is added here once. The counters and confirm then use only the checkList ids
     * not in this list, alongside the view model's own count.
     */
    var unLoadList = arrayListOf<String>()
    var mTag: String? = null
    /**
     * Row picked in single mode. Confirm does nothing while it is null.
     */
    private var mCheckChild: Child? = null
    private var requestType = -1L

    override fun getContentViewBinding(): ViewBinding {
        mBinding = ActivityContactBinding.inflate(layoutInflater)
        return mBinding
    }

    /**
     * After the base handling, only a ResultException with a non-empty msg is shown as a toast.
     * Other failures give no extra feedback here.
     */
    override fun requestError(it: BaseException?) {
        super.requestError(it)
        if (it != null && it.e is ResultException) {
            val error = (it.e as ResultException).msg
            if (!error.isNullOrEmpty()) {
                ToastUtils.show(error)
            }
        }
    }

    /**
     * The hardware back key sets RESULT_OK with no data before the default handling finishes the
     * screen. The caller therefore sees success without extras, the same as with the back arrow.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK)
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun initData() {
        super.initData()
        requestType = intent.getLongExtra("request_login", -1L)
        mTag = intent.getStringExtra("key_tag")
        // In from_unity mode the caller passes the current attendees. Each one is copied field by
        // field into a new Child, and the copies replace whatever ContactUserData held before.
        if (mTag == "from_unity") {
            // Android 13 and later use the typed getParcelableArrayListExtra overload. Older
            // versions fall back to the untyped one.
            var mUser =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableArrayListExtra(
                        "key_user",
                        AttendeesList::class.java
                    )
                } else {
                    intent.getParcelableArrayListExtra<AttendeesList>("key_user")
                }
            checkList =
                intent.getStringArrayListExtra("key_contact")
            // An empty list is turned into null, so ContactUserData is left unchanged when the
            // caller passes no users.
            mUser = if (mUser.isNullOrEmpty()) null else mUser

            mUser?.apply {
                var mList = ArrayList<Child>()
                for (c in this) {
                    var child = Child()
                    child.apply {
                        parentPaths = c.parentPaths
                        userId = c.userId
                        userName = c.userName
                        position = c.position
                        nickName = c.nickName
                        userIcon = c.userIcon
                    }
                    mList.add(child)
                }
                ContactUserData.getInstance().apply {
                    clearContactUser()
                    setContactUser(mList)
                }
            }
        } else {
            // Outside from_unity, the preselection comes from the view model instead of the
            // intent.
            checkList = viewModel.getAllSelectContact()
        }

        // The counter starts as "0" followed by the localized key_person text, before anything is
        // checked.
        val number = "0" + LanguageManager.getInstance()
            .getValueByKey("key_person")
        mBinding.tvSelectNumber.text = number

        groupContact = viewModel.getGroupContact()

        // The host id is read only in single mode, so mHostId stays null in multi mode.
        isSingleCheck = intent.getBooleanExtra("single_check", false)
        if (isSingleCheck) {
            mHostId = intent.getStringExtra("key_host_id")
        }

        immerseChange(BaseR.color.transparent)

        // The back arrow mirrors the hardware back key: RESULT_OK with no data.
        mBinding.ivBackContact.setOnClickListener {
            setResult(RESULT_OK)
            onBackPressedDispatcher.onBackPressed()
        }

        // The confirm label shows a count only outside from_unity with a non-empty checkList, in
        // color_165DFF. For example, three preselected ids give the key_confirm text plus "(3)".
        // Every other case shows the bare label in color_33165DFF.
        if (mTag != "from_unity") {
            if (checkList.isNullOrEmpty()) {
                mBinding.tvRight.text =
                    LanguageManager.getInstance().getValueByKey("key_confirm")
                mBinding.tvRight.setTextColor(
                    ResourceUtil.getColor(
                        this,
                        BaseR.color.color_33165DFF
                    )
                )
            } else {
                mBinding.tvRight.text =
                    LanguageManager.getInstance().getValueByKey("key_confirm") + "(${checkList?.size})"
                mBinding.tvRight.setTextColor(
                    ResourceUtil.getColor(
                        this,
                        BaseR.color.color_165DFF
                    )
                )
            }
        } else {
            mBinding.tvRight.text =
                LanguageManager.getInstance().getValueByKey("key_confirm")
            mBinding.tvRight.setTextColor(
                ResourceUtil.getColor(
                    this,
                    BaseR.color.color_33165DFF
                )
            )
        }

        mBinding.tvRight.visibility = View.VISIBLE
        // Confirm is always visible. Whether it acts depends on the mode and on what is selected.
        mBinding.tvRight.setOnClickListener {
            // In single mode the chosen Child is returned under "key_child". A tap before any pick
            // is ignored.
            if (isSingleCheck) {
                if (mCheckChild == null) return@setOnClickListener
                val intent = Intent()
                intent.putExtra("key_child", mCheckChild)
                setResult(RESULT_OK, intent)
                onBackPressedDispatcher.onBackPressed()
            } else {
                // This works out which preselected ids go to getAllSelectList. Outside from_unity,
                // an empty checkList together with an empty model aborts the click. A non-empty
                // checkList with an empty model is passed whole. Otherwise checkList minus
                // unLoadList is passed, so [a, b, c] with unLoadList [b] gives [a, c]. In
                // from_unity mode the click aborts on an empty model, and null is passed
                // otherwise.
                val useCheckList = run {
                    if (mTag != "from_unity") {
                        val list = if (checkList.isNullOrEmpty()) null else checkList

                        list?.let {
                            if (viewModel.isEmpty()) return@run it

                            return@run if (unLoadList.isNotEmpty()) {
                                it.filter {
                                    !unLoadList.contains(it)
                                }
                            } else {
                                it
                            }
                        }

                        if (list == null && viewModel.isEmpty()) return@setOnClickListener
                        return@run list
                    } else {
                        if (viewModel.isEmpty()) return@setOnClickListener
                    }
                    return@run null
                }


                // The merged selection is returned in one of two ways. From_unity puts the list
                // itself under "key_contact_small". The other mode stores it in ContactUserData
                // and sends only the marker string "contactUser" under "key_contact".
                viewModel.getAllSelectList(useCheckList).observe(this) {
                    val intent = Intent()
                    if (mTag == "from_unity") {
                        intent.putExtra("key_contact_small", it)
                    } else {
                        ContactUserData.getInstance().setContactUser(it)
                        intent.putExtra("key_contact", "contactUser")
                    }

                    setResult(RESULT_OK, intent)
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        }


        // Clearing the text fires onTextChanged with an empty value, which switches the tree view
        // back on.
        mBinding.ivCloseCircle.setOnClickListener {
            mBinding.etSearchKey.setText("")
        }
        mBinding.etSearchKey.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Any non-empty text hides the tree, path bar and separator and shows the search panel
            // and clear button. Empty text does the reverse.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                if (s.isNotEmpty()) {
                    mBinding.clSearchContent.visibility = View.VISIBLE
                    mBinding.clMeetingContent.visibility = View.GONE
                    mBinding.vLineSearchDown.visibility = View.GONE
                    mBinding.clPathList.visibility = View.GONE
                    mBinding.rvPath.visibility = View.GONE
                    mBinding.ivCloseCircle.visibility = View.VISIBLE
                } else {
                    mBinding.clSearchContent.visibility = View.GONE
                    mBinding.clMeetingContent.visibility = View.VISIBLE
                    mBinding.vLineSearchDown.visibility = View.VISIBLE
                    mBinding.clPathList.visibility = View.VISIBLE
                    mBinding.rvPath.visibility = View.VISIBLE
                    mBinding.ivCloseCircle.visibility = View.GONE
                }

                // The search request is sent on every change, including when the text becomes
                // empty. An empty or null result shows the empty-search text instead of the list.
                viewModel.getUserByName(AppLocalData.getInstance().loginUserInfo?.sessionId, s.toString()).observe(this@ContactsActivity) {
                    var list = it.users
                    if (list.isNullOrEmpty()) {
                        mBinding.tvEmptySearch.visibility = View.VISIBLE
                        mBinding.rvSeachContent.visibility = View.GONE
                    } else {
                        mBinding.tvEmptySearch.visibility = View.GONE
                        mBinding.rvSeachContent.visibility = View.VISIBLE
                        // Results whose userId is in checkList are marked checked. Outside
                        // from_unity, each such result is also registered with the model's search
                        // set (skipping ones findBySearch already has) and its id is added to
                        // unLoadList once.
                        if (mBinding.rvSeachContent.adapter is ContactSearchItemAdapter) {
                            checkList?.let {
                                if (it.isNotEmpty()) {
                                    // 处理已选的数据，作为名单展示时，对应展示信息
                                    list.forEach { c ->
                                        if (it.contains(c.userId)) {
                                            c.isCheck = true
                                            if (mTag != "from_unity") {
                                                if (!viewModel.findBySearch(c)) {
                                                    viewModel.addSearch(c)
                                                }
                                                c.userId?.apply {
                                                    if (!c.userId.isNullOrEmpty()) {
                                                        if (!unLoadList.contains(c.userId)) {
                                                            unLoadList.add(c.userId!!)
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                            }

                            (mBinding.rvSeachContent.adapter as ContactSearchItemAdapter).setData(list)
                        }
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        // Enter and search hide the keyboard and drop focus. The listener returns true only for
        // space and enter, so those two hardware keys never reach the field, while search still
        // passes through.
        mBinding.etSearchKey.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH) {
                KeyboardsUtils.hintKeyBoards(this@ContactsActivity)
                mBinding.etSearchKey.clearFocus()
            }

            keyCode == KeyEvent.KEYCODE_SPACE || keyCode == KeyEvent.KEYCODE_ENTER
        }
        // The vertical main list shows the current level's departments followed by its users.
        mBinding.rvAddMeeting.layoutManager =
            buildLayoutManager(true)
        mBinding.rvAddMeeting.adapter = createAdapter()


        // After every layout the horizontal path bar scrolls to its last item, keeping the current
        // level in view. With no adapter the target is position 0; an empty bar (laid out before the
        // departments arrive) has nothing to scroll to.
        mBinding.rvPath.layoutManager = buildLayoutManager(false).apply {
            // buildLayoutManager always returns a RecycleLayoutManager, so this check passes and
            // the scroll callback is always attached.
            if (this is RecycleLayoutManager) {
                setCallBack(object : LayoutStatusCallBack {
                    override fun onLayoutCompleted(state: RecyclerView.State) {
                        val last = (mBinding.rvPath.adapter?.itemCount ?: 1) - 1
                        if (last >= 0) mBinding.rvPath.smoothScrollToPosition(last)
                    }
                })
            }
        }
        // Breadcrumb adapter. Its data is set after load() and after each drill-down or path
        // click.
        mBinding.rvPath.adapter = createPathAdapter()

        // Search results use their own vertical list and adapter, separate from the tree list.
        mBinding.rvSeachContent.layoutManager = buildLayoutManager(true)
        mBinding.rvSeachContent.adapter = createSearchAdapter()

        // Starts the first fetch. Everything before this only wires up views.
        load()
    }

    /**
     * Fetches the children of t by unitNo for the current session. The refreshed node arrives
     * under "contact_select". If that node is checked, it goes through viewModel.resetAll first.
     * It is then resolved back through the path and shown with isBack true, so preselected users
     * get marked.
     */
    private fun loadData(t: Child) {
        viewModel.getChildInfoList(
            AppLocalData.getInstance().loginUserInfo?.sessionId, t.unitNo, t
        ).observe(this) {
            if (it.containsKey("contact_select")) {
                val data = it["contact_select"]
                data?.let {
                    if (it.isCheck) {
                        viewModel.resetAll(it)
                    }
                    loadFromPath(viewModel.getDataFromPath(it), true)
                }
            }
        }
    }

    /**
     * Fetches the logged-in user's department info, then shows the root node, reveals the search
     * bar and fills the path bar from viewModel.pathList.
     */
    private fun load() {
        viewModel.getUserDepartmentInfo(
            AppLocalData.getInstance().loginUserInfo?.sessionId,
            AppLocalData.getInstance().loginUserInfo?.userInfo?.userId
        ).observe(this) {
            loadFromPath(viewModel.getRootChild(), true)
            mBinding.clSelectSearch.visibility = View.VISIBLE
            if (mBinding.rvPath.adapter is ContactPathItemAdapter) {
                (mBinding.rvPath.adapter as ContactPathItemAdapter).setDatas(viewModel.pathList)
            }

        }
    }

    /**
     * A null node shows the empty state. A node with departments shows those departments followed
     * by its users, without marking preselected users. A node with only users goes through the
     * marking rules below. A node with neither shows the empty state.
     */
    private fun loadFromPath(t: Child?, isBack: Boolean) {
        if (t == null) {
            mBinding.tvEmpty.visibility = View.VISIBLE
            mBinding.rvAddMeeting.visibility = View.GONE
        } else {
            val list = arrayListOf<Child>()

            // 科室信息
            t.childList?.let {
                if (!it.isNullOrEmpty()) {
                    list.addAll(it!!)
                    // 人员信息
                    t.users?.let {
                        if (!it.isNullOrEmpty()) {
                            list.addAll(it!!)
                        }
                    }
                    if (mBinding.rvAddMeeting.adapter is ContactItemAdapter) {
                        (mBinding.rvAddMeeting.adapter as ContactItemAdapter).setData(list)
                    }

                    mBinding.tvEmpty.visibility = View.GONE
                    mBinding.rvAddMeeting.visibility = View.VISIBLE
                    return
                }
            }

            t.users?.let {
                if (!it.isNullOrEmpty()) {
                    if (mBinding.rvAddMeeting.adapter is ContactItemAdapter) {
                        // In single mode with a host id, the host is checked only when the adapter
                        // has no data yet, that is on the first fill. Later visits keep whatever
                        // the user picked.
                        if (isSingleCheck && !mHostId.isNullOrEmpty()) {
                            // 首次加载时默认选中主持人
                            if ((mBinding.rvAddMeeting.adapter as ContactItemAdapter).datas.isNullOrEmpty()) {
                                for (c in it) {
                                    if (c.userId == mHostId) {
                                        c.isCheck = true
                                        break
                                    }
                                }
                            }
                        } else {
                            // isBack is true only for freshly fetched levels (load and loadData).
                            // Cached levels opened by the arrow or path bar skip this marking, and
                            // so does from_unity mode.
                            if ((!isSingleCheck && isBack)) {
                                if (mTag != "from_unity") {
                                    checkList?.let { checked ->
                                        if (checked.isNotEmpty()) {
                                            // 处理已选的数据，作为名单展示时，对应展示信息
                                            it.forEach { user ->
                                                if (checked.contains(user.userId)) {
                                                    user.isCheck = true
                                                    user.userId?.apply {
                                                        if (!user.userId.isNullOrEmpty()) {
                                                            if (!unLoadList.contains(user.userId)) {
                                                                unLoadList.add(user.userId!!)
                                                            }
                                                        }
                                                    }

                                                }

                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Every branch above ends up showing the users in the main list.
                        finishLoadMeeting(it)

                    } else {
                        mBinding.tvEmpty.visibility = View.GONE
                        mBinding.rvAddMeeting.visibility = View.VISIBLE
                    }

                    return
                }
            }

            mBinding.tvEmpty.visibility = View.VISIBLE
            mBinding.rvAddMeeting.visibility = View.GONE
        }
    }

    /**
     * The cast assumes a ContactItemAdapter. The only caller checks this before calling.
     */
    private fun finishLoadMeeting(it: List<Child>) {
        (mBinding.rvAddMeeting.adapter as ContactItemAdapter).setData(it)

        mBinding.tvEmpty.visibility = View.GONE
        mBinding.rvAddMeeting.visibility = View.VISIBLE
    }

    /**
     * Built at the end of initData, so isSingleCheck, checkList, mTag and groupContact already
     * hold their launch values when passed in.
     */
    private fun createAdapter(): ContactItemAdapter {
        var adapter = ContactItemAdapter(
            this@ContactsActivity,
            ArrayList(),
            isSingleCheck,
        )
        adapter.setHadCheckList(checkList, mTag)
        adapter.setCheckGroup(groupContact)

        adapter.setViewClickListener(object : MultiItemTypeAdapter.OnViewClickListener {
            override fun onClick(
                view: View?,
                position: Int,
                t: Any?,
                isType: Boolean?
            ) {
                when (view?.id) {
                    // Tapping a row in single mode remembers the Child, shows its name and enables
                    // confirm with "(1)". In multi mode the model updates the row's check state
                    // and returns the checked count.
                    R.id.item_id -> {
                        if (t is Child) {
                            if (isSingleCheck) {
                                mCheckChild = t
                                mBinding.tvSelectNumber.text = t.userName.toString()
                                mBinding.tvSure.setBackgroundResource(R.drawable.shape_login_button_bg)

                                mBinding.tvRight.text =
                                    LanguageManager.getInstance().getValueByKey("key_confirm") + "(1)"
                                mBinding.tvRight.setTextColor(
                                    ResourceUtil.getColor(
                                        this@ContactsActivity,
                                        BaseR.color.color_165DFF
                                    )
                                )
                            } else {
                                viewModel.resetCheck(t)

                                var number =
                                    viewModel.addOrRemoveData()

                                // ignore is the number of preselected ids not yet seen in a list.
                                // For example, checkList [a, b, c] with unLoadList [a] gives
                                // ignore 2, and with number 4 the label reads "(6)". When number
                                // is 0 the label drops its count even if ignore is above 0.
                                var ignore = 0
                                if (mTag != "from_unity") {
                                    checkList?.let {
                                        if (it.isNotEmpty()) {
                                            ignore = if (unLoadList.isNotEmpty()) {
                                                it.filter {
                                                    !unLoadList.contains(it)
                                                }.size
                                            } else it.size
                                        }
                                    }
                                }

                                if (number > 0) {
                                    mBinding.tvSure.setBackgroundResource(R.drawable.shape_login_button_bg)
                                    mBinding.tvRight.text =
                                        LanguageManager.getInstance().getValueByKey("key_confirm") + "(${(ignore + number)})"
                                    mBinding.tvRight.setTextColor(
                                        ResourceUtil.getColor(
                                            this@ContactsActivity,
                                            BaseR.color.color_165DFF
                                        )
                                    )
                                } else {
                                    mBinding.tvSure.setBackgroundResource(R.drawable.shape_contact_enable)
                                    mBinding.tvRight.text =
                                        LanguageManager.getInstance().getValueByKey("key_confirm")
                                    mBinding.tvRight.setTextColor(
                                        ResourceUtil.getColor(
                                            this@ContactsActivity,
                                            BaseR.color.color_33165DFF
                                        )
                                    )
                                }

                                // The counter shows only the model's number and never adds ignore.
                                mBinding.tvSelectNumber.text = number.toString() +
                                        LanguageManager.getInstance()
                                            .getValueByKey("key_person")
                            }
                        }
                    }

                    // The arrow opens a department. A cached node from getArrowData is shown right
                    // away without marking, and otherwise loadData fetches it. addPath runs at
                    // once, even while that fetch is still in flight.
                    R.id.cl_meeting_status -> {
                        if (t is Child) {
                            val data = viewModel.getArrowData(t)
                            if (data != null) {
                                loadFromPath(data, false)
                            } else {
                                loadData(t)
                            }
                            viewModel.addPath(t)

                            mBinding.clSelectSearch.visibility = View.VISIBLE
                            if (mBinding.rvPath.adapter is ContactPathItemAdapter) {
                                (mBinding.rvPath.adapter as ContactPathItemAdapter).setDatas(
                                    viewModel.pathList
                                )
                            }
                        }

                    }
                }
            }

        })

        return adapter
    }

    /**
     * The search adapter mirrors the main one. The difference is that the multi-select count comes
     * from viewModel.getSearchTotal(t), so the same ignore arithmetic is applied to search picks.
     */
    private fun createSearchAdapter(): ContactSearchItemAdapter {
        var adapter = ContactSearchItemAdapter(
            this@ContactsActivity,
            null,
            isSingleCheck,
        )
        adapter.setHadCheckList(checkList, mTag)
        adapter.setViewClickListener(object : MultiItemTypeAdapter.OnViewClickListener {
            override fun onClick(
                view: View?,
                position: Int,
                t: Any?,
                isType: Boolean?
            ) {
                when (view?.id) {
                    R.id.item_id -> {
                        if (t is Child) {
                            if (isSingleCheck) {
                                mCheckChild = t
                                mBinding.tvSelectNumber.text = t.userName.toString()
                                mBinding.tvRight.text =
                                    LanguageManager.getInstance().getValueByKey("key_confirm") + "(1)"
                                mBinding.tvRight.setTextColor(
                                    ResourceUtil.getColor(
                                        this@ContactsActivity,
                                        BaseR.color.color_165DFF
                                    )
                                )
                            } else {
                                // getSearchTotal(t) receives the tapped row and returns the total.
                                // Everything after it mirrors the main list's label and counter
                                // update.
                                var number = viewModel.getSearchTotal(t)

                                var ignore = 0
                                if (mTag != "from_unity") {
                                    checkList?.let {
                                        if (it.isNotEmpty()) {
                                            ignore = if (unLoadList.isNotEmpty()) {
                                                it.filter {
                                                    !unLoadList.contains(it)
                                                }.size
                                            } else it.size
                                        }
                                    }
                                }

                                if (number > 0) {
                                    mBinding.tvSure.setBackgroundResource(R.drawable.shape_login_button_bg)
                                    mBinding.tvRight.text =
                                        LanguageManager.getInstance().getValueByKey("key_confirm") + "(${(ignore + number)})"
                                    mBinding.tvRight.setTextColor(
                                        ResourceUtil.getColor(
                                            this@ContactsActivity,
                                            BaseR.color.color_165DFF
                                        )
                                    )
                                } else {
                                    mBinding.tvSure.setBackgroundResource(R.drawable.shape_contact_enable)
                                    mBinding.tvRight.text =
                                        LanguageManager.getInstance().getValueByKey("key_confirm")
                                    mBinding.tvRight.setTextColor(
                                        ResourceUtil.getColor(
                                            this@ContactsActivity,
                                            BaseR.color.color_33165DFF
                                        )
                                    )
                                }
                                mBinding.tvSelectNumber.text = number.toString() +
                                        LanguageManager.getInstance()
                                            .getValueByKey("key_person")
                            }
                        }
                    }
                }
            }

        })

        return adapter
    }

    /**
     * The breadcrumb bar lets the user jump back to an ancestor level.
     */
    private fun createPathAdapter(): ContactPathItemAdapter {
        var adapter = ContactPathItemAdapter(
            this@ContactsActivity,
            null
        )

        adapter.setViewClickListener(object : MultiItemTypeAdapter.OnViewClickListener {
            override fun onClick(
                view: View?,
                position: Int,
                t: Any?,
                isType: Boolean?
            ) {
                when (view?.id) {
                    R.id.cl_item_path -> {
                        if (t is Child) {
                            // Tapping the last crumb, which is the level already shown, does
                            // nothing.
                            if (position == viewModel.pathList.size - 1) {
                                return
                            }

                            // The first crumb clears the model's navigation state, hides the
                            // search bar and shows the root level. The path bar data is not reset
                            // here.
                            if (position == 0) {
                                viewModel.clear()
                                mBinding.clSelectSearch.visibility = View.GONE

                                val data = viewModel.getDataFromPath(t)
                                if (data != null) {
                                    loadFromPath(data, false)
                                } else {
                                    loadData(t)
                                }
                                return
                            }

                            // A middle crumb trims the bar to viewModel.subPathList(t) before
                            // showing that level. The cached node is used when present, and
                            // otherwise it is fetched.
                            if (mBinding.rvPath.adapter is ContactPathItemAdapter) {
                                (mBinding.rvPath.adapter as ContactPathItemAdapter).setDatas(
                                    viewModel.subPathList(t)
                                )
                            }

                            val data = viewModel.getDataFromPath(t)
                            if (data != null) {
                                loadFromPath(data, false)
                            } else {
                                loadData(t)
                            }
                        }
                    }
                }
            }

        })

        return adapter
    }


    /**
     * Every list uses RecycleLayoutManager. Only the path bar is horizontal.
     */
    private fun buildLayoutManager(isVertical: Boolean): RecyclerView.LayoutManager {
        return RecycleLayoutManager(
            this
        ).apply {
            orientation =
                if (isVertical) LinearLayoutManager.VERTICAL else LinearLayoutManager.HORIZONTAL
        }
    }


    /**
     * Returning false hides the base title bar. This layout's own back arrow and confirm text
     * serve as the header instead.
     */
    override fun showTitleBar(): Boolean {
        return false
    }

    /**
     * Tells the base activity to back viewModel with ContactsModel.
     */
    override fun providerVMClass(): Class<ContactsModel>? {
        return ContactsModel::class.java
    }
}
