package com.dormenia.conference.android.base.constant

/**
 * Keys of the contact-picker bundle that OrderMeetingActivity hands to ContactsActivity.
 */
object IntentParamConstants {
    const val KEY_CONTACT_BUNDLE = "key_contact_bundle"
    const val KEY_MUST_HAVE_ME = "key_must_have_me"
    const val KEY_CONTACT_EXCLUDE_MEETING_VIP = "key_contact_exclude_meeting_vip"
    const val KEY_CONTACT_IS_HOST = "key_contact_is_host"
    const val KEY_CONTACT_USER = "key_contact_user"
}
