/*
 * Categories that an ApiResult.Error records to say why a call failed.
 */
package com.alletia.tools.datamanager

enum class ErrorType {
    GENERIC,
    NETWORK,
    REMOTE,
}
