/*
 * Turns streamed speech messages from several speakers into at most two caption lines that fit a
 * pixel width. It keeps one rolling list for captions and a second, independent list for language
 * captions. setCaptionManagerData must supply a TextPaint and a width first; until then both add
 * methods return an empty list. Each add call drops entries older than five seconds relative to
 * the incoming message, ranks speakers through power, merges the message into that speaker's entry
 * or appends it, then sorts newest first and measures the text with the private helpers to build
 * the returned UserTextMessage items. Both lists share the width and paint.
 */
package com.dormenia.conference.android.video.manager

import android.text.TextPaint
import com.dormenia.conference.android.base.http.UserTextMessage
import com.dormenia.conference.android.base.http.UserVoiceMessage
import com.dormenia.conference.android.base.utils.LogUtils

/**
 * Only one instance exists, reached through instance or obtainInstance, so every caller shares the
 * same lists, paint and width.
 */
class CaptionManager private constructor() {

    /**
     * Measures caption text in pixels; it is null until setCaptionManagerData runs, and while it
     * is null both add methods return an empty result.
     */
    private var mTextPaint: TextPaint? = null

    /**
     * Pixel width of one caption line; it stays 0 until setCaptionManagerData runs, and that
     * method never leaves it at 0 or below because a non-positive width becomes 480.
     */
    private var mWidth: Int = 0

    /**
     * Recent caption entries. addUserMessage appends only for a uid not already present, so it
     * holds at most one entry per speaker, and the five-second filter replaces it with a new list
     * whenever it runs.
     */
    private var userMessageData = ArrayList<UserVoiceMessage>()

    /**
     * Same role as userMessageData, but fed only by addLanguageUserMessage and not emptied by
     * clear.
     */
    private var userLanguageMessageData = ArrayList<UserVoiceMessage>()

    fun isEmptyList() = userMessageData.isEmpty()

    fun isLanguageEmptyList() = userLanguageMessageData.isEmpty()

    /**
     * Returns the live list, not a copy; after the next add call filters, it may no longer be the
     * list this class uses.
     */
    fun getListData() = userMessageData

    fun getLanguageListData() = userLanguageMessageData

    companion object {
        /**
         * Exposed to Java as obtainInstance; the lazy delegate builds the instance once, under a
         * lock, on first access.
         */
        @JvmName("obtainInstance") fun getInstance() = instance
        val instance: CaptionManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { CaptionManager() }
    }

    /**
     * Merges one partial or finished sentence into the caption state and returns the lines to
     * show: one item with up to two lines for a single speaker, two items for two or more
     * speakers, or nothing when message, paint or width is missing.
     */
    fun addUserMessage(message: UserVoiceMessage?): ArrayList<UserTextMessage> {
        val result = ArrayList<UserTextMessage>()
        if (message == null) return result
        if (mTextPaint == null) return result
        if (mWidth == 0) return result

        //只保留5秒内的消息
        if (userMessageData.isNotEmpty()) {
            // The age test uses the incoming message's time, not the clock, and reads a null time
            // as 0. With an incoming time of 12000, an entry at 7500 (gap 4500) stays and one at
            // 7000 (gap 5000) is dropped; entries newer than the message give a negative gap and
            // stay.
            userMessageData = userMessageData.filter {
                (message.data?.time ?: 0L) - (it.data?.time ?: 0L) < 5000L
            } as ArrayList<UserVoiceMessage>
        }

        //当前数据集里没有数据的话，丢进去
        if (userMessageData.isEmpty()) {
            // power 1 marks the speaker whose text goes on the top line when two entries are
            // shown; a lone newcomer starts at 1.
            message.power = 1
        } else {
            val userList = userMessageData.sortedByDescending { it.data?.time }
            // When the sender is not one of the two newest speakers, the sender's existing entry,
            // if any, becomes 1 and all others become 2, which puts the newcomer on the top line;
            // when the sender is one of them, ranks stay as they are.
            if (userList.size >= 2) {
                if (userList[0].data?.uid != message.data?.uid
                    && userList[1].data?.uid != message.data?.uid
                ) {
                    userMessageData.forEach {
                        if (it.data?.uid == message.data?.uid) {
                            it.power = 1
                        } else {
                            it.power = 2
                        }
                    }
                    message.power = 1
                }
            } else {
                // With exactly one entry from another speaker, that earlier speaker takes the top
                // rank and the newcomer goes below; a repeat from the same speaker changes
                // nothing.
                if (userList[0].data?.uid != message.data?.uid) {
                    userList[0].power = 1
                    message.power = 2
                }
            }
        }

        //插入到和自己相同人的最后一个
        val temp = ArrayList<UserVoiceMessage>()
        // Entries are only appended for unseen uids, so temp holds at most one entry and last()
        // picks it.
        for (i in userMessageData) {
            if (i.data?.uid == message.data?.uid) {
                temp.add(i)
            }
        }

        // A new speaker's message is stored as is; a finished sentence is copied into allMessage
        // so that the display text, built from allMessage, includes it.
        if (temp.isEmpty()) {
            if (message.data?.isEndSentence == true) {
                message.data?.allMessage = message.data?.message
            }
            userMessageData.add(message)
        } else {
            // A finished sentence is appended to the speaker's accumulated allMessage and its time
            // is refreshed, falling back to the current time. This keeps the entry inside the
            // five-second window and moves it to the front of the sort.
            if (message.data?.isEndSentence == true) {
                temp.last().data?.time = message.data?.time ?: System.currentTimeMillis()
                temp.last().time = message.data?.time
                temp.last().data?.uid = message.data?.uid
                temp.last().data?.isEndSentence = message.data?.isEndSentence
                temp.last().data?.conferenceid = message.data?.conferenceid
                temp.last().data?.allMessage = "${temp.last().data?.allMessage ?: ""}${message.data?.message}"
            } else {
                // An unfinished sentence only replaces the pending message text and leaves
                // allMessage untouched, so the shown text is allMessage followed by the latest
                // partial.
                temp.last().data?.uid = message.data?.uid
                temp.last().data?.isEndSentence = message.data?.isEndSentence
                temp.last().data?.conferenceid = message.data?.conferenceid
                temp.last().data?.time = message.data?.time ?: System.currentTimeMillis()
                temp.last().time = message.data?.time ?: System.currentTimeMillis()
                temp.last().data?.message = message.data?.message
            }
        }


        if (userMessageData.isNotEmpty()) {
            // Sorted newest first again, since the merge above may have changed times.
            val copy = userMessageData.sortedByDescending { it.data?.time }
            when {
                // The display text is allMessage plus, while the sentence is unfinished, the
                // pending message; its measured width picks one of three layouts.
                copy.size == 1 -> {
                    //直接等于
                    val text= "${copy[0].data?.allMessage ?: ""}${if (copy[0].data?.isEndSentence==false)copy[0].data?.message else ""}"
                    val tLength = mTextPaint!!.measureText(text)
                    // The item carries the full text as its leading argument, and no second line
                    // is set.
                    if (tLength <= mWidth) {//直接一行
                        result.add(
                            UserTextMessage(
                                copy[0].data?.uid,
                                text,
                                userIcon = copy[0].data?.userIcon,
                                nickName = copy[0].data?.nickName
                            )
                        )


                    } else if (tLength <= mWidth * 2) {//再窄一点
                        // Between one and two line widths: the first line is the longest prefix
                        // that fits, and the second line is whatever follows it.
                        val s = calculateTextEndScreen(text)
                        val item = UserTextMessage(
                            copy[0].data?.uid,
                            s,
                            userIcon = copy[0].data?.userIcon,
                            nickName = copy[0].data?.nickName
                        )
                        if (s != null) {
                            item.secondMessage = text.substring(s.length)
                        }

                        result.add(item)
                    } else {//很宽
                        // Wider than two lines: only the last two line widths of text are kept,
                        // and older text is dropped.
                        val item = UserTextMessage(
                            copy[0].data?.uid,
                            userIcon = copy[0].data?.userIcon,
                            nickName = copy[0].data?.nickName,
                        )
                        // Example with 10 px characters and a 100 px width: a 25-character text
                        // gives s as characters 20 to 24, s1 as the first 20 characters, and the
                        // first line as characters 10 to 19.
                        val s = calculate(text)
                        if (s != null) {
                            val s1 = text.substring(0, text.length - s.length)

                            val string2FirstList = calculate2LineByEnd(s1, s1.length)

                            item.firstMessage = string2FirstList

                            item.secondMessage = s
                            result.add(item)
                            // For a finished sentence, allMessage is cut down to the two shown
                            // lines, so later sentences are appended to the trimmed text instead
                            // of the full history.
                            if (copy[0].data?.isEndSentence ?: false) {
                                copy[0].data?.allMessage = "${item.firstMessage}${item.secondMessage}"
                            }
                        }
                    }
                }
                // Only the two newest entries are shown, one line each: the power-1 speaker on
                // top, the other below. Each line keeps the tail of allMessage, plus message while
                // the sentence is unfinished.
                copy.size >= 2 -> {
                    //不同的人,有两个用户，那么他俩上下一定是2行
                    if (copy[0].power == 1) {
                        // calculateText2Line cuts each speaker's text to its last line width of
                        // characters; the top speaker's tail is the item's leading text argument
                        // and the other speaker's tail goes in secondMessage.
                        val string2Message1 = "${copy[0].data?.allMessage ?: ""}${if (copy[0].data?.isEndSentence==false)copy[0].data?.message else ""}"
                        val f = calculateText2Line("${string2Message1}")
                        val item1 = UserTextMessage(
                            copy[0].data?.uid,
                            f,
                            userIcon = copy[0].data?.userIcon,
                            nickName = copy[0].data?.nickName
                        )
                        result.add(item1)
                        val string2Message2 = "${copy[1].data?.allMessage ?: ""}${if (copy[1].data?.isEndSentence==false)copy[1].data?.message else ""}"
                        val s = calculateText2Line("$string2Message2")
                        val item2 = UserTextMessage(
                            copy[1].data?.uid,
                            secondMessage = s,
                            userIcon = copy[1].data?.userIcon,
                            nickName = copy[1].data?.nickName
                        )
                        result.add(item2)
                    } else if (copy[1].power == 1) {
                        // Reached when the newest entry is not power 1; if the second newest isn't
                        // either, no item is added and the result stays empty.
                        val string2Message1 = "${copy[1].data?.allMessage ?: ""}${if (copy[1].data?.isEndSentence==false)copy[1].data?.message else ""}"
                        val f = calculateText2Line("${string2Message1}")
                        val item1 = UserTextMessage(
                            copy[1].data?.uid,
                            f,
                            userIcon = copy[1].data?.userIcon,
                            nickName = copy[1].data?.nickName
                        )
                        result.add(item1)
                        val string2Message2 = "${copy[0].data?.allMessage ?: ""}${if (copy[0].data?.isEndSentence==false)copy[0].data?.message else ""}"
                        val s = calculateText2Line("$string2Message2")
                        val item2 = UserTextMessage(
                            copy[0].data?.uid,
                            secondMessage = s,
                            userIcon = copy[0].data?.userIcon,
                            nickName = copy[0].data?.nickName
                        )
                        result.add(item2)
                    }
                }
            }
        }

        return result
    }

    /**
     * Runs the same pruning, ranking, merging and layout steps as addUserMessage on
     * userLanguageMessageData, so neither caption stream affects the other's entries or ranks.
     */
    fun addLanguageUserMessage(message: UserVoiceMessage?): ArrayList<UserTextMessage> {
        val result = ArrayList<UserTextMessage>()
        if (message == null) return result
        if (mTextPaint == null) return result
        if (mWidth == 0) return result

        //只保留5秒内的消息
        if (userLanguageMessageData.isNotEmpty()) {
            // Same five-second window as the caption list, measured against this message's time.
            userLanguageMessageData = userLanguageMessageData.filter {
                (message.data?.time ?: 0L) - (it.data?.time ?: 0L) < 5000L
            } as ArrayList<UserVoiceMessage>
        }

        //当前数据集里没有数据的话，丢进去
        if (userLanguageMessageData.isEmpty()) {
            message.power = 1
        } else {
            val userList = userLanguageMessageData.sortedByDescending { it.data?.time }
            if (userList.size >= 2) {
                if (userList[0].data?.uid != message.data?.uid
                    && userList[1].data?.uid != message.data?.uid
                ) {
                    userLanguageMessageData.forEach {
                        if (it.data?.uid == message.data?.uid) {
                            it.power = 1
                        } else {
                            it.power = 2
                        }
                    }
                    message.power = 1
                }
            } else {
                if (userList[0].data?.uid != message.data?.uid) {
                    userList[0].power = 1
                    message.power = 2
                }
            }
        }

        //插入到和自己相同人的最后一个

        val temp = ArrayList<UserVoiceMessage>()
        for (i in userLanguageMessageData) {
            if (i.data?.uid == message.data?.uid) {
                temp.add(i)
            }
        }

        // As in addUserMessage, a new speaker is appended and an existing entry is updated in
        // place, with finished sentences accumulating into allMessage.
        if (temp.isEmpty()) {
            if (message.data?.isEndSentence == true) {
                message.data?.allMessage = message.data?.message
            }
            userLanguageMessageData.add(message)
        } else {
            if (message.data?.isEndSentence == true) {
                temp.last().data?.time = message.data?.time ?: System.currentTimeMillis()
                temp.last().time = message.data?.time
                temp.last().data?.uid = message.data?.uid
                temp.last().data?.isEndSentence = message.data?.isEndSentence
                temp.last().data?.conferenceid = message.data?.conferenceid
                temp.last().data?.allMessage = "${temp.last().data?.allMessage ?: ""}${message.data?.message}"
            } else {
                temp.last().data?.uid = message.data?.uid
                temp.last().data?.isEndSentence = message.data?.isEndSentence
                temp.last().data?.conferenceid = message.data?.conferenceid
                temp.last().data?.time = message.data?.time ?: System.currentTimeMillis()
                temp.last().time = message.data?.time ?: System.currentTimeMillis()
                temp.last().data?.message = message.data?.message
            }
        }

        if (userLanguageMessageData.isNotEmpty()) {
            val copy = userLanguageMessageData.sortedByDescending { it.data?.time }
            when {
                copy.size == 1 -> {
                    //直接等于
                    val text= "${copy[0].data?.allMessage ?: ""}${if (copy[0].data?.isEndSentence==false)copy[0].data?.message else ""}"
                    val tLength = mTextPaint!!.measureText(text)
                    if (tLength <= mWidth) {//直接一行
                        result.add(
                            UserTextMessage(
                                copy[0].data?.uid,
                                text,
                                userIcon = copy[0].data?.userIcon,
                                nickName = copy[0].data?.nickName
                            )
                        )


                    } else if (tLength <= mWidth * 2) {//再窄一点
                        val s = calculateTextEndScreen(text)
                        val item = UserTextMessage(
                            copy[0].data?.uid,
                            s,
                            userIcon = copy[0].data?.userIcon,
                            nickName = copy[0].data?.nickName
                        )
                        if (s != null) {
                            item.secondMessage = text.substring(s.length)
                        }

                        result.add(item)
                    } else {//很宽
                        val item = UserTextMessage(
                            copy[0].data?.uid,
                            userIcon = copy[0].data?.userIcon,
                            nickName = copy[0].data?.nickName,
                        )
                        val s = calculate(text)
                        if (s != null) {
                            val s1 = text.substring(0, text.length - s.length)

                            val string2FirstList = calculate2LineByEnd(s1, s1.length)

                            item.firstMessage = string2FirstList

                            item.secondMessage = s
                            result.add(item)
                            // Trimming allMessage here also limits the text that later finished
                            // sentences are appended to.
                            if (copy[0].data?.isEndSentence ?: false) {
                                copy[0].data?.allMessage = "${item.firstMessage}${item.secondMessage}"
                            }
                        }
                    }
                }
                copy.size >= 2 -> {
                    //不同的人,有两个用户，那么他俩上下一定是2行
                    if (copy[0].power == 1) {
                        val string2Message1 = "${copy[0].data?.allMessage ?: ""}${if (copy[0].data?.isEndSentence==false)copy[0].data?.message else ""}"
                        val f = calculateText2Line("${string2Message1}")
                        val item1 = UserTextMessage(
                            copy[0].data?.uid,
                            f,
                            userIcon = copy[0].data?.userIcon,
                            nickName = copy[0].data?.nickName
                        )
                        result.add(item1)
                        val string2Message2 = "${copy[1].data?.allMessage ?: ""}${if (copy[1].data?.isEndSentence==false)copy[1].data?.message else ""}"
                        val s = calculateText2Line("$string2Message2")
                        val item2 = UserTextMessage(
                            copy[1].data?.uid,
                            secondMessage = s,
                            userIcon = copy[1].data?.userIcon,
                            nickName = copy[1].data?.nickName
                        )
                        result.add(item2)
                    } else if (copy[1].power == 1) {
                        val string2Message1 = "${copy[1].data?.allMessage ?: ""}${if (copy[1].data?.isEndSentence==false)copy[1].data?.message else ""}"
                        val f = calculateText2Line("${string2Message1}")
                        val item1 = UserTextMessage(
                            copy[1].data?.uid,
                            f,
                            userIcon = copy[1].data?.userIcon,
                            nickName = copy[1].data?.nickName
                        )
                        result.add(item1)
                        val string2Message2 = "${copy[0].data?.allMessage ?: ""}${if (copy[0].data?.isEndSentence==false)copy[0].data?.message else ""}"
                        val s = calculateText2Line("$string2Message2")
                        val item2 = UserTextMessage(
                            copy[0].data?.uid,
                            secondMessage = s,
                            userIcon = copy[0].data?.userIcon,
                            nickName = copy[0].data?.nickName
                        )
                        result.add(item2)
                    }
                }
            }
        }

        return result
    }


    /**
     * Returns the longest prefix that fits mWidth by dropping one trailing character per recursive
     * call until the measured width no longer exceeds it, so the recursion depth equals the number
     * of characters removed. An empty string stops it, and so does a null paint, which measures as
     * 0.
     */
    private fun calculateTextPreScreen(tempStr: String?): String? {
        if (tempStr == null) return null
        var tStr: String? = tempStr
        val tLength = mTextPaint?.measureText(tStr) ?: 0f
        if (tLength > mWidth) {
            if (tStr!!.isNotEmpty()) tStr = calculateTextPreScreen(tStr.substring(0, tStr.length - 1))
        }
        return tStr
    }

    /**
     * Gives the same result as calculateTextPreScreen: text that fits is returned whole, otherwise
     * one character is dropped and the prefix search continues from there. Example with 10 px
     * characters and a 100 px width: 25 characters yield the first 10.
     */
    private fun calculateTextEndScreen(tempStr: String?): String? {
        if (tempStr == null) return null
        var tStr: String? = tempStr
        val len = 0
        val tLength = mTextPaint?.measureText(tStr) ?: 0f
        if (tLength > mWidth) {
            if (tStr!!.isNotEmpty()) tStr = calculateTextPreScreen(tStr.substring(len, tStr.length - 1 - len))
        }

        return tStr
    }

    /**
     * Grows a tail of tempStr backwards from index i, one character per call, and returns the
     * first tail whose width is no longer below mWidth, or the whole string once i reaches 0.
     * Example with 10 px characters and a 100 px width, starting at i = 20 on 20 characters: the
     * tail grows from empty until i = 10, where its width is 100, so characters 10 to 19 are
     * returned.
     */
    private fun calculate2LineByEnd(tempStr: String?, i: Int): String? {
        if (tempStr == null) return null
        val measureText = mTextPaint?.measureText(tempStr.substring(i)) ?: 0f
        return when {
            i == 0 -> tempStr.substring(i)
            measureText < mWidth -> calculate2LineByEnd(tempStr, i - 1)
            else -> tempStr.substring(i)
        }
    }

    /**
     * Returns text that fits unchanged and cuts wider text to its last line width of characters;
     * for example, 25 characters of 10 px at a 100 px width give the last 10. Null input returns
     * null.
     */
    private fun calculateText2Line(tempStr: String?): String? {
        synchronized(this) {
            if (tempStr != null) {
                return if ((mTextPaint?.measureText(tempStr) ?: 0f) > mWidth) {
                    calculate2LineByEnd(tempStr, tempStr.length - 1)
                } else {
                    tempStr
                }
            }
        }

        return null
    }


    /**
     * Repeatedly strips the longest fitting prefix and recurses on the rest until the remainder
     * fits, then returns that final partial line. Example with 10 px characters and a 100 px
     * width: 25 characters leave 15, then 5, so the last 5 are returned; text that fits from the
     * start returns an empty string.
     */
    private fun calculate(tempStr: String?): String? {
        synchronized(this) {
            if (tempStr != null) {
                val s = calculateTextEndScreen(tempStr) ?: return tempStr
                val subStr = tempStr.substring(s.length)
                return if ((mTextPaint?.measureText(subStr) ?: 0f) > mWidth) {
                    calculate(subStr)
                } else {
                    subStr
                }
            }
        }

        return null
    }

    /**
     * Empties only the caption list; userLanguageMessageData, mWidth and mTextPaint keep their
     * contents.
     */
    fun clear() {
        userMessageData.clear()
    }


    /**
     * Must run before either add method returns anything; every later measurement, for both lists,
     * uses the stored paint and width.
     */
    fun setCaptionManagerData(width: Int, textPaint: TextPaint) {
        LogUtils.log("字幕宽度:${width}")
        this.mWidth = width
        this.mTextPaint = textPaint
        // A zero or negative width is replaced with 480 after being logged, so the add methods'
        // zero-width check passes once this has run.
        if (width <= 0) {
            this.mWidth = 480
        }
    }
}
