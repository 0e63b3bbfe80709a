/*
 * Draws a circular progress ring: a dimmed full circle as the track, with an arc in the full color
 * on top. The arc starts at 12 o'clock and sweeps clockwise in proportion to progress between min
 * and max. init reads the stroke width, color and range from XML once. onMeasure forces a square
 * size and sets the drawing bounds. setProgress stores a new value and requests a redraw.
 */
package africa.roam.jobs.ui.view;

import africa.roam.jobs.Styleable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressBar extends View
{
    private Paint backgroundPaint;
    private Paint progressPaint;
    private RectF bounds;

    private float strokeWidth = 4f;

    private float progress = 0.0f;
    private int min = 0;
    private int max = 100;

    private int color = Color.DKGRAY;

    public CircleProgressBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        init(context, attrs);
    }

    /**
     * Keeps the red, green and blue channels and scales only alpha by 0.3: an opaque alpha of 255
     * becomes 76.5, rounded to 77.
     */
    private int dimColor(int color)
    {
        int alpha = Color.alpha(color);
        int red = Color.red(color);
        int blue = Color.blue(color);
        int green = Color.green(color);

        float dimAmount = 0.3f;

        // lower the opacity
        alpha = Math.round(alpha * dimAmount);

        return Color.argb(alpha, red, green, blue);
    }

    private void init(Context context, AttributeSet attrs)
    {
        bounds = new RectF();

        TypedArray typedArray = context.getTheme()
                .obtainStyledAttributes(attrs, Styleable.CircleProgressBar, 0, 0);

        try
        {
            // Each read falls back to the field's current default when the attribute is missing
            // from XML.
            strokeWidth = typedArray.getDimension(3, strokeWidth);
            progress = typedArray.getFloat(2, progress);
            color = typedArray.getInt(4, color);
            min = typedArray.getInt(1, min);
            max = typedArray.getInt(0, max);
        }
        finally
        {
            // Recycled in finally, so the TypedArray is returned even if a read throws.
            typedArray.recycle();
        }

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(dimColor(color));
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        canvas.save();

        canvas.drawOval(bounds, backgroundPaint);

        // Sweep in degrees. With progress 25, min 0 and max 100 this gives 90, a quarter turn.
        float finalAngle = (progress - min) * 360 / (max - min);

        // -90 degrees is the top of the oval, and a positive sweep runs clockwise.
        canvas.drawArc(bounds, -90, finalAngle, false, progressPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int minSize = getSuggestedMinimumWidth();
        int width = getDefaultSize(minSize, widthMeasureSpec);

        minSize = getSuggestedMinimumHeight();
        int height = getDefaultSize(minSize, heightMeasureSpec);

        // The smaller side is used, so the view is square and the circle isn't stretched.
        int dimen = Math.min(width, height);

        setMeasuredDimension(dimen, dimen);

        // Inset by half the stroke so the stroke, which is centred on the oval's edge, stays
        // inside the view: size 100 with stroke 4 gives bounds from 2 to 98.
        bounds.set(0 + strokeWidth / 2, 0 + strokeWidth / 2, dimen - strokeWidth / 2, dimen - strokeWidth / 2);
    }

    public void setProgress(float progress)
    {
        // Not clamped: values past max give a sweep over 360 and values below min a negative one.
        // max must differ from min for the sweep to be finite.
        this.progress = progress;

        invalidate();
    }
}
