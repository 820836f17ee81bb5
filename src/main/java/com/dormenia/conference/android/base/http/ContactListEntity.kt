package com.dormenia.conference.android.base.http

import java.io.Serializable

/**
 * Contact entries handed to the contact picker in a bundle.
 */
class ContactListEntity : Serializable {
    class ContactsInfoBean(
        var accountId: String? = null,
        var phone: String? = null,
        var userName: String? = null
    ) : Serializable
}
