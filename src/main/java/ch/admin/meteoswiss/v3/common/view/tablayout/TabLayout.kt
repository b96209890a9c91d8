/*
 * Hosts a ShadowTabLayout inflated from a binding inside a FrameLayout and builds its tabs from
 * Tab descriptions. populate clears the tabs, stores the fragment manager, default index and tab
 * list, adds one Material tab per description, and then attaches the single FragmentTabListener.
 * selectTab makes sure that listener hears about the selection even when the tab is already
 * selected. The selected position goes through saved state, and restoringState is true while
 * onRestoreInstanceState runs, including the selectTab call it makes.
 */
package ch.admin.meteoswiss.v3.common.view.tablayout

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.tabs.TabLayout as MaterialTabLayout
import unnamed.FragmentTabListener
import kotlin.Function0 as Provider
import unnamed.TabLayoutBinding
import unnamed.UnitProvider

/**
 * Tab bar built on a [ShadowTabLayout] whose tabs may each provide a fragment and a callback.
 *
 * The selected tab is kept across saved state.
 */
class TabLayout(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    /**
     * Passing true attaches the inflated layout to this FrameLayout, so the inner tab layout is a
     * child of this view.
     */
    private val binding: TabLayoutBinding =
        TabLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    val tabLayout: ShadowTabLayout
        get() = binding.tabLayout

    /**
     * fragmentManager, defaultIndex and tabs are replaced on every populate call.
     */
    var fragmentManager: FragmentManager? = null
    var defaultIndex: Int? = null
    var tabs: List<Tab> = emptyList()
    /**
     * A single listener instance is kept, so populate can remove it and add it back without
     * registering it twice.
     */
    private val tabSelectionListener = FragmentTabListener(this)

    // Set while the saved state is being restored
    var restoringState = false

    /**
     * Material reports a second selection of the current tab as a reselection, not through
     * onTabSelected. So for an unchanged position the listener is called directly, and the
     * selection takes effect again. getTabAt returns null for a position with no tab.
     */
    fun selectTab(position: Int) {
        if (tabLayout.selectedTabPosition != position) {
            val tab = tabLayout.getTabAt(position)
            tabLayout.selectTab(tab, true)
        } else {
            tabSelectionListener.onTabSelected(tabLayout.getTabAt(position))
        }
    }

    /**
     * setup always passes a non-null default index. setTabs passes null for both the manager and
     * the index.
     */
    fun setup(fragmentManager: FragmentManager?, defaultIndex: Int, vararg tabs: Tab) {
        populate(fragmentManager, defaultIndex, tabs.asList())
    }

    fun setTabs(vararg tabs: Tab) {
        populate(null, null, tabs.asList())
    }

    fun populate(
        fragmentManager: FragmentManager?,
        defaultIndex: Int?,
        tabs: List<Tab>
    ) {
        // reset listeners and tabs when repopulating this complex layout
        tabLayout.removeOnTabSelectedListener(tabSelectionListener)
        tabLayout.removeAllTabs()

        this.fragmentManager = fragmentManager
        this.defaultIndex = defaultIndex
        this.tabs = tabs

        tabs.forEach { tab ->
            val newTab = tabLayout.newTab()

            // The when covers every Tab subclass. IconTextTab gets both an icon and a text, and
            // the other two get text only.
            when (tab) {
                is Tab.IconTextTab -> {
                    newTab.setIcon(tab.iconRes)
                    newTab.setText(tab.textRes)
                }
                is Tab.TextResTab -> newTab.setText(tab.textRes)
                is Tab.TextTab -> newTab.text = tab.text
            }

            // Material selects the first tab added to an empty bar. The listener is detached at
            // this point, so that automatic selection does not reach it.
            tabLayout.addTab(newTab)
            
            // let icons fill the whole tab
            newTab.view.children
                .filter { it is ImageView }
                .forEach { button ->
                    button.layoutParams = button.layoutParams.apply {
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                        height = ViewGroup.LayoutParams.MATCH_PARENT
                    }
                }
        }

        // The listener is attached only after all tabs exist, so building the tabs does not notify
        // it.
        tabLayout.addOnTabSelectedListener(tabSelectionListener)
    }

    val selectedTabPosition: Int
        get() = tabLayout.selectedTabPosition

    /**
     * restoringState is not reset if super.onRestoreInstanceState or selectTab throws.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        restoringState = true
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            // Restoring the position needs the tabs to be populated already.
            selectTab(state.selectedPosition)
        } else {
            super.onRestoreInstanceState(state)
        }
        restoringState = false
    }

    override fun onSaveInstanceState(): Parcelable {
        return SavedState(super.onSaveInstanceState()).apply {
            // selectedTabPosition is -1 when no tab is selected, and that value is stored
            // unchanged.
            this.selectedPosition = tabLayout.selectedTabPosition
        }
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams) {
        super.setLayoutParams(params)
        // The inner params are changed and then set again, so ShadowTabLayout.setLayoutParams runs
        // and updates its gravity, mode and padding to match the new width.
        tabLayout.layoutParams.apply {
            // The inner tab layout wraps its content only when this view does
            width =
                if (params.width == ViewGroup.LayoutParams.WRAP_CONTENT) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
        }.also { tabLayout.layoutParams = it }
    }

    /**
     * Each tab may carry a fragment provider and a callback provider, and either may be null.
     */
    sealed class Tab(val fragment: Provider<Fragment>?, val callback: Provider<Unit>?) {
        class IconTextTab(
            @DrawableRes val iconRes: Int,
            @StringRes val textRes: Int,
            fragmentProvider: Provider<Fragment>?,
            callbackProvider: Provider<Unit>?
        ) : Tab(fragmentProvider, callbackProvider)

        /**
         * The two-argument constructor creates a tab with no fragment, only a callback.
         */
        class TextResTab : Tab {
            val textRes: Int

            constructor(@StringRes textRes: Int, callbackProvider: Provider<Unit>?) : super(
                null, callbackProvider
            ) {
                this.textRes = textRes
            }

            constructor(
                @StringRes textRes: Int,
                fragmentProvider: Provider<Fragment>?,
                callbackProvider: Provider<Unit>?
            ) : super(
                fragmentProvider, callbackProvider
            ) {
                this.textRes = textRes
            }
        }

        /**
         * TextTab always passes a UnitProvider as its callback and exposes no callback parameter.
         */
        class TextTab(val text: String, fragmentProvider: Provider<Fragment>?) :
            Tab(fragmentProvider, UnitProvider())
    }

    /**
     * writeToParcel writes the position after the parent's state, and the Parcel constructor reads
     * it back in the same order.
     */
    internal class SavedState : BaseSavedState {
        var selectedPosition = 0

        constructor(superState: Parcelable?) : super(superState)
        constructor(parcel: Parcel) : super(parcel) {
            selectedPosition = parcel.readInt()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(selectedPosition)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> =
                object : Parcelable.Creator<SavedState> {
                    override fun createFromParcel(parcel: Parcel): SavedState {
                        return SavedState(parcel)
                    }

                    override fun newArray(size: Int): Array<SavedState?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    /**
     * Reselection and unselection default to no-ops, so an implementation only needs
     * onTabSelected.
     */
    interface TabSelectedListener : MaterialTabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: MaterialTabLayout.Tab) {}
        override fun onTabUnselected(tab: MaterialTabLayout.Tab) {}
    }
}
