/*
 * Fills the shared list fragment's four view fields from its inflated layout. Subclass bindings
 * call this constructor first and then bind their own views. Each lookup is required, so a layout
 * missing any of these ids or types fails while binding.
 */
package com.ixretor.whosfan.content;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixretor.whosfan.R;

public class AbstractItemListFragment_ViewBinding implements Unbinder {

    @UiThread
    public AbstractItemListFragment_ViewBinding(AbstractItemListFragment target, View source) {
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    }

    /**
     * Empty body: the fragment's view fields are not cleared on unbind.
     */
    @Override
    @CallSuper
    public void unbind() {
    }
}
