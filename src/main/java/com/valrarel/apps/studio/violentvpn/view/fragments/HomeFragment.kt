/*
 * Runs the home screen of an OpenVPN client. It shows the chosen server, starts and stops the
 * tunnel, reflects connection state and traffic, and cycles through banner and interstitial ads. A
 * server picked in ChangeServerActivity comes back through getServerResult into globalServer and
 * isServerSelected. The connect button then runs prepareVpn, the system VPN consent in vpnResult,
 * and startVpn. Connection state arrives as "connectionState" local broadcasts, which are received
 * only between onResume and onPause; setStatus keeps vpnStart and the views in step with them, and
 * onStop saves globalServer so a later onResume can restore it.
 */
package com.valrarel.apps.studio.violentvpn.view.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Typeface
import android.net.VpnService
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdSettings
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.murgupluoglu.flagkit.FlagKit
import com.safedk.android.internal.special.SpecialsBridge
import com.valrarel.apps.studio.violentvpn.CheckInternetConnection
import com.valrarel.apps.studio.violentvpn.R
import com.valrarel.apps.studio.violentvpn.SharedPreference
import com.valrarel.apps.studio.violentvpn.databinding.FragmentHomeBinding
import com.valrarel.apps.studio.violentvpn.model.Server
import com.valrarel.apps.studio.violentvpn.utils.AdsUtils
import com.valrarel.apps.studio.violentvpn.utils.InterUtils
import com.valrarel.apps.studio.violentvpn.utils.PenyimpanKlik
import com.valrarel.apps.studio.violentvpn.utils.toast
import com.valrarel.apps.studio.violentvpn.view.activites.ChangeServerActivity
import de.blinkt.openvpn.OpenVpnApi
import de.blinkt.openvpn.core.OpenVPNService
import de.blinkt.openvpn.core.OpenVPNThread
import de.blinkt.openvpn.core.VpnStatus
import java.io.IOException
import java.util.Locale

class HomeFragment : Fragment() {

    /**
     * Set to true once a server arrives from ChangeServerActivity or from saved preferences;
     * nothing in this class sets it back to false.
     */
    private var isServerSelected = false
    /**
     * Set to true by startVpn or a "CONNECTED" state, and to false by stopVpn or a "DISCONNECTED"
     * state; both buttons branch on it.
     */
    private var vpnStart: Boolean = false
    private lateinit var pref: SharedPreferences
    private var binding: FragmentHomeBinding? = null
    /**
     * Assigned in onAttach, so onCreate and every later callback can use it; reading it before
     * attach throws UninitializedPropertyAccessException.
     */
    private lateinit var mContext: Context
    private lateinit var vpnService: OpenVPNService
    private lateinit var vpnThread: OpenVPNThread
    private lateinit var connection: CheckInternetConnection
    private lateinit var sharedPreference: SharedPreference
    /**
     * Reads elsewhere are guarded by isInitialized in onResume and onStop; startVpn reads it
     * directly, but prepareVpn is reached from the button only when isServerSelected is true.
     */
    private lateinit var globalServer: Server
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vpnThread = OpenVPNThread()
        vpnService = OpenVPNService()
        connection = CheckInternetConnection()
        // Holds the saved server that onResume restores and onStop writes.
        sharedPreference = SharedPreference(mContext) //shared preferences
        pref = mContext.getSharedPreferences("samidbangkit", Context.MODE_PRIVATE)
    }

    private var adView: AdView? = null
    private var facebookAdView: com.facebook.ads.AdView? = null
    private var maxAdView: MaxAdView? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Cleared again in onDestroyView, so every binding!! below assumes the view currently
        // exists.
        binding = FragmentHomeBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    private lateinit var sharedPreferences: SharedPreferences

    // Shared Preference Button ClickCounter
    private var totalClicks = 0
    // Editor for the click counter preferences
    private  lateinit var editor: SharedPreferences.Editor



    private var penyimpanKlik: PenyimpanKlik? = null
    private var buttonClickCount = 0
    @SuppressLint("KotlinNullnessAnnotation")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pulls the current OpenVPNService status into the views, so a tunnel that is already
        // running shows as connected when this view is rebuilt; binding exists by this point.
        isServiceRunning()
        VpnStatus.initLogCache(mContext.cacheDir)

        // Test device ids are registered with both ad SDKs before the first banner and
        // interstitial requests, so those requests run under that configuration.
        if (AdsUtils.MODE_ADS) {
            val testDevices = listOf(
                "2A617E1CF96252B080C428E5593AEA89"
            )
            val configuration = RequestConfiguration.Builder()
                .setTestDeviceIds(testDevices)
                .build()
            MobileAds.setRequestConfiguration(configuration)
            AdSettings.addTestDevice("ce4f6408-c8ae-4af6-9fce-fe9385d6d08f")
            loadBannerAd()
            InterUtils.loadInterstitialAd(context)
        }

        sharedPreferences = requireActivity().getSharedPreferences("Button_Clicked", Context.MODE_PRIVATE)
        editor = sharedPreferences.edit()

        // Read the total clicks from the shared preferences
         totalClicks = sharedPreferences.getInt("button_click_count", 0)

        // buttonClickCount is read from PenyimpanKlik here, while the ad decisions below are
        // driven by totalClicks.
        penyimpanKlik = PenyimpanKlik(activity as Context)
        buttonClickCount = penyimpanKlik!!.buttonClickCount
        Log.i("infoKlik", totalClicks.toString())



        // While disconnected, opens the server picker. While connected, only shows the
        // disconnect_first message, but the click still counts toward totalClicks.
        binding!!.serverSelectionBlock.setOnClickListener {

            // Increment a Shared Preference
            totalClicks++
            // Store the incremented value in the shared preferences
            editor.putInt("button_click_count", totalClicks)
            // apply() writes in the background; within this session the in-memory totalClicks is
            // what the modulo test reads.
            editor.apply()



            if(!vpnStart){
                // Example: a stored counter of 5 becomes 6, 6 % 3 == 0, so the interstitial is
                // requested before the picker opens. Both MODE_ADS branches do the same here.
                if (totalClicks % 3 == 0){
                    if (AdsUtils.MODE_ADS) {
                        InterUtils.displayInterstitialAd(mContext)
                        getServerResult.launch(Intent(mContext, ChangeServerActivity::class.java))
                    }else
                    {
                        InterUtils.displayInterstitialAd(mContext)
                        getServerResult.launch(Intent(mContext, ChangeServerActivity::class.java))
                    }
                }else {
                    getServerResult.launch(Intent(mContext, ChangeServerActivity::class.java))
                }
            }else{
                val msg = resources.getString(R.string.disconnect_first)
                toast(mContext, msg)
            }
        }
        // Decision table: disconnected with a server starts connecting, disconnected without a
        // server opens the picker, connected without a selection asks to disconnect first, and
        // connected with a selection asks for confirmation. Being connected with no selection
        // happens when the tunnel outlived the fragment and no server was saved.
        binding!!.btnConnect.setOnClickListener {
            // Increment a Shared Preference
            totalClicks++
            // Store the incremented value in the shared preferences
            editor.putInt("button_click_count", totalClicks)
            editor.apply()
            Log.i("infoKlik", totalClicks.toString())

            // Unlike the server block, this button requests an interstitial on a multiple of three
            // only when MODE_ADS is on.
            if (totalClicks % 3 == 0){
                if (AdsUtils.MODE_ADS) {
                    InterUtils.displayInterstitialAd(mContext)
                    if (!vpnStart && isServerSelected) {
                        prepareVpn()
                    } else if (!isServerSelected && !vpnStart) {
                        getServerResult.launch(Intent(mContext, ChangeServerActivity::class.java))
                    } else if (vpnStart && !isServerSelected) {
                        val msg = resources.getString(R.string.disconnect_first)
                        toast(mContext, msg)
                    } else if (vpnStart) {
                        confirmDisconnect()
                    } else {
                        toast(mContext, "Unable to connect the VPN")
                    }
                }else{
                    if (!vpnStart && isServerSelected) {
                        prepareVpn()
                    } else if (!isServerSelected && !vpnStart) {
                        getServerResult.launch(Intent(mContext, ChangeServerActivity::class.java))
                    } else if (vpnStart && !isServerSelected) {
                        val msg = resources.getString(R.string.disconnect_first)
                        toast(mContext, msg)
                    } else if (vpnStart) {
                        confirmDisconnect()
                    } else {
                        toast(mContext, "Unable to connect the VPN")
                    }

                }
            }else{
                if (!vpnStart && isServerSelected) {
                    prepareVpn()
                } else if (!isServerSelected && !vpnStart) {
                    getServerResult.launch(Intent(mContext, ChangeServerActivity::class.java))
                } else if (vpnStart && !isServerSelected) {
                    val msg = resources.getString(R.string.disconnect_first)
                    toast(mContext, msg)
                } else if (vpnStart) {
                    confirmDisconnect()
                } else {
                    toast(mContext, "Unable to connect the VPN")
                }
            }

        }
    }

    /**
     * Drops the binding and, in ads mode, releases the interstitial and any banner views this
     * fragment created.
     */
    override fun onDestroyView() {
        binding = null
        if (AdsUtils.MODE_ADS) {
            InterUtils.destroyInterstitialAd(context)
            adView?.destroy()
            facebookAdView?.destroy()
            maxAdView?.let { SpecialsBridge.maxAdViewDestroy(it) }
        }
        super.onDestroyView()
    }


    /**
     * Releases the banner views again without checking MODE_ADS; the null-safe calls skip networks
     * that never created a view.
     */
    override fun onDestroy() {
        binding = null
        adView?.destroy()
        facebookAdView?.destroy()
        maxAdView?.let { SpecialsBridge.maxAdViewDestroy(it) }
        super.onDestroy()
    }

    /**
     * Returns nothing; it only pushes the service's current status string through setStatus.
     */
    private fun isServiceRunning() {
        setStatus(OpenVPNService.getStatus())
    }

    private fun getInternetStatus(): Boolean {
        return connection.netCheck(mContext)
    }

    @SuppressLint("KotlinNullnessAnnotation")
    private fun loadBannerAd() {
        loadBannerAdmob()
    }

    /**
     * First step of the banner chain: AdMob, then Facebook on error, then AppLovin. Each call
     * destroys the previous AdView and creates a new one.
     */
    private fun loadBannerAdmob() {
        adView?.destroy()
        adView = AdView(requireContext())
        adView!!.adUnitId = AdsUtils.admobBanner

//        Ad request
        val adRequest = AdRequest.Builder().build()

//        Adaptive Banner Size
        val adSize: AdSize = AdsUtils.getAdSize(activity)

        adView!!.adSize = adSize
        adView!!.loadAd(adRequest)

        // Falls back to the Facebook banner when AdMob fails
        adView!!.adListener = object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                Log.e("adMobBanner", loadAdError.message)
                loadBannerFB()
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                Log.i("adMobBanner", "keload")
                // Clearing first keeps exactly one banner in bannerLayout, replacing any other
                // network's banner already shown there.
                binding!!.bannerLayout.removeAllViews()
                binding!!.bannerLayout.addView(adView)
            }
        }
    }


    /**
     * Second step of the chain: a fixed 50dp Facebook banner that replaces the previous Facebook
     * view on each call.
     */
    private fun loadBannerFB() {
        facebookAdView?.destroy()
        facebookAdView = com.facebook.ads.AdView(
            context,
            AdsUtils.fbBanner,
            com.facebook.ads.AdSize.BANNER_HEIGHT_50
        )

        AdSettings.addTestDevice("72dd4916-e180-4c0d-b23a-b1beac6fb81f")

        // Create a listener for the AdView
        val listener: com.facebook.ads.AdListener = object : com.facebook.ads.AdListener {

            // Called when an error occurs; falls back to the AppLovin banner
            override fun onError(ad: Ad, adError: AdError) {
                Log.e("fbBanner", adError.errorMessage)
                loadApplovinBanner()
            }

            // Called when an impression is logged
            override fun onLoggingImpression(ad: Ad) {}

            // Called when an ad is clicked
            override fun onAdClicked(ad: Ad) {}

            // Called when an ad is loaded

            override fun onAdLoaded(ad: Ad) {
                // Same single-banner rule as the AdMob path: bannerLayout is emptied before this
                // view is added.
                binding!!.bannerLayout.removeAllViews()
                binding!!.bannerLayout.addView(facebookAdView)
                Log.i("facebookBanner", "keload")

            }
        }

        // Request an ad
        facebookAdView!!.loadAd(facebookAdView!!.buildLoadAdConfig().withAdListener(listener).build())

    }


    /**
     * Last step of the chain. A failed load only logs, so bannerLayout keeps whatever banner it
     * already held.
     */
    private fun loadApplovinBanner() {
        maxAdView?.let { SpecialsBridge.maxAdViewDestroy(it) }
        maxAdView = MaxAdView(AdsUtils.appLovinBanner, context)
        // Auto refresh is turned off, so each call shows one ad; a fresh banner comes from the
        // next loadBannerAd in onResume.
        maxAdView!!.stopAutoRefresh()

        maxAdView!!.setListener(object : MaxAdViewAdListener {
            override fun onAdLoaded(ad: MaxAd) {
                Log.i("ApplovinBanner", "keload")
                binding!!.bannerLayout.removeAllViews()
                binding!!.bannerLayout.addView(maxAdView)

            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                Log.e("appLovinBanner", error.message)
            }

            override fun onAdClicked(ad: MaxAd) {}
            override fun onAdExpanded(ad: MaxAd) {}
            override fun onAdCollapsed(ad: MaxAd) {}

            override fun onAdDisplayed(ad: MaxAd) {}
            override fun onAdHidden(ad: MaxAd) {}

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
        })

        // Banner height is 90dp on tablets, 50dp otherwise
        val isTablet = AppLovinSdkUtils.isTablet(context)
        val heightPx = AppLovinSdkUtils.dpToPx(context, if (isTablet) 90 else 50)
        // Fills the width of the container at the height chosen above, for example 50dp on a phone
        // converted to pixels.
        maxAdView!!.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx)

        maxAdView!!.loadAd()
    }

    /**
     * A null or unlisted state changes nothing. Only "DISCONNECTED" and "CONNECTED" change
     * vpnStart; "WAIT", "AUTH" and "NONETWORK" change only the detail text and leave the button as
     * it was.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setStatus(connectionState: String?) {

        if (connectionState != null) when (connectionState) {
            "DISCONNECTED" -> {
                status("Connect")
                vpnStart = false
                // Besides updating the views, a "DISCONNECTED" state also resets the service's
                // stored status through setDefaultStatus.
                OpenVPNService.setDefaultStatus()
                binding!!.statusDetails.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_red_disconnect
                    )
                )
                binding!!.statusDetails.setTypeface(null, Typeface.BOLD)
                binding!!.statusDetails.text = "Not Connected"
            }

            "CONNECTED" -> {
                vpnStart = true // it will use after restart this activity
                status("Connected")
                binding!!.statusDetails.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.greens
                    )
                )
                binding!!.statusDetails.setTypeface(null, Typeface.BOLD)
                binding!!.statusDetails.text = "Connected"
            }
            "WAIT" -> binding!!.statusDetails.text = "Waiting for server connection"
            "AUTH" -> binding!!.statusDetails.text = "Authenticating server"
            "RECONNECTING" -> {
                status("Connecting")
                binding!!.statusDetails.text = "Reconnecting..."
            }
            "NONETWORK" -> binding!!.statusDetails.text = "No network connection"
        }
    }
    /**
     * Registered during construction, since registerForActivityResult has to be called before the
     * fragment is created. It handles the system VPN consent screen that prepareVpn launches.
     */
    private val vpnResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            startVpn()//we already have permission, so start vpn function
        } else {
            val msg = "For a successful VPN connection, permission must be granted."
            toast(mContext, msg)
            // prepareVpn has already switched the button to "Connecting", so a refused consent
            // puts it back to "Connect".
            status("Connect")
        }
    }
    /**
     * RESULT_OK must carry a Server under "serverextra". A cancelled picker leaves the previous
     * selection and isServerSelected unchanged.
     */
    private val getServerResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val server: Server = result.data!!.getParcelableExtra<Server>("serverextra")!!
            globalServer = server
            binding!!.serverFlagName.text = server.countryLong
            binding!!.serverFlagDes.text = server.ipAddress
            val drawableFlag = FlagKit.getDrawable(mContext, server.countryShort)
            binding!!.serverFlagImage.setImageDrawable(drawableFlag)
            isServerSelected = true
        }
    }

    /**
     * VpnService.prepare returns null when consent was granted before, so startVpn runs at once;
     * otherwise the consent intent goes to vpnResult. "Connecting" is shown in both cases, before
     * the user has answered.
     */
    private fun prepareVpn() {
        if (!vpnStart) {
            if (getInternetStatus()) {
                // Checking permission for network monitor
                val intent = VpnService.prepare(context)
                if (intent != null) {
                    vpnResult.launch(intent)
                } else {
                    startVpn() //have already permission
                }
                // Update connection status
                status("Connecting")
            } else {

                toast(mContext, "No Internet Connection")
            }
        } else if (stopVpn()) {
            // VPN is stopped, show a Toast message.
            toast(mContext, "Disconnect Successfully")
        }
    }

    /**
     * "Yes" calls stopVpn and "No" just closes the dialog, so the tunnel stays up.
     */
    @SuppressLint("SetTextI18n")
    private fun confirmDisconnect() {
        val builder = AlertDialog.Builder(mContext)
        builder.setMessage(mContext.getString(R.string.connection_close_confirm))
        builder.setPositiveButton(mContext.getString(R.string.yes)) { _: DialogInterface?, _: Int ->
            stopVpn()
        }
        builder.setNegativeButton(mContext.getString(R.string.no)) { _: DialogInterface?, _: Int -> }
        val alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * Returns true unless OpenVPNThread.stop throws. vpnStart and the button change right away,
     * without waiting for a "DISCONNECTED" broadcast.
     */
    private fun stopVpn(): Boolean {
        try {
            OpenVPNThread.stop()
            status("Connect")
            vpnStart = false
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false

    }
    /**
     * Starts the tunnel from the selected server's config and sets vpnStart before any "CONNECTED"
     * state arrives. An IOException or RemoteException is only logged, leaving vpnStart false and
     * the button on "Connecting".
     */
    @SuppressLint("SetTextI18n")
    private fun startVpn() {
        try {
            val conf = globalServer.ovpnConfigData
            Log.d("conf", conf)
            OpenVpnApi.startVpn(context, conf, globalServer.countryShort, "vpn", "vpn")
            binding!!.statusDetails.text = "Connecting..."
            vpnStart = true

        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }

    /**
     * If the text contains "-", keeps the characters from index 1 up to the first "-" and
     * uppercases them. For example, "A1.5 kB - 2 kB/s" becomes "1.5 KB ". Text without "-", such
     * as the "0.0" default, comes back unchanged. A "-" at index 0 makes substring throw, and the
     * receiver's try block catches that.
     */
    private fun getTargetData(data: String): String {
        Log.i("info", data)
        return if (data.contains("-")) {
            data.substring(1, data.indexOf("-")).uppercase(Locale.getDefault())
        } else {
            data
        }
    }

    /**
     * byteIn goes to downloadSpeed and byteOut to uploadSpeed, each passed through getTargetData
     * first.
     */
    @SuppressLint("SetTextI18n")
    fun updateConnectionStatus(duration: String, lastPacketReceive: String, byteIn: String, byteOut: String) {

         binding!!.downloadSpeed.text = getTargetData(byteIn)
         binding!!.uploadSpeed.text = getTargetData(byteOut)

        Log.i("Bytes Download", "Download : $byteOut")
        Log.i("Bytes Upload", "Upload : $byteIn")
    }

    /**
     * The receiver registered here is unregistered in onPause, so status broadcasts reach this
     * fragment only while it is resumed. The saved server is loaded only when globalServer is
     * unset, so a choice made in this session wins. In ads mode, each resume restarts the banner
     * chain at AdMob and reloads the interstitial.
     */
    override fun onResume() {
        //register receiver for VPN connection status
        LocalBroadcastManager.getInstance(mContext).registerReceiver(broadcastReceiver!!, IntentFilter("connectionState"))
        //if return from setting activity then server will get from global variable
        if (!this::globalServer.isInitialized) {
            // check if server in sharedPreference then it will load
            if (sharedPreference.isPrefsHasServer) {
                globalServer = sharedPreference.server
                binding!!.serverFlagName.text = globalServer.countryLong
                binding!!.serverFlagDes.text = globalServer.ipAddress
                val drawableFlag = FlagKit.getDrawable(mContext, globalServer.countryShort)
                binding!!.serverFlagImage.setImageDrawable(drawableFlag)
                isServerSelected = true //server are selected

            } else {
                //show placeholder server info
                binding!!.serverFlagName.text = resources.getString(R.string.country_name)
                binding!!.serverFlagDes.text = resources.getString(R.string.IP_address)
            }
        }
        if (AdsUtils.MODE_ADS) {
            loadBannerAd()
            InterUtils.loadInterstitialAd(mContext)
        }
        super.onResume()
    }

    /**
     * Two separate try blocks keep a failure in setStatus from blocking the traffic update, and
     * the other way round. Missing extras are replaced with defaults, so updateConnectionStatus
     * always gets non-null strings.
     */
    var broadcastReceiver: BroadcastReceiver? = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Here you will get the status of OpenVPN service
            // and the duration of its connection
            try {
                setStatus(intent.getStringExtra("state"))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                var duration = intent.getStringExtra("duration")
                var lastPacketReceive = intent.getStringExtra("lastPacketReceive")
                var byteIn = intent.getStringExtra("byteIn")
                var byteOut = intent.getStringExtra("byteOut")

                if (duration == null) duration = "00:00:00"
                if (lastPacketReceive == null) lastPacketReceive = "0"
                if (byteIn == null) byteIn = "0.0"
                if (byteOut == null) byteOut = "0.0"
                updateConnectionStatus(duration, lastPacketReceive, byteIn, byteOut)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }



    /**
     * Pairs with the registration in onResume; unregistering a receiver that was never registered
     * would throw.
     */
    override fun onPause() {
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(broadcastReceiver!!)
        super.onPause()
    }

    /**
     * Saved on every stop, so after the process is recreated onResume can restore the last server
     * from preferences.
     */
    override fun onStop() {
        if (this::globalServer.isInitialized) {
            sharedPreference.saveServer(globalServer)
        }
        super.onStop()
    }

    /**
     * Visuals for the connected state, reached through status("Connected").
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun onConnectionDone() {
        binding!!.btnConnect.setBackgroundResource(R.drawable.disconnect_btn)
        binding!!.btnConnect.setText("Disconnected")
        binding!!.imgConnect.setBackgroundResource(R.drawable.bg_secure)
    }


    /**
     * Visuals for the connecting state, shown by prepareVpn and by a "RECONNECTING" state.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun onConnecting() {
        binding!!.btnConnect.setBackgroundResource(R.drawable.connecting_btn)
        binding!!.btnConnect.setText("Connecting")
        binding!!.imgConnect.setBackgroundResource(R.drawable.bg_connecting)

    }


    /**
     * Visuals for the disconnected state, used after stopVpn, a refused consent and a
     * "DISCONNECTED" state.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun onDisconnectDone() {
        binding!!.btnConnect.setBackgroundResource(R.drawable.connect_btn)
        binding!!.btnConnect.setText("Connect")
        binding!!.imgConnect.setBackgroundResource(R.drawable.bg_not_secure)

    }
    /**
     * Maps a label to one of the three button looks. The other listed labels, and any unlisted
     * label, leave the views unchanged.
     */
    private fun status(status: String) {
        when (status) {
            "Connect" ->  onDisconnectDone()
            "Connecting" -> onConnecting()
            "Connected" -> onConnectionDone()
            "tryDifferentServer" -> {}
            "loading" -> {}
            "invalidDevice" -> {}
            "authenticationCheck" -> {}
        }
    }

}
