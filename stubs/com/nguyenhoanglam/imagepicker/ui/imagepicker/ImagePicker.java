// Stand-in for ImagePicker's (com.nguyenhoanglam:ImagePicker) ImagePicker builder: start() opens the
// stand-in picker screen (ImagePickerActivity) for result 100, as the real one does. The colour
// settings only style the real screen and are accepted as they are.
package com.nguyenhoanglam.imagepicker.ui.imagepicker;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

public class ImagePicker {
    private static final int REQUEST_CODE = 100;

    public static Builder with(Activity activity) {
        return new Builder(activity, null);
    }

    public static Builder with(Fragment fragment) {
        return new Builder(null, fragment);
    }

    public static class Builder {
        private final Activity activity;
        private final Fragment fragment;
        private boolean cameraOnly;
        private boolean multipleMode;
        private int maxSize = Integer.MAX_VALUE;

        Builder(Activity activity, Fragment fragment) {
            this.activity = activity;
            this.fragment = fragment;
        }

        public Builder setToolbarColor(String color) { return this; }

        public Builder setStatusBarColor(String color) { return this; }

        public Builder setToolbarTextColor(String color) { return this; }

        public Builder setToolbarIconColor(String color) { return this; }

        public Builder setProgressBarColor(String color) { return this; }

        public Builder setBackgroundColor(String color) { return this; }

        /**
         * Folder mode, the camera tile and the done-button setting are ignored here, while the
         * library's picker screen uses them.
         */
        public Builder setFolderMode(boolean folderMode) { return this; }

        public Builder setShowCamera(boolean showCamera) { return this; }

        public Builder setAlwaysShowDoneButton(boolean alwaysShowDoneButton) { return this; }

        public Builder setCameraOnly(boolean cameraOnly) {
            this.cameraOnly = cameraOnly;
            return this;
        }

        public Builder setMultipleMode(boolean multipleMode) {
            this.multipleMode = multipleMode;
            return this;
        }

        public Builder setMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public void start() {
            Activity host = activity != null ? activity : fragment.requireActivity();
            Intent intent = new Intent(host, ImagePickerActivity.class)
                    .putExtra("max", cameraOnly || !multipleMode ? 1 : maxSize);
            if (fragment != null) fragment.startActivityForResult(intent, REQUEST_CODE);
            else activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}
