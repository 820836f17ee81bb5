/*
 * Extension functions on an activity Class that build an explicit Intent for it and start it from
 * a Context or an Activity. The Browser variants add FLAG_ACTIVITY_NEW_TASK. The WithParam
 * variants let the caller fill the Intent through a receiver lambda before it is returned or
 * started. The class-first functions at the end only forward to these extensions.
 */
package com.dormenia.conference.android.base.utils

import android.app.Activity
import android.content.Context
import android.content.Intent

fun Class<*>.start(context:Context){
    context.startActivity(Intent(context,this))
}
fun Class<*>.startBrowser(context:Context){
    val intent = Intent(context,this)
    // NEW_TASK is what Android requires when the Context passed in is not an Activity, such as the
    // application context.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    context.startActivity(intent)
}

fun Class<*>.startForResult(activity:Activity,requestCode:Int){
    // The result comes back to this activity's onActivityResult, tagged with requestCode.
    activity.startActivityForResult(Intent(activity,this),requestCode)
}

fun Class<*>.getIntent(context:Context) = Intent(context,this)

fun Class<*>.getIntentWithParam(context:Context,block:Intent.()->Unit):Intent {
    val intent = Intent(context,this)
    intent.apply(block)
    return intent
}

fun Class<*>.startWithParam(context:Context,block:Intent.()->Unit){
    val intent = Intent(context,this)
    block.invoke(intent)
    context.startActivity(intent)
}

fun Class<*>.startWithBrowser(context:Context,block:Intent.()->Unit){
    val intent = Intent(context,this)
    // Flags are set before the block runs. A block that assigns intent.flags replaces NEW_TASK,
    // while addFlags keeps it.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    block.invoke(intent)
    context.startActivity(intent)
}

// The form most callers use: the activity class as the first argument, e.g. start(X::class.java, context).
@JvmName("startClass")
fun start(cls: Class<*>, context: Context) = cls.start(context)
@JvmName("startBrowserClass")
fun startBrowser(cls: Class<*>, context: Context) = cls.startBrowser(context)
@JvmName("getIntentWithParamClass")
fun getIntentWithParam(cls: Class<*>, context: Context, param: Intent.() -> Unit) = cls.getIntentWithParam(context, param)
@JvmName("startWithParamClass")
fun startWithParam(cls: Class<*>, context: Context, param: Intent.() -> Unit) = cls.startWithParam(context, param)
@JvmName("startWithBrowserClass")
fun startWithBrowser(cls: Class<*>, context: Context, param: Intent.() -> Unit) = cls.startWithBrowser(context, param)
