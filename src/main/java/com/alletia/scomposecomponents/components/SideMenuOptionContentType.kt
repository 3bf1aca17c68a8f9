package com.alletia.scomposecomponents.components

import com.alletia.scomposecomponents.models.SideMenuOptionModel

class SideMenuOptionContentType(
    private val items: List<SideMenuOptionModel>
) : (Int) -> Any? {

    // Items share no content type; the lookup only checks the index.
    override fun invoke(index: Int): Nothing? {
        // Read only for its bounds check, so a bad index still throws.
        items[index]
        return null
    }
}
