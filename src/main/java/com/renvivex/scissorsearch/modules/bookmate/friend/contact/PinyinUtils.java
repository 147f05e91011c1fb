package com.renvivex.scissorsearch.modules.bookmate.friend.contact;

import java.nio.charset.Charset;
import java.text.Collator;
import java.util.Locale;

/**
 * Pinyin initials of Chinese text, for matching contacts by typed letters ("张三" gives "zs").
 * The common characters (GB2312 level 1) are stored in pinyin order, so the initial of such a
 * character is found from where its GBK code falls among the first codes of each letter. The
 * rarer ones are placed among the first characters of each letter by the Chinese collator, where
 * that collator sorts by pinyin (it does on Android). Anything else is kept as it is.
 */
public class PinyinUtils {

    private static final Charset GBK = Charset.forName("GBK");
    /**
     * The 23 letters leave out i, u and v, which start no pinyin syllable. The i-th letter pairs
     * with STARTS[i] and the i-th character of FIRSTS, so all three must change together.
     */
    private static final char[] LETTERS = "abcdefghjklmnopqrstwxyz".toCharArray();

    /**
     * The first GB2312 code of each letter, in order, and the code just past the last one.
     */
    private static final int[] STARTS = {
            0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
            0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6,
            0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA
    };

    /**
     * The first character of each letter in pinyin collation order.
     */
    private static final String FIRSTS = "阿八嚓哒妸发旮哈讥咔垃妈拏噢妑七呥仨他哇夕丫帀";

    /**
     * Checked once under the class lock. After a failed check sCollator stays null and the
     * collator step is skipped for good.
     */
    private static Collator sCollator;
    private static boolean sCollatorChecked;

    /**
     * The lower-case pinyin initial of each Chinese character of text, other characters
     * unchanged; "" for null.
     */
    public static String getFirstSpell(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(text.length());
        // One output char per input char, so indexes in the result line up with the text.
        for (int i = 0; i < text.length(); i++) {
            builder.append(initial(text.charAt(i)));
        }
        return builder.toString();
    }

    private static char initial(char c) {
        // ASCII, letters included, is kept as it is and is not lower-cased.
        if (c < 0x80) {
            return c;
        }
        // A character GBK cannot encode does not give two bytes, so it skips the table.
        byte[] bytes = String.valueOf(c).getBytes(GBK);
        if (bytes.length == 2) {
            // Bytes B0 C5 give 0xB0C5, which is STARTS[1], so 'b'. Codes below 0xB0A1, or from
            // 0xD7FA up, miss every range.
            int code = ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
            for (int i = 0; i < LETTERS.length; i++) {
                // STARTS[i + 1] stays in bounds only while STARTS has one more entry than LETTERS.
                if (code >= STARTS[i] && code < STARTS[i + 1]) {
                    return LETTERS[i];
                }
            }
        }
        Collator collator = pinyinCollator();
        // Only characters from U+4E00 to U+9FA5 are collated; other symbols come back unchanged.
        if (collator != null && c >= 0x4E00 && c <= 0x9FA5) {
            String s = String.valueOf(c);
            // Going back from the last letter, the first start character that c does not sort
            // before gives its letter. A character sorting before 阿 stays unchanged.
            for (int i = FIRSTS.length() - 1; i >= 0; i--) {
                if (collator.compare(s, FIRSTS.substring(i, i + 1)) >= 0) {
                    return LETTERS[i];
                }
            }
        }
        return c;
    }

    /**
     * The Chinese collator, or null when it does not sort the first characters in pinyin order.
     */
    private static synchronized Collator pinyinCollator() {
        if (!sCollatorChecked) {
            sCollatorChecked = true;
            Collator collator = Collator.getInstance(Locale.CHINA);
            // Each start character must sort strictly after the one before it, or the backward
            // search would give wrong letters.
            for (int i = 1; i < FIRSTS.length(); i++) {
                if (collator.compare(FIRSTS.substring(i - 1, i), FIRSTS.substring(i, i + 1)) >= 0) {
                    return null;
                }
            }
            sCollator = collator;
        }
        return sCollator;
    }
}
