// Stand-in for the Zendesk Support SDK's request screen. There is no Zendesk service here: the screen
// shows the tags and custom fields the request was opened with.
package zendesk.support.request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import zendesk.support.CustomField;

public class RequestActivity extends Activity {
    public static Builder builder() {
        return new Builder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText("tags: " + getIntent().getStringArrayListExtra("tags")
                + "\nfields: " + getIntent().getStringArrayListExtra("fields"));
        setContentView(view);
    }

    /** Stands in for RequestUiConfig.Builder. */
    public static class Builder {
        private final ArrayList<String> tags = new ArrayList<>();
        private final ArrayList<String> fields = new ArrayList<>();

        public Builder withCustomFields(List<CustomField> customFields) {
            for (CustomField field : customFields) fields.add(field.toString());
            return this;
        }

        public Builder withTags(String... tags) {
            this.tags.addAll(Arrays.asList(tags));
            return this;
        }

        public Intent intent(Context context) {
            return new Intent(context, RequestActivity.class).putStringArrayListExtra("tags", tags)
                    .putStringArrayListExtra("fields", fields);
        }
    }
}
