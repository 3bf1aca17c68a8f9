/*
 * Runs the SDK singleton against a local `QuasatiaBackend` started before each test, whose URL
 * reaches `HttpClient` through a system property that is cleared afterwards. `result` starts an
 * SDK call and pumps the main looper until the first callback arrives. The tests cover device and
 * group registration, a member secret, sending a pressage only after the device is registered, and
 * routing of push data to `QuasatiaService`. The last test checks that a pressage screen resumed
 * while the device is not interactive leaves its cached pressage in place and does not block the
 * main thread.
 */
package com.quasatia.sdk

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.PowerManager
import androidx.test.core.app.ApplicationProvider
import com.quasatia.backend.QuasatiaBackend
import com.quasatia.sdk.service.QuasatiaService
import com.quasatia.sdk.utils.HttpClient
import com.quasatia.sdk.utils.PreferenceStore
import com.quasatia.sdk.utils.PressageManager
import com.quasatia.sdk.utils.callback.Callback
import com.quasatia.sdk.utils.callback.Result
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The SDK against the stand-in of its back end (stubs/) and the FCM stand-in. */
@RunWith(RobolectricTestRunner::class)
class QuasatiaSDKTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The factory's single instance is shared by every test; only the back end is new each time.
     */
    private val sdk = QuasatiaSDKFactory.getInstance()
    private lateinit var backend: QuasatiaBackend

    @Before
    fun startBackend() {
        backend = QuasatiaBackend(0)
        // Set before any call, so the SDK's HTTP client uses this test's back end.
        System.setProperty(HttpClient.BASE_URL_PROPERTY, backend.baseUrl)
    }

    @After
    fun stopBackend() {
        // The property is cleared before the back end stops, so no later test reaches a server
        // that is gone.
        System.clearProperty(HttpClient.BASE_URL_PROPERTY)
        backend.stop()
    }

    /** The first result of the call; the SDK answers from worker threads through the main looper. */
    private fun result(call: (Callback) -> Unit): Result {
        val result = AtomicReference<Result>()
        // `compareAndSet(null, ...)` keeps only the first result and ignores any later callbacks.
        call(Callback { result.compareAndSet(null, it) })
        val deadline = System.currentTimeMillis() + 10_000
        // The loop polls every 10 ms for up to 10,000 ms, idling the main looper each time so
        // results posted there can run.
        while (result.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // If nothing arrives by the deadline, the test fails with "no result".
        return result.get() ?: throw AssertionError("no result")
    }

    @Test
    fun applicationRegistersItsGroupAtStart() {
        // as ClubinApplication.onCreate calls it
        assertEquals(Result.RES_SUCCESS, result { sdk.register(context, "YOUR_QUASATIA_GROUP_ID", it) }.resultCode)
        // Registering adds the group to the list the SDK reports.
        assertEquals(listOf("YOUR_QUASATIA_GROUP_ID"), sdk.getGroupList(context))
        // the next start, same version and push id: nothing to report
        assertEquals(Result.RES_SUCCESS, result { sdk.register(context, "YOUR_QUASATIA_GROUP_ID", it) }.resultCode)
    }

    @Test
    fun groupMembershipNeedsTheMembersSecret() {
        assertEquals(Result.RES_SUCCESS, result { sdk.register(context, "club", "member-1", "secret", it) }.resultCode)
        val wrongSecret = result { sdk.register(context, "club", "member-1", "other", it) }
        // The wrong secret is refused as a registration failure, and the back end's message comes
        // through unchanged.
        assertEquals(Result.RES_REG_FAIL, wrongSecret.resultCode)
        assertEquals("wrong secret", wrongSecret.message)

        assertEquals(Result.RES_SUCCESS, result { sdk.unsubscribe(context, "club", it) }.resultCode)
        assertEquals(emptyList<String>(), sdk.getGroupList(context))
        // Leaving a group the device is no longer in fails.
        assertEquals(Result.RES_FAIL, result { sdk.unsubscribe(context, "club", it) }.resultCode)
    }

    @Test
    fun precallNeedsTheDeviceRegistration() {
        // Before the device is registered, sending fails with `RES_REG_FAIL`.
        assertEquals(Result.RES_REG_FAIL, result { sdk.sendPressage(context, "+34600000002", "https://club.example/p", it) }.resultCode)
        // The group is null, so only the phone number and email are registered.
        assertEquals(Result.RES_SUCCESS, result { sdk.register(context, null, "+34600000001", "fan@club.example", it) }.resultCode)
        assertEquals(Result.RES_SUCCESS, result { sdk.sendPressage(context, "+34600000002", "https://club.example/p", it) }.resultCode)
    }

    @Test
    fun pushOfTheSdkGoesToItsService() {
        // A map without any of the SDK's keys returns false and starts nothing.
        assertFalse(sdk.checkAndShowPressage(context, mapOf("title" to "Match day")))
        // A `pressageId` returns true and starts the service with the id as an extra.
        assertTrue(sdk.checkAndShowPressage(context, mapOf("pressageId" to "p-1")))
        val started = shadowOf(context as Application).nextStartedService
        assertEquals(QuasatiaService::class.java.name, started.component?.className)
        assertEquals("com.quasatia.sdk.service.ACTION_RECEIVE", started.action)
        assertEquals("p-1", started.getStringExtra("pressageId"))

        // after one shown, a pressage this device cannot read is left without a notification
        PressageManager.getInstance().setPreviousPressageId(context, "p-0")
        assertTrue(sdk.checkAndShowPressage(context, mapOf("pressageData" to "unreadable")))
        val push = shadowOf(context as Application).nextStartedService
        // The service runs through create, one start command and destroy on the intent that was
        // just queued.
        Robolectric.buildService(QuasatiaService::class.java, push).create().startCommand(0, 1).destroy()
        // No notification is posted.
        assertEquals(0, shadowOf(context.getSystemService(NotificationManager::class.java)).size())
    }

    @Test
    fun aPressageWaitsForTheScreenWithoutHoldingTheMainThread() {
        val cached = "pressage_p-9"
        // The cached entry is stored under "pressage_" plus the id the activity receives.
        PreferenceStore.getInstance().putString(context, cached, "{}")
        val power = shadowOf(context.getSystemService(PowerManager::class.java))
        // The device is made non-interactive before the activity starts, so its resume happens
        // with the screen off.
        power.setIsInteractive(false)
        val screen = Robolectric.buildActivity(PressageActivity::class.java, Intent(context, PressageActivity::class.java).putExtra("pressageId", "p-9")).create().start()
        // the screen comes on once the test lets it, or after 10 s if the resume holds the main thread
        val letOn = CountDownLatch(1)
        // If `resume` blocked the main thread, this thread would be the only thing to turn the
        // screen on, and only once the 10-second timeout ran out.
        val screenOn = thread { letOn.await(10, TimeUnit.SECONDS); power.setIsInteractive(true) }
        screen.resume()
        // While the screen is off, the cached pressage is still there.
        assertEquals("{}", PreferenceStore.getInstance().getString(context, cached, null))

        letOn.countDown()
        screenOn.join()
        // A second resume, with the screen now on, removes the cached entry.
        screen.pause().resume()
        assertNull(PreferenceStore.getInstance().getString(context, cached, null))
        screen.pause().stop().destroy()
    }
}
