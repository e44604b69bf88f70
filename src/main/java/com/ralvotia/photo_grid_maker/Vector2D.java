/*
 * PointF used as a 2D vector, with a helper returning the signed angle in degrees from one vector
 * to another.
 */
package com.ralvotia.photo_grid_maker;

import android.graphics.PointF;

class Vector2D extends PointF {
    Vector2D() {
        super();
    }

    public Vector2D(float x, float y) {
        super(x, y);
    }

    /**
     * Normalizes both arguments in place, changing the caller's vectors; the atan2 difference lies
     * between -360 and 360 degrees.
     */
    static float angleBetween(Vector2D v1, Vector2D v2) {
        v1.normalize();
        v2.normalize();
        return (float) Math.toDegrees(Math.atan2(v2.y, v2.x) - Math.atan2(v1.y, v1.x));
    }

    private void normalize() {
        float magnitude = (float) Math.sqrt(x * x + y * y);
        x /= magnitude;
        y /= magnitude;
    }
}
