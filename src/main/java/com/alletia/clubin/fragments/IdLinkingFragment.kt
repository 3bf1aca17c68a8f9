/*
 * Links a member to season tickets in two steps. The typed ID is normalized and sent to
 * ClubinDatamanager.memberHash, and a successful reply's message becomes the subtitle of a code
 * card. The code and the same ID, normalized again, then go to ClubinDatamanager.seasonTickets. On
 * success both fields are cleared, the card is hidden and a listener is told. Each button
 * registers a check and a fallback through setCondicionsPrevies, and the shared nullable binding
 * makes the card helpers do nothing before the view exists.
 */
package com.alletia.clubin.fragments

import android.os.Bundle
import android.view.View
import com.alletia.clubin.R
import com.alletia.clubin.databinding.FragmentIdLinkingBinding
import com.alletia.clubin.datamanager.ClubinDatamanager
import com.alletia.clubin.helpers.ClubinFragment
import com.alletia.skotlinextensions.alertDialog
import com.alletia.skotlinextensions.animateSetChanges
import com.alletia.skotlinextensions.getString
import com.alletia.skotlinextensions.isNotEmpty
import com.alletia.skotlinextensions.onTextChanged
import com.alletia.skotlinextensions.setHtmlTextOrGone
import com.alletia.skotlinextensions.setOnEditorAction
import com.alletia.skotlinextensions.setString
import com.alletia.skotlinextensions.setVisibilities
import java.util.Locale

// A fragment that the system recreates has no listener: its activity is told when it is one.
class IdLinkingFragment(private val listener: IdLinkingListener? = null) : ClubinFragment(R.layout.fragment_id_linking) {

    /**
     * Set in onViewCreated; hideCard and enterCode reach it with ?. so they are no-ops while it is
     * null.
     */
    private var binding: FragmentIdLinkingBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentIdLinkingBinding.bind(view).apply {

            dniWarning.setHtmlTextOrGone(getString(R.string.linking_dni_warning))

            id.onTextChanged {
                // The ID icon stays at half opacity while the field is empty and goes to full once
                // any character is typed.
                idImage.alpha = if (it.isEmpty()) .5f else 1f
            }

            // The keyboard action on the ID field runs the same path as tapping the action button.
            id.setOnEditorAction { action.performClick() }
            // The first lambda hides the keyboard and reports whether an ID was typed; the second
            // shows the linking_missing alert.
            action.setCondicionsPrevies({
                                            amagarTeclat()
                                            return@setCondicionsPrevies id.isNotEmpty()
                                        }, {
                                            getString(R.string.linking_missing).alertDialog(root.context,
                                                                     style = R.style.ClubinDialog)
                                        })
            action.setOnClickListener {
                // Example: " 12 34a " is trimmed to "12 34a", whitespace is removed to "1234a",
                // and it is uppercased to "1234A"; Locale.ROOT keeps the uppercasing the same on
                // every device locale.
                val cleanDni = id.getString().trim().replace("\\s+".toRegex(), "").uppercase(Locale.ROOT)
                // The message is either error text or, on success, the subtitle for the code card;
                // the button is expanded in both cases.
                ClubinDatamanager.memberHash(cleanDni) { success, missatge ->
                    action.expandButton()
                    if (!success) {
                        missatge.alertDialog(root.context, style = R.style.ClubinDialog)
                    } else enterCode(missatge)
                }
            }

            code.setOnEditorAction { linkAction.performClick() }
            // The fallback is empty, so an empty code gives no alert.
            linkAction.setCondicionsPrevies({
                                                amagarTeclat()
                                                return@setCondicionsPrevies code.isNotEmpty()
                                            }, {})
            linkAction.setOnClickListener {
                // The ID is read again rather than stored, so edits made to it after the first
                // step change what is sent with the code.
                val cleanDni = id.getString().trim().replace("\\s+".toRegex(), "").uppercase(Locale.ROOT)
                // The code is only trimmed; inner spaces and letter case are kept.
                val hash = code.getString().trim()
                ClubinDatamanager.seasonTickets(cleanDni, hash) { success, missatge ->
                    linkAction.expandButton()
                    if (!success)
                        missatge.alertDialog(root.context, style = R.style.ClubinDialog)
                    else {
                        // Both fields are cleared and the card hidden before notifying the
                        // constructor listener, or else the activity if it implements
                        // IdLinkingListener; with neither, nobody is told.
                        id.setString("")
                        code.setString("")
                        hideCard()
                        (listener ?: activity as? IdLinkingListener)?.onSeasonTicketsChanged()
                    }
                }
            }

            // Cancel only hides the card; the typed ID and code remain.
            cancel.setOnClickListener { hideCard() }

        }
    }

    /**
     * Hides shadow and linkCard together inside an animateSetChanges block on constraint.
     */
    private fun hideCard() {
        binding?.apply {
            constraint.animateSetChanges {
                setVisibilities(false, shadow, linkCard)
            }
        }
    }

    /**
     * Empties any earlier code before showing the card with the server message as its subtitle.
     */
    private fun enterCode(message: String) {
        binding?.apply {
            linkSubtitle.setString(message)
            code.setString("")
            constraint.animateSetChanges {
                setVisibilities(true, shadow, linkCard)
            }
        }
    }

    /**
     * Called once for each successful seasonTickets reply.
     */
    interface IdLinkingListener {
        fun onSeasonTicketsChanged()
    }

}
