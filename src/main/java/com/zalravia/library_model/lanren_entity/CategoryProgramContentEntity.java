/*
 * Holds a category's program list as plain data and makes each DatasBean Parcelable so it can pass
 * between Android components. writeToParcel and the Parcel constructor move the six fields in one
 * fixed order, and CREATOR links them when the system rebuilds a bean. The outer holder is not
 * Parcelable itself.
 */
package com.zalravia.library_model.lanren_entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A category's program content: the list of programs (DatasBean), each with its prefix, type,
 * icon, title, downloaded count and count. A DatasBean travels in bundles ("Key_Program_Entity")
 * and is kept in the offline program list.
 */
public class CategoryProgramContentEntity {
    /**
     * Null until setDatas is called, so callers iterating getDatas() must check for null.
     */
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    public static class DatasBean implements Parcelable {
        private String prefix;
        private int type;
        private String icon_img;
        private String title;
        private int download_count;
        private int count;

        /**
         * Builds an empty bean to be filled through setters, apart from the Parcel constructor.
         */
        public DatasBean() {
        }

        /**
         * Reads back in exactly the order writeToParcel writes: string, int, string, string, int,
         * int. Changing the order on one side only misreads every later field; for example,
         * reading type first would take part of the prefix string as an int.
         */
        protected DatasBean(Parcel in) {
            prefix = in.readString();
            type = in.readInt();
            icon_img = in.readString();
            title = in.readString();
            download_count = in.readInt();
            count = in.readInt();
        }

        /**
         * Android finds this public static final field by the name CREATOR when unparcelling, so
         * renaming or removing it makes rebuilding a DatasBean fail.
         */
        public static final Creator<DatasBean> CREATOR = new Creator<DatasBean>() {
            @Override
            public DatasBean createFromParcel(Parcel in) {
                return new DatasBean(in);
            }

            @Override
            public DatasBean[] newArray(int size) {
                return new DatasBean[size];
            }
        };

        /**
         * 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(prefix);
            dest.writeInt(type);
            dest.writeString(icon_img);
            dest.writeString(title);
            dest.writeInt(download_count);
            dest.writeInt(count);
        }

        public String getPrefix() {
            return prefix;
        }

        public void setPrefix(String prefix) {
            this.prefix = prefix;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getIcon_img() {
            return icon_img;
        }

        public void setIcon_img(String icon_img) {
            this.icon_img = icon_img;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getDownload_count() {
            return download_count;
        }

        public void setDownload_count(int download_count) {
            this.download_count = download_count;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
