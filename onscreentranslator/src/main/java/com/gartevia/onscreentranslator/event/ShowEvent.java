package com.gartevia.onscreentranslator.event;

/**
 * Event model for showing bubble.
 */
public class ShowEvent {}
