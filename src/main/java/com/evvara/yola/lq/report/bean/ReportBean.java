/*
 * Read-only holder for one page of report applications. Every application field is kept as a
 * string, as sent, including the status and both times. test_imgs is a plain list of image
 * strings, unlike the detail answer, which wraps each photo in its own object.
 */
package com.evvara.yola.lq.report.bean;

import java.util.List;

/**
 * The answer of report/applylist: one page of the user's report applications.
 */
public class ReportBean {
    private int status;
    private String message;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int page;
        private List<ItemlistBean> itemlist;

        public int getPage() {
            return page;
        }

        public List<ItemlistBean> getItemlist() {
            return itemlist;
        }

        public static class ItemlistBean {
            private String apply_id;
            /**
             * apply_status is a string, so compare it as text, not as a number.
             */
            private String apply_status;
            private String apply_create_time;
            private String apply_result_time;
            private String apply_result_desc;
            /**
             * test_names is one string for all tests of the application, while test_imgs is a
             * list.
             */
            private String test_names;
            private List<String> test_imgs;

            public String getApply_id() {
                return apply_id;
            }

            public String getApply_status() {
                return apply_status;
            }

            public String getApply_create_time() {
                return apply_create_time;
            }

            public String getApply_result_time() {
                return apply_result_time;
            }

            public String getApply_result_desc() {
                return apply_result_desc;
            }

            public String getTest_names() {
                return test_names;
            }

            public List<String> getTest_imgs() {
                return test_imgs;
            }
        }
    }
}
