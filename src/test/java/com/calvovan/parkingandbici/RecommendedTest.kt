/*
 * Checks the list tab's recommended tab and its page, driven by a JSON file that holds the remote
 * config flag and the collection. store writes the JSON to a temporary file and names it in the
 * firebase.store system property before startMain runs. dropStore clears the property after each
 * test, so a later test without store starts with none. openList selects the list tab and returns
 * its tab titles; recommendedPage opens the fourth tab and returns the RecommendedFragment's view,
 * which row and icon then read.
 */
package com.calvovan.parkingandbici

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.calvovan.parkingandbici.ui.list.pages.RecommendedFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Remote config's recommended tab and the recommended page (job 5), from the app's start. */
@RunWith(RobolectricTestRunner::class)
class RecommendedTest : AppTestBase() {

    /** The Firebase stand-in's store. */
    private fun store(json: String) {
        // deleteOnExit removes the file only when the JVM ends; within the run, dropStore only
        // unsets the property.
        val file = File.createTempFile("firebase", ".json").apply { deleteOnExit(); writeText(json) }
        System.setProperty("firebase.store", file.path)
    }

    @After
    fun dropStore() {
        System.clearProperty("firebase.store")
    }

    /**
     * Depth first: each fragment is followed by all of its nested children.
     */
    private fun fragments(fm: FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** Opens the list tab and gives its tab titles. */
    private fun openList(activity: MainActivity): List<String> {
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.listing
        // Polls because the TabLayout only appears once the list tab's content has been created.
        waitFor { activity.findViewById<TabLayout?>(R.id.tab_layout) != null }
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        return (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
    }

    private fun recommendedPage(activity: MainActivity): View {
        // Index 3 is the fourth tab. getTabAt returns null when only three tabs exist, and !! then
        // throws.
        activity.findViewById<TabLayout>(R.id.tab_layout).getTabAt(3)!!.select()
        idle()
        // single throws unless exactly one RecommendedFragment exists.
        return fragments(activity.supportFragmentManager).filterIsInstance<RecommendedFragment>().single().requireView()
    }

    /** The shown row titled [title]. */
    private fun row(page: View, title: String): View = page.findViewById<RecyclerView>(R.id.recyclerView)
        .let { list -> (0 until list.childCount).map { list.getChildAt(it) } }.first { texts(it).contains(title) }

    /**
     * createdFromResId gives the drawable resource the row's type image was loaded from.
     */
    private fun icon(row: View) = shadowOf(row.findViewById<ImageView>(R.id.imageTypeRec).drawable).createdFromResId

    @Test
    fun recommendedTabListsTheCollectionAndMoreInfoOpensMailOrWebPage() {
        // Two entries: a WARNING with an e-mail and an empty link, and a RECOMMENDED with a link
        // and an empty e-mail.
        store(
            """{"remoteConfig":{"recomendaciones":true},"firestore":{"avisos_valencia":[
              {"id":"1","name":"Corte en la calle Colon","description":"Obras hasta el lunes","type":"WARNING","link":"","email":"movilidad@valencia.es","photo":"gs://avisos/colon.jpg","latitude":"39.47","longitude":"-0.37","distance":"0.80 km"},
              {"id":"2","name":"Mercado de Ruzafa","description":"Abierto el domingo","type":"RECOMMENDED","link":"https://www.valencia.es/ruzafa","email":"","photo":"gs://avisos/ruzafa.jpg","latitude":"39.46","longitude":"-0.37","distance":"1.10 km"}]}}"""
        )
        val activity = startMain().get()
        // With the flag set, a fourth tab "Recomendados" follows the three defaults.
        assertEquals(listOf("Parkings", "Valenbisi", "Taxis", "Recomendados"), openList(activity))
        val page = recommendedPage(activity)
        waitFor { texts(page).contains("Mercado de Ruzafa") }

        val mail = row(page, "Corte en la calle Colon")
        // A row with an e-mail gets the "Contacta aquí" label and, below, the WARNING icon.
        assertEquals(listOf("Corte en la calle Colon", "Obras hasta el lunes", "0.80 km", "Contacta aquí"), texts(mail))
        assertEquals(R.drawable.ic_alerta, icon(mail))
        val web = row(page, "Mercado de Ruzafa")
        // A row with only a link gets "Más información" and the RECOMMENDED icon.
        assertEquals(listOf("Mercado de Ruzafa", "Abierto el domingo", "1.10 km", "Más información"), texts(web))
        assertEquals(R.drawable.ic_cocinero, icon(web))

        mail.findViewById<View>(R.id.textMoreInfo).performClick()
        // The e-mail tap starts a chooser that wraps an ACTION_SEND with the address in
        // EXTRA_EMAIL.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Elige una aplicación de correo", chooser.getStringExtra(Intent.EXTRA_TITLE))
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(listOf("movilidad@valencia.es"), send.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        // nextStartedActivity removes what it returns, so null proves the tap started exactly one
        // activity.
        assertNull(shadowOf(activity).nextStartedActivity)

        // A link and no e-mail: the web page alone.
        web.findViewById<View>(R.id.textMoreInfo).performClick()
        val website = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, website.action)
        assertEquals("https://www.valencia.es/ruzafa", website.dataString)
        assertNull(shadowOf(activity).nextStartedActivity)

        // No app for web links: the tap opens nothing, and the app goes on.
        shadowOf(app).checkActivities(true)
        web.findViewById<View>(R.id.textMoreInfo).performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun emptyCollectionSaysSo() {
        // The flag is on but the collection is empty.
        store("""{"remoteConfig":{"recomendaciones":true},"firestore":{"avisos_valencia":[]}}""")
        val activity = startMain().get()
        openList(activity)
        // The page then shows only this one text.
        assertEquals(listOf("No hay datos de Recomendados"), texts(recommendedPage(activity)))
    }

    @Test
    fun withoutTheKeyTheTabsFollowTheDefaults() {
        // No store has been set, so the tabs come from the defaults.
        val activity = startMain().get()
        assertEquals(listOf("Parkings", "Valenbisi", "Taxis"), openList(activity))
    }
}
