/*
 * Shows the club's companies in a Compose view embedded in a view-based layout, each row opening
 * the company's web page in ClubinWebviewActivity. The list lives in a Compose state, so the
 * screen recomposes when getClubCompanyList delivers it. The callback moves to the view's thread
 * with view.post before writing the state or showing the error dialog. The menu button toggles
 * MainActivity's side menu, and a last item below the companies links to the join page.
 */
package com.alletia.clubin.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alletia.clubin.R
import com.alletia.clubin.activities.ClubinWebviewActivity
import com.alletia.clubin.databinding.FragmentClubEmpresesBinding
import com.alletia.clubin.datamanager.ClubinDatamanager
import com.alletia.clubin.model.Company
import com.alletia.clubin.ui.theme.CBasketballTheme
import com.alletia.scomposecore.ui.component.images.SUrlImage
import com.alletia.skotlinextensions.alertDialog

/**
 * The club's companies (business club): each one with its logo and a link to its web, and how to
 * join. The list comes from clubCompany/list on every opening.
 */
class ClubEmpresesFragment : BaseMainFragment(R.layout.fragment_club_empreses) {

    /**
     * Starts empty and is replaced wholesale by the request's result; the content lambda reads it,
     * so each replacement redraws the list.
     */
    private val companies = mutableStateOf(listOf<Company>())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentClubEmpresesBinding.bind(view)

        binding.menu.setOnClickListener {
            getMainActivity {
                toggleMenu()
            }
        }
        binding.label.setText(R.string.club_empreses_assoc)
        // The content is set before the request starts, so the empty list shows until the result
        // arrives.
        binding.composeView.setContent {
            CBasketballTheme {
                // Reading companies.value inside the composable subscribes the screen to later
                // changes.
                ClubEmpresesScreen(companies.value) { openWeb(it.strUrl, it.strName) }
            }
        }

        // the list comes on the request's thread; the screen takes it on its own
        ClubinDatamanager.getClubCompanyList { success, message, list ->
            view.post {
                // On success a null list shows as empty; on failure the current list stays and the
                // message is shown in a dialog.
                if (success) companies.value = list.orEmpty()
                else message.alertDialog(view.context, R.style.ClubinDialog)
            }
        }
    }

    /**
     * Does nothing when the fragment has no activity to start from.
     */
    private fun openWeb(url: String, title: String) {
        activity?.let {
            startActivity(Intent(it, ClubinWebviewActivity::class.java).apply {
                putExtra(ClubinWebviewActivity.KEY_URL, url)
                putExtra(ClubinWebviewActivity.KEY_TITLE, title)
            })
        }
    }

    @Composable
    private fun ClubEmpresesScreen(companies: List<Company>, onOpen: (Company) -> Unit) {
        LazyColumn(modifier = Modifier.padding(horizontal = 16.dp)) {
            items(companies) { company ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onOpen(company) }
                        .padding(vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    SUrlImage(company.strUrlImage, modifier = Modifier.size(56.dp), placeholderRes = R.drawable.placeholder_empreses)
                    Text(company.strName, modifier = Modifier.weight(1f), color = Color.White, style = MaterialTheme.typography.body1)
                    // The button and the whole row both open the same company.
                    TextButton(onClick = { onOpen(company) }) { Text(stringResource(R.string.club_empreses_view)) }
                }
            }
            // Trailing item after all companies, shown even when the list is empty.
            item {
                Column(modifier = Modifier.padding(vertical = 16.dp)) {
                    Text(stringResource(R.string.club_empreses_join), color = Color.White, style = MaterialTheme.typography.body2)
                    val link = stringResource(R.string.club_empreses_link)
                    // The join link opens with an empty title.
                    Text(link, modifier = Modifier.clickable { openWeb(link, "") }, color = MaterialTheme.colors.primary)
                }
            }
        }
    }
}
