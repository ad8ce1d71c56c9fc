package com.calvovan.parkingandbici.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.GridLayoutManager

import com.calvovan.parkingandbici.R
import com.calvovan.parkingandbici.databinding.DialogLayersBinding

/**
 * layersSelected maps an adapter position to its checked state; the dialog edits its own copy and
 * hands it back whole on OK.
 */
class LayersDialog(context: Context, private val layers: List<String>, layersSelected: HashMap<Int, Boolean>, private val listener: LayersDialogListener): Dialog(context, android.R.style.Theme_Material_Dialog), LayersAdapter.CheckedLayerListener {

    private var layersSelected = HashMap(layersSelected)

    lateinit var binding: DialogLayersBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.window?.setBackgroundDrawable(context.resources?.getDrawable(android.R.color.transparent))
        binding = DialogLayersBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews(binding)
    }

    private fun initViews(view: DialogLayersBinding) {
        setUpAdapter()
        view.buttonCancel.setOnClickListener { this.dismiss() }
        view.buttonOk.setOnClickListener {
            listener.onLayersSelected(layersSelected)
            this.dismiss()
        }
    }

    private fun setUpAdapter() {
        // More than three layers gives two columns; three or fewer give one, so 4 layers lay out
        // as 2 by 2.
        val mLayoutManager = GridLayoutManager(context, if (layers.size > 3) 2 else 1, GridLayoutManager.VERTICAL, false)
        val adapter = LayersAdapter()
        adapter.setCheckedListener(this)

        binding.rvLayersMap.setHasFixedSize(true)
        binding.rvLayersMap.layoutManager = mLayoutManager
        binding.rvLayersMap.adapter = adapter

        adapter.submitList(layers)
        // This runs after submitList so the rows it looks up belong to the current list.
        prePopulateSelected()

    }

    /**
     * Each toggle changes the dialog's copy only, so cancel leaves the caller's map as it was.
     */
    override fun onCkeckedLayer(isChecked: Boolean, position: Int) {
        layersSelected[position] = isChecked
    }

    // Checks the boxes of the already selected layers once the list has laid out its items
    private fun prePopulateSelected() {

        // The 10 ms delay gives the list time to lay out; positions with no view holder yet are
        // skipped and stay unchecked.
        binding.rvLayersMap.postDelayed({
            layersSelected.forEach {selected ->
                layers.forEachIndexed { index, _ ->
                    val holder = binding.rvLayersMap.findViewHolderForAdapterPosition(index)
                    if (holder != null && index == selected.key) {
                        // Setting isChecked fires the row's listener, which writes the same value
                        // back into layersSelected.
                        holder.itemView.findViewById<AppCompatCheckBox>(R.id.checkBoxLayer).isChecked = selected.value
                    }
                }
            }
        }, 10)
    }

    interface LayersDialogListener {
        fun onLayersSelected(layers: HashMap<Int, Boolean>)
    }
}
