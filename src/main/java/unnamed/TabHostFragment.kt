package unnamed

import android.os.Bundle
import android.view.View
import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.v3.common.view.tablayout.TabLayout

class TabHostFragment : BindingFragment<FragmentTabhostBinding>(FragmentTabhostBinding::inflate) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The subtitle is built once and shared by all three tab listeners.
        val subtitle = Texts.concat(getString(R.string.simple_forecast_platform_description), ", ")
        binding.toolbar.apply {
            setTitle(getString(R.string.simple_forecast_platform_tab))
            setSubTitle(getString(R.string.simple_forecast_platform_description) + ", ")
        }
        binding.tabLayout.setup(
            childFragmentManager,
            binding.fragmentContainer.id,
            TabLayout.Tab.TextResTab(
                R.string.blit_forecast,
                FactoryProvider { TabMeteoFragment() },
                FirstTabListener(binding, this@TabHostFragment, subtitle)
            ),
            TabLayout.Tab.TextResTab(
                R.string.weather_warnings,
                SecondFragmentFactory(),
                SecondTabListener(binding, this@TabHostFragment, subtitle)
            ),

            TabLayout.Tab.TextResTab(
                R.string.lightning_forecast,
                LlswcEuropeFragmentFactory(),
                ThirdTabListener(binding, this@TabHostFragment, subtitle)
            ),
        )

        // The first tab is selected only on a fresh start. During state restoration no tab is
        // selected here.
        if (savedInstanceState == null && !isRestored) {
            binding.tabLayout.selectTab(0)
        }
    }
}
