package com.netease.nim.uikit.business.ait.selector.model;

/**
 * One row of the red-packet target list: its view type (0 = label, 1 = robot, 2 = team member, as
 * TargetRedpackContactAdapter registers them) and the model the row's holder binds.
 */
public class TargetRedpackContactItem<T> {
    private final int viewType;
    /**
     * Callers cast the model according to the view type. Type 2 holds a TargetRedpackTeamMember.
     */
    private final T model;

    public TargetRedpackContactItem(int viewType, T model) {
        this.viewType = viewType;
        this.model = model;
    }

    public int getViewType() {
        return viewType;
    }

    public T getModel() {
        return model;
    }
}
