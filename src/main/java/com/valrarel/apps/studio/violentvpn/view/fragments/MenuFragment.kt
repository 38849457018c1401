/*
 * Shows the app's side menu and wires its share, privacy policy, about, rate and FAQ items to
 * actions. When AdsUtils.MODE_ADS is on, it also fills bannerLayout with a banner ad. Banner
 * loading runs as a waterfall: AdMob is tried first, a failure moves on to Audience Network, and a
 * failure there moves on to AppLovin MAX, whose own failure is only logged. The context captured
 * in onAttach and the binding created in onCreateView are shared by every handler, and the ad
 * views are released when the view or the fragment is destroyed.
 */
package com.valrarel.apps.studio.violentvpn.view.fragments

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdSettings
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.safedk.android.internal.special.SpecialsBridge
import com.safedk.android.utils.Logger
import com.valrarel.apps.studio.violentvpn.R
import com.valrarel.apps.studio.violentvpn.databinding.FragmentMenuBinding
import com.valrarel.apps.studio.violentvpn.dialogs.RateDialog
import com.valrarel.apps.studio.violentvpn.utils.AdsUtils
import com.valrarel.apps.studio.violentvpn.view.activites.faq_activity
import com.valrarel.apps.studio.violentvpn.view.activites.loadingWebData

class MenuFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView and onDestroy; the click handlers and every
     * ad callback dereference it with !!.
     */
    private var binding: FragmentMenuBinding? = null
    /**
     * Captured in onAttach, which the fragment lifecycle runs before onCreate, so initFacebookSdk
     * and every later use find it initialised.
     */
    private lateinit var mContext: Context

    /**
     * Each of these three fields holds the latest banner of one network; its loader destroys the
     * previous view before building a replacement, and both destroy callbacks release all three.
     */
    private var adView: AdView? = null
    private var facebookAdView: com.facebook.ads.AdView? = null
    private var maxAdView: MaxAdView? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Audience Network is initialised here, before onCreateView can start the banner chain
        // that may fall through to it.
        if (AdsUtils.MODE_ADS){
            initFacebookSdk()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMenuBinding.inflate(layoutInflater, container, false)
        if (AdsUtils.MODE_ADS) {
            loadBannerAd()
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding!!.drawerShareItem.setOnClickListener {
            shareApp()
        }

        binding!!.drawerPrivacyItem.setOnClickListener {
            privacyPolicyLink()
        }


        binding!!.drawerAboutItem.setOnClickListener {
            showAboutDialog()
        }

        binding!!.drawerRateItem.setOnClickListener {
            val alertDialog = RateDialog(requireActivity())
            alertDialog.show()
        }

        binding!!.drawerFaqItem.setOnClickListener {
            safedkStartActivity(this, Intent(mContext, faq_activity::class.java))
        }



        super.onViewCreated(view, savedInstanceState)
    }



    private fun showAboutDialog() {
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_about)
        dialog.setCancelable(true)
        // The transparent window background means only the dialog_about layout's own drawing is
        // visible around its content.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // lp starts as a copy of the current window attributes with only width and height changed
        // to WRAP_CONTENT, and it is assigned to the window after show().
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        // The dialog closes either through bt_close or, because it is cancelable, through back or
        // an outside touch.
        val closeBT = dialog.findViewById<RelativeLayout>(R.id.bt_close)
        closeBT.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
        dialog.window!!.attributes = lp

    }




    private fun privacyPolicyLink(){
        // loadingWebData receives the screen title under activityName and the policy URL from
        // string resources under webLink.
        val intent = Intent(mContext,loadingWebData::class.java)
        intent.putExtra("activityName","Privacy Policy")
        intent.putExtra("webLink",resources.getString(R.string.privacy_policy_link))
        safedkStartActivity(this, intent)

    }
    
    
    fun shareApp() {
        val shareBody = getString(R.string.share_msg)
        // The shared text is the share_msg string, then a line break, then the store listing
        // address; the text/plain type limits targets to apps that accept plain text.
        val sharingIntent = Intent()
        sharingIntent.action = Intent.ACTION_SEND
        sharingIntent.putExtra(
            Intent.EXTRA_TEXT,
            """$shareBody
https://play.google.com/store/apps/details?id=com.snaptube.savevideos.all.videos.downloader2020.allvideodownload"""
        )
        sharingIntent.type = "text/plain"
        safedkStartActivity(this, sharingIntent)
    }

    

    private fun loadBannerAd(){
        // Entry point of the waterfall; it always starts at AdMob, so each call from onCreateView
        // or onResume restarts the chain from the first network.
        loadBannerAdmob()
    }

    private fun loadBannerAdmob(){
        adView?.destroy()
        adView = AdView(mContext)
        adView!!.adUnitId = AdsUtils.admobBanner
        val adRequest = AdRequest.Builder().build()
        val adaptiveSize = AdsUtils.getAdSize(activity)
        adView!!.setAdSize(adaptiveSize)
        adView!!.loadAd(adRequest)
        adView!!.adListener = object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                Log.e("adMobBanner", loadAdError.message)
                // On an AdMob failure the chain moves on to Audience Network, and the failed AdMob
                // view is never added to bannerLayout.
                loadBannerFB()
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                Log.i("adMobBanner","keload")
                // Clearing bannerLayout first keeps at most one banner in it, namely the one from
                // whichever network loaded last.
                binding!!.bannerLayout.removeAllViews()
                binding!!.bannerLayout.addView(adView)
            }


        }
    }

    private fun loadBannerFB() {
        val fbBanner = AdsUtils.fbBanner
        facebookAdView?.destroy()
        facebookAdView =
            com.facebook.ads.AdView(mContext, fbBanner, com.facebook.ads.AdSize.BANNER_HEIGHT_50)

        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH")
        val fbBannerListener: com.facebook.ads.AdListener = object : com.facebook.ads.AdListener {
            override fun onError(ad: Ad, adError: AdError) {
                Log.e("fbBanner", adError.errorMessage)
                // An Audience Network error passes control to the last network in the chain.
                loadApplovinBanner()
            }

            override fun onAdLoaded(ad: Ad) {
                    binding!!.bannerLayout.removeAllViews()
                    binding!!.bannerLayout.addView(facebookAdView)
                    Log.i("facebookBanner", "keload")
            }

            override fun onAdClicked(ad: Ad) {}
            override fun onLoggingImpression(ad: Ad) {}
        }

        // The listener is attached through the load configuration, so it receives the callbacks of
        // this loadAd call.
        val loadAdConfig = facebookAdView!!.buildLoadAdConfig()
            .withAdListener(fbBannerListener)
            .build()

        facebookAdView!!.loadAd(loadAdConfig)

    }

    private fun loadApplovinBanner() {
        val appLovinBanner = AdsUtils.appLovinBanner

        maxAdView?.let { SpecialsBridge.maxAdViewDestroy(it) }
        maxAdView = MaxAdView(appLovinBanner ,mContext)
        // With auto refresh off, this banner keeps its first ad until the chain runs again from
        // onResume.
        maxAdView!!.stopAutoRefresh()
        maxAdView!!.setListener(object : MaxAdViewAdListener {
            override fun onAdLoaded(ad: MaxAd) {
                Log.i("ApplovinBanner","keload")
                binding!!.bannerLayout.removeAllViews()
                binding!!.bannerLayout.addView(maxAdView)
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                // AppLovin ends the chain, so a failure here is only logged and no other network
                // is tried.
                Log.e("appLovinBanner", error.message)
            }

            override fun onAdClicked(ad: MaxAd) {}
            override fun onAdExpanded(ad: MaxAd) {}
            override fun onAdCollapsed(ad: MaxAd) {}
            override fun onAdDisplayed(ad: MaxAd) {}
            override fun onAdHidden(ad: MaxAd) {}
            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
        })

        // Banner height on phones and tablets is 50 and 90, respectively
        val isTablet = AppLovinSdkUtils.isTablet(context)
        // dpToPx scales by screen density, so on a phone at density 2.0 the 50 dp height becomes
        // 100 px.
        val heightPx = AppLovinSdkUtils.dpToPx(context, if (isTablet) 90 else 50)

        // The banner spans the full container width at the computed pixel height.
        maxAdView!!.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            heightPx
        )

        // Load the ad
        maxAdView!!.loadAd()
    }

    //Facebook

    private fun initFacebookSdk() {
        AudienceNetworkAds.initialize(mContext)
    }



    //Destroy
    override fun onDestroyView() {
        // With the view gone, the binding is dropped and all three banner views are destroyed; the
        // next onCreateView builds a banner again.
        binding = null
        adView?.destroy()
        facebookAdView?.destroy()
        maxAdView?.let { SpecialsBridge.maxAdViewDestroy(it) }
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Repeats the release from onDestroyView at final teardown; the null-safe calls skip any
        // network that never created a view.
        binding = null
        adView?.destroy()
        facebookAdView?.destroy()
        maxAdView?.let { SpecialsBridge.maxAdViewDestroy(it) }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        if (AdsUtils.MODE_ADS) {
            // Each resume destroys the stored banner view and builds a fresh one, so together
            // with onCreateView the first display triggers two loads.
            loadBannerAd()
        }
    }

    companion object {
        // Logs the call through SafeDK, then starts the activity unless the intent is null
        @JvmStatic
        fun safedkStartActivity(fragment: MenuFragment, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Lcom/valrarel/apps/studio/violentvpn/view/fragments/MenuFragment;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            fragment.startActivity(intent)
        }
    }
}
