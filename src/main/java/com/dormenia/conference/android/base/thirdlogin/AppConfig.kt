/*
 * Shares one instance that fetches login priority, upload and admin-count settings in coroutines
 * on a main-thread scope and saves the results through AppLocalData. Each fetch recreates the
 * scope if it is inactive before launching, and errors are swallowed, which keeps earlier values.
 * The in-memory priority list comes from a fetch, from setLoginPriority, or from the fallbacks in
 * getLoginPriority.
 */
package com.dormenia.conference.android.base.thirdlogin

import com.dormenia.conference.android.base.AppLocalData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode

class AppConfig {

    var isCanLogin = false
    // Callers start these requests by reading them as properties.
    @get:JvmName("requestLoginPriorityStart") val requestLoginPriority get() = getRequestLoginPriority()
    @get:JvmName("upLoadConfigStart") val upLoadConfig get() = getUpLoadConfig()
    @get:JvmName("adminCountStart") val adminCount get() = getAdminCount()

    companion object{
        @JvmName("obtainInstance") fun getInstance() = instance
        // Built once under a lock on first access; obtainInstance returns this same object.
        val instance: AppConfig by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { AppConfig() }
    }

    /**
     * Replaced whenever found inactive, because coroutines launched in a cancelled scope do not
     * run.
     */
    private var mMainScope = MainScope()
    @get:JvmName("loginPriorityList") @set:JvmName("loginPriorityAssign")
    var loginPriority = ArrayList<Int>()

    fun getRequestLoginPriority(){
        try {

            if (!mMainScope.isActive){
                mMainScope.cancel();
                mMainScope = MainScope()
            }
            mMainScope.launch {
                try {
                    val response = LoginRepository.getLoginPriority()
                    var lp = response.data.loginPriority
                    // An empty list counts as null, so it never replaces the current priority.
                    if (lp.isNullOrEmpty()) lp = null;
                    lp?.let {
                        // Empties the old list first, so callers holding it from getLoginPriority
                        // see it empty, not stale.
                        this@AppConfig.loginPriority.clear()
                        this@AppConfig.loginPriority  = it
                        AppLocalData.instance.saveLoginPriority(it)
                    }
                } catch (e: Exception) {
                }
            }
        } catch (e: Exception) {
        }
    }

    fun getUpLoadConfig(){
        try {

            if (!mMainScope.isActive){
                mMainScope.cancel();
                mMainScope = MainScope()
            }
            mMainScope.launch {
                try {
                    val response = LoginRepository.getUpLoadConfig()
                     // Only a non-null attachment config is saved; otherwise the stored settings
                     // stay unchanged.
                     response.data?.let {
                           it.attachmentconf?.let { it1->
                               AppLocalData.instance.saveUpLoadConfig(it1)
                           }

                    }
                } catch (e: Exception) {
                }
            }
        } catch (e: Exception) {
        }
    }

    fun getAdminCount(){
        try {

            if (!mMainScope.isActive){
                mMainScope.cancel();
                mMainScope = MainScope()
            }
            mMainScope.launch {
                try {
                    val response = LoginRepository.getAdminCount()
                    response.data?.let {
                        it.adminCount?.let { it1->
                            AppLocalData.instance.saveManagerCountConfig(
                                it1.toInt()
                            )
                        }

                    }
                } catch (e: Exception) {
                }
            }
        } catch (e: Exception) {
        }
    }
    /**
     * Falls back from the in-memory list to the stored one, which is cached in the field, and then
     * to 3, 2, 1; it returns the field itself, so edits by the caller change shared state.
     */
    fun getLoginPriority():ArrayList<Int>{

        if (loginPriority.isNotEmpty()){
            return  loginPriority
        }else{
            val list = AppLocalData.instance.getLoginPriority()
            return if (null!=list&&list.isNotEmpty()){
                loginPriority = list
                loginPriority
            }else{
                loginPriority.add(3)
                loginPriority.add(2)
                loginPriority.add(1)
                loginPriority
            }
        }
    }

    fun setLoginPriority(loginPriorityList:ArrayList<Int>){
        // Clears the old list only when a different list is passed, so passing the current one
        // keeps its contents.
        if (loginPriority !== loginPriorityList) loginPriority.clear()
        loginPriority = loginPriorityList
    }
}
