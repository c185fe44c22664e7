package com.gartevia.translate.data.vo.billing

/**
 * The purchased product ids. As in LocalConfig.updatePurchaseInfo, ids holding "monthly" or
 * "yearly" are subscriptions; any other purchased id is a one-time (lifelong) purchase.
 */
data class BillingStatus(
    val skuList: List<String> = emptyList()
) {
    /**
     * Any purchased id counts, subscription or not; an empty list is free.
     */
    fun isPro(): Boolean = skuList.isNotEmpty()

    fun isProMonthly(): Boolean = skuList.any { it.contains("monthly") }

    fun isProYearly(): Boolean = skuList.any { it.contains("yearly") }

    /**
     * Ids are matched as substrings, so "pro_monthly_v2" counts as monthly, not lifelong.
     */
    fun isProLifelong(): Boolean = skuList.any { !it.contains("monthly") && !it.contains("yearly") }
}
