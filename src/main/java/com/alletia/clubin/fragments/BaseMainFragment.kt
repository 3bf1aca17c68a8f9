package com.alletia.clubin.fragments

import androidx.annotation.LayoutRes
import com.alletia.clubin.helpers.ClubinFragment

/**
 * Base of the screens that MainActivity opens from its side menu (in its fragmentContent).
 */
open class BaseMainFragment(@LayoutRes layout: Int) : ClubinFragment(layout)
