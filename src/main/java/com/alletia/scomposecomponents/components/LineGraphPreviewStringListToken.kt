/*
 * Keeps the List<String> generic type for Gson, which erasure would otherwise lose.
 */
package com.alletia.scomposecomponents.components

import com.google.gson.reflect.TypeToken

class LineGraphPreviewStringListToken : TypeToken<List<String>>()
