package com.gartevia.translate

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class BubbleApplication : Hilt_BubbleApplication()
