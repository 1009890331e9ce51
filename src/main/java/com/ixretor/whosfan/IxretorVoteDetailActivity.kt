/*
 * Hosts VoteDetailFragment in the web-page layout, handing it the vote id, vote code and deep link
 * taken from the intent. The toolbar shows only a back item, which finishes the activity.
 */
package com.ixretor.whosfan

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

class IxretorVoteDetailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentLayout(R.layout.act_web)

        // When the "vote_id" extra is missing, the vote id falls back to "1".
        val voteId = intent?.getStringExtra("vote_id") ?: "1"
        val voteCode = intent?.getStringExtra("vote_code")
        val voteDeeplink: Uri? = intent?.getParcelableExtra("vote_deeplink")
        val fragment = VoteDetailFragment.newInstance(voteId, voteCode, voteDeeplink)

        toolbar.setDisplayShowLogoEnabled(false)
        toolbar.setDisplayShowBackEnabled(true)
        toolbar.setOnMenuItemClickListener(object : WFToolbar.MenuItemClickListener {
            override fun onMenuItemClick(itemId: Int) {
                if (itemId == R.id.ab_back) {
                    finish()
                }
            }
        })

        // This runs only on first creation; on recreation the restored fragment in frg_web
        // is kept.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.frg_web, fragment, "IxretorVoteDetailFragment").commit()
        }
    }

    companion object IntentFactory {

        @JvmStatic
        fun newIntent(context: Context, id: String, voteCode: String?, voteDeeplink: Uri?): Intent {
            val intent = Intent(context, IxretorVoteDetailActivity::class.java)
            intent.putExtra("vote_id", id)
            intent.putExtra("vote_code", voteCode)
            intent.putExtra("vote_deeplink", voteDeeplink)
            return intent
        }
    }
}
