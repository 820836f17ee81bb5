/*
 * The setters store plain fields that the inner ManagerView reads directly at each placement,
 * clamp and touch. enableFx or show registers lifecycle callbacks on the Application once; after
 * that, each activity resumed while shown calls attach, which moves a single ManagerView into that
 * activity's content view. detach runs on hide, before each move and when the holder activity is
 * destroyed. It saves the container's coordinates into savedX and savedY, which placeAtStart
 * applies after the next attach.
 */
package com.dormenia.conference.android.base.floatview;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.dormenia.conference.android.base.AppLocalData;
import com.dormenia.conference.android.base.floatview.assist.Direction;
import com.dormenia.conference.android.base.ui.ActivityLifeCycleManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * One floating view over the app's activities: its settings (the receiver of FloatingX.init and
 * AiFloatingX.init) and its control. Once enableFx() has run, the view is shown over every
 * activity as it comes to the front, except the classes named by setEnableAllBlackClass, until
 * hide(); show() brings it back. The user can drag it; let go, it sticks to the nearer side.
 * Its position is kept from one activity to the next.
 */
public class FxControl {
    private final String tag;
    /**
     * Zero means no layout: the container is created empty and getView stays null.
     */
    private int layoutId;
    private Direction gravity = Direction.RIGHT_OR_CENTER;
    private boolean enableLog;
    private boolean enableMove = true;
    private boolean enableTouch = true;
    /**
     * Added to the border margins wherever the view is clamped, placed at start or stuck to a
     * side.
     */
    private float assistLeft, assistTop, assistRight, assistBottom;
    private boolean edgeAdsorption = true;
    /**
     * Used only for the start position and for sticking to a side, not for clamping, so a drag can
     * bring the view up to edgeOffset nearer the edge than where it comes to rest.
     */
    private float edgeOffset;
    private boolean scrollOutsideScreen;
    private boolean enableAnimation;
    private float leftBorder, topBorder, rightBorder, bottomBorder;
    /**
     * Zero lets every tap through.
     */
    private long clickInterval;
    private View.OnClickListener clickListener;
    /**
     * Matched by exact class, so a subclass of a listed activity still shows the view.
     */
    private final Set<Class<?>> blackClasses = new HashSet<>();

    /**
     * Compared by identity so the callbacks are registered once per Application object.
     */
    private Application registeredWith;
    private boolean shown;
    /**
     * A single container moved between activities; it is built on the application context, so its
     * context is not an activity that may be destroyed.
     */
    private ManagerView managerView;
    private View view;
    private Activity attachedTo;
    /**
     * NaN means no position yet, so placeAtStart falls back to gravity; savedX and savedY are
     * always written together.
     */
    private float savedX = Float.NaN;
    private float savedY = Float.NaN;

    public FxControl(String tag) {
        this.tag = tag;
    }

    // ------------------------------------------------------------------ settings

    public void setLayout(int layoutId) {
        this.layoutId = layoutId;
    }

    /** The side the view starts on and is drawn back to. */
    public void setGravity(Direction gravity) {
        this.gravity = gravity;
    }

    public void setEnableLog(boolean enable) {
        enableLog = enable;
    }

    public void setEnableMove(boolean enable) {
        enableMove = enable;
    }

    public void setEnableTouch(boolean enable) {
        enableTouch = enable;
    }

    /** Distances kept from the screen's left, top, right and bottom edges, in pixels. */
    public void setEnableAssistDirection(float left, float top, float right, float bottom) {
        assistLeft = left;
        assistTop = top;
        assistRight = right;
        assistBottom = bottom;
    }

    public void setEnableEdgeAdsorption(boolean enable) {
        edgeAdsorption = enable;
    }

    public void setEdgeOffset(float offset) {
        edgeOffset = offset;
    }

    /** While dragging, the view may go partly past the screen's edges. */
    public void setEnableScrollOutsideScreen(boolean enable) {
        scrollOutsideScreen = enable;
    }

    /** Accepted for the settings' sake: the position is always kept in absolute pixels. */
    public void setEnableAbsoluteFix(boolean enable) {
    }

    public void setEnableAnimation(boolean enable) {
        enableAnimation = enable;
    }

    public void setLeftBorderMargin(float margin) {
        leftBorder = margin;
    }

    public void setTopBorderMargin(float margin) {
        topBorder = margin;
    }

    public void setRightBorderMargin(float margin) {
        rightBorder = margin;
    }

    public void setBottomBorderMargin(float margin) {
        bottomBorder = margin;
    }

    /** A tap calls listener, at most once per interval milliseconds. */
    public void setOnClickListener(long interval, View.OnClickListener listener) {
        clickInterval = interval;
        clickListener = listener;
    }

    /** With enable, the view is kept off the activities of these classes. */
    @SafeVarargs
    public final void setEnableAllBlackClass(boolean enable, Class<? extends Activity>... classes) {
        // Each call replaces the whole set; enable false or no classes leaves it empty.
        blackClasses.clear();
        if (enable && classes != null) {
            List<Class<? extends Activity>> list = Arrays.asList(classes);
            for (Class<? extends Activity> c : list) {
                if (c != null) blackClasses.add(c);
            }
        }
    }

    /** Turns the floating view on: it shows from now on, over the current activity too. */
    public void enableFx() {
        shown = true;
        // Callbacks come first, so later resumes attach; attachToTop then covers the activity that
        // is already resumed and gets no new onActivityResumed.
        registerCallbacks();
        attachToTop();
    }

    // ------------------------------------------------------------------ control

    /** The inflated layout; null before the first activity has shown it. */
    public View getView() {
        return view;
    }

    /** The container that holds the layout and moves over the screen. */
    public ManagerView getManagerView() {
        return managerView;
    }

    public void show() {
        shown = true;
        registerCallbacks();
        attachToTop();
    }

    public void hide() {
        // The callbacks stay registered; resumes simply skip attach while shown is false.
        shown = false;
        detach();
    }

    // ------------------------------------------------------------------ attaching

    private void log(String message) {
        if (enableLog) Log.d(tag, message);
    }

    private void registerCallbacks() {
        // The Application the app set up last; before that, the one the top activity belongs to.
        Application app;
        try {
            app = AppLocalData.Companion.getInstance().getMContext();
        } catch (RuntimeException notSetYet) {
            List<Activity> activities = ActivityLifeCycleManager.Companion.getInstance().getActivityList();
            // With neither source, nothing is registered and registeredWith is unchanged, so the
            // next show tries again.
            if (activities.isEmpty()) return;
            app = activities.get(activities.size() - 1).getApplication();
        }
        // Once per Application: a new one (the same classes run again) gets its own view.
        if (app == registeredWith) return;
        registeredWith = app;
        // Dropped so the container is rebuilt lazily, on the new Application's context, at the
        // next attach.
        managerView = null;
        view = null;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(@NonNull Activity a, Bundle b) {}
            @Override public void onActivityStarted(@NonNull Activity a) {}
            @Override public void onActivityResumed(@NonNull Activity a) {
                // Fires for every resumed activity; attach returns early when the view is already
                // in that activity's content.
                if (shown) attach(a);
            }
            @Override public void onActivityPaused(@NonNull Activity a) {}
            @Override public void onActivityStopped(@NonNull Activity a) {}
            @Override public void onActivitySaveInstanceState(@NonNull Activity a, @NonNull Bundle b) {}
            @Override public void onActivityDestroyed(@NonNull Activity a) {
                // Only the holder activity matters; detach saves the position before its views go
                // away.
                if (a == attachedTo) detach();
            }
        });
    }

    private void attachToTop() {
        List<Activity> activities = ActivityLifeCycleManager.Companion.getInstance().getActivityList();
        // The last entry of ActivityLifeCycleManager's list is taken as the front activity.
        if (!activities.isEmpty()) attach(activities.get(activities.size() - 1));
    }

    private void attach(Activity activity) {
        // Takes the view off when the new front activity is excluded or finishing, so it does not
        // stay on the activity below; && binds tighter, so detach runs whenever the container has
        // any parent.
        if (activity.isFinishing() || blackClasses.contains(activity.getClass())) {
            if (activity == attachedTo || managerView != null && managerView.getParent() != null) detach();
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) return;
        ManagerView container = managerView(activity.getApplicationContext());
        // Already here: the current position is kept and nothing is re-placed.
        if (container.getParent() == content) return;
        // A view can have only one parent, and addView would throw otherwise; detach removes it
        // from the old activity and saves its coordinates.
        detach();
        content.addView(container, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        attachedTo = activity;
        // Posted so placement runs after layout, when the parent's and the container's widths are
        // known instead of zero.
        container.post(container::placeAtStart);
        log("shown over " + activity.getClass().getSimpleName());
    }

    private void detach() {
        if (managerView != null && managerView.getParent() instanceof ViewGroup) {
            savedX = managerView.getX();
            savedY = managerView.getY();
            ((ViewGroup) managerView.getParent()).removeView(managerView);
            log("hidden");
        }
        // Cleared even when nothing was attached.
        attachedTo = null;
    }

    private ManagerView managerView(Context context) {
        if (managerView == null) {
            managerView = new ManagerView(context);
            if (layoutId != 0) {
                // Inflated against the container with attachToRoot false, so the layout's root
                // keeps its layout parameters, then added once.
                view = LayoutInflater.from(context).inflate(layoutId, managerView, false);
                managerView.addView(view);
            }
        }
        return managerView;
    }

    /**
     * The floating container: follows the finger when moved, reports taps, and goes to the
     * nearer side when let go.
     */
    public class ManagerView extends FrameLayout {
        /**
         * The system distance a finger must move before a press becomes a drag.
         */
        private final int touchSlop;
        private float downRawX, downRawY, downX, downY;
        private boolean dragging;
        /**
         * Half of Long.MIN_VALUE keeps now - lastClick positive; with MIN_VALUE itself the
         * subtraction would overflow to a negative value and block the first tap.
         */
        private long lastClick = Long.MIN_VALUE / 2;

        ManagerView(Context context) {
            super(context);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        /** Puts the view at x, y (pixels, within its parent). */
        public void moveFloatView(Number x, Number y) {
            // Clamped the same way as a drag, and stored so the position survives the next move to
            // another activity.
            setX(clampX(x.floatValue()));
            setY(clampY(y.floatValue()));
            savedX = getX();
            savedY = getY();
        }

        void placeAtStart() {
            // A saved position wins over gravity; clamping again fits it into a content view that
            // may be smaller.
            if (!Float.isNaN(savedX)) {
                setX(clampX(savedX));
                setY(clampY(savedY));
                return;
            }
            View parent = (View) getParent();
            if (parent == null) return;
            // Both gravities start at the right: a parent 1080 wide, a view 150 wide, edgeOffset
            // 10, assistRight 20 and rightBorder 0 give x 900.
            setX(parent.getWidth() - getWidth() - edgeOffset - assistRight - rightBorder);
            if (gravity == Direction.RIGHT_OR_BOTTOM) {
                setY(parent.getHeight() - getHeight() - assistBottom - bottomBorder);
            } else {
                // Centered in the full height; the top and bottom margins are not applied here.
                setY((parent.getHeight() - getHeight()) / 2f);
            }
        }

        private float clampX(float x) {
            View parent = (View) getParent();
            // scrollOutsideScreen lifts only the horizontal clamp; clampY always applies.
            if (parent == null || scrollOutsideScreen) return x;
            float min = leftBorder + assistLeft;
            float max = parent.getWidth() - getWidth() - rightBorder - assistRight;
            // The inner max keeps the range from turning over when the view is wider than the
            // room: min 20 and max -10 give 20 for any x.
            return Math.max(min, Math.min(x, Math.max(min, max)));
        }

        private float clampY(float y) {
            View parent = (View) getParent();
            if (parent == null) return y;
            float min = topBorder + assistTop;
            float max = parent.getHeight() - getHeight() - bottomBorder - assistBottom;
            return Math.max(min, Math.min(y, Math.max(min, max)));
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // Takes every touch from the inflated layout's children while touch is enabled, so
            // taps reach clickListener rather than the views inside the layout.
            return enableTouch;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (!enableTouch) return false;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Screen coordinates, which stay still while the view moves under the finger.
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    downX = getX();
                    downY = getY();
                    dragging = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downRawX;
                    float dy = event.getRawY() - downRawY;
                    // With enableMove false no drag starts, so each press ends as a tap however
                    // far the finger went.
                    if (!dragging && enableMove && Math.hypot(dx, dy) > touchSlop) dragging = true;
                    if (dragging) {
                        // Each move sets the position from the press position plus the total
                        // offset so far.
                        setX(scrollOutsideScreen ? downX + dx : clampX(downX + dx));
                        setY(clampY(downY + dy));
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (dragging) {
                        stickToSide();
                    } else {
                        long now = SystemClock.uptimeMillis();
                        // With interval 500, of taps at 1000 and 1300 ms only the first reports;
                        // one at 1500 reports again.
                        if (clickListener != null && now - lastClick >= clickInterval) {
                            lastClick = now;
                            clickListener.onClick(this);
                        }
                    }
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled gesture still snaps a drag to its side but never counts as a
                    // tap.
                    if (dragging) stickToSide();
                    return true;
                default:
                    return super.onTouchEvent(event);
            }
        }

        private void stickToSide() {
            dragging = false;
            View parent = (View) getParent();
            float targetX = getX();
            if (edgeAdsorption && parent != null) {
                // Compares centers: a view at x 300, 150 wide, in a 1080-wide parent has its
                // center at 375, below 540, so it goes left.
                boolean left = getX() + getWidth() / 2f < parent.getWidth() / 2f;
                targetX = left ? leftBorder + assistLeft + edgeOffset
                        : parent.getWidth() - getWidth() - rightBorder - assistRight - edgeOffset;
            }
            // The vertical position is only clamped; it stays where the view was let go.
            float targetY = clampY(getY());
            if (enableAnimation) {
                animate().x(targetX).y(targetY).setDuration(200).start();
            } else {
                setX(targetX);
                setY(targetY);
            }
            // Stored as the target, since getX lags behind while the animation runs.
            savedX = targetX;
            savedY = targetY;
        }
    }
}
