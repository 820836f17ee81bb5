/*
 * Keeps the join screen in step with the name field: on each change the clear icon shows only for
 * non-empty text in an enabled field, and the join button state is then rechecked.
 */
package com.dormenia.conference.android

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.viewbinding.ViewBinding
import com.dormenia.conference.android.databinding.ActivityJoinMeetingBinding

class JoinMeetingNameWatcher(private val binding: ViewBinding, private val activity: JoinMeetingActivity): TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // This cast smart-casts binding for the lines below and throws if the binding is of
        // another type.
        binding as ActivityJoinMeetingBinding
        if (s.isNotEmpty() && binding.userNameEt.isEnabled) {
            binding.ivClearName.visibility = View.VISIBLE
        } else {
            binding.ivClearName.visibility = View.GONE
        }
        activity.setJoinBtnStatus(binding)
    }

    override fun afterTextChanged(s: Editable) {

    }

}
