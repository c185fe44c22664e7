package com.gartevia.onscreentranslator;

/**
 * Empty marker class for data binding.
 */
public class DataBindingInfo {
}
