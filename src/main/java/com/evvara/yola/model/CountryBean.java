/*
 * Serializable group of country entries under a label and letter; children starts as an empty list
 * rather than null.
 */
package com.evvara.yola.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CountryBean implements Serializable {

    public String label;
    public String letter;
    public List<CountryChildrenBean> children = new ArrayList<>();

    /**
     * Non-static, so each child needs, and keeps a reference to, an enclosing CountryBean.
     */
    public class CountryChildrenBean implements Serializable {
        public String is_hot;
        public String nation_name;
        public String nation_sms;
        public String nation_code;
        public String label;
        public String nation_id;
        public String letter;
    }
}
