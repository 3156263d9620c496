/*
 * Value object for a view's position, tagged with a category, label and detail. Because the
 * constructor is private, beans come only from the nested Builder. Equality and the hash both
 * cover all four fields.
 */
package com.quatevio.xiaoxin.commonlibrary.factory.data.bean;

import android.support.annotation.NonNull;

import java.util.Objects;

public class ViewPositionBean {
    /**
     * 分类
     */
    public String category;
    /**
     * 标签
     */
    public String label;
    /**
     * 详情
     */
    public String detail;
    /**
     * 位置
     */
    public int position;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ViewPositionBean that = (ViewPositionBean) o;
        // Two beans are equal when all four fields match, even if different builders made them.
        return position == that.position &&
                Objects.equals(category, that.category) &&
                Objects.equals(label, that.label) &&
                Objects.equals(detail, that.detail);
    }

    @Override
    public int hashCode() {
        return Objects.hash(category, label, detail, position);
    }

    /**
     * Private, so callers must go through Builder.build().
     */
    private ViewPositionBean() {}

    /**
     * Fields that are never set stay null, and position stays 0.
     */
    public static class Builder {
        public String category;
        public String label;
        public String detail;
        public int position;

        public Builder withCategory(@NonNull String category) {
            this.category = category;
            return this;
        }

        public Builder withLabel(@NonNull String label) {
            this.label = label;
            return this;
        }

        public Builder withDetail(@NonNull String detail) {
            this.detail = detail;
            return this;
        }

        public Builder withPosition(int position) {
            this.position = position;
            return this;
        }

        /**
         * Each call copies the builder's current fields into a new bean, so one builder can
         * produce several beans, and later with calls do not change beans already built.
         */
        public ViewPositionBean build() {
            ViewPositionBean bean = new ViewPositionBean();
            bean.category = this.category;
            bean.label = this.label;
            bean.detail = this.detail;
            bean.position = this.position;
            return bean;
        }
    }
}
