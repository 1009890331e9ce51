// Shared by the ad SDK stand-ins in stubs/ (Google Mobile Ads, Audience Network, MoPub, AdFit, Adpie, Cauly,
// Mobon, IgawSSP): the placeholder ad they show and the main-thread hand-off of their callbacks. No network.
package standin.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class Placeholder {
    private Placeholder() {}

    /** A blank or null unit id gets no fill. */
    public static boolean blank(String id) {
        return id == null || id.trim().isEmpty();
    }

    /** Callbacks reach the app on the main thread, after the call that asked for them returns. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** A coloured "AD" of widthDp x heightDp (0 or less: fill the parent); a tap runs onClick. */
    public static View banner(Context context, int widthDp, int heightDp, int colour, Runnable onClick) {
        float density = context.getResources().getDisplayMetrics().density;
        TextView ad = new TextView(context);
        ad.setText("AD");
        ad.setTextColor(Color.WHITE);
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(colour);
        ad.setLayoutParams(new ViewGroup.LayoutParams(
                widthDp > 0 ? Math.round(widthDp * density) : ViewGroup.LayoutParams.MATCH_PARENT,
                heightDp > 0 ? Math.round(heightDp * density) : ViewGroup.LayoutParams.MATCH_PARENT));
        if (onClick != null) ad.setOnClickListener(v -> onClick.run());
        return ad;
    }

    /** Shows a full-screen "AD"; a tap runs onClick and closes it, back closes it; onClosed runs on close (either may be null). */
    public static void fullScreen(Context context, int colour, Runnable onClick, Runnable onClosed) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(banner(context, 0, 0, colour, () -> {
            if (onClick != null) onClick.run();
            dialog.dismiss();
        }));
        if (onClosed != null) dialog.setOnDismissListener(d -> onClosed.run());
        dialog.show();
    }
}
