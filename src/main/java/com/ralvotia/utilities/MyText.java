/*
 * Image view that keeps a text paint and, in setText, measures a space-padded copy of the text to
 * set text_width and text_height. The measuring uses a separate 100 px paint, so the sizes do not
 * depend on fillPaint.
 */
package com.ralvotia.utilities;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.widget.ImageView;

public class MyText extends ImageView {

    private Paint fillPaint;
    private int textColor = Color.WHITE;
    Typeface typeface;

    public int text_width;
    public int text_height;

    void initPaint() {
        // Builds fillPaint from the current typeface and colour; the constructor calls this so
        // setText finds fillPaint ready.
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.fillPaint.setTypeface(this.typeface);
        this.fillPaint.setColor(this.textColor);
        this.fillPaint.setTextSize(100f);
    }

    public MyText(Context context) {
        super(context);
        initPaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    public void setText(String currentText, Typeface font, int textColor) {
        typeface = font;
        this.textColor = textColor;
        this.fillPaint.setTypeface(typeface);
        this.fillPaint.setColor(this.textColor);
        this.fillPaint.setTextAlign(Paint.Align.CENTER);
        Paint p = new Paint();
        p.setTypeface(typeface);
        p.setColor(this.textColor);
        p.setTextSize(100f);


        Rect bounds = new Rect();
        // A space on each side widens the measured bounds beyond the bare glyphs.
        String spaceText = " " + currentText + " ";
        p.getTextBounds(spaceText, 0, spaceText.length(), bounds);
        // Adds half the width again with integer division, so a 201 px bound gives 301; height is
        // doubled, so 80 gives 160.
        text_width = bounds.width() + bounds.width() / 2;
        text_height = bounds.height() * 2;
        invalidate();
    }
}
