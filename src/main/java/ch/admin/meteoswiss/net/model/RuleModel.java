/*
 * Describes one rule: a numeric value, visualization strings, a rain-graph flag, and keyed lists
 * of title and subtitle texts, from which getTextByKey builds one display string. The
 * VISUALIZATION constants name the visualization values the code knows.
 */
package ch.admin.meteoswiss.net.model;

import ch.ubique.libs.net.annotation.CreateInstanceWhenNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

@Deprecated
public class RuleModel {

	private long value;
	@CreateInstanceWhenNull private String visualization;
	private String visualizationTo;
	private boolean showRainGraph;
	@CreateInstanceWhenNull private ArrayList<TextModel> title;
	@CreateInstanceWhenNull private ArrayList<TextModel> subtitle;

	/**
	 * Picks the title and the subtitle separately, taking the first entry whose key equals the
	 * given key, else the first entry of that list, else null; when both are found they are joined
	 * by a newline. Example: titles (de,A),(fr,B) and subtitles (fr,C) give "B\nC" for key fr and
	 * "A\nC" for key it.
	 */
	public String getTextByKey(String key) {
		String title = null;
		for (TextModel item : this.title) {
			// The key is the receiver of equals, so a null key throws NullPointerException as soon
			// as a list has an entry.
			if (key.equals(item.getKey())) {
				title = item.getText();
				break;
			}
		}

		//If there was no exact match, take the first
		if (title == null && !this.title.isEmpty()) {
			// A matching entry whose text is null also leaves title null, so the first entry's
			// text is used in its place.
			title = this.title.get(0).getText();
		}

		String subtitle = null;
		for (TextModel item : this.subtitle) {
			if (key.equals(item.getKey())) {
				subtitle = item.getText();
				break;
			}
		}

		//If there was no exact match, take the first
		if (subtitle == null && !this.subtitle.isEmpty()) {
			subtitle = this.subtitle.get(0).getText();
		}

		if (title != null && subtitle != null) {
			return title + "\n" + subtitle;
		}
		else if (title != null) {
			return title;
		}
		else if (subtitle != null) {
			return subtitle;
		}
		else {
			return null;
		}
	}

	public long getValue() {
		return value;
	}

	public String getVisualization() {
		return visualization;
	}

	public String getVisualizationTo() {
		return visualizationTo;
	}

	public boolean isShowRainGraph() {
		return showRainGraph;
	}

	public static final String VISUALIZATION_SUNNY = "SUNNY";
	public static final String VISUALIZATION_SUNNYCLOUD = "SUNNY/CLOUD";
	public static final String VISUALIZATION_CLOUD = "CLOUD";
	public static final String VISUALIZATION_RAIN = "RAIN";
	public static final String VISUALIZATION_CLOUDRAIN = "CLOUD/RAIN";
	public static final String VISUALIZATION_CLOUDRAINCHANGING = "CLOUD/RAIN/CHANGING";
	public static final String VISUALIZATION_CLOUD_LIGHTNING = "CLOUD/LIGHTNING";
	public static final String VISUALIZATION_EMPTY = "EMPTY";
	public static final String VISUALIZATION_CLOUDSNOW = "CLOUD/SNOW";
	public static final String VISUALIZATION_CLOUDSNOWRAIN = "CLOUD/SNOWRAIN";

	/**
	 * Holds all ten constants, in an order that differs from their declarations; Arrays.asList
	 * makes the list fixed-size, so add and remove throw UnsupportedOperationException.
	 */
	public static final List<String> VISUALIZATIONS = Arrays.asList(
			VISUALIZATION_CLOUD_LIGHTNING, VISUALIZATION_RAIN, VISUALIZATION_SUNNY, VISUALIZATION_CLOUD,
			VISUALIZATION_CLOUDRAIN, VISUALIZATION_SUNNYCLOUD, VISUALIZATION_EMPTY, VISUALIZATION_CLOUDRAINCHANGING,
			VISUALIZATION_CLOUDSNOW, VISUALIZATION_CLOUDSNOWRAIN
	);
}
