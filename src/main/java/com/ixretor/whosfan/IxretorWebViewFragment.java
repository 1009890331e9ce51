/*
 * Shows a web page in a WebView, adding the account token and language to the URL. Pages can open
 * popup windows, show JavaScript alerts and confirms as dialogs, and route whosfan-scheme links
 * inside the app. Views are bound in onCreateView and the page loads in onViewCreated. Both nested
 * clients hold the fragment only weakly, and onDestroy releases them. EventBus events connect a
 * retry to a reload, and a login to either a reload or the deep link saved before the login
 * prompt.
 */
package com.ixretor.whosfan;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixretor.whosfan.common.BackPressHandler;
import com.ixretor.whosfan.common.dialog.AlertDialogFragment;
import com.ixretor.whosfan.common.util.AppUtils;
import com.ixretor.whosfan.common.util.NetworkUtils;
import com.ixretor.whosfan.data.user.WFAccount;
import com.ixretor.whosfan.event2.AccountChangedEvent;
import com.ixretor.whosfan.event2.RetryEvent;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * Serves as its own back handler, login-dialog callback and pull-to-refresh listener. It is also a
 * scroll listener that turns pull-to-refresh off unless the page is at its top.
 */
public class IxretorWebViewFragment extends Fragment implements BackPressHandler,
    AlertDialogFragment.Callback, SwipeRefreshLayout.OnRefreshListener,
    ViewTreeObserver.OnScrollChangedListener {

  @BindView(R.id.web_view)
  WebView webView;
  @BindView(R.id.swipe_layout)
  public SwipeRefreshLayout swipeLayout;
  @BindView(R.id.pnl_web)
  ViewGroup pnlWeb;
  @BindView(R.id.btn_back)
  View btnBack;
  @BindView(R.id.btn_forward)
  View btnForward;
  @BindView(R.id.btn_close)
  View btnClose;
  @BindView(R.id.pnl_control)
  View pnlControl;
  @BindView(R.id.txt_debug)
  TextView txtDebug;
  @BindView(R.id.progress)
  View progress;
  /**
   * The WebView that back, forward, refresh and scroll act on. It is set by loadUrlInWebView and
   * by removeWebView, and is null before the first load.
   */
  protected WebView currentWebView;
  /**
   * Default-locale language code, read when the fragment object is created and appended as the
   * lang query parameter.
   */
  String language = Locale.getDefault().getLanguage();
  private String url;
  /**
   * Controls whether the back, forward and close panel shows. It stays false unless the arguments
   * set show_control.
   */
  private boolean showControl = false;

  /**
   * Exposes closeActivity to page JavaScript under the name whosfanJs. It finishes the host the
   * same way the close button does.
   */
  private void addJsBridge(WebView webView) {
    if(webView == null) {
      return;
    }

    webView.addJavascriptInterface(new Object() {
      @JavascriptInterface
      public void closeActivity() {
        onCloseClick();
      }
    }, "whosfanJs");
  }

  /**
   * Returns null when no account is signed in, and callers treat that as do not load. Otherwise
   * the token is added with the right separator: page?a=1 becomes page?a=1&token=T, and page
   * becomes page?token=T.
   */
  private String appendAuthToken(String url) {
    WFAccount account = WFAccount.get();

    if (account == null) {
      return null;
    }

    url += url.contains("?") ? "&" : "?";
    url += "token=" + account.authorizationToken;
    return url;
  }

  /**
   * Values go into the argument Bundle so they survive recreation, and readArguments reads url and
   * show_control back.
   */
  public static IxretorWebViewFragment newInstance(String url, boolean showControl,
      final boolean callJsFunction) {
    IxretorWebViewFragment fragment = new IxretorWebViewFragment();
    Bundle args = new Bundle();
    args.putString("url", url);
    args.putBoolean("show_control", showControl);
    args.putBoolean("call_js_ixretor", callJsFunction);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Without arguments, url stays null and showControl stays false.
   */
  private void readArguments() {
    Bundle args = this.getArguments();

    if (args != null) {
      this.url = args.getString("url");
      this.showControl = args.getBoolean("show_control", false);
      args.getBoolean("call_js_ixretor", false);
    }
  }

  private void loadUrlInWebView(String url) {
    webView.loadUrl(url);
    // Makes the bound webView current, so back, forward, refresh and scroll target it.
    this.currentWebView = webView;
  }

  /**
   * Takes a closed window out of pnlWeb and makes the topmost remaining child current. If no child
   * remains, currentWebView keeps its previous value.
   */
  private void removeWebView(WebView webView) {
    pnlWeb.removeView(webView);

    final int childCount = pnlWeb.getChildCount();

    if (childCount > 0) {
      currentWebView = (WebView) pnlWeb.getChildAt(childCount - 1);
    }
  }

  /**
   * Created in onAttach and removed in onDetach.
   */
  public OnBackPressedCallback backPressedCallback;

  private void setupSwipeRefresh() {
    swipeLayout.setOnRefreshListener(this);
    swipeLayout.setColorSchemeResources(R.color.point);
    // The scroll listener lets onScrollChanged allow pull-to-refresh only at the top of the page.
    swipeLayout.getViewTreeObserver().addOnScrollChangedListener(this);
  }

  private WebSettings configureWebSettings(WebView webView) {
    WebSettings settings = webView.getSettings();

    // Appends an Android marker, the app name and its version to the WebView's existing user
    // agent.
    String userAgent = settings.getUserAgentString();
    userAgent = userAgent + " " + "Android" + " ";
    settings.setUserAgentString(userAgent + "WhosFan/1.3.1");
    settings.setJavaScriptEnabled(true);
    // Automatic window opening plus multiple-window support is what routes window.open calls to
    // ChromeClient.onCreateWindow.
    settings.setJavaScriptCanOpenWindowsAutomatically(true);
    settings.setSupportMultipleWindows(true);
    return settings;
  }

  private WebView configureWebView(WebView webView) {
    webView.setVerticalScrollbarOverlay(true);
    webView.setHorizontalScrollbarOverlay(true);
    // The clients are kept in fields so onDestroy can release them and the account-change handler
    // can read the last URL.
    webView.setWebViewClient(webViewClient = createWebViewClient());
    webView.setWebChromeClient(webChromeClient = new ChromeClient(this));
    return webView;
  }

  public ChromeClient webChromeClient;
  public PageClient webViewClient;

  private void updateNavigationButtons() {
    // Skipped before the first load. Otherwise it runs on every page start and finish, so the
    // buttons follow the history.
    if (this.currentWebView != null) {
      btnBack.setEnabled(currentWebView.canGoBack());
      btnForward.setEnabled(currentWebView.canGoForward());
    }
  }

  public void registerBackCallback() {
    // Forwards system back presses to onBackPressed.
    backPressedCallback = new OnBackPressedCallback(true /* enabled by default */) {
      @Override
      public void handleOnBackPressed() {
        onBackPressed();
      }
    };

    // With MainActivity as host, the callback is created but not added, so the dispatcher does not
    // route back presses here.
    if (this.getActivity() instanceof MainActivity) {
    } else {
      this.getActivity().getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }
  }

  /**
   * Settings, clients and the JavaScript bridge are all in place before onViewCreated loads any
   * URL.
   */
  public void setupWebView(WebView webView) {
    WebSettings settings = configureWebSettings(webView);
    configureWebView(webView);
    addJsBridge(webView);

    // Mixed-content mode and third-party cookie settings exist only from API 21. Below that, the
    // WebView defaults remain.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

      CookieManager cookieManager = CookieManager.getInstance();
      cookieManager.setAcceptCookie(true);
      cookieManager.setAcceptThirdPartyCookies(webView, true);
    }
  }

  /**
   * configureWebView takes its client from here, so a subclass overriding this changes the client
   * installed.
   */
  public PageClient createWebViewClient() {
    return new PageClient(this);
  }

  protected void reloadPage() {
    // Loads the URL with the current account's token, which after a login carries the new one.
    // Unlike onViewCreated, it adds no lang parameter and does nothing when signed out.
    String url = appendAuthToken(this.url);

    if (url != null) {
      currentWebView.loadUrl(url);
    }
  }

  void hideProgress() {
    progress.setVisibility(View.GONE);
  }

  protected void showLoginDialog(String nextAction) {
    // The nextAction travels in the dialog arguments and returns in onDialogConfirmed, which
    // passes it to the login screen.
    Bundle args = new Bundle();
    args.putString("nextAction", nextAction);
    AlertDialogFragment
        .newInstance(0, R.string.msg_login_required, R.string.ok, args)
        .show(getChildFragmentManager(), "dlg_login");
  }

  void showProgress() {
    progress.setVisibility(View.VISIBLE);
  }

  /**
   * Returns true only when the WebView steps back in its history. With no history, the host is
   * finished. A page whose original URL starts with the vote-list prefix finishes the host and
   * still goes back.
   */
  @Override
  public boolean onBackPressed() {
    if (this.currentWebView == null) {
      return false;
    }

    if (!this.currentWebView.canGoBack()) {
      AppUtils.finishFragmentActivity(this);
      return false;
    } else {
      String logoutReferer = currentWebView.getOriginalUrl();

      if (logoutReferer.startsWith("http://event.fanvote.example/vote/list/artist")) {
        AppUtils.finishFragmentActivity(this);
      }

      this.currentWebView.goBack();
      return true;
    }
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // Registering here means getActivity is non-null when the callback is added to the dispatcher.
    registerBackCallback();
  }

  @OnClick
  public void onBackClick() {
    currentWebView.goBack();
  }

  @OnClick
  public void onCloseClick() {
    AppUtils.finishFragmentActivity(this);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The check keeps a repeated onCreate on the same instance from registering twice, which
    // EventBus rejects with an exception.
    if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
      org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.frg_webview, container, false);
    // Views must be bound before setupSwipeRefresh and setupWebView use them, and arguments must
    // be read before showControl is applied.
    ButterKnife.bind(this, view);

    progress.setVisibility(View.VISIBLE);
    setupSwipeRefresh();
    readArguments();
    pnlControl.setVisibility(showControl ? View.VISIBLE : View.GONE);
    setupWebView(webView);

    return view;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Clearing the weak references stops callbacks from reaching this fragment. release also
    // cancels a JavaScript dialog still waiting for an answer. Unregistering stops EventBus
    // delivery to a destroyed fragment.
    webViewClient.release();
    webChromeClient.release();
    org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Pairs with onAttach. The callback object exists even for a MainActivity host, so this call
    // has something to remove.
    backPressedCallback.remove();
  }

  @org.greenrobot.eventbus.Subscribe
  public void onEvent(RetryEvent marker) {
    // A retry posted from the error screen reloads the current page.
    onRefresh();
  }

  @OnClick
  public void onForwardClick() {
    currentWebView.goForward();
  }

  @Override
  public void onRefresh() {
    // Stops the refresh spinner at once rather than waiting for the page, then reloads the current
    // URL unchanged.
    swipeLayout.setRefreshing(false);
    if (this.currentWebView != null) {
      this.currentWebView.reload();
    }
  }

  @Override
  public void onScrollChanged() {
    // Pull-to-refresh is allowed only at scroll position 0, so pulling down inside a scrolled page
    // scrolls it instead.
    swipeLayout.setEnabled(currentWebView.getScrollY() == 0);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Loads the plain URL first. For a signed-in user, the tokenized URL is loaded next. When
    // signed out, only the plain load happens and the buttons are not updated.
    loadUrlInWebView(this.url);

    String url = appendAuthToken(this.url);

    if (url == null) {
      return;
    }

    // Non-news URLs get the language added with an ampersand, which works because the tokenized
    // URL always has a query string. For example, page?token=T becomes page?token=T&lang=ko.
    loadUrlInWebView(url.contains("news") ? url : (url + "&lang=" + this.language));
    updateNavigationButtons();

    // The offline check runs after the load has started, and error type 2 is passed to
    // AppUtils.openErrorScreen.
    if (!NetworkUtils.isNetworkAvailable(this.getContext())) {
      AppUtils.openErrorScreen(this.getContext(), 2);
    }
  }

  @Override
  public void onDialogCancelled(Dialog dialog, String tag) {
    dialog.dismiss();
  }

  @Override
  public void onDialogConfirmed(Dialog dialog, String tag, @Nullable Bundle args) {
    dialog.dismiss();

    // Only the login dialog has a follow-up, and its args carry the nextAction set in
    // showLoginDialog.
    if ("dlg_login".equalsIgnoreCase(tag)) {
      startActivity(LoginActivity.newIntentWithNextAction(getContext(), args.getString("nextAction")));
    }
  }

  /**
   * Turns JavaScript alerts and confirms into AlertDialogFragment dialogs, answers them from the
   * dialog callbacks, and handles popup windows. It holds the fragment through a WeakReference.
   */
  public class ChromeClient extends WebChromeClient implements AlertDialogFragment.Callback {

    /**
     * The JsResult behind the dialog now showing. A newer alert or confirm replaces it, and an
     * answer clears it.
     */
    JsResult pendingJsResult;
    private WeakReference<IxretorWebViewFragment> fragmentRef;

    ChromeClient(IxretorWebViewFragment fragment) {
      fragmentRef = new WeakReference(fragment);
    }

    void release() {
      // Cancelling a waiting result answers the page's JavaScript when the fragment is destroyed
      // with a dialog open.
      fragmentRef.clear();

      if (pendingJsResult != null) {
        pendingJsResult.cancel();
      }
    }

    @Override
    public void onCloseWindow(WebView webView) {
      IxretorWebViewFragment fragment = fragmentRef.get();

      if (fragment != null && fragment.isAdded() && fragment.getActivity() != null) {
        // The guards keep a detached fragment's layout from being changed.
        fragment.removeWebView(webView);
      }
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture,
        Message resultMsg) {
      // Creates a WebView for the popup and hands it back through the transport message. Its
      // client opens each URL the popup navigates to through AppUtils.openUri instead of loading
      // it. Returns true in every case.
      IxretorWebViewFragment fragment = fragmentRef.get();

      if (fragment != null && fragment.isAdded() && fragment.getActivity() != null) {
        WebView webView = new WebView(view.getContext());
        {
          ((WebView.WebViewTransport) resultMsg.obj).setWebView(webView);
          resultMsg.sendToTarget();
        }

        webView.setWebViewClient(new WebViewClient() {
          @Override
          public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            AppUtils.openUri(fragment.getActivity(), uri);
            return true;
          }
        });
      }

      return true;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
      // Stored before the fragment check. Returning true in every case means WebView shows no
      // dialog of its own, and the page waits until the dialog answers or release cancels.
      this.pendingJsResult = result;
      IxretorWebViewFragment fragment = fragmentRef.get();

      if (fragment != null && fragment.isAdded() && fragment.getActivity() != null) {
        AlertDialogFragment alertFragment = AlertDialogFragment
            .newTextInstance(0, message, R.string.ok);
        alertFragment.setListener(this);

        if (fragment.getActivity() == null) {
          return true;
        }

        FragmentManager fManager = fragment.getActivity().getSupportFragmentManager();

        if (fragment.getActivity().isFinishing() || fManager == null || fManager.isDestroyed()) {
          return true;
        }

        // commitAllowingStateLoss adds the dialog even after the activity saved its state, at the
        // cost of the dialog not being restored.
        fManager.beginTransaction().add(alertFragment, "AlertDialogFragment")
            .commitAllowingStateLoss();
      }

      return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
      // Same flow as onJsAlert. Confirming the dialog gives the page true, and cancelling gives it
      // false.
      this.pendingJsResult = result;
      IxretorWebViewFragment fragment = fragmentRef.get();

      if (fragment != null && fragment.isAdded() && fragment.getActivity() != null) {
        AlertDialogFragment alertFragment = AlertDialogFragment
            .newTextInstance(0, message, R.string.ok);
        alertFragment.setListener(this);

        if (fragment.getActivity() == null) {
          return true;
        }

        FragmentManager fManager = fragment.getActivity().getSupportFragmentManager();

        if (fragment.getActivity().isFinishing() || fManager == null || fManager.isDestroyed()) {
          return true;
        }

        fManager.beginTransaction().add(alertFragment, "AlertDialogFragment")
            .commitAllowingStateLoss();
      }

      return true;
    }

    @Override
    public void onDialogCancelled(Dialog dialog, String tag) {
      // Cancel answers the page negatively, and clearing the field keeps a later dialog from
      // answering a used result.
      if (this.pendingJsResult != null) {
        this.pendingJsResult.cancel();
      }

      this.pendingJsResult = null;
      dialog.dismiss();
    }

    @Override
    public void onDialogConfirmed(Dialog dialog, String tag, @Nullable Bundle args) {
      // Confirm answers the page positively, with the same clearing as cancel.
      if (this.pendingJsResult != null) {
        this.pendingJsResult.confirm();
      }

      this.pendingJsResult = null;
      dialog.dismiss();
    }
  }

  @org.greenrobot.eventbus.Subscribe
  public void onEvent(AccountChangedEvent event) {
    // After a login started from a deep link, reopens the last URL PageClient saw. Any other
    // account change reloads with the new token.
    if ("next_deep_webview".equals(event.nextAction)) {
      if (webViewClient != null && webViewClient.getLastUri() != null) {
        UriRouter.openFromFragment(webViewClient.getLastUri(), this);
      }
    } else {
      reloadPage();
    }
  }

  /**
   * Static, so it holds no implicit fragment reference. It remembers the last URL checked and the
   * time of the last accepted deep link.
   */
  public static class PageClient extends WebViewClient {

    /**
     * Milliseconds of the last accepted whosfan link. The starting value 0 lets the first link
     * through.
     */
    private long lastDeepLinkTime = 0;
    /**
     * Set for every URL checked, not only whosfan ones.
     */
    private Uri lastUri = null;
    protected WeakReference<IxretorWebViewFragment> fragmentRef;

    PageClient(IxretorWebViewFragment fragment) {
      this.fragmentRef = new WeakReference(fragment);
    }

    void release() {
      fragmentRef.clear();
    }

    public Uri getLastUri() {
      return this.lastUri;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
      // On finish, the spinner hides and the buttons follow the new history.
      IxretorWebViewFragment fragment = fragmentRef.get();

      if (fragment != null && fragment.isAdded()) {
        fragment.hideProgress();
        fragment.updateNavigationButtons();
      }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
      IxretorWebViewFragment fragment = fragmentRef.get();

      if (fragment != null && fragment.isAdded()) {
        fragment.showProgress();
        fragment.updateNavigationButtons();
      }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
      // The checks run in order. A detached fragment lets WebView load, and being offline blocks
      // the load and shows the error screen. Other schemes load normally, and a repeat whosfan
      // link is swallowed. Otherwise, signed-in users get UriRouter's answer and others get the
      // login dialog.
      IxretorWebViewFragment fragment = fragmentRef.get();

      if (fragment == null || !fragment.isAdded()) {
        return false;
      } else {
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
          AppUtils.openErrorScreen(fragment.getActivity(), 2);
          return true;
        }

        Uri uri = Uri.parse(url);
        // Saved before the scheme check so the account-change handler can reopen it after login.
        lastUri = uri;

        if (!"whosfan".equalsIgnoreCase(uri.getScheme())) {
          return false;
        }

        long now = System.currentTimeMillis();

        // Ignores a repeated deep link within 1.5 seconds.
        if (Math.abs(now - lastDeepLinkTime) < 1500) {
          return true;
        }

        lastDeepLinkTime = now;
        WFAccount account = WFAccount.get();

        if (account != null && account.info != null) {
          return UriRouter.openFromFragment(uri, fragment);
        } else {
          fragment.showLoginDialog("next_deep_webview");
          return true;
        }
      }
    }
  }
}
