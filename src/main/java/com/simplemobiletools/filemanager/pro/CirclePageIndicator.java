/*
 * Draws page dots for a ViewPager that it listens to. setViewPager registers as a page change
 * listener, reads the current item and requests a new layout. onPageScrolled updates currentPage
 * and pageOffset, so the filled dot slides between outlines, while onPageSelected moves it only
 * when the pager is idle. Every page event is passed on to the optional listener. onMeasure and
 * onDraw both derive sizes and positions from the 4 dp radius.
 */
package com.simplemobiletools.filemanager.pro;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of circles, one per page of the bound ViewPager, centred horizontally. Every page gets an
 * outlined circle and the current page a filled one that follows the swipe.
 */
public class CirclePageIndicator extends View implements PageIndicator {
    /**
     * pagePaint fills behind each outline, strokePaint draws the outlines, and fillPaint draws the
     * current-page dot.
     */
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 4 dp in pixels. It sets both the dot size and the spacing.
     */
    private final float radius;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    /**
     * The filled dot is drawn currentPage + pageOffset spacings from the first dot.
     */
    private int currentPage;
    private float pageOffset;
    /**
     * The last state from onPageScrollStateChanged. It starts at 0, which is SCROLL_STATE_IDLE.
     */
    private int scrollState;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().density;
        // For example, density 2 gives a radius of 8 px.
        radius = 4 * density;
        pagePaint.setStyle(Paint.Style.FILL);
        pagePaint.setColor(0x33000000);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(density);
        strokePaint.setColor(0x66000000);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.WHITE);
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    public void setPageColor(int color) {
        pagePaint.setColor(color);
        invalidate();
    }

    public void setStrokeColor(int color) {
        strokePaint.setColor(color);
        invalidate();
    }

    private int pageCount() {
        if (viewPager == null) return 0;
        PagerAdapter adapter = viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pageCount();
        if (count == 0) return;
        // When pages were removed and currentPage is past the end, it is clamped through
        // setCurrentItem. That call invalidates, so the dots are drawn on the next pass.
        if (currentPage >= count) {
            setCurrentItem(count - 1);
            return;
        }
        // Centres are three radii apart, leaving a gap of one radius between circles.
        float spacing = radius * 3;
        float totalWidth = spacing * (count - 1);
        // Centres the row of dots within the padded width. For example, width 200, no padding, 3
        // pages and spacing 24 give a total of 48 and startX 76.
        float startX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - totalWidth) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // The outline is inset by half the stroke width, so its outer edge lies on the radius.
        float pageRadius = radius - strokePaint.getStrokeWidth() / 2f;
        for (int i = 0; i < count; i++) {
            float cx = startX + i * spacing;
            // The page fill is skipped when its colour is fully transparent.
            if (pagePaint.getAlpha() > 0) canvas.drawCircle(cx, centerY, pageRadius, pagePaint);
            canvas.drawCircle(cx, centerY, pageRadius, strokePaint);
        }
        // For example, page 1 scrolled halfway sits 1.5 spacings from startX.
        float fillX = startX + (currentPage + pageOffset) * spacing;
        canvas.drawCircle(fillX, centerY, radius, fillPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = pageCount();
        // count diameters plus one radius per gap, which matches the 3-radius spacing in onDraw.
        // The +1 covers the cast that truncates. For example, 3 dots at radius 8 give 48 + 16 + 1
        // = 65 px plus padding.
        int desiredWidth = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + Math.max(0, count - 1) * radius + 1);
        int desiredHeight = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        // resolveSize fits the wanted size to the parent's measure spec.
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Binding the same pager again does nothing.
        if (viewPager == view) return;
        // Unregisters from the previous pager so its events stop arriving here.
        if (viewPager != null) viewPager.removeOnPageChangeListener(this);
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        // The page count can change, and the width with it, so a new layout is requested.
        requestLayout();
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        // Throws when no pager has been bound.
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        viewPager.setCurrentItem(item);
        currentPage = item;
        // The offset is reset so the filled dot sits exactly on the chosen item.
        pageOffset = 0;
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPage = position;
        pageOffset = positionOffset;
        invalidate();
        if (listener != null) listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        // While the pager drags or settles, onPageScrolled moves the dot, so a selection only
        // moves it when the pager is idle.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            currentPage = position;
            pageOffset = 0;
            invalidate();
        }
        if (listener != null) listener.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // onPageSelected reads this value to decide whether to move the dot.
        scrollState = state;
        if (listener != null) listener.onPageScrollStateChanged(state);
    }
}
