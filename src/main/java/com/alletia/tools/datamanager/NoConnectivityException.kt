/*
 * IOException subclass that ConnectivityInterceptor throws when no internet-capable network is
 * active.
 */
package com.alletia.tools.datamanager

import java.io.IOException

class NoConnectivityException : IOException()
