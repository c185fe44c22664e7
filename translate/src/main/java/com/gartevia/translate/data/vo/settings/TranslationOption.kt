package com.gartevia.translate.data.vo.settings

//翻译设置
data class TranslationOption(
    val smartMerge: Boolean = false
)
