package com.gartevia.onscreentranslator.event;

/**
 * Event model for purchase.
 */
public class PurchaseEvent {}
