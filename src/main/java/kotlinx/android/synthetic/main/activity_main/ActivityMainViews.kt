package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.calvovan.parkingandbici.R
import com.google.android.material.bottomnavigation.BottomNavigationView

// The views of layout activity_main that MainActivity reads, each looked up by its id.

val Activity.animatedProgress: ImageView
    get() = findViewById<ImageView>(R.id.animatedProgress)!!

/**
 * Each access looks the view up again. !! throws when the id is not in the activity's current
 * layout, e.g. before setContentView.
 */
val Activity.bottom_nav: BottomNavigationView
    get() = findViewById<BottomNavigationView>(R.id.bottom_nav)!!

val Activity.parentRoot: LinearLayout
    get() = findViewById<LinearLayout>(R.id.parentRoot)!!

val Activity.tvUpdate: TextView
    get() = findViewById<TextView>(R.id.tvUpdate)!!
