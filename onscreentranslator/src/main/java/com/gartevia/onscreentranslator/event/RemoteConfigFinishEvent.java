package com.gartevia.onscreentranslator.event;

/**
 * Event model for remote config finish.
 */
public class RemoteConfigFinishEvent {}
