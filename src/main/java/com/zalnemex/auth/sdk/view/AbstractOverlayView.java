package com.zalnemex.auth.sdk.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Drawn over the camera preview. It shows the user where to hold the face; the liveness screen
 * hands its mask bounds, in this view's coordinates, to the SDK with every frame.
 */
public abstract class AbstractOverlayView extends View {

    public AbstractOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The area the face must stay in, in this view's coordinates.
     */
    public abstract Rect getMaskBounds();
}
