/*
 * computeAll returns one list per WeightInput, and computeOne fills that list by applying each
 * WeightFactor in items to the input, in list order. For example, 2 inputs and 3 factors give 2
 * lists of 3 weights.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class ForecastValueCalculator {

	public final List items;

	public ForecastValueCalculator(List items) {
		this.items = items;
	}

	public ArrayList computeAll(List futureTasks) {

		// Throws NullPointerException for a null list.
		futureTasks.getClass();

		var items = futureTasks;

		ArrayList futTasksFuRes = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) futureTasks, 10));
		for (Object item : items) {
			futTasksFuRes.add(
					this.computeOne((WeightInput) item)
			);
		}
		return futTasksFuRes;
	}

	public ArrayList computeOne(WeightInput v) {
		v.getClass();

		Iterable future = this.items;

		ArrayList futResults = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(future, 10));
		for (Object fut : (Iterable) future) {
			futResults.add(
					((WeightFactor) fut).weight(v)
			);
		}
		return futResults;
	}
}
