/*
 * Serializable record of a position, described by key, title, tag, row and column. equals and
 * hashCode both use all five fields, so two instances match as HashMap keys or set entries when
 * their contents are equal.
 */
package com.quatevio.xiaoxin.commonlibrary.view.dot;

import java.io.Serializable;
import java.util.Objects;

public class DotPositionInfo implements Serializable {


    public String key;

    public String title;

    public int row;

    public String tag;

    public int column;



    @Override
    public boolean equals(Object o) {

        if(this == o)
        {
            return true;
        }

        // The exact-class check means a subclass instance never equals a DotPositionInfo.
        if(o == null || DotPositionInfo.class != o.getClass())
        {
            return false;
        }


        DotPositionInfo dotPositionInfo = (DotPositionInfo)o;


        // Objects.equals treats two null strings as equal.
        return  (row == dotPositionInfo.row ) &&
                (column == dotPositionInfo.column) &&
                (Objects.equals(key,dotPositionInfo.key)) &&
                (Objects.equals(title,dotPositionInfo.title)) &&
                (Objects.equals(tag,dotPositionInfo.tag));
    }


    @Override
    public int hashCode() {

        return Objects.hash(key,title,row,tag,column);
    }





}
