/*
 * Maps a string to the upper-case index letter of its first character, for A–Z grouping. A CJK
 * ideograph in the checked range takes the first letter of its pinyin through pinyin4j. A Latin
 * letter is upper-cased. Empty input, any other character, or a failed lookup gives "#".
 */
package com.evvara.yola.tools;

import android.text.TextUtils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;

public class CharacterParser {

    public static String convert(String paramString) {
        if (TextUtils.isEmpty(paramString)) {
            return "#";
        }

        char c = paramString.charAt(0);
        if ((c >= '一') && (c <= '龥')) {
            try {
                HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
                format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
                String[] strArr = PinyinHelper.toHanyuPinyinStringArray(c, format);
                // For a character with several readings only the first is used. A null result
                // makes strArr[0] throw, and the catch then returns "#".
                return String.valueOf(strArr[0].charAt(0));
            } catch (Exception e) {
                e.printStackTrace();
                return "#";
            }
        } else {
            String str = String.valueOf(c);
            if (str.matches("[A-Z]") || str.matches("[a-z]")) {
                return str.toUpperCase();
            }
            return "#";
        }
    }
}
