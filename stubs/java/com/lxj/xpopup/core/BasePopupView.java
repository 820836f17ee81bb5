// Stand-in for XPopup (com.lxj.xpopup), written from the app's calls: the base of every popup. show()
// puts the popup over the activity, in a full-window android.app.Dialog or, in view mode, on the
// activity's decor view; the content (getImplLayoutId) is inflated and onCreate called on the first
// show; then onShow, and after a dismiss (posted, as after its animation) onDismiss, with the
// XPopupCallback told each step. Touches outside the content, the back key, and the activity's end are
// handled as the PopupInfo says. The popup is a LifecycleOwner: created at onCreate, resumed while
// shown, destroyed by destroy().
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupStatus;
import com.lxj.xpopup.interfaces.XPopupCallback;

public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {
    public PopupInfo popupInfo;
    protected PopupStatus popupStatus = PopupStatus.Dismiss;
    /** Holds the popup's own layout; getPopupWidth / getMaxWidth / getMaxHeight size it. */
    protected final FrameLayout container;
    /** Where the shadow is painted; the whole popup unless a subclass narrows it. */
    protected final Rect shadowRect = new Rect();
    private final Paint shadowPaint = new Paint();
    private boolean created;
    /** The window the popup shows in, made at show unless in view mode. */
    protected Dialog dialog;
    private LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private Lifecycle activityLifecycle;
    private final LifecycleEventObserver lifecycleObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_DESTROY) destroy();
    };

    public BasePopupView(Context context) {
        super(context);
        container = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                super.onMeasure(limit(widthSpec, getPopupWidth(), getMaxWidth()), limit(heightSpec, 0, getMaxHeight()));
            }
        };
        // Touches on the content stay there; only those outside reach onTouchEvent below.
        container.setClickable(true);
    }

    private static int limit(int spec, int fixed, int max) {
        if (fixed > 0) return MeasureSpec.makeMeasureSpec(fixed, MeasureSpec.EXACTLY);
        int mode = MeasureSpec.getMode(spec);
        if (max > 0 && (mode == MeasureSpec.UNSPECIFIED || MeasureSpec.getSize(spec) > max)) {
            return MeasureSpec.makeMeasureSpec(max, mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        }
        return spec;
    }

    protected int getImplLayoutId() { return 0; }

    /** Content built in code, for popups without a layout resource. */
    protected View createImplView() { return null; }

    /** Where the content sits in the window; the centre by default. */
    protected FrameLayout.LayoutParams contentLayoutParams() {
        return new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER);
    }

    protected int getPopupWidth() { return 0; }

    protected int getMaxWidth() { return 0; }

    protected int getMaxHeight() { return 0; }

    protected void onCreate() {}

    protected void onShow() {}

    protected void onDismiss() {}

    public void onDestroy() {}

    @Override
    public Lifecycle getLifecycle() { return lifecycleRegistry; }

    public boolean isShow() { return popupStatus == PopupStatus.Show; }

    public boolean isDismiss() { return popupStatus == PopupStatus.Dismiss; }

    static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private static boolean offMainThread(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) return false;
        new Handler(Looper.getMainLooper()).post(action);
        return true;
    }

    public BasePopupView show() {
        if (offMainThread(this::show)) return this;
        Activity activity = activityOf(getContext());
        if (isShow() || activity == null || activity.isFinishing() || activity.isDestroyed()) return this;
        if (popupInfo == null) popupInfo = new PopupInfo();
        if (!popupInfo.isViewMode) dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        if (!created) {
            View impl = getImplLayoutId() != 0
                    ? LayoutInflater.from(getContext()).inflate(getImplLayoutId(), container, false) : createImplView();
            if (impl != null) container.addView(impl);
            addView(container, contentLayoutParams());
            created = true;
            if (lifecycleRegistry.getCurrentState() == Lifecycle.State.DESTROYED) lifecycleRegistry = new LifecycleRegistry(this);
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            onCreate();
            if (activity instanceof LifecycleOwner) {
                activityLifecycle = ((LifecycleOwner) activity).getLifecycle();
                activityLifecycle.addObserver(lifecycleObserver);
            }
        }
        container.setLayoutParams(contentLayoutParams());
        int shadow = popupInfo.shadowBgColor != 0 ? popupInfo.shadowBgColor : XPopup.getShadowBgColor();
        shadowPaint.setColor(popupInfo.hasShadowBg ? shadow : Color.TRANSPARENT);
        XPopupCallback callback = popupInfo.xPopupCallback;
        if (callback != null) callback.beforeShow(this);
        if (popupInfo.isViewMode) {
            ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            dialog.setCancelable(false);
            dialog.setContentView(this);
            dialog.setOnKeyListener((d, keyCode, event) -> {
                if (keyCode != KeyEvent.KEYCODE_BACK) return false;
                if (event.getAction() == KeyEvent.ACTION_UP) onBackKey();
                return true;
            });
            dialog.show();
        }
        if (popupInfo.isRequestFocus) {
            setFocusableInTouchMode(true);
            requestFocus();
        }
        popupStatus = PopupStatus.Show;
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        onShow();
        if (callback != null) callback.onShow(this);
        return this;
    }

    public void dismiss() {
        if (offMainThread(this::dismiss)) return;
        if (!isShow()) return;
        popupStatus = PopupStatus.Dismiss;
        XPopupCallback callback = popupInfo.xPopupCallback;
        if (callback != null) callback.beforeDismiss(this);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(getWindowToken(), 0);
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        // As after the library's dismiss animation: what the caller does right after dismiss() runs first.
        new Handler(Looper.getMainLooper()).post(() -> {
            onDismiss();
            if (callback != null) callback.onDismiss(this);
            if (popupInfo.isDestroyOnDismiss) destroy();
        });
    }

    /** Dismisses the popup if it shows, then lets it go: onDestroy, and the next show builds it anew. */
    public void destroy() {
        dismiss();
        if (activityLifecycle != null) {
            activityLifecycle.removeObserver(lifecycleObserver);
            activityLifecycle = null;
        }
        if (created) {
            created = false;
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
            onDestroy();
            container.removeAllViews();
            removeView(container);
        }
    }

    private void onBackKey() {
        XPopupCallback callback = popupInfo.xPopupCallback;
        if (callback != null && callback.onBackPressed(this)) return;
        if (popupInfo.isDismissOnBackPressed) dismiss();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // In view mode the key comes through the activity's window while the popup holds the focus.
        if (isShow() && popupInfo.isViewMode && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) onBackKey();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /** Reached only by touches outside the content. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (popupInfo == null) return true;
        boolean through = popupInfo.isClickThrough;
        boolean viewMode = popupInfo.isViewMode;
        Activity activity = activityOf(getContext());
        if (through && !viewMode && activity != null) activity.dispatchTouchEvent(event);
        int action = event.getActionMasked();
        // In view mode a touch let through goes to the views below, so the outside click counts on
        // the press; otherwise on the release.
        if (action == (through && viewMode ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP)) {
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onClickOutside(this);
            if (popupInfo.isDismissOnTouchOutside) dismiss();
        }
        return !(through && viewMode);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        shadowRect.set(0, 0, getWidth(), getHeight());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (shadowPaint.getColor() != Color.TRANSPARENT) canvas.drawRect(shadowRect, shadowPaint);
        super.dispatchDraw(canvas);
    }
}
