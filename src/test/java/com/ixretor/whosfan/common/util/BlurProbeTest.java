package com.ixretor.whosfan.common.util;

import android.graphics.Bitmap;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.ixretor.whosfan.AppTest;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class BlurProbeTest extends AppTest {
    @Test
    public void probe() {
        Bitmap b = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        try {
            Bitmap out = new BlurTransformation(RuntimeEnvironment.getApplication(), 20).transform(new BitmapPoolAdapter(), b, 10, 10);
            System.out.println("BLUR OK " + out);
        } catch (Throwable t) {
            System.out.println("BLUR THROWS " + t);
            t.printStackTrace(System.out);
        }
    }
}
