package com.torvetec.common.model;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Input checks shared by the account screens.
 */
public class CommonValidateModel {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL =
            Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    /**
     * A password of minLen to maxLen characters, made of letters and digits, with at least one
     * of each.
     */
    public static boolean isMatchPwd(String pwd, int minLen, int maxLen) {
        if (TextUtils.isEmpty(pwd) || pwd.length() < minLen || pwd.length() > maxLen) {
            return false;
        }
        return pwd.matches("[A-Za-z0-9]+") && pwd.matches(".*[A-Za-z].*") && pwd.matches(".*\\d.*");
    }

    /**
     * A mainland mobile number: eleven digits starting with 13 to 19.
     */
    public static boolean judgePhoneNums(String phone) {
        return !TextUtils.isEmpty(phone) && MOBILE.matcher(phone).matches();
    }

    public static boolean isEmail(String s) {
        return !TextUtils.isEmpty(s) && EMAIL.matcher(s).matches();
    }
}
