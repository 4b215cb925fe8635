// Stand-in for the WaveView library (com.gelitenight.waveview.library): a circle or square
// filled with water up to waterLevelRatio, drawn as two sine waves (behind and front colour) of
// height amplitudeRatio, shifted sideways by waveShiftRatio. The ratio properties have
// getter/setter pairs so that ObjectAnimator can animate them by name.
package com.gelitenight.waveview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class WaveView extends View {

    public enum ShapeType {
        CIRCLE, SQUARE
    }

    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private ShapeType shapeType = ShapeType.CIRCLE;
    private boolean showWave;
    private float waveShiftRatio = 0f;
    private float waterLevelRatio = 0.5f;
    private float amplitudeRatio = 0.05f;
    private int behindWaveColor = 0x2881C4F3;
    private int frontWaveColor = 0x3C81C4F3;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wavePaint.setStyle(Paint.Style.FILL);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(0);
    }

    public void setShapeType(ShapeType shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    public void setShowWave(boolean showWave) {
        this.showWave = showWave;
        invalidate();
    }

    public float getWaveShiftRatio() {
        return waveShiftRatio;
    }

    /** 0..1: the part of a wave length by which the waves are shifted. */
    public void setWaveShiftRatio(float waveShiftRatio) {
        this.waveShiftRatio = waveShiftRatio;
        invalidate();
    }

    public float getWaterLevelRatio() {
        return waterLevelRatio;
    }

    /** 0..1: height of the water over the height of the view. */
    public void setWaterLevelRatio(float waterLevelRatio) {
        this.waterLevelRatio = waterLevelRatio;
        invalidate();
    }

    public float getAmplitudeRatio() {
        return amplitudeRatio;
    }

    /** Height of a wave crest over the height of the view. */
    public void setAmplitudeRatio(float amplitudeRatio) {
        this.amplitudeRatio = amplitudeRatio;
        invalidate();
    }

    public void setWaveColor(int behindWaveColor, int frontWaveColor) {
        this.behindWaveColor = behindWaveColor;
        this.frontWaveColor = frontWaveColor;
        invalidate();
    }

    public void setBorder(int width, int color) {
        borderPaint.setStrokeWidth(width);
        borderPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        float border = borderPaint.getStrokeWidth();
        float radius = Math.min(width, height) / 2f - border / 2f;
        if (showWave) {
            canvas.save();
            path.reset();
            if (shapeType == ShapeType.CIRCLE) {
                path.addCircle(width / 2f, height / 2f, radius, Path.Direction.CW);
            } else {
                path.addRect(border, border, width - border, height - border, Path.Direction.CW);
            }
            canvas.clipPath(path);
            drawWave(canvas, width, height, behindWaveColor, waveShiftRatio + 0.25f);
            drawWave(canvas, width, height, frontWaveColor, waveShiftRatio);
            canvas.restore();
        }
        if (border > 0) {
            if (shapeType == ShapeType.CIRCLE) {
                canvas.drawCircle(width / 2f, height / 2f, radius, borderPaint);
            } else {
                canvas.drawRect(border / 2f, border / 2f, width - border / 2f, height - border / 2f, borderPaint);
            }
        }
    }

    private void drawWave(Canvas canvas, int width, int height, int color, float shift) {
        float waterY = height * (1f - waterLevelRatio);
        float amplitude = height * amplitudeRatio;
        path.reset();
        path.moveTo(0, height);
        for (int x = 0; x <= width; x += 2) {
            // One sine period always spans the view width in this stub; the library's
            // setWaveLengthRatio, which stretches or shrinks the wave, has no counterpart here.
            double angle = 2 * Math.PI * ((double) x / width + shift);
            path.lineTo(x, (float) (waterY + amplitude * Math.sin(angle)));
        }
        path.lineTo(width, height);
        path.close();
        wavePaint.setColor(color);
        canvas.drawPath(path, wavePaint);
    }
}
