/*
 * Hosts the main screen: onCreate opens a private preferences file, inflates the binding and sets
 * it as content, then wires the bottom bar to the navigation host. This order is needed because
 * the host fragment comes from the inflated layout.
 */
package com.valrarel.apps.studio.violentvpn.view.activites

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.widget.PopupMenu
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.valrarel.apps.studio.violentvpn.R
import com.valrarel.apps.studio.violentvpn.databinding.ActivityControllerBinding
import okhttp3.OkHttpClient

class ControllerActivity : AppCompatActivity() {

    private lateinit var binding: ActivityControllerBinding
    private lateinit var pref: SharedPreferences
    private val client = OkHttpClient()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pref = getSharedPreferences("samidbangkit", Context.MODE_PRIVATE)
        binding = ActivityControllerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupNavigation()
        Log.d("ASULAG","ASULAH")
    }

    private fun setupNavigation() {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as NavHostFragment
        // The popup is never shown. It only inflates main_nav_menu into a Menu, which goes to the
        // bottom bar together with the host's NavController.
        val popup = PopupMenu(this, null)
        popup.inflate(R.menu.main_nav_menu)

        binding.mainBottomNav.setupWithNavController(popup.menu, navHostFragment.navController)
    }
}
