package com.valrarel.apps.studio.violentvpn.utils

import android.content.Context
import android.widget.Toast

/**
 * Shows the message as a long toast, using this context.
 */
fun Context.toast(message:String){
    Toast.makeText(this,message, Toast.LENGTH_LONG).show()
}
