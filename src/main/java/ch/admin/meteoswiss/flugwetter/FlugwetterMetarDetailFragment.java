/*
 * Shows one decoded report and its trends as a grid of condition cells. newInstance stores the
 * request URL and trend title as arguments, onCreate reads them back, and createRequest loads a
 * MetarDetail from that URL. onDataReady fills the header views bound in onSetupViews (raw text,
 * observation time with flags, validity) and hands the report to addDetailRows, which is called
 * again for each trend's change block. addDetailRows turns every present field into a cell view
 * and places the cells two per row through addRow. Every container is cleared before it is
 * rebuilt, so delivering data again replaces the rows instead of appending to them.
 */
package ch.admin.meteoswiss.flugwetter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.net.ScheduledLoaderFragment;
import ch.admin.meteoswiss.net.model.flugwetter.CloudBase;
import ch.admin.meteoswiss.net.model.flugwetter.CloudMeasurementInfo;
import ch.admin.meteoswiss.net.model.flugwetter.MetarDetail;
import ch.admin.meteoswiss.net.model.flugwetter.Phenomenon;
import ch.admin.meteoswiss.net.model.flugwetter.PhenomenonModifier;
import ch.admin.meteoswiss.net.model.flugwetter.Temperature;
import ch.admin.meteoswiss.net.model.flugwetter.TrendDetail;
import ch.admin.meteoswiss.net.model.flugwetter.TrendType;
import ch.admin.meteoswiss.net.model.flugwetter.WeatherPhenomenon;

import java.util.ArrayList;
import java.util.List;

import unnamed.CachedFileLoader;
import unnamed.CachedFileLoader2;
import unnamed.DateFormatter;
import unnamed.IconLoader;
import unnamed.UrlRequest;

/**
 * Displays the decoded details of a METAR/TAF report, including its trends.
 */
public class FlugwetterMetarDetailFragment extends ScheduledLoaderFragment {

	/**
	 * Bundle key for the URL that createRequest passes to UrlRequest.
	 */
	private static final String REQUEST_ARG = "metarTafRequest";

	/**
	 * Bundle key for the heading text shown above the trend list.
	 */
	private static final String TREND_TITLE_ARG = "metarTafTrendTitle";

	/**
	 * Set in onCreate from the arguments and used as the load URL in createRequest.
	 */
	public String request;
	/**
	 * Set in onCreate and written into trendHeader only when at least one trend is present.
	 */
	public String trendTitle;

	/**
	 * View references bound in onSetupViews and filled in onDataReady.
	 */
	public TextView titleView;
	public View timeContainer;
	public TextView timeLabel;
	public TextView timeView;
	public TextView summaryLabel;
	public TextView summaryView;
	public LinearLayout conditionsContainer;
	public TextView trendHeader;
	public LinearLayout trendsContainer;

	/**
	 * The arguments go through newInstance so that a fragment rebuilt by the framework with this
	 * no-argument constructor still finds them in onCreate.
	 */
	public FlugwetterMetarDetailFragment() {

	}

	@Override
	public final int onGetFragmentLayout() {
		return R.layout.flugwetter_metar_detail_fragment;
	}

	@Override
	public final void onSetupViews() {
		titleView = (TextView) findViewById(R.id.titleView);
		timeContainer = findViewById(R.id.timeContainer);
		timeLabel = (TextView) findViewById(R.id.timeLabel);
		timeView = (TextView) findViewById(R.id.timeView);
		summaryLabel = (TextView) findViewById(R.id.summaryLabel);
		summaryView = (TextView) findViewById(R.id.summaryView);
		conditionsContainer = (LinearLayout) findViewById(R.id.conditionsContainer);
		trendHeader = (TextView) findViewById(R.id.trendHeader);
		trendsContainer = (LinearLayout) findViewById(R.id.trendsContainer);
	}

	/**
	 * Both values go into the argument bundle under the two keys above, where onCreate reads them
	 * back.
	 */
	public static FlugwetterMetarDetailFragment newInstance(String request, String trendTitle) {
		FlugwetterMetarDetailFragment fragment = new FlugwetterMetarDetailFragment();
		Bundle args = new Bundle();
		args.putString(REQUEST_ARG, request);
		args.putString(TREND_TITLE_ARG, trendTitle);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		request = args.getString(REQUEST_ARG);
		trendTitle = args.getString(TREND_TITLE_ARG);
	}

	@Override
	public final CachedFileLoader2<MetarDetail> createRequest() {
		// The result is mapped to MetarDetail, which onDataReady casts the delivered data back to.
		return new CachedFileLoader<>(new UrlRequest(request), MetarDetail.class);
	}

	@Override
	public final void onDataReady(Object data) {
		MetarDetail metarDetail = (MetarDetail) data;
		titleView.setText(metarDetail.getRaw());

		// A time of 0 is treated as "no observation time" and hides the whole time row.
		if (metarDetail.getTime() != 0) {
			timeContainer.setVisibility(View.VISIBLE);

			timeLabel.setText(getString(R.string.flugwetter_metar_taf_observed_at));
			StringBuilder sb = new StringBuilder();
			sb.append(DateFormatter.formatWeekdayTimeUTC(metarDetail.getTime()));
			sb.append(" UTC");
			// separator starts as " (" so the first flag that is set opens the bracket and later
			// flags are joined with ", ". closing stays empty when no flag is set, so no brackets
			// appear. With auto and corrected set, the text is the time, " UTC (", the auto
			// string, ", ", the corrected string, ") ".
			String separator = " (";
			String closing = "";
			if(metarDetail.getAuto()) {
				sb.append(separator);
				sb.append(getString(R.string.flugwetter_metar_taf_observed_auto));
				separator = ", ";
				closing = ") ";
			}
			if(metarDetail.getCorrected()) {
				sb.append(separator);
				sb.append(getString(R.string.flugwetter_metar_taf_observed_corrected));
				separator = ", ";
				closing = ") ";
			}
			if(metarDetail.getAmended()) {
				sb.append(separator);
				sb.append(getString(R.string.flugwetter_metar_taf_observed_amended));
				// Amended is the last flag, so the separator does not need to advance here.
				closing = ") ";
			}
			sb.append(closing);
			timeView.setText(sb);
		}
		else {
			timeContainer.setVisibility(View.GONE);
		}

		// Both summary views start hidden and reappear only when formatValidity returns text, so a
		// report without a start time shows no validity row.
		String summaryTime = formatValidity(metarDetail);
		summaryView.setVisibility(View.GONE);
		summaryLabel.setVisibility(View.GONE);
		if(!TextUtils.isEmpty(summaryTime)) {
			summaryView.setText(summaryTime);
			summaryView.setVisibility(View.VISIBLE);
			summaryLabel.setVisibility(View.VISIBLE);
		}

		// Cleared first so that a repeated onDataReady does not stack a second set of cells.
		conditionsContainer.removeAllViews();
		addDetailRows(metarDetail, conditionsContainer);

		trendsContainer.removeAllViews();

		// When there are no trends, the header is hidden and the method returns early. The trend
		// container has already been emptied above.
		if(metarDetail.getTrends() == null || metarDetail.getTrends().size() <= 0) {
			trendHeader.setVisibility(View.GONE);
			return;
		}

		for(TrendDetail trendDetail : metarDetail.getTrends()) {
			trendHeader.setVisibility(View.VISIBLE);
			trendHeader.setText(trendTitle);

			// Each trend gets its own block, inflated without attaching. It is added at the end of
			// the iteration, after its rows are filled.
			LinearLayout trendContainer = (LinearLayout) getLayoutInflater().inflate(R.layout.flugwetter_metar_detail_single_trend_fragment, trendsContainer, false);
			LinearLayout trendRowContainer = trendContainer.findViewById(R.id.trendRowContainer);
			trendRowContainer.removeAllViews();

			TrendType trendType = trendDetail.getType();
			Integer trendProbability = trendDetail.getProbability();
			// A trend's time frame comes from its change detail. formatValidity returns "" for a
			// null change, which hides the time frame below.
			String trendTimeFrame = formatValidity(trendDetail.getChange());

			View trendBaseRowView = getLayoutInflater().inflate(R.layout.flugwetter_metar_detail_single_trend_base_row_fragment, trendRowContainer, false);
			if(trendType != null) {
				if(trendType.equals(TrendType.NOSIG)) {
					// NOSIG trends hide the time frame container entirely.
					trendBaseRowView.findViewById(R.id.trendTimeFrameContainer).setVisibility(View.GONE);
				}

				// The string resource name comes from the enum name, so NOSIG looks up
				// flugwetter_metar_taf_change_nosig. If getIdentifier finds no such string it
				// returns 0, and the title and time frame keep their inflated state.
				String trendTypeTitle = "flugwetter_metar_taf_change_"+trendType.toString().toLowerCase();
				int titleStringResId = getResources().getIdentifier(trendTypeTitle, "string", "ch.admin.meteoswiss");
				if(titleStringResId != 0) {
					StringBuilder text = new StringBuilder(getString(titleStringResId));
					// A probability of 30 appends " (30%)" after the localized trend title.
					if(trendProbability != null) {
						text.append(" (");
						text.append(trendProbability);
						text.append("%)");
					}
					((TextView) trendBaseRowView.findViewById(R.id.trendTitle)).setText(text);
					TextView tf = (TextView) trendBaseRowView.findViewById(R.id.trendTimeFrame);
					if(!TextUtils.isEmpty(trendTimeFrame)) {
						tf.setText(trendTimeFrame);
						tf.setVisibility(View.VISIBLE);
					}
					else {
						tf.setVisibility(View.GONE);
					}
				}
			}
			trendRowContainer.addView(trendBaseRowView);

			// Without a change detail the trend shows only its base row.
			if(trendDetail.getChange() != null) {
				addDetailRows(trendDetail.getChange(), trendRowContainer);
			}

			trendsContainer.addView(trendContainer);
		}
	}

	/**
	 * Returns "start – end UTC", or "start UTC" when there is no end. It returns an empty string
	 * when the detail or its start is null, and callers test for that with TextUtils.isEmpty.
	 * Being static, it uses no fragment state.
	 */
	public static String formatValidity(MetarDetail metarDetail) {
		StringBuilder validity = new StringBuilder();

		if (metarDetail != null && metarDetail.getStart() != null) {
			validity.append(DateFormatter.formatWeekdayTimeUTC(metarDetail.getStart()));
			if (metarDetail.getEnd() != null) {
				validity.append(" \u2013 ");
				validity.append(DateFormatter.formatWeekdayTimeUTC(metarDetail.getEnd()));
			}
			validity.append(" UTC");
		}
		return validity.toString();
	}

	/**
	 * Builds cells in a fixed order, each only when its data is present: wind, visibility,
	 * vertical visibility, weather, clouds, temperature/dewpoint, forecast temperatures, pressure,
	 * remark. Cells are inflated with a null parent because addRow supplies their layout params
	 * when it pairs them.
	 */
	public final void addDetailRows(MetarDetail metarDetail, LinearLayout container) {
		ArrayList<View> detailCells = new ArrayList<>();

		if (metarDetail.getWindSpeed() != null) {
			View flugwetterDetailCellView = getLayoutInflater().inflate(R.layout.flugwetter_detail_cell_fragment, null, false);
			Context context = flugwetterDetailCellView.getContext();

			TextView rowTitleView = flugwetterDetailCellView.findViewById(R.id.rowTitleView);
			rowTitleView.setText(R.string.flugwetter_wind);

			TextView rowValueView = flugwetterDetailCellView.findViewById(R.id.rowValueView);
			StringBuilder value = new StringBuilder();
			// Speeds above 99 are shown as the I-symbol string instead of a number. A speed of 12
			// gives "12kt".
			if(metarDetail.getWindSpeed() > 99) {
				value.append(context.getString(R.string.flugwetter_metar_taf_I_symbol));
			}
			else {
				value.append(metarDetail.getWindSpeed());
				value.append("kt"); // unit
			}

			// Gusts are appended only when positive. Speed 12 with gust 25 gives "12kt (", the
			// gust symbol, ": 25kt)".
			if(metarDetail.getGust() > 0) {
				value.append(" (");
				value.append(context.getString(R.string.flugwetter_metar_taf_gust_symbol));
				value.append(": ");
				value.append(metarDetail.getGust());
				value.append("kt)"); // unit
			}
			rowValueView.setText(value);

			ImageView rowIconView = flugwetterDetailCellView.findViewById(R.id.rowIconView);
			TextView rowSubtitleView = flugwetterDetailCellView.findViewById(R.id.rowSubtitleView);
			// Both start hidden. The branches below reveal the subtitle only when they produce
			// direction text.
			rowIconView.setVisibility(View.GONE);
			rowSubtitleView.setVisibility(View.GONE);

			Integer lowerLimit = metarDetail.getWindDirectionLower();
			Integer upperLimit = metarDetail.getWindDirectionUpper();
			Integer centerValue = metarDetail.getWindDirection();
			rowIconView.setImageResource(R.drawable.arrow_direction);

			// The default arrow drawable is set just before IconLoader.load receives the wind icon
			// and this view.
			IconLoader.load(metarDetail.getWindIcon(), rowIconView);

			StringBuilder subtitle = new StringBuilder();
			if(lowerLimit != null && upperLimit != null)
			{
				// Limits of 0 and 360 mean a full circle and get the variable arrow and fixed text
				// without rotation. Equal limits match neither branch, so they get no rotation and
				// no subtitle.
				if(lowerLimit == 0 && upperLimit == 360) {
					// variable wind
					rowIconView.setImageResource(R.drawable.arrow_direction_variable);
					rowSubtitleView.setText(R.string.flugwetter_metar_taf_wind_direction_variable);
					rowSubtitleView.setVisibility(View.VISIBLE);
				}
				else if(!lowerLimit.equals(upperLimit))
				{
					// rotate the arrow according to the wind direction
					rowIconView.setRotation(centerValue + 90);

					// show the center value with the range, unless it equals one of the limits
					if(!centerValue.equals(lowerLimit) && !centerValue.equals(upperLimit))
					{
						// show all
						subtitle.append(centerValue);
						// The arrow is rotated by the centre value plus 90 degrees. Centre 240
						// with limits 200 and 280 gives "240° (200° - 280°)". If the centre equals
						// either limit, as with 200, only "200° - 280°" is built in the branch
						// below.
						subtitle.append("\u00B0");
						subtitle.append(" (");
						subtitle.append(lowerLimit);
						subtitle.append("\u00B0");
						subtitle.append(" - ");
						subtitle.append(upperLimit);
						subtitle.append("\u00B0");
						subtitle.append(")");
					}
					else
					{
						// show lower/upper limits only
						subtitle.append(lowerLimit);
						// Limits-only form, used when the centre coincides with one end of the
						// range.
						subtitle.append("\u00B0");
						subtitle.append(" - ");
						subtitle.append(upperLimit);
						subtitle.append("\u00B0");
					}
					rowSubtitleView.setText(subtitle);
					rowSubtitleView.setVisibility(View.VISIBLE);
				}
			} else {
				// use fallbacks if one of the values was not available
				if (lowerLimit != null) {
					// rotate the arrow according to the wind direction
					rowIconView.setRotation(lowerLimit + 90);

					// Used when either limit is missing, with the lower limit taking precedence
					// over the centre. A lower limit of 120 alone rotates the arrow by 210 degrees
					// and shows "120°". With no lower limit and no centre, nothing is shown.
					subtitle.append(lowerLimit);
					subtitle.append("\u00B0");
					rowSubtitleView.setText(subtitle);
					rowSubtitleView.setVisibility(View.VISIBLE);
				} else if (centerValue != null) {
					// rotate the arrow according to the wind direction
					rowIconView.setRotation(centerValue + 90);

					// Centre fallback, reached only when the lower limit is missing.
					subtitle.append(centerValue);
					subtitle.append("\u00B0");
					rowSubtitleView.setText(subtitle);
					rowSubtitleView.setVisibility(View.VISIBLE);
				}
			}
			// The wind cell is added even when no direction text could be built.
			detailCells.add(flugwetterDetailCellView);
		}

		if(metarDetail.getVisibilityUpper() != null)
		{
			View flugwetterDetailCellView = getLayoutInflater().inflate(R.layout.flugwetter_detail_cell_visibility_fragment, null, false);
			Context context = flugwetterDetailCellView.getContext();

			StringBuilder value = new StringBuilder();

			ImageView iconView = flugwetterDetailCellView.findViewById(R.id.visibilityIconView);
			IconLoader.load(metarDetail.getVisibilityIcon(), iconView);

			TextView rowValueView = flugwetterDetailCellView.findViewById(R.id.visibilityValueView);

			Integer visibilityUpper = metarDetail.getVisibilityUpper();
			Integer visibilityLower = metarDetail.getVisibilityLower();
			String visibilityDirection = metarDetail.getLowerVisibilityDirection();

			// The value is visible by default. Only the final else branch hides it.
			rowValueView.setVisibility(View.VISIBLE);

			// CAVOK takes precedence over any numeric visibility. The cloud measurement info is
			// dereferenced directly here, so it must be non-null.
			if(metarDetail.getCloudMeasurementInfo().equals(CloudMeasurementInfo.CAVOK))
			{
				rowValueView.setText(R.string.flugwetter_metar_taf_cavok);
			}
			else if(visibilityUpper != null)
			{
				// Any upper value at or above 9999 shows the "clear" string instead of metres.
				if(metarDetail.getVisibilityUpper() >= 9999) {
					rowValueView.setText(R.string.flugwetter_metar_taf_clear);
				}
				else if(visibilityLower != null && !visibilityLower.equals(visibilityUpper)
						&& !TextUtils.isEmpty(visibilityDirection))
				{
					// A differing lower value with a direction, for example upper 5000 and lower
					// 1500, gives the "lowest" string, then " 1500m (", the direction, and ")".
					value.append(context.getString(R.string.flugwetter_metar_taf_visibility_lowest));
					value.append(" ");
					value.append(visibilityLower);
					value.append("m (");
					value.append(visibilityDirection);
					value.append(")");

					rowValueView.setText(value);
				}
				else if(visibilityLower != null && visibilityLower.equals(visibilityUpper))
				{
					// Equal lower and upper values give a plain distance, for example "4000m".
					value.append(visibilityLower);
					value.append("m");
					rowValueView.setText(value);
				}
				else
				{
					// A missing lower value, or a differing one without a direction, hides the
					// text. The cell still shows its icon.
					rowValueView.setVisibility(View.GONE);
				}
			}

			detailCells.add(flugwetterDetailCellView);
		}

		// A value of -1 is treated the same as a missing value, and no cell is built.
		if(metarDetail.getVerticalVisibility() != null && metarDetail.getVerticalVisibility() != -1) {
			View flugwetterDetailCellView = getLayoutInflater().inflate(R.layout.flugwetter_detail_cell_vertical_visibility_fragment, null, false);
			Context context = flugwetterDetailCellView.getContext();

			TextView rowValueView = flugwetterDetailCellView.findViewById(R.id.visibilityValueView);
			Integer value = metarDetail.getVerticalVisibility();
			// A value of 300 is shown as "300ft".
			rowValueView.setText(value + "ft");
			rowValueView.setVisibility(View.VISIBLE);

			detailCells.add(flugwetterDetailCellView);
		}

		if(metarDetail.getWeather() != null && metarDetail.getWeather().size() > 0) {
			List<WeatherPhenomenon> weather = metarDetail.getWeather();

			View flugwetterDetailCellView = getLayoutInflater().inflate(R.layout.flugwetter_detail_cell_weather_fragment, null, false);
			Context context = flugwetterDetailCellView.getContext();
			Resources resources = context.getResources();

			StringBuilder value = new StringBuilder();
			// Both variables live outside the group loop, so later groups continue the list with
			// ", " and keep the trailing space. With resolved names A, B plus modifier M in the
			// first group and C in the second, the text becomes "A, B (M), C ".
			String phenomenonListSeparator = "";
			String phenomenonSuffix = "";
			for (WeatherPhenomenon w : weather) {
				for (Phenomenon p : w.getPhenomenon()) {
					// Null entries are skipped, and so are phenomena that have no matching string
					// resource.
					if (p != null) {
						String phenomenonIdentifier = "flugwetter_metar_taf_phenomenon_" + p.name().toLowerCase();
						int English =
								resources.getIdentifier(phenomenonIdentifier, "string", "ch.admin.meteoswiss");
						if (English != 0) {
							value.append(phenomenonListSeparator);
							value.append(context.getString(English));
							phenomenonSuffix = " ";
							phenomenonListSeparator = ", ";
						}
					}
				}
				value.append(phenomenonSuffix);

				// Reset for each group. The first resolved modifier opens "(", later ones are
				// joined with ", ", and ")" is written only if some modifier resolved. Two
				// modifiers M and N give "(M, N)".
				String modifierStart = "(";
				String modifierSeparator = "";
				String modifierStop = "";
				for (PhenomenonModifier m : w.getModifier()) {
					String modifierIdentifier = "flugwetter_metar_taf_modifier_" + m.toString().toLowerCase();
					int modifierStringRessource = resources.getIdentifier(modifierIdentifier, "string", "ch.admin.meteoswiss");
					if (modifierStringRessource != 0) {
						value.append(modifierSeparator);
						value.append(modifierStart);
						value.append(context.getString(modifierStringRessource));
						modifierStart = "";
						modifierSeparator = ", ";
						modifierStop = ")";
					}
				}
				value.append(modifierStop);
			}
			TextView rowValueView = flugwetterDetailCellView.findViewById(R.id.weatherValueView);
			rowValueView.setText(value);

			detailCells.add(flugwetterDetailCellView);
		}

		// Shown when there is a cloud list or when the info is NSC. NSC takes precedence below,
		// and the list is then not rendered.
		if((metarDetail.getClouds() != null && metarDetail.getClouds().size() > 0) || metarDetail.getCloudMeasurementInfo().equals(CloudMeasurementInfo.NSC)) {
			List<CloudBase> cloudsList = metarDetail.getClouds();
			CloudMeasurementInfo cloudMeasurementInfo = metarDetail.getCloudMeasurementInfo();

			View flugwetterDetailCellView = getLayoutInflater().inflate(R.layout.flugwetter_detail_cell_clouds_fragment, null, false);
			Context context = flugwetterDetailCellView.getContext();

			LayoutInflater inflater = LayoutInflater.from(context);
			LinearLayout cloudsContainer = (LinearLayout) flugwetterDetailCellView.findViewById(R.id.rowValueContainer);
			cloudsContainer.removeAllViews();

			if(cloudMeasurementInfo.equals(CloudMeasurementInfo.NSC)) {
				// The label is the enum's toString, with no localized lookup.
				StringBuilder lbl = new StringBuilder(cloudMeasurementInfo.toString());

				View rowView = inflater.inflate(R.layout.flugwetter_detail_cell_clouds_row, cloudsContainer, false);
				ImageView icon = rowView.findViewById(R.id.cloudIconView);
				icon.setVisibility(View.GONE);
				TextView label = rowView.findViewById(R.id.rowTextView);
				label.setText(lbl);
				cloudsContainer.addView(rowView);
			}
			else {
				for (CloudBase cb : cloudsList) {
					StringBuilder lbl = new StringBuilder();
					// Height 2500 with type T gives "2500ft (T)". The brackets are omitted when
					// the type is empty.
					lbl.append(cb.getHeight());
					lbl.append("ft");
					if (!TextUtils.isEmpty(cb.getType())) {
						lbl.append(" (");
						lbl.append(cb.getType());
						lbl.append(")");
					}
					// -1 marks "no icon". NSC replaces the height label with the icon's name and
					// falls into default, so, like any other unmatched value, it shows no icon.
					int iconResource = -1;
					switch (cb.getIcon()) {
						case FEW:
							iconResource = R.drawable.ic_flugwetter_cloud_few;
							break;
						case SCT:
							iconResource = R.drawable.ic_flugwetter_cloud_sct;
							break;
						case BKN:
							iconResource = R.drawable.ic_flugwetter_cloud_bkn;
							break;
						case OVC:
							iconResource = R.drawable.ic_flugwetter_cloud_ovc;
							break;
						case NSC:
							lbl = new StringBuilder(cb.getIcon().toString());
						default:
							break;
					}

					View rowView = inflater.inflate(R.layout.flugwetter_detail_cell_clouds_row, cloudsContainer, false);
					ImageView icon = rowView.findViewById(R.id.cloudIconView);
					if(iconResource != -1) {
						icon.setImageResource(iconResource);
						// Cloud icons are tinted with the secondary60 color from the cell's
						// context.
						icon.setColorFilter(flugwetterDetailCellView.getContext().getColor(R.color.secondary60));
						icon.setVisibility(View.VISIBLE);
					}
					else {
						icon.setVisibility(View.GONE);
					}

					TextView label = rowView.findViewById(R.id.rowTextView);
					label.setText(lbl);
					cloudsContainer.addView(rowView);
				}
			}
			detailCells.add(flugwetterDetailCellView);
		}

		// Title and value depend on which values exist. 12 and 5 give "12° | 5°". The final else
		// covers a dewpoint-only report, because the outer check guarantees at least one value.
		if(metarDetail.getTemp() != null || metarDetail.getDewPoint() != null)
		{
			View flugwetterDetailCellView = getLayoutInflater().inflate(R.layout.flugwetter_detail_cell_temp_fragment, null, false);
			Context context = flugwetterDetailCellView.getContext();

			Integer dewpoint = metarDetail.getDewPoint();
			Integer temp = metarDetail.getTemp();

			TextView rowTitleView = flugwetterDetailCellView.findViewById(R.id.rowTitleView);
			TextView rowValueView = flugwetterDetailCellView.findViewById(R.id.temperatureValueView);

			if(dewpoint != null && temp != null)
			{
				rowTitleView.setText(context.getString(R.string.flugwetter_metar_taf_temp_and_dewpoint));
				String value = temp + "\u00B0" + " | " + dewpoint + "\u00B0";
				rowValueView.setText(value);
			}
			else if(temp != null)
			{
				rowTitleView.setText(context.getString(R.string.flugwetter_metar_taf_air_temperature));
				String value = temp + "\u00B0";
				rowValueView.setText(value);
			}
			else
			{
				rowTitleView.setText(context.getString(R.string.flugwetter_metar_taf_dewpoint));
				String value = dewpoint + "\u00B0";
				rowValueView.setText(value);
			}
			detailCells.add(flugwetterDetailCellView);
		}

		// One row per forecast temperature. Each row has two lines: the max/min label with the
		// value, then the weekday time in UTC.
		if(metarDetail.getTemperatures() != null && metarDetail.getTemperatures().isEmpty() == false) {
			View flugwetterDetailCellView = getLayoutInflater().inflate(R.layout.flugwetter_detail_cell_temperatures_fragment, null, false);
			Context context = flugwetterDetailCellView.getContext();

			LayoutInflater inflater = LayoutInflater.from(context);
			LinearLayout temperaturesContainer = (LinearLayout) flugwetterDetailCellView.findViewById(R.id.temperaturesContainer);
			temperaturesContainer.removeAllViews();

			for (Temperature temperature : metarDetail.getTemperatures()) {
				StringBuilder text = new StringBuilder();
				if (temperature.getMax()) {
					text.append(context.getString(R.string.flugwetter_metar_taf_temperature_max));
				} else {
					text.append(context.getString(R.string.flugwetter_metar_taf_temperature_min));
				}
				// @formatter:off
				text
					.append(": ")
					.append(temperature.getTemperature())
					.append('\u00B0')
					.append('\n')
					.append(DateFormatter.formatWeekdayTimeUTC(temperature.getTime()))
					.append(" UTC");
				// @formatter:on

				View rowView = inflater.inflate(R.layout.flugwetter_detail_cell_temperatures_row, temperaturesContainer, false);

				TextView label = rowView.findViewById(R.id.temperatureRowTextView);
				label.setText(text);
				temperaturesContainer.addView(rowView);
			}

			detailCells.add(flugwetterDetailCellView);
		}

		if(metarDetail.getPressure() != null)
		{
			Integer value = metarDetail.getPressure();
			View flugwetterDetailCellView = getLayoutInflater().inflate(R.layout.flugwetter_detail_cell_pressure_fragment, null, false);
			// A pressure of 1013 is shown as "1013hPa".
			String valueStr = value + "hPa"; // unit
			TextView rowValueView = flugwetterDetailCellView.findViewById(R.id.pressureValueView);
			rowValueView.setText(valueStr);
			detailCells.add(flugwetterDetailCellView);
		}

		if(!TextUtils.isEmpty(metarDetail.getRemark())) {
			String metarRemarkParts = metarDetail.getRemark();
			View flugwetterDetailCellView = getLayoutInflater().inflate(R.layout.flugwetter_detail_cell_remark_fragment, null, false);
			TextView rowValueView = flugwetterDetailCellView.findViewById(R.id.remarkValueView);
			// Line breaks are removed, not replaced with spaces, so text on adjacent lines is
			// joined directly.
			rowValueView.setText(metarRemarkParts.replace("\n", ""));
			detailCells.add(flugwetterDetailCellView);
		}

		// Cells are paired left to right. Five cells give rows (0,1), (2,3) and a final row
		// holding only cell 4.
		for (int i = 0; i < detailCells.size(); i += 2) {
			if(i+1 == detailCells.size()) {
				// one single item left - add without sibling
				addRow(detailCells.get(i), null, container);
			}
			else {
				addRow(detailCells.get(i), detailCells.get(i+1), container);
			}
		}
	}

	/**
	 * Both cells get width 0 and weight 1, so a pair splits the row evenly and a single cell fills
	 * the whole row.
	 */
	public final void addRow(View vl, View vr, LinearLayout container) {
		LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
		LinearLayout l = (LinearLayout) getLayoutInflater().inflate(R.layout.flugwetter_detail_2column, container, false);
		l.addView(vl, llParams);
		if(vr != null) {
			l.addView(vr, llParams);
		}
		container.addView(l);
	}
}
