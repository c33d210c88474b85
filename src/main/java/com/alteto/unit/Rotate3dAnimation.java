/*
 * Animation whose per-frame transform comes from a Camera created in initialize, so initialize
 * must run before applyTransformation.
 */
package com.alteto.unit;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
* Creates a 3D rotation animation around the X axis.
*/
public class Rotate3dAnimation extends Animation {
    private final float fromDegrees;
    private final float toDegrees;
    private final float centerX;
    private final float centerY;
    private final float depth;
    private final boolean reverse;
    private Camera camera;

    public Rotate3dAnimation(float fromDegrees, float toDegrees,
            float centerX, float centerY, float depth, boolean reverse) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.depth = depth;
        this.reverse = reverse;
    }

    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear interpolation between the two angles; e.g. 0 to 90 at time 0.5 gives 45 degrees.
        final float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
        final float centerX = this.centerX;
        final float centerY = this.centerY;
        final Camera camera = this.camera;
        final Matrix matrix = t.getMatrix();

        camera.save();
        // With reverse the depth offset grows from 0 to depth over the run; otherwise it shrinks
        // from depth to 0, e.g. depth 300 at time 0.25 gives 225.
        if (reverse) {
            camera.translate(0.0f, 0.0f, depth * interpolatedTime);
        } else {
            camera.translate(0.0f, 0.0f, depth * (1.0f - interpolatedTime));
        }
        camera.rotateX(degrees);
        camera.getMatrix(matrix);
        camera.restore();

        // The camera rotates about the origin, so the matrix first shifts the centre point to the
        // origin and afterwards moves it back.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }

    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        this.camera = new Camera();
    }
}
