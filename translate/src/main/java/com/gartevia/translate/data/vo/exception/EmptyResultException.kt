/*
 * Signals an empty result; it is built with no message and no cause.
 */
package com.gartevia.translate.data.vo.exception

class EmptyResultException : Exception()
