package com.gartevia.onscreentranslator.event;

/**
 * Event model for stopping service.
 */
public class DestroyEvent {}
