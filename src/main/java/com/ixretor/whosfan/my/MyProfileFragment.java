/*
 * Edits the signed-in user's profile: picture, nickname, birthday, gender and a recommender code
 * that can be entered once, plus logout and account withdrawal. onCreateView fills the views from
 * the current WFAccount, and edits are held in fields (gender, the birth date parts,
 * pictureChanged, pictureUri) until the toolbar save button runs submitProfile. That method checks
 * the nickname, then uploads or deletes the picture if it changed, and finally calls saveProfile
 * to send birthday, gender and nickname. Dialogs report back through the listener interfaces by
 * tag, and server results arrive in ApiCallback methods that update the shared account and post
 * AccountChangedEvent on EventBus.
 */
package com.ixretor.whosfan.my;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.ixretor.whosfan.R;
import com.ixretor.whosfan.WFToolbar;
import com.ixretor.whosfan.api.ApiCallback;
import com.ixretor.whosfan.api.ApiException;
import com.ixretor.whosfan.api.ApiManager;
import com.ixretor.whosfan.api.MemberService;
import com.ixretor.whosfan.app.AppPreferences;
import com.ixretor.whosfan.app.AppboyManager;
import com.ixretor.whosfan.common.ToolbarOwner;
import com.ixretor.whosfan.common.dialog.AlertDialogFragment;
import com.ixretor.whosfan.common.dialog.BottomChooserDialogFragment;
import com.ixretor.whosfan.common.util.AppUtils;
import com.ixretor.whosfan.common.util.DimenUtils;
import com.ixretor.whosfan.common.util.FormatUtils;
import com.ixretor.whosfan.common.util.NetworkUtils;
import com.ixretor.whosfan.common.util.SpanUtils;
import com.ixretor.whosfan.data.BaseResponse;
import com.ixretor.whosfan.data.State;
import com.ixretor.whosfan.data.user.Gender;
import com.ixretor.whosfan.data.user.JoinType;
import com.ixretor.whosfan.data.user.Recommend;
import com.ixretor.whosfan.data.user.RecommendResponse;
import com.ixretor.whosfan.data.user.WFAccount;
import com.ixretor.whosfan.event2.AccountChangedEvent;
import com.ixretor.whosfan.event2.FinishAllEvent;
import com.ixretor.whosfan.event2.RetryEvent;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The implemented interfaces route all input back here: toolbar clicks, nickname typing,
 * bottom-chooser picks (gender and picture), alert confirmations (withdrawal) and date picks
 * (birthday).
 */
public class MyProfileFragment extends Fragment implements ToolbarOwner,
        WFToolbar.MenuItemClickListener,
        TextWatcher,
        BottomChooserDialogFragment.ItemSelectedListener,
        AlertDialogFragment.Callback,
        DatePickerDialog.OnDateSetListener {

    @BindView(R.id.img_profile)
    RoundedImageView imgProfile;

    @BindView(R.id.txt_nickname)
    EditText txtNickname;

    @BindView(R.id.txt_nickname_msg)
    TextView txtNicknameMessage;

    @BindView(R.id.txt_birthday)
    TextView txtBirthday;

    @BindView(R.id.txt_gender)
    TextView txtGender;

    @BindView(R.id.txt_join_type)
    TextView txtJoinType;

    @BindView(R.id.et_recommend)
    EditText etRecommender;

    @BindView(R.id.txt_recommend_date)
    TextView txtRecommendDate;

    @BindView(R.id.btn_recommend)
    Button btnRecommend;

    @BindView(R.id.progress)
    View progress;

    /**
     * Nickname bounds. The save check compares trimmed character counts against them, while the
     * typing check and NameLengthFilter count EUC-KR bytes.
     */
    private final static int minNicknameLength = 2;
    private final static int maxNicknameLength = 20;

    private RequestManager imageLoader;

    private int photoSize;
    private int photoPadding;
    private int iconSize;
    private int normalColor;
    private int secondaryColor;
    private int pointColor;

    /**
     * Working copy of the gender, changed by showGender and written to the account and server by
     * saveProfile.
     */
    private Gender gender = Gender.NONE;
    /**
     * Birth date parts, with 0 meaning not set. birthMonth is 1-based, and showBirthday shows "not
     * set" if any part is 0.
     */
    private int birthYear;
    private int birthMonth;
    private int birthDay = 0;

    /**
     * Set once the user crops a new picture or chooses delete. submitProfile then uploads or
     * deletes the picture before saving.
     */
    private boolean pictureChanged = false;
    /**
     * Picture to upload on save. It becomes null when loadProfileImage gets a blank URL, which
     * makes uploadProfilePicture delete the server image instead.
     */
    private Uri pictureUri = null;

    // 프로필 이미지 초기화
    private void resetProfileImage() {

        // Returns before any server call when nobody is signed in.
        final WFAccount account = WFAccount.get();
        if (account == null || account.info == null) {
            return;
        }

        // The local profile image is cleared before the server call so listeners of AccountChangedEvent
        // redraw without it.
        account.info.profile.setImageUrl("");
        account.info.profile.setWidth(0);
        account.info.profile.setHeight(0);

        EventBus.getDefault().post(new AccountChangedEvent());

        // Both callbacks refresh the account and then call saveProfile, so the text fields are
        // saved whether or not the delete succeeded.
        ApiManager.getApi(MemberService.class).deleteProfileImage2(account.info.userNum, new ApiCallback<BaseResponse<State>>() {
            @Override
            protected void onResponse(@Nullable BaseResponse<State> state) {
                account.fetchUserInfo();
                saveProfile();
            }

            @Override
            protected void onError(@Nullable Throwable e) {
                account.fetchUserInfo();
                saveProfile();
            }
        });
    }

    private void closeFragment() {
        // Every path that leaves this screen goes through here: back, logout, finished save and
        // the withdrawal result.
        AppUtils.finishFragmentActivity(this);
    }

    // 로그아웃 처리
    private void logout() {
        final WFAccount account = WFAccount.get();
        if (account != null && account.info != null) {
            // The server logout is sent without a callback. The local sign-out below runs at once,
            // whatever the server answers.
            ApiManager.getApi(MemberService.class).logout2(account.info.userNum);
        }
        // Clears the in-memory account and the stored login, then posts AccountChangedEvent so
        // other screens redraw as signed out.
        WFAccount.set(null, false);
        AppPreferences.getInstance(getContext()).saveLoginInfo(null);

        EventBus.getDefault().post(new AccountChangedEvent());
    }

    private void onRecommendSuccess(final RecommendResponse response) {

        // Host progress and the views may already be gone when the reply arrives. The
        // IllegalStateException catch lets the account update below still run.
        try {
            AppUtils.hideHostProgress(this);
            etRecommender.setEnabled(false);
            btnRecommend.setEnabled(false);
            btnRecommend.setVisibility(View.GONE);
        } catch (IllegalStateException e) {
            // 액티비티가 없거나 파괴된 경우에 오류 캐치
        }

        final WFAccount account = WFAccount.get();
        if (account == null || account.info == null) {
            return;
        }

        // The account gets the new recommend record even if the view is detached, so the next
        // screen opened shows the code as registered.
        account.info.recommend = response.getRecommend();

        if (!isAdded()) {
            return;
        }

        txtRecommendDate.setVisibility(View.VISIBLE);
        txtRecommendDate.setText(getString(R.string.register_date) + FormatUtils.reformatDate(response.getRecommend().getInputDate(), "yyyy.MM.dd HH:mm"));

        final int color = ResourcesCompat.getColor(getResources(), R.color.point_darker, null);
        // The credit amount 200 goes through the n_credit string. SpanUtils then bolds and colors
        // that same substring inside the full message.
        final String points = getString(R.string.n_credit, String.valueOf(200));
        final CharSequence message = SpanUtils.boldAndColorSubstring(getString(R.string.msg_recommend_credit, points), points, color);

        AlertDialogFragment.newTextInstance(0, message, R.string.ok)
                .show(getChildFragmentManager(), "dlg_alert");
    }

    private void showErrorMessage(final int messageResId) {
        // Progress is always hidden. A messageResId of 0 hides it without showing an alert.
        AppUtils.hideHostProgress(this);

        if (messageResId != 0) {
            showAlertDialog(messageResId, "dlg_alert");
        }
    }

    /*
     * 추천인 코드를 서버로 전송한다.
     */
    private void submitRecommender() {

        // Blank input or no account returns quietly. onRecommendClick checks the same things
        // first, but a RetryEvent reaches this method directly.
        final String inputCode = etRecommender.getText().toString();
        if (SpanUtils.isBlankString(inputCode)) {
            return;
        }

        final WFAccount account = WFAccount.get();
        if (account == null) {
            return;
        }

        requestRecommender(account, inputCode);
    }

    private void requestRecommender(final WFAccount account, final String inputCode) {

        if (account.info == null) {
            return;
        }

        AppUtils.showHostProgress(this);

        // The server answers with a state string. SUCCESS locks the field;
        // RECOMMENDER_CODE_INVALID and DUPLICATE get their own messages.
        ApiManager.getApi(MemberService.class).recommend2(account.info.userNum, inputCode, new ApiCallback<BaseResponse<RecommendResponse>>() {

            @Override
            protected void onResponse(@Nullable BaseResponse<RecommendResponse> response) {

                // A missing or unsuccessful response shows the generic failure. A successful
                // response whose state matches none of the three strings leaves progress showing
                // and shows nothing.
                if (response == null || !response.isSuccess()) {
                    showErrorMessage(R.string.msg_failed);
                } else if ("SUCCESS".equalsIgnoreCase(response.data.getState())) {
                    onRecommendSuccess(response.data);
                } else if ("RECOMMENDER_CODE_INVALID".equalsIgnoreCase(response.data.getState())) {
                    showErrorMessage(R.string.msg_recommeder_code_invalid);
                } else if ("DUPLICATE".equalsIgnoreCase(response.data.getState())) {
                    showErrorMessage(R.string.msg_recommender_code_used);
                }
            }

            @Override
            protected void onError(@Nullable Throwable e) {
                // Both API exceptions and lost connectivity open the host error screen with code
                // 2. Only other failures show the inline failure alert.
                if (e instanceof ApiException || !NetworkUtils.isNetworkAvailable(getContext())) {
                    AppUtils.openErrorScreen(getActivity(), 2);
                } else {
                    showErrorMessage(R.string.msg_failed);
                }
            }
        });
    }

    // 프로필 정보(프로필 이미지, 닉네임, 생일, 성별) 변경
    private void submitProfile() {
        final WFAccount account = WFAccount.get();
        if (account == null || account.info == null) {
            // Every early return hides the progress view that onMenuItemClick showed just before
            // this call.
            progress.setVisibility(View.GONE);
            return;
        }

        final String nickname = txtNickname.getText().toString();
        // Example: "a" or " a " trims to one character, which is below 2, so the too-short message
        // shows and nothing is sent.
        if (SpanUtils.isBlankString(nickname) || nickname.trim().length() < minNicknameLength) {
            progress.setVisibility(View.GONE);
            showNicknameMessage(R.string.msg_nickname_too_short);
            return;
        }

        if (nickname.trim().length() > maxNicknameLength) {
            progress.setVisibility(View.GONE);
            showNicknameMessage(R.string.msg_nickname_too_long);
            return;
        }

        txtNicknameMessage.setVisibility(View.GONE);
        // The picture step runs first and calls saveProfile from its callbacks, so the text fields
        // are always sent after the picture request completes.
        if (pictureChanged) {
            uploadProfilePicture();
        } else {
            saveProfile();
        }
    }

    private void showPictureFromUri(final Uri uri) {
        pictureUri = uri;

        // The logo placeholder adds side padding and turns off the oval shape. Both are reset here
        // before Glide loads the photo, cropped centrally to a photoSize (100dp) square.
        imgProfile.setPadding(0, 0, 0, 0);
        imgProfile.setImageBitmap(null);
        imgProfile.setOval(true);
        imageLoader.load(uri).override(photoSize, photoSize).centerCrop().into(imgProfile);
    }

    private void loadProfileImage(final String imageUrl) {

        // A blank URL shows the app logo and clears pictureUri. Choosing delete in the picture
        // chooser relies on this by passing null.
        if (SpanUtils.isBlankString(imageUrl)) {
            pictureUri = null;
            imgProfile.setPadding(photoPadding, 0, photoPadding, 0);
            imgProfile.setImageResource(R.drawable.logo);
            imgProfile.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imgProfile.setOval(false);
        } else {
            showPictureFromUri(Uri.parse(imageUrl));
        }
    }

    private void showWithdrawResult(final int messageResId) {
        AlertDialogFragment.newResInstance(0, messageResId, R.string.ok)
                .show(getChildFragmentManager(), "dlg_withdraw_done");
    }

    private void showAlertDialog(final int messageResId, final String dialogTag) {
        AlertDialogFragment.newResInstance(0, messageResId, R.string.ok)
                .show(getChildFragmentManager(), dialogTag);
    }

    private void showNicknameMessage(final int messageResId) {
        final String message = getString(messageResId);
        final SpannableStringBuilder sb = new SpannableStringBuilder();
        SpanUtils.appendColored(sb, "\u203b", pointColor);
        sb.append(message);
        txtNicknameMessage.setText(sb);
        txtNicknameMessage.setVisibility(View.VISIBLE);
    }
    private void showBirthday(final int year, final int month, final int day) {

        // Any zero part makes the product zero, so a partly set date shows as not set. For example
        // 1995, 0, 12 gives 1995*0*12 = 0.
        if (year * month * day == 0) {
            txtBirthday.setTextColor(secondaryColor);
            txtBirthday.setText(R.string.not_set);
        } else {
            // Month and day are zero-padded before going into the birthday_ymd string. For example
            // 1995, 7, 3 becomes "1995", "07", "03".
            final String monthStr = String.format(Locale.KOREA, "%02d", month);
            final String dayStr = String.format(Locale.KOREA, "%02d", day);
            final String birthday = getString(R.string.birthday_ymd, String.valueOf(year), monthStr, dayStr);
            txtBirthday.setTextColor(normalColor);
            txtBirthday.setText(birthday);
        }
    }

    private void parseBirthday(final String birthday) {
        if (SpanUtils.isBlankString(birthday)) {
            txtBirthday.setTextColor(secondaryColor);
            txtBirthday.setText(R.string.not_set);
            return;
        }

        // Expects "yyyy-MM-dd". For example "1995-07-21" splits into three parts, giving birthYear
        // 1995, birthMonth 7 and birthDay 21.
        final String[] yearMonthDay = birthday.split("-");

        if (yearMonthDay.length == 3) {
            birthYear = Integer.valueOf(yearMonthDay[0]);
        }

        if (yearMonthDay.length > 1) {
            birthMonth = Integer.valueOf(yearMonthDay[1]);
            birthDay = Integer.valueOf(yearMonthDay[2]);
        }

        showBirthday(birthYear, birthMonth, birthDay);
    }

    private void showGender(final Gender gender) {
        // The field is stored before it is shown, so a gender picked in the dialog is what
        // saveProfile later sends.
        this.gender = gender;

        // Any value other than MALE or FEMALE, including NONE, shows as not set in the secondary
        // color.
        switch (gender) {
            case MALE:
                txtGender.setTextColor(normalColor);
                txtGender.setText(R.string.male);
                break;

            case FEMALE:
                txtGender.setTextColor(normalColor);
                txtGender.setText(R.string.female);
                break;

            default:
                txtGender.setTextColor(secondaryColor);
                txtGender.setText(R.string.not_set);
                break;
        }
    }

    private void uploadProfilePicture() {

        final WFAccount account = WFAccount.get();
        if (account == null || account.info == null) {
            return;
        }

        // A null pictureUri means the user chose delete, so the server image is removed rather
        // than uploaded.
        if (pictureUri == null) {
            resetProfileImage();
            return;
        }

        // pictureUri holds a file URI from the crop result. If there is no path or the file is
        // gone, the method returns before any server call.
        String imgPath = pictureUri.getPath();
        if(imgPath == null)
        {
            return;
        }
        File file = new File(imgPath);
        if(!file.exists())
        {
            return;
        }

        // The local account is updated with the local path and a 300x300 size before the upload
        // finishes, so listeners of AccountChangedEvent see the new picture at once.
        account.info.profile.setImageUrl(imgPath);
        account.info.profile.setWidth(300);
        account.info.profile.setHeight(300);

        EventBus.getDefault().post(new AccountChangedEvent());

        ApiManager.getApi(MemberService.class).updateProfileImage2(account.info.userNum, file, new ApiCallback<BaseResponse<State>>() {
            @Override
            protected void onResponse(@Nullable BaseResponse<State> state) {
                // Both outcomes continue to saveProfile, so a failed upload does not stop the
                // nickname, birthday and gender from being saved.
                saveProfile();
            }

            @Override
            protected void onError(@Nullable Throwable e) {
                saveProfile();
            }
        });
    }

    private void showRecommend(final Recommend recommend) {

        // 추천인 코드가 없으면 입력 가능하도록 보여줌
        if (recommend == null || SpanUtils.isBlankString(recommend.getInputDate())) {
            etRecommender.setEnabled(true);
            etRecommender.setHint(R.string.not_set);
            txtRecommendDate.setVisibility(View.GONE);

            btnRecommend.setEnabled(true);
            btnRecommend.setVisibility(View.VISIBLE);
            return;
        }

        // A registered code is shown read-only: the date is shown, the code is greyed out and the
        // submit button is hidden.
        txtRecommendDate.setVisibility(View.VISIBLE);
        txtRecommendDate.setText(getString(R.string.register_date) + FormatUtils.reformatDate(recommend.getInputDate(), "yyyy.MM.dd HH:mm"));

        etRecommender.setEnabled(false);
        etRecommender.setTextColor(secondaryColor);
        etRecommender.setText(recommend.getInputCode());

        btnRecommend.setEnabled(false);
        btnRecommend.setVisibility(View.GONE);
    }

    // 생일, 성별, 닉네임을 서버에 반영
    private void saveProfile() {
        final WFAccount account = WFAccount.get();

        // Unset parts go out as zeros. For example year 1995, month 7, day 3 gives "1995-07-03",
        // and a date never set gives "0000-00-00".
        final String birthday = String.format(Locale.KOREA, "%04d", birthYear)
                + "-" + String.format(Locale.KOREA, "%02d", birthMonth)
                + "-" + String.format(Locale.KOREA, "%02d", birthDay);

        // Birthday and gender are written to the local account before the server call. The
        // nickname is written only after a SUCCESS reply.
        account.info.birthday = birthday;
        account.info.gender = gender;

        AppUtils.hideKeyboard(txtNickname);

        final String nickname = txtNickname.getText().toString();

        // syncAccountInfo runs here with the new birthday and gender, and again after SUCCESS once
        // the nickname is in place.
        AppboyManager.getInstance().syncAccountInfo();

        ApiManager.getApi(MemberService.class).updateUserInfo2(account.info.userNum, birthday, gender, nickname, new ApiCallback<BaseResponse<State>>() {
            @Override
            protected void onResponse(@Nullable BaseResponse<State> state) {

                // The reply may come after the fragment is detached. In that case nothing is
                // touched, not even the progress view.
                if (!isAdded()) {
                    return;
                }

                View progress = MyProfileFragment.this.progress;
                if(progress != null) {
                    progress.setVisibility(View.GONE);
                }

                // 최신 계정 정보로 업데이트
                account.fetchUserInfo();

                // Any reply other than SUCCESS or NICKNAME_DENY goes through onError, which hides
                // progress and closes the screen.
                if (state == null || !state.isSuccess()) {
                    onError(null);
                } else if ("SUCCESS".equalsIgnoreCase(state.data.getState())) {
                    account.info.nickname = nickname;

                    AppboyManager.getInstance().syncAccountInfo();
                    closeFragment();
                } else if ("NICKNAME_DENY".equalsIgnoreCase(state.data.getState())) {
                    progress.setVisibility(View.GONE);
                    showNicknameMessage(R.string.msg_nickname_deny);
                } else {
                    onError(null);
                }
            }

            @Override
            protected void onError(@Nullable Throwable e) {

                if (!isAdded()) {
                    return;
                }

                account.fetchUserInfo();
                progress.setVisibility(View.GONE);
                closeFragment();
            }
        });
    }

    private void withdraw() {
        final WFAccount account = WFAccount.get();
        if (account == null || account.info == null) {
            return;
        }

        // Progress stays visible until a callback hides it.
        progress.setVisibility(View.VISIBLE);

        ApiManager.getApi(MemberService.class).withdraw2(account.info.userNum, new ApiCallback<BaseResponse<State>>() {
            @Override
            protected void onResponse(@Nullable BaseResponse<State> state) {
                View progress = MyProfileFragment.this.progress;
                if (progress != null) {
                    progress.setVisibility(View.GONE);
                }

                // A failed reply shows the failure alert under the same tag as success, and the
                // user stays signed in.
                if (state == null || !state.isSuccess()) {
                    showWithdrawResult(R.string.msg_failed);
                    return;
                }

                // Success and failure both use the tag dlg_withdraw_done, so confirming either
                // alert closes the screen and posts FinishAllEvent.
                showWithdrawResult(R.string.msg_withdraw_completed);
                // logout runs right after the dialog is shown, so the account is cleared while the
                // alert is still on screen.
                logout();
            }

            @Override
            protected void onError(@Nullable Throwable e) {
                MyProfileFragment.this.progress.setVisibility(View.GONE);
                showWithdrawResult(R.string.msg_failed);
            }
        });
    }

    @Override
    public void setToolbar(final WFToolbar toolbar) {
        toolbar.setDisplayShowBackEnabled(true);
        toolbar.setDisplayShowTitleEnabled(true);
        toolbar.setDisplayShowLogoEnabled(false);

        toolbar.setTitle(R.string.edit_profile);
        // The save button is given the id ab_close, which onMenuItemClick treats as "submit the
        // profile", not as close.
        toolbar.addTextMenuButton(R.string.save, R.id.ab_close);
        toolbar.setOnMenuItemClickListener(this);
    }
    @Override
    public void onItemSelected(final BottomChooserDialogFragment.ChooserItem selectedItem, final String dialogTag) {
        if ("dlg_choose_gender".equalsIgnoreCase(dialogTag)) {
            // Chooser key 0 is male and 1 is female. Any other key falls back to NONE.
            Gender selectedGender = Gender.NONE;

            if (selectedItem.key == 0) {
                selectedGender = Gender.MALE;
            } else if (selectedItem.key == 1) {
                selectedGender = Gender.FEMALE;
            }

            showGender(selectedGender);

        } else if("dlg_picture".equalsIgnoreCase(dialogTag)) {
            // Keys match onEditPictureClick: 0 opens the multi-image picker limited to one image,
            // 1 opens the single image picker, and 2 marks the picture deleted.
            if (selectedItem.key == 0) {
                AppUtils.openMultiImagePickerForFragment(this, false, 1);
            } else if (selectedItem.key == 1) {
                AppUtils.openImagePickerForFragment(this);
            } else if (selectedItem.key == 2) {
                pictureChanged = true;
                loadProfileImage(null);
            }
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result for request code 100 carries the picked images under "ImagePickerImages".
        // Only the first one is sent to the crop screen.
        if (requestCode == 100
                && resultCode == Activity.RESULT_OK && data != null) {

            final ArrayList<Image> images = data.getParcelableArrayListExtra("ImagePickerImages");

            if (images != null && images.size() > 0) {
                final Image singleImage = images.get(0);
                AppUtils.startImageCrop(this, Uri.fromFile(new File(singleImage.getPath())));
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            pictureChanged = true;
            showPictureFromUri(UCrop.getOutput(data));
        }
    }

    @OnClick(R.id.txt_birthday)
    public void onBirthdayClick() {

        if (getContext() == null) {
            return;
        }

        // With no birthday set, the picker opens on 2000-01-01. DatePickerDialog takes a 0-based
        // month, hence month - 1, and the max date blocks future dates.
        final int year = (birthYear == 0) ? 2000 : birthYear;
        final int month = (birthMonth == 0) ? 1 : birthMonth;
        final int date = (birthDay == 0) ? 1 : birthDay;

        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), this, year, month - 1, date);
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy, so RetryEvents reach this fragment
        // for its whole lifetime, even without a view.
        EventBus.getDefault().register(this);

        // Glide requests are tied to this fragment's lifecycle.
        imageLoader = Glide.with(this);

        final Resources res = getResources();
        // photoSize is the Glide target size, photoPadding the side padding around the logo
        // placeholder, and iconSize the bounds of the join-type icon.
        photoSize = DimenUtils.dpToPx(res, 100f);
        photoPadding = DimenUtils.dpToPx(res, 15f);
        iconSize = DimenUtils.dpToPx(res, 25f);

        normalColor = ResourcesCompat.getColor(res, R.color.txt_normal, null);
        secondaryColor = ResourcesCompat.getColor(res, R.color.txt_secondary, null);
        pointColor = ResourcesCompat.getColor(res, R.color.point, null);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Without a signed-in account the bare layout is returned with nothing filled in or
        // listened to.
        final View v = inflater.inflate(R.layout.frg_my_profile, container, false);

        ButterKnife.bind(this, v);

        final WFAccount account = WFAccount.get();
        if(account == null || account.info == null) {
            return v;
        }

        // 프로필 이미지 표시하기
        loadProfileImage(account.getProfileImage());

        // 닉네임 표시하기
        if(!SpanUtils.isBlankString(account.info.nickname)) {
            txtNickname.setText(account.info.nickname);
        }

        // The watcher is added after the stored nickname is set, so loading the saved value shows
        // no length message.
        txtNickname.addTextChangedListener(this);

        // Replaces any filters from the layout with the EUC-KR byte limit of 20. Hangul syllables
        // take 2 bytes each and ASCII takes 1, so the limit allows about 10 Hangul or 20 Latin
        // characters.
        NameLengthFilter inputFilter = new NameLengthFilter(maxNicknameLength, "euc_kr");
        InputFilter[] filters = new InputFilter[1];
        filters[0] = inputFilter;
        txtNickname.setFilters(filters);

        // Puts the cursor after the loaded nickname.
        txtNickname.setSelection(txtNickname.getText().length());

        txtNicknameMessage.setVisibility(View.GONE);

        // 생년월일을 표시한다.
        parseBirthday(account.info.birthday);

        // 성별을 표시한다.
        showGender(account.info.gender);

        // 추천인 정보를 표시한다.
        showRecommend(account.info.recommend);

        final JoinType joinType = JoinType.Companion.getJoinType(account.info.joinType);
        if(joinType != null) {
            Drawable drawable = null;
            // Join types not listed here leave drawable null, and the else branch below removes
            // any icon.
            switch (joinType) {
                case KAKAO:
                    drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.btn_kakao, null);
                    txtJoinType.setText(R.string.kakaotalk);
                    break;
                case NAVER:
                    drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.btn_naver, null);
                    txtJoinType.setText(R.string.naver);
                    break;
                case TWITTER:
                    drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.btn_twitter, null);
                    txtJoinType.setText(R.string.twitter);
                    break;
                case FACEBOOK:
                    drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.btn_facebook, null);
                    txtJoinType.setText(R.string.facebook);
                    break;
                case LINE:
                    drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.btn_line, null);
                    txtJoinType.setText(R.string.line);
                    break;
            }

            if (drawable != null) {
                // setCompoundDrawables draws with the bounds already set on the drawable, so the
                // icon is sized to iconSize first.
                drawable.setBounds(0, 0, iconSize, iconSize);
                txtJoinType.setCompoundDrawables(drawable, null, null, null);
            } else {
                txtJoinType.setCompoundDrawables(null, null, null, null);
            }
        }

        return v;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        if(!isAdded()) {
            return;
        }

        birthYear = year;
        // The picker reports a 0-based month. Adding 1 keeps birthMonth 1-based, so for example 6
        // is stored as July (7).
        birthMonth = month + 1;
        birthDay = dayOfMonth;

        showBirthday(birthYear, birthMonth, birthDay);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Paired with the register call in onCreate. Without it EventBus would keep a reference to
        // the destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.img_profile, R.id.btn_edit_picture})
    public void onEditPictureClick() {
        final ArrayList<BottomChooserDialogFragment.ChooserItem> items = new ArrayList<>();
        items.add(new BottomChooserDialogFragment.ChooserItem(0, 0, getString(R.string.gallery)));
        items.add(new BottomChooserDialogFragment.ChooserItem(1, 0, getString(R.string.camera)));
        items.add(new BottomChooserDialogFragment.ChooserItem(2, 0, getString(R.string.delete_photo)));
        BottomChooserDialogFragment.newInstance(R.string.edit_photo, items)
            .show(getChildFragmentManager(), "dlg_picture");
    }

    @Subscribe
    public void onEvent(RetryEvent evt) {
        // A RetryEvent submits the current recommender code the same way the recommend
        // button does.
        submitRecommender();
    }
    @OnClick(R.id.txt_gender)
    public void onGenderClick() {
        final ArrayList<BottomChooserDialogFragment.ChooserItem> items = new ArrayList<>();
        items.add(new BottomChooserDialogFragment.ChooserItem(0, 0, getString(R.string.male)));
        items.add(new BottomChooserDialogFragment.ChooserItem(1, 0, getString(R.string.female)));

        BottomChooserDialogFragment.newInstance(R.string.gender, items)
                .show(getChildFragmentManager(), "dlg_choose_gender");
    }

    @OnClick(R.id.btn_logout)
    public void onLogoutClick() {
        logout();
        closeFragment();
    }
    @OnClick(R.id.btn_recommend)
    public void onRecommendClick() {
        // The blank-code and no-account checks repeat those in submitRecommender, so a click
        // without input does nothing.
        if (getContext() == null) {
            return;
        }

        // 추천인 코드를 입력하지 않으면 동작하지 않는다.
        if (SpanUtils.isBlankString(etRecommender.getText().toString())) {
            return;
        }

        // 사용자가 로그인 하지 않았으면 동작하지 않는다.
        if (WFAccount.get() == null) {
            return;
        }

        submitRecommender();
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Starts from the character count and uses it if EUC-KR is not supported. Example: "가" is
        // 2 bytes and passes, while "a" is 1 byte and shows too-short.
        int byteLength = s.length();

        try {
            byteLength = s.toString().getBytes("euc_kr").length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (byteLength < minNicknameLength) {
            showNicknameMessage(R.string.msg_nickname_too_short);
        } else if (byteLength > maxNicknameLength) {
            showNicknameMessage(R.string.msg_nickname_too_long);
        } else {
            txtNicknameMessage.setVisibility(View.GONE);
        }
    }
    @OnClick(R.id.btn_withdraw)
    public void onWithdrawClick() {
        AlertDialogFragment.newResInstance(0, R.string.msg_confirm_withdraw, R.string.ok)
                .show(getChildFragmentManager(), "dlg_withdraw");
    }

    @Override
    public void onDialogCancelled(final Dialog dialog, final String dialogTag) {
        // Cancelling any of this fragment's alerts only closes it, so cancelling the withdrawal
        // confirmation leaves the account as it is.
        dialog.dismiss();
    }

    @Override
    public void onMenuItemClick(final int menuId) {
        if (menuId == R.id.ab_back) {
            closeFragment();
        } else if (menuId == R.id.ab_close) {
            // Progress is shown before the checks. Every early return in submitProfile hides it
            // again.
            progress.setVisibility(View.VISIBLE);
            submitProfile();
        }
    }

    @Override
    public void onDialogConfirmed(final Dialog dialog, final String dialogTag, final @Nullable Bundle args) {

        dialog.dismiss();

        // Confirming "dlg_withdraw" starts the request. "dlg_withdraw_done" is the result alert
        // shown after the request finishes.
        if ("dlg_withdraw".equalsIgnoreCase(dialogTag)) {
            withdraw();
        } else if ("dlg_withdraw_done".equalsIgnoreCase(dialogTag)) {
            closeFragment();

            EventBus.getDefault().post(new FinishAllEvent());
        }
    }


    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Limits the nickname by encoded byte length, not by character count, by shortening or
     * rejecting each edit before it reaches the EditText.
     */
    class NameLengthFilter implements InputFilter {
        private int maxBytes;
        private String charset;

        // Constructor accepting max bytes and charset
        public NameLengthFilter(int bytes, String charset){
            maxBytes = bytes;
            this.charset = charset;
        }

        /**
         * Utility method to calculate number of bytes in {@link String}
         * @param text The text for which number of bytes required
         * @return Number of bytes required to represent given text, or 0 if the charset is unsupported
         */
        private int countBytes(String text){
            int bytes = 0;
            try{
                // An unsupported charset leaves the count at 0.
                bytes = text.getBytes(charset).length;
            }
            catch(UnsupportedEncodingException uee){
            }
            return bytes;
        }

        /**
         * Method to get the remaining length (free space) of text buffer
         * @param currentText The current text
         * @return Number of characters available in text buffer for accepting more text
         */
        protected int remainingLength(String currentText){

            // Subtracts the extra bytes beyond one per character from maxBytes. Example: "가나" is 4
            // bytes and 2 characters, so 20 - (4 - 2) = 18.
            return maxBytes - (countBytes(currentText) - currentText.length());
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend){

            // Builds the text as it would read after the edit: the dest text before the replaced
            // range, then the new source text, with the dest text after the range added below.
            String str = new String();
            str += dest.subSequence(0, dstart);
            str += source.subSequence(start, end);

            // Calculate how much is required for entire text from source + destination (after replacement of range)
            int sourceRequired = remainingLength(str + dest.subSequence(dend, dest.length())) - (dest.length() - (dend - dstart));

            // If source text size is larger than available buffer size
            // Return blank to avoid typing any character
            if (sourceRequired <= 0){
                return "";
            }

            // If extra space more than or equal to required byte of source text
            // Return null to avoid truncation of source text.
            if (sourceRequired >= (end - start)){
                return null;
            }

            // otherwise return truncated source
            return source.subSequence(start, start + sourceRequired);
        }
    }
}
