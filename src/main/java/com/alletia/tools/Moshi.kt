/*
 * Builds a Moshi with reflective Kotlin adapters and a Retrofit converter on top of it, and keeps
 * one lazily created copy of each.
 */
package com.alletia.tools

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

fun getMoshi(): Moshi {
    return Moshi.Builder()
        .addLast(KotlinJsonAdapterFactory())
        .build()
}

fun getMoshiConverterFactory(): MoshiConverterFactory {
    // Each call builds a new Moshi, so the shared moshiConverterFactory does not reuse the shared
    // moshi.
    return MoshiConverterFactory.create(
        getMoshi()
    )
}

/** The shared instance. */
@get:JvmName("sharedMoshi")
val moshi: Moshi by lazy { getMoshi() }

@get:JvmName("sharedMoshiConverterFactory")
val moshiConverterFactory: MoshiConverterFactory by lazy { getMoshiConverterFactory() }
