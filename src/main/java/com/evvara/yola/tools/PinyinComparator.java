/*
 * Orders country rows by their index letter using plain String comparison.
 */
package com.evvara.yola.tools;

import com.evvara.yola.model.CountryBean;

import java.util.Comparator;

/** Orders country rows by their index letter, "#" last. */
public class PinyinComparator implements Comparator<CountryBean.CountryChildrenBean> {
    @Override
    public int compare(CountryBean.CountryChildrenBean o1, CountryBean.CountryChildrenBean o2) {
        // Two "#" rows compare equal; for example, B, #, A sorts to A, B, #.
        if ("#".equals(o1.letter)) return "#".equals(o2.letter) ? 0 : 1;
        if ("#".equals(o2.letter)) return -1;
        return o1.letter.compareTo(o2.letter);
    }
}
