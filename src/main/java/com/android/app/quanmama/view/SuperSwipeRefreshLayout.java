package com.android.app.quanmama.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新布局: 内容在顶部时下拉显示头部, 超过刷新距离松手即刷新; 内容在底部时上拉回弹。
 * 刷新与拉动距离通过 OnSwipeRefreshListener 通知。
 */
public class SuperSwipeRefreshLayout extends ViewGroup {
    private static final float DRAG_RATE = .5f;
    private static final int ANIMATE_DURATION = 300;

    public interface OnSwipeRefreshListener {
        void onSwipeRefresh();

        void onPullEnableMoreAction(boolean enable);

        void onPushDistanceMoreAction(int distance);
    }

    interface OnPullRefreshListener {
        void onRefresh();

        void onPullDistance(int distance);

        void onPullEnable(boolean enable);
    }

    interface OnPushLoadMoreListener {
        void onLoadMore();
    }

    private View target;
    final LinearLayout headViewContainer;
    private final int headerViewHeight;
    private final int touchSlop;
    private OnSwipeRefreshListener swipeListener;
    OnPullRefreshListener refreshListener;
    OnPushLoadMoreListener loadMoreListener;
    boolean refreshing, loadingMore, notifyRefresh, animationFinished = true;
    boolean usingScale, usingCustomStart, useDrawView;
    private boolean targetScrollWithLayout;
    HeadProgressView drawView;
    private TextView headText;
    int originalOffsetTop, currentTargetOffsetTop, from, animatedOffset;
    float spinnerFinalOffset, startingScale;
    private float initialMotionY;
    private int dragMode;
    private final Animation.AnimationListener refreshAnimationListener = new RefreshAnimationListener(this);

    public SuperSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerViewHeight = (int) (50 * getResources().getDisplayMetrics().density);
        spinnerFinalOffset = headerViewHeight;
        originalOffsetTop = currentTargetOffsetTop = -headerViewHeight;
        headViewContainer = new LinearLayout(context);
        headViewContainer.setGravity(Gravity.CENTER);
        headViewContainer.setVisibility(View.GONE);
        drawView = new HeadProgressView(context);
        headViewContainer.addView(drawView, new LinearLayout.LayoutParams(headerViewHeight / 2, headerViewHeight / 2));
        useDrawView = true;
        addView(headViewContainer);
    }

    public void setOnSwipeRefreshListener(OnSwipeRefreshListener listener) {
        swipeListener = listener;
        setOnDefaultPullRefreshListener();
    }

    /**
     * Forwards pulls to the swipe listener and keeps the default header's text in step.
     */
    public void setOnDefaultPullRefreshListener() {
        refreshListener = new OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                if (headText != null) headText.setText("正在刷新...");
                if (swipeListener != null) swipeListener.onSwipeRefresh();
            }

            @Override
            public void onPullDistance(int distance) {
                if (swipeListener != null) swipeListener.onPushDistanceMoreAction(distance);
            }

            @Override
            public void onPullEnable(boolean enable) {
                if (headText != null) headText.setText(enable ? "松开刷新" : "下拉刷新");
                if (swipeListener != null) swipeListener.onPullEnableMoreAction(enable);
            }
        };
    }

    /**
     * Adds the pull hint text beside the progress circle.
     */
    public void setDefaultHeaderView() {
        if (headText != null) return;
        headText = new TextView(getContext());
        headText.setText("下拉刷新");
        headText.setTextColor(Color.GRAY);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = headerViewHeight / 4;
        headViewContainer.addView(headText, lp);
    }

    public void setHeaderViewBackgroundColor(int color) {
        headViewContainer.setBackgroundColor(color);
    }

    public void setThemeColor(Drawable background, int textColor, String progressColor) {
        headViewContainer.setBackground(background);
        setThemeColors(textColor, progressColor);
    }

    public void setThemeColor(int backgroundColor, int textColor, String progressColor) {
        headViewContainer.setBackgroundColor(backgroundColor);
        setThemeColors(textColor, progressColor);
    }

    private void setThemeColors(int textColor, String progressColor) {
        if (headText != null) headText.setTextColor(textColor);
        drawView.paint.setColor(Color.parseColor(progressColor.startsWith("#") ? progressColor : "#" + progressColor));
    }

    public void setTargetScrollWithLayout(boolean targetScrollWithLayout) {
        this.targetScrollWithLayout = targetScrollWithLayout;
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing && this.refreshing != refreshing) {
            this.refreshing = true;
            headViewContainer.setVisibility(View.VISIBLE);
            int endTarget = (int) (usingCustomStart ? spinnerFinalOffset : spinnerFinalOffset + originalOffsetTop);
            setTargetOffsetTopAndBottom(endTarget - currentTargetOffsetTop, true);
            notifyRefresh = false;
            ProgressAnimation scaleUp = new ProgressAnimation(this);
            scaleUp.setDuration(ANIMATE_DURATION);
            scaleUp.setAnimationListener(refreshAnimationListener);
            headViewContainer.clearAnimation();
            headViewContainer.startAnimation(scaleUp);
        } else {
            setRefreshing(refreshing, false);
        }
    }

    private void setRefreshing(boolean refreshing, boolean notify) {
        if (this.refreshing == refreshing) return;
        notifyRefresh = notify;
        this.refreshing = refreshing;
        if (refreshing) {
            from = currentTargetOffsetTop;
            animate(new ReturnToStartAnimation(this), refreshAnimationListener);
        } else {
            drawView.setOnDraw(false);
            if (headText != null) headText.setText("下拉刷新");
            animateOffsetToStartPosition(refreshAnimationListener);
            postDelayed(new ResetTargetRunnable(this), ANIMATE_DURATION);
        }
    }

    private void animate(Animation animation, Animation.AnimationListener listener) {
        animation.setDuration(ANIMATE_DURATION);
        animation.setInterpolator(new DecelerateInterpolator(2f));
        animation.setAnimationListener(listener);
        headViewContainer.clearAnimation();
        headViewContainer.startAnimation(animation);
    }

    private void animateOffsetToStartPosition(Animation.AnimationListener listener) {
        from = currentTargetOffsetTop;
        if (usingScale) {
            startingScale = headViewContainer.getScaleX();
            animate(new ResetProgressAnimation(this), listener);
        } else {
            animate(new ProgressScaleAnimation(this), listener);
        }
    }

    void startScaleDownAnimation(Animation.AnimationListener listener) {
        animate(new ReverseProgressAnimation(this), listener);
    }

    void setAnimationProgress(float progress) {
        if (!useDrawView) progress = 1;
        headViewContainer.setScaleX(progress);
        headViewContainer.setScaleY(progress);
    }

    void scaleProgressAnimator(float interpolatedTime) {
        updateContentOffsetTop(interpolatedTime);
    }

    /**
     * Moves the header from {@code from} back towards its hidden start as time runs from 0 to 1.
     */
    void updateContentOffsetTop(float interpolatedTime) {
        int targetTop = from + (int) ((originalOffsetTop - from) * interpolatedTime);
        setTargetOffsetTopAndBottom(targetTop - headViewContainer.getTop(), false);
    }

    void setTargetOffsetTopAndBottom(int offset, boolean requiresUpdate) {
        headViewContainer.bringToFront();
        headViewContainer.offsetTopAndBottom(offset);
        currentTargetOffsetTop = headViewContainer.getTop();
        if (requiresUpdate) invalidate();
        notifyOffsetChanged();
    }

    void notifyOffsetChanged() {
        int distance = currentTargetOffsetTop - originalOffsetTop;
        if (target != null && targetScrollWithLayout) target.setTranslationY(distance);
        drawView.setPullDistance(distance * 1f / spinnerFinalOffset);
        if (refreshListener != null) refreshListener.onPullDistance(distance);
    }

    void applyAnimatedOffset() {
        if (target != null) target.setTranslationY(-animatedOffset);
    }

    void resetTargetLayout() {
        animatedOffset = 0;
        if (target != null) target.setTranslationY(targetScrollWithLayout ? currentTargetOffsetTop - originalOffsetTop : 0);
    }

    private void animateFooter(int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(ANIMATE_DURATION);
        animator.addUpdateListener(new OffsetAnimatorUpdateListener(this));
        animator.addListener(new LoadMoreAnimatorListener(this, end));
        animator.start();
    }

    public boolean isChildScrollToTop() {
        ensureTarget();
        return target == null || !target.canScrollVertically(-1);
    }

    private boolean isChildScrollToBottom() {
        return target != null && !target.canScrollVertically(1);
    }

    private void ensureTarget() {
        if (target != null) return;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != headViewContainer) {
                target = getChildAt(i);
                return;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ensureTarget();
        int width = getMeasuredWidth(), height = getMeasuredHeight();
        if (target != null) {
            target.measure(MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
        headViewContainer.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(headerViewHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        ensureTarget();
        if (target != null) {
            int left = getPaddingLeft(), top = getPaddingTop();
            target.layout(left, top, left + target.getMeasuredWidth(), top + target.getMeasuredHeight());
        }
        headViewContainer.layout(0, currentTargetOffsetTop, getMeasuredWidth(), currentTargetOffsetTop + headerViewHeight);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        ensureTarget();
        if (!isEnabled() || refreshing || loadingMore || !animationFinished) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialMotionY = ev.getY();
                dragMode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfNeeded(ev.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragMode = 0;
                break;
        }
        return dragMode != 0;
    }

    /**
     * A drag past the touch slop pulls the header when the content is at its top, and pushes the
     * content up when it is at its bottom.
     */
    private void startDragIfNeeded(float y) {
        float yDiff = y - initialMotionY;
        if (dragMode == 0 && yDiff > touchSlop && isChildScrollToTop()) {
            dragMode = 1;
            initialMotionY += touchSlop;
        } else if (dragMode == 0 && yDiff < -touchSlop && isChildScrollToBottom()) {
            dragMode = 2;
            initialMotionY -= touchSlop;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || loadingMore) return false;
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) return true;
        if (action == MotionEvent.ACTION_MOVE) startDragIfNeeded(ev.getY());
        float distance = (ev.getY() - initialMotionY) * DRAG_RATE;
        if (dragMode == 1) {
            if (action == MotionEvent.ACTION_MOVE) {
                if (distance < 0) distance = 0;
                if (refreshListener != null) refreshListener.onPullEnable(distance > spinnerFinalOffset);
                headViewContainer.setVisibility(View.VISIBLE);
                headViewContainer.setScaleX(1f);
                headViewContainer.setScaleY(1f);
                int targetY = originalOffsetTop + (int) Math.min(distance, spinnerFinalOffset * 2);
                setTargetOffsetTopAndBottom(targetY - currentTargetOffsetTop, true);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                dragMode = 0;
                if (distance > spinnerFinalOffset) {
                    setRefreshing(true, true);
                } else {
                    animateOffsetToStartPosition(usingScale ? null : new ResetAnimationListener(this));
                }
            }
            return true;
        }
        if (dragMode == 2) {
            int push = (int) Math.max(0, -distance);
            if (action == MotionEvent.ACTION_MOVE) {
                animatedOffset = push;
                applyAnimatedOffset();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                dragMode = 0;
                animateFooter(push, push >= headerViewHeight ? headerViewHeight : 0);
            }
            return true;
        }
        return false;
    }

    /**
     * 默认头部的旋转进度圈, 刷新时在后台线程里转动
     */
    static class HeadProgressView extends View implements Runnable {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF bounds = new RectF();
        private volatile boolean onDraw;
        private float sweep, startAngle;

        HeadProgressView(Context context) {
            super(context);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
            paint.setColor(Color.parseColor("#f4577b"));
        }

        void setOnDraw(boolean onDraw) {
            this.onDraw = onDraw;
        }

        void setPullDistance(float ratio) {
            sweep = Math.min(1f, ratio) * 300;
            invalidate();
        }

        @Override
        public void run() {
            while (onDraw) {
                startAngle = (startAngle + 12) % 360;
                postInvalidate();
                try {
                    Thread.sleep(30);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float inset = paint.getStrokeWidth();
            bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
            canvas.drawArc(bounds, startAngle, onDraw ? 300 : sweep, false, paint);
        }
    }
}
