/*
 * Pins StringUtil's static checks to fixed examples, each valid case set beside invalid ones just
 * past its edge. No Android runtime is used, so the class runs as plain JUnit.
 */
package com.dormenia.conference.android.base.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The input rules the account screens, the update check and the join screen gate on. */
class StringUtilRulesTest {

    @Test
    fun phoneNumbers() {
        assertTrue(StringUtil.isValidChinesePhoneNumber("13812345678"))
        // A second digit of 2 fails where 3 passes, and 10 or 12 digits fail, so only 11 digits
        // are accepted.
        assertFalse(StringUtil.isValidChinesePhoneNumber("12812345678"))
        assertFalse(StringUtil.isValidChinesePhoneNumber("1381234567"))
        assertFalse(StringUtil.isValidChinesePhoneNumber("138123456789"))
        assertEquals("138****5678", StringUtil.hindPhone("13812345678"))
    }

    @Test
    fun passwordsNeedLettersAndDigitsAndEightToTwentyCharacters() {
        assertTrue(StringUtil.isValidPass("abc12345"))
        // 20 characters pass and 21 fail; 8 pass and 7 fail.
        assertTrue(StringUtil.isValidPass("a1".repeat(10)))
        assertFalse(StringUtil.isValidPass("abc1234"))
        assertFalse(StringUtil.isValidPass("a1".repeat(10) + "b"))
        assertFalse(StringUtil.isValidPass("abcdefgh"))
        assertFalse(StringUtil.isValidPass("12345678"))
        // Letters, digits and a length of 9 are all fine here, so the underscore alone makes it
        // fail.
        assertFalse(StringUtil.isValidPass("abc_12345"))
        // The length is the caller's check here (the B-side screens allow 6 to 8).
        assertTrue(StringUtil.isValidPassword("ab12"))
        assertFalse(StringUtil.isValidPassword(""))
    }

    @Test
    fun emails() {
        assertTrue(StringUtil.isValidEmail("user.name@mail.example.com"))
        // A domain without a dot fails.
        assertFalse(StringUtil.isValidEmail("user@example"))
        assertFalse(StringUtil.isValidEmail("user.example.com"))
        assertFalse(StringUtil.isValidEmail(null))
    }

    @Test
    fun newerVersionsAreComparedPartByPart() {
        // Parts compare as numbers: 10 beats 9, although "10" sorts before "9" as text.
        assertTrue(StringUtil.compareVersions("1.10.0", "1.9.3"))
        assertTrue(StringUtil.compareVersions("2.0.1", "2.0"))
        // Equal versions are not newer, and a missing trailing part counts as smaller, as 2.0.1
        // over 2.0 shows.
        assertFalse(StringUtil.compareVersions("1.2.0", "1.2"))
        // The second part, 9 against 10, decides before the third part is looked at.
        assertFalse(StringUtil.compareVersions("1.9.9", "1.10"))
        assertFalse(StringUtil.compareVersions(null, "1.0"))
    }

    @Test
    fun meetingNumbersAreShownInGroupsOfThreeAndSentWithoutSpaces() {
        assertEquals("123 456 789", StringUtil.addSpacesEveryThreeDigits("123456789"))
        // Surrounding spaces are trimmed before grouping.
        assertEquals("123 456 789", StringUtil.getMeetingNumber(" 123456789 "))
        assertEquals("123456789", StringUtil.replaceMeetingNumber("123 456 789"))
        assertEquals("", StringUtil.getMeetingNumber(null))
    }
}
