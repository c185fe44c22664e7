package com.gartevia.translate.presentation.document

/**
 * Steps of one document translation; FINISHED hands over to the result page.
 */
enum class DocTranslateStatus {
    IDLE,
    /**
     * The user is not pro, and this document has not been unlocked by a rewarded video.
     */
    WAIT_FOR_AUTH,
    READY,
    PARSING,
    TRANSLATING,
    FINISHED,
    ERROR,
}
