/*
 * Builds and runs the app's home screen: a scrolling page with a match header, then rows of
 * banners and cards stacked into one vertical container. onViewCreated binds the layout into
 * mBinding, wires pull-to-refresh and makes the toolbar fade with scroll. onResume calls reload,
 * which calls getData. getData runs every network request through getHomeInfoAsync on the IO
 * dispatcher, clears listBannersLinearLayout and appends each section in a fixed order, so that
 * order sets the on-screen order. mBinding is the shared state that every paint method reads; it
 * is null before onViewCreated and after onDestroyView, and the paint methods then do nothing.
 */
package com.alletia.clubin.fragments

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updateMargins
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.alletia.clubin.MainActivity
import com.alletia.clubin.R
import com.alletia.clubin.activities.BookingActivity
import com.alletia.clubin.activities.ClubinWebviewActivity
import com.alletia.clubin.activities.EasyPromoActivity
import com.alletia.clubin.activities.openNewsDetail
import com.alletia.clubin.activities.PdfActivity
import com.alletia.clubin.activities.WelcomeActivity
import com.alletia.clubin.activities.common.OnlyMembershipAdviceActivity
import com.alletia.clubin.activities.home.HomeMatches
import com.alletia.clubin.activities.home.ThreePerThreeCompetitionWidget
import com.alletia.clubin.adapters.HomeShopAdapter
import com.alletia.clubin.adapters.HomeVideosAdapter
import com.alletia.clubin.databinding.BookingBannerBinding
import com.alletia.clubin.databinding.CardPersonalAreaBinding
import com.alletia.clubin.databinding.CardSeasonTicketBinding
import com.alletia.clubin.databinding.EasypromoBinding
import com.alletia.clubin.databinding.FragmentStartBinding
import com.alletia.clubin.databinding.RowBannerBinding
import com.alletia.clubin.databinding.RowBannerFullscreenBinding
import com.alletia.clubin.databinding.RowComposeViewBinding
import com.alletia.clubin.databinding.RowFirstTeamBinding
import com.alletia.clubin.databinding.RowNewsBinding
import com.alletia.clubin.databinding.RowShopBinding
import com.alletia.clubin.databinding.RowVideoBinding
import com.alletia.clubin.datamanager.ClubinDatamanager
import com.alletia.clubin.helpers.ClubinApplication
import com.alletia.clubin.helpers.ClubinPreferences
import com.alletia.clubin.helpers.mapToPairs
import com.alletia.clubin.model.Banner
import com.alletia.clubin.model.Booking
import com.alletia.clubin.model.EasyPromo
import com.alletia.clubin.model.Match
import com.alletia.clubin.model.News
import com.alletia.clubin.model.Product
import com.alletia.clubin.model.SeasonTicket
import com.alletia.clubin.model.ThreePerThreeCompetition
import com.alletia.clubin.model.Video
import com.alletia.clubin.model.active
import com.alletia.clubin.ui.theme.CBasketballTheme
import com.alletia.clubin.view.CBasketballCalls
import com.alletia.sbaseobjects.SWebViewFragment
import com.alletia.sbaseobjects.objects.SFragmentActivity
import com.alletia.skotlinextensions.dpToPx
import com.alletia.skotlinextensions.mContext
import com.alletia.skotlinextensions.setup
import com.alletia.skotlinextensions.color
import com.alletia.skotlinextensions.mixColor
import com.alletia.skotlinextensions.main
import com.alletia.skotlinextensions.tryCatch
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.loadUrl
import com.alletia.skotlinextensions.putJson
import com.alletia.skotlinextensions.toString
import com.alletia.skotlinextensions.changeDateFormat
import com.alletia.skotlinextensions.string
import com.alletia.skotlinextensions.visible
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.visibleIf
import com.alletia.skotlinextensions.onClick
import com.alletia.skotlinextensions.replaceFragment
import com.alletia.skotlinextensions.positive
import com.alletia.skotlinextensions.negative
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.min

/**
 * Hilt generates Hilt_StartFragment on top of WebviewRequiredFragment and injects this fragment.
 * The layout id goes to that generated base, so the view is inflated from fragment_start and
 * onViewCreated only binds to it.
 */
@AndroidEntryPoint(WebviewRequiredFragment::class)
class StartFragment: Hilt_StartFragment(R.layout.fragment_start) {

    /**
     * Built lazily on first use with requireActivity(), so its first read must happen while the
     * fragment is attached. The same instance is serialized under "config" for each in-app webview
     * launch: the 3x3 click, the player area row and the plain web banners.
     */
    private val swebviewConfig: SWebViewFragment.Config by lazy {
        val config = SWebViewFragment.Config(requireActivity()).apply {
            // Colores de Barra de estado y de fondo:
            bgCol = ContextCompat.getColor(requireActivity(), R.color.teams_background)
            statusbarColor = ContextCompat.getColor(requireActivity(), R.color.teams_background)
            // Color base de botón de retrotrocedir:
            backRes = R.drawable.menu_inici_big_secondary
            // Ocultar url cargada en la barra superior:
            showUrl = false
            // Ocultar título de la barra superior:
            title = ""
            // Ocultar botón de menú:
            showMenu = false
        }
        config
    }

    /**
     * Set in onViewCreated and cleared in onDestroyView. Paint methods read it through ?. so that
     * a call made without a view adds no rows.
     */
    private var mBinding: FragmentStartBinding? = null
    private var reloadTimestamp = 0L
    /**
     * onResume passes !firstLoading as the silent flag. The first resume therefore shows the
     * refresh spinner, and later resumes refresh without it.
     */
    private var firstLoading = true
    /**
     * Read only by the toolbar scroll listener. When false, the toolbar background stays fully
     * opaque whatever the scroll position.
     */
    private var hasHeader = true

    /**
     * Returns the binding at once. The rows are added later, from a coroutine that resumes after
     * sorting on Dispatchers.Default. Inside getData, that suspension lets the rest of the
     * synchronous paint block run first, so promo rows end up after the shop section and the
     * bottom banners, not right after the news row.
     */
    private fun paintEasyPromos(): FragmentStartBinding? {
        return mBinding?.also { binding ->
            lifecycleScope.launch {
                val sortedPromos = withContext(Dispatchers.Default) {
                    // Sorted ascending by order. Kotlin's sortedBy is stable, so promos with equal
                    // order keep their stored sequence.
                    ClubinPreferences.easyPromos.sortedBy { it.order }
                }
                sortedPromos.forEach { easypromo ->
                    tryCatch {
                        // attachToParent is true, so each promo image is appended at the current
                        // end of the banner list.
                        val itemBinding = EasypromoBinding.inflate(
                            layoutInflater, binding.listBannersLinearLayout, true
                        )
                        itemBinding.image.loadUrl(easypromo.urlImg)
                        itemBinding.image.setOnClickListener {
                            handleEasyPromoClick(easypromo)
                        }
                    }
                }
            }
        }
    }

    /**
     * Three outcomes, checked in order. A logged-out user goes to WelcomeActivity, sliding in from
     * the bottom. A logged-in non-member tapping a members-only promo gets a dialog whose confirm
     * button opens the get-member flow in MainActivity. Everyone else opens EasyPromoActivity.
     * Example: logged in, member, isOnlyMembers true leads to the third case.
     */
    private fun handleEasyPromoClick(easypromo: EasyPromo) {
        if (!ClubinPreferences.isLoggedIn) {
            getMainActivity {
                val i = Intent(this, WelcomeActivity::class.java)
                startActivity(i)
                overridePendingTransition(R.anim.enter_bottom, R.anim.nothing)
            }
        } else if (easypromo.isOnlyMembers && !ClubinPreferences.user.isMember) {
            mBinding?.also { binding ->
                AlertDialog.Builder(binding.root.context, R.style.ClubinDialog).let {
                    it.setTitle(R.string.easypromos_member_title)
                    it.setMessage(R.string.easypromos_member_message)
                    it.negative(R.string.easypromos_member_cancel)
                    it.positive(R.string.easypromos_member_ok) {
                        getMainActivity { openGetMember() }
                    }
                    it.show()
                }
            }
        } else {
            activity?.let {
                // The whole promo is passed as JSON under the key "easypromo", which the receiving
                // activity has to read back with the same key.
                startActivity(Intent(it, EasyPromoActivity::class.java).also { intent ->
                    intent.putJson("easypromo", easypromo)
                })
            }
        }
    }

    /**
     * Runs through main so it can be called from outside the fragment and still touch views. A
     * blank sponsorsUrl hides the image entirely instead of leaving an empty slot.
     */
    internal fun paintSponsors() {
        main {
            mBinding?.also { binding ->
                if (ClubinPreferences.sponsorsUrl.isNotBlank()) {
                    with(binding.imageSponsors) {
                        visible()
                        try {
                            // Glide is given the application context, so the request follows the
                            // application's lifecycle rather than this fragment's.
                            Glide.with(ClubinApplication.app.applicationContext)
                                .load(ClubinPreferences.sponsorsUrl)
                                .into(this)
                        } catch (e: Exception) {
                            e.elog(binding.javaClass.simpleName)
                        }
                    }
                } else {
                    binding.imageSponsors.gone()
                }
            }
        }
    }

    /**
     * Fetches the complete home data set, with every request in getHomeInfoAsync, and then paints
     * only the top banners from it.
     */
    private fun paintBanner(): FragmentStartBinding? {
        return mBinding?.also { binding ->
            lifecycleScope.launch {
                val homeInfo = getHomeInfoAsync()
                binding.paintBanners(layoutInflater, homeInfo.banners, true)
            }
        }
    }

    /**
     * Each async is awaited on the line that starts it, so the requests run one after another and
     * the total time is the sum of all of them. That is up to seven calls, or six when the
     * bookings call is skipped. Nullable results are turned into empty lists, so a missing
     * response gives an empty section rather than an error here.
     */
    private suspend fun getHomeInfoAsync(): HomeInfoResult = withContext(Dispatchers.IO) {
        val banners = async { httpRequest { getBanners() } }.await().orEmpty()
        // Bookings are requested only for a logged-in member; anyone else gets an empty list
        // without a network call.
        val bookings = if (ClubinPreferences.isLoggedIn && ClubinPreferences.user.isMember) {
            // Both a null response and a null body collapse to an empty list.
            async { httpRequestResponse { getBookings() }?.body().orEmpty() }.await()
        } else emptyList()
        val lastThree = async { httpRequest { getThree() } }.await()
        val lastNews  = async { httpRequest { getLastNews() } }.await()
        val shop      = async { httpRequest { getLastProducts() } }.await()
        val videos         = async { httpRequest { getVideos() } }.await().orEmpty()

        // Auto-load matches (single request)
        val nextAndLive = async { httpRequest { getNexLiveMatches() } }.await().orEmpty()
        // Only live or upcoming matches are kept. Example: three matches returned, one already
        // played, gives two for the header.
        val filteredMatches = nextAndLive.filter { it.isLiveMatch || it.isNextMatch }
        if (filteredMatches.isNotEmpty()) {
            Log.d("FragmentStartBinding", "Optimized flow: Got ${filteredMatches.size} matches from single getNexLiveMatches call")
        }
        
        // lastNews stays nullable; paintNewsBanner skips the news row when it is null.
        HomeInfoResult(
            banners = banners,
            bookings = bookings,
            lastNews = lastNews as News?,
            shopProducts = shop ?: emptyList<Product>(),
            videos = videos,
            nextMatches = filteredMatches,
            threePerThreeList = lastThree.orEmpty()
        )
    }

    /**
     * Picks one of four header states, and matches take priority over the 3x3 competition. If
     * headerShowed is false, both compose views are hidden. If there are next matches, they are
     * shown and the list sits directly below them. If there is only a 3x3 list, the 3x3 widget is
     * shown and the list is anchored under it. With neither, both views are hidden.
     */
    private fun FragmentStartBinding.paintHeader(nextMatches: List<Match>, threePerThreeList: List<ThreePerThreeCompetition>) {
        Log.d("FragmentStartBinding", "paintHeader called with ${nextMatches.size} nextMatches and ${threePerThreeList.size} threePerThreeList")
        
        if (!ClubinPreferences.headerShowed) {
            Log.d("FragmentStartBinding", "Header not shown - hiding all header elements")
            // Header oculto: ocultar elementos y alinear el siguiente banner al scroll
            listBannersLinearLayout.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topToBottom = R.id.homeMatchesComposeView
                updateMargins(top = root.context.dpToPx(48))
            }
            homeMatchesComposeView.visibility = View.GONE
            threePerThreeComposeView.visibility = View.GONE
            return
        }

        if (nextMatches.isNotEmpty()) {
            Log.d("FragmentStartBinding", "Showing HomeMatches composable with ${nextMatches.size} matches, isHeaderShowed: ${ClubinPreferences.headerShowed}")
            homeMatchesComposeView.visibility = View.VISIBLE
            listBannersLinearLayout.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topToBottom = R.id.homeMatchesComposeView
                updateMargins(top = 0)
            }

            // The composition is tied to the view lifecycle so it is released with the view;
            // onDestroyView also disposes it explicitly.
            homeMatchesComposeView.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )

            homeMatchesComposeView.setContent {
                CBasketballTheme {
                    // Keyed on the count, so the log runs again only when the number of matches
                    // changes between compositions.
                    LaunchedEffect(nextMatches.size) {
                        Log.d("FragmentStartBinding", "HomeMatches launched with ${nextMatches.size} matches")
                    }
                    // The copied list is rebuilt only when nextMatches compares unequal to the
                    // previous key.
                    val matches = remember(nextMatches) { nextMatches.toList() }
                    HomeMatches(matches)
                }
            }
        } else if (threePerThreeList.isNotEmpty()) {
            Log.d("FragmentStartBinding", "Showing 3x3 competition")
            threePerThreeComposeView.visibility = View.VISIBLE
            threePerThreeComposeView.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            threePerThreeComposeView.setContent {
                CBasketballTheme {
                    val items = remember(threePerThreeList) { threePerThreeList.toList() }
                    // Created once per composition with no key. The lambda reads swebviewConfig
                    // only when a match is clicked, so the lazy config is built at that moment.
                    val onMatchClick = remember {
                        { url: String ->
                            getMainActivity {
                                val i = Intent(this, ClubinWebviewActivity::class.java)
                                i.putJson("config", swebviewConfig)
                                i.putExtra("webview_url", url)
                                startActivity(i)
                            }
                        }
                    }
                    ThreePerThreeCompetitionWidget(items, onMatchClick)
                }
            }
            // Hides the matches view and re-anchors the list to the 3x3 view, so the rows start
            // right under the visible widget.
            homeMatchesComposeView.visibility = View.GONE
            listBannersLinearLayout.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topToBottom = R.id.threePerThreeComposeView
            }
        } else {
            Log.d("FragmentStartBinding", "Showing empty match")
            homeMatchesComposeView.visibility = View.GONE
            threePerThreeComposeView.visibility = View.GONE
            // Header visible pero sin datos: dejar espacio inicial
            listBannersLinearLayout.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topToBottom = R.id.homeMatchesComposeView
                updateMargins(top = root.context.dpToPx(48))
            }
        }
    }

    /**
     * Appends a compose row whose content is an empty Box. It takes a slot between the
     * convocations row and the news row in the list order.
     */
    private fun FragmentStartBinding.paintWeekMatchesWidget(inflater: LayoutInflater) {
        val bannerBinding = RowComposeViewBinding.inflate(inflater, listBannersLinearLayout, true)
        
        bannerBinding.composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
        )

        bannerBinding.composeView.setContent {
            Box { }
        }
    }

    /**
     * Lists only active bookings, and only for a logged-in member, matching the condition used
     * when fetching. The availability text is maxBookings minus bookings; for example 50 and 12
     * gives 38.
     */
    private fun FragmentStartBinding.paintBookings(bookings: List<Booking>, inflater: LayoutInflater) {
        if (ClubinPreferences.isLoggedIn && ClubinPreferences.user.isMember) {
            bookings.forEach { booking ->
                if (booking.active) {
                    BookingBannerBinding.inflate(inflater, listBannersLinearLayout, true).apply {
                        tryCatch {
                            val shortDate = booking.date

                            nameHome.text = booking.homeTeam
                            nameAway.text = booking.awayTeam
                            // Formatted with date-pattern letters: HH:mm gives 24-hour time, and
                            // EEE/MMM give abbreviated weekday and month names from the device
                            // locale.
                            hour.text = shortDate.toString("HH:mm")
                            date.text = shortDate.toString("EEE dd / MMM")
                            stadium.text = getString(R.string.available_tickets, booking.maxBookings - booking.bookings)

                            // Glide uses the application context here, so loading the team logos
                            // is not tied to this fragment's lifecycle.
                            ClubinApplication.app.applicationContext?.let { context ->
                                Glide.with(context).load(booking.homeTeamUrlThumb).into(logoHome)
                                Glide.with(context).load(booking.awayTeamUrlThumb).into(logoAway)
                            }
                            
                            // Tapping a card opens BookingActivity with the booking id when the
                            // user is logged in, and the welcome screen otherwise.
                            card.setOnClickListener {
                                if (!ClubinPreferences.isLoggedIn) {
                                    getMainActivity {
                                        val i = Intent(this, WelcomeActivity::class.java)
                                        startActivity(i)
                                        overridePendingTransition(R.anim.enter_bottom, R.anim.nothing)
                                    }
                                } else {
                                    activity?.let {
                                        startActivity(Intent(it, BookingActivity::class.java).also { intent ->
                                            intent.putExtra("bookingId", booking.id)
                                        })
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A null news item adds no row. Otherwise one card is built with the title, a reformatted
     * date, a thumbnail and two tap targets. Example: strDate "202403051830" becomes "05/03/2024".
     */
    private fun FragmentStartBinding.paintNewsBanner(news: News?, inflater: LayoutInflater) {
        if (news != null) {
            try {
                RowNewsBinding.inflate(inflater, listBannersLinearLayout, true).apply {
                    title.text = ClubinApplication.app.getString(R.string.last_news)
                    content.text = news.titleDecoded
                    date.text = news.strDate.changeDateFormat("yyyyMMddHHmm", "dd/MM/yyyy")
                    
                    // The same placeholder is used while loading and on error, so a broken
                    // thumbnail URL still shows an image.
                    val requestOptions = RequestOptions()
                        .placeholder(R.drawable.placeholder_noticia)
                        .error(R.drawable.placeholder_noticia)

                    Glide.with(ClubinApplication.app.applicationContext)
                        .setDefaultRequestOptions(requestOptions)
                        .load(news.decodedUrlThumb)
                        .into(image)

                    card.setOnClickListener {
                        // The card opens the detail screen for this news id; the moreNews button
                        // instead opens the full news section through MainActivity.
                        this@paintNewsBanner.mContext.openNewsDetail(news.id)
                    }

                    moreNews.onClick {
                        getMainActivity { openNews() }
                    }
                }
            } catch (e: Exception) {
                e.elog(javaClass.simpleName)
            }
        }
    }

    /**
     * Always adds the card, in one of two states. A logged-in user with stored season tickets sees
     * the pager, subtitle and indicator. Otherwise only the login prompt is visible, and it opens
     * the season tickets screen.
     */
    private fun FragmentStartBinding.paintSeasonTicketBanner(inflater: LayoutInflater) {
        CardSeasonTicketBinding.inflate(inflater, listBannersLinearLayout, true).apply {

            if (ClubinPreferences.isLoggedIn && ClubinPreferences.seasonTickets.isNotEmpty()) {
                tryCatch {
                    // seasonTicketAdapter builds a new adapter on every read. let pins one
                    // instance, so the page listener and the pager share the same adapter.
                    seasonTicketAdapter.let {
                        seasonTicketsPager.addOnPageChangeListener(SeasonTicketPageListener(this@apply, it, this@StartFragment))
                        seasonTicketsPager.adapter = it
                        // currentItem is 0 on a fresh pager, and seasonTickets was just checked to
                        // be non-empty, so getSeason(0) has a valid index.
                        seasonTicketsSubtitle.string = it.getSeason(seasonTicketsPager.currentItem)

                        val firstSeasonTicket = ClubinPreferences.seasonTickets.getOrNull(0)
                        if (firstSeasonTicket != null) {
                            // Draws the first ticket straight away, so the card is styled before
                            // any page change.
                            draw(this, firstSeasonTicket)
                        }
                        seasonTicketsPager.invalidate()
                    }
                }

                seasonTicketsSubtitle.visible()
                indicator.visible()
                seasonTicketsPager.visible()

                seasonTicketsLogin.gone()
                // indicator.initViews is called only after the pager has its adapter and is
                // visible.
                indicator.initViews()
            } else {
                seasonTicketsSubtitle.gone()
                indicator.gone()
                seasonTicketsPager.gone()

                seasonTicketsLogin.visible()
                seasonTicketsLogin.setOnClickListener {
                    getMainActivity { openSeasonTickets() }
                }
            }
            cardSeasonConstraint.invalidate()
        }
    }

    /**
     * Picks one of four backgrounds from two flags: area "FILA 0" selects the gold variants, and
     * isUni selects the _f variants. Example: FILA 0 with isUni gives bg_abonament_new_gold_f. It
     * is public and takes the card binding as an argument.
     */
    fun draw(binding: CardSeasonTicketBinding, seasonTicket: SeasonTicket) {
        with (binding) {
            ticketBackground.setImageResource(
                if (seasonTicket.area == "FILA 0") {
                    if (seasonTicket.isUni)
                        R.drawable.bg_abonament_new_gold_f
                    else R.drawable.bg_abonament_new_gold
                } else {
                    if (seasonTicket.isUni)
                        R.drawable.bg_abonament_new_f
                    else R.drawable.bg_abonament_new
                }
            )

            // The two logo sizes keep the logo's bottom edge in the same place. The uni logo uses
            // 29dp top plus 51dp height, and the default logo uses 32dp top plus 48dp height; both
            // add up to 80dp.
            if (seasonTicket.isUni) {
                miniLogo.setImageResource(R.drawable.escut_default_uni)
                miniLogo.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    height = root.context.dpToPx(51)
                    updateMargins(top = root.context.dpToPx(29))
                }
            } else {
                miniLogo.setImageResource(R.drawable.team_logo)
                miniLogo.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    height = root.context.dpToPx(48)
                    updateMargins(top = root.context.dpToPx(32))
                }
            }
        }
    }

    /**
     * The row is always inflated and the image load is started. The card is made visible only when
     * a banner URL exists and the user is logged in, so otherwise the row takes no visible space.
     */
    private fun FragmentStartBinding.paintPersonalAreaBanner(inflater: LayoutInflater) {
        CardPersonalAreaBinding.inflate(inflater, listBannersLinearLayout, true).apply {
            personalBannerImage.loadUrl(ClubinPreferences.homePersonalAreaBannerUrl)
            personalBannerCardView.visibleIf(
                ClubinPreferences.homePersonalAreaBannerUrl.isNotEmpty() && ClubinPreferences.isLoggedIn
            )
            personalBannerCardView.onClick {
                getMainActivity {
                    openProfileFragment()
                }
            }
        }
    }

    /**
     * Reads mBinding instead of a receiver, so it adds nothing without a view. Only users flagged
     * as first team get the row.
     */
    private fun paintPlayerArea(inflater: LayoutInflater) {
        mBinding?.apply {

            listBannersLinearLayout?.apply {
                if (ClubinPreferences.user.isFirstTeam) {
                    RowFirstTeamBinding.inflate(inflater, this, true).apply {
                        card.setOnClickListener {
                            getMainActivity {
                                val i = Intent(this, ClubinWebviewActivity::class.java)
                                i.putJson("config", swebviewConfig)
                                // player_url is formatted with three arguments: the user id, the
                                // first-team player id (an empty string when null) and the app's
                                // language string.
                                i.putExtra("webview_url", getString(R.string.player_url,
                                    ClubinPreferences.user.id.toString(),
                                    ClubinPreferences.user.idPlayerFirstTeam ?: "",
                                    getString(R.string.language)
                                ))
                                startActivity(i)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Called twice per refresh, once for each half of the list. isTopPaint true keeps only banners
     * with isTop true; false keeps those with isTop false or null, so every banner lands in
     * exactly one pass. Example: A(top), B(null), C(false) puts A at the top and B then C at the
     * bottom, keeping their original order.
     */
    private fun FragmentStartBinding.paintBanners(inflater: LayoutInflater, banners: List<Banner>, isTopPaint: Boolean) {
        // Filtrar banners según isTopPaint con null safety
        banners.filter { banner ->
            val isTop = banner.isTop ?: false  // Convierte null a false
            if (isTopPaint) isTop else !isTop
        }.forEach { banner ->
            tryCatch { paintBannerItem(banner, inflater, this, this@StartFragment) }
        }
    }

    private fun paintBannerItem(banner: Banner, inflater: LayoutInflater, binding: FragmentStartBinding, fragment: StartFragment) {
        // Type 2 gives a fullscreen image row, type 3 an embedded web page, and any other value,
        // including null, the standard image row. Types 2 and the default share paintBanner for
        // the title, image and click handling.
        when (banner.type) {
            2 -> {
                val bannerBinding = RowBannerFullscreenBinding.inflate(inflater, binding.listBannersLinearLayout, true)
                fragment.paintBanner(banner, bannerBinding.title, bannerBinding.image, bannerBinding.card)
            }
            3 -> {
                val bannerBinding = RowComposeViewBinding.inflate(inflater, binding.listBannersLinearLayout, true)
                
                bannerBinding.composeView.setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnLifecycleDestroyed(fragment.viewLifecycleOwner)
                )
                
                bannerBinding.composeView.setContent {
                    CBasketballTheme {
                        // Keyed on urlWeb, so the value passed to the WebView changes only if the
                        // banner's URL changes.
                        val webUrl = remember(banner.urlWeb) { banner.urlWeb }
                        
                        // Logs once each time the URL key enters the composition; onDispose has
                        // nothing to release.
                        DisposableEffect(webUrl) {
                            android.util.Log.d("StartFragment", "WebView composed for URL: $webUrl")
                            onDispose { }
                        }
                        
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(10.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // factory creates the WebView once per composition. update runs on
                            // recomposition and reloads only when the WebView's current url
                            // differs from webUrl, which avoids reloading on every recomposition.
                            AndroidView(
                                factory = { ctx ->
                                    WebView(ctx).apply {
                                        layoutParams = ViewGroup.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.MATCH_PARENT
                                        )
                                        
                                        // JavaScript and DOM storage let script-driven pages run.
                                        // Overview mode plus a wide viewport scale the page to the
                                        // available width inside the fixed 200dp-high box.
                                        settings.apply {
                                            javaScriptEnabled = true
                                            loadWithOverviewMode = true
                                            useWideViewPort = true
                                            domStorageEnabled = true
                                        }
                                        
                                        // With a WebViewClient set, links followed inside the page
                                        // load in this WebView instead of being handed to another
                                        // app.
                                        webViewClient = object : WebViewClient() {
                                            override fun onPageFinished(view: WebView?, url: String?) {
                                                super.onPageFinished(view, url)
                                            }
                                        }
                                        
                                        loadUrl(webUrl)

                                    }
                                },
                                 modifier = Modifier
                                     .fillMaxWidth()
                                     .height(200.dp),
                                update = { webView: WebView ->
                                    if (webView.url != webUrl) {
                                        webView.loadUrl(webUrl)

                                    }
                                }
                            )
                        }
                    }
                }
            }
            else -> {
                val bannerBinding = RowBannerBinding.inflate(inflater, binding.listBannersLinearLayout, true)
                fragment.paintBanner(banner, bannerBinding.title, bannerBinding.image, bannerBinding.card)
            }
        }
    }

    /**
     * Appends a compose row for the current user's call-ups. ClubinPreferences.mutableUser is read
     * as Compose state, so the row recomposes when the stored user changes. selectedCall holds the
     * id of the call being answered while the confirmation dialog is open.
     */
    @OptIn(ExperimentalFoundationApi::class)
    private fun FragmentStartBinding.paintConvocations(inflater: LayoutInflater) {
        val bannerBinding = RowComposeViewBinding.inflate(inflater, listBannersLinearLayout, true)
        
        bannerBinding.composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
        )
        
        bannerBinding.composeView.setContent {
            val currentUser by ClubinPreferences.mutableUser
            var selectedCall by remember { mutableStateOf<Int?>(null) }

            CBasketballTheme {
                val myPlayers = currentUser.arrayMyPlayers
                // The pairs are recomputed only when arrayMyPlayers changes.
                val convocationPairs = remember(myPlayers) {
                    myPlayers.mapToPairs()
                }

                // Logs again only when the number of pairs changes.
                DisposableEffect(convocationPairs.size) {
                    android.util.Log.d("StartFragment", "CBasketballCalls composed with ${convocationPairs.size} pairs")
                    onDispose { }
                }

                CBasketballCalls(
                    convocationPairs,
                    selectedCall,
                    { pair, accepted ->
                        selectedCall = pair.second.id
                        AlertDialog.Builder(bannerBinding.composeView.context, R.style.ClubinDialog)
                            .setTitle(R.string.convocations_dialog_title)
                            .setMessage(
                                if (accepted) R.string.convocations_dialog_confirm
                                else R.string.convocations_dialog_deny
                            )
                            .positive(R.string.ok) {
                                // Sends the answer with pair.first.id and pair.second.id, using 0
                                // for a null id. selectedCall is reset only in the completion
                                // callback.
                                ClubinDatamanager.callsAnswer(
                                    pair.first.id ?: 0,
                                    pair.second.id ?: 0,
                                    accepted
                                ) {
                                    selectedCall = null
                                }
                            }
                            .negative(R.string.cancel) {
                                selectedCall = null
                            }
                            .setCancelable(false)
                            .show()
                    },
                    Modifier.fillMaxWidth()
                )
            }
        }
    }

    /**
     * Shared by the standard and fullscreen banner rows. An empty title hides the title view.
     * Glide.with(imageView) ties the load to the view's lifecycle.
     */
    private fun paintBanner(item: Banner, title: TextView, imageView: ImageView, cardView: CardView) {
        if (item.strTitle.isEmpty()) title.gone() else title.apply {
            text = item.strTitle
            visible()
        }
        val requestOptions = RequestOptions()
            .placeholder(R.drawable.placeholder_noticia)
            .error(R.drawable.placeholder_noticia)

        Glide.with(imageView)
            .setDefaultRequestOptions(requestOptions)
            .load(item.strUrlImg).into(imageView)

        // Click rules, in order. A registered-only banner with user id -1 opens the welcome
        // screen. A membership restriction the user does not meet opens the advice screen.
        // Otherwise the banner opens by kind: navigation as an external ACTION_VIEW intent, PDF in
        // PdfActivity, anything else in the in-app webview.
        cardView.setOnClickListener {
            if (item.isOnlyUsersReg && ClubinPreferences.user.id == -1) {
                getMainActivity { openWelcome() }

            } else getOnlyMembershipModel(item)?.let { model ->
                getMainActivity {
                    openMembershipRequiredAdvice(model)
                }
            } ?: tryCatch {
                if (item.isNavigation) {
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse(item.urlWeb)
                    }
                    // startActivity throws when no installed app can handle the URL; that
                    // exception is caught and logged here.
                    try {
                        startActivity(intent)
                    } catch (e: Exception) {
                        e.elog("${javaClass.simpleName}")
                    }
                } else if (item.isPdf) {
                        activity?.let {
                            // The PDF URL and the banner title go under the keys PDF_URL and
                            // PDF_TITLE, which PdfActivity must read with the same names.
                            val intent = Intent(it, PdfActivity::class.java)
                            intent.putExtra("PDF_URL", item.urlWeb)
                            intent.putExtra("PDF_TITLE", item.strTitle)
                            startActivity(intent)
                        }
                    } else {
                        getMainActivity {
                            val i = Intent(this, ClubinWebviewActivity::class.java)
                            i.putJson("config", swebviewConfig)
                            i.putExtra("webview_url", item.urlWeb)
                            startActivity(i)
                        }
                    }

            }
        }
    }

    /**
     * The first matching rule wins. A member always passes a members-only banner, even if it is
     * also affiliates-only. isOnlyAffiliates and isAffiliate are compared with == true, so null
     * counts as false. Example: a banner that is both members-only and affiliates-only, seen by an
     * affiliate who is not a member, gives OnlyMember, because the first two rules fail and the
     * third matches.
     */
    private fun getOnlyMembershipModel(item: Banner): OnlyMembershipAdviceActivity.OnlyMembershipModel? {
        return when {
            item.isOnlyMembers && ClubinPreferences.user.isMember -> null
            item.isOnlyAffiliates == true && ClubinPreferences.user.isAffiliate == true -> null
            item.isOnlyMembers && !ClubinPreferences.user.isMember -> OnlyMembershipAdviceActivity.OnlyMembershipModel.OnlyMember
            item.isOnlyAffiliates == true && ClubinPreferences.user.isAffiliate != true -> OnlyMembershipAdviceActivity.OnlyMembershipModel.OnlyAffiliate
            else -> null
        }
    }

    /**
     * An empty product list adds no row. Tapping a product with a non-null strUrl replaces the
     * activity's main content container with a WebviewFragment for that URL; products without a
     * URL do nothing.
     */
    private fun FragmentStartBinding.paintShopSection(inflater: LayoutInflater, productList: List<Product>) {
        if (productList.isNotEmpty()) {
            val shopBinding = RowShopBinding.inflate(inflater, listBannersLinearLayout, true)
            val adapter = HomeShopAdapter(object : HomeShopAdapter.ShopListener {
                override fun onClick(item: Product) {
                    item.strUrl?.let { strUrl ->
                        activity?.supportFragmentManager?.replaceFragment(
                            com.alletia.sbaseobjects.R.id.fragmentContent,
                            WebviewFragment(strUrl),
                            null, 0, 0
                        )
                    }
                }
            })
            adapter.items = productList
            shopBinding.shopRecyclerView.adapter = adapter
            // The as? cast means the button does nothing when the host activity is not
            // MainActivity.
            shopBinding.moreProductsButton.onClick {
                (activity as? MainActivity)?.openShopFragment()
            }
        }
    }

    /**
     * An empty video list adds no row. A logged-in user tapping a video gets the detail bottom
     * sheet; a logged-out user is sent to WelcomeActivity, sliding in from the bottom.
     */
    private fun FragmentStartBinding.paintVideosSection(inflater: LayoutInflater, videoList: List<Video>) {
        if (videoList.isNotEmpty()) {
            val videoBinding = RowVideoBinding.inflate(inflater, listBannersLinearLayout, true)
            val adapter = HomeVideosAdapter(object : HomeVideosAdapter.VideoListener {
                override fun onClick(video: Video) {
                    activity?.supportFragmentManager?.let { supportFragmentManager ->
                        if (ClubinPreferences.isLoggedIn) {
                            VideoDetailBottomDialog(video).show(supportFragmentManager, "VIDEO_DIALOG_TAG")
                            // The return leaves onClick, so the welcome redirect below it runs
                            // only for logged-out users.
                            return
                        }
                        activity?.let { startActivity(Intent(it, WelcomeActivity::class.java)) }
                        activity?.overridePendingTransition(R.anim.enter_bottom, R.anim.nothing)
                    }
                }
            })
            adapter.items = videoList
            videoBinding.videosRecyclerView.adapter = adapter
            videoBinding.moreVideosButton.onClick {
                if (ClubinPreferences.isLoggedIn) {
                    (activity as? MainActivity)?.openVideosFragment()
                } else {
                    activity?.let { startActivity(Intent(it, WelcomeActivity::class.java)) }
                    activity?.overridePendingTransition(R.anim.enter_bottom, R.anim.nothing)
                }
            }
        }
    }


    val rootView: View?
        get() = mBinding?.root

    /**
     * Returns the binding at once, or null when there is no view. The real work runs in the view
     * lifecycle scope, so it is cancelled when the view is destroyed. silent false shows the
     * spinner. The list is cleared before repainting, so repeated refreshes never duplicate rows.
     */
    fun getData(silent: Boolean = false): FragmentStartBinding? {
        mBinding?.also { binding ->
            binding.refresh.isRefreshing = !silent
            viewLifecycleOwner.lifecycleScope.launch {
                // loadHomeData runs first; getHomeInfoAsync follows, and all painting waits for
                // its result.
                loadHomeData(binding, silent)
                val homeInfo = getHomeInfoAsync()
                val inflater = layoutInflater
                with(binding) {
                    // The order of the calls below is the on-screen order, except for the easy
                    // promos, whose rows are appended later by their own coroutine.
                    listBannersLinearLayout.removeAllViews()
                    paintHeader(homeInfo.nextMatches, homeInfo.threePerThreeList)
                    paintBanners(inflater, homeInfo.banners, true)
                    paintSeasonTicketBanner(inflater)
                    paintPersonalAreaBanner(inflater)
                    paintPlayerArea(inflater)
                    paintBookings(homeInfo.bookings, inflater)
                    paintConvocations(inflater)
                    paintWeekMatchesWidget(inflater)
                    paintNewsBanner(homeInfo.lastNews, inflater)
                    paintEasyPromos()
                    paintShopSection(inflater, homeInfo.shopProducts.orEmpty())
                    paintBanners(inflater, homeInfo.banners, false)
                    // The spinner is turned off once the synchronous painting is done, which is
                    // before any easy promo rows appear.
                    refresh.isRefreshing = false
                }
            }
            return binding
        }
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Wires the parts that do not depend on fetched data: the social networks card, sponsors,
        // refresh styling and the toolbar. Data rows come later from onResume.
        FragmentStartBinding.bind(view).apply {
            root.context.apply {

                socialNetworksImage.loadUrl(ClubinPreferences.homeSocialNetworksBannerUrl)
                socialNetworksCard.visibleIf(
                    ClubinPreferences.homeSocialNetworksBannerUrl.isNotEmpty()
                )
                socialNetworksCard.setOnClickListener { getMainActivity { openSocialNetworks() } }

                paintSponsors()

                // Tintamos el refresh:
                refresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.background))
                // The refresh indicator scales in and starts 30dp down from its default position.
                refresh.setProgressViewOffset(true, 0, SFragmentActivity.dpToPx(this, 30))
                // A user pull calls getData() with silent false, so the spinner stays up until the
                // repaint finishes.
                refresh.setOnRefreshListener { getData() }
            }
            // Assigned before the toolbar setup below, which reads mBinding.
            mBinding = this

            // Envolvemos la barra de menú:
            this@StartFragment.getMainActivity {
                val activity = this
                this@StartFragment.mBinding?.toolbar.setup(activity) {
                    setDisplayHomeAsUpEnabled(true)
                    setHomeAsUpIndicator(R.drawable.top_bar_menu)
                    title = ""

                    val initialColor = activity.color(R.color.start_fragment_toolbar_icons_color_initial)
                    val scrolledColor = activity.color(R.color.start_fragment_toolbar_icons_color_scrolled)

                    val drawable = ResourcesCompat.getDrawable(activity.resources, R.drawable.top_bar_menu, null)

                    // mutate gives this drawable its own state, so tinting it does not change
                    // other users of top_bar_menu. The wrapped copy is re-tinted on each scroll
                    // event.
                    drawable?.let { DrawableCompat.wrap(it.mutate()) }?.also { wrapped ->

                        DrawableCompat.setTint(wrapped, initialColor)
                        setHomeAsUpIndicator(wrapped)

                        this@StartFragment.mBinding?.also { binding ->

                            val backgroundColor = activity.color(R.color.start_fragment_toolbar_color)
                            // Distance in pixels over which the toolbar goes from transparent to
                            // opaque.
                            val transitionHeight = activity.dpToPx(200)

                            binding.baseScroll.viewTreeObserver.addOnScrollChangedListener {

                                // scrollY is capped at transitionHeight, so the alpha never
                                // exceeds 1. Example: 200dp is 600px at 3x density; a scrollY of
                                // 150 gives alpha 0.25 and a component of round(63.75) = 64, while
                                // any scrollY of 600 or more gives 255.
                                val dy = min(binding.baseScroll.scrollY, transitionHeight)
                                
                                // Si no hay header, mantener el color completamente opaco
                                val steppedAlpha = if (!this@StartFragment.hasHeader) {
                                    1f // Completamente opaco cuando no hay header
                                } else {
                                    when (dy) {
                                        0 -> 0f
                                        else -> dy.toFloat() / transitionHeight
                                    }
                                }

                                // Aplicar directamente sin LiveData ni estados
                                val newColor = ColorUtils.setAlphaComponent(
                                    backgroundColor,
                                    Math.round(255 * steppedAlpha)
                                )
                                
                                // Recuperar el toolbar del binding actual
                                binding.toolbar.setBackgroundColor(newColor)
                                
                                // Actualizar el color mezclado en MainActivity
                                // Si el header no se muestra por preferencia del usuario, usar siempre el color de scroll
                                val finalColor = when {
                                    // With the header turned off, the icon color ignores scroll
                                    // and stays at the scrolled color. Otherwise mixColor blends
                                    // the two colors by steppedAlpha.
                                    !ClubinPreferences.headerShowed -> {
                                        scrolledColor
                                    }
                                    else -> {
                                        scrolledColor.mixColor(initialColor, steppedAlpha)
                                    }
                                }
                                
                                // Stored on MainActivity so the activity can use the same color
                                // for its own icons, then read back for the drawable.
                                activity.mixedColor = finalColor
                                
                                // Aplicar el color directamente al drawable de la barra
                                val drawableColor = activity.mixedColor ?: -1
                                // Falls back to -1, which as an ARGB color int is opaque white.
                                DrawableCompat.setTint(wrapped, drawableColor)
                                setHomeAsUpIndicator(wrapped)
                                
                                // Forzar la actualización de los iconos en la actividad
                                activity.invalidateOptionsMenu()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only exceptions thrown while getData starts its coroutine are caught here; failures inside
     * the launched coroutine do not reach this catch.
     */
    private fun reload(silent: Boolean) {
        try {
            getData(silent)
        } catch (e: Exception) {
            e.elog("${javaClass.simpleName}")
        }
    }

    /**
     * The first resume refreshes with the spinner; later resumes, such as returning from another
     * screen, refresh silently.
     */
    override fun onResume() {
        super.onResume()
        reload(!firstLoading)
        firstLoading = false

    }

    /**
     * Passes the nullable toolbar from mBinding to setup. onViewCreated runs the same setup again
     * with the scroll-based tinting added.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        getMainActivity {
            this@StartFragment.mBinding?.toolbar.setup(this) {
                setDisplayHomeAsUpEnabled(true)
                setHomeAsUpIndicator(R.drawable.top_bar_menu)
            }
        }
    }

    /**
     * The two header compose views are disposed explicitly, then mBinding is cleared before super,
     * so no paint method reaches the destroyed view.
     */
    override fun onDestroyView() {
        // Limpia los ComposeViews al destruir la vista
        mBinding?.apply {
            homeMatchesComposeView.disposeComposition()
            threePerThreeComposeView.disposeComposition()
        }
        mBinding = null
        super.onDestroyView()
    }

    /**
     * A getter, not a stored value: each read builds a new adapter over childFragmentManager, so
     * the ticket pages are nested child fragments. Changing linked tickets triggers a silent full
     * refresh.
     */
    private val seasonTicketAdapter: StartSeasonTicketAdapter
        get() = StartSeasonTicketAdapter(object : IdLinkingFragment.IdLinkingListener {
            override fun onSeasonTicketsChanged() {
                getData(true)
            }
        }, childFragmentManager)

    /**
     * behavior defaults to 0, FragmentStatePagerAdapter's BEHAVIOR_SET_USER_VISIBLE_HINT.
     */
    class StartSeasonTicketAdapter(
        private val listener: IdLinkingFragment.IdLinkingListener,
        manager: FragmentManager,
        behavior: Int = 0
    ): FragmentStatePagerAdapter(manager, behavior) {

        // A copy of the preference value taken when the adapter is built. Later changes appear
        // only in a new adapter, which each getData run creates.
        private var tickets = ClubinPreferences.seasonTickets

        fun getListener() = listener

        override fun getCount() = tickets.size

        // Positions at or beyond the ticket count get an IdLinkingFragment with the shared
        // listener; all other positions get the page for that ticket.
        override fun getItem(position: Int): Fragment {
            return if (position >= tickets.size) {
                IdLinkingFragment(listener)
            } else StartSeasonTicketFragment(tickets[position])
        }

        // Requires a position inside the ticket list; any other position throws
        // IndexOutOfBoundsException.
        fun getSeason(position: Int) = tickets[position].season

    }
}
