package com.velnetor.tools.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The wallet screens that are open, so that one screen can reach or close another. */
public class CusActivityManager {

    private static final CusActivityManager instance = new CusActivityManager();
    /**
     * Kept in the order screens were added. A screen stays listed until finishActivity removes it.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static CusActivityManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        // There is no duplicate check, and each remove drops only one entry.
        activities.add(activity);
    }

    /** Forgets the screen and finishes it if it is still running. */
    public void finishActivity(Activity activity) {
        activities.remove(activity);
        // A screen that is already finishing is only forgotten, not finished again.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    public void finishActivity(Class<? extends Activity> cls) {
        // Iterates over a copy, because finishActivity removes from the list.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls) {
                finishActivity(activity);
            }
        }
    }

    public <T extends Activity> T findActivity(Class<T> cls) {
        // Searches from the end, so the most recently added match wins. Only the exact class
        // matches, not subclasses.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass() == cls) {
                return cls.cast(activities.get(i));
            }
        }
        return null;
    }
}
