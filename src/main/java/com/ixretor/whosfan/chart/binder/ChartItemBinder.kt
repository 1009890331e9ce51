package com.ixretor.whosfan.chart.binder

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.ixretor.whosfan.R
import com.ixretor.whosfan.UriRouter
import com.ixretor.whosfan.callbacks.StringCallback
import com.ixretor.whosfan.chart.charv2.CrownChartList
import com.ixretor.whosfan.common.dialog.AlertDialogFragment
import com.ixretor.whosfan.common.util.SpanUtils
import com.ixretor.whosfan.data.chart.charv2.CrownTerm
import com.ixretor.whosfan.data.chart.charv2.Term
import com.ixretor.whosfan.data.chart.charv2.TermChartList
import com.ixretor.whosfan.data.user.WFAccount
import com.ixretor.whosfan.resources.ChartPaths
import com.ixretor.whosfan.resources.ResourceProvider
import com.ixretor.whosfan.resources.TermChartAdapter
import com.igaworks.ssp.SSPErrorCode
import com.igaworks.ssp.part.nativead.IgawNativeAd
import com.igaworks.ssp.part.nativead.binder.AdMobViewBinder
import com.igaworks.ssp.part.nativead.binder.IgawViewBinder
import com.igaworks.ssp.part.nativead.listener.INativeAdEventCallbackListener
import java.math.RoundingMode
import java.util.Locale

/**
 * Holds one current holder per row kind, so each bind or attach replaces the previous one. Later
 * calls such as `setClickListener` act on whichever row was handled last.
 */
class ChartItemBinder {

    /**
     * Rows of a term chart, read by position in `bindItem` and again at click time in
     * `setClickListener`.
     */
    var term: Term? = null
    var crownTerm: CrownTerm? = null
    var colorResolver: ResourceProvider? = null
    /**
     * The last deep link built by a tap. It is updated only when `term` is non-null, so `openUrl`
     * may otherwise receive an earlier link.
     */
    var clickUrl: String = ""

    /**
     * Reading either holder before `attachHolder` or `bindItem` has set it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var customHolder: TermChartAdapter.TermViewHolder
    lateinit var crownHolder: TermChartAdapter.CrownViewHolder
    private val adPlacementId = "YOUR_PLACEMENT_ID"
    lateinit var nativeAd: IgawNativeAd
    lateinit var glide: RequestManager

    private val baseInfoUrl = "http://app.chartsite.example/info/"
    private val siteUrl = "https://www.chartsite.example"

    /**
     * Replaced by `attachHolder` for term rows, and passed to the login dialog so the action can
     * be resumed after signing in.
     */
    private var nextDeepAction = "next_deep_term"
    private val loginDialogTag = "dlg_login"

    /**
     * Read once when the binder is built, so a later change of the device language is not picked
     * up.
     */
    private val locale = Locale.getDefault()
    private val language = locale.language

    private var currentLink: String = ""


    private lateinit var uri: Uri

    /**
     * Parses the text as a double and truncates toward zero, so "12.9" becomes 12 and "-3.7"
     * becomes -3. Text that is not a number throws NumberFormatException.
     */
    private fun toInt(value: String): Int {
        return value.toDouble().toInt()
    }

    /**
     * An oval background combined with `clipToOutline` clips the album image to a circle. This
     * only happens on API 21 and above.
     */
    private fun roundCrownAlbum() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            crownHolder.binding.albumimg.background = ShapeDrawable(OvalShape())
            crownHolder.binding.albumimg.clipToOutline = true
        }
    }

    @SuppressLint("ResourceType")
    private fun bindCrownItem(context: Context, item: CrownChartList) {
        // This local `glide` shadows the field, so the field is left unchanged here.
        val glide = Glide.with(context)
        // The image path is built from the artist index, so index 7 loads `siteUrl` +
        // "/image/artist/SH7.jpg".
        glide.load(siteUrl + "/image/artist/SH" + item.artistIdx + ".jpg").into(crownHolder.binding.albumimg)

        val rank = item.rank

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Ranks other than 1 to 3 clear the crown image and border a recycled row may hold.
            when (rank) {
                1 -> {
                    glide.load(R.drawable.first_crown).into(crownHolder.binding.crownImg)
                    crownHolder.binding.crwonImgBg.background = context.getDrawable(R.drawable.crown_first_border)
                }

                2 -> {
                    glide.load(R.drawable.second_crown).into(crownHolder.binding.crownImg)
                    crownHolder.binding.crwonImgBg.background = context.getDrawable(R.drawable.crown_second_border)
                }

                3 -> {
                    glide.load(R.drawable.third_crown).into(crownHolder.binding.crownImg)
                    crownHolder.binding.crwonImgBg.background = context.getDrawable(R.drawable.crown_third_border)
                }

                else -> {
                    glide.clear(crownHolder.binding.crownImg)
                    crownHolder.binding.crwonImgBg.background = null
                }
            }
        }

        // The Korean locale shows `artistName`, and every other language shows `artistNameLang`.
        if (language == "ko") {
            crownHolder.binding.chartItemTitle.text = item.artistName
        } else {
            crownHolder.binding.chartItemTitle.text = item.artistNameLang
        }
        crownHolder.binding.chartItemEnt.text = item.entertainmentName
        // The total is always drawn in red, whatever the rank.
        crownHolder.binding.beforeSalesVolumeDiff.text = item.total.toString()
        crownHolder.binding.beforeSalesVolumeDiff.setTextColor(context.resources.getColor(R.color.red))

        // Unlike the when above, rank must not be null here. Ranks 1 to 3 get red title and rank
        // text, the others the normal text colour.
        if (rank!! <= 3) {
            crownHolder.binding.chartItemTitle.setTextColor(context.resources.getColor(R.color.red))
            crownHolder.binding.rank.setTextColor(context.resources.getColor(R.color.red))
        } else {
            crownHolder.binding.chartItemTitle.setTextColor(context.resources.getColor(R.color.txt_normal))
            crownHolder.binding.rank.setTextColor(context.resources.getColor(R.color.txt_normal))
        }
    }

    @SuppressLint("ResourceType")
    private fun bindCustomItem(context: Context, item: TermChartList, type: String) {
        // Unlike `bindCrownItem`, this stores the request manager in the field.
        glide = Glide.with(context)
        glide.load(Uri.parse(siteUrl + item.targetImg)).into(customHolder.binding.albumimg)
        customHolder.binding.chartItemTitle.text = item.targetName

        // STAR charts always show `artistNameLang`, whatever the device language.
        if (type == "STAR") {
            customHolder.binding.chartItemArtist.text = item.detail?.artistNameLang
        } else {
            if (language == "ko") {
                customHolder.binding.chartItemArtist.text = item.detail?.artistName
            } else {
                customHolder.binding.chartItemArtist.text = item.detail?.artistNameLang
            }
        }
        customHolder.binding.chartItemEnt.text = item.detail?.entertainment


        // `rankDiff` must not be null. A positive value shows the `uppoint` arrow in red and a
        // negative value the `upperpoint` arrow in blue. Zero hides the whole diff layout and
        // leaves `nodiffimg` as it was.
        if (item.rankDiff!! > 0) {
            customHolder.binding.rankdifflayout.visibility = View.VISIBLE
            glide.load(R.drawable.uppoint).into(customHolder.binding.rankArrow)
            customHolder.binding.rankdiff.text = item.rankDiff.toString()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The colour is applied only on API 23 and above, and only when `colorResolver` is
                // set.
                colorResolver?.getColor(R.color.red)?.let { color ->
                    customHolder.binding.rankdiff.setTextColor(
                        color
                    )
                }
            }
            customHolder.binding.nodiffimg.visibility = View.GONE
        } else if (item.rankDiff!! < 0) {
            customHolder.binding.rankdifflayout.visibility = View.VISIBLE
            glide.load(R.drawable.upperpoint).into(customHolder.binding.rankArrow)
            //부호(-)를 제외한 숫자만 표시
            customHolder.binding.rankdiff.text = item.rankDiff.toString().split("-")[1]
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                colorResolver?.getColor(R.color.blue)?.let { color ->
                    customHolder.binding.rankdiff.setTextColor(
                        color
                    )
                }
            }
            customHolder.binding.nodiffimg.visibility = View.GONE
        } else {
            customHolder.binding.rankdifflayout.visibility = View.GONE
        }

        // GLOBAL shows the detail text unchanged, ALBUM and STAR show the value truncated to an
        // integer, and any other type keeps two decimals. A null value in the ALBUM or STAR branch
        // also renders as "null   >".
        if (type == "GLOBAL") {
            if (item.detail?.beforeSalesVolumeDiff != null) {
                customHolder.binding.beforeSalesVolumeDiff.text = item.detail!!.beforeSalesVolumeDiff + "   >"
            } else {
                customHolder.binding.beforeSalesVolumeDiff.text = "   >"
            }
        } else if (type == "ALBUM" || type == "STAR") {
            customHolder.binding.beforeSalesVolumeDiff.text = item.value?.let { toInt(it).toString() } + "   >"
        } else {
            // Keeps two decimals by rounding down in decimal, e.g. "12.3456" is shown as 12.34.
            // A null value shows as "null   >".
            val value = item.value?.let { it.toDouble().toBigDecimal().setScale(2, RoundingMode.DOWN).toDouble() }
            customHolder.binding.beforeSalesVolumeDiff.text = value.toString() + "   >"
        }
    }

    fun openUrl(url: String?, context: Context) {
        // The parsed link is kept in the `uri` field and overwritten on every call.
        uri = Uri.parse(url)
        // The scheme check ignores case. Links with any other scheme return without doing
        // anything.
        if (!"whosfan".equals(uri.scheme, true)) {
            return
        }

        // A login is needed only when the link carries a `url` query parameter. If the account or
        // its info is missing, the dialog is shown and routing is skipped.
        if (!SpanUtils.isEmptyText(uri.getQueryParameter("url"))) {
            val account = WFAccount.get()
            if (account?.info == null) {
                showLoginDialog(nextDeepAction, context)
                return
            }
        }

        // `context` must be a FragmentActivity, otherwise the cast throws ClassCastException.
        UriRouter.openFromActivity(uri, context as FragmentActivity)
    }

    /**
     * The rank label is set to position + 1 before the lookup. An out-of-range position is
     * swallowed, so the row keeps its other text and images from the previous binding.
     */
    fun bindItem(context: Context, holder: RecyclerView.ViewHolder, position: Int, chart_kind: String) {
        if (holder is TermChartAdapter.TermViewHolder) {
            customHolder = holder
            customHolder.binding.rank.text = (position + 1).toString()
            try {
                term?.list?.get(position)?.let {
                    bindCustomItem(context, it, chart_kind)
                }
            } catch (e: IndexOutOfBoundsException) {
                //Item Index Error
            }
        } else if (holder is TermChartAdapter.CrownViewHolder) {
            crownHolder = holder
            crownHolder.binding.rank.text = (position + 1).toString()
            try {
                crownTerm?.list?.get(position)?.let {
                    bindCrownItem(context, it)
                }
            } catch (e: IndexOutOfBoundsException) {
                //Item Index Error
            }
        }
    }

    /**
     * `view` must contain `igaw_native_ad`. The two binders map each ad field to a view id in
     * their own layout, one for the Igaw network and one for AdMob.
     */
    fun setupNativeAd(view: View) {
        nativeAd = view.findViewById(R.id.igaw_native_ad)
        nativeAd.setPlacementId(adPlacementId) //유닛 아이디 설정

        //이그나이트 네이티브 광고 뷰 설정 빌더
        //viewBiner를 셋팅하여 광고 데이터를 설정할 뷰 ID를 지정합니다. 이미지 뷰는 ImageView의 id, 다른 텍스트 뷰는 TextView의 id를 지정합니다.
        val igawViewBinder = IgawViewBinder.Builder(
            R.id.igaw_native_ad_view //IgawNativeAd의 Id
            , R.layout.igaw_native_ad_unit_layout //광고로 표시될 레이아웃의 Id
        )
            .iconImageViewId(R.id.igaw_native_ad_icon_image1) //아이콘 이미지 뷰의 Id 설정
            .descViewId(R.id.igaw_native_ad_desc1) //광고 설명 텍스트 뷰의 Id 설정
            .titleViewId(R.id.igaw_native_ad_title1) //광고 제목 텍스트 뷰의 Id 설정
            .callToActionId(R.id.igaw_native_ad_ctatext1) //CTA버튼 텍스트 뷰의 Id 설정
            .build() //선언한 IgawViewBinder 객체를 반환한다.

        //admob 네이티브 광고 뷰 설정 빌더
        //viewBiner를 셋팅하여 광고 데이터를 설정할 뷰 ID를 지정합니다. 이미지 뷰는 ImageView의 id, 다른 텍스트 뷰는 TextView의 id를 지정합니다.
        val admobViewBinder = AdMobViewBinder.Builder(
            R.id.admob_unified_native_ad_view
            , R.layout.admob_native_ad_unit_layout
        )
            .iconViewId(R.id.admob_ad_app_icon) //아이콘 이미지 뷰의 Id 설정
            .headlineViewId(R.id.admob_ad_headline) //광고 제목 텍스트 뷰의 Id 설정
            .callToActionId(R.id.admob_ad_call_to_action) //CTA버튼 텍스트 뷰의 Id 설정
            .advertiserViewId(R.id.admob_ad_advertiser)
            .build()

        //XML로 만든 이미지 테두리를 둥글게 하는 부분
        val igaw_rounded_icon_img = nativeAd.findViewById<ImageView>(R.id.igaw_native_ad_icon_image1)
        val admob_rounded_icon_img = nativeAd.findViewById<ImageView>(R.id.admob_ad_app_icon)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            igaw_rounded_icon_img.clipToOutline = true
            admob_rounded_icon_img.clipToOutline = true
        }

        //이그나이트, admob 각각의 네이티브 광고 뷰 빌더 객체를 IgawNativeAd의 setter메서드를 통해 전달해 줍니다.
        nativeAd.setIgawViewBinder(igawViewBinder)
        // Both binders are handed to `nativeAd` here, before `loadNativeAd` requests an ad.
        nativeAd.setAdMobViewBinder(admobViewBinder)
    }

    /**
     * The listener goes on whichever term holder is current when this is called, but `term` and
     * `position` are read only when the row is tapped. Taps do nothing when `type` is "CROWN".
     */
    fun setClickListener(context: Context, position: Int, chartPath: Int, type: String, callback: StringCallback) {
        customHolder.itemView.setOnClickListener {
            if (type != "CROWN") {
                if (term != null) {
                    var idx = ""

                    try {
                        // If the position is out of range, `idx` keeps its initial value. A null
                        // `targetIdx` becomes the text "null".
                        idx = term!!.list?.get(position)?.targetIdx.toString()
                    } catch (e: IndexOutOfBoundsException) {
                        //Item Index Error
                    }

                    //Deep Link 주소 형식
                    currentLink = baseInfoUrl + type + ChartPaths.periodPaths[chartPath] + idx + "?lang=" + language
                    // The inner link is not encoded. When the outer link is parsed, `showHeader`
                    // becomes its own parameter, while "?lang=..." stays inside the value of
                    // `url`.
                    clickUrl = "whosfan://open?url=$currentLink&showHeader=1"
                    callback.onResult(clickUrl)
                }
                // This runs even when `term` is null, in which case the previously built link is
                // opened.
                openUrl(clickUrl, context)
            }
        }
    }

    /**
     * Any holder that is not a CrownViewHolder is cast to TermViewHolder, so other holder types
     * throw ClassCastException. `nextDeep` is stored only for term rows.
     */
    fun attachHolder(holder: RecyclerView.ViewHolder, nextDeep: String) {
        if (holder is TermChartAdapter.CrownViewHolder) {
            crownHolder = holder as TermChartAdapter.CrownViewHolder
            roundCrownAlbum()
        } else {
            nextDeepAction = nextDeep
            customHolder = holder as TermChartAdapter.TermViewHolder
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                customHolder.binding.albumimg.clipToOutline = true
            }
        }
    }

    fun showLoginDialog(nextAction: String, context: Context) {
        val bundle = Bundle()
        bundle.putString("nextAction", nextAction)
        // The pending action travels in the bundle under "nextAction". `context` must be an
        // AppCompatActivity, and the fixed tag identifies the dialog in the fragment manager.
        AlertDialogFragment.newInstance(0, R.string.msg_login_required, R.string.ok, bundle)
            .show((context as AppCompatActivity).supportFragmentManager, loginDialogTag)
    }

    class NativeAdListener : INativeAdEventCallbackListener {
        override fun onNativeAdLoadSuccess() {

        }

        override fun onNativeAdLoadFailed(sspErrorCode: SSPErrorCode) {

        }

        override fun onImpression() {

        }

        override fun onClicked() {

        }
    }

    /**
     * Needs `setupNativeAd` to have run first. A new listener is attached on every call before the
     * ad is requested.
     */
    fun loadNativeAd() {
        nativeAd.setNativeAdEventCallbackListener(NativeAdListener())
        nativeAd.loadAd()
    }
}
