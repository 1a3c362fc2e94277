package com.app.main.feature.ui.activity

import androidx.fragment.app.FragmentActivity

/**
 * The effects screen that the feature preview opens (extras type and isCameraToGallery); it shows
 * nothing yet.
 */
class FunctionalDisplayActivity : FragmentActivity()
