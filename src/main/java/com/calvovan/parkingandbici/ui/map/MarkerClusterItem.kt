/*
 * Clustered map marker exposing title, position and snippet for the clustering library, plus
 * mutable free counts, type, postal code and id that the info window reads.
 */
package com.calvovan.parkingandbici.ui.map

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

class MarkerClusterItem(
    private val title: String,
    private val position: LatLng,
    private val snippet: String,
    var freeVehicles: Int,
    var freePlaces: Int,
    var type: Int,
    var postalCode: String,
    var id: Int
    ): ClusterItem {
    override fun getPosition(): LatLng {
        return position
    }

    override fun getTitle(): String? {
        return title
    }

    override fun getSnippet(): String? {
        return snippet
    }
}
