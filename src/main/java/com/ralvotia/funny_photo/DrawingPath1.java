package com.ralvotia.funny_photo;

import android.graphics.Path;

/** One paint stroke with the colour, brush size and opacity in force when it began. */
public class DrawingPath1 extends Path {
    int color;
    int brushSize;
    int opacity;

    public DrawingPath1(int color, int brushSize, int opacity) {
        this.color = color;
        this.brushSize = brushSize;
        this.opacity = opacity;
    }
}
