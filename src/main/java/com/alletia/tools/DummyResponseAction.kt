/*
 * A coroutine-scope callback that asks the dummy generator for a response to the call's request,
 * parses it from JSON, and passes the result, or null, to the action.
 */
package com.alletia.tools

import kotlinx.coroutines.CoroutineScope
import retrofit2.Call

internal class DummyResponseAction(
    private val action: Any?.() -> Unit,
    private val dummyGenerator: DummyGenerator,
    private val thisGetOrDummy: Call<*>
) : Function1<CoroutineScope, Unit> {

    override fun invoke(p: CoroutineScope) {
        action(
            dummyGenerator.getDummyResponseFor(
                thisGetOrDummy.request()
            ).getObjectFromString<Any>()
        )
    }
}
