/*
 * Shows a dialog with a title and message given by the caller. onCreate clears the window
 * background, inflates the binding, sets it as the content and then fills the views. OK calls the
 * listener and closes the dialog, while cancel only closes it.
 */
package com.calvovan.parkingandbici.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle

import com.calvovan.parkingandbici.databinding.DialogInfoBinding

class InfoDialog(context: Context, private val message:String, private val title:String, private val listener: InfoDialogListener): Dialog(context, android.R.style.Theme_Material_Dialog) {

    lateinit var binding: DialogInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.window?.setBackgroundDrawable(context.resources?.getDrawable(android.R.color.transparent))
        binding = DialogInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews(binding)
    }

    private fun initViews(view: DialogInfoBinding) {
        // These lines read the binding field and not the view parameter, which is the same object,
        // because onCreate passes binding in.
        binding.dialogTitle.text = title
        binding.dialogMessage.text = message

        view.buttonCancel.setOnClickListener { this.dismiss() }
        view.buttonOk.setOnClickListener {
            listener.onOKSelected()
            this.dismiss()
        }
    }

    interface InfoDialogListener {
        fun onOKSelected()
    }
}
