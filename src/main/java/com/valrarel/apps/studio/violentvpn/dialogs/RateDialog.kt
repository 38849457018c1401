/*
 * Builds a two-button rating prompt when it is constructed. The positive button opens a market:
 * URI for the calling activity's package, and the negative button has an empty handler, so the
 * dialog just closes.
 */
package com.valrarel.apps.studio.violentvpn.dialogs

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.valrarel.apps.studio.violentvpn.R

/**
 * Asks for a rating: "Rate now" opens the app's store page, "Later" just closes.
 */
class RateDialog(activity: Activity) : AlertDialog(activity) {
    init {
        setTitle(R.string.rate_title)
        setMessage(activity.getString(R.string.rate_message))
        // The URI is built from activity.packageName at click time, and startActivity is called on
        // the activity that created the dialog.
        setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.rate_now)) { _, _ ->
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
        }
        setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.later)) { _, _ -> }
    }
}
