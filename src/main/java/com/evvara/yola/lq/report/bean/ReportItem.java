/*
 * Read-only holder for the report groups: each group has a name and an ArrayList of tests, and
 * each test is Parcelable so it can travel in an Intent or a Bundle.
 */
package com.evvara.yola.lq.report.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The answer of report/group: the report groups, each with the tests a photo can be given for.
 */
public class ReportItem {
    private int status;
    private String message;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String group_name;
        /**
         * Typed as ArrayList rather than List, so it can go where an ArrayList of Parcelables is
         * required.
         */
        private java.util.ArrayList<GroupTest> group_tests;

        public String getGroup_name() {
            return group_name;
        }

        public java.util.ArrayList<GroupTest> getGroup_tests() {
            return group_tests;
        }

        public static class GroupTest implements Parcelable {
            private String test_id;
            private String test_name;

            /**
             * Reads the fields in the same order writeToParcel writes them, test_id then
             * test_name; changing one order without the other swaps the values.
             */
            protected GroupTest(Parcel in) {
                test_id = in.readString();
                test_name = in.readString();
            }

            public String getTest_id() {
                return test_id;
            }

            public String getTest_name() {
                return test_name;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(test_id);
                dest.writeString(test_name);
            }

            @Override
            public int describeContents() {
                // No file descriptors are written, so no special content flags are set.
                return 0;
            }

            public static final Creator<GroupTest> CREATOR = new Creator<GroupTest>() {
                @Override
                public GroupTest createFromParcel(Parcel in) {
                    return new GroupTest(in);
                }

                @Override
                public GroupTest[] newArray(int size) {
                    // Returns an array of nulls of the given size, for the parcel reader to fill.
                    return new GroupTest[size];
                }
            };
        }
    }
}
