package com.evvara.yola.lq.report.bean;

/**
 * One photo of a tested item.
 */
public class TestImgsBean {
    private String test_img;

    public String getTest_img() {
        return test_img;
    }
}
