/*
 * Abstract fragment base whose subclasses load their data by integer tag.
 */
package com.dormenia.conference.android.base.ui

abstract class BaseTagFragment : BaseFragment() {

  abstract fun getData(tag:Int)
}
