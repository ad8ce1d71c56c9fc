/*
 * Offers two sort choices, by distance or by places, in a dialog on a transparent window. Each
 * button calls its own listener method and then closes the dialog. Closing the dialog any other
 * way calls neither method.
 */
package com.calvovan.parkingandbici.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle

import com.calvovan.parkingandbici.databinding.DialogSortBinding

class SortDialog(context: Context, private val listener: SortDialogListener): Dialog(context, android.R.style.Theme_Material_Dialog) {

    lateinit var binding: DialogSortBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.window?.setBackgroundDrawable(context.resources?.getDrawable(android.R.color.transparent))
        binding = DialogSortBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews(binding)
    }

    private fun initViews(view: DialogSortBinding) {
        view.buttonDistance.setOnClickListener {
            listener.onDistanceSelected()
            this.dismiss()
        }
        view.buttonPlaces.setOnClickListener {
            listener.onPlacesSelected()
            this.dismiss()
        }
    }

    /**
     * A caller implements both methods, and one button press runs exactly one of them.
     */
    interface SortDialogListener {
        fun onDistanceSelected()
        fun onPlacesSelected()
    }
}
