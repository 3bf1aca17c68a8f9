/*
 * Stand-in for com.aminography:choosephotohelper (see ChoosePhotoHelper.kt): the result callback.
 */
package com.aminography.choosephotohelper.callback

interface ChoosePhotoCallback<T> {
    /** The chosen photo; null when the photo was removed. */
    fun onChoose(photo: T?)

    /** The chooser was closed without choosing. */
    fun onDismissed()
}
