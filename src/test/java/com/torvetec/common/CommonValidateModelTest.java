/*
 * Pins the rules of CommonValidateModel's static validators with boundary cases.
 */
package com.torvetec.common;

import com.renvarix.edu.wwyx.EduTestRunner;
import com.torvetec.common.model.CommonValidateModel;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(EduTestRunner.class)
public class CommonValidateModelTest {

    @Test
    public void passwordNeedsLettersAndDigitsWithinLength() {
        // The bounds 6 and 12 are inclusive: six characters pass, while five and thirteen fail.
        // Letters alone, digits alone and a space each fail.
        assertTrue(CommonValidateModel.isMatchPwd("abc123", 6, 12));
        assertFalse(CommonValidateModel.isMatchPwd("abc12", 6, 12));
        assertFalse(CommonValidateModel.isMatchPwd("abcdef1234567", 6, 12));
        assertFalse(CommonValidateModel.isMatchPwd("abcdefgh", 6, 12));
        assertFalse(CommonValidateModel.isMatchPwd("12345678", 6, 12));
        assertFalse(CommonValidateModel.isMatchPwd("abc 123", 6, 12));
    }

    @Test
    public void phoneIsMainlandMobile() {
        assertTrue(CommonValidateModel.judgePhoneNums("13912345678"));
        // Eleven digits starting with 13 pass; a second digit of 2, ten digits or an empty string
        // fail.
        assertFalse(CommonValidateModel.judgePhoneNums("12912345678"));
        assertFalse(CommonValidateModel.judgePhoneNums("1391234567"));
        assertFalse(CommonValidateModel.judgePhoneNums(""));
    }

    @Test
    public void emailNeedsNameDomainAndSuffix() {
        assertTrue(CommonValidateModel.isEmail("zhang.san@school.edu.cn"));
        assertFalse(CommonValidateModel.isEmail("zhangsan@school"));
        assertFalse(CommonValidateModel.isEmail("zhangsan.school.cn"));
        // null gives false rather than an exception, and a domain without a dotted suffix or a
        // missing @ fails.
        assertFalse(CommonValidateModel.isEmail(null));
    }
}
