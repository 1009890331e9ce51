/*
 * Static helpers used across screens, for permission checks, file and string helpers, locale and
 * time zone values, launching the image picker and cropper, keyboard and host progress control,
 * opening links, toasts, the error screen, a notice dialog and the help center locale. Several
 * return early when their Context, Activity or Fragment is null or not in a usable state. The
 * helpers keep no state of their own. The notice dialog reports its closing by posting a
 * PmDialogClosedEvent on the default EventBus. The help center locale is set on the global Support
 * instance.
 */
package com.ixretor.whosfan.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.facebook.FacebookSdk;
import com.ixretor.whosfan.BaseActivity;
import com.ixretor.whosfan.ErrorActivity;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.common.dialog.AlertDialogFragment;
import com.ixretor.whosfan.event.PmDialogClosedEvent;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker;
import com.yalantis.ucrop.UCrop;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import zendesk.support.Support;

/**
 * 애플리케이션 유틸리티
 */
public class AppUtils {

    /**
     * 권한이 없는 목록 반환
     *
     * @param context 컨텍스트
     * @param permissions 체크할 권한 목록. 복수개 가능
     * @return 권한이 없는 목록
     */
    public static List<String> getDeniedPermissions(Context context, String... permissions) {
        // Runtime permissions exist only from API 23. Below that the method returns null, not an
        // empty list, so callers must handle null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> deniedPermissions = new ArrayList<>();
            for (String permission : permissions) {
                // The result keeps the order of the input; an empty list means every requested
                // permission is granted.
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permission);
                }
            }
            return deniedPermissions;
        }
        return null;
    }
    /**
     * 내부 파일 디렉터리의 파일 삭제
     */
    public static void clearFilesDir(Context context) {
        try {
            File dir = context.getFilesDir();

            // Deletes only the top-level entries. A delete result is not checked, and any
            // exception, such as listFiles returning null, is swallowed.
            if (dir.isDirectory()) {
                File[] files = dir.listFiles();
                for (File f : files) {
                    f.delete();
                }
            }
        } catch (Exception ex) {
            // ignore
        }
    }
    /**
     * 프래그먼트에 연결된 액티비티 종료
     */
    public static void finishFragmentActivity(Fragment fragment) {
        Activity act = fragment.getActivity();
        if (act == null) {
            return;
        }

        act.finish();
    }
    /**
     * Returns the two digit {@code String} representation of the {@code int}
     * argument, padded with a leading zero below 10.
     *
     * @param i a value to be converted to a string.
     * @return a string representation of the argument.
     */
    public static String padTwoDigits(int i) {
        // Example: 7 gives "07" and 12 gives "12".
        return (i < 10) ? "0" + i : i + "";
    }
    /**
     * 파일 확장자 반환
     *
     * @param file 파일 이름
     * @return 파일 확장자
     */
    public static String getFileExtension(@Nullable final String file) {
        if (file == null) {
            return "";
        }

        String extension = "";

        // Example: "a.tar.gz" gives "gz". ".hidden" (dot at index 0) and "noext" (no dot) both
        // give "".
        int i = file.lastIndexOf(".");
        if (i > 0) {
            extension = file.substring(i + 1);
        }
        return extension;
    }
    public static String getLocaleTag() {
        Locale locale = Locale.getDefault();

        String language = locale.getLanguage();
        String country = locale.getCountry();

        String tag;
        // Example: Korean in Korea gives "ko-KR", a language with no country gives "ko", and a
        // blank language gives "en".
        if (SpanUtils.isBlankString(language)) {
            tag = "en";
        } else {
            if (SpanUtils.isBlankString(country)) {
                tag = language;
            } else {
                tag = language + "-" + country;
            }
        }
        return tag;
    }
    public static int getTimeZoneOffsetSeconds() {
        // The raw offset leaves out daylight saving. Example: UTC+9 is 32400000 ms, which gives
        // 32400.
        return (int) ((TimeZone.getDefault().getRawOffset()) / 1000);
    }
    public static void openImagePicker(Activity activity) {
        ImagePicker.Builder builder = ImagePicker.with(activity);
        builder.setToolbarColor("#ffffff");
        builder.setStatusBarColor("#000000");
        builder.setToolbarTextColor("#212121");
        builder.setToolbarIconColor("#212121");
        builder.setProgressBarColor("#ffafc6");
        builder.setBackgroundColor("#ffffff");
        // Camera-only capture; the result goes back to the activity given.
        builder.setCameraOnly(true);
        builder.start();
    }
    public static void openImagePickerForFragment(Fragment fragment) {
        ImagePicker.Builder builder = ImagePicker.with(fragment);
        builder.setToolbarColor("#ffffff");
        builder.setStatusBarColor("#000000");
        builder.setToolbarTextColor("#212121");
        builder.setToolbarIconColor("#212121");
        builder.setProgressBarColor("#ffafc6");
        builder.setBackgroundColor("#ffffff");
        builder.setCameraOnly(true);
        builder.start();
    }

    /**
     * show image multi select pick
     */
    public static void openMultiImagePicker(Activity activity, boolean camera, int maxSize) {
        ImagePicker.Builder imagePicker = ImagePicker.with(activity);
        imagePicker.setToolbarColor("#ffffff");
        imagePicker.setStatusBarColor("#000000");
        imagePicker.setToolbarTextColor("#212121");
        imagePicker.setToolbarIconColor("#212121");
        imagePicker.setProgressBarColor("#ffafc6");
        imagePicker.setBackgroundColor("#ffffff");
        // Multi-select with folder browsing. The camera entry is optional, and maxSize is passed
        // to the picker's setMaxSize.
        imagePicker.setMultipleMode(true);
        imagePicker.setFolderMode(true);
        imagePicker.setShowCamera(camera);
        imagePicker.setMaxSize(maxSize);
        imagePicker.setAlwaysShowDoneButton(true);
        imagePicker.start();
    }

    public static void openMultiImagePickerForFragment(Fragment fragment, boolean camera, int maxSize) {
        ImagePicker.Builder imagePicker = ImagePicker.with(fragment);
        imagePicker.setToolbarColor("#ffffff");
        imagePicker.setStatusBarColor("#000000");
        imagePicker.setToolbarTextColor("#212121");
        imagePicker.setToolbarIconColor("#212121");
        imagePicker.setProgressBarColor("#ffafc6");
        imagePicker.setBackgroundColor("#ffffff");
        imagePicker.setMultipleMode(true);
        imagePicker.setFolderMode(true);
        imagePicker.setShowCamera(camera);
        imagePicker.setMaxSize(maxSize);
        imagePicker.setAlwaysShowDoneButton(true);
        imagePicker.start();
    }
    //         open Profile image crop view         //
    public static void startImageCrop(Fragment fragment, Uri uri) {
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }

        UCrop.Options options = new UCrop.Options();
        options.setHideBottomControls(true);
        options.setCircleDimmedLayer(true);
        options.setToolbarTitle(fragment.getResources().getString(R.string.edit_image));
        options.setStatusBarColor(Color.BLACK);
        options.setShowCropGrid(false);

        // Each crop writes to the same "profile" file in the Facebook SDK cache directory, at a
        // 1:1 aspect and no larger than 300x300; the result is delivered to the given fragment.
        UCrop.of(uri, Uri.fromFile(new File(FacebookSdk.getCacheDir(), "profile")))
                .withAspectRatio(5, 5)
                .withMaxResultSize(300, 300)
                .withOptions(options)
                .start(context, fragment);
    }

    public static void hideKeyboard(EditText edit) {
        Context context = edit.getContext();
        if (context == null) {
            return;
        }

        // Hides the keyboard only if it belongs to this field's window token; a missing IMM
        // service is skipped.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
        }
    }

    public static void hideHostProgress(Fragment fragment) {
        // The host activity must be a BaseActivity, or the cast throws ClassCastException.
        BaseActivity activity = (BaseActivity) fragment.getActivity();
        if (activity != null) {
            activity.hideProgress();
        }
    }
    //             url 이동            //
    public static void openUri(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);

        try {
            // NEW_TASK lets a non-Activity context start the viewer. If that start throws, a
            // chooser is tried instead, and an exception from the chooser reaches the caller.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception ex) {
            Intent chooserIntent = Intent.createChooser(intent, null);
            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooserIntent);
        }
    }
    public static void shareText(Context context, String text) {
        if (context == null || SpanUtils.isBlankString(text)) {
            return;
        }

        // A null context or blank text does nothing; otherwise the text itself is handed to
        // CustomTabsHelper.openUrl as the address.
        CustomTabsHelper.Companion.openUrl(context, text);
    }
    public static void showPmDialogFromActivity(final AppCompatActivity activity) {
        // Skips an activity that is finishing, since a dialog cannot be shown on it.
        if (activity.isFinishing()) {
            return;
        }

        showPmDialog(activity.getSupportFragmentManager());
    }
    public static void showPmDialogFromFragment(final Fragment fragment) {
        if (!fragment.isAdded()) {
            return;
        }

        // Shows the dialog only when the fragment is added and resumed, so the child fragment
        // manager can show it.
        if (!fragment.isResumed()) {
            return;
        }

        showPmDialog(fragment.getChildFragmentManager());
    }
    private static void showPmDialog(final FragmentManager fragmentManager) {
        // Any exception, for example from showing after the state is saved, is swallowed, and the
        // dialog is then never shown.
        try {
            // build dialog
            AlertDialogFragment frag = AlertDialogFragment.newResInstance(0, R.string.msg_pm, R.string.ok);
            // Cancel and confirm both dismiss and post the same event, so subscribers cannot tell
            // which one happened.
            frag.setListener(new AlertDialogFragment.Callback() {
                @Override
                public void onDialogCancelled(Dialog dialog, String tag) {
                    dialog.dismiss();
                    EventBus.getDefault().post(new PmDialogClosedEvent());
                }

                @Override
                public void onDialogConfirmed(Dialog dialog, String tag, @Nullable Bundle result) {
                    dialog.dismiss();
                    EventBus.getDefault().post(new PmDialogClosedEvent());
                }
            });

            frag.show(fragmentManager, "dlg_pm");
        } catch (Exception exception) {
            // ignore
        }
    }
    /**
     * 액티비티가 가지고 있는 프로그래스바 표시 지시
     */
    public static void showHostProgress(Fragment fragment) {
        BaseActivity activity = (BaseActivity) fragment.getActivity();
        if (activity != null) {
            activity.showProgress();
        }
    }
    public static void showToast(Context context, int resId) {
        if (context == null) {
            return;
        }

        // Short toast; a null context shows nothing.
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
    public static void showToastText(Context context, CharSequence text) {
        if (context == null) {
            return;
        }

        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
    public static void openErrorScreen(Context context, int errorType) {
        if (context == null) {
            return;
        }

        // open error screen
        Intent intent = new Intent(context, ErrorActivity.class);
        // ErrorActivity receives the error type under the "type" extra.
        intent.putExtra("type", errorType);
        context.startActivity(intent);
    }
    public static void setHelpCenterLocale() {
        //Synchronize Locale of SDK with Locale of Application
        Locale locale = Locale.getDefault();

        //Explicity set null to clear any previous locale value
        Support.INSTANCE.setHelpCenterLocaleOverride(null);

        if (locale != null) {
            if ("ko".equalsIgnoreCase(locale.getLanguage())) {
                Support.INSTANCE.setHelpCenterLocaleOverride(new Locale("ko", ""));
            } else if ("es".equalsIgnoreCase(locale.getLanguage())) {
                Support.INSTANCE.setHelpCenterLocaleOverride(new Locale("es", ""));
            }
        }
    }
}
