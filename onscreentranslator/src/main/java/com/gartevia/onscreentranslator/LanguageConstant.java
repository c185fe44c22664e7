/*
 * Holds fixed lookup tables that link language codes, English language names and native language
 * names, plus linear-scan helpers that search them in either direction. Every helper lowercases
 * both sides before it compares, returns the first match in the table's listed order (Guava's
 * ImmutableMap keeps insertion order), and returns an empty string when nothing matches. The
 * tables use two code styles: language uses hyphenated codes such as "zh-CN", while
 * translateFromLanguage and translateFromShortLanguage use underscore codes such as "zh_cn" and
 * "kr". Those underscore codes are the same keys TessMapper uses to pick OCR data.
 */
package com.gartevia.onscreentranslator;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

public class LanguageConstant {

    /**
     * Maps each native display name to its hyphen-style code, so "Français" gives "fr" and "简体中文"
     * gives "zh-CN". getDisplayLanguage searches the values and getLanguageCode searches the keys,
     * which makes the two helpers inverses of each other. ImmutableMap.Builder.build() rejects
     * duplicate keys, so a repeated name here makes the class fail to initialise.
     */
    public static Map<String, String> language = ImmutableMap.<String, String>builder()
            .put("Afrikaans", "af")
            .put("Shqip", "sq")
            .put("አማርኛ", "am")
            .put("العربية", "ar")
            .put("Հայերէն", "hy")
            .put("Azərbaycan dili", "az")
            .put("Euskara", "eu")
            .put("Беларуская", "be")
            .put("বাংলা", "bn")
            .put("Bosanski", "bs")
            .put("български", "bg")
            .put("Català", "ca")
            .put("Sugbuanon", "ceb")
            .put("简体中文", "zh-CN")
            .put("繁體中文", "zh-TW")
            .put("Corsu", "co")
            .put("Hrvatski", "hr")
            .put("čeština", "cs")
            .put("Dansk", "da")
            .put("Nederlands", "nl")
            .put("English", "en")
            .put("Esperanto", "eo")
            .put("Eestlane", "et")
            .put("Suomen Kieli", "fi")
            .put("Français", "fr")
            .put("ქართველი", "ka")
            .put("Deutsch", "de")
            .put("Ελληνικά", "el")
            .put("ગુજરાતી", "gu")
            .put("Kreyòl ayisyen", "ht")
            .put("Hausa", "ha")
            .put("Ōlelo Hawaiʻi", "haw")
            .put("עברית", "iw")
            .put("हिन्दी", "hi")
            .put("Hmong", "hmn")
            .put("Magyar", "hu")
            .put("Icelandic", "is")
            .put("Igbo", "ig")
            .put("Bahasa Indonesia", "id")
            .put("Gaeilge", "ga")
            .put("Italiano", "it")
            .put("日本語", "ja")
            .put("Basa Jawa", "jw")
            .put("ಕನ್ನಡ", "kn")
            .put("Қазақ тілі", "kk")
            .put("ភាសាខ្មែរ", "km")
            .put("한국어", "ko")
            .put("Kurdí", "ku")
            .put("Кыргызча", "ky")
            .put("ພາສາລາວ", "lo")
            .put("Lingua Latina", "la")
            .put("Latviešu valoda", "lv")
            .put("Lietuvių kalba", "lt")
            .put("Lëtzebuergesch", "lb")
            .put("Македонски", "mk")
            .put("Fiteny Malagasy", "mg")
            .put("Bahasa melayu", "ms")
            .put("മലയാളം", "ml")
            .put("Malti", "mt")
            .put("Maori", "mi")
            .put("मराठी", "mr")
            .put("Монгол", "mn")
            .put("नेपाली", "ne")
            .put("Norsk", "no")
            .put("Nyanja (Chichewa)", "ny")
            .put("پښتو", "ps")
            .put("فارسى", "fa")
            .put("Polski", "pl")
            .put("Português", "pt")
            .put("ਪੰਜਾਬੀ", "pa")
            .put("Român", "ro")
            .put("Русский язык", "ru")
            .put("Gagana Samoa", "sm")
            .put("Gàidhlig", "gd")
            .put("Српски", "sr")
            .put("ChiShona", "sn")
            .put("سنڌي", "sd")
            .put("සිංහල", "si")
            .put("Slovenčina", "sk")
            .put("Slovenščina", "sl")
            .put("Af Soomaali", "so")
            .put("Español", "es")
            .put("Basa Sunda", "su")
            .put("Kiswahili", "sw")
            .put("Svenska", "sv")
            .put("Tagalog", "tl")
            .put("Тоҷики", "tg")
            .put("தமிழ்", "ta")
            .put("తెలుగు", "te")
            .put("ภาษาไทย", "th")
            .put("Türkçe", "tr")
            .put("Українська", "uk")
            .put("اردو", "ur")
            .put("O'zbek", "uz")
            .put("Tiếng Việt", "vi")
            .put("Cymraeg", "cy")
            .put("isiXhosa", "xh")
            .put("ײִדיש", "yi")
            .put("Yorùbá", "yo")
            .put("Zulu", "zu")
            .build();

    /**
     * Maps English names to the same native strings used as keys of language, in the same order,
     * so a native name found here can be passed on to getLanguageCode. Only
     * getSelectDisplayLanguage reads this table, and it matches on the native value.
     */
    public static Map<String, String> languageName = ImmutableMap.<String, String>builder()
            .put("Afrikaans", "Afrikaans")
            .put("Albanian", "Shqip")
            .put("Amharic", "አማርኛ")
            .put("Arabic", "العربية")
            .put("Armenian", "Հայերէն")
            .put("Azeerbaijani", "Azərbaycan dili")
            .put("Basque", "Euskara")
            .put("Belarusian", "Беларуская")
            .put("Bengali", "বাংলা")
            .put("Bosnian", "Bosanski")
            .put("Bulgarian", "български")
            .put("Catalan", "Català")
            .put("Cebuano", "Sugbuanon")
            .put("Chinese-Simplified", "简体中文")
            .put("Chinese-Traditional", "繁體中文")
            .put("Corsican", "Corsu")
            .put("Croatian", "Hrvatski")
            .put("Czech", "čeština")
            .put("Danish", "Dansk")
            .put("Dutch", "Nederlands")
            .put("English", "English")
            .put("Esperanto", "Esperanto")
            .put("Estonian", "Eestlane")
            .put("Finnish", "Suomen Kieli")
            .put("French", "Français")
            .put("Georgian", "ქართველი")
            .put("German", "Deutsch")
            .put("Greek", "Ελληνικά")
            .put("Gujarati", "ગુજરાતી")
            .put("Haitian Creole", "Kreyòl ayisyen")
            .put("Hausa", "Hausa")
            .put("Hawaiian", "Ōlelo Hawaiʻi")
            .put("Hebrew", "עברית")
            .put("Hindi", "हिन्दी")
            .put("Hmong", "Hmong")
            .put("Hungarian", "Magyar")
            .put("Icelandic", "Icelandic")
            .put("Igbo", "Igbo")
            .put("Indonesian", "Bahasa Indonesia")
            .put("Irish", "Gaeilge")
            .put("Italian", "Italiano")
            .put("Japanese", "日本語")
            .put("Javanese", "Basa Jawa")
            .put("Kannada", "ಕನ್ನಡ")
            .put("Kazakh", "Қазақ тілі")
            .put("Khmer", "ភាសាខ្មែរ")
            .put("Korean", "한국어")
            .put("Kurdish", "Kurdí")
            .put("Kyrgyz", "Кыргызча")
            .put("Lao", "ພາສາລາວ")
            .put("Latin", "Lingua Latina")
            .put("Latvian", "Latviešu valoda")
            .put("Lithuanian", "Lietuvių kalba")
            .put("Luxembourgish", "Lëtzebuergesch")
            .put("Macedonian", "Македонски")
            .put("Malagasy", "Fiteny Malagasy")
            .put("Malay", "Bahasa melayu")
            .put("Malayalam", "മലയാളം")
            .put("Maltese", "Malti")
            .put("Maori", "Maori")
            .put("Marathi", "मराठी")
            .put("Mongolian", "Монгол")
            .put("Nepali", "नेपाली")
            .put("Norwegian", "Norsk")
            .put("Nyanja (Chichewa)", "Nyanja (Chichewa)")
            .put("Pashto", "پښتو")
            .put("Persian", "فارسى")
            .put("Polish", "Polski")
            .put("Portuguese (Portugal, Brazil)", "Português")
            .put("Punjabi", "ਪੰਜਾਬੀ")
            .put("Romanian", "Român")
            .put("Russian", "Русский язык")
            .put("Samoan", "Gagana Samoa")
            .put("Scots Gaelic", "Gàidhlig")
            .put("Serbian", "Српски")
            .put("Shona", "ChiShona")
            .put("Sindhi", "سنڌي")
            .put("Sinhala (Sinhalese)", "සිංහල")
            .put("Slovak", "Slovenčina")
            .put("Slovenian", "Slovenščina")
            .put("Somali", "Af Soomaali")
            .put("Spanish", "Español")
            .put("Sundanese", "Basa Sunda")
            .put("Swahili", "Kiswahili")
            .put("Swedish", "Svenska")
            .put("Tagalog (Filipino)", "Tagalog")
            .put("Tajik", "Тоҷики")
            .put("Tamil", "தமிழ்")
            .put("Telugu", "తెలుగు")
            .put("Thai", "ภาษาไทย")
            .put("Turkish", "Türkçe")
            .put("Ukrainian", "Українська")
            .put("Urdu", "اردو")
            .put("Uzbek", "O'zbek")
            .put("Vietnamese", "Tiếng Việt")
            .put("Welsh", "Cymraeg")
            .put("Xhosa", "isiXhosa")
            .put("Yiddish", "ײִדיש")
            .put("Yoruba", "Yorùbá")
            .put("Zulu", "Zulu")
            .build();
    /**
     * Maps English names to underscore-style codes. These differ from the codes in language:
     * "Korean" gives "kr" here but "ko" there, and Chinese uses "zh_cn" rather than "zh-CN". Each
     * code here is also a key in TessMapper.tess.
     */
    public static Map<String, String> translateFromLanguage = ImmutableMap.<String, String>builder()
            .put("Catalan", "ca")
            .put("Chinese-Simplified", "zh_cn")
            .put("Chinese-Traditional", "zh_tw")
            .put("Danish", "da")
            .put("Dutch", "nl")
            .put("English", "en")
            .put("Finnish", "fi")
            .put("French", "fr")
            .put("German", "de")
            .put("Hungarian", "hu")
            .put("Italian", "it")
            .put("Japanese", "ja")
            .put("Korean", "kr")
            .put("Norwegian", "no")
            .put("Polish", "pl")
            .put("Portuguese", "pt")
            .put("Romanian", "ro")
            .put("Russian", "ru")
            .put("Spanish", "es")
            .put("Swedish", "sv")
            .put("Tagalog", "tl")
            .put("Turkish", "tr")
            .build();

    /**
     * A smaller source list that adds an "Auto" entry mapped to "auto". That code has no entry in
     * TessMapper.tess, so looking it up there gives an empty string.
     */
    public static Map<String, String> translateFromShortLanguage = ImmutableMap.<String, String>builder()
            .put("Auto", "auto")
            .put("Chinese-Simplified", "zh_cn")
            .put("Chinese-Traditional", "zh_tw")
            .put("Japanese", "ja")
            .put("Korean", "kr")
            .put("Russian", "ru")
            .build();

    /**
     * Reverse lookup from code to native name, matched on the map values. "ZH-cn" lowercases to
     * "zh-cn" and returns "简体中文". Underscore codes such as "zh_cn" or "kr" find nothing and return
     * "". A null argument throws NullPointerException at language.toLowerCase().
     */
    public static String getDisplayLanguage(String language) {
        for (Map.Entry<String, String> entry : LanguageConstant.language.entrySet()) {
            if (entry.getValue().toLowerCase().equals(language.toLowerCase())) {
                return entry.getKey();
            }
        }
        return "";
    }

    /**
     * Matches the native name in languageName and returns the English and native names joined by a
     * newline. For example, "deutsch" returns "German\nDeutsch". The native part comes from the
     * table, not from the argument, so it keeps the table's casing.
     */
    public static String getSelectDisplayLanguage(String language) {
        for (Map.Entry<String, String> entry : LanguageConstant.languageName.entrySet()) {
            if (entry.getValue().toLowerCase().equals(language.toLowerCase())) {
                return entry.getKey() + "\n" + entry.getValue();
            }
        }
        return "";
    }

    /**
     * Reverse lookup from an underscore code to an English name. "KR" returns "Korean", while "ko"
     * returns "" because this table spells Korean as "kr".
     */
    public static String getFromLanguage(String language) {
        for (Map.Entry<String, String> entry : LanguageConstant.translateFromLanguage.entrySet()) {
            if (entry.getValue().toLowerCase().equals(language.toLowerCase())) {
                return entry.getKey();
            }
        }
        return "";
    }

    /**
     * Same reverse lookup against the short list, so "auto" returns "Auto". Codes such as "fr"
     * that appear only in translateFromLanguage return "".
     */
    public static String getFromLanguageWithOCR(String language) {
        for (Map.Entry<String, String> entry : LanguageConstant.translateFromShortLanguage.entrySet()) {
            if (entry.getValue().toLowerCase().equals(language.toLowerCase())) {
                return entry.getKey();
            }
        }
        return "";
    }

    /**
     * Forward lookup from native name to code, matched on the keys. "español" returns "es".
     * English names such as "Spanish" are not keys of language, so they return "".
     */
    public static String getLanguageCode(String language) {
        for (Map.Entry<String, String> entry : LanguageConstant.language.entrySet()) {
            if (entry.getKey().toLowerCase().equals(language.toLowerCase())) {
                return entry.getValue();
            }
        }
        return "";
    }
}
