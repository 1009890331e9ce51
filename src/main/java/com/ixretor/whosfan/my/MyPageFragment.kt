/*
 * Shows the user's profile summary on the my page tab and sends each menu row to its screen, with
 * most rows guarded by a login prompt. refreshProfileView reads WFAccount.get() and switches
 * between a logged-out layout and a filled profile. It runs when the view is created, on every
 * resume and on each AccountChangedEvent. A tap made while logged out stores a label in the login
 * dialog's arguments, onDialogConfirmed passes it to LoginActivity, and onEvent replays the
 * matching click once the account changes. Photo edits run through a bottom chooser, a picker,
 * UCrop, an immediate local preview and an upload whose callback re-fetches the user info.
 */
package com.ixretor.whosfan.my

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.ixretor.whosfan.AppInfoFragment
import com.ixretor.whosfan.AppSettingsFragment
import com.ixretor.whosfan.DefaultActivity
import com.ixretor.whosfan.LoginActivity
import com.ixretor.whosfan.MainActivity
import com.ixretor.whosfan.R
import com.ixretor.whosfan.UriRouter
import com.ixretor.whosfan.WFToolbar
import com.ixretor.whosfan.WebViewActivity
import com.ixretor.whosfan.api.ApiManager
import com.ixretor.whosfan.api.MemberService
import com.ixretor.whosfan.common.ToolbarOwner
import com.ixretor.whosfan.common.dialog.AlertDialogFragment
import com.ixretor.whosfan.common.dialog.BottomChooserDialogFragment
import com.ixretor.whosfan.common.dialog.BottomChooserDialogFragment.ChooserItem
import com.ixretor.whosfan.common.util.AppUtils
import com.ixretor.whosfan.common.util.DimenUtils
import com.ixretor.whosfan.common.util.FormatUtils
import com.ixretor.whosfan.common.util.SpanUtils
import com.ixretor.whosfan.data.user.WFAccount
import com.ixretor.whosfan.event2.AccountChangedEvent
import com.nguyenhoanglam.imagepicker.model.Image
import com.makeramen.roundedimageview.RoundedImageView
import com.yalantis.ucrop.UCrop

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import java.io.File
import java.util.ArrayList

/**
 * Shows its dialogs in childFragmentManager and tells the callbacks apart by tag: login_alert,
 * msg_alert and dlg_picture.
 */
class MyPageFragment : Fragment(), AlertDialogFragment.Callback, ToolbarOwner,
    BottomChooserDialogFragment.ItemSelectedListener<ChooserItem>, View.OnClickListener {
    /**
     * Glide request manager tied to this fragment's lifecycle, set in onCreate. It is non-null
     * from then on, which the !! in showProfileImage relies on.
     */
    private var requestManager: RequestManager? = null

    /**
     * Side length in pixels of the square Glide target for profile photos, converted from 100dp.
     */
    private var imageSizePx = 0
    /**
     * Horizontal padding around the logo placeholder, converted from 7.5dp. showProfileImage sets
     * it back to zero for real photos.
     */
    private var imagePaddingPx = 0
    /**
     * Nickname colours resolved once: normal for a set nickname, secondary for the not-set
     * placeholder.
     */
    private var normalTextColor = 0
    private var secondaryTextColor = 0
    /**
     * Each widget getter calls requireView().findViewById on every access and is never cached. It
     * therefore throws IllegalStateException whenever the fragment has no view.
     */
    private val img_profile: RoundedImageView get() = requireView().findViewById(R.id.img_profile)
    private val pnl_profile: View get() = requireView().findViewById(R.id.pnl_profile)
    private val txt_need_login: TextView get() = requireView().findViewById(R.id.txt_need_login)
    private val txt_name: TextView get() = requireView().findViewById(R.id.txt_name)
    private val txt_recommend_code: TextView get() = requireView().findViewById(R.id.txt_recommend_code)
    private val txt_credit: TextView get() = requireView().findViewById(R.id.txt_credit)
    private val btn_copy: View get() = requireView().findViewById(R.id.btn_copy)
    private val btn_edit_picture: View get() = requireView().findViewById(R.id.btn_edit_picture)
    private val btn_subscribe: View get() = requireView().findViewById(R.id.btn_subscribe)
    private val btn_followings: View get() = requireView().findViewById(R.id.btn_followings)
    private val btn_customcenter: View get() = requireView().findViewById(R.id.btn_customcenter)
    private val btn_edit_profile: View get() = requireView().findViewById(R.id.btn_edit_profile)
    private val btn_view_my_album: View get() = requireView().findViewById(R.id.btn_view_my_album)
    private val btn_view_my_stamp: View get() = requireView().findViewById(R.id.btn_view_my_stamp)
    private val btn_view_my_products: View get() = requireView().findViewById(R.id.btn_view_my_products)
    private val btn_view_my_post: View get() = requireView().findViewById(R.id.btn_view_my_post)
    private val btn_view_my_credit: View get() = requireView().findViewById(R.id.btn_view_my_credit)
    private val btn_view_my_coins: View get() = requireView().findViewById(R.id.btn_view_my_coins)
    private val btn_faq: View get() = requireView().findViewById(R.id.btn_faq)
    private val btn_notice: View get() = requireView().findViewById(R.id.btn_notice)
    private val btn_app_settings: View get() = requireView().findViewById(R.id.btn_app_settings)
    private val btn_app_info: View get() = requireView().findViewById(R.id.btn_app_info)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered from onCreate until onDestroy, which outlasts the view, so onEvent must check
        // view before it touches any widget.
        EventBus.getDefault().register(this)

        requestManager = Glide.with(this)

        imageSizePx = DimenUtils.dpToPx(resources, 100f)
        imagePaddingPx = DimenUtils.dpToPx(resources, 7.5f)
        normalTextColor = ResourcesCompat.getColor(resources, R.color.txt_normal, null)
        secondaryTextColor = ResourcesCompat.getColor(resources, R.color.txt_secondary, null)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment container attaches the view itself.
        return inflater.inflate(R.layout.frg_my, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate. Without it, EventBus would keep delivering
        // events to a destroyed fragment.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Refreshes the profile, then replays a click named by event.nextAction. The labels are the same
     * nextAction strings passed to showLoginRequired. A label with no case here only refreshes.
     */
    @Subscribe
    fun onEvent(event: AccountChangedEvent) {
        // The widget getters use requireView, so an event that arrives while the fragment has no
        // view would throw without this check.
        if (null == view) {
            return
        }
        refreshProfileView()

        // trigger appropriate action
        if (SpanUtils.isBlankString(event.nextAction)) {
            return
        }

        // performClick runs onClick just as a real tap would, including its login check. The
        // labels btn_cs and btn_product differ from the names of the widgets they click.
        when (event.nextAction) {
            "btn_subscribe" -> btn_subscribe.performClick()
            "btn_followings" -> btn_followings.performClick()
            "btn_cs" -> btn_customcenter.performClick()
            "btn_edit_profile" -> btn_edit_profile.performClick()
            "btn_view_my_album" -> btn_view_my_album.performClick()
            "btn_view_my_stamp" -> btn_view_my_stamp.performClick()
            "btn_product" -> btn_view_my_products.performClick()
            "btn_view_my_post" -> btn_view_my_post.performClick()
            "btn_view_my_credit" -> btn_view_my_credit.performClick()
            "btn_view_my_coins" -> btn_view_my_coins.performClick()
        }
    }

    override fun onResume() {
        super.onResume()

        // Re-reads the account every time the screen returns, so changes made in login, profile
        // editing or other activities appear here.
        refreshProfileView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // First fill of the freshly inflated widgets; it runs before onResume.
        refreshProfileView()
    }

    /**
     * Does nothing when logged out or when account info is missing. Otherwise it clears the photo
     * locally, then asks the server to delete it, and FetchUserInfoCallback re-fetches the user
     * info whatever the outcome.
     */
    private fun resetProfileImage() {
        val account = WFAccount.get() ?: return
        if (null == account.info) {
            return
        }

        // The local profile values change before the server call returns; 300 is written as both
        // width and height.
        account.info.profile.imageUrl = ""
        account.info.profile.width = 300
        account.info.profile.height = 300

        val memberService = ApiManager.getApi(MemberService::class.java)
        memberService.deleteProfileImage2(
            account.info.userNum, FetchUserInfoCallback(account)
        )
    }

    /**
     * Only a MainActivity host can start voting. Under any other host, the credit screen's result
     * does nothing.
     */
    private fun triggerVoteClick() {
        val activity = activity
        if (activity is MainActivity) {
            activity.onVoteClick()
        }
    }

    /**
     * Undoes the logo styling from loadProfileImage (padding, non-oval) and clears the old bitmap
     * before Glide loads. A null uri leaves the view blank and oval.
     */
    private fun showProfileImage(uri: Uri?) {
        img_profile.setPadding(0, 0, 0, 0)
        img_profile.setImageBitmap(null)
        img_profile.setOval(true)

        if (null != uri) {
            // override with centerCrop fits the image into an imageSizePx square, so the longer
            // edge is cropped.
            requestManager!!.load(uri)
                .override(imageSizePx, imageSizePx).centerCrop().into(img_profile)
        }
    }

    /**
     * A null or blank URL shows the app logo, padded, fit-centred and without the oval mask. Any
     * other value is parsed as a Uri and loaded as a round photo.
     */
    private fun loadProfileImage(imageUrl: String?) {
        if (SpanUtils.isBlankString(imageUrl)) {
            img_profile.scaleType = ImageView.ScaleType.FIT_CENTER
            img_profile.setPadding(imagePaddingPx, 0, imagePaddingPx, 0)
            img_profile.setImageResource(R.drawable.logo)
            img_profile.setOval(false)
        } else {
            showProfileImage(Uri.parse(imageUrl))
        }
    }

    private fun showMessageDialog(messageResId: Int) {
        val dlg = AlertDialogFragment.newResInstance(0, messageResId, R.string.ok)
        // The tag msg_alert makes onDialogConfirmed only dismiss this dialog.
        dlg.show(childFragmentManager, "msg_alert")
    }

    fun showLoginRequired(nextAction: String) {
        val args = Bundle()
        args.putString("nextAction", nextAction)
        // nextAction travels in the dialog args under the key nextAction. onDialogConfirmed reads
        // it back when the tag is login_alert.
        val dialog = AlertDialogFragment.newInstance(0, R.string.msg_login_required, R.string.ok, args)
        dialog.show(childFragmentManager, "login_alert")
    }

    /**
     * Needs an account with info and a uri whose path names an existing local file, such as
     * UCrop's output. If any of these is missing, it returns without sending a request.
     */
    private fun uploadProfileImage(uri: Uri?) {
        val account = WFAccount.get() ?: return
        if (null == account.info) {
            return
        }
        if (null != uri) {
            val uriPath = uri.path
            if (null != uriPath) {
                val file = File(uriPath)
                if (!file.exists()) {
                    return
                }

                // The local file path is stored as the image URL, with 300 by 300 as its size,
                // until the callback re-fetches the account info.
                account.info.profile.imageUrl = uriPath
                account.info.profile.width = 300
                account.info.profile.height = 300

                val memberService = ApiManager.getApi(MemberService::class.java)
                memberService.updateProfileImage2(
                    account.info.userNum, file, UploadProfileCallback(uri, account)
                )
            }
        }
    }

    /**
     * Has two layouts. With no account or no info, the panel is tappable and shows the login
     * prompt and the logo. Otherwise the panel is disabled and the name, code, credit, copy and
     * photo buttons appear.
     */
    private fun refreshProfileView() {
        val account = WFAccount.get()
        // account?.info is null both when logged out and when info is absent, and both cases get
        // the logged-out layout.
        if (null == account?.info) {
            pnl_profile.isEnabled = true
            txt_need_login.visibility = View.VISIBLE
            txt_name.visibility = View.GONE
            txt_recommend_code.visibility = View.GONE
            txt_credit.visibility = View.GONE
            btn_copy.visibility = View.GONE
            btn_edit_picture.visibility = View.GONE
            loadProfileImage(null)
        } else {
            pnl_profile.isEnabled = false
            txt_need_login.visibility = View.GONE
            txt_name.visibility = View.VISIBLE
            txt_recommend_code.visibility = View.VISIBLE
            txt_credit.visibility = View.VISIBLE
            btn_copy.visibility = View.VISIBLE
            btn_edit_picture.visibility = View.VISIBLE

            // A blank nickname shows the not_set string in the secondary colour instead of an
            // empty line.
            if (!SpanUtils.isBlankString(account.info.nickname)) {
                txt_name.setTextColor(normalTextColor)
                txt_name.text = account.info.nickname
            }
            else {
                txt_name.setTextColor(secondaryTextColor)
                txt_name.setText(R.string.not_set)
            }
            val creditText = getString(R.string.n_credit,
                FormatUtils.formatWithCommas(account.info!!.credit))
            txt_credit.text = creditText

            account.info!!.recommend?.let {
                txt_recommend_code.text = it.code
            }
            // The picture comes from account.profileImage, and a blank value falls back to the
            // logo.
            loadProfileImage(account.profileImage)
        }

        // Listeners are set in both layouts, so taps made while logged out still reach onClick and
        // get the login prompt. Setting the same listener again on each refresh changes nothing.
        btn_view_my_products.setOnClickListener(this)
        btn_edit_picture.setOnClickListener(this)
        pnl_profile.setOnClickListener(this)
        btn_copy.setOnClickListener(this)
        btn_followings.setOnClickListener(this)
        btn_edit_profile.setOnClickListener(this)
        btn_view_my_post.setOnClickListener(this)
        btn_view_my_album.setOnClickListener(this)
        btn_view_my_credit.setOnClickListener(this)
        btn_view_my_coins.setOnClickListener(this)
        btn_view_my_stamp.setOnClickListener(this)
        btn_faq.setOnClickListener(this)
        btn_notice.setOnClickListener(this)
        btn_customcenter.setOnClickListener(this)
        btn_subscribe.setOnClickListener(this)
        btn_app_settings.setOnClickListener(this)
        btn_app_info.setOnClickListener(this)
    }

    @SuppressLint("ResourceType")
    override fun setToolbar(toolbar: WFToolbar) {
        // Styles the shared toolbar for this page: divider-coloured background, black title of
        // size 18 from my_page, and no logo.
        toolbar.setBackgroundColor(
            ResourcesCompat.getColor(
                toolbar.resources,
                R.color.divider, null
            )
        )
        toolbar.setTitleTextColor(Color.BLACK)
        toolbar.setTitleSize(18f)
        toolbar.setDisplayShowLogoEnabled(false)
        toolbar.setDisplayShowTitleEnabled(true)
        toolbar.setTitle(R.string.my_page)
        // Menu clicks are forwarded to the host activity only when it implements
        // WFToolbar.MenuItemClickListener and is not finishing. Otherwise they are dropped.
        toolbar.setOnMenuItemClickListener(object : WFToolbar.MenuItemClickListener {
            override fun onMenuItemClick(menuResId: Int) {
                if (null != activity) {
                    val activity = requireActivity()
                    if (!activity.isFinishing) {
                        if (null != getActivity() &&
                            getActivity() is WFToolbar.MenuItemClickListener
                        ) {
                            (getActivity() as WFToolbar.MenuItemClickListener).onMenuItemClick(
                                menuResId
                            )
                        }
                    }
                }
            }
        })
    }

    override fun onDialogConfirmed(dlg: Dialog?, tag: String?, args: Bundle?) {
        // Only login_alert starts LoginActivity, passing the nextAction stored by
        // showLoginRequired so the tap can be replayed after login. Every tag, msg_alert included,
        // is then dismissed.
        if ("login_alert" == tag) {
            startActivity(LoginActivity.newIntentWithNextAction(
                context, args?.getString("nextAction")))
        }
        dlg!!.dismiss()
    }

    override fun onDialogCancelled(dlg: Dialog?, tag: String?) {
        // Cancelling any dialog only dismisses it, so a cancelled login prompt drops its
        // nextAction.
        dlg!!.dismiss()
    }

    override fun onItemSelected(item: ChooserItem?, tag: String?) {
        // Handles only the photo chooser opened by btn_edit_picture. Keys 0, 1 and 2 are the
        // gallery, camera and delete items built there.
        if (!"dlg_picture".equals(tag, ignoreCase = true)) {
            return
        }

        when (item!!.key) {
            0 -> {
                // The picked images come back through onActivityResult.
                AppUtils.openMultiImagePickerForFragment(this, false, 1)
            }

            1 -> {
                AppUtils.openImagePickerForFragment(this)
            }

            2 -> {
                // Shows the logo at once, then deletes the photo on the server.
                loadProfileImage(null)
                resetProfileImage()
            }
        }
    }

    /**
     * Chains the photo flow: a picker result (request 100) goes to UCrop, and a crop result is
     * previewed and uploaded. Request 300 returns from profile editing and refreshes only the
     * name. Request 301 starts voting when the credit screen answers with result code 100.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 100 && resultCode == RESULT_OK && null != data) {
            val imageList: List<Image>? = data.getParcelableArrayListExtra("ImagePickerImages")
            // Only the first picked image is cropped. An empty list or a cancelled pick does
            // nothing.
            if (imageList != null && imageList.size > 0) {
                AppUtils.startImageCrop(
                    this, Uri.fromFile(File(imageList[0].path)))
            }
        } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            if (data != null) {
                val uri = UCrop.getOutput(data)
                // The preview appears before the upload, so the new picture shows without waiting
                // for the server.
                showProfileImage(uri)
                uploadProfileImage(uri)
            }
        } else if (requestCode == 300) {
            // The nickname is copied back whatever the result code was.
            val account = WFAccount.get()
            if (null != account?.info) {
                txt_name.text = account.info!!.nickname
            }
        } else if (requestCode == 301 && resultCode == 100) {
            triggerVoteClick()
        }
    }

    /**
     * Most rows check WFAccount.get() and, when it is null, call showLoginRequired with a label
     * that onEvent knows. FAQ, notice, app settings and app info open without a login.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_view_my_products -> if (null != WFAccount.get()) {
                UriRouter.openFromFragment(Uri.parse(
                    "whosfan://open?url=http%3A%2F%2Fevent.fanportal.example%2Fuser%2Fmylog%2FFREE_CREDIT?consumeType=USE&showHeader=0"), this)
            } else {
                // onEvent maps the label btn_product back to this button.
                showLoginRequired("btn_product")
            }

            R.id.btn_view_my_credit -> {
                if (null != WFAccount.get()) {
                    // Request code 301 lets onActivityResult start voting when this screen returns
                    // result code 100.
                    startActivityForResult(Intent(context, MyCreditActivity::class.java), 301)
                } else {
                    showLoginRequired("btn_view_my_credit")
                }
            }

            R.id.btn_view_my_coins -> if (null != WFAccount.get()) {
                UriRouter.openFromFragment(Uri.parse(
                    "whosfan://open?url=http%3A%2F%2Fevent.fanportal.example%2Fuser%2Fmylog%2FCHARGED_COIN&showHeader=0"), this)
            } else {
                showLoginRequired("btn_view_my_coins")
            }

            // When logged out this button does nothing; refreshProfileView also hides it in that
            // state.
            R.id.btn_edit_picture -> if (null != WFAccount.get()) {
                val chooserItems: ArrayList<ChooserItem> = ArrayList()
                chooserItems.add(
                    ChooserItem(0, 0, getString(R.string.gallery)))
                chooserItems.add(ChooserItem(
                    1, 0, getString(R.string.camera)))
                chooserItems.add(ChooserItem(
                    2, 0, getString(R.string.delete_photo)))
                val bottomChooserDlg = BottomChooserDialogFragment.newInstance(R.string.edit_photo, chooserItems)
                // onItemSelected looks for the tag dlg_picture.
                bottomChooserDlg.show(childFragmentManager, "dlg_picture")
            }

            // The panel reacts only when logged out or account info is missing, by opening login.
            R.id.pnl_profile ->
                if (null == WFAccount.get()?.info) {
                startActivity(LoginActivity.newIntent(context))
            }

            R.id.btn_copy -> {
                // The clipboard service needs a context, which is absent while the fragment is
                // detached.
                if (null == context) {
                    return
                }
                val account = WFAccount.get()
                if (null == account?.info) {
                    return
                }

                val clipboard =
                    requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Copying needs a recommend object with a non-blank code. Otherwise a short toast
                // is shown instead of the confirmation dialog.
                if (null != clipboard && null != account.info!!.recommend &&
                    !SpanUtils.isBlankString(account.info!!.recommend!!.code)
                ) {
                    val clip = ClipData.newPlainText(
                        "label",
                        account.info!!.recommend!!.code)
                    clipboard.setPrimaryClip(clip)
                    showMessageDialog(R.string.msg_recommende_code_copied)
                } else {
                    Toast.makeText(
                        context, R.string.msg_copy_not_support, Toast.LENGTH_SHORT
                    ).show()
                }
            }

            R.id.btn_followings -> if (null != WFAccount.get()) {
                startActivity(DefaultActivity.createFragmentIntent(
                    context, MyFollowFragment::class.java, "MyFollowFragment"))
            } else {
                showLoginRequired("btn_followings")
            }

            R.id.btn_edit_profile -> if (null != WFAccount.get()) {
                // Request code 300 makes onActivityResult refresh the nickname when the editor
                // returns.
                startActivityForResult(DefaultActivity.createFragmentIntent(
                    context,
                    MyProfileFragment::class.java, "MyProfileFragment"),
                    300)
            } else {
                showLoginRequired("btn_edit_profile")
            }

            R.id.btn_view_my_post -> if (null != WFAccount.get()) {
                startActivity(DefaultActivity.createFragmentIntent(
                    context, MyPostFragment::class.java, "MyFeedFragment"))
            } else {
                showLoginRequired("btn_view_my_post")
            }

            R.id.btn_view_my_album -> if (null != WFAccount.get()) {
                startActivity(DefaultActivity.createFragmentIntent(
                    context, AlbumListFragment::class.java, "MyAlbumFragment"))
            } else {
                showLoginRequired("btn_view_my_album")
            }

            R.id.btn_view_my_stamp -> if (null != WFAccount.get()) {
                startActivity(Intent(
                    context, MyStampActivity::class.java))
            } else {
                showLoginRequired("btn_view_my_stamp")
            }

            R.id.btn_faq -> {
                startActivity(WebViewActivity.newIntent(
                    context, getString(R.string.faq),
                    getString(R.string.url_faq),
                    false
                ))
            }

            R.id.btn_notice -> {
                startActivity(WebViewActivity.newIntent(
                    context, getString(R.string.notice),
                    getString(R.string.url_notice),
                    false
                ))
            }

            R.id.btn_customcenter -> {
                if (WFAccount.get() != null) {
                    val csBottomSheet = CSBottomSheetFragment()
                    // The sheet is added to the activity's fragment manager, not
                    // childFragmentManager. It is committed even after state has been saved.
                    if (activity?.supportFragmentManager?.beginTransaction()
                        ?.add(csBottomSheet, "CSBottomSheetActivity")
                            ?.commitAllowingStateLoss() != null) {
                        return
                    }
                }
                // not logged in, or the sheet could not be shown
                showLoginRequired("btn_cs")
            }

            R.id.btn_subscribe -> {
                if (null != WFAccount.get()) {
                    startActivity(DefaultActivity.createFragmentIntent(
                        context, SubscribeFragment::class.java, "SubscribeFragment"))
                } else {
                    showLoginRequired("btn_subscribe")
                }
            }

            R.id.btn_app_settings -> {
                // App settings and app info open whether or not anyone is logged in.
                startActivity(DefaultActivity.createFragmentIntent(
                    context, AppSettingsFragment::class.java, "AppSettingsFragment"))
            }

            R.id.btn_app_info -> {
                startActivity(DefaultActivity.createFragmentIntent(
                    context, AppInfoFragment::class.java, "AppInfoFragment"))
            }
        }
    }
}
