/*
 * Signals a failed load; it is built with no message and no cause.
 */
package com.gartevia.translate.data.vo.exception

class LoadFailedException: Exception()
