/*
 * Stand-in for com.aminography:choosephotohelper (see ChoosePhotoHelper.kt): its toast helper.
 */
package com.aminography.choosephotohelper.utils

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

fun Context.toast(@StringRes message: Int) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
