/*
 * A post-writing screen where the user types up to 2200 characters, attaches photos from the
 * gallery or camera, edits hashtags on another screen, and gets a link preview from WebCrawler
 * when the editor action fires. Picked images go through ImageLoadTask, which decodes, resizes and
 * rotates them in the background and hands each one to addImage on the UI thread. The counters
 * selectedImages, totalImageBytes and gifCount are kept in step by addImage, the per-photo remove
 * button and onCancelled. On submit, the images are uploaded to S3 one at a time, with uploadIndex
 * driving the chain. postContent then sends the text, hashtags, uploaded images and preview meta
 * to ContentApiClient, and postCallback passes the outcome to onSubmitResult.
 */
package com.ixretor.whosfan;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.ixretor.whosfan.api.ApiCallback;
import com.ixretor.whosfan.api.ApiManager;
import com.ixretor.whosfan.api.ContentApiClient;
import com.ixretor.whosfan.common.dialog.AlertDialogFragment;
import com.ixretor.whosfan.common.dialog.BottomChooserDialogFragment;
import com.ixretor.whosfan.common.dialog.StampDialog;
import com.ixretor.whosfan.common.util.AppUtils;
import com.ixretor.whosfan.common.util.BitmapUtils;
import com.ixretor.whosfan.common.util.DimenUtils;
import com.ixretor.whosfan.common.util.FormatUtils;
import com.ixretor.whosfan.common.util.ImageLoader;
import com.ixretor.whosfan.common.util.Logger;
import com.ixretor.whosfan.common.util.S3TransferProvider;
import com.ixretor.whosfan.common.util.SpanUtils;
import com.ixretor.whosfan.common.util.WebCrawler;
import com.ixretor.whosfan.community.HashtagInsertActivity;
import com.ixretor.whosfan.data.BaseResponse;
import com.ixretor.whosfan.data.State;
import com.ixretor.whosfan.data.annotation.Exclude;
import com.ixretor.whosfan.data.star.Star;
import com.ixretor.whosfan.data.user.Stamp;
import com.ixretor.whosfan.data.user.StampAlert;
import com.ixretor.whosfan.data.user.WFAccount;
import com.ixretor.whosfan.event2.PostWrittenEvent;
import com.nguyenhoanglam.imagepicker.model.Image;

import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Toolbar menu clicks arrive through onMenuItemClick, alert dialog confirm and cancel both finish
 * the screen, and crawl results arrive in onResult.
 */
public class WriteActivity extends BaseActivity implements
		WFToolbar.MenuItemClickListener,
		AlertDialogFragment.Callback,
		WebCrawler.WebCrawlerListener {

	/**
	 * The "star" and "init_tags" keys must match what onCreate reads; initHashtags is a
	 * comma-separated list and may be null.
	 */
	public static Intent createIntent(Context context, Star star, @Nullable String initHashtags) {
		Intent intent = new Intent(context, WriteActivity.class);
		intent.putExtra("star", star);
		intent.putExtra("init_tags", initHashtags);
		return intent;
	}

	@BindView(R.id.et_contents)
	EditText etContents;

	@BindView(R.id.layout_content)
	View layoutContent;
	@BindView(R.id.layout_bottom)
	View bottomView;
	@BindView(R.id.scr_image)
	View scrImage;
	@BindView(R.id.layout_image)
	LinearLayout layoutImage;
	@BindView(R.id.btn_gallery)
	View btnGallery;
	@BindView(R.id.btn_camera)
	View btnCamera;
	@BindView(R.id.btn_hashtag)
	ImageButton btnHashtag;
	@BindView(R.id.txt_debug)
	TextView txtDebug;

	/**
	 * Loaded in onCreate, which finishes the screen when it or its info is missing;
	 * createImagePath depends on account.info.userNum.
	 */
	protected WFAccount account;
	private View submitButton;

	/**
	 * Edge length in pixels of each square thumbnail, converted from 50dp in onCreate.
	 */
	private int imageSize;
	/**
	 * Overwritten by getMaxPhotoCount in onCreate; a value of 0 hides the gallery, camera and
	 * image strip.
	 */
	private int maxPhotoCount = 10;
	/**
	 * Suffix for the resized copies ImageLoadTask writes with getFileStreamPath (file1, file2,
	 * ...); advanced only after a decoded bitmap has been written and kept.
	 */
	private int fileCounter = 1;

	private Star star;

	/**
	 * When hashtags are enabled and a star is given, the star name is the first entry, so
	 * updateHashtagButton treats more than one entry as user-added tags.
	 */
	private ArrayList<String> hashtags;

	/**
	 * Images shown in the strip, in display order; uploadNextImage walks this list by uploadIndex.
	 */
	private ArrayList<PhotoItem> selectedImages = new ArrayList<>();
	/**
	 * Filled only by uploads that reach COMPLETED; postContent sends this list and picks the post
	 * type from it.
	 */
	protected ArrayList<PhotoItem> uploadedImages = new ArrayList<>();

	/**
	 * Sum of non-GIF file sizes, capped at 5242880 bytes (5 MiB) in addImage; GIFs are counted by
	 * gifCount instead.
	 */
	private long totalImageBytes = 0L;
	/**
	 * Number of GIFs held or pending; onActivityResult drops any further GIF while this is above
	 * zero, so at most one GIF is attached.
	 */
	private int gifCount = 0;
	private RequestManager glide;
	/**
	 * The latest decode task; onSubmitClick ignores taps while it is RUNNING so half-loaded
	 * batches are not posted.
	 */
	private ImageLoadTask imageLoadTask;

	private ContentApiClient postApi;
	private S3TransferProvider s3Uploader;

	@BindView(R.id.img_thumbnail)
	ImageView imgThumbnail;
	@BindView(R.id.img_noimg)
	ImageView imgNoimg;
	@BindView(R.id.txt_title)
	TextView txtTitle;
	@BindView(R.id.txt_url)
	TextView txtUrl;
	@BindView(R.id.layout_img)
	RelativeLayout layoutImgCrwaling;
	@BindView(R.id.layout_crawling)
	View layoutCrawling;
	private WebCrawler linkCrawler;
	/**
	 * Last preview received; startCrawling replays it for the same URL, and postContent sends it
	 * only while layoutCrawling is visible.
	 */
	private WebCrawler.LinkPreview crawlResult = null;

	/**
	 * Override hook; returning false hides the hashtag button and stops the star name from being
	 * added as a tag.
	 */
	protected boolean isHashtagEnabled() {
		return true;
	}

	/**
	 * Override hook; returning false makes the editor action and startCrawling do nothing.
	 */
	protected boolean isCrawlingEnabled() {
		return true;
	}

	/**
	 * Every error and non-success response ends in onSubmitResult(null), which re-enables input; a
	 * null response is routed through onError.
	 */
	protected ApiCallback<BaseResponse<State>> postCallback = new ApiCallback<BaseResponse<State>>() {
		@Override
		protected void onError(Throwable e) {
			hideProgress();
			onSubmitResult(null);
		}

		@Override
		protected void onResponse(@Nullable BaseResponse<State> response) {
			hideProgress();
			if (response == null) {
				onError(null);
				return;
			}
			if (response.isSuccess()) {
				onSubmitResult(response.data);
			} else {
				onSubmitResult(null);
			}
		}
	};

	/**
	 * Read once in onCreate into maxPhotoCount.
	 */
	protected int getMaxPhotoCount() {
		return 10;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.act_write);

		account = WFAccount.get();
		// Returns before binding views, so nothing below runs on a screen without an account.
		if (account == null || account.info == null) {
			finish();
			return;
		}

		ButterKnife.bind(this, this);

		postApi = ApiManager.getApi(ContentApiClient.class);

		imageSize = DimenUtils.dpToPx(getResources(), 50.0F);
		toolbar.setDisplayShowBackEnabled(true);
		toolbar.setDisplayShowTitleEnabled(true);
		toolbar.setDisplayShowLogoEnabled(false);
		toolbar.setTitle(R.string.write);
		toolbar.addTextMenuButton(R.string.register, R.id.ab_close);

		// Stays disabled until updateSubmitButton sees text or at least one image.
		submitButton = (TextView) toolbar.findViewById(R.id.ab_close);
		submitButton.setEnabled(false);

		toolbar.setOnMenuItemClickListener(this);

		glide = Glide.with(this);

		gifCount = 0;
		etContents.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String text = etContents.getText().toString();
				// Pasting 2300 characters keeps the first 2200 and moves the cursor to the end;
				// setText fires this watcher again, but the second pass sees exactly 2200 and does
				// not truncate.
				if (text.length() > 2200) {
					submitButton.setEnabled(false);
					text = text.substring(0, 2200);
					etContents.setText(text);
					Editable editable = etContents.getText();
					Selection.setSelection(editable, editable.length());

					Toast.makeText(WriteActivity.this, R.string.content_limit, Toast.LENGTH_SHORT).show();
				}
				updateSubmitButton();
			}
		});

		// Crawls the first URL FormatUtils.extractUrl finds in the whole text; returning false
		// lets the default editor action still run.
		etContents.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (isCrawlingEnabled() && !SpanUtils.isBlankString(v.getText().toString())) {
					crawlFromText(v.getText().toString());
				}
				return false;
			}
		});

		txtDebug.setVisibility(View.GONE);
		// ImageLoadTask writes its copies under names restarting at file1 on each new screen, in
		// the same files directory this call targets.
		AppUtils.clearFilesDir(this);

		s3Uploader = new S3TransferProvider(this);

		maxPhotoCount = getMaxPhotoCount();
		if (maxPhotoCount == 0) {
			btnGallery.setVisibility(View.GONE);
			btnCamera.setVisibility(View.GONE);
			scrImage.setVisibility(View.GONE);
		}

		btnHashtag.setVisibility(isHashtagEnabled() ? View.VISIBLE : View.GONE);

		// With every bottom button hidden, the bottom bar is removed and the content is
		// re-anchored to the parent bottom instead of above that bar.
		if (btnGallery.getVisibility() == View.GONE
				&& btnCamera.getVisibility() == View.GONE
				&& btnHashtag.getVisibility() == View.GONE) {
			bottomView.setVisibility(View.GONE);

			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutContent.getLayoutParams();
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
			params.removeRule(RelativeLayout.ABOVE);
		}
		layoutCrawling.setVisibility(View.GONE);
		etContents.setHint(R.string.hint_write_contents);

		star = getIntent().getParcelableExtra("star");

		String initHashtags = getIntent().getStringExtra("init_tags");

		hashtags = new ArrayList<>();
		final String initStarName;
		// initStarName lets the loop below skip an init tag equal to the star name, ignoring case;
		// for star "Alpha" and init tags "alpha,Beta" the list becomes Alpha, Beta. Tags are not
		// trimmed, so "alpha, Beta" keeps " Beta" with its space.
		if (isHashtagEnabled() && star != null) {
			hashtags.add(star.getName());
			initStarName = star.getName();
		} else {
			initStarName = "";
		}
		if (initHashtags != null) {
			String[] tags = initHashtags.split(",");
			for (String tag : tags) {
				if (!SpanUtils.isBlankString(tag) && !tag.equalsIgnoreCase(initStarName)) {
					hashtags.add(tag);
				}
			}
			updateHashtagButton();
		}
	}

	@OnClick
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_camera:
				openCamera();
				break;
			case R.id.btn_gallery:
				openGallery();
				break;
			case R.id.btn_hashtag:
				// The current list is passed in so the editor starts from it; request code 7000 is
				// matched in onActivityResult.
				Intent intent = new Intent(this, HashtagInsertActivity.class);
				intent.putExtra("star_hashtag_list", hashtags);
				startActivityForResult(intent, 7000);
				break;
			case R.id.layout_crawling:
				// Key 0 hides the whole preview, so postContent sends no og meta; key 1 hides only
				// the image, so og_image is sent empty.
				final ArrayList<BottomChooserDialogFragment.ChooserItem> items = new ArrayList<>();
				items.add(new BottomChooserDialogFragment.ChooserItem(0, 0, getString(R.string.remove_link)));
				items.add(new BottomChooserDialogFragment.ChooserItem(1, 0, getString(R.string.remove_thumbnail)));

				final BottomChooserDialogFragment chooser = BottomChooserDialogFragment.newInstance(
						R.string.edit,
						items);
				chooser.setListener(new BottomChooserDialogFragment.ItemSelectedListener() {
					@Override
					public void onItemSelected(BottomChooserDialogFragment.ChooserItem item, String username) {
						switch (item.key) {
							case 0:
								layoutCrawling.setVisibility(View.GONE);
								break;
							case 1:
								layoutImgCrwaling.setVisibility(View.GONE);
								txtTitle.setText(txtTitle.getText().toString());
								break;
						}
						chooser.dismiss();
					}
				});

				chooser.show(getSupportFragmentManager(), "dlg_bottom_delete");
				break;
		}
	}

	private void openGallery() {
		//open gallery pick
		int remainCount = maxPhotoCount - selectedImages.size();
		if (remainCount == 0) {
			AppUtils.showToastText(this, getString(R.string.photo_select_limit, maxPhotoCount));
			return;
		}
		AppUtils.openMultiImagePicker(this, true, remainCount);
	}

	private void openCamera() {
		// The camera adds one image, so it is refused only once the limit is exactly reached.
		if (selectedImages.size() == maxPhotoCount) {
			AppUtils.showToastText(this, getString(R.string.photo_select_limit, maxPhotoCount));
			return;
		}
		AppUtils.openImagePicker(this);
	}

	public static class PhotoItem {
		@Exclude
		public File file;
		@Exclude
		public boolean gif;
		@SerializedName("url")
		public String url;
		@SerializedName("width")
		public int width;
		@SerializedName("height")
		public int height;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Picker results come back under request code 100; progress is shown and submit disabled
		// until onImageLoadDone.
		if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
			// Images selected in the picker
			ArrayList<Image> images = data.getParcelableArrayListExtra("ImagePickerImages");

			showProgress();
			submitButton.setEnabled(false);

			imageLoadTask = new ImageLoadTask();

			// Removes every GIF after the first; i-- keeps the loop on the element that slid into
			// the removed slot. For [a.jpg, b.gif, c.gif] with gifCount 0, b is counted and c is
			// dropped with a toast. gifCount persists across batches, so a GIF attached earlier
			// also blocks new ones.
			for (int i = 0; i < images.size(); i++) {
				Image image = images.get(i);
				String filepath = image.getName();
				String ext = AppUtils.getFileExtension(filepath);
				if (ext.equalsIgnoreCase("gif")) {
					if (gifCount > 0) {
						images.remove(i);
						i--;
						Toast.makeText(this, R.string.msg_gif_image_attach_count_limit, Toast.LENGTH_SHORT).show();
						continue;
					}
					gifCount++;
				}
			}

			Image[] imagePaths = new Image[images.size()];

			imageLoadTask.execute(images.toArray(imagePaths));

		} else if (requestCode == 7000 && resultCode == RESULT_OK && data != null) {
			// Replaces the whole list with the editor's result rather than merging.
			hashtags = data.getStringArrayListExtra("result_hashtag");
			updateHashtagButton();
		}
	}

	@Override
	public void onCancel() {
		hideProgress();
	}

	/**
	 * With an existing crawler there are four cases: a cached result for the same URL is replayed
	 * without a new crawl, a different URL restarts the crawler, the same URL with a stopped
	 * crawler retries, and a crawl still running is left to finish.
	 */
	private void startCrawling(String text) {
		if (!isCrawlingEnabled()) {
			return;
		}
		String url = text;
		if (SpanUtils.isBlankString(url)) {
			return;
		}
		Logger.logDebug("WriteActivity", "goCrawling : " + url);
		if (linkCrawler == null) {
			linkCrawler = new WebCrawler(url, this);
			linkCrawler.start();
		} else {
			if (crawlResult != null && crawlResult.url.equals(url)) {
				Logger.logDebug("WriteActivity", "goCrawling : result 존재");
				onResult(crawlResult);
			} else if (!url.equals(linkCrawler.getUrl())) {
				Logger.logDebug("WriteActivity", "goCrawling : 주소다름 재시작");
				linkCrawler.setUrl(url);
				linkCrawler.cancel();
				linkCrawler.start();
			} else if (!linkCrawler.isRunning()) {
				Logger.logDebug("WriteActivity", "goCrawling : 다시 크롤링 시도");
				linkCrawler.cancel();
				linkCrawler.start();
			} else {
				Logger.logDebug("WriteActivity", "goCrawling : 이미 크롤링중 기다림");
			}
		}
	}

	private void crawlFromText(String inputText) {
		// startCrawling returns early on a blank result, so text without a URL does nothing.
		String url = FormatUtils.extractUrl(inputText);
		startCrawling(url);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops any crawl still in progress once the screen is destroyed.
		if (linkCrawler != null) {
			linkCrawler.cancel();
		}
	}

	/**
	 * Runs on the UI thread through onProgressUpdate. A missing file is skipped without touching
	 * the counters, although its GIF slot stays counted.
	 */
	private void addImage(PhotoItem data) {
		if (!data.file.exists()) {
			return;
		}

		if (data.gif) {
			// 15728640 bytes is 15 MiB; an oversized GIF gives back the slot counted in
			// onActivityResult.
			if (data.file.length() > 15728640L) {
				AppUtils.showToast(getApplicationContext(), R.string.msg_gif_image_size_limit);
				gifCount--;
				return;
			}

			selectedImages.add(data);
			addImageView(data);
		} else {
			long totalSize = (totalImageBytes + data.file.length());
			// The cap is cumulative: with 4 MiB held, a 1.5 MiB image makes 5.5 MiB, which is over
			// 5 MiB. It is rejected, and the rest of the batch is cancelled too.
			if (totalSize > 5242880L) {
				if (imageLoadTask != null) {
					imageLoadTask.cancel(true);
				}
				AppUtils.showToast(getApplicationContext(), R.string.msg_image_size_limit);
				return;
			}

			totalImageBytes = totalSize;
			selectedImages.add(data);

			addImageView(data);
			txtDebug.setText(FormatUtils.formatFileSize(totalImageBytes));
		}
	}

	/**
	 * Takes picker Images in and publishes PhotoItems one at a time. isCancelled is checked
	 * between decode, write and publish so a cancelled batch stops early.
	 */
	private class ImageLoadTask extends AsyncTask<Image, PhotoItem, Void> {

		@Override
		protected Void doInBackground(Image... params) {
			for (Image image : params) {
				if (image == null) {
					continue;
				}

				String filepath = image.getPath();
				String ext = AppUtils.getFileExtension(filepath);

				File file = new File(filepath);

				if (file.exists()) {
					if (isCancelled()) {
						return null;
					}

					FileInputStream is = null;
					try {
						Bitmap bitmap;
						BitmapFactory.Options options = new BitmapFactory.Options();
						// The first pass reads only the dimensions; it consumes the stream, so the
						// stream is closed and reopened for the real decode.
						options.inJustDecodeBounds = true;

						is = new FileInputStream(file);
						BitmapFactory.decodeStream(is, null, options);
						try {
							is.close();
						} catch (Exception e1) {
						}

						// A GIF is published as the original file with its bounds and is never
						// re-encoded.
						if (ext.equalsIgnoreCase("gif")) {
							PhotoItem data = new PhotoItem();
							data.file = new File(image.getPath());
							data.width = options.outWidth;
							data.height = options.outHeight;
							data.gif = true;
							publishProgress(data);
							continue;
						} else {
							int reqWidth = 1600;
							// A subsampled decode near 1600 px wide keeps memory down; the exact
							// scale is worked out by calculateSampleSize.
							options.inSampleSize = BitmapUtils.calculateSampleSize(options, reqWidth);
							options.inJustDecodeBounds = false;

							is = new FileInputStream(file);
							bitmap = BitmapFactory.decodeStream(is, null, options);
							// A failed decode ends the whole task, not just this image;
							// onPostExecute still runs and clears the progress.
							if (bitmap == null) {
								return null;
							}
							//사진 사이즈 조건 걸기
							if (Math.max(bitmap.getWidth(), bitmap.getHeight()) > 1600) {
								bitmap = BitmapUtils.scaleBitmap(bitmap, 1600);
							}

							//Image Rotate
							ExifInterface exif = null;
							try {
								exif = new ExifInterface(filepath);
							} catch (IOException e) {
								e.printStackTrace();
							}
							int exifDegree = 0;
							if (exif != null) {
								int orientation = exif.getAttributeInt(android.media.ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
								exifDegree = exifToDegrees(orientation);
							}
							// Applied after scaling, so the width and height published below
							// describe the rotated bitmap.
							if (exifDegree != 0) {
								bitmap = BitmapUtils.rotateBitmap(bitmap, exifDegree);
							}

							try {
								is.close();
							} catch (Exception e1) {
							}
						}

						if (isCancelled()) {
							return null;
						}

						// The name keeps the source extension while the content is always written
						// as JPEG at quality 80.
						File fPath = getFileStreamPath("file" + fileCounter + "." + ext);
						if (bitmap != null) {
							FileOutputStream os = null;
							try {
								os = new FileOutputStream(fPath);
								bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
							} catch (FileNotFoundException e) {
								e.printStackTrace();
								return null;
							} finally {
								if (os != null) {
									try {
										os.close();
									} catch (Exception e) {
									}
								}
							}
						}

						// A cancel arriving after the write deletes the new file and leaves
						// fileCounter unchanged.
						if (isCancelled()) {
							if (fPath != null) {
								fPath.delete();
							}
							return null;
						}

						if (bitmap != null) {
							fileCounter++;

							PhotoItem data = new PhotoItem();
							data.file = fPath;
							data.width = bitmap.getWidth();
							data.height = bitmap.getHeight();
							data.gif = false;
							publishProgress(data);
						}
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} finally {
						if (is != null) {
							try {
								is.close();
							} catch (Exception e) {
							}
						}
					}
				}
			}

			return null;
		}

		@Override
		protected void onProgressUpdate(PhotoItem... values) {
			addImage(values[0]);
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			onImageLoadDone();
		}

		@Override
		protected void onCancelled(Void aVoid) {
			// GIFs skipped by the cancellation no longer hold the GIF slot.
			gifCount = 0;
			// GIFs counted in onActivityResult that were never added would keep the slot held, so
			// the count is rebuilt from what is actually selected.
			for (PhotoItem item : selectedImages) {
				if (item.gif) {
					gifCount++;
				}
			}
			onImageLoadDone();
		}
	}

	private void onImageLoadDone() {
		hideProgress();
		updateSubmitButton();
	}

	private void addImageView(PhotoItem item) {
		// The remove button carries its PhotoItem as a tag, so its listener knows which item and
		// which counter to roll back.
		final View photoView = LayoutInflater.from(this).inflate(R.layout.item_photo, layoutImage, false);
		ImageView imageView = (ImageView) photoView.findViewById(R.id.img_photo);
		View btnRemove = photoView.findViewById(R.id.btn_delete);
		btnRemove.setTag(item);
		btnRemove.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				layoutImage.removeView(photoView);
				PhotoItem data = (PhotoItem) v.getTag();
				selectedImages.remove(data);

				if (data.gif) gifCount--;
				else
					totalImageBytes -= data.file.length();

				updateSubmitButton();
				txtDebug.setText(FormatUtils.formatFileSize(totalImageBytes));

			}
		});

		Uri imageUri = Uri.fromFile(item.file);
		// The thumbnail is loaded from a file URI at imageSize square, with the item's real
		// dimensions passed alongside.
		ImageLoader.loadUrl(glide, imageView, imageSize, imageSize, imageUri.toString(), item.width, item.height, 0);

		layoutImage.addView(photoView);
	}

	@Override
	public void onMenuItemClick(int menuId) {
		if (menuId == R.id.ab_back) {
			finish();
		} else if (menuId == R.id.ab_close) {
			onSubmitClick();
		}
	}

	/**
	 * Used for the insufficient-balance result; confirming or cancelling the dialog finishes the
	 * screen through the callbacks below.
	 */
	protected void showErrorDialog(int msgResId) {
		AlertDialogFragment dialog =
				AlertDialogFragment.newResInstance(0, msgResId, R.string.ok);
		dialog.show(getSupportFragmentManager(), "dlg_alert");
	}

	protected void updateSubmitButton() {
		// Submit needs at least one image or non-blank text.
		if (selectedImages.size() == 0 && SpanUtils.isBlankString(etContents.getText().toString())) {
			submitButton.setEnabled(false);
		} else {
			submitButton.setEnabled(true);
		}
	}

	@Override
	public void onDialogConfirmed(Dialog dialog, String requestKey, @Nullable Bundle data) {
		dialog.dismiss();
		finish();
	}

	@Override
	public void onDialogCancelled(Dialog dialog, String requestKey) {
		dialog.dismiss();
		finish();
	}

	protected String createImagePath() {
		final long now = System.currentTimeMillis();

		// For example "image/mobile/<userNum>/<starId>/<millis>"; needs both account.info and star
		// to be non-null.
		return "image/mobile/" + account.info.userNum + "/" + star.getId() + "/" + now;
	}

	public void uploadImage(final PhotoItem item) {
		String ext = AppUtils.getFileExtension(item.file.getName());

		final String key;
		String filename = createImagePath();
		// file1.jpg becomes path + ".jpg", while a name without an extension is appended as path +
		// "_" + name.
		if (SpanUtils.isBlankString(ext)) {
			key = filename + "_" + item.file.getName();
		} else {
			key = filename + "." + ext;
		}

		// A one-element array lets the anonymous listener flip it. The chain then advances only
		// once per image, even when a terminal state and onError both fire.
		final boolean[] advanced = new boolean[1];
		s3Uploader.getTransferUtility(this).upload(key, item.file)
				.setTransferListener(new TransferListener() {
					@Override
					public void onStateChanged(int id, TransferState state) {
						// After the screen starts finishing, the chain stops and no post is sent.
						if (isFinishing()) {
							return;
						}

						if (TransferState.COMPLETED == state) {
							item.url = key;
							uploadedImages.add(item);
						}
						// Failed or cancelled images are not retried; the post goes ahead with
						// only the images that completed.
						if ((TransferState.COMPLETED == state || TransferState.CANCELED == state || TransferState.FAILED == state) && !advanced[0]) {
							advanced[0] = true;
							uploadIndex++;
							uploadNextImage();
						}
					}

					@Override
					public void onProgressChanged(int id, long current, long total) {
					}

					@Override
					public void onError(int id, Exception ex) {
						if (isFinishing()) {
							return;
						}

						if (advanced[0]) {
							return;
						}
						advanced[0] = true;
						uploadIndex++;
						uploadNextImage();
					}
				});
	}

	/**
	 * Strips leading newlines, keeps the first five line breaks and deletes every later one.
	 * "a\nb\nc\nd\ne\nf\ng" becomes "a\nb\nc\nd\ne\nfg", and text with four or fewer breaks is
	 * returned unchanged.
	 */
	public String getLimitedContents() {
		StringBuilder sb = new StringBuilder(etContents.getText().toString());

		for (int i = 0; i < sb.length(); i++) {
			if (sb.charAt(i) != '\n') {
				sb = new StringBuilder(sb.substring(i));    // remove head '\n'
				break;
			}
		}

		int lineCount = 0;
		String ret = "";
		int index = 0;
		for (int i = 0; i < sb.length(); i++) {
			if (sb.charAt(i) == '\n') {
				lineCount++;
			}
			if (lineCount > 4) {
				index = i + 1;
				break;
			}
		}

		if (lineCount < 5) {
			return sb.toString();
		} else {
			ret = sb.substring(0, index) + sb.substring(index).replace("\n", "");
		}

		return ret;
	}

	protected void postContent() {
		showProgress();

		String type;
		// If every upload failed, the type falls back to text, which then needs non-blank content.
		if (uploadedImages != null && uploadedImages.size() > 0) {
			type = "photo";
		} else {
			type = "text";
		}

		String contents = etContents.getText().toString();

		// Goes to onSubmitResult(null), which re-enables input for a retry.
		if ("text".equalsIgnoreCase(type) && SpanUtils.isBlankString(contents)) {
			hideProgress();
			onSubmitResult(null);
			return;
		}

		com.google.gson.JsonObject meta = new com.google.gson.JsonObject();
		// The preview is sent only while it is still shown; hiding its image in the chooser sends
		// og_image as an empty string.
		if (crawlResult != null && layoutCrawling.getVisibility() == View.VISIBLE) {
			meta.addProperty("og_type", crawlResult.type);
			meta.addProperty("og_description", crawlResult.description);
			meta.addProperty("og_title", crawlResult.title);
			if (layoutImgCrwaling.getVisibility() == View.VISIBLE) {
				meta.addProperty("og_image", crawlResult.imageUrl);
			} else {
				meta.addProperty("og_image", "");
			}
			meta.addProperty("og_url", crawlResult.url);
		}
		postApi.writeWithMeta2(type, contents.trim(), star.getId(), hashtags, uploadedImages, meta, postCallback);
	}

	/**
	 * Position in selectedImages of the image currently uploading; reset in onSubmitClick and
	 * advanced by each upload's terminal callback.
	 */
	private int uploadIndex = 0;

	private void uploadNextImage() {
		if (selectedImages == null || selectedImages.size() == 0) {
			postAfterUploads();
			return;
		}
		// Once the index passes the last image, every upload has ended and the content is posted.
		if (selectedImages.size() > uploadIndex) {
			try {
				uploadImage(selectedImages.get(uploadIndex));
			} catch (ArrayIndexOutOfBoundsException e) {
				postAfterUploads();
			}
		} else {
			postAfterUploads();
		}
	}

	private void postAfterUploads() {
		postContent();
	}

	private void onSubmitResult(State result) {
		// Called from asynchronous callbacks that can arrive after the user has left the screen.
		if (isFinishing() || isDestroyed()) {
			return;
		}

		// On success, a stamp alert keeps the screen open to show the dialog, and the screen
		// finishes otherwise. PostWrittenEvent is posted in both cases. The balance dialog finishes the
		// screen on confirm or cancel. Any other failure re-enables input for a retry.
		boolean success = (result != null && "SUCCESS".equalsIgnoreCase(result.getState()));
		if (success) {
			if (result.getStampAlert() != null) {
				showStampAlert(result.getStampAlert());
				org.greenrobot.eventbus.EventBus.getDefault().post(new PostWrittenEvent());
			} else {
				org.greenrobot.eventbus.EventBus.getDefault().post(new PostWrittenEvent());
				finish();
			}
			return;
		} else if ((result != null && "BALANCE_INSUFFICIENT".equalsIgnoreCase(result.getState()))) {
			showErrorDialog(R.string.msg_credit_not_enough_write_post);
		} else {
			etContents.setEnabled(true);
			submitButton.setEnabled(true);
			Toast.makeText(WriteActivity.this, R.string.msg_failed, Toast.LENGTH_SHORT).show();
		}
	}

	private void showStampAlert(StampAlert alert) {
		StampDialog dialog = StampDialog.newInstance(Stamp.TYPE_WRITE, alert.getCount(), alert.getCredit());
		dialog.show(getSupportFragmentManager(), "dlg_stamp");
	}

	private void onSubmitClick() {
		// Submitting while images are still decoding would upload a partial list, so the tap is
		// ignored.
		if (imageLoadTask != null && imageLoadTask.getStatus() == AsyncTask.Status.RUNNING) {
			return;
		}
		//upload images
		showProgress();

		AppUtils.hideKeyboard(etContents);
		etContents.setEnabled(false);
		submitButton.setEnabled(false);

		if (selectedImages != null && selectedImages.size() > 0) {
			// A fresh list and index, so a retry after failure does not resend images from the
			// earlier attempt.
			uploadedImages = new ArrayList<>();
			uploadIndex = 0;
			uploadNextImage();
		} else {
			postAfterUploads();
		}
	}

	private void updateHashtagButton() {
		// More than one tag means tags beyond the initial star tag, shown with the selected icon.
		if (hashtags != null && hashtags.size() > 1) {
			btnHashtag.setImageResource(R.drawable.btn_tag_s);
		} else {
			btnHashtag.setImageResource(R.drawable.btn_tag);
		}
	}

	// This method converts device specific orientation to a standard one.
	// Unit : degree
	private int exifToDegrees(int exifOrientation) {
		// Mirrored orientations such as FLIP_HORIZONTAL or TRANSPOSE fall through to 0, so only
		// pure rotations are corrected.
		if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
			return 90;
		} else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
			return 180;
		} else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
			return 270;
		}
		return 0;
	}

	@Override
	public void onResult(@Nullable WebCrawler.LinkPreview result) {
		// Even a null result is stored, so the next startCrawling for the same URL crawls again
		// instead of replaying.
		crawlResult = result;
		Logger.logDebug("WriteActivity", "onResult : " + (result == null ? "null" : result.url));
		if (result != null) {
			txtTitle.setText(result.title);
			txtUrl.setText(result.url);
			// Shows the image area again for each new result, undoing an earlier "remove
			// thumbnail" choice.
			layoutImgCrwaling.setVisibility(View.VISIBLE);
			if (!SpanUtils.isBlankString(result.imageUrl)) {
				glide.load(result.imageUrl).into(imgThumbnail);
				imgThumbnail.setVisibility(View.VISIBLE);
				imgNoimg.setVisibility(View.GONE);
			} else {
				imgThumbnail.setVisibility(View.GONE);
				imgNoimg.setVisibility(View.VISIBLE);
			}
			layoutCrawling.setVisibility(View.VISIBLE);
		} else {
			layoutCrawling.setVisibility(View.GONE);
		}
	}
}
