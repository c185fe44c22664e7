package com.gartevia.translate.core.analytics

import androidx.core.os.bundleOf
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

/**
 * The app's analytics events; each function logs one event named after it.
 */
object Analytics {
    /**
     * Event names must keep Firebase's rule of letters, digits and underscores, starting with a
     * letter.
     */
    private fun log(name: String, vararg params: Pair<String, Any?>) {
        // With no params a null bundle is sent instead of an empty one.
        Firebase.analytics.logEvent(name, if (params.isEmpty()) null else bundleOf(*params))
    }

    /**
     * Changing a name string starts a new event in reports; data already logged stays under the
     * old name.
     */
    fun logRateUsShow() = log("rate_us_show")
    fun logRateUs() = log("rate_us")
    fun logFeedbackSubmit() = log("feedback_submit")
    fun logEnableOfflineMode() = log("enable_offline_mode")
    fun logAddTile() = log("add_tile")
    fun logTileClick() = log("tile_click")
    fun logUseChatReply() = log("use_chat_reply")
    fun logEnterChatList() = log("enter_chat_list")
    fun logUseChatTranslator() = log("use_chat_translator")
    fun logReceiveChat() = log("receive_chat")
    fun logSendChatNotification() = log("send_chat_notification")
    fun logClickResultRemoveAds() = log("click_result_remove_ads")
    fun logFullTranslate() = log("full_translate")
    fun logPartialTranslate() = log("partial_translate")
    fun logUseSmartMode() = log("use_smart_mode")
    fun logUseCustomMode() = log("use_custom_mode")

    /** count: the fullscreen translations made before the purchase. */
    fun logPurchaseAt(count: Int) = log("purchase_at", "count" to count)

    /** The survey's chosen options (joined by commas) and its free text. */
    fun logSurvey(types: List<String>, text: String) = log("survey", "types" to types.joinToString(","), "text" to text)
}
