/*
 * Calls baselib's static text, age and AES helpers directly, with no screen, and compares each
 * result with a value worked out by hand.
 */
package com.brivitia.invoicing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.example.baselib.utils.utils.AESUtils;
import com.example.baselib.utils.utils.StringUtils;
import com.example.baselib.utils.utils.Util;

import org.junit.Test;

import java.util.Calendar;

/** The baselib's text, date and cipher rules that no screen reaches yet. */
public class BaselibRulesTest extends AppTest {

    @Test
    public void textRules() {
        // A negative length returns the whole input unchanged, including the two-char surrogate
        // pair.
        assertEquals("a\uD83D\uDE00bc", StringUtils.subString("a\uD83D\uDE00bc", -1));
        // Masking eight digits with 4 keeps the first three and the last three and puts three
        // asterisks between them.
        assertEquals("123***678", StringUtils.encodeString("12345678", 4));
    }

    @Test
    public void ageCountsOnlyBirthdaysPassed() {
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.YEAR, -30);
        birth.add(Calendar.DAY_OF_MONTH, -1);
        // One day past the thirtieth birthday gives 30; moving two days later puts that birthday
        // tomorrow, so the age is 29.
        assertEquals(30, Util.getAge(birth.getTime()));
        birth.add(Calendar.DAY_OF_MONTH, 2);
        assertEquals(29, Util.getAge(birth.getTime()));
    }

    @Test
    public void eachMessageHasItsOwnIv() {
        String key = "0123456789abcdef";
        String first = AESUtils.encrypt("same text", key);
        String second = AESUtils.encrypt("same text", key);
        // The two encryptions differ, yet the second still decrypts with the same key.
        assertNotEquals(first, second);
        assertEquals("same text", AESUtils.decrypt(second, key));
    }
}
