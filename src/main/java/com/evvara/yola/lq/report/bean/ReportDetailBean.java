/*
 * Read-only holder for one report application's detail: its times, description and status, the
 * reply text and images, and then the tested items. Each item pairs a test name with its photos as
 * TestImgsBean objects.
 */
package com.evvara.yola.lq.report.bean;

import java.util.List;

/**
 * The answer of report/applydetail: one report application with its tested items and the reply.
 */
public class ReportDetailBean {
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
        private String apply_create_time;
        private String apply_desc;
        /**
         * The status stays a string here, as in the list answer.
         */
        private String apply_status;
        private String apply_result_time;
        private String apply_result_desc;
        /** Comma-separated image addresses. */
        private String apply_result_img;
        /**
         * Each item groups the photos of one test, so a detail with two tests has two items, each
         * with its own photo list.
         */
        private List<ItemsBean> items;

        public String getApply_create_time() {
            return apply_create_time;
        }

        public String getApply_desc() {
            return apply_desc;
        }

        public String getApply_status() {
            return apply_status;
        }

        public String getApply_result_time() {
            return apply_result_time;
        }

        public String getApply_result_desc() {
            return apply_result_desc;
        }

        public String getApply_result_img() {
            return apply_result_img;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {
            private String test_name;
            private List<TestImgsBean> test_imgs;

            public String getTest_name() {
                return test_name;
            }

            public List<TestImgsBean> getTest_imgs() {
                return test_imgs;
            }
        }
    }
}
