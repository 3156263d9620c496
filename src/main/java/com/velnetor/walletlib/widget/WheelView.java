package com.velnetor.walletlib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker wheel: five rows around the centre item, between two lines; tapping a row turns the
 * wheel to it. A circular wheel wraps around at both ends.
 */
public class WheelView extends LinearLayout implements View.OnClickListener {

    /**
     * Row SHOWN / 2, here 2, is the centre row: larger text, drawn between the two lines.
     */
    private static final int SHOWN = 5;
    private final List<String> data = new ArrayList<>();
    private final Paint linePaint = new Paint();
    private boolean circle;
    private int center;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // LinearLayout skips onDraw by default; without this the two centre lines never appear.
        setWillNotDraw(false);
        linePaint.setStrokeWidth(2);
        for (int i = 0; i < SHOWN; i++) {
            TextView row = new TextView(context);
            row.setGravity(Gravity.CENTER);
            row.setTextSize(i == SHOWN / 2 ? 18 : 15);
            row.setPadding(0, 12, 0, 12);
            row.setOnClickListener(this);
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    public void addData(String item) {
        data.add(item);
        refresh();
    }

    public void setCircle(boolean circle) {
        this.circle = circle;
        refresh();
    }

    /**
     * Out-of-range indexes are ignored, so center stays a valid index while data only grows.
     */
    public void setCenterItem(int index) {
        if (index >= 0 && index < data.size()) {
            center = index;
            refresh();
        }
    }

    public Object getCenterItem() {
        // Null only when no data has been added.
        return data.isEmpty() ? null : data.get(center);
    }

    public int getCenterIndex() {
        return center;
    }

    public int getDataSize() {
        return data.size();
    }

    private int indexAt(int row) {
        // Example with center 0: row 0 gives -2. A circular wheel of 10 items maps it to (-2 % 10
        // + 10) % 10 = 8, since Java's % keeps the sign; otherwise -1 and the row is blank.
        int index = center + row - SHOWN / 2;
        if (circle && !data.isEmpty()) {
            index = ((index % data.size()) + data.size()) % data.size();
        }
        return index >= 0 && index < data.size() ? index : -1;
    }

    private void refresh() {
        for (int row = 0; row < SHOWN; row++) {
            int index = indexAt(row);
            ((TextView) getChildAt(row)).setText(index < 0 ? "" : data.get(index));
        }
    }

    @Override
    public void onClick(View v) {
        // Taps on blank rows do nothing.
        int index = indexAt(indexOfChild(v));
        if (index >= 0) {
            setCenterItem(index);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View middle = getChildAt(SHOWN / 2);
        canvas.drawLine(0, middle.getTop(), getWidth(), middle.getTop(), linePaint);
        canvas.drawLine(0, middle.getBottom(), getWidth(), middle.getBottom(), linePaint);
    }
}
