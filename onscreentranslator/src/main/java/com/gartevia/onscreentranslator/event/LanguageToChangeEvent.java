package com.gartevia.onscreentranslator.event;

/**
 * Event model for language to change.
 */
public class LanguageToChangeEvent {}
