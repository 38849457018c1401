/*
 * Tests the items of the Menu tab. Before each test, ControllerActivity is built with ads off,
 * bottom-bar child 1 is tapped and the looper is idled so the Menu fragment is in place. tap()
 * clicks an item, idles again and returns the next intent the activity started, or null if there
 * is none. The tests check the share and privacy intents and the web screen they open, the about
 * and rate dialogs, and the FAQ list, where tapping a question shows and then hides its answer.
 */
package com.valrarel.apps.studio.violentvpn;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.valrarel.apps.studio.violentvpn.utils.AdsUtils;
import com.valrarel.apps.studio.violentvpn.view.activites.ControllerActivity;
import com.valrarel.apps.studio.violentvpn.view.activites.faq_activity;
import com.valrarel.apps.studio.violentvpn.view.activites.loadingWebData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MenuFragmentTest {
    private Activity activity;

    @Before
    public void openTheMenu() {
        AdsUtils.MODE_ADS = false;
        activity = Robolectric.buildActivity(ControllerActivity.class).setup().get();
        ((ViewGroup) activity.findViewById(R.id.main_bottom_nav)).getChildAt(1).performClick();
        // Idling commits the navigation to Menu before any test looks up its items.
        shadowOf(getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        AdsUtils.MODE_ADS = true;
    }

    private Intent tap(int item) {
        activity.findViewById(item).performClick();
        shadowOf(getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so each tap sees only the intent
        // that tap started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void shareAndPrivacyPolicyStartTheirScreens() {
        Intent share = tap(R.id.drawer_share_item);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // Only the start of the shared text is checked against share_msg; anything after it is not
        // checked.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(activity.getString(R.string.share_msg)));

        Intent privacy = tap(R.id.drawer_privacy_item);
        assertEquals(loadingWebData.class.getName(), privacy.getComponent().getClassName());
        // loadingWebData is built from the intent the menu started, so its title and URL come from
        // that intent.
        Activity web = Robolectric.buildActivity(loadingWebData.class, privacy).setup().get();
        assertEquals("Privacy Policy", ((TextView) web.findViewById(R.id.web_title)).getText().toString());
        // Robolectric's WebView fetches nothing; getLastLoadedUrl reports the URL given to the
        // last load call.
        assertEquals(activity.getString(R.string.privacy_policy_link),
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void aboutAndRateShowTheirDialogs() {
        // The about item starts no activity, so the intent tap() returns is ignored and the dialog
        // is read instead.
        tap(R.id.drawer_about_item);
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        about.findViewById(R.id.bt_close).performClick();
        assertFalse(about.isShowing());

        tap(R.id.drawer_rate_item);
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the positive button posts, so the store intent has been started
        // before it is read.
        shadowOf(getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        assertFalse(rate.isShowing());
    }

    @Test
    public void theFaqOpensAnAnswerWhenItsQuestionIsTapped() {
        Intent faq = tap(R.id.drawer_faq_item);
        assertEquals(faq_activity.class.getName(), faq.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(faq_activity.class, faq).setup().get();
        // The 100 ms lets the FAQ RecyclerView lay out; before layout getChildAt(0) would be null.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        View cell = ((RecyclerView) screen.findViewById(R.id.faq_list)).getChildAt(0);
        TextView question = cell.findViewById(R.id.question_text);
        View answer = cell.findViewById(R.id.answer_text);
        assertEquals(screen.getResources().getStringArray(R.array.faq_questions)[0], question.getText().toString());
        // isShown is false while the answer or any ancestor is hidden; each tap on the question
        // flips it.
        assertFalse(answer.isShown());
        question.performClick();
        assertTrue(answer.isShown());
        question.performClick();
        assertFalse(answer.isShown());
    }
}
