/*
 * Shows a no-network dialog on a transparent Material dialog theme and reports which button the
 * user pressed through StandardDialogListener before closing itself. The button labels depend on
 * whether the context passed in is a DetailActivity.
 */
package com.calvovan.parkingandbici.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.calvovan.parkingandbici.R
import com.calvovan.parkingandbici.databinding.DialogStandardBinding
import com.calvovan.parkingandbici.ui.detail.DetailActivity

class StandardDialog(context: Context, private val listener: StandardDialogListener) :
    Dialog(context, android.R.style.Theme_Material_Dialog) {

    var mContext: Context = context

    lateinit var binding: DialogStandardBinding

    /**
     * Called when the dialog is starting.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Clears the window background so that only the inflated layout's own drawing is visible.
        this.window?.setBackgroundDrawable(context.resources?.getDrawable(android.R.color.transparent))

        binding = DialogStandardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViews(binding)

    }

    private fun initViews(view: DialogStandardBinding) {

        view.dialogTitle.text = context.getString(R.string.no_network)
        view.dialogMessage.text = context.getString(R.string.no_network_message)

        // A DetailActivity context gets a single OK button with restart removed from the layout;
        // any other context shows both continue and restart.
        if (mContext is DetailActivity) {
            view.buttonOk.text = context.getString(R.string.btn_ok)
            view.buttonRestart.visibility = View.GONE
        } else {
            view.buttonOk.text = context.getString(R.string.btn_continue)
            view.buttonRestart.text = context.getString(R.string.btn_restart)
        }

        // Each button calls the listener first and then dismisses, so the callback runs while the
        // dialog is still showing.
        view.buttonOk.setOnClickListener(object : View.OnClickListener {override fun onClick(view: View) {
            listener.onTrySelected()
            dismiss()
        }})

        view.buttonRestart.setOnClickListener(object : View.OnClickListener {override fun onClick(view: View) {
            listener.onRestartSelected()
            dismiss()
        }})

    }

    interface StandardDialogListener {
        fun onTrySelected()
        fun onRestartSelected()
    }

}
