/*
 * Lays children out left to right, wrapping to a new row when the next child would pass the right
 * edge or when the previous child asks for a break. onMeasure measures each child, computes its
 * top-left corner, stores it in the child's LayoutParams x and y, and totals the size. onLayout
 * only places each child at those stored coordinates, so a measure pass has to run first. The gap
 * after each child comes from its own LayoutParams or from the layout's horizontal spacing.
 */
package africa.roam.jobs.ui.view;

import africa.roam.jobs.Styleable;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class FlowLayout extends ViewGroup
{
    private int horizontalSpacing;
    private int verticalSpacing;

    public FlowLayout(Context context, AttributeSet attributes)
    {
        super(context, attributes);

        init(context, attributes);
    }

    private void init(Context context, AttributeSet attributes)
    {
        TypedArray typedArray = context.obtainStyledAttributes(attributes, Styleable.FlowLayout);

        try
        {
            // Both spacings default to 0 pixels when not set in XML.
            horizontalSpacing = typedArray.getDimensionPixelSize(0, 0);
            verticalSpacing = typedArray.getDimensionPixelSize(3, 0);
        }
        finally
        {
            typedArray.recycle();
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams()
    {
        // These params leave maxWidth at -1, so such children get horizontalSpacing as their gap.
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public LayoutParams generateLayoutParams(AttributeSet attrs)
    {
        return new LayoutParams(getContext(), attrs);
    }

    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p)
    {
        // Only width and height carry over. maxWidth stays -1, so horizontalSpacing follows the child.
        return new LayoutParams(p.width, p.height);
    }

    /**
     * Returning false makes ViewGroup convert foreign params through
     * generateLayoutParams(ViewGroup.LayoutParams). The casts in onLayout and onMeasure rely on
     * that conversion.
     */
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p)
    {
        return p instanceof LayoutParams;
    }

    public int getHorizontalSpacing()
    {
        return horizontalSpacing;
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        int count = getChildCount();

        for (int i = 0; i < count; i++)
        {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();

            // Coordinates were computed in onMeasure; right and bottom come from the measured
            // size.
            int childLeft = lp.x;
            int childTop = lp.y;
            child.layout(childLeft, childTop, childLeft
                    + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
        }
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Right padding is taken off the available width. Left padding is counted through
        // currentWidth, which starts at it.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an UNSPECIFIED width no row break is ever made, so every child sits on one row and
        // newLine has no effect.
        boolean growHeight = widthMode != MeasureSpec.UNSPECIFIED;

        int width = 0;
        int height = getPaddingTop();

        int currentWidth = getPaddingLeft();
        int currentHeight = 0;

        int spacing = 0;

        boolean hasNewLine = false;
        boolean prevHasNewLine = false;

        // Iterate through all children
        int count = getChildCount();

        // Example with widthSize 100, left padding 0 and spacing 10. Widths 40, 40 and 40: the
        // first two land at x 0 and 50 and currentWidth reaches 100. The third starts a new row at
        // x 0 because 100 + 40 > 100, and the finished row is recorded as 100 − 10 = 90 wide.
        for (int i = 0; i < count; i++)
        {
            View child = getChildAt(i);

            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            LayoutParams lp = (LayoutParams) child.getLayoutParams();

            spacing = horizontalSpacing;

            // A non-negative maxWidth replaces horizontalSpacing as this child's gap; 0 means no
            // gap.
            if (lp.maxWidth >= 0) spacing = lp.maxWidth;

            // Start a new row when requested or when the child doesn't fit
            if (growHeight && (prevHasNewLine
                    || currentWidth + child.getMeasuredWidth() > widthSize))
            {
                // Expand height to accommodate the new row of children
                height += currentHeight + verticalSpacing;
                // This branch is also taken for a first child that is wider than widthSize on its
                // own, which adds verticalSpacing above the first row.
                currentHeight = 0;

                // Remember the max width
                width = Math.max(width, currentWidth - spacing);
                currentWidth = getPaddingLeft();

                hasNewLine = true;
            }
            else
            {
                hasNewLine = false;
            }

            // Position the child
            currentHeight = Math.max(currentHeight, child.getMeasuredHeight());
            lp.x = currentWidth;
            // y is the running top of the current row, so all children in a row share it, and each
            // row is as tall as its tallest child.
            lp.y = height;

            currentWidth += child.getMeasuredWidth() + spacing;

            // newLine breaks after this child: it forces the next child onto a new row.
            prevHasNewLine = lp.newLine;
        }

        // Closes out the last row the same way, dropping its trailing gap.
        width = Math.max(width, currentWidth - spacing);
        width += getPaddingRight();
        height += currentHeight + getPaddingBottom();

        // Reconcile with the measure specs
        width = ViewGroup.resolveSize(width, widthMeasureSpec);
        height = ViewGroup.resolveSize(height, heightMeasureSpec);

        setMeasuredDimension(width, height);
    }



    /**
     * Per-child settings for FlowLayout. x and y are package-private, written by onMeasure and
     * read by onLayout.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams
    {
        // Spacing after this child; negative means the layout's horizontal spacing
        public int maxWidth;
        /**
         * When true, the child after this one starts a new row, as long as the width mode allows
         * wrapping.
         */
        public boolean newLine;

        // Layout position
        int x;
        int y;

        public LayoutParams(Context context, AttributeSet attrs)
        {
            super(context, attrs);

            TypedArray typedArray =
                    context.obtainStyledAttributes(attrs, Styleable.FlowLayout_LayoutParams);
            try
            {
                // -1 marks maxWidth as unset, so the layout's horizontal spacing applies.
                maxWidth = typedArray.getDimensionPixelSize(1, -1);
                newLine = typedArray.getBoolean(0, false);
            }
            finally
            {
                typedArray.recycle();
            }
        }

        public LayoutParams(int w, int h)
        {
            super(w, h);
            maxWidth = -1;
        }

        /**
         * Sets a fixed gap after the child; a negative value falls back to the layout's spacing.
         */
        public LayoutParams(int w, int h, int maxWidth)
        {
            this(w, h);

            this.maxWidth = maxWidth;
        }
    }
}
