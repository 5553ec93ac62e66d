/*
 * Turns a string into one uppercase initial per character using the pinyin4j library, so callers
 * can group or index names by first letter. For example, "ab" gives "AB".
 */
package com.rallavan.cd.renda.car_state.view;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音
 */
public class PingYinUtil {

    /**
     * 汉字转换为拼音首字母（大写），英文字母转大写，其他字符为#
     *
     * @param chines 汉字
     * @return 拼音首字母，空串时返回#
     */
    public static String converterToFirstSpell(String chines) {
        if (chines == null || chines.length() == 0) {
            return "#";
        }
        // With uppercase and no tone marks, the first character of a reading is already the
        // capital initial wanted.
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder pinyinName = new StringBuilder();
        for (char c : chines.toCharArray()) {
            String first = "#";
            // Characters above 128 are looked up for a pinyin reading. When a character has
            // several readings only the first is used, and a character with no reading stays "#".
            if (c > 128) {
                try {
                    String[] spells = PinyinHelper.toHanyuPinyinStringArray(c, defaultFormat);
                    if (spells != null && spells.length > 0 && spells[0].length() > 0) {
                        first = spells[0].substring(0, 1);
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            } else if (Character.isLetter(c)) {
                first = String.valueOf(Character.toUpperCase(c));
            }
            pinyinName.append(first);
        }
        return pinyinName.toString();
    }
}
