package com.alletia.clubin.datamanager

import com.alletia.clubin.room.ClubinDatabase
import com.alletia.skotlinextensions.elog
import com.alletia.tools.getBodyOrError
import com.alletia.tools.safeIsOk
import kotlinx.coroutines.CoroutineScope

/**
 * Always ends in defaultHandle, even when the request throws, so onReady gets called on both
 * success and failure.
 */
internal suspend fun CoroutineScope.loadNews(onReady: (Boolean, String?) -> Unit) {
    var response: NewsResponse? = null

    try {
        response = ClubinDatamanager.service.news().execute().getBodyOrError<NewsResponse>()
    } catch (e: Exception) {
        // Registra la excepción con el nombre del scope como etiqueta
        elog(e, javaClass.simpleName ?: "Unknown")
    }

    // Proceso posterior si la respuesta fue exitosa y contiene un array
    if (response.safeIsOk && response?.array != null) {
        // The stored news gets replaced only on an OK response with an array. On failure the
        // cached rows stay as they are.
        ClubinDatabase.db.newsDao().replaceAllWith(response.array)
    }

    // Lógica por defecto al finalizar
    ClubinDatamanager.defaultHandle(response, onReady)
}
