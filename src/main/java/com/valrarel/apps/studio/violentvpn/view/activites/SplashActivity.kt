/*
 * Shows a fullscreen splash while ad and push settings load, then moves on to ControllerActivity.
 * jsonOnOff asks the config server, keyed by package name, and copies the first entry of its data
 * array into the static fields of AdsUtils. Every outcome ends in one call to pindahGan: no
 * connection, a parse failure or an error answer. pindahGan opens ControllerActivity after 2000 ms
 * and closes the splash. On first launch it also sets a flag and sends an update request whose
 * answer is only logged.
 */
package com.valrarel.apps.studio.violentvpn.view.activites

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.onesignal.OneSignal
import com.valrarel.apps.studio.violentvpn.databinding.ActivitySplashBinding
import com.valrarel.apps.studio.violentvpn.utils.AdsUtils
import org.json.JSONException
import org.json.JSONObject

class SplashActivity : AppCompatActivity() {

    private var binding: ActivitySplashBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // OneSignal gets the id that AdsUtils holds at this moment. The id read by jsonOnOff is
        // assigned later, in the asynchronous response.
        initOneSignal()
        jsonOnOff()
        AndroidNetworking.initialize(applicationContext)
        // The request in jsonOnOff has not answered yet here, so this reads MODE_ADS as it stands
        // before the server's value is applied.
        if (AdsUtils.MODE_ADS) {
            AdsUtils.initialize(applicationContext)
        }

    }

    fun jsonOnOff() {
        // Without a connected network no request is made, and the splash goes straight to
        // pindahGan.
        if (checkConnectivity()) {
            AndroidNetworking.get(AdsUtils.URL_JSON)
                .addQueryParameter("package_name", packageName)
                .build()
                .getAsJSONObject(object : JSONObjectRequestListener {
                    override fun onResponse(response: JSONObject) {
                        // An empty data array or any missing key throws JSONException. Fields
                        // assigned before the failing key keep their new values, and the catch
                        // below still calls pindahGan, as an error answer does.
                        try {
                            val jsonArray = response.getJSONArray("data")
                            val jsonObject = jsonArray.getJSONObject(0)

                            //get id UTAMA

                            AdsUtils.MODE_ADS = jsonObject.getBoolean("mode_ads")
                            AdsUtils.admobBanner = jsonObject.getString("admob_banner")
                            AdsUtils.admobInter = jsonObject.getString("admob_inter")
                            AdsUtils.admobNative = jsonObject.getString("admob_native")
                            AdsUtils.admobRewards = jsonObject.getString("admob_rewards")
                            AdsUtils.appLovinBanner = jsonObject.getString("applovin_banner")
                            AdsUtils.appLovinInter = jsonObject.getString("applovin_inter")
                            AdsUtils.appLovinNative = jsonObject.getString("applovin_native")
                            AdsUtils.applovinRewards = jsonObject.getString("applovin_rewards")
                            AdsUtils.fbBanner = jsonObject.getString("fb_banner")
                            AdsUtils.fbInter = jsonObject.getString("fb_inter")
                            AdsUtils.fbNative = jsonObject.getString("fb_native")
                            AdsUtils.fbRewards = jsonObject.getString("fb_rewards")
                            AdsUtils.HPK_ADMOB1 = jsonObject.getString("hpk_admob_1")
                            AdsUtils.HPK_ADMOB2 = jsonObject.getString("hpk_admob_2")
                            AdsUtils.HPK_ADMOB3 = jsonObject.getString("hpk_admob_3")
                            AdsUtils.HPK_ADMOB4 = jsonObject.getString("hpk_admob_4")
                            AdsUtils.HPK_ADMOB5 = jsonObject.getString("hpk_admob_5")
                            AdsUtils.one_Signal_ID = jsonObject.getString("one_signal_id")
                            pindahGan()
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            pindahGan()
                        }
                    }

                    // A failed request leaves every AdsUtils field at its previous value and still
                    // moves on to the next screen.
                    override fun onError(anError: ANError) {
                        Log.e("errorJson",anError.toString())
                        pindahGan()
                    }
                })
        } else {
            pindahGan()
        }
    }

    override fun onDestroy() {
        // Clearing the binding drops the reference to the destroyed view hierarchy.
        binding = null
        super.onDestroy()
    }

    private fun checkConnectivity(): Boolean {
        val manager =
            this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = manager.activeNetworkInfo
        // activeNetworkInfo is null when there is no default network, which counts as offline.
        // Otherwise the network must be both connected and available.
        return (networkInfo != null && networkInfo.isConnected
                && networkInfo.isAvailable)
    }

    private fun initOneSignal() {
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE,OneSignal.LOG_LEVEL.NONE)
        OneSignal.initWithContext(this)
        OneSignal.setAppId(AdsUtils.one_Signal_ID)
        OneSignal.promptForPushNotifications()
    }

    private fun pindahGan() {
        // "pref" is a separate preferences file from the one ControllerActivity opens.
        val pref: SharedPreferences = getSharedPreferences("pref", Context.MODE_PRIVATE)

        // The ViolentVpn flag starts false, so only the first call on a fresh install takes this
        // branch. The flag is set right after scheduling, and later launches use the else branch.
        if (!pref.getBoolean("ViolentVpn",false)){
            // The !! throws if the calling thread has no Looper. After 2000 ms the block starts
            // ControllerActivity and finishes the splash.
            Handler(Looper.myLooper()!!).postDelayed({
                startActivity(Intent(this, ControllerActivity::class.java))
                finish()
            }, 2000)
            pref.edit().putBoolean("ViolentVpn",true).apply()

            //json SERVER UPDATE
            AndroidNetworking.get(AdsUtils.URL_JSON_UPDATE)
                .addQueryParameter("package_name", packageName)
                .build()
                .getAsJSONObject(object : JSONObjectRequestListener {
                    // The update response is only logged, and nothing reads it.
                    override fun onResponse(response: JSONObject) {
                        Log.d("ASU",response.toString())
                    }

                    override fun onError(anError: ANError) {
                        Log.e("errorJson",anError.toString())
                    }

                })
        }else{
            // Same 2000 ms delayed transition as the first-run branch, without the flag write or
            // the update request.
            Handler(Looper.myLooper()!!).postDelayed({
                startActivity(Intent(this, ControllerActivity::class.java))
                finish()
            }, 2000)
        }
    }

}
