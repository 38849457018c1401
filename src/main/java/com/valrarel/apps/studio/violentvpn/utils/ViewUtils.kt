package com.valrarel.apps.studio.violentvpn.utils

import android.content.Context
import android.widget.Toast

/**
 * Shows the message as a long toast, using the given context.
 */
fun toast(context: Context, message:String){
    Toast.makeText(context,message, Toast.LENGTH_LONG).show()
}
