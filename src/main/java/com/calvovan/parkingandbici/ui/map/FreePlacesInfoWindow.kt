/*
 * Fills a Google Maps info window with a cluster item's free vehicle and free place counts, each
 * with a subtext, a colour and the item's type icon. getInfoContents ignores its marker argument
 * and reads markerCluster, so setClusterItemInfo must be called before the map asks for the
 * window. Counts of -1, -2 or null count as no data and show "--", a no-data subtext and the light
 * text colour. Type 0 hides the parkings row and uses the generic places subtext.
 */
package com.calvovan.parkingandbici.ui.map

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.calvovan.parkingandbici.R

class FreePlacesInfoWindow(val context: Context): GoogleMap.InfoWindowAdapter {

    /**
     * While null, every count shows "--", the title is empty and the car icon is used.
     */
    var markerCluster: MarkerClusterItem? = null

    override fun getInfoContents(marker: Marker?): View {

        // The context must be an Activity; a fresh view is inflated on every call.
        val v = (context as Activity).layoutInflater
            .inflate(R.layout.marker_free_places, null)

        // Type 0 items show only the first row, so the parkings row and its divider are hidden.
        if (markerCluster?.type == 0) {
            v.findViewById<LinearLayout>(R.id.rootParkings).visibility = View.GONE
            v.findViewById<View>(R.id.lineParkings).visibility = View.GONE
        }

        v.findViewById<TextView>(R.id.textNumberBikesAvailables).run {
            text = getNumberText(markerCluster?.freeVehicles)
        }
        v.findViewById<TextView>(R.id.textBikesAvailable).run {
            text = getSubText(markerCluster?.freeVehicles, FREE_TYPE.BIKES)
        }
        v.findViewById<TextView>(R.id.textBikesAvailable).run {
            setTextColor(getTextColor(markerCluster?.freeVehicles, FREE_TYPE.BIKES))
        }
        v.findViewById<TextView>(R.id.textNumberBikesAvailables).run {
            setTextColor(getTextColor(markerCluster?.freeVehicles, FREE_TYPE.BIKES))
        }
        // The places count shown is freePlaces minus freeVehicles, e.g. 12 and 5 give 7; its
        // subtext and colour follow that shown count.
        val freePlaces = getFreePlaces(markerCluster?.freeVehicles,markerCluster?.freePlaces)
        v.findViewById<TextView>(R.id.textNumberPlacesAvailables).run {
            text = getNumberText(freePlaces)
        }
        v.findViewById<TextView>(R.id.textPlacesAvailable).run {
            text = getSubText(freePlaces, FREE_TYPE.PARKING)
        }
        v.findViewById<TextView>(R.id.textPlacesAvailable).run {
            setTextColor(getTextColor(freePlaces, FREE_TYPE.PARKING))
        }
        v.findViewById<TextView>(R.id.textNumberPlacesAvailables).run {
            setTextColor(getTextColor(freePlaces, FREE_TYPE.PARKING))
        }
        v.findViewById<TextView>(R.id.textTitlePlace).run {
            text = markerCluster?.title
        }

        // getIconType never returns null, so the icon is always set.
        getIconType(markerCluster?.type)?.let { id ->
            v.findViewById<TextView>(R.id.textTitlePlace).run {
                setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0)
            }
        }
        return v
    }

    /**
     * Maps type 0 to car, 1 to bike and 2 to taxi; any other value, including null, falls back to
     * the car icon.
     */
    private fun getIconType(type: Int?): Int? {
        return when (type) {
            0 -> R.drawable.ic_directions_car_black_24dp
            1 -> R.drawable.ic_directions_bike_black_24dp
            2 -> R.drawable.ic_baseline_local_taxi_24
            else -> R.drawable.ic_directions_car_black_24dp
        }
    }

    private fun getFreePlaces(freeVehicles: Int?, freeSlots: Int?): Int? =
        if (freeSlots != null && freeVehicles != null && freeSlots !in arrayOf(-1, -2) && freeVehicles !in arrayOf(-1, -2))
        /**
         * Either value missing or a no-data marker (-1, -2) gives null, which shows as "--".
         */
        freeSlots - freeVehicles else null

    /**
     * Counts of zero turn red and positive counts take the row colour: green for bikes, blue for
     * parking. For example, 0 gives red and 4 gives green on the bikes row.
     */
    private fun getTextColor(free: Int?, freeType: FREE_TYPE): Int {
        return when {
            free == -1 || free == -2 || free == null -> context.resources.getColor(R.color.textColorLight)
            free == 0 -> context.resources.getColor(R.color.redLight)

            else -> {
                when(freeType) {
                    FREE_TYPE.BIKES -> context.resources.getColor(R.color.greenLight)
                    FREE_TYPE.PARKING -> context.resources.getColor(R.color.blueSoftDark)
                }
            }
        }
    }

    private fun getNumberText(free: Int?): String {

        return when {
            free in arrayOf(-1, -2) || free == null -> "--"
            else -> free.toString()
        }
    }

    /**
     * The no-data check comes first, so a type 0 item with missing data still reads as no data
     * rather than as places.
     */
    private fun getSubText(free: Int?, freeType: FREE_TYPE): String {

        return when {
            free in arrayOf(-1, -2) || free == null -> context.resources.getString(R.string.no_data)
            markerCluster?.type == 0 -> context.resources.getString(R.string.places)
            else -> {
                when(freeType) {
                    FREE_TYPE.BIKES -> context.resources.getString(R.string.data_free_bikes)
                    FREE_TYPE.PARKING -> context.resources.getString(R.string.data_free_parkings)
                }
            }
        }
    }

    /**
     * Stores the item for the next getInfoContents call; the same adapter instance is reused for
     * every marker.
     */
    fun setClusterItemInfo(markerClusterItem: MarkerClusterItem) {
        this.markerCluster = markerClusterItem
    }

    /**
     * Returning null keeps the map's default window frame and asks getInfoContents for the inner
     * view.
     */
    override fun getInfoWindow(marker: Marker?): View? {
        return null
    }

    /**
     * Chooses which subtext and colour a count gets: the vehicles row or the places row.
     */
    enum class FREE_TYPE {
        PARKING, BIKES
    }
}
