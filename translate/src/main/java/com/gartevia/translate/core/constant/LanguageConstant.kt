/*
 * Holds fixed catalogs of LanguageVO records, each pairing an English name, a language code and a
 * display name (mostly the language's own name in its own script) with one or two boolean flags.
 * The records are grouped into separate read-only lists, one per property, plus two standalone
 * Chinese and English records. There is no logic here, so a caller picks a language simply by
 * choosing which list to read. The same code often appears in several lists with different flag
 * values or a differently spelled display name. The record a caller gets for a code therefore
 * depends on the list it is taken from.
 */
package com.gartevia.translate.core.constant

import com.gartevia.translate.data.vo.LanguageVO

/**
 * Has no constructor parameters and no instance members, so all data lives in the companion
 * object. It is read as LanguageConstant.googleLanguage, LanguageConstant.Chinese and so on. An
 * instance of this class would expose nothing, and nothing here needs one. Adding a property means
 * adding it to the companion below, beside the other catalogs. It then takes part in the same
 * one-time initialization and is shared by every reader in the same way.
 */
class LanguageConstant {

    /**
     * Every property is a val built once, when the companion is first initialized, and every
     * reader then shares the same list and LanguageVO instances. The standalone Chinese record has
     * the same code "zh" and display name "简体中文" as the googleLanguage entry, but its name is
     * "Chinese" rather than "Chinese-Simplified". So a match on name alone would not pair them,
     * while a match on code would. English carries the same strings as its list entries. Both are
     * still separate objects from any list element, so an identity check (===) against a list
     * entry is always false.
     */
    companion object {

        /**
         * 中文
         */
        val Chinese = LanguageVO("Chinese", "zh", "简体中文", isSource = true)

        /**
         * 英文
         */
        val English = LanguageVO("English", "en", "English", isSource = true)

        /**
         * Holds 100 entries in alphabetical order of the English name, each naming its isSource
         * flag explicitly. Codes are not of one shape: most have two letters, ceb, haw and hmn
         * have three, and zh-TW carries a region suffix. Code that assumes a fixed code length or
         * splits on "-" must handle all of these. Only this list and deviceLanguage hold separate
         * zh and zh-TW entries. Names such as "Sinhala (Sinhalese)" and "Tagalog (Filipino)"
         * include spaces and parentheses, so any name-based key must match the full string
         * exactly. For example, "Amharic" is isSource = false, while "Arabic" is isSource = true.
         */
        val googleLanguage = listOf(
            LanguageVO(name = "Afrikaans", code = "af", targetName = "Afrikaans", isSource = true),
            LanguageVO(name = "Albanian", code = "sq", targetName = "Shqip", isSource = true),
            LanguageVO(name = "Amharic", code = "am", targetName = "ኣማርኛ", isSource = false),
            LanguageVO(name = "Arabic", code = "ar", targetName = "العربية", isSource = true),
            LanguageVO(name = "Armenian", code = "hy", targetName = "Հայերեն", isSource = false),
            LanguageVO(name = "Azerbaijani", code = "az", targetName = "Azərbaycan dili", isSource = false),
            LanguageVO(name = "Basque", code = "eu", targetName = "Euskara", isSource = false),
            LanguageVO(name = "Belarusian", code = "be", targetName = "Беларуская", isSource = true),
            LanguageVO(name = "Bengali", code = "bn", targetName = "বাংলা", isSource = false),
            LanguageVO(name = "Bosnian", code = "bs", targetName = "Bosanski", isSource = false),
            LanguageVO(name = "Bulgarian", code = "bg", targetName = "български", isSource = true),
            LanguageVO(name = "Catalan", code = "ca", targetName = "Català", isSource = true),
            LanguageVO(name = "Cebuano", code = "ceb", targetName = "Sugbuanon", isSource = false),
            LanguageVO(name = "Chichewa", code = "ny", targetName = "Nyanja (Chichewa)", isSource = false),
            LanguageVO(name = "Chinese-Simplified", code = "zh", targetName = "简体中文", isSource = true),
            LanguageVO(name = "Chinese-Traditional", code = "zh-TW", targetName = "繁體中文", isSource = true),
            LanguageVO(name = "Corsican", code = "co", targetName = "Corsu", isSource = false),
            LanguageVO(name = "Croatian", code = "hr", targetName = "Hrvatski", isSource = true),
            LanguageVO(name = "Czech", code = "cs", targetName = "čeština", isSource = true),
            LanguageVO(name = "Danish", code = "da", targetName = "Dansk", isSource = true),
            LanguageVO(name = "Dutch", code = "nl", targetName = "Nederlands", isSource = true),
            LanguageVO(name = "English", code = "en", targetName = "English", isSource = true),
            LanguageVO(name = "Esperanto", code = "eo", targetName = "Esperanto", isSource = true),
            LanguageVO(name = "Estonian", code = "et", targetName = "Eestlane", isSource = true),
            LanguageVO(name = "Finnish", code = "fi", targetName = "Suomen Kieli", isSource = true),
            LanguageVO(name = "French", code = "fr", targetName = "Français", isSource = true),
            LanguageVO(name = "Georgian", code = "ka", targetName = "ქართველი", isSource = true),
            LanguageVO(name = "German", code = "de", targetName = "Deutsch", isSource = true),
            LanguageVO(name = "Greek", code = "el", targetName = "Ελληνικά", isSource = true),
            LanguageVO(name = "Gujarati", code = "gu", targetName = "ગુજરાતી", isSource = true),
            LanguageVO(name = "Haitian Creole", code = "ht", targetName = "Kreyòl ayisyen", isSource = true),
            LanguageVO(name = "Hausa", code = "ha", targetName = "Hausa", isSource = false),
            LanguageVO(name = "Hawaiian", code = "haw", targetName = "Ōlelo Hawaiʻi", isSource = false),
            LanguageVO(name = "Hebrew", code = "he", targetName = "עברית", isSource = false),
            LanguageVO(name = "Hindi", code = "hi", targetName = "हिन्दी", isSource = true),
            LanguageVO(name = "Hmong", code = "hmn", targetName = "Hmong", isSource = false),
            LanguageVO(name = "Hungarian", code = "hu", targetName = "Magyar", isSource = true),
            LanguageVO(name = "Icelandic", code = "is", targetName = "Icelandic", isSource = true),
            LanguageVO(name = "Igbo", code = "ig", targetName = "Igbo", isSource = false),
            LanguageVO(name = "Indonesian", code = "id", targetName = "Bahasa Indonesia", isSource = true),
            LanguageVO(name = "Irish", code = "ga", targetName = "Gaeilge", isSource = true),
            LanguageVO(name = "Italian", code = "it", targetName = "Italiano", isSource = true),
            LanguageVO(name = "Japanese", code = "ja", targetName = "日本語", isSource = true),
            LanguageVO(name = "Javanese", code = "jw", targetName = "Basa Jawa", isSource = false),
            LanguageVO(name = "Kannada", code = "kn", targetName = "ಕನ್ನಡ", isSource = true),
            LanguageVO(name = "Kazakh", code = "kk", targetName = "Қазақ тілі", isSource = false),
            LanguageVO(name = "Khmer", code = "km", targetName = "ភាសាខ្មែរ", isSource = false),
            LanguageVO(name = "Korean", code = "ko", targetName = "한국어", isSource = true),
            LanguageVO(name = "Kurdish", code = "ku", targetName = "Kurdî", isSource = false),
            LanguageVO(name = "Kyrgyz", code = "ky", targetName = "Кыргызча", isSource = false),
            LanguageVO(name = "Lao", code = "lo", targetName = "ພາສາລາວ", isSource = false),
            LanguageVO(name = "Latin", code = "la", targetName = "Lingua Latina", isSource = false),
            LanguageVO(name = "Latvian", code = "lv", targetName = "Latviešu valoda", isSource = true),
            LanguageVO(name = "Lithuanian", code = "lt", targetName = "Lietuvių kalba", isSource = true),
            LanguageVO(name = "Luxembourgish", code = "lb", targetName = "Lëtzebuergesch", isSource = false),
            LanguageVO(name = "Macedonian", code = "mk", targetName = "Македонски", isSource = true),
            LanguageVO(name = "Malagasy", code = "mg", targetName = "Fiteny Malagasy", isSource = false),
            LanguageVO(name = "Malay", code = "ms", targetName = "Bahasa melayu", isSource = true),
            LanguageVO(name = "Malayalam", code = "ml", targetName = "മലയാളം", isSource = false),
            LanguageVO(name = "Maltese", code = "mt", targetName = "Malti", isSource = true),
            LanguageVO(name = "Maori", code = "mi", targetName = "Maori", isSource = false),
            LanguageVO(name = "Marathi", code = "mr", targetName = "मराठी", isSource = true),
            LanguageVO(name = "Mongolian", code = "mn", targetName = "Монгол", isSource = false),
            LanguageVO(name = "Nepali", code = "ne", targetName = "नेपाली", isSource = false),
            LanguageVO(name = "Norwegian", code = "no", targetName = "Norsk", isSource = true),
            LanguageVO(name = "Pashto", code = "ps", targetName = "پښتو", isSource = false),
            LanguageVO(name = "Persian", code = "fa", targetName = "فارسى", isSource = true),
            LanguageVO(name = "Polish", code = "pl", targetName = "Polski", isSource = true),
            LanguageVO(name = "Portuguese", code = "pt", targetName = "Português", isSource = true),
            LanguageVO(name = "Punjabi", code = "pa", targetName = "ਪੰਜਾਬੀ", isSource = false),
            LanguageVO(name = "Romanian", code = "ro", targetName = "Român", isSource = true),
            LanguageVO(name = "Russian", code = "ru", targetName = "Русский язык", isSource = true),
            LanguageVO(name = "Samoan", code = "sm", targetName = "Gagana Samoa", isSource = false),
            LanguageVO(name = "Scots Gaelic", code = "gd", targetName = "Gàidhlig", isSource = false),
            LanguageVO(name = "Serbian", code = "sr", targetName = "Српски", isSource = false),
            LanguageVO(name = "Shona", code = "sn", targetName = "ChiShona", isSource = false),
            LanguageVO(name = "Sindhi", code = "sd", targetName = "سنڌي", isSource = false),
            LanguageVO(name = "Sinhala (Sinhalese)", code = "si", targetName = "සිංහල", isSource = false),
            LanguageVO(name = "Slovak", code = "sk", targetName = "Slovenčina", isSource = true),
            LanguageVO(name = "Slovenian", code = "sl", targetName = "Slovenščina", isSource = true),
            LanguageVO(name = "Somali", code = "so", targetName = "Af Soomaali", isSource = false),
            LanguageVO(name = "Spanish", code = "es", targetName = "Español", isSource = true),
            LanguageVO(name = "Sundanese", code = "su", targetName = "Basa Sunda", isSource = false),
            LanguageVO(name = "Swahili", code = "sw", targetName = "Kiswahili", isSource = true),
            LanguageVO(name = "Swedish", code = "sv", targetName = "Svenska", isSource = true),
            LanguageVO(name = "Tagalog (Filipino)", code = "tl", targetName = "Tagalog", isSource = false),
            LanguageVO(name = "Tajik", code = "tg", targetName = "Тоҷики", isSource = false),
            LanguageVO(name = "Tamil", code = "ta", targetName = "தமிழ்", isSource = true),
            LanguageVO(name = "Telugu", code = "te", targetName = "తెలుగు", isSource = true),
            LanguageVO(name = "Thai", code = "th", targetName = "ภาษาไทย", isSource = true),
            LanguageVO(name = "Turkish", code = "tr", targetName = "Türkçe", isSource = true),
            LanguageVO(name = "Ukrainian", code = "uk", targetName = "Українська", isSource = true),
            LanguageVO(name = "Urdu", code = "ur", targetName = "اردو", isSource = true),
            LanguageVO(name = "Uzbek", code = "uz", targetName = "O'zbek", isSource = false),
            LanguageVO(name = "Vietnamese", code = "vi", targetName = "Tiếng Việt", isSource = true),
            LanguageVO(name = "Welsh", code = "cy", targetName = "Cymraeg", isSource = false),
            LanguageVO(name = "Xhosa", code = "xh", targetName = "isiXhosa", isSource = false),
            LanguageVO(name = "Yiddish", code = "yi", targetName = "ײִדיש", isSource = false),
            LanguageVO(name = "Yoruba", code = "yo", targetName = "Yorùbá", isSource = false),
            LanguageVO(name = "Zulu", code = "zu", targetName = "Zulu", isSource = false)
        )

        /**
         * Holds 29 entries, and every one names isSource = false. Chinese appears once, as "zh"
         * with display name "中文", with no separate zh-TW entry. Several codes shared with
         * googleLanguage have a different display name here. For example, "et" shows "Eesti"
         * rather than "Eestlane", "fi" shows "Suomi" rather than "Suomen Kieli", "ro" shows
         * "Română" rather than "Român", and "bg" is capitalized as "Български". Showing a label
         * looked up by code therefore gives different text depending on which list is searched,
         * and code that merges lists must choose which spelling wins.
         */
        val deepLLanguage = listOf(
            LanguageVO(name = "Bulgarian", code = "bg", targetName = "Български", isSource = false),
            LanguageVO(name = "Chinese", code = "zh", targetName = "中文", isSource = false),
            LanguageVO(name = "Czech", code = "cs", targetName = "Čeština", isSource = false),
            LanguageVO(name = "Danish", code = "da", targetName = "Dansk", isSource = false),
            LanguageVO(name = "Dutch", code = "nl", targetName = "Nederlands", isSource = false),
            LanguageVO(name = "English", code = "en", targetName = "English", isSource = false),
            LanguageVO(name = "Estonian", code = "et", targetName = "Eesti", isSource = false),
            LanguageVO(name = "Finnish", code = "fi", targetName = "Suomi", isSource = false),
            LanguageVO(name = "French", code = "fr", targetName = "Français", isSource = false),
            LanguageVO(name = "German", code = "de", targetName = "Deutsch", isSource = false),
            LanguageVO(name = "Greek", code = "el", targetName = "Ελληνικά", isSource = false),
            LanguageVO(name = "Hungarian", code = "hu", targetName = "Magyar", isSource = false),
            LanguageVO(name = "Indonesian", code = "id", targetName = "Bahasa Indonesia", isSource = false),
            LanguageVO(name = "Italian", code = "it", targetName = "Italiano", isSource = false),
            LanguageVO(name = "Japanese", code = "ja", targetName = "日本語", isSource = false),
            LanguageVO(name = "Korean", code = "ko", targetName = "한국어", isSource = false),
            LanguageVO(name = "Latvian", code = "lv", targetName = "Latviešu", isSource = false),
            LanguageVO(name = "Lithuanian", code = "lt", targetName = "Lietuvių", isSource = false),
            LanguageVO(name = "Norwegian", code = "no", targetName = "Norsk", isSource = false),
            LanguageVO(name = "Polish", code = "pl", targetName = "Polski", isSource = false),
            LanguageVO(name = "Portuguese", code = "pt", targetName = "Português", isSource = false),
            LanguageVO(name = "Romanian", code = "ro", targetName = "Română", isSource = false),
            LanguageVO(name = "Russian", code = "ru", targetName = "Русский", isSource = false),
            LanguageVO(name = "Slovak", code = "sk", targetName = "Slovenčina", isSource = false),
            LanguageVO(name = "Slovenian", code = "sl", targetName = "Slovenščina", isSource = false),
            LanguageVO(name = "Spanish", code = "es", targetName = "Español", isSource = false),
            LanguageVO(name = "Swedish", code = "sv", targetName = "Svenska", isSource = false),
            LanguageVO(name = "Turkish", code = "tr", targetName = "Türkçe", isSource = false),
            LanguageVO(name = "Ukrainian", code = "uk", targetName = "Українська", isSource = false)
        )

        /**
         * Holds 76 entries, and each passes its fourth constructor argument by position as false
         * rather than by name as in googleLanguage. This works only while that parameter keeps its
         * place in the LanguageVO constructor. Reordering the constructor would silently change
         * the meaning of every entry here. The trailing comma after the last element is allowed by
         * Kotlin. As in deepLLanguage, Chinese appears only as "zh", named "中文". Three-letter
         * "hmn" appears, but ceb and haw do not. So a code present in googleLanguage cannot be
         * assumed to exist here.
         */
        val bingLanguage = listOf(
            LanguageVO(name = "Afrikaans", code = "af", targetName = "Afrikaans", false),
            LanguageVO(name = "Albanian", code = "sq", targetName = "Shqip", false),
            LanguageVO(name = "Amharic", code = "am", targetName = "ኣማርኛ", false),
            LanguageVO(name = "Arabic", code = "ar", targetName = "العربية", false),
            LanguageVO(name = "Armenian", code = "hy", targetName = "Հայերեն", false),
            LanguageVO(name = "Azerbaijani", code = "az", targetName = "Azərbaycan dili", false),
            LanguageVO(name = "Basque", code = "eu", targetName = "Euskara", false),
            LanguageVO(name = "Bulgarian", code = "bg", targetName = "български", false),
            LanguageVO(name = "Catalan", code = "ca", targetName = "Català", false),
            LanguageVO(name = "Chinese", code = "zh", targetName = "中文", false),
            LanguageVO(name = "Croatian", code = "hr", targetName = "Hrvatski", false),
            LanguageVO(name = "Czech", code = "cs", targetName = "čeština", false),
            LanguageVO(name = "Danish", code = "da", targetName = "Dansk", false),
            LanguageVO(name = "Dutch", code = "nl", targetName = "Nederlands", false),
            LanguageVO(name = "English", code = "en", targetName = "English", false),
            LanguageVO(name = "Estonian", code = "et", targetName = "Eestlane", false),
            LanguageVO(name = "Finnish", code = "fi", targetName = "Suomen Kieli", false),
            LanguageVO(name = "French", code = "fr", targetName = "Français", false),
            LanguageVO(name = "Georgian", code = "ka", targetName = "ქართველი", false),
            LanguageVO(name = "German", code = "de", targetName = "Deutsch", false),
            LanguageVO(name = "Greek", code = "el", targetName = "Ελληνικά", false),
            LanguageVO(name = "Gujarati", code = "gu", targetName = "ગુજરાતી", false),
            LanguageVO(name = "Haitian Creole", code = "ht", targetName = "Kreyòl ayisyen", false),
            LanguageVO(name = "Hebrew", code = "he", targetName = "עברית", false),
            LanguageVO(name = "Hindi", code = "hi", targetName = "हिन्दी", false),
            LanguageVO(name = "Hmong", code = "hmn", targetName = "Hmong", false),
            LanguageVO(name = "Hungarian", code = "hu", targetName = "Magyar", false),
            LanguageVO(name = "Icelandic", code = "is", targetName = "Icelandic", false),
            LanguageVO(name = "Indonesian", code = "id", targetName = "Bahasa Indonesia", false),
            LanguageVO(name = "Irish", code = "ga", targetName = "Gaeilge", false),
            LanguageVO(name = "Italian", code = "it", targetName = "Italiano", false),
            LanguageVO(name = "Japanese", code = "ja", targetName = "日本語", false),
            LanguageVO(name = "Kannada", code = "kn", targetName = "ಕನ್ನಡ", false),
            LanguageVO(name = "Kazakh", code = "kk", targetName = "Қазақ тілі", false),
            LanguageVO(name = "Khmer", code = "km", targetName = "ភាសាខ្មែរ", false),
            LanguageVO(name = "Korean", code = "ko", targetName = "한국어", false),
            LanguageVO(name = "Kurdish", code = "ku", targetName = "Kurdî", false),
            LanguageVO(name = "Kyrgyz", code = "ky", targetName = "Кыргызча", false),
            LanguageVO(name = "Lao", code = "lo", targetName = "ພາສາລາວ", false),
            LanguageVO(name = "Latvian", code = "lv", targetName = "Latviešu valoda", false),
            LanguageVO(name = "Lithuanian", code = "lt", targetName = "Lietuvių kalba", false),
            LanguageVO(name = "Macedonian", code = "mk", targetName = "Македонски", false),
            LanguageVO(name = "Malagasy", code = "mg", targetName = "Fiteny Malagasy", false),
            LanguageVO(name = "Malay", code = "ms", targetName = "Bahasa melayu", false),
            LanguageVO(name = "Malayalam", code = "ml", targetName = "മലയാളം", false),
            LanguageVO(name = "Maltese", code = "mt", targetName = "Malti", false),
            LanguageVO(name = "Maori", code = "mi", targetName = "Maori", false),
            LanguageVO(name = "Marathi", code = "mr", targetName = "मराठी", false),
            LanguageVO(name = "Mongolian", code = "mn", targetName = "Монгол", false),
            LanguageVO(name = "Nepali", code = "ne", targetName = "नेपाली", false),
            LanguageVO(name = "Norwegian", code = "no", targetName = "Norsk", false),
            LanguageVO(name = "Pashto", code = "ps", targetName = "پښتو", false),
            LanguageVO(name = "Persian", code = "fa", targetName = "فارسى", false),
            LanguageVO(name = "Polish", code = "pl", targetName = "Polski", false),
            LanguageVO(name = "Portuguese", code = "pt", targetName = "Português", false),
            LanguageVO(name = "Punjabi", code = "pa", targetName = "ਪੰਜਾਬੀ", false),
            LanguageVO(name = "Romanian", code = "ro", targetName = "Român", false),
            LanguageVO(name = "Russian", code = "ru", targetName = "Русский язык", false),
            LanguageVO(name = "Samoan", code = "sm", targetName = "Gagana Samoa", false),
            LanguageVO(name = "Serbian", code = "sr", targetName = "Српски", false),
            LanguageVO(name = "Slovak", code = "sk", targetName = "Slovenčina", false),
            LanguageVO(name = "Slovenian", code = "sl", targetName = "Slovenščina", false),
            LanguageVO(name = "Somali", code = "so", targetName = "Af Soomaali", false),
            LanguageVO(name = "Spanish", code = "es", targetName = "Español", false),
            LanguageVO(name = "Swahili", code = "sw", targetName = "Kiswahili", false),
            LanguageVO(name = "Swedish", code = "sv", targetName = "Svenska", false),
            LanguageVO(name = "Tamil", code = "ta", targetName = "தமிழ்", false),
            LanguageVO(name = "Telugu", code = "te", targetName = "తెలుగు", false),
            LanguageVO(name = "Thai", code = "th", targetName = "ภาษาไทย", false),
            LanguageVO(name = "Turkish", code = "tr", targetName = "Türkçe", false),
            LanguageVO(name = "Ukrainian", code = "uk", targetName = "Українська", false),
            LanguageVO(name = "Urdu", code = "ur", targetName = "اردو", false),
            LanguageVO(name = "Uzbek", code = "uz", targetName = "O'zbek", false),
            LanguageVO(name = "Vietnamese", code = "vi", targetName = "Tiếng Việt", false),
            LanguageVO(name = "Welsh", code = "cy", targetName = "Cymraeg", false),
            LanguageVO(name = "Zulu", code = "zu", targetName = "Zulu", false),
        )

        /**
         * Holds 80 entries, and each passes its fourth constructor argument by position, so it
         * depends on the constructor's parameter order in the same way as bingLanguage. Unlike
         * bingLanguage, it includes "be", "bn", "bs", "ceb", "eo", "jw", "la", "lb", "su", "tg"
         * and "yi". It has no "zu", "so", "sm" or "hmn" entry. Chinese again appears only as "zh"
         * with display name "中文". Display names for shared codes mostly follow googleLanguage,
         * such as "Русский язык" for "ru", rather than the shorter forms in deepLLanguage.
         */
        val yandexLanguage = listOf(
            LanguageVO(name = "Afrikaans", code = "af", targetName = "Afrikaans", false),
            LanguageVO(name = "Albanian", code = "sq", targetName = "Shqip", false),
            LanguageVO(name = "Amharic", code = "am", targetName = "ኣማርኛ", false),
            LanguageVO(name = "Arabic", code = "ar", targetName = "العربية", false),
            LanguageVO(name = "Armenian", code = "hy", targetName = "Հայերեն", false),
            LanguageVO(name = "Azerbaijani", code = "az", targetName = "Azərbaycan dili", false),
            LanguageVO(name = "Basque", code = "eu", targetName = "Euskara", false),
            LanguageVO(name = "Belarusian", code = "be", targetName = "Беларуская", false),
            LanguageVO(name = "Bengali", code = "bn", targetName = "বাংলা", false),
            LanguageVO(name = "Bosnian", code = "bs", targetName = "Bosanski", false),
            LanguageVO(name = "Bulgarian", code = "bg", targetName = "български", false),
            LanguageVO(name = "Catalan", code = "ca", targetName = "Català", false),
            LanguageVO(name = "Cebuano", code = "ceb", targetName = "Sugbuanon", false),
            LanguageVO(name = "Chinese", code = "zh", targetName = "中文", false),
            LanguageVO(name = "Croatian", code = "hr", targetName = "Hrvatski", false),
            LanguageVO(name = "Czech", code = "cs", targetName = "čeština", false),
            LanguageVO(name = "Danish", code = "da", targetName = "Dansk", false),
            LanguageVO(name = "Dutch", code = "nl", targetName = "Nederlands", false),
            LanguageVO(name = "English", code = "en", targetName = "English", false),
            LanguageVO(name = "Esperanto", code = "eo", targetName = "Esperanto", false),
            LanguageVO(name = "Estonian", code = "et", targetName = "Eestlane", false),
            LanguageVO(name = "Finnish", code = "fi", targetName = "Suomen Kieli", false),
            LanguageVO(name = "French", code = "fr", targetName = "Français", false),
            LanguageVO(name = "Georgian", code = "ka", targetName = "ქართველი", false),
            LanguageVO(name = "German", code = "de", targetName = "Deutsch", false),
            LanguageVO(name = "Greek", code = "el", targetName = "Ελληνικά", false),
            LanguageVO(name = "Gujarati", code = "gu", targetName = "ગુજરાતી", false),
            LanguageVO(name = "Haitian Creole", code = "ht", targetName = "Kreyòl ayisyen", false),
            LanguageVO(name = "Hebrew", code = "he", targetName = "עברית", false),
            LanguageVO(name = "Hindi", code = "hi", targetName = "हिन्दी", false),
            LanguageVO(name = "Hungarian", code = "hu", targetName = "Magyar", false),
            LanguageVO(name = "Icelandic", code = "is", targetName = "Icelandic", false),
            LanguageVO(name = "Indonesian", code = "id", targetName = "Bahasa Indonesia", false),
            LanguageVO(name = "Irish", code = "ga", targetName = "Gaeilge", false),
            LanguageVO(name = "Italian", code = "it", targetName = "Italiano", false),
            LanguageVO(name = "Japanese", code = "ja", targetName = "日本語", false),
            LanguageVO(name = "Javanese", code = "jw", targetName = "Basa Jawa", false),
            LanguageVO(name = "Kannada", code = "kn", targetName = "ಕನ್ನಡ", false),
            LanguageVO(name = "Kazakh", code = "kk", targetName = "Қазақ тілі", false),
            LanguageVO(name = "Khmer", code = "km", targetName = "ភាសាខ្មែរ", false),
            LanguageVO(name = "Korean", code = "ko", targetName = "한국어", false),
            LanguageVO(name = "Kyrgyz", code = "ky", targetName = "Кыргызча", false),
            LanguageVO(name = "Lao", code = "lo", targetName = "ພາສາລາວ", false),
            LanguageVO(name = "Latin", code = "la", targetName = "Lingua Latina", false),
            LanguageVO(name = "Latvian", code = "lv", targetName = "Latviešu valoda", false),
            LanguageVO(name = "Lithuanian", code = "lt", targetName = "Lietuvių kalba", false),
            LanguageVO(name = "Luxembourgish", code = "lb", targetName = "Lëtzebuergesch", false),
            LanguageVO(name = "Macedonian", code = "mk", targetName = "Македонски", false),
            LanguageVO(name = "Malagasy", code = "mg", targetName = "Fiteny Malagasy", false),
            LanguageVO(name = "Malay", code = "ms", targetName = "Bahasa melayu", false),
            LanguageVO(name = "Malayalam", code = "ml", targetName = "മലയാളം", false),
            LanguageVO(name = "Maltese", code = "mt", targetName = "Malti", false),
            LanguageVO(name = "Marathi", code = "mr", targetName = "मराठी", false),
            LanguageVO(name = "Mongolian", code = "mn", targetName = "Монгол", false),
            LanguageVO(name = "Nepali", code = "ne", targetName = "नेपाली", false),
            LanguageVO(name = "Norwegian", code = "no", targetName = "Norsk", false),
            LanguageVO(name = "Polish", code = "pl", targetName = "Polski", false),
            LanguageVO(name = "Portuguese", code = "pt", targetName = "Português", false),
            LanguageVO(name = "Punjabi", code = "pa", targetName = "ਪੰਜਾਬੀ", false),
            LanguageVO(name = "Romanian", code = "ro", targetName = "Român", false),
            LanguageVO(name = "Russian", code = "ru", targetName = "Русский язык", false),
            LanguageVO(name = "Serbian", code = "sr", targetName = "Српски", false),
            LanguageVO(name = "Slovak", code = "sk", targetName = "Slovenčina", false),
            LanguageVO(name = "Slovenian", code = "sl", targetName = "Slovenščina", false),
            LanguageVO(name = "Spanish", code = "es", targetName = "Español", false),
            LanguageVO(name = "Sundanese", code = "su", targetName = "Basa Sunda", false),
            LanguageVO(name = "Swahili", code = "sw", targetName = "Kiswahili", false),
            LanguageVO(name = "Swedish", code = "sv", targetName = "Svenska", false),
            LanguageVO(name = "Tagalog (Filipino)", code = "tl", targetName = "Tagalog", true),
            LanguageVO(name = "Tajik", code = "tg", targetName = "Тоҷики", false),
            LanguageVO(name = "Tamil", code = "ta", targetName = "தமிழ்", false),
            LanguageVO(name = "Telugu", code = "te", targetName = "తెలుగు", false),
            LanguageVO(name = "Thai", code = "th", targetName = "ภาษาไทย", false),
            LanguageVO(name = "Turkish", code = "tr", targetName = "Türkçe", false),
            LanguageVO(name = "Ukrainian", code = "uk", targetName = "Українська", false),
            LanguageVO(name = "Urdu", code = "ur", targetName = "اردو", false),
            LanguageVO(name = "Uzbek", code = "uz", targetName = "O'zbek", false),
            LanguageVO(name = "Vietnamese", code = "vi", targetName = "Tiếng Việt", false),
            LanguageVO(name = "Welsh", code = "cy", targetName = "Cymraeg", false),
            LanguageVO(name = "Yiddish", code = "yi", targetName = "ײִדיש", false)
        )

        /**
         * Holds 60 entries and is the only list that sets isOcr. Eight entries name it as true:
         * ar, el, he, hi, fa, ru, th and uk. Every other entry leaves isOcr to the constructor
         * default. Arabic names only isOcr, so its isSource takes the declared default, while
         * Uzbek passes its fourth argument by position. Galician "gl" appears in no other list
         * here. Some display names also differ from the other lists: Serbian is the Latin-script
         * "Srpski" rather than "Српски", Zulu is "isiZulu", and code "tl" is named "Filipino"
         * rather than "Tagalog (Filipino)".
         */
        val ocrLanguage = listOf(
            LanguageVO(name = "Afrikaans", code = "af", targetName = "Afrikaans", isSource = true),
            LanguageVO(name = "Albanian", code = "sq", targetName = "Shqip", isSource = true),
            LanguageVO(name = "Arabic", code = "ar", targetName = "العربية", isOcr = true),
            LanguageVO(name = "Azerbaijani", code = "az", targetName = "Azərbaycan dili", isSource = false),
            LanguageVO(name = "Basque", code = "eu", targetName = "Euskara", isSource = false),
            LanguageVO(name = "Bosnian", code = "bs", targetName = "Bosanski", isSource = false),
            LanguageVO(name = "Catalan", code = "ca", targetName = "Català", isSource = true),
            LanguageVO(name = "Cebuano", code = "ceb", targetName = "Sugbuanon", isSource = false),
            LanguageVO(name = "Chinese", code = "zh", targetName = "中文", isSource = true),
            LanguageVO(name = "Croatian", code = "hr", targetName = "Hrvatski", isSource = true),
            LanguageVO(name = "Czech", code = "cs", targetName = "čeština", isSource = true),
            LanguageVO(name = "Danish", code = "da", targetName = "Dansk", isSource = true),
            LanguageVO(name = "Dutch", code = "nl", targetName = "Nederlands", isSource = true),
            LanguageVO(name = "English", code = "en", targetName = "English", isSource = true),
            LanguageVO(name = "Esperanto", code = "eo", targetName = "Esperanto", isSource = true),
            LanguageVO(name = "Estonian", code = "et", targetName = "Eestlane", isSource = true),
            LanguageVO(name = "Filipino", code = "tl", targetName = "Tagalog", isSource = false),
            LanguageVO(name = "Finnish", code = "fi", targetName = "Suomen Kieli", isSource = true),
            LanguageVO(name = "French", code = "fr", targetName = "Français", isSource = true),
            LanguageVO(name = "Galician", code = "gl", targetName = "Galego", isSource = false),
            LanguageVO(name = "German", code = "de", targetName = "Deutsch", isSource = true),
            LanguageVO(name = "Greek", code = "el", targetName = "Ελληνικά", isSource = true, isOcr = true),
            LanguageVO(name = "Haitian Creole", code = "ht", targetName = "Kreyòl ayisyen", isSource = true),
            LanguageVO(name = "Hebrew", code = "he", targetName = "עברית", isSource = false, isOcr = true),
            LanguageVO(name = "Hindi", code = "hi", targetName = "हिन्दी", isSource = true, isOcr = true),
            LanguageVO(name = "Hungarian", code = "hu", targetName = "Magyar", isSource = true),
            LanguageVO(name = "Icelandic", code = "is", targetName = "Icelandic", isSource = true),
            LanguageVO(name = "Indonesian", code = "id", targetName = "Bahasa Indonesia", isSource = true),
            LanguageVO(name = "Irish", code = "ga", targetName = "Gaeilge", isSource = true),
            LanguageVO(name = "Italian", code = "it", targetName = "Italiano", isSource = true),
            LanguageVO(name = "Japanese", code = "ja", targetName = "日本語", isSource = true),
            LanguageVO(name = "Javanese", code = "jw", targetName = "Basa Jawa", isSource = false),
            LanguageVO(name = "Korean", code = "ko", targetName = "한국어", isSource = true),
            LanguageVO(name = "Latin", code = "la", targetName = "Lingua Latina", isSource = false),
            LanguageVO(name = "Latvian", code = "lv", targetName = "Latviešu valoda", isSource = true),
            LanguageVO(name = "Lithuanian", code = "lt", targetName = "Lietuvių kalba", isSource = true),
            LanguageVO(name = "Malay", code = "ms", targetName = "Bahasa melayu", isSource = true),
            LanguageVO(name = "Maltese", code = "mt", targetName = "Malti", isSource = true),
            LanguageVO(name = "Marathi", code = "mr", targetName = "मराठी", isSource = true),
            LanguageVO(name = "Nepali", code = "ne", targetName = "नेपाली", isSource = false),
            LanguageVO(name = "Norwegian", code = "no", targetName = "Norsk", isSource = true),
            LanguageVO(name = "Persian", code = "fa", targetName = "فارسى", isSource = true, isOcr = true),
            LanguageVO(name = "Polish", code = "pl", targetName = "Polski", isSource = true),
            LanguageVO(name = "Portuguese", code = "pt", targetName = "Português", isSource = true),
            LanguageVO(name = "Romanian", code = "ro", targetName = "Român", isSource = true),
            LanguageVO(name = "Russian", code = "ru", targetName = "Русский язык", isSource = true, isOcr = true),
            LanguageVO(name = "Serbian", code = "sr", targetName = "Srpski", isSource = false),
            LanguageVO(name = "Slovak", code = "sk", targetName = "Slovenčina", isSource = true),
            LanguageVO(name = "Slovenian", code = "sl", targetName = "Slovenščina", isSource = true),
            LanguageVO(name = "Spanish", code = "es", targetName = "Español", isSource = true),
            LanguageVO(name = "Swahili", code = "sw", targetName = "Kiswahili", isSource = true),
            LanguageVO(name = "Swedish", code = "sv", targetName = "Svenska", isSource = true),
            LanguageVO(name = "Thai", code = "th", targetName = "ภาษาไทย", isSource = true, isOcr = true),
            LanguageVO(name = "Turkish", code = "tr", targetName = "Türkçe", isSource = true),
            LanguageVO(name = "Ukrainian", code = "uk", targetName = "Українська", isSource = true, isOcr = true),
            LanguageVO(name = "Uzbek", code = "uz", targetName = "O'zbek", false),
            LanguageVO(name = "Vietnamese", code = "vi", targetName = "Tiếng Việt", isSource = true),
            LanguageVO(name = "Welsh", code = "cy", targetName = "Cymraeg", isSource = false),
            LanguageVO(name = "Zulu", code = "zu", targetName = "isiZulu", isSource = false)
        )

        /**
         * Holds a single entry, "my", with its fourth constructor argument passed by position as
         * false. No other list in this class contains the code "my". A membership test by code
         * against this list therefore never overlaps with any of the other catalogs. Because the
         * list is built with listOf, it is read-only through this reference. Extending it means
         * adding elements here, not appending at run time.
         */
        val unSupportedLanguage = listOf(
            LanguageVO(name = "Myanmar", code = "my", targetName = "မြန်မာစာ", false)
        )

        /**
         * Holds 23 entries, and every code here also appears in googleLanguage, including the
         * separate "zh" and "zh-TW" entries with the same display names. The fourth constructor
         * argument is passed by position. It is true for every entry except Malay ("ms") and
         * Polish ("pl"), which pass false. A check on that flag therefore treats those two
         * languages differently from the other 21. Some display names still differ from other
         * lists, for example "Русский язык" here against "Русский" in deepLLanguage.
         */
        val deviceLanguage = listOf(
            LanguageVO(name = "Arabic", code = "ar", targetName = "العربية", true),
            LanguageVO(name = "Chinese-Simplified", code = "zh", targetName = "简体中文", true),
            LanguageVO(name = "Chinese-Traditional", code = "zh-TW", targetName = "繁體中文", true),
            LanguageVO(name = "Danish", code = "da", targetName = "Dansk", true),
            LanguageVO(name = "Dutch", code = "nl", targetName = "Nederlands", true),
            LanguageVO(name = "English", code = "en", targetName = "English", true),
            LanguageVO(name = "French", code = "fr", targetName = "Français", true),
            LanguageVO(name = "German", code = "de", targetName = "Deutsch", true),
            LanguageVO(name = "Greek", code = "el", targetName = "Ελληνικά", true),
            LanguageVO(name = "Hindi", code = "hi", targetName = "हिन्दी", true),
            LanguageVO(name = "Indonesian", code = "id", targetName = "Bahasa Indonesia", true),
            LanguageVO(name = "Italian", code = "it", targetName = "Italiano", true),
            LanguageVO(name = "Japanese", code = "ja", targetName = "日本語", true),
            LanguageVO(name = "Korean", code = "ko", targetName = "한국어", true),
            LanguageVO(name = "Malay", code = "ms", targetName = "Bahasa melayu", false),
            LanguageVO(name = "Polish", code = "pl", targetName = "Polski", false),
            LanguageVO(name = "Portuguese", code = "pt", targetName = "Português", true),
            LanguageVO(name = "Russian", code = "ru", targetName = "Русский язык", true),
            LanguageVO(name = "Spanish", code = "es", targetName = "Español", true),
            LanguageVO(name = "Thai", code = "th", targetName = "ภาษาไทย", true),
            LanguageVO(name = "Turkish", code = "tr", targetName = "Türkçe", true),
            LanguageVO(name = "Ukrainian", code = "uk", targetName = "Українська", true),
            LanguageVO(name = "Vietnamese", code = "vi", targetName = "Tiếng Việt", true)
        )
    }
}
