/*
 * Keeps a contact picker's department tree and the user's check marks in memory, and turns them
 * into a request for the selected users. Department responses are merged into one tree rooted at
 * firstChild and also cached by unit number in allData. pathList is the breadcrumb that most
 * lookups walk from the root down to the department on screen. Checking spreads down a subtree
 * through forEachData and reset, and findAndChangePreCheck updates the ancestors. The counting
 * calls must run before getAllSelectList or isEmpty, because those read the allCheckContact list
 * that counting rebuilds.
 */
package com.dormenia.conference.android.user.viewmodel

import androidx.lifecycle.LiveData
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.ContactUserData
import com.dormenia.conference.android.base.http.Child
import com.dormenia.conference.android.base.http.SelectUserReq
import com.dormenia.conference.android.base.livedata.SingleLiveEvent
import com.dormenia.conference.android.base.viewmodel.CommonViewModel

class ContactsModel : CommonViewModel() {
    /**
     * The same instance is returned on every call, so one observer sees the results of all later
     * department requests.
     */
    private var department = SingleLiveEvent<Child>()
    /**
     * Returns at once, and the value arrives later. The cache, the breadcrumb and the tree are all
     * updated before the value is set, so an observer that reacts to it can already navigate the
     * merged data.
     */
    fun getUserDepartmentInfo(sessionId: String?, userId: String?): LiveData<Child> {
        launchUI(110) {
            val result = repository.getUserDepartmentInfo(sessionId, userId)
            addData(result.data)
            createPath(result.data)
            createData(result.data)
            department.value = result.data
        }
        return department
    }

    /**
     * Root of the merged tree. It is null until the first createData, and it is replaced as a
     * whole when a response's parent chain cannot be found in the current tree.
     */
    private var firstChild: Child? = null
    /**
     * Accumulator for the counting walk. It is zeroed by getSearchTotal and addOrRemoveData before
     * each walk, because the walk only ever adds to it.
     */
    private var totalCount = 0
    /**
     * Stores the response under the unitNo of the last parentPaths entry. A response with no
     * parent paths, or whose last entry has a null unitNo, is stored under "".
     */
    private fun addData(childList: Child) {
        val parentPaths = childList.parentPaths
        if (!parentPaths.isNullOrEmpty()) {
            allData[parentPaths[parentPaths.size - 1].unitNo ?: ""] = childList
        } else {
            allData[""] = childList
        }
    }

    private var searchList = SingleLiveEvent<Child>()
    private var childList = SingleLiveEvent<Map<String, Child>>()
    private var allCheckContact = arrayListOf<Child>() //所有选择的联系人
    /**
     * Breadcrumb. Once addPath or createPath has run, index 0 is a placeholder with an empty
     * unitNo, followed by department entries from the top down.
     */
    val pathList = arrayListOf<Child>()
    /**
     * Duplicates are rejected by equality, so adding the same search hit twice keeps a single
     * entry.
     */
    fun addSearch(t: Child) {
        if (searchChild.contains(t)) {
            return
        }
        searchChild.add(t)
    }

    /**
     * Caches the result under the requested unitNo, with null becoming "", and merges it into the
     * tree. It then publishes a map that holds the response under "contact_result" and the
     * caller's item t under "contact_select".
     */
    fun getChildInfoList(sessionId: String?, unitNo: String?, t: Child): LiveData<Map<String, Child>> {
        launchUI(110) {
            val result = repository.getChildInfoList(sessionId, unitNo)
            allData[unitNo ?: ""] = result.data
            createData(result.data)
            val map = HashMap<String, Child>()
            map["contact_result"] = result.data
            map["contact_select"] = t
            childList.value = map
        }
        return childList
    }

    /**
     * Search results are only published. They are not merged into the tree or cached in allData.
     */
    fun getUserByName(sessionId: String?, subStr: String?): LiveData<Child> {
        launchUI(103) {
            val result = repository.getUserByName(sessionId, subStr)
            searchList.value = result.data
        }
        return searchList
    }

    /**
     * Walks the response's parentPaths from the root's children, matching unitNo level by level.
     * When a level has no match, the next path entry is looked up in the same list. child ends as
     * the deepest matched node, or stays null when nothing matched.
     */
    private fun createData(childList: Child) {
        val parentPaths = childList.parentPaths
        if (!parentPaths.isNullOrEmpty()) {
            var isSuc = false
            if (firstChild != null) {
                var child: Child? = null
                var temp: ArrayList<Child>? = firstChild!!.childList
                for (path in parentPaths) {
                    if (!temp.isNullOrEmpty()) {
                        for (tempChild in temp) {
                            if (tempChild.unitNo == path.unitNo) {
                                child = tempChild
                                temp = tempChild.childList
                                break
                            }
                        }
                    }
                }
                if (child != null) {
                    val list = child.childList
                    if (!list.isNullOrEmpty()) {
                        // Only units whose unitNo is not already present are appended, so existing
                        // nodes and their check states survive a repeated fetch.
                        for (unit in childList.childList.orEmpty()) {
                            if (!isContain(unit.unitNo, list)) {
                                list.add(unit)
                            }
                        }
                    } else {
                        // With no existing children, the response's list itself is adopted, so the
                        // tree and the response share that list.
                        child.childList = childList.childList
                    }
                    child.users = childList.users
                    child.parentPaths = childList.parentPaths
                    isSuc = true
                }
            }
            // Builds a new tree made of a single chain along parentPaths. For example, paths [A,
            // B] give root → A → B, with the response's users put on B only. The response's own
            // sub-units are not attached in this branch.
            if (!isSuc) {
                firstChild = Child()
                firstChild!!.childList = arrayListOf()
                var currentChild: Child? = null
                for (i in parentPaths.indices) {
                    val path = parentPaths[i]
                    if (i == 0) { //当前unitNo要插在根部门
                        //根部门
                        firstChild!!.childList!!.add(Child(path.unitNo, path.unitName, path.totalNum,
                                users = if (parentPaths.size == 1) childList.users else null))
                        // currentChild follows the last node created, so the next path entry is
                        // hung beneath it.
                        currentChild = firstChild!!.childList!![0]
                    } else {
                        // createChildList replaces currentChild's children with one new node and
                        // returns that node. The last flag decides whether it receives the users.
                        currentChild = createChildList(currentChild!!, path, childList, i == parentPaths.size - 1)
                    }
                }
            }
        } else { //当前unitNo是根部门
            // A root-level response becomes the tree root on its first arrival.
            if (firstChild == null) {
                firstChild = childList
            } else {
                //判断根部门数据是否以及存在，不存在需要新增
                val list = firstChild!!.childList
                // If the root has no children yet, this branch adds none. Only users and
                // parentPaths are copied onto the root.
                val tempList = if (list.isNullOrEmpty()) null else list
                if (tempList != null) {
                    for (unit in childList.childList.orEmpty()) {
                        if (!isContain(unit.unitNo, tempList)) {
                            tempList.add(unit)
                        }
                    }
                }
                firstChild!!.users = childList.users
                firstChild!!.parentPaths = childList.parentPaths
            }
        }
    }

    /**
     * Linear scan by unitNo. Two null unitNos count as equal.
     */
    private fun isContain(unitNo: String?, childList: ArrayList<Child>): Boolean {
        for (child in childList) {
            if (child.unitNo == unitNo) {
                return true
            }
        }

        return false
    }

    /**
     * 查询搜索数据列表
     */
    fun findBySearch(userData: Child): Boolean {
        // findBySearch applies a search hit's check state to the tree of the department named by
        // the last breadcrumb entry. It returns true only when a user with the same userId is
        // found among that department's users. Every missing link returns false: an empty
        // breadcrumb, an uncached department, an empty tree, empty parent paths, or no user.
        var isSuccess = false
        if (pathList.isEmpty()) {
            return isSuccess
        }
        val rootChild = allData[pathList[pathList.size - 1].unitNo]
                ?: return isSuccess
        var temp = firstChild?.childList.takeIf { !it.isNullOrEmpty() } ?: return isSuccess
        var rootParent: Child? = null
        for (path in rootChild.parentPaths.takeIf { !it.isNullOrEmpty() }
                ?: return isSuccess) {
            for (child in temp) {
                if (child.unitNo == path.unitNo) {
                    // Unchecking a user means no department on the path can stay fully selected,
                    // so each matched ancestor is cleared on the way down.
                    if (!userData.isCheck) {
                        child.isCheck = false
                    }
                    rootParent = child
                    temp = child.childList ?: arrayListOf()
                    break
                }
            }
        }
        rootParent = rootParent ?: return isSuccess
        var findChild: Child? = null
        // The hit may also be a sub-unit of the department. Its check state is set, and when it is
        // checked the whole subtree is checked too.
        findChild = rootParent.childList.takeIf { !it.isNullOrEmpty() }?.firstOrNull { it.unitNo == userData.unitNo }
        if (findChild != null) {
            findChild.isCheck = userData.isCheck
            if (userData.isCheck) {
                forEachData(findChild)
            }
        }
        val users = rootParent.users.takeIf { !it.isNullOrEmpty() }
                ?: return isSuccess
        val user = users.firstOrNull { it.userId == userData.userId }
                ?: return isSuccess
        user.isCheck = userData.isCheck
        isSuccess = true
        return isSuccess
    }

    /**
     * Recounts from scratch. Hits that are not found in the tree are kept in searchChild, and an
     * unchecked hit is removed from it again. The result is the tree count plus the number of
     * extra search hits, for example 3 checked in the tree and 2 extra hits give 5.
     */
    fun getSearchTotal(userData: Child): Int {
        totalCount = 0
        allCheckContact.clear()
        val result = findBySearch(userData)
        if (!result) {
            addSearch(userData)
        }
        if (!userData.isCheck && searchChild.contains(userData)) {
            searchChild.remove(userData)
        }
        getAllSelectCount()
        return totalCount + searchChild.size
    }

    /**
     * 选中部门下的全部数据
     */
    private fun forEachData(child: Child) {
        // Checks every descendant unit and user, but not child itself, whose flag the caller has
        // already set.
        val childLists = child.childList
        if (!childLists.isNullOrEmpty()) {
            for (temp in childLists) {
                temp.isCheck = true
                val users = temp.users
                if (!users.isNullOrEmpty()) {
                    for (user in users) {
                        user.isCheck = true
                    }
                }
                if (!temp.childList.isNullOrEmpty()) {
                    forEachData(temp)
                }
            }
        }
        val childUsers = child.users
        if (!childUsers.isNullOrEmpty()) {
            for (user in childUsers) {
                user.isCheck = true
            }
        }
    }

    /**
     * Overwrites any existing children of the given node.
     */
    private fun createChildList(firstChild: Child, value: Child, childList: Child, last: Boolean): Child {
        firstChild.childList = arrayListOf()
        firstChild.childList!!.add(Child(
                value.unitNo,
                value.unitName,
                value.totalNum,
                users = if (last) childList.users else null))
        return firstChild.childList!![0]
    }

    /**
     * Root-level users count as 1 each, and the departments are walked by getContactCount. The
     * caller must clear totalCount and allCheckContact first.
     */
    private fun getAllSelectCount() {
        if (firstChild == null) {
            return
        }
        val users = firstChild!!.users.takeIf { !it.isNullOrEmpty() }
        if (users != null) {
            getChildCount(users)
        }
        val childLists = firstChild!!.childList.takeIf { !it.isNullOrEmpty() }
        if (childLists != null) {
            getContactCount(childLists)
        }
    }

    /**
     * Counts only what is checked in the tree. Search hits kept in searchChild are not included.
     */
    fun addOrRemoveData(): Int {
        totalCount = 0
        allCheckContact.clear()
        getAllSelectCount()
        return totalCount
    }

    /**
     * 递归查询所有用户的选择
     */
    private fun getContactCount(allSelectContact: ArrayList<Child>) {
        // A checked unit adds its totalNum and is not descended into, so its members are not
        // counted twice. For example, a checked unit with totalNum 12 plus 2 checked users in an
        // unchecked sibling gives 14. The unit itself, not its users, goes into allCheckContact.
        for (child in allSelectContact) {
            if (child.isCheck) {
                allCheckContact.add(child)
                totalCount += child.totalNum ?: 0
                continue
            }
            val users = child.users
            if (!users.isNullOrEmpty()) {
                for (temp in users) {
                    if (temp.isCheck) {
                        allCheckContact.add(temp)
                        totalCount++
                    }
                }
            }
            if (!child.childList.isNullOrEmpty()) {
                getContactCount(child.childList!!)
            }
        }
    }

    private fun getChildCount(users: ArrayList<Child>) {
        for (user in users) {
            if (user.isCheck) {
                allCheckContact.add(user)
                totalCount += 1
            }
        }
    }

    private var selectUser = SingleLiveEvent<ArrayList<Child>>()
    /**
     * Splits the last counted selection into unit numbers, for entries with a non-empty unitNo,
     * and user ids, removing duplicates within each. Search-hit ids, with null becoming "", and
     * the caller's ids are then appended without duplicate checks.
     */
    fun getAllSelectList(userId: List<String>?): LiveData<ArrayList<Child>> {
        val unitList = arrayListOf<String>()
        val userIdList = arrayListOf<String>()
        for (i in allCheckContact) {
            //根据unitNo判断是部门还是用户
            val unitNo = i.unitNo
            if (!unitNo.isNullOrEmpty()) {
                if (!unitList.contains(unitNo)) {
                    unitList.add(unitNo)
                }
                continue
            }
            val id = i.userId
            if (!id.isNullOrEmpty()) {
                if (!userIdList.contains(id)) {
                    userIdList.add(id)
                }
                continue
            }
        }
        val searchChildList = searchChild.takeIf { it.isNotEmpty() }
        searchChildList?.forEach { search ->
            userIdList.add(search.userId ?: "")
        }
        if (!userId.isNullOrEmpty()) {
            userIdList.addAll(userId)
        }
        val req = SelectUserReq()
        req.sessionId = AppLocalData.getInstance().loginUserInfo?.sessionId
        // Each field is set only when its list is non-empty, so an empty selection sends only the
        // session id.
        if (unitList.isNotEmpty()) {
            req.unitNos = unitList
        }
        if (userIdList.isNotEmpty()) {
            req.userIds = userIdList
        }
        launchUI(113) {
            val result = repository.selectContactUsers(req)
            selectUser.value = result.data
        }
        return selectUser
    }

    /**
     * Reflects the state as of the last counting call, not the current check flags.
     */
    fun isEmpty(): Boolean {
        return allCheckContact.isEmpty() && searchChild.isEmpty()
    }

    /**
     * Reads from ContactUserData rather than from this model's tree. Null ids become "".
     */
    fun getAllSelectContact(): ArrayList<String> {
        val list = arrayListOf<String>()
        ContactUserData.getInstance().contactUser.forEach { child ->
            list.add(child.userId ?: "")
        }
        return list
    }

    fun getGroupContact(): HashMap<String, List<Child>> {
        return ContactUserData.getInstance().selectContact
    }

    /**
     * Cache of fetched responses keyed by unit number. Entries are overwritten on refetch, and
     * clear() does not empty this map.
     */
    private val allData = HashMap<String, Child>()
    /**
     * Ensures the placeholder root comes first before any department is pushed.
     */
    fun addPath(data: Child) {
        if (pathList.isEmpty()) {
            pathList.add(Child("", "通讯录"))
        }
        pathList.add(data)
    }

    /**
     * Appends each parent path entry without removing earlier ones, so a second call adds the
     * chain again after what is already there.
     */
    private fun createPath(childList: Child) {
        if (pathList.isEmpty()) {
            pathList.add(Child("", "通讯录"))
        }
        val parentPaths = childList.parentPaths
        if (parentPaths.isNullOrEmpty()) {
            return
        }
        for (path in parentPaths) {
            pathList.add(path)
        }
    }

    fun clear() {
        pathList.clear()
    }

    /**
     * Returns null unless this unit has been fetched before. It then walks pathList from the root
     * and returns the deepest matched node, or null if no entry matched. The placeholder entry
     * only matches a top-level child whose unitNo is also empty.
     */
    fun getDataFromPath(userData: Child): Child? {
        if (allData[userData.unitNo] == null) {
            return null
        }
        if (pathList.isEmpty() || firstChild == null) {
            return firstChild
        }
        var temp = firstChild!!.childList ?: arrayListOf()
        var rootParent: Child? = null
        for (path in pathList) {
            for (child in temp) {
                if (child.unitNo == path.unitNo) {
                    rootParent = child
                    temp = child.childList ?: arrayListOf()
                    break
                }
            }
        }
        return rootParent
    }

    /**
     * Resolves the department on screen from the last breadcrumb entry.
     */
    fun getRootChild(): Child? {
        if (pathList.isEmpty()) {
            return null
        }
        return getArrowData(pathList[pathList.size - 1])
    }

    /**
     * With pathList [placeholder, A, B] and userData B, the walk stops at B. B is not among B's
     * children, so B itself is returned. With an empty breadcrumb, only the root's direct children
     * are searched.
     */
    fun getArrowData(userData: Child): Child? {
        if (allData[userData.unitNo] == null) {
            return null
        }
        if (pathList.isNotEmpty() && firstChild != null) {
            var temp = firstChild!!.childList ?: arrayListOf()
            var rootParent: Child? = null
            for (path in pathList) {
                for (child in temp) {
                    if (child.unitNo == path.unitNo) {
                        rootParent = child
                        temp = child.childList ?: arrayListOf()
                        break
                    }
                }
            }
            if (rootParent != null) {
                val findChild: Child? = rootParent.childList.takeIf { !it.isNullOrEmpty() }?.firstOrNull { it.unitNo == userData.unitNo }
                if (findChild != null) {
                    return findChild
                }
            }
            if (rootParent == null && userData.unitNo.isNullOrEmpty()) { //判定为根路径
                return firstChild
            }
            return rootParent
        }
        return firstChild?.childList?.firstOrNull { it.unitNo == userData.unitNo }
    }

    /**
     * Gives every sub-unit, through reset, and every user of the department on screen the state
     * userData.isCheck. isSet becomes true only when that department has users. Otherwise the code
     * falls back to resetting the root's top-level unit whose unitNo matches userData. Ancestors
     * are then recomputed.
     */
    fun resetAll(userData: Child) {
        if (!pathList.isNullOrEmpty()) {
            var child: Child? = null
            var temp = firstChild?.childList.takeIf { !it.isNullOrEmpty() }
            var isSet = false
            if (temp != null) {
                for (path in pathList) {
                    if (!temp.isNullOrEmpty()) {
                        for (tempChild in temp) {
                            if (tempChild.unitNo == path.unitNo) {
                                child = tempChild
                                temp = child.childList ?: arrayListOf()
                                break
                            }
                        }
                    }
                }
                if (child != null) {
                    val childLists = child.childList?.takeIf { !it.isNullOrEmpty() }
                    if (childLists != null) {
                        for (temp in childLists) {
                            temp.isCheck = userData.isCheck
                            // reset copies the flag just set on temp into temp's whole subtree.
                            reset(temp)
                        }
                    }
                    val users = child.users?.takeIf { !it.isNullOrEmpty() }
                    if (users != null) {
                        for (user in users) {
                            user.isCheck = userData.isCheck
                        }
                        isSet = true
                    }
                }

                if (isSet) {
                    findAndChangePreCheck(pathList)
                    return
                }
            }
        }
        val childList = firstChild?.childList?.takeIf { !it.isNullOrEmpty() }
        if (childList != null) {
            for (child in childList) {
                if (child.unitNo == userData.unitNo) {
                    reset(child)
                    break
                }
            }
        }
        findAndChangePreCheck(pathList)
    }

    /**
     * Pushes the matching sub-unit's own current flag into its subtree. isSet becomes true when
     * the department on screen has any children, even if none matches userData.
     */
    fun resetCheck(userData: Child) {
        if (!pathList.isNullOrEmpty()) {
            var child: Child? = null
            var temp = firstChild?.childList.takeIf { !it.isNullOrEmpty() }
            var isSet = false
            if (temp != null) {
                for (path in pathList) {
                    if (!temp.isNullOrEmpty()) {
                        for (tempChild in temp) {
                            if (tempChild.unitNo == path.unitNo) {
                                child = tempChild
                                temp = child.childList ?: arrayListOf()
                                break
                            }
                        }
                    }
                }
                if (child != null) {
                    val childlists = child.childList?.takeIf { !it.isNullOrEmpty() }
                    if (childlists != null) {
                        for (temps in childlists) {
                            if (temps.unitNo == userData.unitNo) {
                                reset(temps)
                            }
                        }
                        isSet = true
                    }
                }
                if (isSet) {
                    findAndChangePreCheck(pathList)
                    return
                }
            }
        }
        val childList = firstChild?.childList?.takeIf { !it.isNullOrEmpty() }
        if (childList != null) {
            for (child in childList) {
                if (child.unitNo == userData.unitNo) {
                    reset(child)
                    break
                }
            }
        }
        findAndChangePreCheck(pathList)
    }

    /**
     * Copies child.isCheck to every descendant unit and user. child's own flag is left as it is.
     */
    private fun reset(child: Child) {
        val childLists = child.childList.takeIf { !it.isNullOrEmpty() }
        if (childLists != null) {
            for (temp in childLists) {
                temp.isCheck = child.isCheck
                if (!temp.childList.isNullOrEmpty()) {
                    reset(temp)
                }
                val users = temp.users.takeIf { !it.isNullOrEmpty() }
                if (users != null) {
                    for (user in users) {
                        user.isCheck = child.isCheck
                    }
                }
            }
        }
        val childUsers = child.users.takeIf { !it.isNullOrEmpty() }
        if (childUsers != null) {
            for (user in childUsers) {
                user.isCheck = child.isCheck
            }
        }
    }

    /**
     * Recomputes the flag of the node at the end of path, then recurses with the last entry
     * dropped, so each ancestor is redone after the nodes below it. Every level walks again from
     * the root. The recursion stops early if a node is not found.
     */
    private fun findAndChangePreCheck(path: List<Child>) {
        if (path.isEmpty()) {
            return
        }
        val first = firstChild ?: return
        var child: Child? = null
        var temp: ArrayList<Child>? = first.childList
        for (childPath in path) {
            if (!temp.isNullOrEmpty()) {
                for (tempChild in temp) {
                    if (tempChild.unitNo == childPath.unitNo) {
                        child = tempChild
                        temp = tempChild.childList
                        break
                    }
                }
            }
        }
        if (child != null) {
            // A node is checked only when its checked sub-units' totalNum plus its checked users
            // equal its totalNum and are non-zero. For example, with totalNum 10, a checked
            // sub-unit of 7 and 3 checked users give 10, so the node is checked. A null totalNum
            // never matches.
            val lastChild = child.childList?.filter { it.isCheck }?.sumOf { it.totalNum ?: 0 } ?: 0
            val userChild = child.users?.filter { it.isCheck }?.size ?: 0
            val count = lastChild + userChild
            child.isCheck = count == child.totalNum && count != 0
            if (path.size > 1) {
                findAndChangePreCheck(path.subList(0, path.size - 1))
            }
        }
    }

    /**
     * Search hits that findBySearch could not place in the tree. getAllSelectList sends them as
     * user ids.
     */
    private val searchChild = arrayListOf<Child>()
    /**
     * Truncates the breadcrumb after the first occurrence of data, and leaves it unchanged if data
     * is absent. The copy is needed because subList is a view of pathList, and clear() would
     * otherwise empty it.
     */
    fun subPathList(data: Child): ArrayList<Child> {
        if (pathList.contains(data)) {
            val index = pathList.indexOf(data)
            val newList = ArrayList(pathList.subList(0, index + 1))
            pathList.clear()
            pathList.addAll(newList)
        }
        return pathList
    }
}
