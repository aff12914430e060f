/*
 * Checks getFullSpell: Chinese characters become joined, toneless lowercase pinyin; digits pass
 * through unchanged.
 */
package com.nordevik.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CnToSpellTest {
    @Test
    public void chineseNameToFullPinyinKeepingOtherCharacters() {
        assertEquals("zhangsan", CnToSpell.getFullSpell("张三"));
        assertEquals("li4", CnToSpell.getFullSpell("李4"));
    }
}
