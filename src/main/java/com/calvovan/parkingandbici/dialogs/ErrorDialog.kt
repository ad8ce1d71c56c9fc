/*
 * Shows an error dialog with fixed texts on a transparent window. onCreate inflates the binding,
 * sets it as the content, and only then fills the texts and wires the buttons. Retry calls the
 * listener and closes the dialog, while cancel only closes it.
 */
package com.calvovan.parkingandbici.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle

import com.calvovan.parkingandbici.R
import com.calvovan.parkingandbici.databinding.DialogErrorBinding

class ErrorDialog(context: Context, private val listener:ErrorDialogListener): Dialog(context, android.R.style.Theme_Material_Dialog) {

    lateinit var binding: DialogErrorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With the window background transparent, only the inflated layout's own background is
        // drawn.
        this.window?.setBackgroundDrawable(context.resources?.getDrawable(android.R.color.transparent))
        binding = DialogErrorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews(binding)
    }

    private fun initViews(view: DialogErrorBinding) {
        // The texts come from string resources, so callers cannot change the dialog's wording.
        view.dialogTitle.text = context.getString(R.string.title_error)
        view.dialogMessage.text = context.getString(R.string.msg_error)
        view.buttonCancel.text = context.getString(R.string.btn_cancel)
        view.buttonTry.text = context.getString(R.string.btn_try)

        view.buttonCancel.setOnClickListener { this.dismiss() }
        // The listener runs before dismiss, so the retry action starts while the dialog is still
        // showing.
        view.buttonTry.setOnClickListener {
            listener.onTrySelected()
            this.dismiss()
        }
    }

    interface ErrorDialogListener {
        fun onTrySelected()
    }
}
