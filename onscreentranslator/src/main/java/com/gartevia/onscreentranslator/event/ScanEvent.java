package com.gartevia.onscreentranslator.event;

/**
 * Event model for scanning.
 */
public class ScanEvent {}
