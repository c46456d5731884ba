/*
 * Swaps full-width brackets, question and exclamation marks, parentheses and curly double quotes
 * for their ASCII forms.
 */
package com.dalnetra.tv.Custom;

/**
 * 把全角中文标点替换为对应的英文标点
 */
public class PunctuationNormalizer {

    /**
     * A null input throws NullPointerException. Both curly quotes become the same straight quote.
     */
    public static String normalizePunctuation(String input) {
        // 替换中文方括号为英文方括号
        String normalized = input.replace('【', '[');
        normalized = normalized.replace('】', ']');

        // 替换问号和感叹号为英文标点
        normalized = normalized.replace('？', '?');
        normalized = normalized.replace('！', '!');

        // 替换全角括号为英文括号
        normalized = normalized.replace('（', '(');
        normalized = normalized.replace('）', ')');

        // 替换中文引号为英文引号
        normalized = normalized.replace('“', '"');
        normalized = normalized.replace('”', '"');

        return normalized;
    }


}
