/*
 * Holds the meeting-participant selection as one process-wide instance: a flat list of every
 * selected Child plus a map grouping them by the unitNo of each parent path. setContactUser
 * rebuilds both collections from scratch, remove takes a contact out of both and drops groups left
 * empty, and clearContactUser empties both. The getters return the internal collections
 * themselves, so callers share and can change this state. The Kotlin property accessors and the
 * companion accessor carry JvmName renames so Java sees names that do not collide with the
 * explicit getter functions.
 */
package com.dormenia.conference.android.base

import com.dormenia.conference.android.base.http.Child

/**
 * 描述：选择参会人员数据
 */
class ContactUserData private constructor() {
    /**
     * 所有选择的
     */
    private val allSelectContact = ArrayList<Child>()
    /**
     * 按照单位区分
     */
    private val mapSelectContact = HashMap<String, List<Child>>();
    /**
     * 设置选择的参会人员，并按单位分组
     */
    fun setContactUser(selectContact: ArrayList<Child>?) {
        // Both collections are cleared first, so each call replaces the previous selection rather
        // than merging with it.
        allSelectContact.clear()
        mapSelectContact.clear()
        // Null or empty input leaves both collections empty.
        if (selectContact.isNullOrEmpty().not()) {
            allSelectContact.addAll(selectContact!!)
        }
        // A contact is added under every unitNo in its parentPaths, so one contact with paths "u1"
        // and "u2" appears in both groups; contacts with null or empty parentPaths appear only in
        // the flat list.
        allSelectContact.forEach {
            val paths = it.parentPaths
            paths?.takeIf { list ->
                list.isNullOrEmpty().not()
            }?.forEach { path ->
                val unitNo = path.unitNo ?: ""
                // A missing unitNo is grouped under the key "".
                if (mapSelectContact.containsKey(unitNo).not()) {
                    //没有存过
                    mapSelectContact[unitNo] = arrayListOf(it)
                } else {
                    // The cast holds because every stored list is created with arrayListOf; an
                    // existing but empty list is replaced by a new one-element list.
                    mapSelectContact[unitNo]?.takeIf { list -> list.isNotEmpty() }?.let { list ->
                        val newList = list as ArrayList
                        newList.add(it)
                    } ?: kotlin.run {
                        mapSelectContact[unitNo] = arrayListOf(it)
                    }
                }
            }
        }
    }

    /**
     * 移除
     */
    fun remove(selectContact: Child) {
        // Does nothing for a contact not in the selection; otherwise it removes the first matching
        // entry from the flat list and from each group, then deletes the groups that became empty.
        if (allSelectContact.contains(selectContact)) {
            allSelectContact.remove(selectContact)
            mapSelectContact.values.forEach { list -> (list as ArrayList).remove(selectContact) }
            mapSelectContact.values.removeAll { list -> list.isEmpty() }
        }
    }

    /**
     * 获取所有选择的人员
     */
    fun getContactUser(): ArrayList<Child> {
        // Returns the live list, not a copy.
        return allSelectContact
    }

    /**
     * 获取按单位区分的选择人员
     */
    fun getSelectContact(): HashMap<String, List<Child>> {
        return mapSelectContact
    }


    /**
     * 清除用户数据
     */
    fun clearContactUser() {
        allSelectContact.clear()
        mapSelectContact.clear()
    }

    /**
     * Without the rename, the property getter would get the same JVM signature as getContactUser,
     * and likewise for the setter.
     */
    @get:JvmName("contactUserValue") @set:JvmName("contactUserAssign")
    var contactUser: ArrayList<Child>
        get() = getContactUser()
        set(value) = setContactUser(value)
    /**
     * The rename avoids a JVM clash with getSelectContact.
     */
    @get:JvmName("selectContactValue") val selectContact get() = getSelectContact()

    /**
     * The instance is created lazily on first access under a lock, so concurrent first calls get
     * the same object; getInstance is renamed because the instance property getter already has
     * that JVM name.
     */
    companion object {
        /**
         * 获取单一实例
         */
        @JvmName("obtainInstance") fun getInstance() = instance
        val instance: ContactUserData by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            ContactUserData()
        }
    }
}
