/*
 * Models the second-level category response: status, message and a list of DataBean entries. Each
 * entry has the same string fields as a category plus a list of ChildrenBean entries. ChildrenBean
 * implements MultiItemEntity, so a multi-type list adapter can pick a row layout for each child
 * from getItemType. That type is worked out from baike_icon on every call, not stored. DataBean
 * itself has no item type, so only the children can go straight into such an adapter.
 */
package com.evvara.yola.lq.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * @description 百科二级分类
 */
public class BaikeItem {

    private int status;
    private String message;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A parent entry; children stays null until set, so looping over it directly throws when no
     * children were supplied.
     */
    public static class DataBean {

        /**
         * Like the children's fields, these are all strings, so sort and level values compare as
         * text unless parsed.
         */
        private String baike_id;
        private String baike_name;
        private String baike_icon;
        private String parent_id;
        private String baike_level;
        private String baike_status;
        private String baike_url;
        private String baike_sort;
        private String create_time;
        /**
         * Holds the child entries listed under this parent; the reference is kept as given, not
         * copied.
         */
        private List<ChildrenBean> children;

        public String getBaike_id() {
            return baike_id;
        }

        public void setBaike_id(String baike_id) {
            this.baike_id = baike_id;
        }

        public String getBaike_name() {
            return baike_name;
        }

        public void setBaike_name(String baike_name) {
            this.baike_name = baike_name;
        }

        public String getBaike_icon() {
            return baike_icon;
        }

        public void setBaike_icon(String baike_icon) {
            this.baike_icon = baike_icon;
        }

        public String getParent_id() {
            return parent_id;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }

        public String getBaike_level() {
            return baike_level;
        }

        public void setBaike_level(String baike_level) {
            this.baike_level = baike_level;
        }

        public String getBaike_status() {
            return baike_status;
        }

        public void setBaike_status(String baike_status) {
            this.baike_status = baike_status;
        }

        public String getBaike_url() {
            return baike_url;
        }

        public void setBaike_url(String baike_url) {
            this.baike_url = baike_url;
        }

        public String getBaike_sort() {
            return baike_sort;
        }

        public void setBaike_sort(String baike_sort) {
            this.baike_sort = baike_sort;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        /**
         * A child entry with the same string fields as its parent but no children of its own, so
         * the tree stops at two levels.
         */
        public static class ChildrenBean implements MultiItemEntity {

            private String baike_icon;
            private String baike_id;
            private String baike_name;
            private String parent_id;
            private String baike_level;
            private String baike_status;
            private String baike_url;
            private String baike_sort;
            private String create_time;

            public String getBaike_id() {
                return baike_id;
            }

            public void setBaike_id(String baike_id) {
                this.baike_id = baike_id;
            }

            public String getBaike_name() {
                return baike_name;
            }

            public void setBaike_name(String baike_name) {
                this.baike_name = baike_name;
            }

            public String getBaike_icon() {
                return baike_icon;
            }

            public void setBaike_icon(String baike_icon) {
                this.baike_icon = baike_icon;
            }

            public String getParent_id() {
                return parent_id;
            }

            public void setParent_id(String parent_id) {
                this.parent_id = parent_id;
            }

            public String getBaike_level() {
                return baike_level;
            }

            public void setBaike_level(String baike_level) {
                this.baike_level = baike_level;
            }

            public String getBaike_status() {
                return baike_status;
            }

            public void setBaike_status(String baike_status) {
                this.baike_status = baike_status;
            }

            public String getBaike_url() {
                return baike_url;
            }

            public void setBaike_url(String baike_url) {
                this.baike_url = baike_url;
            }

            public String getBaike_sort() {
                return baike_sort;
            }

            public void setBaike_sort(String baike_sort) {
                this.baike_sort = baike_sort;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            // 有图标为类型1，无图标为类型2
            @Override
            public int getItemType() {
                // TextUtils.isEmpty treats both null and a zero-length string as empty. A child
                // whose icon was never set is therefore type 2, while one with "x.png" is type 1.
                // A whitespace-only icon counts as present and also gives type 1. Because the type
                // is recomputed on each call, changing baike_icon changes the layout chosen the
                // next time the row is bound.
                return TextUtils.isEmpty(baike_icon) ? 2 : 1;
            }
        }
    }
}
