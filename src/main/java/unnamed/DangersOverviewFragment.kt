/*
 * Shows a grid of hazard cards and loads the warning overview and storm bulletin files while the
 * fragment is started. onViewCreated inflates each entry of cards once per view, gives it a click
 * that swaps in that card's own fragment, and positions the cards with a ConstraintSet. viewsBuilt
 * guards this step and onDestroyView resets it. onStart issues both CachedFileLoader requests
 * through RequestManager, and onStop cancels them and clears the error UI. Failures reach
 * onLoadError, which queues a retry runnable and shows the error.
 */
package unnamed

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import ch.admin.meteoswiss.R
import unnamed.FragmentDangersOverviewBinding
import ch.admin.meteoswiss.net.model.StormBulletin
import ch.admin.meteoswiss.v3.MainActivity
import ch.admin.meteoswiss.v3.home.model.WarningOverviewDto

class DangersOverviewFragment : BindingFragment<FragmentDangersOverviewBinding>(FragmentDangersOverviewBinding::inflate) {
    var reloadEnabled = false
    /**
     * True once the current view's cards are inflated and constrained; cleared in onDestroyView so
     * that a recreated view builds them again.
     */
    var viewsBuilt = false
    var overviewRequest: CachedFileLoader<WarningOverviewDto>? = null
    var stormBulletinRequest: CachedFileLoader<StormBulletin>? = null
    val runnableQueue = ExecutionQueue()

    /**
     * List order sets grid position: on phones the first entry becomes the full-width top card.
     * The same card objects are reused for every new view, and only their view field is replaced.
     */
    val cards = listOf(
        AvalancheDangerMap(),
        FloodDangerMap(),
        EarthquakeDangerMap(),
        ForestFireDangerMap(),
        DroughtDangerMap(),
        SevereWeatherDangerMap(),
        LakeAndAirportDangerMap()
    )

    override fun onDestroyView() {
        super.onDestroyView()
        viewsBuilt = false
    }

    override fun onStart() {
        super.onStart()
        loadWarningOverviews()
        loadStormBulletin()
    }

    override fun onStop() {
        super.onStop()
        // Both loaders are cancelled and dropped here and recreated in the next onStart, so each
        // start issues fresh requests.
        RequestManager.cancel(overviewRequest)
        RequestManager.cancel(stormBulletinRequest)
        overviewRequest = null
        stormBulletinRequest = null
        // Error overlays left by a failed load are cleared so they do not carry over into the next
        // start.
        AnimationHelper.removeError(binding.content)
        binding.statusView.setError(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        SurveyEvents.trackNavigation(ScreenId.GEFAHREN_GESAMTANSICHT)
        if (!viewsBuilt) {
            // Create and inflate all cards
            val inflater = layoutInflater
            val isTablet = resources.getBoolean(R.bool.tablet_device)
            // Phones use two columns under a full-width first card; tablets use three columns
            // starting from the first card.
            val columns = if (isTablet) 3 else 2
            val size = cards.size
            val constraintLayout = binding.cardContainer
            val constraintSet = ConstraintSet()

            val dp = resources.getDimensionPixelSize(2131165298)
            for (i in 0 until size) {
                val card = cards[i]
                val v = inflater.inflate(card.layoutId, constraintLayout, false)
                card.view = v
                card.bindView()
                // A generated id is needed because the ConstraintSet addresses each card by id.
                v.id = View.generateViewId()
                v.setOnClickListener(object : SafeOnClickListener() {
                    override fun onSafeClick(view: View) {
                        // The card is looked up by index when clicked, so the click opens the
                        // fragment of the card in that grid slot.
                        val card = this@DangersOverviewFragment.cards[i]
                        val mainActivity = requireActivity() as MainActivity
                        mainActivity.replaceFragment(card.createFragment(mainActivity))
                    }
                })
                constraintLayout.addView(v)
            }
            // Cloning after all cards are added captures their ids. The loop below reads child i
            // as card i, which requires the container to hold no other children.
            constraintSet.clone(constraintLayout)
            var lastId = 0
            for (i in 0 until size) {
                val vid = constraintLayout.getChildAt(i).id
                // Phones shift the index by one because card 0 sits alone above the grid. On a
                // phone, i=1 gives column 0, i=2 column 1 and i=3 column 0. On a tablet, i=4 gives
                // 4 % 3 = 1.
                var evenColumn = if (isTablet) i else i - 1
                evenColumn %= columns
                if (!isTablet && i == 0) {
                    constraintSet.connect(vid, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                    constraintSet.connect(vid, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                    constraintSet.connect(vid, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                    // The top phone card spans the parent and gets the taller fixed height.
                    val largeDp = resources.getDimensionPixelSize(2131165299)
                    val layout = constraintSet.getConstraint(vid)
                    layout.layout.mHeight = largeDp
                } else {
                    if (evenColumn == 0) {
                        // A new row starts below the previous card with a double margin. For i=0
                        // on tablets, lastId is still 0, which equals ConstraintSet.PARENT_ID, so
                        // the card is pinned to the parent top.
                        constraintSet.connect(vid, ConstraintSet.TOP, lastId, if (i == 0) ConstraintSet.TOP else ConstraintSet.BOTTOM, 2 * dp)
                        // first column has to be constrained to the start / left side
                        constraintSet.connect(vid, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                        if (isTablet && i == size - 1) { // last card on tablets: align its end with the card above
                            // On tablets, 7 cards fill rows 0-2 and 3-5 and leave card 6 alone.
                            // Aligning its end with card 3 gives it one column's width instead of
                            // the full row.
                            constraintSet.connect(vid, ConstraintSet.END, constraintLayout.getChildAt(i - columns).id, ConstraintSet.END)
                        }
                    } else {
                        constraintSet.connect(vid, ConstraintSet.TOP, lastId, ConstraintSet.TOP)
                        // Neighbours in a row are linked both ways into a horizontal chain that
                        // shares the row width, and each card takes the top of its left neighbour.
                        constraintSet.connect(vid, ConstraintSet.START, lastId, ConstraintSet.END, dp)
                        constraintSet.connect(lastId, ConstraintSet.END, vid, ConstraintSet.START, dp)
                    }
                    if (evenColumn == columns - 1) {
                        // last column has to be constrained to the end / right side
                        constraintSet.connect(vid, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                    }
                    // A width of 0 means match constraints, so each card stretches between its
                    // start and end links.
                    constraintSet.getConstraint(vid).layout.mWidth = 0
                }
                lastId = vid
            }
            constraintSet.applyTo(constraintLayout)
            viewsBuilt = true
        }
        binding.header.button.setOnClickListener(CardOnClick())
    }

    private class CardOnClick : View.OnClickListener {
        override fun onClick(view: View) {
        }
    }

    fun loadWarningOverviews() {
        val urlRequest = UrlRequest("https://app-prod-static.weather.example/v1/warnings/v5/all_overviews.json")
        overviewRequest = CachedFileLoader(urlRequest, WarningOverviewDto::class.java)
        val handler = Handler(Looper.getMainLooper())
        // Results go to success and failure callbacks bound to this fragment, and the consumer
        // receives a main-thread Handler.
        RequestManager.load(overviewRequest, BulletinOnSuccess(this), BulletinOnFailure(this), WarningOverviewConsumer(this, handler))
    }

    fun loadStormBulletin() {
        val context = getContext()
        // The URL is the fixed prefix, a text from a string resource and the .json suffix, joined
        // by StringFormatter.
        val url = StringFormatter.format(context, 2131887200, StringBuilder("https://app-prod-static.weather.example/v1/storm_bulletin_"), ".json")
        val urlRequest = UrlRequest(url)
        stormBulletinRequest = CachedFileLoader(urlRequest, StormBulletin::class.java)
        RequestManager.load(stormBulletinRequest, BulletinWebBinder(this), DangersOnFailure(this), null)
    }

    fun onLoadError(e: Exception, runnable: Runnable) {
        // The failed load's runnable is queued so that a retry can run it again.
        runnableQueue.enqueue(runnable)
        e.printStackTrace()
        binding.statusView.apply {
            setError(RetryListener(this@DangersOverviewFragment, e))
        }
        val view = getView()
        // The animated error is shown only if none is already on screen, so repeated failures do
        // not stack overlays.
        if (!ErrorViewHelper.isShown(AnimationHelper::class.java, view)) {
            AnimationHelper.showError(view, e, ErrorClearRunnable(this), reloadEnabled)
        }
    }
}
