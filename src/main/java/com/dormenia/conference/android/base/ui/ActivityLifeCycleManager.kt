/*
 * Tracks open activities once init registers the manager as the application's lifecycle callback.
 * Activities join the list on creation and leave it on destruction, and a map keyed by class name
 * is set true on resume and false on stop. One shared instance is created lazily.
 */
package com.dormenia.conference.android.base.ui

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.LinkedList

class ActivityLifeCycleManager : Application.ActivityLifecycleCallbacks {

    companion object {
        /**
         * JvmName renames this because the instance property already produces a getInstance getter
         * on the JVM.
         */
        @JvmName("obtainInstance") fun getInstance() = instance
        val instance: ActivityLifeCycleManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            ActivityLifeCycleManager()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        mActivityList.add(activity)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        // Keyed by class name, so two open instances of one class share an entry.
        isInBackground[activity.componentName.className.toString()] = true
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        isInBackground[activity.componentName.className.toString()] = false
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        mActivityList.remove(activity)
    }

    /** Finishes every activity still open that is none of [classes]. */
    fun clearActivitiesWithout(vararg classes: Class<out Activity>) {
        // filter builds a new list before finishing, so removals from onActivityDestroyed never
        // touch the list being iterated; with no classes given, every tracked activity is
        // finished.
        mActivityList.filter { activity -> classes.none { it.isInstance(activity) } }.forEach { it.finish() }
    }

    fun init(application: Application) {
        application.registerActivityLifecycleCallbacks(this)
    }

    private val mActivityList: MutableList<Activity> = LinkedList()

    val activityList: List<Activity>
        get() = mActivityList
    @JvmName("activityListOf") fun getActivityList() = activityList

    var isInBackground: HashMap<String, Boolean> = HashMap()
}
