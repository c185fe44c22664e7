package com.gartevia.onscreentranslator.event;

/**
 * Event model for hiding bubble.
 */
public class HideEvent {}
