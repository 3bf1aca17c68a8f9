/*
 * Renders a chat conversation in a RecyclerView, picking one of four row layouts (text, image,
 * document, audio) from each message's typeMsg. Every holder's bind goes through configTicks and
 * configBubble, which align, tint and shape the bubble by comparing the sender with the next row's
 * sender. Audio rows share one adapter-wide playingMediaPlayer pair of position and player.
 * Assigning a different player to it stops and releases the old one and redraws that row.
 * Replacing items diffs the new list against the old one, matching messages by uid and comparing
 * contents with equals.
 */
package com.alletia.schat

import android.content.Context
import android.content.res.ColorStateList
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.alletia.schat.databinding.RowChatAudioBinding
import com.alletia.schat.databinding.RowChatBinding
import com.alletia.schat.databinding.RowChatDocumentBinding
import com.alletia.schat.databinding.RowChatImageBinding
import com.alletia.schat.model.ChatMessage
import com.alletia.skotlinextensions.disable
import com.alletia.skotlinextensions.downloadTo
import com.alletia.skotlinextensions.dpToPx
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.enable
import com.alletia.skotlinextensions.fromMillisecondstoMinutesSeconds
import com.alletia.skotlinextensions.getContext
import com.alletia.skotlinextensions.getExtension
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.loadUrlRoundedCorners
import com.alletia.skotlinextensions.onClickDelayed
import com.alletia.skotlinextensions.openFile
import com.alletia.skotlinextensions.setListener
import com.alletia.skotlinextensions.setString
import com.alletia.skotlinextensions.tryCatch
import com.alletia.skotlinextensions.visible

/**
 * Colours prefixed "my" apply to messages whose idFrom equals myId as a string, the "other" ones
 * to every other message; listener only receives image taps.
 */
internal class ChatAdapter(
    context: Context,
    private val myId: Int,
    private val myColor: Int,
    private val otherColor: Int,
    private val myTextColor: Int,
    private val otherTextColor: Int,
    private val myMessageDateColor: Int,
    private val otherMessageDateColor: Int,
    private val listener: ChatMessageListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Computed once from the constructor context on first use. In configBubble the 24dp margin
     * sits on the side away from the bubble's alignment and 16dp on the aligned side.
     */
    private val dp24: Int by lazy { context.dpToPx(24) }
    private val dp16: Int by lazy { context.dpToPx(16) }
    private val dp4: Int by lazy { context.dpToPx(4) }
    private val dp2: Int by lazy { context.dpToPx(2) }
    /**
     * Setting null, or a pair with a different player, stops and releases the previous player
     * (errors swallowed) and rebinds its row so it shows the stopped state. A pair holding the
     * same player leaves playback untouched. Example: row 3 is playing and the user starts row 7,
     * so player 3 is released, row 3 is redrawn and the field becomes (7, player 7).
     */
    private var playingMediaPlayer: Pair<Int, MediaPlayer>? = null
        set(value) {
            if (value == null || playingMediaPlayer?.second != value.second) {
                playingMediaPlayer?.also {
                    tryCatch {
                        it.second.stop()
                        it.second.release()
                    }
                    notifyItemChanged(it.first)
                }
            }
            field = value
        }

    /**
     * Clearing the shared pair goes through the setter, so the current player, if any, is stopped
     * and released.
     */
    fun release() {
        playingMediaPlayer = null
    }

    var items: MutableList<ChatMessage> = mutableListOf()
        set(value) {
            // The diff is computed before field is mutated because the callback keeps a reference
            // to field itself; clearing first would make the old list look empty. The backing list
            // object is kept, only its contents are replaced, and updates are dispatched as
            // granular inserts, removes and changes.
            val diffCallback = ChatMessageDiffCallback(field, value)
            val diffResult = DiffUtil.calculateDiff(diffCallback)
            field.clear()
            field.addAll(value)
            diffResult.dispatchUpdatesTo(this)
        }

    override fun getItemViewType(position: Int): Int {
        // These numbers must match the cases in onCreateViewHolder; any unknown or other typeMsg
        // falls back to the text row, 0.
        return when (getItem(position).typeMsg) {
            "image" -> 1
            "document" -> 2
            "audio" -> 3
            else -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> RowImageViewHolder(RowChatImageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            2 -> RowDocumentViewHolder(RowChatDocumentBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            3 -> RowAudioViewHolder(RowChatAudioBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> RowTextViewHolder(RowChatBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the holder class created for the view type, so each row binds with its own
        // layout.
        when (holder) {
            is RowTextViewHolder -> holder.bind(getItem(position))
            is RowImageViewHolder -> holder.bind(getItem(position))
            is RowDocumentViewHolder -> holder.bind(getItem(position))
            is RowAudioViewHolder -> holder.bind(getItem(position))
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private fun getItem(position: Int): ChatMessage = items[position]

    fun isPlaying(position: Int): Boolean {
        // Compares positions only: true when position equals the position stored when play was
        // last tapped on the player now held.
        return (playingMediaPlayer?.first == position)
    }

    private fun getMessageSender(position: Int): String {
        // Out-of-range positions return an empty sender so the last row's lookup of position + 1
        // does not throw.
        if (position < 0 || position >= items.size) return ""
        return getItem(position).idFrom
    }

    private fun configBubble(
        bubble: ViewGroup,
        item: ChatMessage,
        absoluteAdapterPosition: Int,
        date: TextView,
        messageTextView: TextView? = null
    ) {
        // Shape depends on the next row: if position + 1 has the same sender, the plain message
        // shape is used, otherwise the "first" shape. Example: rows 4 and 5 are mine and row 6 is
        // not, so row 4 gets message and row 5 gets message_right_first.
        if (item.getMine()) {
            bubble.setBackgroundResource(
                when {
                    getMessageSender(absoluteAdapterPosition + 1) == item.idFrom -> {
                        R.drawable.message
                    }

                    else -> {
                        R.drawable.message_right_first
                    }
                }
            )
            // The cast requires the bubble's parent to be a FrameLayout. Reassigning layoutParams
            // applies the new gravity and margins: left 24, top 2, right 16, bottom 4, so my
            // bubbles hug the end edge.
            val paramsLayoutText = (bubble.layoutParams as FrameLayout.LayoutParams)
            paramsLayoutText.gravity = Gravity.END
            paramsLayoutText.setMargins(dp24, dp2, dp16, dp4)
            bubble.layoutParams = paramsLayoutText
            bubble.backgroundTintList = ColorStateList.valueOf(myColor)
            messageTextView?.setTextColor(myTextColor)
            date.setTextColor(myMessageDateColor)
        } else {
            bubble.setBackgroundResource(
                when {
                    getMessageSender(absoluteAdapterPosition + 1) == item.idFrom -> {
                        R.drawable.message
                    }

                    else -> {
                        R.drawable.message_left_first
                    }
                }
            )
            val paramsLayoutText = (bubble.layoutParams as FrameLayout.LayoutParams)
            paramsLayoutText.gravity = Gravity.START
            paramsLayoutText.setMargins(dp16, dp2, dp24, dp4)
            bubble.layoutParams = paramsLayoutText
            bubble.backgroundTintList = ColorStateList.valueOf(otherColor)
            messageTextView?.setTextColor(otherTextColor)
            date.setTextColor(otherMessageDateColor)
        }
    }

    /**
     * idFrom is a string while myId is an Int, so the id is converted before comparing.
     */
    private fun ChatMessage.getMine(): Boolean = idFrom == myId.toString()

    private fun configTicks(dateTextView: TextView, item: ChatMessage) {
        // My messages get a read or sent tick after the date. Other rows clear it explicitly
        // because recycled views may still hold a tick from a previous message.
        if (item.getMine()) {
            dateTextView.setCompoundDrawablesWithIntrinsicBounds(
                0, 0,
                when {
                    item.isRead -> R.drawable.xat_tik_vist
                    else -> R.drawable.xat_tik_enviat
                },
                0,
            )
            dateTextView.compoundDrawablePadding = dateTextView.context.dpToPx(6)
        } else {
            dateTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    inner class RowTextViewHolder(private val binding: RowChatBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ChatMessage) = binding.apply {
            message.setString(item.message)
            date.setString(item.date)
            configTicks(date, item)
            configBubble(bubble, item, absoluteAdapterPosition, date, message)
        }
    }

    inner class RowImageViewHolder(private val binding: RowChatImageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The spinner is shown on every bind and hidden only by the load callback. A tap forwards
         * the attachment URL to the listener.
         */
        fun bind(item: ChatMessage) = binding.apply {
            date.setString(item.date)
            configTicks(date, item)
            imageLoading.visible()
            configBubble(bubble, item, absoluteAdapterPosition, date)
            image.loadUrlRoundedCorners(item.urlAttachment, getContext().dpToPx(8), true) {
                imageLoading.gone()
            }
            this.image.setOnClickListener {
                listener.onImageClicked(item.urlAttachment)
            }
        }
    }

    inner class RowDocumentViewHolder(private val binding: RowChatDocumentBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ChatMessage) = binding.apply {
            date.setString(item.date)
            configTicks(date, item)
            // The label uses the upper-cased extension of the attachment URL. Icon and spinner are
            // reset on every bind because the view may be recycled from a row that was
            // mid-download.
            getContext().apply {
                configBubble(bubble, item, absoluteAdapterPosition, date, message)
                message.setString(
                    getString(
                        R.string.schat_document,
                        item.urlAttachment.getExtension().uppercase(),
                    )
                )
                icon.setImageResource(R.drawable.generic_document)
                loading.gone()
                icon.visible()
                bubble.onClickDelayed {
                    // A null attachment file makes the tap do nothing. An existing local file
                    // opens at once; otherwise the spinner replaces the icon while downloading,
                    // and the file opens when the download callback runs.
                    item.getAttachmentFile(getContext())?.also { file ->
                        if (file.exists()) {
                            getContext().openFile(file)
                        } else {
                            loading.visible()
                            icon.gone()
                            item.urlAttachment.downloadTo(file) {
                                loading.gone()
                                icon.visible()
                                getContext().openFile(file)
                            }
                        }
                    }
                }
                // Matching is on the lower-cased extension; docx and xlsx share the doc and xls
                // icons, and anything else keeps the generic icon.
                when (item.urlAttachment.getExtension().lowercase()) {
                    "doc" -> icon.setImageResource(R.drawable.xat_doc)
                    "pdf" -> icon.setImageResource(R.drawable.xat_pdf)
                    "ppt" -> icon.setImageResource(R.drawable.xat_ppt)
                    "xls" -> icon.setImageResource(R.drawable.xat_xls)
                    "docx" -> icon.setImageResource(R.drawable.xat_doc)
                    "xlsx" -> icon.setImageResource(R.drawable.xat_xls)
                    else -> icon.setImageResource(R.drawable.generic_document)
                }
            }
        }
    }

    inner class RowAudioViewHolder(private val binding: RowChatAudioBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Either this row's own player or, when this row is the one playing, the adapter's shared
         * playing player.
         */
        private var mediaPlayer: MediaPlayer? = null
        private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
        /**
         * Pushes the player's position in milliseconds to the seekbar and time label, then
         * re-checks every 250 ms. It keeps looping only while this holder's position matches the
         * playing pair.
         */
        fun drawTimer() {
            mediaPlayer?.let {
                tryCatch {
                    binding.seekbar.progress = it.currentPosition
                    binding.time.setString(it.currentPosition.fromMillisecondstoMinutesSeconds())
                }
            }
            // Keep refreshing while this row is the one playing
            handler.postDelayed({
                if (isPlaying(absoluteAdapterPosition)) {
                    drawTimer()
                }
            }, 250)

        }

        fun bind(item: ChatMessage) = binding.apply {
            // Drops timer posts from this holder's previous binding, so a recycled holder never
            // runs two refresh loops.
            handler.removeCallbacksAndMessages(null)
            date.setString(item.date)
            configTicks(date, item)
            configBubble(bubble, item, absoluteAdapterPosition, date)
            play.setImageResource(R.drawable.schat_play)
            play.imageTintList =
                ColorStateList.valueOf(if (item.getMine()) myTextColor else otherTextColor)
            // Controls stay disabled until the prepared listener or the already-playing branch
            // enables them.
            play.disable()
            seekbar.disable()
            // Shows the position of the previous player still held, or 0 when there is none or
            // reading it fails.
            seekbar.progress = tryCatch { mediaPlayer?.currentPosition } ?: 0
            val seekBarColor =
                ColorStateList.valueOf(if (item.getMine()) myTextColor else otherTextColor)
            seekbar.progressTintList = seekBarColor
            seekbar.thumbTintList = seekBarColor
            download.imageTintList = seekBarColor
            seekbar.setListener { mediaPlayer?.seekTo(it.toInt()) }
            // A null attachment file leaves the row with disabled controls and no download button.
            item.getAttachmentFile(getContext())?.also { file ->
                if (file.exists()) {
                    loading.gone()
                    download.gone()
                    tryCatch {
                        // The playing row reuses the shared player without preparing it again. It
                        // shows pause or play from its state, enables the controls and restarts
                        // the timer.
                        mediaPlayer = if (isPlaying(absoluteAdapterPosition)) {
                            playingMediaPlayer!!
                                .second
                                .apply {
                                    play.setImageResource(
                                        when {
                                            isPlaying -> R.drawable.schat_pause
                                            else -> R.drawable.schat_play
                                        }
                                    )
                                    play.enable()
                                    seekbar.enable()
                                    drawTimer()
                                }
                        } else {
                            // Otherwise any older player this holder owned is released, except the
                            // shared playing one, since releasing that would cut playback in
                            // another row. A new player then prepares asynchronously from the
                            // local file.
                            mediaPlayer?.takeIf { it != playingMediaPlayer?.second }?.release()
                            MediaPlayer().apply {
                                play.setImageResource(R.drawable.schat_play)
                                setDataSource(file.absolutePath)
                                prepareAsync()
                            }
                        }
                        // Completion clears the shared pair, which releases this player and
                        // rebinds the row. Prepared sets the seekbar max to the duration in
                        // milliseconds and enables the controls.
                        mediaPlayer?.setOnCompletionListener {
                            binding.play.setImageResource(R.drawable.schat_pause)
                            playingMediaPlayer = null
                        }
                        mediaPlayer?.setOnPreparedListener {
                            binding.play.enable()
                            binding.seekbar.max = it.duration
                            binding.seekbar.enable()
                        }
                    }
                    // Starting registers this position and player as the shared pair. Through the
                    // setter, that stops and releases any player that was playing in another row.
                    play.setOnClickListener {
                        mediaPlayer?.apply {
                            if (isPlaying) {
                                binding.tryCatch {
                                    pause()
                                    binding.play.setImageResource(R.drawable.schat_play)
                                }
                            } else {
                                binding.tryCatch {
                                    start()
                                    binding.play.setImageResource(R.drawable.schat_pause)
                                    playingMediaPlayer = Pair(absoluteAdapterPosition, this)
                                    drawTimer()
                                }
                            }
                        }
                    }
                } else {
                    // With no local file, this holder's own player is released and forgotten.
                    // After the download completes, the row is rebound so the file branch above
                    // runs.
                    mediaPlayer?.takeIf { it != playingMediaPlayer?.second }?.release()
                    mediaPlayer = null
                    loading.gone()
                    download.visible()
                    download.setOnClickListener {
                        loading.visible()
                        download.gone()
                        item.urlAttachment.downloadTo(file) {
                            notifyItemChanged(absoluteAdapterPosition)
                        }
                    }
                }
            }
            // Reset on every bind; for the playing row, the next timer tick 250 ms later replaces
            // it with the real position.
            time.setString("00:00")
            time.setTextColor(if (item.getMine()) myTextColor else otherTextColor)
        }
    }

    /**
     * uid decides whether two entries are the same message; full equality decides whether a
     * matched row needs rebinding.
     */
    internal class ChatMessageDiffCallback(
        private val oldList: List<ChatMessage>,
        private val newList: List<ChatMessage>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].uid == newList[newItemPosition].uid
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }

    /**
     * Implemented by the host to handle a tap on an image message, receiving that message's
     * attachment URL.
     */
    interface ChatMessageListener {
        fun onImageClicked(url: String)
    }
}
