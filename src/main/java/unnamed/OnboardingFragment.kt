/*
 * Runs a swipeable onboarding pager whose adapter holds a list of pages that can be replaced.
 * Scrolling cross-fades the texts, blends the gradients of the two neighbouring pages and rebinds
 * the texts and buttons at the halfway point. The action button advances info pages. On the
 * location page it first asks for notification permission on API 33 and up, then swaps in a
 * two-page list that ends at infoPage, whose header link requests fine location. Every successful
 * path ends in finishOnboarding.
 */
package unnamed

import android.Manifest
import android.content.Intent
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.v3.MainActivity
import unnamed.ContextUtils.isPermissionGranted
import kotlin.math.abs

class OnboardingFragment : BindingFragment<PagerLayoutBinding>(PagerLayoutBinding::inflate) {

    /**
     * Sets the action button text (labelRes), the optional header link text (secondaryRes) and
     * what the action button does; the header is hidden whenever secondaryRes is null.
     */
    enum class OnboardingPageKind(
        @StringRes val labelRes: Int,
        @StringRes val secondaryRes: Int? = null
    ) {
        INFO(R.string.ok),
        END_ONBOARDING(R.string.onboarding_end_button),
        END_UPDATEBOARDING(R.string.onboarding_end_button),
        LOCATION_PERMISSION(R.string.onboarding_page_4_button, R.string.onboarding_page_4_link),
        NOTIFICATION_PERMISSION(R.string.ok)
    }

    /**
     * One pager entry; buttonTextRes is shown in footerText, not on the action button, whose text
     * comes from kind.
     */
    class OnboardingPage @JvmOverloads constructor(
        @DrawableRes val iconRes: Int,
        @StringRes val titleRes: Int,
        @StringRes val buttonTextRes: Int,
        @DrawableRes val backgroundRes: Int,
        val kind: OnboardingPageKind = OnboardingPageKind.INFO
    ) : PagerItem(iconRes)

    /**
     * Three info pages, then the location page last; the notification callback relies on that page
     * being at lastIndex.
     */
    val pages by lazy {
        listOf(
            OnboardingPage(
                R.drawable.onboarding_immediate_warnings,
                R.string.onboarding_page_1_title,
                R.string.ok,
                R.drawable.onboarding_background_transition_1_2_gradient
            ),
            OnboardingPage(
                R.drawable.onboarding_news,
                R.string.onboarding_page_2_title,
                R.string.ok,
                R.drawable.onboarding_background_transition_2_3_gradient
            ),
            OnboardingPage(
                R.drawable.onboarding_new_favorites,
                R.string.onboarding_page_3_title,
                R.string.ok,
                R.drawable.onboarding_background_transition_3_4_gradient,
            ),
            OnboardingPage(
                R.drawable.onboarding_fine_localization_need,
                R.string.onboarding_page_location_permission_title,
                R.string.onboarding_page_location_permission_button,
                R.drawable.onboarding_background_gradient,
                kind = OnboardingPageKind.LOCATION_PERMISSION
            )
        )
    }

    /**
     * Second entry of the reduced list built by showPermissionPage; its body text travels in the
     * buttonTextRes slot and so lands in footerText.
     */
    val infoPage =
        OnboardingPage(
            R.drawable.onboarding_fine_localization_need,
            R.string.onboarding_location_permission_screen_title,
            R.string.onboarding_location_permission_body_text,
            R.drawable.onboarding_background_gradient,
            kind = OnboardingPageKind.LOCATION_PERMISSION
        )
    /**
     * Its value is swapped wholesale, and every swap is followed by notifyChanged so the pager
     * sees it.
     */
    val pageList = ItemPagerAdapter<OnboardingPage>()

    /** True on the first start (MainActivity), false in the guide (nav_imprint). */
    val isNewInstallation by lazy { requireArguments().getBoolean("ARG_IS_NEW_INSTALLATION") }

    val viewModel by activityViewModels<AppViewModel>()
    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    val preferences by lazy { UserPreferences(requireContext()) }

    val fineLocationLauncher =
        MultiplePermissionsRequester(
            this,
            setOf(
                Manifest.permission.ACCESS_FINE_LOCATION
            ),
            object : PermissionRequester2.PermissionCallback {
                override fun onPermissionsResult(isPreciseLocationAllowed: Boolean) {
                    // Also finishes when only approximate location was granted, since the coarse
                    // permission is checked as well.
                    if (isPreciseLocationAllowed || isPermissionGranted(
                            requireContext(),
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                    ) {
                        val locationService = LocationService.getInstance(requireContext())
                        locationService.restartIfPermitted()
                        // Posted to the view's queue, so finishing runs after this callback has
                        // returned.
                        requireView().post { finishOnboarding() }
                    }
                }

                // A permanent denial only shows a toast; the given intent is not started.
                override fun launchSettings(intent: Intent) {
                    Toaster.show(requireContext(), R.string.onboarding_location_permission_permanently_denied)
                }
            }
        )

    val notificationLauncher =
        MultiplePermissionsRequester(
            this,
            setOf(Manifest.permission.POST_NOTIFICATIONS),
            object : PermissionRequester2.PermissionCallback {
                // The result is ignored. Whether or not permission is granted, the flow moves on:
                // from the last entry to the permission page, otherwise one page forward.
                override fun onPermissionsResult(isPreciseLocationAllowed: Boolean) {
                    with(binding.pager) {
                        if (currentItem == pageList.value.lastIndex) {
                            showPermissionPage(binding)
                        } else {
                            setCurrentItem(currentItem + 1)
                        }
                    }
                }

                override fun launchSettings(intent: Intent) {
                    Toaster.show(requireContext(), R.string.onboarding_notification_permission_permanently_denied)
                }
            }
        )

    val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Back on a location-permission page, or anywhere in the guide, completes onboarding.
            // On any other page of the first start it closes the whole activity.
            if (!isNewInstallation ||
                pageList.value[binding.pager.currentItem].kind ==
                OnboardingPageKind.LOCATION_PERMISSION
            ) {
                finishOnboarding()
            } else {
                requireActivity().finish()
            }
        }
    }

    /**
     * Goes straight to finishing when fine location is already granted. Otherwise it reduces the
     * pager to the current last page followed by infoPage, and jumps to infoPage.
     */
    fun showPermissionPage(binding: PagerLayoutBinding) {
        if (isPermissionGranted(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            finishOnboarding()
            return
        }

        with (binding) {
            pageIndicator.visibility = View.GONE

            // Keeping the old last page at index 0 lets the pager move from it to infoPage at
            // index 1, e.g. four pages become the location page plus infoPage.
            pageList.value = listOf(
                pageList.value.last(),
                infoPage
            )
            pageList.notifyChanged()

            with (pager) {
                // Swiping is off, so only setCurrentItem moves the pager and the user cannot swipe
                // back to index 0.
                isUserInputEnabled = false
                setCurrentItem(1)
                bindPage(infoPage)
            }
        }
    }

    /**
     * The cast requires a MainActivity host; the overlay is hidden while this view exists and
     * shown again in onDestroyView.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (requireActivity() as MainActivity)
            .binding
            .overlay
            ?.visibility = View.GONE
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        (requireActivity() as MainActivity)
            .binding
            .overlay
            ?.visibility = View.VISIBLE

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to the view lifecycle, so the back callback is removed together with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)

        pageList.value = pages
        pageList.notifyChanged()

        with(binding.pager) {
            adapter = pageList

            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int, positionOffset: Float, positionOffsetPixels: Int
                ) {
                    // position is the page on the left of the scroll; toPage is null when that
                    // page is the last entry.
                    val fromPage = pageList.value[position]
                    val toPage = pageList.value.getOrNull(position + 1)

                    val rootLayout = binding.root
                    // Drops from 1 at offset 0 to 0 at offset 0.5 and rises back to 1 at offset 1,
                    // e.g. offset 0.25 gives 0.5.
                    val alpha = abs(positionOffset - 0.5f) * 2
                    binding.footerText.alpha = alpha
                    binding.titleText.alpha = alpha
                    // Every page background must be a GradientDrawable, or this cast throws.
                    val fromBackground = requireContext().getDrawable(fromPage.backgroundRes) as GradientDrawable
                    if (positionOffset > 0 && toPage != null) {
                        val toBackground = requireContext().getDrawable(toPage.backgroundRes) as GradientDrawable
                        val colors1 = requireNotNull(fromBackground.colors)
                        val colors2 = requireNotNull(toBackground.colors)
                        // Blends the colours in pairs up to the length of the shorter array, using
                        // the scroll offset as the blend amount.
                        val colors = (0 until minOf(colors1.size, colors2.size))
                            .map {
                                ColorBlender.blend(
                                    colors1[it],
                                    colors2[it],
                                    positionOffset
                                )
                            }

                        rootLayout.background = GradientDrawable(
                            fromBackground.orientation,
                            colors.toIntArray()
                        )
                    } else {
                        // At rest or on the last entry, the page's own gradient is shown
                        // unblended.
                        rootLayout.background = fromBackground
                    }
                    // Switches at the halfway point, where the texts are fully transparent, e.g.
                    // position 1 with offset 0.6 binds entry 2.
                    val pageIndex =
                        if (positionOffset < .5f) {
                            position
                        } else {
                            position + 1
                        }
                    bindPage(pageList.value[pageIndex])
                }
            })

            val dotsIndicator = binding.pageIndicator

            val dotsBridge = ViewPager2DotsBridge()
            dotsBridge.attach(dotsIndicator, this)
        }

        binding.actionButton.setOnClickListener {
            val position = binding.pager.currentItem
            with(pageList.value[position]) {
                when (kind) {
                    OnboardingPageKind.INFO -> binding.pager.setCurrentItem(position + 1)
                    OnboardingPageKind.END_ONBOARDING -> finishOnboarding()
                    OnboardingPageKind.LOCATION_PERMISSION -> {
                        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older
                        // devices skip straight to the location step.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                            && !isPermissionGranted(requireContext(), Manifest.permission.POST_NOTIFICATIONS)) {
                            notificationLauncher.requestPermissions()
                        } else {
                            showPermissionPage(binding)
                        }
                    }
                    OnboardingPageKind.NOTIFICATION_PERMISSION -> {}
                    OnboardingPageKind.END_UPDATEBOARDING -> {}
                }
            }
        }

        binding.headerText.apply {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
    }

    /**
     * Called from the back handler, the location callback, showPermissionPage and the
     * END_ONBOARDING button.
     */
    fun finishOnboarding() {
        // The guide (opened again from the Info screen) only closes; the settings stay as the
        // first start left them.
        if (!isNewInstallation) {
            findNavController().popBackStack()
            return
        }
        // The key is missing until a completed first start writes it below, so this cleanup runs
        // only while that key has never been written.
        if (!preferences.prefs.contains("new_homescreen_enabled")) {
            // drops stored interactions except for the kept locations, and all app-open records
            val repository = viewModel.repositories().interactionRepository()
            val plzInteractionQueries = repository.plzInteractionQueries
            val keptPlz = repository.locations.plzList()
            val interactionTransacter = plzInteractionQueries.transacter
            // One parameter slot per entry of keptPlz, filled by index in the binder below.
            val placeholders = QueryTransacter.createArguments(keptPlz.size)
            interactionTransacter.driver.execute(
                null,
                "DELETE FROM plz_interaction WHERE plz NOT IN " + placeholders
            ) {
                keptPlz.forEachIndexed { index, plz -> bindString(index, plz) }
            }
            // Tells observers of plz_interaction that the table changed, so their queries run
            // again.
            interactionTransacter.notifyQueries(1159898842) { emit -> emit("plz_interaction") }
            val appOpenTransacter = repository.appOpenQueries.transacter
            // Clears every app_open row; unlike plz_interaction, nothing is kept.
            appOpenTransacter.driver.execute(1691930730, "DELETE FROM app_open", null)
            appOpenTransacter.notifyQueries(1691930730) { emit -> emit("app_open") }
        }

        // we only get this flag if the user successfully finishes the onboarding flow
        preferences.newHomescreenEnabled = true
        // Writes the flag under the key checked above, so later completions skip the cleanup.
        preferences.prefs.edit()
            .putBoolean("new_homescreen_enabled", preferences.newHomescreenEnabled)
            .apply()

        // A first start pops through the parent fragment manager, unlike the navigation pop used
        // for the guide.
        parentFragmentManager.popBackStack()
    }

    /**
     * Footer and title texts are posted to their views' queues and apply after the current pass;
     * the button label and the header are set at once.
     */
    fun bindPage(page: OnboardingPage) {
        binding.footerText.post {
            binding.footerText.setText(page.buttonTextRes)
        }
        binding.titleText.post {
            binding.titleText.setText(page.titleRes)
        }
        binding.actionButton.setText(page.kind.labelRes)

        with(binding.headerText) {
            // INVISIBLE keeps the header's space in the layout when the page has no link text.
            visibility = if (page.kind.secondaryRes == null) View.INVISIBLE else View.VISIBLE
            page.kind.secondaryRes?.let { setText(it) }
            // Only location pages get a click listener, which starts the fine-location request.
            if (page.kind == OnboardingPageKind.LOCATION_PERMISSION) {
                setOnClickListener {
                    fineLocationLauncher.requestPermissions()
                }
            }
        }
    }

    companion object {
        val TAG = requireNotNull(OnboardingFragment::class.java.canonicalName)
    }
}
