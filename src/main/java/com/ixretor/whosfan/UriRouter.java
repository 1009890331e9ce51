/*
 * Routes app deep links and web URLs to screens. whosfan links are dispatched by host (open,
 * chart, my, content, event, star, vote) to a web view, MainActivity tabs or detail activities,
 * and http or https links go to AppUtils.openUri. Both public entry points call route, which
 * stores the uri and activity in static fields and clears the activity field on every return.
 * route returns true whenever the scheme is recognized, even if no screen opens. Both entry points
 * pass -1 as the request code.
 */
package com.ixretor.whosfan;

import static com.ixretor.whosfan.common.util.SpanUtils.isBlankString;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ixretor.whosfan.common.util.AppUtils;
import com.ixretor.whosfan.community.CommunityActivity;
import com.ixretor.whosfan.data.user.WFAccount;
import com.ixretor.whosfan.detail.DetailActivity;
import com.ixretor.whosfan.event.EventDetailFragment;
import com.ixretor.whosfan.my.AlbumListFragment;
import com.ixretor.whosfan.my.MyCreditActivity;
import com.ixretor.whosfan.my.MyPostFragment;
import com.ixretor.whosfan.my.MyStampActivity;
import com.ixretor.whosfan.resources.ChartKind;

public class UriRouter {

    /**
     * Set at the start of each route call and reset to null on each return path, so it is non-null
     * only while a route call is running.
     */
    private static FragmentActivity activity;
    /**
     * Holds the uri of the latest route call and is not cleared on return.
     */
    private static Uri pendingUri;

    public static boolean openFromFragment(Uri uri, Fragment fragment) {

        // A fragment with no context is not attached to a host, so routing returns false before
        // getActivity is checked.
        if (fragment.getContext() == null) return false;
        FragmentActivity fragmentActivity = fragment.getActivity();
        if (fragmentActivity != null) {
            // A negative request code makes startActivityForResult behave like startActivity, so
            // no result comes back to the caller.
            return route(uri, fragmentActivity, fragment.getChildFragmentManager(), -1);
        } else {
            return false;
        }
    }

    public static boolean openFromActivity(Uri uri, FragmentActivity activity) {
        return route(uri, activity, activity.getSupportFragmentManager(), -1);
    }

    private static boolean route(Uri uri, FragmentActivity activity, FragmentManager fm, int requestCode) {
        if (fm == null) {
            fm = activity.getSupportFragmentManager();
        }

        UriRouter.pendingUri = uri;
        UriRouter.activity = activity;

        String scheme = uri.getScheme();
        // A uri without a scheme, such as a relative path, is refused with false.
        if (isBlankString(scheme)) {
            UriRouter.activity = null;
            return false;
        }

        if ("whosfan".equalsIgnoreCase(scheme)) {
            String host = uri.getHost();
            if ("open".equalsIgnoreCase(host)) {

                String url = uri.getQueryParameter("url");
                String tempShowHeader = uri.getQueryParameter("showHeader");

                // The header is hidden only when showHeader is exactly "0" (case-insensitive).
                // Absent, blank or any other value, such as "1", shows it.
                boolean showHeader = false;
                if (isBlankString(tempShowHeader)) {
                    showHeader = true;
                } else {
                    if (!tempShowHeader.equalsIgnoreCase("0")) {
                        showHeader = true;
                    }
                }

                if (!isBlankString(url)) {
                    // Any url containing "purchase" gets "&build=AOS" appended as text, e.g.
                    // "…/purchase?id=3" becomes "…/purchase?id=3&build=AOS".
                    if (url.contains("purchase")) {
                        url = url + "&build=AOS";
                    }
                    // A blank url opens nothing, yet route still returns true.
                    Intent intent = WebViewActivity.newIntentWithOptions(activity, "", url, showHeader, false, true);
                    activity.startActivityForResult(intent, requestCode);
                }

            } else if ("chart".equalsIgnoreCase(host)) {
                String path = uri.getPath();
                // Chart routing acts only inside MainActivity. No path opens the default chart,
                // and a path is matched by lowercase prefix, e.g. "/Album/new" calls
                // showChart("album"). An unknown path falls back to onChartClick.
                if (isBlankString(path)) {
                    if (activity instanceof MainActivity) {
                        ((MainActivity) activity).onChartClick();
                    }
                } else {
                    String lowerCasePath = path.toLowerCase();
                    if (activity instanceof MainActivity) {
                        if (lowerCasePath.startsWith("/global")) {
                            ((MainActivity) activity).showChart(ChartKind.GLOBAL.name().toLowerCase());
                        } else if (lowerCasePath.startsWith("/album")) {
                            ((MainActivity) activity).showChart(ChartKind.ALBUM.name().toLowerCase());
                        } else if (lowerCasePath.startsWith("/sound")) {
                            ((MainActivity) activity).showChart(ChartKind.SOUND.name().toLowerCase());
                        } else if (lowerCasePath.startsWith("/music")) {
                            ((MainActivity) activity).showChart(ChartKind.MUSIC.name().toLowerCase());
                        } else if (lowerCasePath.startsWith("/star")) {
                            ((MainActivity) activity).showChart(ChartKind.STAR.name().toLowerCase());
                        } else if (lowerCasePath.startsWith("/crown")) {
                            ((MainActivity) activity).showChart(ChartKind.CROWN.name().toLowerCase());
                        } else {
                            ((MainActivity) activity).onChartClick();
                        }
                    }
                }
            } else if ("my".equalsIgnoreCase(host)) {
                String path = uri.getPath();
                // When check_rcmd is present, the path is ignored and the My tab opens only if the
                // value equals the signed-in account's recommend code.
                String tagFromMailRcmd = uri.getQueryParameter("check_rcmd");
                if (!isBlankString(tagFromMailRcmd)) {
                    WFAccount account = WFAccount.get();
                    if (account != null && account.info != null && account.info.recommend != null && tagFromMailRcmd.equals(account.info.recommend.getCode())) {
                        if (activity instanceof MainActivity) {
                            ((MainActivity) activity).onMyClick();
                        }
                    }
                } else if (!isBlankString(path)) {
                    String lowerCasePath = path.toLowerCase();

                    // From WebViewActivity, MainActivity is relaunched with a my/credit link and
                    // activities above it are cleared. Routing then continues, and the sub-screen
                    // below is still started from the web view activity.
                    if (activity instanceof MainActivity) {
                        ((MainActivity) activity).onMyClick();
                    } else if (activity instanceof WebViewActivity) {
                        Intent intent = new Intent(activity, MainActivity.class);
                        intent.setData(Uri.parse("whosfan://my/credit"));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                    }

                    WFAccount account = WFAccount.get();
                    if (account != null && account.info != null) {
                        // Signed-in users get a screen chosen by lowercase path prefix, e.g.
                        // "/Stamps/1" opens MyStampActivity. An unmatched path opens nothing here.
                        if (lowerCasePath.startsWith("/posts")) {
                            activity.startActivityForResult(DefaultActivity.createFragmentIntent(activity, MyPostFragment.class, "MyFeedFragment"), requestCode);
                        } else if (lowerCasePath.startsWith("/albums")) {
                            activity.startActivityForResult(DefaultActivity.createFragmentIntent(activity, AlbumListFragment.class, "MyAlbumFragment"), requestCode);
                        } else if (lowerCasePath.startsWith("/stamps")) {
                            activity.startActivityForResult(new Intent(activity, MyStampActivity.class), requestCode);
                        } else if (lowerCasePath.startsWith("/credits")) {
                            activity.startActivityForResult(new Intent(activity, MyCreditActivity.class), requestCode);
                        } else if (lowerCasePath.startsWith("/coins")) {
                            // Reuses the open branch with the header hidden. The nested route call
                            // nulls the static activity field before this call finishes.
                            openFromActivity(Uri.parse("whosfan://open?url=http%3A%2F%2Fpromo.example%2Fuser%2Fmylog%2FCHARGED_COIN&showHeader=0"), activity);
                        } else if (lowerCasePath.startsWith("/settings")) {
                            activity.startActivityForResult(DefaultActivity.createFragmentIntent(activity, AppSettingsFragment.class, "AppSettingsFragment"), requestCode);
                        }
                    } else {
                        // Signed-out users reach settings directly. Every other path goes to login
                        // with next_deep_main as the follow-up action.
                        if (lowerCasePath.startsWith("/settings")) {
                            activity.startActivityForResult(DefaultActivity.createFragmentIntent(activity, AppSettingsFragment.class, "AppSettingsFragment"), requestCode);
                        } else {
                            Intent intentForResult = LoginActivity.newIntentWithNextAction(activity, "next_deep_main");
                            activity.startActivityForResult(intentForResult, requestCode);
                        }
                    }
                }
            } else if ("content".equalsIgnoreCase(host)) {
                String path = uri.getPath();
                if (!isBlankString(path) && path.startsWith("/")) {
                    try {
                        // Everything after the leading slash must be an integer, e.g. "/123" opens
                        // item 123. "/abc" throws, the exception is swallowed, and route still
                        // returns true.
                        int videoId = Integer.parseInt(path.substring(1, path.length()));
                        activity.startActivityForResult(DetailActivity.createIntent(activity, videoId), requestCode);
                    } catch (Exception e) {

                    }
                }
            } else if ("event".equalsIgnoreCase(host)) {
                String path = uri.getPath();
                if (!isBlankString(path) && path.startsWith("/")) {
                    try {
                        // Same parsing as content. The parsed id reaches EventDetailFragment under
                        // the key event_id.
                        int eventId = Integer.parseInt(path.substring(1, path.length()));
                        Bundle args = new Bundle();
                        args.putInt("event_id", eventId);
                        activity.startActivityForResult(DefaultActivity.createFragmentIntentWithArgs(activity, EventDetailFragment.class, "EventDetailFragment", args), requestCode);
                    } catch (Exception e) {

                    }
                }
            } else if ("star".equalsIgnoreCase(host)) {
                String path = uri.getPath();
                if (!isBlankString(path) && path.startsWith("/")) {

                    int tab = 0; // 0: fan, 1: video, 2: schedule, 3: news
                    boolean openWriterForm = false;

                    // "/15/video" splits into ["", "15", "video"], so index 1 holds the star id
                    // and index 2 the tab. "/15" has length 2 and keeps tab 0 (fan).
                    String[] pathStrs = path.split("/");
                    if (pathStrs.length > 1) {
                        int starId;
                        try {
                            starId = Integer.parseInt(pathStrs[1]);
                        } catch (NumberFormatException e) {
                            // A non-numeric star id opens nothing but still counts as handled and
                            // returns true.
                            UriRouter.activity = null;
                            return true;
                        }

                        if (pathStrs.length > 2) {
                            String tabStr = pathStrs[2];
                            if (!isBlankString(tabStr)) {
                                if ("video".equalsIgnoreCase(tabStr)) {
                                    tab = 1;
                                } else if ("schedule".equalsIgnoreCase(tabStr)) {
                                    tab = 2;
                                } else if ("fan".equalsIgnoreCase(tabStr)) {
                                    tab = 0;
                                } else if ("news".equalsIgnoreCase(tabStr)) {
                                    tab = 3;
                                } else if ("write".equalsIgnoreCase(tabStr)) {
                                    // "write" leaves the tab at 0 and opens the writer form. An
                                    // unrecognized segment keeps both defaults.
                                    openWriterForm = true;
                                }
                            }
                        }

                        String tags = uri.getQueryParameter("tags");
                        try {
                            activity.startActivityForResult(CommunityActivity.createIntentWithOptions(activity, starId, tab, openWriterForm, tags), requestCode);
                        } catch (Exception e) {

                        }
                    }
                }
            } else if ("vote".equalsIgnoreCase(host)) {
                // MainActivity switches to the vote tab first, even when a detail screen follows.
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).onVoteClick();
                }

                String path = uri.getPath();
                if (!isBlankString(path) && path.startsWith("/")) {
                    try {
                        String rawPath = path.substring(1);
                        String[] pathStrs = rawPath.split("/");
                        // The first path segment is the vote id, e.g. "/77/x" gives "77". "0" is
                        // used only when the split yields no elements, as with path "//".
                        activity.startActivityForResult(IxretorVoteDetailActivity.newIntent(activity, pathStrs.length > 0 ? pathStrs[0] : "0", null, uri), requestCode);
                    } catch (Exception e) {

                    }
                }
            }
        } else if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            // Web links go to AppUtils.openUri and are always reported as handled.
            AppUtils.openUri(activity, uri);
        } else {
            // Any other scheme, e.g. mailto, is reported as not handled.
            UriRouter.activity = null;
            return false;
        }

        // Shared exit for all handled whosfan and web links.
        UriRouter.activity = null;
        return true;
    }
}
