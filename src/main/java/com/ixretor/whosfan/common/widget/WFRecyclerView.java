/*
 * A RecyclerView whose vertical fling speed is multiplied by a settable factor. The default of 1
 * leaves flings unchanged, and horizontal velocity is always passed through as is.
 */
package com.ixretor.whosfan.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class WFRecyclerView extends RecyclerView {

    private float velocityFactor = 1;

    public WFRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // The cast truncates. A factor of 0.5 turns 3000 into 1500, and 0 stops the fling
        // entirely.
        return super.fling(velocityX, (int) (velocityY * velocityFactor));
    }

    public void setVelocityFactor(float velocityFactor) {
        this.velocityFactor = velocityFactor;
    }
}
