/*
 * Runs the album authentication screen reached after a QR scan. It shows the album passed in the
 * intent, fills birthday and gender from the current account, and lets the user change them
 * through a date picker and a bottom chooser. The complete button gets location permission, picks
 * an enabled provider and reads a last known location. The path runs requestLocation, then
 * updateLocation, then submitAuth, which sends album, profile, coordinates, public IP and the QR
 * "q" parameter to the auth service. On success, updateAccountInfo saves the profile and opens the
 * completion screen. The birth fields, gender and the text shown in txtBirthday and txtGender are
 * shared state that submitAuth checks.
 */
package com.ixretor.whosfan.scan;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.material.transition.platform.MaterialSharedAxis;
import com.ixretor.whosfan.BaseActivity;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.WFToolbar;
import com.ixretor.whosfan.api.ApiCallback;
import com.ixretor.whosfan.api.ApiManager;
import com.ixretor.whosfan.api.MemberService;
import com.ixretor.whosfan.api.apiv2.IxretorAuthService;
import com.ixretor.whosfan.api.apiv2.RetrofitFactory;
import com.ixretor.whosfan.common.dialog.AlertDialogFragment;
import com.ixretor.whosfan.common.dialog.BottomChooserDialogFragment;
import com.ixretor.whosfan.common.util.AppUtils;
import com.ixretor.whosfan.common.util.IntentUtils;
import com.ixretor.whosfan.common.util.SpanUtils;
import com.ixretor.whosfan.data.BaseResponse;
import com.ixretor.whosfan.data.IxretorBaseResponse;
import com.ixretor.whosfan.data.State;
import com.ixretor.whosfan.data.content.NewAlbum;
import com.ixretor.whosfan.data.content.Result;
import com.ixretor.whosfan.data.content.ResultCode;
import com.ixretor.whosfan.data.user.Gender;
import com.ixretor.whosfan.data.user.WFAccount;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * The activity is its own listener for the toolbar, the chooser, the date picker, location and
 * alert dialogs, so each dialog result comes back through the overrides below, told apart by
 * dialog tag.
 */
public class AlbumAuthActivity extends BaseActivity implements WFToolbar.MenuItemClickListener, BottomChooserDialogFragment.ItemSelectedListener, DatePickerDialog.OnDateSetListener, LocationListener, AlertDialogFragment.Callback {

	@BindView(R.id.img_album)
	ImageView imgAlbum;

	@BindView(R.id.txt_artist)
	TextView txtArtist;
	@BindView(R.id.txt_birthday)
	TextView txtBirthday;

	@BindView(R.id.txt_entertainer)
	TextView txtEntertainer;

	@BindView(R.id.txt_gender)
	TextView txtGender;

	@BindView(R.id.txt_title)
	TextView txtTitle;

	private IxretorAuthService apiService;

	/**
	 * Zero means not set; month is 1-based, because onDateSet adds 1 to the picker's 0-based
	 * month.
	 */
	private int birthDay, birthMonth, birthYear;

	@Nullable
	private LocationManager locationManager;
	/**
	 * Read in onCreate and read again in onActivityResult after the location settings screen
	 * returns.
	 */
	private boolean gpsEnabled = false, networkEnabled = false;
	/**
	 * Only onCompleteClick and onRequestPermissionsResult set this to true; startLocation does
	 * nothing while it is false.
	 */
	private boolean locationWanted = false; // true means we should turn on location service.
	ArrayList<String> requiredPermissions = new ArrayList<>();
	/**
	 * Stays null when there is no location service; otherwise it is computed once in onCreate and
	 * not refreshed.
	 */
	ArrayList<String> ungrantedPermissions;
	/**
	 * Cleared and rebuilt on each permission result.
	 */
	ArrayList<String> deniedPermissions = new ArrayList<>();

	private static final int PERMISSION_CHECK_LOCATION = 101;
	/**
	 * Request code for the system location settings screen, matched in onActivityResult.
	 */
	private static final int REQUEST_GPS_ENABLE = 3000;

	/**
	 * Coordinates stay empty strings until a location is read, and are sent that way if none
	 * arrives.
	 */
	private String latitude = "", longitude = "", qrResult;
	private Gender gender = Gender.NONE;
	private NewAlbum album;
	private RequestManager glide;
	/**
	 * Keeps its earlier value when a fetch fails.
	 */
	public String publicIp = "";

	private int normalTextColor;
	private int secondaryTextColor;

	/**
	 * Returns true below API 23, where permissions are granted at install time; from API 23 it
	 * asks the system.
	 */
	private boolean hasPermission(String permission) {
		if(!needsRuntimePermission()) {
			return true;
		}

		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			return true;
		}

		return checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * The result code is not used; updateAccountInfo ends by opening the completion screen.
	 */
	private void onAuthSuccess(String code){
		updateAccountInfo();
	}

	/**
	 * Only "HT_CC_902", compared ignoring case, selects the used-code message; null, empty or any
	 * other code shows the invalid-code message.
	 */
	private void onAuthFailed(@Nullable String code) {
		hideProgress();

		if("HT_CC_902".equalsIgnoreCase(code)) {
			showMessage(R.string.msg_qr_used_code);
		} else {
			showMessage(R.string.msg_qr_invalid_code);
		}
	}

	@SuppressLint("MissingPermission")
	private void requestLocation(String provider) {
		if(locationManager == null) return;

		if (provider.equals(LocationManager.GPS_PROVIDER)) {
			// On API 23 and above the GPS path stops unless fine or coarse location is granted.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
						checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					// no location permission granted
					return;
				}
			}

			// Registers this activity for updates at most every 60000 ms or 10 m of movement;
			// onDestroy removes it.
			locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000, 10, this);

			Location locLastKnown = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			// With no cached GPS fix this falls back to the network provider; if that has no
			// cached fix either, nothing more happens here.
			if (locLastKnown != null) updateLocation(locLastKnown);
			else requestLocation(LocationManager.NETWORK_PROVIDER);

		} else if (provider.equals(LocationManager.NETWORK_PROVIDER)) {
			locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 10, this);
			Location lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			if (lastKnownLocation != null) updateLocation(lastKnownLocation);
		}
	}

	/**
	 * A null album closes the screen. Otherwise each view is set only when its value exists, but
	 * artist name and entertainer are blanked when an artist exists without them.
	 */
	private void showAlbum(NewAlbum album) {
		if (album == null) {
			finish();
			return;
		}

		if(album.getImage() != null && !SpanUtils.isBlankString(album.getImage())) {
			glide.load(album.getImage()).placeholder(R.drawable.img_noimg).into(imgAlbum);
		}

		if(album.getTitle() != null) {
			txtTitle.setText(album.getTitle());
		}

		if(album.getArtist() != null) {
			if(album.getArtist().getArtistName() != null) {
				txtArtist.setText(album.getArtist().getArtistName());
			} else {
				txtArtist.setText("");
			}

			if(album.getArtist().getEnt() != null){
				txtEntertainer.setText(album.getArtist().getEnt());
			} else {
				txtEntertainer.setText("");
			}
		}
	}
	/**
	 * Called before super.onCreate because window features must be requested before content is
	 * added; it sets a Z-axis shared transition on the album container.
	 */
	private void setupTransition() {
		Window window = getWindow();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);

			MaterialSharedAxis enterTransition = new MaterialSharedAxis(MaterialSharedAxis.Z, true);
			MaterialSharedAxis exitTransition = new MaterialSharedAxis(MaterialSharedAxis.Z, false);

			enterTransition.addTarget(R.id.container_album_auth);
			exitTransition.addTarget(R.id.container_album_auth);

			window.setReenterTransition(exitTransition);
			window.setEnterTransition(enterTransition);
			window.setAllowEnterTransitionOverlap(true);
		}
	}

	/**
	 * Title 0 means no title; the "dlg_alert" tag gets only a dismiss in onDialogConfirmed.
	 */
	private void showMessage(int message) {
		DialogFragment dlg = AlertDialogFragment.newResInstance(0, message, R.string.ok);
		FragmentManager fm = getSupportFragmentManager();
		dlg.show(fm, "dlg_alert");
	}

	/**
	 * Confirming this "dlg_no_gps" dialog finishes the activity.
	 */
	private void showGpsOffDialog() {
		FragmentManager fm = getSupportFragmentManager();
		DialogFragment dialog;

		dialog = AlertDialogFragment.newResInstance(0, R.string.msg_deny_gps_turn_off, R.string.ok);
		dialog.show(fm, "dlg_no_gps");
	}

	/**
	 * Confirming this "dlg_no_permission" dialog opens the app settings.
	 */
	private void showPermissionDeniedDialog() {
		FragmentManager fm = getSupportFragmentManager();
		DialogFragment dialog;

		dialog = AlertDialogFragment.newResInstance(0, R.string.msg_permission_deny_gps_for_album, R.string.go_settings);
		dialog.show(fm, "dlg_no_permission");
	}

	private void showBirthday(int year, int month, int day) {
		String datetext = "";

		// The product is zero if any part is zero, e.g. 2000*0*15 = 0, which shows "not set" in
		// the secondary color.
		if(year*month*day == 0){
			txtBirthday.setTextColor(secondaryTextColor);
			txtBirthday.setText(R.string.not_set);
			return;
		}

		// Pads to two digits, e.g. 7 becomes "07", before the parts go into the birthday_ymd
		// format.
		String formattedMonth = String.format(Locale.KOREA, "%02d", month);
		String formattedDay = String.format(Locale.KOREA, "%02d", day);

		datetext = getString(R.string.birthday_ymd, String.valueOf(year), formattedMonth, formattedDay);

		txtBirthday.setTextColor(normalTextColor);
		txtBirthday.setText(datetext);

	}

	/**
	 * Parses the account's "yyyy-mm-dd" birthday, e.g. "1995-07-04" gives 1995, 7 and 4; a
	 * non-numeric part makes Integer.valueOf throw NumberFormatException.
	 */
	private void applyBirthday(String date) {
		if(SpanUtils.isBlankString(date)){
			txtBirthday.setTextColor(secondaryTextColor);
			txtBirthday.setText(R.string.not_set);
			return;
		}

		String[] token =  date.split("-");
		if(token.length == 3){ // yyyy-mm-dd
			birthYear = Integer.valueOf(token[0]);
		}

		if(token.length > 1){ // yyyy-mm-dd
			birthMonth = Integer.valueOf(token[1]);
			birthDay = Integer.valueOf(token[2]);
		}
		showBirthday(birthYear, birthMonth, birthDay);
	}

	/**
	 * Stores the gender as well, since updateAccountInfo reads the field rather than the label.
	 */
	private void showGender(Gender gender) {
		this.gender = gender;

		switch (gender) {
			case MALE: {
				txtGender.setTextColor(normalTextColor);
				txtGender.setText(R.string.male);
				break;
			}
			case FEMALE: {
				txtGender.setTextColor(normalTextColor);
				txtGender.setText(R.string.female);
				break;
			}
			case NONE:
			default: {
				txtGender.setTextColor(secondaryTextColor);
				txtGender.setText(R.string.not_set);
				break;
			}
		}
	}

	/**
	 * A null location keeps the earlier coordinates, and the submit happens either way.
	 */
	private void updateLocation(@Nullable Location location) {
		if(location != null) {
			latitude = Double.toString(location.getLatitude());
			longitude = Double.toString(location.getLongitude());
		}

		submitAuth();
	}

	/**
	 * Writes a zero-padded birthday, e.g. 1995, 7, 4 gives "1995-07-04", to the local account and
	 * the server. The completion screen opens on response or error alike; it does not open if the
	 * account is missing.
	 */
	private void updateAccountInfo() {
		WFAccount account = WFAccount.get();
		if(account == null || account.info == null) {
			return;
		}

		String birthday = String.format(Locale.KOREA, "%04d", birthYear) + "-"
				+ String.format(Locale.KOREA, "%02d", birthMonth) + "-"
				+ String.format(Locale.KOREA, "%02d", birthDay);

		String nickName = account.info.nickname;
		account.info.nickname = nickName;
		account.info.gender = gender;
		account.info.birthday = birthday;

		ApiManager.getApi(MemberService.class).updateUserInfo2(account.info.userNum, birthday, gender, nickName, new ApiCallback<BaseResponse<State>>() {
			@Override
			protected void onResponse(@Nullable BaseResponse<State> response) {
				openCompleteScreen();
			}

			@Override
			protected void onError(@Nullable Throwable e) {
				openCompleteScreen();
			}
		});
	}

	/**
	 * True from API 23 up, since LOLLIPOP_MR1 is API 22.
	 */
	private boolean needsRuntimePermission() {
		return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
	}

	/**
	 * The extra keys must match what onCreate reads ("qr_result", "album_info").
	 */
	public static Intent createIntent(Context context, String qrResult, String barcodeResult, NewAlbum album, Result data) {
		Intent intent = new Intent(context, AlbumAuthActivity.class);
		intent.putExtra("qr_result", qrResult);
		intent.putExtra("barcode_result", barcodeResult);
		intent.putExtra("album_info", (Parcelable) album);
		intent.putExtra("result_info", (Parcelable) data);
		return intent;
	}

	/**
	 * Checks read the displayed labels against the not_set, male and female strings, so the
	 * TextViews decide what counts as set.
	 */
	private void submitAuth() {
		Uri qrUri = Uri.parse(qrResult);
		String scanKey = qrUri.getQueryParameter("q");

		WFAccount account = WFAccount.get();
		if(getApplicationContext().getResources().getString(R.string.not_set).equals(txtBirthday.getText().toString())) {
			Toast.makeText(getApplicationContext(), R.string.msg_not_set_birthday, Toast.LENGTH_LONG).show();
			return;
		}
		// Not zero-padded here, e.g. 1995, 7, 4 gives "1995-7-4", unlike the format in
		// updateAccountInfo.
		String birthday = this.birthYear + "-" + this.birthMonth + "-" + this.birthDay;
		if(getApplicationContext().getResources().getString(R.string.not_set).equals(txtGender.getText().toString())) {
			Toast.makeText(getApplicationContext(), R.string.msg_not_set_gender, Toast.LENGTH_LONG).show();
			return;
		}
		// Male label maps to "1" and female to "2"; any other label leaves null.
		String genderFetched = null;
		if(getApplicationContext().getResources().getString(R.string.male).equals(txtGender.getText().toString())){
			genderFetched = "1";
		}
		else if(getApplicationContext().getResources().getString(R.string.female).equals(txtGender.getText().toString())){
			genderFetched = "2";
		}

		final String finalGender = genderFetched;

		// Blocks the calling thread until the request finishes or fails, 5 seconds at most. If it returns null,
		// replaceAll throws and publicIp keeps its previous value.
		try {
			publicIp = fetchPublicIp();
			publicIp = publicIp.replaceAll("\n", "");
		} catch (Exception e){
			// the public IP is optional
		}

		// Seconds since the epoch, e.g. 1234567890123 ms gives "1234567890".
		String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);

		showProgress();
		apiService.submitAlbumAuth(this.album.getTitle(), this.album.getAlbum_idx(), this.album.getBarcode(), timeStamp, account.info.snsId, finalGender, birthday, latitude, longitude, publicIp, scanKey, new ApiCallback<IxretorBaseResponse<ResultCode>>() {
			@Override
			protected void onResponse(@Nullable IxretorBaseResponse<ResultCode> response) {
				// A null or unsuccessful response counts as failure with an empty code, so the
				// invalid-code message is shown.
				if (response == null || !response.isSuccess()) {
					onAuthFailed("");
					return;
				}

				// Only "SUCCESS", ignoring case, counts as success; any other result string goes
				// to onAuthFailed.
				if("SUCCESS".equalsIgnoreCase(response.data.result)) {
					onAuthSuccess(response.data.result);
				} else {
					onAuthFailed(response.data.result);
				}
			}

			@Override
			protected void onError(@Nullable Throwable e) {
				hideProgress();
				onAuthFailed("");
			}
		});
	}

	/**
	 * Returns a new list, which is empty when every permission is granted or the API level is
	 * below 23.
	 */
	private ArrayList<String> filterUngranted(ArrayList<String> permissions) {
		ArrayList<String> filter = new ArrayList<>();

		for(String permission : permissions) {
			if(!hasPermission(permission)) {
				filter.add(permission);
			}
		}

		return filter;
	}

	/**
	 * Prefers GPS, then network. With neither enabled it opens location settings and continues in
	 * onActivityResult. A SecurityException is only logged.
	 */
	@SuppressLint("MissingPermission")
	private void startLocation() {
		if(locationManager == null) return;

		try {
			if(locationWanted) {
				if(gpsEnabled) {
					requestLocation(LocationManager.GPS_PROVIDER);
				} else if (networkEnabled) {
					requestLocation(LocationManager.NETWORK_PROVIDER);
				} else {
					AppUtils.showToast(this, R.string.msg_turn_on_gps);
					Intent gpsOptionsIntent = new Intent(
							android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
					startActivityForResult(gpsOptionsIntent, REQUEST_GPS_ENABLE);
				}
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs the request on a one-thread executor and waits at most 5 s. It returns the body, or
	 * null on an IOException, a timeout or an interrupt. shutdown does not interrupt a request
	 * still running.
	 */
	public static String fetchPublicIp() {
		ExecutorService executor = Executors.newSingleThreadExecutor();
		Future<String> future = executor.submit(new Callable<String>() {
			@Override
			public String call() throws Exception {
				try {
					// The address goes through ApiManager.localUrl before the connection opens.
					URL url = new URL(ApiManager.localUrl("http://whatismyip.akamai.com/"));
					HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
					try {
						InputStream responseStream = new BufferedInputStream(urlConnection.getInputStream());
						BufferedReader reader = new BufferedReader(new InputStreamReader(responseStream));
						StringBuilder stringBuilder = new StringBuilder();
						String line;
						while ((line = reader.readLine()) != null) {
							// Each line gets a '\n', e.g. body "x" becomes "x\n", which submitAuth
							// strips.
							stringBuilder.append(line).append('\n');
						}
						urlConnection.disconnect();
						return stringBuilder.toString();
					} finally {
						urlConnection.disconnect();
					}
				} catch (IOException e) {
					Log.e("Public IP: ", e.getMessage());
					return null;
				}
			}
		});

		String publicIp = null;
		try {
			publicIp = future.get(5, TimeUnit.SECONDS);
		} catch (Exception e) {
			// leave the public IP unset
		}

		executor.shutdown();
		return publicIp;
	}

	/**
	 * Passes the album and its image to the completion screen; finish takes this screen off the
	 * back stack.
	 */
	private void openCompleteScreen() {
		hideProgress();

		startActivity(AlbumAuthCompleteActivity.createIntent(this, album, album.getImage()));
		finish();
	}

	@Override
	public void onItemSelected(BottomChooserDialogFragment.ChooserItem item, String id) {
		if("dlg_choose_gender".equalsIgnoreCase(id)) {
			Gender gender = Gender.NONE;
			if(item.key == 0) {
				gender = Gender.MALE;
			} else if(item.key == 1) {
				gender = Gender.FEMALE;
			}
			showGender(gender);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Either enabled provider continues. Otherwise the dialog is shown whose confirmation
		// closes the screen.
		switch (requestCode) {
			case REQUEST_GPS_ENABLE:
				if(locationManager != null) {
					gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
					networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

					if(gpsEnabled || networkEnabled) {
						startLocation();
					} else {
						showGpsOffDialog();
					}
				}
				break;
			default:
				break;
		}
	}

	/**
	 * An unset date opens at 2000-01-01. The picker month is 0-based, hence month - 1. The max
	 * date of now blocks future birthdays.
	 */
	@OnClick(R.id.txt_birthday)
	public void onBirthdayClick() {
		int defYear = 2000;
		int defMonth = 1;
		int defDay = 1;

		if (getApplicationContext() == null) {
			return;
		}

		int year = birthYear == 0 ? defYear : birthYear;
		int month = birthMonth == 0 ? defMonth : birthMonth;
		int day = birthDay == 0 ? defDay : birthDay;

		DatePickerDialog dateDlg = new DatePickerDialog(this, this, year, month - 1, day);
		dateDlg.getDatePicker().setMaxDate(System.currentTimeMillis());

		dateDlg.show();
	}

	/**
	 * Without a location service it submits at once with empty coordinates; after a permission
	 * request the flow resumes in onRequestPermissionsResult.
	 */
	@OnClick(R.id.btn_auth_complete)
	public void onCompleteClick() {
		if(locationManager == null){
			submitAuth();
		} else {
			// ask for the location permissions that are not granted yet
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				if (ungrantedPermissions != null && ungrantedPermissions.size() > 0) {
					requestPermissions(ungrantedPermissions.toArray(new String[ungrantedPermissions.size()]), PERMISSION_CHECK_LOCATION);
					locationWanted = false;
					return;
				}
			}

			locationWanted = true;
			startLocation();
		}
	}

	/**
	 * Colors, Glide and view binding must be ready before applyBirthday, showGender and showAlbum
	 * write to the views. A missing account closes the screen before any location setup.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setupTransition();

		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_album_auth);

		Resources res = getResources();
		normalTextColor = ResourcesCompat.getColor(res, R.color.txt_normal, null);
		secondaryTextColor = ResourcesCompat.getColor(res, R.color.txt_secondary, null);

		glide = Glide.with(this);

		ButterKnife.bind(this, this);

		apiService = RetrofitFactory.getService(IxretorAuthService.class);

		toolbar.setOnMenuItemClickListener(this);
		toolbar.setDisplayShowBackEnabled(true);
		toolbar.setDisplayShowTitleEnabled(true);
		toolbar.setDisplayShowLogoEnabled(false);
		toolbar.setTitle(R.string.auth);

		qrResult = getIntent().getStringExtra("qr_result");
		album = getIntent().getParcelableExtra("album_info");

		// Retrieve Account Info
		WFAccount account = WFAccount.get();
		if(account == null || account.info == null) {
			finish();
			return;
		}

		applyBirthday(account.info.birthday);
		showGender(account.info.gender);

		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		if (locationManager == null) {
			locationWanted = false;
		} else {
			gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
			networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

			requiredPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
			requiredPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
			ungrantedPermissions = filterUngranted(requiredPermissions);
		}

		showAlbum(album);
	}

	/**
	 * The picker month is 0-based, e.g. 6 is stored as 7.
	 */
	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		this.birthYear = year;
		this.birthMonth = monthOfYear + 1;
		this.birthDay = dayOfMonth;
		showBirthday(year, birthMonth, birthDay);
	}

	/**
	 * Removes the listener registered in requestLocation.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(locationManager != null) {
			locationManager.removeUpdates(this);
		}
	}

	/**
	 * Keys 0 and 1 here are what onItemSelected maps; the "dlg_choose_gender" tag routes the pick
	 * back there.
	 */
	@OnClick(R.id.txt_gender)
	public void onGenderClick() {
		ArrayList<BottomChooserDialogFragment.ChooserItem> items = new ArrayList<>();
		items.add(new BottomChooserDialogFragment.ChooserItem(0, 0, getString(R.string.male)));
		items.add(new BottomChooserDialogFragment.ChooserItem(1, 0, getString(R.string.female)));

		FragmentManager fm = getSupportFragmentManager();
		BottomChooserDialogFragment.newInstance(
				R.string.gender, items
		).show(fm, "dlg_choose_gender");
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Checks each of ungrantedPermissions with hasPermission instead of reading grantResults. Any
	 * still denied shows the settings dialog; otherwise location starts.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case PERMISSION_CHECK_LOCATION: {
				deniedPermissions.clear();

				for(String permission : ungrantedPermissions) {
					if(!hasPermission(permission)) {
						deniedPermissions.add(permission);
					}
				}

				if(deniedPermissions.size() > 0) {
					showPermissionDeniedDialog();
				} else {
					locationWanted = true;
					startLocation();
				}
			}
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onDialogCancelled(Dialog dlg, String id) {
		dlg.dismiss();
	}

	/**
	 * Back returns to the scanner in "scan_qr" mode and closes this screen.
	 */
	@Override
	public void onMenuItemClick(int menuId) {
		switch (menuId) {
			case R.id.ab_back:
				startActivity(ScanActivity.createIntent(this, "scan_qr", null));
				finish();
				break;
		}
	}

	/**
	 * Routes by tag: "dlg_no_permission" opens app settings, "dlg_no_gps" closes the screen, and
	 * other tags are only dismissed.
	 */
	@Override
	public void onDialogConfirmed(Dialog dlg, String id, @Nullable Bundle args) {
		dlg.dismiss();
		if ("dlg_no_permission".equalsIgnoreCase(id)) {
			IntentUtils.openAppSettings(this, 0);
		} else if ("dlg_no_gps".equalsIgnoreCase(id)) {
			finish();
		}
	}

	// LocationListener callbacks
	@Override
	public void onLocationChanged(Location location) {
		// called when the location provider reports a change in location
	}

	/**
	 * Provider changes and onLocationChanged have no effect; coordinates come only from the last
	 * known locations read in requestLocation.
	 */
	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}
}
