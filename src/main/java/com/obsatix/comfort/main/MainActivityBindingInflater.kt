package com.obsatix.comfort.main

import androidx.appcompat.app.AppCompatActivity
import com.obsatix.comfort.databinding.ActivityMainBinding
import androidx.viewbinding.ViewBinding as qx8

class MainActivityBindingInflater(
    private val activity: AppCompatActivity
) : () -> qx8 {
    /**
     * Every call inflates a new binding from the activity's layout inflater.
     */
    override fun invoke(): qx8 = ActivityMainBinding.inflate(activity.getLayoutInflater())
}
