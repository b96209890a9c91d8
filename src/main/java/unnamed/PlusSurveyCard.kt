package unnamed

import android.content.Intent
import android.net.Uri
import android.view.View
import ch.admin.meteoswiss.R

/*
 * The home's plus-survey card: the survey that SurveyController requests ([PlusSurveyItem], through
 * [VisibleItemsMapCollector]), shown among the home's cards; a tap opens a warning survey's
 * questionnaire ([SurveyFragment]) or a link survey's page.
 */

/** The survey requests that the home shows. */
typealias PlusSurvey = SurveyRequest

/** An item of the home list that tells its kind. */
abstract class ServerConfig : HomeItem {
    abstract fun getItemType(): Int
}

class PlusSurveyBinder(private val item: PlusSurveyItem, private val onClick: View.OnClickListener) : (ItemHomeTileBinding) -> Unit {
    override fun invoke(binding: ItemHomeTileBinding) {
        binding.root.setOnClickListener(onClick)
        binding.text.visibility = View.VISIBLE
        when (val request = item.request) {
            is SurveyRequest.Link -> {
                binding.title.text = request.survey.title
                binding.text.text = request.survey.text
            }
            is SurveyRequest.Warning -> {
                binding.title.setText(R.string.home_survey_title)
                binding.text.setText(R.string.home_survey_text)
            }
        }
    }
}

/** Opens the survey of the home's plus-survey card. */
class PlusSurveyClickListener(private val fragment: ch.admin.meteoswiss.v3.home.HomeFragment, private val request: SurveyRequest) : View.OnClickListener {
    override fun onClick(view: View) {
        when (request) {
            is SurveyRequest.Warning -> fragment.replaceFragment(SurveyFragment.newInstance(request))
            is SurveyRequest.Link -> fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(request.survey.linkUrl)))
        }
    }
}
