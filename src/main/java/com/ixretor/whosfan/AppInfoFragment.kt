/*
 * Shows the app's version and update status, and links to the store page, the policy pages and the
 * open-source license screen. setToolbar sets up the host toolbar, and its back item finishes the
 * whole activity. onViewCreated fills in the version text and picks the update message and the
 * update button's visibility from VersionInfo. It then attaches all five buttons to the shared
 * clickListener, which sends each click to a helper by view id. Each helper works only while the
 * fragment has a context and starts a new screen from it.
 */
package com.ixretor.whosfan

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.ixretor.whosfan.common.ToolbarOwner
import com.ixretor.whosfan.common.util.IntentUtils
import com.ixretor.whosfan.data.app.UpdateState
import com.ixretor.whosfan.data.app.VersionInfo
import java.util.Locale

class AppInfoFragment : Fragment(), ToolbarOwner {

    override fun setToolbar(toolbar: WFToolbar?) {
        toolbar?.apply {
            setTitle(R.string.app_info)
            setDisplayShowLogoEnabled(false)
            // Colors the toolbar background with the divider color resource, using no theme,
            // instead of the toolbar's default background.
            setBackgroundColor(ResourcesCompat.getColor(resources, R.color.divider, null))
            setOnMenuItemClickListener(object : WFToolbar.MenuItemClickListener {
                override fun onMenuItemClick(itemId: Int) {
                    if (itemId == R.id.ab_back) {
                        activity?.finish()
                    }
                }
            })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frg_app_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The version shown is a fixed literal passed into the current_version format string, so
        // it must be edited by hand when the version changes.
        view.findViewById<TextView>(R.id.txt_version).text = getString(R.string.current_version, "1.3.1(112)")

        val buildType = BuildConfig.BUILD_TYPE

        // The build type is compared ignoring case, so only "release" in any casing is left alone;
        // for example, a "debug" build displays the version followed by " -QC".
        if (!buildType.equals("release", true)) {
            val appVersion: TextView = view.findViewById(R.id.txt_version)
            appVersion.append(" -QC")
        }

        val versionInfo = VersionInfo.getVersionInfo()

        // With no version info, the screen reports the latest version and hides the update button
        // while keeping its layout space (INVISIBLE, not GONE).
        if (versionInfo == null) {
            val txtVersionMsg: TextView = view.findViewById(R.id.txt_version_msg)
            txtVersionMsg.setText(R.string.latest_version)

            val btnUpdate: View = view.findViewById(R.id.btn_update)
            btnUpdate.visibility = View.INVISIBLE
        } else {
            // If the fragment has no context, nothing here runs and the message and button keep
            // whatever the layout defines; the same happens for update states not listed below.
            context?.let { context ->
                val state = versionInfo.getUpdateState(context)
                when (state) {
                    // Forced and suggested updates are shown the same way here: the update button
                    // is visible and the message asks for an update.
                    UpdateState.UPDATE_FORCE, UpdateState.UPDATE_SUGGEST -> {
                        val btnUpdate: View = view.findViewById(R.id.btn_update)
                        btnUpdate.visibility = View.VISIBLE

                        val txtVersionMsg: TextView = view.findViewById(R.id.txt_version_msg)
                        txtVersionMsg.setText(R.string.need_update)
                    }

                    UpdateState.UPDATE_NEEDLESS -> {
                        val btnUpdate: View = view.findViewById(R.id.btn_update)
                        btnUpdate.visibility = View.INVISIBLE

                        val txtVersionMsg: TextView = view.findViewById(R.id.txt_version_msg)
                        txtVersionMsg.setText(R.string.latest_version)
                    }

                    else -> {
                        // nop
                    }
                }
            }
        }

        // The update button gets the listener even when it is invisible, but an invisible view
        // receives no touches.
        view.findViewById<View>(R.id.btn_update).setOnClickListener(clickListener)
        view.findViewById<View>(R.id.btn_terms).setOnClickListener(clickListener)
        view.findViewById<View>(R.id.btn_privacy_policy).setOnClickListener(clickListener)
        view.findViewById<View>(R.id.btn_open_source).setOnClickListener(clickListener)
        view.findViewById<View>(R.id.btn_responsibility).setOnClickListener(clickListener)
    }

    /**
     * This is a property initializer, so it runs when the fragment is constructed and is already
     * set by the time onViewCreated attaches it. Ids not listed are ignored.
     */
    private val clickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.btn_update -> openAppDetails()
            R.id.btn_terms -> showTermsPage()
            R.id.btn_privacy_policy -> showPrivacyPolicyPage()
            R.id.btn_open_source -> showOpenSourceLicenses()
            R.id.btn_responsibility -> showResponsibilityPage()
        }
    }

    private fun openAppDetails() {
        context?.let {
            // Passes the app's own package name and the "appInfo" label to
            // IntentUtils.openStorePage.
            IntentUtils.openStorePage(it, it.applicationInfo.packageName, "appInfo")
        }
    }

    private fun showTermsPage() {
        context?.let {
            // Only the language code of the default locale is sent, for example "en", as the lang
            // query parameter, so region variants share one page.
            val language = Locale.getDefault().language
            val startIntent = WebViewActivity.newIntent(it, getString(R.string.service_terms), "http://play.example/policy/service?from=app&lang=$language", false)
            startActivity(startIntent)
        }
    }

    private fun showPrivacyPolicyPage() {
        context?.let {
            val language = Locale.getDefault().language
            val startIntent = WebViewActivity.newIntent(it, getString(R.string.privacy_policy), "http://play.example/policy/privacy?from=app&lang=$language", false)
            startActivity(startIntent)
        }
    }

    private fun showOpenSourceLicenses() {
        context?.let {
            // Opens the license screen through DefaultActivity's fragment-hosting intent, using
            // the tag "OSLFragment", rather than as a web page.
            val startIntent = DefaultActivity.createFragmentIntent(it, LicenseFragment::class.java, "OSLFragment")
            startActivity(startIntent)
        }
    }

    private fun showResponsibilityPage() {
        context?.let {
            val language = Locale.getDefault().language
            val startIntent = WebViewActivity.newIntent(it, getString(R.string.cut_line_responsibility), "http://play.example/policy/disclaimer?from=app&lang=$language", false)
            startActivity(startIntent)
        }
    }
}
