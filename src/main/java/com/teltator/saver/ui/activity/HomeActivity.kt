/*
 * A launcher activity that places FunctionalDisplayFragment in the window's content frame when it
 * is first created.
 */
package com.teltator.saver.ui.activity

import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.app.main.feature.ui.fragment.FunctionalDisplayFragment

/**
 * The launcher: it only hosts FunctionalDisplayFragment.
 */
class HomeActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a recreation, the fragment manager has already restored the fragment, so it is
        // added only on a first start.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, FunctionalDisplayFragment())
                .commit()
        }
    }
}
