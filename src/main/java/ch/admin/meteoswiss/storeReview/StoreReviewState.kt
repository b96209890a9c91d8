package ch.admin.meteoswiss.storeReview

/**
 * Where a store-review round stands for this user: picked for the prompt, or not picked.
 */
enum class StoreReviewState {
    PENDING,
    NOTSELECTED
}
