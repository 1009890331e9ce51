package com.ixretor.whosfan.app;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.ixretor.whosfan.api.ApiManager;

import java.io.InputStream;

/**
 * Image URLs go through the same server setting as the API calls (ApiManager.localUrl), so the
 * images the code builds URLs for come from the local server when the setting is on. Declared in
 * the manifest's meta-data.
 */
public class LocalUrlGlideModule implements com.bumptech.glide.module.GlideModule {
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // Prepended for String models, so it stays in front of whatever later replaces the
        // GlideUrl loader (the big image viewer puts its own OkHttp one there).
        registry.prepend(String.class, InputStream.class, new ModelLoaderFactory<String, InputStream>() {
            @NonNull
            @Override
            public ModelLoader<String, InputStream> build(@NonNull MultiModelLoaderFactory factory) {
                final ModelLoader<GlideUrl, InputStream> urls = factory.build(GlideUrl.class, InputStream.class);
                return new ModelLoader<String, InputStream>() {
                    @Override
                    public LoadData<InputStream> buildLoadData(@NonNull String url, int width, int height, @NonNull Options options) {
                        return urls.buildLoadData(new GlideUrl(ApiManager.localUrl(url)), width, height, options);
                    }

                    @Override
                    public boolean handles(@NonNull String url) {
                        return url.startsWith("http") && !url.equals(ApiManager.localUrl(url));
                    }
                };
            }

            @Override
            public void teardown() {
            }
        });
    }
}
