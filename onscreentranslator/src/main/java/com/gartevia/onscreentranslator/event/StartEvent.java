package com.gartevia.onscreentranslator.event;

/**
 * Event model for indicating bubble started.
 */
public class StartEvent {}
