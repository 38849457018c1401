/*
 * Checks that ControllerActivity's bottom bar swaps the fragment shown in its navigation container
 * and moves the selected state between Home and Menu. It also checks that the test layout inflates
 * through its view binding. shown() idles the main looper, so the navigation transaction commits
 * before the current fragment is read.
 */
package com.valrarel.apps.studio.violentvpn;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.valrarel.apps.studio.violentvpn.databinding.TestBinding;
import com.valrarel.apps.studio.violentvpn.utils.AdsUtils;
import com.valrarel.apps.studio.violentvpn.view.activites.ControllerActivity;
import com.valrarel.apps.studio.violentvpn.view.fragments.HomeFragment;
import com.valrarel.apps.studio.violentvpn.view.fragments.MenuFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ControllerActivityTest {

    private static Fragment shown(FragmentActivity activity) {
        shadowOf(getMainLooper()).idle();
        // The current destination is the primary navigation fragment of the child fragment manager
        // of the fragment in fragmentContainerView.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void theBottomBarSwitchesBetweenHomeAndMenu() {
        // Ads are turned off before the activity is built, so the screen comes up without ads.
        AdsUtils.MODE_ADS = false;
        ControllerActivity activity = Robolectric.buildActivity(ControllerActivity.class).setup().get();
        ViewGroup bar = activity.findViewById(R.id.main_bottom_nav);
        assertTrue(shown(activity) instanceof HomeFragment);
        assertTrue(bar.getChildAt(0).isSelected());

        bar.getChildAt(1).performClick();
        assertTrue(shown(activity) instanceof MenuFragment);
        assertTrue(bar.getChildAt(1).isSelected());
        assertFalse(bar.getChildAt(0).isSelected());

        bar.getChildAt(0).performClick();
        assertTrue(shown(activity) instanceof HomeFragment);
        assertTrue(bar.getChildAt(0).isSelected());
        AdsUtils.MODE_ADS = true;
    }

    @Test
    public void theTestLayoutHoldsEveryViewItsBindingBinds() {
        // Only get() is called, not setup(), so no lifecycle callback runs; the activity is used
        // just as a context for inflating.
        ControllerActivity activity = Robolectric.buildActivity(ControllerActivity.class).get();
        // View binding throws when a required view is missing from the layout, so a successful
        // inflate with btnConnect set shows the layout holds the bound views.
        assertNotNull(TestBinding.inflate(LayoutInflater.from(activity)).btnConnect);
    }
}
