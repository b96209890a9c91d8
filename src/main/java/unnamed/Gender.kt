package unnamed

/**
 * The gender a plus user gives in the survey, stored under its key.
 */
enum class Gender(val key: String) {
    Female("female"),
    Male("male"),
    Other("other")
}
