/*
 * A fragment base class that inflates the subclass's layout and then hands over to the subclass in
 * two steps.
 */
package com.app.main.feature.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

/**
 * Shows getLayoutResId(), then runs setupDisplayViews and onDisplayReady once the view exists.
 */
abstract class BaseDisplayFragment : Fragment() {

    abstract fun getLayoutResId(): Int

    abstract fun setupDisplayViews()

    abstract fun onDisplayReady()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayoutResId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupDisplayViews runs before onDisplayReady, so the second step can rely on the views
        // the first has set up.
        setupDisplayViews()
        onDisplayReady()
    }
}
