package com.quatevio.xiaoxin.main.model;

/**
 * One row of a settings list: a plain row (title and optional detail), a switch row, a tip text
 * row, or a separator gap / thin line between rows.
 */
public class SettingTemplate {
    /**
     * The values are not contiguous (1 and 5 are unused). Rows are told apart only by these
     * numbers, so a new type needs a value not taken here.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_TOGGLE = 2;
    public static final int TYPE_SEPERATOR = 3;
    public static final int TYPE_LINE = 4;
    public static final int TYPE_TIP = 6;

    private int id;
    private String title;
    private String detail;
    private int type;
    private boolean checked;

    public SettingTemplate(int id, String title) {
        this(id, title, TYPE_DEFAULT);
    }

    /**
     * detail is set after delegating; this is the only constructor that takes one.
     */
    public SettingTemplate(int id, String title, String detail) {
        this(id, title, TYPE_DEFAULT);
        this.detail = detail;
    }

    public SettingTemplate(int id, String title, int type) {
        this(id, title, type, false);
    }

    /**
     * All constructors end here. Only this one sets checked; the others leave it false.
     */
    public SettingTemplate(int id, String title, int type, boolean checked) {
        this.id = id;
        this.title = title;
        this.type = type;
        this.checked = checked;
    }

    /**
     * Separator and line rows both have id -1 and no title, so they can only be told apart by
     * type.
     */
    public static SettingTemplate makeSeperator() {
        return new SettingTemplate(-1, null, TYPE_SEPERATOR);
    }

    public static SettingTemplate addLine() {
        return new SettingTemplate(-1, null, TYPE_LINE);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
