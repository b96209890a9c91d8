/*
 * Pairs a review state with a timestamp in epoch milliseconds, which defaults to creation time.
 */
package ch.admin.meteoswiss.storeReview

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoreReviewRound (
    val state: StoreReviewState,
    val timeStamp: Long = java.lang.System.currentTimeMillis()
)
