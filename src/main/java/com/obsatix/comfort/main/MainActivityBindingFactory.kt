/*
 * Inflates a fresh ActivityMainBinding from the activity's layout inflater on each invoke, typed
 * as a plain ViewBinding.
 */
package com.obsatix.comfort.main

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.obsatix.comfort.databinding.ActivityMainBinding

class MainActivityBindingFactory(private val activity: AppCompatActivity) : Function0<ViewBinding> {
    override fun invoke(): ViewBinding = ActivityMainBinding.inflate(activity.layoutInflater)
}
