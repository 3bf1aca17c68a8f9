package com.alletia.schat.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.media.MediaRecorder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.AnticipateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.aminography.choosephotohelper.ChoosePhotoHelper
import com.aminography.choosephotohelper.callback.ChoosePhotoCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alletia.sbaseobjects.objects.SFragmentActivity
import com.alletia.schat.ChatAdapter
import com.alletia.schat.ChatManager
import com.alletia.schat.R
import com.alletia.schat.SChatDatamanager
import com.alletia.schat.databinding.ActivityChatRoomBinding
import com.alletia.schat.model.ChatTarget
import com.alletia.schat.room.SChatDatabase
import com.alletia.skotlinextensions.animateSetChanges
import com.alletia.skotlinextensions.background
import com.alletia.skotlinextensions.color
import com.alletia.skotlinextensions.dlog
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.fromMillisecondstoMinutesSeconds
import com.alletia.skotlinextensions.getFileNameFromContentUri
import com.alletia.skotlinextensions.getJson
import com.alletia.skotlinextensions.loadUrlCircle
import com.alletia.skotlinextensions.main
import com.alletia.skotlinextensions.nullIfEmpty
import com.alletia.skotlinextensions.onTextChanged
import com.alletia.skotlinextensions.resize
import com.alletia.skotlinextensions.setCursorColor
import com.alletia.skotlinextensions.setString
import com.alletia.skotlinextensions.setTextOrGone
import com.alletia.skotlinextensions.showDocumentPicker
import com.alletia.skotlinextensions.tryCatch
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.visible
import com.alletia.skotlinextensions.getString
import com.alletia.ssignalconfig.AirlaunchPrefs
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.io.copyTo
import kotlinx.coroutines.Job
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * These are the extra keys for the chat room's launch Intent. A sender and the reader must use the
 * same constant, because changing a string value breaks any caller that still writes the old key.
 */
const val KEY_ROOM_ID = "roomId"
const val KEY_MY_TYPE = "myType"
const val KEY_OTHER_TYPE = "otherType"
const val KEY_MY_MESSAGE_COLOR = "myMessageColor"
const val KEY_OTHER_MESSAGE_COLOR = "otherMessageColor"
const val KEY_MY_MESSAGE_TEXT_COLOR = "myMessageTextColor"
const val KEY_OTHER_MESSAGE_TEXT_COLOR = "otherMessageTextColor"
const val KEY_MY_MESSAGE_DATE_COLOR = "myMessageDateColor"
const val KEY_OTHER_MESSAGE_DATE_COLOR = "otherMessageDateColor"
const val KEY_URL_BASE = "urlBase"
const val KEY_BACK = "back"
/**
 * The constant's name says target but its value is "userName". Keep the value as it is, because
 * the extras are matched by their string.
 */
const val KEY_TARGET_NAME = "userName"
const val KEY_TARGET_ID = "targetId"
const val KEY_CURRENT_USER_ID = "currentUserId"
const val KEY_SUBJECT_PERSON_ID = "subjectPersonId"
const val KEY_SUBJECT_NAME = "subjectName"
const val KEY_APP_CHAT_TOKEN = "appChatToken"
const val KEY_TARGET = "target"
const val KEY_MY_NICKNAME = "nickname"
const val KEY_AVATAR_URL = "avatarUrl"
const val KEY_BACKGROUND = "background"
const val KEY_ATTACHMENT_MAX_WIDTH = "attachmentMaxWidth"

@Suppress("unused")
class ChatRoomActivity : SFragmentActivity(), ChatAdapter.ChatMessageListener {
    companion object {
        const val TYPE_PLAYER = 1
        const val TYPE_COACH = 2

        lateinit var chatManager: ChatManager

        fun openChatRoom(context: Context,
                         appChatToken: String,
                         urlBase: String,
                         myId: Int,
                         myNickname: String,
                         myType: Int,
                         otherType: Int,
                         subjectPersonId: Int,
                         subjectPersonName: String,
                         targetId: Int,
                         targetName: String,
                         target: ChatTarget,
                         avatar: String,
                         myMessageColor: Int,
                         myTextColor: Int,
                         otherMessageColor: Int,
                         otherTextColor: Int,
                         back: Int,
                         background: Int,
                         attachmentMaxWidth: Int = 1024,
                         myMessageDateColor: Int = myMessageColor,
                         otherMessageDateColor: Int = otherMessageColor
        ) {
            // chatManager must be set before any room is opened; if it is not, this only logs and
            // no activity starts.
            if(!this::chatManager.isInitialized) {
                Log.e("ChatRoom", "Chat manager not initialized")
                return
            }
            // Room id puts the coach id first and the player id second, then the subject person.
            // Both sides must build the same string to share a room: player 7 talking to coach 3
            // about person 12 gives "3_7_12", and coach 3 opening it with myId 3 and targetId 7
            // gives the same.
            val roomId = if(myType == TYPE_PLAYER) {
                "${targetId}_${myId}_$subjectPersonId"
            } else {
                "${myId}_${targetId}_$subjectPersonId"
            }
            val intent = Intent(context, ChatRoomActivity::class.java)

            intent.putExtra("roomId", roomId)
            intent.putExtra("target", target.getJson())
            intent.putExtra("targetId", targetId)
            intent.putExtra("appChatToken", appChatToken)
            intent.putExtra("userName", targetName)
            intent.putExtra("nickname", myNickname)
            intent.putExtra("currentUserId", myId)
            intent.putExtra("subjectPersonId", subjectPersonId)
            intent.putExtra("subjectName", subjectPersonName)
            intent.putExtra("avatarUrl", avatar)
            intent.putExtra("urlBase", urlBase)
            intent.putExtra("myType", myType)
            intent.putExtra("otherType", otherType)
            intent.putExtra("myMessageColor", myMessageColor)
            intent.putExtra("myMessageTextColor", myTextColor)
            intent.putExtra("myMessageDateColor", myMessageDateColor)
            intent.putExtra("otherMessageColor", otherMessageColor)
            intent.putExtra("otherMessageTextColor", otherTextColor)
            intent.putExtra("otherMessageDateColor", otherMessageDateColor)
            intent.putExtra("back", back)
            intent.putExtra("background", background)
            intent.putExtra("attachmentMaxWidth", attachmentMaxWidth)
            context.startActivity(intent)
        }
    }

    internal val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityChatRoomBinding.inflate(layoutInflater).also { setContentView(it.root) } }
    private val handler by lazy { Handler(mainLooper) }

    private val appChatToken by lazy { intent.getStringExtra("appChatToken") ?: "" }
    private val currentUserId by lazy { intent.getIntExtra("currentUserId", 0) }
    private val myNickname by lazy { intent.getStringExtra("nickname") ?: "" }
    private val otherUserId by lazy { intent.getIntExtra("targetId", 0) }
    private val otherUserName by lazy { intent.getStringExtra("userName") ?: "" }
    private val roomId by lazy { intent.getStringExtra("roomId") }
    private val target by lazy {
        // Missing or malformed JSON leaves target as null; it is still passed to connectUser
        // inside a list.
        val json = intent.extras?.getString("target", null) ?: ""
        var parsed: ChatTarget? = null
        if (!TextUtils.isEmpty(json)) {
            try {
                parsed = Gson().fromJson<ChatTarget>(json, object : TypeToken<ChatTarget>() {}.type)
            } catch (e: Exception) {
                Log.e(intent.javaClass.simpleName, "Error: " + e.localizedMessage, e)
            }
        }
        parsed
    }
    private val subjectPersonId by lazy { intent.getIntExtra("subjectPersonId", -1) }
    private val subjectPersonName by lazy { intent.getStringExtra("subjectName") ?: "" }
    private val avatarUrl by lazy { intent.getStringExtra("avatarUrl") ?: "" }
    private val myType by lazy { intent.getIntExtra("myType", 0) }
    private val otherType by lazy { intent.getIntExtra("otherType", 0) }
    private val urlBase by lazy { intent.getStringExtra("urlBase") ?: "" }
    internal val attachmentMaxWidth by lazy { intent.getIntExtra("attachmentMaxWidth", 1024) }

    private val backgroundResource by lazy { intent.getIntExtra("background", 0) }
    private val backResource by lazy { intent.getIntExtra("back", 0) }
    private val myMessageColor by lazy { intent.getIntExtra("myMessageColor", Color.BLACK) }
    private val myMessageTextColor by lazy { intent.getIntExtra("myMessageTextColor", Color.WHITE) }
    private val myMessageDateColor by lazy { intent.getIntExtra("myMessageDateColor", Color.WHITE) }
    private val otherMessageColor by lazy { intent.getIntExtra("otherMessageColor", Color.BLACK) }
    private val otherMessageTextColor by lazy { intent.getIntExtra("otherMessageTextColor", Color.BLACK) }
    private val otherMessageDateColor by lazy { intent.getIntExtra("otherMessageDateColor", Color.BLACK) }

    /**
     * The adapter is released in onDestroy.
     */
    private val adapter by lazy { ChatAdapter(this, currentUserId, myMessageColor, otherMessageColor, myMessageTextColor, otherMessageTextColor, myMessageDateColor, otherMessageDateColor, this) }

    private val recordingHandler by lazy { Handler(mainLooper) }

    private var typing = false
    private var recorder: MediaRecorder? = null
    private var isRecording = false
    private var recordingStart = 0L

    internal val currentRecording by lazy { File(cacheDir, "current_recording.mp3") }

    private val schatDatamanager by lazy { SChatDatamanager(appChatToken, true, {}) }
    private val layoutManager by lazy { LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true) }
    private val choosePhotoHelper by lazy {
        ChoosePhotoHelper.with(this)
            .asBitmap()
            .build(false, callback = object : ChoosePhotoCallback<Bitmap> {
                override fun onChoose(photo: Bitmap?) {
                    if (photo != null) {
                        background {
                            try {
                                val file = File(bitmapCacheFolder, "image_${System.currentTimeMillis()}.jpg")
                                val bitmap = photo.resize(attachmentMaxWidth)
                                val out = FileOutputStream(file)
                                // Saved as JPEG at quality 80 after scaling to attachmentMaxWidth.
                                // The file is written on a background thread, and the send happens
                                // back on main.
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)
                                out.flush()
                                out.close()
                                main {
                                    sendAttachment(file.absolutePath, "image")
                                }
                            } catch (e: Exception) {
                                elog(e)
                            }
                        }
                    }
                }

                override fun onDismissed() {
                }
            })
    }
    internal val bitmapCacheFolder by lazy { File(cacheDir, "bitmap_cache").apply { if (!exists()) mkdir() } }
    private val httpClient by lazy {
        OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build()
    }
    private val chatService by lazy { Retrofit.Builder().baseUrl(urlBase).addConverterFactory(GsonConverterFactory.create()).client(httpClient).build().create(ChatService::class.java) }

    /**
     * Start and stop typing events are sent only when the state changes, so each keystroke does
     * not repeat them.
     */
    internal fun setTyping(value: Boolean) {
        if (typing != value) {
            if (value) {
                chatManager.startType(myNickname)
            } else {
                chatManager.stopType(myNickname)
            }
        }
        typing = value
    }

    /**
     * Releases the old recorder before replacing it. Passing null both frees the recorder and
     * clears the reference.
     */
    private fun setRecorder(value: MediaRecorder?) {
        recorder?.release()
        recorder = value
    }

    @SuppressLint("MissingPermission")
    private fun getNewRecorder(onReady: (MediaRecorder?) -> Unit) {
        askForPermissions(android.Manifest.permission.RECORD_AUDIO, object : SFragmentActivity.PermissionListener {
            override fun onPermissionsGranted() {
                // Each recording overwrites the one cache file, so the previous take is removed
                // before recording starts.
                if (currentRecording.exists()) {
                    currentRecording.delete()
                }
                val newRecorder = MediaRecorder()
                // The recorder is configured 160 ms later on recordingHandler, while setRecorder
                // below stores it at once. A cancel inside that window releases the recorder
                // before the posted block runs.
                recordingHandler.postDelayed({
                    newRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
                    newRecorder.setOutputFormat(0)
                    newRecorder.setAudioEncoder(0)
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        newRecorder.setOutputFile(currentRecording)
                    } else {
                        newRecorder.setOutputFile(currentRecording.absolutePath)
                    }
                    try {
                        newRecorder.prepare()
                        onReady(newRecorder)
                    } catch (e: java.lang.Exception) {
                        elog(e, "ChatRoomActivity")
                        onReady(null)
                    }
                }, 160L)
                // setRecorder releases whatever recorder was held before, so only one
                // MediaRecorder is ever kept.
                setRecorder(newRecorder)
            }

            override fun onPermissionsDenied() {
                cancelRecording()
                onReady(null)
            }
        })
    }

    private fun drawRecordingTimer() {
        binding.recordingTime.setString((System.currentTimeMillis() - recordingStart).fromMillisecondstoMinutesSeconds())
        // Refreshes four times a second until hideRecordingBar clears every callback on
        // recordingHandler. That also drops a recorder setup that is still pending.
        recordingHandler.postDelayed({
            drawRecordingTimer()
        }, 250)
    }

    private fun showRecordingBar() {
        dlog("Show recording bar", "ChatRoom")
        // The isRecording guard keeps repeated taps from starting a second recorder or animation.
        if (!isRecording) {
            isRecording = true
            binding.recordingTime.setString("00:00")
            binding.recordingAnimation.playAnimation()
            binding.recordingStop.setOnClickListener {
                if (recorder != null) {
                    // stop() must come before setRecorder(null), which releases the recorder; the
                    // file is only complete after stop.
                    try {
                        recorder!!.stop()
                        setRecorder(null)
                        sendAttachment(currentRecording.absolutePath, "audio")
                    } catch (e: RuntimeException) {
                        elog(e, "ChatRoomActivity")
                        setRecorder(null)
                    }
                    hideRecordingBar()
                }
            }
            // Recording starts only once the recorder has been prepared. If permission is denied
            // or prepare fails, onReady gets null and the timer never starts.
            binding.constraint.animateSetChanges(duration = 650L, doBefore = {
                getNewRecorder { recorderReady ->
                    if(recorderReady != null) {
                        recordingStart = System.currentTimeMillis()
                        drawRecordingTimer()
                        recorderReady.start()
                    }
                }
            }) {
                it.connect(R.id.bottomAudioBar, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            }
        }
    }

    private fun hideRecordingBar() {
        dlog("Hide recording bar", "ChatRoom")
        if (isRecording) {
            isRecording = false
            recordingHandler.removeCallbacksAndMessages(null)
            binding.constraint.animateSetChanges(duration = 350L, doBefore = {
                binding.recordingAnimation.pauseAnimation()
            }) {
                it.connect(R.id.bottomAudioBar, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.END)
            }
        }
    }

    private fun cancelRecording() {
        dlog("Cancel recording", "ChatRoom")
        // When no recording is active, nothing happens; this includes the permission-denied path.
        if (isRecording) {
            setRecorder(null)
            hideRecordingBar()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.back.setOnClickListener {
            onBackPressed()
        }
        if(backResource != 0) {
            binding.back.setImageResource(backResource)
        }
        if(backgroundResource != 0) {
            binding.bg.setImageResource(backgroundResource)
        }
        binding.playerName.setTextOrGone(subjectPersonName)
        binding.avatar.gone()
        dlog("Url? >> " + avatarUrl, this::class.java.simpleName)
        binding.avatar.visible()
        binding.avatar.loadUrlCircle(avatarUrl, true)
        binding.avatar.setOnClickListener {
            ViewImageActivity.openImageUrl(this, avatarUrl)
        }
        binding.name.setString(otherUserName)
        binding.inputMessage.setCursorColor(color(com.alletia.sbaseobjects.R.color.colorPrimaryDark))
        binding.list.layoutManager = layoutManager
        binding.list.adapter = adapter
        SChatDatabase.getLiveMessages(currentUserId, otherUserId) { messages ->
            messages.observe(this@ChatRoomActivity, Observer {
                // The layout manager is reversed, so position 0 is the newest message. The list
                // scrolls only when the count grows, not on plain updates.
                val shouldGoDown = it.size > adapter.itemCount
                adapter.items = it.toMutableList()
                if (shouldGoDown) {
                    layoutManager.scrollToPosition(0)
                }
            })
        }
        binding.inputMessage.onTextChanged {
            if (it.isEmpty()) {
                setTyping(false)
            } else {
                setTyping(true)
                // Each non-empty edit restarts a 5-second timer; typing ends after 5 s with no
                // edits. This handler is shared with the document delete in onActivityResult, so
                // clearing it here also drops a pending delete.
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed({
                    setTyping(false)
                }, 5000)
            }
        }
        binding.send.setOnClickListener {
            val message = binding.inputMessage.getString().trim()
            if (message.isNotEmpty()) {
                setTyping(false)
                chatManager.sendMessage(myNickname, message, roomId ?: "", currentUserId.toString(), otherUserId.toString(), myType.toString(),
                    otherType.toString(), subjectPersonId.toString(), "text", "")
                binding.inputMessage.setString("")
            }
        }
        binding.bottomCard.setOnClickListener {}
        binding.attach.setOnClickListener {
            showBottomCard()
        }
        binding.shadow.setOnClickListener {
            hideBottomCard()
        }
        binding.cancel.setOnClickListener {
            hideBottomCard()
        }
        binding.camera.setOnClickListener {
            hideBottomCard { openCamera() }
        }
        binding.gallery.setOnClickListener {
            hideBottomCard { openGallery() }
        }
        binding.document.setOnClickListener {
            hideBottomCard { openDocument() }
        }
        binding.recordAudio.setOnClickListener {
            showRecordingBar()
        }
        binding.recordingCancel.setOnClickListener {
            cancelRecording()
        }
        // Runs only once, after the first layout. It records the bar's measured width and then
        // parks the bar off-screen past the parent's end.
        binding.constraint.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                v.removeOnLayoutChangeListener(this)
                binding.constraint.animateSetChanges {
                    it.connect(R.id.bottomAudioBar, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.END)
                    it.constrainWidth(R.id.bottomAudioBar, binding.bottomAudioBar.width)
                    it.clear(R.id.bottomAudioBar, ConstraintSet.END)
                    it.setVisibility(R.id.bottomAudioBar, View.VISIBLE)
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Connects each time the screen resumes, and onPause leaves the room, so presence follows
        // whether the screen is in the foreground.
        cleanBadge()
        chatManager.connectUser("coach_$currentUserId", otherUserId, myNickname, roomId ?: "", listOf(target).getJson())
    }

    override fun onPause() {
        super.onPause()
        chatManager.exit("coach_$currentUserId", roomId ?: "")
    }

    /**
     * Back first closes the attachment card, then a running recording, and only then leaves the
     * screen.
     */
    override fun onBackPressed() {
        if (binding.shadow.visibility == View.VISIBLE) {
            hideBottomCard()
            return
        }
        if (isRecording) {
            cancelRecording()
            return
        }
        super.onBackPressed()
    }

    private fun showBottomCard() {
        binding.constraint.animateSetChanges(duration = 320L, interpolator = OvershootInterpolator(), doAfter = {
            it.clear(R.id.bottomCard, ConstraintSet.TOP)
            it.connect(R.id.bottomCard, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, dpToPx(12))
            it.setVisibility(R.id.shadow, View.VISIBLE)
        })
    }

    private fun hideBottomCard(doAfter: () -> Unit = {}) {
        // The caller's action runs in doBefore, so the picker opens while the card animates away.
        binding.constraint.animateSetChanges(duration = 480L, interpolator = AnticipateInterpolator(), doBefore = doAfter, doAfter = {
            it.clear(R.id.bottomCard, ConstraintSet.BOTTOM)
            it.connect(R.id.bottomCard, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, dpToPx(12))
            it.setVisibility(R.id.shadow, View.GONE)
        })
    }

    private fun openCamera() {
        choosePhotoHelper.reset()
        choosePhotoHelper.takePhoto()
    }

    private fun openGallery() {
        choosePhotoHelper.reset()
        choosePhotoHelper.chooseFromGallery()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Codes 101 and 102 are forwarded to the photo helper; 666 is the document picker
            // request started in openDocument.
            101, 102 -> choosePhotoHelper.onActivityResult(requestCode, resultCode, data)
            666 -> {
                data?.data?.toString()?.let {
                    background {
                        try {
                            // The picker's display name becomes the cache file name; without one,
                            // a timestamped name is used.
                            val fileName = getFileNameFromContentUri(it) ?: "tmp_${System.currentTimeMillis()}"
                            val fileDocument = documentCacheFile(fileName)
                            if (fileDocument.exists()) {
                                fileDocument.delete()
                            }
                            // The content URI is copied into the cache because the upload takes a
                            // File path. A provider that returns a null stream leaves no file, and
                            // the send below still runs with that path.
                            contentResolver.openInputStream(Uri.parse(it))?.copyTo(fileDocument.outputStream())

                            main {
                                sendAttachment(fileDocument.absolutePath, "document")
                                // The copied document is deleted one second after the upload is
                                // started, so sendChatAttachment has to have opened the file by
                                // then.
                                handler.postDelayed({ fileDocument.delete() }, 1_000L)
                            }
                        } catch (e: Exception) {
                            elog(e, "ChatRoomActivity")
                        }
                    }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun documentCacheFile(fileName: String): File {
        // Only the last path segment of fileName is used.
        val candidate = File(cacheDir, File(fileName).name)
        return if (candidate.canonicalFile.parentFile == cacheDir.canonicalFile) {
            candidate
        } else {
            File(cacheDir, "tmp_${System.currentTimeMillis()}")
        }
    }

    private fun openDocument() {
        showDocumentPicker(
            666, arrayOf(
                "text/*",
                "application/pdf",
                "application/msword",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                "application/vnd.ms-excel",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                "application/vnd.ms-powerpoint",
                "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                "application/rtf")
        )
    }

    internal fun sendAttachment(filePath: String, type: String) {
        schatDatamanager.sendChatAttachment(this, roomId ?: "", File(filePath)) { attachmentUrl ->
            attachmentUrl?.let {
                chatManager.sendMessage(myNickname, "", roomId ?: "", currentUserId.toString(), otherUserId.toString(), myType.toString(),
                    otherType.toString(), subjectPersonId.toString(), type, it)
            }
        }
    }

    override fun onImageClicked(url: String) {
        tryCatch {
            val intent = Intent(this, ViewImageActivity::class.java)
            intent.putExtra("imageUrl", url)
            this.startActivityForResult(intent, RESULT_OK)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter.release()
    }

    /**
     * Gson serializes these fields as the request body. The badge is cleared for messages sent
     * from the other user to the current user.
     */
    inner class CleanBadgeRequest {
        val lang = Locale.getDefault().language

        var token = appChatToken

        val airlaunchId = AirlaunchPrefs.sdid.nullIfEmpty()

        val idFrom = otherUserId

        val idTo = currentUserId

        val typeFrom = otherType

        val typeTo = myType
    }

    interface ChatService {
        @POST("susers/chat/cleanbadge")
        fun cleanBadge(@Body body: CleanBadgeRequest): Call<Any>
    }

    /**
     * The call runs synchronously on a background thread, and failures are only logged.
     */
    private fun cleanBadge(): Job = background {
        try {
            chatService.cleanBadge(CleanBadgeRequest()).execute()
        } catch (e: Exception) {
            elog(e)
        }
    }
}
