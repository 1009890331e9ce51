/*
 * Lets the user switch two stored settings: mobile network use and event push notifications.
 * onViewCreated reads both flags from AppPreferences, defaulting to false, and sets the switches
 * before attaching this fragment as their listener. onCheckedChanged then saves each change under
 * the same keys. Switching push on or off also shows a confirmation dialog stamped with today's
 * date and updates the push subscription through AppboyManager.
 */
package com.ixretor.whosfan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import com.ixretor.whosfan.app.AppPreferences
import com.ixretor.whosfan.app.AppboyManager
import com.ixretor.whosfan.common.ToolbarOwner
import com.ixretor.whosfan.common.dialog.AlertDialogFragment
import com.ixretor.whosfan.common.util.AppUtils
import com.ixretor.whosfan.common.util.FormatUtils

class AppSettingsFragment : Fragment(), ToolbarOwner, CompoundButton.OnCheckedChangeListener {

    override fun setToolbar(toolbar: WFToolbar?) {
        toolbar?.apply {
            setTitle(R.string.app_settings)
            setDisplayShowLogoEnabled(false)
            setDisplayShowTitleEnabled(true)
            setOnMenuItemClickListener(object : WFToolbar.MenuItemClickListener {
                override fun onMenuItemClick(itemId: Int) {
                    if (itemId == R.id.ab_back) {
                        AppUtils.finishFragmentActivity(this@AppSettingsFragment)
                    }
                }
            })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frg_app_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The panel with id pnl_push_o is always hidden on this screen.
        view.findViewById<View>(R.id.pnl_push_o).visibility = View.GONE

        val pref = AppPreferences.getInstance(context)

        val allowMobile = pref.getBoolean("mobile_network_allow", false)
        view.findViewById<SwitchCompat>(R.id.btn_mobile_network).isChecked = allowMobile

        val pushEvent = pref.getBoolean("push_event", false)
        view.findViewById<SwitchCompat>(R.id.btn_push_event).isChecked = pushEvent

        pref.getBoolean("push_star", false)

        // Listeners are attached only after the switches are set; otherwise setting isChecked
        // would call onCheckedChanged, showing the dialog and resetting the subscription each time
        // the screen opens.
        view.findViewById<SwitchCompat>(R.id.btn_mobile_network).setOnCheckedChangeListener(this)
        view.findViewById<SwitchCompat>(R.id.btn_push_event).setOnCheckedChangeListener(this)
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        context?.let { context ->
            val pref = AppPreferences.getInstance(context)

            // The switch is identified by comparing it with the views in the current layout; if
            // the fragment's view is gone, neither branch matches and nothing is saved.
            if (buttonView == this.view?.findViewById<SwitchCompat>(R.id.btn_mobile_network)) {
                pref.putBoolean("mobile_network_allow", isChecked)
            } else if (buttonView == this.view?.findViewById<SwitchCompat>(R.id.btn_push_event)) {
                pref.putBoolean("push_event", isChecked)

                val msg = if (isChecked) {
                    getString(R.string.msg_noti_event_agreed)
                } else {
                    getString(R.string.msg_noti_event_disagreed)
                }

                // Adds a blank line and then the current date in year.month.day form under the
                // consent message.
                showDialog(msg + "\n\n" + FormatUtils.formatMillis(System.currentTimeMillis(), "yyyy.MM.dd"))

                AppboyManager.getInstance().setPushSubscribed(isChecked)
            }
        }
    }

    private fun showDialog(msg: String) {
        // Passing 0 as the title gives a text-only dialog with an OK button; using
        // childFragmentManager ties the dialog to this fragment's lifecycle.
        AlertDialogFragment.newTextInstance(0, msg, R.string.ok).show(childFragmentManager, "dlg_alert")
    }
}
