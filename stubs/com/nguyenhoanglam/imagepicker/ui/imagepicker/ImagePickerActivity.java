// Stand-in for ImagePicker's picker screen. There is no gallery or camera here: it picks the image
// files named in the setting whosfan.picker.images (paths separated by the path separator, ':'), at
// most the builder's limit, and returns them under "ImagePickerImages"; with none set it is cancelled.
package com.nguyenhoanglam.imagepicker.ui.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.nguyenhoanglam.imagepicker.model.Image;

import java.io.File;
import java.util.ArrayList;

public class ImagePickerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<Image> images = new ArrayList<>();
        int max = getIntent().getIntExtra("max", 1);
        for (String path : System.getProperty("whosfan.picker.images", "").split(File.pathSeparator)) {
            if (path.isEmpty() || images.size() >= max) continue;
            File file = new File(path);
            if (file.isFile()) images.add(new Image(file.getName(), file.getAbsolutePath()));
        }
        if (images.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("ImagePickerImages", images));
        }
        finish();
    }
}
