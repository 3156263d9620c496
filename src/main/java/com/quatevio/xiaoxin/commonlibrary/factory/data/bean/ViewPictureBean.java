/*
 * Describes one picture for preview: its origin tag, its path and whether it is selected. Equality
 * uses source and path only.
 */
package com.quatevio.xiaoxin.commonlibrary.factory.data.bean;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.Objects;

/**
 * 图片预览的 Model
 */
public class ViewPictureBean implements Serializable {
    /**
     * Origin tag: the one-argument constructor sets it to RESOURCE, while the no-argument
     * constructor leaves it null.
     */
    public String source;
    /**
     * 图片的路径
     */
    public String path;
    /**
     * 是否选中
     */
    public boolean checked;

    public ViewPictureBean() {}

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSource() {
        return source;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public ViewPictureBean(String path) {
        this.source = "RESOURCE";
        this.path = path;
    }

    public ViewPictureBean(@NonNull String source, String path) {
        this.source = source;
        this.path = path;
    }

    /**
     * equals and hashCode both use source and path, so equal beans land in the same hash bucket in
     * HashSet or HashMap keys.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means an instance of a subclass never
        // equals a ViewPictureBean.
        if (o == null || getClass() != o.getClass()) return false;
        ViewPictureBean bean = (ViewPictureBean) o;
        // checked is left out of the comparison, so a selected copy and an unselected copy of the
        // same picture are equal.
        return Objects.equals(source, bean.source) &&
                Objects.equals(path, bean.path);
    }

    @Override
    public int hashCode() {
        return Objects.hash(source, path);
    }

}
