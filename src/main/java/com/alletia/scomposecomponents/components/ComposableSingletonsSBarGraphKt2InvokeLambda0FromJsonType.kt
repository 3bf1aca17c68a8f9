/*
 * Subclassing Gson's TypeToken keeps List<Float> available at runtime despite erasure.
 */
package com.alletia.scomposecomponents.components

import com.google.gson.reflect.TypeToken

class `ComposableSingletons$SBarGraphKt$2$invoke$lambda$0$$inlined$fromJson$default$1` :
    TypeToken<List<Float>>()
