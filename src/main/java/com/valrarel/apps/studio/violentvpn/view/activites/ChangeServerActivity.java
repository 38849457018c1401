/*
 * Screen that lists VPN servers and returns the one the user taps. onCreate fills the list from
 * the local database and fetches a CSV server list over HTTP only when the database is empty or
 * the user refreshes. A fetched list is sorted by ping, shown and saved back to the database.
 * Tapping a server saves it in SharedPreference and finishes with RESULT_OK and the server in the
 * "serverextra" extra. When ad mode is on, a banner is tried from AdMob, then Facebook, then
 * AppLovin, each only after the previous one fails.
 */
package com.valrarel.apps.studio.violentvpn.view.activites;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.badoo.mobile.util.WeakHandler;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.safedk.android.internal.special.SpecialsBridge;
import com.valrarel.apps.studio.violentvpn.R;
import com.valrarel.apps.studio.violentvpn.SharedPreference;
import com.valrarel.apps.studio.violentvpn.adapter.ServerAdapter;
import com.valrarel.apps.studio.violentvpn.databinding.ActivityChangeServerBinding;
import com.valrarel.apps.studio.violentvpn.db.DbHelper;
import com.valrarel.apps.studio.violentvpn.model.Server;
import com.valrarel.apps.studio.violentvpn.utils.AdsUtils;
import com.valrarel.apps.studio.violentvpn.utils.CsvParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ChangeServerActivity extends AppCompatActivity {

    private static final int SORT_PING = 1;
    /**
     * The latest network fetch, kept so onDestroy can cancel it.
     */
    private Call mCall;
    private WeakHandler handler;
    private OkHttpClient okHttpClient = new OkHttpClient();
    private ServerAdapter adapter;
    private Request request;
    private int sortedBy;
    private DbHelper dbHelper;
    private Server globalServer;
    /**
     * Handed to the adapter at creation with the database contents; loadServerList gives the
     * adapter a new list and leaves this field as it was.
     */
    private List<Server> servers = new ArrayList<>();
    private ActivityChangeServerBinding binding;
    private SharedPreference sharedPreference;
    private AdView adView;
    private com.facebook.ads.AdView facebookAdView;
    private MaxAdView maxAdView;
    private RelativeLayout bannerLayout;
    private Dialog infoAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The Audience Network SDK is initialized up front so a Facebook banner can be requested
        // later in the fallback.
        initFacebookAds();

        handler = new WeakHandler();
        dbHelper = DbHelper.getInstance(getApplicationContext());
        sharedPreference = new SharedPreference(this);

        binding = ActivityChangeServerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Servers saved after the last successful fetch; an empty result triggers a network fetch
        // below.
        servers.addAll(dbHelper.getAll());
        setupSwipeRefreshLayout();
        setupRecyclerView();
        if (AdsUtils.MODE_ADS){
            loadBannerAd();
        }

        // The request is built once per activity and reused by every refresh.
        if (request == null) {
            request = new Request.Builder().url(AdsUtils.URL_SERVER_LIST).build();
        }

        // A non-empty cache skips the fetch; the user can still refresh by swipe or with the
        // refresh button.
        if (servers.isEmpty()) {
            populateServerList();
        }

        binding.serverBackButton.setOnClickListener(view -> {
            finish();
        });

        binding.changeServerInfoBtn.setOnClickListener(view-> infoDialog());

        binding.changeServerRefreshBtn.setOnClickListener(v -> populateServerList());
    }

    private void loadBannerAd() {
            loadBannerAdmob();
    }

    private void loadBannerAdmob(){
        adView = new AdView(this);
        adView.setAdUnitId(AdsUtils.admobBanner);

        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = AdsUtils.getAdSize(this);
        adView.setAdSize(adSize);
        // The banner view is attached only in onAdLoaded, where it replaces whatever was in
        // bannerLayout.
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.e("adMobBanner",loadAdError.getMessage());
                // An AdMob failure falls through to Facebook; AppLovin is the last step and only
                // logs on failure.
                loadBannerFB();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.i("adMobBanner", "keload");
                binding.bannerLayout.removeAllViews();
                binding.bannerLayout.addView(adView);
            }
        });
    }

    private void loadBannerFB(){
        facebookAdView = new com.facebook.ads.AdView(this, AdsUtils.fbBanner, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        AdSettings.addTestDevice("72dd4916-e180-4c0d-b23a-b1beac6fb81f");

        com.facebook.ads.AdListener adListener = new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad failed to load
                Log.e("fbBanner", adError.getErrorMessage());
                loadApplovinBanner();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded successfully
                binding.bannerLayout.removeAllViews();
                binding.bannerLayout.addView(facebookAdView);
                Log.i("facebookBanner", "keload");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged
            }
        };

        com.facebook.ads.AdView.AdViewLoadConfig loadAdConfig = facebookAdView.buildLoadAdConfig()
                .withAdListener(adListener)
                .build();
        facebookAdView.loadAd(loadAdConfig);
    }

    private void loadApplovinBanner(){
        maxAdView = new MaxAdView(AdsUtils.appLovinBanner, this);
        // Auto refresh is stopped, so only the single load at the end of this method runs.
        maxAdView.stopAutoRefresh();
        maxAdView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                Log.i("ApplovinBanner", "keload");
                binding.bannerLayout.removeAllViews();
                binding.bannerLayout.addView(maxAdView);
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                Log.e("appLovinBanner", error.getMessage());
            }

            @Override
            public void onAdClicked(MaxAd ad) {
            }

            @Override
            public void onAdCollapsed(MaxAd ad) {

            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {

            }

            @Override
            public void onAdDisplayed(MaxAd ad) {

            }

            @Override
            public void onAdExpanded(MaxAd ad) {

            }

            @Override
            public void onAdHidden(MaxAd ad) {

            }
        });
        // Height is 90dp on tablets and 50dp otherwise. For example, at density 2.0 a phone banner
        // is 100px tall.
        int heightPx = AppLovinSdkUtils.dpToPx(this, AppLovinSdkUtils.isTablet(this) ? 90 : 50);

        maxAdView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx));
        maxAdView.loadAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each banner view is destroyed only if it was created, which depends on how far the
        // fallback got.
        if (AdsUtils.MODE_ADS){  if (adView != null) {
            adView.destroy();
        }if (facebookAdView != null) {
            facebookAdView.destroy();
        }if (maxAdView != null) {
            SpecialsBridge.maxAdViewDestroy(maxAdView);
        }}

        // Cancelling makes OkHttp report onFailure instead of delivering a response after the
        // screen is gone.
        if(mCall != null){
            mCall.cancel();
            mCall = null;
        }
        if(infoAlertDialog != null && infoAlertDialog.isShowing()){
            infoAlertDialog.dismiss();
        }
        // Removes the refresh lambda, which refers to this activity, from the swipe layout.
        binding.swipeRefresh.setOnRefreshListener(null);
    }

    /**
     * Sorts the list in place with the same ping order as loadServerList, records the sort key and
     * hands the list to the adapter.
     */
    private void sort(int by) {
        this.sortedBy = by;
        Collections.sort(servers, new Comparator<Server>() {
            @Override
            public int compare(Server o1, Server o2) {
                Long s1 = !o1.ping.equals("-") ? Long.parseLong(o1.ping) : 0;
                Long s2 = !o2.ping.equals("-") ? Long.parseLong(o2.ping) : 0;
                return s1.compareTo(s2);
            }
        });

        adapter.setServerList(servers);
    }

    /**
     * Keeps servers whose short country code contains "jp" in any case, so "JP" matches; the
     * adapter shows only those, and they are saved through DbHelper.
     */
    public void getJapanServer(List<Server> servers) {
        List<Server> japanServers = new ArrayList<>();
        for (Server s : servers) {
            if (s.getCountryShort().toLowerCase(Locale.ROOT).contains("jp")) {
                Log.i("hehe", s.countryShort);
                japanServers.add(s);
            }
        }
        adapter.setServerList(japanServers);
        dbHelper.save(japanServers);
    }

    private void setupSwipeRefreshLayout() {
        binding.swipeRefresh.setColorSchemeResources(R.color.colorPrimaryDark);
        binding.swipeRefresh.setOnRefreshListener(() -> {
            populateServerList();
        });
    }

    /**
     * Copies the tapped server field by field into a new Server, saves that copy as the chosen
     * server, then returns it to the caller and closes the screen.
     */
    private final ServerAdapter.ServerClickCallback serverClickCallback = server -> {
        Server newServer = new Server(server.hostName, server.ipAddress, server.ping,
                server.speed, server.countryLong, server.countryShort, server.ovpnConfigData,
                server.port, server.protocol);

        sharedPreference.saveServer(newServer);
        setIntentResult(newServer);
    };

    private void setupRecyclerView() {
        adapter = new ServerAdapter(servers, serverClickCallback);
        DividerItemDecoration divider = new DividerItemDecoration(ChangeServerActivity.this, DividerItemDecoration.VERTICAL);
        binding.recyclerview.setHasFixedSize(true);
        binding.recyclerview.addItemDecoration(divider);
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(binding.recyclerview.getContext()));
        binding.recyclerview.setAdapter(adapter);
    }

    /**
     * Runs on the main thread after a successful fetch: it sorts the new list, shows it, then
     * saves it so the next launch can skip the network.
     */
    private void loadServerList(List<Server> servers) {

        Collections.sort(servers, new Comparator<Server>() {

            @Override
            public int compare(Server o1, Server o2) {
                // A ping of "-" counts as 0 and sorts first; for example, pings "-", "120" and
                // "35" come out as "-", "35", "120". Any other non-numeric ping makes
                // Long.parseLong throw NumberFormatException.
                Long s1 = !o1.ping.equals("-") ? Long.parseLong(o1.ping) : 0;
                Long s2 = !o2.ping.equals("-") ? Long.parseLong(o2.ping) : 0;
                return s1.compareTo(s2);
            }
        });

        adapter.setServerList(servers);
        dbHelper.save(servers);


    }

    private void populateServerList() {
        // The spinner stays on and the list hidden until one of the three outcomes below restores
        // both.
        binding.swipeRefresh.setRefreshing(true);
        binding.recyclerview.setVisibility(View.INVISIBLE);
        // Each fetch overwrites mCall, so onDestroy cancels only the latest one.
        mCall = okHttpClient.newCall(request);
        mCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls back on a background thread, so view updates are posted to the main
                // thread through the WeakHandler.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.swipeRefresh.setRefreshing(false);
                        binding.recyclerview.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // Parsing runs on the background thread; only the parsed list is passed to the
                    // main thread.
                    List<Server> serverList = CsvParser.parse(response);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            loadServerList(serverList);
                            binding.swipeRefresh.setRefreshing(false);
                            binding.recyclerview.setVisibility(View.VISIBLE);
                        }
                    });
                } else {
                    // Closing the failed response releases its connection; the list on screen
                    // stays as it was.
                    response.close();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            binding.swipeRefresh.setRefreshing(false);
                            binding.recyclerview.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        });
    }

    private void initFacebookAds(){
        AudienceNetworkAds.initialize(this);
    }

    /**
     * Returns the server to the activity that started this one and closes the screen.
     */
    private void setIntentResult(Server server) {
        Intent intent = new Intent();
        intent.putExtra("serverextra", server);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void infoDialog() {
        // A new dialog is built on each tap; the field keeps the latest one so onDestroy can
        // dismiss it if it is still showing.
        infoAlertDialog = new Dialog(ChangeServerActivity.this);
        infoAlertDialog.setContentView(R.layout.info_dialog);
        // The dialog cannot be closed by back or by an outside touch, so only the OK button closes
        // it.
        infoAlertDialog.setCancelable(false);
        infoAlertDialog.setCanceledOnTouchOutside(false);
        Button ok = infoAlertDialog.findViewById(R.id.info_dialog_btn);
        TextView infoTxt = infoAlertDialog.findViewById(R.id.info_dialog_details);

        // Makes links inside the info text clickable.
        infoTxt.setMovementMethod(LinkMovementMethod.getInstance());

        ok.setOnClickListener(v -> {
            infoAlertDialog.dismiss();
        });

        // Full width and content height, with a transparent window background so the layout's own
        // background shows.
        infoAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        infoAlertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        infoAlertDialog.show();
    }

}
