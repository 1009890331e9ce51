/*
 * Shows a news page in the shared web view fragment. When the call_js_ixretor argument is true, it
 * pushes the signed-in user's number into the page by calling the page's setWhosfanUser script
 * after every finished page load and after every reload. newInstance2 packs the flag into the
 * arguments and onCreateView copies it into a field. The fragment stays registered on the default
 * EventBus from onCreate until onDestroy.
 */
package com.ixretor.whosfan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixretor.whosfan.data.user.WFAccount;

import org.greenrobot.eventbus.EventBus;

/**
 * Ixretor News Detail
 *
 */
public class IxretorNewsDetailFragment extends IxretorWebViewFragment {

    /**
     * Starts false, so nothing is injected before onCreateView has read the arguments.
     */
    private boolean callJsIxretor = false;

    /**
     * Arguments use the keys url, show_control and call_js_ixretor, which onCreateView reads back.
     */
    public static IxretorNewsDetailFragment newInstance2(String url, boolean showControl, boolean callJsIxretor) {
        final IxretorNewsDetailFragment f = new IxretorNewsDetailFragment();
        final Bundle args = new Bundle();
        args.putString("url", url);
        args.putBoolean("show_control", showControl);
        args.putBoolean("call_js_ixretor", callJsIxretor);
        f.setArguments(args);
        return f;
    }

    @Override
    public IxretorWebViewFragment.PageClient createWebViewClient() {
        // The client's onPageFinished triggers the injection once each load completes.
        return new IxretorNewsDetailFragment.WhosfanWebViewClient(this);
    }

    @Override
    protected void reloadPage() {
        // Injection runs after the base reload call rather than before it.
        super.reloadPage();
        injectWhosfanUser();
    }

    /**
     * Returns silently when injection is off, when there is no account, or when its info is null.
     * For example, userNum 42 loads javascript:setWhosfanUser('42') into the current page.
     */
    private void injectWhosfanUser() {
        if (!callJsIxretor) return;

        WFAccount account = WFAccount.get();
        if (account == null || account.info == null) return;

        String web_script = "javascript:setWhosfanUser('" + account.info.userNum + "')";
        webView.loadUrl(web_script);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        IxretorNewsDetailFragment f = (IxretorNewsDetailFragment) getActivity().getSupportFragmentManager().findFragmentByTag("IxretorNewsDetailFragment");
    }

    private class WhosfanWebViewClient extends IxretorWebViewFragment.PageClient {
        public WhosfanWebViewClient(IxretorWebViewFragment fragment) {
            super(fragment);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The base handling runs first, and then the user is pushed into the finished page.
            injectWhosfanUser();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check avoids the exception EventBus throws when the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);

        if (getArguments() != null) {
            Bundle arguments = getArguments();

            if(arguments != null) {

                String url = arguments.getString("url");
                boolean showControl = arguments.getBoolean("show_control", false);
                // A missing key falls back to false, so injection stays off unless newInstance2
                // turned it on.
                callJsIxretor = arguments.getBoolean("call_js_ixretor", false);
            }

        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the bus drops this fragment when it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

    }
}
