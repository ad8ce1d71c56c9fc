/*
 * Gives each subclass activity a ConnectionLiveData that is created in onCreate.
 */
package com.calvovan.parkingandbici.ui.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.calvovan.parkingandbici.utils.ConnectionLiveData

open class BaseActivity : AppCompatActivity() {

    /**
     * This is set only in onCreate, so a subclass that reads it before calling super.onCreate gets
     * an UninitializedPropertyAccessException.
     */
    protected lateinit var connectionLiveData: ConnectionLiveData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        connectionLiveData = ConnectionLiveData(this)
    }
}
