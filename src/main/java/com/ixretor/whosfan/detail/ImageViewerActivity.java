/*
 * Shows the images passed in by intent as a swipeable pager, and saves the image on the current
 * page into a folder on external storage. createIntent packs the list and start index, and
 * onCreate reads them back into ImagePagerAdapter. The download button runs
 * checkPermissionAndDownload. It either asks for storage permission, which continues in
 * onRequestPermissionsResult, or calls startDownload directly. startDownload fetches the URL;
 * downloadCallback hands the body to DownloadTask, which writes it off the main thread and ends in
 * onDownloadComplete. The fileName field is shared: startDownload sets it, saveResponseBody
 * renames it and onDownloadComplete reads it.
 */
package com.ixretor.whosfan.detail;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appboy.support.PermissionUtils;
import com.github.piasy.biv.view.BigImageView;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.api.ApiCallback;
import com.ixretor.whosfan.api.ApiManager;
import com.ixretor.whosfan.api.FileDownloadClient;
import com.ixretor.whosfan.common.dialog.AlertDialogFragment;
import com.ixretor.whosfan.common.util.FormatUtils;
import com.ixretor.whosfan.common.util.IntentUtils;
import com.ixretor.whosfan.common.util.MediaScanner;
import com.ixretor.whosfan.common.util.SpanUtils;
import com.ixretor.whosfan.common.widget.CirclePageIndicator;
import com.ixretor.whosfan.data.content.ImageData;

import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ImageViewerActivity extends AppCompatActivity implements AlertDialogFragment.Callback {

    /**
     * These fields are filled by ButterKnife.bind in onCreate, so they are null before that call.
     */
    @BindView(R.id.viewpager) ViewPager viewPager;
    @BindView(R.id.indicator) CirclePageIndicator indicator;
    @BindView(R.id.btn_download) ImageButton btnDownload;
    @BindView(R.id.progress) View progress;

    /**
     * The extra keys must match the ones onCreate reads back; index becomes the first page shown.
     */
    public static Intent createIntent(Context context, ArrayList<ImageData> list, int index){
        Intent intent = new Intent(context, ImageViewerActivity.class);
        intent.putExtra("image_list", list);
        intent.putExtra("page_index", index);
        return intent;
    }

    /**
     * Evaluated once when the activity instance is constructed; saveResponseBody writes here and
     * onDownloadComplete scans files here.
     */
    private String storageDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Whosfan";
    private String fileName = "";
    /**
     * Request code passed to the app settings screen from the storage-permission dialog.
     */
    private final static int REQ_ALERT_SETTING = 339;

    /**
     * On success the body goes to a background task for writing; on error the progress view and
     * button are restored so the user can retry.
     */
    private ApiCallback<ResponseBody> downloadCallback = new ApiCallback<ResponseBody>() {
        @Override
        protected void onResponse(@Nullable ResponseBody result) {
            new DownloadTask().execute(result);
        }

        @Override
        protected void onError(@Nullable Throwable error) {
            Toast.makeText(getApplicationContext(), R.string.msg_fail_img_down, Toast.LENGTH_SHORT).show();
            progress.setVisibility(View.GONE);
            btnDownload.setEnabled(true);
        }
    };

    /**
     * A blank URL changes nothing, so the button stays enabled. For a URL ending in
     * "/img/photo.jpg", fileName becomes "photo.jpg".
     */
    private void startDownload(String url){
        if( !SpanUtils.isBlankString(url) ){
            progress.setVisibility(View.VISIBLE);
            btnDownload.setEnabled(false);
            fileName = Uri.parse(url).getLastPathSegment();
            ApiManager.getApi(FileDownloadClient.class).downloadFile(url, downloadCallback);
        }
    }

    /**
     * isSaveSuccess is written in doInBackground and read in onPostExecute, which runs on the UI
     * thread after doInBackground returns.
     */
    private class DownloadTask extends AsyncTask<ResponseBody, Void, Void> {
        boolean isSaveSuccess = false;
        @Override
        protected Void doInBackground(ResponseBody... responseBody) {
            // Only the first argument is used; execute is always called with a single body.
            isSaveSuccess = saveResponseBody(responseBody[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if( isSaveSuccess ){
                onDownloadComplete();
            } else {
                Toast.makeText(getApplicationContext(), R.string.msg_fail_img_down, Toast.LENGTH_SHORT).show();
                progress.setVisibility(View.GONE);
                btnDownload.setEnabled(true);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            btnDownload.setEnabled(false);
        }
    }

    /**
     * The path is built from the same storageDir and renamed fileName that saveResponseBody used,
     * so it points at the written file. A failed scan is only printed; the UI is still restored.
     */
    private void onDownloadComplete(){
        MediaScanner scanner = MediaScanner.create(getApplicationContext());
        try {
            scanner.scanFile(storageDir + "/" + fileName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        btnDownload.setEnabled(true);
        Toast.makeText(getApplicationContext(), R.string.msg_complete_img_down, Toast.LENGTH_SHORT).show();
        progress.setVisibility(View.GONE);
    }

    /**
     * For "a.b.jpg", lastIndexOf gives 3 and the substring from 4 is "jpg". With no dot the index
     * is -1, so the whole name is returned; a trailing dot yields null.
     */
    private String getExtension(String fileName) {
        String extension = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
        if (TextUtils.isEmpty(extension)) {
            return null;
        }
        return extension;
    }

    /**
     * For "a.b.jpg" this returns "a.b"; a name without a dot is returned unchanged.
     */
    private String getBaseName(String fileName){
        int dot = fileName.lastIndexOf(".");
        return dot < 0 ? fileName : fileName.substring(0, dot);
    }

    /**
     * Returns true only after the whole stream is copied and flushed. A copy error returns false
     * from the inner catch; an error while closing reaches the outer catch and also returns false.
     */
    private boolean saveResponseBody(ResponseBody body) {
        try {
            // change name
            fileName = getBaseName(fileName) + "_" + FormatUtils.formatMillis(System.currentTimeMillis(), "yyyyMMddHHmmss") + "." + getExtension(fileName);
            // getStorageDir creates the folder first if it is missing.
            File file = new File(getStorageDir() + File.separator + fileName);

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                // The body is copied in 4096-byte chunks until read returns -1 at end of stream.
                byte[] fileReader = new byte[4096];
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(file);
                while (true) {
                    int read = inputStream.read(fileReader);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(fileReader, 0, read);
                }
                outputStream.flush();
                return true;
            } catch (IOException e) {
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Creates the folder and any missing parent folders when they are absent.
     */
    private File getStorageDir(){
        File storageDir = new File(this.storageDir);
        if(!storageDir.exists()){
            storageDir.mkdirs();
        }
        return storageDir;
    }

    private void showStoragePermissionDenied(){
        // The Handler binds to the calling thread's looper and shows the dialog after 300 ms. The
        // tag must match the check in onDialogConfirmed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AlertDialogFragment.newResInstance(0, R.string.msg_permission_deny_storage, R.string.go_settings).show(getSupportFragmentManager(), "dlg_alert_storage");
            }
        }, 300);
    }

    private void checkPermissionAndDownload(){
        // Below Android M the permission is granted at install, so the download starts directly.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if(!PermissionUtils.hasPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                // Android M Permission check
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            } else {
                startDownload(((ImagePagerAdapter) viewPager.getAdapter()).getUrl(viewPager.getCurrentItem()));
            }
        } else {
            startDownload(((ImagePagerAdapter) viewPager.getAdapter()).getUrl(viewPager.getCurrentItem()));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array counts as denied, and any single non-granted entry denies the
        // whole request.
        boolean isPermitted = grantResults.length > 0;
        for(int resultCode : grantResults){
            if(resultCode != PackageManager.PERMISSION_GRANTED){
                isPermitted = false;
                break;
            }
        }

        if(isPermitted){
            startDownload(((ImagePagerAdapter) viewPager.getAdapter()).getUrl(viewPager.getCurrentItem()));
        } else {
            showStoragePermissionDenied();
        }
    }

    @Override
    public void onDialogCancelled(Dialog dialog, String tag) {
        dialog.dismiss();
    }

    @Override
    public void onDialogConfirmed(Dialog dialog, String tag, @Nullable Bundle args) {
        dialog.dismiss();
        // Only the storage-permission dialog opens the app settings, and only on M and above.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && "dlg_alert_storage".equals(tag)){
            IntentUtils.openAppSettings(this, REQ_ALERT_SETTING);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_img_viewer);
        ButterKnife.bind(this, this);

        // The keys match createIntent. A missing list leaves images null, and getUrl then returns
        // an empty string.
        ArrayList<ImageData> images = getIntent().getParcelableArrayListExtra("image_list");
        int index = getIntent().getIntExtra("page_index", 0);
        ImagePagerAdapter adapter = new ImagePagerAdapter(images);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(index);
        // The indicator is attached after the adapter is set, so it can read the page count.
        indicator.setViewPager(viewPager);
    }

    /**
     * Wired to btn_close by the binding class.
     */
    @OnClick
    public void onCloseClick() {
        finish();
    }

    /**
     * Wired to btn_download by the binding class.
     */
    @OnClick
    public void onDownClick(){
        checkPermissionAndDownload();
    }


    /**
     * Makes one zoomable image view per ImageData and gives the activity the URL of any page.
     */
    static class ImagePagerAdapter extends PagerAdapter {

        private ArrayList<ImageData> images;

        ImagePagerAdapter(ArrayList<ImageData> images) {
            this.images = images;
        }

        public String getUrl(int position){
            if(this.images != null){
                return this.images.get(position).getImageUrl();
            } else {
                return "";
            }
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the view that instantiateItem returned for this position.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Context context = container.getContext();
            ImageData data = images.get(position);

            // attachToRoot is false because the view is added to the container explicitly below.
            View view = LayoutInflater.from(context).inflate(R.layout.item_viewer, container, false);
            Uri thumbnail = Uri.parse(data.getImageUrl());
            // The cast only holds because the root of item_viewer is a BigImageView.
            BigImageView biv = (BigImageView) view;
            biv.showImage(thumbnail);
            biv.setImageViewFactory(new com.github.piasy.biv.view.GlideImageViewFactory());
            // The view itself is returned as the page key, which isViewFromObject depends on.
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // its key.
            return view == object;
        }
    }

}
