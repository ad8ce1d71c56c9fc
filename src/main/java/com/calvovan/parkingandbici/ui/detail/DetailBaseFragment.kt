/*
 * Shared behaviour for the detail screens. Subclasses implement the four abstract hooks and reuse
 * the helpers here to open other apps, toggle the loading view, build bold-labelled text and show
 * the network dialog. Each launch helper first sends a DETAIL analytics event when a context is
 * attached, then starts an external activity for a URI built from its argument. The fragment also
 * inflates the detail menu and finishes its activity when Up is pressed.
 */
package com.calvovan.parkingandbici.ui.detail

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.calvovan.parkingandbici.R
import com.calvovan.parkingandbici.dialogs.StandardDialog
import com.calvovan.parkingandbici.firebase.AnalyticsEvents
import com.calvovan.parkingandbici.firebase.AnalyticsManager
import com.calvovan.parkingandbici.firebase.DetailEvents
import com.race604.drawable.wave.WaveDrawable

abstract class DetailBaseFragment : Fragment() {
    /**
     * The subclasses in this document call these from onViewCreated in the order loadingState,
     * initData, initAppBarLayout, so the state observer is registered before any data is
     * requested.
     */
    abstract fun initAppBarLayout()
    abstract fun loadingState()
    abstract fun saveFavorite(isFavorite: Boolean)
    abstract fun initData()

    fun launchMap(longitude: Double, latitude: Double) {
        // Create a Uri from an intent string. Use the result to create an Intent
        context?.let {
            AnalyticsManager(it).sendEvent(AnalyticsEvents.DETAIL.type, DetailEvents.MAP.type,
                    "http://maps.google.com/maps?q=loc:$latitude+$longitude")
        }
        // The query puts latitude before longitude, though the parameters are declared longitude
        // first, so named or positional callers must follow the declared order.
        val gmmIntentUri = Uri.parse("http://maps.google.com/maps?q=loc:$latitude+$longitude")

        // Create an Intent from gmmIntentUri. Set the action to ACTION_VIEW
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        startActivity(mapIntent)
    }

    fun launchWebsite(url: String) {
        context?.let {
            AnalyticsManager(it).sendEvent(AnalyticsEvents.DETAIL.type, DetailEvents.WEB.type, url)
        }
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data =
            Uri.parse(url)
        startActivity(intent)
    }

    fun launchPhoneCall(phone: String) {
        context?.let {
            AnalyticsManager(it).sendEvent(AnalyticsEvents.DETAIL.type, DetailEvents.PHONE.type, "tel:$phone")
        }
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        val dialIntent = Intent(Intent.ACTION_DIAL)
        dialIntent.data = Uri.parse("tel:$phone")
        startActivity(dialIntent)
    }

    fun launchMail(mail: String) {
        context?.let {
            AnalyticsManager(it).sendEvent(AnalyticsEvents.DETAIL.type, DetailEvents.EMAIL.type, mail)
        }
        val emailIntent = Intent(Intent.ACTION_SEND)
        val uriTo = Uri.parse("mailto:")
        emailIntent.data = uriTo
        emailIntent.type = "text/plain"
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(mail))
        try {
            // The chooser lets the user pick the mail app; when no app can handle it, a short
            // toast is shown instead of the exception propagating.
            startActivity(Intent.createChooser(emailIntent, getString(R.string.select_account_mail)))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, getString(R.string.no_mail_client_installed), Toast.LENGTH_SHORT).show()
        }
    }

    fun showProgress(
        isVisible :Boolean,
        appBar: AppBarLayout,
        mainList: NestedScrollView,
        fab: FloatingActionButton
    ) {
        // Inverted on purpose: true means loading, so the app bar, content and fab are hidden
        // while the progress shows, and false brings them back. INVISIBLE keeps their layout
        // space.
        val visibility = if (isVisible) View.INVISIBLE else View.VISIBLE
        appBar.visibility = visibility
        mainList.visibility = visibility
        fab.visibility = visibility
    }

    fun initProgressAnimation(progressBar: ImageView) {
        val drawable  = WaveDrawable(context, R.drawable.logo_blue)
        drawable.setWaveSpeed(50)
        progressBar.setImageDrawable(drawable)
        // Indeterminate mode keeps the wave moving instead of showing a fixed fill level.
        drawable.setIndeterminate(true)
    }

    fun spannableText(title: String, text: String): SpannableStringBuilder {
        val sbExtra = SpannableStringBuilder("")
        val styledText = SpannableString(title)
        // Bold covers only the title characters. For title "Address" and text "Main St" the result
        // reads "Address: Main St" with only "Address" bold, because exclusive bounds keep the
        // span from growing over appended text.
        styledText.setSpan(StyleSpan(Typeface.BOLD), 0, styledText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sbExtra.append(styledText).append(": ").append(text)
        return  sbExtra
    }

    fun showNetworkDialog() {
        var dialog: StandardDialog? = null
        // The dialog is built only while a context is attached; otherwise nothing is shown.
        // Choosing try finishes the host activity, and touches outside do not dismiss it.
        context?.let { mDialogContext ->
            val mListener = object : StandardDialog.StandardDialogListener {
                override fun onRestartSelected() {

                }

                override fun onTrySelected() {
                    activity?.finish()
                }
            }
            dialog = StandardDialog(mDialogContext, mListener)
        }
        dialog?.setCanceledOnTouchOutside(false)
        if (dialog != null && !dialog!!.isShowing) dialog?.show()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_detail, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up arrow enabled by the subclasses arrives as android.R.id.home and closes the whole
        // activity.
        return if(item.itemId == android.R.id.home) {
            activity?.finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    }

}
