package com.velsavio.madsandroidsdk.parameters

/**
 * The constructor is private, so instances come only from Builder.
 */
class AdShowParameters private constructor(
    entryPointId: String,
    rewardToken: Map<String, String>?
): AAdShowParameters(
    entryPointId,
    rewardToken
) {
    class Builder {
        private var entryPointId: String = ""
        private var rewardToken: Map<String, String>? = null

        /**
         * Setup the entry point identifier
         *
         * @param entryPointId String - Ad entry point identifier
         *
         * @return Builder - The Builder object for chaining
         */
        fun setEntryPointId(entryPointId: String?): Builder {
            // A null entry point is stored as an empty string, so entryPointId is never null.
            this.entryPointId = entryPointId ?: ""
            return this
        }

        /**
         * Setup the reward token
         *
         * @param rewardToken Map<String, String>? - Reward token
         *
         * @return Builder - The Builder object for chaining
         */
        fun setRewardToken(rewardToken: Map<String, String>?): Builder {
            // A null token stays null. Any other map is stored as a copy.
            this.rewardToken = rewardToken?.toMap()
            return this
        }

        /**
         * Creates and AdShowParameters object with the options that were
         * passed to the Builder object.
         *
         * @return AdShowParameters - The AdShowParameters object.
         */
        fun build(): AdShowParameters {
            return AdShowParameters(
                entryPointId, rewardToken
            )
        }
    }
}
