package com.velsavio.madsandroidsdk.parameters

/**
 * Maximum content rating of the ads served to the user.
 */
enum class ContentRating(val description: String) {
    G("General audiences"),
    PG("Parental guidance"),
    T("Teen"),
    MA("Mature audiences");

    companion object {
        /**
         * The id is the position in G, PG, T, MA; any other id gives no rating.
         */
        @JvmStatic
        fun getContentRatingFromId(id: Int): ContentRating? = entries.getOrNull(id)
    }
}
