/*
 * Shows an ArpmEntry as plain text. launch puts the entry into the intent, and onCreate reads it
 * back and fills the screen with a scrolling TextView.
 */
package com.prilatec.sdk.arpm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prilatec.sdk.arpm.entry.ArpmEntry;

/**
 * The performance label's detail page: the zone's label entry as text, opened from the label widget.
 */
public class ARPMActivity extends Activity {
    private static final String EXTRA_ENTRY = "arpmEntry";

    public static void launch(Context context, Activity activity, ArpmEntry entry) {
        // An activity is preferred as the starting context. With only a plain context the intent
        // needs FLAG_ACTIVITY_NEW_TASK, which Android requires for starts from outside an
        // activity.
        Intent intent = new Intent(activity != null ? activity : context, ARPMActivity.class).putExtra(EXTRA_ENTRY, entry);
        if (activity == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        (activity != null ? activity : context).startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        // The entry's toString gives the text. If the extra is missing, String.valueOf shows the
        // word null.
        text.setText(String.valueOf(getIntent().getSerializableExtra(EXTRA_ENTRY)));
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}
