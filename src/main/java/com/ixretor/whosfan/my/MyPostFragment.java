/*
 * Feeds the signed-in user's own posts into the shared content feed. Each page requests 25 items
 * from the current offset, and the results go to the inherited listCallback. onCreate tags the
 * feed with parentType "type_my". The toolbar shows a title and a back item that finishes the
 * hosting activity.
 */
package com.ixretor.whosfan.my;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ixretor.whosfan.R;
import com.ixretor.whosfan.WFToolbar;
import com.ixretor.whosfan.api.ApiManager;
import com.ixretor.whosfan.api.MemberService;
import com.ixretor.whosfan.common.ToolbarOwner;
import com.ixretor.whosfan.common.util.AppUtils;
import com.ixretor.whosfan.content.ContentFeedFragment;
import com.ixretor.whosfan.data.user.WFAccount;

public class MyPostFragment extends ContentFeedFragment implements ToolbarOwner {

    @Override
    protected void loadNextPage() {
        WFAccount account = WFAccount.get();
        // With no account or account info, nothing is requested and isLoading is left unchanged.
        if (account == null || account.info == null) {
            return;
        }

        isLoading = true;
        // The loading indicator appears only for the first page; later pages load without it.
        if (offset == 0) {
            showLoading();
        }

        MemberService api = ApiManager.getApi(MemberService.class);
        api.getMyContents2(account.info.userNum, offset, 25, listCallback);
    }

    @Override
    public void setToolbar(WFToolbar toolbar) {
        toolbar.setTitle(R.string.view_my_post);
        toolbar.setDisplayShowLogoEnabled(false);
        toolbar.setDisplayShowTitleEnabled(true);
        toolbar.setDisplayShowBackEnabled(true);
        toolbar.setOnMenuItemClickListener(new WFToolbar.MenuItemClickListener() {
            @Override
            public void onMenuItemClick(int itemId) {
                if (itemId == R.id.ab_back) {
                    AppUtils.finishFragmentActivity(MyPostFragment.this);
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the tag is in place before the view is created and the first page
        // loads.
        parentType = "type_my";
    }

    @Override
    protected int getSpanCount() {
        return 1;
    }
}
