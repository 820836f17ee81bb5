/*
 * Keeps the in-memory roster of meeting attendees as seen by one local user and derives ordered
 * lists, pages and speaker names from it. Mutations such as addItem, setNewPresenter and
 * onUserRoleChanged end by calling sort, which rebuilds allList as self, role 0 members, role 4
 * members, then everyone else. The two paging methods instead re-sort allList by join time and
 * slice it using currentPageSize and PageSize, which live in the companion and so are shared by
 * every instance. threeTalkerList is a separate speaker list that setTaklThreeList fills and
 * getTaklListName reads. resetData empties both lists and returns to page 1.
 */
package com.dormenia.conference.android.video.buss_util

import android.content.Context
import android.util.Log
import com.hjq.toast.ToastUtils
import com.dormenia.conference.android.base.http.AttendeesList
import com.dormenia.conference.android.base.manager.LanguageManager
import com.symeren.rtcenginekit.api.KLRTCUserInfo
import java.util.Collections

/**
 *
 * 页面成员数据：添加、删除、角色修改、说话人、静音替换、排序与分页
 */
class MeeterListUtil(userId: String) {

    /**
     * Id of the local user; sort, getMe, modifyRole, onUserRoleChanged and the paging methods
     * compare members against it.
     */
    var curUserId: String = ""

    /**
     * sort replaces this list object with a new one after clearing the old one, so a reference
     * taken earlier ends up empty and never sees the new order.
     */
    var allList = mutableListOf<AttendeesList>()

    init {
        curUserId = userId
    }


    // 当前房间人数页面显示
    companion object{
        /**
         * Companion state is shared by all instances; this is a 1-based page number, not a size,
         * and only getPageMemberSort2 pulls it back when it runs past the last page.
         */
        var currentPageSize = 1   //当前处于页面
        var PageSize = 9    // 一页显示多少条
    }


    /**
     * 是否被AI邀请
     * null  没有，其他 邀请者id
     */
    var inspiredUseId:String? = null




    /**
     * 1. 集合清空
     */
    fun resetData(){
        allList.clear()

        currentPageSize = 1

        threeTalkerList.clear()

        inspiredUseId = null
    }


    /**
     * 添加成员，已有同一用户时先移除旧的
     */
    fun addItem(attendee:AttendeesList){

        // Removing the old record before adding keeps one entry per userId; the new record lands
        // at the end until sort moves it.
        val oldUser =  allList.find { it.userId == attendee.userId }
        if (oldUser != null){
            allList.remove(oldUser)
        }

        allList.add(attendee)

        // 新成员是主持人时，其他主持人改为普通成员
        if(  attendee.role == 0) {
            allList.forEach {
                if (attendee.userId != it.userId && it.role == 0) {
                    it.role = 1
                }
            }
        }
        // 排序
       sort()

    }



    // 监听刷新房间信息
    fun addMultiItem(userList:List<KLRTCUserInfo?>){
        userList.forEach {
            // A null entry throws at the !! and stops the loop, leaving the entries before it
            // already added.
            addItem( ObjectUtil.makeUser(it!!))
        }
    }


    /**
     * 5.转移主持人
     */
    fun setNewPresenter( newPresenterId:String){

        // 更新数据
        allList.forEach {
            // If newPresenterId is not in the list, every current presenter is still demoted and
            // nobody ends up with role 0.
            if (it.userId == newPresenterId) {
                it.role = 0
            } else if (it.role == 0) {
                it.role = 1
            }
        }
        // 更新完毕 ^^
        sort()
    }



    // ====================================以下是个人操作

    /**
     * 6.注入发言申请s
     * peerId;  申请人Id
     * type;  申请 类型
     */
    fun injectAttMediaUser(  peerId:String? , type:Int)
    {

        // The stored value is the type itself, so the audio field becomes 0, camera 1 and
        // transcription 2; any other type, or an unknown peerId, changes nothing.
        allList.forEach {
            if( peerId == it.userId ){
                when( type ){
                    0->{ it.raisingAudioType = type}
                    1->{ it.raisingCameraType = type}
                    2->{ it.raisingTranscriptionType = type}
                }
            }
        }
    }


    /**
     * 7.从队列中移除申请
     */
    fun removeAttMediaUser(peerId:String? , type:Int){
        // Clears only the field matching type, mirroring injectAttMediaUser; other types are
        // ignored.
        allList.forEach {
            if( peerId == it.userId ){
                when( type ){
                    0->{ it.raisingAudioType = null}
                    1->{ it.raisingCameraType = null}
                    2->{ it.raisingTranscriptionType = null}
                }
            }
        }
    }


    /**
     * 8.属性转移方法
     */
    fun makeMediaUser(peerId:String? , type:Int):AttendeesList?
    {
       // Returns null when peerId is not in the list.
       val item =  allList.find {
            peerId == it.userId
        } ?: return  null

        // Builds a detached copy carrying only the listed fields plus mediaType; every other field
        // keeps the AttendeesList default, and the copy is not added to allList.
        val newOne =  AttendeesList().apply {
            userId = item.userId
            userName = item.userName
            department = item.department
            userIcon = item.userIcon
            role = item.role
            nickName = item.nickName
            personLabel = item.personLabel

            this.mediaType = type
        }

        return newOne
    }




   fun getMe():AttendeesList?{
       return allList.find {
            it.userId == curUserId
        }

    }

    /**
     * 修改成员角色，本人成为主持人时返回true
     */
     fun modifyRole(    peerId:String , role:Int?  ,isHosting:Boolean ):Boolean{
        // A null role leaves the member untouched, including isAIHosting; no sort follows, so the
        // list order is not updated for the new role.
        val user = allList.find { it.userId == peerId }
        role?.let {
            user?.role = it
            user?.isAIHosting = isHosting
        }
        // The result depends only on the arguments: true whenever peerId is the local user and
        // role is 0, even if that user is not in the list.
        if( peerId == curUserId && role != null && role == 0 ){
            return true
        }
        return false
     }


    /**
     * 获取本界面的主持人
     */
    fun getPresenter():AttendeesList?{
      // With several role 0 members this returns the first one in the current order.
      return  allList.find {
          it.role == 0
        }
    }

    fun getObtainUsers(userId:String):AttendeesList?{
        val oldUser = allList.find { it.userId == userId }
        return oldUser;
    }

    /**
     * 获取当前列表中的副管理员
     */
    fun getManager():List<AttendeesList>{
        return allList.filter { it.role == 4 }
    }

    /**
     * 2、聚焦视图
     * myListUtil.getFullDisplayItem()
     */
    fun getFullDisplayItem():AttendeesList?{
        // Returns the first member flagged isFullDisplay.
        return allList.find { it.isFullDisplay }
    }  // 有可能为空

    /**
     * The member after userId in allList (the first after the last), for a swipe in the focused
     * view; null when userId is not in the list.
     */
    fun findNextItemInFullDisplayList(userId: String?): AttendeesList? {
        val index = allList.indexOfFirst { it.userId == userId }
        // Wraps forward, e.g. with 3 members and index 2 the result is allList[(2 + 1) % 3], the
        // first member.
        return if (index < 0) null else allList[(index + 1) % allList.size]
    }

    /**
     * The member before userId in allList (the last before the first); null when userId is not in
     * the list.
     */
    fun findPreviousItemInFullDisplayList(userId: String?): AttendeesList? {
        val index = allList.indexOfFirst { it.userId == userId }
        // Adding size keeps the index non-negative, e.g. with 4 members and index 0 the result is
        // allList[(0 - 1 + 4) % 4] = allList[3].
        return if (index < 0) null else allList[(index - 1 + allList.size) % allList.size]
    }



    /**
     * 共享
     *  myListUtil.getShareScreenItem()
     */
    fun getShareScreenItem():AttendeesList?{
        // Returns the first member flagged isSharing.
        return allList.find { it.isSharing }
    }


    /**
     * 移除成员
     */
    fun removeUser(userId:String ){

        // Removes every entry with this userId; threeTalkerList is not touched, so removeTalker
        // has to be called separately.
        allList.removeIf {
             it.userId == userId
        }

    }



    /**
     * 修改本人摄像头信息
     */
    fun setMeOpenCamera( isOpen:Boolean ){
        allList.find { it.userId == curUserId }?.run {
            isPersonOpenCamera = isOpen
        }
    }



    /**
     * 成员角色变化，是本人时提示
     */
    fun onUserRoleChanged( userId:String , role:Int , context: Context ):Boolean?{
        // Returns false only when the member is the local user and the new role is 1, 2 or 4; it
        // returns null in every other case and never returns true.
        var doOther:Boolean? = null
        allList.find { it.userId == userId }?.let {
            // 本人
            if( curUserId == userId){


                when( role ){
                    1,2->{
                        ToastUtils.show(LanguageManager.instance.getValueByKey("key_removed_as_an_co_host"))
                        doOther = false

                    }
                    4->{
                        ToastUtils.show(LanguageManager.instance.getValueByKey("key_as_an_co_host"))
                        doOther = false
                    }
                }

            }
            // The role is written for any member found, local or not, after any toast has been
            // shown.
            it.role = role


        }

        // Sorts even when userId was not found.
        sort()

        return doOther
    }




    /**
     * 本地操作用户弹窗中，操作改变方法
     */
    fun onLocalUserRoleChanged( userId:String , role:Int ){
        allList.find { it.userId == userId }?.let {
            it.role = role
        }

        sort()
    }


    /**
     * Builds the new order by appending groups and skipping anything already added, so each member
     * appears once; contains relies on AttendeesList equality. Within each group the previous
     * relative order is kept.
     */
    fun sort(){

        // 1、根据我的身份，重新排序列表id集合
       val my =  allList.find {

            it.userId == curUserId

        }
        val presenter = allList.filter {
            it.role != null && it.role == 0
        }
        val manageres = allList.filter { it.role == 4 }

        // 1.1.自己
        val newAll =  mutableListOf<AttendeesList>()

        my?.let {
            newAll.add(it)
        }

        // 1.2.主持人
        presenter.forEach {
            if( !newAll.contains( it) )  newAll.add(it)
        }

        // 1.3.管理员
         manageres.forEach {
             if(!newAll.contains( it))
            newAll.add(it)
        }

        // 1.4.其余成员
        allList.forEach {
            if(!newAll.contains( it) )
            newAll.add(it)
        }

        // An empty roster keeps the current list object rather than replacing it.
        if( newAll.isNotEmpty()){
            allList.clear()

            allList = newAll
        }

    }



    fun getAttendList():ArrayList<AttendeesList>{

        // 获取排序之后集合
        sort()
        // Returns a new list, so callers can add or remove entries without changing allList; the
        // AttendeesList objects themselves are shared.
        val result  = arrayListOf<AttendeesList>()
        if( allList.isNotEmpty())
          allList.forEach {
            result.add(it)
        }
        return  result
    }
    /**
     * 操作用户弹窗中，本人设置麦克风
     */
    fun setMeOpenAudio( isOpen:Boolean ){
        allList.find { it.userId == curUserId }?.run {
            isPersonOpenAudio = isOpen
        }
    }

    //如果是静音则重置静音时间
    fun setVolumnAndTime(item: AttendeesList, newVolume:Int){
        // silenceTime is stamped only for the list member with the same userId, and only when the
        // volume drops to 0, marking when that silence began.
        allList.find { it.userId == item.userId }?.let {
            if(newVolume == 0) {
                it.silenceTime = System.currentTimeMillis()
            }
        }
        // The volume is set on the passed object even when its userId is not in allList.
        item.volume = newVolume
    }



    /**
     * 壁纸视图页面4.替换静音
     */
    fun replaceSilenceUser(noiseIndex:Int):Boolean {
        // Candidates come from the first nine entries, the first page at the default PageSize.
        // Self, role 0 and role 4 members are excluded, and only volume 0 members remain. Sorting
        // by ascending silenceTime puts the member who went silent earliest first.
        val silenceList =  allList.take(9)
              .filter {
                  it.userId != curUserId
              }
                  .filter {
                      it.role != 0
                  }.filter {
                      it.role != 4
                  }.filter {
                      it.volume == 0
                  }.sortedBy {
                      it.silenceTime // 纯静音，  然后是静音最长
                  }


        if( silenceList.size > 0 )
        {

            val silenceIndex = allList.indexOf(silenceList[0])

            if(  silenceList[0].userId != curUserId &&silenceList[0].role != 0 ){

                // 是纯静音，这是静音最长
                if(( silenceList[0].role == null || silenceList[0].role != 0 )&&
                        noiseIndex >= 9 &&
                        System.currentTimeMillis() - silenceList[0].silenceTime > 3000 )
                {
                    var log = "old index =" + noiseIndex  +" ,new index = " + silenceIndex
                    log += ",替换：silenceIndex：" + allList[silenceIndex].userName+",noiseIndex： "+allList[noiseIndex].userName+"," + silenceList[0].volume +"," + ( System.currentTimeMillis()-silenceList[0].silenceTime)
                    println(log)

                    // Trades places so the speaker moves into the silent member's slot on the
                    // first page and the silent member takes the speaker's old position.
                    Collections.swap(allList,silenceIndex,noiseIndex)


                    return true

                }
            }
        }
        return false

    }

    /**
     * 各种视图页面6：说话音量三甲
     */
    var threeTalkerList = mutableListOf<AttendeesList>()

    // 1.新增方法
    fun setTaklThreeList( item: AttendeesList  ){
        // Keeps one entry per userId; the latest record moves to the end. Entries leave only
        // through removeTalker or resetData.
        val oldUser = threeTalkerList.find { it.userId == item.userId }

        oldUser?.let {
            threeTalkerList.remove(it)
        }

        threeTalkerList.add(item)
    }

    // 获取共享名字
    fun getShareName(sharePeerId:String?) : String{
          // The name is userName, else nickName, else an empty string; a null or empty id also
          // gives an empty string.
          if(sharePeerId.isNullOrEmpty())return ""
        val screenUser = allList.find {
            it.userId == sharePeerId
        }?.let {
            // This return leaves getShareName itself with "" when both names are null.
            it.userName ?: it.nickName ?: return ""
        }?:return ""
        return screenUser
    }


    // 获取说话三甲名字
     fun getTaklListName( )  : String{
        // Picks up to three members with a positive volume, loudest first; e.g. volumes 5, 20, 0
        // and 12 give the names for 20, 12 and 5.
        val rightList =  threeTalkerList.filter {
              it.volume > 0
        }.sortedByDescending {
            it.volume
        }.take(3) // 取前面的三个

        var   userNameList = ""
        rightList.forEach {
            userNameList  += it.userName + ","
        }

    
        // Drops the trailing comma that the loop adds after the last name.
        if( userNameList.isNotEmpty() &&  userNameList.last() == ',' ){
            userNameList = userNameList.substring(0, userNameList.length - 1)
        }
         return userNameList
    }


    // 移除说话人
    fun removeTalker(userId:String){
        threeTalkerList.removeIf {
             it.userId == userId
        }
    }






    /**
     * 各种视图页面1.1：测试方法
     */
    fun test(){

        // Works on a local list that shadows the property, so the roster is untouched. The local
        // list holds ten fixed entries, and the first silent candidate is swapped into index 9,
        // the tenth slot, then every id is logged.
        val allList = ArrayList<AttendeesList>()

        val item0 = AttendeesList()
        item0.userId = this.curUserId
        item0.silenceTime = 0
        allList.add( item0  )

        val item1 =  AttendeesList()
        item1.userId = "two"
        item1.role = 0
        item1.silenceTime = 0
        allList.add( item1  )


        val item2 =  AttendeesList()
        item2.userId = "three"
        item2.volume = 10
        item2.silenceTime = 100
        allList.add( item2  )

        val item3 =  AttendeesList()
        item3.userId = "four"
        item3.volume = 0
        item3.silenceTime = 0
        allList.add( item3  )


        val item4 =  AttendeesList()
        item4.userId = "five"
        item4.volume = 30
        item4.silenceTime = 200
        allList.add( item4  )



        val item5 =  AttendeesList()
        item5.userId = "six"
        item5.volume = 10
        item5.silenceTime = 200
        allList.add( item5  )


        val item6 =  AttendeesList()
        item6.userId = "seven"
        item6.volume = 10
        item6.silenceTime = 200
        allList.add( item6  )


        val item7 =  AttendeesList()
        item7.userId = "eight"
        item7.volume = 10
        item7.silenceTime = 200
        allList.add( item7  )


        val item8 =  AttendeesList()
        item8.userId = "night"
        item8.volume = 10
        item8.silenceTime = 200
        allList.add( item8  )


        val item9 =  AttendeesList()
        item9.userId = "ten"
        item9.volume = 10
        item9.silenceTime = 200
        allList.add( item9  )



        val silenceList =  allList.take(9)
            .filter {
                it.userId != curUserId
            }.filter {
                it.role != 0
            }.filter {
                it.volume == 0
            }.sortedBy {
                it.silenceTime // 纯静音，  然后是静音最长
            }
        if( silenceList.size > 0 )
        {
            if( silenceList[0].volume == 0){
                val silenceIndex = allList.indexOf(silenceList[0])

                Log.e("jiazaizhong_list","===静音：" + silenceIndex)
                Collections.swap(allList,silenceIndex,9)
            }
        }
        for( user in allList ){
            Log.e("jiazaizhong_list","===" + user.userId )
        }
    }
    /**
     * 壁纸视图，所有显示项排序后取出当前页
     */
    fun getPageMemberSort():List<AttendeesList>{


        val  result  = mutableListOf<AttendeesList>()

        if( allList.size == 0 ){
            return result
        }

        if( allList.size > 1 ){
            // Sorts the shared allList in place by joinTimeSecs, so the order that sort built is
            // overwritten by this call.
            allList.sortBy { it.joinTimeSecs }
        }



        // Moves the member matching inspiredUseId to the front of allList; when there is no such
        // member, nothing moves.
        val inspired = allList.filter { inspiredUseId == it.userId }
        if( !inspired.isNullOrEmpty()){
            val index = allList.indexOf( inspired.get(0))
            Collections.swap(allList,index,0)
        }

        val  me = allList.find {
            it.userId == curUserId
        }
        // 上台发言
        val  talkUrls =   allList.filter {
            it.role == 0
        }
        // 副管理员
        val managers = allList.filter { it.role == 4 }

        // 打开摄像头，播的图像
        val openCamera = allList.filter {
            it.isPersonOpenCamera
        }


        val  newAll =  mutableListOf<AttendeesList>()


        val inspiredList =  allList.filter {  inspiredUseId == it.userId }


        // Page order is the inspired member, role 0 members, role 4 members, self, members with
        // the camera on, then the rest by join time.
        inspiredList.forEach {
            if(!newAll.contains( it))
                newAll.add(it)
        }
        talkUrls.forEach {
            if(!newAll.contains( it))
                newAll.add(it)
        }

        managers.forEach {
            if(!newAll.contains( it))
                newAll.add(it)
        }

        me?.let {
            if(!newAll.contains( it))
                newAll.add(it)
        }


        openCamera.forEach {
            if(!newAll.contains( it))
                newAll.add(it)
        }
        allList.forEach {
            if(!newAll.contains( it))
                newAll.add(it)
        }



        // The page starts at (currentPageSize - 1) * PageSize and ends before start + PageSize,
        // e.g. page 2 of 13 members with PageSize 9 gives subList(9, 13). A start past the end
        // gives an empty page, and currentPageSize is not adjusted.
        val nextPageUser =  if( (currentPageSize-1) * PageSize + (PageSize-1) + 1 <= newAll.size ){
                newAll.subList( (currentPageSize-1) * PageSize , (currentPageSize-1) * PageSize + (PageSize-1) + 1)
        }else if( (currentPageSize-1) * PageSize < newAll.size ){
                newAll.subList( (currentPageSize-1) * PageSize ,  newAll.size)
        }else{
            listOf()
        }


        result.addAll(nextPageUser)




        return result
    }



    fun getPageMemberSort2():List<AttendeesList>{


        val  result  = mutableListOf<AttendeesList>()

        if( allList.size == 0 ){
            return result
        }

        if( allList.size > 1 ){
            // Kotlin's sort is stable, so after the descending silenceTime sort, members with
            // equal silenceTime stay in join order.
            allList.sortBy { it.joinTimeSecs }
        }


        if( allList.size > 1 ){
            allList.sortByDescending {it.silenceTime}
        }

        val  me = allList.find {  it.userId == curUserId }

        val  talkUrls =   allList.filter {  it.role != null && it.role == 0 }
        val manageres = allList.filter { it.role == 4 }

        val  newAll =  mutableListOf<AttendeesList>()

        // Page order is self, role 0 members, role 4 members, then the rest in the order produced
        // by the two sorts above.
        me?.let {  if(!newAll.contains( it)) newAll.add(it) }

        talkUrls.forEach {  if(!newAll.contains( it)) newAll.add(it)   }


        manageres.forEach {   if(!newAll.contains( it)) newAll.add(it)  }


        allList.forEach {  if(!newAll.contains( it)) newAll.add(it)  }


        if (newAll.size <= PageSize) {
            // 只有一页
            currentPageSize = 1
        } else {
            // Rounds up, e.g. 20 members with PageSize 9 give 20 / 9 + 1 = 3 pages, and 18 members
            // give exactly 2.
            val pages = if (newAll.size % PageSize == 0) {
                newAll.size / PageSize
            }
            else {
                newAll.size / PageSize + 1
            }

            // 当前页超出总页数时回退一页
            if(  currentPageSize > pages )
            {
                // Steps back one page only, e.g. page 3 with 18 members becomes page 2.
                currentPageSize -= 1
            }

        }


        // Same slicing as getPageMemberSort: a full page when enough members remain, else the
        // tail, else an empty list.
        val  nextPageUser =  if( (currentPageSize-1) * PageSize + (PageSize-1) + 1 <= newAll.size ){

            newAll.subList( (currentPageSize-1) * PageSize , (currentPageSize-1) * PageSize + (PageSize-1) + 1)
        }else  if( (currentPageSize-1) * PageSize < newAll.size){
            newAll.subList( (currentPageSize-1) * PageSize ,newAll.size )
        }else{
            listOf<AttendeesList>()
        }

        result.addAll(nextPageUser)

    
        return result;
    }
}
