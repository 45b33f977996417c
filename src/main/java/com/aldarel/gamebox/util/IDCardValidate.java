package com.aldarel.gamebox.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Checks a mainland China resident ID number: the 18-character form (17 digits and a check
 * character 0-9 or X) or the old 15-digit form. It checks the province code, the birth date and,
 * for 18 characters, the ISO 7064 MOD 11-2 check character.
 */
public class IDCardValidate {

    /** Weights of the first 17 digits for the check character. */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /** Check character by (weighted sum mod 11). */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
    /** Province-level codes (first two digits). */
    private static final int[] PROVINCES = {11, 12, 13, 14, 15, 21, 22, 23, 31, 32, 33, 34, 35, 36, 37,
            41, 42, 43, 44, 45, 46, 50, 51, 52, 53, 54, 61, 62, 63, 64, 65, 71, 81, 82, 91};

    /**
     * @return "" for a valid number, else a message saying what is wrong
     * @throws ParseException when the birth date can't be read as a date
     */
    public static String IDCardValidate(String idStr) throws ParseException {
        if (idStr == null || idStr.trim().isEmpty()) {
            return "请输入身份证号码";
        }
        // Upper-casing lets a trailing lower-case 'x' match 'X' in the checks below.
        String id = idStr.trim().toUpperCase(Locale.ROOT);
        if (id.length() != 15 && id.length() != 18) {
            return "身份证号码长度应该为15位或18位";
        }
        // The body is the part that must be all digits: everything for 15 characters, the first 17
        // for 18.
        String body = id.length() == 18 ? id.substring(0, 17) : id;
        if (!body.matches("\\d+")) {
            return "身份证15位号码都应为数字；18位号码除最后一位外，都应为数字";
        }
        if (id.length() == 18 && !id.substring(17).matches("[0-9X]")) {
            return "身份证号码最后一位应为数字或X";
        }

        // The old 15-digit form has a two-digit year of the 1900s.
        String birth = id.length() == 18 ? id.substring(6, 14) : "19" + id.substring(6, 12);
        // These parses cannot fail, because the body above was checked to be all digits.
        int year = Integer.parseInt(birth.substring(0, 4));
        int month = Integer.parseInt(birth.substring(4, 6));
        int day = Integer.parseInt(birth.substring(6, 8));
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        // With lenient parsing off, "19900230" is rejected instead of rolling over into March.
        format.setLenient(false);
        Date birthday;
        try {
            birthday = format.parse(birth);
        } catch (ParseException e) {
            // Only a month or day outside its range gets a message. An impossible date inside the
            // ranges, such as "19900231", rethrows ParseException to the caller.
            if (month < 1 || month > 12) return "身份证月份无效";
            if (day < 1 || day > 31) return "身份证日期无效";
            throw e;
        }
        Calendar now = Calendar.getInstance();
        // A year before 1900 can only come from the 18-character form. The 150-year limit compares
        // calendar years only.
        if (year < 1900 || birthday.after(now.getTime()) || now.get(Calendar.YEAR) - year > 150) {
            return "身份证生日不在有效范围";
        }

        // The region is checked after the date, so a number wrong in both gets the date message.
        int province = Integer.parseInt(id.substring(0, 2));
        boolean knownProvince = false;
        for (int code : PROVINCES) {
            if (code == province) {
                knownProvince = true;
                break;
            }
        }
        if (!knownProvince) {
            return "身份证地区编码错误";
        }

        if (id.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                // Characters 0 to 16 are digits here, so each term is 0-9 times its weight. For
                // example, a sum of 189 gives 189 % 11 = 2, which expects 'X'.
                sum += (id.charAt(i) - '0') * WEIGHTS[i];
            }
            if (CHECK_CODES[sum % 11] != id.charAt(17)) {
                return "身份证无效，不是合法的身份证号码";
            }
        }
        return "";
    }
}
