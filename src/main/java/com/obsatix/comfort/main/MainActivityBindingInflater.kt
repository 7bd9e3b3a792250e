/*
 * Inflates a new ActivityMainBinding with the activity's layout inflater on each invoke and
 * returns it as a plain ViewBinding.
 */
package com.obsatix.comfort.main

import androidx.appcompat.app.AppCompatActivity
import com.obsatix.comfort.databinding.ActivityMainBinding
import androidx.viewbinding.ViewBinding

class MainActivityBindingInflater(
    private val activity: AppCompatActivity
) : () -> ViewBinding {
    override fun invoke(): ViewBinding = ActivityMainBinding.inflate(activity.getLayoutInflater())
}
