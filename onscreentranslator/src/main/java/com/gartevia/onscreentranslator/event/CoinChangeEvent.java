package com.gartevia.onscreentranslator.event;

/**
 * Event model for coin change.
 */
public class CoinChangeEvent {}
