/*
 * Shows the network error layout. Only when the intent's type extra is 2 does the close button
 * post a RetryEvent on the default EventBus and finish, and subscribers such as the web view
 * fragment reload on that event.
 */
package com.ixretor.whosfan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ixretor.whosfan.event2.RetryEvent;

public class ErrorActivity extends AppCompatActivity {

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.act_networkerror);
    Intent intent = this.getIntent();
    // A missing type extra defaults to 1, which leaves the close button without a listener.
    int type = intent.getIntExtra("type", 1);
    if (type == 2) {
      ImageButton btn = (ImageButton)this.findViewById(R.id.btn_close);
      btn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          org.greenrobot.eventbus.EventBus.getDefault().post(new RetryEvent());
          ErrorActivity.this.finish();
        }
      });
    }

  }
}
