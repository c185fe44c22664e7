package com.gartevia.onscreentranslator.event;

/**
 * Event model for language from change.
 */
public class LanguageFromChangeEvent {}
